/*
 * Finishes every screen held in the static activity references, skipping any that are null. It
 * then starts the home menu as a new task and shuts down the device module. The work runs in
 * doInBackground, off the main thread.
 */
package net.briletra.diagnostic.webScan;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import net.briletra.diagnostic.Act.WebscanMenuActActivity;
import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.Global.Global;

public class WebscanHomebutton_Task extends AsyncTask<Integer, String, Void> {

    public Context mContext;
	
	public WebscanHomebutton_Task(Context context) {
        this.mContext = context;
    }

	// Closes every open screen, returns to the home menu and stops the device
	@Override
	public Void doInBackground(Integer... params) {
		if (BaseActivity.mActivity != null)
			BaseActivity.mActivity.finish();
		if (WebscanMenuActActivity.menuActActivity != null)
			WebscanMenuActActivity.menuActActivity.finish();
		if (WebscanDiagnosisMenuSubActivity.menuSubActivity != null)
			WebscanDiagnosisMenuSubActivity.menuSubActivity.finish();

		if (WebscanDiagnosisMenuActivity.menuActivity != null)
			WebscanDiagnosisMenuActivity.menuActivity.finish();

		if (WebscanSelectModelActivity.modelActivity != null)
			WebscanSelectModelActivity.modelActivity.finish();

		if (WebscanSelectBrandActivity.brandActivity != null)
			WebscanSelectBrandActivity.brandActivity.finish();
		
		if (net.briletra.diagnostic.Cd.CdGraphActivity.graphActivity != null)
			net.briletra.diagnostic.Cd.CdGraphActivity.graphActivity.finish();

		if (WebscanDiagnosisServiceDataActivity.sensorActivity != null)
			WebscanDiagnosisServiceDataActivity.sensorActivity.finish();
		
		if (WebscanHomeMenuActivity.homeActivity != null)
			WebscanHomeMenuActivity.homeActivity.finish();

		if (WebscanSelectVirtualActivity.virtualActivity != null)
			WebscanSelectVirtualActivity.virtualActivity.finish();

		startActivity(mContext,WebscanHomeMenuActivity.class);
		disconnectTesterPresent();
		return null;
	}
	
	/**
	 * FLAG_ACTIVITY_NEW_TASK is needed because mContext may not be an Activity, and starting from
	 * such a context requires a new task.
	 */
	private void startActivity(Context context, Class cls)
	{
		Intent intent = new Intent(context, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	/**
	 * Stops the device first, then exits the module.
	 */
	private void disconnectTesterPresent()
	{
		Global.WebscanMaker.ProcStopDevice();
		Global.WebscanMaker.ProcExitModule();
	}

}
