package net.briletra.diagnostic.Protocol;

import android.os.SystemClock;

import net.briletra.diagnostic.CommonFunction.StaticFunctionMessage;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Maker.WebscanMultiId;
import net.briletra.diagnostic.webScan.WebscanInializeComm_Task;

/**
 * The K-line link that WebscanMakerKwp and WebscanMakerS91412 share. Their fast and carb protocol
 * rows carry the same line settings as the OBD1 rows, and the code ends a KWP session with the
 * OBD1 keep-stop 0x7E, close 0x7F and reset 0x1F (WebscanCdFunction.YamahaKwpToObd,
 * WebscanMenuActActivity for ENG_OBD1_KWP), so the K-line protocols use the module commands of
 * WebscanMakerObd1, with the frame layouts it uses:
 *   0x71 open (no body); 0x51 channels (13 bytes), 0x52 bps (7), 0x53 pulse (3, one frame per
 *   '|' part), 0x54 keep frame ([len][rx len][tx interval/100][tx byte interval][rx timeout/5]
 *   [frame]), 0x5D high idle time (2);
 *   0x73 fast init ([wakeup low][wakeup high][recv mode][recv len][start frame][idle start]),
 *   its reply is ECU data (a data id of Bluetooth.recv);
 *   0x72 5-baud (carb) init ([start addr][W4][stop bit][bps set|init mode][idle start][wait 55]
 *   [line output][0xFF][recv len]), its reply body carries key bytes 1 and 2;
 *   0x7D keep start, 0x7E keep stop, 0x7F close, then 0x1F module reset.
 * The data frame of each protocol is built by the subclass. The row of the device is copied into
 * the fields below by the subclass constructor, because the chosen row reaches the shared
 * Global.protocolKwpTable / protocolS91412Table only after ProcInitModule.
 */
abstract class WebscanMakerKLine extends WebscanMaker {
    protected static final int CMD_CHANNEL = 0x51;
    protected static final int CMD_BPS = 0x52;
    protected static final int CMD_PULSE = 0x53;
    protected static final int CMD_KEEP_COMMAND = 0x54;
    protected static final int CMD_HIGH_IDLE = 0x5D;
    protected static final int CMD_OPEN = 0x71;
    protected static final int CMD_INIT_5BAUD = 0x72;
    protected static final int CMD_INIT_FAST = 0x73;
    protected static final int CMD_KEEP_START = 0x7D;
    protected static final int CMD_KEEP_STOP = 0x7E;
    protected static final int CMD_CLOSE = 0x7F;
    protected static final int CMD_MODULE_RESET = 0x1F;

    // recv modes of the 0x73 frame (same codes as WebscanMakerObd1.SetRecvMode)
    protected static final int RECV_TIMEOUT = 0x01;
    protected static final int RECV_POS0_3F_PLUS_3 = 0x05;

    private static final String[] BPS_NAME = {"BPS_61", "BPS_62", "BPS_66", "BPS_75", "BPS_100", "BPS_125",
            "BPS_200", "BPS_244", "BPS_250", "BPS_488", "BPS_1000", "BPS_1027", "BPS_1200", "BPS_1250", "BPS_1600",
            "BPS_1953", "BPS_2200", "BPS_2400", "BPS_2500", "BPS_2857", "BPS_4960", "BPS_5000", "BPS_7800",
            "BPS_8012", "BPS_8193", "BPS_8680", "BPS_9600", "BPS_9600_NISSAN", "BPS_10000", "BPS_10400",
            "BPS_10416", "BPS_10700", "BPS_12500", "BPS_15625", "BPS_16000", "BPS_19200", "BPS_19500",
            "BPS_38400", "BPS_57600", "BPS_62500", "BPS_115200"};
    private static final int[][] BPS_CODE = {{0x0A, 0xFF}, {0x0A, 0xFC}, {0x0A, 0xED}, {0x0A, 0xD0}, {0x0A, 0x9C},
            {0x0A, 0x7D}, {0x0A, 0x4E}, {0x0A, 0x40}, {0x0A, 0x3E}, {0x0A, 0x20}, {0x06, 0xFA}, {0x06, 0xF3},
            {0x06, 0xD0}, {0x06, 0xC8}, {0x06, 0x9C}, {0x06, 0x80}, {0x06, 0x71}, {0x06, 0x68}, {0x06, 0x64},
            {0x05, 0xAF}, {0x04, 0xC9}, {0x06, 0x32}, {0x06, 0x20}, {0x03, 0xFA}, {0x03, 0xF4}, {0x03, 0xE6},
            {0x03, 0xD0}, {0x0D, 0x08}, {0x03, 0xC8}, {0x03, 0xC0}, {0x03, 0xC0}, {0x03, 0xBB}, {0x03, 0xA0},
            {0x03, 0x80}, {0x03, 0x7D}, {0x03, 0x68}, {0x03, 0x67}, {0x03, 0x34}, {0x03, 0x23}, {0x03, 0x20},
            {0x03, 0x12}};

    protected WebscanInializeComm_Task task;
    protected int nDeviceTableIndex, nLoopIndex, nLoopTotal;

    // the device's protocol row
    protected boolean bFast;
    protected String strKChannel, strKTxMode, strKTxStatus, strKPullup, strKPullupMode;
    protected String strLChannel, strLTxMode, strLTxStatus, strLPullupMode;
    protected String strRxMode, strRxStatus, strBps, strParity, strKLPulse, strKeyByteCheck;
    protected int nTxDelay, nP1Time, nP2Time, nInitTryCnt, nInitTimeOutBt, nHighIdleTime, nTimeoutBt;
    protected String strIdle, strInitType;
    protected int nIdleRxLength, nIdleTxInterval, nIdleTxByteInterval, nIdleRxTimeout, nIdleStartTime;
    protected int nWakeupLow, nWakeupHigh;                  // fast init
    protected int nStartAddr, nW4Time, nStopBitTime;        // 5-baud init
    protected String strStopBit, strBpsSet, strInitMode, strWait55Time, strLineOutputMode;

    protected WebscanMakerKLine(WebscanInializeComm_Task task, int nDeviceIdTableIndex, int nLoopIndex, int nLoopTotal) {
        this.task = task;
        this.nDeviceTableIndex = nDeviceIdTableIndex;
        this.nLoopIndex = nLoopIndex;
        this.nLoopTotal = nLoopTotal;
    }

    /** Writes the frame of the command (header, data, checksum as the protocol wants) from nStart and returns its length. */
    abstract protected int MakeKLineFrame(int[] buff, int nStart, String strCommand);

    /** recv mode of the fast init reply */
    abstract protected int GetInitRecvMode();

    abstract protected String GetStartCommandByMaker();
    abstract protected int StartRoutineByMaker();
    abstract protected String GetStopCommandByMaker();
    abstract protected void StopRoutineByMaker();

    @Override
    public int ProcInitModule() {
        // Same order as WebscanMakerObd1: the first failing step ends the setup.
        Global.makeTxRxMessage.setTxMessage(CMD_OPEN);
        if (ProcTxRxCommNoIdle() != 1) return 0;

        if (InitChannel() != 1) return 0;
        if (InitBps() != 1) return 0;
        if (InitPulse() != 1) return 0;

        if (strIdle.equals("USE")) {
            if (InitKeepCommand("CMD_IDLE") != 1) return 0;
        }

        if (InitHighIdleTime() != 1) return 0;

        return 1;
    }

    private int InitChannel() {
        int[] data = new int[13];
        int nKChannel = GetChannelMask(strKChannel, "KLINE_CH");
        int nLChannel = GetChannelMask(strLChannel, "LLINE_CH");

        data[0] = nKChannel >> 8 & 0xFF;
        data[1] = nKChannel & 0xFF;
        data[2] = nLChannel >> 8 & 0xFF;
        data[3] = nLChannel & 0xFF;
        data[4] = strKTxMode.equals("K_SERIAL") ? 0x01 : 0x00;
        data[5] = strKTxStatus.equals("K_TX_INVERT") ? 0x01 : 0x00;
        data[6] = strLTxMode.equals("L_SERIAL") ? 0x01 : 0x00;
        data[7] = strLTxStatus.equals("L_TX_INVERT") ? 0x01 : 0x00;
        if (strRxMode.equals("K_RX_2_5V"))
            data[8] = 0x19;
        else if (strRxMode.equals("K_RX_3_6V"))
            data[8] = 0x24;
        else if (strRxMode.equals("K_RX_9141"))
            data[8] = 0x40;
        else if (strRxMode.equals("L_RX_FEED"))
            data[8] = 0x80;
        data[9] = strRxStatus.equals("INVERT") ? 0x01 : 0x00;
        data[10] = strKPullup.equals("PULLDOWN") ? 0x01 : 0x00;
        data[11] = GetPullupMode(strKPullupMode, "K_PULLUP_");
        data[12] = GetPullupMode(strLPullupMode, "L_PULLUP_");

        Global.makeTxRxMessage.setTxMessage(CMD_CHANNEL, data);
        if (ProcTxRxCommNoIdle() != 1) return 0;
        else return 1;
    }

    /** "KLINE_CH0|KLINE_CH3" gives 0x0009; NOTUSE and unknown names add nothing. */
    private int GetChannelMask(String strChannels, String strPrefix) {
        int nMask = 0;
        String[] channels = strChannels.split("\\|");

        for (int index = 0; index < channels.length; index++) {
            if (channels[index].startsWith(strPrefix)) {
                try {
                    nMask |= 1 << Integer.parseInt(channels[index].substring(strPrefix.length()));
                } catch (NumberFormatException e) {
                    // KLINE_NOTUSE / LLINE_NOTUSE
                }
            }
        }

        return nMask;
    }

    private int GetPullupMode(String strMode, String strPrefix) {
        if (strMode.equals(strPrefix + "510"))
            return 0x01;
        else if (strMode.equals(strPrefix + "4_7K"))
            return 0x02;
        else if (strMode.equals(strPrefix + "NONE"))
            return 0x03;
        return 0x00;   // 5V2K
    }

    private int InitBps() {
        int[] data = new int[7];

        for (int index = 0; index < BPS_NAME.length; index++) {
            if (BPS_NAME[index].equals(strBps)) {
                data[0] = BPS_CODE[index][0];
                data[1] = BPS_CODE[index][1];
                break;
            }
        }
        if (strParity.equals("PARITY_ODD"))
            data[2] = 0x01;
        else if (strParity.equals("PARITY_EVEN"))
            data[2] = 0x02;
        data[3] = nTxDelay;
        data[4] = nP2Time / 10;
        data[5] = nP1Time / 2;
        data[6] = 0;

        Global.makeTxRxMessage.setTxMessage(CMD_BPS, data);
        if (ProcTxRxCommNoIdle() != 1) return 0;
        else return 1;
    }

    private int InitPulse() {
        int[] data = new int[3];

        if (strKLPulse.isEmpty())
            return 1;

        String[] arrPart = strKLPulse.split("\\|");
        for (int index = 0; index < arrPart.length; index++) {
            String[] arrSubPart = arrPart[index].split(",");

            data[2] = 0x00;
            for (int subIndex = 0; subIndex < arrSubPart.length && subIndex < 3; subIndex++) {
                if (subIndex == 2) {
                    data[2] = arrSubPart[2].isEmpty() ? 0x00 : Integer.parseInt(arrSubPart[2]) / 10;
                } else if (arrSubPart[subIndex].equals("HIGH")) {
                    data[subIndex] = 0x01;
                } else if (arrSubPart[subIndex].equals("LOW")) {
                    data[subIndex] = 0x02;
                } else {
                    data[subIndex] = 0x00;
                }
            }

            Global.makeTxRxMessage.setTxMessage(CMD_PULSE, data);
            if (ProcTxRxCommNoIdle() != 1) return 0;
        }

        return 1;
    }

    private int InitHighIdleTime() {
        int[] data = new int[2];

        data[0] = nHighIdleTime >> 8 & 0xFF;
        data[1] = nHighIdleTime & 0xFF;
        Global.makeTxRxMessage.setTxMessage(CMD_HIGH_IDLE, data);
        if (ProcTxRxCommNoIdle() != 1) return 0;
        else return 1;
    }

    /**
     * The keep frame is the whole frame of the command (with header and checksum), sent by the
     * module on its own every tx interval until 0x7E.
     */
    private int InitKeepCommand(String strType) {
        int[] data = new int[64];
        int nSize = 0;

        data[1] = nIdleRxLength;
        data[2] = nIdleTxInterval / 100;
        data[3] = nIdleTxByteInterval;
        data[4] = nIdleRxTimeout / 5;
        if (FindCommandIndexByProtocol(strType) != 65535)
            nSize = MakeKLineFrame(data, 5, GetCommandByProtocol(strType).split("\\|")[0]);
        data[0] = nSize;

        Global.makeTxRxMessage.setTxMessage(CMD_KEEP_COMMAND, data, nSize + 5);
        if (ProcTxRxCommNoIdle() != 1) return 0;
        else return 1;
    }

    @Override
    public int ProcSetKeepCommand(String strType) {
        return InitKeepCommand(strType);
    }

    /**
     * Fast init sends the start command after the wakeup pattern and waits for its answer; the
     * 5-baud init sends the address byte and, when KeyByteCheck is YES, needs key bytes 1 and 2
     * to be equal.
     */
    protected int Initialization(String strType) {
        int[] data = new int[64];
        int nSize = 0;

        if (bFast) {
            data[0] = nWakeupLow;
            data[1] = nWakeupHigh;
            data[2] = GetInitRecvMode();
            data[3] = 0;
            if (FindCommandIndexByProtocol(strType) != 65535)
                nSize = MakeKLineFrame(data, 4, GetCommandByProtocol(strType).split("\\|")[0]);
            nSize += 4;
            data[nSize] = (nIdleStartTime == 0xFF) ? 0xFF : nIdleStartTime / 10;
            nSize++;
            Global.makeTxRxMessage.setTxMessage(CMD_INIT_FAST, data, nSize);
            if (ProcTxRxCommNoIdle() != 1) return 0;
        } else {
            data[0] = nStartAddr;
            data[1] = nW4Time;
            data[2] = strStopBit.equals("USE") ? (((nStopBitTime / 10) & 0x1F) | 0x80) : 0x00;
            data[3] = (strBpsSet.equals("AUTO") ? 0x80 : 0x00) | GetInitMode();
            data[4] = (nIdleStartTime == 0xFF) ? 0xFF : nIdleStartTime / 10;
            data[5] = GetWait55Code();
            if (strLineOutputMode.equals("K_LINE_ONLY"))
                data[6] = 0x01;
            else if (strLineOutputMode.equals("L_LINE_ONLY"))
                data[6] = 0x02;
            else
                data[6] = 0x03;
            data[7] = 0xFF;
            data[8] = 0;
            Global.makeTxRxMessage.setTxMessage(CMD_INIT_5BAUD, data);
            if (ProcTxRxCommNoIdle() != 1) return 0;

            // reply [0x40][cmd][cmd][len][len][key byte 1][key byte 2][cs]
            if (strKeyByteCheck.equalsIgnoreCase("YES") && Global.readBuff[5] != Global.readBuff[6])
                return 0;
        }

        return 1;
    }

    private int GetInitMode() {
        if (strInitMode.equals("TYPE2")) return 0x01;
        else if (strInitMode.equals("TYPE3")) return 0x02;
        else if (strInitMode.equals("TYPE4")) return 0x03;
        else if (strInitMode.equals("TYPE5")) return 0x04;
        return 0x00;
    }

    private int GetWait55Code() {
        switch (strWait55Time) {
            case "1000": return 0x02;
            case "1500": return 0x03;
            case "2000": return 0x04;
            case "2500": return 0x05;
            case "3000": return 0x06;
            default: return 0x01;
        }
    }

    @Override
    public int ProcStartDevice() {
        int nLoop;
        int nResult;

        // The init timeout (0 = none) holds only while the init is tried.
        if (nInitTimeOutBt == 0x00)
            Global.btControl.setBtTimeOut(nTimeoutBt);
        else
            Global.btControl.setBtTimeOut(nInitTimeOutBt);

        for (nLoop = 0; nLoop < nInitTryCnt; nLoop++) {
            if (Initialization(GetStartCommandByMaker()) == 1)
                break;
        }

        Global.btControl.setBtTimeOut(nTimeoutBt);

        if (nLoop == nInitTryCnt)
            return 0;

        // A keep the module started after the init is stopped before the maker's start routine.
        ProcStopKeep();

        if (StartRoutineByMaker() != 1)
            return 0;

        if (Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getMultiId().equals("USE")) {
            WebscanMultiId gmMultiId = new WebscanMultiId(task, nLoopIndex, nLoopTotal);
            nResult = gmMultiId.MultiIdByMaker();
            if (nResult != 1)
                return nResult;
        }

        ProcStartKeep();

        return 1;
    }

    @Override
    public void ProcStopDevice() {
        ProcStopKeep();

        String stopCommand = GetStopCommandByMaker();
        if (!stopCommand.isEmpty()) {
            ProcTxRxCommNoIdle(this, stopCommand);
        }

        StopRoutineByMaker();
    }

    /** Like WebscanMakerObd1, each close is tried up to 3 times and 1 is returned whatever the module answers. */
    @Override
    public int ProcExitModule() {
        for (int nLoopCount = 0; nLoopCount < 3; nLoopCount++) {
            Global.makeTxRxMessage.setTxMessage(CMD_CLOSE);
            if (ProcTxRxCommNoIdle() == 1)
                break;
        }

        for (int nLoopCount = 0; nLoopCount < 3; nLoopCount++) {
            Global.makeTxRxMessage.setTxMessage(CMD_MODULE_RESET);
            if (ProcTxRxCommNoIdle() == 1)
                break;
        }

        return 1;
    }

    @Override
    public int ProcStartKeep() {
        if (strInitType.equals("EVERY"))
            return 1;

        if (strIdle.equals("USE")) {
            Global.makeTxRxMessage.setTxMessage(CMD_KEEP_START);
            if (ProcTxRxCommNoIdle() != 1) return 0;
        }

        return 1;
    }

    @Override
    public int ProcStopKeep() {
        if (!strInitType.equals("EVERY") && strIdle.equals("USE")) {
            Global.makeTxRxMessage.setTxMessage(CMD_KEEP_STOP);
            if (ProcTxRxCommNoIdle() != 1) return 0;
        }

        // the K-line idle time before the next request, as in WebscanMakerObd1
        SystemClock.sleep(300);

        return 1;
    }

    /** Sets Global.writeMsg to the bare command tokens, which the DTC paging code reads back. */
    protected static int SetWriteMsg(String strCommand) {
        Global.writeMsgLength = strCommand.split(",").length;
        StaticFunctionMessage.SetStrCmdToIntArray(0, Global.writeMsg, strCommand);
        return Global.writeMsgLength;
    }
}
