/*
 * Runs the ECU exchanges done once around a live-data session. GroupCommByMaker sends the first
 * body-table command in one go. CommEcuForInformation fills the global info name and value lists.
 * PreStartCdByMaker cuts Global.arrayListCdBodyTable down to the rows the ECU reports as
 * supported, then fills the display lists given to the three-list constructor. The by-maker
 * methods switch on Global.MENUFACTURE_TYPE, all results travel through Global state, and
 * PreStartCdByMaker must run after Global.cdHeadTable and Global.arrayListCdBodyTable hold data,
 * because it reads and then replaces them.
 */
package net.briletra.diagnostic.Maker;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.CommonFunction.StaticFunctionMessage;
import net.briletra.diagnostic.CommonFunction.StaticFunctionUnit;
import net.briletra.diagnostic.Database.CdBody;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Protocol.WebscanMaker;

/**
 * CanDid 한번 검출시 추가 기능 
 */
public class CdOnceFunction {
	
	//AA / A0 응답 저장
	private ArrayList<Integer> m_nResMsgA8 = new ArrayList<Integer>();
	//Group 응답 저장
	private ArrayList<Integer> m_nResMsgPid = new ArrayList<Integer>();
	
	
	//command저장할 변수
	private int[] m_nCdCmd = new int[255];
	private ArrayList<String> arrayListCdPid;
	
	/* 표시용 리스트 */
	private ArrayList<String> arrayListName = null;
	private ArrayList<String> arrayListValue = null;
	private ArrayList<String> arrayListUnit = null;
	
	/**
	 * AA / A0 먼저조회 등을 위한 변수!!!
	 */
	private String strCdAAType;
	
	/**
	 * CD head / body 테이블을 불러온다.
	 */
	public CdOnceFunction() {
	       // This constructor only asks the database for the head and body tables of the current
	       // label and leaves the display lists unset, so PreStartCdByMaker needs an instance
	       // built with the three-list constructor.
	       Global.database.getCdHeadTable(Global.dbTable.getCdLabel()); // head테이블
	       Global.database.getCdBodyTable(Global.dbTable.getCdLabel()); // body테이블
	}
	
	/**
	 * Keeps references to the caller's lists, so rows appended by PreStartCdGeneral show up
	 * directly in the caller's lists.
	 */
	public CdOnceFunction(ArrayList<String> arrayListName, ArrayList<String> arrayListValue, ArrayList<String> arrayListUnit) {
		this.arrayListName = arrayListName;
		this.arrayListValue = arrayListValue;
		this.arrayListUnit = arrayListUnit;
	}

	/**
	 * 해당 제조사별 자신의 Command and multiple return 한번에 조회 후 처리 할 것 별도 처리!!!
	 */
	public int GroupCommByMaker() {
	    int nResult = 0;

	    // Case 38 sends nothing: it only resets StaticFunctionMessage.bTempBufferLength1 and
	    // returns 1.
	    switch (Global.MENUFACTURE_TYPE) {
	    case 38 : nResult = GroupCommHonda(); break;
	    default : nResult = GroupCommGeneral(); break;
	    }

	    return nResult;
	}

	/**
	 * 해당 제조사 Command and multiple return 한번에 조회 후 처리 할 것!!!
	 */
	private int GroupCommHonda() {
	    int nResult = 1;
	    	StaticFunctionMessage.bTempBufferLength1 = 0;
	        return nResult;
	}

	/**
	 * Command and multiple return 한번에 조회 후 처리 할 것
	 */
	private int GroupCommGeneral() {
	    int nResult = 1;

	    // Only the first body row's command is sent, and the exchange result is returned
	    // unchanged.
	    String strSendCommand = Global.arrayListCdBodyTable.get(0).getCommand();
	    nResult = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strSendCommand);
	    
	    return nResult;
	}

	
	public int CommEcuForInformation()
	{
	    int nRet = 1;

	    String strProcType = Global.InfoHeadTable.getProcType();

	    // Appends one name and a "-" placeholder per info row, so index i of the global lists
	    // matches row i only when they start empty.
	    for (int i = 0; i < Global.arrayListInfoBodyTable.size(); i++) {
	        Global.arrayInfoListName.add(Global.arrayListInfoBodyTable.get(i).getText());
	        Global.arrayInfoListValue.add("-");
	    }

	    CalcMaker calcMaker = new Calc().MakeCalc();
		
	    if (strProcType.equals("GROUP")) {
	        String strSendCommand = Global.arrayListInfoBodyTable.get(0).getCommand();
	        nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strSendCommand);
	        // On a failed group exchange it returns 0, and every value stays "-".
	        if (nRet != 1) {
	            return 0;
	        }
	        for (int i = 0; i < Global.arrayListInfoBodyTable.size(); i++) {
	            Global.arrayInfoListValue.set(i, calcMaker.CalcInfo(i));
	        }
	    } else if (strProcType.equals("SINGLE")) {
	        ArrayList<String> arrayListCommand = new ArrayList<String>();

	        //듀플리케이션 제거
	        Set<String> set = new HashSet<String>();
	        // The HashSet drops repeated commands so each is sent once; its iteration order is
	        // unspecified, so commands may go out in any order.
	        for (int i = 0; i < Global.arrayListInfoBodyTable.size(); i++) {
	            set.add(Global.arrayListInfoBodyTable.get(i).getCommand());
	        }
	        
	        for (String strName : set) {
	            arrayListCommand.add(strName);
	        }

	        for(int i=0; i<arrayListCommand.size(); i++)
	        {
	            String strSendCommand = arrayListCommand.get(i);

	            Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strSendCommand);
	            if (Global.TxRxCheckStatus == 1) {
	                // Every row sharing the sent command is filled from this one exchange, for
	                // example rows 0 and 2 with the same command both get CalcInfo results.
	                for (int j = 0; j < Global.arrayListInfoBodyTable.size(); j++) {
	                    if (Global.arrayListInfoBodyTable.get(j).getCommand().equals(strSendCommand)) {
	                        Global.arrayInfoListName.set(j, Global.arrayListInfoBodyTable.get(j).getText());
	                        Global.arrayInfoListValue.set(j, calcMaker.CalcInfo(j));
	                    }
	                }
	            }
	            else {
	                // On failure the matching rows get an empty string, so a failed read shows
	                // blank rather than "-".
	                for (int j = 0; j < Global.arrayListInfoBodyTable.size(); j++) {
	                    if (Global.arrayListInfoBodyTable.get(j).getCommand().equals(strSendCommand)) {
	                        Global.arrayInfoListName.set(j, Global.arrayListInfoBodyTable.get(j).getText());
	                        Global.arrayInfoListValue.set(j, "");
	                    }
	                }
	            }

	            // Waits the head table's command delay after each command, whether it succeeded or
	            // failed.
	            SystemClock.sleep(Global.InfoHeadTable.getCmdDelay());
	        }
	    }

	    // Returns 1 for SINGLE and also for any other proc type, where only the placeholders were
	    // added.
	    return 1;
	}
	
	/**
	 * 제조사조건별로 추가하도록 이곳만 변경하면된다!!!
	 */
	public int PreStartCdByMaker()
	{
	    int nRet = 0;

	    switch (Global.MENUFACTURE_TYPE) {
	    default : nRet = PreStartCdGeneral(); break;
	    }

	    return nRet;
	}


	/**
	 * Collects the kept rows in arrayListTable and only then replaces the global body table, so an
	 * early return leaves the global table untouched.
	 */
	private int PreStartCdGeneral()
	{
		int nRet = 1;

		//=== 실제 pid조회할 명령을가진 클래스를 담을 새로운 
		ArrayList<CdBody> arrayListTable = new ArrayList<CdBody>();

		String strProcType = Global.cdHeadTable.getProcType();
		
		if (strProcType.equals("GROUP")) {
			String strSendCommand = Global.arrayListCdBodyTable.get(0).getCommand();
			nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strSendCommand);
			// A failed group exchange returns the exchange code itself, not 0.
			if (nRet != 1) {
				return nRet;
			}
			SystemClock.sleep(Global.cdHeadTable.getCmdDelay());

			/* 지원여부 판단. */
			for (int i = 0; i < Global.arrayListCdBodyTable.size(); i++)
			{
				//지원된다면!!!
				if(Global.DEMO_MODE == false && Global.cdHeadTable.getSupportCheck().equals("USE")){
					// Keeps the row only when all bits of SupValue1 are set in the response byte
					// at SupPos1. For example, byte 0x1C with flag 0x0C gives 0x0C and the row is
					// kept, while flag 0x03 gives 0x00 and the row is dropped. In demo mode, or
					// when the support check is not USE, every row is kept.
					int nResPosition = Global.arrayListCdBodyTable.get(i).getSupPos1();
					int nBitFlag  = Global.arrayListCdBodyTable.get(i).getSupValue1();
					if (((Global.readMsg[nResPosition]) & (nBitFlag)) == nBitFlag) {
						arrayListTable.add(Global.arrayListCdBodyTable.get(i)); 
					}
				}
				else {
					arrayListTable.add(Global.arrayListCdBodyTable.get(i)); 
				}
			}
		}
		else if(strProcType.equals("SINGLE"))
		{
			ArrayList<String> arrayListCommand = new ArrayList<String>();

			//듀플리케이션 제거
			Set<String> set = new HashSet<String>();
			for (int i = 0; i < Global.arrayListCdBodyTable.size(); i++) {
				set.add(Global.arrayListCdBodyTable.get(i).getCommand());
			}

			for (String strName : set) {
				arrayListCommand.add(strName);
			}
			
			//equal
			if (Global.cdHeadTable.getSupportCheck().equals("USE") == false && Global.arrayListCdBodyTable.size() == arrayListCommand.size()) {
				// With no support check and no repeated commands, every row is kept without
				// sending anything, and any repeated command forces the probing path below.
				for(int i =0; i<Global.arrayListCdBodyTable.size();i++) {
					arrayListTable.add(Global.arrayListCdBodyTable.get(i));
				}

				// An empty body table ends here with 0.
				if(Global.arrayListCdBodyTable.size() == 0) return 0;
			}
			//start
			else {
				int nGroupCount = arrayListCommand.size();
				
				// The wait dialog counts one step per unique command.
				StaticFunctionDialog.SetMaxWaitDialog(nGroupCount);

				for(int k = 0, l = 0; k<nGroupCount; k++, l++)
				{
					StaticFunctionDialog.SetProgressWaitDialog(l);

					String strSendCommand = arrayListCommand.get(k);

					nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strSendCommand);

					// Rows are kept only if their command got a reply of 1. A reply of 6 aborts
					// the whole pre-start and returns 6, and any other code drops those rows and
					// moves on.
					if(nRet == 1)
					{					
						for (int i = 0; i < Global.arrayListCdBodyTable.size(); i++)
						{
							if (Global.arrayListCdBodyTable.get(i).getCommand().equals(strSendCommand))
							{
								/* 지원여부 판단. */
								{
									if(Global.DEMO_MODE == false && Global.cdHeadTable.getSupportCheck().equals("USE")){
										int nResPosition = Global.arrayListCdBodyTable.get(i).getSupPos1();
										int nBitFlag  = Global.arrayListCdBodyTable.get(i).getSupValue1();
										if (((Global.readMsg[nResPosition]) & (nBitFlag)) == nBitFlag) {
											arrayListTable.add(Global.arrayListCdBodyTable.get(i)); 
										}
									}
									else {
										arrayListTable.add(Global.arrayListCdBodyTable.get(i)); 
									}
								}
							}
						}
					}
					else if(nRet == 6)
					{
	                    return nRet;
					}                

					SystemClock.sleep(Global.cdHeadTable.getCmdDelay());
				}
				// This tests the body table before it is replaced, so 0 comes back only when the
				// table was empty; if every row is dropped, the method still returns 1 with empty
				// lists.
				if(Global.arrayListCdBodyTable.size() == 0) return 0;
			}
		}

		//리스트클리어시그리고 변경된데이터 다시저장
		Global.arrayListCdBodyTable.clear();
		// Refills the global body table in place with the kept rows, so later steps see only those
		// rows.
		for(int i =0; i<arrayListTable.size();i++) {
			Global.arrayListCdBodyTable.add(arrayListTable.get(i));
		}

		/* displayPalette */
		for(int i=0;i<Global.arrayListCdBodyTable.size();i++) {
			// Each kept row adds its name, a "-" value and its unit text, which keeps the three
			// display lists index-aligned with the new body table.
			arrayListName.add(Global.arrayListCdBodyTable.get(i).getText());
			arrayListValue.add("-");
			arrayListUnit.add(StaticFunctionUnit.GetUnitText(Global.arrayListCdBodyTable.get(i).getUnitLabel()));
		}

		return 1;
	}

	/**
	 * Every manufacturer takes the general path, which sends nothing and returns 1.
	 */
	public int PostStopCdByMaker()
	{
	    int nRet = 0;

	    switch (Global.MENUFACTURE_TYPE) {
	    default : nRet = PostStopCdGeneral(); break;
	    }

	    return nRet;
	}


	private int PostStopCdGeneral()
	{
	    int nRet = 1;

	    return nRet;
	}
}
