package net.briletra.diagnostic.Database;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import net.briletra.diagnostic.Global.Global;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Reads go through SQLiteDB and the END inserts go through SQLiteDBwritable, so both handles must
 * be open before any method here is called. Table names are built as a prefix plus Global.DB_NAME,
 * so one set of methods serves every database variant.
 */
public class Database {
    private SQLiteDatabase SQLiteDB;
    private SQLiteDatabase SQLiteDBwritable;

    /*
     * tblDb에서 strDeviceId가 일치하는 Field 데이터 읽기
     */
    public void getDbTable() {
        String strSQL;
        String strTableName = "tblDb" + Global.DB_NAME;
        Cursor cursor;        // 커서 개체

        try {
            strSQL = "select Num,DeviceId,MenuFunction,DtcLabel,DtcSubMenu,CommonDtcLabel,CommonDtcLabel1,DtcCommandTable,"
                    + "CdLabel,CdSubMenu,CdCommandTable,RefLabel,RefSubMenu,RefCommandTable,ActLabel,ActSubMenu,ActCommandTable,"
                    + "SfLabel,SfCommandTable,Information from "+strTableName+" where DeviceId = ?";

            cursor = SQLiteDB.rawQuery(strSQL, new String[]{String.valueOf(Global.strDeviceId)});

            // DeviceId is reset to an empty string before the read, so the check below sees an
            // empty value whenever no row matched or the query failed. Other fields keep their
            // earlier values in that case.
            Global.dbTable.setDeviceId("");  // 이 구문을 탈 때  DeviceId가 NULL이 아닌 값으로 변경시킴
            // Only the first matching row is used.
            if (cursor.moveToNext()) {
                Global.dbTable.setNum(cursor.getInt(0));        // Column 0: Num
                Global.dbTable.setDeviceId(cursor.getString(1).trim());
                Global.dbTable.setMenuFunction(decrtpy(cursor.getString(2)).trim());
                Global.dbTable.setDtcLabel(decrtpy(cursor.getString(3)).trim());

                Global.dbTable.setStrDtcSubMenu(decrtpy(cursor.getString(4)).trim());
                Global.dbTable.setCommonDtcLabel(decrtpy(cursor.getString(5)).trim());
                Global.dbTable.setCommonDtcLabel1(decrtpy(cursor.getString(6)).trim());

                Global.dbTable.setDtcCommandTable(decrtpy(cursor.getString(7)).trim());
                Global.dbTable.setCdLabel(decrtpy(cursor.getString(8)).trim());
                Global.dbTable.setStrCdSubMenu(decrtpy(cursor.getString(9)).trim());
                Global.dbTable.setCdCommandTable(decrtpy(cursor.getString(10)).trim());
                Global.dbTable.setStrRefLabel(decrtpy(cursor.getString(11)).trim());
                Global.dbTable.setStrRefSubMenu(decrtpy(cursor.getString(12)).trim());
                Global.dbTable.setStrRefCommandTable(decrtpy(cursor.getString(13)).trim());
                // ActLabel is stored as read, without decrtpy, unlike the neighbouring columns.
                Global.dbTable.setActLabel(cursor.getString(14).trim());
                Global.dbTable.setStrActSubMenu(decrtpy(cursor.getString(15)).trim());
                Global.dbTable.setActCommandTable(decrtpy(cursor.getString(16)).trim());
                // SfLabel is also stored as read, without decrtpy.
                Global.dbTable.setSfLabel(cursor.getString(17).trim());
                Global.dbTable.setSfCommandTable(decrtpy(cursor.getString(18)).trim());
                Global.dbTable.setInformation(decrtpy(cursor.getString(19)).trim());

            }
            cursor.close();
        } catch (SQLiteException e) {
            Log.e("error", "getDbTable() sql Error");
        }

        // An empty DeviceId here means no row was loaded for Global.strDeviceId.
        if(Global.dbTable.getDeviceId().isEmpty())
        {
            Log.e("error", "tblDb \uc77d\uae30 \uc2e4\ud328 : "+Global.strDeviceId);
        }
    }

    /*
     * tblCommandCan 테이블 읽기(모두)
     */
    //테이블에서 DeviceId에 해당하는 CommandType을 끝(테이블 마지막 레코드의 Num이라고 가정)까지 읽어서 arrayList에 저장함
    public void getCommandCanTable() {
        String strSQL;
        String strTableName = "tblCommandCan" + Global.DB_NAME;
        Cursor cursor;        // 커서 개체

        try {
            //삽입 전에 END 있는지 체크 후 없으면 INSERT
            strSQL = "select DeviceId from " + strTableName + " where DeviceId='END'";
            cursor = SQLiteDB.rawQuery(strSQL, null);

            if (!cursor.moveToNext()) {
                //END가 없으므로 삽입
                strSQL = "insert into "+strTableName+"(DeviceId) values('END')";
                // The insert goes through the writable handle and changes the stored table, so END
                // is created at most once per table. Later calls find it and skip this branch.
                SQLiteDBwritable.execSQL(strSQL);

                Log.e("error", "tblCommandCan \ub9c8\uc9c0\ub9c9\uc5d0 END\uac00 \uc5c6\uc5c8\ub294\ub370 \ucd94\uac00\ud568");
            }
            cursor.close();

            // Rows form blocks: a block starts at a row whose DeviceId is non-empty, and the rows
            // after it, with an empty DeviceId, continue it. This query takes the first row at or
            // after the matching DeviceId row whose CommandType is non-empty. If the label row has
            // an empty CommandType, the block starts at a later row. If no row matches the
            // DeviceId, the subquery yields NULL, "Num >= NULL" is never true, and the early
            // return below is taken.
            strSQL = "SELECT Num FROM "+strTableName+" WHERE CommandType <> '' AND Num >= (SELECT Num FROM "+strTableName+" WHERE DeviceId = ?) order by num limit 1";
            cursor = SQLiteDB.rawQuery(strSQL, new String[]{String.valueOf(Global.strDeviceId)});
            if (!cursor.moveToNext()) {
                Log.e("error", "tblCommandCan\uc5d0\uc11c \ucc3e\uc73c\ub824\ub294 Label\uc774 \uc5c6\uc2b5\ub2c8\ub2e4.");
                cursor.close();
                return;
            }

            int intNum = cursor.getInt(0);
            cursor.close();

            // A block runs from intNum up to, but not including, the next row whose DeviceId is
            // non-empty. For example, labels at Num 10 and 15 with intNum 10 load rows 10 to 14.
            // The END row inserted above gives the last real block an upper bound. Without it the
            // subquery yields NULL, "Num < NULL" is never true, and the last block would load
            // nothing.
            strSQL = "SELECT Num,DeviceId,CommandType,Command,EcuAddr,CmdDelay FROM "+strTableName+" WHERE Num >= "+intNum+" " +
                    "AND Num<(SELECT Num FROM "+strTableName+" WHERE Num > "+intNum+" AND DeviceId <> '' order by num limit 1)";

            cursor = SQLiteDB.rawQuery(strSQL, null);
            // Only this method clears the shared list. The Dtc, Cd, Act and Sf readers append to
            // it, so this one must run first to start a fresh set.
            Global.arrayListCommandCanTable.clear();
            while (cursor.moveToNext()) {
                CommandCan commandCan =  new CommandCan();
                commandCan.setNum(cursor.getInt(0));			// Column 0: Num

                commandCan.setDeviceId(cursor.getString(1).trim());
                commandCan.setCommandType(decrtpy(cursor.getString(2)).trim());
                commandCan.setCommand(decrtpy(cursor.getString(3)).trim());
                commandCan.setStrEcuAddr(decrtpy(cursor.getString(4)).trim());
                // An empty EcuAddr is stored as 0. Any other value must start with "0x".
                if(decrtpy(cursor.getString(4)).trim().isEmpty())
                    commandCan.setIntEcuAddr(0);
                else
                {
                    if(decrtpy(cursor.getString(4)).trim().matches("0x(.*)"))
                    {
                        // Integer.decode reads the "0x" form as hexadecimal, so "0x7E0" gives
                        // 2016.
                        commandCan.setIntEcuAddr(Integer.decode(decrtpy(cursor.getString(4)).trim()));
                    }
                    else
                    {
                        Log.e("error", "EcuAddr\uac12\uc5d0 0x\uac00 \ubd99\uc5b4\uc788\uc9c0 \uc54a\uc74c");
                        // Leaving here stops loading at this row. Rows already read stay in the
                        // list and later rows are not read, so the list can hold part of a block.
                        return;
                    }

                }
                commandCan.setCmdDelay(decrtpy(cursor.getString(5)).trim());

                Global.arrayListCommandCanTable.add(commandCan);
            }
            cursor.close();
        } catch (SQLiteException e) {
            Log.e("error", "getCommandCanTable() sql Error");
        }

        // This runs after both a normal read and a caught SQL error, so an empty list after either
        // path is logged here.
        if(Global.arrayListCommandCanTable.size()==0)
        {
            Log.e("error", "tblCommandCan \uc77d\uae30 \uc2e4\ud328 : "+Global.strDeviceId);
        }
    }

    /*
     * tblDtcCommandCan 테이블 읽기(일부)
     */
    //테이블에서 DeviceId에 해당하는 CommandType을 끝(테이블 마지막 레코드의 Num이라고 가정)까지 읽어서 arrayList에 저장함
    public void getDtcCommandCanTable(String strDeviceId) {
        String strSQL;
        String strTableName = "tblDtcCommandCan" + Global.DB_NAME;
        Cursor cursor;        // 커서 개체

        try {
            //삽입 전에 END 있는지 체크 후 없으면 INSERT
            strSQL = "select DeviceId from " + strTableName + " where DeviceId = 'END'";
            cursor = SQLiteDB.rawQuery(strSQL, null);

            if (!cursor.moveToNext()) {
                //END가 없으므로 삽입
                strSQL = "insert into "+strTableName+"(DeviceId) values('END')";
                SQLiteDBwritable.execSQL(strSQL);

                Log.e("error", "tblDtcCommandCan \ub9c8\uc9c0\ub9c9\uc5d0 END\uac00 \uc5c6\uc5c8\ub294\ub370 \ucd94\uac00\ud568");
            }
            cursor.close();

            // Same block start rule as in getCommandCanTable: the first row at or after the label
            // whose CommandType is non-empty. Its DeviceId is also fetched for the duplicate check
            // below.
            strSQL = "SELECT Num,DeviceId FROM "+strTableName+" WHERE CommandType <> '' AND Num >= (SELECT Num FROM "+strTableName+" WHERE DeviceId = ?) order by num limit 1";
            cursor = SQLiteDB.rawQuery(strSQL, new String[]{String.valueOf(strDeviceId)});
            if (!cursor.moveToNext()) {
                Log.e("error", "tblDtcCommandCan\uc5d0\uc11c \ucc3e\uc73c\ub824\ub294 Label\uc774 \uc5c6\uc2b5\ub2c8\ub2e4.");
                cursor.close();
                return;
            }

            int intNum = cursor.getInt(0);
            // This is the DeviceId of the block's first command row, which may differ from the
            // argument when that row is not the label row itself.
            String strDeviceId2 = cursor.getString(1).trim();
            cursor.close();

            //기존 등록된 다이아그램이면 arrayList(commandCan)을 다시 안 읽는다.
            for(int i=0;i<Global.arrayListCommandCanTable.size();i++)
            {
                // If any entry in the shared list already has this DeviceId, the block is treated
                // as loaded and nothing is appended. Calling this again for the same label does
                // not add duplicates.
                if(Global.arrayListCommandCanTable.get(i).getDeviceId().equals(strDeviceId2))
                {
                    Log.i("msg","tblDtcCommandCan\uc5d0\uc11c \uc774\ubbf8 \ub85c\ub4dc\ud55c Label\uc785\ub2c8\ub2e4.");
                    return;
                }
            }


            // intNum comes from an integer column, so only digits are joined into the SQL. The
            // block ends at the next row with a non-empty DeviceId, as in getCommandCanTable.
            strSQL = "SELECT Num,DeviceId,CommandType,Command,EcuAddr,CmdDelay FROM "+strTableName+" WHERE Num >= "+intNum+" " +
                        "AND Num<(SELECT Num FROM "+strTableName+" WHERE Num > "+intNum+" AND DeviceId <> '' order by num limit 1)";


            cursor = SQLiteDB.rawQuery(strSQL, null);
            while (cursor.moveToNext()) {
                CommandCan commandCan =  new CommandCan();
                commandCan.setNum(cursor.getInt(0));			// Column 0: Num

                commandCan.setDeviceId(cursor.getString(1).trim());
                commandCan.setCommandType(decrtpy(cursor.getString(2)).trim());
                commandCan.setCommand(decrtpy(cursor.getString(3)).trim());
                commandCan.setStrEcuAddr(decrtpy(cursor.getString(4)).trim());
                if(decrtpy(cursor.getString(4)).trim().isEmpty())
                    commandCan.setIntEcuAddr(0);
                else
                {
                    if(decrtpy(cursor.getString(4)).trim().matches("0x(.*)"))
                    {
                        commandCan.setIntEcuAddr(Integer.decode(decrtpy(cursor.getString(4)).trim()));
                    }
                    else
                    {
                        Log.e("error", "EcuAddr\uac12\uc5d0 0x\uac00 \ubd99\uc5b4\uc788\uc9c0 \uc54a\uc74c");
                        return;
                    }

                }
                commandCan.setCmdDelay(decrtpy(cursor.getString(5)).trim());

                // This appends to the shared list without clearing it, so blocks from several
                // tables build up together.
                Global.arrayListCommandCanTable.add(commandCan);
            }
            cursor.close();
        } catch (SQLiteException e) {
            Log.e("error", "getDtcCommandCanTable() sql Error");
        }
    }

    /* tblCdCommandCan 테이블 읽기(일부)
     */
    //테이블에서 DeviceId에 해당하는 CommandType을 끝(테이블 마지막 레코드의 Num이라고 가정)까지 읽어서 arrayList에 저장함
    public void getCdCommandCanTable(String strDeviceId) {
        String strSQL;
        String strTableName = "tblCdCommandCan" + Global.DB_NAME;
        Cursor cursor;        // 커서 개체

        try {//삽입 전에 END 있는지 체크 후 없으면 INSERT
            strSQL = "select DeviceId from " + strTableName + " where DeviceId = 'END'";
            cursor = SQLiteDB.rawQuery(strSQL, null);

            if (!cursor.moveToNext()) {
                //END가 없으므로 삽입
                strSQL = "insert into "+strTableName+"(DeviceId) values('END')";
                SQLiteDBwritable.execSQL(strSQL);

                Log.e("error", "tblCdCommandCan \ub9c8\uc9c0\ub9c9\uc5d0 END\uac00 \uc5c6\uc5c8\ub294\ub370 \ucd94\uac00\ud568");
            }
            cursor.close();

            // Same block start rule as in getCommandCanTable, applied to tblCdCommandCan.
            strSQL = "SELECT Num,DeviceId FROM "+strTableName+" WHERE CommandType <> '' AND Num >= (SELECT Num FROM "+strTableName+" WHERE DeviceId = ?) order by num limit 1";
            cursor = SQLiteDB.rawQuery(strSQL, new String[]{String.valueOf(strDeviceId)});
            if (!cursor.moveToNext()) {
                Log.e("error", "tblCdCommandCan\uc5d0\uc11c \ucc3e\uc73c\ub824\ub294 Label\uc774 \uc5c6\uc2b5\ub2c8\ub2e4.");
                cursor.close();
                return;
            }

            int intNum = cursor.getInt(0);
            String strDeviceId2 = cursor.getString(1).trim();
            cursor.close();

            //기존 등록된 다이아그램이면 arrayList(commandCan)을 다시 안 읽는다.
            for(int i=0;i<Global.arrayListCommandCanTable.size();i++)
            {
                // This skips the load when this DeviceId is already in the shared list, whichever
                // table it came from.
                if(Global.arrayListCommandCanTable.get(i).getDeviceId().equals(strDeviceId2))
                {
                    Log.i("msg","tblCdCommandCan\uc5d0\uc11c \uc774\ubbf8 \ub85c\ub4dc\ud55c Label\uc785\ub2c8\ub2e4.");
                    return;
                }
            }

            // This loads rows from intNum up to the next labelled row. The END row keeps the last
            // block bounded.
            strSQL = "SELECT Num,DeviceId,CommandType,Command,EcuAddr,CmdDelay FROM "+strTableName+" WHERE Num >= "+intNum+" " +
                        "AND Num<(SELECT Num FROM "+strTableName+" WHERE Num > "+intNum+" AND DeviceId <> '' order by num limit 1)";

            cursor = SQLiteDB.rawQuery(strSQL, null);
            while (cursor.moveToNext()) {
                CommandCan commandCan =  new CommandCan();
                commandCan.setNum(cursor.getInt(0));			// Column 0: Num

                commandCan.setDeviceId(cursor.getString(1).trim());
                commandCan.setCommandType(decrtpy(cursor.getString(2)).trim());
                commandCan.setCommand(decrtpy(cursor.getString(3)).trim());
                commandCan.setStrEcuAddr(decrtpy(cursor.getString(4)).trim());

                if(decrtpy(cursor.getString(4)).trim().isEmpty())
                    commandCan.setIntEcuAddr(0);
                else
                {
                    if(decrtpy(cursor.getString(4)).trim().matches("0x(.*)"))
                    {
                        commandCan.setIntEcuAddr(Integer.decode(decrtpy(cursor.getString(4)).trim()));
                    }
                    else
                    {
                        Log.e("error", "EcuAddr\uac12\uc5d0 0x\uac00 \ubd99\uc5b4\uc788\uc9c0 \uc54a\uc74c");
                        return;
                    }

                }
                commandCan.setCmdDelay(decrtpy(cursor.getString(5)).trim());

                Global.arrayListCommandCanTable.add(commandCan);
            }
            cursor.close();
        } catch (SQLiteException e) {
            Log.e("error", "getCdCommandCanTable() sql Error");
        }
    }

    /* tblActCommandCan 테이블 읽기(일부)
     */
    //테이블에서 DeviceId에 해당하는 CommandType을 끝(테이블 마지막 레코드의 Num이라고 가정)까지 읽어서 arrayList에 저장함
    public void getActCommandCanTable(String strDeviceId) {
        String strSQL;
        String strTableName = "tblActCommandCan" + Global.DB_NAME;
        Cursor cursor;        // 커서 개체

        try {//삽입 전에 END 있는지 체크 후 없으면 INSERT
            strSQL = "select DeviceId from " + strTableName + " where DeviceId = 'END'";
            cursor = SQLiteDB.rawQuery(strSQL, null);

            if (!cursor.moveToNext()) {
                //END가 없으므로 삽입
                strSQL = "insert into "+strTableName+"(DeviceId) values('END')";
                SQLiteDBwritable.execSQL(strSQL);

                Log.e("error", "tblActCommandCan \ub9c8\uc9c0\ub9c9\uc5d0 END\uac00 \uc5c6\uc5c8\ub294\ub370 \ucd94\uac00\ud568");
            }
            cursor.close();

            // Same block start rule as in getCommandCanTable, applied to tblActCommandCan.
            strSQL = "SELECT Num,DeviceId FROM "+strTableName+" WHERE CommandType <> '' AND Num >= (SELECT Num FROM "+strTableName+" WHERE DeviceId = ?) order by num limit 1";
            cursor = SQLiteDB.rawQuery(strSQL, new String[]{String.valueOf(strDeviceId)});
            if (!cursor.moveToNext()) {
                Log.e("error", "tblActCommandCan\uc5d0\uc11c \ucc3e\uc73c\ub824\ub294 Label\uc774 \uc5c6\uc2b5\ub2c8\ub2e4.");
                cursor.close();
                return;
            }

            int intNum = cursor.getInt(0);
            String strDeviceId2 = cursor.getString(1).trim();
            cursor.close();

            //기존 등록된 다이아그램이면 arrayList(commandCan)을 다시 안 읽는다.
            for(int i=0;i<Global.arrayListCommandCanTable.size();i++)
            {
                // This skips the load when this DeviceId is already in the shared list.
                if(Global.arrayListCommandCanTable.get(i).getDeviceId().equals(strDeviceId2))
                {
                    Log.i("msg","tblActCommandCan\uc5d0\uc11c \uc774\ubbf8 \ub85c\ub4dc\ud55c Label\uc785\ub2c8\ub2e4.");
                    return;
                }
            }

            // This loads rows from intNum up to the next labelled row. The END row keeps the last
            // block bounded.
            strSQL = "SELECT Num,DeviceId,CommandType,Command,EcuAddr,CmdDelay FROM "+strTableName+" WHERE Num >= "+intNum+" " +
                        "AND Num<(SELECT Num FROM "+strTableName+" WHERE Num > "+intNum+" AND DeviceId <> '' order by num limit 1)";

            cursor = SQLiteDB.rawQuery(strSQL, null);
            while (cursor.moveToNext()) {
                CommandCan commandCan =  new CommandCan();
                commandCan.setNum(cursor.getInt(0));			// Column 0: Num

                commandCan.setDeviceId(cursor.getString(1).trim());
                commandCan.setCommandType(decrtpy(cursor.getString(2)).trim());
                commandCan.setCommand(decrtpy(cursor.getString(3)).trim());
                commandCan.setStrEcuAddr(decrtpy(cursor.getString(4)).trim());

                if(decrtpy(cursor.getString(4)).trim().isEmpty())
                    commandCan.setIntEcuAddr(0);
                else
                {
                    if(decrtpy(cursor.getString(4)).trim().matches("0x(.*)"))
                    {
                        commandCan.setIntEcuAddr(Integer.decode(decrtpy(cursor.getString(4)).trim()));
                    }
                    else
                    {
                        Log.e("error", "EcuAddr\uac12\uc5d0 0x\uac00 \ubd99\uc5b4\uc788\uc9c0 \uc54a\uc74c");
                        return;
                    }

                }
                commandCan.setCmdDelay(decrtpy(cursor.getString(5)).trim());

                Global.arrayListCommandCanTable.add(commandCan);
            }
            cursor.close();
        } catch (SQLiteException e) {
            Log.e("error", "getActCommandCanTable() sql Error");
        }
    }

    /* tblSfCommandCan 테이블 읽기(일부)
     */
    //테이블에서 DeviceId에 해당하는 CommandType을 끝(테이블 마지막 레코드의 Num이라고 가정)까지 읽어서 arrayList에 저장함
    public void getSfCommandCanTable(String strDeviceId) {
        String strSQL;
        String strTableName = "tblSfCommandCan" + Global.DB_NAME;
        Cursor cursor;        // 커서 개체

        try {
            //삽입 전에 END 있는지 체크 후 없으면 INSERT
            strSQL = "select DeviceId from " + strTableName + " where DeviceId = 'END'";
            cursor = SQLiteDB.rawQuery(strSQL, null);

            if (!cursor.moveToNext()) {
                //END가 없으므로 삽입
                strSQL = "insert into "+strTableName+"(DeviceId) values('END')";
                SQLiteDBwritable.execSQL(strSQL);

                Log.e("error", "tblSfCommandCan \ub9c8\uc9c0\ub9c9\uc5d0 END\uac00 \uc5c6\uc5c8\ub294\ub370 \ucd94\uac00\ud568");
            }
            cursor.close();

            // Same block start rule as in getCommandCanTable, applied to tblSfCommandCan.
            strSQL = "SELECT Num,DeviceId FROM "+strTableName+" WHERE CommandType <> '' AND Num >= (SELECT Num FROM "+strTableName+" WHERE DeviceId = ?) order by num limit 1";
            cursor = SQLiteDB.rawQuery(strSQL, new String[]{String.valueOf(strDeviceId)});
            if (!cursor.moveToNext()) {
                Log.e("error", "tblSfCommandCan\uc5d0\uc11c \ucc3e\uc73c\ub824\ub294 Label\uc774 \uc5c6\uc2b5\ub2c8\ub2e4.");
                cursor.close();
                return;
            }

            int intNum = cursor.getInt(0);
            String strDeviceId2 = cursor.getString(1).trim();
            cursor.close();

            //기존 등록된 다이아그램이면 arrayList(commandCan)을 다시 안 읽는다.
            for(int i=0;i<Global.arrayListCommandCanTable.size();i++)
            {
                // This skips the load when this DeviceId is already in the shared list.
                if(Global.arrayListCommandCanTable.get(i).getDeviceId().equals(strDeviceId2))
                {
                    Log.i("msg","tblSfCommandCan\uc5d0\uc11c \uc774\ubbf8 \ub85c\ub4dc\ud55c Label\uc785\ub2c8\ub2e4.");
                    return;
                }
            }

            // This loads rows from intNum up to the next labelled row. The END row keeps the last
            // block bounded.
            strSQL = "SELECT Num,DeviceId,CommandType,Command,EcuAddr,CmdDelay FROM "+strTableName+" WHERE Num >= "+intNum+" " +
                        "AND Num<(SELECT Num FROM "+strTableName+" WHERE Num > "+intNum+" AND DeviceId <> '' order by num limit 1)";

            cursor = SQLiteDB.rawQuery(strSQL, null);
            while (cursor.moveToNext()) {
                CommandCan commandCan =  new CommandCan();
                commandCan.setNum(cursor.getInt(0));			// Column 0: Num

                commandCan.setDeviceId(cursor.getString(1).trim());
                commandCan.setCommandType(decrtpy(cursor.getString(2)).trim());
                commandCan.setCommand(decrtpy(cursor.getString(3)).trim());
                commandCan.setStrEcuAddr(decrtpy(cursor.getString(4)).trim());

                if(decrtpy(cursor.getString(4)).trim().isEmpty())
                    commandCan.setIntEcuAddr(0);
                else
                {
                    if(decrtpy(cursor.getString(4)).trim().matches("0x(.*)"))
                    {
                        commandCan.setIntEcuAddr(Integer.decode(decrtpy(cursor.getString(4)).trim()));
                    }
                    else
                    {
                        Log.e("error", "EcuAddr\uac12\uc5d0 0x\uac00 \ubd99\uc5b4\uc788\uc9c0 \uc54a\uc74c");
                        return;
                    }

                }
                commandCan.setCmdDelay(decrtpy(cursor.getString(5)).trim());
                Global.arrayListCommandCanTable.add(commandCan);
            }
            cursor.close();
        } catch (SQLiteException e) {
            Log.e("error", "getSfCommandCanTable() sql Error");
        }
    }
}
