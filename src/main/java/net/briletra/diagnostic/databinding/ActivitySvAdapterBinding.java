/*
 * Binds a TableLayout row with a check box and five text views. Both inflate overloads end in
 * bind, which resolves the six children in declaration order and throws a NullPointerException
 * naming the first missing id. A returned binding therefore has all six fields non-null. It
 * matches the ref row binding except that no txtSensorArrow is looked up.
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

public final class ActivitySvAdapterBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  /**
   * Found under all_check_box; the field name is the camel-case form of that id.
   */
  @NonNull
  public final CheckBox allCheckBox;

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

  private ActivitySvAdapterBinding(@NonNull TableLayout rootView, @NonNull CheckBox allCheckBox,
      @NonNull TextView txtSensorMax, @NonNull TextView txtSensorMin,
      @NonNull TextView txtSensorName, @NonNull TextView txtSensorUnit,
      @NonNull TextView txtSensorValue) {
    this.rootView = rootView;
    this.allCheckBox = allCheckBox;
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
  public static ActivitySvAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySvAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the row root for bind, while parent still
    // supplies layout params. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_sv_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySvAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for reporting: a row missing both the check box and txtSensorMax reports
      // only all_check_box.
      id = R.id.all_check_box;
      CheckBox allCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (allCheckBox == null) {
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

      // The cast to TableLayout runs last, after every lookup has succeeded.
      return new ActivitySvAdapterBinding((TableLayout) rootView, allCheckBox, txtSensorMax,
          txtSensorMin, txtSensorName, txtSensorUnit, txtSensorValue);
    }
    // id holds the failed lookup, for example id/txtSensorName when the first three views were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
