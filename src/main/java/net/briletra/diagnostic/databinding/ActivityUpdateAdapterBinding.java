/*
 * Binds the check box and three text views of the activity_update_adapter layout, rooted at a
 * TableLayout, to typed fields. inflate builds the view tree and passes its root to bind; bind
 * resolves checkMenufacture first, then the three text views, and calls the private constructor
 * only after all four are found, so no instance has a null field. A missing view stops the lookups
 * at that point and raises a NullPointerException naming its resource.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class ActivityUpdateAdapterBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  /**
   * Typed as CheckBox, so the view under this id in the layout must be a CheckBox for the
   * assignment in bind to succeed without a ClassCastException.
   */
  @NonNull
  public final CheckBox checkMenufacture;

  @NonNull
  public final TextView txtMenufacture;

  @NonNull
  public final TextView txtReleaseDate;

  @NonNull
  public final TextView txtVersion;

  private ActivityUpdateAdapterBinding(@NonNull TableLayout rootView,
      @NonNull CheckBox checkMenufacture, @NonNull TextView txtMenufacture,
      @NonNull TextView txtReleaseDate, @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.checkMenufacture = checkMenufacture;
    this.txtMenufacture = txtMenufacture;
    this.txtReleaseDate = txtReleaseDate;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update_adapter, parent, false);
    // Setting attachToParent to true requires a non-null parent; the view is added after inflation
    // so that inflating still returns the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkMenufacture;
      CheckBox checkMenufacture = ViewBindings.findChildViewById(rootView, id);
      if (checkMenufacture == null) {
        break missingId;
      }

      id = R.id.txtMenufacture;
      TextView txtMenufacture = ViewBindings.findChildViewById(rootView, id);
      if (txtMenufacture == null) {
        break missingId;
      }

      id = R.id.txtReleaseDate;
      TextView txtReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (txtReleaseDate == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      return new ActivityUpdateAdapterBinding((TableLayout) rootView, checkMenufacture,
          txtMenufacture, txtReleaseDate, txtVersion);
    }
    // Reached only by a break, so id is the first of the four ids whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
