/*
 * Prepares and reads a list of diagnostic items whose rows live in the shared
 * Global.arrayListCdBodyTable, with settings taken from Global.cdHeadTable. A pre-start routine
 * chosen by Global.MENUFACTURE_TYPE sends each distinct command and drops rows that the response
 * marks as unsupported. It then rewrites the shared table in place with the rows kept and appends
 * one entry per row to the caller's name, value, unit and check-box lists. CommEcuForInformation
 * later sends the table's commands again and turns each response into a value string through
 * CalcMaker. Exchanges mostly go through WebscanMaker.ProcTxRxCommNoIdle, and the filters read
 * Global.readMsg right after each call. Return 1 means success and 0 a communication error; a few
 * paths pass other exchange codes through unchanged.
 */
package net.briletra.diagnostic.Maker;

import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.CommonFunction.StaticFunctionMessage;
import net.briletra.diagnostic.CommonFunction.StaticFunctionUnit;
import net.briletra.diagnostic.CommonFunction.WebscanStaticFunctionComm;
import net.briletra.diagnostic.Database.CdBody;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Protocol.WebscanMaker;
import net.briletra.diagnostic.webScan.WebscanInializeComm_Task;

/**
 * Instances keep references to the caller's lists rather than copies, so every append or set made
 * here is seen by the caller at once.
 */
public class WebscanCdFunction {

    public WebscanInializeComm_Task getTask() {
        return task;
    }
    private WebscanInializeComm_Task task;
    /**
     * Check-box states for the listed rows. Pre-start routines append false once per kept row, so
     * entry i lines up with row i of the filtered table. Only the four-list constructor sets this
     * field.
     */
    private ArrayList<Boolean> arrayListChkBox;
    private ArrayList<String> arrayListName;
    /**
     * Value strings. They are seeded with the placeholder "-" and overwritten by index in
     * CommEcuForInformation.
     */
    private ArrayList<String> arrayListValue;
    private ArrayList<String> arrayListUnit;
    private String strCdAAType;
    private ArrayList<String> arrayListCdPid;
    private ArrayList<Integer> m_nResMsgA8 = new ArrayList<Integer>();
    private ArrayList<Integer> m_nResMsgPid = new ArrayList<Integer>();
    private int[] m_nCdCmd = new int[255];

    public WebscanCdFunction() {
        arrayListName = null;
        arrayListValue = null;
        arrayListUnit = null;

        // Asks the database for the head and body tables under the label held by Global.dbTable.
        // All list fields stay null on this instance, so only methods that never append to them,
        // such as GroupCommByWebscanMaker, fit it.
        Global.database.getCdHeadTable(Global.dbTable.getCdLabel());
        Global.database.getCdBodyTable(Global.dbTable.getCdLabel());
    }

    /**
     * Leaves arrayListChkBox unset, so this form suits paths that skip the check-box list, such as
     * CommEcuForInformation.
     */
    public WebscanCdFunction(ArrayList<String> arrayListName, ArrayList<String> arrayListValue, ArrayList<String> arrayListUnit) {
        task = getTask();
        this.arrayListName = arrayListName;
        this.arrayListValue = arrayListValue;
        this.arrayListUnit = arrayListUnit;
    }

    /**
     * Needed by the pre-start routines, which append to all four lists for every kept row.
     */
    public WebscanCdFunction(ArrayList<String> arrayListName, ArrayList<String> arrayListValue, ArrayList<String> arrayListUnit, ArrayList<Boolean> arrayListChkBox) {
        this.arrayListName = arrayListName;
        this.arrayListValue = arrayListValue;
        this.arrayListUnit = arrayListUnit;
        this.arrayListChkBox = arrayListChkBox;
    }

    /**
     * Type 38 takes a path with no exchange. Every other type sends the group command and returns
     * the exchange result.
     */
    public int GroupCommByWebscanMaker() {
        int nReturn;

        if (Global.MENUFACTURE_TYPE == 38) { //HONDA
            nReturn = GroupCommHonda();
        } else {
            nReturn = GroupCommGeneral();
        }
        return nReturn;
    }

    private int GroupCommHonda() {
        // No traffic is sent for type 38. The routine only clears
        // StaticFunctionMessage.bTempBufferLength1 and reports success.
        StaticFunctionMessage.bTempBufferLength1 = 0;

        return 1;
    }

    private int GroupCommGeneral() {
        int nReturn;

        // Group mode takes the command from row 0 only. An empty table makes get(0) throw
        // IndexOutOfBoundsException.
        String strCmd = Global.arrayListCdBodyTable.get(0).getCommand();
        nReturn = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCmd);

        return nReturn;
    }

    //정보 읽기.
    public int CommEcuForInformation() {
        // Rows are listed before any traffic, so every row shows "-" even if the exchange below
        // fails. The set(i) calls assume the three lists were empty on entry, so that index i
        // matches row i of the table. A procType other than GROUP or SINGLE leaves only
        // placeholders and still returns 1.
        String procType = Global.cdHeadTable.getProcType();

        //리스트 정보 넣기
        for (int i = 0; i < Global.arrayListCdBodyTable.size(); i++) {
            arrayListName.add(Global.arrayListCdBodyTable.get(i).getText());
            arrayListValue.add("-");
            arrayListUnit.add(StaticFunctionUnit.GetUnitText(Global.arrayListCdBodyTable.get(i).getUnitLabel()));
        }

        // CalcCD receives the table index of the row, and its string replaces the placeholder at
        // that same index.
        Calc calc = new Calc();
        CalcMaker calcMaker = calc.MakeCalc();

        if (procType.equals("GROUP")) {
            //그룹 커맨드일때
            String strCmd = Global.arrayListCdBodyTable.get(0).getCommand();
            // One exchange serves every row in group mode. A failure returns 0 and leaves all
            // values at "-".
            int nReturn = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCmd);

            if (nReturn == 1) {
                for (int i = 0; i < Global.arrayListCdBodyTable.size(); i++) {
                    arrayListValue.set(i, calcMaker.CalcCD(i));
                }
            } else {
                return 0;
            }
        } else if (procType.equals("SINGLE")) {
            //싱글 커맨드일때
            ArrayList<String> arrayListCommand = new ArrayList<String>();
            // The LinkedHashSet drops repeated commands but keeps first-seen order. For example,
            // rows with commands A, B, A, C lead to three requests: A, B, C.
            LinkedHashSet<String> setCommand = new LinkedHashSet<String>();

            for (int i = 0; i < Global.arrayListCdBodyTable.size(); i++) {
                setCommand.add(Global.arrayListCdBodyTable.get(i).getCommand());
            }
            for (String str : setCommand)
                arrayListCommand.add(str);

            for (int cmdCount = 0; cmdCount < arrayListCommand.size(); cmdCount++) {
                String command = arrayListCommand.get(cmdCount);

                // A failed command leaves its rows at "-" and the loop goes on. The delay from the
                // head table runs after every command, failed or not, so 5 commands with a delay
                // of 100 add at least 500 ms.
                int nReturn = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, command);

                if (nReturn == 1) {
                    for (int cdCount = 0; cdCount < Global.arrayListCdBodyTable.size(); cdCount++) {
                        if (Global.arrayListCdBodyTable.get(cdCount).getCommand().equals(command)) {
                            // Every row that shares this command is computed from the same
                            // response.
                            arrayListValue.set(cdCount, calcMaker.CalcCD(cdCount));
                        }
                    }
                }
                SystemClock.sleep(Global.cdHeadTable.getCmdDelay());
            }
        }
        return 1;
    }

    public int PreStartCdByWebscanMaker() {
        int nReturn;

        // Type 38 has its own routine. Thirteen listed types, plus type 49 only under label
        // CD_MP3_PARKING, share the support-command routine. Types 46 and 55 have their own
        // routines, and every other type, including 49 under other labels, goes to the general
        // routine.
        if (Global.MENUFACTURE_TYPE == 38) { //HONDA
            nReturn = PreStartCdHonda();
        } else if (Global.MENUFACTURE_TYPE == 41 ||
                Global.MENUFACTURE_TYPE == 39 ||
                Global.MENUFACTURE_TYPE == 40 ||
                Global.MENUFACTURE_TYPE == 36 ||
                Global.MENUFACTURE_TYPE == 50 ||
                Global.MENUFACTURE_TYPE == 34 ||
                Global.MENUFACTURE_TYPE == 43 ||
                Global.MENUFACTURE_TYPE == 53 ||
                Global.MENUFACTURE_TYPE == 54 ||
                Global.MENUFACTURE_TYPE == 56 ||
                Global.MENUFACTURE_TYPE == 52 ||
                Global.MENUFACTURE_TYPE == 35 ||
                Global.MENUFACTURE_TYPE == 63)
        {
            nReturn = PreStartCdKymcoSymKawasaki();
        } else if (Global.MENUFACTURE_TYPE == 49 && Global.cdHeadTable.getCdLabel().equals("CD_MP3_PARKING"))
        {
            nReturn = PreStartCdKymcoSymKawasaki();
        } else if (Global.MENUFACTURE_TYPE == 46) {//YAMAHA
            nReturn = PreStartCdYamaha();
        } else if (Global.MENUFACTURE_TYPE == 55) {//Triumph
            nReturn = PreStartCdTriumph();
        } else {
            nReturn = PreStartCdGeneral();
        }

        return nReturn;
    }

    /**
     * Filters the table for type 38 and fills the display lists. Only the CD_FULL label sends
     * traffic, and any other label keeps every row.
     */
    public int PreStartCdHonda() {
        ArrayList<CdBody> arrayListTmpCdBody = new ArrayList<CdBody>();

        if (Global.cdHeadTable.getCdLabel().equals("CD_FULL")) {
            ArrayList<String> arrayListCommand = new ArrayList<String>();
            LinkedHashSet<String> setCommand = new LinkedHashSet<String>();

            for (int i = 0; i < Global.arrayListCdBodyTable.size(); i++) {
                setCommand.add(Global.arrayListCdBodyTable.get(i).getCommand());
            }
            for (String str : setCommand) {
                arrayListCommand.add(str);
            }
            // The wait dialog is sized to the number of distinct commands and is stepped from 0 to
            // n-1 before each send.
            StaticFunctionDialog.SetMaxWaitDialog(arrayListCommand.size());
            int nCnt = 0;
            for (int cmdCount = 0; cmdCount < arrayListCommand.size(); cmdCount++) {
                StaticFunctionDialog.SetProgressWaitDialog(nCnt++);
                String command = arrayListCommand.get(cmdCount);

                int nReturn = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, command);

                if (nReturn == 1) {
                    // A row is kept when its position is within this length. For example,
                    // readBuff[6] = 10 gives nRetLen 8, so a row at pos 8 stays and one at pos 9
                    // is dropped.
                    int nRetLen = Global.readBuff[6] - 2;

                    for (int cdCount = 0; cdCount < Global.arrayListCdBodyTable.size(); cdCount++) {
                        if (Global.arrayListCdBodyTable.get(cdCount).getCommand().equals(command)) {
                            if (Global.arrayListCdBodyTable.get(cdCount).getPos() <= nRetLen) {
                                arrayListTmpCdBody.add(Global.arrayListCdBodyTable.get(cdCount));
                            }
                        }
                        if (Global.DEMO_MODE)
                            arrayListTmpCdBody.add(Global.arrayListCdBodyTable.get(cdCount));
                    }
                } else if (nReturn == 6) {

                    return nReturn;
                }
                SystemClock.sleep(Global.cdHeadTable.getCmdDelay());
            }
            // The shared table is replaced in place by the kept rows, grouped by command in
            // first-seen order. Later readers of Global.arrayListCdBodyTable see only these rows.
            Global.arrayListCdBodyTable.clear();
            for (int count = 0; count < arrayListTmpCdBody.size(); count++) {
                Global.arrayListCdBodyTable.add(arrayListTmpCdBody.get(count));
            }
            for (int count = 0; count < Global.arrayListCdBodyTable.size(); count++) {
                arrayListChkBox.add(false);
                arrayListName.add(Global.arrayListCdBodyTable.get(count).getText());
                arrayListValue.add("-");
                arrayListUnit.add(StaticFunctionUnit.GetUnitText(Global.arrayListCdBodyTable.get(count).getUnitLabel()));
            }
            if (Global.arrayListCdBodyTable.size() == 0)
                return 0; //CommError
        } else {
            // Copying the rows out and back leaves the same rows in the same order. The display
            // lists are filled only when arrayListName was supplied.
            for (int count = 0; count < Global.arrayListCdBodyTable.size(); count++) {
                arrayListTmpCdBody.add(Global.arrayListCdBodyTable.get(count));
            }
            Global.arrayListCdBodyTable.clear();
            for (int count = 0; count < arrayListTmpCdBody.size(); count++) {
                Global.arrayListCdBodyTable.add(arrayListTmpCdBody.get(count));
            }
            if (arrayListName != null) { //  일부 항목만 표시하는 함수 사용 할 경우만, no value 인 경우
                for (int count = 0; count < Global.arrayListCdBodyTable.size(); count++) {
                    arrayListChkBox.add(false);
                    arrayListName.add(Global.arrayListCdBodyTable.get(count).getText());
                    arrayListValue.add("-");
                    arrayListUnit.add(StaticFunctionUnit.GetUnitText(Global.arrayListCdBodyTable.get(count).getUnitLabel()));
                }
            }
        }
        return 1; //Success
    }

    /**
     * Filters the table according to procType, rewrites it with the kept rows and fills all four
     * display lists.
     */
    private int PreStartCdGeneral() {
        int nReturn;
        ArrayList<CdBody> arrayListTmpCdBody = new ArrayList<CdBody>();
        String procType = Global.cdHeadTable.getProcType();

        if (procType.equals("GROUP")) {
            //그룹 커맨드일때
            String strCmd = Global.arrayListCdBodyTable.get(0).getCommand();
            // A single response covers every row in group mode, so each row's support byte is read
            // from the same Global.readMsg. A failed exchange returns its code unchanged before
            // the table is touched.
            nReturn = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCmd);

            if (nReturn == 1) {
                SystemClock.sleep(Global.cdHeadTable.getCmdDelay());

                for (int i = 0; i < Global.arrayListCdBodyTable.size(); i++) {
                    if (Global.DEMO_MODE == false && Global.cdHeadTable.getSupportCheck().equals("USE")) {
                        int nSupPos = Global.arrayListCdBodyTable.get(i).getSupPos1();
                        int nSupPidVal = Global.arrayListCdBodyTable.get(i).getSupValue1();

                        // A row is kept when all bits of its support value are set at its support
                        // position. For example, readMsg[pos] = 0xB4 with value 0x14 gives 0xB4 &
                        // 0x14 = 0x14, so the row is kept; value 0x41 gives 0x00, so it is
                        // dropped. In DEMO_MODE, or without a USE support check, every row is
                        // kept.
                        if ((Global.readMsg[nSupPos] & nSupPidVal) == nSupPidVal) {
                            arrayListTmpCdBody.add(Global.arrayListCdBodyTable.get(i));
                        }
                    } else {
                        arrayListTmpCdBody.add(Global.arrayListCdBodyTable.get(i));
                    }
                }
            } else {
                return nReturn;
            }
        } else if (procType.equals("SINGLE")) {
            //싱글 커맨드일때
            ArrayList<String> arrayListCommand = new ArrayList<String>();
            LinkedHashSet<String> setCommand = new LinkedHashSet<String>();

            for (int i = 0; i < Global.arrayListCdBodyTable.size(); i++) {
                setCommand.add(Global.arrayListCdBodyTable.get(i).getCommand());
            }
            for (String str : setCommand) {
                arrayListCommand.add(str);
            }

            // A scan runs when the support check is USE or when some rows share a command. For
            // example, four rows with four distinct commands and no support check send no traffic
            // and keep every row.
            if (Global.cdHeadTable.getSupportCheck().equals("USE") || Global.arrayListCdBodyTable.size() != arrayListCommand.size()) {
                StaticFunctionDialog.SetMaxWaitDialog(arrayListCommand.size());
                int nCnt = 0;
                for (int cmdCount = 0; cmdCount < arrayListCommand.size(); cmdCount++) {
                    StaticFunctionDialog.SetProgressWaitDialog(nCnt++);
                    String command = arrayListCommand.get(cmdCount);
                    nReturn = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, command);

                    if (nReturn == 1) {
                        for (int cdCount = 0; cdCount < Global.arrayListCdBodyTable.size(); cdCount++) {
                            if (Global.arrayListCdBodyTable.get(cdCount).getCommand().equals(command)) {
                                if ((Global.DEMO_MODE == false && Global.cdHeadTable.getSupportCheck().equals("USE"))) {
                                    int nSupPos = Global.arrayListCdBodyTable.get(cdCount).getSupPos1();
                                    int nSupPidVal = Global.arrayListCdBodyTable.get(cdCount).getSupValue1();
                                    if ((Global.readMsg[nSupPos] & nSupPidVal) == nSupPidVal) {
                                        arrayListTmpCdBody.add(Global.arrayListCdBodyTable.get(cdCount));
                                    }
                                } else {
                                    arrayListTmpCdBody.add(Global.arrayListCdBodyTable.get(cdCount));
                                }
                            }
                        }
                    } else if (nReturn == 6) {

                        return nReturn;
                    }
                    SystemClock.sleep(Global.cdHeadTable.getCmdDelay());
                }
                if (Global.arrayListCdBodyTable.size() == 0)
                    return 0; //CommError
            } else {
                for (int i = 0; i < Global.arrayListCdBodyTable.size(); i++) {
                    arrayListTmpCdBody.add(Global.arrayListCdBodyTable.get(i));
                }
                if (Global.arrayListCdBodyTable.size() == 0)
                    return 0; //CommError
            }
        } else if (procType.equals("BCAN")) {
            // Each distinct command is an address written into the CAN mask before its send. Any
            // failed send returns 0 with the table unchanged.
            ArrayList<String> arrayListCommand = new ArrayList<String>();
            LinkedHashSet<String> setCommand = new LinkedHashSet<String>();

            for (int i = 0; i < Global.arrayListCdBodyTable.size(); i++) {
                setCommand.add(Global.arrayListCdBodyTable.get(i).getCommand());
            }
            for (String str : setCommand) {
                arrayListCommand.add(str);
            }
            StaticFunctionDialog.SetMaxWaitDialog(arrayListCommand.size());
            int nCnt = 0;

            for (int cmdCount = 0; cmdCount < arrayListCommand.size(); cmdCount++) {
                StaticFunctionDialog.SetProgressWaitDialog(nCnt++);
                String command = arrayListCommand.get(cmdCount);

                int[] txBuf = new int[8];
                // The mask address in use before the first change is saved once. The flag stays 1
                // afterwards and is not cleared here, so later passes keep that first saved value.
                if (Global.DucatiMaskaddChageFlag == 0) {
                    Global.DUCATIMaskAddrChangeValue = Global.protocolCanTable.getMaskAddr();
                    Global.DucatiMaskaddChageFlag = 1;
                }
                Global.protocolCanTable.setMaskAddr(command.trim());

                // Only the first '|'-separated field of the new mask is sent. Integer.decode
                // accepts decimal, 0x hex or leading-0 octal, and a value above 0x7FFFFFFF makes
                // it throw NumberFormatException.
                String[] strBaseMask = Global.protocolCanTable.getMaskAddr().split("\\|");
                int cmdSize = 5;
                int[] arrayintTx = new int[cmdSize];

                //Mask Addr
                arrayintTx[0] = Integer.decode(strBaseMask[0]);
                // The >> operator binds tighter than &, so each of txBuf[1..4] takes one byte,
                // most significant first. For example, 0x12345678 gives 0x12, 0x34, 0x56, 0x78,
                // and the mask keeps each byte in 0 to 255 even for a negative int.
                txBuf[0] = 0x1F;
                txBuf[1] = arrayintTx[0] >> 24 & 0xFF;
                txBuf[2] = arrayintTx[0] >> 16 & 0xFF;
                txBuf[3] = arrayintTx[0] >> 8 & 0xFF;
                txBuf[4] = arrayintTx[0] >> 0 & 0xFF;
                txBuf[5] = 0x02;
                txBuf[6] = 0x00;
                txBuf[7] = 0x08;
                // The packed frame goes out as message type 39 through the no-argument exchange,
                // not the command-string form used by the other modes.
                Global.webscanMakeTxRxMessage.setTxMessage(39, txBuf);
                nReturn = WebscanMaker.ProcTxRxCommNoIdle();

                // Rows are matched by the untrimmed command string, while the mask was set from
                // the trimmed one.
                if (nReturn == 1) {
                    for (int cdCount = 0; cdCount < Global.arrayListCdBodyTable.size(); cdCount++) {
                        if (Global.arrayListCdBodyTable.get(cdCount).getCommand().equals(command)) {
                            arrayListTmpCdBody.add(Global.arrayListCdBodyTable.get(cdCount));
                        }
                    }
                } else {
                    return 0; //CommError
                }
                SystemClock.sleep(Global.cdHeadTable.getCmdDelay());
            }
            // After all masks are set, message type 70 is sent once. Its failure returns 0 before
            // the table is rewritten.
            Global.webscanMakeTxRxMessage.setTxMessage(70);
            nReturn = WebscanMaker.ProcTxRxCommNoIdle();

            if (nReturn == 1) {
                SystemClock.sleep(Global.cdHeadTable.getCmdDelay());
            } else {
                return 0; //CommError
            }
        }
        // Every procType branch that did not return reaches this point. The shared table is
        // replaced by the kept rows, and one display entry per row is appended in the same order.
        Global.arrayListCdBodyTable.clear();
        for (int i = 0; i < arrayListTmpCdBody.size(); i++) {
            Global.arrayListCdBodyTable.add(arrayListTmpCdBody.get(i));
        }
        for (int count = 0; count < Global.arrayListCdBodyTable.size(); count++) {
            arrayListChkBox.add(false);
            arrayListName.add(Global.arrayListCdBodyTable.get(count).getText());
            arrayListValue.add("-");
            arrayListUnit.add(StaticFunctionUnit.GetUnitText(Global.arrayListCdBodyTable.get(count).getUnitLabel()));
        }

        return 1; //Success
    }

    public int PostStopCdByWebscanMaker() {
        int nReturn;
        nReturn = PostStopCdGeneral();

        return nReturn;
    }

    public ArrayList<String> GetArrayListCdPid() {
        return arrayListCdPid;
    }

    /**
     * Waits 500 ms, then probes each distinct support command (getSupCmd) rather than the read
     * commands. In DEMO_MODE, or without a USE support check, the general routine decides
     * everything and its code is returned.
     */
    private int PreStartCdKymcoSymKawasaki() {
        SystemClock.sleep(500);

        if (Global.DEMO_MODE == false && Global.cdHeadTable.getSupportCheck().equals("USE")) {
            ArrayList<CdBody> arrayListTmpCdBody = new ArrayList<CdBody>();

            if (Global.cdHeadTable.getSupportCheckType().equals("SUPTYPE0")) {
                ArrayList<String> arrayListCommand = new ArrayList<String>();
                LinkedHashSet<String> setCommand = new LinkedHashSet<String>();

                for (int i = 0; i < Global.arrayListCdBodyTable.size(); i++) {
                    setCommand.add(Global.arrayListCdBodyTable.get(i).getSupCmd());
                }
                for (String str : setCommand) {
                    arrayListCommand.add(str);
                }
                StaticFunctionDialog.SetMaxWaitDialog(arrayListCommand.size());

                for (int cmdCount = 0; cmdCount < arrayListCommand.size(); cmdCount++) {
                    // Progress here is the loop index, stepping from 0 to n-1.
                    StaticFunctionDialog.SetProgressWaitDialog(cmdCount);

                    String command = arrayListCommand.get(cmdCount);
                    if (Global.MENUFACTURE_TYPE == 55)
                        Global.RETRY = 1;
                    int nReturn = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, command);

                    // A failed probe drops all rows of that support command, and the scan never
                    // stops early on any code.
                    if (nReturn == 1) {
                        for (int cdCount = 0; cdCount < Global.arrayListCdBodyTable.size(); cdCount++) {
                            // Rows are matched by support command, so several items answered by
                            // one probe are all judged from its single response.
                            if (Global.arrayListCdBodyTable.get(cdCount).getSupCmd().equals(command)) {
                                int nSupPos = Global.arrayListCdBodyTable.get(cdCount).getSupPos1();
                                int nSupPidVal = Global.arrayListCdBodyTable.get(cdCount).getSupValue1();

                                if ((Global.readMsg[nSupPos] & nSupPidVal) == nSupPidVal) {
                                    arrayListTmpCdBody.add(Global.arrayListCdBodyTable.get(cdCount));
                                }
                            }
                        }
                    }
                    SystemClock.sleep(Global.cdHeadTable.getCmdDelay());
                }
            }
            Global.arrayListCdBodyTable.clear();
            for (int count = 0; count < arrayListTmpCdBody.size(); count++) {
                Global.arrayListCdBodyTable.add(arrayListTmpCdBody.get(count));
            }
            for (int count = 0; count < Global.arrayListCdBodyTable.size(); count++) {
                arrayListChkBox.add(false);
                arrayListName.add(Global.arrayListCdBodyTable.get(count).getText());
                arrayListValue.add("-");
                arrayListUnit.add(StaticFunctionUnit.GetUnitText(Global.arrayListCdBodyTable.get(count).getUnitLabel()));
            }
        } else {
            return PreStartCdGeneral();
        }

        return 1; //Success
    }

    /**
     * With a USE support check and SUPTYPE2, each row is probed by its own read command.
     * Otherwise, outside DEMO_MODE, a KWPFAST device scans distinct commands as in general single
     * mode. Other protocols, and DEMO_MODE, fall back to the general routine and return its code.
     */
    private int PreStartCdYamaha() {
        //1.엔진 ECU 검출 성공됐을 경우 항목 표시. 서비스코드 0x40, SubPid 0xFF에 대한 응답 false인 경우

        if (Global.DEMO_MODE == false && Global.cdHeadTable.getSupportCheck().equals("USE")) {
            ArrayList<CdBody> arrayListTmpCdBody = new ArrayList<CdBody>();

            if (Global.cdHeadTable.getSupportCheckType().equals("SUPTYPE2")) {
                for (int i = 0; i < Global.arrayListCdBodyTable.size(); i++) {
                    // Rows are not deduplicated here, so n rows give n exchanges and n delays even
                    // when commands repeat.
                    String command = Global.arrayListCdBodyTable.get(i).getCommand();

                    int nRet = WebscanMaker.ProcTxRxCommNoIdleForYamaha(Global.WebscanMaker, command);

                    // An item is kept if the send succeeds, unless the response carries 0x40 at
                    // byte 2 and 0xFF at byte 3, as the header comment describes.
                    if (nRet == 1 && (Global.readMsg[2] != 0x40 || Global.readMsg[3] != 0xFF)) {
                        arrayListTmpCdBody.add(Global.arrayListCdBodyTable.get(i));
                    }
                    SystemClock.sleep(Global.cdHeadTable.getCmdDelay());
                }
            }

            Global.arrayListCdBodyTable.clear();
            for (int count = 0; count < arrayListTmpCdBody.size(); count++) {
                Global.arrayListCdBodyTable.add(arrayListTmpCdBody.get(count));
            }

            for (int count = 0; count < Global.arrayListCdBodyTable.size(); count++) {
                arrayListChkBox.add(false);
                arrayListName.add(Global.arrayListCdBodyTable.get(count).getText());
                arrayListValue.add("-");
                arrayListUnit.add(StaticFunctionUnit.GetUnitText(Global.arrayListCdBodyTable.get(count).getUnitLabel()));
            }
        } else {
            if (Global.DEMO_MODE == false && Global.MENUFACTURE_TYPE == 46) { //YAMAHA
                if (Global.deviceIdTable.getProtocol().equals("KWPFAST")) {   //프로토콜 KWPFAST
                    ArrayList<CdBody> arrayListTmpCdBody = new ArrayList<CdBody>();
                    ArrayList<String> arrayListCommand = new ArrayList<String>();
                    LinkedHashSet<String> setCommand = new LinkedHashSet<String>();

                    for (int i = 0; i < Global.arrayListCdBodyTable.size(); i++) {
                        setCommand.add(Global.arrayListCdBodyTable.get(i).getCommand());
                    }
                    for (String str : setCommand) {
                        arrayListCommand.add(str);
                    }
                    // Only in this branch are the four display lists appended inside the scan
                    // loop, alongside the temporary list. The global table is then replaced by it.
                    if (Global.cdHeadTable.getSupportCheck().equals("USE") || Global.arrayListCdBodyTable.size() != arrayListCommand.size()) {
                        StaticFunctionDialog.SetMaxWaitDialog(arrayListCommand.size());
                        int nCnt = 0;

                        for (int cmdCount = 0; cmdCount < arrayListCommand.size(); cmdCount++) {
                            StaticFunctionDialog.SetProgressWaitDialog(nCnt++);

                            String command = arrayListCommand.get(cmdCount);

                            int nReturn = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, command);

                            // A failed exchange drops that command's rows and the loop continues.
                            // No return code stops it early.
                            if (nReturn == 1) {
                                for (int cdCount = 0; cdCount < Global.arrayListCdBodyTable.size(); cdCount++) {
                                    if (Global.arrayListCdBodyTable.get(cdCount).getCommand().equals(command)) {
                                        // DEMO_MODE is already false on this path, so only the USE
                                        // check decides between the bit test and keeping the row
                                        // outright.
                                        if ((Global.DEMO_MODE == false && Global.cdHeadTable.getSupportCheck().equals("USE"))) {
                                            int nSupPos = Global.arrayListCdBodyTable.get(cdCount).getSupPos1();
                                            int nSupPidVal = Global.arrayListCdBodyTable.get(cdCount).getSupValue1();

                                            if ((Global.readMsg[nSupPos] & nSupPidVal) == nSupPidVal) {
                                                arrayListTmpCdBody.add(Global.arrayListCdBodyTable.get(cdCount));
                                                arrayListChkBox.add(false);
                                                arrayListName.add(Global.arrayListCdBodyTable.get(cdCount).getText());
                                                arrayListValue.add("-");
                                                arrayListUnit.add(StaticFunctionUnit.GetUnitText(Global.arrayListCdBodyTable.get(cdCount).getUnitLabel()));
                                            }
                                        } else {
                                            arrayListTmpCdBody.add(Global.arrayListCdBodyTable.get(cdCount));
                                            arrayListChkBox.add(false);
                                            arrayListName.add(Global.arrayListCdBodyTable.get(cdCount).getText());
                                            arrayListValue.add("-");
                                            arrayListUnit.add(StaticFunctionUnit.GetUnitText(Global.arrayListCdBodyTable.get(cdCount).getUnitLabel()));
                                        }
                                    }
                                }
                            }
                            SystemClock.sleep(Global.cdHeadTable.getCmdDelay());
                        }
                        // No item passed the scan.
                        if (arrayListTmpCdBody.size() == 0)
                            return 0; //CommError
                        Global.arrayListCdBodyTable.clear();
                        // addAll keeps the rows in the order they were kept, which matches the
                        // order of entries appended to the display lists.
                        Global.arrayListCdBodyTable.addAll(arrayListTmpCdBody);
                    } else {
                        // Every row of the table is kept and listed.
                        for (int count = 0; count < Global.arrayListCdBodyTable.size(); count++) {
                            arrayListChkBox.add(false);
                            arrayListName.add(Global.arrayListCdBodyTable.get(count).getText());
                            arrayListValue.add("-");
                            arrayListUnit.add(StaticFunctionUnit.GetUnitText(Global.arrayListCdBodyTable.get(count).getUnitLabel()));
                        }
                    }
                } else {//일부 프로토콜에 대한 요청인 경우 일반 프로토콜과 동일하게 진행
                    return PreStartCdGeneral();
                }
            } else {//다른 프로토콜에 대한 요청은 일반 프로토콜과 동일하게 진행.
                return PreStartCdGeneral();
            }
        }

        return 1; //Success
    }

    /**
     * Resets the link and looks for the engine unit, first with device ID ENG_OBD1 and protocol
     * type 5. If that search does not return 1, it tries again with ENG_OBD1_KWP and protocol type
     * 2. Each raw message is followed by a 300 ms pause. The method returns 0 only when the second
     * search returns 1; a success on the first search and a failure on the second both return 1.
     */
    public int YamahaKwpToObd() {
        // KLINE termination
        Global.makeTxRxMessage.setTxMessage(0x7E);
        Global.btControl.WriteReadMsg();
        SystemClock.sleep(300);

        // KLINE Wakeup
        Global.makeTxRxMessage.setTxMessage(0x7F);
        Global.btControl.WriteReadMsg();
        SystemClock.sleep(300);

        //j1 reset
        Global.makeTxRxMessage.setTxMessage(0x1F);
        Global.btControl.WriteReadMsg();
        SystemClock.sleep(300);

        // These head-table values are the ones the type-46 pre-start routine tests to choose its
        // per-row SUPTYPE2 probe.
        Global.cdHeadTable.setSupportCheck("USE");
        Global.cdHeadTable.setSupportCheckType("SUPTYPE2");
        Global.cdHeadTable.setCdLabel("CD_ENG_FI_00");

        Global.strDeviceId = "ENG_OBD1";
        Global.PROTOCOL_TYPE = 5;

        if (WebscanStaticFunctionComm.FindDeivce(task, 1, 1) == 1) {//Keyon
            Global.database.getCdHeadTable(Global.dbTable.getCdLabel());
            Global.database.getCdBodyTable(Global.dbTable.getCdLabel());
            Global.WebscanMaker.ProcStopKeep();
        } else {//Keyoff
            //1.0x7E
            Global.makeTxRxMessage.setTxMessage(0x7E);
            Global.btControl.WriteReadMsg();
            SystemClock.sleep(300);

            //2.0x8F
            Global.makeTxRxMessage.setTxMessage(0x8F);
            Global.btControl.WriteReadMsg();
            SystemClock.sleep(300);

            //3.j1 reset
            Global.makeTxRxMessage.setTxMessage(0x1F);
            Global.btControl.WriteReadMsg();
            SystemClock.sleep(300);

            // The device ID and protocol type are switched before the second search, and they stay
            // set whatever that search returns.
            Global.strDeviceId = "ENG_OBD1_KWP";
            Global.PROTOCOL_TYPE = 2;

            if (WebscanStaticFunctionComm.FindDeivce(task, 1, 1) == 1) {//KWP KeyON
                return 0;
            }
        }
        return 1; //Success
    }

    /**
     * Works like the support-command routine, but keeps a row only when the support byte equals
     * its value exactly. For example, readMsg[pos] = 0xB4 with value 0x14 fails here, although the
     * bit test would pass. Global.RETRY is set to 1 before each probe and to 3 before returning,
     * on both branches.
     */
    private int PreStartCdTriumph() {
        // Stays 1 unless the general routine supplies another code, which is then returned as is.
        int nGeneral = 1; //Success
        SystemClock.sleep(500);

        if (Global.DEMO_MODE == false && Global.cdHeadTable.getSupportCheck().equals("USE")) {
            ArrayList<CdBody> arrayListTmpCdBody = new ArrayList<CdBody>();

            if (Global.cdHeadTable.getSupportCheckType().equals("SUPTYPE0")) {
                ArrayList<String> arrayListCommand = new ArrayList<String>();
                LinkedHashSet<String> setCommand = new LinkedHashSet<String>();

                for (int i = 0; i < Global.arrayListCdBodyTable.size(); i++) {
                    setCommand.add(Global.arrayListCdBodyTable.get(i).getSupCmd());
                }
                for (String str : setCommand) {
                    arrayListCommand.add(str);
                }
                StaticFunctionDialog.SetMaxWaitDialog(arrayListCommand.size());

                for (int cmdCount = 0; cmdCount < arrayListCommand.size(); cmdCount++) {
                    StaticFunctionDialog.SetProgressWaitDialog(cmdCount);

                    String command = arrayListCommand.get(cmdCount);
                    Global.RETRY = 1;
                    // A failed probe drops that support command's rows, and the scan goes on to
                    // the next command.
                    int nReturn = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, command);

                    if (nReturn == 1) {
                        for (int cdCount = 0; cdCount < Global.arrayListCdBodyTable.size(); cdCount++) {
                            if (Global.arrayListCdBodyTable.get(cdCount).getSupCmd().equals(command)) {
                                int nSupPos = Global.arrayListCdBodyTable.get(cdCount).getSupPos1();
                                int nSupPidVal = Global.arrayListCdBodyTable.get(cdCount).getSupValue1();

                                if (Global.readMsg[nSupPos] == nSupPidVal) {
                                    arrayListTmpCdBody.add(Global.arrayListCdBodyTable.get(cdCount));
                                }
                            }
                        }
                    }
                    SystemClock.sleep(Global.cdHeadTable.getCmdDelay());
                }
            }
            Global.arrayListCdBodyTable.clear();
            for (int count = 0; count < arrayListTmpCdBody.size(); count++) {
                Global.arrayListCdBodyTable.add(arrayListTmpCdBody.get(count));
            }
            for (int count = 0; count < Global.arrayListCdBodyTable.size(); count++) {
                arrayListChkBox.add(false);
                arrayListName.add(Global.arrayListCdBodyTable.get(count).getText());
                arrayListValue.add("-");
                arrayListUnit.add(StaticFunctionUnit.GetUnitText(Global.arrayListCdBodyTable.get(count).getUnitLabel()));
            }
        } else {
            nGeneral = PreStartCdGeneral();
        }
        Log.e("error", "00011");
        Global.RETRY = 3;
        return nGeneral;
    }

    private int PostStopCdGeneral() {
        //STOP 시 추가 종료 동작 없음

        return 1;
    }

}
