/*
 * An Android landscape screen that reads four records from a vehicle control unit through
 * Global.WebscanMaker: a current date, a later date, an odometer count and an added distance. It
 * shows them in three text fields and can rewrite the date records. Each request returns 1 on
 * success and leaves its response bytes in Global.readMsg, so each value must be read from that
 * buffer right after its own request and before the next one. On start-up CheckData runs between
 * ProcStopKeep and ProcStartKeep, and the keep procedure is started again whenever the screen is
 * left. Any failed request opens FailDialog, and pressing OK there finishes the activity.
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

public class SfCANServiceReminderActivity extends BaseActivity {
    /**
     * Filled only by CheckData: D shows the odometer, E the current date record, and F the summed
     * distance and the later date.
     */
    private TextView setTextDisplay_D, setTextDisplay_E, setTextDisplay_F;
    /**
     * Raw values decoded from the read responses; intOdometer also seeds the odometer prefill
     * offered by button B.
     */
    private int intCurrentYear, intCurrentMonth, intCurrentDay, intNextYear, intNextMonth, intNextDay, date, intOdometer, intOdometerPlus;
    /**
     * The in* strings hold the clock fields most recently formatted by a button handler and are
     * overwritten on every click.
     */
    private String strOdometerReading = "", strMotocycleDate = "", strNextServiceOdo = "", strNextServiceDate = "", inYear, inMonth, inDay, inHour, inMinute, inSecond, inDate;

    final Calendar myCalendar = Calendar.getInstance();
    /**
     * False until every step of CheckSixty has succeeded; any failure leaves it false.
     */
    boolean sixtyOk;

    @Override
    protected void InitActivity() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_webscan_sf_can_service_reminder);
        setAlwaysDisplayOn();
        setToolbar();
        TextView activitTitle = findViewById(R.id.activitTitle);
        activitTitle.setText(Global.database.getSfTextTable("STR_SR_TITLE"));
        TextView setTextDisplay_A = findViewById(R.id.textView15);
        TextView setTextDisplay_B = findViewById(R.id.textView14);
        TextView setTextDisplay_C = findViewById(R.id.textView13);
        setTextDisplay_D = findViewById(R.id.textView18);
        setTextDisplay_E = findViewById(R.id.textView17);
        setTextDisplay_F = findViewById(R.id.textView16);
        TextView bottomTextA = findViewById(R.id.textView22);
        TextView bottomTextB = findViewById(R.id.textView23);
        Button setButtonA = findViewById(R.id.button);
        Button setButtonB = findViewById(R.id.button2);
        Button setButtonC = findViewById(R.id.button3);

        setTextDisplay_A.setText(Global.database.getSfTextTable("STR_SR_TEXT1"));
        setTextDisplay_B.setText(Global.database.getSfTextTable("STR_SR_TEXT2"));
        setTextDisplay_C.setText(Global.database.getSfTextTable("STR_SR_TEXT3"));
        setTextDisplay_D.setText("");
        setTextDisplay_E.setText("");
        setTextDisplay_F.setText("");
        bottomTextA.setText(Global.database.getSfTextTable("STR_SR_TEXT4") + "\n" + Global.database.getSfTextTable("STR_SR_TEXT5"));
        bottomTextB.setText(Global.database.getSfTextTable("STR_SR_TEXT6"));
        setButtonA.setText(Global.database.getSfTextTable("STR_SR_BTN_TEXT1"));
        setButtonB.setText(Global.database.getSfTextTable("STR_SR_BTN_TEXT2"));
        setButtonC.setText(Global.database.getSfTextTable("STR_SR_BTN_CANCEL"));

        // The keep procedure is stopped before the device starts and again after it, so the four
        // reads in CheckData run while it is stopped. It is restarted only once they finish,
        // whether they succeeded or not.
        Global.WebscanMaker.ProcStopKeep();
        Global.WebscanMaker.ProcStartDevice();
        Global.WebscanMaker.ProcStopKeep();
        CheckData();
        Global.WebscanMaker.ProcStartKeep();
        // On a failed read, FailDialog has already closed the wait dialog, so this close only
        // matters on the success path.
        StaticFunctionDialog.CloseWaitDialog();

        setButtonA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The writes below are attempted only if this first request to 1777 succeeds;
                // otherwise the fail dialog opens and nothing is written.
                if (Global.WebscanMaker.ProcTxRxCommNoIdle(1777, "22,F1,50") == 1) {
                    SystemClock.sleep(100);
                    // Each field is formatted as text and then parsed back to an int so it can be
                    // written as hex, for example 14:05:09 becomes ",0E,05,09".
                    inYear = new SimpleDateFormat("yyyy").format(new Date());
                    inMonth = new SimpleDateFormat("MM").format(new Date());
                    inDay = new SimpleDateFormat("dd").format(new Date());
                    inHour = new SimpleDateFormat("HH").format(new Date());
                    inMinute = new SimpleDateFormat("mm").format(new Date());
                    inSecond = new SimpleDateFormat("ss").format(new Date());
                    int intYear = Integer.valueOf(inYear);
                    int intMonth = Integer.valueOf(inMonth);
                    int intDay = Integer.valueOf(inDay);
                    int intHour = Integer.valueOf(inHour);
                    int intMinute = Integer.valueOf(inMinute);
                    int intSecond = Integer.valueOf(inSecond);
                    // The year is split high byte first, for example 2024 / 256 = 7 and 2024 % 256
                    // = 232, giving ",07,E8".
                    String msg1 = String.format(",%02X,%02X", intYear / 256, intYear % 256);
                    String msg2 = String.format(",%02X", intMonth);
                    String msg3 = String.format(",%02X", intDay);
                    String msg4 = String.format(",%02X", intHour);
                    String msg5 = String.format(",%02X", intMinute);
                    String msg6 = String.format(",%02X", intSecond);
                    // Current time and date: hour, minute, second, day, month, year (2 bytes)
                    String
                            timeMsg = "2E,E1,2B" + msg4 + msg5 + msg6 + msg3 + msg2 + msg1;
                    if (Global.WebscanMaker.ProcTxRxCommNoIdle(1777, timeMsg) != 1) {
                        FailDialog();
                    } else {
                        int intYear1 = Integer.valueOf(inYear);
                        int intMonth1 = Integer.valueOf(inMonth);
                        int intDay1 = Integer.valueOf(inDay);

                        // The later date keeps today's day and month and only adds one to the
                        // year, for example 2024 becomes 2025, written as ",07,E9".
                        int nextIntYear = intYear1 + 1;

                        String caseSetNextYear1 = String.format(",%02X,%02X", nextIntYear / 256, nextIntYear % 256);
                        String caseSetYear1 = String.format(",%02X,%02X", intYear1 / 256, intYear1 % 256);
                        String caseSetMonth1 = String.format(",%02X", intMonth1);
                        String caseSetDay1 = String.format(",%02X", intDay1);
                        // Next service date: same day and month, one year later
                        String
                                yearMsg1 = "2E,E1,2C" + caseSetDay1 + caseSetMonth1 + caseSetNextYear1;

                        // Each write runs only if the previous one returned 1, so a failure stops
                        // the chain and leaves later records unwritten.
                        if (Global.WebscanMaker.ProcTxRxCommNoIdle(1777, yearMsg1) != 1) {
                            FailDialog();
                        } else {
                            SystemClock.sleep(100);
                            // A fixed payload with no user input; SuccessDialog appears only after
                            // all three writes have returned 1.
                            if (Global.WebscanMaker.ProcTxRxCommNoIdle(1777, "2E,E1,2D,27,10") != 1) {
                                FailDialog();

                            } else {
                                SuccessDialog();
                            }
                        }
                    }
                } else {
                    FailDialog();
                }
            }
        });
        setButtonB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout views act as holders: their texts are set here and read back as
                // strings to build SfServiceReminderDialog.
                final Dialog dialog = new Dialog(mRoot);
                dialog.setContentView(R.layout.popup_user_two_btn_calendar_layout);
                final TextView title = dialog.findViewById(R.id.TV_PopupTitle);
                final TextView messageA = dialog.findViewById(R.id.TV_PopupTitle1);
                final TextView messageB = dialog.findViewById(R.id.TV_PopupTitle2);
                final Button messageC = dialog.findViewById(R.id.TV_PopupMessage1);
                final EditText messageD = dialog.findViewById(R.id.TV_PopupMessage2);
                title.setText(Global.database.getSfTextTable("STR_SR_TITLE"));
                messageA.setText(Global.database.getSfTextTable("STR_SR_DLG_TEXT1"));
                messageB.setText(Global.database.getSfTextTable("STR_SR_DLG_TEXT2"));
                // The prefill uses intOdometer, the odometer reading shown in field D, not the
                // value read from E1,2D.
                int readNextOdereader = intOdometer + 10000;
                String writeNextOdereader = "" + readNextOdereader;
                inYear = new SimpleDateFormat("yyyy").format(new Date());
                inMonth = new SimpleDateFormat("MM").format(new Date());
                inDay = new SimpleDateFormat("dd").format(new Date());
                // Parsing to int drops leading zeros, so 7 March 2024 is prefilled as "2024-3-7"
                // rather than "2024-03-07".
                int intDate = Integer.valueOf(inYear);
                int intDate1 = Integer.valueOf(inMonth);
                int intDate2 = Integer.valueOf(inDay);
                inDate = intDate + "-" + intDate1 + "-" + intDate2;
                messageC.setText(inDate);
                messageD.setText(writeNextOdereader);

                // messageC is passed both as its text and as the button itself, so the dialog
                // receives the view as well as its current value.
                SfServiceReminderDialog BtnDialog = new SfServiceReminderDialog(mRoot, title.getText().toString(), messageA.getText().toString(), messageB.getText().toString(), messageC.getText().toString(), messageD.getText().toString(), messageC);
                BtnDialog.show();
            }
        });
        setButtonC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed below calls ProcStartKeep as well, so this path starts it twice
                // before leaving.
                Global.WebscanMaker.ProcStartKeep();
                onBackPressed();
            }});
    }

    /**
     * Sends the named commands CMD_BMW_SR1, SR2 twice, then SR3 to SR7, pausing 100 ms after each
     * success. The first failure opens the fail dialog and ends the chain. Unlike CheckSixty, it
     * records no result flag for a caller.
     */
    protected void CheckTwelve() {

        // This class-level overload takes the maker object and a named command, unlike the button
        // handlers, which pass an address and literal hex bytes to the instance method.
        if (WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SR1") != 1) {
            FailDialog();
        } else {
            SystemClock.sleep(100);
            if (WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SR2") != 1) {
                FailDialog();
            } else {
                SystemClock.sleep(100);
                if (WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SR2") != 1) {
                    FailDialog();
                } else {
                    SystemClock.sleep(100);
                    if (WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SR3") != 1) {
                        FailDialog();
                    } else {
                        SystemClock.sleep(100);
                        if (WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SR4") != 1) {
                            FailDialog();
                        } else {
                            SystemClock.sleep(100);
                            if (WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SR5") != 1) {
                                FailDialog();
                            } else {
                                SystemClock.sleep(100);
                                if (WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SR6") != 1) {
                                    FailDialog();
                                } else {
                                    SystemClock.sleep(100);
                                    if (WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SR7") != 1) {
                                        FailDialog();
                                    } else {
                                        SystemClock.sleep(100);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * This sends CMD_BMW_SR8 to SR13 in order, with SR9 sent three times. There is a 100 ms pause
     * after each success, and the first failure opens the fail dialog and stops the sequence.
     * The result is kept in sixtyOk for the caller.
     */
    protected void CheckSixty() {
        // The flag is reset first so that a run that fails part way never leaves a true value from
        // an earlier run.
        sixtyOk = false;
        if (WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SR8") != 1) {
            FailDialog();
        } else {
            SystemClock.sleep(100);
            if (WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SR9") != 1) {
                FailDialog();
            } else {
                SystemClock.sleep(100);
                if (WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SR9") != 1) {
                    FailDialog();
                } else {
                    SystemClock.sleep(100);
                    if (WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SR9") != 1) {
                        FailDialog();
                    } else {
                        SystemClock.sleep(100);
                        if (WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SR10") != 1) {
                            FailDialog();
                        } else {
                            SystemClock.sleep(100);
                            if (WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SR11") != 1) {
                                FailDialog();
                            } else {
                                SystemClock.sleep(100);
                                if (WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SR12") != 1) {
                                    FailDialog();
                                } else {
                                    SystemClock.sleep(100);
                                    if (WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_BMW_SR13") != 1) {
                                        FailDialog();
                                    } else {
                                        SystemClock.sleep(100);
                                        sixtyOk = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Reads four records in a fixed order and stops at the first failure, leaving the display
     * fields blank. The fields are filled only after all four reads succeed.
     */
    public void CheckData() {
        if (WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "22,E1,2B") != 1) {
            FailDialog();
        } else {
            // The day, month and year sit at indices 6, 7 and 8–9 of this response, with the year
            // high byte first, for example 7 * 256 + 232 = 2024.
            intCurrentYear = Global.readMsg[8] * 256 + Global.readMsg[9];
            intCurrentMonth = Global.readMsg[7];
            intCurrentDay = Global.readMsg[6];
            SystemClock.sleep(100);
            if (WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "22,E1,2C") != 1) {
                FailDialog();
            } else {
                // The offsets in this response differ from the E1,2B reply: day at 3, month at 4
                // and year at 5–6. This matches the day, month, year order that button A writes.
                intNextYear = Global.readMsg[5] * 256 + Global.readMsg[6];
                intNextMonth = Global.readMsg[4];
                intNextDay = Global.readMsg[3];
                SystemClock.sleep(100);
                if (WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "22,E1,19") != 1) {
                    FailDialog();
                } else {
                    // The two bytes are combined high byte first, so a maximum of 65535 can be
                    // read.
                    intOdometer = Global.readMsg[5] * 256 + Global.readMsg[6];
                    SystemClock.sleep(100);
                    if (WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "22,E1,2D") != 1) {
                        FailDialog();
                    } else {
                        // The added distance is read before the display text is built because it
                        // is summed into strNextServiceOdo.
                        intOdometerPlus = Global.readMsg[3] * 256 + Global.readMsg[4];
                        strOdometerReading = intOdometer + " Km";
                        strMotocycleDate = intCurrentYear + ". " + intCurrentMonth + ". " + intCurrentDay;
                        // Java evaluates the + operators left to right, so the two ints are added
                        // before the text is appended, for example 12000 + 10000 gives "22000Km".
                        strNextServiceOdo = intOdometer + intOdometerPlus + "Km";
                        strNextServiceDate = intNextYear + ". " + intNextMonth + ". " + intNextDay;
                        setTextDisplay_D.setText(strOdometerReading);
                        setTextDisplay_E.setText(strMotocycleDate);
                        // Field F joins the summed distance and the later date with " // ", for
                        // example "22000Km // 2025. 3. 7".
                        setTextDisplay_F.setText(strNextServiceOdo + " // " + strNextServiceDate);

                    }
                }
            }
        }

    }

    /**
     * The wait dialog is closed before the confirm dialog opens, so a failure during start-up does
     * not leave both on screen.
     */
    public void FailDialog() {
        StaticFunctionDialog.CloseWaitDialog();
        StaticFunctionDialog.OpenConfirmDialog(this, "", MultiLan.GetTxt(197), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
            @Override
            public void onPopUpClick(View v) {
                StaticFunctionDialog.CloseConfirmDialog();
                switch (v.getId()) {
                    // Only the OK button finishes the activity; other clicks just close the
                    // confirm dialog and leave the screen open.
                    case R.id.B_Popup_Ok:
                        StaticFunctionDialog.PressedButton("CONFIRM");
                        finish();
                }
            }
        });
    }

    /**
     * Unlike FailDialog, this does not close the wait dialog, because it is reached only from
     * button A after start-up has already closed it.
     */
    public void SuccessDialog() {
        StaticFunctionDialog.OpenConfirmDialog(this, "", MultiLan.GetTxt(198), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
            @Override
            public void onPopUpClick(View v) {
                StaticFunctionDialog.CloseConfirmDialog();
                switch (v.getId()) {
                    case R.id.B_Popup_Ok:
                        StaticFunctionDialog.PressedButton("CONFIRM");
                        finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Leaving by the system back key restarts the keep procedure that InitActivity may have
        // stopped.
        Global.WebscanMaker.ProcStartKeep();
        super.onBackPressed();
    }

    @Override
    public void toolbarEvent(View v) {
        switch (v.getId()) {
            case R.id.homeBtn:
                // The home path stops the device and exits the module, then closes the database
                // before opening the home menu. It does not restart the keep procedure the way the
                // back paths do.
                disconnectTesterPresent();
                Global.database.DBclose();
                startActivity(net.briletra.diagnostic.webScan.WebscanHomeMenuActivity.class);
                finish();
                break;
            case R.id.backBtn:
                // The default Object.toString starts with the class name, so this check holds for
                // this class and decides whether the keep procedure is restarted before finishing.
                if (this.toString().contains("SfCANServiceReminderActivity")) {
                    Global.WebscanMaker.ProcStartKeep();
                }
                finish();
                break;
            case R.id.cameraBtn:
                takeScreenshot();
                break;
            case R.id.folderBtn:
                // drawerType is set before the drawer opens so that code reacting to the drawer
                // can tell which drawer view is showing.
                drawerType = "drawerViewFolder";
                drawerLayout.openDrawer(drawerViewFolder);
                break;
            default:
                break;
        }
    }

    @Override
    public void disconnectTesterPresent() {
        Global.WebscanMaker.ProcStopDevice();
        Global.WebscanMaker.ProcExitModule();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The system bars are hidden again each time the window regains focus, for example after a
        // dialog closes.
        if (hasFocus) {
            hideSystemBar();
        }
    }
}
