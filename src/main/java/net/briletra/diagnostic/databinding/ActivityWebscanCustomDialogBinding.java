/*
 * Binds a layout whose root is a LinearLayout to two buttons, a ListView and a text view. The
 * inflate overloads create the view tree and pass its root to bind. bind resolves each child by id
 * in field order and constructs the holder only when all four exist. Some field names differ from
 * their ids: btnNo is found under btn_no and txtDia under txt_dia. Any absent child ends bind with
 * a NullPointerException naming the first missing id.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class ActivityWebscanCustomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the resource id btn_no, not under a name matching the field.
   */
  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button findBt;

  @NonNull
  public final ListView listBluetooth;

  /**
   * Found under the resource id txt_dia.
   */
  @NonNull
  public final TextView txtDia;

  private ActivityWebscanCustomDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnNo,
      @NonNull Button findBt, @NonNull ListView listBluetooth, @NonNull TextView txtDia) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.findBt = findBt;
    this.listBluetooth = listBluetooth;
    this.txtDia = txtDia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and attachment is deferred to the explicit addView so the
    // view is added at most once.
    View root = inflater.inflate(R.layout.activity_webscan_custom_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanCustomDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The error reports the resource name, so a missing btnNo appears as btn_no, not as the
      // field name.
      id = R.id.btn_no;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.findBt;
      Button findBt = ViewBindings.findChildViewById(rootView, id);
      if (findBt == null) {
        break missingId;
      }

      id = R.id.listBluetooth;
      ListView listBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (listBluetooth == null) {
        break missingId;
      }

      id = R.id.txt_dia;
      TextView txtDia = ViewBindings.findChildViewById(rootView, id);
      if (txtDia == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new ActivityWebscanCustomDialogBinding((LinearLayout) rootView, btnNo, findBt,
          listBluetooth, txtDia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
