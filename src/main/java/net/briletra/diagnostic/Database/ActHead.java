/*
 * Holds a number, an action label and two support-check strings as mutable fields. Each setter
 * stores its argument unchanged, and unset values read as 0 or null, with no validation anywhere.
 */
package net.briletra.diagnostic.Database;

public class ActHead {
    private int nNum;
    private String strSupportCheck,strSupportCheckType, strActLabel;

    public int getNum() { return nNum; }
    public void setNum(int nNum) { this.nNum = nNum; }

    public String getActLabel() { return strActLabel; }
    public void setActLabel(String strActLabel) { this.strActLabel = strActLabel; }

    public String getSupportCheck() { return strSupportCheck; }
    public void setSupportCheck(String strSupportCheck) { this.strSupportCheck = strSupportCheck; }

    public String getSupportCheckType() { return strSupportCheckType; }
    public void setSupportCheckType(String strSupportCheckType) { this.strSupportCheckType = strSupportCheckType; }
}
