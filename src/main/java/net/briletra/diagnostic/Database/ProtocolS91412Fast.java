/*
 * Holds one set of protocol settings as a mutable bean: a record number, a device id, and a fixed
 * list of String and int parameters, each read and written through its own getter and setter. No
 * method reads more than one field or checks a value, so the order of setter calls never matters
 * and the caller decides what a complete, valid record is. Any int that is never set reads as 0
 * and any String reads as null. Getter and setter names drop the field's str or n prefix, so
 * getBps returns strBps.
 */
package net.briletra.diagnostic.Database;

/**
 * There is no explicit constructor, so `new ProtocolS91412Fast()` yields an instance with every
 * field at its default until the setters fill it.
 */
public class ProtocolS91412Fast {
    /**
     * Record number, stored as given; this class has no range rule and no check for the same
     * number on two instances.
     */
    private int nNum;
    /**
     * Stays null until setDeviceId is called, and getDeviceId returns null in that case rather
     * than an empty string.
     */
    private String strDeviceId;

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
     * K-prefixed and L-prefixed settings are separate fields with separate accessors, so writing a
     * K value never changes the matching L value.
     */
    public String getKChannel() {
        return strKChannel;
    }

    public void setKChannel(String strKChannel) {
        this.strKChannel = strKChannel;
    }

    public String getKTxMode() {
        return strKTxMode;
    }

    public void setKTxMode(String strKTxMode) {
        this.strKTxMode = strKTxMode;
    }

    public String getKTxStatus() {
        return strKTxStatus;
    }

    public void setKTxStatus(String strKTxStatus) {
        this.strKTxStatus = strKTxStatus;
    }

    public String getKPullup() {
        return strKPullup;
    }

    public void setKPullup(String strKPullup) {
        this.strKPullup = strKPullup;
    }

    public String getKPullupMode() {
        return strKPullupMode;
    }

    public void setKPullupMode(String strKPullupMode) {
        this.strKPullupMode = strKPullupMode;
    }

    public String getLChannel() {
        return strLChannel;
    }

    public void setLChannel(String strLChannel) {
        this.strLChannel = strLChannel;
    }

    public String getLTxMode() {
        return strLTxMode;
    }

    public void setLTxMode(String strLTxMode) {
        this.strLTxMode = strLTxMode;
    }

    public String getLTxStatus() {
        return strLTxStatus;
    }

    public void setLTxStatus(String strLTxStatus) {
        this.strLTxStatus = strLTxStatus;
    }

    public String getLPullupMode() {
        return strLPullupMode;
    }

    public void setLPullupMode(String strLPullupMode) {
        this.strLPullupMode = strLPullupMode;
    }

    /**
     * Rx settings are independent Strings; nothing here ties them to the K or L transmit fields.
     */
    public String getRxMode() {
        return strRxMode;
    }

    public void setRxMode(String strRxMode) {
        this.strRxMode = strRxMode;
    }

    public String getRxStatus() {
        return strRxStatus;
    }

    public void setRxStatus(String strRxStatus) {
        this.strRxStatus = strRxStatus;
    }

    /**
     * The rate is kept as a String, not a number, so turning it into an integer and handling bad
     * text is left to the caller.
     */
    public String getBps() {
        return strBps;
    }

    public void setBps(String strBps) {
        this.strBps = strBps;
    }

    /**
     * Parity is free text; no set of allowed values is enforced here.
     */
    public String getParity() {
        return strParity;
    }

    public void setParity(String strParity) {
        this.strParity = strParity;
    }

    /**
     * From here on the timing values are plain ints with no unit recorded in this class; negative
     * and zero values are stored unchanged.
     */
    public int getTxDelay() {
        return nTxDelay;
    }

    public void setTxDelay(int nTxDelay) {
        this.nTxDelay = nTxDelay;
    }

    public int getP1Time() {
        return nP1Time;
    }

    public void setP1Time(int nP1Time) {
        this.nP1Time = nP1Time;
    }

    public int getP2Time() {
        return nP2Time;
    }

    public void setP2Time(int nP2Time) {
        this.nP2Time = nP2Time;
    }

    public String getKLPulse() {
        return strKLPulse;
    }

    public void setKLPulse(String strKLPulse) {
        this.strKLPulse = strKLPulse;
    }

    /**
     * A count left unset reads as 0, and this class gives 0 or negative counts no special meaning.
     */
    public int getInitTryCnt() {
        return nInitTryCnt;
    }

    public void setInitTryCnt(int nInitTryCnt) {
        this.nInitTryCnt = nInitTryCnt;
    }

    public int getInitTimeOutBt() {
        return nInitTimeOutBt;
    }

    public void setInitTimeOutBt(int nInitTimeOutBt) {
        this.nInitTimeOutBt = nInitTimeOutBt;
    }

    public int getHighIdleTime() {
        return nHighIdleTime;
    }

    public void setHighIdleTime(int nHighIdleTime) {
        this.nHighIdleTime = nHighIdleTime;
    }

    public int getWakeupLow() {
        return nWakeupLow;
    }

    public void setWakeupLow(int nWakeupLow) {
        this.nWakeupLow = nWakeupLow;
    }

    public int getWakeupHigh() {
        return nWakeupHigh;
    }

    public void setWakeupHigh(int nWakeupHigh) {
        this.nWakeupHigh = nWakeupHigh;
    }

    /**
     * strIdle is text, while the idle lengths, intervals, timeout and start time after it are
     * ints; the class does not link them, so setting strIdle neither clears nor requires the
     * numeric idle settings.
     */
    public String getIdle() {
        return strIdle;
    }

    public void setIdle(String strIdle) {
        this.strIdle = strIdle;
    }

    public int getIdleTxLength() {
        return nIdleTxLength;
    }

    public void setIdleTxLength(int nIdleTxLength) {
        this.nIdleTxLength = nIdleTxLength;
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

    public int getIdleStartTime() {
        return nIdleStartTime;
    }

    public void setIdleStartTime(int nIdleStartTime) {
        this.nIdleStartTime = nIdleStartTime;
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

    public String getKeyByteCheck() {
        return strKeyByteCheck;
    }

    public void setKeyByteCheck(String strKeyByteCheck) {
        this.strKeyByteCheck = strKeyByteCheck;
    }

    /**
     * These fields are declared after the accessors that use them, which Java allows, so their
     * position in the class has no effect at run time.
     */
    private String strKChannel;
    private String strKTxMode;
    private String strKTxStatus;
    private String strKPullup;
    private String strKPullupMode;
    private String strLChannel;
    private String strLTxMode;
    private String strLTxStatus;
    private String strLPullupMode;
    private String strRxMode;
    private String strRxStatus;
    private String strBps;
    private String strParity;
    /**
     * All int fields from here down start at 0, so a caller cannot tell an unset value from an
     * explicit 0.
     */
    private int nTxDelay;
    private int nP1Time;
    private int nP2Time;
    private String strKLPulse;
    private int nInitTryCnt;
    private int nInitTimeOutBt;
    private int nHighIdleTime;
    private int nWakeupLow;
    private int nWakeupHigh;
    private String strIdle;
    private int nIdleTxLength;
    private int nIdleRxLength;
    private int nIdleTxInterval;
    private int nIdleTxByteInterval;
    private int nIdleRxTimeout;
    private int nIdleStartTime;
    private int nTimeoutBt;
    private String strInitType;
    private int nCommonCmdDelay;
    private String strKeyByteCheck;
}
