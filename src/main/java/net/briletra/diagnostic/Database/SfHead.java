/*
 * Holds one header record: a number, labels, title text, service, function id and process type,
 * each kept in a private field behind a getter and setter with no checks. Strings start as null
 * and the number starts at 0 until they are set.
 */
package net.briletra.diagnostic.Database;

public class SfHead {
    private int nNum;
    private String strSfLabel;
    private String strSfTitleTextLabel;
    private String strSfTitleText;
    private String strService;
    private String strFunctionId;
    /**
     * SfBody has a field with the same name, but nothing in either class links the two values.
     */
    private String strSfFunctionLabel;
    private String strSfProcType;

    public int getNum() {
        return nNum;
    }

    public void setNum(int nNum) {
        this.nNum = nNum;
    }

    /**
     * Reads and writes the field strSfLabel even though the accessor is named getStrLabel, so
     * under JavaBeans naming the property is "strLabel".
     */
    public String getStrLabel() {
        return strSfLabel;
    }

    public void setStrLabel(String strSfLabel) {
        this.strSfLabel = strSfLabel;
    }

    public String getStrSfTitleTextLabel() {
        return strSfTitleTextLabel;
    }

    public void setStrSfTitleTextLabel(String strSfTitleTextLabel) {
        this.strSfTitleTextLabel = strSfTitleTextLabel;
    }

    public String getStrSfTitleText() {
        return strSfTitleText;
    }

    public void setStrSfTitleText(String strSfTitleText) {
        this.strSfTitleText = strSfTitleText;
    }

    public String getStrService() {
        return strService;
    }

    public void setStrService(String strService) {
        this.strService = strService;
    }

    public String getStrFunctionId() {
        return strFunctionId;
    }

    public void setStrFunctionId(String strFunctionId) {
        this.strFunctionId = strFunctionId;
    }

    public String getStrSfFunctionLabel() {
        return strSfFunctionLabel;
    }

    public void setStrSfFunctionLabel(String strSfFunctionLabel) {
        this.strSfFunctionLabel = strSfFunctionLabel;
    }

    public String getStrSfProcType() {
        return strSfProcType;
    }

    public void setStrSfProcType(String strSfProcType) {
        this.strSfProcType = strSfProcType;
    }
}
