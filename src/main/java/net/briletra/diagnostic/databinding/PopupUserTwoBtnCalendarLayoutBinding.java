/*
 * Inflates or wraps the calendar variant of the two-button user popup and exposes its eleven views
 * as final fields. inflate loads R.layout.popup_user_two_btn_calendar_layout and passes the root
 * to bind, and bind also accepts a tree inflated elsewhere. bind looks up each view by id in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. Only when all
 * eleven are present does it call the private constructor, so every field of a returned binding is
 * non-null.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class PopupUserTwoBtnCalendarLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to RelativeLayout, so a root of another
   * type throws a ClassCastException.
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

  /**
   * Typed as a Button, so the view under R.id.TV_PopupMessage1 must be a Button for bind to
   * succeed.
   */
  @NonNull
  public final Button TVPopupMessage1;

  /**
   * Typed as an EditText, so the view under R.id.TV_PopupMessage2 must be an EditText for bind to
   * succeed.
   */
  @NonNull
  public final EditText TVPopupMessage2;

  @NonNull
  public final TextView TVPopupTitle;

  @NonNull
  public final TextView TVPopupTitle1;

  @NonNull
  public final TextView TVPopupTitle2;

  /**
   * Private, so instances only come from bind once each view has been found.
   */
  private PopupUserTwoBtnCalendarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button BPopupCancel, @NonNull Button BPopupOk, @NonNull ImageView IVPopupTitle,
      @NonNull RelativeLayout RLTwoBtnPopupBody, @NonNull RelativeLayout RLTwoBtnPopupBottom,
      @NonNull RelativeLayout RLTwoBtnPopupTop, @NonNull Button TVPopupMessage1,
      @NonNull EditText TVPopupMessage2, @NonNull TextView TVPopupTitle,
      @NonNull TextView TVPopupTitle1, @NonNull TextView TVPopupTitle2) {
    this.rootView = rootView;
    this.BPopupCancel = BPopupCancel;
    this.BPopupOk = BPopupOk;
    this.IVPopupTitle = IVPopupTitle;
    this.RLTwoBtnPopupBody = RLTwoBtnPopupBody;
    this.RLTwoBtnPopupBottom = RLTwoBtnPopupBottom;
    this.RLTwoBtnPopupTop = RLTwoBtnPopupTop;
    this.TVPopupMessage1 = TVPopupMessage1;
    this.TVPopupMessage2 = TVPopupMessage2;
    this.TVPopupTitle = TVPopupTitle;
    this.TVPopupTitle1 = TVPopupTitle1;
    this.TVPopupTitle2 = TVPopupTitle2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUserTwoBtnCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUserTwoBtnCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only supplies layout parameters, and the
    // addView below attaches when asked, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_user_two_btn_calendar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUserTwoBtnCalendarLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported below.
    int id;
    // id is updated before each lookup, so after a break it names the view that failed; for
    // example, if the six layout and image views are found but TV_PopupMessage1 is not, the
    // exception reports R.id.TV_PopupMessage1 and the last four ids are never searched.
    missingId: {
      id = R.id.B_Popup_Cancel;
      // findChildViewById searches rootView's descendants; the typed assignment means a view of a
      // different class under this id throws a ClassCastException instead of breaking out.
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

      id = R.id.TV_PopupMessage1;
      // This id is assigned as a Button, unlike the TextView lookups around it, so the layout must
      // put a Button under it.
      Button TVPopupMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (TVPopupMessage1 == null) {
        break missingId;
      }

      id = R.id.TV_PopupMessage2;
      EditText TVPopupMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (TVPopupMessage2 == null) {
        break missingId;
      }

      id = R.id.TV_PopupTitle;
      TextView TVPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (TVPopupTitle == null) {
        break missingId;
      }

      id = R.id.TV_PopupTitle1;
      TextView TVPopupTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (TVPopupTitle1 == null) {
        break missingId;
      }

      id = R.id.TV_PopupTitle2;
      TextView TVPopupTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (TVPopupTitle2 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the arguments follow the constructor's
      // parameter order.
      return new PopupUserTwoBtnCalendarLayoutBinding((RelativeLayout) rootView, BPopupCancel,
          BPopupOk, IVPopupTitle, RLTwoBtnPopupBody, RLTwoBtnPopupBottom, RLTwoBtnPopupTop,
          TVPopupMessage1, TVPopupMessage2, TVPopupTitle, TVPopupTitle1, TVPopupTitle2);
    }
    // getResourceName gives the package:type/entry form of the id, so the message names the view
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
