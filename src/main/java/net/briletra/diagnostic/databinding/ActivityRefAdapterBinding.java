/*
 * Binds a TableLayout row holding a check box and six text views. Both inflate overloads feed
 * bind, which finds the seven children one at a time and throws naming the first id it cannot
 * find. A returned instance therefore has all seven fields non-null.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class ActivityRefAdapterBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  /**
   * Looked up under all_check_box, the same id the sv adapter binding uses; the field name is its
   * camel-case form.
   */
  @NonNull
  public final CheckBox allCheckBox;

  @NonNull
  public final TextView txtSensorArrow;

  @NonNull
  public final TextView txtSensorMax;

  @NonNull
  public final TextView txtSensorMin;

  @NonNull
  public final TextView txtSensorName;

  @NonNull
  public final TextView txtSensorUnit;

  @NonNull
  public final TextView txtSensorValue;

  private ActivityRefAdapterBinding(@NonNull TableLayout rootView, @NonNull CheckBox allCheckBox,
      @NonNull TextView txtSensorArrow, @NonNull TextView txtSensorMax,
      @NonNull TextView txtSensorMin, @NonNull TextView txtSensorName,
      @NonNull TextView txtSensorUnit, @NonNull TextView txtSensorValue) {
    this.rootView = rootView;
    this.allCheckBox = allCheckBox;
    this.txtSensorArrow = txtSensorArrow;
    this.txtSensorMax = txtSensorMax;
    this.txtSensorMin = txtSensorMin;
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
  public static ActivityRefAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the row root itself because attachToRoot is false. Adding it by hand when
    // asked keeps bind working on the row rather than on the parent, and in that case parent must
    // not be null.
    View root = inflater.inflate(R.layout.activity_ref_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent only the first one is
      // reported, with all_check_box checked before any text view.
      id = R.id.all_check_box;
      CheckBox allCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (allCheckBox == null) {
        break missingId;
      }

      id = R.id.txtSensorArrow;
      TextView txtSensorArrow = ViewBindings.findChildViewById(rootView, id);
      if (txtSensorArrow == null) {
        break missingId;
      }

      id = R.id.txtSensorMax;
      TextView txtSensorMax = ViewBindings.findChildViewById(rootView, id);
      if (txtSensorMax == null) {
        break missingId;
      }

      id = R.id.txtSensorMin;
      TextView txtSensorMin = ViewBindings.findChildViewById(rootView, id);
      if (txtSensorMin == null) {
        break missingId;
      }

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

      // The root must be a TableLayout; the cast runs only after all seven lookups succeed.
      return new ActivityRefAdapterBinding((TableLayout) rootView, allCheckBox, txtSensorArrow,
          txtSensorMax, txtSensorMin, txtSensorName, txtSensorUnit, txtSensorValue);
    }
    // getResourceName gives the full package:type/entry form, so a missing txtSensorUnit yields a
    // message ending in id/txtSensorUnit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
