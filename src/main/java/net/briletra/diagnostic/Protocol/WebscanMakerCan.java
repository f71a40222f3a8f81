/*
 * Drives a CAN session through the adapter module. The constructor picks the 0x20 or 0x30 command
 * base from the protocol row; ProcInitModule then sends open, filter, flow control and transport,
 * plus the keep frame when idle is used, and ProcStartDevice runs the maker start routine, the
 * optional multi-id pass and the keep start. MakeCommandCan wraps each request into a data
 * command, while ProcStopDevice and ProcExitModule undo the session in reverse. All steps share
 * Global state: the protocol and command tables, the tx message builder and writeMsg.
 */
package net.briletra.diagnostic.Protocol;

import net.briletra.diagnostic.CommonFunction.StaticFunctionMessage;
import net.briletra.diagnostic.Database.CommandCan;
import net.briletra.diagnostic.Database.ProtocolCan;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Maker.StopRoutineCan;
import net.briletra.diagnostic.Maker.WebscanMultiId;
import net.briletra.diagnostic.Maker.WebscanStartRoutineCan;
import net.briletra.diagnostic.webScan.WebscanInializeComm_Task;
import net.briletra.diagnostic.webScan.WebscanSeedkey;

import java.util.Calendar;

/**
 * ISO 15765 (CAN) devices; sets PROTOCOL_TYPE 1.
 *
 * Module commands. The code itself sends the CAN set-up frames when it changes the receive mask
 * (WebcanDtcFunction.DtcCommDucati, WebscanDiagnosisServiceDataActivity.toolbarEvent,
 * WebscanDiagnosisSfBodyActivity.ducati_masking_id_chagne / InitFlowControl): 33 (0x21), 34,
 * 35 (51 = 0x33 when CanType is SINGLE), 36, after 47 (0x2F) and 31 (0x1F); the body lengths
 * of WebscanMakeTxRxMessage (0x21/0x31 23, 0x22/0x32 8, 0x24/0x34 11) and the data ids 37/53 of
 * Bluetooth.recv show the same set at 0x3X. So the CAN commands are 0x2X, or 0x3X for CanType
 * SINGLE, with the OBD1 pattern X1 open .. XD/XE keep start/stop, XF close (0x7D/0x7E/0x7F):
 *   X1 open (23): [baud 0=125K 1=250K 2=500K 3=1M][id type 0=11 bit 1=29 bit][CAN high pin]
 *      [CAN low pin][4 receive masks, 4 bytes each, from MaskAddr][ISO15765 0=TXISORXISO
 *      1=TXISORXNON][TxType 0=STD 1=BYPASS][padding byte]
 *   X2 receive filter (8): [0x1F][first mask, 4 bytes][0x02][0x00][0x08]
 *   X3 flow control (12): [ECU id, 4 bytes][flow control frame: FcCmd in 3 bytes + padding, or
 *      4 bytes with an extended address][padding x4]
 *   X4 transport (11): [01 00 00 01 10 00 03 01][extended address used 0/1][03][extended address]
 *   X5 data: [length of the request, 2 bytes][CAN id, 4 bytes][request]. A request that fits one
 *      frame (under 8 bytes, under 7 with an extended address) goes as a whole single frame:
 *      PCI byte, data, padding to 7 (6) bytes; a longer one goes as bare data that the module
 *      sends as first + consecutive frames. In TXISORXNON mode a longer one starts with the
 *      first-frame PCI (1L LL). These are the positions Bluetooth.DistributeRxDataForGeneral
 *      reads the service id of a "7F sid NRC" answer at (writeBuff[11], [12], [13]).
 *   XC keep frame (14): [tx interval ms, 2 bytes][CAN id, 4 bytes][8 bytes: PCI, data, padding]
 *   XD keep start, XE keep stop, XF close, then 0x1F module reset.
 * (The code also sends 38 = 0x26 without body before it sets the Ducati masks again, and
 * 39 = 0x27 (as X2) per broadcast id and 70 for the BCAN data; those stay with their callers.)
 */
public class WebscanMakerCan extends WebscanMaker {
    private static final int CMD_OPEN = 0x01;
    private static final int CMD_FILTER = 0x02;
    private static final int CMD_FLOW_CONTROL = 0x03;
    private static final int CMD_TRANSPORT = 0x04;
    private static final int CMD_DATA = 0x05;
    private static final int CMD_KEEP_COMMAND = 0x0C;
    private static final int CMD_KEEP_START = 0x0D;
    private static final int CMD_KEEP_STOP = 0x0E;
    private static final int CMD_CLOSE = 0x0F;
    private static final int CMD_MODULE_RESET = 0x1F;

    private WebscanInializeComm_Task task;
    private int nDeviceTableIndex, nProtocolCanTableIndex, nLoopIndex, nLoopTotal;
    private int nCommandBase;
    private String strISO15765;

    public WebscanMakerCan(WebscanInializeComm_Task task, int nDeviceIdTableIndex, int nProtocolCanTableIndex, int nLoopIndex, int nLoopTotal) {
        // Set as the very first step, so the global protocol type is CAN even if a lookup below
        // throws.
        Global.PROTOCOL_TYPE = 1;
        this.task = task;
        this.nDeviceTableIndex = nDeviceIdTableIndex;
        this.nProtocolCanTableIndex = nProtocolCanTableIndex;
        this.nLoopIndex = nLoopIndex;
        this.nLoopTotal = nLoopTotal;

        // The row is read here by index; apart from ProcInitModule, later methods use
        // Global.protocolCanTable instead.
        ProtocolCan row = Global.arrayListProtocolCanTable.get(nProtocolCanTableIndex);
        // Every command id sent below is this base plus a low code, so open is 0x21 for other CAN
        // types and 0x31 for SINGLE.
        nCommandBase = row.getCanType().equals("SINGLE") ? 0x30 : 0x20;
        // Copied into the instance so ProcSetISO15765 can change the mode without touching the
        // table row.
        strISO15765 = row.getISO15765();
    }

    /** "TXISORXISO": the module joins the frames of an answer; "TXISORXNON": it hands them over one by one. */
    public String ProcGetISO15765() {
        return strISO15765;
    }

    public void ProcSetISO15765(String strISO15765) {
        this.strISO15765 = strISO15765;
    }

    @Override
    public int ProcInitModule() {
        ProtocolCan row = Global.arrayListProtocolCanTable.get(nProtocolCanTableIndex);
        // Masks are separated by '|' and parsed with Long.decode, so both hex such as 0x7E8 and
        // plain decimals are accepted.
        String[] arrMask = row.getMaskAddr().split("\\|");

        // open
        int[] data = new int[23];
        data[0] = GetBaudCode(row.getBaud());
        // 29-bit ids are chosen when AddType contains 29 or, in any letter case, EXT; anything
        // else counts as 11-bit.
        data[1] = (row.getAddType().contains("29") || row.getAddType().toUpperCase().contains("EXT")) ? 0x01 : 0x00;
        data[2] = row.getPinHigh();
        data[3] = row.getPinLow();
        for (int i = 0; i < arrMask.length && i < 4; i++)
            SetInt32(data, 4 + (i * 4), Long.decode(arrMask[i].trim()));
        data[20] = strISO15765.equals("TXISORXNON") ? 0x01 : 0x00;
        data[21] = row.getTxType().equals("BYPASS") ? 0x01 : 0x00;
        data[22] = row.getPadding();
        Global.webscanMakeTxRxMessage.setTxMessage(nCommandBase + CMD_OPEN, data);
        // Any step that does not return 1 stops the init with 0, so later set-up frames are never
        // sent after a module refusal.
        if (ProcTxRxCommNoIdle() != 1) return 0;

        // receive filter
        data = new int[8];
        data[0] = 0x1F;
        // The filter uses only the first mask; arrMask[0] exists even when MaskAddr contains no
        // '|'.
        SetInt32(data, 1, Long.decode(arrMask[0].trim()));
        data[5] = 0x02;
        data[6] = 0x00;
        data[7] = 0x08;
        Global.webscanMakeTxRxMessage.setTxMessage(nCommandBase + CMD_FILTER, data);
        if (ProcTxRxCommNoIdle() != 1) return 0;

        // flow control
        data = new int[12];
        SetInt32(data, 0, row.getEcuAddr());
        // With an extended address the full 32-bit FcCmd fills bytes 4 to 7; otherwise its low
        // three bytes go there and a padding byte follows, e.g. FcCmd 0x300000 gives 30 00 00 and
        // then the padding.
        if (row.getEcuAddrExt() != 0) {
            SetInt32(data, 4, row.getFcCmd());
        } else {
            data[4] = (int) ((row.getFcCmd() >> 16) & 0xFF);
            data[5] = (int) ((row.getFcCmd() >> 8) & 0xFF);
            data[6] = (int) (row.getFcCmd() & 0xFF);
            data[7] = row.getPadding();
        }
        for (int i = 8; i < 12; i++)
            data[i] = row.getPadding();
        Global.webscanMakeTxRxMessage.setTxMessage(nCommandBase + CMD_FLOW_CONTROL, data, 12);
        if (ProcTxRxCommNoIdle() != 1) return 0;

        // transport
        data = new int[]{0x01, 0x00, 0x00, 0x01, 0x10, 0x00, 0x03, 0x01, 0x00, 0x03, 0x00};
        // Byte 8 flags whether an extended address is used and byte 10 carries it, 0 when there is
        // none.
        data[8] = (row.getEcuAddrExt() == 0) ? 0x00 : 0x01;
        data[10] = row.getEcuAddrExt();
        Global.webscanMakeTxRxMessage.setTxMessage(nCommandBase + CMD_TRANSPORT, data);
        if (ProcTxRxCommNoIdle() != 1) return 0;

        // The keep frame is loaded at init only when the row uses idle; ProcStartKeep starts it
        // later.
        if (row.getIdle().equals("USE")) {
            if (InitKeepCommand(row, "CMD_IDLE") != 1) return 0;
        }

        return 1;
    }

    private static int GetBaudCode(String strBaud) {
        // Digits are pulled out of the text: 500K gives 500, 1M gives 1 and then 1000, 250000
        // gives 250 after the division below, and text with no digits counts as 500.
        String strDigits = strBaud.replaceAll("[^0-9]", "");
        int nKbps = strDigits.isEmpty() ? 500 : Integer.parseInt(strDigits);

        // An M anywhere turns Mbps into kbps; a number of 10000 or more is taken as bits per
        // second.
        if (strBaud.toUpperCase().contains("M"))
            nKbps *= 1000;
        else if (nKbps >= 10000)
            nKbps /= 1000;

        if (nKbps == 125) return 0x00;
        if (nKbps == 250) return 0x01;
        if (nKbps == 1000) return 0x03;
        // Any rate other than 125, 250 or 1000 kbps, unknown ones included, maps to the 500K code
        // 0x02.
        return 0x02;
    }

    /**
     * Writes the low 32 bits of lValue big-endian into four ints, e.g. 0x18DA10F1 gives 0x18 0xDA
     * 0x10 0xF1; higher bits are dropped.
     */
    private static void SetInt32(int[] data, int nPos, long lValue) {
        data[nPos] = (int) ((lValue >> 24) & 0xFF);
        data[nPos + 1] = (int) ((lValue >> 16) & 0xFF);
        data[nPos + 2] = (int) ((lValue >> 8) & 0xFF);
        data[nPos + 3] = (int) (lValue & 0xFF);
    }

    private int InitKeepCommand(ProtocolCan row, String strType) {
        int[] data = new int[14];
        int nCmdIndex = FindCommandIndexByProtocol(strType);
        // 65535 is FindCommandIndexByProtocol's not-found result and gives an empty request;
        // otherwise only the part before the first '|' is used.
        String strCommand = (nCmdIndex == 65535) ? "" : GetCommandByProtocol(nCmdIndex).split("\\|")[0];
        String[] arrToken = strCommand.isEmpty() ? new String[0] : strCommand.split(",");

        data[0] = (row.getIdleTxInterval() >> 8) & 0xFF;
        data[1] = row.getIdleTxInterval() & 0xFF;
        SetInt32(data, 2, row.getEcuAddr());
        // Byte 6 holds the request's token count, e.g. 2 for a two-token command; bytes 7 to 13
        // start as padding and the request then overwrites the first of them.
        data[6] = arrToken.length;
        for (int i = 7; i < 14; i++)
            data[i] = row.getPadding();
        // With no tokens the conversion is skipped, leaving count 0 followed by seven padding
        // bytes.
        if (arrToken.length > 0)
            StaticFunctionMessage.SetStrCmdToIntArray(7, data, strCommand);

        Global.webscanMakeTxRxMessage.setTxMessage(nCommandBase + CMD_KEEP_COMMAND, data, 14);
        if (ProcTxRxCommNoIdle() != 1) return 0;
        else return 1;
    }

    @Override
    public int ProcSetKeepCommand(String strType) {
        // Uses the current Global.protocolCanTable row rather than the row at the constructor's
        // index.
        return InitKeepCommand(Global.protocolCanTable, strType);
    }

    @Override
    public int ProcStartDevice() {
        int nResult;

        WebscanStartRoutineCan gmWebscanStartRoutineCan = new WebscanStartRoutineCan(task);
        // The maker start routine must succeed first; if it fails, 0 is returned and neither the
        // multi-id pass nor the keep start runs.
        if (gmWebscanStartRoutineCan.StartRoutineByMaker() != 1)
            return 0;

        if (Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getMultiId().equals("USE")) {
            WebscanMultiId gmMultiId = new WebscanMultiId(task, nLoopIndex, nLoopTotal);
            nResult = gmMultiId.MultiIdByMaker();
            // A multi-id result other than 1 is returned as it is, not turned into 0.
            if (nResult != 1)
                return nResult;
        }

        // The keep start result is not checked; the device counts as started once the routines
        // above have succeeded.
        ProcStartKeep();

        return 1;
    }

    @Override
    public void ProcStopDevice() {
        // Keep is stopped before the maker stop routine runs.
        ProcStopKeep();

        new StopRoutineCan().StopRoutineByMaker();
    }

    /** Each close is tried up to 3 times and 1 is returned whatever the module answers, as in WebscanMakerObd1. */
    @Override
    public int ProcExitModule() {
        for (int nLoopCount = 0; nLoopCount < 3; nLoopCount++) {
            Global.webscanMakeTxRxMessage.setTxMessage(nCommandBase + CMD_CLOSE);
            if (ProcTxRxCommNoIdle() == 1)
                break;
        }

        for (int nLoopCount = 0; nLoopCount < 3; nLoopCount++) {
            // The reset is a fixed 0x1F, not added to the command base, so it is the same for both
            // CAN types.
            Global.webscanMakeTxRxMessage.setTxMessage(CMD_MODULE_RESET);
            if (ProcTxRxCommNoIdle() == 1)
                break;
        }

        return 1;
    }

    @Override
    public int ProcStartKeep() {
        // With InitType EVERY no keep start is sent here, and ProcStopKeep skips the stop under
        // the same rule, so start and stop stay paired.
        if (Global.protocolCanTable.getInitType().equals("EVERY"))
            return 1;

        if (Global.protocolCanTable.getIdle().equals("USE")) {
            Global.webscanMakeTxRxMessage.setTxMessage(nCommandBase + CMD_KEEP_START);
            if (ProcTxRxCommNoIdle() != 1) return 0;
        }

        return 1;
    }

    @Override
    public int ProcStopKeep() {
        if (!Global.protocolCanTable.getInitType().equals("EVERY") && Global.protocolCanTable.getIdle().equals("USE")) {
            Global.webscanMakeTxRxMessage.setTxMessage(nCommandBase + CMD_KEEP_STOP);
            if (ProcTxRxCommNoIdle() != 1) return 0;
        }

        return 1;
    }

    private int MakeCommandCan(String strCommand, int nCanId) {
        // Sized to WRITE_BUFF_MAX, though only the first nPos ints are staged.
        int[] data = new int[Global.WRITE_BUFF_MAX];
        int nLength = strCommand.split(",").length;
        boolean bExtAddr = Global.protocolCanTable.getEcuAddrExt() != 0;
        int nSingleMax = bExtAddr ? 6 : 7;
        int nPos;

        // Global.writeMsg and writeMsgLength receive the raw request; both frame paths below copy
        // their bytes from writeMsg.
        Global.writeMsgLength = nLength;
        StaticFunctionMessage.SetStrCmdToIntArray(0, Global.writeMsg, strCommand);

        // Header: a 2-byte length and then the 4-byte CAN id, so frame content starts at index 6.
        data[0] = (nLength >> 8) & 0xFF;
        data[1] = nLength & 0xFF;
        SetInt32(data, 2, nCanId);
        nPos = 6;

        // Single frame when the request fits, e.g. a three-byte request A B C without an extended
        // address gives 03 A B C and four padding bytes, 8 bytes from index 6.
        if (nLength <= nSingleMax) {
            data[nPos++] = nLength;
            for (int i = 0; i < nSingleMax; i++)
                data[nPos++] = (i < nLength) ? Global.writeMsg[i] : Global.protocolCanTable.getPadding();
        } else {
            // Only in TXISORXNON is the first-frame PCI written here; 20 bytes, for example, give
            // 10 14 before the data.
            if (strISO15765.equals("TXISORXNON")) {
                data[nPos++] = 0x10 | ((nLength >> 8) & 0x0F);
                data[nPos++] = nLength & 0xFF;
            }
            for (int i = 0; i < nLength; i++)
                data[nPos++] = Global.writeMsg[i];
        }

        // The frame is only staged in the shared tx message, nothing is sent here, and the result
        // is always 1.
        Global.webscanMakeTxRxMessage.setTxMessage(nCommandBase + CMD_DATA, data, nPos);
        return 1;
    }

    @Override
    protected int MakeCommandByProtocol(int nIndex, int nCmdIndex) {
        CommandCan command = Global.arrayListCommandCanTable.get(nCmdIndex);
        // A command's own ECU address wins; 0 means the protocol row's address is used.
        int nCanId = command.getIntEcuAddr() != 0 ? command.getIntEcuAddr() : Global.protocolCanTable.getEcuAddr();

        return MakeCommandByProtocol(nIndex, nCanId, nCmdIndex);
    }

    /** The ecuId is the CAN id the request goes to (e.g. 2015 = 0x7DF, the functional id). */
    @Override
    protected int MakeCommandByProtocol(int nIndex, int nEcuId, int nCmdIndex) {
        String[] arrPart = Global.arrayListCommandCanTable.get(nCmdIndex).getCommand().split("\\|");

        // nIndex picks one '|' part of a multi-part command; an index past the last part throws
        // ArrayIndexOutOfBoundsException.
        return MakeCommandCan(arrPart[nIndex], nEcuId);
    }

    @Override
    protected int MakeCommandByProtocol(int nIndex, String strCommand) {
        return MakeCommandByProtocol(nIndex, Global.protocolCanTable.getEcuAddr(), strCommand);
    }

    @Override
    protected int MakeCommandByProtocol(int nIndex, int nEcuId, String strCommand) {
        String[] arrPart = strCommand.split("\\|");

        return MakeCommandCan(arrPart[nIndex], nEcuId);
    }

    @Override
    protected int FindCommandIndexByProtocol(String strType) {
        for (int index = 0; index < Global.arrayListCommandCanTable.size(); index++) {
            if (Global.arrayListCommandCanTable.get(index).getCommandType().equals(strType))
                return index;
        }

        // 65535 means no entry has that type; InitKeepCommand compares against this value.
        return 65535;
    }

    @Override
    protected void SetCommandByProtocol(String strType, String strCommand) {
        for (int index = 0; index < Global.arrayListCommandCanTable.size(); index++) {
            // Every entry of that type is overwritten, not only the first.
            if (Global.arrayListCommandCanTable.get(index).getCommandType().equals(strType))
                Global.arrayListCommandCanTable.get(index).setCommand(strCommand);
        }
    }

    @Override
    protected String GetCommandByProtocol(String strType) {
        for (int index = 0; index < Global.arrayListCommandCanTable.size(); index++) {
            if (Global.arrayListCommandCanTable.get(index).getCommandType().equals(strType))
                return Global.arrayListCommandCanTable.get(index).getCommand();
        }

        // A missing type gives this marker text, never null.
        return "CANNOT FIND";
    }

    @Override
    protected String GetCommandByProtocol(int nCmdIndex) {
        return Global.arrayListCommandCanTable.get(nCmdIndex).getCommand();
    }

    /** The matching entry plus the following entries with an empty type, as in WebscanMakerObd1. */
    @Override
    protected void FindMultiCommandByProtocol(String strType) {
        int nCount = 0;
        int index;

        for (index = 0; index < Global.arrayListCommandCanTable.size(); index++) {
            if (Global.arrayListCommandCanTable.get(index).getCommandType().equals(strType)) {
                Global.nCmdIndex = index;
                nCount = 1;
                break;
            }
        }

        // If no type matched, index equals the list size, so this loop does not run; nCmdCnt
        // becomes 0 and Global.nCmdIndex keeps its earlier value.
        for (int i = index + 1; i < Global.arrayListCommandCanTable.size(); i++) {
            if (!Global.arrayListCommandCanTable.get(i).getCommandType().isEmpty())
                break;
            // E.g. types A, empty, empty, B with strType A give nCmdCnt 3.
            nCount++;
        }

        Global.nCmdCnt = nCount;
    }

    @Override
    protected int GetCommandDelayByProtocol(int nIndex, int nCmdIndex) {
        String strDelayList = Global.arrayListCommandCanTable.get(nCmdIndex).getCmdDelay();

        // With no delay list every part gets 0; otherwise part nIndex of the '|' list is parsed as
        // an int.
        if (strDelayList.isEmpty())
            return 0;
        else
            return Integer.parseInt(strDelayList.split("\\|")[nIndex]);
    }

    /** Security access before the Husqvarna TYPE01_02 DTC clear (2-byte seed and key). */
    public static int SeedKeyHUSQVARNA_TYPE01_2BYTE() {
        return WebscanSeedkey.SeedKeyExchange(1, 2, 0xFFFF);
    }

    /** Security access before the KTM TYPE1 DTC clear (2-byte seed and key). */
    public static int SeedKeyKTM_TYPE1_2BYTE() {
        return WebscanSeedkey.SeedKeyExchange(1, 2, 0xFFFF);
    }

    /** Security access before the KTM TYPE1_8 DTC clear (2-byte seed and key). */
    public static int SeedKeyKTM_TYPE8_2BYTE() {
        return WebscanSeedkey.SeedKeyExchange(1, 2, 0xFFFF);
    }

    /**
     * Today's date as command tokens for the KTM clear: Global.writeYYMMDD ",YY,MM,DD" and
     * Global.writeDDMMYY ",DD,MM,YY", two decimal digits each (so 2024-05-17 is sent as the bytes
     * 24 05 17).
     */
    public static void specialWriteDate() {
        Calendar calendar = Calendar.getInstance();
        // Year modulo 100, and month plus one because Calendar months start at 0; %02d pads each
        // value to two digits.
        String strYear = String.format("%02d", calendar.get(Calendar.YEAR) % 100);
        String strMonth = String.format("%02d", calendar.get(Calendar.MONTH) + 1);
        String strDay = String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH));

        // Each string starts with a comma so it can be appended directly to a comma-separated
        // command.
        Global.writeYYMMDD = "," + strYear + "," + strMonth + "," + strDay;
        Global.writeDDMMYY = "," + strDay + "," + strMonth + "," + strYear;
    }
}
