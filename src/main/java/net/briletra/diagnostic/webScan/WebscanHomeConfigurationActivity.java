/*
 * Wires five menu buttons in InitActivity, and onClick turns each one into a start of the matching
 * settings screen by dispatching on the view id. A tap for which isDoubleClick returns true is
 * answered with a toast and opens nothing. The activity keeps no state of its own beyond the
 * listeners it sets.
 */
package net.briletra.diagnostic.webScan;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Global.UiUtil;
import net.briletra.diagnostic.R;

/**
 * Settings hub (home menu text 49): language, units, module firmware, coverage list and the
 * Bluetooth module. The manual, remote-control and SW-version buttons of the layout have no screen
 * and stay hidden.
 */
public class WebscanHomeConfigurationActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void InitActivity() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_webscan_home_configuration);
        setAlwaysDisplayOn();
        setToolbar();
        getCaptureList();

        // UserSetLan is reset to the language now in use each time this menu is built, before any
        // sub-screen can be opened from it.
        MultiLan.UserSetLan = MultiLan.langType;
        UiUtil.setTitleLogo((ImageView) findViewById(R.id.logoTitle));

        // Only these five buttons get a listener, so any other button of the layout does nothing
        // when tapped.
        findViewById(R.id.btnSettingLang).setOnClickListener(this);
        findViewById(R.id.btnSettingUnit).setOnClickListener(this);
        findViewById(R.id.btnSettingFirm).setOnClickListener(this);
        findViewById(R.id.btnCoverage).setOnClickListener(this);
        findViewById(R.id.btnSettingBT).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (isDoubleClick()) {
            // Shows text 92 and drops the tap without starting any screen.
            Toast.makeText(getApplicationContext(), MultiLan.GetTxt(92), Toast.LENGTH_SHORT).show();
            return;
        }
        // Ids not listed fall through and do nothing. The cases must match the five listeners set
        // in InitActivity.
        switch (v.getId()) {
            case R.id.btnSettingLang:
                startActivity(WebscanHomeConfigurationLangActivity.class);
                break;
            case R.id.btnSettingUnit:
                startActivity(WebscanHomeConfigurationUnitActivity.class);
                break;
            case R.id.btnSettingFirm:
                startActivity(WebscanHomeConfigurationFirmwareActivity.class);
                break;
            case R.id.btnCoverage:
                startActivity(WebscanHomeConfigurationCoverageActivity.class);
                break;
            case R.id.btnSettingBT:
                startActivity(WebscanModuleConnection.class);
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus)
            hideSystemBar();
    }
}
