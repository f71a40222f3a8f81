/*
 * Binds a layout with a DrawerLayout root to a linear layout, two ListViews and a status text
 * view. Both inflate overloads create the view tree and hand its root to bind. bind first casts
 * the root, then looks up each child by id before calling the private constructor. A missing child
 * ends bind with a NullPointerException naming the first absent id. The public drawerLayout field
 * is the root itself, so it and getRoot return the same object.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class ActivityWebscanDiagnosisActivationBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Holds the cast root, so it is always identical to rootView.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final ListView listMenuAct;

  @NonNull
  public final ListView listSubMenuAct;

  @NonNull
  public final TextView txtStatus;

  private ActivityWebscanDiagnosisActivationBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout linearLayout1,
      @NonNull ListView listMenuAct, @NonNull ListView listSubMenuAct,
      @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.linearLayout1 = linearLayout1;
    this.listMenuAct = listMenuAct;
    this.listSubMenuAct = listSubMenuAct;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanDiagnosisActivationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent and no attachment, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanDiagnosisActivationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. false keeps the inflater from attaching, which
    // the addView below handles instead.
    View root = inflater.inflate(R.layout.activity_webscan_diagnosis_activation, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanDiagnosisActivationBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Unlike the child lookups, this cast comes first. A root that is not a DrawerLayout fails
      // with ClassCastException before any child is searched, so no missing-view message is
      // produced.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      // The two lists are resolved menu first, then sub-menu. If both are absent, only listMenuAct
      // is reported.
      id = R.id.listMenuAct;
      ListView listMenuAct = ViewBindings.findChildViewById(rootView, id);
      if (listMenuAct == null) {
        break missingId;
      }

      id = R.id.listSubMenuAct;
      ListView listSubMenuAct = ViewBindings.findChildViewById(rootView, id);
      if (listSubMenuAct == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      return new ActivityWebscanDiagnosisActivationBinding((DrawerLayout) rootView, drawerLayout,
          linearLayout1, listMenuAct, listSubMenuAct, txtStatus);
    }
    // getResourceName yields the package:type/entry form of the failing id. A missing
    // listSubMenuAct, for example, gives a message ending in id/listSubMenuAct.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
