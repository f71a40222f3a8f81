/*
 * Binds a TableLayout row with three text views and nothing else. Both inflate overloads end in
 * bind, which looks up the three views in turn and throws a NullPointerException naming the first
 * absent one. Each returned binding therefore has every field set.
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

public final class ActivitySfAdapterBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final TextView txtSensorName;

  @NonNull
  public final TextView txtSensorUnit;

  @NonNull
  public final TextView txtSensorValue;

  private ActivitySfAdapterBinding(@NonNull TableLayout rootView, @NonNull TextView txtSensorName,
      @NonNull TextView txtSensorUnit, @NonNull TextView txtSensorValue) {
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
  public static ActivitySfAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySfAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the row layout params derived from parent, yet
    // returns the row itself for bind. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_sf_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySfAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Unlike the ref and sv row bindings, no check box is looked up, so any extra views in the
      // row are ignored.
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

      return new ActivitySfAdapterBinding((TableLayout) rootView, txtSensorName, txtSensorUnit,
          txtSensorValue);
    }
    // For example, a row lacking txtSensorValue passes the first two checks and the message ends
    // in id/txtSensorValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
