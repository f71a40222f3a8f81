/*
 * Sets up a landscape actuator on/off screen with the toolbar, the capture list and a localized
 * title, and answers clicks on the off and on buttons with a toast.
 */
package net.briletra.diagnostic.Act;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Timer;

import net.briletra.diagnostic.Adapter.WebscanImageAdapter;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Maker.WebscanActOnOffFunction;
import net.briletra.diagnostic.R;

public class WebscanActuatorOnOffActivity extends ActCdBaseActivity implements View.OnClickListener{
    // Layout 관련
    private WebscanImageAdapter webscanImageAdapter;
    private TextView txtDisplay,txtResult;

    // On Off Button 관련
    private final int BUTTON_MAX_NUM = 10;
    private int ON_BUTTON_NUM;

    private Button btnOff;
    private Button [] btnAct;
    private Timer m_timer;
    private int TimerCnt;
    private boolean IsExcuting = false;

    // Item 관련
    private String m_strItemName;
    private String m_strProcType;
    private int m_nItemIndex;

    // Web 기능 관련
    private String m_BackupOptionLength;
    private WebscanActOnOffFunction actOnOffFunction;
    private boolean IsExcuteAct = false;

    @Override
    protected void InitActActivity() {
       setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
       setContentView(R.layout.activity_webscan_actuator_on_off);
       setAlwaysDisplayOn();        //TopBar 설정
       setToolbar();

        // Captue List , Label 로직.
       getCaptureList();

       TextView txtActivityTitle = findViewById(R.id.activitTitle);
       // Title text comes from localized string 63 through MultiLan.
       txtActivityTitle.setText(MultiLan.GetTxt(63));

    }

    /**
     * Both branches only show a long toast, reporting deactivation or activation; no command is
     * sent from here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnOff:
                Toast.makeText(this, "비활성화 되었습니다.", Toast.LENGTH_LONG).show();
                break;

            case R.id.btnOn:
                // The btnOn case is last, so leaving out the break falls through to nothing.
                Toast.makeText(this, "활성화 되었습니다." , Toast.LENGTH_LONG).show();
        }
    }

}
