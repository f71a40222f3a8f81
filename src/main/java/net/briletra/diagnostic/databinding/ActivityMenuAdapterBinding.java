/*
 * Holds a LinearLayout row with one text view, created by either inflate overload or by bind on an
 * existing view. bind throws a NullPointerException naming the id when the text view is not found,
 * so the field is set on every returned instance.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class ActivityMenuAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtFirstColumn;

  private ActivityMenuAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtFirstColumn) {
    this.rootView = rootView;
    this.txtFirstColumn = txtFirstColumn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The row is attached only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_menu_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.txtFirstColumn;
      TextView txtFirstColumn = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstColumn == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout, even though the child was
      // found.
      return new ActivityMenuAdapterBinding((LinearLayout) rootView, txtFirstColumn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
