/*
 * Holds typed references to the three text views of the activity_title_adapter2 layout, whose root
 * is a TableLayout. Both inflate overloads build the view tree and hand its root to bind, which
 * looks up each child by id and calls the private constructor only after all three are found. Each
 * public field of an instance is therefore non-null, and a layout missing any of the views raises
 * a NullPointerException rather than yielding a partial binding.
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

public final class ActivityTitleAdapter2Binding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final TextView txtCurrentStep;

  @NonNull
  public final TextView txtCylinderNum;

  @NonNull
  public final TextView txtPreviousStep;

  private ActivityTitleAdapter2Binding(@NonNull TableLayout rootView,
      @NonNull TextView txtCurrentStep, @NonNull TextView txtCylinderNum,
      @NonNull TextView txtPreviousStep) {
    this.rootView = rootView;
    this.txtCurrentStep = txtCurrentStep;
    this.txtCylinderNum = txtCylinderNum;
    this.txtPreviousStep = txtPreviousStep;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTitleAdapter2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTitleAdapter2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root with the parent's
    // layout params while still returning the layout root itself, which bind needs; attaching is
    // then done by hand below.
    View root = inflater.inflate(R.layout.activity_title_adapter2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTitleAdapter2Binding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break out of this block leaves it
    // naming the first missing view.
    missingId: {
      id = R.id.txtCurrentStep;
      TextView txtCurrentStep = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentStep == null) {
        break missingId;
      }

      id = R.id.txtCylinderNum;
      TextView txtCylinderNum = ViewBindings.findChildViewById(rootView, id);
      if (txtCylinderNum == null) {
        break missingId;
      }

      id = R.id.txtPreviousStep;
      TextView txtPreviousStep = ViewBindings.findChildViewById(rootView, id);
      if (txtPreviousStep == null) {
        break missingId;
      }

      return new ActivityTitleAdapter2Binding((TableLayout) rootView, txtCurrentStep, txtCylinderNum,
          txtPreviousStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
