package net.briletra.diagnostic.webScan;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;
import java.util.Iterator;
import java.util.LinkedHashSet;
import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionComm;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Maker.WebscanSfFunction;
import net.briletra.diagnostic.Protocol.WebscanMaker;
import net.briletra.diagnostic.R;

/**
 * SF body screen activity: the background task that switches between SF modes
 * and the worker thread that polls and displays SF commands.
 */
public class WebscanDiagnosisSfBodyActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
	public class WebscanCommand_Task extends AsyncTask<Integer, String, Void> {	

		public Context	mContext;
		int nMode;

		 /*
        * ModeChangePositive()
         - 진단 명령어가 성공 시 해당 SF 모드로 이동
         - 진단 명령어 송신 후 송신 Delay 가 있으면 별도의 쓰레드를 생성하지 않고 송신하는 스레드 자체를 슬립 시킴.
         */
		public void ModeChangePositive() {
			Global.WebscanMaker.ProcStopKeep();
			// When the row has a delay and its ack-send is START, the idle command is sent and
			// keep-alive restarts before the sending thread sleeps for the delay itself.
			if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getDelay() != 0)
			{
				int delayTime = Global.arrayListSfBodyTable.get(nSfLabelPosition).getDelay();
				if (Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrAckSend().equals("START"))
				{
					WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_IDLE");
					Global.WebscanMaker.ProcStartKeep();
					SystemClock.sleep(delayTime);
				}
			}

			this.publishProgress("CHANGEMODE");
			// Finds the first table row whose mode equals the positive target mode; -1 means the
			// DB has no such screen.
			nMode = Global.arrayListSfBodyTable.get(nSfLabelPosition).getnPositiveMode();
			nSfLabelPosition = -1;
			for (int i = 0; i < Global.arrayListSfBodyTable.size(); i++) {
				if (nMode == Global.arrayListSfBodyTable.get(i).getnMode()) {
					nSfLabelPosition = i;
					break;
				}
			}

			if (nSfLabelPosition == -1) {
				Log.d("DB Load Error : ", "DB상에 특수기능 화면 없음");
				Toast.makeText(mRoot, "DB상에 특수기능 화면 없음", Toast.LENGTH_SHORT).show();
			}
			else {
				Intent mIntent = new Intent(WebscanDiagnosisSfBodyActivity.this, WebscanDiagnosisSfBodyActivity.class);
				mIntent.putExtra("nSfLabelPosition", nSfLabelPosition);
				mIntent.putExtra("strSfTitle", strSfTitle);
				startActivity(mIntent);
				// The activity restarts itself on the new row; TASK_MUTEX 1 marks the mode change
				// as handled.
				finish();
				TASK_MUTEX = 1;
			}
		}

		/*
		 ModeChangeNegative()
         - 진단 명령어가 실패 시 해당 SF 모드로 이동(통신 실패 기능)
         */
		public void ModeChangeNegative() {
			Global.WebscanMaker.ProcStopKeep();
			this.publishProgress("CHANGEMODE");
			nMode = Global.arrayListSfBodyTable.get(nSfLabelPosition).getnNegativeMode();
			nSfLabelPosition = -1;
			for (int i = 0; i < Global.arrayListSfBodyTable.size(); i++) {
				if (nMode == Global.arrayListSfBodyTable.get(i).getnMode()) {
					nSfLabelPosition = i;
					break;
				}
			}

			if (nSfLabelPosition == -1) {
				// When no row matches the negative mode, this is treated as a communication
				// failure.
				new WebscanCommFail_Task(mRoot).execute();
			}
			else {
				//다른 특수 기능으로 이동
				Intent mIntent = new Intent(WebscanDiagnosisSfBodyActivity.this, WebscanDiagnosisSfBodyActivity.class);
				mIntent.putExtra("nSfLabelPosition", nSfLabelPosition);
				mIntent.putExtra("strSfTitle", strSfTitle);
				startActivity(mIntent);
				finish();
				TASK_MUTEX = 1;
			}
		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);

			if (values[0].equals("FAIL")) {
				StaticFunctionDialog.OpenConfirmDialog(mContext, "", MultiLan.GetTxt(197), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
					@Override
					public void onPopUpClick(View v) {
						StaticFunctionDialog.CloseConfirmDialog();
						switch (v.getId())
						{
						case R.id.B_Popup_Ok:
							StaticFunctionDialog.PressedButton("CONFIRM");
							if (mActivity != null)
							{
								mActivity.finish();
							}
							disconnectTesterPresent();
							break;
						}
					}
				});
			}
			//SF mode 이동 시 알림창
			else if (values[0].equals("CHANGEMODE"))
			{
				// Shows the wait dialog on the UI thread while the next SF screen loads.
				StaticFunctionDialog.OpenWaitDialog(mRoot, "", MultiLan.GetTxt(2), Gravity.CENTER);
			}
		}
	}
	/*
  * private SfHandler sfHandler;
   - 특수기능의 Update 요청을 위한 Handler
   - Thread에서 Handler를 통하여 메시지 전달
   - Handler에서 HandleMessage로 전달된 메시지 처리
  */
	private SfHandler sfHandler;
	/*
  * private WebscanSfFunction sfFunction;
   - 특수기능 처리를 위한 Sf Function Class
  */
	private WebscanSfFunction sfFunction;
	/*
   * private volatile byte TASK_MUTEX;
   * private volatile byte RUN_THREAD;
   * private volatile byte DISPLAY_MODE;
   * private volatile byte DISPLAY_STATUS;
   - 특수기능 Task와 Thread 처리를 위한 Flag
   * TASK_MUTEX == 1 : SF Mode 변경 Task 처리
   * RUN_THREAD == 1(Thread 중단)
   * DISPLAY_MODE == 1 : 화면에 표시된 CD List 전체 처리
   * DISPLAY_MODE == 2 : 선택된 CD 항목만 처리
   * DISPLAY_STATUS == 1(Message 처리 시작) : sendmessage 중복 처리 방지
   * DISPLAY_STATUS == 2(Message 처리 종료) : handlemessage, update 작업 완료 후 다음 메시지 처리
  */
	private volatile byte TASK_MUTEX;
	private volatile byte RUN_THREAD;
	private volatile byte DISPLAY_MODE;
	private volatile byte DISPLAY_STATUS;

	/*
 * private ListView listCd;
  - Cd List
 */
	private ListView listCd;
	/*
   * private int nSfLabelPosition;
   - 현재 특수기능 선택 되어있는 Position
   * private String strSfTitle;
   - 현재 선택된 특수기능 Title
   * private int m_nSelectedCdIndex;
   - CD List의 Index
  */
	private int nSfLabelPosition;
	private String strSfTitle;
	private int m_nSelectedCdIndex;

	/*
	SfThread Class
	 - run()
	  - procType에 따른 명령어 처리
	  1. GROUP 처리 : GroupCommByWebscanMaker로 그룹 통신 후 결과 표시
	  2. SINGLE, SINGLE_AA01, SUPT01 처리 : 화면에 표시되어있는 명령어(최대 12개)를 중복 없이 한번씩 송수신
	  3. BCAN 처리 : 화면에 표시되어있는 명령어를 중복 없이 수신만 하여 ID가 일치하면 표시
	
	 - stopThread()
	  - 동작하고 있던 thread 종료
	*/
	private class SfThread extends Thread {
		@Override
		public void run() {
			String procType = Global.cdHeadTable.getProcType();
			// RUN_THREAD is cleared here instead of in the constructor, so a stopThread() call
			// made before run() starts is overwritten and the loop still runs.
			RUN_THREAD = 0;

			while (TASK_MUTEX == 2 && TASK_MUTEX != 1);

			// The loop runs until stopThread() sets RUN_THREAD to 1, or a branch sets it itself;
			// every exit path except the failure returns reaches the final store of 2.
			while (RUN_THREAD == 0)
			{
				if (DISPLAY_MODE == 1) {
					if (procType.equals("GROUP"))
					{
						if(RUN_THREAD == 1) break;
						int nGroupCommRet = sfFunction.GroupCommByWebscanMaker();
						if (nGroupCommRet == 6 || nGroupCommRet == 0) //송신 오류, 수신 오류
						{
							sfHandler.sendEmptyMessage(100);
							Global.WebscanMaker.ProcStartKeep();
							StaticFunctionComm.InitTypeEveryStop();
							sfFailComm();
							new WebscanCommFail_Task(mRoot).execute();
							return;
						}
						else {
							// DISPLAY_STATUS is set to 1 before sending, so the spin below holds
							// the thread until the handler sets it to 2 after updating the screen,
							// or a stop or mode change breaks the wait.
							DISPLAY_STATUS = 1;
							Message msg = new Message();
							msg.what = 1;
							msg.arg1 = nGroupCommRet;
							sfHandler.sendMessage(msg);

							while (DISPLAY_STATUS == 1 && DISPLAY_STATUS != 2 && RUN_THREAD != 1 && DISPLAY_MODE != 2);
							SystemClock.sleep(Global.cdHeadTable.getCmdDelay());

							// For this one SF name and these manufacturer codes, the group is read
							// only once; setting RUN_THREAD to 1 makes the while condition end the
							// loop after continue.
							if ((Global.MENUFACTURE_TYPE == 49 || Global.MENUFACTURE_TYPE == 42) && Global.strSfFunctionName.equals("LIBERTY_VIETNAM_MARKET_READ_KEY"))
							{
								RUN_THREAD = 1;
								continue;
							}
						}
					}
					else if (procType.equals("BCAN")) {
						if(RUN_THREAD == 1) break;
						int firstItemIndex = listCd.getFirstVisiblePosition();

						// The LinkedHashSet drops commands repeated across rows and keeps their
						// screen order, so each command is handled once per pass.
						LinkedHashSet<String> listSingleCmd = new LinkedHashSet<String>();

						int toItemIndex = 0;

						// Polls at most 12 rows starting at the first visible one, clamped to the
						// list size; for example first visible 20 in a 25-row list gives rows 20
						// to 24.
						if (Global.arrayListCdBodyTable.size() <= 12) {
							toItemIndex = firstItemIndex + Global.arrayListCdBodyTable.size();
						}
						else {
							toItemIndex = firstItemIndex + 12;
						}
						if (toItemIndex > Global.arrayListCdBodyTable.size()) {
							toItemIndex = Global.arrayListCdBodyTable.size();
						}

						for (int i = firstItemIndex; i < toItemIndex; i++)
						{
							listSingleCmd.add(Global.arrayListCdBodyTable.get(i).getCommand());
						}

						Iterator<String> iter = listSingleCmd.iterator();

						while(iter.hasNext() && RUN_THREAD != 1 && DISPLAY_MODE != 2)
						{
							String command = iter.next();

							// Only receives here and never transmits; the result goes to the
							// handler only when the received frame ID equals a visible row's
							// command.
							int nRet = Global.WebscanMaker.ProcRxComm();

							int nCommand = 0;

							// Packs the first four bytes of Global.OneMsg into one int, high byte
							// first, so it can be compared with the decoded command ID; for
							// example 0x01,0x02,0x03,0x04 gives 0x01020304.
							nCommand = (Global.OneMsg[0] << 24)
									+ (Global.OneMsg[1] << 16)
									+ (Global.OneMsg[2] << 8)
									+ Global.OneMsg[3];

							// Integer.decode accepts a "0x" prefix, so a hex command string such
							// as "0x1A2" matches a frame ID; a command that does not parse throws
							// NumberFormatException and ends the thread.
							if (nCommand == Integer.decode(command)) {
								DISPLAY_STATUS = 1;
								Message msg = new Message();
								msg.what = 2;
								msg.arg1 = nRet;
								msg.obj = command;
								sfHandler.sendMessage(msg);
							}

							while (DISPLAY_STATUS == 1 && DISPLAY_STATUS != 2 && RUN_THREAD != 1 && DISPLAY_MODE != 2);
							SystemClock.sleep(Global.cdHeadTable.getCmdDelay());
						}
					}
					else if (procType.equals("SINGLE") || procType.equals("SINGLE_AA01") || procType.equals("SUPT01")) {
						if (RUN_THREAD == 1) break;
						int firstItemIndex = listCd.getFirstVisiblePosition();

						LinkedHashSet<String> listSingleCmd = new LinkedHashSet<String>();

						int toItemIndex = 0;

						if (Global.arrayListCdBodyTable.size() <= 12) {
							toItemIndex = firstItemIndex + Global.arrayListCdBodyTable.size();
						}
						else {
							toItemIndex = firstItemIndex + 12;
						}
						if (toItemIndex > Global.arrayListCdBodyTable.size()) {
							toItemIndex = Global.arrayListCdBodyTable.size();
						}

						for (int i = firstItemIndex; i < toItemIndex; i++)
						{
							listSingleCmd.add(Global.arrayListCdBodyTable.get(i).getCommand());
						}

						Iterator<String> iter = listSingleCmd.iterator();

						while (iter.hasNext() && RUN_THREAD != 1 && DISPLAY_MODE != 2) {
							String command = iter.next();

							int nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, command);

							// A return value of 6 or 0 means a send or receive failure. The
							// handler is told with message 100, keep-alive restarts, the fail task
							// runs, and the thread returns without setting RUN_THREAD to 2.
							if(nRet == 6 || nRet == 0) //송신 오류, 수신 오류
							{

								sfHandler.sendEmptyMessage(100);
								Global.WebscanMaker.ProcStartKeep();
								StaticFunctionComm.InitTypeEveryStop(); 
								sfFailComm();
								new WebscanCommFail_Task(mRoot).execute();
								return;
							}
							else if(nRet != 0 && nRet != 6){
								DISPLAY_STATUS = 1;
								Message msg = new Message();
								msg.what = 2;
								msg.arg1 = nRet;
								msg.obj = command;
								sfHandler.sendMessage(msg);

								while (DISPLAY_STATUS == 1 && DISPLAY_STATUS != 2 && RUN_THREAD != 1 && DISPLAY_MODE != 2);
								SystemClock.sleep(Global.cdHeadTable.getCmdDelay());
							}
						}
					}else{
						// An unknown procType sends message 101 and leaves the loop.
						sfHandler.sendEmptyMessage(101);
						break;
					}
				}
			
				else if (DISPLAY_MODE == 2)
				{
					// Re-reads procType on every pass because the header table can change while a
					// single CD item is selected.
					procType = Global.cdHeadTable.getProcType();

					if (procType.equals("GROUP") || procType.equals("SINGLE") || procType.equals("SINGLE_AA01")) //송수신 동시 처리
					{
						int nGroupCommRet;
						if (procType.equals("GROUP")) {
							nGroupCommRet = sfFunction.GroupCommByWebscanMaker();
						}
						else if (procType.equals("SINGLE") || procType.equals("SINGLE_AA01")) {
							String command = Global.arrayListCdBodyTable.get(m_nSelectedCdIndex).getCommand();
							nGroupCommRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, command);
						}else{
							sfHandler.sendEmptyMessage(101);
							break;
						}

						// Only 6 is treated as failure here; a return of 0 still falls through and
						// is posted to the handler.
						if (nGroupCommRet == 6)
						{
							sfFailComm();
							new WebscanCommFail_Task(mRoot).execute();
						}

						String strCalculate = Global.arrayListCdBodyTable.get(m_nSelectedCdIndex).getCalcType();

						// Only byte-calculated items post message 10; other calc types just wait
						// for the command delay.
						if (strCalculate.equals("1BYTE") || strCalculate.equals("2BYTE") || strCalculate.equals("1BYTE_SIGN") || strCalculate.equals("2BYTE_SIGN"))
						{
							Message msg = new Message();
							msg.what = 10;
							msg.arg1 = nGroupCommRet;
							sfHandler.sendMessage(msg);
							while (DISPLAY_STATUS == 1 && DISPLAY_STATUS != 2 && RUN_THREAD != 1 && DISPLAY_MODE == 2);
						}

						SystemClock.sleep(Global.cdHeadTable.getCmdDelay());
					}
					else {
						sfHandler.sendEmptyMessage(101);
						break;
					}
				}
			}
			RUN_THREAD = 2; //쓰레드 종료
		}

		/*
       public int stopThread()
        - thread 종료시 호출
        - 실행되고 있던 쓰레드 중단
         */
		public int stopThread() {
			RUN_THREAD = 1;
			while (RUN_THREAD == 1 && RUN_THREAD != 2); //쓰레드 중단 될때까지 기달림
			sfFunction.PostStopCdByWebscanMaker(); //추가 동작 수행
			Global.WebscanMaker.ProcStartKeep();
			StaticFunctionComm.InitTypeEveryStop();
			return 1;
		}
	}
}
