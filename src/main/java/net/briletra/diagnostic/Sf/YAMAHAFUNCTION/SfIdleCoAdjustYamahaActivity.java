/*
 * Drives an adjustment screen that talks to a vehicle unit over the shared Global.WebscanMaker
 * link. It lists one row per cylinder with its starting and current step, and shows engine speed
 * in r/min. On start, an AsyncTask sends entry commands, walks the cylinders with alternating CA
 * and CB requests to build the rows, and then starts a worker thread. That thread repeatedly posts
 * to a Handler on the main thread, which sends CA and refreshes the selected row, current step and
 * speed. Buttons and row taps send CB or CC, preceded by CE08 when switching between cylinder and
 * step mode, and pause polling through the volatile RUN_THREAD flag. Every exchange reads its
 * reply from the shared Global.readMsg buffer straight after the call.
 */
package net.briletra.diagnostic.Sf.YAMAHAFUNCTION;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.TypedValue;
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
import net.briletra.diagnostic.webScan.WebscanHomeMenuActivity;
import net.briletra.diagnostic.webScan.WebscanScrollDisabledListView;

public class SfIdleCoAdjustYamahaActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Values for RUN_THREAD: 0 lets the worker thread poll, 1 makes it idle while a user action
     * sends its own commands, and 2 makes it leave its loop; of the three, only EXIT is referenced
     * by name.
     */
    private final int RUNNING = 0;
    private final int STOP = 1;
    private final int EXIT = 2;

    private WebscanScrollDisabledListView listTitle;
    private ListView listSf;
    private TitleAdapter2 titleAdapter;
    /**
     * Parallel lists backing SfCOIdleAdapter, where index i of each describes the same cylinder
     * row, so entries must be added to all of them together, as the REFLASH update does.
     */
    private ArrayList<String> arrayListCylinderNum;
    private ArrayList<String> arrayListPreviousStep;
    private ArrayList<String> arrayListCurrentStep;
    private ArrayList<Boolean> arrayListColarChk;
    /**
     * Cylinder numbers in row order, used by findPos to turn the cylinder byte of a CA reply into
     * a row index.
     */
    private ArrayList<Integer> arrayListIntCylinderNum;
    private SfCOIdleAdapter adapter;

    private TextView textViewCoAdjustTitle;
    private TextView textViewReadText;

    private Cmd_CA_Handler cmdCAHandler;
    /**
     * Handshake with the worker thread: it sets DOING before posting a message and spins until the
     * handler sets COMPLETE.
     */
    private volatile byte DISPLAY_STATUS;
    /**
     * Written on the main thread by clicks, toolbar and dialogs, and read by the worker thread,
     * hence volatile.
     */
    private volatile byte RUN_THREAD;

    /**
     * True after a cylinder move and false after a step change; the click handlers compare it with
     * the requested kind of move and send CE08 only when the mode changes.
     */
    private Boolean isCylinderProcess;

    private Button cylUp;
    private Button cylDn;
    private Button stepUp;
    private Button stepDown;
    private Button exit;

    private TextView displayTitle;
    private TextView displayData;

    private double doubleCoRead;
    private double doubleCoAdjust;

    private char dispaly = 0;
    private long tick1 = 0;
    private char do_once = 0;

    /**
     * DISPLAY_STATUS values; the worker's spin loop tests the literal 1, which equals DOING.
     */
    private final byte DOING = 1;
    private final byte COMPLETE = 2;

    /**
     * Request code sent with the image chooser opened from the toolbar folder button.
     */
    private final int REQ_CODE_SELECT_IMAGE = 100;

    @Override
    protected void InitActivity() {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        this.setContentView(R.layout.activity_webscan_sf_idle_co_adjust_yamaha);
        //Forbiden Sleep
        this.setAlwaysDisplayOn();
        this.setToolbar();

        //Title
        textViewCoAdjustTitle = (TextView) findViewById(R.id.sfTitle);
        textViewCoAdjustTitle.setText(Global.database.getSfTextTable("STR_CO_TITLE"));
        textViewCoAdjustTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));

        //Read text
        textViewReadText = (TextView) findViewById(R.id.readText);
        textViewReadText.setText(Global.database.getSfTextTable("TXT_READ"));
        textViewReadText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_content_title));

        //Title
        listTitle = (WebscanScrollDisabledListView) findViewById(R.id.standardTitleValue);
        titleAdapter = new TitleAdapter2(SfIdleCoAdjustYamahaActivity.this,
                Global.database.getSfTextTable("TITLE_CYD_NUM"),
                Global.database.getSfTextTable("TITLE_PRV_STP"),
                Global.database.getSfTextTable("TITLE_CUR_STP"));
        listTitle.setAdapter(titleAdapter);
        listTitle.setScrollingEnabled(false);

        //Standard Value list
        arrayListCylinderNum = new ArrayList<>();
        arrayListPreviousStep = new ArrayList<>();
        arrayListCurrentStep = new ArrayList<>();
        arrayListColarChk = new ArrayList<>();
        arrayListIntCylinderNum = new ArrayList<>();

        listSf = (ListView) findViewById(R.id.standardValueList);
        // The adapter starts with empty lists; rows appear when the init task's REFLASH update
        // adds to these lists and invalidates the adapter.
        adapter = new SfCOIdleAdapter(SfIdleCoAdjustYamahaActivity.this,
                arrayListCylinderNum, arrayListPreviousStep, arrayListCurrentStep, arrayListColarChk);
        listSf.setAdapter(adapter);
        listSf.setOnItemClickListener(this);
        // Built on the main thread inside InitActivity, so its messages, and the CMD_CA calls they
        // trigger, run on that thread's Looper.
        cmdCAHandler = new Cmd_CA_Handler(this);
        // Starting in cylinder mode means the first cylinder button sends no CE08, while the first
        // step button does.
        isCylinderProcess = true;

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
        // Placeholder until the first CA reply supplies the speed bytes.
        displayData.setText("0 r/min");

        //Activity Title
        TextView activityTitle = (TextView) findViewById(R.id.activitTitle);
        activityTitle.setText(Global.database.getSfTextTable("STR_CO_TITLE"));
        activityTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));
        // Titles longer than 41 characters fall back to the smaller content-title size.
        if (activityTitle.length() > 41)
            activityTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_content_title));

        // The polling thread is started only when this task ends without a communication or
        // condition failure.
        new Sf_InitComm_Task(this).execute();

    }//InitActivity

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //Data click
        RUN_THREAD = 1;
        // Pauses the worker so it posts no CA message while this method sends its own sequence.
        int checked = adapter.getChecked();

        // Moves one cylinder per pass toward the tapped row; with row 3 selected and row 1 tapped,
        // CC then CA is sent twice. CE08 goes out at most once, before the first move, because
        // isCylinderProcess is true from then on.
        if (checked > position) {
            while (checked > position) {
                // On any failed command the method returns at once; the dialog that opened has set
                // RUN_THREAD to 2, which stops polling instead of resuming it.
                if (isCylinderProcess || CMD_CE08()) {
                } else return;

                if (CMD_CC()) {
                } else return;

                if (CMD_CA()) {
                } else return;
                //====================================
                isCylinderProcess = true;
                checked--;
            }

        } else if (checked < position) {
            // Same walk toward a lower row, using CB for each step of the walk.
            while (checked < position) {
                if (isCylinderProcess || CMD_CE08()) {
                } else return;

                if (CMD_CB()) {
                } else return;

                if (CMD_CA()) {
                } else return;
                //===================================
                isCylinderProcess = true;
                checked++;
            }
        }
        // CA already selected the row the unit reported; this sets the selection to the tapped
        // row.
        adapter.setChecked(position);
        adapter.notifyDataSetChanged();
        // Lets the worker resume polling.
        RUN_THREAD = 0;
    }

    public void onClickEvent(View view) {
        RUN_THREAD = 1;

        switch (view.getId()) {
            case R.id.btn1: {
                // Moves one cylinder with CB, sending CE08 first only when the previous action was
                // a step change.
                if (isCylinderProcess || CMD_CE08()) {
                } else return;

                if (CMD_CB()) {
                } else return;

                if (CMD_CA()) {
                } else return;
                //===================================
                isCylinderProcess = true;
                RUN_THREAD = 0;

            }
            break;

            case R.id.btn2: {
                if (isCylinderProcess || CMD_CE08()) {
                } else return;

                if (CMD_CC()) {
                } else return;

                if (CMD_CA()) {
                } else return;
                //==================================
                isCylinderProcess = true;
                RUN_THREAD = 0;
            }
            break;

            case R.id.btn3: {

                // Step buttons send CE08 only when coming from cylinder mode, the mirror of the
                // cylinder buttons' condition; a failing CE08 returns with polling already stopped
                // by its dialog.
                if (isCylinderProcess && !CMD_CE08()) {
                    return;
                }

                if (CMD_CB()) {
                } else return;

                if (CMD_CA()) {
                } else return;
                //===================================
                isCylinderProcess = false;
                RUN_THREAD = 0;

            }
            break;

            case R.id.btn4: {

                if (isCylinderProcess && !CMD_CE08()) {
                    return;
                }

                if (CMD_CC()) {
                } else return;

                if (CMD_CA()) {
                } else return;
                //===================================
                isCylinderProcess = false;
                RUN_THREAD = 0;

            }
            break;

            case R.id.btn5: {
                // The 100 ms sleep is longer than the worker's 20 ms pause, giving it time to see
                // the stop flag; ProcStartKeep restarts what onPreExecute stopped with
                // ProcStopKeep.
                RUN_THREAD = 2;

                SystemClock.sleep(100);
                Global.WebscanMaker.ProcStartKeep();
                finish();
            }
            break;
        }
    }

    /**
     * Joins a high and a low byte: first 3 and second 32 give 3 * 256 + 32 = 800.
     */
    public String calcRPM(int first, int second) {
        return String.valueOf(first * 256 + second);
    }

    /**
     * Linear search returning the first row index whose cylinder number matches, or -1 when the
     * number is not listed.
     */
    public int findPos(int cylindered) {
        for (int i = 0; i < arrayListIntCylinderNum.size(); i++) {
            if (arrayListIntCylinderNum.get(i) == cylindered) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Each CMD_ method sends one named command and returns true only when the transfer status is 1
     * and the reply starts with 0x71 0x70; on false, FailDialog or ConditionDialog has already
     * been opened.
     */
    public boolean CMD_CE08() {
        Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_CE08");
        if (Global.TxRxCheckStatus != 1) {
            FailDialog();
            return false;
        }

        if (Global.readMsg[0] != 0x71 || Global.readMsg[1] != 0x70) {
            ConditionDialog(); // Condition OFF
            return false;
        }
        return true;
    }

    public boolean CMD_CA() {
        Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_CA");
        if (Global.TxRxCheckStatus != 1) {
            FailDialog();
            return false;
        }

        if (Global.readMsg[0] != 0x71 || Global.readMsg[1] != 0x70) {
            ConditionDialog(); // Condition OFF
            return false;
        }
        int tempResult;
        // Byte 3 names the cylinder; a number with no row is handled as a communication failure.
        if ((tempResult = findPos(Global.readMsg[3])) == -1) {
            FailDialog();
            return false;
        }

        // Byte 4 carries the step offset by 0x80, so 131 reads as 3 and 126 as -2; only the
        // current step changes, while the previous step keeps the value read during init.
        arrayListCurrentStep.set(tempResult, String.valueOf(Global.readMsg[4] - 0x80));

        // Bytes 5 and 6 are the high and low parts of the speed.
        displayData.setText(calcRPM(Global.readMsg[5], Global.readMsg[6]) + " r/min");

        // The selection follows the cylinder the unit reports in this reply.
        adapter.setChecked(tempResult);
        adapter.notifyDataSetChanged();

        return true;
    }

    public boolean CMD_CB() {
        Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_CB");
        if (Global.TxRxCheckStatus != 1) {
            FailDialog();
            return false;
        }

        if (Global.readMsg[0] != 0x71 || Global.readMsg[1] != 0x70) {
            ConditionDialog(); // Condition OFF
            return false;
        }
        return true;
    }

    public boolean CMD_CC() {
        Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_CC");
        if (Global.TxRxCheckStatus != 1) {
            FailDialog();
            return false;
        }

        if (Global.readMsg[0] != 0x71 || Global.readMsg[1] != 0x70) {
            ConditionDialog(); // Condition OFF
            return false;
        }
        return true;
    }

    public void ConditionDialog() {

        // Stops the worker and waits 100 ms for it to notice before opening the dialog, whose OK
        // button finishes the activity.
        RUN_THREAD = 2;
        SystemClock.sleep(100);

        //ForceFinish
        StaticFunctionDialog.CloseWaitDialog();
        StaticFunctionDialog.OpenConfirmDialog(this, "", MultiLan.GetTxt(315), 17, new PopupDialog.Builder.onPopupClickListener() {
            @Override
            public void onPopUpClick(View v) {
                StaticFunctionDialog.CloseConfirmDialog();
                switch (v.getId()) {
                    case R.id.B_Popup_Ok:
                        StaticFunctionDialog.PressedButton("CONFIRM");
                        finish();
                        break;
                }
            }
        });
    }

    public void FailDialog() {//Connection Fail Dialog

        // Same stop-and-wait as ConditionDialog, then WebscanCommFail_Task shows the failure.
        RUN_THREAD = 2;
        SystemClock.sleep(100);

        StaticFunctionDialog.CloseWaitDialog();
        new WebscanCommFail_Task(this).execute();
    }


    @Override
    public void toolbarEvent(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                // Back button follows the same exit path as btn5.
                RUN_THREAD = 2;
                SystemClock.sleep(100);

                Global.WebscanMaker.ProcStartKeep();
                finish();
                break;

            case R.id.homeBtn:
                RUN_THREAD = 2;
                SystemClock.sleep(100);

                // Home button ends the session with the unit and closes the database before
                // opening the home menu.
                disconnectTesterPresent();
                Global.database.DBclose();
                startActivity(WebscanHomeMenuActivity.class);
                finish();
                break;

            case R.id.folderBtn:
                // Opens a chooser over external media images; REQ_CODE_SELECT_IMAGE tags the
                // result.
                Uri uri = Uri.parse("content://media/external/images/media");
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                it.setType("image/*");
                startActivityForResult(Intent.createChooser(it, "Select Picture"), REQ_CODE_SELECT_IMAGE);
                overridePendingTransition(R.anim.anim_fade, R.anim.anim_hold);
                break;

            case R.id.cameraBtn:
                takeScreenshot();
                break;

        }
    }

    @Override
    public String getRealPathFromURI(Uri contentUri) {
        // Queries only the DATA column of the given content URI and returns it from the first row.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        int column_index = 0;

        if (cursor.moveToFirst()) {
            column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        }
        return cursor.getString(column_index);
    }

    @Override
    public void onBackPressed() { //back key menu check
        // Stops polling and restarts keep as btn5 does before the default back handling runs.
        RUN_THREAD = 2;
        SystemClock.sleep(100);

        Global.WebscanMaker.ProcStartKeep();
        finish();
        super.onBackPressed();
    }

    /*=====================================================================================================================================================================
        InitComm Task
    =====================================================================================================================================================================*/

    private class Sf_InitComm_Task extends AsyncTask<Void, String, Void> {
        /**
         * Sends the entry sequence in onPreExecute, reads the cylinder rows in doInBackground, and
         * on success starts Cmd_CA_Task from onPostExecute.
         */
        private Context context;
        /**
         * 1 while every reply has the expected header and status byte, 0 once one does not.
         */
        private int checkCondition;
        /**
         * Cylinder number the next CA reply must name for the walk to go on.
         */
        private int checkCountCylinder;
        /**
         * Filled on the background thread and copied into the adapter's lists only on the main
         * thread in onProgressUpdate.
         */
        private final ArrayList<String> tempCylinderNum = new ArrayList<>();
        private final ArrayList<String> tempPreviousStep = new ArrayList<>();
        private final ArrayList<String> tempCurrentStep = new ArrayList<>();
        private final ArrayList<Boolean> tempColarChk = new ArrayList<>();
        private final ArrayList<Integer> tempIntCylinderNum = new ArrayList<>();
        /**
         * Row to select after the walk, set only when a CA reply names a cylinder other than the
         * expected one.
         */
        private Integer wrapChecked = null;

        Sf_InitComm_Task(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread, so these four exchanges block it; each early
            // return leaves TxRxCheckStatus or checkCondition for doInBackground and onPostExecute
            // to act on.
            checkCondition = 1; // 정상 OFF상태

            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_CE20"); //Idle Control Entry Mode OFF 명령어 전송.
            if (Global.TxRxCheckStatus != 1) {
                return;
            }
            else {
                //Stop Keep
                Global.WebscanMaker.ProcStopKeep();
                //Response Byte Compare
                if (Global.readMsg[0] != 0x71 || Global.readMsg[1] != 0x70 || Global.readMsg[2] != 0xD0) {
                    checkCondition = 0; //Condition ON
                    return;
                }
            }
            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_CA");
            if (Global.TxRxCheckStatus !=1) {
                return;
            }

            else  {
                //Response Byte Compare
                if (Global.readMsg[0] != 0x71 || Global.readMsg[1] != 0x70 || Global.readMsg[2] != 0xD0) {
                    checkCondition = 0; // 정상 ON
                    return;
                }
            }

            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_CB"); //Cylinder Up
            if (Global.TxRxCheckStatus !=1) {
                return;
            }
            else {
                //Response Byte Compare
                if (Global.readMsg[0] != 0x71 || Global.readMsg[1] != 0x70 || Global.readMsg[2] != 0xD0) {
                    checkCondition = 0; // 정상 ON
                    return;
                }
            }

            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_CA");
            if (Global.TxRxCheckStatus !=1) {
                return;
            }

            // The last CA of the entry sequence must carry 0xC0 in byte 2, unlike the 0xD0
            // required of the earlier replies.
            if (Global.readMsg[0] != 0x71 || Global.readMsg[1] != 0x70 || Global.readMsg[2] != 0xc0) {
                checkCondition = 0; // 정상 ON
                return;
            }

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            //Wait Dialog return Check
            StaticFunctionDialog.CloseWaitDialog();

            // Failures go through publishProgress so onProgressUpdate opens the matching dialog.
            if (Global.TxRxCheckStatus != 1){//TxRx communication return Check
                publishProgress("TXRX_COMM_FAIL");
                return;
            }

            // Only when both checks pass is the polling thread started, with BaseActivity.mRoot as
            // its context.
            if(checkCondition != 1) {// 상태가 정상인지 비교한다
                publishProgress("CONDITION_NOT_CORRECT");
                return;
            }

            //Thread Start
            new Cmd_CA_Task(BaseActivity.mRoot).start();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Skips all reading when the entry sequence in onPreExecute failed.
            if (checkCondition != 1 || Global.TxRxCheckStatus != 1) {
                return null;
            }

            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_CE08");
            if (Global.TxRxCheckStatus != 1) {
                return null;
            }

            if (Global.readMsg[0] != 0x71 || Global.readMsg[1] != 0x70 || Global.readMsg[2] != 0xC0) {
                checkCondition = 0; // 상태가 정상인 경우 ON
                return null;
            }

            // Byte 3 of the CE08 reply is the first cylinder number the walk expects.
            checkCountCylinder = Global.readMsg[3];

            //Cylinder Num Refresh
            while (true) {
                // Short pause before each CA request of the walk.
                SystemClock.sleep(5);

                Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_CA");
                if (Global.TxRxCheckStatus != 1) {
                    break;
                }

                if (Global.readMsg[0] != 0x71 || Global.readMsg[1] != 0x70 || Global.readMsg[2] != 0xC0) {
                    checkCondition = 0; // 상태가 정상인 경우 ON
                    break;
                }

                // A reply naming another cylinder ends the walk; wrapChecked treats cylinder
                // numbers as 1-based rows, so a reply naming cylinder 1 selects row 0.
                if (checkCountCylinder != Global.readMsg[3]) {
                    wrapChecked = Global.readMsg[3] - 1;
                    break;
                }
                else {
                    // Each row is labelled with the TXT_CYD text plus the number, and both step
                    // columns start as byte 4 minus 128.
                    tempCylinderNum.add(Global.database.getSfTextTable("TXT_CYD") + String.valueOf(Global.readMsg[3]));
                    tempPreviousStep.add(String.valueOf(Global.readMsg[4] - 128));
                    tempCurrentStep.add(String.valueOf(Global.readMsg[4] - 128));
                    tempColarChk.add(false);
                    tempIntCylinderNum.add(Global.readMsg[3]);
                }

                // CB advances to the next cylinder; the expected number becomes byte 3 of its
                // reply plus 1.
                Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_CB");
                if (Global.TxRxCheckStatus != 1) {
                    break;
                }

                if(Global.readMsg[0] != 0x71 || Global.readMsg[1] != 0x70 || Global.readMsg[2] != 0xC0) {
                    checkCondition = 0; // 상태가 정상인 경우 ON
                    break;
                }

                checkCountCylinder = Global.readMsg[3] + 1;
            }

            // Reached after every break as well, so rows read before a failure are still shown;
            // the failure itself is reported from onPostExecute.
            publishProgress("REFLASH");

            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);

            // Dispatches on the tag string passed to publishProgress.
            if (values[0].equals("TXRX_COMM_FAIL"))
                FailDialog();
            else if (values[0].equals("CONDITION_NOT_CORRECT"))
                ConditionDialog();
            else if (values[0].equals("REFLASH")) {
                // Copies on the main thread into the lists the adapter reads.
                arrayListCylinderNum.addAll(tempCylinderNum);
                arrayListPreviousStep.addAll(tempPreviousStep);
                arrayListCurrentStep.addAll(tempCurrentStep);
                arrayListColarChk.addAll(tempColarChk);
                arrayListIntCylinderNum.addAll(tempIntCylinderNum);
                // wrapChecked stays null when the walk ended on a failure rather than on a
                // cylinder change.
                if (wrapChecked != null)
                    adapter.setChecked(wrapChecked);
                adapter.notifyDataSetInvalidated();
            }

        }
    }

    //cmd_CA thread
    private class Cmd_CA_Task extends Thread {
        private Context context;

        Cmd_CA_Task(Context context) {
            this.context = context;

        }

        @Override
        public void run() {
            // Polling pace is the 20 ms sleep plus one CA round trip per pass.
            RUN_THREAD = 0;

            while (RUN_THREAD == 0 || RUN_THREAD == 1) {

                SystemClock.sleep(20);

                // A value of 1 skips this pass without leaving; 2 leaves the loop.
                if (RUN_THREAD == 1) {
                    continue;
                } else if (RUN_THREAD == 2) {
                    break;
                }


                // DOING must be set before sending, or the spin loop could miss the wait.
                DISPLAY_STATUS = DOING;
                Message msg = new Message();
                msg.what = 1;

                // The handler runs CMD_CA on the main thread while this thread spins until
                // DISPLAY_STATUS becomes COMPLETE.
                cmdCAHandler.sendMessage(msg);

                // Busy-wait until the handler has finished processing CMD_CA
                while (DISPLAY_STATUS == 1) {
                    if (DISPLAY_STATUS == COMPLETE)
                        break;
                }
            }
            // Leaves the flag at 2 once the loop has ended.
            RUN_THREAD = EXIT;
        }
    }

    //cmd_CA Handler
    private class Cmd_CA_Handler extends Handler {
        private Context context;

        Cmd_CA_Handler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                // COMPLETE is set on both outcomes so the worker's spin loop ends; after a failure
                // RUN_THREAD is already 2 from the dialog, so the worker then exits.
                if (CMD_CA()) {
                } else {
                    DISPLAY_STATUS = COMPLETE;
                    return;
                }
                DISPLAY_STATUS = COMPLETE;
            }
        }
    }//

}
