/*
 * Builds the ISO 9141 transmit frames for the K-line maker and looks commands up in the S91412
 * command table. The constructor copies one fast-init or 5-baud protocol row into the inherited
 * line settings, and the inherited K-line code drives the link with them. The overrides here turn
 * a command string into a checksummed data frame and queue it in Global.webscanMakeTxRxMessage.
 * Every lookup reads the shared Global.arrayListCommandS91412Table, so a change made through
 * SetCommandByProtocol affects later lookups and sends. Start and stop are handed to the S91412
 * routine classes.
 */
package net.briletra.diagnostic.Protocol;

import net.briletra.diagnostic.Database.ProtocolS91412Carb;
import net.briletra.diagnostic.Database.ProtocolS91412Fast;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Maker.StartRoutineS91412;
import net.briletra.diagnostic.Maker.StopRoutineS91412;
import net.briletra.diagnostic.webScan.WebscanInializeComm_Task;

/**
 * ISO 9141 on the K-line, for the S91412FAST (fast init) and S91412CARB (5-baud init) devices;
 * sets PROTOCOL_TYPE 9, the type StaticFunctionGetCommand loads tblCommandS91412 for and
 * StartRoutineS91412 sends CMD_START for.
 *
 * Module commands: the K-line link of WebscanMakerKLine (open 0x71, line settings 0x51/0x52/0x53,
 * keep frame 0x54, high idle 0x5D, fast init 0x73 carrying the start command, 5-baud init 0x72,
 * keep 0x7D/0x7E, close 0x7F + reset 0x1F), and for the requests the OBD1 data frame
 *   0x74 [recv mode][recv len][message][checksum], recv mode RECV_TIMEOUT and length 0 (the
 *   protocol rows have neither).
 * The protocol rows carry no addresses, so a command row holds the whole message with its 3 header
 * bytes ("68,6A,F1,01,00"), and a request the code writes out gets the start command's 3 header
 * bytes; the maker appends the checksum (low byte of the sum). This matches
 * Bluetooth.DistributeRxDataForGeneral, which reads the service id of a "7F sid NRC" answer at
 * writeBuff[10] (body byte 5), and WebscanMakeTxRxMessage.setRxMessage, which drops 3 header
 * bytes and the checksum of the answer.
 */
public class WebscanMakerS91412 extends WebscanMakerKLine {
    /**
     * Module command code of the data frame that MakeCommandS91412 builds for every request.
     */
    private static final int CMD_DATA = 0x74;

    public WebscanMakerS91412(WebscanInializeComm_Task task, int nDeviceIdTableIndex, int nProtocolS91412TableIndex, int nLoopIndex, int nLoopTotal) {
        super(task, nDeviceIdTableIndex, nLoopIndex, nLoopTotal);
        // Assigned after the base constructor has run, so the value is in place for every call
        // made after construction.
        Global.PROTOCOL_TYPE = 9;

        // Only the exact protocol string "S91412FAST" takes the fast-init row; any other protocol
        // string reads nProtocolS91412TableIndex from the 5-baud table instead.
        if (Global.arrayListDeviceIdTable.get(nDeviceIdTableIndex).getProtocol().equals("S91412FAST")) {
            ProtocolS91412Fast row = Global.arrayListProtocolS91412FastTable.get(nProtocolS91412TableIndex);
            bFast = true;
            strKChannel = row.getKChannel(); strKTxMode = row.getKTxMode(); strKTxStatus = row.getKTxStatus();
            strKPullup = row.getKPullup(); strKPullupMode = row.getKPullupMode();
            strLChannel = row.getLChannel(); strLTxMode = row.getLTxMode(); strLTxStatus = row.getLTxStatus();
            strLPullupMode = row.getLPullupMode(); strRxMode = row.getRxMode(); strRxStatus = row.getRxStatus();
            strBps = row.getBps(); strParity = row.getParity(); nTxDelay = row.getTxDelay();
            nP1Time = row.getP1Time(); nP2Time = row.getP2Time(); strKLPulse = row.getKLPulse();
            nInitTryCnt = row.getInitTryCnt(); nInitTimeOutBt = row.getInitTimeOutBt();
            nHighIdleTime = row.getHighIdleTime(); nTimeoutBt = row.getTimeoutBt(); strKeyByteCheck = row.getKeyByteCheck();
            strIdle = row.getIdle(); strInitType = row.getInitType(); nIdleRxLength = row.getIdleRxLength();
            nIdleTxInterval = row.getIdleTxInterval(); nIdleTxByteInterval = row.getIdleTxByteInterval();
            nIdleRxTimeout = row.getIdleRxTimeout(); nIdleStartTime = row.getIdleStartTime();
            nWakeupLow = row.getWakeupLow(); nWakeupHigh = row.getWakeupHigh();
        } else {
            // The 5-baud row fills the same line fields as the fast row, plus the start address,
            // W4 time, stop bit and baud-set values; the wakeup low and high times are not read
            // from this row.
            ProtocolS91412Carb row = Global.arrayListProtocolS91412CarbTable.get(nProtocolS91412TableIndex);
            bFast = false;
            strKChannel = row.getKChannel(); strKTxMode = row.getKTxMode(); strKTxStatus = row.getKTxStatus();
            strKPullup = row.getKPullup(); strKPullupMode = row.getKPullupMode();
            strLChannel = row.getLChannel(); strLTxMode = row.getLTxMode(); strLTxStatus = row.getLTxStatus();
            strLPullupMode = row.getLPullupMode(); strRxMode = row.getRxMode(); strRxStatus = row.getRxStatus();
            strBps = row.getBps(); strParity = row.getParity(); nTxDelay = row.getTxDelay();
            nP1Time = row.getP1Time(); nP2Time = row.getP2Time(); strKLPulse = row.getKLPulse();
            nInitTryCnt = row.getInitTryCnt(); nInitTimeOutBt = row.getInitTimeOutBt();
            nHighIdleTime = row.getHighIdleTime(); nTimeoutBt = row.getTimeoutBt(); strKeyByteCheck = row.getKeyByteCheck();
            strIdle = row.getIdle(); strInitType = row.getInitType(); nIdleRxLength = row.getIdleRxLength();
            nIdleTxInterval = row.getIdleTxInterval(); nIdleTxByteInterval = row.getIdleTxByteInterval();
            nIdleRxTimeout = row.getIdleRxTimeout(); nIdleStartTime = row.getIdleStartTime();
            nStartAddr = row.getStartAddr(); nW4Time = row.getW4Time(); strStopBit = row.getStopBit();
            nStopBitTime = row.getStopBitTime(); strBpsSet = row.getBpsSet(); strInitMode = row.getInitMode();
            strWait55Time = row.getWait55Time(); strLineOutputMode = row.getLineOutputMode();
        }
    }

    /** The message tokens and their checksum from nStart; returns the length. */
    @Override
    protected int MakeKLineFrame(int[] buff, int nStart, String strCommand) {
        // The loop takes nLength values from Global.writeMsg, which SetWriteMsg has just filled
        // for this command, so any later SetWriteMsg call overwrites that shared buffer.
        int nLength = SetWriteMsg(strCommand);
        int nCheckSum = 0;

        for (int i = 0; i < nLength; i++) {
            buff[nStart + i] = Global.writeMsg[i];
            nCheckSum += Global.writeMsg[i];
        }
        // Only the low byte of the sum is kept: for 68 6A F1 01 00 the sum is 0x1C4, so 0xC4 goes
        // right after the message and the method returns 6. buff needs room for nStart + nLength +
        // 1 values.
        buff[nStart + nLength] = nCheckSum & 0xFF;

        return nLength + 1;
    }

    @Override
    protected int GetInitRecvMode() {
        // Matches the receive mode that MakeCommandS91412 writes into data[0].
        return RECV_TIMEOUT;
    }

    /**
     * Always returns 1, because the frame is only queued in Global.webscanMakeTxRxMessage and no
     * answer is awaited here.
     */
    private int MakeCommandS91412(String strCommand) {
        int[] data = new int[Global.WRITE_BUFF_MAX];

        // The two receive values come first, so the K-line frame starts at index 2.
        data[0] = RECV_TIMEOUT;
        data[1] = 0;
        // A 5-byte message gives a 6-value frame, so nSize is 8: two receive values, five message
        // bytes and the checksum.
        int nSize = MakeKLineFrame(data, 2, strCommand) + 2;

        Global.webscanMakeTxRxMessage.setTxMessage(CMD_DATA, data, nSize);
        return 1;
    }

    @Override
    protected String GetStartCommandByMaker() {
        // Each call creates a new routine object; none of the four delegating methods keeps
        // routine state in this class between calls.
        return new StartRoutineS91412().GetStartCommandByMaker();
    }

    @Override
    protected int StartRoutineByMaker() {
        return new StartRoutineS91412().StartRoutineByMaker();
    }

    @Override
    protected String GetStopCommandByMaker() {
        return new StopRoutineS91412().GetStopCommandByMaker();
    }

    @Override
    protected void StopRoutineByMaker() {
        new StopRoutineS91412().StopRoutineByMaker();
    }

    @Override
    protected int MakeCommandByProtocol(int nIndex, int nCmdIndex) {
        // A row may hold several messages separated by '|', escaped because split takes a regex.
        // nIndex picks one of them and must be below the number of parts.
        String[] arrPart = Global.arrayListCommandS91412Table.get(nCmdIndex).getCommand().split("\\|");

        return MakeCommandS91412(arrPart[nIndex]);
    }

    /** A request the code writes out itself ("27,03") is the service bytes alone: it goes with the start command's header. */
    @Override
    protected int MakeCommandByProtocol(int nIndex, String strCommand) {
        String[] arrPart = strCommand.split("\\|");
        // The start command is looked up on every call, so changing it with SetCommandByProtocol
        // changes the header used here. It must have at least three comma-separated tokens.
        String[] arrStart = GetCommandByProtocol(GetStartCommandByMaker()).split(",");

        // A start command beginning "68,6A,F1" with the part "27,03" gives the message
        // "68,6A,F1,27,03".
        return MakeCommandS91412(arrStart[0] + "," + arrStart[1] + "," + arrStart[2] + "," + arrPart[nIndex]);
    }

    /** The address is part of each command here, so there is no form with an ecuId (as in WebscanMakerObd1). */
    @Override
    protected int MakeCommandByProtocol(int nIndex, int nEcuId, int nCmdIndex) {
        // Both ecuId forms return 0 and queue no frame.
        return 0;
    }

    @Override
    protected int MakeCommandByProtocol(int nIndex, int nEcuId, String strCommand) {
        return 0;
    }

    @Override
    protected int FindCommandIndexByProtocol(String strType) {
        for (int index = 0; index < Global.arrayListCommandS91412Table.size(); index++) {
            if (Global.arrayListCommandS91412Table.get(index).getCommandType().equals(strType))
                return index;
        }

        // 65535 means no row has this type, so callers must test for it before using the result as
        // a table index.
        return 65535;
    }

    @Override
    protected void SetCommandByProtocol(String strType, String strCommand) {
        for (int index = 0; index < Global.arrayListCommandS91412Table.size(); index++) {
            // Every row with the type is changed, not only the first one, unlike the lookups,
            // which stop at the first match.
            if (Global.arrayListCommandS91412Table.get(index).getCommandType().equals(strType))
                Global.arrayListCommandS91412Table.get(index).setCommand(strCommand);
        }
    }

    @Override
    protected String GetCommandByProtocol(String strType) {
        for (int index = 0; index < Global.arrayListCommandS91412Table.size(); index++) {
            if (Global.arrayListCommandS91412Table.get(index).getCommandType().equals(strType))
                return Global.arrayListCommandS91412Table.get(index).getCommand();
        }

        // When no row has the type, this marker string is returned instead of null.
        return "CANNOT FIND";
    }

    @Override
    protected String GetCommandByProtocol(int nCmdIndex) {
        // nCmdIndex is used directly as a table position, with no type lookup.
        return Global.arrayListCommandS91412Table.get(nCmdIndex).getCommand();
    }

    /** The matching entry plus the following entries with an empty type, as in WebscanMakerObd1. */
    @Override
    protected void FindMultiCommandByProtocol(String strType) {
        int nCount = 0;
        int index;

        // When no row matches, Global.nCmdIndex keeps its previous value.
        for (index = 0; index < Global.arrayListCommandS91412Table.size(); index++) {
            if (Global.arrayListCommandS91412Table.get(index).getCommandType().equals(strType)) {
                Global.nCmdIndex = index;
                nCount = 1;
                break;
            }
        }

        // The run of continuation rows ends at the first row with a type. For example, the rows
        // "DTC", "", "", "CD" with strType "DTC" give nCmdIndex 0 and nCmdCnt 3. With no match,
        // index equals the table size, this loop does not run and nCmdCnt becomes 0.
        for (int i = index + 1; i < Global.arrayListCommandS91412Table.size(); i++) {
            if (!Global.arrayListCommandS91412Table.get(i).getCommandType().isEmpty())
                break;
            nCount++;
        }

        Global.nCmdCnt = nCount;
    }

    @Override
    protected int GetCommandDelayByProtocol(int nIndex, int nCmdIndex) {
        String strDelayList = Global.arrayListCommandS91412Table.get(nCmdIndex).getCmdDelay();

        // An empty list gives 0 for every message of the row. Otherwise the list runs parallel to
        // the command parts, so "0|50" gives 50 for nIndex 1, and a non-numeric part makes
        // parseInt throw NumberFormatException.
        if (strDelayList.isEmpty())
            return 0;
        else
            return Integer.parseInt(strDelayList.split("\\|")[nIndex]);
    }
}
