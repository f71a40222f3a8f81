/*
 * Prepares the list item chosen by its index and then opens its on/off screen. doInBackground
 * reads the item's label, type and text, shows a wait dialog, and sends support requests until
 * reply byte 3 carries the item's code. It then loads the on/off table and any code tables. Entry
 * message labels, if present, are shown as a yes/no dialog whose OK opens WebscanActOnOffActivity;
 * without them the screen opens at once.
 */
package net.briletra.diagnostic.webScan;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;

import net.briletra.diagnostic.Act.WebscanActOnOffActivity;
import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Protocol.WebscanMaker;
import net.briletra.diagnostic.R;

public class WebscanCommActItemWaitYamaha_Task extends AsyncTask<Integer, String, Void> {

	public Context mContext;

	public int m_nPosition;
	private String strItemLabel;
	private String m_strProcType;
	private String m_strItemName;
	/**
	 * Rounds of six requests allowed in the SUPTYPE3 loop before the failure task starts.
	 */
	private final int COMM_FAIL_LOOP_CNT = 100;


	public WebscanCommActItemWaitYamaha_Task(Context mContext) {
		this.mContext = mContext;
	}
	@Override
	public Void doInBackground(Integer... ITEM_INDEX) {

		m_nPosition = ITEM_INDEX[0];
		strItemLabel = Global.arrayListActBodyTable.get(m_nPosition).getItemLabel();
		m_strProcType = Global.arrayListActBodyTable.get(m_nPosition).getProcType();
		m_strItemName = Global.arrayListActBodyTable.get(m_nPosition).getText();

		// The wait dialog opens before any request so that it is visible during polling.
		publishProgress("COMM_WAIT");  

		if(Global.actHeadTable.getSupportCheckType().equals("SUPTYPE3")){
			// For SUPTYPE3 it alternates three CA and three CB requests until reply byte 2 is 64
			// and byte 3 matches the item's code. Demo mode exits without a match; after
			// COMM_FAIL_LOOP_CNT rounds without one the communication failure is shown.
			int nCntLoop = 0;
			// nCntLoop counts whole rounds; the failure check runs after the sixth request of each
			// round.
			for(;;) {
				Global.TxRxCheckStatus = (WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_ACTSUPPORTCA"));
				SystemClock.sleep(2);
				if((Global.readMsg[2] == 64) &&
						(Global.Yamaha_Act[ITEM_INDEX[0]] == Global.readMsg[3]))
					break;
				Global.TxRxCheckStatus = (WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_ACTSUPPORTCA"));
				SystemClock.sleep(2);
				if((Global.readMsg[2] == 64) &&
						(Global.Yamaha_Act[ITEM_INDEX[0]] == Global.readMsg[3]))
					break;
				Global.TxRxCheckStatus = (WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_ACTSUPPORTCA"));
				SystemClock.sleep(2);
				if((Global.readMsg[2] == 64) &&
						(Global.Yamaha_Act[ITEM_INDEX[0]] == Global.readMsg[3]))
					break;
				Global.TxRxCheckStatus = (WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_ACTSUPPORTCB"));
				SystemClock.sleep(2);
				if((Global.readMsg[2] == 64) &&
						(Global.Yamaha_Act[ITEM_INDEX[0]] == Global.readMsg[3]))
					break;
				Global.TxRxCheckStatus = (WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_ACTSUPPORTCB"));
				SystemClock.sleep(2);
				if((Global.readMsg[2] == 64) &&
						(Global.Yamaha_Act[ITEM_INDEX[0]] == Global.readMsg[3]))
					break;
				Global.TxRxCheckStatus = (WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_ACTSUPPORTCB"));
				SystemClock.sleep(2);
				if((Global.readMsg[2] == 64) &&
						(Global.Yamaha_Act[ITEM_INDEX[0]] == Global.readMsg[3]))
					break;
				// In demo mode a single round is enough, matched or not.
				if(Global.DEMO_MODE)
					break;
				// The pre-increment fails on round 101, after 606 requests without a match; the
				// failure task then starts and no item screen opens.
				if(++nCntLoop > COMM_FAIL_LOOP_CNT) {
					new WebscanCommFail_Task(mContext).execute();
					return null;
				}
			}

			// Reached after a match or the demo exit.
			Global.WebscanMaker.ProcStopKeep();
		}
		else {
			// Other types send CB, wait 20 ms, then send CA, at most once per body table row, and
			// stop when byte 3 matches the item's code. Byte 2 is not checked, and the item still
			// opens when no match arrives.
			for (int i = 0; i < Global.arrayListActBodyTable.size(); i++) {
				Global.TxRxCheckStatus = (WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_ACTSUPPORTCB"));
				SystemClock.sleep(20);
				Global.TxRxCheckStatus = (WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_ACTSUPPORTCA"));
				if (Global.Yamaha_Act[ITEM_INDEX[0]] == Global.readMsg[3])
					break;
			}
		}

		// The checks below read Global.actTypeOnOffTable after this lookup by item label.
		Global.database.getActTypeOnOffTable(strItemLabel);


		//Code 테이블 읽어오기
		if(!Global.actTypeOnOffTable.getCdList().isEmpty()) {

			setCdOnceList();

		}

		// ProcStartKeep runs only for types other than SUPTYPE3.
		if(!Global.actHeadTable.getSupportCheckType().equals("SUPTYPE3")) {
			Global.WebscanMaker.ProcStartKeep();
		}

		if(!Global.actTypeOnOffTable.getEnterMsgLabel().isEmpty()) {

			// Labels are separated by '|', so "A|B" gives two labels whose texts are joined below.
			String[] strLabel = Global.actTypeOnOffTable.getEnterMsgLabel().split("\\|");
			publishProgress("ENTER_MSG", GetEnterMessage(strLabel));
		} else {
			startActActivity(WebscanActOnOffActivity.class, m_strItemName, m_strProcType, m_nPosition);
		}

		return null;
	}

	/**
	 * Looks up each label's text and joins the texts with "\r\n\r\n" between entries but not after
	 * the last; labels A and B give textA, the separator, then textB.
	 */
	private String GetEnterMessage(String[] strLabel) {

		StringBuffer strText = new StringBuffer();
		for(int i=0; i<strLabel.length; i++) {
			if(i == strLabel.length-1) {
				strText.append(Global.database.getActTextTable(strLabel[i]));
			} else {
				strText.append(Global.database.getActTextTable(strLabel[i]) + "\r\n\r\n");
			}
		}
		return strText.toString();
	}

	/**
	 * Starts the activity from BaseActivity.mRoot, not from mContext, and passes the item name,
	 * type and index as extras.
	 */
	private void startActActivity(Class<?> cls, String strName, String strProcType, int nPosition) {

		Intent nextIntent = new Intent(BaseActivity.mRoot, cls);
		nextIntent.putExtra("ITEM_NAME", strName);
		nextIntent.putExtra("PROC_TYPE", strProcType);
		nextIntent.putExtra("ITEM_INDEX", nPosition);
		BaseActivity.mRoot.startActivity(nextIntent);

	}

	/**
	 * Loads the code head table before the code body table for the same code list.
	 */
	private void setCdOnceList() {
		Global.database.getCdHeadTable(Global.actTypeOnOffTable.getCdList());
		Global.database.getCdBodyTable(Global.actTypeOnOffTable.getCdList());
	}
	@Override
	protected void onProgressUpdate(String... values) {
		super.onProgressUpdate(values);
		if(values[0].equals("COMM_WAIT")) {

			StaticFunctionDialog.OpenWaitDialog(BaseActivity.mRoot,"", MultiLan.GetTxt(38), Gravity.CENTER);

		} else if(values[0].equals("ENTER_MSG")) {
			// Any button closes the dialog first; only OK opens the item screen.
			StaticFunctionDialog.OpenYesNoDialog(BaseActivity.mRoot,
											"",
											values[1],
											"",
											"",
                                            Gravity.CENTER,
											new PopupDialog.Builder.onPopupClickListener() {
												@Override
												public void onPopUpClick(View v) {
													StaticFunctionDialog.CloseYesNoDialog();
													if(v.getId() == R.id.B_Popup_Ok) {
														startActActivity(WebscanActOnOffActivity.class, m_strItemName, m_strProcType, m_nPosition);
													}
												}
											});
		}
	}

}
