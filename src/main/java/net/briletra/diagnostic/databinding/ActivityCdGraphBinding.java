/*
 * Wraps the activity_cd_graph layout, whose only bound view is its RelativeLayout root; inflate
 * builds the tree and passes it to bind.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.briletra.diagnostic.R;

public final class ActivityCdGraphBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityCdGraphBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCdGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCdGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_cd_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to look up, bind only checks the root for null and casts it, so a root of
   * another type throws ClassCastException.
   */
  @NonNull
  public static ActivityCdGraphBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityCdGraphBinding((RelativeLayout) rootView);
  }
}
