/*
 * Exercises the language screen through pick(), which builds the screen fresh, clicks the row
 * whose item equals the given name, confirms the dialog and returns the intent that gets started.
 * The choice lives in static MultiLan fields, in Global.preference and in the column that
 * Global.database.chooseLangType picks, so each test starts from home() and the @After hook
 * restores English. The tests check those values, the texts that the home menu and HARLEY's model
 * and system lists show, and that a relaunch through AppStart reads the stored choice back.
 * harley() walks from the brand screen through the models, years and systems.
 */
package net.briletra.diagnostic.webScan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import net.briletra.diagnostic.Database.MenuMain;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.standin.AppStart;

/** Choosing a language selects its text row and database column, and is kept across a restart. */
@RunWith(RobolectricTestRunner.class)
public class WebscanHomeConfigurationLangActivityTest {

    /** The language lives in static fields; leave English behind for the tests that follow. */
    @After
    public void backToEnglish() {
        MultiLan.langType = MultiLan.mEng;
        MultiLan.UserSetLan = MultiLan.mEng;
    }

    /** Picks a language on the language screen and confirms; returns the intent it started. */
    static Intent pick(String name) {
        WebscanHomeConfigurationLangActivity lang = Robolectric.buildActivity(WebscanHomeConfigurationLangActivity.class).setup().get();
        ListView list = lang.findViewById(R.id.errorCodeList);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (name.equals(list.getAdapter().getItem(i))) list.performItemClick(null, i, i);
        // The confirm button on the latest dialog applies the choice, and idling the looper then
        // runs the posted work that starts the next activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.B_Popup_Ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(lang).getNextStartedActivity();
    }

    @Test
    public void japaneseSelectsItsRowAndColumnAndIsKeptAcrossARestart() throws Exception {
        WebscanHomeConfigurationActivityTest.home();

        Intent next = pick("日本語");
        assertEquals(WebscanHomeMenuActivity.class.getName(), next.getComponent().getClassName());
        // The extra is compared as the string "true", not as a boolean.
        assertEquals("true", next.getStringExtra("selectLang"));
        assertEquals(MultiLan.mJpn, MultiLan.langType);
        assertEquals(MultiLan.mJpn, MultiLan.UserSetLan);
        assertEquals("JPN", Global.database.chooseLangType(MultiLan.langType));
        // The Japanese row has no translation: the reopened home menu shows the English texts.
        Activity menu = Robolectric.buildActivity(WebscanHomeMenuActivity.class, next).setup().get();
        LinearLayout entries = menu.findViewById(R.id.homeMenuLayout);
        // The fourth child of the menu layout must read "Settings" in English even though Japanese
        // is selected.
        assertEquals("Settings", ((TextView) entries.getChildAt(3).findViewById(R.id.tvName)).getText().toString());
        // Building the home menu leaves the user's chosen language unchanged.
        assertEquals(MultiLan.mJpn, MultiLan.UserSetLan);

        // Restart: the splash reads the stored choice back.
        MultiLan.langType = MultiLan.mEng;
        MultiLan.UserSetLan = MultiLan.mEng;
        // Both static fields were reset to English just above, so the assertions below pass only
        // if the launch restores Japanese from storage.
        Activity home = AppStart.launch(RuntimeEnvironment.getApplication());
        assertEquals(WebscanHomeMenuActivity.class, home.getClass());
        assertEquals(MultiLan.mJpn, MultiLan.langType);
        assertEquals(MultiLan.mJpn, MultiLan.UserSetLan);
        assertEquals("JPN", Global.database.chooseLangType(MultiLan.langType));
    }

    @Test
    public void eachListedLanguageQueriesItsColumnOrEnglish() throws Exception {
        WebscanHomeConfigurationActivityTest.home();
        // Each case pairs a list label with the column expected for it; the last three labels all
        // fall back to ENG.
        String[][] cases = {{"한국어", "KOR"}, {"Tiếng việt", "VTN"}, {"English", "ENG"}, {"Taiwanese", "ENG"}, {"Hindi", "ENG"}};
        for (String[] c : cases) {
            pick(c[0]);
            assertEquals(c[0], c[1], Global.database.chooseLangType(MultiLan.langType));
            // The stored preference must hold the same value as the static field after every pick.
            assertEquals(MultiLan.langType, Global.preference.getLanguageType());
        }
    }

    @Test
    public void brandMenuShowsTheChosenLanguagesTextOrEnglishWhereItHasNone() throws Exception {
        WebscanHomeConfigurationActivityTest.home();                    // the module connected

        // HARLEY ships a Korean text for its engine system only; its models and years have English alone.
        pick("한국어");
        assertEquals("KOR", Global.database.chooseLangType(MultiLan.langType));
        // With Korean selected, the models list the English texts because they have no Korean
        // text.
        assertEquals(List.of("Touring", "Softail"), harley(false));
        assertEquals(List.of("엔진 (ECM, CAN)"), harley(true));

        pick("日本語");
        // Switching to Japanese brings back the English system text, which shows that the Korean
        // text came from the selected column.
        assertEquals(List.of("Engine (ECM, CAN)"), harley(true));
    }

    /** Opens HARLEY from the brand screen; returns its model list, or the systems of its first model and year. */
    private static List<String> harley(boolean systems) {
        Application app = RuntimeEnvironment.getApplication();
        WebscanSelectBrandActivity brands = Robolectric.buildActivity(WebscanSelectBrandActivity.class,
                new Intent(app, WebscanSelectBrandActivity.class).putExtra("homeMenu", "true")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow system clock is moved on 2 s, more than the 1 s double-tap time, before the
        // brand is clicked.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        brands.getWindow().getDecorView().findViewWithTag("HARLEY").performClick();
        // peekNextStartedActivity leaves the intent in the queue, so getNextStartedActivity on the
        // next line can still take it.
        waitFor(() -> shadowOf(brands).peekNextStartedActivity() != null);
        Activity models = Robolectric.buildActivity(WebscanSelectModelActivity.class, shadowOf(brands).getNextStartedActivity()).setup().get();
        ListView model = models.findViewById(R.id.listview1);
        if (!systems) return texts(model, 2);
        // The call is made only for its wait, so the model list has at least two rows before the
        // first one is clicked.
        texts(model, 2);
        shadowOf(model).performItemClick(0);
        ListView year = models.findViewById(R.id.listview2);
        texts(year, 1);
        shadowOf(year).performItemClick(0);
        return texts(models.findViewById(R.id.listview3), 1);
    }

    private static List<String> texts(ListView list, int count) {
        // Both the adapter and a row count of at least count are awaited, because the list gets
        // its adapter and rows later.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= count);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Each row is either a String or a MenuMain; any other type throws a
            // ClassCastException.
            texts.add(item instanceof String ? (String) item : ((MenuMain) item).getText());
        }
        return texts;
    }

    /**
     * The main looper is idled and then the condition is checked, with real 20 ms sleeps in
     * between, so work on other threads gets time to finish.
     */
    private static void waitFor(BooleanSupplier done) {
        // The deadline is 10 s of wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        } while (System.currentTimeMillis() < end);
        // An AssertionError makes a timeout fail the test instead of ending it with an error.
        throw new AssertionError("timed out");
    }
}
