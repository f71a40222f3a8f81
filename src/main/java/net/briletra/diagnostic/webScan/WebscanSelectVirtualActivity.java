/*
 * Lists the systems stored under the label passed as "NEXT_LABEL" and starts communication for the
 * tapped one. InitActivity builds a marquee adapter over arrayListSys and starts
 * MenuMainManual_Task. That task loads MenuMain rows from Global.database on a background thread
 * and, on the UI thread, copies them into Global.arrayListMenuMainTable and their texts into
 * arrayListSys. onItemClick reads the row at the tapped position from that global table and either
 * asks for confirmation or starts WebscanInializeComm_Task with mode 0 or 1. The list must finish
 * loading before clicks, because positions in the adapter and in the global table line up.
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

import net.briletra.diagnostic.Adapter.WebscanImageAdapter;
import net.briletra.diagnostic.Adapter.WebscanSelectModelAdapter;
import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Database.MenuMain;
import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.view.AlwaysMarqueeTextView;

public class WebscanSelectVirtualActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private final int DEVICE = 0;
    private final int VIRTUAL = 1;

    private static final String TAG = "세부모델선택";
    private WebscanSelectModelAdapter modelAdapter, yearAdapter;
    private ArrayAdapter sysAdapter;
    private ListView listMenuSys;
    private WebscanImageAdapter webscanImageAdapter;

    private TextView pathTxt;

    private String m_strLabel;
    private final String FIRST_LABEL = "MENU_MAKER";

    private boolean sysFlag, yearFlag;
    /**
     * Index of the row whose label scrolls; -1 means no row is selected, so no label scrolls.
     */
    private int selectedSysPos = -1;


    private ArrayList<String> arrayListSys;
    private ArrayList<String> arrayModelYearSystem;

    private ArrayList<MenuMain> arrayListMenuMainTableModel;
    private ArrayList<MenuMain> arrayListMenuMainTableYear;

    /**
     * Keeps the tapped position for the confirm dialog callback, which runs after onItemClick
     * returns.
     */
    private int YamahaPostion;

    /**
     * Static handle to the current instance, set in onCreate, so other code can reach this
     * activity.
     */
    public static Activity virtualActivity;

    @Override
    protected void InitActivity() {

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_webscan_selectvirtual);
        setAlwaysDisplayOn(); //화면 OFF 되지않음
        setToolbar();
        getCaptureList(); //캡처리스트 초기화
        TextView view = (TextView) findViewById(R.id.activitTitle);
        view.setText(Global.DB_NAME);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));

        listMenuSys = findViewById(R.id.listview3);
        arrayListSys = new ArrayList<>();
        // Each rebind turns the marquee on only for the row at selectedSysPos; onItemClick calls
        // notifyDataSetChanged so rows are rebound after the selection changes.
        sysAdapter = new ArrayAdapter<String>(this, R.layout.activity_webscan_vir_listview, R.id.label, arrayListSys) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent){
                View v = super.getView(position, convertView, parent);
                AlwaysMarqueeTextView tv = (AlwaysMarqueeTextView)v.findViewById(R.id.label);
                // 선택한 View만 marquee 활성화
                if(tv!=null){
                    tv.setMarqueeEnabled(position == selectedSysPos);
                }
                return v;
            }
        };
        listMenuSys.setAdapter(sysAdapter);
        listMenuSys.setOnItemClickListener(this);

        arrayModelYearSystem = new ArrayList<>();
        // An empty label falls back to FIRST_LABEL; the extra must be present, because a missing
        // extra gives null and isEmpty would throw.
        m_strLabel = (String) getIntent().getSerializableExtra("NEXT_LABEL");

        if (m_strLabel.isEmpty()) {
            m_strLabel = FIRST_LABEL;
        }
        new MenuMainManual_Task(this).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        virtualActivity = this;
        // mActivity is the context the confirm dialog and its communication task use in
        // onItemClick.
        mRoot = this;
        this.mActivity = this;
    }

    public class MenuMainManual_Task extends AsyncTask<Integer, String, Void> { //백그라운드 template <doInBackground에서 사용할 인자타입, 진행상황을 알릴 때 사용할 인자와 타입, 처리를 끝냈을 떄 리턴할 인자타입>
        private Context context;
        /**
         * Rows and texts are collected here off the UI thread and handed over in onPostExecute, so
         * the global table and arrayListSys change only on the UI thread.
         */
        private final ArrayList<MenuMain> loadedRows = new ArrayList<>();
        private final ArrayList<String> loadedTexts = new ArrayList<>();

        MenuMainManual_Task(Context context) {
            this.context = context;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Clearing first leaves the global table holding only this label's rows, in the same
            // order as the texts added to arrayListSys.
            Global.arrayListMenuMainTable.clear();
            Global.arrayListMenuMainTable.addAll(loadedRows);
            arrayListSys.addAll(loadedTexts);
            sysAdapter.notifyDataSetChanged();
        }

        @Override
        protected Void doInBackground(Integer... params) {
            int i;
            // Rows for the current label are loaded here and moved into the global table on the
            // UI thread. Its rows line up with arrayListSys by position, and onItemClick depends
            // on that alignment.
            Global.database.getMenuMainTable(loadedRows, m_strLabel);

            // The texts of the rows loaded for the label fill the list, whichever label it is.
            for (i = 0; i < loadedRows.size(); i++) {
                loadedTexts.add(loadedRows.get(i).getText());
            }
            return null;
        }

        /**
         * Callers pass a key and a message; only the first two values are forwarded.
         */
        public void doPublishProgress(String... value) {
            this.publishProgress(value[0], value[1]);
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // Only the keys "SHOW_WAIT_PROGRESS_DIALOG" and "TOAST" are handled; any other key is
            // ignored.
            if (progress[0].equals("SHOW_WAIT_PROGRESS_DIALOG")) {
                StaticFunctionDialog.OpenWaitProgressDialog(context, "", progress[1], Gravity.CENTER);  //로딩이미지


            } else if (progress[0].equals("TOAST")) {
                Toast.makeText(context, progress[1], Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View v, final int position, long id) {
        // The same position indexes both the adapter's texts and Global.arrayListMenuMainTable,
        // because the task fills both in one order.
        String str = Global.arrayListMenuMainTable.get(position).getDeviceVirtualId();

        Log.e("onItem", "onItemClick");
        yearFlag = false;
        sysFlag = false;

        new MenuMainManual_Task(WebscanSelectVirtualActivity.this);

        this.selectedSysPos = position;

        arrayModelYearSystem.size();

        YamahaPostion = position;

        if (parent.getId() == R.id.listview3) {
            // Stores the tapped row's text in Global.systemMonitoringTxt before communication
            // starts.
            Global.systemMonitoringTxt = ((AppCompatTextView) v).getText().toString();
            String str1 = Global.arrayListMenuMainTable.get(position).getService();

            // Manufacturer type 46 with the id "ENG_OBD1" needs confirmation first; on OK it
            // resets Global.YAMAHACOMMUNICATION to 0 and starts the task in mode 0. Any other row
            // starts at once, mode 0 for service "DEVICE" and 1 otherwise, the values of DEVICE
            // and VIRTUAL.
            if (Global.MENUFACTURE_TYPE == 46 && str.equals("ENG_OBD1")) {
                StaticFunctionDialog.OpenConfirmDialog(mActivity, "",MultiLan.GetTxt(317), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
                    @Override
                    public void onPopUpClick(View view) {
                        StaticFunctionDialog.CloseConfirmDialog();
                        switch (view.getId()) {
                            case R.id.B_Popup_Ok:
                                StaticFunctionDialog.PressedButton("CONFIRM");
                                Global.YAMAHACOMMUNICATION = 0;
                                new WebscanInializeComm_Task(mActivity).execute(0,YamahaPostion);
                                break;
                            default:
                                break;
                        }
                    }
                });
            } else if (str1.equals("DEVICE")) {
                new WebscanInializeComm_Task(this).execute(new Integer[]{0, position});
            } else {
                new WebscanInializeComm_Task(this).execute(new Integer[]{1, position});
            }
        }
        // Rebinds the rows so the marquee moves to the newly selected row.
        sysAdapter.notifyDataSetChanged();
    }
}
