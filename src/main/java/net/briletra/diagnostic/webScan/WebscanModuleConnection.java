/*
 * InitActivity builds two pairs, each a device list with a string adapter: paired devices, filled
 * once, and search results, filled by discoveryReceiver. A tapped row's position is used directly
 * in the matching device list, so each list and its adapter are always changed together. A tap
 * saves the device to Global.preference, then Connect_Task closes any open link and connects in
 * the background. Back on the main thread, it redraws the status with showCurrent and routes
 * onward by fromSplash and fromHomeMenu. The receiver is registered in InitActivity and
 * unregistered in onDestroy.
 */
package net.briletra.diagnostic.webScan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Global.UiUtil;
import net.briletra.diagnostic.R;

/**
 * Pairing screen of the Bluetooth module: lists the paired devices and, after a search, the
 * devices found nearby. The chosen one is saved (address and name) and connected off the UI
 * thread. On success the start (extra splash=true) goes on as the splash would, a caller from
 * the home menu (extra homeMenu=true) goes on to brand selection; every other caller (settings,
 * brand selection, the reconnect of the receiver and watchdog with extra btReceiver=true) gets
 * back the screen it came from.
 */
public class WebscanModuleConnection extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Null when the device has no Bluetooth adapter. InitActivity and onClick then skip it,
     * leaving the paired list empty and search disabled.
     */
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Row i of bondedAdapter shows bondedDevices.get(i), and onItemClick relies on that match.
     */
    private final ArrayList<BluetoothDevice> bondedDevices = new ArrayList<BluetoothDevice>();
    /**
     * Paired the same way with foundAdapter, and cleared together with it at each new search.
     */
    private final ArrayList<BluetoothDevice> foundDevices = new ArrayList<BluetoothDevice>();
    private ArrayAdapter<String> bondedAdapter;
    private ArrayAdapter<String> foundAdapter;
    private ListView listBluetooth;
    private ListView listBluetooth2;
    private TextView txtCurrent;
    private TextView txtCurrent2;
    private TextView txtStatus;
    /**
     * Each is true only when its string extra equals "true"; a missing or other value counts as
     * false.
     */
    private boolean fromHomeMenu, fromSplash;

    /**
     * Registered without a handler, so it runs on the main thread and changes the lists and
     * adapter there.
     */
    private final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Compared by address against both lists, so repeated reports of one device add a
                // single row, and a paired device never shows among the found ones.
                if (device != null && !contains(bondedDevices, device) && !contains(foundDevices, device)) {
                    foundDevices.add(device);
                    foundAdapter.add(label(device));
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                // Only the status text changes; found rows stay until the next search clears them.
                txtStatus.setText(R.string.bt_search_done);
            }
        }
    };

    @Override
    protected void InitActivity() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_webscan_module_connection);
        setAlwaysDisplayOn();
        setToolbar();
        getCaptureList();

        MultiLan.UserSetLan = MultiLan.langType;
        UiUtil.setTitleLogo((ImageView) findViewById(R.id.logoTitle));

        fromHomeMenu = "true".equals(getIntent().getStringExtra("homeMenu"));
        fromSplash = "true".equals(getIntent().getStringExtra("splash"));
        // opened by the start before sign-up: no way home around it
        if (fromSplash && !Global.preference.getSighUpStatue()) findViewById(R.id.homeBtn).setVisibility(View.INVISIBLE);

        txtCurrent = (TextView) findViewById(R.id.txtCurrent);
        txtCurrent2 = (TextView) findViewById(R.id.txtCurrent2);
        txtStatus = (TextView) findViewById(R.id.txtStatus);
        findViewById(R.id.btnBTsearch).setOnClickListener(this);

        bondedAdapter = new ArrayAdapter<String>(this, R.layout.activity_webscan_moduleconn_listview, new ArrayList<String>());
        foundAdapter = new ArrayAdapter<String>(this, R.layout.activity_webscan_moduleconn_listview, new ArrayList<String>());
        listBluetooth = (ListView) findViewById(R.id.listBluetooth);
        listBluetooth2 = (ListView) findViewById(R.id.listBluetooth2);
        listBluetooth.setAdapter(bondedAdapter);
        listBluetooth2.setAdapter(foundAdapter);
        listBluetooth.setOnItemClickListener(this);
        listBluetooth2.setOnItemClickListener(this);

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Registered before any search can start, so no result of this screen's searches is
        // missed.
        registerReceiver(discoveryReceiver, filter);

        if (mBluetoothAdapter != null) {
            // getBondedDevices returns a Set, so paired rows appear in its iteration order, not
            // sorted.
            for (BluetoothDevice device : mBluetoothAdapter.getBondedDevices()) {
                bondedDevices.add(device);
                bondedAdapter.add(label(device));
            }
        }
        showCurrent();
    }

    /** Saved module name and address, and whether the link is up. */
    private void showCurrent() {
        txtCurrent.setText(getString(R.string.bt_current, Global.preference.getDeviceName()));
        String address = Global.preference.getBlueToothAddress();
        // The stored value "NOTHING" is shown as a blank line rather than as text.
        txtCurrent2.setText(address.equals("NOTHING") ? "" : address);
        // Reflects the link at the moment of the call; Connect_Task calls this again after each
        // try.
        txtStatus.setText(Global.btControl.IsBtConnected() ? R.string.bt_connected : R.string.bt_not_connected);
    }

    private static String label(BluetoothDevice device) {
        // A device with no name shows an empty first line above its address.
        return (device.getName() == null ? "" : device.getName()) + "\n" + device.getAddress();
    }

    private static boolean contains(ArrayList<BluetoothDevice> devices, BluetoothDevice device) {
        for (BluetoothDevice d : devices) {
            // Devices match by address alone, so two objects for the same hardware count as one.
            if (d.getAddress().equals(device.getAddress())) return true;
        }
        return false;
    }

    /** btnBTsearch: a new search for nearby devices. */
    @Override
    public void onClick(View v) {
        // Without an adapter the search button does nothing.
        if (mBluetoothAdapter == null) return;
        // A running search is stopped so startDiscovery begins fresh. Old results leave the device
        // list and the adapter together, keeping row indices aligned.
        if (mBluetoothAdapter.isDiscovering()) mBluetoothAdapter.cancelDiscovery();
        foundDevices.clear();
        foundAdapter.clear();
        // Results arrive later, one ACTION_FOUND per device, through discoveryReceiver; the end
        // comes as ACTION_DISCOVERY_FINISHED.
        mBluetoothAdapter.startDiscovery();
        txtStatus.setText(R.string.bt_searching);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isDoubleClick()) {
            Toast.makeText(getApplicationContext(), MultiLan.GetTxt(92), Toast.LENGTH_SHORT).show();
            return;
        }
        // parent tells the two lists apart, and position indexes the matching device list
        // directly. This holds because each list and its adapter are filled in the same order.
        BluetoothDevice device = (parent == listBluetooth ? bondedDevices : foundDevices).get(position);
        if (mBluetoothAdapter.isDiscovering()) mBluetoothAdapter.cancelDiscovery();

        // The choice is saved before the connection is tried, so it stays the saved module even
        // when connectBT fails.
        Global.preference.setBlueToothAddress(device.getAddress());
        Global.preference.setDeviceName(device.getName() == null ? "" : device.getName());
        // Each tap starts a new task with the address taken at that moment.
        new Connect_Task(device.getAddress()).execute();
    }

    /**
     * onPreExecute and onPostExecute run on the main thread around doInBackground, which makes the
     * blocking Bluetooth calls.
     */
    private class Connect_Task extends AsyncTask<Void, Void, Integer> {
        private final String address;

        Connect_Task(String address) {
            this.address = address;
        }

        @Override
        protected void onPreExecute() {
            StaticFunctionDialog.OpenCircleProgressDialog(WebscanModuleConnection.this, MultiLan.GetTxt(89));
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            // A link to another module is closed first, as the receiver does before reconnecting.
            if (Global.btControl.IsBtConnected()) {
                Global.btControl.disconnectBT();
                SystemClock.sleep(100);
            }
            // The int result reaches onPostExecute boxed, and is unboxed there by the comparison
            // with 1.
            return Global.btControl.connectBT(address);
        }

        @Override
        protected void onPostExecute(Integer result) {
            // The dialog is closed and the saved name and link state redrawn before routing, on
            // success and failure alike.
            StaticFunctionDialog.CloseCircleProgressDialog();
            showCurrent();
            // connectBT: 1 = connected, 0 = failed.
            if (result == 1) {
                Toast.makeText(getApplicationContext(), MultiLan.GetTxt(74), Toast.LENGTH_SHORT).show();
                // On success the screen always finishes. The splash flag wins when both flags are
                // set, and with neither set, finish alone returns to the screen below.
                if (fromSplash) {
                    WebscanSplashActivity.goOn(WebscanModuleConnection.this);
                } else if (fromHomeMenu) {
                    Intent intent = new Intent(WebscanModuleConnection.this, WebscanSelectBrandActivity.class);
                    intent.putExtra("homeMenu", "true");
                    startActivity(intent);
                }
                finish();
            } else {
                // On failure the screen stays open for another try, with the saved device already
                // replaced.
                Toast.makeText(getApplicationContext(), MultiLan.GetTxt(75), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A search still running is cancelled so it does not outlast the screen.
        // unregisterReceiver matches the single registerReceiver in InitActivity.
        if (mBluetoothAdapter != null && mBluetoothAdapter.isDiscovering()) mBluetoothAdapter.cancelDiscovery();
        unregisterReceiver(discoveryReceiver);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus)
            hideSystemBar();
    }
}
