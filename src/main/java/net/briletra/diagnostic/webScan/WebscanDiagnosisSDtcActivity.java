/*
 * Lets the user look up a trouble code typed into the status field, and shows the matching display
 * and text pairs from Global.arrayListSDtcBodyTable in a list. InitActivity builds the screen,
 * picks a guidance text from the device id, manufacturer type and function id, and creates the two
 * result lists that DtcAdapter and WebcanDtcFunction both hold. Search and the editor's done
 * action store the cleaned input in mem and set check to 1. They then call scanDTC to refill those
 * lists in place and notify the adapter. diag_method switches the screen back from the list to the
 * guidance text.
 */
package net.briletra.diagnostic.webScan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import net.briletra.diagnostic.Adapter.DtcAdapter;
import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Maker.WebcanDtcFunction;
import net.briletra.diagnostic.R;

public class WebscanDiagnosisSDtcActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnShowListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener {

    private Handler mHandler                = new Handler();
    private TextView setTextView            = null;
    private LayoutInflater mInflater;
    private ViewGroup parent;
    private Context context;
    private Dialog dlg;
    private PopupDialog.Builder popup;
    private EditText txtStatus;
    public  ListView listDtcCode;
    private WebcanDtcFunction webscanDtcFunction;
    private ArrayList<Integer> arrayHTL;
    private ArrayList<String> arrayDTC;
    private ArrayList<String> dtcLockCompareArrayDTC;
    private ArrayList<String> arrayPBCU;
    private ArrayList<String> dtcLockCompareArrayPBCU;
    private ArrayList<String> arrayNum;
    private int Count           = 0;
    public static String lang;
    private Boolean nDtcReadCancel;
    private String mem          = null;
    private int check           = 0;
    private DtcAdapter adapter;
    public static String maker;
    public static String model;

    public static Activity dtcActivity;


    @Override
    protected void InitActivity() {
        getIntent();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_webscan_sdtc);
        setAlwaysDisplayOn(); // 화면켜짐 유지.
        setToolbar(); // 공통 타이틀드라마 설정 및 가로로 고정

        getCaptureList(); // 캡쳐를 위해서 MediaPlayer 생성.

        TextView tv = (TextView) findViewById(R.id.activitTitle);
        tv.setText(SystemMenuName());

        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));
        // Titles longer than 41 characters drop to the smaller content-title size, so a
        // 45-character title uses text_sub_content_title and a 41-character one keeps
        // text_sub_title.
        if( tv.length() > 41 ) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_content_title));
        }

        txtStatus = findViewById(R.id.txtStatus);
        txtStatus.setOnEditorActionListener(this);
        txtStatus.setImeOptions(EditorInfo.IME_ACTION_DONE);

        setTextView = (TextView) findViewById(R.id.textView7);
        // The guidance text is MultiLan entry 324 for the DTC_SEARCH_2000 device, 331 or 332 for
        // manufacturer type 62 with FUNCTION_JDTC or FUNCTION_EDTC, and 329 otherwise. diag_method
        // repeats this choice, so both places must change together.
        if (Global.strDeviceId.equals("DTC_SEARCH_2000")) {
            setTextView.setText(MultiLan.GetTxt(324));
        } else {
            if(Global.MENUFACTURE_TYPE == 62 && Global.strFunctionId.equals("FUNCTION_JDTC")){
                setTextView.setText(MultiLan.GetTxt(331));
            }else if(Global.MENUFACTURE_TYPE == 62 && Global.strFunctionId.equals("FUNCTION_EDTC")){
                setTextView.setText(MultiLan.GetTxt(332));
            }else {
                setTextView.setText(MultiLan.GetTxt(329));
            }
        }
        // Caps the view at 18 visible lines and makes the rest reachable by scrolling inside it.
        setTextView.setMaxLines(18);
        setTextView.setVerticalScrollBarEnabled(true);
        setTextView.setMovementMethod(new ScrollingMovementMethod());
        listDtcCode = (ListView) findViewById(R.id.errorCodeList);



        // Both result lists must exist before the adapter and WebcanDtcFunction are built, because
        // those objects keep these same list references.
        this.arrayPBCU = new ArrayList<String>();
        this.arrayDTC = new ArrayList<String>();
        this.dtcLockCompareArrayPBCU = new ArrayList<String>();
        this.dtcLockCompareArrayDTC = new ArrayList<String>();
        // Resets the shared lock counter each time this screen initialises.
        Global.dtcCntLock = 0;

        // The adapter reads arrayPBCU and arrayDTC directly. scanDTC must therefore clear and add
        // to these objects rather than assign new lists, or the list view would keep showing the
        // old ones.
        adapter = new DtcAdapter(this, this.arrayPBCU, this.arrayDTC);
        listDtcCode.setAdapter(adapter);
        listDtcCode.setOnItemClickListener(this);


        webscanDtcFunction = new WebcanDtcFunction(arrayPBCU, arrayDTC, this);


        // For manufacturer type 62 with FUNCTION_EDTC no initial scan runs, and the screen opens
        // showing only the guidance text.
        if (Global.MENUFACTURE_TYPE == 62 && Global.strFunctionId.equals("FUNCTION_EDTC")) {
        } else {
            scanDTC();
        }

    }

    /**
     * Rebuilds the two adapter lists from the body table according to check and mem, keeping index
     * i of arrayPBCU paired with index i of arrayDTC. Callers must notify the adapter afterwards.
     */
    public void scanDTC() {


        arrayPBCU.clear();
        arrayDTC.clear();

        if (check == 0) {
            for (int i = 0; i < Global.arrayListSDtcBodyTable.size(); i++) {



            }
        } else if (check == 1) {
            for (int i = 0; i < Global.arrayListSDtcBodyTable.size(); i++) {
                // Matching is an exact, case-sensitive compare against each row's code, which is
                // why callers trim and upper-case mem. Input " p0100 " becomes "P0100" and matches
                // only a row whose code is exactly "P0100". Every matching row is added, and Count
                // records that at least one was found.
                if (mem.equals(Global.arrayListSDtcBodyTable.get(i).getCode())) {
                    arrayPBCU.add(Global.arrayListSDtcBodyTable.get(i).getDisplay());
                    arrayDTC.add(Global.arrayListSDtcBodyTable.get(i).getText());
                    Count = 1;
                }
            }

            // With no match the list shows a single row: the literal ERROR! beside MultiLan entry
            // 325.
            if (Count == 0) {

                arrayPBCU.add("ERROR!");
                arrayDTC.add(MultiLan.GetTxt(325));
            }
        }


        // Resetting both flags makes the next call start in the default mode with no match
        // recorded.
        check = 0;
        Count = 0;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Runs the same lookup as Search for the keyboard's done action, but leaves the list and
     * guidance views as they are. Returning false leaves the event unconsumed, so the default
     * editor handling still runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        check = 1;
        mem = String.valueOf(txtStatus.getText()).trim().toUpperCase();

        scanDTC();
        adapter.notifyDataSetChanged();
        return false;
    }

    /**
     * Click handler that shows the result list, hides the guidance text and runs a lookup on the
     * current input.
     */
    public void Search(View view) {
        listDtcCode.setVisibility(View.VISIBLE);
        setTextView.setVisibility(View.GONE);
        check = 1;
        mem = String.valueOf(txtStatus.getText()).trim().toUpperCase();
        scanDTC();
        adapter.notifyDataSetChanged();
    }

    /**
     * Click handler that hides the result list and shows the guidance text again, reselecting its
     * MultiLan entry.
     */
    public void diag_method(View view) {

        setTextView.setVisibility(View.VISIBLE);
        listDtcCode.setVisibility(View.GONE);
        if (Global.strDeviceId.equals("DTC_SEARCH_2000")) {
            setTextView.setText(MultiLan.GetTxt(324));
        } else {
            if(Global.MENUFACTURE_TYPE == 62 && Global.strFunctionId.equals("FUNCTION_JDTC")){
                setTextView.setText(MultiLan.GetTxt(331));
            }else if(Global.MENUFACTURE_TYPE == 62 && Global.strFunctionId.equals("FUNCTION_EDTC")){
                setTextView.setText(MultiLan.GetTxt(332));
            }else {
                setTextView.setText(MultiLan.GetTxt(329));
            }
        }

    }
}
