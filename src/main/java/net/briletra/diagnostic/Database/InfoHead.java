/*
 * Plain holder for one header record, filled field by field through setters; only the label,
 * process type and command delay can be read back, while the number and both support check values
 * are set but not returned by this class.
 */
package net.briletra.diagnostic.Database;

/**
 * Header row of tblInfoHead for one InfoLabel, like CdHead: process type, support check and the
 * delay between commands.
 */
public class InfoHead {
    private int nNum;
    private String strInfoLabel;
    private String strProcType;
    private String strSupportCheck;
    private String strSupportCheckType;
    /**
     * Delay between commands as a whole number; this class applies no unit or range check to it.
     */
    private int nCmdDelay;

    public void setNum(int nNum) {
        this.nNum = nNum;
    }

    public String getInfoLabel() {
        return strInfoLabel;
    }
    public void setInfoLabel(String strInfoLabel) {
        this.strInfoLabel = strInfoLabel;
    }

    public String getProcType() {
        return strProcType;
    }
    public void setProcType(String strProcType) {
        this.strProcType = strProcType;
    }

    public void setSupportCheck(String strSupportCheck) {
        this.strSupportCheck = strSupportCheck;
    }

    public void setSupportCheckType(String strSupportCheckType) {
        this.strSupportCheckType = strSupportCheckType;
    }

    public int getCmdDelay() {
        return nCmdDelay;
    }
    public void setCmdDelay(int nCmdDelay) {
        this.nCmdDelay = nCmdDelay;
    }
}
