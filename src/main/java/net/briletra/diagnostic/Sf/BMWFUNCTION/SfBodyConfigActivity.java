/*
 * Reads a set of unit and service-notice settings over the Webscan link, shows them in seven
 * spinners, and writes the user's choices back. InitActivity builds the spinners, calls
 * ProcStopKeep, and starts WebscanSfCommand_Task, which sends four read commands in order. The
 * task turns bits of Global.readMsg into spinner positions and keeps the raw bytes in fields. When
 * the apply button is pressed, onClickEvent masks those same bytes, adds the bits for the current
 * selections, and sends two write messages in order. Cancel, back and a confirmed success call
 * ProcStartKeep before the screen closes; Global.TxRxCheckStatus carries each exchange's outcome
 * between these steps.
 */
package net.briletra.diagnostic.Sf.BMWFUNCTION;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Protocol.WebscanMaker;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.webScan.WebscanCommFail_Task;
import net.briletra.diagnostic.webScan.WebscanDiagnosisMenuSubActivity;

/**
 *	Configuration Settings창
 */
public class SfBodyConfigActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	/**
	 * Set to this instance in onCreate, so code holding the class can reach the live screen.
	 */
	public static Activity SfBodyViewAdaptationsActivity;
	/**
	 * Kept so the apply button can refuse to write until the read has finished.
	 */
	WebscanSfCommand_Task webscanSfCommand_task;

	TextView sfTitle;
	TextView setTitle;
	TextView readText;
	Button btn1, btn2;

	Spinner distanceUnitType;
	Spinner timeFormatType;
	Spinner temperatureUnitsType;
	Spinner consumptionUnitType;
	Spinner pressureUnitsType;
	Spinner serviceNoticeTimeType;
	Spinner serviceNoticeDistanceType;

	/**
	 * Spinner positions are matched to device bit values by index in both onProgressUpdate and
	 * onClickEvent, so reordering any of these arrays changes which bits are written.
	 */
	private String[] distance_units = {"Mile", "Km"};
	private String[] time_format = {"12H", "24H"};
	private String[] temperature_units = {"Celsius", "Fahrenheit"};
	private String[] consumption_units = {"MPG UK", "MPG US", "Km/L", "L/100Km"};
	private String[] pressure_units = {"bar", "kPa", "psi"};
	private String[] service_notice_time = {"disabled", "1month", "3month"};
	private String[] service_notice_distance = {"disabled", "500km", "1000Km"};

	/**
	 * Raw bytes from the last read. The write step keeps their bits outside the fields it sets, so
	 * they must hold read values before a write.
	 */
	private int currentDistanceUnitByte;
	private int currentConsumptionUnitByte;
	private int currentServiceNoticeTimeTypeByte;
	/**
	 * Scratch value that holds each write byte while it is being built.
	 */
	private int currentSumByte;

	private String strBtnLabel;

	/**
	 *	화면 초기화.
	 */
	@Override
	protected void InitActivity(){
		// Sets landscape orientation, loads the layout, keeps the screen on and sets up the
		// toolbar before any view is looked up.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);			// 화면 가로 고정
		setContentView(R.layout.activity_webscan_sf_bmw_config_activity);					// 화면 설정
		setAlwaysDisplayOn();																	// 화면 켠 상태 유지
		setToolbar();

		// Paired with ProcStartKeep on cancel, back and confirmed success.
		Global.WebscanMaker.ProcStopKeep();

		// SF 타이틀
		sfTitle = (TextView)findViewById(R.id.sfTitle);
		sfTitle.setText(Global.database.getSfTextTable("TXT_CONFIG"));
		sfTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));

		// 제어서비스이름
		setTitle = (TextView)findViewById(R.id.activitTitle);

		// Read 안내문
		readText = (TextView)findViewById(R.id.readText);
		readText.setText(Global.database.getSfTextTable("TXT_WAIT"));
		readText.setMovementMethod(new ScrollingMovementMethod());

		// 하단 버튼
		btn1 = (Button)findViewById(R.id.btn1);
		btn1.setText(Global.database.getSfTextTable("BTN_APPLY_CHANGE"));
		btn2 = (Button)findViewById(R.id.btn2);
		btn2.setText(Global.database.getSfTextTable("BTN_CANCEL"));

		// Spinner
		distanceUnitType = (Spinner)findViewById(R.id.spinner_distance);
		// Each spinner uses the same item and dropdown layouts, and its adapter is backed by the
		// matching array above.
		ArrayAdapter<String> distance_adapter = new ArrayAdapter<String>(this, R.layout.webscan_spinner_item, distance_units);
		distance_adapter.setDropDownViewResource(R.layout.webscan_spinner_dropdown_item);
		distanceUnitType.setAdapter(distance_adapter);
		// Zeroed so a write before any read masks nothing in, though btn1 is blocked until the
		// task finishes.
		currentDistanceUnitByte=0x00;

		timeFormatType = (Spinner)findViewById(R.id.spinner_time);
		ArrayAdapter<String> time_adapter = new ArrayAdapter<String>(this, R.layout.webscan_spinner_item, time_format);
		time_adapter.setDropDownViewResource(R.layout.webscan_spinner_dropdown_item);
		timeFormatType.setAdapter(time_adapter);

		temperatureUnitsType = (Spinner)findViewById(R.id.spinner_temperature);
		ArrayAdapter<String> temperature_adapter = new ArrayAdapter<String>(this, R.layout.webscan_spinner_item, temperature_units);
		temperature_adapter.setDropDownViewResource(R.layout.webscan_spinner_dropdown_item);
		temperatureUnitsType.setAdapter(temperature_adapter);

		consumptionUnitType = (Spinner)findViewById(R.id.spinner_consumption);
		ArrayAdapter<String> consumption_adapter = new ArrayAdapter<String>(this, R.layout.webscan_spinner_item, consumption_units);
		consumption_adapter.setDropDownViewResource(R.layout.webscan_spinner_dropdown_item);
		consumptionUnitType.setAdapter(consumption_adapter);
		currentConsumptionUnitByte=0x00;

		pressureUnitsType = (Spinner)findViewById(R.id.spinner_pressure);
		ArrayAdapter<String> pressure_adapter = new ArrayAdapter<String>(this, R.layout.webscan_spinner_item, pressure_units);
		pressure_adapter.setDropDownViewResource(R.layout.webscan_spinner_dropdown_item);
		pressureUnitsType.setAdapter(pressure_adapter);

		serviceNoticeTimeType = (Spinner)findViewById(R.id.spinner_noticetime);
		ArrayAdapter<String> noticetime_adapter = new ArrayAdapter<String>(this, R.layout.webscan_spinner_item, service_notice_time);
		noticetime_adapter.setDropDownViewResource(R.layout.webscan_spinner_dropdown_item);
		serviceNoticeTimeType.setAdapter(noticetime_adapter);
		currentServiceNoticeTimeTypeByte=0x00;

		serviceNoticeDistanceType = (Spinner)findViewById(R.id.spinner_noticedistance);
		ArrayAdapter<String> noticedistance_adapter = new ArrayAdapter<String>(this, R.layout.webscan_spinner_item, service_notice_distance);
		noticedistance_adapter.setDropDownViewResource(R.layout.webscan_spinner_dropdown_item);
		serviceNoticeDistanceType.setAdapter(noticedistance_adapter);

		setTitle.setText(SystemMenuName());
		setTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));
		// TextView.length() is the character count of the title; titles over 41 characters use the
		// smaller content-title size.
		if(setTitle.length() > 41){
			setTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_content_title));
		}

		StaticFunctionDialog.CloseWaitDialog();		// 로딩창 닫기

		// Starts the read only after the views exist, because the task's progress callbacks call
		// setSelection on them.
		webscanSfCommand_task = new WebscanSfCommand_Task(this);
		webscanSfCommand_task.execute();
	}

	/**
	 *	통신 실패시 팝업 표시
	 */
	public void FailDialog(){
		SystemClock.sleep(100);
		StaticFunctionDialog.CloseWaitDialog();
		new WebscanCommFail_Task(this).execute();
	}

	/**
	 * Confirms a completed write. Only the OK button restarts the keep process and closes the
	 * screen; any other click just dismisses the popup.
	 */
	public void SuccessDialog(){
		String strTitle = "";
		String strMessage = Global.database.getSfTextTable("SF_MSG_SUCCESS_03");
		StaticFunctionDialog.OpenConfirmDialog(this, strTitle, strMessage, Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
			@Override
			public void onPopUpClick(View view) {
				StaticFunctionDialog.CloseConfirmDialog();

				if(view.getId() == R.id.B_Popup_Ok){
					StaticFunctionDialog.PressedButton("CONFIRM");

					Global.WebscanMaker.ProcStartKeep();

					// 설정 변경 성공(Write 메시지 전송 완료 후 화면 닫기)
					SfBodyConfigActivity.this.finish();
				}
			}
		});
	}

	/**
	 *	조건 미달시 팝업 표시
	 */
	public void ConditionDialog(){
		SystemClock.sleep(100);
		StaticFunctionDialog.CloseWaitDialog();

		String strTitle = "";
		String strMessage = MultiLan.GetTxt(315);
		StaticFunctionDialog.OpenConfirmDialog(this, strTitle, strMessage, Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
			@Override
			public void onPopUpClick(View view) {
				StaticFunctionDialog.CloseConfirmDialog();
				if (view.getId() == R.id.B_Popup_Ok) {
					StaticFunctionDialog.PressedButton("CONFIRM");
					SfBodyConfigActivity.this.finish();
					WebscanDiagnosisMenuSubActivity.menuSubActivity.finish();
				}
			}
		});
	}

	/**
	 *	Activity가 처음 생성됐을때 실행
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		// mRoot and mActivity are fields from BaseActivity and are set here so they point at this
		// screen.
		SfBodyViewAdaptationsActivity = SfBodyConfigActivity.this;

		mRoot = SfBodyConfigActivity.this;
		mActivity = this;
	}

	public void onClickEvent(View view){
		// A rapid second click only shows toast text 240 and is otherwise ignored.
		if(isDoubleClick()){
			Toast.makeText(getApplicationContext(), MultiLan.GetTxt(240), Toast.LENGTH_SHORT).show();
		}
		else{
			switch(view.getId()){
				case R.id.btn1:		// 설정 변경 확인 버튼 선택시
					// While the read task is still running, the current*Byte fields may not hold
					// read values yet, so the click does nothing.
					if(webscanSfCommand_task.getStatus() != AsyncTask.Status.FINISHED){
						break;
					}
					// 단위 설정 Write 메시지(30 05)
					String strUnitMsg = "2E,30,05,";
					// First data byte of the 30 05 write. Example: a read value 0x0D masked with
					// 0xF2 gives 0x00, Mile adds 0x04, 24H adds 0x01 and Fahrenheit adds 0x08, so
					// the byte is "0D".
					currentSumByte=0x00;
					// The mask 0xF2 clears bits 0, 2 and 3, the three bits set below, and keeps
					// the other bits as read.
					if(distanceUnitType.getSelectedItemPosition()==0){
						currentSumByte=(currentDistanceUnitByte & 0xF2) + 0x04;
					}else if(distanceUnitType.getSelectedItemPosition()==1){
						currentSumByte=(currentDistanceUnitByte & 0xF2) + 0x00;
					}
					if(timeFormatType.getSelectedItemPosition()==0){
						currentSumByte+=0x00;
					}else if(timeFormatType.getSelectedItemPosition()==1){
						currentSumByte+=0x01;
					}
					if(temperatureUnitsType.getSelectedItemPosition()==0){
						currentSumByte+=0x00;
						// The message gets its first data byte only in these branches;
						// String.format with %02X writes two uppercase hex digits.
						strUnitMsg = "2E,30,05," + String.format("%02X", currentSumByte) + ",";
					}else if(temperatureUnitsType.getSelectedItemPosition()==1){
						currentSumByte+=0x08;
						strUnitMsg = "2E,30,05," + String.format("%02X", currentSumByte) + ",";
					}

					// Second data byte. The mask 0xF0 clears bits 0 to 3. Consumption uses bits 0
					// and 1 (1, 2, 3 or 0 for positions 0 to 3) and pressure uses bits 2 and 3 (0,
					// 4 or 8).
					currentSumByte=0x00;
					if(consumptionUnitType.getSelectedItemPosition()==0){
						currentSumByte=(currentConsumptionUnitByte & 0xF0) + 0x01;
					}else if(consumptionUnitType.getSelectedItemPosition()==1){
						currentSumByte=(currentConsumptionUnitByte & 0xF0) + 0x02;
					}else if(consumptionUnitType.getSelectedItemPosition()==2){
						currentSumByte=(currentConsumptionUnitByte & 0xF0) + 0x03;
					}else{
						currentSumByte=(currentConsumptionUnitByte & 0xF0) + 0x00;
					}
					// Example: a read value 0x26 with L/100Km (adds 0x00) and psi (adds 0x08)
					// becomes 0x20 + 0x08 = "28", so the message reads "2E,30,05,0D,28,FF".
					if(pressureUnitsType.getSelectedItemPosition()==0){
						currentSumByte+=0x00;
						strUnitMsg = strUnitMsg + String.format("%02X", currentSumByte) + ",FF";

					}else if(pressureUnitsType.getSelectedItemPosition()==1){
						currentSumByte+=0x04;
						strUnitMsg = strUnitMsg + String.format("%02X", currentSumByte) + ",FF";
					}else {
						currentSumByte+=0x08;
						strUnitMsg = strUnitMsg + String.format("%02X", currentSumByte) + ",FF";
					}

					// 서비스 알림 Write 메시지(30 0F)
					String strNoticeMsg;
					// The mask 0xF8 clears bits 0 to 2. Positions 0, 1 and 2 add 0, 1 and 3, the
					// same values the read maps back to these positions.
					if(serviceNoticeTimeType.getSelectedItemPosition()==0){
						strNoticeMsg = "2E,30,0F,55,"+String.format("%02X", (currentServiceNoticeTimeTypeByte & 0xF8) + 0x00)+",";
					}else if(serviceNoticeTimeType.getSelectedItemPosition()==1){
						strNoticeMsg = "2E,30,0F,55,"+String.format("%02X", (currentServiceNoticeTimeTypeByte & 0xF8) + 0x01)+",";
					}else{
						strNoticeMsg = "2E,30,0F,55,"+String.format("%02X", (currentServiceNoticeTimeTypeByte & 0xF8) + 0x03)+",";
					}

					// The two bytes after the time byte are the same pairs the read compares
					// (0x01,0xF4 and 0x03,0xE8); any other pair reads back as position 0.
					if(serviceNoticeDistanceType.getSelectedItemPosition()==0){
						strNoticeMsg = strNoticeMsg + "00,00,00,00,00,00,00,FF,00";
					}else if(serviceNoticeDistanceType.getSelectedItemPosition()==1){
						strNoticeMsg = strNoticeMsg + "01,F4,00,00,00,00,00,FF,00";
					}else{
						strNoticeMsg = strNoticeMsg + "03,E8,00,00,00,00,00,FF,00";
					}

					// The unit message goes first. The notice message is sent only if that
					// exchange returned 1, so a failure leaves the notice settings unwritten.
					Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strUnitMsg);

					if(Global.TxRxCheckStatus != 1){
						FailDialog();
					}else{
						Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strNoticeMsg);
						if(Global.TxRxCheckStatus != 1){
							FailDialog();
						}else{
							SuccessDialog();
						}
					}

					break;
				case R.id.btn2:		// 설정 변경 취소 버튼 선택시
					// Restarts the keep process before closing, as back and confirmed success also
					// do.
					Global.WebscanMaker.ProcStartKeep();

					finish();
					break;
			}
		}
	}

	@Override
	public void onBackPressed(){
		Global.WebscanMaker.ProcStartKeep();
		super.onBackPressed();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {}

	/**
	 *	Config 설정 값 읽기 AsyncTask
	 */
	private class WebscanSfCommand_Task extends AsyncTask<Void, String, Void> {
		private Context context;
		private int checkCondition;

		WebscanSfCommand_Task(Context context){
			this.context = context;
		}

		/**
		 * Four exchanges in fixed order. Any status other than 1 ends the task at once, and
		 * spinner updates already published stay applied.
		 */
		@Override
		protected Void doInBackground(Void... params){
			Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_81");
			if(Global.TxRxCheckStatus != 1){
				return null;
			}

			Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_1A_80");
			if(Global.TxRxCheckStatus != 1){
				return null;
			}

			Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_22_30_05");
			if(Global.TxRxCheckStatus != 1){
				return null;
			}

			// Byte 3 of the 30 05 read: bit 2 selects position 0 (Mile), bit 0 selects 24H and bit
			// 3 selects Fahrenheit, the same bits the write step sets.
			currentDistanceUnitByte=Global.readMsg[3];
			if((Global.readMsg[3] & 4) == 4){
				publishProgress("distanceUnitType1");
			}else{
				publishProgress("distanceUnitType2");
			}
			if((Global.readMsg[3] & 1) == 1){
				publishProgress("timeFormatType1");
			}else{
				publishProgress("timeFormatType2");
			}
			if((Global.readMsg[3] & 8) == 8){
				publishProgress("temperatureUnitsType1");
			}else{
				publishProgress("temperatureUnitsType2");
			}

			currentConsumptionUnitByte=Global.readMsg[4];
			// The low two bits of byte 4 give consumption: 1, 2 and 3 map to positions 0 to 2 and
			// 0 maps to position 3.
			if((Global.readMsg[4] & 3) == 1){
				publishProgress("consumptionUnitType1");
			}else if((Global.readMsg[4] & 3) == 2){
				publishProgress("consumptionUnitType2");
			}else if((Global.readMsg[4] & 3) == 3){
				publishProgress("consumptionUnitType3");
			}else{
				publishProgress("consumptionUnitType4");
			}
			// Bits 2 and 3 give pressure: 4 is kPa, 8 is psi, and 0 or 12 falls back to bar.
			if((Global.readMsg[4] & 12) == 4){
				publishProgress("pressureUnitsType1");
			}else if((Global.readMsg[4] & 12) == 8){
				publishProgress("pressureUnitsType2");
			}else{
				publishProgress("pressureUnitsType3");
			}

			Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_SF_22_30_0F");
			if(Global.TxRxCheckStatus != 1){
				return null;
			}else{
				// After the 30 0F read, Global.readMsg holds that reply, so index 4 here is a
				// different byte from index 4 above.
				currentServiceNoticeTimeTypeByte=Global.readMsg[4];
				if((Global.readMsg[4] & 3) == 1){
					publishProgress("serviceNoticeTimeType1");
				}else if((Global.readMsg[4] & 3) == 3){
					publishProgress("serviceNoticeTimeType2");
				}else{
					publishProgress("serviceNoticeTimeType3");
				}

				// Only the exact pairs 1/244 and 3/232 select positions 1 and 2; any other pair
				// reads as position 0.
				if(Global.readMsg[5] == 1 && Global.readMsg[6] == 244){
					publishProgress("serviceNoticeDistanceType1");
				}else if(Global.readMsg[5] == 3 && Global.readMsg[6] == 232){
					publishProgress("serviceNoticeDistanceType2");
				}else{
					publishProgress("serviceNoticeDistanceType3");
				}

				return null;
			}
		}

		/**
		 * Chooses the outcome from the status of the last exchange and sends it through
		 * publishProgress, so onProgressUpdate decides every outcome.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			if (Global.TxRxCheckStatus != 1) {
				// 통신 실패
				publishProgress("TXRX_COMM_FAIL");
			} else {
				// 읽기 완료 안내문 표시
				publishProgress("RESULT_OK");
			}
		}

		@Override
		protected void onProgressUpdate(String ... values){
			super.onProgressUpdate(values);

			if (values[0].equals("TXRX_COMM_FAIL")) {
				// 통신 실패
				FailDialog();
			} else if (values[0].equals("CONDITION_NOT_CORRECT")) {
				// 조건 미달
				ConditionDialog();
			} else if (values[0].equals("RESULT_OK")) {
				// Replaces the wait text once all four reads have succeeded.
				readText.setText(Global.database.getSfTextTable("TXT_CONFIG_1"));
			} else if (values[0].equals("distanceUnitType1")) {
				distanceUnitType.setSelection(0);
			} else if (values[0].equals("distanceUnitType2")) {
				distanceUnitType.setSelection(1);
			}else if (values[0].equals("timeFormatType1")) {
				timeFormatType.setSelection(1);
			}else if (values[0].equals("timeFormatType2")) {
				timeFormatType.setSelection(0);
			}else if (values[0].equals("temperatureUnitsType1")) {
				temperatureUnitsType.setSelection(1);
			}else if (values[0].equals("temperatureUnitsType2")) {
				temperatureUnitsType.setSelection(0);
			}else if (values[0].equals("consumptionUnitType1")) {
				consumptionUnitType.setSelection(0);
			}else if (values[0].equals("consumptionUnitType2")) {
				consumptionUnitType.setSelection(1);
			}else if (values[0].equals("consumptionUnitType3")) {
				consumptionUnitType.setSelection(2);
			}else if (values[0].equals("consumptionUnitType4")) {
				consumptionUnitType.setSelection(3);
			}else if (values[0].equals("pressureUnitsType1")) {
				pressureUnitsType.setSelection(1);
			}else if (values[0].equals("pressureUnitsType2")) {
				pressureUnitsType.setSelection(2);
			}else if (values[0].equals("pressureUnitsType3")) {
				pressureUnitsType.setSelection(0);
			}else if (values[0].equals("serviceNoticeTimeType1")) {
				serviceNoticeTimeType.setSelection(1);
			}else if (values[0].equals("serviceNoticeTimeType2")) {
				serviceNoticeTimeType.setSelection(2);
			}else if (values[0].equals("serviceNoticeTimeType3")) {
				serviceNoticeTimeType.setSelection(0);
			}else if (values[0].equals("serviceNoticeDistanceType1")) {
				serviceNoticeDistanceType.setSelection(1);
			}else if (values[0].equals("serviceNoticeDistanceType2")) {
				serviceNoticeDistanceType.setSelection(2);
			}else if (values[0].equals("serviceNoticeDistanceType3")) {
				serviceNoticeDistanceType.setSelection(0);
			}
		}
	}
}
