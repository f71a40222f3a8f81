/*
 * Holds the header record of a reference as a mutable bean: its number and label, processing-type
 * and support-check text, an int command delay and a condition-check string, read and written
 * through one-line getters and setters with no validation.
 */
package net.briletra.diagnostic.Database;

import java.util.ArrayList;

public class RefHead {
    private int nNum;
    private String strRefLabel;

    public int getNum() {
        return nNum;
    }

    public void setNum(int nNum) {
        this.nNum = nNum;
    }

    public String getRefLabel() {
        return strRefLabel;
    }

    public void setRefLabel(String strRefLabel) {
        this.strRefLabel = strRefLabel;
    }

    public String getProcType() {
        return strProcType;
    }

    public void setProcType(String strProcType) {
        this.strProcType = strProcType;
    }

    public String getSupportCheck() {
        return strSupportCheck;
    }

    public void setSupportCheck(String strSupportCheck) {
        this.strSupportCheck = strSupportCheck;
    }

    public String getSupportCheckType() {
        return strSupportCheckType;
    }

    public void setSupportCheckType(String strSupportCheckType) {
        this.strSupportCheckType = strSupportCheckType;
    }

    /**
     * The delay is an int that defaults to 0 and is stored without a range check, so negative
     * values pass through unchanged.
     */
    public int getCmdDelay() {
        return nCmdDelay;
    }

    public void setCmdDelay(int nCmdDelay) {
        this.nCmdDelay = nCmdDelay;
    }

    /**
     * The only accessor in this class whose name keeps the str prefix of its field.
     */
    public String getStrConditionCheck() {
        return strConditionCheck;
    }

    public void setStrConditionCheck(String strConditionCheck) {
        this.strConditionCheck = strConditionCheck;
    }

    private String strProcType;
    private String strRefIndex;
    private String strSupportCheck;
    private String strSupportCheckType;
    private int nCmdDelay;
    private String strConditionCheck;

    private ArrayList<Integer> arrayListRefIndex = new ArrayList<Integer>();
}
