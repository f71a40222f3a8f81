/*
 * Binds the firmware update progress layout: a DrawerLayout root holding a LinearLayout, two
 * progress bars and two status text views, each pair named Sub and Total. inflate builds the tree
 * and hands the root to bind. bind resolves each child by id and turns the first missing one into
 * a NullPointerException that names its resource. The resulting object only exposes the views; it
 * keeps no other state and does no updating itself.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class ActivityWebscanHomeConfigurationFirmwareUpdateBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar progressBarFirmwareUpdateSub;

  @NonNull
  public final ProgressBar progressBarFirmwareUpdateTotal;

  @NonNull
  public final TextView textProgressStatusSub;

  @NonNull
  public final TextView textProgressStatusTotal;

  /**
   * Takes the root twice, once as the private root and once as the public drawerLayout field,
   * since both refer to the same view.
   */
  private ActivityWebscanHomeConfigurationFirmwareUpdateBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout linearLayout,
      @NonNull ProgressBar progressBarFirmwareUpdateSub,
      @NonNull ProgressBar progressBarFirmwareUpdateTotal, @NonNull TextView textProgressStatusSub,
      @NonNull TextView textProgressStatusTotal) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.linearLayout = linearLayout;
    this.progressBarFirmwareUpdateSub = progressBarFirmwareUpdateSub;
    this.progressBarFirmwareUpdateTotal = progressBarFirmwareUpdateTotal;
    this.textProgressStatusSub = textProgressStatusSub;
    this.textProgressStatusTotal = textProgressStatusTotal;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanHomeConfigurationFirmwareUpdateBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form for a screen's content view: no parent and no attaching, so sizing comes
    // only from the layout's own attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanHomeConfigurationFirmwareUpdateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; when attachToParent is true the root is added
    // by hand afterwards, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_webscan_home_configuration_firmware_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanHomeConfigurationFirmwareUpdateBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // The cast comes before any id lookup, so a root that is not a DrawerLayout fails with
      // ClassCastException before any missing child could be reported.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The Sub and Total bars are two independent lookups; finding one says nothing about the
      // other, and both must be present.
      id = R.id.progressBarFirmwareUpdateSub;
      ProgressBar progressBarFirmwareUpdateSub = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFirmwareUpdateSub == null) {
        break missingId;
      }

      id = R.id.progressBarFirmwareUpdateTotal;
      ProgressBar progressBarFirmwareUpdateTotal = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFirmwareUpdateTotal == null) {
        break missingId;
      }

      // Both status text views are required, just like the bars; a layout that drops either one
      // cannot be bound.
      id = R.id.textProgressStatusSub;
      TextView textProgressStatusSub = ViewBindings.findChildViewById(rootView, id);
      if (textProgressStatusSub == null) {
        break missingId;
      }

      id = R.id.textProgressStatusTotal;
      TextView textProgressStatusTotal = ViewBindings.findChildViewById(rootView, id);
      if (textProgressStatusTotal == null) {
        break missingId;
      }

      return new ActivityWebscanHomeConfigurationFirmwareUpdateBinding((DrawerLayout) rootView,
          drawerLayout, linearLayout, progressBarFirmwareUpdateSub, progressBarFirmwareUpdateTotal,
          textProgressStatusSub, textProgressStatusTotal);
    }
    // The id reported is the one at which the labeled block was left. For example, if both status
    // text views are absent, textProgressStatusSub is named, since it is checked before
    // textProgressStatusTotal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
