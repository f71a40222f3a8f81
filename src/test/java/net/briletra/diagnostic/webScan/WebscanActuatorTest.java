package net.briletra.diagnostic.webScan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.briletra.diagnostic.Act.WebscanActIncDecActivity;
import net.briletra.diagnostic.Act.WebscanActOnOffActivity;
import net.briletra.diagnostic.Act.WebscanActOnOffSensorActivity;
import net.briletra.diagnostic.Act.WebscanMenuActActivity;
import net.briletra.diagnostic.Act.WebscanSwitchActivity;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.standin.StandinEcu;
import net.briletra.diagnostic.standin.StandinEcu.Protocol;

/**
 * Actuator tests on SYM (KWP2000): the diagnosis menu's A opens the sub-menu tblMenuSub SYM_ACT, whose "Actuator
 * test" row opens the actuator menu; it lists the shipped rows the ECU supports (tblActHead
 * SUPTYPE1 check), an on/off row sends its on and off commands and shows the result, the sensor row shows the values
 * read after the test, a negative answer shows the screen's failure text. SUZUKI (maker 34, whose rows
 * Database.getActBodySUZUKITable reads with their button labels, commands and value range): the switch and
 * increase/decrease rows of its actuator menu send the commands of their row.
 * YAMAHA: the item wait task on KWP, and on the Yamaha line the diagnosis-mode re-entry and the back tasks.
 */
@RunWith(RobolectricTestRunner.class)
public class WebscanActuatorTest {
    /**
     * These are text numbers for MultiLan.GetTxt, so the tests compare against the text of the
     * current language rather than fixed words.
     */
    private static final int ACT = 63;                // the diagnosis menu's actuator-test button
    private static final int SUCCESS = 235, FAILURE = 236, OFF_DONE = 291, SENSOR_READ = 244, ITEMS = 278;

    private static StandinEcu symEcu() {
        return new StandinEcu(Protocol.KWP).reply("81", "C1 EF 8F").reply("3E", "7E")
                .reply("21 A0", "61 A0 01 02 03")                    // fan, fuel pump, injector (no 05)
                .reply("30 01 00", "70 01 00")
                .reply("30 02 07 01", "70 02 07 01").reply("30 02 00", "70 02 00").reply("21 02", "61 02 7D 7A");
    }

    /** The actuator menu of SYM's engine (A, then the sub-menu's "Actuator test" row), once its support check has filled the list. */
    private static WebscanMenuActActivity actMenu(EcuSession s) {
        s.pick("SYM", 0);
        WebscanDiagnosisMenuActivity menu = s.started(WebscanDiagnosisMenuActivity.class);
        WebscanDiagnosisMenuSubActivity sub = EcuSession.tap(menu, MultiLan.GetTxt(ACT), WebscanDiagnosisMenuSubActivity.class);
        // Row 0 of the sub-menu is its Actuator test row.
        WebscanMenuActActivity act = SfScreens.pick(sub, sub.findViewById(R.id.listMenuSf), 0, WebscanMenuActActivity.class);
        TextView status = act.findViewById(R.id.txtStatus);
        // The support check runs in the background, so the menu counts as ready only once the
        // status has text and at least one row is listed.
        EcuSession.waitFor(() -> status.getText().length() > 0 && items(act.findViewById(R.id.listMenuAct)).size() > 0 ? status : null);
        return act;
    }

    private static List<String> items(ListView list) {
        List<String> texts = new ArrayList<>();
        // Reads each row's first column through a freshly built row view.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txtFirstColumn)).getText().toString());
        return texts;
    }

    private static <T extends Activity> T pick(Activity screen, int row, Class<T> cls) {
        shadowOf((ListView) screen.findViewById(R.id.listMenuAct)).performItemClick(row);
        EcuSession.idle();
        return SfScreens.next(screen, cls);
    }

    /** The on/off screen of the cooling fan (row 0), after its enter message was confirmed. */
    private static WebscanActOnOffActivity fanScreen(EcuSession s) {
        WebscanMenuActActivity act = actMenu(s);
        shadowOf((ListView) act.findViewById(R.id.listMenuAct)).performItemClick(0);
        EcuSession.idle();
        // The fan row asks for confirmation first, and the on/off screen starts only after its OK.
        EcuSession.dialogWith("Turn the ignition on and keep the engine stopped.").findViewById(R.id.B_Popup_Ok).performClick();
        WebscanActOnOffActivity fan = SfScreens.next(act, WebscanActOnOffActivity.class);
        View list = fan.findViewById(R.id.listActCdLayout);
        EcuSession.waitFor(() -> list.getVisibility() == View.GONE ? list : null);     // the start task is done
        return fan;
    }

    /** Presses the button and waits until its task is done (the buttons are enabled again) with this result. */
    private static void press(Activity screen, int id, String expected) {
        View button = screen.findViewById(id);
        button.performClick();
        // Both conditions are needed: the button is disabled while its task runs, and checking
        // only the text could match a result left over from an earlier press.
        EcuSession.waitFor(() -> button.isEnabled() && expected.equals(SfScreens.text(screen, R.id.txtResult)) ? button : null);
    }

    private static List<String> after(List<String> requests, String first) {
        // lastIndexOf picks the latest run of the step, so earlier runs of the same request are
        // ignored; a request that is absent gives -1, and subList then throws.
        return requests.subList(requests.lastIndexOf(first), requests.size());
    }

    @Test
    public void menuListsTheSupportedRowsOfTheShippedData() throws Exception {
        EcuSession s = new EcuSession(symEcu());
        WebscanMenuActActivity act = actMenu(s);

        assertEquals(List.of("Cooling fan", "Fuel pump", "Injection and ignition"), items(act.findViewById(R.id.listMenuAct)));
        // The status is GetTxt's text with the count 3 joined on by string concatenation.
        assertEquals(MultiLan.GetTxt(ITEMS) + 3, SfScreens.text(act, R.id.txtStatus));   // the idle air valve (05) is left out
        // The list came from the ECU's answer to 21 A0, not from the shipped data alone.
        assertTrue(s.ecu.getRequests().contains("21 A0"));

        // Row 2 is a group: picking it opens another actuator menu with its own rows.
        WebscanMenuActActivity nested = pick(act, 2, WebscanMenuActActivity.class);
        assertEquals(List.of("Injector", "Ignition coil"), items(nested.findViewById(R.id.listMenuAct)));
    }

    @Test
    public void onOffRowSendsItsOnAndOffCommands() throws Exception {
        EcuSession s = new EcuSession(symEcu().reply("30 01 07 01", "70 01 07 01"));
        WebscanActOnOffActivity fan = fanScreen(s);
        assertEquals("Cooling fan", SfScreens.text(fan, R.id.name));
        assertEquals("Press On to run the cooling fan and Off to stop it.", SfScreens.text(fan, R.id.txtDisplay));
        assertEquals("On", SfScreens.text(fan, R.id.btnAct1));
        // This row has a single action button; the second one is gone rather than just hidden.
        assertEquals(View.GONE, fan.findViewById(R.id.btnAct2).getVisibility());

        press(fan, R.id.btnAct1, MultiLan.GetTxt(SUCCESS));
        List<String> requests = s.ecu.getRequests();
        // Everything after the support check 21 A0, with the 3E requests removed, must be the
        // single On command.
        assertEquals(List.of("30 01 07 01"), onlyEcu(requests.subList(requests.indexOf("21 A0") + 1, requests.size())));
        // The log size marks where the requests of the Off press begin.
        int sent = s.ecu.getRequests().size();

        press(fan, R.id.btnOff, "Off " + MultiLan.GetTxt(OFF_DONE));
        assertEquals(List.of("30 01 00"), onlyEcu(s.ecu.getRequests().subList(sent, s.ecu.getRequests().size())));
    }

    @Test
    public void negativeAnswerShowsTheFailureText() throws Exception {
        EcuSession s = new EcuSession(symEcu().reply("30 01 07 01", "7F 30 22"));   // conditions not correct
        WebscanActOnOffActivity fan = fanScreen(s);

        press(fan, R.id.btnAct1, MultiLan.GetTxt(FAILURE));
        assertEquals(3, Collections.frequency(s.ecu.getRequests(), "30 01 07 01"));   // tried Global.RETRY times
        // The failure leaves the On button enabled.
        assertTrue(((Button) fan.findViewById(R.id.btnAct1)).isEnabled());
    }

    @Test
    public void sensorRowShowsTheValuesReadAfterTheTest() throws Exception {
        EcuSession s = new EcuSession(symEcu());
        WebscanActOnOffSensorActivity pump = pick(actMenu(s), 1, WebscanActOnOffSensorActivity.class);
        // The fuel pump row opens with no confirmation dialog, and its start task hides the values
        // list when it ends.
        EcuSession.waitFor(() -> pump.findViewById(R.id.listActCdLayout).getVisibility() == View.GONE ? pump : null);
        assertEquals("Run", SfScreens.text(pump, R.id.btnAct1));

        press(pump, R.id.btnAct1, MultiLan.GetTxt(SENSOR_READ));
        List<String> requests = s.ecu.getRequests();
        // From the last run command the first three requests are fixed: the run, its stop, then
        // the value read. Later polls are not checked.
        assertEquals(List.of("30 02 07 01", "30 02 00", "21 02"), after(requests, "30 02 07 01").subList(0, 3));   // on, auto-off, values
        ListView values = pump.findViewById(R.id.listActCd);
        // The values list was gone before the press and is shown only after the test.
        assertEquals(View.VISIBLE, pump.findViewById(R.id.listActCdLayout).getVisibility());
        assertEquals(2, values.getCount());                                // the list itself knows the rows
        assertEquals(List.of("Fuel pressure", "Battery voltage"), column(values, R.id.txtSensorName));
        // The raw bytes are 0x7D = 125 and 0x7A = 122; 125 × 510 / 255 = 250.0 and 122 × 25.5 /
        // 255 = 12.2.
        assertEquals(List.of("250.0", "12.2"), column(values, R.id.txtSensorValue));   // 0x7D of 510 kPa, 0x7A of 25.5 V
    }

    private static List<String> column(ListView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString().trim());
        return out;
    }

    /** SUZUKI's actuator menu (A): the rows of maker 34's reader Database.getActBodySUZUKITable, all listed. */
    private static WebscanMenuActActivity suzukiMenu(EcuSession s) {
        s.pick("SUZUKI", 0);
        // SUZUKI's A button opens the actuator menu directly, without the sub-menu that SYM has.
        WebscanMenuActActivity act = EcuSession.tap(s.started(WebscanDiagnosisMenuActivity.class), MultiLan.GetTxt(ACT), WebscanMenuActActivity.class);
        TextView status = act.findViewById(R.id.txtStatus);
        // The menu is ready only when the status has text and exactly two rows are listed.
        EcuSession.waitFor(() -> status.getText().length() > 0 && items(act.findViewById(R.id.listMenuAct)).size() == 2 ? status : null);
        assertEquals(List.of("Cooling fan", "Idle speed"), items(act.findViewById(R.id.listMenuAct)));
        return act;
    }

    private static StandinEcu suzukiEcu() {
        // No command replies are set here: each test adds the ones its row sends.
        return new StandinEcu(Protocol.KWP).reply("81", "C1 EF 8F").reply("3E", "7E");
    }

    @Test
    public void switchRowSendsTheCommandsOfItsButtons() throws Exception {
        EcuSession s = new EcuSession(suzukiEcu().reply("30 01 07 01", "70 01 07 01").reply("30 01 00", "70 01 00"));
        WebscanSwitchActivity sw = pick(suzukiMenu(s), 0, WebscanSwitchActivity.class);
        EcuSession.waitFor(() -> sw.findViewById(R.id.listActCdLayout).getVisibility() == View.GONE ? sw : null);
        assertEquals("Cooling fan", SfScreens.text(sw, R.id.name));
        assertEquals("Press On to run the cooling fan and Off to stop it.", SfScreens.text(sw, R.id.txtDisplay));
        // The labels come from the row's own fields: the first button turns the fan off and the
        // second turns it on.
        assertEquals("Off", SfScreens.text(sw, R.id.btnAct1));
        assertEquals("On", SfScreens.text(sw, R.id.btnAct2));

        press(sw, R.id.btnAct2, MultiLan.GetTxt(SUCCESS));                   // on: the second field
        // last finds the newest request starting with 30, skipping any 3E requests sent in
        // between.
        assertEquals("30 01 07 01", last(s.ecu.getRequests(), "30"));
        press(sw, R.id.btnAct1, MultiLan.GetTxt(SUCCESS));                   // off: the first field
        assertEquals("30 01 00", last(s.ecu.getRequests(), "30"));
        // The log size is taken so that only the requests sent on leaving are compared.
        int sent = s.ecu.getRequests().size();

        sw.onBackPressed();                                                   // the exit field, once a button was used
        // Leaving runs a task first, and the screen finishes only after it.
        EcuSession.waitFor(() -> sw.isFinishing() ? sw : null);
        assertEquals(List.of("30 01 00"), onlyEcu(s.ecu.getRequests().subList(sent, s.ecu.getRequests().size())));
    }

    private static List<String> onlyEcu(List<String> requests) {
        List<String> out = new ArrayList<>(requests);
        // 3E requests may appear anywhere in the log, so they are dropped before exact
        // comparisons.
        out.removeIf(r -> r.equals("3E"));
        return out;
    }

    private static String last(List<String> requests, String prefix) {
        // Searches from the end of the log and returns null when no request has the prefix.
        for (int i = requests.size() - 1; i >= 0; i--)
            if (requests.get(i).startsWith(prefix)) return requests.get(i);
        return null;
    }

    @Test
    public void incDecRowSendsTheSteppedValue() throws Exception {
        // These are the replies for raw 0x51 and for the stop command; the reply for 0x48 is added
        // later, just before it is needed.
        EcuSession s = new EcuSession(suzukiEcu().reply("30 06 07 03 00 51", "70 06 07 03").reply("30 06 00", "70 06 00"));
        WebscanActIncDecActivity idle = pick(suzukiMenu(s), 1, WebscanActIncDecActivity.class);
        assertEquals("1000.0", SfScreens.text(idle, R.id.main));           // no CMD_ACT_CD: the default raw 80 x 12.5
        assertEquals("Press + or - to change the idle speed.", SfScreens.text(idle, R.id.explan));

        EcuSession.pastDoubleClickGuard();
        // One Plus raises the raw value from 80 to 81, which is sent as 00 51 and shown as 81 ×
        // 12.5 = 1012.5.
        idle.findViewById(R.id.Plus).performClick();
        assertEquals("SUCCESS", SfScreens.text(idle, R.id.succes));
        assertEquals("1012.5", SfScreens.text(idle, R.id.main));
        assertEquals("30 06 07 03 00 51", last(s.ecu.getRequests(), "30"));

        s.ecu.reply("30 06 07 03 00 48", "70 06 07 03");
        TextView value = idle.findViewById(R.id.main);
        value.setText("900");                                               // between the minimum 750 and the default 1000
        // Done on the edited field sends the typed value without using Plus or Minus.
        value.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("30 06 07 03 00 48", last(s.ecu.getRequests(), "30"));   // 900 / 12.5 = 72
        assertEquals("900.0", SfScreens.text(idle, R.id.main));

        idle.onBackPressed();
        assertEquals("30 06 00", last(s.ecu.getRequests(), "30"));
        // Back sends the stop command, and the default raw 80 (0x50) is never sent as a value,
        // either at start or on leaving.
        assertFalse(s.ecu.getRequests().contains("30 06 07 03 00 50"));
    }

    @Test
    public void yamahaRowWaitsForItsItemBeforeTheOnOffScreen() throws Exception {
        EcuSession s = new EcuSession(new StandinEcu(Protocol.KWP).reply("81", "C1 EF 8F").reply("3E", "7E")
                .reply("21 A0", "61 A0 32 1E")                                   // radiator fan, ignition coil
                .reply("31 CB", "71 CB").reply("21 CA", "61 CA 00 32").reply("30 32 07 01", "70 32 07 01"));
        s.pick("YAMAHA", 1);
        WebscanDiagnosisMenuActivity menu = s.started(WebscanDiagnosisMenuActivity.class);
        EcuSession.pastDoubleClickGuard();
        // The diagnosis menu's buttons are found by their tag, which holds the button text.
        menu.getWindow().getDecorView().findViewWithTag(MultiLan.GetTxt(ACT)).performClick();
        EcuSession.idle();
        EcuSession.dialogWith(MultiLan.GetTxt(155)).findViewById(R.id.B_Popup_Ok).performClick();   // the ECU's diagnosis mode
        WebscanMenuActActivity act = SfScreens.next(menu, WebscanMenuActActivity.class);
        EcuSession.waitFor(() -> items(act.findViewById(R.id.listMenuAct)).size() > 0 ? act : null);
        // The supported items are 0x32 and 0x1E, and the menu shows them in decimal as d50 and
        // d30.
        assertEquals(List.of("Radiator fan (d50)", "Ignition coil (d30)"), items(act.findViewById(R.id.listMenuAct)));

        WebscanActOnOffActivity fan = pick(act, 0, WebscanActOnOffActivity.class);
        List<String> requests = s.ecu.getRequests();
        // Opening the row sends exactly 31 CB and then 21 CA with nothing after them, and the
        // on/off screen is found only after both.
        assertEquals(List.of("31 CB", "21 CA"), after(requests, "31 CB"));       // the fan (0x32) is the selected item
        View list = fan.findViewById(R.id.listActCdLayout);
        EcuSession.waitFor(() -> list.getVisibility() == View.GONE ? list : null);
        press(fan, R.id.btnAct1, MultiLan.GetTxt(SUCCESS));
        // The On command addresses item 0x32, the item the 21 CA reply reported.
        assertTrue(s.ecu.getRequests().contains("30 32 07 01"));
    }

    @Test
    public void yamahaObd1MenuReentersTheDiagnosisModeAndLeavesThroughTheBackTasks() throws Exception {
        EcuSession s = new EcuSession(new StandinEcu(Protocol.OBD1).reply("FE", "FE").reply("D1 32", "D1 32").reply("D0 32", "D0 32"));
        s.pick("YAMAHA", 0);
        // A 317 dialog comes with the device search at start; another follows on leaving.
        EcuSession.dialogWith(MultiLan.GetTxt(317)).findViewById(R.id.B_Popup_Ok).performClick();
        WebscanDiagnosisMenuActivity menu = s.started(WebscanDiagnosisMenuActivity.class);
        EcuSession.pastDoubleClickGuard();
        menu.getWindow().getDecorView().findViewWithTag(MultiLan.GetTxt(ACT)).performClick();
        EcuSession.idle();
        EcuSession.dialogWith(MultiLan.GetTxt(155)).findViewById(R.id.B_Popup_Ok).performClick();
        WebscanMenuActActivity act = SfScreens.next(menu, WebscanMenuActActivity.class);
        EcuSession.waitFor(() -> items(act.findViewById(R.id.listMenuAct)).size() > 0 ? act : null);
        assertEquals(List.of("Radiator fan (d50)", "Injector (d36)", "Ignition coil (d30)"), items(act.findViewById(R.id.listMenuAct)));
        assertEquals(92, Global.YAMAHACOMMUNICATION);                            // found again in the diagnosis mode
        // FE goes out once at start and once at the re-entry, two in all; leaving adds a third.
        assertEquals(2, Collections.frequency(s.ecu.getRequests(), "FE"));

        WebscanActOnOffActivity fan = pick(act, 0, WebscanActOnOffActivity.class);
        View list = fan.findViewById(R.id.listActCdLayout);
        EcuSession.waitFor(() -> list.getVisibility() == View.GONE ? list : null);
        press(fan, R.id.btnAct1, MultiLan.GetTxt(SUCCESS));
        press(fan, R.id.btnOff, "Off " + MultiLan.GetTxt(OFF_DONE));
        // On is D1 and Off is D0, both followed by the item 0x32.
        assertEquals(List.of("D1 32", "D0 32"), after(s.ecu.getRequests(), "D1 32").subList(0, 2));

        act.onBackPressed();                                                     // leaving re-finds the device
        EcuSession.dialogWith(MultiLan.GetTxt(317)).findViewById(R.id.B_Popup_Ok).performClick();
        EcuSession.waitFor(() -> act.isFinishing() ? act : null);
        assertEquals(83, Global.YAMAHACOMMUNICATION);
        assertEquals(3, Collections.frequency(s.ecu.getRequests(), "FE"));
    }
}
