/*
 * Collects a feedback report for the web server. The user picks a log file through
 * WebscanFileChooser and/or an image from the gallery, types a memo, and sends it.
 * onActivityResult splits each chosen file name on "@" into maker, model, year and system fields
 * and shows them in brandSelectTxt. onClick checks the input and starts the Feedback AsyncTask,
 * which reads those same fields on a background thread and posts them. So a selection that fills
 * brandSelectTxt must come before Send can pass checkValid.
 */
package net.briletra.diagnostic.webScan;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import net.briletra.diagnostic.Adapter.WebscanImageAdapter;
import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Global.UiUtil;
import net.briletra.diagnostic.Http.WebscanHttp;
import net.briletra.diagnostic.R;

/**
 * Both buttons use this activity as their click listener; the file and gallery pickers are opened
 * by the public getfile and getGallery methods.
 */
public class WebscanHomeConfigurationFeedbackActivity extends BaseActivity implements View.OnClickListener {
	

	/*
	 * Constants
	 */
	private static final int REQUEST_PATH = 1;
	/**
	 * This request code is distinct from REQUEST_PATH, so onActivityResult can tell a gallery
	 * result from a file-chooser result.
	 */
	private static final int REQ_CODE_SELECT_IMAGE = 1001;

	/*
	 * Variables
	 */
	private TextView fileNameTxt;
	private TextView fileSelectTxt;
	private TextView imageFileTxt;
	private TextView imageFileSelectTxt;
	private TextView memoTxt;
	private EditText memoEt;
	private TextView FileInfo;
	private Button sendBtn;
	private Button cancelBtn;

	private TextView brandSelectTxt; 


	/**
	 * Holds the name returned by the file chooser, assigned before it is parsed. When it is
	 * non-null, Feedback sends the file-derived fields below instead of the image-derived
	 * i-prefixed ones.
	 */
	private String curFileName;
	private String brand;
	private String maker;
	private String model;
	private String myear;
	private String memo;
	private String system;
	/**
	 * These fields are filled from the picked image's file name and are sent only when no file was
	 * chosen.
	 */
	private String imaker;
	private String imodel;
	private String imyear;
	private String isystem;

	/**
	 * Posts the delayed close of the parse-error wait dialog on the UI thread.
	 */
	private Handler mHandler = new Handler();

	//Image
	private String chooseImageName;

	private Bitmap FixBitmap = null;
	private byte[] byteArray;
	private ByteArrayOutputStream byteArrayOutputStream;
	/**
	 * An empty imageName means no image was picked, and Feedback then omits the "images" entry.
	 */
	private String imagePath = "";
	private String imageName = "";
	private String convertImage;


	private WebscanImageAdapter webscanImageAdapter;
	private WebscanHomeConfigurationFeedbackActivity webscanHomeConfigurationFeedbackActivity;

	@Override
	protected void InitActivity() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.activity_webscan_home_configuration_feedback);
		setAlwaysDisplayOn();
		setToolbar();
		getCaptureList();

		MultiLan.UserSetLan = MultiLan.langType;
		ImageView iv_title = (ImageView) findViewById(R.id.logoTitle);
		UiUtil.setTitleLogo(iv_title);


		fileNameTxt = (TextView) findViewById(R.id.file);
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimension, because that method
		// returns a size already converted to pixels.
		fileNameTxt.setTextSize(0, getResources().getDimension(R.dimen.text_content));
		fileNameTxt.setText(MultiLan.GetTxt(225));
		fileSelectTxt = (TextView) findViewById(R.id.fileSelectTxt);
		fileSelectTxt.setTextSize(0, getResources().getDimension(R.dimen.text_sub_content));
		fileSelectTxt.setText(MultiLan.GetTxt(226));
		imageFileTxt = (TextView) findViewById(R.id.imageFile);
		imageFileTxt.setTextSize(0, getResources().getDimension(R.dimen.text_content));
		imageFileTxt.setText(MultiLan.GetTxt(262));
		imageFileSelectTxt = (TextView) findViewById(R.id.imageFileSelectTxt);
		imageFileSelectTxt.setTextSize(0, getResources().getDimension(R.dimen.text_sub_content));
		imageFileSelectTxt.setText(MultiLan.GetTxt(260));

		brandSelectTxt = (TextView)findViewById(R.id.brandSelectTxt);
		brandSelectTxt.setTextSize(0, getResources().getDimension(R.dimen.text_content));
		// Starts empty because checkValid treats empty text here as "nothing selected yet".
		brandSelectTxt.setText("");

		FileInfo = (TextView)findViewById(R.id.fileInfo);
		FileInfo.setTextSize(0, getResources().getDimension(R.dimen.text_content));
		FileInfo.setText(MultiLan.GetTxt(286));

		memoTxt = (TextView) findViewById(R.id.memo);
		memoTxt.setTextSize(0, getResources().getDimension(R.dimen.text_content));
		memoTxt.setText(MultiLan.GetTxt(230));
		memoEt = (EditText) findViewById(R.id.memoTxt);
		memoEt.setTextSize(0, getResources().getDimension(R.dimen.text_content));
		memoEt.setHint(MultiLan.GetTxt(336));
		sendBtn = (Button) findViewById(R.id.btn_Send);
		sendBtn.setOnClickListener(this);
		sendBtn.setText(MultiLan.GetTxt(196));
		sendBtn.setTextSize(0, getResources().getDimension(R.dimen.text_content));
		cancelBtn = (Button) findViewById(R.id.btn_Cancel);
		cancelBtn.setOnClickListener(this);
		cancelBtn.setText(MultiLan.GetTxt(156));
		cancelBtn.setTextSize(0, getResources().getDimension(R.dimen.text_content));

		LinearLayout feedbackLayout;
		feedbackLayout = (LinearLayout)findViewById(R.id.feedbackLayout);
		// Tapping the background hides the soft keyboard, drops focus from the memo box and hides
		// the system bar again.
		feedbackLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(memoEt.getWindowToken(), 0);
				memoEt.setCursorVisible(false);
				memoEt.clearFocus();
				hideSystemBar();
			}
		});
	}




	public void getGallery(View v){
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_PICK);
		startActivityForResult(intent, REQ_CODE_SELECT_IMAGE);
		overridePendingTransition(R.anim.anim_fade, R.anim.anim_hold);

	}
	/**
	 * Opens WebscanFileChooser; its result arrives under REQUEST_PATH with the name in the
	 * "GetFileName" extra.
	 */
	public void getfile(View v){
		Intent intent;
		intent = new Intent(WebscanHomeConfigurationFeedbackActivity.this, WebscanFileChooser.class);
		startActivityForResult(intent, REQUEST_PATH);
		overridePendingTransition(R.anim.anim_fade, R.anim.anim_hold);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_PATH) {
			if (resultCode == RESULT_OK) {
				curFileName = data.getStringExtra("GetFileName");
				// Clearing the fields first means a failed parse leaves them empty rather than
				// holding a previous file's values.
				maker="";
				model="";
				myear="";
				system="";
                
				// For example, "a@M@X@.txt" gives maker M, model X and "-" for year and system.
				// "a@M@X@2019@ECU" gives M, X, 2019 and ECU. Too few parts throws an index
				// exception, which the catch handles.
				String[] split = curFileName.split("@");

				try {
					if(split[3].equals(".txt")){
						maker = split[1];
						model = split[2];
						myear = "-";
						system = "-";
					}else{
						maker = split[1];
						model = split[2];
						myear = split[3];
						system = split[4];
					}

					String str = curFileName;
					fileSelectTxt.setText(str);

					brandSelectTxt.setText(maker+" / "+model+" / "+myear+" / "+system);
					FileInfo.setText(MultiLan.GetTxt(286));


					// Moves focus to the memo, the other field checkValid requires.
					memoEt.requestFocus();

				} catch (Exception e) {
					// On a bad name, a wait dialog shows MultiLan text 279 for 2000 ms, then the
					// file label goes back to its prompt.
					StaticFunctionDialog.OpenWaitDialog(WebscanHomeConfigurationFeedbackActivity.this, "", MultiLan.GetTxt(279), Gravity.CENTER);
					mHandler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							StaticFunctionDialog.CloseWaitDialog();
						}
					}, 2000);
					
					fileSelectTxt.setText(MultiLan.GetTxt(226));
				}
			}
		}else if(requestCode == REQ_CODE_SELECT_IMAGE){
			if(resultCode == RESULT_OK){				
				
				Uri uri = data.getData();

				// Only the last path segment is parsed, because the naming fields live in the file
				// name.
				String url = getRealPathFromURI(uri);
				String strImageFileName = url.substring(url.lastIndexOf("/") + 1);
				// Captures what brandSelectTxt shows before this image, so the code can decide
				// whether the image may replace it.
				brand = String.valueOf(brandSelectTxt.getText());
				imaker="";
				imodel="";
				imyear="";
				isystem="";

				// There are three layouts. "a@M@.jpg" gives only a maker. A second part equal to
				// one of five listed maker names gives maker and system, as in "a@<maker>@ECU".
				// Any other name needs five parts, for maker, model, year and system. In the first
				// case isystem stays empty, so the display ends in " / ".
				String[] imagesplit = strImageFileName.split("@");
				try {
					if (imagesplit[2].equals(".jpg")){
						imaker = imagesplit[1];
						imodel = "-";
						imyear = "-";
                        // The image's values replace the display only if nothing is shown or
                        // FileInfo already shows text 287, which this branch sets. So values that
                        // came from a chosen file are never overwritten by an image.
                        if(brand.trim().isEmpty()){
                            brandSelectTxt.setText(imaker+" / "+imodel+" / "+imyear+" / "+isystem);
                            FileInfo.setText(MultiLan.GetTxt(287));
                        }else{
                            if(FileInfo.getText().equals(MultiLan.GetTxt(287))){
                                brandSelectTxt.setText(imaker+" / "+imodel+" / "+imyear+" / "+isystem);
                                FileInfo.setText(MultiLan.GetTxt(287));
                            }
                        }

					}else if((imagesplit[1].equals("SYM")) || (imagesplit[1].equals("HONDA")) || (imagesplit[1].equals("KAWASAKI")) || (imagesplit[1].equals("KYMCO")) || (imagesplit[1].equals("SUZUKI"))){
						imaker = imagesplit[1];
						imodel = "-";
						imyear = "-";
						isystem = imagesplit[2];
						if(brand.trim().isEmpty()){
							brandSelectTxt.setText(imaker+" / "+imodel+" / "+imyear+" / "+isystem);
                            FileInfo.setText(MultiLan.GetTxt(287));
						}else{
                            if(FileInfo.getText().equals(MultiLan.GetTxt(287))){
                                brandSelectTxt.setText(imaker+" / "+imodel+" / "+imyear+" / "+isystem);
                                FileInfo.setText(MultiLan.GetTxt(287));
                            }
						}
					}else{
						imaker = imagesplit[1];
						imodel = imagesplit[2];
						imyear = imagesplit[3];
						isystem = imagesplit[4];
						if(brand.trim().isEmpty()){
							brandSelectTxt.setText(imaker+" / "+imodel+" / "+imyear+" / "+isystem);
                            FileInfo.setText(MultiLan.GetTxt(287));
						}else{
                            if(FileInfo.getText().equals(MultiLan.GetTxt(287))){
                                brandSelectTxt.setText(imaker+" / "+imodel+" / "+imyear+" / "+isystem);
                                FileInfo.setText(MultiLan.GetTxt(287));
                            }
						}
					}
					imageFileSelectTxt.setText(strImageFileName);

					// Send Image to Website
					imagePath = getRealPathFromURI(uri);
					imageName = imagePath.substring(imagePath.lastIndexOf("/") + 1).trim();

				} catch (Exception e) {
					StaticFunctionDialog.OpenWaitDialog(WebscanHomeConfigurationFeedbackActivity.this, "", MultiLan.GetTxt(279), Gravity.CENTER);
					mHandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							StaticFunctionDialog.CloseWaitDialog();
						}
					}, 2000);

					// Resets both the image label and the brand display, so checkValid will block
					// sending until a new valid pick.
					imageFileSelectTxt.setText(MultiLan.GetTxt(260));
					brandSelectTxt.setText("");
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Demo mode blocks every click, Cancel included, before the double-click guard is checked.
		if(Global.DEMO_MODE){
			Toast.makeText(getApplicationContext(), MultiLan.GetTxt(280), Toast.LENGTH_SHORT).show();
			return;
		}
		if(isDoubleClick()){
			Toast.makeText(getApplicationContext(), MultiLan.GetTxt(92), Toast.LENGTH_SHORT).show();
			return;
		}

		// Any other view routed here, which is Cancel, closes the activity.
		if (v.getId() == R.id.btn_Send) {
			// The memo is copied into a field so the background task can read it.
			memo = memoEt.getText().toString();
			if ((checkValid())) {
				new Feedback(WebscanHomeConfigurationFeedbackActivity.this).execute();
			}
		}else {
			finish();
		}
	}

	private boolean checkValid() {

		// Both a brand line and a non-blank memo are required; otherwise a confirm dialog with
		// text 261 is shown and nothing is sent.
		if (brandSelectTxt.getText().toString().trim().isEmpty() || memoEt.getText().toString().trim().equals("")) {
			StaticFunctionDialog.OpenConfirmDialog(this, "", MultiLan.GetTxt(261), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
				@Override
				public void onPopUpClick(View v) {
					StaticFunctionDialog.CloseConfirmDialog();
				}
			});
			return false;
		}
		return true;
	}

	/**
	 * Runs both network calls off the UI thread and finishes the activity from onPostExecute,
	 * since it is an inner class.
	 */
	public class Feedback extends AsyncTask<String, String, String> {

		private Context context;

		public Feedback(Context context) {
			this.context = context;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String serial_no = Global.preference.getSerialNumber().trim();
			String user_mail = Global.preference.getUserEmail().trim();
			// First looks up the user name on the server by serial number; the raw serial is sent
			// here, not the trimmed copy.
			String UserName = new WebscanHttp("https://nhp.diagscan.example/scan/getUsername.asp").HttpPost("serial_no="+Global.preference.getSerialNumber());
			Map<String, String> map = new HashMap<String, String>();

			// Blank values become "unKnown" so the server always receives every key.
			if (serial_no.equals("")) {
				serial_no = "unKnown";
			}
			if (user_mail.equals("")) {
				user_mail = "unKnown";
			}
			if (UserName.equals("")) {
				UserName = "unKnown";
			}

			// A non-null curFileName means a file was chosen, so its parsed fields win even when
			// an image was also picked. The memo, device and version entries are identical in both
			// branches.
			if(curFileName!=null){

				map.put("serial_no", serial_no);
				map.put("user_mail", user_mail);
				map.put("UserName", UserName);
				map.put("maker", maker);
				map.put("model", model);
				map.put("myear", myear);
				map.put("memo", memo);
				map.put("system", system);
				map.put("cpu_info", Build.CPU_ABI);
				map.put("os_info", "Android"+Build.VERSION.RELEASE);
				map.put("sw_ver", "Ultrascan-B_"+Global.swVersionName);
			}else{

				map.put("serial_no", serial_no);
				map.put("user_mail", user_mail);
				map.put("UserName", UserName);
				map.put("maker", imaker);
				map.put("model", imodel);
				map.put("myear", imyear);
				map.put("memo", memo);
				map.put("system", isystem);
				map.put("cpu_info", Build.CPU_ABI);
				map.put("os_info", "Android"+Build.VERSION.RELEASE);
				map.put("sw_ver", "Ultrascan-B_"+Global.swVersionName);
			}

			// A file name and an image name are added only when present, so a report can carry
			// either, both, or only the memo and brand line.
			if (curFileName != null && !curFileName.equals("")) {
				map.put("files", curFileName);
			}
			if (!imageName.equals("")) {
				map.put("images", imageName);
			}

			// The second POST sends the map together with imagePath, which is empty when no image
			// was picked.
			String ret = new WebscanHttp("https://www.diagscan.example/scan/feedback_bike_insert.asp").HttpPostFeedBack(map,imagePath);
			return ret;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			String ret = "";
			// Only the first character of the reply is checked, so a reply starting with "1"
			// counts as success, and an empty reply counts as failure.
			if(!result.equals("")){
				ret = result.substring(0, 1);
			}
			if (ret.equals("1")) {
				Toast.makeText(context, MultiLan.GetTxt(254), Toast.LENGTH_SHORT).show();
				finish();
			}else{
				// On failure, the user stays on the screen with text 290 only when the Wi-Fi check
				// fails. If the check passes, the success toast is shown and the activity closes
				// anyway.
				if(!isWifiCheck()){
					Toast.makeText(context, MultiLan.GetTxt(290), Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(context, MultiLan.GetTxt(254), Toast.LENGTH_SHORT).show();
					finish();
				}

			}
		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
		}
	}



	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}


}
