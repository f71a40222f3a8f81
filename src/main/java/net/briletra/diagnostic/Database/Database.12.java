package net.briletra.diagnostic.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Loads rows of the per-vehicle tables into the shared objects and lists in Global. Every table
 * name ends with Global.DB_NAME, so that value must be set before any call. Reads go through
 * SQLiteDB and the one repair insert goes through SQLiteDBwritable.
 */
public class Database {

    private SQLiteDatabase SQLiteDB, SQLiteDBwritable;
    /**
     * Prefixes for the text tables. Global.DB_NAME is appended to them at query time, like the
     * fixed table names.
     */
    private String REF_TEXT_TABLE, ACT_TEXT_TABLE;


    /*<<< tblRefHead Table >>>*/
    public void getRefHeadTable(String refLabel) {
        // Fills Global.refHeadTable in place, so each call replaces what the previous call left
        // there.
        String tableName = "tblRefHead" + Global.DB_NAME;
        try {
            String mSql = "select Num,RefLabel,ProcType,SupportCheck,SupportCheckType,CmdDelay,ConditionCheck from "
                    + tableName + " where RefLabel = ?";
            Cursor mCursor = SQLiteDB.rawQuery(mSql, new String[]{String.valueOf(refLabel)});
            // The label is cleared before the query so that an empty label afterwards means either
            // no matching row or a SQL error. The check at the end depends on this.
            Global.refHeadTable.setRefLabel("");
            if (mCursor.moveToNext()) {
                Global.refHeadTable.setNum(mCursor.getInt(0));
                Global.refHeadTable.setRefLabel(mCursor.getString(1).trim());
                Global.refHeadTable.setProcType(Database.decrtpy(mCursor.getString(2)).trim());
                Global.refHeadTable.setSupportCheck(Database.decrtpy(mCursor.getString(3)).trim());
                Global.refHeadTable.setSupportCheckType(Database.decrtpy(mCursor.getString(4)).trim());
                // An empty CmdDelay falls back to 100. Any other text must parse as a decimal int,
                // or a NumberFormatException leaves this method, because only SQLiteException is
                // caught.
                if (Database.decrtpy(mCursor.getString(5)).trim().isEmpty())
                    Global.refHeadTable.setCmdDelay(100);
                else
                    Global.refHeadTable.setCmdDelay(Integer.parseInt(Database.decrtpy(mCursor.getString(5)).trim()));
                Global.refHeadTable.setStrConditionCheck(Database.decrtpy(mCursor.getString(6)).trim());
            }
            mCursor.close();
        } catch (SQLiteException e) {
            Log.e("error", "getRefHeadTable() sql Error");
        }
        if (Global.refHeadTable.getRefLabel().isEmpty())
            Log.e("error", "tblRefHead 읽기 실패 : " + refLabel);
    }


    /*<<< tblRefBody Table >>>*/
    public void getRefBodyTable(String keyCode) {
        String tableName = "tblRefBody" + Global.DB_NAME;
        // The text column is chosen by language, for example Text plus the suffix returned by
        // chooseLangType, so every text table must have a column for each language that can be
        // selected.
        String textTableName = REF_TEXT_TABLE + Global.DB_NAME;
        String lan = chooseLangType(MultiLan.langType);

        try {
            // A row labelled END must exist. It gives the last block in the table a following row
            // with a non-empty RefLabel. Without it, the upper-bound subquery below returns NULL,
            // "A.num < NULL" is never true, and the last label would load no rows.
            String mSql = "select RefLabel from " + tableName + " where RefLabel='END'";
            Cursor mCursor = SQLiteDB.rawQuery(mSql, null);
            if (!mCursor.moveToNext()) {
                mSql = "insert into " + tableName + "(RefLabel) values('END')";
                SQLiteDBwritable.execSQL(mSql);
                Log.e("error", "tblRefBody " + "마지막에 END가 없었는데 추가함");
            }
            mCursor.close();

            // Selects one block of rows. The lower bound is the first row at or after the row
            // whose RefLabel equals the key and that has a non-empty TextLabel. The upper bound is
            // the next row after that with a non-empty RefLabel, and that row is excluded.
            // Example: key row num 10, text from 10, next label at 25 gives rows 10 to 24. The
            // inner join also drops rows whose TextLabel has no entry in the text table. The
            // column order here must match the getXxx indexes below.
            mSql = "select A.Num,A.RefLabel,A.TextLabel,B.Text" + lan + ",A.Pos,A.SupportCheckType,A.SupPos1,A.SupPos2,A.SupValue1,A.SupValue2,A.SupCmd,A.CalcType,A.DisplayType,A.Weight,A.Calc00,A.Calc7F,A.Calc80,A.CalcFF,A.CalcShift,A.CalcAnd,A.CalcSwitch,A.UnitLabel,A.Graph,A.OptionLength,A.Command,A.MinValue,A.MaxValue,A.HelpTextLabel from "
                    + tableName + " as A inner join " + textTableName + " as B on A.TextLabel = B.Label"
                    + " where "
                    + "(A.num>=(select num from " + tableName + " where (num>=(select num from " + tableName + " where RefLabel = ?) and TextLabel <> '' ) order by num limit 1) "
                    + "and "
                    + "A.num<(select num from " + tableName + " where num>(select num from " + tableName + " where (num>=(select num from " + tableName + " where RefLabel = ?) and TextLabel <> '' ) order by num limit 1) and RefLabel <> '' limit 1)"
                    + ")"
                    + " order by A.num";
            // The key is bound twice because it appears in both bounds of the range.
            mCursor = SQLiteDB.rawQuery(mSql, new String[]{String.valueOf(keyCode), String.valueOf(keyCode)});

            // The list is cleared only after the END check, and is refilled in num order. On a SQL
            // error it stays empty, which triggers the log line at the end.
            Global.arrayListRefBodyTable.clear();
            while (mCursor.moveToNext()) {
                RefBody refBody = new RefBody();
                refBody.setNum(mCursor.getInt(0));
                refBody.setRefLabel(mCursor.getString(1).trim());
                refBody.setTextLabel(mCursor.getString(2).trim());
                // An empty text in the chosen language falls back to the default-language text for
                // the same label.
                if (Database.decrtpy(mCursor.getString(3)).trim().isEmpty()) {
                    refBody.setText(getRefTextDefaultTable(refBody.getTextLabel()));
                } else {
                    refBody.setText(Database.decrtpy(mCursor.getString(3)).trim());
                }

                if (Database.decrtpy(mCursor.getString(4)).trim().isEmpty()) {
                    refBody.setPos(0);
                } else {
                    // Integer.decode accepts hex and octal as well as decimal. For example, "0x1A"
                    // gives 26, "#1A" gives 26 and "012" gives 10. Empty means 0.
                    refBody.setPos(Integer.decode(Database.decrtpy(mCursor.getString(4)).trim()));
                }

                refBody.setSupportCheckType(Database.decrtpy(mCursor.getString(5)).trim());
                if (Database.decrtpy(mCursor.getString(6)).trim().isEmpty()) {
                    refBody.setSupPos1(0);
                } else {
                    refBody.setSupPos1(Integer.decode(Database.decrtpy(mCursor.getString(6)).trim()));
                }

                if (Database.decrtpy(mCursor.getString(7)).trim().isEmpty()) {
                    refBody.setSupPos2(0);
                } else {
                    refBody.setSupPos2(Integer.decode(Database.decrtpy(mCursor.getString(7)).trim()));
                }

                if (Database.decrtpy(mCursor.getString(8)).trim().isEmpty()) {
                    refBody.setSupValue1(0);
                } else {
                    refBody.setSupValue1(Integer.decode(Database.decrtpy(mCursor.getString(8)).trim()));
                }

                if (Database.decrtpy(mCursor.getString(9)).trim().isEmpty()) {
                    refBody.setSupValue2(0);
                } else {
                    refBody.setSupValue2(Integer.decode(Database.decrtpy(mCursor.getString(9)).trim()));
                }

                refBody.setSupCmd(Database.decrtpy(mCursor.getString(10)).trim());
                refBody.setCalcType(Database.decrtpy(mCursor.getString(11)).trim());
                refBody.setDisplayType(Database.decrtpy(mCursor.getString(12)).trim());
                refBody.setWeight(Database.decrtpy(mCursor.getString(13)).trim());

                // Each Calc value is kept twice: the raw string and a float parse of it. The float
                // is 0 when the string is empty.
                refBody.setStrCalc00(Database.decrtpy(mCursor.getString(14)).trim());
                if (Database.decrtpy(mCursor.getString(14)).trim().isEmpty()) {
                    refBody.setfCalc00(0);
                } else {
                    refBody.setfCalc00(Float.parseFloat(Database.decrtpy(mCursor.getString(14)).trim()));
                }

                refBody.setStrCalc7F(Database.decrtpy(mCursor.getString(15)).trim());
                if (mCursor.getString(15).trim().isEmpty()) {
                    refBody.setfCalc7F(0);
                } else {
                    refBody.setfCalc7F(Float.parseFloat(Database.decrtpy(mCursor.getString(15)).trim()));
                }

                refBody.setStrCalc80(Database.decrtpy(mCursor.getString(16)).trim());
                if (Database.decrtpy(mCursor.getString(16)).trim().isEmpty()) {
                    refBody.setfCalc80(0);
                } else {
                    refBody.setfCalc80(Float.parseFloat(Database.decrtpy(mCursor.getString(16)).trim()));
                }

                refBody.setStrCalcFF(Database.decrtpy(mCursor.getString(17)).trim());
                if (Database.decrtpy(mCursor.getString(17)).trim().isEmpty()) {
                    refBody.setfCalcFF(0);
                } else {
                    refBody.setfCalcFF(Float.parseFloat(Database.decrtpy(mCursor.getString(17)).trim()));
                }

                if (Database.decrtpy(mCursor.getString(18)).trim().isEmpty()) {
                    refBody.setCalcShift(0);
                } else {
                    refBody.setCalcShift(Integer.decode(Database.decrtpy(mCursor.getString(18)).trim()));
                }

                if (Database.decrtpy(mCursor.getString(19)).trim().isEmpty()) {
                    // An empty CalcAnd defaults to 255 (0xFF), a mask that keeps all eight low
                    // bits. A default of 0 would mask every value to zero.
                    refBody.setCalcAnd(255);
                } else {
                    refBody.setCalcAnd(Integer.decode(Database.decrtpy(mCursor.getString(19)).trim()));
                }

                refBody.setCalcSwitch(Database.decrtpy(mCursor.getString(20)).trim());
                refBody.setUnitLabel(Database.decrtpy(mCursor.getString(21)).trim());
                refBody.setGraph(Database.decrtpy(mCursor.getString(22)).trim());
                refBody.setOptionLength(Database.decrtpy(mCursor.getString(23)).trim());
                refBody.setCommand(Database.decrtpy(mCursor.getString(24)).trim());
                refBody.setStrMinValue(Database.decrtpy(mCursor.getString(25)).trim());
                refBody.setStrMaxValue(Database.decrtpy(mCursor.getString(26)).trim());
                refBody.setHelpTextLabel(Database.decrtpy(mCursor.getString(27)).trim());
                Global.arrayListRefBodyTable.add(refBody);
            }

            mCursor.close();
        } catch (SQLiteException e) {
            Log.e("error", "getRefBodyTable() sql Error");
        }
        if (Global.arrayListRefBodyTable.size() == 0)
            Log.e("error", "tblRefBody 읽기 실패 : " + keyCode);
    }

    /*<<< tblActHead Table >>>*/
    public void getActHeadTable(String actLabel) {
        // Same pattern as getRefHeadTable. Global.actHeadTable is overwritten, and an empty
        // ActLabel afterwards signals failure.
        String tableName = "tblActHead" + Global.DB_NAME;
        try {
            String mSql = "select Num,ActLabel,SupportCheck,SupportCheckType from " + tableName + " where ActLabel = ?";
            Cursor mCursor = SQLiteDB.rawQuery(mSql, new String[]{String.valueOf(actLabel)});
            // Clearing the label before the query is what lets the empty-label check below detect
            // a miss.
            Global.actHeadTable.setActLabel("");
            if (mCursor.moveToNext()) {
                Global.actHeadTable.setNum(mCursor.getInt(0));
                Global.actHeadTable.setActLabel(mCursor.getString(1).trim());
                Global.actHeadTable.setSupportCheck(Database.decrtpy(mCursor.getString(2)).trim());
                Global.actHeadTable.setSupportCheckType(Database.decrtpy(mCursor.getString(3)).trim());
            }
            mCursor.close();
        } catch (SQLiteException e) {
            Log.e("error", "getActHeadTable() sql Error");
        }
        if (Global.actHeadTable.getActLabel().isEmpty())
            Log.e("error", "tblActHead 읽기 실패 : " + actLabel);
    }

    /*<<< tblActBody Table >>>>*/
    public void getActBodySUZUKITable(String keyCode) {
        String tableName = "tblActBody" + Global.DB_NAME;
        String textTableName = ACT_TEXT_TABLE + Global.DB_NAME;
        String lan = chooseLangType(MultiLan.langType);
        try {
            // The END sentinel is required for the same reason as in tblRefBody: the last ActLabel
            // block needs a following labelled row to bound it.
            String mSql = "select ActLabel from " + tableName + " where ActLabel='END'";
            Cursor mCursor = SQLiteDB.rawQuery(mSql, null);
            if (!mCursor.moveToNext()) {
                mSql = "insert into " + tableName + "(ActLabel) values('END')";
                SQLiteDBwritable.execSQL(mSql);
                Log.e("error", "tblActBody " + "마지막에 END가 없었는데 추가함");
            }
            mCursor.close();

            // The list is cleared before the query runs, so a SQL error leaves it empty rather
            // than holding the previous label's rows.
            Global.arrayListActBodyTable.clear();
            // Text is selected twice, at indexes 4 and 7, from the same joined row B. Index 7 is
            // therefore the text for TextLabel, not for MsgLabel. The range logic is the same as
            // in getRefBodyTable.
            mSql = "select A.Num,A.ActLabel,A.ItemLabel,A.TextLabel,B.Text" + lan + ",A.ProcType,A.MsgLabel,B.Text" + lan + ",A.ReqPos,A.ReqLength,A.ReqVariation,A.NumericDef, A.NumericMin,A.NumericMax,A.DispVariation,A.DispCalcType,A.UnitLabel,A.BtnLabel,A.Command,A.OptionLength,A.CdList from "
                    + tableName + " as A inner join " + textTableName + " as B on A.TextLabel = B.Label"
                    + " where "
                    + "(A.num>=(select num from " + tableName + " where (num>=(select num from " + tableName + " where ActLabel = ?) and TextLabel <> '' ) order by num limit 1) "
                    + "and "
                    + "A.num<(select num from " + tableName + " where num>(select num from " + tableName + " where (num>=(select num from " + tableName + " where ActLabel = ?) and TextLabel <> '' ) order by num limit 1) and ActLabel <> '' limit 1)"
                    + ")"
                    + " order by A.num ";
            mCursor = SQLiteDB.rawQuery(mSql, new String[]{String.valueOf(keyCode), String.valueOf(keyCode)});
            while (mCursor.moveToNext()) {
                ActBody actBody = new ActBody();
                actBody.setNum(mCursor.getInt(0));
                actBody.setActLabel(mCursor.getString(1).trim());
                actBody.setItemLabel(mCursor.getString(2).trim());
                actBody.setTextLabel(mCursor.getString(3).trim());
                if (Database.decrtpy(mCursor.getString(4)).trim().isEmpty()) {
                    actBody.setText(getActTextSUZUKIDefaultTable(actBody.getTextLabel()));
                } else {
                    actBody.setText(Database.decrtpy(mCursor.getString(4)).trim());
                }

                actBody.setProcType(Database.decrtpy(mCursor.getString(5)).trim());

                // MsgLabel is read without decrtpy, like Num and the label columns.
                actBody.setMsgLabel(mCursor.getString(6).trim());

                if (Database.decrtpy(mCursor.getString(7)).trim().isEmpty()) {
                    // When the text is empty, the default-table lookup uses MsgLabel, so the
                    // fallback text comes from the message's own label.
                    actBody.setMsgLabelText(getActTextSUZUKIDefaultTable(actBody.getMsgLabel()));
                } else {
                    actBody.setMsgLabelText(Database.decrtpy(mCursor.getString(7)).trim());
                }

                if (Database.decrtpy(mCursor.getString(8)).trim().isEmpty()) {
                    actBody.setReqPos(0);
                } else {
                    actBody.setReqPos(Integer.decode(Database.decrtpy(mCursor.getString(8)).trim()));
                }

                if (Database.decrtpy(mCursor.getString(9)).trim().isEmpty()) {
                    actBody.setReqLength(0);
                } else {
                    actBody.setReqLength(Integer.decode(Database.decrtpy(mCursor.getString(9)).trim()));
                }

                if (Database.decrtpy(mCursor.getString(10)).trim().isEmpty()) {
                    actBody.setReqVariation(0);
                } else {
                    // ReqVariation and DispVariation parse as float. The other numeric fields go
                    // through Integer.decode, so hex forms such as "0x10" (16) are valid only for
                    // those.
                    actBody.setReqVariation(Float.parseFloat(Database.decrtpy(mCursor.getString(10)).trim()));
                }

                if (Database.decrtpy(mCursor.getString(11)).trim().isEmpty()) {
                    actBody.setNumericDef(0);
                } else {
                    actBody.setNumericDef(Integer.decode(Database.decrtpy(mCursor.getString(11)).trim()));
                }

                if (Database.decrtpy(mCursor.getString(12)).trim().isEmpty()) {
                    actBody.setNumericMin(0);
                } else {
                    actBody.setNumericMin(Integer.decode(Database.decrtpy(mCursor.getString(12)).trim()));
                }

                if (Database.decrtpy(mCursor.getString(13)).trim().isEmpty()) {
                    actBody.setNumericMax(0);
                } else {
                    actBody.setNumericMax(Integer.decode(Database.decrtpy(mCursor.getString(13)).trim()));
                }

                if (Database.decrtpy(mCursor.getString(14)).trim().isEmpty()) {
                    actBody.setDispVariation(0);
                } else {
                    actBody.setDispVariation(Float.parseFloat(Database.decrtpy(mCursor.getString(14)).trim()));
                }

                actBody.setDispCalctype(Database.decrtpy(mCursor.getString(15)).trim());
                actBody.setUnitLabel(Database.decrtpy(mCursor.getString(16)).trim());
                actBody.setBtnLabel(Database.decrtpy(mCursor.getString(17)).trim());
                actBody.setCommand(Database.decrtpy(mCursor.getString(18)).trim());
                actBody.setOptionLength(Database.decrtpy(mCursor.getString(19)).trim());
                actBody.setCdList(Database.decrtpy(mCursor.getString(20)).trim());

                Global.arrayListActBodyTable.add(actBody);
            }
            mCursor.close();
        } catch (SQLiteException e) {
            Log.e("error", "getActBodyTable() sql Error");
        }
        if (Global.arrayListActBodyTable.size() == 0)
            Log.e("error", "tblActBody 읽기 실패 : " + keyCode);

    }

    /**
     * Loads an action block with support-check columns for later command checks. Its block
     * selection and END handling match getActBodySUZUKITable.
     */
    public void getActBodyTable(String keyCode) {
        String tableName = "tblActBody" + Global.DB_NAME;
        String textTableName = ACT_TEXT_TABLE + Global.DB_NAME;
        String lan = chooseLangType(MultiLan.langType);
        try {
            String mSql = "select ActLabel from " + tableName + " where ActLabel='END'";
            Cursor mCursor = SQLiteDB.rawQuery(mSql, null);
            if (!mCursor.moveToNext()) {
                mSql = "insert into " + tableName + "(ActLabel) values('END')";
                SQLiteDBwritable.execSQL(mSql);
                Log.e("error", "tblActBody " + "마지막에 END가 없었는데 추가함");
            }
            mCursor.close();

            Global.arrayListActBodyTable.clear();
            // The column order must match the getXxx indexes below. SupPos, SupValue and SupCmd
            // are at 8 to 12 here, unlike the tblRefBody layout.
            mSql = "select A.Num,A.ActLabel,A.TextLabel,B.Text" + lan + ",A.ProcType,A.ItemLabel,A.NextLabel,A.SupportCheckType,A.SupPos1,A.SupPos2,A.SupValue1,A.SupValue2,A.SupCmd from "
                    + tableName + " as A inner join " + textTableName + " as B on A.TextLabel = B.Label"
                    + " where "
                    + "(A.num>=(select num from " + tableName + " where (num>=(select num from " + tableName + " where ActLabel = ?) and TextLabel <> '' ) order by num limit 1) "
                    + "and "
                    + "A.num<(select num from " + tableName + " where num>(select num from " + tableName + " where (num>=(select num from " + tableName + " where ActLabel = ?) and TextLabel <> '' ) order by num limit 1) and ActLabel <> '' limit 1)"
                    + ")"
                    + " order by A.num";
            mCursor = SQLiteDB.rawQuery(mSql, new String[]{String.valueOf(keyCode), String.valueOf(keyCode)});
            while (mCursor.moveToNext()) {
                ActBody actBody = new ActBody();
                actBody.setNum(mCursor.getInt(0));
                actBody.setActLabel(mCursor.getString(1).trim());
                actBody.setTextLabel(mCursor.getString(2).trim());
                if (Database.decrtpy(mCursor.getString(3)).trim().isEmpty()) {
                    actBody.setText(getActTextDefaultTable(actBody.getTextLabel()));
                } else {
                    actBody.setText(Database.decrtpy(mCursor.getString(3)).trim());
                }

                actBody.setProcType(Database.decrtpy(mCursor.getString(4)).trim());
                actBody.setItemLabel(Database.decrtpy(mCursor.getString(5)).trim());
                // NextLabel is read without decrtpy, like the label columns.
                actBody.setNextLabel(mCursor.getString(6).trim());
                actBody.setSupportCheckType(Database.decrtpy(mCursor.getString(7)).trim());

                if (Database.decrtpy(mCursor.getString(8)).trim().isEmpty()) {
                    actBody.setSupPos1(0);
                } else {
                    actBody.setSupPos1(Integer.decode(Database.decrtpy(mCursor.getString(8)).trim()));
                }

                if (Database.decrtpy(mCursor.getString(9)).trim().isEmpty()) {
                    actBody.setSupPos2(0);
                } else {
                    actBody.setSupPos2(Integer.decode(Database.decrtpy(mCursor.getString(9)).trim()));
                }

                if (Database.decrtpy(mCursor.getString(10)).trim().isEmpty()) {
                    actBody.setSupValue1(0);
                } else {
                    actBody.setSupValue1(Integer.decode(Database.decrtpy(mCursor.getString(10)).trim()));
                }

                if (Database.decrtpy(mCursor.getString(11)).trim().isEmpty()) {
                    actBody.setSupValue2(0);
                } else {
                    actBody.setSupValue2(Integer.decode(Database.decrtpy(mCursor.getString(11)).trim()));
                }

                actBody.setSupCmd(Database.decrtpy(mCursor.getString(12)).trim());

                Global.arrayListActBodyTable.add(actBody);
            }
            mCursor.close();
        } catch (SQLiteException e) {
            Log.e("error", "getActBodyTable() sql Error");
        }
        // An empty list means either no rows for the key, including a key with no labelled row, or
        // a SQL error. Both cases are only logged, and the caller receives no other signal.
        if (Global.arrayListActBodyTable.size() == 0)
            Log.e("error", "tblActBody 읽기 실패 : " + keyCode);

    }
}
