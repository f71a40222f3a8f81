/*
 * Shows sensor readings in a ListView, one row per index of parallel lists holding the check
 * state, name, value, unit, min, max and arrow. getView colours a row's value blue with ▼ when it
 * is below its min, orange with ▲ when it is above its max, and white otherwise. getChecked and
 * replaceFixPrint work together to keep only the ticked rows. replaceFixPrint reorders the
 * caller's lists and Global.arrayListRefBodyTable in place after replaceSave has copied them.
 * replaceFixPrintDisable later writes that copy back. Every list, the global table included, must
 * stay the same length and in the same order.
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

import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.R;

public class RefAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    // ListViewで表示する値
    private ArrayList<String> arrayListName;
    /**
     * All display lists are parallel by row index, and getView reads every one of them except the
     * arrow list, which it sets directly on the view.
     */
    private ArrayList<String> arrayListValue;
    private ArrayList<String> arrayListUnit;
    private ArrayList<Boolean> arrayListChkBox;
    private ArrayList<String> arrayListMin;
    private ArrayList<String> arrayListMax;
    private ArrayList<String> arrayListArrow;

    //Fixを保存するリスト
    private ArrayList<Boolean> arrayListRecoveryChkBox;
    /**
     * These lists hold the snapshot taken by replaceSave and written back by
     * replaceFixPrintDisable, together with Global.arrayListRecoveryRefBodyTable.
     */
    private ArrayList<String> arrayListRecoveryName;
    private ArrayList<String> arrayListRecoveryUnit;
    private ArrayList<String> arrayListRecoveryValue;
    private ArrayList<String> arrayListRecoveryMin;
    private ArrayList<String> arrayListRecoveryMax;
    private ArrayList<String> arrayListRecoveryArrow;
    /**
     * This is a single field that each getView call reassigns, so it only ever refers to the row
     * currently being bound.
     */
    private ViewHolder holder;

    /**
     * The caller's lists are kept by reference, not copied. This form sets only the name, value
     * and unit lists, so the check, min, max and arrow lists stay null.
     */
    public RefAdapter(Context context, ArrayList<String> TextName, ArrayList<String> TextValue, ArrayList<String> TextUnit) {
        // ListView用のView作成時にxmlからViewを作成するためのインスタンスを作成
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 表示したいテキストをStringで追加
        this.arrayListName = TextName;
        this.arrayListValue = TextValue;
        this.arrayListUnit = TextUnit;
    }


    /**
     * This form adds the check-state list, but min, max and arrow stay null.
     */
    public RefAdapter(Context context, ArrayList<String> TextName, ArrayList<String> TextValue, ArrayList<String> TextUnit, ArrayList<Boolean> ChkBox) {

        // ListView用のView作成時にxmlからViewを作成するためのインスタンスを作成
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 表示したいテキストをStringで追加
        this.arrayListName = TextName;
        this.arrayListValue = TextValue;
        this.arrayListUnit = TextUnit;
        this.arrayListChkBox = ChkBox;

    }

    /**
     * This full form sets all seven lists by reference. Changes that replaceFixPrint or setChecked
     * make to these same lists therefore show the next time rows are bound.
     */
    public RefAdapter(Context context, ArrayList<String> TextName, ArrayList<String> TextValue, ArrayList<String> TextUnit, ArrayList<Boolean> ChkBox, ArrayList<String> TextMin, ArrayList<String> TextMax, ArrayList<String> TextArrow) {

        // ListView用のView作成時にxmlからViewを作成するためのインスタンスを作成
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 表示したいテキストをStringで追加
        this.arrayListName = TextName;
        this.arrayListValue = TextValue;
        this.arrayListUnit = TextUnit;
        this.arrayListChkBox = ChkBox;
        this.arrayListMin = TextMin;
        this.arrayListMax = TextMax;
        this.arrayListArrow = TextArrow;
    }

    /**
     * Walks the check list from the start and collects the index of each true entry, so the result
     * is ascending and free of duplicates. For example, [false, true, false, true] gives [1, 3],
     * and no ticks give an empty list. replaceFixPrint depends on that ascending order.
     */
    public ArrayList<Integer> getChecked(){
        ArrayList<Integer> checkTable = new ArrayList<>();
        Integer numChkBox = arrayListChkBox.size();
        for (int i=0; i<numChkBox; i++){
            if (arrayListChkBox.get(i)){
                checkTable.add(i);
            }
        }
        return checkTable;
    }

    /**
     * Flips the stored flag at position and does not redraw anything. A position outside the list
     * makes ArrayList.get throw IndexOutOfBoundsException.
     */
    public void setChecked(int position){
        if (arrayListChkBox.get(position)){
            arrayListChkBox.set(position, false);
        }
        else {
            arrayListChkBox.set(position, true);
        }
    }

    /**
     * The row count follows the name list alone, so every other list must be at least this long or
     * getView will fail.
     */
    @Override
    public int getCount() {
        // 返すデータ数を返す
        return arrayListName.size();
    }

    /**
     * No item object is exposed, so callers work with the position and the lists they passed in.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Keeps only the rows whose indices are in checkTable, moved to the front in the same order,
     * across all seven lists and the global body table. Before that, it snapshots everything with
     * replaceSave. checkTable must be ascending and distinct, as getChecked returns it.
     */
    public void replaceFixPrint(ArrayList<Integer> checkTable, ArrayList<String> TextName, ArrayList<String> TextValue, ArrayList<String> TextUnit, ArrayList<Boolean> ChkBox, ArrayList<String> TextMin, ArrayList<String> TextMax, ArrayList<String> TextArrow){
        int numChkBox = checkTable.size();
        // The original size is taken before any edit, because the first loop grows and shrinks the
        // lists and the trimming loop needs the starting size.
        int numBodyTable = Global.arrayListRefBodyTable.size();
        // The snapshot must be taken before anything moves, so that replaceFixPrintDisable can
        // restore the full set.
        replaceSave(TextName, TextValue, TextUnit, ChkBox, TextMin, TextMax, TextArrow);
        for (int i=0; i<numChkBox; i++){
            // Each step copies the row at checkTable[i] to index i and then removes the old copy,
            // which the insertion has shifted to checkTable[i]+1. Since checkTable[i] is at least
            // i, moving a row forward never shifts the later checked rows. Trace with [A,B,C,D,E]
            // and checked [1,3]. At i=0, B is copied to the front, giving [B,A,B,C,D,E], and index
            // 2 is removed, giving [B,A,C,D,E]. At i=1, D goes to index 1, giving [B,D,A,C,D,E],
            // and index 4 is removed, giving [B,D,A,C,E].
            ChkBox.add(i,ChkBox.get(checkTable.get(i)));
            TextName.add(i,TextName.get(checkTable.get(i)));
            TextValue.add(i,TextValue.get(checkTable.get(i)));
            TextUnit.add(i,TextUnit.get(checkTable.get(i)));
            TextMin.add(i,TextMin.get(checkTable.get(i)));
            TextMax.add(i,TextMax.get(checkTable.get(i)));
            TextArrow.add(i,TextArrow.get(checkTable.get(i)));
            Global.arrayListRefBodyTable.add(i,Global.arrayListRefBodyTable.get(checkTable.get(i)));

            // Integer plus 1 unboxes to an int, so this calls remove(int) by index rather than
            // remove(Object).
            ChkBox.remove(checkTable.get(i)+1);
            TextName.remove(checkTable.get(i)+1);
            TextValue.remove(checkTable.get(i)+1);
            TextUnit.remove(checkTable.get(i)+1);
            TextMin.remove(checkTable.get(i)+1);
            TextMax.remove(checkTable.get(i)+1);
            TextArrow.remove(checkTable.get(i)+1);
            Global.arrayListRefBodyTable.remove(checkTable.get(i)+1);
        }
        // Removes index numChkBox once for every row that was not kept. Continuing the example, 5
        // - 2 = 3 removals turn [B,D,A,C,E] into [B,D]. This assumes every list is as long as the
        // global table.
        for (int i=numChkBox; i<numBodyTable; i++){
            ChkBox.remove(numChkBox);
            TextName.remove(numChkBox);
            TextValue.remove(numChkBox);
            TextUnit.remove(numChkBox);
            TextMin.remove(numChkBox);
            TextMax.remove(numChkBox);
            TextArrow.remove(numChkBox);
            Global.arrayListRefBodyTable.remove(numChkBox);
        }
    }

    /**
     * Copies the first Global.arrayListRefBodyTable.size() entries of each list into freshly made
     * recovery lists, dropping any earlier snapshot. Each passed list must be at least that long.
     */
    public void replaceSave(ArrayList<String> TextName, ArrayList<String> TextValue, ArrayList<String> TextUnit, ArrayList<Boolean> ChkBox, ArrayList<String> TextMin, ArrayList<String> TextMax, ArrayList<String> TextArrow){
        Global.arrayListRecoveryRefBodyTable.clear();
        arrayListRecoveryChkBox = new ArrayList<>(); arrayListRecoveryChkBox.clear();
        arrayListRecoveryName = new ArrayList<String>(); arrayListRecoveryName.clear();
        arrayListRecoveryUnit = new ArrayList<String>(); arrayListRecoveryUnit.clear();
        arrayListRecoveryValue = new ArrayList<String>(); arrayListRecoveryValue.clear();
        arrayListRecoveryMin= new ArrayList<String>(); arrayListRecoveryMin.clear();
        arrayListRecoveryMax= new ArrayList<String>(); arrayListRecoveryMax.clear();
        arrayListRecoveryArrow= new ArrayList<String>(); arrayListRecoveryArrow.clear();

        for (int i=0; i<Global.arrayListRefBodyTable.size(); i++){
            Global.arrayListRecoveryRefBodyTable.add(Global.arrayListRefBodyTable.get(i));
            arrayListRecoveryChkBox.add(ChkBox.get(i));
            arrayListRecoveryName.add(TextName.get(i));
            arrayListRecoveryValue.add(TextValue.get(i));
            arrayListRecoveryUnit.add(TextUnit.get(i));
            arrayListRecoveryMin.add(TextMin.get(i));
            arrayListRecoveryMax.add(TextMax.get(i));
            arrayListRecoveryArrow.add(TextArrow.get(i));
        }
    }

    /**
     * Empties the passed lists and the global table, then refills them from the snapshot. A
     * snapshot from an earlier replaceSave is needed, and the passed lists should be the ones this
     * adapter holds so that the display follows.
     */
    public void replaceFixPrintDisable(ArrayList<String> TextName, ArrayList<String> TextValue, ArrayList<String> TextUnit, ArrayList<Boolean> ChkBox, ArrayList<String> TextMin, ArrayList<String> TextMax, ArrayList<String> TextArrow){
        Global.arrayListRefBodyTable.clear();
        ChkBox.clear();
        TextName.clear();
        TextValue.clear();
        TextUnit.clear();
        TextMin.clear();
        TextMax.clear();
        TextArrow.clear();

        for (int i=0; i<Global.arrayListRecoveryRefBodyTable.size(); i++){
            Global.arrayListRefBodyTable.add(Global.arrayListRecoveryRefBodyTable.get(i));
            ChkBox.add(arrayListRecoveryChkBox.get(i));
            TextName.add(arrayListRecoveryName.get(i));
            TextValue.add(arrayListRecoveryValue.get(i));
            TextUnit.add(arrayListRecoveryUnit.get(i));
            TextMin.add(arrayListRecoveryMin.get(i));
            TextMax.add(arrayListRecoveryMax.get(i));
            TextArrow.add(arrayListRecoveryArrow.get(i));
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // 「conertView」は使いまわされている可能性があるのでnullの時だけ新しく作る
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.activity_ref_adapter, parent, false);
            // Viewを再利用するためにタグをセットする
            holder = new ViewHolder();

            // 各テキストに設定するものを取得
            holder.cBox = (CheckBox) convertView.findViewById(R.id.all_check_box);
            holder.txtSensorName = (TextView) convertView.findViewById(R.id.txtSensorName);
            holder.txtSensorValue = (TextView) convertView.findViewById(R.id.txtSensorValue);
            holder.txtSensorUnit = (TextView) convertView.findViewById(R.id.txtSensorUnit);
            holder.txtSensorMin = (TextView) convertView.findViewById(R.id.txtSensorMin);
            holder.txtSensorMax = (TextView) convertView.findViewById(R.id.txtSensorMax);
            holder.txtSensorArrow = (TextView) convertView.findViewById(R.id.txtSensorArrow);
            // Viewにタグをつける
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // データをセットする
        holder.cBox.setClickable(false);
        holder.cBox.setFocusable(false);
        holder.cBox.setChecked(arrayListChkBox.get(position));
        holder.txtSensorName.setText(arrayListName.get(position));
        holder.txtSensorValue.setText(arrayListValue.get(position));
        holder.txtSensorUnit.setText(arrayListUnit.get(position));
        holder.txtSensorMin.setText(arrayListMin.get(position));
        holder.txtSensorMax.setText(arrayListMax.get(position));

        // "-" means no reading, so it is not parsed. The row is then drawn white with no arrow.
        boolean reading = !arrayListValue.get(position).equals("-");
        // The min test runs first, so a value below min always wins. For example, value "3.2" with
        // min "4.0" turns blue with ▼. Both tests are strict, so a value equal to min or max falls
        // through to the white branch.
        if (reading && compareValueToMinbackground(arrayListValue.get(position),arrayListMin.get(position))){
            holder.txtSensorValue.setTextColor(Color.parseColor("#1F84CE"));
            holder.txtSensorMin.setTextColor(Color.parseColor("#1F84CE"));
            holder.txtSensorMax.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtSensorArrow.setText("▼");
            holder.txtSensorArrow.setTextColor(Color.parseColor("#1F84CE"));
        }
        else if (reading && compareValueToMaxbackground(arrayListValue.get(position),arrayListMax.get(position))){
            holder.txtSensorValue.setTextColor(Color.parseColor("#FF7200"));
            holder.txtSensorMin.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtSensorMax.setTextColor(Color.parseColor("#FF7200"));
            holder.txtSensorArrow.setText("▲");
            holder.txtSensorArrow.setTextColor(Color.parseColor("#FF7200"));
        }
        else {
            holder.txtSensorValue.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtSensorMin.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtSensorMax.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtSensorArrow.setText("");
            holder.txtSensorArrow.setTextColor(Color.parseColor("#FFFFFF"));
        }
        return convertView;
    }

    // 各カラムのViewを覚えておく場所
    // findViewByIdした結果をメンバ変数に保持して次回以降は使いまわすので高速化ができる
    private class ViewHolder {
        private CheckBox cBox = null;
        public TextView txtSensorName;
        public TextView txtSensorValue;
        public TextView txtSensorUnit;
        public TextView txtSensorMin;
        public TextView txtSensorMax;
        public TextView txtSensorArrow;
    }

    /**
     * Float.parseFloat throws NumberFormatException on non-numeric text, which is why getView
     * checks for "-" first. Min, and max in the method below, must be numeric whenever the value
     * is a reading.
     */
    boolean compareValueToMinbackground(String value, String min){
        boolean result = false;
        float valueFloat = Float.parseFloat(value);
        float minFloat   = Float.parseFloat(min);

        if (valueFloat < minFloat) {result = true;}

        return result;
    }

    boolean compareValueToMaxbackground(String value, String max){
        boolean result = false;
        float valueFloat = Float.parseFloat(value);
        float maxFloat   = Float.parseFloat(max);

        if (valueFloat > maxFloat) {result = true;}

        return result;
    }
}
