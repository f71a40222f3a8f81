/*
 * Runs the error code screen on the other protocols and brand paths: KWP, ISO 9141, both Yamaha
 * erase routes and a CAN negative reply. ECUs swap their read reply to a no-codes answer once a
 * clear they accept is seen, so one test can list codes, erase and list none. The codes held are
 * the first rows of a brand's labelled block in the copied database, and their expected rows come
 * from the same query. The shared helpers from WebscanDiagnosisErrorCodeActivityTest open the
 * screen, re-read and list rows; erase and clearAndReadNone add the confirmed erase.
 */
package net.briletra.diagnostic.webScan;

import static net.briletra.diagnostic.webScan.WebscanDiagnosisErrorCodeActivityTest.open;
import static net.briletra.diagnostic.webScan.WebscanDiagnosisErrorCodeActivityTest.read;
import static net.briletra.diagnostic.webScan.WebscanDiagnosisErrorCodeActivityTest.shown;
import static net.briletra.diagnostic.webScan.WebscanDiagnosisErrorCodeActivityTest.statusAfterRead;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.standin.StandinEcu;
import net.briletra.diagnostic.standin.StandinModule;

/**
 * Error codes on the paths the HARLEY CAN test (WebscanDiagnosisErrorCodeActivityTest) doesn't take: the error code button
 * lists the codes the ECU holds with the texts of the brand's shipped rows (30-dtc.sql), the clear sends the clear
 * request and the re-read lists none, and a negative reply shows its code's own message. KWP (SYM; DNAMOTORS and BMW
 * KWP take the same path), ISO 9141 (DNAMOTORS), Yamaha's own erase on KWP and on the Yamaha K-line (OBD1), and the
 * negative reply on CAN (BMW; its codes take HARLEY's path).
 */
@RunWith(RobolectricTestRunner.class)
public class WebscanDiagnosisErrorCodeProtocolsTest {
    /**
     * Message ids for MultiLan.GetTxt, compared against the text the app shows.
     */
    private static final int NONE_FOUND = 132, FOUND = 133, NEGATIVE = 134, ERASE_ASK = 223, ERASED = 30,
            ERASE_FAILED = 29, ERASE_CONDITIONS = 130, CONFIRM_OBD1 = 317;

    @After
    public void tearDown() {
        // Runs after every test whatever its outcome, so no module is left plugged in for the next
        // one.
        StandinModule.unplug();
    }

    /** An ECU holding error codes: `read` answers them; a clear it accepts (its reply not 7F) leaves `none`. */
    private static class Holding extends StandinEcu {
        private final String read, clear, none;
        /**
         * True until a clear reply starting with 7F is set; a later non-7F clear reply sets it
         * back to true.
         */
        private boolean accepts = true;

        Holding(Protocol protocol, String read, String clear, String none) {
            super(protocol);
            this.read = read;
            this.clear = clear;
            this.none = none;
        }

        @Override
        public StandinEcu reply(String request, String answer) {
            // Watches only the clear request's reply, to know whether a clear should drop the
            // codes.
            if (request.equals(clear)) accepts = !answer.startsWith("7F");
            return super.reply(request, answer);
        }

        @Override
        public byte[][] answer(int command, byte[] body) {
            // The log size before answering tells whether this call logged a new request.
            int before = getRequests().size();
            byte[][] out = super.answer(command, body);
            List<String> seen = getRequests();
            // Only a newly logged clear request, while clears are accepted, replaces the read
            // reply with `none`; a refused clear leaves the codes.
            if (accepts && seen.size() > before && seen.get(seen.size() - 1).equals(clear)) reply(read, none);
            return out;
        }
    }

    /**
     * The Yamaha K-line ECU: 01 answers the fault code it shows (byte 2, 00 = none), its faults in turn; CE, CA, CB, CD answer its
     * diagnosis mode's item (40 <item>): D0 outside (FF: refused), a second CE opens it at d:01, CB steps on, CD on
     * d:62 (3E) erases the fault.
     */
    private static class YamahaEcu extends StandinEcu {
        /**
         * item starts at D0, outside the diagnosis mode; shown counts the 01 requests answered so
         * far.
         */
        int item = 0xD0, shown;
        int[] faults = {0};
        private boolean asked;

        YamahaEcu() {
            super(Protocol.OBD1);
            reply("FE", "FE");
            table();
        }

        void table() {
            // shown modulo the list length picks the fault, so the faults repeat in turn: with two
            // faults, the 1st, 3rd, 5th reads give the first one.
            reply("01", String.format("01 00 %02X 00", faults[shown % faults.length]));
            // Each of the four requests echoes itself, then 00 40 and the current item.
            for (String r : new String[] {"CE", "CA", "CB", "CD"}) reply(r, String.format("%s 00 40 %02X", r, item));
        }

        @Override
        public byte[][] answer(int command, byte[] body) {
            // The state changes before super.answer, so the answer already carries the new item or
            // the emptied faults.
            if (command == 0x83 && body.length == 1) {
                int r = body[0] & 0xFF;
                // At D0 the first CE only sets asked; the second CE moves the item to 01, and any
                // CE after that leaves it.
                if (r == 0xCE && item == 0xD0) {
                    if (asked) item = 0x01;
                    asked = true;
                } else if (r == 0xCB && item < 0xD0) item++;
                else if (r == 0xCD && item == 0x3E) faults = new int[] {0};
                // Replies are registered strings, so every change to item or faults needs table()
                // to reach the next answer.
                table();
            }
            byte[][] out = super.answer(command, body);
            // The answer for the current fault is already built, so the next 01 gets the next
            // fault.
            if (command == 0x83 && body.length == 1 && body[0] == 0x01) {
                shown++;
                table();
            }
            return out;
        }
    }

    @Test
    public void kwpListsTheHeldCodesClearsThemAndShowsANegativeReply() throws Exception {
        // Clearing leaves an answer with a zero count.
        Holding ecu = new Holding(StandinEcu.Protocol.KWP, "18 00 FF 00", "14 FF 00", "58 00");
        ecu.reply("81", "C1 EF 8F").reply("14 FF 00", "54 FF 00");
        EcuSession s = new EcuSession(ecu);
        s.pick("SYM", 0);
        List<String[]> held = shipped("SYM", "SYM_DTC", 2);
        ecu.reply("18 00 FF 00", "58 02" + bytes(held, " 20"));        // [count][code high][code low][status]

        WebscanDiagnosisErrorCodeActivity dtc = open(s);
        // found gives FOUND's text, a space and the count, here 2.
        assertEquals(found(2), statusAfterRead(dtc));
        assertEquals(rows(held), shown(dtc));
        clearAndReadNone(dtc, ecu, "14 FF 00", "18 00 FF 00");

        ecu.reply("18 00 FF 00", "7F 18 22");                           // conditions not correct
        read(dtc, R.id.BtnReScanDTC);
        // The status is NEGATIVE's text with the reply's third byte appended as sent, here 22.
        assertEquals(MultiLan.GetTxt(NEGATIVE) + "22", statusAfterRead(dtc));
    }

    @Test
    public void iso9141ListsTheCodesOfEveryAnswerFrameClearsThemAndShowsANegativeReply() throws Exception {
        Holding ecu = new Holding(StandinEcu.Protocol.ISO9141, "03", "04", "43 00 00 00 00 00 00");
        ecu.reply("01 00", "41 00 BE 1F A8 13").reply("04", "44");
        EcuSession s = new EcuSession(ecu);
        s.pick("DNAMOTORS", 0, 0, 0);
        List<String[]> held = shipped("DNAMOTORS", "DNA_DTC", 4);
        // Two frames split by "|": three codes in the first, the fourth code and four zero bytes
        // in the second.
        ecu.reply("03", "43" + bytes(held.subList(0, 3), "") + "|43" + bytes(held.subList(3, 4), "") + " 00 00 00 00");

        WebscanDiagnosisErrorCodeActivity dtc = open(s);
        assertEquals(found(4), statusAfterRead(dtc));                   // three codes a frame, the rest 00 00
        assertEquals(rows(held), shown(dtc));
        // The clear ("04") must be followed directly by the read ("03").
        clearAndReadNone(dtc, ecu, "04", "03");

        ecu.reply("03", "7F 03 22");
        read(dtc, R.id.BtnReScanDTC);
        assertEquals(MultiLan.GetTxt(NEGATIVE) + "22", statusAfterRead(dtc));
    }

    @Test
    public void yamahaKwpClearRefusedShowsTheConditionsMessageThenClears() throws Exception {
        Holding ecu = new Holding(StandinEcu.Protocol.KWP, "18 00 FF 00", "14 FF 00", "58 00");
        // A 7F clear reply marks clears refused in Holding, so the codes stay held after the
        // erase.
        ecu.reply("81", "C1 EF 8F").reply("14 FF 00", "7F 14 22");
        EcuSession s = new EcuSession(ecu);
        s.pick("YAMAHA", 1);
        List<String[]> held = shipped("YAMAHA", "YAM_KWP_DTC", 1);
        ecu.reply("18 00 FF 00", "58 01" + bytes(held, " 20"));
        WebscanDiagnosisErrorCodeActivity dtc = open(s);
        assertEquals(found(1), statusAfterRead(dtc));
        assertEquals(rows(held), shown(dtc));

        erase(dtc, found(1));                                           // refused: the codes are read again
        // The refusal must show ERASE_CONDITIONS as a toast, and the rows must stay as read.
        assertTrue(ShadowToast.showedToast(MultiLan.GetTxt(ERASE_CONDITIONS)));
        assertEquals(rows(held), shown(dtc));

        // A positive clear reply turns accepts back on, so the next erase drops the codes.
        ecu.reply("14 FF 00", "54 FF 00");
        clearAndReadNone(dtc, ecu, "14 FF 00", "18 00 FF 00");
    }

    @Test
    public void yamahaObd1ListsTheShownCodesOnceAndClearsThemInTheDiagnosisMode() throws Exception {
        YamahaEcu ecu = new YamahaEcu();
        EcuSession s = new EcuSession(ecu);
        s.pick("YAMAHA", 0);
        // This path shows a confirmation before the menu; OK on it lets the session go on.
        EcuSession.dialogWith(MultiLan.GetTxt(CONFIRM_OBD1)).findViewById(R.id.B_Popup_Ok).performClick();
        List<String[]> held = shipped("YAMAHA", "YAM_OBD1_DTC", 4).subList(2, 4);   // shown in turn, not the first row
        // Integer.decode reads each Code as the fault byte the 01 reply carries.
        ecu.faults = new int[] {Integer.decode(held.get(0)[0]), Integer.decode(held.get(1)[0])};
        ecu.item = 0xFF;                                                // the diagnosis mode refused
        // The fields were set directly, so the replies are rebuilt before the screen reads.
        ecu.table();
        WebscanDiagnosisErrorCodeActivity dtc = open(s);
        // The two faults repeat in turn, yet the list shows each once.
        assertEquals(found(2), statusAfterRead(dtc));
        assertEquals(rows(held), shown(dtc));

        // With the mode refused the erase must fail with ERASE_FAILED and never send CD.
        erase(dtc, found(2));
        assertTrue(ShadowToast.showedToast(MultiLan.GetTxt(ERASE_FAILED)));
        assertFalse(ecu.getRequests().contains("CD"));

        // Back at D0, the second CE can open the mode and the erase can step to 3E.
        ecu.item = 0xD0;
        ecu.table();
        clearAndReadNone(dtc, ecu, "CD", "01");
        List<String> requests = ecu.getRequests();
        // The erase's count of CD requests is fixed at nine.
        assertEquals(9, Collections.frequency(requests, "CD"));
        assertEquals("CB", requests.get(requests.indexOf("CD") - 1));     // stepped to d:62 first
        assertTrue(ShadowToast.showedToast(MultiLan.GetTxt(ERASED)));
    }

    @Test
    public void canNegativeReplyShowsItsCode() throws Exception {
        // Only two replies are set; the read gets a negative reply carrying 31.
        EcuSession s = new EcuSession(new StandinEcu(StandinEcu.Protocol.CAN).reply("10 01", "50 01").reply("19 02 FF", "7F 19 31"));
        s.pick("BMW", 0, 1, 0);                                          // R series, 2013-2018, engine on CAN

        WebscanDiagnosisErrorCodeActivity dtc = open(s);
        assertEquals(MultiLan.GetTxt(NEGATIVE) + "31", statusAfterRead(dtc));
        // A negative reply leaves the list empty.
        assertEquals(List.of(), shown(dtc));
        assertTrue(s.ecu.getRequests().contains("19 02 FF"));
    }

    // --- helpers

    private static String found(int n) {
        return MultiLan.GetTxt(FOUND) + " " + n;
    }

    /** Erase, confirmed; returns once the re-read that follows has set the status to `after`. */
    private static void erase(Activity dtc, String after) {
        // Emptying the status first makes the wait below end on the re-read's text and not on the
        // old one.
        TextView status = dtc.findViewById(R.id.txtStatus);
        status.setText("");
        dtc.findViewById(R.id.BtnEraseDTC).performClick();
        EcuSession.dialogWith(MultiLan.GetTxt(ERASE_ASK)).findViewById(R.id.B_Popup_Ok).performClick();
        // The lambda yields null until the status equals `after`, so erase returns only once that
        // text is set.
        EcuSession.waitFor(() -> status.getText().toString().equals(after) ? true : null);
    }

    /** Erase: the clear request goes out, the re-read comes right after it and lists none. */
    private static void clearAndReadNone(Activity dtc, StandinEcu ecu, String clear, String read) {
        erase(dtc, MultiLan.GetTxt(NONE_FOUND));
        assertEquals(List.of(), shown(dtc));
        List<String> requests = ecu.getRequests();
        // The request right after the last clear must be the read, so the empty list comes from a
        // read made after the clear.
        assertEquals(read, requests.get(requests.lastIndexOf(clear) + 1));
    }

    /** The codes' bytes, high byte first, each followed by `then`. */
    private static String bytes(List<String[]> codes, String then) {
        StringBuilder b = new StringBuilder();
        for (String[] c : codes) {
            // Integer.decode accepts decimal, 0x or # hex and leading-zero octal; a Code decoding
            // to 0x1234 with then " 20" appends " 12 34 20".
            int v = Integer.decode(c[0]);
            b.append(String.format(" %02X %02X%s", v >> 8, v & 0xFF, then));
        }
        return b.toString();
    }

    private static List<String> rows(List<String[]> codes) {
        List<String> rows = new ArrayList<>();
        // Expected rows as Display | English text, in block order.
        for (String[] c : codes) rows.add(c[1] + " | " + c[2]);
        return rows;
    }

    /** [Code, Display, English text] of the first n body rows of a DtcLabel's block, from the brand database the app copied. */
    private static List<String[]> shipped(String db, String label, int n) {
        String body = "tblDtcBody" + db;
        // The block runs from the row labelled `label` up to, not including, the next row with a
        // non-empty DtcLabel; with no such later row the bound is null and nothing matches.
        String sql = "select A.Code, A.Display, B.TextENG from " + body + " A join tblDtcText" + db + " B on A.TextLabel = B.Label"
                + " where A.Num >= (select Num from " + body + " where DtcLabel = ?) and A.Num < (select min(Num) from " + body
                + " where DtcLabel <> '' and Num > (select Num from " + body + " where DtcLabel = ?)) order by A.Num";
        List<String[]> rows = new ArrayList<>();
        String path = RuntimeEnvironment.getApplication().getDatabasePath(db + ".db").getPath();
        try (SQLiteDatabase d = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = d.rawQuery(sql, new String[] {label, label})) {
            while (c.moveToNext() && rows.size() < n) rows.add(new String[] {c.getString(0), c.getString(1), c.getString(2)});
        }
        // The block must hold at least n rows.
        assertEquals(n, rows.size());
        return rows;
    }
}
