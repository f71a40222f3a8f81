/*
 * Binds the module connection layout: a DrawerLayout root with a search button, two list views and
 * three text views. inflate builds the tree and calls bind, which resolves the button, casts the
 * root, then looks up the remaining five views in order. The first view not found stops the
 * lookup, and its resource name is thrown in a NullPointerException. The object only gives typed
 * access to these views and holds no other state.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class ActivityWebscanModuleConnectionBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button btnBTsearch;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ListView listBluetooth;

  @NonNull
  public final ListView listBluetooth2;

  @NonNull
  public final TextView txtCurrent;

  @NonNull
  public final TextView txtCurrent2;

  @NonNull
  public final TextView txtStatus;

  /**
   * Private; bind is the only caller, and it passes the root both as rootView and as drawerLayout.
   */
  private ActivityWebscanModuleConnectionBinding(@NonNull DrawerLayout rootView,
      @NonNull Button btnBTsearch, @NonNull DrawerLayout drawerLayout,
      @NonNull ListView listBluetooth, @NonNull ListView listBluetooth2,
      @NonNull TextView txtCurrent, @NonNull TextView txtCurrent2, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btnBTsearch = btnBTsearch;
    this.drawerLayout = drawerLayout;
    this.listBluetooth = listBluetooth;
    this.listBluetooth2 = listBluetooth2;
    this.txtCurrent = txtCurrent;
    this.txtCurrent2 = txtCurrent2;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanModuleConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanModuleConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the root is added to a non-null parent
    // afterwards.
    View root = inflater.inflate(R.layout.activity_webscan_module_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanModuleConnectionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // Checked before the root cast, so a missing button is reported even when the root is not a
      // DrawerLayout.
      id = R.id.btnBTsearch;
      Button btnBTsearch = ViewBindings.findChildViewById(rootView, id);
      if (btnBTsearch == null) {
        break missingId;
      }

      // Same object as the root; a different root type throws ClassCastException here, before the
      // lists and texts are checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // The two list views are separate required children; both must exist for binding to succeed.
      id = R.id.listBluetooth;
      ListView listBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (listBluetooth == null) {
        break missingId;
      }

      id = R.id.listBluetooth2;
      ListView listBluetooth2 = ViewBindings.findChildViewById(rootView, id);
      if (listBluetooth2 == null) {
        break missingId;
      }

      // The two current text views are likewise each required, and are checked one after the
      // other.
      id = R.id.txtCurrent;
      TextView txtCurrent = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrent == null) {
        break missingId;
      }

      id = R.id.txtCurrent2;
      TextView txtCurrent2 = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrent2 == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      return new ActivityWebscanModuleConnectionBinding((DrawerLayout) rootView, btnBTsearch,
          drawerLayout, listBluetooth, listBluetooth2, txtCurrent, txtCurrent2, txtStatus);
    }
    // Only the first missing view is named. For example, if listBluetooth2 and txtStatus are both
    // absent, the message ends in id/listBluetooth2, since txtStatus is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
