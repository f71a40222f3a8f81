/*
 * Sends a pipe-separated list of start commands, and later one of end commands, taken from the
 * shared Global.actTypeOnOffTable, one at a time through WebscanMaker.ProcTxRxCommNoIdle. Each
 * public entry first stores the task it is given, because a failed command reports a toast through
 * that task. Sending then stops at the first result other than 1.
 */
package net.briletra.diagnostic.Maker;

import android.os.SystemClock;

import net.briletra.diagnostic.Act.WebscanActOnOffActivity;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Protocol.WebscanMaker;

public class WebscanActOnOffFunction
{
    private WebscanActOnOffActivity actOnOffActivity;
    private WebscanActOnOffActivity.ACT_ONOFF_PRE_AsyncTask pre_task;
    private WebscanActOnOffActivity.ACT_ONOFF_POST_AsyncTask post_task;

    private int m_nItemIndex;
    private String m_strItemName;
    private String m_strProcType;

    public WebscanActOnOffFunction(WebscanActOnOffActivity actOnOffActivity, int nItemIndex, String strItemName, String strProcType)
    {
        this.actOnOffActivity = actOnOffActivity;

        m_nItemIndex = nItemIndex;
        m_strItemName = strItemName;
        m_strProcType = strProcType;
    }

    // 시작 커멘드 전송
    public int PreStartActByMaker(WebscanActOnOffActivity.ACT_ONOFF_PRE_AsyncTask task)
    {
        int nRet = 0;

        pre_task = task;
        // Any non-1 code from the send passes straight back to the caller.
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
        String[] strCmd = Global.actTypeOnOffTable.getStartCmd().split("\\|");
        // An empty command string splits into one empty element, so this check sends nothing and
        // returns 1. A leading or doubled '|' still yields empty elements, and those are sent.
        if(!(strCmd.length == 1 && strCmd[0].isEmpty()))
        {
            for(int i = 0; i < strCmd.length; i++)
            {
                int nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCmd[i]);
                if(nRet != 1)
                {
                    pre_task.doPublishProgress("TOAST", MultiLan.GetTxt(221));
                    return nRet;
                }
                // The pause follows every command, the last included, so n commands wait n times
                // nCommonCmdDelay.
                SystemClock.sleep(Global.nCommonCmdDelay);
            }
        }
        return 1;
    }

    // 종료 커멘드 전송
    public int PostStopActByMaker(WebscanActOnOffActivity.ACT_ONOFF_POST_AsyncTask task)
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
        // Unlike the start path, any failure code is folded to 0; for example, a -1 from the send
        // returns 0 here.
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
                    // The toast here uses a fixed text rather than a MultiLan entry as on the
                    // start path.
                    post_task.doPublishProgress("TOAST", "EndCmd 통신 실패");
                    return nRet;
                }
                SystemClock.sleep(Global.nCommonCmdDelay);
            }
        }

        return 1;
    }
}
