/*
 * Holds the settings of one menu item whose value is stepped up and down between limits: labels
 * and messages for display, command strings for start, step, off and end, the numeric step
 * settings, and value conversion settings. Every member is a private field with a plain getter and
 * setter, so the object does no checking, parsing or computing of its own. A caller fills it
 * through the setters and later reads back the same values unchanged. Fields that are never set
 * keep Java defaults: null for strings and 0 for numbers.
 */
package net.briletra.diagnostic.Database;

public class SfTypeIncDec {

    /**
     * Defaults to 0 until setNum is called, so a zero here may mean the number was never set.
     */
    private int nNum;                  // 메뉴 번호
    private String strItemLabel;       // 항목명
    private String strMsgLabel;        // 메시지
    private String strEnterMsgLabel;   // 진입 메시지
    private String strExitMsgLabel;    // 종료 메시지
    private String strIncBtnLabel;    // Inc button 명
    private String strDecBtnLabel;    // Dec button 명
    private String strOffBtnLabel;     // Off button 명
    /**
     * The option count is kept as a String rather than an int; nothing here parses it, so any
     * text, including a non-number, is stored as given.
     */
    private String strOptionLength;    // Option 갯수
    private String strStartCmd;        // 기능 선택
    /**
     * The Inc and Dec buttons share a single command string, while their labels are kept
     * separately for each button.
     */
    private String strIncDecBtnCmd;   // Inc/Dec button 기능
    private String strOffBtnCmd;       // Off button 기능
    private String strEndCmd;          // 메뉴 종료
    /**
     * The setters accept any int, so the position, initial value and step are not checked against
     * nMinValue and nMaxValue; for example, an initial value of 150 with a min of 0 and a max of
     * 100 is stored as is.
     */
    private int nPos;                  // 값 위치
    private int nInitValue;            // 초기값
    private int nIncDecValue;         // Increment/Decrement 값
    private int nMinValue;             // 최소값
    private int nMaxValue;             // 최대값
    private String strCalcType;        // 값 변환 타입
    /**
     * strCalc00 through strCalcFF and fCalc00 through fCalcFF form four text and float pairs with
     * matching suffixes. The class never converts between the two forms, so calling setStrCalc7F
     * leaves getfCalc7F unchanged, and each side must be set on its own.
     */
    private String strCalc00;          // 00 변환
    private String strCalc7F;          // 7F 변환
    private String strCalc80;          // 80 변환
    private String strCalcFF;          // FF 변환
    private String strDisplayType;     // Display 형태
    /**
     * The float forms read back as 0.0f until they are set, which cannot be told apart from a
     * conversion value that was set to zero.
     */
    private float fCalc00;             // 00 변환값
    private float fCalc7F;             // 7F 변환값
    private float fCalc80;             // 80 변환값
    private float fCalcFF;             // FF 변환값
    /**
     * The on/off flag for conversion is a String rather than a boolean; no value is interpreted
     * here, so what counts as on is decided by the code that reads it.
     */
    private String strCalcSwitch;      // 값 변환 적용 유무
    private String strCdList;          // 대상코드정보
    private String strIdle;            // 대기 메시지
    private String strUnitLabel;       // 표시 단위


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

    public String getIncDecBtnCmd() {
        return strIncDecBtnCmd;
    }

    public void setIncDecBtnCmd(String strIncDecBtnCmd) {
        this.strIncDecBtnCmd = strIncDecBtnCmd;
    }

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
     * The accessors for the text conversion values keep the Str prefix in their names, unlike most
     * accessors in this class, which drop the field's type prefix.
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
     * The accessors for the float conversion values start with a lower-case f, as in getfCalc00,
     * so callers must use these exact names and not getCalc00.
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

    public String getUnitLabel() {
        return strUnitLabel;
    }

    public void setUnitLabel(String strUnitLabel) {
        this.strUnitLabel = strUnitLabel;
    }


}
