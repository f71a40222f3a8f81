/*
 * Drives the BMW special-function screens end to end against a StandinEcu that replies to fixed
 * request strings, then checks both the text shown and the requests the ECU recorded. kwpEcu and
 * canEcu build the K-line and CAN ECUs, and timeWrites adds replies for time-stamped writes. The
 * tests pick the K-line ECU with year position 0 and the CAN one with year position 1. subMenu and
 * open reach a screen through the sub-menu, while the wizard test goes through the head activity
 * instead. Each test then reads the ECU's request log to check which requests were sent, in what
 * order and with what values.
 */
package net.briletra.diagnostic.webScan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import java.time.LocalDateTime;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.Sf.BMWFUNCTION.SfBodyClusterIndicatorsActivity;
import net.briletra.diagnostic.Sf.BMWFUNCTION.SfBodyClusterSelftestActivity;
import net.briletra.diagnostic.Sf.BMWFUNCTION.SfBodyConfigActivity;
import net.briletra.diagnostic.Sf.BMWFUNCTION.SfBodyEngineSyncronizationActivity;
import net.briletra.diagnostic.Sf.BMWFUNCTION.SfBodyExhaustFlapAdjustmentActivity;
import net.briletra.diagnostic.Sf.BMWFUNCTION.SfBodyIdleActuatorBalanceActivity;
import net.briletra.diagnostic.Sf.BMWFUNCTION.SfBodyResetAdapationsActivity;
import net.briletra.diagnostic.Sf.BMWFUNCTION.SfBodyViewAdaptationsActivity;
import net.briletra.diagnostic.Sf.BMWFUNCTION.SfCANServiceReminderActivity;
import net.briletra.diagnostic.Sf.BMWFUNCTION.SfServiceReminderActivity;
import net.briletra.diagnostic.Sf.BMWFUNCTION.SfServiceReminderCalendar;
import net.briletra.diagnostic.Sf.BMWFUNCTION.SfServiceReminderDialog;
import net.briletra.diagnostic.Sf.BMWFUNCTION.SfSetMotorcycledate;
import net.briletra.diagnostic.standin.StandinEcu;
import net.briletra.diagnostic.standin.StandinEcu.Protocol;

/**
 * BMW (maker 36): the special-function button opens the sub-menu of the system's SfLabel; its rows open the
 * BMW screens, which read the ECU / instrument cluster, show what they compute from the replies and write the
 * service data.
 */
@RunWith(RobolectricTestRunner.class)
public class SfBmwTest {
    /**
     * subMenu compares only this many leading rows, so the K-line sub-menu has further rows below,
     * which the adaptation and cluster tests open.
     */
    private static final List<String> KLINE_ROWS = List.of("Service reminder", "Motorcycle date");

    /** Time-stamped writes ("<prefix> hh mm ss dd MM yyyy"): answered for every second of the next minute. */
    private static StandinEcu timeWrites(StandinEcu ecu, String prefix, String reply) {
        // Starting two seconds back and registering 60 consecutive seconds lets the write match
        // whichever second the screen stamps it with, even on a slow run; the year goes out as a
        // high and a low byte.
        LocalDateTime t = LocalDateTime.now().minusSeconds(2);
        for (int i = 0; i < 60; i++, t = t.plusSeconds(1))
            ecu.reply(String.format("%s %02X %02X %02X %02X %02X %02X %02X", prefix, t.getHour(), t.getMinute(), t.getSecond(),
                    t.getDayOfMonth(), t.getMonthValue(), t.getYear() / 256, t.getYear() % 256), reply);
        return ecu;
    }

    /**
     * Writes are answered only when they carry the values the reset is expected to send: the date
     * one year from now and the interval 27 10 = 10000 km. The time write is added by timeWrites.
     */
    private static StandinEcu canEcu() {
        LocalDateTime next = LocalDateTime.now().plusYears(1);
        StandinEcu ecu = new StandinEcu(Protocol.CAN).reply("10 01", "50 01")
                .reply("22 E1 2B", "62 E1 2B 0A 1E 00 0F 06 07 E8")          // now: 15.6.2024 10:30:00
                .reply("22 E1 2C", "62 E1 2C 0F 06 07 E9")                   // next service 15.6.2025
                .reply("22 E1 19", "62 E1 19 00 00 30 39")                   // 12345 km
                .reply("22 E1 2D", "62 E1 2D 27 10")                         // every 10000 km
                .reply("22 F1 50", "62 F1 50 01")
                .reply(String.format("2E E1 2C %02X %02X %02X %02X", next.getDayOfMonth(), next.getMonthValue(),
                        next.getYear() / 256, next.getYear() % 256), "6E E1 2C")
                .reply("2E E1 2D 27 10", "6E E1 2D");
        return timeWrites(ecu, "2E E1 2B", "6E E1 2B");
    }

    /**
     * Answers each request the K-line BMW screens send in these tests, from the start
     * communication request 81 through sessions, service data, routines and the gear-sensor and
     * cluster reads. The 3B 11 date write is answered only for the date one year from now.
     */
    private static StandinEcu kwpEcu() {
        LocalDateTime next = LocalDateTime.now().plusYears(1);
        StandinEcu ecu = new StandinEcu(Protocol.KWP).reply("81", "C1 EF 8F")
                .reply("1A 80", "5A 80 01").reply("1A 90", "5A 90 01").reply("3E 01", "7E 01")
                .reply("10 81", "50 81").reply("10 86", "50 86").reply("10 89", "50 89")
                .reply("21 11", "61 11 0F 06 07 E9")                          // next service 15.6.2025
                .reply("21 12", "61 12 27 10")                                // every 10000 km
                .reply("21 13", "61 13 40 E2 01 00")                          // 123456 x 0.1 km
                .reply("31 24", "71 24").reply("31 10", "71 10").reply("31 11", "71 11").reply("31 12", "71 12")
                .reply("22 10 12", "62 10 12 00 00 01 01 07 E0")
                .reply("22 10 13", "62 10 13 00 00 0F 06 07 E8")              // motorcycle date 15.6.2024
                .reply(String.format("3B 11 %02X %02X %02X %02X", next.getDayOfMonth(), next.getMonthValue(),
                        next.getYear() / 256, next.getYear() % 256), "7B 11")
                .reply("3B 12 57 49", "7B 12")                                // 22345 km
                .reply("22 25 04", "62 25 04 00").reply("21 30", "61 30 00").reply("22 40", "62 40 00")
                .reply("22 10", "62 10 00").reply("22 40 00", "62 40 00 00").reply("22 40 0C", "62 40 0C 00")
                .reply("21 0B", "61 0B 00 00 19 33 66 99 CC E6 FF")           // gear sensor: N, 1..6
                .reply("31 E9", "71 E9").reply("30 D2 07 FF", "70 D2 07 FF")
                .reply("31 E7", "71 E7").reply("22 40 14", "62 40 14 00 00")        // flap adjusted, no fault bits
                .reply("23 00 00 12 07 12", "63 00").reply("22 10 00", "62 10 00 00").reply("21 01", "61 01 00")
                .reply("22 30 01", "62 30 01 40 02")                              // mile; consumption type 2
                .reply("22 30 05", "62 30 05 05 01").reply("22 30 0F", "62 30 0F 00 01 01 F4");
        return timeWrites(ecu, "3B 10", "7B 10");
    }

    /**
     * Picks BMW with the given year position, opens the sub-menu from the diagnosis menu and
     * checks its leading rows before handing it back.
     */
    private static WebscanDiagnosisMenuSubActivity subMenu(EcuSession s, int year, List<String> rows) {
        s.pick("BMW", 0, year, 0);
        WebscanDiagnosisMenuSubActivity sub = SfScreens.subMenu(s.started(WebscanDiagnosisMenuActivity.class));
        assertEquals(rows, SfScreens.items(sub.findViewById(R.id.listMenuSf)).subList(0, rows.size()));
        return sub;
    }

    @Test
    public void kLineServiceReminderShowsTheServiceDataAndItsDialogSetsTheNextService() throws Exception {
        EcuSession s = new EcuSession(kwpEcu());
        WebscanDiagnosisMenuSubActivity sub = subMenu(s, 0, KLINE_ROWS);
        SfServiceReminderActivity sr = SfScreens.pick(sub, sub.findViewById(R.id.listMenuSf), 0, SfServiceReminderActivity.class);
        assertEquals("Service reminder", SfScreens.text(sr, R.id.activitTitle));
        assertEquals("Odometer", SfScreens.text(sr, R.id.textView15));
        // 21 13 carries the odometer low byte first: 40 E2 01 00 is 0x0001E240 = 123456, and
        // 123456 x 0.1 km is shown as 12345Km. The next service at 22345 km is the 12345 odometer
        // plus the 10000 km interval from 21 12.
        assertEquals("12345Km", SfScreens.text(sr, R.id.textView18));
        assertEquals("22345Km // 2025. 6. 15", SfScreens.text(sr, R.id.textView16));

        SfScreens.click(sr, R.id.button2);                       // "Set": the dialog, prefilled
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SfServiceReminderDialog);
        // The prefilled date is one year from today, built without leading zeros, and the mileage
        // is the 22345 shown on the screen.
        LocalDateTime next = LocalDateTime.now().plusYears(1);
        Button date = dialog.findViewById(R.id.TV_PopupMessage1);
        assertEquals(next.getYear() + "-" + next.getMonthValue() + "-" + next.getDayOfMonth(), date.getText().toString());
        assertEquals("22345", ((EditText) dialog.findViewById(R.id.TV_PopupMessage2)).getText().toString());
        date.performClick();                                    // the calendar opens on that date
        EcuSession.idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SfServiceReminderCalendar);
        ShadowDialog.getLatestDialog().dismiss();

        EditText km = dialog.findViewById(R.id.TV_PopupMessage2);
        km.setText("");                                         // no mileage: nothing is sent, the dialog stays
        dialog.findViewById(R.id.B_Popup_Ok).performClick();
        assertTrue(dialog.isShowing());
        km.setText("22345");
        dialog.findViewById(R.id.B_Popup_Ok).performClick();
        // Text 198 is the dialog that the CAN "Set" test treats as the success dialog.
        EcuSession.dialogWith(MultiLan.GetTxt(198));
        List<String> requests = s.ecu.getRequests();
        // The three writes come right after the last 31 24 routine request: the time stamp (3B
        // 10), the next-service date (3B 11), then the mileage 0x5749 = 22345 (3B 12).
        List<String> writes = requests.subList(requests.lastIndexOf("31 24") + 1, requests.lastIndexOf("31 24") + 4);
        assertTrue(writes.get(0).startsWith("3B 10 "));
        assertEquals(String.format("3B 11 %02X %02X %02X %02X", next.getDayOfMonth(), next.getMonthValue(),
                next.getYear() / 256, next.getYear() % 256), writes.get(1));
        assertEquals("3B 12 57 49", writes.get(2));
    }

    @Test
    public void motorcycleDateShowsTheClusterDate() throws Exception {
        EcuSession s = new EcuSession(kwpEcu());
        WebscanDiagnosisMenuSubActivity sub = subMenu(s, 0, KLINE_ROWS);
        SfSetMotorcycledate date = SfScreens.pick(sub, sub.findViewById(R.id.listMenuSf), 1, SfSetMotorcycledate.class);
        assertEquals("Motorcycle date stored in the instrument cluster", SfScreens.text(date, R.id.textView30));
        SfScreens.waitForText(date, R.id.textView31, "2024년6월15일");   // read off the UI thread
        assertTrue(s.ecu.getRequests().contains("22 10 13"));

        DatePicker picker = date.findViewById(R.id.datePicker);   // its date, written before button B is used
        // The ECU answers only this exact write, so it is built from whatever date the picker
        // shows. The month is given + 1 because DatePicker months start at 0.
        String write = String.format("3B 10 00 00 00 %02X %02X %02X %02X", picker.getDayOfMonth(), picker.getMonth() + 1,
                picker.getYear() / 256, picker.getYear() % 256);
        s.ecu.reply(write, "7B 10");
        SfScreens.click(date, R.id.Button4);
        EcuSession.waitFor(() -> date.findViewById(R.id.Button4).isEnabled() ? Boolean.TRUE : null);   // the write has ended
        assertTrue(s.ecu.getRequests().contains(write));
        // The reply for 22 10 13 stays the same, so the read-back still shows the date from
        // before.
        assertEquals("2024년6월15일", SfScreens.text(date, R.id.textView31));   // read back after the write

        SfScreens.click(date, R.id.cameraBtn);                    // a capture, opened from the capture drawer
        ((ListView) date.findViewById(R.id.drawerViewFolder)).performItemClick(null, 0, 0);
        Intent view = shadowOf(date).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());      // a file URI is refused from Android 7 on
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void kLineAdaptationsAreShownAndReset() throws Exception {
        EcuSession s = new EcuSession(kwpEcu());
        WebscanDiagnosisMenuSubActivity sub = subMenu(s, 0, KLINE_ROWS);
        // Position 2 is the third sub-menu row, just below the two in KLINE_ROWS.
        SfBodyViewAdaptationsActivity view = SfScreens.pick(sub, sub.findViewById(R.id.listMenuSf), 2, SfBodyViewAdaptationsActivity.class);
        assertEquals("View adaptations", SfScreens.text(view, R.id.sfTitle));
        // The expected voltages follow raw x 5 / 255 for the 21 0B bytes, so 0x33 = 51 gives 1.0V
        // and 0xFF gives 5.0V. Gear 1 is listed before neutral.
        SfScreens.waitForText(view, R.id.readText, "Gear position sensor adaptation values:\n\nGear 1 1.0V\nNeutral 0.5V\n"
                + "Gear 2 2.0V\nGear 3 3.0V\nGear 4 4.0V\nGear 5 4.5V\nGear 6 5.0V\n");
        assertTrue(s.ecu.getRequests().contains("21 0B"));
        SfScreens.click(view, R.id.btn1);                        // quit
        assertTrue(view.isFinishing());

        SfBodyResetAdapationsActivity reset = SfScreens.pick(sub, sub.findViewById(R.id.listMenuSf), 3, SfBodyResetAdapationsActivity.class);
        assertEquals("Ignition on, engine stopped. Press Start to reset the adaptation values.", SfScreens.text(reset, R.id.readText));
        // The first press runs the checks and relabels the button Continue. The second press sends
        // the 31 E9 reset routine, after which the test expects dialog text 322.
        SfScreens.click(reset, R.id.btn1);                       // start: the checks
        SfScreens.waitForText(reset, R.id.btn1, "Continue");
        assertEquals("The adaptation values are reset.", SfScreens.text(reset, R.id.readText));
        SfScreens.click(reset, R.id.btn1);                       // continue: the reset routine
        EcuSession.dialogWith(MultiLan.GetTxt(322));
        assertTrue(s.ecu.getRequests().contains("31 E9"));
    }

    /** The screen of a sub-menu row, by its text. */
    private static <T extends android.app.Activity> T open(WebscanDiagnosisMenuSubActivity sub, String row, Class<T> cls) {
        ListView rows = sub.findViewById(R.id.listMenuSf);
        return SfScreens.pick(sub, rows, SfScreens.items(rows).indexOf(row), cls);
    }

    @Test
    public void kLineAdjustmentAndClusterScreensReadTheirData() throws Exception {
        EcuSession s = new EcuSession(kwpEcu());
        WebscanDiagnosisMenuSubActivity sub = subMenu(s, 0, KLINE_ROWS);

        SfBodyExhaustFlapAdjustmentActivity flap = open(sub, "Exhaust flap adjustment", SfBodyExhaustFlapAdjustmentActivity.class);
        assertEquals("Exhaust flap adjustment", SfScreens.text(flap, R.id.sfTitle));
        SfScreens.waitForText(flap, R.id.readText, "Ignition on, engine stopped. Press Start to adjust.");
        EcuSession.pastDoubleClickGuard();
        flap.findViewById(R.id.btn1).performClick();              // the routine, then its result byte, off the UI thread
        assertEquals("Ignition on, engine stopped. Press Start to adjust.", SfScreens.text(flap, R.id.readText));
        assertFalse(flap.findViewById(R.id.btn1).isEnabled());    // not started twice
        SfScreens.waitForText(flap, R.id.readText, "The adjustment is complete.");
        EcuSession.waitFor(() -> flap.findViewById(R.id.btn1).isEnabled() ? Boolean.TRUE : null);
        // 31 E7 runs the adjustment routine and 22 40 14 reads its result; the 00 00 reply is the
        // one the screen reports as complete.
        assertTrue(s.ecu.getRequests().containsAll(List.of("31 E7", "22 40 14")));
        SfScreens.click(flap, R.id.btn2);

        SfBodyIdleActuatorBalanceActivity idle = open(sub, "Idle actuator balance", SfBodyIdleActuatorBalanceActivity.class);
        SfScreens.waitForText(idle, R.id.readText, "Idle actuator positions:");
        SfBodyEngineSyncronizationActivity sync = open(sub, "Engine synchronisation", SfBodyEngineSyncronizationActivity.class);
        SfScreens.waitForText(sync, R.id.readText, "Start the engine and let it idle. Press Start.");

        SfBodyClusterIndicatorsActivity indicators = open(sub, "Cluster indicators", SfBodyClusterIndicatorsActivity.class);
        SfScreens.waitForText(indicators, R.id.readText, "Choose the units and press Apply.");
        assertEquals(0, ((Spinner) indicators.findViewById(R.id.spinner_distance)).getSelectedItemPosition());     // 0x40: mile
        assertEquals(1, ((Spinner) indicators.findViewById(R.id.spinner_consumption)).getSelectedItemPosition());

        SfBodyClusterSelftestActivity selftest = open(sub, "Cluster self-test", SfBodyClusterSelftestActivity.class);
        SfScreens.waitForText(selftest, R.id.readText, "Watch the instrument cluster: every lamp and gauge is tested.");
        SfBodyConfigActivity config = open(sub, "Cluster configuration", SfBodyConfigActivity.class);
        SfScreens.waitForText(config, R.id.readText, "Choose the settings and press Apply.");
        // For these screens only the opening text and the reads are checked; none of their action
        // buttons is pressed.
        assertTrue(s.ecu.getRequests().containsAll(List.of("23 00 00 12 07 12", "22 30 01", "22 30 05", "22 30 0F")));
    }

    @Test
    public void kLineWizardRowRunsInTheBmwStepScreen() throws Exception {
        // Only this test adds the security access and the 31 E6 adaptation routine to the K-line
        // ECU.
        EcuSession s = new EcuSession(kwpEcu().reply("27 01", "67 01 12 34").reply("27 02 ED CB", "67 02")   // key = seed XOR FF
                .reply("31 E6", "71 E6"));
        s.pick("BMW", 0, 0, 0);
        WebscanDiagnosisMenuActivity menu = s.started(WebscanDiagnosisMenuActivity.class);
        // A (CONTINUE_ACTSF): the wizard list of the ActLabel
        WebscanDiagnosisSfHeadActivity head = EcuSession.tap(menu, MultiLan.GetTxt(63), WebscanDiagnosisSfHeadActivity.class);
        ListView rows = head.findViewById(R.id.listMenuSf);
        assertEquals(List.of("Throttle valve adaptation"), SfScreens.items(rows));
        WebscanDiagnosisSfBodyProcBMW1Activity notice = SfScreens.pick(head, rows, 0, WebscanDiagnosisSfBodyProcBMW1Activity.class);
        assertEquals("Throttle valve adaptation", SfScreens.text(notice, R.id.sfTitle));
        assertEquals("Ignition on, engine stopped, throttle closed. Press Start to adapt the throttle valve.",
                SfScreens.text(notice, R.id.readText));

        SfScreens.click(notice, R.id.btn3);                      // Start: step 1, security access and the routine
        // Each wizard step is a new WebscanDiagnosisSfBodyProcBMW1Activity, and the test follows
        // two of them after the notice.
        WebscanDiagnosisSfBodyProcBMW1Activity running = SfScreens.next(notice, WebscanDiagnosisSfBodyProcBMW1Activity.class);
        WebscanDiagnosisSfBodyProcBMW1Activity done = SfScreens.next(running, WebscanDiagnosisSfBodyProcBMW1Activity.class);
        assertEquals("The throttle valve is adapted. Turn the ignition off for 10 seconds.", SfScreens.text(done, R.id.readText));
        List<String> requests = s.ecu.getRequests();
        // The seed request, the key and the routine must be the last three requests, in that
        // order.
        assertEquals(List.of("27 01", "27 02 ED CB", "31 E6"), requests.subList(requests.indexOf("27 01"), requests.size()));
    }

    @Test
    public void canServiceReminderShowsTheServiceDataAndResetsIt() throws Exception {
        EcuSession s = new EcuSession(canEcu());
        WebscanDiagnosisMenuSubActivity sub = subMenu(s, 1, List.of("Service reminder"));
        ListView rows = sub.findViewById(R.id.listMenuSf);
        SfCANServiceReminderActivity sr = SfScreens.pick(sub, rows, 0, SfCANServiceReminderActivity.class);
        assertEquals("Service reminder", SfScreens.text(sr, R.id.activitTitle));
        assertEquals("Reset", SfScreens.text(sr, R.id.button));
        // 00 00 30 39 is 0x3039 = 12345 km. The next service at 22345 km is that odometer plus the
        // 27 10 = 10000 km interval.
        assertEquals("12345 Km", SfScreens.text(sr, R.id.textView18));
        assertEquals("2024. 6. 15", SfScreens.text(sr, R.id.textView17));
        assertEquals("22345Km // 2025. 6. 15", SfScreens.text(sr, R.id.textView16));

        SfScreens.click(sr, R.id.button);                        // reset: today, next year, 10000 km
        EcuSession.dialogWith(MultiLan.GetTxt(198));
        List<String> requests = s.ecu.getRequests();
        // The reset starts with the 22 F1 50 read, followed by exactly three writes: the time, the
        // next-service date and the interval.
        List<String> writes = requests.subList(requests.indexOf("22 F1 50"), requests.size());
        assertEquals(4, writes.size());
        assertTrue(writes.get(1).startsWith("2E E1 2B"));
        assertTrue(writes.get(2).startsWith("2E E1 2C"));
        assertEquals("2E E1 2D 27 10", writes.get(3));
    }

    @Test
    public void canServiceReminderSetSendsItsCommandsAndShowsTheSuccessDialog() throws Exception {
        LocalDateTime today = LocalDateTime.now();
        // The Set command is expected to write today's date, split into day, month and a two-byte
        // year as in the other writes.
        String date = String.format("3B 11 %02X %02X %02X %02X", today.getDayOfMonth(), today.getMonthValue(),
                today.getYear() / 256, today.getYear() % 256);
        // The CAN ECU also gets the extended session, tester present, the three RoutineControl
        // steps for 0F 0C and the 3B writes that this Set path uses.
        EcuSession s = new EcuSession(timeWrites(canEcu(), "3B 10", "7B 10").reply("10 03", "50 03").reply("3E 00", "7E 00")
                .reply("31 01 0F 0C", "71 01 0F 0C").reply("31 03 0F 0C", "71 03 0F 0C").reply("31 02 0F 0C", "71 02 0F 0C")
                .reply(date, "7B 11").reply("3B 12 57 49", "7B 12"));
        WebscanDiagnosisMenuSubActivity sub = subMenu(s, 1, List.of("Service reminder"));
        SfCANServiceReminderActivity sr = SfScreens.pick(sub, sub.findViewById(R.id.listMenuSf), 0, SfCANServiceReminderActivity.class);

        SfScreens.click(sr, R.id.button2);                       // "Set": today and 10000 km after the odometer read
        ShadowDialog.getLatestDialog().findViewById(R.id.B_Popup_Ok).performClick();
        EcuSession.dialogWith(MultiLan.GetTxt(198));
        List<String> requests = s.ecu.getRequests();
        List<String> set = requests.subList(requests.indexOf("10 03"), requests.size());
        // The order is: extended session, three tester-present requests, routine start (31 01),
        // results (31 03), stop (31 02), then the default session.
        assertEquals(List.of("10 03", "3E 00", "3E 00", "3E 00", "31 01 0F 0C", "31 03 0F 0C", "31 02 0F 0C", "10 01"), set.subList(0, 8));
        assertTrue(set.get(8).startsWith("3B 10 "));
        // After the writes, the four service values are read again, so the screen shows what was
        // written.
        assertEquals(List.of(date, "3B 12 57 49", "22 E1 2B", "22 E1 2C", "22 E1 19", "22 E1 2D"), set.subList(9, set.size()));
    }

    @Test
    public void busyEcuFailsTheServiceReminderReadAfterItsRetries() throws Exception {
        // The negative reply replaces the one for the interval read, so every attempt at that read
        // fails.
        EcuSession s = new EcuSession(canEcu().reply("22 E1 2D", "7F 22 23"));    // busy: repeat the request
        WebscanDiagnosisMenuSubActivity sub = subMenu(s, 1, List.of("Service reminder"));
        SfScreens.pick(sub, sub.findViewById(R.id.listMenuSf), 0, SfCANServiceReminderActivity.class);   // its reads

        EcuSession.dialogWith(MultiLan.GetTxt(197));
        // The interval read is expected to be sent 2 * Global.RETRY times before failure text 197
        // is shown.
        assertEquals(2 * Global.RETRY, s.ecu.getRequests().stream().filter("22 E1 2D"::equals).count());
        // Global is static and shared with the tests that run after this one, so the code set by
        // the negative reply is cleared.
        Global.NRC = 0;
    }

    @Test
    public void refusedServiceReminderResetShowsTheFailureMessage() throws Exception {
        // A negative reply to 22 F1 50, the first request of the reset, must stop it before any 2E
        // write.
        EcuSession s = new EcuSession(canEcu().reply("22 F1 50", "7F 22 22"));
        WebscanDiagnosisMenuSubActivity sub = subMenu(s, 1, List.of("Service reminder"));
        SfCANServiceReminderActivity sr = SfScreens.pick(sub, sub.findViewById(R.id.listMenuSf), 0, SfCANServiceReminderActivity.class);

        SfScreens.click(sr, R.id.button);
        EcuSession.dialogWith(MultiLan.GetTxt(197));
        assertTrue(s.ecu.getRequests().stream().noneMatch(r -> r.startsWith("2E")));
    }
}
