/*
 * A plain holder for one numbered entry that pairs a label with a text; each field has a getter
 * and setter, unset strings stay null, and the number defaults to 0.
 */
package net.briletra.diagnostic.Database;

public class SwitchText {
    private int nNum;                  // Index
    private String strLabel;           // 구분
    private String strText;            // 설명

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

    public String getText() {
        return strText;
    }

    public void setText(String strText) {
        this.strText = strText;
    }

}
