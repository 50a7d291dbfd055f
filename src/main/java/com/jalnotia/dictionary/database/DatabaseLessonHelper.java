package com.jalnotia.dictionary.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.text.TextUtils;

/**
 * Read-only helper over a prebuilt lesson database file kept under external storage.
 */
public class DatabaseLessonHelper  extends SQLiteOpenHelper {
    private static final String PACKAGE_NAME = "com.jalnotia.dictionary";
    private static final int DATABASE_VERSION = 1;

    private String DATABASE_PATH = null;
    private String DATABASE_NAME = null;

    /** The SQLite database. */
    private SQLiteDatabase db = null;

    private String TABLE_NAME = "lesson";

    private String[] fields = new String[]{ "id", "title"};

    /**
     * This constructor leaves the path and connection unset, so getLesson then returns null.
     */
    public DatabaseLessonHelper(Context context) {
        super(context, null, null, DATABASE_VERSION);
    }

    /**
     * Constructs the database helper and opens the database file.  The <i>databaseName</i>
     * parameter indicates the name of the database you intend to load.  For example, to load the
     * database <code>data.db</code>, use <code>"data"</code> as the
     * <code>databaseName</code>.
     *
     * @param context The Android application context
     * @param databaseName The name of the database you wish to use
     */
    public DatabaseLessonHelper(Context context, String databaseName) {
        super(context, databaseName, null, DATABASE_VERSION);
        // The path must be set before getWritableDatabase runs, because that method opens it.
        DATABASE_PATH = getDatabaseFolder() + databaseName + ".db";
        DATABASE_NAME = databaseName;
        db = getWritableDatabase();
    }

    /**
     * Returns the folder where database files are.
     *
     * @return The folder name.
     */
    public static String getDatabaseFolder() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + PACKAGE_NAME + "/databases/";
    }

    /**
     * Returns a connection to the database.
     *
     * @return The connection to the database.
     */
    @Override
    synchronized public SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase result = null;
        try {
            if (db == null || !db.isOpen()) {
                result = SQLiteDatabase.openDatabase(DATABASE_PATH, null, SQLiteDatabase.OPEN_READONLY);
            } else {
                result = db;
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Closes the database.
     */
    @Override
    synchronized public void close() {
        if (db != null) {
            db.close();
            db = null;
        }
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /******** get lesson **********/
    public Cursor getLesson() {
        Cursor cursor = null;
        try {
            String queryStart = queryString(fields, TABLE_NAME);
            cursor = db.rawQuery(queryStart, null);
            // move to first row
            if (cursor != null) {
                cursor.moveToFirst();
            }
        } catch (Exception e) {
            cursor = null;
        }
        return cursor;
    }

    private String queryString(String[] fields, String tbName) {
        // Newest lessons come first, by descending id.
        return String.format("select %s from %s order by id desc", TextUtils.join(", ", fields), tbName);
    }
}
