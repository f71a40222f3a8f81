/*
 * Shows a landscape list of sub-menu entries read from the database for the section named in
 * Global.strMenuSubCheck, and turns a tapped entry into the next diagnostic screen. The entry's
 * service type picks the path. CONTINUE reopens this same activity one level deeper with the
 * entry's next label. FUNCTION dispatches on the entry's function id: it loads the matching head
 * and body tables into shared Global state, plus the command set when the table is marked USE, and
 * the screen it starts reads that state. When MENUFACTURE_TYPE is 46, PROTOCOL_TYPE is 2 and the
 * function id is FUNCTION_CD, MenuSubTask fills the list in the background with only the entries
 * whose commands answer. A parallel index list then maps each shown row back to its table entry.
 */
package net.briletra.diagnostic.webScan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import net.briletra.diagnostic.Act.WebscanMenuActActivity;
import net.briletra.diagnostic.Adapter.MenuAdapter;
import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.Cd.CdActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.CommonFunction.StaticFunctionGetCommand;
import net.briletra.diagnostic.Database.ActBody;
import net.briletra.diagnostic.Database.MenuSub;
import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Maker.WebscanCdFunction;
import net.briletra.diagnostic.Protocol.WebscanMaker;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.Sf.BMWFUNCTION.SfBodyClusterIndicatorsActivity;
import net.briletra.diagnostic.Sf.BMWFUNCTION.SfBodyClusterSelftestActivity;
import net.briletra.diagnostic.Sf.BMWFUNCTION.SfBodyConfigActivity;
import net.briletra.diagnostic.Sf.BMWFUNCTION.SfBodyEngineSyncronizationActivity;
import net.briletra.diagnostic.Sf.BMWFUNCTION.SfBodyExhaustFlapAdjustmentActivity;
import net.briletra.diagnostic.Sf.BMWFUNCTION.SfBodyIdleActuatorBalanceActivity;
import net.briletra.diagnostic.Sf.BMWFUNCTION.SfBodyResetAdapationsActivity;
import net.briletra.diagnostic.Sf.BMWFUNCTION.SfBodyViewAdaptationsActivity;
import net.briletra.diagnostic.Sf.BMWFUNCTION.SfCANServiceReminderActivity;
import net.briletra.diagnostic.Sf.BMWFUNCTION.SfServiceReminderActivity;
import net.briletra.diagnostic.Sf.BMWFUNCTION.SfSetMotorcycledate;
import net.briletra.diagnostic.Sf.DARLIMFUNCTION.SfBodyVinNoActivity;
import net.briletra.diagnostic.Sf.SYMFUNCTION.SfABVResetActivity;
import net.briletra.diagnostic.Sf.SYMFUNCTION.SfIdleCoAdjustActivity;
import net.briletra.diagnostic.Sf.SYMFUNCTION.SfIdleCoAdjustNoticeActivity;
import net.briletra.diagnostic.Sf.SYMFUNCTION.SfThrottlePositionResetActivity;
import net.briletra.diagnostic.Sf.YAMAHAFUNCTION.SfIdleCoAdjustYamahaActivity;

/**
 * Acts as its own list click listener, so taps on the list set up in InitActivity arrive in
 * onItemClick with the row index.
 */
public class WebscanDiagnosisMenuSubActivity extends BaseActivity implements AdapterView.OnItemClickListener 
{
    private ListView listMenuSF;
    /**
     * Full entries for the current section; onItemClick always indexes into this list, never into
     * the display labels.
     */
    private ArrayList<MenuSub> arrayListMenuSubTable;
    /**
     * Display labels bound to adapterMenu. In the probing mode this list only grows through
     * ADD_ROW, so it can hold fewer rows than the table has entries.
     */
    private ArrayList<String> arrayListMenu;
    private MenuAdapter adapterMenu;

    private ViewFlipper flipper;
    private ListView listMenuSub;
    private MenuAdapter adapter;
    private ArrayList<String> arrayListName;
    private ArrayList<String> arrayListValue;
    private ArrayList<String> arrayListUnit;
    private ArrayList<ActBody> arrayListActBody;
    private String m_strProcType;
    private String m_strItemName;



    private int m_nPosition;
    private WebscanCdFunction cdFunction;

    /**
     * Points at the most recently created instance; each nested instance opened through CONTINUE
     * overwrites it in onCreate.
     */
    public static Activity menuSubActivity;

    private Handler mHandler = new Handler();
    /**
     * Table index for each shown row, appended in step with arrayListMenu by ADD_ROW, so row r of
     * the list belongs to entry yamahaPos.get(r).
     */
    private ArrayList<Integer> yamahaPos = new ArrayList<Integer>();

    /**
     * Chains a DTC pick into a combined screen: 0 is the default, 1 sends a DTC pick on to a CD
     * menu, and 2 makes a CD pick open the combined error and service data screen.
     */
    private int dtcAndServiceDataSubmuneType = 0;

    @Override
    protected void InitActivity() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_webscan_diagnosis_specialfunction);
        setAlwaysDisplayOn();
        setToolbar();

        final TextView textView = (TextView) findViewById(R.id.activitTitle);
        textView.setText(SystemMenuName());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));

        // Titles longer than 41 characters switch to the smaller dimension; a 45-character title
        // uses text_sub_content_title, while a 30-character one keeps text_sub_title.
        if(textView.length() > 41) textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_content_title));

        flipper = (ViewFlipper) findViewById(R.id.flipper);

        listMenuSF = (ListView) findViewById(R.id.listMenuSf);

        arrayListMenu = new ArrayList<String>();
        adapterMenu = new MenuAdapter(this, arrayListMenu);
        listMenuSF.setAdapter(adapterMenu);
        listMenuSF.setOnItemClickListener(this);

        String strMenu = "";
        // Called before the section label is read from Global.dbTable below.
        Global.database.getDbTable();

        // The two-letter section code picks which label column names this menu; a value matching
        // none of the five leaves strMenu empty.
        if (Global.strMenuSubCheck.equals("SF")) {
            strMenu = Global.dbTable.getSfLabel();
        } else if (Global.strMenuSubCheck.equals("DT")) {
            strMenu = Global.dbTable.getDtcLabel();
        } else if (Global.strMenuSubCheck.equals("CD")) {
            strMenu = Global.dbTable.getCdLabel();
        } else if (Global.strMenuSubCheck.equals("AC")) {
            strMenu = Global.dbTable.getActLabel();
        } else if (Global.strMenuSubCheck.equals("REF")) {
            strMenu = Global.dbTable.getStrRefLabel();
        }

        arrayListMenuSubTable = new ArrayList<MenuSub>();
        Global.database.getMenuSubTable(arrayListMenuSubTable, strMenu);

        // Probing mode: ProcStopKeep is called first, so the probe commands run before the
        // ProcStartKeep at the end of MenuSubTask, and the list starts empty until rows answer.
        if(Global.MENUFACTURE_TYPE == 46 && Global.PROTOCOL_TYPE == 2 && Global.strFunctionId.equals("FUNCTION_CD"))
        {
            Global.WebscanMaker.ProcStopKeep();
            new MenuSubTask(this).execute();
        }else {
            // Every entry is shown in table order here, so the row index equals the table index
            // and no mapping is needed.
            for (int i = 0; i < arrayListMenuSubTable.size(); i++) {
                arrayListMenu.add(arrayListMenuSubTable.get(i).getText());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menuSubActivity = this;
        mRoot = this;
        mActivity = this;

        // Read after super.onCreate with a default of 0, so an intent without the extra behaves as
        // a plain menu.
        dtcAndServiceDataSubmuneType = getIntent().getIntExtra("INT_EXTRA_IS_FOR_DTC_AND_SERVICE_DATA", 0);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        // For example, if entries 0 to 3 were probed and only 1 and 3 answered, two rows show, and
        // a tap on row 1 resolves to entry 3.
        if(Global.MENUFACTURE_TYPE == 46 && Global.PROTOCOL_TYPE == 2 && Global.strFunctionId.equals("FUNCTION_CD"))
        {
            // Rows were filtered by MenuSubTask; map the row back to its menu entry
            position = yamahaPos.get(position);
        }

        // Service types other than CONTINUE and FUNCTION fall through both branches below and do
        // nothing.
        String strType = arrayListMenuSubTable.get(position).getService();

        // Stored globally before branching, so both the branches below and the screen they start
        // see the picked entry's function id.
        Global.strFunctionId = arrayListMenuSubTable.get(position).getFunctionId();

        if (strType.equals("CONTINUE")) {
            startActivity(WebscanDiagnosisMenuSubActivity.class, arrayListMenuSubTable.get(position).getNextLabel());
        } else if (strType.equals("FUNCTION")) {
            if (Global.strFunctionId.equals("FUNCTION_DTC") || Global.strFunctionId.equals("FUNCTION_HISDTC")) {
                // History DTC on ENG_OBD1 under manufacturer 46 asks for confirmation and runs a
                // background task instead of opening the error code screen.
                if(Global.MENUFACTURE_TYPE == 46 && Global.strDeviceId.equals("ENG_OBD1") && Global.strFunctionId.equals("FUNCTION_HISDTC"))
                {
                    if (!arrayListMenuSubTable.get(position).getDtcLabel().isEmpty()) {
                        Global.dbTable.setDtcLabel(arrayListMenuSubTable.get(position).getDtcLabel());
                    }

                    if (!arrayListMenuSubTable.get(position).getCommonDtcLabel().isEmpty()) {
                        Global.dbTable.setCommonDtcLabel(arrayListMenuSubTable.get(position).getCommonDtcLabel());
                    }

                    // Runs after the common label is set, so a non-empty CommonDtcLabel1 replaces
                    // the value just taken from CommonDtcLabel.
                    if (!arrayListMenuSubTable.get(position).getCommonDtcLabel1().isEmpty()) {
                        Global.dbTable.setCommonDtcLabel(arrayListMenuSubTable.get(position).getCommonDtcLabel1());
                    }

                    // The tables load with the entry's own labels even when a label was empty and
                    // so was not copied into dbTable.
                    Global.database.getDtcHeadTable(arrayListMenuSubTable.get(position).getDtcLabel());
                    Global.database.getDtcBodyTable(arrayListMenuSubTable.get(position).getDtcLabel(),
                            arrayListMenuSubTable.get(position).getCommonDtcLabel(),
                            arrayListMenuSubTable.get(position).getCommonDtcLabel1());

                    // Commands are fetched only when the DTC command table is flagged USE;
                    // otherwise the tables loaded above are all that is prepared.
                    if (Global.dbTable.getDtcCommandTable().equals("USE")) StaticFunctionGetCommand.GetDtcCommand();

                    // Only the OK button starts the history task; any other button just closes the
                    // dialog and leaves the tables loaded.
                    StaticFunctionDialog.OpenConfirmDialog(BaseActivity.mRoot, "", MultiLan.GetTxt(317), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
                        @Override
                        public void onPopUpClick(View v) {
                            StaticFunctionDialog.CloseConfirmDialog();
                            if(v.getId() == R.id.B_Popup_Ok)
                            {
                                StaticFunctionDialog.PressedButton("CONFIRM");
                                new WebscanCommHisDtcDialogYamaha_backTask(BaseActivity.mRoot).execute();
                            }
                        }
                    });
                }else {
                    // Same label handling as the branch above; here a non-empty CommonDtcLabel1
                    // also wins over CommonDtcLabel.
                    if (!arrayListMenuSubTable.get(position).getDtcLabel().isEmpty()) {
                        Global.dbTable.setDtcLabel(arrayListMenuSubTable.get(position).getDtcLabel());
                    }

                    if (!arrayListMenuSubTable.get(position).getCommonDtcLabel().isEmpty()) {
                        Global.dbTable.setCommonDtcLabel(arrayListMenuSubTable.get(position).getCommonDtcLabel());
                    }

                    if (!arrayListMenuSubTable.get(position).getCommonDtcLabel1().isEmpty()) {
                        Global.dbTable.setCommonDtcLabel(arrayListMenuSubTable.get(position).getCommonDtcLabel1());
                    }

                    Global.database.getDtcHeadTable(arrayListMenuSubTable.get(position).getDtcLabel());
                    Global.database.getDtcBodyTable(arrayListMenuSubTable.get(position).getDtcLabel(),
                            arrayListMenuSubTable.get(position).getCommonDtcLabel(),
                            arrayListMenuSubTable.get(position).getCommonDtcLabel1());

                    if (Global.dbTable.getDtcCommandTable().equals("USE")) StaticFunctionGetCommand.GetDtcCommand();

                    // In type 1, this instance reopens itself as a CD menu with type 2, and a CD
                    // pick there opens WebscanDiagnosisErrorAndServiceDataActivity instead of the
                    // plain service data screen.
                    if (dtcAndServiceDataSubmuneType == 1) {
                        Global.strMenuSubCheck = "CD";

                        Bundle bundle = new Bundle();
                        bundle.putInt("INT_EXTRA_IS_FOR_DTC_AND_SERVICE_DATA", 2);
                        startActivity(WebscanDiagnosisMenuSubActivity.class, bundle);
                    } else {
                        startActivity(WebscanDiagnosisErrorCodeActivity.class);
                    }
                }
            } else if (Global.strFunctionId.equals("FUNCTION_CD")) {
                StaticFunctionDialog.OpenCircleProgressDialog(this, MultiLan.GetTxt(122));
                // The CD tables are loaded by the entry's cd label after the progress dialog is
                // shown.
                Global.database.getCdHeadTable(arrayListMenuSubTable.get(position).getCdLabel());
                Global.database.getCdBodyTable(arrayListMenuSubTable.get(position).getCdLabel());

                if (Global.dbTable.getCdCommandTable().equals("USE")) {
                    StaticFunctionGetCommand.GetCdCommand();
                }

                // Type 2 is only set when a DTC pick in a type 1 instance opened this one.
                if (dtcAndServiceDataSubmuneType == 2) {
                    startActivity(WebscanDiagnosisErrorAndServiceDataActivity.class);
                } else {
                    startActivity(WebscanDiagnosisServiceDataActivity.class);
                }
            } else if (Global.strFunctionId.equals("FUNCTION_REF")) {
                StaticFunctionDialog.OpenCircleProgressDialog(this, MultiLan.GetTxt(122));
                Global.database.getRefHeadTable(arrayListMenuSubTable.get(position).getStrRefLabel());
                Global.database.getRefBodyTable(arrayListMenuSubTable.get(position).getStrRefLabel());

                Global.dbTable.getStrRefCommandTable().equals("USE");

                startActivity(WebscanDiagnosisReferenceValueActivity.class);
            } else if (Global.strFunctionId.equals("FUNCTION_FF")) {
                // Uses the same CD tables and service data screen as FUNCTION_CD, with a different
                // wait text and without the combined screen.
                StaticFunctionDialog.OpenCircleProgressDialog(this, MultiLan.GetTxt(218));

                Global.database.getCdHeadTable(arrayListMenuSubTable.get(position).getCdLabel());
                Global.database.getCdBodyTable(arrayListMenuSubTable.get(position).getCdLabel());

                if (Global.dbTable.getCdCommandTable().equals("USE")) {
                    StaticFunctionGetCommand.GetCdCommand();
                }

                startActivity(WebscanDiagnosisServiceDataActivity.class);

            } else if (Global.strFunctionId.equals("FUNCTION_MCD")) {
                // Same steps as FUNCTION_CD, except that the sub-menu type is ignored and the
                // plain service data screen always opens.
                StaticFunctionDialog.OpenCircleProgressDialog(this, MultiLan.GetTxt(122));
                Global.database.getCdHeadTable(arrayListMenuSubTable.get(position).getCdLabel());
                Global.database.getCdBodyTable(arrayListMenuSubTable.get(position).getCdLabel());

                if (Global.dbTable.getCdCommandTable().equals("USE")) {
                    StaticFunctionGetCommand.GetCdCommand();
                }

                startActivity(WebscanDiagnosisServiceDataActivity.class);

            } else if (Global.strFunctionId.equals("FUNCTION_INFO")) {

                StaticFunctionDialog.OpenCircleProgressDialog(this, getResources().getString(R.string.PreInformationWait));
                // The entry's information label is kept in dbTable and used as the CD label for
                // both table loads; no command fetch happens on this path.
                Global.dbTable.setInformation(arrayListMenuSubTable.get(position).getInformation());

                Global.database.getCdHeadTable(Global.dbTable.getInformation());
                Global.database.getCdBodyTable(Global.dbTable.getInformation());

                startActivity(CdActivity.class);

            } else if (Global.strFunctionId.equals("FUNCTION_ACT")) {
                // The action label is stored in dbTable as well, so later reloads, such as in
                // onBackPressed, use the same label.
                Global.dbTable.setActLabel(arrayListMenuSubTable.get(position).getActLabel());
                Global.database.getActHeadTable(arrayListMenuSubTable.get(position).getActLabel());
                Global.database.getActBodyTable(arrayListMenuSubTable.get(position).getActLabel());

                if (Global.dbTable.getActCommandTable().equals("USE")) {
                    StaticFunctionGetCommand.GetActCommand();
                }

                // Passes an empty NEXT_LABEL through the overload below.
                startActivity(WebscanMenuActActivity.class, "");

            } else if (Global.strFunctionId.equals("FUNCTION_SF")) {
                // Kept globally for the special-function screens. The wait dialog and ProcStopKeep
                // below are undone by closeWaitAndResumeKeep wherever no screen matches.
                Global.strSfLabel = arrayListMenuSubTable.get(position).getSfLabel();

                StaticFunctionDialog.OpenWaitDialog(this, "", MultiLan.GetTxt(2), Gravity.CENTER );
                Global.WebscanMaker.ProcStopKeep();
                if (Global.dbTable.getSfCommandTable().equals("USE")) {
                    StaticFunctionGetCommand.GetSfCommand();
                }

                // Dispatch first by MENUFACTURE_TYPE, then by exact label. Labels must match the
                // stored text exactly, including "SF_CLUSTER SELFTEST", which has a space rather
                // than an underscore.
                if (Global.MENUFACTURE_TYPE == 36) {
                    if (Global.strSfLabel.equals("SF_SERVICE_REMINDER")) {
                        startActivity(SfServiceReminderActivity.class);
                    } else if (Global.strSfLabel.equals("SF_SERVICE_REMINDER_CAN")) {
                        startActivity(SfCANServiceReminderActivity.class);
                    } else if (Global.strSfLabel.equals("SF_MOTORCYCLE_DATE")) {
                        startActivity(SfSetMotorcycledate.class);
                    } else if (Global.strSfLabel.equals("SF_VIEW_ADAPTATIONS")) {
                        startActivity(SfBodyViewAdaptationsActivity.class);
                    } else if (Global.strSfLabel.equals("SF_RESET_ADAPTATIONS")) {
                        startActivity(SfBodyResetAdapationsActivity.class);
                    } else if (Global.strSfLabel.equals("SF_EXHAUST_FLAP_ADJUSTMENT") || Global.strSfLabel.equals("SF_BALANCE_PIPE_ADJUSTMENT")) {
                        startActivity(SfBodyExhaustFlapAdjustmentActivity.class);
                    } else if (Global.strSfLabel.equals("SF_IDLE_ACTUATOR_BALANCE")) {
                        startActivity(SfBodyIdleActuatorBalanceActivity.class);
                    } else if (Global.strSfLabel.equals("SF_ENGINE_SYNCHRONIZATION")) {
                        startActivity(SfBodyEngineSyncronizationActivity.class);
                    } else if (Global.strSfLabel.equals("SF_CLUSTER_INDICATORS")) {
                        startActivity(SfBodyClusterIndicatorsActivity.class);
                    } else if (Global.strSfLabel.equals("SF_CLUSTER SELFTEST")) {
                        startActivity(SfBodyClusterSelftestActivity.class);
                    } else if (Global.strSfLabel.equals("SF_CONFIG")) {
                        startActivity(SfBodyConfigActivity.class);
                    } else {
                        closeWaitAndResumeKeep();
                    }
                } else if (Global.MENUFACTURE_TYPE == 43) {
                    // Both VIN labels open the same screen.
                    if (Global.strSfLabel.equals("SF_VIN_WRITE")) {
                        startActivity(SfBodyVinNoActivity.class);
                    } else if (Global.strSfLabel.equals("SF_VIN_WRITE2")) {
                        startActivity(SfBodyVinNoActivity.class);
                    } else {
                        closeWaitAndResumeKeep();
                    }
                } else if (Global.MENUFACTURE_TYPE == 39) {
                    if (Global.strSfLabel.equals("SF_IDLE_CO_ADJUST")) {
                        startActivity(SfIdleCoAdjustActivity.class);
                    } else if (Global.strSfLabel.equals("SF_IDLE_CO_ADJUST_NOTICE")) {
                        startActivity(SfIdleCoAdjustNoticeActivity.class);
                    } else if (Global.strSfLabel.equals("SF_THROTTLE_POSITION_RESET")) {
                        startActivity(SfThrottlePositionResetActivity.class);
                    } else if (Global.strSfLabel.equals("SF_ABV_RESET")) {
                        startActivity(SfABVResetActivity.class);
                    } else {
                        closeWaitAndResumeKeep();
                    }
                } else if(Global.MENUFACTURE_TYPE == 46){
                    // On OK, the device is restarted after stopping keep; a ProcStartDevice result
                    // of 1 resumes keep and opens the adjust screen, and any other result runs the
                    // communication failure task.
                    if (Global.strSfLabel.equals("SF_CAN_IDLE_CO_ADJUST") || Global.strSfLabel.equals("SF_KWP_IDLE_CO_ADJUST")) {
                        StaticFunctionDialog.OpenConfirmDialog(this, "", MultiLan.GetTxt(314), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
                            @Override
                            public void onPopUpClick(View v) {
                                StaticFunctionDialog.CloseConfirmDialog();
                                if(v.getId() == R.id.B_Popup_Ok)
                                {
                                    StaticFunctionDialog.PressedButton("CONFIRM");

                                    // If Global.WebscanMaker is null, OK only closes the dialog
                                    // and nothing else runs.
                                    if(Global.WebscanMaker != null) {
                                        Global.WebscanMaker.ProcStopKeep();
                                        int nRet = Global.WebscanMaker.ProcStartDevice();
                                        if (nRet != 1) new WebscanCommFail_Task(BaseActivity.mRoot).execute();
                                        else {
                                            Global.WebscanMaker.ProcStartKeep();
                                            startActivity(SfIdleCoAdjustYamahaActivity.class);
                                        }
                                    }
                                }
                            }
                        });
                    }else if(Global.strSfLabel.equals("SF_OBD1_IDLE_CO_ADJUST") || Global.strSfLabel.equals("SF_OBD1_KWP_IDLE_CO_ADJUST")){
                        // The OBD1 variants hand the whole sequence to a background task after
                        // confirmation instead of opening a screen here.
                        StaticFunctionDialog.OpenConfirmDialog(mRoot, "", MultiLan.GetTxt(317), Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
                            @Override
                            public void onPopUpClick(View v) {
                                StaticFunctionDialog.CloseConfirmDialog();
                                if (v.getId() == R.id.B_Popup_Ok) {
                                    StaticFunctionDialog.PressedButton("CONFIRM");
                                    new WebscanCommSfDialogYamaha_backTask(BaseActivity.mRoot).execute();
                                }
                            }
                        });
                    } else {
                        closeWaitAndResumeKeep();
                    }
                } else {
                    // Unknown manufacturer: undo the wait dialog and keep stop, then show the
                    // message.
                    closeWaitAndResumeKeep();
                    Toast.makeText(getApplicationContext(), MultiLan.GetTxt(213), Toast.LENGTH_SHORT).show();
                }
            } else {
                // Unknown function id: only a toast, because no wait dialog or keep stop was
                // started on this path.
                Toast.makeText(getApplicationContext(), MultiLan.GetTxt(213), Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onBackPressed() {
        // With the second flipper page showing, back reloads the action tables for the stored
        // label and returns to the list page instead of leaving the activity.
        if (flipper.getDisplayedChild() == 1) {
            Global.database.getActHeadTable(Global.dbTable.getActLabel());
            Global.database.getActBodyTable(Global.dbTable.getActLabel());
            flipper.setDisplayedChild(0);
        } else {
            super.onBackPressed();
        }
    }

	/**
	 * Overload used by CONTINUE, which passes the next menu label, and by FUNCTION_ACT, which
	 * passes an empty string, under the NEXT_LABEL extra.
	 */
	public void startActivity(Class<?> cls, String strMenuName) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("NEXT_LABEL", strMenuName);
        startActivity(intent);
    }

    private void startActActivity(Class<?> cls, String itemName, String procType, int itemIndex) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("ITEM_NAME", itemName);
        intent.putExtra("PROC_TYPE", procType);
        intent.putExtra("ITEM_INDEX", itemIndex);
        startActivity(intent);
    }

    /**
     * Pairs with the wait dialog and ProcStopKeep at the start of FUNCTION_SF, reversing both when
     * no special-function screen is started.
     */
    private void closeWaitAndResumeKeep() {
        StaticFunctionDialog.CloseWaitDialog();
        Global.WebscanMaker.ProcStartKeep();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hides the system bar again each time the window regains focus, for example after a
        // dialog closes.
        if (hasFocus) hideSystemBar();
    }

    /**
     * Runs in the background because each entry's probe sends commands over the link and sleeps.
     * List and dialog changes are posted through publishProgress, so they happen in
     * onProgressUpdate on the UI thread.
     */
    public class MenuSubTask extends AsyncTask<String, String, String> {

        private Context mContext;

        public MenuSubTask(Context context) {
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            // Counts entries for which every distinct command failed; this decides the switch
            // after the loop.
            int count = 0;
            publishProgress("OPEN_LOADING_DIALOG");

            for (int category = 0; category < arrayListMenuSubTable.size(); category++) {
                Log.e("error", "00033");

                MenuSub item = arrayListMenuSubTable.get(category);

                String cdLabel = item.getCdLabel();
                item.setText(item.getText());
                // The loop below reads Global.arrayListCdBodyTable after this call, so the
                // commands are those of this entry's cd label.
                Global.database.getCdBodyTable(cdLabel);

                String[] arrCommand = new String[Global.arrayListCdBodyTable.size()];

                for (int i = 0; i < Global.arrayListCdBodyTable.size(); i++) {
                    arrCommand[i] = Global.arrayListCdBodyTable.get(i).getCommand();
                }

                // Distinct commands, in table order
                ArrayList<String> cmdList = new ArrayList<String>();
                // Insertion-ordered set, so commands A, B, A become A, B and each distinct command
                // is sent once per entry.
                LinkedHashSet<String> lhs = new LinkedHashSet<String>();

                for (int i = 0; i < Global.arrayListCdBodyTable.size(); i++) {
                    lhs.add(arrCommand[i]);
                }

                for (String s : lhs) {
                    cmdList.add(s);
                }

                // Waits 300 ms before each entry's commands are sent.
                SystemClock.sleep(300);

                int res = 1;
                // Retries drop to 1 while probing, so a silent entry fails quickly, and go back to
                // 3 after each entry.
                Global.RETRY = 1;
                int fail_count = 0;

                for (int j = 0; j < cmdList.size(); j++) {
                    // A result of 1 counts as an answer; any other value is a failure.
                    res = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, cmdList.get(j));

                    if (res == 1) {
                        // Publishes a row for each answering command, with the label and the table
                        // index as a string, so onProgressUpdate can append both together.
                        publishProgress("ADD_ROW", arrayListMenuSubTable.get(category).getText(), String.valueOf(category));
                    } else {
                        fail_count++;

                        // Example: an entry with 3 distinct commands counts only when fail_count
                        // reaches 3; one answer prevents it. An entry with no commands never
                        // counts.
                        if (fail_count == cmdList.size()) {
                            count++;
                        }
                    }
                }

                Log.e("error", "00023");
                Global.RETRY = 3;

            }

            // Resumes keep after probing all entries, matching the ProcStopKeep in InitActivity.
            Global.WebscanMaker.ProcStartKeep();

            // No menu entry answered: switch to OBD1 communication
            if(count == arrayListMenuSubTable.size())
            {
                // Reached only when every entry counted, for example 4 of 4. The wait text changes
                // while communication is switched over in this background thread.
                publishProgress("OPEN_WAIT_DIALOG");
                Global.YAMAHACOMMUNICATION = 86;
                cdFunction = new WebscanCdFunction();
                cdFunction.YamahaKwpToObd();

                publishProgress("CLOSE_DIALOG");
                // Closes this menu before the service data screen opens after the switch.
                finish();

                startActivity(WebscanDiagnosisServiceDataActivity.class);
            }

            // Closes the loading dialog opened at the start on the normal path.
            publishProgress("CLOSE_DIALOG");

            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);

            // The first value is the tag; ADD_ROW also carries the label and the table index.
            if (values[0].equals("OPEN_LOADING_DIALOG")) {
                StaticFunctionDialog.OpenWaitDialog(mContext, "", MultiLan.GetTxt(2), Gravity.CENTER);
            } else if (values[0].equals("OPEN_WAIT_DIALOG")) {
                StaticFunctionDialog.OpenWaitDialog(mContext, "", MultiLan.GetTxt(222), Gravity.CENTER);
            } else if (values[0].equals("CLOSE_DIALOG")) {
                StaticFunctionDialog.CloseWaitDialog();
            } else if (values[0].equals("ADD_ROW")) {
                // Label and index are appended in the same UI-thread step, so arrayListMenu and
                // yamahaPos stay the same length, and the adapter is then told to redraw.
                arrayListMenu.add(values[1]);
                yamahaPos.add(Integer.parseInt(values[2]));
                adapterMenu.notifyDataSetChanged();
            }
        }

        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);

        }
    }
}
