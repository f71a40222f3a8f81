package net.briletra.diagnostic.webScan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;

import net.briletra.diagnostic.BaseActivity;

/** Shared steps of the tests that reach the HTTP stand-in (StandinServer). */
public final class HttpTestSupport {
    private HttpTestSupport() {
    }

    /** Wi-Fi connected, as the sign-up's statusWifi and the uploads' isWifiCheck read it. */
    public static void wifiOn() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Lets the next tap through BaseActivity.isDoubleClick: its last-tap time is static and outlives the
     * test, while Robolectric starts each test's clock again at 100 ms, so it is cleared here.
     */
    public static void nextTapIsNoDoubleTap() throws ReflectiveOperationException {
        Field last = BaseActivity.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
    }

    /** Runs the main looper until the condition holds (AsyncTasks run on real background threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
