/*
 * Opens a web help page for one diagnostic item. Intent extras give the item name, maker,
 * language, model, device id and DTC head. These are joined with the base url of
 * WebscanDiagnosisErrorCodeActivity into a path that ends in the item name plus .htm. Links stay
 * inside this WebView, and Back walks its history before leaving the activity.
 */
package net.briletra.diagnostic.webScan;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.R;

public class WebscanWebView extends BaseActivity {

    private WebView webView;
    private String m_strItemName;
    private String m_maker;
    private String m_model;
    private String m_devideid;
    private String m_dtc_head;

    private String SwVersion;
    private int m_langtype;

    private String langtype;

    @Override
    protected void InitActivity() {
        Intent intent = getIntent();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_webview);
        setAlwaysDisplayOn();
        setToolbar();

        getCaptureList();

        m_strItemName = (String) intent.getSerializableExtra("ITEM_NAME");
        m_maker = (String) intent.getSerializableExtra("MAKER");
        // Unboxing throws if the LAN extra is missing; language 1 selects the KOR folder and every
        // other value selects ENG.
        m_langtype = (Integer) intent.getSerializableExtra("LAN");
        m_model = (String) intent.getSerializableExtra("MODEL");
        m_devideid = (String) intent.getSerializableExtra("DEVICE_ID");
        m_dtc_head = (String) intent.getSerializableExtra("DTC_HEAD");

        // Binds webView, so it must run before any use of webView below.
        setLayout();

        if(m_langtype==1){
            langtype = "KOR/";
        }
        else {
            langtype = "ENG/";
        }
        webView.getSettings().setJavaScriptEnabled(true);
        // For KYMCO the folder is the DTC head when it equals DT_COMMON and the device id
        // otherwise; for example, device D1 gives url + KYMCO/ENG/D1/item.htm.
        if(m_maker.equals("KYMCO")){
            if(m_dtc_head.equals("DT_COMMON")){
                webView.loadUrl(WebscanDiagnosisErrorCodeActivity.url + m_maker + "/" + langtype + m_dtc_head + "/" + m_strItemName + ".htm");
            }
            else {
                webView.loadUrl(WebscanDiagnosisErrorCodeActivity.url  + m_maker + "/" + langtype + m_devideid +"/" + m_strItemName + ".htm");
            }
        }
        else {
            // Other makers use the model as a folder, or no folder when the model is empty.
            if(m_model.isEmpty()){
                webView.loadUrl(WebscanDiagnosisErrorCodeActivity.url  + m_maker + "/" + langtype + m_strItemName + ".htm");
            }
            else {
                webView.loadUrl(WebscanDiagnosisErrorCodeActivity.url + m_maker + "/" + langtype  + m_model + "/" + m_strItemName + ".htm");
            }
        }
        // The client is set after the first load has started, so it governs the navigations that
        // follow.
        webView.setWebViewClient(new WebViewClientClass());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first and reaches the activity only when there is
        // nothing left to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class WebViewClientClass extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the url in this view and returning true keeps every link inside the app
            // instead of handing it to an external browser.
            view.loadUrl(url);
            return true;
        }
    }

    private void setLayout(){
        webView = (WebView) findViewById(R.id.webView);
    }
}
