/*
 * Binds the activity_webscan_sf_bmw_config_activity layout, a LinearLayout root, to typed fields
 * for two Buttons, two TextViews and seven Spinners. The inflate overloads create the view tree
 * from the layout resource and hand it to bind; a caller that already has the root can call bind
 * directly. bind resolves the eleven children one by one in declaration order and builds the
 * instance only when all are present. The first absent child stops the lookups and becomes the id
 * named in the thrown NullPointerException.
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

public final class ActivityWebscanSfBmwConfigActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is set once in the constructor and never reassigned; bind has already
   * checked that it is not null.
   */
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

  @NonNull
  public final Spinner spinnerNoticedistance;

  @NonNull
  public final Spinner spinnerNoticetime;

  @NonNull
  public final Spinner spinnerPressure;

  @NonNull
  public final Spinner spinnerTemperature;

  @NonNull
  public final Spinner spinnerTime;

  /**
   * The constructor is private, so instances come only from bind, which guarantees every argument
   * was found before it is called.
   */
  private ActivityWebscanSfBmwConfigActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button btn1, @NonNull Button btn2, @NonNull TextView readText,
      @NonNull TextView sfTitle, @NonNull Spinner spinnerConsumption,
      @NonNull Spinner spinnerDistance, @NonNull Spinner spinnerNoticedistance,
      @NonNull Spinner spinnerNoticetime, @NonNull Spinner spinnerPressure,
      @NonNull Spinner spinnerTemperature, @NonNull Spinner spinnerTime) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.readText = readText;
    this.sfTitle = sfTitle;
    this.spinnerConsumption = spinnerConsumption;
    this.spinnerDistance = spinnerDistance;
    this.spinnerNoticedistance = spinnerNoticedistance;
    this.spinnerNoticetime = spinnerNoticetime;
    this.spinnerPressure = spinnerPressure;
    this.spinnerTemperature = spinnerTemperature;
    this.spinnerTime = spinnerTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanSfBmwConfigActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, which leaves the root without container layout
    // parameters; the caller must add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanSfBmwConfigActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only, and false keeps the inflater from
    // attaching; the explicit addView below handles attaching.
    View root = inflater.inflate(R.layout.activity_webscan_sf_bmw_config_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanSfBmwConfigActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups follow field order; a miss breaks out at once, so later children are not searched
      // and are not reported.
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

      // The resource ids use underscores while the fields are camel case, so spinnerConsumption is
      // found through R.id.spinner_consumption; renaming either side must keep this pairing.
      Spinner spinnerConsumption = ViewBindings.findChildViewById(rootView, id = R.id.spinner_consumption);
      if (spinnerConsumption == null) {
        break missingId;
      }

      Spinner spinnerDistance = ViewBindings.findChildViewById(rootView, id = R.id.spinner_distance);
      if (spinnerDistance == null) {
        break missingId;
      }

      Spinner spinnerNoticedistance = ViewBindings.findChildViewById(rootView, id = R.id.spinner_noticedistance);
      if (spinnerNoticedistance == null) {
        break missingId;
      }

      Spinner spinnerNoticetime = ViewBindings.findChildViewById(rootView, id = R.id.spinner_noticetime);
      if (spinnerNoticetime == null) {
        break missingId;
      }

      Spinner spinnerPressure = ViewBindings.findChildViewById(rootView, id = R.id.spinner_pressure);
      if (spinnerPressure == null) {
        break missingId;
      }

      Spinner spinnerTemperature = ViewBindings.findChildViewById(rootView, id = R.id.spinner_temperature);
      if (spinnerTemperature == null) {
        break missingId;
      }

      Spinner spinnerTime = ViewBindings.findChildViewById(rootView, id = R.id.spinner_time);
      if (spinnerTime == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all eleven lookups succeed, so a root of another
      // type passes every check and then fails here with ClassCastException.
      return new ActivityWebscanSfBmwConfigActivityBinding((LinearLayout) rootView, btn1, btn2,
          readText, sfTitle, spinnerConsumption, spinnerDistance, spinnerNoticedistance,
          spinnerNoticetime, spinnerPressure, spinnerTemperature, spinnerTime);
    }
    // Example: if the first six lookups succeed and spinner_noticedistance is absent, id equals
    // R.id.spinner_noticedistance, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
