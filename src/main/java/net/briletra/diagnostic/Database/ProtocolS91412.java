/*
 * Stores eight values: three ints (number, timeout and command delay) and five Strings. Each has a
 * getter and setter that only copy the value in or out. Unset ints read as 0 and unset Strings as
 * null.
 */
package net.briletra.diagnostic.Database;

/**
 * Declares no superclass or interface, so data moving between this class and the other holders in
 * the package has to be copied one field at a time.
 */
public class ProtocolS91412 {
    private int nNum;
    private String strDeviceId;
    private String strKeyByteCheck;
    /**
     * Its accessors sit at the end of the class. The setter accepts any String, null included.
     */
    private String strFastCarb;
    /**
     * Stored and returned unchanged. A value of 0 is indistinguishable from never having been set.
     */
    private int nTimeoutBt;
    private String strInitType;
    private int nCommonCmdDelay;
    private String strIdle;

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

    public String getKeyByteCheck() {
        return strKeyByteCheck;
    }

    public void setKeyByteCheck(String strKeyByteCheck) {
        this.strKeyByteCheck = strKeyByteCheck;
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

    public int getCommonCmdDelay() {
        return this.nCommonCmdDelay;
    }

    public void setCommonCmdDelay(int nCommonCmdDelay) {
        this.nCommonCmdDelay = nCommonCmdDelay;
    }

    public String getIdle() {
        return this.strIdle;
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
}
