/*
 * Inflates R.layout.activity_webscan_home_configuration, or wraps an existing tree, and resolves
 * eight Buttons and a ListView by id under a DrawerLayout root. Both inflate overloads end in
 * bind, which runs the lookups in a labeled block. bind casts the root only after every lookup
 * succeeds, then builds the binding through the private constructor. Any lookup that finds nothing
 * ends in a NullPointerException whose message carries that id's resource name, and no binding is
 * returned in that case.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class ActivityWebscanHomeConfigurationBinding implements ViewBinding {
  /**
   * Same DrawerLayout instance as the public drawerLayout field; getRoot returns it to satisfy
   * ViewBinding.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button btnCoverage;

  @NonNull
  public final Button btnManual;

  @NonNull
  public final Button btnRemoteControl;

  @NonNull
  public final Button btnSettingBT;

  @NonNull
  public final Button btnSettingFirm;

  @NonNull
  public final Button btnSettingLang;

  @NonNull
  public final Button btnSettingUnit;

  @NonNull
  public final Button btnSwVer;

  @NonNull
  public final ListView configurationList;

  @NonNull
  public final DrawerLayout drawerLayout;

  private ActivityWebscanHomeConfigurationBinding(@NonNull DrawerLayout rootView,
      @NonNull Button btnCoverage, @NonNull Button btnManual, @NonNull Button btnRemoteControl,
      @NonNull Button btnSettingBT, @NonNull Button btnSettingFirm, @NonNull Button btnSettingLang,
      @NonNull Button btnSettingUnit, @NonNull Button btnSwVer, @NonNull ListView configurationList,
      @NonNull DrawerLayout drawerLayout) {
    this.rootView = rootView;
    this.btnCoverage = btnCoverage;
    this.btnManual = btnManual;
    this.btnRemoteControl = btnRemoteControl;
    this.btnSettingBT = btnSettingBT;
    this.btnSettingFirm = btnSettingFirm;
    this.btnSettingLang = btnSettingLang;
    this.btnSettingUnit = btnSettingUnit;
    this.btnSwVer = btnSwVer;
    this.configurationList = configurationList;
    this.drawerLayout = drawerLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanHomeConfigurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent-derived layout params, and the caller attaches
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanHomeConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is this layout's root and can be passed
    // to bind. Attaching happens on the next line, and a null parent with attachToParent true
    // fails there with NullPointerException.
    View root = inflater.inflate(R.layout.activity_webscan_home_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanHomeConfigurationBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the first missing view. For
    // example, if btnManual and btnSwVer are both absent, only btnManual is reported, because the
    // checks stop at the first null.
    missingId: {
      id = R.id.btnCoverage;
      // Returns null when no descendant has the id. A view that has the id but is not a Button
      // throws ClassCastException on assignment.
      Button btnCoverage = ViewBindings.findChildViewById(rootView, id);
      if (btnCoverage == null) {
        break missingId;
      }

      id = R.id.btnManual;
      Button btnManual = ViewBindings.findChildViewById(rootView, id);
      if (btnManual == null) {
        break missingId;
      }

      id = R.id.btnRemoteControl;
      Button btnRemoteControl = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoteControl == null) {
        break missingId;
      }

      id = R.id.btnSettingBT;
      Button btnSettingBT = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingBT == null) {
        break missingId;
      }

      id = R.id.btnSettingFirm;
      Button btnSettingFirm = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingFirm == null) {
        break missingId;
      }

      id = R.id.btnSettingLang;
      Button btnSettingLang = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingLang == null) {
        break missingId;
      }

      id = R.id.btnSettingUnit;
      Button btnSettingUnit = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingUnit == null) {
        break missingId;
      }

      id = R.id.btnSwVer;
      Button btnSwVer = ViewBindings.findChildViewById(rootView, id);
      if (btnSwVer == null) {
        break missingId;
      }

      id = R.id.configurationList;
      ListView configurationList = ViewBindings.findChildViewById(rootView, id);
      if (configurationList == null) {
        break missingId;
      }

      // The cast is placed after every lookup, so a missing child is reported before a root that
      // is not a DrawerLayout can throw ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      return new ActivityWebscanHomeConfigurationBinding((DrawerLayout) rootView, btnCoverage,
          btnManual, btnRemoteControl, btnSettingBT, btnSettingFirm, btnSettingLang, btnSettingUnit,
          btnSwVer, configurationList, drawerLayout);
    }
    // Runs only after a break. getResourceName maps the numeric id to its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
