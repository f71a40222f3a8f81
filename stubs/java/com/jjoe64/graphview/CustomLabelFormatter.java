/*
 * Stand-in for GraphView 3.x's com.jjoe64.graphview.CustomLabelFormatter. GraphView 3.x is not
 * served on Maven Central (only 4.x is, with another API), so this small replacement is the one
 * callback the app implements: the text of an axis label. Returning null keeps the default text.
 */
package com.jjoe64.graphview;

public interface CustomLabelFormatter {

    String formatLabel(double value, boolean isValueX);
}
