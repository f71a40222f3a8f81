/*
 * Reports a failed connection and, once the user confirms, tears down the diagnostic screens.
 * doInBackground closes any wait dialog and publishes COMM_FAIL, so onProgressUpdate opens the
 * confirm dialog on the UI thread. Pressing OK finishes each screen held in the static activity
 * fields shown, starts the brand selection screen and stops the device and module through
 * Global.WebscanMaker; other buttons only close the dialog. The Yamaha tasks in this package start
 * this one whenever a device search does not return 1.
 */
package net.briletra.diagnostic.webScan;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;

import net.briletra.diagnostic.Act.WebscanMenuActActivity;
import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.Cd.CdGraphActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.R;

public class WebscanCommFail_Task extends AsyncTask<Integer, String, Void> {

    /**
     * Used to launch the brand selection screen after confirmation; the callers shown pass
     * BaseActivity.mRoot.
     */
    public Context mContext;

    public WebscanCommFail_Task(Context context) {
        mContext = context;
    }

    @Override
    public Void doInBackground(Integer... params) {

        // Closes any wait dialog left by the task that started this one, before the confirm dialog
        // is requested.
        StaticFunctionDialog.CloseWaitDialog();
        publishProgress("COMM_FAIL");

        return null;
    }

    @Override
    protected void onProgressUpdate(String... progress) {
        super.onProgressUpdate(progress);

        if (progress[0].equals("COMM_FAIL")) {
            // The dialog has an empty title, localized text entry 197 and centered gravity; the
            // listener receives the pressed view.
            StaticFunctionDialog.OpenConfirmDialog(BaseActivity.mRoot, "", MultiLan.GetTxt(197), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
                @Override
                public void onPopUpClick(View v) {
                    // The dialog closes on any button, and only B_Popup_Ok goes on to the teardown
                    // below.
                    StaticFunctionDialog.CloseConfirmDialog();
                    if (v.getId() == R.id.B_Popup_Ok) {
                        StaticFunctionDialog.PressedButton("CONFIRM");

                        // Each static activity field is checked for null and skipped when empty,
                        // so any subset of these screens can be open when OK is pressed.
                        if (BaseActivity.mActivity != null) {
                            BaseActivity.mActivity.finish();
                        }
                        if (WebscanMenuActActivity.menuActActivity != null) {
                            WebscanMenuActActivity.menuActActivity.finish();
                        }
                        if (WebscanDiagnosisMenuSubActivity.menuSubActivity != null) {
                            WebscanDiagnosisMenuSubActivity.menuSubActivity.finish();
                        }
                        if (WebscanDiagnosisMenuActivity.menuActivity != null) {
                            WebscanDiagnosisMenuActivity.menuActivity.finish();
                        }
                        if (WebscanSelectModelActivity.modelActivity != null) {
                            WebscanSelectModelActivity.modelActivity.finish();
                        }
                        if (WebscanSelectBrandActivity.brandActivity != null) {
                            WebscanSelectBrandActivity.brandActivity.finish();
                        }
                        if (CdGraphActivity.graphActivity != null) {
                            CdGraphActivity.graphActivity.finish();
                        }
                        if (WebscanDiagnosisServiceDataActivity.sensorActivity != null) {
                            WebscanDiagnosisServiceDataActivity.sensorActivity.finish();
                        }
                        if (WebscanSelectVirtualActivity.virtualActivity != null) {
                            WebscanSelectVirtualActivity.virtualActivity.finish();
                        }
                        if (WebscanDiagnosisReferenceValueActivity.refActivity != null) {
                            WebscanDiagnosisReferenceValueActivity.refActivity.finish();
                        }
                        if (WebscanDiagnosisErrorCodeActivity.dtcActivity != null) {
                            WebscanDiagnosisErrorCodeActivity.dtcActivity.finish();
                        }
                        if (WebscanDiagnosisSystemInfoActivity.sysInfoActivity != null) {
                            WebscanDiagnosisSystemInfoActivity.sysInfoActivity.finish();
                        }
                        if (WebscanDiagnosisSfHeadActivity.SfHeadActivity != null) {
                            WebscanDiagnosisSfHeadActivity.SfHeadActivity.finish();
                        }
                        if (WebscanDiagnosisSfBodyActivity.SfBodyActivity != null) {
                            WebscanDiagnosisSfBodyActivity.SfBodyActivity.finish();
                        }
                        if (WebscanDiagnosisSfBodyProcBMW1Activity.SfBodyProcBMW1Activity != null) {
                            WebscanDiagnosisSfBodyProcBMW1Activity.SfBodyProcBMW1Activity.finish();
                        }
                        // The brand selection screen is requested only after all the finish calls
                        // above.
                        startActivity(mContext, WebscanSelectBrandActivity.class);

                        // The device and module are stopped last, after the screens are closed and
                        // the new one is requested.
                        disconnectTesterPresent();
                    }
                }
            });
        }
    }

    /**
     * Sets FLAG_ACTIVITY_NEW_TASK because Android requires it when startActivity is called from a
     * Context that is not an Activity.
     */
    private void startActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * ProcStopDevice runs before ProcExitModule.
     */
    private void disconnectTesterPresent() {
        Global.WebscanMaker.ProcStopDevice();
        Global.WebscanMaker.ProcExitModule();
    }
}
