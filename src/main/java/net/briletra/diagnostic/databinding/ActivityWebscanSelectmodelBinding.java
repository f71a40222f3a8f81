/*
 * Binds the activity_webscan_selectmodel layout, a DrawerLayout root containing three ListViews
 * and three TextViews. bind casts the root, then looks up listview1 to listview3 and modelTxt,
 * systemTxt and yearTxt in that order. It returns a binding only when all six exist. inflate
 * builds the tree and delegates to bind. getRoot and drawerLayout give the same object.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class ActivityWebscanSelectmodelBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ListView listview1;

  @NonNull
  public final ListView listview2;

  @NonNull
  public final ListView listview3;

  @NonNull
  public final TextView modelTxt;

  @NonNull
  public final TextView systemTxt;

  @NonNull
  public final TextView yearTxt;

  /**
   * The constructor is private, so a binding exists only after bind has found every view.
   */
  private ActivityWebscanSelectmodelBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull ListView listview1, @NonNull ListView listview2,
      @NonNull ListView listview3, @NonNull TextView modelTxt, @NonNull TextView systemTxt,
      @NonNull TextView yearTxt) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.listview1 = listview1;
    this.listview2 = listview2;
    this.listview3 = listview3;
    this.modelTxt = modelTxt;
    this.systemTxt = systemTxt;
    this.yearTxt = yearTxt;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanSelectmodelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanSelectmodelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the layout's own root is returned and passed to bind. When
    // attachToParent is true, addView attaches it, and parent must be non-null.
    View root = inflater.inflate(R.layout.activity_webscan_selectmodel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanSelectmodelBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the id that
    // failed, which the code after the block turns into the error message.
    missingId: {
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.listview1;
      ListView listview1 = ViewBindings.findChildViewById(rootView, id);
      if (listview1 == null) {
        break missingId;
      }

      id = R.id.listview2;
      ListView listview2 = ViewBindings.findChildViewById(rootView, id);
      if (listview2 == null) {
        break missingId;
      }

      id = R.id.listview3;
      ListView listview3 = ViewBindings.findChildViewById(rootView, id);
      if (listview3 == null) {
        break missingId;
      }

      id = R.id.modelTxt;
      TextView modelTxt = ViewBindings.findChildViewById(rootView, id);
      if (modelTxt == null) {
        break missingId;
      }

      id = R.id.systemTxt;
      TextView systemTxt = ViewBindings.findChildViewById(rootView, id);
      if (systemTxt == null) {
        break missingId;
      }

      id = R.id.yearTxt;
      TextView yearTxt = ViewBindings.findChildViewById(rootView, id);
      if (yearTxt == null) {
        break missingId;
      }

      return new ActivityWebscanSelectmodelBinding((DrawerLayout) rootView, drawerLayout, listview1,
          listview2, listview3, modelTxt, systemTxt, yearTxt);
    }
    // For example, with listview3 missing, id is R.id.listview3 at the break and the message names
    // it; modelTxt, systemTxt and yearTxt are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
