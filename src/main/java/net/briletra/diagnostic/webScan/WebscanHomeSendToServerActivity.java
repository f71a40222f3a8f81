/*
 * Lets the user pick a scan text file through WebscanFileChooser or a gallery image, reads vehicle
 * details from the '@'-separated parts of the chosen name, and posts them with device and user
 * details to a feedback endpoint. onActivityResult fills two parallel field sets:
 * maker/model/myear/system for the file and the i-prefixed set for the image. The Send button
 * starts the Feedback task, which reads those fields on a background thread, so a choice has to be
 * made before Send. The reply's first character, and otherwise isWifiCheck(), decides whether the
 * screen closes.
 */
package net.briletra.diagnostic.webScan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Global.UiUtil;
import net.briletra.diagnostic.Http.WebscanHttp;
import net.briletra.diagnostic.R;

public class WebscanHomeSendToServerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Differs from REQUEST_PATH (1), so each result in onActivityResult matches at most one of its
     * two branches.
     */
    private static final int REQ_CODE_SELECT_IMAGE = 1001;

    /**
     * Vehicle details parsed from the picked image's name; they are sent only when no scan file
     * has been chosen.
     */
    private String imaker;
    private String imodel;
    private String imyear;
    private String isystem;
    /**
     * Starts empty so Feedback adds no "images" entry until an image name has been parsed.
     */
    private String imagePath = "";
    private String imageName = "";

    private String memo;
    /**
     * Vehicle details parsed from the chosen scan file name; Feedback uses them whenever
     * curFileName is non-null.
     */
    private String maker,model,myear,system;

    /**
     * Stays null until a file is returned by the chooser, which is what makes Feedback pick the
     * file fields over the image fields.
     */
    private String curFileName;
    private TextView FileInfo;
    private TextView imageFileSelectTxt;
    private Handler mHandler = new Handler();


    private final static  int REQUEST_PATH=1;

    @Override
    protected void InitActivity() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_webscan_home_send_to_server);
        setAlwaysDisplayOn();
        setToolbar();
        this.getCaptureList();

        // Copies the current language type into UserSetLan before any MultiLan.GetTxt lookups
        // below.
        MultiLan.UserSetLan = MultiLan.langType;

        UiUtil.setTitleLogo((ImageView)findViewById(R.id.logoTitle));

        TextView imageFile = (TextView)findViewById(R.id.imageFile);
        imageFile.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_content));
        imageFile.setText(MultiLan.GetTxt(262));

        imageFileSelectTxt = (TextView)findViewById(R.id.imageFileSelectTxt);
        imageFileSelectTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_sub_content));
        imageFileSelectTxt.setText(MultiLan.GetTxt(260));

        FileInfo = (TextView)findViewById(R.id.fileInfo);
        FileInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_content));

        Button btnSend = (Button) findViewById(R.id.btn_Send);
        btnSend.setOnClickListener(this);
        btnSend.setText(MultiLan.GetTxt(196));
        btnSend.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_content));

        Button btnCancel = (Button) findViewById(R.id.btn_Cancel);
        btnCancel.setOnClickListener(this);
        btnCancel.setText(MultiLan.GetTxt(156));
        btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_content));

        LinearLayout ll = (LinearLayout) this.findViewById(R.id.feedbackLayout);
        // Tapping the background dismisses the soft keyboard and hides the system bars again.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                hideSystemBar();
            }
        });

    }

    /**
     * Opens the system picker for any image type; the result comes back under
     * REQ_CODE_SELECT_IMAGE.
     */
    public void getGallery(View view) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(intent, REQ_CODE_SELECT_IMAGE);
        overridePendingTransition(R.anim.anim_fade, R.anim.anim_hold);
    }

    /**
     * Opens WebscanFileChooser, which hands the chosen name back in the "GetFileName" extra.
     */
    public void getfile(View view) {
        Intent i = new Intent(this, WebscanFileChooser.class);
        startActivityForResult(i, REQUEST_PATH);
        overridePendingTransition(R.anim.anim_fade, R.anim.anim_hold);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PATH) {
            if (resultCode == RESULT_OK) {
                curFileName = data.getStringExtra("GetFileName");
                // Resets all four fields first, so a name that fails to parse leaves empty strings
                // rather than the previous file's values.
                maker="";
                model="";
                myear="";
                system="";
                // File names are '@'-separated: prefix@maker@model@year@system
                String[] sPath = curFileName.split("@");
                try {
                    if(sPath[3].equals(".txt")) {
                        maker=sPath[1];
                        model=sPath[2];
                        myear="-";
                        system="-";
                    } else {
                        maker = sPath[1];
                        model = sPath[2];
                        myear = sPath[3];
                        system = sPath[4];
                    }
                } catch (Exception e) {
                    StaticFunctionDialog.OpenWaitDialog(WebscanHomeSendToServerActivity.this, "", MultiLan.GetTxt(279), Gravity.CENTER);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            StaticFunctionDialog.CloseWaitDialog();
                        }
                    }, 2000);
                }
            }
        }

        if (requestCode == REQ_CODE_SELECT_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                Uri selectedImageUri = data.getData();

                String getFileName = getRealPathFromURI(selectedImageUri);
                // Keeps only the part after the last '/', so the '@' split runs on the bare file
                // name and never on folder names.
                int offset = getFileName.lastIndexOf("/");
                String fileName = getFileName.substring(offset + 1);

                imaker="";
                imodel="";
                imyear="";
                isystem="";
                String[] sPath = fileName.split("@");
                try {
                    // "a@M@.jpg" is the maker-only form: imaker is M, model and year are "-", and
                    // isystem stays "" from the reset above.
                    if(sPath[2].equals(".jpg")) {
                            imaker = sPath[1];
                            imodel = "-";
                            imyear = "-";
                    } else {
                        if(sPath[1].equals("SYM") || sPath[1].equals("HONDA") ||sPath[1].equals("KAWASAKI") ||sPath[1].equals("KYMCO") || sPath[1].equals("SUZUKI")) {
                            imaker = sPath[1];
                            imodel = "-";
                            imyear = "-";
                            isystem = sPath[2];
                        } else {
                            imaker = sPath[1];
                            imodel = sPath[2];
                            imyear = sPath[3];
                            isystem = sPath[4];
                        }

                    }

                    // Reached only after a successful parse, so the path and name below keep their
                    // previous values when parsing throws.
                    imageFileSelectTxt.setText(fileName);

                    imagePath = getRealPathFromURI(selectedImageUri);
                    imageName = imagePath.substring(imagePath.lastIndexOf("/") + 1).trim();
                } catch (Exception e) {
                    StaticFunctionDialog.OpenWaitDialog(WebscanHomeSendToServerActivity.this, "", MultiLan.GetTxt(279), Gravity.CENTER);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            StaticFunctionDialog.CloseWaitDialog();
                        }
                    }, 2000);
                    // Restores the selection prompt so the label does not show a name that was
                    // rejected.
                    imageFileSelectTxt.setText(MultiLan.GetTxt(260));

                }
            }


        }
    }

    @Override
    public void onClick(View v) {
        // In demo mode every button, Cancel included, only shows a toast.
        if (Global.DEMO_MODE) {
            Toast.makeText(getApplicationContext(), MultiLan.GetTxt(280), Toast.LENGTH_SHORT).show();
            return;
        }

        if (isDoubleClick()) {
            Toast.makeText(getApplicationContext(), MultiLan.GetTxt(92), Toast.LENGTH_SHORT).show();
            return;
        }

        // Any view other than the Send button closes the screen.
        if (v.getId() == R.id.btn_Send) {
            if(checkValid()) {
                new WebscanHomeSendToServerActivity.Feedback(WebscanHomeSendToServerActivity.this).execute();
            }

        } else {
            finish();
        }
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent msg) {
        return super.onKeyUp(keyCode, msg);
    }


    /**
     * Accepts every state, so Send always starts the Feedback task.
     */
    private boolean checkValid() {
        return true;
    }

    /**
     * Posts the collected details in doInBackground and reacts to the reply on the UI thread in
     * onPostExecute. The context passed in is this activity and is used only for toasts.
     */
    public class Feedback extends AsyncTask<String, String, String> {

        private Context context;

        public Feedback(Context applicationContext) {
            this.context = applicationContext;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            String finalResult = "";

            String serialNo = Global.preference.getSerialNumber().trim();
            String userMail = Global.preference.getUserEmail().trim();
            String userName = Global.preference.getUserName().trim();

            final WebscanHttp postFeedBack = new WebscanHttp("https://www.scanvendor.example/scan/feedback_bike_insert.asp");
            Map<String, String> data = new HashMap<String, String>();
            // Blank preference values are replaced with "unKnown" so the server never receives an
            // empty identifier.
            if (serialNo.equals("")) {
                serialNo = "unKnown";
            }
            if (userMail.equals("")) {
                userMail = "unKnown";
            }
            if (userName.equals("")) {
                userName = "unKnown";
            }

            // A chosen scan file takes priority: the image's maker, model, year and system are
            // sent only if no file was picked, though the image itself is still attached below.
            if(curFileName!=null) {
                data.put("serial_no", serialNo);
                data.put("user_mail", userMail);
                data.put("UserName", userName);
                data.put("maker", maker);
                data.put("model", model);
                data.put("myear", myear);
                data.put("memo", memo);
                data.put("system", system);
                data.put("cpu_info", Build.CPU_ABI);
                data.put("os_info", "Android" + Build.VERSION.RELEASE);
                data.put("sw_ver", "Ultrascan-B_" + Global.swVersionName);
            } else {
                data.put("serial_no", serialNo);
                data.put("user_mail", userMail);
                data.put("UserName", userName);
                data.put("maker", imaker);
                data.put("model", imodel);
                data.put("myear", imyear);
                data.put("memo", memo);
                data.put("system", isystem);
                data.put("cpu_info", Build.CPU_ABI);
                data.put("os_info", "Android" + Build.VERSION.RELEASE);
                data.put("sw_ver", "Ultrascan-B_" + Global.swVersionName);
            }

            // The "files" entry is left out when the name is null or empty.
            if(curFileName!=null) {
                if (!curFileName.equals("")) {
                    data.put("files", curFileName);
                }
            }

            if (!imageName.equals("")) {
                data.put("images", imageName);

            }

            // imagePath may still be "" when no image was picked; the request is sent either way.
            finalResult = postFeedBack.HttpPostFeedBack(data, imagePath);
            return finalResult;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The first character is the result code, so a reply like "1..." counts as success; an
            // empty reply leaves the code "" and falls to the else branch.
            String result_code = "";
            if (!result.equals(""))
                result_code = result.substring(0, 1);
            if (result_code.equals("1")) {
                Toast.makeText(context, MultiLan.GetTxt(254), Toast.LENGTH_SHORT).show();
                finish();
            } else {
                // When the code is not "1", a true isWifiCheck() still shows the success text and
                // closes the screen, and only a false one shows message 290 and keeps the form
                // open for another try.
                if (isWifiCheck()) {
                    Toast.makeText(context, MultiLan.GetTxt(254), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(context, MultiLan.GetTxt(290), Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }
    }


}
