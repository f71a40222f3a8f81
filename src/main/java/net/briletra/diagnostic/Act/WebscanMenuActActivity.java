/*
 * Shows a menu of activation items loaded from the shared Global activation body table, and opens
 * the screen that matches each item's proc type. InitActivity builds the views. With a NEXT_LABEL
 * extra it copies the rows at once; without one, MenuActManual_Task runs a device support check on
 * a background thread and hands the rows to the UI thread in onPostExecute. onItemClick reloads
 * the relevant type table from Global.database for the clicked row and may show an enter-message
 * dialog before starting the next Activity with ITEM_NAME, PROC_TYPE and ITEM_INDEX extras. Most
 * data passes through Global statics that the database queries overwrite, so each step reads a
 * table right after the query that fills it.
 */
package net.briletra.diagnostic.Act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.util.ArrayList;

import net.briletra.diagnostic.Adapter.MenuAdapter;
import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.CommonFunction.StaticFunctionGetCommand;
import net.briletra.diagnostic.CommonFunction.WebscanStaticFunctionComm;
import net.briletra.diagnostic.Database.ActBody;
import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Maker.WebscanMenuActManual;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.webScan.WebscanCommActBackYamaha_backTask;
import net.briletra.diagnostic.webScan.WebscanCommActItemWaitYamaha_Task;
import net.briletra.diagnostic.webScan.WebscanCommActYamaha_backTask;
import net.briletra.diagnostic.webScan.WebscanCommFail_Task;
import net.briletra.diagnostic.webScan.WebscanHomeMenuActivity;
import net.briletra.diagnostic.webScan.WebscanInializeComm_Task;
import net.briletra.diagnostic.webScan.WebscanSplashActivity;

/**
 * WebScan Activation menu Activity
 */
public class WebscanMenuActActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    // 선택된 List의 Position 값
    public int m_nPosition;
    // Activation Body_Table Arrays
    private ArrayList<ActBody> arrayListActBody;

    // Menu 리스트에 대한 Array
    private ArrayList<String> arrayListMenu;
    /**
     * Backs listSubMenuAct through adapterSubMenu. Both lists use this Activity as their click
     * listener, so a click in either one indexes arrayListActBody by position.
     */
    private ArrayList<String> arrayListSubMenu;
    /**
     * Public and static, so any class can reach the latest instance; each onCreate overwrites it
     * and nothing here clears it.
     */
    public static Activity menuActActivity;
    /**
     * arrayListMenu and arrayListActBody are kept index-aligned: menu entry i is getText() of body
     * row i, which is how onItemClick maps a list position back to its row.
     */
    private MenuAdapter adapterMenu;
    private MenuAdapter adapterSubMenu;

    // View Flipper
    private ViewFlipper flipper;

    /**
     * Shows the item count, built from text 278 followed by the number of rows.
     */
    private TextView txtStatus;
    private ListView listMenuAct;
    private ListView listSubMenuAct;
    /**
     * Set on every click and read later inside dialog callbacks, so a confirmed dialog uses the
     * values of the most recently clicked item.
     */
    private String m_strProcType;
    private String m_strItemName;
    private ActYamahaHandler actYamahaHandler;

    /**
     * Builds the layout, binds the main list to its adapter and loads the rows, either from the
     * NEXT_LABEL query here or later through MenuActManual_Task.
     */
    @Override
    protected void InitActivity() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        setContentView(R.layout.activity_webscan_diagnosis_activation);
        setAlwaysDisplayOn();
        // TOOL BAR SETTING
        setToolbar();

        TextView title = (TextView) findViewById(R.id.activitTitle);
        title.setText(SystemMenuName());
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));

        // A title longer than 41 characters, for example one of 50, switches to the smaller
        // text_sub_content_title size.
        if (title.length() > 41) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_content_title));
        }

        flipper = (ViewFlipper) findViewById(R.id.flipper);

        txtStatus = (TextView) findViewById(R.id.txtStatus);
        txtStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_content));

        listMenuAct = (ListView) findViewById(R.id.listMenuAct);
        arrayListMenu = new ArrayList<>();
        adapterMenu = new MenuAdapter(this, arrayListMenu);
        listMenuAct.setAdapter(adapterMenu);
        listMenuAct.setOnItemClickListener(this);

        listSubMenuAct = (ListView) findViewById(R.id.listSubMenuAct);
        arrayListSubMenu = new ArrayList<>();
        adapterSubMenu = new MenuAdapter(this, arrayListSubMenu);
        listSubMenuAct.setAdapter(adapterSubMenu);
        listSubMenuAct.setOnItemClickListener(this);

        Intent intent = getIntent();
        // Child menus opened by startActivity(Class, String) carry this label; a null or empty
        // label takes the background-task path.
        String nextLabel = (String) intent.getSerializableExtra("NEXT_LABEL");

        // Must exist before the task starts, because onPostExecute appends to it.
        arrayListActBody = new ArrayList<>();
        if (nextLabel == null || nextLabel.equals("")) {
            new MenuActManual_Task(this).execute();
        } else {
            // Activation Body_Table에서 조건에 맞는 dataList 가져오기
            Global.database.getActBodyTable(nextLabel);

            // The count is joined by string concatenation; for example, five rows give text 278
            // followed by "5".
            txtStatus.setText(MultiLan.GetTxt(278) + Global.arrayListActBodyTable.size());

            // Copies the row references into this screen's own lists, so a later query that clears
            // or refills Global.arrayListActBodyTable does not change which rows this menu shows.
            for (int nCount = 0; nCount < Global.arrayListActBodyTable.size(); nCount++) {
                arrayListActBody.add(Global.arrayListActBodyTable.get(nCount));
                arrayListMenu.add(Global.arrayListActBodyTable.get(nCount).getText());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base setup runs first; the static and inherited context fields are assigned after it
        // and serve as the context for dialogs and tasks in this class.
        super.onCreate(savedInstanceState);

        menuActActivity = this;

        mRoot = this;
        mActivity = this;
    }

    /**
     * List를 Click했을때 Click한 List의 item_name, proc_type, Position 값을 가져와서
     * proc_type에 맞는 화면을 연다.
     *
     . ACTTYPE_ONOFF
     . ACTTYPE_INCDEC
     . ACTTYPE_MENUSUB
     . ACTIVE_ACTIVATE,ACTIVE_ACTMSWITCH(Button)
     . ACTIVE_ACTMSWITCH3(ExitButton)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is stored in a field because the dialog callbacks below pass it on as
        // ITEM_INDEX after this method has returned.
        m_nPosition = position;

        String nextlabel = arrayListActBody.get(position).getActLabel();
        // The item label is the key for the on/off, inc/dec and coding table lookups below.
        String Acti_label = arrayListActBody.get(position).getItemLabel();

        m_strProcType = arrayListActBody.get(position).getProcType();
        m_strItemName = arrayListActBody.get(position).getText();

        // A submenu row opens another instance of this Activity with the row's next label, which
        // is how nesting works.
        if (m_strProcType.equals("ACTTYPE_MENUSUB")) {
            startActivity(WebscanMenuActActivity.class, arrayListActBody.get(position).getNextLabel());
        } else if (m_strProcType.equals("ACTIVE_ACTIVATE") || m_strProcType.equals("ACTIVE_HUOPERATING")) {
            // On & Off 버튼을 스위치 처리한다.
            String strNextLabel = arrayListActBody.get(position).getActLabel();
            // ACTIVE_ACTIVATE and ACTIVE_HUOPERATING both open the switch screen with the same
            // extras.
            startActActivity(WebscanSwitchActivity.class, m_strItemName, m_strProcType, m_nPosition);
        } else if (m_strProcType.equals("ACTIVE_ACTMSWITCH") || m_strProcType.equals("ACTIVE_ACTMSWITCH3")) {
            String strNextLabel = arrayListActBody.get(position).getActLabel();
            startActActivity(WebscanSwitchActivity.class, m_strItemName, m_strProcType, m_nPosition);
        } else if (m_strProcType.equals("ACTIVE_ACTMSWITCH4")) {
            String strNextLabel = arrayListActBody.get(position).getActLabel();
            // ACTIVE_ACTMSWITCH4 opens the inc/dec screen rather than the switch screen.
            startActActivity(WebscanActIncDecActivity.class, m_strItemName, m_strProcType, m_nPosition);
        } else if (m_strProcType.equals("ACTTYPE_ONOFF")) {
            // The keep routine is stopped before the maker check. On the path for makers other
            // than type 46 it is restarted below, unless the support check type is SUPTYPE3.
            Global.WebscanMaker.ProcStopKeep();

            // Yamaha가 아닌 Maker만 Message 입력이 필요하다.
            if (Global.MENUFACTURE_TYPE == 46) {
                // For type 46 the position goes to a wait task, and this screen does not load the
                // on/off table itself.
                new WebscanCommActItemWaitYamaha_Task(mRoot).execute(new Integer[]{position});
            } else {
                Global.database.getActTypeOnOffTable(Acti_label);

                // setCdOnceList reads its label from actTypeOnOffTable, so it must run after
                // getActTypeOnOffTable.
                if (!Global.actTypeOnOffTable.getCdList().isEmpty()) {
                    setCdOnceList();
                }

                if (!Global.actHeadTable.getSupportCheckType().equals("SUPTYPE3"))
                    Global.WebscanMaker.ProcStartKeep();

                // The enter-message label is a pipe-separated list of text labels; for example,
                // "A|B" gives two texts joined by a blank line.
                if (!Global.actTypeOnOffTable.getEnterMsgLabel().isEmpty()) {
                    int nMsgVisible = Gravity.CENTER;

                    // The dialog is asynchronous: the on/off screen starts only when OK is
                    // pressed, and any other button just closes the dialog.
                    StaticFunctionDialog.OpenYesNoDialog(this, "", GetEnterMessage(Global.actTypeOnOffTable.getEnterMsgLabel().split("\\|")), "", "", nMsgVisible, new PopupDialog.Builder.onPopupClickListener() {
                        @Override
                        public void onPopUpClick(View view) {
                            StaticFunctionDialog.CloseYesNoDialog();

                            if (view.getId() == R.id.B_Popup_Ok) {
                                startActActivity(WebscanActOnOffActivity.class, m_strItemName, m_strProcType, m_nPosition);
                            }
                        }
                    });
                } else {
                    startActActivity(WebscanActOnOffActivity.class, m_strItemName, m_strProcType, m_nPosition);
                }
            }
        } else if (m_strProcType.equals("ACTTYPE_ONOFF_WITH_SENSOR")) {
            // Follows the on/off flow for other makers, but without stopping or restarting the
            // keep routine and with no type 46 branch, and it opens the sensor screen.
            Global.database.getActTypeOnOffTable(Acti_label);

            if (!Global.actTypeOnOffTable.getCdList().isEmpty())
                setCdOnceList();

            if (!Global.actTypeOnOffTable.getEnterMsgLabel().isEmpty()) {
                int nMsgVisible = Gravity.CENTER;

                StaticFunctionDialog.OpenYesNoDialog(this, "", GetEnterMessage(Global.actTypeOnOffTable.getEnterMsgLabel().split("\\|")), "", "", nMsgVisible, new PopupDialog.Builder.onPopupClickListener() {
                    @Override
                    public void onPopUpClick(View view) {
                        StaticFunctionDialog.CloseYesNoDialog();

                        if (view.getId() == R.id.B_Popup_Ok) {
                            startActActivity(WebscanActOnOffSensorActivity.class, m_strItemName, m_strProcType, m_nPosition);
                        }
                    }
                });
            } else {
                startActActivity(WebscanActOnOffSensorActivity.class, m_strItemName, m_strProcType, m_nPosition);
            }

        } else if (m_strProcType.equals("ACTTYPE_INCDEC")) {
            // Here the cd list value is a flag compared with "USE", and setCdList takes its label
            // from Global.dbTable, not from the type table.
            Global.database.getActTypeIncDecTable(Acti_label);

            if (Global.actTypeIncDecTable.getCdList().equals("USE"))
                setCdList();

            if (!Global.actTypeIncDecTable.getEnterMsgLabel().isEmpty()) {
                int nMsgVisible = Gravity.CENTER;

                // In this branch the dialog only closes itself, and no screen is started from it.
                StaticFunctionDialog.OpenYesNoDialog(this, "", GetEnterMessage(Global.actTypeIncDecTable.getEnterMsgLabel().split("\\|")), "", "", nMsgVisible, new PopupDialog.Builder.onPopupClickListener() {
                    @Override
                    public void onPopUpClick(View view) {
                        StaticFunctionDialog.CloseYesNoDialog();
                    }
                });
            }
        } else {
            // Any proc type not matched above is handled as a coding type.
            Global.database.getActTypeCodingTable(Acti_label);

            if (Global.actTypeCodingTable.getCdList().equals("USE"))
                setCdList();

            if (!Global.actTypeCodingTable.getEnterMsgLabel().isEmpty()) {
                int nMsgVisible = Gravity.CENTER;

                StaticFunctionDialog.OpenYesNoDialog(this, "", GetEnterMessage(Global.actTypeCodingTable.getEnterMsgLabel().split("\\|")), "", "", nMsgVisible, new PopupDialog.Builder.onPopupClickListener() {
                    @Override
                    public void onPopUpClick(View view) {
                        StaticFunctionDialog.CloseYesNoDialog();

                        if (view.getId() == R.id.B_Popup_Ok) {
                            startActActivityByMaker();
                        }
                    }
                });
            } else {
                startActActivityByMaker();
            }
        }
    }

    private void startActActivityByMaker() {
    }

    // Enter message 라벨들의 Text를 빈 줄로 이어 붙인다.
    private String GetEnterMessage(String[] strEnterMessage) {
        // Looks up each label in the act text table and puts "\r\n\r\n" after every text except
        // the last; for example, ["A","B","C"] gives tA, separator, tB, separator, tC.
        StringBuffer strMsg = new StringBuffer();

        for (int nCount = 0; nCount < strEnterMessage.length; nCount++) {
            if (nCount == strEnterMessage.length - 1)
                strMsg.append(Global.database.getActTextTable(strEnterMessage[nCount]));
            else
                strMsg.append(Global.database.getActTextTable(strEnterMessage[nCount]) + "\r\n\r\n");

        }

        return strMsg.toString();
    }

    // Setting StaticValue
    private void setCdList() {
        // Loads the cd head and body tables for dbTable's cd label. The command is fetched only
        // when the cd command table flag is "USE".
        Global.database.getCdHeadTable(Global.dbTable.getCdLabel());
        Global.database.getCdBodyTable(Global.dbTable.getCdLabel());

        if (Global.dbTable.getCdCommandTable().equals("USE"))
            StaticFunctionGetCommand.GetCdCommand();
    }

    // Setting StaticValue 한번만 오는 Data 처리하기
    private void setCdOnceList() {
        // The same head and body loads, keyed by the on/off table's cd list label.
        Global.database.getCdHeadTable(Global.actTypeOnOffTable.getCdList());
        Global.database.getCdBodyTable(Global.actTypeOnOffTable.getCdList());
    }

    /**
     * Yamaha ENG_OBD1은 확인 후 Back Task로 빠져나간다.
     */
    @Override
    public void onBackPressed() {
        // Reloads the act head table for Global.dbTable's act label on every back press, before
        // the maker-specific branches run.
        Global.database.getActHeadTable(Global.dbTable.getActLabel());

        // Type 34 reloads the body through the SUZUKI-specific query before leaving.
        if (Global.MENUFACTURE_TYPE == 34) {
            Global.database.getActBodySUZUKITable(Global.dbTable.getActLabel());
            super.onBackPressed();
        } else if (Global.MENUFACTURE_TYPE == 46 && (Global.strDeviceId.contains("ENG_OBD1"))) {
            StaticFunctionDialog.OpenConfirmDialog(mRoot, "", MultiLan.GetTxt(317), 17, new PopupDialog.Builder.onPopupClickListener() {
                @Override
                public void onPopUpClick(View view) {
                    StaticFunctionDialog.CloseConfirmDialog();
                    if (view.getId() == R.id.B_Popup_Ok) {
                        StaticFunctionDialog.PressedButton("CONFIRM");

                        new WebscanCommActBackYamaha_backTask(mRoot).execute();
                    }
                }
            });
        } else {
            // Any other maker reloads the body table for the act label and then leaves normally.
            Global.database.getActBodyTable(Global.dbTable.getActLabel());
            super.onBackPressed();
        }
    }

    /**
     * Maps message what 1 to opening the wait dialog with text 38 and what 2 to closing it; any
     * other value is ignored.
     */
    private class ActYamahaHandler extends Handler {
        private Context context;

        ActYamahaHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: //wait dialog
                    StaticFunctionDialog.OpenWaitDialog(mRoot, "", MultiLan.GetTxt(38), 17);
                    break;
                case 2: //close dialog
                    StaticFunctionDialog.CloseWaitDialog();
                    break;
            }
        }
    }

    /**
     * Runs the support check off the UI thread. Every dialog, toast and status update is sent
     * through publishProgress and handled in onProgressUpdate.
     */
    public class MenuActManual_Task extends AsyncTask<Integer, String, Integer> {
        private Context context;
        private WebscanInializeComm_Task task;
        /**
         * Filled only in doInBackground and read only in onPostExecute.
         */
        private final ArrayList<ActBody> loadedRows = new ArrayList<>();
        private final ArrayList<String> loadedTexts = new ArrayList<>();

        public WebscanInializeComm_Task getTask() {
            return task;
        }

        MenuActManual_Task(Context context) {
            this.context = context;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // Appends to the index-aligned lists and then notifies adapterMenu so the list
            // redraws.
            arrayListActBody.addAll(loadedRows);
            arrayListMenu.addAll(loadedTexts);
            adapterMenu.notifyDataSetChanged();
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            task = getTask();
            int nResult = 0;
            {
                // The whole support check runs only when the head table's support check is "USE";
                // otherwise the task goes straight to the count and the row copy.
                if (Global.actHeadTable.getSupportCheck().equals("USE")) {
                    if (Global.MENUFACTURE_TYPE == 46) {
                        // Type 46 with SUPTYPE3 first shows a plain wait dialog, which is swapped
                        // for the progress dialog just before menuActManualByMaker.
                        if (Global.actHeadTable.getSupportCheckType().equals("SUPTYPE3"))
                            publishProgress("SHOW_WAIT_DIALOG");
                        else
                            publishProgress("SHOW_WAIT_PROGRESS_DIALOG", MultiLan.GetTxt(38));
                    } else {
                        publishProgress("SHOW_WAIT_PROGRESS_DIALOG", MultiLan.GetTxt(38));
                    }

                    Global.WebscanMaker.ProcStopKeep();
                    // The helper receives this task, whose public doPublishProgress lets it send
                    // two-value progress updates.
                    WebscanMenuActManual menuActManual = new WebscanMenuActManual(this);

                    // For device ids containing ENG_OBD1, transmit messages 126, 127 and 31 are
                    // written in that order, with a 300 ms pause after each.
                    if (Global.strDeviceId.contains("ENG_OBD1")) {
                        Global.makeTxRxMessage.setTxMessage(126);
                        Global.btControl.WriteReadMsg();
                        SystemClock.sleep(300);

                        Global.makeTxRxMessage.setTxMessage(127);
                        Global.btControl.WriteReadMsg();
                        SystemClock.sleep(300);

                        Global.makeTxRxMessage.setTxMessage(31);
                        Global.btControl.WriteReadMsg();
                        SystemClock.sleep(300);

                        // Only an exact "ENG_OBD1" id sets 92. A longer id containing it is
                        // renamed to "ENG_OBD1" and gets 91 unless the value is already 92; for
                        // example, "ENG_OBD1_X" with a value of 0 ends with 91.
                        if (Global.strDeviceId.equals("ENG_OBD1")) {
                            Global.YAMAHACOMMUNICATION = 92;
                        }

                        Global.strDeviceId = "ENG_OBD1";
                        Global.PROTOCOL_TYPE = 5;

                        if (Global.YAMAHACOMMUNICATION != 92)
                            Global.YAMAHACOMMUNICATION = 91;

                        StaticFunctionDialog.CloseWaitDialog();

                        // Shows the wait dialog with text 222 while FindDeivce runs; a return of 1
                        // stops the keep routine again.
                        publishProgress("SHOW_TURN_ON_DIALOG");

                        if (WebscanStaticFunctionComm.FindDeivce(task, 1, 1) == 1) {
                            Global.WebscanMaker.ProcStopKeep();
                        }
                    }

                    if (Global.MENUFACTURE_TYPE == 46 && Global.actHeadTable.getSupportCheckType().equals("SUPTYPE3")) {
                        StaticFunctionDialog.CloseWaitDialog();
                        publishProgress("SHOW_WAIT_PROGRESS_DIALOG", MultiLan.GetTxt(38));
                    }

                    // Result 8 means communication failure, result 7 means not supported, and
                    // result 1 means success; any other value shows toast 221 and finishes the
                    // screen.
                    nResult = menuActManual.menuActManualByMaker();

                    if (Global.DEMO_MODE)
                        SystemClock.sleep(1000);

                    if (nResult == 7) {
                        StaticFunctionDialog.CloseWaitDialog();
                    } else if (nResult == 8) {
                        StaticFunctionDialog.CloseWaitDialog();

                        // Communication Fail
                        new WebscanCommFail_Task(mRoot).execute();
                        // On communication failure the task returns early, so no count is
                        // published and no rows are collected.
                        return 0;
                    } else {
                        // For every result other than 7 and 8 the keep routine is restarted.
                        Global.WebscanMaker.ProcStartKeep();

                        StaticFunctionDialog.CloseWaitDialog();
                    }

                    if (nResult == 1) {
                        // A successful check that leaves no rows in the body table finishes the
                        // screen.
                        if (Global.arrayListActBodyTable.size() == 0) {
                            finish();
                        }
                    } else {
                        if (nResult == 7)
                            publishProgress("SHOW_NOTSUPPORT_DIALOG");
                        else {
                            publishProgress("TOAST", MultiLan.GetTxt(221));
                            // Clearing the shared table means the count below shows 0 and no rows
                            // are collected.
                            Global.arrayListActBodyTable.clear();

                            finish();
                        }
                    }
                }
            }

            publishProgress("ACT_COUNT", MultiLan.GetTxt(278) + Global.arrayListActBodyTable.size());

            // Rows are collected here and moved into the adapter's lists in onPostExecute, on
            // the UI thread, just before the adapter is notified.
            for (int nCount = 0; nCount < Global.arrayListActBodyTable.size(); nCount++) {
                loadedRows.add(Global.arrayListActBodyTable.get(nCount));
                loadedTexts.add(Global.arrayListActBodyTable.get(nCount).getText());
            }

            return null;
        }

        /**
         * Forwards only the first two values, so the caller must pass at least two; with fewer,
         * values[1] throws ArrayIndexOutOfBoundsException, and any values after the second are
         * dropped.
         */
        public void doPublishProgress(String... values) {
            publishProgress(values[0], values[1]);
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // values[0] is the command and values[1], where used, is the message text; unknown
            // commands are ignored.
            if (values[0].equals("SHOW_WAIT_PROGRESS_DIALOG"))
                StaticFunctionDialog.OpenWaitProgressDialog(context, "", values[1], 17);
            else if (values[0].equals("SHOW_WAIT_DIALOG"))
                StaticFunctionDialog.OpenWaitDialog(context, "", MultiLan.GetTxt(38), 17);
            else if (values[0].equals("SHOW_TURN_ON_DIALOG")) {
                StaticFunctionDialog.OpenWaitDialog(mRoot, "", MultiLan.GetTxt(222), 17);
            } else if (values[0].equals("SHOW_NOTSUPPORT_DIALOG")) {
                // On OK, the not-supported confirm (text 321) leads on to the turn-off confirm.
                StaticFunctionDialog.OpenConfirmDialog(mRoot, "", MultiLan.GetTxt(321), 17, new PopupDialog.Builder.onPopupClickListener() {
                    @Override
                    public void onPopUpClick(View view) {
                        StaticFunctionDialog.CloseConfirmDialog();
                        if (view.getId() == R.id.B_Popup_Ok) {
                            publishProgress("SHOW_TURN_OFF_DIALOG");
                        }
                    }
                });
            } else if (values[0].equals("SHOW_TURN_OFF_DIALOG")) {
                StaticFunctionDialog.OpenConfirmDialog(mRoot, "", MultiLan.GetTxt(317), 17, new PopupDialog.Builder.onPopupClickListener() {
                    @Override
                    public void onPopUpClick(View view) {
                        StaticFunctionDialog.CloseConfirmDialog();
                        if (view.getId() == R.id.B_Popup_Ok) {
                            StaticFunctionDialog.PressedButton("CONFIRM");

                            // Before the back task starts, a value of 92 shows the turn-on wait
                            // dialog and 91 the plain wait dialog; any other value shows neither.
                            if (Global.YAMAHACOMMUNICATION == 92)
                                publishProgress("SHOW_TURN_ON_DIALOG");
                            else if (Global.YAMAHACOMMUNICATION == 91) {
                                publishProgress("SHOW_WAIT_DIALOG");
                            }

                            new WebscanCommActYamaha_backTask(mRoot).execute();
                        }
                    }
                });
            } else if (values[0].equals("TOAST"))
                Toast.makeText(context, values[1], Toast.LENGTH_SHORT).show();
            else if (values[0].equals("ACT_COUNT"))
                txtStatus.setText(values[1]);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The system bars are hidden again each time the window regains focus.
        if (hasFocus)
            hideSystemBar();
    }

    /**
     * Passes the label that InitActivity reads back as NEXT_LABEL.
     */
    private void startActivity(Class<?> cls, String strNextLabel) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("NEXT_LABEL", strNextLabel);
        startActivity(intent);
    }

    /**
     * The target screens receive the item text, proc type and list position as ITEM_NAME,
     * PROC_TYPE and ITEM_INDEX.
     */
    private void startActActivity(Class<?> cls, String strItemName, String strProcType, int nPosition) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("ITEM_NAME", strItemName);
        intent.putExtra("PROC_TYPE", strProcType);
        intent.putExtra("ITEM_INDEX", nPosition);
        startActivity(intent);
    }

    @Override
    public void toolbarEvent(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.backBtn:// left button (back)
                if (toString().contains("WebscanDiagnosisMenuActivity")) {
                    disconnectTesterPresent();

                    Global.database.DBclose();
                }

                // The same confirmation and back task as onBackPressed; every other case simply
                // finishes.
                if (Global.MENUFACTURE_TYPE == 46 && (Global.strDeviceId.contains("ENG_OBD1"))) {
                    StaticFunctionDialog.OpenConfirmDialog(mRoot, "", MultiLan.GetTxt(317), 17, new PopupDialog.Builder.onPopupClickListener() {
                        @Override
                        public void onPopUpClick(View view) {
                            StaticFunctionDialog.CloseConfirmDialog();
                            if (view.getId() == R.id.B_Popup_Ok) {
                                StaticFunctionDialog.PressedButton("CONFIRM");

                                new WebscanCommActBackYamaha_backTask(mRoot).execute();
                            }
                        }
                    });
                } else
                    finish();
                break;
            case R.id.exitBtn:// Exit button
                // FLAG_ACTIVITY_CLEAR_TOP removes the screens above the splash in the task, and
                // the "exit" extra is passed to it.
                intent = new Intent(this, WebscanSplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.putExtra("exit", "goodbye");
                startActivity(intent);

                finish();
                break;
            case R.id.cameraBtn:
                takeScreenshot();
                break;
            case R.id.folderBtn:
                // Opens the external image media collection through a chooser with request code
                // 100.
                Uri selectedImagesUri = android.net.Uri.parse("content://media/external/images/media");
                Intent photoPickerIntent = new Intent(Intent.ACTION_VIEW, selectedImagesUri);
                photoPickerIntent.setType("image/*");
                startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), 100);
                break;
            case R.id.homeBtn:
                // Diagnostic menu home
                disconnectTesterPresent();

                // Disconnects the tester-present link first, then opens the home menu, closes the
                // database and finishes this screen.
                startActivity(WebscanHomeMenuActivity.class);
                Global.database.DBclose();
                finish();
                break;
        }
    }
}
