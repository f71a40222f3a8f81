/*
 * Holder for one function menu row, filled field by field through setters; the text label, text,
 * service and function id can be read back, while the number, label and next label are only set.
 */
package net.briletra.diagnostic.Database;

/**
 * One row of the function menu (tblMenuFunction), same fields as MenuSub's menu part.
 */
public class MenuFunction {
    private int nNum;
    private String strLabel;
    private String strTextLabel;
    private String strText;
    private String strService;
    private String strNextLabel;
    /**
     * Function id kept as a string and returned unchanged by getFunctionId; no parsing or
     * validation happens here.
     */
    private String strFunctionId;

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

    public void setNextLabel(String strNextLabel) {
        this.strNextLabel = strNextLabel;
    }

    public String getFunctionId() {
        return strFunctionId;
    }
    public void setFunctionId(String strFunctionId) {
        this.strFunctionId = strFunctionId;
    }
}
