/*
 * Holds the largest settings record of the three protocol classes as a mutable bean. It combines
 * the line, bit-rate, timing, init and idle fields of ProtocolKwpFast with the receive, checksum
 * and type fields of ProtocolObd1. It adds init mode, start address, a second bit-rate text,
 * stop-bit settings and further wait and output settings. It has no wake-up or addressing fields.
 * Setters store arguments unchanged and getters return them, with no validation or cross-field
 * rules, and unset fields read as null or 0.
 */
package net.briletra.diagnostic.Database;

public class ProtocolObd1Carb {

    /**
     * Record number; not checked for uniqueness and reads 0 until set.
     */
    private int nNum;

    private String strDeviceId;

    /**
     * Line settings match ProtocolKwpFast field for field, including the missing L-line pullup,
     * but they are a separate copy, so a change to one class does not reach the other.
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
    /**
     * Two bit-rate texts are kept, strBps and strBpsSet (further down); they are independent
     * fields, so setting one never updates the other.
     */
    private String strBps;
    private String strParity;
    /**
     * Timing ints have no range checks; a negative value is stored as given, and an unset one
     * reads 0.
     */
    private int nTxDelay;
    private int nP1Time;
    private int nP2Time;
    private String strKLPulse;
    private int nInitTryCnt;
    private int nInitTimeOutBt;
    private int nHighIdleTime;
    /**
     * The idle group repeats the text flag and six ints of ProtocolKwpFast with the same names and
     * no shared code.
     */
    private String strIdle;
    private int nIdleTxLength;
    private int nIdleRxLength;
    private int nIdleTxInterval;
    private int nIdleTxByteInterval;
    private int nIdleRxTimeout;
    private int nIdleStartTime;
    private int nTimeoutBt;
    /**
     * Init settings are text type and mode, an int start address, and stop-bit text with a
     * separate int time; none of them is checked against the others.
     */
    private String strInitType;
    private String strInitMode;
    /**
     * Start address is a full int, not limited to a byte, and is returned exactly as stored.
     */
    private int nStartAddr;
    private String strBpsSet;
    private String strStopBit;
    private int nStopBitTime;
    private int nW4Time;
    private int nCommonCmdDelay;
    /**
     * Receive mode and receive length are independent, as in ProtocolObd1; a length can be set
     * with any mode or with none.
     */
    private String strRecvMode;
    private int nRecvLength;
    /**
     * Unlike the other time settings in this class, this one is text, so it cannot be compared
     * with them without parsing first.
     */
    private String strWait55Time;
    private String strLineOutputMode;
    /**
     * Checksum type is free text; this class computes no checksum and does not check the value.
     */
    private String strCheckSumType;
    private String strKeyByteCheck;
    /**
     * Shares its name and type with the field in ProtocolObd1, but the two are set separately.
     */
    private String strObd1Type;

    /**
     * Accessors pair one to one with fields, in declaration order; none validates, converts or
     * derives a value.
     */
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

    public String getBps() {
        return strBps;
    }

    public void setBps(String strBps) {
        this.strBps = strBps;
    }

    public String getParity() {
        return strParity;
    }

    public void setParity(String strParity) {
        this.strParity = strParity;
    }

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

    public String getInitMode() {
        return strInitMode;
    }

    public void setInitMode(String strInitMode) {
        this.strInitMode = strInitMode;
    }

    public int getStartAddr() {
        return nStartAddr;
    }

    public void setStartAddr(int nStartAddr) {
        this.nStartAddr = nStartAddr;
    }

    /**
     * Returns the second bit-rate text, which has no tie to getBps.
     */
    public String getBpsSet() {
        return strBpsSet;
    }

    public void setBpsSet(String strBpsSet) {
        this.strBpsSet = strBpsSet;
    }

    public String getStopBit() {
        return strStopBit;
    }

    public void setStopBit(String strStopBit) {
        this.strStopBit = strStopBit;
    }

    public int getStopBitTime() {
        return nStopBitTime;
    }

    public void setStopBitTime(int nStopBitTime) {
        this.nStopBitTime = nStopBitTime;
    }

    /**
     * W4 time is an int and reads 0 until set, the same value an explicit 0 gives.
     */
    public int getW4Time() {
        return nW4Time;
    }

    public void setW4Time(int nW4Time) {
        this.nW4Time = nW4Time;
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

    public String getWait55Time() {
        return strWait55Time;
    }

    /**
     * Stores the string unchanged, including null or empty, since the field is text rather than a
     * number.
     */
    public void setWait55Time(String strWait55Time) {
        this.strWait55Time = strWait55Time;
    }

    public String getLineOutputMode() {
        return strLineOutputMode;
    }

    /**
     * Line output mode is free text; any value is accepted.
     */
    public void setLineOutputMode(String strLineOutputMode) {
        this.strLineOutputMode = strLineOutputMode;
    }

    public String getCheckSumType() {
        return strCheckSumType;
    }

    public void setCheckSumType(String strCheckSumType) {
        this.strCheckSumType = strCheckSumType;
    }

    public String getKeyByteCheck() {
        return strKeyByteCheck;
    }

    public void setKeyByteCheck(String strKeyByteCheck) {
        this.strKeyByteCheck = strKeyByteCheck;
    }

    public String getObd1Type() {
        return strObd1Type;
    }

    /**
     * Type text is stored as given; no value is checked against a fixed set here.
     */
    public void setObd1Type(String strObd1Type) {
        this.strObd1Type = strObd1Type;
    }
}
