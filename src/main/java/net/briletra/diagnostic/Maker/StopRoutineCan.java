package net.briletra.diagnostic.Maker;

import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Protocol.WebscanMaker;

public class StopRoutineCan {

    /**
     * 해당 제조사별 자신의 명령어가 틀리다거나 별도 처리가 필요할 경우 if문 사용!!!
     */
    public void StopRoutineByMaker() {
        // Only type 40 sends an end command on stop, and its result is ignored.
        if(Global.MENUFACTURE_TYPE == 40) { // BCH(CAN)
        	WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_END");
        }
        else {
            StopRoutineGeneral();
        }
    }

    private void StopRoutineGeneral() {

    }

}
