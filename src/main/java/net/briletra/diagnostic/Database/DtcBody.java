/*
 * Data holder for one DTC row. Setters store values unchanged and nothing is parsed or checked
 * here.
 */
package net.briletra.diagnostic.Database;

/**
 * One DTC row of tblDtcBody: like SDtcBody, but the code is the int value of its "0x.." text.
 */
public class DtcBody {
    private int nNum;
    private String strDtcLabel;
    private int nPos;
    /**
     * setCode takes a value that is already an int, so the 0x.. text must be converted before the
     * row is filled.
     */
    private int nCode;
    /**
     * The text label and the text are stored side by side exactly as given; either can be null if
     * the loader leaves it unset.
     */
    private String strTextLabel;
    private String strText;
    private String strDisplay;
    private String strHelpTextLabel;
    /**
     * The command is held as an int, unlike the command text held by InfoBody.
     */
    private int nTxCmd;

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

    public int getCode() {
        return nCode;
    }
    public void setCode(int nCode) {
        this.nCode = nCode;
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

    public String getHelpTextLabel() {
        return strHelpTextLabel;
    }
    public void setHelpTextLabel(String strHelpTextLabel) {
        this.strHelpTextLabel = strHelpTextLabel;
    }

    public int getTxCmd() {
        return nTxCmd;
    }
    public void setTxCmd(int nTxCmd) {
        this.nTxCmd = nTxCmd;
    }
}
