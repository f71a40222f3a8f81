/*
 * Builds an HTML page from trouble-code texts, loads it into a WebView and sends that view to the
 * system print service. MakeDtcDocument must run before Print, because Print uses the WebView it
 * creates; calling Print first dereferences a null view.
 */
package net.briletra.diagnostic.Printer;

import android.app.Activity;
import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.webkit.WebView;

import java.util.ArrayList;

public class Printer {


    private Activity activity;
    private WebView webView;
    private String strHtmlDocument;

    public Printer(Activity activity) {
        super();
        this.activity = activity;

    }

    public void MakeDtcDocument(ArrayList<String> arrayListDtcCode, ArrayList<String> arrayListDtcText) {
        // A fresh WebView replaces any earlier one on each call, so Print uses the latest page.
        webView = new WebView(activity);

        StringBuffer bodyTag = new StringBuffer();
        bodyTag.append("<html><body>");

        bodyTag.append("<h1>");
        bodyTag.append("DIAGNOSTIC TROUBLE CODE");
        bodyTag.append("</h1>");

        for (int i = 0; i < arrayListDtcText.size(); i++) {
            bodyTag.append("<p>");
            // Each text entry becomes one paragraph and is inserted into the markup as is.
            bodyTag.append(arrayListDtcText.get(i));
            bodyTag.append("</p>");
        }

        bodyTag.append("</body></html>");

        strHtmlDocument = bodyTag.toString();

        // There is no base URL, so the page can only use content embedded in the string.
        webView.loadDataWithBaseURL(null, strHtmlDocument, "text/HTML",
                "UTF-8", null);
    }

    public void Print() {
        PrintManager printManager = (PrintManager) activity
                .getSystemService(Context.PRINT_SERVICE);

        // The adapter prints whatever the WebView has loaded from MakeDtcDocument.
        PrintDocumentAdapter printDocumentAdapter = webView.createPrintDocumentAdapter();
        String jobName = "H-SCAN print";
        // An empty builder leaves page size, resolution and margins to the print dialog and its
        // defaults.
        PrintAttributes.Builder builder = new PrintAttributes.Builder();

        printManager.print(jobName, printDocumentAdapter, builder.build());
    }
}
