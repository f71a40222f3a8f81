/*
 * Runs an actuator ON/OFF test screen. It reads the selected item from the launching Intent,
 * builds up to ten ON buttons and one OFF button from Global.actTypeOnOffTable, and sends the
 * configured '|'-separated command strings through WebscanMaker. ACT_ONOFF_PRE_AsyncTask runs
 * first and shows or hides listActCdLayout, which decides whether a current-data thread runs
 * beside the test. Every later step reads that visibility to choose between
 * ProcStartKeep/ProcStopKeep and ChangeCdMode/ChangeActMode. Each button press runs
 * ACT_ONOFF_AsyncTask off the UI thread, with all buttons disabled and IsExcuting set until it
 * ends. Leaving by the back key sends end commands and runs ACT_ONOFF_POST_AsyncTask, which undoes
 * the setup before closing.
 */
package net.briletra.diagnostic.Act;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import java.util.Timer;
import java.util.TimerTask;

import net.briletra.diagnostic.Adapter.WebscanImageAdapter;
import net.briletra.diagnostic.CommonFunction.StaticFunctionComm;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Maker.WebscanActOnOffFunction;
import net.briletra.diagnostic.Protocol.WebscanMaker;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.webScan.WebscanCommFail_Task;
import net.briletra.diagnostic.webScan.WebscanHomeMenuActivity;

/**
 * The ON buttons and the OFF button share this one listener, and the pressed View itself is passed
 * to the task to tell them apart.
 */
public class WebscanActOnOffActivity extends ActCdBaseActivity implements View.OnClickListener
{
    /**
     * Number of ON buttons in the layout. MakeButton hides every index from ON_BUTTON_NUM up to
     * this bound, and the ON label list must hold no more than this many entries, because btnAct
     * has only this many slots.
     */
    private final int BUTTON_MAX_NUM = 10;			//ON BUTTON MAX NUM
    private Button[] btnAct;						//ON BUTTON ID
    private Button btnOff;							//OFF BUTTON ID
    private TextView txtDisplay;		        	//PRE,POST_MSG DISPLAY
    private TextView Name;                          //ACT_NAME DISPLAY
    private TextView txtResult;						//ACT_RESULT DISPLAY
    /**
     * Count of '|'-separated ON labels from the table. An empty label string still splits to one
     * element, so this is at least 1. Loops that search btnAct stop here, so a hidden button is
     * never matched.
     */
    private int ON_BUTTON_NUM;						//ACT_OptionNumber Max 10
    private WebscanActOnOffFunction actOnOffFunction;	//ACT_ON_OFF Function Class

    private int m_nItemIndex;						//selected ACT item index
    private String m_strItemName;					//selected ACT item name
    private String m_strProcType;					//procedure type of the selected ACT
    /**
     * Only written and read when PROTOCOL_TYPE is 2. Holds the KWP option length in force before a
     * press, so onPostExecute can put it back.
     */
    private String m_BackupOptionLength;            //Backup for OptionLength
    /**
     * Latest lock-time countdown timer; a new countdown cancels the previous one through this
     * field.
     */
    private Timer m_timer;
    /**
     * Remaining lock time in milliseconds. LockTimeDisplay sets it and the timer thread decrements
     * it.
     */
    private int TimerCnt;

    /**
     * 1-based repetition counter set in the background loop and read by onProgressUpdate when it
     * receives ACT_CNT.
     */
    private int nCnt;

    /**
     * Created with the activity on the UI thread, so the delayed Runnable in onClick runs there
     * and may touch views.
     */
    private Handler mHandler = new Handler();

    /**
     * True from ACT_ONOFF_AsyncTask.onPreExecute until its onPostExecute; onBackPressed refuses to
     * leave while it is set.
     */
    private boolean IsExcuting = false;
    /**
     * Set by every button press and not cleared in this class. Only when it is true does the POST
     * task call PostStopActByMaker.
     */
    private boolean IsExcuteAct = false;

    private WebscanImageAdapter webscanImageAdapter;

    /**
     * Builds the screen, wires every button to this listener and starts the preparation task. The
     * order matters: MakeButton needs btnAct filled, and the PRE task needs actOnOffFunction.
     */
    @Override
    protected void InitActActivity()
    {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_webscan_act_on_off);

        setAlwaysDisplayOn();

        setToolbar();

        getCaptureList();

        TextView activitTitle = findViewById(R.id.activitTitle);
        activitTitle.setText(SystemMenuName());

        activitTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX ,getResources().getDimension(R.dimen.text_sub_title));

        //smaller text for long titles
        if(activitTitle.length() >41)
        {
            activitTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX ,getResources().getDimension(R.dimen.text_sub_content_title));
        }

        Intent intent = getIntent();
        // All three extras must be present. ITEM_INDEX is unboxed from Integer, so a missing value
        // throws instead of defaulting to 0.
        m_strItemName = (String)intent.getSerializableExtra("ITEM_NAME");
        m_strProcType = (String)intent.getSerializableExtra("PROC_TYPE");
        m_nItemIndex = (Integer)intent.getSerializableExtra("ITEM_INDEX");

        btnAct = new Button[BUTTON_MAX_NUM];
        btnAct[0] = findViewById(R.id.btnAct1);
        btnAct[0].setOnClickListener(this);

        btnAct[1] = findViewById(R.id.btnAct2);
        btnAct[1].setOnClickListener(this);

        btnAct[2] = findViewById(R.id.btnAct3);
        btnAct[2].setOnClickListener(this);

        btnAct[3] = findViewById(R.id.btnAct4);
        btnAct[3].setOnClickListener(this);

        btnAct[4] = findViewById(R.id.btnAct5);
        btnAct[4].setOnClickListener(this);

        btnAct[5] = findViewById(R.id.btnAct6);
        btnAct[5].setOnClickListener(this);

        btnAct[6] = findViewById(R.id.btnAct7);
        btnAct[6].setOnClickListener(this);

        btnAct[7] = findViewById(R.id.btnAct8);
        btnAct[7].setOnClickListener(this);

        btnAct[8] = findViewById(R.id.btnAct9);
        btnAct[8].setOnClickListener(this);

        btnAct[9] = findViewById(R.id.btnAct10);
        btnAct[9].setOnClickListener(this);

        btnOff = findViewById(R.id.btnOff);
        btnOff.setOnClickListener(this);

        txtDisplay = findViewById(R.id.txtDisplay);
        txtResult = findViewById(R.id.txtResult);

        // adapter and listActCdLayout are inherited fields. The list keeps its layout visibility
        // until the PRE task decides whether to hide it.
        listActCd = findViewById(R.id.listActCd);
        listActCd.setAdapter(adapter);

        listActCdLayout = findViewById(R.id.listActCdLayout);

        Name = findViewById(R.id.name);

        if(Global.MENUFACTURE_TYPE == 46)
        {
            StaticFunctionDialog.CloseWaitDialog();
        }

        // Built before any task runs, because ACT_ONOFF_PRE_AsyncTask calls PreStartActByMaker on
        // it and the POST task calls PostStopActByMaker.
        actOnOffFunction = new WebscanActOnOffFunction(this, m_nItemIndex, m_strItemName, m_strProcType);
        MakeButton();

        // Message labels are '|'-separated keys; GetEnterMessage turns them into translated text
        // with blank lines between them.
        String[] strMsgLabel = Global.actTypeOnOffTable.getMsgLabel().split("\\|");
        txtDisplay.setText(GetEnterMessage(strMsgLabel));
        Name.setText(m_strItemName);

        // DUCATICANCHANGE set here changes the repeat loop in ACT_ONOFF_AsyncTask: it removes the
        // auto-off waits and the final end command. onBackPressed and the toolbar back button
        // reset it to 0; the home button does not.
        if(Global.MENUFACTURE_TYPE == 37 && net.briletra.diagnostic.Global.Global.strDeviceId.equals("DUCATI_CAN_DIAVEL_EU31114_ENG"))
        {
            Global.DUCATICANCHANGE = 1;
        }
		// ProcStopKeep is called before the PRE task starts, so the preparation exchange begins
		// with it stopped. The PRE task's outcome decides when ProcStartKeep runs again.
		Global.WebscanMaker.ProcStopKeep();
        new ACT_ONOFF_PRE_AsyncTask().execute();
    }

    /**
     * Backs up the KWP option length and applies the one from the ACT table if it is set.
     */
    private void BackupAndSetOptionLength()
    {
        // Only the PROTOCOL_TYPE 2 path is touched. An empty option length in the ACT table leaves
        // the protocol table's value in place, but the backup is still taken, so the restore
        // writes back the same value.
        if( Global.PROTOCOL_TYPE == 2 )
        {
            m_BackupOptionLength = Global.protocolKwpTable.getOptionLength();
            if( !Global.actTypeOnOffTable.getOptionLength().isEmpty() )
                Global.protocolKwpTable.setOptionLength(Global.actTypeOnOffTable.getOptionLength());
        }
    }

    /**
     * Restores the backed-up KWP option length.
     */
    private void RestoreOptionLength()
    {
        // Must follow BackupAndSetOptionLength for the same press. onPostExecute calls it after
        // every ACT_ONOFF_AsyncTask, including runs that returned early.
        if( Global.PROTOCOL_TYPE == 2 )
            Global.protocolKwpTable.setOptionLength(m_BackupOptionLength);
    }

    /**
     * Labels the ON buttons in use, hides the rest and sets up the OFF button.
     */
    private void MakeButton()
    {
        // Example: an ON label string "A|B|C" gives ON_BUTTON_NUM 3. Buttons 0 to 2 get the
        // translated texts and buttons 3 to 9 are set to GONE.
        String[] strOnBtnLabel = Global.actTypeOnOffTable.getOnBtnLabel().split("\\|");
        String strOffBtnLabel = Global.actTypeOnOffTable.getOffBtnLabel();

        ON_BUTTON_NUM = strOnBtnLabel.length;

        for(int i=0; i<ON_BUTTON_NUM; i++)
            btnAct[i].setText(Global.database.getActTextTable(strOnBtnLabel[i]));
        for(int i=ON_BUTTON_NUM; i<BUTTON_MAX_NUM; i++)
            btnAct[i].setVisibility(View.GONE);

        // An empty OFF label hides the OFF button, so the OFF branch of the task can only be
        // reached when a label exists.
        if(strOffBtnLabel.isEmpty())
            btnOff.setVisibility(View.GONE);
        else
            btnOff.setText(Global.database.getActTextTable(strOffBtnLabel));
    }

    /**
     * Enables all ten ON buttons, including hidden ones; GONE buttons stay invisible, so this has
     * no visible effect on them.
     */
    private void EnableAllButton()
    {
        for(int i=0; i<BUTTON_MAX_NUM; i++)
            btnAct[i].setEnabled(true);
        btnOff.setEnabled(true);
    }

    /**
     * Called from onPreExecute, so no second press can start another task while commands are in
     * flight.
     */
    private void DisableAllButton()
    {
        for(int i=0; i<BUTTON_MAX_NUM; i++)
            btnAct[i].setEnabled(false);
        btnOff.setEnabled(false);
    }

    /**
     * Finds which visible ON button was pressed and returns its command string; the switch maps
     * index i straight to getOnBtnCmd(i). The OFF button or any other view falls through to
     * "CANNOT FIND". doInBackground also receives that for OFF presses but never sends it.
     */
    public String GetOnCommand(View v)
    {
        String strCmd="CANNOT FIND";
        int i;

        for(i=0; i<ON_BUTTON_NUM; i++)
            if(v == btnAct[i])
                break;

        // i equals ON_BUTTON_NUM only when the loop ended without a match.
        if(i != ON_BUTTON_NUM)
        {
            switch(i)
            {
                case 0:
                    strCmd = Global.actTypeOnOffTable.getOnBtnCmd(0);
                    break;
                case 1:
                    strCmd = Global.actTypeOnOffTable.getOnBtnCmd(1);
                    break;
                case 2:
                    strCmd = Global.actTypeOnOffTable.getOnBtnCmd(2);
                    break;
                case 3:
                    strCmd = Global.actTypeOnOffTable.getOnBtnCmd(3);
                    break;
                case 4:
                    strCmd = Global.actTypeOnOffTable.getOnBtnCmd(4);
                    break;
                case 5:
                    strCmd = Global.actTypeOnOffTable.getOnBtnCmd(5);
                    break;
                case 6:
                    strCmd = Global.actTypeOnOffTable.getOnBtnCmd(6);
                    break;
                case 7:
                    strCmd = Global.actTypeOnOffTable.getOnBtnCmd(7);
                    break;
                case 8:
                    strCmd = Global.actTypeOnOffTable.getOnBtnCmd(8);
                    break;
                case 9:
                    strCmd = Global.actTypeOnOffTable.getOnBtnCmd(9);
                    break;
            }
        }

        return strCmd;
    }

    /**
     * Same search as GetOnCommand, returning the pressed ON button's current caption for the
     * lock-time message; the OFF button yields "CANNOT FIND".
     */
    private String GetBtnText(View v)
    {
        String strBtnName="CANNOT FIND";
        for( int i=0; i<ON_BUTTON_NUM; i++ )
        {
            if( v==btnAct[i] )
            {
                strBtnName = btnAct[i].getText().toString();
                break;
            }
        }

        return strBtnName;
    }

    /**
     * Sends the ON/OFF commands for the pressed button.
     */
    private class ACT_ONOFF_AsyncTask extends AsyncTask<View, String, View>
    {
        /**
         * Runs on the UI thread before any command goes out. With the data list hidden,
         * ProcStopKeep is called for the exchange; with it visible, ChangeActMode is used instead,
         * matching the pairing in WaitAutoOffTime.
         */
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            IsExcuting = true;

            txtResult.setText(MultiLan.GetTxt(234));
            if(listActCdLayout.getVisibility() == View.GONE)
            {
                // InitTypeEveryStart is called here only when no data list runs; onPostExecute
                // calls InitTypeEveryStop under the same condition.
                StaticFunctionComm.InitTypeEveryStart();
            }
            BackupAndSetOptionLength();
            DisableAllButton();
            if(listActCdLayout.getVisibility() == View.GONE)
                Global.WebscanMaker.ProcStopKeep();
            else
                ChangeActMode();
        }

        /**
         * Returns the pressed view, or null after a communication failure. Every
         * ProcTxRxCommNoIdle result is read the same way: 1 continues; 6 starts
         * WebscanCommFail_Task, finishes the activity and returns at once; most other codes stop
         * the current command list. nComResult after the branches picks the success or failure
         * message.
         */
        @Override
        protected View doInBackground(View... v)
        {
            // Starts at 0, so it only reads 1 if a command actually returned 1.
            int nComResult=0;
            // For an OFF press this yields a single "CANNOT FIND" entry that the OFF branch never
            // uses.
            String[] strOnCmds = GetOnCommand(v[0]).split("\\|");
            String[] strOffCmds = Global.actTypeOnOffTable.getOffBtnCmd().split("\\|");
            String[] strEndCmds = Global.actTypeOnOffTable.getEndCmd().split("\\|");
            int nOnOffRepeat = Global.actTypeOnOffTable.getOnOffRepeat();
            int nAutoOffTime = Global.actTypeOnOffTable.getAutoOffTime();
            int nIdle = 0;
            // Idle delay in milliseconds, 0 when the table leaves it empty; parseInt throws on a
            // non-numeric value.
            if(!Global.actTypeOnOffTable.getIdle().isEmpty()) {
                nIdle = Integer.parseInt(Global.actTypeOnOffTable.getIdle());
            }
            if(v[0] == btnOff)
            {
                // split on an empty table value returns one empty element, so this test means no
                // command is configured.
                if(strOffCmds.length == 1 && strOffCmds[0].isEmpty())
                    publishProgress("Off \ucee4\ub9e8\ub4dc\uac00 DB\uc5d0 \uc5c6\uc74c");
                else
                {
                    // OFF commands are sent in order, with the common delay after each success.
                    // The first code other than 1 or 6 stops the list and stays in nComResult for
                    // the result message.
                    for(int i=0; i<strOffCmds.length; i++)
                    {
                        nComResult = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strOffCmds[i]);
                        if(nComResult == 1)
                        {
                            SystemClock.sleep(Global.nCommonCmdDelay);
                        }
                        else if(nComResult == 6) {
                            new WebscanCommFail_Task(mRoot).execute();
                            finish();
                            return null;
                        } else
                            break;
                    }
                    if(nComResult == 1)
                    {
                        publishProgress(btnOff.getText()+" "+MultiLan.GetTxt(291));
                        // WaitLockTime runs while the task is still in the background, so the
                        // buttons stay disabled for the whole lock time.
                        WaitLockTime( btnOff.getText().toString() );
                    }
                    else
                        publishProgress(btnOff.getText()+" "+ MultiLan.GetTxt(292));
                }
            }
            else
            {
                if(strOnCmds.length == 1 && strOnCmds[0].isEmpty())
                    publishProgress("On \ucee4\ub9e8\ub4dc\uac00 DB\uc5d0 \uc5c6\uc74c");
                else
                {
                    // A repeat count of 0 means a single pass: all ON commands once, then the OFF
                    // commands only if an auto-off time is set.
                    if(nOnOffRepeat == 0)
                    {
                        for(int i=0; i<strOnCmds.length; i++)
                        {
                            nComResult = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strOnCmds[i]);
                            if(nComResult == 1)
                            {
                                // For this maker type with a data list configured, ProcStopKeep is
                                // called after each successful ON command.
                                if((Global.MENUFACTURE_TYPE == 54) && (!Global.actTypeOnOffTable.getCdList().isEmpty())) {
                                    Global.WebscanMaker.ProcStopKeep();
                                }
                                // For these two maker types, each success restarts ProcStartKeep
                                // and waits the table's idle time; other types wait
                                // Global.nCommonCmdDelay.
                                if( (Global.MENUFACTURE_TYPE == 39) ||
                                    (Global.MENUFACTURE_TYPE == 49) )
                                {
                                    Global.WebscanMaker.ProcStartKeep();
                                    SystemClock.sleep(nIdle);
                                }
                                else
                                {
                                    SystemClock.sleep(Global.nCommonCmdDelay);
                                }
                            }
                            else if(nComResult == 6) {
                                new WebscanCommFail_Task(mRoot).execute();
                                finish();
                                return null;
                            } else
                                break;
                        }

                        // Example: nAutoOffTime 3000 waits 3000 ms through WaitAutoOffTime, then
                        // sends the OFF list. With no OFF commands the wait still happens and
                        // nComResult stays 1.
                        if(nComResult == 1 && nAutoOffTime !=0)
                        {
                            WaitAutoOffTime(nAutoOffTime);
                            if(strOffCmds.length == 1 && strOffCmds[0].isEmpty()){}
                            else
                            {
                                for(int i=0; i<strOffCmds.length; i++)
                                {
                                    nComResult = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strOffCmds[i]);
                                    if(nComResult == 1)
                                        SystemClock.sleep(Global.nCommonCmdDelay);
                                    else if(nComResult == 6) {
                                        new WebscanCommFail_Task(mRoot).execute();
                                        finish();
                                        return null;
                                    } else
                                        break;
                                }
                            }
                        }
                    }
                    else if((Global.MENUFACTURE_TYPE == 39) ||
                            (Global.MENUFACTURE_TYPE == 49) )
                    {
                        // each repetition sends the matching ON and OFF command with the idle delay in between
                        for(int i=0; i<nOnOffRepeat; i++)
                        {
                            // ON and OFF entries are indexed by the repetition number, so both
                            // lists need at least nOnOffRepeat entries unless no OFF command is
                            // configured. For example, 3 repeats pair ON[0]/OFF[0], ON[1]/OFF[1]
                            // and ON[2]/OFF[2].
                            nCnt = i+1;
                            // Only maker type 39 shows the running count; onProgressUpdate reads
                            // nCnt when it sees ACT_CNT.
                            if(Global.MENUFACTURE_TYPE == 39)
                                publishProgress("ACT_CNT");

                            nComResult = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strOnCmds[i]);
                            if(nComResult == 1)
                            {
                                Global.WebscanMaker.ProcStartKeep();
                                SystemClock.sleep(nIdle);
                            }
                            else if(nComResult == 6) {
                                new WebscanCommFail_Task(mRoot).execute();
                                finish();
                                return null;
                            } else if(nComResult == 2) {
                                // Code 2 ends the repetitions: adding nOnOffRepeat pushes i past
                                // the limit. Because nComResult is not 1, the OFF step of this
                                // pass is skipped.
                                i += nOnOffRepeat;
                                Global.WebscanMaker.ProcStartKeep();
                                SystemClock.sleep(nIdle);
                            } else
                                break;

                            if(nComResult == 1)
                            {
                                WaitAutoOffTime(nAutoOffTime);
                                if(strOffCmds.length == 1 && strOffCmds[0].isEmpty()){}
                                else
                                {
                                    nComResult = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strOffCmds[i]);
                                    if(nComResult == 1)
                                    {
                                        if(!Global.actTypeOnOffTable.getIdle().isEmpty())
                                            SystemClock.sleep(nIdle);
                                    }
                                    else if(nComResult == 6) {
                                        new WebscanCommFail_Task(mRoot).execute();
                                        finish();
                                        return null;
                                    } else
                                        break;
                                }
                            }
                        }
                    }
                    else
                    {
                        // For these two communication settings, ProcStopKeep is called once before
                        // the loop.
                        if( Global.YAMAHACOMMUNICATION == 91 ||
                            Global.YAMAHACOMMUNICATION == 92 )
                        {
                            Global.WebscanMaker.ProcStopKeep();
                        }

                        // each repetition sends all ON commands, then all OFF commands
                        for(int i=0; i<nOnOffRepeat; i++)
                        {
                            for(int j=0; j<strOnCmds.length; j++)
                            {
                                // Each ON command is followed by the common delay whatever its
                                // result, unless code 6 returns or the list breaks. Code 2 only
                                // marks the outer loop to end after this pass, so the remaining ON
                                // commands are still sent. For maker type 37, other failure codes
                                // also do not stop the list.
                                nComResult = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strOnCmds[j]);
                                if(nComResult == 1)
                                {
                                }
                                else if(nComResult == 6) {
                                    new WebscanCommFail_Task(mRoot).execute();
                                    finish();
                                    return null;
                                } else if(nComResult == 2) {
                                    i += nOnOffRepeat;
                                }
                                else if(Global.MENUFACTURE_TYPE == 37)
                                {

                                }
                                else
                                    break;
                                SystemClock.sleep(Global.nCommonCmdDelay);
                            }

                            // The auto-off wait depends on flags. When DUCATICANCHANGE is 1 there
                            // is no wait. For maker type 46 on communication 91 or 92 there is no
                            // wait either, only a periodic CMD_IDLE_CA exchange. Every other case
                            // calls WaitAutoOffTime.
                            if(nComResult == 1)
                            {
                                if( Global.DUCATICANCHANGE == 1 )
                                {

                                }
                                else if(Global.MENUFACTURE_TYPE == 46)
                                {
                                    if( (Global.YAMAHACOMMUNICATION == 91 ||
                                            Global.YAMAHACOMMUNICATION == 92) )
                                    {
                                        // Example: nOnOffRepeat 20 sends CMD_IDLE_CA on passes i =
                                        // 0, 9 and 18, each followed by a 2 ms sleep; with 9
                                        // repeats or fewer it is never sent.
                                        if( (nOnOffRepeat > 9) && ((i%9) == 0) )
                                        {
                                            // The result goes to Global.TxRxCheckStatus, not
                                            // nComResult, so it does not change this pass's
                                            // outcome.
                                            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_IDLE_CA");
                                            SystemClock.sleep(2);
                                        }
                                    }
                                    else
                                        WaitAutoOffTime(nAutoOffTime);
                                }
                                else
                                    WaitAutoOffTime(nAutoOffTime);
                                if(strOffCmds.length == 1 && strOffCmds[0].isEmpty()){}
                                else
                                {
                                    // OFF commands mirror the ON loop: each is followed by the
                                    // common delay, code 2 marks the outer loop to end, and other
                                    // failures stop the list.
                                    for(int j=0; j<strOffCmds.length; j++)
                                    {
                                        nComResult = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strOffCmds[j]);
                                        if(nComResult == 1)
                                        {
                                        }
                                        else if(nComResult == 6) {
                                            new WebscanCommFail_Task(mRoot).execute();
                                            finish();
                                            return null;
                                        } else if(nComResult == 2) {
                                            i += nOnOffRepeat;
                                        }
                                        else
                                            break;
                                        SystemClock.sleep(Global.nCommonCmdDelay);
                                    }
                                }

                                // A second wait is added after the OFF commands except on the last
                                // pass, for maker type 39, when DUCATICANCHANGE is 1, and for type
                                // 46 on communication 91 or 92. In the common case each pass
                                // therefore waits nAutoOffTime after ON and again after OFF.
                                if(i != nOnOffRepeat-1 && Global.MENUFACTURE_TYPE != 39 && Global.DUCATICANCHANGE != 1)
                                {
                                    if(Global.MENUFACTURE_TYPE == 46)
                                    {
                                        if( (Global.YAMAHACOMMUNICATION == 91 ||
                                                Global.YAMAHACOMMUNICATION == 92) )
                                        {}
                                        else
                                            WaitAutoOffTime(nAutoOffTime);
                                    }
                                    else
                                        WaitAutoOffTime(nAutoOffTime);
                                }
                            }
                        }

                        // Maker type 37 sends the first end command after the loop whatever the
                        // loop's result, and that exchange's code becomes the final nComResult. It
                        // is skipped when DUCATICANCHANGE is 1.
                        if((Global.MENUFACTURE_TYPE == 37))
                        {
                            if( Global.DUCATICANCHANGE == 0 )
                            {
                                nComResult = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strEndCmds[0]);
                            }
                        }
                    }

                    // Shared by all ON paths: success shows MultiLan entry 235 and waits the lock
                    // time with the pressed button's caption; anything else shows entry 236.
                    if(nComResult == 1)
                    {
                        publishProgress(MultiLan.GetTxt(235));
                        WaitLockTime(GetBtnText(v[0]) );
                    }
                    else
                        publishProgress(MultiLan.GetTxt(236));

                    // With a data list for maker type 54, ProcStopKeep is called; every other case
                    // sends CMD_IDLE and restarts ProcStartKeep. This runs after a failed exchange
                    // too, but not after code 6, which returned earlier.
                    if((Global.MENUFACTURE_TYPE == 54) && (!Global.actTypeOnOffTable.getCdList().isEmpty())) {
                        Global.WebscanMaker.ProcStopKeep();
                    } else {
                        WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_IDLE");
                        Global.WebscanMaker.ProcStartKeep();
                    }
                }
            }

            // onPostExecute does not read the returned view.
            return v[0];
        }

        /**
         * Keeps the connection alive (or switches to current-data mode) while waiting for the auto-off time.
         */
        private void WaitAutoOffTime(int nAutoOffTime)
        {
            //Idle Message
            if(listActCdLayout.getVisibility() == View.GONE)
            {
                Global.WebscanMaker.ProcStartKeep();
            }
            else
            {
                ChangeCdMode();
            }

            // Sleeping between the two switches means ProcStartKeep or ChangeCdMode covers the
            // whole wait, and ProcStopKeep or ChangeActMode is back in force before the next
            // command goes out. nAutoOffTime 0 still performs both switches.
            SystemClock.sleep(nAutoOffTime);
            if(listActCdLayout.getVisibility() == View.GONE)
            {
                Global.WebscanMaker.ProcStopKeep();
            }
            else
            {
                ChangeActMode();
            }
        }

        /**
         * Switches to ProcStartKeep or ChangeCdMode without switching back, unlike
         * WaitAutoOffTime; a lock time of 0 returns without waiting. LockTimeDisplay only starts a
         * timer, so its countdown runs during the blocking sleep that follows.
         */
        private void WaitLockTime( String strBtnName )
        {
            //Idle Message
            if(listActCdLayout.getVisibility() == View.GONE)
            {
                Global.WebscanMaker.ProcStartKeep();
            }
            else {
                ChangeCdMode();
            }

            if( Global.actTypeOnOffTable.getLockTime() != 0 )
            {
                LockTimeDisplay(strBtnName, Global.actTypeOnOffTable.getLockTime() );
                SystemClock.sleep( Global.actTypeOnOffTable.getLockTime() );
            }
        }

        /**
         * Shows a countdown of the lock time from a Timer that fires roughly every millisecond.
         * TimerCnt drops by 1 per tick and the text is refreshed every 100 ticks. Example: 2500 ms
         * shows 2.5 sec at once, then 2.4, 2.3 and so on. At 0 the timer cancels itself and shows
         * the caption followed by fixed text.
         */
        private void LockTimeDisplay(final String strBtnName, final int LockMSec)
        {
            if( LockMSec == 0 )
                return;

            TimerCnt = LockMSec;

            // %7.1f pads the seconds to seven characters with one decimal, so 2500 ms prints as
            // four spaces and "2.5".
            publishProgress(String.format("LockTime : %7.1f sec",(float)(TimerCnt/1000.0)));

            // Cancelling the previous timer keeps two countdowns from writing to TimerCnt and
            // txtResult at once.
            if(m_timer != null)
                m_timer.cancel();
            // The final local copy lets the TimerTask cancel its own timer even if m_timer is
            // replaced later.
            final Timer timer = new Timer();
            m_timer = timer;
            TimerTask m_task;

            m_task = new TimerTask() {
                @Override
                public void run() {
                    TimerCnt--;

                    if( (TimerCnt%100) == 0 )
                        publishProgress(String.format("LockTime : %7.1f sec",(float)(TimerCnt/1000.0)));

                    if(TimerCnt <= 0) {
                        timer.cancel();
                        publishProgress(strBtnName+" \uc131\uacf5");
                    }
                }
            };
            timer.schedule(m_task, 1, 1);
        }

        /**
         * Runs on the UI thread for every publishProgress, including calls from the lock timer's
         * thread. The first string is either a command word or text for txtResult;
         * SHOW_WAIT_DIALOG needs a second string and ACT_CNT does not.
         */
        @Override
        protected void onProgressUpdate(String... strMsg)
        {
            super.onProgressUpdate(strMsg);
            if(strMsg[0].equals("SHOW_WAIT_DIALOG"))
                StaticFunctionDialog.OpenWaitDialog(WebscanActOnOffActivity.this, "", strMsg[1], Gravity.CENTER);
            else if(strMsg[0].equals("ACT_CNT"))
                txtResult.setText(nCnt+ MultiLan.GetTxt(252));
            else
                txtResult.setText(strMsg[0]);
        }

        /**
         * Runs after every doInBackground, including the early returns after code 6. So buttons
         * are re-enabled, the option length restored and IsExcuting cleared in all cases.
         */
        @Override
        protected void onPostExecute(View result)
        {
            super.onPostExecute(result);
            EnableAllButton();
            RestoreOptionLength();
            if(listActCdLayout.getVisibility() == View.GONE)
            {
                StaticFunctionComm.InitTypeEveryStop();
            }
            IsExcuting = false;
        }
    }

    /**
     * Prepares the actuator test and starts current-data reading when the item has a data list.
     */
    public class ACT_ONOFF_PRE_AsyncTask extends AsyncTask<View, String, Void>
    {
        /**
         * The wait dialog opened here is closed in onPostExecute, for both success and failure.
         */
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            StaticFunctionDialog.OpenWaitProgressDialog(WebscanActOnOffActivity.this, "", MultiLan.GetTxt(2), Gravity.CENTER);
        }

        /**
         * A PreStartActByMaker result of 1 leads to the data-list setup. Otherwise, 6 starts
         * WebscanCommFail_Task and any other code restarts ProcStartKeep and closes the screen. On
         * success, the list stays visible only if the table names a data list,
         * arrayListCdBodyTable has entries and PreStartCdByMaker also returns 1. Every other
         * outcome hides it.
         */
        @Override
        protected Void doInBackground(View... v)
        {
            // PreStartActByMaker receives this task, through which doPublishProgress is reachable
            // during preparation.
            Global.TxRxCheckStatus = actOnOffFunction.PreStartActByMaker(this);
            if(Global.TxRxCheckStatus == 1) {
                if(!Global.actTypeOnOffTable.getCdList().isEmpty()) {
                    Global.WebscanMaker.ProcStopKeep();
                    if(Global.arrayListCdBodyTable.size() == 0) {
                        publishProgress("HIDE_LIST_LAYOUT");
                    } else {
                        // This InitTypeEveryStart is matched by InitTypeEveryStop on failure just
                        // below, or by the POST task's onPostExecute when the list stays visible.
                        StaticFunctionComm.InitTypeEveryStart();
                        Global.TxRxCheckStatus = cdFunction.PreStartCdByMaker();
                        if (Global.TxRxCheckStatus == 1) {
                            // cdThread and cdFunction are inherited. The thread is started only
                            // here. It is stopped when RUN_THREAD is 0 by onBackPressed,
                            // StopThread, the toolbar back and home buttons, and the POST task.
                            cdThread.start();
                            publishProgress("LIST_REFLASH");
                        } else {
                            StaticFunctionComm.InitTypeEveryStop();
                            publishProgress("HIDE_LIST_LAYOUT");
                        }
                    }
                } else {
                    if(Global.TxRxCheckStatus == 6)
                        new WebscanCommFail_Task(mRoot).execute();
                    else
                        publishProgress("HIDE_LIST_LAYOUT");
                }
            } else {
                if(Global.TxRxCheckStatus == 6)
                    new WebscanCommFail_Task(mRoot).execute();
                else {
					Global.WebscanMaker.ProcStartKeep();
					finish();
                }
            }
            return null;
        }

        /**
         * Public bridge to the protected publishProgress. It forwards exactly two strings, so
         * callers must pass at least two; any extra is dropped.
         */
        public void doPublishProgress(String... strMsg)
        {
            publishProgress(strMsg[0], strMsg[1]);
        }

        @Override
        protected void onProgressUpdate(String... strMsg)
        {
            super.onProgressUpdate(strMsg);
            // The hidden list is what the other tasks later test to choose ProcStartKeep over
            // ChangeCdMode, so StartIdle runs at the same moment.
            if(strMsg[0].equals("HIDE_LIST_LAYOUT")) {
                listActCdLayout.setVisibility(View.GONE);
                StartIdle();
            } else if(strMsg[0].equals("LIST_REFLASH"))
                adapter.notifyDataSetChanged();
            else if(strMsg[0].equals("TOAST"))
                Toast.makeText(WebscanActOnOffActivity.this, strMsg[1], Toast.LENGTH_SHORT).show();
            else if(strMsg[0].equals("SHOW_CONFIRM_DIALOG"))
            {
                // The confirm text is looked up by key. Pressing OK reports CONFIRM through
                // StaticFunctionDialog.PressedButton; any other button only closes the dialog.
                StaticFunctionDialog.OpenConfirmDialog(WebscanActOnOffActivity.this, "", Global.database.getActTextTable(strMsg[1]), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener()
                {
                    @Override
                    public void onPopUpClick(View v)
                    {
                        StaticFunctionDialog.CloseConfirmDialog();
                        if(v.getId() == R.id.B_Popup_Ok)
                            StaticFunctionDialog.PressedButton("CONFIRM");
                    }
                });
            }
        }
        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);
            StaticFunctionDialog.CloseWaitDialog();
        }

        /**
         * When PROTOCOL_TYPE is 1, protocolCanTable has no idle and the ACT table has one,
         * CMD_IDLE is set to the ACT table's idle and PC idle starts. The POST task stops PC idle
         * under the same test. ProcStartKeep runs in every case.
         */
        private void StartIdle()
        {
            if((Global.PROTOCOL_TYPE == 1) && Global.protocolCanTable.getIdle().isEmpty() && (!Global.actTypeOnOffTable.getIdle().isEmpty()))
            {
                Global.WebscanMaker.ProcSetCommand("CMD_IDLE", Global.actTypeOnOffTable.getIdle());
                StaticFunctionComm.StartPcIdle();
            }
			Global.WebscanMaker.ProcStartKeep();
        }
    }

    /**
     * Undoes the setup when leaving. It stops the data thread, stops PC idle and, if a button was
     * ever pressed, stops the ACT procedure. It then closes the screen, optionally after an exit
     * message.
     */
    public class ACT_ONOFF_POST_AsyncTask extends AsyncTask<View, String, Void>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            StaticFunctionDialog.OpenWaitDialog(WebscanActOnOffActivity.this, "", MultiLan.GetTxt(237), Gravity.CENTER);
        }

        @Override
        protected Void doInBackground(View... v)
        {
            // RUN_THREAD is inherited; the data thread is stopped only when it is 0, and the toast
            // appears only when stopThread returns 1.
            if(RUN_THREAD == 0) {
                if(cdThread.stopThread() == 1)
                    publishProgress("TOAST", "\uc2a4\ub808\ub4dc \uc885\ub8cc \uc131\uacf5");
            }

            if((Global.PROTOCOL_TYPE == 1) && Global.protocolCanTable.getIdle().isEmpty() && (!Global.actTypeOnOffTable.getIdle().isEmpty())) {
                StaticFunctionComm.StopPcIdle();
            }

            // PostStopActByMaker runs with ProcStopKeep in force, and ProcStartKeep is restarted
            // afterwards. It is skipped entirely when no button was pressed.
            if(IsExcuteAct) {
				Global.WebscanMaker.ProcStopKeep();
				actOnOffFunction.PostStopActByMaker(this);
				Global.WebscanMaker.ProcStartKeep();
			}

            return null;
        }

        public void doPublishProgress(String... strMsg)
        {
            publishProgress(strMsg[0], strMsg[1]);
        }

        @Override
        protected void onProgressUpdate(String... strMsg)
        {
            super.onProgressUpdate(strMsg);
            if(strMsg[0].equals("TOAST"))
                Toast.makeText(WebscanActOnOffActivity.this, strMsg[1], Toast.LENGTH_SHORT).show();
            else if(strMsg[0].equals("SHOW_CONFIRM_DIALOG"))
            {
                StaticFunctionDialog.OpenConfirmDialog(WebscanActOnOffActivity.this, "", Global.database.getActTextTable(strMsg[1]), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener()
                {
                    @Override
                    public void onPopUpClick(View v)
                    {
                        StaticFunctionDialog.CloseConfirmDialog();
                        if(v.getId() == R.id.B_Popup_Ok)
                            StaticFunctionDialog.PressedButton("CONFIRM");
                    }
                });
            }
        }
        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);
            // InitTypeEveryStop here matches the InitTypeEveryStart the PRE task made when it kept
            // the list visible.
            if(listActCdLayout.getVisibility() == View.VISIBLE) {
                StaticFunctionComm.InitTypeEveryStop();
            }
            StaticFunctionDialog.CloseWaitDialog();
            // WebscanActOnOffActivity.super.onBackPressed calls the inherited back handling,
            // bypassing this class's override, so the end commands are not sent again and no new
            // POST task starts. With an exit message, the screen closes only when OK is pressed;
            // any other button leaves it open.
            if(Global.actTypeOnOffTable.getExitMsgLabel().isEmpty())
                WebscanActOnOffActivity.super.onBackPressed();
            else
            {
                String[] strExitMsgLabel = Global.actTypeOnOffTable.getExitMsgLabel().split("\\|");
                StaticFunctionDialog.OpenConfirmDialog(WebscanActOnOffActivity.this, "", GetEnterMessage(strExitMsgLabel), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener()
                {
                    @Override
                    public void onPopUpClick(View v)
                    {
                        StaticFunctionDialog.CloseConfirmDialog();
                        if(v.getId() == R.id.B_Popup_Ok)
                            WebscanActOnOffActivity.super.onBackPressed();
                    }
                });
            }
        }
    }

    /**
     * Every press marks the ACT as executed. For maker type 46, a button with empty text does
     * nothing. Otherwise that button is made INVISIBLE for 5000 ms, and mHandler makes it visible
     * again whether or not the task has ended.
     */
    @Override
    public void onClick(View v)
    {
        IsExcuteAct = true;

        if(Global.MENUFACTURE_TYPE == 46){
            // The cast expects every view using this listener to be an AppCompatButton.
            Button btn =((AppCompatButton) v);
            if(!btn.getText().equals(""))
            {
                v.setVisibility(View.INVISIBLE);
                new ACT_ONOFF_AsyncTask().execute(v);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setVisibility(View.VISIBLE);
                    }
                }, 5000);
            }
        } else {
            new ACT_ONOFF_AsyncTask().execute(v);
        }
    }

    /**
     * End commands are sent and the data thread stopped before the IsExcuting check. So a back
     * press during a running task still does both and then only shows a toast. These exchanges run
     * on the UI thread, with a delay after each.
     */
    @Override
    public void onBackPressed()
    {
        if(!Global.actTypeOnOffTable.getEndCmd().isEmpty())
        {
            String[] endCmd = Global.actTypeOnOffTable.getEndCmd().split("\\|");
            // The split test skips a value that splits to a single empty entry. Any other list is
            // sent in order, with the common delay after each command regardless of result.
            if(endCmd.length != 1 || !endCmd[0].isEmpty())
            {
                for(int i=0; i<endCmd.length; i++) {
                    WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, endCmd[i]);
                    SystemClock.sleep(Global.nCommonCmdDelay);
                }
            }
        }

        if(RUN_THREAD == 0) {
            cdThread.stopThread();
        }

        if(IsExcuting)
        {
            Toast.makeText(this, MultiLan.GetTxt(38), Toast.LENGTH_SHORT).show();
            return;
        }

        // DUCATICANCHANGE is reset before the POST task, so later screens start from 0.
        if(Global.DUCATICANCHANGE == 1)
            Global.DUCATICANCHANGE = 0;

        new ACT_ONOFF_POST_AsyncTask().execute();
    }

    /**
     * Public entry to stop the data thread outside the exit paths; the toast shows only when
     * stopThread returns 1.
     */
    public void StopThread() {
        if(RUN_THREAD == 0) {
            if(cdThread.stopThread() == 1)
                Toast.makeText(WebscanActOnOffActivity.this, "\uc2a4\ub808\ub4dc \uc885\ub8cc \uc131\uacf5", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Translates each key through getActTextTable and joins the texts with "\r\n\r\n" between
     * them, none after the last. Example: keys {A, B} give text(A), a blank line, then text(B); a
     * single key gives just its text.
     */
    private String GetEnterMessage(String[] strMsgArray)
    {
        StringBuffer strBuffer = new StringBuffer();

        for(int i=0; i<strMsgArray.length; i++)
        {
            if(i == strMsgArray.length-1)
                strBuffer.append(Global.database.getActTextTable(strMsgArray[i]));
            else
                strBuffer.append(Global.database.getActTextTable(strMsgArray[i])+"\r\n\r\n");
        }

        return strBuffer.toString();
    }

    //recall the method when the view returns back focus on the screen
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus)
            hideSystemBar();
    }


    /**
     * The back button sends the end commands and stops the data thread like onBackPressed, then
     * finishes directly. So the POST task, PostStopActByMaker and the exit message do not run on
     * this path, and IsExcuting is not checked. The home button skips the end commands, closes the
     * database and opens WebscanHomeMenuActivity.
     */
    @Override
    public void toolbarEvent(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                if(!Global.actTypeOnOffTable.getEndCmd().isEmpty())
                {
                    String[] endCmd = Global.actTypeOnOffTable.getEndCmd().split("\\|");
                    if(endCmd.length != 1 || !endCmd[0].isEmpty())
                    {
                        for(int i=0; i<endCmd.length; i++)
                        {
                            WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, endCmd[i]);
                            SystemClock.sleep(Global.nCommonCmdDelay);
                        }
                    }
                }
                if(RUN_THREAD == 0) {
                    cdThread.stopThread();
                }
                // disconnectTesterPresent runs here only when this object's toString contains that
                // class name.
                if(this.toString().contains("WebscanDiagnosisMenuActivity"))
                    disconnectTesterPresent();
                if(Global.DUCATICANCHANGE == 1)
                    Global.DUCATICANCHANGE = 0;
                finish();
                break;
            case R.id.cameraBtn:
                takeScreenshot();
                break;
            case R.id.homeBtn:
                if(RUN_THREAD == 0) {
                    cdThread.stopThread();
                }
                disconnectTesterPresent();
                Global.database.DBclose();
                startActivity(WebscanHomeMenuActivity.class);
                finish();
                break;
            case R.id.folderBtn:
                // Opens a chooser for images in external media storage; the result arrives with
                // request code 100.
                Uri selectedImageUri = Uri.parse("content://media/external/images/media");
                Intent intent = new Intent(Intent.ACTION_VIEW, selectedImageUri);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 100);
                break;
        }
    }
}
