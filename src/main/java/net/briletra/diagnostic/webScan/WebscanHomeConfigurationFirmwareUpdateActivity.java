/*
 * Runs the firmware update screen and shows its progress. InitActivity lays out two progress bars
 * with status text, creates and initializes a Fota object, starts a ThreadToProgress, and then
 * asks Fota to begin. The thread polls Fota every 10 ms and posts coded messages to
 * ProgressHandler instances, which do the UI work on the main thread: opening and closing a wait
 * dialog, updating the total and sub bars, and showing one of two end dialogs. Global flags decide
 * which bars the thread updates, and Global.fotaUpdateCheck decides which end dialog appears. Back
 * and the toolbar buttons only show a toast.
 */
package net.briletra.diagnostic.webScan;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import net.briletra.diagnostic.Adapter.WebscanImageAdapter;
import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.Fota.Fota;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.R;

public class WebscanHomeConfigurationFirmwareUpdateActivity extends BaseActivity implements View.OnClickListener {
    
    private Intent intent;
    private WebscanImageAdapter webscanImageAdapter;
    
    private TextView setTotalProgressStatusTotal;
    private ProgressBar progressTotal;
    
    private TextView setTotalProgressStatusSub;
    private ProgressBar progressSub;

    private ThreadToProgress threadToProgress;
    
    /**
     * Message codes used as Message.what between the thread and the handlers; every
     * ProgressHandler accepts all six, so the handler instance used to send a message does not
     * change how it is handled.
     */
    private final byte MSG_PROGRESSTOTAL = 0x01;
    private final byte MSG_PROGRESSSUB = 0x02;
    private final byte MSG_PROGRESSWAIT = 0x03;
    private final byte MSG_PROGRESSWAITSTOP = 0x04;
    private final byte MSG_PROGRESSCONFIRM = 0x05;
    private final byte MSG_PROGRESSYESNO = 0x06;
    private Fota fota;

    /**
     * Order matters: the views must be bound and fota created before the thread starts, because
     * the thread's messages update those views and read fota.
     */
    @Override
    protected void InitActivity() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_webscan_home_configuration_firmware_update);

        // 스크린 잠김 방지
        setAlwaysDisplayOn();

        setToolbar();
        getCaptureList();

        TextView activityTitle = findViewById(R.id.activitTitle);
        activityTitle.setText(MultiLan.GetTxt(119));
        activityTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));

        setTotalProgressStatusTotal = findViewById(R.id.textProgressStatusTotal);
        setTotalProgressStatusTotal.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_content));
        progressTotal = (ProgressBar)findViewById(R.id.progressBarFirmwareUpdateTotal);

        setTotalProgressStatusSub = findViewById(R.id.textProgressStatusSub);
        setTotalProgressStatusSub.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_content));
        progressSub = (ProgressBar)findViewById(R.id.progressBarFirmwareUpdateSub);

        fota = new Fota();
        fota.initFota();

        // Fota 인터페이스전 TEXT노출
        setTotalProgressStatusTotal.setText(MultiLan.GetTxt(148)+"0 % / "+Global.maxProgress+" %");
        setTotalProgressStatusSub.setText(MultiLan.GetTxt(149)+"0 % / "+Global.maxProgress+" % ( "+fota.getFotaCurrentSubTitle()+" )");

        // The thread gets this activity as its Context, which it passes to the handlers so they
        // can open dialogs. It is started before startFota so polling is already running when the
        // update begins.
        threadToProgress = new ThreadToProgress(this);
        threadToProgress.start();
        
        // A false result only shows a toast; the polling thread already started keeps running.
        if (!fota.startFota(this)){
            Toast.makeText(this, MultiLan.GetTxt(150), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // A second tap inside the double-click window only shows a toast; otherwise the same
        // activity is started again.
        if (isDoubleClick()) {
            Toast.makeText(getApplicationContext(), MultiLan.GetTxt(92), Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(net.briletra.diagnostic.webScan.WebscanHomeConfigurationFirmwareUpdateActivity.class);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // System bars are hidden each time the window regains focus, because they can reappear
        // while focus is away.
        if (hasFocus)
            hideSystemBar();
    }

    @Override
    public void toolbarEvent(View v) {
        // The four handled toolbar buttons all show the same toast and do not navigate; other ids
        // are ignored.
        switch(v.getId()){

            case R.id.backBtn:
                Toast.makeText(this,MultiLan.GetTxt(205),Toast.LENGTH_SHORT).show();
                break;
            case R.id.homeBtn:
                Toast.makeText(this,MultiLan.GetTxt(205),Toast.LENGTH_SHORT).show();
                break;
            case R.id.cameraBtn:
                Toast.makeText(this,MultiLan.GetTxt(205),Toast.LENGTH_SHORT).show();
                break;
            case R.id.folderBtn:
                Toast.makeText(this,MultiLan.GetTxt(205),Toast.LENGTH_SHORT).show();
                break;
        }
    }



    private class ThreadToProgress extends Thread {
        private Context context;

        /**
         * Each Handler is built with the no-argument constructor while the thread object is
         * constructed in InitActivity on the main thread. That binds them to the main Looper, so
         * handleMessage runs on the UI thread and can touch the views.
         */
        ProgressHandler ProgressHandlerTotal = new ProgressHandler();
        ProgressHandler ProgressHandlerSub = new ProgressHandler();
        ProgressHandler txtHandler = new ProgressHandler();

        Message msgTxt;

        ThreadToProgress(Context context){
            this.context = context;
        }

        @Override
        public void run(){
            Message msg;

            // The wait dialog is requested first. The Context goes in obj because the handler
            // casts msg.obj to Context for the dialog calls.
            msgTxt = txtHandler.obtainMessage(MSG_PROGRESSWAIT, 0, 0,context);
            txtHandler.sendMessage(msgTxt);

            do{
               // Nothing is posted until Global.boolThreadUpdateProgressBarTotal is set, but the
               // loop keeps sleeping and rechecking.
               if (Global.boolThreadUpdateProgressBarTotal){

                    // Once the total goes past 1, a close-wait message is posted on every pass,
                    // not just once.
                    if (fota.getFotaTotalPercent() > 1) {
                        msgTxt = txtHandler.obtainMessage(MSG_PROGRESSWAITSTOP, 0, 0, context);
                        txtHandler.sendMessage(msgTxt);
                    }

                    // The percent travels in arg1. No obj is set, so the handler's context is null
                    // for this message, and this case does not use it.
                    msg = ProgressHandlerTotal.obtainMessage(MSG_PROGRESSTOTAL, fota.getFotaTotalPercent(), 0);
                    ProgressHandlerTotal.sendMessage(msg);

                    if (Global.boolThreadUpdateProgressBarSub){
                        msg = ProgressHandlerSub.obtainMessage(MSG_PROGRESSSUB, fota.getFotaSubPercent(), 0);
                        ProgressHandlerSub.sendMessage(msg);
                    }

                    // Fota 쓰레드 종료.
                    if (fota.getFotaTotalPercent() == 100){

                        // Fota 종료 상태가 될 때까지 대기
                        while (true){
                            // The status is re-read with no pause until it equals either of the
                            // two values checked.
                            if (fota.getFotaStatus() == 330)
                                break;
                            else if(fota.getFotaStatus() == 900)
                                break;
                        }
                        
                        // A value of 0 shows the confirm dialog that also resets the Bluetooth
                        // state; any other value shows the yes/no dialog. Both restart the app on
                        // OK.
                        if (Global.fotaUpdateCheck == 0){
                            msgTxt = txtHandler.obtainMessage(MSG_PROGRESSCONFIRM, 0, 0, context);
                            txtHandler.sendMessage(msgTxt);
                        }
                        else{
                            msgTxt = txtHandler.obtainMessage(MSG_PROGRESSYESNO, 0, 0, context);
                            txtHandler.sendMessage(msgTxt);
                        }
                        break;
                    }
                }

                // The 10 ms pause sets the polling rate: at most about 100 passes a second, each
                // of which may post messages.
                SystemClock.sleep(10);
            }while (true);

        } // run


    }// private class ThreadToProgress extends Thread


// progress bar handler
    private class ProgressHandler extends Handler {
        @Override
        public void handleMessage(Message msg){
            // arg1 is used only by the two progress codes, and obj is used only by the dialog
            // codes, which get the Context from the thread.
            int msgvalue = msg.arg1;
            Context context = (Context) msg.obj;

            switch (msg.what){
                case MSG_PROGRESSWAIT:
                    StaticFunctionDialog.OpenWaitDialog(context, "", MultiLan.GetTxt(151), Gravity.CENTER);
                 break;
                 
                case MSG_PROGRESSTOTAL:
                    setTotalProgressStatusTotal.setText(MultiLan.GetTxt(148)+msgvalue+" % / "+Global.maxProgress+" %");
                    progressTotal.setProgress(msgvalue);
                 break;
                case MSG_PROGRESSSUB:
                    // The sub-step title is read from fota when the message is handled, not when
                    // it was posted, so it can be newer than the percent shown.
                    setTotalProgressStatusSub.setText(MultiLan.GetTxt(149)+msgvalue+" % / "+Global.maxProgress+" % ( "+fota.getFotaCurrentSubTitle()+" )");
                    progressSub.setProgress(msgvalue);
                 break;

                case MSG_PROGRESSWAITSTOP:
                    StaticFunctionDialog.CloseWaitDialog();
                 break;

                case MSG_PROGRESSCONFIRM:
                    // Any button closes the dialog first, but only OK acts. It clears
                    // Global.retryBtFlag and btStatus, sets the bluetooth button image on
                    // BaseActivity.mActivity to off, and relaunches the package's launch intent
                    // with FLAG_ACTIVITY_CLEAR_TOP.
                    StaticFunctionDialog.OpenFotaConfirmDialog(context, MultiLan.GetTxt(180), MultiLan.GetTxt(152), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
                        @Override
                        public void onPopUpClick(View view) {
                            StaticFunctionDialog.CloseFotaConfirmDialog();
                            switch (view.getId()){
                                case R.id.B_Popup_Ok:
                                    StaticFunctionDialog.PressedButton("CONFIRM");
                                    Global.retryBtFlag = false;
                                    Global.btStatus = false;
                                    BaseActivity.mActivity.findViewById(R.id.bluetooth)
                                                          .setBackgroundResource(R.drawable.webscan_actionbar_btn_bluetooth_off);
                                    Intent mStartActivity = getBaseContext().getPackageManager()
                                            .getLaunchIntentForPackage(getBaseContext().getPackageName());
                                    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(mStartActivity);
                                    break;
                            }

                        }
                    });
                 break;
                case MSG_PROGRESSYESNO:
                    // Same relaunch on OK as the confirm case, but without touching the Bluetooth
                    // flags or button image.
                    StaticFunctionDialog.OpenConfirmDialog(context, "", MultiLan.GetTxt(153), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
                        @Override
                        public void onPopUpClick(View view) {
                            StaticFunctionDialog.CloseConfirmDialog();
                            switch (view.getId()){
                                case R.id.B_Popup_Ok:
                                    StaticFunctionDialog.PressedButton("CONFIRM");
                                    Intent mStartActivity = getBaseContext().getPackageManager()
                                            .getLaunchIntentForPackage(getBaseContext().getPackageName());
                                    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(mStartActivity);
                                    break;
                            }

                        }
                    });
                 break;
            }
        }
    }

    /**
     * super is not called, so Back never finishes this activity; it only shows the toast.
     */
    @Override
    public void onBackPressed() {
        Toast.makeText(this,MultiLan.GetTxt(205),Toast.LENGTH_SHORT).show();
    }
}
