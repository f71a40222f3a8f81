/*
 * Keeps the shared Global Bluetooth flags and the action-bar icon in step with link broadcasts,
 * but only for firmware 1.0 to 1.6. A connect broadcast marks Bluetooth as up and arms one
 * reconnect attempt. A disconnect broadcast outside the connection, splash and firmware-update
 * screens uses up that attempt, saves the device address and name, drops any open link and starts
 * BT_Connection_Task. The task reconnects through Global.btControl and may check the stored serial
 * number with a server. It then shows a toast on success, or a confirm dialog that can open the
 * module connection screen.
 */
package net.briletra.diagnostic.Bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.util.UUID;

import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Http.WebscanHttp;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.webScan.WebscanModuleConnection;

public class WebscanBluetoothReceiver extends BroadcastReceiver {
    private BluetoothSocket socket;
    private BluetoothDevice device;
    private BluetoothAdapter mBluetoothAdapter;
    private Context mContext;
    static final String TAG = "WebscanBluetoot ";
    /**
     * Public and static, so the count is shared by every receiver instance. It is incremented only
     * by handled disconnect broadcasts.
     */
    public static int bt_error;
    /**
     * The standard Serial Port Profile UUID, used to build an RFCOMM socket for the broadcast's
     * device.
     */
    private UUID SERIAL_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reconnection handling applies only to firmware versions 1.0 through 1.6
        if (Global.firmwareVersion != null) {
            // The match is exact, so a value such as "1.7" or "1.60" makes the receiver ignore the
            // broadcast entirely.
            if (Global.firmwareVersion.equals("1.6") || Global.firmwareVersion.equals("1.5")
                    || Global.firmwareVersion.equals("1.4") || Global.firmwareVersion.equals("1.3")
                    || Global.firmwareVersion.equals("1.2") || Global.firmwareVersion.equals("1.1")
                    || Global.firmwareVersion.equals("1.0")) {

                mContext = context;
                String action = intent.getAction();
                // Kept in a field because BT_Connection_Task later reads device.getAddress() on
                // its background thread.
                device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                try {
                    socket = device.createRfcommSocketToServiceRecord(SERIAL_UUID);
                } catch (IOException e) {
                    // A failed socket creation is only printed, and handling of the broadcast
                    // continues.
                    e.printStackTrace();
                }

                if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                    Global.btStatus = true;
                    Global.initialBT = true;
                    // Together with initialBT, this flag allows one reconnect attempt per
                    // successful connect.
                    Global.retryBtFlag = true;
                    View icon = BaseActivity.mActivity.findViewById(R.id.bluetooth);   // none on the splash, which connects at start
                    if (icon != null) icon.setBackgroundResource(R.drawable.webscan_actionbar_btn_bluetooth);
                    return;
                }

                if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                    // Incremented before the screen checks, so disconnects that are ignored below
                    // still count.
                    bt_error += 1;
                    try {
                        if (StaticFunctionDialog.dlgConfirm != null) {
                            StaticFunctionDialog.CloseConfirmDialog();
                        }

                        // mRoot's string form holds its class name. On these screens the receiver
                        // leaves the disconnect to the screen itself.
                        if (BaseActivity.mRoot.toString().contains("WebscanModuleConnection") ||
                                BaseActivity.mRoot.toString().contains("WebscanSplashActivity") ||
                                BaseActivity.mRoot.toString().contains("WebscanHomeConfigurationFirmwareUpdateActivity")) {
                            return;
                        }

                        if (Global.initialBT && Global.retryBtFlag) {
                            // Cleared at once, so a second disconnect broadcast before the next
                            // connect cannot start another task.
                            Global.retryBtFlag = false;
                            Global.btStatus = false;
                            try {
                                // findViewById can return null when the current screen has no
                                // icon. The resulting exception is logged and the reconnect still
                                // proceeds.
                                BaseActivity.mActivity.findViewById(R.id.bluetooth).setBackgroundResource(R.drawable.webscan_actionbar_btn_bluetooth_off);
                            } catch (RuntimeException e) {
                                Log.d(TAG, e.getMessage());
                                Log.d(TAG, "앱이 강제종료 되어 블루투스 연결이 비활성으로 되면서 아이콘을 바꾸려고 하니 nullPointer 발생");
                            }

                            if (device.getAddress() != null && Global.preference != null) {
                                Global.preference.setBlueToothAddress(device.getAddress());
                            }

                            try {
                                mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                                if (mBluetoothAdapter.isDiscovering()) {
                                    mBluetoothAdapter.cancelDiscovery();
                                }
                                // If Global.preference is null, this throws a
                                // NullPointerException, which the RuntimeException handler below
                                // catches, so no reconnect is started.
                                Global.preference.setDeviceName(device.getName());
                                // A stale link is closed first. The 100 ms sleep runs on the
                                // broadcast thread to give it time to close before connectBT is
                                // called again.
                                if (Global.btControl.IsBtConnected()) {
                                    Global.btControl.disconnectBT();
                                    SystemClock.sleep(100);
                                }
                                // This dialog is closed by the task at the end of doInBackground,
                                // whether the connect succeeds or fails.
                                StaticFunctionDialog.OpenCircleProgressDialog(BaseActivity.mRoot, MultiLan.GetTxt(273));
                                BT_Connection_Task BT_task = new BT_Connection_Task(BaseActivity.mRoot);
                                BT_task.execute();
                            } catch (RuntimeException e) {
                                Log.d(TAG, "블루투스 강제종료");
                            }
                        }
                    } catch (NullPointerException e) {
                        Log.d(TAG, "프로그램 강제종료시..");
                    }
                }
            }
        }
    }




    /**
     * Reconnects off the main thread and passes the outcome to the UI thread as a status string
     * through publishProgress.
     */
    private class BT_Connection_Task extends AsyncTask<Void, String, Void> {
        private Context context;
        private String sn;
        private String serialNo;
        private String result;
        private WebscanModuleConnection webscanModuleConnection;
        BT_Connection_Task(Context context) {
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... strings) {
            // Only a return value of 1 counts as connected; any other value takes the failure
            // branch.
            if (Global.btControl.connectBT(device.getAddress()) == 1) {
                sn = Global.preference.getSerialNumber();
                // An empty serial number skips the server query, but the success toast still
                // follows.
                if (!sn.equals(""))
                {
                    String getSerialUrl = "https://scan-server.example/scanner/getSerialCount.asp";
                    WebscanHttp http = new WebscanHttp(getSerialUrl);
                    serialNo = "serial_no=" + sn;
                    result = http.HttpPost(serialNo);
                    // Only an exact reply of "1" sets the sign-up status; any other reply leaves
                    // it unchanged.
                    if (result.equals("1"))
                    {
                        Global.preference.setSighUpStatue(true);
                    }
                }
                // The toast and dialog must be created on the UI thread, so they are shown from
                // onProgressUpdate.
                publishProgress("SHOW_BT_SUCCESS_DIALOG");
            } else {
                publishProgress("SHOW_BT_FAILURE_DIALOG");
            }

            // Closes the progress dialog opened before execute(), and it runs for both outcomes.
            StaticFunctionDialog.CloseCircleProgressDialog();
            return null;
        }

        @Override
        protected void onProgressUpdate(String... status) {
            // Matches the exact strings published by doInBackground; any other string does
            // nothing.
            if (status[0].equals("SHOW_BT_SUCCESS_DIALOG")) {
                Toast toast = Toast.makeText(context, MultiLan.GetTxt(72), Toast.LENGTH_SHORT);
                toast.show();
            } else if (status[0].equals("SHOW_BT_FAILURE_DIALOG")) {
                StaticFunctionDialog.OpenConfirmDialog(BaseActivity.mRoot, "", MultiLan.GetTxt(71), 3, new PopupDialog.Builder.onPopupClickListener() {
                    @Override
                    public void onPopUpClick(View v) {
                        StaticFunctionDialog.CloseConfirmDialog();
                        // The saved address is replaced with "NOTHING" whichever button closes the
                        // popup. Only the OK button goes on to navigation.
                        Global.preference.setBlueToothAddress("NOTHING");
                        if (v.getId() == R.id.B_Popup_Ok) {
                            // This is skipped when the connection screen is already the current
                            // root.
                            if (!BaseActivity.mRoot.toString().contains("WebscanModuleConnection")) {
                                Intent intent = new Intent(mContext, WebscanModuleConnection.class);
                                // NEW_TASK is needed because mContext is the receiver's context
                                // rather than an activity. CLEAR_TOP removes any activities above
                                // an existing connection screen.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("btReceiver", "true");
                                mContext.startActivity(intent);

                                // The brand and model selection screens are finished, so pressing
                                // back does not return to them.
                                if (BaseActivity.mRoot.toString().contains("WebscanSelectBrandActivity") || BaseActivity.mRoot.toString().contains("WebscanSelectModelActivity")) {
                                    BaseActivity.mActivity.finish();
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    private void startActivity(Context context, Class<?> nextActivity, String nextViewLabel) {
        Intent intent = new Intent(context, nextActivity);
        intent.putExtra("NEXT_LABEL", nextViewLabel);
        // NEW_TASK lets a context that is not an activity start the activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
