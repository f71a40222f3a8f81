/*
 * Builds outgoing command frames in Global's write buffers and unpacks received messages from
 * Global.OneMsg into Global.readMsg. A setTxMessage variant stores the command, body and length in
 * instance fields, then fills Global.writeBuff (or the separate watchdog buffer) with a 0xC0 lead
 * byte, a big-endian command and length, the body and a trailing checksum. On receive,
 * setRxMessage strips the headers chosen by Global.PROTOCOL_TYPE and related global settings,
 * while setRxMessageA8 appends several responses into 100-element slots of readMsg, indexed by a
 * static counter. Receive copies pass through copyLength so they stay inside both arrays, and the
 * checksum helpers work in place on arrays the caller supplies.
 */
package net.briletra.diagnostic.Protocol;

import net.briletra.diagnostic.CommonFunction.StaticFunctionMessage;
import net.briletra.diagnostic.Global.Global;

public class WebscanMakeTxRxMessage {
    /**
     * Lead byte written at index 0 of every frame built by the three setMessageFormat methods.
     */
    private final int MODULE_ADD = 0xC0;
    static final byte COMMAND_ERROR = 1;
    static final byte PROTOCOL_ERROR = 2;
    static final byte CHECKSUM_ERROR = 3;
    static final byte INIT_ERROR = 4;
    static final byte TXMSG_ERROR = 5;
    static final byte RXMSG_ERROR = 6;
    static final byte CLOSE_ERROR = 7;
    static final byte WAIT_FOR_RXMSG = 8;
    static final byte TXMSG_LENGTH_WRONG = 9;

    static final byte COMM_ERROR = 10;
    static final byte FPGA_PROC_ERROR = 11;
    static final byte SEND_BUFFER_FULL = 12;
    static final byte FPGA_SUBJECT_ERROR = 13;
    static final byte FPGA_WRITE_ERROR = (byte)0xf0;


    /**
     * Header layout of an outgoing frame: one lead byte, then the command and the length as
     * high/low byte pairs, with the body starting at index 5.
     */
    private static final int DIRECTION_POS = 0;
    private static final int COMMAND_POS_H = 1;
    private static final int COMMAND_POS_L = 2;
    private static final int LENGTH_POS_H = 3;
    private static final int LENGTH_POS_L = 4;
    private static final int BODY_POS = 5;

    private static final int DIRECTION_COUNT = 1;
    private static final int COMMAND_COUNT = 2;
    private static final int LENGTH_COUTN = 2;
    private static final int LENGTH_RXFRAME = 2;
    private static final int CHECKSUM_COUNT = 1;

    /**
     * Only setMessageFormatKRMotors uses these: the receive timeout takes indices 5 and 6, which
     * pushes that frame's body to index 7.
     */
    private static final int RXFRAMETIMEOUT_H = 5;
    private static final int RXFRAMETIMEOUT_L = 6;

    /**
     * Request state kept between the setter and setMessageFormat; the format methods read these
     * fields rather than taking parameters.
     */
    private int[] bBodyData = null; // used temporally
    private int nDataLength = 0; // used temporally
    private int nCommand = 0; // used temporally
    private int nRxFrameTimeout = 0;

    /**
     * Separate request state for the watchdog frame, so building it does not disturb the main
     * request fields or Global.writeBuff.
     */
    private int[] bBodyDataWatchDog = null; // used temporally
    private int nDataLengthWatchDog = 0; // used temporally
    private int nCommandWatchDog = 0; // used temporally

    /**
     * First-frame/consecutive-frame counters for the CAN branch of setRxMessageA8; getCanRxCompete
     * compares them.
     */
    private int nCanMultiFrameTotalCnt = 0;
    private int nCanMultiFrameCnt = 0;

    /**
     * Static, so every instance shares it; it picks the 100-element slot of readMsg that the next
     * response in setRxMessageA8 fills.
     */
    public static int A8RecvCnt = 0;
    private int nRecvFrameCnt = 0;

    /**
     * With a length of 0 the body loop in setMessageFormat never runs, so any body left over from
     * an earlier call is not read; the frame is 6 bytes long.
     */
    public void setTxMessage(int nCommand) {
        this.nCommand = nCommand;
        nDataLength = 0;

        setMessageFormat();
    }
    /**
     * Length 0 here means bBodyDataWatchDog is never indexed, and the watchdog frame holds only
     * the header and checksum.
     */
    public void setTxMessageWatchDog(int nCommandWatchDog) {
        this.nCommandWatchDog = nCommandWatchDog;
        nDataLengthWatchDog = 0;

        setMessageFormatWatchDog();
    }

    /**
     * The body length comes from the getMessageLength table, so bBodyData must hold at least that
     * many elements; for example, command 0x22 with Global.MODULE_TYPE 0 reads 8 elements.
     */
    public void setTxMessage(int nCommand, int[] bBodyData) {
        this.bBodyData = bBodyData;
        this.nCommand = nCommand;
        nDataLength = getMessageLength(nCommand);
        setMessageFormat();
    }
    public void setTxMessage(int nCommand, int[] bBodyData, int nDataLength) {
        this.bBodyData = bBodyData;
        this.nCommand = nCommand;
        this.nDataLength = nDataLength;

        setMessageFormat();
    }
    /**
     * Same as setTxMessage, but also stores a receive timeout, which setMessageFormatKRMotors
     * places ahead of the body.
     */
    public void setTxMessageKRMotors(int nCommand, int[] bBodyData, int nDataLength, int nRxFrameTimeout) {
        this.bBodyData = bBodyData;
        this.nCommand = nCommand;
        this.nDataLength = nDataLength;
        this.nRxFrameTimeout = nRxFrameTimeout;

        setMessageFormatKRMotors();
    }

    /**
     * Fills Global.readMsg and usually Global.readMsgLength from Global.OneMsg, using a header
     * layout chosen by PROTOCOL_TYPE, the CAN maker's ISO 15765 mode, the ECU address extension
     * and the function id.
     */
    public void setRxMessage(int nRecvFrameCnt) {
        int i;
        int nPosition;
        int nTranOffset;
        String strProcType;

        // With manufacturer type 37 and FUNCTION_SF, a non-empty CdDB label in the selected SF row
        // forces "BCAN"; otherwise that row's own proc type is used. Every other case takes the
        // proc type from Global.cdHeadTable.
        if ((Global.MENUFACTURE_TYPE == 37)
                &&
            ((Global.strFunctionId.equals("FUNCTION_SF")))
                &&
            (!Global.arrayListSfBodyTable.get(Global.nSfLabelPosition).getStrCdDBLabel().isEmpty())) {
            strProcType = "BCAN";
        } else if ((Global.MENUFACTURE_TYPE == 37) && (Global.strFunctionId.equals("FUNCTION_SF"))) {
            strProcType = Global.arrayListSfBodyTable.get(Global.nSfLabelPosition).getStrProcType();
        } else strProcType = Global.cdHeadTable.getProcType();

        if (Global.PROTOCOL_TYPE == 1) {
            if (((WebscanMakerCan) Global.WebscanMaker).ProcGetISO15765().equals("TXISORXISO")) {
                // Without address extension, the byte at OneMsg[4] is read as the frame's
                // type/length byte.
                if (Global.protocolCanTable.getEcuAddrExt() == 0) { //Extendion address 사용안함
                    if ((Global.strFunctionId.equals("FUNCTION_CD") || Global.strFunctionId.equals("FUNCTION_SF"))
                            && (Global.MENUFACTURE_TYPE == 37)) { //CD일때
                        // BCAN frames are copied as 8 raw bytes starting at OneMsg[4], type byte
                        // included.
                        if (strProcType.equals("BCAN")) {
                            nDataLength = 8;
                            nTranOffset = 0;
                        } else { //그 외의 전장선
                            // A high nibble of 1 marks a first frame, whose length has 12 bits:
                            // the low nibble of OneMsg[4] times 256 plus OneMsg[5]. For example,
                            // 0x10 0x14 gives 20.
                            if ((Global.OneMsg[4] & 0xF0) == 0x10) { //멀티패킷
                                nDataLength = ((Global.OneMsg[4] & 0x0F) * 256) + Global.OneMsg[5];
                                // The offset moves the copy start past the extra length byte.
                                // BYPASS starts one byte earlier than other transmit types.
                                if (Global.protocolCanTable.getTxType().equals("BYPASS"))
                                    nTranOffset = 1;
                                else
                                    nTranOffset = 2;
                            } else { //단일패킷
                                nDataLength = Global.OneMsg[4];
                                nTranOffset = 0;
                            }
                        }
                    } else {
                        // Outside the CD/SF cases, a multi-packet copy starts at OneMsg[7] and a
                        // single packet at OneMsg[5].
                        if ((Global.OneMsg[4] & 0xF0) == 0x10) { //멀티패킷
                            nDataLength = ((Global.OneMsg[4] & 0x0F) * 256) + Global.OneMsg[5];
                            nTranOffset = 2;
                        } else { //단일패킷
                            nDataLength = Global.OneMsg[4];
                            nTranOffset = 0;
                        }
                    }

                    // This check uses contains for FUNCTION_CD, while the length step above needs
                    // an exact match, so an id that only includes FUNCTION_CD takes the CD copy
                    // path with a length from the general branch.
                    if ((Global.strFunctionId.contains("FUNCTION_CD") || Global.strFunctionId.equals("FUNCTION_SF"))
                            && (Global.MENUFACTURE_TYPE == 37)) { //CD일때
                        if (strProcType.equals("BCAN")) {
                            // copyLength caps the count to what fits in both arrays, so a declared
                            // length of 20 is cut down when OneMsg ends sooner.
                            nDataLength = copyLength(nDataLength, 4 + nTranOffset, 0);
                            for (int k = 0; k < nDataLength; k++)
                                Global.readMsg[k] = Global.OneMsg[k + 4 + nTranOffset];
                        } else { //그 외의 전장선
                            nDataLength = copyLength(nDataLength, 5 + nTranOffset, 0);
                            for (int k = 0; k < nDataLength; k++)
                                Global.readMsg[k] = Global.OneMsg[k + 5 + nTranOffset];
                        }
                    } else {
                        nDataLength = copyLength(nDataLength, 5 + nTranOffset, 0);
                        for (int k = 0; k < nDataLength; k++)
                            Global.readMsg[k] = Global.OneMsg[k + 5 + nTranOffset];
                    }

                    Global.readMsgLength = nDataLength;
                } else { //Extendion address 사용
                    // With an address extension byte, every non-BCAN index moves one place right:
                    // the type/length byte is at OneMsg[5], and data starts at 6 plus the offset.
                    if ((Global.strFunctionId.equals("FUNCTION_CD") || Global.strFunctionId.equals("FUNCTION_SF"))
                            && (Global.MENUFACTURE_TYPE == 37)) { //CD일때
                        if (strProcType.equals("BCAN")) {
                            nDataLength = 8;
                            nTranOffset = 0;
                        } else { //그 외의 전장선
                            if ((Global.OneMsg[5] & 0xF0) == 0x10) { //멀티패킷
                                nDataLength = ((Global.OneMsg[5] & 0x0F) * 256) + Global.OneMsg[6];
                                nTranOffset = 1;
                            } else { //단일패킷
                                nDataLength = Global.OneMsg[5];
                                nTranOffset = 0;
                            }
                        }
                    } else {
                        if ((Global.OneMsg[5] & 0xF0) == 0x10) { //멀티패킷
                            nDataLength = ((Global.OneMsg[5] & 0x0F) * 256) + Global.OneMsg[6];
                            nTranOffset = 1;
                        } else { //단일패킷
                            nDataLength = Global.OneMsg[5];
                            nTranOffset = 0;
                        }
                    }

                    if ((Global.strFunctionId.contains("FUNCTION_CD") || Global.strFunctionId.equals("FUNCTION_SF"))
                            && (Global.MENUFACTURE_TYPE == 37)) { //CD일때
                        // BCAN still copies from OneMsg[4], the same as without the extension
                        // byte.
                        if (strProcType.equals("BCAN")) {
                            nDataLength = copyLength(nDataLength, 4 + nTranOffset, 0);
                            for (int k = 0; k < nDataLength; k++)
                                Global.readMsg[k] = Global.OneMsg[k + 4 + nTranOffset];
                        } else { //그 외의 전장선
                            nDataLength = copyLength(nDataLength, 6 + nTranOffset, 0);
                            for (int k = 0; k < nDataLength; k++)
                                Global.readMsg[k] = Global.OneMsg[k + 6 + nTranOffset];
                        }
                    } else {
                        nDataLength = copyLength(nDataLength, 6 + nTranOffset, 0);
                        for (int k = 0; k < nDataLength; k++)
                            Global.readMsg[k] = Global.OneMsg[k + 6 + nTranOffset];
                    }

                    Global.readMsgLength = nDataLength;
                }
            } else if (((WebscanMakerCan) Global.WebscanMaker).ProcGetISO15765().equals("TXISORXNON")) {
                // For non-ISO receive, each raw CAN frame is placed by its 1-based frame count;
                // readMsgLength is not updated here.
                this.nRecvFrameCnt = nRecvFrameCnt;

                // Up to 8 bytes from OneMsg[4] go to readMsg at 8 × (count − 1); for example,
                // frame 3 fills readMsg[16..23].
                int nCount = copyLength(8, 4, 8 * (this.nRecvFrameCnt - 1));
                for (int k = 0; k < nCount; k++)
                    Global.readMsg[k + (8 * (this.nRecvFrameCnt - 1))] = Global.OneMsg[k + 4];
            }
        } else if ((Global.PROTOCOL_TYPE == 2) || (Global.PROTOCOL_TYPE == 4)) {
            // The top two bits of OneMsg[0] select the header form. When both are 0 there are no
            // address bytes: a first byte of 0 puts the length in OneMsg[1], and otherwise its low
            // 6 bits hold the length.
            if ((Global.OneMsg[0] & 0xC0) == 0x00) {
                if (Global.OneMsg[0] == 0x00) {
                    Global.readMsgLength = (Global.OneMsg[1]);
                    nPosition = 2;
                } else {
                    Global.readMsgLength = (Global.OneMsg[0] & 0x3F);
                    nPosition = 1;
                }
            } else if ((Global.OneMsg[0] & 0x3F) == 0) { //  extended length
                // When the top bits are set, OneMsg[2] is stored as the ECU address. Low 6 bits of
                // 0 put the length in OneMsg[3] and the data at index 4.
                Global.nRxEcuAddr[0] = Global.OneMsg[2];
                Global.readMsgLength = (Global.OneMsg[3]);
                nPosition = 4;
            } else {
                // For example, OneMsg[0] = 0x83 gives a length of 3, with data copied from index
                // 3.
                Global.nRxEcuAddr[0] = Global.OneMsg[2];
                Global.readMsgLength = (Global.OneMsg[0] & 0x3F);
                nPosition = 3;
            }

            Global.readMsgLength = copyLength(Global.readMsgLength, nPosition, 0);
            for (i = 0; i < Global.readMsgLength; i++, nPosition++)
                Global.readMsg[i] = Global.OneMsg[nPosition];
        } else if (Global.PROTOCOL_TYPE  == 5) {
            // Both branches copy the whole received message unchanged, clamped by copyLength.
            if ((Global.MENUFACTURE_TYPE == 38) && (Global.PROTOCOL_TYPE == 5)) {
                Global.readMsgLength = copyLength(Global.OneMsgLength, 0, 0);

                for (i = 0; i < Global.readMsgLength; i++)
                    Global.readMsg[i] = Global.OneMsg[i];
            }
            else  {
                Global.readMsgLength = copyLength(Global.OneMsgLength, 0, 0);

                for (i = 0; i < Global.readMsgLength; i++)
                    Global.readMsg[i] = Global.OneMsg[i];
            }
        } else if (Global.PROTOCOL_TYPE == 9) {
            // OneMsg[2] is the ECU address. With more than 4 bytes, the first 3 and the last 1 are
            // dropped: a 7-byte message copies indices 3 to 5.
            Global.nRxEcuAddr[0] = Global.OneMsg[2];

            if (Global.OneMsgLength > 4) { //데이타가 있을 때
                Global.readMsgLength = copyLength(Global.OneMsgLength - 4, 3, 0);

                for (i = 0; i < Global.readMsgLength; i++)
                    Global.readMsg[i] = Global.OneMsg[i + 3];
            } else {
                // With 4 or fewer bytes, the message is copied as is.
                Global.readMsgLength = copyLength(Global.OneMsgLength, 0, 0);

                for (i = 0; i < Global.readMsgLength; i++)
                    Global.readMsg[i] = Global.OneMsg[i];
            }
        }
    }

    /**
     * Collects several responses in turn. On CAN each new response gets its own 100-element slot
     * of readMsg, chosen by A8RecvCnt, while protocol 2 appends each message after the data
     * already held.
     */
    public void setRxMessageA8(int nRecvFrameCnt) {
        int i;

        if (Global.PROTOCOL_TYPE == 1) {
            // High nibble 0 is a single frame. Its length is the low nibble plus 1 because the
            // type byte is copied too; for example, 0x03 copies 4 bytes.
            if ((Global.OneMsg[4] & 0xF0) == 0x00) {
                A8RecvCnt++;
                this.nRecvFrameCnt = nRecvFrameCnt;
                // The address is kept per frame count (1-based), so the caller must pass a count
                // of at least 1.
                Global.nRxEcuAddr[nRecvFrameCnt - 1] = StaticFunctionMessage.IntArrayToInteger(Global.OneMsg, 4);
                nCanMultiFrameTotalCnt = 0;
                nCanMultiFrameCnt = 0;
                // Clearing both counters makes getCanRxCompete report 101 (complete) for a single
                // frame.
                Global.readMsgLength = (Global.OneMsg[4] & 0x0F) + 1;

                // If A8RecvCnt starts at −1, the increment above makes it 0 and this response
                // lands at readMsg[0].
                for (i = 0; i < copyLength(Global.readMsgLength, 4, A8RecvCnt * 100); i++)
                    Global.readMsg[i + (A8RecvCnt * 100)] = Global.OneMsg[i + 4];
            } else if ((Global.OneMsg[4] & 0xF0) == 0x10) { //FF
                A8RecvCnt++;
                Global.nRxEcuAddr[0] = StaticFunctionMessage.IntArrayToInteger(Global.OneMsg, 4);
                // First frame: the 12-bit length is spread over OneMsg[4] and OneMsg[5].
                Global.readMsgLength = ((Global.OneMsg[4] & 0x0F) * 256) + Global.OneMsg[5];

                // The first frame carries 6 data bytes and each consecutive frame carries 7, so
                // this rounds up; a length of 20 needs 2 consecutive frames and 21 needs 3.
                if ((Global.readMsgLength - 6) % 7 == 0)
                    nCanMultiFrameTotalCnt = (Global.readMsgLength - 6) / 7;
                else nCanMultiFrameTotalCnt = ((Global.readMsgLength - 6) / 7) + 1;

                nCanMultiFrameCnt = 0;
                // The extra 1 counts OneMsg[5] (the low length byte), which the copy below places
                // at the start of the slot together with the 6 data bytes.
                Global.readMsgLength++;

                for (i = 0; i < copyLength(7, 5, A8RecvCnt * 100); i++)
                    Global.readMsg[i + (A8RecvCnt * 100)] = Global.OneMsg[i + 5];
            } else if ((Global.OneMsg[4] & 0xF0) == 0x20) { //CF
                // Consecutive frames do not advance A8RecvCnt. Each one skips its type byte and
                // adds 7 bytes, so frame 1 lands 7 places after the first frame's copy.
                nCanMultiFrameCnt++;

                for (i = 0; i < copyLength(7, 5, (A8RecvCnt * 100) + (nCanMultiFrameCnt * 7)); i++)
                    Global.readMsg[i + (A8RecvCnt * 100) + (nCanMultiFrameCnt * 7)] = Global.OneMsg[i + 5];
            }
        } else if (Global.PROTOCOL_TYPE == 2) {
            // A counter of −1 marks a fresh collection, so the length accumulated from earlier
            // calls is discarded.
            if (A8RecvCnt == -1)
                Global.readMsgLength = 0;

            // Copies the whole message after the data already held, moving readMsgLength forward
            // by the amount copied.
            int nCount = copyLength(Global.OneMsgLength, 0, Global.readMsgLength);
            for (i = 0; i < nCount; i++)
                Global.readMsg[Global.readMsgLength++] = Global.OneMsg[i];

            A8RecvCnt++;
        }
    }

    /**
     * Meaningful after a CAN first frame: it stays 100 until the consecutive-frame count reaches
     * the total from the first frame.
     */
    public int getCanRxCompete() {//100: Data 더 받아야 함, 101: 모두 수신 완료
        if (nCanMultiFrameTotalCnt != nCanMultiFrameCnt)
            return 100;
        else return 101;
    }

    public void setRecvFrameCnt(int nRecvFrameCnt) {
        this.nRecvFrameCnt = nRecvFrameCnt;
    }

    public int getRecvFrameCnt() {
        return nRecvFrameCnt;
    }

    // number of elements that can be copied from OneMsg[nSrcPos] to readMsg[nDstPos]
    private static int copyLength(int nLength, int nSrcPos, int nDstPos) {
        // A negative position yields 0, and so does a negative length, through the final max.
        if (nSrcPos < 0 || nDstPos < 0)
            return 0;
        // For example, a length of 20 from source index 7, with 16 source elements and room in
        // readMsg, returns 9.
        int nMax = Math.min(Global.OneMsg.length - nSrcPos, Global.readMsg.length - nDstPos);
        return Math.max(0, Math.min(nLength, nMax));
    }

    /**
     * Writes the frame into Global.writeBuff and sets Global.writeBuffLength to the body length
     * plus 6.
     */
    private void setMessageFormat() {
        int i;

        Global.writeBuffLength = 1 + nDataLength + 5;

        Global.writeBuff[0] = MODULE_ADD;

        // The command and length are stored as ints, with the high byte shifted down and the low
        // value assigned as is.
        Global.writeBuff[COMMAND_POS_H] = nCommand >> 8;
        Global.writeBuff[COMMAND_POS_L] = nCommand;

        Global.writeBuff[LENGTH_POS_H] = nDataLength >> 8;
        Global.writeBuff[LENGTH_POS_L] = nDataLength;

        for (i = 0; i < nDataLength; i++) {
            Global.writeBuff[BODY_POS + i] = bBodyData[i];
        }
        // The checksum slot must start at 0 because the loop below adds into it.
        Global.writeBuff[Global.writeBuffLength - 1] = 0;//init checksum byte
        // The checksum is the sum of each earlier byte XOR 0xFF and is not masked here. For
        // command 2 with body {0x05}, the bytes C0 00 02 00 01 05 give 1330 (0x532).
        for (i = 0; i < Global.writeBuffLength - 1; i++) {
            Global.writeBuff[Global.writeBuffLength - 1] += (Global.writeBuff[i] ^ 0xFF);
        }
    }
    /**
     * Same layout and checksum as setMessageFormat, written into the watchdog buffer and length.
     */
    private void setMessageFormatWatchDog() {
        int i;

        Global.writeBuffLengthWatchDog = 1 + nDataLengthWatchDog + 5;

        Global.writeBuffWatchDog[0] = MODULE_ADD;

        Global.writeBuffWatchDog[COMMAND_POS_H] = nCommandWatchDog >> 8;
        Global.writeBuffWatchDog[COMMAND_POS_L] = nCommandWatchDog;

        Global.writeBuffWatchDog[LENGTH_POS_H] = nDataLengthWatchDog >> 8;
        Global.writeBuffWatchDog[LENGTH_POS_L] = nDataLengthWatchDog;

        for (i = 0; i < nDataLengthWatchDog; i++) {
            Global.writeBuffWatchDog[BODY_POS + i] = bBodyDataWatchDog[i];
        }
        Global.writeBuffWatchDog[Global.writeBuffLengthWatchDog - 1] = 0;//init checksum byte
        for (i = 0; i < Global.writeBuffLengthWatchDog - 1; i++) {
            Global.writeBuffWatchDog[Global.writeBuffLengthWatchDog - 1] += (Global.writeBuffWatchDog[i] ^ 0xFF);
        }
    }

    /**
     * The frame is 2 bytes longer than a plain one, and the length field counts the 2 timeout
     * bytes as part of the body.
     */
    private void setMessageFormatKRMotors() {
        int i;

        Global.writeBuffLength = 1 + nDataLength + 2 + 5;

        Global.writeBuff[0] = MODULE_ADD;

        Global.writeBuff[COMMAND_POS_H] = nCommand >> 8;
        Global.writeBuff[COMMAND_POS_L] = nCommand;

        Global.writeBuff[LENGTH_POS_H] = (nDataLength + 2) >> 8;
        Global.writeBuff[LENGTH_POS_L] = nDataLength + 2;

        Global.writeBuff[RXFRAMETIMEOUT_H] = nRxFrameTimeout >> 8;
        Global.writeBuff[RXFRAMETIMEOUT_L] = nRxFrameTimeout;

        // The body starts after the timeout, at index 7.
        for (i = 0; i < nDataLength; i++) {
            Global.writeBuff[BODY_POS + 2 + i] = bBodyData[i];
        }

        Global.writeBuff[Global.writeBuffLength - 1] = 0;//init checksum byte
        for (i = 0; i < Global.writeBuffLength - 1; i++) {
            Global.writeBuff[Global.writeBuffLength - 1] += (Global.writeBuff[i] ^ 0xFF);
        }
    }

    /**
     * Sums TxMessage[0..length−1] and writes the low 8 bits at index length; for example, 0x10,
     * 0x20 and 0xF0 sum to 0x120, so 0x20 is stored.
     */
    public void makeCheckSum(int[] TxMessage, int length) {
        int checkSum = 0;

        for (int i = 0; i < length; i++) {
            checkSum += TxMessage[i];
        }

        TxMessage[length] = (checkSum & 0xFF);
    }

    /**
     * Sums TxMessage_count elements starting at index length and writes the low 8 bits just after
     * them.
     */
    public void makeCheckSum(int[] TxMessage, int length, int TxMessage_count) {
        int checkSum = 0;

        for (int i = 0; i < TxMessage_count; i++) {
            checkSum += TxMessage[length + i];
        }

        TxMessage[length + TxMessage_count] = (checkSum & 0xFF);
    }

    /**
     * Same range as the three-argument makeCheckSum, but stores (sum XOR 0xFF) + 1: a sum of 0x30
     * gives 0xD0.
     */
    public void makeCheckSum2Complementary(int[] TxMessage, int length, int TxMessage_count) {
        int checkSum = 0;

        for (int i = 0; i < TxMessage_count; i++) {
            checkSum += TxMessage[length + i];
        }

        // The sum is not masked first, so a sum of 0x130 stores 0x1D0.
        TxMessage[length + TxMessage_count] = (checkSum ^ 0xFF) + 1;
    }

    /**
     * TxMessage[nMsgStartPos] serves as the count and is itself part of the sum. For [3, 0x10,
     * 0x20] at 0, the sum is 0x33, written as 0x00, 0x33 at indices 3 and 4.
     */
    public void makeGmOBD1CheckSum2Byte(int[] TxMessage, int nMsgStartPos) {
        int nCheckSum = 0;

        for (int i = 0; i < TxMessage[nMsgStartPos]; i++) {
            nCheckSum += TxMessage[nMsgStartPos + i];
        }

        TxMessage[nMsgStartPos + TxMessage[nMsgStartPos]] = (nCheckSum >> 8) & 0xFF;
        TxMessage[nMsgStartPos + TxMessage[nMsgStartPos] + 1] = nCheckSum & 0xFF;
    }

    /**
     * Sums the same count-led range as makeGmOBD1CheckSum2Byte and stores (sum XOR 0xFF) + 1 in
     * the single byte after it.
     */
    public void makeGmOBD1CheckSum2Complementary (int[] TxMessage, int nMsgStartPos) {
        int nCheckSum = 0;

        for (int i = 0; i < TxMessage[nMsgStartPos]; i++)
        {
            nCheckSum += TxMessage[nMsgStartPos + i];
        }

        TxMessage[nMsgStartPos + TxMessage[nMsgStartPos]] = (nCheckSum ^ 0xFF) + 1;
    }

    /**
     * The second argument serves as a count of bytes summed from index 2; for example, 3 sums
     * indices 2 to 4 and writes at index 5.
     */
    public void makeSuzukiCheckSum2Complementary (int[] TxMessage, int nMsgStartPos) {
        int nCheckSum = 0;

        for (int i = 0; i < nMsgStartPos; i++)
        {
            nCheckSum += TxMessage[i + 2];
        }

        TxMessage[nMsgStartPos + 2] = (nCheckSum ^ 0xFF) + 1;
    }

    // body length of the outgoing message for a command
    private int getMessageLength(int nCommand) {
        // The value returned becomes nDataLength for the two-argument setTxMessage, so it sets how
        // many body elements are read.
        switch (nCommand) {
            case 1:
                return 0x00;
            case 2:
                return 0x01;
            case 3:
                return 0x0F;
            case 4:
                return 0x00;

            case 0x21:
                return 0x17;
            case 0x22:
            case 0x27:
            case 0x32:
                // These three commands depend on Global.MODULE_TYPE: 8 bytes for type 0 and 7 for
                // any other type.
                if (Global.MODULE_TYPE == 0) {
                    return 0x08;
                } else {
                    return 0x07;
                }

            case 0x31:
                return 0x17;
            case 0x62:
                return 0x07;

            case 0x41:
                return 0x05;
            case 0x42:
                return 0x0C;
            case 0x71:
                return 0x00;
            case 0x72:
                return 0x09;
            case 0x75:
                return 0x02;
            case 0x76:
                return 0x0B;

            case 0x37:
            case 0x4D:
            case 0x58:
            case 0x5C:
            case 0xA2:
            case 0xA5:
                return 0x01;
            case 0x44:
            case 0x56:
            case 0x57:
            case 0x5A:
            case 0x5D:
            case 0xA3:
                return 0x02;
            case 0xFFF1:
                return 0x26;
            case 0xFFE0:
            case 0xFFE7:
                return 0x05;

            case 0x4E:
            case 0x4F:
                return 0x00;

            case 0x50:
            case 0x52:
                return 0x07;

            case 0x51:
                return 0x0D;

            case 0xFF:
                return 0xFF;

            case 0x53:
                return 0x03;

            case 0x55:
            case 0x82:
                return 0x04;

            case 0x81:
            case 0xA1:
            case 0xA4:
                return 0x00;

            case 0x24:
            case 0x34:
                return 0x0B;

            // Any command not listed gets a body length of 0.
            default:
                return 0x00;
        }
    }

}
