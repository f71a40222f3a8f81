/*
 * Binds the activity_webscan_selectmenu layout, a DrawerLayout root with one LinearLayout,
 * systemMenuLayout. inflate creates the tree and passes its root to bind. bind casts the root and
 * looks up the single child, returning the binding or throwing when the child is missing.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class ActivityWebscanSelectmenuBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout systemMenuLayout;

  private ActivityWebscanSelectmenuBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout systemMenuLayout) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.systemMenuLayout = systemMenuLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanSelectmenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanSelectmenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_webscan_selectmenu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanSelectmenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that isn't a DrawerLayout throws ClassCastException here, before any id lookup.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.systemMenuLayout;
      LinearLayout systemMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (systemMenuLayout == null) {
        break missingId;
      }

      return new ActivityWebscanSelectmenuBinding((DrawerLayout) rootView, drawerLayout,
          systemMenuLayout);
    }
    // systemMenuLayout is the only id checked, so when this line runs the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
