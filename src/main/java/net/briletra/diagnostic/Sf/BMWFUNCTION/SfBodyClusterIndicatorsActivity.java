/*
 * Reads the current distance and fuel-consumption unit settings through a fixed chain of adapter
 * commands, shows them in two spinners, and writes a changed setting back when the apply button is
 * pressed. InitActivity builds the screen and starts WebscanSfCommand_Task. Its background pass
 * stores the two raw bytes in currentDistanceUnitByte and currentConsumptionUnitByte and posts
 * spinner selections. onPostExecute then sets unitsRead only if the chain finished with status 1.
 * onClickEvent rebuilds both bytes from the stored values, changing only the unit bits, so apply
 * depends on a successful read. Cancel and back call ProcStartKeep, pairing the ProcStopKeep done
 * at start.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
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

public class SfBodyClusterIndicatorsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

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


    Spinner distanceUnitType;
    Spinner consumptionUnitType;
    /**
     * Spinner position 0 is Mile and 1 is Km; the read task and onClickEvent both map these
     * positions to bit 6 of the distance byte, so the order must not change.
     */
    private String[] distance_units = {"Mile", "Km"};
    /**
     * Positions 0 to 3 pair with low-bit values 0x01, 0x02, 0x03 and 0x00 when reading and when
     * writing, so reordering this array would show and write the wrong unit.
     */
    private String[] consumption_units = {"MPG UK", "MPG US", "Km/L", "L/100Km"};

    /**
     * Raw byte taken from index 3 of the last response; on apply every bit except bit 6 is written
     * back unchanged.
     */
    private int currentDistanceUnitByte;
    /**
     * Raw byte taken from index 4; on apply every bit except the low two is written back
     * unchanged.
     */
    private int currentConsumptionUnitByte;
    /**
     * Set on the UI thread only after the whole read chain succeeds; the apply button does nothing
     * while it is false.
     */
    private boolean unitsRead;

    WebscanSfCommand_Task webscanSfCommand_task;

    @Override
    protected void InitActivity() {

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_webscan_sf_cluster_indicators);

        setAlwaysDisplayOn();
        setToolbar();
        // Called before any command is sent; cancel and back undo it with ProcStartKeep.
        Global.WebscanMaker.ProcStopKeep();

        sfTitle = (TextView) findViewById(R.id.sfTitle);
        sfTitle.setText(Global.database.getSfTextTable("TXT_CLUSTER_INDICATORS"));
        sfTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));

        setTitle = (TextView)findViewById(R.id.activitTitle);

        readText = (TextView)findViewById(R.id.readText);
        readText.setText(Global.database.getSfTextTable("TXT_WAIT"));
        readText.setMovementMethod(new ScrollingMovementMethod());

        btn1 = (Button)findViewById(R.id.btn1);
        btn1.setText(Global.database.getSfTextTable("BTN_APPLY_CHANGE"));
        btn2 = (Button)findViewById(R.id.btn2);
        btn2.setText(Global.database.getSfTextTable("BTN_CANCEL"));

        distanceUnitType = (Spinner) findViewById(R.id.spinner_distance);
        ArrayAdapter<String> distanceUnitAdapter = new ArrayAdapter<String>(this, R.layout.webscan_spinner_item, distance_units);
        distanceUnitAdapter.setDropDownViewResource(R.layout.webscan_spinner_dropdown_item);
        distanceUnitType.setAdapter(distanceUnitAdapter);
        // Stays 0x00 until the read task has filled it. Apply does nothing until the read has
        // succeeded.
        currentDistanceUnitByte = 0x00;

        consumptionUnitType = (Spinner) findViewById(R.id.spinner_consumption);
        ArrayAdapter<String> consumptionUnitAdapter = new ArrayAdapter<String>(this, R.layout.webscan_spinner_item, consumption_units);
        consumptionUnitAdapter.setDropDownViewResource(R.layout.webscan_spinner_dropdown_item);
        consumptionUnitType.setAdapter(consumptionUnitAdapter);
        currentConsumptionUnitByte = 0x00;

        setTitle.setText(SystemMenuName());
        setTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));
        // Titles longer than 41 characters drop to the smaller content-title size.
        if (setTitle.length() > 41) {
            setTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_content_title));
        }

        StaticFunctionDialog.CloseWaitDialog();

        // The read runs off the UI thread; its results reach the spinners and text only through
        // publishProgress.
        webscanSfCommand_task = new WebscanSfCommand_Task(this);
        webscanSfCommand_task.execute();
    }

    /**
     * Waits 100 ms, closes the wait dialog and hands the failure to WebscanCommFail_Task. It is
     * called on the UI thread, from the click handler and from onProgressUpdate.
     */
    public void FailDialog() {

        SystemClock.sleep(100);
        StaticFunctionDialog.CloseWaitDialog();
        new WebscanCommFail_Task(this).execute();
    }


    /**
     * Shows message 315 in a confirm dialog; OK closes this screen and also the sub-menu screen
     * held in WebscanDiagnosisMenuSubActivity.menuSubActivity.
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
     * A click inside the isDoubleClick window only shows a toast. Apply sends one write built from
     * the spinners and the stored bytes; cancel restarts keep and closes the screen.
     */
    public void onClickEvent(View v) {

        String sendStr = null;

        if (!isDoubleClick()) {

            switch (v.getId()) {
                case R.id.btn1: {

                    // The rebuilt bytes come from the stored ones, which stay 0x00 until the read
                    // succeeds, so apply is ignored before then.
                    if (!unitsRead)
                        break;

                    // Header of the write; the distance byte, the consumption byte and a trailing
                    // 00 follow. The distance byte is the stored one with bit 6 set for Mile and
                    // cleared for Km: a stored 0x25 gives 0x65 for Mile and 0x25 for Km.
                    sendStr = "2E,30,01,";

                    // bit 6 selects the distance unit, the low two bits the consumption unit
                    if (distanceUnitType.getSelectedItemPosition() == 0x00)
                        sendStr = sendStr + String.format("%02X", (currentDistanceUnitByte & 0xBF) + 0x40) + ",";
                    else if (distanceUnitType.getSelectedItemPosition() == 0x01)
                        sendStr = sendStr + String.format("%02X", (currentDistanceUnitByte & 0xBF) + 0x00) + ",";

                    // Clears the low two bits with 0xFC and adds 0x01, 0x02, 0x03 or 0x00 for
                    // positions 0 to 3. With a stored 0x25 and Km/L (position 2): 0x24 + 0x03 =
                    // 0x27, so choosing Km gives 2E,30,01,25,27,00.
                    if (consumptionUnitType.getSelectedItemPosition() == 0x00)
                        sendStr = sendStr + String.format("%02X", (currentConsumptionUnitByte & 0xFC) + 0x01) + ",00";
                    else if (consumptionUnitType.getSelectedItemPosition() == 0x01)
                        sendStr = sendStr + String.format("%02X", (currentConsumptionUnitByte & 0xFC) + 0x02) + ",00";
                    else if (consumptionUnitType.getSelectedItemPosition() == 0x02)
                        sendStr = sendStr + String.format("%02X", (currentConsumptionUnitByte & 0xFC) + 0x03) + ",00";
                    else
                        sendStr = sendStr + String.format("%02X", (currentConsumptionUnitByte & 0xFC) + 0x00) + ",00";

                    // Sent synchronously on the UI thread; any status other than 1 opens the
                    // failure dialog and ends the handler.
                    Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, sendStr);
                    if (Global.TxRxCheckStatus != 1) {
                        FailDialog();
                        return;
                    }

                }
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
     * Left empty; the spinners are read directly in onClickEvent.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }



    /**
     * Background read of the two unit bytes. Each of the seven commands must return status 1, or
     * the chain stops and leaves that status in Global.TxRxCheckStatus for onPostExecute.
     */
    private class WebscanSfCommand_Task extends AsyncTask<Void, String, Void> {

        private Context context;
        private int checkCondition;

        WebscanSfCommand_Task(Context context) {

            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... voids) {


            // Each step stores its status globally and returns at the first value other than 1, so
            // the later commands are not sent.
            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_1A_80");
            if (Global.TxRxCheckStatus != 1) {
                return null;
            }

            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_23_00_00_12_07_12");
            if (Global.TxRxCheckStatus != 1) {
                return null;
            }

            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_22_10_00");
            if (Global.TxRxCheckStatus != 1) {
                return null;
            }

            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_1A_90");
            if (Global.TxRxCheckStatus != 1) {
                return null;
            }

            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_21_01");
            if (Global.TxRxCheckStatus != 1) {
                return null;
            }

            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_1A_80");
            if (Global.TxRxCheckStatus != 1) {
                return null;
            }

            // The byte reads below take Global.readMsg straight after this command, so they rely
            // on it holding this command's response and nothing may be sent in between.
            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_22_30_01");
            if (Global.TxRxCheckStatus != 1) {
                return null;
            }

            // Written on the worker thread and read later by onClickEvent. A set bit 6 selects
            // Mile (position 0) and a clear one selects Km: 0x65 gives Mile, 0x25 gives Km.
            currentDistanceUnitByte = Global.readMsg[0x03];
            if ((Global.readMsg[0x03] & 0x40) == 0x40) {
                publishProgress("distanceUnitType1");
            } else {
                publishProgress("distanceUnitType2");
            }

            // Low bits 01, 10, 11 and 00 select positions 0, 1, 2 and 3. For example, 0x27 & 0x03
            // = 0x03 gives position 2, Km/L.
            currentConsumptionUnitByte = Global.readMsg[0x04];
            if ((Global.readMsg[0x04] & 0x03) == 0x01) {
                publishProgress("consumptionUnitType1");
            } else if ((Global.readMsg[0x04] & 0x03) == 0x02) {
                publishProgress("consumptionUnitType2");
            } else if ((Global.readMsg[0x04] & 0x03) == 0x03) {
                publishProgress("consumptionUnitType3");
            } else {
                publishProgress("consumptionUnitType4");
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            super.onPostExecute(aVoid);

            // Each failure returns early with its own status, so a 1 here means every command in
            // the chain succeeded.
            if (Global.TxRxCheckStatus != 1) {
                publishProgress("TXRX_COMM_FAIL");
                return;
            }

            // Set before the result text appears; from now on apply sends the write.
            unitsRead = true;
            publishProgress("RESULT_OK");
        }

        /**
         * Runs on the UI thread and maps each tag to a dialog, the result text or a spinner
         * position. The spinner tags are posted during doInBackground, before the result tag from
         * onPostExecute.
         */
        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);

            if (values[0].equals("TXRX_COMM_FAIL")) {
                FailDialog();
            } else if (values[0].equals("CONDITION_NOT_CORRECT")) {
                ConditionDialog();
            } else if (values[0].equals("RESULT_OK")) {
                readText.setText(Global.database.getSfTextTable("TXT_CLUSTER_INDICATORS_3"));
            } else if (values[0].equals("distanceUnitType1")) {
                distanceUnitType.setSelection(0);
            } else if (values[0].equals("distanceUnitType2")) {
                distanceUnitType.setSelection(1);
            } else if (values[0].equals("consumptionUnitType1")) {
                consumptionUnitType.setSelection(0);
            } else if (values[0].equals("consumptionUnitType2")) {
                consumptionUnitType.setSelection(1);
            } else if (values[0].equals("consumptionUnitType3")) {
                consumptionUnitType.setSelection(2);
            }  else if (values[0].equals("consumptionUnitType4")) {
                consumptionUnitType.setSelection(3);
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
