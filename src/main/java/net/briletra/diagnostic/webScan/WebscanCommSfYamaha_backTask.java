/*
 * The dialogs are posted to the UI thread through publishProgress, while the device search and the
 * SF command load run on the background thread. The new screen is started from mContext through
 * the private startActivity helper.
 */
package net.briletra.diagnostic.webScan;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.Gravity;

import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.CommonFunction.StaticFunctionGetCommand;
import net.briletra.diagnostic.CommonFunction.WebscanStaticFunctionComm;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Sf.YAMAHAFUNCTION.SfIdleCoAdjustYamahaObd1Activity;

/**
 * Only for ENG_OBD1: sets state 92, searches for the device, then opens the OBD1 idle CO
 * adjustment screen. Any other device id returns without doing anything.
 */
public class WebscanCommSfYamaha_backTask extends AsyncTask<Integer, String, Void> {

    public Context mContext;

    public WebscanCommSfYamaha_backTask(Context context) {
        mContext = context;
    }

    @Override
    public Void doInBackground(Integer... params) {

        // For any other device id, no dialog is changed and no search is made.
        if (Global.strDeviceId.equals("ENG_OBD1")) {

            // 92 makes WebscanCommSfBackYamaha_backTask show the "turn on" prompt on the way back.
            Global.YAMAHACOMMUNICATION = 92;

            // The wait dialog from the caller is replaced by the "turn on" prompt.
            StaticFunctionDialog.CloseWaitDialog();
            // The dialog is opened in onProgressUpdate because views may only be touched on the UI
            // thread.
            publishProgress("SHOW_TURN_ON_DIALOG");

            // The search runs while the "turn on" prompt is on screen; only a result of 1 counts
            // as found.
            int deviceFindFlag = WebscanStaticFunctionComm.FindDeivce(BaseActivity.getTask(), 1, 1);
            if (deviceFindFlag == 1) {
                // FindDeivce reloaded the base commands only; the screen sends the SF ones.
                if (Global.dbTable.getSfCommandTable().equals("USE")) StaticFunctionGetCommand.GetSfCommand();

                // Closes the "turn on" prompt, then shows the general wait text (text 38) before
                // the screen starts.
                StaticFunctionDialog.CloseWaitDialog();
                publishProgress("SHOW_WAIT_DIALOG");
                startActivity(mContext, SfIdleCoAdjustYamahaObd1Activity.class);

            } else {
                // The failure task runs with Global.YAMAHACOMMUNICATION left at 92.
                new WebscanCommFail_Task(BaseActivity.mRoot).execute();
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(String... progress) {
        super.onProgressUpdate(progress);

        // The keys must match the strings that doInBackground passes to publishProgress; any other
        // key is ignored.
        if (progress[0].equals("SHOW_TURN_ON_DIALOG")) {
            StaticFunctionDialog.OpenWaitDialog(BaseActivity.mRoot, "", MultiLan.GetTxt(318), Gravity.CENTER);
        } else if (progress[0].equals("SHOW_WAIT_DIALOG")) {
            StaticFunctionDialog.OpenWaitDialog(BaseActivity.mRoot, "", MultiLan.GetTxt(38), Gravity.CENTER);
        }
    }

    private void startActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
