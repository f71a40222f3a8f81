/*
 * Binds the home menu layout: a DrawerLayout root, a LinearLayout, a text view, and an included
 * toolbar that is exposed as its own nested WebscanToolbarBinding instead of as a plain view.
 * inflate builds the tree and calls bind; bind casts the root, resolves each child in order, and
 * wraps the found toolbar view by calling WebscanToolbarBinding.bind on it. The first missing id
 * aborts the whole binding with a NullPointerException naming that resource.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class ActivityWebscanHomeMenuBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout homeMenuLayout;

  /**
   * A nested binding, not a View: the toolbar's own views are reached through this object.
   */
  @NonNull
  public final WebscanToolbarBinding include4;

  @NonNull
  public final TextView moduleInfo;

  private ActivityWebscanHomeMenuBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout homeMenuLayout,
      @NonNull WebscanToolbarBinding include4, @NonNull TextView moduleInfo) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.homeMenuLayout = homeMenuLayout;
    this.include4 = include4;
    this.moduleInfo = moduleInfo;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanHomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching it, so bind always gets the menu's own root, even
    // when a parent is given.
    View root = inflater.inflate(R.layout.activity_webscan_home_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanHomeMenuBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // Same object as the root; a layout whose root is not a DrawerLayout fails here before any
      // child is checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.homeMenuLayout;
      LinearLayout homeMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeMenuLayout == null) {
        break missingId;
      }

      id = R.id.include4;
      // Looked up as a plain View because only its presence is checked here; its contents are left
      // to the toolbar binding.
      View include4 = ViewBindings.findChildViewById(rootView, id);
      if (include4 == null) {
        break missingId;
      }
      // Called only after the include root is known to be non-null; anything this call throws
      // comes out of this bind unchanged, not through the missing-id message below.
      WebscanToolbarBinding binding_include4 = WebscanToolbarBinding.bind(include4);

      id = R.id.moduleInfo;
      TextView moduleInfo = ViewBindings.findChildViewById(rootView, id);
      if (moduleInfo == null) {
        break missingId;
      }

      return new ActivityWebscanHomeMenuBinding((DrawerLayout) rootView, drawerLayout, homeMenuLayout,
          binding_include4, moduleInfo);
    }
    // Only ids checked in this method are reported here, such as id/homeMenuLayout, id/include4 or
    // id/moduleInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
