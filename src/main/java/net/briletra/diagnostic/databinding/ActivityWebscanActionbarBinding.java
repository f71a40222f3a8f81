/*
 * Wraps a layout whose root is a RelativeLayout and keeps direct references to its three image
 * buttons, so callers do not have to look them up by id again. Both inflate overloads lead into
 * bind. bind resolves each button below the root and only then builds the holder, so a returned
 * object has every field set. A missing button stops construction with a NullPointerException that
 * names the absent id.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class ActivityWebscanActionbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton camera;

  @NonNull
  public final ImageButton folder;

  @NonNull
  public final ImageButton settings;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityWebscanActionbarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton camera, @NonNull ImageButton folder, @NonNull ImageButton settings) {
    this.rootView = rootView;
    this.camera = camera;
    this.folder = folder;
    this.settings = settings;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params derived from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. Passing false delays
    // attachment so the root is added at most once, just below.
    View root = inflater.inflate(R.layout.activity_webscan_actionbar, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanActionbarBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order camera, folder, settings. If both folder and settings are absent,
      // id is left at R.id.folder and only that one is reported.
      id = R.id.camera;
      ImageButton camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.folder;
      ImageButton folder = ViewBindings.findChildViewById(rootView, id);
      if (folder == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageButton settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed. A root that is not a RelativeLayout
      // throws ClassCastException here rather than the missing-view error.
      return new ActivityWebscanActionbarBinding((RelativeLayout) rootView, camera, folder,
          settings);
    }
    // getResourceName turns the numeric id into its package:type/entry form. A missing folder
    // button is therefore reported by a name ending in id/folder, not by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
