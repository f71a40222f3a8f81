/*
 * Holds one row linking a device id to a list of numeric ids and to the same label and sub-menu
 * strings that MenuSub carries, plus a new device id and a next label. The one method with logic
 * is setId: it stores a comma-separated hex string and parses it into the fixed nId array and the
 * count nIdSize. getId and getIdSize then read those parsed values. Every other member is a plain
 * getter and setter that stores its argument unchanged, and getId returns 0 for every index until
 * setId has parsed a list.
 */
package net.briletra.diagnostic.Database;

public class MultiId {
    private int nNum;

    private String strDeviceId;
    private String strId;          // Id String Data (comma-separated hex) : ex) "100A,1010,1220"
    /**
     * setId accepts at most 20 entries; a 21st makes the loop throw ArrayIndexOutOfBoundsException
     * when it writes nId[20].
     */
    private final int ID_SIZE=20;
    private int[] nId = new int[ID_SIZE];        // Id Integer Value
    /**
     * Stored and returned only; setId neither reads nor resets it.
     */
    private int nPos;
    private int nIdSize;

    private String strNewDeviceId;
    private String strNextLabel;

    private String strDtcLabel;
    private String strDtcSubMenu;
    private String strCommonDtcLabel;
    private String strCommonDtcLabel1;

    private String strCdLabel;
    private String strCdSubMenu;

    private String strRefLabel;
    private String strRefSubMenu;

    private String strActLabel;
    private String strActSubMenu;

    private String strSfLabel;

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

    public String getStrId() {
        return strId;
    }
    /**
     * Reads a parsed value by index without comparing it to nIdSize, so only indices below
     * getIdSize() come from the last parse, and an index of 20 or more throws.
     */
    public int getId(int index) {
        return nId[index];
    }
    /**
     * str must not be null, because it is stored first and isEmpty() is then called on it.
     * Example: "100A,1010,1220" splits into three parts, so nIdSize becomes 3 and nId holds 0x100A
     * = 4106, 0x1010 = 4112 and 0x1220 = 4640.
     */
    public void setId(String str) {
        this.strId = str;

        // An empty string only replaces strId; nIdSize and the nId slots keep whatever the
        // previous call left.
        if(!strId.isEmpty()) {
            // String.split drops trailing empty parts, so "100A," gives one entry and a count of
            // 1.
            String split[] = str.split(",");
            nIdSize=split.length;
            for(int i=0;i<nIdSize;i++) {
                // Each part is parsed as base 16 without trimming, so " 1010" or an empty middle
                // part from ",," throws NumberFormatException after nIdSize has already been
                // updated.
                nId[i]=Integer.parseInt(split[i], 16);
            }
        }
    }

    /**
     * The count from the last non-empty setId, and 0 before any.
     */
    public int getIdSize() {
        return nIdSize;
    }

    public int getPos() {
        return nPos;
    }
    public void setPos(int nPos) {
        this.nPos = nPos;
    }

    /**
     * strNewDeviceId and strDeviceId are separate fields; setting one never changes the other.
     */
    public String getNewDeviceId() {
        return strNewDeviceId;
    }
    public void setNewDeviceId(String strNewDeviceId) {
        this.strNewDeviceId = strNewDeviceId;
    }

    public String getNextLabel() {
        return strNextLabel;
    }
    public void setNextLabel(String str) {
        this.strNextLabel = str;
    }

    public String getDtcLabel() {
        return strDtcLabel;
    }
    public void setDtcLabel(String strDtcLabel) {
        this.strDtcLabel = strDtcLabel;
    }

    public String getStrDtcSubMenu() {
        return strDtcSubMenu;
    }
    public void setStrDtcSubMenu(String str) {
        this.strDtcSubMenu = str;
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

    public String getSfLabel() {
        return strSfLabel;
    }
    public void setSfLabel(String strSfLabel) {
        this.strSfLabel = strSfLabel;
    }
}
