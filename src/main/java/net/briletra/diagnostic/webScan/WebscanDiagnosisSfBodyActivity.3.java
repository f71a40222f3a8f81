package net.briletra.diagnostic.webScan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;
import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.CommonFunction.StaticFunctionGetCommand;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Protocol.WebscanMaker;
import net.briletra.diagnostic.R;

public class WebscanDiagnosisSfBodyActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    public static Activity SfBodyActivity;

    TextView IncDecData;
    private double dIncDecVariation, dIncDecOffset, dIncDecMax, dIncDecMin, dIncDecAdjustValue;
    private String[] IncDecVariation;

    private String strIncDecCmd;
    private int nIncDecReqPos, nIncDecReqLength;
    private int nSfLabelPosition;

    public char do_once;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Static reference to the latest instance; it stays set after this activity is destroyed.
        SfBodyActivity = this;

        mRoot= this;
        mActivity = this;


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only rows whose service is "FUNCTION" act; every other row shows a toast.
        if(Global.arrayListSfHeadTable.get(position).getStrService().equals("FUNCTION")) {
            Global.strFunctionId = Global.arrayListSfHeadTable.get(position).getStrFunctionId();

            if(Global.strFunctionId.equals("FUNCTION_SF")){
                StaticFunctionDialog.OpenWaitDialog(this, "", MultiLan.GetTxt(2), Gravity.CENTER);

                Global.WebscanMaker.ProcStopKeep();

                // The SF command table is only loaded when the table flag is "USE".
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
        if (hasFocus) {
            /** This function hides navigation bar and status bar. */
            hideSystemBar();
        }
    }
    /** Event of when IncDec button pressed. */
    public void IncDecEvent(View view) {

        String strAdd[];
        strAdd = new String[3];

        // IncDecVariation must hold the step at index 0 and the offset at index 1. A non-numeric
        // entry throws NumberFormatException.
        dIncDecVariation = Double.parseDouble(IncDecVariation[0]);
        dIncDecOffset = Double.parseDouble(IncDecVariation[1]);
        dIncDecMin = Double.parseDouble(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrIncDecMin());
        dIncDecMax = Double.parseDouble(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrIncDecMax());
        strIncDecCmd = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrIncDecCommand();
        nIncDecReqPos = Global.arrayListSfBodyTable.get(nSfLabelPosition).getnIncDecReqPos();
        nIncDecReqLength = Global.arrayListSfBodyTable.get(nSfLabelPosition).getnIncDecReqLength();

        switch (view.getId()) {
            case R.id.Plus:
                Double dValuePls = Double.parseDouble(IncDecData.getText().toString());
                // The clamp only checks the current value, so one step below max can show a value
                // above max. That value is clamped again when the command is sent.
                if (dValuePls >= dIncDecMax) dIncDecAdjustValue = dIncDecMax;
                else {
                    dIncDecAdjustValue = dValuePls + dIncDecVariation;
                }
                IncDecData.setText(decimalPointDoubleToString(dIncDecAdjustValue));
                break;
            case R.id.Minus:
                Double dValueMns = Double.parseDouble(IncDecData.getText().toString());
                if (dValueMns <= dIncDecMin) dIncDecAdjustValue = dIncDecMin;
                else {
                    dIncDecAdjustValue = dValueMns - dIncDecVariation;
                }
                IncDecData.setText(decimalPointDoubleToString(dIncDecAdjustValue));
                break;
            case R.id.IncDecBtn :
                // A repeated tap within the double-click window only shows a toast and sends
                // nothing.
                if(isDoubleClick()){ // double touch event occurred, do not process it.
                    Toast.makeText(getApplicationContext(), MultiLan.GetTxt(240), Toast.LENGTH_SHORT).show();
                    break; //not go on, print toast and return.
                }

                do_once = 1;    //send request to module.
                Global.WebscanMaker.ProcStopKeep();
                Double dIncDecData = Double.parseDouble(IncDecData.getText().toString()),
                        dBinary,
                        dHex,
                        dDecimal;
                String strIncDecHex = "";

                // The value actually sent is clamped to the range min..max, even if the text field
                // holds a value outside it.
                if(dIncDecData <= dIncDecMin) dHex = dIncDecMin;
                else if(dIncDecData >= dIncDecMax) dHex = dIncDecMax;
                else dHex = dIncDecData;

                // Turns the shown value back into a raw count. For example, value 25.5 with offset
                // 0.5 and step 0.5 gives (25.5-0.5)/0.5 = 50, which is sent as "32".
                dDecimal = (dHex - dIncDecOffset) / dIncDecVariation;

                // For type 51, labels containing "IDLE" skip the division by the step and send
                // value minus offset.
                if(Global.MENUFACTURE_TYPE == 51 && Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrSfFunctionLabel().contains("IDLE")){
                    dDecimal = (dHex - dIncDecOffset);
                }

                // The cast truncates toward zero, so 49.9 becomes 49.
                int dDec = (int) dDecimal.doubleValue();

                // negative values are sent as one unsigned byte
                if(Global.MENUFACTURE_TYPE == 37 && dDec < 0){
                    // Type 37 stores a negative count as its one-byte two's complement form. For
                    // example, -3 becomes 253, which is sent as "FD".
                    dDec = dDec + 256;
                }

                if(nIncDecReqLength == 1) {
                    if (dDec < 16) strIncDecHex = "0" + Integer.toHexString(dDec).toUpperCase();
                    else strIncDecHex = Integer.toHexString(dDec).toUpperCase();
                    strAdd[0] = strIncDecHex;
                    strIncDecHex = strAdd[0];   //for the same length of strIncDecCmd
                }
                else if(nIncDecReqLength == 2) {    //In Case of 2 byte
                    // Two-byte form is high byte then low byte. For example, 300 gives 300/256 =
                    // 1.17, so the high byte is "01", and 300%256 = 44, so the low byte is "2C".
                    // The result is "01,2C".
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
                    // These first three values have no zero padding or upper case; the same bytes
                    // are computed again below and overwrite them.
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

                if(Global.MENUFACTURE_TYPE == 37 || Global.MENUFACTURE_TYPE == 51){
                    // Types 37 and 51 splice the new bytes in by position. Each byte takes three
                    // characters ("XX,"), so byte n starts at n*3. For pos 2 and length 1, the
                    // code keeps characters 0–4, adds ",", the hex, and then everything from index
                    // 8 on.
                    strIncDecCmd = strIncDecCmd.substring(0, (nIncDecReqPos * 3) - 1) + "," + strIncDecHex + strIncDecCmd.substring((nIncDecReqPos * 3) + (nIncDecReqLength - 1) * 3 + 2);
                } else {
                    // Other types use String.replace, which swaps every occurrence of the old
                    // field text in the command, not only the one at nIncDecReqPos.
                    strIncDecCmd = strIncDecCmd.replace(strIncDecCmd.substring(nIncDecReqPos * 3, (nIncDecReqPos * 3) + (((nIncDecReqLength - 1) * 3) + 2)), strIncDecHex);
                }

                // Blocks the UI thread for 300 ms after ProcStopKeep and before sending.
                SystemClock.sleep(300);

                // Stores the original ECU address only the first time. The flag stays 1
                // afterwards, so later presses do not overwrite the saved address.
                if(Global.DucatiEcuAddrChangeFlag == 0 && Global.arrayListSfBodyTable.get(nSfLabelPosition).getChangeEcuAddr()!=0) {
                    Global.DucatiEcuAddrChangeValue = Global.protocolCanTable.getEcuAddr();
                    Global.protocolCanTable.setEcuAddr( Global.arrayListSfBodyTable.get(nSfLabelPosition).getChangeEcuAddr());
                    Global.DucatiEcuAddrChangeFlag = 1;
                }

                if((Global.MENUFACTURE_TYPE == 37) && (Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrProcType().equals("BCAN"))){ // For Ducati
                    // The command is only sent while the changed address is active. ProcRxComm
                    // runs in every case.
                    if(Global.DucatiEcuAddrChangeFlag == 1){
                        Global.TxRxCheckStatus = Global.WebscanMaker.ProcTxCommNoIdle(strIncDecCmd);
                    }
                    Global.WebscanMaker.ProcRxComm();
                } else if (Global.deviceIdTable.getDeviceId().equals("DUCATI_KWP_ST4_S_04")) { //multi-command of DDS2 S 0.4
                    // The command holds two requests separated by "|". Fewer than two parts makes
                    // temp[1] throw.
                    String[] temp = strIncDecCmd.split("\\|"); // DDS2 S 0.4 needs something like "CN 62 00 09 18 00 20 00|CN 62 00 05 92 10 20 00"
                    WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, temp[0]);
                    SystemClock.sleep(50);
                    // The second request keeps its own first 9 characters and takes the remainder
                    // from the first request, so the adjusted value bytes carry over to it.
                    temp[1] = temp[1].substring(0, 9) + temp[0].substring(9);
                    WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, temp[1]);
                }else {
                    Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strIncDecCmd);
                    // Status 1 is success. Only 0 and 2 start the failure handling; any other
                    // value is ignored.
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

}
