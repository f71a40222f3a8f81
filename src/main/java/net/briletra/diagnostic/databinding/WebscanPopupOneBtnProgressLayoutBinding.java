/*
 * Binds the seven views of a popup layout rooted in a RelativeLayout: the Button BPopupOk, three
 * LinearLayout sections under the RL_OneBtnPopup ids, TVPopupTitle, TVPopupMessage and a
 * ProgressBar. inflate loads R.layout.webscan_popup_one_btn_progress_layout and passes the new
 * root to bind. bind can also wrap a tree inflated elsewhere, as long as that tree carries all
 * seven ids and has a RelativeLayout root.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class WebscanPopupOneBtnProgressLayoutBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout; getRoot returns it with that narrower type.
   */
  @NonNull
  private final RelativeLayout rootView;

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
  public final ProgressBar progressBar;

  private WebscanPopupOneBtnProgressLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button BPopupOk, @NonNull LinearLayout RLOneBtnPopupBody,
      @NonNull LinearLayout RLOneBtnPopupBottom, @NonNull LinearLayout RLOneBtnPopupTop,
      @NonNull TextView TVPopupMessage, @NonNull TextView TVPopupTitle,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.BPopupOk = BPopupOk;
    this.RLOneBtnPopupBody = RLOneBtnPopupBody;
    this.RLOneBtnPopupBottom = RLOneBtnPopupBottom;
    this.RLOneBtnPopupTop = RLOneBtnPopupTop;
    this.TVPopupMessage = TVPopupMessage;
    this.TVPopupTitle = TVPopupTitle;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebscanPopupOneBtnProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is not attached and addView is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebscanPopupOneBtnProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value is the new root rather than parent; attaching,
    // when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.webscan_popup_one_btn_progress_layout, parent, false);
    // With attachToParent true, parent cannot be null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebscanPopupOneBtnProgressLayoutBinding bind(@NonNull View rootView) {
    // Remembers which id is being looked up so the failure path can report it.
    int id;
    missingId: {
      // The button is looked up first and the ProgressBar last; the first null result ends the
      // search, so at most one missing id is reported per call.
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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all seven views exist; the cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new WebscanPopupOneBtnProgressLayoutBinding((RelativeLayout) rootView, BPopupOk,
          RLOneBtnPopupBody, RLOneBtnPopupBottom, RLOneBtnPopupTop, TVPopupMessage, TVPopupTitle,
          progressBar);
    }
    // For example, when TV_PopupMessage alone is absent, id still holds R.id.TV_PopupMessage and
    // the message ends in id/TV_PopupMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
