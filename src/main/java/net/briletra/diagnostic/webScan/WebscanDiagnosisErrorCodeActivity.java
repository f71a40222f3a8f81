/*
 * Shows the fault codes read from the connected vehicle module in a list, lets the user rescan or
 * erase them, and opens help pages for a tapped code. scanDTC opens a progress popup, and its
 * onShow callback starts the DtcRead task; DtcRead fills arrayPBCU and arrayDTC through
 * WebcanDtcFunction, and those same lists back the DtcAdapter. After each read, dtcCntLock
 * compares the new codes with the previous scan and counts changes in Global.dtcCntLock. At 20 it
 * stores a lock flag and a generated unlock code and offers to restart the app. Erasing runs
 * EraseDtc_AsyncTask, and a fresh read follows it.
 */
package net.briletra.diagnostic.webScan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

import net.briletra.diagnostic.Adapter.DtcAdapter;
import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionComm;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.CommonFunction.WebscanStaticFunctionComm;
import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Maker.WebcanDtcFunction;
import net.briletra.diagnostic.R;

public class WebscanDiagnosisErrorCodeActivity extends BaseActivity implements android.view.View.OnClickListener , DialogInterface.OnShowListener, AdapterView.OnItemClickListener {

    /**
     * Static handle to the most recent instance, set in onCreate so other code can reach this
     * screen.
     */
    public static Activity dtcActivity;

    private View captureColor;
    private View captureWatermark;
    private WebcanDtcFunction webscanDtcFunction;

    private TextView txtStatus;
    private Button BtnReScanDTC;
    private Button BtnEraseDTC;
    /**
     * The read task currently running; a new one is made on every popup show.
     */
    private DtcRead dtcRead;
    /**
     * Cancel flag shared between the popup's cancel button on the UI thread and DtcRead's
     * background wait loop; DtcRead's constructor resets it to false.
     */
    private Boolean nDtcReadCancel;

    /**
     * Same list instance is handed to the adapter and to WebcanDtcFunction, so it must only ever
     * be cleared and refilled, never reassigned.
     */
    private ArrayList<String> arrayPBCU;
    private ArrayList<String> arrayNum;
    private ArrayList<String> arrayDTC;
    private ArrayList<Integer> arrayHTL;
    private ArrayList<String> DTC_Status;

    public ListView listDtcCode;

    private DtcAdapter adapter;

    private LayoutInflater mInflater;
    private ViewGroup parent;

    private Dialog dlg;
    private PopupDialog.Builder popup;
    private Context context;

    //DTC Lock Compare
    private ArrayList<String> dtcLockCompareArrayPBCU;
    /**
     * Snapshot of the previous scan's PBCU and DTC entries, kept index-aligned with
     * dtcLockCompareArrayPBCU for change counting in dtcCntLock.
     */
    private ArrayList<String> dtcLockCompareArrayDTC;

    /**
     * Used only to post the delayed close of the wait dialog in onItemClick.
     */
    private Handler mHandler = new Handler();

    public static String lang;
    public static String maker;
    public static String model;
    public static String url = "http://www.diagvendor.example/scan/repairinformation/";

    /**
     * Builds the screen and starts the first read. Order matters: the lists and adapter must exist
     * before scanDTC, because clearDtcList calls adapter.notifyDataSetChanged and DtcRead writes
     * into the lists through webscanDtcFunction.
     */
    @Override
    protected void InitActivity(){
        // Intent 설정
        getIntent();

        //화면Rotate 설정
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        //xml 연결 및 Layout 설정
        setContentView(R.layout.activity_webscan_diagnosis_error_code);

        setAlwaysDisplayOn();
        setToolbar();

        //촬영된 사진이 저장되어 있는 폴더의 리스트를 가져옴
        getCaptureList();

        // Custom SubTitle
        TextView menuTitle = (TextView) this.findViewById(R.id.activitTitle);
        menuTitle.setText(SystemMenuName());
        menuTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));
        // MenuTitle AutoResize

        if(menuTitle.length() > 41){
            menuTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_content_title));
        }

        //Custom Watermark
        captureWatermark = (View) this.findViewById(R.id.watermark);
        //Custom Capture Background Color
        captureColor = (View) this.findViewById(R.id.captureColor);

        txtStatus = (TextView) this.findViewById(R.id.txtStatus);
        txtStatus .setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_content));

        // DTC ReScan, Delete Button
        BtnReScanDTC = (Button) this.findViewById(R.id.BtnReScanDTC);
        BtnReScanDTC.setOnClickListener(this);
        BtnReScanDTC.setText(MultiLan.GetTxt(177));
        BtnReScanDTC.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_content));

        BtnEraseDTC = (Button) this.findViewById(R.id.BtnEraseDTC);
        BtnEraseDTC.setText(MultiLan.GetTxt(178));
        BtnEraseDTC.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_content));

        // When the head table reports "USE" the erase button is hidden and never gets a click
        // listener, so onClick can only see the rescan button.
        if(Global.dtcHeadTable.getHideEraseBtn().equals("USE")){
            BtnEraseDTC.setVisibility(View.GONE);
        }else {
            BtnEraseDTC.setOnClickListener(this);
        }

        listDtcCode = (ListView) this.findViewById(R.id.errorCodeList);

        this.arrayPBCU = new ArrayList<String>();
        this.arrayDTC = new ArrayList<String>();
        this.DTC_Status = new ArrayList<String>();

        this.dtcLockCompareArrayPBCU = new ArrayList<String>();
        this.dtcLockCompareArrayDTC = new ArrayList<String>();

        // The change counter restarts at zero each time this screen is built, so the lock
        // threshold counts changes within one visit.
        Global.dtcCntLock = 0;

        this.adapter = new DtcAdapter(this, arrayPBCU, arrayDTC);
        listDtcCode.setAdapter(adapter);

        // Shares arrayPBCU and arrayDTC with the adapter; reads through this object update the
        // list after notifyDataSetChanged.
        webscanDtcFunction = new WebcanDtcFunction(arrayPBCU, arrayDTC, this);

        scanDTC();

        listDtcCode.setOnItemClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //관리하는 Activity에 현재 액티비티 저장
        dtcActivity = this;
        mRoot = this;
        mActivity = this;
    }

    /**
     * Rescan clears the status text and reruns scanDTC. Erase first asks for confirmation; on OK
     * it starts the erase task, then opens the same progress popup as scanDTC, so a fresh read
     * follows every erase.
     */
    @Override
    public void onClick(View v){
        if(v == BtnReScanDTC){
            txtStatus.setText("");
            scanDTC();
        } else if(v == BtnEraseDTC){
            StaticFunctionDialog.OpenYesNoDialog(this, MultiLan.GetTxt(127), webscanDtcFunction.GetDtcEraseMsgByMaker(), "", "", Gravity.CENTER,
                    new PopupDialog.Builder.onPopupClickListener() {
                        @Override
                        public void onPopUpClick(View v){
                            switch (v.getId()){
                                case R.id.B_Popup_Ok:
                                    new EraseDtc_AsyncTask(WebscanDiagnosisErrorCodeActivity.this).execute();
                                    StaticFunctionDialog.CloseYesNoDialog();
                                    // Pauses the calling thread for 2000 ms after starting the
                                    // erase task and before the list is cleared and the new read
                                    // popup is built.
                                    SystemClock.sleep(2000);

                                    clearDtcList();

                                    popup = new PopupDialog.Builder(WebscanDiagnosisErrorCodeActivity.this, 2);
                                    dlg = popup.create();
                                    popup.setOnPopuoClickListener(new PopupDialog.Builder.onPopupClickListener() {
                                        @Override
                                        public void onPopUpClick(View v) {
                                            switch (v.getId()) {
                                                case R.id.B_Popup_Cancel:
                                                    // Marks the read as cancelled so DtcRead's wait loop
                                                    // stops and doInBackground returns 0xFFFF.
                                                    nDtcReadCancel = true;
                                                    dlg.dismiss();
                                                    break;

                                                default:
                                                    break;
                                            }
                                        }
                                    });
                                    dlg.setOnShowListener(WebscanDiagnosisErrorCodeActivity.this);
                                    dlg.setCancelable(false);
                                    dlg.show();
                                    break;

                                case R.id.B_Popup_Cancel:
                                    // Declining the erase only shows a toast and closes the
                                    // dialog; the list is left as it is.
                                    Toast.makeText(WebscanDiagnosisErrorCodeActivity.this, MultiLan.GetTxt(128), Toast.LENGTH_SHORT).show();
                                    StaticFunctionDialog.CloseYesNoDialog();
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * Empties the list, then shows a non-cancelable popup whose only exit is its cancel button;
     * the actual read starts from onShow once the popup is visible.
     */
    private void scanDTC(){
        clearDtcList();

        popup = new PopupDialog.Builder(this, 2);
        dlg = popup.create();
        popup.setOnPopuoClickListener(new PopupDialog.Builder.onPopupClickListener() {
            @Override
            public void onPopUpClick(View v) {
                switch (v.getId()){
                    case R.id.B_Popup_Cancel:
                        nDtcReadCancel = true;
                        dlg.dismiss();
                        break;

                    default:
                        break;
                }
            }
        });
        dlg.setOnShowListener(this);
        dlg.setCancelable(false);
        dlg.show();
    }

    @Override
    public void onShow(DialogInterface arg0){
        ImageView iv = (ImageView) popup.getCheckAnimationView().findViewById(R.id.IV_Popup_CarCheck);
        dtcRead = new DtcRead(iv);
        dtcRead.execute();
    }

    //DTC Cnt Check
    private boolean dtcCntLock() {
        if(this.dtcLockCompareArrayPBCU.size() != 0) {
            if(this.dtcLockCompareArrayPBCU.size() >= this.arrayPBCU.size()) {
                for(int i = 0 ; i < this.arrayPBCU.size() ; i++) {
                    if(!this.dtcLockCompareArrayPBCU.get(i).equals(this.arrayPBCU.get(i)) || !this.dtcLockCompareArrayDTC.get(i).equals(this.arrayDTC.get(i))) {
                        Global.dtcCntLock++;
                        break;
                    }
                }

                // The snapshot is rebuilt from the current scan whether or not a change was
                // counted, so the next call compares against this read.
                clearDtcLockCompareDtcList();

                for(int i = 0 ; i < this.arrayPBCU.size() ; i++) {
                    this.dtcLockCompareArrayPBCU.add(this.arrayPBCU.get(i));
                    this.dtcLockCompareArrayDTC.add(this.arrayDTC.get(i));
                }
            }else {
                for(int i = 0 ; i < this.dtcLockCompareArrayPBCU.size() ; i++) {
                    if(!this.dtcLockCompareArrayPBCU.get(i).equals(this.arrayPBCU.get(i)) || !this.dtcLockCompareArrayDTC.get(i).equals(this.arrayDTC.get(i))) {
                        Global.dtcCntLock++;
                        break;
                    }
                }

                clearDtcLockCompareDtcList();

                for(int i = 0 ; i < this.arrayPBCU.size() ; i++) {
                    this.dtcLockCompareArrayPBCU.add(this.arrayPBCU.get(i));
                    this.dtcLockCompareArrayDTC.add(this.arrayDTC.get(i));
                }
            }
        }else {
            // An empty scan with no snapshot leaves both the snapshot and the counter untouched.
            if(this.arrayPBCU.size() != 0) {
                clearDtcLockCompareDtcList();
                for(int i = 0 ; i < this.arrayPBCU.size() ; i++) {
                    this.dtcLockCompareArrayPBCU.add(this.arrayPBCU.get(i));
                    this.dtcLockCompareArrayDTC.add(this.arrayDTC.get(i));
                }
                Global.dtcCntLock++;
            }
        }

        // Threshold for locking the app; the counter lives in Global, so other code can also read
        // or reset it.
        if(Global.dtcCntLock >= 20){
            return true;
        }else {
            return false;
        }
    }

    //CompareArrayList Clear
    private void clearDtcLockCompareDtcList() {
        //초기화 실행 - 새로운 데이터 적용전에 필수 작업
        this.dtcLockCompareArrayPBCU.clear();
        this.dtcLockCompareArrayDTC.clear();
    }

    /**
     * Both lists are shared with the adapter, so notifyDataSetChanged is needed right away or the
     * ListView can hold stale row counts.
     */
    private void clearDtcList(){
        //초기화 실행 - 새로운 데이터 적용전에 필수 작업
        this.arrayPBCU.clear();
        this.arrayDTC.clear();
        this.adapter.notifyDataSetChanged();
    }

    // FullScreenMode 설정
    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus)
            hideSystemBar();
    }

    @Override
    public void disconnectTesterPresent(){
        Global.WebscanMaker.ProcStopDevice();
        Global.WebscanMaker.ProcExitModule();
    }

    //class Erase DTC
    private class EraseDtc_AsyncTask extends AsyncTask<Void, String, Void>{
        private Context context;

        public EraseDtc_AsyncTask(Context context){
            this.context = context;
        }

        @Override
        protected void onPreExecute(){
            super.onPreExecute();
            StaticFunctionDialog.SetTextYesNoDialog(MultiLan.GetTxt(129));
            txtStatus.setText("");
        }

        @Override
        protected void onPostExecute(Void result){
            super.onPostExecute(result);
            StaticFunctionDialog.CloseYesNoDialog();

        }

        @Override
        protected Void doInBackground(Void... params){
            int nValue = 0;
            String strMsg = null;

            // Keep-alive is stopped around the erase call and restarted afterwards, and the comm
            // type start and stop calls bracket the whole exchange; the read path does the same.
            StaticFunctionComm.InitTypeEveryStart();
            Global.WebscanMaker.ProcStopKeep();
            nValue = webscanDtcFunction.DtcEraseRoutineByMaker();
            Global.WebscanMaker.ProcStartKeep();

            StaticFunctionComm.InitTypeEveryStop();

            // Result codes: 1 success, 2 negative response with Global.NRC holding the code (0x22
            // gets its own message), 6 communication failure, anything else the maker's generic
            // failure text.
            if(nValue == 1){
                strMsg = webscanDtcFunction.GetDtcEraseSuccessMsgByMaker();
            }else if(nValue == 2){
                if(Global.NRC == 0x22){
                    strMsg = MultiLan.GetTxt(130);
                }else {
                    strMsg = MultiLan.GetTxt(131);
                }
            }else if(nValue == 6){
                if(!dlg.equals(null)){
                    dlg.dismiss();
                }
                // On communication failure the progress popup is dismissed and the comm-fail task
                // takes over; nothing is published, so the status text stays empty from
                // onPreExecute.
                new WebscanCommFail_Task(mRoot).execute();
                return null;
            }else {
                strMsg = webscanDtcFunction.GetDtcEraseFailMsgByMaker();
            }

            publishProgress(strMsg);
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress)
        {
            super.onProgressUpdate(progress);
            txtStatus.setText(progress[0]);
            Toast.makeText(context, progress[0], Toast.LENGTH_SHORT).show();
        }
    }

    //class Search DTC
    private class DtcRead extends AsyncTask<Void, String, Integer>{
        private ImageView iv;
        private Context context;
        /**
         * Minimum time in milliseconds the animation shows before the read starts.
         */
        private final int ANIMATION_TIME = 500;

        DtcRead(ImageView iv){
            this.iv = iv;
            nDtcReadCancel = false;
        }

        @Override
        protected Integer doInBackground(Void... params){
            int nValue = 0;

            Global.GeneralTimer = System.currentTimeMillis();
            // Spins for up to ANIMATION_TIME ms using Global.GeneralTimer, leaving early if the
            // cancel button set nDtcReadCancel.
            while(System.currentTimeMillis() - Global.GeneralTimer <= ANIMATION_TIME){
                if(nDtcReadCancel)  break;
            }

            if(!nDtcReadCancel){
                WebscanStaticFunctionComm.InitTypeEveryStart();
                Global.WebscanMaker.ProcStopKeep();
                // Fills the shared arrayPBCU and arrayDTC lists; the adapter is only notified
                // later in onPostExecute on the UI thread.
                nValue = webscanDtcFunction.DtcRead();
                Global.WebscanMaker.ProcStartKeep();
                WebscanStaticFunctionComm.InitTypeEveryStop();

                if(nValue == 6){
                    if(!dlg.equals(null)){
                        dlg.dismiss();
                    }

                    new WebscanCommFail_Task(mRoot).execute();
                    return nValue;
                }
            }else {
                // 0xFFFF marks a cancelled read; onPostExecute treats it like any non-1, non-2
                // result and shows the failure text.
                nValue = 0xFFFF;
            }
            return nValue;
        }

        @Override
        protected void onCancelled(){
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Integer result){
            super.onPostExecute(result);

            if(result == 1){
                if (arrayPBCU.size() == 0) {
                    txtStatus.setText(MultiLan.GetTxt(132));
                } else {
                    txtStatus.setText(MultiLan.GetTxt(133) + " " + arrayPBCU.size());
                }
            } else if (result == 2) {
                txtStatus.setText(MultiLan.GetTxt(134) + String.format("%02X", Global.NRC));
                Toast.makeText(WebscanDiagnosisErrorCodeActivity.this, MultiLan.GetTxt(134) + String.format("%02X", Global.NRC), Toast.LENGTH_SHORT).show();
            }else {
                txtStatus.setText(MultiLan.GetTxt(135));
                Toast.makeText(WebscanDiagnosisErrorCodeActivity.this, MultiLan.GetTxt(135), Toast.LENGTH_SHORT).show();
            }

            // The lock check runs after every read, including cancelled or failed ones, because
            // the comparison uses whatever the lists hold now.
            boolean lockApp = dtcCntLock();
            // A six-digit key is drawn on every read but only stored when the lock is triggered.
            int genNumber = generateNumber(6);

            if (lockApp) {
                // Persists the lock flag, the key and the derived unlock code, so they survive the
                // restart offered below.
                Global.dataConfig.write("DTC_COUNT_LOCK", "TRUE", true);
                Global.dataConfig.write("UNLOCK_KEY_CODE", String.valueOf(genNumber), true);

                String strCL = generateULCode(genNumber);
                Global.dataConfig.write("UNLOCK_CODE", strCL, true);

                StaticFunctionDialog.OpenConfirmDialog(mRoot, "", MultiLan.GetTxt(253), Gravity.CENTER,
                        new PopupDialog.Builder.onPopupClickListener() {
                            @Override
                            public void onPopUpClick(View v) {
                                StaticFunctionDialog.CloseConfirmDialog();

                                switch (v.getId()) {
                                    case R.id.B_Popup_Ok:
                                        //앱 Restart 호출
                                        Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                                        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(mStartActivity);
                                        break;

                                    default:
                                        break;
                                }
                            }
                        });
            }

            // Refreshes the list from the lists filled in doInBackground, then closes the progress
            // popup.
            adapter.notifyDataSetChanged();
            dlg.dismiss();
        }

        @Override
        protected void onPreExecute(){
            super.onPreExecute();
            iv.setBackgroundResource(R.drawable.popup_diag_anim);
            AnimationDrawable frameAnimation = (AnimationDrawable) iv.getBackground();
            frameAnimation.start();
        }

    }

    /**
     * Builds the bounds as decimal strings: for digits = 6, str1 becomes "1000000" and str2
     * "100000". The draw lands in 100000..1099999, and values above 1000000 are shifted down by
     * 100000.
     */
    public static int generateNumber(int digits) {
        String str1 = "1";
        String str2 = "1";

        for(int i=0; i<digits; i++) {
            str1 += "0";
            if(i != (digits-1)) str2 += "0";
        }

        Random rand = new SecureRandom();
        int num = rand.nextInt(Integer.parseInt(str1)) + Integer.parseInt(str2);
        if(num > Integer.parseInt(str1)) num = num - Integer.parseInt(str2);

        return num;
    }

    // 시리얼 번호와 키 코드로 6자리 잠금 해제 코드 생성
    public static String generateULCode(int _unloockValue) {
        DecimalFormat fmt = new DecimalFormat("000000");
        // Takes characters 7-8 and 10-13 of the stored serial, six in all, which must parse as an
        // int for seed.
        String serialNumber = Global.dataConfig.read("SERIAL_NUMBER").substring(7,9) + Global.dataConfig.read("SERIAL_NUMBER").substring(10,14);
        String unlockKeyCode = Integer.toString(_unloockValue);
        int seed = Integer.parseInt(serialNumber);

        char[] chr_Pin = serialNumber.toCharArray();
        char[] arr_Code = unlockKeyCode.toCharArray();
        String t_Pin = "";
        String t_KeyCode = "";

        // Repeats each of the first six characters three times, making two 18-digit strings;
        // serial digits "123456" give "111222333444555666".
        for(int j=0; j<6; j++){
            for(int i=0; i<3; i++){
                t_Pin += chr_Pin[j];
                t_KeyCode += arr_Code[j];
            }
        }

        // Adding the 18-digit all-ones value keeps both sums below Long.MAX_VALUE, since even
        // 999999999999999999 plus it is under 2^63.
        long t_pinValue = 111111111111111111L + Long.parseLong(t_Pin);
        long t_KeyValue = 111111111111111111L + Long.parseLong(t_KeyCode);
        long lxor = t_pinValue & t_KeyValue;
        long rand = lxor ^ 0x23CB56BC82F3873L;

        long key1;
        long key2, key3, key4;

        key1 = rand;
        // Folds the value until it has at most six digits: low six digits times 612 plus the
        // higher part times 415. Example: key1 = 1000005 gives 612*5 + 1*415 = 3475, which ends
        // the loop.
        while (key1 > 999999L) {
            key2 = 612L * (key1 % 1000000L);
            key3 = key1 / 1000000L;
            key4 = key3 * 415L;
            key1 = key4 + key2;
        }

        int intCheck = seed + _unloockValue;

        int[] resultKey = new int[6];
        // Splits key1 into six decimal digits, most significant first, with leading zeros when
        // key1 is below 100000.
        for(int i=5; i>=0; i--){
            resultKey[i] = (int)(key1 % 0xAl);
            key1 /= 0xAl;
        }

        // The parity of serial seed plus key picks one of two digit orders for the result; the
        // format pads the result to six characters.
        int charSwap = (intCheck == 0 ? 0 : intCheck % 2);
        if((charSwap != 0))
            return fmt.format(resultKey[1] * 0x186A0 + resultKey[0] * 0x2710 + resultKey[3] * 0x3E8 + resultKey[2] * 0x64 + resultKey[5] * 0xA + resultKey[4] * 0x1);
        else
            return fmt.format(resultKey[2] * 0x186A0 + resultKey[1] * 0x2710 + resultKey[0] * 0x3E8 + resultKey[5] * 0x64 + resultKey[4] * 0xA + resultKey[3] * 0x1);
    }

    /**
     * onBackPressed
     * FUNCTION_HISDTC에서는 바로 종료하지 않고 확인 후 종료 작업을 실행함
     */
    @Override
    public void onBackPressed() {

        if(Global.MENUFACTURE_TYPE == 46 && Global.strDeviceId.equals("ENG_OBD1") && Global.strFunctionId.equals("FUNCTION_HISDTC")){
            StaticFunctionDialog.OpenConfirmDialog(mRoot, "", MultiLan.GetTxt(317), Gravity.CENTER,
                    new PopupDialog.Builder.onPopupClickListener() {
                        @Override
                        public void onPopUpClick(View v) {
                            StaticFunctionDialog.CloseConfirmDialog();

                            switch (v.getId()) {
                                case R.id.B_Popup_Ok:
                                    StaticFunctionDialog.PressedButton("CONFIRM");
                                    new WebscanCommHisDtcBackYamaha_backTask(mRoot).execute();
                                    break;

                                default:
                                    break;
                            }
                        }
                    });
        }
        else if(Global.MENUFACTURE_TYPE == 37 && Global.strDeviceId.contains("DUCATI_BCAN_MONSTER821")){
            Global.protocolCanTable.setEcuAddr(Global.DucatiEcuAddrChangeValue);
            Global.DucatiEcuAddrChangeFlag = 0;

            super.onBackPressed();
        }
        else{
            super.onBackPressed();
        }
    }

    @Override
    public void toolbarEvent(View view) {
        switch (view.getId()) {
            case R.id.homeBtn:
                disconnectTesterPresent();

                startActivity(WebscanHomeMenuActivity.class);
                Global.database.DBclose();
                finish();
                break;
            case R.id.backBtn:
                if (Global.MENUFACTURE_TYPE == 46 && Global.strDeviceId.equals("ENG_OBD1") && Global.strFunctionId.equals("FUNCTION_HISDTC")) {
                    StaticFunctionDialog.OpenConfirmDialog(mRoot, "", MultiLan.GetTxt(317), Gravity.CENTER,
                            new PopupDialog.Builder.onPopupClickListener() {
                                @Override
                                public void onPopUpClick(View v) {
                                    StaticFunctionDialog.CloseConfirmDialog();

                                    switch (v.getId()) {
                                        case R.id.B_Popup_Ok:
                                            StaticFunctionDialog.PressedButton("CONFIRM");
                                            new WebscanCommHisDtcBackYamaha_backTask(mRoot).execute();
                                            break;

                                        default:
                                            break;
                                    }
                                }
                            });
                }
                else if (Global.MENUFACTURE_TYPE == 37 && Global.strDeviceId.contains("DUCATI_BCAN_MONSTER821")) {
                    Global.protocolCanTable.setEcuAddr(Global.DucatiEcuAddrChangeValue);
                    Global.DucatiEcuAddrChangeFlag = 0;

                    finish();
                }
                else {
                    finish();
                }
                break;
            case R.id.exitBtn:
                Intent intent = new Intent(this, WebscanSplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.putExtra("exit", "goodbye");
                startActivity(intent);
                finish();
                break;
            case R.id.cameraBtn:
                takeScreenshot();
                break;

            case R.id.folderBtn:
                Uri capture_Folder = Uri.parse("content://media/external/images/media");
                intent = new Intent(Intent.ACTION_VIEW, capture_Folder);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent,"Select Picture"), 100);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int nPosition, long lv){
        String ItemName = arrayPBCU.get(nPosition);

        if(isWifiCheck()){
            for(int i = 0; i < Global.arrayListDtcBodyTable.size(); i++){
                if(Global.arrayListDtcBodyTable.get(i).getDisplay() == ItemName){
                    if(Global.arrayListDtcBodyTable.get(i).getHelpTextLabel() != null && !Global.arrayListDtcBodyTable.get(i).getHelpTextLabel().equals("")){
                        // Passes the body-table index i, not the list position, so the DTC_HEAD
                        // choice in startActivity depends on the table index.
                        startActivity(WebscanWebView.class, Global.arrayListDtcBodyTable.get(i).getHelpTextLabel(), i);
                    }
                    break;
                }
            }
        }else {
            StaticFunctionDialog.OpenWaitDialog(this, "", MultiLan.GetTxt(290), Gravity.CENTER);
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    StaticFunctionDialog.CloseWaitDialog();
                }
            }, 1500);
        }
    }

    /**
     * Opens cls with the item label and session values as extras. DTC_HEAD is "DT_COMMON" except
     * for DT_ENG_M3A indexes up to 31 and DT_ENG_KEIHIN indexes up to 10, which get "". Example:
     * DT_ENG_KEIHIN with index 12 sends "DT_COMMON".
     */
    protected void startActivity(Class<?> cls, String label, int nPosition){
        Intent intent = new Intent(this, cls);
        intent.putExtra("ITEM_NAME", label);
        intent.putExtra("MAKER", Global.DB_NAME);
        intent.putExtra("LAN", MultiLan.langType);
        intent.putExtra("MODEL", Global.modelMonitoringTxt);
        intent.putExtra("DEVICE_ID", Global.strDeviceId);

        if(Global.dtcHeadTable.getDtcLabel().equals("DT_ENG_M3A") || Global.dtcHeadTable.getDtcLabel().equals("DT_ENG_KEIHIN")){
            if(Global.dtcHeadTable.getDtcLabel().equals("DT_ENG_M3A") && nPosition > 31){
                intent.putExtra("DTC_HEAD", "DT_COMMON");
            }else if(Global.dtcHeadTable.getDtcLabel().equals("DT_ENG_KEIHIN") && nPosition > 10){
                intent.putExtra("DTC_HEAD", "DT_COMMON");
            }else{
                intent.putExtra("DTC_HEAD", "");
            }
        }else {
            intent.putExtra("DTC_HEAD", "DT_COMMON");
        }

        startActivity(intent);
    }

}
