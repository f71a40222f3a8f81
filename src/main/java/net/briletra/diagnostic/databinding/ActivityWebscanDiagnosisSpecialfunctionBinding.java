/*
 * Binds the special-function menu layout, whose root is a DrawerLayout containing a ViewFlipper
 * and a ListView menu. inflate creates the tree and passes it to bind, which checks both children
 * by ID before calling the private constructor. If either child is absent, bind throws a
 * NullPointerException naming the first missing ID.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class ActivityWebscanDiagnosisSpecialfunctionBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final ListView listMenuSf;

  private ActivityWebscanDiagnosisSpecialfunctionBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull ViewFlipper flipper,
      @NonNull ListView listMenuSf) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.flipper = flipper;
    this.listMenuSf = listMenuSf;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the DrawerLayout root, which is the same object as drawerLayout.
    return rootView;
  }

  @NonNull
  public static ActivityWebscanDiagnosisSpecialfunctionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanDiagnosisSpecialfunctionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout's own root comes back; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_webscan_diagnosis_specialfunction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanDiagnosisSpecialfunctionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a DrawerLayout fails with
      // ClassCastException before any missing child can be reported.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // The flipper is looked up before the menu list, so if both are absent, only flipper's ID is
      // reported.
      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.listMenuSf;
      ListView listMenuSf = ViewBindings.findChildViewById(rootView, id);
      if (listMenuSf == null) {
        break missingId;
      }

      // Reached only when both lookups found their views.
      return new ActivityWebscanDiagnosisSpecialfunctionBinding((DrawerLayout) rootView,
          drawerLayout, flipper, listMenuSf);
    }
    // id still holds the ID of the lookup that returned null, and its resource name is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
