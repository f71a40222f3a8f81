/*
 * Background task that asks the main thread to show one of two wait dialogs, chosen by
 * Global.YAMAHACOMMUNICATION, and then starts WebscanCommActYamaha_backTask.
 */
package net.briletra.diagnostic.webScan;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.Gravity;

import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;

public class WebscanCommActBackYamaha_backTask extends AsyncTask<Integer, String, Void> {

	public Context mContext;
	public WebscanCommActBackYamaha_backTask(Context mContext) {
		this.mContext = mContext;
	}
	@Override
	public Void doInBackground(Integer... ITEM_INDEX) {

		// Only the values 92 and 91 show a dialog; with any other value the follow-up task still
		// starts, without a dialog.
		if(Global.YAMAHACOMMUNICATION == 92) {

			publishProgress("SHOW_TURN_ON_DIALOG");

		}else if(Global.YAMAHACOMMUNICATION == 91){

			publishProgress("SHOW_WAIT_DIALOG");
		}
		// The follow-up task is created for BaseActivity.mRoot, not for mContext.
		WebscanCommActYamaha_backTask webscanCommActYamaha_backTask = new WebscanCommActYamaha_backTask(BaseActivity.mRoot);
		webscanCommActYamaha_backTask.execute();

		return null;
	}
	@Override
	protected void onProgressUpdate(String... values) {
		super.onProgressUpdate(values);
		if(values[0].equals("SHOW_TURN_ON_DIALOG")) {
			StaticFunctionDialog.OpenWaitDialog(BaseActivity.mRoot,"", MultiLan.GetTxt(318), Gravity.CENTER);

		}else if(values[0].equals("SHOW_WAIT_DIALOG")){
			StaticFunctionDialog.OpenWaitDialog(BaseActivity.mRoot,"", MultiLan.GetTxt(38), Gravity.CENTER);

		}
	}
	private void startActivity(Context c, Class<?> cls)
	{
		Intent nextItent = new Intent(c, cls);
		nextItent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(nextItent);
	}
	
	/**
	 * Stops the device before exiting the module, in that order.
	 */
	private void disconnectTesterPresent()
	{
		Global.WebscanMaker.ProcStopDevice();
		Global.WebscanMaker.ProcExitModule();
	}

}
