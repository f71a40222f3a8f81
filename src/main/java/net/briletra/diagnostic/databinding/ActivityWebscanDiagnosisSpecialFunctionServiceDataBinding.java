/*
 * Binds the special-function service-data layout, whose root is a LinearLayout holding one
 * required ListView. inflate builds the tree and passes it to bind; bind finds the list by ID and
 * either returns a binding or throws a NullPointerException naming the missing ID.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class ActivityWebscanDiagnosisSpecialFunctionServiceDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView serviceDataList;

  /**
   * Private, so instances come only from bind once serviceDataList has been found.
   */
  private ActivityWebscanDiagnosisSpecialFunctionServiceDataBinding(@NonNull LinearLayout rootView,
      @NonNull ListView serviceDataList) {
    this.rootView = rootView;
    this.serviceDataList = serviceDataList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanDiagnosisSpecialFunctionServiceDataBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanDiagnosisSpecialFunctionServiceDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done by hand below when requested,
    // and then the parent must not be null.
    View root = inflater.inflate(R.layout.activity_webscan_diagnosis_special_function_service_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanDiagnosisSpecialFunctionServiceDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only one lookup exists, so a break here always means serviceDataList was not found.
    missingId: {
      id = R.id.serviceDataList;
      ListView serviceDataList = ViewBindings.findChildViewById(rootView, id);
      if (serviceDataList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityWebscanDiagnosisSpecialFunctionServiceDataBinding((LinearLayout) rootView,
          serviceDataList);
    }
    // The message appends the resource name of the missing ID, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
