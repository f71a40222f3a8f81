/*
 * Runs an actuation test screen for one entry of Global.arrayListActBodyTable. It builds up to ten
 * action buttons from the entry's pipe-separated labels, and on each press it sends the matching
 * commands through Global.WebscanMaker on a background task, then shows the result. At startup
 * ACT_ONOFF_PRE_AsyncTask prepares the act through WebscanSwitchFunction. If the entry uses a CD
 * list and that preparation succeeds, it also starts the CD thread; otherwise it hides the list
 * and starts idle and keep. Each press runs ACT_ONOFF_AsyncTask, which picks commands from
 * m_strProcType and nBtn and applies the repeat, auto-off and lock-time settings of
 * Global.actTypeOnOffTable. Leaving runs ACT_ONOFF_POST_AsyncTask before the activity closes. The
 * tasks share the command strings, nBtn and nResult fields, and the visibility of listActCdLayout
 * decides between keep mode and CD mode.
 */
package net.briletra.diagnostic.Act;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

import net.briletra.diagnostic.Adapter.WebscanImageAdapter;
import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionComm;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Maker.WebscanSwitchFunction;
import net.briletra.diagnostic.Protocol.WebscanMaker;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.webScan.WebscanCommFail_Task;
import net.briletra.diagnostic.webScan.WebscanHomeMenuActivity;

/**
 * The UI thread writes nBtn, IsExcuteAct and the listeners, while the background tasks read them
 * and write the command strings and nResult, so a press must not start while another task is still
 * running.
 */
public class WebscanSwitchActivity extends ActCdBaseActivity implements View.OnClickListener {

    /**
     * Slots 0..9 map to btnAct1..btnAct10; after MakeButton only the first ON_BUTTON_NUM of them
     * stay visible.
     */
    private Button[] btnAct;
    private Button btnOff;
    private TextView txtDisplay, txtResult, Name;
    /**
     * Pipe-split command string of the current entry, refilled by the press task and the post task
     * before each use.
     */
    public String[] strCommand;
    /**
     * What each field holds depends on the proc type; for ACTIVE_ACTMSWITCH the command "a|b|c"
     * gives OffCmd a, Oncmd b and ExitCmd c.
     */
    public String Oncmd = "", OffCmd = "", ExitCmd = "";
    private String m_strItemName;
    private String m_strProcType;
    /**
     * Index from the ITEM_INDEX extra; MakeButton copies it to m_nPosition, which every table
     * lookup then uses.
     */
    private int m_nItemIndex;
    /**
     * ON_BUTTON_NUM is the number of pipe fields in the entry's button label, and it bounds the
     * button searches in GetOnCommand and GetBtnText.
     */
    private int m_nPosition, ON_BUTTON_NUM;
    private WebscanSwitchFunction actSwitchFunctoin;
    /**
     * nBtn is set by onClick, toolbarEvent or onBackPressed before a task starts. nResult keeps
     * the last ProcTxRxCommNoIdle result, where 1 is handled as success and 6 starts
     * WebscanCommFail_Task.
     */
    public int nBtn = 0, nResult = 0;
    private final int BUTTON_MAX_NUM = 10;
    /**
     * KWP option length saved before a press and written back after it.
     */
    private String m_BackupOptionLength;

    private WebscanImageAdapter webscanImageAdapter;

    /**
     * Holds the running lock-time countdown so that a new countdown can cancel the previous one.
     */
    private Timer m_timer;
    /**
     * Remaining lock time in milliseconds; the Timer thread decrements it once per tick.
     */
    private int TimerCnt;

    /**
     * Oncmd1 is filled only for ACTIVE_ACTMSWITCH3, and Condcmd only for ACTIVE_HUOPERATING, where
     * it polls the state.
     */
    public String Oncmd1 = "", Condcmd = "";

    /**
     * True from the press task's onPreExecute to its onPostExecute; onBackPressed refuses to leave
     * while it is set.
     */
    private boolean IsExcuting = false;
    /**
     * Set by any button press; the post task runs the stop sequence only when this flag is true.
     */
    private boolean IsExcuteAct = false;

    @Override
    protected void InitActActivity() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_webscan_act_on_off);

        setAlwaysDisplayOn();
        setToolbar();
        getCaptureList();

        TextView activityTitle = (TextView) findViewById(R.id.activitTitle);
        activityTitle.setText(MultiLan.GetTxt(63));

        // The ITEM_INDEX extra is unboxed into an int, so it must be present or the cast throws a
        // NullPointerException.
        Intent intent = getIntent();
        m_strItemName = (String)intent.getSerializableExtra("ITEM_NAME");
        m_strProcType = (String)intent.getSerializableExtra("PROC_TYPE");
        m_nItemIndex = (Integer)intent.getSerializableExtra("ITEM_INDEX");

        // Every slot is filled below, so later loops over all BUTTON_MAX_NUM buttons never meet a
        // null entry.
        btnAct = new Button[BUTTON_MAX_NUM];

        btnAct[0] = (Button)findViewById(R.id.btnAct1);
        btnAct[0].setOnClickListener(this);
        btnAct[1] = (Button)findViewById(R.id.btnAct2);
        btnAct[1].setOnClickListener(this);
        btnAct[2] = (Button)findViewById(R.id.btnAct3);
        btnAct[2].setOnClickListener(this);
        btnAct[3] = (Button)findViewById(R.id.btnAct4);
        btnAct[3].setOnClickListener(this);
        btnAct[4] = (Button)findViewById(R.id.btnAct5);
        btnAct[4].setOnClickListener(this);
        btnAct[5] = (Button)findViewById(R.id.btnAct6);
        btnAct[5].setOnClickListener(this);
        btnAct[6] = (Button)findViewById(R.id.btnAct7);
        btnAct[6].setOnClickListener(this);
        btnAct[7] = (Button)findViewById(R.id.btnAct8);
        btnAct[7].setOnClickListener(this);
        btnAct[8] = (Button)findViewById(R.id.btnAct9);
        btnAct[8].setOnClickListener(this);
        btnAct[9] = (Button)findViewById(R.id.btnAct10);
        btnAct[9].setOnClickListener(this);

        btnOff = (Button)findViewById(R.id.btnOff);

        txtDisplay = (TextView) findViewById(R.id.txtDisplay);
        txtResult = (TextView) findViewById(R.id.txtResult);

        Name = (TextView) findViewById(R.id.name);

        listActCd = (ListView)findViewById(R.id.listActCd);
        listActCd.setAdapter(adapter);

        listActCdLayout = (LinearLayout)findViewById(R.id.listActCdLayout);

        // MakeButton must run before the label lookup below, because it sets m_nPosition.
        actSwitchFunctoin = new WebscanSwitchFunction(this,m_nItemIndex,m_strItemName,m_strProcType);
        MakeButton();

        // Only the first pipe field of the message label is shown.
        String[] actBodyText = Global.arrayListActBodyTable.get(m_nPosition).getMsgLabelText().split("\\|");
        txtDisplay.setText(actBodyText[0]);
        Name.setText(m_strItemName);

        // Keep is stopped before the pre task runs the act preparation.
        Global.WebscanMaker.ProcStopKeep();

        new ACT_ONOFF_PRE_AsyncTask().execute();
    }

    /**
     * Acts only for PROTOCOL_TYPE 2. It saves the KWP table's option length and replaces it with
     * the entry's value when that value is non-empty. onPreExecute calls it and onPostExecute
     * calls RestoreOptionLength, so the two calls must stay paired.
     */
    private void BackupAndSetOptionLength() {

        switch(Global.PROTOCOL_TYPE) {
            case 1:
                break;
            case 2:
                m_BackupOptionLength = Global.protocolKwpTable.getOptionLength();
                if (!Global.arrayListActBodyTable.get(m_nPosition).getOptionLength().isEmpty()) {
                    Global.protocolKwpTable.setOptionLength(Global.arrayListActBodyTable.get(m_nPosition).getOptionLength());
                }
                break;
            default:
                break;
        }
    }

    /**
     * For type 2 it writes back the saved value even when no override was applied, which leaves
     * the length unchanged.
     */
    private void RestoreOptionLength() {

        switch(Global.PROTOCOL_TYPE) {
            case 1:
                break;
            case 2:
                Global.protocolKwpTable.setOptionLength(m_BackupOptionLength);
                break;
            default:
                break;
        }
    }

    /**
     * Sets m_nPosition, then labels the buttons from the translated label fields. For example,
     * ACTIVE_ACTMSWITCH with "A|B" gives FirstButton A, ThirdButton B and ON_BUTTON_NUM 2;
     * btnAct[0] shows text(A), btnAct[1] shows text(B), and buttons 2..9 are set GONE.
     */
    private void MakeButton() {
        m_nPosition = m_nItemIndex;
        String[] BODY = Global.arrayListActBodyTable.get(m_nPosition).getBtnLabel().split("\\|");
        String FirstButton = "", SecondButton = "", ThirdButton = "";

        // The switch types need at least two label fields, and ACTIVE_ACTMSWITCH3 needs three;
        // fewer fields throw ArrayIndexOutOfBoundsException.
        if ((m_strProcType.equals("ACTIVE_ACTMSWITCH")) || (m_strProcType.equals("ACTIVE_HUOPERATING"))) {
            FirstButton = BODY[0];
            SecondButton = "";
            ThirdButton = BODY[1];
        } else if (m_strProcType.equals("ACTIVE_ACTMSWITCH3")){
            FirstButton = BODY[0];
            SecondButton = BODY[1];
            ThirdButton = BODY[2];
        } else if (m_strProcType.equals("ACTIVE_ACTIVATE")) {
            FirstButton = BODY[0];
            SecondButton = "";
            ThirdButton = "";
        }

        if (m_strProcType.equals("ACTIVE_ACTIVATE")) {
            ON_BUTTON_NUM = BODY.length;
        } else {
            ON_BUTTON_NUM = BODY.length;
        }

        // The index advances by two or three inside the body and once more in the header, so each
        // group repeats the same labels. With four labels in two-button mode, buttons 0,1 and 2,3
        // both show A,B. The label count must stay within BUTTON_MAX_NUM.
        for (int i = 0; i < ON_BUTTON_NUM; i++) {
            if (!SecondButton.isEmpty()) {
                btnAct[i].setText(Global.database.getActTextTable(FirstButton));
                i+=1;
                btnAct[i].setText(Global.database.getActTextTable(SecondButton));
                i+=1;
                btnAct[i].setText(Global.database.getActTextTable(ThirdButton));
                // The loop hides btnOff whenever ON_BUTTON_NUM is above zero; the check below only
                // sets GONE or sets the text, and never makes it visible again.
                btnOff.setVisibility(View.INVISIBLE);
            } else {
                btnAct[i].setText(Global.database.getActTextTable(FirstButton));
                i+=1;
                btnAct[i].setText(Global.database.getActTextTable(ThirdButton));
                btnOff.setVisibility(View.INVISIBLE);
            }
        }

        // Buttons beyond the label count are set GONE so they take no layout space.
        for(int k = ON_BUTTON_NUM; k < BUTTON_MAX_NUM; k++) {
            btnAct[k].setVisibility(View.GONE);
        }

        if (ThirdButton.isEmpty()) {
            btnOff.setVisibility(View.GONE);
        } else {
            btnOff.setText(Global.database.getActTextTable(ThirdButton));
        }
    }

    /**
     * Enabling the GONE buttons does not show them, because visibility is separate from the
     * enabled state.
     */
    private void EnableAllButton() {
        for (int i = 0; i < BUTTON_MAX_NUM; i++) {
            btnAct[i].setEnabled(true);
        }
        btnOff.setEnabled(true);
    }

    /**
     * Called before a press task starts, so no second task can be launched while the first one
     * runs.
     */
    private void DisableAllButton() {
        for (int i = 0; i < BUTTON_MAX_NUM; i++) {
            btnAct[i].setEnabled(false);
        }
        btnOff.setEnabled(false);
    }

    /**
     * Returns the entry's full, unsplit command string for any of the first ON_BUTTON_NUM buttons,
     * and "CANNOT FIND" when the view is not among them.
     */
    public String GetOnCommand(View view) {
        int i;
        boolean IsBtnFind = false;

        for (i = 0; i < ON_BUTTON_NUM; i++) {
            if (view == btnAct[i]) {
                IsBtnFind = true;
                break;
            }
        }

        String rtnStr = null;
        // When nothing matched, the loop ends with i equal to ON_BUTTON_NUM, so the switch is
        // skipped.
        if (i != ON_BUTTON_NUM) {
            switch (i) {
                case 0:
                    rtnStr = Global.arrayListActBodyTable.get(m_nPosition).getCommand();
                    break;
                case 1:
                    rtnStr = Global.arrayListActBodyTable.get(m_nPosition).getCommand();
                    break;
                case 2:
                    rtnStr = Global.arrayListActBodyTable.get(m_nPosition).getCommand();
                    break;
                case 3:
                    rtnStr = Global.arrayListActBodyTable.get(m_nPosition).getCommand();
                    break;
                case 4:
                    rtnStr = Global.arrayListActBodyTable.get(m_nPosition).getCommand();
                    break;
                case 5:
                    rtnStr = Global.arrayListActBodyTable.get(m_nPosition).getCommand();
                    break;
                case 6:
                    rtnStr = Global.arrayListActBodyTable.get(m_nPosition).getCommand();
                    break;
                case 7:
                    rtnStr = Global.arrayListActBodyTable.get(m_nPosition).getCommand();
                    break;
                case 8:
                    rtnStr = Global.arrayListActBodyTable.get(m_nPosition).getCommand();
                    break;
                case 9:
                    rtnStr = Global.arrayListActBodyTable.get(m_nPosition).getCommand();
                    break;
            }
        }

        if (!IsBtnFind) {
            rtnStr = "CANNOT FIND";
        }

        return rtnStr;
    }

    /**
     * Used by WaitLockTime to name the pressed button in the lock-time success text; it searches
     * only the visible range.
     */
    private String GetBtnText(View view) {
        String rtnStr;

        for (int i = 0; i < ON_BUTTON_NUM; i++) {
            if (view == btnAct[i]) {
                rtnStr = btnAct[i].getText().toString();
                return rtnStr;
            }
        }

        return "CANNOT FIND";
    }


    /**
     * Runs once per press with the pressed view as its only parameter. The background step sends
     * the commands, and the UI-thread steps bracket it with button disabling, the option-length
     * override and keep or init mode.
     */
    private class ACT_ONOFF_AsyncTask extends AsyncTask<View, String, View> {

        @Override
        protected View doInBackground(View... views) {
            int  nUnitRepeat;

            // Field layout by proc type. For example, ACTIVE_ACTMSWITCH3 with "o|n|n1|x" gives
            // OffCmd o, Oncmd n, Oncmd1 n1 and ExitCmd x; the command must have that many fields.
            strCommand = Global.arrayListActBodyTable.get(m_nPosition).getCommand().split("\\|");

            if (m_strProcType.equals("ACTIVE_ACTMSWITCH")) {
                OffCmd = strCommand[0];
                Oncmd = strCommand[1];
                ExitCmd = strCommand[2];
            } else if (m_strProcType.equals("ACTIVE_ACTMSWITCH3")) {
                OffCmd = strCommand[0];
                Oncmd = strCommand[1];
                Oncmd1 = strCommand[2];
                ExitCmd = strCommand[3];
            } else if (m_strProcType.equals("ACTIVE_ACTIVATE")) {
                Oncmd = strCommand[0];  // exec CMD
                OffCmd = strCommand[1]; // exit CMD
            } else if (m_strProcType.equals("ACTIVE_HUOPERATING")) {
                Condcmd = strCommand[0];
                Oncmd = strCommand[1];
                OffCmd = strCommand[2];
            }

            // A repeat count of 0 selects the single-shot path, and above 0 the cycle path.
            // autoOffTime is in milliseconds because it goes straight to SystemClock.sleep.
            nUnitRepeat = Global.actTypeOnOffTable.getOnOffRepeat();
            int autoOffTime = Global.actTypeOnOffTable.getAutoOffTime();
            // Set when an ACTIVE_HUOPERATING condition reply already shows the target state; it
            // skips the result handling and the success text below.
            boolean WaitGetMonitorDataByCondCmd = false;

            // nBtn 10 sends OffCmd once and returns btnOff directly, so no result text or lock
            // time follows.
            if (nBtn == 10)
            {
                if (OffCmd.isEmpty()) {
                    publishProgress("Off 커맨드가 DB에 없음");
                } else {
                    // On 1 the task waits the common command delay; on 6 it starts the comm-fail
                    // task and then waits; any other value falls through with no action.
                    nResult = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, OffCmd);
                    if (nResult == 1) {
                        SystemClock.sleep(Global.nCommonCmdDelay);
                    } else {
                        if (nResult == 6) {
                            new WebscanCommFail_Task(BaseActivity.mRoot).execute();
                            SystemClock.sleep(Global.nCommonCmdDelay);
                        }
                    }

                }
                return btnOff;
            } else {
                // The missing-command text appears only when OffCmd is exactly one character long
                // and the first command field is empty.
                if ((OffCmd.length() == 1) && (strCommand[0].isEmpty()))
                {
                    publishProgress("On 커맨드가 DB에 없음");
                } else {
                    if (nUnitRepeat == 0)
                    {
                        // ACTIVE_ACTIVATE sends its execute command only for button 1; any other
                        // nBtn leaves nResult at its previous value.
                        if (m_strProcType.equals("ACTIVE_ACTIVATE")) {
                            if (nBtn == 1) {
                                nResult = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, Oncmd); // Execute CMD
                            }
                        } else if (m_strProcType.equals("ACTIVE_ACTMSWITCH")) {
                            // Button 1 sends the first command field and button 2 the second.
                            if (nBtn == 1) {
                                nResult = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, OffCmd);
                            } else if (nBtn == 2) {
                                nResult = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, Oncmd);
                            }
                        } else if (m_strProcType.equals("ACTIVE_ACTMSWITCH3")) {
                            // Buttons 1, 2 and 3 send the first, second and third fields; onClick
                            // maps buttons 3..10 all to nBtn 3.
                            if (nBtn == 1) {
                                nResult = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, OffCmd);
                            } else if (nBtn == 2) {
                                nResult = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, Oncmd);
                            } else if (nBtn == 3) {
                                nResult = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, Oncmd1);
                            }
                        } else if (m_strProcType.equals("ACTIVE_HUOPERATING")) {

                            // Button 1 first sends the condition command and waits 20 ms. A
                            // successful reply with byte 9 of Global.readMsg non-zero means the
                            // state is already set, so the task only shows text 293. Otherwise it
                            // sends Oncmd and polls.
                            if (nBtn == 1) {
                                nResult = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, Condcmd); // Condition CMD
                                SystemClock.sleep(20);
                                if((Global.readMsg[9] != 0x00) && (nResult == 1)) {
                                    publishProgress(MultiLan.GetTxt(293));
                                    WaitGetMonitorDataByCondCmd = true;
                                } else {
                                    if(nResult == 1){
                                        nResult = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, Oncmd); // Execute CMD
                                    }

                                    if (nResult == 1) {
                                        publishProgress(MultiLan.GetTxt(294));
                                        boolean bResult = false;
                                        // All 80 polls are always sent even after a match; nResult
                                        // ends as 1 if any poll saw byte 9 non-zero, otherwise 0,
                                        // whatever the last send returned.
                                        for (int i = 0; i < 80; i++) {
                                            nResult = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, Condcmd); // Condition CMD
                                            if(Global.readMsg[9] != 0x00) {
                                                bResult = true;
                                            }
                                        }
                                        if(bResult) {
                                            nResult = 1;
                                        } else {
                                            nResult = 0;
                                        }

                                    }
                                }

                            } else if(nBtn ==2) {
                                // Button 2 follows the same pattern as button 1, but it executes
                                // OffCmd, which is the third field for this proc type.
                                nResult = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, Condcmd); // Condition CMD
                                SystemClock.sleep(20);
                                // For button 2 the precheck uses byte 10 of the condition reply.
                                // The polling loop below checks byte 10 as well.
                                if((Global.readMsg[10] != 0x00) && (nResult == 1)) {
                                    publishProgress(MultiLan.GetTxt(293));
                                    WaitGetMonitorDataByCondCmd = true;
                                } else {
                                    if(nResult == 1){
                                        nResult = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, OffCmd); // Execute CMD
                                    }

                                    if (nResult == 1) {
                                        publishProgress(MultiLan.GetTxt(294));
                                        boolean bResult = false;
                                        for (int i = 0; i < 80; i++) {
                                            nResult = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, Condcmd); // Condition CMD
                                            if(Global.readMsg[10] != 0x00) {
                                                bResult = true;
                                            }
                                        }
                                        if(bResult) {
                                            nResult = 1;
                                        } else {
                                            nResult = 0;
                                        }
                                    }
                                }
                            }
                        }

                        // Skipped when the condition check already ended the operation
                        if (!WaitGetMonitorDataByCondCmd) {
                            // nBtn 7 sends OffCmd here; the result handling below applies to
                            // whichever send last set nResult.
                            if(nBtn == 7) { // Stop
                                nResult = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, OffCmd);
                            }

                            if (nResult == 1) {
                               SystemClock.sleep(Global.nCommonCmdDelay);
                            } else {
                               if (nResult == 6) {
                                   new WebscanCommFail_Task(BaseActivity.mRoot).execute();
                                   SystemClock.sleep(Global.nCommonCmdDelay);
                               }
                            }
                        }

                        // After a success with a non-zero auto-off time, the on state is held for
                        // autoOffTime ms before OffCmd is sent. For example, 3000 holds it for 3
                        // s, and nResult then reflects the off send.
                        if (nResult == 1 && autoOffTime != 0) {
                            WaitAutoOffTime(autoOffTime);

                            if (!OffCmd.isEmpty()) {
                                // The off command is sent once. On a 6 the failure task is
                                // started.
                                for (int j = 0; j < 1; j++) {
                                    nResult = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, OffCmd);
                                    if (nResult == 1) {
                                        SystemClock.sleep(Global.nCommonCmdDelay);
                                    } else {
                                        if (nResult == 6) {
                                            new WebscanCommFail_Task(BaseActivity.mRoot).execute();
                                            SystemClock.sleep(Global.nCommonCmdDelay);
                                        }
                                    }

                                    if (nResult != 1 && nResult != 6) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    else
                    {
                        // Each cycle sends the on command once. Only
                        // on success does it wait, send off, and wait again. The last cycle skips
                        // the trailing wait.
                        for(int i = 0; i < nUnitRepeat; i++) {

                            for(int j = 0; j < 1; j++) {
                                nResult = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, Oncmd);
                                if (nResult == 1) {
                                    SystemClock.sleep(Global.nCommonCmdDelay);
                                } else {
                                    if (nResult == 6) {
                                        new WebscanCommFail_Task(BaseActivity.mRoot).execute();
                                        SystemClock.sleep(Global.nCommonCmdDelay);
                                    }
                                }

                                if (nResult != 1 && nResult != 6) {
                                    break;
                                }
                            }

                            // A failed on send skips both the wait and the off send, and the loop
                            // moves to the next cycle.
                            if(nResult == 1) {
                                WaitAutoOffTime(autoOffTime);
                                // OffCmd is skipped only when Oncmd is a single character and the
                                // first field is empty.
                                if (!((Oncmd.length() == 1) && (strCommand[0].isEmpty()))) {
                                    for (int j = 0; j < 1; j++) {
                                        nResult = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, OffCmd);
                                        if (nResult == 1) {
                                            SystemClock.sleep(Global.nCommonCmdDelay);
                                        } else {
                                            if (nResult == 6) {
                                                new WebscanCommFail_Task(BaseActivity.mRoot).execute();
                                                SystemClock.sleep(Global.nCommonCmdDelay);
                                            }
                                        }

                                        if (nResult != 1 && nResult != 6) {
                                            break;
                                        }
                                    }
                                }

                                // With nUnitRepeat 3 and autoOffTime 2000, successful cycles run
                                // on, wait, off, wait, on, wait, off, wait, on, wait, off, which
                                // is five 2 s waits.
                                if (i != (nUnitRepeat - 1)) {
                                    WaitAutoOffTime(autoOffTime);
                                }
                            }
                        }
                    }

                    // Only the final nResult decides the outcome. On success every button except 7
                    // shows text 235 and then the lock time; a condition-check early exit still
                    // waits the lock time but shows no 235. Any other result shows text 236.
                    if(nResult == 1)
                    {
                        if(nBtn != 7) {
                            if (!WaitGetMonitorDataByCondCmd) {
                                publishProgress(MultiLan.GetTxt(235));
                            }
                            WaitLockTime(GetBtnText(views[0]));
                        }
                    } else {
                        publishProgress(MultiLan.GetTxt(236));
                    }
                }

            }
            // The pressed view is handed to onPostExecute.
            return views[0];
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            IsExcuting = true;
            txtResult.setText(MultiLan.GetTxt(234));

            // When the list is hidden, each press brackets itself with InitTypeEveryStart and
            // InitTypeEveryStop. When the list is shown, the pre task already started init and the
            // post task stops it.
            if (listActCdLayout.getVisibility() == View.GONE) {
                StaticFunctionComm.InitTypeEveryStart();
            }

            //Backup current OptionLength if need and set new OptionLength
            BackupAndSetOptionLength();

            DisableAllButton();

            if (listActCdLayout.getVisibility() == View.GONE) {
                Global.WebscanMaker.ProcStopKeep();
            } else {
                Global.WebscanMaker.ProcStartKeep();
            }
        }

        @Override
        protected void onPostExecute(View btnView) {
            // Undoes onPreExecute: it re-enables the buttons, restores the option length and stops
            // init when the list is hidden, and clears IsExcuting last.
            super.onPostExecute(btnView);

            EnableAllButton();

            RestoreOptionLength();

            if (listActCdLayout.getVisibility() == View.GONE) {
                StaticFunctionComm.InitTypeEveryStop();
            }

            IsExcuting = false;
        }

        @Override
        protected void onProgressUpdate(String... enterMsg) {
            super.onProgressUpdate(enterMsg);

            if (enterMsg[0].equals("SHOW_WAIT_DIALOG")) {
                StaticFunctionDialog.OpenWaitDialog(WebscanSwitchActivity.this, "", enterMsg[1], Gravity.CENTER);
            } else {
                txtResult.setText(enterMsg[0]);
            }

        }

        /**
         * During the wait, keep resumes when the list is hidden, otherwise the CD mode runs.
         * Afterwards keep is stopped again, or the act mode returns, before the next command is
         * sent.
         */
        private void WaitAutoOffTime(int autoOffTime)
        {
            if (listActCdLayout.getVisibility() == View.GONE) {
                Global.WebscanMaker.ProcStartKeep();
            } else {
                ChangeCdMode();
            }

            SystemClock.sleep(autoOffTime);

            if (listActCdLayout.getVisibility() == View.GONE) {
                Global.WebscanMaker.ProcStopKeep();
            } else {
                ChangeActMode();
            }
        }

        /**
         * Switches to keep or CD mode and leaves it that way. It then sleeps the table's lock time
         * in milliseconds while LockTimeDisplay counts down on its own thread.
         */
        private void WaitLockTime(String BtnLabel)
        {
            if (listActCdLayout.getVisibility() == View.GONE) {
                Global.WebscanMaker.ProcStartKeep();
            } else {
                ChangeCdMode();
            }

            if (Global.actTypeOnOffTable.getLockTime() != 0) {
                LockTimeDisplay(BtnLabel, Global.actTypeOnOffTable.getLockTime());
                SystemClock.sleep(Global.actTypeOnOffTable.getLockTime());
            }
        }

        /**
         * A Timer fires every 1 ms, decrements TimerCnt and publishes every 100 ticks. For
         * example, 2500 shows "    2.5 sec", then "    2.4 sec" and so on. At 0 it cancels itself
         * and publishes the button label with the success text.
         */
        private void LockTimeDisplay(final String strBtnName, int nLockTime ) {
            if (nLockTime == 0) {
                return;
            }

            TimerCnt = nLockTime;
            publishProgress(String.format("LockTime : %7.1f sec", TimerCnt / 1000.0));

            // Cancelling the previous timer keeps two countdowns from writing TimerCnt at the same
            // time.
            if(m_timer != null)
                m_timer.cancel();
            final Timer timer = new Timer();
            m_timer = timer;
            TimerTask TT = new TimerTask() {
                @Override
                public void run() {
                    TimerCnt -= 1;
                    if ((TimerCnt % 100) == 0) {
                        publishProgress(String.format("LockTime : %7.1f sec", TimerCnt / 1000.0));
                    }

                    if (TimerCnt <= 0) {
                        timer.cancel();
                        publishProgress(strBtnName + " 성공");
                    }
                }
            };
            timer.schedule(TT, 1, 1);
        }
    }

    /**
     * Opens a progress dialog, runs the act preparation and optional CD start in the background,
     * and closes the dialog when it finishes.
     */
    public class ACT_ONOFF_PRE_AsyncTask extends AsyncTask<View, String, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            StaticFunctionDialog.OpenWaitProgressDialog(WebscanSwitchActivity.this, "", MultiLan.GetTxt(2), Gravity.CENTER);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            StaticFunctionDialog.CloseWaitDialog();
        }

        @Override
        protected Void doInBackground(View... views) {

            Global.TxRxCheckStatus = actSwitchFunctoin.PreStartActByMaker(this);
            if (Global.TxRxCheckStatus == 1) {

                // Within a successful preparation, an entry whose CD list value is not "USE" goes
                // to the else branch; there the status is 1, so the list is hidden.
                if (Global.arrayListActBodyTable.get(m_nPosition).getCdList().equals("USE")) {
                    if (Global.arrayListCdBodyTable.size() == 0) {
                        publishProgress("HIDE_LIST_LAYOUT");
                    } else {
                        //Init Start
                        StaticFunctionComm.InitTypeEveryStart();

                        // When the CD preparation fails, init is stopped again and the list is
                        // hidden, so later visibility checks follow the keep path.
                        Global.TxRxCheckStatus = cdFunction.PreStartCdByMaker();
                        if (Global.TxRxCheckStatus == 1) {
                            cdThread.start();
                            publishProgress("LIST_REFLASH");
                        } else {
                            StaticFunctionComm.InitTypeEveryStop();

                            publishProgress("HIDE_LIST_LAYOUT");
                        }
                    }
                } else {
                    if (Global.TxRxCheckStatus == 6) {
                        new WebscanCommFail_Task(BaseActivity.mRoot).execute();
                    } else {
                        publishProgress("HIDE_LIST_LAYOUT");
                    }
                }

            } else {
                // A failed preparation other than status 6 restarts keep and closes the activity.
                if (Global.TxRxCheckStatus == 6) {
                    new WebscanCommFail_Task(BaseActivity.mRoot).execute();
                } else {
                    Global.WebscanMaker.ProcStartKeep();
                    finish();
                }
            }

            return null;
        }

        /**
         * Needs at least two strings; it exposes the protected publishProgress to callers that
         * hold this task.
         */
        public void doPublishProgress(String... enterMsg) {
            publishProgress(enterMsg[0], enterMsg[1]);
        }

        @Override
        protected void onProgressUpdate(String... enterMsg) {
            super.onProgressUpdate(enterMsg);

            if (enterMsg[0].equals("HIDE_LIST_LAYOUT")) {
                listActCdLayout.setVisibility(View.GONE);

                StartIdle();
            } else if (enterMsg[0].equals("LIST_REFLASH")) {
                adapter.notifyDataSetChanged();
            } else if (enterMsg[0].equals("TOAST")) {
                Toast.makeText(WebscanSwitchActivity.this, enterMsg[1], Toast.LENGTH_SHORT).show();
            } else if (enterMsg[0].equals("SHOW_CONFIRM_DIALOG")) {
                StaticFunctionDialog.OpenConfirmDialog(WebscanSwitchActivity.this, "", Global.database.getActTextTable(enterMsg[1]), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
                    @Override
                    public void onPopUpClick(View view) {
                        StaticFunctionDialog.CloseConfirmDialog();
                        if (view.getId() == R.id.B_Popup_Ok) {//확인버튼 클릭
                            StaticFunctionDialog.PressedButton("CONFIRM");
                        }
                    }
                });
            }
        }

        /**
         * For protocol type 1, when the protocol table has no idle command but the act table does,
         * it installs that command as CMD_IDLE and starts PC idle. Keep is started in every case.
         */
        private void StartIdle() {
            //CAN이면서 CD LIST불러오지 않고 Idle이 없는경우 Act IDLE로 이동
            if (Global.PROTOCOL_TYPE == 1) {
                if (Global.protocolCanTable.getIdle().isEmpty()) { //대기 비어있으면
                    if (!Global.actTypeOnOffTable.getIdle().isEmpty()){//대기 존재하면 IDLE커맨드있음
                        Global.WebscanMaker.ProcSetCommand("CMD_IDLE", Global.actTypeOnOffTable.getIdle());
                        StaticFunctionComm.StartPcIdle();
                    }
                }
            }
            Global.WebscanMaker.ProcStartKeep();
        }
    }

    /**
     * Sends the exit command where needed, stops the CD thread, PC idle and the act, then leaves
     * through the base back handling.
     */
    public class ACT_ONOFF_POST_AsyncTask extends AsyncTask<View, String, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            StaticFunctionDialog.OpenWaitDialog(WebscanSwitchActivity.this, "", MultiLan.GetTxt(237), Gravity.CENTER);
        }

        /**
         * Stops init only when the list is shown, because only then did the pre task start it. It
         * then calls the superclass back handling, since this class's onBackPressed would start
         * this task again.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (listActCdLayout.getVisibility() == View.VISIBLE) {
                StaticFunctionComm.InitTypeEveryStop();
            }
            StaticFunctionDialog.CloseWaitDialog();
            WebscanSwitchActivity.super.onBackPressed();
        }

        @Override
        protected Void doInBackground(View... views) {

            // For ACTIVE_ACTIVATE the exit command is the second field, and it is sent only when
            // nBtn is 7, which onBackPressed sets for this type.
            if (m_strProcType.equals("ACTIVE_ACTIVATE")) {
                strCommand = Global.arrayListActBodyTable.get(m_nPosition).getCommand().split("\\|");
                Oncmd = strCommand[0];
                ExitCmd = strCommand[1];

                if (nBtn == 7) {
                    nResult = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, ExitCmd);
                }
            }

            // CD thread 가동중이면 stop
            if (RUN_THREAD == 0) {
                if (cdThread.stopThread() == 1) {
                    publishProgress("TOAST", "스레드 종료 성공");
                }
            }

            // Stops PC idle under the same condition that StartIdle used to start it.
            if (Global.PROTOCOL_TYPE == 1) {
                if (Global.protocolCanTable.getIdle().isEmpty()) { //대기 비어있으면
                    if (!Global.actTypeOnOffTable.getIdle().isEmpty()) {//대기 존재하면 IDLE커맨드있음
                        StaticFunctionComm.StopPcIdle();
                    }
                }
            }

            // The stop sequence runs only if a button was pressed; keep is paused around
            // PostStopActByMaker, which is skipped for ACTIVE_ACTIVATE.
            if (IsExcuteAct) {
                Global.WebscanMaker.ProcStopKeep();
                if (!m_strProcType.equals("ACTIVE_ACTIVATE")){
                    actSwitchFunctoin.PostStopActByMaker(this);
                }
                Global.WebscanMaker.ProcStartKeep();
            }

            return null;
        }

        public void doPublishProgress(String... enterMsg) {
            publishProgress(enterMsg[0], enterMsg[1]);
        }

        @Override
        protected void onProgressUpdate(String... enterMsg) {
            super.onProgressUpdate(enterMsg);

            if (enterMsg[0].equals("TOAST")) {
                Toast.makeText(WebscanSwitchActivity.this, enterMsg[1], Toast.LENGTH_SHORT).show();
            } else if (enterMsg[0].equals("SHOW_CONFIRM_DIALOG")) {
                StaticFunctionDialog.OpenConfirmDialog(WebscanSwitchActivity.this, "", Global.database.getActTextTable(enterMsg[1]), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
                    @Override
                    public void onPopUpClick(View view) {
                        StaticFunctionDialog.CloseConfirmDialog();
                        if (view.getId() == R.id.B_Popup_Ok) {//확인버튼 클릭
                            StaticFunctionDialog.PressedButton("CONFIRM");
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (IsExcuting) {
            Toast.makeText(this, MultiLan.GetTxt(38), Toast.LENGTH_SHORT).show();
            return;
        }

        if (m_strProcType.equals("ACTIVE_ACTIVATE")) {
            nBtn = 7;
        }
        new ACT_ONOFF_POST_AsyncTask().execute();
    }

    @Override
    public void onClick(View v) {
        IsExcuteAct = true;

        switch (v.getId()) {
            case R.id.btnAct1:
                nBtn = 1;
                break;
            case R.id.btnAct2:
                nBtn = 2;
                break;
            case R.id.btnAct3:
                nBtn = 3;
                break;
            case R.id.btnAct4:
                nBtn = 3;
                break;
            case R.id.btnAct5:
                nBtn = 3;
                break;
            case R.id.btnAct6:
                nBtn = 3;
                break;
            case R.id.btnAct7:
                nBtn = 3;
                break;
            case R.id.btnAct8:
                nBtn = 3;
                break;
            case R.id.btnAct9:
                nBtn = 3;
                break;
            case R.id.btnAct10:
                nBtn = 3;
                break;

            case R.id.btnAct:
                nBtn = 3;
                break;
        }

        new ACT_ONOFF_AsyncTask().execute(v);
    }

    /**
     * Uses the same RUN_THREAD check and toast as the post task, but runs on the calling thread.
     */
    public void StopThread() {//쓰레드 종료
        if (RUN_THREAD == 0) {
            if (cdThread.stopThread() == 1) {
                Toast.makeText(this, "스레드 종료 성공", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Joins the translated texts with a blank line between them; ["a","b"] gives text(a) +
     * "\r\n\r\n" + text(b), and an empty array gives "".
     */
    private String GetEnterMessage(String[] strings) {
        StringBuffer buffer;
        buffer = new StringBuffer();
        for (int i = 0; i < strings.length; i++) {
            if (i == strings.length - 1) {
                buffer.append(Global.database.getActTextTable(strings[i]));
            } else {
                buffer.append(Global.database.getActTextTable(strings[i]) + "\r\n\r\n");
            }
        }
        return buffer.toString();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) hideSystemBar();
    }

    @Override
    public void toolbarEvent(View v) {          // 툴바 이벤트
        switch (v.getId()) {
            case R.id.backBtn:
                if (m_strProcType.equals("ACTIVE_ACTIVATE")) {
                    nBtn = 7;
                    onBackPressed();
                } else if ((m_strProcType.equals("ACTIVE_ACTMSWITCH"))) {
                    nBtn = 1;
                    onBackPressed();
                } else if ((m_strProcType.equals("ACTIVE_ACTMSWITCH3"))) {
                    nBtn = 3;
                    onBackPressed();
                } else if (toString().contains("SfServiceReminderActivtiy")) {
                    Global.WebscanMaker.ProcStartKeep();
                    onBackPressed();
                }
                break;

            case R.id.homeBtn:
                if ((m_strProcType.equals("ACTIVE_ACTMSWITCH"))) {
                    nBtn = 2;
                } else if ((m_strProcType.equals("ACTIVE_ACTMSWITCH3"))) {
                    nBtn = 3;
                } else if (m_strProcType.equals("ACTIVE_ACTIVATE")) {
                    nBtn = 7;
                }
                startActivity(WebscanHomeMenuActivity.class);
                Global.WebscanMaker.ProcExitModule();
                break;

            case R.id.cameraBtn:
                takeScreenshot();
                break;

            case R.id.folderBtn:
                Uri Imageuri = Uri.parse("content://media/external/images/media");
                Intent intent = new Intent(Intent.ACTION_VIEW, Imageuri);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 100);
                break;
        }
    }
}
