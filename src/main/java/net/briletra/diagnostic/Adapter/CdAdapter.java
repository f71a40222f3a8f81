/*
 * Backs a list of sensor rows whose name, value, unit and checkbox flag sit in parallel lists
 * indexed by row, and getView reads each list at the row's position. Callers toggle rows with
 * setChecked and read the choice through getChecked or getSelected. replaceFixPrint snapshots the
 * passed lists and the shared Global.arrayListCdBodyTable through replaceSave, then cuts them down
 * to the checked rows. replaceFixPrintDisable rebuilds the same lists from that snapshot. Every
 * list must stay as long as the Global table so that indexes line up.
 */
package net.briletra.diagnostic.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.R;

public class CdAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private ArrayList<String> arrayListName;
    private ArrayList<String> arrayListValue;
    private ArrayList<String> arrayListUnit;
    private ArrayList<Boolean> arrayListChkBox;

    /**
     * Reused across getView calls, so it points at the right row's views only during a single
     * call.
     */
    private ViewHolder holder;

    /**
     * Filled by replaceSave and read back by replaceFixPrintDisable. Each replaceSave call swaps
     * in new lists, and these fields stay null until the first such call.
     */
    private ArrayList<String> arrayListRecoveryName;
    private ArrayList<String> arrayListRecoveryValue;
    private ArrayList<String> arrayListRecoveryUnit;
    private ArrayList<Boolean> arrayListRecoveryChkBox;

    public CdAdapter(Context context, ArrayList<String> arrayListName, ArrayList<String> arrayListValue, ArrayList<String> arrayListUnit) {
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.arrayListName = arrayListName;
        this.arrayListValue = arrayListValue;
        this.arrayListUnit = arrayListUnit;
    }

    /**
     * Only this constructor sets the checkbox list; with the other one the rows show unchecked
     * boxes, and getChecked, getSelected and setChecked throw NullPointerException.
     */
    public CdAdapter(Context context, ArrayList<String> arrayListName, ArrayList<String> arrayListValue, ArrayList<String> arrayListUnit, ArrayList<Boolean> arrayListChkBox) {
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.arrayListName = arrayListName;
        this.arrayListValue = arrayListValue;
        this.arrayListUnit = arrayListUnit;
        this.arrayListChkBox = arrayListChkBox;
    }

    /**
     * Collects the positions of checked rows in ascending order, which is the order
     * replaceFixPrint needs for listChecked. Example: flags false, true, false, true give 1, 3.
     */
    public ArrayList<Integer> getChecked() {
        int listSize = arrayListChkBox.size();
        ArrayList<Integer> listSelected = new ArrayList<>();

        for (int i = 0; i < listSize; i++) {
            if (arrayListChkBox.get(i))
                listSelected.add(i);
        }

        return listSelected;
    }

    /**
     * Runs the same scan as getChecked but collects names, so the result lines up entry for entry
     * with getChecked's positions.
     */
    public ArrayList<String> getSelected() {
        int listSize = arrayListChkBox.size();
        ArrayList<String> listSelected = new ArrayList<>();

        for (int i = 0; i < listSize; i++) {
            if (arrayListChkBox.get(i))
                listSelected.add(arrayListName.get(i));
        }

        return listSelected;
    }

    /**
     * Flips the flag rather than setting it, so two calls for the same row restore its state.
     */
    public void setChecked(int i) {
        arrayListChkBox.set(i, !arrayListChkBox.get(i));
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

    public View getView(int i, View view, ViewGroup viewGroup) {

        // A row is inflated only when there is no view to recycle. The holder stored as the tag
        // spares recycled rows the findViewById lookups.
        if (view == null) {
            view = mInflater.inflate(R.layout.activity_cd_adapter, viewGroup, false);

            holder = new ViewHolder();

            holder.cBox = (CheckBox) view.findViewById(R.id.all_check_box);
            holder.txtSensorName = (TextView) view.findViewById(R.id.txtSensorName);
            holder.txtSensorValue = (TextView) view.findViewById(R.id.txtSensorValue);
            holder.txtSensorUnit = (TextView) view.findViewById(R.id.txtSensorUnit);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The box takes neither clicks nor focus, so taps reach the list row, and the box only
        // mirrors arrayListChkBox on each bind.
        holder.cBox.setClickable(false);
        holder.cBox.setFocusable(false);
        holder.cBox.setChecked(arrayListChkBox != null && arrayListChkBox.get(i));
        holder.txtSensorName.setText(arrayListName.get(i));
        holder.txtSensorValue.setText(arrayListValue.get(i));
        holder.txtSensorUnit.setText(arrayListUnit.get(i));

        return view;
    }

    /**
     * Moves the rows named in listChecked to the front, keeping their order, then drops all other
     * rows. The same steps apply to the four passed lists and the Global table. listChecked must
     * be ascending and free of duplicates, as getChecked returns it.
     */
    public void replaceFixPrint(ArrayList<Integer> listChecked, ArrayList<String> listName, ArrayList<String> listValue, ArrayList<String> listUnit, ArrayList<Boolean> listCheckBox) {

        int checkedSize = listChecked.size();
        int listSize = Global.arrayListCdBodyTable.size();

        replaceSave(listName, listValue, listUnit, listCheckBox);

        // Inserting at i pushes the old copy one place right, to listChecked.get(i) + 1, where it
        // is removed. Rows after it do not move, so later positions stay valid. Example: checked
        // 1, 3 over A B C D E gives B A C D E, then B D A C E.
        for (int i = 0; i < checkedSize; i++) {
            listCheckBox.add(i, listCheckBox.get(listChecked.get(i)));
            listName.add(i, listName.get(listChecked.get(i)));
            listValue.add(i, listValue.get(listChecked.get(i)));
            listUnit.add(i, listUnit.get(listChecked.get(i)));
            Global.arrayListCdBodyTable.add(i, Global.arrayListCdBodyTable.get(listChecked.get(i)));

            // The + 1 unboxes the Integer, so this is remove(int) by index rather than removal of
            // an equal element.
            listCheckBox.remove(listChecked.get(i) + 1);
            listName.remove(listChecked.get(i) + 1);
            listValue.remove(listChecked.get(i) + 1);
            listUnit.remove(listChecked.get(i) + 1);
            Global.arrayListCdBodyTable.remove(listChecked.get(i) + 1);
        }


        // listSize was read before any change and the first loop keeps sizes constant. So this
        // removes listSize minus checkedSize rows at index checkedSize, turning B D A C E into B
        // D.
        for (int i = checkedSize; i < listSize; i++) {
            listCheckBox.remove(checkedSize);
            listName.remove(checkedSize);
            listValue.remove(checkedSize);
            listUnit.remove(checkedSize);
            Global.arrayListCdBodyTable.remove(checkedSize);
        }
    }

    /**
     * 재배열 전의 정보를 담는다.
     *
     * @param listName      이름
     * @param listValue     값
     * @param listUnit      유닛
     * @param listCheckBox  체크박스
     */
    public void replaceSave(ArrayList<String> listName, ArrayList<String> listValue, ArrayList<String> listUnit, ArrayList<Boolean> listCheckBox) {

        Global.arrayListRecoveryCdBodyTable.clear();
        arrayListRecoveryChkBox = new ArrayList<>();
        arrayListRecoveryName = new ArrayList<>();
        arrayListRecoveryUnit = new ArrayList<>();
        arrayListRecoveryValue = new ArrayList<>();

        // The loop runs to the Global table's size, so each passed list must hold at least that
        // many entries.
        for (int i = 0; i < Global.arrayListCdBodyTable.size(); i++) {
            Global.arrayListRecoveryCdBodyTable.add(Global.arrayListCdBodyTable.get(i));
            arrayListRecoveryChkBox.add(listCheckBox.get(i));
            arrayListRecoveryName.add(listName.get(i));
            arrayListRecoveryValue.add(listValue.get(i));
            arrayListRecoveryUnit.add(listUnit.get(i));
        }
    }

    public void replaceFixPrintDisable(ArrayList<String> listName, ArrayList<String> listValue, ArrayList<String> listUnit, ArrayList<Boolean> listCheckBox) {

        replaceRecovery(listName, listValue, listUnit, listCheckBox);

        // The live lists can be emptied before being refilled because replaceSave made separate
        // copies. If replaceSave has not run on this instance, the recovery fields are null and
        // the loop throws once the shared recovery table has entries.
        Global.arrayListCdBodyTable.clear();
        listCheckBox.clear();
        listName.clear();
        listValue.clear();
        listUnit.clear();

        for (int i = 0; i < Global.arrayListRecoveryCdBodyTable.size(); i++) {
            Global.arrayListCdBodyTable.add(Global.arrayListRecoveryCdBodyTable.get(i));
            listCheckBox.add(arrayListRecoveryChkBox.get(i));
            listName.add(arrayListRecoveryName.get(i));
            listValue.add(arrayListRecoveryValue.get(i));
            listUnit.add(arrayListRecoveryUnit.get(i));
        }
    }

    public void replaceRecovery(ArrayList<String> listName, ArrayList<String> listValue, ArrayList<String> listUnit, ArrayList<Boolean> listCheckBox) {
    }

    private class ViewHolder {
        private CheckBox cBox = null;
        public TextView txtSensorName;
        public TextView txtSensorValue;
        public TextView txtSensorUnit;
    }
}
