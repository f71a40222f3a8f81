/*
 * Holder for one main menu row: database values are copied in through setters and the getters hand
 * them back unchanged. The selection flag is the only field meant to change after loading; it
 * starts false, as any Java boolean field does, until setSelected marks the row.
 */
package net.briletra.diagnostic.Database;

/**
 * One row of the main menu (tblMenuMain): label, text, service and the device or virtual id
 * it leads to. bSelected marks the row picked in the model/year lists; it is not stored in the DB.
 */
public class MenuMain {
    private int nNum;
    private String strLabel;
    private String strTextLabel;
    private String strText;
    private String strService;
    private String strNextLabel;
    /**
     * Returned exactly as set with no parsing; a row whose setter never ran gives null here, as
     * every String field does.
     */
    private String strDeviceVirtualId;
    private String strPackage;
    private boolean bSelected;

    public void setNum(int nNum) {
        this.nNum = nNum;
    }

    public void setLabel(String strLabel) {
        this.strLabel = strLabel;
    }

    public String getTextLabel() {
        return strTextLabel;
    }
    public void setTextLabel(String strTextLabel) {
        this.strTextLabel = strTextLabel;
    }

    public String getText() {
        return strText;
    }
    public void setText(String strText) {
        this.strText = strText;
    }

    public String getService() {
        return strService;
    }
    public void setService(String strService) {
        this.strService = strService;
    }

    public String getNextLabel() {
        return strNextLabel;
    }
    public void setNextLabel(String strNextLabel) {
        this.strNextLabel = strNextLabel;
    }

    public String getDeviceVirtualId() {
        return strDeviceVirtualId;
    }
    public void setDeviceVirtualId(String strDeviceVirtualId) {
        this.strDeviceVirtualId = strDeviceVirtualId;
    }

    /**
     * Unlike the other accessors this pair keeps the field prefix in its names, so callers use
     * getStrPackage and setStrPackage.
     */
    public String getStrPackage() {
        return strPackage;
    }
    public void setStrPackage(String strPackage) {
        this.strPackage = strPackage;
    }

    public boolean getSelected() {
        return bSelected;
    }
    public void setSelected(boolean bSelected) {
        this.bSelected = bSelected;
    }
}
