/*
 * List adapter for rows of a title and an info text. Each row is stored as a map with the keys
 * "title" and "info" and is appended through addItem. getView fills a recycled or newly inflated
 * row from the map at its position.
 */
package net.briletra.diagnostic.webScan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.briletra.diagnostic.R;

public class WebscanActivationAdaptor extends BaseAdapter{
		private List<Map<String, Object>> listViewItems = new ArrayList<Map<String, Object>>();
	  @Override
	  public int getCount() {
	    return listViewItems.size();
	  }

	  @Override
	  public Object getItem(int position) {
	    return listViewItems.get(position);
	  }

	  @Override
	  public long getItemId(int position) {
	    // The position serves as the row id, so ids stay stable only while rows are only appended.
	    return position;
	  }

	  @Override
	  public View getView(int position, View convertView, ViewGroup parent) {
	    Context context = parent.getContext();
	    LayoutInflater inflater;
	    if(null == convertView){
	      inflater = (LayoutInflater) context
	          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	      convertView = inflater.inflate(
	    	R.layout.activity_webscan_sysinfo_listview, parent, false);
	    }

	    TextView sysInfo = (TextView) convertView.findViewById(R.id.sysInfo);
	    TextView systitle = (TextView) convertView.findViewById(R.id.systitle);

	    Map<String, Object> listViewItem = listViewItems.get(position);
	    // addItem always sets both keys, but a null title or info passed there makes toString
	    // throw here.
	    systitle.setText(listViewItem.get("title").toString());
	    sysInfo.setText(listViewItem.get("info").toString());

	    return convertView;
	  }

	  public void addItem(String title, String info){
	    Map<String, Object> addInfo = new HashMap<>();
	    addInfo.put("title", title);
	    addInfo.put("info", info);
	    listViewItems.add(addInfo);
	  }
}
