package net.briletra.diagnostic.webScan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.briletra.diagnostic.Cd.CdActivity;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.standin.StandinEcu;
import net.briletra.diagnostic.standin.StandinEcu.Protocol;

/**
 * The system information of HARLEY's engine ECM (src/main/sql/brands/HARLEY/60-info.sql) shows the
 * identification strings the ECU answers; the service data's second screen (Cd/CdActivity) opens from SYM's sub-menu row with
 * FUNCTION_INFO and shows the identification from the CD-format rows of its information label.
 */
@RunWith(RobolectricTestRunner.class)
public class WebscanDiagnosisSystemInfoActivityTest {

    /**
     * Each character becomes a space-led hex byte, for example "AB" becomes " 41 42", ready to
     * append after a response header.
     */
    private static String ascii(String text) {
        StringBuilder hex = new StringBuilder();
        for (char c : text.toCharArray()) hex.append(String.format(" %02X", (int) c));
        return hex.toString();
    }

    private static EcuSession connected() throws Exception {
        // The calibration reply is raw bytes, not ASCII, and the screen shows it as the hex string
        // "0A1B2C3D".
        EcuSession s = new EcuSession(new StandinEcu(Protocol.CAN).reply("10 03", "50 03 00 32 01 F4")
                .reply("22 F1 90", "62 F1 90" + ascii("1HD1KEF10LB123456"))
                .reply("22 F1 87", "62 F1 87" + ascii("32487-11A1"))
                .reply("22 F1 89", "62 F1 89" + ascii("1.02.003"))
                .reply("22 F1 8A", "62 F1 8A 0A 1B 2C 3D"));
        s.pick("HARLEY", 0, 0, 0);
        return s;
    }

    private static final List<String> IDENTIFICATION = Arrays.asList(
            "VIN = 1HD1KEF10LB123456",
            "ECM part number = 32487-11A1",
            "Software version = 1.02.003",
            "Calibration ID = 0A1B2C3D");

    @Test
    public void systemInformationShowsTheEcuIdentification() throws Exception {
        EcuSession s = connected();
        WebscanDiagnosisMenuActivity menu = s.started(WebscanDiagnosisMenuActivity.class);
        WebscanDiagnosisSystemInfoActivity screen = EcuSession.tap(menu, MultiLan.GetTxt(64), WebscanDiagnosisSystemInfoActivity.class);
        ListView list = screen.findViewById(R.id.systemInfoList);

        // Waits until all four rows are present before comparing them.
        assertEquals(IDENTIFICATION, EcuSession.waitFor(() -> list.getAdapter().getCount() == 4 ? rows(list, R.id.systitle, R.id.sysInfo) : null));
        // containsAll is used because the request log also holds the session request sent while
        // connecting.
        assertTrue(s.ecu.getRequests().containsAll(Arrays.asList("22 F1 90", "22 F1 87", "22 F1 89", "22 F1 8A")));
    }

    @Test
    public void infoRowOfASubMenuOpensTheCdScreenWithTheIdentification() throws Exception {
        // The KWP identification reads are answered with "5A" plus the echoed identifier and the
        // ASCII text.
        EcuSession s = new EcuSession(new StandinEcu(Protocol.KWP).reply("81", "C1 EF 8F")
                .reply("1A 90", "5A 90" + ascii("RFGBS1HE0JX123456")).reply("1A 94", "5A 94" + ascii("SYM-0123AB")));
        s.pick("SYM", 0);
        WebscanDiagnosisMenuActivity menu = s.started(WebscanDiagnosisMenuActivity.class);
        WebscanDiagnosisMenuSubActivity sub = EcuSession.tap(menu, MultiLan.GetTxt(63), WebscanDiagnosisMenuSubActivity.class);
        ListView subRows = sub.findViewById(R.id.listMenuSf);
        // The row is found by its shown text; indexOf would give -1 if the sub-menu lacked it.
        CdActivity screen = SfScreens.pick(sub, subRows, SfScreens.items(subRows).indexOf("ECU identification"), CdActivity.class);
        ListView list = screen.findViewById(R.id.listCd);

        assertEquals(Arrays.asList("VIN = RFGBS1HE0JX123456", "ECU software number = SYM-0123AB"), EcuSession.waitFor(() -> {
            List<String> rows = rows(list, R.id.txtSensorName, R.id.txtSensorValue);
            // Rows read "= -" until their value arrives, so the wait also requires every value to
            // be filled in.
            return rows.size() == 2 && rows.stream().noneMatch(r -> r.endsWith("= -")) ? rows : null;
        }));
    }

    private static List<String> rows(ListView list, int name, int value) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Only the value is trimmed; the name is compared exactly as shown.
            rows.add(((TextView) row.findViewById(name)).getText() + " = " + ((TextView) row.findViewById(value)).getText().toString().trim());
        }
        return rows;
    }
}
