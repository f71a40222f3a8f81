/*
 * Binds the activity_webscan_sf_daelim_vin_write layout, a LinearLayout root, to typed fields for
 * two Buttons, two TextViews and an EditText. Callers get an instance through an inflate overload,
 * which creates the tree and passes it to bind, or by calling bind with a root they already hold.
 * bind finds each child in declaration order and builds the instance once all five are present.
 * The first child it cannot find ends the search and is named in the thrown NullPointerException.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class ActivityWebscanSfDaelimVinWriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final TextView readText;

  @NonNull
  public final TextView sfTitle;

  /**
   * An EditText, unlike the other views here, so it is the one field whose text the user can type
   * into.
   */
  @NonNull
  public final EditText vinNo;

  private ActivityWebscanSfDaelimVinWriteBinding(@NonNull LinearLayout rootView,
      @NonNull Button btn1, @NonNull Button btn2, @NonNull TextView readText,
      @NonNull TextView sfTitle, @NonNull EditText vinNo) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.readText = readText;
    this.sfTitle = sfTitle;
    this.vinNo = vinNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanSfDaelimVinWriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanSfDaelimVinWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only; the if below adds the root to it when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_webscan_sf_daelim_vin_write, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanSfDaelimVinWriteBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // Each lookup assigns id first, so at any break the id names the view that was not found.
      Button btn1 = ViewBindings.findChildViewById(rootView, id = R.id.btn1);
      if (btn1 == null) {
        break missingId;
      }

      Button btn2 = ViewBindings.findChildViewById(rootView, id = R.id.btn2);
      if (btn2 == null) {
        break missingId;
      }

      TextView readText = ViewBindings.findChildViewById(rootView, id = R.id.readText);
      if (readText == null) {
        break missingId;
      }

      TextView sfTitle = ViewBindings.findChildViewById(rootView, id = R.id.sfTitle);
      if (sfTitle == null) {
        break missingId;
      }

      EditText vinNo = ViewBindings.findChildViewById(rootView, id = R.id.vinNo);
      if (vinNo == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all five children are found, so a root of another
      // type fails here with ClassCastException.
      return new ActivityWebscanSfDaelimVinWriteBinding((LinearLayout) rootView, btn1, btn2,
          readText, sfTitle, vinNo);
    }
    // Example: if the first four lookups succeed but vinNo is absent, id equals R.id.vinNo, and
    // the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
