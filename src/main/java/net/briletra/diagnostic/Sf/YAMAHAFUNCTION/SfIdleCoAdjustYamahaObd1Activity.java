/*
 * Runs an idle CO adjustment screen that talks to an engine unit over the shared
 * Global.WebscanMaker link, sending the CMD_SF_CE, CMD_SF_CA, CMD_SF_CB and CMD_SF_CC commands and
 * reading each reply from Global.readMsg. InitActivity builds the screen and starts
 * Sf_InitComm_Task. That task checks a start condition off the UI thread, scans the unit's
 * positions, reads one cylinder row and step value per pass, and hands the rows to the list
 * adapter on the UI thread. If setup passes, Cmd_CA_Task wakes every 20 ms and asks Cmd_CA_Handler
 * to run CMD_CA, waiting on the DISPLAY_STATUS handshake. Button and list taps set RUN_THREAD to
 * STOP while they send their own commands and set it back to RUNNING afterwards. A failed exchange
 * in the CMD_ methods, or a CB/CC reply they reject, sets EXIT and opens a dialog.
 */
package net.briletra.diagnostic.Sf.YAMAHAFUNCTION;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import net.briletra.diagnostic.Adapter.SfCOIdleAdapter;
import net.briletra.diagnostic.Adapter.TitleAdapter2;
import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Protocol.WebscanMaker;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.webScan.WebscanCommFail_Task;
import net.briletra.diagnostic.webScan.WebscanCommSfBackYamaha_backTask;
import net.briletra.diagnostic.webScan.WebscanDiagnosisMenuSubActivity;
import net.briletra.diagnostic.webScan.WebscanHomeMenuActivity;
import net.briletra.diagnostic.webScan.WebscanScrollDisabledListView;
import net.briletra.diagnostic.webScan.WebscanSplashActivity;

/**
 * Also serves as the list's item click listener, so tapping a row moves the unit to that row's
 * cylinder.
 */
public class SfIdleCoAdjustYamahaObd1Activity extends BaseActivity implements AdapterView.OnItemClickListener {

    // 0: running, 1: paused, 2: exit
    private volatile byte RUN_THREAD;

    /**
     * Values for RUN_THREAD: STOP keeps the polling thread alive but idle, and EXIT makes it leave
     * its loop.
     */
    private final int RUNNING = 0;
    private final int STOP = 1;
    private final int EXIT = 2;

    // 1: request in progress, 2: complete
    private volatile byte DISPLAY_STATUS;
    private Cmd_CA_Task cmdCATask;   // the polling thread, once the setup has started it

    /**
     * Values for DISPLAY_STATUS: the polling thread sets DOING before posting a request and spins
     * until the handler sets COMPLETE.
     */
    private final byte DOING = 1;
    private final byte COMPLETE = 2;

    private char dispaly = 0;
    private static final int REQ_CODE_SELECT_IMAGE = 100;
    private long tick1 = 0;
    private char do_once = 0;

    /**
     * Static reference to the live instance, set in onCreate.
     */
    public static Activity sfCoObd1YamahaActivity;

    private WebscanScrollDisabledListView listTitle;
    private TitleAdapter2 titleAdapter;
    /**
     * Parallel lists backing SfCOIdleAdapter: index i in each list describes the same row. They
     * are filled only from Sf_InitComm_Task's temporary lists when REFLASH is handled.
     */
    private ArrayList<String> arrayListCylinderNum;
    private ArrayList<String> arrayListPreviousStep;
    private ArrayList<String> arrayListCurrentStep;
    /**
     * Cylinder numbers as ints, in the same order as the rows; findPos searches this list.
     */
    private ArrayList<Integer> arrayListIntCylinderNum;
    private ArrayList<Boolean> arrayListColarChk;

    /**
     * Retry counter shared by the setup loops. Each loop resets it and gives up once it passes
     * COMM_FAIL_LOOP_CNT, so 101 misses end that loop.
     */
    private int nCntLoopYamaha = 0;
    private final int COMM_FAIL_LOOP_CNT = 100;
    /**
     * Burst sizes: CA is always sent nine times in a row. CMD_CE and most CE loops send eight, but
     * the table loop's first CE burst uses nine.
     */
    private final int COMM_COUNT_COMMAND_CNT = 9;
    private final int COMM_COUNT_COMMAND_CNT2 = 8;

    private ListView listSf;
    private SfCOIdleAdapter adapter;
    private Button cylUp, cylDn, stepUp, stepDown, exit;
    private TextView displayTitle, displayData;
    /**
     * Stays true while the setup's position scan keeps advancing, and is cleared once a CA reply
     * shows a position other than checkCountCylinder.
     */
    private boolean whileExit = true;

    private TextView textViewCoAdjustTitle;
    private TextView textViewReadText;

    private Cmd_CA_Handler cmdCAHandler;
    /**
     * True after a cylinder move (list tap, btn1, btn2) and false after a step change (btn3,
     * btn4). A CE burst is sent whenever the next action switches between the two modes.
     */
    private Boolean isCylinderProcess;

    private double doubleCoRead;
    private double doubleCoAdjust;
    /**
     * Set once during setup, from byte 3 of the last reply in the eight-CE burst minus 192.
     */
    private int numCyl;
    private int indexPos = -1;

    public SfIdleCoAdjustYamahaObd1Activity() {
    }

    @Override
    protected void InitActivity() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_webscan_sf_idle_co_adjust_yamaha);
        setAlwaysDisplayOn();
        setToolbar();

        // Every caption on this screen is looked up by key in Global.database's SF text table.
        textViewCoAdjustTitle = (TextView) findViewById(R.id.sfTitle);
        textViewCoAdjustTitle.setText(Global.database.getSfTextTable("STR_CO_TITLE"));
        textViewCoAdjustTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));

        textViewReadText = (TextView) findViewById(R.id.readText);
        textViewReadText.setText(Global.database.getSfTextTable("TXT_READ"));
        textViewReadText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_content_title));

        listTitle = (WebscanScrollDisabledListView) findViewById(R.id.standardTitleValue);
        // The header is a separate non-scrolling list holding the three column captions; data rows
        // go into listSf below it.
        titleAdapter = new TitleAdapter2(this, Global.database.getSfTextTable("TITLE_CYD_NUM"), Global.database.getSfTextTable("TITLE_PRV_STP"), Global.database.getSfTextTable("TITLE_CUR_STP"));
        listTitle.setAdapter(titleAdapter);
        listTitle.setScrollingEnabled(false);

        arrayListCylinderNum = new ArrayList<>();
        arrayListPreviousStep = new ArrayList<>();
        arrayListCurrentStep = new ArrayList<>();
        arrayListColarChk = new ArrayList<>();
        arrayListIntCylinderNum = new ArrayList<>();

        listSf = (ListView) findViewById(R.id.standardValueList);
        // These same list objects are later filled on REFLASH and edited by CMD_CA, each time
        // followed by a notify call on this adapter.
        adapter = new SfCOIdleAdapter(this, arrayListCylinderNum, arrayListPreviousStep, arrayListCurrentStep, arrayListColarChk);
        listSf.setAdapter(adapter);
        listSf.setOnItemClickListener(this);

        // A Handler built with no looper argument runs on the thread that creates it, so CMD_CA's
        // exchanges and view updates run there rather than on the polling thread.
        cmdCAHandler = new Cmd_CA_Handler(SfIdleCoAdjustYamahaObd1Activity.this);
        isCylinderProcess = false;

        cylUp = (Button) findViewById(R.id.btn1);
        cylUp.setText(Global.database.getSfTextTable("BTN_CYD_UP"));
        cylDn = (Button) findViewById(R.id.btn2);
        cylDn.setText(Global.database.getSfTextTable("BTN_CYD_DN"));
        stepUp = (Button) findViewById(R.id.btn3);
        stepUp.setText(Global.database.getSfTextTable("BTN_ST_UP"));
        stepDown = (Button) findViewById(R.id.btn4);
        stepDown.setText(Global.database.getSfTextTable("BTN_ST_DN"));
        exit = (Button) findViewById(R.id.btn5);
        exit.setText(Global.database.getSfTextTable("BTN_EXIT"));

        displayTitle = (TextView) findViewById(R.id.displayTitle);
        displayTitle.setText(Global.database.getSfTextTable("DPY_TITLE"));

        displayData = (TextView) findViewById(R.id.displayData);
        // Placeholder shown until the first CA reply with byte 2 equal to 0x00 supplies an RPM
        // value.
        displayData.setText("0 r/min");

        TextView activitTitle = (TextView) findViewById(R.id.activitTitle);
        activitTitle.setText(Global.database.getSfTextTable("STR_CO_TITLE"));
        activitTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));
        // Titles longer than 41 characters switch to the smaller text_sub_content_title size.
        if (activitTitle.getText().length() > 41 ) {
            activitTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_content_title));
        }


        // Setup runs in the background, and polling starts only from its onPostExecute once every
        // check has passed.
        new Sf_InitComm_Task(SfIdleCoAdjustYamahaObd1Activity.this).execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int checked;

        // Pausing first means no new CA request is posted while the moves below run. RUNNING is
        // restored only on success; a failure returns with EXIT already set by FailDialog or
        // ConditionDialog.
        RUN_THREAD = STOP;
        checked = adapter.getChecked();

        // Moves one row per exchange: each CC lowers the index and each CB raises it. For example,
        // going from row 3 to row 1 sends two CC exchanges. When position equals checked, no
        // command is sent and the row is only re-selected.
        if (checked > position) {
            while (checked > position) {
                // The CE burst goes out at most once, before the first move, and only when the
                // last action was a step change, because isCylinderProcess is set true after that
                // move.
                if (!isCylinderProcess) {
                    if (!CMD_CE()) {
                        return;
                    }
                }

                if (!CMD_CC()) {
                    return;
                }

                isCylinderProcess = true;
                checked--;
            }
        } else if (checked < position) {
            while (checked < position) {
                if (!isCylinderProcess) {
                    if (!CMD_CE()) {
                        return;
                    }
                }

                if (!CMD_CB()) {
                    return;
                }

                isCylinderProcess = true;
                checked++;
            }
        }

        // Reached only when every move succeeded, so the highlighted row matches what the unit
        // acknowledged.
        adapter.setChecked(position);
        adapter.notifyDataSetChanged();
        RUN_THREAD = RUNNING;
    }

    /**
     * Button handler. Each case first pauses polling, and a failed command returns early with EXIT
     * already set by the dialog methods, so polling stays ended.
     */
    public void onClickEvent(View v) {
        RUN_THREAD = STOP;
        switch (v.getId()) {
            case R.id.btn1: {
                if (!isCylinderProcess) {
                    if (!CMD_CE()) {
                        return;
                    }
                }

                // btn1 sends CA and then CC only while the first row is selected; on any other row
                // it only switches to cylinder mode.
                if (adapter.getChecked() == 0) {
                    if (!CMD_CA()) {
                        return;
                    }

                    if (!CMD_CC()) {
                        return;
                    }
                }

                isCylinderProcess = true;
                RUN_THREAD = RUNNING;
                break;
            }
            case R.id.btn2: {
                if (!isCylinderProcess) {
                    if (!CMD_CE()) {
                        return;
                    }
                }

                // Same as btn1, but sends CB after CA.
                if (adapter.getChecked() == 0) {
                    if (!CMD_CA()) {
                        return;
                    }

                    if (!CMD_CB()) {
                        return;
                    }
                }

                isCylinderProcess = true;
                RUN_THREAD = RUNNING;
                break;
            }
            case R.id.btn3: {
                // A step change leaves cylinder mode: CE goes first only if a cylinder move came
                // last, then CA and CB.
                if (isCylinderProcess) {
                    if (!CMD_CE()) {
                        return;
                    }
                }

                if (!CMD_CA()) {
                    return;
                }
                if (!CMD_CB()) {
                    return;
                }

                isCylinderProcess = false;
                RUN_THREAD = RUNNING;
                break;
            }
            case R.id.btn4: {
                // Same as btn3, but sends CC after CA.
                if (isCylinderProcess) {
                    if (!CMD_CE()) {
                        return;
                    }
                }
                if (!CMD_CA()) {
                    return;
                }
                if (!CMD_CC()) {
                    return;
                }
                isCylinderProcess = false;
                RUN_THREAD = RUNNING;
                break;
            }
            case R.id.btn5: {
                // Setting EXIT before the question ends polling while the dialog is open. Close
                // restarts polling through resumePolling, and OK runs
                // WebscanCommSfBackYamaha_backTask instead.
                RUN_THREAD = EXIT;
                Global.WebscanMaker.ProcStartKeep();

                StaticFunctionDialog.OpenConfirmDialog(mRoot, "", MultiLan.GetTxt(317), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
                    @Override
                    public void onPopUpClick(View v) {
                        StaticFunctionDialog.CloseConfirmDialog();
                        switch (v.getId()) {
                            case R.id.B_Popup_Ok: {
                                StaticFunctionDialog.PressedButton("CONFIRM");
                                new WebscanCommSfBackYamaha_backTask(mRoot).execute();

                                break;
                            }
                            case R.id.B_Popup_Close: {
                                resumePolling();
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                    }
                });

                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Scales the reported count by 50; for example, a byte 0 of 30 gives "1500".
     */
    public String calcRPM(int countRPM) {
        int rpm = (int) (countRPM * 50);
        return String.valueOf(rpm);
    }

    /**
     * Linear search for a cylinder number that returns the row index of the first match, or -1
     * when there is no match or the list is still empty.
     */
    public int findPos(int stepCount) {
        for (int i = 0; i < arrayListIntCylinderNum.size(); i++) {
            if (arrayListIntCylinderNum.get(i) == stepCount) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Sends CMD_SF_CE eight times with no pause. The first status other than 1 opens the failure
     * flow and ends the burst, so callers return at once.
     */
    public boolean CMD_CE() {
        int cnt;

        for (cnt = 0 ; cnt < COMM_COUNT_COMMAND_CNT2 ; cnt++) {
            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_CE");
            if (Global.TxRxCheckStatus != 1) {
                FailDialog();
                return false;
            }
        }
        return true;
    }

    /**
     * Nine CMD_SF_CA exchanges 5 ms apart; each reply with a non-zero byte 3 updates the screen.
     * Because it touches views and the adapter, it is called from the UI handlers and
     * Cmd_CA_Handler, not from the polling thread.
     */
    public boolean CMD_CA() {
        int cnt;

        for (cnt = 0 ; cnt < COMM_COUNT_COMMAND_CNT ; cnt++) {
            SystemClock.sleep(5);
            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_CA");
            if (Global.TxRxCheckStatus != 1) {
                FailDialog();
                return false;
            } else {
                // Replies whose byte 3 is zero change nothing on screen.
                if (Global.readMsg[3] != 0) {
                    // A byte 2 of 0x00 carries a step. The selected row's current step becomes
                    // byte 3 minus 128 (133 gives 5), and byte 0 is shown as RPM. The selected row
                    // must already exist, since setup adds the rows on REFLASH.
                    if (Global.readMsg[2] == 0x00) {
                        arrayListCurrentStep.set(adapter.getChecked(), String.valueOf(Global.readMsg[3]-128));
                        displayData.setText(calcRPM(Global.readMsg[0]) + " r/min");
                    } else if (Global.readMsg[2] == 0x40) {
                        int stepPos = Global.readMsg[3]-1;
                        adapter.setChecked(stepPos - 192);
                    }
                    adapter.notifyDataSetInvalidated();
                }
            }
        }
        return true;
    }

    /**
     * Single CMD_SF_CB exchange that returns true when byte 2 is 0x00 or 0x40. Any other value
     * opens the condition dialog and returns false.
     */
    public boolean CMD_CB() {
        Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_CB");
        if (Global.TxRxCheckStatus != 1) {
            FailDialog();
            return false;
        } else {
            if (Global.readMsg[2] == 0x00) {
                return true;
            } else if (Global.readMsg[2] == 0x40) {
                return true;
            } else {
                ConditionDialog();
                return false;
            }
        }
    }

    /**
     * Single CMD_SF_CC exchange, following the same acceptance rules as CMD_CB.
     */
    public boolean CMD_CC() {
        Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_CC");
        if (Global.TxRxCheckStatus != 1) {
            FailDialog();
            return false;
        } else {
            if (Global.readMsg[2] == 0x00) {
                return true;
            } else if (Global.readMsg[2] == 0x40) {
                return true;
            } else {
                ConditionDialog();
                return false;
            }
        }
    }

    /**
     * Ends polling, waits 100 ms and swaps the wait dialog for a confirm dialog. OK finishes this
     * screen and WebscanDiagnosisMenuSubActivity.menuSubActivity; Close keeps the screen open with
     * polling ended.
     */
    public void ConditionDialog() {
        RUN_THREAD = EXIT;
        SystemClock.sleep(100);
        StaticFunctionDialog.CloseWaitDialog();
        StaticFunctionDialog.OpenConfirmDialog(this, "", MultiLan.GetTxt(315), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() { // 조건 만족하지 않음

            @Override
            public void onPopUpClick(View v) {
                StaticFunctionDialog.CloseConfirmDialog();
                switch (v.getId()) {
                    case R.id.B_Popup_Ok: {
                        StaticFunctionDialog.PressedButton("CONFIRM");
                        finish();
                        WebscanDiagnosisMenuSubActivity.menuSubActivity.finish();
                        break;
                    }
                    case R.id.B_Popup_Close: {
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        });
    }

    /**
     * Uses the same stop-and-close steps as ConditionDialog, then WebscanCommFail_Task takes over
     * the failure handling.
     */
    public void FailDialog() {
        RUN_THREAD = EXIT;
        SystemClock.sleep(100);
        StaticFunctionDialog.CloseWaitDialog();
        new WebscanCommFail_Task(this).execute();
    }

    @Override
    public void onBackPressed() {
        // For the manufacturer type and device id tested here, back asks before leaving, as btn5
        // does; all other devices get the default back behaviour.
        if (Global.MENUFACTURE_TYPE == 46 && Global.strDeviceId.contains("ENG_OBD1")) {
            RUN_THREAD = EXIT;
            Global.WebscanMaker.ProcStartKeep();

            StaticFunctionDialog.OpenConfirmDialog(mRoot, "", MultiLan.GetTxt(317), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
                @Override
                public void onPopUpClick(View v) {
                    StaticFunctionDialog.CloseConfirmDialog();
                    switch (v.getId()) {
                        case R.id.B_Popup_Ok: {
                            StaticFunctionDialog.PressedButton("CONFIRM");
                            new WebscanCommSfBackYamaha_backTask(mRoot).execute();

                            break;
                        }
                        case R.id.B_Popup_Close: {
                            resumePolling();
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void toolbarEvent(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                // The toolbar back button follows the same device test and confirm flow as
                // onBackPressed; other devices simply finish.
                if (Global.MENUFACTURE_TYPE == 46 && Global.strDeviceId.contains("ENG_OBD1")) {
                    RUN_THREAD = EXIT;
                    Global.WebscanMaker.ProcStartKeep();

                    StaticFunctionDialog.OpenConfirmDialog(mRoot, "", MultiLan.GetTxt(317), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
                        @Override
                        public void onPopUpClick(View v) {
                            StaticFunctionDialog.CloseConfirmDialog();
                            switch (v.getId()) {
                                case R.id.B_Popup_Ok: {
                                    StaticFunctionDialog.PressedButton("CONFIRM");
                                    new WebscanCommSfBackYamaha_backTask(mRoot).execute();

                                    break;
                                }
                                case R.id.B_Popup_Close: {
                                    resumePolling();
                                    break;
                                }
                                default: {
                                    break;
                                }
                            }
                        }
                    });
                } else {
                    finish();
                }
                break;
            case R.id.cameraBtn:
                takeScreenshot();
                break;

            case R.id.homeBtn:
                // The tester-present session is ended before the home screen starts and the
                // database closes.
                disconnectTesterPresent();
                startActivity(WebscanHomeMenuActivity.class);

                Global.database.DBclose();
                finish();
                break;

            case R.id.exitBtn:
                // CLEAR_TOP removes the activities above an existing splash instance, and the
                // "exit" extra is passed along with it.
                Intent i = new Intent(this, WebscanSplashActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                i.putExtra("exit", "goodbye");
                startActivity(i);
                finish();
                break;

            case R.id.folderBtn:
                // Opens a chooser for viewing images from the external media store, with the
                // result returned under REQ_CODE_SELECT_IMAGE.
                Uri uri = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQ_CODE_SELECT_IMAGE);
                break;
        }
    }

    /** Staying after the exit question resumes the polling that EXIT ended, once the setup has started it. */
    private void resumePolling() {
        if (cmdCATask != null) {
            // A Java Thread cannot be started twice, so a new Cmd_CA_Task is needed after the old
            // one has ended.
            cmdCATask = new Cmd_CA_Task(mRoot);
            cmdCATask.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Home, exit and a plain back end the polling thread too.
        RUN_THREAD = EXIT;
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Publishes this instance and sets the base-class context fields that the dialogs and
        // tasks here receive.
        sfCoObd1YamahaActivity = this;
        mRoot = this;
        mActivity = this;
    }

    /**
     * Polling thread. Every 20 ms while RUNNING, it posts message 1 to cmdCAHandler and blocks
     * until the handler marks COMPLETE, so at most one CA request is pending. STOP keeps it
     * idling, and EXIT ends the loop.
     */
    private class Cmd_CA_Task extends Thread {
        private Context context;

        Cmd_CA_Task(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            Message message;
            // Setting RUNNING on start also lifts an earlier EXIT, which is how resumePolling
            // brings polling back.
            RUN_THREAD = RUNNING;

            for (; ; ) {
                if ((RUN_THREAD == RUNNING) || (RUN_THREAD == STOP)) {
                    SystemClock.sleep(20);
                } else {
                    break;
                }

                // The state is checked again after the sleep, because a tap or button may have
                // changed it during those 20 ms.
                if (RUN_THREAD == STOP) {
                    continue;
                } else if (RUN_THREAD == EXIT) {
                    break;
                }

                // DOING must be set before the message is sent. Otherwise the handler's COMPLETE
                // could be overwritten and the wait below would never end.
                DISPLAY_STATUS = DOING;
                message = new Message();
                message.what = 1;
                cmdCAHandler.sendMessage(message);

                // wait until the handler has finished the CA request
                for (; ; ) {
                    if (DISPLAY_STATUS == DOING) {
                        continue;
                    } else if (DISPLAY_STATUS == COMPLETE) {
                        break;
                    }
                }
            }
            RUN_THREAD = EXIT;
        }
    }

    @SuppressLint("HandlerLeak")
    private class Cmd_CA_Handler extends Handler {
        private Context context;

        Cmd_CA_Handler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (!CMD_CA()) {
                    DISPLAY_STATUS = COMPLETE;
                    return;
                }

                DISPLAY_STATUS = COMPLETE;
            }
        }
    }

    /**
     * Setup task. doInBackground stores its results only in its own temporary lists, and the UI
     * lists change only in onProgressUpdate on REFLASH. onPostExecute picks the outcome from
     * checkCondition and Global.TxRxCheckStatus.
     */
    private class Sf_InitComm_Task extends AsyncTask<Void, String, Void> {
        private Context context;
        /**
         * Cylinder number from the most recent recorded row in the table loop.
         */
        private int currentCylinder = 0;
        /**
         * Bound learned by the position scan; the table loop stops once it reads cylinder
         * checkCountCylinder-1.
         */
        private int checkCountCylinder;
        /**
         * 1 while every checked reply matched; 0 leads to the condition dialog.
         */
        private int checkCondition;
        private final ArrayList<String> tempCylinderNum = new ArrayList<>();
        private final ArrayList<String> tempPreviousStep = new ArrayList<>();
        private final ArrayList<String> tempCurrentStep = new ArrayList<>();
        private final ArrayList<Boolean> tempColarChk = new ArrayList<>();
        private final ArrayList<Integer> tempIntCylinderNum = new ArrayList<>();
        /**
         * Row to select after REFLASH; null leaves the adapter's selection unchanged.
         */
        private Integer wrapChecked = null;

        Sf_InitComm_Task(Context context) {
            this.context = context;
        }

        // Runs first in doInBackground, so its exchanges stay off the UI thread.
        private void checkStartCondition() {
            publishProgress("SHOW_WAIT_DIALOG");

            // checkCondition becomes 0 only on a mismatching reply in the chain, or after 101 CE
            // replies without the expected bytes. A failed exchange inside the chain leaves it at
            // 1 with TxRxCheckStatus not equal to 1, which onPostExecute reports as a comm
            // failure.
            checkCondition = 1;
            nCntLoopYamaha = 0;
            while (true) {
                Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_CE");
                if (Global.TxRxCheckStatus == 1) {

                    SystemClock.sleep(2);
                    // Only a CE reply whose bytes 2 and 3 are 0x40 and 0xD0 starts the CA, CB, CA
                    // check chain, and the loop exits after that chain whatever its outcome.
                    if (Global.readMsg[2] == 0x40 && Global.readMsg[3] == 0xD0) {

                        SystemClock.sleep(2);
                        Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_CA");
                        if (Global.TxRxCheckStatus == 1) {

                            if (Global.readMsg[2] == 0x40) {
                                SystemClock.sleep(2);
                                Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_CB");
                                if (Global.TxRxCheckStatus == 1) {

                                    if (Global.readMsg[2] == 0x40) {
                                        SystemClock.sleep(2);
                                        Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_CA");
                                        if (Global.TxRxCheckStatus == 1) {

                                            // The chain's final CA must show 0x40 in byte 2 and
                                            // 0xC0 in byte 3; anything else fails the condition.
                                            if (Global.readMsg[2] == 0x40 && Global.readMsg[3] == 0xC0) {

                                            } else {
                                                checkCondition = 0;
                                            }
                                        } else {

                                        }
                                    } else {
                                        checkCondition = 0; // 실패 창 띄우기
                                    }
                                } else {

                                }
                            } else {
                                checkCondition = 0;
                            }
                        } else {

                        }
                        break;
                    }
                    nCntLoopYamaha++;
                    if (nCntLoopYamaha > COMM_FAIL_LOOP_CNT)
                    {
                        checkCondition = 0;
                        break;
                    }
                } else {
                    nCntLoopYamaha++;
                    if (nCntLoopYamaha > COMM_FAIL_LOOP_CNT)
                    {
                        break;
                    }
                }
            }
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);

            // Runs on the UI thread. A comm failure is reported before a condition failure, and
            // polling starts only when both checks passed.
            if (Global.TxRxCheckStatus != 1) {
                publishProgress("TXRX_COMM_FAIL");
            } else {
                if (checkCondition != 1) {
                    // 조건 만족하지 않음
                    publishProgress("CONDITION_NOT_CORRECT");
                } else {
                    cmdCATask = new Cmd_CA_Task(mRoot);
                    cmdCATask.start();
                }
            }
        }

        @Override
        protected Void doInBackground(Void... v) {
            checkStartCondition();
            // Skipped entirely when checkStartCondition already failed, so onPostExecute sees
            // that same failure.
            if (checkCondition == 1 && Global.TxRxCheckStatus == 1) {

                // Repeats CE until byte 3 reads 0xC1, which gives checkCountCylinder = 193 - 192 =
                // 1 as the scan's starting point.
                nCntLoopYamaha = 0;
                while (true) {
                    SystemClock.sleep(10);
                    Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_CE");
                    if (Global.TxRxCheckStatus == 1) {
                        if (Global.readMsg[2] == 0x40 && Global.readMsg[3] == 0xC1) {
                            checkCountCylinder = Global.readMsg[3]-192;
                            break;
                        }
                        nCntLoopYamaha++;
                        if (nCntLoopYamaha > COMM_FAIL_LOOP_CNT)
                        {
                            checkCondition = 0;
                            return null;
                        }
                    } else {
                        nCntLoopYamaha++;
                        if (nCntLoopYamaha > COMM_FAIL_LOOP_CNT)
                        {
                            return null;
                        }
                    }
                }

                nCntLoopYamaha = 0;
                int cntCE = 0;
                // Eight more CE exchanges. Replies whose byte 2 is not 0x40 only count toward the
                // retry limit, and the last reply's byte 3 sets numCyl.
                while (cntCE < COMM_COUNT_COMMAND_CNT2) {
                    SystemClock.sleep(10);
                    Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_CE");
                    if (Global.TxRxCheckStatus == 1) {
                        if (Global.readMsg[2] == 0x40) {
                        }
                        else
                        {
                            nCntLoopYamaha++;
                            if (nCntLoopYamaha > COMM_FAIL_LOOP_CNT)
                            {
                                checkCondition = 0;
                                return null;
                            }
                        }

                    } else {
                        nCntLoopYamaha++;
                        if (nCntLoopYamaha > COMM_FAIL_LOOP_CNT)
                        {
                            return null;
                        }
                    }
                    cntCE++;
                }

                numCyl = Global.readMsg[3]-192;
                // Position scan. Each pass sends nine CAs, then one CB. If a CA's byte 3 minus 192
                // differs from checkCountCylinder, wrapChecked gets that value minus 1 and the
                // scan ends after the CB. Otherwise checkCountCylinder becomes the CB reply's byte
                // 3 minus 192 plus 1; for example, 195 gives 4, and a later CA reading 195 then
                // gives wrapChecked 2.
                while (true) {

                    nCntLoopYamaha = 0;
                    int cntCA = 0;
                    while (cntCA < COMM_COUNT_COMMAND_CNT) {
                        SystemClock.sleep(10);
                        Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_CA");
                        if (Global.TxRxCheckStatus == 1) {
                            if (Global.readMsg[2] != 0x40) {
                                checkCondition = 0;
                                return null;
                            }
                            if (checkCountCylinder != Global.readMsg[3]-192) {
                                wrapChecked = Global.readMsg[3]-192-1;
                                whileExit = false;
                                break;
                            }
                        } else {
                            return null;
                        }
                        cntCA++;
                    }

                    Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_CB");
                    if (Global.TxRxCheckStatus == 1) {
                        if (Global.readMsg[2] != 0x40) {
                            checkCondition = 0;
                            return null;
                        }
                        if (whileExit) {
                            checkCountCylinder = Global.readMsg[3]-192+1;
                        }
                    } else {
                        return null;
                    }

                    if (!whileExit)
                        break;
                }

                // After the scan, nine CA replies must all read 0x40/0xC2. Then CC is sent and
                // nine more CA replies must all read 0x40/0xC1. Any mismatch sets checkCondition
                // to 0 and ends setup.
                int cntCA = 0;
                while (cntCA < COMM_COUNT_COMMAND_CNT) {
                    SystemClock.sleep(10);
                    Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_CA");
                    if (Global.TxRxCheckStatus == 1) {
                        if (Global.readMsg[2] != 0x40) {
                            checkCondition = 0;
                            return null;
                        }
                        if (Global.readMsg[3] != 0xC2) {
                            checkCondition = 0;
                            return null;
                        }
                    } else {
                        return null;
                    }
                    cntCA++;
                }

                Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_CC");
                if (Global.TxRxCheckStatus == 1) {
                    if (Global.readMsg[2] == 0x40) {
                        cntCA = 0;
                        while (cntCA < COMM_COUNT_COMMAND_CNT) {
                            SystemClock.sleep(10);
                            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_CA");
                            if (Global.TxRxCheckStatus == 1) {
                                if (Global.readMsg[2] != 0x40) {
                                    checkCondition = 0;
                                    return null;
                                }
                                if (Global.readMsg[3] != 0xC1) {
                                    checkCondition = 0;
                                    return null;
                                }
                            } else {
                                return null;
                            }
                            cntCA++;
                        }

                        int numCyl = 0;
                        // Table loop that reads at most one row per pass until currentCylinder
                        // reaches checkCountCylinder-1. For example, with 5 it stops after reading
                        // cylinder 4, within at most four passes. This local counter is separate
                        // from the numCyl field.
                        while (numCyl < checkCountCylinder-1) {
                            nCntLoopYamaha = 0;
                            int cntCE1 = 0;
                            while (cntCE1 < COMM_COUNT_COMMAND_CNT) {
                                SystemClock.sleep(10);
                                Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_CE");
                                if (Global.TxRxCheckStatus == 1) {
                                    if (Global.readMsg[2] == 0x40) {
                                        // Only the first of the nine CE replies can add a row, and
                                        // only if its byte 2 is 0x40; the later exchanges in the
                                        // burst record nothing.
                                        if (cntCE1 == 0) {
                                            tempCylinderNum.add(Global.database.getSfTextTable("TXT_CYD") + String.valueOf(Global.readMsg[3]-192));
                                            tempColarChk.add(false);
                                            tempIntCylinderNum.add(Global.readMsg[3]-192);
                                            currentCylinder = (Global.readMsg[3]-192);
                                        }
                                    } else {
                                        nCntLoopYamaha++;
                                        if (nCntLoopYamaha > COMM_FAIL_LOOP_CNT)
                                        {
                                            checkCondition = 0;
                                            return null;
                                        }
                                    }
                                } else {
                                    nCntLoopYamaha++;
                                    if (nCntLoopYamaha > COMM_FAIL_LOOP_CNT)
                                    {
                                        return null;
                                    }
                                }
                                cntCE1++;
                            }

                            nCntLoopYamaha = 0;
                            int cntCA1 = 0;
                            while (cntCA1 < COMM_COUNT_COMMAND_CNT) {
                                SystemClock.sleep(10);
                                Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_CA");
                                if (Global.TxRxCheckStatus == 1) {
                                    // The step comes from the first CA reply in the burst if its
                                    // byte 2 is 0x00: byte 3 minus 128, stored as both the
                                    // previous and the current step, so the two columns start out
                                    // equal.
                                    if (Global.readMsg[2] == 0x00) {
                                        if (cntCA1 == 0) {
                                            tempPreviousStep.add(String.valueOf((Global.readMsg[3]) - 128));
                                            tempCurrentStep.add(String.valueOf((Global.readMsg[3]) - 128));
                                        }
                                    } else {
                                        nCntLoopYamaha++;
                                        if (nCntLoopYamaha > COMM_FAIL_LOOP_CNT)
                                        {
                                            checkCondition = 0;
                                            return null;
                                        }
                                    }
                                } else {
                                    nCntLoopYamaha++;
                                    if (nCntLoopYamaha > COMM_FAIL_LOOP_CNT)
                                    {
                                        return null;
                                    }
                                }
                                cntCA1++;
                            }

                            // Before the last cylinder, CE, CA, CB and CA bursts advance the unit
                            // ahead of the next pass. At the last cylinder the wait dialog closes
                            // and wrapChecked selects that row, so cylinder 4 selects row 3.
                            if (checkCountCylinder-1 != currentCylinder) {
                                nCntLoopYamaha = 0;
                                int cntCE2 = 0;
                                while (cntCE2 < COMM_COUNT_COMMAND_CNT2) {
                                    SystemClock.sleep(10);
                                    Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_CE");
                                    if (Global.TxRxCheckStatus == 1) {
                                        if (Global.readMsg[2] == 0x40) {
                                        } else {
                                            nCntLoopYamaha++;
                                            if (nCntLoopYamaha > COMM_FAIL_LOOP_CNT)
                                            {
                                                checkCondition = 0;
                                                return null;
                                            }
                                        }
                                    } else {
                                        nCntLoopYamaha++;
                                        if (nCntLoopYamaha > COMM_FAIL_LOOP_CNT)
                                        {
                                            return null;
                                        }
                                    }
                                    cntCE2++;
                                }

                                nCntLoopYamaha = 0;
                                int cntCA2 = 0;
                                while (cntCA2 < COMM_COUNT_COMMAND_CNT) {
                                    SystemClock.sleep(10);
                                    Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_CA");
                                    if (Global.TxRxCheckStatus == 1) {
                                        if (Global.readMsg[2] == 0x40) {
                                        } else {
                                            nCntLoopYamaha++;
                                            if (nCntLoopYamaha > COMM_FAIL_LOOP_CNT)
                                            {
                                                checkCondition = 0;
                                                return null;
                                            }
                                        }
                                    } else {
                                        nCntLoopYamaha++;
                                        if (nCntLoopYamaha > COMM_FAIL_LOOP_CNT)
                                        {
                                            return null;
                                        }
                                    }
                                    cntCA2++;
                                }

                                Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_CB");
                                if (Global.TxRxCheckStatus == 1) {
                                    if (Global.readMsg[2] == 0x40) {
                                        nCntLoopYamaha = 0;
                                        int cntCA3 = 0;
                                        while (cntCA3 < COMM_COUNT_COMMAND_CNT) {
                                            SystemClock.sleep(10);
                                            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_CA");
                                            if (Global.TxRxCheckStatus == 1) {
                                                if (Global.readMsg[2] == 0x40) {

                                                } else {
                                                    nCntLoopYamaha++;
                                                    if (nCntLoopYamaha > COMM_FAIL_LOOP_CNT)
                                                    {
                                                        checkCondition = 0;
                                                        return null;
                                                    }
                                                }
                                            } else {
                                                nCntLoopYamaha++;
                                                if (nCntLoopYamaha > COMM_FAIL_LOOP_CNT)
                                                {
                                                    return null;
                                                }
                                            }
                                            cntCA3++;
                                        }
                                    } else {
                                        checkCondition = 0;
                                        return null;
                                    }
                                } else {
                                    return null;
                                }
                                numCyl++;
                            } else {
                                StaticFunctionDialog.CloseWaitDialog();
                                wrapChecked = currentCylinder-1;
                                break;
                            }
                        }
                        // Rows reach the UI only through this message, which is sent only when the
                        // CC reply's byte 2 is 0x40.
                        publishProgress("REFLASH");
                    } else {
                        checkCondition = 0;
                    }
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... p) {
            super.onProgressUpdate(p);

            // TXRX_COMM_FAIL and CONDITION_NOT_CORRECT come from onPostExecute, while REFLASH and
            // SHOW_WAIT_DIALOG come from the background steps.
            if (p[0].equals("TXRX_COMM_FAIL")) {
                // TX / RX fail
                FailDialog();
            } else if (p[0].equals("CONDITION_NOT_CORRECT")) {
                // 조건 만족하지 않음
                ConditionDialog();
            } else if (p[0].equals("REFLASH")) {
                // Appends the temporary rows to the adapter's lists on the UI thread, keeping all
                // five lists at the same length, then applies wrapChecked if the table loop or the
                // scan set it.
                arrayListCylinderNum.addAll(tempCylinderNum);
                arrayListPreviousStep.addAll(tempPreviousStep);
                arrayListCurrentStep.addAll(tempCurrentStep);
                arrayListColarChk.addAll(tempColarChk);
                arrayListIntCylinderNum.addAll(tempIntCylinderNum);
                if (wrapChecked != null)
                    adapter.setChecked(wrapChecked);
                adapter.notifyDataSetInvalidated();
            } else if (p[0].equals("SHOW_WAIT_DIALOG")) {
                // Wait dialog opened at the start of checkStartCondition and closed by the table
                // loop or the dialog methods.
                StaticFunctionDialog.OpenWaitDialog(mRoot, "", MultiLan.GetTxt(38), Gravity.CENTER);
            }
        }


    }

}
