/*
 * Gives typed access to the line chart and its title text inside an inflated graph item. The short
 * inflate passes no parent and asks for no attach, and the long one builds the tree. bind then
 * looks up both children in turn and either returns a binding or throws a NullPointerException
 * with the resource name of the first id it could not find.
 */
package net.briletra.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;

import net.briletra.diagnostic.R;

public final class LinegraphItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final TextView graphTitle;

  private LinegraphItemBinding(@NonNull LinearLayout rootView, @NonNull LineChart chart,
      @NonNull TextView graphTitle) {
    this.rootView = rootView;
    this.chart = chart;
    this.graphTitle = graphTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinegraphItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinegraphItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.linegraph_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinegraphItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    missingId: {
      // The chart is checked first, so if both views are absent the error names the chart id.
      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.graphTitle;
      TextView graphTitle = ViewBindings.findChildViewById(rootView, id);
      if (graphTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new LinegraphItemBinding((LinearLayout) rootView, chart, graphTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
