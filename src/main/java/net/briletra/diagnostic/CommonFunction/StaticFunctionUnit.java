package net.briletra.diagnostic.CommonFunction;

import net.briletra.diagnostic.Global.Global;

/**
 * Turns a body-table unit label (UnitLabel column, e.g. "U_DEGC") into the unit text shown beside
 * a value. The value itself is converted by CalcMaker.UnitChangeStandardAmerican under the same
 * unit type, so the text follows the same rules: with "ENGLISH", U_DEGC and U_KMH values are shown
 * in °F and mph; with "METRIC", U_DEGF and U_MPH values are shown in °C and km/h.
 */
public class StaticFunctionUnit {

    public static String GetUnitText(String unitLabel) {
        // Same normalising as the value conversion, so both pick the same branch.
        String strUnit = unitLabel.trim().toUpperCase();

        if (Global.preference.getUnitType().equals("ENGLISH")) {
            if (strUnit.equals("U_DEGC"))
                return "°F";
            else if (strUnit.equals("U_KMH"))
                return "mph";
        } else if (Global.preference.getUnitType().equals("METRIC")) {
            if (strUnit.equals("U_DEGF"))
                return "°C";
            else if (strUnit.equals("U_MPH"))
                return "km/h";
        }

        // Not converted: the label's own unit
        if (strUnit.equals("U_DEGC"))
            return "°C";
        else if (strUnit.equals("U_DEGF"))
            return "°F";
        else if (strUnit.equals("U_KMH"))
            return "km/h";
        else if (strUnit.equals("U_MPH"))
            return "mph";
        else if (strUnit.startsWith("U_"))
            return unitLabel.trim().substring(2);

        // A label without the "U_" prefix is already the text to show, e.g. "%" or "V"
        return unitLabel.trim();
    }
}
