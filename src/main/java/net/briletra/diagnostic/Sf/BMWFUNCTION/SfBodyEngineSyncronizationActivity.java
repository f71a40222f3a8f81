/*
 * Runs an engine synchronization procedure over the diagnostic link held in Global.WebscanMaker.
 * On start it builds the screen and runs WebscanSfCommand_Task, which sends a fixed chain of
 * commands and shows either instructions or a communication-failure dialog. The first press of
 * btn1 only swaps in further instructions. The second press runs WebscanSfProgressCommand_Task,
 * which checks a response byte and then repeats a command five times, posting progress to
 * ProgressHandler on the UI thread. Both tasks share Global.TxRxCheckStatus, where 1 means the
 * exchange succeeded, and write to it in order. buttonClickLock keeps a second progress task from
 * starting while one runs.
 */
package net.briletra.diagnostic.Sf.BMWFUNCTION;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;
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

public class SfBodyEngineSyncronizationActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Set to the current instance in onCreate, so other classes can reach this screen through a
     * static reference.
     */
    public static Activity SfBodyViewAdaptationsActivity;

    Button btn1, btn2;
    TextView readText;
    TextView sfTitle, setTitle;
    WebscanSfCommand_Task webscanSfCommand_task;
    WebscanSfProgressCommand_Task webscanSfProgressCommand_task;

    private ProgressBar progressBar;
    private TextView progressStatus;
    private String strBtnLabel;
    /**
     * Values ProgressHandler compares with msg.what; they are bytes, widened to int when passed to
     * obtainMessage.
     */
    private final byte MSG_PROGRESS = 1;
    private final byte MSG_PROGRESSWAIT = 2;
    private final byte MSG_PROGRESSWAITSTOP = 3;
    private final byte MSG_PROGRESSCONFIRM = 4;
    private final byte MSG_PROGRESSYESNO = 5;
    /**
     * Percentage shown in the progress label; the progress task sets it to 20 * i, giving 20, 40,
     * 60, 80 and 100.
     */
    private int currentProgress = 0;
    /**
     * Set true when the progress task is started and cleared in its onPostExecute; while true,
     * onClickEvent refuses every button with a toast.
     */
    private boolean buttonClickLock = false;

    @Override
    protected void InitActivity() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_webscan_sf_reset_adaptations);
        setAlwaysDisplayOn();
        setToolbar();
        // Called before this screen sends its own commands. ProcStartKeep is called again on quit,
        // on back and on confirming success, but not on the fail or condition dialogs.
        Global.WebscanMaker.ProcStopKeep();

        sfTitle = findViewById(R.id.sfTitle);
        sfTitle.setText(Global.database.getSfTextTable("TXT_ENGINE_SYNCHRONIZATION"));
        sfTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));

        setTitle = findViewById(R.id.activitTitle);

        readText = findViewById(R.id.readText);
        readText.setText(Global.database.getSfTextTable("TXT_WAIT"));
        readText.setMovementMethod(new ScrollingMovementMethod());

        progressStatus = findViewById(R.id.textProgressStatus);
        progressStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_content));
        // With currentProgress at 0 this reads label + "0 % / " + Global.maxProgress + " %";
        // ProgressHandler rebuilds the same format on each update.
        progressStatus.setText(MultiLan.GetTxt(148) + currentProgress + " % / " + Global.maxProgress + " %");
        progressBar = findViewById(R.id.progressBar);
        progressBar.setProgress(0);

        btn1 = findViewById(R.id.btn1);
        btn1.setText(Global.database.getSfTextTable("SF_BTN_START"));
        btn2 = findViewById(R.id.btn2);
        btn2.setText(Global.database.getSfTextTable("SF_BTN_QUIT"));
        setTitle.setText(SystemMenuName());
        setTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));
        // Titles longer than 41 characters are switched to the smaller sub-content dimension so
        // they fit.
        if (setTitle.length() > 41){
            setTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_content_title));
        }

        StaticFunctionDialog.CloseWaitDialog();

        // The initial command chain runs as soon as the screen is built, before any button is
        // pressed.
        webscanSfCommand_task = new WebscanSfCommand_Task(this);
        webscanSfCommand_task.execute();

    }

    /**
     * Runs on the UI thread from onProgressUpdate, so the 100 ms sleep briefly blocks the UI
     * before the wait dialog closes and the shared failure task takes over.
     */
    public void FailDialog() {

        SystemClock.sleep(100);
        StaticFunctionDialog.CloseWaitDialog();
        new WebscanCommFail_Task(this).execute();

    }
    /**
     * Only the OK button restarts the keep process and closes the screen; any other button just
     * dismisses the popup.
     */
    public void SuccessDialog() {

        String msg = Global.database.getSfTextTable("TXT_ENGINE_SYNCHRONIZATION_4");
        StaticFunctionDialog.OpenConfirmDialog(SfBodyEngineSyncronizationActivity.this, "", msg, Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
            @Override
            public void onPopUpClick(View view) {
                StaticFunctionDialog.CloseConfirmDialog();
                if(view.getId() == R.id.B_Popup_Ok) {
                    StaticFunctionDialog.PressedButton("CONFIRM");
                    Global.WebscanMaker.ProcStartKeep();
                    finish();
                }
            }
        });
    }
    /**
     * On OK it closes this screen and also the diagnosis sub-menu through its static
     * menuSubActivity reference, returning further up the navigation.
     */
    public void ConditionDialog() {

        SystemClock.sleep(100);
        StaticFunctionDialog.CloseWaitDialog();

        String msg = MultiLan.GetTxt(315);
        StaticFunctionDialog.OpenConfirmDialog(SfBodyEngineSyncronizationActivity.this, "", msg, Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
            @Override
            public void onPopUpClick(View view) {
                StaticFunctionDialog.CloseConfirmDialog();
                if(view.getId() == R.id.B_Popup_Ok) {
                    StaticFunctionDialog.PressedButton("CONFIRM");
                    finish();
                    WebscanDiagnosisMenuSubActivity.menuSubActivity.finish();
                }
            }
        });

    }
    /**
     * Shown when the progress task finds the response byte below its threshold; on OK it closes
     * this screen and the sub-menu, as ConditionDialog does.
     */
    public void ConditionTempDialog() {

        SystemClock.sleep(100);
        StaticFunctionDialog.CloseWaitDialog();

        String msg = Global.database.getSfTextTable("TXT_ENGINE_SYNCHRONIZATION_3");
        StaticFunctionDialog.OpenConfirmDialog(SfBodyEngineSyncronizationActivity.this, "", msg, Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
            @Override
            public void onPopUpClick(View view) {
                StaticFunctionDialog.CloseConfirmDialog();
                if(view.getId() == R.id.B_Popup_Ok) {
                    StaticFunctionDialog.PressedButton("CONFIRM");
                    finish();
                    WebscanDiagnosisMenuSubActivity.menuSubActivity.finish();
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SfBodyViewAdaptationsActivity = this;
        mRoot = this;
        mActivity = this;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Created as a field of the progress task, and that task is built on the UI thread in
     * onClickEvent, so this Handler binds to the main looper. Messages sent from doInBackground
     * therefore update views safely. MSG_PROGRESS messages carry no obj, so mContext is null in
     * that case and only the dialog cases use it.
     */
    private class ProgressHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            int arg1 = msg.arg1;
            Context mContext = (Context)msg.obj;

            switch (msg.what) {
                case MSG_PROGRESS:
                    progressStatus.setText(MultiLan.GetTxt(148) + arg1 +" % / " + Global.maxProgress +" %");
                    progressBar.setProgress(arg1);
                    break;
                case MSG_PROGRESSWAIT:
                    StaticFunctionDialog.OpenWaitDialog(mContext,"",MultiLan.GetTxt(151), Gravity.CENTER);
                    break;
                case MSG_PROGRESSWAITSTOP:
                    StaticFunctionDialog.CloseWaitDialog();
                    break;
                case MSG_PROGRESSCONFIRM:
                    String msgConfirm = MultiLan.GetTxt(152);
                    StaticFunctionDialog.OpenFotaConfirmDialog(mContext, MultiLan.GetTxt(180), msgConfirm, Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
                        @Override
                        public void onPopUpClick(View view) {
                            StaticFunctionDialog.CloseFotaConfirmDialog();
                            if (view.getId() == R.id.B_Popup_Ok) {
                                StaticFunctionDialog.PressedButton("CONFIRM");
                                finish();
                            }
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Rejects clicks in two cases, a double click or a running progress task, and shows the same
     * toast for both.
     */
    public void onClickEvent(View v) {

        if (isDoubleClick()) {
            Toast.makeText(getApplicationContext(), MultiLan.GetTxt(240), Toast.LENGTH_SHORT).show();
            return;
        }
        if (buttonClickLock) {
            Toast.makeText(getApplicationContext(), MultiLan.GetTxt(240), Toast.LENGTH_SHORT).show();
            return;
        }

        switch (v.getId()) {

            case R.id.btn1:

                // The first press only replaces the text with the next instructions and relabels
                // the button. Because the label then no longer equals the start text, the next
                // press falls through to start the progress task.
                if (btn1.getText().equals(Global.database.getSfTextTable("SF_BTN_START"))) {
                    readText.setText(Global.database.getSfTextTable("TXT_ENGINE_SYNCHRONIZATION_2"));
                    btn1.setText(Global.database.getSfTextTable("SF_BTN_CONTINUE"));
                    break;
                }

                webscanSfProgressCommand_task = new WebscanSfProgressCommand_Task(this);
                // Set before execute, so a quick second click is refused even before
                // doInBackground begins.
                buttonClickLock = true;
                webscanSfProgressCommand_task.execute();

                break;

            case R.id.btn2:

                // Quitting restarts the keep process that InitActivity stopped, then closes the
                // screen.
                Global.WebscanMaker.ProcStartKeep();
                finish();

                break;
        }
    }

    /**
     * Sends five commands in a fixed order and stops at the first whose status is not 1. The last
     * command's status is not checked here but is left in Global.TxRxCheckStatus, so onPostExecute
     * still catches its failure.
     */
    private class WebscanSfCommand_Task extends AsyncTask<Void, String, Void> {

        private Context context;
        private int checkCondition;

        WebscanSfCommand_Task(Context activity) {
            this.context = activity;
        }

        @Override
        protected Void doInBackground(Void... args) {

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

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Both outcomes go through publishProgress so that onProgressUpdate, on the UI thread,
            // is the single place that picks the dialog or text.
            if(Global.TxRxCheckStatus != 1) {
                publishProgress("TXRX_COMM_FAIL");
                return;
            }

            publishProgress("RESULT_OK");

        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);

            if(values[0].equals("TXRX_COMM_FAIL")) {
                FailDialog();
            }
            else if(values[0].equals("CONDITION_NOT_CORRECT")) {
                ConditionDialog();
            }
            else if(values[0].equals("RESULT_OK")) {
                readText.setText(Global.database.getSfTextTable("TXT_ENGINE_SYNCHRONIZATION_1"));
            }
        }
    }

    private class WebscanSfProgressCommand_Task extends AsyncTask<Void, String, Void> {

        private Context context;
        private boolean conditionCheck = false;
        ProgressHandler ProgressHandler = new ProgressHandler();

        WebscanSfProgressCommand_Task(Context activity) {
            this.context = activity;
        }

        @Override
        protected Void doInBackground(Void... args) {

            buttonClickLock = true;

            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_1A_80");
            if (Global.TxRxCheckStatus != 1) {
                return null;
            }

            //CMD_READ_DATA_CMD_SF_22_40_00
            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_22_40_00");
            if (Global.TxRxCheckStatus != 1) {
                return null;
            }

            // condition check on response byte 12
            if(Global.readMsg[12] < 171) {
                // If readMsg[12] is below 171, for example 170, this flag makes onPostExecute skip
                // RESULT_OK. The CONDITION_NOT_CORRECT update then opens ConditionTempDialog
                // instead.
                conditionCheck = true;
                publishProgress("CONDITION_NOT_CORRECT");
                return null;
            }

            //CMD_READ_DATA_CMD_SF_22_40_00
            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_22_40_00");
            if (Global.TxRxCheckStatus != 1) {
                return null;
            }

            // Each of the five rounds sleeps 500 ms, sends the command and posts 20 * i percent.
            // Rounds 1 to 4 then resend the two preparatory commands; round 5 breaks right after
            // posting 100, so at least 2.5 s pass in sleeps alone.
            for(int i=1; i<=5; i++) {

                SystemClock.sleep(500);

                //CMD_SF_30_D2_07_FF
                Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_30_D2_07_FF");
                if (Global.TxRxCheckStatus != 1) {
                    return null;
                }

                //PROGRESS BAR UPDATE ( 20, 40, 60, 80, 100% )
                currentProgress = 20 * i;
                // arg1 carries the percentage that ProgressHandler reads back; arg2 is unused at
                // 0.
                Message msg = ProgressHandler.obtainMessage(MSG_PROGRESS, currentProgress ,0);
                ProgressHandler.sendMessage(msg);

                // Stops after the last progress post, so no preparatory commands are sent after
                // 100 %.
                if(i == 5) break;

                Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_1A_80");
                if (Global.TxRxCheckStatus != 1) {
                    return null;
                }

                //CMD_READ_DATA_CMD_SF_22_40_00
                Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_22_40_00");
                if (Global.TxRxCheckStatus != 1) {
                    return null;
                }

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Cleared before the outcome is checked, so the button works again after success,
            // failure or a failed condition.
            buttonClickLock = false;

            // Communication failure is checked before conditionCheck. On the condition path the
            // last status was 1, so only the condition dialog appears.
            if(Global.TxRxCheckStatus != 1) {
                publishProgress("TXRX_COMM_FAIL"); //통신 장애입니다.
                return;
            }

            if(conditionCheck) return;

            publishProgress("RESULT_OK");
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);

            if(values[0].equals("TXRX_COMM_FAIL")) {
                FailDialog();
            }
            else if(values[0].equals("CONDITION_NOT_CORRECT")) {
                // In this task CONDITION_NOT_CORRECT maps to ConditionTempDialog, unlike the
                // initial task, which maps it to ConditionDialog.
                ConditionTempDialog();
            }
            else if(values[0].equals("RESULT_OK")) {
                SuccessDialog();
            }
        }
    }

    /**
     * Back restarts the keep process in the same way as the quit button before leaving.
     */
    @Override
    public void onBackPressed() {
        Global.WebscanMaker.ProcStartKeep();
        super.onBackPressed();
    }
}
