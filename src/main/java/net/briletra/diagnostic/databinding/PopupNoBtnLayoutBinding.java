/*
 * Gives typed access to the title image, the top, body and bottom containers, and the title and
 * message texts of an inflated popup that has no button view. inflate builds the tree from its
 * layout resource and hands the root to bind, which resolves all six children by id in sequence. A
 * view missing from the layout stops the sequence and raises a NullPointerException naming it.
 * Otherwise the private constructor stores every reference in a final field.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class PopupNoBtnLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  private PopupNoBtnLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView IVPopupTitle,
      @NonNull RelativeLayout RLOneBtnPopupBody, @NonNull RelativeLayout RLOneBtnPopupBottom,
      @NonNull RelativeLayout RLOneBtnPopupTop, @NonNull TextView TVPopupMessage,
      @NonNull TextView TVPopupTitle) {
    this.rootView = rootView;
    this.IVPopupTitle = IVPopupTitle;
    this.RLOneBtnPopupBody = RLOneBtnPopupBody;
    this.RLOneBtnPopupBottom = RLOneBtnPopupBottom;
    this.RLOneBtnPopupTop = RLOneBtnPopupTop;
    this.TVPopupMessage = TVPopupMessage;
    this.TVPopupTitle = TVPopupTitle;
  }

  /**
   * Returns the root as a RelativeLayout, narrowing the View type declared by ViewBinding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupNoBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the caller must add the returned root
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNoBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_no_btn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNoBtnLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, skipping the
    // return.
    missingId: {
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

      // Casting to RelativeLayout throws ClassCastException if the bound root is some other view
      // type.
      return new PopupNoBtnLayoutBinding((RelativeLayout) rootView, IVPopupTitle, RLOneBtnPopupBody,
          RLOneBtnPopupBottom, RLOneBtnPopupTop, TVPopupMessage, TVPopupTitle);
    }
    // id still holds the last value assigned, which is the first missing one. For example, if the
    // top and bottom containers are both absent, the bottom's id is assigned first and is the one
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
