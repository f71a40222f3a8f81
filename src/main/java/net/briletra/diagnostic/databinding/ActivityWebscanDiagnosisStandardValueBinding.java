/*
 * Inflates the layout R.layout.activity_webscan_diagnosis_standard_value, or wraps a tree that is
 * already inflated, and resolves eight descendant views by id into public final fields alongside
 * the DrawerLayout root. Both inflate overloads end in bind, which does all the lookups and is the
 * only caller of the private constructor, so a binding exists only when every view was found. A
 * lookup that finds nothing stops construction with a NullPointerException naming the missing id.
 * A root that is not a DrawerLayout fails with ClassCastException.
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
import net.briletra.diagnostic.webScan.WebscanScrollDisabledListView;

public final class ActivityWebscanDiagnosisStandardValueBinding implements ViewBinding {
  /**
   * Same object as drawerLayout, because bind passes the cast root for both; getRoot returns it to
   * satisfy ViewBinding.
   */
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
  public final LinearLayout linearLayout2;

  @NonNull
  public final WebscanScrollDisabledListView standardTitleValueList;

  @NonNull
  public final LinearLayout standardValueCount;

  @NonNull
  public final ListView standardValueList;

  @NonNull
  public final TextView txtStatus;

  private ActivityWebscanDiagnosisStandardValueBinding(@NonNull DrawerLayout rootView,
      @NonNull Button btnFixPrint, @NonNull Button btnGraph, @NonNull Button btninfo,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout linearLayout2,
      @NonNull WebscanScrollDisabledListView standardTitleValueList,
      @NonNull LinearLayout standardValueCount, @NonNull ListView standardValueList,
      @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btnFixPrint = btnFixPrint;
    this.btnGraph = btnGraph;
    this.btninfo = btninfo;
    this.drawerLayout = drawerLayout;
    this.linearLayout2 = linearLayout2;
    this.standardTitleValueList = standardTitleValueList;
    this.standardValueCount = standardValueCount;
    this.standardValueList = standardValueList;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanDiagnosisStandardValueBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a parent, and the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanDiagnosisStandardValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false so the returned view is this layout's root rather than the parent, and attaching
    // is done by hand below. If attachToParent is true with a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_webscan_diagnosis_standard_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanDiagnosisStandardValueBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id at the first view not found.
    // If several views are missing, the one checked earliest in this order is the one reported.
    missingId: {
      id = R.id.btnFixPrint;
      // findChildViewById returns null when no descendant carries the id. A view that has the id
      // but is of another class throws ClassCastException at this assignment.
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

      // The cast comes after the three button lookups, so a missing button is reported before a
      // root that is not a DrawerLayout can throw.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.standardTitleValueList;
      WebscanScrollDisabledListView standardTitleValueList = ViewBindings.findChildViewById(rootView, id);
      if (standardTitleValueList == null) {
        break missingId;
      }

      id = R.id.standardValueCount;
      LinearLayout standardValueCount = ViewBindings.findChildViewById(rootView, id);
      if (standardValueCount == null) {
        break missingId;
      }

      id = R.id.standardValueList;
      ListView standardValueList = ViewBindings.findChildViewById(rootView, id);
      if (standardValueList == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      return new ActivityWebscanDiagnosisStandardValueBinding((DrawerLayout) rootView, btnFixPrint,
          btnGraph, btninfo, drawerLayout, linearLayout2, standardTitleValueList,
          standardValueCount, standardValueList, txtStatus);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
