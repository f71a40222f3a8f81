/*
 * Gives typed access to the title image, the top, body and bottom containers, the title and
 * message texts, and the progress bar of an inflated popup with no button view. Both inflate
 * overloads funnel into bind, which checks seven child ids in a fixed order and builds the binding
 * only when all are found. The first id that yields no view ends the checks and is reported by
 * resource name in a NullPointerException. A layout edit that drops or renames any of these views
 * therefore fails at bind time rather than later.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class PopupNoBtnProgressLayoutBinding implements ViewBinding {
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

  @NonNull
  public final ProgressBar progressBar;

  private PopupNoBtnProgressLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView IVPopupTitle, @NonNull RelativeLayout RLOneBtnPopupBody,
      @NonNull RelativeLayout RLOneBtnPopupBottom, @NonNull RelativeLayout RLOneBtnPopupTop,
      @NonNull TextView TVPopupMessage, @NonNull TextView TVPopupTitle,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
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
  public static PopupNoBtnProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNoBtnProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_no_btn_progress_layout, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNoBtnProgressLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // break exits this block with id set to the failed lookup, skipping the return.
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

      // Checked last, so a missing progress bar is reported only after the six views above have
      // resolved.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new PopupNoBtnProgressLayoutBinding((RelativeLayout) rootView, IVPopupTitle,
          RLOneBtnPopupBody, RLOneBtnPopupBottom, RLOneBtnPopupTop, TVPopupMessage, TVPopupTitle,
          progressBar);
    }
    // getResourceName gives the package-qualified entry name, which the message appends after the
    // fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
