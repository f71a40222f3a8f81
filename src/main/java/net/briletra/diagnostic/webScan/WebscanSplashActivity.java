/*
 * Every launch and every "goodbye" restart passes through InitActivity. On a normal start,
 * initGlobal rebuilds the shared Global state: preferences, config file, language, database and
 * table holders, and empty lists. It keeps an existing Bluetooth link and message builders.
 * Connect_Task then runs connectBT off the UI thread behind a progress dialog. onPostExecute picks
 * the next screen and finishes the splash. goOn is static so that other screens can reuse the same
 * choice between home menu and sign-up after they connect.
 */
package net.briletra.diagnostic.webScan;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Environment;

import java.util.ArrayList;

import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.Bluetooth.Bluetooth;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Database.*;
import net.briletra.diagnostic.File.ConfigFile;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Preference.LocalSavedData;
import net.briletra.diagnostic.Protocol.MakeTxRxMessage;
import net.briletra.diagnostic.Protocol.WebscanMakeTxRxMessage;

/**
 * The launcher. It creates the shared objects of Global, reads back the saved settings, connects
 * the saved module off the UI thread and goes on to the terms screen (sign-up not done) or the
 * home menu; with no saved module, or when it can't be connected, to the pairing screen. Each
 * start lets the brand screen offer a module firmware update once. Started again with extra
 * exit=goodbye (the exit buttons), it closes the app.
 */
public class WebscanSplashActivity extends BaseActivity {

    @Override
    protected void InitActivity() {
        // Checked before initGlobal, so the goodbye path closes the app without rebuilding Global.
        // The link is dropped first because btControl outlives the activities.
        if ("goodbye".equals(getIntent().getStringExtra("exit"))) {
            if (Global.btControl != null && Global.btControl.IsBtConnected()) Global.btControl.disconnectBT();
            // finishAffinity closes every activity of this task, not only the splash.
            finishAffinity();
            return;
        }
        // Must run before Connect_Task, which reads Global.btControl and Global.preference.
        initGlobal();
        // Set on every start so the later screen that checks it can offer the update again in this
        // run.
        Global.checkFirmwareUpdate = true;

        // The address comes from the saved preferences; the task always ends by finishing the
        // splash.
        new Connect_Task(Global.preference.getBlueToothAddress()).execute();
    }

    /** Connects the saved module with the app's connecting dialog, as the pairing screen and the home menu do. */
    private class Connect_Task extends AsyncTask<Void, Void, Boolean> {
        /**
         * The saved module's Bluetooth address, or "NOTHING", which skips the connection attempt.
         */
        private final String address;

        Connect_Task(String address) {
            this.address = address;
        }

        @Override
        protected void onPreExecute() {
            // The dialog text is taken from MultiLan by index, so it follows the language set in
            // initGlobal.
            StaticFunctionDialog.OpenCircleProgressDialog(WebscanSplashActivity.this, MultiLan.GetTxt(89));
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // a restart with the link up keeps it: no second link, no second watchdog
            return Global.btControl.IsBtConnected()
                    || (!address.equals("NOTHING") && Global.btControl.connectBT(address) == 1);
        }

        @Override
        protected void onPostExecute(Boolean connected) {
            // The dialog is closed before either screen is started, in both outcomes.
            StaticFunctionDialog.CloseCircleProgressDialog();
            // Only true from doInBackground leads on. That means the link was already up, or
            // connectBT returned 1; any other return value goes to the pairing screen with the
            // splash extra.
            if (connected) goOn(WebscanSplashActivity.this);
            else startActivity(new Intent(WebscanSplashActivity.this, WebscanModuleConnection.class).putExtra("splash", "true"));
            // Finishing removes the splash from the back stack, so Back from the next screen
            // doesn't return here.
            finish();
        }
    }

    /** Where the start goes once the module is connected: the terms (sign-up not done) or the home menu. */
    static void goOn(Activity from) {
        // A true sign-up status leads to the home menu; false leads to WebscanSignUpCntActivity.
        Intent intent = new Intent(from, Global.preference.getSighUpStatue()
                ? WebscanHomeMenuActivity.class : WebscanSignUpCntActivity.class);
        intent.putExtra("splash", "true");
        from.startActivity(intent);
    }

    private void initGlobal() {
        // appContext and preference are set first because the following steps read the preference.
        Global.appContext = getApplicationContext();
        Global.preference = new LocalSavedData(this);
        // The config file lives at the external storage root joined with ConfigFile.DATA_PATH;
        // makeDataConfig is called on it right after creation.
        Global.dataConfig = new ConfigFile(Environment.getExternalStorageDirectory() + ConfigFile.DATA_PATH);
        Global.dataConfig.makeDataConfig(this);
        // The saved language becomes both the active language and the user's choice.
        MultiLan.langType = Global.preference.getLanguageType();
        MultiLan.UserSetLan = MultiLan.langType;
        try {
            // If the package lookup fails, the trace is printed and swVersionName keeps its
            // previous value.
            Global.swVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Created only when null, so a second start in the same process keeps the Bluetooth object
        // and its link, as the doInBackground check expects.
        if (Global.btControl == null) Global.btControl = new Bluetooth(this);
        if (Global.makeTxRxMessage == null) Global.makeTxRxMessage = new MakeTxRxMessage();
        if (Global.webscanMakeTxRxMessage == null) Global.webscanMakeTxRxMessage = new WebscanMakeTxRxMessage();
        // From here on every object is replaced on each start, so any rows or results from an
        // earlier run in the process are dropped.
        Global.database = new Database(getApplicationContext());
        Global.dbTable = new Db();
        Global.deviceIdTable = new DeviceId();
        Global.dtcHeadTable = new DtcHead();
        Global.cdHeadTable = new CdHead();
        Global.refHeadTable = new RefHead();
        Global.actHeadTable = new ActHead();
        Global.InfoHeadTable = new InfoHead();
        Global.InfoTextTable = new InfoText();
        Global.switchTextTable = new SwitchText();
        Global.protocolCanTable = new ProtocolCan();
        Global.protocolKwpTable = new ProtocolKwp();
        Global.protocolObd1Table = new ProtocolObd1();
        Global.protocolS91412Table = new ProtocolS91412();
        Global.actTypeOnOffTable = new ActTypeOnOff();
        Global.actTypeCodingTable = new ActTypeCoding();
        Global.actTypeIncDecTable = new ActTypeIncDec();
        Global.sfTypeOnOffTable = new SfTypeOnOff();
        Global.sfTypeCodingTable = new SfTypeCoding();
        Global.sfTypeIncDecTable = new SfTypeIncDec();
        // Each list starts empty; readers fill them later.
        Global.arrayListDtcBodyTable = new ArrayList<>();
        Global.arrayListSfHeadTable = new ArrayList<>();
        Global.arrayListSfBodyTable = new ArrayList<>();
        Global.arrayListInfoBodyTable = new ArrayList<>();
        Global.arrayListActBodyTable = new ArrayList<>();
        Global.arrayListAllAutoScanID = new ArrayList<>();
        Global.arrayListAllAutoScanIDResult = new ArrayList<>();
        Global.arrayListCdBodyTable = new ArrayList<>();
        Global.arrayListRecoveryCdBodyTable = new ArrayList<>();
        Global.arrayListRefBodyTable = new ArrayList<>();
        Global.arrayListRecoveryRefBodyTable = new ArrayList<>();
        Global.arrayListDeviceIdTable = new ArrayList<>();
        Global.arrayListMultiIdTable = new ArrayList<>();
        Global.arrayListVirtualIdTable = new ArrayList<>();
        Global.arrayListProtocolCanTable = new ArrayList<>();
        Global.arrayListProtocolKwpFastTable = new ArrayList<>();
        Global.arrayListProtocolKwpCarbTable = new ArrayList<>();
        Global.arrayListProtocolObd1FastTable = new ArrayList<>();
        Global.arrayListProtocolObd1CarbTable = new ArrayList<>();
        Global.arrayListProtocolS91412FastTable = new ArrayList<>();
        Global.arrayListProtocolS91412CarbTable = new ArrayList<>();
        Global.arrayListCommandCanTable = new ArrayList<>();
        Global.arrayListCommandKwpTable = new ArrayList<>();
        Global.arrayListCommandObd1Table = new ArrayList<>();
        Global.arrayListCommandS91412Table = new ArrayList<>();
        Global.arrayModelYearSystem = new ArrayList<>();
        Global.historyList = new ArrayList<>();
        Global.specialFunctionArray = new ArrayList<>();
        Global.MenuMainActivityList = new ArrayList<>();
        Global.activityManager = new ArrayList<>();
        Global.arrayListPath = new ArrayList<>();
        Global.arrayListHttpResult = new ArrayList<>();
        Global.arrayInfoListName = new ArrayList<>();
        Global.arrayInfoListValue = new ArrayList<>();
        Global.arrayInfoListUnit = new ArrayList<>();
    }
}
