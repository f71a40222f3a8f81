/*
 * Shows a landscape grid of brand buttons spread over swipeable pages. Tapping a button opens that
 * brand's coverage PDF from the app assets in a full-screen popup. InitActivity builds the static
 * brand list and its size, derives the page count from them at twelve buttons per page, then
 * attaches the pager adapter and builds one indicator dot per page. Each page fragment reads the
 * static list to take its slice of up to twelve names and lays them out three per row. Every
 * button sends its click to the hosting activity's onClick, which matches the button text against
 * the list to find the asset.
 */
package net.briletra.diagnostic.webScan;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Global.UiUtil;
import net.briletra.diagnostic.R;

public class WebscanHomeConfigurationCoverageActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Holds the latest instance of this screen, assigned in onCreate.
	 */
	public static Activity coverageActivity;
	private LinearLayout mPageMark;
	/**
	 * Number of pager pages, returned directly by getCount; it defaults to 2 and is recomputed in
	 * InitActivity from the brand count before the adapter is set.
	 */
	private int ADAPTER_COUNT = 2;
	/**
	 * Index of the indicator dot now drawn as selected, so onPageSelected can reset it before
	 * marking the new one.
	 */
	private int mPrevPosition;
	/**
	 * Static, like makerList, so the static nested MyFragment can read it; both are filled in
	 * InitActivity and must be set before any page fragment builds its view.
	 */
	private static int count;
	private WebscanSelectBrandViewPager mViewPager;
	private WebscanSelectBrandPagerAdaptor mViewPagerAdapter;
	private static PopupWindow mPopupWindow;
	private static List<Map<String, Object>> makerList;

	@Override
	protected void InitActivity() {

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		setContentView(R.layout.activity_webscan_home_configuration_coverage);
		this.setAlwaysDisplayOn();
		this.setToolbar();
		getCaptureList();

		// Copies the current language into UserSetLan, which picks the label of one entry below.
		MultiLan.UserSetLan = MultiLan.langType;

		ImageView logoTitle = (ImageView) findViewById(R.id.logoTitle);
		UiUtil.setTitleLogo(logoTitle);

		// 차종
		Map<String, Object> map0 = new HashMap<>();
		map0.put("name", "AEON");

		Map<String, Object> map01 = new HashMap<>();
		map01.put("name", "APRILIA");

		Map<String, Object> map02 = new HashMap<>();
		map02.put("name", "BENELLI");


		Map<String, Object> map03 = new HashMap<>();
		map03.put("name", "BMW");

		Map<String, Object> map04 = new HashMap<>();
		map04.put("name", "DNAMOTORS");

		Map<String, Object> map05 = new HashMap<>();
		map05.put("name", "DERBI");

		Map<String, Object> map06 = new HashMap<>();
		map06.put("name", "DUCATI");

		Map<String, Object> map07 = new HashMap<>();
		map07.put("name", "GILERA");

		Map<String, Object> map08 = new HashMap<>();
		map08.put("name", "HARLEY");

		Map<String, Object> map09 = new HashMap<>();
		map09.put("name", "HONDA");

		Map<String, Object> map09_1 = new HashMap<>();
		map09_1.put("name", "HUSQVARNA");


		Map<String, Object> map10 = new HashMap<>();
		map10.put("name", "KAWASAKI");

		Map<String, Object> map11 = new HashMap<>();
		map11.put("name", "KRMOTORS");

		Map<String, Object> map12 = new HashMap<>();
		map12.put("name", "KTM");

		Map<String, Object> map13 = new HashMap<>();
		map13.put("name", "KYMCO");

		Map<String, Object> map13_1 = new HashMap<>();
		map13_1.put("name", "PEUGEOT");

		Map<String, Object> map14 = new HashMap<>();
		map14.put("name", "PGO");

		Map<String, Object> map15 = new HashMap<>();
		map15.put("name", "PIAGGIO");

		Map<String, Object> map18 = new HashMap<>();
		// With UserSetLan 7 or 11 this entry is labelled ISO, otherwise I-MOTOR; the label also
		// names the PDF asset opened on click, so each spelling needs its own file.
		if((MultiLan.UserSetLan == 7) || (MultiLan.UserSetLan == 11)) {
			map18.put("name", "ISO");

		} else {
			map18.put("name", "I-MOTOR");

		}


		Map<String, Object> map19 = new HashMap<>();
		map19.put("name", "ROYALENFIELD");


		Map<String, Object> map20 = new HashMap<>();
		map20.put("name", "SCARABEO");

		Map<String, Object> map21 = new HashMap<>();
		map21.put("name", "SUZUKI");

		Map<String, Object> map22 = new HashMap<>();
		map22.put("name", "SYM");

		Map<String, Object> map23 = new HashMap<>();
		map23.put("name", "TRIUMPH");

		Map<String, Object> map24 = new HashMap<>();
		map24.put("name", "VESPA");

		Map<String, Object> map25 = new HashMap<>();
		map25.put("name", "YAMAHA");

		Map<String, Object> map25_1 = new HashMap<>();
		map25_1.put("name", "MOTOGUZZI");

		Map<String, Object> map25_2 = new HashMap<>();
		map25_2.put("name", "MVAGUSTA");

		Map<String, Object> map25_3 = new HashMap<>();
		map25_3.put("name", "SEADOO");


		Map<String, Object> map26 = new HashMap<>();
		map26.put("name", "ZONTES");

		Map<String, Object> map27 = new HashMap<>();
		map27.put("name", "VOGE");


		// The list order is the on-screen order: indices 0 to 11 on page one, 12 to 23 on page two
		// and 24 upward on page three; it is not the creation order, since MOTOGUZZI and MVAGUSTA
		// follow KYMCO.
		makerList = new ArrayList<>();
		makerList.add(map0);
		makerList.add(map01);
		makerList.add(map02);
		makerList.add(map03);
		makerList.add(map04);
		makerList.add(map05);
		makerList.add(map06);
		makerList.add(map07);
		makerList.add(map08);
		makerList.add(map09);
		makerList.add(map09_1);
		makerList.add(map10);
		makerList.add(map11);
		makerList.add(map12);
		makerList.add(map13);
		makerList.add(map25_1); // MOTOGUZZI
		makerList.add(map25_2); // MVAGUSTA
		makerList.add(map14);
		makerList.add(map15);
		makerList.add(map18);
		makerList.add(map19); // ROYALENFIELD
		makerList.add(map20); // SCARABEO
		makerList.add(map21); // SUZUKI
		makerList.add(map22); // SYM
		makerList.add(map23); // TRIUMPH
		makerList.add(map24); // VESPA
		makerList.add(map25); // YAMAHA
		makerList.add(map26); // ZONTES
		makerList.add(map27); // VOGE

		// With the 29 entries added above, count is 29, so the branch below sets ADAPTER_COUNT to
		// 3 and the third page shows indices 24 to 28, five buttons.
		count = makerList.size();

		// 페이지당 버튼 12개
		if(count <= 12)
		{
			ADAPTER_COUNT = 1;
		}
		else if(count > 12 && count <= 24)
		{
			ADAPTER_COUNT = 2;
		}
		else if(count > 24 && count <= 36)
		{
			ADAPTER_COUNT = 3;
		}


		mPageMark = (LinearLayout) findViewById(R.id.page_mark);

		mViewPagerAdapter = new WebscanSelectBrandPagerAdaptor(getSupportFragmentManager());
		mViewPager = (WebscanSelectBrandViewPager)findViewById(R.id.pager);

		mViewPager.setPagingEnabled(true);

		mViewPager.setAdapter(mViewPagerAdapter);
		// This runs before the listener is attached, so it fires no onPageSelected; initPageMark
		// then marks dot 0 to match.
		mViewPager.setCurrentItem(0,false);

		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Relies on mPageMark having one child per page, which initPageMark creates from
				// the same ADAPTER_COUNT.
				mPageMark.getChildAt(mPrevPosition).setBackgroundResource(R.drawable.page_not);
				mPageMark.getChildAt(position).setBackgroundResource(R.drawable.page_select);
				mPrevPosition = position;
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		// PageMark 초기화
		initPageMark();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(hasFocus)
		{
			// Calls hideSystemBar each time the window regains focus, so the bars are hidden again
			// after focus moves away and back.
			hideSystemBar();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Publishes this instance through the static field and BaseActivity's mRoot and mActivity.
		coverageActivity = this;
		mRoot = this;

		mActivity = this;

	}

	/**
	 * Gives each page index a fresh MyFragment; BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only
	 * the visible page in the resumed state.
	 */
	private class WebscanSelectBrandPagerAdaptor extends FragmentStatePagerAdapter {

		public WebscanSelectBrandPagerAdaptor(FragmentManager fm) {
			super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return ADAPTER_COUNT;
		}

		@Override
		public Fragment getItem(int position) {
			return MyFragment.create(position);
		}
	}

	/**
	 * A static nested fragment gets its page index from its arguments bundle and its names from
	 * the activity's static list.
	 */
	public static class MyFragment extends Fragment {
		private Context mContext;

		private int pageNumber;

		private List<Map<String, Object>> menuList;

		private Button[] makeBtn;

		public PDFView pdfView;
		public Button btnExit;
		private LinearLayout.LayoutParams lp;

		/**
		 * Stores the page index in the arguments rather than a field so it survives fragment
		 * recreation; onCreate reads it back.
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
			pageNumber = getArguments().getInt("page");
			mContext = getActivity();
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

			View rootView = inflater.inflate(R.layout.activity_webscan_home_configuration_coverage_viewpager, container, false);

			menuList = new ArrayList<>();

			LinearLayout liner001 = (LinearLayout) rootView.findViewById(R.id.liner001);
			LinearLayout liner002 = (LinearLayout) rootView.findViewById(R.id.liner002);
			LinearLayout liner003 = (LinearLayout) rootView.findViewById(R.id.liner003);
			LinearLayout liner004 = (LinearLayout) rootView.findViewById(R.id.liner004);

			// Each page takes indices from 12 times its number up to twelve more, capped by count;
			// for example page 1 with count 29 takes indices 12 to 23, and a page index above 2
			// gets an empty layout.
			if (pageNumber == 0) // 첫번째 페이지
			{
				menuList.clear();

				for (int i = 0; i < count && i < 12; i++) {
					menuList.add(makerList.get(i));
				}

				makeMenu(menuList.size(), mContext, liner001, liner002, liner003, liner004);
			} else if (pageNumber == 1) // 두번째 페이지
			{
				menuList.clear();

				for (int i = 12; i < count && i < 24; i++) {
					menuList.add(makerList.get(i));
				}

				makeMenu(menuList.size(), mContext, liner001, liner002, liner003, liner004);
			} else if (pageNumber == 2) // 세번째 페이지
			{
				menuList.clear();

				for (int i = 24; i < count && i < 36; i++) {
					menuList.add(makerList.get(i));
				}

				makeMenu(menuList.size(), mContext, liner001, liner002, liner003, liner004);
			}

			return rootView;
		}

		/**
		 * cnt must not exceed menuList.size(), since names are read by index. Buttons fill rows of
		 * three: i 0 to 2 go to the first row, 3 to 5 the second, 6 to 8 the third and every later
		 * index the fourth, so a full page of twelve puts three in the last row.
		 */
		public void makeMenu(int cnt ,Context mContext, LinearLayout liner001, LinearLayout liner002, LinearLayout liner003, LinearLayout liner004) {
			makeBtn = new Button[cnt];
			// One LayoutParams object is shared by every button, so the margins set in the loop
			// apply to all of them, the first one included; sizes and margins are raw pixels.
			lp = new LinearLayout.LayoutParams(300, 110);

			for (int i = 0; i < cnt; i++) {
				// 버튼 properties
				makeBtn[i] = new Button(mContext);
				makeBtn[i].setLayoutParams(lp);
				makeBtn[i].setText(menuList.get(i).get("name").toString());
				lp.setMargins(30, 10, 30, 20);

				// Row margins are rebuilt from each row's current params on every pass; the values
				// are fixed, so repeating them gives the same result.
				ViewGroup.MarginLayoutParams lp1 = new ViewGroup.MarginLayoutParams(liner001.getLayoutParams());
				lp1.setMargins(80, 30, 80, 0);
				liner001.setLayoutParams(new LinearLayout.LayoutParams(lp1));

				ViewGroup.MarginLayoutParams lp2 = new ViewGroup.MarginLayoutParams(liner002.getLayoutParams());
				lp2.setMargins(80, 0, 80, 0);
				liner002.setLayoutParams(new LinearLayout.LayoutParams(lp2));

				ViewGroup.MarginLayoutParams lp3 = new ViewGroup.MarginLayoutParams(liner003.getLayoutParams());
				lp3.setMargins(80, 0, 80, 0);
				liner003.setLayoutParams(new LinearLayout.LayoutParams(lp3));

				ViewGroup.MarginLayoutParams lp4 = new ViewGroup.MarginLayoutParams(liner004.getLayoutParams());
				lp4.setMargins(80, 0, 80, 0);
				liner004.setLayoutParams(new LinearLayout.LayoutParams(lp4));

				makeBtn[i].setBackgroundResource(R.drawable.webscan_select_coverage_btn);
				makeBtn[i].setTextColor(Color.WHITE);
				// The size is in raw pixels and is not scaled by density or font settings.
				makeBtn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);

				if (i < 3) liner001.addView(makeBtn[i]);
				else if (i >= 3 && i < 6) liner002.addView(makeBtn[i]);
				else if (i >= 6 && i < 9) liner003.addView(makeBtn[i]);
				else liner004.addView(makeBtn[i]);

				// The cast requires the hosting activity to implement View.OnClickListener; here
				// that is this activity, whose onClick opens the brand's PDF.
				makeBtn[i].setOnClickListener((View.OnClickListener)mContext);
			}
		}
	}

	/**
	 * Appends one dot per page and marks the first as selected; it must run once, after
	 * ADAPTER_COUNT is final, because it adds views without clearing old ones.
	 */
	private void initPageMark() {
		for (int i = 0; i < ADAPTER_COUNT; i++) {
			ImageView image = new ImageView(getApplicationContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			image.setLayoutParams(params);
			if (i == 0) {
				image.setBackgroundResource(R.drawable.page_select);
			} else {
				image.setBackgroundResource(R.drawable.page_not);
			}
			mPageMark.addView(image);
		}
		mPrevPosition = 0;
	}

	@Override
	public void onClick(View v) {
		// The button text is the lookup key, so if two entries shared a name each match would open
		// its own popup.
		String btnText = ((Button)v).getText().toString();
		int cnt = this.makerList.size();

		AssetManager am = getAssets();

		for(int i = 0 ; i < cnt; i++)
		{
			if(makerList.get(i).get("name").toString().equals(btnText))
			{
				try
				{
					// The asset path is built from the name; for example KTM gives
					// Coverage/KTM.pdf.
					String pdfAssetName = "Coverage/" + makerList.get(i).get("name").toString() + ".pdf";

					// Opening the asset throws IOException when no file exists for that name,
					// which leads to the toast below instead of a popup; the popup is built only
					// when the opened stream reports mark support.
					if(am.open(pdfAssetName).markSupported())
					{
						LayoutInflater inflater = (LayoutInflater)getLayoutInflater();
						View popupview = inflater.inflate(R.layout.activity_webscan_home_configuration_coverage_pdf, null);
						// The popup fills the window; the static reference lets the exit listener
						// dismiss the one most recently opened.
						mPopupWindow = new PopupWindow(popupview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
						mPopupWindow.showAtLocation(popupview, Gravity.CENTER, 0, 0);

						PDFView pdfView = (PDFView) popupview.findViewById(R.id.pdfView);
						// Loads the same asset into the viewer, unlocking it with the password
						// from string resources; the render callback fits page 0 to the width once
						// the document first renders.
						pdfView.fromAsset(pdfAssetName)
								.password(getResources().getString(R.string.PDFpassword))
								.onRender(new OnRenderListener() {
									@Override
									public void onInitiallyRendered(int nbPages) {
										// 첫 페이지를 화면 너비에 맞춤
										pdfView.fitToWidth(0);
									}
								})
								.scrollHandle(new DefaultScrollHandle(this))
								.load();

						Button btnExit = (Button) popupview.findViewById(R.id.exitBtn);
						btnExit.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mPopupWindow.dismiss();
							}
						});
					}
				}catch(IOException e)
				{
					// The message text comes from MultiLan's entry 328.
					Toast.makeText(this, MultiLan.GetTxt(328), Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			}
		}
	}
}
