/*
 * Shows a list of WebscanFileItem entries. Each row has an icon looked up by drawable name, a
 * name, a data line and a date. When an entry's name is blank, the name line is hidden and the
 * data line is enlarged and moved down. Otherwise the data line's original size and top margin are
 * restored, using values captured from TextView02 when a row is first inflated. Rows are read from
 * the same list handed to ArrayAdapter.
 */
package net.briletra.diagnostic.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.briletra.diagnostic.R;
import net.briletra.diagnostic.webScan.WebscanFileItem;

	public class WebscanFileArrayAdapter extends ArrayAdapter<WebscanFileItem> {
	        private Context c;
	        private int id;
	        private List<WebscanFileItem> items;
	        /**
	         * These defaults are shared by every row and overwritten at each inflation. They let a
	         * reused row that was enlarged go back to the layout's own size and margin.
	         */
	        private float t2DefaultSize;
	        private int t2DefaultTopMargin;
	 
	        public WebscanFileArrayAdapter(Context context, int textViewResourceId, List<WebscanFileItem> objects) {
	                super(context, textViewResourceId, objects);
	                c = context;
	                id = textViewResourceId;
	                items = objects;
	        }
	        @Override
	        public WebscanFileItem getItem(int i)
	         {
	                 // Reads directly from the list given to the constructor, the same one passed
	                 // to ArrayAdapter.
	                 return items.get(i);
	         }
	        @Override
	        public View getView(int position, View v, ViewGroup parent) {
	                View view = v;
	                if(view == null){
		                LayoutInflater vi = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		                // Inflates the row resource id given to the constructor, with no parent.
		                view = vi.inflate(id, null);
		                TextView t2init = (TextView) view.findViewById(R.id.TextView02);
		                // Defaults are captured only when TextView02 exists and has margin params,
		                // so t2DefaultSize stays 0 until then. A size of 0 later skips the restore
		                // step.
		                if (t2init != null && t2init.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
		                	t2DefaultSize = t2init.getTextSize();
		                	t2DefaultTopMargin = ((ViewGroup.MarginLayoutParams) t2init.getLayoutParams()).topMargin;
		                }
	            }
	    
	            // A null entry leaves the view as it was inflated or recycled and returns it
	            // unchanged.
	            final WebscanFileItem webscanFileItem = items.get(position);
	            if (webscanFileItem != null) {
		            TextView t1 = (TextView) view.findViewById(R.id.TextView01);
		            TextView t2 = (TextView) view.findViewById(R.id.TextView02);
					TextView t3 = (TextView) view.findViewById(R.id.TextViewDate);
		            ImageView img = (ImageView) view.findViewById(R.id.fd_Icon1);
	        
		            // The icon is found by resource name under drawable in the app's own package.
		            // getIdentifier returns 0 for an unknown name, and getDrawable then throws
		            // Resources.NotFoundException.
		            String uri = "drawable/" + webscanFileItem.getImage();  
		            int imageResource = c.getResources().getIdentifier(uri, null, c.getPackageName());  
		            Drawable image = c.getResources().getDrawable(imageResource);  
		            img.setImageDrawable(image); 
	            	
	            if(t1!=null){t1.setText(webscanFileItem.getName());}
	            if(t2!=null){t2.setText(webscanFileItem.getData());}
				if(t3!=null){t3.setText(webscanFileItem.getDate());}
	            	// 名前が空なら名前欄を隠し、データ欄を大きく表示する
	            	if(t1.getText().toString().equals("")){
	            		view.findViewById(R.id.TextView01).setVisibility(View.GONE);
	            		TextView t2hide = (TextView)view.findViewById(R.id.TextView02);
	            		t2hide.setTextSize(20);
	            		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.findViewById(R.id.TextView02).getLayoutParams();
	            		params.topMargin = 12;
	            		t2hide.setLayoutParams(params);
	            	} else {
	            		// This branch undoes the blank-name styling a recycled row may carry.
	            		// getTextSize reports pixels, so the saved size is applied back with
	            		// COMPLEX_UNIT_PX.
	            		t1.setVisibility(View.VISIBLE);
	            		if (t2 != null && t2DefaultSize > 0 && t2.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
	            			t2.setTextSize(TypedValue.COMPLEX_UNIT_PX, t2DefaultSize);
	            			ViewGroup.MarginLayoutParams restore = (ViewGroup.MarginLayoutParams) t2.getLayoutParams();
	            			restore.topMargin = t2DefaultTopMargin;
	            			t2.setLayoutParams(restore);
	            		}
	            	}
	            	       
	            }
	            return view;
	        }
	}
