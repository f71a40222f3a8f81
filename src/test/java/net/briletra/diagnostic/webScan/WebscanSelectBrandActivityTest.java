/*
 * Walks the brand screen with a StandinModule paired and the sign-up saved: tapping a brand loads
 * its data and opens either the model screen, whose model, year and system lists each fill once
 * the one above is chosen, or the system-only screen; choosing a system starts the ECU connection.
 * Each test gets a fresh brand screen from start(). tapBrand follows the started intent by hand,
 * and texts and waitFor keep running the main looper, because lists and dialogs are filled after
 * background work.
 */
package net.briletra.diagnostic.webScan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.Database.MenuMain;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.standin.AppStart;
import net.briletra.diagnostic.standin.StandinModule;

/** Brand -> its database -> model / year / system lists -> the ECU connection starts. */
@RunWith(RobolectricTestRunner.class)
public class WebscanSelectBrandActivityTest {
    /**
     * Replaced in every start(); tests set its ECU answers and read the commands it received.
     */
    private StandinModule module;
    private WebscanSelectBrandActivity brands;

    @Before
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        module = StandinModule.plugIn(AppStart.MODULE_ADDRESS, AppStart.MODULE_NAME);
        // A saved sign-up and module let AppStart.launch connect to the module and get past the
        // pairing and terms screens.
        app.getSharedPreferences("H-ScanPreferences", 0).edit().putBoolean("sighUpStatue", true)
                .putString("deviceName", AppStart.MODULE_NAME).putString("bluetooth_address", AppStart.MODULE_ADDRESS).commit();
        AppStart.launch(app);                                   // splash: the Global objects, the module connected
        ReflectionHelpers.setStaticField(BaseActivity.class, "lastClickTime", 0L);   // the last test's double-tap guard
        brands = Robolectric.buildActivity(WebscanSelectBrandActivity.class,
                new Intent(app, WebscanSelectBrandActivity.class).putExtra("homeMenu", "true")).setup().get();
        idle();
    }

    @Test
    public void brandListsItsModelsYearsAndSystemsAndASystemStartsTheConnection() {
        module.setEcu((command, body) -> new byte[][] {StandinModule.ng(command, StandinModule.NRC_COMMAND)}); // refuses: a short try
        Activity models = tapBrand("HARLEY", WebscanSelectModelActivity.class);
        ListView model = models.findViewById(R.id.listview1), year = models.findViewById(R.id.listview2),
                system = models.findViewById(R.id.listview3);
        assertEquals(List.of("Touring", "Softail"), texts(model, 2));

        shadowOf(model).performItemClick(0);
        assertEquals(List.of("2014-2016", "2017-2020"), texts(year, 2));
        shadowOf(year).performItemClick(1);
        assertEquals(List.of("Engine (ECM, CAN)"), texts(system, 1));

        // Cleared so that the wait below is met only by the device this click sets, not by one
        // left from an earlier test.
        Global.strDeviceId = "";
        shadowOf(system).performItemClick(0);                   // WebscanInializeComm_Task, DEVICE
        assertTrue(module.getCommands().contains(StandinModule.CMD_ECU_CONNECT));    // its onPreExecute
        waitFor(() -> "HD_CAN_ENG".equals(Global.strDeviceId)); // its doInBackground: the system's device
        assertEquals("Engine (ECM, CAN)", Global.systemMonitoringTxt);
    }

    @Test
    public void otherBrandShowsItsOwnModels() {
        ListView model = tapBrand("DNAMOTORS", WebscanSelectModelActivity.class).findViewById(R.id.listview1);
        assertEquals(List.of("Road 125", "Scooter 125"), texts(model, 2));
    }

    @Test
    public void automaticBrandListsItsSystemsAndOneAsksFirst() {
        ListView system = tapBrand("YAMAHA", WebscanSelectVirtualActivity.class).findViewById(R.id.listview3);
        assertEquals(List.of("Engine (FI, OBD1)", "Engine (FI, KWP2000)"), texts(system, 2));
        // The device is already set to the OBD1 system as soon as the list is shown, before any
        // item is clicked.
        assertEquals("ENG_OBD1", Global.strDeviceId);

        shadowOf(system).performItemClick(0);
        idle();
        assertTrue(showing(MultiLan.GetTxt(317)));
        // Choosing this system shows the question first and sends no connect command until it is
        // answered; the maker frames test clicks Ok to go on.
        assertFalse(module.getCommands().contains(StandinModule.CMD_ECU_CONNECT));
    }

    @Test
    public void brandWithoutDataStaysOnTheBrandScreenAfterABrandWithData() throws Exception {
        tapBrand("SYM", WebscanSelectVirtualActivity.class);
        // Tapped after SYM has already loaded its data; this brand must neither open a screen nor
        // close the brand screen.
        tap("DUCATI");
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());    // the loading dialog closes
        Thread.sleep(200);                                              // and the loading task ends
        idle();
        assertNull(shadowOf(brands).getNextStartedActivity());
        assertFalse(brands.isFinishing());
    }

    private void tap(String brand) {
        // Each tap moves Robolectric's clock two seconds, so several taps in one test all get
        // through.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));     // past the double-tap guard
        brands.getWindow().getDecorView().findViewWithTag(brand).performClick();
    }

    private Activity tapBrand(String brand, Class<? extends Activity> screen) {
        tap(brand);
        // The next screen is started only after the brand's data has loaded, so the started intent
        // is polled for.
        waitFor(() -> shadowOf(brands).peekNextStartedActivity() != null);
        Intent next = shadowOf(brands).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Robolectric records a started activity without creating it, so the test builds the
        // screen from the intent itself.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static List<String> texts(ListView list, int count) {
        // Waits for at least count items, then reads them all, so an extra item makes the caller's
        // equality check fail.
        waitFor(() -> list.getAdapter().getCount() >= count);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Items are either Strings or MenuMain entries read through getText; any other type
            // throws ClassCastException.
            texts.add(item instanceof String ? (String) item : ((MenuMain) item).getText());
        }
        return texts;
    }

    private static boolean showing(String text) {
        ArrayList<View> found = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing are searched; found gathers matches across all of them.
            if (dialog.isShowing()) dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        return !found.isEmpty();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) {
        // Polls on wall-clock time for up to ten seconds, running the main looper before each
        // check so that results posted from background work are delivered, and sleeping 20 ms
        // between tries so that work can go on.
        long end = System.currentTimeMillis() + 10000;
        do {
            idle();
            if (done.getAsBoolean()) return;
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        } while (System.currentTimeMillis() < end);
        fail("timed out");
    }
}
