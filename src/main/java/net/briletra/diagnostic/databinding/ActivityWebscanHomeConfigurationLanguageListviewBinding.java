/*
 * Binds a list row layout whose root is itself a TextView. No child lookup is done: label and
 * getRoot() return the same view, so the binding only gives that root a typed name.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.briletra.diagnostic.R;

public final class ActivityWebscanHomeConfigurationLanguageListviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView label;

  private ActivityWebscanHomeConfigurationLanguageListviewBinding(@NonNull TextView rootView,
      @NonNull TextView label) {
    // rootView and label are always the same object, as bind passes the one view for both.
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanHomeConfigurationLanguageListviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanHomeConfigurationLanguageListviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_webscan_home_configuration_language_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanHomeConfigurationLanguageListviewBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave both fields null, so this check is what keeps a null
    // argument from producing a binding with null views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here; no resource name is reported,
    // since there is no id to look up.
    TextView label = (TextView) rootView;

    return new ActivityWebscanHomeConfigurationLanguageListviewBinding((TextView) rootView, label);
  }
}
