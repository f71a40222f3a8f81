/*
 * Binds a list row whose root is an AlwaysMarqueeTextView. bind does no child lookup: it casts the
 * root and exposes it as label, so label and getRoot() return the same view.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.briletra.diagnostic.R;
import net.briletra.diagnostic.view.AlwaysMarqueeTextView;

public final class ActivityWebscanListviewBinding implements ViewBinding {
  @NonNull
  private final AlwaysMarqueeTextView rootView;

  @NonNull
  public final AlwaysMarqueeTextView label;

  private ActivityWebscanListviewBinding(@NonNull AlwaysMarqueeTextView rootView,
      @NonNull AlwaysMarqueeTextView label) {
    // rootView and label always receive the same object from bind.
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public AlwaysMarqueeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanListviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent here, so the row's layout parameters are not generated for any list container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_webscan_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanListviewBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds; without it bind would return a binding whose views are
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException; no resource name is reported.
    AlwaysMarqueeTextView label = (AlwaysMarqueeTextView) rootView;

    return new ActivityWebscanListviewBinding((AlwaysMarqueeTextView) rootView, label);
  }
}
