/*
 * Builds the list of diagnostic data rows a connected controller supports and reads their values,
 * working on the shared row table Global.arrayListCdBodyTable and the shared response buffer
 * Global.readMsg. A pre-start call chosen by Global.MENUFACTURE_TYPE sends probe commands through
 * WebscanMaker and keeps rows according to the response bits. It then rewrites the shared table to
 * hold only the kept rows and appends a name, a "-" placeholder and a unit per row to the caller's
 * three lists. CommEcuForInformation appends the same three entries per row and then replaces the
 * placeholders with values computed after each exchange. An exchange result of 1 always means
 * success; most paths return 1 or 0, but a few pass other codes through.
 */
package net.briletra.diagnostic.Maker;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.CommonFunction.StaticFunctionMessage;
import net.briletra.diagnostic.CommonFunction.StaticFunctionUnit;
import net.briletra.diagnostic.Database.CdBody;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Protocol.WebscanMaker;
import net.briletra.diagnostic.webScan.WebscanInializeComm_Task;

public class WebscanSfFunction {

	private int[] m_nCdCmd = new int[255];

	private WebscanInializeComm_Task task;
	public WebscanInializeComm_Task getTask() {
		return task;
	}

	private ArrayList<String> arrayListCdPid;

	/**
	 * Caller-supplied parallel lists: entry i of each describes row i of the shared table. They
	 * are only appended to or set here, never cleared, so index alignment relies on them being
	 * empty on entry.
	 */
	private ArrayList<String> arrayListName = null;
	private ArrayList<String> arrayListValue = null;
	private ArrayList<String> arrayListUnit = null;

	private String strCdAAType;

	/**
	 * Asks the database for the head and body tables of the current label. The three lists stay
	 * null, so PreStartCdHonda skips its listing step for such an instance.
	 */
	public WebscanSfFunction() {
		Global.database.getCdHeadTable(Global.dbTable.getCdLabel());
		Global.database.getCdBodyTable(Global.dbTable.getCdLabel());
	}

	public WebscanSfFunction(ArrayList<String> arrayListName,
							 ArrayList<String> arrayListValue, ArrayList<String> arrayListUnit) {

		task = getTask();
		this.arrayListName = arrayListName;
		this.arrayListValue = arrayListValue;
		this.arrayListUnit = arrayListUnit;

	}

	/**
	 * Type 38 does no exchange and returns 1; every other type returns the raw result of the group
	 * exchange.
	 */
	public int GroupCommByWebscanMaker() {
		int nRetValue = 0;
		if (Global.MENUFACTURE_TYPE == 38) {

			nRetValue = GroupCommHonda();
		} else {
			nRetValue = GroupCommGeneral();
		}
		return nRetValue;
	}

	/**
	 * Sends nothing; it only zeroes a shared buffer length in StaticFunctionMessage and reports
	 * success.
	 */
	private int GroupCommHonda() {
		int nRtnValue = 1;

		StaticFunctionMessage.bTempBufferLength1 = 0;

		return nRtnValue;

	}

	/**
	 * Sends the first row's command and returns the exchange code unchanged; an empty table makes
	 * get(0) throw IndexOutOfBoundsException.
	 */
	private int GroupCommGeneral() {
		int nRetValue = 0;
		int result = 0;
		result = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker,
				Global.arrayListCdBodyTable.get(0).getCommand());

		nRetValue = result;
		return nRetValue;
	}

	/**
	 * GROUP sends the first row's command once and computes every row after that single response,
	 * returning 0 on failure with all values left as "-". SINGLE sends each distinct command and
	 * sets values only for rows whose command succeeded, so failed rows keep "-". Any other
	 * process type leaves the placeholders and still returns 1. Value index nIc matches table row
	 * nIc only if the value list was empty on entry.
	 */
	public int CommEcuForInformation() {

		String procType = Global.cdHeadTable.getProcType();

		for (int nIc = 0; nIc < Global.arrayListCdBodyTable.size(); nIc++) {

			arrayListName
					.add(Global.arrayListCdBodyTable.get(nIc).getText());
			arrayListValue.add("-");
			arrayListUnit.add(StaticFunctionUnit.GetUnitText(Global.arrayListCdBodyTable.get(nIc).getUnitLabel()));
		}
		CalcMaker calcMaker = new Calc().MakeCalc();
		if (procType.equals("GROUP")) {

			int result = 0;
			result = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker,
					Global.arrayListCdBodyTable.get(0).getCommand());
			if (result != 1) {
				return 0;
			}
			for (int nIc = 0; nIc < Global.arrayListCdBodyTable.size(); nIc++) {

				arrayListValue.set(nIc, calcMaker.CalcCD(nIc));

			}
		}
		else if (procType.equals("SINGLE")) {

			ArrayList<String> arrayListTemp = new ArrayList<String>();
			// LinkedHashSet drops repeated commands but keeps first-seen order: commands A, B, A
			// give two exchanges, A then B.
			LinkedHashSet<String> tempCdPid = new LinkedHashSet<String>();
			for (int nIc = 0; nIc < Global.arrayListCdBodyTable.size(); nIc++) {
				tempCdPid.add(Global.arrayListCdBodyTable.get(nIc).getCommand());
			}
			for (String str : tempCdPid) {
				arrayListTemp.add(str);
			}
			for (int nIc = 0; nIc < arrayListTemp.size(); nIc++) {

				String cdPid = arrayListTemp.get(nIc);

				int nRet =  WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker,cdPid);
				if (nRet == 1) {
					// Every row sharing the sent command is computed from the same response.
					for (int nJc = 0; nJc < Global.arrayListCdBodyTable.size(); nJc++) {
						String strPid = Global.arrayListCdBodyTable.get(nJc).getCommand();
						if (strPid.equals(cdPid)) {
							arrayListValue.set(nJc, calcMaker.CalcCD(nJc));
						}
					}
				}
				// The head table's command delay follows every command, whether it succeeded or
				// not.
				SystemClock.sleep(Global.cdHeadTable.getCmdDelay());
			}
		}

		return 1;
	}

	/**
	 * Types 38, the group 39, 40, 41 and 56, and 46 have their own routines; every other value
	 * uses the general one.
	 */
	public int PreStartCdByWebscanMaker() {
		int nRetValue = 0;
		if (Global.MENUFACTURE_TYPE == 38) {
			nRetValue = PreStartCdHonda();
		} else if ((Global.MENUFACTURE_TYPE == 41)
				|| (Global.MENUFACTURE_TYPE == 39)
				|| (Global.MENUFACTURE_TYPE == 56)
				|| (Global.MENUFACTURE_TYPE == 40)) {
			nRetValue = PreStartCdKymcoSymKawasaki();
		} else if (Global.MENUFACTURE_TYPE == 46) {
			nRetValue = PreStartCdYamaha();
		} else {
			nRetValue = PreStartCdGeneral();
		}

		return nRetValue;
	}

	/**
	 * Rebuilds the shared table with the same rows in the same order, so no row is filtered, then
	 * lists them. It sends nothing and always returns 1.
	 */
	public int PreStartCdHonda() {
		ArrayList<CdBody> arrayListCdSupport = new ArrayList<CdBody>();
		int nRetValue = 1;

		for (int nIc = 0; nIc < Global.arrayListCdBodyTable.size(); nIc++) {
			arrayListCdSupport.add((CdBody) Global.arrayListCdBodyTable
					.get(nIc));
		}
		Global.arrayListCdBodyTable.clear();
		for (int nJc = 0; nJc < arrayListCdSupport.size(); nJc++) {
			Global.arrayListCdBodyTable.add(nJc,
					arrayListCdSupport.get(nJc));
		}
		// Guarded because the no-argument constructor leaves the lists null.
		if (arrayListName != null) {

			for (int nIc = 0; nIc < Global.arrayListCdBodyTable.size(); nIc++) {
				arrayListName.add(Global.arrayListCdBodyTable.get(nIc)
						.getText());
				arrayListValue.add("-");
				arrayListUnit.add(StaticFunctionUnit.GetUnitText(Global.arrayListCdBodyTable.get(nIc).getUnitLabel()));
			}
		}
		return nRetValue;
	}


	/**
	 * Filters the shared table by process type to the rows the controller reports as supported. A
	 * row is kept in demo mode, when the head's support check is not "USE", or when every bit of
	 * the row's SupValue1 is set in response byte SupPos1. An unknown process type keeps no rows,
	 * so the table ends empty and 1 is returned.
	 */
	private int PreStartCdGeneral() {
		ArrayList<CdBody> arrayListCdSupport = new ArrayList<CdBody>();

		int nRetValue = 0;
		String procType = Global.cdHeadTable.getProcType();

		if (procType.equals("GROUP")) {

			// For maker type 49 or one specific function name nothing is sent, so the support bits
			// below are tested against whatever Global.readMsg holds from an earlier exchange.
			if ((Global.MENUFACTURE_TYPE == 49) || Global.strSfFunctionName.equals("LIBERTY_VIETNAM_MARKET_READ_KEY")) {

			} else {
				int result = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker,
						Global.arrayListCdBodyTable.get(0).getCommand());

				if (result == 1) {

				} else {
					// A failed group exchange returns its own code rather than 0, leaving the
					// table untouched.
					return result;
				}
			}
			// This delay applies even when no command was sent.
			SystemClock.sleep(Global.cdHeadTable.getCmdDelay());

			for (int nIc = 0; nIc < Global.arrayListCdBodyTable.size(); nIc++) {

				if (!Global.DEMO_MODE) {
					if (Global.cdHeadTable.getSupportCheck().equals(
							"USE")) {

						int supPos1 = Global.arrayListCdBodyTable.get(nIc).getSupPos1();
						int supValue1 = Global.arrayListCdBodyTable.get(nIc).getSupValue1();
					
						// All bits of supValue1 must be set. With supValue1 0x0C, a response byte
						// of 0x0E masks to 0x0C and keeps the row, while 0x08 masks to 0x08 and
						// drops it.
						if ((Global.readMsg[supPos1] & supValue1) == supValue1) {
							arrayListCdSupport.add(Global.arrayListCdBodyTable.get(nIc));
						}
					} else {
						arrayListCdSupport.add(Global.arrayListCdBodyTable.get(nIc));
					}
				} else {
					arrayListCdSupport.add(Global.arrayListCdBodyTable.get(nIc));
				}
			}
		} else if (procType.equals("SINGLE")) {

			ArrayList<String> arrayListTemp = new ArrayList<String>();
			LinkedHashSet<String> tempCdPid = new LinkedHashSet<String>();
			for (int nIc = 0; nIc < Global.arrayListCdBodyTable.size(); nIc++) {
				tempCdPid
						.add(Global.arrayListCdBodyTable.get(nIc).getCommand());
			}
			for (String str : tempCdPid) {
				arrayListTemp.add(str);
			}
			// Supcheck 미사용이고 중복 명령이 없으면 전체 추가, 그 외에는 명령을 전송하여 지원 여부 확인
			if (!Global.cdHeadTable.getSupportCheck().equals("USE") &&
					(Global.arrayListCdBodyTable.size() == arrayListTemp.size())) {
				for (int nJc = 0; nJc < Global.arrayListCdBodyTable.size();
					 nJc++) {

					arrayListCdSupport.add(Global.arrayListCdBodyTable
							.get(nJc));
				}
				// Fires only on an empty table, returning 0 before the table is rewritten.
				if (Global.arrayListCdBodyTable.size() == 0) {
					return 0;
				}

			} else {
				// The dialog maximum is the count of distinct commands, and progress advances once
				// per command.
				StaticFunctionDialog.SetMaxWaitDialog(arrayListTemp.size());
				int nProgress = 0;

				for (int nIc = 0; nIc < arrayListTemp.size();
				nIc++, nProgress++) {

					StaticFunctionDialog.SetProgressWaitDialog(nProgress);
					String cdPid = arrayListTemp.get(nIc);

					int nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, cdPid);
					if (nRet == 1) {

						for (int nJc = 0;
						nJc < Global.arrayListCdBodyTable.size();
						nJc++) {
							String strPid = Global.arrayListCdBodyTable.get(nJc).getCommand();
							if (strPid.equals(cdPid)) {

								if (!Global.DEMO_MODE) {

									if (Global.cdHeadTable.getSupportCheck().equals(
											"USE")) {

										int supPos1 = Global.arrayListCdBodyTable.get(nJc).getSupPos1();
										int supValue1 = Global.arrayListCdBodyTable.get(nJc).getSupValue1();
	
										if ((Global.readMsg[supPos1] & supValue1) == supValue1) {

											arrayListCdSupport.add(
													Global.arrayListCdBodyTable.get(nJc));
										}
									} else {

										arrayListCdSupport.add(
												Global.arrayListCdBodyTable.get(nJc));
									}
								} else {

									arrayListCdSupport.add(
											Global.arrayListCdBodyTable.get(nJc));
								}

							}
						}

					} else if(nRet == 6){
						// Code 6 aborts the whole scan and is returned as is, with the table
						// unchanged. Any other failure only drops that command's rows, and the
						// scan continues.
						return nRet;
					}
					SystemClock.sleep(Global.cdHeadTable.getCmdDelay());
				}
				// This tests the shared table, not the kept rows, so a scan in which no command
				// succeeds still returns 1 with an empty table.
				if (Global.arrayListCdBodyTable.size() == 0) {
					return 0;
				}

			}

		}
		else if (procType.equals("BCAN")) {

			ArrayList<String> arrayListTemp = new ArrayList<String>();
			LinkedHashSet<String> tempCdPid = new LinkedHashSet<String>();
			for (int nIc = 0; nIc < Global.arrayListCdBodyTable.size(); nIc++) {
				tempCdPid.add(Global.arrayListCdBodyTable.get(nIc).getCommand());
			}
			for (String str : tempCdPid) {
				arrayListTemp.add(str);
			}
			// Each distinct command is used as a CAN mask address. Byte 0 is fixed at 0x1f, and
			// bytes 1 to 4 are the first '|' field run through Integer.decode and split high byte
			// first. Bytes 5 to 7 are fixed at 0x02, 0x00 and 0x08.
			int[] MaskId = new int[8];
			StaticFunctionDialog.SetMaxWaitDialog(arrayListTemp.size());

			for (int nIc = 0; nIc < arrayListTemp.size(); nIc++) {

				String cdPid = arrayListTemp.get(nIc);

				// The mask address in force before the first probe is saved once and the flag set
				// to 1. Later probes overwrite the table's mask but not the saved copy.
				if (Global.DucatiMaskaddChageFlag == 0) {
					Global.DUCATIMaskAddrChangeValue = Global.protocolCanTable
							.getMaskAddr();
					Global.DucatiMaskaddChageFlag = 1;
				}
				Global.protocolCanTable.setMaskAddr(cdPid.trim());

				String[] strMask = Global.protocolCanTable.getMaskAddr()
						.split("\\|");
				MaskId[0] = 0x1f;
				// For a field "0x18DA10F1" the bytes are 0x18, 0xDA, 0x10 and 0xF1. Integer.decode
				// throws NumberFormatException for unparsable text or values above 0x7FFFFFFF.
				MaskId[1] = Integer.decode(strMask[0]) >> 24 & 0xFF;
				MaskId[2] = Integer.decode(strMask[0]) >> 16 & 0xFF;
				MaskId[3] = Integer.decode(strMask[0]) >> 8 & 0xFF;
				MaskId[4] = Integer.decode(strMask[0]) >> 0 & 0xFF;
				MaskId[5] = 0x02;
				MaskId[6] = 0x00;
				MaskId[7] = 0x08;

				Global.webscanMakeTxRxMessage.setTxMessage(39, MaskId);
				int nRet = WebscanMaker.ProcTxRxCommNoIdle();

				// A failed probe returns 0 at once, before the table is rewritten. A successful
				// probe keeps every row with that command without inspecting the response.
				if (nRet != 1) {
					return 0;
				}

				for (int nJc = 0; nJc < Global.arrayListCdBodyTable.size(); nJc++) {
					String strPid = Global.arrayListCdBodyTable.get(nJc).getCommand();
					if (strPid.equals(cdPid)) {
						arrayListCdSupport.add(Global.arrayListCdBodyTable.get(nJc));
					}
				}
				SystemClock.sleep(Global.cdHeadTable.getCmdDelay());
			}
			
			// After all probes, message 70 is sent once; if it fails, 0 is returned and the table
			// is left unchanged.
			Global.webscanMakeTxRxMessage.setTxMessage(70);
			int nRet = WebscanMaker.ProcTxRxCommNoIdle();
			if (nRet != 1) {
				return 0;
			}

		} else if (procType.equals("SUPT01")) {

			LinkedHashSet<String> tempSupPid = new LinkedHashSet<String>();
			for (int nIc = 0; nIc < Global.arrayListCdBodyTable.size(); nIc++) {
				tempSupPid.add(Global.arrayListCdBodyTable.get(nIc).getSupCmd());
			}
			// Every row, duplicates included, sends its own support command, with a fixed 100 ms
			// pause before and the reference head table's delay after. Any failed exchange returns
			// 0.
			for (int nIc = 0; nIc < Global.arrayListCdBodyTable.size(); nIc++) {

				SystemClock.sleep(100);

				String supCmd = Global.arrayListCdBodyTable.get(nIc).getSupCmd();

				int nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker,supCmd);

				if (nRet != 1) {
					return 0;
				}

				int supPos1 = Global.arrayListCdBodyTable.get(nIc).getSupPos1();
				int supValue1 = Global.arrayListCdBodyTable.get(nIc).getSupValue1();

				// SUPTYPE2 inverts the usual test and keeps a row only when some bit of SupValue1
				// is clear in the response byte. Other check types keep every row and copy that
				// byte into Global.tmpBuff at the row's index.
				if (Global.cdHeadTable.getSupportCheckType().equals(
						"SUPTYPE2")) {
					if ((Global.readMsg[supPos1] & supValue1) != supValue1) {
						arrayListCdSupport.add(Global.arrayListCdBodyTable.get(nIc));
					}
				} else {
					arrayListCdSupport.add(Global.arrayListCdBodyTable.get(nIc));
					Global.tmpBuff[nIc] = Global.readMsg[supPos1];
				}

				SystemClock.sleep(Global.refHeadTable.getCmdDelay());
			}

			Global.arrayListCdBodyTable.clear();
		}

		// The shared table is replaced by the kept rows in discovery order, and one name, "-" and
		// unit entry is appended per row.
		Global.arrayListCdBodyTable.clear();
		for (int nJc = 0; nJc < arrayListCdSupport.size(); nJc++) {
			Global.arrayListCdBodyTable.add(nJc,
					arrayListCdSupport.get(nJc));

		}

		for (int nIc = 0; nIc < Global.arrayListCdBodyTable.size(); nIc++) {
			arrayListName.add(Global.arrayListCdBodyTable.get(nIc).getText());
			arrayListValue.add("-");
			arrayListUnit.add(StaticFunctionUnit.GetUnitText(Global.arrayListCdBodyTable.get(nIc).getUnitLabel()));
		}

		return 1;
	}

	/**
	 * Always reports success; no stop command is sent.
	 */
	public int PostStopCdByWebscanMaker() {
		return PostStopCdGeneral();
	}

	private int PostStopCdGeneral() {

		return 1;
	}

	/*
	 * PROC_GROUP Command : CD Body Table 데이터 중 가장 위의 Command *
	 * SUPPORT_CHECK_USE 일때 Return 값에서 SupPos, SupValue 참조하여 해당값이 존재할 경우 CD
	 * Name을 List1에 추가한다, * SUPPORT_CHECK_NOUSE 일때 CD 데이터 모두 추가한다. *
	 * PROC_SINGLE Command : CD Body Table 데이터 중 모든 Command * Return * 값에서
	 * SupPos, SupValue 참조하여 해당값이 존재할 경우 CD Name을 List1에 추가한다. *
	 * SUPPORT_CHECK_NOUSE 일때 CD 데이터 모두 List1에 추가한다.
	 */

	public ArrayList<String> GetArrayListCdPid() {
		return arrayListCdPid;
	}

	/**
	 * Waits 500 ms, then probes only outside demo mode with support check "USE"; otherwise
	 * PreStartCdGeneral decides. Only check type SUPTYPE0 probes: each distinct SupCmd is sent
	 * once, and rows with that SupCmd are kept when their SupValue1 bits are all set in byte
	 * SupPos1. Failed exchanges just drop their rows, and this path always returns 1.
	 */
	private int PreStartCdKymcoSymKawasaki() {

		ArrayList<CdBody> arrayListCdSupport = new ArrayList<CdBody>();
		SystemClock.sleep(500);
		if (!Global.DEMO_MODE && Global.cdHeadTable.getSupportCheck().equals(
				"USE")) {

			if (Global.cdHeadTable.getSupportCheckType().equals("SUPTYPE0")) {
				ArrayList<String> arrayListTemp = new ArrayList<String>();
				LinkedHashSet<String> tempSupCmd = new LinkedHashSet<String>();
				for (int nIc = 0; nIc < Global.arrayListCdBodyTable.size(); nIc++) {
					tempSupCmd.add(Global.arrayListCdBodyTable.get(nIc).getSupCmd());
				}
				for (String str : tempSupCmd) {
					arrayListTemp.add(str);
				}

				StaticFunctionDialog.SetMaxWaitDialog(arrayListTemp.size());
				for (int nIc = 0; nIc < arrayListTemp.size(); nIc++) {

					StaticFunctionDialog.SetProgressWaitDialog(nIc);
					String supCmd = arrayListTemp.get(nIc);

					int nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker,supCmd);

					if (nRet == 1) {

						for (int nJc = 0; nJc < Global.arrayListCdBodyTable.size(); nJc++) {
							String strSupCmd = Global.arrayListCdBodyTable
									.get(nJc).getSupCmd();
							if (strSupCmd.equals(supCmd)) {
								int supPos1 = Global.arrayListCdBodyTable.get(nJc).getSupPos1();
								int supValue1 = Global.arrayListCdBodyTable.get(nJc).getSupValue1();
		
								if ((Global.readMsg[supPos1] & supValue1) == supValue1) {
									arrayListCdSupport.add(Global.arrayListCdBodyTable.get(nJc));
								}
							}
						}
					}

					SystemClock.sleep(Global.cdHeadTable.getCmdDelay());
				}
			}

			// Any check type other than SUPTYPE0 arrives here with nothing collected, so the table
			// is emptied and nothing is listed.
			Global.arrayListCdBodyTable.clear();
			for (int nJc = 0; nJc < arrayListCdSupport.size(); nJc++) {
				Global.arrayListCdBodyTable.add(nJc,
						arrayListCdSupport.get(nJc));

			}
			for (int nIc = 0; nIc < Global.arrayListCdBodyTable.size(); nIc++) {
				arrayListName.add(Global.arrayListCdBodyTable.get(nIc)
						.getText());
				arrayListValue.add("-");
				arrayListUnit.add(StaticFunctionUnit.GetUnitText(Global.arrayListCdBodyTable.get(nIc).getUnitLabel()));
			}
		} else {
			return PreStartCdGeneral();
		}
		return 1;
	}

	/**
	 * With support check "USE" outside demo mode, SUPTYPE2 sends each distinct command through the
	 * variant exchange call and keeps rows by the response-byte test below; both that and any
	 * other check type return 1. Otherwise, outside demo mode with protocol KWPFAST, it runs its
	 * own probe, and every remaining case defers to PreStartCdGeneral.
	 */
	private int PreStartCdYamaha() {

		ArrayList<CdBody> arrayListCdSupport = new ArrayList<CdBody>();

		if (!Global.DEMO_MODE && Global.cdHeadTable.getSupportCheck().equals(
				"USE")) {

			if (Global.cdHeadTable.getSupportCheckType().equals(
					"SUPTYPE2")) {
				ArrayList<String> arrayListTemp = new ArrayList<String>();
				LinkedHashSet<String> tempCdPid = new LinkedHashSet<String>();
				for (int nIc = 0; nIc < Global.arrayListCdBodyTable.size(); nIc++) {
					tempCdPid.add(Global.arrayListCdBodyTable.get(nIc).getCommand());
				}
				for (String str : tempCdPid) {
					arrayListTemp.add(str);
				}

				StaticFunctionDialog.SetMaxWaitDialog(arrayListTemp.size());
				for (int nIc = 0; nIc < arrayListTemp.size(); nIc++) {

					String cdPid = arrayListTemp.get(nIc);

					int nRet = WebscanMaker.ProcTxRxCommNoIdleForYamaha(Global.WebscanMaker,cdPid );

					// The request must succeed, and a row is kept only if byte 2 is not 0x40 and byte
					// 3 is not 0xFF. Every row whose command text matches the sent command is kept.
					if ((nRet == 1) && (Global.readMsg[2] != 0x40) && (Global.readMsg[3] != 0xFF)) {
						for (int nJc = 0; nJc < Global.arrayListCdBodyTable.size(); nJc++) {
							if (Global.arrayListCdBodyTable.get(nJc).getCommand().equals(cdPid)) {
								arrayListCdSupport.add(Global.arrayListCdBodyTable.get(nJc));
							}
						}
					}

					SystemClock.sleep(Global.cdHeadTable.getCmdDelay());
				}
			}

			// Check types other than SUPTYPE2 arrive here with nothing collected, so the table is
			// emptied.
			Global.arrayListCdBodyTable.clear();
			for (int nJc = 0; nJc < arrayListCdSupport.size(); nJc++) {
				Global.arrayListCdBodyTable.add(nJc,
						arrayListCdSupport.get(nJc));

			}
			for (int nIc = 0; nIc < Global.arrayListCdBodyTable.size(); nIc++) {
				arrayListName.add(Global.arrayListCdBodyTable.get(nIc)
						.getText());
				arrayListValue.add("-");
				arrayListUnit.add(StaticFunctionUnit.GetUnitText(Global.arrayListCdBodyTable.get(nIc).getUnitLabel()));
			}
		} else {
			if (!Global.DEMO_MODE) {
				if ((Global.MENUFACTURE_TYPE == 46)
						&& Global.deviceIdTable.getProtocol().equals(
								"KWPFAST")) {

					ArrayList<CdBody> arrayListTemp = new ArrayList<CdBody>();
					// This local list shadows the field of the same name, which is left as it was.
					ArrayList<String> arrayListCdPid = new ArrayList<String>();
					LinkedHashSet<String> tempCdPid = new LinkedHashSet<String>();
					for (int nIc = 0; nIc < Global.arrayListCdBodyTable.size(); nIc++) {
						tempCdPid
								.add(Global.arrayListCdBodyTable.get(nIc).getCommand());
					}
					for (String str : tempCdPid) {
						arrayListCdPid.add(str);
					}

					// On this path every row of the table is kept and listed before returning 1.
					if ((!Global.cdHeadTable.getSupportCheck()
							.equals("USE"))
							&& (Global.arrayListCdBodyTable.size() == arrayListCdPid
									.size())) {
						for (int nIc = 0; nIc < Global.arrayListCdBodyTable
								.size(); nIc++) {
							arrayListName.add(Global.arrayListCdBodyTable.get(
									nIc).getText());
							arrayListValue.add("-");
							arrayListUnit
									.add(StaticFunctionUnit.GetUnitText(
											Global.arrayListCdBodyTable.get(nIc)
													.getUnitLabel()));
						}
						return 1;
					}
					// The support check is not "USE" on this path, so the path is reached only
					// when commands repeat. Every row whose command's exchange succeeds is kept.
					StaticFunctionDialog.SetMaxWaitDialog(arrayListCdPid.size());
					for (int nIc = 0; nIc < arrayListCdPid.size(); nIc++) {

						StaticFunctionDialog.SetProgressWaitDialog(nIc);
						String cdPid = arrayListCdPid.get(nIc);

						int nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker,cdPid);

						if (nRet == 1) {

							for (int nJc = 0; nJc < Global.arrayListCdBodyTable.size(); nJc++) {
								String strPid = Global.arrayListCdBodyTable
										.get(nJc).getCommand();
								if (strPid.equals(cdPid)) {
									if (!Global.DEMO_MODE) {
										if (Global.cdHeadTable
												.getSupportCheck()
												.equals("USE")) {
											int supPos1 = Global.arrayListCdBodyTable
													.get(nJc).getSupPos1();
											int supValue1 = Global.arrayListCdBodyTable
													.get(nJc).getSupValue1();
											
											if ((Global.readMsg[supPos1] & supValue1) == supValue1) {
												arrayListTemp.add(Global.arrayListCdBodyTable.get(nJc));
											}
										} else {
											arrayListTemp.add(Global.arrayListCdBodyTable.get(nJc));
										}
									} else {
										arrayListTemp.add(Global.arrayListCdBodyTable.get(nJc));
									}
								}
							}
						}
						// The delay follows every command, including failed ones.
						SystemClock.sleep(Global.cdHeadTable.getCmdDelay());
					}

					// Collected rows are copied back into the table, and the name, value and
					// unit lists are filled from it. No collected row is a failure.
					if (arrayListTemp.size() == 0) {
						return 0;
					}
					Global.arrayListCdBodyTable.clear();
					for (int nJc = 0; nJc < arrayListTemp.size(); nJc++) {
						Global.arrayListCdBodyTable.add(nJc,
								arrayListTemp.get(nJc));
					}
					for (int nIc = 0; nIc < Global.arrayListCdBodyTable.size(); nIc++) {
						arrayListName.add(Global.arrayListCdBodyTable.get(nIc).getText());
						arrayListValue.add("-");
						arrayListUnit.add(StaticFunctionUnit.GetUnitText(Global.arrayListCdBodyTable.get(nIc).getUnitLabel()));
					}
				} else {
					return PreStartCdGeneral();
				}
			}
			else {
				return PreStartCdGeneral();
			}
		}
		return 1;
	}
}
