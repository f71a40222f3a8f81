/*
 * Binds the views of a popup layout rooted in a RelativeLayout: three LinearLayout sections,
 * TVPopupTitle, TVPopupMessage and a ProgressBar. Callers either inflate through one of the
 * inflate overloads or hand an existing tree to bind. Both paths end in bind, which checks all six
 * children before building the immutable holder, so every field is non-null once an instance
 * exists.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class WebscanPopupNoBtnProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
   * Looked up last in bind, so it is reported missing only when the five views before it were all
   * found.
   */
  @NonNull
  public final ProgressBar progressBar;

  private WebscanPopupNoBtnProgressLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout RLOneBtnPopupBody, @NonNull LinearLayout RLOneBtnPopupBottom,
      @NonNull LinearLayout RLOneBtnPopupTop, @NonNull TextView TVPopupMessage,
      @NonNull TextView TVPopupTitle, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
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
  public static WebscanPopupNoBtnProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebscanPopupNoBtnProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout's own root, which bind casts to
    // RelativeLayout; passing true would return parent instead.
    View root = inflater.inflate(R.layout.webscan_popup_no_btn_progress_layout, parent, false);
    // A null parent with attachToParent true fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebscanPopupNoBtnProgressLayoutBinding bind(@NonNull View rootView) {
    // Carries the id of the current lookup out of the labelled block for the error message.
    int id;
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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // All six children were found; the root must itself be a RelativeLayout or this cast throws
      // ClassCastException.
      return new WebscanPopupNoBtnProgressLayoutBinding((RelativeLayout) rootView,
          RLOneBtnPopupBody, RLOneBtnPopupBottom, RLOneBtnPopupTop, TVPopupMessage, TVPopupTitle,
          progressBar);
    }
    // Resolves the failed id to its resource name and throws NullPointerException with it. For
    // example, when only the ProgressBar is absent, the name ends in id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
