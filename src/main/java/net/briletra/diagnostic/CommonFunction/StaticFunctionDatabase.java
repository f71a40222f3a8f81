/*
 * Translates the numeric manufacturer type held in Global.MENUFACTURE_TYPE into a database name
 * string, and then turns such a name into a second, mostly capitalised form. SetDbName reads
 * shared Global fields and writes its choice back into Global.DB_NAME. It must therefore run after
 * MENUFACTURE_TYPE has been set (and, for one code, OEMmaker too) and before anything reads
 * DB_NAME. GetUpdateName takes a name, such as the value SetDbName stored, and returns the
 * matching form or an error text. The class keeps no state of its own beyond its constant strings.
 */
package net.briletra.diagnostic.CommonFunction;

import net.briletra.diagnostic.Global.Global;

public class StaticFunctionDatabase {

    /**
     * The upper-case constants serve both as the values SetDbName writes into Global.DB_NAME and
     * as the keys GetUpdateName compares against, so editing one text changes both sides together.
     */
    private final String UNKNOWN = "UNKNOWN";

    private final String APRILIA = "APRILIA";

    private final String BMW = "BMW";

    private final String DUCATI = "DUCATI";

    private final String HONDA = "HONDA";

    private final String SYM = "SYM";

    private final String KAWASAKI = "KAWASAKI";

    private final String KYMCO = "KYMCO";

    private final String VESPA = "VESPA";

    private final String DNAMOTORS = "DNAMOTORS";

    private final String AEON = "AEON";

    private final String PGO = "PGO";

    private final String YAMAHA = "YAMAHA";

    private final String SUZUKI = "SUZUKI";

    private final String TGB = "TGB";

    private final String OBD = "OBD";

    private final String HUSQVARNA = "HUSQVARNA";

    private final String PIAGGIO = "PIAGGIO";

    private final String BENELLI = "BENELLI";

    private final String KRMOTORS = "KRMOTORS";

    private final String HARLEY = "HARLEY";

    private final String KTM = "KTM";

    private final String TRIUMPH = "TRIUMPH";

    private final String PEUGEOT = "PEUGEOT";

    private final String DERBI = "DERBI";

    private final String GILERA = "GILERA";

    private final String MOTOGUZZI = "MOTOGUZZI";

    private final String SCARABEO = "SCARABEO";

    private final String MVAGUSTA = "MVAGUSTA";

    private final String ROYALENFIELD = "ROYALENFIELD";

    private final String ROYALALLOY = "ROYALALLOY";

    private final String ROYALALLOYOEM = "ROYALALLOYOEM";

    private final String SEADOO = "SEADOO";

    private final String ZONTES = "ZONTES";

    private final String VOGE = "VOGE";

    /**
     * JIG is written only by SetDbName; GetUpdateName has no branch for it.
     */
    private final String JIG = "JIG";


    /**
     * Nothing to initialise: the only fields are constant strings, and both methods work on
     * Global's static fields.
     */
    public StaticFunctionDatabase()
    {

    }

    /**
     * Sets Global.DB_NAME from Global.MENUFACTURE_TYPE by a direct case-by-case lookup and returns
     * nothing, so the outcome is seen only through Global.
     */
    public void SetDbName()
    {
        // Codes without a case, such as 1 to 33, 64, negatives or anything above 68, match no
        // branch, so DB_NAME keeps whatever value it held before the call.
        switch(Global.MENUFACTURE_TYPE)
        {

            // Code 0 explicitly records UNKNOWN, unlike unlisted codes, which leave DB_NAME
            // untouched.
            case 0 :
                Global.DB_NAME = UNKNOWN;
                break;

            // The cases follow the numbers, not the order of the constants above; for example,
            // code 50 yields OBD while 47 yields TGB.
            case 34 :
                Global.DB_NAME = SUZUKI;
                break;

            case 35 :
                Global.DB_NAME = APRILIA;
                break;

            case 36 :
                Global.DB_NAME = BMW;
                break;

            case 37 :
                Global.DB_NAME = DUCATI;
                break;

            case 38 :
                Global.DB_NAME = HONDA;
                break;

            case 39 :
                Global.DB_NAME = SYM;
                break;

            case 40 :
                Global.DB_NAME = KAWASAKI;
                break;

            case 41 :
                Global.DB_NAME = KYMCO;
                break;

            case 42 :
                Global.DB_NAME = VESPA;
                break;

            case 43 :
                Global.DB_NAME = DNAMOTORS;
                break;

            case 44 :
                Global.DB_NAME = AEON;
                break;

            case 45 :
                Global.DB_NAME = PGO;
                break;

            case 46 :
                Global.DB_NAME = YAMAHA;
                break;

            case 47 :
                Global.DB_NAME = TGB;
                break;

            case 48 :
                Global.DB_NAME = HUSQVARNA;
                break;

            case 49 :
                Global.DB_NAME = PIAGGIO;
                break;

            case 50 :
                Global.DB_NAME = OBD;
                break;

            case 51 :
                Global.DB_NAME = BENELLI;
                break;

            case 52 :
                Global.DB_NAME = KRMOTORS;
                break;

            case 53 :
                Global.DB_NAME = HARLEY;
                break;

            case 54 :
                Global.DB_NAME = KTM;
                break;

            case 55 :
                Global.DB_NAME = TRIUMPH;
                break;

            case 56 :
                Global.DB_NAME = PEUGEOT;
                break;

            case 57 :
                Global.DB_NAME = DERBI;
                break;

            case 58 :
                Global.DB_NAME = GILERA;
                break;

            case 59 :
                Global.DB_NAME = MOTOGUZZI;
                break;

            case 60 :
                Global.DB_NAME = SCARABEO;
                break;

            case 61 :
                Global.DB_NAME = MVAGUSTA;
                break;

            case 62 :
                Global.DB_NAME = ROYALENFIELD;
                break;

            // Code 63 is the only case that also looks at Global.OEMmaker: when it equals
            // Global.Maker_ROYALALLOY the result is ROYALALLOYOEM, otherwise plain ROYALALLOY.
            case 63 :
                if(Global.OEMmaker == Global.Maker_ROYALALLOY)  Global.DB_NAME = ROYALALLOYOEM;
                else Global.DB_NAME = ROYALALLOY;
                break;

            // The cases skip 64, so that code takes the no-match path described at the switch.
            case 65:
                Global.DB_NAME = JIG;
                break;

            case 66:
                Global.DB_NAME = SEADOO;
                break;

            case 67:
                Global.DB_NAME = ZONTES;
                break;

            case 68:
                Global.DB_NAME = VOGE;
                break;
        }
    }


    /**
     * Compares dbName against each constant in turn with equals, which is case-sensitive, so
     * "honda" does not match HONDA. Because equals is called on dbName itself, a null argument
     * throws NullPointerException instead of reaching the error text.
     */
    public String GetUpdateName(String dbName)
    {
        // The empty start value is always replaced, since the final else covers every unmatched
        // input.
        String result = "";

        // Each constant holds a different text, so at most one branch can match and the order of
        // the tests does not change the result.
        if(dbName.equals(APRILIA))
        {
            result = "Aprilia";
        }
        else if(dbName.equals(BMW))
        {
            result = "Bmw";
        }
        else if(dbName.equals(DUCATI))
        {
            result = "Ducati";
        }
        else if(dbName.equals(HONDA))
        {
            result = "Honda";
        }
        else if(dbName.equals(SYM))
        {
            result = "Sym";
        }
        else if(dbName.equals(KAWASAKI))
        {
            result = "Kawasaki";
        }
        else if(dbName.equals(KYMCO))
        {
            result = "Kymco";
        }
        else if(dbName.equals(VESPA))
        {
            result = "Vespa";
        }
        else if(dbName.equals(DNAMOTORS))
        {
            // Unlike the plain capitalisation of the other early branches, this form keeps a
            // second capital letter inside the word.
            result = "DnAMotors";
        }
        else if(dbName.equals(AEON))
        {
            result = "Aeon";
        }
        else if(dbName.equals(PGO))
        {
            result = "Pgo";
        }
        else if(dbName.equals(YAMAHA))
        {
            result = "Yamaha";
        }
        else if(dbName.equals(SUZUKI))
        {
            result = "Suzuki";
        }
        else if(dbName.equals(TGB))
        {
            result = "Tgb";
        }
        else if(dbName.equals(HUSQVARNA))
        {
            result = "Husqvarna";
        }
        else if(dbName.equals(PIAGGIO))
        {
            result = "Piaggio";
        }
        else if(dbName.equals(OBD))
        {
            result = "Obd";
        }
        else if(dbName.equals(BENELLI))
        {
            result = "Benelli";
        }
        else if(dbName.equals(KRMOTORS))
        {
            result = "Krmotors";
        }
        else if(dbName.equals(HARLEY))
        {
            result = "Harley";
        }
        else if(dbName.equals(KTM))
        {
            result = "Ktm";
        }
        else if(dbName.equals(TRIUMPH))
        {
            result = "Triumph";
        }
        else if(dbName.equals(PEUGEOT))
        {
            result = "Peugeot";
        }
        else if(dbName.equals(DERBI))
        {
            result = "Derbi";
        }
        else if(dbName.equals(GILERA))
        {
            result = "Gilera";
        }
        else if(dbName.equals(MOTOGUZZI))
        {
            result = "Motoguzzi";
        }
        else if(dbName.equals(SCARABEO))
        {
            // From SCARABEO onward the returned form is the same upper-case text as the key rather
            // than a capitalised one; for example, MVAGUSTA returns MVAGUSTA but HONDA returns
            // Honda.
            result = "SCARABEO";
        }
        else if(dbName.equals(MVAGUSTA))
        {
            result = "MVAGUSTA";
        }
        else if(dbName.equals(ROYALENFIELD))
        {
            result = "ROYALENFIELD";
        }
        else if(dbName.equals(ROYALALLOY))
        {
            // Only the plain ROYALALLOY key is tested here, so the ROYALALLOYOEM value that
            // SetDbName can store for code 63 does not match it.
            result = "ROYALALLOY";
        }
        else if(dbName.equals(SEADOO))
        {
            result = "SEADOO";
        }
        else if(dbName.equals(ZONTES))
        {
            result = "ZONTES";
        }
        else if(dbName.equals(VOGE))
        {
            result = "VOGE";
        }

        else
        {
            // Reached for any string without a branch above, which includes UNKNOWN, JIG and
            // ROYALALLOYOEM as set by SetDbName, so for those names a caller receives this text
            // instead of a name.
            result = "DB NAME Error!";
        }


        return result;
    }
}
