/*
 * Binds the activity_webscan_sf_abv_reset layout to typed fields: two Buttons and a TextView under
 * a DrawerLayout root. The inflate overloads build the view tree and pass it to bind, or a caller
 * may give bind an existing root. bind finds each required child in turn and returns a new
 * instance. If any child is missing, it throws with that child's resource name.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class ActivityWebscanSfAbvResetBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button btnCANCLE;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView txtTEXTVIEW;

  private ActivityWebscanSfAbvResetBinding(@NonNull DrawerLayout rootView,
      @NonNull Button btnCANCLE, @NonNull Button btnOK, @NonNull DrawerLayout drawerLayout,
      @NonNull TextView txtTEXTVIEW) {
    this.rootView = rootView;
    this.btnCANCLE = btnCANCLE;
    this.btnOK = btnOK;
    // This is the same object as rootView, since bind casts the one root and passes it for both.
    this.drawerLayout = drawerLayout;
    this.txtTEXTVIEW = txtTEXTVIEW;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanSfAbvResetBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanSfAbvResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout parameters here; the if that follows adds the root to it when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_webscan_sf_abv_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanSfAbvResetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // The two buttons are checked first, so a missing btnCANCLE or btnOK is reported before the
      // root's type is ever cast.
      Button btnCANCLE = ViewBindings.findChildViewById(rootView, id = R.id.btnCANCLE);
      if (btnCANCLE == null) {
        break missingId;
      }

      Button btnOK = ViewBindings.findChildViewById(rootView, id = R.id.btnOK);
      if (btnOK == null) {
        break missingId;
      }

      // Because this cast sits after the button lookups, a root that is not a DrawerLayout but
      // also lacks btnOK gets the missing-id error, not ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      TextView txtTEXTVIEW = ViewBindings.findChildViewById(rootView, id = R.id.txtTEXTVIEW);
      if (txtTEXTVIEW == null) {
        break missingId;
      }

      return new ActivityWebscanSfAbvResetBinding((DrawerLayout) rootView, btnCANCLE, btnOK,
          drawerLayout, txtTEXTVIEW);
    }
    // Example: with both buttons present and txtTEXTVIEW absent, id holds R.id.txtTEXTVIEW here,
    // and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
