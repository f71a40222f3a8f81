/*
 * Shows a landscape brand-selection screen and turns a tap on a brand into a database load for
 * that brand. InitActivity builds the static makerList for the current build, sizes the pager from
 * its length, and each pager fragment reads that same static list to create tagged buttons whose
 * clicks come back to onClick. onClick sets Global.MENUFACTURE_TYPE and calls StartLoadDbRoutine.
 * That routine sets the text tables and runs LoadingDB_Task, which opens the SQLCipher database
 * off the UI thread and then opens either the model screen or the virtual screen. Splash_Task
 * handles Bluetooth reconnection, and UpLoad_AsyncTask sends local log files over FTP as feedback.
 */
package net.briletra.diagnostic.webScan;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.briletra.diagnostic.Adapter.WebscanImageAdapter;
import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDatabase;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.File.HanaFile;
import net.briletra.diagnostic.Fota.Fota;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Global.UiUtil;
import net.briletra.diagnostic.Http.Http;
import net.briletra.diagnostic.Preference.LocalSavedData;
import net.briletra.diagnostic.R;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

/***************************************************
 * Description : 제조사 선택, DB 로딩 및 피드백 파일 업로드
 ***************************************************/

public class WebscanSelectBrandActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Log tag used for the startup message in InitActivity.
	 */
	private static final String TAG = "제조사선택";

	/**
	 * Request code sent with the Bluetooth enable intent in Splash_Task and matched in
	 * onActivityResult when the answer comes back.
	 */
	private final int REQ_ENABLE_BLUETOOTH = 1;							//블루투스 연결 허용 여부

	/**
	 * Holds the most recently created instance, assigned in onCreate; being static, it stays set
	 * until another instance replaces it.
	 */
	public static Activity brandActivity;

	/**
	 * Created in InitActivity and used once to ask whether a firmware update applies before the
	 * update prompt is shown.
	 */
	private Fota fota; // 제조사별 폴더에 [firmware] 여부 확인
	private Context mContext;
	/**
	 * Static copy of makerList.size(), written in InitActivity and read by the static MyFragment
	 * when it fills a page, so it must be set before the pager builds any page.
	 */
	private static int count = 0;
	private WebscanImageAdapter webscanImageAdapter;

	private LinearLayout mPageMark;
	private WebscanSelectBrandViewPager viewPager; // 커스텀 한 viewpager
	private WebscanSelectBrandPagerAdaptor viewPagerAdapter; // 어댑터
	/**
	 * Index of the page mark that is currently highlighted; onPageSelected uses it to clear that
	 * mark before highlighting the new one.
	 */
	private int mPrevPosition; // 현재 위치 변수

	/**
	 * DEVICE and VIRTUAL are the values taskType can hold; onPostExecute opens the virtual screen
	 * only for VIRTUAL, while DEVICE means the model screen was already started.
	 */
	private final int DEVICE = 0;																	//장치 연결
	private final int VIRTUAL = 1;																	//VM 구동
	/**
	 * Reuses the value of VIRTUAL, so the request code sent by startActivityForResult(Class,
	 * String) is 1, the same number as REQ_ENABLE_BLUETOOTH.
	 */
	private final int REQ_EXIT_RESULT = VIRTUAL;										//결과창으로부터 받은 인텐트



	/**
	 * One map per brand: "name" is both the button label and the button tag, and "connect" ("auto"
	 * or "manual") chooses the branch in onClick; static so MyFragment can read it without an
	 * activity reference.
	 */
	private static List<Map<String, Object>> makerList;//메뉴 리스트(결과 변수)
	/**
	 * Label passed to getMenuMainTable when LoadingDB_Task fills Global.arrayListMenuMainTable for
	 * the virtual-screen brands.
	 */
	private final String LABEL_TEXT = "MENU_MAKER";
	/**
	 * Written by LoadingDB_Task.doInBackground and read by its onPostExecute; -1 means neither
	 * screen is opened from onPostExecute.
	 */
	private int taskType = -1;
	/**
	 * Number of pager pages, eight brands per page, computed from count; also the number of
	 * page-mark dots that initPageMark adds.
	 */
	private int     ADAPTER_COUNT = 0;


	/**
	 * Sets the layout, then either jumps straight to loading the SYM database or builds the brand
	 * list, pager, page marks and the firmware prompt, in that order.
	 */
	@Override
	protected void InitActivity() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.activity_webscan_selectbrand);

		// SYM 일때 바로 DB 만들러 가기
		if( Global.OEMmaker == Global.Maker_SYM ) {
			// On a SYM build the brand is fixed, so the code is set and the load starts at once.
			// The return skips the preference, toolbar, list and pager setup, which is why
			// LoadingDB_Task finishes this activity afterwards for that build.
			Global.MENUFACTURE_TYPE = 39; // SYM설정
			StartLoadDbRoutine("SYM", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText");
			return;
		}else{
			// The preference object is created only on this path; MakeMonitoring and Splash_Task
			// read Global.preference later.
			Global.preference = new LocalSavedData(this);
			setAlwaysDisplayOn();
			mContext = this;
			setToolbar();
			getCaptureList();
			UiUtil.setTitleLogo((ImageView) findViewById(R.id.logoTitle));
			Log.i(TAG, "제조사선택 activity");
		}

		// The list is rebuilt on every InitActivity call. The order of the add calls below is the
		// on-screen order, filling page 0 first with eight buttons, then page 1, and so on.
		makerList = new ArrayList<>();
		Map<String, Object> mapAPRILIA = null;
		Map<String, Object> mapBMW = null;
		Map<String, Object> mapHONDA = null;
		Map<String, Object> mapKAWASAKI = null;
		Map<String, Object> mapKYMCO = null;
		Map<String, Object> mapSUZUKI = null;
		Map<String, Object> mapSYM = null;
		Map<String, Object> mapVESPA = null;
		Map<String, Object> mapDUCATI = null;
		Map<String, Object> mapDNAMOTORS = null;
		Map<String, Object> mapYAMAHA = null;
		Map<String, Object> mapPGO = null;
		Map<String, Object> mapHUSQVARNA = null;
		Map<String, Object> mapAEON = null;
		Map<String, Object> mapPIAGGIO = null;
		Map<String, Object> mapOBD = null;
		Map<String, Object> mapBENELLI = null;
		Map<String, Object> mapKRMOTORS = null;
		Map<String, Object> mapHARLEY = null;
		Map<String, Object> mapKTM = null;
		Map<String, Object> mapTRIUMPH = null;
		Map<String, Object> mapDERBI = null;
		Map<String, Object> mapGILERA = null;
		Map<String, Object> mapSCARABEO = null;
		Map<String, Object> mapMOTOGUZZI = null;
		Map<String, Object> mapMVAGUSTA = null;
		Map<String, Object> mapROYALENFIELD = null;
		Map<String, Object> mapIMOTOR = null;
		Map<String, Object> mapSEADOO = null;
		Map<String, Object> mapZONTES = null;
		Map<String, Object> mapVOGE = null;
		Map<String, Object> mapJIG_TEST = null;

		// A "connect" value of "auto" sends the brand through the first branch of onClick. Here
		// that is HONDA, KAWASAKI, SUZUKI, OBD, KTM and JIG_TEST; every other entry is "manual".
		mapAPRILIA = new HashMap<>();
		mapAPRILIA.put("name", "APRILIA");//제조사 이름
		mapAPRILIA.put("connect", "manual");
		mapBMW = new HashMap<>();
		mapBMW.put("name", "BMW");//제조사 이름
		mapBMW.put("connect", "manual");
		mapHONDA = new HashMap<>();
		mapHONDA.put("name", "HONDA");//제조사 이름
		mapHONDA.put("connect", "auto");
		mapKAWASAKI = new HashMap<>();
		mapKAWASAKI.put("name", "KAWASAKI");//제조사 이름
		mapKAWASAKI.put("connect", "auto");
		mapKYMCO = new HashMap<>();
		mapKYMCO.put("name", "KYMCO");//제조사 이름
		mapKYMCO.put("connect", "manual");
		mapSUZUKI = new HashMap<>();
		mapSUZUKI.put("name", "SUZUKI");//제조사 이름
		mapSUZUKI.put("connect", "auto");
		mapSYM = new HashMap<>();
		mapSYM.put("name", "SYM");//제조사 이름
		mapSYM.put("connect", "manual");
		mapVESPA = new HashMap<>();
		mapVESPA.put("name", "VESPA");//제조사 이름
		mapVESPA.put("connect", "manual");
		mapDUCATI = new HashMap<>();
		mapDUCATI.put("name", "DUCATI");//제조사 이름
		mapDUCATI.put("connect", "manual");
		mapDNAMOTORS = new HashMap<>();
		mapDNAMOTORS.put("name", "DNAMOTORS");//제조사 이름
		mapDNAMOTORS.put("connect", "manual");
		mapYAMAHA = new HashMap<>();
		mapYAMAHA.put("name", "YAMAHA");//제조사 이름
		mapYAMAHA.put("connect", "manual");
		mapPGO = new HashMap<>();
		mapPGO.put("name", "PGO");//제조사 이름
		mapPGO.put("connect", "manual");
		mapHUSQVARNA = new HashMap<>();
		mapHUSQVARNA.put("name", "HUSQVARNA");//제조사 이름
		mapHUSQVARNA.put("connect", "manual");
		mapAEON = new HashMap<>();
		mapAEON.put("name", "AEON");//제조사 이름
		mapAEON.put("connect", "manual");
		mapPIAGGIO = new HashMap<>();
		mapPIAGGIO.put("name", "PIAGGIO");//제조사 이름
		mapPIAGGIO.put("connect", "manual");
		mapOBD = new HashMap<>();
		mapOBD.put("name", "OBD");//제조사 이름
		mapOBD.put("connect", "auto");
		mapBENELLI = new HashMap<>();
		mapBENELLI.put("name", "BENELLI");//제조사 이름
		mapBENELLI.put("connect", "manual");
		mapKRMOTORS = new HashMap<>();
		mapKRMOTORS.put("name", "KRMOTORS");//제조사 이름
		mapKRMOTORS.put("connect", "manual");
		mapHARLEY = new HashMap<>();
		mapHARLEY.put("name", "HARLEY");//제조사 이름
		mapHARLEY.put("connect", "manual");
		mapKTM = new HashMap<>();
		mapKTM.put("name", "KTM");//제조사 이름
		mapKTM.put("connect", "auto");
		mapTRIUMPH = new HashMap<>();
		mapTRIUMPH.put("name", "TRIUMPH");//제조사 이름
		mapTRIUMPH.put("connect", "manual");
		mapDERBI = new HashMap<>();
		mapDERBI.put("name", "DERBI");//제조사 이름
		mapDERBI.put("connect", "manual");
		mapGILERA = new HashMap<>();
		mapGILERA.put("name", "GILERA");//제조사 이름
		mapGILERA.put("connect", "manual");
		mapSCARABEO = new HashMap<>();
		mapSCARABEO.put("name", "SCARABEO");//제조사 이름
		mapSCARABEO.put("connect", "manual");
		mapMOTOGUZZI = new HashMap<>();
		mapMOTOGUZZI.put("name", "MOTOGUZZI");//제조사 이름
		mapMOTOGUZZI.put("connect", "manual");
		mapMVAGUSTA = new HashMap<>();
		mapMVAGUSTA.put("name", "MVAGUSTA");//제조사 이름
		mapMVAGUSTA.put("connect", "manual");
		mapROYALENFIELD = new HashMap<>();
		mapROYALENFIELD.put("name", "ROYALENFIELD");//제조사 이름
		mapROYALENFIELD.put("connect", "manual");
		mapIMOTOR = new HashMap<>();

		// The label depends on the user language setting, and because the label is also the tag,
		// onClick handles both "ISO" and "I-MOTOR" with the same code 63 but passes the label on
		// as the database name.
		if (MultiLan.UserSetLan == 7 || MultiLan.UserSetLan == 11) {//특정 언어에서는 ISO라 표시, 나머지는 I-MOTOR
			mapIMOTOR.put("name", "ISO");//제조사 이름
		} else {
			mapIMOTOR.put("name", "I-MOTOR");//제조사 이름
		}

		mapIMOTOR.put("connect", "manual");
		mapSEADOO = new HashMap<>();
		mapSEADOO.put("name", "SEADOO");//제조사 이름
		mapSEADOO.put("connect", "manual");
		mapZONTES = new HashMap<>();
		mapZONTES.put("name", "ZONTES");//제조사 이름
		mapZONTES.put("connect", "manual");
		mapVOGE = new HashMap<>();
		mapVOGE.put("name", "VOGE");//제조사 이름
		mapVOGE.put("connect", "manual");
		mapJIG_TEST = new HashMap<>();
		mapJIG_TEST.put("name", "JIG_TEST");//제조사 이름
		mapJIG_TEST.put("connect", "auto");

		// Each build type gets its own brand list. ROYALALLOY shows only OBD and I-MOTOR unless
		// Global.Dev adds 26 more entries (28 in all). BOAT shows four entries, and any other
		// build shows 30.
		if (Global.OEMmaker == Global.Maker_ROYALALLOY) {
			makerList.add(mapOBD);
			makerList.add(mapIMOTOR);
			if (Global.Dev) {
				makerList.add(mapHONDA);
				makerList.add(mapYAMAHA);
				makerList.add(mapSUZUKI);
				makerList.add(mapKAWASAKI);
				makerList.add(mapBMW);
				makerList.add(mapAPRILIA);
				makerList.add(mapHARLEY);
				makerList.add(mapDUCATI);
				makerList.add(mapKTM);
				makerList.add(mapTRIUMPH);
				makerList.add(mapMVAGUSTA);
				makerList.add(mapKYMCO);
				makerList.add(mapSYM);
				makerList.add(mapVESPA);
				makerList.add(mapDNAMOTORS);
				makerList.add(mapKRMOTORS);
				makerList.add(mapPIAGGIO);
				makerList.add(mapDERBI);
				makerList.add(mapGILERA);
				makerList.add(mapSCARABEO);
				makerList.add(mapMOTOGUZZI);
				makerList.add(mapHUSQVARNA);
				makerList.add(mapBENELLI);
				makerList.add(mapAEON);
				makerList.add(mapPGO);
				makerList.add(mapROYALENFIELD);
			}
		} else if (Global.OEMmaker == Global.Maker_BOAT) {
			makerList.add(mapSEADOO);
			makerList.add(mapHONDA);
			makerList.add(mapYAMAHA);
			makerList.add(mapKAWASAKI);
		} else {
			makerList.add(mapOBD);
			makerList.add(mapHONDA);
			makerList.add(mapYAMAHA);
			makerList.add(mapSUZUKI);
			makerList.add(mapKAWASAKI);
			makerList.add(mapBMW);
			makerList.add(mapAPRILIA);
			makerList.add(mapHARLEY);
			makerList.add(mapDUCATI);
			makerList.add(mapKTM);
			makerList.add(mapTRIUMPH);
			makerList.add(mapMVAGUSTA);
			makerList.add(mapKYMCO);
			makerList.add(mapSYM);
			makerList.add(mapVESPA);
			makerList.add(mapDNAMOTORS);
			makerList.add(mapKRMOTORS);
			makerList.add(mapPIAGGIO);
			makerList.add(mapDERBI);
			makerList.add(mapGILERA);
			makerList.add(mapSCARABEO);
			makerList.add(mapMOTOGUZZI);
			makerList.add(mapHUSQVARNA);
			makerList.add(mapBENELLI);
			makerList.add(mapAEON);
			makerList.add(mapPGO);
			makerList.add(mapROYALENFIELD);
			makerList.add(mapIMOTOR);
			makerList.add(mapZONTES);
			makerList.add(mapVOGE);
		}
		// OTG_DEMO value 4 appends the JIG_TEST button at the end; LoadDatabase checks the same
		// value to switch Global.DB_NAME to "JIG".
		if (Global.OTG_DEMO == 4) {
			makerList.add(mapJIG_TEST);//테스트용
		}

		// Worked example: the default list holds 30 entries, or 31 with JIG_TEST, and the boat
		// list holds 4.
		count = makerList.size();

		// Rounds count up to whole pages of eight for counts from 1 to 40. For example, 30 gives 4
		// pages (8+8+8+6), 4 gives 1, and 17 gives 3.
		if (count <= 8) {
			ADAPTER_COUNT = 1;
		} else if (count > 8 && count <= 16) {
			ADAPTER_COUNT = 2;
		} else if (count > 16 && count <= 24) {
			ADAPTER_COUNT = 3;
		} else if (count > 24 && count <= 32) {
			ADAPTER_COUNT = 4;
		} else if (count > 32 && count <= 40) {
			ADAPTER_COUNT = 5;
		}

		// Container for the page-mark dots; initPageMark adds exactly ADAPTER_COUNT children to
		// it.
		mPageMark = (LinearLayout) findViewById(R.id.page_mark); // 페이지 표시부분 레이아웃 참조


		// The adapter reports ADAPTER_COUNT as its page count, so ADAPTER_COUNT must be computed
		// above before this adapter is attached.
		viewPagerAdapter = new WebscanSelectBrandPagerAdaptor(getSupportFragmentManager()); // (viewPager 사용) 어댑터 생성

		viewPager = findViewById(R.id.pager); // (viewPager 사용) 커스텀 뷰페이저

		viewPager.setPagingEnabled(true); // paging 가능 설정 true

		viewPager.setAdapter(viewPagerAdapter); // (viewPager 사용) fragment : 사용할 adapter 설정
		// Opens on page 0 without animation, which matches the first dot that initPageMark
		// highlights and mPrevPosition starting at 0.
		viewPager.setCurrentItem(0, false); //(viewPager 사용) 첫째 item 설정

		// (viewPager 사용) viewpager 감지 리스너
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			} // 페이지 스크롤 됬을 때


			@Override
			public void onPageSelected(int position) {
				// Moves the highlight from the previous dot to the new one; getChildAt(position)
				// finds a dot only because initPageMark adds one dot per page.
				mPageMark.getChildAt(mPrevPosition).setBackgroundResource(R.drawable.page_not); // 페이지 넘길 때마다 마크 넘기는 부분
				mPageMark.getChildAt(position).setBackgroundResource(R.drawable.page_select);
				mPrevPosition = position;
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			} // 스크롤 상태 변했을 때
		});

		// Builds the dots after the listener is attached; the listener touches dots only on a page
		// change, which cannot happen before this runs.
		initPageMark(); // 마크 설정

		// The firmware prompt needs four things: a Bluetooth connection, fota reporting an update,
		// the Global.checkFirmwareUpdate flag, and a non-demo mode. The flag is cleared before the
		// dialog opens, so the prompt appears once until something sets the flag again.
		fota = new Fota();
		try {
			if (Global.btControl.IsBtConnected() && fota.checkFotaUpdate()) {
				if (Global.checkFirmwareUpdate) {
					if (!Global.DEMO_MODE) {
						Global.checkFirmwareUpdate = false;
						// OK records "YES", opens the firmware update screen and finishes this
						// one; Cancel records "NO" and leaves the brand screen as it is.
						StaticFunctionDialog.OpenYesNoDialog(this, MultiLan.GetTxt(242), MultiLan.GetTxt(243), "", "", Gravity.LEFT, new PopupDialog.Builder.onPopupClickListener() {
							@Override
							public void onPopUpClick(View v) {
								StaticFunctionDialog.CloseYesNoDialog();
								switch (v.getId()) {
									case R.id.B_Popup_Cancel: // [취소] 버튼일 때
										StaticFunctionDialog.PressedButton("NO");
										break;
									case R.id.B_Popup_Ok: // [확인] 버튼일 때
										StaticFunctionDialog.PressedButton("YES");
										startActivity(WebscanHomeConfigurationFirmwareUpdateActivity.class);
										finish();
										break;
								}
							}
						});
					}
				}
			}
		} catch (RuntimeException re) {
			// A runtime failure in the connection or update check is only logged, so the brand
			// list stays usable without the prompt.
			Log.d("runtime error", "fota 자동 업데이트 에러");
		}
	}

	/**
	 * Publishes this instance through the static brandActivity and the inherited mRoot and
	 * mActivity fields before the base class continues setup.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		brandActivity = this;
		mRoot = this;
		mActivity = this;
	}

	// 페이지 마크 설정
	private void initPageMark() {
		// Adds one dot per page, with the first dot selected and the rest unselected.
		for (int page_mark = 0; page_mark < ADAPTER_COUNT; page_mark++) {
			ImageView view = new ImageView(getApplicationContext());
			view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

			if (page_mark == 0) view.setBackgroundResource(R.drawable.page_select);
			else view.setBackgroundResource(R.drawable.page_not);

			// add to view
			mPageMark.addView(view);
		}
		// Resets the highlight index so that the first page change clears dot 0.
		mPrevPosition = 0;
	}



	/**
	 * Receives taps from the brand buttons that MyFragment.makeMenu creates; the button tag holds
	 * the brand name exactly as written in makerList.
	 */
	@Override
	public void onClick(View v) {
		String buttontype = "";
		buttontype = v.getTag().toString();            //button 구분을 위한 변수

		// The monitoring texts are cleared on every tap, even one that is then rejected as a
		// double click.
		Global.yearMonitoringTxt = "";
		Global.modelMonitoringTxt = "";
		Global.systemMonitoringTxt = "";

		// A tap that comes too soon after the previous one shows message 95 and does nothing else.
		if (isDoubleClick()) { //더블 클릭 방지를 위한 탭 속도 확인
			Toast.makeText(getApplicationContext(), MultiLan.GetTxt(95), Toast.LENGTH_SHORT).show();
			return;
		}
		// Linear search for the entry whose name equals the tag; the first match decides, and a
		// tag with no match returns without any action.
		int size = makerList.size();
		for (int find = 0; find < size; find++) {
			if (makerList.get(find).get("name").toString().equals(buttontype)) {
				// Auto-connect brands: each one sets its code and starts the load. A name that
				// reaches this branch with no matching case shows message 93.
				if (makerList.get(find).get("connect").toString().equals("auto")) {//자동
					if (buttontype.toString().equals("HONDA")) {
						// The code must be set before StartLoadDbRoutine, because LoadingDB_Task
						// reads Global.MENUFACTURE_TYPE to choose the next screen; for example, 38
						// sends HONDA to the virtual screen.
						Global.MENUFACTURE_TYPE = 38;
						if (Global.OEMmaker != Global.Maker_BOAT) {
							StartLoadDbRoutine("HONDA", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText");
						}
						return;
					}
					if (buttontype.toString().equals("KAWASAKI")) {
						if (Global.OEMmaker != Global.Maker_BOAT) {
							Global.MENUFACTURE_TYPE = 40;
							StartLoadDbRoutine("KAWASAKI", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText");
						}
						return;
					}
					if (buttontype.toString().equals("SUZUKI")) {
						Global.MENUFACTURE_TYPE = 34;
						StartLoadDbRoutine("SUZUKI", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText");
						return;
					}
					if (buttontype.toString().equals("OBD")) {
						Global.MENUFACTURE_TYPE = 50;
						StartLoadDbRoutine("OBD", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText");
						return;
					}
					if (buttontype.toString().equals("BENELLI")) {
						Global.MENUFACTURE_TYPE = 51;
						StartLoadDbRoutine("BENELLI", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText");
						return;
					}
					if (buttontype.toString().equals("KTM")) {
						Global.MENUFACTURE_TYPE = 54;
						StartLoadDbRoutine("KTM", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText");
						return;
					}
					if (buttontype.toString().equals("JIG_TEST")) {
						Global.MENUFACTURE_TYPE = 65;
						// The JIG_TEST button loads with the name "JIG", so the button label and
						// the name passed as params[0] differ for this entry.
						StartLoadDbRoutine("JIG", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText");
						return;
					}
					if( buttontype.toString().equals("I-MOTOR")) {
						Global.MENUFACTURE_TYPE = 63;
						StartLoadDbRoutine( "I-MOTOR", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText" );
						return;
					}
					if( buttontype.toString().equals("ISO")) {
						Global.MENUFACTURE_TYPE = 63;
						StartLoadDbRoutine( "ISO", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText" );
						return;
					}
					Toast.makeText(getApplicationContext(), MultiLan.GetTxt(93), Toast.LENGTH_SHORT).show();
					return;
				} else if (makerList.get(find).get("connect").toString().equals("manual")) {//수동
					if (buttontype.toString().equals("APRILIA")) {
						Global.MENUFACTURE_TYPE = 35;
						StartLoadDbRoutine("APRILIA", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText");
						return;
					}
					if (buttontype.toString().equals("SYM")) {
						Global.MENUFACTURE_TYPE = 39;
						StartLoadDbRoutine("SYM", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText");
						return;
					}
					if (buttontype.toString().equals("KYMCO")) {
						Global.MENUFACTURE_TYPE = 41;
						StartLoadDbRoutine("KYMCO", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText");
						return;
					}
					if (buttontype.toString().equals("BMW")) {
						Global.MENUFACTURE_TYPE = 36;
						StartLoadDbRoutine("BMW", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText");
						return;
					}
					if (buttontype.toString().equals("HUSQVARNA")) {
						Global.MENUFACTURE_TYPE = 48;
						StartLoadDbRoutine("HUSQVARNA", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText");
						return;
					}
					if (buttontype.toString().equals("DUCATI")) {
						Global.MENUFACTURE_TYPE = 37;
						StartLoadDbRoutine("DUCATI", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText");
						return;
					}
					if (buttontype.toString().equals("VESPA")) {
						Global.MENUFACTURE_TYPE = 42;
						StartLoadDbRoutine("VESPA", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText");
						return;
					}
					if (buttontype.toString().equals("DNAMOTORS")) {
						Global.MENUFACTURE_TYPE = 43;
						StartLoadDbRoutine("DNAMOTORS", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText");
						return;
					}
					if (buttontype.toString().equals("YAMAHA")) {
						if (Global.OEMmaker != Global.Maker_BOAT) {
							Global.MENUFACTURE_TYPE = 46;
							StartLoadDbRoutine("YAMAHA", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText");
							return;
						}
					} else if (buttontype.toString().equals("PGO")) {
						Global.MENUFACTURE_TYPE = 45;
						StartLoadDbRoutine("PGO", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText");
						return;
					} else if (buttontype.toString().equals("AEON")) {
						Global.MENUFACTURE_TYPE = 44;
						StartLoadDbRoutine("AEON", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText");
						return;
					} else if (buttontype.toString().equals("PIAGGIO")) {
						Global.MENUFACTURE_TYPE = 49;
						StartLoadDbRoutine("PIAGGIO", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText");
						return;
					} else if (buttontype.toString().equals("OBD")) {
						Global.MENUFACTURE_TYPE = 50;
						StartLoadDbRoutine("OBD", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText");
						return;
					} else if (buttontype.toString().equals("BENELLI")) {
						Global.MENUFACTURE_TYPE = 51;
						StartLoadDbRoutine("BENELLI", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText");
						return;
					} else if (buttontype.toString().equals("KRMOTORS")) {
						Global.MENUFACTURE_TYPE = 52;
						StartLoadDbRoutine("KRMOTORS", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText");
						return;
					} else if (buttontype.toString().equals("HARLEY")) {
						Global.MENUFACTURE_TYPE = 53;
						StartLoadDbRoutine("HARLEY", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText");
						return;
					} else if (buttontype.toString().equals("KTM")) {
						Global.MENUFACTURE_TYPE = 54;
						StartLoadDbRoutine("KTM", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText");
						return;
					} else if (buttontype.toString().equals("TRIUMPH")) {
						Global.MENUFACTURE_TYPE = 55;
						StartLoadDbRoutine("TRIUMPH", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText");
						return;
					} else if (buttontype.toString().equals("PEUGEOT")) {
						Global.MENUFACTURE_TYPE = 56;
						StartLoadDbRoutine("PEUGEOT", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText");
						return;
					} else if (buttontype.toString().equals("DERBI")) {
						Global.MENUFACTURE_TYPE = 57;
						StartLoadDbRoutine("DERBI", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText");
						return;
					} else if (buttontype.toString().equals("GILERA")) {
						Global.MENUFACTURE_TYPE = 58;
						StartLoadDbRoutine("GILERA", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText");
						return;
					} else if (buttontype.toString().equals("MOTOGUZZI")) {
						Global.MENUFACTURE_TYPE = 59;
						StartLoadDbRoutine("MOTOGUZZI", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText");
						return;
					} else if (buttontype.toString().equals("SCARABEO")) {
						Global.MENUFACTURE_TYPE = 60;
						StartLoadDbRoutine("SCARABEO", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText");
						return;
					} else if (buttontype.toString().equals("MVAGUSTA")) {
						Global.MENUFACTURE_TYPE = 61;
						StartLoadDbRoutine("MVAGUSTA", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText");
						return;
					} else if (buttontype.toString().equals("ROYALENFIELD")) {
						Global.MENUFACTURE_TYPE = 62;
						StartLoadDbRoutine("ROYALENFIELD", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText");
						return;
					}else if( buttontype.toString().equals("I-MOTOR")) {
						Global.MENUFACTURE_TYPE = 63;
						StartLoadDbRoutine("I-MOTOR", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText");
						return;
					}else if( buttontype.toString().equals("ISO")) {
						Global.MENUFACTURE_TYPE = 63;
						StartLoadDbRoutine("ISO", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText");
						return;
					}  else if (buttontype.toString().equals("SEADOO")) {
						Global.MENUFACTURE_TYPE = 66;
						StartLoadDbRoutine("SEADOO", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText");
						return;
					}else if( buttontype.toString().equals("ZONTES")) {
						Global.MENUFACTURE_TYPE = 67;
						StartLoadDbRoutine("ZONTES", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText");
						return;
					} else if( buttontype.toString().equals("VOGE")) {
						Global.MENUFACTURE_TYPE = 68;
						StartLoadDbRoutine("VOGE", "tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText", "tblSwitchText", "tblInfoText", "tblRefText");
						return;
					} else {
						Toast.makeText(getApplicationContext(), MultiLan.GetTxt(93), Toast.LENGTH_SHORT).show();
					}
					return;
				} else {//모델 선택 화면으로 이동
					// Reached only when "connect" is neither "auto" nor "manual"; in that case the
					// model screen receives the tag and the whole list, which travels as a
					// Serializable ArrayList of HashMaps.
					Intent intent = new Intent(WebscanSelectBrandActivity.this, WebscanSelectModelActivity.class);
					intent.putExtra("selectBrandName", buttontype);
					intent.putExtra("brandName", (Serializable) makerList);
					startActivity(intent);
					return;
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only logs; static makerList and count stay set after this activity is destroyed.
		Log.d("onDestroy SelectBrand", "test");

	}



	/***************************************************
	 * 컨트롤러 -> 액티비티 결과 수신
	 ***************************************************/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles only the Bluetooth-enable request; any other request code is ignored.
		switch (requestCode) {
			case REQ_ENABLE_BLUETOOTH:            //블루투스 연결 허용
				// If the user allowed Bluetooth, Splash_Task tries the saved device; otherwise
				// message 266 is shown and OK finishes the activity.
				if (resultCode == Activity.RESULT_OK) {
					new Splash_Task(this).execute();            //블루투스 기기 연결
				} else {            // 허용하지 않으면 안내 후 activity 종료
					StaticFunctionDialog.OpenConfirmDialog(this, "", MultiLan.GetTxt(266), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
						@Override
						public void onPopUpClick(View v) {
							StaticFunctionDialog.CloseConfirmDialog();
							switch (v.getId()) {
								case R.id.B_Popup_Ok:
									finish();
									break;
								default:
									break;
							}
						}
					});
				}
				break;
			default:
				break;
		}
	}



	/**
	 * The condition reduces to "monitoring enabled in preferences" when RUN_TYPE is 0 or 1; for
	 * any other RUN_TYPE, such as 2, nothing is sent to btControl.
	 */
	private void MakeMonitoring(String text) {
		if ((Global.RUN_TYPE == 1 && Global.preference.getMonitoringEnable()) || (Global.RUN_TYPE == 0 && Global.preference.getMonitoringEnable())) {
			Global.btControl.makeMonitoring(text);
		}
	}


	/***************************************************
	 * 현재 단말기 SW 버전 정보 리턴
	 ***************************************************/
	private int GetSwVersion() {
		// Returns the installed package's versionCode, or 0 when the package lookup fails.
		try {
			PackageInfo i = getPackageManager().getPackageInfo(getPackageName(), 0);
			return i.versionCode;
		} catch (PackageManager.NameNotFoundException e) {            //버전이름 가져오지 못하면 0
			e.printStackTrace();
		}
		return 0;
	}


	/***************************************************
	 * DB 사용 가능 상태로 신호 전송
	 ***************************************************/
	private void StartLoadDbRoutine(String dbName, String tblMainMenu, String tblMainText, String tblMainActiveTest, String tblDTCText, String tblCDText, String tblActText, String tblS
			, String tblSwiText, String tblInfoText, String tblRefText) {
		// Opens the progress dialog that LoadingDB_Task closes in both of its outcomes, so every
		// load shows and then clears exactly one dialog.
		StaticFunctionDialog.OpenCircleProgressDialog(this, MultiLan.GetTxt(2));

		// Every caller in this class passes the same ten table names; the first three parameters
		// all receive "tblMainText".
		Global.database.setTextDB(tblMainMenu, tblMainText, tblMainActiveTest, tblDTCText, tblCDText, tblActText, tblS, tblSwiText, tblInfoText, tblRefText);// 해당 제조사에서 사용할 Text Table 설정

		// Runs after the caller has set MENUFACTURE_TYPE; LoadDatabase later opens the file named
		// by Global.DB_NAME.
		new StaticFunctionDatabase().SetDbName();
		LoadingDB_Task loading_DB_Task = new LoadingDB_Task(this);
		// The brand name arrives as params[0] and is published back unchanged. A name such as
		// "HONDA" matches no keyword in onProgressUpdate, so it ends in the final toast branch.
		loading_DB_Task.execute(dbName);//AsyncTask<String, String, Void>
	}

	/***************************************************
	 * DB 로딩 태스크
	 ***************************************************/
	public class LoadingDB_Task extends AsyncTask<String, String, Void> {
		/**
		 * Checks that the brand database exists, opens it, and decides the next screen by
		 * MENUFACTURE_TYPE; onProgressUpdate also serves as a keyword-driven dialog dispatcher for
		 * messages published through doPublishProgress.
		 */
		private Context context;
		private String type;
		/**
		 * Never assigned here, so it keeps its default 0, which equals DEVICE; doPublishProgress
		 * therefore takes its wait-dialog branch.
		 */
		private int nDeviceVirtual;
		/**
		 * The device id taken from the first menu row; the same value is copied to
		 * Global.strDeviceId for later screens.
		 */
		String strDeviceVirtualId;


		/**
		 * The context is used for toasts, dialogs and the SQLite helper; StartLoadDbRoutine passes
		 * this activity.
		 */
		LoadingDB_Task(Context context) {
			this.context = context;
		}

		/***************************************************
		 * (백그라운드) DB 검색 & 로딩
		 ***************************************************/
		@Override
		protected Void doInBackground(String... params)      //(백그라운드) DB관련
		{
			// Result 1 means the database is ready, either because it was already linked or
			// because the copy step succeeded; 0 takes the branch that starts nothing.
			if (CheckDbExist() == 1)            //DB 존재
			{
				LoadDatabase();

				StaticFunctionDialog.CloseCircleProgressDialog();
				// Publishes the brand name so that onProgressUpdate shows it as a toast on the UI
				// thread.
				publishProgress(params[0]);

				// The virtual-screen codes are 41, 40, 34, 38, 39, 50, 46 and 65. Each one fills
				// Global.arrayListMenuMainTable and reads row 0, so that table must return at
				// least one row; onPostExecute then opens the virtual screen.
				if (Global.MENUFACTURE_TYPE == 41) {// kymco
					Global.database.getMenuMainTable(Global.arrayListMenuMainTable, LABEL_TEXT);
					strDeviceVirtualId = Global.arrayListMenuMainTable.get(0).getDeviceVirtualId();
					Global.strDeviceId = Global.arrayListMenuMainTable.get(0).getDeviceVirtualId();
					taskType = VIRTUAL;
				} else if (Global.MENUFACTURE_TYPE == 40) {

					Global.database.getMenuMainTable(Global.arrayListMenuMainTable, LABEL_TEXT);
					strDeviceVirtualId = Global.arrayListMenuMainTable.get(0).getDeviceVirtualId();
					Global.strDeviceId = Global.arrayListMenuMainTable.get(0).getDeviceVirtualId();
					taskType = VIRTUAL;
				} else if (Global.MENUFACTURE_TYPE == 34) {// suzuki 자동연결.
					Global.database.getMenuMainTable(Global.arrayListMenuMainTable, LABEL_TEXT);
					strDeviceVirtualId = Global.arrayListMenuMainTable.get(0).getDeviceVirtualId();
					Global.strDeviceId = Global.arrayListMenuMainTable.get(0).getDeviceVirtualId();
					taskType = VIRTUAL;
				} else if (Global.MENUFACTURE_TYPE == 36) {
					// Model-screen codes start WebscanSelectModelActivity right here and set
					// DEVICE, so onPostExecute adds nothing more.
					taskType = DEVICE;
					startActivity(WebscanSelectModelActivity.class);
				} else if (Global.MENUFACTURE_TYPE == 48) {
					taskType = DEVICE;
					startActivity(WebscanSelectModelActivity.class);
				} else if (Global.MENUFACTURE_TYPE == 38) {// honda 자동연결.
					Global.database.getMenuMainTable(Global.arrayListMenuMainTable, LABEL_TEXT);
					strDeviceVirtualId = Global.arrayListMenuMainTable.get(0).getDeviceVirtualId();
					Global.strDeviceId = Global.arrayListMenuMainTable.get(0).getDeviceVirtualId();
					taskType = VIRTUAL;
				} else if (Global.MENUFACTURE_TYPE == 39) {// sym 자동연결.
					Global.database.getMenuMainTable(Global.arrayListMenuMainTable, LABEL_TEXT);
					strDeviceVirtualId = Global.arrayListMenuMainTable.get(0).getDeviceVirtualId();
					Global.strDeviceId = Global.arrayListMenuMainTable.get(0).getDeviceVirtualId();
					taskType = VIRTUAL;
				} else if (Global.MENUFACTURE_TYPE == 35) {
					taskType = DEVICE;
					startActivity(WebscanSelectModelActivity.class);
				} else if (Global.MENUFACTURE_TYPE == 50) {// OBD
					Global.database.getMenuMainTable(Global.arrayListMenuMainTable, LABEL_TEXT);
					strDeviceVirtualId = Global.arrayListMenuMainTable.get(0).getDeviceVirtualId();
					Global.strDeviceId = Global.arrayListMenuMainTable.get(0).getDeviceVirtualId();
					taskType = VIRTUAL;
				} else if (Global.MENUFACTURE_TYPE == 45) {
					taskType = DEVICE;
					startActivity(WebscanSelectModelActivity.class);
				} else if (Global.MENUFACTURE_TYPE == 44) {
					taskType = DEVICE;
					startActivity(WebscanSelectModelActivity.class);
				} else if (Global.MENUFACTURE_TYPE == 49) {
					taskType = DEVICE;
					startActivity(WebscanSelectModelActivity.class);
				} else if (Global.MENUFACTURE_TYPE == 51) {
					taskType = DEVICE;
					startActivity(WebscanSelectModelActivity.class);
				} else if (Global.MENUFACTURE_TYPE == 52) {
					taskType = DEVICE;
					startActivity(WebscanSelectModelActivity.class);
				} else if (Global.MENUFACTURE_TYPE == 46) {// yamaha
					Global.database.getMenuMainTable(Global.arrayListMenuMainTable, LABEL_TEXT);
					strDeviceVirtualId = Global.arrayListMenuMainTable.get(0).getDeviceVirtualId();
					Global.strDeviceId = Global.arrayListMenuMainTable.get(0).getDeviceVirtualId();
					taskType = VIRTUAL;
				} else if (Global.MENUFACTURE_TYPE == 53) {
					taskType = DEVICE;
					startActivity(WebscanSelectModelActivity.class);
				} else if (Global.MENUFACTURE_TYPE == 54) {
					taskType = DEVICE;
					startActivity(WebscanSelectModelActivity.class);
				} else if (Global.MENUFACTURE_TYPE == 55) {
					taskType = DEVICE;
					startActivity(WebscanSelectModelActivity.class);
				} else if (Global.MENUFACTURE_TYPE == 65) {// Jig
					Global.database.getMenuMainTable(Global.arrayListMenuMainTable, LABEL_TEXT);
					strDeviceVirtualId = Global.arrayListMenuMainTable.get(0).getDeviceVirtualId();
					Global.strDeviceId = Global.arrayListMenuMainTable.get(0).getDeviceVirtualId();
					taskType = VIRTUAL;
				} else if (Global.MENUFACTURE_TYPE == 56) {
					taskType = DEVICE;
					startActivity(WebscanSelectModelActivity.class);
				} else if (Global.MENUFACTURE_TYPE == 57) {
					taskType = DEVICE;
					startActivity(WebscanSelectModelActivity.class);
				} else if (Global.MENUFACTURE_TYPE == 58) {
					taskType = DEVICE;
					startActivity(WebscanSelectModelActivity.class);
				} else if (Global.MENUFACTURE_TYPE == 59) {
					taskType = DEVICE;
					startActivity(WebscanSelectModelActivity.class);
				} else if (Global.MENUFACTURE_TYPE == 60) {
					taskType = DEVICE;
					startActivity(WebscanSelectModelActivity.class);
				} else if (Global.MENUFACTURE_TYPE == 62) {
					taskType = DEVICE;
					startActivity(WebscanSelectModelActivity.class);
				} else if (Global.MENUFACTURE_TYPE == 66) {
					taskType = DEVICE;
					startActivity(WebscanSelectModelActivity.class);
				}else if (Global.MENUFACTURE_TYPE == 67) {// zontes
					taskType = DEVICE;
					startActivity(WebscanSelectModelActivity.class);
				} else if (Global.MENUFACTURE_TYPE == 68) {
					taskType = DEVICE;
					startActivity(WebscanSelectModelActivity.class);
				} else {
					taskType = DEVICE;
					startActivity(WebscanSelectModelActivity.class);
				}
				// On a SYM build no brand list was ever shown, so this activity is finished once
				// the next screen has been started.
				if (Global.OEMmaker == Global.Maker_SYM) {
					finish();
				}
			} else {
				// The progress dialog opened by StartLoadDbRoutine is closed on this path too.
				StaticFunctionDialog.CloseCircleProgressDialog();
				taskType = -1;	// no data: onPostExecute starts nothing, whatever the last brand was
			}

			return null;
		}

		/***************************************************
		 * DB에 따른 ui 설정
		 ***************************************************/
		//전달된 작업 이름에 따라 메시지, 대화창 등을 표시한다.
		@Override
		protected void onProgressUpdate(String... values)
		{
			super.onProgressUpdate(values);
			// values[0] is the keyword. Most keywords also read values[1], and CHANGE_DIALOG_MSG
			// reads values[2] as well, so publishers must pass those values; any other single
			// value falls through to the final toast.
			String task = values[0];
			if (task.equals("SHOW_MSG"))
			{
				Toast.makeText(context, values[1], Toast.LENGTH_SHORT).show();
			} else if (task.equals("CHANGE_DIALOG_MSG"))// 현재 대화창 메시지 텍스트 변경
			{
				// Appends a progress counter to message 2; for example, values
				// "CHANGE_DIALOG_MSG", "3", "10" show the message followed by " (3/10)".
				StaticFunctionDialog.SetTextCancelDialog(MultiLan.GetTxt(2) + " (" + values[1] + "/" + values[2] + ")");
			} else if (task.equals("SHOW_WAIT_DIALOG")) {
				StaticFunctionDialog.OpenWaitDialog(context, "", values[1], Gravity.CENTER);
			} else if (task.equals("SHOW_CANCEL_PROGRESS_DIALOG"))
			{
				// OK does not close this dialog: it changes the text to message 101 and signals
				// cancellation through PressedCancelButton.
				StaticFunctionDialog.OpenCancelProgressDialog(context, "", values[1], Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
					@Override
					public void onPopUpClick(View v) {
						switch (v.getId()) {
							case R.id.B_Popup_Ok:
								StaticFunctionDialog.SetTextCancelDialog(MultiLan.GetTxt(101));
								StaticFunctionDialog.PressedCancelButton();
								break;
						}
					}
				});
			} else if (task.equals("SHOW_YES_NO_DIALOG"))// Yes/no dialog show
			{
				// The user's answer is handed back as "YES" or "NO" through PressedButton after
				// the dialog closes.
				StaticFunctionDialog.OpenYesNoDialog(context, "", values[1], "", "", Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
					@Override
					public void onPopUpClick(View v) {
						StaticFunctionDialog.CloseYesNoDialog();
						switch (v.getId()) {
							case R.id.B_Popup_Cancel:
								StaticFunctionDialog.PressedButton("NO");
								break;
							case R.id.B_Popup_Ok:
								StaticFunctionDialog.PressedButton("YES");
								break;
						}
					}
				});
			} else if (task.equals("SHOW_CONFIRM_DIALOG"))//confirm dialog show
			{
				StaticFunctionDialog.OpenConfirmDialog(context, "", values[1], Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
					@Override
					public void onPopUpClick(View v) {
						StaticFunctionDialog.CloseConfirmDialog();
						switch (v.getId()) {
							case R.id.B_Popup_Ok:
								StaticFunctionDialog.PressedButton("CONFIRM");
								break;
						}
					}
				});
			} else if (task.equals("SHOW_HIDED_CANCEL_DIALOG")) {
				StaticFunctionDialog.ShowCancelDialog();
			} else if (task.equals("SHOW_HIDED_WAIT_DIALOG")) {
				StaticFunctionDialog.ShowWaitDialog();
			} else if (task.equals("UPLOAD_FEEDBACK"))// 피드백 업로드
			{
				// Starts the FTP feedback upload on the UI thread, where AsyncTask.execute must be
				// called.
				new UpLoad_AsyncTask(WebscanSelectBrandActivity.this).execute();
			} else if (task.equals("SHOW_CLOSE_WAIT_DIALOG")) {
				StaticFunctionDialog.CloseWaitDialog();
			} else if (task.equals("SHOW_HONDA_RPM_DIALOG")) {
				// The title comes from the main text table; OK reports "NUM1" and Cancel reports
				// "NUM2". The dialog stays open with its text changed to message 102 rather than
				// being closed.
				StaticFunctionDialog.OpenYesNoDialog(context, Global.database.getMainTextTable("T_MSG_SEL_RPM_1"), values[1], "Num 1", "Num 2", Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
					@Override
					public void onPopUpClick(View v) {
						StaticFunctionDialog.SetTextYesNoDialog(MultiLan.GetTxt(102));
						switch (v.getId()) {
							case R.id.B_Popup_Cancel:
								StaticFunctionDialog.PressedButton("NUM2");
								break;
							case R.id.B_Popup_Ok:
								StaticFunctionDialog.PressedButton("NUM1");
								break;
						}
					}
				});
			} else if (task.equals("SHOW_HONDA_CAR_DIALOG")) {
				// values[1] is a key looked up in the main text table, and the two button labels
				// are looked up there too; OK maps to "NUM1" and Cancel to "NUM2".
				StaticFunctionDialog.OpenYesNoDialog(context, "", Global.database.getMainTextTable(values[1]), Global.database.getMainTextTable("T_MSG_SEL_CAR_2"), Global.database.getMainTextTable("T_MSG_SEL_CAR_3"), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
					@Override
					public void onPopUpClick(View v) {
						StaticFunctionDialog.CloseYesNoDialog();
						switch (v.getId()) {
							case R.id.B_Popup_Cancel:
								StaticFunctionDialog.PressedButton("NUM2");
								break;
							case R.id.B_Popup_Ok:
								StaticFunctionDialog.PressedButton("NUM1");
								break;
						}
					}
				});
			} else if (task.equals("CHANGE_HONDA_RPM_DIALOG_TEXT"))// 대화창 텍스트 변경
			{
				StaticFunctionDialog.SetTextYesNoDialog(values[1]);
			} else if (task.equals("TOAST")) {
				Toast.makeText(context, values[1], Toast.LENGTH_SHORT).show();
			} else if (task.equals("SHOW_YES_NO_DIALOG_FOR_DEBUG")) {
				// Shows the current Global.strDeviceId; neither button closes the dialog, each one
				// only records its answer.
				StaticFunctionDialog.OpenYesNoDialog(context, "", Global.strDeviceId, "", "", Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
					@Override
					public void onPopUpClick(View v) {
						switch (v.getId()) {
							case R.id.B_Popup_Cancel:
								StaticFunctionDialog.PressedButton("NO");
								break;
							case R.id.B_Popup_Ok:
								StaticFunctionDialog.PressedButton("YES");
								break;
						}
					}
				});
			} else {
				// Keywords that match no case, including a brand name published from
				// doInBackground, are shown as a toast.
				Toast.makeText(context, values[0], Toast.LENGTH_SHORT).show();
			}
		}

		/***************************************************
		 * DB 검색 태스크 종료
		 ***************************************************/
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Only VIRTUAL opens a screen here; DEVICE already opened the model screen in
			// doInBackground, and -1 opens nothing.
			if (taskType == VIRTUAL) {
				startActivity(WebscanSelectVirtualActivity.class);
			}

		}

		/**
		 * Closes or hides the current dialog according to nDeviceVirtual, then publishes a keyword
		 * plus one argument, so callers must pass at least two strings.
		 */
		public void doPublishProgress(String... func) {
			if (nDeviceVirtual == DEVICE)
			{
				StaticFunctionDialog.CloseWaitDialog();
			} else if (nDeviceVirtual == VIRTUAL) {
				StaticFunctionDialog.HideCancelDialog();
			}
			publishProgress(func[0], func[1]);
		}

		/**
		 * Clears the shared navigation path and menu activity list before a new brand session
		 * builds them again.
		 */
		private void InitActivityListAndPath()
		{
			//Next Activity 설정 초기화
			Global.arrayListPath.clear();
			Global.MenuMainActivityList.clear();
		}

		//실행 타입과 프로토콜에 따라 사용자에게 알려준다. ( SHOW_MSG 를 토스트 메시지로 보여준다. )
		private void InitSussessMessage() {
			// Only RUN_TYPE 1 shows a message: protocol types 1, 2, 5 and 9 map to messages 107,
			// 108, 111 and 112, and any other protocol type shows nothing.
			if (Global.RUN_TYPE == 1) {
				if (Global.PROTOCOL_TYPE == 1) {
					publishProgress("SHOW_MSG", MultiLan.GetTxt(107));
				} else if (Global.PROTOCOL_TYPE == 2) {
					publishProgress("SHOW_MSG", MultiLan.GetTxt(108));
				} else if (Global.PROTOCOL_TYPE == 5) {
					publishProgress("SHOW_MSG", MultiLan.GetTxt(111));
				} else if (Global.PROTOCOL_TYPE == 9) {
					publishProgress("SHOW_MSG", MultiLan.GetTxt(112));
				}
			}
		}

		//Database 존재 여부 확인
		private int CheckDbExist() {
			// Db가 있는지 check한다.

			if (!Global.database.isCheckDB())    // 아직 연동하지 않았을 경우

			{
				// Release builds use getSQLiteDbMinus and Dev builds read from assets. For a
				// RUN_TYPE other than 0 or 1, neither call runs and the method reports the
				// database as present.
				if (!Global.Dev)
				{
					if (Global.RUN_TYPE == 1) {
						if (Global.database.getSQLiteDbMinus() == 0)        // 읽어옴
						{
							return 0;
						}
					} else if (Global.RUN_TYPE == 0) {
						if (Global.database.getSQLiteDbMinus() == 0) {
							return 0;
						}
					}
				}
				else// 개발용: assets에서 읽어옴
				{
					if (Global.RUN_TYPE == 1) {
						if (Global.database.getSQLiteFromAssets() == 0) {
							return 0;
						}
					} else if (Global.RUN_TYPE == 0) {
						if (Global.database.getSQLiteFromAssets() == 0) {
							return 0;
						}
					}
				}
			}
			// Reached when the database was already linked, when the copy call returned something
			// other than 0, or when RUN_TYPE skipped the copy.
			return 1;
		}

		// SQL DB Init
		//쓰기와 읽기가 가능한 데이터베이스를 얻어오기 위해 사용한다. Global Class에 얻어온 값들을 저장한다.
		private void LoadDatabase() {
			// JIG 모드일 때 JIG DB 사용
			if (Global.OTG_DEMO == 4) {
				// Overrides whatever name SetDbName chose, so JIG mode always opens the JIG
				// database file.
				Global.DB_NAME = "JIG";
			}

			// Opens "<DB_NAME>.db" at schema version 1, then stores a readable and a writable
			// handle, both opened with the same password, in Global.database.
			MySQLiteOpenHelper noCrypto = new MySQLiteOpenHelper(context, Global.DB_NAME + ".db", null, 1);        //SQL Cipher 적용
			Global.database.setSQLiteReadableDatabase(noCrypto.getReadableDatabase(Global.DB_PASSWORD()));
			Global.database.setSQLiteWritableDatabase(noCrypto.getWritableDatabase(Global.DB_PASSWORD()));
		}

		/**
		 * Closes the handles that LoadDatabase placed in Global.database.
		 */
		public void CloseDB() {
			Global.database.DBclose();
		}

		/***************************************************
		 * DB 로더
		 ***************************************************/
		private class MySQLiteOpenHelper extends SQLiteOpenHelper      // DB 불러오는 클래스
		{
			/**
			 * Thin SQLCipher helper; the file name and version come from LoadDatabase.
			 */
			public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
				super(context, name, factory, version);
			}

			/**
			 * onCreate and onUpgrade are empty, so this helper never builds or migrates tables and
			 * depends on the file that CheckDbExist made available.
			 */
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}
	}

	private class WebscanSelectBrandPagerAdaptor extends FragmentStatePagerAdapter {

		public WebscanSelectBrandPagerAdaptor(FragmentManager fm) {
			// With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed; the
			// neighbouring pages stay started but not resumed.
			super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// The page count equals ADAPTER_COUNT, which matches the number of page-mark dots.
			return ADAPTER_COUNT; // 페이지 크기
		}

		@Override
		public Fragment getItem(int position) {

			// Builds a fresh fragment for each position; the state adapter may destroy off-screen
			// pages and call this again later.
			return MyFragment.create(position);
		}
	}

	/**
	 * A static nested class, so it reaches the brand data only through the static makerList and
	 * count fields of the outer class.
	 */
	public static class MyFragment extends Fragment {
		private LinearLayout.LayoutParams lp;

		private Context mContext;
		private int pageNumber;
		private List<Map<String, Object>> menuList;
		private Button[] makeBtn;

		/**
		 * The page number is kept in the arguments so that it survives when the fragment manager
		 * recreates the fragment.
		 */
		private static MyFragment create(int pageNumber) {
			MyFragment fragment = new MyFragment();
			Bundle args = new Bundle();
			args.putInt("page", pageNumber);
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Reads the page number back from the arguments that create() stored.
			pageNumber = getArguments().getInt("page");
			// The host activity is cast to View.OnClickListener in makeMenu, which works because
			// WebscanSelectBrandActivity implements it.
			mContext = getActivity();
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// The page layout provides two rows, liner001 and liner002, to hold the brand buttons.
			View rootView = inflater.inflate(R.layout.activity_webscan_select_brand_view_pager, container, false);


			menuList = new ArrayList<>();
			LinearLayout liner001 = (LinearLayout) rootView.findViewById(R.id.liner001);
			LinearLayout liner002 = (LinearLayout) rootView.findViewById(R.id.liner002);


			// Page n takes entries 8n up to min(8n+8, count)-1. With count 30, page 3 gets entries
			// 24 to 29, which is six buttons; page numbers above 3 get no buttons.
			if (pageNumber == 0) {

				menuList.clear();
				for (int i = 0; i < count; i++) {
					if (i >= 8) break; //페이지당 8개까지
					menuList.add(makerList.get(i));
				}
				makeMenu(menuList.size(), mContext, liner001, liner002);

			} else if (pageNumber == 1) {
				menuList.clear();
				for (int i = 8; i < count; i++) {
					if (i >= 16) break; //페이지당 8개까지
					menuList.add(makerList.get(i));
				}
				makeMenu(menuList.size(), mContext, liner001, liner002);

			} else if (pageNumber == 2) {
				menuList.clear();
				for (int i = 16; i < count; i++) {
					if (i >= 24) break; //페이지당 8개까지
					menuList.add(makerList.get(i));
				}
				makeMenu(menuList.size(), mContext, liner001, liner002);

			} else if (pageNumber == 3) {
				menuList.clear();
				for (int i = 24; i < count; i++) {
					if (i >= 32) break; //페이지당 8개까지
					menuList.add(makerList.get(i));
				}
				makeMenu(menuList.size(), mContext, liner001, liner002);

			}

			return rootView;
		}

		/**
		 * At most eight entries arrive, so the first four go in the top row and the rest in the
		 * bottom row; six entries give four on top and two below.
		 */
		public void makeMenu(int length, Context context, LinearLayout li001, LinearLayout li002) {
			makeBtn = new Button[length];
			LinearLayout makeLinearLayout;
			LayoutInflater inflater = getLayoutInflater();
			for (int i = 0; i < length; i++) {
				if (i < 4) {                    //한 줄에 4개까지
					makeLinearLayout = li001;
				} else {
					makeLinearLayout = li002;
				}

				View itemView = inflater.inflate(R.layout.item_brand_menu, makeLinearLayout, false);
				TextView tvName = (TextView) itemView.findViewById(R.id.tvName);
				String name = menuList.get(i).get("name").toString();
				tvName.setText(name);
				// The tag is the exact name string that onClick compares against makerList.
				itemView.setTag(name);//리스너 연결용 값 전달
				// Every button reports to the hosting activity's onClick, not to the fragment.
				itemView.setOnClickListener((View.OnClickListener) context);
				makeLinearLayout.addView(itemView);
			}
		}
	}

	/***************************************************
	 * 블루투스 상태를 확인하고 저장된 기기에 연결한다.
	 ***************************************************/
	public class Splash_Task extends AsyncTask<Void, String, Void> {
		/**
		 * Connects to the saved Bluetooth device in the background and reports the outcome through
		 * keyword progress updates that open toasts or dialogs.
		 */
		private WebscanSelectBrandActivity webscanSelectBrandActivity;
		private ProgressBar progressBar;

		public Splash_Task(WebscanSelectBrandActivity webscanSelectBrandActivity) {
			this.webscanSelectBrandActivity = webscanSelectBrandActivity;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressBar = new ProgressBar(webscanSelectBrandActivity);
			progressBar.setVisibility(View.VISIBLE);        //Show circle progressbar
		}

		@Override
		protected Void doInBackground(Void... params) {
			// If Bluetooth is off, the enable request goes out with REQ_ENABLE_BLUETOOTH, and the
			// connect attempt below still runs straight after it.
			if (!Global.btControl.isBlueToothEnable()) //블루투스가 꺼져있다면 활성화 요청
			{
				Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
				startActivityForResult(intent, REQ_ENABLE_BLUETOOTH);
			}

			// A saved address must be non-null and not "NOTHING". connectBT returning 1 shows
			// message 74, any other result offers to continue, and having no saved address points
			// the user to the module connection screen.
			if (Global.preference.getBlueToothAddress() != null && !(Global.preference.getBlueToothAddress().equals("NOTHING"))) {
				if (Global.btControl.connectBT(Global.preference.getBlueToothAddress()) == 1)
				{
					publishProgress("SHOW_MSG", MultiLan.GetTxt(74));
				} else {
					publishProgress("SHOW_DIALOG_CONTINUE");
				}

			} else {
				publishProgress("SHOW_DIALOG_GO_BLUETOOTH");

			}

			return null;
		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
			if (values[0].equals("SHOW_MSG")) {
				Toast.makeText(webscanSelectBrandActivity, values[1], Toast.LENGTH_SHORT).show();
			} else if (values[0].equals("SHOW_DIALOG_CONTINUE")) {


				// Both buttons finish this activity; only OK opens WebscanModuleConnection first.
				StaticFunctionDialog.OpenYesNoDialog(webscanSelectBrandActivity, MultiLan.GetTxt(75), MultiLan.GetTxt(76), "", "", Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
					@Override
					public void onPopUpClick(View v) {
						switch (v.getId()) {
							case R.id.B_Popup_Cancel:
								StaticFunctionDialog.CloseYesNoDialog();
								finish();
								break;
							case R.id.B_Popup_Ok:
								webscanSelectBrandActivity.startActivity(WebscanModuleConnection.class);
								StaticFunctionDialog.CloseYesNoDialog();
								finish();
								break;
						}
					}
				});

			} else if (values[0].equals("SHOW_DIALOG_GO_BLUETOOTH")) {
				// Only OK is handled: it opens the module connection screen, closes the dialog and
				// finishes this activity.
				StaticFunctionDialog.OpenConfirmDialog(webscanSelectBrandActivity, "", MultiLan.GetTxt(73), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
					@Override
					public void onPopUpClick(View v) {
						switch (v.getId()) {
							case R.id.B_Popup_Ok:
								webscanSelectBrandActivity.startActivity(WebscanModuleConnection.class);
								StaticFunctionDialog.CloseConfirmDialog();
								finish();
								break;
						}
					}
				});
			}
		}

	}


	/**
	 * Uploads the brand's local log files to the feedback FTP directory and returns the message
	 * that onPostExecute shows as a toast.
	 */
	private class UpLoad_AsyncTask extends AsyncTask<Integer, Void, String> {
		private Context context;

		/**
		 * The context is used for the wait dialog and the result toast.
		 */
		public UpLoad_AsyncTask(Context context) {
			this.context = context;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// This wait dialog is the one whose maximum and progress are set during the upload
			// loop.
			StaticFunctionDialog.OpenWaitProgressDialog(context, "", MultiLan.GetTxt(103), Gravity.CENTER);
		}

		@Override
		protected void onPostExecute(String strMessage) {
			super.onPostExecute(strMessage);
			// Whatever the outcome, an Http task is started with argument 4 before the wait dialog
			// closes and the message toast appears.
			new Http(WebscanSelectBrandActivity.this, 4, null, null).execute();
			StaticFunctionDialog.CloseWaitDialog();
			Toast.makeText(context, strMessage, Toast.LENGTH_SHORT).show();
		}

		@Override
		protected String doInBackground(Integer... params) {
			//FTP 객체 생성
			FTPClient f_c = new FTPClient();

			/** FTP 설정 **/
			try {
				// commons-net takes the control keep-alive timeout in seconds (300 here) and the
				// connect timeout in milliseconds (5 seconds here).
				f_c.setControlKeepAliveTimeout((long) (300));
				f_c.setConnectTimeout(5000);
				// Builds the four address bytes from a dotted string so that getByAddress needs no
				// name lookup; a part above 127 becomes a negative byte, which still encodes the
				// same octet.
				byte[] bs = new byte[4];
				String str_test = "192.168.0.82";
				String[] strs = str_test.split("\\."); // Pass the "." for escaping the string using \\

				bs[0] = (byte) Integer.parseInt(strs[0]);
				bs[1] = (byte) Integer.parseInt(strs[1]);
				bs[2] = (byte) Integer.parseInt(strs[2]);
				bs[3] = (byte) Integer.parseInt(strs[3]);
				// Opens the FTP control connection on port 21.
				f_c.connect(InetAddress.getByAddress(bs), 21);
				int reply;
				//FTP 접속
				reply = f_c.getReplyCode();

				// The server greeting must be a 2xx positive-completion reply; otherwise the
				// client disconnects and returns message 104.
				if (!FTPReply.isPositiveCompletion(reply)) {
					f_c.disconnect();
					return MultiLan.GetTxt(104);
				}
				//Passive 모드
				f_c.enterLocalPassiveMode();
				//로그인
				if (!f_c.login("<FTP_USER>", "<FTP_PASSWORD>")) {
					// A failed login disconnects and returns message 105.
					f_c.disconnect();
					return MultiLan.GetTxt(105);
				}

				// The remote directory depends on RUN_TYPE and DB_NAME; for example, RUN_TYPE 1
				// with DB_NAME "JIG" uses feedback/DEBUG/JIG/. Any other RUN_TYPE stays in the
				// login directory.
				if (Global.RUN_TYPE == 1) {
					//경로 이동
					if (!f_c.changeWorkingDirectory("feedback/DEBUG/" + Global.DB_NAME + "/")) {
						f_c.logout();
						f_c.disconnect();
						return MultiLan.GetTxt(105);
					}
				} else if (Global.RUN_TYPE == 0) {
					//경로 이동
					if (!f_c.changeWorkingDirectory("feedback/RELEASE/" + Global.DB_NAME + "/")) {
						f_c.logout();
						f_c.disconnect();
						return MultiLan.GetTxt(105);
					}
				}
				//업로드 파일은 바이너리 형식
				f_c.setFileType(f_c.BINARY_FILE_TYPE);

				//업로드할 로그 파일 목록
				HanaFile hf = null;
				ArrayList<HanaFile> al_files = null;
				// Lists the files in the brand's local log folder through HanaFile.listFile(2).
				hf = new HanaFile("/ULTRASCAN-B/log/" + Global.DB_NAME);
				al_files = hf.listFile(2);
				// The dialog maximum is the file count, and progress is set to each index before
				// its upload, so the last value shown is the count minus one.
				StaticFunctionDialog.SetMaxWaitDialog(al_files.size());        //총 업로드할 파일 개수
				// A failed store marks the batch but does not stop the loop; each file's input
				// stream is closed after its attempt.
				boolean allStored = true;
				for (int i = 0; i < al_files.size(); i++) {
					StaticFunctionDialog.SetProgressWaitDialog(i);
					if (!f_c.storeFile((al_files.get(i)).getName(), (al_files.get(i)).GetInputStream())) {
						allStored = false;
					}
					(al_files.get(i)).CloseInputStream();
				}

				f_c.logout();
				f_c.disconnect();

				// Local files are deleted only after logout and only if every store succeeded; a
				// single failure keeps all of them and returns message 105.
				if (!allStored) {
					return MultiLan.GetTxt(105);
				}

				//업로드 된 파일 삭제
				for (int i = 0; i < al_files.size(); i++) {
					(al_files.get(i)).delete();
				}
			}
			//FTP 예외처리
			catch (SocketException socket_e) {
				// Socket and I/O errors return message 105.
				socket_e.printStackTrace();
				return MultiLan.GetTxt(105);
			} catch (IOException e) {
				e.printStackTrace();
				return MultiLan.GetTxt(105);
			}
			// Message 106 reports success; it is also returned when the log folder had no files to
			// send.
			return MultiLan.GetTxt(106);
		}
	}


	/**
	 * Every screen started through this helper receives an empty NEXT_LABEL extra.
	 */
	@Override
	protected void startActivity(Class<?> cls) {
		Intent intent = new Intent(this, cls);
		intent.putExtra("NEXT_LABEL", "");
		startActivity(intent);
	}

	/**
	 * Same as the single-argument helper, but the caller's tag is passed as NEXT_LABEL.
	 */
	protected void startActivity(Class<?> cls, String tag) {
		Intent intent = new Intent(this, cls);
		intent.putExtra("NEXT_LABEL", tag);
		startActivity(intent);
	}

	/**
	 * Starts the screen for a result using REQ_EXIT_RESULT, whose value is 1.
	 */
	private void startActivityForResult(Class<?> cls, String tag) {
		Intent intent = new Intent(this, cls);
		intent.putExtra("NEXT_LABEL", tag);
		startActivityForResult(intent, REQ_EXIT_RESULT);
	}

	/**
	 * Hides the system bars again whenever the window regains focus, for example when a dialog or
	 * another screen closes.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			hideSystemBar();    // 다시 넘어왔을때 숨겨줌
		}
	}


}
