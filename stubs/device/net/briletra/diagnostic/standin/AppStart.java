/*
 * The start runner (README: "Start the app"): starts the app under Robolectric the way Android does, from the
 * manifest's launcher intent, with the stand-in module paired, follows the screens the app starts, prints the texts
 * of the screen it lands on and saves a picture of it as target/start-screen.png. Not a test: surefire runs it only
 * when named with -Dtest=AppStart. -Dstart.signedUp=false starts as on a first run.
 */
package net.briletra.diagnostic.standin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    public static final String MODULE_ADDRESS = "00:11:22:AA:BB:CC";
    public static final String MODULE_NAME = "SCAN-MODULE";

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        plugIn(app);
        app.getSharedPreferences("H-ScanPreferences", 0).edit()
                .putBoolean("sighUpStatue", !"false".equals(System.getProperty("start.signedUp"))).apply();

        Activity screen = launch(app);
        System.out.println("Landed on " + screen.getClass().getName());
        printTexts(screen.getWindow().getDecorView());
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start-screen.png");
    }

    /** Pairs the stand-in module and saves it as the app's module, as an earlier pairing did: the start connects to it. */
    public static StandinModule plugIn(Application app) {
        StandinModule module = StandinModule.plugIn(MODULE_ADDRESS, MODULE_NAME);
        app.getSharedPreferences("H-ScanPreferences", 0).edit()
                .putString("deviceName", MODULE_NAME).putString("bluetooth_address", MODULE_ADDRESS).commit();
        return module;
    }

    /** Starts the launcher activity and each activity it starts in turn; returns the last one still open. */
    public static Activity launch(Application app) throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        Intent intent = launcher.setClassName(app, found.get(0).activityInfo.name);
        Activity current = null;
        for (int i = 0; i < 10 && intent != null; i++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity next = Robolectric.buildActivity(cls, intent).setup().get();
            ShadowLooper.idleMainLooper();
            // the launcher connects the module off the UI thread, then goes on
            for (long end = System.currentTimeMillis() + 20000; i == 0 && !next.isFinishing() && System.currentTimeMillis() < end; ) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
            if (!next.isFinishing() || current == null) current = next;
            intent = shadowOf(next).getNextStartedActivity();
        }
        return current;
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
