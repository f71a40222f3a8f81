/*
 * Feeds CalcMaker hand-built CD and info rows plus a fake reply in Global.readMsg, then checks the
 * strings that CalcCD and CalcInfo return. Each test appends its rows to the Global tables, so
 * CalcCD(i) or CalcInfo(i) addresses the i-th row added. It then writes the reply bytes with
 * reply() and reads the decoded text back. The @Before step resets the unit preference, the demo
 * flag and both tables, so rows and settings do not carry over between tests.
 */
package net.briletra.diagnostic.Maker;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.briletra.diagnostic.Database.CdBody;
import net.briletra.diagnostic.Database.InfoBody;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Preference.LocalSavedData;

/**
 * CalcMaker's decoding of the calc types the brand rows use (src/main/sql/brands/*\/40-cd.sql, 60-info.sql): scale
 * and offset over 1 and 2 bytes, the signed byte, and the info display types.
 */
@RunWith(RobolectricTestRunner.class)
public class CalcMakerTest {
    private final CalcMaker calc = new CalcOther();

    @Before
    public void metric() {
        // METRIC is what makes the U_DEGF row come out in Celsius; the new lists make each test's
        // first row index 0.
        Global.preference = new LocalSavedData(RuntimeEnvironment.getApplication());
        Global.preference.setUnitType("METRIC");
        Global.DEMO_MODE = false;
        Global.arrayListCdBodyTable = new ArrayList<>();
        Global.arrayListInfoBodyTable = new ArrayList<>();
    }

    /**
     * Appends the row to Global.arrayListCdBodyTable, so its index there is the number of rows
     * added before it in the same test. The four strings are the values at raw 00, 7F, 80 and FF,
     * and each float copy is parsed from its string, with an empty string taken as 0.
     */
    private static CdBody row(String calcType, String display, int pos, String c00, String c7F, String c80, String cFF) {
        CdBody row = new CdBody();
        row.setCalcType(calcType);
        row.setDisplayType(display);
        row.setPos(pos);
        row.setWeight("");
        row.setStrCalc00(c00);
        row.setStrCalc7F(c7F);
        row.setStrCalc80(c80);
        row.setStrCalcFF(cFF);
        row.setfCalc00(c00.isEmpty() ? 0 : Float.parseFloat(c00));
        row.setfCalc7F(c7F.isEmpty() ? 0 : Float.parseFloat(c7F));
        row.setfCalc80(c80.isEmpty() ? 0 : Float.parseFloat(c80));
        row.setfCalcFF(cFF.isEmpty() ? 0 : Float.parseFloat(cFF));
        row.setCalcAnd(0xFF);
        row.setCalcSwitch("");
        row.setUnitLabel("");
        Global.arrayListCdBodyTable.add(row);
        return row;
    }

    /**
     * Copies the bytes into Global.readMsg from index 0; entries past the last given byte keep
     * what an earlier reply left there.
     */
    private static void reply(int... bytes) {
        for (int i = 0; i < bytes.length; i++) Global.readMsg[i] = bytes[i];
    }

    @Test
    public void scalesAndOffsetsOneAndTwoByteValues() {
        row("2BYTE", "INT", 2, "0", "", "", "16384");           // engine speed, about 0.25 rpm a bit, big endian
        row("1BYTE", "FLT_X", 4, "-40", "", "", "215");         // temperature, 1 degree a bit from -40
        row("1BYTE", "FLT_X", 5, "0", "", "", "25.5");          // battery, 0.1 V a bit
        row("2BYTE", "FLT_XX", 6, "0", "", "", "655.35");       // injector, 0.01 ms a bit
        // Each value runs in a straight line from Calc00 at raw 0 to CalcFF at the full raw value.
        // Speed reads 0x12C0 = 4800 from pos 2 and 3, and 4800 x 16384 / 65535 is about 1200.
        // Temperature 0x78 = 120 gives -40 + 120 x (215 + 40) / 255 = 80.0. Battery 0x8A = 138
        // gives 13.8, and the injector 0x0190 = 400 gives 4.00.
        reply(0x61, 0x01, 0x12, 0xC0, 0x78, 0x8A, 0x01, 0x90);

        assertEquals("   1200", calc.CalcCD(0));
        assertEquals("   80.0", calc.CalcCD(1));
        assertEquals("   13.8", calc.CalcCD(2));
        assertEquals("   4.00", calc.CalcCD(3));

        // This shorter reply overwrites only bytes 0 to 5, so the injector row at pos 6 still sees
        // 0x01 0x90 and is not checked again.
        reply(0x61, 0x01, 0x00, 0x00, 0x00, 0xFF);
        assertEquals("      0", calc.CalcCD(0));
        assertEquals("  -40.0", calc.CalcCD(1));                // the offset alone at raw 0
        assertEquals("   25.5", calc.CalcCD(2));                // the full scale at raw FF
    }

    @Test
    public void fahrenheitRowsAreShownInCelsiusWithMetricUnits() {
        row("1BYTE", "FLT_X", 0, "0", "", "", "255").setUnitLabel("U_DEGF");
        reply(212);
        assertEquals("  100.0", calc.CalcCD(0));                // 212 F is 100 C
    }

    @Test
    public void littleEndianWeightTakesTheFirstByteAsTheLowOne() {
        // With weight LAST the byte at pos is the low one: 0x34 + 0x12 x 256 = 0x1234 = 4660,
        // while the empty weight of the other rows reads the first byte as high.
        row("2BYTE", "INT", 0, "0", "", "", "65535").setWeight("LAST");
        reply(0x34, 0x12);
        assertEquals("   4660", calc.CalcCD(0));                // 0x1234
    }

    @Test
    public void signedByteRunsFromCalc00ToCalc7FAndFromCalc80ToCalcFF() {
        // 0x14 = 20 lies in 00..7F and gives 0 + 20 x 0.5 = 10.0; 0xF6 is 118 steps past 0x80 and
        // gives -64 + 118 x 0.5 = -5.0.
        row("1BYTE_SIGN", "FLT_X", 0, "0", "63.5", "-64", "-0.5");   // ignition advance, 0.5 degree a bit
        reply(0x14);
        assertEquals("   10.0", calc.CalcCD(0));
        reply(0xF6);
        assertEquals("   -5.0", calc.CalcCD(0));
        reply(0x80);
        assertEquals("  -64.0", calc.CalcCD(0));
        reply(0xFF);
        assertEquals("   -0.5", calc.CalcCD(0));
    }

    @Test
    public void asciiAndHexaRowsTakeTheByteCountFromTheDisplayType() {
        // Both rows start at pos 3, after the three header bytes. HEXA 4BYTE prints the first four
        // of those bytes, '1' '.' '0' '2', as 31 2E 30 32.
        row("ASCII", "8BYTE", 3, "", "", "", "");
        row("HEXA", "4BYTE", 3, "", "", "", "");
        reply(0x62, 0xF1, 0x89, '1', '.', '0', '2', '.', '0', '0', '3');
        assertEquals("1.02.003", calc.CalcCD(0));
        assertEquals("312E3032", calc.CalcCD(1));
    }

    @Test
    public void infoRowsShowTheirBytesAsTheDisplayTypeSays() {
        Global.arrayListInfoBodyTable.add(info(3, 4, "ASCII"));
        Global.arrayListInfoBodyTable.add(info(3, 4, "HEXA"));
        Global.arrayListInfoBodyTable.add(info(3, 2, "DEC"));
        // HEXA prints the four bytes 01 2C 41 42; DEC reads its two bytes as 0x012C = 300.
        reply(0x62, 0xF1, 0x8A, 0x01, 0x2C, 0x41, 0x42);

        assertEquals("HEXA", "012C4142", calc.CalcInfo(1));
        assertEquals("DEC", "300", calc.CalcInfo(2));
        reply(0x62, 0xF1, 0x87, 'P', 'N', '4', '2');
        assertEquals("ASCII", "PN42", calc.CalcInfo(0));
    }

    private static InfoBody info(int pos, int length, String display) {
        InfoBody row = new InfoBody();
        row.setPos(pos);
        row.setCalcLength(length);
        row.setDisplayType(display);
        return row;
    }
}
