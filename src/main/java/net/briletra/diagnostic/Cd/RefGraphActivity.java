/*
 * Plots live values as one or two GraphView line graphs in landscape, widening each graph's y
 * range as new extremes arrive. InitActivity reads the INDEX list from the intent and looks up
 * each selected row in Global.arrayListRefBodyTable for the graph title and display type. It then
 * builds a graph, a series and a min/max slot for each position. DrawGraph is called from outside
 * with a value and a graph position. It works on static arrays, so it needs InitActivity to have
 * finished, which CD_GRAPH_READY reports.
 */
package net.briletra.diagnostic.Cd;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jjoe64.graphview.CustomLabelFormatter;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GraphViewSeries;
import com.jjoe64.graphview.LineGraphView;

import java.util.ArrayList;

import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.R;

public class RefGraphActivity extends BaseActivity
{
	private static boolean CD_GRAPH_READY		= false;

	private String				strDisplayType = "";

	/**
	 * Per-graph state indexed by graph position: nCnt is the next x value and also tells whether
	 * any value has arrived yet, while dMin and dMax hold the smallest and largest values seen.
	 */
	private static int[] nCnt;
	private static double[]	dMin;
	private static double[]	dMax;


	private static ArrayList<GraphViewSeries> exampleSeries;
	private static ArrayList<LineGraphView> graphView;

	private int	ArraylistSize;

	private ArrayList<Integer> 			nSelectedRefIndex;
	private ArrayList<String> 			strCalcDisplayType;


	public static Activity graphActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		graphActivity = this;
		mRoot = this;
		mActivity = this;
	}

	public static void setRefGraphReady(){
		CD_GRAPH_READY = false;


	}

	public static boolean getCdGraphReady(){
		return CD_GRAPH_READY;
	}

	/**
	 * Adds VALUE to graph CNT and stretches its manual y bounds to cover it. Example: values 5, 8,
	 * 3 give bounds 5..5, then 5..8, then 3..8, and a value inside the current range leaves the
	 * bounds alone. The else-if chain is enough because after the first value the minimum never
	 * exceeds the maximum. SERIES is not read.
	 */
	public static void DrawGraph(double VALUE, int SERIES, int CNT) {

		if(nCnt[CNT] == 0){
			dMin[CNT] = VALUE;
			dMax[CNT] = VALUE;
			graphView.get(CNT).setManualYMaxBound(VALUE);
			graphView.get(CNT).setManualYMinBound(VALUE);
		}else if(VALUE > dMax[CNT]){
			dMax[CNT] = VALUE;
			graphView.get(CNT).setManualYMaxBound(VALUE);
		}else if(VALUE < dMin[CNT]){
			dMin[CNT] = VALUE;
	    		graphView.get(CNT).setManualYMinBound(VALUE);
		}

		// x comes from nCnt, which then goes up by one; the series scrolls to the newest point and
		// keeps at most 100 points.
		exampleSeries.get(CNT).appendData(new GraphView.GraphViewData(nCnt[CNT]++, VALUE), true, 100);


	}

	@Override
	protected void InitActivity()
	{
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		Intent intent = getIntent();

		nSelectedRefIndex	= new ArrayList<Integer>();
		nSelectedRefIndex	= (ArrayList<Integer>) intent.getSerializableExtra("INDEX");

		ArraylistSize = nSelectedRefIndex.size();



		setContentView(R.layout.activity_webscan_cd_graphic_two);



		setAlwaysDisplayOn();
		setToolbar();		
		getCaptureList();
		
		TextView Title = (TextView)findViewById(R.id.activitTitle);
		Title.setText(SystemMenuName());
		Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));
		if(Title.length() > 41)
			Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_content_title));

		// Every per-graph array and list is rebuilt with one slot per selected row, replacing
		// whatever an earlier instance left in the static fields.
		nCnt	= new int[ArraylistSize];
		strCalcDisplayType = new ArrayList<String>(ArraylistSize);
		dMin	= new double[ArraylistSize];
		dMax	= new double[ArraylistSize];
		exampleSeries	= new ArrayList<GraphViewSeries>(ArraylistSize);
		graphView		= new ArrayList<LineGraphView>(ArraylistSize);


		for(int i = 0; i < ArraylistSize; i++){
			nCnt[i]				= 0;
			dMin[i]				= 0.0;
			dMax[i]				= 0.0;
			// The graph title is the text of the selected Global.arrayListRefBodyTable row.
			graphView.add(new LineGraphView(this ,Global.arrayListRefBodyTable.get(nSelectedRefIndex.get(i)).getText()));

			// Each series starts with the point (0,0); because nCnt starts at 0, DrawGraph's first
			// value also uses x = 0.
			exampleSeries.add(new GraphViewSeries(new GraphView.GraphViewData[] {
					new GraphView.GraphViewData(0, 0)
			}));

			graphView.get(i).addSeries(exampleSeries.get(i));	

			strCalcDisplayType.add(Global.arrayListRefBodyTable.get(nSelectedRefIndex.get(i)).getDisplayType());

			// Bounds start at zero, and DrawGraph's first value replaces both.
			graphView.get(i).setManualYMaxBound(0.0D);
			graphView.get(i).setManualYMinBound(0.0D);

			// Shows an x window 40 units wide, starting at 0.
			graphView.get(i).setViewPort(0, 40);
			graphView.get(i).setDisableTouch(true);
			graphView.get(i).setScalable(true);

			graphView.get(i).setShowHorizontalLabels(false);
			graphView.get(i).setDataPointsRadius(10f);
			graphView.get(i).getGraphViewStyle().setVerticalLabelsWidth(140);
			graphView.get(i).getGraphViewStyle().setTextSize(20);
			graphView.get(i).getGraphViewStyle().setNumVerticalLabels(5);

			formatString(strCalcDisplayType.get(i), i);
		}

		// Only one or two graphs are placed in the layout, in cdLiner and cdLiner2; with any other
		// count the graphs are built but not added to a view.
		if(ArraylistSize == 1){

			LinearLayout linear = (LinearLayout) findViewById(R.id.cdLiner);
			linear.setOrientation(LinearLayout.VERTICAL);			
			linear.addView(graphView.get(0));

		}else if(ArraylistSize == 2){
			LinearLayout linear = (LinearLayout) findViewById(R.id.cdLiner);
			linear.setOrientation(LinearLayout.VERTICAL);			
			linear.addView(graphView.get(0));	

			LinearLayout linear2 = (LinearLayout) findViewById(R.id.cdLiner2);
			linear2.setOrientation(LinearLayout.VERTICAL);			
			linear2.addView(graphView.get(1));
		}


		CD_GRAPH_READY = true;
	}

	/**
	 * strDisplayType is a single field that each call overwrites. Each formatter uses the display
	 * type passed for its own graph.
	 */
	private void formatString(final String CalcDisplayType, final int CNT){

		strDisplayType = CalcDisplayType;

		// X labels always use two decimals in a field of width 4, while y labels follow the
		// display type. The number of X letters after FLT_ sets the decimal places: FLT_XX shows
		// 3.14159 as 3.14, INT truncates 7.9 to 7, and any other type gives a whole number
		// right-aligned to width 7. Formatting uses the default locale, so the decimal separator
		// may differ. A null display type makes the string switch throw NullPointerException.
		CustomLabelFormatter cb = new CustomLabelFormatter(){           
			@Override
			public String formatLabel(double value, boolean isValueX) {
				String result;
				if(isValueX)
					result = String.format("%4.2f", (float)value);

				else{
					switch(CalcDisplayType){
					case "INT":
						result = String.format("%d",(int)value);
						break;
					case "FLT_X":
						result = String.format("%.1f",(float)value);
						break;
					case "FLT_XX":
						result = String.format("%.2f",(float)value);
						break;
					case "FLT_XXX":
						result = String.format("%.3f",(float)value);
						break;
					case "FLT_XXXX":
						result = String.format("%.4f",(float)value);
						break;
					default:
						result = String.format("%7.0f",(float)value);

					}
				}
				return result;
			}
		};

		graphView.get(CNT).setCustomLabelFormatter(cb);

	}


}
