/*
 * Drives a numeric actuator test screen. On start it reads the current raw value through
 * Global.WebscanMaker, clamps it to the item's range and shows it scaled. The user can then step
 * it with Plus/Minus (IncDec) or type a value and press Done (onEditorAction). Each change turns
 * the displayed number back into a raw step, writes it as hex into the item's on-command at its
 * request position, sends it between ProcStopKeep and ProcStartKeep, and shows SUCCESS or FAIL.
 * Every handler reads the item's settings from Global.arrayListActBodyTable at m_nItemIndex, which
 * InitActActivity takes from the intent, so that must run first.
 */
package net.briletra.diagnostic.Act;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.webScan.WebscanHomeMenuActivity;

public class WebscanActIncDecActivity extends ActCdBaseActivity implements TextView.OnEditorActionListener {

    /**
     * Posts the delayed close of the wait dialog that IncDec opens on repeated presses.
     */
    private Handler mHandler = new Handler();

    private String strActTitle, strIncDecCmd;
    private String[] strCommand;
    private int Max, Mind;
    private String[] IncDecVariation;
    private String[] tempByteValue = new String[3];
    private double dIncDecDef, dIncDecMin, dIncDecMax, dIncDecOffset, dIncDecVariation;
    /**
     * Result code of the last exchange; 1 is treated as success throughout this class.
     */
    public int nResult = 0;

    private TextView inputEditDisplay, IncDecData, setTitle, readText, setText, IncDecTitle;
    private Button btnPlus, btnMinus;
    private int dNumericDef, dNumericMin, dNumericMax;
    public int nBtnCnt, nIncDecCnt, nIncDecReqPos, nIncDecReqLength;

    private String[] rpmParts;
    public int iIncDecRpmValue, rpm, min, max;
    private Double tmpIncDecValue, dIncDecRpmValue;
    private String OnCmd, OffCmd;
    private String[] tempStrCmd;
    private int nReqPos, nReqLength;
    private float dDispVariation, nReqVariation;
    private String[] strBtnLabel;

    private String m_strItemName, m_strProcType;
    public int m_nItemIndex;

    @Override
    protected void InitActActivity() {
        Intent intent = getIntent();
        m_strItemName = (String) intent.getSerializableExtra("ITEM_NAME");
        m_strProcType = (String) intent.getSerializableExtra("PROC_TYPE");
        // The cast unboxes the extra, so a missing ITEM_INDEX throws here; this index selects the
        // table row that every handler reads.
        m_nItemIndex = (int) intent.getSerializableExtra("ITEM_INDEX");
        // 0 is landscape orientation.
        setRequestedOrientation(0);
        setContentView(R.layout.activity_webscan_act_activity);
        setAlwaysDisplayOn();
        setToolbar();
        Global.WebscanMaker.ProcStartKeep();

        setTitle = (TextView) findViewById(R.id.title);
        readText = (TextView) findViewById(R.id.explan);
        setText = (TextView) findViewById(R.id.succes);
        IncDecTitle = (EditText) findViewById(R.id.main);
        IncDecData = (TextView) findViewById(R.id.rpm);
        btnPlus = (Button) findViewById(R.id.Plus);
        btnMinus = (Button) findViewById(R.id.Minus);

        setTitle.setText(SystemMenuName());
        setTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));

        // Titles longer than 41 characters switch to the smaller content-title dimension.
        if (setTitle.length() > 41) {
            setTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_content_title));
        }
        IncDecTitle.setOnEditorActionListener(this);
        IncDecTitle.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // The label text is pipe-separated, and only its first segment is shown as the
        // explanation.
        String[] msg = Global.arrayListActBodyTable.get(m_nItemIndex).getMsgLabelText().split("\\|");
        readText.setText(msg[0]);

        // Read the current value and clamp it to the item's numeric range
        nResult = Global.WebscanMaker.ProcTxRxComm("CMD_ACT_CD");
        if (nResult == 1) {
            // Byte 24 of the reply buffer is taken as the current raw value, so this index has to
            // match the layout of the CMD_ACT_CD reply.
            rpm = Global.readMsg[24];

            if (rpm > Global.arrayListActBodyTable.get(m_nItemIndex).getNumericMax()) {
                rpm = Global.arrayListActBodyTable.get(m_nItemIndex).getNumericMax();
            } else if (rpm < Global.arrayListActBodyTable.get(m_nItemIndex).getNumericMin()) {
                rpm = Global.arrayListActBodyTable.get(m_nItemIndex).getNumericMin();
            }
        } else {
            // Any result other than 1 falls back to the item's default raw value.
            rpm = Global.arrayListActBodyTable.get(m_nItemIndex).getNumericDef();
        }
        // Shown value is raw times the display variation; e.g. raw 80 with a variation of 12.5
        // shows 80 × 12.5 = 1000.0.
        String disp = String.valueOf(rpm * Global.arrayListActBodyTable.get(m_nItemIndex).getDispVariation());
        IncDecTitle.setText(disp);
        IncDecData.setText("RPM");
    }

    @Override
    public void onBackPressed() {
        String cmd;
        // Field [1] of the pipe-split command is the off-command, sent before finishing, so every
        // back exit sends it, including the toolbar back button, which routes here.
        cmd = Global.arrayListActBodyTable.get(m_nItemIndex).getCommand().split("\\|")[1];
        Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, cmd);
        super.onBackPressed();
    }


    @Override
    public void toolbarEvent(View view) {
        switch (view.getId()) {
            case R.id.backBtn: //뒤로가기 버튼
                onBackPressed();
                break;
            case R.id.homeBtn:
                // Home exits the module before opening the home menu.
                Global.WebscanMaker.ProcExitModule();
                startActivity(WebscanHomeMenuActivity.class);
                break;
            case R.id.cameraBtn:
                takeScreenshot();
                break;
            case R.id.folderBtn:
                Uri uri = Uri.parse(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setType("image/*");
                // Opens a chooser for external-media images with request code 100.
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 100);
                break;
        }
    }

    /**
     * View handler for the Plus and Minus ids. It reloads the ranges and the command from the
     * table on every press, so OnCmd always starts from the stored command and not from the
     * previously edited one.
     */
    public void IncDec(View v) {
        dDispVariation = Global.arrayListActBodyTable.get(m_nItemIndex).getDispVariation();
        dNumericMax = Global.arrayListActBodyTable.get(m_nItemIndex).getNumericMax();
        dNumericMin = Global.arrayListActBodyTable.get(m_nItemIndex).getNumericMin();
        tempStrCmd = (Global.arrayListActBodyTable.get(m_nItemIndex).getCommand().split("\\|"));

        OnCmd = tempStrCmd[0];
        OffCmd = tempStrCmd[1];

        nReqPos = Global.arrayListActBodyTable.get(m_nItemIndex).getReqPos();
        nReqLength = Global.arrayListActBodyTable.get(m_nItemIndex).getReqLength();
        nReqVariation = Global.arrayListActBodyTable.get(m_nItemIndex).getReqVariation();

        // A repeated press sends nothing and only shows a wait message that closes itself after
        // 1000 ms.
        if (isDoubleClick()) {
            StaticFunctionDialog.OpenWaitDialog(WebscanActIncDecActivity.this, "", MultiLan.GetTxt(240), Gravity.CENTER);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    StaticFunctionDialog.CloseWaitDialog();
                }
            }, 1000);
        } else {
            switch (v.getId()) {
                case R.id.Plus:

                    // getText().toString() ->editText 에서 문자변환
                    tmpIncDecValue = Double.parseDouble((rpmParts = IncDecTitle.getText().toString().split("RPM"))[0]);
                    if (tmpIncDecValue >= dNumericMax * (nReqVariation * dDispVariation)) {
                        dIncDecRpmValue = (double) (dNumericMax * dDispVariation);
                    } else {
                        // One step is nReqVariation × dDispVariation; e.g. with 1 and 12.5, 1000.0
                        // becomes 1012.5.
                        dIncDecRpmValue = tmpIncDecValue + nReqVariation * dDispVariation;
                    }
                    Global.WebscanMaker.ProcStopKeep();
                    String[] parts = OnCmd.split(",");
                    // Converts back to a raw step and writes it as unpadded lowercase hex,
                    // truncating any fraction: 1012.5 / 12.5 = 81 becomes "51".
                    parts[nReqPos] = Integer.toHexString((int) (dIncDecRpmValue / (nReqVariation * dDispVariation)));
                    // The command is rebuilt from exactly its first six comma fields, so the
                    // stored command needs at least six fields and nReqPos must be below six; any
                    // later fields are dropped.
                    OnCmd = parts[0] + "," + parts[1] + "," + parts[2] + "," + parts[3] + "," + parts[4] + "," + parts[5];
                    nResult = Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, OnCmd);
                    if (nResult != 1) {
                        setText.setText("FAIL");
                    } else {
                        setText.setText("SUCCESS");
                        // The display only advances on success; on FAIL the old text stays, so the
                        // next press steps from the same value.
                        IncDecTitle.setText(String.valueOf(dIncDecRpmValue));
                    }

                    Global.WebscanMaker.ProcStartKeep();
                    break;
                case R.id.Minus:
                    tmpIncDecValue = Double.parseDouble((rpmParts = IncDecTitle.getText().toString().split("RPM"))[0]);
                    // Mirror of the Plus branch, stepping down and clamping at the lower bound.
                    if (tmpIncDecValue <= dNumericMin * (nReqVariation * dDispVariation)) {
                        dIncDecRpmValue = (double) (dNumericMin * dDispVariation);
                    } else {
                        dIncDecRpmValue = tmpIncDecValue - nReqVariation * dDispVariation;
                    }
                    Global.WebscanMaker.ProcStopKeep();
                    String[] parts1 = OnCmd.split(",");
                    parts1[nReqPos] = Integer.toHexString((int) (dIncDecRpmValue / (nReqVariation * dDispVariation)));
                    OnCmd = parts1[0] + "," + parts1[1] + "," + parts1[2] + "," + parts1[3] + "," + parts1[4] + "," + parts1[5];
                    nResult = Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, OnCmd);
                    if (nResult != 1) {
                        setText.setText("FAIL");
                    } else {
                        setText.setText("SUCCESS");
                        IncDecTitle.setText(String.valueOf(dIncDecRpmValue));
                    }
                    Global.WebscanMaker.ProcStartKeep();
                    break;
            }
        }
    }

    /**
     * Handles Done on the text field. Out-of-range entries send the raw bound, and in-range
     * entries are converted with the fixed 12.5 divisor rather than the item's variations.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        dDispVariation = Global.arrayListActBodyTable.get(m_nItemIndex).getDispVariation();
        dNumericMax = Global.arrayListActBodyTable.get(m_nItemIndex).getNumericMax();
        dNumericMin = Global.arrayListActBodyTable.get(m_nItemIndex).getNumericMin();
        tempStrCmd = (Global.arrayListActBodyTable.get(m_nItemIndex).getCommand().split("\\|"));

        OnCmd = tempStrCmd[0];
        OffCmd = tempStrCmd[1];

        nReqPos = Global.arrayListActBodyTable.get(m_nItemIndex).getReqPos();
        nReqLength = Global.arrayListActBodyTable.get(m_nItemIndex).getReqLength();
        nReqVariation = Global.arrayListActBodyTable.get(m_nItemIndex).getReqVariation();
        min = Global.arrayListActBodyTable.get(m_nItemIndex).getNumericMin();
        max = Global.arrayListActBodyTable.get(m_nItemIndex).getNumericMax();

        try {
            // Both parses must succeed, so text that is not a plain integer, such as 1012.5, makes
            // parseInt throw and reaches the catch without sending anything.
            tmpIncDecValue = Double.valueOf(IncDecTitle.getText().toString());
            int inputValue = Integer.parseInt(IncDecTitle.getText().toString());
            if (v.getId() == R.id.main && actionId == EditorInfo.IME_ACTION_DONE) {
                // At or below the lower bound, the raw numeric min is sent directly, and the
                // display then shows numericMin × 12.5.
                if (tmpIncDecValue <= min * (dDispVariation * nReqVariation)) {
                    dIncDecRpmValue = tmpIncDecValue;
                    Global.WebscanMaker.ProcStopKeep();
                    String[] parts = OnCmd.split(",");
                    parts[nReqPos] = Integer.toHexString((int) (dNumericMin));
                    OnCmd = parts[0] + "," + parts[1] + "," + parts[2] + "," + parts[3] + "," + parts[4] + "," + parts[5];
                    nResult = Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, OnCmd);
                    if (nResult != 1) {
                        setText.setText("FAIL");
                    } else {
                        setText.setText("SUCCESS");
                        IncDecTitle.setText(String.valueOf(dNumericMin * 12.5));
                    }

                    Global.WebscanMaker.ProcStartKeep();
                } else if (tmpIncDecValue >= max * (dDispVariation * nReqVariation)) {
                    dIncDecRpmValue = tmpIncDecValue;
                    Global.WebscanMaker.ProcStopKeep();
                    String[] parts = OnCmd.split(",");
                    parts[nReqPos] = Integer.toHexString((int) (dNumericMax));
                    OnCmd = parts[0] + "," + parts[1] + "," + parts[2] + "," + parts[3] + "," + parts[4] + "," + parts[5];
                    nResult = Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, OnCmd);
                    if (nResult != 1) {
                        setText.setText("FAIL");
                    } else {
                        setText.setText("SUCCESS");
                        IncDecTitle.setText(String.valueOf(dNumericMax * 12.5));
                    }

                    Global.WebscanMaker.ProcStartKeep();
                } else {
                    iIncDecRpmValue = inputValue;
                    Global.WebscanMaker.ProcStopKeep();
                    String[] parts = OnCmd.split(",");
                    // e.g. an entry of 1010 sends (int)(1010 / 12.5) = 80, hex "50", and the
                    // display snaps to 80 × 12.5 = 1000.0.
                    parts[nReqPos] = Integer.toHexString((int) (iIncDecRpmValue / 12.5));
                    OnCmd = parts[0] + "," + parts[1] + "," + parts[2] + "," + parts[3] + "," + parts[4] + "," + parts[5];
                    nResult = Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, OnCmd);
                    if (nResult != 1) {
                        setText.setText("FAIL");
                    } else {
                        setText.setText("SUCCESS");
                        IncDecTitle.setText(String.valueOf((int) (iIncDecRpmValue / 12.5) * 12.5));
                    }

                    Global.WebscanMaker.ProcStartKeep();
                }
            }

        } catch (Exception e) {
            // Any exception in the block, including parse failures, opens a confirm dialog with
            // message 305; pressing OK records a CONFIRM press.
            StaticFunctionDialog.OpenConfirmDialog(WebscanActIncDecActivity.this, "", MultiLan.GetTxt(305), Gravity.CENTER,
                    new PopupDialog.Builder.onPopupClickListener() {
                        @Override
                        public void onPopUpClick(View view) {
                            StaticFunctionDialog.CloseConfirmDialog();
                            if (view.getId() == R.id.B_Popup_Ok) {
                                StaticFunctionDialog.PressedButton("CONFIRM");
                            }
                        }
                    });
        }
        // Returning false leaves the action unconsumed, so the default editor handling still runs.
        return false;
    }
}
