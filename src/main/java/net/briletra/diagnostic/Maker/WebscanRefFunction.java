/*
 * Builds the reference data list for display. It talks to the vehicle through WebscanMaker, keeps
 * only the rows of the shared Global.arrayListRefBodyTable that are listed (and, when support
 * checking is on, reported as supported), and appends one entry per kept row to caller-supplied
 * parallel lists. The list constructors only store references, so the caller owns the lists and
 * reads the additions from them. PreStartRefByWebscanMaker replaces the contents of
 * Global.arrayListRefBodyTable with the kept rows, so index i of every display list matches row i
 * of that table afterwards.
 */
package net.briletra.diagnostic.Maker;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.CommonFunction.StaticFunctionMessage;
import net.briletra.diagnostic.CommonFunction.StaticFunctionUnit;
import net.briletra.diagnostic.Database.RefBody;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Protocol.WebscanMaker;
import net.briletra.diagnostic.webScan.WebscanInializeComm_Task;

public class WebscanRefFunction {
	/**
	 * Parallel display lists. After pre-start, entry i of each one describes row i of the filtered
	 * Global.arrayListRefBodyTable.
	 */
	private ArrayList<String> arrayListName = null;               //텍스트명
	private ArrayList<String> arrayListValue = null;              //값
	private ArrayList<String> arrayListUnit = null;               //단위
	private ArrayList<String> arrayListRefPid;
	private ArrayList<String> arrayListMin= null;                 //참조 Min값
	private ArrayList<String> arrayListMax= null;                 //참조 Max값
	private ArrayList<String> arrayListArrow= null;
	private WebscanInializeComm_Task task;
	private ArrayList<Boolean> arrayListChkBox;                   //Check Box
	
	public WebscanInializeComm_Task getTask() {
		return task;
	}

	/**
	 * Asks Global.database for the head and body tables of the current reference label from
	 * Global.dbTable.
	 */
	public WebscanRefFunction() {
		Global.database.getRefHeadTable(Global.dbTable.getStrRefLabel());
		Global.database.getRefBodyTable(Global.dbTable.getStrRefLabel());
	}
	public WebscanRefFunction(ArrayList<String> arrayListName, ArrayList<String> arrayListValue, ArrayList<String> arrayListUnit, ArrayList<String> arrayListMin, ArrayList<String> arrayListMax, ArrayList<String> arrayListArrow) {
		task = getTask();
		this.arrayListName = arrayListName;
		this.arrayListValue = arrayListValue;
		this.arrayListUnit = arrayListUnit;
		this.arrayListMin = arrayListMin;
		this.arrayListMax = arrayListMax;
		this.arrayListArrow = arrayListArrow;
	}
	public WebscanRefFunction(ArrayList<String> arrayListName, ArrayList<String> arrayListValue, ArrayList<String> arrayListUnit, ArrayList<Boolean> arrayListChkBox, ArrayList<String> arrayListMin, ArrayList<String> arrayListMax, ArrayList<String> arrayListArrow) {
		this.arrayListName = arrayListName;
		this.arrayListValue = arrayListValue;
		this.arrayListUnit = arrayListUnit;
		this.arrayListChkBox = arrayListChkBox;
		this.arrayListMin = arrayListMin;
		this.arrayListMax = arrayListMax;
		this.arrayListArrow = arrayListArrow;
	}
	
	/**
	 * Type 38 does no communication and only resets a shared buffer length. Every other type sends
	 * the first body row's command and passes through any non-1 result.
	 */
	public int GroupCommByWebscanMaker() {
		if(Global.MENUFACTURE_TYPE == 38){
			return GroupCommHonda();
		}else{
			return GroupCommGeneral();
		}
	}

	private int GroupCommHonda() {
		StaticFunctionMessage.bTempBufferLength1=0;
		return 1;
	}

	private int GroupCommGeneral() {
		int result;
		// Reads row 0, so the body table must not be empty or get(0) throws.
		String command = Global.arrayListRefBodyTable.get(0).getCommand();
		result = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, command);
		if (result != 1) {
			return result;
		}
		return 1;
	}
	
	public int PreStartRefByWebscanMaker() {
		// The twelve listed types use the path that sends support commands. All other types use
		// the general path.
		if ((Global.MENUFACTURE_TYPE != 41) && (Global.MENUFACTURE_TYPE != 39) &&
				(Global.MENUFACTURE_TYPE != 40) && (Global.MENUFACTURE_TYPE != 36) &&
				(Global.MENUFACTURE_TYPE != 50) && (Global.MENUFACTURE_TYPE != 34) &&
				(Global.MENUFACTURE_TYPE != 43) && (Global.MENUFACTURE_TYPE != 53) &&
				(Global.MENUFACTURE_TYPE != 54) && (Global.MENUFACTURE_TYPE != 55) &&
				(Global.MENUFACTURE_TYPE != 56) && (Global.MENUFACTURE_TYPE != 52)) {
			return PreStartRefGeneral();
		} else {
			return PreStartRefKymcoSymKawasaki();
		}
	}

	/**
	 * GROUP sends one command and checks every row against that single reply. SINGLE sends each
	 * distinct row command. Any other procType keeps no rows, so the global table is cleared and 1
	 * is still returned.
	 */
	private int PreStartRefGeneral() {
		ArrayList<RefBody> arrayListRefBodyTableSub = new ArrayList<RefBody>();
		String procType = Global.refHeadTable.getProcType();
		
		if (procType.equals("GROUP")) {
			int result;
			String command = Global.arrayListRefBodyTable.get(0).getCommand();
			result = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, command);
			if (result != 1) {
				return result;
			}
			SystemClock.sleep((long) Global.refHeadTable.getCmdDelay());
			for (int index = 0; index < Global.arrayListRefBodyTable.size(); index++) {
				// A row is kept only if all bits of supValue1 are set in readMsg[supPos1]. With
				// supValue1 0x0C, a byte of 0x0E keeps the row; a byte of 0x08 gives 0x08, not
				// 0x0C, so it is dropped. Demo mode keeps every row.
				if ((!Global.DEMO_MODE) && Global.refHeadTable.getSupportCheck().equals("USE")) {
					int supPos1 = Global.arrayListRefBodyTable.get(index).getSupPos1();
					int supValue1 = Global.arrayListRefBodyTable.get(index).getSupValue1();
					if ((Global.readMsg[supPos1] & supValue1) == supValue1) {
						arrayListRefBodyTableSub.add(Global.arrayListRefBodyTable.get(index));
					}
				} else {
					arrayListRefBodyTableSub.add(Global.arrayListRefBodyTable.get(index));
				}

			}
		}
		else if (procType.equals("SINGLE")) {
			ArrayList<String> arrayListSubCommand = new ArrayList<String>();
			// The LinkedHashSet removes duplicate commands but keeps first-seen order, so rows
			// with commands A, B, A cause only A then B to be sent.
			LinkedHashSet<String> setSubCommand = new LinkedHashSet<String>();

			for (int i = 0; i < Global.arrayListRefBodyTable.size(); i++) {
				setSubCommand.add(Global.arrayListRefBodyTable.get(i).getCommand());
			}
			for (String command : setSubCommand) {
				arrayListSubCommand.add(command);
			}
			// Commands are sent only if support checking is on or some rows share a command.
			// Otherwise every row already has its own command and all rows are kept without
			// communication.
			if ((Global.refHeadTable.getSupportCheck().equals("USE") || 
					(Global.arrayListRefBodyTable.size() != arrayListSubCommand.size()))) {
				
				StaticFunctionDialog.SetMaxWaitDialog(arrayListSubCommand.size());
				for (int commandIndex = 0, i = 0; commandIndex < arrayListSubCommand.size(); commandIndex++, i++) {
					// i always equals commandIndex, so the progress goes from 0 to one less than
					// the maximum set above.
					StaticFunctionDialog.SetProgressWaitDialog(i);
					String command = arrayListSubCommand.get(commandIndex);
					int result;
					result = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, command);
					// On 1, the rows for this command are judged against the reply just read. A
					// result of 6 aborts the whole pre-start and returns 6. Any other failure
					// drops this command's rows and moves on.
					if (result == 1) {
						for (int refIndex = 0; refIndex < Global.arrayListRefBodyTable.size(); refIndex++) {
							if (Global.arrayListRefBodyTable.get(refIndex).getCommand().equals(command)) {
								if ((!Global.DEMO_MODE) && Global.refHeadTable.getSupportCheck().equals("USE")) {
									int supPos1 = Global.arrayListRefBodyTable.get(refIndex).getSupPos1();
									int supValue1 = Global.arrayListRefBodyTable.get(refIndex).getSupValue1();
									if ((Global.readMsg[supPos1] & supValue1) == supValue1) {
										arrayListRefBodyTableSub.add(Global.arrayListRefBodyTable.get(refIndex));
									}
								} else {
									arrayListRefBodyTableSub.add(Global.arrayListRefBodyTable.get(refIndex));
								}
							}
						}
					} else {
						if (result == 6) {
							return result;
						}
					}
					SystemClock.sleep((long) Global.cdHeadTable.getCmdDelay());
				}
				// An empty body table returns 0 before the global table is touched.
				if (Global.arrayListRefBodyTable.size() == 0) {
					return 0;
				}
			} else {
				for (int i = 0; i < Global.arrayListRefBodyTable.size(); i++) {
					arrayListRefBodyTableSub.add(Global.arrayListRefBodyTable.get(i));
				}
				if (Global.arrayListRefBodyTable.size() == 0) {
					return 0;
				}
			}
		}
		// The global list is emptied and refilled in place rather than swapped, so code that holds
		// this same list object sees the filtered rows.
		Global.arrayListRefBodyTable.clear();
		for (int index = 0; index < arrayListRefBodyTableSub.size(); index++) {
			Global.arrayListRefBodyTable.add(arrayListRefBodyTableSub.get(index));
		}

		// Each kept row adds one entry to every list: unchecked, value "-" until a reading
		// arrives, unit text from its label, min/max formatted for its display type, and an empty
		// arrow.
		for (int index = 0; index < Global.arrayListRefBodyTable.size(); index++) {
			arrayListChkBox.add(false);
			arrayListName.add(Global.arrayListRefBodyTable.get(index).getText());
			arrayListValue.add("-");
			arrayListUnit.add(StaticFunctionUnit.GetUnitText(Global.arrayListRefBodyTable.get(index).getUnitLabel()));
			arrayListMin.add(changeDisplayType(Global.arrayListRefBodyTable.get(index).getStrMinValue(), index));
			arrayListMax.add(changeDisplayType(Global.arrayListRefBodyTable.get(index).getStrMaxValue(), index));
			arrayListArrow.add("");

		}
		return 1;
	}

	/**
	 * Nothing is torn down; the result is always 1.
	 */
	public int PostStopRefByWebscanMaker() {
		return PostStopRefGeneral();
	}
	
	public ArrayList<String> GetArrayListRefPid() {
		return arrayListRefPid;
	}
	
	/**
	 * Waits 500 ms before the first command. With support checking off, or in demo mode, this
	 * falls back to PreStartRefGeneral and returns its result.
	 */
	private int PreStartRefKymcoSymKawasaki() {
		// Rows are checked only for SUPTYPE0, using each row's getSupCmd rather than getCommand.
		// Any other support check type keeps no rows, clears the global table and still returns 1.
		// Here a failed command only drops its rows; no result aborts the loop.
		SystemClock.sleep(500);
		if((!Global.DEMO_MODE) && Global.refHeadTable.getSupportCheck().equals("USE")) {
			ArrayList<RefBody> arrayListRefBodyTableSub = new ArrayList<RefBody>();
			if(Global.refHeadTable.getSupportCheckType().equals("SUPTYPE0")) {
				ArrayList<String> arrayListSubCommand = new ArrayList<String>();
				LinkedHashSet<String> setSubCommand = new LinkedHashSet<String>();
				
				for(int i=0; i < Global.arrayListRefBodyTable.size(); i++){
					setSubCommand.add(Global.arrayListRefBodyTable.get(i).getSupCmd());
				}
				for(String command: setSubCommand){
					arrayListSubCommand.add(command);
				}
				StaticFunctionDialog.SetMaxWaitDialog(arrayListSubCommand.size());
				for(int commandIndex=0; commandIndex < arrayListSubCommand.size(); commandIndex++) {
					StaticFunctionDialog.SetProgressWaitDialog(commandIndex);
					String command = arrayListSubCommand.get(commandIndex);
					int result;
					result = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, command);
					if(result == 1) {
						for(int refIndex=0; refIndex < Global.arrayListRefBodyTable.size(); refIndex++) {
							if(Global.arrayListRefBodyTable.get(refIndex).getSupCmd().equals(command)) {
								int supPos1 = Global.arrayListRefBodyTable.get(refIndex).getSupPos1();
								int supValue1 = Global.arrayListRefBodyTable.get(refIndex).getSupValue1();
								if((Global.readMsg[supPos1] & supValue1) == supValue1) {
									arrayListRefBodyTableSub.add(Global.arrayListRefBodyTable.get(refIndex));
								}
							}
						}
					}
					SystemClock.sleep((long)Global.refHeadTable.getCmdDelay());
				}
			}
			// Same in-place replacement as the general path, so the indexes used by
			// changeDisplayType below refer to the filtered rows.
			Global.arrayListRefBodyTable.clear();
			for(int index=0; index < arrayListRefBodyTableSub.size(); index++) {
				Global.arrayListRefBodyTable.add(arrayListRefBodyTableSub.get(index));
			}
			for(int index=0; index < Global.arrayListRefBodyTable.size(); index++) {
				arrayListChkBox.add(false);
				arrayListName.add(Global.arrayListRefBodyTable.get(index).getText());
				arrayListValue.add("-");
				arrayListUnit.add(StaticFunctionUnit.GetUnitText(Global.arrayListRefBodyTable.get(index).getUnitLabel()));
				arrayListMin.add(changeDisplayType(Global.arrayListRefBodyTable.get(index).getStrMinValue(), index));
				arrayListMax.add(changeDisplayType(Global.arrayListRefBodyTable.get(index).getStrMaxValue(), index));
				arrayListArrow.add("");
				
			}
		} else {
			return PreStartRefGeneral();
		}
		return 1;
	}
	
	/**
	 * Parses value as a float and formats it to width 7 by the row's display type. "12.345" with
	 * FLT_X gives "   12.3"; with INT the cast truncates, so 12.9 gives "     12". An unknown type
	 * returns null, and a non-numeric value throws NumberFormatException. index must refer to the
	 * table after filtering.
	 */
	String changeDisplayType(String value, int index) {
		String displayType = Global.arrayListRefBodyTable.get(index).getDisplayType();
		float floatValue = Float.parseFloat(value);		
		if(displayType.equals("INT"))
			return String.format("%7d", (int)floatValue);
		else if(displayType.equals("FLT_X"))
			return String.format("%7.1f", floatValue);
		else if(displayType.equals("FLT_XX"))
			return String.format("%7.2f", floatValue);
		else if(displayType.equals("FLT_XXX"))
			return String.format("%7.3f", floatValue);
		else if(displayType.equals("FLT_XXXX"))
			return String.format("%7.4f", floatValue);
		else
			return null;
	}
	
	/**
	 * Always returns 1.
	 */
	private int PostStopRefGeneral() {
		return 1;
	}
}
