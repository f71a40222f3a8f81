/*
 * Watches a Bluetooth link from its own thread by running a watchdog exchange about every five
 * seconds and, after a failed exchange, dropping the link and reconnecting. run sets the watchdog
 * message, then polls the clock, and ProcTxRxCommNoIdleWatchDog does the retried exchange. The
 * loop is steered by statics in Global (lastTimer, BTWatchDogState, initialBT, retryBtFlag,
 * btStatus) and by the class name of the top activity. BT_Connection_Task performs the reconnect
 * and sets the toolbar icon from its result.
 */
package net.briletra.diagnostic.webScan;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.util.UUID;

import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Http.WebscanHttp;
import net.briletra.diagnostic.R;

public class WebscanBluetoothWatchDog_Thread extends Thread {
    private UUID SERIAL_UUID = UUID
            .fromString("00001101-0000-1000-8000-00805F9B34FB");
    private int nCommand;
    private BluetoothDevice device;
    private Context mContext;
    private Activity mActivity;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothSocket socket;

    static final String TAG = "WebscanBluetoot ";
    /**
     * Static, so failures are counted across every instance of this thread, and nothing here
     * resets the count.
     */
    static public int bt_error;
	private int count;


    public WebscanBluetoothWatchDog_Thread(Context mContext, Activity mActivity, BluetoothDevice device, int nCommand) {
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.device = device;
        this.nCommand = nCommand;
    }


    @Override
    public void run() {

        int nResult = -1;

        // Set once with this thread's command, before the first check.
        Global.webscanMakeTxRxMessage.setTxMessageWatchDog(nCommand);
        Global.lastTimer = System.currentTimeMillis();


        count=0;

        // The loop has no sleep, so the thread polls the clock continuously; it leaves only
        // through a return.
        for(;;) {
            long now = System.currentTimeMillis();

            //5초가 되었을 때
            if(now - Global.lastTimer >= 5000) {



                // When BTWatchDogState is 1 nothing is sent and lastTimer is not reset, so the
                // check repeats on every pass until the state changes.
                if(Global.BTWatchDogState != 1) {
                    // While the firmware update screen is on top the check is skipped; lastTimer
                    // keeps its old value, so a check follows as soon as that screen is no longer
                    // on top.
                    if(BaseActivity.mRoot.toString().contains("WebscanHomeConfigurationFirmwareUpdateActivity")) continue;

                    nResult = ProcTxRxCommNoIdleWatchDog();
                    if(nResult == 1) {
                        // A successful exchange restarts the five-second wait.
                        Global.lastTimer = System.currentTimeMillis();
                    } else {
                        bt_error ++;
                        Log.e("error","00001");
                        // On the connection, splash or firmware update screens a failure ends the
                        // thread without a reconnect.
                        if(BaseActivity.mRoot.toString().contains("WebscanModuleConnection")
                                || BaseActivity.mRoot.toString().contains("WebscanSplashActivity")
                                || BaseActivity.mRoot.toString().contains("WebscanHomeConfigurationFirmwareUpdateActivity")){
                            return;
                        }
                        // Reconnection is tried only after an earlier successful connection and
                        // while retries are allowed; otherwise the thread simply ends.
                        if(Global.initialBT && Global.retryBtFlag) {

                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //재시도
                                    if (StaticFunctionDialog.dlgConfirm != null) {
                                        StaticFunctionDialog.CloseConfirmDialog();
                                    }
                                }
                            });



                            // Cleared before reconnecting so that a later failure does not start a
                            // second reconnect; the success path of BT_Connection_Task sets it
                            // back to true.
                            Global.retryBtFlag = false; //STOP BT WATCHDOG THREAD

                            Global.btStatus = false;
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    BaseActivity.mActivity.findViewById(R.id.bluetooth).setBackgroundResource(R.drawable.webscan_actionbar_btn_bluetooth_off);
                                }
                            });

                            // The failed device's address and name are saved to preferences before
                            // the reconnect.
                            if (device.getAddress() != null && Global.preference != null) {
                                Global.preference.setBlueToothAddress(device.getAddress());
                            }
                            // 블루투스 어댑터 생성
                            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                            // Any running discovery scan is cancelled first because a scan slows
                            // Bluetooth connections.
                            if (mBluetoothAdapter.isDiscovering()) {
                                mBluetoothAdapter.cancelDiscovery();

                            }
                            Global.preference.setDeviceName(device.getName());

                            // An open link is dropped and given 100 ms before the new connection
                            // attempt.
                            if (Global.btControl.IsBtConnected()) {
                                Global.btControl.disconnectBT();
                                SystemClock.sleep(100);
                            }

                            mActivity.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    StaticFunctionDialog.OpenCircleProgressDialog(BaseActivity.mRoot, MultiLan.GetTxt(273));
                                }
                            });

                            // The progress dialog stays up for two seconds before the reconnect
                            // task starts, and BT_Connection_Task closes it.
                            SystemClock.sleep(2000);
                            //새로운 테스크 만들어서 process 재시작 해야함
                            new BT_Connection_Task(BaseActivity.mRoot).execute();

                        }
                        // Every failure ends this thread, whether or not a reconnect was started.
                        return;
                    }
                }
            }
        }
    }

    /**
     * Returns 1 at once in demo mode or when BTWatchDogState is 1. Otherwise it makes up to
     * WatchDogRETRY write-read attempts 5 ms apart and stops at the first 1. With WatchDogRETRY 3
     * and results 0, 0, 1 it returns 1; with 0, 0, 0 it returns 0, and with no attempts allowed it
     * also returns 0.
     */
    public int ProcTxRxCommNoIdleWatchDog()			// 데이터 전송 관련 Function,
    {
        int nResult = 0;

        if (Global.DEMO_MODE) {
            nResult = 1;
        } else {
            if(Global.BTWatchDogState == 1) {
                return 1;
            }

            for (int i = 0; i < Global.WatchDogRETRY; i++) {
                nResult = Global.btControl.WriteReadMsgWatchDog(); //1이면 성공
                SystemClock.sleep(5);
                if (nResult == 1) {
                    break;
                }
            }
            return nResult;
        }
        return nResult;
    }


    private void startActivity(Context c, Class<?> cls, String strLabel) {
        Intent nextItent = new Intent(c, cls);
        nextItent.putExtra("NEXT_LABEL", strLabel);
        nextItent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(nextItent);
    }

    /**
     * Reconnects to the watched device in the background and, once connected, checks the stored
     * serial number with a web service. Its progress messages drive the UI on the main thread.
     */
    private class BT_Connection_Task extends AsyncTask<Void, String, Void> {
        private Context context;
        private WebscanModuleConnection webscanModuleConnection;
        private String serialNo;
        private String sn;
        private String result;

        BT_Connection_Task(Context context) {
            this.context = context;
        }


        @Override
        protected Void doInBackground(Void... voids) {

            if (Global.btControl.connectBT(device.getAddress()) == 1) {
                sn = Global.preference.getSerialNumber();

                // An empty serial number skips the web check, and the connection still counts as a
                // success.
                if (!sn.equals("")) {
                    final String url_address = "https://service.example/scan/getSerialCount.asp";
                    serialNo = "serial_no=" + sn;
                    WebscanHttp httpCon = new WebscanHttp(url_address);

                    result = httpCon.HttpPost(serialNo);

                    // Only a reply of exactly "1" sets the sign-up status; any other reply leaves
                    // it unchanged.
                    if (result.equals("1")) {
                        Global.preference.setSighUpStatue(true);
                    }
                }

                publishProgress("SHOW_BT_SUCCESS_DIALOG");
            } else {
                publishProgress("SHOW_BT_FAILURE_DIALOG");
            }

            // Closes the watchdog's progress dialog after either outcome.
            StaticFunctionDialog.CloseCircleProgressDialog();


            return null;
        }
        @Override
        protected void onProgressUpdate(String... values) {
            if (values[0].equals("SHOW_BT_SUCCESS_DIALOG")) {
                BaseActivity.mActivity.findViewById(R.id.bluetooth).setBackgroundResource(R.drawable.webscan_actionbar_btn_bluetooth);
                Global.btStatus = true;
                /** 블루투스 접속 이력 유무 */
                Global.initialBT = true;
                // Re-enables reconnection so that a later watchdog failure can reconnect again.
                Global.retryBtFlag = true; //bt watchdog start;
                Toast.makeText(context, MultiLan.GetTxt(72), Toast.LENGTH_SHORT).show();


            } else if (values[0].equals("SHOW_BT_FAILURE_DIALOG")) {
                // Any button closes the dialog and stores "NOTHING" as the Bluetooth address. Only
                // OK, and only when the connection screen is not already on top, opens
                // WebscanModuleConnection with the btReceiver extra and then finishes a brand or
                // model selection screen.
                StaticFunctionDialog.OpenConfirmDialog(BaseActivity.mRoot,
                        "",
                        MultiLan.GetTxt(71),
                        Gravity.LEFT,
                        new PopupDialog.Builder.onPopupClickListener() {
                            @Override
                            public void onPopUpClick(View v) {
                                StaticFunctionDialog.CloseConfirmDialog();
                                Global.preference.setBlueToothAddress("NOTHING");
                                if (v.getId() == R.id.B_Popup_Ok && !BaseActivity.mRoot.toString().contains("WebscanModuleConnection")) {


                                    Intent intent = new Intent(mContext, net.briletra.diagnostic.webScan.WebscanModuleConnection.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("btReceiver", "true");
                                    mContext.startActivity(intent);
                                    if (BaseActivity.mRoot.toString().contains("WebscanSelectBrandActivity") ||
                                            BaseActivity.mRoot.toString().contains("WebscanSelectModelActivity")) {
                                        BaseActivity.mActivity.finish();
                                    }
                                }
                            }
                        });
            }
        }
    }
}
