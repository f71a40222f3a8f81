/*
 * Data holder for one device row. Setters store column values unchanged and getters return them,
 * with no checks.
 */
package net.briletra.diagnostic.Database;

/**
 * One row of tblDeviceId: the protocol a device uses, its protocol table index and its multi id.
 */
public class DeviceId {
    private int nNum;
    private String strDeviceId;
    private String strProtocol;
    /**
     * Held as a String even though it is an index, so any parsing into a number is left to the
     * reader.
     */
    private String strProtocolId;
    private String strMultiId;

    public void setNum(int nNum) {
        this.nNum = nNum;
    }

    public String getDeviceId() {
        return strDeviceId;
    }
    public void setDeviceId(String strDeviceId) {
        this.strDeviceId = strDeviceId;
    }

    public String getProtocol() {
        return strProtocol;
    }
    public void setProtocol(String strProtocol) {
        this.strProtocol = strProtocol;
    }

    public String getProtocolId() {
        return strProtocolId;
    }
    public void setProtocolId(String strProtocolId) {
        this.strProtocolId = strProtocolId;
    }

    public String getMultiId() {
        return strMultiId;
    }
    public void setMultiId(String strMultiId) {
        this.strMultiId = strMultiId;
    }
}
