/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.components.XAxis. MPAndroidChart is not
 * served on Maven Central, so this small replacement keeps the x-axis settings the app makes; the
 * stand-in LineChart draws the axis line and grid from them.
 */
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public class XAxis {

    public enum XAxisPosition {
        BOTTOM
    }

    private boolean enabled = true;
    /**
     * BOTTOM is the only position and the default here, whereas MPAndroidChart's XAxis defaults to
     * TOP and offers other positions.
     */
    private XAxisPosition position = XAxisPosition.BOTTOM;
    private Typeface typeface;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setPosition(XAxisPosition pos) {
        position = pos;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    public void setTypeface(Typeface tf) {
        typeface = tf;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }
}
