/*
 * Drives one diagnosis connection per maker protocol against a StandinEcu and checks the exact
 * bodies the app sent with each module command, then one or two requests and the answer each
 * leaves in Global.readMsg. connect picks a brand and list positions, then waits for the diagnosis
 * menu, by which time the init frames have gone out; request then sends a command as the screens
 * do. Global carries the shared state between steps: WebscanMaker for the open link, readMsg and
 * readMsgLength for the last answer, NRC and nRxEcuAddr for what the maker read from it.
 */
package net.briletra.diagnostic.webScan;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Protocol.WebscanMaker;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.standin.StandinEcu;
import net.briletra.diagnostic.standin.StandinEcu.Protocol;

/**
 * The frames each maker sends for its protocol's link set-up, init and requests (the bytes the stand-in module and
 * ECU received, from the systems' protocol rows in 20-device.sql), and the answers they read back into
 * Global.readMsg. One system per maker: HARLEY (CAN), SYM (KWP), DNAMOTORS (ISO 9141), YAMAHA ENG_OBD1 (OBD1).
 */
@RunWith(RobolectricTestRunner.class)
public class WebscanMakerFramesTest {
    /**
     * Seventeen bytes, so with the 62 F1 90 header the answer is twenty bytes, too long for one
     * classic CAN frame; this is what makes the ECU answer in segments.
     */
    private static final String VIN = "31 48 44 31 4B 48 4D 31 39 4A 42 36 30 30 30 30 30";

    @Test
    public void canMakerFramesIsoTpRequestsAndAnswers() throws Exception {
        // The three zeros are the model, year and system positions on the model screen; brands
        // that open the system-only screen take a single position, as SYM and YAMAHA do below.
        EcuSession s = connect(new StandinEcu(Protocol.CAN).reply("10 03", "50 03 00 32 01 F4")
                .reply("22 F1 90", "62 F1 90 " + VIN), "HARLEY", 0, 0, 0);

        // open: 500K, 11-bit, pins 6/14, mask 0x7E8, TXISORXISO, STD, padding 0
        assertEquals(List.of("02 00 06 0E 00 00 07 E8" + " 00".repeat(15)), sent(s, 0x21));
        assertEquals(List.of("1F 00 00 07 E8 02 00 08"), sent(s, 0x22));
        assertEquals(List.of("00 00 07 E0 30 00 00 00 00 00 00 00"), sent(s, 0x23));
        assertEquals(List.of("01 00 00 01 10 00 03 01 00 03 00"), sent(s, 0x24));
        assertEquals(List.of("07 D0 00 00 07 E0 02 3E 00 00 00 00 00 00"), sent(s, 0x2C));   // tester present
        assertEquals(List.of("00 02 00 00 07 E0 02 10 03 00 00 00 00 00"), sent(s, 0x25));   // CMD_SESSION

        assertEquals(1, request("22,F1,90"));
        assertEquals("00 03 00 00 07 E0 03 22 F1 90 00 00 00 00", last(s.ecu.getBodies(0x25)));
        assertEquals("62 F1 90 " + VIN, readMsg());                    // a first frame + consecutive frames answer

        assertEquals(2, request("19,02,FF"));  // not in the ECU's table: 7F 19 11
        assertEquals(0x11, Global.NRC);
    }

    @Test
    public void kwpMakerFramesFastInitAndRequests() throws Exception {
        EcuSession s = connect(new StandinEcu(Protocol.KWP).reply("81", "C1 EF 8F").reply("1A 90", "5A 90 41 42 43"),
                "SYM", 0);

        assertEquals(List.of("00 80 00 00 01 00 01 00 40 00 00 01 03"), sent(s, 0x51));  // K on 7, 9141 rx
        assertEquals(List.of("03 C0 00 05 05 0A 00"), sent(s, 0x52));                    // 10400, P2 50, P1 20
        assertEquals(List.of("05 00 14 00 00 81 11 F1 3E C1"), sent(s, 0x54));           // keep 3E every 2 s
        assertEquals(List.of("01 2C"), sent(s, 0x5D));
        assertEquals(List.of("19 19 05 00 81 11 F1 81 04 FF"), sent(s, 0x73));           // 25/25 ms, StartComm

        assertEquals(1, request("1A,90"));
        // The last byte is the low byte of the sum of all bytes before it: 82+11+F1+1A+90 is
        // 0x22E, giving 2E.
        assertEquals(List.of("82 11 F1 1A 90 2E"), sent(s, 0x45));
        assertEquals("5A 90 41 42 43", readMsg());
        assertEquals(0x11, Global.nRxEcuAddr[0]);
    }

    @Test
    public void iso9141MakerFramesFiveBaudInitAndRequests() throws Exception {
        EcuSession s = connect(new StandinEcu(Protocol.ISO9141).reply("01 00", "41 00 BE 1F A8 13")
                .reply("03", "43 01 33 00 00 00 00"), "DNAMOTORS", 0, 0, 0);

        // address 0x33, W4 50, auto bps, no idle start, wait 55 code 1, K line only
        assertEquals(List.of("33 32 00 80 FF 01 01 FF 00"), sent(s, 0x72));
        assertEquals(List.of("01 00 68 6A F1 01 00 C4"), sent(s, 0x74));                // CMD_START

        assertEquals(1, request("03"));                                             // the start command's header goes first
        // Sent again with command 0x74, as the start was; its last byte is the low byte of the sum
        // of 68 6A F1 03, 0x1C6, giving C6.
        assertEquals("01 00 68 6A F1 03 C6", last(s.ecu.getBodies(0x74)));
        assertEquals("43 01 33 00 00 00 00", readMsg());
    }

    @Test
    public void obd1MakerFramesYamahaInitAndRequests() throws Exception {
        // connect() is not used here because this system asks first (text 317): the dialog's Ok
        // must be clicked before the menu starts.
        StandinEcu ecu = new StandinEcu(Protocol.OBD1).reply("FE", "FE").reply("01", "01 20 30");
        EcuSession s = new EcuSession(ecu);
        s.pick("YAMAHA", 0);
        EcuSession.dialogWith(MultiLan.GetTxt(317)).findViewById(R.id.B_Popup_Ok).performClick();
        s.started(WebscanDiagnosisMenuActivity.class);

        assertEquals(List.of(""), sent(s, 0x81));
        assertEquals(List.of("00 08 00 00 01 00 01 00 40 00 00 01 03"), sent(s, 0x51));  // K on 3
        assertEquals(List.of("03 7D 00 05 05 0A 00"), sent(s, 0x52));                    // 16000
        assertEquals(List.of("FE 00"), sent(s, 0x82));                                   // CMD_START

        assertEquals(1, request("01"));
        // Unlike the KWP and ISO 9141 requests, this one goes out as the bare request byte, with
        // no header or sum around it.
        assertEquals(List.of("01"), sent(s, 0x83));                                      // raw request
        assertEquals("01 20 30", readMsg());
    }

    private static EcuSession connect(StandinEcu ecu, String brand, int... positions) throws Exception {
        EcuSession s = new EcuSession(ecu);
        s.pick(brand, positions);
        s.started(WebscanDiagnosisMenuActivity.class);
        return s;
    }

    /** A request the way the screens send one (WebscanMaker.ProcTxRxCommNoIdle between their keep stop and start). */
    private static int request(String command) {
        // The int is passed back unchanged; these tests expect 1 when an answer is read and 2 when
        // the ECU refuses, with Global.NRC then set.
        return WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, command);
    }

    private static String readMsg() {
        // Only the first readMsgLength entries hold the answer; each is cast to a byte, keeping
        // its low eight bits, before being written as spaced hex.
        byte[] b = new byte[Global.readMsgLength];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Global.readMsg[i];
        return StandinEcu.hex(b);
    }

    /** The different bodies sent with this command, in order (a request the module's watchdog crossed goes again). */
    private static List<String> sent(EcuSession s, int command) {
        // getBodies lists every body in send order; the LinkedHashSet drops repeats but keeps
        // first-sent order, so a resent frame counts once. Two equal requests would also merge,
        // which is why requests are checked with last() on the full list.
        return new ArrayList<>(new LinkedHashSet<>(s.ecu.getBodies(command)));
    }

    private static String last(List<String> bodies) {
        // Throws IndexOutOfBoundsException when nothing was sent with that command.
        return bodies.get(bodies.size() - 1);
    }
}
