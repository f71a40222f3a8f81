/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.data.ChartData. MPAndroidChart is not
 * served on Maven Central, so this small replacement holds the data sets of one chart and answers
 * the questions the app asks about them (entry count, y range).
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends ILineDataSet> {

    protected final List<T> mDataSets;

    /**
     * One range over all sets only, while MPAndroidChart also keeps separate ranges for the left
     * and right axis.
     */
    private float yMin;
    private float yMax;

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets == null ? new ArrayList<T>() : dataSets;
        notifyDataChanged();
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        if (index < 0 || index >= mDataSets.size())
            return null;
        return mDataSets.get(index);
    }

    /** Sum of the entries of all sets. */
    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets)
            count += set.getEntryCount();
        return count;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }

    /** Recomputes the y range after entries were added to a set. */
    public void notifyDataChanged() {
        boolean first = true;
        yMin = 0f;
        yMax = 0f;
        for (T set : mDataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                float y = set.getEntryForIndex(i).getY();
                if (first || y < yMin)
                    yMin = y;
                if (first || y > yMax)
                    yMax = y;
                first = false;
            }
        }
    }
}
