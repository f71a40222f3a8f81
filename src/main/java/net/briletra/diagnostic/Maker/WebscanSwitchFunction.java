/*
 * Sends the commands that surround an actuation test for one item. Each instance is tied to an
 * item index, and its commands come from the matching row of Global.arrayListActBodyTable as a
 * '|'-separated string. PreStartActByMaker sends every field in order. PostStopActByMaker sends
 * the single end field chosen by the process type. Each send goes through
 * WebscanMaker.ProcTxRxCommNoIdle with a Global.nCommonCmdDelay pause after it, and 1 means
 * success. The task passed to each public method is stored first, because the send helpers report
 * failures through its doPublishProgress("TOAST", ...).
 */
package net.briletra.diagnostic.Maker;

import android.os.SystemClock;

import net.briletra.diagnostic.Act.WebscanSwitchActivity;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Protocol.WebscanMaker;

public class WebscanSwitchFunction
{
    private WebscanSwitchActivity actSwitchActivity;
    /**
     * Set by PreStartActByMaker and used only to show the failure toast while the start commands
     * are sent.
     */
    private WebscanSwitchActivity.ACT_ONOFF_PRE_AsyncTask pre_task;
    /**
     * Set by PostStopActByMaker before SendEndCommandGeneral reads it to report a failed end
     * command.
     */
    private WebscanSwitchActivity.ACT_ONOFF_POST_AsyncTask post_task;

    private int m_nItemIndex;
    private int m_nPosition;
    private String m_strItemName;
    /**
     * Chooses which field of the command row holds the end command in SendEndCommandGeneral.
     */
    private String m_strProcType;

    public WebscanSwitchFunction(WebscanSwitchActivity actSwitchActivity, int nItemIndex, String strItemName, String strProcType)
    {
        this.actSwitchActivity  = actSwitchActivity;
        this.m_nItemIndex  = nItemIndex;
        this.m_strItemName = strItemName;
        this.m_strProcType = strProcType;
        // The row of Global.arrayListActBodyTable that belongs to this item.
        this.m_nPosition   = nItemIndex;
    }

    // 액츄에이션 테스트 시작 전, 제조사별 인덱스 명령 실행
    public int PreStartActByMaker(WebscanSwitchActivity.ACT_ONOFF_PRE_AsyncTask pre_task)
    {
        // Starting at 1 means that when PROTOCOL_TYPE is 2, no start command is sent and success
        // is reported.
        int nResult = 1;
        this.pre_task = pre_task;

        if (Global.PROTOCOL_TYPE != 2)
        {
            nResult = PreStartActGeneral();
        }
        return  nResult;
    }

    private int PreStartActGeneral()
    {
        int nResult = SendStartCmdGeneral();
        // A failed send's own code is passed through unchanged to the caller.
        if (nResult != 1)   return nResult;

        return 1;
    }

    private int SendStartCmdGeneral()
    {
        String strCommand;

        // Reads row m_nPosition, which is the row of m_nItemIndex.
        strCommand = Global.arrayListActBodyTable.get(m_nPosition).getCommand();
        // The pipe is escaped because split takes a regex. For example, "A|B" gives two commands,
        // while an interior empty field as in "A||B" stays as an empty string and is sent.
        String[] separate = strCommand.split("\\|");

        // An empty command string splits to a single empty element, which counts as nothing to
        // send and as success.
        if (separate.length == 1 && separate[0].isEmpty())
        {
            return 1;
        }

        for(int i=0; i<separate.length; i++)
        {
            // The first non-1 result stops the loop, so the later fields of the row are never
            // sent.
            int nResult = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, separate[i]);
            if(nResult != 1)
            {
                pre_task.doPublishProgress("TOAST", MultiLan.GetTxt(221));
                return nResult;
            }
            // The pause follows every successful command, including the last one.
            SystemClock.sleep(Global.nCommonCmdDelay);
        }
        return 1;
    }



    // 액츄에이션 테스트 종료 후, 제조사별 인덱스 명령 실행
    public int PostStopActByMaker(WebscanSwitchActivity.ACT_ONOFF_POST_AsyncTask post_task)
    {
        int nResult = 0;
        this.post_task = post_task;

        nResult = PostStopActGeneral();

        return  nResult;
    }

    private int PostStopActGeneral()
    {
        int nResult = SendEndCommandGeneral();
        // Unlike the start path, any failure code from the end command is reduced to 0.
        if (nResult != 1)   return 0;

        return 1;
    }

    private int SendEndCommandGeneral()
    {
        String strCommand = "";
        String[] separate = null;

        // The row index is reset from the item index before the end command is looked up.
        m_nPosition = m_nItemIndex;

        separate = Global.arrayListActBodyTable.get(m_nPosition).getCommand().split("\\|");

        if (separate.length == 1 && separate[0].isEmpty())
        {
            return 1;
        }

        // The end command sits at a fixed position in each layout: index 2 for MSWITCH
        // (on|off|end), 3 for MSWITCH3 and 1 for ACTIVATE. A non-empty row with fewer fields
        // throws ArrayIndexOutOfBoundsException.
        if(m_strProcType.equals("ACTIVE_ACTMSWITCH"))
        {
            String on  = separate[0];
            String off = separate[1];
            // For example, a row "ON|OFF|END" sends END.
            strCommand = separate[2];
        }
        else if(m_strProcType.equals("ACTIVE_ACTMSWITCH3"))
        {
            String on_up     = separate[0];
            String on_down   = separate[1];
            String off       = separate[2];
            strCommand       = separate[3];
        }
        else if(m_strProcType.equals("ACTIVE_ACTIVATE"))
        {
            String on  = separate[0];
            strCommand = separate[1];
        }
        else  strCommand = "";

        // Only one command is sent on stop, unlike the loop over every field in
        // SendStartCmdGeneral.
        int nResult = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCommand);
        if(nResult != 1)
        {
            // Uses a fixed message here rather than a MultiLan text.
            post_task.doPublishProgress("TOAST", "EndCmd 통신 실패");
            return nResult;
        }

        SystemClock.sleep(Global.nCommonCmdDelay);

        return 1;
    }
}
