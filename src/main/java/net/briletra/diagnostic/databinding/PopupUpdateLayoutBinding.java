/*
 * Inflates or wraps the update popup layout and exposes its ten views, including a ScrollView and
 * a WebView, as final fields. inflate loads R.layout.popup_update_layout and passes the root to
 * bind, and bind can also be called on an already inflated tree. bind looks up each view by id in
 * a fixed order and throws a NullPointerException naming the first id it cannot find. Only when
 * all ten are found does it call the private constructor, so no field of a returned binding is
 * null.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class PopupUpdateLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to LinearLayout, so binding a tree whose
   * root is another type throws a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button BPopupCancel;

  @NonNull
  public final Button BPopupOk;

  @NonNull
  public final LinearLayout RLOneBtnPopupBody;

  @NonNull
  public final LinearLayout RLOneBtnPopupBottom;

  @NonNull
  public final LinearLayout RLOneBtnPopupTop;

  @NonNull
  public final TextView TVPopupMessage;

  @NonNull
  public final TextView TVPopupTitle;

  @NonNull
  public final LinearLayout UpdateDialog;

  @NonNull
  public final ScrollView popup;

  @NonNull
  public final WebView webView;

  /**
   * Private, so the only instances are those bind builds after its null checks.
   */
  private PopupUpdateLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button BPopupCancel,
      @NonNull Button BPopupOk, @NonNull LinearLayout RLOneBtnPopupBody,
      @NonNull LinearLayout RLOneBtnPopupBottom, @NonNull LinearLayout RLOneBtnPopupTop,
      @NonNull TextView TVPopupMessage, @NonNull TextView TVPopupTitle,
      @NonNull LinearLayout UpdateDialog, @NonNull ScrollView popup, @NonNull WebView webView) {
    this.rootView = rootView;
    this.BPopupCancel = BPopupCancel;
    this.BPopupOk = BPopupOk;
    this.RLOneBtnPopupBody = RLOneBtnPopupBody;
    this.RLOneBtnPopupBottom = RLOneBtnPopupBottom;
    this.RLOneBtnPopupTop = RLOneBtnPopupTop;
    this.TVPopupMessage = TVPopupMessage;
    this.TVPopupTitle = TVPopupTitle;
    this.UpdateDialog = UpdateDialog;
    this.popup = popup;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; parent only shapes the root's layout
    // parameters, and the manual addView below does the attaching, which is why a true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.popup_update_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUpdateLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported below.
    int id;
    // id is overwritten before each lookup, so after a break it holds the failing one; for
    // example, if every view up to UpdateDialog is found but popup is not, the exception names
    // R.id.popup and webView is never searched for.
    missingId: {
      id = R.id.B_Popup_Cancel;
      // findChildViewById searches below rootView for the id; the typed assignment means a view of
      // a different class under this id fails with a ClassCastException, not a break.
      Button BPopupCancel = ViewBindings.findChildViewById(rootView, id);
      if (BPopupCancel == null) {
        break missingId;
      }

      id = R.id.B_Popup_Ok;
      Button BPopupOk = ViewBindings.findChildViewById(rootView, id);
      if (BPopupOk == null) {
        break missingId;
      }

      id = R.id.RL_OneBtnPopup_Body;
      LinearLayout RLOneBtnPopupBody = ViewBindings.findChildViewById(rootView, id);
      if (RLOneBtnPopupBody == null) {
        break missingId;
      }

      id = R.id.RL_OneBtnPopup_Bottom;
      LinearLayout RLOneBtnPopupBottom = ViewBindings.findChildViewById(rootView, id);
      if (RLOneBtnPopupBottom == null) {
        break missingId;
      }

      id = R.id.RL_OneBtnPopup_Top;
      LinearLayout RLOneBtnPopupTop = ViewBindings.findChildViewById(rootView, id);
      if (RLOneBtnPopupTop == null) {
        break missingId;
      }

      id = R.id.TV_PopupMessage;
      TextView TVPopupMessage = ViewBindings.findChildViewById(rootView, id);
      if (TVPopupMessage == null) {
        break missingId;
      }

      id = R.id.TV_PopupTitle;
      TextView TVPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (TVPopupTitle == null) {
        break missingId;
      }

      id = R.id.UpdateDialog;
      LinearLayout UpdateDialog = ViewBindings.findChildViewById(rootView, id);
      if (UpdateDialog == null) {
        break missingId;
      }

      id = R.id.popup;
      ScrollView popup = ViewBindings.findChildViewById(rootView, id);
      if (popup == null) {
        break missingId;
      }

      id = R.id.webView;
      // The WebView is looked up and checked like the other views; bind does not configure it.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; the arguments follow the constructor's
      // parameter order.
      return new PopupUpdateLayoutBinding((LinearLayout) rootView, BPopupCancel, BPopupOk,
          RLOneBtnPopupBody, RLOneBtnPopupBottom, RLOneBtnPopupTop, TVPopupMessage, TVPopupTitle,
          UpdateDialog, popup, webView);
    }
    // The numeric id is turned into its package:type/entry name so the exception text identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
