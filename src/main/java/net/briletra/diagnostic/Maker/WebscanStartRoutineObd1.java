/*
 * Runs the start-up command sequence for the selected control unit through the WebscanMakerObd1
 * given to the constructor and returns its int status. StartRoutineByMaker picks a branch from
 * Global.MENUFACTURE_TYPE. Some branches also check Global.PROTOCOL_TYPE or Global.strDeviceId
 * before sending "CMD_START" and possibly "CMD_SESSION". Any other value sends nothing and reports
 * 1.
 */
package net.briletra.diagnostic.Maker;

import android.app.Activity;
import android.os.SystemClock;

import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Protocol.WebscanMakerObd1;
import net.briletra.diagnostic.webScan.WebscanInializeComm_Task;

public class WebscanStartRoutineObd1
{
    public  static Activity mActivity;
    private WebscanMakerObd1 WebscanMaker;
    private WebscanInializeComm_Task task;

    public WebscanStartRoutineObd1(WebscanMakerObd1 checkMaker, WebscanInializeComm_Task process_task)
    {
        this.WebscanMaker = checkMaker;
        this.task         = process_task;
    }

    // 제어장치 선택 시
    public int StartRoutineByMaker()
    {
        // The three type values are tested in order, and anything unmatched falls through to
        // StartRoutineGeneral.
        if (Global.MENUFACTURE_TYPE == 38)  return StartRoutineHonda();

        else if(Global.MENUFACTURE_TYPE == 46)
            return StartRoutineYamaha();

        else if (Global.MENUFACTURE_TYPE == 52)
            return StartRoutineKRMOTORS();

        else return StartRoutineGeneral();
    }

    private int StartRoutineKRMOTORS(){
        return WebscanMaker.Initialization("CMD_START");
    }

    private int StartRoutineHonda()
    {
        // This branch starts at 0, so a Honda unit whose PROTOCOL_TYPE is not 5 reports 0. The
        // Yamaha branch below starts at 1 and reports success when it skips.
        int nResult = 0;
        if (Global.PROTOCOL_TYPE == 5)
        {
            nResult = Init_HONDA_ENG();
        }
        return nResult;
    }

    private int StartRoutineYamaha()
    {
        int nResult = 1;
        if (Global.strDeviceId.equals("ENG_OBD1"))
        {
            nResult = Init_YAMAHA_ENG();
        }
        return nResult;
    }

    private int Init_HONDA_ENG()
    {
        int result = 0;

        result = WebscanMaker.Initialization("CMD_START");

        // Every Honda start waits 30 ms after CMD_START, even when no session command follows.
        SystemClock.sleep(30);

        // HONDA_DC_DCT devices additionally need a session command
        if(Global.strDeviceId.contains("HONDA_DC_DCT"))
        {
            // CMD_SESSION is sent only after a non-zero start result. A zero from CMD_START is
            // returned without trying the session.
            if(result != 0)
            {
                result = WebscanMaker.Initialization("CMD_SESSION");
            }
        }
        return result;
    }

    private int Init_YAMAHA_ENG()
    {
        int result = 0;
        result = WebscanMaker.Initialization("CMD_START");
        return result;
    }

    private int StartRoutineGeneral()
    {
        // No command is sent here; the caller always gets 1.
        return 1;
    }


    /**
     * Returns the same command name whatever MENUFACTURE_TYPE is set to.
     */
    public String GetStartCommandByMaker()
    {
        return "CMD_SESSION";
    }
}
