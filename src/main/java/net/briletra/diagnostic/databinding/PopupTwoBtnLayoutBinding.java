/*
 * Inflates or wraps the two-button popup layout and exposes its views as final fields, so callers
 * skip repeated id lookups. Callers either call inflate, which inflates
 * R.layout.popup_two_btn_layout and passes the new root to bind, or call bind on a view tree they
 * already hold. bind looks up eight child views by id in a fixed order and throws at the first one
 * it cannot find. Otherwise it hands them all to the private constructor, so every field of a
 * returned binding is non-null.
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

public final class PopupTwoBtnLayoutBinding implements ViewBinding {
  /**
   * The top view of the tree, kept private and returned by getRoot; bind casts the view it
   * receives to RelativeLayout, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button BPopupCancel;

  @NonNull
  public final Button BPopupOk;

  @NonNull
  public final ImageView IVPopupTitle;

  @NonNull
  public final RelativeLayout RLTwoBtnPopupBody;

  @NonNull
  public final RelativeLayout RLTwoBtnPopupBottom;

  @NonNull
  public final RelativeLayout RLTwoBtnPopupTop;

  @NonNull
  public final TextView TVPopupMessage;

  @NonNull
  public final TextView TVPopupTitle;

  /**
   * Private, so instances only come from bind, which has already checked each argument against
   * null.
   */
  private PopupTwoBtnLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button BPopupCancel,
      @NonNull Button BPopupOk, @NonNull ImageView IVPopupTitle,
      @NonNull RelativeLayout RLTwoBtnPopupBody, @NonNull RelativeLayout RLTwoBtnPopupBottom,
      @NonNull RelativeLayout RLTwoBtnPopupTop, @NonNull TextView TVPopupMessage,
      @NonNull TextView TVPopupTitle) {
    this.rootView = rootView;
    this.BPopupCancel = BPopupCancel;
    this.BPopupOk = BPopupOk;
    this.IVPopupTitle = IVPopupTitle;
    this.RLTwoBtnPopupBody = RLTwoBtnPopupBody;
    this.RLTwoBtnPopupBottom = RLTwoBtnPopupBottom;
    this.RLTwoBtnPopupTop = RLTwoBtnPopupTop;
    this.TVPopupMessage = TVPopupMessage;
    this.TVPopupTitle = TVPopupTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTwoBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without layout parameters from any container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTwoBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only supplies layout parameters, and
    // attaching is done by the next step, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_two_btn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTwoBtnLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported below.
    int id;
    // id always holds the lookup in progress, so after a break it names the view that failed: if
    // B_Popup_Cancel is found but B_Popup_Ok is not, id is still R.id.B_Popup_Ok when the block
    // exits.
    missingId: {
      id = R.id.B_Popup_Cancel;
      // findChildViewById searches rootView's descendants for the id; the result is assigned as a
      // Button, so a view of another type under that id fails with a ClassCastException rather
      // than returning null.
      Button BPopupCancel = ViewBindings.findChildViewById(rootView, id);
      if (BPopupCancel == null) {
        break missingId;
      }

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

      id = R.id.RL_TwoBtnPopup_Body;
      RelativeLayout RLTwoBtnPopupBody = ViewBindings.findChildViewById(rootView, id);
      if (RLTwoBtnPopupBody == null) {
        break missingId;
      }

      id = R.id.RL_TwoBtnPopup_Bottom;
      RelativeLayout RLTwoBtnPopupBottom = ViewBindings.findChildViewById(rootView, id);
      if (RLTwoBtnPopupBottom == null) {
        break missingId;
      }

      id = R.id.RL_TwoBtnPopup_Top;
      RelativeLayout RLTwoBtnPopupTop = ViewBindings.findChildViewById(rootView, id);
      if (RLTwoBtnPopupTop == null) {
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

      // Reached only when all eight lookups succeeded, in the same order as the constructor's
      // parameters.
      return new PopupTwoBtnLayoutBinding((RelativeLayout) rootView, BPopupCancel, BPopupOk,
          IVPopupTitle, RLTwoBtnPopupBody, RLTwoBtnPopupBottom, RLTwoBtnPopupTop,
          TVPopupMessage, TVPopupTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
