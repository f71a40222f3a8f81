/*
 * Holds typed references to the views of the error-code diagnosis screen, whose root is a
 * DrawerLayout. inflate builds the view tree from the layout resource and passes its root to bind;
 * bind can also be called on a tree that already exists. bind looks up each required child in
 * turn, wraps the included toolbar in a WebscanToolbarBinding, and only then calls the private
 * constructor. A missing view ends construction with a NullPointerException carrying the resource
 * name of the first ID that was not found.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

/**
 * Fields are final and are set once by the private constructor, so the only way to get an instance
 * is through bind.
 */
public final class ActivityWebscanDiagnosisErrorCodeBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button BtnEraseDTC;

  @NonNull
  public final Button BtnReScanDTC;

  @NonNull
  public final View captureColor;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ListView errorCodeList;

  /**
   * Toolbar binding created from the include's root view, giving access to the toolbar's child
   * views.
   */
  @NonNull
  public final WebscanToolbarBinding include3;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final ImageView watermark;

  private ActivityWebscanDiagnosisErrorCodeBinding(@NonNull DrawerLayout rootView,
      @NonNull Button BtnEraseDTC, @NonNull Button BtnReScanDTC, @NonNull View captureColor,
      @NonNull DrawerLayout drawerLayout, @NonNull ListView errorCodeList,
      @NonNull WebscanToolbarBinding include3, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout4,
      @NonNull TextView txtStatus, @NonNull ImageView watermark) {
    this.rootView = rootView;
    this.BtnEraseDTC = BtnEraseDTC;
    this.BtnReScanDTC = BtnReScanDTC;
    this.captureColor = captureColor;
    this.drawerLayout = drawerLayout;
    this.errorCodeList = errorCodeList;
    this.include3 = include3;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout4 = linearLayout4;
    this.txtStatus = txtStatus;
    this.watermark = watermark;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the DrawerLayout root, which is the same object that drawerLayout holds.
    return rootView;
  }

  @NonNull
  public static ActivityWebscanDiagnosisErrorCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanDiagnosisErrorCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's root; the parent, if any,
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_webscan_diagnosis_error_code, parent, false);
    // Passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanDiagnosisErrorCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup, so on a break it holds exactly the ID that came back
    // null; a later missing view is never reached or reported.
    missingId: {
      id = R.id.BtnEraseDTC;
      Button BtnEraseDTC = ViewBindings.findChildViewById(rootView, id);
      if (BtnEraseDTC == null) {
        break missingId;
      }

      id = R.id.BtnReScanDTC;
      Button BtnReScanDTC = ViewBindings.findChildViewById(rootView, id);
      if (BtnReScanDTC == null) {
        break missingId;
      }

      id = R.id.captureColor;
      View captureColor = ViewBindings.findChildViewById(rootView, id);
      if (captureColor == null) {
        break missingId;
      }

      // Not a lookup: the root must itself be a DrawerLayout, or this cast throws
      // ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.errorCodeList;
      ListView errorCodeList = ViewBindings.findChildViewById(rootView, id);
      if (errorCodeList == null) {
        break missingId;
      }

      id = R.id.include3;
      // A null here means the include tag's ID is absent, and that is reported before
      // WebscanToolbarBinding.bind is called.
      View include3 = ViewBindings.findChildViewById(rootView, id);
      if (include3 == null) {
        break missingId;
      }
      WebscanToolbarBinding binding_include3 = WebscanToolbarBinding.bind(include3);

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.watermark;
      ImageView watermark = ViewBindings.findChildViewById(rootView, id);
      if (watermark == null) {
        break missingId;
      }

      // Reached only when all required views were found.
      return new ActivityWebscanDiagnosisErrorCodeBinding((DrawerLayout) rootView, BtnEraseDTC,
          BtnReScanDTC, captureColor, drawerLayout, errorCodeList, binding_include3, linearLayout1,
          linearLayout2, linearLayout4, txtStatus, watermark);
    }
    // For example, a layout without linearLayout4 leaves id at R.id.linearLayout4, and the message
    // ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
