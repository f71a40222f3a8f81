package net.briletra.diagnostic.webScan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.standin.AppStart;
import net.briletra.diagnostic.standin.StandinModule;
import net.briletra.diagnostic.standin.StandinServer;

/** The first run's pairing, terms, agreeing, and the sign-up that registers the module's serial with the registration server. */
@RunWith(RobolectricTestRunner.class)
public class WebscanSignUpTest {
    private static final String SERIAL = "SS01010000001A";

    private StandinServer server;

    @Before
    public void setUp() throws Exception {
        server = StandinServer.start();
    }

    @After
    public void tearDown() {
        server.close();
        // Unplugging keeps this test's module from being found by the next test's start.
        StandinModule.unplug();
    }

    /** First run of a fresh install, the module switched on: the start opens the pairing screen, picking the module goes on. Returns the terms screen. */
    private Activity firstStart() throws Exception {
        // Plugs the module in at the address and name the app looks for, so the pairing list has
        // an entry to pick.
        StandinModule.plugIn(AppStart.MODULE_ADDRESS, AppStart.MODULE_NAME).setSerial(SERIAL);
        Activity pairing = AppStart.launch(RuntimeEnvironment.getApplication());
        assertEquals(WebscanModuleConnection.class, pairing.getClass());
        // Clears the double-tap guard so the list tap below is not dropped.
        HttpTestSupport.nextTapIsNoDoubleTap();
        shadowOf((ListView) pairing.findViewById(R.id.listBluetooth)).performItemClick(0);
        // The next screen starts only after the module connection, so the test waits for the
        // intent rather than checking at once.
        HttpTestSupport.waitFor(() -> shadowOf(pairing).peekNextStartedActivity() != null);
        Intent terms = shadowOf(pairing).getNextStartedActivity();
        assertEquals(WebscanSignUpCntActivity.class.getName(), terms.getComponent().getClassName());
        return Robolectric.buildActivity(WebscanSignUpCntActivity.class, terms).setup().get();
    }

    /** Agrees on the terms page as its button does (the page's App.agree()); returns the sign-up screen. */
    private WebscanSignUpActivity agree(Activity terms) {
        WebView webView = terms.findViewById(R.id.webView);
        ((WebscanSignUpCntActivity.JavaScriptInterface) shadowOf(webView).getJavascriptInterface("App")).agree();
        Intent next = shadowOf(terms).getNextStartedActivity();
        assertEquals(WebscanSignUpActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(WebscanSignUpActivity.class, next).setup().get();
    }

    private static void fill(Activity signUp, String name, String email, String phone) {
        ((EditText) signUp.findViewById(R.id.name)).setText(name);
        ((EditText) signUp.findViewById(R.id.email)).setText(email);
        ((EditText) signUp.findViewById(R.id.phone)).setText(phone);
    }

    @Test
    public void firstStartShowsTheTermsAndAgreeingLeadsToSignUp() throws Exception {
        Activity terms = firstStart();

        WebView webView = terms.findViewById(R.id.webView);
        // The English terms page is the one loaded.
        assertEquals("file:///android_asset/cnt_eng.html", shadowOf(webView).getLastLoadedUrl());
        assertNotNull(agree(terms));
    }

    @Test
    public void signUpRegistersTheModuleSerialAndGoesHome() throws Exception {
        WebscanSignUpActivity signUp = agree(firstStart());
        // The serial field is filled from the connected module, not typed by the user.
        assertEquals(SERIAL, ((EditText) signUp.findViewById(R.id.serialNum)).getText().toString());
        // Wi-Fi is turned on before tapping, so a failure here could not come from a missing
        // network.
        HttpTestSupport.wifiOn();

        fill(signUp, "Nguyen Van An", "an.nguyen@example.com", "0901234567");
        signUp.findViewById(R.id.btnAct).performClick();
        // Waits for the next screen, which starts only once the server exchange is finished.
        HttpTestSupport.waitFor(() -> shadowOf(signUp).peekNextStartedActivity() != null);

        StandinServer.Registration registration = server.registration(SERIAL);
        assertNotNull(registration);
        assertEquals("Nguyen Van An", registration.name);
        assertEquals("an.nguyen@example.com", registration.email);
        assertEquals("0901234567", registration.phone);
        // Records which server page the registration went through.
        assertEquals("SetUserInfoScanB.asp", registration.page);
        assertTrue(server.requests().stream().allMatch(r -> r.secure));   // the user's data goes over TLS
        Intent home = shadowOf(signUp).getNextStartedActivity();
        assertEquals(WebscanHomeMenuActivity.class.getName(), home.getComponent().getClassName());
        // The home screen is told it follows a sign-up through a string extra, "true", not a
        // boolean.
        assertEquals("true", home.getStringExtra("signUp"));
        assertEquals(MultiLan.GetTxt(83), ShadowToast.getTextOfLatestToast());
        assertEquals("an.nguyen@example.com", Global.preference.getUserEmail());
        // Both the email and the sign-up flag are saved, and the flag decides what the next start
        // opens.
        assertTrue(Global.preference.getSighUpStatue());
        assertEquals(WebscanHomeMenuActivity.class, AppStart.launch(RuntimeEnvironment.getApplication()).getClass());   // the next start
    }

    @Test
    public void aModuleAlreadyRegisteredIsNotRegisteredAgain() throws Exception {
        // Registers the serial first under another user, so the server already knows it.
        server.register(SERIAL, "Le Van Cuong", "0987654321", "cuong.le@example.com");
        WebscanSignUpActivity signUp = agree(firstStart());
        HttpTestSupport.wifiOn();

        fill(signUp, "Nguyen Van An", "an.nguyen@example.com", "0901234567");
        signUp.findViewById(R.id.btnAct).performClick();
        // Text 84 is the toast shown when the serial is already registered; the wait covers the
        // server round trip.
        HttpTestSupport.waitFor(() -> MultiLan.GetTxt(84).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("Le Van Cuong", server.registration(SERIAL).name);   // getSerialCount answered "1"
        // The sign-up screen stays: no home screen is started.
        assertEquals(null, shadowOf(signUp).peekNextStartedActivity());
    }

    @Test
    public void anInvalidEmailIsRefused() throws Exception {
        WebscanSignUpActivity signUp = agree(firstStart());
        HttpTestSupport.wifiOn();

        // An address without an at sign is used here.
        fill(signUp, "Nguyen Van An", "an.nguyen.example.com", "0901234567");
        signUp.findViewById(R.id.btnAct).performClick();
        // Nothing is sent, so idling the main looper is enough to let the toast appear.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MultiLan.GetTxt(78), ShadowToast.getTextOfLatestToast());
        // The email is checked before any request, so the server sees none and the flag stays
        // false.
        assertTrue(server.requests().isEmpty());
        assertFalse(Global.preference.getSighUpStatue());
    }
}
