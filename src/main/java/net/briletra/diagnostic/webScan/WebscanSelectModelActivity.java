/*
 * Runs a landscape screen where the user narrows a choice through three linked lists: model, then
 * year, then system. Each model or year click records the chosen text in arrayModelYearSystem,
 * takes the clicked row's next label into m_strLabel, sets yearFlag or sysFlag and starts a new
 * MenuMainManual_Task. That task loads the menu rows for the label off the UI thread and appends
 * them to whichever list its flags select. Picking a system starts WebscanInializeComm_Task in
 * DEVICE or VIRTUAL mode. The activity shares Global.arrayListMenuMainTable, which each load
 * overwrites, and the Global monitoring texts.
 */
package net.briletra.diagnostic.webScan;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.Iterator;

import net.briletra.diagnostic.Adapter.WebscanImageAdapter;
import net.briletra.diagnostic.Adapter.WebscanSelectModelAdapter;
import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDatabase;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Database.MenuMain;
import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.view.AlwaysMarqueeTextView;

public class WebscanSelectModelActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Static handle to the most recently created instance, assigned in onCreate.
     */
    public static Activity modelActivity;

    private static final String TAG = "세부모델선택";
    /**
     * Mode codes passed as the first argument to WebscanInializeComm_Task, chosen from the system
     * row's service value.
     */
    private final int DEVICE = 0;
    private final int VIRTUAL = 1;

    private ListView listMenuModel, listMenuYear, listMenuSys;
    private WebscanImageAdapter webscanImageAdapter;
    private WebscanSelectModelAdapter modelAdapter, yearAdapter;
    private ArrayAdapter sysAdapter;
    private TextView pathTxt;

    private String m_strLabel;
    /**
     * Fallback when the intent carries an empty NEXT_LABEL; a task started with this label puts
     * its rows into the model list.
     */
    private final String FIRST_LABEL = "MENU_MAKER";    // scan 제조사로 이동

    private ArrayList<String> arrayListModel;
    private ArrayList<String> arrayListYear;
    private ArrayList<String> arrayListSys;

    /**
     * Its size tracks progress and drives the branches in onItemClick: 0 means nothing chosen, 1
     * means the model is at index 0, and 2 means the year is also stored at index 1.
     */
    private ArrayList<String> arrayModelYearSystem;
    /**
     * Rows behind the model and year adapters, kept in display order so a clicked position indexes
     * straight into them.
     */
    private ArrayList<MenuMain> arrayListMenuMainTableModel, arrayListMenuMainTableYear;

    /**
     * Cleared on every click and set by the branch taken; the task snapshots them in onPreExecute
     * to decide which list receives its rows.
     */
    private boolean yearFlag, sysFlag;
    /**
     * -1 means nothing is selected; getView compares each row's position with selectedSysPos to
     * decide whether its marquee runs.
     */
    private int selectedSysPos = -1;
    private int selectedModelPos = -1;
    private int selectedYearPos = -1;

    @Override protected void InitActivity() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_webscan_selectmodel);

        setAlwaysDisplayOn();
        setToolbar();

        // 이미지 리스트 화면 설정
        getCaptureList();

        // Built only for what its constructor does; the instance is not kept.
        new StaticFunctionDatabase();

        TextView actTitle = (TextView) findViewById(R.id.activitTitle);
        // For this one database name the title is one of two fixed strings, picked by whether the
        // language setting is 7 or 11; any other database shows its own name.
        if (Global.DB_NAME.equals("ROYALALLOYOEM")) {
            if (MultiLan.UserSetLan == 7 || MultiLan.UserSetLan == 11) {
                actTitle.setText("ISO");
            } else {
                actTitle.setText("I-MOTOR");
            }
        } else {
            actTitle.setText(Global.DB_NAME);
        }
        actTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title)); // subtitle 글자 설정

        TextView modelTxt = (TextView) findViewById(R.id.modelTxt);
        // For the same database the column headers shift by one text index, so the first list is
        // headed as brands and the second as models.
        if(Global.DB_NAME.equals("ROYALALLOYOEM")) {
            modelTxt.setText(MultiLan.GetTxt(52)); // 브랜드
        } else {
           modelTxt.setText(MultiLan.GetTxt(53)); // 모델
        }
        modelTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title)); // subtitle 글자 설정

        TextView yearTxt = (TextView) findViewById(R.id.yearTxt);
        if(Global.DB_NAME.equals("ROYALALLOYOEM")){
            yearTxt.setText(MultiLan.GetTxt(53));    // model
        } else {
            yearTxt.setText(MultiLan.GetTxt(54));    // year
        }
        yearTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title)); // subtitle 글자 설정

        TextView sysTxt = (TextView) findViewById(R.id.systemTxt);
        sysTxt.setText(MultiLan.GetTxt(55));     // system
        sysTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title)); // subtitle 글자 설정

        // The model and year lists use the project adapter, which gets its MenuMain rows through
        // setList in the task; clicks on all three lists go to onItemClick.
        listMenuModel = (ListView) findViewById(R.id.listview1);   // 브랜드 리스트
        arrayListModel = new ArrayList<String>();   // 브랜드 리스트 arraylist
        listMenuModel.setOnItemClickListener(this);
        modelAdapter = new WebscanSelectModelAdapter(this); // modelList Adapter
        listMenuModel.setAdapter(modelAdapter);

        listMenuYear = (ListView) findViewById(R.id.listview2);    // 모델 리스트
        arrayListYear = new ArrayList<String>();    // 모델 리스트 arraylist
        listMenuYear.setOnItemClickListener(this);
        yearAdapter = new WebscanSelectModelAdapter(this);  // year adapter
        listMenuYear.setAdapter(yearAdapter);


        listMenuSys = (ListView) findViewById(R.id.listview3);
        arrayListSys = new ArrayList<String>();     // 시스템 리스트 arraylist
        // 선택된 시스템 항목만 마퀴 표시
        sysAdapter = new ArrayAdapter<String>(this, R.layout.activity_webscan_listview, R.id.label, arrayListSys) {
            // Views are recycled, so the marquee is set on or off on every call; otherwise a
            // reused view could keep scrolling on a row that is no longer selected.
            @Override public View getView(int position, View convertView, ViewGroup parent) {
                convertView = super.getView(position, convertView, parent);
                AlwaysMarqueeTextView tv = (AlwaysMarqueeTextView) convertView.findViewById(R.id.label);
                // Stays null if the inflated row has no view with the label id, and then no
                // marquee is set.
                if (tv != null) {
                    tv.setMarqueeEnabled(position == selectedSysPos);
                }
                return convertView;
            }
        };
        // Unlike the other two, this adapter wraps arrayListSys itself, so adding to or clearing
        // that list followed by notifyDataSetChanged is enough to redraw it.
        listMenuSys.setAdapter(sysAdapter);
        listMenuSys.setOnItemClickListener(this);

        arrayModelYearSystem = new ArrayList<>();

        arrayListMenuMainTableModel = new ArrayList<>();
        arrayListMenuMainTableYear = new ArrayList<>();

        // An empty NEXT_LABEL is replaced by FIRST_LABEL so the first task fills the model list.
        m_strLabel = (String) getIntent().getSerializableExtra("NEXT_LABEL");
        if (m_strLabel.isEmpty()) {
            m_strLabel = FIRST_LABEL;
        }

        // Both flags are still false here, so only the FIRST_LABEL branch of onPostExecute can
        // place these rows.
        MenuMainManual_Task manualTask = new MenuMainManual_Task(WebscanSelectModelActivity.this);
        manualTask.execute();

        // Adds this screen to the global list of menu activities.
        Global.MenuMainActivityList.add(this);
    }   // InitActivity


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mActivity is the context the confirm dialog in onItemClick opens on.
        modelActivity = this;
        mRoot = this;
        mActivity = this;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e("onItem", "onItemClick");
        // Each click gets its own task object because an AsyncTask can be executed only once.
        yearFlag = false;
        sysFlag = false;
        MenuMainManual_Task asyncTask = new MenuMainManual_Task(this);

        // listview1 : model, listview2 : year, listview3 : system
        MenuMain selectedItem= null;
        // 선택한 리스트뷰 id : 하나의 method 사용을 위해 switch 사용
        if(parent.getId() == R.id.listview1 || parent.getId() == R.id.listview2){
            // Only the model and year adapters hold MenuMain rows; the system adapter holds plain
            // strings, so selectedItem stays null for system clicks.
            selectedItem = (MenuMain)parent.getAdapter().getItem(position);
        }

        int listSize = arrayModelYearSystem.size();

        switch (parent.getId()){
            case R.id.listview1:    // 모델 명칭
                // First model pick: nothing has been chosen yet.
                if( listSize == 0){
                    // For two manufacturer types a confirm dialog shows a type-specific message;
                    // the OK button only closes it, and the selection below goes ahead either way.
                    if( Global.MENUFACTURE_TYPE == 36 || Global.MENUFACTURE_TYPE == 67){
                        int titleMsg = 0;
                        if(Global.MENUFACTURE_TYPE == 36) {
                            titleMsg = 337;
                        } else if( Global.MENUFACTURE_TYPE == 67) {
                            titleMsg = 338;
                        }

                        StaticFunctionDialog.OpenConfirmDialog(mActivity, "", MultiLan.GetTxt(titleMsg), Gravity.CENTER,
                                new PopupDialog.Builder.onPopupClickListener() {
                                    @Override public void onPopUpClick(View mView) {
                                        if (mView.getId() == R.id.B_Popup_Ok) {
                                            StaticFunctionDialog.CloseConfirmDialog();
                                        }
                                    }
                                });
                    }

                    selectedItem.setSelected(true);
                    // The clicked model row's next label becomes the label the year load will
                    // query.
                    m_strLabel = arrayListMenuMainTableModel.get(position).getNextLabel();
                    yearFlag = true;    // model 이후 다른년도 선택 시 스캔할 label 선 갱신
                    arrayModelYearSystem.add(selectedItem.getText().toString());
                    // 선택한 모델명 저장
                    Global.modelMonitoringTxt = selectedItem.getText().toString();
                    selectedModelPos = position;
                    modelAdapter.setSelectedPosition(position);
                    // Runs with yearFlag set, so the loaded rows go into the year list.
                    asyncTask.execute();
                } else {    // arrayModelYearSystem.size() != 0
                    // 선택한 모델명이 변경 될 때
                    if( !(selectedItem.getText().toString().equals(arrayModelYearSystem.get(0))) ){
                        // 모델을 클릭한경우 년도, 시스템 선택 항목 지움
                        Iterator<MenuMain> iterator = arrayListMenuMainTableModel.iterator();

                        // Clears the selected mark on every model row before the new one is
                        // marked, so only one row is highlighted.
                        while(iterator.hasNext()){
                            MenuMain iter = iterator.next();
                            if(iter.getSelected()){
                                iter.setSelected(false);
                            }
                        }

                        selectedItem.setSelected(true);

                        m_strLabel = arrayListMenuMainTableModel.get(position).getNextLabel();
                        yearFlag = true;    // model 이후 다른년도 선택 시 스캔할 label 선 갱신


                        // Discards the old year and system data and shortens the tuple to the
                        // model alone. For example, with [A, 2019] chosen, clicking model B leaves
                        // [B], empties the year and system lists and loads B's years.
                        arrayListMenuMainTableYear.clear();
                        arrayListSys.clear();
                        arrayModelYearSystem.clear();
                        arrayModelYearSystem.add(selectedItem.getText().toString());

                        Global.modelMonitoringTxt = selectedItem.getText().toString();

                        selectedModelPos = position;
                        modelAdapter.setSelectedPosition(position);

                        // 모델 리스트를 클릭하면 년도, 시스템 항목의 선택표시를 없애줌
                        selectedYearPos = -1;
                        // A new model leaves no year selected, so the year highlight is removed.
                        yearAdapter.setSelectedPosition(-1);

                        asyncTask.execute();
                    } else if(selectedItem.getText().toString().equals(arrayModelYearSystem.get(0))  ) {

                    }
                }

                break;

            case R.id.listview2:    // 연식 변경
                // 연식을 처음 선택한 경우
                if( listSize == 1){
                    // First year pick with only the model stored; the next label comes from
                    // Global.arrayListMenuMainTable, which the last load filled with these year
                    // rows.
                    selectedItem.setSelected(true);
                    m_strLabel = Global.arrayListMenuMainTable.get(position).getNextLabel();
                    sysFlag = true; // year 이후 다른 연식 선택시 스캔할 label 설정
                    arrayModelYearSystem.add(selectedItem.getText().toString());

                    Global.yearMonitoringTxt = selectedItem.getText().toString();
                    selectedYearPos = position;
                    yearAdapter.setSelectedPosition(position);

                    // Any earlier system highlight is dropped because the system list is about to
                    // be reloaded.
                    selectedSysPos = -1;
                    sysAdapter.notifyDataSetChanged();

                    asyncTask.execute();

                } else { // 두번 이상 연식 변경
                    // 같은 연식을 선택했을 경우 무시
                    if(!(selectedItem.getText().toString().equals(arrayModelYearSystem.get(1))) && !(selectedItem.getText().toString().equals(arrayModelYearSystem.get(1)))){
                        // A different year was clicked: unmark all year rows so only the new one
                        // stays selected.
                        Iterator<MenuMain> iterator = arrayListMenuMainTableYear.iterator();

                        while(iterator.hasNext()){
                            MenuMain iter = iterator.next();
                            if(iter.getSelected()){
                                iter.setSelected(false);
                            }
                        }

                        selectedItem.setSelected(true);
                        m_strLabel = arrayListMenuMainTableYear.get(position).getNextLabel();
                        sysFlag = true; // year 이후 다른 연식 선택시 스캔할 label 설정
                        // The year slot is replaced in place, keeping the tuple at two entries,
                        // and the old system rows are dropped before the new load appends.
                        arrayListSys.clear();
                        arrayModelYearSystem.set(1, selectedItem.getText().toString());

                        Global.yearMonitoringTxt = selectedItem.getText().toString();

                        selectedYearPos = position;
                        yearAdapter.setSelectedPosition(position);

                        selectedSysPos = -1;
                        sysAdapter.notifyDataSetChanged();

                        asyncTask.execute();
                    }
                }
                break;

                case R.id.listview3:    // 시스템 선택

                    // The system text is read from the clicked row view, which is expected to be
                    // an AppCompatTextView.
                    Global.systemMonitoringTxt = ((AppCompatTextView)view).getText().toString();
                    // At this point Global.arrayListMenuMainTable holds the system rows from the
                    // last load, so position maps to the same row shown.
                    String typeDevice = Global.arrayListMenuMainTable.get(position).getService();
                    String deviceVirtualID = Global.arrayListMenuMainTable.get(position).getDeviceVirtualId();

                    // Moves the marquee to the clicked row on the redraw that follows.
                    selectedSysPos = position;
                    sysAdapter.notifyDataSetChanged();

                    Global.MenuDeviceVirtualID = deviceVirtualID;


                    // Only the exact service value "DEVICE" selects device mode; any other value,
                    // including a different case, starts virtual mode. The position is passed
                    // along as well.
                    if (typeDevice.equals("DEVICE")){	// device
                        new WebscanInializeComm_Task(this).execute(DEVICE, position);
                    }
                    else {
                        new WebscanInializeComm_Task(this).execute(VIRTUAL, position);    // virtual
                    }



                    break;
        }

        // Redraws all three lists so selection marks and reloaded data show after any branch.
        modelAdapter.notifyDataSetChanged();
        yearAdapter.notifyDataSetChanged();
        sysAdapter.notifyDataSetChanged();
    }




    /**
     * Inner task that reads and writes the activity's lists and adapters; onPreExecute and
     * onPostExecute run on the UI thread, and doInBackground does not.
     */
    public class MenuMainManual_Task extends AsyncTask<Integer, String, Void> {
        private Context context;

        private String label;
        private boolean loadYear, loadSys;
        private ArrayList<MenuMain> rows;

        MenuMainManual_Task(Context context) { this.context = context; }

        @Override protected void onPreExecute() {
            super.onPreExecute();
            // Snapshots the label and flags at start so clicks made while the query runs cannot
            // redirect these rows to another list.
            label = m_strLabel;
            loadYear = yearFlag;
            loadSys = sysFlag;
        }

        @Override protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Which list the rows go into depends on the label and the flags captured when the
            // task started: FIRST_LABEL goes to the model list, yearFlag to the year list, sysFlag
            // to the system list. If no branch matches, the rows are read but nothing shows.
            if (label.equals(FIRST_LABEL)) {    // 제조사 정보를 담을 리스트
                // Rows are appended rather than replacing earlier ones; the model list is loaded
                // once, and the other lists depend on the clears done in onItemClick.
                for (int i = 0; i < rows.size(); i++) {
                    arrayListModel.add(rows.get(i).getText());
                    arrayListMenuMainTableModel.add((rows.get(i)));
                    modelAdapter.setList(arrayListMenuMainTableModel);
                }
            } else if(loadYear) {   // 연식 정보를 담을 리스트
                for (int i = 0; i < rows.size(); i++) {
                    arrayListYear.add(rows.get(i).getText());
                    arrayListMenuMainTableYear.add((rows.get(i)));
                    yearAdapter.setList((arrayListMenuMainTableYear));
                }
            } else if(loadSys) {
                // Only the system texts are kept; the MenuMain rows for systems are read from the
                // global table when a system is clicked.
                for (int i = 0; i < rows.size(); i++) {
                    arrayListSys.add(rows.get(i).getText());
                }
            }
            modelAdapter.notifyDataSetChanged();
            yearAdapter.notifyDataSetChanged();
            sysAdapter.notifyDataSetChanged();
        }

        @Override protected Void doInBackground(Integer... params) {
            // Runs on a background thread and fills the shared Global.arrayListMenuMainTable for
            // the label captured when the task started, keeping a copy of the rows for the UI
            // thread.
            Global.database.getMenuMainTable(Global.arrayListMenuMainTable, label);
            // A new list holding the same rows, so later loads that overwrite the global table do
            // not change what onPostExecute adds.
            rows = new ArrayList<>(Global.arrayListMenuMainTable);

            return null;
        }

        /**
         * Expects at least two strings, a command and its text, and forwards only those two.
         */
        public void doPublishProgress(String... arrayControl) {
            publishProgress(arrayControl[0], arrayControl[1]);
        }

        @Override protected void onProgressUpdate(String... arrayControl) {
            // The first string chooses the action and the second is the message: a wait dialog or
            // a short toast. Any other command is ignored.
            if (arrayControl[0].equals("SHOW_WAIT_PROGRESS_DIALOG")) {
                StaticFunctionDialog.OpenWaitProgressDialog(context, "", arrayControl[1], Gravity.CENTER);
            } else if (arrayControl[0].equals("TOAST")) {
                Toast.makeText(context, arrayControl[1], Toast.LENGTH_SHORT).show();
            }
        }
    }

}
