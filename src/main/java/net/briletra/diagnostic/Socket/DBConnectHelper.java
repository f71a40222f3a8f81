/*
 * Runs caller-supplied SQL against the named app database and returns the first column of every
 * row, the first cell, or each row as a map keyed by column index. onCreate and onUpgrade do
 * nothing, so the tables must already exist in the file, for example one copied in from assets.
 * Each call opens the database itself, and the first two close it again when done.
 */
package net.briletra.diagnostic.Socket;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class DBConnectHelper extends SQLiteOpenHelper {

    private final String insertTable = "TN_INFO";
    SQLiteDatabase db;

    /**
     * Passes a null cursor factory, so default cursors are used.
     */
    public DBConnectHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Collects column 0 of each row in order; no rows or a failing query gives an empty list, and
     * the error is only printed.
     */
    public ArrayList<String> getSpinnerList(String query) {
        SQLiteDatabase db = getReadableDatabase();
        ArrayList<String> arr = new ArrayList<String>();
        String sql = query;
        Cursor c = null;
        try {
            c = db.rawQuery(sql, null);
            while (c.moveToNext()) {
                arr.add(c.getString(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return arr;
    }


    /**
     * Returns "" when the query yields no rows or throws; only the first row's first column is
     * read.
     */
    public String selectQuery_string(String query) {
        SQLiteDatabase db = getReadableDatabase();
        String result = "";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst())
                result = cursor.getString(0);

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
        }
        return result;
    }

    /**
     * Reads columns 0 to count-1 under keys of the same numbers, so count 3 gives keys 0, 1 and 2.
     * If count exceeds the column count, getString throws, the error is printed, and only the rows
     * completed so far are returned.
     */
    public ArrayList<HashMap<Integer, Object>> getQueryList(String sql, int count) {
        SQLiteDatabase db = getReadableDatabase();

        Cursor c;
        ArrayList<HashMap<Integer, Object>> resultList = new ArrayList<>();

        try {
            c = db.rawQuery(sql, null);

            while (c.moveToNext()) {
                // one map per row
                HashMap<Integer, Object> map = new HashMap<>();
                for (int i = 0; i < count; i++) {
                    map.put(i, c.getString(i));
                }
                resultList.add(map);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultList;
    }
}
