/*
 * Starts the return step. It publishes SHOW_TURN_ON_DIALOG, so onProgressUpdate opens the wait
 * dialog with text entry 318 on the UI thread. It then starts
 * WebscanCommHisDtcBackYamahaComm_backTask, which does the device search. This task returns at
 * once without waiting for the search.
 */
package net.briletra.diagnostic.webScan;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.Gravity;

import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;

public class WebscanCommHisDtcBackYamaha_backTask extends AsyncTask<Integer, String, Void> {

    public Context mContext;

    public WebscanCommHisDtcBackYamaha_backTask(Context context) {
        mContext = context;
    }

    @Override
    public Void doInBackground(Integer... params) {

        // The dialog is requested before the second task starts, so it can show while the search
        // runs.
        publishProgress("SHOW_TURN_ON_DIALOG");
        new WebscanCommHisDtcBackYamahaComm_backTask(BaseActivity.mRoot).execute();

        return null;
    }

    @Override
    protected void onProgressUpdate(String... progress) {
        super.onProgressUpdate(progress);

        if (progress[0].equals("SHOW_TURN_ON_DIALOG")) {
            // Opens a centered wait dialog with an empty title and localized entry 318.
            StaticFunctionDialog.OpenWaitDialog(BaseActivity.mRoot, "", MultiLan.GetTxt(318), Gravity.CENTER);
        } else if (progress[0].equals("SHOW_WAIT_DIALOG")) {
            StaticFunctionDialog.OpenWaitDialog(BaseActivity.mRoot, "", MultiLan.GetTxt(38), Gravity.CENTER);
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
