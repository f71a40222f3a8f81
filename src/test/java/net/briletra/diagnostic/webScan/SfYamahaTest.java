package net.briletra.diagnostic.webScan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.Sf.YAMAHAFUNCTION.SfIdleCoAdjustYamahaActivity;
import net.briletra.diagnostic.Sf.YAMAHAFUNCTION.SfIdleCoAdjustYamahaObd1Activity;
import net.briletra.diagnostic.standin.StandinEcu;
import net.briletra.diagnostic.standin.StandinEcu.Protocol;

/**
 * YAMAHA (maker 46): the KWP system's special-function sub-menu opens the idle CO adjustment after the
 * confirmation (the device is started again first); the screen lists the cylinders the ECU steps through with their
 * CO steps, shows the engine speed it reads, and "Step +" raises the chosen cylinder's step.
 */
@RunWith(RobolectricTestRunner.class)
public class SfYamahaTest {

    /** The ECU's idle CO adjustment: outside it (D0), then moving through the cylinders or their steps (C0). */
    private static class CoAdjustingEcu {
        final StandinEcu ecu = new StandinEcu(Protocol.KWP).reply("81", "C1 EF 8F").reply("31 70 CE 20", "71 70 D0");
        /**
         * on means the adjustment was entered; stepMode means CB and CC change the chosen
         * cylinder's step instead of the cylinder. Both start false.
         */
        boolean on, stepMode;
        int cylinder = 1;
        /**
         * The steps of cylinders 1 and 2, indexed by cylinder - 1; the list's first assertions
         * read 3 and -2 from here.
         */
        final int[] steps = {3, -2};

        CoAdjustingEcu() {
            table();
        }

        private String state() {
            // Inside the adjustment, the reply carries the cylinder and the step offset by 0x80,
            // so step 3 goes out as 83 and -2 as 7E. The trailing 03 20 is 0x0320 = 800, which the
            // screen shows as 800 r/min. Outside, the fixed D0 reply is sent.
            return on ? String.format("71 70 C0 %02X %02X 03 20", cylinder, 0x80 + steps[cylinder - 1]) : "71 70 D0 01 80 00 00";
        }

        private void table() {
            // The reply strings are built when they are registered, so all four requests are
            // registered again after every move; without this they would keep answering with the
            // first state.
            for (String sub : new String[] {"CA", "CB", "CC", "CE 08"}) ecu.reply("31 70 " + sub, state());
        }

        /** Answers with the state before the request, then moves as the request says. */
        byte[][] answer(int command, byte[] body) {
            // Counting the log first shows whether ecu.answer recorded a request at all; only a
            // recorded request moves the state.
            int before = ecu.getRequests().size();
            byte[][] reply = ecu.answer(command, body);
            List<String> requests = ecu.getRequests();
            if (requests.size() > before) {
                String request = requests.get(requests.size() - 1);
                int move = request.equals("31 70 CB") ? 1 : request.equals("31 70 CC") ? -1 : 0;
                // CE 08 only flips stepMode. CB moves +1 and CC moves -1, while CA only reads. The
                // first move turns the adjustment on in step mode without changing a step. Later
                // moves change the chosen step in step mode and otherwise swap the cylinder (3 - 1
                // = 2, 3 - 2 = 1).
                if (request.equals("31 70 CE 08")) stepMode = !stepMode;
                else if (move != 0 && !on) on = stepMode = true;                   // entered, in step mode
                else if (move != 0 && stepMode) steps[cylinder - 1] += move;
                else if (move != 0) cylinder = 3 - cylinder;                       // two cylinders
                table();
            }
            return reply;
        }
    }

    private static List<String> row(ListView list, int i) {
        // A null convertView makes the adapter build a fresh row, which is read for its cylinder,
        // previous step and current step texts.
        View v = list.getAdapter().getView(i, null, list);
        List<String> texts = new ArrayList<>();
        for (int id : new int[] {R.id.ContentCylinderNum, R.id.ContentPreviousStep, R.id.ContentCurrentStep})
            texts.add(((TextView) v.findViewById(id)).getText().toString());
        return texts;
    }

    @Test
    public void kwpIdleCoAdjustmentListsTheCylindersAndStepsOne() throws Exception {
        CoAdjustingEcu fake = new CoAdjustingEcu();
        EcuSession s = new EcuSession(fake.ecu);
        // The module is pointed at the wrapper, so each request also moves the fake's state.
        s.module.setEcu(fake::answer);
        s.pick("YAMAHA", 1);
        WebscanDiagnosisMenuActivity menu = s.started(WebscanDiagnosisMenuActivity.class);
        WebscanDiagnosisMenuSubActivity sub = SfScreens.subMenu(menu);
        ListView rows = sub.findViewById(R.id.listMenuSf);
        assertEquals(List.of("Idle CO adjustment"), SfScreens.items(rows));

        EcuSession.pastDoubleClickGuard();
        org.robolectric.Shadows.shadowOf(rows).performItemClick(0);
        // The confirmation dialog must be accepted before the adjustment screen starts.
        EcuSession.dialogWith(MultiLan.GetTxt(314)).findViewById(R.id.B_Popup_Ok).performClick();
        SfIdleCoAdjustYamahaActivity co = SfScreens.next(sub, SfIdleCoAdjustYamahaActivity.class);
        assertEquals("Idle CO adjustment", SfScreens.text(co, R.id.sfTitle));
        assertEquals("Step +", SfScreens.text(co, R.id.btn3));

        ListView cylinders = co.findViewById(R.id.standardValueList);
        // The list fills in the background, so the test waits for both cylinders before it reads
        // any row.
        EcuSession.waitFor(() -> cylinders.getAdapter().getCount() == 2 ? Boolean.TRUE : null);
        assertEquals(List.of("Cylinder No.1", "3", "3"), row(cylinders, 0));
        assertEquals(List.of("Cylinder No.2", "-2", "-2"), row(cylinders, 1));
        SfScreens.waitForText(co, R.id.displayData, "800 r/min");

        SfScreens.click(co, R.id.btn3);                          // step + on cylinder 1
        // Only the current step moves, from 3 to 4; the previous-step column keeps the value read
        // before the press.
        assertEquals(List.of("Cylinder No.1", "3", "4"), row(cylinders, 0));
        List<String> requests = fake.ecu.getRequests();
        // From the last CE 08 onward, the press sends exactly CE 08, CB and CA in this order.
        assertEquals(List.of("31 70 CE 08", "31 70 CB", "31 70 CA"), requests.subList(requests.lastIndexOf("31 70 CE 08"),
                requests.lastIndexOf("31 70 CE 08") + 3));

        SfScreens.click(co, R.id.btn5);                          // exit
        assertTrue(co.isFinishing());
    }

    @Test
    public void obd1IdleCoAdjustmentWithTheEngineNotReadyShowsTheConditionMessage() throws Exception {
        StandinEcu ecu = new StandinEcu(Protocol.OBD1).reply("FE", "FE")
                .reply("CE", "03 20 40 80");                                 // idle control not ready (D0 expected)
        EcuSession s = new EcuSession(ecu);
        s.pick("YAMAHA", 0);
        EcuSession.dialogWith(MultiLan.GetTxt(317)).findViewById(R.id.B_Popup_Ok).performClick();
        WebscanDiagnosisMenuSubActivity sub = SfScreens.subMenu(s.started(WebscanDiagnosisMenuActivity.class));
        ListView rows = sub.findViewById(R.id.listMenuSf);
        assertEquals(List.of("Idle CO adjustment"), SfScreens.items(rows));

        EcuSession.pastDoubleClickGuard();
        org.robolectric.Shadows.shadowOf(rows).performItemClick(0);
        EcuSession.dialogWith(MultiLan.GetTxt(317)).findViewById(R.id.B_Popup_Ok).performClick();
        SfIdleCoAdjustYamahaObd1Activity co = SfScreens.next(sub, SfIdleCoAdjustYamahaObd1Activity.class);
        assertEquals("Idle CO adjustment", SfScreens.text(co, R.id.sfTitle));
        assertEquals("Cylinder +", SfScreens.text(co, R.id.btn1));

        EcuSession.dialogWith(MultiLan.GetTxt(315));                       // the code's "conditions not met"
        // The code read (CE) did go out, but CA was never sent, so the adjustment itself was not
        // started.
        assertTrue(ecu.getRequests().contains("CE"));
        assertTrue(ecu.getRequests().stream().noneMatch(r -> r.equals("CA")));
    }
}
