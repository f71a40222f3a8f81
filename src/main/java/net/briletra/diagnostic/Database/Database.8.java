package net.briletra.diagnostic.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import net.briletra.diagnostic.Global.Global;
import net.sqlcipher.database.SQLiteDatabase;

public class Database {

    private SQLiteDatabase SQLiteDB, SQLiteDBwritable;

    /*
     * tblInfoCommandCan 테이블 읽기
     * 테이블 마지막에 END가 없는 경우 -> tblInfoCommandCan마지막 위치에 END추가
     * tblInfoCommandCan에서 Label 찾고
     * Label위치부터 다음 Label 앞까지 레코드 읽어서 ArrayList에 저장
     */
    public void getInfoCommandCanTable(String strLabel){
        String strTableName = "tblInfoCommandCan" + Global.DB_NAME;
        try {
            String strSQL = "select DeviceId from " + strTableName + " where DeviceId = 'END'";
            Cursor cursor = SQLiteDB.rawQuery(strSQL,null);

            // END acts as the closing label for the last real section, so the range query further
            // down always has an upper bound. The check runs on every call, so at most one END row
            // is added while an END row is present.
            if(!cursor.moveToNext()) {  //테이블 마지막에 END 없으면 추가
                strSQL = "insert into " + strTableName + "(DeviceId) values('END')";
                // The insert goes through the writable handle, while every read in this class uses
                // SQLiteDB.
                SQLiteDBwritable.execSQL(strSQL);
                Log.e("error","tblInfoCommandCan 마지막에 END가 없었는데 추가함");
            }
            cursor.close();

            int index;
            // This finds the first row at or after the label row whose CommandType is not empty.
            // If the label row itself has no command, index moves past it to the first row that
            // has one. If the label is absent, the subquery is NULL and no row matches.
            strSQL = "SELECT Num,DeviceId FROM " + strTableName + " WHERE CommandType <> '' AND " +
                    "Num >= (SELECT Num FROM " + strTableName + " WHERE DeviceId = ?) order by num limit 1";
            cursor = SQLiteDB.rawQuery(strSQL, new String[]{String.valueOf(strLabel)});

            if(cursor.moveToNext()) {
                index = cursor.getInt(0);
                // From here on, strLabel holds the trimmed DeviceId of the row found at index, not
                // the caller's text. The duplicate check and nothing else use this value.
                strLabel = cursor.getString(1).trim();
                cursor.close();
            } else {
                Log.e("error","tblInfoCommandCan에서 찾으려는 Label이 없습니다.");
                cursor.close();
                return;
            }

            // This list is not cleared here, so sections from several labels accumulate. The check
            // stops the same section from being appended twice. It matches on any loaded entry's
            // DeviceId, including entries that belong to other sections.
            for (int i = 0; i <Global.arrayListCommandCanTable.size();i++){
                if(Global.arrayListCommandCanTable.get(i).getDeviceId().equals(strLabel)){
                    Log.i("msg","tblInfoCommandCan에서 이미 로드한 Label입니다.");
                    return;
                }
            }

            // This reads one section: rows from index up to, but not including, the next row after
            // index whose DeviceId is not empty. For example, with index 10 and the next labelled
            // row at Num 15, rows 10 to 14 are loaded. If no labelled row follows, the subquery
            // yields NULL, "Num < NULL" matches nothing, and the last section would load empty.
            // The END row inserted above prevents that.
            strSQL = "SELECT Num,DeviceId,CommandType,Command,EcuAddr,CmdDelay FROM " + strTableName +
                    " WHERE Num >= " + index + " AND Num<(SELECT Num FROM " + strTableName + " WHERE Num > " + index +
                    " AND DeviceId <> '' order by num limit 1)";

            cursor = SQLiteDB.rawQuery(strSQL,null);

            while (cursor.moveToNext()){
                CommandCan Command = new CommandCan();
                Command.setNum(cursor.getInt(0));
                Command.setDeviceId(cursor.getString(1).trim());
                // Each text column except DeviceId goes through decrtpy before trim. DeviceId is
                // compared raw in SQL, so it is only trimmed.
                Command.setCommandType(decrtpy(cursor.getString(2)).trim());
                Command.setCommand(decrtpy(cursor.getString(3)).trim());
                Command.setStrEcuAddr(decrtpy(cursor.getString(4)).trim());

                // EcuAddr rules: empty gives 0. Text starting with "0x" is parsed by
                // Integer.decode, so "0x7E0" gives 2016. Anything else ends the load early, and
                // the rows already added stay in the list.
                if(decrtpy(cursor.getString(4)).trim().isEmpty())
                    Command.setIntEcuAddr(0x00);
                else if(decrtpy(cursor.getString(4)).trim().matches("0x(.*)"))
                    Command.setIntEcuAddr(Integer.decode(decrtpy(cursor.getString(4)).trim()));
                else {
                    Log.e("error", "EcuAddr값에 0x가 붙어있지 않음");
                    return;
                }

                Command.setCmdDelay(decrtpy(cursor.getString(5)).trim());
                // Entries are added in ascending Num order, as the range query returns them.
                Global.arrayListCommandCanTable.add(Command);
            }

            cursor.close();
        } catch (SQLiteException e){
            Log.e("error","getInfoCommandCanTable() sql Error");
        }
    }

    /*
     * tblCommandKwp 테이블 읽기
     * 테이블 마지막에 END가 없는 경우 -> tblCommandKwp마지막 위치에 END추가
     * tblCommandKwp에서 Label 찾고
     * Label위치부터 다음 Label 앞까지 레코드 읽어서 ArrayList에 저장
     */
    public void getCommandKwpTable(){
        // The table name takes Global.DB_NAME as a suffix, so every query in this class targets
        // the table set for the current database.
        String strTableName = "tblCommandKwp" + Global.DB_NAME;
        try {
            String strSQL = "select DeviceId from " + strTableName + " where DeviceId='END'";
            Cursor cursor = SQLiteDB.rawQuery(strSQL,null);

            if(!cursor.moveToNext()) {  //테이블 마지막에 END 없으면 추가
                strSQL = "insert into " + strTableName + "(DeviceId) values('END')";
                SQLiteDBwritable.execSQL(strSQL);
                Log.e("error","tblCommandKwp 마지막에 END가 없었는데 추가함");
            }
            cursor.close();

            int index;
            // Unlike the label-based loaders, the section is chosen by Global.strDeviceId rather
            // than a parameter. Only Num is read, so no duplicate check follows.
            strSQL = "SELECT Num FROM " + strTableName + " WHERE CommandType <> '' AND " +
                    "Num >= (SELECT Num FROM " + strTableName + " WHERE DeviceId = ?) order by num limit 1";
            cursor = SQLiteDB.rawQuery(strSQL, new String[]{String.valueOf(Global.strDeviceId)});

            if(cursor.moveToNext()) {
                index = cursor.getInt(0);
            }
            else{
                Log.e("error","tblCommandKwp에서 찾으려는 Label이 없습니다.");
                cursor.close();
                return;
            }
            cursor.close();
            // This uses the same section bounds as the other loaders: from index up to the next
            // row with a non-empty DeviceId, with the END row guaranteeing an upper bound.
            strSQL = "SELECT Num,DeviceId,CommandType,Command,OptionLength,EcuAddr,AddrType,CmdDelay FROM " + strTableName +
                    " WHERE Num >= " + index + " AND Num<(SELECT Num FROM " + strTableName + " WHERE Num > " + index +
                    " AND DeviceId <> '' order by num limit 1)";
            cursor = SQLiteDB.rawQuery(strSQL,null);
            // The shared KWP list is cleared before the fill. Sections appended earlier by the
            // Dtc, Cd, Act or Sf loaders are dropped, and those loaders add onto whatever this
            // call leaves.
            Global.arrayListCommandKwpTable.clear();

            while (cursor.moveToNext()){
                CommandKwp Command = new CommandKwp();
                Command.setNum(cursor.getInt(0));
                Command.setDeviceId(cursor.getString(1).trim());
                Command.setCommandType(decrtpy(cursor.getString(2)).trim());
                Command.setCommand(decrtpy(cursor.getString(3)).trim());
                Command.setOptionLength(decrtpy(cursor.getString(4)).trim());
                Command.setStrEcuAddr(decrtpy(cursor.getString(5)).trim());

                // The same EcuAddr rules apply: empty gives 0, "0x" text is decoded, and anything
                // else returns with a partial list.
                if(decrtpy(cursor.getString(5)).trim().isEmpty())
                    Command.setIntEcuAddr(0x00);
                else if(decrtpy(cursor.getString(5)).trim().matches("0x(.*)"))
                    Command.setIntEcuAddr(Integer.decode(decrtpy(cursor.getString(5)).trim()));
                else {
                    Log.e("error", "EcuAddr값에 0x가 붙어있지 않음");
                    return;
                }

                Command.setAddrType(decrtpy(cursor.getString(6)).trim());
                Command.setCmdDelay(decrtpy(cursor.getString(7)).trim());
                Global.arrayListCommandKwpTable.add(Command);
            }

            cursor.close();
        } catch (SQLiteException e){
            Log.e("error","getCommandKwpTable() sql Error");
        }
        // This check runs after the try block, so it also logs when a SQL error or an early return
        // on a missing label left the list empty.
        if(Global.arrayListCommandKwpTable.size() == 0) {
            Log.e("error", "tblCommandKwp 읽기 실패 : " + Global.strDeviceId);
        }
    }

    /*
     * tblDtcCommandKwp 테이블 읽기
     * 테이블 마지막에 END가 없는 경우 -> tblDtcCommandKwp마지막 위치에 END추가
     * tblDtcCommandKwp에서 Label 찾고
     * Label위치부터 다음 Label 앞까지 레코드 읽어서 arrayListCommandKwpTable에 저장
     */
    public void getDtcCommandKwpTable(String strLabel){
        String strTableName = "tblDtcCommandKwp" + Global.DB_NAME;
        try {
            String strSQL = "select DeviceId from " + strTableName + " where DeviceId = 'END'";
            Cursor cursor = SQLiteDB.rawQuery(strSQL,null);

            if(!cursor.moveToNext()) {  //테이블 마지막에 END 없으면 추가
                strSQL = "insert into " + strTableName + "(DeviceId) values('END')";
                SQLiteDBwritable.execSQL(strSQL);
                Log.e("error","tblDtcCommandKwp 마지막에 END가 없었는데 추가함");
            }
            cursor.close();

            int index;
            // The label is resolved to the first row at or after it with a command, and strLabel
            // takes that row's trimmed DeviceId for the duplicate check.
            strSQL = "SELECT Num,DeviceId FROM " + strTableName + " WHERE CommandType <> '' AND " +
                    "Num >= (SELECT Num FROM " + strTableName + " WHERE DeviceId = ?) order by num limit 1";
            cursor = SQLiteDB.rawQuery(strSQL, new String[]{String.valueOf(strLabel)});

            if(cursor.moveToNext()) {
                index = cursor.getInt(0);
                strLabel = cursor.getString(1).trim();
                cursor.close();
            } else {
                Log.e("error","tblDtcCommandKwp에서 찾으려는 Label이 없습니다.");
                cursor.close();
                return;
            }

            // This list is shared with getCommandKwpTable and the other KWP loaders, so a matching
            // DeviceId loaded by any of them skips this section.
            for (int i = 0; i <Global.arrayListCommandKwpTable.size();i++){
                if(Global.arrayListCommandKwpTable.get(i).getDeviceId().equals(strLabel)){
                    Log.i("msg","tblDtcCommandKwp에서 이미 로드한 Label입니다.");
                    return;
                }
            }

            // Rows run from index up to the next labelled row, with the END row ensuring one
            // exists.
            strSQL = "SELECT Num,DeviceId,CommandType,Command,OptionLength,EcuAddr,AddrType,CmdDelay FROM " + strTableName +
                    " WHERE Num >= " + index + " AND Num<(SELECT Num FROM " + strTableName + " WHERE Num > " + index +
                    " AND DeviceId <> '' order by num limit 1)";
            cursor = SQLiteDB.rawQuery(strSQL,null);

            while (cursor.moveToNext()){
                CommandKwp Command = new CommandKwp();
                Command.setNum(cursor.getInt(0));
                Command.setDeviceId(cursor.getString(1).trim());
                Command.setCommandType(decrtpy(cursor.getString(2)).trim());
                Command.setCommand(decrtpy(cursor.getString(3)).trim());
                Command.setOptionLength(decrtpy(cursor.getString(4)).trim());
                Command.setStrEcuAddr(decrtpy(cursor.getString(5)).trim());

                // Empty EcuAddr gives 0, "0x" text is decoded, and anything else stops the load
                // with the rows added so far kept.
                if(decrtpy(cursor.getString(5)).trim().isEmpty())
                    Command.setIntEcuAddr(0x00);
                else if(decrtpy(cursor.getString(5)).trim().matches("0x(.*)"))
                    Command.setIntEcuAddr(Integer.decode(decrtpy(cursor.getString(5)).trim()));
                else {
                    Log.e("error", "EcuAddr값에 0x가 붙어있지 않음");
                    return;
                }

                Command.setAddrType(decrtpy(cursor.getString(6)).trim());
                Command.setCmdDelay(decrtpy(cursor.getString(7)).trim());
                Global.arrayListCommandKwpTable.add(Command);
            }

            cursor.close();
        } catch (SQLiteException e){
            Log.e("error","getDtcCommandKwpTable() sql Error");
        }
    }

    /*
     * tblCdCommandKwp 테이블 읽기
     * 테이블 마지막에 END가 없는 경우 -> tblCdCommandKwp마지막 위치에 END추가
     * tblCdCommandKwp에서 Label 찾고
     * Label위치부터 다음 Label 앞까지 레코드 읽어서 ArrayList에 저장
     */
    public void getCdCommandKwpTable(String strLabel){
        String strTableName = "tblCdCommandKwp" + Global.DB_NAME;
        try {
            String strSQL = "select DeviceId from " + strTableName + " where DeviceId = 'END'";
            Cursor cursor = SQLiteDB.rawQuery(strSQL,null);

            if(!cursor.moveToNext()) {  //테이블 마지막에 END 없으면 추가
                strSQL = "insert into " + strTableName + "(DeviceId) values('END')";
                SQLiteDBwritable.execSQL(strSQL);
                Log.e("error","tblCdCommandKwp 마지막에 END가 없었는데 추가함");
            }
            cursor.close();

            int index;
            // The label is resolved to the first row at or after it with a non-empty CommandType.
            strSQL = "SELECT Num,DeviceId FROM " + strTableName + " WHERE CommandType <> '' AND " +
                    "Num >= (SELECT Num FROM " + strTableName + " WHERE DeviceId = ?) order by num limit 1";
            cursor = SQLiteDB.rawQuery(strSQL, new String[]{String.valueOf(strLabel)});

            if(cursor.moveToNext()) {
                index = cursor.getInt(0);
                strLabel = cursor.getString(1).trim();
                cursor.close();
            } else {
                Log.e("error","tblCdCommandKwp에서 찾으려는 Label이 없습니다.");
                cursor.close();
                return;
            }

            // This shares the KWP list, so a section already loaded by any KWP loader is skipped.
            for (int i = 0; i <Global.arrayListCommandKwpTable.size();i++){
                if(Global.arrayListCommandKwpTable.get(i).getDeviceId().equals(strLabel)){
                    Log.i("msg","tblCdCommandKwp에서 이미 로드한 Label입니다.");
                    return;
                }
            }

            // Rows run from index up to the next labelled row, with the END row ensuring one
            // exists.
            strSQL = "SELECT Num,DeviceId,CommandType,Command,OptionLength,EcuAddr,AddrType,CmdDelay FROM " + strTableName +
                    " WHERE Num >= " + index + " AND Num<(SELECT Num FROM " + strTableName + " WHERE Num > " + index +
                    " AND DeviceId <> '' order by num limit 1)";
            cursor = SQLiteDB.rawQuery(strSQL,null);

            while (cursor.moveToNext()){
                CommandKwp Command = new CommandKwp();
                Command.setNum(cursor.getInt(0));
                Command.setDeviceId(cursor.getString(1).trim());
                Command.setCommandType(decrtpy(cursor.getString(2)).trim());
                Command.setCommand(decrtpy(cursor.getString(3)).trim());
                Command.setOptionLength(decrtpy(cursor.getString(4)).trim());
                Command.setStrEcuAddr(decrtpy(cursor.getString(5)).trim());

                // Empty EcuAddr gives 0, "0x" text is decoded, and anything else stops the load
                // with a partial list.
                if(decrtpy(cursor.getString(5)).trim().isEmpty())
                    Command.setIntEcuAddr(0x00);
                else if(decrtpy(cursor.getString(5)).trim().matches("0x(.*)"))
                    Command.setIntEcuAddr(Integer.decode(decrtpy(cursor.getString(5)).trim()));
                else {
                    Log.e("error", "EcuAddr값에 0x가 붙어있지 않음");
                    return;
                }

                Command.setAddrType(decrtpy(cursor.getString(6)).trim());
                Command.setCmdDelay(decrtpy(cursor.getString(7)).trim());
                Global.arrayListCommandKwpTable.add(Command);
            }

            cursor.close();
        } catch (SQLiteException e){
            Log.e("error","getCdCommandKwpTable() sql Error");
        }
    }

    /*
     * tblActCommandKwp 테이블 읽기
     * 테이블 마지막에 END가 없는 경우 -> tblActCommandKwp마지막 위치에 END추가
     * tblActCommandKwp에서 Label 찾고
     * Label위치부터 다음 Label 앞까지 레코드 읽어서 ArrayList에 저장
     */
    public void getActCommandKwpTable(String strLabel){
        String strTableName = "tblActCommandKwp" + Global.DB_NAME;
        try {
            String strSQL = "select DeviceId from " + strTableName + " where DeviceId = 'END'";
            Cursor cursor = SQLiteDB.rawQuery(strSQL,null);

            if(!cursor.moveToNext()) {  //테이블 마지막에 END 없으면 추가
                strSQL = "insert into " + strTableName + "(DeviceId) values('END')";
                SQLiteDBwritable.execSQL(strSQL);
                Log.e("error","tblActCommandKwp 마지막에 END가 없었는데 추가함");
            }
            cursor.close();

            int index;
            // The label is resolved to the first row at or after it with a non-empty CommandType.
            strSQL = "SELECT Num,DeviceId FROM " + strTableName + " WHERE CommandType <> '' AND " +
                    "Num >= (SELECT Num FROM " + strTableName + " WHERE DeviceId = ?) order by num limit 1";
            cursor = SQLiteDB.rawQuery(strSQL, new String[]{String.valueOf(strLabel)});

            if(cursor.moveToNext()) {
                index = cursor.getInt(0);
                strLabel = cursor.getString(1).trim();
                cursor.close();
            } else {
                Log.e("error","tblActCommandKwp에서 찾으려는 Label이 없습니다.");
                cursor.close();
                return;
            }

            // This shares the KWP list, so a section already loaded by any KWP loader is skipped.
            for (int i = 0; i <Global.arrayListCommandKwpTable.size();i++){
                if(Global.arrayListCommandKwpTable.get(i).getDeviceId().equals(strLabel)){
                    Log.i("msg","tblActCommandKwp에서 이미 로드한 Label입니다.");
                    return;
                }
            }

            // Rows run from index up to the next labelled row, with the END row ensuring one
            // exists.
            strSQL = "SELECT Num,DeviceId,CommandType,Command,OptionLength,EcuAddr,AddrType,CmdDelay FROM " + strTableName +
                    " WHERE Num >= " + index + " AND Num<(SELECT Num FROM " + strTableName + " WHERE Num > " + index +
                    " AND DeviceId <> '' order by num limit 1)";
            cursor = SQLiteDB.rawQuery(strSQL,null);

            while (cursor.moveToNext()){
                CommandKwp Command = new CommandKwp();
                Command.setNum(cursor.getInt(0));
                Command.setDeviceId(cursor.getString(1).trim());
                Command.setCommandType(decrtpy(cursor.getString(2)).trim());
                Command.setCommand(decrtpy(cursor.getString(3)).trim());
                Command.setOptionLength(decrtpy(cursor.getString(4)).trim());
                Command.setStrEcuAddr(decrtpy(cursor.getString(5)).trim());

                // Empty EcuAddr gives 0, "0x" text is decoded, and anything else stops the load
                // with a partial list.
                if(decrtpy(cursor.getString(5)).trim().isEmpty())
                    Command.setIntEcuAddr(0x00);
                else if(decrtpy(cursor.getString(5)).trim().matches("0x(.*)"))
                    Command.setIntEcuAddr(Integer.decode(decrtpy(cursor.getString(5)).trim()));
                else {
                    Log.e("error", "EcuAddr값에 0x가 붙어있지 않음");
                    return;
                }

                Command.setAddrType(decrtpy(cursor.getString(6)).trim());
                Command.setCmdDelay(decrtpy(cursor.getString(7)).trim());
                Global.arrayListCommandKwpTable.add(Command);
            }

            cursor.close();
        } catch (SQLiteException e){
            Log.e("error","getActCommandKwpTable() sql Error");
        }
    }

    /*
     * tblSfCommandKwp 테이블 읽기
     * 테이블 마지막에 END가 없는 경우 -> tblSfCommandKwp마지막 위치에 END추가
     * tblSfCommandKwp에서 Label 찾고
     * Label위치부터 다음 Label 앞까지 레코드 읽어서 ArrayList에 저장
     */
    public void getSfCommandKwpTable(String strLabel){
        String strTableName = "tblSfCommandKwp" + Global.DB_NAME;
        try {
            String strSQL = "select DeviceId from " + strTableName + " where DeviceId = 'END'";
            Cursor cursor = SQLiteDB.rawQuery(strSQL,null);

            if(!cursor.moveToNext()) {  //테이블 마지막에 END 없으면 추가
                strSQL = "insert into " + strTableName + "(DeviceId) values('END')";
                SQLiteDBwritable.execSQL(strSQL);
                Log.e("error","tblSfCommandKwp 마지막에 END가 없었는데 추가함");
            }
            cursor.close();

            int index;
            // The label is resolved to the first row at or after it with a non-empty CommandType.
            strSQL = "SELECT Num,DeviceId FROM " + strTableName + " WHERE CommandType <> '' AND " +
                    "Num >= (SELECT Num FROM " + strTableName + " WHERE DeviceId = ?) order by num limit 1";
            cursor = SQLiteDB.rawQuery(strSQL, new String[]{String.valueOf(strLabel)});

            if(cursor.moveToNext()) {
                index = cursor.getInt(0);
                strLabel = cursor.getString(1).trim();
                cursor.close();
            } else {
                Log.e("error","tblSfCommandKwp에서 찾으려는 Label이 없습니다.");
                cursor.close();
                return;
            }

            // This shares the KWP list, so a section already loaded by any KWP loader is skipped.
            for (int i = 0; i <Global.arrayListCommandKwpTable.size();i++){
                if(Global.arrayListCommandKwpTable.get(i).getDeviceId().equals(strLabel)){
                    Log.i("msg","tblSfCommandKwp에서 이미 로드한 Label입니다.");
                    return;
                }
            }

            // Rows run from index up to the next labelled row, with the END row ensuring one
            // exists.
            strSQL = "SELECT Num,DeviceId,CommandType,Command,OptionLength,EcuAddr,AddrType,CmdDelay FROM " + strTableName +
                    " WHERE Num >= " + index + " AND Num<(SELECT Num FROM " + strTableName + " WHERE Num > " + index +
                    " AND DeviceId <> '' order by num limit 1)";
            cursor = SQLiteDB.rawQuery(strSQL,null);

            while (cursor.moveToNext()){
                CommandKwp Command = new CommandKwp();
                Command.setNum(cursor.getInt(0));
                Command.setDeviceId(cursor.getString(1).trim());
                Command.setCommandType(decrtpy(cursor.getString(2)).trim());
                Command.setCommand(decrtpy(cursor.getString(3)).trim());
                Command.setOptionLength(decrtpy(cursor.getString(4)).trim());
                Command.setStrEcuAddr(decrtpy(cursor.getString(5)).trim());

                // Empty EcuAddr gives 0, "0x" text is decoded, and anything else stops the load
                // with a partial list.
                if(decrtpy(cursor.getString(5)).trim().isEmpty())
                    Command.setIntEcuAddr(0x00);
                else if(decrtpy(cursor.getString(5)).trim().matches("0x(.*)"))
                    Command.setIntEcuAddr(Integer.decode(decrtpy(cursor.getString(5)).trim()));
                else {
                    Log.e("error", "EcuAddr값에 0x가 붙어있지 않음");
                    return;
                }

                Command.setAddrType(decrtpy(cursor.getString(6)).trim());
                Command.setCmdDelay(decrtpy(cursor.getString(7)).trim());
                Global.arrayListCommandKwpTable.add(Command);
            }

            cursor.close();
        } catch (SQLiteException e){
            Log.e("error","getSfCommandKwpTable() sql Error");
        }
    }


}
