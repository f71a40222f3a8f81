/*
 * Sends diagnostic command sequences over the Bluetooth link held in Global.btControl and reports
 * each exchange as 1 for success or another value for failure. Protocol subclasses supply the
 * command table through the abstract hooks: lookup by name or index, a '|'-separated list of
 * steps, one frame built per step, and a delay per step. The public Proc* methods look up a
 * command, build each step, send it with Global.RETRY attempts (write-read or write-only), stop at
 * the first step that fails and usually sleep between steps. Variants without NoIdle in their name
 * call ProcStopKeep before sending and ProcStartKeep afterwards. Variants with NoIdle leave that
 * keep state alone. Every exchange returns 1 at once when Global.DEMO_MODE is set, and most of
 * them share Global state such as readBuff, NRC and RETRY.
 */
package net.briletra.diagnostic.Protocol;

import android.os.SystemClock;
import android.util.Log;

import net.briletra.diagnostic.CommonFunction.WebscanStaticFunctionComm;
import net.briletra.diagnostic.Global.Global;

/**
 * Base for protocol-specific makers. A subclass must implement the command-table hooks and the
 * device and keep lifecycle. The static helpers take the maker as a parameter so that callers
 * without an instance reference can still run a command through it.
 */
abstract public class WebscanMaker {

    /**
     * Sends the terminate frame as a single exchange and does not stop or restart the keep. Any
     * result from ProcTxRxCommNoIdle other than 0, not just 1, is reported here as 1.
     */
    public int ProcAppTerminate() {
        if(Global.DEMO_MODE) return 1;

        // Forty slots are sent. Only the first four are set, and the remaining 36 stay at Java's
        // default of 0.
        int[] data = new int[40];
        data[0] = 0x44; // 'D'
        data[1] = 0x4A; // 'J'
        data[2] = 0x49; // 'I'
        data[3] = 0x4D; // 'M'
        // The frame is staged in the shared Global.makeTxRxMessage. The write-read below sends
        // whatever was staged there last, so staging must come first.
        Global.makeTxRxMessage.setTxMessage(0xFF, data);

        if(ProcTxRxCommNoIdle() == 0) return 0;

        return 1;
    }

    /**
     * Repeats the already staged write-read up to Global.RETRY times and returns the last
     * attempt's result. With RETRY of 0 the loop never runs and 0 is returned. The method is
     * static and does not touch the keep, so it can be called from code that has no maker
     * instance.
     */
    public static int ProcTxRxCommNoIdle() {
        if(Global.DEMO_MODE) return 1;

        int result = 0;

        Log.e("error", "00014");
        // For example, with RETRY 3, results of 0, 0, 1 return 1 after the third attempt, and
        // results of 0, 0, 0 return 0.
        for(int i = 0 ; i < Global.RETRY ; i++) {
            result = Global.btControl.WriteReadMsg();
            if(result == 1) break;
        }
        return result;
    }

    /**
     * Write-only counterpart of ProcTxRxCommNoIdle(). It resends the staged frame up to
     * Global.RETRY times and does not wait for a reply.
     */
    public int ProcTxCommNoIdle() {
        if(Global.DEMO_MODE) return 1;

        int result = 0;

        for(int i = 0 ; i < Global.RETRY ; i++) {
            result = Global.btControl.WriteMsg();
            if(result == 1) break;
        }
        return result;
    }

    /**
     * Performs one write followed by up to six reads. The value of reply byte readBuff[2] decides
     * both the result and the updates to Global.YAMAHACOMMUNICATION. It returns 1 on a 0x83 or
     * 0x85 reply. It returns 0x54 only when the sixth read was a 0x84 reply, and 0 in every other
     * case.
     */
    public int ProcTxRxCommNoIdleYAMAHA() {

        if(Global.DEMO_MODE) return 1;

        int result = 0;


        // A failed write ends the exchange at once with 0; otherwise the write result is
        // overwritten by the reads below.
        result = Global.btControl.WriteMsg();
        if(result != 1) return 0;

        // The loop count is fixed at six and does not depend on Global.RETRY.
        for(int i = 0 ; i < 6 ; i++) {

            result = Global.btControl.ReadMsg();

            // Only a successful read's reply byte at index 2 is checked. Any other value counts as a failed read
            // for this pass and the loop reads again, with up to six reads per single write.
            if(result == 1 && (Global.readBuff[2]==0x83 || Global.readBuff[2]==0x84 || Global.readBuff[2]==0x85)) {
                // handled below
            }
            else {
                result = 0;
                continue;
            }

            // A 0x83 reply keeps YAMAHACOMMUNICATION when it already holds 0x56, 0x5B or 0x5C, and
            // otherwise sets it to 0x53. It then ends the reads with success.
            if(Global.readBuff[2] == 0x83){
                if(Global.YAMAHACOMMUNICATION == 0x56 || Global.YAMAHACOMMUNICATION == 0x5B || Global.YAMAHACOMMUNICATION == 0x5C){}  //'V', '['
                else Global.YAMAHACOMMUNICATION = 0x53;


                result = 1;

                break;
            }
            else if(Global.readBuff[2] == 0x84){

                // Clearing readBuff[2] stops this 0x84 byte from being seen again if a later read
                // leaves the buffer unchanged. The loop then reads again. For example, replies of
                // 0x84, 0x83 return 1, while a 0x84 reply followed by a failed read resets the
                // result to 0.
                Global.readBuff[2] = 0;
                result = 0x54;
            }
            else if(Global.readBuff[2] == 0x85){

                // A 0x85 reply forces YAMAHACOMMUNICATION to 0x55 whatever its previous value was,
                // and ends with success.
                Global.YAMAHACOMMUNICATION = 0x55;
                result = 1;


                break;
            }


        }


        // If all six reads fail, the last one set result to 0, so the write's success is not
        // returned.
        return result;
    }

    /**
     * Same retry loop as ProcTxRxCommNoIdle(), but it sends through WriteReadMsgInitTiming. Like
     * that method, it does not touch the keep.
     */
    public static int ProcTxRxCommNoIdleOBD1() {
        if(Global.DEMO_MODE) return 1;

        int result = 0;

        Log.e("error", "00015");
        for(int i = 0 ; i < Global.RETRY ; i++) {
            result = Global.btControl.WriteReadMsgInitTiming();
            if(result == 1) break;
        }
        return result;
    }

    /**
     * Runs a command through webMaker with exactly one WriteReadMsgForYamaha attempt per step,
     * because the inner loop bound is 1. It returns the failing result at the first failed step.
     * Strings containing a comma, or of at most two characters, are looked up by string. Every
     * other string is first resolved to an index.
     */
    public static int ProcTxRxCommNoIdleForYamaha(WebscanMaker webMaker, String strCmd) {

        if(Global.DEMO_MODE) return 1;

        int result = 0;

        // For example, "01" and "A,B" take the string branch, while a longer name without a comma
        // takes the index branch. The string branch never sleeps between steps.
        if(strCmd.contains(",") || (strCmd.length() <=  2)) {
            String[] strCmd_ls = webMaker.ProcGetCommand(strCmd).split("\\|");
            for (int index = 0; index < strCmd_ls.length; index++) {
                webMaker.GetCommandIndex(strCmd);
                if (webMaker.MakeCommandByProtocol(index, strCmd) == 1) {
                    // A bound of 1 means no retry: the single result decides at once whether the
                    // sequence goes on.
                    for(int i = 0 ; i < 1 ; i++) {
                        result = Global.btControl.WriteReadMsgForYamaha();
                        if(result == 1) break;
                    }
                    if(result == 1){
                        //do Nothing
                    }
                    else {
                        return result;
                    }
                }
            }
        }
        else {
            // An index of 0xFFFF ends the call with 0 before anything is sent.
            int cmdIdx = webMaker.GetCommandIndex(strCmd);

            // 0xFFFF: command not found
            if(cmdIdx == 0xFFFF) return 0;

            String[] strCmd_ls = webMaker.ProcGetCommand(cmdIdx).split("\\|");
            for (int index = 0; index < strCmd_ls.length; index++) {

                if (webMaker.MakeCommandByProtocol(index, cmdIdx) == 1) {
                    for(int i = 0 ; i < 1 ; i++) {
                        result = Global.btControl.WriteReadMsgForYamaha();
                        if(result == 1) break;
                    }
                    if(result == 1){
                        //do Noting
                    } else {
                        return result;
                    }

                    // The pause runs only after a successful step, including the last one. A
                    // command with steps "X|Y" therefore sleeps twice.
                    SystemClock.sleep(webMaker.GetCommandDelay(index, cmdIdx));
                }
            }
        }

        return result;
    }



    /**
     * Frame builders for one step. index is the position in the '|'-split command list. Callers
     * send only when the builder returns 1. Any other value skips that step without sending, and
     * the loop moves on to the next index.
     */
    abstract protected int MakeCommandByProtocol(int index, int ecuId,  String strCmd);
    abstract protected int MakeCommandByProtocol(int index, String strCmd);

    abstract protected int MakeCommandByProtocol(int index, int ecuId,  int cmdIdx);
    abstract protected int MakeCommandByProtocol(int index, int cmdIdx);

    /**
     * Callers treat a return of 0xFFFF as an unknown command and stop with 0.
     */
    abstract protected int FindCommandIndexByProtocol(String strCmd);
    abstract protected void FindMultiCommandByProtocol(String strCmdName);
    /**
     * Both overloads return the command's steps joined by '|'. The number of pieces after the
     * split sets how many times the send loops run, so a string without '|' is one step.
     */
    abstract protected String GetCommandByProtocol(int cmdIdx);
    abstract protected String GetCommandByProtocol(String strCmd);
    /**
     * The value is passed straight to SystemClock.sleep, so it is in milliseconds. Callers sleep
     * for it only after a successful step.
     */
    abstract protected int GetCommandDelayByProtocol(int index, int cmdIdx);
    abstract protected void SetCommandByProtocol(String strCmd, String strCommand);

    /**
     * Device and module lifecycle. ProcReInit calls ProcInitModule and then ProcStartDevice, and
     * both must return 1 for the re-init to succeed.
     */
    abstract public int ProcStartDevice();
    abstract public void ProcStopDevice();
    abstract public int ProcInitModule();
    abstract public int ProcExitModule();
    /**
     * Every non-NoIdle send method calls ProcStopKeep before its first frame and ProcStartKeep
     * after its last, so overlapping sends are kept out of a running keep cycle.
     */
    abstract public int ProcStartKeep();
    abstract public int ProcStopKeep();
    abstract public int ProcSetKeepCommand(String _strKeepCommand);

    /**
     * These wrappers forward straight to the protocol hooks. The static helpers reach the subclass
     * through them.
     */
    protected int GetCommandDelay(int index, int cmdIdx) {
        return GetCommandDelayByProtocol(index, cmdIdx);
    }

    protected int GetCommandIndex(String strCmd) {
        return FindCommandIndexByProtocol(strCmd);
    }

    public void ProcSetCommand(String strCmd, String strCommand) {
        SetCommandByProtocol(strCmd, strCommand);
    }

    public String ProcGetCommand(String strCmd) {
        return GetCommandByProtocol(strCmd);
    }

    public String ProcGetCommand(int cmdIdx) {
        return GetCommandByProtocol(cmdIdx);
    }


    public void ProcFindMultiCommand(String strCmdName) {
        FindMultiCommandByProtocol(strCmdName);
    }

    /**
     * Tears the link down and brings it back up. Returns 1 only when both module init and device
     * start return 1.
     */
    public int ProcReInit() {
        // RETRY is 1 for the ExitEcm call and is then set to 3. After a re-init the retry count is
        // therefore 3, whatever it was before.
        Global.RETRY = 1;
        WebscanStaticFunctionComm.ExitEcm();
        Global.RETRY = 3;
        // A fixed 100 ms gap separates the exit from the new init.
        SystemClock.sleep(100L);

        if(ProcInitModule() != 1) return 0;
        // When the device fails to start after the module init succeeded, the module is exited
        // before 0 is returned, so the init is not left in place.
        if(ProcStartDevice() != 1)
        {
            ProcExitModule();
            return 0;
        }

        return 1;
    }

    /**
     * Acts on the maker held in Global.WebscanMaker, not on this instance, and stops the device
     * before exiting the module.
     */
    private void disconnectTesterPresent() {
        Global.WebscanMaker.ProcStopDevice();
        Global.WebscanMaker.ProcExitModule();
    }

    /**
     * A single read with no retry and no keep handling. It returns ReadMsg's result as is.
     */
    public int ProcRxComm() {
        if(Global.DEMO_MODE) return 1;

        return Global.btControl.ReadMsg();
    }

    /**
     * Same as ProcTxRxCommNoIdle() but bracketed by ProcStopKeep and ProcStartKeep. The keep is
     * restarted whatever the result was.
     */
    public int ProcTxRxComm() {
        if(Global.DEMO_MODE) return 1;

        int result = 0;

        ProcStopKeep();
        Log.e("error", "00013");
        for(int i = 0 ; i < Global.RETRY ; i++) {
            result = Global.btControl.WriteReadMsg();
            if(result == 1) break;
        }
        ProcStartKeep();

        return result;
    }

    /**
     * Write-only, with the same keep bracket and retry count as ProcTxRxComm().
     */
    public int ProcTxComm() {
        if(Global.DEMO_MODE) return 1;

        int result = 0;

        ProcStopKeep();
        for(int i = 0 ; i < Global.RETRY ; i++) {
            result = Global.btControl.WriteMsg();
            if(result == 1) break;
        }
        ProcStartKeep();

        return result;
    }


    /**
     * Sends a named command and returns the last step's result, or 0 when no step was built. The
     * first step whose retries all fail stops the sequence, and later steps are not sent.
     */
    public int ProcTxRxComm(String strCmd) {
        if(Global.DEMO_MODE) return 1;

        int result = 0;

        ProcStopKeep();
        // Commas or a length of at most two choose lookup by string, without an index and without
        // delays between steps. All other names are resolved through GetCommandIndex.
        if(strCmd.contains(",") || (strCmd.length() <=  2))
        {
            // In GM OBD1 mode (PROTOCOL_TYPE 5) string-form commands are not supported, and 0 is
            // returned at once.
            if(Global.PROTOCOL_TYPE == 5 && Global.protocolObd1Table.getObd1Type().equals("GMOBD1") ) {

                return 0;

            } else {
                // The regex must escape the pipe: split("|") would split between every character.
                // For example, "AA|BB" gives two steps, at index 0 and index 1.
                String[] strCmd_ls = ProcGetCommand(strCmd).split("\\|");
                for (int index = 0; index < strCmd_ls.length; index++) {
                    // If the builder rejects a step, that step is skipped and result keeps the
                    // previous step's value.
                    if (MakeCommandByProtocol(index, strCmd) == 1) {
                        Log.e("error", "00016");
                        for(int i = 0 ; i < Global.RETRY ; i++) {
                            result = Global.btControl.WriteReadMsg();
                            if(result == 1) break;
                        }
                        if(result == 1) {
                            //do Nothing
                        }
                        else {
                            break;
                        }
                    }
                }
            }
        }
        else
        {
            int cmdIdx = GetCommandIndex(strCmd);

            if(cmdIdx == 0xFFFF) return 0;


            // GM OBD1 commands are sent as one frame built by the subclass. The cast requires that
            // this object be a WebscanMakerObd1 whenever this condition holds; otherwise it throws
            // ClassCastException.
            if(Global.PROTOCOL_TYPE == 5 && Global.protocolObd1Table.getObd1Type().equals("GMOBD1") ) {

                if(((WebscanMakerObd1)this).MakeCommandByProtocolForGmOBD1(cmdIdx)==1)
                {
                    Log.e("error", "00017");
                    for(int i = 0 ; i < Global.RETRY ; i++) {
                        result = Global.btControl.WriteReadMsg();
                        if(result == 1) break;

                    }
                    // The step-0 delay is applied even when all retries failed, because this
                    // branch has no failure check before the sleep.
                    SystemClock.sleep(GetCommandDelay(0, cmdIdx));
                }

            } else {
                // A general index-based command, where each step is built, sent with retries and
                // followed by its own delay.
                String[] strCmd_ls = ProcGetCommand(cmdIdx).split("\\|");
                for (int index = 0; index < strCmd_ls.length; index++) {
                    if (MakeCommandByProtocol(index, cmdIdx) == 1) {
                        Log.e("error", "00018");
                        for(int i = 0 ; i < Global.RETRY ; i++) {
                            result = Global.btControl.WriteReadMsg();
                            if(result == 1) break;

                        }
                        if(result == 1){
                            //do Noting
                        } else {
                            break;
                        }

                        // This delay is reached only after a successful step, because a failure
                        // breaks out first.
                        SystemClock.sleep(GetCommandDelay(index, cmdIdx));
                    }
                }
            }
        }
        // The keep is restarted here only on paths that reach this line.
        ProcStartKeep();

        return result;
    }

    /**
     * Write-only version of ProcTxRxComm(String). The branch rules, the stop at the first failed
     * step and the per-step delays in the index branch are the same.
     */
    public int ProcTxComm(String strCmd) {
        if(Global.DEMO_MODE) return 1;

        int result = 0;

        ProcStopKeep();
        if(strCmd.contains(",") || (strCmd.length() <=  2))
        {
            String[] strCmd_ls = ProcGetCommand(strCmd).split("\\|");
            for (int index = 0; index < strCmd_ls.length; index++) {
                if (MakeCommandByProtocol(index, strCmd) == 1) {
                    for(int i = 0 ; i < Global.RETRY ; i++) {
                        result = Global.btControl.WriteMsg();
                        if(result == 1) break;
                    }
                    if(result == 1) {
                        //do Nothing
                    }
                    else {
                        break;
                    }
                }
            }
        }
        else
        {
            int cmdIdx = GetCommandIndex(strCmd);

            if(cmdIdx == 0xFFFF) return 0;

            String[] strCmd_ls = ProcGetCommand(cmdIdx).split("\\|");
            for (int index = 0; index < strCmd_ls.length; index++) {
                if (MakeCommandByProtocol(index, cmdIdx) == 1) {
                    for(int i = 0 ; i < Global.RETRY ; i++) {
                        result = Global.btControl.WriteMsg();
                        if(result == 1) break;

                    }
                    if(result == 1){
                        //do Noting
                    } else {
                        break;
                    }

                    SystemClock.sleep(GetCommandDelay(index, cmdIdx));
                }
            }
        }
        ProcStartKeep();

        return result;
    }

    /**
     * Write-only send of a named command without the keep bracket. It resolves and splits the
     * command the same way as ProcTxComm(String).
     */
    public int ProcTxCommNoIdle(String strCmd) {

        if(Global.DEMO_MODE) return 1;

        int result = 0;

        if(strCmd.contains(",") || (strCmd.length() <=  2))
        {
            String[] strCmd_ls = ProcGetCommand(strCmd).split("\\|");
            for (int index = 0; index < strCmd_ls.length; index++) {
                if (MakeCommandByProtocol(index, strCmd) == 1) {
                    for(int i = 0 ; i < Global.RETRY ; i++) {
                        result = Global.btControl.WriteMsg();
                        if(result == 1) break;
                    }
                    if(result == 1) {
                        //do Nothing
                    }
                    else {
                        break;
                    }
                }
            }
        }
        else
        {
            int cmdIdx = GetCommandIndex(strCmd);

            if(cmdIdx == 0xFFFF) return 0;

            String[] strCmd_ls = ProcGetCommand(cmdIdx).split("\\|");
            for (int index = 0; index < strCmd_ls.length; index++) {
                if (MakeCommandByProtocol(index, cmdIdx) == 1) {
                    for(int i = 0 ; i < Global.RETRY ; i++) {
                        result = Global.btControl.WriteMsg();
                        if(result == 1) break;

                    }
                    if(result == 1){
                        //do Noting
                    } else {
                        break;
                    }

                    SystemClock.sleep(GetCommandDelay(index, cmdIdx));
                }
            }
        }

        return result;
    }

    /**
     * Static write-read of a named command through webMaker, without the keep bracket. Compared
     * with the instance form, it adds a Ducati write-only mode, a resend loop on NRC 35, a CMD_END
     * special case and DTC copying for ABS_CAN.
     */
    public static int ProcTxRxCommNoIdle(WebscanMaker webMaker, String strCmd) {
        if(Global.DEMO_MODE) return 1;

        int result = 0;

        if(strCmd.contains(",") || (strCmd.length() <=  2))
        {
            if(Global.PROTOCOL_TYPE == 5 && Global.protocolObd1Table.getObd1Type().equals("GMOBD1") ) {

                return 0;

            } else {
                String[] strCmd_ls = webMaker.ProcGetCommand(strCmd).split("\\|");
                for (int index = 0; index < strCmd_ls.length; index++) {
                    if (webMaker.MakeCommandByProtocol(index, strCmd) == 1) {
                        Log.e("error", "00019");

                        // When DUCATICANCHANGE is 1 each attempt is a write without a read, so
                        // success only means the frame went out.
                        for(int i = 0 ; i < Global.RETRY ; i++) {
                            if (Global.DUCATICANCHANGE == 1)
                                result = Global.btControl.WriteMsg();
                            else

                                result = Global.btControl.WriteReadMsg();
                            if (result == 1) break;
                        }
                        if (result == 1) {
                            // do Nothing
                        } else {
                            // keep retrying while the negative response code stays 35
                            if (Global.NRC == 35) {
                                // The resend repeats every 100 ms for as long as the negative
                                // response code stays 35, up to Global.RETRY times. It ends on
                                // success, on a different code or when the attempts run out.
                                int nrcRetry = 0;
                                do {
                                    SystemClock.sleep(100L);
                                    if (Global.DUCATICANCHANGE == 1)
                                        result = Global.btControl.WriteMsg();
                                    else
                                        result = Global.btControl.WriteReadMsg();
                                } while (result != 1 && Global.NRC == 35 && ++nrcRetry < Global.RETRY);
                                if (result == 1) {
                                    // do Nothing
                                } else {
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
        else
        {
            // Index branch. An unknown name returns 0 before the GM OBD1 or step handling runs.
            int cmdIdx = webMaker.GetCommandIndex(strCmd);

            if(cmdIdx == 0xFFFF) return 0;

            if(Global.PROTOCOL_TYPE == 5 && Global.protocolObd1Table.getObd1Type().equals("GMOBD1") ) {

                // Requires webMaker to be a WebscanMakerObd1 in GM OBD1 mode. It sends one frame
                // and then sleeps for the step-0 delay whatever the result.
                if(((WebscanMakerObd1)webMaker).MakeCommandByProtocolForGmOBD1(cmdIdx)==1)
                {
                    Log.e("error", "00020");

                    for(int i = 0 ; i < Global.RETRY ; i++) {
                        result = Global.btControl.WriteReadMsg();
                        if(result == 1) break;

                    }
                    SystemClock.sleep(webMaker.GetCommandDelay(0, cmdIdx));
                }

            } else {
                String[] strCmd_ls = webMaker.ProcGetCommand(cmdIdx).split("\\|");
                for (int index = 0; index < strCmd_ls.length; index++) {
                    if (webMaker.MakeCommandByProtocol(index, cmdIdx) == 1) {
                        // CMD_END is sent write-only with its own retry count,
                        // Global.RETRY_CMD_END, instead of Global.RETRY.
                        if(strCmd.equals("CMD_END")) {
                            Log.e("error", "00021");
                            for(int i = 0 ; i < Global.RETRY_CMD_END ; i++) {
                                result = Global.btControl.WriteMsg();
                                if(result == 1) break;

                            }
                            if(result == 1) {
                                //do Nothing
                            }
                            else {
                                break;
                            }
                            SystemClock.sleep(webMaker.GetCommandDelay(index, cmdIdx));
                        } else {
                            // Any other command is a write-read. The DTC copy below runs after
                            // every attempt, before the success check, so a failed attempt can
                            // still overwrite YamahaDtcBuffer.
                            for(int i = 0 ; i < Global.RETRY ; i++) {
                                result = Global.btControl.WriteReadMsg();


                                // The copy applies only when MENUFACTURE_TYPE is 0x2E,
                                // PROTOCOL_TYPE is 1 or 2, the virtual device is ABS_CAN and the
                                // command reads DTCs.
                                if(Global.MENUFACTURE_TYPE == 0x2E &&
                                        (Global.PROTOCOL_TYPE == 2 || Global.PROTOCOL_TYPE == 1) &&
                                        Global.MenuDeviceVirtualID.equals("ABS_CAN") &&
                                        (strCmd.equals("CMD_READ_DTC") || strCmd.equals("CMD_READ_DTC2")) ) {

                                    // readBuff[9] holds the entry count and becomes both slot 0 of
                                    // the buffer and the loop bound.
                                    Global.YamahaDtcBuffer[0] = Global.readBuff[9];
                                    for (int x = 0; x < Global.YamahaDtcBuffer[0]; x++) {
                                        // Stops before reading past readBuff or writing past
                                        // YamahaDtcBuffer. For example, entry x=2 reads
                                        // readBuff[16..18] and needs readBuff.length > 18 and
                                        // YamahaDtcBuffer.length > 9.
                                        if ((x * 3) + 12 >= Global.readBuff.length || (x * 3) + 3 >= Global.YamahaDtcBuffer.length)
                                            break;
                                        // Entries whose first two bytes are 0x1E, 0xF7 are
                                        // skipped. Their three slots keep whatever they held
                                        // before, and the count in slot 0 still includes them.
                                        if (Global.readBuff[(x * 3) + 10] == 0x1E && Global.readBuff[(x * 3) + 11] == 0XF7)
                                            continue;
                                        // Each entry is three bytes. Entry x moves from
                                        // readBuff[10+3x..12+3x] to YamahaDtcBuffer[1+3x..3+3x].
                                        // For example, x=1 copies readBuff[13..15] into slots
                                        // 4..6.
                                        Global.YamahaDtcBuffer[(x * 3) + 1] = Global.readBuff[(x * 3) + 10];
                                        Global.YamahaDtcBuffer[(x * 3) + 2] = Global.readBuff[(x * 3) + 11];
                                        Global.YamahaDtcBuffer[(x * 3) + 3] = Global.readBuff[(x * 3) + 12];
                                    }
                                }


                                if(result == 1) break;
                            }
                            if(result == 1){
                                //do Noting
                            } else {
                                break;
                            }

                            SystemClock.sleep(webMaker.GetCommandDelay(index, cmdIdx));
                        }
                    }
                }
            }
        }

        // For manufacturer 0x2E on device ENG_OBD1 the result is forced to 1, even when every
        // attempt failed or the command was not sent.
        if(Global.MENUFACTURE_TYPE == 0x2E && Global.strDeviceId.equals("ENG_OBD1"))
            result = 1;


        return result;
    }


    /**
     * The int is passed to the index overloads of ProcGetCommand, MakeCommandByProtocol and
     * GetCommandDelay, so it is used as the command index. Steps run in order with keep
     * bracketing, and the sequence stops at the first step whose retries all fail.
     */
    public int ProcTxRxComm(int ecuId)
    {
        if(Global.DEMO_MODE) return 1;

        int result = 0;

        ProcStopKeep();
        String[] strCmd_ls = ProcGetCommand(ecuId).split("\\|");
        for(int index = 0 ; index < strCmd_ls.length ; index++) {
            if (MakeCommandByProtocol(index, ecuId) == 1) {
                for(int i = 0 ; i < Global.RETRY ; i++) {
                    result = Global.btControl.WriteReadMsg();
                    if(result == 1) break;

                }
                if(result == 1) {
                    //do Nothing
                }
                else {
                    break;
                }
                SystemClock.sleep(GetCommandDelay(index, ecuId));
            }
        }
        ProcStartKeep();

        return result;
    }

    /**
     * Same step loop as ProcTxRxComm(int) without stopping or restarting the keep.
     */
    public int ProcTxRxCommNoIdle(int ecuId)
    {
        if(Global.DEMO_MODE) return 1;

        int result = 0;

        String[] strCmd_ls = ProcGetCommand(ecuId).split("\\|");
        for(int index = 0 ; index < strCmd_ls.length ; index++) {
            if (MakeCommandByProtocol(index, ecuId) == 1) {
                for(int i = 0 ; i < Global.RETRY ; i++) {
                    result = Global.btControl.WriteReadMsg();
                    if(result == 1) break;

                }
                if(result == 1) {
                    //do Nothing
                }
                else {
                    break;
                }
                SystemClock.sleep(GetCommandDelay(index, ecuId));
            }
        }

        return result;
    }

    /**
     * Write-only step loop over the command at this index, with keep bracketing and a delay after
     * each successful step.
     */
    public int ProcTxComm(int ecuId)
    {
        if(Global.DEMO_MODE) return 1;

        int result = 0;

        ProcStopKeep();
        String[] strCmd_ls = ProcGetCommand(ecuId).split("\\|");
        for(int index = 0 ; index < strCmd_ls.length ; index++) {
            if (MakeCommandByProtocol(index, ecuId) == 1) {
                for(int i = 0 ; i < Global.RETRY ; i++) {
                    result = Global.btControl.WriteMsg();
                    if(result == 1) break;
                }
                if(result == 1) {
                    //do Nothing
                }
                else {
                    break;
                }
                SystemClock.sleep(GetCommandDelay(index, ecuId));
            }
        }
        ProcStartKeep();

        return result;
    }

    /**
     * Write-only step loop without keep handling. The first step that fails ends the loop with
     * that result.
     */
    public int ProcTxCommNoIdle(int ecuId)
    {
        if(Global.DEMO_MODE) return 1;

        int result = 0;

        String[] strCmd_ls = ProcGetCommand(ecuId).split("\\|");
        for(int index = 0 ; index < strCmd_ls.length ; index++) {
            if (MakeCommandByProtocol(index, ecuId) == 1) {
                for(int i = 0 ; i < Global.RETRY ; i++) {
                    result = Global.btControl.WriteMsg();
                    if(result == 1) break;
                }
                if(result == 1) {
                    //do Nothing
                }
                else {
                    break;
                }
                SystemClock.sleep(GetCommandDelay(index, ecuId));
            }
        }
        return result;
    }

    /**
     * Like ProcTxRxComm(String), but every step is built with the three-argument builders, which
     * receive ecuId along with the step and command. There is no GM OBD1 special case.
     */
    public int ProcTxRxComm(int ecuId, String strCmd) {
        if(Global.DEMO_MODE) return 1;

        int result = 0;

        ProcStopKeep();

        // Commas or a length of at most two mean lookup by string, with no delays between steps.
        if(strCmd.contains(",") || (strCmd.length() <=  2))
        {
            String[] strCmd_ls = ProcGetCommand(strCmd).split("\\|");
            for(int index = 0 ; index < strCmd_ls.length ; index++) {
                // ecuId goes to the builder only. Lookup and delays depend only on the command.
                if (MakeCommandByProtocol(index, ecuId, strCmd) == 1) {
                    for(int i = 0 ; i < Global.RETRY ; i++) {
                        result = Global.btControl.WriteReadMsg();
                        if(result == 1) break;
                    }
                    if(result == 1) {
                        //do Nothing
                    }
                    else {
                        break;
                    }
                }
            }
        }
        else
        {
            int cmdIdx = GetCommandIndex(strCmd);

            if(cmdIdx == 0xFFFF) return 0;

            String[] strCmd_ls = ProcGetCommand(cmdIdx).split("\\|");
            for(int index = 0 ; index < strCmd_ls.length ; index++) {
                // The index branch sleeps for GetCommandDelay(index, cmdIdx) after each successful
                // step. ecuId does not affect the delay.
                if (MakeCommandByProtocol(index, ecuId, cmdIdx) == 1) {
                    for(int i = 0 ; i < Global.RETRY ; i++) {
                        result = Global.btControl.WriteReadMsg();
                        if(result == 1) break;
                    }
                    if(result == 1){
                        //do Noting
                    } else {
                        break;
                    }
                    SystemClock.sleep(GetCommandDelay(index, cmdIdx));
                }
            }
        }

        ProcStartKeep();

        return result;
    }

    /**
     * ecuId-aware write-read of a named command without the keep bracket. Lookup, stop-on-failure
     * and delay rules match ProcTxRxComm(int, String).
     */
    public int ProcTxRxCommNoIdle(int ecuId, String strCmd)
    {
        if(Global.DEMO_MODE) return 1;

        int result = 0;

        if(strCmd.contains(",") || (strCmd.length() <=  2))
        {
            String[] strCmd_ls = ProcGetCommand(strCmd).split("\\|");
            for(int index = 0 ; index < strCmd_ls.length ; index++) {
                if (MakeCommandByProtocol(index, ecuId, strCmd) == 1) {
                    for(int i = 0 ; i < Global.RETRY ; i++) {
                        result = Global.btControl.WriteReadMsg();
                        if(result == 1) break;
                    }
                    if(result == 1) {
                        //do Nothing
                    }
                    else {
                        break;
                    }
                }
            }
        }
        else
        {
            int cmdIdx = GetCommandIndex(strCmd);

            if(cmdIdx == 0xFFFF) return 0;

            String[] strCmd_ls = ProcGetCommand(cmdIdx).split("\\|");
            for(int index = 0 ; index < strCmd_ls.length ; index++) {
                if (MakeCommandByProtocol(index, ecuId, cmdIdx) == 1) {
                    for(int i = 0 ; i < Global.RETRY ; i++) {
                        result = Global.btControl.WriteReadMsg();
                        if(result == 1) break;
                    }
                    if(result == 1){
                        //do Noting
                    } else {
                        break;
                    }
                    SystemClock.sleep(GetCommandDelay(index, cmdIdx));
                }
            }
        }

        return result;
    }

    /**
     * ecuId-aware write-only send of a named command, bracketed by the keep. Returns the last
     * step's write result, or 0 when no step was built.
     */
    public int ProcTxComm(int ecuId, String strCmd) {
        if(Global.DEMO_MODE) return 1;

        int result = 0;

        ProcStopKeep();

        if(strCmd.contains(",") || (strCmd.length() <=  2))
        {
            String[] strCmd_ls = ProcGetCommand(strCmd).split("\\|");
            for(int index = 0 ; index < strCmd_ls.length ; index++) {
                if (MakeCommandByProtocol(index, ecuId, strCmd) == 1) {
                    for(int i = 0 ; i < Global.RETRY ; i++) {
                        result = Global.btControl.WriteMsg();
                        if(result == 1) break;
                    }
                    if(result == 1) {
                        //do Nothing
                    }
                    else {
                        break;
                    }
                }
            }
        }
        else
        {
            int cmdIdx = GetCommandIndex(strCmd);

            if(cmdIdx == 0xFFFF) return 0;

            String[] strCmd_ls = ProcGetCommand(cmdIdx).split("\\|");
            for(int index = 0 ; index < strCmd_ls.length ; index++) {
                if (MakeCommandByProtocol(index, ecuId, cmdIdx) == 1) {
                    for(int i = 0 ; i < Global.RETRY ; i++) {
                        result = Global.btControl.WriteMsg();
                        if(result == 1) break;
                    }
                    if(result == 1){
                        //do Noting
                    } else {
                        break;
                    }
                    SystemClock.sleep(GetCommandDelay(index, cmdIdx));
                }
            }
        }

        ProcStartKeep();

        return result;
    }

    /**
     * ecuId-aware write-only send of a named command with no keep handling. An unknown name
     * returns 0.
     */
    public int ProcTxCommNoIdle(int ecuId, String strCmd) {

        if(Global.DEMO_MODE) return 1;

        int result = 0;

        if(strCmd.contains(",") || (strCmd.length() <=  2))
        {
            String[] strCmd_ls = ProcGetCommand(strCmd).split("\\|");
            for(int index = 0 ; index < strCmd_ls.length ; index++) {
                if (MakeCommandByProtocol(index, ecuId, strCmd) == 1) {
                    for(int i = 0 ; i < Global.RETRY ; i++) {
                        result = Global.btControl.WriteMsg();
                        if(result == 1) break;
                    }
                    if(result == 1) {
                        //do Nothing
                    }
                    else {
                        break;
                    }
                }
            }
        }
        else
        {
            int cmdIdx = GetCommandIndex(strCmd);

            if(cmdIdx == 0xFFFF) return 0;

            String[] strCmd_ls = ProcGetCommand(cmdIdx).split("\\|");
            for(int index = 0 ; index < strCmd_ls.length ; index++) {
                if (MakeCommandByProtocol(index, ecuId, cmdIdx) == 1) {
                    for(int i = 0 ; i < Global.RETRY ; i++) {
                        result = Global.btControl.WriteMsg();
                        if(result == 1) break;
                    }
                    if(result == 1){
                        //do Noting
                    } else {
                        break;
                    }
                    SystemClock.sleep(GetCommandDelay(index, cmdIdx));
                }
            }
        }

        return result;
    }


    /**
     * Sends a command by index with no name lookup, so 0xFFFF is not checked here. Each step is
     * built for ecuId, written and read with retries, and followed by its delay.
     */
    public int ProcTxRxComm(int ecuId, int cmdIdx) {
        if(Global.DEMO_MODE) return 1;

        int result = 0;

        ProcStopKeep();

        String[] strCmd_ls = ProcGetCommand(cmdIdx).split("\\|");
        for(int index = 0 ; index < strCmd_ls.length ; index++) {
            if (MakeCommandByProtocol(index, ecuId, cmdIdx) == 1) {
                for(int i = 0 ; i < Global.RETRY ; i++) {
                    result = Global.btControl.WriteReadMsg();
                    if(result == 1) break;
                }
                if(result == 1) {
                    //do Nothing
                }
                else {
                    break;
                }
                SystemClock.sleep(GetCommandDelay(index, cmdIdx));
            }
        }

        ProcStartKeep();

        return result;
    }

    /**
     * Same as ProcTxRxComm(int, int) without the keep bracket.
     */
    public int ProcTxRxCommNoIdle(int ecuId, int cmdIdx) {
        if(Global.DEMO_MODE) return 1;

        int result = 0;

        String[] strCmd_ls = ProcGetCommand(cmdIdx).split("\\|");
        for(int index = 0 ; index < strCmd_ls.length ; index++) {
            if (MakeCommandByProtocol(index, ecuId, cmdIdx) == 1) {
                for(int i = 0 ; i < Global.RETRY ; i++) {
                    result = Global.btControl.WriteReadMsg();
                    if(result == 1) break;
                }
                if(result == 1) {
                    //do Nothing
                }
                else {
                    break;
                }
                SystemClock.sleep(GetCommandDelay(index, cmdIdx));
            }
        }

        return result;
    }

    /**
     * Index-based, ecuId-aware write-only send with the keep bracket. It stops at the first step
     * whose retries all fail.
     */
    public int ProcTxComm(int ecuId, int cmdIdx) {
        if(Global.DEMO_MODE) return 1;

        int result = 0;

        ProcStopKeep();

        String[] strCmd_ls = ProcGetCommand(cmdIdx).split("\\|");
        for(int index = 0 ; index < strCmd_ls.length ; index++) {
            if (MakeCommandByProtocol(index, ecuId, cmdIdx) == 1) {
                for(int i = 0 ; i < Global.RETRY ; i++) {
                    result = Global.btControl.WriteMsg();
                    if(result == 1) break;

                }
                if(result == 1){
                    //do Noting
                } else {
                    break;
                }
                SystemClock.sleep(GetCommandDelay(index, cmdIdx));
            }
        }

        ProcStartKeep();

        return result;
    }

    /**
     * Index-based, ecuId-aware write-only send without the keep bracket. It returns 0 if no step
     * was built or if a step failed on its last attempt with 0.
     */
    public int ProcTxCommNoIdle(int ecuId, int cmdIdx) {
        if(Global.DEMO_MODE) return 1;

        int result = 0;

        String[] strCmd_ls = ProcGetCommand(cmdIdx).split("\\|");
        for(int index = 0 ; index < strCmd_ls.length ; index++) {
            if (MakeCommandByProtocol(index, ecuId, cmdIdx) == 1) {
                for(int i = 0 ; i < Global.RETRY ; i++) {
                    result = Global.btControl.WriteMsg();
                    if(result == 1) break;

                }
                if(result == 1){
                    //do Noting
                } else {
                    break;
                }
                SystemClock.sleep(GetCommandDelay(index, cmdIdx));
            }
        }

        return result;
    }

    /**
     * Returns 1 unconditionally. Subclasses can override it because the method is public and not
     * final.
     */
    public int ProcOpenSecret() {
        return 1;
    }

    /**
     * Maps a one-character string of a digit or a Latin letter to its ASCII code. For example, "A"
     * gives 0x41 (65) and "z" gives 0x7A.
     */
    public static int ASCIItoInteger(String strRead) {

        int readData = 0;

        // The string switch throws NullPointerException for null. Any string not listed, such as
        // "", "AB" or "-", falls through with readData still 0.
        switch(strRead) {
            case "0":	readData = 0x30;		break;
            case "1":	readData = 0x31;		break;
            case "2":	readData = 0x32;		break;
            case "3":	readData = 0x33;		break;
            case "4":	readData = 0x34;		break;
            case "5":	readData = 0x35;		break;
            case "6":	readData = 0x36;		break;
            case "7":	readData = 0x37;		break;
            case "8":	readData = 0x38;		break;
            case "9":	readData = 0x39;		break;
            case "A":	readData = 0x41;		break;
            case "B":	readData = 0x42;		break;
            case "C":	readData = 0x43;		break;
            case "D":	readData = 0x44;		break;
            case "E":	readData = 0x45;		break;
            case "F":	readData = 0x46;		break;
            case "G":	readData = 0x47;		break;
            case "H":	readData = 0x48;		break;
            case "I":	readData = 0x49;		break;
            case "J":	readData = 0x4A;		break;
            case "K":	readData = 0x4B;		break;
            case "L":	readData = 0x4C;		break;
            case "M":	readData = 0x4D;		break;
            case "N":	readData = 0x4E;		break;
            case "O":	readData = 0x4F;		break;
            case "P":	readData = 0x50;		break;
            case "Q":	readData = 0x51;		break;
            case "R":	readData = 0x52;		break;
            case "S":	readData = 0x53;		break;
            case "T":	readData = 0x54;		break;
            case "U":	readData = 0x55;		break;
            case "V":	readData = 0x56;		break;
            case "W":	readData = 0x57;		break;
            case "X":	readData = 0x58;		break;
            case "Y":	readData = 0x59;		break;
            case "Z":	readData = 0x5A;		break;
            case "a":	readData = 0x61;		break;
            case "b":	readData = 0x62;		break;
            case "c":	readData = 0x63;		break;
            case "d":	readData = 0x64;		break;
            case "e":	readData = 0x65;		break;
            case "f":	readData = 0x66;		break;
            case "g":	readData = 0x67;		break;
            case "h":	readData = 0x68;		break;
            case "i":	readData = 0x69;		break;
            case "j":	readData = 0x6A;		break;
            case "k":	readData = 0x6B;		break;
            case "l":	readData = 0x6C;		break;
            case "m":	readData = 0x6D;		break;
            case "n":	readData = 0x6E;		break;
            case "o":	readData = 0x6F;		break;
            case "p":	readData = 0x70;		break;
            case "q":	readData = 0x71;		break;
            case "r":	readData = 0x72;		break;
            case "s":	readData = 0x73;		break;
            case "t":	readData = 0x74;		break;
            case "u":	readData = 0x75;		break;
            case "v":	readData = 0x76;		break;
            case "w":	readData = 0x77;		break;
            case "x":	readData = 0x78;		break;
            case "y":	readData = 0x79;		break;
            case "z":	readData = 0x7A;		break;
        }

        // A result of 0 cannot come from any listed character, since the smallest mapped code is
        // 0x30, so 0 always marks unmatched input.
        return readData;
    }


}
