/*
 * Gives typed access to the activity_cd layout, a LinearLayout root holding the ListView listCd.
 * inflate builds the tree and passes it to bind. bind finds listCd beneath the root or throws a
 * NullPointerException naming its id. The root must be a LinearLayout for the cast to succeed.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class ActivityCdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listCd;

  /**
   * Private; only bind creates instances, and only after the list is found.
   */
  private ActivityCdBinding(@NonNull LinearLayout rootView, @NonNull ListView listCd) {
    this.rootView = rootView;
    this.listCd = listCd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.listCd;
      ListView listCd = ViewBindings.findChildViewById(rootView, id);
      if (listCd == null) {
        break missingId;
      }

      return new ActivityCdBinding((LinearLayout) rootView, listCd);
    }
    // Reached only when listCd was not found; the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
