/*
 * Sends two commands to the connected unit: CMD_ABV1 as soon as InitActivity runs, and CMD_ABV2
 * each time OK is accepted. Both go through WebscanMaker.ProcTxRxCommNoIdle, which stores its
 * result in Global.TxRxCheckStatus. A status of 1 counts as success, 6 hands over to
 * WebscanCommFail_Task, and any other value opens a fail dialog whose OK closes the screen. The
 * toolbar adds a screenshot, gallery browsing that opens the chosen image by file path, and
 * navigation home.
 */
package net.briletra.diagnostic.Sf.SYMFUNCTION;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;

import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Protocol.WebscanMaker;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.webScan.WebscanCommFail_Task;
import net.briletra.diagnostic.webScan.WebscanHomeMenuActivity;

public class SfABVResetActivity extends BaseActivity {

    Button btnOK;
    Button btnCANCLE;
    TextView txtTEXTVIEW;
    /**
     * Time in ms of the last OK press that was accepted. It starts at 0, so the first press always
     * passes the 2000 ms gap check.
     */
    private long tick1 = 0;


    /**
     * On OK the screen closes. It does not restart the keep-alive itself, so callers that need it
     * restart it before calling.
     */
    public void FailDialog() {
        StaticFunctionDialog.CloseWaitDialog();

        StaticFunctionDialog.OpenConfirmDialog(this, "", MultiLan.GetTxt(197), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
            @Override
            public void onPopUpClick(View view) {
                StaticFunctionDialog.CloseConfirmDialog();
                if (view.getId() == R.id.B_Popup_Ok) {
                    StaticFunctionDialog.PressedButton("CONFIRM");
                    finish();
                }
            }
        });
    }

    /**
     * OK only closes the dialog. The screen stays open, so the command can be sent again once the
     * 2000 ms gap has passed.
     */
    public void SuccessDialog() {
        StaticFunctionDialog.OpenConfirmDialog(this, "", MultiLan.GetTxt(198), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
            @Override
            public void onPopUpClick(View view) {
                StaticFunctionDialog.CloseConfirmDialog();
                if (view.getId() == R.id.B_Popup_Ok) {
                    StaticFunctionDialog.PressedButton("CONFIRM");
                }
            }
        });
    }

    //-----------------------------------------------------
    // [ Button Event ] ---------------------------------------------------------------------------
    //-----------------------------------------------------


    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btnOK:
                // tick1 updates only when a press is accepted. Presses at t and t+1500 ms send
                // once, while a third at t+2500 ms sends again.
                long curTime = System.currentTimeMillis();
                long gapTime = curTime - tick1;
                if( gapTime > 2000)
                {
                    tick1 = curTime;
                    // The keep-alive is stopped and the thread waits 300 ms on the UI thread
                    // before CMD_ABV2 is sent.
                    Global.WebscanMaker.ProcStopKeep();
                    SystemClock.sleep(300);
                    Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_ABV2");
                    if (Global.TxRxCheckStatus != 1) {
                        if(Global.TxRxCheckStatus == 6) {
                            WebscanCommFail_Task webscanCommFail_task = new WebscanCommFail_Task(SfABVResetActivity.this.mRoot);
                            webscanCommFail_task.execute();
                        } else {
                            Global.WebscanMaker.ProcStartKeep();
                            FailDialog();
                        }
                        break;
                    }
                    // Keep-alive is restarted on success and before the local fail dialog; the status 6 path leaves it stopped.
                    Global.WebscanMaker.ProcStartKeep();
                    SuccessDialog();
                }
                break;
            case R.id.btnCANCLE:
                Global.WebscanMaker.ProcStartKeep();
                finish();
                break;
        }
    }

    /**
     * Fixes landscape, sets the database texts and sizes, and starts the keep-alive. It then sends
     * CMD_ABV1 right away, so the failure paths below can open while the screen is still being
     * built.
     */
    @Override protected void InitActivity() {
        // 화면 가로로 고정
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        setContentView(R.layout.activity_webscan_sf_abv_reset);
        setAlwaysDisplayOn();
        TextView setTitle = (TextView) findViewById(R.id.activitTitle);
        setTitle.setText(Global.database.getSfTextTable("STR_ABV_TITLE"));
        setTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));
        if(setTitle.length() > 41){
            setTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_content_title));
        }
        setToolbar();

        txtTEXTVIEW = (TextView) findViewById(R.id.txtTEXTVIEW);
        txtTEXTVIEW.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_content));
        btnOK = (Button) findViewById(R.id.btnOK);
        btnOK.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_content));
        btnCANCLE = (Button) findViewById(R.id.btnCANCLE);
        btnCANCLE.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_content));

        txtTEXTVIEW.setText(Global.database.getSfTextTable("STR_ABV_TEXTVIEW"));
        btnOK.setText(Global.database.getSfTextTable("STR_ABV_BUTTON_01"));
        btnCANCLE.setText(Global.database.getSfTextTable("STR_ABV_BUTTON_02"));

        StaticFunctionDialog.CloseWaitDialog();
        Global.WebscanMaker.ProcStartKeep();

        // A status of 6 goes to WebscanCommFail_Task and any other failure goes to FailDialog. On
        // success nothing further is shown.
        Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_ABV1");
        if (Global.TxRxCheckStatus != 1) {
            if(Global.TxRxCheckStatus == 6) {
                WebscanCommFail_Task webscanCommFail_task = new WebscanCommFail_Task(SfABVResetActivity.this.mRoot);
                webscanCommFail_task.execute();
            } else {
                FailDialog();
            }

        }
    }

    /**
     * Handles the toolbar buttons. Any other id falls through without action.
     */
    @Override
    public void toolbarEvent(View v) {

        switch (v.getId()) {
            case R.id.cameraBtn:
                takeScreenshot();
                break;
            case R.id.folderBtn:
                // Opens a chooser over the external image store. Its result comes back in
                // onActivityResult under REQ_CODE_SELECT_IMAGE.
                Uri uri  = Uri.parse("content://media/external/images/media");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQ_CODE_SELECT_IMAGE);
                overridePendingTransition(R.anim.anim_fade, R.anim.anim_hold);
                break;
            case R.id.homeBtn:
                // The database is closed before the home screen is started and this screen
                // finishes.
                Global.database.DBclose();
                startActivity(WebscanHomeMenuActivity.class);
                finish();
                break;
            case R.id.backBtn:
                // Holds whenever this object's toString contains the class name, as Object's
                // default does. The keep-alive is then restarted before the screen closes.
                if(this.toString().contains("SfABVResetActivity")) {
                    Global.WebscanMaker.ProcStartKeep();
                    finish();
                }
                break;
        }
    }
    /**
     * The request code shared by the gallery chooser in toolbarEvent and the check in
     * onActivityResult.
     */
    private final int  REQ_CODE_SELECT_IMAGE = 100;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results from the gallery request are handled. Any exception while
        // resolving or opening the image is logged under the tag "test".
        if(requestCode == REQ_CODE_SELECT_IMAGE)
        {
            if(resultCode == Activity.RESULT_OK)
            {
                try {
                    // The general external images URI is used only when no item URI is returned.
                    if (data.getData() == null) {
                        data.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    }
                    // The content URI is turned into a file path through getRealPathFromURI and
                    // then opened with openScreenshot.
                    String imagePath = getRealPathFromURI(data.getData()); // path 경로
                    openScreenshot(new File(imagePath));
                } catch (Exception e) {
                    Log.e("test",  e.getMessage());
                }
            }
        }
    }

    /**
     * Queries only the DATA column and reads it from the first row. The column index stays 0 when
     * the cursor has no rows.
     */
    @Override
    public String getRealPathFromURI(Uri contentUri) {
        String [] proj={MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query( contentUri, proj, null, null,   null);
        int column_index = 0;
        if (cursor.moveToFirst()){
            column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        }

        return cursor.getString(column_index);
    }
    /**
     * Restarts the keep-alive and finishes when the class-name check holds, and then always
     * continues to the default back handling.
     */
    public void onBackPressed() {
        if(this.toString().contains("SfABVResetActivity")) {
            Global.WebscanMaker.ProcStartKeep();
            finish();
        }
        super.onBackPressed();
    }

}
