/*
 * Drives the shared toolbar buttons on real screens under Robolectric, with native graphics for
 * the screenshot. Each test starts the splash so that Global is set up, and ends by clearing the
 * maker and dropping the link. The tests cover three buttons: the camera button writing a JPEG
 * into the capture list, Home ending an open CAN session with keep-alive before opening the home
 * menu, and Exit's goodbye round trip through the splash.
 */
package net.briletra.diagnostic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import net.briletra.diagnostic.Act.WebscanMenuActActivity;
import net.briletra.diagnostic.Bluetooth.Bluetooth;
import net.briletra.diagnostic.Database.ProtocolCan;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Protocol.WebscanMakerCan;
import net.briletra.diagnostic.standin.StandinModule;
import net.briletra.diagnostic.webScan.WebscanHomeConfigurationActivity;
import net.briletra.diagnostic.webScan.WebscanHomeMenuActivity;
import net.briletra.diagnostic.webScan.WebscanSplashActivity;

/** The toolbar of webscan_toolbar: screenshot, home, exit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolbarTest {

    @Before
    public void startApp() {
        // No exit extra, so the splash takes the normal path and runs initGlobal.
        Robolectric.buildActivity(WebscanSplashActivity.class).setup();   // sets up Global as at every start
    }

    @After
    public void endSession() {
        // Without this, the next test would start with this test's maker and link.
        Global.WebscanMaker = null;
        if (Global.btControl != null) Global.btControl.disconnectBT();
    }

    private static void press(Activity screen, int button) {
        screen.findViewById(button).performClick();
        // Idling the main looper runs the work the click posted before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cameraSavesAJpegAndAddsItToTheCaptureList() throws Exception {
        Activity settings = Robolectric.buildActivity(WebscanHomeConfigurationActivity.class).setup().get();
        // Counted before pressing so exactly one added entry is required.
        int before = Global.captureImageList.size();

        press(settings, R.id.cameraBtn);

        assertEquals(before + 1, Global.captureImageList.size());
        // The assertions read the file at the head of the capture list.
        File jpeg = new File(Global.captureImageList.peek());
        byte[] head = new byte[3];
        try (FileInputStream in = new FileInputStream(jpeg)) {
            assertEquals(3, in.read(head));
        }
        // FF D8 FF is how every JPEG file starts.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF}, head);
        assertTrue(jpeg.getName().endsWith("@.jpg"));
    }

    @Test
    public void homeOnAnActuatorMenuEndsTheEcuSessionAndOpensTheHomeMenu() {
        StandinModule module = StandinModule.plugIn("00:11:22:AA:BB:CC", "SCAN-MODULE").setFirmwareVersion(1, 6)
                .setEcu(new StandinModule.Ecu() {
                    public byte[][] answer(int command, byte[] body) {
                        return new byte[][]{StandinModule.ok(command, new byte[0])};
                    }
                });
        Global.btControl = new Bluetooth(Global.appContext);
        assertEquals(1, Global.btControl.connectBT("00:11:22:AA:BB:CC"));
        // Idle "USE" gives the session the keep-alive that Home has to stop first.
        ProtocolCan can = new ProtocolCan();        // an open CAN session with keep-alive
        can.setCanType("NORMAL");
        can.setISO15765("TXISORXISO");
        can.setInitType("ONCE");
        can.setIdle("USE");
        Global.arrayListProtocolCanTable.clear();
        Global.arrayListProtocolCanTable.add(can);
        Global.protocolCanTable = can;
        Global.WebscanMaker = new WebscanMakerCan(null, 0, 0, 1, 1);
        // An empty support check lets the actuator menu open without querying the ECU.
        Global.actHeadTable.setSupportCheck("");     // act head of a system without support check
        Activity actMenu = Robolectric.buildActivity(WebscanMenuActActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Commands sent while the menu opened are counted, so only those caused by Home are
        // compared.
        int sent = module.getCommands().size();

        press(actMenu, R.id.homeBtn);

        List<Integer> stop = new ArrayList<>(module.getCommands().subList(sent, module.getCommands().size()));
        assertEquals(List.of(0x2E, 0x2F, 0x1F), stop);   // keep-alive stop, close, module reset
        // Home must both start the home menu and finish the actuator screen.
        Intent next = shadowOf(actMenu).getNextStartedActivity();
        assertEquals(WebscanHomeMenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(actMenu.isFinishing());
    }

    @Test
    public void exitGoesToTheSplashWhichClosesTheApp() {
        Activity settings = Robolectric.buildActivity(WebscanHomeConfigurationActivity.class).setup().get();

        press(settings, R.id.exitBtn);

        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebscanSplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("goodbye", next.getStringExtra("exit"));
        assertTrue(settings.isFinishing());
        // Feeding the exit intent back to a new splash shows that the goodbye path finishes it at
        // once.
        Activity splash = Robolectric.buildActivity(WebscanSplashActivity.class, next).setup().get();
        assertTrue(splash.isFinishing());
    }
}
