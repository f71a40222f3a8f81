/*
 * Lets the user choose between two unit systems, reusing the language screen's layout and list.
 * InitActivity performs the same setup: syncing UserSetLan and resetting MultiLan.arrayLangList. A
 * tap stores "ENGLISH" or "METRIC" through Global.preference and opens a confirm dialog; pressing
 * OK starts WebscanHomeMenuActivity and finishes this screen.
 */
package net.briletra.diagnostic.webScan;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

import net.briletra.diagnostic.Adapter.WebscanImageAdapter;
import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Global.UiUtil;
import net.briletra.diagnostic.R;

public class WebscanHomeConfigurationUnitActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private Intent intent;
    private WebscanImageAdapter webscanImageAdapter;
    private static String btnTxt;

    @Override
    protected void InitActivity() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Same layout and list view id as the language screen; only the list contents differ.
        setContentView(R.layout.activity_webscan_home_configuration_language);

        // 스크린 잠김 방지
        setAlwaysDisplayOn();

        setToolbar();
        getCaptureList();

        // UserSetLan을 서비스 언어값과 맞춰줌.
        MultiLan.UserSetLan = MultiLan.langType;

        ImageView logoImg = findViewById(R.id.logoTitle);
        UiUtil.setTitleLogo(logoImg);

        String[] nameList = {"Meter Units", "British or U.S. Units"};
        // Sorting puts "British or U.S. Units" before "Meter Units". The handler matches text, so
        // the order does not affect the result.
        Arrays.sort(nameList);

        ListView listView = findViewById(R.id.errorCodeList);

        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.activity_webscan_home_configuration_language_listview, nameList);
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(this);

        
        MultiLan.arrayLangList = new ArrayList<>();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus)
            hideSystemBar();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object btnVal = parent.getAdapter().getItem(position);
        btnTxt = btnVal.toString();

        Log.i("클릭 값 : ", btnTxt);
    
        // The shared language list is cleared on each tap, as on the language screen.
        if (MultiLan.arrayLangList.size() != 0){
            MultiLan.arrayLangList.clear();
        }

        // Text matching neither branch leaves the stored unit type unchanged, but the confirm
        // dialog still opens.
        if (btnVal.equals("British or U.S. Units")) {
            Global.preference.setUnitType("ENGLISH");
        }
        else if (btnVal.equals("Meter Units")) {
            Global.preference.setUnitType("METRIC");
        }

        StaticFunctionDialog.OpenConfirmDialog(mActivity, "", MultiLan.GetTxt(276), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
            @Override
            public void onPopUpClick(View view) {
                switch (view.getId()) {
                    case R.id.B_Popup_Ok:
                        // Unlike the language screen, the menu is started without the "selectLang"
                        // extra.
                        Intent intent = new Intent(WebscanHomeConfigurationUnitActivity.this, net.briletra.diagnostic.webScan.WebscanHomeMenuActivity.class);
                        startActivity(intent);

                        finish();
                        StaticFunctionDialog.CloseConfirmDialog();
                        break;
                }//switch
            }
        });
        
    }
}
