/*
 * Binds the activity_webscan_selectvirtual layout, whose root is a DrawerLayout, to typed fields
 * so callers can reach its ListView without their own findViewById calls. A caller either inflates
 * the layout through one of the inflate overloads, which then pass the new view to bind, or hands
 * an already inflated root straight to bind. bind checks for the one required child and builds the
 * instance, or throws naming the missing id.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.briletra.diagnostic.R;

public final class ActivityWebscanSelectvirtualBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ListView listview3;

  private ActivityWebscanSelectvirtualBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull ListView listview3) {
    this.rootView = rootView;
    // bind passes the same root object as both rootView and drawerLayout, so getRoot() and this
    // field are one view.
    this.drawerLayout = drawerLayout;
    this.listview3 = listview3;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebscanSelectvirtualBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout parameters from a parent, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebscanSelectvirtualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching happens by hand just
    // below, so one path serves both values of attachToParent.
    View root = inflater.inflate(R.layout.activity_webscan_selectvirtual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebscanSelectvirtualBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a DrawerLayout fails with
    // ClassCastException instead of the missing-id message.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;

    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      ListView listview3 = ViewBindings.findChildViewById(rootView, id = R.id.listview3);
      if (listview3 == null) {
        break missingId;
      }

      return new ActivityWebscanSelectvirtualBinding((DrawerLayout) rootView, drawerLayout,
          listview3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
