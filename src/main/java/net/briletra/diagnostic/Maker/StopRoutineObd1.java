package net.briletra.diagnostic.Maker;

public class StopRoutineObd1 {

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

        // Stop sends nothing for any type.
        StopRoutineGeneral();
    }

    private void StopRoutineGeneral() {
        
    }

}
