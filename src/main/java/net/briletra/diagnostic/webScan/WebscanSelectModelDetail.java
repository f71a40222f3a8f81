/*
 * Shows the model and year choices for the bikes passed in the intent, and the bike picture and
 * three connector pictures for the chosen pair. InitActivity shows the first bike's model and
 * every year of that model, sizes both lists and loads the images of the first match. onItemClick
 * opens or closes each list between one row and all choices, setting selectedModelName and
 * selectedYear. The select button then looks up the matching Bike and reloads the images, and
 * onTouch opens a connector image in a zoomable dialog. The flag and yearFlag toggles, with
 * prevHeight as the height of one row, are shared by these methods.
 */
package net.briletra.diagnostic.webScan;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoViewAttacher;

import java.util.ArrayList;

import net.briletra.diagnostic.Adapter.WebscanImageAdapter;
import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.Database.Bike;
import net.briletra.diagnostic.Database.MenuMain;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.R;

public class WebscanSelectModelDetail extends BaseActivity implements AdapterView.OnItemClickListener, View.OnTouchListener {

    private static final String TAG = "세부모델선택";

    private final int DEVICE = 0;
    private final int VIRTUAL = 1;
    private final int REQ_EXIT_RESULT = 1;
    private final int HISTORY_MAX = 5;
    private final String FIRST_LABEL = "MENU_MA0KER_MAIN";

    private Button listButton;

    private LinearLayout initialLayout, subLayout, imgBikeLinearLayout;
    private ListView modelList, yearList;
    private ArrayList<Bike> list;
    private ArrayList<String> arrayListModel, arrayListYear;
    private ArrayAdapter modelAdapter, yearAdapter;
    /**
     * prevHeight is the measured height of the one-row model list and serves as the height of one
     * row; height is prevHeight times the number of rows shown, and prevWidth is the last width
     * read from a list.
     */
    private int height, prevWidth = 0, prevHeight = 0;
    private String m_strLabel;
    /**
     * Placeholder shown in the year list when the chosen model has no years; the select button
     * treats a selectedYear of "YEAR" as no choice.
     */
    private final String[] year = new String[]{"YEAR"};
    /**
     * flag is true while the model list shows every model, and yearFlag is true while the year
     * list shows every year; each click on a list reads and flips its flag.
     */
    private Boolean flag = false, yearFlag = false;


    private ImageView bikeImageView, bikeConnectorImageView, bikeConnectorFrontImageView, bikeConnectorSideImageView;
    private PhotoViewAttacher mAttacher;
    private TextView modelName;
    private String selectedModelName = "", selectedYear = "";
    private String packageName;

    private WebscanImageAdapter webscanImageAdapter;
    private TextView pathTxt;
    private boolean sysFlag;

    private ArrayList<String> arrayModelYearSystem;

    private ArrayList<MenuMain> arrayListMenuMainTableModel;
    private ArrayList<MenuMain> arrayListMenuMainTableYear;
    private ArrayList<MenuMain> arrayListMenuMainTable;

    @Override
    protected void InitActivity() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_webscan_select_model_detail);
        setAlwaysDisplayOn(); //화면 OFF 되지않음
        setToolbar();
        getCaptureList(); //캡처리스트 초기화
        TextView view = (TextView) findViewById(R.id.activitTitle);
        view.setText(MultiLan.GetTxt(51));

        subLayout = (LinearLayout) findViewById(R.id.subLayout);
        imgBikeLinearLayout = (LinearLayout) findViewById(R.id.imgBikeLinearLayout);
        bikeImageView = (ImageView) findViewById(R.id.imgBike);
        bikeConnectorFrontImageView = (ImageView) findViewById(R.id.imgBikeConnector1);
        bikeConnectorSideImageView = (ImageView) findViewById(R.id.imgBikeConnector2);
        bikeConnectorImageView = (ImageView) findViewById(R.id.imgBikeConnector3);
        modelName = (TextView) findViewById(R.id.modelName);

        modelList = findViewById(R.id.listModel);
        yearList = findViewById(R.id.ListYear);

        packageName = getPackageName();

        Intent intent = getIntent();
        // The intent must carry a non-empty Bike list under "list", since list.get(0) is read
        // right after and would throw on an empty list.
        list = (ArrayList<Bike>) intent.getSerializableExtra("list");

        ArrayList<String> modelNameList = new ArrayList<>();
        modelNameList.add(list.get(0).getModelName());

        modelAdapter = new ArrayAdapter(this, R.layout.activity_webscan_home_configuration_language_listview, modelNameList);
        modelList.setAdapter(modelAdapter);
        modelList.setOnItemClickListener(this);
        modelAdapter.notifyDataSetChanged();

        selectedModelName = list.get(0).getModelName();

        // A spec of 0 is MeasureSpec.UNSPECIFIED, so this measures the natural height of the
        // single row before layout; that height becomes the row unit for all later resizing.
        modelList.measure(0, 0);
        prevHeight = modelList.getMeasuredHeight();

        ArrayList<String> yearList = new ArrayList();
        for (Bike bike : list) {
            if (selectedModelName.equals(bike.getModelName())) {
                yearList.add(bike.getYear());
            }
        }

        yearAdapter = new ArrayAdapter(this, R.layout.activity_webscan_home_configuration_language_listview, yearList);
        this.yearList.setAdapter(yearAdapter);
        this.yearList.setOnItemClickListener(this);
        yearAdapter.notifyDataSetChanged();

        // 200 dp converted to pixels for the list width; with a density of 2.0 this gives 400 px.
        final float scale = getResources().getDisplayMetrics().density;

        int pixels = (int) (200 * scale);

        setListviewSize(modelList, pixels, prevHeight);
        setListviewSize(this.yearList, pixels, prevHeight);

        // The local yearList hides the ListView field here; the first bike matching the first
        // model and its first year supplies the images, and break stops after that one.
        for (Bike bike : list) {
            if (selectedModelName.equals(bike.getModelName()) && yearList.get(0).equals(bike.getYear())) {
                String imgName1 = bike.getConnectorImage1();
                String imgName2 = bike.getConnectorImage2();
                String imgName3 = bike.getConnectorImage3();
                String imgBike = "";

                // The bike drawable name is brand_model, or brand_model_year when a year is set,
                // lowercased with spaces turned into underscores; brand "Acme", model "XR 125",
                // year "2019" gives "acme_xr_125_2019".
                if (bike.getYear().equals("")) {
                    imgBike = (bike.getBrandName() + "_" + bike.getModelName()).toLowerCase();
                    Log.e("bikeModel", imgBike);
                } else {
                    imgBike = (bike.getBrandName() + "_" + bike.getModelName() + "_" + bike.getYear()).toLowerCase();
                    Log.e("bikeModel2", imgBike);
                }
                imgBike = imgBike.replace(" ", "_");

                // getIdentifier returns 0 when no drawable has that name, so a misnamed connector
                // or bike image gives resource id 0.
                int resId1 = getResources().getIdentifier(imgName1, "drawable", packageName);
                int resId2 = getResources().getIdentifier(imgName2, "drawable", packageName);
                int resId3 = getResources().getIdentifier(imgName3, "drawable", packageName);
                int resBikeId = getResources().getIdentifier(imgBike, "drawable", packageName);

                bikeConnectorFrontImageView.setImageResource(resId1);
                bikeConnectorSideImageView.setImageResource(resId2);
                bikeConnectorImageView.setImageResource(resId3);
                bikeImageView.setImageResource(resBikeId);

                // Only the front and side connector images get the zoom listener; the third
                // connector image and the bike image do not.
                bikeConnectorFrontImageView.setOnTouchListener(this);
                bikeConnectorSideImageView.setOnTouchListener(this);

                selectedModelName = list.get(0).getModelName();
                modelName.setText(selectedModelName);

                break;
            }
        }


        //모델 선택 버튼 리스너
        listButton = (Button) findViewById(R.id.btnSelectModel);
        listButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedYear starts empty and is set only by list clicks, so a press before any
                // click matches only a bike whose year is empty.
                if (selectedModelName.equals("MODEL") || selectedYear.equals("YEAR")) {
                    imgBikeLinearLayout.setVisibility(View.GONE);
                    subLayout.setVisibility(View.GONE);
                    return;
                } else {
                    // Unlike InitActivity this loop has no break, so when several entries match,
                    // the images of the last one stay on screen.
                    for (int i = 0; i < list.size(); i++) {
                        if (selectedModelName.equals(list.get(i).getModelName()) && selectedYear.equals(list.get(i).getYear())) {
                            String imgName1 = list.get(i).getConnectorImage1();
                            String imgName2 = list.get(i).getConnectorImage2();
                            String imgName3 = list.get(i).getConnectorImage3();
                            String imgBike = "";

                            if (list.get(i).getYear().equals("")) {
                                imgBike = (list.get(i).getBrandName() + "_" + list.get(i).getModelName()).toLowerCase();
                                Log.e("bikeModel3", imgBike);
                            } else {
                                imgBike = (list.get(i).getBrandName() + "_" + list.get(i).getModelName() + "_" + list.get(i).getYear()).toLowerCase();
                                Log.e("bikeModel4", imgBike);
                            }


                            imgBike = imgBike.replace(" ", "_");

                            int resId1 = getResources().getIdentifier(imgName1, "drawable", packageName);
                            int resId2 = getResources().getIdentifier(imgName2, "drawable", packageName);
                            int resId3 = getResources().getIdentifier(imgName3, "drawable", packageName);
                            int resBikeId = getResources().getIdentifier(imgBike, "drawable", packageName);
                            bikeConnectorFrontImageView.setImageResource(resId1);
                            bikeConnectorSideImageView.setImageResource(resId2);
                            bikeConnectorImageView.setImageResource(resId3);
                            bikeImageView.setImageResource(resBikeId);

                            // The outer instance is named explicitly because this runs inside the
                            // anonymous click listener, where this is the listener.
                            bikeConnectorFrontImageView.setOnTouchListener(WebscanSelectModelDetail.this);
                            bikeConnectorSideImageView.setOnTouchListener(WebscanSelectModelDetail.this);

                            String modelName2 = selectedModelName;
                            modelName.setText(modelName2);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> listview, View view, int position, long id) {

        // Model list click: collects distinct model names in first-seen order, growing the list by
        // one row per new name, so with 3 models and prevHeight 60 it ends 180 px tall.
        if (listview.getId() == R.id.listModel) {
            selectedModelName = (String) listview.getAdapter().getItem(position);
            prevWidth = modelList.getWidth();

            ArrayList<String> modelSet = new ArrayList<>();
            for (Bike bike : list) {
                if (!modelSet.contains(bike.getModelName())) {
                    modelSet.add(bike.getModelName());
                    height = prevHeight * modelSet.size();
                    setListviewSize(modelList, prevWidth, height);
                }
            }

            modelAdapter = new ArrayAdapter(this, R.layout.activity_webscan_home_configuration_language_listview, modelSet);
            modelList.setAdapter(modelAdapter);
            // ArrayAdapter keeps the list it was given, so clearing modelSet and adding the chosen
            // name changes what the adapter shows. The first click opens the full list and sets
            // flag; the next click keeps only the tapped model and shrinks back to one row.
            if (flag) {
                modelSet.clear();
                modelSet.add(selectedModelName);
                setListviewSize(modelList, prevWidth, prevHeight);
                flag = false;
            } else {
                flag = true;
            }
            modelAdapter.notifyDataSetChanged();


            // Gathers the years of the selected model and, when there are any, picks the first as
            // selectedYear and shows only that year; otherwise the year list shows the "YEAR"
            // placeholder at one row.
            ArrayList<String> yearList = new ArrayList();
            for (Bike bike : list) {
                if (selectedModelName.equals(bike.getModelName())) {
                    yearList.add(bike.getYear());
                }
            }

            if (yearList.size() != 0 && !selectedModelName.equals("MODEL")) {
                String[] yearArr = {yearList.get(0)};
                selectedYear = yearList.get(0);

                yearAdapter = new ArrayAdapter(this, R.layout.activity_webscan_home_configuration_language_listview, yearArr);
                this.yearList.setAdapter(yearAdapter);
                yearAdapter.notifyDataSetChanged();
            } else {
                yearAdapter = new ArrayAdapter(this, R.layout.activity_webscan_home_configuration_language_listview, year);
                this.yearList.setAdapter(yearAdapter);
                setListviewSize(this.yearList, prevWidth, prevHeight);
                yearAdapter.notifyDataSetChanged();
            }

            // yearFlag is not reset here, so after this shrink the next year-list click still
            // takes the branch that shows a single year.
            if (yearFlag) {
                setListviewSize(this.yearList, prevWidth, prevHeight);
            }
        } else if (listview.getId() == R.id.ListYear) {
            // In this branch yearList is the ListView field, since no local list hides it.
            prevWidth = yearList.getWidth();
            Log.e("prev Width", "" + prevWidth);

            // Year clicks do nothing until a real model is chosen, that is, while the name is
            // empty or the "MODEL" placeholder.
            if (selectedModelName.equals("MODEL") || selectedModelName.equals("")) {
                return;
            } else {
                // When the year list is open the tapped year becomes selectedYear and the list
                // closes to one row; when it is closed it opens with every year of the model, e.g.
                // 4 years at prevHeight 60 gives 240 px.
                if (yearFlag) {
                    String[] yearArr = {(String) listview.getAdapter().getItem(position)};
                    selectedYear = yearArr[0];
                    yearAdapter = new ArrayAdapter(this, R.layout.activity_webscan_home_configuration_language_listview, yearArr);
                    height = prevHeight;
                    yearFlag = false;
                } else {
                    ArrayList<String> yearSet = new ArrayList<>();
                    for (Bike bike : list) {
                        if (selectedModelName.equals(bike.getModelName())) {
                            yearSet.add(bike.getYear());
                        }
                    }
                    yearAdapter = new ArrayAdapter(this, R.layout.activity_webscan_home_configuration_language_listview, yearSet);
                    height = prevHeight * yearSet.size();
                    yearFlag = true;
                }
                this.yearList.setAdapter(yearAdapter);
                yearAdapter.notifyDataSetChanged();
                setListviewSize(yearList, prevWidth, height);
            }
        }
    }

    /**
     * Replaces the list's layout params with a fixed width and height; the model list gets a 20 px
     * right margin and every other list 50 px. The parameters hide the fields of the same names.
     */
    private void setListviewSize(ListView view, int prevWidth, int height) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(prevWidth, height);
        if (view == modelList) {
            params.setMargins(0, 0, 20, 0);
        } else {
            params.setMargins(0, 0, 50, 0);
        }
        view.setLayoutParams(params);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The cast requires that only ImageViews are registered. The code reads no action, so
        // every touch event that reaches it builds and shows a new dialog, and returning false
        // leaves the event unconsumed.
        ImageView imageView = (ImageView) view;
        Drawable src = imageView.getDrawable();
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog);
        ImageView iv = (ImageView) dialog.findViewById(R.id.my_image);
        // PhotoViewAttacher adds pinch zoom to the dialog image; update() after the drawable is
        // set makes it adjust to the new picture.
        mAttacher = new PhotoViewAttacher(iv);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The dialog window is fixed at 1000 by 800 px whatever the screen size.
        lp.height = 800;
        lp.width = 1000;
        dialog.getWindow().setAttributes(lp);
        iv.setImageDrawable(src);
        mAttacher.update();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        return false;
    }
}
