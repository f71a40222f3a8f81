/*
 * Holds one record of step settings as plain mutable fields, each reached through a getter and
 * setter pair that stores or returns the value with no checks, parsing or conversion. Until a
 * setter runs, every int field reads 0 and every String field reads null, so zero and null are the
 * only signs of an unset field and cannot be told apart from a real zero or a real null. Several
 * numeric-looking settings are held as String, so whatever code reads them has to convert them. No
 * accessor depends on any other, so setters may be called in any order and any number of times,
 * and the last write wins.
 */
package net.briletra.diagnostic.Database;

/**
 * Accessor names follow two styles: most keep the field's type prefix (getnMode, getStrProcType),
 * while getNum, getDelay, getChangeEcuAddr and getChangeMaskAddr drop it. Any code that pairs
 * fields with accessors by name has to allow for both styles.
 */
public class SfBody {

    /**
     * Read and written only through getNum and setNum; nothing here rejects a duplicate or
     * negative number.
     */
    private int nNum;
    private String strSfFunctionLabel;

    /**
     * Kept as an int, while strBtnNextMode below is a String, so comparing a button's next mode
     * with this field needs a conversion first; for example "2" must be parsed before it can equal
     * 2.
     */
    private int nMode;
    private String strProcType;
    private String strTextViewLabel;
    private String strBtnLabel;
    private String strBtnCommand;
    private String strBtnNextMode;

    /**
     * Stored verbatim; a null or empty key is accepted and passed back unchanged by the getter.
     */
    private String strSeedKey;
    private String strCommand;
    /**
     * A String even though it reads as a count: setStrCommandCount accepts null or non-numeric
     * text, and any error only appears where a caller parses it.
     */
    private String strCommandCount;
    /**
     * Position and length are not checked against each other or against any command length, so
     * negative or oversized values are stored exactly as given.
     */
    private int nValuePos;
    private int nValueLen;
    /**
     * Value, minimum and maximum are all Strings, and nothing enforces minimum ≤ maximum.
     * Comparing them as Strings orders by character, so "10" sorts before "9"; they have to be
     * parsed before a numeric range test.
     */
    private String strPositiveValue;
    private String strPositiveMin;
    private String strPositiveMax;
    /**
     * Independent of nNegativeMode; each mode defaults to 0 until its own setter runs.
     */
    private int nPositiveMode;
    /**
     * The negative group mirrors the positive group field for field but shares no storage with it,
     * so setting one group never changes the other.
     */
    private String strNegativeValue;
    private String strNegativeMin;
    private String strNegativeMax;
    private int nNegativeMode;
    /**
     * Plain int with no range check; 0 is both its default and a value a setter can store.
     */
    private int nBypassMode;

    private String strIncDecTextLabel;
    private String strIncDecTextLabelText;
    private String strIncDecBtnLabel;
    private String strIncDecBtnLabelText;
    /**
     * Stored verbatim as a String; nothing here combines it with the position or length fields
     * that follow.
     */
    private String strIncDecCommand;
    /**
     * The position, length and variation of the inc/dec group are ints, while its default,
     * minimum, maximum and variation further down are Strings. The int nIncDecReqVariation and the
     * String strIncDecVariation are separate fields that are never synchronised, so setting one
     * leaves the other unchanged.
     */
    private int nIncDecReqPos;
    private int nIncDecReqLength;
    private int nIncDecReqVariation;
    private String strIncDecDef;
    /**
     * Minimum and maximum are Strings with no ordering check, and strIncDecDef is not clamped to
     * them; a default outside the range is stored as given.
     */
    private String strIncDecMin;
    private String strIncDecMax;
    private String strIncDecVariation;
    /**
     * Any int is accepted, including negative values; nothing here applies it to the String values
     * above.
     */
    private int nIncDecDecimalPlace;

    private String strInputTextLabel;
    private String strInputTextLabelText;
    /**
     * The type is kept as text and the count as an int; neither setter checks the other field.
     */
    private String strInputType;
    private int nInputTextCount;

    private String strCdDBLabel;
    private String strAckSend;
    /**
     * Declared apart from strTextViewLabel but reached through the matching getStrTextViewLabel
     * and getStrTextViewLabelText pair; the two values are stored independently.
     */
    private String strTextViewLabelText;

    /**
     * Each pop-up button has its own label, label text and int mode; no setter copies a value from
     * one button to the other.
     */
    private String strPopUpType;
    private String strPopUpMessageLabel;
    private String strPopUpMessageLabelText;
    private String strPopUpBtn1Label;
    private String strPopUpBtn1LabelText;
    /**
     * Defaults to 0, like nPopUpBtn2Mode, until its setter runs.
     */
    private int nPopUpBtn1Mode;
    private String strPopUpBtn2Label;
    private String strPopUpBtn2LabelText;
    private int nPopUpBtn2Mode;

    /**
     * Reached through getDelay and setDelay; a negative or zero delay is stored without any check.
     */
    private int nDelay;

    /**
     * An int read by getChangeEcuAddr, while the mask address next to it is a String read by
     * getChangeMaskAddr; the two have different types and are not tied together.
     */
    private int nChangeEcuAddr;
    private String strChangeMaskAddr;
    private String strChangeMaskAddrText;


    /**
     * Under JavaBeans naming, getNum exposes a property called "num", not "nNum", unlike the
     * prefixed accessors further down.
     */
    public int getNum() {
        return nNum;
    }

    public void setNum(int nNum) {
        this.nNum = nNum;
    }

    public String getStrSfFunctionLabel() {
        return strSfFunctionLabel;
    }

    public void setStrSfFunctionLabel(String strSfFunctionLabel) {
        this.strSfFunctionLabel = strSfFunctionLabel;
    }

    /**
     * Under JavaBeans naming, getnMode yields a property called "nMode" because its first letter
     * is already lower case, whereas getNum yields "num"; a name-based mapper sees both forms in
     * this class.
     */
    public int getnMode() {
        return nMode;
    }

    public void setnMode(int nMode) {
        this.nMode = nMode;
    }

    public String getStrProcType() {
        return strProcType;
    }

    public void setStrProcType(String strProcType) {
        this.strProcType = strProcType;
    }

    public String getStrTextViewLabel() {
        return strTextViewLabel;
    }

    public void setStrTextViewLabel(String strTextViewLabel) {
        this.strTextViewLabel = strTextViewLabel;
    }

    public String getStrBtnLabel() {
        return strBtnLabel;
    }

    public void setStrBtnLabel(String strBtnLabel) {
        this.strBtnLabel = strBtnLabel;
    }

    public String getStrBtnCommand() {
        return strBtnCommand;
    }

    public void setStrBtnCommand(String strBtnCommand) {
        this.strBtnCommand = strBtnCommand;
    }

    public String getStrBtnNextMode() {
        return strBtnNextMode;
    }

    public void setStrBtnNextMode(String strBtnNextMode) {
        this.strBtnNextMode = strBtnNextMode;
    }

    public String getStrSeedKey() {
        return strSeedKey;
    }

    public void setStrSeedKey(String strSeedKey) {
        this.strSeedKey = strSeedKey;
    }

    public String getStrCommand() {
        return strCommand;
    }

    public void setStrCommand(String strCommand) {
        this.strCommand = strCommand;
    }

    public String getStrCommandCount() {
        return strCommandCount;
    }

    public void setStrCommandCount(String strCommandCount) {
        this.strCommandCount = strCommandCount;
    }

    /**
     * Returns the stored int as is; 0 means either "never set" or a real position of zero.
     */
    public int getnValuePos() {
        return nValuePos;
    }

    public void setnValuePos(int nValuePos) {
        this.nValuePos = nValuePos;
    }

    public int getnValueLen() {
        return nValueLen;
    }

    public void setnValueLen(int nValueLen) {
        this.nValueLen = nValueLen;
    }

    public String getStrPositiveValue() {
        return strPositiveValue;
    }

    public void setStrPositiveValue(String strPositiveValue) {
        this.strPositiveValue = strPositiveValue;
    }

    public String getStrPositiveMin() {
        return strPositiveMin;
    }

    public void setStrPositiveMin(String strPositiveMin) {
        this.strPositiveMin = strPositiveMin;
    }

    public String getStrPositiveMax() {
        return strPositiveMax;
    }

    public void setStrPositiveMax(String strPositiveMax) {
        this.strPositiveMax = strPositiveMax;
    }

    public int getnPositiveMode() {
        return nPositiveMode;
    }

    public void setnPositiveMode(int nPositiveMode) {
        this.nPositiveMode = nPositiveMode;
    }

    public String getStrNegativeValue() {
        return strNegativeValue;
    }

    public void setStrNegativeValue(String strNegativeValue) {
        this.strNegativeValue = strNegativeValue;
    }

    public String getStrNegativeMin() {
        return strNegativeMin;
    }

    public void setStrNegativeMin(String strNegativeMin) {
        this.strNegativeMin = strNegativeMin;
    }

    public String getStrNegativeMax() {
        return strNegativeMax;
    }

    public void setStrNegativeMax(String strNegativeMax) {
        this.strNegativeMax = strNegativeMax;
    }

    public int getnNegativeMode() {
        return nNegativeMode;
    }

    public void setnNegativeMode(int nNegativeMode) {
        this.nNegativeMode = nNegativeMode;
    }

    public int getnBypassMode() {
        return nBypassMode;
    }

    public void setnBypassMode(int nBypassMode) {
        this.nBypassMode = nBypassMode;
    }

    public String getStrIncDecTextLabel() {
        return strIncDecTextLabel;
    }

    public void setStrIncDecTextLabel(String strIncDecTextLabel) {
        this.strIncDecTextLabel = strIncDecTextLabel;
    }

    public String getStrIncDecTextLabelText() {
        return strIncDecTextLabelText;
    }

    public void setStrIncDecTextLabelText(String strIncDecTextLabelText) {
        this.strIncDecTextLabelText = strIncDecTextLabelText;
    }

    public String getStrIncDecBtnLabel() {
        return strIncDecBtnLabel;
    }

    public void setStrIncDecBtnLabel(String strIncDecBtnLabel) {
        this.strIncDecBtnLabel = strIncDecBtnLabel;
    }

    public String getStrIncDecBtnLabelText() {
        return strIncDecBtnLabelText;
    }

    public void setStrIncDecBtnLabelText(String strIncDecBtnLabelText) {
        this.strIncDecBtnLabelText = strIncDecBtnLabelText;
    }

    public String getStrIncDecCommand() {
        return strIncDecCommand;
    }

    public void setStrIncDecCommand(String strIncDecCommand) {
        this.strIncDecCommand = strIncDecCommand;
    }

    public int getnIncDecReqPos() {
        return nIncDecReqPos;
    }

    public void setnIncDecReqPos(int nIncDecReqPos) {
        this.nIncDecReqPos = nIncDecReqPos;
    }

    public int getnIncDecReqLength() {
        return nIncDecReqLength;
    }

    public void setnIncDecReqLength(int nIncDecReqLength) {
        this.nIncDecReqLength = nIncDecReqLength;
    }

    public int getnIncDecReqVariation() {
        return nIncDecReqVariation;
    }

    public void setnIncDecReqVariation(int nIncDecReqVariation) {
        this.nIncDecReqVariation = nIncDecReqVariation;
    }

    public String getStrIncDecDef() {
        return strIncDecDef;
    }

    public void setStrIncDecDef(String strIncDecDef) {
        this.strIncDecDef = strIncDecDef;
    }

    public String getStrIncDecMin() {
        return strIncDecMin;
    }

    public void setStrIncDecMin(String strIncDecMin) {
        this.strIncDecMin = strIncDecMin;
    }

    public String getStrIncDecMax() {
        return strIncDecMax;
    }

    public void setStrIncDecMax(String strIncDecMax) {
        this.strIncDecMax = strIncDecMax;
    }

    public String getStrIncDecVariation() {
        return strIncDecVariation;
    }

    public void setStrIncDecVariation(String strIncDecVariation) {
        this.strIncDecVariation = strIncDecVariation;
    }

    public int getnIncDecDecimalPlace() {
        return nIncDecDecimalPlace;
    }

    public void setnIncDecDecimalPlace(int nIncDecDecimalPlace) {
        this.nIncDecDecimalPlace = nIncDecDecimalPlace;
    }

    public String getStrInputTextLabel() {
        return strInputTextLabel;
    }

    public void setStrInputTextLabel(String strInputTextLabel) {
        this.strInputTextLabel = strInputTextLabel;
    }

    public String getStrInputTextLabelText() {
        return strInputTextLabelText;
    }

    public void setStrInputTextLabelText(String strInputTextLabelText) {
        this.strInputTextLabelText = strInputTextLabelText;
    }

    public String getStrInputType() {
        return strInputType;
    }

    public void setStrInputType(String strInputType) {
        this.strInputType = strInputType;
    }

    public int getnInputTextCount() {
        return nInputTextCount;
    }

    public void setnInputTextCount(int nInputTextCount) {
        this.nInputTextCount = nInputTextCount;
    }

    public String getStrCdDBLabel() {
        return strCdDBLabel;
    }

    public void setStrCdDBLabel(String strCdDBLabel) {
        this.strCdDBLabel = strCdDBLabel;
    }

    public String getStrAckSend() {
        return strAckSend;
    }

    public void setStrAckSend(String strAckSend) {
        this.strAckSend = strAckSend;
    }

    public String getStrTextViewLabelText() {
        return strTextViewLabelText;
    }

    public void setStrTextViewLabelText(String strTextViewLabelText) {
        this.strTextViewLabelText = strTextViewLabelText;
    }

    public String getStrPopUpType() {
        return strPopUpType;
    }

    public void setStrPopUpType(String strPopUpType) {
        this.strPopUpType = strPopUpType;
    }

    public String getStrPopUpMessageLabel() {
        return strPopUpMessageLabel;
    }

    public void setStrPopUpMessageLabel(String strPopUpMessageLabel) {
        this.strPopUpMessageLabel = strPopUpMessageLabel;
    }

    public String getStrPopUpMessageLabelText() {
        return strPopUpMessageLabelText;
    }

    public void setStrPopUpMessageLabelText(String strPopUpMessageLabelText) {
        this.strPopUpMessageLabelText = strPopUpMessageLabelText;
    }

    public String getStrPopUpBtn1Label() {
        return strPopUpBtn1Label;
    }

    public void setStrPopUpBtn1Label(String strPopUpBtn1Label) {
        this.strPopUpBtn1Label = strPopUpBtn1Label;
    }

    public String getStrPopUpBtn1LabelText() {
        return strPopUpBtn1LabelText;
    }

    public void setStrPopUpBtn1LabelText(String strPopUpBtn1LabelText) {
        this.strPopUpBtn1LabelText = strPopUpBtn1LabelText;
    }

    public int getnPopUpBtn1Mode() {
        return nPopUpBtn1Mode;
    }

    public void setnPopUpBtn1Mode(int nPopUpBtn1Mode) {
        this.nPopUpBtn1Mode = nPopUpBtn1Mode;
    }

    public String getStrPopUpBtn2Label() {
        return strPopUpBtn2Label;
    }

    public void setStrPopUpBtn2Label(String strPopUpBtn2Label) {
        this.strPopUpBtn2Label = strPopUpBtn2Label;
    }

    public String getStrPopUpBtn2LabelText() {
        return strPopUpBtn2LabelText;
    }

    public void setStrPopUpBtn2LabelText(String strPopUpBtn2LabelText) {
        this.strPopUpBtn2LabelText = strPopUpBtn2LabelText;
    }

    public int getnPopUpBtn2Mode() {
        return nPopUpBtn2Mode;
    }

    public void setnPopUpBtn2Mode(int nPopUpBtn2Mode) {
        this.nPopUpBtn2Mode = nPopUpBtn2Mode;
    }

    /**
     * Under JavaBeans naming this exposes a property called "changeEcuAddr", which is not the
     * field name nChangeEcuAddr.
     */
    public int getChangeEcuAddr() {
        return nChangeEcuAddr;
    }

    public void setChangeEcuAddr(int nChangeEcuAddr) {
        this.nChangeEcuAddr = nChangeEcuAddr;
    }

    public String getChangeMaskAddr() {
        return strChangeMaskAddr;
    }

    public void setChangeMaskAddr(String strChangeMaskAddr) {
        this.strChangeMaskAddr = strChangeMaskAddr;
    }

    /**
     * Returns 0 until setDelay runs, with no separate flag to mark an unset delay.
     */
    public int getDelay() {
        return nDelay;
    }

    public void setDelay(int nDelay) {
        this.nDelay = nDelay;
    }
}
