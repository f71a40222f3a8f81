/*
 * Shows rows of name, value and unit drawn by position from three parallel lists, with no
 * selection state. replace reorders only the lists passed to it. It changes what getView shows
 * only when those are the same objects the adapter holds.
 */
package net.briletra.diagnostic.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.briletra.diagnostic.R;

public class CdOnceAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private ArrayList<String> arrayListName;
    private ArrayList<String> arrayListValue;
    private ArrayList<String> arrayListUnit;

    /**
     * Shared across calls and valid only inside the current getView.
     */
    private ViewHolder holder;

    public CdOnceAdapter(Context context, ArrayList<String> arrayListName, ArrayList<String> arrayListValue, ArrayList<String> arrayListUnit) {
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.arrayListName = arrayListName;
        this.arrayListValue =arrayListValue;
        this.arrayListUnit = arrayListUnit;
    }

    @Override
    public int getCount() {
        return this.arrayListName.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Moves the entry at position i to the front of each list and shifts the earlier entries down
     * by one. The insertion pushes the original to i + 1, hence that remove index. Example: i = 2
     * on A B C gives C A B C, then C A B. With i = 0 the lists are unchanged.
     */
    public  void replace(int i, ArrayList<String> listName, ArrayList<String> listValue, ArrayList<String> listUnit) {

        listName.add(0, listName.get(i));
        listValue.add(0, listValue.get(i));
        listUnit.add(0, listUnit.get(i));

        listName.remove(i+1);
        listValue.remove(i+1);
        listUnit.remove(i+1);
    }

    public View getView(int i, View v, ViewGroup vg) {

        // New rows are inflated and their three TextViews cached. Recycled rows reuse the holder
        // from their tag.
        if(v == null){
            v = mInflater.inflate(R.layout.activity_cd_once_adapter, vg, false);

            holder = new ViewHolder();

            holder.txtSensorName = (TextView) v.findViewById(R.id.txtSensorName);
            holder.txtSensorValue = (TextView) v.findViewById(R.id.txtSensorValue);
            holder.txtSensorUnit = (TextView) v.findViewById(R.id.txtSensorUnit);
            v.setTag(holder);
        }else {
            holder = (ViewHolder)v.getTag();
        }

        holder.txtSensorName.setText(arrayListName.get(i));
        holder.txtSensorValue.setText(arrayListValue.get(i));
        holder.txtSensorUnit.setText(arrayListUnit.get(i));

        return v;
    }

    private class ViewHolder {
        public TextView txtSensorName;
        public TextView txtSensorValue;
        public TextView txtSensorUnit;
    }
}
