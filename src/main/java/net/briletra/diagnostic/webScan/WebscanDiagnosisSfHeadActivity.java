/*
 * Shows the special-function menu for the current database entry and opens the matching body
 * screen when a row is tapped. InitActivity resolves a label into Global.strSfLabel, loads
 * Global.arrayListSfHeadTable for it and copies each row's title into the menu list, so menu
 * position i refers to head row i. onResume restarts the periodic keep messages. onItemClick stops
 * them before sending commands, loading the body table and starting the next screen; onResume runs
 * again when that screen is left.
 */
package net.briletra.diagnostic.webScan;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.util.ArrayList;

import net.briletra.diagnostic.Adapter.MenuAdapter;
import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.CommonFunction.StaticFunctionGetCommand;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.R;

public class WebscanDiagnosisSfHeadActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    public static Activity SfHeadActivity;
    private MenuAdapter adapterMenu;
    private ViewFlipper flipper;
    private ListView listMenuSF;
    private ArrayList<String> arrayListMenu;


    @Override
    protected void InitActivity() {
        // Cleared at start, then set by one of the two branches below from the loaded database
        // row.
        Global.strSfLabel = "";
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_webscan_diagnosis_specialfunction);
        setAlwaysDisplayOn(); // 화면켜짐 유지.
        setToolbar(); // 공통 타이틀드라마 설정 및 가로로 고정


        TextView tv = (TextView) findViewById(R.id.activitTitle);
        tv.setText(SystemMenuName());

        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));
        if( tv.length() > 41 ) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_content_title));
        }


        flipper = (ViewFlipper)findViewById(R.id.flipper);
        listMenuSF = (ListView) findViewById(R.id.listMenuSf);

        arrayListMenu = new ArrayList<>();

        // The adapter is bound to arrayListMenu while it is still empty; the titles added at the
        // end of InitActivity go into that same list object.
        adapterMenu = new MenuAdapter(WebscanDiagnosisSfHeadActivity.this, arrayListMenu);
        listMenuSF.setAdapter(adapterMenu);
        listMenuSF.setOnItemClickListener(this);

        Global.database.getDbTable();
        // With the act flag at 1 the act label is used, otherwise the ordinary special-function
        // label; the chosen label decides which head rows are loaded next.
        if (Global.DucatiActSfFlag == 1) {

            Global.strSfLabel = Global.dbTable.getActLabel();
        } else {

            Global.strSfLabel = Global.dbTable.getSfLabel();
        }

        Global.database.getSfHeadTable(Global.strSfLabel); // sfHeadTable 에서 SF_HEAD_TITLE_TEXT select

        // One title per head row, in table order, so a tapped position indexes
        // Global.arrayListSfHeadTable directly.
        for(int i=0; i<Global.arrayListSfHeadTable.size(); i++) {
            arrayListMenu.add(Global.arrayListSfHeadTable.get(i).getStrSfTitleText());
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Publishes this instance through the static field and through BaseActivity's mRoot and
        // mActivity, for code that reaches the current screen from outside.
        SfHeadActivity = WebscanDiagnosisSfHeadActivity.this;
        mRoot = this;
        mActivity = this;

    }

    /**
     * Runs each time the screen comes to the front, including when a body screen started from
     * onItemClick is closed, so the keep messages resume after being stopped there.
     */
    @Override
    public void onResume() {
        if (!Global.deviceIdTable.getProtocol().equals("NONE")) { // protocol 이 NONE 일 경우 주기적으로 보내는 테스터프리즌트 안한다
            Global.WebscanMaker.ProcStartKeep();
        }
        super.onResume();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Only rows whose service is FUNCTION and whose function id is FUNCTION_SF open a body
        // screen; any other row only shows MultiLan toast 213.
        if (Global.arrayListSfHeadTable.get(position).getStrService().equals("FUNCTION")) {
            Global.strFunctionId = Global.arrayListSfHeadTable.get(position).getStrFunctionId();

            if (Global.strFunctionId.equals("FUNCTION_SF")) {

                // Opens the wait dialog before the command exchange and table loading that follow.
                StaticFunctionDialog.OpenWaitDialog(this, "", MultiLan.GetTxt(2), Gravity.CENTER);

                if (!Global.deviceIdTable.getProtocol().equals("NONE")) { // protocol 이 NONE 일 경우 주기적으로 보내는 테스터프리즌트 안한다
                    Global.WebscanMaker.ProcStopKeep();
                }

                if (Global.dbTable.getSfCommandTable().equals("USE")) { // db 에 있는 sf command 를 device 에 보내는 부분
                    StaticFunctionGetCommand.GetSfCommand();
                }

                String strDbTitleNextSfLabel;
                strDbTitleNextSfLabel = Global.arrayListSfHeadTable.get(position).getStrSfFunctionLabel(); // db_title 에서 읽어온 sf_label
                Global.strSfProcType = Global.arrayListSfHeadTable.get(position).getStrSfProcType(); // db_title 에서 읽어온 gsProcType  값을 저장
                String strSfTitleText = Global.arrayListSfHeadTable.get(position).getStrSfTitleText();

                // Both branches load the same body table and pass the same extras; the proc type
                // only decides which body activity opens.
                if (Global.strSfProcType.contains("PROC_TYPE_BMW")) {
                    Global.database.getSfBodyTable(strDbTitleNextSfLabel);

                    // The body table must hold at least one row, since get(0) supplies the mode
                    // passed on as nSfLabelPosition together with the tapped title.
                    int nMode = Global.arrayListSfBodyTable.get(0).getnMode();

                    Intent intent = new Intent(this, WebscanDiagnosisSfBodyProcBMW1Activity.class);
                    intent.putExtra("nSfLabelPosition", nMode);
                    intent.putExtra("strSfTitle", strSfTitleText);
                    startActivity(intent);
                } else {
                    Global.database.getSfBodyTable(strDbTitleNextSfLabel);

                    int nMode = Global.arrayListSfBodyTable.get(0).getnMode();
                    Intent intent = new Intent(this, WebscanDiagnosisSfBodyActivity.class);
                    intent.putExtra("nSfLabelPosition", nMode);
                    intent.putExtra("strSfTitle", strSfTitleText);
                    startActivity(intent);
                }
            } else {
                Toast.makeText(getApplicationContext(), MultiLan.GetTxt(213), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), MultiLan.GetTxt(213), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Overload that opens the given activity class with the label under the NEXT_LABEL extra.
     */
    public void startActivity(Class<?> type, String nextLabel) {
        Intent intent = new Intent(this, type);
        intent.putExtra("NEXT_LABEL", nextLabel);
        startActivity(intent);
    }

    private void startActActivity(Class<?> type, String nextLabel, String procType, int index) {
        Intent intent = new Intent(this, type);
        intent.putExtra("ITEM_NAME", nextLabel);
        intent.putExtra("PROC_TYPE", procType);
        intent.putExtra("ITEM_INDEX", index);
        startActivity(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hides the system bars again whenever the window regains focus, for example after a
        // dialog closes.
        if (hasFocus) {
            hideSystemBar();
        }
    }
}
