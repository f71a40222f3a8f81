/*
 * Opens the connector screen from the home menu and walks its five spinners (location, brand,
 * model, year, system), each holding a placeholder text followed by the choices the spinner above
 * allows. Choosing a system shows the connector's name, memo and picture. Once the custom view is
 * drawn, each pin becomes a view in mainView, recorded by pin id in Common.imageView_obj_right or
 * imageView_obj_left. Changing a higher choice replaces or clears what was shown, so the tests
 * check both that new pins appear and that old ones are gone. The fixed 1280 dp screen makes pin
 * positions exact.
 */
package net.briletra.diagnostic.webScan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.Socket.Common;
import net.briletra.diagnostic.standin.AppStart;

/** The home menu's connector entry, its spinners filled from the shipped connector database, the picture, pins and memo. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi") // 1280 pixels wide: pins sit at the stored X and at Y - 10
public class WebscanSocketInformationActivityTest {

    /**
     * Marks the sign-up done and pairs the module so the start lands on the home menu, then taps
     * the entry whose tag equals text 48; every matching entry is clicked, since the loop has no
     * break.
     */
    private static Activity open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.plugIn(app);
        app.getSharedPreferences("H-ScanPreferences", 0).edit().putBoolean("sighUpStatue", true).commit();
        Activity home = AppStart.launch(app);
        LinearLayout menu = home.findViewById(R.id.homeMenuLayout);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (MultiLan.GetTxt(48).equals(menu.getChildAt(i).getTag())) menu.getChildAt(i).performClick();
        }
        Intent next = shadowOf(home).getNextStartedActivity();
        Activity socket = Robolectric.buildActivity(WebscanSocketInformationActivity.class, next).setup().get();
        idle();
        return socket;
    }

    private static void idle() {
        // Five looper runs let each spinner's selection, and the filling of the next spinner it
        // causes, finish before the test reads them.
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> items(Activity a, int spinner) {
        Spinner s = a.findViewById(spinner);
        List<String> list = new ArrayList<>();
        // In every list checked here, position 0 holds the placeholder text.
        for (int i = 0; i < s.getCount(); i++) list.add((String) s.getItemAtPosition(i));
        return list;
    }

    private static void choose(Activity a, int spinner, String item) {
        ((Spinner) a.findViewById(spinner)).setSelection(items(a, spinner).indexOf(item));
        // Selecting fires the spinner's listener, and idle runs it so that the spinners below are
        // refilled.
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int shownResource(Activity a, int id) {
        // getCreatedFromResId gives the resource id the shown drawable was loaded from, for
        // comparison with R.drawable ids.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Draws the connector view as a frame would; its onDraw puts the pin marks on the picture. */
    private static void draw(Activity a) {
        View custom = a.findViewById(R.id.customView);
        // Bitmap.createBitmap throws for a zero width or height, so an unmeasured view still gets
        // a 1x1 bitmap; the draw call is what places the pins.
        custom.draw(new Canvas(Bitmap.createBitmap(Math.max(custom.getWidth(), 1), Math.max(custom.getHeight(), 1), Bitmap.Config.ARGB_8888)));
    }

    private static void assertPin(Activity a, int id, float x, float y) {
        // The pin is looked up by its id inside mainView, where the drawing adds it; both
        // coordinates must match within 0.01.
        View pin = ((ViewGroup) a.findViewById(R.id.mainView)).findViewById(id);
        assertEquals(x, pin.getX(), 0.01f);
        assertEquals(y, pin.getY(), 0.01f);
    }

    @Test
    public void choicesFillEachNextSpinnerAndShowTheConnector() throws Exception {
        Activity a = open();
        assertEquals(WebscanSocketInformationActivity.class, a.getClass());
        assertEquals(Arrays.asList(MultiLan.GetTxt(281), "ASIA", "USA"), items(a, R.id.locationSpinner));

        choose(a, R.id.locationSpinner, "USA");
        assertEquals(Arrays.asList(MultiLan.GetTxt(282), "HARLEY-DAVIDSON", "YAMAHA"), items(a, R.id.brandSpinner));
        choose(a, R.id.brandSpinner, "HARLEY-DAVIDSON");
        assertEquals(Arrays.asList(MultiLan.GetTxt(283), "SOFTAIL", "TOURING"), items(a, R.id.modelSpinner));
        choose(a, R.id.modelSpinner, "TOURING");
        assertEquals(Arrays.asList(MultiLan.GetTxt(284), "2014"), items(a, R.id.yearSpinner));
        choose(a, R.id.yearSpinner, "2014");
        assertEquals(Arrays.asList(MultiLan.GetTxt(285), "ABS", "ECM"), items(a, R.id.systemSpinner));
        choose(a, R.id.systemSpinner, "ABS");
        draw(a);

        assertEquals("SKYHD-006", text(a, R.id.socketName));
        assertEquals("Behind the right side cover.", text(a, R.id.memo));
        assertEquals(R.drawable.webscan_socket_type_harleyl_6pin, shownResource(a, R.id.socketImage));
        assertEquals(Arrays.asList(102, 103), new ArrayList<>(Common.imageView_obj_right.keySet()));
        // With X as stored and Y less 10, pin 102 at (380, 230) means a stored point of (380,
        // 240).
        assertPin(a, 102, 380, 230);
        assertPin(a, 103, 460, 240);

        // Another brand: its own models, years and systems; a left-side connector.
        choose(a, R.id.brandSpinner, "YAMAHA");
        assertEquals(Arrays.asList(MultiLan.GetTxt(283), "YZF-R1"), items(a, R.id.modelSpinner));
        choose(a, R.id.modelSpinner, "YZF-R1");
        assertEquals(Arrays.asList(MultiLan.GetTxt(284), "2009", "2015"), items(a, R.id.yearSpinner));
        choose(a, R.id.yearSpinner, "2009");
        assertEquals(Arrays.asList(MultiLan.GetTxt(285), "ENGINE"), items(a, R.id.systemSpinner));
        choose(a, R.id.systemSpinner, "ENGINE");
        draw(a);

        assertEquals("Under the rider seat, left of the battery.", text(a, R.id.memo));
        assertEquals(R.drawable.webscan_socket_type_yamaha_4pin, shownResource(a, R.id.socketImage));
        // This connector is a left-side one, so its pin goes into the left map, and the HARLEY
        // connector's pin 102 must be gone from mainView.
        assertEquals(Arrays.asList(201), new ArrayList<>(Common.imageView_obj_left.keySet()));
        assertPin(a, 201, 350, 170);
        assertNull(((ViewGroup) a.findViewById(R.id.mainView)).findViewById(102));
    }

    @Test
    public void placeholderChoiceEmptiesTheLowerSpinnersAndClearsTheConnector() throws Exception {
        Activity a = open();
        choose(a, R.id.locationSpinner, "ASIA");
        assertEquals(Arrays.asList(MultiLan.GetTxt(282), "YAMAHA"), items(a, R.id.brandSpinner));
        choose(a, R.id.brandSpinner, "YAMAHA");
        choose(a, R.id.modelSpinner, "NMAX");
        choose(a, R.id.yearSpinner, "2016");
        choose(a, R.id.systemSpinner, "ENGINE");
        draw(a);
        assertEquals("Inside the under-seat storage.", text(a, R.id.memo));
        // Pin 203 is recorded in the right map, and its view sits directly in mainView.
        assertSame(a.findViewById(R.id.mainView), Common.imageView_obj_right.get(203).getParent());

        // Going back to the location placeholder empties every lower spinner down to its own
        // placeholder and clears the memo, the picture and the pins.
        choose(a, R.id.locationSpinner, MultiLan.GetTxt(281));
        assertEquals(Arrays.asList(MultiLan.GetTxt(282)), items(a, R.id.brandSpinner));
        assertEquals(Arrays.asList(MultiLan.GetTxt(285)), items(a, R.id.systemSpinner));
        assertEquals("", text(a, R.id.memo));
        assertNull(((ImageView) a.findViewById(R.id.socketImage)).getDrawable());
        assertNull(((ViewGroup) a.findViewById(R.id.mainView)).findViewById(203));
    }
}
