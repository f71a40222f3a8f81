/*
 * Binds a TableLayout row with three text views whose fields keep the ids' leading capital
 * letters. Either inflate overload ends in bind, which finds ContentCurrentStep,
 * ContentCylinderNum and ContentPreviousStep in that order and throws naming the first one absent.
 * A returned binding therefore never has a null field.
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

public final class ActivitySfAdapterCoAdustYamahaBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final TextView ContentCurrentStep;

  @NonNull
  public final TextView ContentCylinderNum;

  @NonNull
  public final TextView ContentPreviousStep;

  private ActivitySfAdapterCoAdustYamahaBinding(@NonNull TableLayout rootView,
      @NonNull TextView ContentCurrentStep, @NonNull TextView ContentCylinderNum,
      @NonNull TextView ContentPreviousStep) {
    this.rootView = rootView;
    this.ContentCurrentStep = ContentCurrentStep;
    this.ContentCylinderNum = ContentCylinderNum;
    this.ContentPreviousStep = ContentPreviousStep;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySfAdapterCoAdustYamahaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row is neither attached nor given layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySfAdapterCoAdustYamahaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the row root, not parent, reaches bind. parent is used only for
    // layout params here, and is dereferenced below when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sf_adapter_co_adust_yamaha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySfAdapterCoAdustYamahaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ContentCurrentStep;
      TextView ContentCurrentStep = ViewBindings.findChildViewById(rootView, id);
      if (ContentCurrentStep == null) {
        break missingId;
      }

      // Reached only once ContentCurrentStep exists. If both this view and ContentPreviousStep are
      // missing, only this id is reported.
      id = R.id.ContentCylinderNum;
      TextView ContentCylinderNum = ViewBindings.findChildViewById(rootView, id);
      if (ContentCylinderNum == null) {
        break missingId;
      }

      id = R.id.ContentPreviousStep;
      TextView ContentPreviousStep = ViewBindings.findChildViewById(rootView, id);
      if (ContentPreviousStep == null) {
        break missingId;
      }

      // Throws ClassCastException if the row root is not a TableLayout, after all three lookups
      // pass.
      return new ActivitySfAdapterCoAdustYamahaBinding((TableLayout) rootView, ContentCurrentStep,
          ContentCylinderNum, ContentPreviousStep);
    }
    // For example, a row without ContentPreviousStep gives a message ending in
    // id/ContentPreviousStep.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
