/*
 * Binds the activity_webscan_select_model_detail layout, a DrawerLayout root holding two
 * ListViews, a Button, four ImageViews, a TextView and four LinearLayouts. inflate builds the tree
 * and hands the root to bind. bind resolves twelve child ids in a fixed order and casts the root
 * once. It either returns a binding whose fields are all set or throws for the first id it cannot
 * find. Every field is final, so a binding never changes after construction.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class ActivityWebscanSelectModelDetailBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ListView ListYear;

  @NonNull
  public final LinearLayout allLayout;

  @NonNull
  public final Button btnSelectModel;

  @NonNull
  public final LinearLayout detailLayout;

  /**
   * Refers to the same object as the private rootView returned by getRoot.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView imgBike;

  @NonNull
  public final ImageView imgBikeConnector1;

  @NonNull
  public final ImageView imgBikeConnector2;

  @NonNull
  public final ImageView imgBikeConnector3;

  @NonNull
  public final LinearLayout imgBikeLinearLayout;

  @NonNull
  public final ListView listModel;

  @NonNull
  public final TextView modelName;

  @NonNull
  public final LinearLayout subLayout;

  /**
   * The constructor is private, so instances come only from bind, which passes only views it
   * actually found.
   */
  private ActivityWebscanSelectModelDetailBinding(@NonNull DrawerLayout rootView,
      @NonNull ListView ListYear, @NonNull LinearLayout allLayout, @NonNull Button btnSelectModel,
      @NonNull LinearLayout detailLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView imgBike, @NonNull ImageView imgBikeConnector1,
      @NonNull ImageView imgBikeConnector2, @NonNull ImageView imgBikeConnector3,
      @NonNull LinearLayout imgBikeLinearLayout, @NonNull ListView listModel,
      @NonNull TextView modelName, @NonNull LinearLayout subLayout) {
    this.rootView = rootView;
    this.ListYear = ListYear;
    this.allLayout = allLayout;
    this.btnSelectModel = btnSelectModel;
    this.detailLayout = detailLayout;
    this.drawerLayout = drawerLayout;
    this.imgBike = imgBike;
    this.imgBikeConnector1 = imgBikeConnector1;
    this.imgBikeConnector2 = imgBikeConnector2;
    this.imgBikeConnector3 = imgBikeConnector3;
    this.imgBikeLinearLayout = imgBikeLinearLayout;
    this.listModel = listModel;
    this.modelName = modelName;
    this.subLayout = subLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanSelectModelDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanSelectModelDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root; when
    // attachToParent is true it is added with addView, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_webscan_select_model_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanSelectModelDetailBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so its value survives the break and tells the
    // error path which lookup failed.
    int id;
    missingId: {
      id = R.id.ListYear;
      ListView ListYear = ViewBindings.findChildViewById(rootView, id);
      if (ListYear == null) {
        break missingId;
      }

      id = R.id.allLayout;
      LinearLayout allLayout = ViewBindings.findChildViewById(rootView, id);
      if (allLayout == null) {
        break missingId;
      }

      id = R.id.btnSelectModel;
      Button btnSelectModel = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectModel == null) {
        break missingId;
      }

      id = R.id.detailLayout;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      // Four lookups have passed by the time of this cast. A root that isn't a DrawerLayout throws
      // ClassCastException here, not the missing-view error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.imgBike;
      ImageView imgBike = ViewBindings.findChildViewById(rootView, id);
      if (imgBike == null) {
        break missingId;
      }

      id = R.id.imgBikeConnector1;
      ImageView imgBikeConnector1 = ViewBindings.findChildViewById(rootView, id);
      if (imgBikeConnector1 == null) {
        break missingId;
      }

      id = R.id.imgBikeConnector2;
      ImageView imgBikeConnector2 = ViewBindings.findChildViewById(rootView, id);
      if (imgBikeConnector2 == null) {
        break missingId;
      }

      id = R.id.imgBikeConnector3;
      ImageView imgBikeConnector3 = ViewBindings.findChildViewById(rootView, id);
      if (imgBikeConnector3 == null) {
        break missingId;
      }

      id = R.id.imgBikeLinearLayout;
      LinearLayout imgBikeLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgBikeLinearLayout == null) {
        break missingId;
      }

      id = R.id.listModel;
      ListView listModel = ViewBindings.findChildViewById(rootView, id);
      if (listModel == null) {
        break missingId;
      }

      id = R.id.modelName;
      TextView modelName = ViewBindings.findChildViewById(rootView, id);
      if (modelName == null) {
        break missingId;
      }

      id = R.id.subLayout;
      LinearLayout subLayout = ViewBindings.findChildViewById(rootView, id);
      if (subLayout == null) {
        break missingId;
      }

      return new ActivityWebscanSelectModelDetailBinding((DrawerLayout) rootView, ListYear,
          allLayout, btnSelectModel, detailLayout, drawerLayout, imgBike, imgBikeConnector1,
          imgBikeConnector2, imgBikeConnector3, imgBikeLinearLayout, listModel, modelName,
          subLayout);
    }
    // Only the first failure is reported. With imgBikeConnector2 and subLayout both absent, id is
    // R.id.imgBikeConnector2 when the block exits, and the message ends with a name like
    // package:id/imgBikeConnector2. imgBikeConnector3, imgBikeLinearLayout, listModel, modelName
    // and subLayout are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
