/*
 * Gives typed access to the activity_cd_once_adapter layout: a TableLayout root with text views
 * for a sensor's name, value and unit. inflate builds the tree and passes it to bind. bind looks
 * up the three views by id in the order name, unit, value. It throws a NullPointerException naming
 * the first one absent, and the root must be a TableLayout.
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

public final class ActivityCdOnceAdapterBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final TextView txtSensorName;

  @NonNull
  public final TextView txtSensorUnit;

  @NonNull
  public final TextView txtSensorValue;

  /**
   * Private; instances come only from bind, after all three lookups succeed.
   */
  private ActivityCdOnceAdapterBinding(@NonNull TableLayout rootView,
      @NonNull TextView txtSensorName, @NonNull TextView txtSensorUnit,
      @NonNull TextView txtSensorValue) {
    this.rootView = rootView;
    this.txtSensorName = txtSensorName;
    this.txtSensorUnit = txtSensorUnit;
    this.txtSensorValue = txtSensorValue;
  }

  /**
   * Returns the TableLayout that was passed to bind.
   */
  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching.
   */
  @NonNull
  public static ActivityCdOnceAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCdOnceAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand after a detached inflate, so parent must be non-null when
    // attaching.
    View root = inflater.inflate(R.layout.activity_cd_once_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCdOnceAdapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the missing view. For example,
    // a missing txtSensorValue, found after the other two, yields a message ending in its resource
    // name.
    missingId: {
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

      return new ActivityCdOnceAdapterBinding((TableLayout) rootView, txtSensorName,
          txtSensorUnit, txtSensorValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
