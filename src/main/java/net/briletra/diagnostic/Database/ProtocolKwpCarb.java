/*
 * Holds one row of settings for a device id as plain mutable fields. The fields are named for K
 * and L channel transmit and pull-up modes, receive mode and status, bps, parity and stop bit,
 * several timings, init parameters and idle parameters. Every member is a plain getter or setter,
 * and each setter stores its argument unchanged with no validation or cross-checking; unset fields
 * stay null or 0. Every ProtocolKwp field except strFastCarb also appears here under the same
 * accessor name, and this class adds many more, with no supertype linking the two. No order of
 * calls is required.
 */
package net.briletra.diagnostic.Database;

public class ProtocolKwpCarb {
    private int nNum;

    private String strDeviceId;
    /**
     * The K channel has both strKPullup and strKPullupMode, while the L channel block has only
     * strLPullupMode, so getKPullup has no L counterpart.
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
     * strBps and strBpsSet are separate strings; setting one never changes the other.
     */
    private String strBps;
    private String strParity;
    /**
     * The timing values here are plain ints stored as given; nothing checks their sign or their
     * order relative to each other.
     */
    private int nTxDelay;
    private int nP1Time;
    private int nP2Time;
    private String strKLPulse;
    /**
     * A plain int with default 0; this class holds no retry logic and accepts negatives as given.
     */
    private int nInitTryCnt;
    private int nInitTimeOutBt;
    private int nHighIdleTime;

    private String strAddrType;
    private int nEcuAddr;
    private int nToolAddr;
    private String strOptionLength;
    private String strKeyByteCheck;
    private String strIdle;
    /**
     * nIdleTxLength and nIdleStartTime exist here but not in ProtocolKwp, so a copy from that
     * class leaves them at 0.
     */
    private int nIdleTxLength;
    private int nIdleRxLength;
    private int nIdleTxInterval;
    private int nIdleTxByteInterval;
    private int nIdleRxTimeout;
    private int nIdleStartTime;
    private int nTimeoutBt;
    private String strInitType;
    /**
     * strInitType and strInitMode are distinct fields with distinct accessors, and neither is
     * derived from the other.
     */
    private String strInitMode;
    private int nStartAddr;
    private String strBpsSet;
    /**
     * strStopBit holds text while nStopBitTime holds a number; they are set separately and nothing
     * keeps them consistent.
     */
    private String strStopBit;
    private int nStopBitTime;
    private int nW4Time;
    private int nCommonCmdDelay;
    /**
     * Unlike the other time values this is a String, so comparing it with them needs parsing by
     * the caller.
     */
    private String strWait55Time;
    private String strLineOutputMode;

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
     * JavaBeans introspection keeps the name KChannel because two capitals lead; getKTxMode,
     * getLTxMode and getKLPulse keep their capitals the same way.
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

    /**
     * Introspection names this property p1Time, lowering the P because the next character is a
     * digit; getP2Time gives p2Time the same way.
     */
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

    /**
     * One of the fields ProtocolKwp lacks; it defaults to 0 until set.
     */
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

    /**
     * Another field with no ProtocolKwp counterpart; it defaults to 0 until set.
     */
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

    /**
     * A plain int with no range check; the default is 0.
     */
    public int getStartAddr() {
        return nStartAddr;
    }

    public void setStartAddr(int nStartAddr) {
        this.nStartAddr = nStartAddr;
    }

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
     * Its property name becomes w4Time, lowered like p1Time because a digit follows the first
     * capital.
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

    public String getWait55Time() {
        return strWait55Time;
    }

    public void setWait55Time(String strWait55Time) {
        this.strWait55Time = strWait55Time;
    }

    public String getLineOutputMode() {
        return strLineOutputMode;
    }

    public void setLineOutputMode(String strLineOutputMode) {
        this.strLineOutputMode = strLineOutputMode;
    }

    /**
     * Declared last, away from its field in the second block; accessor order has no effect on
     * behaviour, and the names match ProtocolKwp.
     */
    public String getKeyByteCheck() {
        return strKeyByteCheck;
    }

    public void setKeyByteCheck(String strKeyByteCheck) {
        this.strKeyByteCheck = strKeyByteCheck;
    }

}
