/*
 * Shows live service data for a list of items polled over a diagnostic connection, with one row
 * per body-table entry. onCreateView loads the tables for the current label, builds the name,
 * value and unit lists and starts CdComm_Task, which prepares the connection off the main thread
 * and starts CdThread only if the list has items. CdThread polls in a loop whose shape depends on
 * the head table's process type and posts each result to CdHandler. CdHandler writes values into
 * the list on the main thread and marks the display done so the poll can go on. RUN_THREAD,
 * DISPLAY_MODE and DISPLAY_STATUS are volatile flags shared by these threads, and onDestroyView
 * stops the poll through stopThread.
 */
package net.briletra.diagnostic.webScan;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import net.briletra.diagnostic.Adapter.CdAdapter;
import net.briletra.diagnostic.Adapter.WebscanImageAdapter;
import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionComm;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.CommonFunction.StaticFunctionGetCommand;
import net.briletra.diagnostic.CommonFunction.StaticFunctionMessage;
import net.briletra.diagnostic.File.HanaFile;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Maker.Calc;
import net.briletra.diagnostic.Maker.CalcMaker;
import net.briletra.diagnostic.Maker.WebscanCdFunction;
import net.briletra.diagnostic.Protocol.WebscanMaker;
import net.briletra.diagnostic.Protocol.WebscanMakerCan;
import net.briletra.diagnostic.R;

public class WebscanPathFragment extends Fragment {

    /**
     * RUN_THREAD states: RUNNING while the poll loop works, REQ_STOP set by stopThread,
     * RES_STOP_COMPLTE once the loop has ended or failed.
     */
    private final int RUNNING = 0;
    private final int REQ_STOP = 1;
    private final int RES_STOP_COMPLTE = 2;
    /**
     * DISPLAY_STATUS values: DOING while a posted result waits for the handler, COMPLETE once the
     * handler has applied it.
     */
    private final byte DOING = 1;
    private final byte COMPLETE = 2;
    /**
     * DISPLAY_MODE values choose which branch of the poll loop runs on each pass.
     */
    private final byte LIVEDATA = 1;
    private final byte GRAPH = 2;

    private volatile byte RUN_THREAD;
    private volatile byte DISPLAY_MODE;
    private volatile byte DISPLAY_STATUS;

    private ListView listCd;
    private List<Map<String, Object>> checkedList;
    private Map<String, Object> checked;
    private ArrayList<Integer> prePosition;

    private ArrayList<String> arrayListName;
    private ArrayList<String> arrayListValue;
    private ArrayList<String> arrayListUnit;
    private ArrayList<String> preArrayListName;
    private ArrayList<String> preArrayListValue;
    private ArrayList<String> preArrayListUnit;

    private CdAdapter adapter;
    private CdHandler cdHandler;
    private CdThread cdThread;
    private WebscanCdFunction cdFunction;
    private CalcMaker calc;
    private WebscanInializeComm_Task task;

    private int nSfLabelPosition;
    /**
     * Row of Global.arrayListCdBodyTable whose command and calc type graph mode polls.
     */
    private int m_nSelectedCdIndex;
    public static Activity sensorActivity;

    public WebscanInializeComm_Task getTask() {
        return this.task;
    }

    private HanaFile recording;
    private volatile boolean RECORDING = false;
    private final int REQ_CODE_SELECT_IMAGE = 100;

    private WebscanImageAdapter webscanImageAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The thread and handler below read the process type, command delay and each row's command
        // from the Global head and body tables, so the tables for the current label are requested
        // before the list is built.
        Global.database.getCdHeadTable(Global.dbTable.getCdLabel());
        Global.database.getCdBodyTable(Global.dbTable.getCdLabel());

        // The command table is fetched only when the table flag reads "USE".
        if(Global.dbTable.getCdCommandTable().equals("USE")) {
            StaticFunctionGetCommand.GetCdCommand();
        }

        View v = null;


                v = inflater.inflate(R.layout.fragment_webscan_path, container, false);
                // RUN_THREAD starts at 2, the same value as RES_STOP_COMPLTE, so onDestroyView
                // does not call stopThread until CdThread has set RUNNING.
                RUN_THREAD = 2;
                DISPLAY_MODE = LIVEDATA;

                listCd = (ListView) v.findViewById(R.id.serviceDataList);
                checkedList = new ArrayList<Map<String, Object>>();
                checked = new HashMap<String, Object>();
                prePosition = new ArrayList<Integer>();

                // 이름, 값 등의 데이터를 가져오는데 사용할 데이터 ArrayList타입의 변수 선언
                this.arrayListName = new ArrayList<String>();
                this.arrayListValue = new ArrayList<String>();
                this.arrayListUnit = new ArrayList<String>();

                // CdAdapter, CdHandler 등의 객체 생성
                this.adapter = new CdAdapter(this.getActivity(), arrayListName, arrayListValue, arrayListUnit);
                listCd.setAdapter(this.adapter);
                this.cdHandler = new CdHandler(this.getActivity());
                this.cdFunction = new WebscanCdFunction(arrayListName, arrayListValue, arrayListUnit);
                this.calc = new Calc().MakeCalc();

                // 통신 시작//
                CdComm_Task task = new CdComm_Task(this.getActivity());
                task.execute();

        return v;
    }

    @Override
    public void onDestroyView() {
        // stopThread blocks until the loop has left RUNNING, so the stop cleanup never overlaps a
        // poll in progress.
        if (cdThread != null && RUN_THREAD == RUNNING) {
            cdThread.stopThread();
        }
        // Clears queued display and toast messages so none is handled after the view is gone.
        cdHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private class CdThread extends Thread {
        @Override
        public void run() {
            // The process type is read once for live mode; graph mode reads it again on each pass.
            String procType = Global.cdHeadTable.getProcType();
            // Setting RUNNING here is what lets the while loop below start and lets onDestroyView
            // stop it.
            RUN_THREAD = 0;

            while (RUN_THREAD == RUNNING) {
                // 실시간 진단
                if (DISPLAY_MODE == LIVEDATA) {
                    if (procType.equals("GROUP")) {
                        if (RUN_THREAD == REQ_STOP) break;

                        // GROUP reads every item with one call per pass.
                        int nStatus = WebscanPathFragment.this.cdFunction.GroupCommByWebscanMaker();
                        // Status 6 or 0 is handled as a communication error: show a toast, restore
                        // keep-alive, reset the comm type, mark the loop stopped, start the
                        // failure task and leave the loop.
                        if (nStatus == 6 || nStatus == 0) {		// 통신 에러
                            // Toast : Comm Error, Stop Data Display
                            cdHandler.sendEmptyMessage(100);

                            Global.WebscanMaker.ProcStartKeep();
                            StaticFunctionComm.InitTypeEveryStop();
                            RUN_THREAD = RES_STOP_COMPLTE;

                            WebscanCommFail_Task task = new WebscanCommFail_Task(BaseActivity.mRoot);
                            task.execute();

                            break;
                        }

                        // Handshake with the handler: mark DOING, post the result, then spin until
                        // the handler sets COMPLETE, a stop is requested or the mode switches to
                        // graph.
                        DISPLAY_STATUS = DOING;

                        // 데이터를 표시할 메시지를 보냄
                        Message msg = new Message();
                        msg.what = 1;
                        msg.arg1 = nStatus;

                        WebscanPathFragment.this.cdHandler.sendMessage(msg);

                        while (DISPLAY_STATUS == DOING) {
                            if (DISPLAY_STATUS == COMPLETE) break;
                            if (RUN_THREAD == REQ_STOP) break;
                            if (DISPLAY_MODE == GRAPH) break;
                        }

                        // Pause for the head table's command delay between polls.
                        SystemClock.sleep(Global.cdHeadTable.getCmdDelay());

                    } else if (procType.equals("SINGLE") || procType.equals("SINGLE_AA01")) {
                        if (RUN_THREAD == REQ_STOP) break;

                        // SINGLE reads only rows from the first visible one up to 12 rows on,
                        // capped at the list size. With 30 rows and row 25 first visible, lastPage
                        // is 37 and then 30, so rows 25 to 29 are read; with 8 rows and row 0
                        // first visible, rows 0 to 7 are read.
                        int firstPage = WebscanPathFragment.this.listCd.getFirstVisiblePosition();
                        int lastPage;
                        if (Global.arrayListCdBodyTable.size() <= 12) {
                            lastPage = firstPage + Global.arrayListCdBodyTable.size();
                        } else {
                            lastPage = firstPage + 12;
                        }
                        if (lastPage > Global.arrayListCdBodyTable.size()) {
                            lastPage = Global.arrayListCdBodyTable.size();
                        }

                        // The LinkedHashSet drops repeated commands while keeping row order, so a
                        // command shared by several rows is sent once per pass.
                        LinkedHashSet coList = new LinkedHashSet<String>();
                        for (int i = firstPage; i < lastPage; i++) {
                            coList.add(Global.arrayListCdBodyTable.get(i).getCommand());
                        }

                        String strCommand;
                        Iterator<String> it = coList.iterator();
                        while (it.hasNext()) {
                            if (RUN_THREAD == REQ_STOP) break;
                            if (DISPLAY_MODE == GRAPH) break;
                            strCommand = it.next();
                            // Each command is sent and its reply read before its rows are updated.
                            int nStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCommand);

                            if (nStatus == 6 || nStatus == 0) {
                                // Toast : Comm Error, Stop Data Display
                                cdHandler.sendEmptyMessage(100);

                                Global.WebscanMaker.ProcStartKeep();
                                StaticFunctionComm.InitTypeEveryStop();
                                RUN_THREAD = RES_STOP_COMPLTE;

                                WebscanCommFail_Task task = new WebscanCommFail_Task(BaseActivity.mRoot);
                                task.execute();

                                // Returning skips the final state line, which is why
                                // RES_STOP_COMPLTE is set just above.
                                return;
                            }

                            DISPLAY_STATUS = DOING;

                            Message msg = new Message();
                            msg.what = 2;
                            msg.arg1 = nStatus;
                            // The command travels in msg.obj so the handler updates every row
                            // sharing that command and no other row.
                            msg.obj = strCommand;
                            WebscanPathFragment.this.cdHandler.sendMessage(msg);

                            while (DISPLAY_STATUS == DOING) {
                                if (DISPLAY_STATUS == COMPLETE) break;
                                if (RUN_THREAD == REQ_STOP) break;
                                if (DISPLAY_MODE == GRAPH) break;
                            }

                            SystemClock.sleep(Global.cdHeadTable.getCmdDelay());
                        }
                    } else if (procType.equals("SINGLE_AA03")) {
                        // Sizes the temporary buffer at 16 bytes per PID, matching the slot size
                        // SetRxMessageForGmCd uses.
                        StaticFunctionMessage.bTempBufferLength1 = WebscanPathFragment.this.cdFunction.GetArrayListCdPid().size() * 16;

                        int nStatus = 0;
                        // i counts received frames, not passes: each successful receive adds that
                        // receive's frame count. With 4 PIDs the loop reads until at least 7
                        // frames have arrived.
                        for (int i = 0; i < cdFunction.GetArrayListCdPid().size() + 3; ) {
                            if (RUN_THREAD == REQ_STOP) break;
                            if (DISPLAY_MODE == GRAPH) break;

                            nStatus = Global.WebscanMaker.ProcRxComm();
                            if (nStatus != 6 && nStatus != 0) {
                                SetRxMessageForGmCd(WebscanPathFragment.this.cdFunction.GetArrayListCdPid());
                                i += (Global.webscanMakeTxRxMessage.getRecvFrameCnt());

                            } else {
                                // Toast : Comm Error, Stop Data Display
                                cdHandler.sendEmptyMessage(100);

                                ((WebscanMakerCan) (Global.WebscanMaker)).ProcSetISO15765("TXISORXISO");
                                RUN_THREAD = RES_STOP_COMPLTE;

                                WebscanCommFail_Task task = new WebscanCommFail_Task(BaseActivity.mRoot);
                                task.execute();

                                return;
                            }
                        }

                        if (RUN_THREAD == REQ_STOP) break;

                        // The gathered buffer is copied into the read message before the handler
                        // computes values from it.
                        StaticFunctionMessage.SetCopyTempBuffer1ToReadMsg();
                        Global.WebscanMaker.ProcTxCommNoIdle("3E");

                        DISPLAY_STATUS = DOING;
                        Message msg = new Message();
                        msg.what = 1;
                        msg.arg1 = nStatus;

                        WebscanPathFragment.this.cdHandler.sendMessage(msg);

                        while (DISPLAY_STATUS == DOING) {
                            if (DISPLAY_STATUS == COMPLETE) break;
                            if (RUN_THREAD == REQ_STOP) break;
                            if (DISPLAY_MODE == GRAPH) break;
                        }
                    } else {
                        // Any other process type shows the 101 toast and ends the loop.
                        cdHandler.sendEmptyMessage(101);
                        break;
                    }
                }
                // 그래프 모드
                else if (DISPLAY_MODE == GRAPH) {
                    procType = Global.cdHeadTable.getProcType();

                    if (procType.equals("GROUP") || procType.equals("SINGLE") || procType.equals("SINGLE_AA01")) {
                        int nStatus;
                        if (procType.equals("GROUP")) {
                            nStatus = WebscanPathFragment.this.cdFunction.GroupCommByWebscanMaker();
                            // In graph mode only status 6 counts as failure; setting
                            // RES_STOP_COMPLTE ends the while loop after this pass.
                            if (nStatus == 6) {
                                RUN_THREAD = RES_STOP_COMPLTE;

                                WebscanCommFail_Task task = new WebscanCommFail_Task(BaseActivity.mRoot);
                                task.execute();
                            }
                        } else if (procType.equals("SINGLE") || procType.equals("SINGLE_AA01")) {
                            // Graph mode polls only the selected row's command.
                            String strCommand = Global.arrayListCdBodyTable.get(m_nSelectedCdIndex).getCommand();

                            nStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCommand);
                            if (nStatus == 6) {
                                RUN_THREAD = RES_STOP_COMPLTE;

                                WebscanCommFail_Task task = new WebscanCommFail_Task(BaseActivity.mRoot);
                                task.execute();
                            }
                        } else {
                            cdHandler.sendEmptyMessage(101);
                            break;
                        }

                        String strType = Global.arrayListCdBodyTable.get(m_nSelectedCdIndex).getCalcType();
                        // Only these four calc types post the graph update and wait; other types
                        // just sleep until the next pass.
                        if (strType.equals("1BYTE") || strType.equals("2BYTE") || strType.equals("1BYTE_SIGN") || strType.equals("2BYTE_SIGN")) {
                            Message msg = new Message();
                            msg.what = 10;
                            msg.arg1 = nStatus;

                            WebscanPathFragment.this.cdHandler.sendMessage(msg);
                            // The wait ends on COMPLETE, on a stop request or when the mode leaves
                            // graph.
                            while (DISPLAY_STATUS == DOING) {
                                if (DISPLAY_STATUS == COMPLETE) {
                                    break;
                                }
                                if (RUN_THREAD == REQ_STOP) {
                                    break;
                                }
                                if (DISPLAY_MODE != GRAPH) {
                                    break;
                                }
                            }
                        }

                        SystemClock.sleep(Global.cdHeadTable.getCmdDelay());
                    } else if (procType.equals("SINGLE_AA03")) {

                    } else {
                        cdHandler.sendEmptyMessage(101);
                        break;
                    }
                }
            }

            // stopThread's wait loop sees this value and then runs the stop cleanup.
            RUN_THREAD = RES_STOP_COMPLTE;
        }

        /**
         * Each received frame takes 8 bytes of Global.readMsg. Its first byte is compared with
         * each PID parsed as hex, and on the first match the 7 bytes after it go into that PID's
         * 16-byte slot. With PID "0C" at j=2 and frame i=1 where readMsg[8] is 12, readMsg[9..15]
         * are copied to bTempBuffer1[32..38]. A frame matching no PID is skipped.
         */
        private void SetRxMessageForGmCd(ArrayList<String> cdPcal) {
            for (int i = 0; i < Global.webscanMakeTxRxMessage.getRecvFrameCnt(); i++) {
                for (int j = 0; j < cdPcal.size(); j++) {
                    if (Global.readMsg[8 * i] == Integer.parseInt(cdPcal.get(j), 16)) {
                        for (int k = 0; k < 7; k++) {
                            StaticFunctionMessage.bTempBuffer1[(16 * j) + k] = Global.readMsg[8 * i + k + 1];
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Blocks the caller until the poll thread reports it has stopped or has ended.
         */
        public int stopThread() {
            RUN_THREAD = REQ_STOP;

            // Spins until the loop changes RUN_THREAD from REQ_STOP or the thread has ended.
            while (RUN_THREAD == REQ_STOP && isAlive()) {
                if (RUN_THREAD == RES_STOP_COMPLTE) break;
            }

            // Stop cleanup runs only after the poll has stopped, then keep-alive is restored and
            // the comm type reset; the return value is always 1.
            WebscanPathFragment.this.cdFunction.PostStopCdByWebscanMaker();

            Global.WebscanMaker.ProcStartKeep();
            StaticFunctionComm.InitTypeEveryStop();

            return 1;
        }
    }

    /**
     * Created in onCreateView, so it handles messages on the main thread where the list and toasts
     * can be touched.
     */
    private class CdHandler extends Handler {
        private Context context;

        CdHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // 실시간 진단인 경우 변수 msg
            if (msg.what == 1) {
                for (int i = 0; i < Global.arrayListCdBodyTable.size(); i++) {
                    if (msg.arg1 == 1) {
                        WebscanPathFragment.this.arrayListValue.set(i, WebscanPathFragment.this.calc.CalcCD(i));
                    }
                    else if (msg.arg1 == 2)
                        WebscanPathFragment.this.arrayListValue.set(i, String.format("Negative:%02X", Global.NRC));
                    else
                        WebscanPathFragment.this.arrayListValue.set(i, "---");
                }
                WebscanPathFragment.this.adapter.notifyDataSetChanged();
                // Setting COMPLETE releases the poll thread waiting in its handshake loop.
                DISPLAY_STATUS = COMPLETE;
            }
            // single일 경우
            else if (msg.what == 2) {
                for (int i = 0; i < Global.arrayListCdBodyTable.size(); i++) {
                    // A stop request ends the row scan early; COMPLETE is still set below so the
                    // poll thread is not left waiting.
                    if (RUN_THREAD == REQ_STOP) break;

                    if (Global.arrayListCdBodyTable.get(i).getCommand().equals((String) msg.obj)) {
                        if (msg.arg1 == 1)
                            WebscanPathFragment.this.arrayListValue.set(i, WebscanPathFragment.this.calc.CalcCD(i));
                        else if (msg.arg1 == 2)
                            WebscanPathFragment.this.arrayListValue.set(i, String.format("Negative:%02X", Global.NRC));
                        else
                            WebscanPathFragment.this.arrayListValue.set(i, "---");
                    }
                }
                WebscanPathFragment.this.adapter.notifyDataSetChanged();
                DISPLAY_STATUS = COMPLETE;
            } else if (msg.what == 100) {
                Toast.makeText(context, MultiLan.GetTxt(139), Toast.LENGTH_SHORT).show();
            } else if (msg.what == 101) {
                Toast.makeText(context, MultiLan.GetTxt(140), Toast.LENGTH_SHORT).show();
            } else if (msg.what == 102) {
                // when rec is running
                if (RECORDING) {
                    Toast.makeText(context, MultiLan.GetTxt(141), Toast.LENGTH_SHORT).show();
                    WebscanPathFragment.this.cdHandler.sendEmptyMessageDelayed(102, 4000);
                }
            } else if (msg.what == 103) {
                Toast.makeText(context, MultiLan.GetTxt(142), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private class CdComm_Task extends AsyncTask<Void, String, Void> {
        private Context context;

        CdComm_Task(Context context) {
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            // Keep-alive is paused before the pre-start exchange and restored on every path that
            // does not start the poll.
            Global.WebscanMaker.ProcStopKeep();

            // A status of 1 continues, 6 starts the failure task, and any other value restores
            // keep-alive, resets the comm type and shows a message.
            Global.TxRxCheckStatus = cdFunction.PreStartCdByWebscanMaker();

            if (Global.TxRxCheckStatus == 1) {
                // An empty name list means nothing to poll, so no thread is started and a message
                // is shown, its text chosen by whether the function id contains "FUNCTION_FF".
                if (WebscanPathFragment.this.arrayListName.size() == 0)  // 리스트 사이즈가 0 일때.
                {
                    Global.WebscanMaker.ProcStartKeep();
                    if (Global.strFunctionId.contains("FUNCTION_FF"))
                        publishProgress("SHOW_MSG", MultiLan.GetTxt(220));
                    else
                        publishProgress("SHOW_MSG", MultiLan.GetTxt(136));
                } else {
                    /* 데이터가 채워진 후에 시작 */
                    cdThread = new CdThread();
                    cdThread.start();
                    StaticFunctionDialog.CloseWaitDialog();
                    publishProgress("REFLASH");
                }
            } else if (Global.TxRxCheckStatus == 6) {
                WebscanCommFail_Task task = new WebscanCommFail_Task(BaseActivity.mRoot);
                task.execute();
            } else {
                Global.WebscanMaker.ProcStartKeep();
                StaticFunctionComm.InitTypeEveryStop();
                StaticFunctionDialog.CloseWaitDialog();

                if (Global.cdHeadTable.getSupportCheck().equals("USE")) {
                    if (Global.strFunctionId.contains("FUNCTION_FF"))
                        publishProgress("SHOW_MSG", MultiLan.GetTxt(220));
                    else
                        publishProgress("SHOW_MSG", MultiLan.GetTxt(136));
                } else {
                    if (Global.strFunctionId.contains("FUNCTION_FF"))
                        publishProgress("SHOW_MSG", MultiLan.GetTxt(220));
                    else
                        publishProgress("SHOW_MSG", MultiLan.GetTxt(136));
                }
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            // values[0] is the command; SHOW_MSG carries the toast text in values[1].
            String arValue = values[0];
            if (arValue.equals("SHOW_MSG")) {
                Toast.makeText(context, values[1], Toast.LENGTH_SHORT).show();
            } else if (arValue.equals("REFLASH")) {
                // Notification runs here because onProgressUpdate runs on the main thread.
                WebscanPathFragment.this.adapter.notifyDataSetChanged();
            }
        }
    }
}
