/*
 * Holds one record of link settings as a mutable bean: a number, a device id, K- and L-line
 * transmit and pull-up settings, receive mode, bit rate and parity, timing values, init retry
 * limits, wake-up times, addressing, idle-message settings and a few command settings that other
 * classes also have. Each setter stores its argument as given and each getter returns the stored
 * field. There are no checks, conversions or links between fields, so a record can be filled in
 * any order. Fields not set keep Java defaults: null for each String, 0 for each int. The class
 * shares no superclass or interface with the other protocol classes, so a field common to them
 * must be changed in each one.
 */
package net.briletra.diagnostic.Database;

public class ProtocolKwpFast {

    /**
     * Record number; nothing here enforces uniqueness or a positive value, and a record whose
     * number was never set reads as 0.
     */
    private int nNum;

    /**
     * Stays null until setDeviceId is called, and is not checked against any list of devices here.
     */
    private String strDeviceId;

    /**
     * K-line settings are kept as free text; any string, including an empty string or null, is
     * stored unchanged, so code that reads them must handle values outside whatever set it
     * expects.
     */
    private String strKChannel;
    private String strKTxMode;
    private String strKTxStatus;
    private String strKPullup;
    private String strKPullupMode;
    /**
     * The L-line group has four fields against the K-line group's five: there is no L counterpart
     * to strKPullup, so code that copies K settings to L has one value with nowhere to go.
     */
    private String strLChannel;
    private String strLTxMode;
    private String strLTxStatus;
    private String strLPullupMode;
    private String strRxMode;
    private String strRxStatus;
    /**
     * Bit rate is stored as text rather than a number, so it must be parsed before any arithmetic;
     * an unparseable string is not rejected when set.
     */
    private String strBps;
    private String strParity;
    /**
     * Timing and count values are plain ints with no range checks; negative numbers are stored as
     * given, and 0 is also what an unset field returns, so an explicit 0 cannot be told apart from
     * a missing value.
     */
    private int nTxDelay;
    private int nP1Time;
    private int nP2Time;
    private String strKLPulse;
    private int nInitTryCnt;
    private int nInitTimeOutBt;
    private int nHighIdleTime;
    /**
     * Wake-up low and high times are two separate ints; nothing requires them to be set together
     * or in any order.
     */
    private int nWakeupLow;
    private int nWakeupHigh;
    private String strAddrType;
    /**
     * Addresses are held as full ints, not masked to a byte; a value such as 300 is stored and
     * returned unchanged.
     */
    private int nEcuAddr;
    private int nToolAddr;
    private String strOptionLength;
    /**
     * Idle settings are one text field plus six int values for lengths, intervals, timeout and
     * start time; each can be set without the others.
     */
    private String strIdle;
    private int nIdleTxLength;
    private int nIdleRxLength;
    private int nIdleTxInterval;
    private int nIdleTxByteInterval;
    private int nIdleRxTimeout;
    private int nIdleStartTime;

    /**
     * These four fields also appear, with the same names and accessors, in ProtocolObd1 and
     * ProtocolObd1Carb, but as separate copies.
     */
    private int nTimeoutBt;
    private String strInitType;
    private String strKeyByteCheck;
    private int nCommonCmdDelay;

    /**
     * Accessors pair one to one with fields; none validates or derives anything, and each getter
     * name drops the str or n prefix of the field it reads.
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

    public String getAddrType() {
        return strAddrType;
    }

    public void setAddrType(String strAddrType) {
        this.strAddrType = strAddrType;
    }

    /**
     * The ECU and tool addresses are ints, unlike strAddrType, so the address type and the
     * addresses can be set to combinations that do not agree.
     */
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

    /**
     * Key-byte check is text, not a boolean, so any string value is kept as given.
     */
    public String getKeyByteCheck() {
        return strKeyByteCheck;
    }

    public void setKeyByteCheck(String strKeyByteCheck) {
        this.strKeyByteCheck = strKeyByteCheck;
    }
}
