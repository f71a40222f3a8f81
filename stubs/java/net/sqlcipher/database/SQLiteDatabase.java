/*
 * Every call passes unchanged to the wrapped Android database, so its results and errors are those
 * of Android's SQLite, not SQLCipher's.
 */
package net.sqlcipher.database;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase: SQLCipher's native library
 * cannot load in the JVM, so this hands each call on to android.database.sqlite.SQLiteDatabase.
 * No encryption: the database is a plain SQLite file. Only the members the app calls are here.
 */
public class SQLiteDatabase {

    /** Only named as a constructor parameter type of SQLiteOpenHelper (always passed null). */
    public interface CursorFactory {
    }

    private final android.database.sqlite.SQLiteDatabase db;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return db.insert(table, nullColumnHack, values);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy, String limit) {
        return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public void close() {
        db.close();
    }
}
