/*
 * Stand-in for GraphView 3.x's com.jjoe64.graphview.GraphViewStyle. GraphView 3.x is not served on
 * Maven Central (only 4.x is, with another API), so this small replacement keeps the label
 * settings the app makes; the stand-in GraphView draws its labels with them. Sizes are in pixels.
 */
package com.jjoe64.graphview;

public class GraphViewStyle {

    private int verticalLabelsWidth = 0;
    private float textSize = 30f;
    private int numVerticalLabels = 0;

    /** 0 means wide enough for the widest label. */
    public void setVerticalLabelsWidth(int width) {
        verticalLabelsWidth = width;
    }

    public int getVerticalLabelsWidth() {
        return verticalLabelsWidth;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    /** 0 means the graph picks the count. */
    public void setNumVerticalLabels(int count) {
        numVerticalLabels = count;
    }

    public int getNumVerticalLabels() {
        return numVerticalLabels;
    }
}
