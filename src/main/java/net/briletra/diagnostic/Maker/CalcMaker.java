package net.briletra.diagnostic.Maker;

import android.os.SystemClock;
import android.util.Log;

import net.briletra.diagnostic.Global.Global;

/**
 * Base for per-maker value decoding: CalcCD reads one body-table row, decodes bytes of
 * Global.readMsg at nPos, and subclasses adjust the position and handle unknown calc types.
 */
public abstract class CalcMaker {

    protected int nPos, nInfoPos, nInfoCalcLength;

    protected int nValue = 0;
    protected float fResult = 0.f;
    protected double dResult = 0;
    protected long lResult = 0;
    protected String strResult = "-";

    protected int nInfoValue = 0;
    protected float fInfoResult = 0.f;
    protected String strInfoResult = "-";

    /**
     * Static, so all instances and subclasses share these seven slots.
     */
    protected static String[] m_strValueOld = new String[7];

    protected int nCalcShift, nCalcAnd;
    protected float fCalc00, fCalc7F, fCalc80, fCalcFF;
    protected String strWeight;

    protected String strDisplayType, strInfoDisplayType, strCalcType, strCalcSwitch, strUnit;

    protected String strCalc00, strCalc7F, strCalc80, strCalcFF;


    // Converts the raw bytes of the current message into display text for body table row 'index'
    public String CalcCD(int index) {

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

        // Runs after the row fields are loaded and before any byte is read, so a subclass may move
        // nPos (and the info fields) before decoding uses it.
        SetPosByMaker();

        // Demo mode: fill the bytes with time-based values
        if(Global.DEMO_MODE) {

            long currentTime = SystemClock.elapsedRealtime();

            // Demo mode overwrites three bytes from nPos in the shared message buffer; readMsg
            // needs at least nPos+3 entries even for 1-byte types.
            Global.readMsg[nPos] = (byte)(currentTime/1000);
            Global.readMsg[nPos+1] = (byte)(currentTime/10);
            Global.readMsg[nPos+2] = (byte)(currentTime);

            // Clearing bit 7 keeps the first demo byte non-negative.
            Global.readMsg[nPos] &= 0x7F;
        }
        // Bytes in readMsg are Java signed bytes, so every read below sign-extends: a raw 0x80
        // gives nValue -128, not 128. The range tests and scalings below work on these signed
        // values.
        if (strCalcType.equals("1BYTE")) {
            nValue = Global.readMsg[nPos];
            // The first non-empty endpoint string picks the scale, tried in the order 80, FF, 7F.
            // Example with fCalc00=0 and fCalcFF=100: byte 0x40 gives 100*64/255, about 25.1.
            if(!strCalc80.isEmpty())
                fResult = ((fCalc80 - fCalc00) * nValue / 128) + fCalc00;
            else if(!strCalcFF.isEmpty())
                fResult = ((fCalcFF - fCalc00) * nValue / 255) + fCalc00;
            else
                fResult = ((fCalc7F - fCalc00) * nValue / 127) + fCalc00;
        } else if (strCalcType.equals("2BYTE")) {
            // "LAST" puts the least significant byte first (little endian); any other weight reads
            // big endian.
            if (strWeight.equals("LAST"))
                nValue = Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256;
            else
                nValue = Global.readMsg[nPos] * 256 + Global.readMsg[nPos + 1];

            // Example for big endian with fCalc7F=1000 and fCalc00=0: bytes 0x01 0x00 give nValue
            // 256 and fResult 1000*256/32767, about 7.8.
            if(!strCalc80.isEmpty())
                fResult = ((fCalc80 - fCalc00) * nValue / 32768) + fCalc00;
            else if(!strCalcFF.isEmpty())
                fResult = ((fCalcFF - fCalc00) * nValue / 65535) + fCalc00;
            else
                fResult = ((fCalc7F - fCalc00) * nValue / 32767) + fCalc00;
        } else if (strCalcType.equals("3BYTE")) {
            if (strWeight.equals("LAST"))
                nValue = Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256 + Global.readMsg[nPos + 2] * 256 * 256;
            else
                nValue = Global.readMsg[nPos] * 256 * 256 + Global.readMsg[nPos + 1] * 256 + Global.readMsg[nPos + 2];
            // Same order of endpoint tests as 1BYTE, with divisors for a 24-bit range.
            if(!strCalc80.isEmpty())
                fResult = ((fCalc80 - fCalc00) * nValue / 8388608) + fCalc00;
            else if(!strCalcFF.isEmpty())
                fResult = ((fCalcFF - fCalc00) * nValue / 16777215) + fCalc00;
            else
                fResult = ((fCalc7F - fCalc00) * nValue / 8388607) + fCalc00;
        } else if (strCalcType.equals("4BYTE")) {
            // 4BYTE goes through a long and writes lResult, not fResult; only the "LONG" display
            // type below shows it.
            long ltemp=0;
            if (strWeight.equals("LAST")) {
                ltemp = Global.readMsg[nPos] + (long) Global.readMsg[nPos + 1] * 256 + (long) Global.readMsg[nPos + 2] * 256 * 256;
                ltemp += (long) Global.readMsg[nPos + 3] * 256 * 256 * 256;
            }
            else {
                ltemp = (long) Global.readMsg[nPos] * 256 * 256 * 256 + (long) Global.readMsg[nPos + 1] * 256 * 256 + (long) Global.readMsg[nPos + 2] * 256;
                ltemp += Global.readMsg[nPos + 3];
            }
            // The float math here keeps only 24 bits of precision, so large 32-bit counts are
            // rounded before the cast to long.
            if(!strCalc80.isEmpty())
                lResult = (long) ((fCalc80 - fCalc00) * ltemp / 2147483648f + fCalc00);
            else if(!strCalcFF.isEmpty())
                lResult = (long) ((fCalcFF - fCalc00) * ltemp / 4294967295f + fCalc00);
            else
                lResult = (long) ((fCalc7F - fCalc00) * ltemp / 2147483648f + fCalc00);
        } else if (strCalcType.equals("1BYTE_SIGN")) {
            // The raw byte is already signed, so nValue is never above 127 and the else branch is
            // reached only for negative bytes, where 255 - nValue exceeds 255.
            nValue = Global.readMsg[nPos];
            if (nValue < 128)
                fResult = ((fCalc7F - fCalc00) * nValue / 127) + fCalc00;
            else
                fResult = ((255 - nValue) * (fCalc80 - fCalcFF) / 127) + fCalcFF;
        } else if (strCalcType.equals("2BYTE_SIGN")) {
            if (strWeight.equals("LAST"))
                nValue = Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256;
            else
                nValue = Global.readMsg[nPos] * 256 + Global.readMsg[nPos + 1];

            // Reached with negatives too: a sign-extended byte at the addition makes nValue below
            // 32768 for many inputs.
            if (nValue < 32768)
                fResult = ((fCalc7F - fCalc00) * nValue / 32767) + fCalc00;
            else
                fResult = ((65535 - nValue) * (fCalc80 - fCalcFF) / 32767) + fCalcFF;
        } else if (strCalcType.equals("3BYTE_SIGN")) {
            if (strWeight.equals("LAST"))
                nValue = Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256 + Global.readMsg[nPos + 2] * 256 * 256;
            else
                nValue = Global.readMsg[nPos] * 256 * 256 + Global.readMsg[nPos + 1] * 256 + Global.readMsg[nPos + 2];

            // The 32768 threshold and the 65535 term match the 2-byte case, while the divisor is
            // the 24-bit 8388607.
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

            // The threshold 8388608 is the 24-bit boundary although four bytes are combined.
            if (nValue < 8388608)
                fResult = ((fCalc7F - fCalc00) * nValue / 2147483648f) + fCalc00;
            else
                fResult = ((65535 - nValue) * (fCalc80 - fCalcFF) / 2147483648f) + fCalcFF;
        } else if (strCalcType.equals("1BYTE_SHIFT")) {
            nValue = Global.readMsg[nPos];
            // Shift first, then mask. Example: byte 0x34 with shift 4 and mask 0x0F gives 3, shown
            // right aligned in seven columns.
            strResult = String.format("%7d", (nValue >> nCalcShift) & nCalcAnd);

        } else if (strCalcType.equals("2BYTE_SHIFT")) {
            if (strWeight.equals("LAST"))
                nValue = Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256;
            else
                nValue = Global.readMsg[nPos] * 256 + Global.readMsg[nPos + 1];

            strResult = String.format("%7d", (nValue >> nCalcShift) & nCalcAnd);

        } else if (strCalcType.equals("1BYTE_ADDVALUE")) {
            nValue = Global.readMsg[nPos];
            // A value above nCalcShift is masked with it; negative bytes never pass this test.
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
            // nCalcShift is used as a modulus here; a row with nCalcShift 0 throws
            // ArithmeticException.
            if(!strCalc80.isEmpty())
                fResult = ((fCalc80 - fCalc00) * (nValue % nCalcShift) / 32768) + fCalc00;
            else if(!strCalcFF.isEmpty())
                fResult = ((fCalcFF - fCalc00) * (nValue % nCalcShift) / 65535) + fCalc00;
            else
                fResult = ((fCalc7F - fCalc00) * (nValue % nCalcShift) / 32767) + fCalc00;
        } else if (strCalcType.equals("3BYTE_SHIFT")) {
            if (strWeight.equals("LAST"))
                nValue = Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256 + (Global.readMsg[nPos + 2]) * 256 * 256;
            else
                nValue = Global.readMsg[nPos] * 256 * 256 + Global.readMsg[nPos + 1] * 256 + (Global.readMsg[nPos + 2]);

            strResult = String.format("%7d", (nValue >> nCalcShift) & nCalcAnd);
        } else if (strCalcType.equals("4BYTE_SHIFT")) {
            if (strWeight.equals("LAST"))
                nValue = Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256 + Global.readMsg[nPos + 2] * 256 * 256
                        + (Global.readMsg[nPos + 3]) * 256 * 256 * 256;
            else
                nValue = Global.readMsg[nPos] * 256 * 256 * 256 + Global.readMsg[nPos + 1] * 256 * 256 + Global.readMsg[nPos + 2] * 256
                        + (Global.readMsg[nPos + 3]);

            strResult = String.format("%7d", (nValue >> nCalcShift) & nCalcAnd);
        } else if (strCalcType.equals("2BYTE_DOWN")) {
            if (strWeight.equals("LAST"))
                nValue = Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256;
            else
                nValue = Global.readMsg[nPos] * 256 + Global.readMsg[nPos + 1];
            // 0 and 65535 are reported as 0, which also avoids division by zero for 0.
            if (nValue == 0 || nValue == 65535)
                fResult = 0;
            else
                fResult = fCalc80 / nValue;
        } else if (strCalcType.equals("2BYTE_MID")) {
            if (strWeight.equals("LAST"))
                nValue = Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256;
            else
                nValue = Global.readMsg[nPos] * 256 + Global.readMsg[nPos + 1];
            // Only the upper half counts; example with fCalcFF=100: nValue 40000 gives
            // 100/32767*7232, about 22.1.
            if (nValue <= 32767)
                fResult = 0;
            else
                fResult = fCalcFF / 32767 * (nValue - 32768);
        }
        else if (strCalcType.equals("TIME")) {

            if (strDisplayType.equals("1BYTE")) {
                nValue = Global.readMsg[nPos];
                // TIME tests FF before 80, unlike the other types, and the "80" branch still
                // scales by fCalcFF.
                if(!strCalcFF.isEmpty())
                    fResult = ((fCalcFF - fCalc00) * nValue / 255) + fCalc00;
                else if(!strCalc80.isEmpty())
                    fResult = ((fCalcFF - fCalc00) * nValue / 128) + fCalc00;
                else
                    fResult = ((fCalc7F - fCalc00) * nValue / 127) + fCalc00;
            } else if (strDisplayType.equals("2BYTE")) {
                if (strWeight.equals("LAST"))
                    nValue = Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256;
                else
                    nValue = Global.readMsg[nPos] * 256 + Global.readMsg[nPos + 1];

                if(!strCalcFF.isEmpty())
                    fResult = ((fCalcFF - fCalc00) * nValue / 65535) + fCalc00;
                else if(!strCalc80.isEmpty())
                    fResult = ((fCalcFF - fCalc00) * nValue / 32768) + fCalc00;
                else
                    fResult = ((fCalc7F - fCalc00) * nValue / 32767) + fCalc00;
            }
            // This starts a new if, not an else-if, so a 1BYTE or 2BYTE display type is still
            // compared here, with no effect on the result.
            if (strDisplayType.equals("3BYTE")) {

                if (strWeight.equals("LAST"))
                    nValue = Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256 + Global.readMsg[nPos + 2] * 256 * 256;
                else
                    nValue = Global.readMsg[nPos] * 256 * 256 + Global.readMsg[nPos + 1] * 256 + Global.readMsg[nPos + 2];

                if(!strCalcFF.isEmpty())
                    fResult = ((fCalcFF - fCalc00) * nValue / 16777215) + fCalc00;
                else if(!strCalc80.isEmpty())
                    fResult = ((fCalcFF - fCalc00) * nValue / 8388608) + fCalc00;
                else
                    fResult = ((fCalc7F - fCalc00) * nValue / 8388607) + fCalc00;

            } else if (strDisplayType.equals("4BYTE")) {
                if (strWeight.equals("LAST"))
                    nValue = Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256 + Global.readMsg[nPos + 2] * 256 * 256
                            + Global.readMsg[nPos + 3] * 256 * 256 * 256;
                else
                    nValue = Global.readMsg[nPos] * 256 * 256 * 256 + Global.readMsg[nPos + 1] * 256 * 256 + Global.readMsg[nPos + 2] * 256
                            + Global.readMsg[nPos + 3];
                if(!strCalcFF.isEmpty())
                    fResult = ((fCalcFF - fCalc00) * nValue / 4294967295f) + fCalc00;
                else if(!strCalc80.isEmpty())
                    fResult = ((fCalcFF - fCalc00) * nValue / 2147483648f) + fCalc00;
                else
                    fResult = ((fCalc7F - fCalc00) * nValue / 2147483648f) + fCalc00;
            }
            // fResult is taken as seconds. Example: 3725 gives 1:2:5, printed as "  1: 2: 5"
            // because the widths pad with spaces, not zeros.
            int h, m, s;
            h = (int) (fResult / 3600.0f);
            m = (int) ((fResult / 60) % 60.0f);
            s = (int) (fResult % 60.0f);
            strResult = String.format("%3d:%2d:%2d", h, m, s);

        } else if (strCalcType.equals("PBCU")) {
            // Always big endian here; the top two bits choose the letter. Example: 0x4123 gives
            // "C0123".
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

            // The byte count is read from the leading digits of the display type: a 5-character
            // type gives one digit, a 6-character type gives two; any other length leaves 0 bytes
            // and an empty result.
            if (ByteSize.length() == 5)                                                                         // Display Type Byte Size 가져오기
                length = Integer.parseInt(String.valueOf(ByteSize.charAt(0)));
            else if (ByteSize.length() == 6) {
                int temp = Integer.parseInt(String.valueOf(ByteSize.charAt(0)));
                length = temp * 10 + Integer.parseInt(String.valueOf(ByteSize.charAt(1)));
            }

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
            for (int i = 0; i < length; i++) {
                // One group per byte, separated by spaces; trim drops the last space.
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

            for (int i = 0; i < length; i++) {
                // The shift binds tighter than the mask, so this reads as (byte >> shift) & mask.
                sb.append(String.format("%C", (Global.readMsg[nPos + i]) >> nCalcShift & nCalcAnd));                    // Shift, And
            }

            strResult = sb.toString();
            strResult = strResult.trim();
         } else if (strCalcType.contains("UNTIL_ASCII")) {
            int length = 0;

            StringBuffer sb = new StringBuffer();
            int cnt = 0;
            // A type containing "01" or "VIN_1" starts at nPos; all others skip one byte. The "01"
            // and "02" variants read the whole message length instead of 17 characters, counted
            // from nPos, so reading past the buffer end throws.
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

                if(Global.DEMO_MODE) {
                    // Demo mode writes letters upward from 'A' and stops after 19 characters.
                    Global.readMsg[nPos + cnt + i] = 0x41+i;

                    if(i > 17)break;
                }

                // Zero bytes are skipped, not treated as a terminator.
                if(Global.readMsg[nPos + cnt + i] != 0x00)
                     sb.append(String.format("%C", (Global.readMsg[nPos + cnt + i])));
            }
            strResult = sb.toString();
            strResult = strResult.trim();
        } else if (strCalcType.equals("SWITCH")) {
            nValue = Global.readMsg[nPos];
            nValue = ((nValue >> nCalcShift) & nCalcAnd);

            if(!strCalcSwitch.isEmpty()) {
                // The switch text is "hex:key" pairs split by '|'. Entries are tested in order,
                // and "ELSE" matches at once, so it only works as a default when listed last.
                String[] switchInfo = strCalcSwitch.split("\\|");
                for (int i = 0; i < switchInfo.length; i++) {
                    String[] info = switchInfo[i].trim().split(":"); //0 option, 1 표기값
                    if (info[0].trim().equals("ELSE")) {
                        strResult = Global.database.getSwitchTextTable(info[1]);
                        break;
                    } else {
                        // The option is parsed as hex; a non-hex option throws
                        // NumberFormatException. If nothing matches, strResult keeps its previous
                        // value.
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

            nValue = Global.readMsg[nPos];

            if(!strCalcSwitch.isEmpty()) {
                String[] switchInfo = strCalcSwitch.split("\\|");
                for (int i = 0; i < switchInfo.length; i++) {
                    String[] info = switchInfo[i].trim().split(":"); //0 option, 1 표기값
                    if (info[0].trim().equals("ELSE")) {
                        strResult = Global.database.getSwitchTextTable(info[1]);
                        break;
                    } else {
                        // Unlike SWITCH, only the mask is applied, with no shift.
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
            nValue = Global.readMsg[nPos];
            if(nValue == 0)
                strResult = "Not present";
            else if(nValue == 1)
                strResult = "Present";
            else
                strResult = String.format("%d", nValue);
        } else if (strCalcType.equals("SWITCH_9BIT")) {

            nValue = Global.readMsg[nPos];

            if(strCalcSwitch.isEmpty())
                Log.e("error", "switch값이 없음");
            else{
                String switchInfo[] = strCalcSwitch.split("\\|");
                // At most 12 entries fit; more throws ArrayIndexOutOfBoundsException. Entries 0 to
                // 8 are needed, or a null key reaches the table lookup.
                String switchText[] = new String[12];

                for (int i = 0; i < switchInfo.length; i++) {
                    String[] info = switchInfo[i].trim().split(":"); //0 option, 1 표기값
                    switchText[i] = info[1];
                }//end for

                // The lowest set bit selects the text; no bit set selects entry 0
                if((nValue&0x01)==0x01){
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

        // Applied to every type, including those whose text result is already set; only the
        // numeric display formats below use fResult.
        fResult = UnitChangeStandardAmerican(strUnit, fResult);

        // Any other display type keeps the text built above, so TIME, HEXA and switch results pass
        // through unchanged.
        if(!strResult.equals("Error CalcType!")) {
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
        // Fields are instance state and are not reset per call, so a branch that sets nothing
        // returns the text of the previous call.
        return strResult;
    }//end CalcCD

}
