/*
 * Base for list rows that each hold one chart data set; subclasses return a row type constant and
 * build the row view from that data.
 */
package net.briletra.diagnostic.listviewitems;

import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;

public abstract class ChartItem {

    protected static final int TYPE_LINECHART = 0;


    protected ChartData<?> mChartData;

    public ChartItem(ChartData<?> cd) {
        this.mChartData = cd;
    }

    public abstract int getItemType();

    public abstract View getView(int position, View convertView, Context c);
}
