/*
 * Binds a layout with a DrawerLayout root to two buttons, a linear layout and a status text view.
 * Each inflate overload creates the view tree and hands its root to bind. bind resolves each child
 * by id, casts the root and builds the binding through the private constructor. If any required
 * child is absent, bind throws a NullPointerException naming the first missing id. The public
 * drawerLayout field is the root itself, not a separate child.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class ActivityWebscanActuatorOnOffBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button btnOff;

  @NonNull
  public final Button btnOn;

  /**
   * Same object as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final TextView txtStatus;

  private ActivityWebscanActuatorOnOffBinding(@NonNull DrawerLayout rootView,
      @NonNull Button btnOff, @NonNull Button btnOn, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout linearLayout1, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btnOff = btnOff;
    this.btnOn = btnOn;
    this.drawerLayout = drawerLayout;
    this.linearLayout1 = linearLayout1;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanActuatorOnOffBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanActuatorOnOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent provides layout params for the root. false defers attachment to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.activity_webscan_actuator_on_off, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanActuatorOnOffBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // btnOff is checked before btnOn. When both are absent, the error names btnOff.
      id = R.id.btnOff;
      Button btnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnOff == null) {
        break missingId;
      }

      id = R.id.btnOn;
      Button btnOn = ViewBindings.findChildViewById(rootView, id);
      if (btnOn == null) {
        break missingId;
      }

      // The cast happens after both button lookups. A root that is not a DrawerLayout throws
      // ClassCastException here, before linearLayout1 and txtStatus are checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      return new ActivityWebscanActuatorOnOffBinding((DrawerLayout) rootView, btnOff, btnOn,
          drawerLayout, linearLayout1, txtStatus);
    }
    // getResourceName gives the id's package:type/entry name, so the message identifies the view.
    // A missing txtStatus yields a name ending in id/txtStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
