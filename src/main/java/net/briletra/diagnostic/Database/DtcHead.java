/*
 * Holds one DTC header's parse settings as plain fields that the loader sets; it computes nothing.
 * Positions and lengths are ints stored as read, with no range checks, so testing them against a
 * reply's length is left to the reader. The status settings pair a use flag and a value with one
 * int per DTC state.
 */
package net.briletra.diagnostic.Database;

/**
 * Header row of tblDtcHead for one DtcLabel: how the DTC reply is parsed (count and code
 * positions, byte lengths, calc type) and the status masks. Filled by Database.getDtcHeadTable.
 * No column feeds strDisplayType, so it stays "" and never matches a display type.
 */
public class DtcHead {
    private int nNum;
    private String strDtcLabel;
    private String strCalcType;
    /**
     * Where the DTC count sits in the reply and how many bytes it spans, as read from the row.
     */
    private int nDtcCntPos;
    private int nDtcCntLen;
    /**
     * The offset of the codes in the reply, used together with nDtcByteLen and nDtcByte for their
     * size. All three are stored as given.
     */
    private int nDtcPos;
    private int nDtcByteLen;
    private int nDtcByte;
    private int nDtcCheckInterval;
    /**
     * These flags are kept as text rather than booleans, so readers compare strings.
     */
    private String strHideEraseBtn;
    private String strDtcStatusUse;
    /**
     * A single status value stored alongside the use flag above; nothing here applies it.
     */
    private int nDtcStatusVal;
    /**
     * One int for each DTC state (current, history, intermittent, pending, nDtcMemorised,
     * nDtcPermant), stored as read. Nothing here combines them.
     */
    private int nDtcCurrent;
    private int nDtcHistory;
    private int nDtcIntermittent;
    private int nDtcPending;
    private int nDtcMemorised;
    private int nDtcPermant;
    private String strDisplayType = "";

    public void setNum(int nNum) {
        this.nNum = nNum;
    }

    public String getDtcLabel() {
        return strDtcLabel;
    }
    public void setDtcLabel(String strDtcLabel) {
        this.strDtcLabel = strDtcLabel;
    }

    public String getCalcType() {
        return strCalcType;
    }
    public void setCalcType(String strCalcType) {
        this.strCalcType = strCalcType;
    }

    public int getDtcCntPos() {
        return nDtcCntPos;
    }
    public void setDtcCntPos(int nDtcCntPos) {
        this.nDtcCntPos = nDtcCntPos;
    }

    public int getDtcCntLen() {
        return nDtcCntLen;
    }
    public void setDtcCntLen(int nDtcCntLen) {
        this.nDtcCntLen = nDtcCntLen;
    }

    public int getDtcPos() {
        return nDtcPos;
    }
    public void setDtcPos(int nDtcPos) {
        this.nDtcPos = nDtcPos;
    }

    public int getDtcByteLen() {
        return nDtcByteLen;
    }
    public void setDtcByteLen(int nDtcByteLen) {
        this.nDtcByteLen = nDtcByteLen;
    }

    public int getDtcByte() {
        return nDtcByte;
    }
    public void setDtcByte(int nDtcByte) {
        this.nDtcByte = nDtcByte;
    }

    public void setDtcCheckInterval(int nDtcCheckInterval) {
        this.nDtcCheckInterval = nDtcCheckInterval;
    }

    public String getHideEraseBtn() {
        return strHideEraseBtn;
    }
    public void setHideEraseBtn(String strHideEraseBtn) {
        this.strHideEraseBtn = strHideEraseBtn;
    }

    public String getDtcStatusUse() {
        return strDtcStatusUse;
    }
    public void setDtcStatusUse(String strDtcStatusUse) {
        this.strDtcStatusUse = strDtcStatusUse;
    }

    public int getDtcStatusVal() {
        return nDtcStatusVal;
    }
    public void setDtcStatusVal(int nDtcStatusVal) {
        this.nDtcStatusVal = nDtcStatusVal;
    }

    public int getDtcCurrent() {
        return nDtcCurrent;
    }
    public void setDtcCurrent(int nDtcCurrent) {
        this.nDtcCurrent = nDtcCurrent;
    }

    public int getDtcHistory() {
        return nDtcHistory;
    }
    public void setDtcHistory(int nDtcHistory) {
        this.nDtcHistory = nDtcHistory;
    }

    public int getDtcIntermittent() {
        return nDtcIntermittent;
    }
    public void setDtcIntermittent(int nDtcIntermittent) {
        this.nDtcIntermittent = nDtcIntermittent;
    }

    public int getDtcPending() {
        return nDtcPending;
    }
    public void setDtcPending(int nDtcPending) {
        this.nDtcPending = nDtcPending;
    }

    public int getDtcMemorised() {
        return nDtcMemorised;
    }
    public void setDtcMemorised(int nDtcMemorised) {
        this.nDtcMemorised = nDtcMemorised;
    }

    public int getDtcPermant() {
        return nDtcPermant;
    }
    public void setDtcPermant(int nDtcPermant) {
        this.nDtcPermant = nDtcPermant;
    }

    public String getDisplayType() {
        return strDisplayType;
    }
}
