/*
 * Shows a timed wait dialog, counts it down once per second in a background thread, then closes it
 * and finishes each screen held in the listed static activity references. The seconds to wait come
 * from the first execute argument.
 */
package net.briletra.diagnostic.webScan;

import android.content.Context;
import android.os.AsyncTask;
import android.os.SystemClock;

import net.briletra.diagnostic.Act.WebscanMenuActActivity;
import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.Cd.CdGraphActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Global.MultiLan;

public class WebscanProgress_Task extends AsyncTask<Integer,Integer,Void> {

    public Context mContext;

    public WebscanProgress_Task(Context context){mContext = context;}

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog opens on the main thread before doInBackground starts, so the countdown
        // always has a dialog to update.
        StaticFunctionDialog.OpenWaitTimeProgressDialog(mContext, "",
                MultiLan.GetTxt(38),"-" +
                MultiLan.GetTxt(316), 17);

    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // The dialog is closed before any screen is finished.
        StaticFunctionDialog.CloseWaitDialog();
        // Each static reference is checked for null, so screens that are not open are skipped.
        if(BaseActivity.mActivity != null)
            BaseActivity.mActivity.finish();

        if(WebscanMenuActActivity.menuActActivity != null)
            WebscanMenuActActivity.menuActActivity.finish();

        if(WebscanDiagnosisMenuSubActivity.menuSubActivity != null)
            WebscanDiagnosisMenuSubActivity.menuSubActivity.finish();


        if(WebscanDiagnosisMenuActivity.menuActivity != null)
            WebscanDiagnosisMenuActivity.menuActivity.finish();
        if(CdGraphActivity.graphActivity != null)
            CdGraphActivity.graphActivity.finish();

        if(WebscanDiagnosisServiceDataActivity.sensorActivity != null)
            WebscanDiagnosisServiceDataActivity.sensorActivity.finish();

        if(WebscanDiagnosisReferenceValueActivity.refActivity != null)
            WebscanDiagnosisReferenceValueActivity.refActivity.finish();

        if(WebscanDiagnosisErrorCodeActivity.dtcActivity != null)
            WebscanDiagnosisErrorCodeActivity.dtcActivity.finish();

        if(WebscanDiagnosisSystemInfoActivity.sysInfoActivity != null)
            WebscanDiagnosisSystemInfoActivity.sysInfoActivity.finish();

        if(WebscanDiagnosisSfHeadActivity.SfHeadActivity != null)
            WebscanDiagnosisSfHeadActivity.SfHeadActivity.finish();

        if(WebscanDiagnosisSfBodyActivity.SfBodyActivity != null)
            WebscanDiagnosisSfBodyActivity.SfBodyActivity.finish();

        if(WebscanDiagnosisSfBodyProcBMW1Activity.SfBodyProcBMW1Activity != null)
            WebscanDiagnosisSfBodyProcBMW1Activity.SfBodyProcBMW1Activity.finish();
    }

    @Override
    public Void doInBackground(Integer... values){
        // values[0] is the length in seconds and sets both the dialog maximum and the start of the
        // countdown. With 5 the dialog shows 5, 4, 3, 2, 1 for about five seconds; zero or a
        // negative value returns at once.
        StaticFunctionDialog.SetMaxWaitDialog(values[0]);
        int nTime = values[0];
        while(nTime >0){
            StaticFunctionDialog.SetProgressWaitDialog(nTime);
            SystemClock.sleep(1000);
            nTime--;


        }
        return null;
    }


}
