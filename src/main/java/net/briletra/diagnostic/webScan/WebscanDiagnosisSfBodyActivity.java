/*
 * Drives one screen of a special-function sequence held in Global.arrayListSfBodyTable.
 * InitActivity reads a row index and title from the intent, picks a layout, sets up the input,
 * button and increment/decrement widgets from that row, and then either opens the row's popup or
 * starts WebscanCommand_Task. That task, a popup button or a step button resolves a mode number to
 * a table row, starts a new instance of this activity at that row and finishes the current one.
 * Rows that name a CD table also start CdComm_Task, which prepares the exchange and starts
 * SfThread; SfThread polls the visible CD commands and posts results to SfHandler, which writes
 * values into the lists shown by SfAdapter. The volatile flags coordinate these threads: SfThread
 * waits while TASK_MUTEX is 2, stops when RUN_THREAD becomes 1, and after each posted message
 * waits until the handler sets DISPLAY_STATUS to 2.
 */
package net.briletra.diagnostic.webScan;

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
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import net.briletra.diagnostic.Adapter.SfAdapter;
import net.briletra.diagnostic.Adapter.WebscanImageAdapter;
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
 * Screen for one step of a special-function sequence. Each button press looks up the next step by
 * its mode number in Global.arrayListSfBodyTable, reopens this same activity at that row and
 * finishes the current one.
 * <p>
 * SF body screen activity: the background task that switches between SF modes
 * and the worker thread that polls and displays SF commands.
 */
public class WebscanDiagnosisSfBodyActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private Activity activity = this;
    /**
     * Name, value and unit lists behind the CD list. The same three instances go to SfAdapter and
     * to WebscanSfFunction, and SfHandler overwrites entries of arrayListValue by index, so
     * replacing them with new lists would detach the display. They are created only for rows that
     * name a CD table and stay null otherwise.
     */
    private ArrayList<String> arrayListName, arrayListValue, arrayListUnit;
    private ArrayList<String> preArrayListName, preArrayListValue, preArrayListUnit;
    private ArrayList<Integer> prePosition;
    private SfAdapter sfAdapter;
    /*
  * private WebscanSfFunction sfFunction;
   - 특수기능 처리를 위한 Sf Function Class
  */
    private WebscanSfFunction sfFunction;
    /**
     * Target of SaveRecording, which writes to it only while RECORDING is true.
     */
    private HanaFile recording;
    private WebscanImageAdapter webscanImageAdapter;
    /**
     * Converter made in InitActivity by new Calc().MakeCalc(); SfHandler calls CalcCD(i) on it to
     * turn a positive reply into the display text of CD row i.
     */
    private CalcMaker calc;
    private String temp, reboot;
    public static Activity sensorActivity;
    /**
     * Set in onCreate, so it refers to the most recently created instance; each step of the
     * sequence is a new instance of this class.
     */
    public static Activity SfBodyActivity;
    /**
     * Scratch values for the one-button btn4 path: re_Count holds the first table row whose
     * process type is "1", and Count the index of Global.strDeviceId in
     * Global.arrayListDeviceIdTable that is handed to WebscanInializeComm_Task.
     */
    private int Count, re_Count;
    private String Name;
    private Map<String, Object> checked;
    private List<Map<String, Object>> checkedList;
    /**
     * Spinner entries, made by splitting the row's inc/dec label text on "_", so "A_B_C" gives
     * three entries.
     */
    private String[] Items;


    /**
     * Created only for rows without a popup type, so it may be null; the navigation paths check
     * for null before cancel(true), which ends an INFINITE command loop through isCancelled.
     */
    WebscanCommand_Task webscanCommand_task;

    TextView sfTitle, IncDecData, IncDecTitle, setTitle, inputEditDisplay, readText;

    Button btn1;

    Button btn2;

    Button btn3;

    Button btn4;

    LinearLayout displayRectangle;

    EditText inputEdit;

    /**
     * Static, so it holds the spinner of the last screen built from a SPINNER row; it is looked up
     * only in those two layouts.
     */
    private static Spinner itemSelect;

    Button btnIncDecBtn;
    Button btnPlus;
    Button btnMinus;

    /*
   * private int nSfLabelPosition;
   - 현재 특수기능 선택 되어있는 Position
   * private String strSfTitle;
   - 현재 선택된 특수기능 Title
   * private int m_nSelectedCdIndex;
   - CD List의 Index
  */
    private String strSfTitle;
    /**
     * Labels, commands and next-mode numbers, each split on "|" from the row and read by the same
     * index. Buttons are filled from the right, so index 0 belongs to btn4 with one label, to btn3
     * with two, to btn2 with three and to btn1 with four.
     */
    private String[] strBtnLabel;
    private String[] strBtnCommand;
    private String[] strBtnNextMode;
    /**
     * Inc/dec parameters split on "|": entry 0 is the step per press and entry 1 the offset taken
     * off before encoding. IncDecEvent reads both, so the row must give two entries.
     */
    private String[] IncDecVariation;
    private String strIncDecCmd;
    /**
     * These limits are read again from the row on each IncDecEvent call rather than kept from
     * InitActivity.
     */
    private double dIncDecVariation;
    private double dIncDecMin;
    private double dIncDecDef;
    private double dIncDecOffset;
    private double dIncDecMax;
    /**
     * Number of button labels; it fixes which buttons are shown and which array index each button
     * press uses. An empty label text still splits into one empty entry, giving 1.
     */
    private int nBtnCnt;
    private int nIncDecCnt;
    /**
     * Field position and byte count of the value inside the inc/dec command text, where each byte
     * is a three-character "XX," field.
     */
    private int nIncDecReqPos;
    private int nIncDecReqLength;
    /**
     * Index of this screen's row in Global.arrayListSfBodyTable. Navigation code reuses it as a
     * search result: it is set to -1, the table is scanned for the wanted mode, and -1 afterwards
     * means no row has that mode. WebscanCommand_Task reads and rewrites it on its background
     * thread.
     */
    private int nSfLabelPosition;
    private double dIncDecAdjustValue;
    /*
 * private ListView listCd;
  - Cd List
 */
    private ListView listCd;
    /**
     * Mode number picked by a popup button; the first row with the same getnMode becomes the next
     * screen.
     */
    private int nPopupMode;
    /**
     * CD row that SfThread queries when DISPLAY_MODE is 2.
     */
    private int m_nSelectedCdIndex;

    private final int RUNNING = 0;
    private final int REQ_STOP = 1;
    private final int RES_STOP_COMPLTE = 2;

    /**
     * Polling thread, created by CdComm_Task only when the exchange starts and the name list is
     * not empty; null otherwise.
     */
    private SfThread sfThread;
    //CD 통신을 위한 Task Control
    /*
   * private volatile byte TASK_MUTEX;
   * private volatile byte RUN_THREAD;
   * private volatile byte DISPLAY_MODE;
   * private volatile byte DISPLAY_STATUS;
   - 특수기능 Task와 Thread 처리를 위한 Flag
   * TASK_MUTEX == 1 : SF Mode 변경 Task 처리
   * RUN_THREAD == 1(Thread 중단)
   * DISPLAY_MODE == 1 : 화면에 표시된 CD List 전체 처리
   * DISPLAY_MODE == 2 : 선택된 CD 항목만 처리
   * DISPLAY_STATUS == 1(Message 처리 시작) : sendmessage 중복 처리 방지
   * DISPLAY_STATUS == 2(Message 처리 종료) : handlemessage, update 작업 완료 후 다음 메시지 처리
  */
    private volatile byte RUN_THREAD, TASK_MUTEX, DISPLAY_MODE, DISPLAY_STATUS;

    private final byte DOING = 1;
    private final byte COMPLETE = 2;

    private final byte LIVEDATA = 1;
    private final byte GRAPH = 2;

    private final byte THREAD_OK = 1;
    private final byte THREAD_NOT_OK = 2;
    /**
     * Checked by SaveRecording and by the repeating message 102 in SfHandler; volatile because it
     * is read across threads.
     */
    private volatile boolean RECORDING = false;

    /*
  * private SfHandler sfHandler;
   - 특수기능의 Update 요청을 위한 Handler
   - Thread에서 Handler를 통하여 메시지 전달
   - Handler에서 HandleMessage로 전달된 메시지 처리
  */
    private SfHandler sfHandler;

    /**
     * Same value as the request code passed literally in the folder button handler.
     */
    private final int REQ_CODE_SELECT_IMAGE = 100;

    /**
     * Set to 1 when the inc/dec send button is pressed. The one-button btn4 path for manufacturer
     * type 39 and function SF_IDLE_CO_ADJUST sends one fixed command while it is 0 and a
     * two-command sequence once it is 1; a failed send resets it to 0.
     */
    public char do_once = '\0';


    /**
     * Builds the screen from the row at nSfLabelPosition and starts its work. The order matters:
     * the layout is chosen first because every findViewById depends on it, the CD part (lists,
     * handler, CdComm_Task) is set up only for rows with a CD table, the widgets are then
     * configured from the row, and the popup or WebscanCommand_Task starts last.
     */
    @Override
    protected void InitActivity() {
        Intent intent = getIntent();
        // Both extras are required: the Integer is unboxed into an int, so a missing
        // "nSfLabelPosition" throws a NullPointerException. The index is also copied to
        // Global.nSfLabelPosition for code outside this class.
        nSfLabelPosition = (Integer) intent.getSerializableExtra("nSfLabelPosition");
        strSfTitle = (String) intent.getSerializableExtra("strSfTitle");
        Global.nSfLabelPosition = nSfLabelPosition;

        // For manufacturer types 39, 49 and 42 the row's function label replaces
        // Global.strSfFunctionName only when it is not empty, so an unlabelled step keeps the
        // previous name; SfThread and btn4 compare that name.
        if (Global.MENUFACTURE_TYPE == 39 || Global.MENUFACTURE_TYPE == 49 || Global.MENUFACTURE_TYPE == 42) {
            if (!Global.arrayListSfBodyTable.get(Global.nSfLabelPosition).getStrSfFunctionLabel().isEmpty())
                Global.strSfFunctionName = Global.arrayListSfBodyTable.get(Global.nSfLabelPosition).getStrSfFunctionLabel();
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);


        //region 본문
        if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrCdDBLabel().equals("")) { // CD가 필요 없다면
            // Rows without a CD table create none of the list, handler or thread fields; they only
            // choose between layout 4 with a spinner and the plain layout 2.
            if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrTextViewLabel().contains("SPINNER")) {
                setContentView(R.layout.activity_webscan_sf_type_activity_4);
                itemSelect = findViewById(R.id.itemSelect);
                temp = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrIncDecTextLabelText();
                Items = temp.split("_");
                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.webscan_spinner_item, Items);
                adapter.setDropDownViewResource(R.layout.webscan_spinner_dropdown_item);
                itemSelect.setAdapter(adapter);

            } else {
                setContentView(R.layout.activity_webscan_sf_type_activity_2);
            }
        } else {
            // TASK_MUTEX stays 2 while the command task runs; SfThread spins until it becomes 1,
            // which happens when WebscanCommand_Task ends or a popup opens.
            TASK_MUTEX = 2;
            if(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrTextViewLabel().contains("SPINNER")){
                setContentView(R.layout.activity_webscan_sf_type_activity_3);
                itemSelect = findViewById(R.id.itemSelect);
                temp = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrIncDecTextLabelText();
                Items = temp.split("_");
                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.webscan_spinner_item, Items);
                adapter.setDropDownViewResource(R.layout.webscan_spinner_dropdown_item);
                itemSelect.setAdapter(adapter);
            }else {
                setContentView(R.layout.activity_webscan_sf_type_activity_1);

            }
            listCd = findViewById(R.id.serviceDataList);
            // The head and body CD tables for the row's CD label are loaded before anything reads
            // Global.cdHeadTable or Global.arrayListCdBodyTable; the CD commands are fetched only
            // when the DB table marks them "USE".
            Global.database.getCdHeadTable(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrCdDBLabel());
            Global.database.getCdBodyTable(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrCdDBLabel());

            if (Global.dbTable.getCdCommandTable().equals("USE")) {
                StaticFunctionGetCommand.GetCdCommand();
            }

            // RUN_THREAD 2 means no polling loop is running yet (SfThread sets 0 when it starts);
            // DISPLAY_MODE 1 makes it poll every visible CD row.
            RUN_THREAD = 2;
            DISPLAY_MODE = 1;

            checkedList = new ArrayList<Map<String, Object>>();
            checked = new HashMap<String, Object>();

            prePosition = new ArrayList<Integer>();
            arrayListName = new ArrayList<String>();
            arrayListValue = new ArrayList<String>();
            arrayListUnit = new ArrayList<String>();

            // The adapter and sfFunction receive the same list objects, which is how values
            // computed in SfHandler reach the list view.
            sfAdapter = new SfAdapter(WebscanDiagnosisSfBodyActivity.this, arrayListName, arrayListValue, arrayListUnit);
            listCd.setAdapter(sfAdapter);

            // SfHandler is built here on the thread running InitActivity, so its handleMessage
            // runs there and may touch the views.
            sfHandler = new SfHandler(this);
            sfFunction = new WebscanSfFunction(arrayListName, arrayListValue, arrayListUnit);
            calc = new Calc().MakeCalc();

            // CdComm_Task runs in the background and may start SfThread before the widgets below
            // are found; the thread only polls once TASK_MUTEX leaves 2.
            CdComm_Task task = new CdComm_Task(this);
            task.execute();
        }
        //endregion

        setAlwaysDisplayOn();

        setToolbar();

        //region 통신 유지 설정
        if (!Global.deviceIdTable.getProtocol().equals("NONE")) {

            // Skipped when the device protocol is "NONE". A row whose AckSend is "START" calls
            // ProcStartKeep; every other row calls ProcStopKeep.
            if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrAckSend().equals("START")) {
                Global.WebscanMaker.ProcStartKeep();
            } else {
                Global.WebscanMaker.ProcStopKeep();
            }

        }
        //endregion

        //region Layout 설정
        sfTitle = findViewById(R.id.sfTitle);
        sfTitle.setText(strSfTitle);

        sfTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));
        setTitle = findViewById(R.id.activitTitle);


        readText = (TextView) findViewById(R.id.readText);
        // Lets the read-only text scroll when the row's text is longer than the view.
        readText.setMovementMethod(new ScrollingMovementMethod());

        inputEditDisplay = findViewById(R.id.labelA);
        inputEdit = findViewById(R.id.inputEdit);
        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn3 = findViewById(R.id.btn3);
        btn4 = findViewById(R.id.btn4);

        IncDecTitle = findViewById(R.id.displayTitle);
        IncDecData = findViewById(R.id.displayData);
        btnMinus = findViewById(R.id.Minus);
        btnPlus = findViewById(R.id.Plus);
        btnIncDecBtn = findViewById(R.id.IncDecBtn);
        displayRectangle = findViewById(R.id.display);

        setTitle.setText(SystemMenuName());

        setTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));

        // Length가 41자리를 넘으면 폰트 사이즈 축소
        if (setTitle.length() > 41) {
            setTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_content_title));
        }
        //endregion

        //region INPUT 형태에 따른 표시
        if (!(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("NUMBER") || Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("1BYTE_NUMBER") || Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("2BYTE_NUMBER") || Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("3BYTE_NUMBER") || Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("4BYTE_NUMBER") || Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().contains("BMW_CAN_TYRE") || Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().contains("BMW_KEY_DISABLE") || Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().contains("MOD_NUMBER") || Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().contains("BELELLI_IDLE_INPUT_NUM") || Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().contains("NUMBER_BELELLI") || Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().contains("TPMS_ID_3BYTE") || Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().contains("TPMS_ID_4BYTE"))) {
            // Reached only for input types outside the numeric list above. TEXT and VIN_WRITE_TEXT
            // accept free text; the label shows the allowed length in parentheses, so a label
            // "Name" with count 17 reads "Name(17)", and the LengthFilter stops input at that
            // count.
            if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("TEXT") || Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("VIN_WRITE_TEXT")) {
                inputEditDisplay.setText(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputTextLabelText()+"("+Global.arrayListSfBodyTable.get(nSfLabelPosition).getnInputTextCount()+")");
                inputEdit.setEnabled(true);
                inputEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
                inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Global.arrayListSfBodyTable.get(nSfLabelPosition).getnInputTextCount())});
            } else {
                // BMW TYRE
                if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().contains("BMW_KWP_TYRE")) {
                    inputEditDisplay.setText(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputTextLabelText()+"("+Global.arrayListSfBodyTable.get(nSfLabelPosition).getnInputTextCount()+")");
                    inputEdit.setEnabled(true);
                    inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                    inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Global.arrayListSfBodyTable.get(nSfLabelPosition).getnInputTextCount())});

                    // For the KWP tyre type a fixed request is sent at once. Because the edit box
                    // of a new screen is empty, reply bytes readMsg[2] to readMsg[7] are then
                    // appended to whatever Global.sDbTyre already holds, as two-digit upper-case
                    // hex joined by commas, so bytes 0x0A and 0x1F give "0A,1F".
                    WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "21,11");
                    if(inputEdit.getText().toString().equals("")){
                        for (int i = 2; i < 8; i++) {
                            String value = "";
                            if (Global.readMsg[i] < 0x10)
                                value = "0" + Integer.toHexString(Global.readMsg[i]).toUpperCase();
                            else
                                value = Integer.toHexString(Global.readMsg[i]).toUpperCase();
                            if (i == 2)
                                Global.sDbTyre += value;
                            else
                                Global.sDbTyre += "," + value;
                        }
                    }
                } else {
                    // Date, time and the other listed entry types all get a number keyboard with
                    // the same length cap.
                    if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().contains("DUCATI_CAN_DDMMYY") ||
                            Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().contains("INPUT_DATE_YYMMDD") ||
                            Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().contains("INPUT_DATE_DDMMYY") ||
                            Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().contains("INPUT_TIME_HHMMSS") ||
                            Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().contains("INPUT_TIME_SSMMHH") ||
                            Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().contains("KTM_YYYYMMDD") ||
                            Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("KTM_LANGUAGE") ||
                            Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("KTM_FUEL_CONSUMPTION_MEASUREMENT_UNIT") ||
                            Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().contains("GEAR_SHIFT_LEVEL_SETTING") ||
                            Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().contains("KTM_ODOMETER_WRITING")) {
                        inputEditDisplay.setText(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputTextLabelText()+"("+Global.arrayListSfBodyTable.get(nSfLabelPosition).getnInputTextCount()+")");
                        inputEdit.setEnabled(true);
                        inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                        inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Global.arrayListSfBodyTable.get(nSfLabelPosition).getnInputTextCount())});
                    } else {

                        // NUMBER_POINT types get the decimal number flag so a value with a point
                        // can be typed.
                        if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().contains("NUMBER_POINT")){
                            inputEditDisplay.setText(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputTextLabelText()+"("+Global.arrayListSfBodyTable.get(nSfLabelPosition).getnInputTextCount()+")");
                            inputEdit.setEnabled(true);
                            inputEdit.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
                            inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Global.arrayListSfBodyTable.get(nSfLabelPosition).getnInputTextCount())});
                        } else {
                            if(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().contains("DUCATI_ST4_04_ENG_IMMOBILIZER_UNLOCK")){
                                inputEditDisplay.setText(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputTextLabelText()+"("+Global.arrayListSfBodyTable.get(nSfLabelPosition).getnInputTextCount()+")");
                                inputEdit.setEnabled(true);
                                inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                                inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Global.arrayListSfBodyTable.get(nSfLabelPosition).getnInputTextCount())});
                            } else if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrTextViewLabel().contains("SPINNER")){
                                // Spinner rows with no other input type show only the label; the
                                // value comes from the spinner.
                                inputEditDisplay.setText(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputTextLabelText());
                                inputEditDisplay.setEnabled(true);
                                inputEditDisplay.setVisibility(View.VISIBLE);
                            } else{
                                // Any remaining input type has no edit box: its label is cleared
                                // and the box is disabled and hidden.
                                inputEditDisplay.setText("");
                                inputEdit.setEnabled(false);
                                inputEdit.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }
        } else {
            // Types in the numeric list get a number keyboard capped at nInputTextCount digits.
            inputEditDisplay.setText(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputTextLabelText()+"("+Global.arrayListSfBodyTable.get(nSfLabelPosition).getnInputTextCount()+")");
            inputEdit.setEnabled(true);
            inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Global.arrayListSfBodyTable.get(nSfLabelPosition).getnInputTextCount())});
        }
        //endregion

        //region Button 설정
        strBtnLabel = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrBtnLabel().trim().split("\\|");
        // split takes a regular expression, so "|" is escaped; the three arrays must line up by
        // button index.
        strBtnCommand = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrBtnCommand().trim().split("\\|");
        strBtnNextMode = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrBtnNextMode().trim().split("\\|");

        nBtnCnt = strBtnLabel.length;

        // Labels are keys for getSfTextTable, not display text. A count above four matches no
        // branch and leaves the layout's own button visibility.
        if (!strBtnLabel[0].equals("")) {
            if (nBtnCnt == 1) {
                btn1.setVisibility(View.INVISIBLE);
                btn2.setVisibility(View.INVISIBLE);
                btn3.setVisibility(View.INVISIBLE);
                btn4.setVisibility(View.VISIBLE);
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
            // With an empty label text all four buttons are hidden, so no button press can move to
            // another step.
            btn1.setVisibility(View.INVISIBLE);
            btn2.setVisibility(View.INVISIBLE);
            btn3.setVisibility(View.INVISIBLE);
            btn4.setVisibility(View.INVISIBLE);
        }
        //endregion

        //// INCREMENT & DECREMENT
        if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrIncDecTextLabel().isEmpty() || Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrTextViewLabel().contains("SPINNER")) {
            // Rows with no inc/dec label, and spinner rows, hide the whole inc/dec block including
            // its frame; IncDecVariation then stays null.
            IncDecTitle.setVisibility(View.INVISIBLE);
            IncDecData.setVisibility(View.INVISIBLE);
            btnMinus.setVisibility(View.INVISIBLE);
            btnPlus.setVisibility(View.INVISIBLE);
            btnIncDecBtn.setVisibility(View.INVISIBLE);

            displayRectangle.setVisibility(View.INVISIBLE);
        } else {
            // The step and offset text is split here, and the row's default value, if any, becomes
            // the starting display that Plus and Minus work from.
            IncDecTitle.setText(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrIncDecTextLabelText());
            IncDecVariation = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrIncDecVariation().trim().split("\\|");
            nIncDecCnt = IncDecVariation.length;
            if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrIncDecDef().isEmpty())
                IncDecData.setText("");
            else
                IncDecData.setText(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrIncDecDef());

        }

        //// Read TextView
        readText.setText(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrTextViewLabelText());

        //// INCREMENT & DECREMENT btn
        btnIncDecBtn.setText(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrIncDecBtnLabelText());

        // Closes the wait dialog that the previous screen opened when its button was pressed.
        StaticFunctionDialog.CloseWaitDialog();

        //region POPUP 처리
        if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPopUpType().equals("ONE_BTN")) {
            // A popup row sets TASK_MUTEX to 1 at once, so SfThread may poll while the popup is
            // open, and no WebscanCommand_Task is started; the popup's button alone chooses the
            // next step.
            TASK_MUTEX = 1;
            StaticFunctionDialog.OpenSfOneBtnDialog(WebscanDiagnosisSfBodyActivity.this, "", Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPopUpMessageLabelText(), Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPopUpBtn1LabelText(), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
                @Override
                public void onPopUpClick(View view) {
                    int nViewId = view.getId();

                    StaticFunctionDialog.CloseConfirmDialog();

                    if (nViewId == R.id.B_Popup_Ok) {
                        StaticFunctionDialog.PressedButton("CONFIRM");

                        // The popup's mode is resolved to the first row with that getnMode; if
                        // mode 5 sits at rows 7 and 8, row 7 opens.
                        nPopupMode = Global.arrayListSfBodyTable.get(nSfLabelPosition).getnPopUpBtn1Mode();
                        nSfLabelPosition = -1;

                        for (int i = 0; i < Global.arrayListSfBodyTable.size(); i++) {
                            if (nPopupMode == Global.arrayListSfBodyTable.get(i).getnMode()) {
                                nSfLabelPosition = i;
                                break;
                            }
                        }

                        if (nSfLabelPosition == -1) {
                            // No row with that mode: the sequence ends by finishing this screen
                            // without opening another.
                            finish();
                        } else {
                            // The next step is a new instance of this activity with the same two
                            // extras InitActivity reads; this one finishes right after.
                            Intent intent = new Intent(WebscanDiagnosisSfBodyActivity.this, WebscanDiagnosisSfBodyActivity.class);
                            intent.putExtra("nSfLabelPosition", nSfLabelPosition);
                            intent.putExtra("strSfTitle", strSfTitle);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            });
        } else if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPopUpType().equals("TWO_BTN")) {
            TASK_MUTEX = 1;
            // Both buttons resolve their own mode number the same way; when a mode is missing,
            // sfFailComm stops polling before the screen closes.
            StaticFunctionDialog.OpenYesNoDialog(WebscanDiagnosisSfBodyActivity.this, "", Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPopUpMessageLabelText(), Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPopUpBtn1LabelText(), Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPopUpBtn2LabelText(), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
                @Override
                public void onPopUpClick(View view) {
                    int nViewId = view.getId();

                    switch (nViewId) {
                        case R.id.B_Popup_Ok:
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
                                sfFailComm();
                                finish();
                            } else {
                                Intent intent = new Intent(WebscanDiagnosisSfBodyActivity.this, WebscanDiagnosisSfBodyActivity.class);
                                intent.putExtra("nSfLabelPosition", nSfLabelPosition);
                                intent.putExtra("strSfTitle", strSfTitle);
                                startActivity(intent);
                                finish();
                            }
                            break;
                        case R.id.B_Popup_Cancel:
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
                                Intent intent = new Intent(WebscanDiagnosisSfBodyActivity.this, WebscanDiagnosisSfBodyActivity.class);
                                intent.putExtra("nSfLabelPosition", nSfLabelPosition);
                                intent.putExtra("strSfTitle", strSfTitle);
                                startActivity(intent);
                                finish();
                            }
                            break;
                    }
                }
            });
        } else if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPopUpType().equals("PROGRESS_EXIT")) {
            // Like ONE_BTN, but the chosen mode number is handed to WebscanProgress_Task instead
            // of opening the next screen here.
            TASK_MUTEX = 1;
            StaticFunctionDialog.OpenSfOneBtnDialog(WebscanDiagnosisSfBodyActivity.this, "", Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPopUpMessageLabelText(), Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPopUpBtn1LabelText(), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
                @Override
                public void onPopUpClick(View view) {
                    int nViewId = view.getId();

                    StaticFunctionDialog.CloseConfirmDialog();

                    if (nViewId == R.id.B_Popup_Ok) {
                        StaticFunctionDialog.PressedButton("CONFIRM");

                        nPopupMode = Global.arrayListSfBodyTable.get(nSfLabelPosition).getnPopUpBtn1Mode();
                        WebscanProgress_Task task = new WebscanProgress_Task(mRoot);
                        task.execute(nPopupMode);
                    }
                }
            });
        } else {
            // Rows without a popup send their commands in the background right away.
            webscanCommand_task = new WebscanCommand_Task(WebscanDiagnosisSfBodyActivity.this);
            webscanCommand_task.execute();
        }
        //endregion
    }

    /**
     * Stores this instance in the static SfBodyActivity and in mRoot and mActivity, which the
     * tasks use to start WebscanCommFail_Task and to finish the screen from the FAIL dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        SfBodyActivity = this;

        mRoot= this;
        mActivity = this;


    }

    /**
     * Setting RUN_THREAD to 1 makes SfThread leave its loop; the method neither waits for it nor
     * cancels WebscanCommand_Task.
     */
    @Override
    protected void onDestroy() {
        RUN_THREAD = 1;
        super.onDestroy();
    }

    /**
     * Looks up the clicked row in Global.arrayListSfHeadTable. Only FUNCTION rows with id
     * FUNCTION_SF open a new screen, after a wait dialog, ProcStopKeep and, when marked "USE",
     * loading the SF commands; FUNCTION rows with other ids do nothing, and other services show a
     * toast.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        if(Global.arrayListSfHeadTable.get(position).getStrService().equals("FUNCTION")) {
            Global.strFunctionId = Global.arrayListSfHeadTable.get(position).getStrFunctionId();

            if(Global.strFunctionId.equals("FUNCTION_SF")){
                StaticFunctionDialog.OpenWaitDialog(this, "", MultiLan.GetTxt(2), Gravity.CENTER);

                Global.WebscanMaker.ProcStopKeep();

                if(Global.dbTable.getSfCommandTable().equals("USE")){
                    StaticFunctionGetCommand.GetSfCommand();
                }

                // goto webSfBody screen
                startActivity(WebscanDiagnosisSfBodyActivity.class);
            }
        } else{
            Toast.makeText(getApplicationContext(), MultiLan.GetTxt(213), Toast.LENGTH_SHORT).show();
        }
    }

    /** This function is called when hardware back key is pressed. */
    public void onBackPressed() {
        Toast.makeText(this, MultiLan.GetTxt(241), Toast.LENGTH_SHORT).show();
    }

    /** This function is called when calling next Activity. */
    public void startActivity(Class<?> cls, String curr){
        Intent newActivityIntent = new Intent(WebscanDiagnosisSfBodyActivity.this, cls);
        // send parameters to next activity.
        newActivityIntent.putExtra("NEXT_LABEL", curr);
        // calling next activity.
        this.startActivity(newActivityIntent);
    }

    /** This function is called when the window focus changes. */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every regain of focus, so the bars come back hidden after a dialog closes.
        if (hasFocus) {
            /** This function hides navigation bar and status bar. */
            hideSystemBar();
        }
    }
    /** Event of when IncDec button pressed. */
    public void IncDecEvent(View view) {

        // Handles Plus, Minus and the send button of the inc/dec block. Plus and Minus only change
        // the displayed value; the send button encodes the displayed value into the row's inc/dec
        // command and transmits it.
        String strAdd[];
        strAdd = new String[3];

        // Step, offset, limits and command layout are parsed from the row on every press; the text
        // must be plain decimal numbers or parseDouble throws.
        dIncDecVariation = Double.parseDouble(IncDecVariation[0]);
        dIncDecOffset = Double.parseDouble(IncDecVariation[1]);
        dIncDecMin = Double.parseDouble(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrIncDecMin());
        dIncDecMax = Double.parseDouble(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrIncDecMax());
        strIncDecCmd = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrIncDecCommand();
        nIncDecReqPos = Global.arrayListSfBodyTable.get(nSfLabelPosition).getnIncDecReqPos();
        nIncDecReqLength = Global.arrayListSfBodyTable.get(nSfLabelPosition).getnIncDecReqLength();

        switch (view.getId()) {
            case R.id.Plus:
                String strValuePls = IncDecData.getText().toString();
                // An empty display starts from the minimum. With step 0.5 and display 2.0, Plus
                // shows 2.5, formatted with the row's decimal places by
                // decimalPointDoubleToString; at or above the maximum the display is set to the
                // maximum.
                Double dValuePls = strValuePls.isEmpty() ? dIncDecMin : Double.parseDouble(strValuePls);
                if (dValuePls >= dIncDecMax) dIncDecAdjustValue = dIncDecMax;
                else {
                    dIncDecAdjustValue = dValuePls + dIncDecVariation;
                }
                IncDecData.setText(decimalPointDoubleToString(dIncDecAdjustValue));
                break;
            case R.id.Minus:
                String strValueMns = IncDecData.getText().toString();
                Double dValueMns = strValueMns.isEmpty() ? dIncDecMin : Double.parseDouble(strValueMns);
                // Minus mirrors Plus: at or below the minimum the display is set to the minimum,
                // otherwise one step is taken off.
                if (dValueMns <= dIncDecMin) dIncDecAdjustValue = dIncDecMin;
                else {
                    dIncDecAdjustValue = dValueMns - dIncDecVariation;
                }
                IncDecData.setText(decimalPointDoubleToString(dIncDecAdjustValue));
                break;
            case R.id.IncDecBtn :
                // A repeat press caught by isDoubleClick only shows a toast and sends nothing.
                if(isDoubleClick()){ // double touch event occurred, do not process it.
                    Toast.makeText(getApplicationContext(), MultiLan.GetTxt(240), Toast.LENGTH_SHORT).show();
                    break; //not go on, print toast and return.
                }

                // Marks that the value was sent, which switches btn4's one-button path for
                // SF_IDLE_CO_ADJUST to its two-command sequence.
                do_once = 1;    //send request to module.
                Global.WebscanMaker.ProcStopKeep();
                Double dIncDecData = Double.parseDouble(IncDecData.getText().toString()),
                        dBinary,
                        dHex,
                        dDecimal;
                String strIncDecHex = "";

                // The displayed value is clamped to the row's range before encoding.
                if(dIncDecData <= dIncDecMin) dHex = dIncDecMin;
                else if(dIncDecData >= dIncDecMax) dHex = dIncDecMax;
                else dHex = dIncDecData;

                // Raw value = (value - offset) / step; with value 25, offset 5 and step 0.5 this
                // is 40. For manufacturer type 51 with an IDLE function label the step is not
                // applied, giving 20.
                dDecimal = (dHex - dIncDecOffset) / dIncDecVariation;

                if(Global.MENUFACTURE_TYPE == 51 && Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrSfFunctionLabel().contains("IDLE")){
                    dDecimal = (dHex - dIncDecOffset);
                }

                // Rounded to the nearest step, so 49.9 becomes 50.
                int dDec = (int) Math.round(dDecimal);

                // negative values are sent as one unsigned byte
                if(Global.MENUFACTURE_TYPE == 37 && dDec < 0){
                    // For manufacturer type 37 a negative result becomes its one-byte form, so -3
                    // becomes 253, sent as "FD".
                    dDec = dDec + 256;
                }

                // One byte: two upper-case hex digits, so 10 becomes "0A".
                if(nIncDecReqLength == 1) {
                    if (dDec < 16) strIncDecHex = "0" + Integer.toHexString(dDec).toUpperCase();
                    else strIncDecHex = Integer.toHexString(dDec).toUpperCase();
                    strAdd[0] = strIncDecHex;
                    strIncDecHex = strAdd[0];   //for the same length of strIncDecCmd
                }
                else if(nIncDecReqLength == 2) {    //In Case of 2 byte
                    // Two bytes, high first: for 300 the high part is 300 / 256 = 1.17, truncated
                    // by intValue to "01", and the low part 300 % 256 = 44 gives "2C", so the
                    // field text is "01,2C".
                    dBinary = (double)dDec / 256;   //Decimal -> Binary (0x100) & Get High-byte
                    dHex = dBinary;
                    if (dHex < 16) strAdd[0] = "0" + Integer.toHexString(dHex.intValue()).toUpperCase();
                    else strAdd[0] = Integer.toHexString(dHex.intValue()).toUpperCase();

                    dBinary = (double)dDec % 256;     //Get Low-byte
                    dDecimal = dBinary;
                    dHex = dDecimal;    //Decimal -> Hex
                    if (dHex < 16) strAdd[1] = "0" + Integer.toHexString(dHex.intValue()).toUpperCase();
                    else strAdd[1] = Integer.toHexString(dHex.intValue()).toUpperCase();

                    strIncDecHex = strAdd[0] + "," + strAdd[1];   //for the same length of strIncDecCmd
                }
                else if(nIncDecReqLength==3) {      //In Case of 3 byte
                    // Three bytes, high first: 70000 gives 70000 / 65536 = 1, (70000 % 65536) /
                    // 256 = 17 and 70000 % 256 = 112, so "01,11,70". The unpadded strings from the
                    // first three steps are replaced by the padded ones below.
                    dBinary = (double)dDec / (256 * 256);   //Dex -> Binary (0x10000) & Get H-byte
                    strAdd[0] = Integer.toHexString(dBinary.intValue());

                    dBinary = ((double)dDec % (256 * 256)) / 256;   //Get M-byte
                    strAdd[1] = Integer.toHexString(dBinary.intValue());

                    dBinary = (double)dDec % 256;   //Get L-byte
                    strAdd[2] = Integer.toHexString(dBinary.intValue());

                    dBinary = (double)dDec / (256*256);   //Get H-byte
                    dHex = dBinary;
                    if (dHex < 16) strAdd[0] = "0" + Integer.toHexString(dHex.intValue()).toUpperCase();
                    else strAdd[0] = Integer.toHexString(dHex.intValue()).toUpperCase();

                    dBinary = ((double)dDec % (256*256)) / 256;   //Get M-byte
                    dHex = dBinary;
                    if (dHex < 16) strAdd[1] = "0" + Integer.toHexString(dHex.intValue()).toUpperCase();
                    else strAdd[1] = Integer.toHexString(dHex.intValue()).toUpperCase();

                    dBinary = (double)dDec % 256;   //Get L-byte
                    dHex = dBinary;
                    if (dHex < 16) strAdd[2] = "0" + Integer.toHexString(dHex.intValue()).toUpperCase();
                    else strAdd[2] = Integer.toHexString(dHex.intValue()).toUpperCase();

                    strIncDecHex = strAdd[0] + "," + strAdd[1] + "," + strAdd[2];
                }

                // The value is spliced into the command text, whose byte fields are three
                // characters each ("XX,"), so field p starts at p*3. For command "2E,01,00,00",
                // position 2 and one byte "0A" the result is "2E,01,0A,00". Types 37 and 51 cut
                // the comma before the field and add it back, which for a position of 1 or more
                // gives the same text.
                if(Global.MENUFACTURE_TYPE == 37 || Global.MENUFACTURE_TYPE == 51){
                    strIncDecCmd = strIncDecCmd.substring(0, (nIncDecReqPos * 3) - 1) + "," + strIncDecHex + strIncDecCmd.substring((nIncDecReqPos * 3) + (nIncDecReqLength - 1) * 3 + 2);
                } else {
                    // Other types swap only the field text at nIncDecReqPos.
                    strIncDecCmd = strIncDecCmd.substring(0, nIncDecReqPos * 3) + strIncDecHex + strIncDecCmd.substring((nIncDecReqPos * 3) + (((nIncDecReqLength - 1) * 3) + 2));
                }

                // Pauses 300 ms after ProcStopKeep before anything is sent.
                SystemClock.sleep(300);

                // The first send on a row with a nonzero ChangeEcuAddr saves the current CAN ECU
                // address and switches to the row's one; the flag keeps later presses from
                // overwriting the saved address, which btn4 restores for type 37.
                if(Global.DucatiEcuAddrChangeFlag == 0 && Global.arrayListSfBodyTable.get(nSfLabelPosition).getChangeEcuAddr()!=0) {
                    Global.DucatiEcuAddrChangeValue = Global.protocolCanTable.getEcuAddr();
                    Global.protocolCanTable.setEcuAddr( Global.arrayListSfBodyTable.get(nSfLabelPosition).getChangeEcuAddr());
                    Global.DucatiEcuAddrChangeFlag = 1;
                }

                // For type 37 on a BCAN row, the command is transmitted without waiting for its
                // reply only when the address was switched, and a receive follows in every case.
                if((Global.MENUFACTURE_TYPE == 37) && (Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrProcType().equals("BCAN"))){ // For Ducati
                    if(Global.DucatiEcuAddrChangeFlag == 1){
                        Global.TxRxCheckStatus = Global.WebscanMaker.ProcTxCommNoIdle(strIncDecCmd);
                    }
                    Global.WebscanMaker.ProcRxComm();
                } else if (Global.deviceIdTable.getDeviceId().equals("DUCATI_KWP_ST4_S_04")) { //multi-command of DDS2 S 0.4
                    String[] temp = strIncDecCmd.split("\\|"); // DDS2 S 0.4 needs something like "CN 62 00 09 18 00 20 00|CN 62 00 05 92 10 20 00"
                    WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, temp[0]);
                    SystemClock.sleep(50);
                    // With the pair in the comment above, "CN 62 00 " is kept from the second
                    // command and "09 18 00 20 00" is taken from the first.
                    temp[1] = temp[1].substring(0, 9) + temp[0].substring(9);
                    WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, temp[1]);
                }else {
                    // Only statuses 0 and 2 end the step with sfFailComm and the failure task;
                    // other statuses besides 1 are passed over.
                    Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strIncDecCmd);
                    if (Global.TxRxCheckStatus != 1) {
                        if (Global.TxRxCheckStatus == 0 || Global.TxRxCheckStatus == 2) {
                            sfFailComm();
                            new WebscanCommFail_Task(mRoot).execute();
                        }

                    }
                }
                break;
        }
    }

	/**
	 * Handles the four step buttons. Each opens a wait dialog, picks its next mode and command by
	 * nBtnCnt (btn4 always uses the last index, btn3 the one before, and so on), sends the command
	 * unless the command list is empty or the entry is "-", and on a failed send restores
	 * nSfLabelPosition and starts WebscanCommFail_Task. Otherwise it opens a new instance at the
	 * first row of the next mode, sets RUN_THREAD to 1, cancels the command task and finishes.
	 */
	public void onClickEvent(View v){
		
		int nRePosition = nSfLabelPosition; // this step's row, which the buttons below read
		nSfLabelPosition = -1; // 유휴상태 버튼 disable 설정을 위한 변수 
		
		if(isDoubleClick()){
			nSfLabelPosition = nRePosition; // the screen stays on this step
			Toast.makeText(getApplicationContext(), MultiLan.GetTxt(240), Toast.LENGTH_SHORT).show();
		}
		else {
			Intent next;
			switch(v.getId())
			{		
			case R.id.btn1: //btn1버튼을 누를 경우
				{				
					StaticFunctionDialog.OpenWaitDialog(this, "", MultiLan.GetTxt(2), Gravity.CENTER);
					// nSfTmpBody stays -1 when the button count gives this button no next mode, so
					// the search below then looks for a row whose mode is -1.
					int nSfTmpBody = -1; //임시변수
							
					Global.WebscanMaker.ProcStopKeep(); // STOP패킷 전송

					if(nBtnCnt ==4){ //버튼 갯수가 4개일 경우 
						// Next-mode entries must be decimal integers; Integer.parseInt throws on
						// anything else.
						nSfTmpBody = Integer.parseInt(strBtnNextMode[0]);  //버튼1에 대한 nextMode 저장
						if(!strBtnCommand[0].equals("") && !strBtnCommand[0].equals("-"))  //버튼1에 대한 command 값이 있으면
						{	
							Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strBtnCommand[0]);  // 버튼에 해당하는 코맨드 전송 하고, rx 값은 넘기지 않음 , response여부 리턴
							if (Global.TxRxCheckStatus != 1){
								sfFailComm();
								new WebscanCommFail_Task(mRoot).execute(new Integer[0]);
								nSfLabelPosition = nRePosition; // the screen stays on this step
								return;
							}
						}
					}
					// The search leaves nSfLabelPosition at the first row whose mode equals
					// nSfTmpBody, or at -1 when none does.
					for(int i=0; i<Global.arrayListSfBodyTable.size(); i++){
						if(nSfTmpBody != Global.arrayListSfBodyTable.get(i).getnMode()) continue; // 현재 페이지를 벗어나면 loop로
						nSfLabelPosition = i; //현재위치값을 정의
							
						if(nSfLabelPosition == -1) //위치값이 없으면
						{
							webscanCommand_task.cancel(true); //쓰레드 종료
						}
						break;
					}
					// No row for the next mode ends the sequence: polling is stopped, the screen
					// finishes and the command task is cancelled.
					if(nSfLabelPosition == -1) // 위치값 없으면 
					{
						sfFailComm();
						finish();
						if (webscanCommand_task != null) webscanCommand_task.cancel(true);
						return;
					}
							
					next = new Intent(this, WebscanDiagnosisSfBodyActivity.class);  //화면 전환
					next.putExtra("nSfLabelPosition", nSfLabelPosition);// 현재 위치값 보냄
					next.putExtra("strSfTitle", strSfTitle); // 현재 기능의 이름 보냄
					startActivity(next);
					// Stops this screen's SfThread loop and command task before it finishes; the
					// new instance builds its own.
					RUN_THREAD = 1;
					if (webscanCommand_task != null) webscanCommand_task.cancel(true); // the step's own commands end here
					finish();
				}
				break;
					
			case R.id.btn2: //btn2버튼을 누를 경우
				{		
					StaticFunctionDialog.OpenWaitDialog(this, "", MultiLan.GetTxt(2), Gravity.CENTER);			
					int nSfTmpBody = -1; //임시변수
							
					Global.WebscanMaker.ProcStopKeep(); // STOP패킷 전송
							
					if(nBtnCnt ==3){ //버튼 갯수가 3개일 경우 
						// With three buttons and a CHOOSE_VALUE row, btn2 stores the first "|"
						// entry of the inc/dec command as a decimal number into Global.tmpBuff at
						// the inc/dec position, and btn3 stores the second. With "3|7" and
						// position 4, btn2 leaves tmpBuff[4] = 3 and btn3 leaves 7.
						if(Global.arrayListSfBodyTable.get(nRePosition).getStrInputType().equals("CHOOSE_VALUE")){  //인자값타입이 CHOOSE_VALUE일 경우
							int CO=0;								
							CO = Global.arrayListSfBodyTable.get(nRePosition).getnIncDecReqPos();  //현재 위치값을 가져옴	
							String[] strCo = Global.arrayListSfBodyTable.get(nRePosition).getStrIncDecCommand().split("\\|"); //구분기호 "|"의 증가값을 저장																
							Global.tmpBuff[CO] = Integer.parseInt(strCo[0]);     //초기값을 사용자가 수정하지 않고 저장버튼 누을경우                                          
					    }
										
						nSfTmpBody = Integer.parseInt(strBtnNextMode[0]);  //버튼1에 대한 nextMode 저장
						if(!strBtnCommand[0].equals("") && !strBtnCommand[0].equals("-")) //버튼1에 대한 command 값이 있으면
						{								
							Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strBtnCommand[0]);  // 버튼에 해당하는 코맨드 전송 하고, rx 값은 넘기지 않음 , response여부 리턴
							if (Global.TxRxCheckStatus != 1){
								sfFailComm();
								new WebscanCommFail_Task(mRoot).execute(new Integer[0]);
								nSfLabelPosition = nRePosition; // the screen stays on this step
								return;
							}
						}
					}
					else if(nBtnCnt ==4){ //버튼 갯수가 4개일 경우 
						nSfTmpBody = Integer.parseInt(strBtnNextMode[1]);  //버튼2에 대한 nextMode 저장																
						if(!strBtnCommand[0].equals("") && !strBtnCommand[1].equals("-"))  //버튼2에 대한 command 값이 있으면
						{	
							Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strBtnCommand[1]);  // 버튼에 해당하는 코맨드 전송 하고, rx 값은 넘기지 않음 , response여부 리턴
							if (Global.TxRxCheckStatus != 1){
								sfFailComm();
								new WebscanCommFail_Task(mRoot).execute(new Integer[0]);
								nSfLabelPosition = nRePosition; // the screen stays on this step
								return;
							}							
						}
					}
					
					for(int i=0; i<Global.arrayListSfBodyTable.size(); i++){
						if(nSfTmpBody != Global.arrayListSfBodyTable.get(i).getnMode()) continue; // 현재 페이지를 벗어나면 loop로
						nSfLabelPosition = i; //현재위치값을 정의
						
						if(nSfLabelPosition == -1) //위치값이 없으면
						{
							webscanCommand_task.cancel(true); //쓰레드 종료
						}
						break;
					}
					
					if(nSfLabelPosition == -1)//위치값 없으면
					{
						sfFailComm();
						finish();
						return;
					}
					
					next = new Intent(this, WebscanDiagnosisSfBodyActivity.class);  //화면 전환
					next.putExtra("nSfLabelPosition", nSfLabelPosition);// 현재 위치값 보냄
					next.putExtra("strSfTitle", strSfTitle); // 현재 기능의 이름 보냄
					startActivity(next);
					RUN_THREAD = 1;
					if (webscanCommand_task != null) webscanCommand_task.cancel(true); // the step's own commands end here
					finish();
				}
				break;
					
			case R.id.btn3: //btn3버튼을 누를 경우
				{
					StaticFunctionDialog.OpenWaitDialog(this, "", MultiLan.GetTxt(2), Gravity.CENTER);	
					int nSfTmpBody = -1; //임시변수
					// Unlike btn1 and btn2, btn3 and btn4 skip ProcStopKeep when the device
					// protocol is "NONE".
					if(!Global.deviceIdTable.getProtocol().equals("NONE")) //프로토콜이 NONE이 아니면
						Global.WebscanMaker.ProcStopKeep(); // STOP패킷 전송
					
					if(nBtnCnt ==2){ //버튼 갯수가 2개일 경우 
						// With two buttons the raw edit text is copied to Global.sDbTyre before
						// the command is sent; the immobilizer unlock conversion below reads it.
						if(inputEdit != null) Global.sDbTyre = inputEdit.getText().toString();										
						nSfTmpBody = Integer.parseInt(strBtnNextMode[0]);  //버튼1에 대한 nextMode 저장
						if(!strBtnCommand[0].equals("") && !strBtnCommand[0].equals("-")) //버튼1에 대한 command 값이 있으면
						{								
							Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strBtnCommand[0]);  // 버튼에 해당하는 코맨드 전송 하고, rx 값은 넘기지 않음 , response여부 리턴
							if (Global.TxRxCheckStatus != 1){
								sfFailComm();
								new WebscanCommFail_Task(mRoot).execute(new Integer[0]);
								nSfLabelPosition = nRePosition; // the screen stays on this step
								return;
							}
						}
					}
					else if(nBtnCnt ==3){ //버튼 갯수가 3개일 경우 
						nSfTmpBody = Integer.parseInt(strBtnNextMode[1]); //버튼2에 대한 nextMode 저장	
						if(!strBtnCommand[0].equals("") && !strBtnCommand[1].equals("-"))  //버튼2에 대한 command 값이 있으면
						{	
							Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strBtnCommand[1]);  // 버튼에 해당하는 코맨드 전송 하고, rx 값은 넘기지 않음 , response여부 리턴
							if (Global.TxRxCheckStatus != 1){
								sfFailComm();
								new WebscanCommFail_Task(mRoot).execute(new Integer[0]);
								nSfLabelPosition = nRePosition; // the screen stays on this step
								return;
							}	
						}
					}
					else if(nBtnCnt ==4){ //버튼 갯수가 4개일 경우 
						nSfTmpBody = Integer.parseInt(strBtnNextMode[2]); //버튼3에 대한 nextMode 저장	
						if(!strBtnCommand[0].equals("") && !strBtnCommand[2].equals("-"))  //버튼3에 대한 command 값이 있으면
						{	
							Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strBtnCommand[2]);  // 버튼에 해당하는 코맨드 전송 하고, rx 값은 넘기지 않음 , response여부 리턴
							if (Global.TxRxCheckStatus != 1){
								sfFailComm();
								new WebscanCommFail_Task(mRoot).execute(new Integer[0]);
								nSfLabelPosition = nRePosition; // the screen stays on this step
								return;
							}	
						}
					}					
							
					// After the command has gone out, the entry typed on this row (nRePosition) is
					// converted by input type into Global.sDbTyre or Global.tmpBuff, where later
					// steps read it.
					if(Global.arrayListSfBodyTable.get(nRePosition).getStrInputType().equals("BMW_KEY_DISABLE")) //인자 타입이 BMW_KEY_DISABLE
					{
						String strTemp = inputEdit.getText().toString();
						int nId = 0;
										
						// The number minus one, as upper-case hex without padding, so input 11
						// gives "A".
						nId = Integer.parseInt(strTemp)-1; 
										
						String strKeynTime = Integer.toHexString(nId).toUpperCase();
						Global.sDbTyre = strKeynTime;
					}
					else if(Global.arrayListSfBodyTable.get(nRePosition).getStrInputType().equals("BELELLI_IDLE_INPUT_NUM")) //인자 타입이 BELELLI_IDLE_INPUT_NUM
					{
						// Above 970 only a tenth of the excess counts: 1070 becomes 970 + 100 / 10
						// = 980. Adding 407 gives 1387, hex "56B", padded to "056B" and split into
						// "30,24,05,6B".
						int nRpm = Integer.parseInt(inputEdit.getText().toString() );
										
						if(nRpm > 970){ //회전수가 970을 넘을경우
							nRpm = nRpm -970;
							nRpm = nRpm/10;
							nRpm = nRpm + 970;
						}
										
						String tmp = "";
										
						nRpm = nRpm + 407;  //증가값 더함
						if(nRpm < 256){ 
							tmp = "00" + Integer.toHexString(nRpm).toUpperCase();
						}
						else{
							tmp = "0" +Integer.toHexString(nRpm).toUpperCase();
						}
										
						Global.sDbTyre = "30,24,"+tmp.substring(0,2) +","+tmp.substring(2,4);	
					}
					else if(Global.arrayListSfBodyTable.get(nRePosition).getStrInputType().equals("NUMBER_POINT")
					 		|| Global.arrayListSfBodyTable.get(nRePosition).getStrInputType().equals("NUMBER_BELELLI")) //인자 타입이 NUMBER_POINT 또는 NUMBER_BELELLI일경우
					{
						// The typed text goes to Global.curValue, and the last reply payload is
						// copied into Global.tmpBuff with its length in tmpBuff[0]. Protocol type
						// 2 uses OneMsg[0] - 3 as length and copies from OneMsg[2]; other types
						// take OneMsg[4] and copy that many minus two bytes from OneMsg[7], so a
						// length of 5 copies OneMsg[7..9] to tmpBuff[1..3].
						Global.curValue = inputEdit.getText().toString(); //현재 값을 저장									
						if (Global.PROTOCOL_TYPE == 2){
							Global.tmpBuff[0] = Global.OneMsg[0] - 3; 
							for (int i =1; i <= Global.tmpBuff[0]; i++){ 
								Global.tmpBuff[i] = Global.OneMsg[i + 1] ;
							}
						}
						else{
							Global.tmpBuff[0] = Global.OneMsg[4];  //길이 저장
					        for(int i=1; i<=Global.tmpBuff[0]-2; i++) //길이 만큼 저장
					        {
								Global.tmpBuff[i] = Global.OneMsg[i+6]; //현재 OneMsg를 저장
					        }
						}
					}
					else if(Global.arrayListSfBodyTable.get(nRePosition).getStrInputType().equals("MOD_NUMBER")) //인자 타입이 MOD_NUMBER
					{
						// The typed number becomes Global.Mod_repat_Cnt.
						Global.Mod_repat_Cnt = Integer.parseInt(inputEdit.getText().toString()) ; 
					}
					else if(Global.arrayListSfBodyTable.get(nRePosition).getStrInputType().equals("1BYTE_NUMBER")  //인자 타입이 1BYTE_NUMBER
							|| Global.arrayListSfBodyTable.get(nRePosition).getStrInputType().equals("2BYTE_NUMBER")  //인자 타입이 2BYTE_NUMBER
							|| Global.arrayListSfBodyTable.get(nRePosition).getStrInputType().equals("3BYTE_NUMBER")  //인자 타입이 3BYTE_NUMBER
							|| Global.arrayListSfBodyTable.get(nRePosition).getStrInputType().equals("TPMS_ID_3BYTE")){  //인자 타입이 TPMS_ID_3BYTE
						// The number is written high byte first into Global.tmpBuff from the row's
						// inc/dec position: 3BYTE 70000 gives 1, 17, 112; 2BYTE 300 gives 1, 44;
						// 1BYTE keeps value % 256.
						int value = Integer.parseInt(inputEdit.getText().toString()) ; 
						int pos = Global.arrayListSfBodyTable.get(nRePosition).getnIncDecReqPos();
						// tmpPos starts as the first button's next mode and becomes the index of
						// that mode's first row; when that row has no command, the following row
						// is used for the INHERITANCE_05 check.
						int tmpPos = Integer.parseInt(strBtnNextMode[0]);
						for(int i=0; i<Global.arrayListSfBodyTable.size(); i++) // the next mode's first row, as the buttons find it
							if(Global.arrayListSfBodyTable.get(i).getnMode() == tmpPos) { tmpPos = i; break; }
						if(Global.arrayListSfBodyTable.get(tmpPos).getStrCommand().equals(""))  //현재 위치의 다음 보드에서 Command값이 없을 경우
							tmpPos++;  //다다음 보드를 참조
													
						if(Global.arrayListSfBodyTable.get(nRePosition).getStrInputType().equals("3BYTE_NUMBER")){  //3BYTE NUMBER
							Global.tmpBuff[pos] = value / 65536;
							Global.tmpBuff[pos +1] = (value%65536)/256;
							Global.tmpBuff[pos +2] = value % 256;									
						}
						else if(Global.arrayListSfBodyTable.get(nRePosition).getStrInputType().equals("TPMS_ID_3BYTE")){ 
							// When the next command row reads INHERITANCE_05, OneMsgLength bytes
							// of the last reply are copied into tmpBuff first, skipping 5 bytes
							// plus 4 more for protocol type 1 or 1 more for protocol type 2 with
							// OneMsg[0] 0x80; the three ID bytes then overwrite positions pos to
							// pos+2.
							int nReCount = 0;
							if (Global.PROTOCOL_TYPE == 1) nReCount = 4;
							else if (Global.PROTOCOL_TYPE == 2){
								if (Global.OneMsg[0] == 0x80) nReCount = 1;
							}
										
							if(Global.arrayListSfBodyTable.get(tmpPos).getStrCommand().equals("INHERITANCE_05")) {   //상속자가 05일 경우
								for(int i=0; i<Global.OneMsgLength; i++) //OneMsgLength 만큼 돌림
									Global.tmpBuff[i] = Global.OneMsg[nReCount + i + 5]; //현재 OneMsg를 저장
							}
							Global.tmpBuff[pos] = value / 65536;
							Global.tmpBuff[pos +1] = (value%65536)/256;
							Global.tmpBuff[pos +2] = value % 256;
						}
						else if(Global.arrayListSfBodyTable.get(nRePosition).getStrInputType().equals("2BYTE_NUMBER")) //2BYTE일 경우
						{
							Global.tmpBuff[pos] = value / 256;
							Global.tmpBuff[pos +1] = value % 256;
						}
						else Global.tmpBuff[pos] = value % 256;				
					}
					else if(Global.arrayListSfBodyTable.get(nRePosition).getStrInputType().equals("4BYTE_NUMBER") //인자 타입이 4BYTE_NUMBER
							|| Global.arrayListSfBodyTable.get(nRePosition).getStrInputType().equals("TPMS_ID_4BYTE"))   //인자 타입이 TPMS_ID_4BYTE
					{
						// Four-byte types parse a long, so inputs above the int range fit.
						long value = Long.parseLong(inputEdit.getText().toString()) ; 
						int pos = Global.arrayListSfBodyTable.get(nRePosition).getnIncDecReqPos();
						int tmpPos = Integer.parseInt(strBtnNextMode[0]);
						for(int i=0; i<Global.arrayListSfBodyTable.size(); i++) // the next mode's first row, as the buttons find it
							if(Global.arrayListSfBodyTable.get(i).getnMode() == tmpPos) { tmpPos = i; break; }
						if(Global.arrayListSfBodyTable.get(tmpPos).getStrCommand().equals(""))  //현재 위치의 다음 보드에서 Command값이 없을 경우
							tmpPos++;  //다다음 보드를 참조
										
						if(Global.arrayListSfBodyTable.get(nRePosition).getStrInputType().equals("4BYTE_NUMBER")){  //4BYTE NUMBER
							Global.tmpBuff[pos] = (int) (value / 0x1000000);
							Global.tmpBuff[pos +1] = (int) (value/ 0x10000);
							Global.tmpBuff[pos +2] = (int) (value/ 0x100);									
							Global.tmpBuff[pos +3] = (int) (value % 0x100);	
						}
						else if(Global.arrayListSfBodyTable.get(nRePosition).getStrInputType().equals("TPMS_ID_4BYTE")){
							// An input at or above 4294967295 is stored as four 0xFF bytes.
							long maxvalue = Long.parseLong("4294967295") ; //최대값
							int nReCount = 0;

							if(Global.arrayListSfBodyTable.get(tmpPos).getStrCommand().equals("INHERITANCE_05")) {  //이전에 가져온 data값의 유지를 위함
								if (Global.PROTOCOL_TYPE == 1) nReCount = 4;
								else if (Global.PROTOCOL_TYPE == 2){
									if (Global.OneMsg[0] == 0x80) nReCount = 1;
								}
											
								for(int i=0; i<Global.OneMsgLength; i++)
									Global.tmpBuff[i] = Global.OneMsg[nReCount + i +5];
							}
										
							if(value >= maxvalue){   //입력값이 최대값을 넘을 경우								
								Global.tmpBuff[pos] = Integer.parseInt("ff" ,16);
								Global.tmpBuff[pos +1] = Integer.parseInt("ff", 16);
								Global.tmpBuff[pos +2] = Integer.parseInt("ff", 16);									
								Global.tmpBuff[pos +3] = Integer.parseInt("ff", 16);
							}
							else{    //최대값이 아닌 값의 경우
								Global.tmpBuff[pos] = (int) (value / 0x1000000);
								Global.tmpBuff[pos +1] = (int) (value/ 0x10000);
								Global.tmpBuff[pos +2] = (int) (value/ 0x100);									
								Global.tmpBuff[pos +3] = (int) (value % 0x100);
							}
						}
					}
					else if(Global.arrayListSfBodyTable.get(nRePosition).getStrInputType().equals("SAVED_DATA")) //인자 타입이 SAVED_DATA 일경우
					{
						// The payload start in OneMsg depends on the reply: for protocol type 1
						// the offset is 4 when the high nibble of OneMsg[4] is 1, 2 when OneMsg[5]
						// is not 0x62, otherwise 3; protocol type 2 with OneMsg[0] 0x80 uses 1,
						// and every other case 0. Bytes are copied from OneMsg[offset + 5].
						int nReCount = 3;

						if (Global.PROTOCOL_TYPE == 1){
							if ((Global.OneMsg[4] & 0x000000f0) == 0x10) nReCount = 4;
							else if (Global.OneMsg[5] != 0x62) nReCount = 2;
						}
						else {
							if (Global.PROTOCOL_TYPE == 2 && Global.OneMsg[0] == 0x80) nReCount = 1;
							else nReCount = 0;
						}
								
						for(int i=0; i<Global.OneMsgLength; i++) //OneMsgLength 만큼 돌림
							Global.tmpBuff[i] = Global.OneMsg[nReCount + i + 5]; //현재 OneMsg를 저장
								
						// The reply length is parked in slot 4999, so tmpBuff needs at least 5000
						// entries.
						Global.tmpBuff[4999] =Global.readMsgLength;
					}
					else if(Global.arrayListSfBodyTable.get(nRePosition).getStrInputType().equals("VIN_WRITE_TEXT")){//인자 타입이 VIN_WRITE_TEXT 일경우
						// Each character of the typed VIN goes through WebscanMaker.ASCIItoInteger
						// into tmpBuff at its own index, starting at 0.
						String value = inputEdit.getText().toString();  // 입력한 VIN text값
						String vinOneText;
						for (int i =0; i< value.length(); i++){
							vinOneText= value.substring(i, i+1);
							Global.tmpBuff[i] = WebscanMaker.ASCIItoInteger(vinOneText);
						}
					}
					else if(Global.arrayListSfBodyTable.get(nRePosition).getStrInputType().equals("DUCATI_ST4_04_ENG_IMMOBILIZER_UNLOCK")) //인자 타입이 DUCATI_ST4_04_ENG_IMMOBILIZER_UNLOCK 일경우
					{
						int num0, num1, num2, num3, num4;
						// Reads the five digits saved in Global.sDbTyre from the edit box; each
						// digit plus 0x30 is written as two hex digits, so "12345" gives
						// "30,00,07,31,32,33,34,35". Anything other than digits makes parseInt
						// throw.
						num0 = Integer.parseInt(Global.sDbTyre.substring(0,1));
						num1 = Integer.parseInt(Global.sDbTyre.substring(1,2));
						num2 = Integer.parseInt(Global.sDbTyre.substring(2,3));
						num3 = Integer.parseInt(Global.sDbTyre.substring(3,4));
						num4 = Integer.parseInt(Global.sDbTyre.substring(4));
					    Global.sDbTyre = "30,00,07,"+String.format("%02X", num0+0x30)+","+String.format("%02X", num1+0x30)+","+String.format("%02X", num2+0x30)+","+String.format("%02X", num3+0x30)+","+String.format("%02X", num4+0x30);
					}						
					else if(Global.arrayListSfBodyTable.get(nRePosition).getStrInputType().equals("CHOOSE_VALUE"))  //인자 타입이 CHOOSE_VALUE 일경우
					{
						int CO=0;								
						CO = Global.arrayListSfBodyTable.get(nRePosition).getnIncDecReqPos();  //현재 위치값을 가져옴	
						String[] strCo = Global.arrayListSfBodyTable.get(nRePosition).getStrIncDecCommand().split("\\|"); //구분기호 "|"의 증가값을 저장								
						Global.tmpBuff[CO] = Integer.parseInt(strCo[1]);
					}																
							
					for(int i=0; i<Global.arrayListSfBodyTable.size(); i++){
						if(nSfTmpBody != Global.arrayListSfBodyTable.get(i).getnMode()) continue; // 현재 페이지를 벗어나면 loop로
						nSfLabelPosition = i; //현재위치값을 정의
						
						if(nSfLabelPosition == -1) //위치값이 없으면
						{

							webscanCommand_task.cancel(true); //쓰레드 종료
						}
						break;
					}
							
					if(nSfLabelPosition == -1)
					{
						sfFailComm();
						finish();
						if (webscanCommand_task != null) webscanCommand_task.cancel(true);
						return;
					}
					
					next = new Intent(this, WebscanDiagnosisSfBodyActivity.class);
					next.putExtra("nSfLabelPosition", nSfLabelPosition);// 현재 위치값 보냄
					next.putExtra("strSfTitle", strSfTitle); // 현재 기능의 이름 보냄
					startActivity(next);
					RUN_THREAD = 1;
					if (webscanCommand_task != null) webscanCommand_task.cancel(true); // the step's own commands end here
					finish();
				}
				break;								
					
			case R.id.btn4:
				{
					StaticFunctionDialog.OpenWaitDialog(this, "", MultiLan.GetTxt(2), Gravity.CENTER);	
					int nSfTmpBody = -1; //임시변수
							
					if(!Global.deviceIdTable.getProtocol().equals("NONE"))  //프로토콜이 NONE이 아니면
						Global.WebscanMaker.ProcStopKeep(); // STOP패킷 전송
					
					// With one button the edit text first goes to Global.sDbTyre unchanged, and
					// the date and number types below then replace it with a command text.
					if(nBtnCnt ==1){ //버튼 갯수가 1개일 경우 
						String dataTemp = "";
						dataTemp = inputEdit.getText().toString();
						if(inputEdit != null) Global.sDbTyre = inputEdit.getText().toString();
						if(Global.arrayListSfBodyTable.get(nRePosition).getStrInputType().equals("DUCATI_CAN_DDMMYY")){   //Ducati DDMMYY
							// These date types subtract one from the typed number, then take its
							// decimal digits in pairs from the right: 123456 becomes 123455 and
							// "3B,91,01,55,34,12". A five-digit value such as 12345 becomes 12344
							// and gets a leading 0 on its last field: "3B,91,01,44,23,01".
							int dduy = Integer.parseInt(dataTemp);
							dduy = dduy - 1;
							String temp = String.valueOf(dduy);
							if (dduy < 100000) {
								Global.sDbTyre = "3B,91,01,"+temp.substring(3)+","+temp.substring(1, 3)+",0"+temp.substring(0, 1);   //연식 DDMMYY										
							}
							else {
								Global.sDbTyre = "3B,91,01,"+temp.substring(4)+","+temp.substring(2, 4)+","+temp.substring(0, 2); //연식 DDMMYY
							}
											
						}
						else if(Global.arrayListSfBodyTable.get(nRePosition).getStrInputType().equals("DUCATI_CAN_DDMMYY_2")){
							int dduy = Integer.parseInt(dataTemp);
							dduy = dduy - 1;
							String temp = String.valueOf(dduy);
							if (dduy < 100000) {
								Global.sDbTyre = "3B,92,01,"+temp.substring(3)+","+temp.substring(1, 3)+",0"+temp.substring(0, 1);   //연식 DDMMYY										
							}
							else {
								Global.sDbTyre = "3B,92,01,"+temp.substring(4)+","+temp.substring(2, 4)+","+temp.substring(0, 2); //연식 DDMMYY
							}
						}
						else if(Global.arrayListSfBodyTable.get(nRePosition).getStrInputType().equals("DUCATI_CAN_DDMMYY_3B9100"))
						{
							int dduy = Integer.parseInt(dataTemp);
							dduy = dduy - 1;
							String temp = String.valueOf(dduy);
							if (dduy < 100000) {
								Global.sDbTyre = "3B,91,00,"+temp.substring(3)+","+temp.substring(1, 3)+",0"+temp.substring(0, 1);   //연식 DDMMYY										
							}
							else {
								Global.sDbTyre = "3B,91,00,"+temp.substring(4)+","+temp.substring(2, 4)+","+temp.substring(0, 2); //연식 DDMMYY
							}
											
						}
						else if(Global.arrayListSfBodyTable.get(nRePosition).getStrInputType().equals("DUCATI_CAN_DDMMYY_3B9200"))
						{
							// The 3B9200 and 3B9201 forms use the typed number as it is, without
							// subtracting one.
							int dduy = Integer.parseInt(dataTemp);
							String temp = String.valueOf(dduy);
							if (dduy < 100000) {
								Global.sDbTyre = "3B,92,00,"+temp.substring(3)+","+temp.substring(1, 3)+",0"+temp.substring(0, 1);   //연식 DDMMYY										
							}
							else {
								Global.sDbTyre = "3B,92,00,"+temp.substring(4)+","+temp.substring(2, 4)+","+temp.substring(0, 2); //연식 DDMMYY
							}
											
						}
						else if(Global.arrayListSfBodyTable.get(nRePosition).getStrInputType().equals("DUCATI_CAN_DDMMYY_3B9201"))
						{
							int dduy = Integer.parseInt(dataTemp);
							String temp = String.valueOf(dduy);
							if (dduy < 100000) {
								Global.sDbTyre = "3B,92,01,"+temp.substring(3)+","+temp.substring(1, 3)+",0"+temp.substring(0, 1);   //연식 DDMMYY										
							}
							else {
								Global.sDbTyre = "3B,92,01,"+temp.substring(4)+","+temp.substring(2, 4)+","+temp.substring(0, 2); //연식 DDMMYY
							}							
						}
						else if(Global.arrayListSfBodyTable.get(nRePosition).getStrInputType().equals("KTM_YYYYMMDD"))   //KTM
						{							
							// Eight digits are split into four two-digit fields in typed order, so
							// 12345678 gives "2E,01,1A,12,34,56,78".
							Global.sDbTyre = "2E,01,1A,"+ dataTemp.substring(0, 2)+","+dataTemp.substring(2, 4)+","+dataTemp.substring(4, 6)+","+dataTemp.substring(6, 8); //연식 yyyymmdd									
						}
						else if(Global.arrayListSfBodyTable.get(nRePosition).getStrInputType().equals("KTM_LANGUAGE"))  
						{
							// The typed number minus one, first digit only, after a 0: input 3
							// gives "2E,01,0A,02".
							Global.sDbTyre = "2E,01,0A,0"+ String.valueOf(Integer.parseInt(dataTemp)-1).substring(0,1);																														
						}
						else if(Global.arrayListSfBodyTable.get(nRePosition).getStrInputType().equals("KTM_FUEL_CONSUMPTION_MEASUREMENT_UNIT"))  
						{
							Global.sDbTyre = "2E,01,05,0"+ String.valueOf(Integer.parseInt(dataTemp)-1).substring(0,1);   
						}
						else if(Global.arrayListSfBodyTable.get(nRePosition).getStrInputType().equals("KTM_FIRST_GEAR_SHIFT_LEVEL_SETTING"))  
						{
							// Values above 65535 are reduced by 65535, and the decimal digits are
							// placed into fields by size: 300 is below 4096, so its text "300"
							// gives "2E,01,07,00,30".
							int kcalValue =Integer.parseInt(dataTemp);
							if(kcalValue > 65535){	kcalValue = kcalValue - 65535;  }
							
								String kcalTmp = String.valueOf(kcalValue);
								if(kcalValue < 16)	Global.sDbTyre = "2E,01,07,00,0"+kcalTmp.substring(0,1);   //ad data로 표시
								else if(kcalValue < 256)   Global.sDbTyre = "2E,01,07,00,"+kcalTmp.substring(0,2);
								else if(kcalValue < 4096)  Global.sDbTyre = "2E,01,07,0"+kcalTmp.substring(2,3)+","+kcalTmp.substring(0,2);
								else if(kcalValue < 65536) Global.sDbTyre = "2E,01,07,"+kcalTmp.substring(2,4)+","+kcalTmp.substring(0,2);																	
						}
						else if(Global.arrayListSfBodyTable.get(nRePosition).getStrInputType().equals("KTM_SECOND_GEAR_SHIFT_LEVEL_SETTING"))  
						{																		
							// Same layout as the first gear setting, with 08 in the third field.
							int kcalValue =Integer.parseInt(dataTemp);
							if(kcalValue > 65535){	kcalValue = kcalValue - 65535;  }
							
								String kcalTmp = String.valueOf(kcalValue);
								if(kcalValue < 16)	Global.sDbTyre = "2E,01,08,00,0"+kcalTmp.substring(0,1);
								else if(kcalValue < 256) Global.sDbTyre = "2E,01,08,00,"+kcalTmp.substring(0,2);
								else if(kcalValue < 4096) Global.sDbTyre = "2E,01,08,0"+kcalTmp.substring(2,3)+","+kcalTmp.substring(0,2); 
								else if(kcalValue < 65536) Global.sDbTyre = "2E,01,08,"+kcalTmp.substring(2,4)+","+kcalTmp.substring(0,2);																	
						}
						else if(Global.arrayListSfBodyTable.get(nRePosition).getStrInputType().equals("KTM_ODOMETER_WRITING"))  
						{																		
							// Same digit placement over three fields: 1234 gives
							// "2E,01,20,00,03,12". A value of 16777216 or more matches no branch
							// and leaves the raw text in Global.sDbTyre.
							int kcalValue =Integer.parseInt(dataTemp);
							
								String kcalTmp = String.valueOf(kcalValue);
								if(kcalValue < 16)	Global.sDbTyre = "2E,01,20,00,00,0"+kcalTmp.substring(0,1); 
								else if(kcalValue < 256) Global.sDbTyre = "2E,01,20,00,00,"+kcalTmp.substring(0,2); 
								else if(kcalValue < 4096) Global.sDbTyre = "2E,01,20,00,0"+kcalTmp.substring(2,3)+","+kcalTmp.substring(0,2); 
								else if(kcalValue < 65536)	Global.sDbTyre = "2E,01,20,00,"+kcalTmp.substring(2,4)+","+kcalTmp.substring(0,2); 
								else if(kcalValue < 1048576) Global.sDbTyre = "2E,01,20,0"+kcalTmp.substring(4,5)+","+kcalTmp.substring(2,4)+","+kcalTmp.substring(0,2);																	
								else if(kcalValue < 16777216) Global.sDbTyre = "2E,01,20,"+kcalTmp.substring(4,6)+","+kcalTmp.substring(2,4)+","+kcalTmp.substring(0,2);																	
						}
						nSfTmpBody = Integer.parseInt(strBtnNextMode[0]); // 버튼갯수에 대한 nextmode 설정 
			

						 // Scans the whole table for the first row whose process type is "1",
						 // keeping its index in re_Count and leaving reboot as "1"; when none has
						 // it, reboot ends as the last row's process type.
						 for(int i=0;i < Global.arrayListSfBodyTable.size();i++) //array 갯수만큼 돌림.
						 { 
						 reboot = Global.arrayListSfBodyTable.get(i).getStrProcType();//프로세스 타입이 1이면 
						 
						 if(reboot.equals("1"))
						 { 
						 re_Count =i; 
						 break; //i 값 저장한 후 break문으로 빠져나감. 
						 } 
						 else 
						 {
							   if (reboot.equals(null) || reboot.equals("")) reboot ="";
						 	} 
						 }
						 
							 // When such a row exists and the next-mode text equals re_Count, the
							 // current device is found in Global.arrayListDeviceIdTable and
							 // WebscanInializeComm_Task is started with 0 and its index.
							 if(reboot.equals("1")){ // 프로세스 타입 1에 해당하는 
								 if(strBtnNextMode[0].equals(re_Count)){ // 스트링 array에 있는 값 ( next mode ) 과 프로세스 타입이 같은 인덱스값이 같다면
								 for(int i =0; i<Global.arrayListDeviceIdTable.size(); i++){ // 디바이스 정보 목록에서 현재 디바이스를 찾음
									 Name = Global.strDeviceId;
									 
									 if(Global.arrayListDeviceIdTable.get(i).getDeviceId().equals(Name))  // 나의 디바이스 정보 찾음.								 
									 {		 
									 	 Count = i;
										 new WebscanInializeComm_Task(WebscanDiagnosisSfBodyActivity.this).execute(0, Count);
										 break;
									 } 
									 } 
								 } 
							 } 
					 // 프로세스 타입 값 1이고 next mode 저장 값이 array에 있는 데이터와 같을경우, 인터페이스를 초기화 시켜줌
							if(!strBtnCommand[0].equals(""))
							{
								// For manufacturer type 39 and function SF_IDLE_CO_ADJUST, fixed
								// commands replace the row's own: before a value was sent (do_once
								// 0) one command goes out; afterwards, unless the entry is "-",
								// two commands go out 300 ms apart. Any failure resets do_once and
								// keeps this screen.
								if(Global.MENUFACTURE_TYPE == 39){
								 	if (Global.strSfFunctionName.equals("SF_IDLE_CO_ADJUST")){
										if(do_once == 0x0){
											Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "32,60,01");
											if (Global.TxRxCheckStatus != 1){
												sfFailComm();
												new WebscanCommFail_Task(mRoot).execute(new Integer[0]);
												do_once = 0x0;
												nSfLabelPosition = nRePosition; // the screen stays on this step
												return;
											}
										}
										else{
												if(!strBtnCommand[0].equals("-")) {
														Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "32,60,00");
														if (Global.TxRxCheckStatus != 1){
															sfFailComm();
															new WebscanCommFail_Task(mRoot).execute(new Integer[0]);
															do_once = 0x0;
															nSfLabelPosition = nRePosition; // the screen stays on this step
															return;
														}
									   					SystemClock.sleep(300);
									   					
														Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "33,60");
														if (Global.TxRxCheckStatus != 1){
															sfFailComm();
															new WebscanCommFail_Task(mRoot).execute(new Integer[0]);
															do_once = 0x0;
															nSfLabelPosition = nRePosition; // the screen stays on this step
															return;
														}
													}
										}
										
									}
								else{
										// Type 39 with another function sends the row's first
										// command unless it is "-", as other manufacturer types do
										// below.
										if(!strBtnCommand[0].equals("-")) {
														Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strBtnCommand[0]);
														if (Global.TxRxCheckStatus != 1){
															sfFailComm();
															new WebscanCommFail_Task(mRoot).execute(new Integer[0]);
															do_once = 0x0;
															nSfLabelPosition = nRePosition; // the screen stays on this step
															return;
														}
										}
									}
								}
								else {
										if(!strBtnCommand[0].equals("-")) {
														Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strBtnCommand[0]);
														if (Global.TxRxCheckStatus != 1){
															sfFailComm();
															new WebscanCommFail_Task(mRoot).execute(new Integer[0]);
															do_once = 0x0;
															nSfLabelPosition = nRePosition; // the screen stays on this step
															return;
														}
									   				}
								}
							}
							
					
					}
					else if(nBtnCnt ==2){ //버튼 갯수가 2개일 경우 
						nSfTmpBody = Integer.parseInt(strBtnNextMode[1]); // 버튼갯수에 대한 nextmode 설정 
						if(!strBtnCommand[0].equals("") && !strBtnCommand[1].equals("-")) //command 값이 있으면
						{	
							Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strBtnCommand[1]);  // 버튼에 해당하는 코맨드 전송 하고, rx 값은 넘기지 않음 , response여부 리턴
							if (Global.TxRxCheckStatus != 1){
								sfFailComm();
								new WebscanCommFail_Task(mRoot).execute(new Integer[0]);
								nSfLabelPosition = nRePosition; // the screen stays on this step
								return;
							}								
						}

					}
					else if(nBtnCnt ==3){ //버튼 갯수가 3개일 경우 
						nSfTmpBody = Integer.parseInt(strBtnNextMode[2]); // 버튼갯수에 대한 nextmode 설정 
						if(!strBtnCommand[0].equals("") && !strBtnCommand[2].equals("-")) //command 값이 있으면
						{	
							Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strBtnCommand[2]);  // 버튼에 해당하는 코맨드 전송 하고, rx 값은 넘기지 않음 , response여부 리턴
							if (Global.TxRxCheckStatus != 1){
								sfFailComm();
								new WebscanCommFail_Task(mRoot).execute(new Integer[0]);
								nSfLabelPosition = nRePosition; // the screen stays on this step
								return;
							}								
						}
					}
					else if(nBtnCnt ==4){ //버튼 갯수가 4개일 경우 
						nSfTmpBody = Integer.parseInt(strBtnNextMode[3]);// 버튼갯수에 대한 nextmode 설정 
						if(!strBtnCommand[0].equals("") && !strBtnCommand[3].equals("-")) //command 값이 있으면
						{	
							Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strBtnCommand[3]);  // 버튼에 해당하는 코맨드 전송 하고, rx 값은 넘기지 않음 , response여부 리턴
							if (Global.TxRxCheckStatus != 1){
								sfFailComm();
								new WebscanCommFail_Task(mRoot).execute(new Integer[0]);
								nSfLabelPosition = nRePosition; // the screen stays on this step
								return;
							}								
						}
					}

					
					for(int i=0; i<Global.arrayListSfBodyTable.size(); i++){
						if(nSfTmpBody != Global.arrayListSfBodyTable.get(i).getnMode()) continue; // 현재 페이지를 벗어나면 loop로
						nSfLabelPosition = i; //현재위치값을 정의
						
						if(nSfLabelPosition == -1) //위치값이 없으면
						{
							webscanCommand_task.cancel(true); //쓰레드 종료
						}
						break;
					}
							
					// Before ending the sequence for a missing mode, type 37 re-applies the saved
					// CAN mask when its flag is set and restores the saved ECU address.
					if(nSfLabelPosition == -1)
					{
						if ( (Global.MENUFACTURE_TYPE == 37) && (Global.DucatiMaskaddChageFlag ==1) ){
							ducati_masking_id_chagne();
						}
						if ( (Global.MENUFACTURE_TYPE == 37) && (Global.DucatiEcuAddrChangeFlag ==1) ){
							Global.protocolCanTable.setEcuAddr(Global.DucatiEcuAddrChangeValue);
							Global.DucatiEcuAddrChangeFlag = 0;
						}
						sfFailComm();
						finish();
						if (webscanCommand_task != null) webscanCommand_task.cancel(true);
						return;
					}
							
					next = new Intent(this, WebscanDiagnosisSfBodyActivity.class);
					next.putExtra("nSfLabelPosition", nSfLabelPosition);// 현재 위치값 보냄
					next.putExtra("strSfTitle", strSfTitle); // 현재 기능의 이름 보냄
					startActivity(next);
					RUN_THREAD = 1;
					if (webscanCommand_task != null) webscanCommand_task.cancel(true); // the step's own commands end here
					// The saved ECU address is restored after the next screen has been started,
					// and the flag is cleared so the next inc/dec send saves the address again.
					if ( (Global.MENUFACTURE_TYPE == 37) && (Global.DucatiEcuAddrChangeFlag ==1) ){
						Global.protocolCanTable.setEcuAddr(Global.DucatiEcuAddrChangeValue);
						Global.DucatiEcuAddrChangeFlag = 0;
					}
					finish();
				}
				break;
			}
		}
	}

	/**
	 * Appends one line to the recording when RECORDING is on and the reply was positive (select
	 * 1): each value is trimmed and written with a comma, the last with "\r\n", so values " 12"
	 * and "3.5" become "12,3.5\r\n". An empty list writes nothing.
	 */
	private void SaveRecording(int select)
	{
		if( RECORDING )
		{
			if(select == 1)
			{
				for(int i = 0; i < arrayListValue.size(); i++)
				{
					if( i == arrayListValue.size() - 1 )
					{
						recording.EncryptionWrite(arrayListValue.get(i).trim() + "\r\n", true);
					}
					else{
						recording.EncryptionWrite(arrayListValue.get(i).trim() + ",", true);
					}	
				}
			}
		}
	}
	
	/**
	 * Back cancels the command task and, if SfThread is alive, stops it before finishing; home
	 * only shows the toast; camera takes a screenshot; folder opens an image chooser with request
	 * code 100.
	 */
	@Override
	public void toolbarEvent(View v)
	{
		switch (v.getId())
		{
			case R.id.backBtn :
				Toast.makeText(this, MultiLan.GetTxt(241), Toast.LENGTH_SHORT).show();
				// The row's command task ends, and live data polling is stopped with its post-stop
				// handling, before leaving.
				if (webscanCommand_task != null) webscanCommand_task.cancel(true);
				// stopThread blocks this UI thread until the polling loop exits, then runs the
				// post-stop CD step and calls ProcStartKeep.
				if (sfThread != null && sfThread.isAlive()) sfThread.stopThread();
				
				finish();
				
				break;

			case R.id.homeBtn :
				Toast.makeText(this, MultiLan.GetTxt(241), Toast.LENGTH_SHORT).show();
				break;

			case R.id.cameraBtn :
				takeScreenshot();
				
				break;

			case R.id.folderBtn :
				Uri allImagesuri = Uri.parse("content://media/external/images/media");
				final Intent intent = new Intent(Intent.ACTION_VIEW, allImagesuri);
				
				intent.setType("image/*");
				startActivityForResult(Intent.createChooser(intent, "Select Picture"), 100);

				break;

			default :
				break;
		}
	}

	
	/**
	 * Closes the wait dialog and asks SfThread to stop by setting RUN_THREAD to 1; it is called
	 * from the UI thread as well as from the background tasks.
	 */
	private void sfFailComm()
	{
		StaticFunctionDialog.CloseWaitDialog();
		
		RUN_THREAD = 1;
	}	
	
	
	/**
	 * Formats with the row's number of decimal places, rounding: 2 places turn 3.14159 into
	 * "3.14".
	 */
	private String decimalPointDoubleToString(double arrayListValue)
	{
		String strValue = "%." + Global.arrayListSfBodyTable.get(nSfLabelPosition).getnIncDecDecimalPlace() + "f";
		return  String.format(strValue, arrayListValue);
	}
	
	
	// Sends the CAN flow control frame (ECU address, flow control command, padding) and reports 1 on success
	private int InitFlowControl()
	{
		// Twelve bytes, the ECU address high byte first in 0 to 3, so 0x7E0 gives 00, 00, 07, E0.
		int txFlowDataOT[] = new int[12];
		int data = Global.arrayListProtocolCanTable.get(0).getEcuAddr();	
		long fcCmd = Global.arrayListProtocolCanTable.get(0).getFcCmd();
		int padding = Global.arrayListProtocolCanTable.get(0).getPadding();
		int ecuAddrExt = Global.arrayListProtocolCanTable.get(0).getEcuAddrExt();

		if(padding == 175)
		{
			padding = 0xAF;
		}
		
		txFlowDataOT[0] = (int) ((data >> 24) & 0xff);
		txFlowDataOT[1] = (int) ((data >> 16) & 0xff);
		txFlowDataOT[2] = (int) ((data >> 8) & 0xff);
		txFlowDataOT[3] = (int) ((data >> 0) & 0xff);

		// With an extended address all four flow control bytes are used; otherwise only the low
		// three, followed by one padding byte.
		if( ecuAddrExt != 0)
		{
			txFlowDataOT[4] = (int)((fcCmd >> 24) & 0xff);
			txFlowDataOT[5] = (int)((fcCmd >> 16) & 0xff);			
			txFlowDataOT[6] = (int)((fcCmd >> 8) & 0xff);
			txFlowDataOT[7] = (int)((fcCmd >> 0) & 0xff);
		}
		else
		{
			txFlowDataOT[4] = (int)((fcCmd >> 16) & 0xff);			
			txFlowDataOT[5] = (int)((fcCmd >> 8) & 0xff);
			txFlowDataOT[6] = (int)((fcCmd >> 0) & 0xff);			
			txFlowDataOT[7] = padding;			
		}	

		// Bytes 8 to 11 are always padding.
		txFlowDataOT[8] = padding;
		txFlowDataOT[9] = padding;
		txFlowDataOT[10] = padding;
		txFlowDataOT[11] = padding;
	
		// Message 51 is used for the SINGLE CAN type and 35 for any other; all values come from
		// entry 0 of Global.arrayListProtocolCanTable.
		if(Global.arrayListProtocolCanTable.get(0).getCanType().equals("SINGLE"))
		{
			Global.webscanMakeTxRxMessage.setTxMessage(51, txFlowDataOT, 12);
		}
		else
		{
			Global.webscanMakeTxRxMessage.setTxMessage(35, txFlowDataOT, 12);
		}
		
		// Returns 0 for any reply status other than 1.
		if( WebscanMaker.ProcTxRxCommNoIdle() != 1)
		{
			return 0;
		}
		
		return 1;
	}
	
	
	/**
	 * Re-applies the saved CAN mask: clears the change flag, stores the saved mask text in the CAN
	 * table, then sends messages 47, 31, 33, 34, 35 and 36 in that order with 300 ms between them.
	 * Return statuses are ignored, so the sequence always runs to the end.
	 */
	void ducati_masking_id_chagne()
	{

		Global.DucatiMaskaddChageFlag = 0;
											
		Global.protocolCanTable.setMaskAddr(Global.DUCATIMaskAddrChangeValue.trim());
											
		// Only the first "|" entry of the mask is used; Integer.decode accepts decimal or 0x hex,
		// so "0x7E8" gives bytes 00, 00, 07, E8.
		String tempByteValueMask1[] = Global.protocolCanTable.getMaskAddr().split("\\|");
											
		Global.webscanMakeTxRxMessage.setTxMessage(47);
						
		WebscanMaker.ProcTxRxCommNoIdle();
											
		SystemClock.sleep(300);
											
		Global.webscanMakeTxRxMessage.setTxMessage(31);				
											
		WebscanMaker.ProcTxRxCommNoIdle();
											
		SystemClock.sleep(300);

		
		// 23 entries: four fixed leading bytes, the mask high byte first in entries 4 to 7, zeros
		// after.
		int ACU_CAN_ID_MASK1[] = new int[23];
		
		ACU_CAN_ID_MASK1[0] = 0x02;
		ACU_CAN_ID_MASK1[1] = 0x00;
		ACU_CAN_ID_MASK1[2] = 0x03;
		ACU_CAN_ID_MASK1[3] = 0x00;	
		ACU_CAN_ID_MASK1[4] = (int) ((Integer.decode(tempByteValueMask1[0]) >> 24) & 0xff);
		ACU_CAN_ID_MASK1[5] = (int) ((Integer.decode(tempByteValueMask1[0]) >> 16) & 0xff);
		ACU_CAN_ID_MASK1[6] = (int) ((Integer.decode(tempByteValueMask1[0]) >> 8) & 0xff);
		ACU_CAN_ID_MASK1[7] = (int) ((Integer.decode(tempByteValueMask1[0]) >> 0) & 0xff);

		ACU_CAN_ID_MASK1[8] = 0x0;
		ACU_CAN_ID_MASK1[9] = 0x0;
		ACU_CAN_ID_MASK1[10] = 0x0;
		ACU_CAN_ID_MASK1[11] = 0x0;
		ACU_CAN_ID_MASK1[12] = 0x0;
		ACU_CAN_ID_MASK1[13] = 0x0;
		ACU_CAN_ID_MASK1[14] = 0x0;
		ACU_CAN_ID_MASK1[15] = 0x0;
		ACU_CAN_ID_MASK1[16] = 0x0;
		ACU_CAN_ID_MASK1[17] = 0x0;
		ACU_CAN_ID_MASK1[18] = 0x0;
		ACU_CAN_ID_MASK1[19] = 0x0;
		ACU_CAN_ID_MASK1[20] = 0x0;
		ACU_CAN_ID_MASK1[21] = 0x0;
		ACU_CAN_ID_MASK1[22] = 0x0;

		Global.webscanMakeTxRxMessage.setTxMessage(33, ACU_CAN_ID_MASK1);
											
		WebscanMaker.ProcTxRxCommNoIdle();
											
		SystemClock.sleep(300);
											
		int tempByteValueCanMaskAddr[] = new int[8];
							
		// Eight entries: 0x1f, the four mask bytes, then 02, 00, 08.
		tempByteValueCanMaskAddr[0] = 0x1f;
		tempByteValueCanMaskAddr[1] = (int) ((Integer.decode(tempByteValueMask1[0]) >> 24) & 0xff);
		tempByteValueCanMaskAddr[2] = (int) ((Integer.decode(tempByteValueMask1[0]) >> 16) & 0xff);
		tempByteValueCanMaskAddr[3] = (int) ((Integer.decode(tempByteValueMask1[0]) >> 8) & 0xff);
		tempByteValueCanMaskAddr[4] = (int) ((Integer.decode(tempByteValueMask1[0]) >> 0) & 0xff);
		tempByteValueCanMaskAddr[5] = 0x02;
		tempByteValueCanMaskAddr[6] = 0x00;
		tempByteValueCanMaskAddr[7] = 0x08;	
		
		Global.webscanMakeTxRxMessage.setTxMessage(34, tempByteValueCanMaskAddr);
		
		WebscanMaker.ProcTxRxCommNoIdle();
											
		SystemClock.sleep(300);
											
		// Built like InitFlowControl's frame but always sent as message 35, with the padding used
		// as read.
		int txFlowDataOT[] = new int[12];
		int data = Global.arrayListProtocolCanTable.get(0).getEcuAddr();	
		long fcCmd = Global.arrayListProtocolCanTable.get(0).getFcCmd();
		int padding = Global.arrayListProtocolCanTable.get(0).getPadding();
		int ecuAddrExt = Global.arrayListProtocolCanTable.get(0).getEcuAddrExt();
			
		txFlowDataOT[0] = (int) ((data >> 24) & 0xff);
		txFlowDataOT[1] = (int) ((data >> 16) & 0xff);
		txFlowDataOT[2] = (int) ((data >> 8) & 0xff);
		txFlowDataOT[3] = (int) ((data >> 0) & 0xff);

		if( ecuAddrExt != 0)
		{
			txFlowDataOT[4] = (int)((fcCmd >> 24) & 0xff);
			txFlowDataOT[5] = (int)((fcCmd >> 16) & 0xff);			
			txFlowDataOT[6] = (int)((fcCmd >> 8) & 0xff);
			txFlowDataOT[7] = (int)((fcCmd >> 0) & 0xff);
		}
		else
		{
			txFlowDataOT[4] = (int)((fcCmd >> 16) & 0xff);			
			txFlowDataOT[5] = (int)((fcCmd >> 8) & 0xff);
			txFlowDataOT[6] = (int)((fcCmd >> 0) & 0xff);			
			txFlowDataOT[7] = padding;			
		}	

		txFlowDataOT[8] = padding;
		txFlowDataOT[9] = padding;
		txFlowDataOT[10] = padding;
		txFlowDataOT[11] = padding;
			
		Global.webscanMakeTxRxMessage.setTxMessage(35, txFlowDataOT, 12);
		WebscanMaker.ProcTxRxCommNoIdle();
											
		SystemClock.sleep(300);

		// Eleven entries with fixed values except entry 8, which is 1 when the current CAN table
		// has an extended ECU address and 0 otherwise, and entry 10, the extended address itself.
		int tempByteValueVariety[] = new int[11];
							
		tempByteValueVariety[0] = 1;
		tempByteValueVariety[1] = 0;
		tempByteValueVariety[2] = 0;
		tempByteValueVariety[3] = 1;
		tempByteValueVariety[4] = 16;
		tempByteValueVariety[5] = 0;
		tempByteValueVariety[6] = 3;
		tempByteValueVariety[7] = 1;
		if(Global.protocolCanTable.getEcuAddrExt() == 0)
		{
			tempByteValueVariety[8] = 0;
		}
		else
		{
			tempByteValueVariety[8] = 1;
		}

		tempByteValueVariety[9] = 3;
		tempByteValueVariety[10] = Global.protocolCanTable.getEcuAddrExt();
		Global.webscanMakeTxRxMessage.setTxMessage(36, tempByteValueVariety);
		WebscanMaker.ProcTxRxCommNoIdle();

	}
	
	/**
	 * Closes the wait dialog and shows text 197 centred (gravity 17 is Gravity.CENTER); OK
	 * finishes the screen.
	 */
	public void FailDialog()
	{
		StaticFunctionDialog.CloseWaitDialog();
					
		StaticFunctionDialog.OpenConfirmDialog(WebscanDiagnosisSfBodyActivity.this, "",
				MultiLan.GetTxt(197), 17, new PopupDialog.Builder.onPopupClickListener()
				{
					@Override
					public void onPopUpClick(View v)
					{
						StaticFunctionDialog.CloseConfirmDialog();				
						
						if( v.getId() == R.id.B_Popup_Ok)
						{
							StaticFunctionDialog.PressedButton("CONFIRM");
							finish();
						}
					}
				});						

	}			

	/**
	 * Background task that sends the row's commands and chooses the next step from the reply. It
	 * rewrites nSfLabelPosition of the enclosing activity and starts the next screen itself;
	 * onProgressUpdate shows the wait dialog, toasts and the FAIL dialog on the UI thread.
	 */
	public class WebscanCommand_Task extends AsyncTask<Integer, String, Void>
	{
		String strCommand[];
		String strCommandCount;
		
		int nMode;
		int ext;
		int nValue;
		
		int nCommandLen;		
		int nMinValue;
		int nMaxValue;

		boolean whileLoopEscapeCheck;
		
		String valuePositiveCmd;
		String valueNegativeCmd;
		String strMinValue[];
		String strMaxValue[];
		String tempStrCmd;
		String sfrSfLabelActivityType = "";
		
		/**
		 * Performs the seed/key exchange when the row names one.
		 */
		WebscanSeedkey seedkey = new WebscanSeedkey();
		
		/**
		 * Three slots, which is why at most three reply bytes are read for a value.
		 */
		String tempByteValue[] = new String[3];
		/**
		 * Context for the dialogs and toasts of onProgressUpdate.
		 */
		public Context mContext;
		
		public WebscanCommand_Task (Context context) 
		{
			this.mContext = context;
		}

		/**
		 * Sends the row's commands and moves to the next SF mode by the reply. With a seed key the
		 * seed/key exchange runs first. The "|"-separated commands are sent in order, 100 ms apart;
		 * an empty CommandCount sends them and checks the reply once, "INFINITE" repeats both until
		 * a mode change, a failure or cancel(true). A reply matching the positive value or range
		 * goes to ModeChangePositive, one matching the negative ones to ModeChangeNegative, and a
		 * row with none of these set goes straight to its bypass mode.
		 */
		@Override
		protected Void doInBackground(Integer... count) {
			try {
				// Seed/key status 6 ends the task with the failure screen; any other status goes
				// on to the commands.
				if (!Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrSeedKey().equals("")) {
					Global.TxRxCheckStatus = seedkey.webscanSeedKeyCMD(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrSeedKey());
					if (Global.TxRxCheckStatus == 6) {
						sfFailComm();
						new WebscanCommFail_Task(mRoot).execute();
						return null;
					}
				}

				strCommand = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrCommand().trim().split("\\|");
				nCommandLen = strCommand.length;
				strCommandCount = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrCommandCount();
				// CommandCount texts other than empty and "INFINITE" send nothing and go straight
				// to releasing TASK_MUTEX.
				if (!Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrCommand().isEmpty() && (strCommandCount.isEmpty() || strCommandCount.equals("INFINITE"))) {
					do {
						for (int k = 0; k < nCommandLen; k++) {
							// Status 6 aborts; other statuses continue, and the reply bytes are
							// examined regardless.
							Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCommand[k]);
							if (Global.TxRxCheckStatus == 6) {
								sfFailComm();
								new WebscanCommFail_Task(mRoot).execute();
								return null;
							}
							SystemClock.sleep(100);
						}

						// The ValueLen (at most 3) reply bytes at ValuePos are read once: as "XX,XX"
						// text for the value checks and high byte first as a number for the min/max
						// checks, the forms the table writes them in.
						int nValuePos = Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValuePos();
						// With ValuePos 3, ValueLen 2 and reply bytes 0x01 and 0x2C this gives
						// text "01,2C" and number 300.
						valuePositiveCmd = "";
						nValue = 0;
						for (int b = 0; b < Global.arrayListSfBodyTable.get(nSfLabelPosition).getnValueLen() && b < 3; b++) {
							if (Global.readMsg[nValuePos + b] < 16) {
								tempByteValue[b] = "0" + Integer.toHexString(Global.readMsg[nValuePos + b]).toUpperCase();
							} else {
								tempByteValue[b] = Integer.toHexString(Global.readMsg[nValuePos + b]).toUpperCase();
							}
							valuePositiveCmd += (b == 0 ? "" : ",") + tempByteValue[b];
							nValue = nValue * 256 + Global.readMsg[nValuePos + b];
						}
						valueNegativeCmd = valuePositiveCmd;

						//******************** POSITIVE *****************************
						if (!Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveValue().equals("")) {
							// Text must match exactly, e.g. "01,2C"; when PositiveValue is set,
							// the min/max range is never consulted.
							if (valuePositiveCmd.equals(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveValue())) {
								ModeChangePositive();
								return null;
							}
						} else if (!Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveMin().isEmpty() && !Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveMax().isEmpty()) {
							// Limits are hex bytes high first; "00,64" and "01,F4" give 100 and
							// 500, and both ends are inclusive, so 300 counts as positive.
							strMinValue = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveMin().split(",");
							strMaxValue = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveMax().split(",");
							nMinValue = 0;
							nMaxValue = 0;
							for (int b = 0; b < strMinValue.length; b++) nMinValue = nMinValue * 256 + Integer.parseInt(strMinValue[b], 16);
							for (int b = 0; b < strMaxValue.length; b++) nMaxValue = nMaxValue * 256 + Integer.parseInt(strMaxValue[b], 16);
							if (nValue >= nMinValue && nValue <= nMaxValue) {
								ModeChangePositive();
								return null;
							}
						}

						//******************** NEGATIVE *****************************
						if (!Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeValue().equals("")) {
							// Checked only when the positive rule did not match, with the same
							// exact-text and range rules.
							if (valueNegativeCmd.equals(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeValue())) {
								ModeChangeNegative();
								return null;
							}
						} else if (!Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeMin().isEmpty() && !Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeMax().isEmpty()) {
							strMinValue = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeMin().split(",");
							strMaxValue = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeMax().split(",");
							nMinValue = 0;
							nMaxValue = 0;
							for (int b = 0; b < strMinValue.length; b++) nMinValue = nMinValue * 256 + Integer.parseInt(strMinValue[b], 16);
							for (int b = 0; b < strMaxValue.length; b++) nMaxValue = nMaxValue * 256 + Integer.parseInt(strMaxValue[b], 16);
							if (nValue >= nMinValue && nValue <= nMaxValue) {
								ModeChangeNegative();
								return null;
							}
						}

						//******************** BYPASS *****************************
						if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveValue().isEmpty() && Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeValue().isEmpty() && Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveMin().isEmpty() && Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPositiveMax().isEmpty() && Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeMin().isEmpty() && Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrNegativeMax().isEmpty()) {
							// Reached only when all six rule fields are empty; with any rule set
							// but unmatched, the loop repeats for INFINITE or ends.
							Global.WebscanMaker.ProcStopKeep();
							this.publishProgress("CHANGEMODE");
							nMode = Global.arrayListSfBodyTable.get(nSfLabelPosition).getnBypassMode();
							nSfLabelPosition = -1;
							for (int i = 0; i < Global.arrayListSfBodyTable.size(); i++) {
								if (nMode == Global.arrayListSfBodyTable.get(i).getnMode()) {
									nSfLabelPosition = i;
									break;
								}
							}

							if (nSfLabelPosition == -1) {
								// No screen for the bypass mode: the "FAIL" dialog closes this one.
								Log.d("DB Load Error : ", "DB상에 특수기능 화면 없음");
								// The FAIL dialog closes this screen on OK.
								this.publishProgress("FAIL");
							}
							else {
								Intent mIntent = new Intent(WebscanDiagnosisSfBodyActivity.this, WebscanDiagnosisSfBodyActivity.class);
								mIntent.putExtra("nSfLabelPosition", nSfLabelPosition);
								mIntent.putExtra("strSfTitle", strSfTitle);
								startActivity(mIntent);
								finish();
								// TASK_MUTEX is set after finish, and the finally block sets it
								// again.
								TASK_MUTEX = 1;
							}
							return null;
						}
						// 100 ms between rounds of an INFINITE loop; cancel(true) ends it at the
						// next check.
						SystemClock.sleep(100);
					} while (strCommandCount.equals("INFINITE") && !isCancelled());
				}
				// Lets SfThread, waiting while TASK_MUTEX is 2, start polling.
				TASK_MUTEX = 1;
				return null;
			} catch (ArrayIndexOutOfBoundsException e) {
				return null;
			} finally {
				// Runs on every exit, including mode changes and caught exceptions, so SfThread's
				// wait on TASK_MUTEX always ends once this task is done.
				TASK_MUTEX = 1;
			}
		}

		 /*
        * ModeChangePositive()
         - 진단 명령어가 성공 시 해당 SF 모드로 이동
         - 진단 명령어 송신 후 송신 Delay 가 있으면 별도의 쓰레드를 생성하지 않고 송신하는 스레드 자체를 슬립 시킴.
         */
		public void ModeChangePositive() {
			// The row's delay is applied only when AckSend is "START": CMD_IDLE is sent,
			// ProcStartKeep is called and this background thread sleeps for the delay in
			// milliseconds; a delay with another AckSend is skipped.
			Global.WebscanMaker.ProcStopKeep();
			if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getDelay() != 0)
			{
				int delayTime = Global.arrayListSfBodyTable.get(nSfLabelPosition).getDelay();
				if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrAckSend().equals("START"))
				{
					WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_IDLE");
					Global.WebscanMaker.ProcStartKeep();
					SystemClock.sleep(delayTime);
				}
			}

			// The wait dialog opens on the UI thread before the next screen starts.
			this.publishProgress("CHANGEMODE");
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
				// A missing positive mode shows a toast and leaves this screen open with the task
				// ended.
				publishProgress("SHOW_MSG", "DB상에 특수기능 화면 없음");
			}
			else {
				Intent mIntent = new Intent(WebscanDiagnosisSfBodyActivity.this, WebscanDiagnosisSfBodyActivity.class);
				mIntent.putExtra("nSfLabelPosition", nSfLabelPosition);
				mIntent.putExtra("strSfTitle", strSfTitle);
				startActivity(mIntent);
				finish();
				TASK_MUTEX = 1;
			}
		}

		/*
		 ModeChangeNegative()
         - 진단 명령어가 실패 시 해당 SF 모드로 이동(통신 실패 기능)
         */
		public void ModeChangeNegative() {
			// A missing negative mode starts WebscanCommFail_Task instead of a new screen.
			Global.WebscanMaker.ProcStopKeep();
			this.publishProgress("CHANGEMODE");
			nMode = Global.arrayListSfBodyTable.get(nSfLabelPosition).getnNegativeMode();
			nSfLabelPosition = -1;
			for (int i = 0; i < Global.arrayListSfBodyTable.size(); i++) {
				if (nMode == Global.arrayListSfBodyTable.get(i).getnMode()) {
					nSfLabelPosition = i;
					break;
				}
			}

			if (nSfLabelPosition == -1) {
				new WebscanCommFail_Task(mRoot).execute();
			}
			else {
				//다른 특수 기능으로 이동
				Intent mIntent = new Intent(WebscanDiagnosisSfBodyActivity.this, WebscanDiagnosisSfBodyActivity.class);
				mIntent.putExtra("nSfLabelPosition", nSfLabelPosition);
				mIntent.putExtra("strSfTitle", strSfTitle);
				startActivity(mIntent);
				finish();
				TASK_MUTEX = 1;
			}
		}

		/**
		 * Runs on the UI thread. "FAIL" shows a confirm dialog whose OK finishes mActivity and
		 * calls disconnectTesterPresent; "CHANGEMODE" opens the wait dialog; "SHOW_MSG" toasts
		 * values[1].
		 */
		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);

			if (values[0].equals("FAIL")) {
				StaticFunctionDialog.OpenConfirmDialog(mContext, "", MultiLan.GetTxt(197), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
					@Override
					public void onPopUpClick(View v) {
						StaticFunctionDialog.CloseConfirmDialog();
						switch (v.getId())
						{
						case R.id.B_Popup_Ok:
							StaticFunctionDialog.PressedButton("CONFIRM");
							if (mActivity != null)
							{
								mActivity.finish();
							}
							disconnectTesterPresent();
							break;
						}
					}
				});
			}
			//SF mode 이동 시 알림창
			else if (values[0].equals("CHANGEMODE"))
			{
				StaticFunctionDialog.OpenWaitDialog(mRoot, "", MultiLan.GetTxt(2), Gravity.CENTER);
			}
			else if (values[0].equals("SHOW_MSG"))
			{
				Toast.makeText(mContext, values[1], Toast.LENGTH_SHORT).show();
			}
		}
	}
	/*
	SfThread Class
	 - run()
	  - procType에 따른 명령어 처리
	  1. GROUP 처리 : GroupCommByWebscanMaker로 그룹 통신 후 결과 표시
	  2. SINGLE, SINGLE_AA01, SUPT01 처리 : 화면에 표시되어있는 명령어(최대 12개)를 중복 없이 한번씩 송수신
	  3. BCAN 처리 : 화면에 표시되어있는 명령어를 중복 없이 수신만 하여 ID가 일치하면 표시
	
	 - stopThread()
	  - 동작하고 있던 thread 종료
	*/
	private class SfThread extends Thread {
		/**
		 * Polls the CD commands until RUN_THREAD leaves 0. In DISPLAY_MODE 1 the process type read
		 * at the start picks group, BCAN receive-only or single-command handling; in DISPLAY_MODE
		 * 2 only the selected CD row is queried. After each posted message the thread busy-waits
		 * until SfHandler sets DISPLAY_STATUS to 2, a stop is requested or the display mode
		 * changes, then sleeps for the head table's command delay.
		 */
		@Override
		public void run() {
			String procType = Global.cdHeadTable.getProcType();
			// RUN_THREAD 0 marks the loop as running; it is set before the wait below, which spins
			// while TASK_MUTEX is 2, so a stop requested during that wait skips the loop.
			RUN_THREAD = 0;

			while (TASK_MUTEX == 2 && TASK_MUTEX != 1);

			while (RUN_THREAD == 0)
			{
				if (DISPLAY_MODE == 1) {
					if (procType.equals("GROUP"))
					{
						if(RUN_THREAD == 1) break;
						// One group exchange serves every CD row. Status 6 or 0 posts message 100,
						// calls ProcStartKeep, resets the type, stops polling and shows the
						// failure task; returning here skips the final RUN_THREAD = 2, which
						// stopThread tolerates because it also checks isAlive.
						int nGroupCommRet = sfFunction.GroupCommByWebscanMaker();
						if (nGroupCommRet == 6 || nGroupCommRet == 0) //송신 오류, 수신 오류
						{
							sfHandler.sendEmptyMessage(100);
							Global.WebscanMaker.ProcStartKeep();
							StaticFunctionComm.InitTypeEveryStop();
							sfFailComm();
							new WebscanCommFail_Task(mRoot).execute();
							return;
						}
						else {
							// DISPLAY_STATUS is set to 1 before the message is posted, so the wait
							// below cannot miss the 2 written by this update.
							DISPLAY_STATUS = 1;
							Message msg = new Message();
							msg.what = 1;
							msg.arg1 = nGroupCommRet;
							sfHandler.sendMessage(msg);

							while (DISPLAY_STATUS == 1 && DISPLAY_STATUS != 2 && RUN_THREAD != 1 && DISPLAY_MODE != 2);
							SystemClock.sleep(Global.cdHeadTable.getCmdDelay());

							// For types 49 and 42 with that function name the values are read
							// once: RUN_THREAD 1 ends the loop at the next check.
							if ((Global.MENUFACTURE_TYPE == 49 || Global.MENUFACTURE_TYPE == 42) && Global.strSfFunctionName.equals("LIBERTY_VIETNAM_MARKET_READ_KEY"))
							{
								RUN_THREAD = 1;
								continue;
							}
						}
					}
					else if (procType.equals("BCAN")) {
						if(RUN_THREAD == 1) break;
						// Up to 12 rows from the first visible one are polled, capped at the list
						// size: with 20 rows and row 15 first visible, rows 15 to 19. The
						// LinkedHashSet keeps their order and drops repeated commands, so a
						// command shared by several rows is handled once per pass.
						int firstItemIndex = listCd.getFirstVisiblePosition();

						LinkedHashSet<String> listSingleCmd = new LinkedHashSet<String>();

						int toItemIndex = 0;

						if (Global.arrayListCdBodyTable.size() <= 12) {
							toItemIndex = firstItemIndex + Global.arrayListCdBodyTable.size();
						}
						else {
							toItemIndex = firstItemIndex + 12;
						}
						if (toItemIndex > Global.arrayListCdBodyTable.size()) {
							toItemIndex = Global.arrayListCdBodyTable.size();
						}

						for (int i = firstItemIndex; i < toItemIndex; i++)
						{
							listSingleCmd.add(Global.arrayListCdBodyTable.get(i).getCommand());
						}

						Iterator<String> iter = listSingleCmd.iterator();

						while(iter.hasNext() && RUN_THREAD != 1 && DISPLAY_MODE != 2)
						{
							String command = iter.next();

							// BCAN rows are only received: the first four bytes of OneMsg form a
							// high-first ID that must equal the command decoded by Integer.decode,
							// such as "0x123"; other frames post nothing. The iterator moves on
							// after each received frame whether it matched or not.
							int nRet = Global.WebscanMaker.ProcRxComm();

							int nCommand = 0;

							nCommand = (Global.OneMsg[0] << 24)
									+ (Global.OneMsg[1] << 16)
									+ (Global.OneMsg[2] << 8)
									+ Global.OneMsg[3];

							if (nCommand == Integer.decode(command)) {
								DISPLAY_STATUS = 1;
								Message msg = new Message();
								msg.what = 2;
								msg.arg1 = nRet;
								msg.obj = command;
								sfHandler.sendMessage(msg);
							}

							while (DISPLAY_STATUS == 1 && DISPLAY_STATUS != 2 && RUN_THREAD != 1 && DISPLAY_MODE != 2);
							SystemClock.sleep(Global.cdHeadTable.getCmdDelay());
						}
					}
					else if (procType.equals("SINGLE") || procType.equals("SINGLE_AA01") || procType.equals("SUPT01")) {
						if (RUN_THREAD == 1) break;
						// Same window of up to 12 visible rows as the BCAN branch.
						int firstItemIndex = listCd.getFirstVisiblePosition();

						LinkedHashSet<String> listSingleCmd = new LinkedHashSet<String>();

						int toItemIndex = 0;

						if (Global.arrayListCdBodyTable.size() <= 12) {
							toItemIndex = firstItemIndex + Global.arrayListCdBodyTable.size();
						}
						else {
							toItemIndex = firstItemIndex + 12;
						}
						if (toItemIndex > Global.arrayListCdBodyTable.size()) {
							toItemIndex = Global.arrayListCdBodyTable.size();
						}

						for (int i = firstItemIndex; i < toItemIndex; i++)
						{
							listSingleCmd.add(Global.arrayListCdBodyTable.get(i).getCommand());
						}

						Iterator<String> iter = listSingleCmd.iterator();

						while (iter.hasNext() && RUN_THREAD != 1 && DISPLAY_MODE != 2) {
							String command = iter.next();

							// Each distinct command is sent and its reply read; status 6 or 0 ends
							// polling as in the group branch. Other statuses, 1 for positive or 2
							// for negative, are posted with the command so SfHandler updates every
							// row sharing it.
							int nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, command);

							if(nRet == 6 || nRet == 0) //송신 오류, 수신 오류
							{

								sfHandler.sendEmptyMessage(100);
								Global.WebscanMaker.ProcStartKeep();
								StaticFunctionComm.InitTypeEveryStop(); 
								sfFailComm();
								new WebscanCommFail_Task(mRoot).execute();
								return;
							}
							else if(nRet != 0 && nRet != 6){
								DISPLAY_STATUS = 1;
								Message msg = new Message();
								msg.what = 2;
								msg.arg1 = nRet;
								msg.obj = command;
								sfHandler.sendMessage(msg);

								while (DISPLAY_STATUS == 1 && DISPLAY_STATUS != 2 && RUN_THREAD != 1 && DISPLAY_MODE != 2);
								SystemClock.sleep(Global.cdHeadTable.getCmdDelay());
							}
						}
					}else{
						// An unknown process type posts message 101 and leaves the loop.
						sfHandler.sendEmptyMessage(101);
						break;
					}
				}
			
				else if (DISPLAY_MODE == 2)
				{
					// In DISPLAY_MODE 2 the process type is re-read on each pass; GROUP still runs
					// the group exchange, while the SINGLE types query only row
					// m_nSelectedCdIndex.
					procType = Global.cdHeadTable.getProcType();

					if (procType.equals("GROUP") || procType.equals("SINGLE") || procType.equals("SINGLE_AA01")) //송수신 동시 처리
					{
						int nGroupCommRet;
						if (procType.equals("GROUP")) {
							nGroupCommRet = sfFunction.GroupCommByWebscanMaker();
						}
						else if (procType.equals("SINGLE") || procType.equals("SINGLE_AA01")) {
							String command = Global.arrayListCdBodyTable.get(m_nSelectedCdIndex).getCommand();
							nGroupCommRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, command);
						}else{
							sfHandler.sendEmptyMessage(101);
							break;
						}

						if (nGroupCommRet == 6)
						{
							sfFailComm();
							new WebscanCommFail_Task(mRoot).execute();
						}

						// Message 10 is posted only for 1- and 2-byte calculation types, and
						// SfHandler takes no action on it.
						String strCalculate = Global.arrayListCdBodyTable.get(m_nSelectedCdIndex).getCalcType();

						if (strCalculate.equals("1BYTE") || strCalculate.equals("2BYTE") || strCalculate.equals("1BYTE_SIGN") || strCalculate.equals("2BYTE_SIGN"))
						{
							Message msg = new Message();
							msg.what = 10;
							msg.arg1 = nGroupCommRet;
							sfHandler.sendMessage(msg);
							while (DISPLAY_STATUS == 1 && DISPLAY_STATUS != 2 && RUN_THREAD != 1 && DISPLAY_MODE == 2);
						}

						SystemClock.sleep(Global.cdHeadTable.getCmdDelay());
					}
					else {
						sfHandler.sendEmptyMessage(101);
						break;
					}
				}
			}
			// RUN_THREAD 2 tells stopThread that the loop has ended.
			RUN_THREAD = 2; //쓰레드 종료
		}

		/*
       public int stopThread()
        - thread 종료시 호출
        - 실행되고 있던 쓰레드 중단
         */
		public int stopThread() {
			// Requests the stop and busy-waits on the calling thread until run() sets RUN_THREAD
			// to 2 or the thread dies, then runs the post-stop CD step, calls ProcStartKeep and
			// resets the communication type. Always returns 1.
			RUN_THREAD = 1;
			while (RUN_THREAD == 1 && RUN_THREAD != 2 && isAlive()); //쓰레드 중단 될때까지 기달림
			sfFunction.PostStopCdByWebscanMaker(); //추가 동작 수행
			Global.WebscanMaker.ProcStartKeep();
			StaticFunctionComm.InitTypeEveryStop();
			return 1;
		}
	}

    /**
     * Applies SfThread's results to the list on the handler's thread. Code 1 updates every CD row,
     * 2 only rows with the command in obj, 10 is ignored, 100 to 103 show toasts, and 102 re-posts
     * itself while recording.
     */
    @SuppressLint("HandlerLeak")
    private class SfHandler extends Handler {
        private Context context;

        SfHandler(Context c) {
            this.context = c;
        }

        @SuppressLint("ShowToast")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Each CD row gets CalcCD(i) for a positive reply (arg1 1), "Negative:" with the reply
            // code as two hex digits for arg1 2 (code 0x31 shows "Negative:31"), and "---"
            // otherwise. set() needs an entry in arrayListValue for each CD row.
            if (msg.what == 1) {
                for (int i = 0; i < Global.arrayListCdBodyTable.size(); i++) {
                    if (msg.arg1 == 1) {// Response Positive
                        arrayListValue.set(i, calc.CalcCD(i));
                    } else if (msg.arg1 == 2) {
                        arrayListValue.set(i, String.format("Negative:%02X", Global.NRC));
                    } else {
                        arrayListValue.set(i, "---");
                    }
                }
                SaveRecording(msg.arg1);//if Recording, Save Value
                sfAdapter.notifyDataSetChanged();
                // Setting DISPLAY_STATUS to 2 releases SfThread from its wait, so it must follow
                // the list update.
                DISPLAY_STATUS = 2;
            } else if (msg.what == 2) {
                for (int i = 0; i < Global.arrayListCdBodyTable.size(); i++) {
                    // A stop request cuts the update short; DISPLAY_STATUS is still set to 2
                    // afterwards.
                    if (RUN_THREAD == 1) {
                        break;
                    }

                    // Rows are matched by command text, so every row sharing the command gets the
                    // same result.
                    if (Global.arrayListCdBodyTable.get(i).getCommand().equals(((String) msg.obj))) {
                        if (msg.arg1 == 1) {// Response Positive
                            arrayListValue.set(i, calc.CalcCD(i));
                        } else if (msg.arg1 == 2) {
                            arrayListValue.set(i, String.format("Negative:%02X", Global.NRC));
                        } else {
                            arrayListValue.set(i, "---");
                        }
                    }
                }
                SaveRecording(msg.arg1);//if Recording, Save Value
                sfAdapter.notifyDataSetChanged();
                DISPLAY_STATUS = 2;
            } else if (msg.what == 10) {
            } else if (msg.what == 100) {// Not Support SF Service 해당 모델의 SF Service를 지원하지 않습니다.
                Toast.makeText(context, MultiLan.GetTxt(139), Toast.LENGTH_SHORT).show();
            } else if (msg.what == 101) {// Can not Support SF Service 해당 모델 통신 미지원
                Toast.makeText(context, MultiLan.GetTxt(140), Toast.LENGTH_SHORT).show();
            } else if (msg.what == 102) {// Data Recording ?? 데이터를 기록하고 있습니다.
                if (RECORDING) {
                    Toast.makeText(context, MultiLan.GetTxt(141), Toast.LENGTH_SHORT).show();
                    // The toast repeats every 4000 ms for as long as RECORDING stays true.
                    sfHandler.sendEmptyMessageDelayed(102, 4000);
                }
            } else if (msg.what == 103) {// You don't Start Yet 모니터링을 시작해야 데이터 기록이 가능합니다.
                Toast.makeText(context, MultiLan.GetTxt(142), Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Starts communication in the background and, on success, the SF thread
    private class CdComm_Task extends AsyncTask<Void, String, Void> {
        private Context context;

        CdComm_Task(Context c) {
            this.context = c;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // ProcStopKeep is called and 100 ms pass before PreStartCdByWebscanMaker prepares the
            // CD exchange.
            Global.WebscanMaker.ProcStopKeep();
            SystemClock.sleep(100);

            Global.TxRxCheckStatus = sfFunction.PreStartCdByWebscanMaker();

            if (Global.TxRxCheckStatus == 1) {
                // Status 1 with an empty name list means nothing to display: ProcStartKeep is
                // called, a toast (text 220 for FUNCTION_FF ids, 136 otherwise) is shown and the
                // screen finishes without a thread.
                if (arrayListName.size() == 0) {
                    Global.WebscanMaker.ProcStartKeep();

                    if (Global.strFunctionId.contains("FUNCTION_FF")) {
                        publishProgress("SHOW_MSG", MultiLan.GetTxt(220));
                    } else {
                        publishProgress("SHOW_MSG", MultiLan.GetTxt(136));// This model is not support current function ! "
                    }

                    finish();

                } else {
                    // The polling thread starts only here; "REFLASH" then refreshes the adapter on
                    // the UI thread.
                    sfThread = new SfThread();
                    sfThread.start();

                    StaticFunctionDialog.CloseWaitDialog();

                    publishProgress("REFLASH");
                }
            } else if (Global.TxRxCheckStatus == 6) {// USB , Bluetooth 가 Webscan으로 전환 실패.
                sfFailComm();

                new WebscanCommFail_Task(mRoot).execute();

            } else {
                // Any other status calls ProcStartKeep, resets the communication type, closes the
                // wait dialog, shows the same toast texts as above and finishes.
                Global.WebscanMaker.ProcStartKeep();
                StaticFunctionComm.InitTypeEveryStop();
                StaticFunctionDialog.CloseWaitDialog();
                if (Global.cdHeadTable.getSupportCheck().equals("USE")) {
                    if (Global.strFunctionId.contains("FUNCTION_FF")) {
                        publishProgress("SHOW_MSG", MultiLan.GetTxt(220));
                    } else {
                        publishProgress("SHOW_MSG", MultiLan.GetTxt(136));// This model is not support current function ! "
                    }
                } else {
                    if (Global.strFunctionId.contains("FUNCTION_FF")) {
                        publishProgress("SHOW_MSG", MultiLan.GetTxt(220));
                    } else {
                        publishProgress("SHOW_MSG", MultiLan.GetTxt(136));// This model is not support current function ! "
                    }
                }

                finish();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);

            // Runs on the UI thread: "SHOW_MSG" toasts values[1], "REFLASH" redraws the list.
            if (values[0].equals("SHOW_MSG")) {
                Toast.makeText(context, values[1], Toast.LENGTH_SHORT).show();
            } else if (values[0].equals("REFLASH")) {
                sfAdapter.notifyDataSetChanged();
            }
        }
    }
}
