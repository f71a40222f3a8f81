/*
 * Lets the user pick the app language from a list. InitActivity aligns MultiLan.UserSetLan with
 * the current langType, fills the list with seven sorted language names, and replaces
 * MultiLan.arrayLangList with an empty list. A tap maps the item's text to a numeric
 * MultiLan.langType, saves it through Global.preference, copies it into UserSetLan, and opens a
 * confirm dialog. Pressing OK there starts WebscanHomeMenuActivity with a "selectLang" extra and
 * finishes this screen.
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

public class WebscanHomeConfigurationLangActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Intent intent;
    private WebscanImageAdapter webscanImageAdapter;
    private static String btnTxt;

    @Override
    protected void InitActivity() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_webscan_home_configuration_language);

        // 스크린 잠김 방지
        setAlwaysDisplayOn();

        setToolbar();
        getCaptureList();

        // UserSetLan을 서비스 언어값과 맞춰줌.
        MultiLan.UserSetLan = MultiLan.langType;

        ImageView logoImg = findViewById(R.id.logoTitle);
        UiUtil.setTitleLogo(logoImg);

        String[] nameList = { "한국어", "English", "日本語", "Taiwanese", "Hindi", "Bahasa Indonesia", "Tiếng việt"};
        // String order by UTF-16 code units gives Bahasa Indonesia, English, Hindi, Taiwanese,
        // Tiếng việt, 日本語, 한국어. The list position therefore differs from the literal order, which
        // is harmless because onItemClick matches on text, not position.
        Arrays.sort(nameList);

        ListView listView = findViewById(R.id.errorCodeList);

        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.activity_webscan_home_configuration_language_listview, nameList);
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(this);

        
        // onItemClick calls size() on this list, so it must be non-null before any tap.
        MultiLan.arrayLangList = new ArrayList<>();

    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus)
            hideSystemBar();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter item is the String itself, so the equals checks below compare text directly.
        Object btnVal = parent.getAdapter().getItem(position);
        btnTxt = btnVal.toString();

        Log.i("클릭 값 : ", btnTxt);
    
        if (MultiLan.arrayLangList.size() != 0){
            MultiLan.arrayLangList.clear();
        }

        // Each displayed name maps to a fixed code, for example "Tiếng việt" gives 11 and "日本語"
        // gives 6. Text with no branch falls back to 0, the same code as English.
        if (btnVal.equals("한국어")) {
            MultiLan.langType = 1;
        }
        else if (btnVal.equals("English")) {
            MultiLan.langType = 0;
        }
        else if (btnVal.equals("Spanish")) {
            MultiLan.langType = 2;
        }
        else if (btnVal.equals("Taiwanese")) {
            MultiLan.langType = 3;
        }
        else if (btnVal.equals("Simplified Chinese")) {
            MultiLan.langType = 4;
        }
        else if (btnVal.equals("Hindi")) {
            MultiLan.langType = 5;
        }
        else if (btnVal.equals("日本語")) {
            MultiLan.langType = 6;
        }
        else if (btnVal.equals("Bahasa Indonesia")) {
            MultiLan.langType = 7;
        }
        else if (btnVal.equals("Thai")) {
            MultiLan.langType = 8;
        }
        else if (btnVal.equals("Portugal")) {
            MultiLan.langType = 9;
        }
        else if (btnVal.equals("Bahasa Malaysia")) {
            MultiLan.langType = 10;
        }
        else if (btnVal.equals("Vietnamese") || btnVal.equals("Tiếng việt")) {
            MultiLan.langType = 11;
        }
        else{
            MultiLan.langType = 0;
        }

        // Saving to preferences and then copying into UserSetLan keeps the stored, active and
        // user-set values equal.
        Global.preference.setLanguageType(MultiLan.langType);
        
        MultiLan.UserSetLan = MultiLan.langType;


        // Only OK is handled. It starts the menu, finishes this activity, and then closes the
        // dialog; other buttons leave the dialog open.
        StaticFunctionDialog.OpenConfirmDialog(mActivity, "", MultiLan.GetTxt(276), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
            @Override
            public void onPopUpClick(View view) {
                switch (view.getId()) {
                    case R.id.B_Popup_Ok:
                        Intent intent = new Intent(WebscanHomeConfigurationLangActivity.this, net.briletra.diagnostic.webScan.WebscanHomeMenuActivity.class);
                        intent.putExtra("selectLang", "true" );
                        startActivity(intent);

                        finish();
                        StaticFunctionDialog.CloseConfirmDialog();
                        break;
                }//switch
            }
        });
        
    }
}
