package net.briletra.diagnostic.Maker;

import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Protocol.WebscanMaker;
import net.briletra.diagnostic.Protocol.WebscanMakerKwp;

public class StartRoutineKwp {

    /**
     * 해당 제조사별 자신의 명령어가 틀리다거나 별도 처리가 필요할 경우 if문 사용!!!
     */
    public int StartRoutineByMaker() {
        int nRet = 0;

        // Type 52 opens a session; type 62 runs the seed-key routine only when the device is the
        // KWP engine; all others use the general start.
        if(Global.MENUFACTURE_TYPE == 52) { //KRM
            nRet = StartRoutineKRMOTORS();
        }
        else if (Global.MENUFACTURE_TYPE == 62 && Global.strDeviceId.equals("KWP_ENGINE")) { //RoyalEndield
            nRet = StartRoutineROYALENFIELD();
        }
        else {
            nRet = StartRoutineGeneral();
        }

        return nRet;
    }

    private int StartRoutineGeneral() {
        int nRet = 1;

        // The start command is sent only for protocol type 4; otherwise 1 is returned without
        // sending.
        if(Global.PROTOCOL_TYPE == 4) {
            nRet = Global.WebscanMaker.ProcTxRxComm("CMD_START");
        }

        return nRet;
    }

    /**
     * CMD_SESSION 전송, 응답 1이 아니면 0을 돌려준다.
     */
    private int StartRoutineKRMOTORS() {
        int nRet = 0;

        nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SESSION");

        // Any status other than 1 is turned into 0.
        if(nRet == 1)
            return nRet;
        else
            return 0;
    }

    private int StartRoutineROYALENFIELD() {

        int nRet = 0; //응답1이면 처리가잘된것

        nRet = WebscanMakerKwp.SeedKeyRoyalenfield();

        return nRet;
    }


    /**
     * 해당 별도로 다른 Start Command를 적용할 필요가 있을 때!!!
     */
    public String GetStartCommandByMaker() {
        // Every type uses the same start command here.
        String strCommand = "CMD_START";

        return strCommand;
    }
}
