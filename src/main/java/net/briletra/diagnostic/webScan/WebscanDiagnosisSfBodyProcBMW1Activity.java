/*
 * Runs one step of a special function whose steps are the rows of Global.arrayListSfBodyTable. The
 * row at the nSfLabelPosition extra decides the layout, the input field, up to four buttons, an
 * inc/dec control, an optional popup and the commands sent when the step opens. Moving to another
 * step starts a fresh instance of this same activity with the index of the row whose mode number
 * matches the chosen next mode, then finishes the current one, so per-step state lives in instance
 * fields and shared results in Global. When the row names a CD DB label, CdComm_Task runs the
 * pre-start and, on success, starts SfThread, which spins until TASK_MUTEX is THREAD_OK;
 * WebscanCommand_Task or a popup branch opens that gate after the entry commands and the positive,
 * negative or bypass checks on Global.readMsg. Each poll result then passes through a
 * DISPLAY_STATUS handshake, with the thread storing DOING and posting a message, and SfHandler on
 * the UI thread writing the values and storing COMPLETE.
 */
package net.briletra.diagnostic.webScan;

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
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.briletra.diagnostic.Adapter.SfAdapter;
import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionComm;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.CommonFunction.StaticFunctionGetCommand;
import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.File.HanaFile;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Maker.Calc;
import net.briletra.diagnostic.Maker.CalcMaker;
import net.briletra.diagnostic.Maker.WebscanSfFunction;
import net.briletra.diagnostic.Protocol.WebscanMaker;
import net.briletra.diagnostic.R;

/**
 * 동작화면(functionId가 FUNCTION_SF인 경우) Activity
 */
public class WebscanDiagnosisSfBodyProcBMW1Activity extends BaseActivity implements
        AdapterView.OnItemClickListener {

    private Activity activity = this;
    public static Activity sensorActivity;
    /**
     * Set in onCreate to the instance being created, so after a step change it refers to the
     * newest step's screen rather than the one that was finished.
     */
    public static Activity SfBodyProcBMW1Activity;
    private ListView listCd;
    /**
     * Name, value and unit of each live data row, kept as parallel lists: index i in each list
     * belongs to row i of Global.arrayListCdBodyTable. The same list objects are given to
     * SfAdapter and to WebscanSfFunction, so what the pre-start and the handler store in them is
     * what the list shows after notifyDataSetChanged.
     */
    private ArrayList<String> arrayListName, arrayListValue, arrayListUnit;
    private SfThread sfThread;
    /**
     * Stop flag shared by the UI thread, the tasks and SfThread; volatile so the thread's spin
     * loops see each write without locking. It holds RUNNING, REQ_STOP or RES_STOP_COMPLTE, while
     * sfFailComm and the end of run() store other constants whose values, 1 and 2, are the same as
     * REQ_STOP and RES_STOP_COMPLTE.
     */
    private volatile byte RUN_THREAD;
    private final int RUNNING = 0;
    private final int REQ_STOP = 1;
    private final int RES_STOP_COMPLTE = 2;

    /**
     * Chooses the SfThread branch: LIVEDATA polls the visible rows or the group and shows the
     * values, GRAPH polls only the selected row. InitActivity starts it at LIVEDATA.
     */
    private volatile byte  DISPLAY_MODE;
    /**
     * Handshake between SfThread and SfHandler: the thread stores DOING before posting a result
     * and then waits, and the handler stores COMPLETE after it has written the values and
     * refreshed the list. Volatile because the two sides run on different threads.
     */
    private volatile byte  DISPLAY_STATUS;
    private final byte  DOING = 1;
    private final byte  COMPLETE = 2;

    private final byte LIVEDATA = 1;
    private final byte GRAPH = 2;

    /**
     * Created in InitActivity on the UI thread, so the no-argument Handler constructor binds it to
     * the main looper and every result message is handled where views may be touched.
     */
    private SfHandler sfHandler;

    /**
     * Runs the pre-start, the group poll and the post-stop step for the loaded CD table, working
     * on the same three lists the adapter shows.
     */
    private WebscanSfFunction sfFunction;

    private CalcMaker calc;

    /**
     * Values for TASK_MUTEX. THREAD_OK shares the value 1 with REQ_STOP, which matters where
     * sfFailComm stores it into RUN_THREAD.
     */
    private final byte THREAD_OK = 1;
    private final byte THREAD_NOT_OK = 2;

    /**
     * This is the gate between WebscanCommand_Task and SfThread. The thread does not poll until
     * the task, or a popup type screen, stores THREAD_OK.
     */
    private volatile byte TASK_MUTEX;

    private List<Map<String,Object>> checkedList;
    private Map<String, Object> checked;
    private ArrayList<String> preArrayListName;
    private ArrayList<String> preArrayListValue;
    private ArrayList<String> preArrayListUnit;
    private ArrayList<Integer> prePosition;

    /* 녹화*/
    private HanaFile recording;
    /**
     * While false, SaveRecording writes nothing and the repeating notice for message 102 stops
     * rescheduling itself.
     */
    private volatile boolean RECORDING = false;

    /* 이미지 선택 요청 코드 */
    private final int REQ_CODE_SELECT_IMAGE = 100;

    /**
     * Set to 1 once the IncDec button has sent its command. For btn4 with one label, when
     * Global.MENUFACTURE_TYPE is 39 and the function is SF_IDLE_CO_ADJUST or
     * SF_IDLE_CO_ADJUST_NOTICE, a value of 0 sends a fixed command instead of the button's own;
     * failed sends set it back to 0.
     */
    public char do_once = 0;

    private SfAdapter sfAdapter;

    /**
     * ActivityID가 연결된 activity_webscan_sf_type_activity_1.xml 파일의 각 View 변수 정의
     */
    TextView sfTitle;
    TextView setTitle;

    TextView inputEditDisplay;
    EditText inputEdit;

    Button btn1,btn2,btn3,btn4;
    /**
     * Number of '|' parts in the row's button label text, from 1 to 4. Labels are placed on the
     * rightmost buttons, so one button id stands for a different label index depending on this
     * count.
     */
    private int nBtnCnt;

    TextView IncDecTitle;
    Button btnMinus,btnIncDecBtn,btnPlus;
    TextView IncDecData;
    LinearLayout displayRectangle;

    TextView readText;

    /**
     * Taken from the intent and handed unchanged to every next step, so all steps of one function
     * share the title.
     */
    private String strSfTitle;
    /**
     * Index of this step's row in Global.arrayListSfBodyTable. The mode searches reuse it as their
     * result and set it to -1 first, so while a search runs it does not point at this step.
     */
    private int nSfLabelPosition;
    /**
     * Row of Global.arrayListCdBodyTable that graph mode polls and whose calc type it checks.
     */
    private int m_nSelectedCdIndex;

    /**
     * Created only when the row has no popup type, so it stays null on popup steps; the button and
     * toolbar handlers test for null before cancelling it.
     */
    WebscanCommand_Task webscanCommand_task;

    /**
     * Parallel arrays from the row's '|' separated label, command and next mode texts: index k
     * holds the label key, the command sent on press ('' or '-' for none) and the mode number of
     * the step that follows.
     */
    private String[] strBtnLabel;
    private String[] strBtnCommand;
    private String[] strBtnNextMode;

    /**
     * Mode number of the popup button that was pressed; the first row with this mode becomes the
     * next step.
     */
    private int nPopupMode;

    /* Inc Dec Activity 필요한 변수 선언 */
    private String[] IncDecVariation;
    /**
     * All of these are reloaded from the row on each IncDecEvent call, so they only hold values
     * from the latest press.
     */
    private String strIncDecCmd;
    private int nIncDecReqPos;                  //request data 바이트 위치
    private int nIncDecReqLength;               //request data 바이트 길이
    private double dIncDecMin, dIncDecMax;
    private double dIncDecVariation, dIncDecOffset;
    private int nIncDecCnt;
    private double dIncDecAdjustValue;
    private double dIncDecDef;

    //BMW 추가 variables
    private String reboot;
    private int re_Count;
    private int Count;
    private String Name;



    /**
     * Builds this step from its body row. The order matters: the CD tables, lists, handler and
     * WebscanSfFunction are set up before CdComm_Task starts, TASK_MUTEX is closed before the
     * polling thread can exist, and the popup or command task is chosen last, once every view is
     * bound. Each popup type opens the gate itself because no command task runs on those steps.
     */
    @Override
    protected void InitActivity() {

        Intent intent = getIntent();

        // Both extras must be present: a missing nSfLabelPosition gives null, and unboxing it into
        // the int field throws NullPointerException.
        nSfLabelPosition = (Integer) intent.getSerializableExtra("nSfLabelPosition");
        strSfTitle = (String) intent.getSerializableExtra("strSfTitle");
        // A copy in Global lets code outside this class see which body row is current.
        Global.nSfLabelPosition = nSfLabelPosition;

        /**
         * activity_webscan_sf_type_activity_1 or activity_webscan_sf_type_activity_2
         */
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // 화면 방향 가로 고정
        if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrCdDBLabel().equals("")) {
            // An empty CD DB label means the step has no live data list: the layout without the
            // list is used, and neither CdComm_Task nor SfThread is started, so none of the list
            // fields are set up.
            setContentView(R.layout.activity_webscan_sf_type_activity_2);
        } else {
            // The gate is closed before CdComm_Task can start SfThread, so the thread waits until
            // this step's entry commands are done; the command task or a popup branch below opens
            // it.
            TASK_MUTEX = THREAD_NOT_OK;
            setContentView(R.layout.activity_webscan_sf_type_activity_1);
            listCd = (ListView) findViewById(R.id.serviceDataList);

            /**
             * 데이터베이스 Table 로드
             */
            Global.database.getCdHeadTable(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrCdDBLabel());
            // Both the CD head and body tables are loaded for this row's label; SfThread and
            // SfHandler read them through Global.cdHeadTable and Global.arrayListCdBodyTable.
            Global.database.getCdBodyTable(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrCdDBLabel());
            // The CD command table is fetched only when the loaded table says USE.
            if (Global.dbTable.getCdCommandTable().equals("USE"))
                StaticFunctionGetCommand.GetCdCommand();

            // Thread 구동 On/Off 상태 확인(2:SfThread 사용)
            RUN_THREAD = RES_STOP_COMPLTE;

            // Polling starts in live data mode; SfThread reads this on each pass of its loop.
            DISPLAY_MODE = LIVEDATA;

            /**
             * ListView에서 CheckBox가 체크된 항목을 보여주는 리스트
             */
            checkedList = new ArrayList<>(); // 체크된 항목을 보여주는 리스트
            checked = new HashMap<>(); // 데이터를 임시로 저장하는 Map(Hash Table 기반)

            // 전 상태 저장 변수
            prePosition = new ArrayList<>();

            // service Data List (이름, 값, 단위)
            arrayListName = new ArrayList<>();
            arrayListValue = new ArrayList<>();
            arrayListUnit = new ArrayList<>();

            // The adapter gets the same list objects that WebscanSfFunction fills and the handler
            // updates; the screen is redrawn through notifyDataSetChanged.
            sfAdapter = new SfAdapter(this, arrayListName, arrayListValue, arrayListUnit); // 어댑터 생성
            listCd.setAdapter(sfAdapter);

            sfHandler = new SfHandler(this);

            // Built over the three lists so that its pre-start and group poll results land where
            // the adapter reads them.
            sfFunction = new WebscanSfFunction(arrayListName, arrayListValue, arrayListUnit);

            // calc.CalcCD(i) gives the display text for CD row i when the handler stores a
            // successful result.
            calc = new Calc().MakeCalc();

            // Started last in this branch because its background work uses sfFunction, the lists
            // and, through SfThread, sfHandler and calc.
            new CdComm_Task(this).execute();
        }

        /**
         * 화면 켜짐 유지
         */
        setAlwaysDisplayOn();

        /**
         * toolbar function 실행
         * 동적 화면 Initialize 실행
         */
        setToolbar();

        // With a protocol other than NONE, a row whose ack-send text is START keeps the keep-alive
        // running; any other text stops it. With NONE the keep-alive is left alone.
        if(!Global.deviceIdTable.getProtocol().equals("NONE")) {
            if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrAckSend().equals("START")) {
                Global.WebscanMaker.ProcStartKeep();
            } else {
                Global.WebscanMaker.ProcStopKeep();
            }
        }

        /**
         * activity_webscan_sf_type_activity_1.xml 연결 부분
         */
        sfTitle = (TextView) findViewById(R.id.sfTitle);
        sfTitle.setText(strSfTitle);
        sfTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));

        setTitle = (TextView) findViewById(R.id.activitTitle);
        readText = (TextView) findViewById(R.id.readText);
        inputEditDisplay = (TextView) findViewById(R.id.labelA);
        inputEdit = (EditText) findViewById(R.id.inputEdit);

        setTitle.setText(SystemMenuName());
        setTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));
        // Long menu names switch to the smaller dimension: a 42 character title uses
        // text_sub_content_title, while a 41 character one keeps text_sub_title.
        if (setTitle.length() > 41) {
            setTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_content_title));
        }

        btn1 = (Button) findViewById(R.id.btn1);
        btn2 = (Button) findViewById(R.id.btn2);
        btn3 = (Button) findViewById(R.id.btn3);
        btn4 = (Button) findViewById(R.id.btn4);

        IncDecTitle = (TextView) findViewById(R.id.displayTitle);
        IncDecData = (TextView) findViewById(R.id.displayData);
        btnMinus = (Button) findViewById(R.id.Minus);
        btnPlus = (Button) findViewById(R.id.Plus);
        btnIncDecBtn = (Button) findViewById(R.id.IncDecBtn);
        displayRectangle = (LinearLayout) findViewById(R.id.display);

        // NUMBER and TEXT both enable the field and cap its length at the row's count, which is
        // shown in brackets after the label, for example "Code(4)" with count 4. Any other input
        // type hides and disables the field.
        if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("NUMBER")) {
            inputEditDisplay.setText(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputTextLabelText() + "(" + Global.arrayListSfBodyTable.get(nSfLabelPosition).getnInputTextCount() + ")");
            inputEdit.setEnabled(true);
            inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Global.arrayListSfBodyTable.get(nSfLabelPosition).getnInputTextCount())});
        } else if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("TEXT")) {
            inputEditDisplay.setText(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputTextLabelText() + "(" + Global.arrayListSfBodyTable.get(nSfLabelPosition).getnInputTextCount() + ")");
            inputEdit.setEnabled(true);
            inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
            inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Global.arrayListSfBodyTable.get(nSfLabelPosition).getnInputTextCount())});
        } else {
            inputEditDisplay.setText("");
            inputEdit.setEnabled(false);
            inputEdit.setVisibility(View.INVISIBLE);
        }

        // split takes a regular expression, so the bar is escaped. An empty text still yields one
        // empty element, which is why the test below reads index 0 rather than the array length.
        strBtnLabel = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrBtnLabel().trim().split("\\|");
        strBtnCommand = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrBtnCommand().trim().split("\\|");
        strBtnNextMode = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrBtnNextMode().trim().split("\\|");

        // Labels fill the buttons from the right: with 2 labels index 0 goes on btn3 and index 1
        // on btn4; with 3, btn2, btn3 and btn4 carry indexes 0 to 2. onClickEvent uses the same
        // mapping to pick the command and next mode. A count above 4 leaves the visibility as set
        // in the layout.
        nBtnCnt = strBtnLabel.length;
        if (!strBtnLabel[0].equals("")) {
            if (nBtnCnt == 1) {
                btn1.setVisibility(View.INVISIBLE);
                btn2.setVisibility(View.INVISIBLE);
                btn3.setVisibility(View.INVISIBLE);
                btn4.setVisibility(View.VISIBLE);

                // Each label part is passed through Global.database.getSfTextTable before it is
                // shown.
                btn4.setText(Global.database.getSfTextTable(strBtnLabel[0]));
            } else if (nBtnCnt == 2) {
                btn1.setVisibility(View.INVISIBLE);
                btn2.setVisibility(View.INVISIBLE);
                btn3.setVisibility(View.VISIBLE);
                btn4.setVisibility(View.VISIBLE);

                btn3.setText(Global.database.getSfTextTable(strBtnLabel[0]));
                btn4.setText(Global.database.getSfTextTable(strBtnLabel[1]));
            } else if (nBtnCnt == 3) {
                btn1.setVisibility(View.INVISIBLE);
                btn2.setVisibility(View.VISIBLE);
                btn3.setVisibility(View.VISIBLE);
                btn4.setVisibility(View.VISIBLE);

                btn2.setText(Global.database.getSfTextTable(strBtnLabel[0]));
                btn3.setText(Global.database.getSfTextTable(strBtnLabel[1]));
                btn4.setText(Global.database.getSfTextTable(strBtnLabel[2]));
            } else if (nBtnCnt == 4) {
                btn1.setVisibility(View.VISIBLE);
                btn2.setVisibility(View.VISIBLE);
                btn3.setVisibility(View.VISIBLE);
                btn4.setVisibility(View.VISIBLE);

                btn1.setText(Global.database.getSfTextTable(strBtnLabel[0]));
                btn2.setText(Global.database.getSfTextTable(strBtnLabel[1]));
                btn3.setText(Global.database.getSfTextTable(strBtnLabel[2]));
                btn4.setText(Global.database.getSfTextTable(strBtnLabel[3]));
            }
        } else {
            // An empty first label hides all four buttons, so such a step is left through a popup,
            // a result rule, a success dialog or the toolbar.
            btn1.setVisibility(View.INVISIBLE);
            btn2.setVisibility(View.INVISIBLE);
            btn3.setVisibility(View.INVISIBLE);
            btn4.setVisibility(View.INVISIBLE);
        }

        // With no inc/dec label the whole control is hidden and IncDecVariation stays unset;
        // IncDecEvent relies on the buttons being hidden in that case.
        if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrIncDecTextLabel().isEmpty()) {
            IncDecTitle.setVisibility(View.INVISIBLE);
            IncDecData.setVisibility(View.INVISIBLE);
            btnMinus.setVisibility(View.INVISIBLE);
            btnPlus.setVisibility(View.INVISIBLE);
            btnIncDecBtn.setVisibility(View.INVISIBLE);
            displayRectangle.setVisibility(View.INVISIBLE);
        } else {
            IncDecTitle.setText(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrIncDecTextLabelText());

            // Index 0 is the step added or taken away per press and index 1 the offset used when
            // the value is turned into a raw count in IncDecEvent, so the text needs at least two
            // parts.
            IncDecVariation = (Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrIncDecVariation().trim().split("\\|"));
            nIncDecCnt = IncDecVariation.length;

            // An empty default leaves the display empty; Plus and Minus then start counting from
            // the minimum.
            if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrIncDecDef().isEmpty()) {
                IncDecData.setText("");
            } else {
                IncDecData.setText(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrIncDecDef());
            }
        }

        // The read-only text and the send button label also come from the row, whether or not the
        // control is visible.
        readText.setText(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrTextViewLabelText());
        btnIncDecBtn.setText(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrIncDecBtnLabelText());

        // Closes the wait dialog that the previous step opened before it started this one.
        StaticFunctionDialog.CloseWaitDialog();

        // Popup types replace the command task: ONE_BTN and PROGRESS_EXIT show one button, TWO_BTN
        // shows two, and any other value runs WebscanCommand_Task instead.
        if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPopUpType().equals("ONE_BTN")) {
            // No command task runs on popup steps, so the gate is opened here; otherwise a polling
            // thread started for this step would keep spinning at TASK_MUTEX.
            TASK_MUTEX = THREAD_OK;
            StaticFunctionDialog.OpenSfOneBtnDialog(this, "", Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPopUpMessageLabelText(), Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPopUpBtn1LabelText(), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {

                @Override
                public void onPopUpClick(View v) {
                    StaticFunctionDialog.CloseConfirmDialog();
                    switch (v.getId()) {
                        case R.id.B_Popup_Ok: {
                            StaticFunctionDialog.PressedButton("CONFIRM");
                            // The button's mode number is looked up among all rows; the first row
                            // with that mode becomes the next step, and -1 after the loop means no
                            // row has it.
                            nPopupMode = Global.arrayListSfBodyTable.get(nSfLabelPosition).getnPopUpBtn1Mode();

                            nSfLabelPosition = -1;
                            for (int i = 0; i < Global.arrayListSfBodyTable.size(); i++) {
                                if (nPopupMode == Global.arrayListSfBodyTable.get(i).getnMode()) {
                                    nSfLabelPosition = i;
                                    break;
                                }
                            }

                            // Without a matching row the function ends here and no further step
                            // starts.
                            if (nSfLabelPosition == -1) {
                                finish();
                            } else {
                                // A step change starts a new instance of this same activity with
                                // the found row and the title, then finishes this one.
                                Intent intent = new Intent(WebscanDiagnosisSfBodyProcBMW1Activity.this, WebscanDiagnosisSfBodyProcBMW1Activity.class);
                                intent.putExtra("nSfLabelPosition", nSfLabelPosition);
                                intent.putExtra("strSfTitle", strSfTitle);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                }
            });
        } else if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPopUpType().equals("TWO_BTN")) {
            TASK_MUTEX = THREAD_OK;
            StaticFunctionDialog.OpenYesNoDialog(this, "", Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPopUpMessageLabelText(), Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPopUpBtn1LabelText(), Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPopUpBtn2LabelText(), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {

                @Override
                public void onPopUpClick(View v) {
                    // Unlike ONE_BTN, this listener closes the dialog inside each case rather than
                    // before the switch.
                    switch (v.getId()) {
                        case R.id.B_Popup_Ok: {
                            StaticFunctionDialog.CloseYesNoDialog();
                            nPopupMode = Global.arrayListSfBodyTable.get(nSfLabelPosition).getnPopUpBtn1Mode();

                            nSfLabelPosition = -1;
                            for (int i = 0; i < Global.arrayListSfBodyTable.size(); i++) {
                                if (nPopupMode == Global.arrayListSfBodyTable.get(i).getnMode()) {
                                    nSfLabelPosition = i;
                                    break;
                                }
                            }

                            if (nSfLabelPosition == -1) {
                                // sfFailComm closes the wait dialog and sets RUN_THREAD before the
                                // screen finishes.
                                sfFailComm();
                                finish();
                            } else {
                                Intent intent = new Intent(WebscanDiagnosisSfBodyProcBMW1Activity.this, WebscanDiagnosisSfBodyProcBMW1Activity.class);
                                intent.putExtra("nSfLabelPosition", nSfLabelPosition);
                                intent.putExtra("strSfTitle", strSfTitle);
                                startActivity(intent);
                                finish();
                            }

                            break;
                        }

                        // The second button follows the same lookup with the row's second popup
                        // mode.
                        case R.id.B_Popup_Cancel: {
                            StaticFunctionDialog.CloseYesNoDialog();
                            nPopupMode = Global.arrayListSfBodyTable.get(nSfLabelPosition).getnPopUpBtn2Mode();

                            nSfLabelPosition = -1;
                            for (int i = 0; i < Global.arrayListSfBodyTable.size(); i++) {
                                if (nPopupMode == Global.arrayListSfBodyTable.get(i).getnMode()) {
                                    nSfLabelPosition = i;
                                    break;
                                }
                            }

                            if (nSfLabelPosition == -1) {
                                sfFailComm();
                                finish();
                            } else {
                                Intent intent = new Intent(WebscanDiagnosisSfBodyProcBMW1Activity.this, WebscanDiagnosisSfBodyProcBMW1Activity.class);
                                intent.putExtra("nSfLabelPosition", nSfLabelPosition);
                                intent.putExtra("strSfTitle", strSfTitle);
                                startActivity(intent);
                                finish();
                            }

                            break;
                        }
                    }
                }
            });

        } else if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPopUpType().equals("PROGRESS_EXIT")) {
            // PROGRESS_EXIT also opens the gate, since no command task runs on this step either.
            TASK_MUTEX = THREAD_OK;
            StaticFunctionDialog.OpenSfOneBtnDialog(this, "", Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPopUpMessageLabelText(), Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPopUpBtn1LabelText(), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {

                @Override
                public void onPopUpClick(View v) {
                    StaticFunctionDialog.CloseConfirmDialog();
                    switch (v.getId()) {
                        case R.id.B_Popup_Ok: {
                            StaticFunctionDialog.PressedButton("CONFIRM");
                            nPopupMode = Global.arrayListSfBodyTable.get(nSfLabelPosition).getnPopUpBtn1Mode();

                            // The mode is not looked up here; it is passed as the argument of
                            // WebscanProgress_Task, which is started with mRoot.
                            WebscanProgress_Task ProgressTask = new WebscanProgress_Task(mRoot);
                            ProgressTask.execute(nPopupMode);
                        }
                    }
                }
            });
        }

        else {
            // Steps without a popup send their entry commands in the background; the task opens
            // TASK_MUTEX whenever it ends.
            webscanCommand_task = new WebscanCommand_Task(this);
            webscanCommand_task.execute();
        }
    }

    /**
     * 최초 실행 시 Method
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The static reference, mRoot and mActivity are set here; the tasks use mRoot to start
        // failure handling and open dialogs, and mActivity to finish the screen from a failure
        // dialog.
        super.onCreate(savedInstanceState);
        SfBodyProcBMW1Activity = this;

        mRoot = this;
        mActivity = this;
    }

    /**
     * 최종 종료 시 Method
     */
    @Override
    protected void onDestroy() {
        // Only asks SfThread to stop; unlike stopThread it does not wait for the loop or send the
        // post-stop command and keep-alive.
        RUN_THREAD = REQ_STOP;
        super.onDestroy();
    }

    /**
     * ListView Item Click 시 Method
     * @param adapterView   AdapterView<?>형 adapterView
     * @param view  View 형 view
     * @param i     int 형 position
     * @param l     long 형 id
     */

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes Global.arrayListSfHeadTable. Only FUNCTION rows open a screen, and
        // only when their function id is FUNCTION_SF; other FUNCTION rows do nothing, and other
        // services show a toast.
        if(Global.arrayListSfHeadTable.get(i).getStrService().equals("FUNCTION")) {
            Global.strFunctionId = Global.arrayListSfHeadTable.get(i).getStrFunctionId();
            if(Global.strFunctionId.equals("FUNCTION_SF")) {
                StaticFunctionDialog.OpenWaitDialog(this, "", MultiLan.GetTxt(2), Gravity.CENTER);
                Global.WebscanMaker.ProcStopKeep();
                if (Global.dbTable.getSfCommandTable().equals("USE"))
                    StaticFunctionGetCommand.GetSfCommand();
                startActivity(WebscanDiagnosisSfBodyProcBMW1Activity.class);
            }
        }
        else
        {
            Toast.makeText(getApplicationContext(), MultiLan.GetTxt(213), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Back Key 클릭 시 Method
     */
    @Override
    public void onBackPressed() {
        // Not calling super keeps the back key from closing the screen; leaving goes through the
        // toolbar back button, which stops polling first.
        Toast.makeText(this, MultiLan.GetTxt(241), Toast.LENGTH_SHORT).show();
    }

    /**
     * Actiivity Change Method
     * @param activity      Class형 activity
     * @param nextActivity  String형 nextActivity
     */
    public void startActivity(Class<?> activity, String nextActivity) {
        // The target class receives the given label under the NEXT_LABEL extra.
        Intent intent = new Intent(WebscanDiagnosisSfBodyProcBMW1Activity.this, activity);
        intent.putExtra("NEXT_LABEL", nextActivity);
        startActivity(intent);
    }

    /**
     * 포커스 획득 시 시스템 바 숨김 Method
     * @param hasFocus  boolean형 hasFocus
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // System bars are hidden again each time the window regains focus, for example after a
        // dialog closes.
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemBar();
        }
    }

    /**
     * Count up Count down Method
     * @param view  View형 view
     */

    public void IncDecEvent(View view){
        // Step and offset are parsed from IncDecVariation on every press, so a non-numeric part
        // throws NumberFormatException and fewer than two parts throw
        // ArrayIndexOutOfBoundsException here.
        dIncDecVariation = Double.parseDouble(IncDecVariation[0]);
        dIncDecOffset = Double.parseDouble(IncDecVariation[1]);

        // Min and max come from the current row as text each time and must parse as doubles.
        dIncDecMin = Double.parseDouble(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrIncDecMin());
        dIncDecMax = Double.parseDouble(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrIncDecMax());

        // The command template, the byte position and the byte count of the field that IncDecBtn
        // rewrites.
        strIncDecCmd = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrIncDecCommand();
        nIncDecReqPos = Global.arrayListSfBodyTable.get(nSfLabelPosition).getnIncDecReqPos();
        nIncDecReqLength = Global.arrayListSfBodyTable.get(nSfLabelPosition).getnIncDecReqLength();

        switch (view.getId()) {
            case R.id.Plus : {
                // The displayed text is parsed on every press. An empty default (set in
                // InitActivity when no default exists) is taken as the minimum.
                String strIncDecText = IncDecData.getText().toString();
                double dIncDecPlusRawData = strIncDecText.isEmpty() ? dIncDecMin : Double.parseDouble(strIncDecText);
                // At or above the maximum the value is set to the maximum; otherwise one step is
                // added. With step 0.5, 25.0 becomes 25.5, and with max 30 a display of 30 stays
                // 30.
                if(dIncDecPlusRawData >= dIncDecMax)
                    dIncDecAdjustValue = dIncDecMax;
                else
                    dIncDecAdjustValue = dIncDecPlusRawData + dIncDecVariation;
                // decimalPointDoubleToString formats with the row's decimal places, so the display
                // always shows the same number of digits after the point.
                IncDecData.setText(decimalPointDoubleToString(dIncDecAdjustValue));
                break;
            }
            case R.id.Minus : {
                String strIncDecText = IncDecData.getText().toString();
                double dIncDecPlusRawData = strIncDecText.isEmpty() ? dIncDecMin : Double.parseDouble(strIncDecText);
                // Mirror of Plus: at or below the minimum the value is pinned to the minimum,
                // otherwise one step is taken away, so 25.5 with step 0.5 becomes 25.0.
                if(dIncDecPlusRawData <= dIncDecMin)
                    dIncDecAdjustValue = dIncDecMin;
                else
                    dIncDecAdjustValue = dIncDecPlusRawData - dIncDecVariation;
                IncDecData.setText(decimalPointDoubleToString(dIncDecAdjustValue));
                break;
            }
            case R.id.IncDecBtn : {
                // A repeated press inside the double-click window only shows a toast and sends
                // nothing.
                if(isDoubleClick())
                    Toast.makeText(getApplicationContext(), MultiLan.GetTxt(240), Toast.LENGTH_SHORT).show();
                else {
                    // Marks that the adjusted value has been sent; btn4 reads this for the two
                    // adjust function names it checks.
                    do_once = 1;
                    // The keep-alive is stopped before this direct command is sent.
                    Global.WebscanMaker.ProcStopKeep();
                    // The display must hold a number here; unlike Plus and Minus, empty text is
                    // not replaced by the minimum before parsing.
                    double value = (Double.parseDouble(IncDecData.getText().toString()));            //입력값 받음
                    if(value <= dIncDecMin)
                        value = dIncDecMin;
                    else if(value >= dIncDecMax)
                        value = dIncDecMax;             //value 최소, 최대값 입력시 예외처리
                    // The clamped value is turned into a raw step count. For example, with value
                    // 25.5, offset 0 and variation 0.5, intValue is 51 (hex 33). The result is
                    // rounded to the nearest step, so a value between two steps goes to the closer one.
                    int intValue = ((int) Math.round((value - dIncDecOffset) / dIncDecVariation));
                    // Each byte becomes two uppercase hex digits and bytes are joined by commas,
                    // matching the byte format of the command string.
                    String hexString = "", hexHigh = "", hexLow = "";
                    String[] hexTemp = {"", "", ""};
                    // One byte: 51 becomes "33" and 10 becomes "0A"; the leading zero is added for
                    // values below 16.
                    if(nIncDecReqLength == 1) {         // 요청불 길이가 1Byte일때 Hex로 바꾸어줌(1Byte만 사용하는 경우)
                        if (intValue < 16)
                            hexTemp[0] = "0" + Integer.toHexString(intValue).toUpperCase();
                        else
                            hexTemp[0] = Integer.toHexString(intValue).toUpperCase();
                        hexString = hexTemp[0];
                    }
                    else if(nIncDecReqLength == 2) {    //요청불 길이가 2Byte 일때 (MSB, LSB)로 나눠서 Hex로 바꾸어줌
                        // Two bytes, high first: 300 gives high 1 and low 44, so the text is
                        // "01,2C".
                        int high = intValue / 256;
                        if (high < 16)
                            hexTemp[0] = "0" + Integer.toHexString(high).toUpperCase();
                        else
                            hexTemp[0] = Integer.toHexString(high).toUpperCase();
                        int low = intValue % 256;
                        if (low < 16)
                            hexTemp[1] = "0" + Integer.toHexString(low).toUpperCase();
                        else
                            hexTemp[1] = Integer.toHexString(low).toUpperCase();
                        hexString = hexTemp[0]  + "," + hexTemp[1];
                    }
                    else if(nIncDecReqLength == 3) {    // 요청불 길이가 3Byte일때
                        // Three bytes, high first: 70000 gives 1, 17 and 112, so the text is
                        // "01,11,70".
                        hexTemp[0] = Integer.toHexString(intValue / 65536);
                        hexTemp[1] = Integer.toHexString((intValue % 65536) / 256);
                        hexTemp[2] = Integer.toHexString(intValue % 256);
                        if (intValue / 65536 < 16)
                            hexTemp[0] = "0" + Integer.toHexString(intValue / 65536).toUpperCase();
                        else
                            hexTemp[0] = Integer.toHexString(intValue / 65536).toUpperCase();
                        if ((intValue % 65536) / 256 < 16)
                            hexTemp[1] = "0" + Integer.toHexString((intValue % 65536) / 256).toUpperCase();
                        else
                            hexTemp[1] = Integer.toHexString((intValue % 65536) / 256).toUpperCase();
                        if (intValue % 256 < 16)
                            hexTemp[2] = "0" + Integer.toHexString(intValue % 256).toUpperCase();
                        else
                            hexTemp[2] = Integer.toHexString(intValue % 256).toUpperCase();
                        hexString = hexTemp[0] + "," + hexTemp[1] + "," + hexTemp[2];
                    }

                    // The field being replaced starts at nIncDecReqPos * 3 because every byte in
                    // the command string takes three characters, two hex digits plus a comma. The
                    // field is (nIncDecReqLength - 1) * 3 + 2 characters long. For example, with
                    // position 2 and length 2 in "AA,BB,CC,DD", this is substring(6, 11), which is
                    // "CC,DD". Only the text at that position is swapped.
                    strIncDecCmd = strIncDecCmd.substring(0, nIncDecReqPos * 3) + hexString + strIncDecCmd.substring(nIncDecReqPos * 3 + (nIncDecReqLength - 1) * 3 + 2);  //요청불 데이터 변경

                    // A 300 ms pause comes between the keep-alive stop and the write.
                    SystemClock.sleep(300);
                    // The edited command is sent and its status stored in Global.TxRxCheckStatus.
                    Global.TxRxCheckStatus = Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strIncDecCmd);

                    // Only status 6 takes the failure path; any other status leaves the screen as
                    // it is.
                    if (Global.TxRxCheckStatus != 1 && Global.TxRxCheckStatus == 6) {
                        sfFailComm();
                        WebscanCommFail_Task WebscanCommFailTask = new WebscanCommFail_Task(mRoot);
                        WebscanCommFailTask.execute();
                    }

                }
                break;
            }
        }
    }

    /**
     * 버튼 클릭 시 Method
     * @param view  View 형 view
     */

    public void onClickEvent(View view) {
        int nRePosition = nSfLabelPosition; // this step's row, kept while the screen stays
        // -1 is the not-found mark for the mode search in each button case; every path that keeps
        // this screen puts nRePosition back, because the tasks and later presses read
        // nSfLabelPosition.
        nSfLabelPosition = -1;
        // The row is restored before the toast, so a double press leaves this step untouched.
        if(isDoubleClick()) {
            nSfLabelPosition = nRePosition; // the screen stays on this step
            Toast.makeText(getApplicationContext(), MultiLan.GetTxt(240), Toast.LENGTH_SHORT).show();
        } else {
            // Each case picks the label index its button carries for the current count, parses
            // that index's next mode and sends the command unless it is empty or '-'. A failed
            // send restores the row and returns; otherwise the row with the next mode is searched,
            // and the screen either moves to it or, when none matches, finishes.
            switch (view.getId()) {
                case R.id.btn1: {
                    // The wait dialog stays open across the step change; the next instance closes
                    // it in InitActivity, and sfFailComm closes it on failure.
                    StaticFunctionDialog.OpenWaitDialog(this, "", MultiLan.GetTxt(2), Gravity.CENTER);
                    Global.WebscanMaker.ProcStopKeep();
                    // Stays -1 when this button has no label for the current count; the search
                    // then only matches a row whose mode is -1.
                    int nGetNextMode = -1;

                    if (nBtnCnt == 4) {
                        // btn1 carries a label only when there are 4 of them, and then it holds
                        // index 0. The next mode text must be an integer, or parseInt throws
                        // NumberFormatException.
                        nGetNextMode = Integer.parseInt(strBtnNextMode[0]);

                        // An empty command or '-' means the button only moves to the next step
                        // without sending anything.
                        if (!strBtnCommand[0].equals("") && !strBtnCommand[0].equals("-")) {
                            Global.TxRxCheckStatus = Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strBtnCommand[0]);
                            // A failed send keeps this screen: the row is restored and
                            // WebscanCommFail_Task handles the rest.
                            if(Global.TxRxCheckStatus != 1) {
                                sfFailComm();
                                WebscanCommFail_Task WebscanCommFailTask = new WebscanCommFail_Task(mRoot);
                                WebscanCommFailTask.execute();
                                nSfLabelPosition = nRePosition; // the screen stays on this step
                                return;
                            }
                        }
                    }

                    // The first row whose mode equals the next mode wins; later rows with the same
                    // mode are not reached.
                    for (int i = 0; i < Global.arrayListSfBodyTable.size(); i++) {
                        if (nGetNextMode == Global.arrayListSfBodyTable.get(i).getnMode()) {
                            nSfLabelPosition = i;
                            if(i == -1) webscanCommand_task.cancel(true);
                            break;
                        }
                    }

                    // No matching row ends the function; the entry command task is cancelled after
                    // finish so that an INFINITE loop on this step stops too.
                    if (nSfLabelPosition == -1) {
                        sfFailComm();
                        finish();
                        if (webscanCommand_task != null) webscanCommand_task.cancel(true);
                    } else {
                        // The next step gets the found row index and the same title.
                        Intent intent = new Intent(WebscanDiagnosisSfBodyProcBMW1Activity.this, WebscanDiagnosisSfBodyProcBMW1Activity.class);
                        intent.putExtra("nSfLabelPosition", nSfLabelPosition);
                        intent.putExtra("strSfTitle", strSfTitle);
                        startActivity(intent);
                        // The stop request and the task cancel apply to this instance only; the
                        // new instance has its own thread, task and fields.
                        RUN_THREAD = REQ_STOP;
                        if (webscanCommand_task != null) webscanCommand_task.cancel(true); // the step's own commands end here
                        finish();
                    }
                    break;
                }

                case R.id.btn2: {
                    StaticFunctionDialog.OpenWaitDialog(this, "", MultiLan.GetTxt(2), Gravity.CENTER);
                    Global.WebscanMaker.ProcStopKeep();

                    int nGetNextMode = -1;

                    // With 3 labels btn2 holds index 0 and with 4 it holds index 1; with fewer it
                    // has no label and the mode stays -1.
                    if (nBtnCnt == 3) {
                        nGetNextMode = Integer.parseInt(strBtnNextMode[0]);

                        if (!strBtnCommand[0].equals("") && !strBtnCommand[0].equals("-")) {
                            Global.TxRxCheckStatus = Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strBtnCommand[0]);
                            if(Global.TxRxCheckStatus != 1) {
                                sfFailComm();
                                WebscanCommFail_Task WebscanCommFailTask = new WebscanCommFail_Task(mRoot);
                                WebscanCommFailTask.execute();
                                nSfLabelPosition = nRePosition; // the screen stays on this step
                                return;
                            }
                        }
                    } else if (nBtnCnt == 4) {
                        nGetNextMode = Integer.parseInt(strBtnNextMode[1]);

                        if (!strBtnCommand[0].equals("") && !strBtnCommand[1].equals("-")) {
                            Global.TxRxCheckStatus = Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strBtnCommand[1]);
                            if(Global.TxRxCheckStatus != 1) {
                                sfFailComm();
                                WebscanCommFail_Task WebscanCommFailTask = new WebscanCommFail_Task(mRoot);
                                WebscanCommFailTask.execute();
                                nSfLabelPosition = nRePosition; // the screen stays on this step
                                return;
                            }
                        }
                    }

                    for (int i = 0; i < Global.arrayListSfBodyTable.size(); i++) {
                        if (nGetNextMode == Global.arrayListSfBodyTable.get(i).getnMode()) {
                            nSfLabelPosition = i;
                            if(i == -1) webscanCommand_task.cancel(true);
                            break;
                        }
                    }

                    if (nSfLabelPosition == -1) {
                        sfFailComm();
                        finish();
                    } else {
                        Intent intent = new Intent(WebscanDiagnosisSfBodyProcBMW1Activity.this, WebscanDiagnosisSfBodyProcBMW1Activity.class);
                        intent.putExtra("nSfLabelPosition", nSfLabelPosition);
                        intent.putExtra("strSfTitle", strSfTitle);
                        startActivity(intent);
                        RUN_THREAD = REQ_STOP;
                        if (webscanCommand_task != null) webscanCommand_task.cancel(true); // the step's own commands end here
                        finish();
                    }

                    break;
                }

                case R.id.btn3: {
                    StaticFunctionDialog.OpenWaitDialog(this, "", MultiLan.GetTxt(2), Gravity.CENTER);
                    // Here, as in InitActivity, the keep-alive is stopped only when a protocol
                    // other than NONE is in use.
                    if (!Global.deviceIdTable.getProtocol().equals("NONE")) {
                        Global.WebscanMaker.ProcStopKeep();
                    }
                    int nGetNextMode = -1;

                    // btn3 holds index 0 with 2 labels, index 1 with 3 and index 2 with 4.
                    if (nBtnCnt == 2) {
                        nGetNextMode = Integer.parseInt(strBtnNextMode[0]);

                        if (!strBtnCommand[0].equals("") && !strBtnCommand[0].equals("-")) {
                            Global.TxRxCheckStatus = Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strBtnCommand[0]);
                            if(Global.TxRxCheckStatus != 1) {
                                sfFailComm();
                                WebscanCommFail_Task WebscanCommFailTask = new WebscanCommFail_Task(mRoot);
                                WebscanCommFailTask.execute();
                                nSfLabelPosition = nRePosition; // the screen stays on this step
                                return;
                            }
                        }
                    } else if (nBtnCnt == 3) {
                        nGetNextMode = Integer.parseInt(strBtnNextMode[1]);

                        if (!strBtnCommand[0].equals("") && !strBtnCommand[1].equals("-")) {
                            Global.TxRxCheckStatus = Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strBtnCommand[1]);
                            if(Global.TxRxCheckStatus != 1) {
                                sfFailComm();
                                WebscanCommFail_Task WebscanCommFailTask = new WebscanCommFail_Task(mRoot);
                                WebscanCommFailTask.execute();
                                nSfLabelPosition = nRePosition; // the screen stays on this step
                                return;
                            }
                        }
                    } else if (nBtnCnt == 4) {
                        nGetNextMode = Integer.parseInt(strBtnNextMode[2]);

                        if (!strBtnCommand[0].equals("") && !strBtnCommand[2].equals("-")) {
                            Global.TxRxCheckStatus = Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strBtnCommand[2]);
                            if(Global.TxRxCheckStatus != 1) {
                                sfFailComm();
                                WebscanCommFail_Task WebscanCommFailTask = new WebscanCommFail_Task(mRoot);
                                WebscanCommFailTask.execute();
                                nSfLabelPosition = nRePosition; // the screen stays on this step
                                return;
                            }
                        }
                    }

                    for (int i = 0; i < Global.arrayListSfBodyTable.size(); i++) {
                        if (nGetNextMode == Global.arrayListSfBodyTable.get(i).getnMode()) {
                            nSfLabelPosition = i;
                            if(i == -1) webscanCommand_task.cancel(true);
                            break;
                        }
                    }

                    if (nSfLabelPosition == -1) {
                        sfFailComm();
                        finish();
                        if (webscanCommand_task != null) webscanCommand_task.cancel(true);
                    } else {
                        Intent intent = new Intent(WebscanDiagnosisSfBodyProcBMW1Activity.this, WebscanDiagnosisSfBodyProcBMW1Activity.class);
                        intent.putExtra("nSfLabelPosition", nSfLabelPosition);
                        intent.putExtra("strSfTitle", strSfTitle);
                        startActivity(intent);
                        RUN_THREAD = REQ_STOP;
                        if (webscanCommand_task != null) webscanCommand_task.cancel(true); // the step's own commands end here
                        finish();
                    }

                    break;
                }

                case R.id.btn4: {	//BMW 추가
                    StaticFunctionDialog.OpenWaitDialog(this, "", MultiLan.GetTxt(2), Gravity.CENTER);
                    if (!Global.deviceIdTable.getProtocol().equals("NONE")) {
                        Global.WebscanMaker.ProcStopKeep();
                    }
                    int nGetNextMode = -1;
                    // btn4 is the only button shown with a single label, so this branch also
                    // carries the extra handling for that case.
                    if (nBtnCnt == 1) {
                        nGetNextMode = Integer.parseInt(strBtnNextMode[0]);

                        // The scan stops at the first row whose proc type is "1", leaving its
                        // index in re_Count; if no row has it, reboot ends up holding the last
                        // row's proc type or an empty text.
                        for (int i = 0; i < Global.arrayListSfBodyTable.size(); i++) {
                            reboot = Global.arrayListSfBodyTable.get(i).getStrProcType();
                            if (reboot.equals("1")) {
                                re_Count = i;
                                break;
                            } else if (reboot.equals(null) || reboot.equals("")) {
                                reboot = "";
                            }
                        }

                        if (reboot.equals("1") && strBtnNextMode[0].equals(re_Count)) {
                            for (int i = 0; i < Global.arrayListDeviceIdTable.size(); i++) {
                                Name = Global.strDeviceId;
                                if (Global.arrayListDeviceIdTable.get(i).getDeviceId().equals(Name)) {
                                    Count = i;

                                    WebscanInializeComm_Task CommOn = new WebscanInializeComm_Task(this);
                                    CommOn.execute(0, Count);
                                    break;
                                }
                            }
                        }

                        // An empty command sends nothing. Otherwise, for type 39 and the names
                        // SF_IDLE_CO_ADJUST or SF_IDLE_CO_ADJUST_NOTICE, do_once decides: while it
                        // is 0 a fixed command is sent, and after an IncDec send the button's own
                        // command is sent unless it is '-'. Other types and names send the
                        // button's command unless it is '-'.
                        if (!strBtnCommand[0].equals("")) {
                            if (Global.MENUFACTURE_TYPE == 39) {
                                if (Global.strSfFunctionName.equals("SF_IDLE_CO_ADJUST") || Global.strSfFunctionName.equals("SF_IDLE_CO_ADJUST_NOTICE")) {
                                    if (do_once == 0) {
                                        // The fixed command text is sent as it stands, without
                                        // using the button's command.
                                        Global.TxRxCheckStatus = Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "32,60,00");
                                        if(Global.TxRxCheckStatus != 1) {
                                            sfFailComm();
                                            WebscanCommFail_Task WebscanCommFailTask = new WebscanCommFail_Task(mRoot);
                                            WebscanCommFailTask.execute();
                                            do_once = 0;
                                            nSfLabelPosition = nRePosition; // the screen stays on this step
                                            return;
                                        }
                                    } else {
                                        if (!strBtnCommand[0].equals("-")) {
                                            Global.TxRxCheckStatus = Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strBtnCommand[0]);
                                            if(Global.TxRxCheckStatus != 1) {
                                                sfFailComm();
                                                WebscanCommFail_Task WebscanCommFailTask = new WebscanCommFail_Task(mRoot);
                                                WebscanCommFailTask.execute();
                                                // After a failed send of the button's command,
                                                // do_once returns to 0, so the next press sends the
                                                // fixed command first.
                                                do_once = 0;
                                                nSfLabelPosition = nRePosition; // the screen stays on this step
                                                return;
                                            }
                                        }
                                    }
                                } else {
                                    if (!strBtnCommand[0].equals("-")) {
                                        Global.TxRxCheckStatus = Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strBtnCommand[0]);
                                        if(Global.TxRxCheckStatus != 1) {
                                            sfFailComm();
                                            WebscanCommFail_Task WebscanCommFailTask = new WebscanCommFail_Task(mRoot);
                                            WebscanCommFailTask.execute();
                                            do_once = 0;
                                            nSfLabelPosition = nRePosition; // the screen stays on this step
                                            return;
                                        }
                                    }
                                }
                            } else {
                                if (!strBtnCommand[0].equals("-")) {
                                    Global.TxRxCheckStatus = Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strBtnCommand[0]);
                                    if(Global.TxRxCheckStatus != 1) {
                                        sfFailComm();
                                        WebscanCommFail_Task WebscanCommFailTask = new WebscanCommFail_Task(mRoot);
                                        WebscanCommFailTask.execute();
                                        do_once = 0;
                                        nSfLabelPosition = nRePosition; // the screen stays on this step
                                        return;
                                    }
                                }
                            }
                        }
                    } else if (nBtnCnt == 2) {
                        // With 2 labels btn4 holds index 1, with 3 index 2 and with 4 index 3, so
                        // it carries the last label in each case.
                        nGetNextMode = Integer.parseInt(strBtnNextMode[1]);

                        if (!strBtnCommand[0].equals("") && !strBtnCommand[1].equals("-")) {
                            Global.TxRxCheckStatus = Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strBtnCommand[1]);
                            if(Global.TxRxCheckStatus != 1) {
                                sfFailComm();
                                WebscanCommFail_Task WebscanCommFailTask = new WebscanCommFail_Task(mRoot);
                                WebscanCommFailTask.execute();
                                nSfLabelPosition = nRePosition; // the screen stays on this step
                                return;
                            }
                        }
                    } else if (nBtnCnt == 3) {
                        nGetNextMode = Integer.parseInt(strBtnNextMode[2]);

                        if (!strBtnCommand[0].equals("") && !strBtnCommand[2].equals("-")) {
                            Global.TxRxCheckStatus = Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strBtnCommand[2]);
                            if(Global.TxRxCheckStatus != 1) {
                                sfFailComm();
                                WebscanCommFail_Task WebscanCommFailTask = new WebscanCommFail_Task(mRoot);
                                WebscanCommFailTask.execute();
                                nSfLabelPosition = nRePosition; // the screen stays on this step
                                return;
                            }
                        }
                    } else if (nBtnCnt == 4) {
                        nGetNextMode = Integer.parseInt(strBtnNextMode[3]);

                        if (!strBtnCommand[0].equals("") && !strBtnCommand[3].equals("-")) {
                            Global.TxRxCheckStatus = Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strBtnCommand[3]);
                            if(Global.TxRxCheckStatus != 1) {
                                sfFailComm();
                                WebscanCommFail_Task WebscanCommFailTask = new WebscanCommFail_Task(mRoot);
                                WebscanCommFailTask.execute();
                                nSfLabelPosition = nRePosition; // the screen stays on this step
                                return;
                            }
                        }
                    }

                    for (int i = 0; i < Global.arrayListSfBodyTable.size(); i++) {
                        if (nGetNextMode == Global.arrayListSfBodyTable.get(i).getnMode()) {
                            nSfLabelPosition = i;
                            if(i == -1) webscanCommand_task.cancel(true);
                            break;
                        }
                    }

                    if (nSfLabelPosition == -1) {
                        sfFailComm();
                        finish();
                        if (webscanCommand_task != null) webscanCommand_task.cancel(true);
                    } else {
                        Intent intent = new Intent(WebscanDiagnosisSfBodyProcBMW1Activity.this, WebscanDiagnosisSfBodyProcBMW1Activity.class);
                        intent.putExtra("nSfLabelPosition", nSfLabelPosition);
                        intent.putExtra("strSfTitle", strSfTitle);
                        startActivity(intent);
                        RUN_THREAD = REQ_STOP;
                        if (webscanCommand_task != null) webscanCommand_task.cancel(true); // the step's own commands end here
                        finish();
                    }
                    break;
                }
            }
        }
    }

    /**
     * 녹화 Method
     * @param Type  SaveRecording에서 받아오는 Type(int형)
     */

    private void SaveRecording(int Type) {
        // Writes one line per successful poll: each value is trimmed, values are joined by commas
        // and the last one ends the line with CR LF, so values " 12 " and "3.4" give "12,3.4\r\n".
        // Only status 1 is written, and an empty value list writes nothing.
        if (RECORDING && Type == 1) {
            for (int i = 0; i < arrayListValue.size(); i++) {
                if (i == (arrayListValue.size() - 1)) {
                    recording.EncryptionWrite(arrayListValue.get(i).trim() + "\r\n", true);
                } else {
                    recording.EncryptionWrite(arrayListValue.get(i).trim() + ",", true);
                }
            }
        }
    }

    /**
     * toolrbar click event method
     * @param v View 형 v
     */

    @Override
    public void toolbarEvent(View v) {
        switch (v.getId()) {
            case R.id.backBtn : {		//cancel 버튼 ---> 이전 화면으로 돌아감
                Toast.makeText(this, MultiLan.GetTxt(241), Toast.LENGTH_SHORT).show();
                // The row's command task ends, and live data polling is stopped with its
                // post-stop handling, before leaving.
                if (webscanCommand_task != null) webscanCommand_task.cancel(true);
                if (sfThread != null && sfThread.isAlive()) sfThread.stopThread();
                finish();
                break;
            }
            // The home button only shows a toast and stays on this screen.
            case R.id.homeBtn : {		// button 기능 제거
                Toast.makeText(this, MultiLan.GetTxt(241), Toast.LENGTH_SHORT).show();
                break;
            }
            case R.id.cameraBtn : {	// 스크린샷 버튼
                takeScreenshot();
                break;
            }
            case R.id.folderBtn : {		// 갤러리 버튼 ---> IMG 선택
                // An image view intent is wrapped in a chooser and started for a result with
                // request code REQ_CODE_SELECT_IMAGE.
                Uri uri = Uri.parse("content://media/external/images/media");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setType("image/*");
                Intent i = Intent.createChooser(intent, "Select Picture");
                startActivityForResult(i, REQ_CODE_SELECT_IMAGE);
                break;
            }
        }
    }

    /**
     * Exception Method
     */

    private void sfFailComm() {
        // Shared failure step: closes the wait dialog and stores THREAD_OK, value 1, into
        // RUN_THREAD. Since REQ_STOP is also 1, SfThread's loops read it as a stop request and
        // leave at their next check.
        StaticFunctionDialog.CloseWaitDialog();
        RUN_THREAD = THREAD_OK;
    }

    /**
     * 소수점 자리 표시 Method
     * @param data(double형)   double형 data
     * @return  String형 value
     */
    private String decimalPointDoubleToString(double data) {
        String value = "";
        // The decimal places come from the current body row. For example, 1 place gives "%.1f", so
        // 25.5 is shown as "25.5". String.format uses the root locale, so the separator is a dot.
        String format = "%." + Global.arrayListSfBodyTable.get(nSfLabelPosition).getnIncDecDecimalPlace() + "f";
        value = String.format(Locale.ROOT, format, data);
        return value;
    }

    /**
     * Thread Method
     */
    private class SfThread extends Thread {
        /**
         * Polls until RUN_THREAD leaves RUNNING or a failure or result match returns. Live mode
         * polls the group with one call, or for single types the distinct commands of up to 12
         * rows from the first visible one, posting each result and waiting for the handler before
         * the next poll. After each poll two proc types can end the function on a matching reply
         * byte. Graph mode polls only the selected row.
         */
        public void run() {
            // Read once for live mode; graph mode reads it again on each pass.
            String procType = Global.cdHeadTable.getProcType();
            // RUNNING is stored before the gate wait, so a stop request made while the thread
            // waits for TASK_MUTEX keeps the polling loop from starting.
            RUN_THREAD = RUNNING;
            // This spin-waits until WebscanCommand_Task sets TASK_MUTEX to THREAD_OK. That keeps
            // live polling from sharing the link with the start-up command sequence. The task
            // sets it on every path by which it ends.
            while(TASK_MUTEX == THREAD_NOT_OK) {
                if(TASK_MUTEX == THREAD_OK)
                    break;
            }
            while (RUN_THREAD == RUNNING) {
                if (DISPLAY_MODE == LIVEDATA) {
                    // 서비스 CD 그룹 선택된 경우 Loop 처리
                    if (procType.equals("GROUP")) {
                        // A stop request seen at the top of a pass ends the loop before another
                        // poll is sent.
                        if (RUN_THREAD == REQ_STOP)
                            break;

                        // Polls the whole group in one call; the handler treats 1 as success and 2
                        // as a negative reply, while 6 and 0 end the thread below.
                        int nStatus = sfFunction.GroupCommByWebscanMaker();

                        if (nStatus == 6 || nStatus == 0) {         // 통신 실패 시
                            // On failure a toast is posted, the keep-alive restarted, the type
                            // reset and the failure task started; the thread then returns without
                            // storing COMPLETE, and stopThread still returns because it also stops
                            // waiting once the thread is no longer alive.
                            sfHandler.sendEmptyMessage(100);
                            Global.WebscanMaker.ProcStartKeep();
                            StaticFunctionComm.InitTypeEveryStop();

                            sfFailComm();
                            WebscanCommFail_Task WebscanCommFailTask = new WebscanCommFail_Task(mRoot);
                            WebscanCommFailTask.execute();
                            return;
                        }

                        // DOING must be stored before the message is sent, since the handler may
                        // store COMPLETE as soon as it runs; in the reverse order DOING could
                        // overwrite COMPLETE and leave the wait below spinning.
                        DISPLAY_STATUS = DOING;

                        // what 1 marks a group result, and arg1 carries the status the handler
                        // uses to choose the value text.
                        Message msg = new Message();
                        msg.what = 1;
                        msg.arg1 = nStatus;
                        sfHandler.sendMessage(msg);

                        // 화면 갱신 완료, 중지 요청 또는 그래프 모드 전환까지 대기
                        while (DISPLAY_STATUS == DOING) {

                            // Busy wait with no sleep: it ends when the handler stores COMPLETE,
                            // when a stop is requested or when graph mode is chosen.
                            if (DISPLAY_STATUS == COMPLETE)
                                break;

                            if (RUN_THREAD == REQ_STOP)
                                break;

                            if(DISPLAY_MODE == GRAPH)
                                break;
                        }

                        // The CD head table's command delay spaces out the polls.
                        SystemClock.sleep(Global.cdHeadTable.getCmdDelay());

                        //***********************************************************
                        //* Loop 구동 중 Action 처리를 위해 추가함
                        //***********************************************************
                        if (Global.strSfProcType.equals("PROC_TYPE_BMW_2")) {
                            // Under the first of the two proc types, a reply byte at the row's
                            // value position equal to the positive value shows the first success
                            // dialog and ends the thread. Integer.decode reads decimal, 0x hex and
                            // leading-0 octal, so "0x40" and "64" both mean 64 while "010" means
                            // 8.
                            if (!Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveValue().equals("")) {
                                if (Integer.decode(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveValue()) == Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()]) {

                                    sfHandler.sendEmptyMessage(110);
                                    return;
                                }
                            }
                            // The negative range is exclusive at both ends: with min 0x10 and max
                            // 0x20, bytes 0x11 to 0x1F show the second success dialog and end the
                            // thread, while 0x10 and 0x20 do not.
                            if (!Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeMin().equals("") && !Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeMax().equals("")) {
                                int nMinValue = Integer.decode(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeMin());
                                int nMaxValue = Integer.decode(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeMax());

                                if (nMinValue < Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()] && nMaxValue > Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()]) {
                                    sfHandler.sendEmptyMessage(111);
                                    return;
                                }
                            }
                        } else if (Global.strSfProcType.equals("PROC_TYPE_BMW_3")) {
                            if (!Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveValue().equals("")) {
                                if (Integer.decode(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveValue()) == Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()]) {
                                    // Under the second proc type a positive match first sends the
                                    // row's ack-send text as a command, then shows the success
                                    // dialog and ends the thread; no negative range is checked for
                                    // this type.
                                    String strAckSend = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrAckSend();

                                    Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strAckSend);
                                    sfHandler.sendEmptyMessage(110);
                                    return;
                                }
                            }
                        }
                    }
                    // 서비스 CD 단일 선택된 경우 Loop 처리
                    else if (procType.equals("SINGLE") || procType.equals("SINGLE_AA01")) {
                        if (RUN_THREAD == REQ_STOP) {
                            break;
                        }

                        // 서비스 아이템 리스트 view
                        int firstPosition = listCd.getFirstVisiblePosition();

                        // 중복 명령 제거(입력 순서 유지)
                        Set<String> setCommandList = new LinkedHashSet<String>();

                        // Only a window of up to 12 rows from the first visible one is polled.
                        // With 30 rows and row 25 first visible the end is 37, clamped to 30, so
                        // rows 25 to 29 are read; with 8 rows and row 0 first visible, rows 0 to 7
                        // are read.
                        int toAddCount = firstPosition + 12;

                        if (Global.arrayListCdBodyTable.size() <= 12)
                            toAddCount = firstPosition + Global.arrayListCdBodyTable.size();

                        if (toAddCount > Global.arrayListCdBodyTable.size())
                            toAddCount = Global.arrayListCdBodyTable.size();

                        for (int i = firstPosition; i < toAddCount; i++) {
                            // Rows that share a command are polled once; the handler then updates
                            // every row with that command.
                            setCommandList.add(Global.arrayListCdBodyTable.get(i).getCommand());
                        }

                        // Each command is preceded by a check for a stop or a switch to graph
                        // mode, so either one ends this pass early.
                        for (String command : setCommandList) {
                            if (RUN_THREAD == REQ_STOP || DISPLAY_MODE == GRAPH) {
                                break;
                            }

                            int nStatus = Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, command);

                            // Same failure handling as the group branch: status 6 or 0 ends the
                            // thread.
                            if (nStatus == 6 || nStatus == 0) {         // 통신 실패 시
                                sfHandler.sendEmptyMessage(100);
                                Global.WebscanMaker.ProcStartKeep();
                                StaticFunctionComm.InitTypeEveryStop();

                                sfFailComm();
                                WebscanCommFail_Task WebscanCommFailTask = new WebscanCommFail_Task(mRoot);
                                WebscanCommFailTask.execute();
                                return;
                            }

                            // DOING is stored before the message for the same reason as in the
                            // group branch.
                            DISPLAY_STATUS = DOING;

                            Message msg = new Message();
                            msg.what = 2;
                            msg.arg1 = nStatus;
                            // The command travels with the message so the handler can find the
                            // rows it answers.
                            msg.obj = command;

                            sfHandler.sendMessage(msg);

                            // 화면 갱신 완료, 중지 요청 또는 그래프 모드 전환까지 대기
                            while (DISPLAY_STATUS == DOING) {
                                if (DISPLAY_STATUS == COMPLETE)
                                    break;

                                if (RUN_THREAD == REQ_STOP)
                                    break;

                                if(DISPLAY_MODE == GRAPH)
                                    break;
                            }

                            SystemClock.sleep(Global.cdHeadTable.getCmdDelay());

                            //***********************************************************
                            //* Loop 구동 중 Action 처리를 위해 추가함
                            //***********************************************************
                            if (Global.strSfProcType.equals("PROC_TYPE_BMW_2")) {
                                // The same result checks as the group branch run after every
                                // single command, so a match can end the thread in the middle of a
                                // pass.
                                if (!Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveValue().equals("")) {
                                    if (Integer.decode(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveValue()) == Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()]) {
                                        sfHandler.sendEmptyMessage(110);
                                        return;
                                    }
                                }
                                if (!Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeMin().equals("") && !Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeMax().equals("")) {
                                    int nMinValue = Integer.decode(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeMin());
                                    int nMaxValue = Integer.decode(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeMax());

                                    if (nMinValue < Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()] && nMaxValue > Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()]) {
                                        sfHandler.sendEmptyMessage(111);
                                        return;
                                    }
                                }
                            } else if (Global.strSfProcType.equals("PROC_TYPE_BMW_3")) {
                                if (!Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveValue().equals("")) {
                                    if (Integer.decode(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveValue()) == Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()]) {
                                        String strAckSend = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrAckSend();

                                        Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strAckSend);

                                        sfHandler.sendEmptyMessage(110);
                                        return;
                                    }

                                }
                            }
                        }
                    } else {
                        // A proc type other than GROUP, SINGLE or SINGLE_AA01 shows a toast and
                        // ends polling.
                        sfHandler.sendEmptyMessage(101);
                        break;
                    }
                } else if(DISPLAY_MODE == GRAPH){
                    // Graph mode re-reads the proc type and polls the whole group, or for single
                    // types only the row at m_nSelectedCdIndex.
                    procType = Global.cdHeadTable.getProcType();
                    if (procType.equals("GROUP") || procType.equals("SINGLE") || procType.equals("SINGLE_AA01")) {
                        // Status starts at 1 and is replaced by the poll; only 6 counts as failure
                        // here. sfFailComm stores the stop value, so the loop ends at its next
                        // check after the failure task starts.
                        int nStatus = 1;
                        if (procType.equals("GROUP")) {
                            nStatus = sfFunction.GroupCommByWebscanMaker();
                            if (nStatus == 6) {                      // 통신 실패 시
                                sfFailComm();
                                WebscanCommFail_Task WebscanCommFailTask = new WebscanCommFail_Task(mRoot);
                                WebscanCommFailTask.execute();
                            }
                        } else if (procType.equals("SINGLE") || procType.equals("SINGLE_AA01")) {
                            // The selected row's own command is sent directly, without the
                            // visible-row window used in live mode.
                            String command = Global.arrayListCdBodyTable.get(m_nSelectedCdIndex).getCommand();
                            nStatus = Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, command);
                            if (nStatus == 6) {                      // 통신 실패 시
                                sfFailComm();
                                WebscanCommFail_Task WebscanCommFailTask = new WebscanCommFail_Task(mRoot);
                                WebscanCommFailTask.execute();
                            }
                        }

                        // Only the listed numeric calc types post message 10, which the handler
                        // does not draw.
                        String calcType = Global.arrayListCdBodyTable.get(m_nSelectedCdIndex).getCalcType();
                        if (calcType.equals("1BYTE") || calcType.equals("2BYTE") || calcType.equals("1BYTE_SIGN") || calcType.equals("2BYTE_SIGN")) {
                            Message msg = new Message();
                            msg.what = 10;
                            msg.arg1 = nStatus;
                            sfHandler.sendMessage(msg);

                            while (DISPLAY_STATUS == DOING) {

                                if (DISPLAY_STATUS == COMPLETE)
                                    break;

                                if (RUN_THREAD == REQ_STOP)
                                    break;

                                if(DISPLAY_MODE != GRAPH)
                                    break;
                            }
                        }

                        SystemClock.sleep(Global.cdHeadTable.getCmdDelay());
                    } else {
                        sfHandler.sendEmptyMessage(101);
                        break;
                    }
                }
            }
            // COMPLETE is 2, the same value as RES_STOP_COMPLTE, so stopThread's wait, which looks
            // for any value other than REQ_STOP, ends here.
            RUN_THREAD = COMPLETE;
        }

        /**
         * Runs on the caller's thread; from toolbarEvent that is the UI thread, which is held
         * during the wait and the post-stop commands. It returns 1 on its only path.
         */
        public int stopThread() {
            // This busy-waits until run() stores a value other than REQ_STOP, or has ended. Only
            // then are the post-stop command, the keep-alive and the type reset sent, so they
            // never overlap a poll in flight.
            RUN_THREAD = REQ_STOP;
            // Thread 종료 대기
            while (true) {
                if (RUN_THREAD != REQ_STOP || !isAlive()) {
                    break;
                }
            }
            sfFunction.PostStopCdByWebscanMaker();
            Global.WebscanMaker.ProcStartKeep();
            StaticFunctionComm.InitTypeEveryStop();
            return 1;
        }
    }

    /**
     * handleMessage Method
     */
    private class SfHandler extends Handler {

        /**
         * Context for toasts and dialogs; InitActivity passes this activity.
         */
        private Context context;

        SfHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            // Message 1 answers a group poll and refreshes every CD row; message 2 answers one
            // command and refreshes only the rows that use it. In both, arg1 1 stores the
            // calculated value, 2 stores "Negative:" with Global.NRC in two hex digits, so 18
            // gives "Negative:12", and any other status "---".
            if (msg.what == 1) {
                for (int i = 0; i < Global.arrayListCdBodyTable.size(); i++) {
                    if (msg.arg1 == 1) {
                        // arrayListValue must already hold an entry for each CD body row, since
                        // set replaces an element and does not grow the list.
                        arrayListValue.set(i, calc.CalcCD(i));
                    } else if (msg.arg1 == 2) {
                        arrayListValue.set(i, String.format("Negative:%02X", Global.NRC));
                    } else {
                        arrayListValue.set(i, "---");
                    }
                }
                // The recording line is written after the values are set, so it matches what is
                // shown.
                SaveRecording(msg.arg1);
                sfAdapter.notifyDataSetChanged();
                // Storing COMPLETE last releases SfThread's wait only after the list has been
                // updated.
                DISPLAY_STATUS = COMPLETE;
            } else if (msg.what == 2) {
                for (int i = 0; i < Global.arrayListCdBodyTable.size(); i++) {
                    // 중지 요청 시 갱신 중단
                    if (RUN_THREAD == REQ_STOP)
                        break;

                    // Rows are matched by the exact command text carried in msg.obj.
                    if (Global.arrayListCdBodyTable.get(i).getCommand().equals((String) msg.obj)) {
                        if (msg.arg1 == 1) {
                            arrayListValue.set(i, calc.CalcCD(i));
                        } else if (msg.arg1 == 2) {
                            arrayListValue.set(i, String.format("Negative:%02X", Global.NRC));
                        } else {
                            arrayListValue.set(i, "---");
                        }
                    }
                }
                // Same recording and release step as message 1, reached even when a stop request
                // cut the row loop short.
                SaveRecording(msg.arg1);
                sfAdapter.notifyDataSetChanged();
                DISPLAY_STATUS = COMPLETE;
            } else if (msg.what == 10) {
                // 그래프 모드 응답은 화면에 반영하지 않음
            } else if (msg.what == 100) {
                // Message 100 follows a failed poll and 101 an unknown proc type.
                Toast.makeText(context, MultiLan.GetTxt(139), Toast.LENGTH_SHORT).show();
            } else if (msg.what == 101) {
                Toast.makeText(context, MultiLan.GetTxt(140), Toast.LENGTH_SHORT).show();
            } else if (msg.what == 102) { // 녹화 중 안내 반복
                if (RECORDING) {
                    Toast.makeText(context, MultiLan.GetTxt(141), Toast.LENGTH_SHORT).show();
                    // Reposts itself every 4000 ms while RECORDING is true; once it is false the
                    // next delivery does nothing and the chain ends.
                    sfHandler.sendEmptyMessageDelayed(102, 4000);
                }

            } else if (msg.what == 103) {
                Toast.makeText(context, MultiLan.GetTxt(142), Toast.LENGTH_SHORT).show();
            } else if (msg.what == 110) {	// 데이터 적합 확인 Case1
                // 110 and 111 are the result matches sent by SfThread; each shows a confirm dialog
                // whose OK finishes the screen.
                SuccessDialog(322);
            } else if (msg.what == 111) {	// 데이터 적합 확인 Case2
                SuccessDialog(326);
            }
        }

        /**
         * The text number picks the message shown; FrameUpdate handles the OK press.
         */
        public void SuccessDialog(int res) {
            StaticFunctionDialog.OpenConfirmDialog(context, "", MultiLan.GetTxt(res), Gravity.CENTER, new WebscanDiagnosisSfBodyProcBMW1Activity.FrameUpdate());
        }

    }

    /**
     * FrameUpdate Method
     * PopUp 버튼 핸들러
     */
    private class FrameUpdate implements PopupDialog.Builder.onPopupClickListener {
        @Override
        public void onPopUpClick(View view) {
            StaticFunctionDialog.CloseConfirmDialog();
            switch (view.getId()) {
                case R.id.B_Popup_Ok : {
                    // OK on a success dialog ends the function by finishing this screen without
                    // starting another step.
                    StaticFunctionDialog.PressedButton("CONFIRM");
                    finish();
                    break;
                }
            }
        }
    }

    /**
     * Communication AsyncTask
     */
    public class WebscanCommand_Task extends AsyncTask<Integer, String, Void> {

        /**
         * Per-task scratch: tempByteValue holds up to three hex byte texts of the reply, and the
         * parsed range texts are kept in fields between the branches below.
         */
        String[] tempByteValue = new String[3];
        String[] strCommand;
        String[] strMinValue, strMaxValue;
        String strCommandCount;
        String valuePositiveCmd, valueNegativeCmd, tempStrCmd;
        /**
         * nValue, nMinValue and nMaxValue hold the reply and the bounds as plain integers for the
         * range checks, and nMode the mode number of the next step.
         */
        int nCommandLen, nValue, nMinValue, nMaxValue, nMode;
        String sfrSfLabelActivityType = "";
        WebscanSeedkey SeedKey =new WebscanSeedkey();
        public Context mContext = null;
        /**
         * Set when a command fails inside the INFINITE loop, so the outer while can leave after
         * the inner for has broken out.
         */
        boolean whileLoopEscapeCheck;

        public WebscanCommand_Task(Context context) {
            this.mContext = context;
        }

        /**
         * Sends the row's entry commands once, or repeatedly for INFINITE, then checks reply bytes
         * at the row's value position in Global.readMsg. The order is positive, then negative,
         * then bypass; within each, an exact value text is tested before a min/max range, and
         * bypass applies only when all six fields are empty. The finally block opens TASK_MUTEX so
         * SfThread can poll.
         */
        @Override
        public Void doInBackground(Integer... count) {

            try {
                // A seed key step runs first when the row has one.
                if (!Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrSeedKey().equals("")) {
                    Global.TxRxCheckStatus = SeedKey.webscanSeedKeyCMD(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrSeedKey());

                    // Only status 6 ends the task here; other statuses from the seed key step
                    // carry on to the commands.
                    if (Global.TxRxCheckStatus != 1 && Global.TxRxCheckStatus == 6) {
                        sfFailComm();
                        WebscanCommFail_Task WebscanCommFailTask = new WebscanCommFail_Task(mRoot);
                        WebscanCommFailTask.execute();
                        return null;
                    }
                }

                // Commands are '|' separated byte texts sent in order.
                strCommand = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrCommand().trim().split("\\|");
                nCommandLen = strCommand.length;
                // An empty command text sends nothing and skips every result check; the gate still
                // opens at the end.
                if(!Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrCommand().isEmpty()) {
                    // An empty count sends the commands once, INFINITE repeats them until a result
                    // or a cancel, and any other count text sends nothing.
                    if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrCommandCount().isEmpty()) {
                        for (int k = 0; k < nCommandLen; k++) {
                            // Each command's status lands in Global.TxRxCheckStatus; only 6 ends
                            // the task, other statuses go on to the next command.
                            Global.TxRxCheckStatus = Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCommand[k]);
                            if (Global.TxRxCheckStatus != 1 && Global.TxRxCheckStatus == 6) {
                                sfFailComm();
                                WebscanCommFail_Task WebscanCommFailTask = new WebscanCommFail_Task(mRoot);
                                WebscanCommFailTask.execute();
                                return null;
                            }
                            // 100 ms between commands.
                            SystemClock.sleep(100);
                        }

                        //***********************************************************
                        //******************** POSITIVE *****************************
                        //***********************************************************
                        if (!Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveValue().equals("")) {
                            // The reply bytes are turned into the same text form as the row's
                            // value: two uppercase hex digits per byte, joined by commas. With
                            // length 2 and bytes 0x12 and 0xAB this is "12,AB". The comparison is
                            // exact, so the row's value must use that form.
                            valuePositiveCmd = "";
                            if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValueLen() == 1) {
                                if (Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()] < 16) {
                                    tempByteValue[0] = "0" + Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()]).toUpperCase();
                                } else {
                                    tempByteValue[0] = Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()]).toUpperCase();
                                }
                                valuePositiveCmd = tempByteValue[0];

                            } else if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValueLen() == 2) {
                                if (Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()] < 16) {
                                    tempByteValue[0] = "0" + Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()]).toUpperCase();
                                } else {
                                    tempByteValue[0] = Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()]).toUpperCase();
                                }

                                if (Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 1] < 16) {
                                    tempByteValue[1] = "0" + Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 1]).toUpperCase();
                                } else {
                                    tempByteValue[1] = Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 1]).toUpperCase();
                                }

                                valuePositiveCmd = tempByteValue[0] + "," + tempByteValue[1];

                            } else if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValueLen() == 3) {
                                if (Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()] < 16) {
                                    tempByteValue[0] = "0" + Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()]).toUpperCase();
                                } else {
                                    tempByteValue[0] = Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()]).toUpperCase();
                                }

                                if (Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 1] < 16) {
                                    tempByteValue[1] = "0" + Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 1]).toUpperCase();
                                } else {
                                    tempByteValue[1] = Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 1]).toUpperCase();
                                }

                                if (Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 2] < 16) {
                                    tempByteValue[2] = "0" + Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 2]).toUpperCase();
                                } else {
                                    tempByteValue[2] = Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 2]).toUpperCase();
                                }

                                valuePositiveCmd = tempByteValue[0] + "," + tempByteValue[1] + "," + tempByteValue[2];
                            }

                            // An exact match moves the step to the row's positive mode.
                            if (valuePositiveCmd.equals(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveValue())) {

                                // Before the jump the keep-alive stops and the wait dialog opens
                                // through onProgressUpdate on the UI thread.
                                Global.WebscanMaker.ProcStopKeep();
                                publishProgress("CHANGEMODE");

                                // The positive mode must be read before nSfLabelPosition is
                                // cleared for the search.
                                nMode = Global.arrayListSfBodyTable.get(nSfLabelPosition).getnPositiveMode();
                                nSfLabelPosition = -1;

                                for (int i = 0; i < Global.arrayListSfBodyTable.size(); i++) {
                                    if (nMode == Global.arrayListSfBodyTable.get(i).getnMode()) {
                                        nSfLabelPosition = i;
                                        break;
                                    }
                                }
                                // With no row for that mode only a log line and a toast are
                                // produced here; no next step is started.
                                if (nSfLabelPosition == -1) {
                                    Log.d("DB Load Error : ", "DB상에 특수기능 화면 없음");
                                    publishProgress("SHOW_MSG", "DB상에 특수기능 화면 없음");
                                } else {
                                    Intent intent = new Intent(WebscanDiagnosisSfBodyProcBMW1Activity.this, WebscanDiagnosisSfBodyProcBMW1Activity.class);
                                    intent.putExtra("nSfLabelPosition", nSfLabelPosition);
                                    intent.putExtra("strSfTitle", strSfTitle);
                                    startActivity(intent);
                                    finish();
                                    // The gate opens before returning; the finally block stores
                                    // the same value again.
                                    TASK_MUTEX = THREAD_OK;
                                    return null;
                                }
                            }
                        } else if (!Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveMin().isEmpty() && !Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveMax().isEmpty()) {
                            // Range bounds are hex text. For one byte, min "1A" parses to 26; the
                            // check is inclusive, so a reply byte of 26 already matches.
                            if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValueLen() == 1) {
                                nValue = Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()];
                                nMinValue = Integer.parseInt(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveMin(), 16);
                                nMaxValue = Integer.parseInt(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveMax(), 16);

                                if (nValue >= nMinValue && nValue <= nMaxValue) {
                                    ModeChangePositive();
                                    return null;
                                }
                            } else if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValueLen() == 2) {
                                // Two bytes are read high first: 0x01 and 0xF4 give 1*256 + 244 =
                                // 500. The bounds use the same comma form, so "01,F4" also gives
                                // 500.
                                nValue = Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()] * 256 + Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 1];

                                strMinValue = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveMin().split(",");
                                nMinValue = Integer.parseInt(strMinValue[0], 16) * 256 + Integer.parseInt(strMinValue[1], 16);
                                strMaxValue = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveMax().split(",");
                                nMaxValue = Integer.parseInt(strMaxValue[0], 16) * 256 + Integer.parseInt(strMaxValue[1], 16);

                                if (nValue >= nMinValue && nValue <= nMaxValue) {
                                    ModeChangePositive();
                                    return null;
                                }
                            } else if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValueLen() == 3) {
                                // Three bytes, high first: 0x01, 0x00 and 0x00 give 65536, and
                                // bounds such as "01,00,00" are parsed the same way.
                                nValue = Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()] * 65536 + Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 1] * 256 + Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 2];

                                strMinValue = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveMin().split(",");
                                nMinValue = Integer.parseInt(strMinValue[0], 16) * 65536 + Integer.parseInt(strMinValue[1], 16) * 256 + Integer.parseInt(strMinValue[2], 16);
                                strMaxValue = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveMax().split(",");
                                nMaxValue = Integer.parseInt(strMaxValue[0], 16) * 65536 + Integer.parseInt(strMaxValue[1], 16) * 256 + Integer.parseInt(strMaxValue[2], 16);

                                if (nValue >= nMinValue && nValue <= nMaxValue) {
                                    ModeChangePositive();
                                    return null;
                                }
                            }
                        }

                        //***********************************************************
                        //******************** NEGATIVE *****************************
                        //***********************************************************
                        if (!Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeValue().equals("")) {
                            // Negative checks run only when no positive rule moved the step, and
                            // use the same text and range forms.
                            valueNegativeCmd = "";
                            if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValueLen() == 1) {
                                if (Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()] < 16) {
                                    tempByteValue[0] = "0" + Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()]).toUpperCase();
                                } else {
                                    tempByteValue[0] = Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()]).toUpperCase();
                                }
                                valueNegativeCmd = tempByteValue[0];
                            } else if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValueLen() == 2) {
                                if (Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()] < 16) {
                                    tempByteValue[0] = "0" + Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()]).toUpperCase();
                                } else {
                                    tempByteValue[0] = Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()]).toUpperCase();
                                }

                                if (Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 1] < 16) {
                                    tempByteValue[1] = "0" + Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 1]).toUpperCase();
                                } else {
                                    tempByteValue[1] = Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 1]).toUpperCase();
                                }

                                valueNegativeCmd = tempByteValue[0] + "," + tempByteValue[1];
                            } else if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValueLen() == 3) {
                                if (Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()] < 16) {
                                    tempByteValue[0] = "0" + Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()]).toUpperCase();
                                } else {
                                    tempByteValue[0] = Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()]).toUpperCase();
                                }

                                if (Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 1] < 16) {
                                    tempByteValue[1] = "0" + Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 1]).toUpperCase();
                                } else {
                                    tempByteValue[1] = Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 1]).toUpperCase();
                                }

                                if (Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 2] < 16) {
                                    tempByteValue[2] = "0" + Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 2]).toUpperCase();
                                } else {
                                    tempByteValue[2] = Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 2]).toUpperCase();
                                }

                                valueNegativeCmd = tempByteValue[0] + "," + tempByteValue[1] + "," + tempByteValue[2];
                            }

                            // An exact match moves the step to the row's negative mode.
                            if (valueNegativeCmd.equals(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeValue())) {

                                Global.WebscanMaker.ProcStopKeep();
                                publishProgress("CHANGEMODE");

                                nMode = Global.arrayListSfBodyTable.get(nSfLabelPosition).getnNegativeMode();
                                nSfLabelPosition = -1;

                                for (int i = 0; i < Global.arrayListSfBodyTable.size(); i++) {
                                    if (nMode == Global.arrayListSfBodyTable.get(i).getnMode()) {
                                        nSfLabelPosition = i;
                                        break;
                                    }
                                }
                                if (nSfLabelPosition == -1) {
                                    Log.d("DB Load Error : ", "DB상에 특수기능 화면 없음");
                                    publishProgress("SHOW_MSG", "DB상에 특수기능 화면 없음");
                                } else {
                                    Intent intent = new Intent(WebscanDiagnosisSfBodyProcBMW1Activity.this, WebscanDiagnosisSfBodyProcBMW1Activity.class);
                                    intent.putExtra("nSfLabelPosition", nSfLabelPosition);
                                    intent.putExtra("strSfTitle", strSfTitle);
                                    startActivity(intent);
                                    finish();
                                    TASK_MUTEX = THREAD_OK;
                                    return null;
                                }
                            }
                        } else if (!Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeMin().isEmpty() && !Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeMax().isEmpty()) {
                            // Negative ranges here are inclusive, with the same hex forms as the
                            // positive ones.
                            if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValueLen() == 1) {
                                nValue = Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()];
                                nMinValue = Integer.parseInt(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeMin(), 16);
                                nMaxValue = Integer.parseInt(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeMax(), 16);

                                if (nValue >= nMinValue && nValue <= nMaxValue) {
                                    ModeChangeNegative();
                                    return null;
                                }
                            } else if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValueLen() == 2) {
                                nValue = Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()] * 256 + Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 1];

                                strMinValue = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeMin().split(",");
                                nMinValue = Integer.parseInt(strMinValue[0], 16) * 256 + Integer.parseInt(strMinValue[1], 16);
                                strMaxValue = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeMax().split(",");
                                nMaxValue = Integer.parseInt(strMaxValue[0], 16) * 256 + Integer.parseInt(strMaxValue[1], 16);

                                if (nValue >= nMinValue && nValue <= nMaxValue) {
                                    ModeChangeNegative();
                                    return null;
                                }
                            } else if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValueLen() == 3) {
                                nValue = Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()] * 65536 + Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 1] * 256 + Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 2];

                                strMinValue = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeMin().split(",");
                                nMinValue = Integer.parseInt(strMinValue[0], 16) * 65536 + Integer.parseInt(strMinValue[1], 16) * 256 + Integer.parseInt(strMinValue[2], 16);
                                strMaxValue = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeMax().split(",");
                                nMaxValue = Integer.parseInt(strMaxValue[0], 16) * 65536 + Integer.parseInt(strMaxValue[1], 16) * 256 + Integer.parseInt(strMaxValue[2], 16);

                                if (nValue >= nMinValue && nValue <= nMaxValue) {
                                    ModeChangeNegative();
                                    return null;
                                }
                            }
                        }

                        //***********************************************************
                        //******************** BYPASS *****************************
                        //***********************************************************
                        if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveValue().isEmpty() && Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeValue().isEmpty() && Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveMin().isEmpty() && Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveMax().isEmpty() && Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeMin().isEmpty() && Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeMax().isEmpty()) {

                            // Bypass applies only when all six result fields are empty: the step
                            // moves to the bypass mode right after the commands, without looking
                            // at the reply.
                            Global.WebscanMaker.ProcStopKeep();
                            publishProgress("CHANGEMODE");

                            // The row's bypass mode names the next step.
                            nMode = Global.arrayListSfBodyTable.get(nSfLabelPosition).getnBypassMode();
                            nSfLabelPosition = -1;

                            for (int i = 0; i < Global.arrayListSfBodyTable.size(); i++) {
                                if (nMode == Global.arrayListSfBodyTable.get(i).getnMode()) {
                                    nSfLabelPosition = i;
                                    break;
                                }
                            }
                            if (nSfLabelPosition == -1) {
                                Log.d("DB Load Error : ", "DB상에 특수기능 화면 없음");
                                publishProgress("SHOW_MSG", "DB상에 특수기능 화면 없음");
                            } else {
                                Intent intent = new Intent(WebscanDiagnosisSfBodyProcBMW1Activity.this, WebscanDiagnosisSfBodyProcBMW1Activity.class);
                                intent.putExtra("nSfLabelPosition", nSfLabelPosition);
                                intent.putExtra("strSfTitle", strSfTitle);
                                startActivity(intent);
                                finish();
                                TASK_MUTEX = THREAD_OK;
                                return null;
                            }
                        }
                    } else if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrCommandCount().equals("INFINITE")) {
                        // Cleared before the loop so the run starts without a pending failure.
                        whileLoopEscapeCheck = false;
                        // Repeats until a result leaves it, or a button press moves on and
                        // cancels this task.
                        while(!isCancelled()) {
                            // One round sends every command with 100 ms between them; a status 6
                            // starts the failure task and sets the flag.
                            for (int k = 0; k < nCommandLen; k++) {
                                Global.TxRxCheckStatus = Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCommand[k]);
                                if (Global.TxRxCheckStatus != 1 && Global.TxRxCheckStatus == 6) {
                                    sfFailComm();
                                    WebscanCommFail_Task WebscanCommFailTask = new WebscanCommFail_Task(mRoot);
                                    WebscanCommFailTask.execute();
                                    whileLoopEscapeCheck = true;     //Exception check
                                    break;
                                }
                                SystemClock.sleep(100);
                            }

                            if (whileLoopEscapeCheck)
                                break;

                            //***********************************************************
                            //******************** POSITIVE *****************************
                            //***********************************************************
                            if (!Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveValue().equals("")) {
                                // In the repeating loop the same checks run after each round; an
                                // exact match that finds its row leaves with break, and a range
                                // match returns through ModeChangePositive or ModeChangeNegative.
                                valuePositiveCmd = "";
                                if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValueLen() == 1) {
                                    if (Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()] < 16) {
                                        tempByteValue[0] = "0" + Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()]).toUpperCase();
                                    } else {
                                        tempByteValue[0] = Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()]).toUpperCase();
                                    }
                                    valuePositiveCmd = tempByteValue[0];

                                } else if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValueLen() == 2) {
                                    if (Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()] < 16) {
                                        tempByteValue[0] = "0" + Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()]).toUpperCase();
                                    } else {
                                        tempByteValue[0] = Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()]).toUpperCase();
                                    }

                                    if (Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 1] < 16) {
                                        tempByteValue[1] = "0" + Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 1]).toUpperCase();
                                    } else {
                                        tempByteValue[1] = Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 1]).toUpperCase();
                                    }

                                    valuePositiveCmd = tempByteValue[0] + "," + tempByteValue[1];
                                } else if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValueLen() == 3) {
                                    if (Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()] < 16) {
                                        tempByteValue[0] = "0" + Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()]).toUpperCase();
                                    } else {
                                        tempByteValue[0] = Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()]).toUpperCase();
                                    }

                                    if (Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 1] < 16) {
                                        tempByteValue[1] = "0" + Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 1]).toUpperCase();
                                    } else {
                                        tempByteValue[1] = Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 1]).toUpperCase();
                                    }

                                    if (Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 2] < 16) {
                                        tempByteValue[2] = "0" + Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 2]).toUpperCase();
                                    } else {
                                        tempByteValue[2] = Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 2]).toUpperCase();
                                    }

                                    valuePositiveCmd = tempByteValue[0] + "," + tempByteValue[1] + "," + tempByteValue[2];
                                }

                                if (valuePositiveCmd.equals(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveValue())) {

                                    Global.WebscanMaker.ProcStopKeep();
                                    publishProgress("CHANGEMODE");

                                    nMode = Global.arrayListSfBodyTable.get(nSfLabelPosition).getnPositiveMode();
                                    nSfLabelPosition = -1;

                                    for (int i = 0; i < Global.arrayListSfBodyTable.size(); i++) {
                                        if (nMode == Global.arrayListSfBodyTable.get(i).getnMode()) {
                                            nSfLabelPosition = i;
                                            break;
                                        }
                                    }
                                    if (nSfLabelPosition == -1) {
                                        Log.d("DB Load Error : ", "DB상에 특수기능 화면 없음");
                                        publishProgress("SHOW_MSG", "DB상에 특수기능 화면 없음");
                                    } else {
                                        Intent intent = new Intent(WebscanDiagnosisSfBodyProcBMW1Activity.this, WebscanDiagnosisSfBodyProcBMW1Activity.class);
                                        intent.putExtra("nSfLabelPosition", nSfLabelPosition);
                                        intent.putExtra("strSfTitle", strSfTitle);
                                        startActivity(intent);
                                        finish();
                                        // break, not return, leaves the while loop; the code after
                                        // the loop opens the gate.
                                        break;
                                    }
                                }
                            } else if (!Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveMin().isEmpty() && !Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveMax().isEmpty()) {
                                if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValueLen() == 1) {
                                    nValue = Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()];
                                    nMinValue = Integer.parseInt(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveMin(), 16);
                                    nMaxValue = Integer.parseInt(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveMax(), 16);

                                    if (nValue >= nMinValue && nValue <= nMaxValue) {
                                        ModeChangePositive();
                                        return null;
                                    }
                                } else if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValueLen() == 2) {
                                    nValue = Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()] * 256 + Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 1];

                                    strMinValue = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveMin().split(",");
                                    nMinValue = Integer.parseInt(strMinValue[0], 16) * 256 + Integer.parseInt(strMinValue[1], 16);
                                    strMaxValue = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveMax().split(",");
                                    nMaxValue = Integer.parseInt(strMaxValue[0], 16) * 256 + Integer.parseInt(strMaxValue[1], 16);

                                    if (nValue >= nMinValue && nValue <= nMaxValue) {
                                        ModeChangePositive();
                                        return null;
                                    }
                                } else if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValueLen() == 3) {
                                    nValue = Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()] * 65536 + Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 1] * 256 + Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 2];

                                    strMinValue = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveMin().split(",");
                                    nMinValue = Integer.parseInt(strMinValue[0], 16) * 65536 + Integer.parseInt(strMinValue[1], 16) * 256 + Integer.parseInt(strMinValue[2], 16);
                                    strMaxValue = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveMax().split(",");
                                    nMaxValue = Integer.parseInt(strMaxValue[0], 16) * 65536 + Integer.parseInt(strMaxValue[1], 16) * 256 + Integer.parseInt(strMaxValue[2], 16);

                                    if (nValue >= nMinValue && nValue <= nMaxValue) {
                                        ModeChangePositive();
                                        return null;
                                    }
                                }
                            }

                            //***********************************************************
                            //******************** NEGATIVE *****************************
                            //***********************************************************
                            if (!Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeValue().equals("")) {
                                valueNegativeCmd = "";
                                if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValueLen() == 1) {
                                    if (Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()] < 16) {
                                        tempByteValue[0] = "0" + Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()]).toUpperCase();
                                    } else {
                                        tempByteValue[0] = Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()]).toUpperCase();
                                    }
                                    valueNegativeCmd = tempByteValue[0];
                                } else if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValueLen() == 2) {
                                    if (Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()] < 16) {
                                        tempByteValue[0] = "0" + Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()]).toUpperCase();
                                    } else {
                                        tempByteValue[0] = Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()]).toUpperCase();
                                    }

                                    if (Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 1] < 16) {
                                        tempByteValue[1] = "0" + Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 1]).toUpperCase();
                                    } else {
                                        tempByteValue[1] = Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 1]).toUpperCase();
                                    }

                                    valueNegativeCmd = tempByteValue[0] + "," + tempByteValue[1];
                                } else if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValueLen() == 3) {
                                    if (Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()] < 16) {
                                        tempByteValue[0] = "0" + Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()]).toUpperCase();
                                    } else {
                                        tempByteValue[0] = Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()]).toUpperCase();
                                    }

                                    if (Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 1] < 16) {
                                        tempByteValue[1] = "0" + Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 1]).toUpperCase();
                                    } else {
                                        tempByteValue[1] = Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 1]).toUpperCase();
                                    }

                                    if (Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 2] < 16) {
                                        tempByteValue[2] = "0" + Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 2]).toUpperCase();
                                    } else {
                                        tempByteValue[2] = Integer.toHexString(Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 2]).toUpperCase();
                                    }

                                    valueNegativeCmd = tempByteValue[0] + "," + tempByteValue[1] + "," + tempByteValue[2];
                                }

                                if (valueNegativeCmd.equals(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeValue())) {

                                    Global.WebscanMaker.ProcStopKeep();
                                    publishProgress("CHANGEMODE");

                                    nMode = Global.arrayListSfBodyTable.get(nSfLabelPosition).getnNegativeMode();
                                    nSfLabelPosition = -1;

                                    for (int i = 0; i < Global.arrayListSfBodyTable.size(); i++) {
                                        if (nMode == Global.arrayListSfBodyTable.get(i).getnMode()) {
                                            nSfLabelPosition = i;
                                            break;
                                        }
                                    }
                                    if (nSfLabelPosition == -1) {
                                        Log.d("DB Load Error : ", "DB상에 특수기능 화면 없음");
                                        publishProgress("SHOW_MSG", "DB상에 특수기능 화면 없음");
                                    } else {
                                        Intent intent = new Intent(WebscanDiagnosisSfBodyProcBMW1Activity.this, WebscanDiagnosisSfBodyProcBMW1Activity.class);
                                        intent.putExtra("nSfLabelPosition", nSfLabelPosition);
                                        intent.putExtra("strSfTitle", strSfTitle);
                                        startActivity(intent);
                                        finish();
                                        break;
                                    }
                                }
                            } else if (!Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeMin().isEmpty() && !Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeMax().isEmpty()) {
                                if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValueLen() == 1) {
                                    nValue = Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()];
                                    nMinValue = Integer.parseInt(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeMin(), 16);
                                    nMaxValue = Integer.parseInt(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeMax(), 16);

                                    if (nValue >= nMinValue && nValue <= nMaxValue) {
                                        ModeChangeNegative();
                                        return null;
                                    }
                                } else if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValueLen() == 2) {
                                    nValue = Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()] * 256 + Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 1];

                                    strMinValue = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeMin().split(",");
                                    nMinValue = Integer.parseInt(strMinValue[0], 16) * 256 + Integer.parseInt(strMinValue[1], 16);
                                    strMaxValue = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeMax().split(",");
                                    nMaxValue = Integer.parseInt(strMaxValue[0], 16) * 256 + Integer.parseInt(strMaxValue[1], 16);

                                    if (nValue >= nMinValue && nValue <= nMaxValue) {
                                        ModeChangeNegative();
                                        return null;
                                    }
                                } else if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValueLen() == 3) {
                                    nValue = Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos()] * 65536 + Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 1] * 256 + Global.readMsg[Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos() + 2];

                                    strMinValue = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeMin().split(",");
                                    nMinValue = Integer.parseInt(strMinValue[0], 16) * 65536 + Integer.parseInt(strMinValue[1], 16) * 256 + Integer.parseInt(strMinValue[2], 16);
                                    strMaxValue = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeMax().split(",");
                                    nMaxValue = Integer.parseInt(strMaxValue[0], 16) * 65536 + Integer.parseInt(strMaxValue[1], 16) * 256 + Integer.parseInt(strMaxValue[2], 16);

                                    if (nValue >= nMinValue && nValue <= nMaxValue) {
                                        ModeChangeNegative();
                                        return null;
                                    }
                                }
                            }

                            //***********************************************************
                            //******************** BYPASS *****************************
                            //***********************************************************
                            if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveValue().isEmpty() && Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeValue().isEmpty() && Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveMin().isEmpty() && Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveMax().isEmpty() && Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeMin().isEmpty() && Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeMax().isEmpty()) {

                                Global.WebscanMaker.ProcStopKeep();
                                publishProgress("CHANGEMODE");

                                nMode = Global.arrayListSfBodyTable.get(nSfLabelPosition).getnBypassMode();
                                nSfLabelPosition = -1;

                                for (int i = 0; i < Global.arrayListSfBodyTable.size(); i++) {
                                    if (nMode == Global.arrayListSfBodyTable.get(i).getnMode()) {
                                        nSfLabelPosition = i;
                                        break;
                                    }
                                }
                                if (nSfLabelPosition == -1) {
                                    Log.d("DB Load Error : ", "DB상에 특수기능 화면 없음");
                                    publishProgress("SHOW_MSG", "DB상에 특수기능 화면 없음");
                                } else {
                                    Intent intent = new Intent(WebscanDiagnosisSfBodyProcBMW1Activity.this, WebscanDiagnosisSfBodyProcBMW1Activity.class);
                                    intent.putExtra("nSfLabelPosition", nSfLabelPosition);
                                    intent.putExtra("strSfTitle", strSfTitle);
                                    startActivity(intent);
                                    finish();
                                    break;
                                }
                            }
                            // 100 ms between rounds; isCancelled is tested before each new round.
                            SystemClock.sleep(100);
                        }
                    }
                }
                TASK_MUTEX = THREAD_OK;
                return null;
            } catch (ArrayIndexOutOfBoundsException e) {
                return null;
            } finally {
                // Runs on every return and on the caught exception, so SfThread does not stay
                // behind the gate once this task ends.
                TASK_MUTEX = THREAD_OK;
            }
        }

        /**
         * This is shared by the range checks. It switches the screen to the positive mode's row.
         * It sets TASK_MUTEX itself only when a row was found.
         */
        public void ModeChangePositive() {
            Global.WebscanMaker.ProcStopKeep();
            publishProgress("CHANGEMODE");

            // The positive mode must be read before nSfLabelPosition is cleared for the search.
            nMode = Global.arrayListSfBodyTable.get(nSfLabelPosition).getnPositiveMode();
            nSfLabelPosition = -1;

            for (int i = 0; i < Global.arrayListSfBodyTable.size(); i++) {
                if (nMode == Global.arrayListSfBodyTable.get(i).getnMode()) {
                    nSfLabelPosition = i;
                    break;
                }
            }
            if (nSfLabelPosition == -1) {
                Log.d("DB Load Error : ", "DB상에 특수기능 화면 없음");
                // The toast is shown on the main thread through onProgressUpdate.
                publishProgress("SHOW_MSG", "DB상에 특수기능 화면 없음");
            } else {
                Intent intent = new Intent(WebscanDiagnosisSfBodyProcBMW1Activity.this, WebscanDiagnosisSfBodyProcBMW1Activity.class);
                intent.putExtra("nSfLabelPosition", nSfLabelPosition);
                intent.putExtra("strSfTitle", strSfTitle);
                startActivity(intent);
                finish();
                // The gate is opened here only on a jump; the caller returns right after, and the
                // finally block in doInBackground opens it either way.
                TASK_MUTEX = THREAD_OK;
            }
        }

        /**
         * Same as ModeChangePositive, using the row's negative mode to pick the next step.
         */
        public void ModeChangeNegative() {
            Global.WebscanMaker.ProcStopKeep();
            publishProgress("CHANGEMODE");

            nMode = Global.arrayListSfBodyTable.get(nSfLabelPosition).getnNegativeMode();
            nSfLabelPosition = -1;

            for (int i = 0; i < Global.arrayListSfBodyTable.size(); i++) {
                if (nMode == Global.arrayListSfBodyTable.get(i).getnMode()) {
                    nSfLabelPosition = i;
                    break;
                }
            }
            if (nSfLabelPosition == -1) {
                Log.d("DB Load Error : ", "DB상에 특수기능 화면 없음");
                publishProgress("SHOW_MSG", "DB상에 특수기능 화면 없음");
            } else {
                Intent intent = new Intent(WebscanDiagnosisSfBodyProcBMW1Activity.this, WebscanDiagnosisSfBodyProcBMW1Activity.class);
                intent.putExtra("nSfLabelPosition", nSfLabelPosition);
                intent.putExtra("strSfTitle", strSfTitle);
                startActivity(intent);
                finish();
                TASK_MUTEX = THREAD_OK;
            }
        }

        /**
         * Runs on the UI thread for each publishProgress: CHANGEMODE opens the wait dialog,
         * SHOW_MSG toasts the second argument, and FAIL opens a dialog whose OK finishes the
         * screen and calls disconnectTesterPresent.
         */
        @Override
        protected void onProgressUpdate(String... message) {
            super.onProgressUpdate(message);
            if (message[0].equals("FAIL")) {
                StaticFunctionDialog.OpenConfirmDialog(mContext, "", MultiLan.GetTxt(197), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
                    @Override
                    public void onPopUpClick(View view) {
                        StaticFunctionDialog.CloseConfirmDialog();
                        switch (view.getId()) {
                            case R.id.B_Popup_Ok : {
                                StaticFunctionDialog.PressedButton("CONFIRM");
                                if (mActivity != null) {
                                    mActivity.finish();
                                }

                                disconnectTesterPresent();
                            }
                        }
                    }
                });
            } else if (message[0].equals("CHANGEMODE")) {
                StaticFunctionDialog.OpenWaitDialog(mRoot, "", MultiLan.GetTxt(2), Gravity.CENTER);
            } else if (message[0].equals("SHOW_MSG")) {
                Toast.makeText(mContext, message[1], Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * 서비스 데이터 통신 시작 Task
     * AsyncTask
     */
    private class CdComm_Task extends AsyncTask<Void, String, Void> {

        /**
         * Context for the toasts; InitActivity passes this activity.
         */
        private Context context;

        CdComm_Task(Context context) {
            this.context = context;
        }

        /**
         * Prepares the live data list and starts SfThread. The keep-alive stops for 100 ms before
         * the pre-start. Status 1 with rows starts the thread, status 1 with no rows and any
         * status other than 6 restart the keep-alive and finish with a toast, and status 6 starts
         * the failure task.
         */
        @Override
        protected Void doInBackground(Void... params) {

            Global.WebscanMaker.ProcStopKeep();
            SystemClock.sleep(100);

            // The pre-start status decides the branch below; 1 is success and 6 a communication
            // failure.
            Global.TxRxCheckStatus = sfFunction.PreStartCdByWebscanMaker();

            if (Global.TxRxCheckStatus == 1) {
                // An empty name list after a successful pre-start means there is nothing to show;
                // the message differs for FUNCTION_FF functions.
                if (arrayListName.size() == 0) {                                        // 표시할 항목이 없는 경우
                    Global.WebscanMaker.ProcStartKeep();

                    if(Global.strFunctionId.contains("FUNCTION_FF")) {
                        publishProgress("SHOW_MSG", MultiLan.GetTxt(220));
                    } else {
                        publishProgress("SHOW_MSG", MultiLan.GetTxt(136));
                    }
                    finish();
                } else {
                    // The thread starts only here, and then waits at TASK_MUTEX until the entry
                    // commands of this step are done.
                    sfThread = new SfThread();
                    sfThread.start();

                    StaticFunctionDialog.CloseWaitDialog();

                    // REFLASH redraws the list on the UI thread through onProgressUpdate.
                    publishProgress("REFLASH");
                }
            } else if (Global.TxRxCheckStatus == 6) {
                // Status 6 starts the failure task without finishing the screen here.
                sfFailComm();
                WebscanCommFail_Task WebscanCommFailTask = new WebscanCommFail_Task(mRoot);
                WebscanCommFailTask.execute();
            } else {
                // For any other status the keep-alive is restarted and the type reset before the
                // toast and finish.
                Global.WebscanMaker.ProcStartKeep();
                StaticFunctionComm.InitTypeEveryStop();
                StaticFunctionDialog.CloseWaitDialog();

                if (Global.cdHeadTable.getSupportCheck().equals("USE")) {
                    if(Global.strFunctionId.contains("FUNCTION_FF")) {
                        publishProgress("SHOW_MSG", MultiLan.GetTxt(220));
                    } else {
                        publishProgress("SHOW_MSG", MultiLan.GetTxt(136));
                    }
                } else {
                    if(Global.strFunctionId.contains("FUNCTION_FF")) {
                        publishProgress("SHOW_MSG", MultiLan.GetTxt(220));
                    } else {
                        publishProgress("SHOW_MSG", MultiLan.GetTxt(136));
                    }
                }

                finish();
            }

            return null;
        }

        /**
         * SHOW_MSG toasts the text in message[1]; REFLASH redraws the adapter.
         */
        @Override
        protected void onProgressUpdate(String... message) {
            super.onProgressUpdate(message);

            if (message[0].equals("SHOW_MSG")) {
                Toast.makeText(context, message[1], Toast.LENGTH_SHORT).show();
            } else if (message[0].equals("REFLASH")) {
                sfAdapter.notifyDataSetChanged();
            }
        }
    }
}
