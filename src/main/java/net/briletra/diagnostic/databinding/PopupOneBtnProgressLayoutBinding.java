/*
 * Gives typed access to the OK button, title image, top, body and bottom containers, title and
 * message texts, and progress bar of an inflated one-button popup. inflate builds the tree from
 * its layout resource and sends the root to bind, which resolves eight child ids in a fixed order.
 * When all eight are found, the result is a binding that holds each view in a final field.
 * Otherwise the first id with no matching view ends the lookups and is named in a
 * NullPointerException, so a layout missing any of them cannot be bound.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class PopupOneBtnProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button BPopupOk;

  @NonNull
  public final ImageView IVPopupTitle;

  @NonNull
  public final RelativeLayout RLOneBtnPopupBody;

  @NonNull
  public final RelativeLayout RLOneBtnPopupBottom;

  @NonNull
  public final RelativeLayout RLOneBtnPopupTop;

  @NonNull
  public final TextView TVPopupMessage;

  @NonNull
  public final TextView TVPopupTitle;

  @NonNull
  public final ProgressBar progressBar;

  private PopupOneBtnProgressLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button BPopupOk, @NonNull ImageView IVPopupTitle,
      @NonNull RelativeLayout RLOneBtnPopupBody, @NonNull RelativeLayout RLOneBtnPopupBottom,
      @NonNull RelativeLayout RLOneBtnPopupTop, @NonNull TextView TVPopupMessage,
      @NonNull TextView TVPopupTitle, @NonNull ProgressBar progressBar) {
    // The constructor is private, so instances come only from bind, after every view has been
    // found.
    this.rootView = rootView;
    this.BPopupOk = BPopupOk;
    this.IVPopupTitle = IVPopupTitle;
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
  public static PopupOneBtnProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupOneBtnProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_one_btn_progress_layout, parent, false);
    // Calling with attachToParent true and a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupOneBtnProgressLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // id is updated before each lookup, so at any break it holds the id that failed.
    missingId: {
      id = R.id.B_Popup_Ok;
      Button BPopupOk = ViewBindings.findChildViewById(rootView, id);
      if (BPopupOk == null) {
        break missingId;
      }

      id = R.id.IV_PopupTitle;
      ImageView IVPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (IVPopupTitle == null) {
        break missingId;
      }

      id = R.id.RL_OneBtnPopup_Body;
      RelativeLayout RLOneBtnPopupBody = ViewBindings.findChildViewById(rootView, id);
      if (RLOneBtnPopupBody == null) {
        break missingId;
      }

      id = R.id.RL_OneBtnPopup_Bottom;
      RelativeLayout RLOneBtnPopupBottom = ViewBindings.findChildViewById(rootView, id);
      if (RLOneBtnPopupBottom == null) {
        break missingId;
      }

      id = R.id.RL_OneBtnPopup_Top;
      RelativeLayout RLOneBtnPopupTop = ViewBindings.findChildViewById(rootView, id);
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

      // Checked last, so if the progress bar and the title text are both missing, the title text
      // is reported.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new PopupOneBtnProgressLayoutBinding((RelativeLayout) rootView, BPopupOk, IVPopupTitle,
          RLOneBtnPopupBody, RLOneBtnPopupBottom, RLOneBtnPopupTop, TVPopupMessage, TVPopupTitle,
          progressBar);
    }
    // The resource name is appended to the fixed prefix to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
