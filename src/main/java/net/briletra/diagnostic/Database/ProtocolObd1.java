/*
 * Holds a shorter settings record: a number, a device id, key-byte check, timeout, init type,
 * command delay, receive mode and length, checksum type, idle text, fast-carb text, a type text
 * and an init retry count. Setters store values unchanged and getters return them, with no
 * validation or derived state. There are no line, bit-rate or idle-timing fields, unlike the other
 * two protocol classes.
 */
package net.briletra.diagnostic.Database;

public class ProtocolObd1 {

    private int nNum;

    private String strDeviceId;

    /**
     * These four settings match the last block of ProtocolKwpFast by name and type, declared in a
     * different order.
     */
    private String strKeyByteCheck;
    private int nTimeoutBt;
    private String strInitType;
    private int nCommonCmdDelay;

    private String strRecvMode;
    /**
     * Receive length is an int while receive mode is text; no link between them is enforced, so a
     * length can be set for any mode.
     */
    private int nRecvLength;
    private String strCheckSumType;
    private String strIdle;
    private String strFastCarb;
    /**
     * strObd1Type also exists in ProtocolObd1Carb; the two classes share it by name only, so each
     * copy is set separately.
     */
    private String strObd1Type;

    /**
     * Retry count reads 0 when unset; nothing here tells that apart from an explicit 0.
     */
    private int nInitTryCnt;

    public int getNum() {
        return nNum;
    }

    public void setNum(int nNum) {
        this.nNum = nNum;
    }

    public String getDeviceId() {
        return strDeviceId;
    }

    public void setDeviceId(String strDeviceId) {
        this.strDeviceId = strDeviceId;
    }

    public String getKeyByteCheck() {
        return strKeyByteCheck;
    }

    public void setKeyByteCheck(String strKeyByteCheck) {
        this.strKeyByteCheck = strKeyByteCheck;
    }

    public int getTimeoutBt() {
        return nTimeoutBt;
    }

    public void setTimeoutBt(int nTimeoutBt) {
        this.nTimeoutBt = nTimeoutBt;
    }

    public String getInitType() {
        return strInitType;
    }

    public void setInitType(String strInitType) {
        this.strInitType = strInitType;
    }

    public int getCommonCmdDelay() {
        return nCommonCmdDelay;
    }

    public void setCommonCmdDelay(int nCommonCmdDelay) {
        this.nCommonCmdDelay = nCommonCmdDelay;
    }

    public String getRecvMode() {
        return strRecvMode;
    }

    public void setRecvMode(String strRecvMode) {
        this.strRecvMode = strRecvMode;
    }

    public int getRecvLength() {
        return nRecvLength;
    }

    public void setRecvLength(int nRecvLength) {
        this.nRecvLength = nRecvLength;
    }

    public String getCheckSumType() {
        return strCheckSumType;
    }

    public void setCheckSumType(String strCheckSumType) {
        this.strCheckSumType = strCheckSumType;
    }

    public String getIdle() {
        return strIdle;
    }

    public void setIdle(String strIdle) {
        this.strIdle = strIdle;
    }

    public String getFastCarb() {
        return strFastCarb;
    }

    public void setFastCarb(String strFastCarb) {
        this.strFastCarb = strFastCarb;
    }

    public String getObd1Type() {
        return strObd1Type;
    }

    public void setObd1Type(String strObd1Type) {
        this.strObd1Type = strObd1Type;
    }

    public int getInitTryCnt() {
        return nInitTryCnt;
    }

    public void setInitTryCnt(int nInitTryCnt) {
        this.nInitTryCnt = nInitTryCnt;
    }
}
