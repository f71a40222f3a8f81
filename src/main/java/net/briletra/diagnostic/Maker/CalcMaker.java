/*
 * Turns raw diagnostic response bytes into display text, using per-row decoding settings taken
 * from shared tables in Global. CalcCD and CalcREF copy a row's calc type, display type, byte
 * position, scaling anchors, byte order, shift, mask and switch map into instance fields. They
 * then call the subclass hook SetPosByMaker, decode Global.readMsg by calc type, convert units
 * through UnitChangeStandardAmerican and format fResult by display type. CalcInfo formats
 * information rows purely by display type, and a few of its branches send further requests and
 * read the refilled buffer. CalcActSf applies the same scaling and switch rules to a value its
 * caller passes in. Every method writes the same instance fields, so any field a call does not
 * load or write keeps what the previous call stored.
 */
package net.briletra.diagnostic.Maker;

import android.os.SystemClock;
import android.util.Log;

import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Protocol.WebscanMaker;

/**
 * Base for per-maker value decoding: CalcCD reads one body-table row, decodes bytes of
 * Global.readMsg at nPos, and subclasses adjust the position and handle unknown calc types.
 * CalcREF does the same for reference-value rows, CalcInfo for system-information rows (chosen by
 * the info table's display type) and CalcActSf for actuator and special-function values.
 */
public abstract class CalcMaker {

    /*********************************
    계산에 필요한 공통 변수
     *********************************/
    protected int nPos, nInfoPos, nInfoCalcLength; // nPos: OBD데이터의 몇번째 자리에서 읽을 것인가

    /*********************************
    계산 결과
     *********************************/
    protected int nValue = 0;
    /**
     * Holds the scaled value of the numeric calc types. After unit conversion, the INT and FLT_*
     * display types print it over strResult, so a calc branch that only writes text leaves here
     * the number from an earlier call.
     */
    protected float fResult = 0.f; // 계산 결과값
    protected double dResult = 0;
    /**
     * Written only by the 4BYTE branch of CalcCD and printed only by the LONG display type; the
     * unit conversion step never touches it.
     */
    protected long lResult = 0;
    /**
     * Returned text. It starts as "-" and is not reset at the start of a call, so when neither the
     * calc branch nor the display step writes it, the text from the previous call is returned.
     */
    protected String strResult = "-"; // 표시 문자열

    /**
     * Scratch integer for CalcInfo's parsed numbers; each branch that uses it assigns it before
     * reading it back, and it keeps the last parsed value after the call.
     */
    protected int nInfoValue = 0;
    protected float fInfoResult = 0.f;
    protected String strInfoResult = "-";

    protected static String[] m_strValueOld = new String[7];

    /**
     * Applied as (value >> nCalcShift) & nCalcAnd by the SHIFT, HEXA, ASCII and SWITCH types.
     * 1BYTE_ADDVALUE reuses nCalcShift as a mask and 2BYTE_ADDVALUE uses it as a modulus.
     */
    protected int nCalcShift, nCalcAnd; // SHIFT 계산에 사용
    /**
     * Display values at the anchor codes. The linear formulas give fCalc00 for raw 0, and give
     * fCalc7F, fCalc80 or fCalcFF at the top of the positive half, the midpoint or the full range
     * of the field width, e.g. raw 127, 128 or 255 for one byte.
     */
    protected float fCalc00, fCalc7F, fCalc80, fCalcFF; // Calc00~CalcFF를 실제로 계산하기 위한 변환 값
    /**
     * Only the exact text "LAST" assembles the low byte first; any other value, FIRST included,
     * assembles the bytes high byte first.
     */
    protected String strWeight; // LAST,FIRST,

    // strCalcType: 2BYTE, strDisplayType: 2BYTE,3BYTE,4BYTE, strCalcSwitch: 스위치 데이터, strUnit: C,K,F,%,V,A,.
    protected String strDisplayType, strInfoDisplayType, strCalcType, strCalcSwitch, strUnit;

    /**
     * Only tested for emptiness. A non-empty strCalc80 or strCalcFF selects which anchor the
     * scaling formula divides by, while the number itself always comes from the matching fCalc
     * field.
     */
    protected String strCalc00, strCalc7F, strCalc80, strCalcFF;


    // Converts the raw bytes of the current message into display text for body table row 'index'
    public String CalcCD(int index) {

        // Every setting of the row is copied into the instance fields before decoding, and all
        // later steps read those fields rather than the table. index must be a valid position in
        // Global.arrayListCdBodyTable, or get throws IndexOutOfBoundsException before any field
        // changes.
        strCalcType = Global.arrayListCdBodyTable.get(index).getCalcType();
        strDisplayType = Global.arrayListCdBodyTable.get(index).getDisplayType();
        nPos = Global.arrayListCdBodyTable.get(index).getPos();         // Can Body에서 필요한 Byte Position

        strCalc00 = Global.arrayListCdBodyTable.get(index).getStrCalc00();
        strCalc7F = Global.arrayListCdBodyTable.get(index).getStrCalc7F();
        strCalc80 = Global.arrayListCdBodyTable.get(index).getStrCalc80();
        strCalcFF = Global.arrayListCdBodyTable.get(index).getStrCalcFF();

        fCalc00 = Global.arrayListCdBodyTable.get(index).getfCalc00();
        fCalc7F = Global.arrayListCdBodyTable.get(index).getfCalc7F();
        fCalc80 = Global.arrayListCdBodyTable.get(index).getfCalc80();
        fCalcFF = Global.arrayListCdBodyTable.get(index).getfCalcFF();

        strWeight = Global.arrayListCdBodyTable.get(index).getWeight();               // LAST(리틀 엔디언) 인경우;
        nCalcShift = Global.arrayListCdBodyTable.get(index).getCalcShift();
        nCalcAnd = Global.arrayListCdBodyTable.get(index).getCalcAnd();

        strCalcSwitch = Global.arrayListCdBodyTable.get(index).getCalcSwitch();
        strUnit = Global.arrayListCdBodyTable.get(index).getUnitLabel();

        // Runs after nPos is loaded and before any byte is read or written, so an override can
        // move the read position. The demo writes below already use the adjusted nPos.
        SetPosByMaker();

        // Demo mode: fill the bytes with time-based values
        if(Global.DEMO_MODE) {

            // Demo mode overwrites three bytes from the elapsed-time clock so the shown value
            // changes between calls. Each (byte) cast keeps only the low eight bits as a signed
            // value from -128 to 127.
            long currentTime = SystemClock.elapsedRealtime();

            Global.readMsg[nPos] = (byte)(currentTime/1000);
            Global.readMsg[nPos+1] = (byte)(currentTime/10);
            Global.readMsg[nPos+2] = (byte)(currentTime);

            // Clearing bit 7 keeps the first byte in 0 to 127 even when its cast produced a
            // negative number; the second and third bytes are not masked.
            Global.readMsg[nPos] &= 0x7F;
        }
        // Scales linearly from fCalc00 at raw 0, choosing the anchor in the order 80, FF, 7F. For
        // example, with only strCalcFF set, fCalc00 = 0 and fCalcFF = 255, raw 100 gives 255 * 100
        // / 255 + 0 = 100.
        if (strCalcType.equals("1BYTE")) {
            nValue = Global.readMsg[nPos];
            if(!strCalc80.isEmpty())
                fResult = ((fCalc80 - fCalc00) * nValue / 128) + fCalc00;
            else if(!strCalcFF.isEmpty())
                fResult = ((fCalcFF - fCalc00) * nValue / 255) + fCalc00;
            else
                fResult = ((fCalc7F - fCalc00) * nValue / 127) + fCalc00;
        } else if (strCalcType.equals("2BYTE")) {
            // With LAST the first byte is the low byte: bytes 0x34, 0x12 give 0x34 + 0x12 * 256 =
            // 0x1234 = 4660, while any other weight turns the same bytes into 0x3412 = 13330.
            if (strWeight.equals("LAST"))
                nValue = Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256;
            else
                nValue = Global.readMsg[nPos] * 256 + Global.readMsg[nPos + 1];

            // Same anchor order as 1BYTE with 16-bit divisors. For example, with strCalc80 set,
            // fCalc00 = 0 and fCalc80 = 100, raw 16384 gives 100 * 16384 / 32768 = 50.
            if(!strCalc80.isEmpty())
                fResult = ((fCalc80 - fCalc00) * nValue / 32768) + fCalc00;
            else if(!strCalcFF.isEmpty())
                fResult = ((fCalcFF - fCalc00) * nValue / 65535) + fCalc00;
            else
                fResult = ((fCalc7F - fCalc00) * nValue / 32767) + fCalc00;
        } else if (strCalcType.equals("3BYTE")) {
            // With each byte in 0 to 255 the three bytes combine to 0 to 16777215, which fits an
            // int, and then scale against 24-bit divisors in the same 80, FF, 7F order.
            if (strWeight.equals("LAST"))
                nValue = Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256 + Global.readMsg[nPos + 2] * 256 * 256;
            else
                nValue = Global.readMsg[nPos] * 256 * 256 + Global.readMsg[nPos + 1] * 256 + Global.readMsg[nPos + 2];
            if(!strCalc80.isEmpty())
                fResult = ((fCalc80 - fCalc00) * nValue / 8388608) + fCalc00;
            else if(!strCalcFF.isEmpty())
                fResult = ((fCalcFF - fCalc00) * nValue / 16777215) + fCalc00;
            else
                fResult = ((fCalc7F - fCalc00) * nValue / 8388607) + fCalc00;
        } else if (strCalcType.equals("4BYTE")) {
            // The value is built in a long because a high byte of 0x80 or more times 16777216 is
            // at least 2147483648, above Integer.MAX_VALUE. The (long) casts move each large
            // product into long arithmetic.
            long ltemp=0;
            if (strWeight.equals("LAST")) {
                ltemp = Global.readMsg[nPos] + (long) Global.readMsg[nPos + 1] * 256 + (long) Global.readMsg[nPos + 2] * 256 * 256;
                ltemp += (long) Global.readMsg[nPos + 3] * 256 * 256 * 256;
            }
            else {
                ltemp = (long) Global.readMsg[nPos] * 256 * 256 * 256 + (long) Global.readMsg[nPos + 1] * 256 * 256 + (long) Global.readMsg[nPos + 2] * 256;
                ltemp += Global.readMsg[nPos + 3];
            }
            // The scaled value goes to lResult, truncated toward zero by the cast, so only the
            // LONG display type shows it; fResult keeps whatever it held before this call.
            if(!strCalc80.isEmpty())
                lResult = (long) ((fCalc80 - fCalc00) * ltemp / 2147483648f + fCalc00);
            else if(!strCalcFF.isEmpty())
                lResult = (long) ((fCalcFF - fCalc00) * ltemp / 4294967295f + fCalc00);
            else
                lResult = (long) ((fCalc7F - fCalc00) * ltemp / 2147483648f + fCalc00);
        } else if (strCalcType.equals("1BYTE_SIGN")) {
            // Signed one-byte decoding. Raw 0 to 127 scale from fCalc00 to fCalc7F, and raw 128 to
            // 255 move from fCalc80 at 0x80 to fCalcFF at 0xFF. For example, fCalc80 = -128,
            // fCalcFF = -1 and raw 0xC0 give (255 - 192) * (-127) / 127 - 1 = -64.
            nValue = Global.readMsg[nPos];
            if (nValue < 128)
                fResult = ((fCalc7F - fCalc00) * nValue / 127) + fCalc00;
            else
                fResult = ((255 - nValue) * (fCalc80 - fCalcFF) / 127) + fCalcFF;
        } else if (strCalcType.equals("2BYTE_SIGN")) {
            // Two-byte version of the same split at 32768: raw 0x8000 yields exactly fCalc80, raw
            // 0xFFFF yields fCalcFF, and 32767 equal steps lie between them.
            if (strWeight.equals("LAST"))
                nValue = Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256;
            else
                nValue = Global.readMsg[nPos] * 256 + Global.readMsg[nPos + 1];

            if (nValue < 32768)
                fResult = ((fCalc7F - fCalc00) * nValue / 32767) + fCalc00;
            else
                fResult = ((65535 - nValue) * (fCalc80 - fCalcFF) / 32767) + fCalcFF;
        } else if (strCalcType.equals("3BYTE_SIGN")) {
            if (strWeight.equals("LAST"))
                nValue = Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256 + Global.readMsg[nPos + 2] * 256 * 256;
            else
                nValue = Global.readMsg[nPos] * 256 * 256 + Global.readMsg[nPos + 1] * 256 + Global.readMsg[nPos + 2];

            if (nValue < 32768)
                fResult = ((fCalc7F - fCalc00) * nValue / 8388607) + fCalc00;
            else
                fResult = ((65535 - nValue) * (fCalc80 - fCalcFF) / 8388607) + fCalcFF;
        } else if (strCalcType.equals("4BYTE_SIGN")) {
            if (strWeight.equals("LAST"))
                nValue = Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256 + Global.readMsg[nPos + 2] * 256 * 256
                        + Global.readMsg[nPos + 3] * 256 * 256 * 256;
            else
                nValue = Global.readMsg[nPos] * 256 * 256 * 256 + Global.readMsg[nPos + 1] * 256 * 256 + Global.readMsg[nPos + 2] * 256
                        + Global.readMsg[nPos + 3];

            if (nValue < 8388608)
                fResult = ((fCalc7F - fCalc00) * nValue / 2147483648f) + fCalc00;
            else
                fResult = ((65535 - nValue) * (fCalc80 - fCalcFF) / 2147483648f) + fCalcFF;
        } else if (strCalcType.equals("1BYTE_SHIFT")) {
            // Extracts a bit field: raw 0xB4 with nCalcShift 4 and nCalcAnd 0x0F gives 0xB = 11,
            // printed right-aligned in seven columns as "     11". The display step below still
            // replaces this text if the row's display type is INT or FLT_*, using fResult instead.
            nValue = Global.readMsg[nPos];
            strResult = String.format("%7d", (nValue >> nCalcShift) & nCalcAnd);

        } else if (strCalcType.equals("2BYTE_SHIFT")) {
            // Assembles two bytes by strWeight before shifting, so nCalcShift can reach into the
            // high byte, e.g. shift 8 with mask 0xFF returns the high byte.
            if (strWeight.equals("LAST"))
                nValue = Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256;
            else
                nValue = Global.readMsg[nPos] * 256 + Global.readMsg[nPos + 1];

            strResult = String.format("%7d", (nValue >> nCalcShift) & nCalcAnd);

        } else if (strCalcType.equals("1BYTE_ADDVALUE")) {
            // nCalcShift acts as a mask here, and only when the raw byte exceeds it. With
            // nCalcShift 0x3F, raw 0x85 becomes 0x85 & 0x3F = 0x05, while raw 0x20 stays 0x20. The
            // result then scales exactly like 1BYTE.
            nValue = Global.readMsg[nPos];
            if (nValue > nCalcShift)
                nValue &= nCalcShift;
            if(!strCalc80.isEmpty())
                fResult = ((fCalc80 - fCalc00) * nValue / 128) + fCalc00;
            else if(!strCalcFF.isEmpty())
                fResult = ((fCalcFF - fCalc00) * nValue / 255) + fCalc00;
            else
                fResult = ((fCalc7F - fCalc00) * nValue / 127) + fCalc00;
        } else if (strCalcType.equals("2BYTE_ADDVALUE")) {
            if (strWeight.equals("LAST"))
                nValue = Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256;
            else
                nValue = Global.readMsg[nPos] * 256 + Global.readMsg[nPos + 1];
            // The scaled input is the remainder nValue % nCalcShift, e.g. 1000 % 256 = 232.
            // nCalcShift must not be 0, because an integer remainder by zero throws
            // ArithmeticException.
            if(!strCalc80.isEmpty())
                fResult = ((fCalc80 - fCalc00) * (nValue % nCalcShift) / 32768) + fCalc00;
            else if(!strCalcFF.isEmpty())
                fResult = ((fCalcFF - fCalc00) * (nValue % nCalcShift) / 65535) + fCalc00;
            else
                fResult = ((fCalc7F - fCalc00) * (nValue % nCalcShift) / 32767) + fCalc00;
        } else if (strCalcType.equals("3BYTE_SHIFT")) {
            // Three-byte bit field, assembled in strWeight order and then shifted and masked like
            // the one- and two-byte SHIFT types.
            if (strWeight.equals("LAST"))
                nValue = Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256 + (Global.readMsg[nPos + 2]) * 256 * 256;
            else
                nValue = Global.readMsg[nPos] * 256 * 256 + Global.readMsg[nPos + 1] * 256 + (Global.readMsg[nPos + 2]);

            strResult = String.format("%7d", (nValue >> nCalcShift) & nCalcAnd);
        } else if (strCalcType.equals("4BYTE_SHIFT")) {
            // With the high byte at 0x80 or above, the four-byte int wraps to a negative number.
            // >> is an arithmetic shift that fills with sign bits, so nCalcAnd decides how many of
            // those bits reach the printed field.
            if (strWeight.equals("LAST"))
                nValue = Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256 + Global.readMsg[nPos + 2] * 256 * 256
                        + (Global.readMsg[nPos + 3]) * 256 * 256 * 256;
            else
                nValue = Global.readMsg[nPos] * 256 * 256 * 256 + Global.readMsg[nPos + 1] * 256 * 256 + Global.readMsg[nPos + 2] * 256
                        + (Global.readMsg[nPos + 3]);

            strResult = String.format("%7d", (nValue >> nCalcShift) & nCalcAnd);
        } else if (strCalcType.equals("2BYTE_DOWN")) {
            // Reciprocal scaling, fResult = fCalc80 / raw: fCalc80 = 60000 and raw 1000 give 60.
            // Raw 0 and raw 0xFFFF both give 0; float division by 0 would otherwise produce
            // Infinity.
            if (strWeight.equals("LAST"))
                nValue = Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256;
            else
                nValue = Global.readMsg[nPos] * 256 + Global.readMsg[nPos + 1];
            if (nValue == 0 || nValue == 65535)
                fResult = 0;
            else
                fResult = fCalc80 / nValue;
        } else if (strCalcType.equals("2BYTE_MID")) {
            // Raw values up to 32767 read as 0. Above that, the offset from 32768 scales against
            // fCalcFF over 32767 steps, e.g. fCalcFF = 100 and raw 49151 give 100 / 32767 * 16383,
            // about 50.0.
            if (strWeight.equals("LAST"))
                nValue = Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256;
            else
                nValue = Global.readMsg[nPos] * 256 + Global.readMsg[nPos + 1];
            if (nValue <= 32767)
                fResult = 0;
            else
                fResult = fCalcFF / 32767 * (nValue - 32768);
        }
        else if (strCalcType.equals("TIME")) {

            // TIME takes its byte count from the display type, not the calc type. It leaves a
            // number of seconds in fResult, which the end of the branch splits into hours, minutes
            // and seconds.
            if (strDisplayType.equals("1BYTE")) {
                nValue = Global.readMsg[nPos];
                // TIME tests FF before 80, unlike the other types.
                if(!strCalcFF.isEmpty())
                    fResult = ((fCalcFF - fCalc00) * nValue / 255) + fCalc00;
                else if(!strCalc80.isEmpty())
                    fResult = ((fCalc80 - fCalc00) * nValue / 128) + fCalc00;
                else
                    fResult = ((fCalc7F - fCalc00) * nValue / 127) + fCalc00;
            } else if (strDisplayType.equals("2BYTE")) {
                // Two-byte TIME input is assembled by strWeight like the 2BYTE type before the FF,
                // 80, 7F scaling.
                if (strWeight.equals("LAST"))
                    nValue = Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256;
                else
                    nValue = Global.readMsg[nPos] * 256 + Global.readMsg[nPos + 1];

                if(!strCalcFF.isEmpty())
                    fResult = ((fCalcFF - fCalc00) * nValue / 65535) + fCalc00;
                else if(!strCalc80.isEmpty())
                    fResult = ((fCalc80 - fCalc00) * nValue / 32768) + fCalc00;
                else
                    fResult = ((fCalc7F - fCalc00) * nValue / 32767) + fCalc00;
            }
            // A new if chain starts here, so the 1BYTE and 2BYTE display types also pass this test
            // without effect. A display type matching none of the four sizes leaves fResult from
            // an earlier call.
            if (strDisplayType.equals("3BYTE")) {

                if (strWeight.equals("LAST"))
                    nValue = Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256 + Global.readMsg[nPos + 2] * 256 * 256;
                else
                    nValue = Global.readMsg[nPos] * 256 * 256 + Global.readMsg[nPos + 1] * 256 + Global.readMsg[nPos + 2];

                if(!strCalcFF.isEmpty())
                    fResult = ((fCalcFF - fCalc00) * nValue / 16777215) + fCalc00;
                else if(!strCalc80.isEmpty())
                    fResult = ((fCalc80 - fCalc00) * nValue / 8388608) + fCalc00;
                else
                    fResult = ((fCalc7F - fCalc00) * nValue / 8388607) + fCalc00;

            } else if (strDisplayType.equals("4BYTE")) {
                // The four-byte TIME value is built in an int, so a high byte of 0x80 or more
                // makes it negative before scaling.
                if (strWeight.equals("LAST"))
                    nValue = Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256 + Global.readMsg[nPos + 2] * 256 * 256
                            + Global.readMsg[nPos + 3] * 256 * 256 * 256;
                else
                    nValue = Global.readMsg[nPos] * 256 * 256 * 256 + Global.readMsg[nPos + 1] * 256 * 256 + Global.readMsg[nPos + 2] * 256
                            + Global.readMsg[nPos + 3];
                if(!strCalcFF.isEmpty())
                    fResult = ((fCalcFF - fCalc00) * nValue / 4294967295f) + fCalc00;
                else if(!strCalc80.isEmpty())
                    fResult = ((fCalc80 - fCalc00) * nValue / 2147483648f) + fCalc00;
                else
                    fResult = ((fCalc7F - fCalc00) * nValue / 2147483648f) + fCalc00;
            }
            // Splits seconds into fields: fResult 3725 gives h = 1, m = (62.08 % 60) truncated to
            // 2, and s = 5, printed by the padded format as "  1: 2: 5".
            int h, m, s;
            h = (int) (fResult / 3600.0f);
            m = (int) ((fResult / 60) % 60.0f);
            s = (int) (fResult % 60.0f);
            strResult = String.format("%3d:%2d:%2d", h, m, s);

        } else if (strCalcType.equals("PBCU")) {
            // Reads a two-byte code high byte first, whatever strWeight says. The top two bits
            // pick the letter and the low 14 bits print as four hex digits, e.g. 0x4123 gives
            // C0123 and 0xC001 gives U0001.
            nValue = Global.readMsg[nPos] * 256 + Global.readMsg[nPos + 1];
            if (nValue == 0)
                strResult = "No DTC";
            else if (nValue < 0x4000)
                strResult = String.format("P%04X", nValue);
            else if (nValue < 0x8000)
                strResult = String.format("C%04X", nValue - 0x4000);
            else if (nValue < 0xC000)
                strResult = String.format("B%04X", nValue - 0x8000);
            else
                strResult = String.format("U%04X", nValue - 0xC000);
        } else if (strCalcType.equals("HEXA")) {
            int length = 0;
            StringBuffer sb = new StringBuffer();
            StringBuffer ByteSize = new StringBuffer(strDisplayType);

            // The byte count comes from the display type's length. A five-character text such as
            // "4BYTE" yields its first digit, and a six-character one such as "12BYTE" its first
            // two digits. Any other length leaves 0 and an empty result, and a non-digit in those
            // places throws NumberFormatException.
            if (ByteSize.length() == 5)                                                                         // Display Type Byte Size 가져오기
                length = Integer.parseInt(String.valueOf(ByteSize.charAt(0)));
            else if (ByteSize.length() == 6) {
                int temp = Integer.parseInt(String.valueOf(ByteSize.charAt(0)));
                length = temp * 10 + Integer.parseInt(String.valueOf(ByteSize.charAt(1)));
            }

            // Each byte is shifted and masked, then printed as two uppercase hex digits with no
            // separator, so bytes 0x1A, 0x2B with shift 0 and mask 0xFF give "1A2B".
            for (int i = 0; i < length; i++)
                sb.append(String.format("%02X", (Global.readMsg[(nPos + i)] >> nCalcShift) & nCalcAnd));                               // 주소에 해당되는 Value 값 HEXA 변환

            strResult = sb.toString();
            strResult = strResult.trim();                         // 빈공간 삭제
        } else if (strCalcType.equals("BINARY")) {
            int temp = 0;
            int length = 0;
            StringBuffer sb = new StringBuffer();
            StringBuffer ByteSize = new StringBuffer(strDisplayType);
            if (ByteSize.length() == 5)                                                                         // Display Type Byte Size 가져오기
                length = Integer.parseInt(String.valueOf(ByteSize.charAt(0)));
            else if (ByteSize.length() == 6) {
                temp = Integer.parseInt(String.valueOf(ByteSize.charAt(0)));
                length = temp * 10 + Integer.parseInt(String.valueOf(ByteSize.charAt(1)));
            }
            // Uses the same length rule. Each byte becomes eight bit characters, most significant
            // first, followed by a space, so 0xA5, 0x01 give "10100101 00000001" once the trailing
            // space is trimmed.
            for (int i = 0; i < length; i++) {
                sb.append(ChangeDisplayBIT(Global.readMsg[nPos + i]));
                sb.append(" ");
            }//end for
            strResult = sb.toString();
            strResult = strResult.trim();                         // 빈공간 삭제
        } else if (strCalcType.equals("ASCII")) {
            int temp = 0;
            int length = 0;
            StringBuffer sb = new StringBuffer();
            StringBuffer ByteSize = new StringBuffer(strDisplayType);
            if (ByteSize.length() == 5)                                                                         // Display Type Byte Size 가져오기
                length = Integer.parseInt(String.valueOf(ByteSize.charAt(0)));
            else if (ByteSize.length() == 6) {
                temp = Integer.parseInt(String.valueOf(ByteSize.charAt(0)));
                length = temp * 10 + Integer.parseInt(String.valueOf(ByteSize.charAt(1)));
            }

            // Each shifted and masked byte is printed with %C, which upper-cases the character, so
            // lowercase letters in the data appear as capitals. The trim below drops leading and
            // trailing spaces and control characters.
            for (int i = 0; i < length; i++) {
                sb.append(String.format("%C", (Global.readMsg[nPos + i]) >> nCalcShift & nCalcAnd));                    // Shift, And
            }

            strResult = sb.toString();
            strResult = strResult.trim();
         } else if (strCalcType.contains("UNTIL_ASCII")) {
            int length = 0;

            StringBuffer sb = new StringBuffer();
            int cnt = 0;
            // Type names containing VIN_1 or 01 start reading at nPos, and all others one byte
            // later at nPos + 1. The length is 17 unless the name contains 01 (first group) or 02
            // (second group); then Global.readMsgLength bytes are scanned.
            if (strCalcType.contains("VIN_1") || strCalcType.contains("01")) {
                length = 17;
                cnt = 0;
                if(strCalcType.contains("01")) {
                    length = Global.readMsgLength;
                }
            }
            else {
                length = 17;
                cnt = 1;
                if(strCalcType.contains("02")) {
                    length = Global.readMsgLength;
                }
            }
           for (int i = 0; i < length; i++) {

                // Demo mode writes ascending codes starting at 0x41 into each position just before
                // it is read.
                if(Global.DEMO_MODE) {
                    Global.readMsg[nPos + cnt + i] = 0x41+i;

                    if(i > 17)break;
                }

                // Zero bytes are skipped rather than ending the text, so padding between
                // characters is squeezed out; every other byte goes through %C and is upper-cased.
                if(Global.readMsg[nPos + cnt + i] != 0x00)
                     sb.append(String.format("%C", (Global.readMsg[nPos + cnt + i])));
            }
            strResult = sb.toString();
            strResult = strResult.trim();
        } else if (strCalcType.equals("SWITCH")) {
            // The byte is shifted and masked before matching, so the map's codes compare against
            // the extracted field, not the whole byte.
            nValue = Global.readMsg[nPos];
            nValue = ((nValue >> nCalcShift) & nCalcAnd);

            // With an empty map only an error is logged, and strResult keeps its previous text.
            if(!strCalcSwitch.isEmpty()) {
                // The map is a list of "hex:key" entries separated by '|', such as
                // "00:K0|01:K1|ELSE:K2". The key of the matching entry is looked up through
                // Global.database.getSwitchTextTable.
                String[] switchInfo = strCalcSwitch.split("\\|");
                for (int i = 0; i < switchInfo.length; i++) {
                    String[] info = switchInfo[i].trim().split(":"); //0 option, 1 표기값
                    // Entries are tried in order and ELSE matches at once, so an ELSE placed early
                    // hides every entry after it. When no entry matches and there is no ELSE,
                    // strResult is left unchanged.
                    if (info[0].trim().equals("ELSE")) {
                        strResult = Global.database.getSwitchTextTable(info[1]);
                        break;
                    } else {
                        // The code field is parsed as hex without trimming, so an entry written
                        // "01 :K1" throws NumberFormatException instead of matching.
                        if (nValue == Integer.parseInt(info[0], 16)) {
                            strResult = Global.database.getSwitchTextTable(info[1]);
                            break;
                        }
                    }//end if
                }//end for
            } else {
                Log.e("error", "switch값이 없음");
            }
        } else if (strCalcType.equals("SWITCH_BIT")) {

            // Matches by masked equality: the raw byte is ANDed with nCalcAnd and compared with
            // each entry's hex code, so raw 0x35 with nCalcAnd 0x0F matches an entry "05". No
            // shift is applied.
            nValue = Global.readMsg[nPos];

            if(!strCalcSwitch.isEmpty()) {
                String[] switchInfo = strCalcSwitch.split("\\|");
                for (int i = 0; i < switchInfo.length; i++) {
                    String[] info = switchInfo[i].trim().split(":"); //0 option, 1 표기값
                    if (info[0].trim().equals("ELSE")) {
                        strResult = Global.database.getSwitchTextTable(info[1]);
                        break;
                    } else {
                        if ((nValue&nCalcAnd) == Integer.parseInt(info[0], 16)) {
                            strResult = Global.database.getSwitchTextTable(info[1]);
                            break;
                        }
                    }
                }
            } else {
                Log.e("error", "switch값이 없음");
            }
        } else if (strCalcType.equals("SWITCH_DEC")) {
            // Raw 0 and 1 become fixed words and any other byte prints as a plain decimal, e.g.
            // raw 7 gives "7".
            nValue = Global.readMsg[nPos];
            if(nValue == 0)
                strResult = "Not present";
            else if(nValue == 1)
                strResult = "Present";
            else
                strResult = String.format("%d", nValue);
        } else if (strCalcType.equals("SWITCH_9BIT")) {

            // The raw byte is used without shift or mask, and the n-th map entry supplies the text
            // for slot n whatever its own code field says.
            nValue = Global.readMsg[nPos];

            // An empty map only logs an error, and strResult keeps its previous text.
            if(strCalcSwitch.isEmpty())
                Log.e("error", "switch값이 없음");
            else{
                String switchInfo[] = strCalcSwitch.split("\\|");
                // Twelve slots: a map with more than twelve entries throws
                // ArrayIndexOutOfBoundsException, and slots past the map's length stay null.
                String switchText[] = new String[12];

                for (int i = 0; i < switchInfo.length; i++) {
                    // The second field is read from every entry, so an entry without a colon
                    // throws ArrayIndexOutOfBoundsException.
                    String[] info = switchInfo[i].trim().split(":"); //0 option, 1 표기값
                    switchText[i] = info[1];
                }//end for

                // The lowest set bit selects the text; no bit set selects entry 0
                if((nValue&0x01)==0x01){
                    // For example, raw 0x0C has bits 0 and 1 clear and bit 2 set, so slot 3, the
                    // fourth entry's text, is chosen.
                    strResult = Global.database.getSwitchTextTable(switchText[1]);
                }else if((nValue&0x02)==0x02){
                    strResult = Global.database.getSwitchTextTable(switchText[2]);
                }else if((nValue&0x04)==0x04){
                    strResult = Global.database.getSwitchTextTable(switchText[3]);
                }else if((nValue&0x08)==0x08){
                    strResult = Global.database.getSwitchTextTable(switchText[4]);
                }else if((nValue&0x10)==0x10){
                    strResult = Global.database.getSwitchTextTable(switchText[5]);
                }else if((nValue&0x20)==0x20){
                    strResult = Global.database.getSwitchTextTable(switchText[6]);
                }else if((nValue&0x40)==0x40){
                    strResult = Global.database.getSwitchTextTable(switchText[7]);
                }else if((nValue&0x80)==0x80){
                    strResult = Global.database.getSwitchTextTable(switchText[8]);
                }else {
                    strResult = Global.database.getSwitchTextTable(switchText[0]);
                }
            }//end if
        } else
            SetCalcCdByMaker(index);

        // Unit conversion runs after every branch, text branches included, but it changes only
        // fResult; text already written to strResult is not converted.
        fResult = UnitChangeStandardAmerican(strUnit, fResult);

        // The display type decides whether fResult is printed over strResult. Types outside this
        // list, such as the "4BYTE" or "8BYTE" sizes used by TIME and HEXA, and EXCEPTION, keep
        // the calc branch's text. No branch of this class sets the text "Error CalcType!", and
        // when it is present formatting is skipped.
        if(!strResult.equals("Error CalcType!")) {
            // INT truncates toward zero, so 12.9 prints as "     12"; the FLT formats round to
            // their number of decimals in seven columns, e.g. 3.14159 with FLT_XX gives "   3.14".
            if (strDisplayType.equals("INT"))
                strResult = String.format("%7d", (int) fResult);
            else if (strDisplayType.equals("FLT_X"))
                strResult = String.format("%7.1f", fResult);
            else if (strDisplayType.equals("FLT_XX"))
                strResult = String.format("%7.2f", fResult);
            else if (strDisplayType.equals("FLT_XXX"))
                strResult = String.format("%7.3f", fResult);
            else if (strDisplayType.equals("FLT_XXXX"))
                strResult = String.format("%7.4f", fResult);
            else if (strDisplayType.equals("FLT_XXXXX"))
                strResult = String.format("%7.5f", fResult);
            else if (strDisplayType.equals("DOUBLE"))
                strResult = String.format("%10.0f", dResult);
            else if (strDisplayType.equals("LONG"))
                strResult = String.format("%15d", lResult);
            else if (strDisplayType.equals("EXCEPTION")) {
                // left unformatted
            }
        }
        // Returns the shared field. A later call on this object reassigns the field, but a String
        // already returned is immutable and stays as it was.
        return strResult;
    }//end CalcCD

	/**
	 * Decodes one row of Global.arrayListRefBodyTable the same way CalcCD decodes a body row, with
	 * fewer calc and display types. There are no ADDVALUE, DOWN, MID, UNTIL_ASCII or SWITCH_DEC
	 * types here, and 4BYTE goes to fResult through an int. SWITCH_BIT tests mask bits instead of
	 * equality, and only INT and FLT_X to FLT_XXXX are formatted.
	 */
	public String CalcREF(int nDataIdx) {
		strCalcType = Global.arrayListRefBodyTable.get(nDataIdx).getCalcType();
		strDisplayType = Global.arrayListRefBodyTable.get(nDataIdx).getDisplayType();
		nPos = Global.arrayListRefBodyTable.get(nDataIdx).getPos();
		strCalc00 = Global.arrayListRefBodyTable.get(nDataIdx).getStrCalc00();
		strCalc7F = Global.arrayListRefBodyTable.get(nDataIdx).getStrCalc7F();
		strCalc80 = Global.arrayListRefBodyTable.get(nDataIdx).getStrCalc80();
		strCalcFF = Global.arrayListRefBodyTable.get(nDataIdx).getStrCalcFF();
		fCalc00 = Global.arrayListRefBodyTable.get(nDataIdx).getfCalc00();
		fCalc7F = Global.arrayListRefBodyTable.get(nDataIdx).getfCalc7F();
		fCalc80 = Global.arrayListRefBodyTable.get(nDataIdx).getfCalc80();
		fCalcFF = Global.arrayListRefBodyTable.get(nDataIdx).getfCalcFF();
		strWeight = Global.arrayListRefBodyTable.get(nDataIdx).getWeight();
		nCalcShift = Global.arrayListRefBodyTable.get(nDataIdx).getCalcShift();
		nCalcAnd = Global.arrayListRefBodyTable.get(nDataIdx).getCalcAnd();
		strCalcSwitch = Global.arrayListRefBodyTable.get(nDataIdx).getCalcSwitch();
		strUnit = Global.arrayListRefBodyTable.get(nDataIdx).getUnitLabel();

		// Called after nPos is loaded and before the demo writes and any reads, in the same order
		// as CalcCD.
		SetPosByMaker();

		// Demo mode writes three random bytes. Math.random() * 255 gives 0 to 254, and the (byte)
		// cast turns draws of 128 or more into negative numbers.
		if(Global.DEMO_MODE) {
			Global.readMsg[nPos] = (byte)(Math.random()*255);
			Global.readMsg[nPos+1] = (byte)(Math.random()*255);
			Global.readMsg[nPos+2] = (byte)(Math.random()*255);
		}

		// Same anchor order as CalcCD (80, FF, 7F), written with float literals, so the same
		// inputs give the same results.
		if (strCalcType.equals("1BYTE")) {
			nValue = Global.readMsg[nPos];
			if (!strCalc80.isEmpty()) {
				fResult = ((fCalc80 - fCalc00) * nValue / 128.0f) + fCalc00;
			} else if (!strCalcFF.isEmpty()) {
				fResult = ((fCalcFF - fCalc00) * nValue / 255.0f) + fCalc00;
			} else {
				fResult = ((fCalc7F - fCalc00) * nValue / 127.0f) + fCalc00;
			}
		} else if (strCalcType.equals("2BYTE")) {
			if (strWeight.equals("LAST")) {
				nValue = Global.readMsg[nPos] + (Global.readMsg[nPos + 1] * 256);
			} else {
				nValue = (Global.readMsg[nPos] * 256) + Global.readMsg[nPos + 1];
			}
			if (!strCalc80.isEmpty()) {
				fResult = ((fCalc80 - fCalc00) * nValue / 32768.0f) + fCalc00;
			} else if (!strCalcFF.isEmpty()) {
				fResult = ((fCalcFF - fCalc00) * nValue / 65535.0f) + fCalc00;
			} else {
				fResult = ((fCalc7F - fCalc00) * nValue / 32767.0f) + fCalc00;
			}
		} else if (strCalcType.equals("3BYTE")) {
			if (strWeight.equals("LAST")) {
				nValue = (Global.readMsg[nPos] + (Global.readMsg[nPos + 1] * 256) + (Global.readMsg[nPos + 2]
						* 65536));
			} else {
				nValue = ((Global.readMsg[nPos] * 65536) + (Global.readMsg[nPos + 1] * 256) + Global.readMsg[nPos + 2]);
			}

			if (!strCalc80.isEmpty()) {
				fResult = ((fCalc80 - fCalc00) * (float) nValue / 8388608.0f) + fCalc00;
			} else if (!strCalcFF.isEmpty()) {
				fResult = ((fCalcFF - fCalc00) * (float) nValue / 16777215.0f) + fCalc00;
			} else {
				fResult = ((fCalc7F - fCalc00) * (float) nValue / 8388607.0f) + fCalc00;
			}
		} else if (strCalcType.equals("4BYTE")) {
			// Unlike CalcCD, the four bytes are combined in an int and scaled into fResult. A high
			// byte of 0x80 or more overflows the int to a negative number before scaling.
			if (strWeight.equals("LAST")) {
				nValue =
						(Global.readMsg[nPos] + (Global.readMsg[nPos + 1] * 256) + (Global.readMsg[nPos + 2] * 65536) + (Global.readMsg[nPos + 3] * 16777216));
			} else {
				nValue =
						((Global.readMsg[nPos] * 16777216) + (Global.readMsg[nPos + 1] * 65536) + (Global.readMsg[nPos + 2] * 256) + Global.readMsg[nPos + 3]);
			}
			if (!strCalc80.isEmpty()) {
				fResult = ((fCalc80 - fCalc00) * (float) nValue / 2147483648.0f) + fCalc00;
			} else if (!strCalcFF.isEmpty()) {
				fResult = ((fCalcFF - fCalc00) * (float) nValue / 4294967295.0f) + fCalc00;
			} else {
				fResult = ((fCalc7F - fCalc00) * (float) nValue / 2147483647) + fCalc00;
			}
		} else if (strCalcType.equals("1BYTE_SIGN")) {
			// Same split as CalcCD's 1BYTE_SIGN, written as >= 128. Raw 0x80 yields fCalc80
			// because (0xFF - 0x80) * (fCalc80 - fCalcFF) / 127 adds exactly fCalc80 - fCalcFF to
			// fCalcFF.
			nValue = Global.readMsg[nPos];
			if (nValue >= 128) {// 0x80을 넘는 음수는 0x80에서 0xFF 까지로 나타내는 것을 말함
				// 0x80에서 0xFF까지 이동함에 따라, 수치가 fCalc80에서 fCalcFF까지 이동
				fResult = fCalcFF + ( ((0xFF- nValue) * (fCalc80 - fCalcFF)) / 127.0f);
			}
			else{
				// 0x00에서 0x7F까지 이동함에 따라, 수치가 fCalcO0에서 fCalc7F까지 이동
				fResult = ((fCalc7F - fCalc00) * nValue / 127.0f) + fCalc00;	// 양수
			}

		} else if (strCalcType.equals("2BYTE_SIGN")) {
			// Two-byte signed split at 0x8000: raw 0x8000 gives fCalc80, raw 0xFFFF gives fCalcFF,
			// and raw 0x7FFF gives fCalc7F.
			if (strWeight.equals("LAST")) {
				nValue = Global.readMsg[nPos] + (Global.readMsg[nPos + 1] * 256);
			} else {
				nValue = (Global.readMsg[nPos] * 256) + Global.readMsg[nPos + 1];
			}
			if (nValue >= 0x8000) {// 0x8000을 넘는 음수는 0x8000에서 0xFFFF 까지로 나타내는 것을 말함
				// 0x8000에서 0xFFFF까지 이동함에 따라, 수치가 fCalc80에서 fCalcFF까지 이동
				fResult = fCalcFF + (((0xFFFF - nValue) * (fCalc80 - fCalcFF)) / 32767.0f);
			}
			else {
				// 0x00에서 0x7FFF까지 이동함에 따라, 수치가 fCalcO0에서 fCalc7F까지 이동
				fResult = ((fCalc7F - fCalc00) * nValue / 32767.0f) + fCalc00;
			}
		} else if (strCalcType.equals("3BYTE_SIGN")) {
			if (strWeight.equals("LAST")) {
				nValue =
						(Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256 + Global.readMsg[nPos + 2] * 65536);
			} else {
				nValue = (Global.readMsg[nPos] * 65536 + Global.readMsg[nPos + 1] * 256 + Global.readMsg[nPos + 2]);
			}
			if (nValue >= 0x8000) {// 0x8000 이상은 음수로 처리함
				// 수치가 fCalc80에서 fCalcFF 사이로 이동
				fResult = fCalcFF + (((0xFFFF - nValue) * (fCalc80 - fCalcFF)) / 8388607.0f);
			}
			else {
				// 수치가 fCalcO0에서 fCalc7F 사이로 이동
				fResult = ((fCalc7F - fCalc00) * nValue / 8388607.0f) + fCalc00;
			}
		} else if (strCalcType.equals("4BYTE_SIGN")) {
			if (strWeight.equals("LAST")) {
				nValue =
						(Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256 + Global.readMsg[nPos + 2] * 65536 + Global.readMsg[nPos
								+ 3] * 16777216);
			} else {
				nValue = (Global.readMsg[nPos] * 16777216 + Global.readMsg[nPos + 1] * 65536 + Global.readMsg[nPos + 2]
						* 256 + Global.readMsg[nPos + 3]);
			}
			if (nValue >= 0x800000) {// 0x800000 이상은 음수로 처리함
				// 수치가 fCalc80에서 fCalcFF 사이로 이동
				fResult = fCalcFF + (((0xFFFF - nValue) * (fCalc80 - fCalcFF)) / 2147483647.0f);
			}
			else {
				// 수치가 fCalcO0에서 fCalc7F 사이로 이동
				fResult = ((fCalc7F - fCalc00) * nValue / 2147483647.0f) + fCalc00;
			}
		} else if (strCalcType.equals("1BYTE_SHIFT")) {
			// Bit-field extraction as in CalcCD. The text survives only if the display type is not
			// INT or one of the FLT formats.
			nValue = Global.readMsg[nPos];
			strResult = String.format("%7d", (nValue >> nCalcShift) & nCalcAnd);
		} else if (strCalcType.equals("2BYTE_SHIFT")) {
			if (strWeight.equals("LAST")) {
				nValue = Global.readMsg[nPos] + (Global.readMsg[nPos + 1] * 256);
			} else {
				nValue = (Global.readMsg[nPos] * 256) + Global.readMsg[nPos + 1];
			}
			strResult = String.format("%7d", (nValue >> nCalcShift) & nCalcAnd);
		} else if (strCalcType.equals("3BYTE_SHIFT")) {
			if (strWeight.equals("LAST")) {
				nValue = Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256 + Global.readMsg[nPos + 2] * 65536;
			} else {
				nValue = Global.readMsg[nPos] * 65536 + Global.readMsg[nPos + 1] * 256 + Global.readMsg[nPos + 2];
			}
			strResult = String.format("%7d", (nValue >> nCalcShift) & nCalcAnd);
		} else if (strCalcType.equals("4BYTE_SHIFT")) {
			if (strWeight.equals("LAST")) {
				nValue =
						Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256 + Global.readMsg[nPos + 2] * 65536 + Global.readMsg[nPos + 3]
								* 16777216;
			} else {
				nValue =
						Global.readMsg[nPos] * 16777216 + Global.readMsg[nPos + 1] * 65536 + Global.readMsg[nPos + 2]
								* 256 + Global.readMsg[nPos + 3];
			}
			strResult = String.format("%7d", (nValue >> nCalcShift) & nCalcAnd);
		} else if (strCalcType.equals("TIME")) {
			// As in CalcCD, TIME takes its byte count from the display type and tests FF before
			// 80. The seconds value is split into hours, minutes and seconds at the end of the
			// branch.
			if (strDisplayType.equals("1BYTE")) {
				nValue = Global.readMsg[nPos];
				if (!strCalcFF.isEmpty()) {
					fResult = (float) ((fCalcFF - fCalc00) * nValue / 255.0f) + fCalc00;
				} else if (!strCalc80.isEmpty()) {
					fResult = (float) ((fCalc80 - fCalc00) * nValue / 128.0f) + fCalc00;
				} else {
					fResult = (float) ((fCalc7F - fCalc00) * nValue / 127.0f) + fCalc00;
				}
			} else if (strDisplayType.equals("2BYTE")) {
				if (strWeight.equals("LAST")) {
					nValue = Global.readMsg[nPos] + (Global.readMsg[nPos + 1] * 256);
				} else {
					nValue = (Global.readMsg[nPos] * 256) + Global.readMsg[nPos + 1];
				}
				if (!strCalcFF.isEmpty()) {
					fResult = (float) ((fCalcFF - fCalc00) * nValue / 65535.0f) + fCalc00;
				} else if (!strCalc80.isEmpty()) {
					fResult = (float) ((fCalc80 - fCalc00) * nValue / 32768.0f) + fCalc00;
				} else {
					fResult = (float) ((fCalc7F - fCalc00) * nValue / 32767.0f) + fCalc00;
				}
			}
			if (strDisplayType.equals("3BYTE")) {
				if (strWeight.equals("LAST")) {
					nValue = Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256 + Global.readMsg[nPos + 2] * 65536;
				} else {
					nValue = Global.readMsg[nPos] * 65536 + Global.readMsg[nPos + 1] * 256 + Global.readMsg[nPos + 2];
				}
				if (!strCalcFF.isEmpty()) {
					fResult = (float) ((fCalcFF - fCalc00) * nValue / 16777215.0f) + fCalc00;
				} else if (!strCalc80.isEmpty()) {
					fResult = (float) ((fCalc80 - fCalc00) * nValue / 8388608.0f) + fCalc00;
				} else {
					fResult = (float) ((fCalc7F - fCalc00) * nValue / 8388607.0f) + fCalc00;
				}
			} else if (strDisplayType.equals("4BYTE")) {
				if (strWeight.equals("LAST")) {
					nValue =
							Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256 + Global.readMsg[nPos + 2] * 65536 + Global.readMsg[nPos
									+ 3] * 16777216;
				} else {
					nValue =
							Global.readMsg[nPos] * 16777216 + Global.readMsg[nPos + 1] * 65536 + Global.readMsg[nPos + 2]
									* 256 + Global.readMsg[nPos + 3];
				}
				if (!strCalcFF.isEmpty()) {
					fResult = (float) ((fCalcFF - fCalc00) * nValue / 4294967295.0f) + fCalc00;
				} else if (!strCalc80.isEmpty()) {
					fResult = (float) ((fCalc80 - fCalc00) * nValue / 2147483648.0f) + fCalc00;
				} else {
					fResult = (float) ((fCalc7F - fCalc00) * nValue / 2147483647.0f) + fCalc00;
				}
			}
			// The same split as CalcCD, done inline: fResult 7384 gives 2 hours, 3 minutes and 4
			// seconds, printed as "  2: 3: 4".
			strResult = String.format("%3d:%2d:%2d", (int) (fResult / 3600), (int) ((fResult / 60) % 60),
					(int) (fResult % 60));
		} else if (strCalcType.equals("PBCU")) {
			// High byte first regardless of strWeight. The top two bits select the letter and the
			// rest prints as four hex digits, e.g. 0x8005 gives B0005 and 0x3FFF gives P3FFF.
			nValue = Global.readMsg[nPos] * 256 + Global.readMsg[nPos + 1];
			if(nValue == 0){
				strResult = "No DTC";
			}else{
			if (nValue < 0x4000) {// 0000h~3FFFh
				strResult = String.format("P%04X", nValue);
			} else if (nValue < 0x8000) {// 4000h~7FFFh
				strResult = String.format("C%04X", nValue - 0x4000);
			} else if (nValue < 0xC000) {// 8000h~BFFFh
				strResult = String.format("B%04X", nValue - 0x8000);
			} else {// C000h~FFFFh
				strResult = String.format("U%04X", nValue - 0xC000);
			}
			}
		} else if (strCalcType.equals("HEXA")) {
			// Length comes from the display type as in CalcCD, so "8BYTE" reads 8 bytes and
			// "16BYTE" reads 16. Each shifted and masked byte prints as two hex digits.
			StringBuffer sb = new StringBuffer();
			StringBuffer strDisplayType1 = new StringBuffer(strDisplayType);
			int nLen = 0;
			if (strDisplayType1.length() == 5) {// 1자리수
				nLen = Integer.parseInt(String.valueOf(strDisplayType1.charAt(0)));
			} else if (strDisplayType1.length() == 6) {// 2자리수
				nLen = Integer.parseInt(String.valueOf(strDisplayType1.charAt(0))) * 10 + Integer.parseInt(String
				.valueOf(strDisplayType1.charAt(1)));
			}
			for (int i = 0; i < nLen; i++) {
				sb.append(String.format("%02X", (Global.readMsg[nPos + i] >> nCalcShift) & nCalcAnd));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		} else if (strCalcType.equals("BINARY")) {
			// Eight bit characters per byte, most significant first, separated by spaces; the
			// final trim removes only the trailing separator.
			StringBuffer sb = new StringBuffer();
			StringBuffer strDisplayType1 = new StringBuffer(strDisplayType);
			int nLen = 0;
			if (strDisplayType1.length() == 5) {// 1자리수
				nLen = Integer.parseInt(String.valueOf(strDisplayType1.charAt(0)));
			} else if (strDisplayType1.length() == 6) {// 2자리수
				nLen = Integer.parseInt(String.valueOf(strDisplayType1.charAt(0))) * 10 + Integer.parseInt(String
				.valueOf(strDisplayType1.charAt(1)));
			}
			for (int i = 0; i < nLen; i++) {
				sb.append(ChangeDisplayBIT(Global.readMsg[nPos + i]));
				sb.append(" ");
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		} else if (strCalcType.equals("ASCII")) {
			// %C upper-cases each shifted and masked byte. Zero bytes inside the length become NUL
			// characters in the text, and trim removes them only at the two ends.
			StringBuffer sb = new StringBuffer();
			StringBuffer strDisplayType1 = new StringBuffer(strDisplayType);
			int nLen = 0;
			if (strDisplayType1.length() == 5) {// 1자리수
				nLen = Integer.parseInt(String.valueOf(strDisplayType1.charAt(0)));
			} else if (strDisplayType1.length() == 6) {// 2자리수
				nLen = Integer.parseInt(String.valueOf(strDisplayType1.charAt(0))) * 10 + Integer.parseInt(String
				.valueOf(strDisplayType1.charAt(1)));
			}
			for (int i = 0; i < nLen; i++) {
				sb.append(String.format("%C", ((Global.readMsg[nPos + i] >> nCalcShift) & nCalcAnd)));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if (strCalcType.equals("SWITCH")) {
			// The byte is shifted and masked first, so raw 0x30 with shift 4 and mask 0x03
			// compares the value 3 against the map codes.
			nValue = (Global.readMsg[nPos] >> nCalcShift) & nCalcAnd;
			if (!strCalcSwitch.isEmpty()) {
				// 각 항목은 "|"로 나누어져 있음
				String[] strCalcSwitches = strCalcSwitch.split("\\|");
				// ELSE wins wherever it is met, so entries after it are never compared. Without a
				// match or an ELSE, strResult keeps its previous text.
				for (int i = 0; i < strCalcSwitches.length; i++) {
					// 각 항목은 ":"로 나누어져 있음
					// split[0] = 16진수 값 또는 ELSE, split[1] = 스위치 텍스트 키
					String[] split = strCalcSwitches[i].trim().split(":");
					// Else case 가 처리 되면,
					if (split[0].trim().equals("ELSE")) {
						strResult = Global.database.getSwitchTextTable(split[1]);
						break;
					}
					// ELSE 가 아니면, 각각의 case 에 대한 경우를 비교시킨다
					// split[0] 은 16진수 hex 이므로 16진수로 변환해서 비교한다.
					if (nValue == Integer.parseInt(split[0], 16)) {
						strResult = Global.database.getSwitchTextTable(split[1]);
						break;
					}
				}
			} else {
				Log.e("error", "switch값이 없음");
			}
		}
		else if (strCalcType.equals("SWITCH_BIT")) {
			// An entry matches when every bit of its hex code is set in the raw byte: raw 0x1D
			// matches "0C" because 0x1D & 0x0C = 0x0C. An entry "00" matches any byte, since x & 0
			// is always 0. No shift or mask field is applied here.
			nValue = Global.readMsg[nPos];
			// 각 Bit 를 판별함.
			if (!strCalcSwitch.isEmpty()) {
				// 각 항목은 "|"로 나누어져 있음
				String[] strCalcSwitches = strCalcSwitch.split("\\|");
				for (int i = 0; i < strCalcSwitches.length; i++) {
					// 각 항목은 ":"로 나누어져 있음
					// split[0] = 16진수 비트 마스크 또는 ELSE, split[1] = 스위치 텍스트 키
					String[] split = strCalcSwitches[i].trim().split(":");
					// Else case 가 처리 되면,
					if (split[0].trim().equals("ELSE")) {
						strResult = Global.database.getSwitchTextTable(split[1]);
						break;
					}
					// ELSE 가 아니면, 마스크의 비트가 모두 켜져 있는지 비교시킨다
					// split[0] 은 16진수 hex 이므로 16진수로 변환해서 비교한다.
					if ((nValue & Integer.parseInt(split[0], 16)) == Integer.parseInt(split[0], 16)) {
						strResult = Global.database.getSwitchTextTable(split[1]);
						break;
					}
				}
			} else {
				Log.e("error", "switch값이 없음");
			}
		}
		else if (strCalcType.equals("SWITCH_9BIT")) {
			// Unlike CalcCD's SWITCH_9BIT, the byte is shifted and masked before its bits are
			// tested.
			nValue = (Global.readMsg[nPos] >> nCalcShift) & nCalcAnd;
			// 각 Bit 를 판별함.
			if (!strCalcSwitch.isEmpty()) {
				// 각 항목은 "|"로 나누어져 있음
				String[] strCalcSwitches = strCalcSwitch.split("\\|");
				String[] split = new String[10];
				for (int i = 0; i < strCalcSwitches.length; i++) {
					// 마지막 항목을 ":" 로 나누어 각 비트의 텍스트 키로 사용함
					split = strCalcSwitches[i].trim().split(":");
				}
				// The last entry must have at least nine ':'-separated fields. Field 0 is used
				// when no bit is set, and field n + 1 when bit n is the lowest set bit, so masked
				// value 0x06 uses field 2. A shorter entry throws ArrayIndexOutOfBoundsException
				// when a higher bit is the lowest set.
				if ((nValue & 0x01) == 0x01) {// 0번째 비트가 1 이면
					strResult = Global.database.getSwitchTextTable(split[1]); // DB로 변환해서 가져옴.
				} else if ((nValue & 0x02) == 0x02) {// 1번째 비트가 1 이면
					strResult = Global.database.getSwitchTextTable(split[2]); // DB로 변환해서 가져옴.
				} else if ((nValue & 0x04) == 0x04) {// 2번째 비트가 1 이면
					strResult = Global.database.getSwitchTextTable(split[3]);
				} else if ((nValue & 0x08) == 0x08) {// 3번째 비트가 1 이면
					strResult = Global.database.getSwitchTextTable(split[4]);
				} else if ((nValue & 0x10) == 0x10) {// 4번째 비트가 1 이면
					strResult = Global.database.getSwitchTextTable(split[5]);
				} else if ((nValue & 0x20) == 0x20) {// 5번째 비트가 1 이면
					strResult = Global.database.getSwitchTextTable(split[6]);
				} else if ((nValue & 0x40) == 0x40) {// 6번째 비트가 1 이면
					strResult = Global.database.getSwitchTextTable(split[7]);
				} else if ((nValue & 0x80) == 0x80) {// 7번째 비트가 1 이면
					strResult = Global.database.getSwitchTextTable(split[8]);
				} else {// 다 0 이면
					strResult = Global.database.getSwitchTextTable(split[0]);
				}
			} else {
				Log.e("error", "switch값이 없음");
			}
		}
		else {
			// Calc types not handled above go to the subclass with the row index, and the fields
			// loaded at the top are already set for it.
			SetCalcCdByMaker(nDataIdx);
		}

		// Only fResult is converted; text written by the string branches is left as is.
		fResult = UnitChangeStandardAmerican(strUnit, fResult);

		// The REF path formats only INT and FLT_X through FLT_XXXX. Any other display type keeps
		// the calc branch's text, and the text "Error CalcType!", which no branch of this class
		// sets, skips formatting.
		if (!strResult.equals("Error CalcType!")) {
			if (strDisplayType.equals("INT")) {// 정수형
				strResult = String.format("%7d", (int) fResult);
			} else if (strDisplayType.equals("FLT_X")) {// 소숫점 1자리
				strResult = String.format("%7.1f", fResult);
			} else if (strDisplayType.equals("FLT_XX")) {// 소숫점 2자리
				strResult = String.format("%7.2f", fResult);
			} else if (strDisplayType.equals("FLT_XXX")) {// 소숫점 3자리
				strResult = String.format("%7.3f", fResult);
			} else if (strDisplayType.equals("FLT_XXXX")) {// 소숫점 4자리
				strResult = String.format("%7.4f", fResult);
			}
		}
		// Returns the shared field, whose text may come from this call or, where no step wrote it,
		// from an earlier one.
		return strResult;
	}

	/**
	 * Builds display text for one information row. Only the byte count, display type and position
	 * are loaded, and the display type alone decides how the bytes at nInfoPos are read. No unit
	 * conversion or numeric formatting follows, and a display type matching no branch returns the
	 * previous strResult.
	 */
	public String CalcInfo(int infopos) {
		
		nInfoCalcLength = Global.arrayListInfoBodyTable.get(infopos).getCalcLength();
		strInfoDisplayType = Global.arrayListInfoBodyTable.get(infopos).getDisplayType();
		nInfoPos = Global.arrayListInfoBodyTable.get(infopos).getPos();
		
		// Runs after nInfoPos is loaded, so an override can shift the information position before
		// any byte is read.
		SetPosByMaker();
		
		// Demo mode fills the bytes from nInfoPos through nInfoPos + nInfoCalcLength with random
		// values; several branches below then write their own demo patterns over them.
		if (Global.DEMO_MODE) {	// DEMO_MODE
			for (int i=0; i<=nInfoCalcLength; i++) {
				Global.readMsg[nInfoPos + i] = (byte) (Math.random()*255);
			}
		}
		
		// Each byte prints as two uppercase hex digits with no separator, so 0x0A, 0xFF give
		// "0AFF"; a length of 0 gives an empty string.
		if(strInfoDisplayType.equals("HEXA"))
		{
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < nInfoCalcLength; i++) {
				sb.append(String.format("%02X", Global.readMsg[nInfoPos + i]));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("ASCII"))
		{
			// In demo mode each byte is set to 64 + i just before printing. %C upper-cases the
			// characters, and trim strips leading and trailing spaces.
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < nInfoCalcLength; i++) {
				
				if (Global.DEMO_MODE) {	// DEMO_MODE
					Global.readMsg[nInfoPos + i] = i + 64;
				}
				
				sb.append(String.format("%C", Global.readMsg[nInfoPos + i]));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("ASCII_4TH"))
		{
			// Builds one text from four responses. The first part comes from the current buffer;
			// then three further requests refill Global.readMsg, and each response is appended
			// starting from the same nInfoPos.
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < nInfoCalcLength; i++) {
				
				if (Global.DEMO_MODE) {	// DEMO_MODE
					Global.readMsg[nInfoPos + i] = i + 64;
				}
				
				sb.append(String.format("%C", Global.readMsg[nInfoPos + i]));
			}
			
			// The 300 ms pause comes before each request, so the whole branch blocks the calling
			// thread for at least 900 ms plus the time of the three requests.
			SystemClock.sleep(300);
			WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "INFO_IDNUM_2");
			for (int i = 0; i < nInfoCalcLength; i++) {
				// A 0xFF byte ends the part read from that response. The first part has no such
				// stop and always takes all nInfoCalcLength bytes.
				if(Global.readMsg[nInfoPos + i] != 0xFF)
				{
					sb.append(String.format("%C", Global.readMsg[nInfoPos + i]));
				}
				else
				{
					break;
				}
			}
			
			SystemClock.sleep(300);
			WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "INFO_IDNUM_3");
			for (int i = 0; i < nInfoCalcLength; i++) {
				if(Global.readMsg[nInfoPos + i] != 0xFF)
				{
					sb.append(String.format("%C", Global.readMsg[nInfoPos + i]));
				}
				else
				{
					break;
				}
			}
			
			SystemClock.sleep(300);
			WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "INFO_IDNUM_4");
			for (int i = 0; i < nInfoCalcLength; i++) {
				if(Global.readMsg[nInfoPos + i] != 0xFF)
				{
					sb.append(String.format("%C", Global.readMsg[nInfoPos + i]));
				}
				else
				{
					break;
				}
			}
			
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("NUMBER_OF_KEY_SOTRED"))
		{
			// Counts bytes greater than zero across four responses: the current buffer, then three
			// more requests each after a 300 ms pause. For example, 3, 2, 0 and 1 positive bytes
			// give a count of 6.
			StringBuffer sb = new StringBuffer();
			int cnt = 0;
			
			for (int i = 0; i < nInfoCalcLength; i++) {
				if(Global.readMsg[nInfoPos + i] > 0)
				{
					cnt++;
				}
			}
			
			SystemClock.sleep(300);
			WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "INFO_NUMBER_OF_KEY_SOTRED_2");
			for (int i = 0; i < nInfoCalcLength; i++) {
				if(Global.readMsg[nInfoPos + i] > 0)
				{
					cnt++;
				}
			}
			
			SystemClock.sleep(300);
			WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "INFO_NUMBER_OF_KEY_SOTRED_3");
			for (int i = 0; i < nInfoCalcLength; i++) {
				if(Global.readMsg[nInfoPos + i] > 0)
				{
					cnt++;
				}
			}
			
			SystemClock.sleep(300);
			WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "INFO_NUMBER_OF_KEY_SOTRED_4");
			for (int i = 0; i < nInfoCalcLength; i++) {
				if(Global.readMsg[nInfoPos + i] > 0)
				{
					cnt++;
				}
			}
			
			// The count passes through a two-digit hex string and is parsed back, which returns
			// the same number, so the result is the count in decimal, e.g. 12 becomes "0C" and
			// then "12".
			sb.append(String.format("%02X", cnt));
			strResult = sb.toString();
			strResult = strResult.trim();
			nInfoValue = Integer.parseInt(strResult, 16);
			strResult = String.valueOf(nInfoValue);
		}
		else if(strInfoDisplayType.equals("DEC") || strInfoDisplayType.equals("LONGDEC"))
		{
			// Bytes are joined as hex and parsed as one number, so 0x01, 0x02 give "0102" = 258. A
			// length of 0 leaves an empty string, which makes both parses throw
			// NumberFormatException.
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < nInfoCalcLength; i++) {
				sb.append(String.format("%02X", Global.readMsg[nInfoPos + i]));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
			// DEC parses into an int: three bytes always fit, and four fit only when the first
			// byte is below 0x80, else NumberFormatException is thrown.
			if(strInfoDisplayType.equals("DEC"))
			{
				nInfoValue = Integer.parseInt(strResult, 16);
				strResult = String.valueOf(nInfoValue);
			}
			else
			{
				// LONGDEC parses into a long: up to seven bytes always fit, and eight fit only
				// when the first byte is below 0x80.
				strResult = String.valueOf(Long.parseLong(strResult, 16));
			}
		}
		else if(strInfoDisplayType.equals("DECA"))
		{
			// Each byte prints in decimal with no separator, so 1 and 23 give "123", the same text
			// as 12 and 3. With a length of 0 the loop never assigns strResult, so it keeps its
			// previous text.
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < nInfoCalcLength; i++) {
				sb.append(String.format("%d", Global.readMsg[nInfoPos + i]));
				strResult = sb.toString();
				strResult = strResult.trim();
			}
		}
		else if(strInfoDisplayType.equals("DECXR"))
		{
			// Parses the bytes as one big-endian number and multiplies by 10, so 0x00, 0x19 give
			// 25 and then "250".
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < nInfoCalcLength; i++) {
				sb.append(String.format("%02X", Global.readMsg[nInfoPos + i]));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
			nInfoValue = Integer.parseInt(strResult, 16)*10;
			strResult = String.valueOf(nInfoValue);
		}
		else if(strInfoDisplayType.equals("DEC_X16"))
		{
			// Same parse multiplied by 16, so 0x01, 0x00 give 256 and then "4096".
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < nInfoCalcLength; i++) {
				sb.append(String.format("%02X", Global.readMsg[nInfoPos + i]));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
			nInfoValue = Integer.parseInt(strResult, 16)*16;
			strResult = String.valueOf(nInfoValue);
		}
		else if(strInfoDisplayType.equals("HEXAR"))
		{
			// Prints the bytes last to first, so 0x12, 0x34, 0x56 give "563412"; the index runs
			// from nInfoPos + nInfoCalcLength - 1 down to nInfoPos.
			StringBuffer sb = new StringBuffer();
			for (int i = 1; i <= nInfoCalcLength; i++) {
				sb.append(String.format("%02X", Global.readMsg[nInfoPos + nInfoCalcLength - i]));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("HEXA_D"))
		{
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < nInfoCalcLength; i++) {
				sb.append(String.format("%02X", Global.readMsg[nInfoPos + i]));
			}
			strResult = sb.toString();

			// Splits the hex text after the third digit, so 0x12, 0x34, 0x56 give "123-456". Fewer
			// than three bytes throw StringIndexOutOfBoundsException, and digits after the sixth
			// are dropped.
			strResult = strResult.substring(0,3) + "-" + strResult.substring(3,6);
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("DATE_HEXA_YYYYMMDD"))
		{
			// Prints four bytes as hex, with slashes after the second and third. Because the hex
			// form of a byte such as 0x15 reads "15", bytes holding two decimal digits each appear
			// as decimal digits.
			StringBuffer sb = new StringBuffer();
			sb.append(String.format("%02X", Global.readMsg[nInfoPos + 0]))
			  .append(String.format("%02X", Global.readMsg[nInfoPos + 1]))
			  .append(String.format("/"))
			  .append(String.format("%02X", Global.readMsg[nInfoPos + 2]))
			  .append(String.format("/"))
			  .append(String.format("%02X", Global.readMsg[nInfoPos + 3]))
			  ;
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("DATE_HEXA_MMDDYYYY"))
		{
			// Same hex-digit rule, in the order byte 0, slash, byte 1, slash, bytes 2 and 3
			// together.
			StringBuffer sb = new StringBuffer();
			sb.append(String.format("%02X", Global.readMsg[nInfoPos + 0]))
			  .append(String.format("/"))
			  .append(String.format("%02X", Global.readMsg[nInfoPos + 1]))
			  .append(String.format("/"))
			  .append(String.format("%02X", Global.readMsg[nInfoPos + 2]))
			  .append(String.format("%02X", Global.readMsg[nInfoPos + 3]))
			  ;
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("DATE_HEXA_DDMMYYYY"))
		{
			// Prints byte 3, then byte 2, then bytes 0 and 1 together, each as two hex digits, so
			// the field stored last in the buffer comes first in the text.
			StringBuffer sb = new StringBuffer();
			sb.append(String.format("%02X", Global.readMsg[nInfoPos + 3]))
			.append(String.format("/"))
			.append(String.format("%02X", Global.readMsg[nInfoPos + 2]))
			.append(String.format("/"))
			.append(String.format("%02X", Global.readMsg[nInfoPos + 0]))
			.append(String.format("%02X", Global.readMsg[nInfoPos + 1]))
			;
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("DATE_TIME_HEXA"))
		{
			// The date part follows the byte 3, byte 2, bytes 0 and 1 order above, then " - " and
			// bytes 4, 5 and 6 joined by colons. Seven bytes are read whatever nInfoCalcLength
			// says.
			StringBuffer sb = new StringBuffer();
			sb.append(String.format("%02X", Global.readMsg[nInfoPos + 3]))
			  .append(String.format("/"))
			  .append(String.format("%02X", Global.readMsg[nInfoPos + 2]))
			  .append(String.format("/"))
			  .append(String.format("%02X", Global.readMsg[nInfoPos + 0]))
			  .append(String.format("%02X", Global.readMsg[nInfoPos + 1]))
			  .append(" - ")
			  .append(String.format("%02X", Global.readMsg[nInfoPos + 4]))
			  .append(":")
			  .append(String.format("%02X", Global.readMsg[nInfoPos + 5]))
			  .append(":")
			  .append(String.format("%02X", Global.readMsg[nInfoPos + 6]))
			  ;
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("DATE_TIME_HEXA2"))
		{
			// The date part is in buffer order (bytes 0 and 1 together, then 2, then 3), followed
			// by " - " and bytes 4 to 6 joined by colons, all as hex digits.
			StringBuffer sb = new StringBuffer();
			sb.append(String.format("%02X", Global.readMsg[nInfoPos + 0]))
			  .append(String.format("%02X", Global.readMsg[nInfoPos + 1]))
			  .append(String.format("/"))
			  .append(String.format("%02X", Global.readMsg[nInfoPos + 2]))
			  .append(String.format("/"))
			  .append(String.format("%02X", Global.readMsg[nInfoPos + 3]))
			  .append(" - ")
			  .append(String.format("%02X", Global.readMsg[nInfoPos + 4]))
			  .append(":")
			  .append(String.format("%02X", Global.readMsg[nInfoPos + 5]))
			  .append(":")
			  .append(String.format("%02X", Global.readMsg[nInfoPos + 6]))
			  ;
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		
		else if(strInfoDisplayType.equals("HEXA_2BYTE_/"))
		{
			// Two bytes as hex separated by a slash, so 0x0A, 0x0B give "0A/0B".
			StringBuffer sb = new StringBuffer();
			sb.append(String.format("%02X", Global.readMsg[nInfoPos + 0]))
			  .append(String.format("/"))
			  .append(String.format("%02X", Global.readMsg[nInfoPos + 1]))
			  ;
			strResult = sb.toString();
			strResult = strResult.trim();
		}

		else if(strInfoDisplayType.equals("DATE_ASCII_DDMMYYYY"))
		{
			// Eight bytes printed as characters with %C, which upper-cases them, with slashes
			// after the second and fourth; nothing checks that they are digits.
			StringBuffer sb = new StringBuffer();
			sb.append(String.format("%C", Global.readMsg[nInfoPos + 0]))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 1]))
			  .append(String.format("/"))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 2]))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 3]))
			  .append(String.format("/"))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 4]))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 5]))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 6]))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 7]))
			  ;
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("DATE_ASCII_YYYYMMDD"))
		{
			// Same eight characters with slashes after the fourth and sixth.
			StringBuffer sb = new StringBuffer();
			sb.append(String.format("%C", Global.readMsg[nInfoPos + 0]))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 1]))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 2]))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 3]))
			  .append(String.format("/"))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 4]))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 5]))
			  .append(String.format("/"))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 6]))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 7]))
			  ;
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("DATE_ASCII_DDMMYY"))
		{
			// Six characters with slashes after the second and fourth.
			StringBuffer sb = new StringBuffer();
			sb.append(String.format("%C", Global.readMsg[nInfoPos + 0]))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 1]))
			  .append(String.format("/"))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 2]))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 3]))
			  .append(String.format("/"))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 4]))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 5]))
			  ;
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("DATE_HEXA_DDMMYY")
				|| strInfoDisplayType.equals("DATE_HEXA_REV_DDMMYY")
				|| strInfoDisplayType.equals("DATE_HEXA_YYMMDD")
				|| strInfoDisplayType.equals("DATE_HEXA_MMDDYY"))
		{
			// Three bytes as hex digits: the REV form prints bytes 2, 1, 0 and the MMDDYY form
			// bytes 1, 0, 2, while the DDMMYY and YYMMDD forms both print bytes 0, 1, 2.
			StringBuffer sb = new StringBuffer();
			if(strInfoDisplayType.equals("DATE_HEXA_REV_DDMMYY"))
			{
				sb.append(String.format("%02X", Global.readMsg[nInfoPos + 2]));
				sb.append(String.format("/"));
				sb.append(String.format("%02X", Global.readMsg[nInfoPos + 1]));
				sb.append(String.format("/"));
				sb.append(String.format("%02X", Global.readMsg[nInfoPos + 0]));
			}
			else if(strInfoDisplayType.equals("DATE_HEXA_MMDDYY"))
			{
				sb.append(String.format("%02X", Global.readMsg[nInfoPos + 1]));
				sb.append(String.format("/"));
				sb.append(String.format("%02X", Global.readMsg[nInfoPos + 0]));
				sb.append(String.format("/"));
				sb.append(String.format("%02X", Global.readMsg[nInfoPos + 2]));
			}
			else
			{
				sb.append(String.format("%02X", Global.readMsg[nInfoPos + 0]));
				sb.append(String.format("/"));
				sb.append(String.format("%02X", Global.readMsg[nInfoPos + 1]));
				sb.append(String.format("/"));
				sb.append(String.format("%02X", Global.readMsg[nInfoPos + 2]));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("DATE_DEC_HL_DDMMYYYY")
				|| strInfoDisplayType.equals("DATE_DEC_LH_DDMMYYYY"))
		{
			StringBuffer sb = new StringBuffer();
			// Day and month print as two-digit decimals, so byte 0x0C shows "12" here where the
			// hex date forms above would show "0C".
			sb.append(String.format("%02d", Global.readMsg[nInfoPos + 0]));
			sb.append(String.format("/"));
			sb.append(String.format("%02d", Global.readMsg[nInfoPos + 1]));
			sb.append(String.format("/"));
			// HL reads the year high byte first and LH low byte first, so bytes 2 and 3 of 0x01,
			// 0x02 give 258 for HL and 513 for LH.
			int year = (strInfoDisplayType.equals("DATE_DEC_HL_DDMMYYYY")) ? Global.readMsg[nInfoPos + 2]*256 + Global.readMsg[nInfoPos + 3] : Global.readMsg[nInfoPos + 2] + Global.readMsg[nInfoPos + 3]*256;
			sb.append(String.format("%04d", year));
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("DATE_DEC_DDMMYY") || strInfoDisplayType.equals("DATE_DEC_YYMMDD"))
		{
			// Both forms print bytes 0, 1 and 2 as two-digit decimals in the same order.
			if(strInfoDisplayType.equals("DATE_DEC_DDMMYY"))
			{
				StringBuffer sb = new StringBuffer();
				sb.append(String.format("%02d", Global.readMsg[nInfoPos + 0]));
				sb.append(String.format("/"));
				sb.append(String.format("%02d", Global.readMsg[nInfoPos + 1]));
				sb.append(String.format("/"));
				sb.append(String.format("%02d", Global.readMsg[nInfoPos + 2]));
				strResult = sb.toString();
				strResult = strResult.trim();
			}
			else if(strInfoDisplayType.equals("DATE_DEC_YYMMDD"))
			{
				StringBuffer sb = new StringBuffer();
				sb.append(String.format("%02d", Global.readMsg[nInfoPos + 0]));
				sb.append(String.format("/"));
				sb.append(String.format("%02d", Global.readMsg[nInfoPos + 1]));
				sb.append(String.format("/"));
				sb.append(String.format("%02d", Global.readMsg[nInfoPos + 2]));
				strResult = sb.toString();
				strResult = strResult.trim();
			}
		}
		else if(strInfoDisplayType.equals("I-LEVEL"))
		{
			// Four characters come first, and the dash appended at the end of sb0 follows them.
			StringBuffer sb0 = new StringBuffer();
			StringBuffer sb1 = new StringBuffer();
			StringBuffer sb2 = new StringBuffer();
			StringBuffer sb3 = new StringBuffer();
			
			sb0.append(String.format("%C", Global.readMsg[nInfoPos + 0]))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 1]))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 2]))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 3]))
			  .append(String.format("-"));
			
			// Byte 4, byte 5 and the big-endian word in bytes 6 and 7 are each formatted as hex
			// and parsed back, which leaves their values unchanged, so bytes 6 and 7 of 0x01, 0x2C
			// give 300.
			sb1.append(String.format("%02X", Global.readMsg[nInfoPos + 4]));
			nInfoValue = Integer.parseInt(sb1.toString().trim(), 16);
			String s1 = String.valueOf(nInfoValue);
			sb2.append(String.format("%02X", Global.readMsg[nInfoPos + 5]));
			nInfoValue = Integer.parseInt(sb2.toString().trim(), 16);
			String s2 = String.valueOf(nInfoValue);
			sb3.append(String.format("%02X", Global.readMsg[nInfoPos + 6]))
			   .append(String.format("%02X", Global.readMsg[nInfoPos + 7]));
			nInfoValue = Integer.parseInt(sb3.toString().trim(), 16);
			String s3 = String.valueOf(nInfoValue);
			
			// The result is the four characters, a dash, then byte 4, byte 5 and the word in
			// decimal, joined by dashes.
			strResult = sb0+s1+"-"+s2+"-"+s3;
		}
		else if(strInfoDisplayType.equals("FIRMWARE-VERSION"))
		{
			StringBuffer sb1 = new StringBuffer();
			StringBuffer sb2 = new StringBuffer();
			StringBuffer sb3 = new StringBuffer();
			// Each of three bytes goes through %03X and back, which keeps its value, and prints in
			// decimal, so 1, 2 and 10 give "1.2.10".
			sb1.append(String.format("%03X", Global.readMsg[nInfoPos + 0]));
			nInfoValue = Integer.parseInt(sb1.toString().trim(), 16);
			String s1 = String.valueOf(nInfoValue);
			sb2.append(String.format("%03X", Global.readMsg[nInfoPos + 1]));
			nInfoValue = Integer.parseInt(sb2.toString().trim(), 16);
			String s2 = String.valueOf(nInfoValue);
			sb3.append(String.format("%03X", Global.readMsg[nInfoPos + 2]));
			nInfoValue = Integer.parseInt(sb3.toString().trim(), 16);
			String s3 = String.valueOf(nInfoValue);
			
			strResult = s1 + "." + s2 + "." + s3;
		}
		else if(strInfoDisplayType.equals("DATE_YYMMDD"))
		{
			// Three bytes as hex digits joined by slashes, in buffer order.
			StringBuffer sb1 = new StringBuffer();
			sb1.append(String.format("%02X", Global.readMsg[nInfoPos + 0]))
			.append(String.format("/"))
			.append(String.format("%02X", Global.readMsg[nInfoPos + 1]))
			.append(String.format("/"))
			.append(String.format("%02X", Global.readMsg[nInfoPos + 2]));
			strResult = sb1.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("BMW_MANUFACTURER"))
		{
			StringBuffer sb1 = new StringBuffer();
			
			// Looks up a name by the byte at nInfoPos. The codes are sparse, jumping for example
			// from 9 to 16 and from 25 to 32, and any code without its own branch falls to the
			// final else.
			if(Global.readMsg[nInfoPos] == 1)
			{
				sb1.append(String.format("Reinshagen Delphi"));
			}
			else if(Global.readMsg[nInfoPos] == 2)
			{
				sb1.append(String.format("Kostal"));
			}
			else if(Global.readMsg[nInfoPos] == 3)
			{
				sb1.append(String.format("Hella"));
			}
			else if(Global.readMsg[nInfoPos] == 4)
			{
				sb1.append(String.format("Siemens"));
			}
			else if(Global.readMsg[nInfoPos] == 5)
			{
				sb1.append(String.format("Eaton"));
			}
			else if(Global.readMsg[nInfoPos] == 6)
			{
				sb1.append(String.format("UTA"));
			}
			else if(Global.readMsg[nInfoPos] == 7)
			{
				sb1.append(String.format("Helbako"));
			}
			else if(Global.readMsg[nInfoPos] == 8)
			{
				sb1.append(String.format("Bosch GmbH"));
			}
			else if(Global.readMsg[nInfoPos] == 9)
			{
				sb1.append(String.format("Loewe Lear"));
			}
			else if(Global.readMsg[nInfoPos] == 16)
			{
				sb1.append(String.format("VDO"));
			}
			else if(Global.readMsg[nInfoPos] == 17)
			{
				sb1.append(String.format("Valeo"));
			}
			else if(Global.readMsg[nInfoPos] == 18)
			{
				sb1.append(String.format("MBB"));
			}
			else if(Global.readMsg[nInfoPos] == 19)
			{
				sb1.append(String.format("Kammerer"));
			}
			else if(Global.readMsg[nInfoPos] == 20)
			{
				sb1.append(String.format("SWF"));
			}
			else if(Global.readMsg[nInfoPos] == 21)
			{
				sb1.append(String.format("Blaupunkt"));
			}
			else if(Global.readMsg[nInfoPos] == 22)
			{
				sb1.append(String.format("Philips"));
			}
			else if(Global.readMsg[nInfoPos] == 23)
			{
				sb1.append(String.format("Alpine"));
			}
			else if(Global.readMsg[nInfoPos] == 24)
			{
				sb1.append(String.format("Continental Teves"));
			}
			else if(Global.readMsg[nInfoPos] == 25)
			{
				sb1.append(String.format("Elektromatik South Africa"));
			}
			else if(Global.readMsg[nInfoPos] == 32)
			{
				sb1.append(String.format("Becker"));
			}
			else if(Global.readMsg[nInfoPos] == 33)
			{
				sb1.append(String.format("Preh"));
			}
			else if(Global.readMsg[nInfoPos] == 34)
			{
				sb1.append(String.format("Alps"));
			}
			else if(Global.readMsg[nInfoPos] == 35)
			{
				sb1.append(String.format("Motorola"));
			}
			else if(Global.readMsg[nInfoPos] == 36)
			{
				sb1.append(String.format("Temic"));
			}
			else if(Global.readMsg[nInfoPos] == 37)
			{
				sb1.append(String.format("Webasto"));
			}
			else if(Global.readMsg[nInfoPos] == 38)
			{
				sb1.append(String.format("MotoMeter"));
			}
			else if(Global.readMsg[nInfoPos] == 39)
			{
				sb1.append(String.format("Delphi PHI"));
			}
			else if(Global.readMsg[nInfoPos] == 40)
			{
				sb1.append(String.format("DODUCO BERU"));
			}
			else if(Global.readMsg[nInfoPos] == 41)
			{
				sb1.append(String.format("DENSO"));
			}
			else if(Global.readMsg[nInfoPos] == 48)
			{
				sb1.append(String.format("NEC"));
			}
			else if(Global.readMsg[nInfoPos] == 49)
			{
				sb1.append(String.format("DASA"));
			}
			else if(Global.readMsg[nInfoPos] == 50)
			{
				sb1.append(String.format("Pioneer"));
			}
			else if(Global.readMsg[nInfoPos] == 51)
			{
				sb1.append(String.format("Jatco"));
			}
			else if(Global.readMsg[nInfoPos] == 52)
			{
				sb1.append(String.format("Fuba"));
			}
			else if(Global.readMsg[nInfoPos] == 53)
			{
				sb1.append(String.format("UK-Nsi"));
			}
			else if(Global.readMsg[nInfoPos] == 54)
			{
				sb1.append(String.format("AABG"));
			}
			else if(Global.readMsg[nInfoPos] == 55)
			{
				sb1.append(String.format("Dunlop"));
			}
			else if(Global.readMsg[nInfoPos] == 56)
			{
				sb1.append(String.format("Sachs"));
			}
			else if(Global.readMsg[nInfoPos] == 57)
			{
				sb1.append(String.format("ITT"));
			}
			else if(Global.readMsg[nInfoPos] == 64)
			{
				sb1.append(String.format("FTE"));
			}
			else if(Global.readMsg[nInfoPos] == 65)
			{
				sb1.append(String.format("Megamos"));
			}
			else if(Global.readMsg[nInfoPos] == 66)
			{
				sb1.append(String.format("TRW"));
			}
			else if(Global.readMsg[nInfoPos] == 67)
			{
				sb1.append(String.format("Wabco"));
			}
			else if(Global.readMsg[nInfoPos] == 68)
			{
				sb1.append(String.format("ISAD Electronic Systems"));
			}
			else if(Global.readMsg[nInfoPos] == 69)
			{
				sb1.append(String.format("HEC (Hella Electronics Corporation)"));
			}
			else if(Global.readMsg[nInfoPos] == 70)
			{
				sb1.append(String.format("Gemel"));
			}
			else if(Global.readMsg[nInfoPos] == 71)
			{
				sb1.append(String.format("ZF"));
			}
			else if(Global.readMsg[nInfoPos] == 72)
			{
				sb1.append(String.format("GMPT"));
			}
			else if(Global.readMsg[nInfoPos] == 73)
			{
				sb1.append(String.format("Harman Kardon"));
			}
			else if(Global.readMsg[nInfoPos] == 80)
			{
				sb1.append(String.format("Remes"));
			}
			else if(Global.readMsg[nInfoPos] == 81)
			{
				sb1.append(String.format("ZF Lenksysteme"));
			}
			else if(Global.readMsg[nInfoPos] == 82)
			{
				sb1.append(String.format("Magneti Marelli"));
			}
			else if(Global.readMsg[nInfoPos] == 83)
			{
				sb1.append(String.format("Borg Instruments"));
			}
			else if(Global.readMsg[nInfoPos] == 84)
			{
				sb1.append(String.format("GETRAG"));
			}
			else if(Global.readMsg[nInfoPos] == 85)
			{
				sb1.append(String.format("BHTC (Behr Hella Thermocontrol)"));
			}
			else if(Global.readMsg[nInfoPos] == 86)
			{
				sb1.append(String.format("Siemens VDO Automotive"));
			}
			else if(Global.readMsg[nInfoPos] == 87)
			{
				sb1.append(String.format("Visteon"));
			}
			else if(Global.readMsg[nInfoPos] == 88)
			{
				sb1.append(String.format("Autoliv"));
			}
			else if(Global.readMsg[nInfoPos] == 89)
			{
				sb1.append(String.format("Haberl"));
			}
			else if(Global.readMsg[nInfoPos] == 96)
			{
				sb1.append(String.format("Magna Steyr"));
			}
			else if(Global.readMsg[nInfoPos] == 97)
			{
				sb1.append(String.format("Marquardt"));
			}
			else if(Global.readMsg[nInfoPos] == 98)
			{
				sb1.append(String.format("AB-Elektronik"));
			}
			else if(Global.readMsg[nInfoPos] == 99)
			{
				sb1.append(String.format("Siemens VDO Borg"));
			}
			else if(Global.readMsg[nInfoPos] == 100)
			{
				sb1.append(String.format("Hirschmann Electronics"));
			}
			else if(Global.readMsg[nInfoPos] == 101)
			{
				sb1.append(String.format("Hoerbiger Electronics"));
			}
			else if(Global.readMsg[nInfoPos] == 103)
			{
				sb1.append(String.format("Gentex GmbH"));
			}
			else if(Global.readMsg[nInfoPos] == 104)
			{
				sb1.append(String.format("Atena GmbH"));
			}
			else if(Global.readMsg[nInfoPos] == 105)
			{
				sb1.append(String.format("Magna-Donelly"));
			}
			else if(Global.readMsg[nInfoPos] == 112)
			{
				sb1.append(String.format("Koyo Steering Europe"));
			}
			else if(Global.readMsg[nInfoPos] == 113)
			{
				sb1.append(String.format("NSI B.V"));
			}
			else if(Global.readMsg[nInfoPos] == 114)
			{
				sb1.append(String.format("AISIN AW CO.LTD"));
			}
			else if(Global.readMsg[nInfoPos] == 115)
			{
				sb1.append(String.format("Shorlock"));
			}
			else if(Global.readMsg[nInfoPos] == 116)
			{
				sb1.append(String.format("Schrader"));
			}
			else if(Global.readMsg[nInfoPos] == 117)
			{
				sb1.append(String.format("BERU Electronics GmbH"));
			}
			else if(Global.readMsg[nInfoPos] == 118)
			{
				sb1.append(String.format("CEL"));
			}
			else if(Global.readMsg[nInfoPos] == 119)
			{
				sb1.append(String.format("Audio Mobil"));
			}
			else if(Global.readMsg[nInfoPos] == 120)
			{
				sb1.append(String.format("rd electronic"));
			}
			else if(Global.readMsg[nInfoPos] == 121)
			{
				sb1.append(String.format("iSYS RTS GmbH"));
			}
			else if(Global.readMsg[nInfoPos] == 128)
			{
				sb1.append(String.format("Westfalia Automotive GmbH"));
			}
			else if(Global.readMsg[nInfoPos] == 129)
			{
				sb1.append(String.format("Tyco Electronics"));
			}
			else if(Global.readMsg[nInfoPos] == 130)
			{
				sb1.append(String.format("Paragon AG"));
			}
			else if(Global.readMsg[nInfoPos] == 131)
			{
				sb1.append(String.format("IEE S.A"));
			}
			else if(Global.readMsg[nInfoPos] == 132)
			{
				sb1.append(String.format("TEMIC AUTOMOTIVE of NA"));
			}
			else if(Global.readMsg[nInfoPos] == 133)
			{
				sb1.append(String.format("AKsys GmbH"));
			}
			else if(Global.readMsg[nInfoPos] == 134)
			{
				sb1.append(String.format("META System"));
			}
			else if(Global.readMsg[nInfoPos] == 135)
			{
				sb1.append(String.format("H\ufffdlsbeck & F\ufffdrst GmbH & Co KG"));
			}
			else if(Global.readMsg[nInfoPos] == 136)
			{
				sb1.append(String.format("Mann & Hummel Automotive GmbH"));
			}
			else if(Global.readMsg[nInfoPos] == 137)
			{
				sb1.append(String.format("Brose Fahrzeugteile GmbH & Co"));
			}
			else if(Global.readMsg[nInfoPos] == 144)
			{
				sb1.append(String.format("Keihin"));
			}
			else if(Global.readMsg[nInfoPos] == 145)
			{
				sb1.append(String.format("Vimercati S.p.A."));
			}
			else if(Global.readMsg[nInfoPos] == 146)
			{
				sb1.append(String.format("CRH"));
			}
			else if(Global.readMsg[nInfoPos] == 147)
			{
				sb1.append(String.format("TPO Display Corp."));
			}
			else if(Global.readMsg[nInfoPos] == 148)
			{
				sb1.append(String.format("KOSTER Automotive Control"));
			}
			else if(Global.readMsg[nInfoPos] == 149)
			{
				sb1.append(String.format("Hitachi Automotive"));
			}
			else if(Global.readMsg[nInfoPos] == 150)
			{
				sb1.append(String.format("Continental Automotive"));
			}
			else if(Global.readMsg[nInfoPos] == 151)
			{
				sb1.append(String.format("TI-Automotive"));
			}
			else if(Global.readMsg[nInfoPos] == 152)
			{
				sb1.append(String.format("Hydro"));
			}
			else if(Global.readMsg[nInfoPos] == 153)
			{
				sb1.append(String.format("Johnson Controls"));
			}
			else if(Global.readMsg[nInfoPos] == 154)
			{
				sb1.append(String.format("Takata- Petri"));
			}
			else if(Global.readMsg[nInfoPos] == 155)
			{
				sb1.append(String.format("Mitsubishi Electric B.V. (Melco)"));
			}
			else if(Global.readMsg[nInfoPos] == 156)
			{
				sb1.append(String.format("Autokabel"));
			}
			else if(Global.readMsg[nInfoPos] == 157)
			{
				sb1.append(String.format("GKN-Driveline"));
			}
			else if(Global.readMsg[nInfoPos] == 158)
			{
				sb1.append(String.format("Zollner Elektronik AG"));
			}
			else if(Global.readMsg[nInfoPos] == 159)
			{
				sb1.append(String.format("PEIKER acustics GmbH"));
			}
			else if(Global.readMsg[nInfoPos] == 160)
			{
				sb1.append(String.format("Bosal-Oris"));
			}
			else if(Global.readMsg[nInfoPos] == 161)
			{
				sb1.append(String.format("Cobasys"));
			}
			else if(Global.readMsg[nInfoPos] == 162)
			{
				sb1.append(String.format("Lighting Reutlingen GmbH"));
			}
			else if(Global.readMsg[nInfoPos] == 163)
			{
				sb1.append(String.format("CONTI VDO"));
			}
			else if(Global.readMsg[nInfoPos] == 165)
			{
				sb1.append(String.format("Funkwerk Dabendorf GmbH"));
			}
			else if(Global.readMsg[nInfoPos] == 166)
			{
				sb1.append(String.format("Lame"));
			}
			else if(Global.readMsg[nInfoPos] == 167)
			{
				sb1.append(String.format("Magna/Closures"));
			}
			else if(Global.readMsg[nInfoPos] == 168)
			{
				sb1.append(String.format("Wanyu"));
			}
			else if(Global.readMsg[nInfoPos] == 169)
			{
				sb1.append(String.format("Thyssen Krupp Presta"));
			}
			else if(Global.readMsg[nInfoPos] == 170)
			{
				sb1.append(String.format("ArvinMeritor"));
			}
			else if(Global.readMsg[nInfoPos] == 171)
			{
				sb1.append(String.format("Kongsberg Automotive GmbH"));
			}
			else if(Global.readMsg[nInfoPos] == 172)
			{
				sb1.append(String.format("SMR Automotive Mirrors"));
			}
			else if(Global.readMsg[nInfoPos] == 173)
			{
				sb1.append(String.format("So.Ge.Mi."));
			}
			else if(Global.readMsg[nInfoPos] == 174)
			{
				sb1.append(String.format("MTA"));
			}
			else if(Global.readMsg[nInfoPos] == 175)
			{
				sb1.append(String.format("Alfmeier"));
			}
			else if(Global.readMsg[nInfoPos] == 176)
			{
				sb1.append(String.format("ELTEK VALERE DEUTSCHLAND GMBH"));
			}
			else if(Global.readMsg[nInfoPos] == 178)
			{
				sb1.append(String.format("ASK"));
			}
			else if(Global.readMsg[nInfoPos] == 180)
			{
				sb1.append(String.format("APAG Elektronik AG"));
			}
			else if(Global.readMsg[nInfoPos] == 182)
			{
				sb1.append(String.format("Hans Widmaier"));
			}
			else if(Global.readMsg[nInfoPos] == 183)
			{
				sb1.append(String.format("SB LiMotive Germany GmbH"));
			}
			else if(Global.readMsg[nInfoPos] == 184)
			{
				sb1.append(String.format("KYOCERA Display Corporation"));
			}
			else if(Global.readMsg[nInfoPos] == 185)
			{
				sb1.append(String.format("MAGNA Powertrain AG & Co KG"));
			}
			else if(Global.readMsg[nInfoPos] == 186)
			{
				sb1.append(String.format("BorgWarner"));
			}
			else if(Global.readMsg[nInfoPos] == 255)
			{
				sb1.append(String.format("unbekannter Hersteller"));
			}
			else
			{
				// Fallback for every code without its own branch, including the gaps between the
				// listed runs.
				sb1.append(String.format("Unknown"));
			}
			
			strResult = sb1.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("BMW_MANUFACTURER_01"))
		{
			StringBuffer sb1 = new StringBuffer();
			// A second lookup by the same byte. Codes 0 to 99 and 144 to 151 have texts, 254 and
			// 255 have their own words, and every other code gives "Unknown".
			if(Global.readMsg[nInfoPos] == 0)
			{
				sb1.append(String.format("Not set"));
			}
			else if(Global.readMsg[nInfoPos] == 1)
			{
				sb1.append(String.format("K024-02-10-100"));
			}
			else if(Global.readMsg[nInfoPos] == 2)
			{
				sb1.append(String.format("K024-03-03-200"));
			}
			else if(Global.readMsg[nInfoPos] == 3)
			{
				sb1.append(String.format("K024-03-05-310"));
			}
			else if(Global.readMsg[nInfoPos] == 4)
			{
				sb1.append(String.format("K024-03-05-311"));
			}
			else if(Global.readMsg[nInfoPos] == 5)
			{
				sb1.append(String.format("K024-03-08-420"));
			}
			else if(Global.readMsg[nInfoPos] == 6)
			{
				sb1.append(String.format("K024-03-10-500"));
			}
			else if(Global.readMsg[nInfoPos] == 7)
			{
				sb1.append(String.format("K024-03-10-510"));
			}
			else if(Global.readMsg[nInfoPos] == 8)
			{
				sb1.append(String.format("K024-04-03-400"));
			}
			else if(Global.readMsg[nInfoPos] == 9)
			{
				sb1.append(String.format("K024-04-03-500"));
			}
			else if(Global.readMsg[nInfoPos] == 10)
			{
				sb1.append(String.format("K024-04-05-510"));
			}
			else if(Global.readMsg[nInfoPos] == 11)
			{
				sb1.append(String.format("K024-04-07-500"));
			}
			else if(Global.readMsg[nInfoPos] == 12)
			{
				sb1.append(String.format("K024-04-11-500"));
			}
			else if(Global.readMsg[nInfoPos] == 13)
			{
				sb1.append(String.format("K024-05-05-400"));
			}
			else if(Global.readMsg[nInfoPos] == 14)
			{
				sb1.append(String.format("K024-05-02-500"));
			}
			else if(Global.readMsg[nInfoPos] == 15)
			{
				sb1.append(String.format("K024-04-11-510"));
			}
			else if(Global.readMsg[nInfoPos] == 16)
			{
				sb1.append(String.format("K024-04-11-520"));
			}
			else if(Global.readMsg[nInfoPos] == 17)
			{
				sb1.append(String.format("K024-04-11-530"));
			}
			else if(Global.readMsg[nInfoPos] == 18)
			{
				sb1.append(String.format("K024-05-02-510"));
			}
			else if(Global.readMsg[nInfoPos] == 19)
			{
				sb1.append(String.format("K024-05-11-300"));
			}
			else if(Global.readMsg[nInfoPos] == 20)
			{
				sb1.append(String.format("K024-05-12-300"));
			}
			else if(Global.readMsg[nInfoPos] == 21)
			{
				sb1.append(String.format("K024-05-12-310"));
			}
			else if(Global.readMsg[nInfoPos] == 22)
			{
				sb1.append(String.format("K024-05-12-320"));
			}
			else if(Global.readMsg[nInfoPos] == 23)
			{
				sb1.append(String.format("K024-05-05-500"));
			}
			else if(Global.readMsg[nInfoPos] == 24)
			{
				sb1.append(String.format("K024-05-05-510"));
			}
			else if(Global.readMsg[nInfoPos] == 25)
			{
				sb1.append(String.format("K024-05-05-520"));
			}
			else if(Global.readMsg[nInfoPos] == 26)
			{
				sb1.append(String.format("K024-05-08-500"));
			}
			else if(Global.readMsg[nInfoPos] == 27)
			{
				sb1.append(String.format("K024-05-12-400"));
			}
			else if(Global.readMsg[nInfoPos] == 28)
			{
				sb1.append(String.format("K024-05-11-500"));
			}
			else if(Global.readMsg[nInfoPos] == 29)
			{
				sb1.append(String.format("K024-05-08-510"));
			}
			else if(Global.readMsg[nInfoPos] == 30)
			{
				sb1.append(String.format("K024-06-01-300"));
			}
			else if(Global.readMsg[nInfoPos] == 31)
			{
				sb1.append(String.format("K024-06-01-500"));
			}
			else if(Global.readMsg[nInfoPos] == 32)
			{
				sb1.append(String.format("K024-05-11-510"));
			}
			else if(Global.readMsg[nInfoPos] == 33)
			{
				sb1.append(String.format("K024-06-07-500"));
			}
			else if(Global.readMsg[nInfoPos] == 34)
			{
				sb1.append(String.format("K024-06-01-510"));
			}
			else if(Global.readMsg[nInfoPos] == 35)
			{
				sb1.append(String.format("K024-06-08-400"));
			}
			else if(Global.readMsg[nInfoPos] == 36)
			{
				sb1.append(String.format("K024-06-08-500"));
			}
			else if(Global.readMsg[nInfoPos] == 37)
			{
				sb1.append(String.format("K024-07-10-200"));
			}
			else if(Global.readMsg[nInfoPos] == 38)
			{
				sb1.append(String.format("K024-06-10-500"));
			}
			else if(Global.readMsg[nInfoPos] == 39)
			{
				sb1.append(String.format("K024-07-02-500"));
			}
			else if(Global.readMsg[nInfoPos] == 40)
			{
				sb1.append(String.format("K024-07-10-210"));
			}
			else if(Global.readMsg[nInfoPos] == 41)
			{
				sb1.append(String.format("K024-07-10-220"));
			}
			else if(Global.readMsg[nInfoPos] == 42)
			{
				sb1.append(String.format("K024-07-10-300"));
			}
			else if(Global.readMsg[nInfoPos] == 43)
			{
				sb1.append(String.format("K024-07-10-400"));
			}
			else if(Global.readMsg[nInfoPos] == 44)
			{
				sb1.append(String.format("K024-07-08-500"));
			}
			else if(Global.readMsg[nInfoPos] == 45)
			{
				sb1.append(String.format("K024-07-10-500"));
			}
			else if(Global.readMsg[nInfoPos] == 46)
			{
				sb1.append(String.format("K024-07-05-500"));
			}
			else if(Global.readMsg[nInfoPos] == 47)
			{
				sb1.append(String.format("K024-06-08-510"));
			}
			else if(Global.readMsg[nInfoPos] == 48)
			{
				sb1.append(String.format("K024-07-01-500"));
			}
			else if(Global.readMsg[nInfoPos] == 49)
			{
				sb1.append(String.format("K024-07-05-510"));
			}
			else if(Global.readMsg[nInfoPos] == 50)
			{
				sb1.append(String.format("K024-07-05-520"));
			}
			else if(Global.readMsg[nInfoPos] == 51)
			{
				sb1.append(String.format("K024-08-12-300"));
			}
			else if(Global.readMsg[nInfoPos] == 52)
			{
				sb1.append(String.format("K024-08-01-500"));
			}
			else if(Global.readMsg[nInfoPos] == 53)
			{
				sb1.append(String.format("K024-07-05-530"));
			}
			else if(Global.readMsg[nInfoPos] == 54)
			{
				sb1.append(String.format("K024-07-10-505"));
			}
			else if(Global.readMsg[nInfoPos] == 55)
			{
				sb1.append(String.format("K024-07-10-510"));
			}
			else if(Global.readMsg[nInfoPos] == 56)
			{
				sb1.append(String.format("Not set"));
			}
			else if(Global.readMsg[nInfoPos] == 57)
			{
				sb1.append(String.format("K024-08-08-400"));
			}
			else if(Global.readMsg[nInfoPos] == 58)
			{
				sb1.append(String.format("K024-08-05-500"));
			}
			else if(Global.readMsg[nInfoPos] == 59)
			{
				sb1.append(String.format("K024-08-08-500"));
			}
			else if(Global.readMsg[nInfoPos] == 60)
			{
				sb1.append(String.format("K024-09-09-200"));
			}
			else if(Global.readMsg[nInfoPos] == 61)
			{
				sb1.append(String.format("K024-09-10-300"));
			}
			else if(Global.readMsg[nInfoPos] == 62)
			{
				sb1.append(String.format("K024-08-08-550"));
			}
			else if(Global.readMsg[nInfoPos] == 63)
			{
				sb1.append(String.format("K024-09-09-300"));
			}
			else if(Global.readMsg[nInfoPos] == 64)
			{
				sb1.append(String.format("K024-09-02-500"));
			}
			else if(Global.readMsg[nInfoPos] == 65)
			{
				sb1.append(String.format("K024-09-09-350"));
			}
			else if(Global.readMsg[nInfoPos] == 66)
			{
				sb1.append(String.format("K024-09-09-400"));
			}
			else if(Global.readMsg[nInfoPos] == 67)
			{
				sb1.append(String.format("K024-09-08-500"));
			}
			else if(Global.readMsg[nInfoPos] == 68)
			{
				sb1.append(String.format("K024-10-10-200"));
			}
			else if(Global.readMsg[nInfoPos] == 69)
			{
				sb1.append(String.format("K024-10-10-250"));
			}
			else if(Global.readMsg[nInfoPos] == 70)
			{
				sb1.append(String.format("K024-09-08-550"));
			}
			else if(Global.readMsg[nInfoPos] == 71)
			{
				sb1.append(String.format("K024-09-08-550"));
			}
			else if(Global.readMsg[nInfoPos] == 72)
			{
				sb1.append(String.format("K024-10-02-500"));
			}
			else if(Global.readMsg[nInfoPos] == 73)
			{
				sb1.append(String.format("K024-09-08-570"));
			}
			else if(Global.readMsg[nInfoPos] == 74)
			{
				sb1.append(String.format("K024-10-02-550"));
			}
			else if(Global.readMsg[nInfoPos] == 75)
			{
				sb1.append(String.format("K024-10-08-500"));
			}
			else if(Global.readMsg[nInfoPos] == 76)
			{
				sb1.append(String.format("K024-10-10-500"));
			}
			else if(Global.readMsg[nInfoPos] == 77)
			{
				sb1.append(String.format("K024-11-09-300"));
			}
			else if(Global.readMsg[nInfoPos] == 78)
			{
				sb1.append(String.format("K024-11-12-300"));
			}
			else if(Global.readMsg[nInfoPos] == 79)
			{
				sb1.append(String.format("K024-11-12-300"));
			}
			else if(Global.readMsg[nInfoPos] == 80)
			{
				sb1.append(String.format("K024-11-09-400"));
			}
			else if(Global.readMsg[nInfoPos] == 81)
			{
				sb1.append(String.format("K024-11-08-500"));
			}
			else if(Global.readMsg[nInfoPos] == 82)
			{
				sb1.append(String.format("K024-12-06-300"));
			}
			else if(Global.readMsg[nInfoPos] == 83)
			{
				sb1.append(String.format("K024-12-12-300"));
			}
			else if(Global.readMsg[nInfoPos] == 84)
			{
				sb1.append(String.format("K024-11-12-500"));
			}
			else if(Global.readMsg[nInfoPos] == 85)
			{
				sb1.append(String.format("K024-12-02-500"));
			}
			else if(Global.readMsg[nInfoPos] == 86)
			{
				sb1.append(String.format("K024-12-12-500"));
			}
			else if(Global.readMsg[nInfoPos] == 87)
			{
				sb1.append(String.format("K024-11-03-519"));
			}
			else if(Global.readMsg[nInfoPos] == 88)
			{
				sb1.append(String.format("K024-11-03-510"));
			}
			else if(Global.readMsg[nInfoPos] == 89)
			{
				sb1.append(String.format("K024-12-12-350"));
			}
			else if(Global.readMsg[nInfoPos] == 90)
			{
				sb1.append(String.format("K024-12-08-500"));
			}
			else if(Global.readMsg[nInfoPos] == 91)
			{
				sb1.append(String.format("K024-12-02-510"));
			}
			else if(Global.readMsg[nInfoPos] == 92)
			{
				sb1.append(String.format("K024-12-08-510"));
			}
			else if(Global.readMsg[nInfoPos] == 93)
			{
				sb1.append(String.format("K024-13-02-400"));
			}
			else if(Global.readMsg[nInfoPos] == 94)
			{
				sb1.append(String.format("K024-13-02-500"));
			}
			else if(Global.readMsg[nInfoPos] == 95)
			{
				sb1.append(String.format("K024-13-02-510"));
			}
			else if(Global.readMsg[nInfoPos] == 96)
			{
				sb1.append(String.format("K024-13-08-400"));
			}
			else if(Global.readMsg[nInfoPos] == 97)
			{
				sb1.append(String.format("K024-13-08-600"));
			}
			else if(Global.readMsg[nInfoPos] == 98)
			{
				sb1.append(String.format("K024-13-08-510"));
			}
			else if(Global.readMsg[nInfoPos] == 99)
			{
				sb1.append(String.format("K024-14-02-400"));
			}
			else if(Global.readMsg[nInfoPos] == 144)
			{
				sb1.append(String.format("K024-15-11-510"));
			}
			else if(Global.readMsg[nInfoPos] == 145)
			{
				sb1.append(String.format("K024-16-03-501"));
			}
			else if(Global.readMsg[nInfoPos] == 146)
			{
				sb1.append(String.format("K024-16-06-510"));
			}
			else if(Global.readMsg[nInfoPos] == 147)
			{
				sb1.append(String.format("K024-16-11-490"));
			}
			else if(Global.readMsg[nInfoPos] == 148)
			{
				sb1.append(String.format("K024-17-03-500"));
			}
			else if(Global.readMsg[nInfoPos] == 149)
			{
				sb1.append(String.format("K024-17-07-500"));
			}
			else if(Global.readMsg[nInfoPos] == 150)
			{
				sb1.append(String.format("K024-18-03-500"));
			}
			else if(Global.readMsg[nInfoPos] == 151)
			{
				sb1.append(String.format("K024-18-07-500"));
			}
			else if(Global.readMsg[nInfoPos] == 254)
			{
				sb1.append(String.format("Invalid"));
			}
			else if(Global.readMsg[nInfoPos] == 255)
			{
				sb1.append(String.format("Not set"));
			}
			else
			{
				sb1.append(String.format("Unknown"));
			}
			// As in every lookup here, exactly one text is appended, so the trimmed result is
			// never empty.
			strResult = sb1.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("BMW_MANUFACTURER_02"))
		{
			StringBuffer sb1 = new StringBuffer();
			
			// A third lookup by the same byte. Codes 0 to 4 and a run from 176 upward have texts,
			// with gaps such as 188, 193 and 216 that fall to the final else.
			if(Global.readMsg[nInfoPos] == 0)
			{
				sb1.append(String.format("No Variant coded"));
			}
			else if(Global.readMsg[nInfoPos] == 1)
			{
				sb1.append(String.format("Gemeroc Street"));
			}
			else if(Global.readMsg[nInfoPos] == 2)
			{
				sb1.append(String.format("Generic GS"));
			}
			else if(Global.readMsg[nInfoPos] == 3)
			{
				sb1.append(String.format("Generic Offroad"));
			}
			else if(Global.readMsg[nInfoPos] == 4)
			{
				sb1.append(String.format("Generic Scooter"));
			}
			else if(Global.readMsg[nInfoPos] == 176)
			{
				sb1.append(String.format("K48"));
			}
			else if(Global.readMsg[nInfoPos] == 177)
			{
				sb1.append(String.format("K48+Hillstart"));
			}
			else if(Global.readMsg[nInfoPos] == 178)
			{
				sb1.append(String.format("K48+ABS-Pro"));
			}
			else if(Global.readMsg[nInfoPos] == 179)
			{
				sb1.append(String.format("K48+Hillstart+ABS-Pro"));
			}
			else if(Global.readMsg[nInfoPos] == 180)
			{
				sb1.append(String.format("K17"));
			}
			else if(Global.readMsg[nInfoPos] == 181)
			{
				sb1.append(String.format("K18 MUE/K19 MUE"));
			}
			else if(Global.readMsg[nInfoPos] == 182)
			{
				sb1.append(String.format("K08/K09"));
			}
			else if(Global.readMsg[nInfoPos] == 183)
			{
				sb1.append(String.format("K07"));
			}
			else if(Global.readMsg[nInfoPos] == 184)
			{
				sb1.append(String.format("K50"));
			}
			else if(Global.readMsg[nInfoPos] == 185)
			{
				sb1.append(String.format("K51"));
			}
			else if(Global.readMsg[nInfoPos] == 186)
			{
				sb1.append(String.format("K52"));
			}
			else if(Global.readMsg[nInfoPos] == 187)
			{
				sb1.append(String.format("K53/54"));
			}
			else if(Global.readMsg[nInfoPos] == 189)
			{
				sb1.append(String.format("K50+Hillstart"));
			}
			else if(Global.readMsg[nInfoPos] == 190)
			{
				sb1.append(String.format("K51+Hillstart"));
			}
			else if(Global.readMsg[nInfoPos] == 191)
			{
				sb1.append(String.format("K52+Hillstart"));
			}
			else if(Global.readMsg[nInfoPos] == 192)
			{
				sb1.append(String.format("K53/K54+Hillstart"));
			}
			else if(Global.readMsg[nInfoPos] == 194)
			{
				sb1.append(String.format("K46 MUE2"));
			}
			else if(Global.readMsg[nInfoPos] == 195)
			{
				sb1.append(String.format("K47"));
			}
			else if(Global.readMsg[nInfoPos] == 196)
			{
				sb1.append(String.format("K49"));
			}
			else if(Global.readMsg[nInfoPos] == 197)
			{
				sb1.append(String.format("K49+ABS-Pro"));
			}
			else if(Global.readMsg[nInfoPos] == 198)
			{
				sb1.append(String.format("K49+Hillstart"));
			}
			else if(Global.readMsg[nInfoPos] == 199)
			{
				sb1.append(String.format("K49+Hillstart+ABS-Pro"));
			}
			else if(Global.readMsg[nInfoPos] == 200)
			{
				sb1.append(String.format("K50+ABS-Pro"));
			}
			else if(Global.readMsg[nInfoPos] == 201)
			{
				sb1.append(String.format("K51+ABS-Pro"));
			}
			else if(Global.readMsg[nInfoPos] == 202)
			{
				sb1.append(String.format("K52+ABS-Pro"));
			}
			else if(Global.readMsg[nInfoPos] == 203)
			{
				sb1.append(String.format("K53/K54+ABS-Pro"));
			}
			else if(Global.readMsg[nInfoPos] == 204)
			{
				sb1.append(String.format("K50+Hillstart+ABS-Pro"));
			}
			else if(Global.readMsg[nInfoPos] == 205)
			{
				sb1.append(String.format("K51+Hillstart+ABS-Pro"));
			}
			else if(Global.readMsg[nInfoPos] == 206)
			{
				sb1.append(String.format("K52+Hillstart+ABS-Pro"));
			}
			else if(Global.readMsg[nInfoPos] == 207)
			{
				sb1.append(String.format("K53/K54+Hillstart+ABS-Pro"));
			}
			else if(Global.readMsg[nInfoPos] == 208)
			{
				sb1.append(String.format("K46 MUE2+ABS-Pro"));
			}
			else if(Global.readMsg[nInfoPos] == 209)
			{
				sb1.append(String.format("K47+ABS-Pro"));
			}
			else if(Global.readMsg[nInfoPos] == 210)
			{
				sb1.append(String.format("K02"));
			}
			else if(Global.readMsg[nInfoPos] == 211)
			{
				sb1.append(String.format("K03"));
			}
			else if(Global.readMsg[nInfoPos] == 212)
			{
				sb1.append(String.format("U69"));
			}
			else if(Global.readMsg[nInfoPos] == 213)
			{
				sb1.append(String.format("K21 TUE"));
			}
			else if(Global.readMsg[nInfoPos] == 214)
			{
				sb1.append(String.format("K22/K32"));
			}
			else if(Global.readMsg[nInfoPos] == 215)
			{
				sb1.append(String.format("K23/K33"));
			}
			else if(Global.readMsg[nInfoPos] == 217)
			{
				sb1.append(String.format("K80"));
			}
			else if(Global.readMsg[nInfoPos] == 218)
			{
				sb1.append(String.format("K81"));
			}
			else if(Global.readMsg[nInfoPos] == 219)
			{
				sb1.append(String.format("K82"));
			}
			else if(Global.readMsg[nInfoPos] == 220)
			{
				sb1.append(String.format("K83"));
			}
			else if(Global.readMsg[nInfoPos] == 221)
			{
				sb1.append(String.format("K84"));
			}
			else if(Global.readMsg[nInfoPos] == 224)
			{
				sb1.append(String.format("K80+ABS-Pro"));
			}
			else if(Global.readMsg[nInfoPos] == 225)
			{
				sb1.append(String.format("K81+ABS-Pro"));
			}
			else if(Global.readMsg[nInfoPos] == 226)
			{
				sb1.append(String.format("K82+ABS-Pro"));
			}
			else if(Global.readMsg[nInfoPos] == 227)
			{
				sb1.append(String.format("K83+ABS-Pro"));
			}
			else if(Global.readMsg[nInfoPos] == 228)
			{
				sb1.append(String.format("K84+ABS-Pro"));
			}
			else if(Global.readMsg[nInfoPos] == 229)
			{
				sb1.append(String.format("K67"));
			}
			else if(Global.readMsg[nInfoPos] == 230)
			{
				sb1.append(String.format("K69"));
			}
			else if(Global.readMsg[nInfoPos] == 232)
			{
				sb1.append(String.format("K50+ABS-Pro+Hillstart+Dynamic Braking"));
			}
			else if(Global.readMsg[nInfoPos] == 233)
			{
				sb1.append(String.format("K51+ABS-Pro+Hillstart+Dynamic Braking"));
			}
			else if(Global.readMsg[nInfoPos] == 234)
			{
				sb1.append(String.format("K52+ABS-Pro+Hillstart+Dynamic Braking"));
			}
			else if(Global.readMsg[nInfoPos] == 235)
			{
				sb1.append(String.format("K53/K54+ABS-Pro+Hillstart+Dynamic Braking"));
			}
			else if(Global.readMsg[nInfoPos] == 236)
			{
				sb1.append(String.format("K48+ABS-Pro+Hillstart+Dynamic Braking"));
			}
			else if(Global.readMsg[nInfoPos] == 237)
			{
				sb1.append(String.format("K34/K35"));
			}
			else
			{
				sb1.append(String.format("Invalid variant coded"));
			}		
			
			strResult = sb1.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("KTM_VARIANT_CODE_0001"))
		{
			StringBuffer sb1 = new StringBuffer();

			// Only the low two bits are tested and all four values have a branch, so one of the
			// four texts is always chosen and the upper six bits are ignored.
			if((Global.readMsg[nInfoPos]&0x03) == 0)
			{
				sb1.append(String.format("---"));
			}
			else if((Global.readMsg[nInfoPos]&0x03) == 1)
			{
				sb1.append(String.format("1190 Adventure R"));
			}
			else if((Global.readMsg[nInfoPos]&0x03) == 2)
			{
				sb1.append(String.format("1190 Adventure"));
			}
			else if((Global.readMsg[nInfoPos]&0x03) == 3)
			{
				sb1.append(String.format("1290 Super Adventure"));
			}
			
			strResult = sb1.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("390_ENGINE_VARIANT_01"))
		{
			StringBuffer sb1 = new StringBuffer();
			
			// The preference call with argument 1 is used as the condition: when it returns true
			// the Korean texts are chosen, otherwise the English ones. Codes other than 0, 1, 2
			// and 4 give spaces, which the trim below turns into an empty string.
			if(Global.preference.setLanguageType(1))
			{
				if(Global.readMsg[nInfoPos] == 0) { sb1.append(String.format("알수없음")); }
				else if(Global.readMsg[nInfoPos] == 1) { sb1.append(String.format("제한없음")); }
				else if(Global.readMsg[nInfoPos] == 2) { sb1.append(String.format("유    럽")); }
				else if(Global.readMsg[nInfoPos] == 4) { sb1.append(String.format("독    일")); }
				else { sb1.append(String.format("        ")); }			
			}
			else
			{
				if(Global.readMsg[nInfoPos] == 0) { sb1.append(String.format("Unknown")); }
				else if(Global.readMsg[nInfoPos] == 1) { sb1.append(String.format("No limitation")); }
				else if(Global.readMsg[nInfoPos] == 2) { sb1.append(String.format("Europe")); }
				else if(Global.readMsg[nInfoPos] == 4) { sb1.append(String.format("Germany")); }
				else { sb1.append(String.format("       ")); }
			}

			strResult = sb1.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("390_ENGINE_VARIANT_02"))
		{
			StringBuffer sb1 = new StringBuffer();

			// Same scheme with codes 0, 1 and 4; any other code yields spaces, trimmed to an empty
			// string.
			if(Global.preference.setLanguageType(1))
			{
				if(Global.readMsg[nInfoPos] == 0) { sb1.append(String.format("알수없음")); } 
				else if(Global.readMsg[nInfoPos] == 1) { sb1.append(String.format("유    럽")); } 
				else if(Global.readMsg[nInfoPos] == 4) { sb1.append(String.format("인    도")); }
				else { sb1.append(String.format("        ")); }
			}
			else
			{
				if(Global.readMsg[nInfoPos] == 0) { sb1.append(String.format("Unknown")); } 
				else if(Global.readMsg[nInfoPos] == 1) { sb1.append(String.format("Europe")); } 
				else if(Global.readMsg[nInfoPos] == 4) { sb1.append(String.format("India")); }
				else { sb1.append(String.format("     ")); }
			}
			
			strResult = sb1.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("HONDA_EXCEPTION_SELECT_01"))
		{
			StringBuffer sb1 = new StringBuffer();

			// Matches exact three-byte signatures of 0x01, 0x03 and a third byte from 0x2F to
			// 0x32; any other sequence gives the fallback text.
			if(Global.readMsg[nInfoPos] == 0x01 && Global.readMsg[nInfoPos+1] == 0x03 && Global.readMsg[nInfoPos+2] == 0x2F)
			{
				sb1.append(String.format("CB400XA/CB500/CBR500"));
			}
			else if(Global.readMsg[nInfoPos] == 0x01 && Global.readMsg[nInfoPos+1] == 0x03 && Global.readMsg[nInfoPos+2] == 0x30)
			{
				sb1.append(String.format("CB500XA"));
			}
			else if(Global.readMsg[nInfoPos] == 0x01 && Global.readMsg[nInfoPos+1] == 0x03 && Global.readMsg[nInfoPos+2] == 0x31)
			{
				sb1.append(String.format("CB500XA"));
			}
			else if(Global.readMsg[nInfoPos] == 0x01 && Global.readMsg[nInfoPos+1] == 0x03 && Global.readMsg[nInfoPos+2] == 0x32)
			{
				sb1.append(String.format("CB500XA"));
			}
			else
			{
				sb1.append(String.format("Unknwon Vehicle"));
			}
			
			strResult = sb1.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("HONDA_EXCEPTION_SELECT_02"))
		{
			StringBuffer sb1 = new StringBuffer();
			
			// Tests the same four signatures as the previous branch; all of them give one text and
			// anything else the other.
			if(Global.readMsg[nInfoPos] == 0x01 && Global.readMsg[nInfoPos+1] == 0x03 && Global.readMsg[nInfoPos+2] == 0x2F)
			{
				sb1.append(String.format("Complete"));
			}
			else if(Global.readMsg[nInfoPos] == 0x01 && Global.readMsg[nInfoPos+1] == 0x03 && Global.readMsg[nInfoPos+2] == 0x30)
			{
				sb1.append(String.format("Complete"));
			}
			else if(Global.readMsg[nInfoPos] == 0x01 && Global.readMsg[nInfoPos+1] == 0x03 && Global.readMsg[nInfoPos+2] == 0x31)
			{
				sb1.append(String.format("Complete"));
			}
			else if(Global.readMsg[nInfoPos] == 0x01 && Global.readMsg[nInfoPos+1] == 0x03 && Global.readMsg[nInfoPos+2] == 0x32)
			{
				sb1.append(String.format("Complete"));
			}
			else
			{
				sb1.append(String.format("Limited"));
			}
			
			strResult = sb1.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("FIXED"))
		{
			StringBuffer sb1 = new StringBuffer();

			// Text is added only when Global.MENUFACTURE_TYPE is 41 and Global.strDeviceId equals
			// the one listed id. In every other case the result is an empty string, not the
			// previous text.
			if(Global.MENUFACTURE_TYPE == 41)
			{
				if(Global.strDeviceId.equals("ABS_KWP_ABS91"))
				{
					sb1.append(String.format("ABS91"));
				}
			}
			strResult = sb1.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("TOGGLE"))
		{
			StringBuffer sb1 = new StringBuffer();

			// For type 41 with the listed device id, the byte is matched against 0xBA and 0xFF.
			// For type 54, any device id containing either listed word gives one text for 0x00 and
			// another for any other byte. All other cases return an empty string.
			if(Global.MENUFACTURE_TYPE == 41)
			{
				if(Global.strDeviceId.equals("ABS_KWP_ABS91"))
				{
					if(Global.readMsg[nInfoPos] == 0xBA)
					{
						sb1.append(String.format("BorgWarner"));
					}
					else if(Global.readMsg[nInfoPos] == 0xFF)
					{
						sb1.append(String.format("unbekannter Hersteller"));
					}
				}
			}
			else if(Global.MENUFACTURE_TYPE == 54)
			{
				if(Global.strDeviceId.contains("GASOLINE INJECTION") || Global.strDeviceId.contains("ENGINE"))
				{
					if(Global.readMsg[nInfoPos] == 0x00)
					{
						sb1.append(String.format("STANDARD"));
					}
					else
					{
						sb1.append(String.format("ACTIVATED"));
					}
				}
			}
			strResult = sb1.toString();
			strResult = strResult.trim();

		}
		else if(strInfoDisplayType.equals("HEXA-Default20") || strInfoDisplayType.equals("HEXA-Default20_Rev"))
		{
			StringBuffer sb = new StringBuffer();
			// Both forms print three bytes as hex digits and put the literal 20 before the last
			// field. The plain form prints bytes 2, 1, 0 and the _Rev form bytes 0, 1, 2, so plain
			// with bytes 0x1A, 0x2B, 0x3C gives "3C/2B/201A".
			if(strInfoDisplayType.equals("HEXA-Default20"))
			{
				sb.append(String.format("%02X", Global.readMsg[nInfoPos + 2]));
				sb.append(String.format("/"));
				sb.append(String.format("%02X", Global.readMsg[nInfoPos + 1]));
				sb.append(String.format("/"));
				sb.append(String.format("20%02X", Global.readMsg[nInfoPos]));
			}
			else
			{
				sb.append(String.format("%02X", Global.readMsg[nInfoPos]));
				sb.append(String.format("/"));
				sb.append(String.format("%02X", Global.readMsg[nInfoPos + 1]));
				sb.append(String.format("/"));
				sb.append(String.format("20%02X", Global.readMsg[nInfoPos + 2]));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("HEXA-Default20_2BYTE"))
		{
			StringBuffer sb = new StringBuffer();

			// Two bytes as hex digits with the literal 20 before the second, so 0x0A, 0x0B give
			// "0A/200B".
			sb.append(String.format("%02X", Global.readMsg[nInfoPos + 0]));
			sb.append(String.format("/"));
			sb.append(String.format("20%02X", Global.readMsg[nInfoPos + 1]));

			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("BYTE_DEC"))
		{
			StringBuffer sb = new StringBuffer();
			// Each byte prints in decimal with no separator, so 10 and 5 give "105". Unlike DECA,
			// the result is assigned after the loop, so a length of 0 gives an empty string.
			for(int i=0; i<nInfoCalcLength; i++)
			{
				sb.append(String.format("%d", Global.readMsg[nInfoPos + i]));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("HEXA_SUM_DEC"))
		{
			StringBuffer sb = new StringBuffer();
			int temp = 0;
			// Adds the byte values themselves and prints the sum in decimal, so 0x10 and 0x20 give
			// 48.
			for(int i=nInfoPos; i<nInfoPos + nInfoCalcLength; i++)
			{
				temp += Global.readMsg[i];
			}
			sb.append(String.format("%d", temp));
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("PEUGEOT_CONTROL_UNIT_SERIAL_NUMBER"))
		{
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < nInfoCalcLength; i++) {
				// Index 0 and indexes from 5 on print two digits and a trailing space; 1 and 3
				// print two digits; 2 prints its tens and units with a space between; 4 prints a
				// space and two digits. Bytes 12, 34, 56, 78, 90 give "12 345 678 90".
				if(i == 1 || i == 3)
				{
					sb.append(String.format("%02d", Global.readMsg[nInfoPos + i]));
				}
				else if(i == 2)
				{
					sb.append(String.format("%d", Global.readMsg[nInfoPos + i]/10));
					sb.append(String.format(" %d", Global.readMsg[nInfoPos + i]%10));
				}
				else if(i == 4)
				{
					sb.append(String.format(" %02d", Global.readMsg[nInfoPos + i]));
				}
				else
				{
					sb.append(String.format("%02d ", Global.readMsg[nInfoPos + i]));
				}
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("PEUGEOT_CALIBRATION"))
		{
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < nInfoCalcLength; i++) {
				
				if (Global.DEMO_MODE) {	// DEMO_MODE
					Global.readMsg[nInfoPos + i] = i + 64;
				}
				// The first six bytes print as upper-cased characters and later ones as decimals.
				// A dash follows index 5 and every later index except the last, so eight bytes
				// with bytes 6 and 7 equal to 7 and 9 end in "-7-9".
				if(i >= 6)
				{
					sb.append(String.format("%d", Global.readMsg[nInfoPos + i]));
				}
				else
				{
					sb.append(String.format("%C", Global.readMsg[nInfoPos + i]));
				}
				
				if(i >= 5 && i != (nInfoCalcLength-1))
				{
					sb.append(String.format("-"));
				}
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("LOW_NIBBLE_DEC"))
		{
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < nInfoCalcLength; i++) {
				
				if (Global.DEMO_MODE) {	// DEMO_MODE
					Global.readMsg[nInfoPos + i] = i + 64;
				}
				
				if(i == (nInfoCalcLength-1))
				{
					// The mask is written into Global.readMsg itself, so the change stays in the
					// shared buffer for any later reader; the bytes print in decimal with no
					// separator.
					Global.readMsg[nInfoPos] = Global.readMsg[nInfoPos]&0xF0;
				}
				sb.append(String.format("%d", Global.readMsg[nInfoPos + i]));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("HIGH_NIBBLE_DEC"))
		{
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < nInfoCalcLength; i++) {
				
				if (Global.DEMO_MODE) {	// DEMO_MODE
					Global.readMsg[nInfoPos + i] = i + 64;
				}
				
				if(i == 0)
				{
					// On the first pass the first byte is reduced to its low four bits in
					// Global.readMsg before printing, so 0x4A and 5 give "10" then "5", or "105".
					Global.readMsg[nInfoPos] = Global.readMsg[nInfoPos]&0x0F;
				}
				sb.append(String.format("%d", Global.readMsg[nInfoPos + i]));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("2DOT_VER"))
		{
			StringBuffer sb1 = new StringBuffer();
			StringBuffer sb2 = new StringBuffer();
			StringBuffer sb3 = new StringBuffer();
			// Three bytes print as decimals joined by dots; the hex format and parse return each
			// byte unchanged, so 2, 0, 11 give "2.0.11".
			sb1.append(String.format("%02X", Global.readMsg[nInfoPos + 0]));
			nInfoValue = Integer.parseInt(sb1.toString().trim(), 16);
			String s1 = String.valueOf(nInfoValue);
			sb2.append(String.format("%02X", Global.readMsg[nInfoPos + 1]));
			nInfoValue = Integer.parseInt(sb2.toString().trim(), 16);
			String s2 = String.valueOf(nInfoValue);
			sb3.append(String.format("%02X", Global.readMsg[nInfoPos + 2]));
			nInfoValue = Integer.parseInt(sb3.toString().trim(), 16);
			String s3 = String.valueOf(nInfoValue);
			strResult = s1 + "." + s2 + "." + s3;
		}
		else if(strInfoDisplayType.equals("HOURMINSEC"))
		{
			StringBuffer sb1 = new StringBuffer();
			StringBuffer sb2 = new StringBuffer();
			StringBuffer sb3 = new StringBuffer();
			// 4-byte counter in tenths of a second
			nValue = Global.readMsg[nInfoPos]*16777216 + Global.readMsg[nInfoPos+1]*65536 + Global.readMsg[nInfoPos+2]*256 + Global.readMsg[nInfoPos+3];
			// The four bytes are combined high byte first into an int and split by 36000, 600 and
			// 10. For example, 37250 gives 1 hour, then 1250 / 600 = 2 minutes and 50 / 10 = 5
			// seconds, printed "1h 2m 5s". A first byte of 0x80 or more makes the int negative,
			// and parseInt of its hex text throws NumberFormatException.
			sb1.append(String.format("%02X", (int)(nValue/(60*60*10))));
			nInfoValue = Integer.parseInt(sb1.toString().trim(), 16);
			String hours = String.valueOf(nInfoValue);
			sb2.append(String.format("%02X", (int)(((nValue%(60*60*10))/(60*10)))));
			nInfoValue = Integer.parseInt(sb2.toString().trim(), 16);
			String minutes = String.valueOf(nInfoValue);
			sb3.append(String.format("%02X", (int)((((nValue%(60*60*10))%(60*10))/10))));
			nInfoValue = Integer.parseInt(sb3.toString().trim(), 16);
			String seconds = String.valueOf(nInfoValue);
			strResult = hours + "h " + minutes + "m " + seconds + "s";
		}
		else if(strInfoDisplayType.equals("KR_FUEL_TYPE01"))
		{
			StringBuffer sb1 = new StringBuffer();
						
			// Any byte other than the one tested gives the second text, so unexpected values are
			// not told apart.
			if(Global.readMsg[nInfoPos] == 0x47) //0x47 = 'G'
			{
				sb1.append(String.format("GASOLINE"));
			}
			else
			{
				sb1.append(String.format("ETHANOL"));
			}

			strResult = sb1.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("KR_IMMO_OPTION01"))
		{
			StringBuffer sb1 = new StringBuffer();
						
			// Same two-way choice: only the tested byte gives the first text, and everything else
			// gives the second.
			if(Global.readMsg[nInfoPos] == 0x49) //0x49 = 'I'
			{
				sb1.append(String.format("NOT APPLIED"));
			}
			else
			{
				sb1.append(String.format("CONNECTED"));
			}

			strResult = sb1.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("UNTIL_00_ASCII"))
		{
			StringBuffer sb = new StringBuffer();
			// There is no upper bound: the loop reads until a 0x00 byte, so the buffer must
			// contain one after nInfoPos or the index runs past the array and throws
			// ArrayIndexOutOfBoundsException. Demo mode stops after 18 characters instead.
			for (int i = 0; ; i++) {
				
				if (Global.DEMO_MODE) {	// DEMO_MODE
					Global.readMsg[nInfoPos + i] = i + 65;
					if(i > 17)
					{
						break;
					}
				}
				
				if(Global.readMsg[nInfoPos + i] == 0x00 )
				{
					break;
				}
				
				sb.append(String.format("%C", Global.readMsg[nInfoPos + i]));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("UNTIL_LENGTH_ASCII"))
		{
			StringBuffer sb = new StringBuffer();
			// Reads Global.readMsgLength bytes from nInfoPos and skips zeros rather than stopping
			// at them, so text after a 0x00 is still shown.
			for (int i = 0; i < Global.readMsgLength; i++) {
				
				if (Global.DEMO_MODE) {	// DEMO_MODE
					Global.readMsg[nInfoPos + i] = i + 65;
					if(i > 17)
					{
						break;
					}
				}
				
				if(Global.readMsg[nInfoPos + i] != 0x00 )
				{
					sb.append(String.format("%C", Global.readMsg[nInfoPos + i]));
				}
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("UNTIL_SELECT_ASCII"))
		{
			StringBuffer sb = new StringBuffer();
			// Translates each byte through the rules below until a 0x00 byte; like UNTIL_00_ASCII
			// it has no length bound.
			for (int i = 0; ; i++) {
				
				if (Global.DEMO_MODE) {	// DEMO_MODE
					Global.readMsg[nInfoPos + i] = i + 32;
					if(i > 17)
					{
						break;
					}
				}
				
				// map the device character code to its ASCII character
				int value = Global.readMsg[nInfoPos + i];
				
				// Rules are tested in order: 0x01 to 0x1F add 0x42, 0x20 to 0x29 add 0x30, the
				// single codes from 0x2A to 0x3A map to fixed values, and every other byte becomes
				// 0x20.
				if((Global.readMsg[nInfoPos + i] > 0x00) && (Global.readMsg[nInfoPos + i] < 0x20))
				{
					value = Global.readMsg[nInfoPos + i] + 0x42;
				}
				else if((Global.readMsg[nInfoPos + i] > 0x1F) && (Global.readMsg[nInfoPos + i] < 0x2A))
				{
					value = Global.readMsg[nInfoPos + i] + 0x30;
				}
				else if(Global.readMsg[nInfoPos + i] == 0x1A)
				{
					value = 0x5B;
				}
				else if(Global.readMsg[nInfoPos + i] == 0x2A)
				{
					value = 0x28;
				}
				else if(Global.readMsg[nInfoPos + i] == 0x2B)
				{
					value = 0x29;
				}
				else if(Global.readMsg[nInfoPos + i] == 0x2C)
				{
					value = 0x3D;
				}
				else if(Global.readMsg[nInfoPos + i] == 0x2D)
				{
					value = 0x40;
				}
				else if(Global.readMsg[nInfoPos + i] == 0x2E)
				{
					value = 0x2B;
				}
				else if(Global.readMsg[nInfoPos + i] == 0x2F)
				{
					value = 0x2C;
				}
				else if(Global.readMsg[nInfoPos + i] == 0x30)
				{
					value = 0x2A;
				}
				else if(Global.readMsg[nInfoPos + i] == 0x31)
				{
					value = 0x2F;
				}
				else if(Global.readMsg[nInfoPos + i] == 0x32)
				{
					value = 0x5C;
				}
				else if(Global.readMsg[nInfoPos + i] == 0x33)
				{
					value = 0x5F;
				}
				else if(Global.readMsg[nInfoPos + i] == 0x34)
				{
					value = 0x3A;
				}
				else if(Global.readMsg[nInfoPos + i] == 0x35)
				{
					value = 0x23;
				}
				else if(Global.readMsg[nInfoPos + i] == 0x36)
				{
					value = 0x21;
				}
				else if(Global.readMsg[nInfoPos + i] == 0x37)
				{
					value = 0x24;
				}
				else if(Global.readMsg[nInfoPos + i] == 0x38)
				{
					value = 0x25;
				}
				else if(Global.readMsg[nInfoPos + i] == 0x39)
				{
					value = 0x2E;
				}
				else if(Global.readMsg[nInfoPos + i] == 0x3A)
				{
					value = 0x2C;
				}
				else
				{
					value = 0x20;
				}
				
				// The zero test comes after the mapping, so a 0x00 byte, which maps to the 0x20
				// fallback, ends the text instead of being appended.
				if(Global.readMsg[nInfoPos + i] == 0x00 )
				{
					break;
				}
				
				sb.append(String.format("%C", value));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("MM5"))
		{
			StringBuffer sb = new StringBuffer();
			for (int i = 0; ; i++) {
				
				if (Global.DEMO_MODE) {	// DEMO_MODE
					Global.readMsg[nInfoPos + i] = i + 32;
					if(i > 17)
					{
						break;
					}
				}
				
				// Each byte is raised by 0x10 and printed with %C until a 0x00 byte, so raw 0x31
				// is printed as code 0x41. Like the two loops above, it has no length bound
				// outside demo mode.
				int value = Global.readMsg[nInfoPos + i] + 0x10;

				if(Global.readMsg[nInfoPos + i] == 0x00 )
				{
					break;
				}
				sb.append(String.format("%C", value));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("BYTE_INT"))
		{
			StringBuffer sb = new StringBuffer();
			for(int i=0; i<nInfoCalcLength; i++)
			{
				// Bytes print in decimal joined by dots, with none after the last, so 1, 2, 3 give
				// "1.2.3".
				sb.append(String.format("%d", Global.readMsg[nInfoPos + i]));
				if((nInfoCalcLength-1)>i)
				{
					sb.append(String.format("."));
				}
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("DEC-Default20") || strInfoDisplayType.equals("DEC-Default20_Rev"))
		{
			StringBuffer sb = new StringBuffer();
			// Same field order as the hex Default20 forms but in decimal, so a byte of 12 prints
			// "12" where the hex forms show "0C".
			if(strInfoDisplayType.equals("DEC-Default20"))
			{
				sb.append(String.format("%02d", Global.readMsg[nInfoPos + 2]));
				sb.append(String.format("/"));
				sb.append(String.format("%02d", Global.readMsg[nInfoPos + 1]));
				sb.append(String.format("/"));
				sb.append(String.format("20%02d", Global.readMsg[nInfoPos]));
			}
			else
			{
				sb.append(String.format("%02d", Global.readMsg[nInfoPos]));
				sb.append(String.format("/"));
				sb.append(String.format("%02d", Global.readMsg[nInfoPos + 1]));
				sb.append(String.format("/"));
				sb.append(String.format("20%02d", Global.readMsg[nInfoPos + 2]));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("Dec-Default20_2BYTE") || strInfoDisplayType.equals("Dec-Default20_2BYTE_Rev"))
		{			
			StringBuffer sb = new StringBuffer();
			// The compared text starts with "Dec", not "DEC", so only that spelling reaches this
			// branch. The plain form prints byte 0, then 20 and byte 1; the _Rev form prints byte
			// 1, then 20 and byte 0.
			if(strInfoDisplayType.equals("Dec-Default20_2BYTE"))
			{
				sb.append(String.format("%02d", Global.readMsg[nInfoPos])).append(String.format("/")).append(String.format("20%02d", Global.readMsg[nInfoPos + 1]));	
			}
			else
			{
				sb.append(String.format("%02d", Global.readMsg[nInfoPos + 1]));
				sb.append(String.format("/"));
				sb.append(String.format("20%02d", Global.readMsg[nInfoPos]));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("Date-Default20"))
		{
			StringBuffer sb = new StringBuffer();
			// Same output as the plain HEXA-Default20 form: bytes 2 and 1 as hex digits, then the
			// literal 20 before byte 0.
			sb.append(String.format("%02X", Global.readMsg[nInfoPos + 2]))
				.append(String.format("/"))
				.append(String.format("%02X", Global.readMsg[nInfoPos + 1]))
				.append(String.format("/"))
				.append(String.format("20%02X", Global.readMsg[nInfoPos]));
				
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("RXLENGTH_ASCII"))
		{
			// Reads Global.OneMsg, not Global.readMsg. For protocol type 1 the length comes from
			// header byte 4: with bit 0x10 set it is the low nibble times 256 plus byte 5,
			// otherwise byte 4 itself, and 2 is subtracted, so bytes 0x12, 0x05 give 517 - 2 =
			// 515. This replaces nInfoCalcLength; other protocol types keep the table length.
			if(Global.PROTOCOL_TYPE == 1)
			{
				if ((Global.OneMsg[4] & 0x10) == 0x10) // LENGTH BYTE 를 둘다 사용
				{
					nInfoCalcLength = (Global.OneMsg[4] & 0x0F) * 256 + Global.OneMsg[5];
				} 
				else 
				{
					nInfoCalcLength = Global.OneMsg[4];
				}
				nInfoCalcLength -= 2;
			}
			
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < nInfoCalcLength; i++) {
				// Characters start one byte after nInfoPos in Global.OneMsg and are upper-cased by
				// %C.
				sb.append(String.format("%C", Global.OneMsg[nInfoPos+1+ i]));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("DEC_SERVICE_HOURS"))
		{
			StringBuffer sb = new StringBuffer();
			// All bytes but the last form the hour count as one big-endian hex number. The minutes
			// always come from byte 2 in decimal, so the layout is two hour bytes then one minute
			// byte, and 0x01, 0x2C, 0x1E give "300 hh : 30 mm". A length of 1 leaves an empty
			// string, which makes parseInt throw.
			for (int i = 0; i < nInfoCalcLength-1; i++) {
				sb.append(String.format("%02X", Global.readMsg[nInfoPos + i]));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
			nInfoValue = Integer.parseInt(strResult, 16);
			
			strResult = String.valueOf(nInfoValue) + " hh : " + String.valueOf(Global.readMsg[nInfoPos+2]) + " mm";
		}
		else if(strInfoDisplayType.equals("PIAGGIO_TA_CODE"))
		{
			StringBuffer sb = new StringBuffer();
			// A fixed prefix is written before the bytes, which follow as upper-cased characters;
			// demo mode sets each byte to 64 + i first.
			sb.append(String.format("IAWM3G."));
			for (int i = 0; i < nInfoCalcLength; i++) {
				
				if (Global.DEMO_MODE) {	// DEMO_MODE
					Global.readMsg[nInfoPos + i] = i + 64;
				}
				
				sb.append(String.format("%C", Global.readMsg[nInfoPos + i]));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		
		// Each matched branch replaces strResult in full; nInfoValue keeps the last number parsed
		// by the branches that use it.
		return strResult;
	}

    // Standard<->American 단위 변경
    private static float UnitChangeStandardAmerican(String strUnit, float fResult) {
        // The unit label is trimmed and upper-cased, so " u_degc " matches; a null label throws
        // NullPointerException here.
        strUnit = strUnit.trim().toUpperCase();

        // In ENGLISH mode the Celsius and km/h labels convert to Fahrenheit and mph, so 100
        // becomes 100 * 1.8 + 32 = 212 or 100 / 1.609344, about 62.14. Labels already in the
        // target unit are left alone.
        if (Global.preference.getUnitType().equals("ENGLISH")) {
            if (strUnit.equals("U_DEGC"))
                fResult = fResult * 1.8F + 32.0F;
            else if (strUnit.equals("U_KMH"))
                fResult = fResult / 1.609344F;
        } else if (Global.preference.getUnitType().equals("METRIC")) {
            // METRIC mode applies the reverse conversions: 212 with U_DEGF becomes (212 - 32) /
            // 1.8 = 100, and 60 with U_MPH becomes about 96.56. Any other unit type leaves the
            // value unchanged.
            if (strUnit.equals("U_DEGF"))
                fResult = (fResult - 32.0F) / 1.8F;
            else if (strUnit.equals("U_MPH"))
                fResult = fResult * 1.609344F;
        }

        return fResult;
    }

    // Bit Display Change
    private String ChangeDisplayBIT(int value) {
        // Writes bits 7 down to 0, so exactly eight characters come out and only the low eight
        // bits count: 5 gives "00000101", and 0x105 gives the same text.
        StringBuffer strBuffer = new StringBuffer();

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
        // Decodes a value the caller supplies in m_nData instead of reading Global.readMsg. The
        // function id picks the actuator or special-function tables, and strTableName picks the
        // inc/dec table or the coding table. When the function id is neither, every setting keeps
        // the value from the previous call.
        if(Global.strFunctionId.equals("FUNCTION_ACT")) {
            // Any name other than the exact inc/dec name selects the coding table, so an
            // unexpected name reads the coding table's settings instead of failing.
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
            // Scales m_nData with FF tested before 80, the reverse of CalcCD's order, so fCalc00 =
            // 0, fCalcFF = 100 and m_nData 51 give 100 * 51 / 255 = 20.
            if(!strCalcFF.isEmpty())
                fResult = (fCalcFF-fCalc00) * m_nData / 255.0F + fCalc00;
            else if(!strCalc80.isEmpty())
                fResult = (fCalc80-fCalc00) * m_nData / 128.0F + fCalc00;
            else
                fResult = (fCalc7F-fCalc00) * m_nData / 127.0F + fCalc00;
        } else if (strCalcType.equals("2BYTE")) {
            // Two-byte form of the same scaling, with the caller supplying the full 16-bit value,
            // so fCalcFF = 655.35 and m_nData 1000 give 10.
            if(!strCalcFF.isEmpty())
                fResult = (fCalcFF-fCalc00) * m_nData / 65535.0F + fCalc00;
            else if(!strCalc80.isEmpty())
                fResult = (fCalc80-fCalc00) * m_nData / 32768.0F + fCalc00;
            else
                fResult = (fCalc7F-fCalc00) * m_nData / 32767.0F + fCalc00;
        } else if (strCalcType.equals("SWITCH")) {
            // Matches m_nData directly against the hex codes with no shift or mask. The text comes
            // from the actuator or special-function text table according to the function id.
            if (!strCalcSwitch.isEmpty()) {
                String[] switchArr = strCalcSwitch.split("\\|");
                for(int i=0; i < switchArr.length; i++) {
                    String[] switchValArr = switchArr[i].trim().split(":");

                    // ELSE ends the search wherever it appears. If the function id is neither of
                    // the two, a match still ends the search but leaves strResult unchanged.
                    if(switchValArr[0].trim().equals("ELSE")) {
                        if(Global.strFunctionId.equals("FUNCTION_ACT"))
                            strResult = Global.database.getActTextTable(switchValArr[1]);
                        else if(Global.strFunctionId.equals("FUNCTION_SF"))
                            strResult = Global.database.getSfTextTable(switchValArr[1]);

                        break;
                    }

                    if (m_nData == Integer.parseInt(switchValArr[0], 16)) {
                        if(Global.strFunctionId.equals("FUNCTION_ACT"))
                            strResult = Global.database.getActTextTable(switchValArr[1]);
                        else if(Global.strFunctionId.equals("FUNCTION_SF"))
                            strResult = Global.database.getSfTextTable(switchValArr[1]);

                        break;
                    }
                }
            } else {
                Log.e("error", "switch값이 없음");
            }
        } else {
            // Other calc types go to the subclass with the table name and value. strWeight,
            // nCalcShift and nCalcAnd are not loaded by this method, so they still hold whatever
            // the last CalcCD or CalcREF call set.
            SetCalcActSfByMaker(strTableName, m_nData);
        }

        // 단위변경
        fResult = UnitChangeStandardAmerican(strUnit, fResult);

        // Only INT and FLT_X to FLT_XXX are formatted here; other display types return the text
        // left by the calc branch, or by an earlier call.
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

        // Returns the shared text field, which the next call on this object overwrites.
        return strResult;
    }

    // 제조사별 계산
    protected abstract void SetCalcActSfByMaker(String strTableName, int m_nData);

    // 제조사별 CD 계산
    protected abstract void SetCalcCdByMaker(int tempcd);
}
