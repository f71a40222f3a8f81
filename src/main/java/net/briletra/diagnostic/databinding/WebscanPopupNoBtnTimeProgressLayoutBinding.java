/*
 * Binds the seven views of a popup layout rooted in a RelativeLayout: three LinearLayout sections,
 * TVPopupTitle, TVPopupMessage, TVPopupTime and a ProgressBar. Both inflate overloads delegate to
 * bind, the only place that looks up children. bind walks the ids in a fixed order and either
 * builds the holder with all seven views or throws, naming the first one that is absent.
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

/**
 * Holds only final references, so the set of views is fixed from construction; getRoot returns the
 * same RelativeLayout that bind received.
 */
public final class WebscanPopupNoBtnTimeProgressLayoutBinding implements ViewBinding {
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

  /**
   * Checked between TV_PopupMessage and TV_PopupTitle in bind, so a layout lacking both
   * TV_PopupTime and TV_PopupTitle reports TV_PopupTime.
   */
  @NonNull
  public final TextView TVPopupTime;

  @NonNull
  public final TextView TVPopupTitle;

  @NonNull
  public final ProgressBar progressBar;

  private WebscanPopupNoBtnTimeProgressLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout RLOneBtnPopupBody, @NonNull LinearLayout RLOneBtnPopupBottom,
      @NonNull LinearLayout RLOneBtnPopupTop, @NonNull TextView TVPopupMessage,
      @NonNull TextView TVPopupTime, @NonNull TextView TVPopupTitle,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.RLOneBtnPopupBody = RLOneBtnPopupBody;
    this.RLOneBtnPopupBottom = RLOneBtnPopupBottom;
    this.RLOneBtnPopupTop = RLOneBtnPopupTop;
    this.TVPopupMessage = TVPopupMessage;
    this.TVPopupTime = TVPopupTime;
    this.TVPopupTitle = TVPopupTitle;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebscanPopupNoBtnTimeProgressLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so attachToParent is false and addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebscanPopupNoBtnTimeProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, which keeps the new layout root as the return value;
    // parent, if given, only shapes its layout params until addView below.
    View root = inflater.inflate(R.layout.webscan_popup_no_btn_time_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebscanPopupNoBtnTimeProgressLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so its value at the break is the id that returned null.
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

      id = R.id.TV_PopupTime;
      TextView TVPopupTime = ViewBindings.findChildViewById(rootView, id);
      if (TVPopupTime == null) {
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

      // Reached only when all seven lookups succeed; rootView must be a RelativeLayout for the
      // cast to pass.
      return new WebscanPopupNoBtnTimeProgressLayoutBinding((RelativeLayout) rootView,
          RLOneBtnPopupBody, RLOneBtnPopupBottom, RLOneBtnPopupTop, TVPopupMessage, TVPopupTime,
          TVPopupTitle, progressBar);
    }
    // Maps the failed id back to its entry name, so a missing ProgressBar yields a message ending
    // in id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
