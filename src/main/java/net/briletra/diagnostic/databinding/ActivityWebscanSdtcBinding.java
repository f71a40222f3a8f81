/*
 * Binds the activity_webscan_sdtc layout, a DrawerLayout root, to typed fields for two buttons, a
 * list view, two linear layouts, a text view and an edit field. inflate builds the tree and hands
 * its root to bind. bind looks up each child by id and builds the binding only when every one is
 * found. Callers read the public final fields, and getRoot returns the same DrawerLayout held in
 * drawerLayout.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class ActivityWebscanSdtcBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button BtnEraseDTC;

  @NonNull
  public final Button BtnReScanDTC;

  /**
   * This is the root itself, the same object as rootView, not a child found by id.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ListView errorCodeList;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final EditText txtStatus;

  private ActivityWebscanSdtcBinding(@NonNull DrawerLayout rootView, @NonNull Button BtnEraseDTC,
      @NonNull Button BtnReScanDTC, @NonNull DrawerLayout drawerLayout,
      @NonNull ListView errorCodeList, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayout2, @NonNull TextView textView7,
      @NonNull EditText txtStatus) {
    this.rootView = rootView;
    this.BtnEraseDTC = BtnEraseDTC;
    this.BtnReScanDTC = BtnReScanDTC;
    this.drawerLayout = drawerLayout;
    this.errorCodeList = errorCodeList;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.textView7 = textView7;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanSdtcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanSdtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the returned root the same
    // in both cases; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_webscan_sdtc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanSdtcBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so a failed lookup that breaks out of the block still names
    // the missing view for the error below.
    int id;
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

      // The root is cast, not searched. This happens only after both button lookups succeed, so a
      // missing button is reported before a root that isn't a DrawerLayout would throw
      // ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.errorCodeList;
      ListView errorCodeList = ViewBindings.findChildViewById(rootView, id);
      if (errorCodeList == null) {
        break missingId;
      }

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

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      EditText txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      return new ActivityWebscanSdtcBinding((DrawerLayout) rootView, BtnEraseDTC, BtnReScanDTC,
          drawerLayout, errorCodeList, linearLayout1, linearLayout2, textView7, txtStatus);
    }
    // Only the first missing view in lookup order is reported. If both BtnReScanDTC and txtStatus
    // are absent, the message ends with a name such as package:id/BtnReScanDTC, and the later ids
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
