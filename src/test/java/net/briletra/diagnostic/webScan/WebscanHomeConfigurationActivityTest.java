/*
 * Starts the app through Robolectric as a signed-up user, clicks the home menu's settings entry,
 * then clicks each button on the settings screen and checks the class named in each intent that a
 * click starts. home() is reused by the other test classes in this package, so they all begin from
 * the same prepared application state. pause() runs before every click so the double-tap guard
 * never sees two clicks too close together.
 */
package net.briletra.diagnostic.webScan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.standin.AppStart;

/** The home menu's Settings entry opens the settings screen, whose buttons open their screens. */
@RunWith(RobolectricTestRunner.class)
public class WebscanHomeConfigurationActivityTest {

    /** Starts the app signed up and returns the home menu, with the double-tap guard clear. */
    static Activity home() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.plugIn(app);
        // The flag is written before launch so the start path already sees the user as signed up;
        // the key is used as it stands.
        app.getSharedPreferences("H-ScanPreferences", 0).edit().putBoolean("sighUpStatue", true).commit();
        Activity home = AppStart.launch(app);
        // Static fields outlive a single test in the same JVM, so the last click time is reset
        // through reflection to clear what an earlier test left behind.
        ReflectionHelpers.setStaticField(BaseActivity.class, "lastClickTime", 0L);
        pause();
        return home;
    }

    /** Lets more than the double-tap time (1 s) pass. */
    static void pause() {
        // idleFor moves the paused main looper's clock forward 1500 ms and runs whatever became
        // due, so no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    @Test
    public void settingsEntryOpensTheSettingsScreenAndItsButtonsOpenTheirScreens() throws Exception {
        Activity home = home();
        LinearLayout menu = home.findViewById(R.id.homeMenuLayout);
        View settings = null;
        // A child is matched by comparing its tag with the text MultiLan returns in the current
        // language; if nothing matches, settings stays null and the click below throws.
        for (int i = 0; i < menu.getChildCount(); i++)
            if (MultiLan.GetTxt(49).equals(menu.getChildAt(i).getTag())) settings = menu.getChildAt(i);

        settings.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(WebscanHomeConfigurationActivity.class.getName(), started.getComponent().getClassName());

        // The intent the click recorded is handed to Robolectric, so the settings screen starts
        // with the same extras the app gave it.
        WebscanHomeConfigurationActivity config = Robolectric.buildActivity(WebscanHomeConfigurationActivity.class, started).setup().get();
        // buttons and screens are parallel arrays, where index i pairs a button with the class it
        // must start, so both need the same order and length.
        int[] buttons = {R.id.btnSettingLang, R.id.btnSettingUnit, R.id.btnSettingFirm, R.id.btnCoverage, R.id.btnSettingBT};
        Class<?>[] screens = {WebscanHomeConfigurationLangActivity.class, WebscanHomeConfigurationUnitActivity.class,
                WebscanHomeConfigurationFirmwareActivity.class, WebscanHomeConfigurationCoverageActivity.class,
                WebscanModuleConnection.class};
        for (int i = 0; i < buttons.length; i++) {
            pause();
            config.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(config).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
