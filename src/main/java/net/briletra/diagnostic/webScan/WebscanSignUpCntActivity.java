/*
 * Shows a bundled HTML page in a WebView whose script calls back into the activity through an
 * object named App. The language setting picks the page, with English as the fallback. agree opens
 * the sign-up form, and disagree asks for confirmation and finishes this screen on OK.
 */
package net.briletra.diagnostic.webScan;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.R;

public class WebscanSignUpCntActivity extends BaseActivity {

    private WebView webView;
    private Button agreeBtn, disagreeBtn;
    private Context mContext;

    protected void InitActivity() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_webscan_signup_cnt);
        setAlwaysDisplayOn();
        mContext = getApplicationContext();

        webView = (WebView) findViewById(R.id.webView);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // Exposes JavaScriptInterface to the page as App; only methods marked @JavascriptInterface
        // can be called from script.
        webView.addJavascriptInterface(new JavaScriptInterface(mContext), "App");

        // langType 1 and 11 have their own pages; any other value loads the English one.
        if(MultiLan.langType == 1)
            webView.loadUrl("file:///android_asset/cnt.html");
        else if(MultiLan.langType == 11)
            webView.loadUrl("file:///android_asset/cnt_viet.html");
        else
            webView.loadUrl("file:///android_asset/cnt_eng.html");
    }

    @Override
    public void onBackPressed() {
        // Back only toasts and never calls super, so the page must be answered through agree or
        // disagree.
        Toast.makeText(this, MultiLan.GetTxt(195), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus)
            hideSystemBar();
    }

    public class JavaScriptInterface {
        private Context mContext;

        JavaScriptInterface(Context context) {
            this.mContext = context;
        }

        @JavascriptInterface
        public void showToast(String toast) {
            Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void agree() {
            Intent intent = new Intent(mContext.getApplicationContext(), WebscanSignUpActivity.class);
            // Uses the enclosing activity's startActivity, so this screen stays beneath the
            // sign-up form.
            startActivity(intent);
        }
        @JavascriptInterface
        public void disagree() {
            // The dialog needs the activity rather than the stored application context; OK
            // finishes this screen and Cancel only closes the dialog.
            StaticFunctionDialog.OpenYesNoDialog(WebscanSignUpCntActivity.this, "", MultiLan.GetTxt(330), "확인", "취소", Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
                @Override
                public void onPopUpClick(View v) {
                    switch (v.getId()) {
                        case R.id.B_Popup_Ok:
                            finish();
                            break;
                        case R.id.B_Popup_Cancel:
                            StaticFunctionDialog.CloseYesNoDialog();
                            break;
                    }
                }
            });
        }
    }
}
