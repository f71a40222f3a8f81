/*
 * Gives non-null access to four LinearLayouts in the viewpager layout, whose root is a
 * DrawerLayout. inflate creates the tree, optionally adds it to a parent by hand, and passes it to
 * bind. bind finds each of the four ids in order and either returns a finished binding or throws
 * with the name of the first id it could not find.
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

public final class ActivityWebscanHomeConfigurationCoverageViewpagerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Set once by the constructor from views that bind has already checked.
   */
  @NonNull
  public final LinearLayout liner001;

  @NonNull
  public final LinearLayout liner002;

  @NonNull
  public final LinearLayout liner003;

  @NonNull
  public final LinearLayout liner004;

  private ActivityWebscanHomeConfigurationCoverageViewpagerBinding(@NonNull DrawerLayout rootView,
      @NonNull LinearLayout liner001, @NonNull LinearLayout liner002,
      @NonNull LinearLayout liner003, @NonNull LinearLayout liner004) {
    this.rootView = rootView;
    this.liner001 = liner001;
    this.liner002 = liner002;
    this.liner003 = liner003;
    this.liner004 = liner004;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanHomeConfigurationCoverageViewpagerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanHomeConfigurationCoverageViewpagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_webscan_home_configuration_coverage_viewpager, parent, false);
    // Attaching only after inflation keeps root as the layout's own top view; parent must be
    // non-null in this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanHomeConfigurationCoverageViewpagerBinding bind(
      @NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // A null lookup leaves id at the failing id and breaks out, skipping the constructor call.
    missingId: {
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

      id = R.id.liner003;
      LinearLayout liner003 = ViewBindings.findChildViewById(rootView, id);
      if (liner003 == null) {
        break missingId;
      }

      id = R.id.liner004;
      LinearLayout liner004 = ViewBindings.findChildViewById(rootView, id);
      if (liner004 == null) {
        break missingId;
      }

      // The cast requires a DrawerLayout root; anything else throws ClassCastException.
      return new ActivityWebscanHomeConfigurationCoverageViewpagerBinding((DrawerLayout) rootView,
          liner001, liner002, liner003, liner004);
    }
    // For instance, a layout lacking liner004 yields a message ending in package:id/liner004.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
