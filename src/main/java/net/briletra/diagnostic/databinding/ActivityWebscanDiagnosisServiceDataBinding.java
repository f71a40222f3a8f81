/*
 * Holds typed references to the views of the service-data diagnosis screen, with a DrawerLayout
 * root. inflate creates the view tree and passes it to bind, which looks up each required child by
 * ID and calls the private constructor only when all of them are present. The first ID that is not
 * found is turned into a NullPointerException naming it.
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

/**
 * Every field is final and is assigned once by the private constructor, which is called only from
 * bind.
 */
public final class ActivityWebscanDiagnosisServiceDataBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button btnFixPrint;

  @NonNull
  public final Button btnGraph;

  @NonNull
  public final Button btninfo;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ListView serviceDataList;

  @NonNull
  public final TextView txtStatus;

  private ActivityWebscanDiagnosisServiceDataBinding(@NonNull DrawerLayout rootView,
      @NonNull Button btnFixPrint, @NonNull Button btnGraph, @NonNull Button btninfo,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayout2, @NonNull ListView serviceDataList,
      @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btnFixPrint = btnFixPrint;
    this.btnGraph = btnGraph;
    this.btninfo = btninfo;
    this.drawerLayout = drawerLayout;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.serviceDataList = serviceDataList;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the DrawerLayout root; drawerLayout refers to the same object.
    return rootView;
  }

  @NonNull
  public static ActivityWebscanDiagnosisServiceDataBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanDiagnosisServiceDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the result is the layout's root, and the parent only shapes its
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_webscan_diagnosis_service_data, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanDiagnosisServiceDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its ID before searching, so a break leaves id set to the ID of the view
    // that was missing.
    missingId: {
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

      // This cast runs after the three button lookups, so a missing button is reported before a
      // root of the wrong type raises ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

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

      // Reached only when every lookup succeeded.
      return new ActivityWebscanDiagnosisServiceDataBinding((DrawerLayout) rootView, btnFixPrint,
          btnGraph, btninfo, drawerLayout, linearLayout1, linearLayout2, serviceDataList,
          txtStatus);
    }
    // For example, if txtStatus is missing, id is R.id.txtStatus, and the exception message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
