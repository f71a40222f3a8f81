/*
 * Reads the reference value screen against a CAN ECU whose 21 01 answer is built by engine(), then
 * changes that answer while the screen stays open. Each list row is flattened to one string of
 * name, value, unit, min, max and arrow, and the test waits until the whole list matches. The
 * second answer moves the out-of-range marks, and a checked first row must reach the graph
 * activity as INDEX [0]. The open screen is kept in a field so it is left after the test.
 */
package net.briletra.diagnostic.webScan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.briletra.diagnostic.Cd.RefGraphActivity;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.standin.StandinEcu;
import net.briletra.diagnostic.standin.StandinEcu.Protocol;

/**
 * Reference values of HARLEY's engine ECM (src/main/sql/brands/HARLEY/50-ref.sql) read through the stand-in
 * ECU: each row shows its value with the reference min and max, a value below the min marked with a down arrow,
 * above the max with an up arrow; the marks follow the ECU; the graph opens with the checked row.
 */
@RunWith(RobolectricTestRunner.class)
public class WebscanDiagnosisReferenceValueActivityTest {
    /**
     * Null until the test opens the screen.
     */
    private WebscanDiagnosisReferenceValueActivity screen;

    @After
    public void stopPolling() {
        // Pressing back leaves the screen after each test; skipped when the test failed before
        // opening it.
        if (screen != null) screen.onBackPressed();
    }

    /** 21 01: rpm (0.25 rpm a bit), engine temperature (-40 offset), intake air, throttle, map, battery (0.1 V). */
    private static String engine(int rpm, int temperature, int battery) {
        // Multiplication binds before >> and &, so rpm 1200 becomes 4800 = 0x12C0, sent as 12 C0;
        // temperature 60 + 40 = 0x64 and battery 138 = 0x8A give 61 01 12 C0 64 41 00 23 8A 3C 05.
        return String.format("61 01 %02X %02X %02X 41 00 23 %02X 3C 05", rpm * 4 >> 8, rpm * 4 & 0xFF, temperature + 40, battery);
    }

    /** Each row as "name value unit [min..max] arrow". */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // The trim drops the trailing space when a row has no arrow.
            rows.add((text(row, R.id.txtSensorName) + " " + text(row, R.id.txtSensorValue) + " " + text(row, R.id.txtSensorUnit)
                    + " [" + text(row, R.id.txtSensorMin) + ".." + text(row, R.id.txtSensorMax) + "] " + text(row, R.id.txtSensorArrow)).trim());
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString().trim();
    }

    @Test
    public void valuesShowWithTheirMinAndMaxMarks() throws Exception {
        EcuSession s = new EcuSession(new StandinEcu(Protocol.CAN).reply("10 03", "50 03 00 32 01 F4")
                .reply("21 01", engine(1200, 60, 138)));
        s.pick("HARLEY", 0, 0, 0);
        WebscanDiagnosisMenuActivity menu = s.started(WebscanDiagnosisMenuActivity.class);
        screen = EcuSession.tap(menu, MultiLan.GetTxt(295), WebscanDiagnosisReferenceValueActivity.class);
        ListView list = screen.findViewById(R.id.standardValueList);

        List<String> expected = Arrays.asList(
                "Idle speed 1200 RPM [900..1100] ▲",
                "Engine temperature (warm) 60.0 °C [80.0..110.0] ▼",
                "Throttle position (closed) 0.0 % [0.0..2.0]",
                "Manifold pressure at idle 35 kPa [30..50]",
                "Battery voltage (engine running) 13.8 V [12.0..14.8]");
        // Values arrive asynchronously, so the list is polled until it equals the expected rows.
        assertEquals(expected, EcuSession.waitFor(() -> rows(list).equals(expected) ? rows(list) : null));

        // 1000 rpm and 95.0 °C fall inside their ranges and lose their marks; 11.2 V is below 12.0
        // and gets the down arrow.
        s.ecu.reply("21 01", engine(1000, 95, 112));
        List<String> changed = Arrays.asList(
                "Idle speed 1000 RPM [900..1100]",
                "Engine temperature (warm) 95.0 °C [80.0..110.0]",
                "Throttle position (closed) 0.0 % [0.0..2.0]",
                "Manifold pressure at idle 35 kPa [30..50]",
                "Battery voltage (engine running) 11.2 V [12.0..14.8] ▼");
        assertEquals(changed, EcuSession.waitFor(() -> rows(list).equals(changed) ? rows(list) : null));

        shadowOf(list).performItemClick(0);
        // Called between the item click and the graph button click.
        EcuSession.pastDoubleClickGuard();
        screen.findViewById(R.id.btnGraph).performClick();
        Intent graph = shadowOf(screen).getNextStartedActivity();
        assertEquals(RefGraphActivity.class.getName(), graph.getComponent().getClassName());
        // The graph gets the checked row positions as a list, here only row 0.
        assertEquals(Arrays.asList(0), graph.getSerializableExtra("INDEX"));
    }
}
