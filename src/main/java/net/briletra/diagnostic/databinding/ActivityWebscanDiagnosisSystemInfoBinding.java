/*
 * Inflates R.layout.activity_webscan_diagnosis_system_info, or wraps an existing tree, and exposes
 * its DrawerLayout root together with the one ListView found by id. inflate hands the new root to
 * bind, which casts the root, looks up the list, and then either builds the binding or throws a
 * NullPointerException naming the missing id.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class ActivityWebscanDiagnosisSystemInfoBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ListView systemInfoList;

  private ActivityWebscanDiagnosisSystemInfoBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull ListView systemInfoList) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.systemInfoList = systemInfoList;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanDiagnosisSystemInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanDiagnosisSystemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the parent only supplies layout params. When
    // attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_webscan_diagnosis_system_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanDiagnosisSystemInfoBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root of any other class throws ClassCastException
    // before the list is searched for.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;

    int id = R.id.systemInfoList;
    ListView systemInfoList = ViewBindings.findChildViewById(rootView, id);
    if (systemInfoList == null) {
      // With only one required child, the id is checked inline rather than through a labeled break
      // block.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityWebscanDiagnosisSystemInfoBinding((DrawerLayout) rootView, drawerLayout,
        systemInfoList);
  }
}
