/*
 * Reads identification values from the ECU and shows them as name and value rows. InitActivity
 * replaces any circle progress dialog with a wait dialog and binds WebscanActivationAdaptor to the
 * list. It then wraps the global info name, value and unit lists in a CdFunction and starts
 * InfoComm_Task. The task runs the exchange off the UI thread and passes each row, a refresh
 * request or an error text to onProgressUpdate, which applies them on the UI thread. Outside demo
 * mode the periodic keep messages are stopped for the exchange and restarted only when it
 * succeeds.
 */
package net.briletra.diagnostic.webScan;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import net.briletra.diagnostic.Adapter.WebscanImageAdapter;
import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionComm;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Maker.CdFunction;
import net.briletra.diagnostic.R;

public class WebscanDiagnosisSystemInfoActivity extends BaseActivity {

    public static Activity sysInfoActivity;
    private WebscanImageAdapter webscanImageAdapter;
    private CdFunction cdFunction;
    private ListView listView;
    private WebscanActivationAdaptor adaptor;


    @Override
    protected void InitActivity() {

        StaticFunctionDialog.CloseCircleProgressDialog();

        StaticFunctionDialog.OpenWaitProgressDialog(this, "", MultiLan.GetTxt(206), Gravity.CENTER);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_webscan_diagnosis_system_info);
        setAlwaysDisplayOn(); // 화면켜짐 유지.
        setToolbar(); // 공통 타이틀드라마 설정 및 가로로 고정

        getCaptureList(); // 캡쳐를 위해서 MediaPlayer 생성.

        TextView tv = (TextView) findViewById(R.id.activitTitle);
        tv.setText(SystemMenuName());

        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));
        if( tv.length() > 41 ) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_content_title));
        }


        adaptor = new WebscanActivationAdaptor();
        listView = (ListView) findViewById(R.id.systemInfoList);
        listView.setAdapter(adaptor);

        // CdFunction is given the three global info lists, and the task reads names and values
        // back from those lists by index after the exchange.
        this.cdFunction = new CdFunction(Global.arrayInfoListName, Global.arrayInfoListValue, Global.arrayInfoListUnit);

        // Passes this activity as the context the task uses for toasts.
        new InfoComm_Task(this).execute();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sysInfoActivity = WebscanDiagnosisSystemInfoActivity.this;

        mRoot = this;
        mActivity = this;

    }




    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus){
            hideSystemBar();
        }
    }


    private class InfoComm_Task extends AsyncTask<Void, String, Void> { // SystemInfo 실제 데이터 받아오는 부분.


        private Context context;

        InfoComm_Task(Context context){
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Demo mode waits one second and still runs the info exchange, then replaces every
            // shown value with a fixed demo string.
            if (Global.DEMO_MODE){

                SystemClock.sleep(1000);
                StaticFunctionDialog.CloseWaitDialog();
                int nRe =  cdFunction.CommEcuForInformation();
                if(nRe == 1){
                    // Rows are indexed up to the body table's size, so the name and value lists
                    // must hold at least that many entries or set and get throw.
                    for(int i = 0; i < Global.arrayListInfoBodyTable.size(); i++){
                        Global.arrayInfoListValue.set(i, "SkyAutoNet");
                        publishProgress("ADD_ITEM", Global.arrayInfoListName.get(i), Global.arrayInfoListValue.get(i));
                    }
                }
                StaticFunctionComm.InitTypeEveryStop();
                StaticFunctionDialog.CloseWaitDialog();
                Global.WebscanMaker.ProcStartKeep();
                // Rows added through ADD_ITEM only appear after this REFLASH triggers
                // notifyDataSetChanged.
                publishProgress("REFLASH");
            }else {
                // Stops the keep messages for the duration of the exchange; they are restarted
                // only on success.
                Global.WebscanMaker.ProcStopKeep();
                int nRe = cdFunction.CommEcuForInformation();
                if (nRe == 1) {
                    for (int i = 0; i < Global.arrayListInfoBodyTable.size(); i++) {
                        publishProgress("ADD_ITEM", Global.arrayInfoListName.get(i), Global.arrayInfoListValue.get(i));
                    }
                    StaticFunctionComm.InitTypeEveryStop();
                    StaticFunctionDialog.CloseWaitDialog();
                    Global.WebscanMaker.ProcStartKeep();
                    publishProgress("REFLASH");
                } else {
                    StaticFunctionComm.InitTypeEveryStop();
                    StaticFunctionDialog.CloseWaitDialog();
                    publishProgress("SHOW_MSG", MultiLan.GetTxt(210));
                    finish();
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... strings) {
            super.onProgressUpdate(strings);
            // strings[0] is the tag. SHOW_MSG carries its text in strings[1], and ADD_ITEM carries
            // name and value in strings[1] and strings[2].
            if (strings[0].equals("SHOW_MSG")) {
                Toast.makeText(this.context, strings[1], Toast.LENGTH_SHORT).show();
            } else if (strings[0].equals("ADD_ITEM")) {
                adaptor.addItem(strings[1], strings[2]);
            } else if (strings[0].equals("REFLASH")) {
                adaptor.notifyDataSetChanged();
            }
        }
    }
}
