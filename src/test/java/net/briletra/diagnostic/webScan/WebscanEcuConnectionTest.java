package net.briletra.diagnostic.webScan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.standin.StandinEcu;
import net.briletra.diagnostic.standin.StandinEcu.Protocol;
import net.briletra.diagnostic.standin.StandinModule;

/**
 * Choosing a system connects to its ECU through the maker of its protocol (one brand per protocol family)
 * and opens the diagnosis menu with the buttons of the system's menu label; a sub-menu lists its tblMenuSub rows;
 * a silent ECU ends in the app's own "communication failed" message.
 */
@RunWith(RobolectricTestRunner.class)
public class WebscanEcuConnectionTest {
    // the button texts (MultiLan): error code, service data, actuator test, system information, special function,
    // reference value, error code lookup, error code & service data
    private static final int DTC = 61, CD = 62, ACT = 63, INFO = 64, SF = 65, REF = 295, SDTC = 323, DTC_CD = 333;

    /**
     * The CAN case exercises the largest button set, six entries in this fixed order.
     */
    @Test
    public void canSystemConnectsAndShowsItsMenu() throws Exception {
        EcuSession s = new EcuSession(new StandinEcu(Protocol.CAN).reply("10 03", "50 03 00 32 01 F4"));
        s.pick("HARLEY", 1, 0, 0);

        WebscanDiagnosisMenuActivity menu = s.started(WebscanDiagnosisMenuActivity.class);
        assertEquals(texts(DTC, SDTC, CD, DTC_CD, REF, INFO), EcuSession.buttons(menu));
        assertConnectedWith(s, 0x21, 0x22, 0x23, 0x24, 0x25);
        // The session request is the only distinct request the ECU sees while connecting.
        assertEquals(List.of("10 03"), requests(s));
    }

    @Test
    public void kwpSystemConnectsAndShowsItsMenu() throws Exception {
        EcuSession s = new EcuSession(new StandinEcu(Protocol.KWP).reply("81", "C1 EF 8F"));
        s.pick("SYM", 0);

        WebscanDiagnosisMenuActivity menu = s.started(WebscanDiagnosisMenuActivity.class);
        assertEquals(texts(DTC, CD, DTC_CD, REF, INFO, ACT, SF), EcuSession.buttons(menu));
        assertConnectedWith(s, 0x71, 0x51, 0x52, 0x54, 0x5D, 0x73);
        assertEquals(List.of("81"), requests(s));
    }

    @Test
    public void iso9141SystemConnectsAndShowsItsMenu() throws Exception {
        EcuSession s = new EcuSession(new StandinEcu(Protocol.ISO9141).reply("01 00", "41 00 BE 1F A8 13"));
        s.pick("DNAMOTORS", 0, 0, 0);

        WebscanDiagnosisMenuActivity menu = s.started(WebscanDiagnosisMenuActivity.class);
        assertEquals(texts(DTC, SF), EcuSession.buttons(menu));
        assertConnectedWith(s, 0x71, 0x51, 0x52, 0x5D, 0x72, 0x74);
        assertEquals(List.of("01 00"), requests(s));
    }

    @Test
    public void obd1SystemConnectsAfterTheConfirmationAndShowsItsMenu() throws Exception {
        EcuSession s = new EcuSession(new StandinEcu(Protocol.OBD1).reply("FE", "FE"));
        s.pick("YAMAHA", 0);
        // Connecting only proceeds after the confirmation dialog's OK is clicked.
        EcuSession.dialogWith(MultiLan.GetTxt(317)).findViewById(R.id.B_Popup_Ok).performClick();

        WebscanDiagnosisMenuActivity menu = s.started(WebscanDiagnosisMenuActivity.class);
        assertEquals(texts(DTC, ACT, SF), EcuSession.buttons(menu));   // no M for YAMAHA
        assertConnectedWith(s, 0x81, 0x51, 0x52, 0x82);
        assertEquals(List.of("FE"), requests(s));
        // The flag is back at 0 once the connection completes.
        assertEquals(0, Global.YAMAHACOMMUNICATION);                     // the 83 "Yamaha OK" was taken
    }

    @Test
    public void virtualSystemTriesItsDevicesInTurn() throws Exception {
        EcuSession s = new EcuSession(new StandinEcu(Protocol.CAN).reply("10 01", "50 01"));
        // The last pick argument selects the system that tries more than one device.
        s.pick("BMW", 0, 0, 1);                                          // R series, 2005-2012, find K-line or CAN

        WebscanDiagnosisMenuActivity menu = s.started(WebscanDiagnosisMenuActivity.class);
        assertEquals(texts(DTC, SF), EcuSession.buttons(menu));
        // The chosen device id records that the CAN attempt is the one that succeeded.
        assertEquals("BMW_CAN_ENG", Global.strDeviceId);
        assertConnectedWith(s, 0x73, 0x7F, 0x21, 0x25);                  // K-line unanswered and closed, then CAN
        assertEquals(List.of("10 01"), requests(s));
    }

    @Test
    public void subMenuListsItsRows() throws Exception {
        EcuSession s = new EcuSession(new StandinEcu(Protocol.ISO9141).reply("01 00", "41 00 BE 1F A8 13"));
        s.pick("DNAMOTORS", 1, 0, 0);
        WebscanDiagnosisMenuActivity menu = s.started(WebscanDiagnosisMenuActivity.class);

        WebscanDiagnosisMenuSubActivity sub = EcuSession.tap(menu, MultiLan.GetTxt(SF), WebscanDiagnosisMenuSubActivity.class);
        ListView rows = sub.findViewById(R.id.listMenuSf);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++)
            shown.add(((TextView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.txtFirstColumn)).getText().toString());
        assertEquals(List.of("VIN write"), shown);
    }

    @Test
    public void silentEcuEndsInTheCommunicationFailedMessage() throws Exception {
        // The ECU never answers, so every attempt times out.
        EcuSession s = new EcuSession(new StandinEcu(Protocol.CAN).setSilent(true));
        s.pick("HARLEY", 0, 0, 0);

        EcuSession.dialogWith(MultiLan.GetTxt(197));
        // No activity starts and the system list stays open, so the user remains on the choice
        // screen.
        assertNull(shadowOf(s.systems).getNextStartedActivity());
        assertFalse(s.systems.isFinishing());
        assertTrue(s.module.getCommands().contains(0x2F));               // the module was closed again
        // Three identical session requests, taken directly from the raw log, fix the number of
        // attempts.
        assertEquals(List.of("10 03", "10 03", "10 03"), s.ecu.getRequests());   // the session, tried 3 times
    }

    /** The different ECU requests, in order (a request the module's watchdog crossed goes again). */
    private static List<String> requests(EcuSession s) {
        // LinkedHashSet keeps the first occurrence of each request in order, so [10 03, 10 03, 21
        // 01] becomes [10 03, 21 01].
        return new ArrayList<>(new LinkedHashSet<>(s.ecu.getRequests()));
    }

    private static List<String> texts(int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) texts.add(MultiLan.GetTxt(id));
        return texts;
    }

    /** The module saw 0x494E first, then these frames (in this order among the others). */
    private static void assertConnectedWith(EcuSession s, int... commands) {
        List<Integer> seen = s.module.getCommands();
        // Only frames at or after the connect command are considered.
        int from = seen.indexOf(StandinModule.CMD_ECU_CONNECT);
        assertTrue("no 0x494E in " + seen, from >= 0);
        for (int command : commands) {
            // Each search starts at the previous match. For example, in [10, 494E, 21, 99, 22]
            // from starts at 1, 0x21 is found at 2 and 0x22 at 4.
            int at = seen.subList(from, seen.size()).indexOf(command);
            assertTrue(String.format("no 0x%X after the previous frames in %s", command, seen), at >= 0);
            from += at;
        }
    }
}
