/*
 * Lists single-column menu entries from a list of strings. Each row is one TextView inflated once
 * and reused through a holder stored in the row's tag.
 */
package net.briletra.diagnostic.Adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.briletra.diagnostic.R;

public class MenuAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private ArrayList<String> listFirstColumn;

    private ViewHolder holder;

    public MenuAdapter(Context context, ArrayList<String> listFirstColumn) {

        this.listFirstColumn = listFirstColumn;

        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return this.listFirstColumn.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View v, ViewGroup vg) {

        if(v == null){
            v = mInflater.inflate(R.layout.activity_menu_adapter, vg, false);

            holder = new ViewHolder();

            holder.txtFirstColumn = (TextView) v.findViewById(R.id.txtFirstColumn);
            // getDimension returns the size already in pixels, so the PX unit avoids scaling it a
            // second time. It is set only at inflation because recycled rows keep it.
            holder.txtFirstColumn.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_content));
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        holder.txtFirstColumn.setText(listFirstColumn.get(i));

        return v;
    }

    private class ViewHolder {
        public TextView txtFirstColumn;
    }
}
