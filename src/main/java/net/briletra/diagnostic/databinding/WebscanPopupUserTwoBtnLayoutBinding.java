/*
 * Gives typed access to the views of webscan_popup_user_two_btn_layout, a popup with two buttons,
 * a title image, several text views and one editable field. A tree built by either inflate
 * overload, or supplied by the caller, goes through bind. bind resolves twelve required children
 * in a fixed order and fails fast on the first one that is missing. The resulting instance holds
 * final references to the root and every child. Those references are fixed for its lifetime, so
 * rebinding means calling bind again on a fresh tree.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class WebscanPopupUserTwoBtnLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button BPopupCancel;

  @NonNull
  public final Button BPopupOk;

  @NonNull
  public final ImageView IVPopupTitle;

  @NonNull
  public final LinearLayout RLTwoBtnPopupBody;

  @NonNull
  public final LinearLayout RLTwoBtnPopupBottom;

  @NonNull
  public final LinearLayout RLTwoBtnPopupTop;

  @NonNull
  public final TextView TVPopupMessage1;

  @NonNull
  public final EditText TVPopupMessage2;

  @NonNull
  public final TextView TVPopupText;

  @NonNull
  public final TextView TVPopupTitle;

  @NonNull
  public final TextView TVPopupTitle1;

  @NonNull
  public final TextView TVPopupTitle2;

  /**
   * Private so that the only way to get an instance is through bind, after every child has been
   * found.
   */
  private WebscanPopupUserTwoBtnLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button BPopupCancel, @NonNull Button BPopupOk, @NonNull ImageView IVPopupTitle,
      @NonNull LinearLayout RLTwoBtnPopupBody, @NonNull LinearLayout RLTwoBtnPopupBottom,
      @NonNull LinearLayout RLTwoBtnPopupTop, @NonNull TextView TVPopupMessage1,
      @NonNull EditText TVPopupMessage2, @NonNull TextView TVPopupText,
      @NonNull TextView TVPopupTitle, @NonNull TextView TVPopupTitle1,
      @NonNull TextView TVPopupTitle2) {
    this.rootView = rootView;
    this.BPopupCancel = BPopupCancel;
    this.BPopupOk = BPopupOk;
    this.IVPopupTitle = IVPopupTitle;
    this.RLTwoBtnPopupBody = RLTwoBtnPopupBody;
    this.RLTwoBtnPopupBottom = RLTwoBtnPopupBottom;
    this.RLTwoBtnPopupTop = RLTwoBtnPopupTop;
    this.TVPopupMessage1 = TVPopupMessage1;
    this.TVPopupMessage2 = TVPopupMessage2;
    this.TVPopupText = TVPopupText;
    this.TVPopupTitle = TVPopupTitle;
    this.TVPopupTitle1 = TVPopupTitle1;
    this.TVPopupTitle2 = TVPopupTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebscanPopupUserTwoBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent. The root therefore gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebscanPopupUserTwoBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. Attaching, if requested, happens through addView
    // below so that the returned binding wraps the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.webscan_popup_user_two_btn_layout, parent, false);
    // The caller must supply a non-null parent whenever attachToParent is true; otherwise addView
    // is invoked on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebscanPopupUserTwoBtnLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. A null result breaks to the code after
    // this block, which reports that id. The order of the twelve lookups below therefore decides
    // which name appears when several views are absent.
    missingId: {
      id = R.id.B_Popup_Cancel;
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
      LinearLayout RLTwoBtnPopupBody = ViewBindings.findChildViewById(rootView, id);
      if (RLTwoBtnPopupBody == null) {
        break missingId;
      }

      id = R.id.RL_TwoBtnPopup_Bottom;
      LinearLayout RLTwoBtnPopupBottom = ViewBindings.findChildViewById(rootView, id);
      if (RLTwoBtnPopupBottom == null) {
        break missingId;
      }

      id = R.id.RL_TwoBtnPopup_Top;
      LinearLayout RLTwoBtnPopupTop = ViewBindings.findChildViewById(rootView, id);
      if (RLTwoBtnPopupTop == null) {
        break missingId;
      }

      id = R.id.TV_PopupMessage1;
      TextView TVPopupMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (TVPopupMessage1 == null) {
        break missingId;
      }

      // The field named TVPopupMessage2 is an EditText, so this lookup expects an editable view. A
      // view of another type under this id makes the assignment throw ClassCastException rather
      // than return null.
      id = R.id.TV_PopupMessage2;
      EditText TVPopupMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (TVPopupMessage2 == null) {
        break missingId;
      }

      id = R.id.TV_PopupText;
      TextView TVPopupText = ViewBindings.findChildViewById(rootView, id);
      if (TVPopupText == null) {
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

      // Reached only after all twelve children were found. The root must itself be a LinearLayout,
      // or the cast throws.
      return new WebscanPopupUserTwoBtnLayoutBinding((LinearLayout) rootView, BPopupCancel,
          BPopupOk, IVPopupTitle, RLTwoBtnPopupBody, RLTwoBtnPopupBottom, RLTwoBtnPopupTop,
          TVPopupMessage1, TVPopupMessage2, TVPopupText, TVPopupTitle, TVPopupTitle1,
          TVPopupTitle2);
    }
    // Maps the failing id to its resource name, for example a name ending in TV_PopupTitle2 when
    // that view is the first missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
