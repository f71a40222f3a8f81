/*
 * Holder for one maker row, filled either at once through the three-argument constructor or field
 * by field through the setters after the empty constructor; brand and connect type can be read
 * back.
 */
package net.briletra.diagnostic.Database;

/**
 * One row of Maker_List (WebscanMySQLiteOpenHelper): a maker name and its connect type.
 */
public class WebscanBrandList {
    private int nNum;
    private String strBrand;
    private String strConnectType;

    /**
     * Leaves every field at its default, 0 and null, until the setters run.
     */
    public WebscanBrandList() {
    }

    public WebscanBrandList(int nNum, String strBrand, String strConnectType) {
        this.nNum = nNum;
        this.strBrand = strBrand;
        this.strConnectType = strConnectType;
    }

    public void setNum(int nNum) {
        this.nNum = nNum;
    }

    public String getBrand() {
        return strBrand;
    }
    public void setBrand(String strBrand) {
        this.strBrand = strBrand;
    }

    public String getConnectType() {
        return strConnectType;
    }
    public void setConnectType(String strConnectType) {
        this.strConnectType = strConnectType;
    }
}
