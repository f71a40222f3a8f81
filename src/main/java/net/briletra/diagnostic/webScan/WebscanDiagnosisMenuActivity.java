/*
 * Shows a landscape diagnosis menu for one system and routes each button press to the next screen.
 * InitActivity reads the NEXT_LABEL extra and loads that label's MenuFunction rows. It then builds
 * one square button for each text returned by MultiLan.GetNumberOfBtn, and the letter at the same
 * index of TmpStrLabel picks that button's image. A click passes the button's text through
 * GetPosition to find a MenuFunction row. onClick then loads DTC, service data, reference, info or
 * actuation tables into Global.database and Global.dbTable before starting the next activity. This
 * only works if the letters in TmpStrLabel, the button texts and the MenuFunction rows are in the
 * same order.
 */
package net.briletra.diagnostic.webScan;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import net.briletra.diagnostic.Act.WebscanMenuActActivity;
import net.briletra.diagnostic.Adapter.WebscanImageAdapter;
import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.CommonFunction.StaticFunctionGetCommand;
import net.briletra.diagnostic.Database.MenuFunction;
import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.R;

public class WebscanDiagnosisMenuActivity extends BaseActivity implements View.OnClickListener
{
    private String TmpStrLabel = "";    // menu characters of the selected label

    private ArrayList<String> arrayListMenu;
    /**
     * MenuFunction rows for the current label, in table order; onClick indexes this list with the
     * position GetPosition returns.
     */
    private ArrayList<MenuFunction> arrayListMenuFunctionTable;

    private int btnNumber;


    private Intent intent;

    private final int DEVICE = 0, VIRTUAL = 1;

    private WebscanImageAdapter webscanImageAdapter;
    private boolean conChk;

    /**
     * Static handle to the newest instance, set in onCreate, so other classes can reach this
     * screen.
     */
    public static Activity menuActivity;


    @Override
    protected void InitActivity()
    {
        // Sets the screen up before reading the intent; the title font size depends on the system
        // name's length.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_webscan_select_dianosismenu);
        setAlwaysDisplayOn();
        setToolbar();
        getCaptureList();

        MultiLan.UserSetLan = MultiLan.langType;

        //title font
        TextView activitTitle = (TextView) findViewById(R.id.activitTitle);
        activitTitle.setText(SystemMenuName());
        activitTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));
        // Names longer than 41 characters switch to the smaller content-title size so they fit.
        if(activitTitle.length() > 41) activitTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_content_title));

        intent = getIntent();
        // Label of the system whose menu is shown; later code needs it to be non-null and at least
        // two characters long.
        final String label = (String) intent.getSerializableExtra("NEXT_LABEL");

        arrayListMenu = new ArrayList<>();
        arrayListMenuFunctionTable = new ArrayList<>();
        // Fills arrayListMenuFunctionTable in place with the rows for this label, then copies each
        // row's text into arrayListMenu.
        Global.database.getMenuFunctionTable(arrayListMenuFunctionTable, label);                // Get Data From MenuFunction table
        for (int i = 0; i < arrayListMenuFunctionTable.size(); i++) arrayListMenu.add(arrayListMenuFunctionTable.get(i).getText());

        LinearLayout rowlist = (LinearLayout) findViewById(R.id.diagnosisMenuLayoutCenter);
        LinearLayout rowlistTop = (LinearLayout) findViewById(R.id.diagnosisMenuLayoutTop);
        LinearLayout rowlistBottom = (LinearLayout) findViewById(R.id.diagnosisMenuLayoutBottom);

        //제조사에 따라 C 뒤에 M(진단+데이터) 메뉴 추가
        TmpStrLabel = label.substring(2);
        // When both D and C are present and the manufacturer type is not 46, an M button is
        // inserted right after C, e.g. "DCR" becomes "DCMR"; M has no MenuFunction row of its own.
        if (TmpStrLabel.contains("D") && TmpStrLabel.contains("C")) {
            int d = TmpStrLabel.indexOf('C');
            if (Global.MENUFACTURE_TYPE != 46) {
                TmpStrLabel = TmpStrLabel.substring(0, d + 1) + "M" + TmpStrLabel.substring(d + 1);
            }
        }


        LayoutInflater inflater = getLayoutInflater();
        // Button texts for the letters; text i is paired with letter i of TmpStrLabel, so this
        // array must not be longer than TmpStrLabel or the substring below throws.
        String strTmp[] = MultiLan.GetNumberOfBtn(TmpStrLabel);

        int length = strTmp.length;
        String strRPTmp[] = new String[length];

        for (int i = 0; i < length; i++) {
            LinearLayout rowListTmp;

            // Fewer than six buttons go into the single centre row; otherwise the first length/2
            // (rounded down) go on top and the rest at the bottom, e.g. 7 buttons give 3 on top
            // and 4 below.
            if (length < 6) {
                rowListTmp = rowlist;
            } else {
                if (i < length / 2) {
                    rowListTmp = rowlistTop;
                } else {
                    rowListTmp = rowlistBottom;
                }
            }
            final View itemLayout = inflater.inflate(R.layout.item_square_menu, rowListTmp, false);
            final TextView name = (TextView) itemLayout.findViewById(R.id.tvName);

            // The tag holds the button text, which onClick reads back to tell which menu was
            // pressed.
            itemLayout.setTag(strTmp[i]);
            name.setText(strTmp[i]);
            final ImageView ivImage = (ImageView) itemLayout.findViewById(R.id.ivImage);
            strRPTmp[i] = TmpStrLabel.substring(i, i + 1);
            ivImage.setImageResource(getMenuImage(strRPTmp[i]));
            rowListTmp.addView(itemLayout);
            itemLayout.setOnClickListener(this);

        }
    }

    /**
     * Maps one menu letter to its button drawable. D, E and J share the error code image, A and B
     * share activation, and S, P, H or any unknown letter get the special function image.
     */
    private int getMenuImage(String key){
        int value = 0;
        switch(key){
            case "R":
                value = R.drawable.webscan_diagnosis_menu_btn_referencevalue;
                break;
            case "S":
            case "P":
            case "H":
                value = R.drawable.webscan_diagnosis_menu_btn_specialfunction;
                break;
            case "C":
                value = R.drawable.webscan_diagnosis_menu_btn_servicedata;
                break;
            case "J":
            case "E":
            case "D":
                value = R.drawable.webscan_diagnosis_menu_btn_errorcode;
                break;
            case "I":
                value = R.drawable.webscan_diagnosis_menu_btn_systeminfo;
                break;
            case "A":
            case "B":
                value = R.drawable.webscan_diagnosis_menu_btn_activation;
                break;
            case "M":
                value = R.drawable.webscan_diagnosis_menu_btn_error_and_service_data;
                break;
            default:
                value = R.drawable.webscan_diagnosis_menu_btn_specialfunction;
        }
        return value;

    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // mRoot and mActivity are fields of BaseActivity that later dialogs and helpers use.
        menuActivity = this;
        mRoot = this;       // PopupDialog 생성 시 필요하다.
        mActivity = this;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);

        // Hides the system bars again each time the window regains focus, e.g. after a dialog or
        // toast closes.
        if(hasFocus)
            hideSystemBar();
    }

    /**
     * Scans the label letter by letter and returns the index of the first letter that pairs with
     * the given button text, or -1 if none does. Each text index pairs with set letters: 61 with D
     * and J, 63 with A or B, 65 with S, P or H, and so on. Example: text 62 with label "DCR"
     * returns 1. Because letters are checked in order, the earliest matching letter wins.
     */
    public int GetPosition(String strMenu, String label)
    {
        int posIndex = -1;
        String[] strTmp = new String[label.length()];

        for (int i = 0; i < label.length(); i++) {
            int j = i + 1;
            strTmp[i] = label.substring(i, j);

            if (strMenu.equals(MultiLan.GetTxt(61)) && strTmp[i].equals("D"))
                return i;                    // 진단의 위치 값 return

            if (strMenu.equals(MultiLan.GetTxt(62)) && strTmp[i].equals("C"))
                return i;                    // 데이터의 위치 값 return

            if (strMenu.equals(MultiLan.GetTxt(63)) && strTmp[i].equals("A"))
                return i;                    // 엑추에이터 테스트의 위치 값 return

            if (strMenu.equals(MultiLan.GetTxt(63)) && strTmp[i].equals("B"))
                return i;                    // 엑추에이터 테스트의 위치 값 return

            if (strMenu.equals(MultiLan.GetTxt(64)) && strTmp[i].equals("I"))
                return i;                    // 시스템정보의 위치 값 return

            if (strMenu.equals(MultiLan.GetTxt(65)) && strTmp[i].equals("S"))
                return i;                    // 특수기능의 위치 값 return

            if (strMenu.equals(MultiLan.GetTxt(65)) && strTmp[i].equals("P"))
                return i;                    // 특수기능의 위치 값 return

            if (strMenu.equals(MultiLan.GetTxt(65)) && strTmp[i].equals("H"))
                return i;                    // 특수기능의 위치 값 return

            if (strMenu.equals(MultiLan.GetTxt(295)) && strTmp[i].equals("R"))
                return i;                    // 기준값의 위치 값 return

            if (strMenu.equals(MultiLan.GetTxt(323)) && strTmp[i].equals("J"))
                return i;

            if (strMenu.equals(MultiLan.GetTxt(61)) && strTmp[i].equals("J"))
                return i;

            if (strMenu.equals(MultiLan.GetTxt(127)) && strTmp[i].equals("E"))
                return i;

        }
        return  posIndex;
    }

    @Override
    public void onBackPressed()
    {
        // Outside demo mode, the device is stopped and then the module exited before leaving the
        // menu.
        if (!Global.DEMO_MODE) {
            Global.WebscanMaker.ProcStopDevice();
            Global.WebscanMaker.ProcExitModule();
        }

        super.onBackPressed();
    }

    @Override
    protected void onUserLeaveHint()
    {
        super.onUserLeaveHint();
    }


    /**
     * Passes the next label under NEXT_LABEL, the same extra key InitActivity reads.
     */
    public void startActivity(Class<?> c, String nextLabel)
    {
        Intent intent = new Intent(this, c);
        intent.putExtra("NEXT_LABEL", nextLabel);
        startActivity(intent);
    }

    @Override
    public void onClick(View v)
    {
        String strName = v.getTag().toString();
        //선택한 것이 무엇인지 확인 (진단인지.... 데이터인지 기타인지), M은 제외하고 위치를 찾는다
        int position = GetPosition(strName, TmpStrLabel.replace("M", ""));


        // No letter matched. Only text 333, the button for the inserted M, is handled here; any
        // other unmatched text does nothing.
        if(position == -1){
            if(strName.equals(MultiLan.GetTxt(333))){
                // Loads both the DTC and service data tables, since this screen combines the two.
                Global.database.getDtcHeadTable(Global.dbTable.getDtcLabel());
                Global.database.getDtcBodyTable(Global.dbTable.getDtcLabel(),Global.dbTable.getCommonDtcLabel(),Global.dbTable.getCommonDtcLabel1());
                if (Global.dbTable.getDtcCommandTable().equals("USE")) {
                    StaticFunctionGetCommand.GetDtcCommand();
                }
                Global.database.getCdHeadTable(Global.dbTable.getCdLabel());
                Global.database.getCdBodyTable(Global.dbTable.getCdLabel());
                if (Global.dbTable.getCdCommandTable().equals("USE")) {
                    StaticFunctionGetCommand.GetCdCommand();
                }
                // If DTC has a sub-menu it takes priority over service data; the bundle value 1 or
                // 2 tells the sub-menu screen which one it serves.
                if (Global.dbTable.getStrDtcSubMenu().equals("SUBMENU")) {      //DTC에 submenu가 있을경우
                    Global.strMenuSubCheck = "DT";
                    Bundle bundle = new Bundle();
                    bundle.putInt("INT_EXTRA_IS_FOR_DTC_AND_SERVICE_DATA", 1);
                    startActivity(WebscanDiagnosisMenuSubActivity.class, bundle);
                } else if (Global.dbTable.getStrCdSubMenu().equals("SUBMENU")) {            //데이터에 submenu가 있을경우
                    Global.strMenuSubCheck = "CD";
                    Bundle bundle = new Bundle();
                    bundle.putInt("INT_EXTRA_IS_FOR_DTC_AND_SERVICE_DATA", 2);
                    startActivity(WebscanDiagnosisMenuSubActivity.class, bundle);
                } else {
                    startActivity(WebscanDiagnosisErrorAndServiceDataActivity.class);
                }
            }
            return;
        }

        // Service type of the pressed row; it picks the branch below and may be overridden for
        // system info.
        String strTmp = arrayListMenuFunctionTable.get(position).getService();

         // Double Click Function
         if(isDoubleClick()){
             Toast.makeText(getApplicationContext(), MultiLan.GetTxt(92), Toast.LENGTH_SHORT).show();
         }else {

            Global.strFunctionId = arrayListMenuFunctionTable.get(position).getFunctionId();
            // The system info button always goes to the info screen, whatever function id and
            // service its row holds.
            if(strName.equals(MultiLan.GetTxt(64))) {
                Global.strFunctionId = "FUNCTION_INFO";
                strTmp = "FUNCTION";
            }

            // Next Activity Classification According to the function id
            if (strTmp.equals("FUNCTION"))
            {
                // Every DTC variant loads the DTC head table first. JDTC uses the separate SDtc
                // body loader, and JDTC and EDTC open the SDtc screen, while all other variants
                // open the normal error code screen.
                if(Global.strFunctionId.equals("FUNCTION_DTC") ||
                        Global.strFunctionId.equals("FUNCTION_CURDTC") ||
                        Global.strFunctionId.equals("FUNCTION_HISDTC") ||
                        Global.strFunctionId.equals("FUNCTION_PERDTC") ||
                        Global.strFunctionId.equals("FUNCTION_TEMPDTC") ||
                        Global.strFunctionId.equals("FUNCTION_MEMDTC") ||
                        Global.strFunctionId.equals("FUNCTION_JDTC")||
                        Global.strFunctionId.equals("FUNCTION_EDTC"))
                {
                    Global.database.getDtcHeadTable(Global.dbTable.getDtcLabel());
                    if(Global.strFunctionId.equals("FUNCTION_JDTC")){
                        Global.database.getSDtcBodyTable(Global.dbTable.getDtcLabel());
                    }else{
                        Global.database.getDtcBodyTable(Global.dbTable.getDtcLabel(),Global.dbTable.getCommonDtcLabel(),Global.dbTable.getCommonDtcLabel1());
                    }
                    if (Global.dbTable.getDtcCommandTable().equals("USE"))
                    {
                        StaticFunctionGetCommand.GetDtcCommand();
                    }

                    // A DTC sub-menu overrides the per-variant screen choice and sets the sub-menu
                    // kind to DT.
                    if (Global.dbTable.getStrDtcSubMenu().equals("SUBMENU"))
                    {
                        Global.strMenuSubCheck = "DT";
                        startActivity(WebscanDiagnosisMenuSubActivity.class);
                    }
                    else
                    {
                        //jdtc 메뉴 추가
                        if(Global.strFunctionId.equals("FUNCTION_JDTC") || Global.strFunctionId.equals("FUNCTION_EDTC")){
                            startActivity(WebscanDiagnosisSDtcActivity.class);
                        }else startActivity(WebscanDiagnosisErrorCodeActivity.class);
                    }

                }
                else if(Global.strFunctionId.equals("FUNCTION_CD"))
                {
                    Global.database.getCdHeadTable(Global.dbTable.getCdLabel());
                    Global.database.getCdBodyTable(Global.dbTable.getCdLabel());

                    if (Global.dbTable.getCdCommandTable().equals("USE"))
                    {
                        StaticFunctionGetCommand.GetCdCommand();
                    }

                    if (Global.dbTable.getStrCdSubMenu().equals("SUBMENU"))
                    {
                        Global.strMenuSubCheck = "CD";
                        startActivity(WebscanDiagnosisMenuSubActivity.class);
                    }
                    else
                    {
                        startActivity(WebscanDiagnosisServiceDataActivity.class);
                    }
                }
                else if(Global.strFunctionId.equals("FUNCTION_REF"))     // Reference Value Button
                {
                    Global.database.getRefHeadTable(Global.dbTable.getStrRefLabel());
                    Global.database.getRefBodyTable(Global.dbTable.getStrRefLabel());

                    Global.dbTable.getStrRefCommandTable().equals("USE");

                    if (Global.dbTable.getStrRefSubMenu().equals("SUBMENU"))
                    {
                        Global.strMenuSubCheck = "REF";
                        startActivity(WebscanDiagnosisMenuSubActivity.class);
                    }

                    else if(!Global.refHeadTable.getStrConditionCheck().isEmpty())
                    {
                        if(new WebscanConditionCheck().webscanConditionCheck(Global.refHeadTable.getStrConditionCheck()))
                            startActivity(WebscanDiagnosisReferenceValueActivity.class);
                    }
                    else
                    {
                        startActivity(WebscanDiagnosisReferenceValueActivity.class);
                    }
                }
                else if(Global.strFunctionId.equals("FUNCTION_INFO"))
                {
                    // Opens a progress dialog first, since the info head and body tables are
                    // loaded on this thread before the next screen starts.
                    StaticFunctionDialog.OpenCircleProgressDialog(v.getContext(), MultiLan.GetTxt(206));
                    Global.database.getInfoHeadTable(Global.dbTable.getInformation());
                    Global.database.getInfoBodyTable(Global.dbTable.getInformation());
                    startActivity(WebscanDiagnosisSystemInfoActivity.class);
                }
                else if(Global.strFunctionId.equals("FUNCTION_ACT"))
                {
                    Global.database.getActHeadTable(Global.dbTable.getActLabel());

                    // Manufacturer type 34 uses its own actuation body loader; all other types use
                    // the common one.
                    if(Global.MENUFACTURE_TYPE  == 34) {
                        Global.database.getActBodySUZUKITable(Global.dbTable.getActLabel());
                    }else{
                        Global.database.getActBodyTable(Global.dbTable.getActLabel());
                    }

                    if (Global.dbTable.getActCommandTable().equals("USE"))
                    {
                        StaticFunctionGetCommand.GetActCommand();
                    }
                    if (Global.dbTable.getStrActSubMenu().equals("SUBMENU"))
                    {
                        Global.strMenuSubCheck = "AC";
                        startActivity(WebscanDiagnosisMenuSubActivity.class);
                    }
                    else {
                        // For manufacturer type 46, only the listed device ids open the actuation
                        // menu directly; any other id must first be confirmed in a dialog.
                        if(Global.MENUFACTURE_TYPE == 46) {
                            if(Global.strDeviceId.equals("ENG_KWP") || Global.strDeviceId.equals("ENG_CAN") ||
                                    Global.strDeviceId.equals("ABS_CAN") || Global.strDeviceId.equals("YCCS_CAN") ||
                                    Global.strDeviceId.equals("IMU_CAN") || Global.strDeviceId.equals("SCU_CAN") ||
                                    Global.strDeviceId.equals("METER_CAN") || Global.strDeviceId.equals("CLCU_CAN")) {
                                startActivity(WebscanMenuActActivity.class);
                            }else{
                                StaticFunctionDialog.OpenConfirmDialog(mRoot, "",MultiLan.GetTxt(155), 17,
                                        new PopupDialog.Builder.onPopupClickListener() {
                                            @Override
                                            public void onPopUpClick(View v) {
                                                StaticFunctionDialog.CloseConfirmDialog();
                                                switch (v.getId()) {
                                                    case R.id.B_Popup_Ok: {
                                                        StaticFunctionDialog.PressedButton("CONFIRM");

                                                        // On OK, ProcStopKeep is called and the actuation
                                                        // menu opens, but only if a WebscanMaker exists;
                                                        // otherwise the dialog just closes.
                                                        if (Global.WebscanMaker != null) {
                                                            Global.WebscanMaker.ProcStopKeep();
                                                            startActivity(WebscanMenuActActivity.class);
                                                        }
                                                        break;
                                                    }
                                                }
                                            }
                                        });

                            }
                        }else{
                            startActivity(WebscanMenuActActivity.class);
                        }

                    }
                }
                else
                {
                    // Unknown function ids only show a toast.
                    Toast.makeText(getApplicationContext(), MultiLan.GetTxt(123), Toast.LENGTH_SHORT).show();
                }
            }
            else if(strTmp.equals("CONTINUE_SF") || strTmp.equals("CONTINUE_ACTSF"))
            {
                // Sets DucatiActSfFlag to 1 or 0 so the special function screen can tell whether
                // it was reached from actuation.
                if(strTmp.equals("CONTINUE_ACTSF"))     //클릭한 특수기능이 엑추에이터에서 넘어온 것인지 구분
                {
                    Global.DucatiActSfFlag = 1;
                }
                else                                    //일반적인 스페셜 기능
                {
                    Global.DucatiActSfFlag = 0;
                }
                startActivity(WebscanDiagnosisSfHeadActivity.class);
            }
            else if(strTmp.equals("CONTINUE_HARDSF"))
            {
                // Only manufacturer types 36, 46 and 43 open the SF sub-menu; for any other type
                // this press does nothing.
                if(Global.MENUFACTURE_TYPE == 36) {
                    Global.strMenuSubCheck = "SF";
                    startActivity(WebscanDiagnosisMenuSubActivity.class);
                }else if(Global.MENUFACTURE_TYPE == 46) {
                    Global.strMenuSubCheck = "SF";
                    startActivity(WebscanDiagnosisMenuSubActivity.class);
                }else if(Global.MENUFACTURE_TYPE == 43) {
                    Global.strMenuSubCheck = "SF";
                    startActivity(WebscanDiagnosisMenuSubActivity.class);
                }
            }
        }
    }
}
