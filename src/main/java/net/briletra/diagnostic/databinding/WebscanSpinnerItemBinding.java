/*
 * Wraps webscan_spinner_item, a layout consisting of a single TextView. inflate creates it and
 * bind casts the root. getRoot and tvSpitem both return that one TextView, so changing either one
 * changes the other.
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

public final class WebscanSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSpitem;

  private WebscanSpinnerItemBinding(@NonNull TextView rootView, @NonNull TextView tvSpitem) {
    this.rootView = rootView;
    this.tvSpitem = tvSpitem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WebscanSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebscanSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.webscan_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebscanSpinnerItemBinding bind(@NonNull View rootView) {
    // Rejects a null root up front with a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvSpitem and rootView refer to the same object, since the layout has no children to search.
    // A root of any non-TextView type throws ClassCastException here.
    TextView tvSpitem = (TextView) rootView;

    return new WebscanSpinnerItemBinding((TextView) rootView, tvSpitem);
  }
}
