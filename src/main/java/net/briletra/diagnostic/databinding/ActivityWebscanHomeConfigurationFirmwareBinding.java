/*
 * Holds typed references to the views of the firmware configuration layout, which is rooted in a
 * DrawerLayout and holds one button and five text views. Callers get an instance from inflate,
 * which builds the view tree and passes its root to bind, or they call bind directly on a tree
 * that is already inflated. bind looks up each required child by id in a fixed order and stops at
 * the first one that is missing. Once built, every public field is final and points into the tree
 * returned by getRoot.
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

public final class ActivityWebscanHomeConfigurationFirmwareBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView preVersion;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView updateVersion;

  /**
   * Private, so instances only come from bind, which has already checked every child for null
   * before calling this.
   */
  private ActivityWebscanHomeConfigurationFirmwareBinding(@NonNull DrawerLayout rootView,
      @NonNull Button btnUpdate, @NonNull DrawerLayout drawerLayout, @NonNull TextView preVersion,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView6,
      @NonNull TextView updateVersion) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.drawerLayout = drawerLayout;
    this.preVersion = preVersion;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.updateVersion = updateVersion;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanHomeConfigurationFirmwareBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container; the caller
    // must attach getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanHomeConfigurationFirmwareBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout parameters, while
    // attaching is left to the step below, so bind always receives the layout's own root. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_webscan_home_configuration_firmware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanHomeConfigurationFirmwareBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.btnUpdate;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      // Not a child lookup: drawerLayout is the root itself, so getRoot() and drawerLayout return
      // the same object; a root of another type throws ClassCastException here.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.preVersion;
      TextView preVersion = ViewBindings.findChildViewById(rootView, id);
      if (preVersion == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.updateVersion;
      TextView updateVersion = ViewBindings.findChildViewById(rootView, id);
      if (updateVersion == null) {
        break missingId;
      }

      return new ActivityWebscanHomeConfigurationFirmwareBinding((DrawerLayout) rootView, btnUpdate,
          drawerLayout, preVersion, textView3, textView4, textView6, updateVersion);
    }
    // Reached only through a break, with id still holding the failed lookup. If preVersion and
    // updateVersion are both missing, only preVersion is reported, because it is checked first;
    // the name takes the package:type/entry form, ending in id/preVersion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
