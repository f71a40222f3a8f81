/*
 * Opens the coverage screen after home() and finds brand buttons by their exact text with a
 * recursive depth-first search of the view tree. One test moves the pager to each brand's page,
 * clicks the brand, checks that a popup shows a PDF viewer holding one page, and closes it with
 * the exit button. The other test clicks a brand that has no PDF and expects a toast, no popup,
 * and the screen still open. The main looper is idled after every page change and click so that
 * posted work runs before the assertions.
 */
package net.briletra.diagnostic.webScan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.github.barteksc.pdfviewer.PDFView;

import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.R;

/** A brand's coverage button opens Coverage/<BRAND>.pdf in the viewer. */
@RunWith(RobolectricTestRunner.class)
public class WebscanHomeConfigurationCoverageActivityTest {

    /**
     * The first Button in depth-first order whose text equals the label is returned, otherwise
     * null; callers click the result at once, so a missing label ends in a NullPointerException.
     */
    private static Button find(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) return (Button) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = find(((ViewGroup) view).getChildAt(i), text);
                if (b != null) return b;
            }
        return null;
    }

    private static WebscanHomeConfigurationCoverageActivity open() throws Exception {
        // The home menu is built only for the application state it leaves behind; the returned
        // activity is not used.
        WebscanHomeConfigurationActivityTest.home();
        WebscanHomeConfigurationCoverageActivity coverage = Robolectric.buildActivity(WebscanHomeConfigurationCoverageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return coverage;
    }

    @Test
    public void eachShippedBrandOpensItsPdfInTheViewer() throws Exception {
        WebscanHomeConfigurationCoverageActivity coverage = open();
        WebscanSelectBrandViewPager pager = coverage.findViewById(R.id.pager);
        // Brand and the page of the grid it sits on (12 buttons a page).
        Object[][] brands = {{"BMW", 0}, {"DNAMOTORS", 0}, {"HARLEY", 0}, {"SYM", 1}, {"YAMAHA", 2}};
        for (Object[] brand : brands) {
            // The page is switched without animation before the search, so the brand's button is
            // laid out in the pager when find walks it.
            pager.setCurrentItem((Integer) brand[1], false);
            shadowOf(Looper.getMainLooper()).idle();
            find(pager, (String) brand[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // getLatestPopupWindow gives the most recently shown popup in the application, so on
            // each pass it is the popup that this brand's click opened.
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            PDFView pdf = popup.getContentView().findViewById(R.id.pdfView);
            // pageCount is read by reflection from the viewer, and the brand name is the assertion
            // message so that a failure names the brand.
            assertEquals((String) brand[0], 1, (int) ReflectionHelpers.getField(pdf, "pageCount"));

            popup.getContentView().findViewById(R.id.exitBtn).performClick();
            assertTrue(!popup.isShowing());
        }
    }

    @Test
    public void brandWithoutPdfShowsTheMessage() throws Exception {
        WebscanHomeConfigurationCoverageActivity coverage = open();

        // The search covers the whole window rather than the pager, and no page is selected first.
        find(coverage.getWindow().getDecorView(), "HONDA").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MultiLan.GetTxt(328), ShadowToast.getTextOfLatestToast());
        // A null latest popup shows that no popup was shown at all during this test.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertTrue(!coverage.isFinishing());
    }
}
