/*
 * Holds one record of coding settings: limits, an initial value and a step size as ints; start,
 * main and end commands as Strings; and four calculation entries, each kept both as a String and
 * as a float. Every accessor stores or returns its field directly, with no range checks, no
 * parsing between the String and float forms, and no link between fields. Until a setter runs,
 * ints and floats read zero and Strings read null.
 */
package net.briletra.diagnostic.Database;

/**
 * Most accessors drop the type prefix (getItemLabel, getMinValue), but the calculation pairs keep
 * it (getStrCalc00, getfCalc00), so a name-based mapper sees both styles in this class.
 */
public class SfTypeCoding {
    private int nNum;
    private String strItemLabel;
    /**
     * Nothing enforces min ≤ max or keeps nInitValue between them; for example, min 0, max 10 and
     * an initial value of 15 are all stored exactly as given.
     */
    private int nMinValue;
    private int nMaxValue;
    private String strMsgLabel;
    private String strEnterMsgLabel;
    private String strExitMsgLabel;
    private String strBtnLabel;
    private int nInitValue;
    /**
     * Any int is accepted, including 0 or a negative value, and nothing here applies it to
     * nInitValue.
     */
    private int nIncDecValue;
    private String strStartCmd;
    private String strSfCmd;
    private String strEndCmd;
    /**
     * A length held as a String; non-numeric text or null is stored and only fails where a caller
     * parses it.
     */
    private String strOptionLength;
    /**
     * The position is an int with no bounds check against any command String.
     */
    private int nPos;
    private String strCalcType;
    private String strDisplayType;
    /**
     * Each String and float pair is kept separately: setStrCalc00("1.5") leaves fCalc00 at its
     * default 0.0f, and setfCalc00 leaves strCalc00 unchanged, so callers must set both forms
     * themselves if they need them to match.
     */
    private String strCalc00;
    private float fCalc00;
    private String strCalc7F;
    private float fCalc7F;
    private String strCalc80;
    private float fCalc80;
    private String strCalcFF;
    private float fCalcFF;
    /**
     * The switch, idle and code-list fields are stored verbatim as Strings, with no format check.
     */
    private String strCalcSwitch;
    private String strIdle;
    private String strCdList;
    private String strUnitLabel;

    /**
     * Under JavaBeans naming this is the property "num", while the field is nNum.
     */
    public int getNum() {
        return nNum;
    }

    public void setNum(int nNum) {
        this.nNum = nNum;
    }

    public String getItemLabel() {
        return strItemLabel;
    }

    public void setItemLabel(String strItemLabel) {
        this.strItemLabel = strItemLabel;
    }

    public String getMsgLabel() {
        return strMsgLabel;
    }

    public void setMsgLabel(String strMsgLabel) {
        this.strMsgLabel = strMsgLabel;
    }

    public String getEnterMsgLabel() {
        return strEnterMsgLabel;
    }

    public void setEnterMsgLabel(String strEnterMsgLabel) {
        this.strEnterMsgLabel = strEnterMsgLabel;
    }

    public String getExitMsgLabel() {
        return strExitMsgLabel;
    }

    public void setExitMsgLabel(String strExitMsgLabel) {
        this.strExitMsgLabel = strExitMsgLabel;
    }

    public String getBtnLabel() {
        return strBtnLabel;
    }

    public void setBtnLabel(String strBtnLabel) {
        this.strBtnLabel = strBtnLabel;
    }

    public String getStartCmd() {
        return strStartCmd;
    }

    public void setStartCmd(String strStartCmd) {
        this.strStartCmd = strStartCmd;
    }

    public String getSfCmd() {
        return strSfCmd;
    }

    public void setSfCmd(String strSfCmd) {
        this.strSfCmd = strSfCmd;
    }

    public String getEndCmd() {
        return strEndCmd;
    }

    public void setEndCmd(String strEndCmd) {
        this.strEndCmd = strEndCmd;
    }

    public String getOptionLength() {
        return strOptionLength;
    }

    public void setOptionLength(String strOptionLength) {
        this.strOptionLength = strOptionLength;
    }

    public int getPos() {
        return nPos;
    }

    public void setPos(int nPos) {
        this.nPos = nPos;
    }

    public int getInitValue() {
        return nInitValue;
    }

    public void setInitValue(int nInitValue) {
        this.nInitValue = nInitValue;
    }

    public int getIncDecValue() {
        return nIncDecValue;
    }

    public void setIncDecValue(int nIncDecValue) {
        this.nIncDecValue = nIncDecValue;
    }

    public int getMinValue() {
        return nMinValue;
    }

    public void setMinValue(int nMinValue) {
        this.nMinValue = nMinValue;
    }

    public int getMaxValue() {
        return nMaxValue;
    }

    public void setMaxValue(int nMaxValue) {
        this.nMaxValue = nMaxValue;
    }

    public String getCalcType() {
        return strCalcType;
    }

    public void setCalcType(String strCalcType) {
        this.strCalcType = strCalcType;
    }

    public String getDisplayType() {
        return strDisplayType;
    }

    public void setDisplayType(String strDisplayType) {
        this.strDisplayType = strDisplayType;
    }

    /**
     * Returns only the String form; the float value set through setfCalc00 has to be read
     * separately through getfCalc00.
     */
    public String getStrCalc00() {
        return strCalc00;
    }

    public void setStrCalc00(String strCalc00) {
        this.strCalc00 = strCalc00;
    }

    public String getStrCalc7F() {
        return strCalc7F;
    }

    public void setStrCalc7F(String strCalc7F) {
        this.strCalc7F = strCalc7F;
    }

    public String getStrCalc80() {
        return strCalc80;
    }

    public void setStrCalc80(String strCalc80) {
        this.strCalc80 = strCalc80;
    }

    public String getStrCalcFF() {
        return strCalcFF;
    }

    public void setStrCalcFF(String strCalcFF) {
        this.strCalcFF = strCalcFF;
    }

    /**
     * Under JavaBeans naming the property is "fCalc00", because the lower-case prefix is kept; it
     * returns 0.0f until setfCalc00 runs.
     */
    public float getfCalc00() {
        return fCalc00;
    }

    public void setfCalc00(float fCalc00) {
        this.fCalc00 = fCalc00;
    }

    public float getfCalc7F() {
        return fCalc7F;
    }

    public void setfCalc7F(float fCalc7F) {
        this.fCalc7F = fCalc7F;
    }

    public float getfCalc80() {
        return fCalc80;
    }

    public void setfCalc80(float fCalc80) {
        this.fCalc80 = fCalc80;
    }

    public float getfCalcFF() {
        return fCalcFF;
    }

    public void setfCalcFF(float fCalcFF) {
        this.fCalcFF = fCalcFF;
    }

    public String getCalcSwitch() {
        return strCalcSwitch;
    }

    public void setCalcSwitch(String strCalcSwitch) {
        this.strCalcSwitch = strCalcSwitch;
    }

    public String getIdle() {
        return strIdle;
    }

    public void setIdle(String strIdle) {
        this.strIdle = strIdle;
    }

    public String getCdList() {
        return strCdList;
    }

    public void setCdList(String strCdList) {
        this.strCdList = strCdList;
    }

    /**
     * Stored verbatim; nothing here ties it to strDisplayType or strCalcType.
     */
    public String getUnitLabel() {
        return strUnitLabel;
    }

    public void setUnitLabel(String strUnitLabel) {
        this.strUnitLabel = strUnitLabel;
    }
}
