package net.briletra.diagnostic.webScan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.standin.StandinEcu;
import net.briletra.diagnostic.standin.StandinEcu.Protocol;
import net.briletra.diagnostic.standin.StandinModule;

/**
 * The diagnosis menu's combined button ("M", HARLEY's menu D J C M R I) opens one screen that shows the error
 * codes the engine ECM holds, with their shipped texts (30-dtc.sql), and then the service data computed from its
 * replies (40-cd.sql). Same request/reply bytes as the error code and service data tests.
 */
@RunWith(RobolectricTestRunner.class)
public class WebscanDiagnosisErrorAndServiceDataActivityTest {
    /**
     * These are text numbers for MultiLan.GetTxt; the tests append the row count to ITEMS and the
     * refusal's last byte to NEGATIVE.
     */
    private static final int COMBINED_BUTTON = 333, FOUND = 133, ERASE_ASK = 223, NEGATIVE = 134, ITEMS = 238;
    /**
     * Kept as a field so that tearDown can leave the screen even when an assertion fails.
     */
    private WebscanDiagnosisErrorAndServiceDataActivity screen;

    @After
    public void tearDown() {
        if (screen != null) screen.onBackPressed();             // stops CdThread, as leaving the screen does
        StandinModule.unplug();
    }

    @Test
    public void showsTheHeldCodesWithTheirTextsThenTheServiceData() throws Exception {
        EcuSession s = new EcuSession(new StandinEcu(Protocol.CAN).reply("10 03", "50 03 00 32 01 F4")
                .reply("21 01", "61 01 12 C0 78 41 33 23 8A 3C 05")          // 1200 rpm, 80 C, 60 km/h, switches 05
                .reply("21 02", "61 02 01 90 F6 5A"));                        // 4.00 ms, -5.0 deg, 0.450 V
        s.pick("HARLEY", 0, 0, 0);
        // Takes the two codes with the lowest Num that have a code and are not the END row, each
        // with its English text.
        List<String[]> shipped = query("select A.Display, B.TextENG from tblDtcBodyHARLEY A join tblDtcTextHARLEY B"
                + " on A.TextLabel = B.Label where A.DtcLabel <> 'END' and A.Code <> '' order by A.Num limit 2");
        StringBuilder held = new StringBuilder("59 02 FF");                  // [code 2 bytes][failure type][status]
        List<String> expected = new ArrayList<>();
        for (String[] code : shipped) {
            // The first letter gives the top two bits and the rest is hex: P0123 gives 0 << 14 |
            // 0x0123 = 0x0123, and C1234 gives 1 << 14 | 0x1234 = 0x5234.
            int value = ("PCBU".indexOf(code[0].charAt(0)) << 14) | Integer.parseInt(code[0].substring(1), 16);
            // Each code adds its two bytes followed by 00 09, in the layout shown above.
            held.append(String.format(" %02X %02X 00 09", value >> 8, value & 0xFF));
            // The list shows the code and its text in two columns; they are joined here the same
            // way the rows helper joins them.
            expected.add(code[0] + " | " + code[1]);
        }
        // The reply is registered before the screen opens, so the screen's first code read gets
        // the built reply.
        s.ecu.reply("19 02 FF", held.toString());
        WebscanDiagnosisMenuActivity menu = s.started(WebscanDiagnosisMenuActivity.class);
        screen = EcuSession.tap(menu, MultiLan.GetTxt(COMBINED_BUTTON), WebscanDiagnosisErrorAndServiceDataActivity.class);

        TextView status = screen.findViewById(R.id.txtStatus);
        assertEquals(MultiLan.GetTxt(FOUND) + " 2",
                EcuSession.waitFor(() -> status.getText().length() > 0 ? status.getText().toString() : null));
        assertEquals(expected, rows(screen.findViewById(R.id.errorCodeList), R.id.txtFirstColumn, " | ", R.id.txtSecondColumn));

        List<String> values = serviceData(screen, s.ecu, 1);
        assertTrue(values.toString(), values.containsAll(List.of("Engine speed = 1200", "Engine temperature = 80.0",
                "Vehicle speed = 60", "Neutral switch = On", "Front injector pulse width = 4.00")));
        List<String> requests = s.ecu.getRequests();
        assertTrue(requests.toString(), requests.indexOf("19 02 FF") < requests.indexOf("21 01"));   // codes, then data
    }

    @Test
    public void eraseAndReadAgainShowEachServiceDataRowOnce() throws Exception {
        EcuSession s = new EcuSession(new StandinEcu(Protocol.CAN).reply("10 03", "50 03 00 32 01 F4")
                .reply("14 FF FF FF", "54").reply("19 02 FF", "59 02 FF")
                .reply("21 01", "61 01 12 C0 78 41 33 23 8A 3C 05").reply("21 02", "61 02 01 90 F6 5A"));
        s.pick("HARLEY", 0, 0, 0);
        WebscanDiagnosisMenuActivity menu = s.started(WebscanDiagnosisMenuActivity.class);
        screen = EcuSession.tap(menu, MultiLan.GetTxt(COMBINED_BUTTON), WebscanDiagnosisErrorAndServiceDataActivity.class);
        List<String> first = serviceData(screen, s.ecu, 1);
        TextView items = screen.findViewById(R.id.txtStatusServiceData);
        // The count shown equals the number of rows.
        assertEquals(MultiLan.GetTxt(ITEMS) + first.size(), items.getText().toString());

        screen.findViewById(R.id.BtnEraseDTC).performClick();
        EcuSession.dialogWith(MultiLan.GetTxt(ERASE_ASK)).findViewById(R.id.B_Popup_Ok).performClick();
        // After the erase the rows must be the same list, not the old rows plus a second copy.
        assertEquals(first, serviceData(screen, s.ecu, 2));
        assertTrue(s.ecu.getRequests().contains("14 FF FF FF"));

        s.ecu.reply("19 02 FF", "7F 19 22");                              // Read again: the DTC read is refused
        screen.findViewById(R.id.BtnReScanDTC).performClick();
        TextView status = screen.findViewById(R.id.txtStatus);
        // The status is NEGATIVE's text followed by 22, the last byte of the refusal.
        EcuSession.waitFor(() -> status.getText().toString().equals(MultiLan.GetTxt(NEGATIVE) + "22") ? true : null);
        // Even after a refused read the data is polled again, and both the rows and their count
        // stay as they were.
        assertEquals(first, serviceData(screen, s.ecu, 3));
        assertEquals(MultiLan.GetTxt(ITEMS) + first.size(), items.getText().toString());
    }

    /** The service data rows after the given DTC read, once the data is polled again (21 02 twice) and shown. */
    private static List<String> serviceData(WebscanDiagnosisErrorAndServiceDataActivity screen, StandinEcu ecu, int read) {
        // Ready when the DTC read count has reached read and at least two 21 02 requests follow
        // the last read, so one full poll ran after it. The count is checked first, so lastIndexOf
        // is never -1 when subList runs.
        EcuSession.waitFor(() -> {
            List<String> r = ecu.getRequests();
            int last = r.lastIndexOf("19 02 FF");
            return r.stream().filter("19 02 FF"::equals).count() >= read
                    && r.subList(last, r.size()).stream().filter("21 02"::equals).count() >= 2 ? true : null;
        });
        ListView data = screen.findViewById(R.id.serviceDataList);
        return EcuSession.waitFor(() -> {
            List<String> r = rows(data, R.id.txtSensorName, " = ", R.id.txtSensorValue);
            // The 0.450 value comes from 21 02, so the presence of its row shows the list holds a
            // full set of values.
            return r.contains("Front oxygen sensor = 0.450") ? r : null;
        });
    }

    private static List<String> rows(ListView list, int first, String between, int second) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(first)).getText().toString().trim() + between
                    + ((TextView) row.findViewById(second)).getText().toString().trim());
        }
        return rows;
    }

    private static List<String[]> query(String sql) {
        List<String[]> rows = new ArrayList<>();
        // Opens the database at the app's HARLEY.db path read-only; try-with-resources closes both
        // the cursor and the database.
        String path = RuntimeEnvironment.getApplication().getDatabasePath("HARLEY.db").getPath();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery(sql, null)) {
            while (c.moveToNext()) rows.add(new String[] {c.getString(0), c.getString(1)});
        }
        return rows;
    }
}
