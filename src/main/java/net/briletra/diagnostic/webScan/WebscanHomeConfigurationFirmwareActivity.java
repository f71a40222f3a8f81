/*
 * Shows the current and available firmware versions from Fota and offers an update. Both versions
 * are placed in text views at start-up. A tap on the update button compares those displayed
 * strings: if the current version is not older, a toast with text 120 ends the tap. Otherwise a
 * Yes/No dialog asks for confirmation, and Yes opens
 * WebscanHomeConfigurationFirmwareUpdateActivity and closes this screen.
 */
package net.briletra.diagnostic.webScan;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import net.briletra.diagnostic.Adapter.WebscanImageAdapter;
import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.Fota.Fota;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Global.UiUtil;
import net.briletra.diagnostic.R;

public class WebscanHomeConfigurationFirmwareActivity extends BaseActivity implements View.OnClickListener{

    private static String btnTxt;
    private Intent intent;
    private Fota fota;
    private WebscanImageAdapter webscanImageAdapter;

    private TextView preVersion;
    private TextView updateVersion;

    private Button btnUpdate;
    private TextView textView3;
    private TextView textView4;

    @Override
    protected void InitActivity() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_webscan_home_configuration_firmware);
        setAlwaysDisplayOn();
        setToolbar();
        getCaptureList();

        ImageView iv_title = (ImageView) findViewById(R.id.logoTitle);
        UiUtil.setTitleLogo(iv_title);

        // The Fota instance is created before the version labels are filled and is kept for the
        // comparison in onClick.
        fota = new Fota();

        preVersion = (TextView) findViewById(R.id.preVersion);
        updateVersion = (TextView) findViewById(R.id.updateVersion);
        preVersion.setText(fota.getFotaFwVersion());
        // Unit 0 for setTextSize is pixels, matching what getDimension returns.
        preVersion.setTextSize(0, getResources().getDimension(R.dimen.text_content));
        updateVersion.setText(fota.getFotaUpdateFwVersion());
        updateVersion.setTextSize(0, getResources().getDimension(R.dimen.text_content));

        btnUpdate = (Button) findViewById(R.id.btnUpdate);
        btnUpdate.setOnClickListener(this);
        btnUpdate.setText(MultiLan.GetTxt(185));
        btnUpdate.setTextSize(0, getResources().getDimension(R.dimen.text_content));
        textView3 = (TextView) findViewById(R.id.textView3);
        textView3.setText(MultiLan.GetTxt(183));
        textView3.setTextSize(0, getResources().getDimension(R.dimen.text_content));
        textView4 = (TextView) findViewById(R.id.textView4);
        textView4.setText(MultiLan.GetTxt(184));
        textView4.setTextSize(0, getResources().getDimension(R.dimen.text_content));
    }

    /**
     * Every view registered to this listener runs the same check, and only btnUpdate is registered
     * here. isDoubleClick drops a quick repeated tap with text 92.
     */
    public void onClick(View view) {
        if(isDoubleClick()){
            Toast.makeText(getApplicationContext(), MultiLan.GetTxt(92), Toast.LENGTH_SHORT).show();
            return;
        }

        // The versions come from the labels, so the comparison uses exactly what the user sees. A
        // result of zero or more means the installed version is equal or newer, so no update is
        // offered; a negative result leads to the confirmation dialog.
        if(fota.compareFwVersion(String.valueOf(preVersion.getText()), String.valueOf(updateVersion.getText())) >= 0) {
            Toast.makeText(getApplicationContext(), MultiLan.GetTxt(120), Toast.LENGTH_SHORT).show();
            return;
        }else{
            StaticFunctionDialog.OpenYesNoDialog(this, MultiLan.GetTxt(203), MultiLan.GetTxt(121), "", "", Gravity.LEFT, new PopupDialog.Builder.onPopupClickListener() {
                @Override
                public void onPopUpClick(View v) {
                    // The dialog closes first for either button, and the choice is recorded
                    // through PressedButton. Only Ok moves on to the update screen and finishes
                    // this one.
                    StaticFunctionDialog.CloseYesNoDialog();
                    switch (v.getId()) {
                        case R.id.B_Popup_Cancel:
                            StaticFunctionDialog.PressedButton("NO");
                            break;
                        case R.id.B_Popup_Ok:
                            StaticFunctionDialog.PressedButton("YES");
                            startActivity(WebscanHomeConfigurationFirmwareUpdateActivity.class);
                            finish();
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hides the system bar again whenever the window regains focus, such as after the dialog
        // closes.
        if (hasFocus) {
            hideSystemBar();
        }
    }
}
