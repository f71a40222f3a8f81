/*
 * Plain holder for one device's menu row: setters store each value and getters return it, with no
 * checks. The labels come in groups, one per function (Dtc, Cd, Ref, Act, Sf). Each group has a
 * label, a sub-menu and the name of its command table; Sf has no sub-menu. Any field the loader
 * leaves unset stays null.
 */
package net.briletra.diagnostic.Database;

/**
 * One row of tblDb for the selected DeviceId: the menu function label, the Dtc, Cd, Ref, Act and Sf
 * labels with their sub-menus, and the command table each group reads its commands from.
 * No tblDb column feeds strDtcHeadLabel or strCdHeadLabel, so they stay "" and callers fall back to
 * the Dtc and Cd labels.
 */
public class Db {
    private int nNum;
    /**
     * The device id the row belongs to; it is the same kind of key that DeviceId holds.
     */
    private String strDeviceId;
    private String strMenuFunction;
    private String strDtcLabel;
    private String strDtcSubMenu;
    /**
     * Two further DTC labels stored next to strDtcLabel, each with its own getter.
     */
    private String strCommonDtcLabel;
    private String strCommonDtcLabel1;
    /**
     * Names the table to read the commands from, not a command itself. The Cd, Ref, Act and Sf
     * command tables below follow the same pattern.
     */
    private String strDtcCommandTable;
    private String strCdLabel;
    private String strCdSubMenu;
    private String strCdCommandTable;
    private String strRefLabel;
    private String strRefSubMenu;
    private String strRefCommandTable;
    private String strActLabel;
    private String strActSubMenu;
    private String strActCommandTable;
    private String strSfLabel;
    private String strSfCommandTable;
    /**
     * Free text column; this class never parses it.
     */
    private String strInformation;
    /**
     * Set to "" at creation and given no setter, so these getters never return null and callers
     * can test isEmpty without a null check.
     */
    private String strDtcHeadLabel = "";
    private String strCdHeadLabel = "";

    public void setNum(int nNum) {
        this.nNum = nNum;
    }

    public String getDeviceId() {
        return strDeviceId;
    }
    /**
     * Setters store the value exactly as given, with no trim or null check, so a null column stays
     * null and its getter returns null.
     */
    public void setDeviceId(String strDeviceId) {
        this.strDeviceId = strDeviceId;
    }

    public String getMenuFunction() {
        return strMenuFunction;
    }
    public void setMenuFunction(String strMenuFunction) {
        this.strMenuFunction = strMenuFunction;
    }

    public String getDtcLabel() {
        return strDtcLabel;
    }
    public void setDtcLabel(String strDtcLabel) {
        this.strDtcLabel = strDtcLabel;
    }

    /**
     * Getter names mix the str prefix with the plain form (getStrDtcSubMenu next to getDtcLabel);
     * callers must use the names exactly as they are.
     */
    public String getStrDtcSubMenu() {
        return strDtcSubMenu;
    }
    public void setStrDtcSubMenu(String strDtcSubMenu) {
        this.strDtcSubMenu = strDtcSubMenu;
    }

    public String getCommonDtcLabel() {
        return strCommonDtcLabel;
    }
    public void setCommonDtcLabel(String strCommonDtcLabel) {
        this.strCommonDtcLabel = strCommonDtcLabel;
    }

    public String getCommonDtcLabel1() {
        return strCommonDtcLabel1;
    }
    public void setCommonDtcLabel1(String strCommonDtcLabel1) {
        this.strCommonDtcLabel1 = strCommonDtcLabel1;
    }

    public String getDtcCommandTable() {
        return strDtcCommandTable;
    }
    public void setDtcCommandTable(String strDtcCommandTable) {
        this.strDtcCommandTable = strDtcCommandTable;
    }

    public String getCdLabel() {
        return strCdLabel;
    }
    public void setCdLabel(String strCdLabel) {
        this.strCdLabel = strCdLabel;
    }

    public String getStrCdSubMenu() {
        return strCdSubMenu;
    }
    public void setStrCdSubMenu(String strCdSubMenu) {
        this.strCdSubMenu = strCdSubMenu;
    }

    public String getCdCommandTable() {
        return strCdCommandTable;
    }
    public void setCdCommandTable(String strCdCommandTable) {
        this.strCdCommandTable = strCdCommandTable;
    }

    public String getStrRefLabel() {
        return strRefLabel;
    }
    public void setStrRefLabel(String strRefLabel) {
        this.strRefLabel = strRefLabel;
    }

    public String getStrRefSubMenu() {
        return strRefSubMenu;
    }
    public void setStrRefSubMenu(String strRefSubMenu) {
        this.strRefSubMenu = strRefSubMenu;
    }

    public String getStrRefCommandTable() {
        return strRefCommandTable;
    }
    public void setStrRefCommandTable(String strRefCommandTable) {
        this.strRefCommandTable = strRefCommandTable;
    }

    public String getActLabel() {
        return strActLabel;
    }
    public void setActLabel(String strActLabel) {
        this.strActLabel = strActLabel;
    }

    public String getStrActSubMenu() {
        return strActSubMenu;
    }
    public void setStrActSubMenu(String strActSubMenu) {
        this.strActSubMenu = strActSubMenu;
    }

    public String getActCommandTable() {
        return strActCommandTable;
    }
    public void setActCommandTable(String strActCommandTable) {
        this.strActCommandTable = strActCommandTable;
    }

    public String getSfLabel() {
        return strSfLabel;
    }
    public void setSfLabel(String strSfLabel) {
        this.strSfLabel = strSfLabel;
    }

    public String getSfCommandTable() {
        return strSfCommandTable;
    }
    public void setSfCommandTable(String strSfCommandTable) {
        this.strSfCommandTable = strSfCommandTable;
    }

    public String getInformation() {
        return strInformation;
    }
    public void setInformation(String strInformation) {
        this.strInformation = strInformation;
    }

    public String getDtcHeadLabel() {
        return strDtcHeadLabel;
    }

    public String getCdHeadLabel() {
        return strCdHeadLabel;
    }
}
