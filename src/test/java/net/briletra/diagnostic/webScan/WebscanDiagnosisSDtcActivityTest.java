/*
 * Tests the error code lookup screen, reached by tapping its button on the diagnosis menu of a CAN
 * ECU connection. A typed code is written into the text field and the search button is clicked.
 * The list's rows are then read back as "code | text" pairs. The ECU's request count is compared
 * before and after the lookups, which proves the lookup is answered without sending anything to
 * the ECU.
 */
package net.briletra.diagnostic.webScan;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.standin.StandinEcu;

/** The offline error code lookup (HARLEY menu letter J): a typed code is found in the shipped rows, no ECU traffic. */
@RunWith(RobolectricTestRunner.class)
public class WebscanDiagnosisSDtcActivityTest {
    /**
     * Text ids passed to MultiLan.GetTxt: one finds the menu button to tap, the other builds the
     * expected no-match row.
     */
    private static final int LOOKUP_BUTTON = 323, NO_MATCH = 325;

    @Test
    public void typedCodeIsFoundAndAnUnknownOneShowsError() throws Exception {
        StandinEcu ecu = new StandinEcu(StandinEcu.Protocol.CAN).reply("10 03", "50 03 00 32 01 F4");
        EcuSession s = new EcuSession(ecu);
        s.pick("HARLEY", 0, 0, 0);
        WebscanDiagnosisMenuActivity menu = s.started(WebscanDiagnosisMenuActivity.class);
        WebscanDiagnosisSDtcActivity lookup = EcuSession.tap(menu, MultiLan.GetTxt(LOOKUP_BUTTON), WebscanDiagnosisSDtcActivity.class);
        // Counted after the menu and lookup screen are open, so only requests sent by the searches
        // below could change it.
        int ecuRequests = ecu.getRequests().size();

        // The padded lower-case input still yields the upper-case row "P0112", so the search trims
        // and upper-cases what was typed.
        search(lookup, " p0112 ");
        assertEquals(List.of("P0112 | Intake air temperature sensor: voltage low. Check the signal wire for a short to ground."),
                shown(lookup));

        // A well-formed code that is absent from the rows gives one "ERROR!" row rather than an
        // empty list.
        search(lookup, "P0999");
        assertEquals(List.of("ERROR! | " + MultiLan.GetTxt(NO_MATCH)), shown(lookup));
        assertEquals(ecuRequests, ecu.getRequests().size());
    }

    private static void search(Activity lookup, String typed) {
        ((EditText) lookup.findViewById(R.id.txtStatus)).setText(typed);
        // performClick runs the button's onClick handler on the test thread.
        lookup.findViewById(R.id.BtnReScanDTC).performClick();             // "Search" (android:onClick)
        EcuSession.idle();
    }

    private static List<String> shown(Activity lookup) {
        ListView list = lookup.findViewById(R.id.errorCodeList);
        // Every read first requires the result list to be visible.
        assertEquals(View.VISIBLE, list.getVisibility());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing a null convertView makes the adapter build a fresh row view for each index.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.txtFirstColumn)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.txtSecondColumn)).getText());
        }
        return rows;
    }
}
