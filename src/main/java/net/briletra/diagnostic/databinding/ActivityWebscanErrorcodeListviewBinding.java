/*
 * Inflates R.layout.activity_webscan_errorcode_listview, whose root is itself a TextView, and
 * exposes that view both as the root and as label. No descendant lookup happens, so bind only
 * checks for null and casts.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.briletra.diagnostic.R;

public final class ActivityWebscanErrorcodeListviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView label;

  private ActivityWebscanErrorcodeListviewBinding(@NonNull TextView rootView,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanErrorcodeListviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanErrorcodeListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_webscan_errorcode_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanErrorcodeListviewBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java. Without this check a null root would reach the constructor
    // and be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // label and rootView are the same TextView. A root of any other class throws
    // ClassCastException here.
    TextView label = (TextView) rootView;

    return new ActivityWebscanErrorcodeListviewBinding((TextView) rootView, label);
  }
}
