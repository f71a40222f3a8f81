/*
 * Turns bytes from the shared received buffer Global.readMsg into a display value for one field,
 * chosen by the calculation type in the inherited field strCalcType. SetCalcCdByMaker runs one
 * long if/else chain, so only the first type that matches does any work. Each branch reads bytes
 * starting at the inherited index nPos and writes its answer into an inherited result field:
 * fResult for numbers, dResult or lResult with strDisplayType set, or strResult for text. Many
 * branches scale a raw value with the formula (fCalcXX - fCalc00) * raw / range + fCalc00. The
 * range depends on which of strCalc80, strCalcFF or strCalc7F is non-empty, checked in that order.
 * Switch-style types split strCalcSwitch into "key:textId" entries separated by '|' and look up
 * the text through Global.database.getSwitchTextTable.
 */
package net.briletra.diagnostic.Maker;

import android.util.Log;

import net.briletra.diagnostic.Global.Global;

/**
 * Calculator subclass of CalcMaker whose only working override is SetCalcCdByMaker; the other two
 * overrides are empty.
 */
public class CalcOther extends CalcMaker{
    /**
     * The result fields are not cleared on entry. Branches that assign only under a condition
     * leave the earlier value in place when the condition fails, and so does an unknown type.
     * Examples are MAX_1BYTE with an empty strCalc7F, a switch with no matching key, and HOURMIN
     * without "2BYTE". Most branches use equals, but HOURMIN and MINSEC use contains. If those two
     * branches were moved higher, they would catch any later type whose name contains those words.
     * The position argument is read only by the 2BYTE_MSB branch.
     */
    @Override
    protected void SetCalcCdByMaker(int position){

        // The threshold comes from strCalcSwitch. Bytes below it give 0; other bytes are scaled
        // over a 0..255 range. With fCalc00 = 0 and fCalcFF = 255 the factor is 1, so byte 100
        // with a threshold of 50 gives 100.
        if(strCalcType.equals("1BYTE_CUT")) {
            int dec_value= 0;

            // Integer.decode accepts a "0x" prefix, so "0x20" becomes 32. The match is
            // case-sensitive, so "0X20" falls through to parseInt and throws
            // NumberFormatException, as does any text that is not a number.
            if(strCalcSwitch.matches("0x.*")){
                dec_value = Integer.decode(strCalcSwitch);  //16진수로 바꾸어줌
            }
            else{
                dec_value = Integer.parseInt(strCalcSwitch);
            }
            // The comparison is strict, so a byte equal to the threshold is still scaled rather
            // than cut to 0.
            if (Global.readMsg[nPos] < dec_value) {
                fResult = 0;
            } else {
                fResult = ((fCalcFF - fCalc00) /255) * Global.readMsg[nPos];
            }
        } else if(strCalcType.equals("1BYTE_COUNT")) {
            // Adds the byte to whatever fResult already holds instead of replacing it. A single
            // subtraction of 1000 folds the total back, for example 990 + 25 = 1015, which becomes
            // 15.
            fResult += (float) Global.readMsg[nPos];

            if (fResult >=1000 ) {
                fResult -= 1000;
            }
        } else if(strCalcType.equals("1BYTE_MIX")) {
            // 0 and 240 have fixed labels; every other value is printed in decimal.
            nValue = Global.readMsg[nPos];
            if(nValue == 0) {
                strResult = "ON";
            } else if(nValue == 240) {
                strResult = "OFF";
            } else {
                strResult = String.format("%d", nValue);
            }
        } else if (strCalcType.equals("1BYTE_MIX2")) {
            // Fixed labels for 0, 1, 88 and 254; any other value prints as a decimal number.
            nValue = Global.readMsg[nPos];
            if(nValue == 0)
                strResult = "OFF";
            else if(nValue == 1)
                strResult = "ON";
            else if(nValue == 88)
                strResult = "O/R";
            else if(nValue == 254)
                strResult = "-";
            else
                strResult = String.format("%d", nValue);
        }else if(strCalcType.equals("1BYTE_MIX3")) {
            // Same pattern as the previous table, with 2 as a third labelled state.
            nValue = Global.readMsg[nPos];
            if(nValue == 0)
                strResult = "OFF";
            else if(nValue == 1)
                strResult = "FWD ON";
            else if(nValue == 2)
                strResult = "RVS ON";
            else if(nValue == 254)
                strResult = "-";
            else
                strResult = String.format("%d", nValue);
        }else if(strCalcType.equals("REVERSE_BIT")) {
            // Reverses the bit order of each of the eight bytes from nPos to nPos+7, so all eight
            // must exist in readMsg. Only the first eight slots of the array are used.
            int nRev[] = new int[30];

            for (int ii = 0; ii < 8; ii++) {
                nRev[ii] = 0;
                // Each line moves one bit to its mirrored position: bit 0 to bit 7, bit 1 to bit
                // 6, and so on. The bits never overlap, so += works like a bitwise OR. For
                // example, 0x06 (0000 0110) becomes 0x60 (0110 0000), and 0x01 becomes 0x80. Bits
                // above the low eight are dropped by the masks.
                nRev[ii] += (Global.readMsg[nPos + ii] & 0x01) << 7;
                nRev[ii] += (Global.readMsg[nPos + ii] & 0x02) << 5;
                nRev[ii] += (Global.readMsg[nPos + ii] & 0x04) << 3;
                nRev[ii] += (Global.readMsg[nPos + ii] & 0x08) << 1;
                nRev[ii] += (Global.readMsg[nPos + ii] & 0x10) >> 1;
                nRev[ii] += (Global.readMsg[nPos + ii] & 0x20) >> 3;
                nRev[ii] += (Global.readMsg[nPos + ii] & 0x40) >> 5;
                nRev[ii] += (Global.readMsg[nPos + ii] & 0x80) >> 7;
            }

            StringBuffer sb_read = new StringBuffer();

            for (int ii = 0; ii < 8; ii++) {
                // Two uppercase hex digits per byte, so the result is always 16 characters.
                sb_read.append(String.format("%02X", nRev[ii]));
            }

            strResult = sb_read.toString();
            strResult= strResult.trim();
        }   else if(strCalcType.equals("1BYTE_HEXA")) {
            // One byte as two uppercase hex digits, for example 10 gives "0A".
            strResult = String.format("%02X", Global.readMsg[nPos]);
            strResult= strResult.trim();
        }
        else if(strCalcType.equals("2BYTE_KTM0001") || strCalcType.equals("2BYTE_KTM0002")) {

            // Builds a 12-bit signed value from a low byte and the low nibble of a high byte. The
            // 0001 variant reads the low byte first; the other variant reads the high byte first.
            int nValue1 = 0;
            int nSum = 0;

            if(strCalcType.equals("2BYTE_KTM0001")) {
                nValue1 = Integer.valueOf(Global.readMsg[nPos]) ;
                // A high byte of 0x10 or less is not used, so the result is just the low byte.
                // With a high byte of 0x13 and a low byte of 0x20, the result is 3 * 256 + 32 =
                // 800.
                if(Global.readMsg[nPos + 1 ] <= 0x10) {
                    nSum = 0 + nValue1;
                }
                else {
                    if ((Global.readMsg[nPos + 1] & 0xF0) != 0xf0) {
                        nSum = Integer.valueOf(Global.readMsg[nPos + 1] & 0xf) * 256 + nValue1;
                    } else {
                        // A high nibble of F marks a negative value, so 4095 is subtracted. A high
                        // byte of 0xF2 with a low byte of 32 gives 512 - 4095 + 32 = -3551.
                        nSum = Integer.valueOf(Global.readMsg[nPos + 1] & 0xf) * 256 - 4095 + nValue1;
                    }
                }
            }else  {
                    nValue1 = Integer.valueOf(Global.readMsg[nPos+1]) ;
                    // Mirror of the branch above, with the byte roles swapped: readMsg[nPos] is
                    // the high byte and readMsg[nPos+1] is the low byte.
                    if(Global.readMsg[nPos] <= 0x10) {
                        nSum = 0 + nValue1;
                    }
                    else{
                        if( (Global.readMsg[nPos]&0xF0) != 0xf0 ) {
                            nSum = Integer.valueOf(Global.readMsg[nPos] & 0xf) * 256 + nValue1;
                        }
                        else{
                            nSum = Integer.valueOf(Global.readMsg[nPos] & 0xf) * 256 - 4095 + nValue1;
                        }
                    }
                }
            fResult = (float) nSum;
        }
        else if(strCalcType.equals("HHMMSS")){
            // Prints three bytes as unpadded decimal "h:m:s", for example 9, 5 and 30 give
            // "9:5:30".
            StringBuffer sb_read = new StringBuffer();

            sb_read.append(String.format("%d:", Global.readMsg[nPos]));
            sb_read.append(String.format("%d:", Global.readMsg[nPos+1]));
            sb_read.append(String.format("%d", Global.readMsg[nPos+2]));

            strResult = sb_read.toString();
            strResult= strResult.trim();

        }else if(strCalcType.equals("4BYTE_UNSIGN")) {
            // A weight of "LAST" means the first byte is least significant (little-endian); any
            // other weight reads the four bytes big-endian.
            if(strWeight.equals("LAST")){
                nValue = (Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256) + (Global.readMsg[nPos + 2] * 65536) + (Global.readMsg[nPos + 3] * 16777216);
            } else {
                nValue = (Global.readMsg[nPos] * 16777216) + (Global.readMsg[nPos + 1] * 65536) + (Global.readMsg[nPos + 2] * 256) + Global.readMsg[nPos + 3];
            }

            if(strCalc80.isEmpty() == false) {
                // With fCalc00 = 0 and fCalc80 = 32768 the factor is 1, so a raw value of 65536
                // scales to 65536 and the division by 65536 gives 1.0.
                dResult = (((fCalc80 - fCalc00) * nValue) / 32768);
                dResult += fCalc00;
                dResult /= 65536;
            }
            else if(strCalcFF.isEmpty() == false) {
                dResult = (((fCalcFF - fCalc00) * nValue) / 65535);
                dResult += fCalc00;
                dResult /=65537;
            }
            // Set even when both scale strings are empty; in that case dResult keeps its earlier
            // value.
            strDisplayType = "DOUBLE";
        } else if(strCalcType.equals("4BYTE_UNSIGN_FACTOR") || strCalcType.equals("4BYTE_UNSIGN_INT")) {
            if(strWeight.equals("LAST")) {
                // The L suffix makes the first product a long, so a top byte of 128 or more does
                // not wrap around as an int would. Bytes 1, 0, 0, 0 give 1 under "LAST", while
                // under the other order bytes 0, 0, 1, 0 give 256.
                lResult = Global.readMsg[nPos + 3] * 16777216L;
                lResult += Global.readMsg[nPos + 2] * 65536;
                lResult += Global.readMsg[nPos + 1] * 256;
                lResult += Global.readMsg[nPos + 0] * 1;
            } else {
                // Big-endian order: the first byte is the most significant.
                lResult = Global.readMsg[nPos + 0] * 16777216L;
                lResult += Global.readMsg[nPos + 1] * 65536;
                lResult += Global.readMsg[nPos + 2] * 256;
                lResult += Global.readMsg[nPos + 3] * 1;
            }

            // Only the FACTOR variant transforms the raw value; the INT variant keeps the raw
            // 32-bit count. For example, raw 10 with fCalc00 = 0, fCalc80 = 2 and fCalcFF = 7
            // gives (10 + 0) * 2 % 7 = 6. The cast then drops any fraction.
            if(strCalcType.equals("4BYTE_UNSIGN_FACTOR")) {
                lResult = (long) ((lResult + fCalc00)*fCalc80 % fCalcFF);
            }

            // Set for both variants after lResult is final.
            strDisplayType = "LONG";
        } else if(strCalcType.equals("4BYTE_POS_CAL_0.5") || strCalcType.equals("4BYTE_POS_CAL_0.3")) {
            float result1 = 0;
            float result2 = 0;
            float result3 = 0;
            float result4 = 0;
            // The factor defaults to 0.5 and is switched to 0.3 only for the 0.3 variant.
            double decimal1 = 0.5;

                if (strCalcType.equals("4BYTE_POS_CAL_0.3"))
                    decimal1 = 0.3;

                 // Each of the four bytes is scaled on its own and the products are added. With
                 // factor 0.5, bytes 10, 20, 30 and 40 give 5 + 10 + 15 + 20 = 50.
                 result1 = (float) (Global.readMsg[nPos] * decimal1) ;
                 result2 = (float) (Global.readMsg[nPos + 1] * decimal1);
                 result3 = (float) (Global.readMsg[nPos + 2] * decimal1);
                 result4 = (float) (Global.readMsg[nPos + 3] * decimal1);

                 fResult = result1 + result2 + result3 + result4;


        } else if(strCalcType.equals("DEF_SWITCH")) {
            // The switch entries are kept by position only; their keys are ignored here. Each
            // entry needs a colon, or split(":")[1] throws ArrayIndexOutOfBoundsException. More
            // than 100 entries would overflow arrayTextID.
            nValue = Global.readMsg[nPos];

            if(strCalcSwitch.isEmpty()) {
                Log.e("error", "switch값이 없음");
            } else {
                String[] arrayLine = null;
                String[] arrayTextID = new String [100];

                // The pipe is escaped because split takes a regular expression, in which a bare |
                // means alternation.
                arrayLine = strCalcSwitch.split("\\|");

                for(int iLine = 0; iLine < arrayLine.length; iLine++) {
                    arrayTextID[iLine] = arrayLine[iLine].trim().split(":")[1];
                }

                // Zero always selects entry 0. A missing entry index would pass null to
                // getSwitchTextTable.
                if( nValue == 0) {
                    strResult = Global.database.getSwitchTextTable(arrayTextID[0]);
                } else {
                    // After the shift, original bit 1 is tested first and maps to entry 2, up to
                    // original bit 8, which maps to entry 9. The lowest set bit wins, so 0x04
                    // shifts to 0x02 and selects entry 3, and 0x06 still selects entry 2. A value
                    // of 1 shifts to 0, matches no bit, and falls to entry 1.
                    nValue >>= 1;
                    if((nValue & 0x01) == 0x01 ) {
                        strResult = Global.database.getSwitchTextTable(arrayTextID[2]);
                    } else if((nValue & 0x02) == 0x02 ) {
                        strResult = Global.database.getSwitchTextTable(arrayTextID[3]);
                    } else if((nValue & 0x04) == 0x04 ) {
                        strResult = Global.database.getSwitchTextTable(arrayTextID[4]);
                    } else if((nValue & 0x08) == 0x08 ) {
                        strResult = Global.database.getSwitchTextTable(arrayTextID[5]);
                    } else if((nValue & 0x10) == 0x10 ) {
                        strResult = Global.database.getSwitchTextTable(arrayTextID[6]);
                    } else if((nValue & 0x20) == 0x20 ) {
                        strResult = Global.database.getSwitchTextTable(arrayTextID[7]);
                    } else if((nValue & 0x40) == 0x40 ) {
                        strResult = Global.database.getSwitchTextTable(arrayTextID[8]);
                    } else if((nValue & 0x80) == 0x80 ) {
                        strResult = Global.database.getSwitchTextTable(arrayTextID[9]);
                    } else {
                        strResult = Global.database.getSwitchTextTable(arrayTextID[1]);
                    }
                }
            }
        } else if(strCalcType.equals("DEF_SWITCH_BIT")) {
            // Zero is handled before masking and selects the text of entry 0. Other values are
            // masked with nCalcAnd and matched against the hex keys of the entries.
            nValue = Global.readMsg[nPos];

            if(strCalcSwitch.isEmpty()) {
                Log.e("error", "switch값이 없음");
            } else {
                String[] arrayLine = null;
                String[] arrayTextID = new String [100];

                arrayLine = strCalcSwitch.split("\\|");

                //임시로 case문 라인 얻어오기
                for(int iLine = 0; iLine < arrayLine.length; iLine++) {
                    arrayTextID[iLine] = arrayLine[iLine].trim().split(":")[1];
                }

                //bit 값 변환
                if( nValue == 0) {
                    strResult = Global.database.getSwitchTextTable(arrayTextID[0]);
                } else {
                    // With nCalcAnd = 0x0F, a raw value of 0x35 becomes 5, which matches a key
                    // such as "05" because keys are parsed as hex.
                    nValue = nValue & nCalcAnd;

                    //case문 라인 분해
                    arrayLine = strCalcSwitch.split("\\|");

                    // Entries are scanned in order, so an ELSE entry wins as soon as it is
                    // reached, even if a matching key comes after it. A key other than ELSE that
                    // is not valid hex throws NumberFormatException. If nothing matches and there
                    // is no ELSE, strResult is left unchanged.
                    for(int iLine = 0; iLine < arrayLine.length; iLine++) {
                        String[] arrayInLine = arrayLine[iLine].trim().split(":");
                        if( arrayInLine[0].trim().equals("ELSE") ) {
                            strResult = Global.database.getSwitchTextTable(arrayInLine[1]);
                            break;
                        } else {
                            // A value that the mask reduces to 0 always takes the last entry,
                            // whatever its key.
                            if( nValue == 0 ) {
                                arrayInLine = arrayLine[arrayLine.length-1].trim().split(":");
                                strResult = Global.database.getSwitchTextTable(arrayInLine[1]);
                                break;
                            }
                            else if(nValue == Integer.parseInt(arrayInLine[0], 16)) {
                                strResult = Global.database.getSwitchTextTable(arrayInLine[1]);
                                break;
                            }
                        }
                    }
                }
            }
        } else if(strCalcType.equals("1BYTE_MIX4")) {
            // 0 and 1 have sync labels; other values print in decimal.
            nValue = Global.readMsg[nPos];
            if(nValue == 0) {
                strResult = "Not synchronized";
            } else if(nValue == 1) {
                strResult = "Synchronised";
            } else {
                strResult = String.format("%d", nValue);
            }
        } else if(strCalcType.equals("1BYTE_MIX5")) {
            // Three labelled states; any other value prints in decimal.
            nValue = Global.readMsg[nPos];
            if(nValue == 0) {
                strResult = "OFF";
            } else if(nValue == 1) {
                strResult = "ON";
            } else if(nValue == 2) {
                strResult = "BLEED";
            } else {
                strResult = String.format("%d", nValue);
            }
        } else if(strCalcType.equals("2BYTE_BIG")) {
            // Big-endian 16-bit value. When the high byte is below 128, fCalc00 is added as an
            // offset: 0x01, 0x00 with fCalc00 = 0 gives 256. Otherwise 32768 is subtracted and no
            // offset is added, so 0x80, 0x10 gives 16.
            nValue = Global.readMsg[nPos];
            if(nValue < 128) {
                dResult = fCalc00 + ((nValue * 256) + Global.readMsg[nPos+1]);
            } else {
                dResult = (nValue * 256) + Global.readMsg[nPos+1] - 32768;
            }
        }else if(strCalcType.equals("MTOHM")) {
            // Big-endian 16-bit value scaled over a range of 32768, 65535 or 32767, depending on
            // which scale string is set. With fCalc00 = 0 and fCalcFF = 65535 the factor is 1, so
            // a raw value of 150 gives 2 hours and 30 minutes, each right-aligned to width 7.
            nValue = Global.readMsg[nPos] * 256 + Global.readMsg[nPos + 1];

            if(strCalc80.isEmpty() == false)
                fResult = (((fCalc80 - fCalc00) * nValue) / 32768) + fCalc00;
            else if(strCalcFF.isEmpty() == false)
                fResult = (((fCalcFF - fCalc00) * nValue) / 65535) + fCalc00;
            else
                fResult = (((fCalc7F - fCalc00) * nValue) / 32767) + fCalc00;

            // The hour part is truncated before %7.0f formats it, so 90 minutes shows hours as 1,
            // not 2.
            strResult = String.format("%7.0fh %7.0fm", (float) (int) (fResult/60), (fResult%60));
        } else if(strCalcType.equals("STOMS")) {
            // Same scaling as the branch above, but the result is split into minutes and seconds.
            // With a unit factor, 125 gives 2 m and 5 s.
            nValue = Global.readMsg[nPos] * 256 + Global.readMsg[nPos + 1];

            if(strCalc80.isEmpty() == false)
                fResult = (((fCalc80 - fCalc00) * nValue) / 32768) + fCalc00;
            else if(strCalcFF.isEmpty() == false)
                fResult = (((fCalcFF - fCalc00) * nValue) / 65535) + fCalc00;
            else
                fResult = (((fCalc7F - fCalc00) * nValue) / 32767) + fCalc00;

            strResult = String.format("%7.0fm %7.0fs", (float) (int) (fResult/60), (fResult%60));
        } else if(strCalcType.equals("UPPER8LOWER3")) {
            // The low 3 bits of the first byte are multiplied by 8, and the top 2 bits of the
            // second byte are added. First byte 13 (13 % 8 = 5, so 40) and second byte 192 (192 /
            // 64 = 3) give 43.
            fResult = (float)(Global.readMsg[nPos] % 8 * 8 + Global.readMsg[nPos+1] / 64);
        } else if(strCalcType.equals("MAX3F")) {
            // The low 6 bits are halved with integer division before the cast, so halves are lost:
            // 69 gives 69 % 64 = 5, then 2.
            fResult = (float)(Global.readMsg[nPos] % 64 / 2);
        }else if(strCalcType.equals("UPPER2LOWER1BYTE")) {
            int ret = 0;
            // An odd first byte adds 2 to the scaled second byte.
            if ((Global.readMsg[nPos] % 2) == 1) {
                ret = 2;
            }

            nValue = Global.readMsg[nPos+1] ;

            // The single-byte scale maps raw 128, 255 or 127 to fCalc80, fCalcFF or fCalc7F. With
            // fCalc00 = -40 and fCalcFF = 215, a raw value of 100 gives 255 * 100 / 255 - 40 = 60,
            // and an odd first byte makes it 62.
            if(strCalc80.isEmpty() == false)
                fResult = (((fCalc80 - fCalc00) * nValue) / 128) + fCalc00;
            else if(strCalcFF.isEmpty() == false)
                fResult = (((fCalcFF - fCalc00) * nValue) / 255) + fCalc00;
            else
                fResult = (((fCalc7F - fCalc00) * nValue) / 127) + fCalc00;

            fResult = ret + fResult;
        }else if(strCalcType.equals("UPPER64LOWER1BYTE")) {
            int ret2 = 0;

            // The low 3 bits of the first byte count in steps of 64, so a first byte of 0x05 adds
            // 320 to the scaled second byte.
            ret2 = (Global.readMsg[nPos] % 8 *64) ;
            nValue = Global.readMsg[nPos+1] ;

            if(strCalc80.isEmpty() == false)
                fResult = (((fCalc80 - fCalc00) * nValue) / 128) + fCalc00;
            else if(strCalcFF.isEmpty() == false)
                fResult = (((fCalcFF - fCalc00) * nValue) / 255) + fCalc00;
            else
                fResult = (((fCalc7F - fCalc00) * nValue) / 127) + fCalc00;

            fResult = ret2 + fResult;
        } else if(strCalcType.equals("2BYTE_MSB")) {

            // Re-reads the weight from the table row at position and overwrites the strWeight
            // field, which later branches and later calls will then see.
            strWeight = Global.arrayListCdBodyTable.get(position).getWeight();

            if (strWeight.equals("LAST")) {
                nValue = Global.readMsg[nPos + 1] * 256 + Global.readMsg[nPos];
            } else {
                nValue = Global.readMsg[nPos] * 256 + Global.readMsg[nPos + 1];
            }

            // A clear top bit gives 0. Otherwise the top bit is removed and the rest is scaled by
            // (fCalcFF - fCalc80) / 32768. With fCalc80 = 0 and fCalcFF = 32768, a raw value of
            // 0x8010 gives 16.
            if ((nValue & 0x8000) != 0x8000) {
                fResult = 0;
            } else {
                nValue -= 32768;
                float fCalc3 = 0;
                fCalc3 = (fCalcFF - fCalc80) / 32768;
                fResult = fCalc3 * nValue;
            }
        }else if(strCalcType.equals("UPPER04LOWER1BYTE")) {
            nValue = Global.readMsg[nPos+1] ;

            // The low 6 bits of the first byte count in steps of 0.4, so 0x05 adds 2.0 to the
            // scaled second byte.
            double ret2 = (Global.readMsg[nPos] % 64 * 0.4) ;

            if(strCalc80.isEmpty() == false)
                fResult = (((fCalc80 - fCalc00) * nValue) / 128) + fCalc00;
            else if(strCalcFF.isEmpty() == false)
                fResult = (((fCalcFF - fCalc00) * nValue) / 255) + fCalc00;
            else
                fResult = (((fCalc7F - fCalc00) * nValue) / 127) + fCalc00;
            Float fResult1 = (float) ret2;

            fResult = fResult1 + fResult;
        } else if(strCalcType.equals("UPPER256LOWER1BYTE")) {
            int ret2 = 0;

            // The low 7 bits count in steps of 256, so both 0x01 and 0x81 add 256.
            ret2 = (Global.readMsg[nPos] % 128 *256) ;
            nValue = Global.readMsg[nPos+1] ;

            if(strCalc80.isEmpty() == false)
                fResult = (((fCalc80 - fCalc00) * nValue) / 128) + fCalc00;
            else if(strCalcFF.isEmpty() == false)
                fResult = (((fCalcFF - fCalc00) * nValue) / 255) + fCalc00;
            else
                fResult = (((fCalc7F - fCalc00) * nValue) / 127) + fCalc00;

            fResult = ret2 + fResult;
        } else if(strCalcType.equals("UPPER02LOWER01")) {
            float fCalc = 0;
            // The low 7 bits are multiplied by 0.2 and 4 is subtracted, so a first byte of 30
            // gives 2.0.
            fCalc = (float) (Global.readMsg[nPos] % 128 * 0.2);
            fResult = fCalc - 4;

            float fCalc2 = 0;
            // A second byte of 128 or more adds 0.1, turning 2.0 into 2.1.
            if(Global.readMsg[nPos + 1] / 128 == 0 ) {
                fCalc2 = (float) 0;
            } else {
                fCalc2 = (float) 0.1;
            }
            fResult += fCalc2;
        } else if(strCalcType.equals("UPPER02")) {
            float fCalc = 0;
            // Same as the branch above but without the tenth: 0 gives -4.0 and 127 gives 21.4.
            fCalc = (float) (Global.readMsg[nPos] % 128 * 0.2);
            fResult = fCalc - 4;
        } else if(strCalcType.equals("UPPER64TO7FLOWER1BYTE")) {
            int ret2 = 0;
            // The low 7 bits count in steps of 64, so 0x02 adds 128 to the scaled second byte.
            ret2 = (Global.readMsg[nPos] % 128 * 64) ;
            nValue = Global.readMsg[nPos+1] ;

            if(strCalc80.isEmpty() == false)
                fResult = (((fCalc80 - fCalc00) * nValue) / 128) + fCalc00;
            else if(strCalcFF.isEmpty() == false)
                fResult = (((fCalcFF - fCalc00) * nValue) / 255) + fCalc00;
            else
                fResult = (((fCalc7F - fCalc00) * nValue) / 127) + fCalc00;

            fResult = ret2 + fResult;
        } else if(strCalcType.equals("UPPER512LOWER1BYTE")) {
            int ret = 0;

            // The parsed mask is 2, so bit 1 of the first byte adds 512; 0x03 adds 512 and 0x01
            // adds nothing.
            int value = Integer.parseInt("2", 16);
            if((Global.readMsg[nPos] & value) == value){
                ret = 512;
            }

            nValue = Global.readMsg[nPos+1] ;

            if(strCalc80.isEmpty() == false)
                fResult = (((fCalc80 - fCalc00) * nValue) / 128) + fCalc00;
            else if(strCalcFF.isEmpty() == false)
                fResult = (((fCalcFF - fCalc00) * nValue) / 255) + fCalc00;
            else
                fResult = (((fCalc7F - fCalc00) * nValue) / 127) + fCalc00;

            fResult = ret + fResult;
        }  else if(strCalcType.equals("UPPER06LOWER1BYTE")) {
            float ret2 = 0;

            // The mask is 1, so an odd first byte adds 0.6 to the scaled second byte.
            int value = Integer.parseInt("1", 16);
            if((Global.readMsg[nPos] & value) == value){
                ret2 = 0.6f;
            }

            nValue = Global.readMsg[nPos+1] ;

            if(strCalc80.isEmpty() == false)
                fResult = (((fCalc80 - fCalc00) * nValue) / 128) + fCalc00;
            else if(strCalcFF.isEmpty() == false)
                fResult = (((fCalcFF - fCalc00) * nValue) / 255) + fCalc00;
            else
                fResult = (((fCalc7F - fCalc00) * nValue) / 127) + fCalc00;

            fResult = ret2 + fResult;
        }else if(strCalcType.equals("UPPER05TO1F")) {
            // The low 5 bits are multiplied by 0.5 and 10 is subtracted: 0 gives -10.0 and 31
            // gives 5.5.
            double value = (Global.readMsg[nPos] % 32 * 0.5);

            fResult = (float) (value-10);

        } else if(strCalcType.equals("UPPER16TO1FLOWER1BYTE")) {
            int ret2 = 0;

            // The low 5 bits count in steps of 16, so 0x03 adds 48.
            ret2 = (Global.readMsg[nPos] % 32 * 16) ;
            nValue = Global.readMsg[nPos+1] ;

            if(strCalc80.isEmpty() == false)
                fResult = (((fCalc80 - fCalc00) * nValue) / 128) + fCalc00;
            else if(strCalcFF.isEmpty() == false)
                fResult = (((fCalcFF - fCalc00) * nValue) / 255) + fCalc00;
            else
                fResult = (((fCalc7F - fCalc00) * nValue) / 127) + fCalc00;

            fResult = ret2 + fResult;
        } else if(strCalcType.equals("3BYTEUPPER2BYTELOWER40")) {
            int ret = 0;

            // The top two bits of the third byte (0 to 3) are added as whole units to the scaled
            // big-endian value of the first two bytes. A third byte of 0xC0 adds 3.
            ret = (Global.readMsg[nPos+2]/64);

            nValue = Global.readMsg[nPos] * 256 + Global.readMsg[nPos + 1];

            if(strCalc80.isEmpty() == false)
                fResult = (((fCalc80 - fCalc00) * nValue) / 32768) + fCalc00;
            else if(strCalcFF.isEmpty() == false)
                fResult = (((fCalcFF - fCalc00) * nValue) / 65535) + fCalc00;
            else
                fResult = (((fCalc7F - fCalc00) * nValue) / 32767) + fCalc00;

            fResult = ret + fResult;

        }else if(strCalcType.equals("UPPER65536LOWER2BYTE")) {
            int ret = 0;

            // Reads the byte just before nPos, so nPos must be at least 1. Its low 2 bits count in
            // steps of 65536: a value of 2 adds 131072.
            ret = (Global.readMsg[nPos - 1]%4 * 65536) ;

            nValue = Global.readMsg[nPos] * 256 + Global.readMsg[nPos + 1] ;

            if(strCalc80.isEmpty() == false)
                fResult = (((fCalc80 - fCalc00) * nValue) / 32768) + fCalc00;
            else if(strCalcFF.isEmpty() == false)
                fResult = (((fCalcFF - fCalc00) * nValue) / 65535) + fCalc00;
            else
                fResult = (((fCalc7F - fCalc00) * nValue) / 32767) + fCalc00;

            fResult = ret + fResult;
        } else if(strCalcType.equals("1BYTE_MINMAXCHAR")) {
            // The value is shown only when the byte two places later is above 0xF8; otherwise the
            // result is "---".
            if(Global.readMsg[nPos+2] > 0xF8 ) {
                nValue = Global.readMsg[nPos];
                if(nValue == 0)
                    strResult = "Minimum load";
                else if(nValue == 255)
                    strResult = "Maximum load";
                else
                    strResult = String.format("%d", nValue);
            }
            else{
                strResult = "---";
            }
        } else if(strCalcType.equals("HOUR")) {
            nValue = Global.readMsg[nPos] ;
            // Only the low nibble is checked, but the whole byte is printed. 0x0B prints "11";
            // 0x0D has a low nibble of 13 and prints "---".
            if( (nValue % 16 ) < 13 ) {
                strResult = String.format("%d", nValue);
            }
            else {
                strResult = "---";
            }
        } else if(strCalcType.equals("OTHER_POS_MASKING_CHECK_SWITCH")) {
            //7번 byte의 0x08 bit가 설정된 경우에만 표시되는 로직
            if( (Global.readMsg[7] & 0x8) == 0){
                strResult = "---";
            }
            else{
                // The byte is shifted and masked, and its hex key is looked up in the switch
                // entries. Unlike DEF_SWITCH_BIT, zero is matched like any other key, such as
                // "00".
                nValue = Global.readMsg[nPos];

                // The shift comes before the mask. With nCalcShift = 4 and nCalcAnd = 0x03, a raw
                // value of 0xB0 becomes 0x0B and then 0x03, so it matches key "03".
                nValue >>= nCalcShift;
                nValue &= nCalcAnd;

                if(strCalcSwitch.isEmpty()) {
                    Log.e("error", "switch값이 없음");
                } else {
                    //case문 라인 분해
                    String[] arrayLine = strCalcSwitch.split("\\|");

                    // An ELSE entry wins as soon as it is reached. With no match and no ELSE,
                    // strResult keeps its earlier value.
                    for(int iLine = 0; iLine < arrayLine.length; iLine++) {
                        String[] arrayInLine = arrayLine[iLine].trim().split(":");
                        if( arrayInLine[0].trim().equals("ELSE") ) {
                            strResult = Global.database.getSwitchTextTable(arrayInLine[1]);
                            break;
                        } else {
                            if(nValue == Integer.parseInt(arrayInLine[0], 16)) {
                                strResult = Global.database.getSwitchTextTable(arrayInLine[1]);
                                break;
                            }
                        }
                    }
                }
            }
        } else if(strCalcType.equals("UPPER510LOWER1BYTE")) {
            int ret2 = 0;
            // A first byte of up to 128 is multiplied by 510, so 2 gives 1020. Larger bytes lose
            // bit 7 and gain 254, so 130 gives 2 * 510 + 254 = 1274. The scaled second byte is
            // then added.
            if ((Global.readMsg[nPos]) <= 128) {
                ret2 = Global.readMsg[nPos]*510;
            } else {
                ret2 = (Global.readMsg[nPos]%128) * 510 + 254 ;
            }

            nValue = Global.readMsg[nPos+1] ;
            if(strCalc80.isEmpty() == false)
                fResult = (((fCalc80 - fCalc00) * nValue) / 128) + fCalc00;
            else if(strCalcFF.isEmpty() == false)
                fResult = (((fCalcFF - fCalc00) * nValue) / 255) + fCalc00;
            else
                fResult = (((fCalc7F - fCalc00) * nValue) / 127) + fCalc00;

            fResult = ret2 + fResult;

        }else if(strCalcType.equals("HEXA_BCAN")) {
                nValue = Global.readMsg[nPos];

                // Two uppercase hex digits, for example 255 gives "FF".
                strResult = String.format("%02X", nValue);

        }else if(strCalcType.equals("UPPER15625LOWER2BYTE")) {
            // The low nibble of the first byte counts in steps of 15625, so 0x02 adds 31250. The
            // next two bytes form a big-endian 16-bit value scaled over the 16-bit range.
            int upper = Global.readMsg[nPos] % 16;

            nValue = Global.readMsg[nPos+1] * 256 + Global.readMsg[nPos+2] ;

            int upperTemp = 15625 ;
            upper *= upperTemp;


            if(strCalc80.isEmpty() == false)
                fResult = (((fCalc80 - fCalc00) * nValue) / 32768) + fCalc00;
            else if(strCalcFF.isEmpty() == false)
                fResult = (((fCalcFF - fCalc00) * nValue) / 65535) + fCalc00;
            else
                fResult = (((fCalc7F - fCalc00) * nValue) / 32767) + fCalc00;

            fResult = upper + fResult;
        } else if(strCalcType.equals("UPPER4096MIDDLE16LOWER1BYTE")) {
            // The low 2 bits of the first byte count in steps of 4096, and the whole second byte
            // in steps of 16. So 0x01, 0x10 gives 4096 + 256 = 4352 before the scaled third byte
            // is added.
            int upper = Global.readMsg[nPos] % 4 * 4096;
            int middle = Global.readMsg[nPos+1] * 16 ;
            nValue = Global.readMsg[nPos + 2];

            if(strCalc80.isEmpty() == false)
                fResult = (((fCalc80 - fCalc00) * nValue) / 128) + fCalc00;
            else if(strCalcFF.isEmpty() == false)
                fResult = (((fCalcFF - fCalc00) * nValue) / 255) + fCalc00;
            else
                fResult = (((fCalc7F - fCalc00) * nValue) / 127) + fCalc00;

            fResult = upper + middle + fResult;
        } else if(strCalcType.equals("UPPER16TO7FLOWER1BYTE")) {
            int ret2 = 0;
            // The low 7 bits count in steps of 16, so 0x05 adds 80.
            ret2 = (Global.readMsg[nPos] % 128 * 16) ;
            nValue = Global.readMsg[nPos+1] ;

            if(strCalc80.isEmpty() == false)
                fResult = (((fCalc80 - fCalc00) * nValue) / 128) + fCalc00;
            else if(strCalcFF.isEmpty() == false)
                fResult = (((fCalcFF - fCalc00) * nValue) / 255) + fCalc00;
            else
                fResult = (((fCalc7F - fCalc00) * nValue) / 127) + fCalc00;

            fResult = ret2 + fResult;
        } else if(strCalcType.equals("UPPER01")) {
            float fCalc = 0;
            // The low 7 bits are multiplied by 0.1 and 4 is subtracted, so 40 gives 0.0.
            fCalc = (float) (Global.readMsg[nPos] % 128 * 0.1);
            fResult = fCalc - 4;
        } else if(strCalcType.equals("1BYTE_0TO7F")) {
            // The top bit is ignored. The remaining 7 bits are multiplied by 0.125 and 500 is
            // added, so both 8 and 136 give 501.0.
            if(Global.readMsg[nPos] < 128){
                fResult = (float) ((Global.readMsg[nPos] * 0.125) + 500 );
                }
            else{
                fResult = (float) ((( Global.readMsg[nPos] - 128) * 0.125) + 500);
                }

        } else if(strCalcType.equals("UPPER1BYTELOWER256TOF0")) {
            // The first byte is the low part, and the low nibble of the second byte counts in
            // steps of 256. Bytes 0x10, 0x01 give 272. A second byte of 0xF0 or more subtracts
            // 4096, so 0xFF, 0xFF gives 255 + 3840 - 4096 = -1.
            int ret = Global.readMsg[nPos];

            int ret2 =  (Global.readMsg[nPos+1] %16 * 256);

            if(Global.readMsg[nPos+1] >= 240){
                fResult = (float) (ret + ret2 - 4096);
                }
            else{
                fResult = (float) (ret + ret2);
                }

        } else if(strCalcType.equals("UPPER1BYTELOWERTOSIGN")) {
            // 62.6688 is 16 * 3.9168, so a second byte of 128 or more shifts the nibble term down
            // by sixteen steps. With a second byte of 0x8F and a first byte of 0, the result is 15
            // * 3.9168 - 62.6688 = -3.9168. The first byte is added at 0.0153 per count.
            double fAddData = 0.0 ;

            /*하위값이 128 미만일 때는 %16 * 값을 더해주어야 함.*/
            if(Global.readMsg[nPos+1] < 128){
                fAddData =  (Global.readMsg[nPos+1]%16  * 3.9168) ;
            }
            else{
                fAddData =  ((Global.readMsg[nPos+1] %16*  3.9168 )- 62.6688) ;
                }

            fResult =(float)( (Global.readMsg[nPos] * 0.0153) + (fAddData +  0));

        } else if(strCalcType.equals("UPPER25.6LOWER1BYTE")) {
            // The low nibble counts in steps of 25.6, so 0x03 adds 76.8 to the scaled second byte.
            double value = (25.6 * (Global.readMsg[nPos] % 16));
            nValue = Global.readMsg[nPos+1] ;

            if(strCalc80.isEmpty() == false)
                fResult = (((fCalc80 - fCalc00) * nValue) / 128) + fCalc00;
            else if(strCalcFF.isEmpty() == false)
                fResult = (((fCalcFF - fCalc00) * nValue) / 255) + fCalc00;
            else
                fResult = (((fCalc7F - fCalc00) * nValue) / 127) + fCalc00;

            fResult = (float) value + fResult;
        } else if(strCalcType.equals("UPPER1.28LOWER1BYTE")) {
            // The whole first byte counts in steps of 1.28, so 100 adds 128.
            double value = (1.28 * (Global.readMsg[nPos]));
            nValue = Global.readMsg[nPos+1] ;

            if(strCalc80.isEmpty() == false)
                fResult = (((fCalc80 - fCalc00) * nValue) / 128) + fCalc00;
            else if(strCalcFF.isEmpty() == false)
                fResult = (((fCalcFF - fCalc00) * nValue) / 255) + fCalc00;
            else
                fResult = (((fCalc7F - fCalc00) * nValue) / 127) + fCalc00;

            fResult = (float) value + fResult;
        } else if(strCalcType.equals("MAX_1BYTE")) {
            // Does nothing when strCalc7F is empty. Otherwise the value is scaled by (fCalc7F -
            // fCalc00) / fCalc7F and wrapped by fCalc80. With fCalc00 = 0, fCalc7F = 100 and
            // fCalc80 = 360, a raw value of 200 stays 200.
            nValue = Global.readMsg[nPos] ;
            if(strCalc7F.isEmpty() == false) {
                fResult = ((fCalc7F - fCalc00) * nValue / fCalc7F) % fCalc80;
            }
        } else if(strCalcType.equals("MAX_2BYTE")) {
            // Same formula applied to a big-endian 16-bit value. With the same settings, a raw
            // value of 400 wraps to 40.
            nValue = Global.readMsg[nPos] * 256 + Global.readMsg[nPos + 1];
            if(strCalc7F.isEmpty() == false) {
                fResult = ((fCalc7F - fCalc00) * nValue / fCalc7F) % fCalc80;
            }
        } else if(strCalcType.equals("1BYTE0.25UPTO3F")) {
            nValue = Global.readMsg[nPos];
            // Reduces the byte to 0..63, which is then multiplied by 0.25; 69 becomes 5 and gives
            // 1.25.
            while (nValue > 63) {
                nValue = nValue %64;
            }
            fResult = (float) (0.25 * nValue);

        } else if(strCalcType.equals("UPPERUPTO0FTO256LOWER2BYTE")) {
            // The low nibble of the second byte counts in steps of 256, with 4096 subtracted when
            // the byte is 0xF0 or more. Unlike the 256TOF0 type, the first byte passes through the
            // scale. With a unit 255 scale, bytes 255, 0xFF give -1.
            double value = Global.readMsg[nPos+1] % 16 * 256;
            if(Global.readMsg[nPos+1] >= 240) {
                value = value + -4096;
            }

            nValue = Global.readMsg[nPos];

            if(strCalc80.isEmpty() == false) {
                fResult = ((fCalc80 - fCalc00) * nValue / 128) + fCalc00;
            } else if(strCalcFF.isEmpty() == false) {
                fResult = (((fCalcFF - fCalc00) * nValue) / 255) + fCalc00;
            } else {
                fResult = (((fCalc7F - fCalc00) * nValue) / 127) + fCalc00;
            }

            fResult = (float) (value + fResult);
        } else if(strCalcType.equals("HEXATO0X20")) {
            // The low 5 bits are doubled and 1 is added, then printed as hex: 0x03 gives "07" and
            // 31 gives "3F".
            nValue = Global.readMsg[nPos] % 32 * 2 + 1;
            strResult = String.format("%02X", nValue);
        } else if(strCalcType.equals("UPPER31.7LOWER1BYTE")) {
            // The low 3 bits count in steps of 31.7, so 0x02 adds 63.4.
            double value = (31.7 * (Global.readMsg[nPos] % 8));
            nValue = Global.readMsg[nPos+1] ;

            if(strCalc80.isEmpty() == false)
                fResult = (((fCalc80 - fCalc00) * nValue) / 128) + fCalc00;
            else if(strCalcFF.isEmpty() == false)
                fResult = (((fCalcFF - fCalc00) * nValue) / 255) + fCalc00;
            else
                fResult = (((fCalc7F - fCalc00) * nValue) / 127) + fCalc00;

            fResult = (float) value + fResult;
        }  else if(strCalcType.equals("DAY")) {
            // An odd first byte starts the day at 17, an even one at 1. The high nibble of the
            // second byte is then added, so a first byte of 1 and a second byte of 0x30 give 20.
            if( (Global.readMsg[nPos]%2) == 1 ) {
                nValue = (int)( 17 );
            }
            else {
                nValue = (int)( 1 );
            }
            nValue = (int)(Global.readMsg[nPos+1] / 16) + nValue ;

            if(nValue > 32) {
                strResult = "---";
            }
            else{
                strResult = String.format("%d", nValue);
            }

        } else if(strCalcType.equals("MONTH")) {
            // The low nibble is checked, and the printed value is the byte plus 1: 0x05 prints
            // "6", while 0x0C prints "---".
            nValue = Global.readMsg[nPos] ;
            if( (nValue % 16 ) < 12 ) {
                strResult = String.format("%d", nValue+1);
            }
            else {
                strResult = "---";
            }
        } else if(strCalcType.equals("YEAR")) {
            nValue = Global.readMsg[nPos] ;
            // The byte is printed as an offset from 2000.
            strResult = String.format("%d", nValue+2000);


 } else if(strCalcType.equals("UPPER8LOWER1BYTE")) {
            // The low 2 bits count in steps of 8, so 0x03 adds 24.
            double value = (8 * (Global.readMsg[nPos] % 4));
            nValue = Global.readMsg[nPos+1] ;
            if(strCalc80.isEmpty() == false)
                fResult = (((fCalc80 - fCalc00) * nValue) / 128) + fCalc00;
            else if(strCalcFF.isEmpty() == false)
                fResult = (((fCalcFF - fCalc00) * nValue) / 255) + fCalc00;
            else
                fResult = (((fCalc7F - fCalc00) * nValue) / 127) + fCalc00;

            fResult = (float) (value + fResult);
 } else if(strCalcType.equals("UPPERUP04UPTO08LOWER1BYTE")) {
            // The low 3 bits count in steps of 4, so 0x05 adds 20.
            double value = (4 * (Global.readMsg[nPos] % 8));
            nValue = Global.readMsg[nPos+1] ;
            if(strCalc80.isEmpty() == false)
                fResult = (((fCalc80 - fCalc00) * nValue) / 128) + fCalc00;
            else if(strCalcFF.isEmpty() == false)
                fResult = (((fCalcFF - fCalc00) * nValue) / 255) + fCalc00;
            else
                fResult = (((fCalc7F - fCalc00) * nValue) / 127) + fCalc00;

            fResult = (float) (value + fResult);
        }   else if(strCalcType.equals("UPPERUPTO02TO10LOWER1BYTE")) {
            // The low nibble counts in steps of 2, so 0x0A adds 20.
            double value = (2 * (Global.readMsg[nPos] % 16));
            nValue = Global.readMsg[nPos+1] ;
            if(strCalc80.isEmpty() == false)
                fResult = (((fCalc80 - fCalc00) * nValue) / 128) + fCalc00;
            else if(strCalcFF.isEmpty() == false)
                fResult = (((fCalcFF - fCalc00) * nValue) / 255) + fCalc00;
            else
                fResult = (((fCalc7F - fCalc00) * nValue) / 127) + fCalc00;

            fResult = (float) (value + fResult);
 } else if(strCalcType.equals("1BYTE0.5UPTO3F")) {

            double value = (0.5 * (Global.readMsg[nPos] % 40));

            fResult = (float) (value);
 } else if(strCalcType.equals("1BYTE1UPTO1F")) {

            int ret = (int)(Global.readMsg[nPos] % 20 );

            fResult = (float) ret;
 } else if(strCalcType.equals("UPPER1.6UPTO3FLOWER1BYTE")) {
            // The low 6 bits count in steps of 1.6, so 0x0A adds 16.0.
            double value = (1.6 * (Global.readMsg[nPos] % 64));
            nValue = Global.readMsg[nPos+1] ;
            if(strCalc80.isEmpty() == false)
                fResult = (((fCalc80 - fCalc00) * nValue) / 128) + fCalc00;
            else if(strCalcFF.isEmpty() == false)
                fResult = (((fCalcFF - fCalc00) * nValue) / 255) + fCalc00;
            else
                fResult = (((fCalc7F - fCalc00) * nValue) / 127) + fCalc00;

            fResult = (float) value + fResult;
 } else if(strCalcType.equals("UPPER0.256UPTO03LOWER1BYTE")) {
            // The low 2 bits count in steps of 0.256, so 0x02 adds 0.512.
            double value = (0.256 * (Global.readMsg[nPos] % 4));
            nValue = Global.readMsg[nPos+1] ;

            if(strCalc80.isEmpty() == false)
                fResult = (((fCalc80 - fCalc00) * nValue) / 128) + fCalc00;
            else if(strCalcFF.isEmpty() == false)
                fResult = (((fCalcFF - fCalc00) * nValue) / 255) + fCalc00;
            else
                fResult = (((fCalc7F - fCalc00) * nValue) / 127) + fCalc00;

            fResult = (float) value + fResult;
        }else if(strCalcType.equals("UPPER16TO0FLOWER1BYTE")) {
               int ret2 = 0;

               // The low nibble counts in steps of 16, so 0x0F adds 240.
               ret2 = (Global.readMsg[nPos] % 16 * 16) ;
               nValue = Global.readMsg[nPos+1] ;

               if(strCalc80.isEmpty() == false)
                   fResult = (((fCalc80 - fCalc00) * nValue) / 128) + fCalc00;
               else if(strCalcFF.isEmpty() == false)
                   fResult = (((fCalcFF - fCalc00) * nValue) / 255) + fCalc00;
               else
                   fResult = (((fCalc7F - fCalc00) * nValue) / 127) + fCalc00;

               fResult = ret2 + fResult;
           } else if(strCalcType.equals("UPPER4TO07LOWER1BYTE")) {
               int ret2 = 0;
               // The low 3 bits count in steps of 4, so 0x07 adds 28.
               ret2 = (Global.readMsg[nPos] % 8 * 4) ;
               nValue = Global.readMsg[nPos+1] ;

               if(strCalc80.isEmpty() == false)
                   fResult = (((fCalc80 - fCalc00) * nValue) / 128) + fCalc00;
               else if(strCalcFF.isEmpty() == false)
                   fResult = (((fCalcFF - fCalc00) * nValue) / 255) + fCalc00;
               else
                   fResult = (((fCalc7F - fCalc00) * nValue) / 127) + fCalc00;

               fResult = ret2 + fResult;
       } else if(strCalcType.equals("1BYTE1UPTO0F")) {
            int ret = (int) (Global.readMsg[nPos] % 10 );

            fResult = (float) ret;
 } else if(strCalcType.equals("UPPER3.2TO03LOWER1BYTE")) {
             // The low 2 bits count in steps of 3.2, so 0x03 adds 9.6.
             double value = (3.2 * (Global.readMsg[nPos] % 4));
             nValue = Global.readMsg[nPos+1] ;

            if(strCalc80.isEmpty() == false)
                fResult = (((fCalc80 - fCalc00) * nValue) / 128) + fCalc00;
            else if(strCalcFF.isEmpty() == false)
                fResult = (((fCalcFF - fCalc00) * nValue) / 255) + fCalc00;
            else
                fResult = (((fCalc7F - fCalc00) * nValue) / 127) + fCalc00;

            fResult = (float) value + fResult;
 } else if(strCalcType.equals("1BYTE0.2UPTO0F")) {
            fResult = Global.readMsg[nPos] % 10 + 0.7F;
 } else if(strCalcType.contains("HOURMIN")) {
            // Only type names that also contain "2BYTE" produce output; any other HOURMIN type
            // leaves every result field unchanged.
            if(strCalcType.contains("2BYTE")) {
                if(strWeight.equals("LAST"))

                    nValue = Global.readMsg[nPos] + (Global.readMsg[nPos + 1 ] * 256);
                else {
                    nValue = Global.readMsg[nPos] * 256;
                    nValue += Global.readMsg[nPos + 1];

                }

                // The scaled value is treated as seconds: whole hours come from / 3600 and minutes
                // from the remainder / 60, and leftover seconds are dropped. With a unit factor,
                // 3725 gives "1h 2m". strInfoResult is also overwritten with the hour text.
                if(strCalc80.isEmpty() == false)
                    fResult = (((fCalc80 - fCalc00) * nValue) / 32768) + fCalc00;
                else if(strCalcFF.isEmpty() == false)
                    fResult = (((fCalcFF - fCalc00) * nValue) / 65535) + fCalc00;
                else
                    fResult = (((fCalc7F - fCalc00) * nValue) / 32767) + fCalc00;

                strInfoResult = Integer.toString((int)(fResult / 3600));     //hour
                int seconds = (int)((fResult % 3600) / 60);       //minute
                strResult = strInfoResult +"h " + Integer.toString (seconds) + "m";

            }
        } else if(strCalcType.contains("MINSEC")) {
           // As with HOURMIN, only type names containing "2BYTE" produce output.
           if(strCalcType.contains("2BYTE")) {
               if(strWeight.equals("LAST"))

                   nValue = Global.readMsg[nPos] + (Global.readMsg[nPos + 1 ] * 256);
               else {
                   nValue = Global.readMsg[nPos] * 256;
                   nValue += Global.readMsg[nPos + 1];

               }

               if(strCalc80.isEmpty() == false)
                   fResult = (((fCalc80 - fCalc00) * nValue) / 32768) + fCalc00;
               else if(strCalcFF.isEmpty() == false)
                   fResult = (((fCalcFF - fCalc00) * nValue) / 65535) + fCalc00;
               else
                   fResult = (((fCalc7F - fCalc00) * nValue) / 32767) + fCalc00;

               // Whole hours are discarded by % 3600, so both 125 and 3725 give "2m 5s".
               strInfoResult = Integer.toString((int)((fResult % 3600) / 60));     //minute
               int seconds = (int)(fResult % 60);        //second
               strResult = strInfoResult +"m " + Integer.toString (seconds) + "s";

           }

 }else if(strCalcType.equals("UPPER2TO10LOWER1BYTE")) {
            int ret2 = 0;
            // The low nibble counts in steps of 2, so 0x07 adds 14.
            ret2 = (Global.readMsg[nPos] % 16 * 2) ;
            nValue = Global.readMsg[nPos+1] ;

            if(strCalc80.isEmpty() == false)
                fResult = (((fCalc80 - fCalc00) * nValue) / 128) + fCalc00;
            else if(strCalcFF.isEmpty() == false)
                fResult = (((fCalcFF - fCalc00) * nValue) / 255) + fCalc00;
            else
                fResult = (((fCalc7F - fCalc00) * nValue) / 127) + fCalc00;

            fResult = ret2 + fResult;
        } else if(strCalcType.equals("UPPER20.48TO10LOWER1BYTE")) {
            // The low nibble counts in steps of 20.48, so 0x02 adds 40.96.
            double value = (20.48 * (Global.readMsg[nPos] % 16));
            nValue = Global.readMsg[nPos+1] ;

            if(strCalc80.isEmpty() == false)
                fResult = (((fCalc80 - fCalc00) * nValue) / 128) + fCalc00;
            else if(strCalcFF.isEmpty() == false)
                fResult = (((fCalcFF - fCalc00) * nValue) / 255) + fCalc00;
            else
                fResult = (((fCalc7F - fCalc00) * nValue) / 127) + fCalc00;

            fResult = (float) value + fResult;
        }else if(strCalcType.equals("2BYTE_HEXA")) {
            // Big-endian 16-bit value as four uppercase hex digits: 0x12, 0x34 gives "1234".
            nValue = Global.readMsg[nPos]*256+ Global.readMsg[nPos+1];
            strResult = String.format("%04X", nValue);
            strResult= strResult.trim();
        } else if(strCalcType.equals("DUCATI_BCAN_DATE")) {
            StringBuffer sb_read = new StringBuffer();

            int day = 0;
            // The day is built as in the DAY type: 17 or 1, depending on the low bit of the first
            // byte, plus the high nibble of the second byte.
            if ( (Global.readMsg[nPos]&1) == 1) {
                day = 17 + (Global.readMsg[nPos+1] / 16) ;

            } else {
                day = 1+(Global.readMsg[nPos+1] / 16);
            }
            // The month is the low nibble of the same second byte plus 1. A second byte of 0x3B
            // with an even first byte gives day 4 and month 12.
            int month = Global.readMsg[nPos+1]%16 + 1;
            int year = Global.readMsg[nPos+2] + 2000;

            // Days of 32 or more and months of 13 or more are shown as "--" rather than as
            // numbers.
            if(day >= 32)
            {sb_read.append(String.format("--"));
            }
            else
            {
                sb_read.append(String.format("%02X", day));
            }
            sb_read.append(String.format("/"));
            if(month >= 13)
            {sb_read.append(String.format("--"));
            }
            else{
                sb_read.append(String.format("%02X", month));
            }
            sb_read.append(String.format("/"));
            sb_read.append(String.format("%04X", year));

            strResult = sb_read.toString();
            strResult= strResult.trim();
        } else if(strCalcType.equals("1BYTE1UPTO40")) {
            int ret = (int) (Global.readMsg[nPos] % 64 );

            fResult = (float) ret;
        } else if(strCalcType.equals("CURRENT_DATE_SOTRED_IN_THE_DASHBOARD")) {
            StringBuffer sb_read = new StringBuffer();

            // The bytes are written in reverse order as two hex digits each, so bytes A, B, C
            // become "C/B/A".
            int date = Global.readMsg[nPos];
            int Month = Global.readMsg[nPos+1];
            sb_read.append(String.format("%02X", Global.readMsg[nPos+2]));
            sb_read.append(String.format("/"));
            sb_read.append(String.format("%02X", Month));
            sb_read.append(String.format("/"));
            sb_read.append(String.format("%02X", date));


            strResult = sb_read.toString();
            strResult= strResult.trim();
        }else if(strCalcType.equals("2BYTE_FIRST_256")) {
            // The high nibble of the second byte counts in steps of 256, plus the first byte. So
            // 0x05, 0x20 gives 517. A second byte of 0xF0 or more also subtracts 4096, so 0xF0
            // gives a result below zero. The result is right-aligned to width 7.
            int value2 = 0;
            if(Global.readMsg[nPos+1] >= 240) {
                value2 = -4096;
            }

            nValue =  ((Global.readMsg[nPos+1] / 16) * 256) + Global.readMsg[nPos] + value2;

            strResult  = String.format("%7d", nValue);

 }else if(strCalcType.equals("2BYTE_DTC_COUNT")) {
            // The top bit of the second byte is dropped before it is added to the first byte times
            // 256, so 0x01, 0x85 gives 261.
            if(Global.readMsg[nPos+1] > 127) {
                nValue = Global.readMsg[nPos+1]-128;
            }
            else{
                nValue = Global.readMsg[nPos + 1] ;
            }

            fResult = (float)((Global.readMsg[nPos] * 256) + nValue);

 }else if(strCalcType.equals("3BYTE_TIME")) {
            // Same unpadded decimal "h:m:s" form as HHMMSS.
            int hour = Global.readMsg[nPos];
            int minute = Global.readMsg[nPos+1];
            int second = Global.readMsg[nPos+2];

            strResult = String.valueOf(hour) +":"+ String.valueOf(minute)+":"+String.valueOf(second);
 } else if( strCalcType.equals("2BYTE_GALL")) {
            // Only the exact values 0xFFFF and 0xFF00 are labelled; everything else shows "-".
            nValue = Global.readMsg[nPos] *256 + Global.readMsg[nPos+1];

            if(nValue == 0xFFFF) {
                strResult = "UK";
            } else if(nValue == 0xFF00) {
                strResult = "US";
            } else {
                strResult = "-";
            }
         } else if(strCalcType.equals("2BYTE_INVALID")) {
             nValue = Global.readMsg[nPos] *256 + Global.readMsg[nPos+1];

             // Raw values above fCalcFF are reported as invalid. Otherwise the value is scaled so
             // that fCalcFF maps to fCalc7F: with fCalcFF = 1023 and fCalc7F = 5, a raw value of
             // 512 gives "2.50V". String.format follows the default locale, which may use a comma
             // as the decimal mark.
             if(nValue > fCalcFF)
                 strResult = "INVALID";
             else {
                 fResult = fCalc7F * nValue / fCalcFF;
                 strResult = String.format("%.2f", fResult) + "V";
             }
         } else if(strCalcType.equals("SWITCH_2BYTE")) {
             // Only three outcomes are possible: the "0000" entry for raw 0, the "00FF" entry for
             // raw 255, or the ELSE entry. The text after the colon is used as-is, with no
             // database lookup. An ELSE placed before the matching key wins because entries are
             // scanned in order.
             nValue = Global.readMsg[nPos] *256 + Global.readMsg[nPos+1];
             if (strCalcSwitch.isEmpty()) {
                 Log.e("error", "switch값이 없음");
             } else {
                 String[] arrayLine = strCalcSwitch.split("\\|");
                 for (int ii = 0; ii < arrayLine.length; ii++) {
                     String[] arrayLine1 = arrayLine[ii].trim().split(":");

                     if( nValue == 0 && arrayLine1[0].trim().equals("0000")) {
                         strResult = arrayLine1[1];
                         break;
                     }
                     else if( nValue == 255 && arrayLine1[0].trim().equals("00FF")) {
                         strResult = arrayLine1[1];
                         break;
                     }
                     else if( arrayLine1[0].trim().equals("ELSE")) {
                         strResult = arrayLine1[1];
                         break;
                     }
                 }
             }
         }     else if(strInfoDisplayType.equals("HOUR_HEXA_HHMMSS")) {
            // Reached only when no strCalcType branch matched. This branch reads from nInfoPos
            // rather than nPos and prints three bytes as two-digit hex, so 0x12, 0x05, 0x30 gives
            // "12:05:30".
            StringBuffer sb_read = new StringBuffer();

            sb_read.append(String.format("%02X", Global.readMsg[nInfoPos]));
            sb_read.append(String.format(":"));
            sb_read.append(String.format("%02X", Global.readMsg[nInfoPos+1]));
            sb_read.append(String.format(":"));
            sb_read.append(String.format("%02X", Global.readMsg[nInfoPos+2]));

            strResult = sb_read.toString();
            strResult= strResult.trim();
        }
    }
    /**
     * Does nothing for this calculator.
     */
    @Override
    protected void SetCalcActSfByMaker(String strCalcType, int position){

    }
    /**
     * Does nothing for this calculator.
     */
    @Override
    protected void SetPosByMaker() {

    }
}
