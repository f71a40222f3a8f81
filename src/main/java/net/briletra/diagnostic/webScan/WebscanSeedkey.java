/*
 * Security access for special-function writes runs in two layers. webscanSeedKeyCMD turns a
 * SeedKey name into a level and a key mask, or hands KYMCO/SYM names to their maker routine.
 * SeedKeyExchange then sends the seed request and the key through WebscanMaker.ProcTxRxCommNoIdle
 * on the shared Global.WebscanMaker. It reads the seed from the shared Global.readMsg buffer and
 * the answer length from Global.readMsgLength, which the first exchange's answer fills. The key is
 * therefore built between the two transmissions, from whatever that buffer holds after the
 * request.
 */
package net.briletra.diagnostic.webScan;

import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Protocol.WebscanMaker;
import net.briletra.diagnostic.Protocol.WebscanMakerKwp;

/**
 * ECU security access (service 27) before a special function writes, named by the SeedKey column
 * of the SF body rows ("Bike_Daelim_SeedKey_2").
 *
 * The exchange: request seed "27,<2n-1>", the answer "67,<2n-1>,seed..." gives the seed from
 * readMsg[2], then send key "27,<2n>,key..." with the key as many bytes as the seed. The makers'
 * own key algorithms are not in the code; the key here is the seed XOR a mask: the value the
 * code names (Global.SeedKeySymKymcoValue, Global.SeedKeyPeugeotEngineLevel05Value), else all
 * ones (the complement of the seed).
 */
public class WebscanSeedkey {

    /**
     * Runs the seed/key name of an SF row and returns the status of the last exchange (1 granted,
     * 6 no answer, 2 negative answer, 0 otherwise). KYMCO/SYM names use their maker routine, a
     * Peugeot engine name level 5 with its 4-byte value; any other name the level given by its
     * last digits (1 without), e.g. "Bike_Daelim_SeedKey_2" level 2 (27,03 / 27,04).
     */
    public int webscanSeedKeyCMD(String seedKeyName) {
        // Upper-casing makes the maker match case-insensitive, so "Bike_Kymco_..." and
        // "BIKE_KYMCO_..." take the same branch.
        String strName = seedKeyName.toUpperCase();

        // The KYMCO/SYM test comes before the Peugeot test, so a name containing both goes to the
        // KYMCO/SYM routine. Any name containing the letters SYM matches.
        if (strName.contains("KYMCO") || strName.contains("SYM"))
            return WebscanMakerKwp.SeedKeyKymcoSym();

        if (strName.contains("PEUGEOT"))
            return SeedKeyExchange(5, 4, Global.SeedKeyPeugeotEngineLevel05Value);

        // Walks back over the trailing digits only. For "BIKE_DAELIM_SEEDKEY_2", nStart stops on
        // the "2" and the level is 2; "..._12" gives 12; a name ending in a letter leaves nStart
        // == nEnd and the level 1.
        int nEnd = strName.length();
        int nStart = nEnd;
        while (nStart > 0 && Character.isDigit(strName.charAt(nStart - 1)))
            nStart--;
        int nLevel = (nStart == nEnd) ? 1 : Integer.parseInt(strName.substring(nStart, nEnd));

        // A seed length of 0 means the key is as long as the seed the ECU returns. The all-ones
        // mask makes each key byte the complement of its seed byte.
        return SeedKeyExchange(nLevel, 0, 0xFFFFFFFFL);
    }

    /**
     * Security access at nLevel with a seed of nSeedLength bytes (0 = as many as the answer
     * carries), key = seed XOR lKeyMask.
     */
    public static int SeedKeyExchange(int nLevel, int nSeedLength, long lKeyMask) {
        int nResult;
        // Level n uses sub-function 2n-1 for the seed request and 2n for the key: level 2 gives 03
        // and 04, level 5 gives 09 and 0A.
        int nRequest = (nLevel * 2) - 1;

        nResult = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "27," + String.format("%02X", nRequest));
        // Without a granted answer to the seed request no key is sent; the request's status is
        // returned as is.
        if (nResult != 1)
            return nResult;

        // The answer starts with 67 and the echoed level, so its seed bytes are the remaining
        // readMsgLength - 2 bytes, starting at readMsg[2].
        if (nSeedLength == 0)
            nSeedLength = Global.readMsgLength - 2;

        StringBuilder strKey = new StringBuilder("27," + String.format("%02X", nRequest + 1));
        for (int i = 0; i < nSeedLength; i++) {
            // The mask is aligned to the seed's last byte. With a 4-byte seed, i = 0 takes mask
            // bits 31..24 and i = 3 takes bits 7..0. With a 6-byte seed, the first two bytes have
            // shifts 40 and 32, fall outside the long's low 32 bits, and are XORed with FF.
            int nShift = (nSeedLength - 1 - i) * 8;
            int nMaskByte = (nShift < 32) ? (int) ((lKeyMask >> nShift) & 0xFF) : 0xFF;
            // Masking with FF keeps each key byte at two hex digits. With the all-ones mask, seed
            // bytes 12 34 give the key "27,04,ED,CB" at level 2.
            strKey.append(String.format(",%02X", (Global.readMsg[2 + i] ^ nMaskByte) & 0xFF));
        }

        // The status of the key exchange is the method's result, so a rejected key shows up here
        // and not at the seed request.
        return WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strKey.toString());
    }
}
