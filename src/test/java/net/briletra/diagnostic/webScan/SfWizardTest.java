package net.briletra.diagnostic.webScan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.standin.StandinEcu;
import net.briletra.diagnostic.standin.StandinEcu.Protocol;

/**
 * The data-driven wizard: SYM's special-function button lists the tblSfHead rows; a row runs its tblSfBody
 * steps: texts and buttons from tblSfText, the step's security access and command to the ECU, and the next step
 * chosen by the positive or negative value of the reply.
 */
@RunWith(RobolectricTestRunner.class)
public class SfWizardTest {

    private static StandinEcu symEcu(String routineReply) {
        // Builds the ECU both tests share; only the 31 E0 reply differs between them. The key
        // follows from the seed 12 34: 0x1234 XOR 0x2568 = 0x375C, which gives the 27 02 37 5C
        // request.
        return new StandinEcu(Protocol.KWP).reply("81", "C1 EF 8F")
                .reply("27 01", "67 01 12 34").reply("27 02 37 5C", "67 02")    // key = seed XOR 0x2568
                .reply("31 E0", routineReply);
    }

    /** From the menu to the first step of the first row. */
    private static WebscanDiagnosisSfBodyActivity firstStep(EcuSession s) {
        s.pick("SYM", 0);
        WebscanDiagnosisMenuActivity menu = s.started(WebscanDiagnosisMenuActivity.class);
        WebscanDiagnosisSfHeadActivity head = EcuSession.tap(menu, MultiLan.GetTxt(SfScreens.SF), WebscanDiagnosisSfHeadActivity.class);
        ListView rows = head.findViewById(R.id.listMenuSf);
        // The head list must hold exactly these two rows in this order, because row 0 is then
        // picked by its position.
        assertEquals(List.of("Adaptation values reset", "ECU reset"), SfScreens.items(rows));
        return SfScreens.pick(head, rows, 0, WebscanDiagnosisSfBodyActivity.class);
    }

    @Test
    public void rowRunsItsStepsToTheEnd() throws Exception {
        EcuSession s = new EcuSession(symEcu("71 E0"));
        WebscanDiagnosisSfBodyActivity notice = firstStep(s);
        assertEquals("Adaptation values reset", SfScreens.text(notice, R.id.sfTitle));
        assertEquals("Ignition on, engine stopped. Press Start to reset the learned idle and fuel values.",
                SfScreens.text(notice, R.id.readText));
        assertEquals("Start", SfScreens.text(notice, R.id.btn3));
        assertEquals("Cancel", SfScreens.text(notice, R.id.btn4));
        assertEquals(View.INVISIBLE, notice.findViewById(R.id.btn1).getVisibility());

        SfScreens.click(notice, R.id.btn3);                      // Start: no command, next step 1
        // The clicked step finishes itself, and the next step is a new activity rather than an
        // update of this one.
        assertTrue(notice.isFinishing());
        WebscanDiagnosisSfBodyActivity running = SfScreens.next(notice, WebscanDiagnosisSfBodyActivity.class);
        assertEquals("Resetting the adaptation values...", SfScreens.text(running, R.id.readText));

        // The running step needs no click: it moves on by itself once its security access and its
        // command are answered.
        WebscanDiagnosisSfBodyActivity done = SfScreens.next(running, WebscanDiagnosisSfBodyActivity.class);
        assertEquals("The adaptation values are reset. Turn the ignition off for 10 seconds.", SfScreens.text(done, R.id.readText));
        List<String> requests = s.ecu.getRequests();
        // The session start sends its own requests (81 among them) before 27 01, so the log is cut
        // at the first 27 01; exactly these three requests must follow, in this order.
        assertEquals(List.of("27 01", "27 02 37 5C", "31 E0"), requests.subList(requests.indexOf("27 01"), requests.size()));

        SfScreens.click(done, R.id.btn4);                        // OK: next step 99 has no row, the wizard ends
        assertTrue(done.isFinishing());
    }

    @Test
    public void refusedStepShowsTheRefusalStep() throws Exception {
        // A reply whose first byte is 7F is a negative response, so the step takes its negative
        // branch and shows the refusal step.
        EcuSession s = new EcuSession(symEcu("7F 31 22"));
        WebscanDiagnosisSfBodyActivity notice = firstStep(s);
        SfScreens.click(notice, R.id.btn3);
        WebscanDiagnosisSfBodyActivity running = SfScreens.next(notice, WebscanDiagnosisSfBodyActivity.class);

        WebscanDiagnosisSfBodyActivity refused = SfScreens.next(running, WebscanDiagnosisSfBodyActivity.class);
        assertEquals("The ECU refused the reset. Check that the engine is stopped and try again.",
                SfScreens.text(refused, R.id.readText));
        assertEquals("OK", SfScreens.text(refused, R.id.btn4));
    }
}
