/*
 * Holds typed references to the views of a diagnosis screen that shows both error codes and
 * service data, with a DrawerLayout as its root. A caller gets an instance from inflate, which
 * inflates the layout resource and passes the root to bind, or calls bind directly on a view tree
 * already built from that layout. bind finds each required child by resource ID, wraps the
 * included toolbar in a WebscanToolbarBinding, and hands everything to the private constructor. A
 * successful bind therefore leaves every field set, and any failed lookup stops construction with
 * a NullPointerException that names the missing ID.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class ActivityWebscanDiagnosisErrorAndServiceDataBinding implements ViewBinding {
  /**
   * The view that getRoot returns; it is the same object as drawerLayout, because bind casts the
   * root instead of searching for a child.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button BtnEraseDTC;

  @NonNull
  public final Button BtnReScanDTC;

  @NonNull
  public final Button btnFixPrint;

  @NonNull
  public final Button btnGraph;

  @NonNull
  public final Button btninfo;

  @NonNull
  public final View captureColor;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ListView errorCodeList;

  @NonNull
  public final Guideline guideline;

  /**
   * Nested binding for the included toolbar layout, built from the include's root view so that the
   * toolbar's own children are reachable through it.
   */
  @NonNull
  public final WebscanToolbarBinding include2;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout21;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ListView serviceDataList;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtStatusServiceData;

  @NonNull
  public final ImageView watermark;

  private ActivityWebscanDiagnosisErrorAndServiceDataBinding(@NonNull DrawerLayout rootView,
      @NonNull Button BtnEraseDTC, @NonNull Button BtnReScanDTC, @NonNull Button btnFixPrint,
      @NonNull Button btnGraph, @NonNull Button btninfo, @NonNull View captureColor,
      @NonNull DrawerLayout drawerLayout, @NonNull ListView errorCodeList,
      @NonNull Guideline guideline, @NonNull WebscanToolbarBinding include2,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout11,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout21,
      @NonNull LinearLayout linearLayout3, @NonNull ListView serviceDataList,
      @NonNull TextView txtStatus, @NonNull TextView txtStatusServiceData,
      @NonNull ImageView watermark) {
    this.rootView = rootView;
    this.BtnEraseDTC = BtnEraseDTC;
    this.BtnReScanDTC = BtnReScanDTC;
    this.btnFixPrint = btnFixPrint;
    this.btnGraph = btnGraph;
    this.btninfo = btninfo;
    this.captureColor = captureColor;
    this.drawerLayout = drawerLayout;
    this.errorCodeList = errorCodeList;
    this.guideline = guideline;
    this.include2 = include2;
    this.linearLayout1 = linearLayout1;
    this.linearLayout11 = linearLayout11;
    this.linearLayout2 = linearLayout2;
    this.linearLayout21 = linearLayout21;
    this.linearLayout3 = linearLayout3;
    this.serviceDataList = serviceDataList;
    this.txtStatus = txtStatus;
    this.txtStatusServiceData = txtStatusServiceData;
    this.watermark = watermark;
  }

  /**
   * Typed as DrawerLayout rather than View, so callers can use drawer methods without casting.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the new root is attached nowhere and takes no layout parameters
   * from a container.
   */
  @NonNull
  public static ActivityWebscanDiagnosisErrorAndServiceDataBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanDiagnosisErrorAndServiceDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching is always false here and done by hand below, so the returned view is the layout's
    // own root.
    View root = inflater.inflate(R.layout.activity_webscan_diagnosis_error_and_service_data, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so a layout that lacks a required view is already in
    // the parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanDiagnosisErrorAndServiceDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, so when a break leaves this labeled block, id names
    // the view that was not found; the lookups run in order, and only the first absent one is
    // reported.
    missingId: {
      id = R.id.BtnEraseDTC;
      // findChildViewById searches below rootView and returns null when no view has the ID, and
      // that null triggers the break.
      Button BtnEraseDTC = ViewBindings.findChildViewById(rootView, id);
      if (BtnEraseDTC == null) {
        break missingId;
      }

      id = R.id.BtnReScanDTC;
      Button BtnReScanDTC = ViewBindings.findChildViewById(rootView, id);
      if (BtnReScanDTC == null) {
        break missingId;
      }

      id = R.id.btnFixPrint;
      Button btnFixPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnFixPrint == null) {
        break missingId;
      }

      id = R.id.btnGraph;
      Button btnGraph = ViewBindings.findChildViewById(rootView, id);
      if (btnGraph == null) {
        break missingId;
      }

      id = R.id.btninfo;
      Button btninfo = ViewBindings.findChildViewById(rootView, id);
      if (btninfo == null) {
        break missingId;
      }

      id = R.id.captureColor;
      View captureColor = ViewBindings.findChildViewById(rootView, id);
      if (captureColor == null) {
        break missingId;
      }

      // The root itself serves as drawerLayout with no ID lookup; a root that is not a
      // DrawerLayout fails here with ClassCastException instead of the missing-view error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.errorCodeList;
      ListView errorCodeList = ViewBindings.findChildViewById(rootView, id);
      if (errorCodeList == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.include2;
      // The include is fetched as a plain View first, so a missing include is reported by its own
      // ID before anything is handed to WebscanToolbarBinding.bind.
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      WebscanToolbarBinding binding_include2 = WebscanToolbarBinding.bind(include2);

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout11;
      LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout21;
      LinearLayout linearLayout21 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout21 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.serviceDataList;
      ListView serviceDataList = ViewBindings.findChildViewById(rootView, id);
      if (serviceDataList == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtStatusServiceData;
      TextView txtStatusServiceData = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusServiceData == null) {
        break missingId;
      }

      id = R.id.watermark;
      ImageView watermark = ViewBindings.findChildViewById(rootView, id);
      if (watermark == null) {
        break missingId;
      }

      // Reached only when every lookup found its view.
      return new ActivityWebscanDiagnosisErrorAndServiceDataBinding((DrawerLayout) rootView,
          BtnEraseDTC, BtnReScanDTC, btnFixPrint, btnGraph, btninfo, captureColor,
          drawerLayout, errorCodeList, guideline, binding_include2, linearLayout1,
          linearLayout11, linearLayout2, linearLayout21, linearLayout3, serviceDataList, txtStatus,
          txtStatusServiceData, watermark);
    }
    // For example, if errorCodeList is absent, id still equals R.id.errorCodeList, and
    // getResourceName returns a package:type/entry name such as
    // net.briletra.diagnostic:id/errorCodeList, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
