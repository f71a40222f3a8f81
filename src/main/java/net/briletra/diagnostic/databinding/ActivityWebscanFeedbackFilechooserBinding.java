/*
 * Inflates R.layout.activity_webscan_feedback_filechooser, or wraps an existing tree, and resolves
 * a ListView and a LinearLayout by id under a DrawerLayout root. inflate hands the root to bind,
 * which casts it first. bind then runs the two lookups in a labeled block, so a missing view can
 * be reported by its resource name.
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

public final class ActivityWebscanFeedbackFilechooserBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Refers to the same DrawerLayout as the private rootView that getRoot returns.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ListView fileChooserList;

  @NonNull
  public final LinearLayout linearLayout2;

  private ActivityWebscanFeedbackFilechooserBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull ListView fileChooserList,
      @NonNull LinearLayout linearLayout2) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.fileChooserList = fileChooserList;
    this.linearLayout2 = linearLayout2;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanFeedbackFilechooserBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanFeedbackFilechooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root and not the parent.
    // Attaching is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_webscan_feedback_filechooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanFeedbackFilechooserBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a DrawerLayout throws
    // ClassCastException even when both children exist.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;

    int id;
    // id is set before each lookup. If fileChooserList is missing, the break leaves id at
    // fileChooserList and linearLayout2 is never searched.
    missingId: {
      id = R.id.fileChooserList;
      ListView fileChooserList = ViewBindings.findChildViewById(rootView, id);
      if (fileChooserList == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      return new ActivityWebscanFeedbackFilechooserBinding((DrawerLayout) rootView, drawerLayout,
          fileChooserList, linearLayout2);
    }
    // Reached only through a break. The numeric id is converted to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
