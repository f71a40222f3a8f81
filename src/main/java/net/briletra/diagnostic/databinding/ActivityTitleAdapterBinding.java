/*
 * Binds the six text views of the activity_title_adapter layout, whose root must be a TableLayout,
 * to final fields so callers reach them without repeated id searches. Both inflate overloads end
 * in bind, which checks the six ids in a fixed order and constructs the object only when all are
 * found, so any instance has every field set.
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

public final class ActivityTitleAdapterBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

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

  private ActivityTitleAdapterBinding(@NonNull TableLayout rootView,
      @NonNull TextView txtSensorArrow, @NonNull TextView txtSensorMax,
      @NonNull TextView txtSensorMin, @NonNull TextView txtSensorName,
      @NonNull TextView txtSensorUnit, @NonNull TextView txtSensorValue) {
    this.rootView = rootView;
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

  /**
   * Inflates with no parent, so the returned root carries no parent layout params and is not
   * attached anywhere; the caller places getRoot() itself.
   */
  @NonNull
  public static ActivityTitleAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTitleAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_title_adapter, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in lexical name order (Arrow, Max, Min, Name, Unit, Value), and each searches the
   * root's child subtrees in turn, so a repeated id resolves to the match in the earliest child;
   * if both Max and Unit were absent, the exception would name only Max.
   */
  @NonNull
  public static ActivityTitleAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // The cast throws ClassCastException if the root is not a TableLayout, and it runs only
      // after all six lookups have succeeded.
      return new ActivityTitleAdapterBinding((TableLayout) rootView, txtSensorArrow, txtSensorMax,
          txtSensorMin, txtSensorName, txtSensorUnit, txtSensorValue);
    }
    // getResourceName returns the package:type/entry form, so the message ends in something like
    // id/txtSensorUnit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
