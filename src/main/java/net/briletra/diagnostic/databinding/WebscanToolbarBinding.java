/*
 * Gives typed access to the views of webscan_toolbar, a layout with a RelativeLayout root holding
 * a Toolbar, a title text, a logo image and six image buttons. Either inflate overload builds the
 * tree and passes it to bind. bind finds each required child by id, in the order the fields are
 * declared, and throws on the first one that is absent. Callers keep the returned instance and use
 * its final fields, which all point into the single tree it was bound to.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class WebscanToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView activitTitle;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ImageButton bluetooth;

  @NonNull
  public final ImageButton cameraBtn;

  @NonNull
  public final ImageButton exitBtn;

  @NonNull
  public final ImageButton folderBtn;

  @NonNull
  public final ImageButton homeBtn;

  @NonNull
  public final ImageView logoTitle;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Private so that instances come only from bind, which guarantees that every argument was found.
   */
  private WebscanToolbarBinding(@NonNull RelativeLayout rootView, @NonNull TextView activitTitle,
      @NonNull ImageButton backBtn, @NonNull ImageButton bluetooth, @NonNull ImageButton cameraBtn,
      @NonNull ImageButton exitBtn, @NonNull ImageButton folderBtn, @NonNull ImageButton homeBtn,
      @NonNull ImageView logoTitle, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.activitTitle = activitTitle;
    this.backBtn = backBtn;
    this.bluetooth = bluetooth;
    this.cameraBtn = cameraBtn;
    this.exitBtn = exitBtn;
    this.folderBtn = folderBtn;
    this.homeBtn = homeBtn;
    this.logoTitle = logoTitle;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebscanToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebscanToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, even when a parent is given. The parent is used only to resolve
    // the root's layout parameters, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.webscan_toolbar, parent, false);
    // parent has to be non-null when attachToParent is true, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebscanToolbarBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the block with id still set to the view that was not found. If
    // toolBar were the only missing view, all eight earlier lookups would succeed and the
    // exception would name toolBar.
    missingId: {
      id = R.id.activitTitle;
      TextView activitTitle = ViewBindings.findChildViewById(rootView, id);
      if (activitTitle == null) {
        break missingId;
      }

      id = R.id.backBtn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bluetooth;
      ImageButton bluetooth = ViewBindings.findChildViewById(rootView, id);
      if (bluetooth == null) {
        break missingId;
      }

      id = R.id.cameraBtn;
      ImageButton cameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (cameraBtn == null) {
        break missingId;
      }

      id = R.id.exitBtn;
      ImageButton exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.folderBtn;
      ImageButton folderBtn = ViewBindings.findChildViewById(rootView, id);
      if (folderBtn == null) {
        break missingId;
      }

      id = R.id.homeBtn;
      ImageButton homeBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeBtn == null) {
        break missingId;
      }

      id = R.id.logoTitle;
      ImageView logoTitle = ViewBindings.findChildViewById(rootView, id);
      if (logoTitle == null) {
        break missingId;
      }

      // The Toolbar here is the androidx.appcompat class. A view under this id of a different
      // Toolbar type causes ClassCastException at the assignment.
      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only when all nine children exist. The cast requires the root to be a
      // RelativeLayout.
      return new WebscanToolbarBinding((RelativeLayout) rootView, activitTitle, backBtn, bluetooth,
          cameraBtn, exitBtn, folderBtn, homeBtn, logoTitle, toolBar);
    }
    // Resolves the numeric id to its resource name so that the exception message identifies the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
