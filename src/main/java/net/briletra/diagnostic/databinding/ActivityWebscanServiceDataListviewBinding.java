/*
 * Binds the activity_webscan_service_data_listview layout, a RelativeLayout holding a CheckBox and
 * three TextViews, to typed fields. A caller gets an instance either from an inflate overload,
 * which creates the view tree and then delegates to bind, or by passing an existing root straight
 * to bind. bind looks up the four children in a fixed order and builds the instance only when all
 * four are found. Otherwise it throws a NullPointerException naming the first id it could not
 * find.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class ActivityWebscanServiceDataListviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox serviceCheckBox;

  @NonNull
  public final TextView serviceTitle;

  @NonNull
  public final TextView serviceUnit;

  @NonNull
  public final TextView serviceValue;

  private ActivityWebscanServiceDataListviewBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox serviceCheckBox, @NonNull TextView serviceTitle,
      @NonNull TextView serviceUnit, @NonNull TextView serviceValue) {
    this.rootView = rootView;
    this.serviceCheckBox = serviceCheckBox;
    this.serviceTitle = serviceTitle;
    this.serviceUnit = serviceUnit;
    this.serviceValue = serviceValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanServiceDataListviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanServiceDataListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets it supply layout parameters without attaching;
    // the if below does the attaching when asked.
    View root = inflater.inflate(R.layout.activity_webscan_service_data_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanServiceDataListviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so only that id is reported and
      // later ones are not checked.
      CheckBox serviceCheckBox = ViewBindings.findChildViewById(rootView, id = R.id.serviceCheckBox);
      if (serviceCheckBox == null) {
        break missingId;
      }

      TextView serviceTitle = ViewBindings.findChildViewById(rootView, id = R.id.serviceTitle);
      if (serviceTitle == null) {
        break missingId;
      }

      TextView serviceUnit = ViewBindings.findChildViewById(rootView, id = R.id.serviceUnit);
      if (serviceUnit == null) {
        break missingId;
      }

      TextView serviceValue = ViewBindings.findChildViewById(rootView, id = R.id.serviceValue);
      if (serviceValue == null) {
        break missingId;
      }

      // The cast happens only after every child is found, so a root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new ActivityWebscanServiceDataListviewBinding((RelativeLayout) rootView,
          serviceCheckBox, serviceTitle, serviceUnit, serviceValue);
    }
    // Example: if serviceTitle is absent, the break happens with id set to R.id.serviceTitle, so
    // the message ends with its full name in the form package:id/serviceTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
