/*
 * Builds the landscape home screen of the diagnostic app: it syncs the user's language choice and
 * user details between the preference store and the data config, then inflates one square tile per
 * home-menu label. Each tile carries its label as its tag, and onClick matches that tag against
 * the localized menu texts to open the next screen. The diagnostic tile runs HomemenuTask, which
 * checks a DTC lock flag and the Bluetooth state off the UI thread and reports each outcome as a
 * string code through publishProgress. onProgressUpdate turns each code into a dialog or
 * navigation on the UI thread. A Bluetooth enable request returns through onActivityResult, which
 * reruns the task on success, and onRestart replaces the screen with a fresh instance.
 */
package net.briletra.diagnostic.webScan;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.briletra.diagnostic.Adapter.WebscanImageAdapter;
import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.Bluetooth.WebscanBluetoothReceiver;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.Fota.Fota;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Global.UiUtil;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.Update.UpdateApp;

public class WebscanHomeMenuActivity extends BaseActivity implements View.OnClickListener {
    private String splash,selectLang,signUp;
    private HomemenuTask homemenuTask;
    private Fota fota;
    /**
     * Static handle to the home screen, assigned in onCreate to the instance being created.
     */
    public static Activity homeActivity;
    private WebscanImageAdapter webscanImageAdapter;
    /**
     * Request code passed with the Bluetooth enable intent in doInBackground and matched again in
     * onActivityResult.
     */
    private final int REQ_ENABLE_BLUETOOTH = 1;
    private WebscanBluetoothReceiver webscanBluetoothReceiver;
    private Button btn[] = null;
    /**
     * Never reassigned in this class, so it stays false and onStop effectively compares
     * Global.btStatus against false.
     */
    private boolean flag=false;

    @Override
    protected void InitActivity() {
        new UpdateApp(getBaseContext()).deleteUpdateFileAndFolder();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_webscan_home_menu);
        setAlwaysDisplayOn();

        setToolbar();
        getCaptureList();


//      Module name,  version information
        TextView moduleInfo = findViewById (R.id.moduleInfo);
        // AppInfo returns the serial, software version and firmware version joined with " / ".
        moduleInfo.setText(AppInfo( ));
        moduleInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_content));
        moduleInfo.setSelected(true);
        // langType values 0 through 11 are copied unchanged into UserSetLan; any other value, for
        // example 12 or -1, falls back to 0.
        if ( MultiLan.langType == 0) {
            MultiLan.UserSetLan = 0;
        } else if ( MultiLan.langType == 1) {
            MultiLan.UserSetLan = 1;
        } else if ( MultiLan.langType == 2) {
            MultiLan.UserSetLan = 2;
        } else if ( MultiLan.langType == 3) {
            MultiLan.UserSetLan = 3;
        } else if ( MultiLan.langType == 4) {
            MultiLan.UserSetLan = 4;
        } else if ( MultiLan.langType == 5) {
            MultiLan.UserSetLan = 5;
        } else if ( MultiLan.langType == 6) {
            MultiLan.UserSetLan = 6;
        } else if ( MultiLan.langType == 7) {
            MultiLan.UserSetLan = 7;
        } else if ( MultiLan.langType == 8) {
            MultiLan.UserSetLan = 8;
        }
        else if ( MultiLan.langType == 9) {
            MultiLan.UserSetLan = 9;
        }
        else if ( MultiLan.langType == 10) {
            MultiLan.UserSetLan = 10;
        }
        else if ( MultiLan.langType == 11) {
            MultiLan.UserSetLan = 11;
        }
        else {
            MultiLan.UserSetLan = 0;
        }
        UiUtil.setTitleLogo((ImageView) findViewById (R.id.logoTitle));
        // The home screen needs no home or back button
        ImageButton homebtn = (ImageButton) findViewById( R.id.homeBtn );
        homebtn.setVisibility( View.INVISIBLE );
        ImageButton backbtn = (ImageButton) findViewById( R.id.backBtn );
        backbtn.setVisibility( View.INVISIBLE );
        // The preference fields are seeded from the data config only when name, phone and email
        // are all empty; if any one of them is set, the saved preference values are kept as they
        // are.
        if(Global.preference.getUserName().isEmpty() && Global.preference.getUserPhone().isEmpty() && Global.preference.getUserEmail().isEmpty() )
        {
            // If data is not saved in shared preferences, user information is stored
            Map<Object,String> data = new HashMap<>();
            data.put("userName", Global.dataConfig.read("NAME"));
            data.put("userEmail", Global.dataConfig.read("EMAIL"));
            data.put("userPhone", Global.dataConfig.read("PHONE"));
            Global.preference.setUserInfo(data);
        }
        // After any seeding, the preference values are written back into the data config so both
        // stores hold the same serial and user details, along with the running software version.
        Global.dataConfig.write("SERIAL_NUMBER",Global.preference.getSerialNumber(),true);
        Global.dataConfig.write("NAME",Global.preference.getUserName(),true);
        Global.dataConfig.write("PHONE",Global.preference.getUserPhone(),true);
        Global.dataConfig.write("EMAIL",Global.preference.getUserEmail(),true);
        Global.dataConfig.write("SW_VERSION",Global.swVersionName,true);

        setMenu();
    }

    private void setMenu()
    {
        String[] HomeMenu = MultiLan.GetHomeMenu();
        // The extra fixed label is appended after the localized entries. Because the list is then
        // longer than HomeMenu, toArray allocates a new array instead of filling the old one.
        if(Global.preference.hasVietnamSerial())
        {
            List<String> items = new ArrayList<String>();
            Collections.addAll(items, HomeMenu);
            items.add("서버전송");
            HomeMenu = items.toArray(HomeMenu);
        }

        LinearLayout layout = (LinearLayout)findViewById(R.id.homeMenuLayout);
        LayoutInflater inflater = getLayoutInflater();

        // Icons are picked by menu position, so the i-th label gets the i-th drawable. The menu
        // must therefore have no more than five entries, or homeDrawable[i] runs past the array.
        int[] homeDrawable = new int[] { R.drawable.webscan_home_menu_btn_diagnostic,
                R.drawable.webscan_home_menu_btn_support,
                R.drawable.webscan_home_menu_btn_socket,
                R.drawable.webscan_home_menu_btn_config,
                R.drawable.webscan_home_menu_btn_send_to_server };
        for(int i = 0; i<HomeMenu.length; i++){
            View v = inflater.inflate(R.layout.item_square_menu, layout, false);
            ((ImageView)v.findViewById(R.id.ivImage)).setImageResource(homeDrawable[i]);

            ((TextView)v.findViewById(R.id.tvName)).setText(HomeMenu[i]);
            // The tag is the dispatch key that onClick reads back to decide which screen to open.
            v.setTag(HomeMenu[i]); //tag set
            v.setOnClickListener(this);

            layout.addView(v);
        }
    }


    @Override
    public void onClick(View view) {
        // The label toast is shown before the double-click check, so even a rejected repeat click
        // displays it.
        String clickMenu = view.getTag().toString();
        Toast.makeText(getApplicationContext(), clickMenu, Toast.LENGTH_SHORT).show();

        // On a repeat click a second toast is shown and the method returns without opening
        // anything.
        if( isDoubleClick() ){
            Toast.makeText( getApplicationContext(), MultiLan.GetTxt( 92 ), Toast.LENGTH_SHORT ).show();
            return;
        }

        // The fixed extra label is compared literally. The other entries are compared against
        // MultiLan texts 46 to 49, so dispatch follows whichever language is currently loaded.
        if(clickMenu.equals("서버전송"))
        {
            startActivity(WebscanHomeSendToServerActivity.class);
        }
        else if(clickMenu.equals(MultiLan.GetTxt(46))){
            // Outside demo mode, the progress dialog opens only when Bluetooth is not already
            // connected; the task's success and go-to-Bluetooth outcomes close it. Demo mode skips
            // Bluetooth and opens brand selection directly.
            if(Global.DEMO_MODE == false) {
                // Check if Bluetooth is connected
                if (Global.btStatus == false){
                    StaticFunctionDialog.OpenCircleProgressDialog(this, MultiLan.GetTxt(89));
                }
                homemenuTask = new HomemenuTask(this);
                homemenuTask.execute();
            }else{
                Intent intent = new Intent(this, WebscanSelectBrandActivity.class);
                intent.putExtra("homeMenu","true");
                startActivity(intent);
            }
        }
        else if(clickMenu.equals(MultiLan.GetTxt(47))){
            startActivity(WebscanHomeConfigurationFeedbackActivity.class);
        }
        else if(clickMenu.equals(MultiLan.GetTxt(48))){
            startActivity(WebscanSocketInformationActivity.class);
        }
        else if(clickMenu.equals(MultiLan.GetTxt(49))){
            startActivity(WebscanHomeConfigurationActivity.class);
        }
    }

    /**
     * Bluetooth automatic connection
     */
    public class HomemenuTask extends AsyncTask<Void, String, Void> {
        /**
         * Owner activity for every dialog the task opens from onProgressUpdate.
         */
        private Activity mActivity;
        /**
         * Becomes true only when a matching paired device connects, and decides whether the final
         * go-to-Bluetooth prompt is published.
         */
        private boolean blueToothConnectionState = false;

        public HomemenuTask(Activity context){
            this.mActivity = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... param)
        {
            // The DTC lock takes precedence: while the config holds "TRUE", no Bluetooth step runs
            // and only the unlock dialog is requested.
            if(Global.dataConfig.read("DTC_COUNT_LOCK").equals("TRUE"))
            {
                publishProgress("DTC_COUNT_LOCK");
            }
            else
            {
                if(!Global.btControl.isBlueToothEnable())
                {
                    // The enable request is launched without waiting for its result, and the task
                    // carries on at once. The user's answer arrives later in onActivityResult,
                    // which starts a new task on RESULT_OK.
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(intent, REQ_ENABLE_BLUETOOTH);
                }
                // A stored address of "NOTHING" means no module has been saved yet, so the user is
                // sent to the connection screen and the task ends.
                if(Global.preference.getBlueToothAddress().equals("NOTHING"))
                {
                    publishProgress("SHOW_DIALOG_GO_BLUETOOTH");
                    return null;
                }
                Set<BluetoothDevice> pairedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
                // An existing connection counts as success without any new connect attempt.
                if (Global.btStatus == true){
                    publishProgress("SHOW_SUCCESS_MSG");
                }
                else if(pairedDevices.size() == 0 && Global.btStatus == false)
                {
                    publishProgress("SHOW_DIALOG_GO_BLUETOOTH");
                }
                else
                {
                    // Every bonded device whose name contains the saved device name triggers
                    // connectBT with the saved address, not that device's own address. The first
                    // return of 1 stops the loop; with two matching names and a first failure,
                    // connectBT runs twice with the same address.
                    for(BluetoothDevice pairedDevice : pairedDevices)
                    {
                        if(pairedDevice.getName().contains(Global.preference.getDeviceName()))
                        {
                            if(Global.btControl.connectBT(Global.preference.getBlueToothAddress()) == 1)
                            {
                                //Connection successful
                                publishProgress("SHOW_SUCCESS_MSG",MultiLan.GetTxt(74));
                                blueToothConnectionState = true;
                                break;
                            }
                        }
                    }
                    if(!blueToothConnectionState)
                    {
                        publishProgress("SHOW_DIALOG_GO_BLUETOOTH");
                    }
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... state) {

            super.onProgressUpdate(state);
            // state[0] holds one of three codes published by doInBackground; any other value is
            // ignored.
            if(state[0].equals("SHOW_DIALOG_GO_BLUETOOTH"))
            {
                StaticFunctionDialog.CloseCircleProgressDialog();

                // Only the OK button is handled; other buttons in this popup trigger nothing here.
                StaticFunctionDialog.OpenConfirmDialog(mActivity, "", MultiLan.GetTxt(73), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
                    public void onPopUpClick(View v) {
                        if(v.getId() == R.id.B_Popup_Ok)
                        {
                            Intent intent = new Intent(mActivity, WebscanModuleConnection.class);
                            intent.putExtra("homeMenu","true");
                            startActivity(intent);
                            StaticFunctionDialog.CloseConfirmDialog();
                        }
                    }
                });
            }
            else if(state[0].equals("SHOW_SUCCESS_MSG"))
            {
                // Brand selection is started first, then the progress dialog opened in onClick is
                // closed.
                Intent intent = new Intent(WebscanHomeMenuActivity.this, WebscanSelectBrandActivity.class);
                intent.putExtra("homeMenu","true");
                startActivity(intent);
                StaticFunctionDialog.CloseCircleProgressDialog();
            }
            else if(state[0].equals("DTC_COUNT_LOCK"))
            {
                // The dialog is filled with the stored unlock key code, and the text the user
                // enters is later checked against the separate UNLOCK_CODE entry.
                StaticFunctionDialog.OpenDtcUnlockConfirmDialog(mActivity, MultiLan.GetTxt(267), MultiLan.GetTxt(264), MultiLan.GetTxt(265), MultiLan.GetTxt(263), Global.dataConfig.read("UNLOCK_KEY_CODE"),"", MultiLan.GetTxt(155), MultiLan.GetTxt(156), new PopupDialog.Builder.onPopupClickListener() {
                    public void onPopUpClick(View v) {
                        switch (v.getId()) {
                            case R.id.B_Popup_Ok:
                                StaticFunctionDialog.CloseDtcUnlockConfirmDialog();
                                // The entered text is read through the static dlgEditYesNo after
                                // the close call, so it depends on that field still pointing at
                                // the unlock dialog.
                                EditText edt = (EditText) ((PopupDialog) StaticFunctionDialog.dlgEditYesNo).findViewById(R.id.TV_PopupMessage2);
                                if(edt.getText().toString().equals(Global.dataConfig.read("UNLOCK_CODE")))
                                {
                                    // A matching code clears the lock in the config. Confirming
                                    // the following message relaunches the app's launch activity
                                    // with CLEAR_TOP, so the next run starts unlocked.
                                    Global.dataConfig.write("DTC_COUNT_LOCK", "FALSE", true);
                                    StaticFunctionDialog.OpenConfirmDialog(mActivity, "", MultiLan.GetTxt(268), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
                                        public void onPopUpClick(View v) {
                                            StaticFunctionDialog.CloseConfirmDialog();
                                            StaticFunctionDialog.CloseCircleProgressDialog();
                                            switch (v.getId()) {
                                                case R.id.B_Popup_Ok:
                                                    StaticFunctionDialog.PressedButton("CONFIRM");
                                                    Context ctx = getBaseContext();
                                                    PackageManager pm = ctx.getPackageManager();
                                                    Intent intent = pm.getLaunchIntentForPackage(ctx.getPackageName());
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                    break;
                                            }
                                        }
                                    });
                                }
                                else
                                {
                                    // A wrong code leaves the lock set; confirming the message
                                    // only closes the dialogs, so the next diagnostic click shows
                                    // the unlock dialog again.
                                    StaticFunctionDialog.OpenConfirmDialog(mActivity, "", MultiLan.GetTxt(269), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
                                        public void onPopUpClick(View v) {
                                            StaticFunctionDialog.CloseConfirmDialog();
                                            StaticFunctionDialog.CloseCircleProgressDialog();
                                            switch (v.getId()) {
                                                case R.id.B_Popup_Ok:
                                                    StaticFunctionDialog.PressedButton("CONFIRM");
                                                    break;
                                            }
                                        }
                                    });
                                }
                                break;
                            case R.id.B_Popup_Cancel:
                                // Cancel closes both the unlock dialog and the progress dialog and
                                // leaves the lock unchanged.
                                StaticFunctionDialog.CloseDtcUnlockConfirmDialog();
                                StaticFunctionDialog.CloseCircleProgressDialog();
                                break;
                        }
                    }
                });
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("onDestroy HomeMenu","test");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keep a static reference to the home activity
        homeActivity = this;
        // Both inherited BaseActivity fields are set to this instance.
        this.mRoot=this;
        this.mActivity=this;

    }
    // Block the back key on the home screen
    @Override
    public void onBackPressed() {
        // Back never leaves the home screen; it only shows a toast.
        Toast.makeText( this, MultiLan.GetTxt(94), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The system bars are hidden again every time the window regains focus.
        if(hasFocus) {   hideSystemBar();  }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A granted request reruns the whole task, including the DTC lock check. A refusal shows a
        // dialog whose OK button finishes this activity.
        if(requestCode == REQ_ENABLE_BLUETOOTH){
            if(resultCode == RESULT_OK) {
                new HomemenuTask(this).execute();
            }
            else
            {
                StaticFunctionDialog.OpenConfirmDialog(this, "", MultiLan.GetTxt(266), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
                    public void onPopUpClick(View v) {
                        StaticFunctionDialog.CloseConfirmDialog();
                        if(v.getId() == R.id.B_Popup_Ok){
                            finish();
                        }
                    }
                });
            }
        }
    }

    //performs actions related to stopping an activity
    @Override
    protected void onStop() {
        super.onStop();
        // Since flag stays false, homeMenuFlag ends up equal to btStatus: true when connected,
        // false otherwise.
        if (flag == Global.btStatus)
            Global.homeMenuFlag=false;
        else
            Global.homeMenuFlag=true;

    }

    @Override
    protected void onRestart(){
        super.onRestart();
        // On return from the background, a new instance of this screen is started on top, and
        // this one is closed.
        startActivity(WebscanHomeMenuActivity.class);
        finish();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    // Serial number, software version and firmware version label
    public String AppInfo() {
        // Demo mode returns a fixed label. Otherwise each part falls back to "---": an empty
        // serial, a null software version and a firmware version of "Unknown" give "--- / --- /
        // ---", and a known firmware version gets the "FW" prefix.
        String softwareVersion=null;
        if (Global.DEMO_MODE)
            softwareVersion = "UC8015L12-0001 / V1.8.1 / FW2.2";
        else {
            softwareVersion = Global.preference.getSerialNumber().isEmpty() ? "---" :  Global.preference.getSerialNumber() ;
            softwareVersion += " / ";
            softwareVersion += ( Global.swVersionName == null ? "---" : Global.swVersionName );
            // A new Fota is stored in the field on every call, and getFotaFwVersion is called
            // twice: once for the check and once for the text.
            fota = new Fota();
            softwareVersion += " / ";
            softwareVersion +=  ( fota.getFotaFwVersion().toString().equals("Unknown") ? "---" : "FW" + fota.getFotaFwVersion().toString() );
        }
        return softwareVersion;
    }
}
