/*
 * Binds the language configuration layout, a DrawerLayout root with a single required ListView
 * exposed as errorCodeList. With only one child to find, bind skips the labeled-block pattern and
 * throws as soon as that one lookup fails.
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

public final class ActivityWebscanHomeConfigurationLanguageBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ListView errorCodeList;

  private ActivityWebscanHomeConfigurationLanguageBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull ListView errorCodeList) {
    // rootView and drawerLayout get the same object, since bind passes the root for both.
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.errorCodeList = errorCodeList;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanHomeConfigurationLanguageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanHomeConfigurationLanguageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_webscan_home_configuration_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanHomeConfigurationLanguageBinding bind(@NonNull View rootView) {
    // Cast before the lookup: a root of any other type throws ClassCastException rather than the
    // missing-view error.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;

    // ViewBindings searches beneath the root for the id, so a ListView with this id anywhere
    // inside the drawer layout is accepted.
    ListView errorCodeList = ViewBindings.findChildViewById(rootView, R.id.errorCodeList);
    if (errorCodeList == null) {
      // The id is named inline here because there is only one possible missing view; the message
      // ends in id/errorCodeList.
      String missingId = rootView.getResources().getResourceName(R.id.errorCodeList);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityWebscanHomeConfigurationLanguageBinding((DrawerLayout) rootView,
        drawerLayout, errorCodeList);
  }
}
