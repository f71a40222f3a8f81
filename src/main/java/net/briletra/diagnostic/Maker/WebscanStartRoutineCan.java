/*
 * Sends the opening command of a diagnostic session, chosen by Global.MENUFACTURE_TYPE, and
 * reduces the exchange result to 1 for success or 0 for failure. Types 36, 37, 40, 46, 48 and 54
 * send "CMD_START", and every other type sends "CMD_SESSION". The task passed to the constructor
 * is only stored.
 */
package net.briletra.diagnostic.Maker;

import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Protocol.WebscanMaker;
import net.briletra.diagnostic.webScan.WebscanInializeComm_Task;

public class WebscanStartRoutineCan {
	private WebscanInializeComm_Task task;

	public WebscanStartRoutineCan(WebscanInializeComm_Task task) {
		this.task = task;
	}

	public int StartRoutineByMaker() {
		int nRetValue = 0;
		if ((Global.MENUFACTURE_TYPE == 36)
				|| (Global.MENUFACTURE_TYPE == 48)) {
			nRetValue = StartRoutineBMW();
		}

		else if (Global.MENUFACTURE_TYPE == 37) {
			nRetValue = StartRoutineDUCATI();
		} else if (Global.MENUFACTURE_TYPE == 46) {
			nRetValue = StartRoutineYAMAHA();
		} else if (Global.MENUFACTURE_TYPE == 40) {
			nRetValue = StartRoutineKAWASAKI();
		} else if (Global.MENUFACTURE_TYPE == 54) {
			nRetValue = StartRoutineKTM();
		} else {
			nRetValue = StartRoutineGeneral();
		}

		return nRetValue;
	}

	/**
	 * Used for every type not matched above; only an exchange result of exactly 1 counts as
	 * success.
	 */
	private int StartRoutineGeneral() {
		int result = 0;
		result = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker,"CMD_SESSION");

		if (result == 1) { 
			return 1;
		}
		return 0;
	}

	@SuppressWarnings("unused")
	private int StartRoutineKRMOTORS() {
		int result = 0;
		result = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker,"CMD_SESSION");

		if (result == 1) { 
			return 1;
		}
		return 0;
	}

	private int StartRoutineBMW() {
		int result = 0;
		result = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker,"CMD_START");

		if (result != 1) { 
			return 0;
		}
		return 1;

	}

	private int StartRoutineDUCATI() {
		int result = 0;
		result = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker,"CMD_START");

		if (result != 1) { 
			return 0;
		}
		return 1;

	}

	private int StartRoutineYAMAHA() {

		if (WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker,"CMD_START") != 1) { 
			return 0;
		}
		return 1;

	}

	private int StartRoutineKAWASAKI() {

		if (WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker,"CMD_START") != 1) { 
			return 0;
		}
		return 1;

	}

	/**
	 * A failed start still counts as success when the device id contains "INJECTION", so such
	 * devices proceed without a successful exchange.
	 */
	private int StartRoutineKTM() {

		if (WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker,"CMD_START") != 1) { 
			if (Global.strDeviceId.contains("INJECTION")) { 
				return 1;
			}
			return 0;
		}
		return 1;

	}
}
