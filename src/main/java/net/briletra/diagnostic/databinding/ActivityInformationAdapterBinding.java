/*
 * Wraps one inflated table-row layout and holds typed references to its two text views, so callers
 * need no id lookups. Both inflate overloads end in bind, and bind can also be called on an
 * existing view. bind fails fast if either view is absent.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class ActivityInformationAdapterBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtValue;

  private ActivityInformationAdapterBinding(@NonNull TableLayout rootView,
      @NonNull TextView txtName, @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.txtName = txtName;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInformationAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInformationAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind needs; attaching afterwards by hand keeps that. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_information_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInformationAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtValue;
      TextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      return new ActivityInformationAdapterBinding((TableLayout) rootView, txtName, txtValue);
    }
    // If txtName is found but txtValue is not, id still holds txtValue's id and the message ends
    // in id/txtValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
