/*
 * Runs the start and end command sequences for the sensor on/off screen, reading the same
 * Global.actTypeOnOffTable commands as WebscanActOnOffFunction. Each sequence splits its command
 * string on '|' and sends each part through WebscanMaker.ProcTxRxCommNoIdle, with a
 * Global.nCommonCmdDelay pause after it. It stops at the first result other than 1, after posting
 * a toast through the task stored by the public method.
 */
package net.briletra.diagnostic.Maker;

import android.os.SystemClock;

import net.briletra.diagnostic.Act.WebscanActOnOffSensorActivity;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Protocol.WebscanMaker;

public class WebscanActOnOffSensorFunction
{
    private WebscanActOnOffSensorActivity actOnOffActivity;
    private WebscanActOnOffSensorActivity.ACT_ONOFF_PRE_AsyncTask pre_task;
    private WebscanActOnOffSensorActivity.ACT_ONOFF_POST_AsyncTask post_task;

    private int m_nItemIndex;
    private String m_strItemName;
    private String m_strProcType;

    public WebscanActOnOffSensorFunction(WebscanActOnOffSensorActivity actOnOffActivity, int nItemIndex,
                                         String strItemName, String strProcType)
    {
        this.actOnOffActivity = actOnOffActivity;

        m_nItemIndex = nItemIndex;
        m_strItemName = strItemName;
        m_strProcType = strProcType;
    }

    // 시작 커멘드 전송
    public int PreStartActByMaker(WebscanActOnOffSensorActivity.ACT_ONOFF_PRE_AsyncTask task)
    {
        int nRet = 0;

        pre_task = task;
        nRet = PreStartActGeneral();

        return nRet;
    }

    private int PreStartActGeneral()
    {
        int nRet = 1;
        nRet = SendStartCmdGeneral();
        if(nRet != 1)
            return nRet;

        return 1;
    }

    private int SendStartCmdGeneral()
    {
        String strCmd[] = Global.actTypeOnOffTable.getStartCmd().split("\\|");
        // Guards the empty case: "".split gives one empty element, so no command is sent and 1 is
        // returned.
        if(!(strCmd.length == 1 && strCmd[0].isEmpty()))
        {
            for(int i = 0; i < strCmd.length; i++)
            {
                // Each part is sent exactly as split; a doubled '|' produces an empty part that is
                // sent too.
                int nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCmd[i]);
                if(nRet != 1)
                {
                    pre_task.doPublishProgress("TOAST", MultiLan.GetTxt(221));
                    return nRet;
                }
                // Runs after each successful command, the last one included.
                SystemClock.sleep(Global.nCommonCmdDelay);
            }
        }

        return 1;
    }

    // 종료 커멘드 전송
    public int PostStopActByMaker(WebscanActOnOffSensorActivity.ACT_ONOFF_POST_AsyncTask task)
    {
        int nRet = 0;

        post_task = task;
        nRet = PostStopActGeneral();

        return nRet;
    }

    private int PostStopActGeneral()
    {
        int nRet = 1;

        nRet = SendEndCommandGeneral();
        // Collapses every failure code to 0, whereas the start path returns the code unchanged.
        if(nRet != 1)
            return 0;

        return 1;
    }

    private int SendEndCommandGeneral()
    {
        int nRet = 1;
        String[] strCmd = Global.actTypeOnOffTable.getEndCmd().split("\\|");
        if(!(strCmd.length == 1 && strCmd[0].isEmpty()))
        {
            for(int i = 0; i < strCmd.length; i++)
            {
                nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCmd[i]);
                if(nRet != 1)
                {
                    // Failure here posts a fixed text instead of the MultiLan.GetTxt(221) used on
                    // the start path.
                    post_task.doPublishProgress("TOAST", "EndCmd 통신 실패");
                    return nRet;
                }
                SystemClock.sleep(Global.nCommonCmdDelay);
            }
        }

        return 1;
    }
}
