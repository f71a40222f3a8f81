/*
 * Binds a list row with a RelativeLayout root and two required text views, conTitle and conCont.
 * inflate builds the row, optionally adds it to the given parent, and passes the root to bind.
 * bind finds both children by id, and only then casts the root, so a missing child is reported
 * before any type mismatch of the root.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class ActivityWebscanHomeConfigurationListviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView conCont;

  @NonNull
  public final TextView conTitle;

  private ActivityWebscanHomeConfigurationListviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView conCont, @NonNull TextView conTitle) {
    this.rootView = rootView;
    this.conCont = conCont;
    this.conTitle = conTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanHomeConfigurationListviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the row's root layout parameters are not resolved against any list; adapters
    // that need matching row sizes use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanHomeConfigurationListviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_webscan_home_configuration_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanHomeConfigurationListviewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // conCont is looked up before conTitle, so when both are missing the error names conCont.
    missingId: {
      id = R.id.conCont;
      TextView conCont = ViewBindings.findChildViewById(rootView, id);
      if (conCont == null) {
        break missingId;
      }

      id = R.id.conTitle;
      TextView conTitle = ViewBindings.findChildViewById(rootView, id);
      if (conTitle == null) {
        break missingId;
      }

      // The root cast happens only after both children are found; a root of another type that
      // still contains both ids fails here with ClassCastException.
      return new ActivityWebscanHomeConfigurationListviewBinding((RelativeLayout) rootView, conCont,
          conTitle);
    }
    // id holds the last id assigned before the break, so the message names the child that failed,
    // ending in id/conCont or id/conTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
