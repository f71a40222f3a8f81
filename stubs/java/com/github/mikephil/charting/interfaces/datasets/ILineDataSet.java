/*
 * Stand-in for MPAndroidChart's ILineDataSet. MPAndroidChart is not served on Maven Central, so
 * this small replacement has the members the app calls (addEntry, getEntryCount) and the getters
 * the stand-in LineChart needs to draw a set.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {

    void addEntry(Entry e);

    int getEntryCount();

    Entry getEntryForIndex(int index);

    int getColor();

    float getLineWidth();

    int getCircleColor();

    float getCircleRadius();

    boolean isDrawFilledEnabled();

    int getFillColor();

    int getFillAlpha();

    boolean isDrawValuesEnabled();

    int getValueTextColor();

    float getValueTextSize();
}
