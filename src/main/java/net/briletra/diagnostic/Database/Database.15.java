package net.briletra.diagnostic.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.sqlcipher.database.SQLiteDatabase;

public class Database {

    private String CD_TEXT_TABLE;
    private SQLiteDatabase SQLiteDB;
    private SQLiteDatabase SQLiteDBwritable;
    private String MENU_MAIN_TEXT_TABLE;

	 /* **********************************************************************
     *                          select method                               *
	 * **********************************************************************/
    // SF제어 tblSfTypeCoding 테이블
    public void getSfTypeCodingTable(String label) {
        // The table name is the fixed prefix followed by Global.DB_NAME, so the same code reads
        // whichever table set is selected there.
        String SELECT_SQL = "";
        Cursor cursor;
        String TABLE_NAME = "";
        TABLE_NAME += "tblSfTypeCoding";
        TABLE_NAME += Global.DB_NAME;

        try {
            SELECT_SQL = "select Num,ItemLabel,MsgLabel,EnterMsgLabel,ExitMsgLabel,BtnLabel,OptionLength,StartCmd,SfCmd,EndCmd,Pos,IncDecValue,MinValue,MaxValue,InitValue,CalcType,DisplayType,Calc00,Calc7F,Calc80,CalcFF,CalcSwitch,Idle,CdList,UnitLabel from "
                    + TABLE_NAME + " where ItemLabel = ?";
            cursor = SQLiteDB.rawQuery(SELECT_SQL, new String[]{String.valueOf(label)});
            // ItemLabel is cleared before the lookup so that an empty ItemLabel afterwards means
            // no row matched or the query failed. Only the first matching row is used.
            Global.sfTypeCodingTable.setItemLabel("");// ItemLabel이 있는지 판단
            // When no row matches, every field except ItemLabel keeps the value from the previous
            // call on the shared Global object.
            if (cursor.moveToNext()) {
                Global.sfTypeCodingTable.setNum(cursor.getInt(0));
                // Every column is read with getString(...).trim(), so a NULL column value fails
                // here. The columns are expected to hold text, possibly empty.
                Global.sfTypeCodingTable.setItemLabel(cursor.getString(1)
                        .trim());
                Global.sfTypeCodingTable.setMsgLabel(cursor.getString(2).trim());
                Global.sfTypeCodingTable.setEnterMsgLabel(cursor.getString(3)
                        .trim());
                Global.sfTypeCodingTable.setExitMsgLabel(cursor.getString(4)
                        .trim());
                Global.sfTypeCodingTable.setBtnLabel(cursor.getString(5).trim());
                Global.sfTypeCodingTable.setOptionLength(cursor.getString(6)
                        .trim());
                Global.sfTypeCodingTable.setStartCmd(cursor.getString(7).trim());
                Global.sfTypeCodingTable.setSfCmd(cursor.getString(8).trim());
                Global.sfTypeCodingTable.setEndCmd(cursor.getString(9).trim());
                if (cursor.getString(10).trim().isEmpty()) {
                    Global.sfTypeCodingTable.setPos(0);
                } else {
                    // Integer.decode reads "0x10" as 16 and "010" as 8. A blank value becomes 0.
                    // Any other non-numeric text throws NumberFormatException, which the catch
                    // below does not handle.
                    Global.sfTypeCodingTable.setPos(Integer.decode(cursor
                            .getString(10).trim()));
                }
                if (cursor.getString(11).trim().isEmpty()) {
                    Global.sfTypeCodingTable.setIncDecValue(0);
                } else {
                    Global.sfTypeCodingTable.setIncDecValue(Integer.decode(cursor
                            .getString(11).trim()));
                }
                if (cursor.getString(12).trim().isEmpty()) {
                    Global.sfTypeCodingTable.setMinValue(0);
                } else {
                    Global.sfTypeCodingTable.setMinValue(Integer.decode(cursor
                            .getString(12).trim()));
                }
                if (cursor.getString(13).trim().isEmpty()) {
                    Global.sfTypeCodingTable.setMaxValue(0);
                } else {
                    Global.sfTypeCodingTable.setMaxValue(Integer.decode(cursor
                            .getString(13).trim()));
                }
                // default값 :  MinValue값
                if (cursor.getString(14).trim().isEmpty()) {
                    Global.sfTypeCodingTable
                            .setInitValue(Global.sfTypeCodingTable.getMinValue());
                } else {
                    Global.sfTypeCodingTable.setInitValue(Integer.decode(cursor
                            .getString(14).trim()));
                }
                Global.sfTypeCodingTable.setCalcType(cursor.getString(15)
                        .trim());
                Global.sfTypeCodingTable.setDisplayType(cursor.getString(16).trim());

                // Each Calc column is kept twice: as the trimmed text and as a float. A blank
                // value gives 0.0f in the float form, so "" and "0" have the same float value but
                // different strings.
                Global.sfTypeCodingTable.setStrCalc00(cursor.getString(17).trim());// Calc00
                if (cursor.getString(17).trim().isEmpty()) {
                    Global.sfTypeCodingTable.setfCalc00(0.0f);
                } else {
                    Global.sfTypeCodingTable.setfCalc00(Float.parseFloat(cursor
                            .getString(17).trim()));
                }
                Global.sfTypeCodingTable.setStrCalc7F(cursor.getString(18).trim());//Calc7F
                if (cursor.getString(18).trim().isEmpty()) {
                    Global.sfTypeCodingTable.setfCalc7F(0.0f);
                } else {
                    Global.sfTypeCodingTable.setfCalc7F(Float.parseFloat(cursor
                            .getString(18).trim()));
                }
                Global.sfTypeCodingTable.setStrCalc80(cursor.getString(19).trim());//Calc80
                if (cursor.getString(19).trim().isEmpty()) {
                    Global.sfTypeCodingTable.setfCalc80(0.0f);
                } else {
                    Global.sfTypeCodingTable.setfCalc80(Float.parseFloat(cursor
                            .getString(19).trim()));
                }
                Global.sfTypeCodingTable.setStrCalcFF(cursor.getString(20).trim());//CalcFF
                if (cursor.getString(20).trim().isEmpty()) {
                    Global.sfTypeCodingTable.setfCalcFF(0.0f);
                } else {
                    Global.sfTypeCodingTable.setfCalcFF(Float.parseFloat(cursor
                            .getString(20).trim()));
                }
                Global.sfTypeCodingTable.setCalcSwitch(cursor.getString(21).trim());
                Global.sfTypeCodingTable.setIdle(cursor.getString(22).trim());
                Global.sfTypeCodingTable.setCdList(cursor.getString(23).trim());
                Global.sfTypeCodingTable.setUnitLabel(cursor.getString(24).trim());
            }
            cursor.close();
        } catch (SQLiteException e) {
            Log.e("error", "getSfTypeNoneTable() sql Error");
        }

        // tblSfTypeCoding테이블에 해당값이 없을 경우
        if (Global.sfTypeCodingTable.getItemLabel().isEmpty()) {
            Log.e("error", "tblSfTypeNone 읽기 실패 : " + label);
        }
    }

    // SF제어 tblSfTypeOnOff테이블
    public void getSfTypeOnOffTable(String label){
        String SELECT_SQL;
        Cursor cursor;
        String TABLE_NAME = "";
        TABLE_NAME += "tblSfTypeOnOff";
        TABLE_NAME += Global.DB_NAME;

        try {
            SELECT_SQL = "select Num,ItemLabel,MsgLabel,EnterMsgLabel,ExitMsgLabel,OnBtnLabel,OffBtnLabel,OptionLength,StartCmd,OnBtnCmd1,OnBtnCmd2,OnBtnCmd3,OnBtnCmd4,OnBtnCmd5,OnBtnCmd6,OnBtnCmd7,OnBtnCmd8,OnBtnCmd9,OnBtnCmd10,OffBtnCmd,EndCmd,LockTime,AutoOffTime,OnOffRepeat,Idle,CdList,Unit from "+TABLE_NAME+" where ItemLabel = ?";
            cursor = SQLiteDB.rawQuery(SELECT_SQL, new String[]{String.valueOf(label)});
            // As with the coding table, an empty ItemLabel after this call marks a missing row.
            Global.sfTypeOnOffTable.setItemLabel(""); // ItemLabel이 있는지 판단
            if (cursor.moveToNext()) {
                Global.sfTypeOnOffTable.setNum(cursor.getInt(0));
                Global.sfTypeOnOffTable.setItemLabel(cursor.getString(1).trim());
                Global.sfTypeOnOffTable.setMsgLabel(cursor.getString(2).trim());
                Global.sfTypeOnOffTable.setEnterMsgLabel(cursor.getString(3).trim());
                Global.sfTypeOnOffTable.setExitMsgLabel(cursor.getString(4).trim());
                Global.sfTypeOnOffTable.setOnBtnLabel(cursor.getString(5).trim());
                Global.sfTypeOnOffTable.setOffBtnLabel(cursor.getString(6).trim());
                Global.sfTypeOnOffTable.setOptionLength(cursor.getString(7).trim());
                Global.sfTypeOnOffTable.setStartCmd(cursor.getString(8).trim());
                // The ten OnBtnCmd columns fill indexes 0 to 9 in order, so the select list and
                // these indexes must change together.
                Global.sfTypeOnOffTable.setOnBtnCmd(0,cursor.getString(9).trim());
                Global.sfTypeOnOffTable.setOnBtnCmd(1,cursor.getString(10).trim());
                Global.sfTypeOnOffTable.setOnBtnCmd(2,cursor.getString(11).trim());
                Global.sfTypeOnOffTable.setOnBtnCmd(3,cursor.getString(12).trim());
                Global.sfTypeOnOffTable.setOnBtnCmd(4,cursor.getString(13).trim());
                Global.sfTypeOnOffTable.setOnBtnCmd(5,cursor.getString(14).trim());
                Global.sfTypeOnOffTable.setOnBtnCmd(6,cursor.getString(15).trim());
                Global.sfTypeOnOffTable.setOnBtnCmd(7,cursor.getString(16).trim());
                Global.sfTypeOnOffTable.setOnBtnCmd(8,cursor.getString(17).trim());
                Global.sfTypeOnOffTable.setOnBtnCmd(9,cursor.getString(18).trim());
                Global.sfTypeOnOffTable.setOffBtnCmd(cursor.getString(19).trim());
                Global.sfTypeOnOffTable.setEndCmd(cursor.getString(20).trim());
                // These times use Integer.parseInt and not decode, so "0x10" here is rejected
                // rather than read as 16. A blank value becomes 0.
                if (cursor.getString(21).trim().isEmpty()) { // default: 0
                    Global.sfTypeOnOffTable.setLockTime(0);
                } else {
                    Global.sfTypeOnOffTable.setLockTime(Integer.parseInt(cursor.getString(21).trim()));
                }
                if (cursor.getString(22).trim().isEmpty()) { // default: 0
                    Global.sfTypeOnOffTable.setAutoOffTime(0);
                } else {
                    Global.sfTypeOnOffTable.setAutoOffTime(Integer.parseInt(cursor.getString(22).trim()));
                }
                if (cursor.getString(23).trim().isEmpty()) { // default: 0
                    Global.sfTypeOnOffTable.setOnOffRepeat(0);
                } else {
                    Global.sfTypeOnOffTable.setOnOffRepeat(Integer.parseInt(cursor.getString(23).trim()));
                }
                Global.sfTypeOnOffTable.setIdle(cursor.getString(24).trim());
                Global.sfTypeOnOffTable.setCdList(cursor.getString(25).trim());
                Global.sfTypeOnOffTable.setUnitLabel(cursor.getString(26).trim());
            }
            cursor.close();
        } catch (SQLiteException e) {
            Log.e("error", "getSfTypeOnOffTable() sql Error");
        }
        // tblSfTypeOnOff테이블에 해당값이 없을 경우
        if (Global.sfTypeOnOffTable.getItemLabel().isEmpty()) {
            Log.e("error", "tblSfTypeOnOff 읽기 실패 : " + label);
        }
    }

    // SF제어 tblSfTypeIncDec 테이블
    public void getSfTypeIncDecTable(String label) {
        String SELECT_SQL = "";
        Cursor cursor;
        String TABLE_NAME = "";
        TABLE_NAME += "tblSfTypeIncDec";
        TABLE_NAME += Global.DB_NAME;

        try {
            SELECT_SQL = "select Num,ItemLabel,MsgLabel,EnterMsgLabel,ExitMsgLabel,IncBtnLabel,DecBtnLabel,OffBtnLabel,OptionLength,StartCmd,IncDecBtnCmd,OffBtnCmd,EndCmd,Pos,IncDecValue,MinValue,MaxValue,InitValue,CalcType,DisplayType,Calc00,Calc7F,Calc80,CalcFF,CalcSwitch,Idle,CdList,UnitLabel from "
                    + TABLE_NAME
                    + " where ItemLabel = ?";
            cursor = SQLiteDB.rawQuery(SELECT_SQL, new String[]{String.valueOf(label)});
            Global.sfTypeIncDecTable.setItemLabel(""); // ItemLabel이 있는지 판단
            if (cursor.moveToNext()) {
                Global.sfTypeIncDecTable.setNum(cursor.getInt(0));
                Global.sfTypeIncDecTable.setItemLabel(cursor.getString(1)
                        .trim());
                Global.sfTypeIncDecTable.setMsgLabel(cursor.getString(2).trim());
                Global.sfTypeIncDecTable.setEnterMsgLabel(cursor.getString(3)
                        .trim());
                Global.sfTypeIncDecTable.setExitMsgLabel(cursor.getString(4)
                        .trim());
                Global.sfTypeIncDecTable.setIncBtnLabel(cursor.getString(5)
                        .trim());
                Global.sfTypeIncDecTable.setDecBtnLabel(cursor.getString(6)
                        .trim());
                Global.sfTypeIncDecTable.setOffBtnLabel(cursor.getString(7)
                        .trim());
                Global.sfTypeIncDecTable.setOptionLength(cursor.getString(8)
                        .trim());
                Global.sfTypeIncDecTable.setStartCmd(cursor.getString(9).trim());
                Global.sfTypeIncDecTable.setIncDecBtnCmd(cursor.getString(10)
                        .trim());
                Global.sfTypeIncDecTable.setOffBtnCmd(cursor.getString(11)
                        .trim());
                Global.sfTypeIncDecTable.setEndCmd(cursor.getString(12).trim());
                if (cursor.getString(13).trim().isEmpty()) {
                    Global.sfTypeIncDecTable.setPos(0);
                } else {
                    Global.sfTypeIncDecTable.setPos(Integer.decode(cursor
                            .getString(13).trim()));
                }
                // IncDecValue, MinValue,MaxValue 값은 반드시 정의되야 함
                if (cursor.getString(14).trim().isEmpty()) {
                    Log.e("error", "IncDecValue값이 없음");
                    // The cursor is closed before each early return, because the close at the end
                    // of the try block is skipped on these paths.
                    cursor.close();
                    return;
                }
                // Integer.decode accepts hex and octal forms. "0x1F" gives 31 and "010" gives 8,
                // so a value with a leading zero is read as octal.
                Global.sfTypeIncDecTable.setIncDecValue(Integer.decode(cursor
                        .getString(14).trim()));

                if (cursor.getString(15).trim().isEmpty()) {
                    Log.e("error", "MinValue값이 없음");
                    cursor.close();
                    return;
                }
                Global.sfTypeIncDecTable.setMinValue(Integer.decode(cursor
                        .getString(15).trim()));

                if (cursor.getString(16).trim().isEmpty()) {
                    Log.e("error", "MaxValue값이 없음");
                    cursor.close();
                    return;
                }
                Global.sfTypeIncDecTable.setMaxValue(Integer.decode(cursor
                        .getString(16).trim()));

                // default값 :  MinValue값
                if (cursor.getString(17).trim().isEmpty()) {
                    Global.sfTypeIncDecTable.setInitValue(Global.sfTypeIncDecTable.getMinValue());
                } else {
                    Global.sfTypeIncDecTable.setInitValue(Integer.decode(cursor.getString(17).trim()));
                }
                Global.sfTypeIncDecTable.setCalcType(cursor.getString(18)
                        .trim());
                Global.sfTypeIncDecTable.setDisplayType(cursor.getString(19).trim());

                Global.sfTypeIncDecTable.setStrCalc00(cursor.getString(20).trim());// Calc00
                if (cursor.getString(20).trim().isEmpty()) {
                    Global.sfTypeIncDecTable.setfCalc00(0.0f);
                } else {
                    Global.sfTypeIncDecTable.setfCalc00(Float.parseFloat(cursor.
                            getString(20).trim()));
                }

                Global.sfTypeIncDecTable.setStrCalc7F(cursor.getString(21).trim());//Calc7F
                if (cursor.getString(21).trim().isEmpty()) {
                    Global.sfTypeIncDecTable.setfCalc7F(0.0f);
                } else {
                    Global.sfTypeIncDecTable.setfCalc7F(Float.parseFloat(cursor.
                            getString(21).trim()));
                }

                Global.sfTypeIncDecTable.setStrCalc80(cursor.getString(22).trim());//Calc80
                if (cursor.getString(22).trim().isEmpty()) {
                    Global.sfTypeIncDecTable.setfCalc80(0.0f);
                } else {
                    Global.sfTypeIncDecTable.setfCalc80(Float.parseFloat(cursor.
                            getString(22).trim()));
                }

                Global.sfTypeIncDecTable.setStrCalcFF(cursor.getString(23).trim());//CalcFF
                if (cursor.getString(23).trim().isEmpty()) {
                    Global.sfTypeIncDecTable.setfCalcFF(0.0f);
                } else {
                    Global.sfTypeIncDecTable.setfCalcFF(Float.parseFloat(cursor.
                            getString(23).trim()));
                }

                Global.sfTypeIncDecTable.setCalcSwitch(cursor.getString(24).trim());
                Global.sfTypeIncDecTable.setIdle(cursor.getString(25).trim());
                Global.sfTypeIncDecTable.setCdList(cursor.getString(26).trim());
                Global.sfTypeIncDecTable.setUnitLabel(cursor.getString(27).trim());
            }
            cursor.close();
        } catch (SQLiteException e) {
            Log.e("error", "getSfTypeIncDecTable() sql Error");
        }
        // tblSfTypeIncDec테이블에 해당값이 없을 경우
        if (Global.sfTypeIncDecTable.getItemLabel().isEmpty()) {
            Log.e("error", "tblSfTypeIncDec 읽기 실패 : " + label);
        }
    }

	/* **********************************************************************
     *                        text table                                    *
	 * **********************************************************************/

    // 메인 텍스트 테이블 정보 가져오기, 없으면 영문으로 대체
    public String getMainTextTable(String label) {
        String TABLE_NAME = "";
        String SELECT_SQL = "";
        Cursor cursor;
        String text = "";

        // A blank label returns "" without touching the database, so the END row is not added on
        // this path.
        if (label.trim().isEmpty())
            return text;
        String langType = "";
        TABLE_NAME += MENU_MAIN_TEXT_TABLE;
        TABLE_NAME += Global.DB_NAME;

        // langType is appended directly to "Text" to form the column name, so it must match an
        // existing column suffix in the table. Otherwise the query throws SQLiteException and the
        // method returns "".
        langType = chooseLangType(MultiLan.langType);

        try {
            // 테이블 마지막에 END 라벨이 없을 경우 추가
            String query = "select Label from " + TABLE_NAME
                    + " where Label='END'";
            Cursor c = SQLiteDB.rawQuery(query, null);
            if (!c.moveToNext()) {
                query = "insert into " + TABLE_NAME
                        + "(Label) values('END')";
                // The check reads through SQLiteDB but the insert goes through SQLiteDBwritable,
                // so both handles are expected to point at the same table. This can write to the
                // database even though the method only looks like a lookup.
                SQLiteDBwritable.execSQL(query);
                Log.e("error", "tblMainText 마지막에 END가 없었는데 추가함");
            }
            c.close();

            // label 행부터 다음 label 행 전까지의 텍스트
            SELECT_SQL = "select Text"
                    + langType
                    + " from "
                    + TABLE_NAME
                    + " where (num>=(select num from "
                    + TABLE_NAME
                    + " where Label = ?"
                    + ") and num<(select num from "
                    + TABLE_NAME
                    + " where num>(select num from "
                    + TABLE_NAME
                    + " where Label = ?"
                    + ") and Label <> '' limit 1)) order by num";
            cursor = SQLiteDB.rawQuery(SELECT_SQL, new String[]{label, label});
            StringBuffer sb = new StringBuffer();
            // The lines are joined with CRLF and no separator follows the last one. Each line is
            // trimmed before it is appended, so leading indentation inside a multi-line text is
            // dropped.
            while (cursor.moveToNext()) {
                sb.append(decrtpy(cursor.getString(0)).trim());
                if (!cursor.isLast()) {
                    sb.append("\r\n");
                }
            }
            cursor.close();
            // If the chosen language column is blank for the whole range, the English table lookup
            // is used instead. A label that is not found at all also ends up here, because the
            // range is then empty.
            if (sb.toString().trim().isEmpty()) {
                text = getMainTextDefaultTable(label);
                text = text.trim();
            } else {
                text = sb.toString().trim();
            }

        } catch (SQLiteException e) {
            Log.e("error", "getMainTextTable() sql Error");
            return "";
        }

        return text;
    }

    // 메인 텍스트 테이블 정보 가져오기(영문)
    public String getMainTextDefaultTable(String label)
    {
        String TABLE_NAME = "";
        String SELECT_SQL = "";
        Cursor cursor;
        String text = "";

        if (label.trim().isEmpty())
            return text;
        TABLE_NAME += MENU_MAIN_TEXT_TABLE;
        TABLE_NAME += Global.DB_NAME;

        try {
            // 테이블 마지막에 END 라벨이 없을 경우 추가
            String query = "select Label from " + TABLE_NAME
                    + " where Label='END'";
            Cursor c = SQLiteDB.rawQuery(query, null);
            if (!c.moveToNext()) {
                query = "insert into " + TABLE_NAME
                        + "(Label) values('END')";
                SQLiteDBwritable.execSQL(query);
                Log.e("error", "tblMainText 마지막에 END가 없었는데 추가함");
            }
            c.close();

            SELECT_SQL = "select TextENG "
                    + " from "
                    + TABLE_NAME
                    + " where (num>=(select num from "
                    + TABLE_NAME
                    + " where Label = ?"
                    + ") and num<(select num from "
                    + TABLE_NAME
                    + " where num>(select num from "
                    + TABLE_NAME
                    + " where Label = ?"
                    + ") and Label <> '' limit 1)) order by num";
            cursor = SQLiteDB.rawQuery(SELECT_SQL, new String[]{label, label});
            StringBuffer sb = new StringBuffer();
            while (cursor.moveToNext()) {
                sb.append(decrtpy(cursor.getString(0)).trim());
                if (!cursor.isLast()) {
                    sb.append("\r\n");
                }
            }
            cursor.close();
            if (sb.toString().trim().isEmpty()) {
                // This is the last fallback, so an empty range is only logged. The caller receives
                // "".
                Log.e("error", "tblMainText 읽기 실패 : " + label);
            }
            text = sb.toString().trim();
        } catch (SQLiteException e) {
            Log.e("error", "getMainTextDefaultTable() sql Error");
            return "";
        }

        return text;
    }

    // CD 텍스트 테이블 정보 가져오기, 없으면 영문으로 대체
    public String getCdTextTable(String label) {
        String TABLE_NAME = "";
        String SELECT_SQL = "";
        Cursor cursor;
        String text = "";

        if (label.trim().isEmpty())
            return text;
        String langType = "";
        TABLE_NAME += CD_TEXT_TABLE;
        TABLE_NAME += Global.DB_NAME;

        langType = chooseLangType(MultiLan.langType);

        try {
            // 테이블 마지막에 END 라벨이 없을 경우 추가
            String query = "select Label from " + TABLE_NAME
                    + " where Label='END'";
            Cursor c = SQLiteDB.rawQuery(query, null);
            if (!c.moveToNext()) {
                query = "insert into " + TABLE_NAME
                        + "(Label) values('END')";
                SQLiteDBwritable.execSQL(query);
                Log.e("error", "tblMainText 마지막에 END가 없었는데 추가함");
            }
            c.close();

            // The column name is built as "TextENG" followed by langType, and each value is
            // appended as read, without passing through decrtpy.
            SELECT_SQL = "select TextENG" + langType + " from " + TABLE_NAME
                    + " where (num>=(select num from " + TABLE_NAME
                    + " where Label = ?"
                    + ") and num<(select num from " + TABLE_NAME
                    + " where num>(select num from " + TABLE_NAME
                    + " where Label = ?"
                    + ") and Label <> '' limit 1)) order by num";
            cursor = SQLiteDB.rawQuery(SELECT_SQL, new String[]{label, label});
            StringBuffer sb = new StringBuffer();
            while (cursor.moveToNext()) {
                sb.append(cursor.getString(0)
                        .trim());
                if (!cursor.isLast()) {
                    sb.append("\r\n");
                }
            }
            cursor.close();
            // If the range is blank in the chosen column, getCdTextDefaultTable supplies the text
            // instead.
            if (sb.toString().trim().isEmpty()) {
                text = getCdTextDefaultTable(label);
                text = text.trim();
            } else {
                text = sb.toString().trim();
            }
        } catch (SQLiteException e) {
            Log.e("error", "getCdTextTable() sql Error");
            return "";
        }

        return text;
    }

}
