/*
 * Identifies which variant of a vehicle control unit is connected. It sends one or more multi-ID
 * requests through Global.WebscanMaker and compares the reply bytes in Global.readMsg with the
 * rows of Global.arrayListMultiIdTable. MultiIdByMaker is the entry point: it clears the previous
 * selection and dispatches on Global.MENUFACTURE_TYPE to one maker-specific matcher. When that
 * matcher returns 1, it reloads the command set and database table for whatever Global.strDeviceId
 * now names. A match is usually recorded by storing the chosen row in Global.multiIdTable and
 * replacing Global.strDeviceId with that row's new device ID, or with a fixed default name when
 * nothing fits. Results pass through Global rather than return values, so the multi-ID table for
 * the current device ID must already be loaded before any matcher runs.
 */
package net.briletra.diagnostic.Maker;

import android.os.SystemClock;

import net.briletra.diagnostic.CommonFunction.StaticFunctionGetCommand;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.webScan.WebscanInializeComm_Task;

public class WebscanMultiId {
    /**
     * May be null; every toast below is sent only after a null check, so the matchers also run
     * without a progress task.
     */
    private WebscanInializeComm_Task task;

    private int nLoopIndex, nLoopTotal;

    /**
     * Stores the task used for toast messages together with the two loop counters as given.
     */
    public WebscanMultiId(WebscanInializeComm_Task task, int nLoopIndex, int nLoopTotal) {
        this.task = task;
        this.nLoopIndex = nLoopIndex;
        this.nLoopTotal = nLoopTotal;
    }

    /**
     * Returns 1 when a matcher settled on a device ID (a matched row or a default name) and 0
     * otherwise. Manufacturer codes 36, 54 and 48 share the BMW matcher, 39 and 56 share the SYM
     * matcher, and any code not listed falls to MultiIdGeneral.
     */
    public int MultiIdByMaker() {
        int nRet = 0;

        // Cleared first so that a row chosen for an earlier unit does not survive a run in which
        // the matcher finds no row or picks only a default name.
        Global.multiIdTable = null;

        if(Global.MENUFACTURE_TYPE  ==  40 ) {
            nRet = MultiIdKawasaki();
        } else if( Global.MENUFACTURE_TYPE == 36 || Global.MENUFACTURE_TYPE  ==  54 || Global.MENUFACTURE_TYPE  ==  48 ) {
            nRet = MultiIdBMW();
        } else if( Global.MENUFACTURE_TYPE  ==  38 ) {
            // Honda units whose current device ID contains CAN use the variable-length CAN
            // matcher; all others use the fixed-offset matcher.
            if (Global.strDeviceId.contains("CAN")) {
                nRet = MultiIdHondaCan();
            } else {
                nRet = MultiIdHONDA();
            }
        } else if( Global.MENUFACTURE_TYPE  ==  34 ) {
            nRet = MultiIdSUZUKI();
        } else if( Global.MENUFACTURE_TYPE  ==  39 ) {
            nRet = MultiIdSYM();
        } else if( Global.MENUFACTURE_TYPE  ==  50 ) {
            nRet = MultiIdObd();
        } else if( Global.MENUFACTURE_TYPE  ==  56 ) {
            nRet = MultiIdSYM();
        } else {
            nRet = MultiIdGeneral();
        }

        // Both reloads read Global.strDeviceId, so they run after the matcher has replaced it; a
        // result of 0 skips both.
        if( nRet == 1 ) {
            StaticFunctionGetCommand.GetCommand();

            Global.database.getDbTable();
        }

        return nRet;
    }

    /**
     * Tries a chain of BMW multi-ID requests and parses the reply of the first one, in a fixed
     * order, that answers; each request kind has its own byte layout. Returns 1 on a match, on a
     * fallback to the last row, and when every request fails; returns 0 when a reply was parsed
     * but no row fit, in the branches that have no fallback.
     */
    private int MultiIdBMW() {
        int nRet = 0;
        boolean bCheck = false;
        SystemClock.sleep(300);
        // The reply to this first request is never parsed: when it answers, control goes straight
        // to the cascade below, which sends CMD_MULTI_ID2 and the rest afresh.
        if( Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_MULTI_ID") != 1 ) {
            // If any of the other multi-ID requests answers, the identification below is used
            if( Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_MULTI_ID2") != 1
                    && Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_MULTI_ID_K4") != 1
                    && Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_MULTI_ID3") != 1
                    && Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_MULTI_ID4") != 1
                    && Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_MULTI_ID5") != 1
                    && Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_MULTI_ID_LONG") != 1 ) {
                // Reached only when all seven requests failed; the user is told by a toast if a
                // task is attached.
                if (task != null)
                    task.doPublishProgress("TOAST", "멀티ID 통신 실패");

                // This one device ID is swapped for the default engine name, so the caller, seeing
                // 1, loads commands for ENG_DEF.
                if (Global.strDeviceId.equals("BMW_KWP_ENG_00"))
                    Global.strDeviceId = "ENG_DEF";

                // Returning 1 even on failure makes MultiIdByMaker reload the commands and tables
                // for the current device ID.
                return 1;
            }
        }
        // Each stage of the cascade re-sends its request rather than reusing the result of the
        // check above, so a unit may receive the same request twice; the first stage that answers
        // decides which parser runs.
        if( Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_MULTI_ID2") == 1 ) {
            for (int i = 0; i < (Global.arrayListMultiIdTable.size()); i++) {
                // In this layout the compared offset grows with the row index: row i reads
                // readMsg[pos + i] for its first byte and readMsg[pos + i + 1] for its second.
                // With pos 4, row 2 compares readMsg[6] and readMsg[7].
                if(Global.readMsg[0 + Global.arrayListMultiIdTable.get(i).getPos() + i] != Global.arrayListMultiIdTable.get(i).getId(0)){
                    // A first-byte mismatch on row 0 selects row 1; a mismatch on any later row
                    // selects that row itself. Either way the loop ends at the first mismatch.
                    if(i == 0){
                        Global.multiIdTable = Global.arrayListMultiIdTable.get(i + 1);
                        Global.strDeviceId = Global.multiIdTable.getNewDeviceId();
                        nRet = 1;
                        bCheck = true;
                        break;
                    }
                    else{
                        Global.multiIdTable = Global.arrayListMultiIdTable.get(i);
                        Global.strDeviceId = Global.multiIdTable.getNewDeviceId();
                        nRet = 1;
                        bCheck = true;
                        break;
                    }
                }
                // When the first byte matched, the row is taken only if its second byte matches
                // too; otherwise the loop moves on to the next row.
                if (Global.readMsg[1 + Global.arrayListMultiIdTable.get(i).getPos() + i] == Global.arrayListMultiIdTable.get(i).getId(1)) {
                    Global.multiIdTable = Global.arrayListMultiIdTable.get(i);
                    Global.strDeviceId = Global.multiIdTable.getNewDeviceId();
                    nRet = 1;
                    bCheck = true;
                    break;
                }
            }
            // Only reachable when the table is empty or when every row matched on its first byte
            // but not on its second.
            if (!bCheck)
                nRet = 0;
        }
        else{
            if( Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_MULTI_ID_K4") == 1 ) {
                // Only the two bytes at readMsg[2] and readMsg[3] are copied. The saved copy, not
                // readMsg, is tested in the loop, where CMD_MULTI_ID_2ND is sent before each row
                // is compared.
                int repsonseArr[] = new int[3];

                for(int i = 0 ; i < 2 ; i++){
                    repsonseArr[i] = Global.readMsg[i+2];
                }

                for (int i = 0; i < (Global.arrayListMultiIdTable.size()); i++) {
                    // Either saved byte equal to its expected value is enough to go on to the
                    // second request; the test does not depend on i, so it gives the same answer
                    // for every row.
                    if(repsonseArr[0] == 0x4B || repsonseArr[1] == 0x34){
                        // The second request is sent once per row, and each row is compared with
                        // the reply to its own send; a row whose send fails is skipped.
                        if( Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_MULTI_ID_2ND") == 1 ) {
                            int id_pos = Global.arrayListMultiIdTable.get(i).getPos();
                            int id_size = Global.arrayListMultiIdTable.get(i).getIdSize();

                            int id_offset = 0;
                            int j = 0;
                            // j reaches id_size only when every byte of the row's ID matched at
                            // consecutive offsets from its pos, so the test after the loop means a
                            // full match; a row of ID size 0 matches at once.
                            for(j = 0; j < id_size; j++){
                                if (Global.readMsg[id_pos + id_offset++] != Global.arrayListMultiIdTable.get(i).getId(j)){
                                    break;
                                }
                            }

                            if (id_size == j) {
                                Global.multiIdTable = Global.arrayListMultiIdTable.get(i);
                                Global.strDeviceId = Global.multiIdTable.getNewDeviceId();
                                nRet = 1;
                                bCheck = true;
                                break;
                            }
                        }
                    }
                    else{
                        // When neither K4 byte matches, the loop leaves on its first pass with i
                        // == 0, so the first row is taken.
                        Global.multiIdTable = Global.arrayListMultiIdTable.get(i);
                        Global.strDeviceId = Global.multiIdTable.getNewDeviceId();
                        nRet = 1;
                        bCheck = true;
                        break;
                    }
                }
                // nRet becomes 0 when the K4 bytes passed but no row's ID matched, including when
                // every second request failed.
                if (!bCheck)
                    nRet = 0;
            }
            else{
                // Uses the same row-shifted layout as the CMD_MULTI_ID2 parser, but a row whose
                // first byte matches also needs its second and third bytes to match before it is
                // taken.
                if( Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_MULTI_ID3") == 1 ) {
                    for (int i = 0; i < Global.arrayListMultiIdTable.size(); i++) {
                        if(Global.readMsg[0 + Global.arrayListMultiIdTable.get(i).getPos() + i] != Global.arrayListMultiIdTable.get(i).getId(0)){
                            if(i == 0){
                                Global.multiIdTable = Global.arrayListMultiIdTable.get(i + 1);
                                Global.strDeviceId = Global.multiIdTable.getNewDeviceId();
                                nRet = 1;
                                bCheck = true;
                                break;
                            }
                            else{
                                Global.multiIdTable = Global.arrayListMultiIdTable.get(i);
                                Global.strDeviceId = Global.multiIdTable.getNewDeviceId();
                                nRet = 1;
                                bCheck = true;
                                break;
                            }
                        }
                        else{
                            if((Global.readMsg[1 + Global.arrayListMultiIdTable.get(i).getPos() + i] == Global.arrayListMultiIdTable.get(i).getId(1))
                                    && (Global.readMsg[2 + Global.arrayListMultiIdTable.get(i).getPos() + i] == Global.arrayListMultiIdTable.get(i).getId(2)))
                            {
                                Global.multiIdTable = Global.arrayListMultiIdTable.get(i);
                                Global.strDeviceId = Global.multiIdTable.getNewDeviceId();
                                nRet = 1;
                                bCheck = true;
                                break;
                            }
                        }
                    }
                    if (!bCheck)
                        nRet = 0;

                }
                else{
                    // From here the offsets no longer shift by row index: row i's ID is read from
                    // readMsg starting at its own pos.
                    if( Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_MULTI_ID4") == 1 ) {
                        int i;
                        for (i = 0; i < Global.arrayListMultiIdTable.size(); i++) {
                            // Four bytes must match. After a full pass without a match, i equals
                            // the table size, which is why the fallback below reads index i - 1.
                            if(Global.readMsg[0 + Global.arrayListMultiIdTable.get(i).getPos()] == Global.arrayListMultiIdTable.get(i).getId(0)){
                                if((Global.readMsg[1 + Global.arrayListMultiIdTable.get(i).getPos()] == Global.arrayListMultiIdTable.get(i).getId(1))
                                        && (Global.readMsg[2 + Global.arrayListMultiIdTable.get(i).getPos()] == Global.arrayListMultiIdTable.get(i).getId(2))
                                        && (Global.readMsg[3 + Global.arrayListMultiIdTable.get(i).getPos()] == Global.arrayListMultiIdTable.get(i).getId(3))){
                                    Global.multiIdTable = Global.arrayListMultiIdTable.get(i);
                                    Global.strDeviceId = Global.multiIdTable.getNewDeviceId();
                                    nRet = 1;
                                    bCheck = true;
                                    break;
                                }
                            }
                        }
                        // No match: fall back to the last table entry
                        if (!bCheck) {
                            Global.multiIdTable = Global.arrayListMultiIdTable.get(i - 1);
                            Global.strDeviceId = Global.multiIdTable.getNewDeviceId();
                            nRet = 1;
                            bCheck = true;
                        }
                    }
                    else{
                        // Works like the CMD_MULTI_ID4 parser with a fifth byte, and has the same
                        // last-row fallback.
                        if( Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_MULTI_ID5") == 1 ) {
                            int i;
                            for (i = 0; i < Global.arrayListMultiIdTable.size(); i++) {
                                if(Global.readMsg[0 + Global.arrayListMultiIdTable.get(i).getPos()] == Global.arrayListMultiIdTable.get(i).getId(0)){
                                    if((Global.readMsg[1 + Global.arrayListMultiIdTable.get(i).getPos()] == Global.arrayListMultiIdTable.get(i).getId(1))){
                                        if((Global.readMsg[2 + Global.arrayListMultiIdTable.get(i).getPos()] == Global.arrayListMultiIdTable.get(i).getId(2))
                                                && (Global.readMsg[3 + Global.arrayListMultiIdTable.get(i).getPos()] == Global.arrayListMultiIdTable.get(i).getId(3))
                                                && (Global.readMsg[4 + Global.arrayListMultiIdTable.get(i).getPos()] == Global.arrayListMultiIdTable.get(i).getId(4))){
                                            Global.multiIdTable = Global.arrayListMultiIdTable.get(i);
                                            Global.strDeviceId = Global.multiIdTable.getNewDeviceId();
                                            nRet = 1;
                                            bCheck = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (!bCheck) {
                                Global.multiIdTable = Global.arrayListMultiIdTable.get(i - 1);
                                Global.strDeviceId = Global.multiIdTable.getNewDeviceId();
                                nRet = 1;
                                bCheck = true;
                            }
                        }else{
                            // Compares each row's full ID, of the length the row itself gives, and
                            // falls back to the last row when none fits.
                            if( Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_MULTI_ID_LONG") == 1 ) {
                                int i;
                                for (i = 0; i < Global.arrayListMultiIdTable.size(); i++) {
                                    int id_pos = Global.arrayListMultiIdTable.get(i).getPos();
                                    int id_size = Global.arrayListMultiIdTable.get(i).getIdSize();

                                    int id_offset = 0;
                                    int j = 0;
                                    for(j = 0; j < id_size; j++){
                                        if (Global.readMsg[id_pos + id_offset++] != Global.arrayListMultiIdTable.get(i).getId(j)){
                                            break;
                                        }
                                    }

                                    if (id_size == j) {
                                        Global.multiIdTable = Global.arrayListMultiIdTable.get(i);
                                        Global.strDeviceId = Global.multiIdTable.getNewDeviceId();
                                        nRet = 1;
                                        bCheck = true;
                                        break;
                                    }
                                }
                                if (!bCheck) {
                                    Global.multiIdTable = Global.arrayListMultiIdTable.get(i - 1);
                                    Global.strDeviceId = Global.multiIdTable.getNewDeviceId();
                                    nRet = 1;
                                    bCheck = true;
                                }
                            }
                            else {
                                // Reached when none of the requests answers 1 at this stage. The
                                // table is compared against whatever bytes readMsg holds then, and
                                // the first row whose full ID matches is taken.
                                for (int i = 0; i < (Global.arrayListMultiIdTable.size()); i++) {
                                    for (int j = 0; j < (Global.arrayListMultiIdTable.get(i).getIdSize()); j++) {
                                        if (Global.readMsg[j + Global.arrayListMultiIdTable.get(i).getPos()] == Global.arrayListMultiIdTable.get(i).getId(j)) {
                                            if (j == Global.arrayListMultiIdTable.get(i).getIdSize() - 1) {
                                                Global.multiIdTable = Global.arrayListMultiIdTable.get(i);
                                                Global.strDeviceId = Global.multiIdTable.getNewDeviceId();
                                                nRet = 1;
                                                bCheck = true;
                                                break;
                                            }
                                        } else {
                                            break;
                                        }
                                    }
                                    if (!bCheck) {
                                        // A row of ID size 0 never enters the inner loop, so when
                                        // reached it serves as a catch-all and rows after it are
                                        // never tried; with no match and no such row, nRet stays
                                        // 0.
                                        if (Global.arrayListMultiIdTable.get(i).getIdSize() == 0) {
                                            Global.multiIdTable = Global.arrayListMultiIdTable.get(i);
                                            Global.strDeviceId = Global.multiIdTable.getNewDeviceId();
                                            nRet = 1;
                                            bCheck = true;
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return nRet;
    }

    /**
     * Kawasaki matcher: one CMD_MULTI_ID request, then a parser chosen by protocol type and
     * current device ID. Returns 0 when the request fails, when neither protocol type 2 with a
     * listed device ID nor protocol type 1 applies, or when the engine table has no row with a
     * nonzero first ID byte.
     */
    private int MultiIdKawasaki() {
        int nRet = 0;
        boolean bCheck = false;
        SystemClock.sleep(300);
        if( Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_MULTI_ID") == 1 ) {
            if( Global.PROTOCOL_TYPE == 2 && Global.strDeviceId.equals("KAWASAKI_ENG") ) {
                for (int i = 0; i < Global.arrayListMultiIdTable.size(); i++) {
                    // Rows whose first ID byte is 0 are skipped, here and in the ABS and CAN
                    // parsers below.
                    if( Global.arrayListMultiIdTable.get(i).getId(0) != 0 ) {
                        if (Global.readMsg[0 + Global.arrayListMultiIdTable.get(i).getPos()] == Global.arrayListMultiIdTable.get(i).getId(0)) {
                            if (Global.readMsg[1 + Global.arrayListMultiIdTable.get(i).getPos()] == Global.arrayListMultiIdTable.get(i).getId(1)) {
                                if ((Global.readMsg[2 + Global.arrayListMultiIdTable.get(i).getPos()] == Global.arrayListMultiIdTable.get(i).getId(2)) && (Global.readMsg[3 + Global.arrayListMultiIdTable.get(i).getPos()] == Global.arrayListMultiIdTable.get(i).getId(3))) {
                                    Global.multiIdTable = Global.arrayListMultiIdTable.get(i);
                                    Global.strDeviceId = Global.multiIdTable.getNewDeviceId();
                                    nRet = 1;
                                    bCheck = true;
                                    break;
                                }
                            }
                        }

                        // Any checked row that fails to match sets the default engine name, but
                        // the loop goes on, so a later matching row still replaces it; the name
                        // stays only when no row matched.
                        Global.strDeviceId = "ENG_DEF";
                        nRet = 1;
                    }
                }
            } else if( Global.PROTOCOL_TYPE == 2 && Global.strDeviceId.equals("KAWASAKI_ABS_KWP") ) {
                for (int i = 0; i < Global.arrayListMultiIdTable.size(); i++) {
                    if( Global.arrayListMultiIdTable.get(i).getId(0) != 0 ) {
                        if ((Global.readMsg[0 + Global.arrayListMultiIdTable.get(i).getPos()] == Global.arrayListMultiIdTable.get(i).getId(0))
                                && (Global.readMsg[1 + Global.arrayListMultiIdTable.get(i).getPos()] == Global.arrayListMultiIdTable.get(i).getId(1))
                                && (Global.readMsg[2 + Global.arrayListMultiIdTable.get(i).getPos()] == Global.arrayListMultiIdTable.get(i).getId(2))
                                && (Global.readMsg[3 + Global.arrayListMultiIdTable.get(i).getPos()] == Global.arrayListMultiIdTable.get(i).getId(3))
                                && (Global.readMsg[4 + Global.arrayListMultiIdTable.get(i).getPos()] == Global.arrayListMultiIdTable.get(i).getId(4))
                                && (Global.readMsg[5 + Global.arrayListMultiIdTable.get(i).getPos()] == Global.arrayListMultiIdTable.get(i).getId(5))
                                && (Global.readMsg[6 + Global.arrayListMultiIdTable.get(i).getPos()] == Global.arrayListMultiIdTable.get(i).getId(6))
                                && (Global.readMsg[7 + Global.arrayListMultiIdTable.get(i).getPos()] == Global.arrayListMultiIdTable.get(i).getId(7))
                                && (Global.readMsg[8 + Global.arrayListMultiIdTable.get(i).getPos()] == Global.arrayListMultiIdTable.get(i).getId(8))
                                && (Global.readMsg[9 + Global.arrayListMultiIdTable.get(i).getPos()] == Global.arrayListMultiIdTable.get(i).getId(9)) ) {

                            Global.multiIdTable = Global.arrayListMultiIdTable.get(i);
                            Global.strDeviceId = Global.multiIdTable.getNewDeviceId();
                            nRet = 1;
                            bCheck = true;
                            break;
                        }
                    }
                }
                if (!bCheck) {
                    Global.strDeviceId = "KWSK_ABS_KWP_DEFAULT";
                    nRet = 1;
                    bCheck = true;
                }
            } else if( Global.PROTOCOL_TYPE == 1 ) {
                if( Global.strDeviceId.equals("KAWASAKI_ENG_CAN") ) {
                    for (int i = 0; i < Global.arrayListMultiIdTable.size(); i++) {
                        if( Global.arrayListMultiIdTable.get(i).getId(0) != 0 ) {
                            if (Global.readMsg[0 + Global.arrayListMultiIdTable.get(i).getPos()] == Global.arrayListMultiIdTable.get(i).getId(0)) {
                                if (Global.readMsg[1 + Global.arrayListMultiIdTable.get(i).getPos()] == Global.arrayListMultiIdTable.get(i).getId(1)) {
                                    if ((Global.readMsg[2 + Global.arrayListMultiIdTable.get(i).getPos()] == Global.arrayListMultiIdTable.get(i).getId(2))
                                            && (Global.readMsg[3 + Global.arrayListMultiIdTable.get(i).getPos()] == Global.arrayListMultiIdTable.get(i).getId(3))) {
                                        Global.multiIdTable = Global.arrayListMultiIdTable.get(i);
                                        Global.strDeviceId = Global.multiIdTable.getNewDeviceId();
                                        nRet = 1;
                                        bCheck = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                if (!bCheck) {
                    Global.strDeviceId = "ENG_CAN_DEFAULT";
                    nRet = 1;
                    bCheck = true;
                }
            }
        } else {
            {
                if (task != null)
                    task.doPublishProgress("TOAST", "멀티ID 통신 실패");

                nRet = 0;
            }
        }

        return nRet;
    }

    /**
     * Honda K-line matcher: parses only under protocol type 5, at fixed reply offsets. Returns 0
     * when the request fails, when the protocol type differs, or when the device ID is none of the
     * three listed.
     */
    private int MultiIdHONDA() {
        int nRet = 0;
        SystemClock.sleep(1000);
        if( Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_MULTI_ID") == 1 ) {
            if( Global.PROTOCOL_TYPE == 5 ) {
                if( Global.strDeviceId.equals("HONDA_ENG") ) {
                    for(int i = 0; i < Global.arrayListMultiIdTable.size(); i++) {
                        // Engine units are identified by readMsg[6] and readMsg[7] against a row's
                        // first two ID bytes; the first matching row returns 1 at once.
                        if( (Global.readMsg[6] == Global.arrayListMultiIdTable.get(i).getId(0)) && (Global.readMsg[7] ==  Global.arrayListMultiIdTable.get(i).getId(1)) ) {
                            Global.multiIdTable = Global.arrayListMultiIdTable.get(i);
                            Global.strDeviceId = Global.multiIdTable.getNewDeviceId();
                            return 1;
                        }
                    }
                    // With no match the name becomes the engine default, which also keeps the two
                    // checks below from firing, since neither name equals it.
                    Global.strDeviceId = "ENG_DEF";
                    nRet = 1;
                }

                if( Global.strDeviceId.equals("HONDA_ABS_94") ) {
                    for(int i = 0; i < Global.arrayListMultiIdTable.size(); i++) {
                        // ABS units use the next pair of bytes, readMsg[7] and readMsg[8].
                        if( (Global.readMsg[7] == Global.arrayListMultiIdTable.get(i).getId(0)) && (Global.readMsg[8] ==  Global.arrayListMultiIdTable.get(i).getId(1)) ) {
                            Global.multiIdTable = Global.arrayListMultiIdTable.get(i);
                            Global.strDeviceId = Global.multiIdTable.getNewDeviceId();
                            return 1;
                        }
                    }
                    Global.strDeviceId = "ABS_DEF";
                    nRet = 1;
                }

                // This unit has no table lookup; any successful reply maps it to its default name.
                if( Global.strDeviceId.equals("HONDA_DC_DCT") ) {
                    Global.strDeviceId = "DC_DCT_DEF";
                    nRet = 1;
                }
            }
        }
        return nRet;
    }

    /**
     * Honda CAN matcher. A failed first request still returns 1 after the toast, so the caller
     * reloads for the unchanged device ID. A successful one is followed by a second identical
     * request, whose result chooses the parser.
     */
    private int MultiIdHondaCan() {
        int nRet = 0;
        boolean bCheck = false;
        SystemClock.sleep(300);
        if( Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_MULTI_ID") == 1 ) {
            if( Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_MULTI_ID") == 1 ) {
                int i;
                for (i = 0; i < Global.arrayListMultiIdTable.size(); i++) {
                    int id_pos = Global.arrayListMultiIdTable.get(i).getPos();
                    int id_size = Global.arrayListMultiIdTable.get(i).getIdSize();

                    int id_offset = 0;
                    int j = 0;
                    for(j = 0; j < id_size; j++){
                        if (Global.readMsg[id_pos + id_offset++] != Global.arrayListMultiIdTable.get(i).getId(j)){
                            break;
                        }
                    }

                    // A full ID match at the row's pos selects the row; without one, the last row
                    // is used, as in the BMW long parser.
                    if (id_size == j) {
                        Global.multiIdTable = Global.arrayListMultiIdTable.get(i);
                        Global.strDeviceId = Global.multiIdTable.getNewDeviceId();
                        nRet = 1;
                        bCheck = true;
                        break;
                    }
                }

                // No match: fall back to the last table entry
                if (!bCheck) {
                    Global.multiIdTable = Global.arrayListMultiIdTable.get(i - 1);
                    Global.strDeviceId = Global.multiIdTable.getNewDeviceId();
                    nRet = 1;
                    bCheck = true;
                }
            }else{
                // Used when the second request does not answer 1. The bytes compared are those
                // readMsg holds at that point, and a row of ID size 0 acts as a catch-all; with no
                // selection, nRet stays 0.
                for (int i = 0; i < (Global.arrayListMultiIdTable.size()); i++) {
                    for (int j = 0; j < (Global.arrayListMultiIdTable.get(i).getIdSize()); j++) {
                        if (Global.readMsg[j + Global.arrayListMultiIdTable.get(i).getPos()] == Global.arrayListMultiIdTable.get(i).getId(j)) {
                            if (j == Global.arrayListMultiIdTable.get(i).getIdSize() - 1) {
                                Global.multiIdTable = Global.arrayListMultiIdTable.get(i);
                                Global.strDeviceId = Global.multiIdTable.getNewDeviceId();
                                nRet = 1;
                                bCheck = true;
                                break;
                            }
                        }
                    }
                    if (!bCheck) {
                        if (Global.arrayListMultiIdTable.get(i).getIdSize() == 0) {
                            Global.multiIdTable = Global.arrayListMultiIdTable.get(i);
                            Global.strDeviceId = Global.multiIdTable.getNewDeviceId();
                            nRet = 1;
                            bCheck = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
        }else {
            if (task != null)
                task.doPublishProgress("TOAST", "멀티ID 통신 실패");

            nRet = 1;
        }

        return nRet;
    }

    /**
     * Suzuki matcher: tries CMD_MULTI_ID1 and, if it fails, CMD_MULTI_ID2, after possibly
     * switching to a second engine table. Parsing happens only under protocol type 2, so any other
     * protocol returns 0 even after a good reply.
     */
    private int MultiIdSUZUKI() {
        int nRet = 0;
        int responseCount = 0;
        boolean bCheck = false;
        SystemClock.sleep(300);
        if( Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_MULTI_ID1") != 1 ) {
            SystemClock.sleep(300);

            // For ECU address 0x12, the device ID is switched and its multi-ID table and commands
            // are reloaded before the second request, so the matching below uses the table loaded
            // for the new ID.
            if( Global.protocolKwpTable.getEcuAddr() == 0x12) {
                Global.strDeviceId = "SUZUKI_ENG2_12";
                Global.database.getMultiIdTable();
                StaticFunctionGetCommand.GetCommand();
            }

            // responseCount records that the answer came from the second request; a successful
            // first request leaves it at 0.
            if( Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_MULTI_ID2") == 1 ) {
                responseCount = 1;
            } else {
                if (task != null)
                    task.doPublishProgress("TOAST", "멀티ID 통신 실패");

                return 0;
            }
        }
        if( Global.PROTOCOL_TYPE == 2 ) {
            for (int i = 0; i < Global.arrayListMultiIdTable.size(); i++) {
                // Each row is matched on four fixed reply bytes, readMsg[8] through readMsg[11],
                // against its first four ID bytes.
                if ((Global.readMsg[8] == Global.arrayListMultiIdTable.get(i).getId(0)) && (Global.readMsg[9] == Global.arrayListMultiIdTable.get(i).getId(1)))
                {
                    if ((Global.readMsg[10] == Global.arrayListMultiIdTable.get(i).getId(2)) && (Global.readMsg[11] == Global.arrayListMultiIdTable.get(i).getId(3)))
                    {
                        Global.multiIdTable = Global.arrayListMultiIdTable.get(i);
                        Global.strDeviceId = Global.multiIdTable.getNewDeviceId();
                        nRet = 1;
                        bCheck = true;
                        break;
                    }
                }
            }

            if( !bCheck ) {

                // Without a row match, the name is chosen from the KWP ECU address, with the
                // engine default for unlisted addresses, so this branch always returns 1.
                switch (Global.protocolKwpTable.getEcuAddr()) {
                    case 0x01: //1
                    case 0x12: //18
                        if (Global.protocolKwpTable.getEcuAddr() == 0x12 && responseCount == 2)
                            Global.strDeviceId = "ENG2_DEF";
                        else
                            Global.strDeviceId = "ENG_DEF";
                        break;

                    case 0x13: //19
                        Global.strDeviceId = "EMM_DEF";
                        break;

                    case 0x19: //25
                        Global.strDeviceId = "TCM_DEF";
                        break;

                    case '1': //49
                        Global.strDeviceId = "EPS_DEF";
                        break;

                    case ')'://41
                        Global.strDeviceId = "ABS_DEF";
                        break;
                    default :
                        Global.strDeviceId = "ENG_DEF";
                }
                bCheck = true;
                nRet = 1;
            }
        }

        return nRet;
    }
    /**
     * SYM matcher: one request, then a single-bit test, run only under protocol type 2 for the
     * named engine. Any other protocol or device ID returns 0 with no default name, as does a
     * failed request after its toast.
     */
    private int MultiIdSYM() {
        int nRet = 0;
        SystemClock.sleep(300);
        if( Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_MULTI_ID") == 1 ) {
            if (Global.PROTOCOL_TYPE == 2) {
                for(int i = 0; i < Global.arrayListMultiIdTable.size(); i++) {
                    // Only bit 0x4 of readMsg[2] is kept, so the masked value is 0 or 4 and a row
                    // matches when its first ID byte equals that value; for example, readMsg[2] =
                    // 0x0E masks to 4.
                    if( (Global.strDeviceId.equals("EURO4_CRUISYM_ENGINE")) &&
                            ((Global.readMsg[2] & 0x4)  ==  Global.arrayListMultiIdTable.get(i).getId(0)) ) {
                        Global.multiIdTable 	= Global.arrayListMultiIdTable.get(i);
                        Global.strDeviceId 	= Global.multiIdTable.getNewDeviceId();

                        nRet 		= 1;
                        break;
                    }
                }
            }
        } else {
            if (task != null)
                task.doPublishProgress("TOAST", "멀티ID 통신 실패");
        }
        return nRet;
    }

    /**
     * OBD matcher: each row's first ID byte is a bit mask tested against the reply byte at the
     * row's pos. The first row whose bits are all set wins; otherwise a per-protocol default name
     * is used.
     */
    private int MultiIdObd() {
        int nRet = 0;
        boolean bCheck = false;
        SystemClock.sleep(300);
        if( Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_MULTI_ID") == 1 ) {
            for (int i = 0; i < Global.arrayListMultiIdTable.size(); i++) {

                int cssd = Global.arrayListMultiIdTable.get(i).getId(0);
                if( cssd != 0 ) {
                    // Example: mask 0x18 with reply byte 0x1C gives 0x1C & 0x18 = 0x18, a match,
                    // while reply byte 0x14 gives 0x10, no match. Rows with mask 0 are skipped,
                    // since they would match any byte.
                    int _cssd = (Global.readMsg[0 + Global.arrayListMultiIdTable.get(i).getPos()] & cssd);
                    if( _cssd == cssd ) {
                        Global.multiIdTable = Global.arrayListMultiIdTable.get(i);
                        Global.strDeviceId = Global.multiIdTable.getNewDeviceId();
                        nRet = 1;
                        bCheck = true;
                        break;
                    }
                }
            }

            // Protocol types other than 1 and 2 get no default name, so nRet stays 0.
            if( bCheck == false) {
                if( Global.PROTOCOL_TYPE == 2 ) {
                    Global.strDeviceId = "OBD_KWP_DEFAULT";
                    nRet = 1;
                    bCheck = true;
                } else if( Global.PROTOCOL_TYPE == 1 ) {
                    Global.strDeviceId = "OBD_CAN_DEFAULT";
                    nRet = 1;
                    bCheck = true;
                }
            }
        } else {
            if (task != null)
                task.doPublishProgress("TOAST", "멀티ID 통신 실패");
        }

        return nRet;
    }

    /**
     * Generic matcher for manufacturers without their own parser. A matched row either names a new
     * device ID, which is loaded at once, or carries label overrides that are copied into
     * Global.dbTable while the device ID stays the same.
     */
    public int MultiIdGeneral() {
        // Demo mode skips communication and acts as if row 0 matched; its label fields are copied
        // even when empty, unlike on the live path.
        if(Global.DEMO_MODE ){
            if(Global.arrayListMultiIdTable.get(0).getNewDeviceId().isEmpty()){
                Global.dbTable.setDtcLabel(Global.arrayListMultiIdTable.get(0).getDtcLabel());
                Global.dbTable.setStrDtcSubMenu(Global.arrayListMultiIdTable.get(0).getStrDtcSubMenu());
                Global.dbTable.setCommonDtcLabel(Global.arrayListMultiIdTable.get(0).getCommonDtcLabel());
                Global.dbTable.setCommonDtcLabel1(Global.arrayListMultiIdTable.get(0).getCommonDtcLabel1());
                Global.dbTable.setCdLabel(Global.arrayListMultiIdTable.get(0).getCdLabel());
                Global.dbTable.setStrCdSubMenu(Global.arrayListMultiIdTable.get(0).getStrCdSubMenu());
                Global.dbTable.setActLabel(Global.arrayListMultiIdTable.get(0).getActLabel());
                Global.dbTable.setStrActSubMenu(Global.arrayListMultiIdTable.get(0).getStrActSubMenu());
                Global.dbTable.setSfLabel(Global.arrayListMultiIdTable.get(0).getSfLabel());
            }
            else{
                // A non-empty new device ID in row 0 replaces the current one, and its database
                // table is loaded straight away.
                Global.strDeviceId = Global.arrayListMultiIdTable.get(0).getNewDeviceId();
                Global.database.getDbTable();
            }
            return 1;
        }
        boolean bCheck = false;
        // The reply offset is taken from row 0 and used for all rows, so every row's ID is
        // compared at the same place.
        int pos	= Global.arrayListMultiIdTable.get(0).getPos();

        for(int i = 0; i < Global.arrayListMultiIdTable.size(); i++) {
            // A fresh request, preceded by a 300 ms pause, is sent for each row, so the n-th row
            // is compared with the n-th reply; the first failed request ends the search with 0.
            SystemClock.sleep(300);
            if( Global.WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_MULTI_ID") == 1 ) {
                bCheck = true;
                // A row of ID size 0 keeps bCheck true and so matches any reply.
                for (int j = 0; j < ( Global.arrayListMultiIdTable.get(i).getIdSize()); j++) {
                    if (Global.readMsg[ pos + j] != Global.arrayListMultiIdTable.get(i).getId(j)) {
                        bCheck = false;
                        break;
                    }
                }

                if (bCheck) {
                    Global.multiIdTable = Global.arrayListMultiIdTable.get(i);
                    // Only non-empty label fields overwrite Global.dbTable, so empty ones keep the
                    // values already loaded.
                    if (Global.multiIdTable.getNewDeviceId().isEmpty()) {
                        if(!Global.multiIdTable.getDtcLabel().isEmpty()){
                            Global.dbTable.setDtcLabel(Global.multiIdTable.getDtcLabel());
                        }
                        if(!Global.multiIdTable.getStrDtcSubMenu().isEmpty()){
                            Global.dbTable.setStrDtcSubMenu(Global.multiIdTable.getStrDtcSubMenu());
                        }
                        if(!Global.multiIdTable.getCommonDtcLabel().isEmpty()){
                            Global.dbTable.setCommonDtcLabel(Global.multiIdTable.getCommonDtcLabel());
                        }
                        if(!Global.multiIdTable.getCommonDtcLabel1().isEmpty()){
                            Global.dbTable.setCommonDtcLabel1(Global.multiIdTable.getCommonDtcLabel1());
                        }
                        if(!Global.multiIdTable.getCdLabel().isEmpty()){
                            Global.dbTable.setCdLabel(Global.multiIdTable.getCdLabel());
                        }
                        if(!Global.multiIdTable.getStrCdSubMenu().isEmpty()){
                            Global.dbTable.setStrCdSubMenu(Global.multiIdTable.getStrCdSubMenu());
                        }
                        if(!Global.multiIdTable.getActLabel().isEmpty()){
                            Global.dbTable.setActLabel(Global.multiIdTable.getActLabel());
                        }
                        if(!Global.multiIdTable.getStrActSubMenu().isEmpty()){
                            Global.dbTable.setStrActSubMenu(Global.multiIdTable.getStrActSubMenu());
                        }
                        if(!Global.multiIdTable.getSfLabel().isEmpty()){
                            Global.dbTable.setSfLabel(Global.multiIdTable.getSfLabel());
                        }
                    } else {
                        // The table is loaded here and, since 1 is returned, loaded again by
                        // MultiIdByMaker together with the commands.
                        Global.strDeviceId = Global.multiIdTable.getNewDeviceId();
                        Global.database.getDbTable();
                    }
                    return 1;
                }
            } else {
                if (task != null)
                    task.doPublishProgress("TOAST", "멀티ID 통신 실패");

                return 0;
            }
        }

        // Every request answered but no row matched; a different toast text is shown and 0 is
        // returned.
        if (task != null)
            task.doPublishProgress("TOAST", "멀티ID 찾기 실패");

        return 0;
    }

}
