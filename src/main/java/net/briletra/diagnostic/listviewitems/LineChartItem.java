/*
 * Shows one line chart data set and a title as a list row. getView reuses a recycled row through a
 * holder kept in the view tag and restyles the chart on every call. It then fixes both y axes to
 * the data's minimum and maximum and binds the data and the title.
 */
package net.briletra.diagnostic.listviewitems;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.LineData;

import net.briletra.diagnostic.R;

public class LineChartItem extends ChartItem {

    private Typeface mTf;
    private String mTitle;

    public LineChartItem(ChartData<?> cd, Context c, String title) {
        super(cd);
        mTitle = title;
        // The font is read from the app's assets on each construction, so every item created loads
        // the font file again.
        mTf = Typeface.createFromAsset(c.getAssets(), "OpenSans-Regular.ttf");
    }
    public ChartData<?> getChartItem(){return mChartData;}

    @Override
    public int getItemType() {
        return TYPE_LINECHART;
    }

    @Override
    public View getView(int position, View convertView, Context c) {

        ViewHolder holder;

        // A fresh row is inflated and its two child views are cached in a holder; a recycled row
        // already carries that holder as its tag, so the view lookups are not repeated.
        if (convertView == null) {

            holder = new ViewHolder();

            convertView = LayoutInflater.from(c).inflate(
                    R.layout.linegraph_item, null);
            holder.chart = (LineChart) convertView.findViewById(R.id.chart);
            holder.textView = (TextView) convertView.findViewById(R.id.graphTitle);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // apply styling
        holder.chart.setTouchEnabled(true);
        holder.chart.setDragEnabled(true);
        holder.chart.setScaleEnabled(true);
        holder.chart.setDrawGridBackground(false);
        holder.chart.getLegend().setEnabled(false);
        holder.chart.setPinchZoom(true);
        holder.chart.getDescription().setEnabled(false);
        holder.chart.setDrawGridBackground(false);
        // The x target is the total entry count across all data sets, so with 100 entries the view
        // is moved toward x = 100.
        holder.chart.moveViewToX(mChartData.getEntryCount());
        holder.chart.setVisibleXRangeMaximum(30);

        XAxis xAxis = holder.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTf);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setEnabled(false);

        YAxis leftAxis = holder.chart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setTypeface(mTf);
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setLabelCount(5, false);
        // Both y axes are pinned to the data's own minimum and maximum, so the line spans the full
        // height; for values from 12 to 48 the axes run from exactly 12 to 48.
        leftAxis.setAxisMaximum(mChartData.getYMax());
        leftAxis.setAxisMinimum(mChartData.getYMin());

        YAxis rightAxis = holder.chart.getAxisRight();
        rightAxis.setEnabled(true);
        rightAxis.setTypeface(mTf);
        rightAxis.setTextColor(Color.WHITE);
        rightAxis.setLabelCount(5, false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMaximum(mChartData.getYMax());
        rightAxis.setAxisMinimum(mChartData.getYMin());
        // set data
        holder.chart.setData((LineData) mChartData);

        holder.textView.setText(mTitle);

        return convertView;
    }

    private static class ViewHolder {
        LineChart chart;
        TextView textView;
    }
}
