/*
 * Serves word-study cursors from four word tables (gre, gmat, sat, toefl) in one SQLite file,
 * vocabulary_gregmat.db, on external storage. An int category indexes VocabularyTypes, and
 * getTableByCategory maps it to the table name used by every query and update. Reads pick rows by
 * learning state from StateTypes, and the two update methods write a row's state or learning count
 * back by id. The constructor opens the file once into db, which all methods share until close().
 */
package com.jalnotia.dictionary.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.text.TextUtils;

import com.jalnotia.dictionary.util.StateTypes;
import com.jalnotia.dictionary.util.UtilRandom;
import com.jalnotia.dictionary.util.VocabularyTypes;

public class DatabaseVocabularyHelper  extends SQLiteOpenHelper {
    private static final String PACKAGE_NAME = "com.jalnotia.dictionary";
    private static final int DATABASE_VERSION = 1;

    private String DATABASE_PATH = null;

    /** The SQLite database. */
    private SQLiteDatabase db = null;

    private String TABLE_NAME_GRE = "gre";
    private String TABLE_NAME_GMAT = "gmat";
    private String TABLE_NAME_SAT = "sat";
    private String TABLE_NAME_TOEFL = "toefl";

    /**
     * "id _id" aliases the id column to _id, the column name Android's CursorAdapter requires; the
     * update methods still filter on the real name id.
     */
    private String[] fields = new String[]{ "id _id", "word", "meaning", "sentence", "pronun", "is_state", "count_learning" };

    public DatabaseVocabularyHelper(Context context) {
        super(context, "voc_dictionary", null, DATABASE_VERSION);
        // The file opened is vocabulary_gregmat.db at this path; the name given to the base helper
        // is not used by this class's own queries.
        DATABASE_PATH = getDatabaseFolder() + "vocabulary_gregmat.db";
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
                // Reuses the open handle or opens a new read-write one without storing it; on
                // failure the exception is dropped and null is returned.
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

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public Cursor getNewVocabulary(int category) {
        Cursor cursor = null;
        try {
            // A random id is drawn first and then queried together with the NEW state, so the
            // cursor holds that row only if it is still new; otherwise it is empty.
            int id = getIdRandom(category);
            String queryStart = getQueryStringNewVoc(id, category);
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

    public Cursor getLearningVocabulary(int category) {
        Cursor cursor = null;
        try {
            String queryStart = getQueryStringLearningVoc(category);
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

    /**
     * Returns every row in the category's table whose state is MARTERED, with no limit.
     */
    public Cursor getMarteredVocabulary(int category) {
        Cursor cursor = null;
        try {
            String queryStart = getQueryStringMarteredVoc(category);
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

    public boolean updateState(int rowId, int category, int stateType) {
        ContentValues args = new ContentValues();
        args.put("is_state", stateType);
        String name = getTableByCategory(category);
        // rowId is an int, so concatenating it yields only digits. Returns true when at least one
        // row changed. Exceptions here are not caught, including the one an out-of-range category
        // raises in getTableByCategory.
        return db.update(name, args, "id" + " = " + rowId, null) > 0;
    }

    public boolean updateCountLearning(int rowId, int category, int count) {
        ContentValues args = new ContentValues();
        args.put("count_learning", count);
        String name = getTableByCategory(category);
        return db.update(name, args, "id" + " = " + rowId, null) > 0;
    }

    private int getIdRandom(int type) {
        int random = 1;
        // Upper bounds differ per table: GRE 1 to 4674, GMAT 1 to 1214, SAT 1 to 506, TOEFL 1 to
        // 514. A type outside VocabularyTypes throws ArrayIndexOutOfBoundsException, which
        // getNewVocabulary catches and turns into null.
        switch (VocabularyTypes.values()[type]) {
            case GRE:
                random = UtilRandom.random(1, 4674);
                break;
            case GMAT:
                random = UtilRandom.random(1, 1214);
                break;
            case SAT:
                random = UtilRandom.random(1, 506);
                break;
            case TOEFL:
                random = UtilRandom.random(1, 514);
                break;
        }
        return random;
    }

    private String getQueryStringNewVoc(int id, int category) {
        String tbName = getTableByCategory(category);
        // Values are written as quoted literals; for id 12 the where text reads id = '12' and
        // is_state = '<NEW value>'.
        return queryString(fields, tbName, "id = '" + id + "' and is_state = '" + StateTypes.NEW.getValue() + "'");
    }

    private String getQueryStringLearningVoc(int category) {
        String tbName = getTableByCategory(category);
        return queryString(fields, tbName, "is_state = '" + StateTypes.LEARNING.getValue() + "'");
    }

    private String getQueryStringMarteredVoc(int category) {
        String tbName = getTableByCategory(category);
        return queryString(fields, tbName, "is_state = '" + StateTypes.MARTERED.getValue() + "'");
    }

    private String getTableByCategory(int category) {
        String tbName = null;
        // Returns null if no case matches.
        switch (VocabularyTypes.values()[category]) {
            case GRE:
                tbName = TABLE_NAME_GRE;
                break;
            case GMAT:
                tbName = TABLE_NAME_GMAT;
                break;
            case SAT:
                tbName = TABLE_NAME_SAT;
                break;
            case TOEFL:
                tbName = TABLE_NAME_TOEFL;
                break;
        }
        return tbName;
    }

    private String queryString(String[] fields, String tbName, String where) {
        return String.format("select %s from %s where %s", TextUtils.join(", ", fields), tbName, where);
    }
}
