/*
 * Shows the general wait dialog and starts WebscanCommHisDtcYamaha_backTask. doInBackground
 * publishes SHOW_WAIT_DIALOG, which onProgressUpdate turns into a centered wait dialog with
 * localized text 38 on the UI thread. It then returns without waiting for the started task.
 */
package net.briletra.diagnostic.webScan;

import android.content.Context;
import android.os.AsyncTask;
import android.view.Gravity;

import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Global.MultiLan;

public class WebscanCommHisDtcDialogYamaha_backTask extends AsyncTask<Integer, String, Void> {

    public Context mContext;

    public WebscanCommHisDtcDialogYamaha_backTask(Context context) {
        mContext = context;
    }

    @Override
    public Void doInBackground(Integer... params) {

        // The dialog is requested before the next task starts; that task closes it again with
        // CloseWaitDialog.
        publishProgress("SHOW_WAIT_DIALOG");
        new WebscanCommHisDtcYamaha_backTask(BaseActivity.mRoot).execute();

        return null;
    }

    @Override
    protected void onProgressUpdate(String... progress) {
        super.onProgressUpdate(progress);

        if (progress[0].equals("SHOW_TURN_ON_DIALOG")) {
            StaticFunctionDialog.OpenWaitDialog(BaseActivity.mRoot, "", MultiLan.GetTxt(318), Gravity.CENTER);
        } else if (progress[0].equals("SHOW_WAIT_DIALOG")) {
            StaticFunctionDialog.OpenWaitDialog(BaseActivity.mRoot, "", MultiLan.GetTxt(38), Gravity.CENTER);
        }
    }
}
