/*
 * Binds the activity_webscan_select_brand_view_pager layout, a DrawerLayout root holding two
 * LinearLayouts found by id. inflate creates the view tree and passes its root to bind. bind
 * either returns a binding with every field set or throws, naming the first view it could not
 * find.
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

public final class ActivityWebscanSelectBrandViewPagerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout liner001;

  @NonNull
  public final LinearLayout liner002;

  private ActivityWebscanSelectBrandViewPagerBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout liner001,
      @NonNull LinearLayout liner002) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.liner001 = liner001;
    this.liner002 = liner002;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanSelectBrandViewPagerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanSelectBrandViewPagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; addView below does it. That means parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_webscan_select_brand_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanSelectBrandViewPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a root that isn't a DrawerLayout throws ClassCastException before
      // any id is looked up.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.liner001;
      LinearLayout liner001 = ViewBindings.findChildViewById(rootView, id);
      if (liner001 == null) {
        break missingId;
      }

      id = R.id.liner002;
      LinearLayout liner002 = ViewBindings.findChildViewById(rootView, id);
      if (liner002 == null) {
        break missingId;
      }

      return new ActivityWebscanSelectBrandViewPagerBinding((DrawerLayout) rootView, drawerLayout,
          liner001, liner002);
    }
    // For example, if liner001 is absent, id still holds R.id.liner001 at the break and the
    // message names it; liner002 is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
