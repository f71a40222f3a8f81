/*
 * Supplies a one-row header for a ListView with six column titles. It uses the same view ids that
 * RefAdapter binds in its rows. The titles passed to the constructor are written into the
 * TextViews only when the row is first inflated. A recycled header keeps the text it already
 * shows.
 */
package net.briletra.diagnostic.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import net.briletra.diagnostic.R;

public class TitleAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    private ViewHolder holder;
    /**
     * These title fields are read only at inflation. Changing them later does not show on a header
     * row that is being reused.
     */
    String titleName;
    String titleValue;
    String titleUnit;
    String titleMin;
    String titleMax;
    String titleArrow;

    public TitleAdapter(Context context, String titleName, String titleValue, String titleUnit, String titleMin, String titleMax, String titleArrow) {
        // ListView用のView作成時にxmlからViewを作成するためのインスタンスを作成
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.titleName = titleName;
        this.titleValue = titleValue;
        this.titleUnit = titleUnit;
        this.titleMin = titleMin;
        this.titleMax = titleMax;
        this.titleArrow = titleArrow;
    }

    @Override
    public int getCount() {
        // ヘッダーは1行のみなので1件を返す
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed, and position is always 0 for this single row.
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
            // The row is inflated into parent without attaching it, so ListView can add it itself
            // while the parent's layout params still apply.
            convertView = mInflater.inflate(R.layout.activity_title_adapter, parent, false);
            // Viewを再利用するためにタグをセットする
            holder = new ViewHolder();

            // 各テキストに設定するものを取得
            holder.txtTitleName = (TextView) convertView.findViewById(R.id.txtSensorName);
            holder.txtTitleValue = (TextView) convertView.findViewById(R.id.txtSensorValue);
            holder.txtTitleUnit = (TextView) convertView.findViewById(R.id.txtSensorUnit);
            holder.txtTitleMin = (TextView) convertView.findViewById(R.id.txtSensorMin);
            holder.txtTitleMax = (TextView) convertView.findViewById(R.id.txtSensorMax);
            holder.txtTitleArrow = (TextView) convertView.findViewById(R.id.txtSensorArrow);

            // 1行目に表示したい値を取得して設定する
            holder.txtTitleName.setText(titleName);
            // Each title is written once here, in the inflation branch, rather than on every bind.
            holder.txtTitleValue.setText(titleValue);
            holder.txtTitleUnit.setText(titleUnit);
            holder.txtTitleMin.setText(titleMin);
            holder.txtTitleMax.setText(titleMax);
            holder.txtTitleArrow.setText(titleArrow);

            // Viewにタグをつける
            convertView.setTag(holder);
        } else {
            // A reused view already carries the titles from its first inflation, so only the
            // holder is fetched and nothing is rewritten.
            holder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    // 各カラムのViewを覚えておく場所
    // findViewByIdした結果をメンバ変数に保持して次回以降は使いまわすので高速化ができる
    private class ViewHolder {
        public TextView txtTitleName;
        public TextView txtTitleValue;
        public TextView txtTitleUnit;
        public TextView txtTitleMin;
        public TextView txtTitleMax;
        public TextView txtTitleArrow;
    }

}
