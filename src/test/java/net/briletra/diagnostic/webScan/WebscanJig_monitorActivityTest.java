/*
 * Runs the jig path from start to finish under Robolectric. A JIG database is built from the
 * schema file, a StandinModule is plugged in and connected through Global.btControl, and
 * WebscanInializeComm_Task runs on the settings screen. The test waits for the intent to
 * WebscanJig_monitorActivity, builds that activity from it, and waits until its run field shows
 * text before checking the title and status fields. Destroying the monitor must end the thread
 * named JigMonitor, and the last two commands the module received must be 0x2F then 0x1F. The
 * Global statics changed here are restored after the test.
 */
package net.briletra.diagnostic.webScan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import net.briletra.diagnostic.Bluetooth.Bluetooth;
import net.briletra.diagnostic.Database.MenuMain;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.R;
import net.briletra.diagnostic.standin.StandinModule;

/**
 * In jig mode (Global.OTG_DEMO == 4, the run's own setting here) a found device opens the jig monitor,
 * which then keeps restarting the ECU session. The JIG database is made here from src/main/sql/schema.sql with one
 * CAN device; the stand-in module's ECU answers every request positively. RUN_TYPE 1 (a debug run): the task writes
 * the TX/RX log only when its own check made the log file, which in RUN_TYPE 0 it does only in feedback mode.
 */
@RunWith(RobolectricTestRunner.class)
public class WebscanJig_monitorActivityTest {

    /**
     * JUnit makes a new instance for each test, so these fields hold the values from before the
     * test changes them.
     */
    private final int makerType = Global.MENUFACTURE_TYPE;
    private final String dbName = Global.DB_NAME;

    @After
    public void leaveJigMode() {
        Global.OTG_DEMO = 0;
        Global.RUN_TYPE = 0;
        Global.MENUFACTURE_TYPE = makerType;
        Global.DB_NAME = dbName;
        // WebscanMaker is cleared and any connection is dropped, so later tests start with no live
        // connection.
        Global.WebscanMaker = null;
        if (Global.btControl != null) Global.btControl.disconnectBT();
    }

    @Test
    public void jigModeOpensTheJigMonitorWhichRunsTheSession() throws Exception {
        // The splash is built first so that Global.appContext, which the next line reads, is set.
        Robolectric.buildActivity(WebscanSplashActivity.class).setup();
        Context app = Global.appContext;
        Global.OTG_DEMO = 4;
        Global.RUN_TYPE = 1;
        Global.MENUFACTURE_TYPE = Global.JIG;
        Global.DB_NAME = "JIG";
        openJigDatabase(app);
        MenuMain jig = new MenuMain();
        jig.setDeviceVirtualId("JIG_CAN");
        jig.setStrPackage("");
        // The menu table holds one entry with device id JIG_CAN, and the started monitor's
        // NEXT_LABEL must carry that id.
        Global.arrayListMenuMainTable.clear();
        Global.arrayListMenuMainTable.add(jig);
        // Every command gets a single positive reply built from that command with the same fixed
        // body, so no request fails.
        StandinModule module = StandinModule.plugIn("00:11:22:AA:BB:CC", "SCAN-MODULE").setFirmwareVersion(1, 6)
                .setEcu(new StandinModule.Ecu() {
                    public byte[][] answer(int command, byte[] body) {
                        return new byte[][]{StandinModule.ok(command, new byte[]{0x50, 0x03})};
                    }
                });
        Global.btControl = new Bluetooth(app);
        // connectBT must return 1 for the address plugged in above; any other value stops the test
        // here.
        assertEquals(1, Global.btControl.connectBT("00:11:22:AA:BB:CC"));
        Activity screen = Robolectric.buildActivity(WebscanHomeConfigurationActivity.class).setup().get();

        while (shadowOf(screen).getNextStartedActivity() != null) ;   // the start's own screens

        // The queue of started intents was emptied just above, so the next intent taken comes from
        // this task.
        new WebscanInializeComm_Task(screen).execute(0, 0);

        Intent next = null;
        // Polls for up to 20 s of real time and idles the main looper on each pass; the sleep sits
        // in the update step, so it runs only after a failed check.
        for (long end = System.currentTimeMillis() + 20000; next == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(screen).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(WebscanJig_monitorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("JIG_CAN", next.getStringExtra("NEXT_LABEL"));

        // setup() takes the monitor through create, start and resume with the task's intent.
        ActivityController<WebscanJig_monitorActivity> monitor = Robolectric.buildActivity(WebscanJig_monitorActivity.class, next).setup();
        TextView run = monitor.get().findViewById(R.id.run);
        // An empty run field means the monitor has not reported yet.
        for (long end = System.currentTimeMillis() + 20000; run.length() == 0 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("JIG TEST JIG_CAN", ((TextView) monitor.get().findViewById(R.id.title)).getText().toString());
        assertEquals("OK", ((TextView) monitor.get().findViewById(R.id.jigTestmonitor_3)).getText().toString());
        assertEquals("Run error 0", ((TextView) monitor.get().findViewById(R.id.runerror)).getText().toString());

        // After the lifecycle teardown, the worker thread is polled for up to 10 s to give it time
        // to stop.
        monitor.pause().stop().destroy();
        for (long end = System.currentTimeMillis() + 10000; jigThreadRunning() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(jigThreadRunning());
        List<Integer> sent = module.getCommands();
        // subList throws if fewer than two commands were sent.
        assertEquals(List.of(0x2F, 0x1F), sent.subList(sent.size() - 2, sent.size()));   // session closed at the end
    }

    /**
     * The thread is found by its name among all live threads in the JVM.
     */
    private static boolean jigThreadRunning() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("JigMonitor")) return true;
        }
        return false;
    }

    /** The JIG brand database with one CAN device, opened as the brand loader opens it. */
    private static void openJigDatabase(Context app) throws Exception {
        File file = app.getDatabasePath("JIG.db");
        file.getParentFile().mkdirs();
        // Any earlier file is deleted, so every run starts from the schema alone.
        file.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        // Paths.get resolves the schema path against the working directory of the test run.
        String schema = new String(Files.readAllBytes(Paths.get("src/main/sql/schema.sql")), StandardCharsets.UTF_8);
        // Comment lines are stripped, @DB@ becomes JIG so tables take the JIG suffix, and the text
        // is split at every ';', so no statement may contain one.
        for (String sql : schema.replaceAll("(?m)^--.*$", "").replace("@DB@", "JIG").split(";")) {
            if (!sql.trim().isEmpty()) db.execSQL(sql);
        }
        insert(db, "tblDeviceIdJIG", "DeviceId", "JIG_CAN", "Protocol", "CAN");
        insert(db, "tblDbJIG", "DeviceId", "JIG_CAN", "MenuFunction", "MFDC");
        insert(db, "tblProtocolCanJIG", "DeviceId", "JIG_CAN", "ISO15765", "TXISORXISO", "Baud", "500K",
                "CanType", "NORMAL", "AddType", "11BIT", "PinHigh", "6", "PinLow", "14", "EcuAddr", "0x7E0",
                "EcuAddrExt", "0x00", "MaskAddr", "0x7E8", "Padding", "0x00", "Idle", "NOTUSE");
        insert(db, "tblCommandCanJIG", "DeviceId", "JIG_CAN", "CommandType", "CMD_SESSION", "Command", "10,03",
                "EcuAddr", "0x7E0");
        // The plain handle is closed before the file is opened again through SQLCipher's helper.
        db.close();
        // The helper's callbacks do nothing, so opening the file leaves the tables built above
        // unchanged.
        net.sqlcipher.database.SQLiteOpenHelper helper = new net.sqlcipher.database.SQLiteOpenHelper(app, "JIG.db", null, 1) {
            public void onCreate(net.sqlcipher.database.SQLiteDatabase db) {
            }

            public void onUpgrade(net.sqlcipher.database.SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Both handles go into Global.database, so the app's queries read this file.
        Global.database.setSQLiteReadableDatabase(helper.getReadableDatabase(Global.DB_PASSWORD()));
        Global.database.setSQLiteWritableDatabase(helper.getWritableDatabase(Global.DB_PASSWORD()));
    }

    private static void insert(SQLiteDatabase db, String table, String... columnsAndValues) {
        ContentValues row = new ContentValues();
        // Arguments come in column-value pairs; an odd count throws on the missing value, and
        // insertOrThrow throws if the row is rejected.
        for (int i = 0; i < columnsAndValues.length; i += 2) row.put(columnsAndValues[i], columnsAndValues[i + 1]);
        db.insertOrThrow(table, null, row);
    }
}
