/*
 * Runs the connection setup for a chosen diagnosis menu entry off the UI thread and, when the
 * search succeeds, opens the next screen. onPreExecute sends one command over the shared Bluetooth
 * control. doInBackground then clears old maker logs and picks a path from the entry's virtual id
 * and from the mode in params[0]. Each device id it tries goes through
 * WebscanStaticFunctionComm.FindDeivce. Dialog and toast work goes back to the UI thread through
 * publishProgress: the first string names an action that onProgressUpdate dispatches on, and the
 * second, where used, carries text or a key. State is shared through Global fields such as
 * strDeviceId and PROTOCOL_TYPE.
 */
package net.briletra.diagnostic.webScan;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.CommonFunction.WebscanStaticFunctionComm;
import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.File.HanaFile;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Protocol.WebscanMakerObd1;
import net.briletra.diagnostic.R;

/**
 * Takes two Integer parameters: params[0] picks the mode (DEVICE, VIRTUAL or NOCOMMTYPE), and
 * params[1] is an index into Global.arrayListMenuMainTable. Progress values are strings whose
 * first element is an action name, and the result is always null.
 */
public class WebscanInializeComm_Task extends AsyncTask<Integer,String,Void> {
    public static WebscanMakerObd1 Obd1 = new WebscanMakerObd1();

    /**
     * DEVICE, VIRTUAL and NOCOMMTYPE are the values of params[0] that the switch in doInBackground
     * and doPublishProgress compare against. A value outside 0 to 2 takes no switch branch, so the
     * task ends without connecting or showing anything.
     */
    private final int DEVICE = 0;
    private final int REQ_EXIT_RESULT = 1;

    private final int VIRTUAL = 1;

    private final int NOCOMMTYPE=2;

    private Context mContext = null;
    /**
     * Kept from params[0] so that doPublishProgress knows whether a wait dialog or a cancel dialog
     * is open while the search runs.
     */
    private int nDeviceVirtual = 0;

    private String type;

    /**
     * Used only to delete the old files in the maker log directory at the start of each run.
     */
    WebscanFileItemChooser webscanFileItemChooser = new WebscanFileItemChooser();

    /**
     * The context is used for dialogs, toasts, the log directory and starting the next screen.
     */
    public WebscanInializeComm_Task(Context context) {
        super();

        this.mContext = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground. The command value is set on the shared
        // message builder first, and only then does WriteReadMsg send it, so the two calls must
        // stay in this order. The 300 ms sleep delays the search and holds the UI thread for that
        // time.
        Global.makeTxRxMessage.setTxMessage(0x494E);
        Global.btControl.WriteReadMsg();
        SystemClock.sleep(300);
    }

    @Override
    public Void doInBackground(Integer... params) {
        String deviceVirtualId = "" ;

        int nRtn = 0;

        nDeviceVirtual = params[0];

        // params[1] must be a valid index into the main menu table, or get throws before any work
        // is done.
        deviceVirtualId = Global.arrayListMenuMainTable.get(params[1]).getDeviceVirtualId();

        Global.preference.setMonitoringEnable(true);

        // Files left from an earlier session are removed so the new session's logs start empty.
        // listFiles returns null when the path is not a readable directory, hence the null check.
        File makerlog_dir = HanaFile.getMakerLogDir(mContext,Global.DB_NAME);

        if(makerlog_dir.exists()) {
            File[] flist = makerlog_dir.listFiles();
            if (flist != null && flist.length>0) {
                webscanFileItemChooser.deleteFile(flist);
            }
        }

        String strPackage = "";

        strPackage = Global.arrayListMenuMainTable.get(params[1]).getStrPackage();

        // Stored globally; the DEVICE failure path reads it to choose between two messages.
        Global.Package_Type_MainTable = strPackage;

        // Yamaha OBD1 engine
        if(Global.MENUFACTURE_TYPE ==46 && deviceVirtualId.equals("ENG_OBD1")){
            // Action sent with no text; its handler reads only msgs[0] and opens a wait dialog
            // with text 318.
            publishProgress("SHOW_YAMAHA_OPEN_MESSAGE_BOX");

            //db에서 가상 디바이스 아이디가 있는 경우
            Global.strDeviceId = deviceVirtualId ;
            MakeMonitoring(Global.strDeviceId);    //monitoring make

            Global.btControl.writeMonitoring(" --------------------------------------------------------------- \r\n\r\n");
            Global.btControl.writeMonitoring(" - " + Global.strDeviceId + "\r\n\r\n");

            // Trace: on j = 0, a status of 85 or 89 changes strDeviceId and PROTOCOL_TYPE, so the
            // j = 1 pass searches again with the new id. A plain success on j = 0 starts nothing,
            // and the menu screen opens only when success comes on j = 1.
            for(int j=0; j <2 ;j++){
                //Yamaha Know Protocol Abort
                if(Global.YAMAHACOMMUNICATION  == 90){
                    Global.YAMAHACOMMUNICATION = 0;
                    return null;
                }
                // Passes this task along with 1 and 1, where the VIRTUAL loop passes the one-based
                // position and the list size.
                nRtn = WebscanStaticFunctionComm.FindDeivce(this, 1, 1);

                //통신 결과..
                if(nRtn == 1){
                    // Status 83 opens the menu screen right away and returns, skipping the second
                    // pass.
                    if(Global.YAMAHACOMMUNICATION == 83) // YAMAHA BRM 통신 OK
                    {
                        StaticFunctionDialog.CloseWaitDialog();

                        Global.YAMAHACOMMUNICATION = 0;

                        startActivity(mContext, WebscanDiagnosisMenuActivity.class, Global.dbTable.getMenuFunction());
                        return null;
                    }
                    else if(Global.YAMAHACOMMUNICATION == 85) // YAMAHA OBD1 다시 접속 요청 경우
                    {
                        // A 1000 ms pause and then the commands 126, 143 and 31, each followed by
                        // 300 ms, are sent before the id switch. For each command, setTxMessage
                        // must come before WriteReadMsg.
                        SystemClock.sleep(1000);

                        Global.makeTxRxMessage.setTxMessage(126);
                        Global.btControl.WriteReadMsg();

                        SystemClock.sleep(300);

                        Global.makeTxRxMessage.setTxMessage(143);
                        Global.btControl.WriteReadMsg();

                        SystemClock.sleep(300);

                        Global.makeTxRxMessage.setTxMessage(31);
                        Global.btControl.WriteReadMsg();

                        SystemClock.sleep(300);

                        // The next pass searches as ENG_OBD1_KWP with PROTOCOL_TYPE 2. The status
                        // is cleared so that pass does not see it again.
                        Global.strDeviceId = "ENG_OBD1_KWP";
                        Global.PROTOCOL_TYPE = 2;
                        Global.YAMAHACOMMUNICATION = 0;

                        // On the second pass there is no further retry, so the wait dialog closes
                        // and text 197 is shown.
                        if(j == 1){
                            StaticFunctionDialog.CloseWaitDialog();
                            publishProgress("SHOW_CONFIRM_DIALOG", MultiLan.GetTxt(197));
                        }

                    }
                    else if(Global.YAMAHACOMMUNICATION == 89) // YAMAHA OBD1 다시 접속 요청 경우
                    {
                        SystemClock.sleep(1000);

                        Global.makeTxRxMessage.setTxMessage(126);
                        Global.btControl.WriteReadMsg();

                        SystemClock.sleep(300);

                        Global.makeTxRxMessage.setTxMessage(143);
                        Global.btControl.WriteReadMsg();

                        SystemClock.sleep(300);

                        Global.makeTxRxMessage.setTxMessage(31);
                        Global.btControl.WriteReadMsg();

                        SystemClock.sleep(300);

                        // Same steps as status 85, except that the next id is ENG_KWP.
                        Global.strDeviceId = "ENG_KWP";
                        Global.PROTOCOL_TYPE = 2;
                        Global.YAMAHACOMMUNICATION = 0;

                        if(j == 1){
                            StaticFunctionDialog.CloseWaitDialog();
                            publishProgress("SHOW_CONFIRM_DIALOG", MultiLan.GetTxt(197));
                        }
                    }
                    else{   //통신 성공 경우..
                        // With no special status, only the second pass opens the menu screen; on
                        // the first pass the loop simply searches again.
                        if(j==1)
                        {
                            StaticFunctionDialog.CloseWaitDialog();
                            startActivity(mContext, WebscanDiagnosisMenuActivity.class, Global.dbTable.getMenuFunction());
                        }
                    }
                }
                else{
                    // A failed search shows text 197 and, in feedback mode, asks for an upload.
                    // This happens on each failing pass, so two failures queue the message twice.
                    StaticFunctionDialog.CloseWaitDialog();
                    publishProgress("SHOW_CONFIRM_DIALOG", MultiLan.GetTxt(197));

                    if (Global.FEEDBACK_MODE == true){
                        publishProgress("UPLOAD_FEEDBACK");
                    }

                }
            }
        }
        else{
            switch(nDeviceVirtual)
            {
                case DEVICE:		//가상 디바이스 사용하지 않는 경우
                    // Text 2 in a wait dialog. It is closed later by the SHOW_CLOSE_WAIT_DIALOG
                    // action or by doPublishProgress.
                    publishProgress("SHOW_WAIT_DIALOG", MultiLan.GetTxt(2));

                    Global.strDeviceId = deviceVirtualId;	//> 가상 디바이스 아이디 셋

                    MakeMonitoring(Global.strDeviceId);	// ※ monitoring 파일 만들기 테스트

                    // These header lines mark where this device id's exchange begins in the
                    // monitoring output.
                    Global.btControl.writeMonitoring(" --------------------------------------------------------------- \r\n\r\n");
                    Global.btControl.writeMonitoring(" - " + Global.strDeviceId + "\r\n\r\n");

                    // A result of 1 is success; 101 and any other value lead to different failure
                    // messages below.
                    nRtn = WebscanStaticFunctionComm.FindDeivce(this, 1, 1);
                    if(nRtn == 1)
                    {
                        // Both MultiId branches run the same steps: first InitTypeEveryStop, then
                        // the jig monitor screen with the device id when OTG_DEMO is 4, or else
                        // the diagnosis menu screen with the menu function.
                        if(Global.deviceIdTable.getMultiId().equals("USE")){
                            WebscanStaticFunctionComm.InitTypeEveryStop();


                            if(Global.OTG_DEMO == 4){
                                this.startActivity(mContext, WebscanJig_monitorActivity.class,Global.dbTable.getDeviceId());
                            }
                            else{
                                this.startActivity(mContext, WebscanDiagnosisMenuActivity.class,Global.dbTable.getMenuFunction());
                            }
                        }
                        else{
                            WebscanStaticFunctionComm.InitTypeEveryStop();


                            if(Global.OTG_DEMO == 4){
                                this.startActivity(mContext, WebscanJig_monitorActivity.class,Global.dbTable.getDeviceId());
                            }
                            else{
                                this.startActivity(mContext, WebscanDiagnosisMenuActivity.class,Global.dbTable.getMenuFunction());
                            }
                        }
                    }
                    else{
                        if(nRtn == 101)
                        {
                            publishProgress("SHOW_CONFIRM_DIALOG", MultiLan.GetTxt(330));
                        }
                        else
                        {
                            // The text depends on the package type saved earlier: 335 for DPACK
                            // and the other listed value, 197 for anything else. A feedback upload
                            // follows in both cases, but not after a 101 result.
                            if(Global.Package_Type_MainTable.equals("DPACK") || Global.Package_Type_MainTable.equals("URQQENL=")){
                                publishProgress("SHOW_CONFIRM_DIALOG", MultiLan.GetTxt(335));
                            }
                            else{
                                publishProgress("SHOW_CONFIRM_DIALOG", MultiLan.GetTxt(197));    //can not connect
                            }

                            if (Global.FEEDBACK_MODE == true){
                                publishProgress("UPLOAD_FEEDBACK");
                            }
                        }
                    }

                    // Queued after any message above, so the wait dialog is closed on the UI
                    // thread whatever the result.
                    publishProgress("SHOW_CLOSE_WAIT_DIALOG");
                    break;

                case VIRTUAL:
                    // The OK button of this cancel dialog calls PressedCancelButton, and the loop
                    // below asks CheckCancel before each device id.
                    publishProgress("SHOW_CANCEL_PROGRESS_DIALOG", MultiLan.GetTxt(98));

                    // Loads the virtual id table for this entry. The loop then walks
                    // Global.arrayListVirtualIdTable, one device id per entry.
                    Global.database.getVirtualIdTable(deviceVirtualId);

                    // One monitoring file is made for the whole virtual id, not one per device id;
                    // each device id adds only header lines.
                    MakeMonitoring(deviceVirtualId);	// ※ monitoring 파일 만들기 테스트

                    // Declared outside the loop so that its final value shows whether every entry
                    // was tried without a break.
                    int nRetry = 0;

                    StaticFunctionDialog.SetMaxCancelDialog(Global.arrayListVirtualIdTable.size());

                    for(nRetry = 0; nRetry < Global.arrayListVirtualIdTable.size(); nRetry++)
                    {
                        Global.strDeviceId = Global.arrayListVirtualIdTable.get(nRetry).getDeviceId();

                        // Checked before each attempt, so a cancel takes effect only between
                        // searches. It shows text 99, closes the dialog and returns without the
                        // cannot-connect message.
                        if(StaticFunctionDialog.CheckCancel())
                        {
                            publishProgress("SHOW_MSG", MultiLan.GetTxt(99));
                            StaticFunctionDialog.CloseCancelDialog();
                            return null;
                        }
                        // The two counts are sent, but the handler sets text 2 and ignores them.
                        publishProgress("CHANGE_DIALOG_MSG", String.valueOf(nRetry+1), String.valueOf(Global.arrayListVirtualIdTable.size()));

                        Global.btControl.writeMonitoring(" --------------------------------------------------------------- \r\n\r\n");
                        Global.btControl.writeMonitoring(" - " + Global.strDeviceId + "\r\n\r\n");

                        // Result 1 opens the menu screen, 5 shows text 100 with optional feedback,
                        // and 101 shows text 330; each of these ends the loop. Any other result
                        // moves the progress bar to nRetry+1 and tries the next id.
                        nRtn = WebscanStaticFunctionComm.FindDeivce(this, nRetry+1, Global.arrayListVirtualIdTable.size());
                        if(nRtn == 1)
                        {
                            // Both branches take the same steps; unlike DEVICE mode, there is no
                            // jig monitor choice here.
                            if(Global.deviceIdTable.getMultiId().equals("USE")){
                                WebscanStaticFunctionComm.InitTypeEveryStop();
                                this.startActivity(mContext, WebscanDiagnosisMenuActivity.class, Global.dbTable.getMenuFunction());
                            }
                            else{
                                WebscanStaticFunctionComm.InitTypeEveryStop();
                                this.startActivity(mContext, WebscanDiagnosisMenuActivity.class, Global.dbTable.getMenuFunction());
                            }

                            break;
                        }
                        else if(nRtn == 5)
                        {
                            publishProgress("SHOW_MSG", MultiLan.GetTxt(100));
                            if (Global.FEEDBACK_MODE == true){
                                publishProgress("UPLOAD_FEEDBACK");
                            }
                            break;
                        }
                        else if(nRtn == 101)
                        {
                            publishProgress("SHOW_CONFIRM_DIALOG", MultiLan.GetTxt(330));
                            break;
                        }

                        StaticFunctionDialog.SetProgressCancelDialog(nRetry+1);
                    }

                    // Fills the progress bar to its maximum on success, since the break skipped
                    // the last progress step.
                    if(nRtn==1)
                    {
                        StaticFunctionDialog.SetProgressCancelDialog(StaticFunctionDialog.GetMaxCancelDialog());
                    }

                    if(nRtn!=101)
                    {
                        // Only an exhausted loop leaves nRetry equal to the size. Example: with 3
                        // entries that all fail, nRetry ends at 3 and text 197 is shown. With a 5
                        // result on the second entry, nRetry stays 1 and only text 100 was shown.
                        // An empty list gives 0 == 0 and also shows 197.
                        if(nRetry == Global.arrayListVirtualIdTable.size())	//응답 없음
                        {
                            publishProgress("SHOW_CONFIRM_DIALOG", MultiLan.GetTxt(197));	//can not connect

                            if (Global.FEEDBACK_MODE == true){
                                publishProgress("UPLOAD_FEEDBACK");
                            }
                        }
                    }

                    StaticFunctionDialog.CloseCancelDialog();
                    break;
                // Opens the menu screen at once, with no search and no dialog.
                case NOCOMMTYPE:
                    this.startActivity(mContext, WebscanDiagnosisMenuActivity.class, Global.dbTable.getMenuFunction());

                    break;
            }
        }
        return null;
    }

    /**
     * Lets outside code report a message while the search runs. The open wait dialog (DEVICE) is
     * closed, or the cancel dialog (VIRTUAL) is hidden, and then only the first two strings are
     * forwarded, so at least two are required. In NOCOMMTYPE mode no dialog is touched.
     */
    public void doPublishProgress(String... progresses) {
        if(nDeviceVirtual == DEVICE) {
            StaticFunctionDialog.CloseWaitDialog();
        }
        else if(nDeviceVirtual == VIRTUAL)
        {
            StaticFunctionDialog.HideCancelDialog();
        }
        publishProgress(progresses[0], progresses[1]);
    }

    @Override
    protected void  onProgressUpdate(String... msgs){
        super.onProgressUpdate(msgs);

        String action = msgs[0];

        // SHOW_MSG and TOAST both show msgs[1] as a short toast.
        if (action.equals("SHOW_MSG") == true) {
            Toast.makeText(mContext, msgs[1],Toast.LENGTH_SHORT).show();
        }
        else if(action.equals("CHANGE_DIALOG_MSG")) {
            StaticFunctionDialog.SetTextCancelDialog(MultiLan.GetTxt(2));
        }
        else if(action.equals("SHOW_WAIT_DIALOG")) {
            StaticFunctionDialog.OpenWaitDialog(mContext, "", msgs[1], Gravity.CENTER);
        }

        else if (action.equals("SHOW_CANCEL_PROGRESS_DIALOG")) {
            // OK in this dialog does not close it: it switches the text to 101 and calls
            // PressedCancelButton, while the background code closes the dialog with
            // CloseCancelDialog.
            StaticFunctionDialog.OpenCancelProgressDialog(mContext, "", msgs[1], Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
                @Override
                public void onPopUpClick(View view) {
                    if (view.getId() == R.id.B_Popup_Ok) {
                        StaticFunctionDialog.SetTextCancelDialog(MultiLan.GetTxt(101));
                        StaticFunctionDialog.PressedCancelButton();
                    }
                }
            });
        }
        else if (action.equals("SHOW_YES_NO_DIALOG") == true) {
            // After the dialog closes, the pressed button is passed on through PressedButton as
            // YES or NO.
            StaticFunctionDialog.OpenYesNoDialog(mContext, "", msgs[1], "", "", Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
                @Override
                public void onPopUpClick(View view) {
                    StaticFunctionDialog.CloseYesNoDialog();
                    switch(view.getId())
                    {
                        case R.id.B_Popup_Ok:		//OK button Click
                            StaticFunctionDialog.PressedButton("YES");
                            break;
                        case R.id.B_Popup_Cancel:		//CANCEL button click
                            StaticFunctionDialog.PressedButton("NO");
                            break;
                    }
                }
            });
        }
        else if (action.equals("SHOW_CONFIRM_DIALOG"))
        {
            // The dialog closes on any click, but only the OK button reports CONFIRM.
            StaticFunctionDialog.OpenConfirmDialog(mContext, "", msgs[1], Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
                @Override
                public void onPopUpClick(View view) {
                    StaticFunctionDialog.CloseConfirmDialog();
                    if (view.getId() == R.id.B_Popup_Ok) {
                        StaticFunctionDialog.PressedButton("CONFIRM");
                    }
                }
            });
        }
        else if(action.equals("SHOW_HIDED_CANCEL_DIALOG")) {
            // Brings back a cancel dialog that doPublishProgress hid.
            StaticFunctionDialog.ShowCancelDialog();
        }
        else if(action.equals("SHOW_HIDED_WAIT_DIALOG")) {
            StaticFunctionDialog.ShowWaitDialog();
        }
        else if(action.equals("SHOW_CLOSE_WAIT_DIALOG")) {
            StaticFunctionDialog.CloseWaitDialog();
        }
        else if(action.equals("SHOW_HONDA_RPM_DIALOG")) {
            // The title comes from the text-table key T_MSG_SEL_RPM_1, and the buttons are
            // labelled Num 1 and Num 2. A click reports NUM1 or NUM2 and changes the text to 102
            // but leaves the dialog open, so a later text-change action can replace that text.
            StaticFunctionDialog.OpenYesNoDialog(mContext, Global.database.getMainTextTable("T_MSG_SEL_RPM_1"),msgs[1],"Num 1", "Num 2", Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
                @Override
                public void onPopUpClick(View view) {
                    StaticFunctionDialog.SetTextYesNoDialog(MultiLan.GetTxt(102));
                    switch(view.getId())
                    {
                        case R.id.B_Popup_Ok:		//OK button Click
                            StaticFunctionDialog.PressedButton("NUM1");
                            break;
                        case R.id.B_Popup_Cancel:		//CANCEL button click
                            StaticFunctionDialog.PressedButton("NUM2");
                            break;
                    }
                }
            });
        }
        else if(action.equals("SHOW_HONDA_CAR_DIALOG")) {
            // Here msgs[1] is a text-table key, not text. The button labels also come from the
            // table, and a click closes the dialog before reporting NUM1 or NUM2.
            StaticFunctionDialog.OpenYesNoDialog(mContext, "", Global.database.getMainTextTable(msgs[1]),Global.database.getMainTextTable("T_MSG_SEL_CAR_2"), Global.database.getMainTextTable("T_MSG_SEL_CAR_3"), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
                @Override
                public void onPopUpClick(View view) {
                    StaticFunctionDialog.CloseYesNoDialog();
                    switch(view.getId())
                    {
                        case R.id.B_Popup_Ok:		//OK button Click
                            StaticFunctionDialog.PressedButton("NUM1");
                            break;
                        case R.id.B_Popup_Cancel:		//CANCEL button click
                            StaticFunctionDialog.PressedButton("NUM2");
                            break;
                    }
                }
            });
        }
        else if(action.equals("CHANGE_HONDA_RPM_DIALOG_TEXT")) {
            StaticFunctionDialog.SetTextYesNoDialog(msgs[1]);
        }
        else if(action.equals("TOAST")) {
            Toast.makeText(this.mContext, msgs[1],Toast.LENGTH_SHORT).show();
        }
        else if (action.equals("SHOW_YES_NO_DIALOG_FOR_DEBUG") == true) {
            // Shows the current strDeviceId and reports YES or NO without closing itself.
            StaticFunctionDialog.OpenYesNoDialog(mContext, "", Global.strDeviceId, "", "", Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
                @Override
                public void onPopUpClick(View view) {
                    switch(view.getId())
                    {
                        case R.id.B_Popup_Ok:		//OK button Click
                            StaticFunctionDialog.PressedButton("YES");
                            break;
                        case R.id.B_Popup_Cancel:		//CANCEL button click
                            StaticFunctionDialog.PressedButton("NO");
                            break;
                    }
                }
            });
        }

        else if (msgs[0].equals("SHOW_YAMAHA_OPEN_MESSAGE_BOX")) {
            StaticFunctionDialog.OpenWaitDialog(mContext, "", MultiLan.GetTxt(318), Gravity.CENTER);
        }
    }

    /**
     * Queues a toast for the protocol type only when RUN_TYPE is 1 and PROTOCOL_TYPE is 1, 2, 5 or
     * 9, using texts 107, 108, 111 and 112 in that order. Any other case shows nothing.
     */
    private void InitSussessMessage(){
        if(Global.RUN_TYPE == 1){
            if(Global.PROTOCOL_TYPE == 1){

                publishProgress("SHOW_MSG", MultiLan.GetTxt(107));
            }
            else if(Global.PROTOCOL_TYPE == 2){

                publishProgress("SHOW_MSG", MultiLan.GetTxt(108));
            }
            else if(Global.PROTOCOL_TYPE == 5){

                publishProgress("SHOW_MSG", MultiLan.GetTxt(111));
            }
            else if(Global.PROTOCOL_TYPE == 9){

                publishProgress("SHOW_MSG", MultiLan.GetTxt(112));
            }
        }
    }

    /**
     * A monitoring file is made when the monitoring preference is on, the same test Bluetooth uses
     * before it writes to the file. Line 64 turns the preference on at the start of each run.
     */
    private static void MakeMonitoring(String strDeviceId)
    {
        //monitoring make
        if((Global.RUN_TYPE == 1 && Global.preference.getMonitoringEnable() == true) ||
                (Global.RUN_TYPE == 0 && Global.preference.getMonitoringEnable() == true) )
        {
            Global.btControl.makeMonitoring(strDeviceId);
        }
    }
    /**
     * Starts the given screen with type in the NEXT_LABEL extra. The parameter mContext hides the
     * field of the same name. FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that
     * is not an Activity.
     */
    private void startActivity(Context mContext,Class<?> activity, String type) {
        Intent intent = null;
        intent = new Intent(mContext,activity);
        intent.putExtra("NEXT_LABEL", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }


}
