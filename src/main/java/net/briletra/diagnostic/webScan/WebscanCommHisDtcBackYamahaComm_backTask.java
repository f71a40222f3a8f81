/*
 * Sets Global.YAMAHACOMMUNICATION to 83 and runs a device search. A result of 1 closes the wait
 * dialog and finishes the error code and menu sub screens if they are open; any other result
 * starts WebscanCommFail_Task. WebscanCommHisDtcBackYamaha_backTask starts this task after it has
 * asked for the turn-on dialog.
 */
package net.briletra.diagnostic.webScan;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.Gravity;

import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.CommonFunction.WebscanStaticFunctionComm;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;

public class WebscanCommHisDtcBackYamahaComm_backTask extends AsyncTask<Integer, String, Void> {

    public Context mContext;

    public WebscanCommHisDtcBackYamahaComm_backTask(Context context) {
        mContext = context;
    }

    @Override
    public Void doInBackground(Integer... params) {

        // The state is set before the search on every run, whatever its previous value.
        Global.YAMAHACOMMUNICATION = 83;

        int deviceFindFlag = WebscanStaticFunctionComm.FindDeivce(BaseActivity.getTask(), 1, 1);
        if (deviceFindFlag == 1) {

            StaticFunctionDialog.CloseWaitDialog();

            // The error code screen is finished first, then the menu sub screen; a null field is
            // skipped.
            if (WebscanDiagnosisErrorCodeActivity.dtcActivity != null) {
                WebscanDiagnosisErrorCodeActivity.dtcActivity.finish();
            }
            if (WebscanDiagnosisMenuSubActivity.menuSubActivity != null) {
                WebscanDiagnosisMenuSubActivity.menuSubActivity.finish();
            }

        } else {
            // The failure task closes the wait dialog and asks the user to confirm before tearing
            // down the screens.
            new WebscanCommFail_Task(BaseActivity.mRoot).execute();
        }

        return null;
    }

    @Override
    protected void onProgressUpdate(String... progress) {
        super.onProgressUpdate(progress);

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
