package net.briletra.diagnostic.webScan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.briletra.diagnostic.Cd.CdGraphActivity;
import net.briletra.diagnostic.File.HanaFile;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.listviewitems.LineChartItem;
import net.briletra.diagnostic.standin.StandinEcu;
import net.briletra.diagnostic.standin.StandinEcu.Protocol;

/**
 * Live service data of HARLEY's engine ECM (src/main/sql/brands/HARLEY/40-cd.sql) read through the stand-in
 * ECU: the rows show what CalcMaker makes of the raw bytes, with their units, and follow the bytes as they change;
 * the unit setting changes value and unit; "Fix" keeps the checked rows; the graph opens with the checked rows and
 * gets their values; recording writes the values into a file under the record folder. SYM's rows (KWP) as well.
 */
@RunWith(RobolectricTestRunner.class)
public class WebscanDiagnosisServiceDataActivityTest {
    /**
     * Kept in a field so stopPolling can press back on it after each test; stays null if a test
     * fails before the screen opens.
     */
    private WebscanDiagnosisServiceDataActivity screen;
    private StandinEcu ecu;

    /** 21 01: rpm (about 0.25 rpm a bit), engine and intake temperature (-40 offset), throttle, map, battery, speed, switches. */
    private static String engine(int rpm, int temperature, int speed, int switches) {
        // * binds tighter than >> and &, so 1200 rpm gives 4800 = 0x12C0, written "12 C0"; 80 °C
        // gives 120 = 0x78; rpm must stay below 16384 and temperature within -40..215 for each
        // value to fit its two hex digits. Of the fixed bytes, 0x41 is 65, which less the 40
        // offset is the 25.0 °C intake row. As the expected rows show, switches 0x05 read Neutral
        // On, Clutch Released, Side stand Down and 0x02 reads Off, Pulled, Up.
        return String.format("61 01 %02X %02X %02X 41 33 23 8A %02X %02X", rpm * 4 >> 8, rpm * 4 & 0xFF,
                temperature + 40, speed, switches);
    }

    private static final String FUEL = "61 02 01 90 F6 5A";     // 4.00 ms, -5.0 degrees, 0.450 V

    private WebscanDiagnosisServiceDataActivity open(String engineReply) throws Exception {
        // Metric is the default setting for every test but the English one.
        return open(engineReply, "METRIC");
    }

    /** Connects to HARLEY's engine ECM with the unit setting given and taps "Service data" on its menu. */
    private WebscanDiagnosisServiceDataActivity open(String engineReply, String unitType) throws Exception {
        EcuSession s = new EcuSession(new StandinEcu(Protocol.CAN).reply("10 03", "50 03 00 32 01 F4")
                .reply("21 01", engineReply).reply("21 02", FUEL));
        ecu = s.ecu;
        Global.preference.setUnitType(unitType);                      // what the unit settings screen stores
        s.pick("HARLEY", 0, 0, 0);
        WebscanDiagnosisMenuActivity menu = s.started(WebscanDiagnosisMenuActivity.class);
        // Taps the menu entry labelled with text 62 and returns the service-data screen it starts.
        screen = EcuSession.tap(menu, MultiLan.GetTxt(62), WebscanDiagnosisServiceDataActivity.class);
        return screen;
    }

    @After
    public void stopPolling() {
        if (screen != null) screen.onBackPressed();             // stops CdThread, as leaving the screen does
    }

    /** Each row as "name = value unit", read from the views the list's adapter makes. */
    private static List<String> rows(ListView list) {
        // getView with no view to reuse builds a fresh row view for each index, so the text
        // matches what the adapter would show now.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // The trim removes the trailing space left when a row has no unit, as in "Neutral
            // switch = On".
            rows.add((text(row, R.id.txtSensorName) + " = " + text(row, R.id.txtSensorValue) + " " + text(row, R.id.txtSensorUnit)).trim());
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString().trim();
    }

    private static List<String> rowsOnceShowing(ListView list, String row) {
        // Waits until the given row appears, then returns the whole list; rows is read a second
        // time, so the result may be newer than the check.
        return EcuSession.waitFor(() -> rows(list).contains(row) ? rows(list) : null);
    }

    private static void click(View v) {
        // Waits out the double-click guard so the click is not ignored, then idles the main looper
        // so its effects are done before asserting.
        EcuSession.pastDoubleClickGuard();
        v.performClick();
        EcuSession.idle();
    }

    @Test
    public void rowsShowTheComputedValuesWithUnitsAndFollowTheEcu() throws Exception {
        ListView list = open(engine(1200, 80, 60, 0x05)).findViewById(R.id.serviceDataList);

        // Waiting for the last row, which comes from the 21 02 record, ensures both records have
        // been read before the whole list is compared.
        assertEquals(Arrays.asList(
                "Engine speed = 1200 RPM",
                "Engine temperature = 80.0 °C",
                "Intake air temperature = 25.0 °C",
                "Throttle position = 20.0 %",
                "Manifold absolute pressure = 35 kPa",
                "Battery voltage = 13.8 V",
                "Vehicle speed = 60 km/h",
                "Neutral switch = On",
                "Clutch switch = Released",
                "Side stand = Down",
                "Front injector pulse width = 4.00 ms",
                "Front ignition advance = -5.0 deg",
                "Front oxygen sensor = 0.450 V"), rowsOnceShowing(list, "Front oxygen sensor = 0.450 V"));

        ecu.reply("21 01", engine(1500, 90, 0, 0x02));
        // Waits for the new rpm, then checks the other values of the same record changed with it.
        List<String> changed = rowsOnceShowing(list, "Engine speed = 1500 RPM");
        assertTrue(changed.toString(), changed.containsAll(Arrays.asList("Engine temperature = 90.0 °C",
                "Vehicle speed = 0 km/h", "Neutral switch = Off", "Clutch switch = Pulled", "Side stand = Up")));
    }

    @Test
    public void kwpRowsOfSymShowTheirValues() throws Exception {
        // 06 A4 is 0x06A4 = 1700, the rpm row as it stands, and 0x8C = 140 gives the 14.0 V row.
        EcuSession s = new EcuSession(new StandinEcu(Protocol.KWP).reply("81", "C1 EF 8F")
                .reply("21 01", "61 01 06 A4 82 00 8C 00 01"));      // SYM/40-cd.sql: 1700 rpm, 90 C, 0 %, 14.0 V, 0 km/h, idle on
        s.pick("SYM", 0);
        WebscanDiagnosisMenuActivity menu = s.started(WebscanDiagnosisMenuActivity.class);
        screen = EcuSession.tap(menu, MultiLan.GetTxt(62), WebscanDiagnosisServiceDataActivity.class);
        ListView list = screen.findViewById(R.id.serviceDataList);

        assertEquals(Arrays.asList(
                "Engine speed = 1700 RPM",
                "Engine temperature = 90.0 °C",
                "Throttle position = 0.0 %",
                "Battery voltage = 14.0 V",
                "Vehicle speed = 0 km/h",
                "Idle switch = On"), rowsOnceShowing(list, "Idle switch = On"));
    }

    @Test
    public void symEcuThatNeverAnswersTheRowsShowsTheCommunicationFailure() throws Exception {
        EcuSession s = new EcuSession(new StandinEcu(Protocol.KWP).reply("81", "C1 EF 8F"));
        s.pick("SYM", 0);
        WebscanDiagnosisMenuActivity menu = s.started(WebscanDiagnosisMenuActivity.class);
        // Silenced only after the menu is up, so the connection still gets its answers and only
        // the row reads go unanswered.
        s.ecu.setSilent(true);                                      // 21 01 gets no answer
        screen = EcuSession.tap(menu, MultiLan.GetTxt(62), WebscanDiagnosisServiceDataActivity.class);
        // The failure dialog shows, and the list stays empty instead of showing stale or made-up
        // values.
        EcuSession.dialogWith(MultiLan.GetTxt(197));
        assertEquals(0, ((ListView) screen.findViewById(R.id.serviceDataList)).getAdapter().getCount());
    }

    @Test
    public void englishUnitsShowFahrenheitAndMph() throws Exception {
        ListView list = open(engine(1200, 80, 60, 0x05), "ENGLISH").findViewById(R.id.serviceDataList);

        // 80 °C is 80 × 9 / 5 + 32 = 176 °F, 25 °C is 77 °F, and 60 km/h is about 37.3 mph, shown
        // as 37; rpm and volts keep their units.
        List<String> rows = rowsOnceShowing(list, "Engine temperature = 176.0 °F");
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("Engine speed = 1200 RPM",
                "Intake air temperature = 77.0 °F", "Vehicle speed = 37 mph", "Battery voltage = 13.8 V")));
    }

    @Test
    public void fixKeepsTheCheckedRowsAndTheGraphGetsTheirValues() throws Exception {
        ListView list = open(engine(1200, 80, 60, 0x05)).findViewById(R.id.serviceDataList);
        rowsOnceShowing(list, "Engine speed = 1200 RPM");

        // Checks rows 0 and 6, Engine speed and Vehicle speed in the order of the full list.
        shadowOf(list).performItemClick(0);
        shadowOf(list).performItemClick(6);
        Button fix = screen.findViewById(R.id.btnFixPrint);
        click(fix);
        // Once fixed, the button shows text 249 and the list holds only the checked rows.
        assertEquals(MultiLan.GetTxt(249), fix.getText().toString());
        assertEquals(Arrays.asList("Engine speed = 1200 RPM", "Vehicle speed = 60 km/h"), rows(list));

        ecu.reply("21 01", engine(1500, 90, 30, 0x05));               // the pinned rows keep being read
        assertEquals(Arrays.asList("Engine speed = 1500 RPM", "Vehicle speed = 30 km/h"),
                rowsOnceShowing(list, "Vehicle speed = 30 km/h"));

        click(fix);                                                   // back to every row, 0 and 6 still checked
        assertEquals(13, list.getAdapter().getCount());

        // A second click on row 6 unchecks it and row 1 is checked, leaving rows 0 and 1 for the
        // graph.
        shadowOf(list).performItemClick(6);
        shadowOf(list).performItemClick(1);
        // The graph button is clicked directly, so the double-click guard must be waited out here.
        EcuSession.pastDoubleClickGuard();
        screen.findViewById(R.id.btnGraph).performClick();
        Intent graph = shadowOf(screen).getNextStartedActivity();
        assertEquals(CdGraphActivity.class.getName(), graph.getComponent().getClassName());
        // The graph gets the checked rows' indexes and names in list order.
        assertEquals(Arrays.asList(0, 1), graph.getSerializableExtra("INDEX"));
        assertEquals(Arrays.asList("Engine speed", "Engine temperature"), graph.getSerializableExtra("TITLE"));

        CdGraphActivity chart = Robolectric.buildActivity(CdGraphActivity.class, graph).setup().get();
        ListView charts = chart.findViewById(R.id.listView);
        assertEquals(2, charts.getAdapter().getCount());
        assertEquals(1500f, lastValue(charts, 0), 0.01f);
        assertEquals(90f, lastValue(charts, 1), 0.01f);
        ecu.reply("21 01", engine(2000, 95, 30, 0x05));
        // The chart keeps following the ECU after it opens: it waits for the new rpm, then checks
        // the temperature of the same record.
        EcuSession.waitFor(() -> lastValue(charts, 0) == 2000f ? true : null);
        assertEquals(95f, lastValue(charts, 1), 0.01f);
    }

    /** The newest point of chart i, once it has one besides the (0,0) it starts with. */
    private static float lastValue(ListView charts, int i) {
        // Takes the first data set of chart i; the wait skips the starting (0,0) point, so the
        // value returned is a real reading.
        ChartData<?> data = ((LineChartItem) charts.getAdapter().getItem(i)).getChartItem();
        ILineDataSet set = EcuSession.waitFor(() -> {
            ILineDataSet s = (ILineDataSet) data.getDataSetByIndex(0);
            return s.getEntryCount() > 1 ? s : null;
        });
        return set.getEntryForIndex(set.getEntryCount() - 1).getY();
    }

    @Test
    public void recordingWritesTheValuesUnderTheRecordFolder() throws Exception {
        ListView list = open(engine(1200, 80, 60, 0x05)).findViewById(R.id.serviceDataList);
        rowsOnceShowing(list, "Front oxygen sensor = 0.450 V");
        // Recordings land in a folder named after the maker under the record folder in the app's
        // external files.
        File folder = new File(Global.appContext.getExternalFilesDir(null), "ULTRASCAN-B/Record/HARLEY");

        shadowOf(screen).clickMenuItem(R.id.recording);
        File[] files = folder.listFiles();
        assertNotNull(files);
        // One recording start makes exactly one file.
        assertEquals(1, files.length);
        HanaFile record = new HanaFile(files[0]);
        // The values of one reading, in row order, comma separated and without units.
        String line = "1200,80.0,25.0,20.0,35,13.8,60,On,Released,Down,4.00,-5.0,0.450";
        String[] lines = EcuSession.waitFor(() -> {
            String[] l = record.DecryptionRead().split("\r\n");
            // The header takes 41 lines (index 0 path, 1 count, then 13 names, 13 units and 13
            // calc types), so a 42nd line means the first reading has been written.
            return l.length > 41 ? l : null;
        });
        // Names sit at 2..14, units at 15..27 and calc types at 28..40, each block 13 lines, one
        // per row.
        assertEquals("13", lines[1]);                                  // the header: path, count, names, units, calc types
        assertEquals("Engine speed", lines[2]);
        assertEquals("Front oxygen sensor", lines[14]);
        assertEquals("RPM", lines[15]);
        assertEquals("V", lines[27]);
        assertEquals("2BYTE", lines[28]);
        assertEquals("1BYTE", lines[40]);
        assertEquals(line, lines[41]);                                 // then one line of values a reading
        assertFalse(new String(Files.readAllBytes(files[0].toPath())).contains("Engine speed"));   // stored masked
    }
}
