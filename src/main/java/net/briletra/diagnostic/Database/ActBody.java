/*
 * Holds several dozen labels, command strings and numeric settings in one mutable object, reached
 * only through paired getters and setters that compute nothing. Each setter stores its argument
 * exactly as given and each getter returns the stored field, so the fields are independent:
 * setting one never changes another, and calls may come in any order. Until set, int fields read
 * 0, float fields 0.0f and String fields null, so a reader cannot tell an unset number from one
 * set to zero.
 */
package net.briletra.diagnostic.Database;

public class ActBody {
    /**
     * Every field here is int, including those whose names start with str, and their getters and
     * setters take and return int, so text must be parsed to a whole number before it can be
     * stored.
     */
    private int nNum, nSupPos1, nSupValue1, nSupPos2, nSupValue2, nNumericDef, nNumericMin, nNumericMax, nReqPos, nReqLength, strIncDecDef, strIncDecMin, strIncDecMax, strIncDecVariation, strIncDecDecimalPlace, nIncDecReqPos, nIncDecReqLength, strIncDecReqVariation;
    /**
     * These two are the only float fields, so fractional values survive only here; every other
     * numeric setting in the class holds whole numbers only.
     */
    private float nReqVariation, nDispVariation;
    /**
     * No setter trims or checks these strings, so whatever text is passed in, null included, comes
     * back unchanged from the matching getter.
     */
    private String strItemLabel, strProcType, strMsgLabel, strSupportCheckType, strActLabel, strOptionLength, strCdList,
            strNextLabel, strUnitLabel, strBtnLabel, strTextLabel, strText, strCommand, strCdIndex, strDispCalcType,
            strTextLabelText,strMsgLabelText,strBtnLabelText;
    /**
     * These four are declared apart from the block above but behave the same way: null until set,
     * then returned exactly as stored.
     */
    private String strIncDecTextLabel;
    private String strIncDecCommand;
    private String strIncDecBtnLabel;
    private String strSupCmd;
    public int getNum() {
        return nNum;
    }

    public void setNum(int nNum) {
        this.nNum = nNum;
    }

    /**
     * The decimal place count is a plain int; setIncDecDecimalPlace accepts any value, negative
     * included, so code that formats with it must bound it itself.
     */
    public int getIncDecDecimalPlace() {
        return strIncDecDecimalPlace;
    }

    public void setIncDecDecimalPlace(int strIncDecDecimalPlace) {
        this.strIncDecDecimalPlace = strIncDecDecimalPlace;
    }

    public int getIncDecVariation() {
        return strIncDecVariation;
    }

    public void setIncDecVariation(int strIncDecVariation) {
        this.strIncDecVariation = strIncDecVariation;
    }

    /**
     * Max, min and default are stored separately, and nothing keeps min <= default <= max; for
     * example, setIncDecMin(10) followed by setIncDecMax(5) leaves both values as given.
     */
    public int getIncDecMax() {
        return strIncDecMax;
    }

    public void setIncDecMax(int strIncDecMax) {
        this.strIncDecMax = strIncDecMax;
    }

    public int getIncDecMin() {
        return strIncDecMin;
    }

    public void setIncDecMin(int strIncDecMin) {
        this.strIncDecMin = strIncDecMin;
    }

    public int getIncDecDef() {
        return strIncDecDef;
    }

    public void setIncDecDef(int strIncDecDef) {
        this.strIncDecDef = strIncDecDef;
    }

    public String getIncDecTextLabel() {
        return strIncDecTextLabel;
    }

    public void setIncDecTextLabel(String strIncDecTextLabel) {
        this.strIncDecTextLabel = strIncDecTextLabel;
    }

    public String getIncDecCommand() {
        return strIncDecCommand;
    }

    public void setIncDecCommand(String strIncDecCommand) {
        this.strIncDecCommand = strIncDecCommand;
    }

    public String getIncDecBtnLabel() {
        return strIncDecBtnLabel;
    }

    public void setIncDecBtnLabel(String strIncDecBtnLabel) {
        this.strIncDecBtnLabel = strIncDecBtnLabel;
    }

    public int getIncDecReqPos() {
        return nIncDecReqPos;
    }

    public void setIncDecReqPos(int nIncDecReqPos) {
        this.nIncDecReqPos = nIncDecReqPos;
    }

    public int getIncDecReqLength() {
        return nIncDecReqLength;
    }

    /**
     * The parameter is named nLength, but it writes nIncDecReqLength and not nReqLength.
     */
    public void setIncDecReqLength(int nLength) {
        this.nIncDecReqLength = nLength;
    }

    /**
     * This variation is an int, while getReqVariation returns a float, so the two variation values
     * cannot be copied into each other without conversion.
     */
    public int getIncDecReqVariation() {
        return strIncDecReqVariation;
    }

    public void setIncDecReqVariation(int strIncDecReqVariation) {
        this.strIncDecReqVariation = strIncDecReqVariation;
    }

    public String getCdList() {
        return strCdList;
    }

    public void setCdList(String strCdList) {
        this.strCdList = strCdList;
    }

    public String getActLabel() {
        return strActLabel;
    }

    public void setActLabel(String strActLabel) {
        this.strActLabel = strActLabel;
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

    public String getProcType() {
        return strProcType;
    }

    public void setProcType(String strProcType) {
        this.strProcType = strProcType;
    }

    public String getMsgLabel() {
        return strMsgLabel;
    }

    public void setMsgLabel(String strMsgLabel) {
        this.strMsgLabel = strMsgLabel;
    }

    public String getItemLabel() {
        return strItemLabel;
    }

    public void setItemLabel(String strItemLabel) {
        this.strItemLabel = strItemLabel;
    }

    public String getNextLabel() {
        return strNextLabel;
    }

    public void setNextLabel(String strNextLabel) {
        this.strNextLabel = strNextLabel;
    }

    public String getSupportCheckType() {
        return strSupportCheckType;
    }

    public void setSupportCheckType(String strSupportCheckType) {
        this.strSupportCheckType = strSupportCheckType;
    }

    /**
     * The two position/value pairs are four separate ints; setting pair 1 leaves pair 2 at its
     * last value, or at 0 if it was never set.
     */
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

    public float getReqVariation() {
        return nReqVariation;
    }

    public void setReqVariation(float nReqVariation) {
        this.nReqVariation = nReqVariation;
    }

    public String getUnitLabel() {
        return strUnitLabel;
    }

    public void setUnitLabel(String strUnitLabel) {
        this.strUnitLabel = strUnitLabel;
    }

    public String getBtnLabel() {
        return strBtnLabel;
    }

    public void setBtnLabel(String strBtnLabel) {
        this.strBtnLabel = strBtnLabel;
    }

    public String getCommand() {
        return strCommand;
    }

    public void setCommand(String strCommand) {
        this.strCommand = strCommand;
    }

    public String getOptionLength() {
        return strOptionLength;
    }

    public void setOptionLength(String strOptionLength) {
        this.strOptionLength = strOptionLength;
    }

    public String getCdIndex() {
        return strCdIndex;
    }

    public void setCdIndex(String strCdIndex) {
        this.strCdIndex = strCdIndex;
    }

    /**
     * The accessor is spelled with a lowercase "type" (getDispCalctype and setDispCalctype), even
     * though the field is strDispCalcType, so callers must use this spelling.
     */
    public String getDispCalctype() {
        return strDispCalcType;
    }

    public void setDispCalctype(String strDispCalcType) {
        this.strDispCalcType = strDispCalcType;
    }

    public float getDispVariation() {
        return nDispVariation;
    }

    public void setDispVariation(float nDispVariation) {
        this.nDispVariation = nDispVariation;
    }

    /**
     * As with the IncDec values, default, min and max are not checked against each other, and
     * out-of-range defaults are kept.
     */
    public int getNumericDef() {
        return nNumericDef;
    }

    public void setNumericDef(int nNumericDef) {
        this.nNumericDef = nNumericDef;
    }

    public int getNumericMin() {
        return nNumericMin;
    }

    public void setNumericMin(int nNumericMin) {
        this.nNumericMin = nNumericMin;
    }

    public int getNumericMax() {
        return nNumericMax;
    }

    public void setNumericMax(int nNumericMax) {
        this.nNumericMax = nNumericMax;
    }

    /**
     * Position and length are any ints, with no bound between them or against any string length.
     */
    public int getReqPos() {
        return nReqPos;
    }

    public void setReqPos(int nReqPos) {
        this.nReqPos = nReqPos;
    }

    public int getReqLength() {
        return nReqLength;
    }

    public void setReqLength(int nReqLength) {
        this.nReqLength = nReqLength;
    }

    /**
     * The *Text strings are kept apart from TextLabel, MsgLabel and BtnLabel; setting a label does
     * not fill its text.
     */
    public String getTextLabelText() {
        return strTextLabelText;
    }

    public void setTextLabelText(String strTextLabelText) {
        this.strTextLabelText = strTextLabelText;
    }

    public String getMsgLabelText() {
        return strMsgLabelText;
    }

    public void setMsgLabelText(String strMsgLabelText) {
        this.strMsgLabelText = strMsgLabelText;
    }

    public String getBtnLabelText() {
        return strBtnLabelText;
    }

    public void setBtnLabelText(String strBtnLabelText) {
        this.strBtnLabelText = strBtnLabelText;
    }
}
