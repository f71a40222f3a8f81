package net.briletra.diagnostic.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import net.briletra.diagnostic.Global.Global;
import net.sqlcipher.database.SQLiteDatabase;

public class Database {

    //get DB
    private SQLiteDatabase SQLiteDB;

    private SQLiteDatabase SQLiteDBwritable;

    //ProtocolKwpCarb 테이블 데이터 로딩
    public void getProtocolKwpCarbTable(int nSelectedIndex) {
        // Loads one device's rows of the KWP/CARB protocol table into
        // Global.arrayListProtocolKwpCarbTable, replacing its previous contents. SQL errors are
        // only logged, and an empty list afterwards is logged as a read failure.
        String strSql = "";
        // The table name carries Global.DB_NAME as a suffix, so each DB_NAME has its own protocol
        // table.
        String tableName = "tblProtocolKwpCarb" + Global.DB_NAME;
        try{
            //tblProtocolKwpCarb 마지막에 "END" 없을 경우 "END" 추가
            strSql="select DeviceId from " + tableName + " where DeviceId='END'";
            Cursor existsEND = SQLiteDB.rawQuery(strSql, null);
            // Every device section ends just before the next row with a non-empty DeviceId.
            // Without a trailing 'END' row, the last section would have no following row, the
            // upper bound subquery would yield NULL, and no rows would come back for it.
            if (!existsEND.moveToNext()) {
                strSql = "insert into "+tableName+"(DeviceId) values('END')";
                SQLiteDBwritable.execSQL(strSql);
                Log.e("error", "tblProtocolKwpCarb 마지막에 END가 없었는데 추가함");
            }
            existsEND.close();

            //tblProtocolKwpCarb 테이블 조회 쿼리
            //protocolId가 있으면 그 구간을, 없으면 현재 deviceId 구간을 다음 DeviceId 행 전까지 가져오기
            String deviceId = Global.arrayListDeviceIdTable.get(nSelectedIndex).getProtocolId();
            String[] queryArgs;
            // An empty protocolId on the selected device entry falls back to Global.strDeviceId as
            // the section key.
            if (deviceId.isEmpty()) {
                strSql = "select Num,DeviceId,KChannel,KTxMode,KTxStatus,KPullup,KPullupMode," +
                        "LChannel,LTxMode,LTxStatus,LPullupMode,RxMode,RxStatus,Bps,Parity,TxDelay,P1Time," +
                        "P2Time,KLPulse,InitTryCnt,InitTimeOutBt,KeyByteCheck,HighIdleTime,InitMode,StartAddr," +
                        "BpsSet,StopBit,StopBitTime,W4Time,AddrType,EcuAddr,ToolAddr,OptionLength,Idle," +
                        "IdleTxLength,IdleRxLength,IdleTxInterval,IdleTxByteInterval,IdleRxTimeout," +
                        "IdleStartTime,Wait55Time,LineOutputMode,TimeoutBt,InitType,CommonCmdDelay from " + tableName +
                        " where (num>=(select num from "+ tableName +" where DeviceId = ?)" +
                        " and num<(select num from " + tableName + " where num>(select num from " + tableName +
                        " where DeviceId = ?) and DeviceId <> '' limit 1)) order by num";
                // Both placeholders take the same key, once for the lower bound and once inside
                // the upper bound subquery.
                queryArgs = new String[]{String.valueOf(Global.strDeviceId), String.valueOf(Global.strDeviceId)};
            } else {
                strSql = "select Num,DeviceId,KChannel,KTxMode,KTxStatus,KPullup,KPullupMode," +
                        "LChannel,LTxMode,LTxStatus,LPullupMode,RxMode,RxStatus,Bps,Parity,TxDelay," +
                        "P1Time,P2Time,KLPulse,InitTryCnt,InitTimeOutBt,KeyByteCheck,HighIdleTime,InitMode," +
                        "StartAddr,BpsSet,StopBit,StopBitTime,W4Time,AddrType,EcuAddr,ToolAddr," +
                        "OptionLength,Idle,IdleTxLength,IdleRxLength,IdleTxInterval,IdleTxByteInterval," +
                        "IdleRxTimeout,IdleStartTime,Wait55Time,LineOutputMode,TimeoutBt,InitType,CommonCmdDelay from " +
                        tableName + " where (num>=(select num from " + tableName + " where DeviceId = ?)" +
                        " and num<(select num from " + tableName + " where num>(select num from " + tableName +
                        " where DeviceId = ?) and DeviceId <> '' limit 1)) order by num";
                queryArgs = new String[]{deviceId, deviceId};
            }
            // Column indexes used below follow the select list order, so adding or moving a column
            // means shifting every getX index that follows it.
            Cursor cursor = SQLiteDB.rawQuery(strSql, queryArgs);

            ProtocolKwpCarb tblProtocolKwpCarb;
            // Cleared before reading so that rows from an earlier device never mix with this one.
            Global.arrayListProtocolKwpCarbTable.clear();
            while (cursor.moveToNext()) {
                tblProtocolKwpCarb = new ProtocolKwpCarb();
                tblProtocolKwpCarb.setNum(cursor.getInt(0));
                // DeviceId is read as stored. Every column after it goes through decrtpy before
                // trimming.
                tblProtocolKwpCarb.setDeviceId(cursor.getString(1).trim());
                tblProtocolKwpCarb.setKChannel(decrtpy(cursor.getString(2)).trim());
                tblProtocolKwpCarb.setKTxMode(decrtpy(cursor.getString(3)).trim());
                tblProtocolKwpCarb.setKTxStatus(decrtpy(cursor.getString(4)).trim());
                tblProtocolKwpCarb.setKPullup(decrtpy(cursor.getString(5)).trim());
                tblProtocolKwpCarb.setKPullupMode(decrtpy(cursor.getString(6)).trim());
                tblProtocolKwpCarb.setLChannel(decrtpy(cursor.getString(7)).trim());
                tblProtocolKwpCarb.setLTxMode(decrtpy(cursor.getString(8)).trim());
                tblProtocolKwpCarb.setLTxStatus(decrtpy(cursor.getString(9)).trim());
                tblProtocolKwpCarb.setLPullupMode(decrtpy(cursor.getString(10)).trim());
                tblProtocolKwpCarb.setRxMode(decrtpy(cursor.getString(11)).trim());
                tblProtocolKwpCarb.setRxStatus(decrtpy(cursor.getString(12)).trim());
                tblProtocolKwpCarb.setBps(decrtpy(cursor.getString(13)).trim());
                tblProtocolKwpCarb.setParity(decrtpy(cursor.getString(14)).trim());
                // Numeric columns left empty default to 0 unless a default is set explicitly.
                // Non-empty values must be plain decimal, or Integer.parseInt throws.
                if(decrtpy(cursor.getString(15)).trim().isEmpty()){
                    tblProtocolKwpCarb.setTxDelay(0);
                }else{
                    tblProtocolKwpCarb.setTxDelay(Integer.parseInt(decrtpy(cursor.getString(15)).trim()));
                }
                if(decrtpy(cursor.getString(16)).trim().isEmpty()){
                    tblProtocolKwpCarb.setP1Time(0);
                }else{
                    tblProtocolKwpCarb.setP1Time(Integer.parseInt(decrtpy(cursor.getString(16)).trim()));
                }
                if(decrtpy(cursor.getString(17)).trim().isEmpty()){
                    tblProtocolKwpCarb.setP2Time(0);
                }else{
                    tblProtocolKwpCarb.setP2Time(Integer.parseInt(decrtpy(cursor.getString(17)).trim()));
                }
                tblProtocolKwpCarb.setKLPulse(decrtpy(cursor.getString(18)).trim());
                if(decrtpy(cursor.getString(19)).trim().isEmpty()){
                    // An empty retry count means one init attempt, not zero.
                    tblProtocolKwpCarb.setInitTryCnt(1);
                }else{
                    tblProtocolKwpCarb.setInitTryCnt(Integer.parseInt(decrtpy(cursor.getString(19)).trim()));
                }
                if(decrtpy(cursor.getString(20)).trim().isEmpty()){
                    tblProtocolKwpCarb.setInitTimeOutBt(0);
                }else{
                    tblProtocolKwpCarb.setInitTimeOutBt(Integer.parseInt(decrtpy(cursor.getString(20)).trim()));
                }
                tblProtocolKwpCarb.setKeyByteCheck(decrtpy(cursor.getString(21)).trim());
                if(decrtpy(cursor.getString(22)).trim().isEmpty()){
                    tblProtocolKwpCarb.setHighIdleTime(0);
                }else{
                    tblProtocolKwpCarb.setHighIdleTime(Integer.parseInt(decrtpy(cursor.getString(22)).trim()));
                }
                if(decrtpy(cursor.getString(23)).trim().isEmpty()){
                    // An empty InitMode falls back to "TYPE1".
                    tblProtocolKwpCarb.setInitMode("TYPE1");
                }else{
                    tblProtocolKwpCarb.setInitMode(decrtpy(cursor.getString(23)).trim());
                }

                // StartAddr is mandatory. A missing value stops loading at this row, and rows
                // already added stay in the list.
                if(decrtpy(cursor.getString(24)).trim().isEmpty()){
                    Log.e("error", "StartAddr값이 없음");
                    return;
                }else{
                    // Only a lowercase "0x" prefix is accepted. Integer.decode then reads it as
                    // hex, so "0x1F" becomes 31, while "0X1F" or "1F" stop loading here.
                    if(decrtpy(cursor.getString(24)).trim().matches("0x(.*)")){
                        tblProtocolKwpCarb.setStartAddr(Integer.decode(decrtpy(cursor.getString(24)).trim()));
                    }else{
                        Log.e("error", "StartAddr값에 0x가 붙어있지 않음");
                        return;
                    }
                }

                tblProtocolKwpCarb.setBpsSet(decrtpy(cursor.getString(25)).trim());
                tblProtocolKwpCarb.setStopBit(decrtpy(cursor.getString(26)).trim());
                if(decrtpy(cursor.getString(27)).trim().isEmpty()){
                    tblProtocolKwpCarb.setStopBitTime(0);
                }else {
                    tblProtocolKwpCarb.setStopBitTime(Integer.parseInt(decrtpy(cursor.getString(27)).trim()));
                }
                if(decrtpy(cursor.getString(28)).trim().isEmpty()){
                    tblProtocolKwpCarb.setW4Time(0);
                }else{
                    tblProtocolKwpCarb.setW4Time(Integer.parseInt(decrtpy(cursor.getString(28)).trim()));
                }

                // AddrType is set before the address columns because an empty EcuAddr or ToolAddr
                // is allowed only when AddrType is "NOADDR".
                tblProtocolKwpCarb.setAddrType(decrtpy(cursor.getString(29)).trim());

                if(decrtpy(cursor.getString(30)).trim().isEmpty()){
                    // With "NOADDR" an empty address becomes 0. With any other type, a missing
                    // address stops loading at this row.
                    if (tblProtocolKwpCarb.getAddrType().equals("NOADDR")) {
                        tblProtocolKwpCarb.setEcuAddr(0);
                    } else {
                        Log.e("error", "EcuAddr값이 없음");
                        return;
                    }
                }else{
                    // Same lowercase "0x" hex rule as StartAddr.
                    if(decrtpy(cursor.getString(30)).trim().matches("0x(.*)")){
                        tblProtocolKwpCarb.setEcuAddr(Integer.decode(decrtpy(cursor.getString(30)).trim()));
                    }else{
                        Log.e("error", "EcuAddr값에 0x가 붙어있지 않음");
                        return;
                    }
                }
                if(decrtpy(cursor.getString(31)).trim().isEmpty()){
                    if (tblProtocolKwpCarb.getAddrType().equals("NOADDR")) {
                        tblProtocolKwpCarb.setToolAddr(0);
                    } else {
                        Log.e("error", "ToolAddr값이 없음");
                        return;
                    }
                }else{
                    // Same lowercase "0x" hex rule as StartAddr.
                    if (decrtpy(cursor.getString(31)).trim().matches("0x(.*)")) {
                        tblProtocolKwpCarb.setToolAddr(Integer.decode(decrtpy(cursor.getString(31)).trim()));
                    }else{
                        Log.e("error", "ToolAddr값에 0x가 붙어있지 않음");
                        return;
                    }
                }
                tblProtocolKwpCarb.setOptionLength(decrtpy(cursor.getString(32)).trim());
                tblProtocolKwpCarb.setIdle(decrtpy(cursor.getString(33)).trim());
                if(decrtpy(cursor.getString(34)).trim().isEmpty()){
                    tblProtocolKwpCarb.setIdleTxLength(0);
                }else{
                    tblProtocolKwpCarb.setIdleTxLength(Integer.parseInt(decrtpy(cursor.getString(34)).trim()));
                }
                if(decrtpy(cursor.getString(35)).trim().isEmpty()){
                    tblProtocolKwpCarb.setIdleRxLength(0);
                }else{
                    tblProtocolKwpCarb.setIdleRxLength(Integer.parseInt(decrtpy(cursor.getString(35)).trim()));
                }
                if(decrtpy(cursor.getString(36)).trim().isEmpty()){
                    // An empty idle transmit interval defaults to 1000 rather than 0.
                    tblProtocolKwpCarb.setIdleTxInterval(1000);
                }else{
                    tblProtocolKwpCarb.setIdleTxInterval(Integer.parseInt(decrtpy(cursor.getString(36)).trim()));
                }
                if(decrtpy(cursor.getString(37)).trim().isEmpty()){
                    tblProtocolKwpCarb.setIdleTxByteInterval(0);
                }else{
                    tblProtocolKwpCarb.setIdleTxByteInterval(Integer.parseInt(decrtpy(cursor.getString(37)).trim()));
                }
                if(decrtpy(cursor.getString(38)).trim().isEmpty()){
                    tblProtocolKwpCarb.setIdleRxTimeout(0);
                }else{
                    tblProtocolKwpCarb.setIdleRxTimeout(Integer.parseInt(decrtpy(cursor.getString(38)).trim()));
                }
                if(decrtpy(cursor.getString(39)).trim().isEmpty()){
                    // An empty IdleStartTime defaults to 255.
                    tblProtocolKwpCarb.setIdleStartTime(255);
                }else{
                    tblProtocolKwpCarb.setIdleStartTime(Integer.parseInt(decrtpy(cursor.getString(39)).trim()));
                }
                tblProtocolKwpCarb.setWait55Time(decrtpy(cursor.getString(40)).trim());
                tblProtocolKwpCarb.setLineOutputMode(decrtpy(cursor.getString(41)).trim());
                if(decrtpy(cursor.getString(42)).trim().isEmpty()){
                    // An empty TimeoutBt defaults to 1000.
                    tblProtocolKwpCarb.setTimeoutBt(1000);
                }else{
                    tblProtocolKwpCarb.setTimeoutBt(Integer.parseInt(decrtpy(cursor.getString(42)).trim()));
                }

                if(decrtpy(cursor.getString(43)).trim().isEmpty()){
                    // An empty InitType defaults to "ONCE".
                    tblProtocolKwpCarb.setInitType("ONCE");
                }else{
                    tblProtocolKwpCarb.setInitType(decrtpy(cursor.getString(43)).trim());
                }
                if(decrtpy(cursor.getString(44)).trim().isEmpty()){
                    // An empty CommonCmdDelay defaults to 100.
                    tblProtocolKwpCarb.setCommonCmdDelay(100);
                }else{
                    tblProtocolKwpCarb.setCommonCmdDelay(Integer.parseInt(decrtpy(cursor.getString(44)).trim()));
                }

                // A row is added only after every column has been accepted, so the list never
                // holds a partly filled entry.
                Global.arrayListProtocolKwpCarbTable.add(tblProtocolKwpCarb);
            }
            cursor.close();
        }catch (SQLiteException se ) {
            Log.e("error", "getProtocolKwpCarbTable() sql Error");
        }

        // This also covers an unmatched key, a failed query, and a first row that stopped loading
        // early.
        if (Global.arrayListProtocolKwpCarbTable.size() == 0) {
            Log.e("error", "tblProtocolKwpCarb 읽기 실패 : " + Global.strDeviceId);
        }
    }

}
