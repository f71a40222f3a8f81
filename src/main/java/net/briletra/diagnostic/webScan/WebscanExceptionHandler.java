/*
 * Handles any exception left uncaught: it saves a screenshot, sends one message over Bluetooth,
 * opens the crash screen and ends the process. uncaughtException calls takeScreenshot first
 * because that sets getTime, the timestamp the crash screen receives as the image name. The user
 * name, serial number and five MultiLan dialog texts are read here and passed as extras together
 * with the exception. The Bluetooth send goes through ProcTxRxCommNoIdle with retries, and
 * uncaughtException skips it in demo mode or when Bluetooth is off.
 */
package net.briletra.diagnostic.webScan;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;

public class WebscanExceptionHandler implements Thread.UncaughtExceptionHandler {
	private final String LINE_SEPARATOR = "\n";
	private final Activity myContext;
	private String getTime;
	private int[] bData = new int[255];	// the body length of message 0xFF (MakeTxRxMessage.getMessageLength)
	
    private String strUserName;
    private	String strSerialNumber;
    private	String dialogTxtTitle;
    private	String dialogTxtContent;
    private	String dialogTxtBtn1;
    private	String dialogTxtBtn2;
    private	String dialogTxtBtn3;


	public WebscanExceptionHandler(Activity context) {
		myContext = context;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable exception) {

		takeScreenshot();
		// Fills the first four message entries and hands them to the shared message builder as
		// message 0xFF before the retried send.
		if (!Global.DEMO_MODE && Global.btControl.isBlueToothEnable()) {
			bData[0] = 0x44;
	    	bData[1] = 0x4A;
	    	bData[2] = 0x49;
	    	bData[3] = 0x4D;
	    	Global.makeTxRxMessage.setTxMessage(0xFF, bData);
	    	ProcTxRxCommNoIdle();
		}
		
        StringWriter stackTrace = new StringWriter();
        exception.printStackTrace(new PrintWriter(stackTrace));
        stackTrace.toString();
        String brand = Build.BRAND;
        String device = Build.DEVICE;
        String model = Build.MODEL;
        String id = Build.ID;
        String product = Build.PRODUCT;
        String sdk = Build.VERSION.SDK;
        String release = Build.VERSION.RELEASE;
        String incremental = Build.VERSION.INCREMENTAL;
        
        strUserName = Global.preference.getUserName();
        strSerialNumber = Global.preference.getSerialNumber();
        
        dialogTxtTitle = MultiLan.GetTxt(306);
        dialogTxtContent = MultiLan.GetTxt(307);
        dialogTxtBtn1 = MultiLan.GetTxt(308);
        dialogTxtBtn2 = MultiLan.GetTxt(309);
        dialogTxtBtn3 = MultiLan.GetTxt(310);
		Intent intent = new Intent(myContext, WebscanCrashDisplayActivity.class);

		// The exception travels as a Serializable extra, since Throwable implements Serializable.
		intent.putExtra("e", exception);
		intent.putExtra("getTime", getTime); //캡쳐 이미지 이름
		intent.putExtra("UserName", strUserName);
		intent.putExtra("SerialNumber", strSerialNumber);
		intent.putExtra("TxtTitle", dialogTxtTitle);
		intent.putExtra("TxtContent", dialogTxtContent);
		intent.putExtra("TxtBtn1", dialogTxtBtn1);
		intent.putExtra("TxtBtn2", dialogTxtBtn2);
		intent.putExtra("TxtBtn3", dialogTxtBtn3);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		myContext.startActivity(intent);

		// The process is ended right after the start request, with System.exit as a second stop,
		// so no code keeps running on the failed state.
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	private void takeScreenshot() {
		long now = System.currentTimeMillis();
		Date date = new Date(now);
		// The stamp has the form yyyyMMddHHmmss, 14 digits, and the file is named that stamp
		// followed by @Log.jpg.
		SimpleDateFormat simpleDataFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
		getTime = simpleDataFormat.format(date);

		try {
			View rootView = myContext.getWindow().getDecorView().getRootView();
			rootView.setDrawingCacheEnabled(true);
			Bitmap src = rootView.getDrawingCache();
			// Without a drawing cache no image is written, but getTime is already set, so the
			// crash screen still receives a name for a file that was not created.
			if (src == null) {
				rootView.setDrawingCacheEnabled(false);
				return;
			}
			Bitmap bitmap = Bitmap.createBitmap(src);
			rootView.setDrawingCacheEnabled(false);

			// Android 10 이상 / MediaStore 사용(공용 Pictures/ULTRASCAN-B/ScreenShots)
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				String displayName = getTime + "@Log.jpg";
				ContentResolver resolver = myContext.getContentResolver();
				ContentValues values = new ContentValues();
				values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
				values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
				values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/ULTRASCAN-B/ScreenShots");
				// IS_PENDING set to 1 keeps the new entry hidden from other apps while the JPEG is
				// written; it is set back to 0 after the stream closes.
				values.put(MediaStore.MediaColumns.IS_PENDING, 1);

				Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				// A failed insert returns without an image, the same outcome as the null-cache
				// case.
				if (imageUri == null) {
					Log.e("WebscanException", "MediaStore insert failed");
					return;
				}

				OutputStream os = resolver.openOutputStream(imageUri);
				if (os != null) {
					// Quality 100 is the highest JPEG quality setting.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
					os.flush();
					os.close();
				}

				values.clear();
				values.put(MediaStore.MediaColumns.IS_PENDING, 0);
				resolver.update(imageUri, values, null, null);

				Log.i("WebscanException", "Screenshot saved (Q+): " + imageUri.toString());

			} else {
				// Android 9 이하 / 외부 저장소 경로(ULTRASCAN-B/ScreenShots)
				File dir = new File(
						Environment.getExternalStorageDirectory().getAbsolutePath() + "/ULTRASCAN-B");
				// mkdirs results are not checked; if a directory is missing, FileOutputStream
				// throws and the catch below handles it.
				if (!dir.exists()) dir.mkdirs();

				File subDir = new File(dir, "ScreenShots");
				if (!subDir.isDirectory()) subDir.mkdirs();

				File screenshot = new File(subDir, getTime + "@Log.jpg");
				String filePath = screenshot.getAbsolutePath();

				FileOutputStream fos = new FileOutputStream(screenshot);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();

				Log.i("WebscanException", "Screenshot saved: " + filePath);

				// Q 미만에서도 갤러리 인덱싱
				Intent media = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				Uri contentUri = Uri.fromFile(screenshot);
				media.setData(contentUri);
				myContext.sendBroadcast(media);
			}
		} catch (Throwable t) {
			// Every failure is logged and swallowed so the rest of uncaughtException still runs.
			Log.e("WebscanException", "Screenshot failed", t);
		}
	}
	 

	/**
	 * Tries WriteReadMsg up to Global.RETRY times and stops at the first result of 1, returning
	 * the last result. With RETRY 3 and results 0 then 1 it makes two attempts and returns 1; with
	 * RETRY 0 it returns 0 without trying. Demo mode returns 1 at once.
	 */
	public int ProcTxRxCommNoIdle() {

		
		if(Global.DEMO_MODE){
			return 1;
		}				
		
		int nReCom = 0;
		
		Log.e("error", "00031");

		for (int j = 0; j < Global.RETRY; j++) {
			nReCom = Global.btControl.WriteReadMsg();


			if (nReCom == 1) {
				break;
			}
		}
		return nReCom;
	}
}
