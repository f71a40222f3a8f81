/*
 * Holds one row of menu data as plain mutable fields: a number, several text strings and paired
 * label and sub-menu strings. Each field is read and written only through its own getter and
 * setter. No method checks, trims or converts a value, so a field keeps exactly what was last set,
 * and unset fields stay null, or 0 for the number. No order of calls is needed, and the Dtc,
 * CommonDtc, Cd, Ref, Act and Sf accessors use the same names as in MultiId, so code can fill both
 * classes the same way.
 */
package net.briletra.diagnostic.Database;

public class MenuSub {
    /**
     * The only int field; it stays 0 until setNum is called, so a row numbered 0 and an unset row
     * look the same from this class alone.
     */
    private int nNum;

    /**
     * Like every String field below, this starts as null and accepts null, empty or any text;
     * strLabel, strTextLabel, strText, strService, strFunctionId and strInformation have no
     * counterpart in MultiId.
     */
    private String strLabel;
    private String strTextLabel;
    private String strText;
    private String strService;
    private String strNextLabel;
    private String strFunctionId;

    /**
     * Dtc, Cd, Ref and Act each pair a label with a sub-menu string, and nothing checks that both
     * halves of a pair are set together.
     */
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

    private String strInformation;

    public int getNum() {
        return nNum;
    }
    public void setNum(int nNum) {
        this.nNum = nNum;
    }

    public String getLabel() {
        return strLabel;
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

    public String getFunctionId() {
        return strFunctionId;
    }
    public void setFunctionId(String strFunctionId) {
        this.strFunctionId = strFunctionId;
    }

    public String getDtcLabel() {
        return strDtcLabel;
    }
    public void setDtcLabel(String strDtcLabel) {
        this.strDtcLabel = strDtcLabel;
    }

    /**
     * Because this getter keeps the Str prefix, JavaBeans introspection names the property
     * strDtcSubMenu rather than dtcSubMenu, so anything that binds by property name must use that
     * spelling.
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

    /**
     * Both Ref accessors keep the Str prefix, unlike getDtcLabel, getCdLabel and getActLabel, so
     * the Ref label's property name is strRefLabel.
     */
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

    public String getInformation() {
        return strInformation;
    }
    /**
     * Like every setter here, this only replaces the stored reference, and no other field changes
     * with it.
     */
    public void setInformation(String strInformation) {
        this.strInformation = strInformation;
    }
}
