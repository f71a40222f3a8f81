/*
 * Binds the views of the activity_webscan_act_on_off_sensor layout, declaring the same seventeen
 * public fields with the same types as ActivityWebscanActOnOffBinding but inflating its own layout
 * resource. The DrawerLayout root reaches callers both through getRoot and through the
 * drawerLayout field; the other sixteen references come from child-id lookups in bind. Both
 * inflate overloads route to bind, and bind calls the private constructor only after every lookup
 * returns a view, so no instance is ever built with a null field.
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

public final class ActivityWebscanActOnOffSensorBinding implements ViewBinding {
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
   * Assigned the same DrawerLayout as rootView, so a change made through either reference is
   * visible through the other.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ListView listActCd;

  @NonNull
  public final LinearLayout listActCdLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView txtDisplay;

  @NonNull
  public final TextView txtResult;

  private ActivityWebscanActOnOffSensorBinding(@NonNull DrawerLayout rootView,
      @NonNull Button btnAct1, @NonNull Button btnAct10, @NonNull Button btnAct2,
      @NonNull Button btnAct3, @NonNull Button btnAct4, @NonNull Button btnAct5,
      @NonNull Button btnAct6, @NonNull Button btnAct7, @NonNull Button btnAct8,
      @NonNull Button btnAct9, @NonNull Button btnOff, @NonNull DrawerLayout drawerLayout,
      @NonNull ListView listActCd, @NonNull LinearLayout listActCdLayout, @NonNull TextView name,
      @NonNull TextView txtDisplay, @NonNull TextView txtResult) {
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
    this.name = name;
    this.txtDisplay = txtDisplay;
    this.txtResult = txtResult;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanActOnOffSensorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and no parent is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanActOnOffSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for its layout params; attaching below rather than inside the
    // inflate call keeps the returned view the layout root, which bind must receive.
    View root = inflater.inflate(R.layout.activity_webscan_act_on_off_sensor, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanActOnOffSensorBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup and read only after a break, so the error names exactly
    // the view that was missing.
    int id;
    missingId: {
      id = R.id.btnAct1;
      Button btnAct1 = ViewBindings.findChildViewById(rootView, id);
      if (btnAct1 == null) {
        break missingId;
      }

      // btnAct10 is checked second because lookups follow lexical name order, not numeric order.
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

      // The child lookups never examine the root, so the drawer reference comes from this cast. A
      // root of any other type throws ClassCastException here, after the eleven button lookups and
      // before listActCd.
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

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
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

      // The rootView and drawerLayout arguments are the same object.
      return new ActivityWebscanActOnOffSensorBinding((DrawerLayout) rootView, btnAct1, btnAct10,
          btnAct2, btnAct3, btnAct4, btnAct5, btnAct6, btnAct7, btnAct8, btnAct9, btnOff,
          drawerLayout, listActCd, listActCdLayout, name, txtDisplay, txtResult);
    }
    // For a layout lacking only name, the listActCd and listActCdLayout lookups pass, the name
    // lookup returns null, and the message built here ends in id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
