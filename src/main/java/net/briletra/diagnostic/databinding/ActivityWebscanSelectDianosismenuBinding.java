/*
 * Binds the activity_webscan_select_dianosismenu layout: a DrawerLayout root with three
 * LinearLayouts and an included section. The included section is wrapped in its own
 * WebscanToolbarBinding. bind looks up the three layouts, casts the root, then finds the include
 * and passes it to WebscanToolbarBinding.bind, so the nested binding is created as part of this
 * one. inflate only creates the view tree and delegates to bind.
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

public final class ActivityWebscanSelectDianosismenuBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout diagnosisMenuLayoutBottom;

  @NonNull
  public final LinearLayout diagnosisMenuLayoutCenter;

  @NonNull
  public final LinearLayout diagnosisMenuLayoutTop;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Holds the binding built for the included layout rather than the raw view found under include5.
   */
  @NonNull
  public final WebscanToolbarBinding include5;

  private ActivityWebscanSelectDianosismenuBinding(@NonNull DrawerLayout rootView,
      @NonNull LinearLayout diagnosisMenuLayoutBottom,
      @NonNull LinearLayout diagnosisMenuLayoutCenter,
      @NonNull LinearLayout diagnosisMenuLayoutTop, @NonNull DrawerLayout drawerLayout,
      @NonNull WebscanToolbarBinding include5) {
    this.rootView = rootView;
    this.diagnosisMenuLayoutBottom = diagnosisMenuLayoutBottom;
    this.diagnosisMenuLayoutCenter = diagnosisMenuLayoutCenter;
    this.diagnosisMenuLayoutTop = diagnosisMenuLayoutTop;
    this.drawerLayout = drawerLayout;
    this.include5 = include5;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanSelectDianosismenuBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanSelectDianosismenuBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens through addView, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_webscan_select_dianosismenu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanSelectDianosismenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.diagnosisMenuLayoutBottom;
      LinearLayout diagnosisMenuLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (diagnosisMenuLayoutBottom == null) {
        break missingId;
      }

      id = R.id.diagnosisMenuLayoutCenter;
      LinearLayout diagnosisMenuLayoutCenter = ViewBindings.findChildViewById(rootView, id);
      if (diagnosisMenuLayoutCenter == null) {
        break missingId;
      }

      id = R.id.diagnosisMenuLayoutTop;
      LinearLayout diagnosisMenuLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (diagnosisMenuLayoutTop == null) {
        break missingId;
      }

      // The three layout lookups come before this cast, so a missing layout is reported before a
      // wrongly typed root could throw ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.include5;
      // The include is taken as a plain View because its typed fields come from
      // WebscanToolbarBinding. Anything that nested bind throws passes straight out of this method
      // and does not go through the missingId path.
      View include5 = ViewBindings.findChildViewById(rootView, id);
      if (include5 == null) {
        break missingId;
      }
      WebscanToolbarBinding binding_include5 = WebscanToolbarBinding.bind(include5);

      return new ActivityWebscanSelectDianosismenuBinding((DrawerLayout) rootView,
          diagnosisMenuLayoutBottom, diagnosisMenuLayoutCenter, diagnosisMenuLayoutTop,
          drawerLayout, binding_include5);
    }
    // For example, with diagnosisMenuLayoutCenter missing, id is R.id.diagnosisMenuLayoutCenter at
    // the break and the message names it; diagnosisMenuLayoutTop and include5 are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
