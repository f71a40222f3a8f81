package net.briletra.diagnostic.webScan;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.ScrollingMovementMethod;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.briletra.diagnostic.Adapter.SfAdapter;
import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.CommonFunction.StaticFunctionGetCommand;
import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Maker.Calc;
import net.briletra.diagnostic.Maker.CalcMaker;
import net.briletra.diagnostic.Maker.WebscanSfFunction;
import net.briletra.diagnostic.Protocol.WebscanMaker;
import net.briletra.diagnostic.R;

public class WebscanDiagnosisSfBodyActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    //region SPINNER
    private static Spinner itemSelect;
    private String[] Items;
    private String temp;
    //endregion

    //CD 통신을 위한 Task Control
    private volatile byte TASK_MUTEX;
    private volatile byte RUN_THREAD;
    private volatile byte DISPLAY_MODE;

    LinearLayout displayRectangle;

    // Activity Layout Name
    TextView sfTitle;
    TextView setTitle;
    TextView readText;
    TextView inputEditDisplay;
    EditText inputEdit;
    Button btn1, btn2, btn3, btn4;

    //IncrementDecrement Layout Name
    TextView IncDecTitle;
    TextView IncDecData;
    Button btnMinus;
    Button btnPlus;
    Button btnIncDecBtn;
    private String[] IncDecVariation;
    private int nIncDecCnt;

    // CD List
    private ListView listCd;
    private SfAdapter sfAdapter;
    private SfHandler sfHandler;
    private WebscanSfFunction sfFunction;
    private CalcMaker calc;
    private List<Map<String, Object>> checkedList;
    private Map<String, Object> checked;
    private ArrayList<Integer> prePosition;
    private ArrayList<String> arrayListName;
    private ArrayList<String> arrayListValue;
    private ArrayList<String> arrayListUnit;

    // Button
    private String[] strBtnLabel;
    private String[] strBtnCommand;
    private String[] strBtnNextMode;
    private int nBtnCnt;

    WebscanCommand_Task webscanCommand_task;

    private int nSfLabelPosition;
    private int nPopupMode;
    private String strSfTitle;

    @Override
    protected void InitActivity() {
        Intent intent = getIntent();
        // The extra must hold an Integer; a missing extra unboxes null and throws here. The value
        // indexes Global.arrayListSfBodyTable and is copied to Global so other screens read the
        // same row.
        nSfLabelPosition = (Integer) intent.getSerializableExtra("nSfLabelPosition");
        strSfTitle = (String) intent.getSerializableExtra("strSfTitle");
        Global.nSfLabelPosition = nSfLabelPosition;

        // Only for these manufacturer types does a non-empty function label replace
        // Global.strSfFunctionName; an empty label keeps the previous name.
        if (Global.MENUFACTURE_TYPE == 39 || Global.MENUFACTURE_TYPE == 49 || Global.MENUFACTURE_TYPE == 42) {
            if (!Global.arrayListSfBodyTable.get(Global.nSfLabelPosition).getStrSfFunctionLabel().isEmpty())
                Global.strSfFunctionName = Global.arrayListSfBodyTable.get(Global.nSfLabelPosition).getStrSfFunctionLabel();
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);


        //region 본문
        if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrCdDBLabel().equals("")) { // CD가 필요 없다면
            if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrTextViewLabel().contains("SPINNER")) {
                setContentView(R.layout.activity_webscan_sf_type_activity_4);
                itemSelect = findViewById(R.id.itemSelect);
                temp = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrIncDecTextLabelText();
                // Spinner entries come from the inc/dec label text split on "_", e.g. "OFF_ON"
                // gives two items. An empty text gives one empty item.
                Items = temp.split("_");
                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.webscan_spinner_item, Items);
                adapter.setDropDownViewResource(R.layout.webscan_spinner_dropdown_item);
                itemSelect.setAdapter(adapter);

            } else {
                setContentView(R.layout.activity_webscan_sf_type_activity_2);
            }
        } else {
            // A non-empty CD label means live data is needed, so the task flags are set before the
            // background task starts and reads them.
            TASK_MUTEX = 2;
            if(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrTextViewLabel().contains("SPINNER")){
                setContentView(R.layout.activity_webscan_sf_type_activity_3);
                itemSelect = findViewById(R.id.itemSelect);
                temp = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrIncDecTextLabelText();
                // Same split on "_" as the no-CD spinner layout, e.g. "A_B_C" gives three items.
                Items = temp.split("_");
                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.webscan_spinner_item, Items);
                adapter.setDropDownViewResource(R.layout.webscan_spinner_dropdown_item);
                itemSelect.setAdapter(adapter);
            }else {
                setContentView(R.layout.activity_webscan_sf_type_activity_1);

            }
            listCd = findViewById(R.id.serviceDataList);
            // Head and body tables must load before the command check below, which reads
            // Global.dbTable filled by these calls.
            Global.database.getCdHeadTable(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrCdDBLabel());
            Global.database.getCdBodyTable(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrCdDBLabel());

            // The CD command list is built only when the head table marks it "USE"; otherwise the
            // commands already held are kept.
            if (Global.dbTable.getCdCommandTable().equals("USE")) {
                StaticFunctionGetCommand.GetCdCommand();
            }

            RUN_THREAD = 2;
            DISPLAY_MODE = 1;

            checkedList = new ArrayList<Map<String, Object>>();
            checked = new HashMap<String, Object>();

            prePosition = new ArrayList<Integer>();
            arrayListName = new ArrayList<String>();
            arrayListValue = new ArrayList<String>();
            arrayListUnit = new ArrayList<String>();

            // The adapter, handler and function share the same three lists, so rows written by the
            // task show in the list without copying.
            sfAdapter = new SfAdapter(WebscanDiagnosisSfBodyActivity.this, arrayListName, arrayListValue, arrayListUnit);
            listCd.setAdapter(sfAdapter);

            sfHandler = new SfHandler(this);
            sfFunction = new WebscanSfFunction(arrayListName, arrayListValue, arrayListUnit);
            calc = new Calc().MakeCalc();

            // The task starts only after adapter, handler, function and calc exist, since it uses
            // them to fill the list.
            CdComm_Task task = new CdComm_Task(this);
            task.execute();
        }
        //endregion

        setAlwaysDisplayOn();

        setToolbar();

        //region 통신 유지 설정
        if (!Global.deviceIdTable.getProtocol().equals("NONE")) {

            // The keep-alive state follows the row's ack setting: only "START" starts it and any
            // other value stops it. With protocol "NONE" neither runs.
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
            // Reached only when the input type is none of the numeric types listed above; text
            // types allow any characters up to the row's count.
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

                    // The tyre value is read from the device before the field is shown, so
                    // Global.readMsg holds the reply when the loop runs.
                    WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "21,11");
                    if(inputEdit.getText().toString().equals("")){
                        // Bytes 2 to 7 of the reply are joined as two-digit upper-case hex with
                        // commas, e.g. 0x0A and 0x1F give "0A,1F". Values below 0x10 get a leading
                        // zero.
                        for (int i = 2; i < 8; i++) {
                            String value = "";
                            if (Global.readMsg[i] < 0x10)
                                value = "0" + Integer.toHexString(Global.readMsg[i]).toUpperCase();
                            else
                                value = Integer.toHexString(Global.readMsg[i]).toUpperCase();
                            // The text is appended to Global.sDbTyre without clearing it first, so
                            // any earlier text stays in front.
                            if (i == 2)
                                Global.sDbTyre += value;
                            else
                                Global.sDbTyre += "," + value;
                        }
                    }
                } else {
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

                        if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().contains("NUMBER_POINT")){
                            inputEditDisplay.setText(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputTextLabelText()+"("+Global.arrayListSfBodyTable.get(nSfLabelPosition).getnInputTextCount()+")");
                            inputEdit.setEnabled(true);
                            // The decimal flag is set without a class, so the keyboard shown
                            // depends on the device's handling of that bare flag.
                            inputEdit.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
                            inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Global.arrayListSfBodyTable.get(nSfLabelPosition).getnInputTextCount())});
                        } else {
                            if(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().contains("DUCATI_ST4_04_ENG_IMMOBILIZER_UNLOCK")){
                                inputEditDisplay.setText(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputTextLabelText()+"("+Global.arrayListSfBodyTable.get(nSfLabelPosition).getnInputTextCount()+")");
                                inputEdit.setEnabled(true);
                                inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                                inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Global.arrayListSfBodyTable.get(nSfLabelPosition).getnInputTextCount())});
                            } else if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrTextViewLabel().contains("SPINNER")){
                                inputEditDisplay.setText(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputTextLabelText());
                                inputEditDisplay.setEnabled(true);
                                inputEditDisplay.setVisibility(View.VISIBLE);
                            } else{
                                // Any other type has no input, so the field is hidden and disabled
                                // and its label is cleared.
                                inputEditDisplay.setText("");
                                inputEdit.setEnabled(false);
                                inputEdit.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }
        } else {
            // Every numeric type shares one setup: a number keypad and a length limit taken from
            // the row's count.
            inputEditDisplay.setText(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputTextLabelText()+"("+Global.arrayListSfBodyTable.get(nSfLabelPosition).getnInputTextCount()+")");
            inputEdit.setEnabled(true);
            inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Global.arrayListSfBodyTable.get(nSfLabelPosition).getnInputTextCount())});
        }
        //endregion

        //region Button 설정
        strBtnLabel = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrBtnLabel().trim().split("\\|");
        strBtnCommand = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrBtnCommand().trim().split("\\|");
        strBtnNextMode = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrBtnNextMode().trim().split("\\|");

        // The button count comes from the labels only; the command and next-mode lists are assumed
        // to be at least as long.
        nBtnCnt = strBtnLabel.length;

        // Buttons fill from the right: one label uses btn4, two use btn3 and btn4, and so on. More
        // than four labels leaves the buttons as the layout sets them.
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
            btn1.setVisibility(View.INVISIBLE);
            btn2.setVisibility(View.INVISIBLE);
            btn3.setVisibility(View.INVISIBLE);
            btn4.setVisibility(View.INVISIBLE);
        }
        //endregion

        //// INCREMENT & DECREMENT
        if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrIncDecTextLabel().isEmpty() || Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrTextViewLabel().contains("SPINNER")) {
            IncDecTitle.setVisibility(View.INVISIBLE);
            IncDecData.setVisibility(View.INVISIBLE);
            btnMinus.setVisibility(View.INVISIBLE);
            btnPlus.setVisibility(View.INVISIBLE);
            btnIncDecBtn.setVisibility(View.INVISIBLE);

            displayRectangle.setVisibility(View.INVISIBLE);
        } else {
            IncDecTitle.setText(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrIncDecTextLabelText());
            // Steps are split on "|"; nIncDecCnt holds how many there are.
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

        // The wait dialog is closed only after the layout is set up, just before any popup opens.
        StaticFunctionDialog.CloseWaitDialog();

        //region POPUP 처리
        if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPopUpType().equals("ONE_BTN")) {
            StaticFunctionDialog.OpenSfOneBtnDialog(WebscanDiagnosisSfBodyActivity.this, "", Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPopUpMessageLabelText(), Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPopUpBtn1LabelText(), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
                @Override
                public void onPopUpClick(View view) {
                    int nViewId = view.getId();

                    StaticFunctionDialog.CloseConfirmDialog();

                    if (nViewId == R.id.B_Popup_Ok) {
                        StaticFunctionDialog.PressedButton("CONFIRM");

                        // The button's mode is looked up by matching getnMode over all rows; the
                        // first match wins.
                        nPopupMode = Global.arrayListSfBodyTable.get(nSfLabelPosition).getnPopUpBtn1Mode();
                        // -1 marks "no row found", which ends this screen instead of opening a new
                        // one.
                        nSfLabelPosition = -1;

                        for (int i = 0; i < Global.arrayListSfBodyTable.size(); i++) {
                            if (nPopupMode == Global.arrayListSfBodyTable.get(i).getnMode()) {
                                nSfLabelPosition = i;
                                break;
                            }
                        }

                        if (nSfLabelPosition == -1) {
                            finish();
                        } else {
                            // The next mode opens a new instance of this activity with the found
                            // row, and this one finishes so only one stays on the stack.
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
            StaticFunctionDialog.OpenYesNoDialog(WebscanDiagnosisSfBodyActivity.this, "", Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPopUpMessageLabelText(), Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPopUpBtn1LabelText(), Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPopUpBtn2LabelText(), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
                @Override
                public void onPopUpClick(View view) {
                    int nViewId = view.getId();

                    switch (nViewId) {
                        case R.id.B_Popup_Ok:
                            StaticFunctionDialog.CloseYesNoDialog();

                            // The same lookup as the one-button popup, but for the yes button's
                            // mode.
                            nPopupMode = Global.arrayListSfBodyTable.get(nSfLabelPosition).getnPopUpBtn1Mode();
                            nSfLabelPosition = -1;

                            for (int i = 0; i < Global.arrayListSfBodyTable.size(); i++) {
                                if (nPopupMode == Global.arrayListSfBodyTable.get(i).getnMode()) {
                                    nSfLabelPosition = i;
                                    break;
                                }
                            }

                            if (nSfLabelPosition == -1) {
                                // With no matching mode the failure handling runs before the
                                // screen closes, unlike the one-button popup.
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

                            // The cancel button uses the second mode and follows the same lookup
                            // and exit rules as the yes button.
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
            StaticFunctionDialog.OpenSfOneBtnDialog(WebscanDiagnosisSfBodyActivity.this, "", Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPopUpMessageLabelText(), Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrPopUpBtn1LabelText(), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
                @Override
                public void onPopUpClick(View view) {
                    int nViewId = view.getId();

                    StaticFunctionDialog.CloseConfirmDialog();

                    if (nViewId == R.id.B_Popup_Ok) {
                        StaticFunctionDialog.PressedButton("CONFIRM");

                        // The progress task gets the yes button's mode and decides what follows;
                        // this screen is not finished here.
                        nPopupMode = Global.arrayListSfBodyTable.get(nSfLabelPosition).getnPopUpBtn1Mode();
                        WebscanProgress_Task task = new WebscanProgress_Task(mRoot);
                        task.execute(nPopupMode);
                    }
                }
            });
        } else {
            // Rows without a popup start the command task at once, after all views are set up.
            webscanCommand_task = new WebscanCommand_Task(WebscanDiagnosisSfBodyActivity.this);
            webscanCommand_task.execute();
        }
        //endregion
    }

}
