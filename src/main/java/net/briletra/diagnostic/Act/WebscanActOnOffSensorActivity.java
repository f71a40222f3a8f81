/*
 * Drives an on/off actuation test screen for one diagnostic item, with ten "on" buttons and one
 * "off" button whose labels and command strings come from Global.actTypeOnOffTable. On entry
 * ACT_ONOFF_PRE_AsyncTask runs the maker pre-start step and then either starts idle and keep-alive
 * traffic or closes the screen. A button press stops the keep-alive and runs ACT_ONOFF_AsyncTask,
 * which sends the '|'-separated commands over WebscanMaker, may wait and send the off commands,
 * holds a lock time, and then shows the live data list. Back press is refused while IsExcuting is
 * set; otherwise ACT_ONOFF_POST_AsyncTask stops threads and idle, runs the post-stop step if an
 * actuation ran, and leaves, possibly after an exit confirmation.
 */
package net.briletra.diagnostic.Act;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

import net.briletra.diagnostic.Adapter.CdOnceAdapter;
import net.briletra.diagnostic.CommonFunction.StaticFunctionComm;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Maker.Calc;
import net.briletra.diagnostic.Maker.CalcMaker;
import net.briletra.diagnostic.Maker.CdOnceFunction;
import net.briletra.diagnostic.Maker.WebscanActOnOffSensorFunction;
import net.briletra.diagnostic.Protocol.WebscanMaker;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.webScan.WebscanCommFail_Task;

public class WebscanActOnOffSensorActivity extends ActCdBaseOnceActivity implements View.OnClickListener 
{
    /**
     * Size of btnAct and the number of on buttons in the layout; only the first ON_BUTTON_NUM are
     * shown, a count set by MakeButton from the number of '|'-separated labels.
     */
    private final int BUTTON_MAX_NUM = 10;
    private int ON_BUTTON_NUM;

    private String m_strProcType;
    private String m_strItemName;
    private int m_nItemIndex;

    /**
     * IsExcuting is true from ACT_ONOFF_AsyncTask.onPreExecute until the end of its onPostExecute
     * and blocks back navigation; IsExcuteAct is set on the first button press and never cleared,
     * so the exit task knows to run PostStopActByMaker.
     */
    private boolean IsExcuting = false;
    private boolean IsExcuteAct = false;

    private Button btnAct[];
    private Button btnOff;

    private TextView Name;
    private TextView txtDisplay;
    private TextView txtResult;

    private WebscanActOnOffSensorFunction actOnOffFunction;

    private CalcMaker calc;
    /**
     * Holds the KWP option length saved by BackupAndSetOptionLength so RestoreOptionLength can put
     * it back after the run.
     */
    private String m_BackupOptionLength;

    // LockTime 표시용 타이머
    private Timer m_timer;

    // 시간 측정용 카운트
    private int TimerCnt;

    /**
     * Builds the screen in a fixed order: views and listeners first, then the function object from
     * the intent extras, then MakeButton (which needs btnAct filled), the enter message, and last
     * the pre-start task, which needs actOnOffFunction.
     */
    @Override
    protected void InitActActivity()
    {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) ;
        setContentView(R.layout.activity_webscan_act_on_off_sensor);
        setAlwaysDisplayOn();
        setToolbar();

        getCaptureList();

        TextView activityTitle = (TextView)findViewById(R.id.activitTitle);
        activityTitle.setText(SystemMenuName());
        activityTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_sub_title));

        Intent intent = getIntent();
        m_strItemName = (String)intent.getSerializableExtra("ITEM_NAME");
        m_strProcType = (String)intent.getSerializableExtra("PROC_TYPE");

        // ITEM_INDEX must be present in the intent, since the cast result is unboxed to int.
        m_nItemIndex = (Integer)intent.getSerializableExtra("ITEM_INDEX");

        btnAct = new Button[BUTTON_MAX_NUM];

        btnAct[0]= (Button) findViewById(R.id.btnAct1);
        btnAct[0].setOnClickListener(this);
        btnAct[1]= (Button) findViewById(R.id.btnAct2);
        btnAct[1].setOnClickListener(this);
        btnAct[2]= (Button) findViewById(R.id.btnAct3);
        btnAct[2].setOnClickListener(this);
        btnAct[3]= (Button) findViewById(R.id.btnAct4);
        btnAct[3].setOnClickListener(this);
        btnAct[4]= (Button) findViewById(R.id.btnAct5);
        btnAct[4].setOnClickListener(this);
        btnAct[5]= (Button) findViewById(R.id.btnAct6);
        btnAct[5].setOnClickListener(this);
        btnAct[6]= (Button) findViewById(R.id.btnAct7);
        btnAct[6].setOnClickListener(this);
        btnAct[7]= (Button) findViewById(R.id.btnAct8);
        btnAct[7].setOnClickListener(this);
        btnAct[8]= (Button) findViewById(R.id.btnAct9);
        btnAct[8].setOnClickListener(this);
        btnAct[9]= (Button) findViewById(R.id.btnAct10);
        btnAct[9].setOnClickListener(this);

        btnOff  = (Button) findViewById(R.id.btnOff);
        btnOff.setOnClickListener(this);

        txtDisplay = (TextView) findViewById(R.id.txtDisplay);
        txtResult   = (TextView) findViewById(R.id.txtResult);

        // The list uses the inherited adapter and data lists; it stays GONE until the first
        // actuation ends, and that visibility serves throughout the tasks as the test for "no
        // actuation finished yet".
        listActCd = (ListView) findViewById(R.id.listActCd);
        listActCd.setAdapter(adapter);
        listActCdLayout = (LinearLayout)findViewById(R.id.listActCdLayout);

        Name = (TextView) findViewById(R.id.name);

        actOnOffFunction = new WebscanActOnOffSensorFunction(this,  m_nItemIndex, m_strItemName, m_strProcType);

        MakeButton();

        // 작업수행 전에 확인메세지
        String MsgStr[] = Global.actTypeOnOffTable.getMsgLabel().split("\\|");
        // The message label is a '|'-separated list of text keys that GetEnterMessage turns into
        // one block of paragraphs.
        txtDisplay.setText(GetEnterMessage(MsgStr));
        txtDisplay.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_sub_content));

        Name.setText(m_strItemName);
        Name.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_content));

        // calc supplies the per-row values recomputed by index after the actuation's data read.
        calc = new Calc().MakeCalc();

        new ACT_ONOFF_PRE_AsyncTask().execute();
    }

    /**
     * Acts only when PROTOCOL_TYPE is 2: saves the current KWP option length and, if the on/off
     * table gives a non-empty one, uses that for the run; an empty table value keeps the current
     * length. Called from ACT_ONOFF_AsyncTask.onPreExecute and paired with RestoreOptionLength in
     * its onPostExecute.
     */
    private void BackupAndSetOptionLength()
    {
        if(Global.PROTOCOL_TYPE == 2)
        {
            m_BackupOptionLength = Global.protocolKwpTable.getOptionLength();

            if(!Global.actTypeOnOffTable.getOptionLength().isEmpty())
            {
                Global.protocolKwpTable.setOptionLength(Global.actTypeOnOffTable.getOptionLength());
            }
        }
    }

    /**
     * Puts back the value saved by BackupAndSetOptionLength, so it must follow that call;
     * m_BackupOptionLength is null until the first backup.
     */
    private void RestoreOptionLength()
    {
        if(Global.PROTOCOL_TYPE == 2)
        {
            Global.protocolKwpTable.setOptionLength(m_BackupOptionLength);
        }
    }

    /**
     * Labels are text keys looked up in the database. Example: an on label of "K1|K2|K3" gives
     * ON_BUTTON_NUM = 3, buttons 1 to 3 get the texts of K1 to K3 and buttons 4 to 10 become GONE.
     * An empty off label hides btnOff.
     */
    private void MakeButton()
    {
        String OnBtn[] = Global.actTypeOnOffTable.getOnBtnLabel().split("\\|");
        String m_OffBtnName = Global.actTypeOnOffTable.getOffBtnLabel();

        ON_BUTTON_NUM= OnBtn.length;

        for(int i=0;i<ON_BUTTON_NUM;i++)
            btnAct[i].setText(Global.database.getActTextTable(OnBtn[i]));

        for(int i=ON_BUTTON_NUM;i<BUTTON_MAX_NUM;i++)
            btnAct[i].setVisibility(View.GONE);

        if(m_OffBtnName.isEmpty())
            btnOff.setVisibility(View.GONE);
        else
            btnOff.setText(Global.database.getActTextTable(m_OffBtnName));
    }

    private void EnableAllButton()
    {
        for(int i = 0; i < BUTTON_MAX_NUM;i++)
            btnAct[i].setEnabled(true);

        btnOff.setEnabled(true);
    }

    private void DisableAllButton()
    {
        for(int i = 0; i < BUTTON_MAX_NUM;i++)
            btnAct[i].setEnabled(false);

        btnOff.setEnabled(false);
    }

    /**
     * INVISIBLE rather than GONE keeps the buttons' space in the layout, so the rest of the screen
     * does not shift after the run.
     */
    private void HideAllButton()
    {
        for(int i = 0; i < BUTTON_MAX_NUM;i++)
            btnAct[i].setVisibility(View.INVISIBLE);

        btnOff.setVisibility(View.INVISIBLE);
    }


    /**
     * Searches the shown on buttons for the pressed view; i ends equal to ON_BUTTON_NUM when none
     * matches (btnOff included) and "CANNOT FIND" is returned. Otherwise index i selects
     * getOnBtnCmd(i), so the third button gives getOnBtnCmd(2), a '|'-separated command list.
     */
    public String GetOnCommand(View v)
{
    int i;

    for(i=0;i<ON_BUTTON_NUM;i++)
    {
        if(v == btnAct[i])
            break;
     }

    String command = "CANNOT FIND";

    if(i != ON_BUTTON_NUM)
    {
        switch (i)
        {
            case 0:
                command = Global.actTypeOnOffTable.getOnBtnCmd(0);
                break;

            case 1:
                command = Global.actTypeOnOffTable.getOnBtnCmd(1);
                break;

            case 2:
                command = Global.actTypeOnOffTable.getOnBtnCmd(2);
                break;

            case 3:
                command = Global.actTypeOnOffTable.getOnBtnCmd(3);
                break;

            case 4:
                command = Global.actTypeOnOffTable.getOnBtnCmd(4);
                break;

            case 5:
                command = Global.actTypeOnOffTable.getOnBtnCmd(5);
                break;

            case 6:
                command = Global.actTypeOnOffTable.getOnBtnCmd(6);
                break;

            case 7:
                command = Global.actTypeOnOffTable.getOnBtnCmd(7);
                break;

            case 8:
                command = Global.actTypeOnOffTable.getOnBtnCmd(8);
                break;

            case 9:
                command = Global.actTypeOnOffTable.getOnBtnCmd(9);
                break;
        }
    }

    return  command;
}

    /**
     * Same search as GetOnCommand, returning the shown label of the matched on button; it names
     * the button in the lock time message.
     */
    private String GetBtnText(View v)
    {
        String Text = "CANNOT FIND";

        for(int i=0;i<ON_BUTTON_NUM;i++)
        {
            if(v == btnAct[i])
            {
                Text =  btnAct[i].getText().toString();
                break;
            }
        }

        return Text;
    }

    /**
     * Stops the keep-alive before the run, replaces the adapter and cdOnceFunction with fresh ones
     * over the same inherited lists, and marks that an actuation ran before starting the task with
     * the pressed view as its argument.
     */
    @Override
    public void onClick(View v)
    {
        Global.WebscanMaker.ProcStopKeep();

        adapter = new CdOnceAdapter(this, arrayListName, arrayListValue, arrayListUnit);
        cdOnceFunction = new CdOnceFunction(arrayListName, arrayListValue, arrayListUnit);

        IsExcuteAct = true;
        new ACT_ONOFF_AsyncTask().execute(v);
    }


    /**
     * While an actuation runs only a toast is shown; otherwise the exit task does the cleanup and
     * calls the base onBackPressed itself.
     */
    @Override
    public void onBackPressed()
    {
        if(IsExcuting)
            Toast.makeText(this, MultiLan.GetTxt(38),Toast.LENGTH_SHORT).show();
        else
            new ACT_ONOFF_POST_AsyncTask().execute();
    }

    /**
     * Acts only when RUN_THREAD is 0, and toasts only when stopThread reports 1.
     */
    public void StopThread()
    {
        if(RUN_THREAD == 0)
        {
            if (cdOnceThread.stopThread() == 1)
                Toast.makeText(WebscanActOnOffSensorActivity.this, "스레드 종료 성공", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Entry task: shows the wait dialog, runs the maker pre-start step off the UI thread, and
     * closes the dialog afterward.
     */
    public class ACT_ONOFF_PRE_AsyncTask extends AsyncTask<View, String, Void>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            StaticFunctionDialog.OpenWaitProgressDialog(WebscanActOnOffSensorActivity.this, "", MultiLan.GetTxt(2), Gravity.CENTER);
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
            StaticFunctionDialog.CloseWaitDialog();
        }

        @Override
        protected Void doInBackground(View... v)
        {
            // The task itself is passed in; its public doPublishProgress lets the receiver send a
            // tag and one argument to onProgressUpdate. The status is kept in
            // Global.TxRxCheckStatus.
            Global.TxRxCheckStatus = actOnOffFunction.PreStartActByMaker(this);

            // Status 1 hides the list through publishProgress, because views must be changed on
            // the UI thread, then starts idle and keep-alive traffic. In the else branch, 6 opens
            // the comm-fail task and any other status restarts the keep-alive and closes the
            // screen.
            if(Global.TxRxCheckStatus == 1)
            {
                if(Global.TxRxCheckStatus == 6)
                    new WebscanCommFail_Task(mRoot).execute();
                else
                {
                    publishProgress("HIDE_LIST_LAYOUT");
                    StartIdle();
                }
            }
            else
            {
                if(Global.TxRxCheckStatus == 6)
                    new WebscanCommFail_Task(mRoot).execute();
                else
                {
                    Global.WebscanMaker.ProcStartKeep();
                    WebscanActOnOffSensorActivity.this.finish();
                }
            }

            return null;
        }

        /**
         * Needs at least two strings; only str[0] and str[1] are forwarded.
         */
        public void doPublishProgress(String... str)
        {
            this.publishProgress(str[0],str[1]);
        }

        @Override
        protected void onProgressUpdate(String... values)
        {
            super.onProgressUpdate(values);

            // HIDE_LIST_LAYOUT hides the list, LIST_REFLASH redraws it, TOAST shows values[1], and
            // SHOW_CONFIRM_DIALOG looks values[1] up as a text key, with Ok reporting "CONFIRM"
            // through PressedButton. Other tags do nothing.
            if(values[0].equals("HIDE_LIST_LAYOUT"))
            {
                listActCdLayout.setVisibility(View.GONE);
            }

            else if(values[0].equals("LIST_REFLASH"))
            {
                adapter.notifyDataSetChanged();
            }
            else if(values[0].equals("TOAST"))
            {
                Toast.makeText(WebscanActOnOffSensorActivity.this,values[1],Toast.LENGTH_SHORT).show();
            }
            else if(values[0].equals("SHOW_CONFIRM_DIALOG"))
            {
                StaticFunctionDialog.OpenConfirmDialog(WebscanActOnOffSensorActivity.this, "", Global.database.getActTextTable(values[1]), Gravity.CENTER,
                        new PopupDialog.Builder.onPopupClickListener()
                        {
                            @Override
                            public void onPopUpClick(View v)
                            {
                                StaticFunctionDialog.CloseConfirmDialog();

                                if (v.getId() == R.id.B_Popup_Ok)
                                    StaticFunctionDialog.PressedButton("CONFIRM");
                            }
                        });
            }

        }

        /**
         * Adds this screen's idle command only for PROTOCOL_TYPE 1 when the protocol table has no
         * idle of its own and the on/off table supplies one; the exit task stops PC idle under the
         * same test. The keep-alive is started in every case.
         */
        private void StartIdle()
        {
            if(Global.PROTOCOL_TYPE == 1 &&
                    Global.protocolCanTable.getIdle().isEmpty() &&
                    !Global.actTypeOnOffTable.getIdle().isEmpty())
            {
                Global.WebscanMaker.ProcSetCommand("CMD_IDLE", Global.actTypeOnOffTable.getIdle()); // 아이들 커맨드 추가
                StaticFunctionComm.StartPcIdle();
            }
            
            Global.WebscanMaker.ProcStartKeep(); // 커뮤니케이션 스레드 돌리기
        }

    }

    /**
     * Exit task: stops threads and idle in the background, then leaves the screen on the UI
     * thread.
     */
    public class ACT_ONOFF_POST_AsyncTask extends AsyncTask<View, String, Void>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            StaticFunctionDialog.OpenWaitDialog(WebscanActOnOffSensorActivity.this, "", MultiLan.GetTxt(237), Gravity.CENTER);
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);

            // The list is visible only after an actuation has finished, and only then is
            // InitTypeEveryStop called here.
            if(listActCdLayout.getVisibility() == View.VISIBLE)
            {
                StaticFunctionComm.InitTypeEveryStop();
            }

            StaticFunctionDialog.CloseWaitDialog();

            // With no exit label the screen closes at once; otherwise the labels are shown as one
            // message and only Ok closes it, while any other button keeps the screen open.
            if(Global.actTypeOnOffTable.getExitMsgLabel().isEmpty())
            {
                WebscanActOnOffSensorActivity.super.onBackPressed();
            }
            else
            {
                String MsgStr[] = Global.actTypeOnOffTable.getExitMsgLabel().split("\\|");
                StaticFunctionDialog.OpenConfirmDialog(WebscanActOnOffSensorActivity.this,"",GetEnterMessage(MsgStr),
                        Gravity.CENTER,
                        new PopupDialog.Builder.onPopupClickListener()
                        {
                            @Override
                            public void onPopUpClick(View v)
                            {
                                StaticFunctionDialog.CloseConfirmDialog();
                                if (v.getId() == R.id.B_Popup_Ok)
                                    WebscanActOnOffSensorActivity.super.onBackPressed();
                            }
                        });
            }
        }

        @Override
        protected Void doInBackground(View... v)
        {
            // A stopThread result of 1 is toasted through onProgressUpdate because this runs off
            // the UI thread.
            if(RUN_THREAD == 0)
            {
                if (cdOnceThread.stopThread() == 1)
                    publishProgress("TOAST", "스레드 종료 성공");
            }

            // Same test as StartIdle, so PC idle is stopped only when this screen started it.
            if(Global.PROTOCOL_TYPE == 1 &&
                    Global.protocolCanTable.getIdle().isEmpty() &&
                    !Global.actTypeOnOffTable.getIdle().isEmpty())
            {
                StaticFunctionComm.StopPcIdle();
            }

            // The post-stop step runs only if a button was pressed, with the keep-alive paused
            // around it and restarted afterward.
            if(IsExcuteAct)
            {
                Global.WebscanMaker.ProcStopKeep();

                actOnOffFunction.PostStopActByMaker(this);

                Global.WebscanMaker.ProcStartKeep();
            }
            return null;
        }

        public void doPublishProgress(String... str)
        {
            this.publishProgress(str[0],str[1]);
        }

        @Override
        protected void onProgressUpdate(String... values)
        {
            super.onProgressUpdate(values);

            if(values[0].equals("TOAST"))
            {
                Toast.makeText(WebscanActOnOffSensorActivity.this,values[1],Toast.LENGTH_SHORT).show();
            }
            else if(values[0].equals("SHOW_CONFIRM_DIALOG"))
            {
                StaticFunctionDialog.OpenConfirmDialog(WebscanActOnOffSensorActivity.this, "", Global.database.getActTextTable(values[1]), Gravity.CENTER,
                        new PopupDialog.Builder.onPopupClickListener()
                        {
                            @Override
                            public void onPopUpClick(View v)
                            {
                                StaticFunctionDialog.CloseConfirmDialog();

                                if (v.getId() == R.id.B_Popup_Ok)
                                    StaticFunctionDialog.PressedButton("CONFIRM");
                            }
                        });
            }
        }
    }

    /**
     * Performs one actuation for the view passed to execute; that view is returned unchanged to
     * onPostExecute.
     */
    private class ACT_ONOFF_AsyncTask extends  AsyncTask<View, String, View>
    {
        /**
         * Holds the head table's proc type, read after the data read in onPostExecute.
         */
        String strProcType;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

            IsExcuting = true;

            txtResult.setText(MultiLan.GetTxt(234));

            // The list is GONE only before the first actuation ends; then every-type processing is
            // started and the keep-alive stopped, and both are undone under the same test in
            // onPostExecute and WaitAutoOffTime.
            if(listActCdLayout.getVisibility() == View.GONE)
            {
                StaticFunctionComm.InitTypeEveryStart();
            }

            // The option length override must be in place before doInBackground sends any command;
            // onPostExecute restores it.
            BackupAndSetOptionLength();

            // The buttons are disabled here for the run. onBackPressed is guarded through
            // IsExcuting.
            DisableAllButton();

            if(listActCdLayout.getVisibility() == View.GONE)
                Global.WebscanMaker.ProcStopKeep();
        }

        @Override
        protected void onPostExecute(View val)
        {
            super.onPostExecute(val);

            // After any actuation every button is made invisible, so each screen visit allows only
            // one actuation. They are enabled again, as before the run.
            HideAllButton();
            EnableAllButton();

            RestoreOptionLength();

            // Tested before the list is made visible below, so this stops what onPreExecute
            // started.
            if(listActCdLayout.getVisibility() == View.GONE)
            {
                StaticFunctionComm.InitTypeEveryStop();
            }

            listActCdLayout.setVisibility(View.VISIBLE);

            // Pauses the UI thread for 500 ms before the data read starts.
            SystemClock.sleep(500);

            // The read goes through the cdOnceFunction created in onClick. Only on status 1 with a
            // GROUP proc type are values recalculated: each body row i gets calc.CalcCD(i) written
            // into arrayListValue at the same index, then the list is redrawn; SINGLE changes
            // nothing here.
            Global.TxRxCheckStatus = cdOnceFunction.PreStartCdByMaker();

            if(Global.TxRxCheckStatus == 1)
            {
                strProcType = Global.cdHeadTable.getProcType();

                if (strProcType.equals("GROUP"))
                {
                    for(int i = 0; i < Global.arrayListCdBodyTable.size(); i++)
                        arrayListValue.set(i, calc.CalcCD(i));

                    adapter.notifyDataSetChanged();
                }

                else if (strProcType.equals("SINGLE"))
                {

                }
            }

            // Cleared only now, after the data read, so back navigation stays blocked for the
            // whole run; the keep-alive restarts whether or not the read succeeded.
            IsExcuting = false;

            Global.WebscanMaker.ProcStartKeep();

            txtResult.setText(MultiLan.GetTxt(244));
        }

        @Override
        protected  View doInBackground(View... v)
        {
            // 통신 결과: 1 = 성공, 6 = 통신 실패 (다음 커맨드 계속), 그 외 = 중단
            int i,j,k;

            // An empty command field splits to one empty string, which the length and isEmpty
            // tests below treat as "no command"; "A|B" gives two commands. For btnOff, strOnCmd is
            // "CANNOT FIND" but that branch does not use it.
            String strOnCmd      = GetOnCommand(v[0]);
            String[] OnCmdTemp = strOnCmd.split("\\|");

            String strOffCmd   = Global.actTypeOnOffTable.getOffBtnCmd();
            String[] OffCmdTemp = strOffCmd.split("\\|");
            
            int OnOffRepeat = Global.actTypeOnOffTable.getOnOffRepeat();
            int AutoOffTime = Global.actTypeOnOffTable.getAutoOffTime();

            // Each command loop keeps one rule: a result other than 1 or 6 ends the loop, 6 starts
            // the comm-fail task and moves on, and nCommonCmdDelay ms pass after each command. j
            // holds the last result, so A giving 6 and B giving 1 counts as success, but a 6 on
            // the last command counts as failure.
            if(v[0] == btnOff)
            {
                if (OffCmdTemp.length != 1 || !OffCmdTemp[0].isEmpty())
                {
                    j=0;
                    for (i = 0; i < OffCmdTemp.length; i++)
                    {
                        j = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, OffCmdTemp[i]);

                        if (j != 1 && j != 6)
                        {
                            break;
                        }

                        if(j == 6)
                        {
                            new WebscanCommFail_Task(mRoot).execute();
                        }

                        SystemClock.sleep(Global.nCommonCmdDelay);
                    }

                    // On success the lock time is waited out here in the background, with the off
                    // button's text in the countdown message.
                    if (j == 1) {
                        publishProgress(btnOff.getText() + " Success");
                        WaitLockTime(btnOff.getText().toString());
                    } else
                        publishProgress(btnOff.getText() + " Failure");
                }
                else
                {
                    publishProgress("Off 커맨드가 DB에 없음");
                }
            }
            else
            {
                // Same emptiness test as for the off commands.
                if (OnCmdTemp.length == 1 && OnCmdTemp[0].isEmpty())
                    publishProgress("On 커맨드가 DB에 없음");
                else
                {
                    j = 0;

                    // With OnOffRepeat 0 the on commands are sent once, and the off commands
                    // follow only after a successful on and a non-zero AutoOffTime wait; j then
                    // ends as the off result, which decides the message below.
                    if (OnOffRepeat == 0)
                    {
                        for (i = 0; i < OnCmdTemp.length; i++)
                        {
                            j = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, OnCmdTemp[i]);

                            if (j != 1 && j != 6)
                            {
                                break;
                            }

                            if(j == 6)
                            {
                                new WebscanCommFail_Task(mRoot).execute();
                            }

                            SystemClock.sleep(Global.nCommonCmdDelay);
                        }

                        if ((j == 1) && (AutoOffTime != 0))
                        {
                            WaitAutoOffTime(AutoOffTime);

                            if (OffCmdTemp.length != 1 || !OffCmdTemp[0].isEmpty())
                            {
                                for (i = 0; i < OffCmdTemp.length; i++)
                                {
                                    j = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, OffCmdTemp[i]);

                                    if (j != 1 && j != 6)
                                    {
                                        break;
                                    }
                                    if(j == 6)
                                    {
                                        new WebscanCommFail_Task(mRoot).execute();
                                    }

                                    SystemClock.sleep(Global.nCommonCmdDelay);
                                }
                            }
                        }
                    }

                    else
                    {
                        // Repeat mode. Example with OnOffRepeat 2: on, wait, off, wait, on, wait,
                        // off; the wait after the last off is skipped. A failed on pass skips its
                        // off and its waits, but the next pass still runs because j is
                        // overwritten.
                        for (int l = 0; l < OnOffRepeat; l++)
                        {
                            for (i = 0; i < OnCmdTemp.length; i++)
                            {
                                j = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, OnCmdTemp[i]);

                                if (j != 1 && j != 6)
                                {
                                    break;
                                }
                                if(j == 6)
                                {
                                    new WebscanCommFail_Task(mRoot).execute();
                                }

                                SystemClock.sleep(Global.nCommonCmdDelay);
                            }

                            if (j == 1)
                            {

                                WaitAutoOffTime(AutoOffTime);

                                if (OffCmdTemp.length != 1 || !OffCmdTemp[0].isEmpty())
                                {
                                    for (k = 0; k < OffCmdTemp.length; k++)
                                    {
                                        j = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, OffCmdTemp[k]);

                                        if (j != 1 && j != 6)
                                        {
                                            break;
                                        }
                                        if(j == 6)
                                        {
                                            new WebscanCommFail_Task(mRoot).execute();
                                        }

                                        SystemClock.sleep(Global.nCommonCmdDelay);
                                    }
                                }

                                if (l != OnOffRepeat - 1)
                                    WaitAutoOffTime(AutoOffTime);
                            }
                        }
                    }

                    // j is the result of the last command sent in whichever branch ran, so a final
                    // off failure reports failure even after successful on commands.
                    if(j == 1)
                    {
                        publishProgress(MultiLan.GetTxt(235));
                        WaitLockTime(GetBtnText(v[0]));
                    }
                    else
                    {
                        publishProgress(MultiLan.GetTxt(236));
                    }
                }
            }

            return v[0];
        }

        /**
         * Time is in milliseconds. While the list is still hidden, the keep-alive stopped in
         * onPreExecute runs during the wait and is stopped again before the next commands go out.
         */
        private void WaitAutoOffTime(int Time)
        {
            if(listActCdLayout.getVisibility() == View.GONE)
                Global.WebscanMaker.ProcStartKeep();

            SystemClock.sleep(Time);
            
           if(listActCdLayout.getVisibility() == View.GONE)
               Global.WebscanMaker.ProcStopKeep();
        }

        /**
         * A zero lock time skips both the countdown and the wait. The background thread sleeps the
         * full lock time while the timer counts down alongside it.
         */
        private void WaitLockTime(String strBtnName)
        {
            if(Global.actTypeOnOffTable.getLockTime() != 0)
            {
                LockTimeDisplay(strBtnName, Global.actTypeOnOffTable.getLockTime());
                SystemClock.sleep(Global.actTypeOnOffTable.getLockTime());
            }
        }

        /**
         * Counts down in 1 ms timer ticks from LockTime in milliseconds, publishing every 100
         * ticks. Example: LockTime 3000 first shows "LockTime :     3.0 sec", then 2.9, 2.8 and so
         * on; at 0 the timer is cancelled and the button name with the success suffix is
         * published.
         */
        private void LockTimeDisplay(final String strBtnName, final int LockTime)
        {
            // LockTime 카운트다운 표시
            if(LockTime == 0)
                return;

            TimerCnt = LockTime;
            publishProgress(String.format("LockTime : %7.1f sec", (float)(TimerCnt/1000.0)));

            m_timer = new Timer();
            TimerTask tt = new TimerTask()
            {
                public void run()
                {
                    // TimerCnt is an activity field shared between this timer thread and the
                    // caller, and m_timer is replaced on each call.
                    TimerCnt--;

                    if(TimerCnt % 100 == 0)
                    {
                        publishProgress(String.format("LockTime : %7.1f sec", (float)(TimerCnt/1000.0)));
                    }

                    if(TimerCnt <= 0)
                    {
                        m_timer.cancel();
                        publishProgress(strBtnName+" 성공");
                    }
                }
            };

            // schedule uses fixed-delay execution, so the count can run behind real time when
            // ticks are late.
            m_timer.schedule(tt, 1, 1);
        }

        @Override
        protected void onProgressUpdate(String... values)
        {
            super.onProgressUpdate(values);

            // SHOW_WAIT_DIALOG opens a wait dialog with values[1]; LIST_REFLASH redraws the list
            // and restarts the keep-alive.
            if(values[0].equals("SHOW_WAIT_DIALOG"))
            {
                StaticFunctionDialog.OpenWaitDialog(WebscanActOnOffSensorActivity.this, "", values[1], Gravity.CENTER);
            }
            else if(values[0].equals("LIST_REFLASH"))
            {
                adapter.notifyDataSetChanged();
                Global.WebscanMaker.ProcStartKeep();
            }
            // This test is separate from the chain above, so every message other than
            // DISPLAY_LIST_LAYOUT, tagged ones included, is also written to txtResult.
            if(values[0].equals("DISPLAY_LIST_LAYOUT"))
                listActCdLayout.setVisibility(View.VISIBLE);
            else
            {
                txtResult.setText(values[0]);
            }
        }
    }

    /**
     * Looks each key up as database text and joins them with a blank line between, none after the
     * last; ["A","B"] gives text(A) + "\r\n\r\n" + text(B), and an empty array gives "".
     */
    private  String GetEnterMessage(String[] str)
    {
        int i;
        StringBuffer msg = new StringBuffer();

        for(i=0;i<str.length;i++)
        {
            if(i == str.length - 1)
                msg.append(Global.database.getActTextTable(str[i]));
            else
                msg.append(Global.database.getActTextTable(str[i])+"\r\n\r\n");
        }

        return msg.toString();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        // The system bars are hidden again each time the window regains focus.
        if (hasFocus)
        {
            hideSystemBar();
        }
    }
}
