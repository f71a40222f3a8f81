/*
 * Sets the shared Yamaha state, runs FindDeivce once on the background thread and branches on its
 * result. The two screens are finished only through their static references, so a screen whose
 * reference is null is skipped.
 */
package net.briletra.diagnostic.webScan;

import android.content.Context;
import android.os.AsyncTask;

import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.CommonFunction.WebscanStaticFunctionComm;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Sf.YAMAHAFUNCTION.SfIdleCoAdjustYamahaObd1Activity;

/**
 * Searches for the device in state 83 when leaving the OBD1 idle CO adjustment. On success it
 * closes that screen and the sub-menu; on failure it shows the failure popup.
 */
public class WebscanCommSfYamahaComm_backTask extends AsyncTask<Integer, String, Void> {

    public Context mContext;

    public WebscanCommSfYamahaComm_backTask(Context context) {
        mContext = context;
    }

    @Override
    public Void doInBackground(Integer... params) {

        // The state stays at 83 after this task, whatever the search returns.
        Global.YAMAHACOMMUNICATION = 83;

        int deviceFindFlag = WebscanStaticFunctionComm.FindDeivce(BaseActivity.getTask(), 1, 1);
        // Only a result of 1 counts as found; every other value leads to the failure popup.
        if (deviceFindFlag == 1) {

            // Closes the dialog opened by WebscanCommSfBackYamaha_backTask.
            StaticFunctionDialog.CloseWaitDialog();

            // A null reference means that screen is not open, so it is skipped.
            if (SfIdleCoAdjustYamahaObd1Activity.sfCoObd1YamahaActivity != null) {
                SfIdleCoAdjustYamahaObd1Activity.sfCoObd1YamahaActivity.finish();
            }
            if (WebscanDiagnosisMenuSubActivity.menuSubActivity != null) {
                WebscanDiagnosisMenuSubActivity.menuSubActivity.finish();
            }

        } else {
            new WebscanCommFail_Task(BaseActivity.mRoot).execute();
        }

        return null;
    }
}
