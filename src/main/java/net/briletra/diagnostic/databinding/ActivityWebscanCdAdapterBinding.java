/*
 * Binds a layout whose root is a TableLayout to three text views: txtSensorName, txtSensorUnit and
 * txtSensorValue. Both inflate overloads create the view tree and pass its root to bind. bind
 * finds each text view by id and builds the immutable holder only when all three exist. The first
 * absent id stops construction with a NullPointerException naming it.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class ActivityWebscanCdAdapterBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final TextView txtSensorName;

  @NonNull
  public final TextView txtSensorUnit;

  @NonNull
  public final TextView txtSensorValue;

  /**
   * Reached only from bind, after all three views have been found, so no field is null.
   */
  private ActivityWebscanCdAdapterBinding(@NonNull TableLayout rootView,
      @NonNull TextView txtSensorName, @NonNull TextView txtSensorUnit,
      @NonNull TextView txtSensorValue) {
    this.rootView = rootView;
    this.txtSensorName = txtSensorName;
    this.txtSensorUnit = txtSensorUnit;
    this.txtSensorValue = txtSensorValue;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanCdAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, which suits callers that place the root
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanCdAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachment is deferred. A table used as a list row
    // is commonly inflated this way, with attachToParent false.
    View root = inflater.inflate(R.layout.activity_webscan_cd_adapter, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanCdAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run name, unit, value. If unit and value are both absent, only the unit id is
      // reported.
      id = R.id.txtSensorName;
      TextView txtSensorName = ViewBindings.findChildViewById(rootView, id);
      if (txtSensorName == null) {
        break missingId;
      }

      id = R.id.txtSensorUnit;
      TextView txtSensorUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtSensorUnit == null) {
        break missingId;
      }

      id = R.id.txtSensorValue;
      TextView txtSensorValue = ViewBindings.findChildViewById(rootView, id);
      if (txtSensorValue == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A root that is not a TableLayout
      // throws ClassCastException here.
      return new ActivityWebscanCdAdapterBinding((TableLayout) rootView, txtSensorName, txtSensorUnit,
          txtSensorValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
