/*
 * Static helpers for the diagnostic link cover three jobs. First, they start and stop the module
 * around each use when the active protocol's init type is EVERY. Second, they copy a chosen
 * parameter row into the single active protocol table. Third, they run a background keep-alive
 * that repeatedly sends an idle command. The copy helpers fill Global.protocolKwpTable,
 * protocolObd1Table or protocolS91412Table from one row of the matching fast or carb list and tag
 * it FAST or CARB. The keep-alive is driven entirely through Global.KEEP, a state value shared by
 * StartPcIdle, StopPcIdle and KeepThread, and it takes its timing from the CAN table's idle
 * transmit interval.
 */
package net.briletra.diagnostic.CommonFunction;

import android.os.SystemClock;
import android.util.Log;

import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Protocol.WebscanMaker;

public class StaticFunctionComm
{
	private static String strBackupEcmId;
	
	/**
	 * Brings the module up when the active protocol needs initialization for each use.
	 * PROTOCOL_TYPE 1 reads the init type from the CAN table, 2 reads it from the KWP table, and
	 * any other value does nothing. Init must come before start. getInitType must not return null,
	 * since equals is called on it.
	 */
	public static void InitTypeEveryStart(){
		if(Global.PROTOCOL_TYPE == 1){

			if(Global.protocolCanTable.getInitType().equals("EVERY")){
				Global.WebscanMaker.ProcInitModule();
				Global.WebscanMaker.ProcStartDevice();
			}

		}else if(Global.PROTOCOL_TYPE == 2){

			if(Global.protocolKwpTable.getInitType().equals("EVERY")){
				Global.WebscanMaker.ProcInitModule();
				Global.WebscanMaker.ProcStartDevice();
			}

		}
	}
	
	/**
	 * Mirror of InitTypeEveryStart: under the same protocol and EVERY checks, the device is
	 * stopped before the module is exited.
	 */
	public static void InitTypeEveryStop(){
		if(Global.PROTOCOL_TYPE == 1){

			if(Global.protocolCanTable.getInitType().equals("EVERY")){
				Global.WebscanMaker.ProcStopDevice();
				Global.WebscanMaker.ProcExitModule();
			}

		}else if(Global.PROTOCOL_TYPE == 2){

			if(Global.protocolKwpTable.getInitType().equals("EVERY")){
				Global.WebscanMaker.ProcStopDevice();
				Global.WebscanMaker.ProcExitModule();
			}

		}
	}
	
	/**
	 * Makes row i of the KWP fast list the active KWP configuration by copying its fields one by
	 * one into Global.protocolKwpTable, then marks the table FAST. The table object is reused, so
	 * any field not set here keeps its earlier value. i must be a valid index into the list.
	 */
	public static void CopyProtocolKwpFastTable(int i){
		Global.protocolKwpTable.setNum(					Global.arrayListProtocolKwpFastTable.get(i).getNum()				);
		Global.protocolKwpTable.setDeviceId(				Global.arrayListProtocolKwpFastTable.get(i).getDeviceId()			);
		Global.protocolKwpTable.setKeyByteCheck(			Global.arrayListProtocolKwpFastTable.get(i).getKeyByteCheck()		);
		Global.protocolKwpTable.setAddrType(				Global.arrayListProtocolKwpFastTable.get(i).getAddrType()    		);
		Global.protocolKwpTable.setEcuAddr(				Global.arrayListProtocolKwpFastTable.get(i).getEcuAddr()     		);
		Global.protocolKwpTable.setToolAddr(				Global.arrayListProtocolKwpFastTable.get(i).getToolAddr()    		);
		Global.protocolKwpTable.setTimeoutBt(				Global.arrayListProtocolKwpFastTable.get(i).getTimeoutBt()	  		);
		Global.protocolKwpTable.setInitType(				Global.arrayListProtocolKwpFastTable.get(i).getInitType()    		);
		Global.protocolKwpTable.setOptionLength(     		Global.arrayListProtocolKwpFastTable.get(i).getOptionLength()		); 
		Global.protocolKwpTable.setCommonCmdDelay(			Global.arrayListProtocolKwpFastTable.get(i).getCommonCmdDelay()		);  
		Global.protocolKwpTable.setIdle(					Global.arrayListProtocolKwpFastTable.get(i).getIdle()				);
		Global.protocolKwpTable.setIdleRxLength(			Global.arrayListProtocolKwpFastTable.get(i).getIdleRxLength()		);
		Global.protocolKwpTable.setIdleTxInterval(			Global.arrayListProtocolKwpFastTable.get(i). getIdleTxInterval()	);
		Global.protocolKwpTable.setIdleTxByteInterval(		Global.arrayListProtocolKwpFastTable.get(i).getIdleTxByteInterval());
		Global.protocolKwpTable.setIdleRxTimeout(			Global.arrayListProtocolKwpFastTable.get(i).getIdleRxTimeout()		);

		Global.protocolKwpTable.setFastCarb("FAST");



	}
	/**
	 * Same field-by-field copy as CopyProtocolKwpFastTable but from the carb list, ending with the
	 * CARB tag.
	 */
	private static void CopyProtocolKwpCarbTable(int i){

		Global.protocolKwpTable.setNum(					Global.arrayListProtocolKwpCarbTable.get(i).getNum()				);
		Global.protocolKwpTable.setDeviceId(				Global.arrayListProtocolKwpCarbTable.get(i).getDeviceId()			);
		Global.protocolKwpTable.setKeyByteCheck(			Global.arrayListProtocolKwpCarbTable.get(i).getKeyByteCheck()		);
		Global.protocolKwpTable.setAddrType(				Global.arrayListProtocolKwpCarbTable.get(i).getAddrType()    		);
		Global.protocolKwpTable.setEcuAddr(				Global.arrayListProtocolKwpCarbTable.get(i).getEcuAddr()     		);
		Global.protocolKwpTable.setToolAddr(				Global.arrayListProtocolKwpCarbTable.get(i).getToolAddr()    		);
		Global.protocolKwpTable.setTimeoutBt(				Global.arrayListProtocolKwpCarbTable.get(i).getTimeoutBt()	  		);
		Global.protocolKwpTable.setInitType(				Global.arrayListProtocolKwpCarbTable.get(i).getInitType()    		);
		Global.protocolKwpTable.setOptionLength(     		Global.arrayListProtocolKwpCarbTable.get(i).getOptionLength()		); 
		Global.protocolKwpTable.setCommonCmdDelay(			Global.arrayListProtocolKwpCarbTable.get(i).getCommonCmdDelay()		);  
		Global.protocolKwpTable.setIdle(					Global.arrayListProtocolKwpCarbTable.get(i).getIdle()				);
		Global.protocolKwpTable.setIdleRxLength(			Global.arrayListProtocolKwpCarbTable.get(i).getIdleRxLength()		);
		Global.protocolKwpTable.setIdleTxInterval(			Global.arrayListProtocolKwpCarbTable.get(i). getIdleTxInterval()	);
		Global.protocolKwpTable.setIdleTxByteInterval(		Global.arrayListProtocolKwpCarbTable.get(i).getIdleTxByteInterval());
		Global.protocolKwpTable.setIdleRxTimeout(			Global.arrayListProtocolKwpCarbTable.get(i).getIdleRxTimeout()		);
		Global.protocolKwpTable.setFastCarb("CARB");
	}
	
	/**
	 * Copies row i of the OBD1 fast list into Global.protocolObd1Table, including the init try
	 * count, and marks it FAST.
	 */
	private static void CopyProtocolObd1FastTable(int i){
		Global.protocolObd1Table.setNum(					Global.arrayListProtocolObd1FastTable.get(i).getNum()	);
		Global.protocolObd1Table.setDeviceId(				Global.arrayListProtocolObd1FastTable.get(i).getDeviceId()	);  
		Global.protocolObd1Table.setKeyByteCheck(			Global.arrayListProtocolObd1FastTable.get(i).getKeyByteCheck()	);  
		Global.protocolObd1Table.setRecvMode(				Global.arrayListProtocolObd1FastTable.get(i).getRecvMode()	);
		Global.protocolObd1Table.setRecvLength(			Global.arrayListProtocolObd1FastTable.get(i).getRecvLength()	);   
		Global.protocolObd1Table.setCheckSumType(			Global.arrayListProtocolObd1FastTable.get(i).getCheckSumType()	);   
		Global.protocolObd1Table.setTimeoutBt(				Global.arrayListProtocolObd1FastTable.get(i).getTimeoutBt()	);   
		Global.protocolObd1Table.setInitType(				Global.arrayListProtocolObd1FastTable.get(i).getInitType()	);   
		Global.protocolObd1Table.setCommonCmdDelay(		Global.arrayListProtocolObd1FastTable.get(i).getCommonCmdDelay()	);   
		Global.protocolObd1Table.setIdle(					Global.arrayListProtocolObd1FastTable.get(i).getIdle()	);   
		Global.protocolObd1Table.setObd1Type(				Global.arrayListProtocolObd1FastTable.get(i).getObd1Type()	);
		Global.protocolObd1Table.setInitTryCnt(			Global.arrayListProtocolObd1FastTable.get(i).getInitTryCnt()	); 

		Global.protocolObd1Table.setFastCarb("FAST");
	}
	/**
	 * Unlike the fast copy, this does not set the init try count, so the table keeps the value it
	 * held before the call.
	 */
	private static void CopyProtocolObd1CarbTable(int i){

		Global.protocolObd1Table.setNum(					Global.arrayListProtocolObd1CarbTable.get(i).getNum()	);
		Global.protocolObd1Table.setDeviceId(				Global.arrayListProtocolObd1CarbTable.get(i).getDeviceId()	);  
		Global.protocolObd1Table.setKeyByteCheck(			Global.arrayListProtocolObd1CarbTable.get(i).getKeyByteCheck()	);  
		Global.protocolObd1Table.setRecvMode(				Global.arrayListProtocolObd1CarbTable.get(i).getRecvMode()	);
		Global.protocolObd1Table.setRecvLength(			Global.arrayListProtocolObd1CarbTable.get(i).getRecvLength()	);   
		Global.protocolObd1Table.setCheckSumType(			Global.arrayListProtocolObd1CarbTable.get(i).getCheckSumType()	);   
		Global.protocolObd1Table.setTimeoutBt(				Global.arrayListProtocolObd1CarbTable.get(i).getTimeoutBt()	);   
		Global.protocolObd1Table.setInitType(				Global.arrayListProtocolObd1CarbTable.get(i).getInitType()	);   
		Global.protocolObd1Table.setCommonCmdDelay(		Global.arrayListProtocolObd1CarbTable.get(i).getCommonCmdDelay()	);   
		Global.protocolObd1Table.setIdle(					Global.arrayListProtocolObd1CarbTable.get(i).getIdle()	);   
		Global.protocolObd1Table.setObd1Type(				Global.arrayListProtocolObd1CarbTable.get(i).getObd1Type()	);


		Global.protocolObd1Table.setFastCarb("CARB");
	}
	/**
	 * Copies seven fields of row i of the S91412 fast list into Global.protocolS91412Table and
	 * marks it FAST.
	 */
	private static void CopyProtocolS91412FastTable(int i){

		Global.protocolS91412Table.setNum(					Global.arrayListProtocolS91412FastTable.get(i).getNum()	);
		Global.protocolS91412Table.setDeviceId(			Global.arrayListProtocolS91412FastTable.get(i).getDeviceId()	);  
		Global.protocolS91412Table.setKeyByteCheck(		Global.arrayListProtocolS91412FastTable.get(i).getKeyByteCheck()	);  
		Global.protocolS91412Table.setTimeoutBt(			Global.arrayListProtocolS91412FastTable.get(i).getTimeoutBt()	);   
		Global.protocolS91412Table.setInitType(			Global.arrayListProtocolS91412FastTable.get(i).getInitType()	);   
		Global.protocolS91412Table.setCommonCmdDelay(		Global.arrayListProtocolS91412FastTable.get(i).getCommonCmdDelay()	);   
		Global.protocolS91412Table.setIdle(				Global.arrayListProtocolS91412FastTable.get(i).getIdle()	);   

		Global.protocolS91412Table.setFastCarb("FAST");
	}
	/**
	 * Carb counterpart of the S91412 copy, with the same seven fields and the CARB tag.
	 */
	private static void CopyProtocolS91412CarbTable(int i){

		Global.protocolS91412Table.setNum(					Global.arrayListProtocolS91412CarbTable.get(i).getNum()	);
		Global.protocolS91412Table.setDeviceId(			Global.arrayListProtocolS91412CarbTable.get(i).getDeviceId()	);  
		Global.protocolS91412Table.setKeyByteCheck(		Global.arrayListProtocolS91412CarbTable.get(i).getKeyByteCheck()	);  
		Global.protocolS91412Table.setTimeoutBt(			Global.arrayListProtocolS91412CarbTable.get(i).getTimeoutBt()	);   
		Global.protocolS91412Table.setInitType(			Global.arrayListProtocolS91412CarbTable.get(i).getInitType()	);   
		Global.protocolS91412Table.setCommonCmdDelay(		Global.arrayListProtocolS91412CarbTable.get(i).getCommonCmdDelay()	);   
		Global.protocolS91412Table.setIdle(				Global.arrayListProtocolS91412CarbTable.get(i).getIdle()	);   

		Global.protocolS91412Table.setFastCarb("CARB");
	}
	/**
	 * Waits one idle interval in milliseconds, as SystemClock.sleep takes, before requesting the
	 * keep-alive with KEEP = 2 and starting a fresh KeepThread. Each call starts a new thread, so
	 * a running keep-alive should be stopped with StopPcIdle first.
	 */
	public static	void StartPcIdle(){
		SystemClock.sleep(Global.protocolCanTable.getIdleTxInterval());
		
		Global.KEEP = 2;
		new KeepThread().start();
		
	}
	
	/**
	 * Stops the keep-alive in a handshake: KEEP = 1 asks the thread to pause, the thread answers
	 * with 3, and only then does KEEP = 0 let the thread leave its loop. The lock keeps this write
	 * from being lost to the thread's 2-to-4 step. Only KeepThread sets KEEP to 3, so this must
	 * follow StartPcIdle or the wait never ends. If an idle command is being exchanged, the wait
	 * lasts until that command returns.
	 */
	public static	void StopPcIdle(){
		synchronized (StaticFunctionComm.class) {
			Global.KEEP = 1;
		}
		
		// Polls every millisecond; while the thread is in its wait loop it answers within about a
		// millisecond.
		while(Global.KEEP != 3)
			SystemClock.sleep(1);
		
		Global.KEEP = 0;
	}
	
	/**
	 * Keep-alive loop over the KEEP states: 0 exit, 1 stop requested, 2 start requested, 3 stop
	 * acknowledged with nothing sent, 4 running with one idle command per pass.
	 */
	private static class KeepThread extends Thread {
		@Override
		public void run() {
			super.run();


			
			while(true){
				// Acknowledges a stop request that arrived while the thread was outside the wait
				// loop below.
				if(Global.KEEP == 1){
					Global.KEEP = 3;
					
				}else if(Global.KEEP == 4){
	
Log.e("error", "00003");
					// RETRY is 1 while the idle command is being exchanged and 3 after it returns.
					Global.RETRY = 1;
					WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_IDLE");
					Global.RETRY = 3;
				}else if(Global.KEEP == 2){
					// Rechecked under the lock, so a stop request written between the outer check
					// and this point is not overwritten by 4.
					synchronized (StaticFunctionComm.class) {
						if(Global.KEEP == 2)
							Global.KEEP = 4;
					}
					
				}else if(Global.KEEP == 3){
					
				}else if(Global.KEEP == 0){
					break;
				}
				// Waits one idle interval in 1 ms steps so that a stop or exit request is seen
				// quickly. Example: with an interval of 500, a command goes out about every 500 ms
				// plus its own exchange time. With an interval of 0 or less the wait is skipped
				// and the outer loop runs without pausing.
				for(int cnt = 0; cnt < Global.protocolCanTable.getIdleTxInterval(); cnt++){
					
					SystemClock.sleep(1);
					
					// After acknowledging, the outer loop sits in state 3, sending nothing, until
					// StopPcIdle sets 0.
					if(Global.KEEP == 1){
						Global.KEEP = 3;
						break;
					}else if(Global.KEEP == 0){
						// Leaves only the wait; the outer loop sees 0 on its next pass and ends
						// the thread.
						break;
					}
				}
				
			}

		}
	}
	
	


}
