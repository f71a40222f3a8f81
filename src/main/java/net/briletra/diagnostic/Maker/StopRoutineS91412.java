package net.briletra.diagnostic.Maker;

import net.briletra.diagnostic.Global.Global;

/**
 * 제조사별 처리!!!
 */
public class StopRoutineS91412 {

    /**
     * 해당 별도로 다른 Stop Command를 적용할 필요가 있을 때!!!
     */
    public String GetStopCommandByMaker() {
        // An empty stop command is returned for every type.
        String strCommand = "";

        switch (Global.MENUFACTURE_TYPE) {
            default: {
                break;
            }
        }

        return strCommand;
    }

    /**
     * 해당 제조사별 자신의 명령어가 틀리다거나 별도 처리가 필요할 경우 if문 사용!!!
     */
    public void StopRoutineByMaker() {

        // Type 38 has its own stop branch, but it does nothing yet, the same as the default.
        switch (Global.MENUFACTURE_TYPE) {
            case 38: { //honda
                StopRoutineHonda();
                break;
            }
            default: {
                StopRoutineGeneral();
                break;
            }
        }
    }

    private void StopRoutineGeneral() {

    }

    private void StopRoutineHonda() {

    }

    private void StopRoutineMazda() {

    }

    private void StopRoutineChevrolet() {

    }
}
