/*
 * Holds one row of KWP settings for a device id as plain mutable fields, each with its own getter
 * and setter. Setters store their argument unchanged with no validation, so strings may be null or
 * empty and ints may be any value; unset fields stay null or 0. ProtocolKwpCarb repeats every
 * field here except strFastCarb, under the same accessor names. The two classes share no
 * supertype, so moving data between them means copying each field, and no call order is required.
 */
package net.briletra.diagnostic.Database;

public class ProtocolKwp {
    private int nNum;

    private String strDeviceId;
    private String strKeyByteCheck;
    private String strAddrType;
    /**
     * The two addresses are independent ints; nothing checks their range or that they differ.
     */
    private int nEcuAddr;
    private int nToolAddr;
    /**
     * Kept as text rather than a number, so any parsing is left to the caller.
     */
    private String strOptionLength;
    private String strIdle;
    private int nTimeoutBt;
    private String strInitType;
    private int nCommonCmdDelay;
    /**
     * The idle numbers are independent ints that default to 0 when never set; setting one does not
     * require setting the others.
     */
    private int nIdleRxLength;
    private int nIdleTxInterval;
    private int nIdleTxByteInterval;
    private String strFastCarb;
    private int nIdleRxTimeout;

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

    public String getAddrType() {
        return strAddrType;
    }
    public void setAddrType(String strAddrType) {
        this.strAddrType = strAddrType;
    }

    public int getEcuAddr() {
        return nEcuAddr;
    }
    public void setEcuAddr(int nEcuAddr) {
        this.nEcuAddr = nEcuAddr;
    }

    public int getToolAddr() {
        return nToolAddr;
    }
    public void setToolAddr(int nToolAddr) {
        this.nToolAddr = nToolAddr;
    }

    public String getOptionLength() {
        return strOptionLength;
    }
    public void setOptionLength(String strOptionLength) {
        this.strOptionLength = strOptionLength;
    }

    public String getIdle() {
        return strIdle;
    }
    public void setIdle(String strIdle) {
        this.strIdle = strIdle;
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

    public int getIdleRxLength() {
        return nIdleRxLength;
    }
    public void setIdleRxLength(int nIdleRxLength) {
        this.nIdleRxLength = nIdleRxLength;
    }

    public int getIdleTxInterval() {
        return nIdleTxInterval;
    }
    public void setIdleTxInterval(int nIdleTxInterval) {
        this.nIdleTxInterval = nIdleTxInterval;
    }

    public int getIdleTxByteInterval() {
        return nIdleTxByteInterval;
    }
    public void setIdleTxByteInterval(int nIdleTxByteInterval) {
        this.nIdleTxByteInterval = nIdleTxByteInterval;
    }

    public int getIdleRxTimeout() {
        return nIdleRxTimeout;
    }
    public void setIdleRxTimeout(int nIdleRxTimeout) {
        this.nIdleRxTimeout = nIdleRxTimeout;
    }

    /**
     * The only field with no counterpart in ProtocolKwpCarb, so copying into that class has
     * nowhere to put it.
     */
    public String getFastCarb() {
        return strFastCarb;
    }
    public void setFastCarb(String strFastCarb) {
        this.strFastCarb = strFastCarb;
    }
}
