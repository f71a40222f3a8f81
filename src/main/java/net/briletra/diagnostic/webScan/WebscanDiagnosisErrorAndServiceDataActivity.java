/*
 * One AsyncTask reads the DTCs, erasing them first when asked, and then prepares the service data.
 * It hands over to CdThread, which polls the ECU and passes each answer to CdHandler on the UI
 * thread, waiting until the answer has been drawn. The volatile RUN_THREAD, DISPLAY_MODE and
 * DISPLAY_STATUS flags are the only coordination between the UI thread and the poll thread. Every
 * bus exchange is wrapped in InitTypeEveryStart/ProcStopKeep and ProcStartKeep/InitTypeEveryStop;
 * the keep stays stopped while the poll runs and is restarted by stopThread, so re-scan and erase
 * always stop the poll first.
 */
package net.briletra.diagnostic.webScan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

import net.briletra.diagnostic.Adapter.CdAdapter;
import net.briletra.diagnostic.Adapter.DtcAdapter;
import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.Cd.CdGraphActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionComm;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Maker.Calc;
import net.briletra.diagnostic.Maker.CalcMaker;
import net.briletra.diagnostic.Maker.WebcanDtcFunction;
import net.briletra.diagnostic.Maker.WebscanCdFunction;
import net.briletra.diagnostic.Protocol.WebscanMaker;
import net.briletra.diagnostic.R;

/**
 * Error codes and service data on one screen, opened by the "M" button of the diagnosis menu or
 * by a DTC pick followed by a CD pick in the sub-menus. The DTC and CD tables are loaded by the
 * caller. The DTCs are read as on WebscanDiagnosisErrorCodeActivity (re-scan, erase, the
 * DTC-count lock), then the service data is polled as on WebscanDiagnosisServiceDataActivity
 * (fix print, graph, information) until the screen is left or the DTCs are read again.
 */
public class WebscanDiagnosisErrorAndServiceDataActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Set in onCreate so other classes can reach this screen; it always points at the last
     * instance created.
     */
    public static Activity errorAndServiceDataActivity;

    /**
     * Poll state: RUNNING while CdThread loops, REQ_STOP once stopThread asks it to end, and
     * RES_STOP_COMPLTE when no poll is running. The flag is volatile because the UI thread and
     * CdThread both read and write it inside busy-wait loops.
     */
    private volatile byte RUN_THREAD;
    private final byte RUNNING = 0, REQ_STOP = 1, RES_STOP_COMPLTE = 2;
    /**
     * LIVEDATA polls the visible rows; GRAPH polls only the rows sent to CdGraphActivity.
     */
    private volatile byte DISPLAY_MODE;
    private final byte LIVEDATA = 1, GRAPH = 2;
    /**
     * Handshake between WaitDisplay and CdHandler: DOING while a result waits to be drawn,
     * COMPLETE once it has been drawn.
     */
    private volatile byte DISPLAY_STATUS;
    private final byte DOING = 1, COMPLETE = 2;

    // error codes
    private WebcanDtcFunction webscanDtcFunction;
    /**
     * Filled by webscanDtcFunction and shown by dtcAdapter; the two lists are parallel, with one
     * entry per DTC.
     */
    private ArrayList<String> arrayPBCU;
    private ArrayList<String> arrayDTC;
    /**
     * Copy of the previous read, which dtcCntLock compares with the next read.
     */
    private ArrayList<String> dtcLockCompareArrayPBCU;
    private ArrayList<String> dtcLockCompareArrayDTC;
    private DtcAdapter dtcAdapter;
    private ListView listDtcCode;
    private TextView txtStatus;
    private Button BtnReScanDTC;
    private Button BtnEraseDTC;

    // service data
    private ArrayList<String> arrayListName;
    /**
     * These lists are shared with cdAdapter and cdFunction, so rows added by
     * PreStartCdByWebscanMaker and values set by CdHandler appear after notifyDataSetChanged.
     */
    private ArrayList<String> arrayListValue;
    private ArrayList<String> arrayListUnit;
    private ArrayList<Boolean> arrayListChkBox;
    private ArrayList<Integer> arrayListPosition;
    /**
     * Body-table positions of the rows sent to the graph; they are used while DISPLAY_MODE is
     * GRAPH.
     */
    private ArrayList<Integer> m_nSelectedCdIndex;
    private ArrayList<String> arraySelected;
    private CdAdapter cdAdapter;
    private ListView listCd;
    private TextView txtStatusServiceData;
    private Button btnGraph;
    private Button btnFixPrint;
    private Button btninformation;
    private WebscanCdFunction cdFunction;
    private CalcMaker calc;
    private CdHandler cdHandler;
    private CdThread cdThread;

    /**
     * Used only for the delayed close of the no-Wi-Fi notice.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void InitActivity() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_webscan_diagnosis_error_and_service_data);
        setAlwaysDisplayOn();
        setToolbar();
        getCaptureList();

        TextView menuTitle = (TextView) findViewById(R.id.activitTitle);
        menuTitle.setText(SystemMenuName());
        menuTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));
        // Titles longer than 41 characters get the smaller dimension so that they fit.
        if (menuTitle.length() > 41)
            menuTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_content_title));

        // No poll has started yet, so stopCdThread does nothing before the first scan starts
        // CdThread.
        RUN_THREAD = RES_STOP_COMPLTE;
        DISPLAY_MODE = LIVEDATA;

        txtStatus = (TextView) findViewById(R.id.txtStatus);
        txtStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_content));
        txtStatusServiceData = (TextView) findViewById(R.id.txtStatusServiceData);
        txtStatusServiceData.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_content));

        BtnReScanDTC = (Button) findViewById(R.id.BtnReScanDTC);
        BtnReScanDTC.setOnClickListener(this);
        BtnReScanDTC.setText(MultiLan.GetTxt(177));
        BtnEraseDTC = (Button) findViewById(R.id.BtnEraseDTC);
        BtnEraseDTC.setText(MultiLan.GetTxt(178));
        // When HideEraseBtn is "USE", the button is hidden and gets no listener.
        if (Global.dtcHeadTable.getHideEraseBtn().equals("USE"))
            BtnEraseDTC.setVisibility(View.GONE);
        else
            BtnEraseDTC.setOnClickListener(this);

        btnGraph = (Button) findViewById(R.id.btnGraph);
        // onItemClick enables these buttons according to how many rows are checked.
        btnGraph.setEnabled(false);
        btnGraph.setText(MultiLan.GetTxt(245));
        btnFixPrint = (Button) findViewById(R.id.btnFixPrint);
        btnFixPrint.setEnabled(false);
        btnFixPrint.setText(MultiLan.GetTxt(246));
        btninformation = (Button) findViewById(R.id.btninfo);
        btninformation.setEnabled(false);
        btninformation.setText(MultiLan.GetTxt(304));

        arrayPBCU = new ArrayList<String>();
        arrayDTC = new ArrayList<String>();
        dtcLockCompareArrayPBCU = new ArrayList<String>();
        dtcLockCompareArrayDTC = new ArrayList<String>();
        // The DTC-count lock counter starts over each time this screen is built.
        Global.dtcCntLock = 0;

        listDtcCode = (ListView) findViewById(R.id.errorCodeList);
        dtcAdapter = new DtcAdapter(this, arrayPBCU, arrayDTC);
        listDtcCode.setAdapter(dtcAdapter);
        listDtcCode.setOnItemClickListener(this);
        // The DTC and CD helpers fill the same list objects that the adapters show, so those lists
        // are only ever cleared and refilled, never reassigned.
        webscanDtcFunction = new WebcanDtcFunction(arrayPBCU, arrayDTC, this);

        arrayListName = new ArrayList<String>();
        arrayListValue = new ArrayList<String>();
        arrayListUnit = new ArrayList<String>();
        arrayListChkBox = new ArrayList<Boolean>();
        arrayListPosition = new ArrayList<Integer>();
        m_nSelectedCdIndex = new ArrayList<Integer>();
        arraySelected = new ArrayList<String>();

        listCd = (ListView) findViewById(R.id.serviceDataList);
        cdAdapter = new CdAdapter(this, arrayListName, arrayListValue, arrayListUnit, arrayListChkBox);
        listCd.setAdapter(cdAdapter);
        listCd.setOnItemClickListener(this);
        cdFunction = new WebscanCdFunction(arrayListName, arrayListValue, arrayListUnit, arrayListChkBox);
        // Turns raw answers into display text for CdHandler and for the graph.
        calc = new Calc().MakeCalc();
        cdHandler = new CdHandler(this);

        // Closes the progress circle that the caller opened.
        StaticFunctionDialog.CloseCircleProgressDialog();
        scan();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        errorAndServiceDataActivity = this;
        mRoot = this;
        mActivity = this;
    }

    /** Reads the DTCs, then starts the service data. */
    private void scan() {
        // The old codes are cleared before the read, so a failed read does not leave them on
        // screen.
        arrayPBCU.clear();
        arrayDTC.clear();
        dtcAdapter.notifyDataSetChanged();
        txtStatus.setText("");

        StaticFunctionDialog.OpenWaitProgressDialog(this, "", MultiLan.GetTxt(122), Gravity.CENTER);
        // false means read only, with no erase.
        new DtcAndCdComm_Task(this, false).execute();
    }

    @Override
    public void onClick(View v) {
        if (v == BtnReScanDTC) {
            // The poll must stop first, because stopThread ends the service data and restarts the
            // keep before the DTCs are read on the same link.
            stopCdThread();
            clearServiceData();
            scan();
        } else if (v == BtnEraseDTC) {
            // Nothing is sent until the user confirms; cancelling only shows text 128, and the
            // poll keeps running.
            StaticFunctionDialog.OpenYesNoDialog(this, MultiLan.GetTxt(127), webscanDtcFunction.GetDtcEraseMsgByMaker(), "", "", Gravity.CENTER,
                    new PopupDialog.Builder.onPopupClickListener() {
                        @Override
                        public void onPopUpClick(View v) {
                            StaticFunctionDialog.CloseYesNoDialog();
                            if (v.getId() == R.id.B_Popup_Ok) {
                                stopCdThread();
                                clearServiceData();
                                arrayPBCU.clear();
                                arrayDTC.clear();
                                dtcAdapter.notifyDataSetChanged();
                                StaticFunctionDialog.OpenWaitProgressDialog(WebscanDiagnosisErrorAndServiceDataActivity.this, "", MultiLan.GetTxt(129), Gravity.CENTER);
                                new DtcAndCdComm_Task(WebscanDiagnosisErrorAndServiceDataActivity.this, true).execute();
                            } else {
                                Toast.makeText(WebscanDiagnosisErrorAndServiceDataActivity.this, MultiLan.GetTxt(128), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    private void stopCdThread() {
        // Only a running poll is stopped. After CommFail or an unknown proc type, RUN_THREAD is
        // already RES_STOP_COMPLTE, so cdThread is left alone.
        if (RUN_THREAD == RUNNING)
            cdThread.stopThread();
    }

    /** Empties the service data before it is read again: PreStartCdByWebscanMaker appends its rows. */
    private void clearServiceData() {
        arrayListName.clear();
        arrayListValue.clear();
        arrayListUnit.clear();
        arrayListChkBox.clear();
        cdAdapter.notifyDataSetChanged();
    }

    /**
     * Erases the DTCs first when asked, reads them, then opens the service data and starts the
     * poll. Status 6 (no answer) ends in WebscanCommFail_Task, as on the two single screens.
     */
    private class DtcAndCdComm_Task extends AsyncTask<Void, String, Void> {
        private Context context;
        private boolean bErase;

        DtcAndCdComm_Task(Context context, boolean bErase) {
            this.context = context;
            this.bErase = bErase;
        }

        @Override
        protected Void doInBackground(Void... params) {
            int nValue;

            // The function id is switched to DTC for the read and erase, and to CD before the
            // service data is prepared.
            Global.strFunctionId = "FUNCTION_DTC";

            if (bErase) {
                String strMsg;

                // Every exchange is bracketed the same way: init type and keep stopped before,
                // then keep and init type restored after, in reverse order.
                StaticFunctionComm.InitTypeEveryStart();
                Global.WebscanMaker.ProcStopKeep();
                nValue = webscanDtcFunction.DtcEraseRoutineByMaker();
                Global.WebscanMaker.ProcStartKeep();
                StaticFunctionComm.InitTypeEveryStop();

                if (nValue == 1) {
                    strMsg = webscanDtcFunction.GetDtcEraseSuccessMsgByMaker();
                } else if (nValue == 2) {
                    // A negative answer with NRC 0x22 gets text 130; any other NRC gets text 131.
                    strMsg = (Global.NRC == 0x22) ? MultiLan.GetTxt(130) : MultiLan.GetTxt(131);
                } else if (nValue == 6) {
                    // Status 6 means no answer, so the task ends here without reading the DTCs.
                    StaticFunctionDialog.CloseWaitDialog();
                    new WebscanCommFail_Task(mRoot).execute();
                    return null;
                } else {
                    strMsg = webscanDtcFunction.GetDtcEraseFailMsgByMaker();
                }
                publishProgress("SHOW_MSG", strMsg);
                // Keeps the erase result on screen for two seconds before the read result
                // overwrites txtStatus.
                SystemClock.sleep(2000);
            }

            StaticFunctionComm.InitTypeEveryStart();
            Global.WebscanMaker.ProcStopKeep();
            nValue = webscanDtcFunction.DtcRead();
            Global.WebscanMaker.ProcStartKeep();
            StaticFunctionComm.InitTypeEveryStop();

            if (nValue == 6) {
                StaticFunctionDialog.CloseWaitDialog();
                new WebscanCommFail_Task(mRoot).execute();
                return null;
            }
            // The result travels as text through publishProgress and is parsed back in
            // onProgressUpdate.
            publishProgress("DTC_RESULT", Integer.toString(nValue));

            Global.strFunctionId = "FUNCTION_CD";

            StaticFunctionComm.InitTypeEveryStart();
            Global.WebscanMaker.ProcStopKeep();
            // From here the keep stays stopped for the whole poll; ProcStartKeep is called again
            // only by the last branch below, by CommFail or by stopThread.
            Global.TxRxCheckStatus = cdFunction.PreStartCdByWebscanMaker();
            // Result 1 with no rows is handled like a failure: no poll starts, and text 136 is
            // shown.
            if (Global.TxRxCheckStatus == 1 && arrayListName.size() != 0) {
                cdHandler.sendEmptyMessage(104);
                cdThread = new CdThread();
                // Set before start so that run() enters its loop and stopCdThread sees a running
                // poll.
                RUN_THREAD = RUNNING;
                cdThread.start();
                StaticFunctionDialog.CloseWaitDialog();
                // Shows the rows that PreStartCdByWebscanMaker added.
                publishProgress("REFLASH");
            } else if (Global.TxRxCheckStatus == 6) {
                StaticFunctionDialog.CloseWaitDialog();
                new WebscanCommFail_Task(mRoot).execute();
            } else {
                Global.WebscanMaker.ProcStartKeep();
                StaticFunctionComm.InitTypeEveryStop();
                StaticFunctionDialog.CloseWaitDialog();
                publishProgress("SHOW_CD_MSG", MultiLan.GetTxt(136));
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);

            if (values[0].equals("SHOW_MSG")) {
                txtStatus.setText(values[1]);
                Toast.makeText(context, values[1], Toast.LENGTH_SHORT).show();
            } else if (values[0].equals("SHOW_CD_MSG")) {
                txtStatusServiceData.setText(values[1]);
                Toast.makeText(context, values[1], Toast.LENGTH_SHORT).show();
            } else if (values[0].equals("DTC_RESULT")) {
                // ShowDtcResult runs here, on the UI thread, because it updates views and may open
                // the lock dialog.
                ShowDtcResult(Integer.parseInt(values[1]));
            } else if (values[0].equals("REFLASH")) {
                cdAdapter.notifyDataSetChanged();
            }
        }
    }

    /** Same result texts and DTC-count lock as WebscanDiagnosisErrorCodeActivity. */
    private void ShowDtcResult(int result) {
        if (result == 1) {
            // Result 1 with no codes shows text 132; otherwise text 133 is followed by the count.
            if (arrayPBCU.size() == 0)
                txtStatus.setText(MultiLan.GetTxt(132));
            else
                txtStatus.setText(MultiLan.GetTxt(133) + " " + arrayPBCU.size());
        } else if (result == 2) {
            // The NRC is printed as two hex digits, so 0x22 shows as "22".
            txtStatus.setText(MultiLan.GetTxt(134) + String.format("%02X", Global.NRC));
            Toast.makeText(this, MultiLan.GetTxt(134) + String.format("%02X", Global.NRC), Toast.LENGTH_SHORT).show();
        } else {
            txtStatus.setText(MultiLan.GetTxt(135));
            Toast.makeText(this, MultiLan.GetTxt(135), Toast.LENGTH_SHORT).show();
        }
        dtcAdapter.notifyDataSetChanged();

        // When the lock triggers, a key number from generateNumber(6) and its unlock code are
        // stored in the config, and a confirm dialog offers a restart from the launch screen.
        if (dtcCntLock()) {
            int genNumber = WebscanDiagnosisErrorCodeActivity.generateNumber(6);
            Global.dataConfig.write("DTC_COUNT_LOCK", "TRUE", true);
            Global.dataConfig.write("UNLOCK_KEY_CODE", String.valueOf(genNumber), true);
            Global.dataConfig.write("UNLOCK_CODE", WebscanDiagnosisErrorCodeActivity.generateULCode(genNumber), true);

            StaticFunctionDialog.OpenConfirmDialog(mRoot, "", MultiLan.GetTxt(253), Gravity.CENTER,
                    new PopupDialog.Builder.onPopupClickListener() {
                        @Override
                        public void onPopUpClick(View v) {
                            StaticFunctionDialog.CloseConfirmDialog();
                            if (v.getId() == R.id.B_Popup_Ok) {
                                // The poll is stopped before the app restarts.
                                stopCdThread();
                                Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(mStartActivity);
                            }
                        }
                    });
        }
    }

    /** Counts a read whose DTC list differs from the previous read; true at 20. */
    private boolean dtcCntLock() {
        // Only the positions that both reads share are compared. Previous P0100, P0200 against new
        // P0100, P0300 differ at position 1 and add 1; previous P0100 against new P0100, P0200
        // match and add nothing.
        if (dtcLockCompareArrayPBCU.size() != 0) {
            int nCompare = Math.min(dtcLockCompareArrayPBCU.size(), arrayPBCU.size());
            for (int i = 0; i < nCompare; i++) {
                if (!dtcLockCompareArrayPBCU.get(i).equals(arrayPBCU.get(i)) || !dtcLockCompareArrayDTC.get(i).equals(arrayDTC.get(i))) {
                    Global.dtcCntLock++;
                    break;
                }
            }
        } else if (arrayPBCU.size() != 0) {
            // The first codes after an empty or initial read count as one change.
            Global.dtcCntLock++;
        }

        // The snapshot is replaced whenever either read has codes, so a read with no codes empties
        // it; two empty reads in a row change nothing.
        if (arrayPBCU.size() != 0 || dtcLockCompareArrayPBCU.size() != 0) {
            dtcLockCompareArrayPBCU.clear();
            dtcLockCompareArrayDTC.clear();
            dtcLockCompareArrayPBCU.addAll(arrayPBCU);
            dtcLockCompareArrayDTC.addAll(arrayDTC);
        }

        // Global.dtcCntLock is not reset here, so every later read at 20 or more triggers the lock
        // again.
        return Global.dtcCntLock >= 20;
    }

    /** Fix print and graph of the service data list (android:onClick). */
    public void onClickEvent(View v) {
        ArrayList<String> CalcTypelList = new ArrayList<String>();

        // A click too soon after the previous one is refused with text 240.
        if (isDoubleClick()) {
            Toast.makeText(getApplicationContext(), MultiLan.GetTxt(240), Toast.LENGTH_SHORT).show();
            return;
        }

        switch (v.getId()) {
            case R.id.btnFixPrint:
                // The button text holds the mode: text 246 means not fixed, and text 249 means
                // fixed.
                if (btnFixPrint.getText().equals(MultiLan.GetTxt(246))) {
                    // The checked positions and their names are saved before replaceFixPrint is
                    // called.
                    arrayListPosition = cdAdapter.getChecked();
                    arraySelected = cdAdapter.getSelected();
                    cdAdapter.replaceFixPrint(arrayListPosition, arrayListName, arrayListValue, arrayListUnit, arrayListChkBox);
                    btnFixPrint.setText(MultiLan.GetTxt(249));
                } else {
                    cdAdapter.replaceFixPrintDisable(arrayListName, arrayListValue, arrayListUnit, arrayListChkBox);
                    btnFixPrint.setText(MultiLan.GetTxt(246));
                }
                cdAdapter.notifyDataSetChanged();
                txtStatusServiceData.setText(MultiLan.GetTxt(238) + Integer.toString(arrayListName.size()));
                listCd.smoothScrollToPosition(0);
                break;

            case R.id.btnGraph:
                arrayListPosition = cdAdapter.getChecked();
                arraySelected = cdAdapter.getSelected();
                // The checked positions are used as indexes into the CD body table.
                for (int i = 0; i < arrayListPosition.size(); i++)
                    CalcTypelList.add(Global.arrayListCdBodyTable.get(arrayListPosition.get(i)).getCalcType());

                if (checkCalcType(CalcTypelList)) {
                    m_nSelectedCdIndex = new ArrayList<Integer>(arrayListPosition);
                    // Set before the graph starts, so the next GetCommands polls only these rows
                    // and any SINGLE or BCAN pass under way breaks off.
                    DISPLAY_MODE = GRAPH;
                    // CdHandler sends graph entries only once getCdGraphReady reports true.
                    CdGraphActivity.setCdGraphReady();
                    Intent intent = new Intent(this, CdGraphActivity.class);
                    intent.putExtra("INDEX", arrayListPosition);
                    intent.putExtra("TITLE", arraySelected);
                    startActivity(intent);
                } else {
                    // If any checked row is not a 1 to 4 byte value, the graph is refused with
                    // text 142.
                    cdHandler.sendEmptyMessage(103);
                }
                break;
        }
    }

    /** Only 1 to 4 byte values, signed or not, can be drawn. */
    private boolean checkCalcType(ArrayList<String> CalcTypelList) {
        for (int i = 0; i < CalcTypelList.size(); i++) {
            // "2BYTE" and "4BYTE_SIGN" pass; "5BYTE", "ASCII" or an empty type fail. An empty list
            // passes.
            if (!CalcTypelList.get(i).matches("[1-4]BYTE(_SIGN)?"))
                return false;
        }
        return true;
    }

    /** Help page of the one checked service data row (android:onClick of btninfo). */
    public void information(View v) {
        // With no checked row nothing happens; with several, only the first is used.
        arrayListPosition = cdAdapter.getChecked();
        if (arrayListPosition.size() == 0)
            return;

        String webViewLineUrl = Global.arrayListCdBodyTable.get(arrayListPosition.get(0)).getHelpTextLabel();
        // Without Wi-Fi the page is not opened, and a notice is shown for 1.5 seconds instead.
        if (!isWifiCheck()) {
            ShowNoWifi();
        } else {
            Intent intent = new Intent(this, WebscanWebView.class);
            intent.putExtra("ITEM_NAME", webViewLineUrl);
            intent.putExtra("MAKER", Global.DB_NAME);
            intent.putExtra("LAN", MultiLan.langType);
            intent.putExtra("MODEL", Global.modelMonitoringTxt);
            startActivity(intent);
        }
    }

    private void ShowNoWifi() {
        StaticFunctionDialog.OpenWaitDialog(this, "", MultiLan.GetTxt(290), Gravity.CENTER);
        // Closes the no-Wi-Fi notice after 1500 ms.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                StaticFunctionDialog.CloseWaitDialog();
            }
        }, 1500);
    }

    /**
     * A DTC row opens its help page; a service data row is checked or unchecked, with 1 or 2
     * checked rows for a graph and one with a help label for information.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == listDtcCode) {
            // The tapped code is matched against getDisplay of the DTC body rows. Only the first
            // match counts, and a match without a help label opens nothing.
            String ItemName = arrayPBCU.get(position);

            if (!isWifiCheck()) {
                ShowNoWifi();
                return;
            }
            for (int i = 0; i < Global.arrayListDtcBodyTable.size(); i++) {
                if (Global.arrayListDtcBodyTable.get(i).getDisplay().equals(ItemName)) {
                    String strHelp = Global.arrayListDtcBodyTable.get(i).getHelpTextLabel();
                    if (strHelp != null && !strHelp.isEmpty()) {
                        Intent intent = new Intent(this, WebscanWebView.class);
                        intent.putExtra("ITEM_NAME", strHelp);
                        intent.putExtra("MAKER", Global.DB_NAME);
                        intent.putExtra("LAN", MultiLan.langType);
                        intent.putExtra("MODEL", Global.modelMonitoringTxt);
                        intent.putExtra("DEVICE_ID", Global.strDeviceId);
                        intent.putExtra("DTC_HEAD", "DT_COMMON");
                        startActivity(intent);
                    }
                    break;
                }
            }
        } else if (btnFixPrint.getText().equals(MultiLan.GetTxt(246))) {
            // Outside fix-print mode, a tap toggles the row's check.
            cdAdapter.setChecked(position);
            ArrayList<Integer> arrPos = cdAdapter.getChecked();
            cdAdapter.notifyDataSetChanged();

            // Fix print needs at least one checked row, the graph needs one or two, and
            // information needs exactly one row with a help label.
            btnFixPrint.setEnabled(arrPos.size() > 0);
            btnGraph.setEnabled(arrPos.size() > 0 && arrPos.size() <= 2);
            btninformation.setEnabled(arrPos.size() == 1
                    && !Global.arrayListCdBodyTable.get(arrPos.get(0)).getHelpTextLabel().isEmpty());
        } else {
            // In fix-print mode rows cannot be checked, and text 250 says so.
            Toast.makeText(getApplicationContext(), MultiLan.GetTxt(250), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Stops the poll so the keep is restarted before the screen goes.
        stopCdThread();
        super.onBackPressed();
    }

    @Override
    public void toolbarEvent(View view) {
        // Only the home button stops the poll; other toolbar buttons pass straight through.
        if (view.getId() == R.id.homeBtn)
            stopCdThread();
        super.toolbarEvent(view);
    }

    @Override
    protected void onRestart() {
        // Going back to LIVEDATA stops the graph entries and makes CdThread's next pass poll the
        // visible rows.
        super.onRestart();
        // back from the graph screen
        DISPLAY_MODE = LIVEDATA;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hides the system bars again whenever the window regains focus.
        if (hasFocus)
            hideSystemBar();
    }

    /** Applies the poll results on the UI thread, then releases CdThread (DISPLAY_STATUS). */
    private class CdHandler extends Handler {
        private Context context;

        CdHandler(Context context) {
            this.context = context;
        }

        /**
         * Result 1 computes the value; 2 shows the negative answer, so NRC 0x12 becomes
         * "Negative:12"; anything else shows "---".
         */
        private String GetValue(int nIndex, int nResult) {
            if (nResult == 1)
                return calc.CalcCD(nIndex);
            else if (nResult == 2)
                return String.format("Negative:%02X", Global.NRC);
            return "---";
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1 || msg.what == 2) {
                // 1: one answer for every row, 2: the rows of one command
                for (int i = 0; i < Global.arrayListCdBodyTable.size() && i < arrayListValue.size(); i++) {
                    if (msg.what == 1 || Global.arrayListCdBodyTable.get(i).getCommand().equals((String) msg.obj))
                        arrayListValue.set(i, GetValue(i, msg.arg1));
                }
                cdAdapter.notifyDataSetChanged();

                // in graph mode the selected rows also go to the graph
                if (DISPLAY_MODE == GRAPH && msg.arg1 == 1 && CdGraphActivity.getCdGraphReady()) {
                    for (int i = 0; i < m_nSelectedCdIndex.size(); i++) {
                        if (msg.what == 1 || Global.arrayListCdBodyTable.get(m_nSelectedCdIndex.get(i)).getCommand().equals((String) msg.obj))
                            CdGraphActivity.addEntry(Double.parseDouble(calc.CalcCD(m_nSelectedCdIndex.get(i))), arraySelected.get(i), i);
                    }
                }
                // Releases WaitDisplay. It is set after drawing, so the poll thread never sends
                // the next result before this one is shown.
                DISPLAY_STATUS = COMPLETE;
            } else if (msg.what == 100) {
                Toast.makeText(context, MultiLan.GetTxt(139), Toast.LENGTH_SHORT).show();
            } else if (msg.what == 101) {
                Toast.makeText(context, MultiLan.GetTxt(140), Toast.LENGTH_SHORT).show();
            } else if (msg.what == 103) {
                Toast.makeText(context, MultiLan.GetTxt(142), Toast.LENGTH_SHORT).show();
            } else if (msg.what == 104) {
                // Shows the row count once the poll has started.
                txtStatusServiceData.setText(MultiLan.GetTxt(238) + Integer.toString(arrayListName.size()));
            }
        }
    }

    /**
     * Polls the visible rows (the selected rows in graph mode) until stopThread. GROUP reads all
     * rows with one request, SINGLE sends each command, BCAN only reads the broadcast frames.
     */
    private class CdThread extends Thread {

        private void WaitDisplay(Message msg) {
            // Set before sending, because if it were set after, it could overwrite the handler's
            // COMPLETE and the loop would spin until a stop request.
            DISPLAY_STATUS = DOING;
            cdHandler.sendMessage(msg);
            while (DISPLAY_STATUS == DOING) {
                // A stop request also ends the wait. stopThread spins on the UI thread, so the
                // handler cannot run to set COMPLETE; without this check, both threads would wait
                // on each other.
                if (RUN_THREAD == REQ_STOP)
                    break;
            }
        }

        private boolean CommFail() {
            // Message 100 shows text 139.
            cdHandler.sendEmptyMessage(100);
            Global.WebscanMaker.ProcStartKeep();
            StaticFunctionComm.InitTypeEveryStop();
            // Setting RES_STOP_COMPLTE keeps stopCdThread from calling stopThread later, since the
            // keep has already been restarted here.
            RUN_THREAD = RES_STOP_COMPLTE;
            new WebscanCommFail_Task(mRoot).execute();
            return true;
        }

        private LinkedHashSet<String> GetCommands() {
            // A LinkedHashSet sends a command shared by several rows only once, in row order.
            LinkedHashSet<String> hsCommand = new LinkedHashSet<String>();

            if (DISPLAY_MODE == GRAPH) {
                for (int i = 0; i < m_nSelectedCdIndex.size(); i++)
                    hsCommand.add(Global.arrayListCdBodyTable.get(m_nSelectedCdIndex.get(i)).getCommand());
            } else {
                // Twelve rows from the first visible one; with row 30 first visible and 35 body
                // rows, rows 30 to 34 are polled.
                int nStart = listCd.getFirstVisiblePosition();
                int nLimit = Math.min(nStart + 12, Global.arrayListCdBodyTable.size());
                for (int i = nStart; i < nLimit; i++)
                    hsCommand.add(Global.arrayListCdBodyTable.get(i).getCommand());
            }
            return hsCommand;
        }

        public void run() {
            int result;
            Message msg;
            // Read once, so the proc type stays fixed for the whole poll.
            String procType = Global.cdHeadTable.getProcType();

            threadLoop:
            while (RUN_THREAD == RUNNING) {
                switch (procType) {
                    case "GROUP":
                        result = cdFunction.GroupCommByWebscanMaker();
                        // Result 6 (no answer) and result 0 both end the poll through CommFail.
                        if (result == 6 || result == 0) {
                            CommFail();
                            return;
                        }
                        msg = new Message();
                        msg.what = 1;
                        msg.arg1 = result;
                        WaitDisplay(msg);
                        // Pause taken from the CD head table between requests.
                        SystemClock.sleep(Global.cdHeadTable.getCmdDelay());
                        break;

                    case "SINGLE":
                    case "BCAN": {
                        // The mode at the start of the pass; a switch to or from the graph breaks
                        // the pass, so the next pass uses the new rows.
                        byte nMode = DISPLAY_MODE;
                        Iterator<String> keys = GetCommands().iterator();
                        while (keys.hasNext()) {
                            if (RUN_THREAD == REQ_STOP || DISPLAY_MODE != nMode)
                                break;
                            String strCommand = keys.next();

                            if (procType.equals("BCAN")) {
                                result = Global.WebscanMaker.ProcRxComm();
                                // The first four received bytes form a 32-bit id, which is
                                // compared with the command decoded as a number; bytes 00 00 01 23
                                // give 0x123 and match "0x123". A frame with another id is skipped
                                // without a message.
                                if (((Global.OneMsg[0] << 24) + (Global.OneMsg[1] << 16) + (Global.OneMsg[2] << 8) + Global.OneMsg[3]) != Integer.decode(strCommand))
                                    continue;
                            } else {
                                result = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCommand);
                                // A negative answer (2) is still shown; only results 6 and 0 end
                                // the poll.
                                if (result == 6 || result == 0) {
                                    CommFail();
                                    return;
                                }
                            }

                            msg = new Message();
                            msg.what = 2;
                            msg.arg1 = result;
                            msg.obj = strCommand;
                            WaitDisplay(msg);
                            SystemClock.sleep(Global.cdHeadTable.getCmdDelay());
                        }
                        break;
                    }

                    default:
                        // Any other proc type shows text 140 and ends the loop at once.
                        cdHandler.sendEmptyMessage(101);
                        break threadLoop;
                }
            }

            // Reached after a stop request or an unknown proc type; this is what releases the wait
            // in stopThread.
            RUN_THREAD = RES_STOP_COMPLTE;
        }

        /** Called on the UI thread: waits for the poll to end, then stops the data and restarts the keep. */
        public int stopThread() {
            // The stop request also breaks WaitDisplay and the SINGLE or BCAN pass, so the wait
            // below ends after at most one request.
            RUN_THREAD = REQ_STOP;
            // isAlive ends the wait if the thread is already gone.
            while (RUN_THREAD == REQ_STOP && isAlive()) {
                // wait for run() to finish its request
            }

            // Runs only after the poll is idle, so stopping the data never overlaps a poll
            // request.
            cdFunction.PostStopCdByWebscanMaker();
            Global.WebscanMaker.ProcStartKeep();
            StaticFunctionComm.InitTypeEveryStop();
            return 1;
        }
    }
}
