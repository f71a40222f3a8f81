/*
 * Shows sensor rows of name, value and unit in a ListView, taken from three parallel lists held by
 * reference. getCount follows the name list. getView inflates the row layout only when no view is
 * recycled and caches its TextViews in a ViewHolder stored as the view's tag. It then rewrites all
 * three texts on every call, so a recycled row never shows another row's data.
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

	public class SfAdapter extends BaseAdapter {
		
	    private LayoutInflater mInflater;
	    
	    // ListViewで表示する値
	    private ArrayList<String> arrayListName;
		private ArrayList<String> arrayListValue;
		private ArrayList<String> arrayListUnit;

		private ArrayList<String> arrayListRecoveryName;
		private ArrayList<String> arrayListRecoveryUnit;
		private ArrayList<String> arrayListRecoveryValue;
		/**
		 * This is a single field that each getView call reassigns to the holder of the row being
		 * bound.
		 */
		private ViewHolder holder;
	 
	    /**
	     * The lists are kept by reference, so later edits the caller makes to them appear once the
	     * list view rebinds its rows. The value and unit lists must be at least as long as the
	     * name list.
	     */
	    public SfAdapter(Context context, ArrayList<String> TextName, ArrayList<String> TextValue, ArrayList<String> TextUnit) {
	    // ListView用のView作成時にxmlからViewを作成するためのインスタンスを作成
	    mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	     
	    // 表示したいテキストをStringで追加
	    this.arrayListName = TextName;
		this.arrayListValue = TextValue;
		this.arrayListUnit = TextUnit;
	    }
	 
	    @Override
	    public int getCount() {
	    // 返すデータ数を返す
	    return arrayListName.size();
	    }
	 
	    /**
	     * No item object is exposed, so callers work with the position and their own lists.
	     */
	    @Override
	    public Object getItem(int position) {
	    return null;
	    }
	 
	    @Override
	    public long getItemId(int position) {
	    return position;
	    }
	 
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	 
	    // 「conertView」は使いまわされている可能性があるのでnullの時だけ新しく作る
	    if (convertView == null) {
		    convertView = mInflater.inflate(R.layout.activity_sf_adapter, parent, false);
		    // Viewを再利用するためにタグをセットする
		    holder = new ViewHolder();
	     
		    // 3つのテキストに設定するものを取得
		    holder.txtSensorName = (TextView) convertView.findViewById(R.id.txtSensorName);
		    holder.txtSensorValue = (TextView) convertView.findViewById(R.id.txtSensorValue);
		    holder.txtSensorUnit = (TextView) convertView.findViewById(R.id.txtSensorUnit);
		    
		    // Viewにタグをつける
		    convertView.setTag(holder);
	    } else {
		    holder = (ViewHolder) convertView.getTag();
	    }
	     
	    // データをセットする
	    holder.txtSensorName.setText(arrayListName.get(position));
	    // A null or missing entry for this position in any of the three lists would fail here,
	    // since only the name list sets the row count.
	    holder.txtSensorValue.setText(arrayListValue.get(position));
	    holder.txtSensorUnit.setText(arrayListUnit.get(position));
	    
	    return convertView;
	    }
	 
	    // 各カラムのViewを覚えておく場所
	    // findViewByIdした結果をメンバ変数に保持して次回以降は使いまわすので高速化ができる
	    private class ViewHolder {
		    public TextView txtSensorName;
		    public TextView txtSensorValue;
		    public TextView txtSensorUnit;
	    }
	}
