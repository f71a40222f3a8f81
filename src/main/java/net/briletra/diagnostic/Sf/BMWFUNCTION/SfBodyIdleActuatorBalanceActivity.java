/*
 * Runs an idle-actuator balance routine. The screen opens with a fixed set of setup commands, and
 * Start then repeats an actuator command five times while a progress bar climbs to 100 %.
 * InitActivity starts WebscanSfCommand_Task, which ends with either an instruction text or the
 * communication-failure flow. Start launches WebscanSfProgressCommand_Task, which posts progress
 * to ProgressHandler on the UI thread and ends with a success dialog or the failure flow. Both
 * tasks share Global.TxRxCheckStatus, where 1 means an exchange succeeded, and buttonClickLock
 * keeps a second Start from running while one is in progress.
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

public class SfBodyIdleActuatorBalanceActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    WebscanSfCommand_Task webscanSfCommand_task;

    /**
     * Replaced by a new task on every accepted Start tap, since an AsyncTask instance can be
     * executed only once.
     */
    WebscanSfProgressCommand_Task webscanSfProgressCommand_task;

    Button btn1, btn2;
    TextView sfTitle, setTitle, readText;

    private TextView progressStatus;
    private ProgressBar progressBar;

    /**
     * Message.what codes that ProgressHandler switches on; the progress task posts MSG_PROGRESS
     * with the percent in arg1.
     */
    private final byte MSG_PROGRESS = 1;
    private final byte MSG_PROGRESSWAIT = 2;
    private final byte MSG_PROGRESSWAITSTOP = 3;
    private final byte MSG_PROGRESSCONFIRM = 4;
    private final byte MSG_PROGRESSYESNO = 5;

    /**
     * Last percent reached by the progress task, from 0 to 100 in steps of 20, written on the
     * background thread.
     */
    private int currentProgress = 0;

    private String strBtnLabel;

    public static Activity SfBodyViewAdaptationsActivity;

    @Override
    protected void InitActivity() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_webscan_sf_reset_adaptations);
        setAlwaysDisplayOn();

        setToolbar();

        Global.WebscanMaker.ProcStopKeep();

        sfTitle = (TextView) findViewById(R.id.sfTitle);
        sfTitle.setText(Global.database.getSfTextTable("TXT_IDLE_ACTUATOR_BALANCE"));
        sfTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));

        setTitle = (TextView) findViewById(R.id.activitTitle);

        readText = (TextView) findViewById(R.id.readText);
        readText.setText(Global.database.getSfTextTable("TXT_WAIT"));
        readText.setMovementMethod(new ScrollingMovementMethod()); // Scroll

        progressStatus = (TextView) findViewById(R.id.textProgressStatus);
        progressStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_content));
        // Shows 0 against Global.maxProgress before Start is pressed; ProgressHandler rewrites
        // this text in the same format as rounds complete.
        progressStatus.setText(MultiLan.GetTxt(148) + currentProgress + " % / " + Global.maxProgress + " %");
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setProgress(0);

        btn1 = (Button) findViewById(R.id.btn1);
        btn1.setText(Global.database.getSfTextTable("SF_BTN_START"));

        btn2 = (Button) findViewById(R.id.btn2);
        btn2.setText(Global.database.getSfTextTable("SF_BTN_QUIT"));

        setTitle.setText(SystemMenuName());
        setTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));
        if (setTitle.length() > 41) {
            setTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_content_title));
        }

        // Closes any wait dialog still shown before the setup task starts.
        StaticFunctionDialog.CloseWaitDialog();

        webscanSfCommand_task = new WebscanSfCommand_Task(this);
        webscanSfCommand_task.execute();
    }

    public void FailDialog() {
        SystemClock.sleep(100);
        StaticFunctionDialog.CloseWaitDialog();
        new WebscanCommFail_Task(this).execute();
    }

    /**
     * Shown once all five rounds succeed; confirming restarts the keep behaviour stopped in
     * InitActivity and closes the screen.
     */
    public void SuccessDialog() {
        StaticFunctionDialog.OpenConfirmDialog(this, "", MultiLan.GetTxt(322), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
            @Override
            public void onPopUpClick(View view) {
                StaticFunctionDialog.CloseConfirmDialog();
                if (view.getId() == R.id.B_Popup_Ok) {
                    StaticFunctionDialog.PressedButton("CONFIRM");
                    Global.WebscanMaker.ProcStartKeep();
                    finish();
                }
            }
        });
    }

    /**
     * Shows the condition-not-met message; confirming closes this screen and the diagnosis
     * sub-menu through its static reference.
     */
    public void ConditionDialog() {
        SystemClock.sleep(100);
        StaticFunctionDialog.CloseWaitDialog();
        StaticFunctionDialog.OpenConfirmDialog(this, "", MultiLan.GetTxt(315), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
            @Override
            public void onPopUpClick(View view) {
                StaticFunctionDialog.CloseConfirmDialog();
                if (view.getId() == R.id.B_Popup_Ok) {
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

    /**
     * Set on the UI thread in onPreExecute and cleared in onPostExecute, so taps that arrive while
     * the progress task runs only show a toast.
     */
    private boolean buttonClickLock = false;

    public void onClickEvent(View v) {
        // Both a rapid repeat reported by isDoubleClick and a tap during the running task only
        // show the toast; all other taps reach the switch.
        if (isDoubleClick()) {
            Toast.makeText(getApplicationContext(), MultiLan.GetTxt(240), Toast.LENGTH_SHORT).show();
        } else if (buttonClickLock) {
            Toast.makeText(getApplicationContext(), MultiLan.GetTxt(240), Toast.LENGTH_SHORT).show();
            return;
        } else {
            switch (v.getId()) {
                case R.id.btn1: {
                    // A fresh task each time, because an AsyncTask cannot be executed twice.
                    webscanSfProgressCommand_task = new WebscanSfProgressCommand_Task(this);
                    webscanSfProgressCommand_task.execute();
                    break;
                }
                case R.id.btn2: {
                    Global.WebscanMaker.ProcStartKeep();
                    finish();
                    break;
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Setup exchange for the screen; its outcome is shown as the idle-actuator instruction text or
     * the failure flow.
     */
    private class WebscanSfCommand_Task extends AsyncTask<Void, String, Void> {
        private int checkCondition;
        private Context context;

        WebscanSfCommand_Task(Context context) {
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Tx Rx Communication Check
            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_1A_80");
            if (Global.TxRxCheckStatus != 1) return null;

            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_22_25_04");
            if (Global.TxRxCheckStatus != 1) return null;

            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_21_30");
            if (Global.TxRxCheckStatus != 1) return null;

            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_22_40");
            if (Global.TxRxCheckStatus != 1) return null;

            // Not tested here, but onPostExecute reads this status, so a failure on this last
            // command still opens the failure flow.
            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_22_10");

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The result goes through publishProgress as a string, and onProgressUpdate dispatches
            // on it.
            if (Global.TxRxCheckStatus != 1) {
                publishProgress("TXRX_COMM_FAIL");
                return;
            }
            publishProgress("RESULT_OK");
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            if (values[0].equals("TXRX_COMM_FAIL")) {
                FailDialog();
                return;
            } else if (values[0].equals("CONDITION_NOT_CORRECT")) {
                ConditionDialog();
                return;
            } else if (values[0].equals("RESULT_OK")) {
                // Replaces the wait text with the idle-actuator instruction.
                readText.setText(Global.database.getSfTextTable("TXT_IDLE_ACTUATOR_1"));
            }
        }
    }

    private class WebscanSfProgressCommand_Task extends AsyncTask<Void, String, Void> {
        private Context context;
        /**
         * Built together with the task, which onClickEvent creates on the UI thread, so this
         * Handler binds to the main Looper and handleMessage can update views.
         */
        ProgressHandler ProgressHandler = new ProgressHandler();

        WebscanSfProgressCommand_Task(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Locking here, on the UI thread before any background work starts, also rejects taps
            // between execute and doInBackground.
            buttonClickLock = true;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Progress Start
            buttonClickLock = true;

            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_1A_80");
            if (Global.TxRxCheckStatus != 1) return null;

            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_22_40_00");
            if (Global.TxRxCheckStatus != 1) return null;

            // Five rounds: each waits 500 ms, sends the actuator command and posts i*20 percent,
            // so the bar moves 20, 40, 60, 80, 100. Rounds 1 to 4 then resend the two setup
            // commands before the next round, and round 5 breaks right after posting 100.
            for(int i=1; i<=5; i++){
                SystemClock.sleep(500);

                String strCmd = "CMD_SF_30_D2_07_FF";
                Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCmd);
                // A failed exchange returns at once and leaves the bar at the last posted value;
                // onPostExecute then opens the failure flow.
                if (Global.TxRxCheckStatus != 1) return null;

                currentProgress = i * 20;
                // arg1 carries the percent and no obj is set, so context is null in the handler
                // for this message; the MSG_PROGRESS branch does not use it.
                Message message = ProgressHandler.obtainMessage(MSG_PROGRESS, currentProgress, 0);
                ProgressHandler.sendMessage(message);

                if(i==5){
                    break;
                }

                // Tx Rx Communication Check
                Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_1A_80");
                if (Global.TxRxCheckStatus != 1) return null;

                Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_22_40_00");
                if (Global.TxRxCheckStatus != 1) return null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Releases the lock before the result is shown, after failure as well as success.
            buttonClickLock = false;
            if (Global.TxRxCheckStatus != 1) {
                publishProgress("TXRX_COMM_FAIL");
                return;
            }
            publishProgress("RESULT_OK");
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            if (values[0].equals("TXRX_COMM_FAIL")) {
                FailDialog();
                return;
            } else if (values[0].equals("CONDITION_NOT_CORRECT")) {
                ConditionDialog();
                return;
            } else if (values[0].equals("RESULT_OK")) {
                // RESULT_OK here means all five rounds succeeded, and it opens SuccessDialog.
                SuccessDialog();
            }
        }
    }

    /**
     * Runs on the main thread and applies messages from the progress task to the progress views
     * and dialogs.
     */
    private class ProgressHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            int requestValue = msg.arg1;

            // The wait and confirm branches use this context, so their messages must carry it in
            // msg.obj.
            Context context = (Context) msg.obj;

            switch (msg.what) {
                case MSG_PROGRESS:
                    progressStatus.setText(MultiLan.GetTxt(148) + requestValue + " % / "
                            + Global.maxProgress + " %");
                    progressBar.setProgress(requestValue); // requestValue 값 받은 msg.arg1
                    break;

                case MSG_PROGRESSWAIT:
                    StaticFunctionDialog.OpenWaitDialog(context, "",
                            MultiLan.GetTxt(151), Gravity.CENTER);
                    break;

                case MSG_PROGRESSWAITSTOP:
                    StaticFunctionDialog.CloseWaitDialog();
                    break;

                case MSG_PROGRESSCONFIRM:
                    // Confirming closes this dialog and finishes the screen.
                    StaticFunctionDialog.OpenFotaConfirmDialog(context,
                            MultiLan.GetTxt(180), MultiLan.GetTxt(152), Gravity.CENTER,
                            new PopupDialog.Builder.onPopupClickListener() {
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

                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back restarts the keep behaviour stopped in InitActivity before leaving, as the Quit
        // button does.
        Global.WebscanMaker.ProcStartKeep();
        super.onBackPressed();
    }
}
