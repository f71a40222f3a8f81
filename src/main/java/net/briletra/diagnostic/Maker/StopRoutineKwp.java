package net.briletra.diagnostic.Maker;

import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Protocol.WebscanMaker;

public class StopRoutineKwp {

    /**
     * 해당 별도로 다른 Stop Command를 적용할 필요가 있을 때!!!
     */
    public String GetStopCommandByMaker() {
        String strCommand = "CMD_END";

        return strCommand;
    }

    /**
     * 해당 제조사별 자신의 명령어가 틀리다거나 별도 처리가 필요할 경우 if문 사용!!!
     */
    public void StopRoutineByMaker() {
        // Only type 44 sends an extra stop command; every other type sends nothing here.
        if(Global.MENUFACTURE_TYPE == 44) { // AEON
            StopRoutineAEON();
        }
        else {

            StopRoutineGeneral();
        }
    }

    /**
     * AEON처리를 위한 추가루틴!!!
     */
    private void StopRoutineAEON() {
        
        //추가명령 end2보내줘야한다!!!
        String strCommand = GetStopCommandByMaker();
        // GetStopCommandByMaker always returns a non-empty value here, so CMD_END2 is always sent.
        if (!strCommand.isEmpty()) {
            WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_END2");
        }
    }

    private void StopRoutineGeneral() {
        
    }
}
