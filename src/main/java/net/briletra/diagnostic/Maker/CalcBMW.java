/*
 * Decodes raw response bytes from the shared Global.readMsg buffer into display values as a
 * CalcMaker subclass. Only SetCalcCdByMaker has a body: it branches on strCalcType, reads one to
 * four bytes starting at nPos and writes nValue, fResult, lResult or strResult. Numeric types
 * scale with the fCalc00, fCalc7F, fCalc80 and fCalcFF bounds, and the SWITCH_CONDITION types look
 * up label text through Global.database. nPos, strCalcType, strWeight and the scale fields must
 * already be set when it runs, since nothing here assigns them.
 */
package net.briletra.diagnostic.Maker;

import android.util.Log;

import net.briletra.diagnostic.Global.Global;

public class CalcBMW extends CalcMaker {
    /**
     * Empty: this maker does not move nPos, so the byte offset used below is whatever was set
     * before the call.
     */
    @Override
    protected void SetPosByMaker() {
    }

    @Override
    protected void SetCalcCdByMaker(int tmpIndex) {
        // Uses contains rather than equals, so any type naming 1BYTE enters this branch; a 1BYTE
        // name that matches none of the inner cases leaves strResult unchanged.
        if (strCalcType.contains("1BYTE")) {
            nValue = Global.readMsg[nPos];
            // Plain byte display, with 0 shown as N and 15 as INVALID; for example, 7 gives "7".
            if (strCalcType.equals("1BYTE_BMW_0000")) {
                if (nValue == 0)
                    strResult = "N";
                else if (nValue == 15)
                    strResult = "INVALID";
                else
                    strResult = String.format("%d", nValue);
            } else if (strCalcType.equals("1BYTE_BMW_0001")) {

                // Zero is shown as N before any scaling, so the bottom of the 0..127 range never
                // reaches the interpolation.
                if (nValue == 0)
                    strResult = "N";
                else if (nValue < 128) {
                    // Maps 0..127 linearly from fCalc00 to fCalc7F; with fCalc00 0 and fCalc7F
                    // 254, a byte of 64 gives 128. The cast to int truncates any fraction.
                    fResult = ((fCalc7F - fCalc00) * nValue / 127 + fCalc00);
                    strResult = String.format("%d", (int) fResult);
                } else {
                    // Maps 128..255 from fCalc80 at 128 down to fCalcFF at 255, because 255 -
                    // nValue runs from 127 to 0.
                    fResult = ((255 - nValue) * (fCalc80 - fCalcFF) / 127 + fCalcFF);
                    strResult = String.format("%d", (int) fResult);
                }
            } else if (strCalcType.equals("1BYTE_SIGN_TEXT")) {
                if (nValue == 0)
                    strResult = "N";
                else if (nValue == 15)
                    strResult = "INVALID";
                else if (nValue < 128)
                    strResult = String.format("%d", nValue);
                else
                    strResult = String.format("%d", nValue - 256);
            }
        } else if (strCalcType.contains("2BYTE")) {
            if (strCalcType.equals("2BYTE_BMW_0000")) {
                // A high byte above 127 clamps the result to 0. This branch sets only fResult, so
                // strResult keeps its earlier value.
                if (Global.readMsg[nPos] > 127) {
                    fResult = 0;
                } else {
                    // Scales the big-endian 16-bit value by the fCalc00-to-fCalc7F span over
                    // 32767, with no fCalc00 offset added; bytes 0x40, 0x00 give 16384, about half
                    // the span.
                    fResult = ((fCalc7F - fCalc00) / 32767 * (Global.readMsg[nPos] * 256 + Global.readMsg[nPos + 1]));
                }
            } else if (strCalcType.equals("2BYTE_BMW_0001")) {
                // Little-endian: the first byte is the low one. Bytes 0x07, 0x00 give 7 and read
                // ON, while 0x00, 0x80 give 32768 and read OFF.
                nValue = Global.readMsg[nPos] + (Global.readMsg[nPos + 1] * 256);
                if (nValue >= 7 && nValue <= 32767)
                    strResult = "ON";
                else
                    strResult = "OFF";
            } else if (strCalcType.equals("2BYTE_BMW_0002")) {
                nValue = Global.readMsg[nPos] + (Global.readMsg[nPos + 1] * 256);
                // The same little-endian switch, but the ON range starts at 28.
                if (nValue >= 28 && nValue <= 32767)
                    strResult = "ON";
                else
                    strResult = "OFF";
            } else if (strCalcType.equals("2BYTE_BMW_0003")) {
                nValue = Global.readMsg[nPos] + (Global.readMsg[nPos + 1] * 256);
                // Here the ON range starts at 983.
                if (nValue >= 983 && nValue <= 32767)
                    strResult = "ON";
                else
                    strResult = "OFF";
            } else if (strCalcType.equals("2BYTE_BMW_0004")) {
                // The second byte picks the source: below 46 the first byte is used as is,
                // otherwise the second byte times 50, so 46 gives 2300.
                if (Global.readMsg[nPos + 1] < 46)
                    fResult = Global.readMsg[nPos];
                else
                    fResult = Global.readMsg[nPos + 1] * 50;
            } else if (strCalcType.equals("2BYTE_BMW_0005")) {
                // Big-endian value in hundredths, capped at 100 from 10000 upward; bytes 0x13,
                // 0x88 give 5000 and display "50".
                if (Global.readMsg[nPos] * 256 + Global.readMsg[nPos + 1] >= 10000) {
                    fResult = 100;
                    strResult = String.format("%d", (int) fResult);
                } else {
                    fResult = (float) ((Global.readMsg[nPos] * 256 + Global.readMsg[nPos + 1]) * 0.01);
                    strResult = String.format("%d", (int) fResult);
                }
            } else if (strCalcType.equals("2BYTE_BMW_0006")) {
                if (Global.readMsg[nPos] * 256 + Global.readMsg[nPos + 1] >= 4096) {
                    fResult = 100;
                    strResult = String.format("%d", (int) fResult);
                } else {
                    // Scales by 0.024414, capped at 100 from 4096 upward; bytes 0x08, 0x00 give
                    // 2048, which yields 49.999872 and displays "49" after truncation.
                    fResult = (float) ((Global.readMsg[nPos] * 256 + Global.readMsg[nPos + 1]) * 0.024414);
                    strResult = String.format("%d", (int) fResult);
                }
            } else if (strCalcType.equals("2BYTE_BMW_0007")) {
                nValue = Global.readMsg[nPos] + (Global.readMsg[nPos + 1] * 256);
                // A combined value of 0 reads OFF.
                if (nValue >= 1 && nValue <= 65535)
                    strResult = "ON";
                else
                    strResult = "OFF";
            }
        } else if (strCalcType.contains("3BYTE")) {
            if (strCalcType.equals("3BYTE_BMW_0001")) {
                // Big-endian 24-bit value; three 0xFF bytes give 16777215, which is shown as Not
                // set instead of a number.
                nValue = Global.readMsg[nPos] * 65536 + Global.readMsg[nPos + 1] * 256 + Global.readMsg[nPos + 2];
                if (nValue == 16777215)
                    strResult = "Not set";
                else
                    strResult = String.format("%d", nValue);
            }
        } else if (strCalcType.contains("4BYTE_LONG")) {
            // Built as a long so that a most significant byte of 0x80 or more stays positive. A
            // weight of LAST puts the first byte in the least significant place; any other weight
            // puts it in the most significant place.
            long lData;
            if (strWeight.equals("LAST"))
                lData = (Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256L + Global.readMsg[nPos + 2] * 65536L + Global.readMsg[nPos + 3] * 16777216L);
            else
                lData = (Global.readMsg[nPos] * 16777216L + Global.readMsg[nPos + 1] * 65536L + Global.readMsg[nPos + 2] * 256L + Global.readMsg[nPos + 3]);
            // Scale priority here is fCalc80 over 2^31, then fCalcFF over 2^32, then fCalc7F over
            // 2^31, each chosen by whether its string form is empty.
            if (!strCalc80.isEmpty())
                lResult = (long) ((fCalc80 - fCalc00) * lData / 2147483648.0f + fCalc00);
            else if (!strCalcFF.isEmpty())
                lResult = (long) ((fCalcFF - fCalc00) * lData / 4294967296.0f + fCalc00);
            else
                lResult = (long) ((fCalc7F - fCalc00) * lData / 2147483648.0f + fCalc00);
        } else if (strCalcType.contains("4BYTE")) {
            // Computed in int, so a most significant byte of 0x80 or more gives a negative nValue,
            // as in two's complement.
            if (strWeight.equals("LAST"))
                nValue = (Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256 + Global.readMsg[nPos + 2] * 65536 + Global.readMsg[nPos + 3] * 16777216);
            else
                nValue = (Global.readMsg[nPos] * 16777216 + Global.readMsg[nPos + 1] * 65536 + Global.readMsg[nPos + 2] * 256 + Global.readMsg[nPos + 3]);

            // Unlike the long branch, this one checks fCalcFF before fCalc80, so a type with both
            // set scales over 2^32.
            if (!strCalcFF.isEmpty())
                fResult = ((fCalcFF - fCalc00) * nValue / 4294967296.0f + fCalc00);
            else if (!strCalc80.isEmpty())
                fResult = ((fCalc80 - fCalc00) * nValue / 2147483648.0f + fCalc00);
            else
                fResult = ((fCalc7F - fCalc00) * nValue / 2147483648.0f + fCalc00);
        } else if (strCalcType.equals("SWITCH_CONDITION_1")) {
            nValue = (Global.readMsg[nPos]);
            if (!strCalcSwitch.isEmpty()) {
                // strCalcSwitch holds "|"-separated entries of the form hexKey:label, where an
                // ELSE key catches everything left over. An empty switch string only logs an error
                // and leaves strResult unchanged.
                String[] strSplit_switch_value = strCalcSwitch.split("\\|");
                String[] strTmpValue;
                for (int i = 0; i < strSplit_switch_value.length; i++) {
                    strTmpValue = strSplit_switch_value[i].trim().split(":");
                    if (strTmpValue[0].trim().equals("ELSE")) {
                        strResult = Global.database.getSwitchTextTable(strTmpValue[1]);
                        return;
                    } else if (nValue < Integer.parseInt(strTmpValue[0], 16)) {
                        strResult = Global.database.getSwitchTextTable(strTmpValue[1]);
                        return;
                    }
                }
            } else
                Log.e("error", "switch값이 없음");
        } else if (strCalcType.equals("SWITCH_CONDITION_2")) {
            // Reads a flag from the shared Global.tmpBuff at the caller's index; when it is 1, the
            // ELSE case shows a fixed Valid text instead of the table label.
            int nTmpBuff = Global.tmpBuff[tmpIndex];
            nValue = (Global.readMsg[nPos]);
            if (!strCalcSwitch.isEmpty()) {
                String[] strSplit_switch_value = strCalcSwitch.split("\\|");
                String[] strTmpValue;
                for (int i = 0; i < strSplit_switch_value.length; i++) {
                    strTmpValue = strSplit_switch_value[i].trim().split(":");
                    if (strTmpValue[0].trim().equals("ELSE")) {
                        if (nTmpBuff == 1) {
                            // Picks the localized form of that text from the boolean returned by
                            // Global.preference.setLanguageType(1).
                            if (Global.preference.setLanguageType(1))
                                strResult = "유효한";
                            else
                                strResult = "Valid";
                        } else
                            strResult = Global.database.getSwitchTextTable(strTmpValue[1]);
                        return;
                    } else if (nValue == Integer.parseInt(strTmpValue[0], 16)) {
                        strResult = Global.database.getSwitchTextTable(strTmpValue[1]);
                        return;
                    }
                }
            } else
                Log.e("error", "switch값이 없음");
        } else if (strCalcType.equals("SWITCH_CONDITION_3")) {
            nValue = (Global.readMsg[nPos]);
            if (!strCalcSwitch.isEmpty()) {
                String[] strSplit_switch_value = strCalcSwitch.split("\\|");
                String[] strTmpValue;
                for (int i = 0; i < strSplit_switch_value.length; i++) {
                    strTmpValue = strSplit_switch_value[i].trim().split(":");
                    if (strTmpValue[0].trim().equals("ELSE")) {
                        strResult = Global.database.getSwitchTextTable(strTmpValue[1]);
                        return;
                    } else if (nValue <= Integer.parseInt(strTmpValue[0], 16)) {
                        strResult = Global.database.getSwitchTextTable(strTmpValue[1]);
                        return;
                    }
                }
            } else
                Log.e("error", "switch값이 없음");
        }else if(strCalcType.equals("SWITCH_CONDITION_4")){
            // 이전 바이트와의 차이를 비교
            nValue = (Global.readMsg[nPos]);
            // Needs nPos of at least 1, since the previous byte is read; a previous byte of 50 and
            // a current byte of 25 give a gap of 25.
            int nTmpGap = Global.readMsg[nPos-1] - nValue;
            if (!strCalcSwitch.isEmpty()) {
                String[] strSplit_switch_value = strCalcSwitch.split("\\|");
                String[] strTmpValue;
                for (int i = 0; i < strSplit_switch_value.length; i++) {
                    strTmpValue = strSplit_switch_value[i].trim().split(":");
                    if (strTmpValue[0].trim().equals("ELSE")) {
                        strResult = Global.database.getSwitchTextTable(strTmpValue[1]);
                        return;
                    } else if (nTmpGap >= 20 || nTmpGap <= -20) {
                        strResult = Global.database.getSwitchTextTable(strTmpValue[1]);
                        return;
                    }
                }
            } else
                Log.e("error", "switch값이 없음");
        }
    }

    /**
     * Empty for this maker, so the call has no effect.
     */
    @Override
    protected void SetCalcActSfByMaker(String strActMon, int i) {
    }
}
