/*
 * Gives typed access to the activity_diag_method layout, whose root is a DrawerLayout holding a
 * LinearLayout and a status text view. inflate passes the new tree to bind. bind casts the root,
 * finds linearLayout1 and txtStatus beneath it, and throws a NullPointerException naming the first
 * id it cannot find.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class ActivityDiagMethodBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The same object as rootView, exposed under its own name.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final TextView txtStatus;

  /**
   * Private, so instances exist only after bind has found both children.
   */
  private ActivityDiagMethodBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout linearLayout1,
      @NonNull TextView txtStatus) {
    this.rootView = rootView;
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
  public static ActivityDiagMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiagMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since the root is added by hand.
    View root = inflater.inflate(R.layout.activity_diag_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiagMethodBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The drawer is the root itself, so it needs no lookup and can never be reported missing; a
      // root of another type throws ClassCastException here.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // id is stored before each search, so after a break it names the child that was not found.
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

      return new ActivityDiagMethodBinding((DrawerLayout) rootView, drawerLayout, linearLayout1,
          txtStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
