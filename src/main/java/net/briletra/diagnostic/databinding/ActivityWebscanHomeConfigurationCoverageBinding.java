/*
 * Inflates R.layout.activity_webscan_home_configuration_coverage, or wraps an existing tree, and
 * resolves two LinearLayouts and a WebscanSelectBrandViewPager by id under a DrawerLayout root.
 * bind casts the root first, then runs the lookups in a labeled block. It either returns a binding
 * holding the root and the three children, or throws NullPointerException naming the first id not
 * found.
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

public final class ActivityWebscanHomeConfigurationCoverageBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout pageMark;

  /**
   * Typed as WebscanSelectBrandViewPager, so the view with id pager must be that class or a
   * subclass. Any other class throws ClassCastException during bind.
   */
  @NonNull
  public final WebscanSelectBrandViewPager pager;

  private ActivityWebscanHomeConfigurationCoverageBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout pageMark, @NonNull WebscanSelectBrandViewPager pager) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.linearLayout = linearLayout;
    this.pageMark = pageMark;
    this.pager = pager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanHomeConfigurationCoverageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanHomeConfigurationCoverageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root. If attachToParent is true, the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_webscan_home_configuration_coverage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanHomeConfigurationCoverageBinding bind(@NonNull View rootView) {
    // The cast comes ahead of the lookups, so a root of another class fails with
    // ClassCastException before any child is searched.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;

    int id;
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The id page_mark maps to the field pageMark. A missing page_mark is reported by its
      // resource name, not by the field name.
      id = R.id.page_mark;
      LinearLayout pageMark = ViewBindings.findChildViewById(rootView, id);
      if (pageMark == null) {
        break missingId;
      }

      id = R.id.pager;
      WebscanSelectBrandViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new ActivityWebscanHomeConfigurationCoverageBinding((DrawerLayout) rootView,
          drawerLayout, linearLayout, pageMark, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
