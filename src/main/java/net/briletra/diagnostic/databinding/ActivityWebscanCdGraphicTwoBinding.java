/*
 * Binds a layout with a DrawerLayout root to two linear layouts, cdLiner and cdLiner2. Both
 * inflate overloads lead into bind. bind finds each linear layout by id, casts the root and builds
 * the holder only when both children exist. If one is absent, bind throws a NullPointerException
 * naming the first missing id. The public drawerLayout field and getRoot refer to the same view.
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

public final class ActivityWebscanCdGraphicTwoBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout cdLiner;

  @NonNull
  public final LinearLayout cdLiner2;

  /**
   * Not looked up as a child. bind assigns the cast root, so this equals rootView.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  private ActivityWebscanCdGraphicTwoBinding(@NonNull DrawerLayout rootView,
      @NonNull LinearLayout cdLiner, @NonNull LinearLayout cdLiner2,
      @NonNull DrawerLayout drawerLayout) {
    this.rootView = rootView;
    this.cdLiner = cdLiner;
    this.cdLiner2 = cdLiner2;
    this.drawerLayout = drawerLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanCdGraphicTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanCdGraphicTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. false keeps the inflater from attaching, leaving
    // that to the addView below.
    View root = inflater.inflate(R.layout.activity_webscan_cd_graphic_two, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanCdGraphicTwoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // cdLiner is checked before cdLiner2. If both are missing, the message names cdLiner.
      id = R.id.cdLiner;
      LinearLayout cdLiner = ViewBindings.findChildViewById(rootView, id);
      if (cdLiner == null) {
        break missingId;
      }

      id = R.id.cdLiner2;
      LinearLayout cdLiner2 = ViewBindings.findChildViewById(rootView, id);
      if (cdLiner2 == null) {
        break missingId;
      }

      // The cast comes after both lookups. A root of another type that has both children fails
      // here with ClassCastException instead of the missing-view error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      return new ActivityWebscanCdGraphicTwoBinding((DrawerLayout) rootView, cdLiner, cdLiner2,
          drawerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
