/*
 * Keeps a list of diagnostic data values refreshed by a background thread that polls over the
 * protocol and pauses while an actuation mode is requested. Each pass, the thread reads the proc
 * type from Global.cdHeadTable. GROUP makes one group request and updates every row. SINGLE sends
 * the commands of up to 12 rows starting at the first visible row. After each nonzero result the
 * thread sets DISPLAY_STATUS to DOING, posts a message to CdHandler on the handler's looper, and
 * spins until the handler writes COMPLETE, a stop is requested, or act mode is requested.
 * COMM_MODE and RUN_THREAD are volatile handshakes between the thread and its callers.
 */
package net.briletra.diagnostic.Act;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import net.briletra.diagnostic.Adapter.CdOnceAdapter;
import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionComm;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Maker.Calc;
import net.briletra.diagnostic.Maker.CalcMaker;
import net.briletra.diagnostic.Maker.CdOnceFunction;
import net.briletra.diagnostic.Protocol.WebscanMaker;

public abstract class ActCdBaseActivity extends BaseActivity {
    /**
     * 작업 모드
     * COMM_MODE
     * Thread루프에서 Adapter어레이 리스트가 갱신되는지의 상황을 알수 있다.
     * 1:Cd작업에 들어가려함을 나타냄 2:Cd작업을 하고 있음을 나타냄
     * 3: Act작업에 들어가려함을 나타냄 4:Act작업을 하고 있음을 나타냄
     * REQ_CD_COMM 0x01 : Cd작업에 들어가려함을 나타냄
     * CD_COMM 0x02 : Cd작업을 하고 있음을 나타냄
     * REQ_ACT_COMM 0x03 : Act작업에 들어가려함을 나타냄
     * ACT_COMM 0x04 : Act작업을 하고 있음을 나타냄
     */
    protected volatile byte COMM_MODE;
    //cdHandler의 작업 상태를 나타내는 DISPLAY_STATUS변수
    //cdHandler의 Display를 할 일이 없는경우(Actuation일때..)를 제외하고 모두 잘되었는지의 상태를 가지고 있어야함
    //DOING 0x01 : 현재 진행중
    //COMPLETE 0x02 : 정상적으로 완료
    private volatile byte DISPLAY_STATUS;
    //Cd스레드의 작업 상태를 나타내는 RUN_THREAD변수
    //RUNNING 0x00 : 현재 진행중
    //REQ_STOP 0x01 : Stop신호 보냄
    //RES_STOP_COMPLTE 0x02 : Stop신호 처리 완료
    protected volatile byte RUN_THREAD;

    /**
     * The name, value and unit lists are index-aligned with Global.arrayListCdBodyTable. The
     * handler calls arrayListValue.set(i) for every body-table index, so that list needs at least
     * as many entries as the table.
     */
    protected ArrayList<String> arrayListName;
    protected ArrayList<String> arrayListValue;
    protected ArrayList<String> arrayListUnit;
    protected ArrayList<Boolean> arrayListChkBox;
    /**
     * The adapter and cdFunction are built on the same list objects, so values written by the
     * handler show after notifyDataSetChanged.
     */
    protected CdOnceAdapter adapter;

    /**
     * listActCdLayout being GONE makes the mode switches return at once. The first visible
     * position of listActCd picks which rows SINGLE polls. Both are read here but never assigned.
     */
    protected LinearLayout listActCdLayout;
    protected ListView listActCd;

    /**계산수단 멤버 변수*/
    private CalcMaker calc;

    //Cd스레드의 구현
    protected CdThread cdThread;
    //Handler선언
    private CdHandler cdHandler;
    /**명령어 처리모듈 Maker에 대한 선언*/
    protected CdOnceFunction cdFunction;

    protected final int RUNNING = 0;
    protected final int REQ_STOP = 1;
    protected final int RES_STOP_COMPLTE = 2;

    private final byte DOING = 1;
    private final byte COMPLETE = 2;

    protected final byte REQ_CD_COMM = 0x01;
    protected final byte CD_COMM = 0x02;
    protected final byte REQ_ACT_COMM = 0x03;
    protected final byte ACT_COMM = 0x04;

    protected abstract void InitActActivity();


    /**
     * 리스트, 어댑터, 핸들러, 스레드, 계산수단을 초기화함
     */
    @Override
    protected void InitActivity() {
        //기록된 현재 모드를 저장
        COMM_MODE = CD_COMM;

        // Starts as stop-complete. run() moves it to RUNNING unless a stop was already requested,
        // in which case the loop never runs.
        RUN_THREAD = RES_STOP_COMPLTE;

        //변경되는 값을 저장하기위한 변수들
        arrayListName = new ArrayList<>();
        arrayListValue = new ArrayList<>();
        arrayListUnit = new ArrayList<>();
        arrayListChkBox = new ArrayList<>();
        // Adapter선언
        adapter = new CdOnceAdapter(this, arrayListName, arrayListValue, arrayListUnit);
        /** Maker선언 */
        cdFunction = new CdOnceFunction(arrayListName, arrayListValue, arrayListUnit);
        // The no-argument Handler constructor binds to the looper of the thread that calls
        // InitActivity, and handleMessage runs there.
        cdHandler = new CdHandler(this);
        // Only created here; the thread does no polling until start() is called.
        cdThread = new CdThread();

        // calc turns a body-table row index into display text for the handler.
        calc = new Calc().MakeCalc();

        // Runs last so the subclass hook can use the lists, adapter and thread.
        InitActActivity();
    }

    /**
     * 현재 작업모드를 CD_COMM으로 바꿈
     * */
    public void ChangeCdMode() {
        //layout이 화면에 표시되지 않을경우에는 넘어감
        if(listActCdLayout.getVisibility() == View.GONE)
            return;

        // Blocks the caller until the thread's loop acknowledges by writing CD_COMM at the top of
        // a pass.
        COMM_MODE = REQ_CD_COMM;
        while(COMM_MODE != CD_COMM);

        Log.i("msg", "ChangeCdMode");
    }

    /**
     * 현재 작업모드를 ACT_COMM으로 바꿈
     * */
    public void ChangeActMode() {
        //layout이 화면에 표시되지 않을경우에는 넘어감
        if(listActCdLayout.getVisibility() == View.GONE)
            return;

        // Blocks until the thread writes ACT_COMM, after which the thread only sleeps 1 ms per
        // pass and sends nothing.
        COMM_MODE = REQ_ACT_COMM;
        while(COMM_MODE != ACT_COMM);

        Log.i("msg", "ChangeActMode");
    }

    /**
     * Window에서 타이틀 바를 없앰
     */
    @Override
    protected void setRemoveTitleBar() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * 화면이 켜진 상태를 유지
     */
    @Override
    protected void setAlwaysDisplayOn() {
        //Activity의 화면시간을 항상 켜짐으로 유지
        this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    /**
     * Cd스레드.
     * 0. handler : cdHandler
     * 1. 스레드 시작 -> RUN_THREAD = RUNNING
     * 2. 스탑해달라고 함. -> RUN_THREAD = REQ_STOP
     * 3. 스탑해줌. -> RUN_THREAD = RES_STOP_COMPLTE
     * cd 리스트 명령어의 ProcType을 처리함
     */
    protected class CdThread extends Thread {
        @Override
        public void run() {
            //시작함
            synchronized (this) {
                // Both this block and the one in stopThread lock the thread object, so a stop
                // requested before run starts is not overwritten by RUNNING.
                if (RUN_THREAD != REQ_STOP)
                    RUN_THREAD = RUNNING;
            }

            while (RUN_THREAD == RUNNING) {
                // Turns a request into the matching active mode. Any other COMM_MODE value loops
                // back without communicating.
                if (COMM_MODE == REQ_CD_COMM || COMM_MODE == CD_COMM) {
                    //현재 cd작업을 하고 있음.
                    COMM_MODE = CD_COMM;
                }
                else if (COMM_MODE == REQ_ACT_COMM || COMM_MODE == ACT_COMM) {
                    //현재 actuation작업을 하고 있음.
                    COMM_MODE = ACT_COMM;
                    SystemClock.sleep(1);
                    continue;
                }
                else
                    continue;
                //아래의 cd 프로토콜 작업
                String strProcType = Global.cdHeadTable.getProcType();
                // The proc type is read on every pass, so a change takes effect on the next pass.
                if(strProcType.equals("GROUP")) {
                    if(RUN_THREAD == REQ_STOP)
                        break;

                    // A result of 0 means nothing to display, and the loop repeats at once with no
                    // delay. The handler treats 1 as computed values, 2 as a negative response,
                    // and anything else as a module error.
                    int resultCode = cdFunction.GroupCommByMaker();

                    if(resultCode != 0) {
                        DISPLAY_STATUS = DOING;
                        Message message = new Message();
                        message.what = 1;
                        message.arg1 = resultCode;
                        cdHandler.sendMessage(message);

                        //스탑신호를 받았을때 루프를 안돌게 하기위해.
                        while (DISPLAY_STATUS == DOING) {
                            // The wait ends when the handler writes COMPLETE, a stop is requested,
                            // or act mode is requested, so a stop or mode change is not held up by
                            // the UI.
                            if(DISPLAY_STATUS != COMPLETE && RUN_THREAD != REQ_STOP && COMM_MODE != REQ_ACT_COMM && COMM_MODE != ACT_COMM)
                                continue;
                            else
                                break;
                        }
                        SystemClock.sleep(Global.cdHeadTable.getCmdDelay());
                    }
                }
                else if (strProcType.equals("SINGLE") || strProcType.equals("SINGLE_AA01")) {
                    if(RUN_THREAD == REQ_STOP)
                        break;

                    // Example: first visible row 5 with 30 rows gives minIndex 17, so rows 5 to 16
                    // are polled. First visible row 3 with 8 rows gives 3+8=11, which is capped to
                    // 8, so rows 3 to 7 are polled.
                    int firstVisibleItemPosition = listActCd.getFirstVisiblePosition();
                    // Rows that share a command are sent once per pass. HashSet iteration order is
                    // unspecified, so the send order can differ from row order.
                    HashSet<String> arrayListCmds = new HashSet<>();/**통신할 element의 명령어들을 담아둘 임시 해시셋*/

                    //첫 표시 위치부터 최대 12개 항목의 명령어만 통신함
                    int minIndex = 12;

                    if (Global.arrayListCdBodyTable.size() <= minIndex)
                        minIndex = firstVisibleItemPosition + Global.arrayListCdBodyTable.size();
                    else
                        minIndex = firstVisibleItemPosition + minIndex;

                    if(minIndex > Global.arrayListCdBodyTable.size())
                        minIndex = Global.arrayListCdBodyTable.size();

                    for (int i = firstVisibleItemPosition ; i < minIndex ; i++) {
                        arrayListCmds.add(Global.arrayListCdBodyTable.get(i).getCommand());
                    }

                    Iterator<String> it = arrayListCmds.iterator();
                    while(it.hasNext() && RUN_THREAD != REQ_STOP) {
                        String cmd = it.next();
                        // Each command is checked against a stop request before it is sent. A 0
                        // result skips display and delay.
                        int resultCode = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, cmd);

                        if(resultCode == 0)
                            continue;

                        DISPLAY_STATUS = DOING;
                        Message message = new Message();
                        message.what = 2;
                        message.arg1 = resultCode;
                        // The command travels in obj so the handler can update every row that uses
                        // it.
                        message.obj = cmd;
                        cdHandler.sendMessage(message);

                        //스탑신호를 받았을때 loop를 시키지 않기위해.
                        while (DISPLAY_STATUS == DOING) {
                            if(DISPLAY_STATUS != COMPLETE && RUN_THREAD != REQ_STOP && COMM_MODE != REQ_ACT_COMM && COMM_MODE != ACT_COMM)
                                continue;
                            else
                                break;
                        }

                        // Runs only after the handler finished or the wait was cut short.
                        SystemClock.sleep(Global.cdHeadTable.getCmdDelay());//메시지처리까지 완료해야함!
                    }
                }
                else {
                    // An unrecognised proc type shows a toast and ends the thread, which then
                    // falls through to stop-complete.
                    cdHandler.sendEmptyMessage(101);
                    break;
                }
            }
            // The stop acknowledgement stopThread waits for. It is also reached by break or a loop
            // exit.
            RUN_THREAD = RES_STOP_COMPLTE;
        }

        /**
         * Blocks the caller until run() writes RES_STOP_COMPLTE, then runs the post-stop steps in
         * order. It always returns 1.
         */
        public int stopThread() {
            synchronized (this) {
                RUN_THREAD = REQ_STOP;
            }
            //RUN_THREAD가 RES_STOP_COMPLTE가 되면 멈춘거임.
            while(RUN_THREAD == REQ_STOP && RUN_THREAD != RES_STOP_COMPLTE);

            // Runs only after the thread has left its loop, so no poll overlaps these calls.
            cdFunction.PostStopCdByMaker();

            Global.WebscanMaker.ProcStartKeep();

            StaticFunctionComm.InitTypeEveryStop();

            return 1;
        }
    }

    private class CdHandler extends Handler {
        private Context context;
        CdHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            // Runs on the handler's looper, so the list writes here happen on that thread.
            super.handleMessage(msg);
            //Common UI setText하기
            String value = null;

            // A group result rewrites every row with the same outcome kind.
            if(msg.what == 1) {
                for (int i = 0; i < Global.arrayListCdBodyTable.size(); i++) {
                    if (msg.arg1 == 1) {
                        arrayListValue.set(i, calc.CalcCD(i));
                    } else if(msg.arg1 == 2) {
                        // NRC is printed as two hex digits, e.g. 0x31 becomes "Negative:31".
                        value = String.format("Negative:%02X", Global.NRC);
                        arrayListValue.set(i, value);
                    } else
                        arrayListValue.set(i, "MODULE ERROR");
                }
                adapter.notifyDataSetChanged();

                // Releases the polling thread's wait.
                DISPLAY_STATUS = COMPLETE;
            }
            else if(msg.what == 2) {
                // Only rows whose command equals the sent one are updated. A stop request ends the
                // scan early, but COMPLETE is still written below.
                for (int i = 0; i < Global.arrayListCdBodyTable.size() && RUN_THREAD != REQ_STOP; i++) {
                    if (Global.arrayListCdBodyTable.get(i).getCommand().equals((String) msg.obj)) {
                        if (msg.arg1 == 1) {
                            arrayListValue.set(i, calc.CalcCD(i));
                        } else if(msg.arg1 == 2) {
                            value = String.format("Negative:%02X", Global.NRC);
                            arrayListValue.set(i, value);
                        } else
                            arrayListValue.set(i, "MODULE ERROR");
                    }
                }
                adapter.notifyDataSetChanged();

                DISPLAY_STATUS = COMPLETE;
            }
            else if(msg.what == 100)
                Toast.makeText(context, "Cd통신 실패", Toast.LENGTH_SHORT).show();
            else if(msg.what == 101)
                Toast.makeText(context, "ProcType값이 없음", Toast.LENGTH_SHORT).show();
            else if(msg.what == 200)
                Global.WebscanMaker.ProcTxRxComm("3E");
        }
    }
}
