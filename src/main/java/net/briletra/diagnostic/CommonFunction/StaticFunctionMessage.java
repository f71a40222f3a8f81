/*
 * Static helpers with shared, mutable state. Callers fill bTempBuffer1 and set bTempBufferLength1
 * over several replies, then SetCopyTempBuffer1ToReadMsg copies that data into Global.readMsg.
 * Nothing here resets the length, so each caller starts its own gathering. The string helpers
 * parse and rewrite the comma-separated hex command format.
 */
package net.briletra.diagnostic.CommonFunction;

import net.briletra.diagnostic.Global.Global;

/**
 * Message helpers shared by the makers and the DTC/CD functions: a temporary buffer that several
 * replies are gathered into before they are handed back through Global.readMsg, and conversions
 * between command strings ("10,81,..." with hex tokens) and int arrays.
 */
public class StaticFunctionMessage {

    /**
     * Gathers the data of several replies; bTempBufferLength1 is the count of values in use.
     * Same size as Global.readMsg, into which SetCopyTempBuffer1ToReadMsg copies it back.
     */
    public static int[] bTempBuffer1 = new int[Global.READ_BUFF_MAX];
    public static int bTempBufferLength1 = 0;

    /**
     * Joins all the values most significant first, e.g. {0x12, 0x34} gives 0x1234.
     */
    public static int IntArrayToInteger(int[] arr) {
        return IntArrayToInteger(arr, arr.length);
    }

    /**
     * Joins the first nLength values most significant first, e.g. a CAN id from its 4 bytes.
     */
    public static int IntArrayToInteger(int[] arr, int nLength) {
        int nValue = 0;

        for (int i = 0; i < nLength; i++) {
            // Each step shifts in one byte masked to 8 bits; for {0x12, 0x34} the value goes from
            // 0x12 to 0x1234. With more than 4 values the high bytes shift out of the int, so only
            // the last 4 count. An nLength of 0 gives 0.
            nValue = (nValue << 8) | (arr[i] & 0xFF);
        }

        return nValue;
    }

    /**
     * Replaces the comma-separated token at nPos with nValue as two hex digits, e.g.
     * ("21,01,00", 2, 1) gives "21,01,01". A position past the end leaves the command unchanged.
     */
    public static String ModifyCommand(String strCommand, int nPos, int nValue) {
        // split drops trailing empty tokens, so "21,01," has 2 tokens and position 2 is past the
        // end.
        String[] arrToken = strCommand.split(",");

        if (nPos < 0 || nPos >= arrToken.length)
            return strCommand;

        // Only the low byte is kept, so 0x1FF is written as FF.
        arrToken[nPos] = String.format("%02X", nValue & 0xFF);

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < arrToken.length; i++) {
            if (i > 0)
                builder.append(",");
            builder.append(arrToken[i]);
        }

        return builder.toString();
    }

    /**
     * Hands the gathered replies back as one reply: readMsg takes the bTempBufferLength1 values of
     * bTempBuffer1 and readMsgLength their count.
     */
    public static void SetCopyTempBuffer1ToReadMsg() {
        // bTempBufferLength1 must not exceed the size of either array, or arraycopy throws.
        System.arraycopy(bTempBuffer1, 0, Global.readMsg, 0, bTempBufferLength1);
        Global.readMsgLength = bTempBufferLength1;
    }

    /**
     * Writes the hex tokens of a comma-separated command into buff from nStartIndex, e.g.
     * "10,81" gives 0x10, 0x81. A token that is not hex (a checksum placeholder) is written as 0.
     */
    public static void SetStrCmdToIntArray(int nStartIndex, int[] buff, String strCommand) {
        String[] arrToken = strCommand.split(",");

        for (int i = 0; i < arrToken.length; i++) {
            try {
                // Tokens are trimmed, so spaces after commas are accepted. Only the low byte is
                // kept, so "1FF" becomes 0xFF. Writing past the end of buff throws, because only
                // NumberFormatException is caught here.
                buff[nStartIndex + i] = Integer.parseInt(arrToken[i].trim(), 16) & 0xFF;
            } catch (NumberFormatException e) {
                buff[nStartIndex + i] = 0x00;
            }
        }
    }
}
