/*
 * Chooses the CalcMaker subclass for the manufacturer code held in Global.MENUFACTURE_TYPE: the
 * listed codes share CalcOther, 38 gets CalcHonda, 36 gets CalcBMW, and every other code returns
 * null, which callers must handle.
 */
package net.briletra.diagnostic.Maker;

import net.briletra.diagnostic.Global.Global;

public class Calc {

    public CalcMaker MakeCalc() {
        // The list covers 34 through 68 except 36, 38, 47, 64 and 65; 36 and 38 have their own
        // branches, while 47, 64 and 65 fall through to null.
        if (Global.MENUFACTURE_TYPE == 34 || Global.MENUFACTURE_TYPE == 35 || Global.MENUFACTURE_TYPE == 37
        || Global.MENUFACTURE_TYPE == 39 || Global.MENUFACTURE_TYPE == 40 || Global.MENUFACTURE_TYPE == 41
        || Global.MENUFACTURE_TYPE == 42 || Global.MENUFACTURE_TYPE == 43 || Global.MENUFACTURE_TYPE == 44
        || Global.MENUFACTURE_TYPE == 45 || Global.MENUFACTURE_TYPE == 46 || Global.MENUFACTURE_TYPE == 48
        || Global.MENUFACTURE_TYPE == 49 || Global.MENUFACTURE_TYPE == 50 || Global.MENUFACTURE_TYPE == 51
        || Global.MENUFACTURE_TYPE == 52 || Global.MENUFACTURE_TYPE == 53 || Global.MENUFACTURE_TYPE == 54
        || Global.MENUFACTURE_TYPE == 55 || Global.MENUFACTURE_TYPE == 56 || Global.MENUFACTURE_TYPE == 57
        || Global.MENUFACTURE_TYPE == 58 || Global.MENUFACTURE_TYPE == 59 || Global.MENUFACTURE_TYPE == 60
        || Global.MENUFACTURE_TYPE == 61 || Global.MENUFACTURE_TYPE == 62 || Global.MENUFACTURE_TYPE == 63
        || Global.MENUFACTURE_TYPE == 66 || Global.MENUFACTURE_TYPE == 67 || Global.MENUFACTURE_TYPE == 68)
            return new CalcOther();
        else if (Global.MENUFACTURE_TYPE == 38)
            return new CalcHonda();
        else if (Global.MENUFACTURE_TYPE == 36)
            return new CalcBMW();
        else
            return null;
    }
}
