/*
 * Opens a writable SQLite database on construction and offers raw SQL helpers plus a settings
 * store in which each (Section, Key) pair holds one text value. The helper's onCreate and
 * onUpgrade do nothing, so tables exist only through init(), and a version bump never changes the
 * schema. init() must run before any Ini method, or those methods hit a missing table. Integer
 * settings are stored as text and parsed back when read.
 */
package com.welravio.huteng.object_library.service;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * The app's SQLite database with an INI-style settings store (section, key, value) in table TBIni.
 * Subclasses create their tables in init() after calling super.init().
 */
public class AppDatabase {
    private static final String tag = AppDatabase.class.getSimpleName();
    private static final String TBIni = "TBIni";

    protected SQLiteDatabase mDb;

    public AppDatabase(Context context, String name, int version) {
        // getWritableDatabase runs here, so the constructor touches disk and throws if the
        // database cannot be opened.
        mDb = new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public void init() {
        ExecCommand("Create Table if not exists " + TBIni
                + "(Section varchar not null, Key varchar not null, Value varchar, primary key(Section, Key))");
    }

    /** false when SQLite rejects the statement. */
    public boolean ExecCommand(String sql) {
        try {
            mDb.execSQL(sql);
            return true;
        } catch (SQLException e) {
            Log.e(tag, "ExecCommand failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * The caller owns the returned cursor and must close it; a bad statement throws here instead
     * of returning false.
     */
    public Cursor ExecQuery(String sql) {
        return mDb.rawQuery(sql, null);
    }

    public String GetIniString(String section, String key, String defaultValue) {
        // Section and key are bound as arguments, so quotes inside them need no escaping.
        try (Cursor cursor = mDb.rawQuery("Select Value from " + TBIni + " where Section = ? and Key = ?",
                new String[]{section, key})) {
            // A stored NULL falls back to the default, the same as a missing row.
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        }
        return defaultValue;
    }

    public int GetIniInt(String section, String key, int defaultValue) {
        try {
            // The default goes in as text, so a missing key parses back to it. A stored "12"
            // returns 12, while "abc" or " 12" returns the default.
            return Integer.parseInt(GetIniString(section, key, String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean WriteIniString(String section, String key, String value) {
        try {
            // On a clash of (Section, Key), "insert or replace" deletes the old row first, so each
            // write overwrites the earlier value.
            mDb.execSQL("Insert or replace into " + TBIni + "(Section, Key, Value) values(?, ?, ?)",
                    new Object[]{section, key, value});
            return true;
        } catch (SQLException e) {
            Log.e(tag, "WriteIniString failed: " + e.getMessage());
            return false;
        }
    }

    public boolean WriteIniInt(String section, String key, int value) {
        return WriteIniString(section, key, String.valueOf(value));
    }

    /** Logs the AUTOINCREMENT counters SQLite keeps in sqlite_sequence (none until such a table has rows). */
    public void sqlite_sequenceView() {
        try (Cursor cursor = mDb.rawQuery("Select name, seq from sqlite_sequence", null)) {
            while (cursor.moveToNext()) {
                Log.d(tag, "sqlite_sequence " + cursor.getString(0) + ": " + cursor.getLong(1));
            }
        } catch (SQLException e) {
            // SQLite creates sqlite_sequence only once a table with AUTOINCREMENT exists; before
            // that, the query fails and lands here.
            Log.d(tag, "no sqlite_sequence yet");
        }
    }
}
