/*
 * Reads multiple-choice vocabulary questions from a fixed SQLite file, voc_dictionary.db, under
 * the app's external-storage database folder. The constructor opens the file by path through the
 * overridden getWritableDatabase and keeps the handle in db for getVocabulary, which filters rows
 * by group and category and returns a cursor on its first row, or null on any exception.
 */
package com.jalnotia.dictionary.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.text.TextUtils;

public class DatabaseTestVocabularyHelper  extends SQLiteOpenHelper {
    private static final String PACKAGE_NAME = "com.jalnotia.dictionary";
    private static final int DATABASE_VERSION = 1;

    private String DATABASE_PATH = null;

    /** The SQLite database. */
    private SQLiteDatabase db = null;

    private String TABLE_NAME = "voc";

    private String[] fields = new String[]{ "question", "answer", "optA", "optB", "optC", "optD" };

    public DatabaseTestVocabularyHelper(Context context) {
        super(context, "voc_dictionary", null, DATABASE_VERSION);
        // The path must be set before the next line opens it; an opening failure leaves db null.
        DATABASE_PATH = getDatabaseFolder() + "voc_dictionary.db";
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
                // Reuses the open handle or opens a new read-write one without storing it; only
                // the constructor keeps it in db.
                result = SQLiteDatabase.openDatabase(DATABASE_PATH, null, SQLiteDatabase.OPEN_READWRITE);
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

    /**
     * Empty because the file is opened by path and never through the base helper's create or
     * upgrade step.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public Cursor getVocabulary(String idLesson, String category) {
        Cursor cursor = null;
        try {
            String queryStart = getQueryStrings(idLesson, category);
            // Arguments are bound in placeholder order: idLesson fills group_id, category fills
            // category.
            cursor = db.rawQuery(queryStart, new String[]{ idLesson, category });
            // move to first row
            if (cursor != null) {
                cursor.moveToFirst();
            }
        } catch (Exception e) {
            cursor = null;
        }
        return cursor;
    }

    private String getQueryStrings(String idLesson, String category) {
        // The parameters are not spliced into the text; the two ? marks are filled by
        // getVocabulary.
        return queryString(fields, TABLE_NAME, "group_id = ? and category = ?");
    }

    private String queryString(String[] fields, String tbName, String where) {
        return String.format("select %s from %s where %s", TextUtils.join(", ", fields), tbName, where);
    }
}
