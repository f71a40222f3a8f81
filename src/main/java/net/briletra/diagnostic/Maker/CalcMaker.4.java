package net.briletra.diagnostic.Maker;

import android.util.Log;

import net.briletra.diagnostic.Global.Global;

public abstract class CalcMaker {
    /*********************************
    계산에 필요한 공통 변수
     *********************************/
    protected int nPos;
    protected String strCalcType;
    protected String strDisplayType;
    protected String strCalcSwitch;
    protected String strUnit;

    protected String strCalcFF;
    protected String strCalc80;
    protected String strCalc7F;
    protected String strCalc00;

    protected float fCalcFF;
    protected float fCalc80;
    protected float fCalc7F;
    protected float fCalc00;

    /*********************************
    계산 결과
     *********************************/
    protected float fResult = 0;
    protected String strResult = "-";

    // Standard<->American 단위 변경
    private static float UnitChangeStandardAmerican(String strUnit, float fResult) {
        // The label is trimmed and upper-cased, so " u_degc " matches U_DEGC. A null label throws
        // NullPointerException.
        strUnit = strUnit.trim().toUpperCase();

        // Only the exact strings "ENGLISH" and "METRIC" convert. Any other unit type returns
        // fResult unchanged.
        if (Global.preference.getUnitType().equals("ENGLISH")) {
            if (strUnit.equals("U_DEGC"))
                fResult = fResult * 1.8F + 32.0F;
            else if (strUnit.equals("U_KMH"))
                fResult = fResult / 1.609344F;
        } else if (Global.preference.getUnitType().equals("METRIC")) {
            if (strUnit.equals("U_DECF"))
                fResult = (fResult - 32.0F) / 1.8F;
            else if (strUnit.equals("U_MPH"))
                fResult = fResult * 1.609344F;
        }

        return fResult;
    }

    // Bit Display Change
    private String ChangeDisplayBIT(int value) {
        StringBuffer strBuffer = new StringBuffer();

        // Bits are written from bit 7 down to bit 0, so 5 gives "00000101". Only the low 8 bits of
        // value are shown.
        for (int bit = 7; bit >= 0; bit--) {
            if (((value >> bit) & 1) == 1)
                strBuffer.append("1");
            else
                strBuffer.append("0");
        }

        return strBuffer.toString();
    }

    // 제조사 별 posBit위치 다름
    protected abstract void SetPosByMaker();

    // CalcActSf
    public String CalcActSf(String strTableName, int m_nData) {
        // The table fields are loaded only for FUNCTION_ACT or FUNCTION_SF. Under any other
        // function id, the fields from an earlier call stay in use.
        if(Global.strFunctionId.equals("FUNCTION_ACT")) {
            // Any table name other than ACTTYPE_INCDEC reads the coding table.
            if (strTableName.equals("ACTTYPE_INCDEC")) {
                nPos             = Global.actTypeIncDecTable.getPos();
                strCalcType      = Global.actTypeIncDecTable.getCalcType();
                strDisplayType  = Global.actTypeIncDecTable.getDisplayType();
                strCalc00        = Global.actTypeIncDecTable.getStrCalc00();
                strCalc7F        = Global.actTypeIncDecTable.getStrCalc7F();
                strCalc80        = Global.actTypeIncDecTable.getStrCalc80();
                strCalcFF        = Global.actTypeIncDecTable.getStrCalcFF();
                fCalc00          = Global.actTypeIncDecTable.getfCalc00();
                fCalc7F          = Global.actTypeIncDecTable.getfCalc7F();
                fCalc80          = Global.actTypeIncDecTable.getfCalc80();
                fCalcFF          = Global.actTypeIncDecTable.getfCalcFF();
                strCalcSwitch   = Global.actTypeIncDecTable.getCalcSwitch();
                strUnit          = Global.actTypeIncDecTable.getUnitLabel();
            } else {
                nPos             = Global.actTypeCodingTable.getPos();
                strCalcType      = Global.actTypeCodingTable.getCalcType();
                strDisplayType  = Global.actTypeCodingTable.getDisplayType();
                strCalc00        = Global.actTypeCodingTable.getStrCalc00();
                strCalc7F        = Global.actTypeCodingTable.getStrCalc7F();
                strCalc80        = Global.actTypeCodingTable.getStrCalc80();
                strCalcFF        = Global.actTypeCodingTable.getStrCalcFF();
                fCalc00          = Global.actTypeCodingTable.getfCalc00();
                fCalc7F          = Global.actTypeCodingTable.getfCalc7F();
                fCalc80          = Global.actTypeCodingTable.getfCalc80();
                fCalcFF          = Global.actTypeCodingTable.getfCalcFF();
                strCalcSwitch   = Global.actTypeCodingTable.getCalcSwitch();
                strUnit          = Global.actTypeCodingTable.getUnitLabel();
            }
        }else if(Global.strFunctionId.equals("FUNCTION_SF")) {
            if (strTableName.equals("SFTYPE_INCDEC")) {
                nPos             = Global.sfTypeIncDecTable.getPos();
                strCalcType      = Global.sfTypeIncDecTable.getCalcType();
                strDisplayType  = Global.sfTypeIncDecTable.getDisplayType();
                strCalc00        = Global.sfTypeIncDecTable.getStrCalc00();
                strCalc7F        = Global.sfTypeIncDecTable.getStrCalc7F();
                strCalc80        = Global.sfTypeIncDecTable.getStrCalc80();
                strCalcFF        = Global.sfTypeIncDecTable.getStrCalcFF();
                fCalc00          = Global.sfTypeIncDecTable.getfCalc00();
                fCalc7F          = Global.sfTypeIncDecTable.getfCalc7F();
                fCalc80          = Global.sfTypeIncDecTable.getfCalc80();
                fCalcFF          = Global.sfTypeIncDecTable.getfCalcFF();
                strCalcSwitch   = Global.sfTypeIncDecTable.getCalcSwitch();
                strUnit          = Global.sfTypeIncDecTable.getUnitLabel();
            } else {
                nPos             = Global.sfTypeCodingTable.getPos();
                strCalcType      = Global.sfTypeCodingTable.getCalcType();
                strDisplayType  = Global.sfTypeCodingTable.getDisplayType();
                strCalc00        = Global.sfTypeCodingTable.getStrCalc00();
                strCalc7F        = Global.sfTypeCodingTable.getStrCalc7F();
                strCalc80        = Global.sfTypeCodingTable.getStrCalc80();
                strCalcFF        = Global.sfTypeCodingTable.getStrCalcFF();
                fCalc00          = Global.sfTypeCodingTable.getfCalc00();
                fCalc7F          = Global.sfTypeCodingTable.getfCalc7F();
                fCalc80          = Global.sfTypeCodingTable.getfCalc80();
                fCalcFF          = Global.sfTypeCodingTable.getfCalcFF();
                strCalcSwitch   = Global.sfTypeCodingTable.getCalcSwitch();
                strUnit          = Global.sfTypeCodingTable.getUnitLabel();
            }
        }

        // 제조사별 pos 설정
        SetPosByMaker();

        // 계산
        if (strCalcType.equals("1BYTE")) {
            // Scale endpoints are tried in the order FF, 80, 7F; the first non-empty label picks
            // the divisor. For example, with fCalc00 = 0, fCalcFF = 100 and m_nData = 51, the
            // result is 100 * 51 / 255 = 20.
            if(!strCalcFF.isEmpty())
                fResult = (fCalcFF-fCalc00) * m_nData / 255.0F + fCalc00;
            else if(!strCalc80.isEmpty())
                fResult = (fCalc80-fCalc00) * m_nData / 128.0F + fCalc00;
            else
                fResult = (fCalc7F-fCalc00) * m_nData / 127.0F + fCalc00;
        } else if (strCalcType.equals("2BYTE")) {
            // This is the same linear scale over 16 bits. For example, with fCalc00 = -40, fCalc80
            // = 216 and m_nData = 16384, the result is 256 * 16384 / 32768 - 40 = 88.
            if(!strCalcFF.isEmpty())
                fResult = (fCalcFF-fCalc00) * m_nData / 65535.0F + fCalc00;
            else if(!strCalc80.isEmpty())
                fResult = (fCalc80-fCalc00) * m_nData / 32768.0F + fCalc00;
            else
                fResult = (fCalc7F-fCalc00) * m_nData / 32767.0F + fCalc00;
        } else if (strCalcType.equals("SWITCH")) {
            if (!strCalcSwitch.isEmpty()) {
                // The switch text is a list of "hexKey:textId" pairs split by "|". A key of "ELSE"
                // stops the scan and applies to any value, so entries after it are never checked.
                String[] switchArr = strCalcSwitch.split("\\|");
                for(int i=0; i < switchArr.length; i++) {
                    String[] switchValArr = switchArr[i].trim().split(":");

                    // An entry without ":" has no switchValArr[1], so reaching ELSE or a match on
                    // it throws ArrayIndexOutOfBoundsException.
                    if(switchValArr[0].trim().equals("ELSE")) {
                        if(Global.strFunctionId.equals("FUNCTION_ACT"))
                            strResult = Global.database.getActTextTable(switchValArr[1]);
                        else if(Global.strFunctionId.equals("FUNCTION_SF"))
                            strResult = Global.database.getSfTextTable(switchValArr[1]);

                        break;
                    }

                    // Keys are parsed as hex, so "1A" matches m_nData 26. A key that is not hex,
                    // other than ELSE, throws NumberFormatException.
                    if (m_nData == Integer.parseInt(switchValArr[0], 16)) {
                        if(Global.strFunctionId.equals("FUNCTION_ACT"))
                            strResult = Global.database.getActTextTable(switchValArr[1]);
                        else if(Global.strFunctionId.equals("FUNCTION_SF"))
                            strResult = Global.database.getSfTextTable(switchValArr[1]);

                        break;
                    }
                }
            } else {
                // With no switch list, strResult keeps whatever value it held before this call.
                Log.e("error", "switch값이 없음");
            }
        } else {
            // Calc types other than 1BYTE, 2BYTE and SWITCH are handled by the subclass, which is
            // expected to set fResult or strResult.
            SetCalcActSfByMaker(strTableName, m_nData);
        }

        // 단위변경
        fResult = UnitChangeStandardAmerican(strUnit, fResult);

        // The %7 width pads every formatted number to at least seven characters. A display type
        // not listed here leaves strResult as set above.
        if(!strResult.equals("Error CalcType!")) {
            if (strDisplayType.equals("INT"))
                strResult = String.format("%7d", (int) fResult);
            else if (strDisplayType.equals("FLT_X"))
                strResult = String.format("%7.1f", fResult);
            else if (strDisplayType.equals("FLT_XX"))
                strResult = String.format("%7.2f", fResult);
            else if (strDisplayType.equals("FLT_XXX"))
                strResult = String.format("%7.3f", fResult);
        }

        return strResult;
    }

    // 제조사별 계산
    protected abstract void SetCalcActSfByMaker(String strTableName, int m_nData);

    // 제조사별 CD 계산
    protected abstract void SetCalcCdByMaker(int tempcd);
}
