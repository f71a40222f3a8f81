/*
 * Binds the send-to-server layout: a DrawerLayout root with cancel and send buttons, a product
 * number input, a LinearLayout, three text views and an included toolbar wrapped as a nested
 * WebscanToolbarBinding. inflate builds the tree and calls bind, which resolves nine views in a
 * fixed order: both buttons, then the root cast, then the rest, ending with the toolbar. The first
 * missing id stops the lookup and is reported in a NullPointerException. The object holds no state
 * beyond these final view references.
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

public final class ActivityWebscanHomeSendToServerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * An EditText, so callers can read and edit its text, unlike the plain text views below.
   */
  @NonNull
  public final EditText etProductNumber;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final TextView fileInfo;

  @NonNull
  public final TextView imageFile;

  @NonNull
  public final TextView imageFileSelectTxt;

  /**
   * A nested binding for the included toolbar; its views are reached through this object rather
   * than as direct fields.
   */
  @NonNull
  public final WebscanToolbarBinding include;

  private ActivityWebscanHomeSendToServerBinding(@NonNull DrawerLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnSend, @NonNull DrawerLayout drawerLayout,
      @NonNull EditText etProductNumber, @NonNull LinearLayout feedbackLayout,
      @NonNull TextView fileInfo, @NonNull TextView imageFile, @NonNull TextView imageFileSelectTxt,
      @NonNull WebscanToolbarBinding include) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.drawerLayout = drawerLayout;
    this.etProductNumber = etProductNumber;
    this.feedbackLayout = feedbackLayout;
    this.fileInfo = fileInfo;
    this.imageFile = imageFile;
    this.imageFileSelectTxt = imageFileSelectTxt;
    this.include = include;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanHomeSendToServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanHomeSendToServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done separately below, and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_webscan_home_send_to_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanHomeSendToServerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // The resource ids use underscores while the fields drop them, so this lookup fills
      // btnCancel and an error for it names id/btn_Cancel.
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

      // The root is cast only after both buttons are found, so a missing button is reported even
      // when the root has the wrong type.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.etProductNumber;
      EditText etProductNumber = ViewBindings.findChildViewById(rootView, id);
      if (etProductNumber == null) {
        break missingId;
      }

      id = R.id.feedbackLayout;
      LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.fileInfo;
      TextView fileInfo = ViewBindings.findChildViewById(rootView, id);
      if (fileInfo == null) {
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

      // The include is checked last; every other view must already be present before the toolbar
      // is examined.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs only after the include root is known to exist; any failure inside the toolbar binding
      // propagates as is.
      WebscanToolbarBinding binding_include = WebscanToolbarBinding.bind(include);

      return new ActivityWebscanHomeSendToServerBinding((DrawerLayout) rootView, btnCancel, btnSend,
          drawerLayout, etProductNumber, feedbackLayout, fileInfo, imageFile, imageFileSelectTxt,
          binding_include);
    }
    // id holds the lookup that failed. For example, if feedbackLayout and fileInfo are both
    // missing, feedbackLayout is reported, because it comes first in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
