/*
 * Gives typed access to the cancel button, image, inner relative layout and message text of an
 * inflated check popup. inflate builds the view tree from the layout resource and optionally
 * attaches it. bind then resolves the four children in a fixed order and stops at the first absent
 * one. Failure surfaces as a NullPointerException carrying that view's resource name, so callers
 * get either a complete binding or none.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class PopupCheckLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public final fields are set once in the private constructor, so a binding's view
   * references do not change after bind.
   */
  @NonNull
  public final Button BPopupCancel;

  @NonNull
  public final ImageView IVPopupCarCheck;

  @NonNull
  public final RelativeLayout RLPopupLayout;

  @NonNull
  public final TextView TVPopupMessage;

  private PopupCheckLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button BPopupCancel,
      @NonNull ImageView IVPopupCarCheck, @NonNull RelativeLayout RLPopupLayout,
      @NonNull TextView TVPopupMessage) {
    this.rootView = rootView;
    this.BPopupCancel = BPopupCancel;
    this.IVPopupCarCheck = IVPopupCarCheck;
    this.RLPopupLayout = RLPopupLayout;
    this.TVPopupMessage = TVPopupMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCheckLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCheckLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so attachment happens once, below, and only when
    // asked.
    View root = inflater.inflate(R.layout.popup_check_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCheckLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    missingId: {
      // Lookups run in field order. If the button and the message are both absent, only the
      // button's id is reported.
      id = R.id.B_Popup_Cancel;
      Button BPopupCancel = ViewBindings.findChildViewById(rootView, id);
      if (BPopupCancel == null) {
        break missingId;
      }

      id = R.id.IV_Popup_CarCheck;
      ImageView IVPopupCarCheck = ViewBindings.findChildViewById(rootView, id);
      if (IVPopupCarCheck == null) {
        break missingId;
      }

      id = R.id.RL_Popup_Layout;
      RelativeLayout RLPopupLayout = ViewBindings.findChildViewById(rootView, id);
      if (RLPopupLayout == null) {
        break missingId;
      }

      id = R.id.TV_PopupMessage;
      TextView TVPopupMessage = ViewBindings.findChildViewById(rootView, id);
      if (TVPopupMessage == null) {
        break missingId;
      }

      return new PopupCheckLayoutBinding((LinearLayout) rootView, BPopupCancel, IVPopupCarCheck,
          RLPopupLayout, TVPopupMessage);
    }
    // getResourceName turns the numeric id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
