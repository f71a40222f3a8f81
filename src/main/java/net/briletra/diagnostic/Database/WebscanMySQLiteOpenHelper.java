/*
 * Keeps a list of makers, each a name and a connect type, in one table of a SQLCipher-encrypted
 * database opened with the key from Global.DB_PASSWORD(). onCreate builds the table with an
 * auto-incrementing Num key. addMaker inserts one row from a WebscanBrandList, getMakerList reads
 * one row by Num, and getAllMakerList reads every row. Each method opens the database itself with
 * the same key, so callers need no setup beyond building the helper with a Context.
 */
package net.briletra.diagnostic.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import net.briletra.diagnostic.Global.Global;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class WebscanMySQLiteOpenHelper  extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "Maker.db";
    private static final String TABLE_NAME = "Maker_List";
    private static final String NUM = "Num";
    private static final String MAKERNAME = "Maker_Name";
    private static final String CONNECTTYPE = "Connect_Type";




    // Constructor
    public WebscanMySQLiteOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Num is INTEGER PRIMARY KEY autoincrement, so SQLite assigns it on insert, and addMaker
        // writes only the name and connect type.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + NUM + " INTEGER PRIMARY KEY autoincrement" + ","
                + MAKERNAME + " TEXT" + ","
                + CONNECTTYPE + " TEXT"  + ")";
        db.execSQL(CREATE_CONTACTS_TABLE);

    }

    /**
     * Runs only when DATABASE_VERSION is raised above the stored version; it drops the table and
     * recreates it empty, so every saved maker is lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);

        // Create tables again
        onCreate(db);

    }

    /**
     * 테이블에 내용추가
     */
    public void addMaker(WebscanBrandList webscanBrandList) {
        // The Num held by the WebscanBrandList is not written, and the new row gets the next key;
        // the connection is closed once the insert is done.
        SQLiteDatabase db = this.getWritableDatabase(Global.DB_PASSWORD());

        ContentValues values = new ContentValues();
        values.put(MAKERNAME, webscanBrandList.getBrand());
        values.put(CONNECTTYPE, webscanBrandList.getConnectType());

        // Inserting Row
        db.insert(TABLE_NAME, null, values);

        db.close(); // Closing database connection
    }

    /**
     * 테이블에 내용추출
     */
    public WebscanBrandList getMakerList(int id) {

        SQLiteDatabase db = this.getReadableDatabase(Global.DB_PASSWORD());

        // Column indexes 0, 1 and 2 below follow this projection order: Num, Maker_Name,
        // Connect_Type. The code expects a row with this Num to exist, since it reads from the
        // first row directly.
        Cursor cursor = db.query(TABLE_NAME, new String[] { NUM,
                MAKERNAME, CONNECTTYPE }, NUM + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        // Num is read as a string and turned back into an int by Integer.parseInt; for example, a
        // stored 3 is read as "3" and becomes 3.
        WebscanBrandList brandList = new WebscanBrandList(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), cursor.getString(2));

        return brandList;
    }


    /**
     * Get list of all makers
     * */
    public List<WebscanBrandList> getAllMakerList() {
        List<WebscanBrandList> webscanBrandListList = new ArrayList<WebscanBrandList>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME;

        SQLiteDatabase db = this.getWritableDatabase(Global.DB_PASSWORD());
        // SELECT * returns columns in the table order set by onCreate, so indexes 0, 1 and 2 map
        // to Num, Maker_Name and Connect_Type.
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

                WebscanBrandList webscanBrandList = new WebscanBrandList();
                webscanBrandList.setNum(Integer.parseInt(cursor.getString(0)));
                webscanBrandList.setBrand(cursor.getString(1));
                webscanBrandList.setConnectType(cursor.getString(2));

                // Adding maker to list
                webscanBrandListList.add(webscanBrandList);
            } while (cursor.moveToNext());
        }

        return webscanBrandListList;
    }
}
