/*
 * Tests the crash path: a worker thread's uncaught exception must reach the crash screen with the
 * exception attached, and that screen must show its MultiLan texts and the stack trace.
 */
package net.briletra.diagnostic.webScan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import net.briletra.diagnostic.Bluetooth.Bluetooth;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.standin.StandinModule;

/**
 * Every screen installs WebscanExceptionHandler for all threads. Under Robolectric an exception on the main
 * looper goes to the test, so the crash comes from one of the screen's other threads. The handler ends with
 * killProcess + System.exit(0): the ShadowProcessKill stand-in (robolectric.properties) stops it at killProcess,
 * as the process end would, so System.exit is never reached. Before that it tells the module the app ends (0xFF).
 */
@RunWith(RobolectricTestRunner.class)
public class WebscanExceptionHandlerTest {

    /**
     * Disconnects after each test, so the Bluetooth connection opened below does not carry over
     * into other tests.
     */
    @After
    public void disconnect() {
        Global.btControl.disconnectBT();
    }

    @Test
    public void anUncaughtExceptionOpensTheCrashScreenWithItsTexts() throws Exception {
        // The splash screen is built first, as at app start, before the module is plugged in.
        Robolectric.buildActivity(WebscanSplashActivity.class).setup();
        StandinModule module = StandinModule.plugIn("00:11:22:AA:BB:CC", "SCAN-MODULE").setFirmwareVersion(1, 6)
                .setEcu(new StandinModule.Ecu() {
                    public byte[][] answer(int command, byte[] body) {
                        return new byte[][]{StandinModule.ok(command, new byte[0])};
                    }
                });
        Global.btControl = new Bluetooth(Global.appContext);
        // A result of 1 means the connection to the plugged-in module succeeded.
        assertEquals(1, Global.btControl.connectBT("00:11:22:AA:BB:CC"));
        Activity screen = Robolectric.buildActivity(WebscanHomeConfigurationActivity.class).setup().get();
        // Building the screen is enough to install the handler as the default for all threads.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof WebscanExceptionHandler);

        Thread worker = new Thread(new Runnable() {
            public void run() {
                throw new IllegalStateException("worker failed");
            }
        });
        worker.start();
        // The join wait is capped at 10 s, so a handler that blocks cannot hang the test.
        worker.join(10000);
        // Runs anything that has been posted to the main looper before the checks below.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(module.getCommands().contains(0xFF));   // "DJIM": the app ends
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        Intent crash = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebscanCrashDisplayActivity.class.getName(), crash.getComponent().getClassName());
        // The crash intent carries the exception itself under "e", so its message survives the
        // trip.
        assertEquals("worker failed", ((Throwable) crash.getSerializableExtra("e")).getMessage());
        Activity display = Robolectric.buildActivity(WebscanCrashDisplayActivity.class, crash).setup().get();
        assertEquals(MultiLan.GetTxt(306), text(display, R.id.crashTitle));
        assertEquals(MultiLan.GetTxt(307), text(display, R.id.crashContent));
        assertEquals(MultiLan.GetTxt(308), text(display, R.id.crashBtn1));
        assertEquals(MultiLan.GetTxt(309), text(display, R.id.crashBtn2));
        assertEquals(MultiLan.GetTxt(310), text(display, R.id.crashBtn3));
        // The trace text has to include the exception class and its message.
        assertTrue(text(display, R.id.crashTrace).contains("IllegalStateException: worker failed"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
