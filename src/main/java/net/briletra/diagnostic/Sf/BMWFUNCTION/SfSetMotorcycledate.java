/*
 * Reads a date from the device behind Global.WebscanMaker, shows it next to a date picked on a
 * DatePicker, and writes the picked date back when asked. InitActivity sets up the views and then
 * runs a fixed chain of named commands on a worker thread. Each step must return 1; any other
 * result stops the chain and opens FailDialog. Only after the whole chain succeeds does the UI
 * thread show the read date, build the outgoing text addHex and attach both button listeners.
 * Button B rebuilds addHex from the picker, and button A sends a chain that includes addHex and
 * shows the date read back.
 */
package net.briletra.diagnostic.Sf.BMWFUNCTION;

import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.webScan.WebscanHomeMenuActivity;

public class SfSetMotorcycledate extends BaseActivity {

    //===========Component==============//
    private TextView setTextDisplay_A, setTextDisplay_B, setTextDisplay_C, setTextDisplay_D, setTextDisplay_E, setTextDisplay_F;
    /**
     * The same view is fetched again by id in button B's listener, so this field and that lookup
     * refer to one picker.
     */
    public DatePicker datePicker;
    private Button setButtonDisplay_A, setButtonDisplay_B;
    private String cdate, cmonth, cyear, addFinal, addf, temp;
    /**
     * addHex is comma-separated hex text that is built on the UI thread and read by button A's
     * worker thread. It holds the picker date as of its last build, which is either the first
     * build after the read chain or the latest click of button B.
     */
    public String Update, addHex;
    /**
     * mMonth keeps the DatePicker's zero-based month, and every use adds one before showing or
     * encoding it. The tempBuffer fields are plain copies of the three m values.
     */
    public int mYear, mMonth, mDate, tempBufferYear, tempBufferMonth, tempBufferDate;
    private int cYear, cMonth, cDate;
    /**
     * Each fragment carries its own commas: year and month start with one, and the day has none.
     * This lets them be joined straight after a header that ends in a comma.
     */
    public String intHexYear, intHexMonth, intHexDay;
    /**
     * Worker threads set these from Global.readMsg after a read command, and a runnable posted
     * afterwards with runOnUiThread reads them for the label.
     */
    public int Day, Month, Year;

    @Override
    protected void InitActivity() {

        // Fixes the screen to landscape before the layout is inflated, so the views below come
        // from that layout.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_webscan_sf_set_motorcycle_data);
        setAlwaysDisplayOn();

        //===========Set Toolbar==============//
        setToolbar();

        setTextDisplay_A = findViewById(R.id.textView30);
        setTextDisplay_B = findViewById(R.id.textView32);
        setTextDisplay_C = findViewById(R.id.textView31);
        setTextDisplay_D = findViewById(R.id.tV);
        setTextDisplay_E = findViewById(R.id.hex);
        setTextDisplay_F = findViewById(R.id.call2);

        setButtonDisplay_A = findViewById(R.id.Button4);
        setButtonDisplay_B = findViewById(R.id.call);

        // The labels of both buttons and the two fixed texts come from the database text table by
        // key, not from resources.
        setTextDisplay_A.setText(Global.database.getSfTextTable("STR_SMD_DATA"));
        setTextDisplay_B.setText(Global.database.getSfTextTable("STR_SMD_NOTE"));
        setButtonDisplay_A.setText(Global.database.getSfTextTable("STR_SMD_BTN1"));
        setButtonDisplay_B.setText(Global.database.getSfTextTable("STR_SMD_BTN2"));

        // The keep state that is stopped here is restarted with ProcStartKeep by onBackPressed, by
        // the toolbar back button and by OK in FailDialog.
        Global.WebscanMaker.ProcStopKeep();
        Global.WebscanMaker.ProcStartDevice();
        Global.WebscanMaker.ProcStopKeep();

        // These first picker values feed the lower label and the first addHex built after the read
        // chain. Scrolling the picker changes neither until button B is clicked.
        datePicker = findViewById(R.id.datePicker);
        mYear = datePicker.getYear();
        mMonth = datePicker.getMonth();
        mDate = datePicker.getDayOfMonth();

        // Closes the wait dialog before the command chain starts, so no wait dialog covers it.
        // FailDialog closes it again in case one is open on failure.
        StaticFunctionDialog.CloseWaitDialog();

        // The command sequence runs off the UI thread; the label and the listeners are set on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each step sends the command named by its key and counts as done only when the
                // call returns 1. The first failure opens FailDialog and ends the thread, so the
                // later steps, the label and both button listeners are never set up.
                if (Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SMD1") != 1){
                    FailDialog();
                    return;
                }
                if (Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SMD1") != 1){
                    FailDialog();
                    return;
                }
                if (Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SMD2") != 1){
                    FailDialog();
                    return;
                }
                if (Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SMD2") != 1){
                    FailDialog();
                    return;
                }
                if (Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SMD8") != 1){
                    FailDialog();
                    return;
                }
                if (Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SMD9") != 1){
                    FailDialog();
                    return;
                }
                if (Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SMD10") != 1){
                    FailDialog();
                    return;
                }
                if (Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SMD6") != 1){
                    FailDialog();
                    return;
                }
                if (Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SMD1") != 1){
                    FailDialog();
                    return;
                }
                if (Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SMD2") != 1){
                    FailDialog();
                    return;
                }
                if (Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SMD2") != 1){
                    FailDialog();
                    return;
                }
                if (Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SMD3") != 1){
                    FailDialog();
                    return;
                }
                if (Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SMD4") != 1){
                    FailDialog();
                    return;
                }
                if (Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SMD5") != 1){
                    FailDialog();
                    return;
                }

                if (Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SMD6") != 1){
                    FailDialog();
                    return;
                }

                // After CMD_BMW_SMD6, Global.readMsg holds the reply: index 5 is the day, 6 the
                // month, and 7 and 8 the high and low year bytes. For example, 7 and 232 give
                // 7*256+232 = 2024.
                Day = (int) Global.readMsg[5];
                Month = (int) Global.readMsg[6];
                Year = 256*Global.readMsg[7]+Global.readMsg[8];

                if (Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SMD7") != 1){
                    FailDialog();
                    return;
                }


                // These values overwrite those taken after CMD_BMW_SMD6, so the label shows the
                // reply to CMD_BMW_SMD7.
                Day = (int) Global.readMsg[5];
                Month = (int) Global.readMsg[6];
                Year = 256*Global.readMsg[7]+Global.readMsg[8];

                if (Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SMD8") != 1){
                    FailDialog();
                    return;
                }

                // From here on everything runs on the UI thread, because it touches views and
                // attaches listeners.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The month is shown as read, with no +1, unlike the picker month on the
                        // lower label.
                        setTextDisplay_C.setText(Year + "년"+ Month + "월" + Day + "일");

                        tempBufferYear = Integer.valueOf(mYear);
                        tempBufferMonth = Integer.valueOf(mMonth);
                        tempBufferDate = Integer.valueOf(mDate);

                        // The year is split into high and low bytes. For example, 2024 gives
                        // 2024/256 = 7 and 2024%256 = 232, so the text is ",07,E8".
                        intHexYear = String.format(",%02X,%02X", tempBufferYear/256, tempBufferYear%256);
                        // The DatePicker month is zero-based, so one is added before encoding. For example, March
                        // is 2 and is encoded as ",03".
                        intHexMonth = String.format(",%02X", tempBufferMonth + 1);
                        // The day has no leading comma because the header it follows already ends
                        // in one.
                        intHexDay = String.format("%02X", tempBufferDate);

                        // The header comes first, then day, month, year. Each part after the day carries its own
                        // leading comma, so the joined text reads, for example, "3B,10,00,00,00,0F,03,07,E8".
                        addHex = "3B,10,00,00,00," + intHexDay + intHexMonth + intHexYear;

                        setTextDisplay_D.setText(mYear + "년"+ (mMonth + 1) + "월" + mDate + "일");


                        // Button A sends the write chain using whatever addHex holds when it is
                        // clicked.
                        setButtonDisplay_A.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The exchanges run off the UI thread; the label is set on it.
                                setEnabledOnUi(false, setButtonDisplay_A, setButtonDisplay_B);   // not sent twice while they run
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The finally block runs even when a failed step returns
                                        // early, so both buttons are enabled again after success
                                        // and after failure alike.
                                        try {
                                            // The setup steps match the start of the read chain in
                                            // InitActivity, but CMD_BMW_SMD10 is left out, and
                                            // after CMD_BMW_SMD5 the raw addHex message is sent.
                                            if (Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SMD1") != 1){
                                                FailDialog();
                                                return;
                                            }

                                            if (Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SMD2") != 1){
                                                FailDialog();
                                                return;
                                            }

                                            if (Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SMD2") != 1){
                                                FailDialog();
                                                return;
                                            }

                                            if (Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SMD8") != 1){
                                                FailDialog();
                                                return;
                                            }

                                            if (Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SMD9") != 1){
                                                FailDialog();
                                                return;
                                            }

                                            if (Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SMD6") != 1){
                                                FailDialog();
                                                return;
                                            }

                                            if (Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SMD1") != 1){
                                                FailDialog();
                                                return;
                                            }

                                            if (Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SMD2") != 1){
                                                FailDialog();
                                                return;
                                            }

                                            if (Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SMD2") != 1){
                                                FailDialog();
                                                return;
                                            }

                                            if (Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SMD3") != 1){
                                                FailDialog();
                                                return;
                                            }

                                            if (Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SMD4") != 1){
                                                FailDialog();
                                                return;
                                            }

                                            if (Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SMD5") != 1){
                                                FailDialog();
                                                return;
                                            }

                                            // Write the selected date as a raw message
                                            if (Global.WebscanMaker.ProcTxRxCommNoIdle(96, addHex) != 1){
                                                // A failure here stops the chain before any
                                                // read-back, so the upper label keeps the date it
                                                // showed before.
                                                FailDialog();
                                                return;
                                            }

                                            if (Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SMD6") != 1){
                                                FailDialog();
                                                return;
                                            }

                                            // These values and the ones read after the second raw
                                            // send are both overwritten after CMD_BMW_SMD7. Only
                                            // that last reply reaches the label.
                                            Day = (int) Global.readMsg[5];
                                            Month = (int) Global.readMsg[6];
                                            Year = 256*Global.readMsg[7]+Global.readMsg[8];


                                            // Sends the same addHex text a second time, after the
                                            // CMD_BMW_SMD6 reply has been read.
                                            if (Global.WebscanMaker.ProcTxRxCommNoIdle(96, addHex) != 1){
                                                FailDialog();
                                                return;

                                            }

                                            Day = (int) Global.readMsg[5];
                                            Month = (int) Global.readMsg[6];
                                            Year = 256*Global.readMsg[7]+Global.readMsg[8];

                                            if (Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SMD7") != 1){
                                                FailDialog();
                                                return;
                                            }

                                            Day = (int) Global.readMsg[5];
                                            Month = (int) Global.readMsg[6];
                                            Year = 256*Global.readMsg[7]+Global.readMsg[8];

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Shows the date read back after the write, so a
                                                    // successful run shows on the upper label what the
                                                    // device returned, not the picker value.
                                                    setTextDisplay_C.setText(Year + "년" + Month + "월" + Day + "일");
                                                }
                                            });
                                        } finally {
                                            setEnabledOnUi(true, setButtonDisplay_A, setButtonDisplay_B);
                                        }
                                    }
                                }).start();

                            }
                        });

                        temp = "61,10"+","+"00,00,00";

                        addf = temp + intHexDay + intHexMonth + intHexYear;

                        // Button B sends nothing to the device. It only takes the current picker
                        // date into addHex and the lower label, so button A must be clicked
                        // afterwards to write it.
                        setButtonDisplay_B.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The lookup returns the same picker as the field already holds.
                                // The values are read at click time, so the latest scroll position
                                // is used.
                                datePicker = (DatePicker)findViewById(R.id.datePicker);
                                //initializing values
                                mYear = datePicker.getYear();
                                mMonth = datePicker.getMonth();
                                mDate = datePicker.getDayOfMonth();

                                setTextDisplay_D.setText(mYear + "년"+ (mMonth + 1) + "월" + mDate + "일");

                                //new message
                                tempBufferYear = Integer.valueOf(mYear);
                                tempBufferMonth = Integer.valueOf(mMonth);
                                tempBufferDate = Integer.valueOf(mDate);

                                // The same encoding as the first build is used, for example 2024
                                // becomes ",07,E8" and a zero-based month of 2 becomes ",03".
                                intHexYear = String.format(",%02X,%02X", tempBufferYear/256, tempBufferYear%256);
                                intHexMonth = String.format(",%02X", tempBufferMonth + 1);
                                // The same prefix is also added in the first build of addHex, so a write sent
                                // before any click of button B carries it too.
                                intHexDay = String.format("3B,10,00,00,00,%02X", tempBufferDate);

                                // Because the header now sits inside intHexDay, the joined result
                                // has the same layout as the first build.
                                addHex = intHexDay + intHexMonth + intHexYear;

                                setTextDisplay_D.setText(mYear + "년"+ (mMonth + 1) + "월" + mDate + "일");
                            }
                        });
                    }
                });
            }
        }).start();

    }

    public void FailDialog(){
        // Called on the command threads: the dialog opens on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StaticFunctionDialog.CloseWaitDialog();

                // Any button on the popup closes it. Only OK restarts the keep state and ends the
                // screen, so with any other button the user stays on a screen whose chain has
                // stopped.
                StaticFunctionDialog.OpenConfirmDialog(SfSetMotorcycledate.this, "", MultiLan.GetTxt(197), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
                    @Override
                    public void onPopUpClick(View view) {
                        StaticFunctionDialog.CloseConfirmDialog();
                        if( view.getId() == R.id.B_Popup_Ok)
                        {
                            StaticFunctionDialog.PressedButton("CONFIRM");
                            Global.WebscanMaker.ProcStartKeep();
                            finish();
                        }
                    }
                });
            }
        });
    }

    /**
     * Unlike FailDialog, this does not post to the UI thread, so it must be called on the UI
     * thread. On OK it finishes without calling ProcStartKeep.
     */
    public void SuccessDialog(){

        StaticFunctionDialog.OpenConfirmDialog(SfSetMotorcycledate.this, "", MultiLan.GetTxt(198), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
            @Override
            public void onPopUpClick(View view) {
                StaticFunctionDialog.CloseConfirmDialog();
                if( view.getId() == R.id.B_Popup_Ok)
                {
                    StaticFunctionDialog.PressedButton("CONFIRM");
                    finish();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {

            // Restarts the keep state stopped in InitActivity before the base class handles the
            // back press.
            Global.WebscanMaker.ProcStartKeep();

        super.onBackPressed();
    }

    @Override
    public void toolbarEvent(View view){
        switch (view.getId()){
            case R.id.backBtn:

                // The default Object.toString starts with the class name, so unless a superclass
                // overrides toString this check passes for this screen.
                if (this.toString().contains("SfSetMotorcycledate"))
                    Global.WebscanMaker.ProcStartKeep();
                finish();

                break;

            case R.id.folderBtn:

                drawerType = "drawerViewFolder";
                drawerLayout.openDrawer(drawerViewFolder);

                break;

            case R.id.cameraBtn:

                takeScreenshot();

                break;

            // This path closes the database and opens the home menu without calling ProcStartKeep,
            // unlike the back button.
            case R.id.homeBtn:
                Global.database.DBclose();
                startActivity(WebscanHomeMenuActivity.class);
                finish();

                break;
        }
    }

    /**
     * Stops the device and then exits the module, in that order, whenever the base activity calls
     * this hook.
     */
    @Override
    public void disconnectTesterPresent() {
        Global.WebscanMaker.ProcStopDevice();
        Global.WebscanMaker.ProcExitModule();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hides the system bar again each time the window regains focus, such as after a popup
        // closes.
        if(hasFocus){
            hideSystemBar();
        }
    }
}
