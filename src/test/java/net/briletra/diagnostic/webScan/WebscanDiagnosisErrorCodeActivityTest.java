/*
 * Drives the error code screen against a Bike ECU for each scenario: read, re-read, erase, the
 * DTC-count lock, a help page and a silent ECU. Each test connects through EcuSession, sets the
 * codes the Bike answers and opens the screen from the diagnosis menu. It then reads the status
 * line and list rows back. Expected texts come from the brand database the app copied, queried
 * with plain SQL. Reads run asynchronously, so checks wait on the status line: read empties it
 * first and statusAfterRead waits for new text.
 */
package net.briletra.diagnostic.webScan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.standin.AppStart;
import net.briletra.diagnostic.standin.StandinEcu;

/**
 * The HARLEY engine ECM's error codes read with the shipped DTC rows (30-dtc.sql), erased, the
 * DTC-count lock and the help page of a code. The codes the stand-in ECU holds are picked by the run from the
 * shipped list (seed printed; -Ddtc.seed=N repeats a run).
 */
@RunWith(RobolectricTestRunner.class)
public class WebscanDiagnosisErrorCodeActivityTest {
    /**
     * Message ids passed to MultiLan.GetTxt, so every assertion compares against the same text the
     * app puts on screen.
     */
    private static final int DTC_BUTTON = 61, NONE_FOUND = 132, FOUND = 133, ERASE_ASK = 223, LOCKED = 253,
            WRONG_UNLOCK_CODE = 269, DIAGNOSIS = 46, COMM_FAILED = 197;
    private static final String SERIAL = "SS010100000123";    // digits where the unlock code takes the serial

    /** The engine ECM holding error codes: 19 02 FF lists them, 14 FF FF FF clears them. */
    static class Bike extends StandinEcu {
        /**
         * The last step, hold() with no codes, sets the read reply to the bare header, which the
         * screen shows as none found.
         */
        Bike() {
            super(Protocol.CAN);
            reply("10 03", "50 03 00 32 01 F4");
            reply("14 FF FF FF", "54");
            hold();
        }

        /** The stored codes, e.g. "P0107", "U0100"; the answer records are [code 2 bytes][failure type][status]. */
        Bike hold(List<String> codes) {
            // Every call builds the reply from scratch, so the codes of an earlier hold never
            // carry over.
            StringBuilder answer = new StringBuilder("59 02 FF");
            for (String code : codes) {
                // The first letter's place in "PCBU" fills the top two bits and the four hex
                // digits the rest: "P0107" gives 0<<14 | 0x0107 = 0x0107, sent as 01 07; "U0100"
                // gives 3<<14 | 0x0100 = 0xC100, sent as C1 00.
                int value = ("PCBU".indexOf(code.charAt(0)) << 14) | Integer.parseInt(code.substring(1), 16);
                answer.append(String.format(" %02X %02X 00 09", value >> 8, value & 0xFF));
            }
            // Replaces the previous read reply, so a later hold changes what the next read returns
            // without a new Bike.
            reply("19 02 FF", answer.toString());
            return this;
        }

        /**
         * With no arguments this empties the held list, which is how the constructor and the clear
         * handling reset it.
         */
        Bike hold(String... codes) {
            return hold(List.of(codes));
        }

        @Override
        public byte[][] answer(int command, byte[] body) {
            // The reply is worked out before the log is checked, so the request just answered is
            // the last logged entry.
            byte[][] out = super.answer(command, body);
            List<String> seen = getRequests();
            // A command 0x25 arriving while the clear request is the last one logged drops every
            // held code, so the next read lists none; the clear's own reply stays as set.
            if (command == 0x25 && !seen.isEmpty() && seen.get(seen.size() - 1).equals("14 FF FF FF")) hold();
            return out;
        }
    }

    /**
     * Read once per test instance; without the property each test draws its own codes from
     * System.nanoTime.
     */
    private final long seed = Long.getLong("dtc.seed", System.nanoTime());

    @Test
    public void readShowsTheHeldCodesWithTheirShippedTexts() throws Exception {
        Bike bike = new Bike();
        EcuSession s = connect(bike);
        Map<String, String> shipped = shippedCodes();
        // Five distinct codes from one shuffle: the first two are held for the opening read, the
        // other three for the re-read, so the two lists share no code.
        List<String> codes = pick(shipped, 5);
        bike.hold(codes.subList(0, 2));

        WebscanDiagnosisErrorCodeActivity dtc = open(s);
        // The status text is FOUND's text, a space and the count.
        assertEquals(MultiLan.GetTxt(FOUND) + " 2", statusAfterRead(dtc));
        assertEquals(rows(shipped, codes.subList(0, 2)), shown(dtc));
        // Confirms the rows came from a read request that reached the ECU.
        assertTrue(bike.getRequests().contains("19 02 FF"));

        bike.hold(codes.subList(2, 5));
        read(dtc, R.id.BtnReScanDTC);
        assertEquals(MultiLan.GetTxt(FOUND) + " 3", statusAfterRead(dtc));
        assertEquals(rows(shipped, codes.subList(2, 5)), shown(dtc));
    }

    @Test
    public void eraseAfterConfirmationSendsTheClearRequestAndTheNextReadShowsNone() throws Exception {
        Bike bike = new Bike();
        EcuSession s = connect(bike);
        bike.hold(pick(shippedCodes(), 2));
        WebscanDiagnosisErrorCodeActivity dtc = open(s);
        assertEquals(MultiLan.GetTxt(FOUND) + " 2", statusAfterRead(dtc));

        // Erase asks first; only OK on the ERASE_ASK dialog sends the clear.
        dtc.findViewById(R.id.BtnEraseDTC).performClick();
        EcuSession.dialogWith(MultiLan.GetTxt(ERASE_ASK)).findViewById(R.id.B_Popup_Ok).performClick();

        TextView status = dtc.findViewById(R.id.txtStatus);
        // The lambda yields null until the status reads NONE_FOUND's text, so the wait ends only
        // when the re-read after the clear has finished.
        EcuSession.waitFor(() -> status.getText().toString().equals(MultiLan.GetTxt(NONE_FOUND)) ? true : null);
        // Two reads: the one on opening and the one the erase starts.
        assertEquals(2, count(bike.getRequests(), "19 02 FF"));
        assertEquals(List.of(), shown(dtc));
        List<String> requests = bike.getRequests();
        // The last read sits right after the clear in the log, so the none-found result comes from
        // a read made after the codes were dropped.
        assertEquals(requests.indexOf("14 FF FF FF") + 1, requests.lastIndexOf("19 02 FF"));   // clear, then read
    }

    @Test
    public void twentyDifferingReadsLockDiagnosisAndAWrongUnlockCodeIsRefused() throws Exception {
        Bike bike = new Bike();
        EcuSession s = connect(bike);
        List<String> codes = pick(shippedCodes(), 4);
        bike.hold(codes.subList(0, 2));
        WebscanDiagnosisErrorCodeActivity dtc = open(s);
        statusAfterRead(dtc);                                               // read 1: codes A
        // Even reads hold codes 2 to 3 and odd reads codes 0 to 1, so reads 1 to 20 alternate A,
        // B, A, … and each differs from the one before.
        for (int read = 2; read <= 20; read++) {
            // Checked before reads 2 to 20, so the lock dialog must still be absent after 19
            // differing reads and may appear only once the 20th has ended.
            assertEquals(null, showingDialogWith(MultiLan.GetTxt(LOCKED)));
            bike.hold(codes.subList(read % 2 == 0 ? 2 : 0, read % 2 == 0 ? 4 : 2));   // B, A, B, ...: each differs
            read(dtc, R.id.BtnReScanDTC);
            statusAfterRead(dtc);
        }

        // OK on the lock dialog must store the lock flag and a key code in dataConfig and then
        // start the app's launch activity.
        EcuSession.dialogWith(MultiLan.GetTxt(LOCKED)).findViewById(R.id.B_Popup_Ok).performClick();
        assertEquals("TRUE", Global.dataConfig.read("DTC_COUNT_LOCK"));
        String keyCode = Global.dataConfig.read("UNLOCK_KEY_CODE");
        Intent restart = shadowOf(dtc).getNextStartedActivity();
        assertEquals(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()).getComponent(), restart.getComponent());

        // A fresh start lands on the home menu, and with the flag stored, tapping the Diagnosis
        // entry, found by its text tag, brings up the edit dialog.
        Activity home = AppStart.launch(RuntimeEnvironment.getApplication());
        assertEquals(WebscanHomeMenuActivity.class, home.getClass());
        EcuSession.pastDoubleClickGuard();
        home.getWindow().getDecorView().findViewWithTag(MultiLan.GetTxt(DIAGNOSIS)).performClick();
        // Yields the dialog only once StaticFunctionDialog holds one that is showing.
        Dialog unlock = EcuSession.waitFor(() -> StaticFunctionDialog.dlgEditYesNo != null && StaticFunctionDialog.dlgEditYesNo.isShowing()
                ? StaticFunctionDialog.dlgEditYesNo : null);
        // texts walks the whole view tree, so the check holds whichever view carries the stored
        // key code.
        assertTrue(texts(unlock.getWindow().getDecorView()).contains(keyCode));
        ((EditText) unlock.findViewById(R.id.TV_PopupMessage2)).setText("12345");   // 5 digits: never a 6-digit code
        unlock.findViewById(R.id.B_Popup_Ok).performClick();

        // The refusal message must appear, the flag stays "TRUE" and the home menu starts nothing.
        EcuSession.dialogWith(MultiLan.GetTxt(WRONG_UNLOCK_CODE));
        assertEquals("TRUE", Global.dataConfig.read("DTC_COUNT_LOCK"));
        assertEquals(null, shadowOf(home).getNextStartedActivity());        // no brand screen
    }

    @Test
    public void tappingACodeOpensItsHelpPage() throws Exception {
        Bike bike = new Bike();
        EcuSession s = connect(bike);
        Map<String, String> help = shippedHelp();
        // Only rows with a help label are picked, so every held code has a page.
        List<String> codes = pick(help, 2);
        bike.hold(codes);
        WebscanDiagnosisErrorCodeActivity dtc = open(s);
        statusAfterRead(dtc);
        ConnectivityManager cm = (ConnectivityManager) dtc.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is set before the tap, so the page is requested with the
        // network reported up.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        ListView list = dtc.findViewById(R.id.errorCodeList);
        // Position 1 is the second held code, matching codes.get(1) in the address check.
        shadowOf(list).performItemClick(1);
        Intent page = shadowOf(dtc).getNextStartedActivity();
        assertNotNull(page);
        // The captured intent is started by hand to see which address the web view loads.
        WebscanWebView web = Robolectric.buildActivity(WebscanWebView.class, page).setup().get();

        // The address is the fixed path for the brand, ECU and model, then the help label of the
        // tapped code, then .htm.
        assertEquals("http://www.diagvendor.example/scan/repairinformation/HARLEY/ENG/Touring/" + help.get(codes.get(1)) + ".htm",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void readWithoutAnswerEndsInCommunicationFailedAndGoesBackToTheBrands() throws Exception {
        Bike bike = new Bike();
        EcuSession s = connect(bike);
        // The menu is reached while the Bike still answers, so the failure comes from the error
        // code read and not from the connection.
        WebscanDiagnosisMenuActivity menu = s.started(WebscanDiagnosisMenuActivity.class);
        bike.setSilent(true);                                               // ignition off after the connection
        WebscanDiagnosisErrorCodeActivity dtc = EcuSession.tap(menu, MultiLan.GetTxt(DTC_BUTTON), WebscanDiagnosisErrorCodeActivity.class);

        // OK on the COMM_FAILED dialog must start brand selection and finish the error code
        // screen.
        EcuSession.dialogWith(MultiLan.GetTxt(COMM_FAILED)).findViewById(R.id.B_Popup_Ok).performClick();
        Intent next = shadowOf(dtc).getNextStartedActivity();
        assertEquals(WebscanSelectBrandActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(dtc.isFinishing());
        assertTrue(bike.getRequests().contains("19 02 FF"));
    }

    // --- the way there: brand HARLEY, Touring, 2014-2016, engine; the diagnosis menu's error code button

    private EcuSession connect(Bike bike) throws Exception {
        System.out.println("dtc.seed=" + seed);
        // commit, not apply, writes the serial before the session is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("H-ScanPreferences", 0).edit()
                .putString("serialNumber", SERIAL).commit();
        EcuSession s = new EcuSession(bike);
        s.module.setSerial(SERIAL);
        s.pick("HARLEY", 0, 0, 0);
        return s;
    }

    /**
     * The returned screen starts its first read by itself; callers go straight to statusAfterRead.
     */
    static WebscanDiagnosisErrorCodeActivity open(EcuSession s) {
        WebscanDiagnosisMenuActivity menu = s.started(WebscanDiagnosisMenuActivity.class);
        return EcuSession.tap(menu, MultiLan.GetTxt(DTC_BUTTON), WebscanDiagnosisErrorCodeActivity.class);
    }

    static void read(Activity dtc, int button) {
        ((TextView) dtc.findViewById(R.id.txtStatus)).setText("");
        dtc.findViewById(button).performClick();
    }

    /** The status line once the read that is running has ended (its dialog closed). */
    static String statusAfterRead(Activity dtc) {
        TextView status = dtc.findViewById(R.id.txtStatus);
        // The lambda yields null while the status is empty, so the result is the first non-empty
        // text.
        return EcuSession.waitFor(() -> status.getText().length() > 0 ? status.getText().toString() : null);
    }

    /** The rows of the error code list: "code | text". */
    static List<String> shown(Activity dtc) {
        ListView list = dtc.findViewById(R.id.errorCodeList);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with no recycled row builds each row fresh, so rows off screen are included
            // too.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.txtFirstColumn)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.txtSecondColumn)).getText());
        }
        return rows;
    }

    /**
     * Expected rows in the same "code | text" form, in the order the codes were held.
     */
    private static List<String> rows(Map<String, String> shipped, List<String> codes) {
        List<String> rows = new ArrayList<>();
        for (String code : codes) rows.add(code + " | " + shipped.get(code));
        return rows;
    }

    /** Display -> English text of the shipped DTC rows, read with plain SQL from the brand database the app copied. */
    private static Map<String, String> shippedCodes() {
        // Joins each body row to its text row by label, skips END markers and rows with no Code,
        // and keeps the Num order.
        return query("select A.Display, B.TextENG from tblDtcBodyHARLEY A join tblDtcTextHARLEY B on A.TextLabel = B.Label"
                + " where A.DtcLabel <> 'END' and A.Code <> '' order by A.Num");
    }

    /** Display -> help page name of the shipped DTC rows that have one. */
    private static Map<String, String> shippedHelp() {
        // Rows with an empty HelpTextLabel are left out, so every key has a page name.
        return query("select Display, HelpTextLabel from tblDtcBodyHARLEY where HelpTextLabel <> '' order by Num");
    }

    private static Map<String, String> query(String sql) {
        Application app = RuntimeEnvironment.getApplication();
        // LinkedHashMap keeps the query order; a Display seen twice keeps its first place and
        // takes the later text.
        Map<String, String> rows = new LinkedHashMap<>();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("HARLEY.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery(sql, null)) {
            while (c.moveToNext()) rows.put(c.getString(0), c.getString(1));
        }
        // At least five rows, the most any test picks.
        assertTrue(rows.size() >= 5);
        return rows;
    }

    private List<String> pick(Map<String, String> shipped, int n) {
        List<String> codes = new ArrayList<>(shipped.keySet());
        // A Random built from the same seed shuffles the same way, so every call with the same map
        // returns the same first codes.
        Collections.shuffle(codes, new Random(seed));
        // Copied so the result is not a view of the shuffled list; n above the row count makes
        // subList throw.
        return new ArrayList<>(codes.subList(0, n));
    }

    private static int count(List<String> list, String item) {
        return Collections.frequency(list, item);
    }

    private static Dialog showingDialogWith(String text) {
        // Every dialog shown so far is checked, and it counts only if it is still showing with the
        // text in its TV_PopupMessage view.
        for (Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            TextView message = d.findViewById(R.id.TV_PopupMessage);
            if (d.isShowing() && message != null && text.equals(message.getText().toString())) return d;
        }
        return null;
    }

    /**
     * Depth first, a parent's own text before its children's; EditText, being a TextView, is
     * included.
     */
    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView) found.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                found.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return found;
    }
}
