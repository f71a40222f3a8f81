/*
 * Runs a two-phase cluster self-test through the adapter while a progress bar fills over about ten
 * seconds. InitActivity builds the screen, and WebscanSfCommand_Task sends one start command, then
 * shows either the instruction text or the failure dialog. Pressing start launches
 * WebscanSfProgressCommand_Task. It sends start and the first self-test command, advances the bar
 * from 10 to 100 percent once a second through ProgressHandler, then sends start and the second
 * self-test command. Its onPostExecute shows a success or failure dialog. buttonClickLock is set
 * at launch and cleared in onPostExecute, and while it is set both buttons only show a toast.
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

public class SfBodyClusterSelftestActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Set to this instance in onCreate so the screen can be reached through the class; the name is
     * used as it stands.
     */
    public static Activity SfBodyViewAdaptationsActivity;
    TextView sfTitle;
    TextView setTitle;
    Button btn1, btn2;
    TextView readText;
    private String strBtnLabel;

    //ProgressBar용 수행바
    private final byte MSG_PROGRESS = 0x01;
    /**
     * Message codes matched by ProgressHandler's switch; the self-test loop posts MSG_PROGRESS.
     */
    private final byte MSG_PROGRESSWAIT = 0x02;
    private final byte MSG_PROGRESSWAITSTOP = 0x03;
    private final byte MSG_PROGRESSCONFIRM = 0x04;
    private final byte MSG_PROGRESSYESNO = 0x05;

    private ProgressBar progressBar;
    /**
     * Written by the worker loop as jumpTime * 10, so it runs 10, 20 … 100; InitActivity shows its
     * starting 0.
     */
    private int currentProgress = 0;
    private TextView progressStatus;

    /**
     * True from the start click until the progress task's onPostExecute; while true, both buttons
     * only show a toast.
     */
    private boolean buttonClickLock = false;

    WebscanSfCommand_Task webscanSfCommand_task;
    WebscanSfProgressCommand_Task webscanSfProgressCommand_task;

    @Override
    protected void InitActivity() {

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_webscan_sf_reset_adaptations);

        setAlwaysDisplayOn();
        setToolbar();
        // Called before any command is sent; the quit button, the success dialog and back undo it
        // with ProcStartKeep.
        Global.WebscanMaker.ProcStopKeep();

        sfTitle = (TextView) findViewById(R.id.sfTitle);
        sfTitle.setText(Global.database.getSfTextTable("TXT_CLUSTER SELFTEST"));
        sfTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));

        setTitle = (TextView)findViewById(R.id.activitTitle);

        readText = (TextView)findViewById(R.id.readText);
        readText.setText(Global.database.getSfTextTable("TXT_WAIT"));
        readText.setMovementMethod(new ScrollingMovementMethod());

        progressStatus = (TextView) findViewById(R.id.textProgressStatus);
        progressStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_content));
        // The label reads text 148, then 0 % / Global.maxProgress %; ProgressHandler rewrites it
        // in the same format as the test runs.
        progressStatus.setText(MultiLan.GetTxt(148) + currentProgress + " % / " + Global.maxProgress + " %");
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setProgress(0);

        btn1 = (Button)findViewById(R.id.btn1);
        btn1.setText(Global.database.getSfTextTable("SF_BTN_START"));
        btn2 = (Button)findViewById(R.id.btn2);
        btn2.setText(Global.database.getSfTextTable("SF_BTN_QUIT"));

        setTitle.setText(SystemMenuName());
        setTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));
        if (setTitle.length() > 41) {
            setTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_content_title));
        }

        // Closes any wait dialog still open before the first command is sent.
        StaticFunctionDialog.CloseWaitDialog();

        // Sends a single start command and then shows the instruction text; the self-test waits
        // for btn1.
        webscanSfCommand_task = new WebscanSfCommand_Task(this);
        webscanSfCommand_task.execute();
    }

    /**
     * Waits 100 ms, closes the wait dialog and hands the failure to WebscanCommFail_Task; called
     * on the UI thread from onProgressUpdate.
     */
    public void FailDialog() {

        SystemClock.sleep(100);
        StaticFunctionDialog.CloseWaitDialog();
        new WebscanCommFail_Task(this).execute();
    }


    /**
     * Opened from the progress task's onProgressUpdate. OK restores keep and closes the screen, as
     * the quit button does.
     */
    public void SuccessDialog() {

        StaticFunctionDialog.OpenConfirmDialog(this, "", Global.database.getSfTextTable("SF_MSG_SUCCESS_02"), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
            @Override
            public void onPopUpClick(View v) {

                StaticFunctionDialog.CloseConfirmDialog();

                switch (v.getId()) {
                    case R.id.B_Popup_Ok:
                        StaticFunctionDialog.PressedButton("CONFIRM");
                        Global.WebscanMaker.ProcStartKeep();
                        finish();
                        break;
                }
            }
        });

    }



    /**
     * Shows message 315 in a confirm dialog; OK closes this screen and the sub-menu screen held in
     * WebscanDiagnosisMenuSubActivity.menuSubActivity.
     */
    public void ConditionDialog() {

        SystemClock.sleep(100);
        StaticFunctionDialog.CloseWaitDialog();

        StaticFunctionDialog.OpenConfirmDialog(this, "", MultiLan.GetTxt(315), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
            @Override
            public void onPopUpClick(View v) {

                StaticFunctionDialog.CloseConfirmDialog();

                switch (v.getId()) {
                    case R.id.B_Popup_Ok:
                        StaticFunctionDialog.PressedButton("CONFIRM");
                        finish();
                        WebscanDiagnosisMenuSubActivity.menuSubActivity.finish();
                        break;
                }
            }
        });
    }

    /**
     * Same flow as ConditionDialog, but the message comes from the text table instead of MultiLan.
     */
    public void ConditionTempDialog() {

        SystemClock.sleep(100);
        StaticFunctionDialog.CloseWaitDialog();

        StaticFunctionDialog.OpenConfirmDialog(this, "", Global.database.getSfTextTable("TXT_ENGINE_SYNCHRONIZATION_3"), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
            @Override
            public void onPopUpClick(View v) {

                StaticFunctionDialog.CloseConfirmDialog();

                switch (v.getId()) {
                    case R.id.B_Popup_Ok:
                        StaticFunctionDialog.PressedButton("CONFIRM");
                        finish();
                        WebscanDiagnosisMenuSubActivity.menuSubActivity.finish();
                        break;
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers this instance in the static field and in the inherited mRoot and mActivity
        // fields.
        SfBodyViewAdaptationsActivity = this;
        mRoot = this;
        mActivity = this;

    }


    /**
     * The double-click check runs first, then the lock; either one turns the click into a toast
     * without acting.
     */
    public void onClickEvent(View v) {

        if (!isDoubleClick()) {

            if (buttonClickLock == true) {
                Toast.makeText(getApplicationContext(), MultiLan.GetTxt(240), Toast.LENGTH_SHORT).show();
                return;
            }

            switch (v.getId()) {

                case R.id.btn1:

                    // A new task is built for each start, since an AsyncTask instance can execute
                    // only once. The lock is set before execute, so a second click is refused at
                    // once.
                    webscanSfProgressCommand_task = new WebscanSfProgressCommand_Task(this);
                    buttonClickLock = true;
                    webscanSfProgressCommand_task.execute();

                    break;

                case R.id.btn2:
                    // Restores keep before closing, as onBackPressed does.
                    Global.WebscanMaker.ProcStartKeep();
                    finish();
                    break;
            }
        } else {

            Toast.makeText(getApplicationContext(), MultiLan.GetTxt(240), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Left empty; clicks reach this screen through onClickEvent.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }



    /**
     * Sends only the start command; its status decides between the failure dialog and the
     * instruction text.
     */
    private class WebscanSfCommand_Task extends AsyncTask<Void, String, Void> {

        private Context context;
        private int checkCondition;

        WebscanSfCommand_Task(Context context) {

            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_START");

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            super.onPostExecute(aVoid);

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
            } else if (values[0].equals("RESULT_OK")) {
                readText.setText(Global.database.getSfTextTable("SF_MSG_CLUSTER SELFTEST"));
            }
        }
    }


    /**
     * Runs the self-test chain on a worker thread. The first two commands stop the chain when
     * their status is not 1; the timed loop always runs its full ten seconds once they succeed.
     */
    private class WebscanSfProgressCommand_Task extends AsyncTask<Void, String, Void> {

        private Context context;
        /**
         * Created when the task is built in onClickEvent on the UI thread, so the no-argument
         * Handler binds to that thread's looper and handleMessage can update views.
         */
        ProgressHandler ProgressHandler = new ProgressHandler();
        private boolean conditionCheck = false;

        WebscanSfProgressCommand_Task(Context context) {

            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Also set before execute(), so a click arriving while an earlier task still runs is
            // refused.
            buttonClickLock = true;

            //STEP01 SF_START
            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_START");
            // The first status other than 1 ends the chain; onPostExecute reports it from
            // Global.TxRxCheckStatus.
            if (Global.TxRxCheckStatus != 1) {
                return null;
            }

            //STEP02 CLUSTER SELFTEST 1
            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_CLUSTER_SELFTEST_1");
            if (Global.TxRxCheckStatus != 1) {
                return null;
            }

            //STEP03 TASK TIME 10초간 진행
            int jumpTime = 0;
            Message msg = null;
            // Ten one-second sleeps, each posting the percentage as arg1: 10, 20 … 100, about ten
            // seconds before the second phase starts.
            for (jumpTime = 1; jumpTime <= 10; jumpTime++) {
                SystemClock.sleep(1000);
                currentProgress = jumpTime * 10;
                msg = ProgressHandler.obtainMessage(MSG_PROGRESS, currentProgress, 0);
                ProgressHandler.sendMessage(msg);
            }

            //STEP04 SF_START
            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_START");
            // The second phase begins with another start command before the second self-test
            // command.
            if (Global.TxRxCheckStatus != 1) {
                return null;
            }

            //STEP05 CLUSTER SELFTEST 2
            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_CLUSTER_SELFTEST_2");


            // The second self-test command's status is not checked here; onPostExecute reads it
            // from Global.TxRxCheckStatus.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            super.onPostExecute(aVoid);
            // Cleared before either outcome, so start can be pressed again after a failure.
            buttonClickLock = false; //lock 해제

            // Each earlier failure returns early, so a 1 here means the second self-test command
            // also succeeded.
            if (Global.TxRxCheckStatus != 1) {
                publishProgress("TXRX_COMM_FAIL");
                return;
            }

            publishProgress("RESULT_OK");


        }

        /**
         * Runs on the UI thread and turns the outcome tag into the failure or success dialog.
         */
        @Override
        protected void onProgressUpdate(String... values) {

            super.onProgressUpdate(values);

            if (values[0].equals("TXRX_COMM_FAIL")) {
                FailDialog();
            } else if (values[0].equals("RESULT_OK")) {
                SuccessDialog();
            }
        }
    }

    /**
     * Applies posted messages on the UI thread: the percentage updates the label and bar, and the
     * other codes open or close dialogs.
     */
    private class ProgressHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

            int taskpars1 = msg.arg1;
            // The progress loop posts with obtainMessage(what, arg1, arg2), which leaves obj null;
            // the cast of null still succeeds, and only the dialog cases use it.
            Context context = (Context) msg.obj;

            switch (msg.what) {
                case MSG_PROGRESS: {
                    progressStatus.setText(MultiLan.GetTxt(148) + taskpars1 + " % / " + Global.maxProgress + " %");
                    progressBar.setProgress(taskpars1);
                }
                break;

                case MSG_PROGRESSWAIT: {
                    StaticFunctionDialog.OpenWaitDialog(context, "", MultiLan.GetTxt(151), Gravity.CENTER);
                }
                break;
                case MSG_PROGRESSWAITSTOP: {
                    StaticFunctionDialog.CloseWaitDialog();
                }
                break;
                // Shows texts 180 and 152 in a confirm dialog; OK closes this screen.
                case MSG_PROGRESSCONFIRM:
                    StaticFunctionDialog.OpenFotaConfirmDialog(context, MultiLan.GetTxt(180), MultiLan.GetTxt(152), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
                        @Override
                        public void onPopUpClick(View v) {

                            StaticFunctionDialog.CloseFotaConfirmDialog();

                            switch (v.getId()) {
                                case R.id.B_Popup_Ok:
                                    StaticFunctionDialog.PressedButton("CONFIRM");
                                    finish();
                                    break;
                            }
                        }
                    });
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Restores keep before the default back handling closes the screen.
        Global.WebscanMaker.ProcStartKeep();
        super.onBackPressed();
    }
}
