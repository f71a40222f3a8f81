/*
 * Holds forty-one independent values, eighteen ints and twenty-three Strings, each behind a getter
 * and setter that only store or return the field. No setter validates, converts or touches any
 * other field, so fields can be set in any order. Unset ints read as 0 and unset Strings as null.
 * Many field names match those in ProtocolObd1Fast, but the two classes share no type, so matching
 * values must be copied field by field.
 */
package net.briletra.diagnostic.Database;

/**
 * Only the implicit no-argument constructor exists, so an instance starts with every field at its
 * default and is filled through the setters.
 */
public class ProtocolS91412Carb {
    /**
     * The setter stores any int, with no uniqueness or range check.
     */
    private int nNum;
    private String strDeviceId;
    /**
     * Each K and L field below is stored on its own. Changing one leaves the rest untouched, and
     * no combination is rejected.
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
     * The rate is kept as text and never parsed here. It is a separate field from strBpsSet
     * further down, so setting one does not change the other.
     */
    private String strBps;
    private String strParity;
    /**
     * The int timing and count fields accept zero or negative values unchanged. For example,
     * setInitTryCnt(0) followed by getInitTryCnt() returns 0.
     */
    private int nTxDelay;
    private int nP1Time;
    private int nP2Time;
    private String strKLPulse;
    private int nInitTryCnt;
    private int nInitTimeOutBt;
    private int nHighIdleTime;
    /**
     * This String and the six idle ints after it are unrelated in this class. The ints keep their
     * stored values whatever the String holds, including null.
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
     * Init type and init mode are two separate Strings. Setting one leaves the other as it was.
     */
    private String strInitType;
    private String strInitMode;
    /**
     * An int held as is. A negative address is stored without complaint.
     */
    private int nStartAddr;
    private String strBpsSet;
    /**
     * The stop bit text and the stop bit time int are independent. Clearing one does not reset the
     * other.
     */
    private String strStopBit;
    private int nStopBitTime;
    /**
     * Reads 0 on a new instance, since only setW4Time assigns it.
     */
    private int nW4Time;
    private int nCommonCmdDelay;
    /**
     * This wait value is a String, unlike most timing fields here, so it comes back as text and
     * needs parsing by any caller that wants a number.
     */
    private String strWait55Time;
    /**
     * Output mode is free text, stored as given with no check against any set of allowed values.
     */
    private String strLineOutputMode;
    private String strKeyByteCheck;

    public int getNum() {
        return this.nNum;
    }

    public void setNum(int nNum) {
        this.nNum = nNum;
    }

    public String getDeviceId() {
        return this.strDeviceId;
    }

    public void setDeviceId(String strDeviceId) {
        this.strDeviceId = strDeviceId;
    }

    public String getKChannel() {
        return this.strKChannel;
    }

    public void setKChannel(String strKChannel) {
        this.strKChannel = strKChannel;
    }

    public String getKTxMode() {
        return this.strKTxMode;
    }

    public void setKTxMode(String strKTxMode) {
        this.strKTxMode = strKTxMode;
    }

    public String getKTxStatus() {
        return this.strKTxStatus;
    }

    public void setKTxStatus(String strKTxStatus) {
        this.strKTxStatus = strKTxStatus;
    }

    public String getKPullup() {
        return this.strKPullup;
    }

    public void setKPullup(String strKPullup) {
        this.strKPullup = strKPullup;
    }

    public String getKPullupMode() {
        return this.strKPullupMode;
    }

    public void setKPullupMode(String strKPullupMode) {
        this.strKPullupMode = strKPullupMode;
    }

    public String getLChannel() {
        return this.strLChannel;
    }

    public void setLChannel(String strLChannel) {
        this.strLChannel = strLChannel;
    }

    public String getLTxMode() {
        return this.strLTxMode;
    }

    public void setLTxMode(String strLTxMode) {
        this.strLTxMode = strLTxMode;
    }

    public String getLTxStatus() {
        return this.strLTxStatus;
    }

    public void setLTxStatus(String strLTxStatus) {
        this.strLTxStatus = strLTxStatus;
    }

    public String getLPullupMode() {
        return this.strLPullupMode;
    }

    public void setLPullupMode(String strLPullupMode) {
        this.strLPullupMode = strLPullupMode;
    }

    public String getRxMode() {
        return this.strRxMode;
    }

    public void setRxMode(String strRxMode) {
        this.strRxMode = strRxMode;
    }

    public String getRxStatus() {
        return this.strRxStatus;
    }

    public void setRxStatus(String strRxStatus) {
        this.strRxStatus = strRxStatus;
    }

    public String getBps() {
        return this.strBps;
    }

    public void setBps(String strBps) {
        this.strBps = strBps;
    }

    public String getParity() {
        return this.strParity;
    }

    public void setParity(String strParity) {
        this.strParity = strParity;
    }

    public int getTxDelay() {
        return this.nTxDelay;
    }

    public void setTxDelay(int nTxDelay) {
        this.nTxDelay = nTxDelay;
    }

    public int getP1Time() {
        return this.nP1Time;
    }

    public void setP1Time(int nP1Time) {
        this.nP1Time = nP1Time;
    }

    public int getP2Time() {
        return this.nP2Time;
    }

    public void setP2Time(int nP2Time) {
        this.nP2Time = nP2Time;
    }

    public String getKLPulse() {
        return this.strKLPulse;
    }

    public void setKLPulse(String strKLPulse) {
        this.strKLPulse = strKLPulse;
    }

    public int getInitTryCnt() {
        return this.nInitTryCnt;
    }

    public void setInitTryCnt(int nInitTryCnt) {
        this.nInitTryCnt = nInitTryCnt;
    }

    public int getInitTimeOutBt() {
        return this.nInitTimeOutBt;
    }

    public void setInitTimeOutBt(int nInitTimeOutBt) {
        this.nInitTimeOutBt = nInitTimeOutBt;
    }

    public int getHighIdleTime() {
        return this.nHighIdleTime;
    }

    public void setHighIdleTime(int nHighIdleTime) {
        this.nHighIdleTime = nHighIdleTime;
    }

    public String getIdle() {
        return this.strIdle;
    }

    public void setIdle(String strIdle) {
        this.strIdle = strIdle;
    }

    public int getIdleTxLength() {
        return this.nIdleTxLength;
    }

    public void setIdleTxLength(int nIdleTxLength) {
        this.nIdleTxLength = nIdleTxLength;
    }

    public int getIdleRxLength() {
        return this.nIdleRxLength;
    }

    public void setIdleRxLength(int nIdleRxLength) {
        this.nIdleRxLength = nIdleRxLength;
    }

    public int getIdleTxInterval() {
        return this.nIdleTxInterval;
    }

    public void setIdleTxInterval(int nIdleTxInterval) {
        this.nIdleTxInterval = nIdleTxInterval;
    }

    public int getIdleTxByteInterval() {
        return this.nIdleTxByteInterval;
    }

    public void setIdleTxByteInterval(int nIdleTxByteInterval) {
        this.nIdleTxByteInterval = nIdleTxByteInterval;
    }

    public int getIdleRxTimeout() {
        return this.nIdleRxTimeout;
    }

    public void setIdleRxTimeout(int nIdleRxTimeout) {
        this.nIdleRxTimeout = nIdleRxTimeout;
    }

    public int getIdleStartTime() {
        return this.nIdleStartTime;
    }

    public void setIdleStartTime(int nIdleStartTime) {
        this.nIdleStartTime = nIdleStartTime;
    }

    public int getTimeoutBt() {
        return this.nTimeoutBt;
    }

    public void setTimeoutBt(int nTimeoutBt) {
        this.nTimeoutBt = nTimeoutBt;
    }

    public String getInitType() {
        return this.strInitType;
    }

    public void setInitType(String strInitType) {
        this.strInitType = strInitType;
    }

    public String getInitMode() {
        return this.strInitMode;
    }

    public void setInitMode(String strInitMode) {
        this.strInitMode = strInitMode;
    }

    public int getStartAddr() {
        return this.nStartAddr;
    }

    public void setStartAddr(int nStartAddr) {
        this.nStartAddr = nStartAddr;
    }

    /**
     * Returns the stored reference itself, or null if setBpsSet was never called.
     */
    public String getBpsSet() {
        return this.strBpsSet;
    }

    public void setBpsSet(String strBpsSet) {
        this.strBpsSet = strBpsSet;
    }

    public String getStopBit() {
        return this.strStopBit;
    }

    public void setStopBit(String strStopBit) {
        this.strStopBit = strStopBit;
    }

    public int getStopBitTime() {
        return this.nStopBitTime;
    }

    public void setStopBitTime(int nStopBitTime) {
        this.nStopBitTime = nStopBitTime;
    }

    public int getW4Time() {
        return this.nW4Time;
    }

    public void setW4Time(int nW4Time) {
        this.nW4Time = nW4Time;
    }

    public int getCommonCmdDelay() {
        return this.nCommonCmdDelay;
    }

    public void setCommonCmdDelay(int nCommonCmdDelay) {
        this.nCommonCmdDelay = nCommonCmdDelay;
    }

    public String getWait55Time() {
        return this.strWait55Time;
    }

    /**
     * Takes any String, an empty one included, and keeps it as it is.
     */
    public void setWait55Time(String strWait55Time) {
        this.strWait55Time = strWait55Time;
    }

    public String getLineOutputMode() {
        return this.strLineOutputMode;
    }

    public void setLineOutputMode(String strLineOutputMode) {
        this.strLineOutputMode = strLineOutputMode;
    }

    public String getKeyByteCheck() {
        return strKeyByteCheck;
    }

    /**
     * Its setter, like every other setter in the class, stores the argument directly and returns
     * nothing.
     */
    public void setKeyByteCheck(String strKeyByteCheck) {
        this.strKeyByteCheck = strKeyByteCheck;
    }
}
