/*
 * Holds one info item's text, its place in the reply, its length, its display type and its
 * command. Each is stored as given, with no checks.
 */
package net.briletra.diagnostic.Database;

/**
 * One item row of tblInfoBody, like CdBody: where the value sits in the reply, how long it is,
 * how it is shown and which command reads it.
 */
public class InfoBody {
    private int nNum;
    private String strInfoLabel;
    private String strTextLabel;
    private String strText;
    /**
     * nPos and nCalcLength are stored as plain ints; nothing here checks them against a reply's
     * length.
     */
    private int nPos;
    private int nCalcLength;
    /**
     * Display type is kept as text and returned exactly as the loader set it.
     */
    private String strDisplayType;
    private String strOptionLength;
    /**
     * Each item carries its own command text, so items that share one label can be read by
     * different commands.
     */
    private String strCommand;

    public void setNum(int nNum) {
        this.nNum = nNum;
    }

    public void setInfoLabel(String strInfoLabel) {
        this.strInfoLabel = strInfoLabel;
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

    public int getPos() {
        return nPos;
    }
    public void setPos(int nPos) {
        this.nPos = nPos;
    }

    public int getCalcLength() {
        return nCalcLength;
    }
    public void setCalcLength(int nCalcLength) {
        this.nCalcLength = nCalcLength;
    }

    public String getDisplayType() {
        return strDisplayType;
    }
    public void setDisplayType(String strDisplayType) {
        this.strDisplayType = strDisplayType;
    }

    public void setOptionLength(String strOptionLength) {
        this.strOptionLength = strOptionLength;
    }

    public String getCommand() {
        return strCommand;
    }
    public void setCommand(String strCommand) {
        this.strCommand = strCommand;
    }
}
