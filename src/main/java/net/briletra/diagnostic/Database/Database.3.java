package net.briletra.diagnostic.Database;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import net.briletra.diagnostic.Global.Global;
import net.sqlcipher.database.SQLiteDatabase;

public class Database {

    private SQLiteDatabase SQLiteDB;
    private SQLiteDatabase SQLiteDBwritable;

    /**
     * Loads the block of tblVirtualId rows that starts at strValue into
     * Global.arrayListVirtualIdTable, replacing what it held before.
     */
    public void getVirtualIdTable(String strValue) {

        String strSql = "";
        Cursor cursor = null;
        String strTable = "tblVirtualId" + Global.DB_NAME;
        try {
            // make sure the table ends with an 'END' row so the block lookup below has an upper bound
            strSql = "select VirtualId from " + strTable + " where VirtualId='END'";

            // The check reads through SQLiteDB but inserts through SQLiteDBwritable; both must be
            // open before this method is called.
            cursor = SQLiteDB.rawQuery(strSql, null);
            if (!cursor.moveToNext()) {
                strSql = "insert into " + strTable + "(VirtualId) values('END')";
                SQLiteDBwritable.execSQL(strSql);
                Log.e("error", "VirtualId 마지막에 END가 없었는데 추가함");
            }
            cursor.close();

            // rows from the matching VirtualId up to (not including) the next non-empty VirtualId
            strSql = "select Num,VirtualId,DeviceId" + " from "
                    + strTable + " where (num>=(select num from " + strTable + " where VirtualId = ?)"
                    + " and num<(select num from " + strTable + " where num>(select num from " + strTable + " where VirtualId = ?)"
                    + " and VirtualId <> '' limit 1)) order by num";

            // The same value is bound twice because the query has two placeholders: one sets the
            // start row and one finds the next block's start.
            cursor = SQLiteDB.rawQuery(strSql, new String[]{String.valueOf(strValue), String.valueOf(strValue)});

            Global.arrayListVirtualIdTable.clear();

            VirtualId dataTable;

            while (cursor.moveToNext()) {
                dataTable = new VirtualId();

                dataTable.setNum(cursor.getInt(0));
                dataTable.setVirtualId(cursor.getString(1).trim());
                // DeviceId is stored encrypted and is decrypted before it is trimmed; VirtualId in
                // column 1 is compared in SQL, so it is read as plain text.
                dataTable.setDeviceId(decrtpy(cursor.getString(2)).trim());

                Global.arrayListVirtualIdTable.add(dataTable);
            }
            cursor.close();

        } catch (SQLiteException se) {
            Log.e("error", "getVirtualIdTable() sql Error");
        }

        // An empty list means the id was not found, the query failed, or the block holds no rows;
        // each case is only logged.
        if (Global.arrayListVirtualIdTable.size() == 0) {
            Log.e("error", "tblVirtualId 읽기 실패 : " + strValue);
        }
    }

    /**
     * Loads the CAN protocol block for the device at iIdx into Global.arrayListProtocolCanTable;
     * every column except Num and DeviceId is decrypted and trimmed.
     */
    public void getProtocolCanTable(int iIdx) {

        String strSql = "";
        Cursor cursor = null;
        String strTable = "tblProtocolCan" + Global.DB_NAME;
        try {
            // Every block needs a later non-empty DeviceId to end it, so an 'END' row is added
            // when it is missing; without it the last device's block has no upper bound and
            // returns no rows.
            strSql = "select DeviceId from " + strTable + " where DeviceId='END'";

            cursor = SQLiteDB.rawQuery(strSql, null);
            if (!cursor.moveToNext()) {
                strSql = "insert into " + strTable + "(DeviceId) values('END')";
                SQLiteDBwritable.execSQL(strSql);
                Log.e("error", "tblProtocolCan 마지막에 END가 없었는데 추가함");
            }
            cursor.close();

            // iIdx must be a valid index into Global.arrayListDeviceIdTable, or get() throws
            // IndexOutOfBoundsException, which the SQLiteException catch does not handle.
            String strProtocolId = Global.arrayListDeviceIdTable.get(iIdx).getProtocolId();
            String[] selectionArgs;
            // An empty ProtocolId means the device has no shared protocol entry, so the block is
            // looked up by the current Global.strDeviceId instead.
            if (strProtocolId.isEmpty()) {
                // The block runs from the row whose DeviceId matches up to the next row with a
                // non-empty DeviceId. For rows numbered 5 "A", 6 "", 7 "", 8 "B", asking for "A"
                // gives rows 5 to 7.
                strSql = "select Num,DeviceId,ISO15765,Baud,CanType,AddType,PinHigh,PinLow,EcuAddr,EcuAddrExt,MaskAddr,FcCmd,Padding,Idle,IdleTxInterval,TimeoutBt,InitType,CommonCmdDelay,TxType"
                        + " from " + strTable + " where (num>=(select num from " + strTable + " where DeviceId = ?)"
                        + " and num<(select num from " + strTable + " where num>(select num from " + strTable + " where DeviceId = ?)"
                        + " and DeviceId <> '' limit 1)) order by num";
                selectionArgs = new String[]{String.valueOf(Global.strDeviceId), String.valueOf(Global.strDeviceId)};
            } else {
                strSql = "select Num,DeviceId,ISO15765,Baud,CanType,AddType,PinHigh,PinLow,EcuAddr,EcuAddrExt,MaskAddr,FcCmd,Padding,Idle,IdleTxInterval,TimeoutBt,InitType,CommonCmdDelay,TxType"
                        + " from " + strTable + " where (num>=(select num from " + strTable + " where DeviceId = ?)"
                        + " and num<(select num from " + strTable + " where num>(select num from " + strTable + " where DeviceId = ?)"
                        + " and DeviceId <> '' limit 1)) order by num";
                selectionArgs = new String[]{strProtocolId, strProtocolId};
            }

            cursor = SQLiteDB.rawQuery(strSql, selectionArgs);

            // The list is cleared only after the query runs; if the query throws, the previous
            // contents are kept.
            Global.arrayListProtocolCanTable.clear();

            ProtocolCan dataTable;

            while (cursor.moveToNext()) {
                dataTable = new ProtocolCan();

                dataTable.setNum(cursor.getInt(0));
                dataTable.setDeviceId(cursor.getString(1).trim());
                dataTable.setISO15765(decrtpy(cursor.getString(2)).trim());
                dataTable.setBaud(decrtpy(cursor.getString(3)).trim());
                dataTable.setCanType(decrtpy(cursor.getString(4)).trim());
                dataTable.setAddType(decrtpy(cursor.getString(5)).trim());
                if (decrtpy(cursor.getString(6)).trim().isEmpty()) {
                    dataTable.setPinHigh(0);
                } else {
                    // Integer.parseInt throws NumberFormatException on text that is not a number;
                    // that exception is not caught here.
                    dataTable.setPinHigh(Integer.parseInt(decrtpy(cursor.getString(6)).trim()));
                }
                if (decrtpy(cursor.getString(7)).trim().isEmpty()) {
                    dataTable.setPinLow(0);
                } else {
                    dataTable.setPinLow(Integer.parseInt(decrtpy(cursor.getString(7)).trim()));
                }
                // A row without EcuAddr makes the whole method return at once: rows already added
                // stay in the list, the cursor is left open, and later rows are never read.
                if (decrtpy(cursor.getString(8)).trim().isEmpty()) {
                    Log.e("error", "EcuAddr값이 없음");
                    return;
                }
                // Both EcuAddr checks reject a value that does not start with "0x" before
                // Integer.decode runs, so a decimal or octal string never reaches decode; a value
                // like "0x7E0" becomes 2016.
                if (!decrtpy(cursor.getString(8)).trim().matches("0x(.*)")) {
                    Log.e("error", "EcuAddr값에 0x가 붙어있지 않음");
                    return;
                }
                dataTable.setEcuAddr(Integer.decode(decrtpy(cursor.getString(8)).trim()));
                if (decrtpy(cursor.getString(9)).trim().isEmpty()) {
                    Log.e("error", "EcuAddr값이 없음");
                    return;
                }
                if (!decrtpy(cursor.getString(9)).trim().matches("0x(.*)")) {
                    Log.e("error", "EcuAddr값에 0x가 붙어있지 않음");
                    return;
                }
                dataTable.setEcuAddrExt(Integer.decode(decrtpy(cursor.getString(9)).trim()));
                if (decrtpy(cursor.getString(10)).trim().isEmpty()) {
                    Log.e("error", "MaskAddr값이 없음");
                    return;
                }

                // MaskAddr may hold several '|'-separated hex values
                String[] maskAddr = decrtpy(cursor.getString(10)).trim().split("\\|");
                for (int i = 0; i < maskAddr.length; i++) {
                    if (!maskAddr[i].trim().matches("0x(.*)")) {
                        Log.e("error", "MaskAddr값에 0x가 붙어있지 않음");
                        return;
                    }
                }
                dataTable.setMaskAddr(decrtpy(cursor.getString(10)).trim());
                // An empty FcCmd defaults to 0x300000; it is stored as a long, so Long.decode is
                // used instead of Integer.decode.
                if (decrtpy(cursor.getString(11)).trim().isEmpty()) {
                    dataTable.setFcCmd(0x300000L);
                } else {
                    if (!decrtpy(cursor.getString(11)).trim().matches("0x(.*)")) {
                        Log.e("error", "FcCmd값에 0x가 붙어있지 않음");
                        return;
                    }
                    dataTable.setFcCmd(Long.decode(decrtpy(cursor.getString(11)).trim()));
                }
                if (decrtpy(cursor.getString(12)).trim().isEmpty()) {
                    dataTable.setPadding(0);
                } else {
                    if (!decrtpy(cursor.getString(12)).trim().matches("0x(.*)")) {
                        Log.e("error", "Padding값에 0x가 붙어있지 않음");
                        return;
                    }
                    dataTable.setPadding(Integer.decode(decrtpy(cursor.getString(12)).trim()));
                }
                dataTable.setIdle(decrtpy(cursor.getString(13)).trim());
                // Fallback values used when a column is empty: IdleTxInterval 0, TimeoutBt 1000,
                // InitType "ONCE", CommonCmdDelay 50, TxType "STD".
                if (decrtpy(cursor.getString(14)).trim().isEmpty()) {
                    dataTable.setIdleTxInterval(0);
                } else {
                    dataTable.setIdleTxInterval(Integer.parseInt(decrtpy(cursor.getString(14)).trim()));
                }
                if (decrtpy(cursor.getString(15)).trim().isEmpty()) {
                    dataTable.setTimeoutBt(1000);
                } else {
                    dataTable.setTimeoutBt(Integer.parseInt(decrtpy(cursor.getString(15)).trim()));
                }
                if (decrtpy(cursor.getString(16)).trim().isEmpty()) {
                    dataTable.setInitType("ONCE");
                } else {
                    dataTable.setInitType(decrtpy(cursor.getString(16)).trim());
                }
                if (decrtpy(cursor.getString(17)).trim().isEmpty()) {
                    dataTable.setCommonCmdDelay(50);
                } else {
                    dataTable.setCommonCmdDelay(Integer.parseInt(decrtpy(cursor.getString(17)).trim()));
                }
                if (decrtpy(cursor.getString(18)).trim().isEmpty()) {
                    dataTable.setTxType("STD");
                } else {
                    dataTable.setTxType(decrtpy(cursor.getString(18)).trim());
                }

                Global.arrayListProtocolCanTable.add(dataTable);
            }
            cursor.close();

        } catch (SQLiteException se) {
            Log.e("error", "getProtocolCanTable() sql Error");
        }

        // An empty list after loading is logged only; callers must check the list size themselves.
        if (Global.arrayListProtocolCanTable.size() == 0) {
            Log.e("error", "tblProtocolCan 읽기 실패 : " + Global.strDeviceId);
        }
    }

    /**
     * Loads the KWP fast-init protocol block for the device at iIdx into
     * Global.arrayListProtocolKwpFastTable, using the same block lookup as the CAN loader.
     */
    public void getProtocolKwpFastTable(int iIdx) {

        String strSql = "";
        Cursor cursor = null;
        String strTable = "tblProtocolKwpFast" + Global.DB_NAME;
        try {
            strSql = "select DeviceId from " + strTable + " where DeviceId='END'";

            cursor = SQLiteDB.rawQuery(strSql, null);
            if (!cursor.moveToNext()) {
                strSql = "insert into " + strTable + "(DeviceId) values('END')";
                SQLiteDBwritable.execSQL(strSql);
                Log.e("error", "tblProtocolKwpFast 마지막에 END가 없었는데 추가함");
            }
            cursor.close();

            String strProtocolId = Global.arrayListDeviceIdTable.get(iIdx).getProtocolId();
            String[] selectionArgs;
            if (strProtocolId.isEmpty()) {
                strSql = "select Num,DeviceId,KChannel,KTxMode,KTxStatus,KPullup,KPullupMode,LChannel,LTxMode,LTxStatus,LPullupMode,RxMode,RxStatus,Bps,Parity,TxDelay,P1Time,P2Time,KLPulse,InitTryCnt,InitTimeOutBt,KeyByteCheck,HighIdleTime,WakeupLow,WakeupHigh,AddrType,EcuAddr,ToolAddr,OptionLength,Idle,IdleTxLength,IdleRxLength,IdleTxInterval,IdleTxByteInterval,IdleRxTimeout,IdleStartTime,TimeoutBt,InitType,CommonCmdDelay"
                        + " from " + strTable + " where (num>=(select num from " + strTable + " where DeviceId = ?)"
                        + " and num<(select num from " + strTable + " where num>(select num from " + strTable + " where DeviceId = ?)"
                        + " and DeviceId <> '' limit 1)) order by num";
                selectionArgs = new String[]{String.valueOf(Global.strDeviceId), String.valueOf(Global.strDeviceId)};
            } else {
                strSql = "select Num,DeviceId,KChannel,KTxMode,KTxStatus,KPullup,KPullupMode,LChannel,LTxMode,LTxStatus,LPullupMode,RxMode,RxStatus,Bps,Parity,TxDelay,P1Time,P2Time,KLPulse,InitTryCnt,InitTimeOutBt,KeyByteCheck,HighIdleTime,WakeupLow,WakeupHigh,AddrType,EcuAddr,ToolAddr,OptionLength,Idle,IdleTxLength,IdleRxLength,IdleTxInterval,IdleTxByteInterval,IdleRxTimeout,IdleStartTime,TimeoutBt,InitType,CommonCmdDelay"
                        + " from " + strTable + " where (num>=(select num from " + strTable + " where DeviceId = ?)"
                        + " and num<(select num from " + strTable + " where num>(select num from " + strTable + " where DeviceId = ?)"
                        + " and DeviceId <> '' limit 1)) order by num";
                selectionArgs = new String[]{strProtocolId, strProtocolId};
            }

            cursor = SQLiteDB.rawQuery(strSql, selectionArgs);

            Global.arrayListProtocolKwpFastTable.clear();

            ProtocolKwpFast dataTable;

            while (cursor.moveToNext()) {
                dataTable = new ProtocolKwpFast();

                dataTable.setNum(cursor.getInt(0));
                dataTable.setDeviceId(cursor.getString(1).trim());
                // Columns 2 to 14 are upper-cased, so later string comparisons on them are
                // case-insensitive as far as the stored data goes.
                dataTable.setKChannel(decrtpy(cursor.getString(2)).trim().toUpperCase());
                dataTable.setKTxMode(decrtpy(cursor.getString(3)).trim().toUpperCase());
                dataTable.setKTxStatus(decrtpy(cursor.getString(4)).trim().toUpperCase());
                dataTable.setKPullup(decrtpy(cursor.getString(5)).trim().toUpperCase());
                dataTable.setKPullupMode(decrtpy(cursor.getString(6)).trim().toUpperCase());
                dataTable.setLChannel(decrtpy(cursor.getString(7)).trim().toUpperCase());
                dataTable.setLTxMode(decrtpy(cursor.getString(8)).trim().toUpperCase());
                dataTable.setLTxStatus(decrtpy(cursor.getString(9)).trim().toUpperCase());
                dataTable.setLPullupMode(decrtpy(cursor.getString(10)).trim().toUpperCase());
                dataTable.setRxMode(decrtpy(cursor.getString(11)).trim().toUpperCase());
                dataTable.setRxStatus(decrtpy(cursor.getString(12)).trim().toUpperCase());
                dataTable.setBps(decrtpy(cursor.getString(13)).trim().toUpperCase());
                dataTable.setParity(decrtpy(cursor.getString(14)).trim().toUpperCase());
                if (decrtpy(cursor.getString(15)).trim().isEmpty()) {
                    dataTable.setTxDelay(0);
                } else {
                    dataTable.setTxDelay(Integer.parseInt(decrtpy(cursor.getString(15)).trim()));
                }
                if (decrtpy(cursor.getString(16)).trim().isEmpty()) {
                    dataTable.setP1Time(0);
                } else {
                    dataTable.setP1Time(Integer.parseInt(decrtpy(cursor.getString(16)).trim()));
                }
                if (decrtpy(cursor.getString(17)).trim().isEmpty()) {
                    dataTable.setP2Time(0);
                } else {
                    dataTable.setP2Time(Integer.parseInt(decrtpy(cursor.getString(17)).trim()));
                }
                dataTable.setKLPulse(decrtpy(cursor.getString(18)).trim());
                // An empty InitTryCnt defaults to 1, so at least one init attempt is made.
                if (decrtpy(cursor.getString(19)).trim().isEmpty()) {
                    dataTable.setInitTryCnt(1);
                } else {
                    dataTable.setInitTryCnt(Integer.parseInt(decrtpy(cursor.getString(19)).trim()));
                }
                if (decrtpy(cursor.getString(20)).trim().isEmpty()) {
                    dataTable.setInitTimeOutBt(0);
                } else {
                    dataTable.setInitTimeOutBt(Integer.parseInt(decrtpy(cursor.getString(20)).trim()));
                }
                dataTable.setKeyByteCheck(decrtpy(cursor.getString(21)).trim());
                if (decrtpy(cursor.getString(22)).trim().isEmpty()) {
                    dataTable.setHighIdleTime(0);
                } else {
                    dataTable.setHighIdleTime(Integer.parseInt(decrtpy(cursor.getString(22)).trim()));
                }
                // WakeupLow and WakeupHigh each default to 25 when empty.
                if (decrtpy(cursor.getString(23)).trim().isEmpty()) {
                    dataTable.setWakeupLow(25);
                } else {
                    dataTable.setWakeupLow(Integer.parseInt(decrtpy(cursor.getString(23)).trim()));
                }
                if (decrtpy(cursor.getString(24)).trim().isEmpty()) {
                    dataTable.setWakeupHigh(25);
                } else {
                    dataTable.setWakeupHigh(Integer.parseInt(decrtpy(cursor.getString(24)).trim()));
                }
                // AddrType is read before the address columns because it decides whether they may
                // be empty.
                dataTable.setAddrType(decrtpy(cursor.getString(25)).trim());
                // An empty EcuAddr is allowed only when AddrType is exactly "NOADDR", and is then
                // set to 0; in any other case the load stops. AddrType is not upper-cased, so the
                // comparison is case-sensitive.
                if (decrtpy(cursor.getString(26)).trim().isEmpty()) {
                    if(!dataTable.getAddrType().equals("NOADDR")){
                        Log.e("error", "EcuAddr값이 없음");
                        return;
                    } else {
                        dataTable.setEcuAddr(0x00);
                    }
                } else {
                    if (!decrtpy(cursor.getString(26)).trim().matches("0x(.*)")) {
                        Log.e("error", "EcuAddr값에 0x가 붙어있지 않음");
                        return;
                    }
                    dataTable.setEcuAddr(Integer.decode(decrtpy(cursor.getString(26)).trim()));
                }
                // ToolAddr follows the same "NOADDR" rule as EcuAddr.
                if (decrtpy(cursor.getString(27)).trim().isEmpty()) {
                    if(!dataTable.getAddrType().equals("NOADDR")){
                        Log.e("error", "ToolAddr값이 없음");
                        return;
                    } else {
                        dataTable.setToolAddr(0x00);
                    }
                } else {
                    if (!decrtpy(cursor.getString(27)).trim().matches("0x(.*)")) {
                        Log.e("error", "ToolAddr값에 0x가 붙어있지 않음");
                        return;
                    }
                    dataTable.setToolAddr(Integer.decode(decrtpy(cursor.getString(27)).trim()));
                }
                dataTable.setOptionLength(decrtpy(cursor.getString(28)).trim());
                dataTable.setIdle(decrtpy(cursor.getString(29)).trim());
                if (decrtpy(cursor.getString(30)).trim().isEmpty()) {
                    dataTable.setIdleTxLength(0);
                } else {
                    dataTable.setIdleTxLength(Integer.parseInt(decrtpy(cursor.getString(30)).trim()));
                }
                if (decrtpy(cursor.getString(31)).trim().isEmpty()) {
                    dataTable.setIdleRxLength(0);
                } else {
                    dataTable.setIdleRxLength(Integer.parseInt(decrtpy(cursor.getString(31)).trim()));
                }
                // Here an empty IdleTxInterval defaults to 1000, not 0 as in the CAN loader.
                if (decrtpy(cursor.getString(32)).trim().isEmpty()) {
                    dataTable.setIdleTxInterval(1000);
                } else {
                    dataTable.setIdleTxInterval(Integer.parseInt(decrtpy(cursor.getString(32)).trim()));
                }
                if (decrtpy(cursor.getString(33)).trim().isEmpty()) {
                    dataTable.setIdleTxByteInterval(0);
                } else {
                    dataTable.setIdleTxByteInterval(Integer.parseInt(decrtpy(cursor.getString(33)).trim()));
                }
                if (decrtpy(cursor.getString(34)).trim().isEmpty()) {
                    dataTable.setIdleRxTimeout(0);
                } else {
                    dataTable.setIdleRxTimeout(Integer.parseInt(decrtpy(cursor.getString(34)).trim()));
                }
                // An empty IdleStartTime defaults to 255.
                if (decrtpy(cursor.getString(35)).trim().isEmpty()) {
                    dataTable.setIdleStartTime(255);
                } else {
                    dataTable.setIdleStartTime(Integer.parseInt(decrtpy(cursor.getString(35)).trim()));
                }
                if (decrtpy(cursor.getString(36)).trim().isEmpty()) {
                    dataTable.setTimeoutBt(1000);
                } else {
                    dataTable.setTimeoutBt(Integer.parseInt(decrtpy(cursor.getString(36)).trim()));
                }
                if (decrtpy(cursor.getString(37)).trim().isEmpty()) {
                    dataTable.setInitType("ONCE");
                } else {
                    dataTable.setInitType(decrtpy(cursor.getString(37)).trim());
                }
                if (decrtpy(cursor.getString(38)).trim().isEmpty()) {
                    dataTable.setCommonCmdDelay(50);
                } else {
                    dataTable.setCommonCmdDelay(Integer.parseInt(decrtpy(cursor.getString(38)).trim()));
                }

                Global.arrayListProtocolKwpFastTable.add(dataTable);
            }
            cursor.close();

        } catch (SQLiteException se) {
            Log.e("error", "getProtocolKwpFastTable() sql Error");
        }

        if (Global.arrayListProtocolKwpFastTable.size() == 0) {
            Log.e("error", "tblProtocolKwpFast 읽기 실패 : " + Global.strDeviceId);
        }
    }

}
