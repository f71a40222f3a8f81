/*
 * Holds forty independent values, each in a private field reached only through its own getter and
 * setter. A setter stores exactly what it is given, with no conversion, range check or effect on
 * any other field, so the fields can be filled in any order and refilled at any time. A field the
 * caller never sets keeps its Java default: 0 for the int fields and null for the String fields,
 * and that default is what the getter returns. String fields keep the caller's exact text, so any
 * comparison made on them elsewhere depends on the spelling that was stored.
 */
package net.briletra.diagnostic.Database;

/**
 * There is no declared constructor, so an instance is built with the implicit no-argument one and
 * starts with every field at its default. The class declares no superclass or interface, so it
 * cannot stand in for the other holder classes in this package even where field names match.
 */
public class ProtocolObd1Fast {
    /**
     * The setter stores any int, including 0 or a negative. Nothing here enforces uniqueness, so
     * two instances may carry the same number.
     */
    private int nNum;
    /**
     * Null until setDeviceId is called. Any String is accepted, an empty one included.
     */
    private String strDeviceId;
    /**
     * These five String fields and the L fields below are stored separately. Setting one never
     * updates or checks another, so contradictory combinations are kept as given.
     */
    private String strKChannel;
    private String strKTxMode;
    private String strKTxStatus;
    private String strKPullup;
    private String strKPullupMode;
    /**
     * Independent of the K fields above: changing an L value leaves every K value untouched.
     */
    private String strLChannel;
    private String strLTxMode;
    private String strLTxStatus;
    private String strLPullupMode;
    private String strRxMode;
    private String strRxStatus;
    /**
     * The rate and the parity are both held as text rather than numbers, so this class never
     * parses them and never rejects a malformed value.
     */
    private String strBps;
    private String strParity;
    /**
     * The int fields from here on hold no unit of their own and accept zero or negative values
     * unchanged. For example, setP1Time(-5) followed by getP1Time() returns -5.
     */
    private int nTxDelay;
    private int nP1Time;
    private int nP2Time;
    private String strKLPulse;
    private int nInitTryCnt;
    private int nInitTimeOutBt;
    private int nHighIdleTime;
    /**
     * This String is not linked to the six int fields after it. Those ints return whatever was
     * stored even while the String is null.
     */
    private String strIdle;
    private int nIdleTxLength;
    private int nIdleRxLength;
    private int nIdleTxInterval;
    private int nIdleTxByteInterval;
    private int nIdleRxTimeout;
    private int nIdleStartTime;
    /**
     * The init type is stored as free text. The int fields around it read 0 until set, just like
     * the others.
     */
    private String strInitType;
    private int nCommonCmdDelay;
    private int nTimeoutBt;
    private String strObd1Type;
    private String strKeyByteCheck;
    /**
     * Unlike the int timing fields, this value is held as a String, so it comes back as text and
     * needs parsing by whoever wants a number.
     */
    private String strRxFrameTimeout;
    private String strCheckSumType;
    /**
     * The two wakeup values are independent ints. The class does not require one to be smaller or
     * larger than the other.
     */
    private int nWakeupLow;
    private int nWakeupHigh;
    /**
     * The receive mode is text, while the receive length beside it is an int. Setting one does not
     * clear or adjust the other.
     */
    private String strRecvMode;
    private int nRecvLength;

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

    /**
     * Returns the stored reference itself, or null if setBps was never called.
     */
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

    /**
     * Any int is accepted, so a caller that needs a positive delay must check it before calling.
     */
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

    /**
     * Reads the field without the this. qualifier, which behaves the same as the other getters
     * because no local name shadows it.
     */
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

    /**
     * Returns 0 for a new instance, since nothing assigns this field except setTimeoutBt.
     */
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

    public int getCommonCmdDelay() {
        return this.nCommonCmdDelay;
    }

    public void setCommonCmdDelay(int nCommonCmdDelay) {
        this.nCommonCmdDelay = nCommonCmdDelay;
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

    public void setObd1Type(String strObd1Type) {
        this.strObd1Type = strObd1Type;
    }

    /**
     * The accessor names keep the str prefix. Under the JavaBeans naming convention this property
     * is therefore strRxFrameTimeout, whereas, for example, getCheckSumType exposes checkSumType.
     */
    public String getStrRxFrameTimeout() {
        return strRxFrameTimeout;
    }

    public void setStrRxFrameTimeout(String strRxFrameTimeout) {
        this.strRxFrameTimeout = strRxFrameTimeout;
    }
}
