/*
 * Runs one service routine that adjusts one of two exhaust components, chosen by
 * Global.strSfLabel, and shows its outcome as text. When the screen opens, InitActivity labels it
 * and starts WebscanSfCommand_Task, which sends a fixed sequence of commands through
 * ProcTxRxCommNoIdle and then shows either an instruction text or the communication-failure flow.
 * Pressing Start runs a worker thread that starts the routine, waits, reads back a status byte
 * from Global.readMsg and turns its bits into lines of text. Every exchange writes the shared
 * Global.TxRxCheckStatus, where 1 means success, and each sequence stops at the first other value.
 */
package net.briletra.diagnostic.Sf.BMWFUNCTION;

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

public class SfBodyExhaustFlapAdjustmentActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Created and started once in InitActivity; it covers only the commands sent when the screen
     * opens, not the Start routine.
     */
    WebscanSfCommand_Task webscanSfCommand_task;

    Button btn1, btn2;
    TextView sfTitle, setTitle, readText;

    private String strBtnLabel;

    public static Activity SfBodyViewAdaptationsActivity;

    @Override
    protected void InitActivity() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_webscan_sf_exhaust_flap_adjustment);
        setAlwaysDisplayOn();

        setToolbar();

        // ProcStopKeep is called here. ProcStartKeep is called again on the Quit button or on back.
        Global.WebscanMaker.ProcStopKeep();

        sfTitle = (TextView) findViewById(R.id.sfTitle);

        // Any label other than SF_EXHAUST_FLAP_ADJUSTMENT falls to the balance-pipe title, and the
        // same two-way test later picks the commands and result text, so a new label needs all of
        // these choices changed together.
        if (Global.strSfLabel.equals("SF_EXHAUST_FLAP_ADJUSTMENT")) {
            sfTitle.setText(Global.database.getSfTextTable("TXT_EXHAUST_FLAP_ADJUSTMENT"));
        } else {
            sfTitle.setText(Global.database.getSfTextTable("TXT_BALANCE_PIPE_ADJUSTMENT"));
        }
        sfTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));

        setTitle = (TextView) findViewById(R.id.activitTitle);

        readText = (TextView) findViewById(R.id.readText);
        // Keeps the wait text until WebscanSfCommand_Task finishes; on a communication failure the
        // failure flow opens and this text is left as it is.
        readText.setText(Global.database.getSfTextTable("TXT_WAIT"));
        readText.setMovementMethod(new ScrollingMovementMethod()); // Scroll

        btn1 = (Button) findViewById(R.id.btn1);
        btn1.setText(Global.database.getSfTextTable("SF_BTN_START"));

        btn2 = (Button) findViewById(R.id.btn2);
        btn2.setText(Global.database.getSfTextTable("SF_BTN_QUIT"));

        setTitle.setText(SystemMenuName());
        setTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));
        // Long menu names get a smaller font: a 45-character name is over 41 and uses
        // text_sub_content_title, while a 30-character one keeps text_sub_title.
        if (setTitle.length() > 41) {
            setTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_content_title));
        }

        // Closes any wait dialog still shown before the setup commands begin.
        StaticFunctionDialog.CloseWaitDialog();

        webscanSfCommand_task = new WebscanSfCommand_Task(this);
        webscanSfCommand_task.execute();
    }

    /**
     * Pauses 100 ms, closes any wait dialog and hands the failure to WebscanCommFail_Task; both
     * the setup task and the Start thread reach it when an exchange does not return 1.
     */
    public void FailDialog() {
        SystemClock.sleep(100);
        StaticFunctionDialog.CloseWaitDialog();
        new WebscanCommFail_Task(this).execute();
    }

    /** Shows the routine's result text; called from the Start thread. */
    private void showResult(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                readText.setText(text);
            }
        });
    }

    /**
     * Shows the condition-not-met message; confirming finishes this screen and also the diagnosis
     * sub-menu through its static reference, so the user goes back past both.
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

    public void onClickEvent(View v) {
        // A tap that BaseActivity's isDoubleClick reports as a rapid repeat only shows a toast and
        // does nothing else.
        if (isDoubleClick()) {
            Toast.makeText(getApplicationContext(), MultiLan.GetTxt(240), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.btn1: {
                // The routine and its 7 s wait run off the UI thread; the result text is set on it.
                setEnabledOnUi(false, btn1, btn2);   // not sent twice while they run
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Tx Rx Communication Check
                            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_1A_80");
                            // Any status other than 1 opens the failure flow and ends the thread;
                            // the finally block still re-enables the buttons.
                            if (Global.TxRxCheckStatus != 1) {
                                FailDialog();
                                return;
                            }
                            SystemClock.sleep(100);

                            String strCmd;

                            // Same label test as the title: the flap label sends CMD_SF_31_E7 and
                            // any other label sends CMD_SF_31_E8.
                            if (Global.strSfLabel.equals("SF_EXHAUST_FLAP_ADJUSTMENT")) {
                                strCmd = "CMD_SF_31_E7";
                            } else {
                                strCmd = "CMD_SF_31_E8";
                            }

                            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCmd);
                            if (Global.TxRxCheckStatus != 1) {
                                FailDialog();
                                return;
                            }

                            // A fixed 7 s wait between starting the routine and reading its result.
                            SystemClock.sleep(7000);

                            // Tx Rx Communication Check
                            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_1A_80");
                            if (Global.TxRxCheckStatus != 1) {
                                FailDialog();
                                return;
                            }
                            SystemClock.sleep(100);

                            String strCmd2;

                            // Reads the outcome with the read command that matches the routine
                            // started above; the reply lands in Global.readMsg, whose byte 4 is
                            // decoded below.
                            if (Global.strSfLabel.equals("SF_EXHAUST_FLAP_ADJUSTMENT")) {
                                strCmd2 = "CMD_SF_22_40_14";
                            } else {
                                strCmd2 = "CMD_SF_22_40_15";
                            }

                            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCmd2);
                            if (Global.TxRxCheckStatus != 1) {
                                FailDialog();
                                return;
                            }



                            // A byte 4 of 0 gives the single text TXT_EXHAUST_FLAP_ADJUSTMENT_2;
                            // any nonzero value builds a multi-line text from its bits, headed by
                            // text _3.
                            if (Global.readMsg[4] == 0) {
                                String sfTextTable = Global.database.getSfTextTable("TXT_EXHAUST_FLAP_ADJUSTMENT_2");
                                showResult(sfTextTable);

                            } else {
                                String sfTextTable2 = Global.database.getSfTextTable("TXT_EXHAUST_FLAP_ADJUSTMENT_3") + "\n\n";

                                // Bit 0 picks the first line: text _5 when set, text _4 when
                                // clear.
                                if ((Global.readMsg[4] & 1) == 1) {
                                    sfTextTable2 += Global.database.getSfTextTable("TXT_EXHAUST_FLAP_ADJUSTMENT_5") + "\n";
                                } else {
                                    sfTextTable2 += Global.database.getSfTextTable("TXT_EXHAUST_FLAP_ADJUSTMENT_4") + "\n";
                                }

                                // Bits 1 to 5 are tested in order and only the lowest set one adds
                                // a line, with text _12 when none is set. Example: byte 4 = 133
                                // has bits 0, 2 and 7 set, giving _3, _5, _13 and then _7.
                                if ((Global.readMsg[4] & 2) == 2) {
                                    sfTextTable2 += Global.database.getSfTextTable("TXT_EXHAUST_FLAP_ADJUSTMENT_11") + "\n";
                                } else if ((Global.readMsg[4] & 4) == 4) {
                                    sfTextTable2 += Global.database.getSfTextTable("TXT_EXHAUST_FLAP_ADJUSTMENT_13") + "\n";
                                } else if ((Global.readMsg[4] & 8) == 8) {
                                    sfTextTable2 += Global.database.getSfTextTable("TXT_EXHAUST_FLAP_ADJUSTMENT_8") + "\n";
                                } else if ((Global.readMsg[4] & 16) == 16) {
                                    sfTextTable2 += Global.database.getSfTextTable("TXT_EXHAUST_FLAP_ADJUSTMENT_9") + "\n";
                                } else if ((Global.readMsg[4] & 32) == 32) {
                                    sfTextTable2 += Global.database.getSfTextTable("TXT_EXHAUST_FLAP_ADJUSTMENT_10") + "\n";
                                } else {
                                    sfTextTable2 += Global.database.getSfTextTable("TXT_EXHAUST_FLAP_ADJUSTMENT_12") + "\n";
                                }


                                // Bit 7 picks the last line, _7 when set and _6 when clear, with
                                // no trailing newline.
                                if ((Global.readMsg[4] & 128) == 128) {
                                    sfTextTable2 += Global.database.getSfTextTable("TXT_EXHAUST_FLAP_ADJUSTMENT_7");
                                } else {
                                    sfTextTable2 += Global.database.getSfTextTable("TXT_EXHAUST_FLAP_ADJUSTMENT_6");
                                }

                                // Goes through showResult because this code runs on the worker
                                // thread and readText may only be changed on the UI thread.
                                showResult(sfTextTable2);
                            }

                        } finally {
                            // Runs on every exit path, including the early returns after a failed
                            // exchange, so Start and Quit become usable again.
                            setEnabledOnUi(true, btn1, btn2);
                        }
                    }
                }).start();
                break;

            }
            case R.id.btn2: {
                Global.WebscanMaker.ProcStartKeep();
                finish();
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        Global.WebscanMaker.ProcStartKeep();
        super.onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Sends the setup commands when the screen opens, then turns Global.TxRxCheckStatus on the UI
     * thread into either the failure flow or the routine's instruction text.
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
            // Stops at the first exchange that does not return 1 and leaves that status in the
            // global for onPostExecute to read.
            if (Global.TxRxCheckStatus != 1) return null;

            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_22_25_04");
            if (Global.TxRxCheckStatus != 1) return null;

            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_21_30");
            if (Global.TxRxCheckStatus != 1) return null;

            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_22_40");
            if (Global.TxRxCheckStatus != 1) return null;

            // This last status is not tested here, but onPostExecute reads it, so a failure on
            // this command also leads to the failure flow.
            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_22_10");

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The outcome goes through publishProgress as a string, and onProgressUpdate
            // dispatches on it.
            if (Global.TxRxCheckStatus != 1) {
                publishProgress("TXRX_COMM_FAIL");
                return;
            }
            publishProgress("RESULT_OK");
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            // TXRX_COMM_FAIL opens the failure flow, CONDITION_NOT_CORRECT opens the condition
            // dialog, and RESULT_OK replaces the wait text with an instruction.
            if (values[0].equals("TXRX_COMM_FAIL")) {
                FailDialog();
                return;
            } else if (values[0].equals("CONDITION_NOT_CORRECT")) {
                ConditionDialog();
                return;
            } else if (values[0].equals("RESULT_OK")) {
                // For the balance-pipe label the text shown uses the same key as its title,
                // TXT_BALANCE_PIPE_ADJUSTMENT.
                if (Global.strSfLabel.equals("SF_EXHAUST_FLAP_ADJUSTMENT")) {
                    readText.setText(Global.database.getSfTextTable("TXT_EXHAUST_FLAP_ADJUSTMENT_1"));
                } else {
                    readText.setText(Global.database.getSfTextTable("TXT_BALANCE_PIPE_ADJUSTMENT"));
                }
            }
        }
    }
}
