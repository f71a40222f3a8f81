/*
 * Binds the activity_webscan_sf_can_service_reminder layout to typed fields: three Buttons and
 * eight TextViews under a DrawerLayout root. An instance comes either from an inflate overload,
 * which creates the tree and passes it to bind, or from bind called with an existing root. bind
 * looks up each child in the order the fields are declared and builds the instance when every
 * lookup succeeds. Otherwise it throws a NullPointerException carrying the resource name of the
 * first missing child.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class ActivityWebscanSfCanServiceReminderBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  /**
   * Holds the same object as rootView, because bind casts the one root and passes it as both
   * arguments.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * The numbered TextViews run 13 to 18 and then 22 and 23; ids 19 to 21 are not part of this
   * binding, and each field maps to the id of the same name.
   */
  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  private ActivityWebscanSfCanServiceReminderBinding(@NonNull DrawerLayout rootView,
      @NonNull Button button, @NonNull Button button2, @NonNull Button button3,
      @NonNull DrawerLayout drawerLayout, @NonNull TextView textView13,
      @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView textView16,
      @NonNull TextView textView17, @NonNull TextView textView18, @NonNull TextView textView22,
      @NonNull TextView textView23) {
    this.rootView = rootView;
    this.button = button;
    this.button2 = button2;
    this.button3 = button3;
    this.drawerLayout = drawerLayout;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView22 = textView22;
    this.textView23 = textView23;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanSfCanServiceReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanSfCanServiceReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters; the if below performs the attach when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_webscan_sf_can_service_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanSfCanServiceReminderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // The three buttons are checked before anything else, so a missing button is reported even
      // if the root is not a DrawerLayout.
      Button button = ViewBindings.findChildViewById(rootView, id = R.id.button);
      if (button == null) {
        break missingId;
      }

      Button button2 = ViewBindings.findChildViewById(rootView, id = R.id.button2);
      if (button2 == null) {
        break missingId;
      }

      Button button3 = ViewBindings.findChildViewById(rootView, id = R.id.button3);
      if (button3 == null) {
        break missingId;
      }

      // Placed after the button lookups, this cast throws ClassCastException only when all three
      // buttons were found and the root has another type.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      TextView textView13 = ViewBindings.findChildViewById(rootView, id = R.id.textView13);
      if (textView13 == null) {
        break missingId;
      }

      TextView textView14 = ViewBindings.findChildViewById(rootView, id = R.id.textView14);
      if (textView14 == null) {
        break missingId;
      }

      TextView textView15 = ViewBindings.findChildViewById(rootView, id = R.id.textView15);
      if (textView15 == null) {
        break missingId;
      }

      TextView textView16 = ViewBindings.findChildViewById(rootView, id = R.id.textView16);
      if (textView16 == null) {
        break missingId;
      }

      TextView textView17 = ViewBindings.findChildViewById(rootView, id = R.id.textView17);
      if (textView17 == null) {
        break missingId;
      }

      TextView textView18 = ViewBindings.findChildViewById(rootView, id = R.id.textView18);
      if (textView18 == null) {
        break missingId;
      }

      TextView textView22 = ViewBindings.findChildViewById(rootView, id = R.id.textView22);
      if (textView22 == null) {
        break missingId;
      }

      TextView textView23 = ViewBindings.findChildViewById(rootView, id = R.id.textView23);
      if (textView23 == null) {
        break missingId;
      }

      // Reached only when all eleven children are found, so the constructor never receives a null
      // view.
      return new ActivityWebscanSfCanServiceReminderBinding((DrawerLayout) rootView, button,
          button2, button3, drawerLayout, textView13, textView14, textView15, textView16, textView17,
          textView18, textView22, textView23);
    }
    // Example: if the three buttons and textView13 to textView18 are found but textView22 is
    // absent, nine lookups have passed, id equals R.id.textView22, and its name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
