/*
 * A plain holder that links an index to a virtual id string and a device id string; neither string
 * is checked, and fields left unset read back as null or 0.
 */
package net.briletra.diagnostic.Database;

public class VirtualId {

    private int nNum;                 // Index
    private String strVirtualId;      // 가상 차량 번호
    private String strDeviceId;       // 가상 차량 DeviceId

    public int getNum() {
        return nNum;
    }

    public void setNum(int nNum) {
        this.nNum = nNum;
    }

    public String getVirtualId() {
        return strVirtualId;
    }

    public void setVirtualId(String strVirtualId) {
        this.strVirtualId = strVirtualId;
    }

    public String getDeviceId() {
        return strDeviceId;
    }

    public void setDeviceId(String strDeviceId) {
        this.strDeviceId = strDeviceId;
    }


}
