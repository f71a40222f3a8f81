/*
 * Shows one live line chart per selected item in a landscape list and lets other code append
 * readings to those charts through static methods. InitActivity reads the INDEX and TITLE lists
 * from the launching intent, builds a LineChartItem for each position and binds the items through
 * ChartDataAdapter. Its last step sets CD_GRAPH_READY. addEntry reaches the charts through the
 * static list and adapter, so it depends on InitActivity having run, which callers can check with
 * getCdGraphReady; setCdGraphReady clears the flag again.
 */
package net.briletra.diagnostic.Cd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.listviewitems.LineChartItem;

public class CdGraphActivity extends BaseActivity
{
	/**
	 * Set to true as the last step of InitActivity and back to false by setCdGraphReady; being
	 * static, one flag is shared by all instances.
	 */
	private static boolean CD_GRAPH_READY		= false;

	private int	ArraylistSize;

	/**
	 * Static so addEntry can reach the charts without an instance; each InitActivity run replaces
	 * both with new objects for the newest screen.
	 */
	private static ChartDataAdapter 	chartDataAdapter;
	private static ArrayList<LineChartItem> 	list;

	private ArrayList<Integer> 			nSelectedCdIndex;
	private ArrayList<String> 			nSelectedTitle;
	
	public static Activity graphActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Publishes this instance through the static field; mRoot and mActivity are inherited from
		// BaseActivity.
		graphActivity = this;
		mRoot = this;
		mActivity = this;
	}
	
	public static void setCdGraphReady(){
		CD_GRAPH_READY = false;
	}
	
	public static boolean getCdGraphReady(){
		return CD_GRAPH_READY;
	}
	
	/**
	 * Appends a value to the chart at position INDEX, using the data set's current entry count as
	 * the x value, so points are evenly spaced. Each data set starts with the seed point (0,0), so
	 * the first appended value lands at x = 1, the second at x = 2, and so on. INDEX must be below
	 * the number of items InitActivity built; str is only logged.
	 */
	public static void addEntry(final double Entry, final String str, final int INDEX) {

		chartDataAdapter.notifyDataSetChanged();
		
		ChartData data = list.get(INDEX).getChartItem();
		
		ILineDataSet set = (ILineDataSet) data.getDataSetByIndex(0);

		set.addEntry(new Entry(set.getEntryCount(), (float) Entry));
		Log.e("ItemName::", str);
		// Recomputes the data's minimum and maximum so the chart's axes take in the new value.
		data.notifyDataChanged();
	}

	@Override
	protected void InitActivity()
	{
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		Intent intent = getIntent();

		nSelectedCdIndex	= new ArrayList<Integer>();
		// The extras must hold ArrayLists because the casts are unchecked. TITLE needs at least as
		// many entries as INDEX, since titles are read by the same position.
		nSelectedCdIndex	= (ArrayList<Integer>) intent.getSerializableExtra("INDEX");
		nSelectedTitle		= new ArrayList<String>();
		nSelectedTitle		= (ArrayList<String>)  intent.getSerializableExtra("TITLE");

		// The number of charts built equals the size of INDEX.
		ArraylistSize = nSelectedCdIndex.size();



		setContentView(R.layout.activity_webscan_cd_graphic);		

		ListView lv = (ListView) findViewById(R.id.listView);

		list = new ArrayList<LineChartItem>();


		for(int i = 0; i < ArraylistSize; i++){
			list.add(new LineChartItem(generateDataLine(i), getApplicationContext(), nSelectedTitle.get(i)));
		}

		chartDataAdapter = new ChartDataAdapter(getApplicationContext(), list);
		lv.setAdapter(chartDataAdapter);
		chartDataAdapter.notifyDataSetChanged();



		setAlwaysDisplayOn();
		setToolbar();		
		getCaptureList();
		
		// Titles longer than 41 characters drop to the smaller content-title size.
		TextView Title = (TextView)findViewById(R.id.activitTitle);
		Title.setText(SystemMenuName());
		Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));
		if(Title.length() > 41)
			Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_content_title));
		
		CD_GRAPH_READY = true;
	}

	/**
	 * Builds the data for one chart: a single white line data set seeded with the point (0,0).
	 * This means addEntry always finds a data set at index 0 and an entry count of at least one.
	 */
	private LineData generateDataLine(int cnt) {

		ArrayList<Entry> e1 = new ArrayList<Entry>();
		e1.add(new Entry(0, 0));
	

		LineDataSet d1 = new LineDataSet(e1, "");
		d1.setAxisDependency(YAxis.AxisDependency.LEFT);
		d1.setColor(Color.WHITE);
		d1.setCircleColor(Color.WHITE);
		d1.setLineWidth(2f);
		d1.setCircleRadius(4f);
		d1.setDrawCircleHole(true);
		d1.setFillAlpha(65);
		d1.setDrawFilled(true);
		d1.setFormLineDashEffect(new DashPathEffect(new float[] { 10f, 5f }, 0f));
		d1.setFormSize(15.f);

		d1.setFillColor(ColorTemplate.getHoloBlue());
		d1.setHighLightColor(Color.rgb(244, 117, 117));

		d1.setValueTextColor(Color.WHITE);
		d1.setValueTextSize(9f);
		d1.setDrawValues(true);


		ArrayList<ILineDataSet> sets = new ArrayList<ILineDataSet>();

		sets.add(d1); // add the datasets

		// create a data object with the datasets
		LineData cd = new LineData(sets);

		return cd;
	}

	/**
	 * Lets each LineChartItem create its own row view; position, recycled view and context are
	 * passed straight through, and the item supplies its own view type.
	 */
	private class ChartDataAdapter extends ArrayAdapter<LineChartItem> {

		public ChartDataAdapter(Context context, List<LineChartItem> objects) {
			super(context, 0, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return getItem(position).getView(position, convertView, getContext());
		}

		@Override
		public int getItemViewType(int position) {
			// return the views type
			return getItem(position).getItemType();
		}
	}


}
