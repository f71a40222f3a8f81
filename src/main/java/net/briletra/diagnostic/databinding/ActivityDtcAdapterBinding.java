/*
 * Gives typed access to the activity_dtc_adapter layout: a TableLayout root with an image column
 * and two text columns. inflate builds the tree and passes it to bind. bind looks up imageColumn,
 * txtFirstColumn and txtSecondColumn in that order. It throws a NullPointerException naming the
 * first one absent, and the root must be a TableLayout.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class ActivityDtcAdapterBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final ImageView imageColumn;

  @NonNull
  public final TextView txtFirstColumn;

  @NonNull
  public final TextView txtSecondColumn;

  /**
   * Private; only bind creates instances, after all three views are found.
   */
  private ActivityDtcAdapterBinding(@NonNull TableLayout rootView,
      @NonNull ImageView imageColumn, @NonNull TextView txtFirstColumn,
      @NonNull TextView txtSecondColumn) {
    this.rootView = rootView;
    this.imageColumn = imageColumn;
    this.txtFirstColumn = txtFirstColumn;
    this.txtSecondColumn = txtSecondColumn;
  }

  /**
   * Returns the TableLayout that was passed to bind.
   */
  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDtcAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDtcAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dtc_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDtcAdapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it on the missing view. For example, a
    // missing txtFirstColumn stops the checks before txtSecondColumn is searched.
    missingId: {
      id = R.id.imageColumn;
      ImageView imageColumn = ViewBindings.findChildViewById(rootView, id);
      if (imageColumn == null) {
        break missingId;
      }

      id = R.id.txtFirstColumn;
      TextView txtFirstColumn = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstColumn == null) {
        break missingId;
      }

      id = R.id.txtSecondColumn;
      TextView txtSecondColumn = ViewBindings.findChildViewById(rootView, id);
      if (txtSecondColumn == null) {
        break missingId;
      }

      return new ActivityDtcAdapterBinding((TableLayout) rootView, imageColumn, txtFirstColumn,
          txtSecondColumn);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
