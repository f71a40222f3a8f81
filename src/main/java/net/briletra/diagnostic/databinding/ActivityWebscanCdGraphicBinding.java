/*
 * Binds a layout with a DrawerLayout root to two children, a linear layout named cdLiner and a
 * ListView. The inflate overloads build the view tree and hand its root to bind. bind resolves
 * cdLiner, casts the root, then resolves listView before calling the private constructor. A
 * missing child stops bind with a NullPointerException naming its id. The drawerLayout field is
 * the root itself.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class ActivityWebscanCdGraphicBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout cdLiner;

  /**
   * Same instance as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ListView listView;

  private ActivityWebscanCdGraphicBinding(@NonNull DrawerLayout rootView,
      @NonNull LinearLayout cdLiner, @NonNull DrawerLayout drawerLayout,
      @NonNull ListView listView) {
    this.rootView = rootView;
    this.cdLiner = cdLiner;
    this.drawerLayout = drawerLayout;
    this.listView = listView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanCdGraphicBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent and false, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanCdGraphicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater assign suitable layout params. Attachment is left to the
    // explicit addView so it cannot happen twice.
    View root = inflater.inflate(R.layout.activity_webscan_cd_graphic, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanCdGraphicBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cdLiner;
      LinearLayout cdLiner = ViewBindings.findChildViewById(rootView, id);
      if (cdLiner == null) {
        break missingId;
      }

      // The cast sits between the two lookups. With a non-DrawerLayout root that has cdLiner, a
      // ClassCastException is thrown before listView is checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new ActivityWebscanCdGraphicBinding((DrawerLayout) rootView, cdLiner, drawerLayout,
          listView);
    }
    // Converts the missing id to its resource name. An absent listView, for example, produces a
    // message ending in id/listView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
