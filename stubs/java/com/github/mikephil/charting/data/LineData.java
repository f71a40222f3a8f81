/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineData. MPAndroidChart is not
 * served on Maven Central, so this small replacement is the line-chart data the app builds: a
 * list of line data sets.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData extends ChartData<ILineDataSet> {

    public LineData(List<ILineDataSet> dataSets) {
        super(dataSets);
    }
}
