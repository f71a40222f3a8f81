/*
 * Runs a service reminder reset for a vehicle over Global.WebscanMaker and shows the current and
 * next-service values. On start it stops the keep-alive, starts the device, sends "1A,80" to the
 * address that matches the protocol, and then calls CheckData to fill the int and String fields
 * and the three display views. The first button runs CheckSixty. Only if that succeeds does it
 * write the clock time, then a date one year ahead, then the activation command, stopping at the
 * first reply other than 0x01. The second button opens a popup preset with a mileage and date, and
 * the third restarts the keep-alive and leaves.
 */
package net.briletra.diagnostic.Sf.BMWFUNCTION;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Protocol.WebscanMaker;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.webScan.WebscanHomeMenuActivity;

/**
 * Every command goes through Global.WebscanMaker, and successful replies are read back from the
 * shared buffer Global.readMsg, so each read must be used before the next command is sent.
 */
public class SfServiceReminderActivity extends BaseActivity {
    // CAN_K : 1777 = 0x6f1 , L_K : 96 = 0x60

    private String strOdometerReading = "";
    /**
     * Built from intCurrentYear, intCurrentMonth and intCurrentDay as "y. m. d" and shown in
     * display E.
     */
    private String strMotocycleDate = "";
    /**
     * Odometer plus the next-service increment with a "Km" suffix, shown first in display F.
     */
    private String strNextServiceOdo = "";
    /**
     * Next service date from CMD_BMW_SR15 as "year. month. day", or "0. 0. 0" when that read
     * fails.
     */
    private String strNextServiceDate = "";

    /**
     * Kept as fields because CheckData writes into them after InitActivity has looked them up.
     */
    private TextView setTextDisplay_D;
    private TextView setTextDisplay_E;
    private TextView setTextDisplay_F;

    /**
     * Odometer in km after scaling. The calendar handler adds 10000 to it for the popup's default
     * mileage.
     */
    private int intOdometer;
    private int intCurrentYear;
    private int intCurrentMonth;
    private int intCurrentDay;
    /**
     * Increment read by CMD_BMW_SR16 and added to intOdometer to give the next-service mileage.
     */
    private int intOdometerPlus;
    /**
     * Next service date parts from CMD_BMW_SR15. All three are set to 0 when that read fails.
     */
    private int intNextYear;
    private int intNextMonth;
    private int intNextDay;

    /**
     * Two-digit date and time parts kept as text. Both the date button and the calendar button
     * overwrite them, so each handler reads only what it has just set itself.
     */
    private String inYear;
    private String inMonth;
    private String inDay;
    private String inHour;
    private String inMinute;
    private String inSecond;
    /**
     * Unpadded "year-month-day" text that is put on the popup's date button.
     */
    private String inDate;
    private int date;
    /**
     * Result of the last CheckSixty run. It is false until CheckSixty has run at least once.
     */
    boolean sixtyOk;

    final Calendar myCalendar = Calendar.getInstance();

    @Override
    protected void InitActivity() {
        // Fixes landscape, keeps the screen on and sets up the toolbar before any view of the
        // layout is looked up.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_webscan_sf_service_reminder);
        setAlwaysDisplayOn();
        setToolbar();

        // ================================== Title ==================================
        TextView title = (TextView) findViewById(R.id.activitTitle);
        // Each label text is fetched from Global.database by a string key, so the wording on
        // screen comes from the database and not from the layout.
        title.setText(Global.database.getSfTextTable("STR_SR_TITLE"));

        // ==================================== A ====================================
        TextView setTextView_A = (TextView) findViewById(R.id.textView15);
        // ==================================== B ====================================
        TextView setTextView_B = (TextView) findViewById(R.id.textView14);
        // ==================================== C ====================================
        TextView setTextView_C = (TextView) findViewById(R.id.textView13);
        // ==================================== D ====================================
        setTextDisplay_D = (TextView) findViewById(R.id.textView18);
        // ==================================== E ====================================
        setTextDisplay_E = (TextView) findViewById(R.id.textView17);
        // ==================================== F ====================================
        setTextDisplay_F = (TextView) findViewById(R.id.textView16);
        // ================================= Notice ==================================
        TextView setTextView_G = (TextView) findViewById(R.id.textView22);
        // ================================ Notice 2 =================================
        TextView setTextView_H = (TextView) findViewById(R.id.textView23);
        Button dateBtn = (Button) findViewById(R.id.button);
        Button calendarBtn = (Button) findViewById(R.id.button2);
        Button cancelBtn = (Button) findViewById(R.id.button3);

        // setText
        setTextView_A.setText(Global.database.getSfTextTable("STR_SR_TEXT1"));
        setTextView_B.setText(Global.database.getSfTextTable("STR_SR_TEXT2"));
        setTextView_C.setText(Global.database.getSfTextTable("STR_SR_TEXT3"));
        setTextDisplay_D.setText("");
        setTextDisplay_E.setText("");
        setTextDisplay_F.setText("");
        // The notice view joins two database entries with a line break.
        setTextView_G.setText(Global.database.getSfTextTable("STR_SR_TEXT4") + "\n" + Global.database.getSfTextTable("STR_SR_TEXT5"));
        setTextView_H.setText(Global.database.getSfTextTable("STR_SR_TEXT6"));
        dateBtn.setText(Global.database.getSfTextTable("STR_SR_BTN_TEXT1"));
        calendarBtn.setText(Global.database.getSfTextTable("STR_SR_BTN_TEXT2"));
        cancelBtn.setText(Global.database.getSfTextTable("STR_SR_BTN_CANCEL"));

        //=============================================================
        Global.WebscanMaker.ProcStopKeep();
        Global.WebscanMaker.ProcStartDevice();
        Global.WebscanMaker.ProcStopKeep();
        if (Global.deviceIdTable.getProtocol().equals("CAN")) {
            Global.WebscanMaker.ProcTxRxCommNoIdle(0x6f1, "1A,80");
        } else {
            Global.WebscanMaker.ProcTxRxCommNoIdle(0x60, "1A,80");
        }
        //=============================================================
        CheckData();
        StaticFunctionDialog.CloseWaitDialog();

        // ===================================== Main Button Click ===================================== //
        dateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // =============================================================
                inYear = (new SimpleDateFormat("yyyy")).format(new Date()); //yyyy : 현재 년도 / mm MM:월 / dd : day
                inMonth = (new SimpleDateFormat("MM")).format(new Date());
                inDay = (new SimpleDateFormat("dd")).format(new Date());
                inHour = new SimpleDateFormat("HH").format(new Date());
                inMinute = new SimpleDateFormat("mm").format(new Date());
                inSecond = new SimpleDateFormat("ss").format(new Date());
                int year = Integer.valueOf(inYear);
                int month = Integer.valueOf(inMonth);
                int day = Integer.valueOf(inDay);

                // next year's date bytes; the results are not used
                String.format(",%02X,%02X", (year + 1) / 256, (year + 1) % 256);
                String.format(",%02X", month);
                String.format(",%02X", day);

                // CheckSixty can open the failure dialog and keeps its result in sixtyOk. This
                // handler stops before the write commands after a failed check.
                CheckSixty();
                if (!sixtyOk) {
                    return;
                }
                // ==================================================================================================
                //      after 60s Action
                // ==================================================================================================

                int writeYear = Integer.valueOf(inYear);
                int writeMonth = Integer.valueOf(inMonth);
                int writeDay = Integer.valueOf(inDay);
                int writeHour = Integer.valueOf(inHour);
                int writeMinute = Integer.valueOf(inMinute);
                int writeSecond = Integer.valueOf(inSecond);


                // ==================================================================================================
                //      set Time (Year, Month, Day, Hour, Min, Sec)
                // ==================================================================================================
                String strWriteYear = "";
                String strWriteMon = "";
                String strWriteDay = "";
                String strWriteHour = "";
                String strWriteMin = "";
                String strWriteSec = "";
                //
                strWriteYear = String.format(",%02X,%02X", writeYear / 256, writeYear % 256);
                strWriteMon = String.format(",%02X", writeMonth);
                strWriteDay = String.format(",%02X", writeDay);
                strWriteHour = String.format(",%02X", writeHour);
                strWriteMin = String.format(",%02X", writeMinute);
                strWriteSec = String.format(",%02X", writeSecond);

                // Fields go in the order hour, minute, second, day, month, year. For example,
                // 13:05:09 on day 7 of month 3 gives "3B,10,0D,05,09,07,03" followed by the two
                // year bytes.
                String strTimeMsg = "3B,10";
                strTimeMsg += strWriteHour + strWriteMin + strWriteSec + strWriteDay + strWriteMon + strWriteYear;

                // A reply other than 0x01 opens FailDialog and ends the handler, so neither the
                // date write nor the activation is sent after a failed time write.
                if (Global.deviceIdTable.getProtocol().equals("CAN")) {
                    if (Global.WebscanMaker.ProcTxRxCommNoIdle(0x6f1, strTimeMsg) != 0x01) {
                        FailDialog();
                        return;
                    }
                } else {
                    if (Global.WebscanMaker.ProcTxRxCommNoIdle(0x60, strTimeMsg) != 0x01) {
                        FailDialog();
                        return;
                    }
                }
                // Only the time write is followed by a pause. The date and activation writes go
                // out back to back.
                SystemClock.sleep(30);

                // ==================================================================================================
                //      set Date (Year, Month, Day)
                // ==================================================================================================
                String strWriteDate = "3B,11";

                int nextYear = writeYear + 1;
                String strNextYear = String.format(",%02X,%02X", nextYear / 256, nextYear % 256);

                strWriteDate = strWriteDate + strWriteDay + strWriteMon + strNextYear;
                if (Global.deviceIdTable.getProtocol().equals("CAN")) {
                    if (Global.WebscanMaker.ProcTxRxCommNoIdle(0x6f1, strWriteDate) != 0x01) {
                        FailDialog();
                        return;
                    }
                } else {
                    if (Global.WebscanMaker.ProcTxRxCommNoIdle(0x60, strWriteDate) != 0x01) {
                        FailDialog();
                        return;
                    }
                }

                // ==================================================================================================
                //      set activated
                // ==================================================================================================
                if (Global.deviceIdTable.getProtocol().equals("CAN")) {
                    if (Global.WebscanMaker.ProcTxRxCommNoIdle(0x6f1, "3B,12,27,10") != 0x01) {
                        FailDialog();
                        return;
                    }
                } else {
                    if (Global.WebscanMaker.ProcTxRxCommNoIdle(0x60, "3B,12,27,10") != 0x01) {
                        FailDialog();
                        return;
                    }
                }
                SuccessDialog();

            }
        });
        // =========================================== Dialog Button Click ===========================================
        calendarBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View w) {
                // This Dialog is not shown here. It only inflates the popup views so their texts
                // can be set and read back for SfServiceReminderDialog, which is the one that
                // appears.
                Dialog PopupDialog = new Dialog(BaseActivity.mRoot);
                int contentView = R.layout.popup_user_two_btn_calendar_layout;

                PopupDialog.setContentView(contentView);

                TextView myEditText = PopupDialog.findViewById(R.id.TV_PopupTitle);
                TextView myEditText1 = PopupDialog.findViewById(R.id.TV_PopupTitle1);
                TextView myEditText2 = PopupDialog.findViewById(R.id.TV_PopupTitle2);
                Button myEditText3 = PopupDialog.findViewById(R.id.TV_PopupMessage1);
                EditText myEditText4 = PopupDialog.findViewById(R.id.TV_PopupMessage2);
                myEditText.setText(Global.database.getSfTextTable("STR_SR_TITLE"));
                myEditText1.setText(Global.database.getSfTextTable("STR_SR_DLG_TEXT1"));
                myEditText2.setText(Global.database.getSfTextTable("STR_SR_DLG_TEXT2"));

                // The default mileage is the current odometer plus 10000, e.g. 12345 gives
                // "22345", or "10000" when the odometer read failed.
                String Input = Integer.toString(intOdometer + 10000);
                // The year comes from a calendar moved one year ahead, while the month and day
                // come from today.
                Calendar oneDayAfter = Calendar.getInstance();
                oneDayAfter.add(Calendar.YEAR, 1);
                inYear = (new SimpleDateFormat("yyyy")).format(oneDayAfter.getTime());
                inMonth = (new SimpleDateFormat("MM")).format(new Date());
                inDay = (new SimpleDateFormat("dd")).format(new Date());

                String MyYear = inYear;
                int intMyYear = Integer.valueOf(MyYear);
                String MyMonth = inMonth;
                int intMyMonth = Integer.valueOf(MyMonth);
                String MyDay = inDay;
                int intMyDay = Integer.valueOf(MyDay);

                // The parts are parsed to int, so the text has no leading zeros. For example,
                // "2001", "03" and "07" give "2001-3-7".
                inDate = intMyYear + "-" + intMyMonth + "-" + intMyDay;

                myEditText3.setText(inDate);
                myEditText4.setText(Input);

                // Popup Dialog 생성
                SfServiceReminderDialog CustomDialog = new SfServiceReminderDialog(BaseActivity.mRoot, myEditText.getText().toString(), myEditText1.getText().toString(), myEditText2.getText().toString(), myEditText3.getText().toString(), myEditText4.getText().toString(), myEditText3);
                CustomDialog.show();
            }
        });
        // ================================================= FINISH ================================================= //
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restarts the keep-alive that InitActivity stopped before leaving the screen.
                Global.WebscanMaker.ProcStartKeep();
                onBackPressed();
            }
        });
    }



    /**
     * If CMD_BMW_SR9 does not return 0x01, the failure dialog opens and CMD_BMW_SR10 is skipped.
     * The result is kept in sixtyOk for the caller.
     */
    protected void CheckSixty() {
        // Restarts the device with the keep-alive stopped and waits 100 ms before sending the
        // check command.
        Global.WebscanMaker.ProcStartDevice();
        Global.WebscanMaker.ProcStopKeep();
        SystemClock.sleep(100);
        // ====================================== Check 60s ====================================== //
        int CheckFlg = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SR9");
        sixtyOk = CheckFlg == 0x01;
        if (CheckFlg != 0x01) {
            FailDialog();
            return;
        }
        SystemClock.sleep(100);
        // The reply of CMD_BMW_SR10 is not checked. Only CMD_BMW_SR9 decides sixtyOk.
        WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SR10");
        SystemClock.sleep(100);
    }
    /**
     * Fills the next-service fields and the three displays from named reads, with a 100 ms pause
     * after each. A failed read sets its values to 0 instead of stopping, and the displays are
     * written in every branch.
     */
    public void CheckData() {
        // The reply of CMD_BMW_SR14 is ignored. It is only sent before the reads.
        WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SR14");
        SystemClock.sleep(100);
        // Next Inspection Date
        int CheckFlg = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SR15");
        if (CheckFlg == 0x01) {
            // Reply bytes 2 to 5 hold the day, the month and a big-endian year. For example, bytes
            // 4 and 5 of 7 and 208 give 7*256+208 = 2000.
            intNextYear = Global.readMsg[4] * 256 + Global.readMsg[5];
            intNextMonth = Global.readMsg[3];
            intNextDay = Global.readMsg[2];
        } else {
            intNextYear = 0;
            intNextMonth = 0;
            intNextDay = 0;
        }

        SystemClock.sleep(100);
        // Next Inspection Mileage
        CheckFlg = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SR16");
        if (CheckFlg == 0x01) {
            // The increment is big-endian in bytes 2 and 3, e.g. 0x03 and 0xE8 give 1000.
            intOdometerPlus = Global.readMsg[2] * 256 + Global.readMsg[3];
        } else {
            intOdometerPlus = 0;
        }
        SystemClock.sleep(100);
        // Mileage Reading
        CheckFlg = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SR17");
        if (CheckFlg == 0x01) {
            // Bytes 2 to 5 form a little-endian count. It is scaled by 0.001 when byte 5 is above
            // zero and by 0.1 otherwise, e.g. 0x10,0x27,0,0 is 10000 and shows as 1000 Km.
            if (Global.readMsg[5] > 0) {
                intOdometer = (int) ((Global.readMsg[2] + Global.readMsg[3] * 256 + Global.readMsg[4] * 65536 + Global.readMsg[5] * 16777216) * 0.001);
            } else {
                intOdometer = (int) ((Global.readMsg[2] + Global.readMsg[3] * 256 + Global.readMsg[4] * 65536 + Global.readMsg[5] * 16777216) * 0.1);
            }
            strOdometerReading = intOdometer + "Km";
            strMotocycleDate = intCurrentYear + ". " + intCurrentMonth + ". " + intCurrentDay;
            // The int sum is taken before the suffix is appended, because the + operators run left
            // to right. For example, 1000 and 1000 give "2000Km", not "10001000Km".
            strNextServiceOdo = intOdometer + intOdometerPlus + "Km";
            strNextServiceDate = intNextYear + ". " + intNextMonth + ". " + intNextDay;
            setTextDisplay_D.setText(strOdometerReading);
            setTextDisplay_E.setText(strMotocycleDate);
            setTextDisplay_F.setText(strNextServiceOdo + " // " + strNextServiceDate);
        } else {
            // The fallback read goes to address 0x60 whatever the protocol is. Its odometer is
            // big-endian in bytes 5 and 6 and is not scaled.
            if (Global.WebscanMaker.ProcTxRxCommNoIdle(0x60, "22,D1,0D") == 0x01) {
                intOdometer = Global.readMsg[5] * 256 + Global.readMsg[6];

                strOdometerReading = intOdometer + "Km";
                strMotocycleDate = intCurrentYear + ". " + intCurrentMonth + ". " + intCurrentDay;
                strNextServiceOdo = intOdometer + intOdometerPlus + "Km";
                strNextServiceDate = intNextYear + ". " + intNextMonth + ". " + intNextDay;
                setTextDisplay_D.setText(strOdometerReading);
                setTextDisplay_E.setText(strMotocycleDate);
                setTextDisplay_F.setText(strNextServiceOdo + " // " + strNextServiceDate);
            } else {
                // Both odometer reads failed, so 0 Km is shown and the next-service mileage equals
                // the increment alone.
                intOdometer = 0;
                strOdometerReading = intOdometer + "Km";
                strMotocycleDate = intCurrentYear + ". " + intCurrentMonth + ". " + intCurrentDay;
                strNextServiceOdo = intOdometer + intOdometerPlus + "Km";
                strNextServiceDate = intNextYear + ". " + intNextMonth + ". " + intNextDay;
                setTextDisplay_D.setText(strOdometerReading);
                setTextDisplay_E.setText(strMotocycleDate);
                setTextDisplay_F.setText(strNextServiceOdo + " // " + strNextServiceDate);
            }
        }
    }

    /**
     * Closes the wait dialog and shows a confirm dialog with MultiLan text 197. Any click closes
     * it, but only the OK button restarts the keep-alive and finishes the activity.
     */
    public void FailDialog() {
        StaticFunctionDialog.CloseWaitDialog();
        StaticFunctionDialog.OpenConfirmDialog(this
                , ""
                , MultiLan.GetTxt(197)
                , Gravity.CENTER
                , new PopupDialog.Builder.onPopupClickListener() {
                    @Override
                    public void onPopUpClick(View view) {
                        StaticFunctionDialog.CloseConfirmDialog();
                        if (view.getId() == R.id.B_Popup_Ok) {
                            StaticFunctionDialog.PressedButton("CONFIRM");
                            Global.WebscanMaker.ProcStartKeep();
                            finish();
                        }
                    }
                });
    }
    /**
     * Shows MultiLan text 198. Any click closes the dialog, and only OK finishes the activity.
     */
    public void SuccessDialog() {
        StaticFunctionDialog.OpenConfirmDialog(this
                , ""
                , MultiLan.GetTxt(198)
                , Gravity.CENTER
                , new PopupDialog.Builder.onPopupClickListener() {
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

    // ================================= onBackPressed =================================
    @Override
    public void onBackPressed() {
        // Restarts the keep-alive before the default back handling, so leaving by the back key
        // resumes it.
        Global.WebscanMaker.ProcStartKeep();
        super.onBackPressed();
    }

    // ================================== Toolbar Menu =================================
    @Override
    public void toolbarEvent(View w) {
        switch (w.getId()) {
            case R.id.homeBtn:
                // Home stops the device and exits the module, closes the database, then opens the
                // home menu and finishes this screen.
                disconnectTesterPresent();
                Global.database.DBclose();
                startActivity(WebscanHomeMenuActivity.class);
                finish();
                break;
            case R.id.backBtn:
                // The keep-alive restarts only when this instance's string form contains this
                // class's name.
                if(this.toString().contains("SfServiceReminderActivity")){
                    Global.WebscanMaker.ProcStartKeep();
                }
                finish();
                break;
            case R.id.cameraBtn:
                takeScreenshot();
                break;
            case R.id.folderBtn:
                // drawerType is set before the folder drawer opens.
                drawerType = "drawerViewFolder";
                drawerLayout.openDrawer(drawerViewFolder);
                break;
        }
    }
    @Override
    public void disconnectTesterPresent() {
        // Used by the home button. The device is stopped before the module exits.
        Global.WebscanMaker.ProcStopDevice();
        Global.WebscanMaker.ProcExitModule();
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hides the system bars again each time the window regains focus.
        if (hasFocus)
            hideSystemBar();
    }
}
