package net.briletra.diagnostic.Database;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import net.briletra.diagnostic.Global.Global;
import net.sqlcipher.database.SQLiteDatabase;

public class Database {
    private SQLiteDatabase SQLiteDB, SQLiteDBwritable;

    private String INFO_TEXT_TABLE;

    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////////////// tblInfoText ///////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    //	message label을 이용하여 text를 받아옴
    public String getInfoTextDefaultTable(String sLabel) {

        // A blank label returns "" before any database access. A null label throws here instead.
        if (sLabel.trim().isEmpty()) {
            return "";
        }

        // The table name is built from a prefix plus Global.DB_NAME. A table name cannot be a
        // bound parameter, so it is concatenated into the SQL.
        String tname = INFO_TEXT_TABLE + Global.DB_NAME;

        try {
            //tblInfoDatabase 마지막에 'END' 값을 가지고있는지 검사
            String sql = "select Label from " + tname + " where Label='END'";
            Cursor c1 = SQLiteDB.rawQuery(sql, null);
            if (c1.moveToNext()) {
            } else {
                //END 값이 없을 경우 추가함
                sql = "insert into " + tname + "(Label) " + "values('END')";
                // The insert goes through the writable handle because SQLiteDB is used only for
                // reads here. It runs once per table: after that, the 'END' row is found by the
                // check above.
                SQLiteDBwritable.execSQL(sql);
                Log.e("error", "tblMainText 마지막에 END가 없었는데 추가함");
            }
            c1.close();///////////////////////////////////////////////////

            // rows from the label's row up to (not including) the next row with a label
            sql = "select TextENG from " + tname + " where "
                    + "(num>=(select num from " + tname + " where Label = ?) "
                    + "and "
                    + "num<(select num from " + tname + " where num>(select num from " + tname + " where Label = ?) and Label <> '' limit 1)) "
                    + "order by num";

            // The same label is bound to both '?' placeholders: one sets the lower bound of the
            // block and one finds the start point for the next label.
            Cursor cursor = SQLiteDB.rawQuery(sql, new String[]{sLabel, sLabel});
            StringBuffer result = new StringBuffer();
            // Each row is decrypted and trimmed, then joined with CRLF and no trailing separator.
            // Blank rows inside the block stay as empty lines, but the final trim drops any at the
            // start or end.
            while (cursor.moveToNext()) {
                result.append(decrtpy(cursor.getString(0)).trim());
                if (!cursor.isLast()) {
                    result.append("\r\n");
                }
            }
            cursor.close();

            if (result.toString().trim().isEmpty() == true) {
                Log.e("error", "tblInfoText 읽기 실패 : " + sLabel);
            }
            // An unknown label or an empty block returns "", the same as an SQL error, so callers
            // cannot tell the two apart.
            return result.toString().trim();
        } catch (SQLiteException e) {
            Log.e("error", "getCdTextTable() sql Error");
            return "";
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////////////// tblActTypeCoding ///////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    public void getActTypeCodingTable(String label) {

        String tname = "tblActTypeCoding" + Global.DB_NAME;

        try {
            String sql = "select Num,ItemLabel,MsgLabel,EnterMsgLabel,ExitMsgLabel,BtnLabel," +
                    "OptionLength,StartCmd,ActCmd,EndCmd," +
                    "Pos,IncDecValue,MinValue,MaxValue,InitValue," +
                    "CalcType,DisplayType," +
                    "Calc00,Calc7F,Calc80,CalcFF," +
                    "CalcSwitch,Idle,CdList,UnitLabel from " + tname + " where ItemLabel = ?";

            Cursor c = SQLiteDB.rawQuery(sql, new String[]{label});
            // ItemLabel is cleared first so the check after the try can detect a missing row. All
            // other fields keep their values from the previous lookup when no row matches.
            Global.actTypeCodingTable.setItemLabel("");

            if (c.moveToNext()) {
                Global.actTypeCodingTable.setNum(c.getInt(0));
                // ItemLabel and MsgLabel are read as stored. The columns after them are decrypted
                // before trimming.
                Global.actTypeCodingTable.setItemLabel(c.getString(1).trim());
                Global.actTypeCodingTable.setMsgLabel(c.getString(2).trim());
                Global.actTypeCodingTable.setEnterMsgLabel(decrtpy(c.getString(3)).trim());
                Global.actTypeCodingTable.setExitMsgLabel(decrtpy(c.getString(4)).trim());
                Global.actTypeCodingTable.setBtnLabel(decrtpy(c.getString(5)).trim());
                Global.actTypeCodingTable.setOptionLength(decrtpy(c.getString(6)).trim());
                Global.actTypeCodingTable.setStartCmd(decrtpy(c.getString(7)).trim());
                Global.actTypeCodingTable.setActCmd(decrtpy(c.getString(8)).trim());
                Global.actTypeCodingTable.setEndCmd(decrtpy(c.getString(9)).trim());

                // Integer.decode accepts a sign and a hex ("0x", "#") or octal (leading 0) prefix.
                // "0x10" gives 16 and "010" gives 8, not 10. A blank value becomes 0. Malformed
                // text throws NumberFormatException, which the SQLiteException catch does not
                // handle.
                if (decrtpy(c.getString(10)).trim().isEmpty()) {
                    Global.actTypeCodingTable.setPos(0);
                } else {
                    Global.actTypeCodingTable.setPos(Integer.decode(decrtpy(c.getString(10)).trim()));
                }

                if (decrtpy(c.getString(11)).trim().isEmpty()) {
                    Global.actTypeCodingTable.setIncDecValue(0);
                } else {
                    Global.actTypeCodingTable.setIncDecValue(Integer.decode(decrtpy(c.getString(11)).trim()));
                }

                if (decrtpy(c.getString(12)).trim().isEmpty()) {
                    Global.actTypeCodingTable.setMinValue(0);
                } else {
                    Global.actTypeCodingTable.setMinValue(Integer.decode(decrtpy(c.getString(12)).trim()));
                }

                if (decrtpy(c.getString(13)).trim().isEmpty()) {
                    Global.actTypeCodingTable.setMaxValue(0);
                } else {
                    Global.actTypeCodingTable.setMaxValue(Integer.decode(decrtpy(c.getString(13)).trim()));
                }

                if (decrtpy(c.getString(14)).trim().isEmpty()) {
                    Global.actTypeCodingTable.setInitValue(Global.actTypeIncDecTable.getMinValue());
                } else {
                    Global.actTypeCodingTable.setInitValue(Integer.decode(decrtpy(c.getString(14)).trim()));
                }

                Global.actTypeCodingTable.setCalcType(decrtpy(c.getString(15)).trim());

                Global.actTypeCodingTable.setDisplayType(decrtpy(c.getString(16)).trim());

                // Each Calc column is kept twice, as the trimmed text and as a float. Blank text
                // gives 0f. Text that is not a float throws NumberFormatException.
                Global.actTypeCodingTable.setStrCalc00(decrtpy(c.getString(17)).trim());

                if (decrtpy(c.getString(17)).trim().isEmpty()) {
                    Global.actTypeCodingTable.setfCalc00(0);
                } else {
                    Global.actTypeCodingTable.setfCalc00(Float.parseFloat(decrtpy(c.getString(17)).trim()));
                }

                Global.actTypeCodingTable.setStrCalc7F(decrtpy(c.getString(18)).trim());

                if (decrtpy(c.getString(18)).trim().isEmpty()) {
                    Global.actTypeCodingTable.setfCalc7F(0);
                } else {
                    Global.actTypeCodingTable.setfCalc7F(Float.parseFloat(decrtpy(c.getString(18)).trim()));
                }

                Global.actTypeCodingTable.setStrCalc80(decrtpy(c.getString(19)).trim());

                if (decrtpy(c.getString(19)).trim().isEmpty()) {
                    Global.actTypeCodingTable.setfCalc80(0);
                } else {
                    Global.actTypeCodingTable.setfCalc80(Float.parseFloat(decrtpy(c.getString(19)).trim()));
                }

                Global.actTypeCodingTable.setStrCalcFF(decrtpy(c.getString(20)).trim());

                if (decrtpy(c.getString(20)).trim().isEmpty()) {
                    Global.actTypeCodingTable.setfCalcFF(0);
                } else {
                    Global.actTypeCodingTable.setfCalcFF(Float.parseFloat(decrtpy(c.getString(20)).trim()));
                }

                Global.actTypeCodingTable.setCalcSwitch(decrtpy(c.getString(21)).trim());

                Global.actTypeCodingTable.setIdle(decrtpy(c.getString(22)).trim());

                Global.actTypeCodingTable.setCdList(decrtpy(c.getString(23)).trim());

                Global.actTypeCodingTable.setUnitLabel(decrtpy(c.getString(24)).trim());
            }
            c.close();
        } catch (SQLiteException e) {
            Log.e("error", "getActTypeNoneTable() sql Error");
        }

        // A blank ItemLabel means no row was found or the query failed before the label was set.
        if (Global.actTypeCodingTable.getItemLabel().isEmpty() == true) {
            Log.e("error", "tblActTypeNone 읽기 실패 : " + label);
        }
    }


    /// tblActTypeOnOff

    public void getActTypeOnOffTable(String label) {

        String tname = "tblActTypeOnOff" + Global.DB_NAME;
        String vname = Global.DB_NAME;

        try {
            String sql = "select Num,ItemLabel,MsgLabel,EnterMsgLabel,ExitMsgLabel,OnBtnLabel,OffBtnLabel,OptionLength,StartCmd," +
                    "OnBtnCmd1,OnBtnCmd2,OnBtnCmd3,OnBtnCmd4,OnBtnCmd5,OnBtnCmd6,OnBtnCmd7,OnBtnCmd8,OnBtnCmd9,OnBtnCmd10,OffBtnCmd,EndCmd," +
                    "LockTime,AutoOffTime,OnOffRepeat,Idle,CdList,Unit from " + tname + " where ItemLabel = ?";

            Cursor c = null; //cursor is at start (-1)
            c = SQLiteDB.rawQuery(sql, new String[]{label});
            // ItemLabel is cleared first, as in the coding lookup, so a missing row is logged
            // below. Other fields keep their previous values.
            Global.actTypeOnOffTable.setItemLabel("");

            if (c.moveToNext()) {
                Global.actTypeOnOffTable.setNum(c.getInt(0));
                Global.actTypeOnOffTable.setItemLabel(c.getString(1).trim());
                Global.actTypeOnOffTable.setMsgLabel(c.getString(2).trim());
                Global.actTypeOnOffTable.setEnterMsgLabel(decrtpy(c.getString(3)).trim());
                Global.actTypeOnOffTable.setExitMsgLabel(decrtpy(c.getString(4)).trim());
                Global.actTypeOnOffTable.setOnBtnLabel(decrtpy(c.getString(5)).trim());
                Global.actTypeOnOffTable.setOffBtnLabel(decrtpy(c.getString(6)).trim());
                Global.actTypeOnOffTable.setOptionLength(decrtpy(c.getString(7)).trim());
                Global.actTypeOnOffTable.setStartCmd(decrtpy(c.getString(8)).trim());
                // Columns OnBtnCmd1..OnBtnCmd10 map to indices 0..9 of the on-button command list.
                Global.actTypeOnOffTable.setOnBtnCmd(0, decrtpy(c.getString(9)).trim());
                Global.actTypeOnOffTable.setOnBtnCmd(1, decrtpy(c.getString(10)).trim());
                Global.actTypeOnOffTable.setOnBtnCmd(2, decrtpy(c.getString(11)).trim());
                Global.actTypeOnOffTable.setOnBtnCmd(3, decrtpy(c.getString(12)).trim());
                Global.actTypeOnOffTable.setOnBtnCmd(4, decrtpy(c.getString(13)).trim());
                Global.actTypeOnOffTable.setOnBtnCmd(5, decrtpy(c.getString(14)).trim());
                Global.actTypeOnOffTable.setOnBtnCmd(6, decrtpy(c.getString(15)).trim());
                Global.actTypeOnOffTable.setOnBtnCmd(7, decrtpy(c.getString(16)).trim());
                Global.actTypeOnOffTable.setOnBtnCmd(8, decrtpy(c.getString(17)).trim());
                Global.actTypeOnOffTable.setOnBtnCmd(9, decrtpy(c.getString(18)).trim());
                Global.actTypeOnOffTable.setOffBtnCmd(decrtpy(c.getString(19)).trim());
                Global.actTypeOnOffTable.setEndCmd(decrtpy(c.getString(20)).trim());
                // These times and counts use Integer.parseInt, so only plain decimal is accepted
                // here. A hex prefix throws, unlike the Integer.decode fields in the other tables.
                // A blank value becomes 0.
                if (decrtpy(c.getString(21)).trim().isEmpty()) {
                    Global.actTypeOnOffTable.setLockTime(0);
                } else {
                    Global.actTypeOnOffTable.setLockTime(Integer.parseInt(decrtpy(c.getString(21)).trim()));
                }
                if (decrtpy(c.getString(22)).trim().isEmpty()) {
                    Global.actTypeOnOffTable.setAutoOffTime(0);
                } else {
                    Global.actTypeOnOffTable.setAutoOffTime(Integer.parseInt(decrtpy(c.getString(22)).trim()));
                }
                if (decrtpy(c.getString(23)).trim().isEmpty()) {
                    Global.actTypeOnOffTable.setOnOffRepeat(0);
                } else {
                    Global.actTypeOnOffTable.setOnOffRepeat(Integer.parseInt(decrtpy(c.getString(23)).trim()));
                }
                Global.actTypeOnOffTable.setIdle(decrtpy(c.getString(24)).trim());
                Global.actTypeOnOffTable.setCdList(decrtpy(c.getString(25)).trim());
                Global.actTypeOnOffTable.setUnitLabel(decrtpy(c.getString(26)).trim());
            }
            c.close();
        } catch (SQLiteException e) {
            Log.e("error", "getActTypeOnOffTable() sql Error");
        }

        if (Global.actTypeOnOffTable.getItemLabel().isEmpty() == true) {
            Log.e("error", "tblActTypeOnOff 읽기 실패 : " + label);
        }
    }

    /// tblActTypeIncDec

    public void getActTypeIncDecTable(String label) {

        String tname = "tblActTypeIncDec" + Global.DB_NAME;

        try {
            String sql = "select Num,ItemLabel,MsgLabel,EnterMsgLabel,ExitMsgLabel,IncBtnLabel,DecBtnLabel,OffBtnLabel,OptionLength,StartCmd,IncDecBtnCmd,OffBtnCmd,EndCmd," +
                    "Pos,IncDecValue,MinValue,MaxValue,InitValue," +
                    "CalcType,DisplayType," +
                    "Calc00,Calc7F,Calc80,CalcFF," +
                    "CalcSwitch,Idle,CdList,UnitLabel from " + tname + " where ItemLabel = ?";

            Cursor c = null; //cursor is at start (-1)
            c = SQLiteDB.rawQuery(sql, new String[]{label});
            // ItemLabel is cleared first so the check after the try can detect a missing row.
            Global.actTypeIncDecTable.setItemLabel("");

            if (c.moveToNext()) {
                Global.actTypeIncDecTable.setNum(c.getInt(0));
                Global.actTypeIncDecTable.setItemLabel(c.getString(1).trim());
                Global.actTypeIncDecTable.setMsgLabel(c.getString(2).trim());
                Global.actTypeIncDecTable.setEnterMsgLabel(decrtpy(c.getString(3)).trim());
                Global.actTypeIncDecTable.setExitMsgLabel(decrtpy(c.getString(4)).trim());
                Global.actTypeIncDecTable.setIncBtnLabel(decrtpy(c.getString(5)).trim());
                Global.actTypeIncDecTable.setDecBtnLabel(decrtpy(c.getString(6)).trim());
                Global.actTypeIncDecTable.setOffBtnLabel(decrtpy(c.getString(7)).trim());
                Global.actTypeIncDecTable.setOptionLength(decrtpy(c.getString(8)).trim());
                Global.actTypeIncDecTable.setStartCmd(decrtpy(c.getString(9)).trim());
                Global.actTypeIncDecTable.setIncDecBtnCmd(decrtpy(c.getString(10)).trim());
                Global.actTypeIncDecTable.setOffBtnCmd(decrtpy(c.getString(11)).trim());
                Global.actTypeIncDecTable.setEndCmd(decrtpy(c.getString(12)).trim());

                if (decrtpy(c.getString(13)).trim().isEmpty()) {
                    Global.actTypeIncDecTable.setPos(0);
                } else {
                    Global.actTypeIncDecTable.setPos(Integer.decode(decrtpy(c.getString(13)).trim()));
                }

                // IncDecValue, MinValue and MaxValue are required. A blank one ends the method at
                // once. ItemLabel is already set by then, so the check at the end does not log
                // "read failed". Fields after the blank column keep their previous values, and the
                // cursor is left open.
                if (decrtpy(c.getString(14)).trim().isEmpty()) {
                    Log.e("error", "IncDecValue값이 없음");
                    return;
                } else {
                    Global.actTypeIncDecTable.setIncDecValue(Integer.decode(decrtpy(c.getString(14)).trim()));
                }

                if (decrtpy(c.getString(15)).trim().isEmpty()) {
                    Log.e("error", "MinValue값이 없음");
                    return;
                } else {
                    Global.actTypeIncDecTable.setMinValue(Integer.decode(decrtpy(c.getString(15)).trim()));
                }

                if (decrtpy(c.getString(16)).trim().isEmpty()) {
                    Log.e("error", "MaxValue값이 없음");
                    return;
                } else {
                    Global.actTypeIncDecTable.setMaxValue(Integer.decode(decrtpy(c.getString(16)).trim()));
                }

                // A blank InitValue falls back to MinValue. This relies on MinValue having been
                // set just above, so the Min line must stay before this one.
                if (decrtpy(c.getString(17)).trim().isEmpty()) {
                    Global.actTypeIncDecTable.setInitValue(Global.actTypeIncDecTable.getMinValue());
                } else {
                    Global.actTypeIncDecTable.setInitValue(Integer.decode(decrtpy(c.getString(17)).trim()));
                }

                Global.actTypeIncDecTable.setCalcType(decrtpy(c.getString(18)).trim());

                Global.actTypeIncDecTable.setDisplayType(decrtpy(c.getString(19)).trim());

                // The text and float forms of each Calc column are set together. Blank text gives
                // 0f.
                Global.actTypeIncDecTable.setStrCalc00(decrtpy(c.getString(20)).trim());

                if (decrtpy(c.getString(20)).trim().isEmpty()) {
                    Global.actTypeIncDecTable.setfCalc00(0);
                } else {
                    Global.actTypeIncDecTable.setfCalc00(Float.parseFloat(decrtpy(c.getString(20)).trim()));
                }

                Global.actTypeIncDecTable.setStrCalc7F(decrtpy(c.getString(21)).trim());

                if (decrtpy(c.getString(21)).trim().isEmpty()) {
                    Global.actTypeIncDecTable.setfCalc7F(0);
                } else {
                    Global.actTypeIncDecTable.setfCalc7F(Float.parseFloat(decrtpy(c.getString(21)).trim()));
                }

                Global.actTypeIncDecTable.setStrCalc80(decrtpy(c.getString(22)).trim());

                if (decrtpy(c.getString(22)).trim().isEmpty()) {
                    Global.actTypeIncDecTable.setfCalc80(0);
                } else {
                    Global.actTypeIncDecTable.setfCalc80(Float.parseFloat(decrtpy(c.getString(22)).trim()));
                }

                Global.actTypeIncDecTable.setStrCalcFF(decrtpy(c.getString(23)).trim());

                if (decrtpy(c.getString(23)).trim().isEmpty()) {
                    Global.actTypeIncDecTable.setfCalcFF(0);
                } else {
                    Global.actTypeIncDecTable.setfCalcFF(Float.parseFloat(decrtpy(c.getString(23)).trim()));
                }

                Global.actTypeIncDecTable.setCalcSwitch(decrtpy(c.getString(24)).trim());

                Global.actTypeIncDecTable.setIdle(decrtpy(c.getString(25)).trim());

                Global.actTypeIncDecTable.setCdList(decrtpy(c.getString(26)).trim());

                Global.actTypeIncDecTable.setUnitLabel(decrtpy(c.getString(27)).trim());
            }
            c.close();
        } catch (SQLiteException e) {
            Log.e("error", "getActTypeIncDecTable() sql Error");
        }

        if (Global.actTypeIncDecTable.getItemLabel().isEmpty() == true) {
            Log.e("error", "tblActTypeIncDec 읽기 실패 : " + label);
        }
    }
}/////////////////////////////////////////////////////////////////////////////
