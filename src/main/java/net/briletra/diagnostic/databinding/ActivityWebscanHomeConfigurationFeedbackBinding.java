/*
 * Binds the feedback layout, whose root is a DrawerLayout, exposing its text views, the cancel and
 * send buttons, a memo EditText, two LinearLayouts and a nested WebscanToolbarBinding for the
 * included toolbar view. Both inflate overloads inflate the tree and hand it to bind. bind looks
 * up each required id in a fixed order, and the first null result aborts with an exception naming
 * that id. The nested binding is created from the include view during the same pass, so a complete
 * instance carries both.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class ActivityWebscanHomeConfigurationFeedbackBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final TextView brandSelectTxt;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSend;

  /**
   * Same object as rootView: bind assigns the root to both, so callers can reach it through a
   * public field as well as through getRoot.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final TextView file;

  @NonNull
  public final TextView fileInfo;

  @NonNull
  public final TextView fileSelectTxt;

  @NonNull
  public final TextView imageFile;

  @NonNull
  public final TextView imageFileSelectTxt;

  /**
   * Not a plain view but a binding object built from the view whose id is include.
   */
  @NonNull
  public final WebscanToolbarBinding include;

  @NonNull
  public final TextView memo;

  @NonNull
  public final LinearLayout memoLayout;

  @NonNull
  public final EditText memoTxt;

  private ActivityWebscanHomeConfigurationFeedbackBinding(@NonNull DrawerLayout rootView,
      @NonNull TextView brandSelectTxt, @NonNull Button btnCancel, @NonNull Button btnSend,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout feedbackLayout,
      @NonNull TextView file, @NonNull TextView fileInfo, @NonNull TextView fileSelectTxt,
      @NonNull TextView imageFile, @NonNull TextView imageFileSelectTxt,
      @NonNull WebscanToolbarBinding include, @NonNull TextView memo,
      @NonNull LinearLayout memoLayout, @NonNull EditText memoTxt) {
    this.rootView = rootView;
    this.brandSelectTxt = brandSelectTxt;
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.drawerLayout = drawerLayout;
    this.feedbackLayout = feedbackLayout;
    this.file = file;
    this.fileInfo = fileInfo;
    this.fileSelectTxt = fileSelectTxt;
    this.imageFile = imageFile;
    this.imageFileSelectTxt = imageFileSelectTxt;
    this.include = include;
    this.memo = memo;
    this.memoLayout = memoLayout;
    this.memoTxt = memoTxt;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanHomeConfigurationFeedbackBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanHomeConfigurationFeedbackBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the root is attached below, and parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_webscan_home_configuration_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanHomeConfigurationFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      // Lookups run in the order below; when several views are missing, only the first, starting
      // from brandSelectTxt, is named.
      id = R.id.brandSelectTxt;
      TextView brandSelectTxt = ViewBindings.findChildViewById(rootView, id);
      if (brandSelectTxt == null) {
        break missingId;
      }

      // The resource id carries an underscore that the field name drops, so a missing view is
      // reported as btn_Cancel, not btnCancel.
      id = R.id.btn_Cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_Send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // Taken from the root by cast without any lookup, so id keeps its previous value and this
      // view can never be reported missing.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.feedbackLayout;
      LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.file;
      TextView file = ViewBindings.findChildViewById(rootView, id);
      if (file == null) {
        break missingId;
      }

      id = R.id.fileInfo;
      TextView fileInfo = ViewBindings.findChildViewById(rootView, id);
      if (fileInfo == null) {
        break missingId;
      }

      id = R.id.fileSelectTxt;
      TextView fileSelectTxt = ViewBindings.findChildViewById(rootView, id);
      if (fileSelectTxt == null) {
        break missingId;
      }

      id = R.id.imageFile;
      TextView imageFile = ViewBindings.findChildViewById(rootView, id);
      if (imageFile == null) {
        break missingId;
      }

      id = R.id.imageFileSelectTxt;
      TextView imageFileSelectTxt = ViewBindings.findChildViewById(rootView, id);
      if (imageFileSelectTxt == null) {
        break missingId;
      }

      id = R.id.include;
      // Found as a plain View and then wrapped by WebscanToolbarBinding.bind; the include field
      // stores that wrapper, not this view.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      WebscanToolbarBinding binding_include = WebscanToolbarBinding.bind(include);

      id = R.id.memo;
      TextView memo = ViewBindings.findChildViewById(rootView, id);
      if (memo == null) {
        break missingId;
      }

      id = R.id.memoLayout;
      LinearLayout memoLayout = ViewBindings.findChildViewById(rootView, id);
      if (memoLayout == null) {
        break missingId;
      }

      id = R.id.memoTxt;
      EditText memoTxt = ViewBindings.findChildViewById(rootView, id);
      if (memoTxt == null) {
        break missingId;
      }

      // The root and drawerLayout arguments are the same view, and binding_include fills the
      // include field.
      return new ActivityWebscanHomeConfigurationFeedbackBinding((DrawerLayout) rootView,
          brandSelectTxt, btnCancel, btnSend, drawerLayout, feedbackLayout, file, fileInfo,
          fileSelectTxt, imageFile, imageFileSelectTxt, binding_include, memo, memoLayout, memoTxt);
    }
    // With id still set from the failed lookup, for example R.id.memoTxt when the EditText is
    // absent, this resolves to a name like package:id/memoTxt for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
