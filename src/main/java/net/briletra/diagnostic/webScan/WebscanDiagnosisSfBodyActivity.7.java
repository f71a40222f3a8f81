package net.briletra.diagnostic.webScan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.ArrayList;

import net.briletra.diagnostic.Adapter.SfAdapter;
import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionComm;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Maker.CalcMaker;
import net.briletra.diagnostic.Maker.WebscanSfFunction;

public class WebscanDiagnosisSfBodyActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private volatile byte RUN_THREAD;
    private volatile byte DISPLAY_STATUS;

    private ArrayList<String> arrayListName;
    private ArrayList<String> arrayListValue;

    private volatile boolean RECORDING;

    private SfHandler sfHandler;
    private SfThread sfThread;

    private SfAdapter sfAdapter;

    private WebscanSfFunction sfFunction;

    private CalcMaker calc;


    @SuppressLint("HandlerLeak")
    private class SfHandler extends Handler {
        private Context context;

        SfHandler(Context c) {
            this.context = c;
        }

        @SuppressLint("ShowToast")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // What 1 rewrites every row from one response. Arg1 1 computes the value, 2 shows the
            // negative code from Global.NRC in two hex digits, and anything else shows "---".
            if (msg.what == 1) {
                for (int i = 0; i < Global.arrayListCdBodyTable.size(); i++) {
                    // The loop runs over Global.arrayListCdBodyTable, so arrayListValue must hold
                    // at least as many entries or set() will throw.
                    if (msg.arg1 == 1) {// Response Positive
                        arrayListValue.set(i, calc.CalcCD(i));
                    } else if (msg.arg1 == 2) {
                        arrayListValue.set(i, String.format("Negative:%02X", Global.NRC));
                    } else {
                        arrayListValue.set(i, "---");
                    }
                }
                // The recording is saved before the redraw and gets the same response code as the
                // rows.
                SaveRecording(msg.arg1);//if Recording, Save Value
                sfAdapter.notifyDataSetChanged();
                // DISPLAY_STATUS is set to 2 only after the adapter has been told to redraw.
                DISPLAY_STATUS = 2;
            } else if (msg.what == 2) {
                // Only the rows whose command equals the string in msg.obj are updated; the loop
                // stops early once RUN_THREAD becomes 1, so a refresh can end partway through the
                // table.
                for (int i = 0; i < Global.arrayListCdBodyTable.size(); i++) {
                    if (RUN_THREAD == 1) {
                        break;
                    }

                    if (Global.arrayListCdBodyTable.get(i).getCommand().equals(((String) msg.obj))) {
                        if (msg.arg1 == 1) {// Response Positive
                            arrayListValue.set(i, calc.CalcCD(i));
                        } else if (msg.arg1 == 2) {
                            arrayListValue.set(i, String.format("Negative:%02X", Global.NRC));
                        } else {
                            arrayListValue.set(i, "---");
                        }
                    }
                }
                SaveRecording(msg.arg1);//if Recording, Save Value
                sfAdapter.notifyDataSetChanged();
                DISPLAY_STATUS = 2;
            } else if (msg.what == 10) {
            } else if (msg.what == 100) {// Not Support SF Service 해당 모델의 SF Service를 지원하지 않습니다.
                Toast.makeText(context, MultiLan.GetTxt(139), Toast.LENGTH_SHORT).show();
            } else if (msg.what == 101) {// Can not Support SF Service 해당 모델 통신 미지원
                Toast.makeText(context, MultiLan.GetTxt(140), Toast.LENGTH_SHORT).show();
            } else if (msg.what == 102) {// Data Recording ?? 데이터를 기록하고 있습니다.
                // This message posts itself again every 4000 ms while RECORDING stays true, so the
                // notice repeats until recording stops.
                if (RECORDING) {
                    Toast.makeText(context, MultiLan.GetTxt(141), Toast.LENGTH_SHORT).show();
                    sfHandler.sendEmptyMessageDelayed(102, 4000);
                }
            } else if (msg.what == 103) {// You don't Start Yet 모니터링을 시작해야 데이터 기록이 가능합니다.
                Toast.makeText(context, MultiLan.GetTxt(142), Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Starts communication in the background and, on success, the SF thread
    private class CdComm_Task extends AsyncTask<Void, String, Void> {
        private Context context;

        CdComm_Task(Context c) {
            this.context = c;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Keep-alive is stopped before PreStartCdByWebscanMaker and given 100 ms to settle. It
            // is started again on every path except success with rows and status 6.
            Global.WebscanMaker.ProcStopKeep();
            SystemClock.sleep(100);

            Global.TxRxCheckStatus = sfFunction.PreStartCdByWebscanMaker();

            // A status of 1 with an empty name list still ends the activity, because there is
            // nothing to monitor.
            if (Global.TxRxCheckStatus == 1) {
                if (arrayListName.size() == 0) {
                    Global.WebscanMaker.ProcStartKeep();

                    if (Global.strFunctionId.contains("FUNCTION_FF")) {
                        publishProgress("SHOW_MSG", MultiLan.GetTxt(220));
                    } else {
                        publishProgress("SHOW_MSG", MultiLan.GetTxt(136));// This model is not support current function ! "
                    }

                    // This runs on the background thread and can run before the queued toast
                    // appears; the toast uses the stored context.
                    finish();

                } else {
                    // The SF thread starts only when the status is 1 and the name list is not
                    // empty.
                    sfThread = new SfThread();
                    sfThread.start();

                    StaticFunctionDialog.CloseWaitDialog();

                    // This work runs off the UI thread, so the adapter refresh is sent through
                    // publishProgress.
                    publishProgress("REFLASH");
                }
            } else if (Global.TxRxCheckStatus == 6) {// USB , Bluetooth 가 Webscan으로 전환 실패.
                sfFailComm();

                new WebscanCommFail_Task(mRoot).execute();

            } else {
                Global.WebscanMaker.ProcStartKeep();
                StaticFunctionComm.InitTypeEveryStop();
                StaticFunctionDialog.CloseWaitDialog();
                // Both branches show the same message, so the support check does not change what
                // the user sees.
                if (Global.cdHeadTable.getSupportCheck().equals("USE")) {
                    if (Global.strFunctionId.contains("FUNCTION_FF")) {
                        publishProgress("SHOW_MSG", MultiLan.GetTxt(220));
                    } else {
                        publishProgress("SHOW_MSG", MultiLan.GetTxt(136));// This model is not support current function ! "
                    }
                } else {
                    if (Global.strFunctionId.contains("FUNCTION_FF")) {
                        publishProgress("SHOW_MSG", MultiLan.GetTxt(220));
                    } else {
                        publishProgress("SHOW_MSG", MultiLan.GetTxt(136));// This model is not support current function ! "
                    }
                }

                finish();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);

            // values[0] is the action tag. Only "SHOW_MSG" reads values[1].
            if (values[0].equals("SHOW_MSG")) {
                Toast.makeText(context, values[1], Toast.LENGTH_SHORT).show();
            } else if (values[0].equals("REFLASH")) {
                sfAdapter.notifyDataSetChanged();
            }
        }
    }
}
