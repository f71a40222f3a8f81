/*
 * List adapter for service data rows, each a map holding title, value and unit strings. addItem
 * appends a row, and getView inflates a row layout or reuses the recycled one, fills its three
 * text views and ticks the checkbox from the ListView's own checked state.
 */
package net.briletra.diagnostic.webScan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.briletra.diagnostic.R;

public class WebscanServiceAdaptor extends BaseAdapter {
    private List<Map<String, Object>> listViewItems = new ArrayList<>();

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
        return position;
    }

    @Override
    public View getView (int position, View convertView, ViewGroup parent){
        final Context context = parent.getContext();
        // A recycled row is reused as is, and every field is set again below so no old values
        // remain.
        if(convertView == null){
            //get view from item layout
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_webscan_service_data_listview, parent, false);
        }

        CheckBox serviceCheckBox = convertView.findViewById(R.id.serviceCheckBox);
        TextView title = convertView.findViewById(R.id.serviceTitle);
        TextView value = convertView.findViewById(R.id.serviceValue);
        TextView unit = convertView.findViewById(R.id.serviceUnit);

        Map<String, Object> listViewItem = listViewItems.get(position);
        // A null passed to addItem is stored as is, and toString on it here throws.
        title.setText(listViewItem.get("title").toString());
        value.setText(listViewItem.get("value").toString());
        unit.setText(listViewItem.get("unit").toString());
        // The parent must be a ListView; the checkbox follows the list's choice state, not any
        // stored data.
        serviceCheckBox.setChecked(((ListView)parent).isItemChecked(position));

        return convertView;
    }

    /**
     * Nothing here calls notifyDataSetChanged, so rows added after the adapter is attached appear
     * only once the caller notifies.
     */
    public void addItem(String serviceTitle, String serviceValue, String serviceUnit){
        Map<String, Object> map = new HashMap<>();
        map.put("title", serviceTitle);
        map.put("value", serviceValue);
        map.put("unit", serviceUnit);
        listViewItems.add(map);
    }
}
