/*
 * Picks a unit system on the unit screen and checks both the stored preference and the home menu
 * that the screen starts. liveCoolant() then fills Global.arrayListCdBodyTable with one row and
 * Global.readMsg with one raw byte, and formats that byte through CalcOther.CalcCD and
 * StaticFunctionUnit.GetUnitText. This shows that the converted value and its unit text both
 * follow the chosen unit system.
 */
package net.briletra.diagnostic.webScan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import net.briletra.diagnostic.CommonFunction.StaticFunctionUnit;
import net.briletra.diagnostic.Database.CdBody;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Maker.CalcOther;
import net.briletra.diagnostic.R;

/** The unit screen stores the choice, and live data (unit text and value conversion) follows it. */
@RunWith(RobolectricTestRunner.class)
public class WebscanHomeConfigurationUnitActivityTest {

    private static void pick(String label) {
        WebscanHomeConfigurationUnitActivity units = Robolectric.buildActivity(WebscanHomeConfigurationUnitActivity.class).setup().get();
        ListView list = units.findViewById(R.id.errorCodeList);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (label.equals(list.getAdapter().getItem(i))) list.performItemClick(null, i, i);
        ShadowDialog.getLatestDialog().findViewById(R.id.B_Popup_Ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WebscanHomeMenuActivity.class.getName(), shadowOf(units).getNextStartedActivity().getComponent().getClassName());
    }

    /** A 1-byte coolant temperature of 100 °C, as a brand's live-data row would give it. */
    private static String liveCoolant() {
        CdBody row = new CdBody();
        row.setCalcType("1BYTE");
        row.setDisplayType("INT");
        row.setPos(0);
        row.setWeight("");
        row.setStrCalc00("0");
        row.setStrCalc7F("");
        row.setStrCalc80("");
        row.setStrCalcFF("255");
        row.setfCalcFF(255);
        row.setCalcSwitch("");
        row.setUnitLabel("U_DEGC");
        // The global table is replaced by this single row, so CalcCD(0) reads it; readMsg[0] holds
        // the raw byte at position 0.
        Global.arrayListCdBodyTable = new ArrayList<>();
        Global.arrayListCdBodyTable.add(row);
        Global.readMsg[0] = 100;
        // The trimmed value and the unit text are joined by a space; under English units the raw
        // 100 becomes 100 × 9/5 + 32 = 212, so the result is "212 °F".
        return new CalcOther().CalcCD(0).trim() + " " + StaticFunctionUnit.GetUnitText(row.getUnitLabel());
    }

    @Test
    public void englishUnitsAreStoredAndLiveDataShowsThem() throws Exception {
        WebscanHomeConfigurationActivityTest.home();

        pick("British or U.S. Units");
        assertEquals("ENGLISH", Global.preference.getUnitType());
        assertEquals("212 °F", liveCoolant());
        // The speed label changes with the unit system as well, not only the temperature.
        assertEquals("mph", StaticFunctionUnit.GetUnitText("U_KMH"));

        pick("Meter Units");
        assertEquals("METRIC", Global.preference.getUnitType());
        // Switching back to metric leaves the raw 100 unconverted.
        assertEquals("100 °C", liveCoolant());
    }
}
