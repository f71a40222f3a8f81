/*
 * Runs a two-stage reset of adaptations over the diagnostic link, driven by one start/continue
 * button. A click on btn1 starts WebscanSfCommand_Task while the label shows the start text. If
 * that task succeeds, the label changes to the continue text, so the next click runs
 * WebscanSfProgressCommand_Task instead. Each task sends a fixed command sequence in
 * doInBackground and stops at the first step whose status is not 1. It leaves that status in
 * Global.TxRxCheckStatus, and onPostExecute turns it into a failure or success result.
 * buttonClickLock is shared by both tasks and onClickEvent, and it blocks further clicks while a
 * task runs.
 */
package net.briletra.diagnostic.Sf.BMWFUNCTION;

import android.annotation.SuppressLint;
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

public class SfBodyResetAdapationsActivity extends BaseActivity  implements AdapterView.OnItemClickListener {
    TextView sfTitle;
    TextView setTitle;
    TextView readText;
    Button btn1;
    Button btn2;
    /**
     * Message codes read by ProgressHandler.handleMessage. The progress task sends only
     * MSG_PROGRESS, with the percentage in arg1.
     */
    private final byte MSG_PROGRESS = 1;
    private final byte MSG_PROGRESSWAIT = 2;
    private final byte MSG_PROGRESSWAITSTOP = 3;
    private final byte MSG_PROGRESSCONFIRM = 4;
    private final byte MSG_PROGRESSYESNO = 5;
    WebscanSfCommand_Task webscanSfCommand_task;
    WebscanSfProgressCommand_Task webscanSfProgressCommand_task;
    private TextView progressStatus;
    private ProgressBar progressBar;
    private String strBtnLabel;
    /**
     * Percentage shown in the status text and the bar. It starts at 0 and is set to i * 20 by the
     * progress task, so it steps through 20, 40, 60, 80 and 100.
     */
    private int currentProgress = 0;
    /**
     * Set on the task's background thread when the task starts and cleared in onPostExecute on the
     * UI thread. While it is true, onClickEvent shows a toast and ignores the click.
     */
    private boolean buttonClickLock = false;
    /**
     * Static reference to this instance, assigned in onCreate.
     */
    public static Activity SfBodyViewAdaptationsActivity;

    @Override
    protected void InitActivity() {

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_webscan_sf_reset_adaptations);
        setAlwaysDisplayOn();
        setToolbar();
        // Keep-alive stays stopped while this screen is open. ProcStartKeep restarts it when the
        // user leaves through the quit button, the back key or the success popup.
        Global.WebscanMaker.ProcStopKeep();  // 연결 유지 중지

        sfTitle =findViewById(R.id.sfTitle);
        sfTitle.setText(Global.database.getSfTextTable("TXT_RESET_ADAPTATIONS"));
        sfTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));

        setTitle     =  findViewById(R.id.activitTitle);
        readText = findViewById(R.id.readText);
        readText.setText(Global.database.getSfTextTable("TXT_RESET_ADAPTATIONS_1"));
        readText.setMovementMethod(new ScrollingMovementMethod());;

        progressStatus =  findViewById(R.id.textProgressStatus);
        progressStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_content));
        // The initial status shows the label, then 0 % out of Global.maxProgress %, matching the
        // bar reset below.
        progressStatus.setText(MultiLan.GetTxt(148) + currentProgress + " % / " + Global.maxProgress + " %");   //Progress Status

        progressBar =  findViewById(R.id.progressBar);
        progressBar.setProgress(0);

        btn1 = (Button) findViewById(R.id.btn1);
        btn1.setText(Global.database.getSfTextTable("SF_BTN_START"));
        btn2 = (Button) findViewById(R.id.btn2);
        btn2.setText(Global.database.getSfTextTable("SF_BTN_QUIT"));

        setTitle.setText(SystemMenuName());  // 상단에 메뉴 타이틀 표시
        setTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));
        // Titles longer than 41 characters switch to the smaller sub-content-title size.
        if (setTitle.length() > 41)
            setTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_content_title));
        StaticFunctionDialog.CloseWaitDialog();
    }

    /**
     * Called on the UI thread from onProgressUpdate. It pauses 100 ms, closes the wait dialog,
     * then starts WebscanCommFail_Task to report the communication failure.
     */
    public void FailDialog() {
        SystemClock.sleep(100);
        StaticFunctionDialog.CloseWaitDialog();
            WebscanCommFail_Task webscanCommFailTask = new WebscanCommFail_Task(this);  // 통신 실패 AsyncTask
            webscanCommFailTask.execute();
    }

    /**
     * Shown after the progress task ends with status 1. OK restarts keep-alive and finishes this
     * screen; any other button only closes the popup.
     */
    public void SuccessDialog() {

        StaticFunctionDialog.OpenConfirmDialog(this,"",MultiLan.GetTxt(322),Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
            @Override
            public void onPopUpClick(View view)  {
                StaticFunctionDialog.CloseConfirmDialog();
                if(view.getId() == R.id.B_Popup_Ok)
                {
                    StaticFunctionDialog.PressedButton("CONFIRM");
                    Global.WebscanMaker.ProcStartKeep();  // 연결 유지
                    finish();
                }
            }
        });
    }

    /**
     * Confirming finishes both this activity and the diagnosis sub-menu activity, through its
     * static menuSubActivity reference. It is reached from onProgressUpdate on the
     * CONDITION_NOT_CORRECT value.
     */
    public void ConditionDialog() {
        SystemClock.sleep(100);
        StaticFunctionDialog.CloseWaitDialog();
                StaticFunctionDialog.OpenConfirmDialog(SfBodyResetAdapationsActivity.this,"",MultiLan.GetTxt(315),Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
                    @Override
                    public void onPopUpClick(View view)  {
                        StaticFunctionDialog.CloseConfirmDialog();
                        if(view.getId() == R.id.B_Popup_Ok)
                        {
                            StaticFunctionDialog.PressedButton("CONFIRM");
                            finish();
                            WebscanDiagnosisMenuSubActivity.menuSubActivity.finish();
                        }
                    }
                });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SfBodyViewAdaptationsActivity = this;
        mRoot = this;
        mActivity   = this;
    }

    public void onClickEvent(View v)
    {
        // Both guards, a double click and a running task, only show the same toast and return.
        if (isDoubleClick()) {
            Toast.makeText(getApplicationContext(), MultiLan.GetTxt(240), Toast.LENGTH_SHORT).show();
            return;
        }

        if (buttonClickLock) {  // 통신 작업이 끝나면 풀린다.
            Toast.makeText(getApplicationContext(), MultiLan.GetTxt(240), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.btn1: {
                // The label marks the current stage. It stays on the start text until the first
                // task succeeds, so a failed first stage is retried with the same button. Once it
                // reads continue, each click runs the progress sequence.
                if (btn1.getText().equals(Global.database.getSfTextTable("SF_BTN_START"))) {    // start
                    webscanSfCommand_task = new WebscanSfCommand_Task(this);   // 통신 AsyncTask
                    webscanSfCommand_task.execute();
                } else {
                    webscanSfProgressCommand_task = new WebscanSfProgressCommand_Task(this);   // 통신 AsyncTask
                    webscanSfProgressCommand_task.execute();
                }
                break;
            }
            // Quit restarts keep-alive before finishing, the same as the back key.
            case R.id.btn2:
                Global.WebscanMaker.ProcStartKeep();  // 연결 유지
                finish();
                break;
        }
    }

    /**
     * First stage: sends five commands in order and, on success, replaces readText with the next
     * instruction.
     */
    private class WebscanSfCommand_Task extends AsyncTask<Void,String, Void> {
        private Context context;
        private int checkCondition;

        WebscanSfCommand_Task(Context context) {  // 생성자
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            buttonClickLock = true;

            // The loop body runs once. Each break exits at the first status other than 1 and
            // leaves that status in Global.TxRxCheckStatus. The last command breaks either way, so
            // its status decides the result.
            while(true) {
                if ((Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_1A_80")) == 1) { }
                else {
                    break;
                }
                if ((Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_22_25_04")) == 1) { }
                else break;
                if ((Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_21_30")) == 1) { }
                else break;
                if ((Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_22_40")) == 1) { }
                else break;
                if ((Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_22_10")) == 1) {
                    break;
                }
                else {
                    break;
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // publishProgress forwards the outcome string to onProgressUpdate on the UI thread,
            // which picks the reaction.
            super.onPostExecute(aVoid);
            buttonClickLock = false;
            if (Global.TxRxCheckStatus != 1) {
                publishProgress("TXRX_COMM_FAIL");
                return;
            } else
            {
                publishProgress("RESULT_OK");
            }
        }

        @Override
        protected void onProgressUpdate(String ...values) {
            super.onProgressUpdate(values);
            if(values[0].equals("TXRX_COMM_FAIL")) {
                FailDialog();
            } else if (values[0].equals("CONDITION_NOT_CORRECT")) {
                ConditionDialog();
            }else if (values[0].equals("RESULT_OK")) {
                // Success shows no dialog here. It only updates the instruction text and relabels
                // btn1, which routes the next click to the progress task.
                readText.setText(Global.database.getSfTextTable("TXT_RESET_ADAPTATIONS_2"));
                btn1.setText(Global.database.getSfTextTable("SF_BTN_CONTINUE"));
            }
        }
    }

    /**
     * The progress task's field initializer creates this handler when onClickEvent builds the task
     * on the UI thread. The no-argument Handler therefore binds to the main looper, so
     * handleMessage can update views while messages come from the background thread.
     */
    @SuppressLint("HandlerLeak")
    private class ProgressHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            int progress = msg.arg1;
            // Only the dialog cases use obj as a Context. MSG_PROGRESS messages carry no obj, so
            // con is null there and unused.
            Context con = (Context) msg.obj; // Context 객체 변환
            switch (msg.what) {
                case MSG_PROGRESS:
                    progressStatus.setText(MultiLan.GetTxt(148) + progress + " % / " + Global.maxProgress + " %");    //Progress Status
                    progressBar.setProgress(progress);
                    break;
                case MSG_PROGRESSWAIT:
                    StaticFunctionDialog.OpenWaitDialog(con, "", MultiLan.GetTxt(151), Gravity.CENTER);
                    break;
                case MSG_PROGRESSWAITSTOP:
                    StaticFunctionDialog.CloseWaitDialog();
                    break;
                case MSG_PROGRESSCONFIRM:
                    // OK finishes the activity; any other button only closes the popup.
                    StaticFunctionDialog.OpenFotaConfirmDialog(con,MultiLan.GetTxt(180), MultiLan.GetTxt(152), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
                        @Override
                        public void onPopUpClick(View view) {
                            StaticFunctionDialog.CloseFotaConfirmDialog();
                            if(view.getId() == R.id.B_Popup_Ok)
                            {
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
     * Second stage: ten commands in a fixed order, then up to five polling rounds that drive the
     * progress bar.
     */
    private class WebscanSfProgressCommand_Task extends AsyncTask<Void, String, Void> {
        private Context context;
        ProgressHandler ProgressHandler = new ProgressHandler();
        WebscanSfProgressCommand_Task(Context context) {  // 생성자
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Message m;
            buttonClickLock = true;

            // Runs once. Any break leaves the failing status in Global.TxRxCheckStatus and skips
            // the remaining commands.
            while(true) {
                if ((Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_1A_80")) == 1) { }
                else {
                    break;
                }
                if ((Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_22_40_00")) == 1) { }
                else break;
                if ((Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_1A_80")) == 1) { }
                else break;
                if ((Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_21_0B")) == 1) { }
                else break;
                if ((Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_22_40_0C")) == 1) { }
                else break;
                if ((Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_31_E9")) == 1) { }
                else break;

                if ((Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_1A_80")) == 1) { }
                else break;
                if ((Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_81")) == 1) { }
                else break;

                if ((Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_22_40_00")) == 1) { }
                else break;
                if ((Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_1A_80")) == 1) { }
                else break;
                // Each round waits 500 ms and sends the polling command. If that returns 1, the
                // round posts i * 20 percent; for example, round 3 posts 60. Rounds 1 to 4 then
                // resend two commands before the next round, while round 5 stops right after
                // posting 100.
                for (int i = 1; i <= 5; i++) {
                    SystemClock.sleep(500);
                    if ((Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_30_D2_07_FF")) == 1) {
                    } else {
                        // Breaking the for loop keeps the failing status, so the break after the
                        // loop ends the pass and onPostExecute reports the failure.
                        break;
                    }

                    currentProgress = i * 20;
                    m = ProgressHandler.obtainMessage(MSG_PROGRESS, currentProgress, 0);
                    ProgressHandler.sendMessage(m);
                    if (i == 5)
                        break;

                    if ((Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_1A_80")) == 1) {
                    } else
                        break;

                    if ((Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_22_40_00")) == 1) {
                    } else break;
                }
                // Reached after all five rounds or after an inner break; either way it ends the
                // single pass.
                break;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            buttonClickLock = false;
            // Status is 1 only if every command succeeded through the fifth polling command,
            // because the round-5 break leaves that command's status in place.
            if (Global.TxRxCheckStatus != 1) {
                publishProgress("TXRX_COMM_FAIL");
            } else
                publishProgress("RESULT_OK");
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            if(values[0].equals("TXRX_COMM_FAIL")) {
                FailDialog();
            } else if (values[0].equals("CONDITION_NOT_CORRECT")) {
                ConditionDialog();
            } else if(values[0].equals("RESULT_OK")) {
                // SuccessDialog is the only exit from this stage that restarts keep-alive on the
                // way out.
                SuccessDialog();
            }
        }
    }

    @Override
    public void onBackPressed() {
        Global.WebscanMaker.ProcStartKeep();
        super.onBackPressed();
    }
}
