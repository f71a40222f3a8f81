/*
 * Binds the DrawerLayout-rooted screen layout and exposes its eight text views, plus the drawer
 * itself, as final fields. Both inflate overloads end in bind, which looks up each view in a fixed
 * order and throws on the first one that is missing. A returned instance therefore has every field
 * set. The drawer field and the root are the same object.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class ActivityJigMonitorBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final TextView bterror;

  /**
   * Same object as the root; bind sets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView jigTestmonitor1;

  @NonNull
  public final TextView jigTestmonitor2;

  @NonNull
  public final TextView jigTestmonitor3;

  @NonNull
  public final TextView run;

  @NonNull
  public final TextView runerror;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private ActivityJigMonitorBinding(@NonNull DrawerLayout rootView, @NonNull TextView bterror,
      @NonNull DrawerLayout drawerLayout, @NonNull TextView jigTestmonitor1,
      @NonNull TextView jigTestmonitor2, @NonNull TextView jigTestmonitor3, @NonNull TextView run,
      @NonNull TextView runerror, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.bterror = bterror;
    this.drawerLayout = drawerLayout;
    this.jigTestmonitor1 = jigTestmonitor1;
    this.jigTestmonitor2 = jigTestmonitor2;
    this.jigTestmonitor3 = jigTestmonitor3;
    this.run = run;
    this.runerror = runerror;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJigMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so nothing is attached and the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJigMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while still
    // returning the layout root; the addView below then attaches it. parent must not be null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_jig_monitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJigMonitorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bterror;
      TextView bterror = ViewBindings.findChildViewById(rootView, id);
      if (bterror == null) {
        break missingId;
      }

      // The cast comes after the bterror check, so a layout missing bterror reports that id before
      // a non-drawer root could cause a ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // These ids contain underscores (jigTestmonitor_1) while the fields drop them, so a failure
      // here reports the underscore name.
      id = R.id.jigTestmonitor_1;
      TextView jigTestmonitor1 = ViewBindings.findChildViewById(rootView, id);
      if (jigTestmonitor1 == null) {
        break missingId;
      }

      id = R.id.jigTestmonitor_2;
      TextView jigTestmonitor2 = ViewBindings.findChildViewById(rootView, id);
      if (jigTestmonitor2 == null) {
        break missingId;
      }

      id = R.id.jigTestmonitor_3;
      TextView jigTestmonitor3 = ViewBindings.findChildViewById(rootView, id);
      if (jigTestmonitor3 == null) {
        break missingId;
      }

      id = R.id.run;
      TextView run = ViewBindings.findChildViewById(rootView, id);
      if (run == null) {
        break missingId;
      }

      id = R.id.runerror;
      TextView runerror = ViewBindings.findChildViewById(rootView, id);
      if (runerror == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityJigMonitorBinding((DrawerLayout) rootView, bterror, drawerLayout,
          jigTestmonitor1, jigTestmonitor2, jigTestmonitor3, run, runerror, time, title);
    }
    // Reached only by a break, with id holding the last id tried. For example, if run is absent
    // after the three monitor views were found, the message ends in id/run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
