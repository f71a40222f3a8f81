/*
 * Reads a set of per-gear voltages from a vehicle control unit over the shared Webscan link and
 * shows them as text. InitActivity sets up a landscape screen with localized labels, calls
 * ProcStopKeep, closes any wait dialog and starts WebscanSfCommand_Task. That task sends a fixed
 * chain of commands, stopping at the first one whose status is not 1, then turns bytes of a reply
 * in Global.readMsg into volts. Its outcome goes back to the UI thread, which either fills
 * readText or opens the communication-failure flow. The quit button and the back key both call
 * ProcStartKeep before closing.
 */
package net.briletra.diagnostic.Sf.BMWFUNCTION;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Protocol.WebscanMaker;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.webScan.WebscanCommFail_Task;
import net.briletra.diagnostic.webScan.WebscanDiagnosisMenuSubActivity;

public class SfBodyViewAdaptationsActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Static handle to the live instance, assigned in onCreate so code outside this class can
     * reach it.
     */
    public static Activity SfBodyViewAdaptationsActivity;

    TextView setTitle, sfTitle, readText;
    private String strBtnLabel;
    Button btn1;
    WebscanSfCommand_Task webscanSfCommand_task;
    /**
     * Volts rounded to one decimal; written on the background thread in doInBackground and read on
     * the UI thread in onProgressUpdate.
     */
    private float Gear1, Gear2, Gear3, Gear4, Gear5, Gear6, GearN;

    @Override
    protected void InitActivity() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_webscan_sf_view_adaptations);
        setAlwaysDisplayOn();
        setToolbar();

        // Paired with the ProcStartKeep calls in onClickEvent and onBackPressed.
        Global.WebscanMaker.ProcStopKeep();
        sfTitle = (TextView) findViewById(R.id.sfTitle);
        sfTitle.setText(Global.database.getSfTextTable("TXT_VIEW_ADAPTATIONS"));
        sfTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));

        setTitle = (TextView) findViewById(R.id.activitTitle);

        readText = (TextView) findViewById(R.id.readText);
        readText.setText(Global.database.getSfTextTable("TXT_WAIT"));

        btn1 = (Button) findViewById(R.id.btn1);
        btn1.setText(Global.database.getSfTextTable("SF_BTN_QUIT"));

        setTitle.setText(SystemMenuName());
        setTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));

        // Titles longer than 41 characters switch to the smaller sub-content dimension so they
        // fit.
        if (setTitle.length() > 41) {
            setTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_content_title));
        }

        // 기존 다이얼로그 제거 후
        StaticFunctionDialog.CloseWaitDialog();
        // 백그라운드 작업 실행
        webscanSfCommand_task = new WebscanSfCommand_Task(this);
        webscanSfCommand_task.execute();
    }

    public void FailDialog() {
        // Runs on the UI thread from onProgressUpdate, so this 100 ms sleep briefly blocks the
        // screen before the wait dialog closes and WebscanCommFail_Task takes over.
        SystemClock.sleep(100);
        StaticFunctionDialog.CloseWaitDialog();
        WebscanCommFail_Task webscanCommFail_task = new WebscanCommFail_Task(SfBodyViewAdaptationsActivity.this);
        webscanCommFail_task.execute();
    }

    public void ConditionDialog() {
        SystemClock.sleep(100);
        StaticFunctionDialog.CloseWaitDialog();

        // Every button closes the confirm dialog; only OK also closes this screen and the
        // diagnosis sub-menu through its static activity reference.
        PopupDialog.Builder.onPopupClickListener popupClickEvent = new PopupDialog.Builder.onPopupClickListener() {
            @Override
            public void onPopUpClick(View view) {
                StaticFunctionDialog.CloseConfirmDialog();
                if (view.getId() == R.id.B_Popup_Ok) {
                    StaticFunctionDialog.PressedButton("CONFIRM");
                    finish();
                    WebscanDiagnosisMenuSubActivity.menuSubActivity.finish();
                }
            }
        };
        StaticFunctionDialog.OpenConfirmDialog(SfBodyViewAdaptationsActivity.this, "", MultiLan.GetTxt(315), Gravity.CENTER, popupClickEvent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate; mRoot and mActivity are inherited fields, both set to
        // this instance.
        SfBodyViewAdaptationsActivity = this;
        mRoot = SfBodyViewAdaptationsActivity.this;
        mActivity = this;
    }

    public void onClickEvent(View v) {
        // A second tap inside the double-click window shows a toast and is ignored.
        if (isDoubleClick()) {
            Toast.makeText(getApplicationContext(), MultiLan.GetTxt(240), Toast.LENGTH_SHORT).show();
            return;
        }

        if (v.getId() == R.id.btn1) {
            Global.WebscanMaker.ProcStartKeep();
            this.finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    private class WebscanSfCommand_Task extends AsyncTask<Void, String, Void> {
        private Context context;
        private int checkCondition;

        WebscanSfCommand_Task(Context context) {
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            // Each command's status goes into the shared Global.TxRxCheckStatus; an early return
            // leaves the failing value there for onPostExecute to check.
            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_1A_80");
            if (Global.TxRxCheckStatus != 1) {
                return null;
            }

            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_22_25_04");
            if (Global.TxRxCheckStatus != 1) {
                return null;
            }

            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_21_30");
            if (Global.TxRxCheckStatus != 1) {
                return null;
            }

            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_22_40");
            if (Global.TxRxCheckStatus != 1) {
                return null;
            }

            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_22_10");
            if (Global.TxRxCheckStatus != 1) {
                return null;
            }

            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_21_0B");
            if (Global.TxRxCheckStatus != 1) {
                return null;
            }

            // Readings come from the reply to CMD_SF_21_0B: byte 4 is neutral and bytes 5 to 10
            // are gears 1 to 6. Each is scaled by 0.01961 and rounded to one decimal, e.g. raw 200
            // gives 3.922, times 10 is 39.22, rounds to 39, divided by 10 gives 3.9 V.
            Gear1 = (float) (Global.readMsg[5] * 0.01961);
            Gear1 = Math.round(Gear1 * 10) / (float) 10.0;
            GearN = (float) (Global.readMsg[4] * 0.01961);
            GearN = Math.round(GearN * 10) / (float) 10.0;
            Gear2 = (float) (Global.readMsg[6] * 0.01961);
            Gear2 = Math.round(Gear2 * 10) / (float) 10.0;
            Gear3 = (float) (Global.readMsg[7] * 0.01961);
            Gear3 = Math.round(Gear3 * 10) / (float) 10.0;
            Gear4 = (float) (Global.readMsg[8] * 0.01961);
            Gear4 = Math.round(Gear4 * 10) / (float) 10.0;
            Gear5 = (float) (Global.readMsg[9] * 0.01961);
            Gear5 = Math.round(Gear5 * 10) / (float) 10.0;
            Gear6 = (float) (Global.readMsg[10] * 0.01961);
            Gear6 = Math.round(Gear6 * 10) / (float) 10.0;

            // This status is not checked here, but it is left in TxRxCheckStatus, so onPostExecute
            // reports a failure if this last command fails, even though the gear values were
            // already computed.
            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_22_40_0C");

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the UI thread and routes the outcome through publishProgress, so
            // onProgressUpdate handles both the dialogs and the text.
            if (Global.TxRxCheckStatus != 1) {
                publishProgress("TXRX_COMM_FAIL");
                return;
            }
            publishProgress("RESULT_OK");
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);
            if (progress[0].equals("TXRX_COMM_FAIL")) {
                FailDialog();
            } else if (progress[0].equals("CONDITION_NOT_CORRECT")) {
                ConditionDialog();
            } else if (progress[0].equals("RESULT_OK")) {
                // Lines are written in label order 2 to 8, which puts neutral right after gear 1,
                // matching the byte order used in doInBackground.
                readText.setText(Global.database.getSfTextTable("TXT_VIEW_ADAPTATION_1") + "\n\n");
                readText.append(Global.database.getSfTextTable("TXT_VIEW_ADAPTATION_2") + " " + Gear1 + "V\n");
                readText.append(Global.database.getSfTextTable("TXT_VIEW_ADAPTATION_3") + " " + GearN + "V\n");
                readText.append(Global.database.getSfTextTable("TXT_VIEW_ADAPTATION_4") + " " + Gear2 + "V\n");
                readText.append(Global.database.getSfTextTable("TXT_VIEW_ADAPTATION_5") + " " + Gear3 + "V\n");
                readText.append(Global.database.getSfTextTable("TXT_VIEW_ADAPTATION_6") + " " + Gear4 + "V\n");
                readText.append(Global.database.getSfTextTable("TXT_VIEW_ADAPTATION_7") + " " + Gear5 + "V\n");
                readText.append(Global.database.getSfTextTable("TXT_VIEW_ADAPTATION_8") + " " + Gear6 + "V\n");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // ProcStartKeep is called before the activity closes, the same as the quit button does.
        Global.WebscanMaker.ProcStartKeep();
        super.onBackPressed();
    }
}
