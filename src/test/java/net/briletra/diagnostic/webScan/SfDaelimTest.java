/*
 * Checks the Daelim VIN screen against a StandinEcu that can keep a written VIN. VinEcu wraps the
 * ECU, and once the write of NEW is recorded it switches the read reply to NEW. EcuSession routes
 * its exchanges through VinEcu when given vin::answer. vinScreen opens the screen for given system
 * positions. The tests then compare the screen text, the dialogs and the exact request sequence on
 * KWP and on ISO 9141.
 */
package net.briletra.diagnostic.webScan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.Sf.DARLIMFUNCTION.SfBodyVinNoActivity;
import net.briletra.diagnostic.standin.StandinEcu;
import net.briletra.diagnostic.standin.StandinEcu.Protocol;

/**
 * DNA MOTORS / Daelim (maker 43): the sub-menu's "VIN write" reads the VIN after the diagnostic session; OK
 * writes the typed VIN after the security access (WebscanSeedkey, level 2) and shows the VIN the ECU then holds; on
 * KWP2000 (Scooter 125) and on ISO 9141 (Road 125).
 */
@RunWith(RobolectricTestRunner.class)
public class SfDaelimTest {
    /**
     * OLD is what the ECU reports first; NEW is what the tests type in and expect to be written.
     */
    private static final String OLD = "KLDNA125S0A123456", NEW = "KLDNA125S0A654321";

    private static String ascii(String vin) {
        StringBuilder hex = new StringBuilder();
        // Each character becomes " %02X" with its leading space, so the result appends straight
        // onto a prefix such as "62 F1 90"; "KL" becomes " 4B 4C".
        for (char c : vin.toCharArray()) hex.append(String.format(" %02X", (int) c));
        return hex.toString();
    }

    /** An ECU that keeps the VIN written to it. */
    private static class VinEcu {
        final StandinEcu ecu;

        VinEcu(Protocol protocol) {
            ecu = new StandinEcu(protocol).reply("81", "C1 EF 8F").reply("01 00", "41 00").reply("10 03", "50 03")
                    .reply("22 F1 90", "62 F1 90" + ascii(OLD))
                    .reply("27 03", "67 03 11 22 33 44").reply("27 04 EE DD CC BB", "67 04")   // key = seed XOR FFFFFFFF
                    .reply("2E F1 90" + ascii(NEW), "6E F1 90").reply("11 01", "51 01");
        }

        /**
         * The reply for the current request is fetched before the switch, so the write itself is
         * still answered with 6E F1 90 and only later reads of 22 F1 90 return NEW.
         */
        byte[][] answer(int command, byte[] body) {
            byte[][] reply = ecu.answer(command, body);
            List<String> requests = ecu.getRequests();
            if (!requests.isEmpty() && requests.get(requests.size() - 1).equals("2E F1 90" + ascii(NEW)))
                ecu.reply("22 F1 90", "62 F1 90" + ascii(NEW));
            return reply;
        }
    }

    /** The VIN screen of a system (model, year, system positions). */
    private static SfBodyVinNoActivity vinScreen(EcuSession s, int... system) {
        // The system positions are passed through to pick unchanged: the KWP tests use 1, 0, 1 and
        // the ISO 9141 test uses 0, 0, 0.
        s.pick("DNAMOTORS", system);
        WebscanDiagnosisMenuSubActivity sub = SfScreens.subMenu(s.started(WebscanDiagnosisMenuActivity.class));
        assertEquals(List.of("VIN write"), SfScreens.items(sub.findViewById(R.id.listMenuSf)));
        return SfScreens.pick(sub, sub.findViewById(R.id.listMenuSf), 0, SfBodyVinNoActivity.class);
    }

    @Test
    public void vinIsReadAndWrittenAfterTheSecurityAccess() throws Exception {
        VinEcu vin = new VinEcu(Protocol.KWP);
        EcuSession s = new EcuSession(vin.ecu);
        // Routes the session's exchanges through VinEcu.answer, so the read after the write can
        // see NEW.
        s.module.setEcu(vin::answer);
        SfBodyVinNoActivity screen = vinScreen(s, 1, 0, 1);
        assertEquals("VIN write", SfScreens.text(screen, R.id.sfTitle));
        assertEquals("OK", SfScreens.text(screen, R.id.btn1));
        SfScreens.waitForText(screen, R.id.readText, "VIN stored in the ECU:\n   " + OLD + "\nEnter the new VIN (17 characters) and press OK.");
        EditText input = screen.findViewById(R.id.vinNo);
        assertEquals(OLD, input.getText().toString());

        input.setText(NEW);
        Dialog before = ShadowDialog.getLatestDialog();
        EcuSession.pastDoubleClickGuard();
        screen.findViewById(R.id.btn1).performClick();             // the exchanges run off the UI thread
        // No new dialog right after the click, since the result is shown only once the background
        // exchanges end.
        assertSame(before, ShadowDialog.getLatestDialog());
        EcuSession.dialogWith("The VIN is written. The ECU now holds:\n" + NEW);
        List<String> requests = vin.ecu.getRequests();
        // lastIndexOf skips the session and the read made when the screen opened. The write starts
        // with the session, then the seed, then the key (each seed byte XOR FF), the write, the 11
        // 01 reset and the read-back.
        assertEquals(List.of("10 03", "27 03", "27 04 EE DD CC BB", "2E F1 90" + ascii(NEW), "11 01", "22 F1 90"),
                requests.subList(requests.lastIndexOf("10 03"), requests.size()));
    }

    @Test
    public void shortVinIsRefusedAndARefusedWriteShowsTheFailureMessage() throws Exception {
        // Without the VinEcu wrapper, and with the write answered by 7F 2E 33, the read keeps
        // returning OLD.
        EcuSession s = new EcuSession(new VinEcu(Protocol.KWP).ecu.reply("2E F1 90" + ascii(NEW), "7F 2E 33"));
        SfBodyVinNoActivity screen = vinScreen(s, 1, 0, 1);
        EditText input = screen.findViewById(R.id.vinNo);
        SfScreens.waitForText(screen, R.id.vinNo, OLD);

        input.setText("KLDNA125");
        SfScreens.click(screen, R.id.btn1);                      // too short: the length message, nothing sent
        assertEquals("The VIN must have 17 characters.", ShadowToast.getTextOfLatestToast());
        assertTrue(s.ecu.getRequests().stream().noneMatch(r -> r.startsWith("2E")));

        input.setText(NEW);
        SfScreens.click(screen, R.id.btn1);
        // Failure text 197 appears only after the write request has actually been sent.
        EcuSession.dialogWith(MultiLan.GetTxt(197));
        assertTrue(s.ecu.getRequests().contains("2E F1 90" + ascii(NEW)));
    }

    @Test
    public void iso9141VinIsReadAndWrittenWithTheSameRequests() throws Exception {
        VinEcu vin = new VinEcu(Protocol.ISO9141);
        EcuSession s = new EcuSession(vin.ecu);
        s.module.setEcu(vin::answer);
        SfBodyVinNoActivity screen = vinScreen(s, 0, 0, 0);
        SfScreens.waitForText(screen, R.id.vinNo, OLD);

        ((EditText) screen.findViewById(R.id.vinNo)).setText(NEW);
        SfScreens.click(screen, R.id.btn1);
        EcuSession.dialogWith("The VIN is written. The ECU now holds:\n" + NEW);
        List<String> requests = vin.ecu.getRequests();       // each one framed behind the header 68 6A F1
        // indexOf takes the first 10 03, so unlike the KWP test the list includes the read made
        // when the screen opened.
        assertEquals(List.of("10 03", "22 F1 90", "10 03", "27 03", "27 04 EE DD CC BB", "2E F1 90" + ascii(NEW), "11 01", "22 F1 90"),
                requests.subList(requests.indexOf("10 03"), requests.size()));
    }
}
