package net.briletra.diagnostic.webScan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.briletra.diagnostic.File.HanaFile;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.standin.AppStart;
import net.briletra.diagnostic.standin.StandinEcu;
import net.briletra.diagnostic.standin.StandinModule;
import net.briletra.diagnostic.standin.StandinServer;

/**
 * Feedback upload and send to server: a chosen log file (and memo) reaches the upload page; a toolbar
 * screenshot is read by its name and uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class WebscanFeedbackUploadTest {
    private static final String LOG_NAME = "20240501103000@HARLEY@FLHX@2015@ECM@.txt";
    private static final byte[] LOG = "TX C0 00 04 00 00 FB\r\nRX 40 00 04 00 0E ...\r\n\u0000\u00ff".getBytes(StandardCharsets.ISO_8859_1);

    private StandinServer server;

    @Before
    public void setUp() throws Exception {
        server = StandinServer.start();
    }

    @After
    public void tearDown() {
        server.close();
        StandinModule.unplug();
    }

    /** Starts the app signed up, with the serial and user the module was registered with; returns the home menu. */
    private Activity home(String serial) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.plugIn(app).setSerial(serial);
        app.getSharedPreferences("H-ScanPreferences", 0).edit().putBoolean("sighUpStatue", true)
                .putString("userName", "Tran Thi Bich")
                .putString("userEmail", "bich.tran@example.com").putString("userPhone", "0912345678").commit();
        File dir = HanaFile.getMakerLogDir(app, "HARLEY");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, LOG_NAME))) {
            out.write(LOG);
        }
        HttpTestSupport.wifiOn();
        Activity home = AppStart.launch(app);
        assertEquals(WebscanHomeMenuActivity.class, home.getClass());
        return home;
    }

    /** Taps the home entry with this label and opens the screen it starts. */
    private static Activity open(Activity home, String label, Class<? extends Activity> expected) throws Exception {
        LinearLayout menu = home.findViewById(R.id.homeMenuLayout);
        View entry = null;
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (label.equals(menu.getChildAt(i).getTag())) entry = menu.getChildAt(i);
        }
        HttpTestSupport.nextTapIsNoDoubleTap();
        entry.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Taps the file line (android:onClick="getfile"), picks the log in the chooser and hands its result back. */
    private static void chooseLog(Activity screen, int fileLine) {
        screen.findViewById(fileLine).performClick();
        Intent request = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebscanFileChooser.class.getName(), request.getComponent().getClassName());
        WebscanFileChooser chooser = Robolectric.buildActivity(WebscanFileChooser.class, request).setup().get();
        ListView list = chooser.findViewById(R.id.fileChooserList);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(chooser.isFinishing());
        shadowOf(screen).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    /** Taps the image line (android:onClick="getGallery") and hands back the gallery's pick of this image. */
    private static void pickImage(Activity screen, File image) {
        screen.findViewById(R.id.imageFileSelectTxt).performClick();
        Intent request = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, request.getAction());
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    private void send(Activity screen) throws Exception {
        HttpTestSupport.nextTapIsNoDoubleTap();
        screen.findViewById(R.id.btn_Send).performClick();
        HttpTestSupport.waitFor(screen::isFinishing);
        assertEquals(1, server.uploads().size());
    }

    private static void assertLogFields(StandinServer.Request upload, String serial) {
        assertEquals(serial, upload.fields.get("serial_no"));
        assertEquals("bich.tran@example.com", upload.fields.get("user_mail"));
        assertEquals("HARLEY", upload.fields.get("maker"));
        assertEquals("FLHX", upload.fields.get("model"));
        assertEquals("2015", upload.fields.get("myear"));
        assertEquals("ECM", upload.fields.get("system"));
        assertEquals(LOG_NAME, upload.fields.get("files"));
        assertEquals(1, upload.files.size());
        assertEquals(LOG_NAME, upload.files.get(0).fileName);
        assertArrayEquals(LOG, upload.files.get(0).bytes);
    }

    @Test
    public void feedbackWithALogFileAndMemoIsUploaded() throws Exception {
        server.register("SS01010000001A", "Tran Thi Bich", "0912345678", "bich.tran@example.com");
        Activity feedback = open(home("SS01010000001A"), MultiLan.GetTxt(47), WebscanHomeConfigurationFeedbackActivity.class);

        chooseLog(feedback, R.id.fileSelectTxt);
        assertEquals(LOG_NAME, ((TextView) feedback.findViewById(R.id.fileSelectTxt)).getText().toString());
        ((EditText) feedback.findViewById(R.id.memoTxt)).setText("Check engine lamp stays on after clearing");
        send(feedback);

        StandinServer.Request upload = server.uploads().get(0);
        assertEquals("www.diagscan.example", upload.host);
        assertTrue(server.requests().stream().allMatch(r -> r.secure));   // the user's name and log go over TLS
        assertLogFields(upload, "SS01010000001A");
        assertEquals("Check engine lamp stays on after clearing", upload.fields.get("memo"));
        assertEquals("Tran Thi Bich", upload.fields.get("UserName"));   // from getUsername.asp
    }

    @Test
    public void sendToServerFromTheVietnamEntryUploadsTheLogFile() throws Exception {
        Activity home = home("SV01110000002B");
        LinearLayout menu = home.findViewById(R.id.homeMenuLayout);
        assertEquals(5, menu.getChildCount());
        Activity send = open(home, "서버전송", WebscanHomeSendToServerActivity.class);

        chooseLog(send, R.id.fileInfo);
        send(send);

        StandinServer.Request upload = server.uploads().get(0);
        assertEquals("www.scanvendor.example", upload.host);
        assertTrue(upload.secure);
        assertLogFields(upload, "SV01110000002B");
        assertEquals("Tran Thi Bich", upload.fields.get("UserName"));   // from the preferences
    }

    @Test
    public void toolbarScreenshotsAreReadByTheirNameAndUploaded() throws Exception {
        server.register("SS01010000001A", "Tran Thi Bich", "0912345678", "bich.tran@example.com");
        Activity home = home("SS01010000001A");
        Global.DB_NAME = null;                            // Global outlives a test: no maker chosen, as in a fresh process
        Global.systemMonitoringTxt = "";
        home.findViewById(R.id.cameraBtn).performClick();
        File homeShot = new File(Global.captureImageList.peek());
        StandinModule.unplug();                           // the session below starts the app again with its own module
        EcuSession s = new EcuSession(new StandinEcu(StandinEcu.Protocol.CAN).reply("10 03", "50 03 00 32 01 F4"));
        s.pick("HARLEY", 0, 0, 0);
        s.started(WebscanDiagnosisMenuActivity.class).findViewById(R.id.cameraBtn).performClick();
        File shot = new File(Global.captureImageList.peek());
        Activity feedback = open(home, MultiLan.GetTxt(47), WebscanHomeConfigurationFeedbackActivity.class);
        TextView image = feedback.findViewById(R.id.imageFileSelectTxt), brand = feedback.findViewById(R.id.brandSelectTxt);

        pickImage(feedback, homeShot);                    // the short form <time>@<maker>@.jpg, no maker yet
        assertTrue(homeShot.getName(), homeShot.getName().matches("\\d{8}_\\d{6}_\\d{3}@@\\.jpg"));
        assertEquals(homeShot.getName(), image.getText().toString());
        assertEquals(" / - / - / ", brand.getText().toString());
        pickImage(feedback, shot);
        assertEquals(shot.getName(), image.getText().toString());
        assertEquals("HARLEY / Touring / 2014-2016 / Engine (ECM, CAN)", brand.getText().toString());
        ((EditText) feedback.findViewById(R.id.memoTxt)).setText("Lamp on, see the screen");
        send(feedback);

        StandinServer.Request upload = server.uploads().get(0);
        assertEquals("HARLEY", upload.fields.get("maker"));
        assertEquals("Touring", upload.fields.get("model"));
        assertEquals("2014-2016", upload.fields.get("myear"));
        assertEquals("Engine (ECM, CAN)", upload.fields.get("system"));
        assertEquals(shot.getName(), upload.fields.get("images"));
        assertEquals(1, upload.files.size());
        assertEquals(shot.getName(), upload.files.get(0).fileName);
        assertArrayEquals(Files.readAllBytes(shot.toPath()), upload.files.get(0).bytes);
    }
}
