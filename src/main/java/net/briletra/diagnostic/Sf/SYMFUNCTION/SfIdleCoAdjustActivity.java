/*
 * Lets the user read an idle CO value from a connected unit over the Webscan protocol, edit it and
 * write it back. InitActivity labels the screen from the text table, runs a seed-key exchange and
 * the CMD_IDLE_CO_ADJUST1 command, then starts SfCoRead_Task, which polls CMD_IDLE_CO_ADJUST2
 * until SfCoReadTaskRunningStatus turns true. Each exchange reports through the shared
 * Global.TxRxCheckStatus: 1 means success, 6 launches WebscanCommFail_Task and anything else opens
 * FailDialog. Send stops polling and the keep-alive, writes the edited value, then starts a fresh
 * task. Leaving by Escape or back stops polling and sends a closing command.
 */
package net.briletra.diagnostic.Sf.SYMFUNCTION;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.File;

import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Protocol.WebscanMaker;
import net.briletra.diagnostic.Protocol.WebscanMakerKwp;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.webScan.WebscanCommFail_Task;
import net.briletra.diagnostic.webScan.WebscanHomeMenuActivity;

public class SfIdleCoAdjustActivity extends BaseActivity {

    TextView textViewReadTitle, textViewReadData, textViewCoAdjustTitle, textViewCoAdjustData;
    ImageButton btnCoAdjustPlus, btnCoAdjustMinus;
    Button btnSend, btnEscape;
    /**
     * doubleCoRead holds the latest decoded reading and doubleCoAdjust the value last produced by
     * the plus or minus buttons, both in steps of 0.5.
     */
    private double doubleCoRead, doubleCoAdjust;
    SfCoRead_Task sfCoRead = new SfCoRead_Task();
    /**
     * Counts progress updates since polling last started. While it is below 3, each reading also
     * overwrites the adjust field, so the field starts at the live value and then keeps the user's
     * edits.
     */
    private char dispaly = 0;
    /**
     * Time in milliseconds of the last accepted Send, used for the 2000 ms repeat guard.
     */
    private long tick1 = 0;
    /**
     * Set to 1 by any Send press, even one the guard ignores. Escape then picks
     * CMD_IDLE_CO_ADJUST3 instead of CMD_IDLE_CO_ADJUST4.
     */
    private char do_once = 0;
    /**
     * Works as a stop flag for the polling loop: false keeps SfCoRead_Task sending, and true makes
     * it leave after its current pass.
     */
    Boolean SfCoReadTaskRunningStatus;

    @Override
    protected void InitActivity() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_webscan_sf_idle_co_adjust);
        setAlwaysDisplayOn();
        setToolbar();

        TextView tvTitle = (TextView) findViewById(R.id.activitTitle);

        tvTitle.setText(Global.database.getSfTextTable("STR_CO_TITLE"));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));
        // Switches to the smaller dimension when the title text is longer than 41 characters.
        if(tvTitle.length()>41)
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_content_title));

        textViewReadTitle = (TextView) findViewById(R.id.readTitle);
        textViewReadData = (TextView) findViewById(R.id.readData);
        textViewCoAdjustTitle = (TextView) findViewById(R.id.coAdjustTitle);
        textViewCoAdjustData = (TextView) findViewById(R.id.coAdjustData);
        btnCoAdjustPlus = (ImageButton) findViewById(R.id.coAdjustPlus);
        btnCoAdjustMinus = (ImageButton) findViewById(R.id.coAdjustMinus);
        btnSend = (Button) findViewById(R.id.btnSend);
        btnEscape = (Button) findViewById(R.id.btnEscape);

        textViewReadTitle.setText(Global.database.getSfTextTable("STR_CO_VIEW_02"));
        textViewReadTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));
        // Both values show "0.0" until the first reading arrives. UpDownEvent and Send parse this
        // text, so it must stay a plain decimal number.
        textViewReadData.setText("0.0");
        textViewReadData.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sp_text));

        textViewCoAdjustTitle.setText(Global.database.getSfTextTable("STR_CO_VIEW_01"));
        textViewCoAdjustTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));
        textViewCoAdjustData.setText("0.0");
        textViewCoAdjustData.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sp_text));

        btnSend.setText(Global.database.getSfTextTable("STR_CO_BUTTON_01"));
        btnSend.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_content));
        btnEscape.setText(Global.database.getSfTextTable("STR_CO_BUTTON_02"));
        btnEscape.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_content));

        SfCoReadTaskRunningStatus = false;

        StaticFunctionDialog.CloseWaitDialog();

        // The seed-key exchange must succeed before any adjust command is sent. On failure the
        // method returns and the read task never starts.
        Global.TxRxCheckStatus = WebscanMakerKwp.SeedKeyKymcoSym();
        if(Global.TxRxCheckStatus != 1) {
            if(Global.TxRxCheckStatus == 6) {
                new WebscanCommFail_Task(mRoot).execute();
            }
            else {
                FailDialog();
            }
            return;
        }

        // CMD_IDLE_CO_ADJUST1 is sent once before polling begins. Any status other than 1 also
        // returns here without starting the task.
        Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_IDLE_CO_ADJUST1");
        if(Global.TxRxCheckStatus != 1) {
            if(Global.TxRxCheckStatus == 6) {
                new WebscanCommFail_Task(mRoot).execute();
            }
            else {
                FailDialog();
            }
            return;
        }

        // sfCoRead was created with the field, so this is its single execution. Later runs need a
        // new instance, as onClickEvent creates.
        sfCoRead.execute();
    }

    /**
     * Background poller: each pass sends CMD_IDLE_CO_ADJUST2, decodes a reading from
     * Global.readMsg and hands it to onProgressUpdate on the UI thread as a ("SHOW_CO_READ",
     * value) pair.
     */
    public class SfCoRead_Task extends AsyncTask<Void, String, Void> {
        String tmpCoRead;

        @Override
        protected Void doInBackground(Void... params) {
            // Stops only when another method sets the flag to true or an exchange fails. A
            // successful exchange whose reply lacks the expected header is skipped, and the loop
            // sends again.
            while(SfCoReadTaskRunningStatus == false) {

                Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_IDLE_CO_ADJUST2");
                if (Global.TxRxCheckStatus != 1) {
                    if(Global.TxRxCheckStatus == 6) {
                        new WebscanCommFail_Task(mRoot).execute();
                    }
                    else {
                        FailDialog();
                    }
                    // A failed exchange ends the loop for good; polling resumes only when Send
                    // creates a new task.
                    break;
                }
                else {
                    // Bytes 0x62, 0x30 and 0x06 are the reply header checked before byte 3 is used
                    // as the reading.
                    if ((Global.readMsg[0] == (byte) 0x62) && (Global.readMsg[1] == (byte) 0x30) && (Global.readMsg[2] == (byte) 0x06)) {
                        // raw value is in 0.5 steps, offset by -64
                        doubleCoRead = Global.readMsg[3] * 0.5 - 64;
                        // Example: raw 100 gives 100 * 0.5 - 64 = -14.0, published as the text
                        // "-14.0".
                        tmpCoRead = Double.toString(doubleCoRead);
                        publishProgress("SHOW_CO_READ", tmpCoRead);
                    }
                }

            }

            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);
            // The reading label is refreshed only for "SHOW_CO_READ". The adjust-field copy below
            // runs for every update while the counter is under 3.
            if (progress[0].equals("SHOW_CO_READ")) {
                textViewReadData.setText(progress[1]);
            }
            if (dispaly < 3) {
                textViewCoAdjustData.setText(progress[1]);
                dispaly++;
            }
        }
    }

    /**
     * Closes any wait dialog and shows message 197. Only OK on the popup restarts the keep-alive
     * and closes the activity; other clicks just dismiss it.
     */
    public void FailDialog() {
        StaticFunctionDialog.CloseWaitDialog();
        StaticFunctionDialog.OpenConfirmDialog(SfIdleCoAdjustActivity.this, "", MultiLan.GetTxt(197), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
            @Override
            public void onPopUpClick(View view) {
                StaticFunctionDialog.CloseConfirmDialog();
                if (view.getId() == R.id.B_Popup_Ok) {
                    StaticFunctionDialog.PressedButton("CONFIRM");
                    Global.WebscanMaker.ProcStartKeep();
                    SfIdleCoAdjustActivity.this.finish();
                }
            }
        });
    }

    /**
     * Shows message 198 after a write. Unlike FailDialog, it leaves the activity open and polling
     * running.
     */
    public void SuccessDialog() {
        StaticFunctionDialog.OpenConfirmDialog(SfIdleCoAdjustActivity.this, "", MultiLan.GetTxt(198), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
            @Override
            public void onPopUpClick(View view) {
                StaticFunctionDialog.CloseConfirmDialog();
                if (view.getId() == R.id.B_Popup_Ok) {
                    StaticFunctionDialog.PressedButton("CONFIRM");
                }
            }
        });
    }

    /**
     * Steps the edited value by 0.5 from whatever the adjust field currently shows and clamps it
     * to -64 to 63.5. These limits map to raw values 0 and 255 in the Send formula. Example: 63.0
     * plus gives 63.5, and a further plus keeps 63.5.
     */
    public void UpDownEvent(View view) {
        switch (view.getId()) {
            case R.id.coAdjustPlus:
                doubleCoAdjust = Double.parseDouble(textViewCoAdjustData.getText().toString());
                if (doubleCoAdjust >= 63.5) {
                    doubleCoAdjust = 63.5;
                } else {
                    doubleCoAdjust += 0.5;
                }
                textViewCoAdjustData.setText(Double.toString(doubleCoAdjust));
                break;
            case R.id.coAdjustMinus:
                doubleCoAdjust = Double.parseDouble(textViewCoAdjustData.getText().toString());
                if (doubleCoAdjust <= -64) {
                    doubleCoAdjust = -64;
                } else {
                    doubleCoAdjust -= 0.5;
                }
                textViewCoAdjustData.setText(Double.toString(doubleCoAdjust));
                break;
        }
    }

    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btnSend:
                long tick2 = System.currentTimeMillis();//현재시간을 msec 으로 구한다.
                do_once = 1;

                if (tick2 - tick1 > 2000) {//중복실행 방지
                    tick1 = tick2;

                    // Keep-alive and polling are stopped first, and the 300 ms sleep below lets
                    // the task's current exchange finish before the write is sent.
                    Global.WebscanMaker.ProcStopKeep();
                    SfCoReadTaskRunningStatus = true;
                    String str;
                    double doubleCoAdjustedValue;

                    // Inverts the read formula as raw = (value + 64) / 0.5. For example, 1.0 gives
                    // 130, which becomes "82" and the command "2E,30,06,82". toHexString adds no
                    // leading zero, so raw values under 16 give one hex digit.
                    doubleCoAdjustedValue = (Double.valueOf(Double.parseDouble(String.valueOf(textViewCoAdjustData.getText())) + 64) / 0.5);
                    str = "2E,30,06," + Integer.toHexString((int) (doubleCoAdjustedValue));

                    SystemClock.sleep(300);
                    Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, str);
                    // On failure the method returns with the keep-alive stopped and no polling
                    // task running.
                    if (Global.TxRxCheckStatus != 1) {
                        if(Global.TxRxCheckStatus == 6) {
                            new WebscanCommFail_Task(mRoot).execute();
                        }
                        else {
                            FailDialog();
                        }
                        return;
                    }
                    SystemClock.sleep(200);
                    // Resetting the counter lets the next three readings overwrite the adjust
                    // field with the newly read value. A new task object is needed because an
                    // AsyncTask instance can be executed only once.
                    dispaly = 0;
                    SfCoReadTaskRunningStatus = false;
                    sfCoRead = new SfCoRead_Task();
                    sfCoRead.execute();
                    SuccessDialog();

                }
                break;

            // Escape stops polling, restarts the keep-alive, then sends CMD_IDLE_CO_ADJUST3 if
            // Send was pressed on this screen or CMD_IDLE_CO_ADJUST4 if not. The activity closes
            // only when that exchange succeeds.
            case R.id.btnEscape:

                SfCoReadTaskRunningStatus = true;
                SystemClock.sleep(300);

                Global.WebscanMaker.ProcStartKeep();
                SystemClock.sleep(100);
                dispaly = 0;
                if(do_once==1){
                    Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_IDLE_CO_ADJUST3");
                    if(Global.TxRxCheckStatus != 1) {
                        if(Global.TxRxCheckStatus == 6) {
                            new WebscanCommFail_Task(mRoot).execute();
                        }
                        else {
                            FailDialog();
                        }
                        return;
                    }
                    finish();
                }
                else{
                    Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_IDLE_CO_ADJUST4");
                    if(Global.TxRxCheckStatus != 1) {
                        if(Global.TxRxCheckStatus == 6) {
                            new WebscanCommFail_Task(mRoot).execute();
                        }
                        else {
                            FailDialog();
                        }
                        return;
                    }
                    finish();
                }
                break;
        }
    }

    @Override
    public void toolbarEvent(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                // Back sends CMD_IDLE_CO_ADJUST3 whatever do_once holds, and restarts the
                // keep-alive only on success. Status 6 leaves the activity open while
                // WebscanCommFail_Task runs; any other failure shows FailDialog and closes.
                if (this.toString().contains("SfIdleCoAdjustActivity")) {
                    SfCoReadTaskRunningStatus = true;
                    SystemClock.sleep(100);
                    Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_IDLE_CO_ADJUST3");
                    if(Global.TxRxCheckStatus != 1) {
                        if(Global.TxRxCheckStatus == 6) {
                            new WebscanCommFail_Task(mRoot).execute();
                        }
                        else {
                            SystemClock.sleep(200);
                            FailDialog();
                            finish();
                        }
                    }
                    else{
                        Global.WebscanMaker.ProcStartKeep();
                        finish();
                    }
                }
                break;
            // Home stops polling, calls disconnectTesterPresent and closes the shared database
            // before opening the home menu. No closing adjust command is sent.
            case R.id.homeBtn:
                SfCoReadTaskRunningStatus = true;
                SystemClock.sleep(100);
                disconnectTesterPresent();
                Global.database.DBclose();
                startActivity(WebscanHomeMenuActivity.class);
                finish();
                break;
            case R.id.cameraBtn:
                takeScreenshot();
                break;
            case R.id.folderBtn:
                // Opens a chooser over the external images collection; the picked image comes back
                // in onActivityResult under REQ_CODE_SELECT_IMAGE.
                Uri imgUri = Uri.parse("content://media/external/images/media");
                Intent mIntent = new Intent(Intent.ACTION_VIEW, imgUri);
                mIntent.setType("image/*");
                startActivityForResult(Intent.createChooser(mIntent, "Select Picture"), REQ_CODE_SELECT_IMAGE);
                overridePendingTransition(R.anim.anim_fade, R.anim.anim_hold);
                break;
        }
    }

    private final int REQ_CODE_SELECT_IMAGE = 100;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQ_CODE_SELECT_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // When no data URI is returned, the external images collection is used before
                    // the path is resolved. getRealPathFromURI then returns a row from that
                    // collection.
                    if (data.getData() == null)
                        data.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    String realPath = getRealPathFromURI(data.getData());
                    // Any exception while resolving or opening the image is logged and otherwise
                    // ignored.
                    openScreenshot(new File(realPath));
                }
                catch(Exception e) {
                    Log.e("test", e.getMessage());
                }
            }
        }
    }

    /**
     * Looks up the file path stored in the DATA column for the given content URI. The column index
     * is resolved only if the cursor has a first row, and the value is read from the row the
     * cursor stands on.
     */
    @Override
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        int column_index = 0;

        if (cursor.moveToFirst()) {
            column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        }

        return cursor.getString(column_index);
    }

    @Override
    public void onBackPressed() {
        // Follows the same exit sequence as the toolbar back button. super.onBackPressed then runs
        // in every case, including after finish() or while the comm-fail task runs.
        if (this.toString().contains("SfIdleCoAdjustActivity")) {
            SfCoReadTaskRunningStatus = true;
            SystemClock.sleep(100);
            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_IDLE_CO_ADJUST3");
            if(Global.TxRxCheckStatus != 1) {
                if(Global.TxRxCheckStatus == 6) {
                    new WebscanCommFail_Task(mRoot).execute();
                }
                else {
                    SystemClock.sleep(100);
                    FailDialog();
                    finish();
                }
            }
            else{
                Global.WebscanMaker.ProcStartKeep();
                finish();
            }

        }
        super.onBackPressed();
    }
}
