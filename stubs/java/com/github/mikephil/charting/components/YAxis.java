/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.components.YAxis. MPAndroidChart is not
 * served on Maven Central, so this small replacement keeps the y-axis settings the app makes; the
 * stand-in LineChart draws the labels and grid from them and scales the lines to the axis range.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

public class YAxis {

    public enum AxisDependency {
        LEFT
    }

    private boolean enabled = true;
    private Typeface typeface;
    private int textColor = Color.BLACK;
    private int labelCount = 6;
    private boolean drawGridLines = true;
    private Float axisMaximum;
    private Float axisMinimum;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTypeface(Typeface tf) {
        typeface = tf;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    /** force: no effect here, labels are always spread evenly from minimum to maximum. */
    public void setLabelCount(int count, boolean force) {
        // The count is stored as given, whereas MPAndroidChart clamps it to between 2 and 25.
        labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    /** The set maximum, or dataMax when none was set. */
    public float getAxisMaximum(float dataMax) {
        // Takes the data extreme as an argument and adds no spacing; MPAndroidChart's getter takes
        // none and pads the computed range.
        return axisMaximum != null ? axisMaximum : dataMax;
    }

    /** The set minimum, or dataMin when none was set. */
    public float getAxisMinimum(float dataMin) {
        return axisMinimum != null ? axisMinimum : dataMin;
    }
}
