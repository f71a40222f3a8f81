/*
 * Narrows the global act list down to the entries the connected unit reports as supported, then
 * writes the kept entries back. menuActManualByMaker is the entry point and hands off to the
 * private worker. The worker picks one of four query schemes from the head table's support-check
 * type. It sends commands through WebscanMaker.ProcTxRxCommNoIdle, reads each reply from the
 * shared Global.readMsg buffer and collects matches in a local list. The global list is cleared
 * and refilled only after the query ends, so any early return leaves it as it was.
 */
package net.briletra.diagnostic.Maker;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;

import net.briletra.diagnostic.Act.WebscanMenuActActivity;
import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Database.ActBody;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Protocol.WebscanMaker;
import net.briletra.diagnostic.webScan.WebscanCommFail_Task;

public class WebscanMenuActManual {
	/**
	 * Task used only to post a toast when no entry is left after the check.
	 */
	private WebscanMenuActActivity.MenuActManual_Task task;
	public WebscanMenuActManual(WebscanMenuActActivity.MenuActManual_Task task) {
		super();
		this.task = task;
	}

	ArrayList<Integer> m_nResMsgA8 = new ArrayList<Integer>();

	/**
	 * Passes on the worker's status: 1 when the list was rebuilt or deliberately left alone, 0 on
	 * a failed exchange, and 7 or 8 from the SUPTYPE3 scheme.
	 */
	public int menuActManualByMaker() {

		int nResult = 0;
		nResult = menuActManualsGeneral();
		return nResult;
	}


	private int menuActManualsGeneral() {
		int i, j, offSet0, bitValue0;
		int nResult;
		int pid031B = 0;

		// Demo mode reports success without touching the act list.
		if(Global.DEMO_MODE) return 1;

		// Collects supported entries; it reaches the global list only after the whole query has
		// ended without an early return.
		ArrayList<ActBody> arrayListActBodyTableCopy = new ArrayList<ActBody>();
		if (Global.actHeadTable.getSupportCheckType().equals("SUPTYPE0")) {
			ArrayList<String> m_SendMSG = new ArrayList<String>();

			// The LinkedHashSet drops repeated support commands and keeps first-seen order, so
			// each distinct command is sent once even when many entries share it.
			LinkedHashSet<String> hashSet = new LinkedHashSet<String>();

			for (i = 0; i < Global.arrayListActBodyTable.size(); i++) {
				hashSet.add(Global.arrayListActBodyTable.get(i).getSupCmd());
			}
			for(String i_cmd : hashSet) {m_SendMSG.add(i_cmd);}

			// Progress has one step per distinct command.
			StaticFunctionDialog.SetMaxWaitDialog(m_SendMSG.size());
			for (i = 0; i < m_SendMSG.size(); i++) {
				StaticFunctionDialog.SetProgressWaitDialog(i);

				String strSendData = m_SendMSG.get(i);
				// Send Command and Check Result
				nResult = WebscanMaker.ProcTxRxCommNoIdle(
						Global.WebscanMaker,
						strSendData
						);

				Global.TxRxCheckStatus = nResult;
				if (nResult == 1) {
					for (j = 0; j < Global.arrayListActBodyTable.size(); j++) {
						if (Global.arrayListActBodyTable.get(j).getSupCmd()
								.equals(strSendData)) {
							offSet0 = Global.arrayListActBodyTable.get(j).getSupPos1();
							bitValue0 = Global.arrayListActBodyTable.get(j).getSupValue1();

							// Every bit of the entry's value must be set in the reply byte at its
							// offset, e.g. value 0x0C and reply 0x0E give 0x0C and the entry is
							// kept, while reply 0x08 gives 0x08 and it is dropped.
							if ((Global.readMsg[offSet0] & bitValue0) == bitValue0) {
								arrayListActBodyTableCopy.add(Global.arrayListActBodyTable.get(j));
							}
						}

					}
				} else if (nResult == 6) {
					// Status 6 starts the communication-failure task, but this scheme goes on with
					// the next command; any other status that is not 1 aborts with 0.
					new WebscanCommFail_Task(BaseActivity.mRoot).execute();
				}
				else {
					return 0;
				}
			}

		} else if (Global.actHeadTable.getSupportCheckType().equals("SUPTYPE1")) {
			String strSendData;
			StaticFunctionDialog.SetMaxWaitDialog(2);
			strSendData = Global.WebscanMaker.ProcGetCommand("CMD_ACTSUPPORT");
			// A maker without this command yields "CANNOT FIND", and the method returns 1 with the
			// list unchanged.
			if (strSendData.equals("CANNOT FIND"))
				return 1;

			StaticFunctionDialog.SetProgressWaitDialog(1);

			nResult = WebscanMaker.ProcTxRxCommNoIdle(
					Global.WebscanMaker,
					"CMD_ACTSUPPORT"
					);

			Global.TxRxCheckStatus = nResult;
			if (nResult == 1) {
				for (i = 0; i < Global.arrayListActBodyTable.size(); i++) {
					offSet0 = Global.arrayListActBodyTable.get(i).getSupPos1();

					bitValue0 = Global.arrayListActBodyTable.get(i).getSupValue1();

					// Here the value is matched as a whole byte anywhere from the entry's offset
					// up to readMsgLength; the first hit adds the entry once and stops the scan.
					for(j = 0; j < (Global.readMsgLength-offSet0) ; j++) {
						if(Global.readMsg[offSet0 + j] == bitValue0) {
							arrayListActBodyTableCopy.add(Global.arrayListActBodyTable.get(i));
							break;
						}
					}
				}
			} else if (nResult == 6) {
				new WebscanCommFail_Task(BaseActivity.mRoot).execute();
			} else {
				return 0;
			}

			StaticFunctionDialog.SetProgressWaitDialog(2);
		} else if (Global.actHeadTable.getSupportCheckType().equals("SUPTYPE2")) {
			String strSendData;
			StaticFunctionDialog.SetMaxWaitDialog(30);

			int nConnectionLoop = 0;

			// Send command data   => CE20
			nResult = WebscanMaker.ProcTxRxCommNoIdle(
					Global.WebscanMaker,
					"CMD_ACTSUPPORTCE20"
					);
			Global.TxRxCheckStatus = nResult;
			if (nResult == 1) {
				StaticFunctionDialog.SetProgressWaitDialog(1);
				strSendData = "CMD_ACTSUPPORTCA";
				nResult = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strSendData);
				Global.TxRxCheckStatus = nResult;
				if (nResult != 1) {
					if (nResult == 6) {
						new WebscanCommFail_Task(BaseActivity.mRoot).execute();
					}
					return 0;
				}
				SystemClock.sleep(150);
				// A nonzero byte 3 in the first CA reply is taken as the id that marks the start
				// of the chain; a zero there sends CE08 and then CA again to read it.
				if (Global.readMsg[3] != 0x00) {
					pid031B = Global.readMsg[3];

				} else {
					// Send command
					nResult = WebscanMaker.ProcTxRxCommNoIdle(
							Global.WebscanMaker,
							"CMD_ACTSUPPORTCE08"
							);
					Global.TxRxCheckStatus = nResult;
					
					if (nResult == 1) {
						// Send command and Get response from Reader 
						strSendData = "CMD_ACTSUPPORTCA";
						nResult = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strSendData);
						Global.TxRxCheckStatus = nResult;
						if (nResult != 1) {
							if (nResult == 6) {
								new WebscanCommFail_Task(BaseActivity.mRoot).execute();
							}
							return 0;
						}
						SystemClock.sleep(10);
						pid031B = Global.readMsg[3];
						Global.Yamaha_Act[0] = Global.readMsg[3];
						
					} else if (nResult == 6) {
						new WebscanCommFail_Task(BaseActivity.mRoot).execute();
					}
					else {
						return 0;
					}
				}
			} else if (nResult == 6) {
				new WebscanCommFail_Task(BaseActivity.mRoot).execute();
			}
			else {
				return 0;
			}
			
			StaticFunctionDialog.SetProgressWaitDialog(3);
			// Each pass keeps at most one entry, the first whose byte at its offset equals its
			// value, then steps on with CB and CA; the loop ends when byte 3 of the CA reply comes
			// back to pid031B, so the chain is walked once round.
			do {

				nConnectionLoop += 1;
				for (j = 0; j < Global.arrayListActBodyTable.size(); j++) {


					offSet0 = Global.arrayListActBodyTable.get(j).getSupPos1();

					bitValue0 = Global.arrayListActBodyTable.get(j).getSupValue1();


					if (Global.readMsg[offSet0] == bitValue0) {
						arrayListActBodyTableCopy.add(Global.arrayListActBodyTable.get(j));
						break;
					}

				}

				StaticFunctionDialog.SetProgressWaitDialog(nConnectionLoop+3);
				SystemClock.sleep(20);
				// Send command and Get response from Reader

				nResult = WebscanMaker.ProcTxRxCommNoIdle(
						Global.WebscanMaker,
						"CMD_ACTSUPPORTCB"
						);
				Global.TxRxCheckStatus = nResult;
				if (nResult == 1) {
				} else if (nResult == 6) {
					new WebscanCommFail_Task(BaseActivity.mRoot).execute();
				}
				else {
					return 0;
				}

				SystemClock.sleep(20);

				// Send command and Get response from Reader
				strSendData = "CMD_ACTSUPPORTCA";
				nResult = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strSendData);

				Global.TxRxCheckStatus = nResult;
				// After CA, status 6 also returns 0, while after CB the loop carries on.
				if (nResult == 1) {
				} else if (nResult == 6) {
					new WebscanCommFail_Task(BaseActivity.mRoot).execute();
					return 0;
				}
				else {
					return 0;
				}
				SystemClock.sleep(20);

			} while ((Global.readMsg[3] != pid031B));

			StaticFunctionDialog.SetProgressWaitDialog(30);
		} else if (Global.actHeadTable.getSupportCheckType().equals("SUPTYPE3")) {
			StaticFunctionDialog.SetMaxWaitDialog(30);

			int cnt=0;
			// Sends CE until it succeeds; more than ten failed tries return 8. A 0x40 0xFF reply
			// returns 7, a 0x40 0xD0 reply moves on to CA polling, and any other successful reply
			// sends CE again.
			while(true) {
				Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_ACTSUPPORTCE");
				if(Global.TxRxCheckStatus == 1) {
					SystemClock.sleep(2);
					Boolean bContinue = false;

					if (Global.readMsg[2] == 0x40 && Global.readMsg[3] == 0xD0) {
						bContinue = true;
					}
					if (Global.readMsg[2] == 0x40 && Global.readMsg[3] == 0xFF) {
						return 7;
					}

					if(bContinue) {
						int cnt_do=0;
						while(true) {
							// CA is polled until it succeeds; more than ten failures return 8, and
							// a successful reply other than 0x40 0xD0 polls again.
							Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_ACTSUPPORTCA");
							SystemClock.sleep(2);
							if(Global.TxRxCheckStatus == 1) {
								if (Global.readMsg[2] == 0x40 && Global.readMsg[3] == 0xD0) {
									// Repeat CE until the response is no longer 0x40 0xD0
									int cnt_ce=0;
									while (Global.readMsg[2] == 0x40 && Global.readMsg[3] == 0xD0) {
										Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_ACTSUPPORTCE");
										// A failing CE returns 8 only after more than ten tries;
										// earlier failures just send CE again.
										if (Global.TxRxCheckStatus != 1 && cnt_ce > 10) {
											return 8;
										}
										cnt_ce += 1;
									}

									// Byte 3 of the first reply past 0x40 0xD0 is the chain's
									// start id; slot 0 of the global act array also gets it, and
									// the final copy overwrites it when any entry is kept.
									pid031B = Global.readMsg[3];
									Global.Yamaha_Act[0] = Global.readMsg[3];  //Support ACT PID 값 전역 변수에 저장

									int cnt_conca=0;
									while(true) {
										Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_ACTSUPPORTCA");
										SystemClock.sleep(2);
										if(Global.TxRxCheckStatus == 1) {
											// Collection starts only once CA answers 0x40 with the
											// start id; other successful replies poll CA again,
											// and more than ten failures return 8.
											if (Global.readMsg[2] == 0x40 && Global.readMsg[3] == pid031B) {
												// The progress dialog is rescaled to one step per
												// table entry for the walk.
												StaticFunctionDialog.SetMaxWaitDialog(Global.arrayListActBodyTable.size());
												int cnt_if=0;
												StaticFunctionDialog.SetProgressWaitDialog(cnt_if);
												// As in SUPTYPE2, each pass keeps at most one entry,
												// here also requiring byte 2 to be 0x40, then steps
												// with CB; a CB reply already back at the start id
												// ends the walk before CA is sent.
												do{
													cnt_if += 1;
													for (int i_acthead = 0; i_acthead < Global.arrayListActBodyTable.size(); i_acthead++) {
														offSet0 = Global.arrayListActBodyTable.get(i_acthead).getSupPos1();
														bitValue0 = Global.arrayListActBodyTable.get(i_acthead).getSupValue1();
														if (Global.readMsg[2] == 0x40 && Global.readMsg[offSet0] == bitValue0) {
															arrayListActBodyTableCopy.add(Global.arrayListActBodyTable.get(i_acthead));
															break;
														}
													}


													StaticFunctionDialog.SetProgressWaitDialog(cnt_if);
													SystemClock.sleep(20);
													Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_ACTSUPPORTCB");
													// Any CB or CA failure returns 0, and status 6
													// starts the communication-failure task first.
													if(Global.TxRxCheckStatus != 1) {
														if(Global.TxRxCheckStatus != 6) {
															return 0;
														}
														new WebscanCommFail_Task(BaseActivity.mRoot).execute();
														return 0;
													}
													SystemClock.sleep(2);
													if((Global.readMsg[2] == 0x40) && (Global.readMsg[3] == (pid031B))) {
														break;
													}
													Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_ACTSUPPORTCA");
													if(Global.TxRxCheckStatus != 1) {
														if(Global.TxRxCheckStatus != 6) {
															return 0;
														}
														new WebscanCommFail_Task(BaseActivity.mRoot).execute();
														return 0;
													}
													SystemClock.sleep(2);
												}while (!(Global.readMsg[2] == 0x40) || !((Global.readMsg[3] == (pid031B))));
												// Each break leaves one loop level, so a finished
												// walk leaves every SUPTYPE3 loop and moves on to
												// the list rebuild.
												break;
											}
										}
										else {
											cnt_conca +=1;
											if(cnt_conca > 10) {
												return 8;
											}
										}
									}
									break;
								}
							}
							else {
								cnt_do +=1;
								if(cnt_do > 10) {
									return 8;
								}
							}
						}

						break;
					}
				}
				else {
					cnt +=1;
					if(cnt > 10) {
						return 8;
					}
				}
			}
		}

		// The global list is emptied only here, once the query has ended.
		Global.arrayListActBodyTable.clear();

		if (Global.actHeadTable.getSupportCheckType().equals("SUPTYPE2"))
		{
			// SUPTYPE2 and SUPTYPE3 collect entries in reply order, so they are sorted by support
			// value ascending; SUPTYPE0 and SUPTYPE1 keep table order.
			Collections.sort(arrayListActBodyTableCopy, new Comparator<ActBody>(){
				public int compare(ActBody arg0, ActBody arg1) {
					if (arg0.getSupValue1() > arg1.getSupValue1()) {
						return 1;
					} else if (arg0.getSupValue1() < arg1.getSupValue1()) {
						return -1;
					} else {
						return 0;
					}
				}
			});
		}
		if (Global.actHeadTable.getSupportCheckType().equals("SUPTYPE3"))
		{
			Collections.sort(arrayListActBodyTableCopy, new Comparator<ActBody>(){
				public int compare(ActBody arg0, ActBody arg1) {
					if (arg0.getSupValue1() > arg1.getSupValue1()) {
						return 1;
					} else if (arg0.getSupValue1() < arg1.getSupValue1()) {
						return -1;
					} else {
						return 0;
					}
				}
			});
		}
		// Entry i's support value also goes to slot i of the global act array, e.g. values 5, 2, 9
		// sorted to 2, 5, 9 fill slots 0 to 2; the array needs a slot for every kept entry.
		for (i=0; i< arrayListActBodyTableCopy.size(); i++) {
			Global.arrayListActBodyTable.add(arrayListActBodyTableCopy.get(i));
			Global.Yamaha_Act[i] = arrayListActBodyTableCopy.get(i).getSupValue1();
		}

		// An empty result still returns 1, and the task shows the T_MSG_NOITEM text as a toast.
		if(Global.arrayListActBodyTable.size() == 0) {
			task.doPublishProgress("TOAST",  Global.database.getMainTextTable("T_MSG_NOITEM"));
		}

		return 1;
	}
}
