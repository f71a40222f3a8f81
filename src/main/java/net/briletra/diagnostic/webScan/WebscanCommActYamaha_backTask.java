/*
 * Runs the Yamaha connection step as an AsyncTask, choosing its work from the shared
 * Global.YAMAHACOMMUNICATION value. With 92 it sets the value to 83 and runs a single device
 * search. With 91 it sends three messages, then searches as ENG_OBD1 with protocol type 5, and
 * then searches again as ENG_OBD1_KWP with protocol type 2. A successful search closes the wait
 * dialog and finishes the menu activity if it is open; a failed one starts WebscanCommFail_Task.
 * Any other state value returns with no work.
 */
package net.briletra.diagnostic.webScan;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.Gravity;

import net.briletra.diagnostic.Act.WebscanMenuActActivity;
import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.CommonFunction.WebscanStaticFunctionComm;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;

public class WebscanCommActYamaha_backTask extends AsyncTask<Integer, String, Void> {

    public Context mContext;

    public WebscanCommActYamaha_backTask(Context context) {
        mContext = context;
    }

    @Override
    public Void doInBackground(Integer... params) {

        // The state is switched to 83 before searching, so a second run with the same globals
        // takes neither branch and returns null.
        if (Global.YAMAHACOMMUNICATION == 92) {
            Global.YAMAHACOMMUNICATION = 83;

            // A FindDeivce result of 1 counts as a found device; any other value goes to the else
            // branch.
            int deviceFindFlag = WebscanStaticFunctionComm.FindDeivce(BaseActivity.getTask(), 1, 1);
            if (deviceFindFlag == 1) {
                // For function id FUNCTION_SF the wait dialog and menu activity are left open; for
                // any other id the dialog closes and the menu activity finishes.
                if (!Global.strFunctionId.equals("FUNCTION_SF")) {
                    StaticFunctionDialog.CloseWaitDialog();
                    if (WebscanMenuActActivity.menuActActivity != null) {
                        WebscanMenuActActivity.menuActActivity.finish();
                    }
                }
            } else {
                // Failure is handed to a separate task, which closes the wait dialog and shows the
                // confirm dialog.
                new WebscanCommFail_Task(BaseActivity.mRoot).execute();
            }

        } else if (Global.YAMAHACOMMUNICATION == 91) {

            //YAMAHA COMMUNICATION INIT
            {
                // Message codes 126, 143 and 31 each go out through setTxMessage followed by
                // WriteReadMsg, with a 300 ms pause after each, about 900 ms in all.
                Global.makeTxRxMessage.setTxMessage(126);
                Global.btControl.WriteReadMsg();
                SystemClock.sleep(300);
                Global.makeTxRxMessage.setTxMessage(143);
                Global.btControl.WriteReadMsg();
                SystemClock.sleep(300);
                Global.makeTxRxMessage.setTxMessage(31);
                Global.btControl.WriteReadMsg();
                SystemClock.sleep(300);
            }

            // The device id and protocol type are globals, and WebscanCommHisDtcYamaha_backTask
            // later checks this id, so they are set before the search.
            Global.strDeviceId = "ENG_OBD1";
            Global.PROTOCOL_TYPE = 5;
            Global.YAMAHACOMMUNICATION = 83;

            // The wait dialog closes here and the turn-on dialog is requested through
            // publishProgress, which onProgressUpdate opens on the UI thread.
            StaticFunctionDialog.CloseWaitDialog();
            publishProgress("SHOW_TURN_ON_DIALOG");

            int deviceFindFlag = WebscanStaticFunctionComm.FindDeivce(BaseActivity.getTask(), 1, 1);
            if (deviceFindFlag == 1)
                Global.makeTxRxMessage.setTxMessage(126);
            Global.btControl.WriteReadMsg();
            SystemClock.sleep(300);
            Global.makeTxRxMessage.setTxMessage(143);
            Global.btControl.WriteReadMsg();
            SystemClock.sleep(300);
            Global.makeTxRxMessage.setTxMessage(31);
            Global.btControl.WriteReadMsg();
            SystemClock.sleep(300);

            // second attempt as ENG_OBD1_KWP
            Global.strDeviceId = "ENG_OBD1_KWP";
            Global.PROTOCOL_TYPE = 2;

            deviceFindFlag = WebscanStaticFunctionComm.FindDeivce(BaseActivity.getTask(), 1, 1);
            if (deviceFindFlag == 1) {
                StaticFunctionDialog.CloseWaitDialog();
                // State 85 is set only after the ENG_OBD1_KWP search succeeds; on failure the
                // state stays 83.
                Global.YAMAHACOMMUNICATION = 85;
                if (WebscanMenuActActivity.menuActActivity != null) {
                    WebscanMenuActActivity.menuActActivity.finish();
                }
            }else
                new WebscanCommFail_Task(BaseActivity.mRoot).execute();
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(String... progress) {
        super.onProgressUpdate(progress);

        // Opens a centered wait dialog with an empty title and localized text entry 318.
        if (progress[0].equals("SHOW_TURN_ON_DIALOG")) {
            StaticFunctionDialog.OpenWaitDialog(BaseActivity.mRoot, "", MultiLan.GetTxt(318), Gravity.CENTER);
        }
    }

    private void startActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void disconnectTesterPresent() {
        Global.WebscanMaker.ProcStopDevice();
        Global.WebscanMaker.ProcExitModule();
    }
}
