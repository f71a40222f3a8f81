package net.briletra.diagnostic.webScan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.Sf.SYMFUNCTION.SfABVResetActivity;
import net.briletra.diagnostic.Sf.SYMFUNCTION.SfIdleCoAdjustActivity;
import net.briletra.diagnostic.Sf.SYMFUNCTION.SfIdleCoAdjustNoticeActivity;
import net.briletra.diagnostic.Sf.SYMFUNCTION.SfThrottlePositionResetActivity;
import net.briletra.diagnostic.standin.StandinEcu;
import net.briletra.diagnostic.standin.StandinEcu.Protocol;

/**
 * SYM (maker 39): the sub-menu the diagnosis menu's A opens (tblMenuSub SYM_ACT: the actuator test, the
 * special functions, the ECU identification) opens the idle CO adjustment (security access, then the CO value read
 * and decoded), the CO adjustment with its notice, the throttle position reset and the ABV reset; each sends the commands of
 * tblSfCommandKwp SYM_SF. The menu's S button opens the wizard instead (maker 39 is not among CONTINUE_HARDSF's makers).
 */
@RunWith(RobolectricTestRunner.class)
public class SfSymTest {
    private static final int ACT = 63;   // the diagnosis menu's actuator-test button
    /**
     * Row positions used by open: 1 is the idle CO adjustment, 2 its engine-warm variant, 3 the
     * throttle position reset and 4 the ABV reset; subMenu fails if the list shows them in any
     * other order.
     */
    private static final String[] ROWS = {"Actuator test", "Idle CO adjustment", "Idle CO adjustment (engine warm)", "Throttle position reset", "ABV reset",
            "ECU identification"};

    private static StandinEcu symEcu() {
        return new StandinEcu(Protocol.KWP).reply("81", "C1 EF 8F")
                .reply("27 01", "67 01 12 34").reply("27 02 37 5C", "67 02")    // key = seed XOR 0x2568
                .reply("10 86", "50 86").reply("10 81", "50 81").reply("11 01", "51 01")
                .reply("22 30 06", "62 30 06 84")                              // 0x84 * 0.5 - 64 = 2.0
                .reply("31 10", "71 10").reply("33 10", "73 10 00");
    }

    private static WebscanDiagnosisMenuSubActivity subMenu(EcuSession s) {
        // Chooses SYM and its first entry on the selection screens, which leads to the diagnosis
        // menu started on the next line.
        s.pick("SYM", 0);
        WebscanDiagnosisMenuSubActivity sub = EcuSession.tap(s.started(WebscanDiagnosisMenuActivity.class), MultiLan.GetTxt(ACT),
                WebscanDiagnosisMenuSubActivity.class);
        // Checks the sub-menu's rows before any test indexes into them by position.
        assertEquals(List.of(ROWS), SfScreens.items(sub.findViewById(R.id.listMenuSf)));
        return sub;
    }

    private static <T extends android.app.Activity> T open(WebscanDiagnosisMenuSubActivity sub, int row, Class<T> cls) {
        // Picks by position in listMenuSf and returns the screen that opens, typed as the class
        // the test expects.
        ListView rows = sub.findViewById(R.id.listMenuSf);
        return SfScreens.pick(sub, rows, row, cls);
    }

    @Test
    public void idleCoAdjustmentReadsTheCoValueAfterTheSecurityAccess() throws Exception {
        EcuSession s = new EcuSession(symEcu());
        SfIdleCoAdjustActivity co = open(subMenu(s), 1, SfIdleCoAdjustActivity.class);
        assertEquals("Idle CO adjustment", SfScreens.text(co, R.id.activitTitle));
        assertEquals("Current CO value", SfScreens.text(co, R.id.readTitle));
        assertEquals("Send", SfScreens.text(co, R.id.btnSend));

        // Both the read field and the adjust field start from the decoded 2.0; waiting is needed
        // because the values appear only after the ECU exchange, not as soon as the screen opens.
        SfScreens.waitForText(co, R.id.readData, "2.0");
        SfScreens.waitForText(co, R.id.coAdjustData, "2.0");
        List<String> requests = s.ecu.getRequests();
        // The slice runs from the first 27 01 to the first 22 30 06, so it proves seed and key
        // come before the session change and the read, with no other request in between.
        assertEquals(List.of("27 01", "27 02 37 5C", "10 86", "22 30 06"),
                requests.subList(requests.indexOf("27 01"), requests.indexOf("22 30 06") + 1));

        SfScreens.click(co, R.id.btnEscape);                    // no value sent: back to the default session
        assertTrue(s.ecu.getRequests().contains("10 81"));
        assertTrue(co.isFinishing());
    }

    @Test
    public void coNoticeReadsTheValueOnceConfirmed() throws Exception {
        String record = "61 01" + " 00".repeat(33) + " 81 90";   // bytes 35..36 = 0x8190: (0x190 / 4) * 0.0156 = 1.56
        // Adds the 21 01 record to the common replies; the notice screen takes its CO value from
        // this record, not from 22 30 06.
        EcuSession s = new EcuSession(symEcu().reply("21 01", record));
        SfIdleCoAdjustNoticeActivity co = open(subMenu(s), 2, SfIdleCoAdjustNoticeActivity.class);
        // The notice with text 215 must be confirmed before anything is read; readData shows 1.56
        // only after OK and an idle main looper.
        Dialog notice = EcuSession.dialogWith(MultiLan.GetTxt(215));
        notice.findViewById(R.id.B_Popup_Ok).performClick();
        EcuSession.idle();
        assertEquals("1.56", SfScreens.text(co, R.id.readData));
        assertTrue(s.ecu.getRequests().contains("21 01"));

        // The default locale is shared by the whole JVM, so it is saved here and put back in
        // finally, even if the click throws.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);                       // a comma as decimal separator: plus still steps
        try {
            SfScreens.click(co, R.id.coAdjustPlus);
        } finally {
            Locale.setDefault(locale);
        }
        // One plus step adds 0.0156 to the 1.56 read: 1.56 + 0.0156 = 1.5756, still written with a
        // dot under the German locale.
        assertEquals("1.5756", SfScreens.text(co, R.id.coAdjustData));
    }

    /** The CO notice screen after its notice and a Send of the value read (1.56, sent as step 100 + 128). */
    private static SfIdleCoAdjustNoticeActivity coSent(EcuSession s) {
        // Row 2 opens the notice variant; confirming text 215 starts the first read, and Send asks
        // for a second confirmation with text 198.
        SfIdleCoAdjustNoticeActivity co = open(subMenu(s), 2, SfIdleCoAdjustNoticeActivity.class);
        EcuSession.dialogWith(MultiLan.GetTxt(215)).findViewById(R.id.B_Popup_Ok).performClick();
        SfScreens.click(co, R.id.btnSend);
        EcuSession.dialogWith(MultiLan.GetTxt(198)).findViewById(R.id.B_Popup_Ok).performClick();
        // E4 is 0xE4 = 228, the 100 steps of 1.56 plus 128.
        assertTrue(s.ecu.getRequests().contains("30 72 07 E4"));
        return co;
    }

    private static long polls(EcuSession s) {
        // Counts each 21 01 sent so far, the request the notice screen polls with.
        return s.ecu.getRequests().stream().filter("21 01"::equals).count();
    }

    @Test
    public void coNoticeSendPollsTheValueUntilBack() throws Exception {
        String record = "61 01" + " 00".repeat(33) + " 81 90";
        // Gives the send a positive reply, after which the screen keeps polling 21 01.
        EcuSession s = new EcuSession(symEcu().reply("21 01", record).reply("30 72 07 E4", "70 72 07 E4"));
        SfIdleCoAdjustNoticeActivity co = coSent(s);
        long before = polls(s);
        // Waits for at least three more polls after the send, showing the value is read over and
        // over rather than once.
        EcuSession.waitFor(() -> polls(s) > before + 2 ? Boolean.TRUE : null);
        co.onBackPressed();                                      // back ends the polling
        // The first pause lets a poll already under way finish; the second then shows the count no
        // longer grows.
        Thread.sleep(300);
        long stopped = polls(s);
        Thread.sleep(300);
        assertEquals(stopped, polls(s));
    }

    @Test
    public void coNoticePollTheEcuRefusesShowsTheFailureMessage() throws Exception {
        EcuSession s = new EcuSession(symEcu().reply("21 01", "61 01" + " 00".repeat(33) + " 81 90").reply("30 72 07 E4", "70 72 07 E4"));
        coSent(s);
        // Swaps the 21 01 reply for a negative response while the screen is polling, so the next
        // poll is refused.
        s.ecu.reply("21 01", "7F 21 22");
        // Passes only once a dialog with text 197, the failure message, is showing.
        EcuSession.dialogWith(MultiLan.GetTxt(197));
    }

    @Test
    public void throttlePositionResetRunsItsRoutineAndEndsTheCommunication() throws Exception {
        EcuSession s = new EcuSession(symEcu());
        SfThrottlePositionResetActivity tps = open(subMenu(s), 3, SfThrottlePositionResetActivity.class);
        assertEquals("Throttle position reset", SfScreens.text(tps, R.id.activitTitle));
        assertEquals("Ignition on, engine stopped, throttle fully closed. Press OK to reset the throttle position.",
                SfScreens.text(tps, R.id.txtTEXTVIEW));

        // OK runs the whole exchange; dialog 216 marks its end, so the request log is complete
        // when read below.
        SfScreens.click(tps, R.id.btnOK);
        EcuSession.dialogWith(MultiLan.GetTxt(216));
        List<String> requests = s.ecu.getRequests();
        // From the first 10 86 to the last request: session change, security access, routine
        // start, routine result and then 11 01, with nothing sent after it.
        assertEquals(List.of("10 86", "27 01", "27 02 37 5C", "31 10", "33 10", "11 01"),
                requests.subList(requests.indexOf("10 86"), requests.size()));
    }

    @Test
    public void refusedAbvResetShowsTheFailureMessage() throws Exception {
        // symEcu has no 31 20 reply, so this negative response is the only answer the ABV routine
        // gets.
        EcuSession s = new EcuSession(symEcu().reply("31 20", "7F 31 22"));
        SfABVResetActivity abv = open(subMenu(s), 4, SfABVResetActivity.class);
        assertEquals("Ignition on, engine stopped. Press OK to reset the air bypass valve.", SfScreens.text(abv, R.id.txtTEXTVIEW));

        SfScreens.click(abv, R.id.btnOK);
        Dialog failed = EcuSession.dialogWith(MultiLan.GetTxt(197));
        assertTrue(s.ecu.getRequests().contains("31 20"));
        // Dismissing the failure dialog is what closes the ABV screen.
        failed.findViewById(R.id.B_Popup_Ok).performClick();
        assertTrue(abv.isFinishing());
    }
}
