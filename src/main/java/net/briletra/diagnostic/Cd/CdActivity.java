/*
 * Shows a live list of sensor values (name, value, unit per row) read from a vehicle module and
 * keeps it refreshed from a background worker thread. InitActivity builds the list and starts
 * CdComm_Task, which runs the pre-start exchange through CdFunction, fills the three shared lists
 * and then starts CdThread. CdThread polls the module according to the head table's proc type
 * (GROUP, SINGLE, SINGLE_AA01 or BCAN) and posts each result to CdHandler, which turns it into
 * display strings on the UI thread and sets DISPLAY_STATUS to COMPLETE so the worker may send its
 * next request. Tapping a numeric row switches to graph mode and opens CdGraphActivity, the
 * options menu toggles writing values to a recording file, and back press stops the worker and,
 * for BCAN, sends two more transmit messages before leaving.
 */
package net.briletra.diagnostic.Cd;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import net.briletra.diagnostic.Adapter.CdAdapter;
import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionComm;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.CommonFunction.StaticFunctionMessage;
import net.briletra.diagnostic.File.HanaFile;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Maker.Calc;
import net.briletra.diagnostic.Maker.CalcMaker;
import net.briletra.diagnostic.Maker.CdFunction;
import net.briletra.diagnostic.Maker.WebscanCdFunction;
import net.briletra.diagnostic.Protocol.WebscanMaker;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.webScan.WebscanCommFail_Task;

public class CdActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * The three lists are the same objects held by the adapter and CdFunction, so filling them and
     * calling notifyDataSetChanged updates the screen; CdHandler writes arrayListValue by row
     * index of Global.arrayListCdBodyTable, so that list must hold at least as many entries as the
     * body table.
     */
    private CdAdapter adapter;                                                                      // Cd화면 Adapter
    private ArrayList<String> arrayListName;                                                        // Cd항목명칭 저장
    private ArrayList<String> arrayListUnit;                                                        // Cd항목단위 저장
    private ArrayList<String> arrayListValue;                                                       // Cd값 저장

    private ListView listCd;  // CD항목 List이다.
    private CdHandler cdHandler;                                                                    // 센서값 갱신을 위한 handler객체
    private CdThread cdThread;                                                                      // 센서값 갱신을 하는 쓰레드객체
    private CdFunction cdFunction;                                                                  // Cd실행 객체
    private CalcMaker calc;                                                                         // 센서값 연산 객체

    /**
     * Worker state shared across threads: run() sets RUNNING when it starts, stopThread sets
     * REQ_STOP, and run() or an error path sets RES_STOP_COMPLTE when the loop ends; volatile
     * makes each change visible to the other thread's spin loops.
     */
    private volatile byte RUN_THREAD;
    private final int RUNNING = 0;
    private final int REQ_STOP = 1;
    private final int RES_STOP_COMPLTE = 2;

    /**
     * Handshake with CdHandler: the worker sets DOING before posting a result and spins until the
     * handler sets COMPLETE, so the next request is not sent while the UI thread is still applying
     * the previous one.
     */
    private volatile byte DISPLAY_STATUS;
    private final byte DOING = 1;
    private final byte COMPLETE = 2;

    /**
     * LIVEDATA polls the visible rows; GRAPH polls only m_nSelectedCdIndex. onItemClick sets GRAPH
     * and onRestart sets LIVEDATA again when this screen comes back.
     */
    private volatile byte DISPLAY_MODE;
    private final byte LIVEDATA = 1;
    private final byte GRAPH = 2;

    /**
     * Body table row tapped last; CdThread uses it for the command and calc type while
     * DISPLAY_MODE is GRAPH.
     */
    private int m_nSelectedCdIndex;


    /**
     * Read by the UI-thread handler in SaveRecording and by message 102; toggled from the options
     * menu and cleared on back press.
     */
    private volatile boolean RECORDING = false;
    private HanaFile recording;

    @Override
    protected void InitActivity()
    {
        setContentView(R.layout.activity_cd);

        setAlwaysDisplayOn();

        // Starting in RES_STOP_COMPLTE means onBackPressed will not call stopThread before
        // CdThread exists, because only run() sets RUNNING.
        RUN_THREAD = RES_STOP_COMPLTE;
        DISPLAY_MODE = LIVEDATA;

        listCd = (ListView)findViewById(R.id.listCd);
        arrayListName = new ArrayList<String>();
        arrayListValue = new ArrayList<String>();
        arrayListUnit = new ArrayList<String>();

        adapter = new CdAdapter(this, arrayListName, arrayListValue, arrayListUnit);
        listCd.setAdapter(adapter);
        listCd.setOnItemClickListener(this);

        cdHandler = new CdHandler(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(true);  // 타이틀바 정보표시
        getSupportActionBar().setDisplayShowHomeEnabled(false);  // 아이콘을 보여줄 것인지 설정
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_top));
        getSupportActionBar().setTitle(R.string.title_menuCd);

        // Matched by InitTypeEveryStop on the stop and failure paths of CdThread, stopThread and
        // CdComm_Task.
        StaticFunctionComm.InitTypeEveryStart();

        // CdFunction receives the same three lists as the adapter, so what it writes during the
        // pre-start exchange becomes the rows shown.
        cdFunction = new CdFunction(arrayListName, arrayListValue, arrayListUnit);
        calc = new Calc().MakeCalc();

        // The wait dialog opened here is closed by CdComm_Task with CloseWaitDialog once the first
        // exchange succeeds or fails.
        StaticFunctionDialog.CloseCircleProgressDialog();
        StaticFunctionDialog.OpenWaitProgressDialog(this, "", getResources().getString(R.string.PreCdWait), Gravity.CENTER);
        (new CdComm_Task(this)).execute();
    }


    /**
     * Appends one comma-separated line of the current values to the recording file, only while
     * recording and only when the exchange succeeded (nErrFlag 1), so negative or error strings
     * are never written.
     */
    private void SaveRecording(int nErrFlag)
    {
        if((RECORDING == true) && (nErrFlag == 1))
        {
            for(int index = 0;index<arrayListValue.size();index++)
            {
                // The last value ends the line with CRLF, others with a comma; values "12 " and
                // "3.5" give the line "12,3.5\r\n".
                if(index == arrayListValue.size()-1)  recording.EncryptionWrite(arrayListValue.get(index).trim()+"\r\n", true);
                else                                  recording.EncryptionWrite(arrayListValue.get(index).trim()+",", true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        int[] msg_transmit = new int[8];

        String[] arrayListMaskAddrTable;                                           // 마스크어드레스값 코드 저장
        int[] can_init_msg = new int[11];

        // Recording and the worker exist only for the CD function, so only then are they stopped;
        // stopThread blocks until run() leaves its loop.
        if(Global.strFunctionId.contains("FUNCTION_CD"))
        {
            if(RECORDING == true) {
                RECORDING = false;
                Toast.makeText(CdActivity.this, "레코딩멈춤", Toast.LENGTH_SHORT).show();
            }
            if(RUN_THREAD == RUNNING)
            {
                if(cdThread.stopThread() == 1)
                    Toast.makeText(CdActivity.this, "통신종료 성공", Toast.LENGTH_SHORT).show();
            }
        }

        // For BCAN, two transmit messages are sent on leaving, whatever the function id.
        if(Global.cdHeadTable.getProcType().equals("BCAN"))
        {
            // Only the first mask address of the first CAN protocol entry is used; the string is
            // split on '|'.
            arrayListMaskAddrTable = Global.arrayListProtocolCanTable.get(0).getMaskAddr().split("\\|");

            msg_transmit[0] = 0x1f;
            // Integer.decode accepts decimal, 0x hex or leading-zero octal; the value is packed
            // big-endian, so "0x12345678" gives bytes 0x12, 0x34, 0x56, 0x78 in slots 1 to 4.
            msg_transmit[1] = ((Integer.decode(arrayListMaskAddrTable[0]) >> 24) & 0xff);
            msg_transmit[2] = ((Integer.decode(arrayListMaskAddrTable[0]) >> 16) & 0xff);
            msg_transmit[3] = ((Integer.decode(arrayListMaskAddrTable[0]) >> 8) & 0xff);
            msg_transmit[4] = ((Integer.decode(arrayListMaskAddrTable[0]) >> 0) & 0xff);

            msg_transmit[5] = 0x02;
            msg_transmit[6] = 0x00;
            msg_transmit[7] = 0x08;

            // Message type 34 is filled with the eight values above and sent by the following
            // call.
            Global.webscanMakeTxRxMessage.setTxMessage(34, msg_transmit);

            // 보내기
            WebscanMaker.ProcTxRxCommNoIdle();

            can_init_msg[0] = 0x01;
            can_init_msg[1] = 0x00;
            can_init_msg[2] = 0x00;
            can_init_msg[3] = 0x01;
            can_init_msg[4] = 0x10;
            can_init_msg[5] = 0x00;
            can_init_msg[6] = 0x03;
            can_init_msg[7] = 0x01;

            // Slot 8 is a flag for whether an extended ECU address is set, and slot 10 carries
            // that address itself; with address 0 both are 0.
            if(Global.protocolCanTable.getEcuAddrExt() == 0)
            {
                can_init_msg[8] = 0x00;
            }
            else
            {
                can_init_msg[8] = 0x01;
            }
            can_init_msg[9] = 0x03;
            can_init_msg[10] = Global.protocolCanTable.getEcuAddrExt();
            // Message type 36 is filled with the eleven values and sent the same way.
            Global.webscanMakeTxRxMessage.setTxMessage(36, can_init_msg);
            WebscanMaker.ProcTxRxCommNoIdle();
        }

        super.onBackPressed();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from CdGraphActivity returns the worker to polling the visible rows.
        DISPLAY_MODE = LIVEDATA;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if(Global.strFunctionId.contains("FUNCTION_CD"))
        {
            // The list row position is used directly as the body table index, relying on both
            // being in the same order.
            String strCalcType = Global.arrayListCdBodyTable.get(i).getCalcType();

            // Only plain or signed 1 to 4 byte calc types can be graphed; every other type, switch
            // types included, only shows the unsupported toast through message 103.
            if( strCalcType.equals("1BYTE") ||
                    strCalcType.equals("2BYTE") ||
                    strCalcType.equals("3BYTE") ||
                    strCalcType.equals("4BYTE") ||
                    strCalcType.equals("1BYTE_SIGN") ||
                    strCalcType.equals("2BYTE_SIGN") ||
                    strCalcType.equals("3BYTE_SIGN") ||
                    strCalcType.equals("4BYTE_SIGN"))
            {
                // DISPLAY_MODE is set before the graph screen starts so the worker already polls
                // only the selected row.
                DISPLAY_MODE = GRAPH;
                m_nSelectedCdIndex = i;
                startActivity(CdGraphActivity.class,i);
            }
            else if(strCalcType.equals("SWITCH") || strCalcType.equals("SWITCH_BIT"))
            {
                cdHandler.sendEmptyMessage(103);
            }
            else
            {
                // 1byte 2byte 가 아니면 안된다는 메세지와 함께 아무런 기능이 없음.
                cdHandler.sendEmptyMessage(103);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if(Global.strFunctionId.contains("FUNCTION_CD"))
            getMenuInflater().inflate(R.menu.quick_menu_cd, menu);
        // True is returned even when no menu is inflated, which leaves the action bar without
        // items outside the CD function.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int nID = item.getItemId();
        if(nID == R.id.recording)
        {
            // The menu item title shows the opposite action to the current state.
            if(RECORDING == true)
            {
                RECORDING = false;
                item.setTitle("레코딩");
                Toast.makeText(CdActivity.this, "레코딩멈춤", Toast.LENGTH_SHORT).show();
            }
            else
            {
                item.setTitle("레코딩 멈춤");
                Toast.makeText(CdActivity.this, "레코딩시작", Toast.LENGTH_SHORT).show();
                // Each start creates a new HanaFile under the record folder named after the
                // current database.
                recording = new HanaFile("/ULTRASCAN-B/Record/"+Global.DB_NAME);

                recording.open();

                // Header, one entry per line: the menu path, the row count, every name, every
                // unit, then every body table calc type; value lines from SaveRecording follow.
                recording.EncryptionWrite(GetPath()+"\r\n", true);
                recording.EncryptionWrite(arrayListName.size()+"\r\n", true);

                for(int index = 0; index < arrayListName.size(); index++)
                    recording.EncryptionWrite(arrayListName.get(index)+"\r\n", true);

                for(int index = 0; index < arrayListUnit.size(); index++)
                    recording.EncryptionWrite(arrayListUnit.get(index)+"\r\n", true);

                for(int index = 0; index < Global.arrayListCdBodyTable.size(); index++)
                    recording.EncryptionWrite(Global.arrayListCdBodyTable.get(index).getCalcType()+"\r\n", true);
                
                // RECORDING is set only after the header is fully written, so SaveRecording on the
                // UI thread cannot add value lines before it.
                RECORDING = true;
                
                // Message 102 shows a reminder toast and re-posts itself every 4000 ms until
                // RECORDING is false.
                cdHandler.sendEmptyMessageDelayed(102, 4000);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void startActivity(Class<?> activity, int i)
    {
        // Called only for CdGraphActivity here, with the tapped row.
        Intent intent = new Intent(this, activity);
        // CdGraphActivity reads INDEX and TITLE as lists, one entry per graph
        ArrayList<Integer> index = new ArrayList<Integer>();
        index.add(i);
        ArrayList<String> title = new ArrayList<String>();
        title.add(arrayListName.get(i));
        intent.putExtra("INDEX", index);
        intent.putExtra("TITLE", title);
        startActivity(intent);
    }

    // Cd 통신 쓰레드
    private class CdThread extends Thread {
        @Override
        public void run() {
            int nReturn;
            String strCommand;

            String strProcType;

            // Read once per thread in live data mode; the graph branch reads it again on each
            // pass.
            strProcType = Global.cdHeadTable.getProcType();

            // 안전한 상태값으로 명시 한다.
            RUN_THREAD = RUNNING;

            while(RUN_THREAD == RUNNING) {
                if (DISPLAY_MODE == LIVEDATA) {
                    if (strProcType.equals("GROUP")) {
                        // A stop request made since the loop condition was checked ends the loop
                        // before another request is sent.
                        if (RUN_THREAD == REQ_STOP)
                            break;

                        // GROUP fetches every row with one call, so message 1 updates all rows
                        // from that single result.
                        nReturn = cdFunction.GroupCommByMaker();
                        // On a failed exchange the keep-alive and communication type are restored,
                        // the state is marked stopped and the activity closes; message 100 shows
                        // the failure toast.
                        if (nReturn == 0) //0이면 에러 처리
                        {
                            cdHandler.sendEmptyMessage(100);
                            Global.WebscanMaker.ProcStartKeep();
                            StaticFunctionComm.InitTypeEveryStop();
                            RUN_THREAD = RES_STOP_COMPLTE;
                            finish();
                            break;
                        } else {
                            // DOING is set before sending so the spin below cannot miss a COMPLETE
                            // set by a fast handler.
                            DISPLAY_STATUS = DOING;
                            Message msg = new Message();
                            msg.what = 1;
                            msg.arg1 = nReturn;

                            cdHandler.sendMessage(msg);

                            // The wait also ends on a stop request or a switch to graph mode, so
                            // neither has to wait for the UI thread.
                            while (DISPLAY_STATUS == DOING && DISPLAY_STATUS != COMPLETE
                                    && RUN_THREAD != REQ_STOP && DISPLAY_MODE != GRAPH) {}
                            // The head table's command delay paces every request in each proc
                            // type.
                            SystemClock.sleep(Global.cdHeadTable.getCmdDelay());
                        }
                    } else if (strProcType.equals("SINGLE") || strProcType.equals("SINGLE_AA01")) {
                        if (RUN_THREAD == REQ_STOP)
                            break;

                        // Only rows from the first visible one are polled, at most 13 per pass;
                        // with 20 rows and position 10 shown, nLast is 23, clamped to 20, so rows
                        // 10 to 19 are polled.
                        int nFirst = listCd.getFirstVisiblePosition();
                        // A set keeps each command once, so rows sharing a command are served by
                        // one request; HashSet iteration order is unspecified, so the send order
                        // is not the row order.
                        Set<String> cmdSet = new HashSet<>();
                        int nLast = 0;
                        if (Global.arrayListCdBodyTable.size() <= 13)
                            nLast = nFirst + Global.arrayListCdBodyTable.size();
                        else
                            nLast = nFirst + 13;


                        if (nLast > Global.arrayListCdBodyTable.size())
                            nLast = Global.arrayListCdBodyTable.size();

                        for (int i = nFirst; i < nLast; i++)
                            cmdSet.add(Global.arrayListCdBodyTable.get(i).getCommand());

                        Iterator<String> iter = cmdSet.iterator();

                        while (iter.hasNext()) {
                            if (RUN_THREAD == REQ_STOP)
                                break;
                            if (DISPLAY_MODE == GRAPH)
                                break;

                            strCommand = iter.next();

                            // Sends the command and reads the response; 0 means failure and any
                            // other value is passed to CdHandler as arg1.
                            nReturn = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCommand);

                            if (nReturn == 0) //0이면 에러 처리
                            {
                                cdHandler.sendEmptyMessage(100);
                                Global.WebscanMaker.ProcStartKeep();
                                StaticFunctionComm.InitTypeEveryStop();
                                RUN_THREAD = RES_STOP_COMPLTE;
                                finish();
                                break;
                            } else {
                                DISPLAY_STATUS = DOING;
                                Message msg = new Message();
                                msg.what = 2;
                                msg.arg1 = nReturn;
                                // The command string goes with the result so CdHandler can find
                                // every row that uses it.
                                msg.obj = strCommand;

                                cdHandler.sendMessage(msg);
                                while (DISPLAY_STATUS == DOING && DISPLAY_STATUS != COMPLETE
                                        && RUN_THREAD != REQ_STOP && DISPLAY_MODE != GRAPH) {}

                                SystemClock.sleep(Global.cdHeadTable.getCmdDelay());

                            }
                        }
                    } else if (strProcType.equals("BCAN")) {
                        if (RUN_THREAD == REQ_STOP)
                            break;

                        int nFirst = listCd.getFirstVisiblePosition();
                        Set<String> cmdSet = new HashSet<>();
                        int nLast = 0;
                        if (Global.arrayListCdBodyTable.size() <= 13)
                            nLast = nFirst + Global.arrayListCdBodyTable.size();
                        else
                            nLast = nFirst + 13;


                        if (nLast > Global.arrayListCdBodyTable.size())
                            nLast = Global.arrayListCdBodyTable.size();

                        for (int i = nFirst; i < nLast; i++)
                            cmdSet.add(Global.arrayListCdBodyTable.get(i).getCommand());

                        Iterator<String> iter = cmdSet.iterator();

                        while (iter.hasNext()) {
                            if (RUN_THREAD == REQ_STOP)
                                break;
                            if (DISPLAY_MODE == GRAPH)
                                break;

                            strCommand = iter.next();

                            // For BCAN the row's command is a mask address; setting it before
                            // ProcRxComm selects which received frame is read.
                            Global.protocolCanTable.setMaskAddr(strCommand);

                            nReturn = Global.WebscanMaker.ProcRxComm();

                            if (nReturn == 0) //0이면 에러 처리
                            {
                                cdHandler.sendEmptyMessage(100);
                                Global.WebscanMaker.ProcStartKeep();
                                StaticFunctionComm.InitTypeEveryStop();
                                RUN_THREAD = RES_STOP_COMPLTE;
                                finish();
                                break;
                            } else {
                                DISPLAY_STATUS = DOING;
                                Message msg = new Message();
                                msg.what = 2;
                                msg.arg1 = nReturn;
                                msg.obj = strCommand;

                                cdHandler.sendMessage(msg);
                                while (DISPLAY_STATUS == DOING && DISPLAY_STATUS != COMPLETE
                                        && RUN_THREAD != REQ_STOP && DISPLAY_MODE != GRAPH) {}

                                SystemClock.sleep(Global.cdHeadTable.getCmdDelay());

                            }
                        }
                    } else  //Proc Type갑이 정확하게 되어 있지 않을때 에러 처리
                    {
                        // An unknown proc type ends the worker after showing message 101.
                        cdHandler.sendEmptyMessage(101);
                        break;
                    }
                } // DISPLAY_MODE == LIVEDATA
                else if (DISPLAY_MODE == GRAPH)
                {
                    // Only GROUP, SINGLE, SINGLE_AA01 and BCAN communicate in graph mode;
                    // SINGLE_AA03 keeps the loop running without a request, any other type ends
                    // it.
                    strProcType = Global.cdHeadTable.getProcType();
                    if (strProcType.equals("GROUP") ||
                            strProcType.equals("SINGLE") ||
                            strProcType.equals("SINGLE_AA01") ||
                            strProcType.equals("BCAN"))
                    {
                        if (strProcType.equals("GROUP")) {
                            // GROUP still fetches every row, though only the selected row is
                            // graphed.
                            nReturn = cdFunction.GroupCommByMaker();
                        }
                        else if (strProcType.equals("SINGLE") || strProcType.equals("SINGLE_AA01")) {

                            strCommand = Global.arrayListCdBodyTable.get(m_nSelectedCdIndex).getCommand();

                            nReturn = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCommand);
                        }
                        else if (strProcType.equals("BCAN")) {
                            // As in live data, the selected row's frame is received by its
                            // mask address.
                            Global.protocolCanTable.setMaskAddr(Global.arrayListCdBodyTable.get(m_nSelectedCdIndex).getCommand());

                            nReturn = Global.WebscanMaker.ProcRxComm();
                        }
                        else {
                            cdHandler.sendEmptyMessage(101);
                            break;
                        }

                        String strCalcType = Global.arrayListCdBodyTable.get(m_nSelectedCdIndex).getCalcType();

                        // Message 10 is posted only for 1 and 2 byte calc types.
                        if (strCalcType.equals("1BYTE") ||
                                strCalcType.equals("2BYTE") ||
                                strCalcType.equals("1BYTE_SIGN") ||
                                strCalcType.equals("2BYTE_SIGN")) {

                            Message msg = new Message();
                            msg.what = 10;
                            msg.arg1 = nReturn;
                            cdHandler.sendMessage(msg);
                            // Message 10 does no work in CdHandler and does not change
                            // DISPLAY_STATUS, so this wait ends as soon as the status is not
                            // DOING.
                            while (DISPLAY_STATUS == DOING && DISPLAY_STATUS != COMPLETE
                                    && RUN_THREAD != REQ_STOP && DISPLAY_MODE == GRAPH) {}
                        }
                        SystemClock.sleep(Global.cdHeadTable.getCmdDelay());
                    }
                    else if (!strProcType.equals("SINGLE_AA03"))  // SINGLE_AA03은 통신 없이 계속 대기
                    {
                        cdHandler.sendEmptyMessage(101);
                        break;
                    }
                } // GRAPH
            } // While

            // Marks the loop as finished on every exit, which releases the spin in stopThread.
            RUN_THREAD = RES_STOP_COMPLTE;
        }

        /**
         * Sorts received frames into bTempBuffer1 by their first byte: each 8-byte frame in
         * readMsg is matched against the hex strings in the list, and its other 7 bytes go to slot
         * index times 16; with list ["21","22"] and readMsg[8] equal to 0x22, bytes 9 to 15 are
         * copied to positions 16 to 22, and unmatched frames are skipped.
         */
        private void SetRxMessageForGmCd(ArrayList<String> ArrayList)
        {
            int nTxCmdIndex = 0;
            int nLen = 0;

            for(int i=0; i<Global.makeTxRxMessage.getRecvFrameCnt(); i++) {
                // 수신 데이터 처음 텍스트값이 Cd값과 일치할때만 수신으로 인식
                for (nTxCmdIndex = 0; nTxCmdIndex < ArrayList.size(); nTxCmdIndex++)
                    if (Global.readMsg[(i * 8)] == Integer.parseInt(ArrayList.get(nTxCmdIndex), 16))
                        break;

                if (nTxCmdIndex < ArrayList.size())
                    for (nLen = 0; nLen < 7; nLen++)
                        StaticFunctionMessage.bTempBuffer1[(nTxCmdIndex * 16) + nLen] = Global.readMsg[(i * 8) + nLen + 1];
            }
        }


        // 센서값 갱신 중단 메소드
        public int stopThread()
        {
            // Called on the UI thread from onBackPressed, so that thread blocks until the worker
            // notices the request.
            RUN_THREAD = REQ_STOP;

            // Spins until run() leaves its loop and sets RES_STOP_COMPLTE, or has ended. Only then
            // are the post-stop steps sent, so they do not mix with a request still in flight on
            // the worker thread.
            while(RUN_THREAD == REQ_STOP && RUN_THREAD != RES_STOP_COMPLTE && isAlive()) {}

            // The post-stop exchange, keep-alive restart and type reset run only after the worker
            // has stopped sending.
            cdFunction.PostStopCdByMaker();
            Global.WebscanMaker.ProcStartKeep();
            StaticFunctionComm.InitTypeEveryStop();

            // Returns 1 on every path, so the caller always shows the success toast.
            return 1;
        }
    }


    // Cd 통신 결과 처리 핸들러
    public class CdHandler extends Handler {

        private Context context;

        CdHandler(Context context)
        {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            // Message 1 (GROUP): arg1 applies to every row, each value computed with the row
            // index.
            if(msg.what == 1)
            {
                for(int nTxCmdIndex = 0; nTxCmdIndex < Global.arrayListCdBodyTable.size(); nTxCmdIndex++)
                {
                    // arg1 1 computes the value, 2 shows the negative response code as two hex
                    // digits (0x31 gives "Negative:31"), any other value shows a module error.
                    if(msg.arg1 == 1) arrayListValue.set(nTxCmdIndex, calc.CalcCD(nTxCmdIndex));
                    else if(msg.arg1 == 2) arrayListValue.set(nTxCmdIndex, String.format("Negative:%02X", Global.NRC));
                    else arrayListValue.set(nTxCmdIndex, "MODULE ERROR");
                }

                SaveRecording(msg.arg1);

                adapter.notifyDataSetChanged();
                DISPLAY_STATUS = COMPLETE;
            }
            else if(msg.what == 2)
            {
                for(int nTxCmdIndex = 0; nTxCmdIndex < Global.arrayListCdBodyTable.size(); nTxCmdIndex++)
                {
                    // A pending stop request cuts the update short, leaving the remaining rows
                    // unchanged.
                    if(RUN_THREAD == REQ_STOP) break;
                    // Message 2 (SINGLE, SINGLE_AA01 and BCAN): only rows whose command equals the
                    // one sent are updated.
                    if(Global.arrayListCdBodyTable.get(nTxCmdIndex).getCommand().equals( (String) msg.obj))
                    {
                        if(msg.arg1 == 1) arrayListValue.set(nTxCmdIndex, calc.CalcCD(nTxCmdIndex));
                        else if(msg.arg1 == 2) arrayListValue.set(nTxCmdIndex, String.format("Negative:%02X", Global.NRC));
                        else arrayListValue.set(nTxCmdIndex, "MODULE ERROR");
                    }
                }

                SaveRecording(msg.arg1);

                adapter.notifyDataSetChanged();
                // Setting COMPLETE after notifyDataSetChanged releases the worker's spin loop.
                DISPLAY_STATUS = COMPLETE;
            }
            else if(msg.what == 10)
            {
                // 그래프 메세지는 여기서 처리하지 않음
            }
            else if(msg.what == 100)
            {
                Toast.makeText(context, "Cd통신 실패", Toast.LENGTH_SHORT).show();
            }
            else if(msg.what == 101)
            {
                Toast.makeText(context, "ProcType값이 없음", Toast.LENGTH_SHORT).show();
            }
            else if(msg.what == 102)
            {
                // The reminder re-posts itself only while recording, so clearing RECORDING ends
                // the chain at the next message.
                if(RECORDING == true) {
                    Toast.makeText(context, "레코딩 중..", Toast.LENGTH_SHORT).show();
                    cdHandler.sendEmptyMessageDelayed(102, 4000);
                }
            }
            else if(msg.what == 103)
            {
                Toast.makeText(context, "Graph모드를 지원하지 않는 센서", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private class CdComm_Task extends AsyncTask<Void, String, Void>
    {
        private Context context;

        CdComm_Task(Context context)
        {
            this.context = context;
        }
        @Override
        protected Void doInBackground(Void... params)
        {
            if(Global.strFunctionId.contains("FUNCTION_CD"))
            {
                // Keep-alive is stopped before the pre-start exchange and restarted on each
                // failure path; on success it stays stopped while CdThread polls, and stopThread
                // restarts it.
                Global.WebscanMaker.ProcStopKeep();

                // 사전 통신 조건 확인
                Global.TxRxCheckStatus = cdFunction.PreStartCdByMaker();

                // Status 1 means the pre-start exchange succeeded and the lists were filled.
                if(Global.TxRxCheckStatus == 1)
                {
                    // With no supported rows the screen closes without starting the worker.
                    if(arrayListName.size() == 0)
                    {
                        Global.WebscanMaker.ProcStartKeep();
                        publishProgress("SHOW_MSG", "지원하는 센서가 없습니다.");
                        finish();
                    }
                    else
                    {
                        // The worker is started from this background task; its first request can
                        // come before the list refresh below.
                        cdThread = new CdThread();

                        // Cd 통신 시작
                        cdThread.start();

                        StaticFunctionDialog.CloseWaitDialog();
                        publishProgress("REFLASH");

                        // With RUN_TYPE 1 the row count is shown as a toast.
                        if(Global.RUN_TYPE == 1)
                            publishProgress("SHOW_MSG", String.format("CD개수 : %d", arrayListName.size()));
                    }
                }
                else
                {
                    // Status 6 hands over to WebscanCommFail_Task instead of closing this screen
                    // here.
                    if (Global.TxRxCheckStatus == 6) {

                        (new WebscanCommFail_Task(mRoot)).execute();
                    } else {
                        Global.WebscanMaker.ProcStartKeep();
                        StaticFunctionComm.InitTypeEveryStop();
                        StaticFunctionDialog.CloseWaitDialog();

                        // The toast text depends on whether the head table's support check is set
                        // to USE.
                        if (Global.cdHeadTable.getSupportCheck().equals("USE"))
                            publishProgress("SHOW_MSG", "Cd 지원 통신 실패");
                        else
                            publishProgress("SHOW_MSG", "Cd 첫 통신 실패");

                        finish();
                    }
                }
            }
            else if(Global.strFunctionId.equals("FUNCTION_INFO"))
            {
                // The sub-menu loaded the info rows into the CD tables (keyed by the information
                // label); WebscanCdFunction reads those into this screen's lists.
                if(new WebscanCdFunction(arrayListName, arrayListValue, arrayListUnit).CommEcuForInformation() == 1)
                {
                    StaticFunctionComm.InitTypeEveryStop();
                    StaticFunctionDialog.CloseWaitDialog();
                    publishProgress("REFLASH");
                }
                else
                {
                    StaticFunctionComm.InitTypeEveryStop();
                    StaticFunctionDialog.CloseWaitDialog();
                    publishProgress("SHOW_MSG", "Cd 첫 통신 실패");
                    finish();
                }
            }
            // publishProgress posts each message to onProgressUpdate on the UI thread, where
            // toasts and adapter updates are made.
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress)
        {
            super.onProgressUpdate(progress);
            // SHOW_MSG carries its text as the second value; REFLASH redraws the list from the
            // shared lists.
            if(progress[0].equals("SHOW_MSG")) Toast.makeText(context, progress[1], Toast.LENGTH_SHORT).show();
            else if(progress[0].equals("REFLASH")) adapter.notifyDataSetChanged();
        }
    }

    private String GetPath() {
        // Builds the menu path for the recording header: entries "A|x" and "B|y" give the type
        // followed by " - " and the main text for A, then " - " and the main text for B.
        StringBuffer sStringBuffer = new StringBuffer(Global.MENUFACTURE_TYPE);
        for(int i=0; i<Global.arrayListPath.size(); i++) {
            String[] PathDetail = Global.arrayListPath.get(i).split("\\|");
            sStringBuffer.append(" - "+Global.database.getMainTextTable(PathDetail[0]));
        }
        return sStringBuffer.toString();
    }

}
