/*
 * Stand-in for GraphView 3.x's com.jjoe64.graphview.GraphViewSeries. GraphView 3.x is not served on
 * Maven Central (only 4.x is, with another API), so this small replacement keeps the points of one
 * line and redraws the graphs it was added to when a point is appended. appendData may be called
 * from any thread.
 */
package com.jjoe64.graphview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GraphViewSeries {

    private final List<GraphView.GraphViewData> values;
    private final List<GraphView> graphViews = new ArrayList<GraphView>();

    public GraphViewSeries(GraphView.GraphViewData[] values) {
        this.values = new ArrayList<GraphView.GraphViewData>(Arrays.asList(values));
    }

    /**
     * Adds a point after the last one, drops the oldest points beyond maxDataCount and, with
     * scrollToEnd, moves the graphs' viewport so the new point is at its right edge.
     */
    public void appendData(GraphView.GraphViewData value, boolean scrollToEnd, int maxDataCount) {
        List<GraphView> graphs;
        synchronized (this) {
            values.add(value);
            while (values.size() > maxDataCount)
                values.remove(0);
            graphs = new ArrayList<GraphView>(graphViews);
        }
        for (GraphView graphView : graphs) {
            if (scrollToEnd)
                graphView.scrollToEnd(value.getX());
            graphView.postInvalidate();
        }
    }

    synchronized GraphView.GraphViewData[] getValues() {
        return values.toArray(new GraphView.GraphViewData[0]);
    }

    synchronized void addGraphView(GraphView graphView) {
        graphViews.add(graphView);
    }
}
