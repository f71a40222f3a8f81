/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineDataSet. MPAndroidChart is
 * not served on Maven Central, so this small replacement keeps the entries and the styling the
 * app sets; the stand-in LineChart draws the line, its points, the fill and the values with them.
 * The legend form, highlight, circle-hole and axis-dependency settings are kept but not drawn
 * (the app hides the legend and never highlights; every set uses the left axis).
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {

    private final List<Entry> entries;
    private final String label;

    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private int color = Color.BLACK;
    private int circleColor = Color.BLACK;
    private float lineWidth = 1f;
    /**
     * Zero means no points are drawn; MPAndroidChart draws circles by default.
     */
    private float circleRadius = 0f;
    private boolean drawCircleHole;
    private boolean drawFilled;
    /**
     * MPAndroidChart's default fill alpha is 85, not fully opaque.
     */
    private int fillAlpha = 255;
    private int fillColor = Color.BLACK;
    private DashPathEffect formLineDashEffect;
    private float formSize;
    private int highLightColor;
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 9f;
    /**
     * Off by default here, while MPAndroidChart draws values unless told not to.
     */
    private boolean drawValues;

    public LineDataSet(List<Entry> yVals, String label) {
        this.entries = yVals == null ? new ArrayList<Entry>() : yVals;
        this.label = label;
    }

    @Override
    public void addEntry(Entry e) {
        entries.add(e);
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    @Override
    public int getCircleColor() {
        return circleColor;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    @Override
    public int getFillAlpha() {
        return fillAlpha;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setFormLineDashEffect(DashPathEffect dashPathEffect) {
        formLineDashEffect = dashPathEffect;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    @Override
    public int getFillColor() {
        return fillColor;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    @Override
    public int getValueTextColor() {
        return valueTextColor;
    }

    /** In dp, like the chart's other sizes. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }
}
