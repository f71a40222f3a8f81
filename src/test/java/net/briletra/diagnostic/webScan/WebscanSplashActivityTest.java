/*
 * Checks where a launch lands. With a saved module and the sign-up done it reaches the home menu,
 * without the sign-up it shows the terms, and with the saved module switched off it shows the
 * pairing screen. start saves the module and the sign-up flag before AppStart.launch, and tearDown
 * unplugs the module so the next test pairs anew.
 */
package net.briletra.diagnostic.webScan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.briletra.diagnostic.R;
import net.briletra.diagnostic.standin.AppStart;
import net.briletra.diagnostic.standin.StandinModule;

@RunWith(RobolectricTestRunner.class)
public class WebscanSplashActivityTest {

    private static Activity start(boolean signedUp) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.plugIn(app);
        app.getSharedPreferences("H-ScanPreferences", 0).edit().putBoolean("sighUpStatue", signedUp).commit();
        return AppStart.launch(app);
    }

    @After
    public void tearDown() {
        StandinModule.unplug();
    }

    @Test
    public void startReachesHomeMenuWithItsFourEntries() throws Exception {
        Activity home = start(true);

        assertEquals(WebscanHomeMenuActivity.class, home.getClass());
        LinearLayout menu = home.findViewById(R.id.homeMenuLayout);
        // English texts, in the order the menu lays out its entries.
        String[] expected = {"Diagnosis", "Feedback", "Connector information", "Settings"};
        assertEquals(expected.length, menu.getChildCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], ((TextView) menu.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
    }

    @Test
    public void firstStartShowsTheTerms() throws Exception {
        // The saved module connects, so a first run goes to the terms page rather than to pairing.
        assertEquals(WebscanSignUpCntActivity.class, start(false).getClass());
    }

    @Test
    public void aModuleSwitchedOffOnAFirstRunOpensThePairingScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The module is saved but switched off, and no sign-up flag is written.
        AppStart.plugIn(app).switchOff();

        Activity pairing = AppStart.launch(app);               // sign-up not done

        assertEquals(WebscanModuleConnection.class, pairing.getClass());
        assertEquals(View.INVISIBLE, pairing.findViewById(R.id.homeBtn).getVisibility());   // no way home around the sign-up
    }

    @Test
    public void exitGoodbyeClosesTheApp() {
        Intent exit = new Intent(RuntimeEnvironment.getApplication(), WebscanSplashActivity.class).putExtra("exit", "goodbye");
        WebscanSplashActivity splash = Robolectric.buildActivity(WebscanSplashActivity.class, exit).setup().get();

        // The exit extra set to goodbye makes the splash finish during its own setup.
        assertTrue(splash.isFinishing());
    }
}
