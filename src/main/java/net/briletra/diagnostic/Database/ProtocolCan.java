/*
 * Holds one row of CAN settings for a device id as plain mutable fields, each reached only through
 * its own getter and setter. No method validates, converts or links values. Strings keep their
 * text as given, numbers keep any int or long value, and unset fields stay null or 0. There is no
 * required call order, and the accessors for nTxType sit at the end of the class rather than in
 * field order.
 */
package net.briletra.diagnostic.Database;

public class ProtocolCan {
    private int nNum;

    private String strDeviceId;
    private String strISO15765;
    private String strBaud;
    private String strCanType;
    private String strAddType;
    /**
     * Pin numbers and addresses are plain ints with no range check; negative or very large values
     * are stored as given.
     */
    private int nPinHigh;
    private int nPinLow;
    private int nEcuAddr;
    private int nEcuAddrExt;
    /**
     * Despite its n prefix this field is a String, and getTxType and setTxType pass it through as
     * text.
     */
    private String nTxType;
    private String strMaskAddr;
    /**
     * The only long field, so it can hold values above Integer.MAX_VALUE, such as 0xFFFFFFFF =
     * 4294967295, which an int field would not keep.
     */
    private long nFcCmd;
    private int nPadding;
    private String strIdle;
    private int nIdleTxInterval;
    private int nTimeoutBt;
    private String strInitType;
    private int nCommonCmdDelay;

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

    /**
     * JavaBeans introspection keeps this property name as ISO15765, because its first two
     * characters are capitals.
     */
    public String getISO15765() {
        return strISO15765;
    }
    public void setISO15765(String strISO15765) {
        this.strISO15765 = strISO15765;
    }

    public String getBaud() {
        return strBaud;
    }
    public void setBaud(String strBaud) {
        this.strBaud = strBaud;
    }

    public String getCanType() {
        return strCanType;
    }
    public void setCanType(String strCanType) {
        this.strCanType = strCanType;
    }

    public String getAddType() {
        return strAddType;
    }
    public void setAddType(String strAddType) {
        this.strAddType = strAddType;
    }

    public int getPinHigh() {
        return nPinHigh;
    }
    public void setPinHigh(int nPinHigh) {
        this.nPinHigh = nPinHigh;
    }

    public int getPinLow() {
        return nPinLow;
    }
    public void setPinLow(int nPinLow) {
        this.nPinLow = nPinLow;
    }

    public int getEcuAddr() {
        return nEcuAddr;
    }
    public void setEcuAddr(int nEcuAddr) {
        this.nEcuAddr = nEcuAddr;
    }

    public int getEcuAddrExt() {
        return nEcuAddrExt;
    }

    public void setEcuAddrExt(int nEcuAddrExt) {
        this.nEcuAddrExt = nEcuAddrExt;
    }

    public String getMaskAddr() {
        return strMaskAddr;
    }
    public void setMaskAddr(String strMaskAddr) {
        this.strMaskAddr = strMaskAddr;
    }

    public long getFcCmd() {
        return nFcCmd;
    }
    public void setFcCmd(long nFcCmd) {
        this.nFcCmd = nFcCmd;
    }

    public int getPadding() {
        return nPadding;
    }
    public void setPadding(int nPadding) {
        this.nPadding = nPadding;
    }

    public String getIdle() {
        return strIdle;
    }

    public void setIdle(String strIdle) {
        this.strIdle = strIdle;
    }

    public int getIdleTxInterval() {
        return nIdleTxInterval;
    }
    public void setIdleTxInterval(int nIdleTxInterval) {
        this.nIdleTxInterval = nIdleTxInterval;
    }

    /**
     * nTimeoutBt, nCommonCmdDelay, strIdle and strInitType also exist under the same accessor
     * names in ProtocolKwp and ProtocolKwpCarb. These classes share no supertype, so values must
     * be copied field by field.
     */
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

    public String getTxType() {
        return nTxType;
    }

    public void setTxType(String nTxType) {
        this.nTxType = nTxType;
    }
}
