/*
 * Binds the activity_webscan_sf_cluster_indicators layout, a LinearLayout root, to typed fields
 * for two Buttons, two TextViews and two Spinners. The inflate overloads create the tree from the
 * layout resource and then delegate to bind, while a caller holding an existing root may call bind
 * directly. bind looks up the six children one by one and returns a new instance only when all are
 * found. On the first missing child it stops and throws a NullPointerException naming that child's
 * id.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class ActivityWebscanSfClusterIndicatorsBinding implements ViewBinding {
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

  @NonNull
  public final Spinner spinnerConsumption;

  @NonNull
  public final Spinner spinnerDistance;

  /**
   * Private, so every instance comes through bind, which has checked each argument before passing
   * it.
   */
  private ActivityWebscanSfClusterIndicatorsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btn1, @NonNull Button btn2, @NonNull TextView readText,
      @NonNull TextView sfTitle, @NonNull Spinner spinnerConsumption,
      @NonNull Spinner spinnerDistance) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.readText = readText;
    this.sfTitle = sfTitle;
    this.spinnerConsumption = spinnerConsumption;
    this.spinnerDistance = spinnerDistance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanSfClusterIndicatorsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller receives a detached root without container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanSfClusterIndicatorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attaching is done explicitly by the if that follows.
    View root = inflater.inflate(R.layout.activity_webscan_sf_cluster_indicators, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanSfClusterIndicatorsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order; the first miss breaks out, and no later child is searched.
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

      // Ids use underscores while fields use camel case, so spinnerConsumption and spinnerDistance
      // are found through spinner_consumption and spinner_distance.
      Spinner spinnerConsumption = ViewBindings.findChildViewById(rootView, id = R.id.spinner_consumption);
      if (spinnerConsumption == null) {
        break missingId;
      }

      Spinner spinnerDistance = ViewBindings.findChildViewById(rootView, id = R.id.spinner_distance);
      if (spinnerDistance == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all six lookups succeed, so a root of another
      // type fails here with ClassCastException.
      return new ActivityWebscanSfClusterIndicatorsBinding((LinearLayout) rootView, btn1, btn2,
          readText, sfTitle, spinnerConsumption, spinnerDistance);
    }
    // Example: if btn1 and btn2 are found but readText is absent, id holds R.id.readText, and the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
