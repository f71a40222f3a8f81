/*
 * Keeps one mutable set of command strings, labels, numeric limits and calculation values, exposed
 * only through getters and setters that copy values in and out without checks. Each of the four
 * calculation constants is held twice, as a String and as a float, and the two forms are set
 * separately, so a caller that fills one must fill the other itself if both are read later. Unset
 * ints read 0, floats 0.0f and strings null.
 */
package net.briletra.diagnostic.Database;

public class ActTypeCoding {
    /**
     * Position, initial value, step and limits are plain ints with no relation enforced between
     * them: setMinValue(100) followed by setMaxValue(0) keeps both, and a step of 0 or below is
     * stored as given.
     */
    private int nNum, nPos, nInitValue, nIncDecValue, nMinValue, nMaxValue;
    /**
     * The start, act and end commands are three separate strings; nothing here orders them or
     * requires one to be set before another.
     */
    private String strItemLabel, strMsgLabel, strEnterMsgLabel, strExitMsgLabel, strStartCmd, strBtnLabel, strActCmd,
                    strEndCmd, strOptionLength, strCalcType, strDisplayType, strCalcSwitch, strIdle, strCdList, strUnitLabel,
                    strCalc00, strCalc80, strCalc7F, strCalcFF;
    /**
     * These are the float partners of strCalc00, strCalc80, strCalc7F and strCalcFF; their
     * accessors are named getfCalc00 and so on, with a lowercase f.
     */
    private float fCalc00, fCalc80, fCalc7F, fCalcFF;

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

    public String getActCmd() {
        return strActCmd;
    }

    public void setActCmd(String strActCmd) {
        this.strActCmd = strActCmd;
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
     * This is the String form only; setStrCalc00 does not parse into fCalc00, so after
     * setStrCalc00 with any text, getfCalc00 still returns 0.0f unless setfCalc00 was called.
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
     * Returns the float form as last set by setfCalc00, whatever the String form holds.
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

    /**
     * CalcSwitch and Idle are held as free text; whatever string is set comes back unchanged, null
     * included.
     */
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

    public String getUnitLabel() {
        return strUnitLabel;
    }

    public void setUnitLabel(String strUnitLabel) {
        this.strUnitLabel = strUnitLabel;
    }
}
