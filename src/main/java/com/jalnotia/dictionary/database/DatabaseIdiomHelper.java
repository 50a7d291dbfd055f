/*
 * Reads and updates an idiom table in a SQLite file kept under the app's folder on external
 * storage, opening it directly by path instead of through the base helper's own create and upgrade
 * flow. The two-argument constructor opens the file once and keeps the connection in db, which
 * every query and update method then uses, so close() must be the last call on an instance. Query
 * text is assembled by private builders that pick an _id range per idiom type and end in the
 * shared queryString formatter. Query methods return a cursor already on its first row, or null if
 * anything throws.
 */
package com.jalnotia.dictionary.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.text.TextUtils;

import com.jalnotia.dictionary.util.IdiomTypes;
import com.jalnotia.dictionary.util.UtilRandom;

public class DatabaseIdiomHelper  extends SQLiteOpenHelper {
    private static final String PACKAGE_NAME = "com.jalnotia.dictionary";
    private static final int DATABASE_VERSION = 1;

    /**
     * Full file path built in the constructor; it must be set before getWritableDatabase runs,
     * since that opens exactly this path.
     */
    private String DATABASE_PATH = null;
    private String DATABASE_NAME = null;

    /** The SQLite database. */
    private SQLiteDatabase db = null;

    private String TABLE_NAME = "tbl_idioms";

    /**
     * Columns for a full idiom record, used by getIdioms; SuggestFields holds the shorter
     * id-and-text pair used by the list and suggestion queries.
     */
    private String[] fields = new String[]{ "_id", "meaning", "sentence", "idiom_text", "type", "type_favorite"};
    private String[] SuggestFields = new String[]{ "_id", "idiom_text" };

    /**
     * Passes a null name, so no path is set and db stays null; the query and update methods need
     * an instance built with the other constructor.
     */
    public DatabaseIdiomHelper(Context context) {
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
    public DatabaseIdiomHelper(Context context, String databaseName) {
        super(context, databaseName, null, DATABASE_VERSION);
        // Example: databaseName "data" gives <external
        // storage>/Android/data/com.jalnotia.dictionary/databases/data.db; the path is assigned
        // before the next line opens it.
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
            // Reuses the open handle when there is one; otherwise opens a new read-write
            // connection to DATABASE_PATH. The new handle is only returned, not stored in db,
            // since the constructor is what keeps it. If opening fails the exception is dropped
            // and null is returned.
            if (db == null || !db.isOpen()) {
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
            // db is closed and nulled first, then the base class closes whatever it opened itself.
            db.close();
            db = null;
        }
        super.close();
    }

    /**
     * Left empty: the file is opened directly by path, so this class's own methods never go
     * through the base helper's create or upgrade step.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /******** get suggestion idiom **********/
    public Cursor getSuggestionIdioms(String search, int idiomType) {
        Cursor cursor = null;
        try {
            // An idiomType outside the IdiomTypes range throws ArrayIndexOutOfBoundsException in
            // the builder, which lands in the catch below and yields null.
            String queryStart = getQuerySuggestionStrings(search, idiomType);
            cursor = db.rawQuery(queryStart, null);
            // move to first row
            if (cursor != null) {
                // Positions on row 0 so the caller can read at once; with no match, moveToFirst
                // just returns false and the empty cursor is still returned.
                cursor.moveToFirst();
            }
        } catch (Exception e) {
            cursor = null;
        }
        return cursor;
    }

    public Cursor getIdiomByType(int idiomType) {
        Cursor cursor = null;
        try {
            String queryByType = getQueryByTypeStrings(idiomType);
            cursor = db.rawQuery(queryByType, null);
            // move to first row
            if (cursor != null) {
                cursor.moveToFirst();
            }
        } catch (Exception e) {
            cursor = null;
        }
        return cursor;
    }

    public Cursor getIdiomFavorite() {
        Cursor cursor = null;
        try {
            // Only the id and text columns, with no row limit.
            String queryFavorite = queryString(SuggestFields, TABLE_NAME, "type_favorite = 1");
            cursor = db.rawQuery(queryFavorite, null);
            // move to first row
            if (cursor != null) {
                cursor.moveToFirst();
            }
        } catch (Exception e) {
            cursor = null;
        }
        return cursor;
    }

    public boolean updateIsFavorite(String id, int favorite){
        boolean result = false;
        try {
            ContentValues cv = new ContentValues();
            cv.put("type_favorite", favorite);
            // The id is bound as an argument. true means no exception was thrown, not that a row
            // matched: an unknown id updates nothing and still returns true.
            db.update(TABLE_NAME, cv, "_id = ?", new String[]{ id });
            result = true;
        }  catch (Exception e) {

        }
        return result;
    }

    public boolean updateAllFavorite(){
        boolean result = false;
        try {
            ContentValues cv = new ContentValues();
            cv.put("type_favorite", 0);
            // A null where clause applies the update to every row, clearing all favorites.
            db.update(TABLE_NAME, cv, null, null);
            result = true;
        }  catch (Exception e) {

        }
        return result;
    }

    /******** get idiom **********/
    public Cursor getIdioms(String idWord) {
        Cursor cursor = null;
        try {
            String query = getQueryStrings(idWord);
            // The built query holds one ? placeholder, which idWord fills.
            cursor = db.rawQuery(query, new String[]{ idWord });
            // move to first row
            if (cursor != null) {
                cursor.moveToFirst();
            }
        } catch (Exception e) {
            cursor = null;
        }
        return cursor;
    }

    private String getQuerySuggestionStrings(String key, int idiomType) {
        String query = null;
        // The key is spliced into a string literal below, so its quotes are doubled first.
        key = escapeQuotes(key);
        switch (IdiomTypes.values()[idiomType]) {
            case ALL:
            {
                // The limit clause rides at the end of the where text, since this queryString has
                // no limit slot. Example: key "a" gives select _id, idiom_text from tbl_idioms
                // where idiom_text like 'a%' limit 20.
                query = queryString(SuggestFields, TABLE_NAME, "idiom_text like '" + key + "%' " + "limit 20");
            }
            break;

            case IDIOM: {
                // Idioms occupy two _id ranges; the outer parentheses are needed because and binds
                // tighter than or, and without them the like filter would apply only to the second
                // range.
                query = queryString(SuggestFields, TABLE_NAME, "(_id >= 1 and _id <= 3456 or _id >= 6778 and _id <= 7290) and idiom_text like '" + key + "%' " + "limit 20");
            }
            break;

            case PHRASE: {
                // Phrases, proverbs and homonyms each use one contiguous _id range, built in the
                // same pattern.
                query = queryString(SuggestFields, TABLE_NAME, "(_id >= 3457 and _id <= 6777) and idiom_text like '" + key + "%' " + "limit 20");
            }
            break;

            case PROVERB: {
                query = queryString(SuggestFields, TABLE_NAME, "(_id >= 7291 and _id <= 8270) and idiom_text like '" + key + "%' " + "limit 20");
            }
            break;

            case HOMONYMS: {
                query = queryString(SuggestFields, TABLE_NAME, "(_id >= 8271 and _id <= 8903) and idiom_text like '" + key + "%' " + "limit 20");
            }
            break;
        }
        return query;
    }

    // Doubles single quotes so the text can sit inside an SQL string literal
    private String escapeQuotes(String text) {
        return text == null ? null : text.replace("'", "''");
    }

    private String getQueryByTypeStrings(int idiomType) {
        String query = null;
        // Starts at 1, the value used if no case matches.
        int _id = 1;
        switch (IdiomTypes.values()[idiomType]) {
            case ALL: {
                // A random starting _id is drawn from a range tied to the type; IDIOM draws from
                // two ranges through getRandomIndex.
                _id = UtilRandom.random(1, 8883);
            }
            break;

            case IDIOM: {
                _id = UtilRandom.getRandomIndex(1, 3436, 6778, 7270);
            }
            break;

            case PHRASE: {
                _id = UtilRandom.random(3457, 6757);
            }
            break;

            case PROVERB: {
                _id = UtilRandom.random(7291, 8250);
            }
            break;

            case HOMONYMS: {
                _id = UtilRandom.random(8271, 8883);
            }
            break;
        }
        // Returns up to 20 rows whose _id is at least the drawn value; the where clause sets only
        // a lower bound.
        query = queryString(SuggestFields, TABLE_NAME, "_id >= " + _id + " limit 20");
        return query;
    }

    private String getQueryStrings(String idWord) {
        // Only the id placeholder is written here; getIdioms supplies its value as a bound
        // argument.
        String query = queryString(fields, TABLE_NAME, "_id = ?");
        return query;
    }

    private String queryString(String[] fields, String tbName) {
        // Produces select <columns> from <table> limit 20, with no where clause.
        return String.format("select %s from %s limit %d", TextUtils.join(", ", fields), tbName, 20);
    }

    private String queryString(String[] fields, String tbName, String where) {
        return String.format("select %s from %s where %s", TextUtils.join(", ", fields), tbName, where);
    }
}
