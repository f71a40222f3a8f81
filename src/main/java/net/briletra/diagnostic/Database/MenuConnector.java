/*
 * Holder for one connector location row whose six values are set one by one through setters; the
 * class has no getters, so nothing in it reads them back.
 */
package net.briletra.diagnostic.Database;

/**
 * One row of the connector location table (tblLocation): text and image names as stored.
 */
public class MenuConnector {
    private int nNum;
    private String strLabel;
    private String strText;
    private String strService;
    private String strNextLabel;
    /**
     * Image names kept as one string exactly as set, with no splitting done here.
     */
    private String strImages;

    public void setNum(int nNum) {
        this.nNum = nNum;
    }

    public void setLabel(String strLabel) {
        this.strLabel = strLabel;
    }

    public void setText(String strText) {
        this.strText = strText;
    }

    public void setService(String strService) {
        this.strService = strService;
    }

    public void setNextLabel(String strNextLabel) {
        this.strNextLabel = strNextLabel;
    }

    public void setImages(String strImages) {
        this.strImages = strImages;
    }
}
