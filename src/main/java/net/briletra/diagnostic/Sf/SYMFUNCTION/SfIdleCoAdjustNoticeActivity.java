/*
 * Screen for viewing and setting a CO adjustment value on a connected unit. On start it shows a
 * caution dialog, and confirming it sends one read command, converts bytes 35 and 36 of
 * Global.readMsg into a value, and shows that value in both the read field and the adjust field.
 * The plus and minus buttons step the adjust field by 0.0156. Send writes the field as a one-byte
 * step count and then starts SfCoRead_Task, which keeps polling and refreshing the read field. The
 * volatile SfCoReadTaskRunningStatus flag stops that polling before another write and before the
 * screen exits.
 */
package net.briletra.diagnostic.Sf.SYMFUNCTION;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.File;
import java.util.Locale;

import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Protocol.WebscanMaker;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.webScan.WebscanCommFail_Task;
import net.briletra.diagnostic.webScan.WebscanHomeMenuActivity;

public class SfIdleCoAdjustNoticeActivity extends BaseActivity
{
	TextView 		textViewReadTitle;
	TextView 		textViewReadData;
	TextView 		textViewCoAdjustTitle;
	TextView 		textViewCoAdjustData;

	ImageButton 	btnCoAdjustPlus;
	ImageButton 	btnCoAdjustMinus;

	Button 			btnSend;
	Button 			btnEscape;

	/**
	 * Stop flag for SfCoRead_Task: false lets its polling loop run, true makes it leave at the
	 * next pass. Volatile, so the polling thread sees the change.
	 */
	volatile Boolean 		SfCoReadTaskRunningStatus;

	/**
	 * Time in ms of the last accepted Send press; any press within 2000 ms of it is ignored, so a
	 * double tap sends only once.
	 */
	private long 			tick1 = 0;
	/**
	 * Result of the last plus or minus step; Send reads the text of textViewCoAdjustData, not this
	 * field.
	 */
	private double 			doubleCoAdjust;
	/**
	 * Latest converted reading, written both by NoticeDialog on the UI thread and by the polling
	 * task.
	 */
	private double 			doubleCoRead;

	/**
	 * Counts how many polling results have also overwritten the adjust field; Send and Escape
	 * reset it to 0, so after each Send only the first three readings replace what the user set.
	 */
	private char 			dispaly = 0;

	/**
	 * Starts out PENDING and only runs once a Send succeeds; each Send creates a fresh task
	 * because an AsyncTask can be executed only once.
	 */
	SfCoRead_Task 			sfCoRead = new SfCoRead_Task();

	/**
	 * Request code that onActivityResult uses to recognise the image chooser result.
	 */
	private final int REQ_CODE_SELECT_IMAGE = 100;   							// 이미지 캡쳐

	/**
	 * Sets up the views with text from the Sf text table and uses the smaller title size when the
	 * title is longer than 41 characters. It marks polling as stopped, closes the wait dialog and
	 * calls ProcStartKeep before opening the caution dialog; the first reading happens only when
	 * that dialog is confirmed.
	 */
	@Override
	protected void InitActivity()
	{
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.activity_webscan_sf_idle_co_adjust_notice);		// 해당하는 레이아웃 파일을 인플레이션시킨다.
		setAlwaysDisplayOn();													// 화면꺼짐 방지
		setToolbar();															// 타이틀바 내역 설정
		
		TextView activitTitle = (TextView) findViewById(R.id.activitTitle);
		activitTitle.setText(Global.database.getSfTextTable("STR_CO_TITLE"));
		activitTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimension( R.dimen.text_sub_title ));
		if( activitTitle.length()  > 41 )
			 activitTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						getResources().getDimension( R.dimen.text_sub_content_title ));

		textViewReadTitle = (TextView) findViewById(R.id.readTitle);
		textViewReadData   = (TextView) findViewById(R.id.readData);
		textViewCoAdjustTitle    = (TextView) findViewById(R.id.coAdjustTitle);
		textViewCoAdjustData     = (TextView) findViewById(R.id.coAdjustData);

		textViewReadTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimension( R.dimen.text_sub_title ));
		textViewReadData.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimension( R.dimen.text_sp_text ));

		textViewCoAdjustTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimension( R.dimen.text_sub_title ));
		textViewCoAdjustData.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimension( R.dimen.text_sp_text ));

		btnCoAdjustPlus = (ImageButton) findViewById(R.id.coAdjustPlus);
		btnCoAdjustMinus = (ImageButton) findViewById(R.id.coAdjustMinus);
		btnSend = (Button) findViewById(R.id.btnSend);
		btnSend.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimension( R.dimen.text_content ));
		btnEscape = (Button) findViewById(R.id.btnEscape);
		btnEscape.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimension( R.dimen.text_content ));

		textViewReadTitle.setText(Global.database.getSfTextTable("STR_CO_VIEW_02"));
		textViewReadData.setText("0.0");
		textViewCoAdjustTitle.setText(Global.database.getSfTextTable("STR_CO_VIEW_01"));
		textViewCoAdjustData.setText("0.0");
		btnSend.setText(Global.database.getSfTextTable("STR_CO_BUTTON_01"));
		btnEscape.setText(Global.database.getSfTextTable("STR_CO_BUTTON_02"));

		// No task is running at this point; the false value only lets the task that Send starts
		// run its loop.
		SfCoReadTaskRunningStatus = false;
		StaticFunctionDialog.CloseWaitDialog();
		Global.WebscanMaker.ProcStartKeep();
		NoticeDialog();

	}
	/**
	 * 실패
	 */
	public void FailDialog()
	{
		// Shows failure text 197, and its OK button finishes the screen; ProcStartKeep is called
		// by the UI-thread callers before they open this dialog, not by the dialog itself.
		StaticFunctionDialog.CloseWaitDialog();
		StaticFunctionDialog.OpenConfirmDialog(SfIdleCoAdjustNoticeActivity.this, "",
				MultiLan.GetTxt(197), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {

					@Override
					public void onPopUpClick(View view) {
						StaticFunctionDialog.CloseConfirmDialog();
						switch(view.getId())
						{
							case R.id.B_Popup_Ok:
								StaticFunctionDialog.PressedButton("CONFIRM");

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
		// Its OK button only closes the popup; the screen stays open and the polling that Send
		// started keeps running.
		StaticFunctionDialog.OpenConfirmDialog(SfIdleCoAdjustNoticeActivity.this, "",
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
	 * 주의
	 */
	public void NoticeDialog()
	{
		// Only B_Popup_Ok triggers the read; any other button just closes the popup and leaves
		// both fields at 0.0.
		StaticFunctionDialog.OpenConfirmDialog(SfIdleCoAdjustNoticeActivity.this, MultiLan.GetTxt(214),
				MultiLan.GetTxt(215), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {

					@Override
					public void onPopUpClick(View view) {
						StaticFunctionDialog.CloseConfirmDialog();
						switch(view.getId())
						{
							case R.id.B_Popup_Ok:
								StaticFunctionDialog.PressedButton("CONFIRM");
								Global.WebscanMaker.ProcStopKeep();
								SystemClock.sleep(400);
								// A result of 1 means success, 6 hands off to
								// WebscanCommFail_Task, and any other value opens FailDialog; both
								// failure paths call ProcStartKeep first.
								Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_IDLE_CO_ADJUST_NOTICE1");
								if(Global.TxRxCheckStatus != 1){
									if(Global.TxRxCheckStatus == 6){
										Global.WebscanMaker.ProcStartKeep();
										WebscanCommFail_Task wf = new WebscanCommFail_Task(mRoot);
										wf.execute();
									}else{
										Global.WebscanMaker.ProcStartKeep();
										FailDialog();
									}
								}else{
									// 수신 데이터(35, 36번 바이트)를 CO 값으로 환산
									doubleCoRead = (Global.readMsg[35] * 256 + Global.readMsg[36] - 32768)/4 * 0.0156;
									// Multiplying by 10000, taking the ceiling and dividing back
									// keeps 4 decimals and rounds up: 0.12345 becomes 0.1235, and
									// -0.12345 becomes -0.1234.
									doubleCoRead=Math.ceil(doubleCoRead*10000);
									doubleCoRead/=10000;

									textViewReadData.setText(Double.toString(doubleCoRead));
									// The adjust field is seeded with the reading, so the first
									// plus or minus press steps from the current value.
									textViewCoAdjustData.setText(Double.toString(doubleCoRead));
									Global.WebscanMaker.ProcStartKeep();
								}
								break;
						}
					}
				});
	}


	/**
	 * Steps from the text currently in the adjust field, so values placed there by polling are
	 * used as the base too.
	 */
	public void UpDownEvent(View v)
	{

		switch(v.getId()) {
			case R.id.coAdjustPlus :
				Double valueCoAdjustPlus = Double.parseDouble(textViewCoAdjustData.getText().toString());

				// The limit is checked before the step is added: a value of 1.968 or more is set
				// to 1.968, and otherwise one step is added, so 0.0 becomes 0.0156.
				if(valueCoAdjustPlus >= 1.968)
					doubleCoAdjust = 1.968;
				else
					doubleCoAdjust = Double.parseDouble(String.format(Locale.US, "%.4f",valueCoAdjustPlus + 0.0156));

				doubleCoAdjust=Math.ceil(doubleCoAdjust*10000);
				doubleCoAdjust/=10000;
				textViewCoAdjustData.setText(Double.toString(doubleCoAdjust));
				break;

			case R.id.coAdjustMinus :
				Double valueCoAdjustMinus = Double.parseDouble(textViewCoAdjustData.getText().toString());

				// Mirrors the plus case with a lower limit of -1.976, so 0.0 becomes -0.0156.
				if(valueCoAdjustMinus <= -1.976)
					doubleCoAdjust = -1.976;
				else
					doubleCoAdjust = Double.parseDouble(String.format(Locale.US, "%.4f",valueCoAdjustMinus - 0.0156));
				doubleCoAdjust=Math.ceil(doubleCoAdjust*10000);
				doubleCoAdjust/=10000;
				textViewCoAdjustData.setText(Double.toString(doubleCoAdjust));

				break;

		}
	}

	public void onClickEvent(View v)
	{
		long tick2;
		switch(v.getId()) {
		// Setting the flag makes a running poll loop exit at its next check.
		case R.id.btnEscape :
			SfCoReadTaskRunningStatus = true;
			dispaly = 0;
			Global.WebscanMaker.ProcStartKeep();
			finish();
			break;

			case R.id.btnSend :
				// Example: presses at 10000 ms and 11500 ms are 1500 ms apart, which is not more
				// than 2000, so the second press does nothing.
				tick2 = System.currentTimeMillis();
				if(tick2 - tick1 > 2000) {
					tick1 = tick2;
					// Polling is stopped first, and a poll in flight is waited for, so the
					// background loop does not talk to the unit while the write goes out.
					SfCoReadTaskRunningStatus = true;
					// get() blocks the UI thread until the running exchange ends and the loop sees
					// the flag. It is skipped for the first task, which was never executed and so
					// would never finish.
					if (sfCoRead.getStatus() != AsyncTask.Status.PENDING) {
						try { sfCoRead.get(); } catch (Exception e) { e.printStackTrace(); }
					}
					Global.WebscanMaker.ProcStopKeep();
					dispaly = 0;
					SystemClock.sleep(300);
					Double valueCoAdjustPlus = Double.parseDouble(textViewCoAdjustData.getText().toString());
					Double sendValue = valueCoAdjustPlus;

					// 보정값을 0.0156 단위 스텝으로 환산하고 128 오프셋을 더해 전송
					sendValue = sendValue/0.0156;
					String controlData = "30,72,07,";
					// The hex text is lowercase and not zero-padded, so 0.0 gives 128, which
					// becomes "80", and the command is "30,72,07,80".
					controlData += Integer.toHexString(sendValue.intValue() + 128);

					Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, controlData);

					// On failure the flag stays true, so polling does not restart; Send can be
					// pressed again after 2 s.
					if(Global.TxRxCheckStatus != 1){
						if(Global.TxRxCheckStatus == 6) {
							Global.WebscanMaker.ProcStartKeep();
							WebscanCommFail_Task wf = new WebscanCommFail_Task(mRoot);
							wf.execute();
						} else {
							Global.WebscanMaker.ProcStartKeep();
							FailDialog();
						}
						break;
					}
					SystemClock.sleep(300);
					// The flag must be cleared before execute, or the new task's loop would end at
					// once.
					SfCoReadTaskRunningStatus = false;
					sfCoRead = new SfCoRead_Task();
					sfCoRead.execute();
					SuccessDialog();
				}
				break;
		}
	}

	/**
	 * Repeats the read command until the stop flag is set or an exchange fails, and publishes each
	 * converted reading to the UI thread.
	 */
	public class SfCoRead_Task extends AsyncTask<Void, String, Void>
	{
		String tmpCoRead;

		@Override
		protected Void doInBackground(Void... params) {
			while(!SfCoReadTaskRunningStatus){
				// The flag is checked once per pass, so a stop takes effect only after the current
				// exchange returns.
				Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_IDLE_CO_ADJUST_NOTICE1");
				if(Global.TxRxCheckStatus != 1){
					if(Global.TxRxCheckStatus == 6){
						WebscanCommFail_Task wf = new WebscanCommFail_Task(mRoot);
						wf.execute();
					} else{
						SystemClock.sleep(300);
						// The dialog opens on the UI thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								FailDialog();
							}
						});
					}
					// Any failure ends the task without setting the flag; the next Send then finds
					// it finished and get() returns at once.
					break;
				}else {
					// Same conversion and rounding as NoticeDialog, for example bytes 128 and 64
					// give 0.2496.
					doubleCoRead = (Global.readMsg[35] * 256 + Global.readMsg[36] - 32768) / 4 * 0.0156;
					doubleCoRead = Math.ceil(doubleCoRead * 10000);
					doubleCoRead /= 10000;
					tmpCoRead = Double.toString(doubleCoRead);
					// The first value is a tag that onProgressUpdate checks, and the second is the
					// reading as text.
					publishProgress("SHOW_CO_READ", tmpCoRead);
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(String... values)
		{
			super.onProgressUpdate(values);
			if(values[0].equals("SHOW_CO_READ"))
				textViewReadData.setText(values[1]);

			// With dispaly at 0, 1 or 2 the reading also replaces the adjust field and the counter
			// goes up; from 3 onward only the read field changes.
			if(dispaly<3){
				textViewCoAdjustData.setText(values[1]);
				dispaly++;
			}
		}
	}

	//---------------[Common function]------------------//
	@Override
	public void toolbarEvent(View v) {
		switch(v.getId()){
			// Stops polling and closes the database before moving to the home menu.
			case R.id.homeBtn:
				SfCoReadTaskRunningStatus = true;
				Global.database.DBclose();
				startActivity(WebscanHomeMenuActivity.class);
				finish();
				break;
			case R.id.folderBtn:
				// Opens a chooser for viewing images; the pick comes back to onActivityResult with
				// REQ_CODE_SELECT_IMAGE.
				Uri uri = Uri.parse("content://media/external/images/media");
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				i.setType("image/*");
				startActivityForResult(Intent.createChooser(i, "Select Picture"), REQ_CODE_SELECT_IMAGE);
				break;
			case R.id.cameraBtn:
				takeScreenshot();
				break;
			case R.id.backBtn:
				// Stops polling and calls ProcStartKeep before leaving, the same way Escape does.
				if(this.toString().contains("SfIdleCoAdjustNoticeActivity")) {
					SfCoReadTaskRunningStatus = true;
					Global.WebscanMaker.ProcStartKeep();
					finish();
				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
		// When the result has no data URI, the general external images URI is put in its place;
		// any exception during the path lookup or openScreenshot is logged.
		if (requestCode == REQ_CODE_SELECT_IMAGE && resultCode == Activity.RESULT_OK) {
			try {
				// The general external images URI is used only when no item URI is returned.
				if (imageReturnedIntent.getData() == null)
					imageReturnedIntent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				String path = getRealPathFromURI(imageReturnedIntent.getData());
				openScreenshot(new File(path));
			}catch(Exception e){
				Log.e("test", e.getMessage());
			}
		}
	}

	@Override
	public String getRealPathFromURI(Uri uri)
	{
		// Queries only the DATA column of the given URI, and the finally block closes the cursor
		// whichever way the method leaves.
		String[] proj = {MediaStore.Images.Media.DATA};
		Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
		try {
			int column_index = 0;
			if (cursor.moveToFirst()) {
				column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			}
			return cursor.getString(column_index);
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	@Override
	public void onBackPressed() {
		// Stops polling, calls ProcStartKeep and finishes, and then the default back handling also
		// runs.
		if(this.toString().contains("SfIdleCoAdjustNoticeActivity")) {
			SfCoReadTaskRunningStatus = true;
			Global.WebscanMaker.ProcStartKeep();
			finish();
		}
		super.onBackPressed();
	}
	//--------------------------------------------------//
}
