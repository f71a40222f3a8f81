package net.briletra.diagnostic.Maker;

import net.briletra.diagnostic.Global.Global;

public class StartRoutineS91412 {
  
    /**
     * 해당 별도로 다른 Start Command를 적용할 필요가 있을 때!!!
     */
    public String GetStartCommandByMaker() {
        String strCommand;
        switch (Global.MENUFACTURE_TYPE) {
        default : strCommand = "CMD_START"; break;
        }

        return strCommand;
    }
    
    /**
     * 해당 제조사별 자신의 명령어가 틀리다거나 별도 처리가 필요할 경우 if문 사용!!!
     */
    public int StartRoutineByMaker() {
        int nRet = 0;

        nRet = StartRoutineGeneral();

        return nRet;
    }

    private int StartRoutineGeneral() {
        int nRet = 1;

        // The start command is sent only for protocol type 9; otherwise 1 is returned without
        // sending.
        if(Global.PROTOCOL_TYPE == 9) {
            nRet = Global.WebscanMaker.ProcTxRxComm("CMD_START");
        }

        return nRet;
    }

}
