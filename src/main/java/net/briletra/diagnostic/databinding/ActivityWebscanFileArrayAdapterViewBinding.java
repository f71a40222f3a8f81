/*
 * Inflates R.layout.activity_webscan_file_array_adapter_view, or wraps a view already inflated,
 * and resolves three TextViews and an ImageView by id under a RelativeLayout root. bind does all
 * the lookups in a fixed order inside a labeled block. Only when every lookup succeeds does it
 * cast the root and call the private constructor.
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

public final class ActivityWebscanFileArrayAdapterViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names follow the ids exactly, including their capital first letters. Only fd_Icon1 is
   * renamed, to fdIcon1.
   */
  @NonNull
  public final TextView TextView01;

  @NonNull
  public final TextView TextView02;

  @NonNull
  public final TextView TextViewDate;

  @NonNull
  public final ImageView fdIcon1;

  private ActivityWebscanFileArrayAdapterViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView TextView01, @NonNull TextView TextView02, @NonNull TextView TextViewDate,
      @NonNull ImageView fdIcon1) {
    this.rootView = rootView;
    this.TextView01 = TextView01;
    this.TextView02 = TextView02;
    this.TextViewDate = TextViewDate;
    this.fdIcon1 = fdIcon1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanFileArrayAdapterViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanFileArrayAdapterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflated view itself is returned. With attachToParent
    // true the parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_webscan_file_array_adapter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanFileArrayAdapterViewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first missing view. The
    // checks run in the order TextView01, TextView02, TextViewDate, fd_Icon1.
    missingId: {
      id = R.id.TextView01;
      TextView TextView01 = ViewBindings.findChildViewById(rootView, id);
      if (TextView01 == null) {
        break missingId;
      }

      id = R.id.TextView02;
      TextView TextView02 = ViewBindings.findChildViewById(rootView, id);
      if (TextView02 == null) {
        break missingId;
      }

      id = R.id.TextViewDate;
      TextView TextViewDate = ViewBindings.findChildViewById(rootView, id);
      if (TextViewDate == null) {
        break missingId;
      }

      id = R.id.fd_Icon1;
      ImageView fdIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (fdIcon1 == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so missing children are reported before a root of the
      // wrong class can throw ClassCastException.
      return new ActivityWebscanFileArrayAdapterViewBinding((RelativeLayout) rootView, TextView01,
          TextView02, TextViewDate, fdIcon1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
