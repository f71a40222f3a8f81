/*
 * Binds a LinearLayout screen with start and stop buttons, a list, a spinner, a path text and a
 * nested top LinearLayout. Every inflate path ends in bind, which resolves the six children in
 * declaration order and throws on the first absent one. Callers therefore get either all six
 * non-null or an exception.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class ActivityRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final Button btnStop;

  /**
   * A nested layout found by id, distinct from the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final ListView listCd;

  @NonNull
  public final Spinner spinSpeed;

  @NonNull
  public final TextView txtPath;

  private ActivityRecordBinding(@NonNull LinearLayout rootView, @NonNull Button btnStart,
      @NonNull Button btnStop, @NonNull LinearLayout layoutTop, @NonNull ListView listCd,
      @NonNull Spinner spinSpeed, @NonNull TextView txtPath) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.btnStop = btnStop;
    this.layoutTop = layoutTop;
    this.listCd = listCd;
    this.spinSpeed = spinSpeed;
    this.txtPath = txtPath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root that bind expects. parent still
    // shapes its layout params and must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btnStop;
      Button btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      // findChildViewById is generic, so a view with this id but of another type surfaces as a
      // ClassCastException at this assignment, not as a missing id.
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.listCd;
      ListView listCd = ViewBindings.findChildViewById(rootView, id);
      if (listCd == null) {
        break missingId;
      }

      id = R.id.spinSpeed;
      Spinner spinSpeed = ViewBindings.findChildViewById(rootView, id);
      if (spinSpeed == null) {
        break missingId;
      }

      id = R.id.txtPath;
      TextView txtPath = ViewBindings.findChildViewById(rootView, id);
      if (txtPath == null) {
        break missingId;
      }

      return new ActivityRecordBinding((LinearLayout) rootView, btnStart, btnStop, layoutTop,
          listCd, spinSpeed, txtPath);
    }
    // id still holds the last lookup tried. For example, a layout without spinSpeed yields a
    // message ending in id/spinSpeed after btnStart through listCd were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
