/*
 * Chooses which wait dialog to show from Global.YAMAHACOMMUNICATION, then starts
 * WebscanCommSfYamahaComm_backTask. State 92 shows the turn-on dialog (text 318), state 91 shows
 * the general wait dialog (text 38), and any other state shows nothing before the next task
 * starts. The dialogs open in onProgressUpdate on the UI thread, and doInBackground returns
 * without waiting.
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

public class WebscanCommSfBackYamaha_backTask extends AsyncTask<Integer, String, Void> {

    public Context mContext;

    public WebscanCommSfBackYamaha_backTask(Context context) {
        mContext = context;
    }

    @Override
    public Void doInBackground(Integer... params) {

        if (Global.YAMAHACOMMUNICATION == 92) {
            publishProgress("SHOW_TURN_ON_DIALOG");
        } else if (Global.YAMAHACOMMUNICATION == 91) {
            publishProgress("SHOW_WAIT_DIALOG");
        }

        // The next task is started on every run, whatever the state, after any dialog request.
        new WebscanCommSfYamahaComm_backTask(BaseActivity.mRoot).execute();

        return null;
    }

    @Override
    protected void onProgressUpdate(String... progress) {
        super.onProgressUpdate(progress);

        // Both branches open a centered wait dialog with an empty title; only the text entry
        // differs.
        if (progress[0].equals("SHOW_TURN_ON_DIALOG")) {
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
