/*
 * Lists cylinder rows showing a previous and a current step value, and highlights one selected
 * row. A Boolean list, parallel to the three text lists and owned by the caller, marks the
 * selection. setChecked makes the given position the only true entry, getChecked reports it, and
 * getView paints each row's background from it. The caller's lists are held by reference, so edits
 * to them show on the next rebind.
 */
package net.briletra.diagnostic.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

import net.briletra.diagnostic.R;

	public class SfCOIdleAdapter extends BaseAdapter {
		
	    private LayoutInflater mInflater;
	    
	    // ListViewで表示する値
	    private ArrayList<String> arrayListCylinderNum;
		private ArrayList<String> arrayListPreviousStep;
		private ArrayList<String> arrayListCurrentStep;

		/**
		 * After setChecked, at most one entry is true. getView reads this list for every row, so
		 * it must be at least as long as the cylinder list.
		 */
		private ArrayList<Boolean> arrayListColarChk;

		private ViewHolder holder;
	 
	    public SfCOIdleAdapter(Context context, ArrayList<String> TextCylinderNum, ArrayList<String> TextPreviousStep, ArrayList<String> TextCurrentStep, ArrayList<Boolean> Color) {
		    // ListView用のView作成時にxmlからViewを作成するためのインスタンスを作成
		    mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		    // 表示したいテキストをStringで追加
		    this.arrayListCylinderNum = TextCylinderNum;
			this.arrayListPreviousStep = TextPreviousStep;
			this.arrayListCurrentStep = TextCurrentStep;
			this.arrayListColarChk = Color;
	    }
	 
	 	/**
	 	 * Returns the first true index, or -1 when nothing is marked. For example, [false, true,
	 	 * false] gives 1, and all false gives -1.
	 	 */
	 	public int getChecked(){
	    	int numChkBox = arrayListColarChk.size();
	    	for (int i=0; i<numChkBox; i++){
	    		if (arrayListColarChk.get(i)){
	    			return i;
	    		}
	    	}
	    	return -1;
	    }
	    
	    /**
	     * Sets the entry at position to true and every other entry to false, whichever branch
	     * runs. A position outside the list matches no index, so every entry ends up false and
	     * nothing throws.
	     */
	    public void setChecked(int position){
			if (position == 0){
				for (int i=0; i<arrayListColarChk.size(); i++){
					if (i == position){
						arrayListColarChk.set(i, true);
					}
					else{
						arrayListColarChk.set(i, false);
					}
				}
			}
			else{
				for (int i=0; i<arrayListColarChk.size(); i++){
					if (i == position){
						arrayListColarChk.set(i, true);
					}
					else{
						arrayListColarChk.set(i, false);
					}
				}
			}

	    }
	    
	    
	    /**
	     * The row count follows the cylinder list, so the step lists and the flag list must be at
	     * least this long.
	     */
	    @Override
	    public int getCount() {
		    // 返すデータ数を返す
		    return arrayListCylinderNum.size();
	    }
	 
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
		    convertView = mInflater.inflate(R.layout.activity_sf_adapter_co_adust_yamaha, parent, false);
		    // Viewを再利用するためにタグをセットする
		    holder = new ViewHolder();
	     
		    // 3つのテキストに設定するものを取得
		    holder.txtContentCylinderNum = (TextView) convertView.findViewById(R.id.ContentCylinderNum);
		    holder.txtContentPreviousStep = (TextView) convertView.findViewById(R.id.ContentPreviousStep);
			holder.txtContentCurrentStep = (TextView) convertView.findViewById(R.id.ContentCurrentStep);

		    // Viewにタグをつける
		    convertView.setTag(holder);
	    } else {
		    holder = (ViewHolder) convertView.getTag();
	    }

	    // The background is set on every call, in both branches, because a recycled row would
	    // otherwise keep the previous row's highlight.
	    if (arrayListColarChk.get(position)){
	    	convertView.setBackgroundColor(Color.rgb(244,162,97));
	    }
	    else {
			convertView.setBackgroundColor(Color.rgb(37, 66, 72));
	    }
	    holder.txtContentCylinderNum.setText(arrayListCylinderNum.get(position));
	    holder.txtContentPreviousStep.setText(arrayListPreviousStep.get(position));
		holder.txtContentCurrentStep.setText(arrayListCurrentStep.get(position));

	    return convertView;
	    }
	 
	    // 各カラムのViewを覚えておく場所
	    // findViewByIdした結果をメンバ変数に保持して次回以降は使いまわすので高速化ができる
	    private class ViewHolder {
	    	private CheckBox cBox = null;
		    public TextView txtContentCylinderNum;
		    public TextView txtContentPreviousStep;
		    public TextView txtContentCurrentStep;
	    }
	}
