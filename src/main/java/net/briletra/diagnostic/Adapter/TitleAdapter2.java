/*
 * Supplies a one-row header for the cylinder step list with three column titles: cylinder number,
 * previous step and current step. The strings given to the constructor are written only when the
 * row is first inflated. A recycled header keeps the text it already shows.
 */
package net.briletra.diagnostic.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import net.briletra.diagnostic.R;

public class TitleAdapter2 extends BaseAdapter {
	
    private LayoutInflater mInflater;
    
    private ViewHolder holder;
    /**
     * These titles are read only when the header row is inflated. Changing them afterwards does
     * not update a reused row.
     */
    String titleCylinderNum;
    String titlePreviousStep;
    String titleCurrentStep;
    
    public TitleAdapter2(Context context, String titleCylinderNum, String titlePreviousStep, String titleCurrentStep) {
	    // ListView用のView作成時にxmlからViewを作成するためのインスタンスを作成
	    mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    this.titleCylinderNum = titleCylinderNum;
	    this.titlePreviousStep = titlePreviousStep;
	    this.titleCurrentStep = titleCurrentStep;

    }

    @Override
    public int getCount() {
    // ヘッダーは1行なので件数として1を返す
    return 1;
    }
 
    @Override
    public Object getItem(int position) {
    // No item object is exposed, and the single header row is always at position 0.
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
	    convertView = mInflater.inflate(R.layout.activity_title_adapter2, parent, false);
	    // Viewを再利用するためにタグをセットする
	    holder = new ViewHolder();
     
	    // 3つのテキストに設定するものを取得
	    holder.txtTitleCylinderNum = (TextView) convertView.findViewById(R.id.txtCylinderNum);
	    holder.txtTitlePreviousStep   = (TextView) convertView.findViewById(R.id.txtPreviousStep);
	    holder.txtTitleCurrentStep     = (TextView) convertView.findViewById(R.id.txtCurrentStep);



        //1行目に表示したい値を取得して設定する
	    holder.txtTitleCylinderNum.setText(titleCylinderNum);
		// The titles are written only in this inflation branch, never on rebinding.
		holder.txtTitlePreviousStep.setText(titlePreviousStep);
		holder.txtTitleCurrentStep.setText(titleCurrentStep);


	    // Viewにタグをつける
	    convertView.setTag(holder);
    } else {
	    // The reused view already shows the titles set at inflation, so only the holder is
	    // fetched.
	    holder = (ViewHolder) convertView.getTag();
    }
    return convertView;
    }
 
    // 各カラムのViewを覚えておく場所
    // findViewByIdした結果をメンバ変数に保持して次回以降は使いまわすので高速化ができる
    private class ViewHolder {
	    public TextView txtTitleCylinderNum;
	    public TextView txtTitlePreviousStep;
	    public TextView txtTitleCurrentStep;
    }

}
