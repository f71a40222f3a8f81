/*
 * Holds the settings of one menu item driven by On and Off buttons: display labels and messages,
 * command strings, and timing and repeat counts. Every member is a private field with a plain
 * getter and setter, except the On-button commands, which live in an indexed array of ten slots.
 * The class checks and computes nothing, so values read back are exactly the ones last set, and
 * unset fields stay null or 0.
 */
package net.briletra.diagnostic.Database;

public class SfTypeOnOff {

    private int nNum;                  // 메뉴 번호
    private String strItemLabel;       // 항목명
    private String strMsgLabel;        // 메시지
    private String strEnterMsgLabel;   // 진입 메시지
    private String strExitMsgLabel;    // 종료 메시지
    private String strOnBtnLabel;      // On button 명
    private String strOffBtnLabel;     // Off button 명
    /**
     * Stored as text; nothing here ties this count to the number of filled On-command slots.
     */
    private String strOptionLength;    // Option 갯수
    private String strStartCmd;        // 기능 선택
    /**
     * The array is created with each object and has a fixed length of 10, so the valid indexes are
     * 0 to 9. Slots that are never set read back as null, while the Off button keeps a single
     * command.
     */
    private String strOnBtnCmd[] = new String[10];        // On button 기능
    private String strOffBtnCmd;       // Off button 기능
    private String strEndCmd;          // 메뉴 종료
    private String strCdList;          // 대상코드정보
    private String strIdle;            // 대기 메시지
    private String strUnitLabel;       // 표시 단위
    /**
     * These three ints are stored without checks, and no unit is applied here, so zero or negative
     * values are kept as given.
     */
    private int nAutoOffTime;          // 자동 종료 시간
    private int nLockTime;             // OnOff간 잠금 시간
    private int nOnOffRepeat;          // OnOff 반복 횟수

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

    public String getOnBtnLabel() {
        return strOnBtnLabel;
    }

    public void setOnBtnLabel(String strOnBtnLabel) {
        this.strOnBtnLabel = strOnBtnLabel;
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
     * Returns the command at nIndex; an index below 0 or above 9 throws
     * ArrayIndexOutOfBoundsException, and a slot that was never set returns null.
     */
    public String getOnBtnCmd(int nIndex) {
        return strOnBtnCmd[nIndex];
    }

    /**
     * Replaces one slot in place; the array is never reallocated, so no more than ten commands can
     * be held, and an out-of-range index throws as in getOnBtnCmd.
     */
    public void setOnBtnCmd(int nIndex, String strOnBtnCmd) {
        this.strOnBtnCmd[nIndex] = strOnBtnCmd;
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

    public int getAutoOffTime() {
        return nAutoOffTime;
    }

    public void setAutoOffTime(int nAutoOffTime) {
        this.nAutoOffTime = nAutoOffTime;
    }

    public int getLockTime() {
        return nLockTime;
    }

    public void setLockTime(int nLockTime) {
        this.nLockTime = nLockTime;
    }

    public int getOnOffRepeat() {
        return nOnOffRepeat;
    }

    public void setOnOffRepeat(int nOnOffRepeat) {
        this.nOnOffRepeat = nOnOffRepeat;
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
