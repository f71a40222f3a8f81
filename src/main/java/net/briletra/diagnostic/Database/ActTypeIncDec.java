/*
 * Stores labels for increase, decrease and off buttons, their commands, start and end commands, a
 * position, an initial value, a step, limits and calculation values. Every accessor copies a value
 * straight in or out, with no validation and no link between fields, so callers may fill them in
 * any order. As in ActTypeCoding, each calculation constant exists as a String and as a float that
 * are set independently.
 */
package net.briletra.diagnostic.Database;

public class ActTypeIncDec {
    /**
     * Nothing ties these ints together: the step is not checked against the limits, so
     * setIncDecValue(0), or a minimum above the maximum, is stored as is, and any stepping code
     * must guard against that.
     */
    private int nNum, nPos, nInitValue, nIncDecValue, nMinValue, nMaxValue;
    /**
     * The increase and decrease buttons have separate labels but share one command in
     * strIncDecBtnCmd, while the off button has both its own label and its own command in
     * strOffBtnCmd.
     */
    private String strItemLabel, strMsgLabel, strEnterMsgLabel, strExitMsgLabel, strStartCmd, strCalcType,
                    strDisplayType, strEndCmd, strOptionLength, strCalcSwitch, strIdle, strCdList, strUnitLabel,
                    strIncBtnLabel, strDecBtnLabel, strOffBtnLabel, strCalc00, strCalc80, strCalc7F, strCalcFF,
                    strOffBtnCmd, strIncDecBtnCmd;
    /**
     * These are the float forms of the four calculation constants, kept apart from their String
     * forms declared above.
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

    public String getIncBtnLabel() {
        return strIncBtnLabel;
    }

    public void setIncBtnLabel(String strIncBtnLabel) {
        this.strIncBtnLabel = strIncBtnLabel;
    }

    public String getDecBtnLabel() {
        return strDecBtnLabel;
    }

    public void setDecBtnLabel(String strDecBtnLabel) {
        this.strDecBtnLabel = strDecBtnLabel;
    }

    public String getOffBtnLabel() {
        return strOffBtnLabel;
    }

    public void setOffBtnLabel(String strOffBtnLabel) {
        this.strOffBtnLabel = strOffBtnLabel;
    }

    public String getOptionLength() {
        return strOptionLength;
    }

    public void setOptionLength(String strOptionLength) {
        this.strOptionLength = strOptionLength;
    }

    public String getStartCmd() {
        return strStartCmd;
    }

    public void setStartCmd(String strStartCmd) {
        this.strStartCmd = strStartCmd;
    }

    /**
     * One command string serves both increase and decrease, and the object stores nothing that
     * records which button it was used for.
     */
    public String getIncDecBtnCmd() {
        return strIncDecBtnCmd;
    }

    public void setIncDecBtnCmd(String strIncDecBtnCmd) {
        this.strIncDecBtnCmd = strIncDecBtnCmd;
    }

    /**
     * The off command is a field of its own; setting it leaves strEndCmd and strStartCmd
     * untouched.
     */
    public String getOffBtnCmd() {
        return strOffBtnCmd;
    }

    public void setOffBtnCmd(String strOffBtnCmd) {
        this.strOffBtnCmd = strOffBtnCmd;
    }

    public String getEndCmd() {
        return strEndCmd;
    }

    public void setEndCmd(String strEndCmd) {
        this.strEndCmd = strEndCmd;
    }

    public int getPos() {
        return nPos;
    }

    public void setPos(int nPos) {
        this.nPos = nPos;
    }

    /**
     * The initial value is stored without clamping, so getInitValue can return a number outside
     * getMinValue to getMaxValue if the caller set one.
     */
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
     * This is the String form only; for example, setStrCalc00 with any text leaves getfCalc00 at
     * 0.0f until setfCalc00 is called separately.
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
     * CalcSwitch and Idle are free text, returned exactly as set, null included.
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
