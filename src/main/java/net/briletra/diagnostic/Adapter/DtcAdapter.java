/*
 * Displays two text columns per row from parallel lists. It shows a row's image only when an entry
 * in Global.arrayListDtcBodyTable whose display value equals the first-column text carries help
 * text. The views are reused through a holder kept in each row's tag.
 */
package net.briletra.diagnostic.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.R;

public class DtcAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private ArrayList<String> listFirstColumn;
    private ArrayList<String> listSecondColumn;

    private ViewHolder holder;

    public DtcAdapter(Context context, ArrayList<String> listFirstColumn, ArrayList<String> listSecondColumn) {
        this.listFirstColumn = listFirstColumn;
        this.listSecondColumn = listSecondColumn;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View v, ViewGroup vg) {

        if(v == null){
            v = mInflater.inflate(R.layout.activity_dtc_adapter, vg, false);

            holder = new ViewHolder();

            holder.txtFirstColumn = (TextView) v.findViewById(R.id.txtFirstColumn);
            holder.txtSecondColumn = (TextView) v.findViewById(R.id.txtSecondColumn);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        holder.txtFirstColumn.setText(listFirstColumn.get(i));
        holder.txtSecondColumn.setText(listSecondColumn.get(i));


        // This linear scan runs on every bind, and the first entry whose display text matches
        // decides the image before the loop breaks. A help label of length 0 or 1 hides the image
        // with GONE, so it takes no layout space. Length 2 or more shows it.
        for (int k = 0; k < Global.arrayListDtcBodyTable.size(); k++) {

            String data_help = Global.arrayListDtcBodyTable.get(k).getHelpTextLabel();

            if (Global.arrayListDtcBodyTable.get(k).getDisplay().equals(listFirstColumn.get(i))) {
                if (data_help.length() > 1) {
                    v.findViewById(R.id.imageColumn).setVisibility(View.VISIBLE);
                } else {
                    v.findViewById(R.id.imageColumn).setVisibility(View.GONE);
                }

                break;
            }
        }

        return v;
    }

    private class ViewHolder {
        public TextView txtFirstColumn;
        public TextView txtSecondColumn;
    }
}
