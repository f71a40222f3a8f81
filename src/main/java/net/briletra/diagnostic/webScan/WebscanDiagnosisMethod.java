/*
 * Shows a landscape screen with one status text, filled from MultiLan text 324, using the same
 * setup steps as the other diagnosis screens.
 */
package net.briletra.diagnostic.webScan;

import android.content.pm.ActivityInfo;
import android.widget.TextView;

import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.R;

public class WebscanDiagnosisMethod extends BaseActivity
{

    private TextView way = null;                // way 메뉴 표시를 위한 텍스트
    private String mem = null;
    @Override
    protected void InitActivity()
    {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_diag_method);
        setAlwaysDisplayOn();
        setToolbar();
        getCaptureList();

        way = (TextView) findViewById(R.id.txtStatus);
        // The text comes from MultiLan, so it follows the current language setting.
        way.setText(MultiLan.GetTxt(324));
    }
}
