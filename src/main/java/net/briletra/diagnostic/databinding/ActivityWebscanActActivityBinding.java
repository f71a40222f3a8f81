/*
 * Binds seven views of the activity_webscan_act_activity layout, rooted at a LinearLayout: two
 * buttons, one editable text field and four text views. The inflate overloads create the view tree
 * and delegate to bind, which resolves the ids one at a time and constructs the binding only when
 * every one is present. Fields are final and set only by the private constructor, so each
 * instance's references stay fixed to the views of the tree it was bound from.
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

public final class ActivityWebscanActActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names match the layout ids exactly, including the capitalised Minus and Plus, since bind
   * looks each one up through the R.id constant of the same name.
   */
  @NonNull
  public final Button Minus;

  @NonNull
  public final Button Plus;

  @NonNull
  public final TextView explan;

  /**
   * The only EditText among the fields; the assignment in bind requires the view with this id to
   * be an EditText or a subclass of it.
   */
  @NonNull
  public final EditText main;

  @NonNull
  public final TextView rpm;

  @NonNull
  public final TextView succes;

  @NonNull
  public final TextView title;

  private ActivityWebscanActActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button Minus, @NonNull Button Plus, @NonNull TextView explan, @NonNull EditText main,
      @NonNull TextView rpm, @NonNull TextView succes, @NonNull TextView title) {
    this.rootView = rootView;
    this.Minus = Minus;
    this.Plus = Plus;
    this.explan = explan;
    this.main = main;
    this.rpm = rpm;
    this.succes = succes;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanActActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanActActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_webscan_act_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanActActivityBinding bind(@NonNull View rootView) {
    // Lookups follow lexical name order, with uppercase before lowercase: Minus, Plus, explan,
    // main, rpm, succes, title. A layout lacking both explan and title therefore reports explan.
    int id;
    missingId: {
      id = R.id.Minus;
      Button Minus = ViewBindings.findChildViewById(rootView, id);
      if (Minus == null) {
        break missingId;
      }

      id = R.id.Plus;
      Button Plus = ViewBindings.findChildViewById(rootView, id);
      if (Plus == null) {
        break missingId;
      }

      id = R.id.explan;
      TextView explan = ViewBindings.findChildViewById(rootView, id);
      if (explan == null) {
        break missingId;
      }

      id = R.id.main;
      EditText main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.rpm;
      TextView rpm = ViewBindings.findChildViewById(rootView, id);
      if (rpm == null) {
        break missingId;
      }

      id = R.id.succes;
      TextView succes = ViewBindings.findChildViewById(rootView, id);
      if (succes == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityWebscanActActivityBinding((LinearLayout) rootView, Minus, Plus, explan,
          main, rpm, succes, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
