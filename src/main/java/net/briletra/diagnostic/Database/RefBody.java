/*
 * Holds one row of reference data as a mutable bean: number and label, text labels, a position,
 * two support position/value pairs, calculation settings, display, unit, graph and command text,
 * and min and max bounds. Every method is a one-line getter or setter, so nothing is computed or
 * validated here, and any calculation that uses these settings has to be done by the caller. Unset
 * ints and floats read as 0 and unset Strings as null.
 */
package net.briletra.diagnostic.Database;

public class RefBody {
    private int nNum;
    private String strRefLabel;
    private String strTextLabel;
    private String strText;
    /**
     * Position is stored as given with no range check; 0 is both the default and a value a caller
     * may set.
     */
    private int nPos;
    /**
     * Kept as text next to the two position/value pairs below; this class does not interpret it or
     * choose which pair applies.
     */
    private String strSupportCheckType;
    /**
     * The first of two independent position/value pairs; each field has its own setter, so a
     * caller can fill one pair and leave the other at 0 and 0.
     */
    private int nSupPos1;
    private int nSupValue1;
    private int nSupPos2;
    private int nSupValue2;
    private String strSupCmd;
    private String strCalcType;
    private String strDisplayType;
    private String strWeight;
    /**
     * The four calc constants appear twice, once as String here and once as float below. The two
     * forms are separate fields, so setting strCalc00 never updates fCalc00, and callers must keep
     * each pair consistent themselves.
     */
    private String strCalc00;
    private String strCalc7F;
    private String strCalc80;
    private String strCalcFF;
    /**
     * Float forms of the same four constants; their accessors are spelled getfCalc00 and
     * setfCalc00, while the String forms use getStrCalc00, so search for both spellings.
     */
    private float fCalc00;
    private float fCalc7F;
    private float fCalc80;
    private float fCalcFF;
    /**
     * Shift and and-values are plain ints accepted without a range check, negatives included.
     */
    private int nCalcShift;
    private int nCalcAnd;
    private String strCalcSwitch;
    private String strUnitLabel;
    private String strGraph;
    private String strOptionLength;
    private String strCommand;
    /**
     * The bounds are Strings, so this class neither parses them nor checks that the minimum is not
     * above the maximum.
     */
    private String strMinValue;
    private String strMaxValue;
    private String strHelpTextLabel;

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

    public String getSupportCheckType() {
        return strSupportCheckType;
    }

    public void setSupportCheckType(String strSupportCheckType) {
        this.strSupportCheckType = strSupportCheckType;
    }

    public int getSupPos1() {
        return nSupPos1;
    }

    public void setSupPos1(int nSupPos1) {
        this.nSupPos1 = nSupPos1;
    }

    public int getSupValue1() {
        return nSupValue1;
    }

    public void setSupValue1(int nSupValue1) {
        this.nSupValue1 = nSupValue1;
    }

    public int getSupPos2() {
        return nSupPos2;
    }

    public void setSupPos2(int nSupPos2) {
        this.nSupPos2 = nSupPos2;
    }

    public int getSupValue2() {
        return nSupValue2;
    }

    public void setSupValue2(int nSupValue2) {
        this.nSupValue2 = nSupValue2;
    }

    public String getSupCmd() {
        return strSupCmd;
    }

    public void setSupCmd(String strSupCmd) {
        this.strSupCmd = strSupCmd;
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

    public String getWeight() {
        return strWeight;
    }

    public void setWeight(String strWeight) {
        this.strWeight = strWeight;
    }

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

    public int getCalcShift() {
        return nCalcShift;
    }

    public void setCalcShift(int nCalcShift) {
        this.nCalcShift = nCalcShift;
    }

    public int getCalcAnd() {
        return nCalcAnd;
    }

    public void setCalcAnd(int nCalcAnd) {
        this.nCalcAnd = nCalcAnd;
    }

    public String getCalcSwitch() {
        return strCalcSwitch;
    }

    public void setCalcSwitch(String strCalcSwitch) {
        this.strCalcSwitch = strCalcSwitch;
    }

    public String getUnitLabel() {
        return strUnitLabel;
    }

    public void setUnitLabel(String strUnitLabel) {
        this.strUnitLabel = strUnitLabel;
    }

    public String getGraph() {
        return strGraph;
    }

    public void setGraph(String strGraph) {
        this.strGraph = strGraph;
    }

    public String getOptionLength() {
        return strOptionLength;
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

    /**
     * These accessors keep the Str prefix, unlike getCommand or getGraph, which drop theirs.
     */
    public String getStrMinValue() {
        return strMinValue;
    }

    public void setStrMinValue(String strMinValue) {
        this.strMinValue = strMinValue;
    }

    public String getStrMaxValue() {
        return strMaxValue;
    }

    public void setStrMaxValue(String strMaxValue) {
        this.strMaxValue = strMaxValue;
    }

    public String getHelpTextLabel() {
        return strHelpTextLabel;
    }

    public void setHelpTextLabel(String strHelpTextLabel) {
        this.strHelpTextLabel = strHelpTextLabel;
    }
}
