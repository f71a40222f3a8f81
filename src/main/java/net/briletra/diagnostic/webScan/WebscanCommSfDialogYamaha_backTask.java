/*
 * Replaces any open wait dialog with the general one, then starts WebscanCommSfYamaha_backTask.
 * doInBackground closes the current wait dialog and publishes SHOW_WAIT_DIALOG, so
 * onProgressUpdate opens a centered wait dialog with localized text 38 on the UI thread. It then
 * returns without waiting for the started task.
 */
package net.briletra.diagnostic.webScan;

import android.content.Context;
import android.os.AsyncTask;
import android.view.Gravity;

import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Global.MultiLan;

public class WebscanCommSfDialogYamaha_backTask extends AsyncTask<Integer, String, Void>
{
    public Context mContext;


    public WebscanCommSfDialogYamaha_backTask(Context context)
    {
        mContext = context;
    }

    @Override
    public Void doInBackground(Integer... params)
    {
        // The dialog is closed before the new one is requested, so the dialog with text 38 takes
        // its place.
        StaticFunctionDialog.CloseWaitDialog();
        publishProgress("SHOW_WAIT_DIALOG");
        new WebscanCommSfYamaha_backTask(BaseActivity.mRoot).execute();

        return null;
    }

    @Override
    protected void onProgressUpdate(String... progress)
    {
        super.onProgressUpdate(progress);

        if (progress[0].equals("SHOW_TURN_ON_DIALOG"))
        {
            StaticFunctionDialog.OpenWaitDialog(BaseActivity.mRoot, "", MultiLan.GetTxt(318), Gravity.CENTER);
        }
        else if (progress[0].equals("SHOW_WAIT_DIALOG"))
        {
            StaticFunctionDialog.OpenWaitDialog(BaseActivity.mRoot, "", MultiLan.GetTxt(38), Gravity.CENTER);
        }
    }

}
