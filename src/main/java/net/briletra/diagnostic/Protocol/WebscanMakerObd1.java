package net.briletra.diagnostic.Protocol;

import android.os.SystemClock;
import android.util.Log;

import net.briletra.diagnostic.CommonFunction.StaticFunctionMessage;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Maker.StopRoutineObd1;
import net.briletra.diagnostic.Maker.WebscanMultiId;
import net.briletra.diagnostic.Maker.WebscanStartRoutineObd1;
import net.briletra.diagnostic.webScan.WebscanInializeComm_Task;

/**
 * Overrides the WebscanMaker entry points and command lookups for the rows of
 * Global.arrayListCommandObd1Table. Each instance stays bound to one device-ID row and one
 * protocol-table row for its whole life, and those indexes are never changed after construction.
 */
public class WebscanMakerObd1 extends WebscanMaker {
    /**
     * Single-bit channel masks, where channel n sets bit n. A list of channels ORs into a value of
     * up to 13 bits, which is later split into a high byte and a low byte.
     */
    private final int LINE_CH0 = 0x0001;
    private final int LINE_CH1 = 0x0002;
    private final int LINE_CH2 = 0x0004;
    private final int LINE_CH3 = 0x0008;
    private final int LINE_CH4 = 0x0010;
    private final int LINE_CH5 = 0x0020;
    private final int LINE_CH6 = 0x0040;
    private final int LINE_CH7 = 0x0080;
    private final int LINE_CH8 = 0x0100;
    private final int LINE_CH9 = 0x0200;
    private final int LINE_CH10 = 0x0400;
    private final int LINE_CH11 = 0x0800;
    private final int LINE_CH12 = 0x1000;
    /**
     * Zero mask, so OR-ing it changes nothing. A channel list holding only a NOTUSE entry
     * therefore yields 0.
     */
    private final int LINE_NOTUSE = 0x0000;

    /**
     * Handed on to WebscanStartRoutineObd1 and WebscanMultiId. The no-argument constructor leaves
     * it null.
     */
    private WebscanInializeComm_Task task;
    /**
     * nDeviceTableIndex selects the Global.arrayListDeviceIdTable row whose protocol name decides
     * which table nProtocolObd1TableIndex indexes: the fast table for OBD1FAST and YAMAHA_FI, the
     * carb table for OBD15BPS and OBD1CARB. nLoopIndex and nLoopTotal are only passed to
     * WebscanMultiId.
     */
    private int nDeviceTableIndex, nProtocolObd1TableIndex, nLoopIndex, nLoopTotal;

    /**
     * Sets the shared Global.PROTOCOL_TYPE as a side effect. All indexes stay at 0, so every table
     * lookup reads row 0.
     */
    public WebscanMakerObd1() {
        Global.PROTOCOL_TYPE = 5;
    }

    /**
     * Has the same global side effect as the default constructor. The indexes are stored
     * unchecked, so an out-of-range value shows up as an IndexOutOfBoundsException from
     * ArrayList.get on the first table lookup.
     */
    public WebscanMakerObd1(WebscanInializeComm_Task task, int nDeviceIdTableIndex, int nProtocolObd1TableIndex, int nLoopIndex, int nLoopTotal) {
        Global.PROTOCOL_TYPE = 5;
        this.task = task;
        this.nDeviceTableIndex = nDeviceIdTableIndex;
        this.nProtocolObd1TableIndex = nProtocolObd1TableIndex;
        this.nLoopIndex = nLoopIndex;
        this.nLoopTotal = nLoopTotal;
    }

    /**
     * Runs the setup steps in a fixed order: open, channel, baud, pulse, then the optional keep
     * command and the high-idle time. Each step returns 1 on success. The first step that does not
     * return 1 makes this method return 0, and no later step is sent.
     */
    @Override
    public int ProcInitModule() {
        // Stays empty for a protocol outside the four handled names. Such a protocol then takes
        // the branch without a keep command.
        String strIdle = "";

        switch (Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getProtocol()) {
            case "OBD1FAST":
            case "YAMAHA_FI":
                strIdle = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getIdle();
                break;
            case "OBD15BPS":
            case "OBD1CARB":
                strIdle = Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getIdle();
                break;
        }

        if (InitOpen() != 1)
            return 0;

        if (InitChannel() != 1)
            return 0;

        if (InitBps() != 1)
            return 0;

        if (InitPulse() != 1)
            return 0;

        // When idle is USE, the keep command is sent before the high-idle time. Both branches end
        // with InitHighIdleTime, which sends nothing for YAMAHA_FI.
        if (strIdle.equals("USE")) {
            // Yamaha communication modes 91 and 92 choose the command row typed CMD_IDLE_CA
            // instead of CMD_IDLE.
            if (Global.YAMAHACOMMUNICATION == 91 || Global.YAMAHACOMMUNICATION == 92) {
                if (InitKeepCommand("CMD_IDLE_CA") != 1)
                    return 0;
            } else {
                if (InitKeepCommand("CMD_IDLE") != 1)
                    return 0;
            }

            if (InitHighIdleTime() != 1)
                return 0;
        } else {
            if (InitHighIdleTime() != 1)
                return 0;
        }

        return 1;
    }

    /**
     * Sends the 16-bit high-idle time as two bytes, high byte first, in message 93. A value of
     * 1000 is 0x03E8, giving data {0x03, 0xE8}. YAMAHA_FI returns 1 without sending, and an
     * unknown protocol sends {0, 0}.
     */
    private int InitHighIdleTime() {
        int[] data = new int[2];
        int nHighIdleTime = 0;
        String strProtocol = Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getProtocol();

        switch (strProtocol) {
            case "OBD1FAST":
                nHighIdleTime = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getHighIdleTime();
                break;
            case "OBD15BPS":
            case "OBD1CARB":
                nHighIdleTime = Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getHighIdleTime();
                break;
            case "YAMAHA_FI":
                return 1;
        }

        // The shift binds tighter than the mask, so this reads as (n >> 8) & 0xFF. Bits above 16
        // are dropped.
        data[0] = nHighIdleTime >> 8 & 0x00FF;
        data[1] = nHighIdleTime & 0x00FF;
        Global.makeTxRxMessage.setTxMessage(93, data);
        if (ProcTxRxCommNoIdle() != 1) return 0;
        else return 1;
    }

    /**
     * Builds the 13-byte line setup. Slots [0..1] hold the K channel mask and [2..3] the L channel
     * mask; [4] and [5] hold K tx mode and status, [6] and [7] L tx mode and status, [8] and [9]
     * rx mode and status, [10] the K pullup, and [11] and [12] the K and L pullup modes.
     */
    private int InitChannel() {
        int[] data = new int[13];

        // Each helper writes only its own slots, so the call order does not matter. A setting
        // string a helper does not recognise leaves its slot at the new array's 0.
        SetKChannel(data);
        SetLChannel(data);
        SetKTxMode(data);
        SetKTxStatus(data);
        SetLTxMode(data);
        SetLTxStatus(data);
        SetRxMode(data);
        SetRxStatus(data);
        SetKPullup(data);
        SetKPullupMode(data);
        SetLPullupMode(data);

        // The frame staged under message ID 81 is exchanged by the inherited ProcTxRxCommNoIdle,
        // and only its result of 1 counts as success.
        Global.makeTxRxMessage.setTxMessage(81, data);
        if (ProcTxRxCommNoIdle() != 1) return 0;
        else return 1;
    }

    /**
     * Parses a '|'-separated list into a mask. For example, "KLINE_CH0|KLINE_CH9" gives 0x0001 |
     * 0x0200 = 0x0201, stored as data[0] = 0x02 and data[1] = 0x01. Unknown tokens add no bits. An
     * empty string splits into one empty token and yields 0.
     */
    private void SetKChannel(int[] data) {
        String strProtocol = "";
        String strChannels = "";
        String[] channels = null;
        int nKChannel = LINE_NOTUSE;

        strProtocol = Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getProtocol();

        switch (strProtocol) {
            case "OBD1FAST":
                strChannels = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getKChannel();
                break;
            case "OBD15BPS":
            case "OBD1CARB":
                strChannels = Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getKChannel();
                break;
            case "YAMAHA_FI":
                strChannels = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getKChannel();
                break;
        }

        // String.split takes a regex, so the pipe has to be escaped. An unescaped "|" is an empty
        // alternation and would split between characters.
        channels = strChannels.split("\\|");

        for (int index = 0; index < channels.length; index++) {
            if (channels[index].equals("KLINE_CH0"))
                nKChannel |= LINE_CH0;
            else if (channels[index].equals("KLINE_CH1"))
                nKChannel |= LINE_CH1;
            else if (channels[index].equals("KLINE_CH2"))
                nKChannel |= LINE_CH2;
            else if (channels[index].equals("KLINE_CH3"))
                nKChannel |= LINE_CH3;
            else if (channels[index].equals("KLINE_CH4"))
                nKChannel |= LINE_CH4;
            else if (channels[index].equals("KLINE_CH5"))
                nKChannel |= LINE_CH5;
            else if (channels[index].equals("KLINE_CH6"))
                nKChannel |= LINE_CH6;
            else if (channels[index].equals("KLINE_CH7"))
                nKChannel |= LINE_CH7;
            else if (channels[index].equals("KLINE_CH8"))
                nKChannel |= LINE_CH8;
            else if (channels[index].equals("KLINE_CH9"))
                nKChannel |= LINE_CH9;
            else if (channels[index].equals("KLINE_CH10"))
                nKChannel |= LINE_CH10;
            else if (channels[index].equals("KLINE_CH11"))
                nKChannel |= LINE_CH11;
            else if (channels[index].equals("KLINE_CH12"))
                nKChannel |= LINE_CH12;
            else if (channels[index].equals("KLINE_NOTUSE"))
                nKChannel |= LINE_NOTUSE;
        }

        data[0] = nKChannel >> 8 & 0x00FF;
        data[1] = nKChannel & 0x00FF;
    }

    /**
     * Same parsing as SetKChannel, but it matches LLINE_ names and writes data[2] and data[3]. A
     * KLINE_ token in this list adds no bits.
     */
    private void SetLChannel(int[] data) {
        String strProtocol = "";
        String strChannels = "";
        String[] channels = null;
        int nLChannel = LINE_NOTUSE;

        strProtocol = Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getProtocol();

        switch (strProtocol) {
            case "OBD1FAST":
                strChannels = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getLChannel();
                break;
            case "OBD15BPS":
            case "OBD1CARB":
                strChannels = Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getLChannel();
                break;
            case "YAMAHA_FI":
                strChannels = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getLChannel();
                break;
        }

        channels = strChannels.split("\\|");

        for (int index = 0; index < channels.length; index++) {
            if (channels[index].equals("LLINE_CH0"))
                nLChannel |= LINE_CH0;
            else if (channels[index].equals("LLINE_CH1"))
                nLChannel |= LINE_CH1;
            else if (channels[index].equals("LLINE_CH2"))
                nLChannel |= LINE_CH2;
            else if (channels[index].equals("LLINE_CH3"))
                nLChannel |= LINE_CH3;
            else if (channels[index].equals("LLINE_CH4"))
                nLChannel |= LINE_CH4;
            else if (channels[index].equals("LLINE_CH5"))
                nLChannel |= LINE_CH5;
            else if (channels[index].equals("LLINE_CH6"))
                nLChannel |= LINE_CH6;
            else if (channels[index].equals("LLINE_CH7"))
                nLChannel |= LINE_CH7;
            else if (channels[index].equals("LLINE_CH8"))
                nLChannel |= LINE_CH8;
            else if (channels[index].equals("LLINE_CH9"))
                nLChannel |= LINE_CH9;
            else if (channels[index].equals("LLINE_CH10"))
                nLChannel |= LINE_CH10;
            else if (channels[index].equals("LLINE_CH11"))
                nLChannel |= LINE_CH11;
            else if (channels[index].equals("LLINE_CH12"))
                nLChannel |= LINE_CH12;
            else if (channels[index].equals("LLINE_NOTUSE"))
                nLChannel |= LINE_NOTUSE;
        }

        data[2] = nLChannel >> 8 & 0x00FF;
        data[3] = nLChannel & 0x00FF;
    }

    /**
     * Writes data[4]: K_PULSE gives 0 and K_SERIAL gives 1. Any other value leaves the slot alone,
     * which is 0 in InitChannel's new array, the same byte as K_PULSE.
     */
    private void SetKTxMode(int[] data) {
        String strProtocol = "";
        String strKTxMode = "";

        strProtocol = Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getProtocol();

        switch (strProtocol) {
            case "OBD1FAST":
                strKTxMode = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getKTxMode();
                break;
            case "OBD15BPS":
            case "OBD1CARB":
                strKTxMode = Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getKTxMode();
                break;
            case "YAMAHA_FI":
                strKTxMode = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getKTxMode();
                break;
        }

        if (strKTxMode.equals("K_PULSE"))
            data[4] = 0x00;
        else if (strKTxMode.equals("K_SERIAL"))
            data[4] = 0x01;
    }

    /**
     * L-line counterpart of SetKTxMode. It writes data[6] from L_PULSE or L_SERIAL, and any other
     * value leaves 0.
     */
    private void SetLTxMode(int[] data) {
        String strProtocol = "";
        String strLTxMode = "";

        strProtocol = Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getProtocol();

        switch (strProtocol) {
            case "OBD1FAST":
                strLTxMode = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getLTxMode();
                break;
            case "OBD15BPS":
            case "OBD1CARB":
                strLTxMode = Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getLTxMode();
                break;
            case "YAMAHA_FI":
                strLTxMode = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getLTxMode();
                break;
        }

        if (strLTxMode.equals("L_PULSE"))
            data[6] = 0x00;
        else if (strLTxMode.equals("L_SERIAL"))
            data[6] = 0x01;
    }

    /**
     * Writes data[5]: K_TX_NORMAL gives 0 and K_TX_INVERT gives 1, and anything else leaves the
     * slot untouched. The YAMAHA_FI case is last in the switch, so having no break changes
     * nothing.
     */
    private void SetKTxStatus(int[] data) {
        String strProtocol = "";
        String strKTxStatus = "";

        strProtocol = Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getProtocol();

        switch (strProtocol) {
            case "OBD1FAST":
                strKTxStatus = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getKTxStatus();
                break;
            case "OBD15BPS":
            case "OBD1CARB":
                strKTxStatus = Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getKTxStatus();
                break;
            case "YAMAHA_FI":
                strKTxStatus = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getKTxStatus();
        }

        if (strKTxStatus.equals("K_TX_NORMAL"))
            data[5] = 0x00;
        else if (strKTxStatus.equals("K_TX_INVERT"))
            data[5] = 0x01;
    }

    /**
     * L-line counterpart of SetKTxStatus. It writes data[7] from L_TX_NORMAL or L_TX_INVERT.
     */
    private void SetLTxStatus(int[] data) {
        String strProtocol = "";
        String strLTxStatus = "";

        strProtocol = Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getProtocol();

        switch (strProtocol) {
            case "OBD1FAST":
                strLTxStatus = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getLTxStatus();
                break;
            case "OBD15BPS":
            case "OBD1CARB":
                strLTxStatus = Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getLTxStatus();
                break;
            case "YAMAHA_FI":
                strLTxStatus = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getLTxStatus();
        }

        if (strLTxStatus.equals("L_TX_NORMAL"))
            data[7] = 0x00;
        else if (strLTxStatus.equals("L_TX_INVERT"))
            data[7] = 0x01;
    }

    /**
     * Maps the receive mode name to its fixed byte in data[8]. A name not in the list leaves the
     * slot at 0.
     */
    private void SetRxMode(int[] data) {
        String strProtocol = "";
        String strRxMode = "";

        strProtocol = Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getProtocol();

        switch (strProtocol) {
            case "OBD1FAST":
                strRxMode = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getRxMode();
                break;
            case "OBD15BPS":
            case "OBD1CARB":
                strRxMode = Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getRxMode();
                break;
            case "YAMAHA_FI":
                strRxMode = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getRxMode();
        }

        if (strRxMode.equals("K_RX_2_5V"))
            data[8] = 0x19;
        else if (strRxMode.equals("K_RX_3_6V"))
            data[8] = 0x24;
        else if (strRxMode.equals("K_RX_9141"))
            data[8] = 0x40;
        else if (strRxMode.equals("L_RX_FEED"))
            data[8] = 0x80;
    }

    /**
     * Writes data[9]: NORMAL gives 0 and INVERT gives 1, and any other value leaves the slot
     * unchanged.
     */
    private void SetRxStatus(int[] data) {
        String strProtocol = "";
        String strRxStatus = "";

        strProtocol = Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getProtocol();

        switch (strProtocol) {
            case "OBD1FAST":
                strRxStatus = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getRxStatus();
                break;
            case "OBD15BPS":
            case "OBD1CARB":
                strRxStatus = Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getRxStatus();
                break;
            case "YAMAHA_FI":
                strRxStatus = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getRxStatus();
        }

        if (strRxStatus.equals("NORMAL"))
            data[9] = 0x00;
        else if (strRxStatus.equals("INVERT"))
            data[9] = 0x01;
    }

    /**
     * Writes data[10]: PULLUP gives 0 and PULLDOWN gives 1, and other strings leave it untouched.
     */
    private void SetKPullup(int[] data) {
        String strProtocol = "";
        String strKPullup = "";

        strProtocol = Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getProtocol();

        switch (strProtocol) {
            case "OBD1FAST":
                strKPullup = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getKPullup();
                break;
            case "OBD15BPS":
            case "OBD1CARB":
                strKPullup = Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getKPullup();
                break;
            case "YAMAHA_FI":
                strKPullup = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getKPullup();
        }

        if (strKPullup.equals("PULLUP"))
            data[10] = 0x00;
        else if (strKPullup.equals("PULLDOWN"))
            data[10] = 0x01;
    }

    /**
     * Maps the K pullup name to a code from 0 to 3 in data[11]. A name not in the list leaves 0,
     * which is also the code of K_PULLUP_5V2K.
     */
    private void SetKPullupMode(int[] data) {
        String strProtocol = "";
        String strKPullupMode = "";

        strProtocol = Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getProtocol();

        switch (strProtocol) {
            case "OBD1FAST":
                strKPullupMode = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getKPullupMode();
                break;
            case "OBD15BPS":
            case "OBD1CARB":
                strKPullupMode = Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getKPullupMode();
                break;
            case "YAMAHA_FI":
                strKPullupMode = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getKPullupMode();
        }

        if (strKPullupMode.equals("K_PULLUP_5V2K"))
            data[11] = 0x00;
        else if (strKPullupMode.equals("K_PULLUP_510"))
            data[11] = 0x01;
        else if (strKPullupMode.equals("K_PULLUP_4_7K"))
            data[11] = 0x02;
        else if (strKPullupMode.equals("K_PULLUP_NONE"))
            data[11] = 0x03;
    }

    /**
     * Same mapping as SetKPullupMode but for the L line. It reads L_PULLUP_ names and writes
     * data[12].
     */
    private void SetLPullupMode(int[] data) {
        String strProtocol = "";
        String strLPullupMode = "";

        strProtocol = Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getProtocol();

        switch (strProtocol) {
            case "OBD1FAST":
                strLPullupMode = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getLPullupMode();
                break;
            case "OBD15BPS":
            case "OBD1CARB":
                strLPullupMode = Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getLPullupMode();
                break;
            case "YAMAHA_FI":
                strLPullupMode = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getLPullupMode();
        }

        if (strLPullupMode.equals("L_PULLUP_5V2K"))
            data[12] = 0x00;
        else if (strLPullupMode.equals("L_PULLUP_510"))
            data[12] = 0x01;
        else if (strLPullupMode.equals("L_PULLUP_4_7K"))
            data[12] = 0x02;
        else if (strLPullupMode.equals("L_PULLUP_NONE"))
            data[12] = 0x03;
    }

    /**
     * Builds the 7-byte timing frame for message 82. Slots [0..1] hold the baud code, [2] the
     * parity, [3] the tx delay, [4] the P2 time divided by 10, [5] the P1 time divided by 2, and
     * [6] is always 0.
     */
    private int InitBps() {
        int[] data = new int[7];

        SetBps(data, 0);
        SetParity(data);
        SetTxDelay(data);
        SetP2Time(data);
        SetP1Time(data);
        data[6] = 0;

        Global.makeTxRxMessage.setTxMessage(82, data);
        if (ProcTxRxCommNoIdle() != 1) return 0;
        else return 1;
    }

    /**
     * Writes a two-byte code for the named rate at nStartIndex and nStartIndex + 1. The byte pairs
     * come from the fixed per-name choices below and are not computed from the number in the name.
     * Any name not listed, including an empty one, writes {0x00, 0x00}.
     */
    private void SetBps(int[] data, int nStartIndex) {
        String strProtocol = "";
        String strBps = "";

        strProtocol = Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getProtocol();

        switch (strProtocol) {
            case "OBD1FAST":
                strBps = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getBps();
                break;
            case "OBD15BPS":
            case "OBD1CARB":
                strBps = Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getBps();
                break;
            case "YAMAHA_FI":
                strBps = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getBps();
        }

        if (strBps.equals("BPS_61")) {
            data[nStartIndex + 0] = 0x0A;
            data[nStartIndex + 1] = 0xFF;
        } else if (strBps.equals("BPS_62")) {
            data[nStartIndex + 0] = 0x0A;
            data[nStartIndex + 1] = 0xFC;
        } else if (strBps.equals("BPS_66")) {
            data[nStartIndex + 0] = 0x0A;
            data[nStartIndex + 1] = 0xED;
        } else if (strBps.equals("BPS_75")) {
            data[nStartIndex + 0] = 0x0A;
            data[nStartIndex + 1] = 0xD0;
        } else if (strBps.equals("BPS_100")) {
            data[nStartIndex + 0] = 0x0A;
            data[nStartIndex + 1] = 0x9C;
        } else if (strBps.equals("BPS_125")) {
            data[nStartIndex + 0] = 0x0A;
            data[nStartIndex + 1] = 0x7D;
        } else if (strBps.equals("BPS_200")) {
            data[nStartIndex + 0] = 0x0A;
            data[nStartIndex + 1] = 0x4E;
        } else if (strBps.equals("BPS_244")) {
            data[nStartIndex + 0] = 0x0A;
            data[nStartIndex + 1] = 0x40;
        } else if (strBps.equals("BPS_250")) {
            data[nStartIndex + 0] = 0x0A;
            data[nStartIndex + 1] = 0x3E;
        } else if (strBps.equals("BPS_488")) {
            data[nStartIndex + 0] = 0x0A;
            data[nStartIndex + 1] = 0x20;
        } else if (strBps.equals("BPS_1000")) {
            data[nStartIndex + 0] = 0x06;
            data[nStartIndex + 1] = 0xFA;
        } else if (strBps.equals("BPS_1027")) {
            data[nStartIndex + 0] = 0x06;
            data[nStartIndex + 1] = 0xF3;
        } else if (strBps.equals("BPS_1200")) {
            data[nStartIndex + 0] = 0x06;
            data[nStartIndex + 1] = 0xD0;
        } else if (strBps.equals("BPS_1250")) {
            data[nStartIndex + 0] = 0x06;
            data[nStartIndex + 1] = 0xC8;
        } else if (strBps.equals("BPS_1600")) {
            data[nStartIndex + 0] = 0x06;
            data[nStartIndex + 1] = 0x9C;
        } else if (strBps.equals("BPS_1953")) {
            data[nStartIndex + 0] = 0x06;
            data[nStartIndex + 1] = 0x80;
        } else if (strBps.equals("BPS_2200")) {
            data[nStartIndex + 0] = 0x06;
            data[nStartIndex + 1] = 0x71;
        } else if (strBps.equals("BPS_2400")) {
            data[nStartIndex + 0] = 0x06;
            data[nStartIndex + 1] = 0x68;
        } else if (strBps.equals("BPS_2500")) {
            data[nStartIndex + 0] = 0x06;
            data[nStartIndex + 1] = 0x64;
        } else if (strBps.equals("BPS_2857")) {
            data[nStartIndex + 0] = 0x05;
            data[nStartIndex + 1] = 0xAF;
        } else if (strBps.equals("BPS_4960")) {
            data[nStartIndex + 0] = 0x04;
            data[nStartIndex + 1] = 0xC9;
        } else if (strBps.equals("BPS_5000")) {
            data[nStartIndex + 0] = 0x06;
            data[nStartIndex + 1] = 0x32;
        } else if (strBps.equals("BPS_7800")) {
            data[nStartIndex + 0] = 0x06;
            data[nStartIndex + 1] = 0x20;
        } else if (strBps.equals("BPS_8012")) {
            data[nStartIndex + 0] = 0x03;
            data[nStartIndex + 1] = 0xFA;
        } else if (strBps.equals("BPS_8193")) {
            data[nStartIndex + 0] = 0x03;
            data[nStartIndex + 1] = 0xF4;
        } else if (strBps.equals("BPS_8680")) {
            data[nStartIndex + 0] = 0x03;
            data[nStartIndex + 1] = 0xE6;
        } else if (strBps.equals("BPS_9600")) {
            data[nStartIndex + 0] = 0x03;
            data[nStartIndex + 1] = 0xD0;
        } else if (strBps.equals("BPS_9600_NISSAN")) {
            data[nStartIndex + 0] = 0x0D;
            data[nStartIndex + 1] = 0x08;
        } else if (strBps.equals("BPS_10000")) {
            data[nStartIndex + 0] = 0x03;
            data[nStartIndex + 1] = 0xC8;
        } else if (strBps.equals("BPS_10400")) {
            data[nStartIndex + 0] = 0x03;
            data[nStartIndex + 1] = 0xC0;
        } else if (strBps.equals("BPS_10416")) {
            data[nStartIndex + 0] = 0x03;
            data[nStartIndex + 1] = 0xC0;
        } else if (strBps.equals("BPS_10700")) {
            data[nStartIndex + 0] = 0x03;
            data[nStartIndex + 1] = 0xBB;
        } else if (strBps.equals("BPS_12500")) {
            data[nStartIndex + 0] = 0x03;
            data[nStartIndex + 1] = 0xA0;
        } else if (strBps.equals("BPS_15625")) {
            data[nStartIndex + 0] = 0x03;
            data[nStartIndex + 1] = 0x80;
        } else if (strBps.equals("BPS_16000")) {
            data[nStartIndex + 0] = 0x03;
            data[nStartIndex + 1] = 0x7D;
        } else if (strBps.equals("BPS_19200")) {
            data[nStartIndex + 0] = 0x03;
            data[nStartIndex + 1] = 0x68;
        } else if (strBps.equals("BPS_19500")) {
            data[nStartIndex + 0] = 0x03;
            data[nStartIndex + 1] = 0x67;
        } else if (strBps.equals("BPS_38400")) {
            data[nStartIndex + 0] = 0x03;
            data[nStartIndex + 1] = 0x34;
        } else if (strBps.equals("BPS_57600")) {
            data[nStartIndex + 0] = 0x03;
            data[nStartIndex + 1] = 0x23;
        } else if (strBps.equals("BPS_62500")) {
            data[nStartIndex + 0] = 0x03;
            data[nStartIndex + 1] = 0x20;
        } else if (strBps.equals("BPS_115200")) {
            data[nStartIndex + 0] = 0x03;
            data[nStartIndex + 1] = 0x12;
        } else {
            data[nStartIndex + 0] = 0x00;
            data[nStartIndex + 1] = 0x00;
        }
    }

    /**
     * Writes data[2]: PARITY_NO gives 0, PARITY_ODD gives 1 and PARITY_EVEN gives 2. Any other
     * string leaves the slot unchanged.
     */
    private void SetParity(int[] data) {
        String strProtocol = "";
        String strParity = "";

        strProtocol = Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getProtocol();

        switch (strProtocol) {
            case "OBD1FAST":
                strParity = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getParity();
                break;
            case "OBD15BPS":
            case "OBD1CARB":
                strParity = Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getParity();
                break;
            case "YAMAHA_FI":
                strParity = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getParity();
        }

        if (strParity.equals("PARITY_NO"))
            data[2] = 0x00;
        else if (strParity.equals("PARITY_ODD"))
            data[2] = 0x01;
        else if (strParity.equals("PARITY_EVEN"))
            data[2] = 0x02;
    }

    /**
     * Copies the table's tx delay into data[3] as it is, with no scaling and no range check.
     */
    private void SetTxDelay(int[] data) {
        String strProtocol = "";
        int nTxDelay = 0;

        strProtocol = Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getProtocol();

        switch (strProtocol) {
            case "OBD1FAST":
                nTxDelay = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getTxDelay();
                break;
            case "OBD15BPS":
            case "OBD1CARB":
                nTxDelay = Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getTxDelay();
                break;
            case "YAMAHA_FI":
                nTxDelay = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getTxDelay();
        }

        data[3] = nTxDelay;
    }

    /**
     * Stores the P2 time divided by 10 with integer division in data[4], so a table value of 55 is
     * sent as 5.
     */
    private void SetP2Time(int[] data) {
        String strProtocol = "";
        int nP2Time = 0;

        strProtocol = Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getProtocol();

        switch (strProtocol) {
            case "OBD1FAST":
                nP2Time = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getP2Time();
                break;
            case "OBD15BPS":
            case "OBD1CARB":
                nP2Time = Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getP2Time();
                break;
            case "YAMAHA_FI":
                nP2Time = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getP2Time();
        }

        nP2Time /= 10;
        data[4] = nP2Time;
    }

    /**
     * Stores the P1 time halved in data[5] with integer division, so 5 becomes 2 and odd values
     * lose the half.
     */
    private void SetP1Time(int[] data) {
        String strProtocol = "";
        int nP1Time = 0;

        strProtocol = Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getProtocol();

        switch (strProtocol) {
            case "OBD1FAST":
                nP1Time = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getP1Time();
                break;
            case "OBD15BPS":
            case "OBD1CARB":
                nP1Time = Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getP1Time();
                break;
            case "YAMAHA_FI":
                nP1Time = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getP1Time();
        }

        nP1Time /= 2;
        data[5] = nP1Time;
    }

    /**
     * Sends one message 83 for each '|'-separated pulse entry. Each entry is comma fields: fields
     * 0 and 1 are HIGH (1), LOW (2) or anything else (0), and field 2 is a time divided by 10. For
     * example, "HIGH,LOW,50" sends {1, 2, 5}. The first failed send returns 0.
     */
    private int InitPulse() {
        int[] data = new int[3];
        String strProtocol = "";
        String strkLPulse = "";
        String[] arrPart;
        String[] arrSubPart;

        strProtocol = Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getProtocol();

        switch (strProtocol) {
            case "OBD1FAST":
                strkLPulse = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getKLPulse();
                break;
            case "OBD15BPS":
            case "OBD1CARB":
                strkLPulse = Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getKLPulse();
                break;
            case "YAMAHA_FI":
                strkLPulse = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getKLPulse();
        }

        // Checked before splitting because "".split returns one empty token, which would send a
        // frame of zeros. An empty setting therefore sends nothing and succeeds.
        if (strkLPulse.isEmpty())
            return 1;

        arrPart = strkLPulse.split("\\|");

        for (int index = 0; index < arrPart.length; index++) {
            arrSubPart = arrPart[index].split(",");

            // A two-field entry has no time field, so the time byte is cleared. This keeps the
            // previous entry's time out of this frame.
            if (arrSubPart.length == 2)
                data[2] = 0x00;

            for (int subIndex = 0; subIndex < arrSubPart.length; subIndex++) {
                // An empty third field sends 0. A non-numeric one throws NumberFormatException out
                // of this method.
                if (subIndex == 2) {
                    if (arrSubPart[2].isEmpty())
                        data[2] = 0x00;
                    else
                        data[2] = Integer.parseInt(arrSubPart[2]) / 10;
                } else {
                    if (arrSubPart[subIndex].equals("HIGH"))
                        data[subIndex] = 0x01;
                    else if (arrSubPart[subIndex].equals("LOW"))
                        data[subIndex] = 0x02;
                    else if (arrSubPart[subIndex].equals("NOTUSED"))
                        data[subIndex] = 0x00;
                    else
                        data[subIndex] = 0x00;
                }
            }

            // The send happens inside the loop, so a list of N entries makes N separate exchanges.
            Global.makeTxRxMessage.setTxMessage(83, data);
            if (ProcTxRxCommNoIdle() != 1) return 0;
        }

        return 1;
    }

    /**
     * Builds the keep frame for message 84. Slot [0] holds the command byte count, [1] the rx
     * length, [2] the tx interval divided by 100, [3] the byte interval and [4] the rx timeout
     * divided by 5. The command and its checksum follow from [5], and the sent length is count +
     * 5. An unknown command type gives count 0, so only the five header bytes are sent.
     */
    private int InitKeepCommand(String strType) {
        int[] data = new int[50];
        int nSize = 0;

        SetIdleRxLength(data);
        SetIdleTxInterval(data);
        SetIdleTxByteInterval(data);
        SetIdleRxTimeout(data);
        nSize = SetIdleCommand(data, strType);
        // Set after the helpers because slot 0 holds the command size, which is only known once
        // SetIdleCommand has parsed the command.
        data[0] = nSize;
        nSize += 5;

        Global.makeTxRxMessage.setTxMessage(84, data, nSize);
        if (ProcTxRxCommNoIdle() != 1) return 0;
        else return 1;
    }

    /**
     * Public entry to the same keep-frame send. It lets callers change the keep command type, such
     * as CMD_IDLE or CMD_IDLE_CA.
     */
    @Override
    public int ProcSetKeepCommand(String strType) {
        return InitKeepCommand(strType);
    }

    private int SetIdleTxLength(int[] data) {
        String strProtocol;
        int nSize = 0;

        strProtocol = Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getProtocol();

        switch (strProtocol) {
            case "OBD1FAST":
                nSize = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getIdleTxLength();
                break;
            case "OBD15BPS":
            case "OBD1CARB":
                nSize = Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getIdleTxLength();
                break;
        }

        data[0] = nSize;
        return nSize;
    }

    /**
     * Writes data[1] from the row's idle rx length and returns it. YAMAHA_FI and unknown protocols
     * go to the default branch and give 0.
     */
    private int SetIdleRxLength(int[] data) {
        String strProtocol;
        int nSize;

        strProtocol = Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getProtocol();

        switch (strProtocol) {
            case "OBD1FAST":
                nSize = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getIdleRxLength();
                break;
            case "OBD15BPS":
            case "OBD1CARB":
                nSize = Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getIdleRxLength();
                break;
            default:
                nSize = 0;
        }

        data[1] = nSize;
        return nSize;
    }

    /**
     * The interval in data[2] is divided by 100 with truncation, so 1250 becomes 12. Protocols
     * other than the three handled ones give 0.
     */
    private int SetIdleTxInterval(int[] data) {
        String strProtocol;
        int nSize = 0;

        strProtocol = Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getProtocol();

        switch (strProtocol) {
            case "OBD1FAST":
                nSize = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getIdleTxInterval();
                break;
            case "OBD15BPS":
            case "OBD1CARB":
                nSize = Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getIdleTxInterval();
                break;
        }

        nSize /= 100;
        data[2] = nSize;
        return nSize;
    }

    /**
     * Writes data[3] without scaling. It gives 0 for protocols outside OBD1FAST, OBD15BPS and
     * OBD1CARB.
     */
    private int SetIdleTxByteInterval(int[] data) {
        String strProtocol;
        int nSize = 0;

        strProtocol = Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getProtocol();

        switch (strProtocol) {
            case "OBD1FAST":
                nSize = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getIdleTxByteInterval();
                break;
            case "OBD15BPS":
            case "OBD1CARB":
                nSize = Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getIdleTxByteInterval();
                break;
        }

        data[3] = nSize;
        return nSize;
    }

    /**
     * The timeout in data[4] is divided by 5 with truncation, so 100 is sent as 20 and 7 as 1.
     */
    private int SetIdleRxTimeout(int[] data) {
        String strProtocol;
        int nSize = 0;

        strProtocol = Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getProtocol();

        switch (strProtocol) {
            case "OBD1FAST":
                nSize = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getIdleRxTimeout();
                break;
            case "OBD15BPS":
            case "OBD1CARB":
                nSize = Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getIdleRxTimeout();
                break;
        }

        nSize /= 5;
        data[4] = nSize;
        return nSize;
    }

    /**
     * Writes the comma-separated command bytes of the row typed strType into buff from index 5 and
     * adds a checksum based on the row's checksum type. It returns the number of tokens. When the
     * type is not found it returns 0 and writes nothing.
     */
    private int SetIdleCommand(int[] buff, String strType) {
        String strProtocol = "";
        String strCommand;
        String strCheckSumType = "";
        int cmdIndex = 0;
        int nDivideLength = 0;

        cmdIndex = FindCommandIndexByProtocol(strType);
        // 65535 is the not-found value returned by FindCommandIndexByProtocol.
        if (cmdIndex == 65535)
            return 0;

        strCommand = Global.arrayListCommandObd1Table.get(cmdIndex).getCommand();
        strCheckSumType = Global.arrayListCommandObd1Table.get(cmdIndex).getCheckSumType();
        // A checksum type on the command row overrides the protocol-level one. Only OBD1FAST,
        // OBD15BPS and OBD1CARB have a fallback, so YAMAHA_FI keeps an empty type and takes the
        // plain checksum branch.
        if (strCheckSumType.isEmpty()) {
            strProtocol = Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getProtocol();
            switch (strProtocol) {
                case "OBD1FAST":
                    strCheckSumType = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getCheckSumType();
                    break;
                case "OBD15BPS":
                case "OBD1CARB":
                    strCheckSumType = Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getCheckSumType();
                    break;
            }
        }

        StaticFunctionMessage.SetStrCmdToIntArray(5, buff, strCommand);

        // Empty and CHECKSUM both call makeCheckSum from index 5 over tokens - 1 bytes, so a
        // four-token command passes a length of 3. The Suzuki variant is given no length, and
        // NOT_CHECKSUM adds nothing.
        if (strCheckSumType.isEmpty()) {
            nDivideLength = strCommand.split(",").length - 1;
            Global.makeTxRxMessage.makeCheckSum(buff, 5, nDivideLength);
        } else if (strCheckSumType.equals("CHECKSUM")) {
            nDivideLength = strCommand.split(",").length - 1;
            Global.makeTxRxMessage.makeCheckSum(buff, 5, nDivideLength);
        } else if (strCheckSumType.equals("CHECKSUM_2COMPLEMENTARY")) {
            nDivideLength = strCommand.split(",").length - 1;
            Global.makeTxRxMessage.makeCheckSum2Complementary(buff, 5, nDivideLength);
        } else if (strCheckSumType.equals("CHECKSUM_SUZUKI_2COMPLEMENTARY")) {
            Global.makeTxRxMessage.makeSuzukiCheckSum2Complementary(buff, 5);
        } else if (strCheckSumType.equals("NOT_CHECKSUM")) {

        }

        // Counts every comma-separated token in the stored string. Callers add their own header
        // size to this count to get the frame length.
        return strCommand.split(",").length;
    }

    /**
     * Works like SetIdleCommand but writes the command at an offset that matches the caller's
     * header: 0 for YAMAHA_FI, 6 when Global.MENUFACTURE_TYPE is 52, and 4 otherwise. It returns
     * the token count, or 0 when the type is not found.
     */
    private int SetStartCommand(int[] buff, String strType) {
        String strProtocol = "";
        String strCommand;
        String strCheckSumType = "";
        int cmdIndex = 0;
        int nDivideLength = 0;

        strProtocol = Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getProtocol();

        cmdIndex = FindCommandIndexByProtocol(strType);
        if (cmdIndex == 65535)
            return 0;

        strCommand = Global.arrayListCommandObd1Table.get(cmdIndex).getCommand();
        strCheckSumType = Global.arrayListCommandObd1Table.get(cmdIndex).getCheckSumType();
        // The fallback checksum type is always read from the fast table, whatever the protocol.
        if (strCheckSumType.isEmpty())
            strCheckSumType = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getCheckSumType();

        // The write offset has to match the header that Initialization has already filled. If it
        // did not, the command would overwrite the wakeup, timeout or receive bytes.
        if (strProtocol.equals("YAMAHA_FI")) {
            StaticFunctionMessage.SetStrCmdToIntArray(0, buff, strCommand);
        } else if (Global.MENUFACTURE_TYPE == 52) {
            StaticFunctionMessage.SetStrCmdToIntArray(6, buff, strCommand);
        } else {
            StaticFunctionMessage.SetStrCmdToIntArray(4, buff, strCommand);
        }

        // The checksum is built from the command's start offset over tokens-1, where tokens is the
        // number of comma-separated fields in the command. An empty checksum type is handled the
        // same as "CHECKSUM".
        int nCmdStart = strProtocol.equals("YAMAHA_FI") ? 0 : (Global.MENUFACTURE_TYPE == 52 ? 6 : 4);
        if (strCheckSumType.isEmpty()) {
            nDivideLength = strCommand.split(",").length - 1;
            Global.makeTxRxMessage.makeCheckSum(buff, nCmdStart, nDivideLength);
        } else if (strCheckSumType.equals("CHECKSUM")) {
            nDivideLength = strCommand.split(",").length - 1;
            Global.makeTxRxMessage.makeCheckSum(buff, nCmdStart, nDivideLength);
        } else if (strCheckSumType.equals("CHECKSUM_2COMPLEMENTARY")) {
            nDivideLength = strCommand.split(",").length - 1;
            Global.makeTxRxMessage.makeCheckSum2Complementary(buff, nCmdStart, nDivideLength);
        } else if (strCheckSumType.equals("CHECKSUM_SUZUKI_2COMPLEMENTARY")) {
            Global.makeTxRxMessage.makeSuzukiCheckSum2Complementary(buff, 4);
        } else if (strCheckSumType.equals("NOT_CHECKSUM")) {

        }

        return strCommand.split(",").length;
    }

    /**
     * Sends the open message with no payload: 129 for YAMAHA_FI and 113 for the other protocols.
     */
    private int InitOpen() {

        String strProtocol = "";

        strProtocol = Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getProtocol();

        if (strProtocol.equals("YAMAHA_FI")) {
            Global.makeTxRxMessage.setTxMessage(129);
            if (ProcTxRxCommNoIdle() != 1) return 0;
        } else {
            Global.makeTxRxMessage.setTxMessage(113);
            if (ProcTxRxCommNoIdle() != 1) return 0;
        }

        return 1;
    }

    /**
     * Sends the Yamaha open message whatever protocol the row names.
     */
    public int InitOpenYamaha() {

        Global.makeTxRxMessage.setTxMessage(129);
        if (ProcTxRxCommNoIdle() != 1) return 0;


        return 1;
    }

    /**
     * Only runs the inherited receive step, and nothing is sent here.
     */
    public int InitResponseYamaha() {
        if (ProcRxComm() != 1) return 0;
        else return 1;
    }

    /**
     * Runs one initialization attempt for the row's protocol with the start command type strType,
     * and returns 1 on success. The payload layout differs in each branch. A protocol name outside
     * the switch sends nothing and returns 1.
     */
    public int Initialization(String strType) {
        int[] data = new int[50];
        int nSize;

        String strProtocol = "";
        strProtocol = Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getProtocol();

        switch (strProtocol) {
            case "OBD1FAST":
                // Layout for manufacturer type 52: [0..1] hold the wakeup low and high bytes,
                // [2..3] the frame timeout, [4] the recv mode and [5] the recv length. The command
                // starts at [6], followed by one idle start byte. nSize = tokens + 6 is that
                // byte's index, and nSize + 1 is the frame length.
                if (Global.MENUFACTURE_TYPE == 52) {
                    data[0] = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getWakeupLow();
                    data[1] = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getWakeupHigh();

                    SetFrameTimeout(data, 2);
                    SetRecvMode(data, 4);
                    SetRecvLength(data, 5);
                    nSize = SetStartCommand(data, strType);
                    nSize += 6;
                    SetIdleStartTime(data, nSize);
                    nSize++;
                    Global.makeTxRxMessage.setTxMessage(119, data, nSize);
                    // Message 119 is sent three times, 5 ms apart, with the results ignored, while
                    // Global.BTWatchDogState is 1. The flag goes back to 0 before the checked
                    // exchange below.
                    Global.BTWatchDogState = 1;
                    for (int i = 0; i < 3; i++) {
                        ProcTxRxCommNoIdle();
                        SystemClock.sleep(5);
                    }
                    // Fixed nine-byte payload for message 120. Only this exchange's result decides
                    // whether the attempt succeeds.
                    data[0] = 0;
                    data[1] = 100;
                    data[2] = 1;
                    data[3] = 5;
                    data[4] = 2;
                    data[5] = 17;
                    data[6] = 3;
                    data[7] = 65;
                    data[8] = 64;
                    nSize = 9;
                    Global.makeTxRxMessage.setTxMessage(120, data, nSize);
                    // Records the time of this exchange in Global.lastTimer just before it is
                    // sent.
                    Global.lastTimer = System.currentTimeMillis();
                    Global.BTWatchDogState = 0;
                    if (ProcTxRxCommNoIdle() != 1) return 0;
                } else {
                    // The HONDA_DC_DCT start path puts fixed bytes 0 and 5 where the other path
                    // puts the recv mode and length, and raises Global.RETRY to 3. It ignores the
                    // exchange result and judges success by the buffer comparison below.
                    if (Global.strDeviceId.contains("HONDA_DC_DCT") && strType.equals("CMD_START")) {
                        Global.RETRY = 3;
                        data[0] = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getWakeupLow();
                        data[1] = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getWakeupHigh();
                        data[2] = 0;
                        data[3] = 5;
                        nSize = SetStartCommand(data, strType);
                        nSize += 4;
                        SetIdleStartTime(data, nSize);
                        nSize++;
                        Global.makeTxRxMessage.setTxMessage(115, data, nSize);
                        ProcTxRxCommNoIdle();
                        // succeed only when the reply echoes the sent command and class bytes
                        if (Global.writeBuff[11] == Global.readBuff[7] &&
                                Global.writeBuff[12] == Global.readBuff[8]) {

                        } else return 0;
                    } else {
                        // Layout: [0..1] hold the wakeup bytes, [2] the recv mode and [3] the recv
                        // length, and the command starts at [4] with the idle start byte after it.
                        // A four-token command puts that byte at [8] and sends 9 bytes.
                        data[0] = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getWakeupLow();
                        data[1] = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getWakeupHigh();

                        SetRecvMode(data, 2);
                        SetRecvLength(data, 3);
                        nSize = SetStartCommand(data, strType);
                        nSize += 4;
                        SetIdleStartTime(data, nSize);
                        nSize++;
                        Global.makeTxRxMessage.setTxMessage(115, data, nSize);
                        // Uses ProcTxCommNoIdle rather than the TxRx call, and its result alone
                        // decides success.
                        if (ProcTxCommNoIdle() != 1) return 0;
                    }
                }
                break;
            case "OBD15BPS":
            case "OBD1CARB":
                // Carb layout: [0] holds the start address, [1] the W4 time, [2] the stop bit, [3]
                // the bps and init mode, and [4] the idle start time. Slot [5] holds the wait-55
                // code, [6] the line output mode, [7] a fixed 0xFF and [8] the recv length.
                data[0] = Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getStartAddr();
                data[1] = Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getW4Time();
                SetStopBitAndStopBitTime(data);
                SetBpsSetAndInitMode(data);
                SetIdleStartTime(data, 4);
                SetWait55Time(data);
                SetLineOutputMode(data);
                data[7] = 0xFF;
                nSize = 8;
                SetRecvLength(data, nSize);
                // Uses the overload without a length, unlike the branches above that pass nSize.
                Global.makeTxRxMessage.setTxMessage(114, data);
                if (ProcTxRxCommNoIdle() != 1) return 0;
                break;
            case "YAMAHA_FI":
                // The command starts at [0] for YAMAHA_FI, and the length is tokens + 1.
                nSize = SetStartCommand(data, strType);
                nSize++;
                // Yamaha modes 86, 91 and 92 send message 134, and every other mode sends 130.
                if (Global.YAMAHACOMMUNICATION == 86 || Global.YAMAHACOMMUNICATION == 91 || Global.YAMAHACOMMUNICATION == 92) {
                    Global.makeTxRxMessage.setTxMessage(134, data, nSize);
                } else {
                    Global.makeTxRxMessage.setTxMessage(130, data, nSize);
                }

                // A failed exchange switches Global.YAMAHACOMMUNICATION to 89, the mode
                // ProcStopKeepYAMAHA checks for its first sequence. This case still falls through
                // to return 1.
                if (!(ProcTxRxCommNoIdleYAMAHA() == 1) && !(Global.YAMAHACOMMUNICATION == 89)) { /* 예외 처리 - 89 */
                    Global.YAMAHACOMMUNICATION = 89;
                }
                break;
        }
        return 1;
    }

    /**
     * Writes the fast table's frame timeout, a decimal string, as two bytes at nIndex, high byte
     * first. For example, 300 gives {1, 44}, from 300 / 256 and 300 % 256, and 200 gives {0, 200}.
     * The hex strings are parsed straight back, so the bytes equal the plain quotient and
     * remainder. Only OBD1FAST writes anything, and a non-numeric string throws
     * NumberFormatException.
     */
    private void SetFrameTimeout(int[] data, int nIndex) {
        String strProtocol;
        String strTimeout = "";
        String[] strBytes = new String[2];
        int nTimeout = 0;
        int strSplitNumber = 256;

        strProtocol = Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getProtocol();
        if (strProtocol.equals("OBD1FAST")) {
            strTimeout = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getStrRxFrameTimeout();
            nTimeout = Integer.parseInt(strTimeout);


            // Timeouts up to 255 fit in the low byte, so the high byte is set to 0.
            if (nTimeout <= 255) {
                if (nTimeout < 16)
                    strBytes[0] = "0" + Integer.toHexString(nTimeout).toUpperCase();
                else
                    strBytes[0] = Integer.toHexString(nTimeout).toUpperCase();

                data[nIndex] = 0;
                data[nIndex + 1] = Integer.parseInt(strBytes[0], 16);
            } else {
                // Splits the value into quotient and remainder by 256 to get the high and low
                // bytes.
                int quotient = nTimeout / strSplitNumber;

                if (quotient < 16)
                    strBytes[0] = "0" + Integer.toHexString(quotient).toUpperCase();
                else
                    strBytes[0] = Integer.toHexString(quotient).toUpperCase();

                quotient = nTimeout % strSplitNumber;

                if (quotient < 16)
                    strBytes[1] = "0" + Integer.toHexString(quotient).toUpperCase();
                else
                    strBytes[1] = Integer.toHexString(quotient).toUpperCase();

                data[nIndex + 0] = Integer.parseInt(strBytes[0], 16);
                data[nIndex + 1] = Integer.parseInt(strBytes[1], 16);
            }
        }
    }

    /**
     * Yamaha start attempt with the plain OBD1FAST layout: recv mode at [2], recv length at [3],
     * then the command and the idle start byte. Slots 0 and 1 are not written here and stay 0 in
     * the new array.
     */
    public int InitializationYamaha(String strType) {
        int[] data = new int[50];
        int nSize;

        String strProtocol = "";
        strProtocol = Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getProtocol();

        SetRecvMode(data, 2);
        SetRecvLength(data, 3);
        nSize = SetStartCommand(data, strType);
        nSize += 4;
        SetIdleStartTime(data, nSize);
        nSize++;
        Global.makeTxRxMessage.setTxMessage(115, data, nSize);
        if (ProcTxCommNoIdle() != 1) return 0;


        return 1;
    }

    /**
     * Maps a wait time in ms to a code: "500" gives 1, "1000" gives 2, and so on up to "3000",
     * which gives 6. Empty strings, values not in the list and non-carb protocols all give 1.
     */
    private void SetWait55Time(int[] data) {
        String strProtocol = "";
        String strWait55Time = "";

        strProtocol = Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getProtocol();


        switch (strProtocol) {
            case "OBD15BPS":
            case "OBD1CARB":
                strWait55Time = Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getWait55Time();
        }

        if (strWait55Time.isEmpty())
            data[5] = 0x01;
        else if (strWait55Time.equals("500"))
            data[5] = 0x01;
        else if (strWait55Time.equals("1000"))
            data[5] = 0x02;
        else if (strWait55Time.equals("1500"))
            data[5] = 0x03;
        else if (strWait55Time.equals("2000"))
            data[5] = 0x04;
        else if (strWait55Time.equals("2500"))
            data[5] = 0x05;
        else if (strWait55Time.equals("3000"))
            data[5] = 0x06;
        else
            data[5] = 0x01;
    }

    /**
     * Writes data[6]: K_LINE_ONLY gives 1 and L_LINE_ONLY gives 2, while KL_LINE_ALL or anything
     * else gives 3.
     */
    private void SetLineOutputMode(int[] data) {
        String strProtocol = "";
        String strLineOutputMode = "";

        strProtocol = Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getProtocol();


        switch (strProtocol) {
            case "OBD15BPS":
            case "OBD1CARB":
                strLineOutputMode = Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getLineOutputMode();
        }

        if (strLineOutputMode.equals("K_LINE_ONLY"))
            data[6] = 0x01;
        else if (strLineOutputMode.equals("L_LINE_ONLY"))
            data[6] = 0x02;
        else if (strLineOutputMode.equals("KL_LINE_ALL"))
            data[6] = 0x03;
        else
            data[6] = 0x03;
    }

    /**
     * Looks up the row's receive mode name and encodes it with the three-argument SetRecvMode. An
     * unknown protocol passes an empty name, which encodes as 0xFF.
     */
    private void SetRecvMode(int[] data, int nStartIndex) {
        String strProtocol = "";
        String strRecvMode = "";

        strProtocol = Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getProtocol();

        switch (strProtocol) {
            case "OBD1FAST":
                strRecvMode = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getRecvMode();
                break;
            case "OBD15BPS":
            case "OBD1CARB":
                strRecvMode = Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getRecvMode();
                break;
            case "YAMAHA_FI":
                strRecvMode = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getRecvMode();
        }

        SetRecvMode(data, nStartIndex, strRecvMode);
    }

    /**
     * Writes the row's receive length only when its receive mode is RECV_LENGTH. Any other mode,
     * and any unknown protocol, sends 0 as the length.
     */
    private void SetRecvLength(int[] data, int nStartIndex) {
        String strProtocol = "";
        String strRecvMode = "";

        strProtocol = Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getProtocol();

        switch (strProtocol) {
            case "OBD1FAST":
                strRecvMode = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getRecvMode();
                break;
            case "OBD15BPS":
            case "OBD1CARB":
                strRecvMode = Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getRecvMode();
                break;
            case "YAMAHA_FI":
                strRecvMode = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getRecvMode();
        }

        if (strRecvMode.equals("RECV_LENGTH")) {
            switch (strProtocol) {
                case "OBD1FAST":
                    data[nStartIndex] = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getRecvLength();
                    break;
                case "OBD15BPS":
                case "OBD1CARB":
                    data[nStartIndex] = Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getRecvLength();
                    break;
                case "YAMAHA_FI":
                    data[nStartIndex] = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getRecvLength();
            }
        } else {
            data[nStartIndex] = 0;
        }
    }

    /**
     * Writes data[2]. When stop bit is USE, the time divided by 10 goes in the low 5 bits with bit
     * 7 set, so 250 gives 25 | 0x80 = 0x99. Because of the 5-bit mask, 400 gives 40 & 0x1F = 8,
     * that is 0x88. Otherwise the slot is 0.
     */
    private void SetStopBitAndStopBitTime(int[] data) {
        String strProtocol = "";
        String strStopBit = "";
        int nStopBitTime = 0;

        strProtocol = Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getProtocol();


        switch (strProtocol) {
            case "OBD15BPS":
            case "OBD1CARB":
                strStopBit = Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getStopBit();
                nStopBitTime = Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getStopBitTime();
        }

        if (strStopBit.equals("USE")) {
            data[2] = (nStopBitTime / 10) & 0x1F;
            data[2] |= 0x80;
        } else
            data[2] = 0x00;
    }

    /**
     * Packs data[3] and also returns the value. Bit 7 is set when bps set is AUTO, and the low
     * bits hold 0 to 4 for TYPE1 to TYPE5, so AUTO with TYPE3 gives 0x82. Unknown values add
     * nothing.
     */
    private int SetBpsSetAndInitMode(int[] data) {
        String strProtocol = "";
        String strBpsSet = "";
        String strInitMode = "";
        int nAddr = 0;

        strProtocol = Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getProtocol();


        switch (strProtocol) {
            case "OBD15BPS":
            case "OBD1CARB":
                strBpsSet = Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getBpsSet();
                strInitMode = Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getInitMode();
        }

        if (strBpsSet.equals("AUTO"))
            nAddr |= 0x80;

        if (strInitMode.equals("TYPE1"))
            nAddr |= 0x00;
        else if (strInitMode.equals("TYPE2"))
            nAddr |= 0x01;
        else if (strInitMode.equals("TYPE3"))
            nAddr |= 0x02;
        else if (strInitMode.equals("TYPE4"))
            nAddr |= 0x03;
        else if (strInitMode.equals("TYPE5"))
            nAddr |= 0x04;

        data[3] = nAddr;

        return nAddr;
    }

    /**
     * 0xFF is passed through unchanged, and any other time is divided by 10, so 200 becomes 20.
     * YAMAHA_FI and unknown protocols give 0.
     */
    private void SetIdleStartTime(int[] data, int nStartIndex) {
        String strProtocol = "";
        int nIdleStartTime = 0;

        strProtocol = Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getProtocol();


        switch (strProtocol) {
            case "OBD1FAST":
                nIdleStartTime = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getIdleStartTime();
                break;
            case "OBD15BPS":
            case "OBD1CARB":
                nIdleStartTime = Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getIdleStartTime();
                break;
        }

        if (nIdleStartTime == 0xFF) {
            data[nStartIndex] = 0xFF;
        } else {
            nIdleStartTime /= 10;
            data[nStartIndex] = nIdleStartTime;
        }
    }

    /**
     * Opens the diagnostic session in order: optional initialization retries, the maker start
     * routine, an optional multi-ID step, then keep messages. Returns 0 when initialization or the
     * start routine fails, the multi-ID result when that is not 1, and 1 otherwise.
     */
    @Override
    public int ProcStartDevice() {
        int nResult;
        String strProtocol = "";
        String strStartCommand;

        // Manufacturer types 38 and 46 skip the retry loop below and set Global.RETRY to 1 for the
        // start routine.
        if (Global.MENUFACTURE_TYPE == 38 || Global.MENUFACTURE_TYPE == 46)
            Global.RETRY = 1;

        strProtocol = Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getProtocol();

        // Created before the branch because both the retry loop and the start routine below use
        // it.
        WebscanStartRoutineObd1 gmWebscanStartRoutineObd1 = new WebscanStartRoutineObd1(this, task);

        if (Global.MENUFACTURE_TYPE != 38 && Global.MENUFACTURE_TYPE != 46) {
            int nLoop = 0;
            int nLoopCnt = 0;

            // A nonzero init Bluetooth timeout replaces the normal one during the attempts.
            // Protocols other than the three listed leave nLoopCnt at 0 and the timeout unchanged.
            switch (strProtocol) {
                case "OBD1FAST":
                    nLoopCnt = Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getInitTryCnt();
                    if (Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getInitTimeOutBt() == 0x00)
                        Global.btControl.setBtTimeOut(Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getTimeoutBt());
                    else
                        Global.btControl.setBtTimeOut(Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getInitTimeOutBt());
                    break;
                case "OBD15BPS":
                case "OBD1CARB":
                    nLoopCnt = Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getInitTryCnt();
                    if (Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getInitTimeOutBt() == 0x00)
                        Global.btControl.setBtTimeOut(Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getTimeoutBt());
                    else
                        Global.btControl.setBtTimeOut(Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getInitTimeOutBt());
                    break;
            }

            // Success leaves the loop with break. Afterwards, nLoop below nLoopCnt means one
            // attempt succeeded.
            for (nLoop = 0; nLoop < nLoopCnt; nLoop++) {
                if (strProtocol.equals("OBD1FAST")) {
                    // With both wakeup bytes 0, the start is a plain command taken from the maker
                    // start routine. An empty command counts as success at once.
                    if (Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getWakeupLow() == 0x00 &&
                            Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getWakeupHigh() == 0x00) {
                        strStartCommand = gmWebscanStartRoutineObd1.GetStartCommandByMaker();
                        if (strStartCommand.isEmpty()) {
                            if (Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getIdle().equals("USE")) {
                                // Waits 30 ms before starting the keep messages when the idle
                                // setting is USE.
                                SystemClock.sleep(30);
                                ProcStartKeep();
                            }
                            break;
                        } else {
                            nResult = ProcTxRxCommNoIdle(this, strStartCommand);
                            if (nResult == 1) {
                                if (Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getIdle().equals("USE")) {
                                    SystemClock.sleep(30);
                                    ProcStartKeep();
                                }
                                break;
                            }
                        }
                    } else {
                        nResult = Initialization(gmWebscanStartRoutineObd1.GetStartCommandByMaker());
                        if (nResult == 1)
                            break;
                    }
                } else {
                    nResult = Initialization(gmWebscanStartRoutineObd1.GetStartCommandByMaker());
                    if (nResult == 1)
                        break;
                }
            }

            // The normal timeout is restored even when every attempt failed, before the failure
            // return below.
            switch (strProtocol) {
                case "OBD1FAST":
                    Global.btControl.setBtTimeOut(Global.arrayListProtocolObd1FastTable.get(nProtocolObd1TableIndex).getTimeoutBt());
                    break;
                case "OBD15BPS":
                case "OBD1CARB":
                    Global.btControl.setBtTimeOut(Global.arrayListProtocolObd1CarbTable.get(nProtocolObd1TableIndex).getTimeoutBt());
                    break;
            }

            // True when every attempt failed, and also when the count is 0, because the loop then
            // never runs.
            if (nLoop == nLoopCnt)
                return 0;

            // Sends the keep stop when the settings use keep, then waits 300 ms, before the maker
            // start routine runs.
            ProcStopKeep();
        }
        nResult = gmWebscanStartRoutineObd1.StartRoutineByMaker();
        if (nResult != 1)
            return 0;

        Log.e("error","00022");

        // Manufacturer type 38 goes back to 3 retries after its single-try start.
        if (Global.MENUFACTURE_TYPE == 38) {
            Global.RETRY = 3;
        }

        // Multi-ID handling runs only when the device row's multi-ID setting is USE.
        if (Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getMultiId().equals("USE")) {
            WebscanMultiId gmMultiId = new WebscanMultiId(task, nLoopIndex, nLoopTotal);
            nResult = gmMultiId.MultiIdByMaker();
            if (nResult != 1)
                return nResult;
        }

        // Yamaha modes 91 and 92 finish without starting keep messages.
        if (Global.YAMAHACOMMUNICATION == 91 || Global.YAMAHACOMMUNICATION == 92)
        {
            return 1;
        } else {
            ProcStartKeep();
        }


        return 1;
    }

    /**
     * Stops keep messages and sends the maker's stop command if it has one, ignoring that
     * command's result. It then runs the maker stop routine.
     */
    @Override
    public void ProcStopDevice() {
        StopRoutineObd1 gmStopRoutineObd1 = new StopRoutineObd1();

        ProcStopKeep();

        String stopCommand = gmStopRoutineObd1.GetStopCommandByMaker();
        if (!stopCommand.isEmpty()) {
            ProcTxRxCommNoIdle(this, stopCommand);
        }

        gmStopRoutineObd1.StopRoutineByMaker();
    }

    /**
     * Sends the close message (143 for YAMAHA_FI, 127 otherwise) up to three times, until the
     * reply starts 0x40 0x00 0x6F. It then sends message 31 up to three times, until the reply
     * starts 0x40 0x00 0x1F. Returns 1 even when no reply matches.
     */
    @Override
    public int ProcExitModule() {
        int nResult = 0;
        String strProtocol = "";
        strProtocol = Global.arrayListDeviceIdTable.get(nDeviceTableIndex).getProtocol();

        for (int nLoopCount = 0; nLoopCount < 3; nLoopCount++) {
            if (strProtocol.equals("YAMAHA_FI"))
                Global.makeTxRxMessage.setTxMessage(143);
            else
                Global.makeTxRxMessage.setTxMessage(127);

            nResult = ProcTxRxCommNoIdle();

            // readBuff is only checked when the exchange returned 1. Short-circuit evaluation
            // keeps a failed exchange from being judged by an earlier reply.
            if (nResult == 1 && Global.readBuff[0] == 0x40 && Global.readBuff[1] == 0x00 && Global.readBuff[2] == 0x6F)
                break;
        }

        for (int nLoopCount = 0; nLoopCount < 3; nLoopCount++) {
            Global.makeTxRxMessage.setTxMessage(31);

            nResult = ProcTxRxCommNoIdle();

            if (nResult == 1 && Global.readBuff[0] == 0x40 && Global.readBuff[1] == 0x00 && Global.readBuff[2] == 0x1F)
                break;
        }

        return 1;
    }

    /**
     * Reads Global.protocolObd1Table, not the indexed table rows. With init type EVERY, or idle
     * not USE, nothing is sent and 1 is returned; otherwise message 125 is sent and its result
     * decides the return.
     */
    @Override
    public int ProcStartKeep() {
        if (Global.protocolObd1Table.getInitType().equals("EVERY"))
            return 1;

        if (Global.protocolObd1Table.getIdle().equals("USE")) {
            Global.makeTxRxMessage.setTxMessage(125);
            if (ProcTxRxCommNoIdle() != 1) return 0;
        } else
            return 1;

        return 1;
    }

    /**
     * Message 126 is sent in exactly the cases where ProcStartKeep sends 125. The 300 ms wait
     * follows a successful or skipped send, while a failed send returns 0 at once.
     */
    @Override
    public int ProcStopKeep() {
        if (!Global.protocolObd1Table.getInitType().equals("EVERY") && Global.protocolObd1Table.getIdle().equals("USE")) {
            Global.makeTxRxMessage.setTxMessage(126);
            if (ProcTxRxCommNoIdle() != 1) return 0;
        }

        SystemClock.sleep(300);

        return 1;
    }

    /**
     * Chooses one of two stop sequences by Global.YAMAHACOMMUNICATION. Mode 89 sends 110, 111 and
     * 31, and other modes send 126, 143 and 31, with a 20 ms wait after each. Either way, the mode
     * is reset to 0 only when all three exchanges succeed.
     */
    public int ProcStopKeepYAMAHA() {

        if (Global.YAMAHACOMMUNICATION == 89) {
            Global.makeTxRxMessage.setTxMessage(110);
            if (ProcTxRxCommNoIdleYAMAHA() != 1) return 0;
            SystemClock.sleep(20);

            Global.makeTxRxMessage.setTxMessage(111);
            // The second and third exchanges of this sequence use the plain call, while the other
            // sequence uses the Yamaha call for all three.
            if (ProcTxRxCommNoIdle() != 1) return 0;
            SystemClock.sleep(20);

            Global.makeTxRxMessage.setTxMessage(31);
            if (ProcTxRxCommNoIdle() != 1) return 0;
            SystemClock.sleep(20);
            Global.YAMAHACOMMUNICATION = 0;
        } else {
            Global.makeTxRxMessage.setTxMessage(126);
            if (ProcTxRxCommNoIdleYAMAHA() != 1) return 0;
            SystemClock.sleep(20);

            Global.makeTxRxMessage.setTxMessage(143);
            if (ProcTxRxCommNoIdleYAMAHA() != 1) return 0;
            SystemClock.sleep(20);

            Global.makeTxRxMessage.setTxMessage(31);
            if (ProcTxRxCommNoIdleYAMAHA() != 1) return 0;
            SystemClock.sleep(20);
            Global.YAMAHACOMMUNICATION = 0;

        }

        return 1;
    }

    /**
     * Linear search that returns the first row whose command type equals strType, or 65535 when
     * none does.
     */
    @Override
    protected int FindCommandIndexByProtocol(String strType) {
        for (int index = 0; index < Global.arrayListCommandObd1Table.size(); index++) {
            if (Global.arrayListCommandObd1Table.get(index).getCommandType().equals(strType))
                return index;
        }

        return 65535;
    }

    /**
     * Unlike the lookups, this updates every row with a matching type, not just the first.
     */
    @Override
    protected void SetCommandByProtocol(String strType, String strCommand) {
        for (int index = 0; index < Global.arrayListCommandObd1Table.size(); index++) {
            if (Global.arrayListCommandObd1Table.get(index).getCommandType().equals(strType))
                Global.arrayListCommandObd1Table.get(index).setCommand(strCommand);
        }
    }

    /**
     * Returns the text "CANNOT FIND" rather than null when no row matches, so callers have to
     * compare against that string.
     */
    @Override
    protected String GetCommandByProtocol(String strType) {
        for (int index = 0; index < Global.arrayListCommandObd1Table.size(); index++) {
            if (Global.arrayListCommandObd1Table.get(index).getCommandType().equals(strType))
                return Global.arrayListCommandObd1Table.get(index).getCommand();
        }

        return "CANNOT FIND";
    }

    /**
     * No range check is made, so an out-of-range index throws IndexOutOfBoundsException.
     */
    @Override
    protected String GetCommandByProtocol(int nCmdIndex) {
        return Global.arrayListCommandObd1Table.get(nCmdIndex).getCommand();
    }

    /**
     * Finds the first row typed strType and counts it together with the following rows whose type
     * is empty, treating them as one multi-row command. For rows A, "", "", B and strType A, it
     * sets Global.nCmdIndex to 0 and Global.nCmdCnt to 3.
     */
    @Override
    protected void FindMultiCommandByProtocol(String strType) {
        int nCount = 0;
        int index = 0;

        for (index = 0; index < Global.arrayListCommandObd1Table.size(); index++) {
            if (Global.arrayListCommandObd1Table.get(index).getCommandType().equals(strType)) {
                Global.nCmdIndex = index;
                nCount = 1;
                break;
            }
        }

        // If nothing matched, index equals the table size and this loop does not run. nCmdCnt then
        // becomes 0 while nCmdIndex keeps its earlier value.
        for (int i = index + 1; i < Global.arrayListCommandObd1Table.size(); i++) {
            if (!Global.arrayListCommandObd1Table.get(i).getCommandType().isEmpty())
                break;
            nCount++;
        }

        Global.nCmdCnt = nCount;
    }

    /**
     * Returns the nIndex-th '|'-separated delay of the row, so "10|20|30" with nIndex 1 gives 20.
     * An empty list gives 0 for any index, and a list with too few entries throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    protected int GetCommandDelayByProtocol(int nIndex, int nCmdIndex) {
        String strDelayList = Global.arrayListCommandObd1Table.get(nCmdIndex).getCmdDelay();
        String[] arrPart = strDelayList.split("\\|");

        if (Global.arrayListCommandObd1Table.get(nCmdIndex).getCmdDelay().isEmpty())
            return 0;
        else
            return Integer.parseInt(arrPart[nIndex]);
    }

    /**
     * Reads the row's frame count and delay as decimal strings, which throws NumberFormatException
     * when they are empty or not numeric. The checksum type comes from the row, or from
     * Global.protocolObd1Table when the row's is empty.
     */
    protected int MakeCommandByProtocolForGmOBD1(int nCmdIndex) {
        String strCommand = Global.arrayListCommandObd1Table.get(nCmdIndex).getCommand();
        String strRecvMode = Global.arrayListCommandObd1Table.get(nCmdIndex).getRecvMode();
        int nRecvFrameCnt = Integer.parseInt(Global.arrayListCommandObd1Table.get(nCmdIndex).getRecvFrameCntForGmOBD1());
        int nDelay = Integer.parseInt(Global.arrayListCommandObd1Table.get(nCmdIndex).getTxRxDelayForGmOBD1());
        String strCheckSumType = Global.arrayListCommandObd1Table.get(nCmdIndex).getCheckSumType();
        return MakeCommandGmOBD1(strCommand, strRecvMode, nRecvFrameCnt, nDelay, strCheckSumType.isEmpty() ? Global.protocolObd1Table.getCheckSumType() : strCheckSumType);
    }

    /**
     * Three modes are recognised, giving 0, 1 and 2. Any other name leaves data[0] at the new
     * array's 0.
     */
    private void SetRecvModeGmOBD1(int[] data, String strRecvMode) {
        if (strRecvMode.equals("RECV_BUFF[0]"))
            data[0] = 0x00;
        else if (strRecvMode.equals("RECV_BUFF[0]_PLUS_1"))
            data[0] = 0x01;
        else if (strRecvMode.equals("RECV_1BYTE"))
            data[0] = 0x02;
    }

    /**
     * Layout: [0] holds the recv mode, [1] the frame count and [2] the delay, with the command
     * from [3]. It is sent as message 8448 with length tokens + 3, and the frame count also goes
     * to setRecvFrameCnt. Checksum types other than CHECKSUM_2BYTE and CHECKSUM_2COMPLEMENTARY add
     * nothing.
     */
    private int MakeCommandGmOBD1(String strCommand, String strRecvMode, int nRecvFrameCnt, int nDelay, String strCheckSumType) {
        int[] data = new int[1024];

        SetRecvModeGmOBD1(data, strRecvMode);
        data[1] = nRecvFrameCnt;
        data[2] = nDelay;
        Global.makeTxRxMessage.setRecvFrameCnt(nRecvFrameCnt);
        StaticFunctionMessage.SetStrCmdToIntArray(3, data, strCommand);
        if (strCheckSumType.equals("CHECKSUM_2BYTE"))
            Global.makeTxRxMessage.makeGmOBD1CheckSum2Byte(data, 3);
        else if (strCheckSumType.equals("CHECKSUM_2COMPLEMENTARY"))
            Global.makeTxRxMessage.makeGmOBD1CheckSum2Complementary(data, 3);
        Global.makeTxRxMessage.setTxMessage(8448, data, strCommand.split(",").length + 3);

        return 1;
    }

    /**
     * A row's command holds one variant per maker, separated by '|'. nMakerIndex picks the variant
     * and also the fast-table row whose frame timeout is passed as the delay. An empty recv mode
     * on the row takes both mode and length from Global.protocolObd1Table, and an empty recv
     * length string counts as 0.
     */
    @Override
    protected int MakeCommandByProtocol(int nMakerIndex, int nCmdIndex) {

        String[] arrPart = Global.arrayListCommandObd1Table.get(nCmdIndex).getCommand().split("\\|");
        String strRecvMode = Global.arrayListCommandObd1Table.get(nCmdIndex).getRecvMode();
        String strDelay = Global.arrayListProtocolObd1FastTable.get(nMakerIndex).getStrRxFrameTimeout();
        int nRecvLength = Global.arrayListCommandObd1Table.get(nCmdIndex).getRecvLength().equals("") ? 0 : Integer.parseInt(Global.arrayListCommandObd1Table.get(nCmdIndex).getRecvLength());
        String strCheckSumType = Global.arrayListCommandObd1Table.get(nCmdIndex).getCheckSumType();

        if (strRecvMode.isEmpty()) {
            strRecvMode = Global.protocolObd1Table.getRecvMode();
            nRecvLength = Global.protocolObd1Table.getRecvLength();
        }

        if (strCheckSumType.isEmpty()) {
            strCheckSumType = Global.protocolObd1Table.getCheckSumType();
        }

        // Manufacturer type 52 builds the frame through MakeCommandObd1Krmotors with the delay,
        // and every other type through MakeCommandObd1.
        if (Global.MENUFACTURE_TYPE == 52) {
            return MakeCommandObd1Krmotors(arrPart[nMakerIndex], strRecvMode, nRecvLength, strCheckSumType, strDelay);
        } else {
            return MakeCommandObd1(arrPart[nMakerIndex], strRecvMode, nRecvLength, strCheckSumType);
        }
    }

    @Override
    protected int MakeCommandByProtocol(int nType, int nCmdIndex, int nRecvLength) {
        return 0;
    }

    /**
     * Picks variant nType of a '|'-separated command and encodes it with the receive and checksum
     * settings of Global.protocolObd1Table.
     */
    @Override
    protected int MakeCommandByProtocol(int nType, String strCommand) {
        String[] arrPart = strCommand.split("\\|");
        String strRecvMode = Global.protocolObd1Table.getRecvMode();
        int nRecvLength = Global.protocolObd1Table.getRecvLength();
        String strCheckSumType = Global.protocolObd1Table.getCheckSumType();

        return MakeCommandObd1(arrPart[nType], strRecvMode, nRecvLength, strCheckSumType);
    }

    @Override
    protected int MakeCommandByProtocol(int nType, int nCmdIndex, String strCommand) {
        return 0;
    }

    /**
     * Frames are staged in Global.webscanMakeTxRxMessage, and the bare command bytes are also
     * copied into Global.writeMsg with their count in Global.writeMsgLength. Type 46 sends the
     * bytes alone as message 131. Otherwise [0] holds the recv mode and [1] the recv length, and
     * the command starts at [2]; the frame is sent as message 116 with length tokens + 2.
     */
    private int MakeCommandObd1(String strCommand, String strRecvMode, int nRecvLength, String strCheckSumType) {
        int[] data = new int[1024];

        if (Global.MENUFACTURE_TYPE == 46) {
            StaticFunctionMessage.SetStrCmdToIntArray(0, data, strCommand);
            Global.writeMsgLength = strCommand.split(",").length;
            StaticFunctionMessage.SetStrCmdToIntArray(0, Global.writeMsg, strCommand);
            Global.webscanMakeTxRxMessage.setTxMessage(131, data, strCommand.split(",").length);
        } else {
            SetRecvMode(data, 0, strRecvMode);
            data[1] = nRecvLength;
            StaticFunctionMessage.SetStrCmdToIntArray(2, data, strCommand);
            Global.writeMsgLength = strCommand.split(",").length;
            StaticFunctionMessage.SetStrCmdToIntArray(0, Global.writeMsg, strCommand);

            // An empty checksum type is handled the same as CHECKSUM, over tokens - 1 bytes from
            // index 2.
            if (strCheckSumType.isEmpty()) {
                Global.webscanMakeTxRxMessage.makeCheckSum(data, 2, strCommand.split(",").length - 1);
            } else if (strCheckSumType.equals("CHECKSUM"))
                Global.webscanMakeTxRxMessage.makeCheckSum(data, 2, strCommand.split(",").length - 1);
            else if (strCheckSumType.equals("CHECKSUM_2COMPLEMENTARY"))
                Global.webscanMakeTxRxMessage.makeCheckSum2Complementary(data, 2, strCommand.split(",").length - 1);
            else if (strCheckSumType.equals("CHECKSUM_SUZUKI_2COMPLEMENTARY"))
                Global.webscanMakeTxRxMessage.makeSuzukiCheckSum2Complementary(data, strCommand.split(",").length - 1);
            else if (strCheckSumType.equals("NOT_CHECKSUM")) {

            }

            Global.webscanMakeTxRxMessage.setTxMessage(116, data, strCommand.split(",").length + 2);
        }

        return 1;
    }

    /**
     * Builds the same frame as MakeCommandObd1 and sends it through setTxMessageKRMotors as
     * message 120. strDelay is parsed as a decimal delay, and a non-numeric value throws
     * NumberFormatException.
     */
    private int MakeCommandObd1Krmotors(String strCommand, String strRecvMode, int nRecvLength, String strCheckSumType, String strDelay) {
        int[] data = new int[1024];
        int nDelay = 0;


        if (Global.MENUFACTURE_TYPE == 46) {
            StaticFunctionMessage.SetStrCmdToIntArray(0, data, strCommand);
            Global.writeMsgLength = strCommand.split(",").length;
            StaticFunctionMessage.SetStrCmdToIntArray(0, Global.writeMsg, strCommand);
            Global.webscanMakeTxRxMessage.setTxMessage(131, data, strCommand.split(",").length);
        } else {
            SetRecvMode(data, 0, strRecvMode);
            data[1] = nRecvLength;
            StaticFunctionMessage.SetStrCmdToIntArray(2, data, strCommand);
            Global.writeMsgLength = strCommand.split(",").length;
            StaticFunctionMessage.SetStrCmdToIntArray(0, Global.writeMsg, strCommand);

            if (strCheckSumType.isEmpty()) {
                Global.webscanMakeTxRxMessage.makeCheckSum(data, 2, strCommand.split(",").length - 1);
            } else if (strCheckSumType.equals("CHECKSUM"))
                Global.webscanMakeTxRxMessage.makeCheckSum(data, 2, strCommand.split(",").length - 1);
            else if (strCheckSumType.equals("CHECKSUM_2COMPLEMENTARY"))
                Global.webscanMakeTxRxMessage.makeCheckSum2Complementary(data, 2, strCommand.split(",").length - 1);
            else if (strCheckSumType.equals("CHECKSUM_SUZUKI_2COMPLEMENTARY"))
                Global.webscanMakeTxRxMessage.makeSuzukiCheckSum2Complementary(data, strCommand.split(",").length - 1);
            else if (strCheckSumType.equals("NOT_CHECKSUM")) {

            }

            nDelay = Integer.parseInt(strDelay);
            Global.webscanMakeTxRxMessage.setTxMessageKRMotors(120, data, strCommand.split(",").length + 2, nDelay);
        }

        return 1;
    }

    /**
     * Encodes a receive mode name as a code from 0x00 to 0x0A. An empty name or one not in the
     * list gives 0xFF.
     */
    private void SetRecvMode(int[] data, int nStartIndex, String strRecvMode) {
        if (strRecvMode.isEmpty()) {
            data[nStartIndex] = 0xFF;
        } else if (strRecvMode.equals("RECV_LENGTH"))
            data[nStartIndex] = 0x00;
        else if (strRecvMode.equals("RECV_TIMEOUT"))
            data[nStartIndex] = 0x01;
        else if (strRecvMode.equals("RECV_POS0"))
            data[nStartIndex] = 0x02;
        else if (strRecvMode.equals("RECV_POS1"))
            data[nStartIndex] = 0x03;
        else if (strRecvMode.equals("RECV_POS2"))
            data[nStartIndex] = 0x04;
        else if (strRecvMode.equals("RECV_POS0&0x3F_PLUS_3"))
            data[nStartIndex] = 0x05;
        else if (strRecvMode.equals("RECV_POS0_HIGH_NIBBLE_PLUS_1"))
            data[nStartIndex] = 0x06;
        else if (strRecvMode.equals("RECV_4BYTE_AND_POS3_PLUS_1"))
            data[nStartIndex] = 0x07;
        else if (strRecvMode.equals("RECV_2BYTE_AND_POS1_MINUS_0X54"))
            data[nStartIndex] = 0x08;
        else if (strRecvMode.equals("RECV_1BYTE_AND_POS0_MINUS_1"))
            data[nStartIndex] = 0x09;
        else if (strRecvMode.equals("RECV_1BYTE_AND_POS0_PLUS_1"))
            data[nStartIndex] = 0x0A;
        else
            data[nStartIndex] = 0xFF;
    }
}
