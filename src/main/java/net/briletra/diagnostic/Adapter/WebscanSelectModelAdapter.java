/*
 * Feeds a ListView from a list of MenuMain rows held by reference. setList and setSelectedPosition
 * only store state, so the list view shows a new list or highlight only after the adapter reports
 * a change (for example notifyDataSetChanged). Each row shows the item's text.
 */
package net.briletra.diagnostic.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import net.briletra.diagnostic.Database.MenuMain;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.view.AlwaysMarqueeTextView;

/**
 * Model or year list of the model selection screen: one row per MenuMain showing its text. The row
 * at the selected position is highlighted and scrolls its text; -1 selects none.
 */
public class WebscanSelectModelAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Starts as an empty list rather than null, so getCount returns 0 before setList is first
     * called.
     */
    private ArrayList<MenuMain> list = new ArrayList<MenuMain>();
    /**
     * -1 never equals a row position, so no row is highlighted until a selection is set.
     */
    private int selectedPosition = -1;

    public WebscanSelectModelAdapter(Context context) {
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show up on the
     * next redraw.
     */
    public void setList(ArrayList<MenuMain> list) {
        this.list = list;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so convertView may hold a row drawn for another position. For that
        // reason the text, marquee and background below are set on every call, not only when a row
        // is first inflated.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.activity_webscan_listview, parent, false);
        }
        AlwaysMarqueeTextView label = (AlwaysMarqueeTextView) convertView.findViewById(R.id.label);
        label.setText(list.get(position).getText());
        // Turning the marquee off on the other rows stops a recycled row from keeping the
        // scrolling of the row it showed before.
        label.setMarqueeEnabled(position == selectedPosition);
        // Both branches set the background, so a recycled highlighted row loses its accent colour
        // when it is reused for an unselected position.
        if (position == selectedPosition) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.accent));
        } else {
            convertView.setBackgroundColor(Color.TRANSPARENT);
        }
        return convertView;
    }
}
