/*
 * Binds the activity_webscan_selectbrand layout, a DrawerLayout root holding a LinearLayout
 * page_mark and a WebscanSelectBrandViewPager pager. bind casts the root and finds both children
 * by id. It returns the binding or throws, naming the first missing id. inflate builds the tree
 * and delegates to bind.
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
import net.briletra.diagnostic.webScan.WebscanSelectBrandViewPager;

public final class ActivityWebscanSelectbrandBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Bound from the id page_mark; the field name is that id in camel case.
   */
  @NonNull
  public final LinearLayout pageMark;

  @NonNull
  public final WebscanSelectBrandViewPager pager;

  private ActivityWebscanSelectbrandBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout pageMark,
      @NonNull WebscanSelectBrandViewPager pager) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.pageMark = pageMark;
    this.pager = pager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanSelectbrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanSelectbrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; attaching is done by addView, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_webscan_selectbrand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanSelectbrandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.page_mark;
      LinearLayout pageMark = ViewBindings.findChildViewById(rootView, id);
      if (pageMark == null) {
        break missingId;
      }

      id = R.id.pager;
      // The result is assigned to WebscanSelectBrandViewPager, so a view with id pager of another
      // type throws ClassCastException here instead of the missing-view error.
      WebscanSelectBrandViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new ActivityWebscanSelectbrandBinding((DrawerLayout) rootView, drawerLayout, pageMark,
          pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
