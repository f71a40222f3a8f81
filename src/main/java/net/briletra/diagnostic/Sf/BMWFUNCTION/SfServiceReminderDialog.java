/*
 * Shows a service-reminder edit dialog with a target date on a button and a number in a text box.
 * On OK it writes both to the connected unit as three hex-string commands. It first checks the
 * number, then has the current reminder activity in BaseActivity.mActivity run CheckSixty, and
 * stops unless that activity's sixtyOk is set. It then sends the current clock, the chosen date
 * and the number, in that order. Each goes to 0x6F1 on CAN or 0x60 otherwise, and the first
 * exchange that does not return 1 ends in FailDialog. After all three succeed, the activity's
 * CheckData runs, the dialog closes and the activity's SuccessDialog opens.
 */
package net.briletra.diagnostic.Sf.BMWFUNCTION;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.R;

public class SfServiceReminderDialog extends Dialog {
	private TextView tv;
	private TextView tv1;
	private TextView tv2;
	private EditText editText2;
	private TextView textView;
	private String title;
	private String menu1;
	private String menu2;
	private String Text1;
	private String editText1;
	private Button dateBtn;

	/**
	 * Only stores the texts, because the views do not exist until onCreate inflates the layout.
	 */
	public SfServiceReminderDialog(Context context, String title, String menu1, String menu2, String text1, String editText1, Button dateBtn) {
		super(context);
		this.title = title;
		this.menu1 = menu1;
		this.menu2 = menu2;
		this.Text1 = text1;
		this.editText1 = editText1;
		this.dateBtn = dateBtn;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popup_user_two_btn_calendar_layout);
		findViewById(R.id.IV_PopupTitle).setBackgroundResource(R.drawable.icon_popup_notice);
		findViewById(R.id.RL_TwoBtnPopup_Top).setBackgroundResource(R.drawable.popup_notice_topbg);
		findViewById(R.id.RL_TwoBtnPopup_Body).setBackgroundResource(R.drawable.popup_notice_centerbg);
		findViewById(R.id.RL_TwoBtnPopup_Bottom).setBackgroundResource(R.drawable.popup_notice_bottombg);

		tv = (TextView) findViewById(R.id.TV_PopupTitle);
		tv1 = (TextView) findViewById(R.id.TV_PopupTitle1);
		tv2 = (TextView) findViewById(R.id.TV_PopupTitle2);
		// From here on dateBtn is the button in this dialog's layout, and it is what the OK
		// handler reads and the calendar receives.
		dateBtn = (Button) findViewById(R.id.TV_PopupMessage1);
		editText2 = (EditText) findViewById(R.id.TV_PopupMessage2);

		tv.setText(title);
		tv1.setText(menu1);
		tv2.setText(menu2);
		dateBtn.setText(Text1);
		editText2.setText(editText1);

		Button okButton = (Button) findViewById(R.id.B_Popup_Ok);
		okButton.setText(Global.database.getSfTextTable("STR_SR_DLG_BTN_OK"));
		okButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int index = 0;
				// The button text must hold year, month and day separated by hyphens, e.g.
				// "2024-05-17".
				String[] dateinput = dateBtn.getText().toString().split("-");
				int des_year = Integer.parseInt(dateinput[0]);
				int des_month = Integer.parseInt(dateinput[1]);
				int des_day = Integer.parseInt(dateinput[2]);
				// The year takes two bytes, high then low: 2024 / 256 = 7 and 2024 % 256 = 232,
				// giving ",07,E8". Month and day take one byte each.
				String des_hex_year = String.format(",%02X,%02X", des_year / 256,des_year % 256);
				String des_hex_month = String.format(",%02X", des_month);
				String des_hex_day = String.format(",%02X", des_day);

				String data = editText2.getText().toString();
				// The value must be a plain integer. Anything else keeps the dialog open and sends nothing.
				int data_calculate;
				try {
					data_calculate = Integer.parseInt(data);
				} catch (NumberFormatException e) {
					return;
				}

				// BaseActivity.mActivity must be one of the two reminder activities, since any
				// other type fails the cast in the else branch. When CheckSixty leaves sixtyOk
				// false, the dialog stays open and nothing is sent.
				if (BaseActivity.mActivity instanceof SfCANServiceReminderActivity) {
					SfCANServiceReminderActivity can = (SfCANServiceReminderActivity) BaseActivity.mActivity;
					can.CheckSixty();
					if (!can.sixtyOk) return;
				} else {
					SfServiceReminderActivity kLine = (SfServiceReminderActivity) BaseActivity.mActivity;
					kLine.CheckSixty();
					if (!kLine.sixtyOk) return;
				}

				// Each field comes from the device's local clock at the time of the press.
				String current_year = new SimpleDateFormat("yyyy").format(new Date());
				String current_month = new SimpleDateFormat("MM").format(new Date());
				String current_day = new SimpleDateFormat("dd").format(new Date());
				String current_hour = new SimpleDateFormat("HH").format(new Date());
				String current_min = new SimpleDateFormat("mm").format(new Date());
				String current_sec = new SimpleDateFormat("ss").format(new Date());

				int current_year_toint = Integer.valueOf(current_year);
				int current_month_toint = Integer.valueOf(current_month);
				int current_day_toint = Integer.valueOf(current_day);
				int current_hour_toint = Integer.valueOf(current_hour);
				int current_min_toint = Integer.valueOf(current_min);
				int current_sec_toint = Integer.valueOf(current_sec);

				String cal_hex_year = String.format(",%02X,%02X", current_year_toint / 256, current_year_toint % 256);
				String cal_hex_month = String.format(",%02X", current_month_toint);
				String cal_hex_day = String.format(",%02X", current_day_toint);

				String hex_data_10 = String.format(",%02X", current_hour_toint);
				String hex_data_11 = String.format(",%02X", current_min_toint);
				String hex_data_12 = String.format(",%02X", current_sec_toint);

				// Byte order is hour, minute, second, day, month, year high, year low. At 14:05:09
				// on 2024-05-17 this gives "3B,10,0E,05,09,11,05,07,E8".
				String sendData1 = "3B,10" + hex_data_10 + hex_data_11 + hex_data_12 + cal_hex_day + cal_hex_month+ cal_hex_year;
				
				// The same protocol check picks the address for each of the three writes, and a
				// failed write stops the sequence before the later ones.
				if (Global.deviceIdTable.getProtocol().equals("CAN")) {
					if (Global.WebscanMaker.ProcTxRxCommNoIdle(0x6F1, sendData1) != 1) {
						FailDialog();
						return;
					}
				} else {
					if (Global.WebscanMaker.ProcTxRxCommNoIdle(0x60, sendData1) != 1) {
						FailDialog();
						return;
					}
				}

				
				// The chosen date is sent as day, month, year high, year low.
				String sendData2 = "3B,11" + des_hex_day + des_hex_month + des_hex_year;
				
				if (Global.deviceIdTable.getProtocol().equals("CAN")) {
					if (Global.WebscanMaker.ProcTxRxCommNoIdle(0x6F1, sendData2) != 1) {
						FailDialog();
						return;
					}
				} else {
					if (Global.WebscanMaker.ProcTxRxCommNoIdle(0x60, sendData2) != 1) {
						FailDialog();
						return;
					}
				}
										
				SystemClock.sleep(100);
		
				String[] temp = new String[2];
				int[] hexData = new int[2];
				// The number is sent as a high and a low byte: 15000 / 256 = 58 and 15000 % 256 =
				// 152, so sendData3 becomes "3B,12,3A,98".
				hexData[0] = data_calculate / 256;
				hexData[1] = data_calculate % 256;
				String sendData3 = "3B,12";

				for (index = 0; index < 2; index++) {
					// Values below 0x10 get a leading zero so every byte has two hex digits, the
					// same as the %02X formats above.
					if (hexData[index] < 0x10)
						temp[index] = ",0" + Integer.toHexString(hexData[index]).toUpperCase();
					else
						temp[index] = "," + Integer.toHexString(hexData[index]).toUpperCase();
					sendData3 += temp[index];
				}

				if (Global.deviceIdTable.getProtocol().equals("CAN")) {
					if (Global.WebscanMaker.ProcTxRxCommNoIdle(0x6F1, sendData3) != 1) {
						FailDialog();
						return;
					}
				} else {
					if (Global.WebscanMaker.ProcTxRxCommNoIdle(0x60, sendData3) != 1) {
						FailDialog();
						return;
					}
				}
				
				// CheckData runs before the dialog closes, and the success popup comes only after
				// every write has returned 1.
				if (BaseActivity.mActivity instanceof SfCANServiceReminderActivity) ((SfCANServiceReminderActivity)BaseActivity.mActivity).CheckData();
				else ((SfServiceReminderActivity)BaseActivity.mActivity).CheckData();
				dismiss();
				if (BaseActivity.mActivity instanceof SfCANServiceReminderActivity) ((SfCANServiceReminderActivity)BaseActivity.mActivity).SuccessDialog();
				else ((SfServiceReminderActivity)BaseActivity.mActivity).SuccessDialog();
				

			}
		});

		// Cancel closes the dialog without sending anything.
		Button canselButton = (Button) findViewById(R.id.B_Popup_Cancel);
		canselButton.setText(Global.database.getSfTextTable("STR_SR_DLG_BTN_CANCEL"));
		canselButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});

		// The calendar opens on BaseActivity.mRoot and is handed this dialog's date button.
		dateBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new SfServiceReminderCalendar(BaseActivity.mRoot, dateBtn).show();
			}
		});
	}

	/**
	 * Closes any open wait dialog and shows a confirm popup with MultiLan text 197. Only the OK
	 * button there records "CONFIRM" and also closes this dialog. Any other button just closes the
	 * popup and leaves this dialog open.
	 */
	public void FailDialog() {
		StaticFunctionDialog.CloseWaitDialog();
		StaticFunctionDialog.OpenConfirmDialog(BaseActivity.mRoot, "", MultiLan.GetTxt(197), 17,
				new PopupDialog.Builder.onPopupClickListener() {
					@Override
					public void onPopUpClick(View v) {
						StaticFunctionDialog.CloseConfirmDialog();
						if (v.getId() == R.id.B_Popup_Ok) {
							StaticFunctionDialog.PressedButton("CONFIRM");
							SfServiceReminderDialog.this.dismiss();
						}
					}
				});
	}
}
