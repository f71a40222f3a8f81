/*
 * Inflates or wraps the one-button fix popup layout and exposes its six views as final fields.
 * inflate loads R.layout.webscan_popup_fix_one_btn_layout and passes the root to bind, and bind
 * also accepts a tree inflated elsewhere. bind looks up each view by id in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. Only when all are found does
 * it call the private constructor, so a returned binding has no null fields.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class WebscanPopupFixOneBtnLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to LinearLayout, so a root of another
   * class throws a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Private, so instances only come from bind after every lookup has succeeded.
   */
  private WebscanPopupFixOneBtnLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button BPopupOk, @NonNull LinearLayout RLOneBtnPopupBody,
      @NonNull LinearLayout RLOneBtnPopupBottom, @NonNull LinearLayout RLOneBtnPopupTop,
      @NonNull TextView TVPopupMessage, @NonNull TextView TVPopupTitle) {
    this.rootView = rootView;
    this.BPopupOk = BPopupOk;
    this.RLOneBtnPopupBody = RLOneBtnPopupBody;
    this.RLOneBtnPopupBottom = RLOneBtnPopupBottom;
    this.RLOneBtnPopupTop = RLOneBtnPopupTop;
    this.TVPopupMessage = TVPopupMessage;
    this.TVPopupTitle = TVPopupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebscanPopupFixOneBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebscanPopupFixOneBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent only shapes the layout parameters, and the
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.webscan_popup_fix_one_btn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebscanPopupFixOneBtnLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported below.
    int id;
    // id is set before each lookup, so after a break it names the failing view; for example, if
    // B_Popup_Ok and RL_OneBtnPopup_Body are found but RL_OneBtnPopup_Bottom is not, the exception
    // reports that id and the last three are never searched.
    missingId: {
      id = R.id.B_Popup_Ok;
      // findChildViewById searches rootView's descendants for the id; a view of another class
      // under it throws a ClassCastException instead of breaking out.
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

      // Reached only when all six lookups returned views, passed in the constructor's parameter
      // order.
      return new WebscanPopupFixOneBtnLayoutBinding((LinearLayout) rootView, BPopupOk,
          RLOneBtnPopupBody, RLOneBtnPopupBottom, RLOneBtnPopupTop, TVPopupMessage, TVPopupTitle);
    }
    // getResourceName gives the id's package:type/entry name, so the message identifies the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
