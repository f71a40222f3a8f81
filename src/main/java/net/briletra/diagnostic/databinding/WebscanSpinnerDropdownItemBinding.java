/*
 * Wraps webscan_spinner_dropdown_item, whose root is itself the only view. inflate builds the
 * layout and bind checks for null and casts. The resulting instance exposes the same
 * CheckedTextView through both getRoot and text1.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.briletra.diagnostic.R;

public final class WebscanSpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView text1;

  private WebscanSpinnerDropdownItemBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WebscanSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebscanSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.webscan_spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebscanSpinnerDropdownItemBinding bind(@NonNull View rootView) {
    // Explicit check so that a null argument fails with a message naming the parameter instead of
    // failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made: text1 is the root itself. If the layout root is not a
    // CheckedTextView, this cast throws ClassCastException.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new WebscanSpinnerDropdownItemBinding((CheckedTextView) rootView, text1);
  }
}
