/*
 * Binds the seven views of a popup layout rooted in a LinearLayout: the Button BPopupOk, three
 * LinearLayout sections, and the TextViews TVCountDownTimer, TVPopupMessage and TVPopupTitle. The
 * sections are found under the RL_OneBtnFotaPopup ids, so a layout that carries only
 * RL_OneBtnPopup ids fails to bind. bind resolves each id in turn and throws on the first absent
 * one, and both inflate overloads end in bind.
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

public final class WebscanPopupOneBtnFotaLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button BPopupOk;

  @NonNull
  public final LinearLayout RLOneBtnFotaPopupBody;

  @NonNull
  public final LinearLayout RLOneBtnFotaPopupBottom;

  @NonNull
  public final LinearLayout RLOneBtnFotaPopupTop;

  @NonNull
  public final TextView TVCountDownTimer;

  @NonNull
  public final TextView TVPopupMessage;

  @NonNull
  public final TextView TVPopupTitle;

  private WebscanPopupOneBtnFotaLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button BPopupOk, @NonNull LinearLayout RLOneBtnFotaPopupBody,
      @NonNull LinearLayout RLOneBtnFotaPopupBottom, @NonNull LinearLayout RLOneBtnFotaPopupTop,
      @NonNull TextView TVCountDownTimer, @NonNull TextView TVPopupMessage,
      @NonNull TextView TVPopupTitle) {
    this.rootView = rootView;
    this.BPopupOk = BPopupOk;
    this.RLOneBtnFotaPopupBody = RLOneBtnFotaPopupBody;
    this.RLOneBtnFotaPopupBottom = RLOneBtnFotaPopupBottom;
    this.RLOneBtnFotaPopupTop = RLOneBtnFotaPopupTop;
    this.TVCountDownTimer = TVCountDownTimer;
    this.TVPopupMessage = TVPopupMessage;
    this.TVPopupTitle = TVPopupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebscanPopupOneBtnFotaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; if the root must be attached, the caller does it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebscanPopupOneBtnFotaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated layout root because attachToRoot is false; with true the inflater would
    // hand back parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.webscan_popup_one_btn_fota_layout, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebscanPopupOneBtnFotaLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the failure path can name it.
    int id;
    missingId: {
      // BPopupOk is checked first, so a layout missing the button reports B_Popup_Ok even if other
      // ids are also absent.
      id = R.id.B_Popup_Ok;
      Button BPopupOk = ViewBindings.findChildViewById(rootView, id);
      if (BPopupOk == null) {
        break missingId;
      }

      id = R.id.RL_OneBtnFotaPopup_Body;
      LinearLayout RLOneBtnFotaPopupBody = ViewBindings.findChildViewById(rootView, id);
      if (RLOneBtnFotaPopupBody == null) {
        break missingId;
      }

      id = R.id.RL_OneBtnFotaPopup_Bottom;
      LinearLayout RLOneBtnFotaPopupBottom = ViewBindings.findChildViewById(rootView, id);
      if (RLOneBtnFotaPopupBottom == null) {
        break missingId;
      }

      id = R.id.RL_OneBtnFotaPopup_Top;
      LinearLayout RLOneBtnFotaPopupTop = ViewBindings.findChildViewById(rootView, id);
      if (RLOneBtnFotaPopupTop == null) {
        break missingId;
      }

      id = R.id.TV_CountDownTimer;
      TextView TVCountDownTimer = ViewBindings.findChildViewById(rootView, id);
      if (TVCountDownTimer == null) {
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

      // Every lookup succeeded; casting rootView throws ClassCastException when the root is not a
      // LinearLayout.
      return new WebscanPopupOneBtnFotaLayoutBinding((LinearLayout) rootView, BPopupOk,
          RLOneBtnFotaPopupBody, RLOneBtnFotaPopupBottom, RLOneBtnFotaPopupTop, TVCountDownTimer,
          TVPopupMessage, TVPopupTitle);
    }
    // Reached only by a break. For example, if TV_CountDownTimer alone is absent, id still holds
    // that id and the message ends in id/TV_CountDownTimer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
