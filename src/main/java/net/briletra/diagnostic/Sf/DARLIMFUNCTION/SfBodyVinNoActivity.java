/*
 * Reads a 17-character identification code from the connected unit when the screen opens, shows it
 * in an editable field, and writes the edited code back when OK is pressed. InitActivity stops the
 * keep-alive and starts WebscanSfCommand_Task, which sends a session and a read command off the UI
 * thread, decodes Global.readMsg[3..19] into text, and posts either the result or a failure to the
 * UI. The OK handler runs the session, seed-key, write and closing commands on a worker thread,
 * and then SuccessDialog reads the code again and confirms it. Every exchange shares
 * Global.TxRxCheckStatus, and any value other than 1 stops the sequence at that step.
 */
package net.briletra.diagnostic.Sf.DARLIMFUNCTION;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import net.briletra.diagnostic.webScan.WebscanSeedkey;

public class SfBodyVinNoActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Set to the current instance in onCreate, so it refers to the most recently created screen of
     * this class.
     */
    public static Activity SfBodyViewAdaptationsActivity;
    /**
     * Offset and length used when decoding Global.readMsg. Both are set to 3 and 17 before each
     * decode, so bytes 3 through 19 are read.
     */
    protected int nInfoPos;
    protected int nInfoCalcLength;
    TextView sfTitle, setTitle;
    TextView readText;
    Button btn1, btn2;
    private EditText InputVinCode;
    /**
     * Written by the background read and by SuccessDialog, then read on the UI thread to fill the
     * field, the text view and the success message.
     */
    private String readVinCode;

    WebscanSeedkey seedkey = new WebscanSeedkey();
    private String strBtnLabel;
    /**
     * Runs the initial read. doInBackground only stores readVinCode, and onPostExecute turns the
     * status into a UI update.
     */
    WebscanSfCommand_Task webscanSfCommand_task;
    //-----------------------------------------------------
    // [ VinNo read for DARLIM ] ---------------------------------------------------------------------------
    //-----------------------------------------------------

    private class WebscanSfCommand_Task extends AsyncTask<Void, String, Void> {
        private Context context;
        private int checkCondition;

        WebscanSfCommand_Task(Context context) {
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The session command must succeed before the read. Returning early leaves the failing
            // status in Global.TxRxCheckStatus for onPostExecute to report.
            Global.TxRxCheckStatus  = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SESSION");
            if (Global.TxRxCheckStatus != 1) return null;
            Global.TxRxCheckStatus  = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_22_F1_90");
            if (Global.TxRxCheckStatus != 1) return null;

            // In demo mode each slot is overwritten with 64+i, so the decoded text is
            // "@ABCDEFGHIJKLMNOP": 64 gives '@' and 80 gives 'P'.
            nInfoCalcLength = 17;
            nInfoPos = 3;
            StringBuffer sbuffer = new StringBuffer();
            for (int i = 0; i < nInfoCalcLength; i++) {
                if(Global.DEMO_MODE) {Global.readMsg[nInfoPos + i] = 64+i;}
                // %C formats each value as an uppercase character.
                sbuffer.append(String.format("%C", Global.readMsg[nInfoPos + i]));
            }
            readVinCode = sbuffer.toString();
            // trim drops leading and trailing characters at or below a space, so padding bytes at
            // either end of the 17 are not shown.
            readVinCode = readVinCode.trim();

            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // onPostExecute runs on the UI thread. It routes both outcomes through publishProgress
            // so that onProgressUpdate holds all the UI handling.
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
            } else if (values[0].equals("CONDITION_NOT_CORRECT")) {
                ConditionDialog();
            } else if (values[0].equals("RESULT_OK")) {
                // Selecting all means the first key the user types replaces the whole read value.
                InputVinCode.setText(readVinCode);
                InputVinCode.selectAll();
                // The read value is shown indented between two database texts, and the view
                // scrolls if the text overflows.
                readText.setText(Global.database.getSfTextTable("TXT_VIN_NO") + "\n");
                readText.append("   " + readVinCode + "\n");
                readText.append(Global.database.getSfTextTable("TXT_VIN_WAIT"));
            }
        }
    }



    /**
     * Fixes landscape, builds the views with database texts, and stops the keep-alive. Cancel and
     * the success dialog's OK restart it. The read task is started last, after every view it
     * updates has been found.
     */
    @Override protected void InitActivity() {
        // 화면 가로로 고정
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        setContentView(R.layout.activity_webscan_sf_daelim_vin_write);
        setAlwaysDisplayOn();
        setToolbar();
        Global.WebscanMaker.ProcStopKeep();

        sfTitle = (TextView) findViewById(R.id.sfTitle);
        sfTitle.setText(Global.database.getSfTextTable("TXT_VIN_WRITE"));
        sfTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));

        setTitle = (TextView) findViewById(R.id.activitTitle);

        readText = (TextView) findViewById(R.id.readText);
        readText.setMovementMethod(new ScrollingMovementMethod());

        btn1 = (Button) findViewById(R.id.btn1);
        btn1.setText(Global.database.getSfTextTable("STR_BUTTON_OK"));
        btn2 = (Button) findViewById(R.id.btn2);
        btn2.setText(Global.database.getSfTextTable("STR_BUTTON_CANCEL"));



        InputVinCode = (EditText) findViewById(R.id.vinNo);


        setTitle.setText(SystemMenuName());
        setTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));
        // Titles longer than 41 characters switch to the smaller content-title size.
        if(setTitle.length() > 41){
            setTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_content_title));
        }

        StaticFunctionDialog.CloseWaitDialog();
        webscanSfCommand_task = new WebscanSfCommand_Task(SfBodyVinNoActivity.this);
        webscanSfCommand_task.execute();
    }


    //-----------------------------------------------------
    // [ Read Vin No Ready NG ] ---------------------------------------------------------------------------
    //-----------------------------------------------------
    public void FailDialog(){
        // Called from the read task's UI path and from the write worker thread. It sleeps 100 ms
        // on whichever thread calls it, then closes the wait dialog and hands over to
        // WebscanCommFail_Task.
        SystemClock.sleep(100);
        StaticFunctionDialog.CloseWaitDialog();
        WebscanCommFail_Task webscanCommFail_task = new WebscanCommFail_Task(SfBodyVinNoActivity.this);
        webscanCommFail_task.execute();
    }
    //-----------------------------------------------------
    // [ Read Vin No NG] ---------------------------------------------------------------------------
    //-----------------------------------------------------
    public void ConditionDialog() {
        SystemClock.sleep(100);
        StaticFunctionDialog.CloseWaitDialog();

        // On OK this closes both this screen and the sub-menu activity held in
        // WebscanDiagnosisMenuSubActivity.menuSubActivity. Other buttons only close the dialog.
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
    //-----------------------------------------------------
    // [ Read Vin No OK ] ---------------------------------------------------------------------------
    //-----------------------------------------------------
    public void SuccessDialog() {
        // Runs on the write worker thread after the write. It re-reads the code so the
        // confirmation shows what the unit returns. If this read fails it returns without any
        // dialog, and the caller's finally block still re-enables the buttons.
        Global.TxRxCheckStatus  = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_22_F1_90");
        if(Global.TxRxCheckStatus != 1) return;

        nInfoCalcLength = 17;
        nInfoPos = 3;

        StringBuffer sbuffer = new StringBuffer();
        for (int i = 0; i < nInfoCalcLength; i++) {
            if(Global.DEMO_MODE) {Global.readMsg[nInfoPos + i] = 64+i;}
            sbuffer.append(String.format("%C", Global.readMsg[nInfoPos + i]));
        }

        readVinCode = sbuffer.toString();
        readVinCode = readVinCode.trim();

        // Called on the write thread: the dialog opens on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The success text and the re-read code are joined by a newline. OK restarts the
                // keep-alive and closes the screen.
                StaticFunctionDialog.OpenConfirmDialog(SfBodyVinNoActivity.this, "", Global.database.getSfTextTable("TXT_VIN_SUCCESS")+"\n"+readVinCode, Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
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
        });
    }


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mRoot and mActivity are fields of BaseActivity. They are set here, before InitActivity
        // needs them.
        SfBodyViewAdaptationsActivity = SfBodyVinNoActivity.this;
        mRoot = this;
        mActivity  = this;
    }

    //-----------------------------------------------------
    // [ Button Event ] ---------------------------------------------------------------------------
    //-----------------------------------------------------

    public void onClickEvent(View v) {
        // isDoubleClick decides whether the press is ignored. An ignored press shows only a toast
        // and sends nothing.
        if (isDoubleClick()) {
            Toast.makeText(getApplicationContext(), MultiLan.GetTxt(240), Toast.LENGTH_SHORT).show();
        } else {
            switch (v.getId()) {
                case R.id.btn1:
                    // Text shorter than 17 characters is rejected with a toast, and no exchange
                    // starts. For example, 16 characters stops here, while 17 or more goes on.
                    if(InputVinCode.length()<17){
                        Toast.makeText(getApplicationContext(), Global.database.getSfTextTable("TXT_VIN_LENGTH"), Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // The exchanges run off the UI thread; the dialogs they end in open on it.
                    final String typedVin = InputVinCode.getText().toString();
                    setEnabledOnUi(false, btn1, btn2);   // not sent twice while they run
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // [Write VinNo]
                                Global.TxRxCheckStatus  = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SESSION");
                                if (Global.TxRxCheckStatus != 1) {
                                    FailDialog();
                                    return;
                                }
                                // The seed-key step sits between the session and the write. A
                                // failure at any step calls FailDialog and returns, and the
                                // finally block still runs.
                                Global.TxRxCheckStatus  = seedkey.webscanSeedKeyCMD("Bike_Daelim_SeedKey_2");
                                if (Global.TxRxCheckStatus != 1) {
                                    FailDialog();
                                    return;
                                }

                                if( 0 != typedVin.length()) {
                                    String aStr;
                                    String strCompact = "";
                                    String cmd;
                                    String temp = "";
                                    temp = typedVin;

                                    // Each character becomes a value from ASCIItoInteger, stored
                                    // in Global.tmpBuff and appended as comma-separated hex.
                                    for (int i = 0; i < temp.length(); i++) {
                                        aStr = temp.substring(i, i + 1);
                                        Global.tmpBuff[i] = Integer.valueOf(WebscanMaker.ASCIItoInteger(aStr));
                                        strCompact += "," + Integer.toHexString(Global.tmpBuff[i]);
                                    }
                                    // If ASCIItoInteger returns 65 and 66 for "A" and "B",
                                    // strCompact is ",41,42" and cmd becomes "2E,F1,90,41,42".
                                    cmd = "2E,F1,90" + strCompact;
                                    Global.TxRxCheckStatus  = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, cmd);
                                    if (Global.TxRxCheckStatus != 1) {
                                        FailDialog();
                                        return;
                                    }

                                    // This closing command is sent only after the write succeeds,
                                    // and SuccessDialog runs only if it also succeeds.
                                    Global.TxRxCheckStatus  = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_WRITE_11_01");
                                    if (Global.TxRxCheckStatus != 1) {
                                        FailDialog();
                                        return;
                                    }

                                    SuccessDialog();

                                } else {
                                    FailDialog();
                                }
                            } finally {
                                // Re-enables both buttons on every path, including the early
                                // returns and any exception.
                                setEnabledOnUi(true, btn1, btn2);
                            }
                        }
                    }).start();
                    break;
                case R.id.btn2:
                    // Cancel restarts the keep-alive stopped in InitActivity before closing.
                    Global.WebscanMaker.ProcStartKeep();
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


}
