/*
 * Shows connector information for a chosen vehicle through a chain of five spinners (location,
 * brand, model, year, system), each filled with distinct values from the TN_INFO table of a SQLite
 * database copied from assets. A selection in one spinner clears the display and refills the next
 * spinner from a query filtered by every choice above it; the system spinner then loads one row
 * with pin name, memo, left and right coordinate lists and bike type. From that row it picks a
 * socket drawable by brand and pin name, builds positioned ImageViews for the left and right
 * points, and sets a side-specific bike background on the custom view. Overlay views and the
 * current side live in static fields of Common (imageView_obj_left, imageView_obj_right,
 * mode_check), shared by the system listener, the left and right button handlers and
 * display_refresh, which detaches and resets them. The bikeTyNm field keeps the last applied bike
 * type so later redraws can show the same bike from the other side.
 */
package net.briletra.diagnostic.webScan;

import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Global.UiUtil;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.Socket.Common;
import net.briletra.diagnostic.Socket.DBConnectHelper;

/**
 * Overrides the BaseActivity setup hook and keeps all UI state in view fields plus the static maps
 * on Common, so a new selection must always clear the old overlays before new ones are built.
 */
public class WebscanSocketInformationActivity extends BaseActivity {
    private static final String TAG = "소켓정보";
    private static final String DATABASE_NAME = "skyAutonet.db";
    private static final int DATABASE_VERSION = 1;
    private static final String LOCATION = "TN_LOCATION"; //국가
    private static final String BRAND = "TN_BRAND"; //브랜드
    /**
     * Every query in this activity reads from this table; the column names in the queries are
     * written as literals.
     */
    private static final String INFO = "TN_INFO"; //소켓정보 전체
    private static final String SOCKET = "TN_SOCKET"; //소켓별 상세정보
    private static final String SYSTEM = "TN_SYSTEM"; //소켓 타입(ECU)
    /**
     * Built at field initialisation with the activity as context, before any view exists; every
     * spinner and socket query in this class goes through it.
     */
    private DBConnectHelper helper = new DBConnectHelper(this, DATABASE_NAME, DATABASE_VERSION);

    private TextView socketName, memo;
    private TextView countryTitle, brandTitle, modelTitle, yearTitle, systemTitle, typeTitle, memoTitle;
    private Spinner locationSpinner, brandSpinner, modelSpinner, yearSpinner, systemSpinner;
    private ImageView socketImage;
    private WebscanSocketCustomView customView;
    private Button btnLeft, btnRight;
    /**
     * Last bike type passed successfully to bike_img_change_right or bike_img_change_left; starts
     * as CRUISER, the same value the model listener falls back to, and is reused by
     * display_refresh and the side buttons to redraw the background.
     */
    String bikeTyNm = "CRUISER";

    @Override
    protected void InitActivity() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_webscan_socket_view);
        setAlwaysDisplayOn(); //화면꺼짐 예외처리(세로 가로 모두 동일하게 수행)
        setToolbar(); //상태바 및 메뉴바 실행
        getCaptureList(); //캡쳐 썸네일 불러오기

        UiUtil.setTitleLogo((ImageView) findViewById(R.id.logoTitle));
        customView = (WebscanSocketCustomView) findViewById(R.id.customView); //소켓 화면 커스텀뷰

        locationSpinner = (Spinner) findViewById(R.id.locationSpinner);
        brandSpinner = (Spinner) findViewById(R.id.brandSpinner);
        modelSpinner = (Spinner) findViewById(R.id.modelSpinner);
        yearSpinner = (Spinner) findViewById(R.id.yearSpinner);
        systemSpinner = (Spinner) findViewById(R.id.systemSpinner);

        try {
            // Reads the Spinner's private mPopup field by reflection so the dropdown height can be
            // set; the cast to ListPopupWindow only holds when the spinner shows a dropdown popup.
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

            android.widget.ListPopupWindow Popup_brandSpinner = (android.widget.ListPopupWindow) popup.get(brandSpinner); //브랜드 스피너
            android.widget.ListPopupWindow Popup_modelSpinner = (android.widget.ListPopupWindow) popup.get(modelSpinner); //차종 스피너
            android.widget.ListPopupWindow Popup_yearSpinner = (android.widget.ListPopupWindow) popup.get(yearSpinner); //연식 스피너

            // setHeight takes pixels, so the three lists get fixed heights of 550, 500 and 450
            // whatever the screen density; if the reflection or cast fails, the exception is
            // printed and the popups keep their default height.
            Popup_brandSpinner.setHeight(550); //직접 조절
            Popup_modelSpinner.setHeight(500); //직접 조절
            Popup_yearSpinner.setHeight(450); //직접 조절
        } catch (Exception e) {
            e.printStackTrace();
        }

        socketName = (TextView) findViewById(R.id.socketName);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX; getDimension already returns pixels, so passing it
        // as pixels keeps the size from being scaled a second time.
        socketName.setTextSize(0, getResources().getDimension(R.dimen.text_sub_content));
        memo = (TextView) findViewById(R.id.memo);
        memo.setTextSize(0, getResources().getDimension(R.dimen.text_sub_content));

        socketImage = (ImageView) findViewById(R.id.socketImage);

        countryTitle = (TextView) findViewById(R.id.country);
        brandTitle = (TextView) findViewById(R.id.brand);
        modelTitle = (TextView) findViewById(R.id.model);
        yearTitle = (TextView) findViewById(R.id.year);
        systemTitle = (TextView) findViewById(R.id.system);
        typeTitle = (TextView) findViewById(R.id.type);
        memoTitle = (TextView) findViewById(R.id.textView2);

        // Every label uses the same text_sub_content dimension in pixels, matching socketName and
        // memo.
        countryTitle.setTextSize(0, getResources().getDimension(R.dimen.text_sub_content));
        brandTitle.setTextSize(0, getResources().getDimension(R.dimen.text_sub_content));
        modelTitle.setTextSize(0, getResources().getDimension(R.dimen.text_sub_content));
        yearTitle.setTextSize(0, getResources().getDimension(R.dimen.text_sub_content));
        systemTitle.setTextSize(0, getResources().getDimension(R.dimen.text_sub_content));
        typeTitle.setTextSize(0, getResources().getDimension(R.dimen.text_sub_content));
        memoTitle.setTextSize(0, getResources().getDimension(R.dimen.text_sub_content));

        btnLeft = (Button) findViewById(R.id.btnLeft);
        btnRight = (Button) findViewById(R.id.btnRight);

// DB 확인 결과와 관계없이 에셋에서 DB 로드
        if (!Common.isCheckDB(this)) {
            loadDatabase(); //Database loading
        } else {
            loadDatabase(); //Database loading
        }

        // Runs only after loadDatabase, so the location query inside spinner_setting finds the
        // copied table.
        init();
    }

    /**
     * Any exception from building the spinners is printed and swallowed, leaving the screen up
     * with whatever spinners were already set.
     */
    private void init() {
        try {
            spinner_setting();//스피너 세팅
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the location spinner and attaches one listener per spinner; each listener repopulates
     * the next spinner, so the data flows location → brand → model → year → system, with the
     * system listener drawing the result.
     */
    private void spinner_setting() {
        try {
            //국가별 스피너
            // DB에서 스피너에 표시할 문자열을 가져온다.
            ArrayList<String> spinnerList = new ArrayList<String>();
            // GROUP BY yields each location once, and DESC ordering is needed because the list is
            // reversed after the leading entry is appended.
            spinnerList = helper.getSpinnerList("SELECT " + "LOCATION" + " FROM " + INFO + " GROUP BY " + "LOCATION" + " ORDER BY " + "LOCATION" + " DESC");

            // Worked example: if the query returns [USA, KOREA, JAPAN], appending the MultiLan
            // text and reversing gives [text, JAPAN, KOREA, USA], so the entry is at position 0
            // and the real values follow in ascending order.
            spinnerList.add(MultiLan.GetTxt(281));
            Collections.reverse(spinnerList);
            locationSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, spinnerList));

            // Picking a location rebuilds the brand list; position 0 (the leading MultiLan entry)
            // gives a brand list holding only its own leading entry.
            locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Clears socket name, memo, image and overlays first, so no data from a
                    // previous full selection stays visible while the chain is incomplete.
                    display_refresh();
                    String location = (String) locationSpinner.getItemAtPosition(position); //스피너에 선택된 국가 스트링
                    ArrayList<String> brand_spinnerList = new ArrayList<String>(); //브랜드 스피너 arrayList
                    // Only a real location (position above 0) is queried; at position 0 the list
                    // stays empty, so the brand spinner ends up with just its leading entry.
                    if (position > 0) {
                        String query = "SELECT " + "BRAND" + " FROM " + INFO +
                                " WHERE " + "LOCATION" + " = '" + location + "' GROUP BY " + "BRAND" + " ORDER BY " + "BRAND" + " DESC";
                        brand_spinnerList = helper.getSpinnerList(query);
                    }
                    // 브랜드 스피너 리스트 설정

                    brand_spinnerList.add(MultiLan.GetTxt(282));
                    // Same append-then-reverse pattern as the location list, turning the DESC
                    // query result into ascending order behind the leading entry at position 0.
                    Collections.reverse(brand_spinnerList);
                    // A new adapter makes the brand spinner select position 0, so its listener
                    // then runs with position 0 and empties the model list, and so on down the
                    // chain.
                    brandSpinner.setAdapter(new ArrayAdapter<String>(WebscanSocketInformationActivity.this, android.R.layout.simple_spinner_dropdown_item, brand_spinnerList));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // Combines the current location with the brand that fired; the brand itself comes from
            // getItemAtPosition because it is the spinner being changed, while the upstream value
            // is read through getSelectedItem.
            brandSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    display_refresh();
                    String location = (String) locationSpinner.getSelectedItem(); //스피너에 선택된 국가 스트링
                    String brand = (String) brandSpinner.getItemAtPosition(position); //스피너에 선택된 브랜드 스트링
                    ArrayList<String> model_spinnerList = new ArrayList<String>(); //차종 스피너 arrayList
                    // Skipping the query at position 0 keeps the model spinner down to its single
                    // leading entry.
                    if (position > 0) {
                        String query = "SELECT " + "MODEL" + " FROM " + INFO +
                                " WHERE " + "LOCATION" + " = '" + location + "' AND " + "BRAND" + " = '" + brand + "' GROUP BY " + "MODEL" + " ORDER BY " + "MODEL" + " DESC";
                        model_spinnerList = helper.getSpinnerList(query);
                    }
                    //차종 스피너 리스트 설정

                    model_spinnerList.add(MultiLan.GetTxt(283));
                    Collections.reverse(model_spinnerList);
                    modelSpinner.setAdapter(new ArrayAdapter<String>(WebscanSocketInformationActivity.this, android.R.layout.simple_spinner_dropdown_item, model_spinnerList));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // Besides filling the year spinner, this listener sets the right-side bike background
            // from the model's BIKE_TY, so the picture changes as soon as a model is picked.
            modelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    display_refresh();
                    String location = (String) locationSpinner.getSelectedItem(); //스피너에 선택된 국가 스트링
                    String brand = (String) brandSpinner.getSelectedItem(); //스피너에 선택된 브랜드 스트링
                    String model = (String) modelSpinner.getItemAtPosition(position); //스피너에 선택된 모델 스트링
                    ArrayList<String> year_spinnerList = new ArrayList<String>(); //연식 스피너 arrayList
                    String bikeImageQuery, bikeImageName;
                    if (position > 0) {
                        // The BIKE_TY query has no GROUP BY; selectQuery_string turns its result
                        // into the single bike-type string passed to bike_img_change_right.
                        bikeImageQuery = "SELECT " + "BIKE_TY" + " FROM " + INFO +
                                " WHERE " + " LOCATION" + " = '" + location + "' AND " + "BRAND" + " = '" + brand + "' AND " + "MODEL" + " = '" + model + "'";
                        String query = "SELECT " + "YEAR" + " FROM " + INFO +
                                " WHERE " + "LOCATION" + " = '" + location + "' AND " + "BRAND" + " = '" + brand + "' AND " + "MODEL" + " = '" + model + "' GROUP BY " + "YEAR" + " ORDER BY " + "YEAR" + " DESC";
                        year_spinnerList = helper.getSpinnerList(query);
                        bikeImageName = helper.selectQuery_string(bikeImageQuery);
                    } else bikeImageName = "CRUISER";
                    // bike_img_change_right also stores the type in bikeTyNm, which
                    // display_refresh uses on every later selection; an unknown type leaves both
                    // background and bikeTyNm unchanged.
                    bike_img_change_right(bikeImageName);
                    //연식 스피너 리스트 설정

                    year_spinnerList.add(MultiLan.GetTxt(284));
                    Collections.reverse(year_spinnerList);
                    yearSpinner.setAdapter(new ArrayAdapter<String>(WebscanSocketInformationActivity.this, android.R.layout.simple_spinner_dropdown_item, year_spinnerList));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // Filters on all four upper choices to build the distinct SYSTEM values for the last
            // spinner.
            yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    display_refresh();
                    String location = (String) locationSpinner.getSelectedItem(); //스피너에 선택된 국가 스트링
                    String brand = (String) brandSpinner.getSelectedItem(); //스피너에 선택된 브랜드 스트링
                    String model = (String) modelSpinner.getSelectedItem(); //스피너에 선택된 모델 스트링
                    String year = (String) yearSpinner.getItemAtPosition(position); //스피너에 선택된 연식 스트링
                    ArrayList<String> socket_spinnerList = new ArrayList<String>(); //시스템 스피너 arrayList
                    // At position 0 no query runs, so the system spinner holds only its leading
                    // entry.
                    if (position > 0) {
                        String query = "SELECT " + "SYSTEM" + " FROM " + INFO +
                                " WHERE " + "LOCATION" + " = '" + location + "' AND " + "BRAND" + " = '" + brand + "' AND " + "MODEL" + " = '" + model + "' AND " + "YEAR" + " = '" + year + "' GROUP BY " + "SYSTEM" + " ORDER BY " + "SYSTEM" + " DESC";
                        socket_spinnerList = helper.getSpinnerList(query);
                    }
                    //시스템 스피너 리스트 설정
                    socket_spinnerList.add(MultiLan.GetTxt(285));
                    Collections.reverse(socket_spinnerList);
                    systemSpinner.setAdapter(new ArrayAdapter<String>(WebscanSocketInformationActivity.this, android.R.layout.simple_spinner_dropdown_item, socket_spinnerList));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // Final step of the chain: loads the socket row for the full selection and draws name,
            // memo, socket image, overlay views and bike background; at position 0 the query
            // matches no row and the screen stays cleared.
            systemSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    display_refresh();
                    String location = (String) locationSpinner.getSelectedItem(); //스피너에 선택된 국가 스트링
                    String brand = (String) brandSpinner.getSelectedItem(); //스피너에 선택된 브랜드 스트링
                    // Column order fixes the map keys used below: 0 PIN, 1 MEMO, 2 L_X, 3 L_Y, 4
                    // R_X, 5 R_Y, 6 L_ID, 7 R_ID, 8 BIKE_TY.
                    String query = "SELECT " + "PIN" + ", " + "MEMO" + ", " + "L_COORDINATE_X" + ", " + "L_COORDINATE_Y" + ", " + "R_COORDINATE_X" + ", " + "R_COORDINATE_Y" + ", " + "L_ID" + ", " + "R_ID" + ", " + "BIKE_TY"
                            + " FROM " + INFO +
                            " WHERE " + "LOCATION" + " = '" + location + "' AND " + "BRAND" + " = '" + brand + "' AND " +
                            "MODEL" + " = '" + (String) modelSpinner.getSelectedItem() + "' AND " +
                            "YEAR" + " = '" + (String) yearSpinner.getSelectedItem() + "' AND " +
                            "SYSTEM" + " = '" + (String) systemSpinner.getItemAtPosition(position) + "' ";    //모델 명, 번호로 소켓 핀번호, 이름 검색할 쿼리문

                    // The 9 must match the number of selected columns so each row map holds keys 0
                    // to 8.
                    final ArrayList<HashMap<Integer, Object>> scan_info = helper.getQueryList(query, 9); //소켓정보 담을 리스트초기화

                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    // Only the width is used below, to tell apart the 1280-pixel layout the stored
                    // coordinates were made for.
                    final int width = dm.widthPixels;
                    final int height = dm.heightPixels;
                    //화면 해상도에 따라서 이미지 좌측과 우측 좌표값 변경(1280 해상도로 좌표값 수정됨)
                    if (scan_info.size() > 0) {
                        // The PIN column is used as the socket name, and the brand switch below
                        // picks the drawable by this same value.
                        String name = (String) scan_info.get(0).get(0);   //선택된 소켓 이름(Parsing)
                        socketName.setText(name); //이름 변경
                        memo.setText((String) scan_info.get(0).get(1)); //메모 변경

                        // Each coordinate column is a comma-separated list parallel to its ID
                        // list, e.g. L_ID "11,12" with L_X "100,200" and L_Y "50,60" places id 11
                        // at (100,50) and id 12 at (200,60) before scaling.
                        String[] l_id_parse = ((String) scan_info.get(0).get(6)).split(","); //좌측 ID 배열
                        String[] r_id_parse = ((String) scan_info.get(0).get(7)).split(","); //우측 ID 배열
                        String[] l_x_parse = ((String) scan_info.get(0).get(2)).split(","); //좌측 X 좌표 배열
                        String[] l_y_parse = ((String) scan_info.get(0).get(3)).split(","); //좌측 Y 좌표 배열
                        String[] r_x_parse = ((String) scan_info.get(0).get(4)).split(","); //우측 X 좌표 배열
                        String[] r_y_parse = ((String) scan_info.get(0).get(5)).split(","); //우측 Y 좌표 배열
                        String bikeImageName = (String) scan_info.get(0).get(8); //바이크 이미지 정보

                        // Overlays from an earlier row are detached from customView's parent while
                        // their references still exist; after the maps are replaced below they
                        // could no longer be reached.
                        if (!Common.imageView_obj_left.isEmpty()) {   //이전에 사용된 imageView가 있을 때 삭제
                            for (int key : Common.imageView_obj_left.keySet()) {
                                ((ViewGroup) customView.getParent()).removeView(Common.imageView_obj_left.get(key));
                            }
                        }
                        if (!Common.imageView_obj_right.isEmpty()) {   //이전에 사용된 imageView가 있을 때 삭제
                            for (int key : Common.imageView_obj_right.keySet()) {
                                ((ViewGroup) customView.getParent()).removeView(Common.imageView_obj_right.get(key));
                            }
                        }
                        // Fresh maps are created so keys from the previous row can never mix with
                        // the new ids.
                        Common.imageView_obj_left = new HashMap<>();
                        Common.imageView_obj_right = new HashMap<>();

                        //왼쪽
                        if (!l_id_parse[0].equals("")) {
                            // An empty L_ID column splits into a single empty string, so that
                            // first element being empty means the row has no left points and the
                            // left button is disabled instead.
                            for (int i = 0; i < l_id_parse.length; i++) {
                                ImageView imgView = new ImageView(WebscanSocketInformationActivity.this);
                                imgView.setId(Integer.parseInt(l_id_parse[i]));
                                // Off the 1280 width, both axes are scaled by 1.5 after the
                                // 10-pixel upward shift: stored (400, 210) becomes (600, 300),
                                // while at width 1280 it becomes (400, 200).
                                if (width != 1280) {
                                    float X = Float.parseFloat(l_x_parse[i]) * 1.5f;
                                    float Y = Float.parseFloat(l_y_parse[i]) - 10f;
                                    imgView.setX(X);
                                    imgView.setY(Y * 1.5f);
                                } else {
                                    imgView.setX(Float.parseFloat(l_x_parse[i]));
                                    imgView.setY(Float.parseFloat(l_y_parse[i]) - 10f);
                                }
                                // All overlay views share the single Common.param layout params
                                // object.
                                imgView.setLayoutParams(Common.param);
                                // Keyed by the parsed id, so a duplicate id in L_ID keeps only the
                                // last view in the map.
                                Common.imageView_obj_left.put(Integer.parseInt(l_id_parse[i]), imgView);
                                // Set on each loop pass, so after both loops mode_check is right
                                // whenever any right points exist, left when only left points
                                // exist, and unchanged from earlier when neither does.
                                Common.mode_check = "left";
                            }
                        } else {
                            // No left points for this socket, so the left side cannot be chosen;
                            // display_refresh re-enables the button on the next selection.
                            btnLeft.setEnabled(false);
                        }

                        //오른쪽
                        if (!r_id_parse[0].equals("")) {
                            // Same construction as the left loop with the right columns; the Y
                            // formula is written differently but gives the same (y − 10) × 1.5
                            // result.
                            for (int i = 0; i < r_id_parse.length; i++) {
                                ImageView imgView = new ImageView(WebscanSocketInformationActivity.this);
                                imgView.setId(Integer.parseInt(r_id_parse[i]));
                                if (width != 1280) {
                                    float X = Float.parseFloat(r_x_parse[i]) * 1.5f;
                                    float Y = (Float.parseFloat(r_y_parse[i]) - 10f) * 1.5f;
                                    imgView.setX(X);
                                    imgView.setY(Y);
                                } else {
                                    imgView.setX(Float.parseFloat(r_x_parse[i]));
                                    imgView.setY(Float.parseFloat(r_y_parse[i]) - 10f);
                                }
                                imgView.setLayoutParams(Common.param);
                                Common.imageView_obj_right.put(Integer.parseInt(r_id_parse[i]), imgView);
                                Common.mode_check = "right";
                            }
                        } else {
                            // No right points, so the right button is disabled until the next
                            // display_refresh.
                            btnRight.setEnabled(false);
                        }

                        // The brand string from the spinner must match these case-sensitive values
                        // exactly; each brand method then maps the PIN value to a socket drawable.
                        switch (brand) {
                            case "HONDA":  //혼다
                                select_honda(name); //데이터값으로부터 혼다이미지 선택 메소드
                                break;
                            case "YAMAHA":      //야마하 바이크
                                select_yamaha(name); //데이터값으로부터 야마하이미지 선택 메소드
                                break;
                            case "DNAMOTORS":      //다이모스
                                select_dnamotors(name); //데이터값으로부터 다이모스이미지 선택 메소드
                                break;
                            case "SUZUKI":      //스즈키 바이크
                                select_suzuki(name); //데이터값으로부터 스즈키이미지 선택 메소드
                                break;
                            case "HARLEY-DAVIDSON":      //할리
                                select_harley(name); //데이터값으로부터 할리이미지 선택 메소드
                                break;
                            case "KAWASAKI":      //카와사키
                                select_kawasaki(name); //데이터값으로부터 카와사키이미지 선택 메소드
                                break;
                            case "APRILIA":      //아프릴리아
                                select_aprilia(name); //데이터값으로부터 아프릴리아이미지 선택 메소드
                                break;
                            case "PIAGGIO":      //피아지오
                                select_piaggio(name); //데이터값으로부터 피아지오이미지 선택 메소드
                                break;
                            case "KYMCO":      //킴코
                                select_kymco(name); //데이터값으로부터 킴코이미지 선택 메소드
                                break;
                            case "VESPA":      //베스파
                                select_vespa(name); //데이터값으로부터 베스파이미지 선택 메소드
                                break;
                            case "SYM":      //심바
                                select_sym(name); //데이터값으로부터 심바이미지 선택 메소드
                                break;
                            case "PGO":      //PGO
                                select_pgo(name); //데이터값으로부터 PGO이미지 선택 메소드
                                break;
                            case "TGB":      //TGB
                                select_tgb(name); //데이터값으로부터 TGB이미지 선택 메소드
                                break;
                            case "BMW":      //BMW
                                select_bmw(name); //데이터값으로부터 BMW이미지 선택 메소드
                                break;
                            case "KTM":      //KTM
                                select_ktm(name); //데이터값으로부터 KTM이미지 선택 메소드
                                break;
                            case "AEON":      //AEON
                                select_aeon(name); //데이터값으로부터 AEON이미지 선택 메소드
                                break;
                            case "ROYALENFIELD":      //로얄엔필드
                                select_royal_enfield(name); //데이터값으로부터 로얄엔필드이미지 선택 메소드
                                break;
                            case "DUCATI":      //두카티
                                select_ducati(name); //데이터값으로부터 두카티이미지 선택 메소드
                                break;
                            default:
                                // An unlisted brand shows no socket image while name, memo and
                                // overlays still appear.
                                socketImage.setImageDrawable(null); //이미지 지정 안함
                                break;
                        }
                        // In left mode the left background is taken from this row's BIKE_TY;
                        // otherwise the right background already drawn by display_refresh from
                        // bikeTyNm stays.
                        if(Common.mode_check.equals("left")) {
                            bike_img_change_left(bikeImageName);
                        }
                        // Asks customView to redraw now that the background and overlay maps have
                        // changed.
                        customView.invalidate();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Each brand method follows the same pattern: exact match on the PIN value selects a drawable,
     * and any other value clears the socket image. SKYKJ-006 maps to the same drawable in every
     * brand that lists it.
     */
    private void select_honda(String name) {   //혼다 이미지 선택 메소드
        switch (name) {
            case "SKYHO-004": //HONDA
                socketImage.setImageResource(R.drawable.webscan_socket_type_honda_4pin);
                break;
            case "SKYKJ-006": //NEW_OBD
                socketImage.setImageResource(R.drawable.webscan_socket_type_new_obd_6pin);
                break;
            default:
                socketImage.setImageDrawable(null); //이미지 지정 안함
                break;
        }

    }

    /**
     * Both 3+3PIN and 3PIN show the same three-pin Yamaha drawable.
     */
    private void select_yamaha(String name) {   //야마하 이미지 선택 메소드
        switch (name) {
            case "1PIN": //YAMAHA
                socketImage.setImageResource(R.drawable.webscan_socket_type_yamaha_1pin); //야마하 1핀
                break;
            case "4PIN": //YAMAHA
                socketImage.setImageResource(R.drawable.webscan_socket_type_yamaha_4pin); //야마하 4핀
                break;
            case "3+3PIN": //YAMAHA
                socketImage.setImageResource(R.drawable.webscan_socket_type_yamaha_3pin); //야마하 3핀
                break;
            case "3PIN": //yamaha
                socketImage.setImageResource(R.drawable.webscan_socket_type_yamaha_3pin); //야마하 3핀
                break;
            case "SKYKJ-006": //NEW_OBD
                socketImage.setImageResource(R.drawable.webscan_socket_type_new_obd_6pin);
                break;
            default:
                socketImage.setImageDrawable(null); //이미지 지정 안함
                break;
        }
    }

    /**
     * 6PIN here reuses the AEON six-pin drawable, and SKYDA-004 uses the daelim four-pin image.
     */
    private void select_dnamotors(String name) {   //다이모스 이미지 선택 메소드
        switch (name) {
            case "SKYDA-004": //다이모스
                socketImage.setImageResource(R.drawable.webscan_socket_type_daelim_4pin);
                break;
            case "6PIN": //AEON
                socketImage.setImageResource(R.drawable.webscan_socket_type_aeon_6pin);
                break;
            case "SKYKJ-006": //NEW_OBD
                socketImage.setImageResource(R.drawable.webscan_socket_type_new_obd_6pin);
                break;
            default:
                socketImage.setImageDrawable(null); //이미지 지정 안함
                break;
        }
    }

    /**
     * Only the two listed codes show an image; any other Suzuki pin name clears it.
     */
    private void select_suzuki(String name) {   //스즈키 이미지 선택 메소드
        switch (name) {
            case "SKYSU-006": //SUZUKI
                socketImage.setImageResource(R.drawable.webscan_socket_type_suzuki_6pin);
                break;
            case "SKYKJ-006": //NEW_OBD
                socketImage.setImageResource(R.drawable.webscan_socket_type_new_obd_6pin);
                break;
            default:
                socketImage.setImageDrawable(null); //이미지 지정 안함
                break;
        }
    }

    /**
     * SKYHD-006 uses the harleyl six-pin drawable; other values clear the image.
     */
    private void select_harley(String name) {   //할리 이미지 선택 메소드
        switch (name) {
            case "SKYHD-006": //HARLEYL
                socketImage.setImageResource(R.drawable.webscan_socket_type_harleyl_6pin);
                break;
            case "SKYKJ-006": //NEW_OBD
                socketImage.setImageResource(R.drawable.webscan_socket_type_new_obd_6pin);
                break;
            default:
                socketImage.setImageDrawable(null); //이미지 지정 안함
                break;
        }
    }

    /**
     * SKYKA-006 shares the Suzuki six-pin drawable, while SKYKW-004 has its own four-pin image.
     */
    private void select_kawasaki(String name) {   //카와사키 이미지 선택 메소드
        switch (name) {
            case "SKYKW-004": //KAWASAKI
                socketImage.setImageResource(R.drawable.webscan_socket_type_kawasaki_4pin);
                break;
            case "SKYKA-006": //KAWASAKI
                socketImage.setImageResource(R.drawable.webscan_socket_type_suzuki_6pin); //suzuki align
                break;
            case "SKYKJ-006": //NEW_OBD
                socketImage.setImageResource(R.drawable.webscan_socket_type_new_obd_6pin);
                break;
            default:
                socketImage.setImageDrawable(null); //이미지 지정 안함
                break;
        }
    }

    /**
     * There is no SKYKJ-006 case here, so that code clears the image for this brand.
     */
    private void select_aprilia(String name) {   //아프릴리아 이미지 선택 메소드
        switch (name) {
            case "SKYAP-003A": //APRILIA A타입
                socketImage.setImageResource(R.drawable.webscan_socket_type_aprila_a_3pin);
                break;
            case "SKYAP-003B": //APRILIA B타입
                socketImage.setImageResource(R.drawable.webscan_socket_type_aprila_b_3pin);
                break;
            default:
                socketImage.setImageDrawable(null); //이미지 지정 안함
                break;
        }
    }

    /**
     * 3PIN_B shows the Aprilia B-type drawable and SKYVE-003 the Vespa one, so this brand shares
     * both images.
     */
    private void select_piaggio(String name) {   //피아지오 이미지 선택 메소드
        switch (name) {
            case "3PIN_B": //APRILIA B타입 이미지
                socketImage.setImageResource(R.drawable.webscan_socket_type_aprila_b_3pin);
                break;
            case "SKYVE-003": //VESPA
                socketImage.setImageResource(R.drawable.webscan_socket_type_vespa_3pin);
                break;
            case "SKYKJ-006": //NEW_OBD
                socketImage.setImageResource(R.drawable.webscan_socket_type_new_obd_6pin);
                break;
            default:
                socketImage.setImageDrawable(null); //이미지 지정 안함
                break;
        }
    }

    /**
     * Single supported code; every other value clears the socket image.
     */
    private void select_kymco(String name) {   //킴코 이미지 선택 메소드
        switch (name) {
            case "SKYKY-003": //KYMCO
                socketImage.setImageResource(R.drawable.webscan_socket_type_kymco_3pin);
                break;
            default:
                socketImage.setImageDrawable(null); //이미지 지정 안함
                break;
        }
    }

    /**
     * Same SKYVE-003 drawable as used under Piaggio.
     */
    private void select_vespa(String name) {   //베스파 이미지 선택 메소드
        switch (name) {
            case "SKYVE-003": //VESPA
                socketImage.setImageResource(R.drawable.webscan_socket_type_vespa_3pin);
                break;
            case "SKYKJ-006": //NEW_OBD
                socketImage.setImageResource(R.drawable.webscan_socket_type_new_obd_6pin);
                break;
            default:
                socketImage.setImageDrawable(null); //이미지 지정 안함
                break;
        }
    }

    /**
     * Only SKYSY-003 produces an image.
     */
    private void select_sym(String name) {   //심바 이미지 선택 메소드
        switch (name) {
            case "SKYSY-003": //SYM
                socketImage.setImageResource(R.drawable.webscan_socket_type_sym_3pin);
                break;
            default:
                socketImage.setImageDrawable(null); //이미지 지정 안함
                break;
        }
    }

    /**
     * Matches the bare 6PIN value, the same string that maps to different drawables under TGB,
     * AEON and DNAMOTORS, which is why the brand is switched on first.
     */
    private void select_pgo(String name) {   //PGO 이미지 선택 메소드
        switch (name) {
            case "6PIN": //PGO
                socketImage.setImageResource(R.drawable.webscan_socket_type_pgo_6pin);
                break;
            default:
                socketImage.setImageDrawable(null); //이미지 지정 안함
                break;
        }
    }

    /**
     * 6PIN here picks the TGB drawable rather than the PGO or AEON one.
     */
    private void select_tgb(String name) {   //TGB 이미지 선택 메소드
        switch (name) {
            case "6PIN": //TGB
                socketImage.setImageResource(R.drawable.webscan_socket_type_tgb_6pin);
                break;
            default:
                socketImage.setImageDrawable(null); //이미지 지정 안함
                break;
        }
    }

    /**
     * Only the ten-pin BMW code is recognised.
     */
    private void select_bmw(String name) {   //BMW 이미지 선택 메소드
        switch (name) {
            case "SKYBM-010": //BMW
                socketImage.setImageResource(R.drawable.webscan_socket_type_bmw_10pin);
                break;
            default:
                socketImage.setImageDrawable(null); //이미지 지정 안함
                break;
        }
    }

    /**
     * 6PIN under AEON gives the same drawable as 6PIN under DNAMOTORS.
     */
    private void select_aeon(String name) {   //AEON 이미지 선택 메소드
        switch (name) {
            case "6PIN": //AEON
                socketImage.setImageResource(R.drawable.webscan_socket_type_aeon_6pin);
                break;
            default:
                socketImage.setImageDrawable(null); //이미지 지정 안함
                break;
        }
    }

    /**
     * Only SKYKJ-006 is recognised for this brand.
     */
    private void select_royal_enfield(String name) {   //로얄엔필드 이미지 선택 메소드
        switch (name) {
            case "SKYKJ-006": //NEW_OBD
                socketImage.setImageResource(R.drawable.webscan_socket_type_new_obd_6pin);
                break;
            default:
                socketImage.setImageDrawable(null); //이미지 지정 안함
                break;
        }
    }

    /**
     * SKYKT-006 reuses the Suzuki six-pin drawable.
     */
    private void select_ktm(String name) {   //KTM 이미지 선택 메소드
        switch (name) {
            case "SKYKT-006": //KTM
                socketImage.setImageResource(R.drawable.webscan_socket_type_suzuki_6pin);
                break;
            default:
                socketImage.setImageDrawable(null); //이미지 지정 안함
                break;
        }
    }

    /**
     * SKYAP-003B shows the Aprilia B-type image; SKYDU-004 has its own four-pin drawable.
     */
    private void select_ducati(String name) {   //DUCATI 이미지 선택 메소드
        switch (name) {
            case "SKYAP-003B": //APRILIA B타입
                socketImage.setImageResource(R.drawable.webscan_socket_type_aprila_b_3pin);
                break;
            case "SKYDU-004": //DUCATI
                socketImage.setImageResource(R.drawable.webscan_socket_type_ducati_4pin);
                break;
            default:
                socketImage.setImageDrawable(null); //이미지 지정 안함
                break;
        }
    }

    /**
     * Receives the clicked view, which it ignores; it switches the shared mode to left and redraws
     * the background from bikeTyNm with the left-side drawable.
     */
    public void motion_change_left(View view) {   //왼쪽 버튼 클릭시 소켓 이미지 변경되는 메소드
        Common.mode_check = "left";
        bike_img_change_left(bikeTyNm);   //바이크 이미지 변경
        // Right-side views are detached from customView's parent, but their map entries stay, so a
        // later display_refresh or system selection can still find and remove them.
        if (!Common.imageView_obj_right.isEmpty()) {   //이전에 사용된 imageView가 있을 때 삭제
            for (int key : Common.imageView_obj_right.keySet()) {
                ((ViewGroup) customView.getParent()).removeView(Common.imageView_obj_right.get(key));
            }
        }
    }

    /**
     * Mirror of motion_change_left: switches the mode to right, draws the right-side background
     * from bikeTyNm and detaches the left-side views without clearing their map.
     */
    public void motion_change_right(View view) {   //오른쪽버튼 클릭시 소켓 이미지 변경메소드
        Common.mode_check = "right";
        bike_img_change_right(bikeTyNm);   //바이크 이미지 변경
        if (!Common.imageView_obj_left.isEmpty()) {   //이전에 사용된 imageView가 있을 때 삭제
            for (int key : Common.imageView_obj_left.keySet()) {
                ((ViewGroup) customView.getParent()).removeView(Common.imageView_obj_left.get(key));
            }
        }
    }

    /**
     * Maps a bike type to its right-side background and records it in bikeTyNm; there is no
     * default case, so an unknown or mismatched type keeps both the old background and the old
     * bikeTyNm.
     */
    public void bike_img_change_right(String bikeImageName) {   //바이크 이미지 변경 메소드
        switch (bikeImageName) {
            case "CRUISER":
                bikeTyNm = "CRUISER";
                customView.setBackgroundResource(R.drawable.webscan_socket_bike_image_cruiser_right);
                break;
            case "SCOOTER":
                bikeTyNm = "SCOOTER";
                customView.setBackgroundResource(R.drawable.webscan_socket_bike_image_scooter_right);
                break;
            case "SCOOTER2":
                bikeTyNm = "SCOOTER2";
                customView.setBackgroundResource(R.drawable.webscan_socket_bike_image_scooter_b_right);
                break;
            case "SPORTS":
                bikeTyNm = "SPORTS";
                customView.setBackgroundResource(R.drawable.webscan_socket_bike_image_sports_right);
                break;
            case "TOURER":
                bikeTyNm = "TOURER";
                customView.setBackgroundResource(R.drawable.webscan_socket_bike_image_tourer_right);
                break;
            case "TRIKE":
                bikeTyNm = "TRIKE";
                customView.setBackgroundResource(R.drawable.webscan_socket_bike_image_trike_right);
                break;
            case "ATV":
                bikeTyNm = "ATV";
                customView.setBackgroundResource(R.drawable.webscan_socket_bike_image_atv_right);
                break;
            case "NAKED":
                bikeTyNm = "NAKED";
                customView.setBackgroundResource(R.drawable.webscan_socket_bike_image_naked_right);
                break;
            case "BIGSCOOTER":
                bikeTyNm = "BIGSCOOTER";
                customView.setBackgroundResource(R.drawable.webscan_socket_bike_image_bigscooter_a_right);
                break;
            case "BIGSCOOTER2":
                bikeTyNm = "BIGSCOOTER2";
                customView.setBackgroundResource(R.drawable.webscan_socket_bike_image_bigscooter_b_right);
                break;
        }
    }

    /**
     * Left-side twin of bike_img_change_right with the same ten types; keeping the two switches in
     * step lets the side buttons swap views for every type.
     */
    public void bike_img_change_left(String bikeImageName) {   //바이크 이미지 변경 메소드
        switch (bikeImageName) {
            case "CRUISER":
                bikeTyNm = "CRUISER";
                customView.setBackgroundResource(R.drawable.webscan_socket_bike_image_cruiser_left);
                break;
            case "SCOOTER":
                bikeTyNm = "SCOOTER";
                customView.setBackgroundResource(R.drawable.webscan_socket_bike_image_scooter_left);
                break;
            case "SCOOTER2":
                bikeTyNm = "SCOOTER2";
                customView.setBackgroundResource(R.drawable.webscan_socket_bike_image_scooter_b_left);
                break;
            case "SPORTS":
                bikeTyNm = "SPORTS";
                customView.setBackgroundResource(R.drawable.webscan_socket_bike_image_sports_left);
                break;
            case "TOURER":
                bikeTyNm = "TOURER";
                customView.setBackgroundResource(R.drawable.webscan_socket_bike_image_tourer_left);
                break;
            case "TRIKE":
                bikeTyNm = "TRIKE";
                customView.setBackgroundResource(R.drawable.webscan_socket_bike_image_trike_left);
                break;
            case "ATV":
                bikeTyNm = "ATV";
                customView.setBackgroundResource(R.drawable.webscan_socket_bike_image_atv_left);
                break;
            case "NAKED":
                bikeTyNm = "NAKED";
                customView.setBackgroundResource(R.drawable.webscan_socket_bike_image_naked_left);
                break;
            case "BIGSCOOTER":
                bikeTyNm = "BIGSCOOTER";
                customView.setBackgroundResource(R.drawable.webscan_socket_bike_image_bigscooter_a_left);
                break;
            case "BIGSCOOTER2":
                bikeTyNm = "BIGSCOOTER2";
                customView.setBackgroundResource(R.drawable.webscan_socket_bike_image_bigscooter_b_left);
                break;
        }
    }


    /**
     * Rebuilds the location spinner and its listeners, resets the bike type to CRUISER, then
     * clears the display; the reset comes before display_refresh so the cleared screen shows the
     * CRUISER background.
     */
    private void refresh() { //새로고침
        spinner_setting();
        bikeTyNm = "CRUISER";
        display_refresh();
    }

    /**
     * Called at the start of every spinner listener; it returns the screen to an empty state so
     * each selection starts from scratch.
     */
    private void display_refresh() { //화면 갱신 메소드
        memo.setText(""); //메모뷰 초기화
        socketName.setText(""); //소켓 이름뷰 초기화
        socketImage.setImageDrawable(null); //소켓 이미지 초기화
        // Both side buttons are re-enabled here; only the system listener disables one again when
        // its row lacks points for that side.
        btnLeft.setEnabled(true);
        btnRight.setEnabled(true);
        // Always redraws the right-side background, so after any new selection the view shows the
        // right side of the last bike type.
        bike_img_change_right(bikeTyNm);

        if (!Common.imageView_obj_left.isEmpty()) {   //이전에 사용된 imageView가 있을 때 삭제
            for (int key : Common.imageView_obj_left.keySet()) {
                ((ViewGroup) customView.getParent()).removeView(Common.imageView_obj_left.get(key));
            }
        }
        if (!Common.imageView_obj_right.isEmpty()) {   //이전에 사용된 imageView가 있을 때 삭제
            for (int key : Common.imageView_obj_right.keySet()) {
                ((ViewGroup) customView.getParent()).removeView(Common.imageView_obj_right.get(key));
            }
        }
        // New maps replace the old ones after their views are detached, so later loops only see
        // overlays from the next row.
        Common.imageView_obj_left = new HashMap<>();
        Common.imageView_obj_right = new HashMap<>();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) { //포커스를 얻으면 시스템바 숨기기
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemBar(); //status_bar, menu_bar 숨기기
        }
    }

    /**
     * Delegates to Common.setSQLiteFromAssets, which receives this activity as its context.
     */
    private void loadDatabase() {
        Common.setSQLiteFromAssets(this);
    }
}
