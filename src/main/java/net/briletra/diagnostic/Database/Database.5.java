package net.briletra.diagnostic.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import net.briletra.diagnostic.Global.Global;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Loads the OBD-1 fast and carburetor protocol tables from the local SQLite database into the
 * Global lists.
 */
public class Database {
    private SQLiteDatabase SQLiteDB;
    private SQLiteDatabase SQLiteDBwritable;

    /**
     * Fills Global.arrayListProtocolObd1FastTable with the block of rows for one device.
     * BrandCodeNum indexes Global.arrayListDeviceIdTable, and an index out of range throws outside
     * the SQLiteException handler. A decrypted integer column that is not empty and not numeric
     * throws NumberFormatException, which is also not caught.
     */
    public void getProtocolObd1FastTable(int BrandCodeNum) {

        // Global.DB_NAME is appended to the table name, so the same code serves each per-database
        // copy of the table.
        String tableName = "tblProtocolObd1Fast" + Global.DB_NAME;
        try {
            Cursor cur;
            String strSql;
            // The 'END' sentinel is checked through SQLiteDB but inserted through
            // SQLiteDBwritable.
            strSql = "select DeviceId from " + tableName + " where DeviceId='END'";
            cur = SQLiteDB.rawQuery(strSql, null);
            // the table must end with an 'END' row so the range query below finds an upper bound
            if (cur.moveToNext() == false) {
                strSql = "insert into " + tableName + "(DeviceId) values('END')";
                SQLiteDBwritable.execSQL(strSql);
                Log.e("error", "tblProtocolObd1Fast 마지막에 END가 없었는데 추가함");
            }
            cur.close();
            String strSelectTmp = "";
            String[] selectArgs;
            // The two query strings are identical; only the lookup key differs. An empty
            // ProtocolId falls back to Global.strDeviceId, otherwise the brand's ProtocolId
            // selects the block.
            if (Global.arrayListDeviceIdTable.get(BrandCodeNum).getProtocolId().isEmpty()) {
                // A device's block starts at the row whose DeviceId matches and runs up to, but
                // not including, the next row with a non-empty DeviceId, so rows with an empty
                // DeviceId are continuation rows. Example: num 10 'A', 11 '', 12 '', 13 'B'
                // returns rows 10 to 12 for 'A'. If the key is absent, the inner subquery yields
                // NULL, no row matches, and the list ends up empty. With duplicate keys, SQLite's
                // scalar subquery uses only the first row it finds.
                strSelectTmp = "select Num,DeviceId,KChannel,KTxMode,KTxStatus,KPullup,KPullupMode,LChannel,LTxMode,LTxStatus,LPullupMode,RxMode,RxStatus,Bps,Parity,TxDelay,P1Time,P2Time,KLPulse,Obd1Type,InitTryCnt,InitTimeOutBt,KeyByteCheck,RecvMode,RecvLength,CheckSumType,HighIdleTime,WakeupLow,WakeupHigh,Idle,IdleTxLength,IdleRxLength,IdleTxInterval,IdleTxByteInterval,IdleRxTimeout,IdleStartTime,TimeoutBt,InitType,CommonCmdDelay,RxFrameTimeout from "
                        + tableName
                        + " where (num>=(select num from " + tableName + " where DeviceId = ?)"
                        + " and num<(select num from " + tableName + " where num>(select num from " + tableName + " where DeviceId = ?) and DeviceId <> '' limit 1)) order by num";
                // Both placeholders take the same key, one for the lower bound and one for the
                // nested upper-bound lookup.
                selectArgs = new String[]{String.valueOf(Global.strDeviceId), String.valueOf(Global.strDeviceId)};
            } else {
                strSelectTmp = "select Num,DeviceId,KChannel,KTxMode,KTxStatus,KPullup,KPullupMode,LChannel,LTxMode,LTxStatus,LPullupMode,RxMode,RxStatus,Bps,Parity,TxDelay,P1Time,P2Time,KLPulse,Obd1Type,InitTryCnt,InitTimeOutBt,KeyByteCheck,RecvMode,RecvLength,CheckSumType,HighIdleTime,WakeupLow,WakeupHigh,Idle,IdleTxLength,IdleRxLength,IdleTxInterval,IdleTxByteInterval,IdleRxTimeout,IdleStartTime,TimeoutBt,InitType,CommonCmdDelay,RxFrameTimeout from "
                        + tableName
                        + " where (num>=(select num from " + tableName + " where DeviceId = ?)"
                        + " and num<(select num from " + tableName + " where num>(select num from " + tableName + " where DeviceId = ?) and DeviceId <> '' limit 1)) order by num";
                selectArgs = new String[]{Global.arrayListDeviceIdTable.get(BrandCodeNum).getProtocolId(), Global.arrayListDeviceIdTable.get(BrandCodeNum).getProtocolId()};
            }
            // The list is cleared only after this query succeeds. If an SQLiteException is thrown
            // before the clear, the previous contents stay in the list.
            cur = SQLiteDB.rawQuery(strSelectTmp, selectArgs);
            Global.arrayListProtocolObd1FastTable.clear();
            while (cur.moveToNext()) {
                ProtocolObd1Fast mainObd1 = new ProtocolObd1Fast();
                // Column indexes below follow the select list order exactly, so adding or
                // reordering a column means renumbering every later getString index.
                mainObd1.setNum(cur.getInt(0));
                // DeviceId is read as is, while every other text column passes through decrtpy.
                mainObd1.setDeviceId(cur.getString(1).trim());
                // In this table, string settings are upper-cased so later comparisons are
                // case-insensitive. The carburetor loader does not do this.
                mainObd1.setKChannel(decrtpy(cur.getString(2)).trim().toUpperCase());
                mainObd1.setKTxMode(decrtpy(cur.getString(3)).trim().toUpperCase());
                mainObd1.setKTxStatus(decrtpy(cur.getString(4)).trim().toUpperCase());
                mainObd1.setKPullup(decrtpy(cur.getString(5)).trim().toUpperCase());
                mainObd1.setKPullupMode(decrtpy(cur.getString(6)).trim().toUpperCase());
                mainObd1.setLChannel(decrtpy(cur.getString(7)).trim().toUpperCase());
                mainObd1.setLTxMode(decrtpy(cur.getString(8)).trim().toUpperCase());
                mainObd1.setLTxStatus(decrtpy(cur.getString(9)).trim().toUpperCase());
                mainObd1.setLPullupMode(decrtpy(cur.getString(10)).trim().toUpperCase());
                mainObd1.setRxMode(decrtpy(cur.getString(11)).trim().toUpperCase());
                mainObd1.setRxStatus(decrtpy(cur.getString(12)).trim().toUpperCase());
                mainObd1.setBps(decrtpy(cur.getString(13)).trim().toUpperCase());
                mainObd1.setParity(decrtpy(cur.getString(14)).trim().toUpperCase());
                // Each numeric column follows the same rule: an empty value after trimming takes a
                // fixed default, otherwise it is parsed as a decimal int.
                if (decrtpy(cur.getString(15)).trim().isEmpty())
                    mainObd1.setTxDelay(0);
                else
                    mainObd1.setTxDelay(Integer.parseInt(decrtpy(cur.getString(15)).trim()));
                if (decrtpy(cur.getString(16)).trim().isEmpty())
                    mainObd1.setP1Time(0);
                else
                    mainObd1.setP1Time(Integer.parseInt(decrtpy(cur.getString(16)).trim()));
                if (decrtpy(cur.getString(17)).trim().isEmpty())
                    mainObd1.setP2Time(0);
                else
                    mainObd1.setP2Time(Integer.parseInt(decrtpy(cur.getString(17)).trim()));
                mainObd1.setKLPulse(decrtpy(cur.getString(18)).trim());
                mainObd1.setObd1Type(decrtpy(cur.getString(19)).trim());
                // An empty InitTryCnt defaults to 1, not 0, so at least one init attempt is made.
                if (decrtpy(cur.getString(20)).trim().isEmpty())
                    mainObd1.setInitTryCnt(1);
                else
                    mainObd1.setInitTryCnt(Integer.parseInt(decrtpy(cur.getString(20)).trim()));
                if (decrtpy(cur.getString(21)).trim().isEmpty())
                    mainObd1.setInitTimeOutBt(0);
                else
                    mainObd1.setInitTimeOutBt(Integer.parseInt(decrtpy(cur.getString(21)).trim()));
                mainObd1.setKeyByteCheck(decrtpy(cur.getString(22)).trim());
                mainObd1.setRecvMode(decrtpy(cur.getString(23)).trim());
                if (decrtpy(cur.getString(24)).trim().isEmpty())
                    mainObd1.setRecvLength(0);
                else
                    mainObd1.setRecvLength(Integer.parseInt(decrtpy(cur.getString(24)).trim()));
                // An empty CheckSumType defaults to "CHECKSUM". A stored value is upper-cased to
                // match.
                if (decrtpy(cur.getString(25)).trim().isEmpty())
                    mainObd1.setCheckSumType("CHECKSUM");
                else
                    mainObd1.setCheckSumType(decrtpy(cur.getString(25)).trim().toUpperCase());
                if (decrtpy(cur.getString(26)).trim().isEmpty())
                    mainObd1.setHighIdleTime(0);
                else
                    mainObd1.setHighIdleTime(Integer.parseInt(decrtpy(cur.getString(26)).trim()));
                // Both wakeup phases default to 25 when empty.
                if (decrtpy(cur.getString(27)).trim().isEmpty())
                    mainObd1.setWakeupLow(25);
                else
                    mainObd1.setWakeupLow(Integer.parseInt(decrtpy(cur.getString(27)).trim()));
                if (decrtpy(cur.getString(28)).trim().isEmpty())
                    mainObd1.setWakeupHigh(25);
                else
                    mainObd1.setWakeupHigh(Integer.parseInt(decrtpy(cur.getString(28)).trim()));
                mainObd1.setIdle(decrtpy(cur.getString(29)).trim());
                if (decrtpy(cur.getString(30)).trim().isEmpty())
                    mainObd1.setIdleTxLength(0);
                else
                    mainObd1.setIdleTxLength(Integer.parseInt(decrtpy(cur.getString(30)).trim()));
                if (decrtpy(cur.getString(31)).trim().isEmpty())
                    mainObd1.setIdleRxLength(0);
                else
                    mainObd1.setIdleRxLength(Integer.parseInt(decrtpy(cur.getString(31)).trim()));
                // IdleTxInterval and TimeoutBt both default to 1000 when empty.
                if (decrtpy(cur.getString(32)).trim().isEmpty())
                    mainObd1.setIdleTxInterval(1000);
                else
                    mainObd1.setIdleTxInterval(Integer.parseInt(decrtpy(cur.getString(32)).trim()));
                if (decrtpy(cur.getString(33)).trim().isEmpty())
                    mainObd1.setIdleTxByteInterval(0);
                else
                    mainObd1.setIdleTxByteInterval(Integer.parseInt(decrtpy(cur.getString(33)).trim()));
                if (decrtpy(cur.getString(34)).trim().isEmpty())
                    mainObd1.setIdleRxTimeout(0);
                else
                    mainObd1.setIdleRxTimeout(Integer.parseInt(decrtpy(cur.getString(34)).trim()));
                // An empty IdleStartTime defaults to 0xff, which is 255.
                if (decrtpy(cur.getString(35)).trim().isEmpty())
                    mainObd1.setIdleStartTime(0xff);
                else
                    mainObd1.setIdleStartTime(Integer.parseInt(decrtpy(cur.getString(35)).trim()));
                if (decrtpy(cur.getString(36)).trim().isEmpty())
                    mainObd1.setTimeoutBt(1000);
                else
                    mainObd1.setTimeoutBt(Integer.parseInt(decrtpy(cur.getString(36)).trim()));
                // An empty InitType defaults to "ONCE".
                if (decrtpy(cur.getString(37)).trim().isEmpty())
                    mainObd1.setInitType("ONCE");
                else
                    mainObd1.setInitType(decrtpy(cur.getString(37)).trim());
                // In this table an empty CommonCmdDelay defaults to 50. The carburetor table uses
                // 100.
                if (decrtpy(cur.getString(38)).trim().isEmpty())
                    mainObd1.setCommonCmdDelay(50);
                else
                    mainObd1.setCommonCmdDelay(Integer.parseInt(decrtpy(cur.getString(38)).trim()));
                mainObd1.setStrRxFrameTimeout(decrtpy(cur.getString(39)).trim());
                Global.arrayListProtocolObd1FastTable.add(mainObd1);
            }
            cur.close();
        } catch (SQLiteException se) {
            Log.e("error", "getProtocolObd1FastTable() sql Error");
        }
        // An empty result is only logged, so callers must check the list size themselves.
        if (Global.arrayListProtocolObd1FastTable.size() == 0) {
            Log.e("error", "tblProtocolObd1Fast 읽기 실패 : " + Global.strDeviceId);
            return;
        }
    }

    /**
     * Carburetor counterpart of getProtocolObd1FastTable. It uses the same block selection and
     * 'END' sentinel rule, with extra columns such as InitMode, StartAddr and the stop-bit timing.
     */
    public void getProtocolObd1CarbTable(int BrandCodeNum) {
        String tableName = "tblProtocolObd1Carb" + Global.DB_NAME;
        try {
            Cursor cur;
            String strSql;
            // The 'END' row gives the last device block an upper bound. Without it, the
            // upper-bound subquery returns NULL for the final block and no rows are read.
            strSql = "select DeviceId from " + tableName + " where DeviceId='END'";
            cur = SQLiteDB.rawQuery(strSql, null);
            // the table must end with an 'END' row so the range query below finds an upper bound
            if (cur.moveToNext() == false) {
                strSql = "insert into " + tableName + "(DeviceId) values('END')";
                SQLiteDBwritable.execSQL(strSql);
                Log.e("error", "tblProtocolObd1Carb 마지막에 END가 없었는데 추가함");
            }
            cur.close();
            String strSelectTmp = "";
            String[] selectArgs;
            // Same fallback as the fast table: the brand's ProtocolId is used when non-empty,
            // otherwise Global.strDeviceId.
            if (Global.arrayListDeviceIdTable.get(BrandCodeNum).getProtocolId().isEmpty()) {
                strSelectTmp = "select Num,DeviceId,KChannel,KTxMode,KTxStatus,KPullup,KPullupMode,LChannel,LTxMode,LTxStatus,LPullupMode,RxMode,RxStatus,Bps,Parity,TxDelay,P1Time,P2Time,KLPulse,Obd1Type,InitTryCnt,InitTimeOutBt,KeyByteCheck,RecvMode,RecvLength,CheckSumType,HighIdleTime,InitMode,StartAddr,BpsSet,StopBit,StopBitTime,W4Time,Idle,IdleTxLength,IdleRxLength,IdleTxInterval,IdleTxByteInterval,IdleRxTimeout,IdleStartTime,Wait55Time,LineOutputMode,TimeoutBt,InitType,CommonCmdDelay from "
                        + tableName
                        + " where (num>=(select num from " + tableName + " where DeviceId = ?)"
                        + " and num<(select num from " + tableName + " where num>(select num from " + tableName + " where DeviceId = ?) and DeviceId <> '' limit 1)) order by num";
                selectArgs = new String[]{String.valueOf(Global.strDeviceId), String.valueOf(Global.strDeviceId)};
            } else {
                strSelectTmp = "select Num,DeviceId,KChannel,KTxMode,KTxStatus,KPullup,KPullupMode,LChannel,LTxMode,LTxStatus,LPullupMode,RxMode,RxStatus,Bps,Parity,TxDelay,P1Time,P2Time,KLPulse,Obd1Type,InitTryCnt,InitTimeOutBt,KeyByteCheck,RecvMode,RecvLength,CheckSumType,HighIdleTime,InitMode,StartAddr,BpsSet,StopBit,StopBitTime,W4Time,Idle,IdleTxLength,IdleRxLength,IdleTxInterval,IdleTxByteInterval,IdleRxTimeout,IdleStartTime,Wait55Time,LineOutputMode,TimeoutBt,InitType,CommonCmdDelay from "
                        + tableName
                        + " where (num>=(select num from " + tableName + " where DeviceId = ?)"
                        + " and num<(select num from " + tableName + " where num>(select num from " + tableName + " where DeviceId = ?) and DeviceId <> '' limit 1)) order by num";
                selectArgs = new String[]{Global.arrayListDeviceIdTable.get(BrandCodeNum).getProtocolId(), Global.arrayListDeviceIdTable.get(BrandCodeNum).getProtocolId()};
            }
            cur = SQLiteDB.rawQuery(strSelectTmp, selectArgs);
            // As in the fast loader, the list is cleared only after the range query has run.
            Global.arrayListProtocolObd1CarbTable.clear();
            while (cur.moveToNext()) {
                ProtocolObd1Carb mainObd1 = new ProtocolObd1Carb();
                mainObd1.setNum(cur.getInt(0));
                mainObd1.setDeviceId(cur.getString(1).trim());
                // Unlike the fast table, string settings here are kept in their stored case. Only
                // CheckSumType is upper-cased.
                mainObd1.setKChannel(decrtpy(cur.getString(2)).trim());
                mainObd1.setKTxMode(decrtpy(cur.getString(3)).trim());
                mainObd1.setKTxStatus(decrtpy(cur.getString(4)).trim());
                mainObd1.setKPullup(decrtpy(cur.getString(5)).trim());
                mainObd1.setKPullupMode(decrtpy(cur.getString(6)).trim());
                mainObd1.setLChannel(decrtpy(cur.getString(7)).trim());
                mainObd1.setLTxMode(decrtpy(cur.getString(8)).trim());
                mainObd1.setLTxStatus(decrtpy(cur.getString(9)).trim());
                mainObd1.setLPullupMode(decrtpy(cur.getString(10)).trim());
                mainObd1.setRxMode(decrtpy(cur.getString(11)).trim());
                mainObd1.setRxStatus(decrtpy(cur.getString(12)).trim());
                mainObd1.setBps(decrtpy(cur.getString(13)).trim());
                mainObd1.setParity(decrtpy(cur.getString(14)).trim());
                if (decrtpy(cur.getString(15)).trim().isEmpty())
                    mainObd1.setTxDelay(0);
                else
                    mainObd1.setTxDelay(Integer.parseInt(decrtpy(cur.getString(15)).trim()));
                if (decrtpy(cur.getString(16)).trim().isEmpty())
                    mainObd1.setP1Time(0);
                else
                    mainObd1.setP1Time(Integer.parseInt(decrtpy(cur.getString(16)).trim()));
                if (decrtpy(cur.getString(17)).trim().isEmpty())
                    mainObd1.setP2Time(0);
                else
                    mainObd1.setP2Time(Integer.parseInt(decrtpy(cur.getString(17)).trim()));
                mainObd1.setKLPulse(decrtpy(cur.getString(18)).trim());
                mainObd1.setObd1Type(decrtpy(cur.getString(19)).trim());
                if (decrtpy(cur.getString(20)).trim().isEmpty())
                    mainObd1.setInitTryCnt(1);
                else
                    mainObd1.setInitTryCnt(Integer.parseInt(decrtpy(cur.getString(20)).trim()));
                if (decrtpy(cur.getString(21)).trim().isEmpty())
                    mainObd1.setInitTimeOutBt(0);
                else
                    mainObd1.setInitTimeOutBt(Integer.parseInt(decrtpy(cur.getString(21)).trim()));
                mainObd1.setKeyByteCheck(decrtpy(cur.getString(22)).trim());
                mainObd1.setRecvMode(decrtpy(cur.getString(23)).trim());
                if (decrtpy(cur.getString(24)).trim().isEmpty())
                    mainObd1.setRecvLength(0);
                else
                    mainObd1.setRecvLength(Integer.parseInt(decrtpy(cur.getString(24)).trim()));
                if (decrtpy(cur.getString(25)).trim().isEmpty())
                    mainObd1.setCheckSumType("CHECKSUM");
                else
                    mainObd1.setCheckSumType(decrtpy(cur.getString(25)).trim().toUpperCase());
                if (decrtpy(cur.getString(26)).trim().isEmpty())
                    mainObd1.setHighIdleTime(0);
                else
                    mainObd1.setHighIdleTime(Integer.parseInt(decrtpy(cur.getString(26)).trim()));
                // An empty InitMode defaults to "TYPE1".
                if (decrtpy(cur.getString(27)).trim().isEmpty())
                    mainObd1.setInitMode("TYPE1");
                else
                    mainObd1.setInitMode(decrtpy(cur.getString(27)).trim());
                // StartAddr has no default. An empty value ends the whole load immediately. Rows
                // already added stay in the list, and the remaining rows of the block are skipped.
                if (decrtpy(cur.getString(28)).trim().isEmpty()) {
                    Log.e("error", "StartAddr값이 없음");
                    return;
                } else if (!decrtpy(cur.getString(28)).trim().matches("0x(.*)")) {
                    Log.e("error", "StartAddr값에 0x가 붙어있지 않음");
                    return;
                } else {
                    // Integer.decode reads the 0x prefix as hexadecimal; for example, "0x1A"
                    // becomes 26. Invalid hex digits after the prefix throw NumberFormatException,
                    // which is not caught.
                    int StartAddrDecode = Integer.decode(decrtpy(cur.getString(28)).trim());
                    mainObd1.setStartAddr(StartAddrDecode);
                }
                mainObd1.setBpsSet(decrtpy(cur.getString(29)).trim());
                mainObd1.setStopBit(decrtpy(cur.getString(30)).trim());
                if (decrtpy(cur.getString(31)).trim().isEmpty())
                    mainObd1.setStopBitTime(0);
                else
                    mainObd1.setStopBitTime(Integer.parseInt(decrtpy(cur.getString(31)).trim()));
                if (decrtpy(cur.getString(32)).trim().isEmpty())
                    mainObd1.setW4Time(0);
                else
                    mainObd1.setW4Time(Integer.parseInt(decrtpy(cur.getString(32)).trim()));
                mainObd1.setIdle(decrtpy(cur.getString(33)).trim());
                if (decrtpy(cur.getString(34)).trim().isEmpty())
                    mainObd1.setIdleTxLength(0);
                else
                    mainObd1.setIdleTxLength(Integer.parseInt(decrtpy(cur.getString(34)).trim()));
                if (decrtpy(cur.getString(35)).trim().isEmpty())
                    mainObd1.setIdleRxLength(0);
                else
                    mainObd1.setIdleRxLength(Integer.parseInt(decrtpy(cur.getString(35)).trim()));
                if (decrtpy(cur.getString(36)).trim().isEmpty())
                    mainObd1.setIdleTxInterval(1000);
                else
                    mainObd1.setIdleTxInterval(Integer.parseInt(decrtpy(cur.getString(36)).trim()));
                if (decrtpy(cur.getString(37)).trim().isEmpty())
                    mainObd1.setIdleTxByteInterval(0);
                else
                    mainObd1.setIdleTxByteInterval(Integer.parseInt(decrtpy(cur.getString(37)).trim()));
                if (decrtpy(cur.getString(38)).trim().isEmpty())
                    mainObd1.setIdleRxTimeout(0);
                else
                    mainObd1.setIdleRxTimeout(Integer.parseInt(decrtpy(cur.getString(38)).trim()));
                if (decrtpy(cur.getString(39)).trim().isEmpty())
                    mainObd1.setIdleStartTime(0xff);
                else
                    mainObd1.setIdleStartTime(Integer.parseInt(decrtpy(cur.getString(39)).trim()));
                // Wait55Time and LineOutputMode are kept as text, with no default applied.
                mainObd1.setWait55Time(decrtpy(cur.getString(40)).trim());
                mainObd1.setLineOutputMode(decrtpy(cur.getString(41)).trim());
                if (decrtpy(cur.getString(42)).trim().isEmpty())
                    mainObd1.setTimeoutBt(1000);
                else
                    mainObd1.setTimeoutBt(Integer.parseInt(decrtpy(cur.getString(42)).trim()));
                if (decrtpy(cur.getString(43)).trim().isEmpty())
                    mainObd1.setInitType("ONCE");
                else
                    mainObd1.setInitType(decrtpy(cur.getString(43)).trim());
                // An empty CommonCmdDelay defaults to 100 for carburetor rows.
                if (decrtpy(cur.getString(44)).trim().isEmpty())
                    mainObd1.setCommonCmdDelay(100);
                else
                    mainObd1.setCommonCmdDelay(Integer.parseInt(decrtpy(cur.getString(44)).trim()));

                Global.arrayListProtocolObd1CarbTable.add(mainObd1);
            }
            cur.close();
        } catch (SQLiteException se) {
            Log.e("error", "getProtocolObd1CarbTable() sql Error");
        }
        // An empty result is only logged, so callers must check the list size themselves. An early
        // return for a bad StartAddr skips this check.
        if (Global.arrayListProtocolObd1CarbTable.size() == 0) {
            Log.e("error", "tblProtocolObd1Carb 읽기 실패 : " + Global.strDeviceId);
            return;
        }
    }
}
