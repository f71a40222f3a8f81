package net.briletra.diagnostic.Database;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import java.nio.charset.StandardCharsets;

import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.sqlcipher.database.SQLiteDatabase;

public class Database {
    private SQLiteDatabase SQLiteDB;
    private SQLiteDatabase SQLiteDBwritable;
    private String CD_TEXT_TABLE;

    private String REF_TEXT_TABLE;
    private String ACT_TEXT_TABLE;
    private String SF_TEXT_TABLE;
    private String SWITCH_TEXT_TABLE;

    /**
     * Returns the English block text for keyword from the CD text table, with rows joined by CRLF.
     * It returns "" for a blank keyword, an unknown label or an SQL error. Each row is decrypted
     * and trimmed before joining, so blank rows still add a line break.
     */
    public String getCdTextDefaultTable(String keyword) {
        String textENG;
        if (keyword.trim().isEmpty()) {
            return "";
        }
        String query;
        String tblName = CD_TEXT_TABLE + Global.DB_NAME;
        try {
            query = "select Label from " + tblName + " where Label='END'";
            Cursor cursor = SQLiteDB.rawQuery(query, null);
            // The END row guarantees that the last real label in the table has a labelled row
            // after it. Without it, the upper bound subquery in the block query would be NULL for
            // that label and its text would never be returned.
            if (!cursor.moveToNext()) {

                String addLebel = "insert into " + tblName + "(Label) values('END')";
                // The END row is written through the writable handle, but the block query below
                // reads through SQLiteDB.
                SQLiteDBwritable.execSQL(addLebel);
                Log.e("error", "tblMainText 마지막에 END가 없었는데 추가함");
            }
            cursor.close();
            // Selects the block of rows that starts at the row labelled keyword and runs up to,
            // but not including, the next row with a non-empty Label. For example, rows num 10
            // "A", 11 "", 12 "", 13 "B" give the text of rows 10 to 12, joined by CRLF. If keyword
            // is not found, or no labelled row follows it, the comparison is against NULL and no
            // rows come back.
            query = "select TextENG from " + tblName + " where (num>=(select num from " + tblName + " where Label = ?) and num<(select num from " + tblName + " where num>(select num from " + tblName + " where Label = ?) and Label <> '' limit 1)) order by num";
            cursor = SQLiteDB.rawQuery(query, new String[]{keyword, keyword});
            StringBuffer sb = new StringBuffer();
            while (cursor.moveToNext()) {
                sb.append(decrtpy(cursor.getString(0)).trim());
                // The separator goes only between rows, so the text has no trailing CRLF.
                if (!cursor.isLast()) {
                    sb.append("\r\n");
                }

            }
            cursor.close();
            // An empty result is only logged here. This is the English fallback, so there is
            // nothing further to try.
            if (sb.toString().trim().isEmpty()) {
                Log.e("error", "tblCdText 읽기 실패 : " + keyword);
            }

            textENG = sb.toString().trim();

        } catch (SQLiteException e) {
            Log.e("error", "getCdTextDefaultTable() sql Error");
            return "";
        }

        return textENG;
    }

    /**
     * 선택된 언어를 기반으로 텍스트를 추출합니다.
     *
     * @param keyword 레이블
     */


    public String getRefTextTable(String keyword) {
        String textLantype;
        if (keyword.trim().isEmpty()) {
            return "";
        }
        String query;
        String tblName = REF_TEXT_TABLE + Global.DB_NAME;
        String tempName;
        // The language code becomes part of a column name, so chooseLangType must only return
        // codes that exist as Text<code> columns in the table.
        tempName = chooseLangType(MultiLan.langType);

        try {
            query = "select Label from " + tblName + " where Label='END'";
            Cursor cursor = SQLiteDB.rawQuery(query, null);
            if (!cursor.moveToNext()) {

                String addLebel = "insert into " + tblName + "(Label) values('END')";
                SQLiteDBwritable.execSQL(addLebel);
                Log.e("error", "tblMainText 마지막에 END가 없었는데 추가함");
            }
            cursor.close();
            query = "select Text" + tempName + " from " + tblName + " where (num>=(select num from " + tblName + " where Label = ?) and num<(select num from " + tblName + " where num>(select num from " + tblName + " where Label = ?) and Label <> '' limit 1)) order by num";
            cursor = SQLiteDB.rawQuery(query, new String[]{keyword, keyword});
            StringBuffer sb = new StringBuffer();
            while (cursor.moveToNext()) {
                sb.append(decrtpy(cursor.getString(0)).trim());
                if (!cursor.isLast()) {
                    sb.append("\r\n");
                }

            }
            cursor.close();
            if (sb.toString().trim().isEmpty()) {
                // This runs after the cursor is closed. An empty translation, including one that
                // is only whitespace, triggers the fallback.
                return getRefTextDefaultTable(keyword).trim();
            }

            textLantype = sb.toString().trim();
        } catch (SQLiteException e) {
            Log.e("error", "getRefTextTable() sql Error");
            return "";
        }
        return textLantype;
    }

    /**
     * 선택된 언어가 로컬데이터에 없을 경우 ENG를 기반으로  텍스트를 추출합니다.
     *
     * @param keyword 레이블
     */
    public String getRefTextDefaultTable(String keyword) {
        String textENG;
        if (keyword.trim().isEmpty()) {
            return "";
        }
        String query;
        String tblName = REF_TEXT_TABLE + Global.DB_NAME;

        try {
            query = "select Label from " + tblName + " where Label='END'";
            Cursor cursor = SQLiteDB.rawQuery(query, null);
            if (!cursor.moveToNext()) {

                String addLebel = "insert into " + tblName + "(Label) values('END')";
                SQLiteDBwritable.execSQL(addLebel);
                Log.e("error", "tblMainText 마지막에 END가 없었는데 추가함");
            }
            cursor.close();
            query = "select TextENG from " + tblName + " where (num>=(select num from " + tblName + " where Label = ?) and num<(select num from " + tblName + " where num>(select num from " + tblName + " where Label = ?) and Label <> '' limit 1)) order by num";
            cursor = SQLiteDB.rawQuery(query, new String[]{keyword, keyword});
            StringBuffer sb = new StringBuffer();
            while (cursor.moveToNext()) {
                sb.append(decrtpy(cursor.getString(0)).trim());
                if (!cursor.isLast()) {
                    sb.append("\r\n");
                }

            }
            cursor.close();
            if (sb.toString().trim().isEmpty()) {
                Log.e("error", "tblRefText 읽기 실패 : " + keyword);
            }

            textENG = sb.toString().trim();
        } catch (SQLiteException e) {
            Log.e("error", "getRefTextDefaultTable() sql Error");
            return "";
        }
        return textENG;
    }

    /**
     * Same block lookup as getActTextTable, with its own fallback to getActTextSUZUKIDefaultTable.
     */
    public String getActTextSUZUKITable(String keyword) {
        String textLantype;
        if (keyword.trim().isEmpty()) {
            return "";
        }
        String query;
        String tblName = ACT_TEXT_TABLE + Global.DB_NAME;
        String tempName;
        tempName = chooseLangType(MultiLan.langType);

        try {
            query = "select Label from " + tblName + " where Label='END'";
            Cursor cursor = SQLiteDB.rawQuery(query, null);
            if (!cursor.moveToNext()) {
                String addLebel = "insert into " + tblName + "(Label) values('END')";
                SQLiteDBwritable.execSQL(addLebel);
                Log.e("error", "tblActText 마지막에 END가 없었는데 추가함");
            }
            cursor.close();
            query = "select Text" + tempName + " from " + tblName + " where (num>=(select num from " + tblName + " where Label = ?) and num<(select num from " + tblName + " where num>(select num from " + tblName + " where Label = ?) and Label <> '' limit 1)) order by num";
            cursor = SQLiteDB.rawQuery(query, new String[]{keyword, keyword});
            StringBuffer sb = new StringBuffer();
            while (cursor.moveToNext()) {
                // Values in this method are appended as read, without going through decrtpy. Every
                // other lookup decrypts each row.
                sb.append(cursor.getString(0).trim());
                if (!cursor.isLast()) {
                    sb.append("\r\n");
                }

            }
            cursor.close();
            if (sb.toString().trim().isEmpty()) {
                return getActTextSUZUKIDefaultTable(keyword).trim();
            }
            textLantype = sb.toString().trim();

        } catch (SQLiteException e) {
            Log.e("error", "getActTextTable() sql Error");
            return "";
        }
        return textLantype;
    }

    /**
     * 선택된 언어가 로컬데이터에 없을 경우 Text 열을 기반으로  텍스트를 추출합니다.
     *
     * @param keyword 레이블
     */
    public String getActTextSUZUKIDefaultTable(String keyword) {
        String textENG_DB;
        if (keyword.trim().isEmpty()) {
            return "";
        }
        String query;
        String tblName = ACT_TEXT_TABLE + Global.DB_NAME;

        try {
            query = "select Label from " + tblName + " where Label='END'";
            Cursor cursor = SQLiteDB.rawQuery(query, null);
            if (!cursor.moveToNext()) {
                String addLebel = "insert into " + tblName + "(Label) values('END')";
                SQLiteDBwritable.execSQL(addLebel);
                Log.e("error", "tblActText 마지막에 END가 없었는데 추가함");
            }
            cursor.close();
            query = "select Text from " + tblName + " where (num>=(select num from " + tblName + " where Label = ?) and num<(select num from " + tblName + " where num>(select num from " + tblName + " where Label = ?) and Label <> '' limit 1)) order by num";
            cursor = SQLiteDB.rawQuery(query, new String[]{keyword, keyword});
            StringBuffer sb = new StringBuffer();
            while (cursor.moveToNext()) {
                sb.append(decrtpy(cursor.getString(0)).trim());
                if (!cursor.isLast()) {
                    sb.append("\r\n");
                }

            }
            cursor.close();
            if (sb.toString().trim().isEmpty()) {
                Log.e("error", "tblActText 읽기 실패 : " + keyword);
            }

            textENG_DB = sb.toString().trim();

        } catch (SQLiteException e) {
            Log.e("error", "getActTextSUZUKIDefaultTable() sql Error");
            return "";
        }
        return textENG_DB;
    }

    /**
     * 선택된 언어를 기반으로 텍스트를 추출합니다.
     *
     * @param keyword 레이블
     */


    public String getActTextTable(String keyword) {
        String textLantype;
        if (keyword.trim().isEmpty()) {
            return "";
        }
        String query;
        String tblName = ACT_TEXT_TABLE + Global.DB_NAME;
        String tempName;
        tempName = chooseLangType(MultiLan.langType);

        try {
            query = "select Label from " + tblName + " where Label='END'";
            Cursor cursor = SQLiteDB.rawQuery(query, null);
            if (!cursor.moveToNext()) {
                String addLebel = "insert into " + tblName + "(Label) values('END')";
                SQLiteDBwritable.execSQL(addLebel);
                Log.e("error", "tblActText 마지막에 END가 없었는데 추가함");
            }
            cursor.close();
            query = "select Text" + tempName + " from " + tblName + " where (num>=(select num from " + tblName + " where Label = ?) and num<(select num from " + tblName + " where num>(select num from " + tblName + " where Label = ?) and Label <> '' limit 1)) order by num";
            cursor = SQLiteDB.rawQuery(query, new String[]{keyword, keyword});
            StringBuffer sb = new StringBuffer();
            while (cursor.moveToNext()) {
                sb.append(decrtpy(cursor.getString(0)).trim());
                if (!cursor.isLast()) {
                    sb.append("\r\n");
                }

            }
            cursor.close();
            if (sb.toString().trim().isEmpty()) {
                return getActTextDefaultTable(keyword).trim();
            }
            textLantype = sb.toString().trim();

        } catch (SQLiteException e) {
            Log.e("error", "getActTextTable() sql Error");
            return "";
        }
        return textLantype;
    }

    /**
     * 선택된 언어가 로컬데이터에 없을 경우 ENG를 기반으로  텍스트를 추출합니다.
     *
     * @param keyword 레이블
     */
    public String getActTextDefaultTable(String keyword) {
        String textENG;
        if (keyword.trim().isEmpty()) {
            return "";
        }
        String query;
        String tblName = ACT_TEXT_TABLE + Global.DB_NAME;

        try {
            query = "select Label from " + tblName + " where Label='END'";
            Cursor cursor = SQLiteDB.rawQuery(query, null);
            if (!cursor.moveToNext()) {
                String addLebel = "insert into " + tblName + "(Label) values('END')";
                SQLiteDBwritable.execSQL(addLebel);
                Log.e("error", "tblActText 마지막에 END가 없었는데 추가함");
            }
            cursor.close();
            query = "select TextENG from " + tblName + " where (num>=(select num from " + tblName + " where Label = ?) and num<(select num from " + tblName + " where num>(select num from " + tblName + " where Label = ?) and Label <> '' limit 1)) order by num";
            cursor = SQLiteDB.rawQuery(query, new String[]{keyword, keyword});
            StringBuffer sb = new StringBuffer();
            while (cursor.moveToNext()) {
                sb.append(decrtpy(cursor.getString(0)).trim());
                if (!cursor.isLast()) {
                    sb.append("\r\n");
                }

            }
            cursor.close();
            if (sb.toString().trim().isEmpty()) {
                Log.e("error", "tblActText 읽기 실패 : " + keyword);
            }

            textENG = sb.toString().trim();

        } catch (SQLiteException e) {
            Log.e("error", "getActTextDefaultTable() sql Error");
            return "";
        }
        return textENG;
    }

    /**
     * Reads the SF text for the current language, falling back to getSfTextDefaultTable on an
     * empty result.
     */
    public String getSfTextTable(String keyword) {
        String textLantype;
        if (keyword.trim().isEmpty()) {
            return "";
        }
        String query;
        String tblName = SF_TEXT_TABLE + Global.DB_NAME;
        String tempName;
        tempName = chooseLangType(MultiLan.langType);

        try {
            query = "select Label from " + tblName + " where Label='END'";
            Cursor cursor = SQLiteDB.rawQuery(query, null);
            if (!cursor.moveToNext()) {
                String addLebel = "insert into " + tblName + "(Label) values('END')";
                SQLiteDBwritable.execSQL(addLebel);
                Log.e("error", "tblSfText 마지막에 END가 없었는데 추가함");
            }
            cursor.close();
            query = "select Text" + tempName + " from " + tblName + " where (num>=(select num from " + tblName + " where Label = ?) and num<(select num from " + tblName + " where num>(select num from " + tblName + " where Label = ?) and Label <> '' limit 1)) order by num";
            cursor = SQLiteDB.rawQuery(query, new String[]{keyword, keyword});
            StringBuffer sb = new StringBuffer();
            while (cursor.moveToNext()) {
                sb.append(decrtpy(cursor.getString(0)).trim());
                if (!cursor.isLast()) {
                    sb.append("\r\n");
                }

            }
            cursor.close();
            if (sb.toString().trim().isEmpty()) {
                return getSfTextDefaultTable(keyword).trim();
            }
            textLantype = sb.toString().trim();

        } catch (SQLiteException e) {
            Log.e("error", "getSfTextTable() sql Error");
            return "";
        }
        return textLantype;
    }

    /**
     * English fallback for getSfTextTable.
     */
    public String getSfTextDefaultTable(String keyword) {
        String textENG;
        if (keyword.trim().isEmpty()) {
            return "";
        }
        String query;
        String tblName = SF_TEXT_TABLE + Global.DB_NAME;

        try {
            query = "select Label from " + tblName + " where Label='END'";
            Cursor cursor = SQLiteDB.rawQuery(query, null);
            if (!cursor.moveToNext()) {
                String addLebel = "insert into " + tblName + "(Label) values('END')";
                SQLiteDBwritable.execSQL(addLebel);
                Log.e("error", "tblSfText 마지막에 END가 없었는데 추가함");
            }
            cursor.close();
            query = "select TextENG from " + tblName + " where (num>=(select num from " + tblName + " where Label = ?) and num<(select num from " + tblName + " where num>(select num from " + tblName + " where Label = ?) and Label <> '' limit 1)) order by num";
            cursor = SQLiteDB.rawQuery(query, new String[]{keyword, keyword});
            StringBuffer sb = new StringBuffer();
            while (cursor.moveToNext()) {
                sb.append(decrtpy(cursor.getString(0)).trim());
                if (!cursor.isLast()) {
                    sb.append("\r\n");
                }

            }
            cursor.close();
            if (sb.toString().trim().isEmpty()) {
                Log.e("error", "tblSfText 읽기 실패 : " + keyword);
            }

            textENG = sb.toString().trim();

        } catch (SQLiteException e) {
            Log.e("error", "getSfTextDefaultTable() sql Error");
            return "";
        }
        return textENG;
    }

    /**
     * 선택된 언어를 기반으로 텍스트를 추출합니다.
     *
     * @param keyword 레이블
     */


    public String getSwitchTextTable(String keyword) {
        String textLantype;
        if (keyword.trim().isEmpty()) {
            return "";
        }

        String query;
        String tblName = SWITCH_TEXT_TABLE + Global.DB_NAME;
        String tempName;
        tempName = chooseLangType(MultiLan.langType);

        try {
            // The query matches Label exactly, with no range, so the END row is not needed for
            // this table.
            query = "select Num,Label,Text" + tempName + " from " + tblName + " where Label = ?";

            Cursor cursor = SQLiteDB.rawQuery(query, new String[]{keyword});
            // Label and Text are cleared first, so a missing row leaves them empty instead of
            // holding the previous lookup. Num is not cleared.
            Global.switchTextTable.setLabel("");
            Global.switchTextTable.setText("");
            if (cursor.moveToNext()) {
                Global.switchTextTable.setNum(cursor.getInt(0));
                Global.switchTextTable.setLabel(cursor.getString(1).trim());
                Global.switchTextTable.setText(decrtpy(cursor.getString(2)).trim());
            }
            cursor.close();
            // An empty translated text sends the lookup to English. That call overwrites
            // Global.switchTextTable again.
            if (Global.switchTextTable.getText().isEmpty()) {
                return getSwitchTextDefaultTable(keyword).trim();
            }
            textLantype = Global.switchTextTable.getText();

        } catch (SQLiteException e) {
            Log.e("error", "getSwitchTextTable() sql Error");
            return "";
        }
        return textLantype;
    }

    /**
     * 선택된 언어가 로컬데이터에 없을 경우 ENG를 기반으로  텍스트를 추출합니다.
     *
     * @param keyword 레이블
     */
    public String getSwitchTextDefaultTable(String keyword) {
        String textENG;
        if (keyword.trim().isEmpty()) {
            return "";
        }

        String query;
        String tblName = SWITCH_TEXT_TABLE + Global.DB_NAME;

        try {
            query = "select Num,Label,TextENG from " + tblName + " where Label = ?";

            Cursor cursor = SQLiteDB.rawQuery(query, new String[]{keyword});
            Global.switchTextTable.setLabel("");
            Global.switchTextTable.setText("");
            if (cursor.moveToNext()) {
                Global.switchTextTable.setNum(cursor.getInt(0));
                Global.switchTextTable.setLabel(cursor.getString(1).trim());
                Global.switchTextTable.setText(decrtpy(cursor.getString(2)).trim());
            }
            cursor.close();
            if (Global.switchTextTable.getLabel().isEmpty()) {
                Log.e("error", "tblCdSwitchText 읽기 실패 : " + keyword);
            }
            textENG = Global.switchTextTable.getText();

        } catch (SQLiteException e) {
            Log.e("error", "getSwitchTextDefaultTable() sql Error");
            return "";
        }
        return textENG;
    }

    /**
     * 암호화된 텍스트를 복호화합니다. Dev 모드에서는 원문을 그대로 반환합니다.
     *
     * @param org 텍스트
     */
    public static String decrtpy(String org) {
        String text = "";
        if (Global.Dev) {
            if (org == null) {
                return text;
            }
            text = org;
            return text;
        }
        if (org == null) {
            return text;
        }
        char[] data = org.toCharArray();

        byte[] extract = new Decryption(data).GetDecoded();
        // Bytes that are not valid UTF-8 become replacement characters instead of raising an
        // exception.
        text = new String(extract, StandardCharsets.UTF_8);

        return text;
    }

    public void DBclose() {

    }

    /**
     * Maps MultiLan.langType to the suffix of a Text<code> column, for example 6 gives "JPN" and
     * so TextJPN. Any unlisted value, including negative ones, gives "ENG", so lookups always name
     * an existing English column.
     */
    public String chooseLangType(int langType) {
        String returnVal = "ENG";

        switch (langType) {
            case 0: // English
                returnVal = "ENG";
                break;
            case 6: // Japan
                returnVal = "JPN";
                break;
            case 1: // Korean
                returnVal = "KOR";
                break;
            case 11: // Vietnam
                returnVal = "VTN";
                break;
            case 4: // China
                returnVal = "CHN";
                break;
            default:
                returnVal = "ENG";
                break;
        }
        return returnVal;
    }
}
