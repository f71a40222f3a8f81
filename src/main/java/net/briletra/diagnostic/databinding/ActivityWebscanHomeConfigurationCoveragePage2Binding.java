/*
 * Holds direct, non-null references to the twelve Button views and four LinearLayout views
 * declared in the page2 layout, whose root is a DrawerLayout. Both inflate overloads create the
 * view tree and pass it to bind, and bind may also be called on an existing tree. bind searches
 * for each required id in turn and either builds the binding from all sixteen views or throws an
 * exception naming the first id not found. Instances are immutable once built.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class ActivityWebscanHomeConfigurationCoveragePage2Binding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot as the ViewBinding contract requires; it is the
   * same object passed to bind, cast to DrawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button btnInvisible1;

  @NonNull
  public final Button btnKrmotors;

  @NonNull
  public final Button btnKtm;

  @NonNull
  public final Button btnKymco;

  @NonNull
  public final Button btnPgo;

  @NonNull
  public final Button btnPiaggio;

  @NonNull
  public final Button btnScarabeo;

  @NonNull
  public final Button btnSuzuki;

  @NonNull
  public final Button btnSym;

  @NonNull
  public final Button btnTriumph;

  @NonNull
  public final Button btnVespa;

  @NonNull
  public final Button btnYamaha;

  /**
   * Like the buttons above, the four LinearLayout fields are filled only from lookups that bind
   * has confirmed are non-null.
   */
  @NonNull
  public final LinearLayout liner001;

  @NonNull
  public final LinearLayout liner002;

  @NonNull
  public final LinearLayout liner003;

  @NonNull
  public final LinearLayout liner004;

  /**
   * Only bind calls this constructor, passing each view in the same order the fields are declared.
   */
  private ActivityWebscanHomeConfigurationCoveragePage2Binding(@NonNull DrawerLayout rootView,
      @NonNull Button btnInvisible1, @NonNull Button btnKrmotors, @NonNull Button btnKtm,
      @NonNull Button btnKymco, @NonNull Button btnPgo, @NonNull Button btnPiaggio,
      @NonNull Button btnScarabeo, @NonNull Button btnSuzuki, @NonNull Button btnSym,
      @NonNull Button btnTriumph, @NonNull Button btnVespa, @NonNull Button btnYamaha,
      @NonNull LinearLayout liner001, @NonNull LinearLayout liner002,
      @NonNull LinearLayout liner003, @NonNull LinearLayout liner004) {
    this.rootView = rootView;
    this.btnInvisible1 = btnInvisible1;
    this.btnKrmotors = btnKrmotors;
    this.btnKtm = btnKtm;
    this.btnKymco = btnKymco;
    this.btnPgo = btnPgo;
    this.btnPiaggio = btnPiaggio;
    this.btnScarabeo = btnScarabeo;
    this.btnSuzuki = btnSuzuki;
    this.btnSym = btnSym;
    this.btnTriumph = btnTriumph;
    this.btnVespa = btnVespa;
    this.btnYamaha = btnYamaha;
    this.liner001 = liner001;
    this.liner002 = liner002;
    this.liner003 = liner003;
    this.liner004 = liner004;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the view given to bind, so adding it to a window or parent is the caller's job
    // unless inflate attached it.
    return rootView;
  }

  @NonNull
  public static ActivityWebscanHomeConfigurationCoveragePage2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is detached and its root gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanHomeConfigurationCoveragePage2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as attachToRoot, so the inflater returns the layout's own root rather
    // than the parent, and bind needs that root to find the ids; attaching is handled separately.
    View root = inflater.inflate(R.layout.activity_webscan_home_configuration_coverage_page2, parent, false);
    if (attachToParent) {
      // Throws NullPointerException here if attachToParent is true but parent is null.
      parent.addView(root);
    }
    // Any missing view makes bind throw, so inflate never returns a partial binding.
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanHomeConfigurationCoveragePage2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // The ids are checked in field order, so when several views are missing only the first in this
    // sequence is reported.
    missingId: {
      id = R.id.btnInvisible1;
      Button btnInvisible1 = ViewBindings.findChildViewById(rootView, id);
      if (btnInvisible1 == null) {
        break missingId;
      }

      id = R.id.btnKrmotors;
      Button btnKrmotors = ViewBindings.findChildViewById(rootView, id);
      if (btnKrmotors == null) {
        break missingId;
      }

      id = R.id.btnKtm;
      Button btnKtm = ViewBindings.findChildViewById(rootView, id);
      if (btnKtm == null) {
        break missingId;
      }

      id = R.id.btnKymco;
      Button btnKymco = ViewBindings.findChildViewById(rootView, id);
      if (btnKymco == null) {
        break missingId;
      }

      id = R.id.btnPgo;
      Button btnPgo = ViewBindings.findChildViewById(rootView, id);
      if (btnPgo == null) {
        break missingId;
      }

      id = R.id.btnPiaggio;
      Button btnPiaggio = ViewBindings.findChildViewById(rootView, id);
      if (btnPiaggio == null) {
        break missingId;
      }

      id = R.id.btnScarabeo;
      Button btnScarabeo = ViewBindings.findChildViewById(rootView, id);
      if (btnScarabeo == null) {
        break missingId;
      }

      id = R.id.btnSuzuki;
      Button btnSuzuki = ViewBindings.findChildViewById(rootView, id);
      if (btnSuzuki == null) {
        break missingId;
      }

      id = R.id.btnSym;
      Button btnSym = ViewBindings.findChildViewById(rootView, id);
      if (btnSym == null) {
        break missingId;
      }

      id = R.id.btnTriumph;
      Button btnTriumph = ViewBindings.findChildViewById(rootView, id);
      if (btnTriumph == null) {
        break missingId;
      }

      id = R.id.btnVespa;
      Button btnVespa = ViewBindings.findChildViewById(rootView, id);
      if (btnVespa == null) {
        break missingId;
      }

      id = R.id.btnYamaha;
      Button btnYamaha = ViewBindings.findChildViewById(rootView, id);
      if (btnYamaha == null) {
        break missingId;
      }

      id = R.id.liner001;
      LinearLayout liner001 = ViewBindings.findChildViewById(rootView, id);
      if (liner001 == null) {
        break missingId;
      }

      id = R.id.liner002;
      LinearLayout liner002 = ViewBindings.findChildViewById(rootView, id);
      if (liner002 == null) {
        break missingId;
      }

      id = R.id.liner003;
      LinearLayout liner003 = ViewBindings.findChildViewById(rootView, id);
      if (liner003 == null) {
        break missingId;
      }

      id = R.id.liner004;
      LinearLayout liner004 = ViewBindings.findChildViewById(rootView, id);
      if (liner004 == null) {
        break missingId;
      }

      // All lookups passed; the root cast fails with ClassCastException if the layout's top
      // element is not a DrawerLayout.
      return new ActivityWebscanHomeConfigurationCoveragePage2Binding((DrawerLayout) rootView,
          btnInvisible1, btnKrmotors, btnKtm, btnKymco, btnPgo, btnPiaggio, btnScarabeo, btnSuzuki,
          btnSym, btnTriumph, btnVespa, btnYamaha, liner001, liner002, liner003, liner004);
    }
    // Converts the numeric id left by the failed lookup into its resource name, for example
    // package:id/liner003 when only liner003 is absent, so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
