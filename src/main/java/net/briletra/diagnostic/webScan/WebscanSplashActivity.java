package net.briletra.diagnostic.webScan;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.util.ArrayList;

import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.Bluetooth.Bluetooth;
import net.briletra.diagnostic.File.ConfigFile;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Preference.LocalSavedData;
import net.briletra.diagnostic.Protocol.MakeTxRxMessage;

/**
 * The launcher. It creates the shared objects of Global, reads back the saved settings and goes
 * on to the terms screen (sign-up not done) or the home menu. Started again with extra
 * exit=goodbye (the exit buttons), it closes the app.
 */
public class WebscanSplashActivity extends BaseActivity {

    @Override
    protected void InitActivity() {
        if ("goodbye".equals(getIntent().getStringExtra("exit"))) {
            if (Global.btControl != null && Global.btControl.IsBtConnected()) Global.btControl.disconnectBT();
            finishAffinity();
            return;
        }
        initGlobal();

        Intent intent = new Intent(this, Global.preference.getSighUpStatue()
                ? WebscanHomeMenuActivity.class : WebscanSignUpCntActivity.class);
        intent.putExtra("splash", "true");
        startActivity(intent);
        finish();
    }

    private void initGlobal() {
        Global.appContext = getApplicationContext();
        Global.preference = new LocalSavedData(this);
        Global.dataConfig = new ConfigFile(Environment.getExternalStorageDirectory() + ConfigFile.DATA_PATH);
        Global.dataConfig.makeDataConfig(this);
        MultiLan.langType = Global.preference.getLanguageType();
        MultiLan.UserSetLan = MultiLan.langType;
        try {
            Global.swVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (Global.btControl == null) Global.btControl = new Bluetooth(this);
        if (Global.makeTxRxMessage == null) Global.makeTxRxMessage = new MakeTxRxMessage();
        Global.MenuMainActivityList = new ArrayList<>();
        Global.activityManager = new ArrayList<>();
        Global.arrayListPath = new ArrayList<>();
        Global.arrayListHttpResult = new ArrayList<>();
        Global.arrayInfoListName = new ArrayList<>();
        Global.arrayInfoListValue = new ArrayList<>();
        Global.arrayInfoListUnit = new ArrayList<>();
    }
}
