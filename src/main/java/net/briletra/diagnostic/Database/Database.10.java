package net.briletra.diagnostic.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import net.briletra.diagnostic.Global.Global;
import net.sqlcipher.database.SQLiteDatabase;

public class Database {
    private SQLiteDatabase SQLiteDB;
    private SQLiteDatabase SQLiteDBwritable;

    public void getCommandS91412Table() {
        // Each table name carries the Global.DB_NAME suffix, so every loader reads the table set
        // for the current database name.
        String strTableName = "tblCommandS91412" + Global.DB_NAME;
        String strQuery = "";
        Cursor c;
        try
        {
            // The block query needs a labelled row after the last block. If no 'END' row exists,
            // one is added here so that trailing blocks still have a row that can bound them.
            strQuery = "select DeviceId from " + strTableName + " where DeviceId='END'";
            c = SQLiteDB.rawQuery(strQuery, null);
            if (!c.moveToNext())
            {
                strQuery = "insert into " + strTableName + "(DeviceId) values('END')";
                // The insert goes through the writable handle. The reads use SQLiteDB.
                SQLiteDBwritable.execSQL(strQuery);
                Log.e("error", "tblCommandS91412 마지막에 END가 없었는데 추가함");
            }
            c.close();

            // Finds the first row at or after the label row whose CommandType is not empty. If
            // DeviceId matches no row, the subquery yields NULL, no row comes back, and the else
            // branch logs the missing label.
            strQuery = "SELECT Num FROM " + strTableName + " WHERE CommandType <> '' AND Num >= (SELECT Num FROM " + strTableName + " WHERE DeviceId = ?) order by num limit 1";
            c = SQLiteDB.rawQuery(strQuery, new String[]{String.valueOf(Global.strDeviceId)});

            if (c.moveToNext())
            {
                int nNum = c.getInt(0);
                c.close();
                // A block runs from nNum up to, but not including, the next row with a non-empty
                // DeviceId. For example, with rows 10 'A', 11 '', 12 '' and 13 'B', nNum is 10,
                // the bound is 13, and rows 10 to 12 load. If no labelled row follows, the bound
                // is NULL and nothing matches, so the block needs a later labelled row.
                strQuery = "SELECT Num,DeviceId,CommandType,Command,CmdDelay FROM " + strTableName + " WHERE Num >= " + nNum + " AND Num<(SELECT Num FROM " + strTableName +
                                 " WHERE Num > " + nNum + " AND DeviceId <> '' order by num limit 1)";
                c = SQLiteDB.rawQuery(strQuery, null);
                // Only this loader clears the shared list. The Dtc, Cd, Act and Sf loaders append
                // to whatever this one left.
                Global.arrayListCommandS91412Table.clear();
                while (c.moveToNext())
                {
                    CommandS91412 newData = new CommandS91412();
                    newData.setNum(c.getInt(0));
                    newData.setDeviceId(c.getString(1).trim());
                    newData.setCommandType(decrtpy(c.getString(2)).trim());
                    newData.setCommand(decrtpy(c.getString(3)).trim());
                    newData.setCmdDelay(decrtpy(c.getString(4)).trim());

                    Global.arrayListCommandS91412Table.add(newData);
                }
                c.close();
            } else
            {
                Log.e("error", "tblCommandS91412에서 찾으려는 Label이 없습니다.");
                c.close();
            }
        }
        catch (SQLiteException ex)
        {
            Log.e("error", "getCommandS91412Table() sql Error");
        }

        // An empty list covers all three failures: a missing label, an SQL error, or a block with
        // no rows.
        if (Global.arrayListCommandS91412Table.size() == 0)
            Log.e("error", "tblCommandS91412 읽기 실패 : " + Global.strDeviceId);
    }

    /**
     * This loader appends one labelled block from tblDtcCommandS91412 to the shared command list.
     * It does nothing if a row with the same DeviceId is already loaded.
     */
    public void getDtcCommandS91412Table(String DeviceId) {
        String strTableName = "tblDtcCommandS91412" + Global.DB_NAME;
        String strQuery = "";
        Cursor c;

        try
        {
            // Same END-sentinel guarantee as in getCommandS91412Table. The block query below
            // depends on it in the same way.
            strQuery = "select DeviceId from " + strTableName + " where DeviceId = 'END'";
            c = SQLiteDB.rawQuery(strQuery, null);
            if (!c.moveToNext())
            {
                strQuery = "insert into " + strTableName + "(DeviceId) values('END')";
                SQLiteDBwritable.execSQL(strQuery);
                Log.e("error", "tblDtcCommandS91412 마지막에 END가 없었는데 추가함");
            }
            c.close();

            strQuery = "SELECT Num,DeviceId FROM " + strTableName + " WHERE CommandType <> '' AND Num >= (SELECT Num FROM " + strTableName + " WHERE DeviceId = ?) order by num limit 1";
            c = SQLiteDB.rawQuery(strQuery, new String[]{String.valueOf(DeviceId)});

            if (c.moveToNext())
            {
                int nNum = c.getInt(0);
                // Trimmed because the duplicate check below compares against DeviceIds that were
                // trimmed when stored.
                String strDeviceId = c.getString(1).trim();
                c.close();

                // 중복체크
                for (int i = 0; i < Global.arrayListCommandS91412Table.size(); i++)
                {
                    // This scans every row already in the list, including rows added by other
                    // loaders. A label that was already loaded from any table is skipped, so
                    // repeat calls never duplicate a block.
                    if (Global.arrayListCommandS91412Table.get(i).getDeviceId().equals(strDeviceId))
                    {
                        Log.i("msg", "tblDtcCommandS91412에서 이미 로드한 Label입니다.");
                        return;
                    }
                }

                strQuery = "SELECT Num,DeviceId,CommandType,Command,CmdDelay FROM " + strTableName + " WHERE Num >= " + nNum + " AND Num<(SELECT Num FROM " + strTableName +
                                 " WHERE Num > " + nNum + " AND DeviceId <> '' order by num limit 1)";
                // Rows are appended, not replaced, so the list can hold several blocks in table
                // order, one after another.
                c = SQLiteDB.rawQuery(strQuery, null);
                while (c.moveToNext())
                {
                    CommandS91412 newData = new CommandS91412();
                    newData.setNum(c.getInt(0));
                    newData.setDeviceId(c.getString(1).trim());
                    newData.setCommandType(decrtpy(c.getString(2)).trim());
                    newData.setCommand(decrtpy(c.getString(3)).trim());
                    newData.setCmdDelay(decrtpy(c.getString(4)).trim());

                    Global.arrayListCommandS91412Table.add(newData);
                }
                c.close();
            } else
            {
                Log.e("error", "tblDtcCommandS91412에서 찾으려는 Label이 없습니다.");
                c.close();
            }
        }
        catch (SQLiteException ex)
        {
            Log.e("error", "getDtcCommandS91412Table() sql Error");
        }
    }

    /**
     * Same procedure as getDtcCommandS91412Table, run on tblCdCommandS91412. The block is appended
     * to the same shared list.
     */
    public void getCdCommandS91412Table(String DeviceId)
    {
        String strTableName = "tblCdCommandS91412" + Global.DB_NAME;
        String strQuery = "";
        Cursor c;

        try
        {
            strQuery = "select DeviceId from " + strTableName + " where DeviceId = 'END'";
            c = SQLiteDB.rawQuery(strQuery, null);
            if (!c.moveToNext())
            {
                strQuery = "insert into " + strTableName + "(DeviceId) values('END')";
                SQLiteDBwritable.execSQL(strQuery);
                Log.e("error", "tblCdCommandS91412 마지막에 END가 없었는데 추가함");
            }
            c.close();

            strQuery = "SELECT Num,DeviceId FROM " + strTableName + " WHERE CommandType <> '' AND Num >= (SELECT Num FROM " + strTableName + " WHERE DeviceId = ?) order by num limit 1";
            c = SQLiteDB.rawQuery(strQuery, new String[]{String.valueOf(DeviceId)});

            if (c.moveToNext())
            {
                int nNum = c.getInt(0);
                String strDeviceId = c.getString(1).trim();
                c.close();

                // 중복체크
                for (int i = 0; i < Global.arrayListCommandS91412Table.size(); i++)
                {
                    // The duplicate check spans the whole shared list, so a label loaded from a
                    // different table also stops this load.
                    if (Global.arrayListCommandS91412Table.get(i).getDeviceId().equals(strDeviceId))
                    {
                        Log.i("msg", "tblCdCommandS91412에서 이미 로드한 Label입니다.");
                        return;
                    }
                }

                strQuery = "SELECT Num,DeviceId,CommandType,Command,CmdDelay FROM " + strTableName + " WHERE Num >= " + nNum + " AND Num<(SELECT Num FROM " + strTableName +
                                 " WHERE Num > " + nNum + " AND DeviceId <> '' order by num limit 1)";
                c = SQLiteDB.rawQuery(strQuery, null);
                while (c.moveToNext())
                {
                    CommandS91412 newData = new CommandS91412();
                    newData.setNum(c.getInt(0));
                    newData.setDeviceId(c.getString(1).trim());
                    newData.setCommandType(decrtpy(c.getString(2)).trim());
                    newData.setCommand(decrtpy(c.getString(3)).trim());
                    newData.setCmdDelay(decrtpy(c.getString(4)).trim());

                    Global.arrayListCommandS91412Table.add(newData);
                }
                c.close();
            } else
            {
                Log.e("error", "tblCdCommandS91412에서 찾으려는 Label이 없습니다.");
                c.close();
            }
        }
        catch (SQLiteException ex)
        {
            Log.e("error", "getCdCommandS91412Table() sql Error");
        }
    }

    /**
     * Same procedure as getDtcCommandS91412Table, run on tblActCommandS91412 and appended to the
     * shared list.
     */
    public void getActCommandS91412Table(String DeviceId)
    {
        String strTableName = "tblActCommandS91412" + Global.DB_NAME;
        String strQuery = "";
        Cursor c;

        try
        {
            strQuery = "select DeviceId from " + strTableName + " where DeviceId = 'END'";
            c = SQLiteDB.rawQuery(strQuery, null);
            if (!c.moveToNext())
            {
                strQuery = "insert into " + strTableName + "(DeviceId) values('END')";
                SQLiteDBwritable.execSQL(strQuery);
                Log.e("error", "tblActCommandS91412 마지막에 END가 없었는데 추가함");
            }
            c.close();

            strQuery = "SELECT Num,DeviceId FROM " + strTableName + " WHERE CommandType <> '' AND Num >= (SELECT Num FROM " + strTableName + " WHERE DeviceId = ?) order by num limit 1";
            c = SQLiteDB.rawQuery(strQuery, new String[]{String.valueOf(DeviceId)});

            if (c.moveToNext())
            {
                int nNum = c.getInt(0);
                String strDeviceId = c.getString(1).trim();
                c.close();

                // 중복체크
                for (int i = 0; i < Global.arrayListCommandS91412Table.size(); i++)
                {
                    // The duplicate check spans the whole shared list, as in the other appending
                    // loaders.
                    if (Global.arrayListCommandS91412Table.get(i).getDeviceId().equals(strDeviceId))
                    {
                        Log.i("msg", "tblActCommandS91412에서 이미 로드한 Label입니다.");
                        return;
                    }
                }

                strQuery = "SELECT Num,DeviceId,CommandType,Command,CmdDelay FROM " + strTableName + " WHERE Num >= " + nNum + " AND Num<(SELECT Num FROM " + strTableName +
                                 " WHERE Num > " + nNum + " AND DeviceId <> '' order by num limit 1)";
                c = SQLiteDB.rawQuery(strQuery, null);
                while (c.moveToNext())
                {
                    CommandS91412 newData = new CommandS91412();
                    newData.setNum(c.getInt(0));
                    newData.setDeviceId(c.getString(1).trim());
                    newData.setCommandType(decrtpy(c.getString(2)).trim());
                    newData.setCommand(decrtpy(c.getString(3)).trim());
                    newData.setCmdDelay(decrtpy(c.getString(4)).trim());

                    Global.arrayListCommandS91412Table.add(newData);
                }
                c.close();
            } else
            {
                Log.e("error", "tblActCommandS91412에서 찾으려는 Label이 없습니다.");
                c.close();
            }
        }
        catch (SQLiteException ex)
        {
            Log.e("error", "getActCommandS91412Table() sql Error");
        }
    }

    /**
     * Same procedure as getDtcCommandS91412Table, run on tblSfCommandS91412 and appended to the
     * shared list.
     */
    public void getSfCommandS91412Table(String DeviceId)
    {
        String strTableName = "tblSfCommandS91412" + Global.DB_NAME;
        String strQuery = "";
        Cursor c;

        try
        {
            strQuery = "select DeviceId from " + strTableName + " where DeviceId = 'END'";
            c = SQLiteDB.rawQuery(strQuery, null);
            if (!c.moveToNext())
            {
                strQuery = "insert into " + strTableName + "(DeviceId) values('END')";
                SQLiteDBwritable.execSQL(strQuery);
                Log.e("error", "tblSfCommandS91412 마지막에 END가 없었는데 추가함");
            }
            c.close();

            strQuery = "SELECT Num,DeviceId FROM " + strTableName + " WHERE CommandType <> '' AND Num >= (SELECT Num FROM " + strTableName + " WHERE DeviceId = ?) order by num limit 1";
            c = SQLiteDB.rawQuery(strQuery, new String[]{String.valueOf(DeviceId)});

            if (c.moveToNext())
            {
                int nNum = c.getInt(0);
                String strDeviceId = c.getString(1).trim();
                c.close();

                // 중복체크
                for (int i = 0; i < Global.arrayListCommandS91412Table.size(); i++)
                {
                    // The duplicate check spans the whole shared list, as in the other appending
                    // loaders.
                    if (Global.arrayListCommandS91412Table.get(i).getDeviceId().equals(strDeviceId))
                    {
                        Log.i("msg", "tblSfCommandS91412에서 이미 로드한 Label입니다.");
                        return;
                    }
                }

                strQuery = "SELECT Num,DeviceId,CommandType,Command,CmdDelay FROM " + strTableName + " WHERE Num >= " + nNum + " AND Num<(SELECT Num FROM " + strTableName +
                                 " WHERE Num > " + nNum + " AND DeviceId <> '' order by num limit 1)";
                c = SQLiteDB.rawQuery(strQuery, null);
                while (c.moveToNext())
                {
                    CommandS91412 newData = new CommandS91412();
                    newData.setNum(c.getInt(0));
                    newData.setDeviceId(c.getString(1).trim());
                    newData.setCommandType(decrtpy(c.getString(2)).trim());
                    newData.setCommand(decrtpy(c.getString(3)).trim());
                    newData.setCmdDelay(decrtpy(c.getString(4)).trim());

                    Global.arrayListCommandS91412Table.add(newData);
                }
                c.close();
            } else
            {
                Log.e("error", "tblSfCommandS91412에서 찾으려는 Label이 없습니다.");
                c.close();
            }
        }
        catch (SQLiteException ex)
        {
            Log.e("error", "getSfCommandS91412Table() sql Error");
        }
    }

    /**
     * Fills the shared Global.dtcHeadTable from the row whose DtcLabel equals strCode. Only the
     * label is reset beforehand. If no row matches, every other field keeps the value from the
     * previous call.
     */
    public void getDtcHeadTable(String strCode) {
        String strTableName = "tblDtcHead" + Global.DB_NAME;
        String strQuery = "";
        Cursor c;

        try {
            strQuery = "select Num,DtcLabel,CalcType,DtcCntPos,DtcCntLen,DtcPos,DtcByteLen,DtcByte,DtcCheckInterval,HideEraseBtn,DtcStatusUse,DtcStatusVal,Dtc_Current,Dtc_History,Dtc_Intermittent,Dtc_Pending,Dtc_Memorised,Dtc_Permenent from " + strTableName + " where DtcLabel = ?";
            c = SQLiteDB.rawQuery(strQuery, new String[]{String.valueOf(strCode)});
            // The label is cleared first so the check at the end can tell that no row was read.
            Global.dtcHeadTable.setDtcLabel("");

            if (c.moveToNext()) {
                Global.dtcHeadTable.setNum(c.getInt(0));
                Global.dtcHeadTable.setDtcLabel(c.getString(1).trim());
                Global.dtcHeadTable.setCalcType(decrtpy(c.getString(2)).trim());
                // Each numeric field is checked for emptiness after trimming, and an empty field
                // becomes 0. Any other value must be a decimal integer, or parseInt throws
                // NumberFormatException. That exception is not an SQLiteException, so it
                // propagates to the caller.
                if(decrtpy(c.getString(3)).trim().isEmpty()==true) {
                    Global.dtcHeadTable.setDtcCntPos(0);
                }
                else {
                    Global.dtcHeadTable.setDtcCntPos(Integer.parseInt(decrtpy(c.getString(3)).trim()));
                }
                if(decrtpy(c.getString(4)).trim().isEmpty()==true)
                {
                    Global.dtcHeadTable.setDtcCntLen(0);
                }
                else
                {
                    Global.dtcHeadTable.setDtcCntLen(Integer.parseInt(decrtpy(c.getString(4)).trim()));
                }
                if(decrtpy(c.getString(5)).trim().isEmpty()==true)
                {
                    Global.dtcHeadTable.setDtcPos(0);
                }
                else
                {
                    Global.dtcHeadTable.setDtcPos(Integer.parseInt(decrtpy(c.getString(5)).trim()));
                }
                if(decrtpy(c.getString(6)).trim().isEmpty()==true)
                {
                    Global.dtcHeadTable.setDtcByteLen(0);

                }
                else
                {
                    Global.dtcHeadTable.setDtcByteLen(Integer.parseInt(decrtpy(c.getString(6)).trim()));
                }
                if(decrtpy(c.getString(7)).trim().isEmpty()==true)
                {
                    Global.dtcHeadTable.setDtcByte(0);
                }
                else
                {
                    Global.dtcHeadTable.setDtcByte(Integer.parseInt(decrtpy(c.getString(7)).trim()));
                }
                if(decrtpy(c.getString(8)).trim().isEmpty()==true)
                {
                    // An empty check interval becomes 15000, not 0, unlike the other numeric
                    // fields.
                    Global.dtcHeadTable.setDtcCheckInterval(15000);
                }
                else
                {
                    Global.dtcHeadTable.setDtcCheckInterval(Integer.parseInt(decrtpy(c.getString(8)).trim()));
                }
                // This field is stored as trimmed text with no default, so it can be an empty
                // string.
                Global.dtcHeadTable.setHideEraseBtn(decrtpy(c.getString(9)).trim());

                if(decrtpy(c.getString(10)).trim().isEmpty()==true)
                {
                    // An empty status-use field is stored as "NONE" rather than left empty.
                    Global.dtcHeadTable.setDtcStatusUse("NONE");
                }
                else
                {
                    Global.dtcHeadTable.setDtcStatusUse(decrtpy(c.getString(10)).trim());
                }
                if(decrtpy(c.getString(11)).trim().isEmpty()==true)
                {
                    Global.dtcHeadTable.setDtcStatusVal(0);
                }
                else
                {
                    // Integer.decode accepts hex and octal prefixes as well as decimal. For
                    // example, "0x08" gives 8, "010" gives 8, and "8" gives 8. Any other text
                    // throws NumberFormatException.
                    Global.dtcHeadTable.setDtcStatusVal( Integer.decode(decrtpy(c.getString(11)).trim()));
                }
                if(decrtpy(c.getString(12)).trim().isEmpty()==true)
                {
                    Global.dtcHeadTable.setDtcCurrent(0);
                }
                else
                {
                    // The same decode rules and empty-to-0 default apply to each status mask from
                    // here through Dtc_Permenent.
                    Global.dtcHeadTable.setDtcCurrent(Integer.decode(decrtpy(c.getString(12)).trim()));
                }
                if(decrtpy(c.getString(13)).trim().isEmpty()==true)
                {
                    Global.dtcHeadTable.setDtcHistory(0);
                }
                else
                {
                    Global.dtcHeadTable.setDtcHistory(Integer.decode(decrtpy(c.getString(13)).trim()));
                }
                if(decrtpy(c.getString(14)).trim().isEmpty()==true)
                {
                    Global.dtcHeadTable.setDtcIntermittent(0);
                }
                else
                {
                    Global.dtcHeadTable.setDtcIntermittent(Integer.decode(decrtpy(c.getString(14)).trim()));
                }
                if(decrtpy(c.getString(15)).trim().isEmpty()==true)
                {
                    Global.dtcHeadTable.setDtcPending(0);
                }
                else
                {
                    Global.dtcHeadTable.setDtcPending(Integer.decode(decrtpy(c.getString(15)).trim()));
                }
                if(decrtpy(c.getString(16)).trim().isEmpty()==true)
                {
                    Global.dtcHeadTable.setDtcMemorised(0);
                }
                else
                {
                    Global.dtcHeadTable.setDtcMemorised(Integer.decode(decrtpy(c.getString(16)).trim()));
                }
                if(decrtpy(c.getString(17)).trim().isEmpty()==true)
                {
                    Global.dtcHeadTable.setDtcPermant(0);
                }
                else
                {
                    Global.dtcHeadTable.setDtcPermant(Integer.decode(decrtpy(c.getString(17)).trim()));
                }
            }
            c.close();
        }
        catch (SQLiteException ex) {
            Log.e("error", "getDtcHeadTable() sql Error");
        }

        // An empty label means either that no row matched strCode or that the query failed.
        if (Global.dtcHeadTable.getDtcLabel().isEmpty())
            Log.e("error", "tblDtcHead 읽기 실패 : " + strCode);
    }

}
