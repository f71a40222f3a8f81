/*
 * Reads the brand databases shipped as assets through the Database readers used by the selection
 * screens. Each test launches the app so that the Global lists exist. open copies and opens one
 * brand database with the SQLCipher password and installs it as Global.database. The tests then
 * check the menu blocks, a virtual system's device order and the language fallback of texts. The
 * language is reset after each test because MultiLan.langType is static.
 */
package net.briletra.diagnostic.Database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.standin.AppStart;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/** The readers of the selection screens against the brand databases the build ships (assets/<DB>.db-). */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private Database db;
    private SQLiteDatabase handle;

    @Before
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With sign-up done, launch ends on the home menu, and the splash has created the Global
        // lists the readers fill.
        app.getSharedPreferences("H-ScanPreferences", 0).edit().putBoolean("sighUpStatue", true).commit();
        AppStart.launch(app);                                   // splash: the Global lists
    }

    @After
    public void english() {
        // langType is static, so a test that switches to Korean would otherwise leak into the next
        // test.
        MultiLan.langType = 0;
    }

    /** The asset copied back into databases/ and opened, as LoadingDB_Task does. */
    private void open(String brand) {
        Context context = RuntimeEnvironment.getApplication();
        // DB_NAME is set before the Database is built, which decides which asset is used.
        Global.DB_NAME = brand;
        db = new Database(context);
        db.setTextDB("tblMainText", "tblMainText", "tblMainText", "tblDtcText", "tblCdText", "tblActText", "tblSfText",
                "tblSwitchText", "tblInfoText", "tblRefText");
        assertFalse(db.isCheckDB());
        assertEquals(1, db.getSQLiteDbMinus());
        // onCreate and onUpgrade are empty and the version is 1, so opening never changes the
        // copied tables.
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, brand + ".db", null, 1) {
            @Override public void onCreate(SQLiteDatabase d) { }
            @Override public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) { }
        };
        // The same password source the app uses, so a wrong key fails here.
        handle = helper.getWritableDatabase(Global.DB_PASSWORD());
        // One handle serves both reads and writes, and Global.database is replaced for readers
        // that go through Global.
        db.setSQLiteReadableDatabase(handle);
        db.setSQLiteWritableDatabase(handle);
        Global.database = db;
    }

    private int rows(String table) {
        // The table name is concatenated into the SQL, so only the test's own fixed names are
        // passed.
        Cursor c = handle.rawQuery("select count(*) from " + table, null);
        c.moveToNext();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    @Test
    public void menuBlockReadsItsSystemsUpToTheNextLabelAndTheShippedEnd() {
        open("BMW");
        // The count is taken first so the last assertion can show that the readers wrote nothing.
        int before = rows("tblMenuMainBMW");
        ArrayList<MenuMain> rows = new ArrayList<>();

        // The same list is passed to every call; the size checks only hold if each call replaces
        // its contents rather than appending.
        db.getMenuMainTable(rows, "BMW_R_2005_SYS");
        assertEquals(2, rows.size());
        assertEquals("Engine (BMS, K-line)", rows.get(0).getText());
        assertEquals("DEVICE", rows.get(0).getService());
        assertEquals("BMW_KWP_ENG", rows.get(0).getDeviceVirtualId());
        assertEquals("VIRTUAL", rows.get(1).getService());
        assertEquals("BMW_ENG_AUTO", rows.get(1).getDeviceVirtualId());

        db.getMenuMainTable(rows, "MENU_MAKER");
        assertEquals("BMW_F_YEAR", rows.get(1).getNextLabel());
        // With no label after it, the last block ends at the END row already present in the table.
        db.getMenuMainTable(rows, "BMW_F_2008_SYS");                // the last block: closed by the END row
        assertEquals(1, rows.size());
        assertEquals(before, rows("tblMenuMainBMW"));             // the END row was shipped, nothing written
    }

    @Test
    public void virtualSystemListsItsDevicesInOrder() {
        open("BMW");
        // The reader fills Global.arrayListVirtualIdTable, which is why launch must have created
        // it.
        db.getVirtualIdTable("BMW_ENG_AUTO");
        List<String> ids = new ArrayList<>();
        for (VirtualId v : Global.arrayListVirtualIdTable) ids.add(v.getDeviceId());
        assertEquals(List.of("BMW_KWP_ENG", "BMW_CAN_ENG"), ids);
    }

    @Test
    public void textsFollowTheLanguageAndFallBackToEnglish() {
        open("HARLEY");
        MultiLan.langType = 1;                                  // Korean
        ArrayList<MenuMain> rows = new ArrayList<>();
        // With langType 1, the Korean text is returned where one is shipped.
        db.getMenuMainTable(rows, "HD_SOFTAIL_2018_SYS");
        assertEquals("엔진 (ECM, CAN)", rows.get(0).getText());
        db.getMenuMainTable(rows, "MENU_MAKER");
        // A row without Korean text falls back to its English text.
        assertEquals("Touring", rows.get(0).getText());          // no Korean text shipped
        assertEquals("Softail", db.getMainTextTable("T_HD_SOFTAIL"));
    }
}
