/*
 * Binds a layout with a DrawerLayout root to fifteen typed child views: eleven buttons, a list,
 * the linear layout around it and two text views. Both inflate overloads end in bind. bind looks
 * up each child by id in a fixed order and passes them all, plus the root, to the private
 * constructor, so a returned binding has no unset field. The first id that cannot be found aborts
 * with a NullPointerException carrying that id's resource name. The drawerLayout field and getRoot
 * hold the same object.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class ActivityWebscanActuOnOffBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button btnAct1;

  @NonNull
  public final Button btnAct10;

  @NonNull
  public final Button btnAct2;

  @NonNull
  public final Button btnAct3;

  @NonNull
  public final Button btnAct4;

  @NonNull
  public final Button btnAct5;

  @NonNull
  public final Button btnAct6;

  @NonNull
  public final Button btnAct7;

  @NonNull
  public final Button btnAct8;

  @NonNull
  public final Button btnAct9;

  @NonNull
  public final Button btnOff;

  /**
   * Not found by a child lookup. bind fills it by casting the root, so it is the same view that
   * getRoot returns.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ListView listActCd;

  @NonNull
  public final LinearLayout listActCdLayout;

  @NonNull
  public final TextView txtDisplay;

  @NonNull
  public final TextView txtResult;

  /**
   * Parameter order follows the field order, which puts btnAct10 right after btnAct1. Callers
   * matching arguments by position must keep that order, not numeric order.
   */
  private ActivityWebscanActuOnOffBinding(@NonNull DrawerLayout rootView, @NonNull Button btnAct1,
      @NonNull Button btnAct10, @NonNull Button btnAct2, @NonNull Button btnAct3,
      @NonNull Button btnAct4, @NonNull Button btnAct5, @NonNull Button btnAct6,
      @NonNull Button btnAct7, @NonNull Button btnAct8, @NonNull Button btnAct9,
      @NonNull Button btnOff, @NonNull DrawerLayout drawerLayout, @NonNull ListView listActCd,
      @NonNull LinearLayout listActCdLayout, @NonNull TextView txtDisplay,
      @NonNull TextView txtResult) {
    this.rootView = rootView;
    this.btnAct1 = btnAct1;
    this.btnAct10 = btnAct10;
    this.btnAct2 = btnAct2;
    this.btnAct3 = btnAct3;
    this.btnAct4 = btnAct4;
    this.btnAct5 = btnAct5;
    this.btnAct6 = btnAct6;
    this.btnAct7 = btnAct7;
    this.btnAct8 = btnAct8;
    this.btnAct9 = btnAct9;
    this.btnOff = btnOff;
    this.drawerLayout = drawerLayout;
    this.listActCd = listActCd;
    this.listActCdLayout = listActCdLayout;
    this.txtDisplay = txtDisplay;
    this.txtResult = txtResult;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanActuOnOffBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root free for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanActuOnOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attachment is
    // handled separately below so the view is never added twice.
    View root = inflater.inflate(R.layout.activity_webscan_actu_on_off, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanActuOnOffBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow field order, not numeric order. If btnAct2 and btnAct5 were both absent, id
      // would stop at R.id.btnAct2 and only that one would be named.
      id = R.id.btnAct1;
      Button btnAct1 = ViewBindings.findChildViewById(rootView, id);
      if (btnAct1 == null) {
        break missingId;
      }

      id = R.id.btnAct10;
      Button btnAct10 = ViewBindings.findChildViewById(rootView, id);
      if (btnAct10 == null) {
        break missingId;
      }

      id = R.id.btnAct2;
      Button btnAct2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAct2 == null) {
        break missingId;
      }

      id = R.id.btnAct3;
      Button btnAct3 = ViewBindings.findChildViewById(rootView, id);
      if (btnAct3 == null) {
        break missingId;
      }

      id = R.id.btnAct4;
      Button btnAct4 = ViewBindings.findChildViewById(rootView, id);
      if (btnAct4 == null) {
        break missingId;
      }

      id = R.id.btnAct5;
      Button btnAct5 = ViewBindings.findChildViewById(rootView, id);
      if (btnAct5 == null) {
        break missingId;
      }

      id = R.id.btnAct6;
      Button btnAct6 = ViewBindings.findChildViewById(rootView, id);
      if (btnAct6 == null) {
        break missingId;
      }

      id = R.id.btnAct7;
      Button btnAct7 = ViewBindings.findChildViewById(rootView, id);
      if (btnAct7 == null) {
        break missingId;
      }

      id = R.id.btnAct8;
      Button btnAct8 = ViewBindings.findChildViewById(rootView, id);
      if (btnAct8 == null) {
        break missingId;
      }

      id = R.id.btnAct9;
      Button btnAct9 = ViewBindings.findChildViewById(rootView, id);
      if (btnAct9 == null) {
        break missingId;
      }

      id = R.id.btnOff;
      Button btnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnOff == null) {
        break missingId;
      }

      // The root is cast only after the eleven button lookups. A root of another type passes those
      // lookups, then throws ClassCastException here, even if later views are also missing.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.listActCd;
      ListView listActCd = ViewBindings.findChildViewById(rootView, id);
      if (listActCd == null) {
        break missingId;
      }

      id = R.id.listActCdLayout;
      LinearLayout listActCdLayout = ViewBindings.findChildViewById(rootView, id);
      if (listActCdLayout == null) {
        break missingId;
      }

      id = R.id.txtDisplay;
      TextView txtDisplay = ViewBindings.findChildViewById(rootView, id);
      if (txtDisplay == null) {
        break missingId;
      }

      id = R.id.txtResult;
      TextView txtResult = ViewBindings.findChildViewById(rootView, id);
      if (txtResult == null) {
        break missingId;
      }

      // rootView and drawerLayout are the same instance, passed twice so that getRoot and the
      // public field agree.
      return new ActivityWebscanActuOnOffBinding((DrawerLayout) rootView, btnAct1, btnAct10,
          btnAct2, btnAct3, btnAct4, btnAct5, btnAct6, btnAct7, btnAct8, btnAct9, btnOff,
          drawerLayout, listActCd, listActCdLayout, txtDisplay, txtResult);
    }
    // Turns the failing id into its full resource name. A missing btnOff, for example, yields a
    // message ending in id/btnOff.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
