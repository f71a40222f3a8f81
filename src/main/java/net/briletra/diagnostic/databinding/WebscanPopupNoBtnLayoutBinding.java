/*
 * Holds direct references to the views of a popup layout whose root is a LinearLayout: three
 * LinearLayout sections and the TextViews TVPopupTitle and TVPopupMessage. Both inflate overloads
 * end in bind, which looks up every required child before the private constructor runs, so an
 * instance exists only when all five views were found.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class WebscanPopupNoBtnLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  private WebscanPopupNoBtnLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout RLOneBtnPopupBody, @NonNull LinearLayout RLOneBtnPopupBottom,
      @NonNull LinearLayout RLOneBtnPopupTop, @NonNull TextView TVPopupMessage,
      @NonNull TextView TVPopupTitle) {
    this.rootView = rootView;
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
  public static WebscanPopupNoBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the new root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebscanPopupNoBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflating with true would return the parent rather than the
    // new root that bind needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.webscan_popup_no_btn_layout, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebscanPopupNoBtnLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Lookups run in a fixed order and the first null ends the block; if TV_PopupMessage and
    // TV_PopupTitle are both absent, only TV_PopupMessage is reported.
    missingId: {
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

      // Throws ClassCastException if rootView is not a LinearLayout, even when every child was
      // found.
      return new WebscanPopupNoBtnLayoutBinding((LinearLayout) rootView, RLOneBtnPopupBody,
          RLOneBtnPopupBottom, RLOneBtnPopupTop, TVPopupMessage, TVPopupTitle);
    }
    // Reached only by a break; the name from getResourceName, ending in id/RL_OneBtnPopup_Body
    // when that lookup failed, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
