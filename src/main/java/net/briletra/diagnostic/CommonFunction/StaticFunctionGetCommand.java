/*
 * Loads the command set for the current screen from Global.database, picking the table variant by
 * Global.PROTOCOL_TYPE. Most methods test the same four protocol codes (1, 2, 5, 9), and any other
 * code loads nothing. The label argument comes from Global.dbTable, or from Global.cdHeadTable for
 * the CD commands of other manufacturers, and manufacturer type 38 prefers a head label when one
 * is set. No method returns a value, so results stay wherever the database methods store them.
 */
package net.briletra.diagnostic.CommonFunction;

import net.briletra.diagnostic.Global.Global;

public class StaticFunctionGetCommand {
    /**
     * Loads the whole command table for the protocol with no label argument.
     */
    public static void GetCommand()
    {
        if(Global.PROTOCOL_TYPE == 1)
            Global.database.getCommandCanTable();
        else if(Global.PROTOCOL_TYPE == 2)
            Global.database.getCommandKwpTable();
        else if(Global.PROTOCOL_TYPE == 5)
            Global.database.getCommandObd1Table();
        else if(Global.PROTOCOL_TYPE == 9)
            Global.database.getCommandS91412Table();
    }

    /**
     * For manufacturer 38, a non-empty DTC head label is used, and an empty one falls back to the
     * plain DTC label. Other manufacturers always use the plain DTC label.
     */
    public static void GetDtcCommand()
    {
        if(Global.MENUFACTURE_TYPE == 38)
        {
            String head;
            if(Global.dbTable.getDtcHeadLabel().isEmpty())
                head = Global.dbTable.getDtcLabel();
            else
                head = Global.dbTable.getDtcHeadLabel();

            if(Global.PROTOCOL_TYPE == 1)
                Global.database.getDtcCommandCanTable(head);
            else if(Global.PROTOCOL_TYPE == 2)
                Global.database.getDtcCommandKwpTable(head);
            else if(Global.PROTOCOL_TYPE == 5)
                Global.database.getDtcCommandObd1Table(head);
            else if(Global.PROTOCOL_TYPE == 9)
                Global.database.getDtcCommandS91412Table(head);
        }
        else {
            if (Global.PROTOCOL_TYPE == 1)
                Global.database.getDtcCommandCanTable(Global.dbTable.getDtcLabel());
            else if (Global.PROTOCOL_TYPE == 2)
                Global.database.getDtcCommandKwpTable(Global.dbTable.getDtcLabel());
            else if (Global.PROTOCOL_TYPE == 5)
                Global.database.getDtcCommandObd1Table(Global.dbTable.getDtcLabel());
            else if (Global.PROTOCOL_TYPE == 9)
                Global.database.getDtcCommandS91412Table(Global.dbTable.getDtcLabel());
        }
    }

    /**
     * Same head-label rule as GetDtcCommand for manufacturer 38. Other manufacturers take the
     * label from Global.cdHeadTable rather than Global.dbTable.
     */
    public static void GetCdCommand()
    {
        if(Global.MENUFACTURE_TYPE == 38)
        {
            String head;
            if(Global.dbTable.getCdHeadLabel().isEmpty())
                head = Global.dbTable.getCdLabel();
            else
                head = Global.dbTable.getCdHeadLabel();

            if(Global.PROTOCOL_TYPE == 1)
                Global.database.getCdCommandCanTable(head);
            else if(Global.PROTOCOL_TYPE == 2)
                Global.database.getCdCommandKwpTable(head);
            else if(Global.PROTOCOL_TYPE == 5)
                Global.database.getCdCommandObd1Table(head);
            else if(Global.PROTOCOL_TYPE == 9)
                Global.database.getCdCommandS91412Table(head);
        }
        else
        {
            if (Global.PROTOCOL_TYPE == 1)
                Global.database.getCdCommandCanTable(Global.cdHeadTable.getCdLabel());
            else if (Global.PROTOCOL_TYPE == 2)
                Global.database.getCdCommandKwpTable(Global.cdHeadTable.getCdLabel());
            else if (Global.PROTOCOL_TYPE == 5)
                Global.database.getCdCommandObd1Table(Global.cdHeadTable.getCdLabel());
            else if (Global.PROTOCOL_TYPE == 9)
                Global.database.getCdCommandS91412Table(Global.cdHeadTable.getCdLabel());
        }
    }

    /**
     * The action label from Global.dbTable selects which action commands are loaded.
     */
    public static void GetActCommand()
    {
        if(Global.PROTOCOL_TYPE == 1)
            Global.database.getActCommandCanTable(Global.dbTable.getActLabel());
        else if(Global.PROTOCOL_TYPE == 2)
            Global.database.getActCommandKwpTable(Global.dbTable.getActLabel());
        else if(Global.PROTOCOL_TYPE == 5)
            Global.database.getActCommandObd1Table(Global.dbTable.getActLabel());
        else if(Global.PROTOCOL_TYPE == 9)
            Global.database.getActCommandS91412Table(Global.dbTable.getActLabel());
    }

    /**
     * Same dispatch as GetActCommand, using the special-function label from Global.dbTable.
     */
    public static void GetSfCommand()
    {
        if(Global.PROTOCOL_TYPE == 1)
            Global.database.getSfCommandCanTable(Global.dbTable.getSfLabel());
        else if(Global.PROTOCOL_TYPE == 2)
            Global.database.getSfCommandKwpTable(Global.dbTable.getSfLabel());
        else if(Global.PROTOCOL_TYPE == 5)
            Global.database.getSfCommandObd1Table(Global.dbTable.getSfLabel());
        else if(Global.PROTOCOL_TYPE == 9)
            Global.database.getSfCommandS91412Table(Global.dbTable.getSfLabel());
    }

    public static void GetRefCommand()
    {

    }

    /**
     * Only protocols 1 and 2 have an info query here, so protocols 5 and 9 load nothing.
     */
    public static void GetInfoCommand()
    {
        if(Global.PROTOCOL_TYPE == 1)
            Global.database.getInfoCommandCanTable(Global.dbTable.getInformation());
        else if(Global.PROTOCOL_TYPE == 2)
            Global.database.getInfoCommandKwpTable(Global.dbTable.getInformation());
    }
}
