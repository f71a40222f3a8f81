/*
 * Holds one record of Dtc data as a mutable bean: number, Dtc label, position, code, text label
 * and text, display text, an int command value and a help-text label. Every method only reads or
 * writes one field, so nothing is checked or derived here.
 */
package net.briletra.diagnostic.Database;

public class SDtcBody {
    private int nNum;
    private String strDtcLabel;
    private int nPos;
    private String strCode;
    private String strTextLabel;
    private String strText;
    private String strDisplay;
    /**
     * nTxCmd is an int that reads as 0 until setTxCmd is called, so an unset value cannot be told
     * apart from an explicit 0.
     */
    private int nTxCmd;
    private String strHelpTextLabel;

    public int getNum() {
        return nNum;
    }

    public void setNum(int nNum) {
        this.nNum = nNum;
    }

    public String getDtcLabel() {
        return strDtcLabel;
    }

    public void setDtcLabel(String strDtcLabel) {
        this.strDtcLabel = strDtcLabel;
    }

    public int getPos() {
        return nPos;
    }

    public void setPos(int nPos) {
        this.nPos = nPos;
    }

    public String getCode() {
        return strCode;
    }

    public void setCode(String strCode) {
        this.strCode = strCode;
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

    public String getDisplay() {
        return strDisplay;
    }

    public void setDisplay(String strDisplay) {
        this.strDisplay = strDisplay;
    }

    /**
     * These compact accessors behave like the multi-line ones above; the help-text getter and
     * setter are split around the nTxCmd pair.
     */
    public String getHelpTextLabel(){ return strHelpTextLabel; }

    public int getTxCmd(){ return nTxCmd; }

    public void setTxCmd(int nTxCmd){ this.nTxCmd = nTxCmd ;}

    public void setHelpTextLabel(String strHelpTextLabel){ this.strHelpTextLabel = strHelpTextLabel;}

}
