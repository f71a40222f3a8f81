/*
 * Runs the ECU exchanges behind the Cd item list and the info list, working on shared Global
 * tables. The no-argument constructor loads the Cd head and body tables; the list constructors
 * instead bind caller-owned name, value, unit and checkbox lists. PreStartCdByMaker sends body-row
 * commands, keeps the rows the ECU reports as supported, rewrites Global.arrayListCdBodyTable with
 * them and appends one entry per kept row to the bound lists. CommEcuForInformation sends the
 * info-row commands and fills Global.arrayInfoListName and Global.arrayInfoListValue with
 * CalcMaker results. Codes come from WebscanMaker.ProcTxRxCommNoIdle, where 1 lets processing
 * continue.
 */
package net.briletra.diagnostic.Maker;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;

import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.CommonFunction.StaticFunctionMessage;
import net.briletra.diagnostic.CommonFunction.StaticFunctionUnit;
import net.briletra.diagnostic.Database.CdBody;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Protocol.WebscanMaker;

public class CdFunction {
    private ArrayList<Integer> m_nResMsgA8 = new ArrayList<Integer>();
    private ArrayList<Integer> m_nResMsgPid = new ArrayList<Integer>();
    private String strCdAAType;
    private int[] m_nCdCmd = new int[255];
    private ArrayList<String> arrayListCdPid;
    /**
     * These stay null unless passed in. They are the caller's own list objects, so entries
     * appended in PreStartCdGeneral show up in the caller's lists.
     */
    private ArrayList<String> arrayListName = null;
    private ArrayList<String> arrayListValue = null;
    private ArrayList<String> arrayListUnit = null;
    private ArrayList<Boolean> arrayListChkBox = null;

    /**
     * Asks Global.database for the Cd head and body tables under the label from
     * Global.dbTable.getCdLabel(). The return values are not kept, and the list fields stay null
     * with this constructor.
     */
    public CdFunction() {
        Global.database.getCdHeadTable(Global.dbTable.getCdLabel());
        Global.database.getCdBodyTable(Global.dbTable.getCdLabel());
    }

    public CdFunction(ArrayList<String> arrayListName, ArrayList<String> arrayListValue, ArrayList<String> arrayListUnit) {
        this.arrayListName = arrayListName;
        this.arrayListValue = arrayListValue;
        this.arrayListUnit = arrayListUnit;
    }

    public CdFunction(ArrayList<String> arrayListName, ArrayList<String> arrayListValue, ArrayList<String> arrayListUnit, ArrayList<Boolean> arrayListChkBox) {
        this.arrayListName = arrayListName;
        this.arrayListValue = arrayListValue;
        this.arrayListUnit = arrayListUnit;
        this.arrayListChkBox = arrayListChkBox;
    }

    /**
     * Code 38 takes the Honda path; every other manufacturer code sends the first Cd body command.
     */
    public int GroupCommByMaker() {
        if (Global.MENUFACTURE_TYPE == 38)
            return GroupCommHonda();
        else {
            return GroupCommGeneral();
        }
    }

    private int GroupCommHonda() {
        // Resets the shared StaticFunctionMessage.bTempBufferLength1 and reports success without
        // sending anything.
        StaticFunctionMessage.bTempBufferLength1 = 0;
        return 1;
    }

    private int GroupCommGeneral() {
        // Needs a non-empty Global.arrayListCdBodyTable, since get(0) throws otherwise.
        String strTmpCommand = Global.arrayListCdBodyTable.get(0).getCommand();
        return WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strTmpCommand);
    }

    public int CommEcuForInformation() {
        String strProcType = Global.InfoHeadTable.getProcType();
        // Seeds one name and a "-" placeholder per info row, so the set calls below hit the same
        // indexes. Rows that never get a value keep "-".
        for (int i = 0; i < Global.arrayListInfoBodyTable.size(); i++) {
            Global.arrayInfoListName.add(Global.arrayListInfoBodyTable.get(i).getText());
            Global.arrayInfoListValue.add("-");
        }
        // MakeCalc returns null for unmapped manufacturer codes, so the CalcInfo calls below need
        // one of the mapped codes.
        CalcMaker calc = new Calc().MakeCalc();

        if (strProcType.equals("GROUP")) {
            //그룹형식으로 되어있을 경우
            String strTmpCommand = Global.arrayListInfoBodyTable.get(0).getCommand(); // 전송명령
            // GROUP sends only the first row's command and decodes every row from that single
            // response; a failed send returns 0 with all values still "-".
            int nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strTmpCommand);
            if (nRet != 1)
                return 0;
            for (int i = 0; i < Global.arrayListInfoBodyTable.size(); i++) {
                Global.arrayInfoListValue.set(i, calc.CalcInfo(i));
            }
        } else if (strProcType.equals("SINGLE")) {
            //개별형식으로 되어있을 경우
            ArrayList<String> arrayListInfoCommand = new ArrayList<String>();

            // 전송명령들이 여러개일경우 하나씩 포함되어 있도록한다.
            HashSet<String> setInfoCommand = new HashSet<String>();
            // The HashSet makes each distinct command go out once, in no fixed order. Several rows
            // that share a command are all decoded from its one response.
            for (int i = 0; i < Global.arrayListInfoBodyTable.size(); i++)
                setInfoCommand.add(Global.arrayListInfoBodyTable.get(i).getCommand());

            for (String sKey : setInfoCommand) {
                arrayListInfoCommand.add(sKey);
            }

            for (int i = 0; i < arrayListInfoCommand.size(); i++) {

                String strTempCommand = arrayListInfoCommand.get(i);
                Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strTempCommand);
                if (Global.TxRxCheckStatus == 1) {
                    for (int j = 0; j < Global.arrayListInfoBodyTable.size(); j++) {
                        if (Global.arrayListInfoBodyTable.get(j).getCommand().equals(strTempCommand)) {
                            int nPosition = Global.arrayListInfoBodyTable.get(j).getPos();
                            // Rows whose position lies past the received length keep their "-"
                            // placeholder.
                            if (Global.readMsgLength >= nPosition) {
                                Global.arrayInfoListName.set(j, Global.arrayListInfoBodyTable.get(j).getText());
                                Global.arrayInfoListValue.set(j, calc.CalcInfo(j));
                            }
                        }
                    }
                } else {
                    for (int j = 0; j < Global.arrayListInfoBodyTable.size(); j++) {
                        if (Global.arrayListInfoBodyTable.get(j).getCommand().equals(strTempCommand)) {
                            Global.arrayInfoListName.set(j, Global.arrayListInfoBodyTable.get(j).getText());
                            // Rows belonging to a failed command are blanked, and the loop moves
                            // on to the next command.
                            Global.arrayInfoListValue.set(j, "");
                        }
                    }
                }
                // Waits the head-table delay after every command, whether it succeeded or not.
                SystemClock.sleep(Global.InfoHeadTable.getCmdDelay());
            }
        }
        // Returns 1 even when SINGLE commands fail or the proc type is neither GROUP nor SINGLE.
        return 1;
    }

    public int PreStartCdByMaker() {
        return PreStartCdGeneral();
    }

    private int PreStartCdGeneral() {
        int nCheckServiceRow = 0;
        String strTempCommand = null;

        // 센서값 프로세스 체크
        ArrayList<CdBody> arrayListCdBody = new ArrayList<>();
        int nRet = 1;
        String strProcType = Global.cdHeadTable.getProcType();
        if (strProcType.equals("GROUP")) {

            // GROUP mode sends only row 0's command and checks support for every row against that
            // one response.
            strTempCommand = Global.arrayListCdBodyTable.get(nCheckServiceRow).getCommand(); // 전송명령

            nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strTempCommand);
            if (nRet == 1) {
                SystemClock.sleep(Global.cdHeadTable.getCmdDelay());
            } else
                return nRet;

            for (int i = 0; i < Global.arrayListCdBodyTable.size(); i++) {
                if (!Global.DEMO_MODE && Global.cdHeadTable.getSupportCheck().equals("USE")) {//만약,demo모드면 무시한다
                    int supportPosition1 = Global.arrayListCdBodyTable.get(i).getSupPos1();
                    int supportValue1 = Global.arrayListCdBodyTable.get(i).getSupValue1();
                    // A row is kept when all bits of supValue1 are set in the byte at supPos1.
                    // With supValue1 0x18, a byte of 0x1C keeps the row and 0x10 drops it; in demo
                    // mode, or when support checking is off, all rows are kept.
                    if ((Global.readMsg[supportPosition1] & supportValue1) == supportValue1) {
                        arrayListCdBody.add(Global.arrayListCdBodyTable.get(i));
                    }
                } else {
                    arrayListCdBody.add(Global.arrayListCdBodyTable.get(i));
                }
            }

        } else if (strProcType.equals("SINGLE")) {
            //개별일 경우
            ArrayList<String> arrayListCdCommand = new ArrayList<String>();
            //Linkedhash는 순서가 유지된다.
            LinkedHashSet<String> setCommand = new LinkedHashSet<String>();
            // The LinkedHashSet drops repeated commands but keeps first-seen order, so commands
            // are sent and progress is counted in table order.
            for (int i = 0; i < Global.arrayListCdBodyTable.size(); i++) {
                setCommand.add(Global.arrayListCdBodyTable.get(i).getCommand());
            }

            for (String sKey : setCommand) {
                arrayListCdCommand.add(sKey);
            }

            // Commands are sent only when support checking is on or some command is shared by
            // several rows. Otherwise every row is kept without any transmission.
            if (Global.cdHeadTable.getSupportCheck().equals("USE") || Global.arrayListCdBodyTable.size() != arrayListCdCommand.size()) {
                StaticFunctionDialog.SetMaxWaitDialog(arrayListCdCommand.size());

                for (int i = 0; i < arrayListCdCommand.size(); i++) {
                    StaticFunctionDialog.SetProgressWaitDialog(i);

                    strTempCommand = arrayListCdCommand.get(i);     // 전송명령

                    nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strTempCommand);
                    if (nRet == 1) {
                        for (int j = 0; j < Global.arrayListCdBodyTable.size(); j++) {
                            if (Global.arrayListCdBodyTable.get(j).getCommand().equals(strTempCommand)) {
                                if (!Global.DEMO_MODE && Global.cdHeadTable.getSupportCheck().equals("USE")) {//만약,demo모드면 무시한다
                                    int supportPosition1 = Global.arrayListCdBodyTable.get(j).getSupPos1();
                                    int supportValue1 = Global.arrayListCdBodyTable.get(j).getSupValue1();
                                    if ((Global.readMsg[supportPosition1] & supportValue1) == supportValue1) {
                                        arrayListCdBody.add(Global.arrayListCdBodyTable.get(j));
                                    }
                                } else {
                                    arrayListCdBody.add(Global.arrayListCdBodyTable.get(j));
                                }
                            }
                        }
                    } else if (nRet == 6)
                        return nRet;
                    SystemClock.sleep(Global.cdHeadTable.getCmdDelay());
                }
            } else {
                for (int i = 0; i < Global.arrayListCdBodyTable.size(); i++) {
                    arrayListCdBody.add(Global.arrayListCdBodyTable.get(i));
                }
            }
            // Tests the table before it is replaced, so an empty body table makes SINGLE return 0.
            if (Global.arrayListCdBodyTable.size() == 0)
                return 0;
        }

        //arrayListCdBody를 arrayListCdBodyTable에 담는다
        Global.arrayListCdBodyTable.clear();
        // Replaces the shared table with the kept rows, so later code sees only supported items.
        // An unknown proc type leaves the kept list empty, which clears the table while still
        // returning 1.
        for (int i = 0; i < arrayListCdBody.size(); i++) {
            Global.arrayListCdBodyTable.add(arrayListCdBody.get(i));
        }

        // Appends one entry per kept row to each bound list at matching indexes: an unchecked box,
        // the row text, a "-" value and the unit text. This needs the four-list constructor, since
        // a null list here throws.
        for (int i = 0; i < Global.arrayListCdBodyTable.size(); i++) {
            arrayListChkBox.add(false);
            arrayListName.add(Global.arrayListCdBodyTable.get(i).getText());
            arrayListValue.add("-");
            arrayListUnit.add(StaticFunctionUnit.GetUnitText(Global.arrayListCdBodyTable.get(i).getUnitLabel()));
        }

        return 1;
    }

    public int PostStopCdByMaker() {
        return PostStopCdGeneral();
    }

    private int PostStopCdGeneral() {
        // No stop-time work; always reports 1.
        return 1;
    }
}
