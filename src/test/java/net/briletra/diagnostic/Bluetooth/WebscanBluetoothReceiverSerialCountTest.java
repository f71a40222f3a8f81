package net.briletra.diagnostic.Bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.standin.AppStart;
import net.briletra.diagnostic.standin.StandinModule;
import net.briletra.diagnostic.standin.StandinServer;
import net.briletra.diagnostic.webScan.HttpTestSupport;

/** When a FW 1.0-1.6 module's link drops, the receiver reconnects and asks getSerialCount.asp for its serial. */
@RunWith(RobolectricTestRunner.class)
public class WebscanBluetoothReceiverSerialCountTest {
    private static final String SERIAL = "SS01010000003C";

    private StandinServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server for each test, closed in tearDown, so one test never sees another test's
        // requests.
        server = StandinServer.start();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** The module goes off and on again: ACL_DISCONNECTED reaches the receiver, which reconnects. */
    private static void linkDropsAndComesBack(StandinModule module) throws Exception {
        // Reset first, so a toast from an earlier step cannot satisfy the wait below.
        ShadowToast.reset();
        module.switchOff();
        module.switchOn();
        HttpTestSupport.waitFor(() -> MultiLan.GetTxt(72).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void reconnectAnswersFromTheRegistrations() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandinModule module = StandinModule.plugIn(AppStart.MODULE_ADDRESS, AppStart.MODULE_NAME).setSerial(SERIAL).setFirmwareVersion(1, 6);
        // Preferences saved before launch hold the signed-up flag and the module's name and
        // address.
        app.getSharedPreferences("H-ScanPreferences", 0).edit().putBoolean("sighUpStatue", true)
                .putString("deviceName", AppStart.MODULE_NAME).putString("bluetooth_address", AppStart.MODULE_ADDRESS).commit();
        AppStart.launch(app);                                             // the home menu, the module connected
        Global.btControl.disconnectBT();                                  // connected again below, on the home menu
        // Both flags are cleared so the wait below passes only on this new connection.
        Global.initialBT = Global.retryBtFlag = false;
        assertEquals(1, Global.btControl.connectBT(AppStart.MODULE_ADDRESS));
        HttpTestSupport.waitFor(() -> Global.retryBtFlag);               // ACL_CONNECTED reached the receiver
        // Set false so the later true can only come from the server's answer.
        Global.preference.setSighUpStatue(false);                        // so that the answer shows

        linkDropsAndComesBack(module);
        StandinServer.Request ask = server.requests().get(0);
        assertEquals("scan-server.example", ask.host);
        assertTrue(ask.secure);
        assertEquals("/scanner/getSerialCount.asp", ask.path);
        assertEquals(SERIAL, ask.fields.get("serial_no"));
        assertFalse(Global.preference.getSighUpStatue());               // not registered: "0"

        server.register(SERIAL, "Pham Minh Duc", "0933333333", "duc.pham@example.com");
        linkDropsAndComesBack(module);
        // The second drop produced exactly one more request.
        assertEquals(2, server.requests().size());
        assertTrue(Global.preference.getSighUpStatue());                // registered: "1"
    }
}
