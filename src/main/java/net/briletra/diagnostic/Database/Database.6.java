package net.briletra.diagnostic.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import net.briletra.diagnostic.Global.Global;
import net.sqlcipher.database.SQLiteDatabase;

public class Database {

    private SQLiteDatabase SQLiteDB;
    private SQLiteDatabase SQLiteDBwritable;

    /**********************************************************************************************
     ** : S9141_2(Fast)에 대한 tbl파일을 읽는다.  ProtocolId가 없으면 Global.strDeviceId로 검색한다.
     **********************************************************************************************/
    public void getProtocolS91412FastTable(int deviceNameId) {
        String SQLQuary;
        String[] queryArgs;
        String strTableName = "tblProtocolS91412Fast" + Global.DB_NAME;

        try {
            // ex) 마지막에 DeviceID가 "END"가 없으면 생성한다.
            SQLQuary = "select DeviceId from " + strTableName + " where DeviceId='END'";
            Cursor cur = SQLiteDB.rawQuery(SQLQuary, null);
            if( cur.moveToNext() == false){
                SQLQuary = "insert into " + strTableName + "(DeviceId)" +
                        " values('END')";
                // The check is made on the read handle and the insert on the writable handle. The
                // marker is added only when no 'END' row exists, so repeated calls do not add
                // duplicates.
                SQLiteDBwritable.execSQL(SQLQuary);
                Log.e("error", "tblProtocolS91412Fast 마지막에 END가 없었는데 추가함");
            }
            cur.close();


            // ProtocolId가 없으면 Global.strDeviceId를 검색해서 얻는다.
            strTableName = "tblProtocolS91412Fast" + Global.DB_NAME;
            // deviceNameId must be a valid index into Global.arrayListDeviceIdTable. An empty
            // ProtocolId makes the search fall back to Global.strDeviceId.
            String strExecutionCmd = Global.arrayListDeviceIdTable.get(deviceNameId).getProtocolId();

            if( strExecutionCmd.isEmpty() == true )
            {
                SQLQuary =
                        "select Num,DeviceId,KChannel,KTxMode,KTxStatus,KPullup,KPullupMode,LChannel,LTxMode,LTxStatus,LPullupMode,RxMode,RxStatus,Bps,Parity,TxDelay,P1Time,P2Time,KLPulse,InitTryCnt,InitTimeOutBt,KeyByteCheck,HighIdleTime,WakeupLow,WakeupHigh,Idle,IdleTxLength,IdleRxLength,IdleTxInterval,IdleTxByteInterval,IdleRxTimeout,IdleStartTime,TimeoutBt,InitType,CommonCmdDelay from " +
                        strTableName +
                        " where (num>=(select num from " +
                        strTableName + " where DeviceId = ?) and " +
                        "num<(select num from " + strTableName +" where num>(select num from " +
                        strTableName + " where DeviceId = ?)" +
                        " and DeviceId <> '' limit 1)) order by num";
                queryArgs = new String[]{ Global.strDeviceId, Global.strDeviceId };
            }
            else
            {
                SQLQuary =
                        "select Num,DeviceId,KChannel,KTxMode,KTxStatus,KPullup,KPullupMode,LChannel,LTxMode,LTxStatus,LPullupMode,RxMode,RxStatus,Bps,Parity,TxDelay,P1Time,P2Time,KLPulse,InitTryCnt,InitTimeOutBt,KeyByteCheck,HighIdleTime,WakeupLow,WakeupHigh,Idle,IdleTxLength,IdleRxLength,IdleTxInterval,IdleTxByteInterval,IdleRxTimeout,IdleStartTime,TimeoutBt,InitType,CommonCmdDelay from " +
                                strTableName +
                                " where (num>=(select num from " +
                                strTableName + " where DeviceId = ?) and " +
                                "num<(select num from " + strTableName +" where num>(select num from " +
                                strTableName + " where DeviceId = ?)" +
                                " and DeviceId <> '' limit 1)) order by num";
                queryArgs = new String[]{ strExecutionCmd, strExecutionCmd };
            }

            cur = SQLiteDB.rawQuery(SQLQuary, queryArgs);
            // The list is cleared before reading. If an SQLiteException occurs during the loop,
            // the list keeps only the rows added before the failure.
            Global.arrayListProtocolS91412FastTable.clear();
            while (cur.moveToNext()) {
                ProtocolS91412Fast item = new ProtocolS91412Fast();

                item.setNum(cur.getInt(0));
                // DeviceId is only trimmed, while every other text column goes through decrtpy
                // before use.
                item.setDeviceId(cur.getString(1).trim());
                item.setKChannel(decrtpy(cur.getString(2)).trim().toUpperCase());              // KLine 채널
                item.setKTxMode(decrtpy(cur.getString(3)).trim().toUpperCase());               // KLine 전송모드(PUSHPULL)
                item.setKTxStatus(decrtpy(cur.getString(4)).trim().toUpperCase());             // KLine 전송상태(IDLE or LOW)
                item.setKPullup(decrtpy(cur.getString(5)).trim().toUpperCase());               // KLine Pullup(YES or NO)
                item.setKPullupMode(decrtpy(cur.getString(6)).trim().toUpperCase());           // KLine Pullup Mode(Gnd or Battery or NO)
                item.setLChannel(decrtpy(cur.getString(7)).trim().toUpperCase());              // LLine 채널
                item.setLTxMode(decrtpy(cur.getString(8)).trim().toUpperCase());               // LLine 전송모드(PUSHPULL)
                item.setLTxStatus(decrtpy(cur.getString(9)).trim().toUpperCase());             // LLine 전송상태(IDLE or LOW)
                item.setLPullupMode(decrtpy(cur.getString(10)).trim().toUpperCase());          // LLine Pullup Mode(Gnd or Battery or NO)
                item.setRxMode(decrtpy(cur.getString(11)).trim().toUpperCase());               // 수신모드(NORMAL or INVERSE)
                item.setRxStatus(decrtpy(cur.getString(12)).trim().toUpperCase());             // 수신상태(IDLE or LOW)
                item.setBps(decrtpy(cur.getString(13)).trim().toUpperCase());                  // 전송 Baudrate
                item.setParity(decrtpy(cur.getString(14)).trim().toUpperCase());               // 전송 Parity
                // Empty numeric cells get a default, and non-empty ones must parse as decimal
                // integers. A non-numeric value throws NumberFormatException, which the
                // SQLiteException handler below does not catch.
                if(decrtpy(cur.getString(15)).trim().isEmpty() == true){                       // 송신간 Delay(us 단위)
                    item.setTxDelay(0);
                } else{
                    item.setTxDelay(Integer.parseInt(decrtpy(cur.getString(15)).trim()));
                }
                if(decrtpy(cur.getString(16)).trim().isEmpty() == true){                       // P1 타이머(ECU 응답 간격)
                    item.setP1Time(0);
                } else{
                    item.setP1Time(Integer.parseInt(decrtpy(cur.getString(16)).trim()));
                }
                if(decrtpy(cur.getString(17)).trim().isEmpty() == true){                       // P2 타이머(문장 수신 간격)
                    item.setP2Time(0);
                } else{
                    item.setP2Time(Integer.parseInt(decrtpy(cur.getString(17)).trim()));
                }
                item.setKLPulse(decrtpy(cur.getString(18)).trim());                            // K, L line Pulse
                if(decrtpy(cur.getString(19)).trim().isEmpty() == true){                       // 초기화 횟수
                    // An empty retry count defaults to 1, not 0, so initialization is attempted at
                    // least once.
                    item.setInitTryCnt(1);
                } else{
                    item.setInitTryCnt(Integer.parseInt(decrtpy(cur.getString(19)).trim()));
                }
                if(decrtpy(cur.getString(20)).trim().isEmpty() == true){                       // 초기화 TimeOut(ms 단위)
                    item.setInitTimeOutBt(0);
                } else{
                    item.setInitTimeOutBt(Integer.parseInt(decrtpy(cur.getString(20)).trim()));
                }
                item.setKeyByteCheck(decrtpy(cur.getString(21)).trim());                       // keyByte 1,2 비교(Yes,No)
                if(decrtpy(cur.getString(22)).trim().isEmpty() == true){                       // HighIdle 시간(ms 단위)
                    item.setHighIdleTime(0);
                } else{
                    item.setHighIdleTime(Integer.parseInt(decrtpy(cur.getString(22)).trim()));
                }
                if(decrtpy(cur.getString(23)).trim().isEmpty() == true){                       // WakeUp Low 시간(ms 단위)
                    // Empty wake-up low and high times default to 25 ms each.
                    item.setWakeupLow(25);
                } else{
                    item.setWakeupLow(Integer.parseInt(decrtpy(cur.getString(23)).trim()));
                }
                if(decrtpy(cur.getString(24)).trim().isEmpty() == true){                       // WakeUp High 시간(ms 단위)
                    item.setWakeupHigh(25);
                } else{
                    item.setWakeupHigh(Integer.parseInt(decrtpy(cur.getString(24)).trim()));
                }
                item.setIdle(decrtpy(cur.getString(25)).trim());                               // Idle(yes,no)
                if(decrtpy(cur.getString(26)).trim().isEmpty() == true){                       // Idle 발생 TX Length(Idle 발생간 송신횟수)
                    item.setIdleTxLength(0);
                } else{
                    item.setIdleTxLength(Integer.parseInt(decrtpy(cur.getString(26)).trim()));
                }
                if(decrtpy(cur.getString(27)).trim().isEmpty() == true){                       // Idle 발생 RX Length(Idle 발생간 수신횟수)
                    item.setIdleRxLength(0);
                } else{
                    item.setIdleRxLength(Integer.parseInt(decrtpy(cur.getString(27)).trim()));
                }
                if(decrtpy(cur.getString(28)).trim().isEmpty() == true){                       // Idle시 Tx발생 간격(ms 단위)
                    // An empty idle TX interval defaults to 1000 ms.
                    item.setIdleTxInterval(1000);
                } else{
                    item.setIdleTxInterval(Integer.parseInt(decrtpy(cur.getString(28)).trim()));
                }
                if(decrtpy(cur.getString(29)).trim().isEmpty() == true){                       // Idle시 Tx Byte간 Delay(us 단위)
                    item.setIdleTxByteInterval(0);
                } else{
                    item.setIdleTxByteInterval(Integer.parseInt(decrtpy(cur.getString(29)).trim()));
                }
                if(decrtpy(cur.getString(30)).trim().isEmpty() == true){                       // Idle시 Rx수신 Time Out(ms 단위)
                    item.setIdleRxTimeout(0);
                } else{
                    item.setIdleRxTimeout(Integer.parseInt(decrtpy(cur.getString(30)).trim()));
                }
                if(decrtpy(cur.getString(31)).trim().isEmpty() == true){                       // Idle 송신 시작시간(sec)
                    // An empty idle start time becomes 0xFF, which is 255, rather than 0.
                    item.setIdleStartTime(0xFF);
                } else{
                    item.setIdleStartTime(Integer.parseInt(decrtpy(cur.getString(31)).trim()));
                }
                if(decrtpy(cur.getString(32)).trim().isEmpty() == true){                       // Time out(ms 단위)
                    // An empty timeout defaults to 1000 ms, an empty InitType to "ONCE", and an
                    // empty command delay to 50 ms.
                    item.setTimeoutBt(1000);
                } else{
                    item.setTimeoutBt(Integer.parseInt(decrtpy(cur.getString(32)).trim()));
                }
                if(decrtpy(cur.getString(33)).trim().isEmpty() == true){                       // 단말 초기화 설정(ONCE or EACH)
                    item.setInitType("ONCE");
                } else{
                    item.setInitType(decrtpy(cur.getString(33)).trim());
                }
                if(decrtpy(cur.getString(34)).trim().isEmpty() == true){                       // 연속적인 명령 송신시 Delay(ms 단위)
                    item.setCommonCmdDelay(50);
                } else{
                    item.setCommonCmdDelay(Integer.parseInt(decrtpy(cur.getString(34)).trim()));
                }

                // 데이터를 Global로 전송
                Global.arrayListProtocolS91412FastTable.add(item);
            }
            cur.close();
        } catch (SQLiteException se) {
            // Only SQL errors are caught here. Parse errors from the row fields propagate to the
            // caller.
            Log.e("error", "getProtocolS91412FastTable() sql Error");
        }

        // 혹시 오류로 읽은 Table Array가 0 size이면 오류 Message 출력
        if( Global.arrayListProtocolS91412FastTable.size() == 0 )
        {
            Log.e("error", "tblProtocolS91412Fast 읽기 실패 : " + Global.strDeviceId);
        }
    }





    /**********************************************************************************************
     ** : S9141_2(Carb)에 대한 tbl파일을 읽는다.  ProtocolId가 없으면 Global.strDeviceId로 검색한다.
     **********************************************************************************************/
    public void getProtocolS91412CarbTable(int deviceNameId) {
        // This has the same block-selection and 'END' marker rules as the Fast table. The row
        // layout adds CARB-specific columns, so the column indexes differ from the Fast reader
        // from index 23 on.
        String SQLQuary;
        String[] queryArgs;
        String strTableName = "tblProtocolS91412Carb" + Global.DB_NAME;

        try {
            // ex) 마지막에 DeviceID가 "END"가 없으면 생성한다.
            SQLQuary = "select DeviceId from " + strTableName + " where DeviceId='END'";
            Cursor cur = SQLiteDB.rawQuery(SQLQuary, null);
            if( cur.moveToNext() == false){
                SQLQuary = "insert into " + strTableName + "(DeviceId)" +
                        " values('END')";
                // The 'END' marker is inserted through the writable handle only when the lookup
                // finds none.
                SQLiteDBwritable.execSQL(SQLQuary);
                Log.e("error", "tblProtocolS91412 마지막에 END가 없었는데 추가함");
            }
            cur.close();

            // ProtocolId가 없으면 Global.strDeviceId를 검색해서 얻는다.
            strTableName = "tblProtocolS91412Carb" + Global.DB_NAME;
            // An empty ProtocolId falls back to Global.strDeviceId. deviceNameId must index an
            // existing entry.
            String strExecutionCmd = Global.arrayListDeviceIdTable.get(deviceNameId).getProtocolId();

            if( strExecutionCmd.isEmpty() == true )
            {
                SQLQuary =
                        "select Num,DeviceId,KChannel,KTxMode,KTxStatus,KPullup,KPullupMode,LChannel,LTxMode,LTxStatus,LPullupMode,RxMode,RxStatus,Bps,Parity,TxDelay,P1Time,P2Time,KLPulse,InitTryCnt,InitTimeOutBt,KeyByteCheck,HighIdleTime,InitMode,StartAddr,BpsSet,StopBit,StopBitTime,W4Time,Idle,IdleTxLength,IdleRxLength,IdleTxInterval,IdleTxByteInterval,IdleRxTimeout,IdleStartTime,Wait55Time,LineOutputMode,TimeoutBt,InitType,CommonCmdDelay from " +
                                strTableName +
                                " where (num>=(select num from " +
                                strTableName + " where DeviceId = ?) and " +
                                "num<(select num from " + strTableName +" where num>(select num from " +
                                strTableName + " where DeviceId = ?)" +
                                " and DeviceId <> '' limit 1)) order by num";
                queryArgs = new String[]{ Global.strDeviceId, Global.strDeviceId };
            }
            else
            {
                SQLQuary =
                        "select Num,DeviceId,KChannel,KTxMode,KTxStatus,KPullup,KPullupMode,LChannel,LTxMode,LTxStatus,LPullupMode,RxMode,RxStatus,Bps,Parity,TxDelay,P1Time,P2Time,KLPulse,InitTryCnt,InitTimeOutBt,KeyByteCheck,HighIdleTime,InitMode,StartAddr,BpsSet,StopBit,StopBitTime,W4Time,Idle,IdleTxLength,IdleRxLength,IdleTxInterval,IdleTxByteInterval,IdleRxTimeout,IdleStartTime,Wait55Time,LineOutputMode,TimeoutBt,InitType,CommonCmdDelay from " +
                                strTableName +
                                " where (num>=(select num from " +
                                strTableName + " where DeviceId = ?) and " +
                                "num<(select num from " + strTableName +" where num>(select num from " +
                                strTableName + " where DeviceId = ?)" +
                                " and DeviceId <> '' limit 1)) order by num";
                queryArgs = new String[]{ strExecutionCmd, strExecutionCmd };
            }

            cur = SQLiteDB.rawQuery(SQLQuary, queryArgs);
            // The list is cleared first. Any early return or error later leaves only the rows read
            // so far.
            Global.arrayListProtocolS91412CarbTable.clear();
            while (cur.moveToNext()) {
                ProtocolS91412Carb item = new ProtocolS91412Carb();

                item.setNum(cur.getInt(0));
                item.setDeviceId(cur.getString(1).trim());
                item.setKChannel(decrtpy(cur.getString(2)).trim().toUpperCase());              // KLine 채널
                item.setKTxMode(decrtpy(cur.getString(3)).trim().toUpperCase());               // KLine 전송모드(PUSHPULL)
                item.setKTxStatus(decrtpy(cur.getString(4)).trim().toUpperCase());             // KLine 전송상태(IDLE or LOW)
                item.setKPullup(decrtpy(cur.getString(5)).trim().toUpperCase());               // KLine Pullup(YES or NO)
                item.setKPullupMode(decrtpy(cur.getString(6)).trim().toUpperCase());           // KLine Pullup Mode(Gnd or Battery or NO)
                item.setLChannel(decrtpy(cur.getString(7)).trim().toUpperCase());              // LLine 채널
                item.setLTxMode(decrtpy(cur.getString(8)).trim().toUpperCase());               // LLine 전송모드(PUSHPULL)
                item.setLTxStatus(decrtpy(cur.getString(9)).trim().toUpperCase());             // LLine 전송상태(IDLE or LOW)
                item.setLPullupMode(decrtpy(cur.getString(10)).trim().toUpperCase());          // LLine Pullup Mode(Gnd or Battery or NO)
                item.setRxMode(decrtpy(cur.getString(11)).trim().toUpperCase());               // 수신모드(NORMAL or INVERSE)
                item.setRxStatus(decrtpy(cur.getString(12)).trim().toUpperCase());             // 수신상태(IDLE or LOW)
                item.setBps(decrtpy(cur.getString(13)).trim().toUpperCase());                  // 전송 Baudrate
                item.setParity(decrtpy(cur.getString(14)).trim().toUpperCase());               // 전송 Parity
                if(decrtpy(cur.getString(15)).trim().isEmpty() == true){                       // 송신간 Delay(us 단위)
                    item.setTxDelay(0);
                } else{
                    item.setTxDelay(Integer.parseInt(decrtpy(cur.getString(15)).trim()));
                }
                if(decrtpy(cur.getString(16)).trim().isEmpty() == true){                       // P1 타이머(ECU 응답 간격)
                    item.setP1Time(0);
                } else{
                    item.setP1Time(Integer.parseInt(decrtpy(cur.getString(16)).trim()));
                }
                if(decrtpy(cur.getString(17)).trim().isEmpty() == true){                       // P2 타이머(문장 수신 간격)
                    item.setP2Time(0);
                } else{
                    item.setP2Time(Integer.parseInt(decrtpy(cur.getString(17)).trim()));
                }
                item.setKLPulse(decrtpy(cur.getString(18)).trim());
                if(decrtpy(cur.getString(19)).trim().isEmpty() == true){                       // 초기화 횟수
                    item.setInitTryCnt(1);
                } else{
                    item.setInitTryCnt(Integer.parseInt(decrtpy(cur.getString(19)).trim()));
                }
                if(decrtpy(cur.getString(20)).trim().isEmpty() == true){                       // 초기화 TimeOut(ms 단위)
                    item.setInitTimeOutBt(0);
                } else{
                    item.setInitTimeOutBt(Integer.parseInt(decrtpy(cur.getString(20)).trim()));
                }
                item.setKeyByteCheck(decrtpy(cur.getString(21)).trim());                       // keyByte 1,2 비교(Yes,No)
                if(decrtpy(cur.getString(22)).trim().isEmpty() == true){                       // HighIdle 시간(ms 단위)
                    item.setHighIdleTime(0);
                } else{
                    item.setHighIdleTime(Integer.parseInt(decrtpy(cur.getString(22)).trim()));
                }
                if(decrtpy(cur.getString(23)).trim().isEmpty() == true){                       // 초기화 모드 Mode1(TYPE1) or Mode2(TYPE2)
                    // An empty init mode defaults to "TYPE1".
                    item.setInitMode("TYPE1");
                } else{
                    item.setInitMode(decrtpy(cur.getString(23)).trim());
                }
                if(decrtpy(cur.getString(24)).trim().isEmpty() == true){                       // 송신할 Addr
                    // A missing StartAddr stops the whole read. The cursor is closed and the
                    // method returns at once. Rows already added stay in the list, and the
                    // empty-list log below is skipped.
                    Log.e("error", "StartAddr값이 없음");
                    cur.close();
                    return;
                } else if(decrtpy(cur.getString(24)).trim().matches("0x(.*)") == false){                       // 송신할 Addr값에 0x가 붙어있는지 확인
                    Log.e("error", "StartAddr값에 0x가 붙어있지 않음");
                    cur.close();
                    return;
                } else{
                    // Integer.decode reads the "0x" prefix as hexadecimal, for example "0x33"
                    // gives 51.
                    item.setStartAddr(Integer.decode(decrtpy(cur.getString(24)).trim()));
                }
                item.setBpsSet(decrtpy(cur.getString(25)).trim());                             // CARB 통신속도
                item.setStopBit(decrtpy(cur.getString(26)).trim());                            // STOPBIT
                // Empty STOPBITTIME and W4Time cells default to 0. Non-empty ones must be decimal
                // integers, or NumberFormatException escapes the method.
                if(decrtpy(cur.getString(27)).trim().isEmpty() == true){                       // STOPBITTIME(ms)
                    item.setStopBitTime(0);
                } else{
                    item.setStopBitTime(Integer.parseInt(decrtpy(cur.getString(27)).trim()));
                }
                if(decrtpy(cur.getString(28)).trim().isEmpty() == true){                       // W4Time(ms) W4TimeOut시간
                    item.setW4Time(0);
                } else{
                    item.setW4Time(Integer.parseInt(decrtpy(cur.getString(28)).trim()));
                }
                item.setIdle(decrtpy(cur.getString(29)).trim());                               // Idle(yes,no)
                if(decrtpy(cur.getString(30)).trim().isEmpty() == true){                       // Idle 발생 TX Length(Idle 발생간 송신횟수)
                    item.setIdleTxLength(0);
                } else{
                    item.setIdleTxLength(Integer.parseInt(decrtpy(cur.getString(30)).trim()));
                }
                if(decrtpy(cur.getString(31)).trim().isEmpty() == true){                       // Idle 발생 RX Length(Idle 발생간 수신횟수)
                    item.setIdleRxLength(0);
                } else{
                    item.setIdleRxLength(Integer.parseInt(decrtpy(cur.getString(31)).trim()));
                }
                if(decrtpy(cur.getString(32)).trim().isEmpty() == true){                       // Idle시 Tx발생 간격(ms 단위)
                    // An empty idle TX interval defaults to 1000 ms.
                    item.setIdleTxInterval(1000);
                } else{
                    item.setIdleTxInterval(Integer.parseInt(decrtpy(cur.getString(32)).trim()));
                }
                if(decrtpy(cur.getString(33)).trim().isEmpty() == true){                       // Idle시 Tx Byte간 Delay(us 단위)
                    item.setIdleTxByteInterval(0);
                } else{
                    item.setIdleTxByteInterval(Integer.parseInt(decrtpy(cur.getString(33)).trim()));
                }
                if(decrtpy(cur.getString(34)).trim().isEmpty() == true){                       // Idle시 Rx수신 Time Out(ms 단위)
                    item.setIdleRxTimeout(0);
                } else{
                    item.setIdleRxTimeout(Integer.parseInt(decrtpy(cur.getString(34)).trim()));
                }
                if(decrtpy(cur.getString(35)).trim().isEmpty() == true){                       // Idle 송신 시작시간(sec)
                    // An empty idle start time becomes 0xFF, which is 255.
                    item.setIdleStartTime(0xFF);
                } else{
                    item.setIdleStartTime(Integer.parseInt(decrtpy(cur.getString(35)).trim()));
                }
                if(decrtpy(cur.getString(36)).trim().isEmpty() == true){                       // WAIT55Time
                    // Both branches store the trimmed text, so an empty WAIT55Time and
                    // LineOutputMode stay as empty strings.
                    item.setWait55Time(decrtpy(cur.getString(36)).trim());
                } else{
                    item.setWait55Time(decrtpy(cur.getString(36)).trim());
                }
                if(decrtpy(cur.getString(37)).trim().isEmpty() == true){                       // LineOutputMode
                    item.setLineOutputMode(decrtpy(cur.getString(37)).trim());
                } else{
                    item.setLineOutputMode(decrtpy(cur.getString(37)).trim());
                }
                if(decrtpy(cur.getString(38)).trim().isEmpty() == true){                       // Time out(ms 단위)
                    // An empty timeout defaults to 1000 ms, an empty InitType to "ONCE", and an
                    // empty command delay to 50 ms.
                    item.setTimeoutBt(1000);
                } else{
                    item.setTimeoutBt(Integer.parseInt(decrtpy(cur.getString(38)).trim()));
                }
                if(decrtpy(cur.getString(39)).trim().isEmpty() == true){                       // 단말 초기화 설정(ONCE or EACH)
                    item.setInitType("ONCE");
                } else{
                    item.setInitType(decrtpy(cur.getString(39)).trim());
                }
                if(decrtpy(cur.getString(40)).trim().isEmpty() == true){                       // 연속적인 명령 송신시 Delay(ms 단위)
                    item.setCommonCmdDelay(50);
                } else{
                    item.setCommonCmdDelay(Integer.parseInt(decrtpy(cur.getString(40)).trim()));
                }

                // 데이터를 Global로 전송
                Global.arrayListProtocolS91412CarbTable.add(item);
            }
            cur.close();
        } catch (SQLiteException se) {
            // Only SQL errors are caught here. Number-format errors from the fields reach the
            // caller.
            Log.e("error", "getProtocolS91412CarbTable() sql Error");
        }


        // 혹시 오류로 읽은 Table Array가 0 size이면 오류 Message 출력
        if( Global.arrayListProtocolS91412CarbTable.size() == 0 )
        {
            Log.e("error", "tblProtocolS91412Carb 읽기 실패 : " + Global.strDeviceId);
        }
    }




}
