/*
 * Screen that runs a reset command sequence on a connected unit. InitActivity sends CMD_TPI1 and
 * then runs a WebscanMakerKwp call, and it calls ProcStartKeep only if both succeed. Pressing OK
 * calls ProcStopKeep and sends CMD_TPI2, CMD_TPI3 and CMD_TPI4 in that order, stopping at the
 * first failure. When all three succeed, a dialog ends communication and closes this screen
 * together with both diagnosis menu activities. Each exchange result is read the same way: 1 is
 * success, 6 starts WebscanCommFail_Task, and any other value opens FailDialog.
 */
package net.briletra.diagnostic.Sf.SYMFUNCTION;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;

import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Protocol.WebscanMaker;
import net.briletra.diagnostic.Protocol.WebscanMakerKwp;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.webScan.WebscanCommFail_Task;
import net.briletra.diagnostic.webScan.WebscanDiagnosisMenuActivity;
import net.briletra.diagnostic.webScan.WebscanDiagnosisMenuSubActivity;
import net.briletra.diagnostic.webScan.WebscanHomeMenuActivity;

public class SfThrottlePositionResetActivity extends BaseActivity
{
	/**
	 * Casts of the static menu activity references, read when this object is created;
	 * CommDownDialog uses the static fields directly.
	 */
	WebscanDiagnosisMenuSubActivity
			diagnosisMenuSubActivity = (WebscanDiagnosisMenuSubActivity)WebscanDiagnosisMenuSubActivity.menuSubActivity;
	WebscanDiagnosisMenuActivity
			diagnosisMenuActivity = (WebscanDiagnosisMenuActivity)WebscanDiagnosisMenuActivity.menuActivity;

	TextView txtTEXTVIEW;
	Button btnOK, btnCANCLE;

	/**
	 * Request code that onActivityResult uses to recognise the image chooser result.
	 */
	private final int REQ_CODE_SELECT_IMAGE = 100;   							// 이미지 캡쳐
	/**
	 * Time in ms of the last accepted OK press, used to ignore presses that come within 2000 ms.
	 */
	private long tick1 = 0;

	/**
	 * Sets up the views from the Sf text table, using a smaller title size when the title is over
	 * 41 characters, and then runs the two opening exchanges.
	 */
	@Override
	protected void InitActivity()
	{
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.activity_webscan_sf_throttle_position_reset);		// 해당하는 레이아웃 파일을 인플레이션시킨다.
		setAlwaysDisplayOn();														// 화면꺼짐 방지

		TextView activitTitle = (TextView) findViewById(R.id.activitTitle);
		activitTitle.setText(Global.database.getSfTextTable("STR_TPI_TITLE"));
		activitTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimension(R.dimen.text_sub_title));
		if(activitTitle.length() > 41)
			activitTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getResources().getDimension(R.dimen.text_sub_content_title));

		setToolbar();																// 타이틀바 내역 설정

		txtTEXTVIEW = (TextView) findViewById(R.id.txtTEXTVIEW);
		btnOK = (Button) findViewById(R.id.btnOK);
		btnCANCLE = (Button) findViewById(R.id.btnCANCLE);
		txtTEXTVIEW.setText(Global.database.getSfTextTable("STR_TPI_TEXTVIEW"));
		txtTEXTVIEW.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimension( R.dimen.text_sub_title ));

		btnOK.setText(Global.database.getSfTextTable("STR_TPI_BUTTON_01"));
		btnOK.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimension( R.dimen.text_content ));
		btnCANCLE.setText(Global.database.getSfTextTable("STR_TPI_BUTTON_02"));
		btnCANCLE.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimension( R.dimen.text_content ));

		StaticFunctionDialog.CloseWaitDialog();
		// If CMD_TPI1 fails, the WebscanMakerKwp call is not attempted, and the method returns
		// without calling ProcStartKeep.
		Global.TxRxCheckStatus= WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_TPI1");
		if(Global.TxRxCheckStatus != 1){
			if(Global.TxRxCheckStatus == 6){
				WebscanCommFail_Task wf = new WebscanCommFail_Task(mRoot);
				wf.execute();
			}else{
				FailDialog();
			}
			return;
		}

		// The WebscanMakerKwp result is checked with the same rules as the command exchanges.
		Global.TxRxCheckStatus = WebscanMakerKwp.SeedKeyKymcoSym();
		if(Global.TxRxCheckStatus != 1){
			if(Global.TxRxCheckStatus == 6){
				WebscanCommFail_Task wf = new WebscanCommFail_Task(mRoot);
				wf.execute();
			}else{
				FailDialog();
			}
			return;
		}

		// Reached only when both opening exchanges returned 1.
		Global.WebscanMaker.ProcStartKeep();
	}

	/**
	 * 실패
	 */
	public void FailDialog()
	{
		// Its OK button calls ProcStartKeep and finishes the screen; on the OK failure paths this
		// is the only place ProcStartKeep is called again.
		StaticFunctionDialog.CloseWaitDialog();
		StaticFunctionDialog.OpenConfirmDialog(SfThrottlePositionResetActivity.this, "",
				MultiLan.GetTxt(197), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {

					@Override
					public void onPopUpClick(View view) {
						StaticFunctionDialog.CloseConfirmDialog();
						switch(view.getId())
						{
							case R.id.B_Popup_Ok:
								StaticFunctionDialog.PressedButton("CONFIRM");
								Global.WebscanMaker.ProcStartKeep();
								finish();
								break;
						}
					}

				});
	}

	/**
	 * 성공
	 */
	public void SuccessDialog()
	{
		// Its OK button only closes the popup and leaves the screen open.
		StaticFunctionDialog.OpenConfirmDialog(SfThrottlePositionResetActivity.this, "",
				MultiLan.GetTxt(198), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {

					@Override
					public void onPopUpClick(View view) {
						StaticFunctionDialog.CloseConfirmDialog();
						switch(view.getId())
						{
							case R.id.B_Popup_Ok:
								StaticFunctionDialog.PressedButton("CONFIRM");
								break;
						}
					}

				});
	}

	/**
	 * 통신 종료
	 */
	public void CommDownDialog()
	{
		// Shows text 216, and its OK button ends the session.
		StaticFunctionDialog.CloseWaitDialog();

		StaticFunctionDialog.OpenConfirmDialog(SfThrottlePositionResetActivity.this, "",
				MultiLan.GetTxt(216), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {

					@Override
					public void onPopUpClick(View view) {
						StaticFunctionDialog.CloseConfirmDialog();
						switch(view.getId())
						{
							case R.id.B_Popup_Ok:
								StaticFunctionDialog.PressedButton("CONFIRM");
								// The order is ProcStopDevice, then ProcExitModule, then this
								// screen and the two menu activities are finished through their
								// static references, returning past both menus.
								Global.WebscanMaker.ProcStopDevice();
								Global.WebscanMaker.ProcExitModule();

								finish();
								WebscanDiagnosisMenuSubActivity.menuSubActivity.finish();
								WebscanDiagnosisMenuActivity.menuActivity.finish();
								break;
						}
					}

				});
	}

	public void onClickEvent(View v)
	{
		switch(v.getId()) {
			case R.id.btnOK :
				long tick2 = System.currentTimeMillis();
				// Example: a press at 5000 ms followed by one at 6000 ms is only 1000 ms later, so
				// the second press is ignored.
				if(tick2 - tick1 > 2000) {
					tick1 = tick2;
					// ProcStopKeep stays in effect for the whole sequence; no success or failure
					// path in this method calls ProcStartKeep.
					Global.WebscanMaker.ProcStopKeep();
					SystemClock.sleep(300);

					// Each failing step breaks out of the switch, so the later commands are never
					// sent.
					Global.TxRxCheckStatus= WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_TPI2");
					if(Global.TxRxCheckStatus != 1){
						if(Global.TxRxCheckStatus == 6){
							WebscanCommFail_Task wf = new WebscanCommFail_Task(mRoot);
							wf.execute();
						}else{
							FailDialog();
						}
						break;
					}

					// A 100 ms gap separates the steps of the sequence.
					SystemClock.sleep(100);
					Global.TxRxCheckStatus= WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_TPI3");
					if(Global.TxRxCheckStatus != 1){
						if(Global.TxRxCheckStatus == 6){
							WebscanCommFail_Task wf = new WebscanCommFail_Task(mRoot);
							wf.execute();
						}else{
							FailDialog();
						}
						break;
					}

					SystemClock.sleep(100);
					Global.TxRxCheckStatus= WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_TPI4");
					if(Global.TxRxCheckStatus != 1){
						if(Global.TxRxCheckStatus == 6){
							WebscanCommFail_Task wf = new WebscanCommFail_Task(mRoot);
							wf.execute();
						}else{
							FailDialog();
						}
						break;
					}
					// Reached only when CMD_TPI2, CMD_TPI3 and CMD_TPI4 all returned 1.
					CommDownDialog();
				}
				break;

			case R.id.btnCANCLE :
				// Cancel calls ProcStartKeep and leaves without sending anything.
				Global.WebscanMaker.ProcStartKeep();
				finish();
				break;
		}
	}

	//---------------[Common function]------------------//
	@Override
	public void toolbarEvent(View v) {
		switch(v.getId()){
			case R.id.homeBtn:
				// Closes the database before opening the home menu; ProcStartKeep is not called on
				// this path.
				Global.database.DBclose();
				startActivity(WebscanHomeMenuActivity.class);
				this.finish();
				break;
			case R.id.folderBtn:
				Uri uri = Uri.parse("content://media/external/images/media");
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				i.setType("image/*");
				startActivityForResult(Intent.createChooser(i, "Select Picture"), REQ_CODE_SELECT_IMAGE);
				break;
			case R.id.cameraBtn:
				takeScreenshot();
				break;
			case R.id.backBtn:
				// Calls ProcStartKeep and finishes, the same way Cancel does.
				if(this.toString().contains("SfThrottlePositionResetActivity")) {
					Global.WebscanMaker.ProcStartKeep();
					finish();
				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
		// When the result has no data URI, the general external images URI is used instead; any
		// exception during the lookup or openScreenshot is logged.
		if (requestCode == REQ_CODE_SELECT_IMAGE && resultCode == Activity.RESULT_OK) {
			try{
				if (imageReturnedIntent.getData() == null)
					imageReturnedIntent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				String path = this.getRealPathFromURI(imageReturnedIntent.getData());
				openScreenshot(new File(path));
			}catch(Exception e){
				Log.e("test", e.getMessage());
			}
		}
	}

	@Override
	public String getRealPathFromURI(Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					return cursor.getString(column_index);
				}
			} finally {
				cursor.close();
			}
		}
		return null;
	}

	@Override
	public void onBackPressed() {
		// Calls ProcStartKeep and finishes, and then the default back handling also runs.
		if(this.toString().contains("SfThrottlePositionResetActivity")) {
			Global.WebscanMaker.ProcStartKeep();
			finish();
		}
		super.onBackPressed();
	}

	@Override
	protected void startActivity(Class<?> cls) {
		Intent intent = new Intent(this, cls);
		intent.putExtra("NEXT_LABEL", "");
		startActivity(intent);
	}
	//--------------------------------------------------//
}
