/*
 * Collects a user's name, email and phone on a landscape form that also shows a read-only device
 * serial, and registers them with a remote server. InitActivity wires the views and localized
 * labels, and onClick reformats the app version, validates the fields and, when Wi-Fi is up,
 * starts UserActivation. That task posts a random identifier with the stored serial, uses the
 * reply as the serial for a count query, and posts the user details to one of two registration
 * URLs only when the count is "0". The first character of the task's result decides whether the
 * home menu opens, the form stays, or the process ends. DEMO_MODE substitutes fixed serials,
 * bypasses the Wi-Fi check and makes onClick open the home menu directly.
 */
package net.briletra.diagnostic.webScan;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Http.WebscanHttp;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.Validate.Validation;

/**
 * Acts as the click listener only for the register button; the background layout gets its own
 * anonymous listener.
 */
public class WebscanSignUpActivity  extends BaseActivity implements View.OnClickListener {

    private LinearLayout linearLayout;
    private EditText name, email, phone;
    private EditText serialNumber;
    private Button btnRegist;
    /**
     * Filled by onClick on the UI thread and read later by UserActivation on its worker thread, so
     * onClick must run before the task starts.
     */
    private String getName, getEmail, getPhone, getSWVersion;
    /**
     * Holds the server reply from getSerialNumber, not the locally stored serial; UserActivation
     * sends this reply as the SN value.
     */
    private String serialNum;
    private InputMethodManager imm;

    private TextView title, subTitle, txtName, txtEmail, txtPhone, txtSerial;

    /**
     * Must run before hideKeyboard or onClick, because it assigns the views and imm that those
     * methods use.
     */
    protected void InitActivity() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_webscan_signup);
        setAlwaysDisplayOn();

        linearLayout = (LinearLayout) findViewById(R.id.ll);
        // Tapping the background dismisses the soft keyboard and hides the system bars again.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                hideSystemBar();
            }
        });
        name = (EditText) findViewById(R.id.name);
        email = (EditText) findViewById(R.id.email);
        phone = (EditText) findViewById(R.id.phone);
        serialNumber = (EditText) findViewById(R.id.serialNum);
        // The serial field is display only; its text comes from preferences or the demo value
        // below and is checked only for emptiness in onClick.
        serialNumber.setFocusable(false);
        serialNumber.setClickable(false);
        btnRegist = (Button) findViewById(R.id.btnAct);
        btnRegist.setOnClickListener(this);

        title = (TextView) findViewById(R.id.title);
        subTitle = (TextView) findViewById(R.id.subTitle);
        txtName = (TextView) findViewById(R.id.txtName);
        txtEmail = (TextView) findViewById(R.id.txtEmail);
        txtPhone = (TextView) findViewById(R.id.txtPhone);
        txtSerial = (TextView) findViewById(R.id.txtSerial);

        title.setText(MultiLan.GetTxt(162));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_title));

        subTitle.setText(MultiLan.GetTxt(163));
        subTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_title));

        txtName.setText(MultiLan.GetTxt(164));
        txtName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_content));

        txtEmail.setText(MultiLan.GetTxt(165));
        txtEmail.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_content));

        txtPhone.setText(MultiLan.GetTxt(166));
        txtPhone.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_content));

        txtSerial.setText(MultiLan.GetTxt(167));
        txtSerial.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_content));

        btnRegist.setText(MultiLan.GetTxt(168));
        btnRegist.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_content));

        imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

        String serial = Global.preference.getSerialNumber();

        if(serial.equals(null) || serial.equals(""))
            serial = "";

        // In demo mode a fixed serial is shown in place of the stored one.
        if(Global.DEMO_MODE)
            serialNumber.setText("HA7019C11-0001");
        else
            serialNumber.setText(serial);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Reapplies hideSystemBar each time the window regains focus.
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus)
            hideSystemBar();
    }

    @Override
    public void onClick(View view) {

        // 버전 문자열 "vX.Y.Z" -> "X_Y_Z"
        String strSwVersion = "";
        // Expects Global.swVersionName to start with one prefix character and to have at least
        // three dot-separated parts; fewer parts throw ArrayIndexOutOfBoundsException. Example:
        // "v1.2.3" becomes "1.2.3", which splits into ["1","2","3"] and gives "1_2_3".
        String[] strVersion = Global.swVersionName.substring(1).split("\\.");
        strSwVersion = strVersion[0] + "_" + strVersion[1] + "_" + strVersion[2];

        getName = name.getText().toString();
        getEmail = email.getText().toString();
        getPhone = phone.getText().toString();
        getSWVersion = strSwVersion;

        Validation validation = new Validation();

        if (statusWifi(this)) {
            // Checks run in order and the first failure shows its toast; the request starts only
            // when name and email pass, the phone is non-empty and the serial field is non-empty
            // too.
            if (!validation.validateName(getName))
                Toast.makeText(this, MultiLan.GetTxt(77), Toast.LENGTH_SHORT).show();
            else if (!validation.validateEmail(getEmail))
                Toast.makeText(this, MultiLan.GetTxt(78), Toast.LENGTH_SHORT).show();
            else if (getPhone.equals(""))
                Toast.makeText(this, MultiLan.GetTxt(79), Toast.LENGTH_SHORT).show();
            else if (!getName.equals("") && !getEmail.equals("") && !getPhone.equals("") && !serialNumber.getText().toString().equals("")) {
                // The sign-up flag is stored before the background request runs, so it is set even
                // if the server later rejects the registration.
                Global.preference.setSighUpStatue(true);
                new UserActivation(this).execute();
            }
            // 데모 모드에서는 바로 홈 메뉴로 이동
            if(Global.DEMO_MODE) {
                Intent intent = new Intent(mRoot.getApplicationContext(), WebscanHomeMenuActivity.class);
                intent.putExtra("signUp", "true");
                startActivity(intent);
            }
        } else Toast.makeText(this, MultiLan.GetTxt(80), Toast.LENGTH_SHORT).show();
    }

    /**
     * Only the Wi-Fi network's connected state counts; other network types give false outside demo
     * mode. A toast is shown here when Wi-Fi is down.
     */
    private boolean statusWifi(Context context) {
        Boolean isAvailable = false;

        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        Log.d("connManager", connManager.toString());

        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        Log.d("mWifi", mWifi.toString());

        if (mWifi.isConnected()) {
            isAvailable = true;
        } else {
            Toast.makeText(getApplicationContext(), MultiLan.GetTxt(80), Toast.LENGTH_SHORT).show();
        }

        // Demo mode forces success after the Wi-Fi check has already run.
        if(Global.DEMO_MODE)
            isAvailable = true;

        return isAvailable;
    }

    // 임의 식별자와 시리얼 번호를 서버로 전송하고 응답을 돌려준다
    private String getSerialNumber() {
        // Runs on UserActivation's worker thread because it performs a blocking HTTP post.
        String idf = makeIdf();

        String temp_serial = "";

        if(Global.DEMO_MODE)
            temp_serial = "HA7000C11-0001";
        else
            temp_serial = Global.preference.getSerialNumber();

        String dataInfo = "";

        String result = "";
        if (!temp_serial.equals("")) {
            // Payload is pipe-separated: a fresh eight-character identifier, the serial, then
            // "01". With an empty serial nothing is sent and "" is returned, which doInBackground
            // treats as failure.
            dataInfo = "dataIn=" + idf + "|" + temp_serial + "|01";
            WebscanHttp webscanHttp = new WebscanHttp("https://nhp.vendor.example/scan/SetUserInfoScanB_PW.asp");
            result = webscanHttp.HttpPost(dataInfo);
        }

        return result;
    }

    /**
     * Returns the local serial without any network call; the demo value matches the one sent by
     * getSerialNumber.
     */
    private String getSN() {
        String temp_serial = "";

        if(Global.DEMO_MODE)
            temp_serial = "HA7000C11-0001";
        else
            temp_serial = Global.preference.getSerialNumber();

        return temp_serial;
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread around a blocking doInBackground; the
     * progress dialog opened before the request is closed first thing in onPostExecute.
     */
    public class UserActivation extends AsyncTask<String, String, String> {
        private Context mContext;
        private WebscanHttp webscanHttp;
        private WebscanSignUpActivity webscanSignUpActivity;

        UserActivation(Context context) {
            mContext = context;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            StaticFunctionDialog.OpenCircleProgressDialog(mContext, MultiLan.GetTxt(81));
        }

        protected String doInBackground(String... inputValues) {
            String result;

            // An empty reply skips all storage and posts and yields a result starting with "s".
            serialNum = getSerialNumber();

            if (!serialNum.equals("")) {

                // The local serial, user fields and full version name are written to dataConfig
                // before the server confirms anything.
                Global.dataConfig.write("SERIAL_NUMBER", getSN(), true);
                Global.dataConfig.write("NAME", getName, true);
                Global.dataConfig.write("PHONE", getPhone, true);
                Global.dataConfig.write("EMAIL", getEmail, true);
                Global.dataConfig.write("SW_VERSION", Global.swVersionName, true);

                // Fields are joined as query-style pairs exactly as typed, with the version in its
                // underscore form from onClick.
                String dataInfo = "SN=" + serialNum + "&name=" + getName + "&phone=" + getPhone + "&email=" + getEmail + "&cur_sw_version=" + getSWVersion;
                webscanHttp = new WebscanHttp("https://nhp.vendor.example/scan/getSerialCount.asp");
                String serial_num = webscanHttp.HttpPost("serial_no=" + serialNum);

                // Registration is posted only when the count reply is exactly "0"; any other reply
                // produces an "s"-prefixed message instead.
                if(serial_num.equals("0") == true){
                    // 시리얼번호로 국가 파악하여 등록 페이지 바꾸기
                    if(getSN().contains("UA8015")) {
                        webscanHttp = new WebscanHttp("https://nhp.vendor.example/scan/SetUserInfoScanB_JP.asp");
                    }
                    else {
                        webscanHttp = new WebscanHttp("https://nhp.vendor.example/scan/SetUserInfoScanB.asp");
                    }
                    result = webscanHttp.HttpPost(dataInfo);
                }
                else {
                    result = "s: 인증된 모듈이 있습니다.";
                }
            }
            else {
                result = "s: can't get the serial number";
            }
            return result;
        }

        protected void onPostExecute(String resultVal) {
            super.onPostExecute(resultVal);

            StaticFunctionDialog.CloseCircleProgressDialog();

            String status = "";

            // Only the first character of the reply is used as the status; an empty reply leaves
            // status as "" and falls to the final else branch.
            if (!resultVal.equals(""))
                status = resultVal.substring(0, 1);

            // In demo mode every result shows the same toast and no status branch runs.
            if(Global.DEMO_MODE) {
                Toast.makeText(mContext, MultiLan.GetTxt(212), Toast.LENGTH_SHORT).show();
            }
            else {
                // Status "1" is the only branch that stores the user details and opens the home
                // menu. "s" keeps the form open, and every other value, including "7" and an empty
                // status, moves the task back, finishes the activity and kills the process.
                if (status.equals("0")) {
                    Toast.makeText(mContext, MultiLan.GetTxt(82), Toast.LENGTH_SHORT).show();
                    WebscanSignUpActivity.this.moveTaskToBack(true);
                    WebscanSignUpActivity.this.finish();
                    android.os.Process.killProcess(android.os.Process.myPid());   // 프로세스 종료
                } else if (status.equals("1")) {
                    Toast.makeText(mContext, MultiLan.GetTxt(83), Toast.LENGTH_SHORT).show();

                    Map<Object, String> infoMap = new HashMap<Object, String>();

                    infoMap.put("userName", getName);
                    infoMap.put("userEmail", getEmail);
                    infoMap.put("userPhone", getPhone);

                    // Saves the name, email and phone in preferences before the home menu opens.
                    Global.preference.setUserInfo(infoMap);

                    Intent intent = new Intent(mContext.getApplicationContext(), WebscanHomeMenuActivity.class);
                    intent.putExtra("signUp", "true");
                    startActivity(intent);
                } else if (status.equals("2")) {
                    Toast.makeText(mContext, MultiLan.GetTxt(82), Toast.LENGTH_SHORT).show();
                    WebscanSignUpActivity.this.moveTaskToBack(true);
                    WebscanSignUpActivity.this.finish();
                    android.os.Process.killProcess(android.os.Process.myPid());   // 프로세스 종료
                } else if (status.equals("3")) {
                    Toast.makeText(mContext, MultiLan.GetTxt(82), Toast.LENGTH_SHORT).show();
                    WebscanSignUpActivity.this.moveTaskToBack(true);
                    WebscanSignUpActivity.this.finish();
                    android.os.Process.killProcess(android.os.Process.myPid());   // 프로세스 종료
                } else if (status.equals("4")) {
                    Toast.makeText(mContext, MultiLan.GetTxt(82), Toast.LENGTH_SHORT).show();
                    WebscanSignUpActivity.this.moveTaskToBack(true);
                    WebscanSignUpActivity.this.finish();
                    android.os.Process.killProcess(android.os.Process.myPid());   // 프로세스 종료
                } else if (status.equals("5")) {
                    Toast.makeText(mContext, MultiLan.GetTxt(82), Toast.LENGTH_SHORT).show();
                    WebscanSignUpActivity.this.moveTaskToBack(true);
                    WebscanSignUpActivity.this.finish();
                    android.os.Process.killProcess(android.os.Process.myPid());   // 프로세스 종료
                } else if (status.equals("6")) {
                    Toast.makeText(mContext, MultiLan.GetTxt(82), Toast.LENGTH_SHORT).show();
                    WebscanSignUpActivity.this.moveTaskToBack(true);
                    WebscanSignUpActivity.this.finish();
                    android.os.Process.killProcess(android.os.Process.myPid());   // 프로세스 종료
                } else if (status.equals("8")) {
                    Toast.makeText(mContext, MultiLan.GetTxt(82), Toast.LENGTH_SHORT).show();
                    WebscanSignUpActivity.this.moveTaskToBack(true);
                    WebscanSignUpActivity.this.finish();
                    android.os.Process.killProcess(android.os.Process.myPid());   // 프로세스 종료
                } else if (status.equals("9")) {
                    Toast.makeText(mContext, MultiLan.GetTxt(82), Toast.LENGTH_SHORT).show();
                    WebscanSignUpActivity.this.moveTaskToBack(true);
                    WebscanSignUpActivity.this.finish();
                    android.os.Process.killProcess(android.os.Process.myPid());   // 프로세스 종료
                } else if (status.equals("s")) {
                    // Local failures from doInBackground and already-registered replies both start
                    // with "s", so the user stays on the form and can retry.
                    Toast.makeText(mContext, MultiLan.GetTxt(84), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, MultiLan.GetTxt(82), Toast.LENGTH_SHORT).show();
                    WebscanSignUpActivity.this.moveTaskToBack(true);
                    WebscanSignUpActivity.this.finish();
                    android.os.Process.killProcess(android.os.Process.myPid());   // 프로세스 종료
                }
            }
        }
    }

    /**
     * Builds eight characters, each chosen by a coin flip as either a lowercase letter (97 is 'a',
     * so 97 to 122) or a single digit, then upper-cases the result. Example: flips letter, digit,
     * letter with draws 10, 3, 15 give "k3p", which becomes "K3P".
     */
    private String makeIdf() {
        Random random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < 8; i++) {
            boolean alpha = random.nextBoolean();
            if (alpha) {
                sb.append((char)(random.nextInt(26) + 97));
            } else {
                sb.append(random.nextInt(10));
            }
        }
        return sb.toString().toUpperCase();
    }

    @Override
    public void onBackPressed() {
        // Shows a toast without calling super, so the back key never leaves this screen.
        Toast.makeText(this, MultiLan.GetTxt(85), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onUserLeaveHint() { // HOME 버튼 눌렀을때 오는 이벤트
        Log.i("홈버튼 이벤트", "HOME Click!!");
        super.onUserLeaveHint();
    }

    private void hideKeyboard() {
        // Hides the keyboard using each input field's window token; imm must already be set by
        // InitActivity.
        imm.hideSoftInputFromWindow(name.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(email.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(phone.getWindowToken(), 0);
    }
}
