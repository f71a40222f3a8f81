package net.briletra.diagnostic.webScan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.standin.AppStart;
import net.briletra.diagnostic.standin.StandinEcu;
import net.briletra.diagnostic.standin.StandinModule;

/**
 * Test driver for the ECU jobs: the app started with the stand-in module (and an ECU behind it), the brand picked
 * on the brand screen (which loads the brand database with the app's own code), then a system picked on the model
 * or system screen, which runs WebscanInializeComm_Task.
 */
class EcuSession {
    final StandinModule module;
    final StandinEcu ecu;
    private final WebscanSelectBrandActivity brands;
    Activity systems;
    private volatile Throwable crash;

    EcuSession(StandinEcu ecu) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        this.ecu = ecu;
        module = StandinModule.plugIn(AppStart.MODULE_ADDRESS, AppStart.MODULE_NAME).setEcu(ecu);
        app.getSharedPreferences("H-ScanPreferences", 0).edit().putBoolean("sighUpStatue", true)
                .putString("deviceName", AppStart.MODULE_NAME).putString("bluetooth_address", AppStart.MODULE_ADDRESS).commit();
        AppStart.launch(app);                                   // splash: the Global objects, the module connected
        ReflectionHelpers.setStaticField(BaseActivity.class, "lastClickTime", 0L);
        Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {                  // kept for the failure message
            crash = e;
            if (appHandler != null) appHandler.uncaughtException(t, e);
        });
        Global.YAMAHACOMMUNICATION = 0;                        // Global outlives a test: as in a fresh process
        brands = Robolectric.buildActivity(WebscanSelectBrandActivity.class,
                new Intent(app, WebscanSelectBrandActivity.class).putExtra("homeMenu", "true")).setup().get();
        idle();
    }

    /** Taps the brand; then, on the model screen, model/year/system by position, or on the system screen the system. */
    void pick(String brand, int... positions) {
        pastDoubleClickGuard();
        brands.getWindow().getDecorView().findViewWithTag(brand).performClick();
        waitFor(() -> shadowOf(brands).peekNextStartedActivity());
        Intent next = shadowOf(brands).getNextStartedActivity();
        Class<? extends Activity> screen = next.getComponent().getClassName().equals(WebscanSelectModelActivity.class.getName())
                ? WebscanSelectModelActivity.class : WebscanSelectVirtualActivity.class;
        systems = Robolectric.buildActivity(screen, next).setup().get();
        int[] lists = positions.length == 3 ? new int[] {R.id.listview1, R.id.listview2, R.id.listview3} : new int[] {R.id.listview3};
        for (int i = 0; i < positions.length; i++) {
            ListView list = systems.findViewById(lists[i]);
            int position = positions[i];
            waitFor(() -> list.getChildCount() > position ? list : null);   // the row is laid out: the click passes its view
            pastDoubleClickGuard();
            shadowOf(list).performItemClick(position);
            idle();
        }
    }

    /** Waits until the connection task starts the next screen; returns it, created. */
    <T extends Activity> T started(Class<T> cls) {
        Intent next = waitFor(() -> shadowOf(systems).getNextStartedActivity(), () -> "no screen started; module saw "
                + module.getCommands() + ", ECU requests " + ecu.getRequests() + crash());
        assertEquals(cls.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private String crash() {
        if (crash == null) return "";
        java.io.StringWriter w = new java.io.StringWriter();
        crash.printStackTrace(new java.io.PrintWriter(w));
        return "; the app crashed: " + w;
    }

    /** The texts of the diagnosis menu's buttons, top row first. */
    static List<String> buttons(Activity menu) {
        List<String> texts = new ArrayList<>();
        for (int id : new int[] {R.id.diagnosisMenuLayoutTop, R.id.diagnosisMenuLayoutCenter, R.id.diagnosisMenuLayoutBottom}) {
            ViewGroup row = menu.findViewById(id);
            for (int i = 0; i < row.getChildCount(); i++)
                texts.add(((TextView) row.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return texts;
    }

    /** Taps the menu button with this text; returns the screen it starts, created. */
    static <T extends Activity> T tap(Activity menu, String button, Class<T> cls) {
        View v = menu.getWindow().getDecorView().findViewWithTag(button);
        assertNotNull("no button " + button, v);
        pastDoubleClickGuard();
        v.performClick();
        idle();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** The message of the dialog on screen, once one with this text shows. */
    static Dialog dialogWith(String text) {
        return waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d == null || !d.isShowing()) return null;
            TextView message = d.findViewById(R.id.TV_PopupMessage);
            return message != null && text.equals(message.getText().toString()) ? d : null;
        });
    }

    static void pastDoubleClickGuard() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T> T waitFor(Supplier<T> found) {
        return waitFor(found, () -> "timed out");
    }

    static <T> T waitFor(Supplier<T> found, Supplier<String> failure) {
        long end = System.currentTimeMillis() + 20000;
        do {
            idle();
            T t = found.get();
            if (t != null) return t;
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        } while (System.currentTimeMillis() < end);
        fail(failure.get());
        return null;
    }
}
