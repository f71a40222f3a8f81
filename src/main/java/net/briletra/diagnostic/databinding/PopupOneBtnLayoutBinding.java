/*
 * Gives typed access to the OK button, title image, top, body and bottom containers, and title and
 * message texts of an inflated one-button popup. inflate creates the views from the layout
 * resource, optionally adds the root to a parent, and passes it to bind. bind looks up the seven
 * children one after another. It either stores them all through the private constructor or throws
 * a NullPointerException naming the first id not found.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class PopupOneBtnLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields are public and final, so callers read views directly and the references are fixed once
   * bind returns.
   */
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

  private PopupOneBtnLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button BPopupOk,
      @NonNull ImageView IVPopupTitle, @NonNull RelativeLayout RLOneBtnPopupBody,
      @NonNull RelativeLayout RLOneBtnPopupBottom, @NonNull RelativeLayout RLOneBtnPopupTop,
      @NonNull TextView TVPopupMessage, @NonNull TextView TVPopupTitle) {
    this.rootView = rootView;
    this.BPopupOk = BPopupOk;
    this.IVPopupTitle = IVPopupTitle;
    this.RLOneBtnPopupBody = RLOneBtnPopupBody;
    this.RLOneBtnPopupBottom = RLOneBtnPopupBottom;
    this.RLOneBtnPopupTop = RLOneBtnPopupTop;
    this.TVPopupMessage = TVPopupMessage;
    this.TVPopupTitle = TVPopupTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root view that was given to bind, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static PopupOneBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupOneBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false defers attachment, so addView below is the only point in
    // this method where the root joins the parent.
    View root = inflater.inflate(R.layout.popup_one_btn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupOneBtnLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    missingId: {
      // The OK button is checked first, so if the layout lacks every view the error names
      // B_Popup_Ok.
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

      // The cast requires a RelativeLayout root; anything else throws ClassCastException.
      return new PopupOneBtnLayoutBinding((RelativeLayout) rootView, BPopupOk, IVPopupTitle,
          RLOneBtnPopupBody, RLOneBtnPopupBottom, RLOneBtnPopupTop, TVPopupMessage, TVPopupTitle);
    }
    // Resolves the numeric id to its resource name, for example the title text's name if only that
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
