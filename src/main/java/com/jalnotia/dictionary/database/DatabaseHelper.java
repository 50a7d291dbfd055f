/*
 * Queries prebuilt dictionary SQLite files kept under the app's external data folder, opened
 * read-only at a path built from the database name. The static languageNumber, set by the
 * three-argument constructor, picks the LanguageTypes case (EV, VE or EE) that decides which
 * tables and column lists each query uses. Public lookups build SQL text through private builders
 * and return a Cursor, or null when the query throws. Suggestions first narrow the search to a
 * rowid range that IndexDatabaseHelper returns for the word's first two characters.
 */
package com.jalnotia.dictionary.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.text.TextUtils;

import com.jalnotia.dictionary.flow.entities.Index;
import com.jalnotia.dictionary.util.LanguageTypes;
import com.jalnotia.dictionary.util.UtilRandom;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String PACKAGE_NAME = "com.jalnotia.dictionary";
    private static final int DATABASE_VERSION = 1;
    /**
     * Static, so shared by every instance: the last helper constructed with a language decides it
     * for all of them. Used as an index into LanguageTypes.values().
     */
    public static int languageNumber = 0;
    private String DATABASE_PATH = null;
    private String DATABASE_NAME = null;

    private String TABLE_NAME_EV = "en_vi";
    private String TABLE_NAME_VE = "vi_en";
    private String TABLE_NAME_EE_KEY = "keys";
    private String TABLE_NAME_EE_DES = "description";

    /**
     * rowid is exposed as _id. ViFields fills word_to_word and synonymous with empty strings so
     * both directions return the same column names.
     */
    private String[] EnFields = new String[]{"rowid _id", "word word", "mean mean_word", "specialized spec_word", "word_to_word", "synonymous", "desc"};
    private String[] ViFields = new String[]{"rowid _id", "word word", "mean mean_word", "specialized spec_word", "'' word_to_word", "'' synonymous", "desc"};
    private String[] SuggestFields = new String[]{"rowid _id", "word"};
    private String[] SuggestFieldEes = new String[]{"_id", "string"};
    private String[] RandomFields = new String[]{"rowid _id", "word", "desc"};
    /**
     * Renames string to word and adds an empty desc column so EE random rows have the same column
     * names as RandomFields.
     */
    private String[] RandomEeFields = new String[]{"_id", "string word", "''desc"};

    private String[] EeFields = new String[]{
            "_id",
            "definition",
            "category",
            "synonyms",
            "hyponyms",
            "instanceHyponyms",
            "hypernyms",
            "instanceHypernyms",
            "partHolonyms",
            "memberHolonyms",
            "substanceHolonyms",
            "partMeronyms",
            "memberMeronyms",
            "substanceMeronyms",
            "examples",
            "antonyms",
            "similar",
            "also",
            "members"};
    private SQLiteDatabase db;


    public DatabaseHelper(Context context) {
        // Leaves the path and db unset; any lookup on such an instance fails on the null db and
        // returns null.
        super(context, null, null, DATABASE_VERSION);
    }

    public DatabaseHelper(Context context, String databaseName, int _languageNumber) {
        super(context, databaseName, null, DATABASE_VERSION);
        // For example, a databaseName of "ev" gives
        // ".../Android/data/com.jalnotia.dictionary/databases/ev.db".
        DATABASE_PATH = getDatabaseFolder() + databaseName + ".db";
        DATABASE_NAME = databaseName;
        // Opens the file at once; because db is still null at this point, the override below opens
        // DATABASE_PATH directly.
        db = getWritableDatabase();
        // Assigns the shared static field, not a per-instance value.
        this.languageNumber = _languageNumber;
    }

    /**
     * Database folder directory of each package
     *
     * @return database folder directory
     */
    public static String getDatabaseFolder() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + PACKAGE_NAME + "/databases/";
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase sqLiteDatabase = null;
        try {
            if (db != null && db.isOpen())
                sqLiteDatabase = db;
            else
                sqLiteDatabase = SQLiteDatabase.openDatabase(DATABASE_PATH, null, SQLiteDatabase.OPEN_READONLY);
        } catch (Exception e) {
        }
        return sqLiteDatabase;
    }

    @Override
    public synchronized void close() {
        if (db != null) {
            db.close();
            // Cleared so a later getWritableDatabase call reopens the file.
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

    /**
     * The cursor comes back on its first row; for EV it can hold up to ten rows, one for each
     * random id that exists.
     */
    public Cursor randomWordFromDB() {
        Cursor cursor;
        try {
            cursor = db.rawQuery(getQueryRandomString(), null);
            if (cursor != null) {
                cursor.moveToFirst();
            }
        } catch (Exception e) {
            cursor = null;
        }
        return cursor;
    }

    public Cursor descWordEEFromDB(String _id) {
        Cursor cursor;
        try {
            // The id is bound as a parameter, so it needs no quote escaping.
            String sql = String.format("select definition from %s where %s", TABLE_NAME_EE_DES, "_id = ? limit 1");
            cursor = db.rawQuery(sql, new String[]{_id});
            if (cursor != null) {
                cursor.moveToFirst();
            }
        } catch (Exception e) {
            cursor = null;
        }
        return cursor;
    }

    /**
     * Unlike the other lookups, this returns the cursor without moving it to the first row. When
     * no index range matches, the builder hands over null in place of SQL.
     */
    public Cursor getSuggestions(String searchWord) {
        Cursor cursor = null;
        try {
            String sql = getQuerySuggestionStrings(searchWord);
            cursor = db.rawQuery(sql, null);
        } catch (Exception e) {
        }
        return cursor;
    }


    public Cursor getWordFromDB(String searchWord) {
        Cursor cursor;
        try {
            // Doubles single quotes so the word stays inside the quoted SQL literal, e.g. it's
            // becomes it''s.
            searchWord = searchWord.replace("'", "''");
            String sql = getQueryStrings(searchWord);
            cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                cursor.moveToFirst();
            }
        } catch (Exception e) {
            cursor = null;
        }
        return cursor;
    }

    /**
     * The index lookup uses the raw text, and only the LIKE literal gets its quotes doubled.
     * Example: in EV, apple looks up the range for ap and returns at most 30 rows in that range
     * whose word starts with apple.
     */
    private String getQuerySuggestionStrings(String textSearch) {
        Index index;
        String return_value = null;
        switch (LanguageTypes.values()[languageNumber]) {
            case EV:
                index = IndexDatabaseHelper.getInstance().getIndexEV(parseIndexKey(textSearch));
                textSearch = textSearch.replace("'", "''");
                if (index != null)
                    return_value = queryString(SuggestFields, TABLE_NAME_EV, "rowid >= '" + index.getIndexStart() + "' and rowid <= '" + index.getIndexEnd() + "' and word like '" + textSearch + "%' limit 30");
                break;
            case VE:
                index = IndexDatabaseHelper.getInstance().getIndexVE(parseIndexKey(textSearch));
                textSearch = textSearch.replace("'", "''");
                if (index != null)
                    return_value = queryString(SuggestFields, TABLE_NAME_VE, "rowid >= '" + index.getIndexStart() + "' and rowid <= '" + index.getIndexEnd() + "' and word like '" + textSearch + "%' limit 30");
                break;
            case EE:
                index = IndexDatabaseHelper.getInstance().getIndexEE(parseIndexKey(textSearch));
                textSearch = textSearch.replace("'", "''");
                if (index != null)
                    return_value = queryString(SuggestFieldEes, TABLE_NAME_EE_KEY, "_id >= '" + index.getIndexStart() + "' and _id <= '" + index.getIndexEnd() + "' and string like '" + textSearch + "%' limit 30");
                break;
        }
        return return_value;
    }


    private String getQueryStrings(String textSearch) {
        // Digit-only input is read as a row id, so 123 selects rowid '123' rather than the word
        // 123. VE also matches the word_2 column, and EE resolves the word through the keys table
        // to description ids.
        switch (LanguageTypes.values()[languageNumber]) {
            case EV:
                if (TextUtils.isDigitsOnly(textSearch))
                    return queryString(EnFields, TABLE_NAME_EV, "rowid = '" + textSearch + "'");
                return queryString(EnFields, TABLE_NAME_EV, "word = '" + textSearch + "'");
            case VE:
                if (TextUtils.isDigitsOnly(textSearch))
                    return queryString(ViFields, TABLE_NAME_VE, "rowid = '" + textSearch + "'");
                return queryString(ViFields, TABLE_NAME_VE, "word = '" + textSearch + "' or  word_2 = '" + textSearch + "'");
            case EE:
                if (TextUtils.isDigitsOnly(textSearch))
                    return queryString(EeFields, TABLE_NAME_EE_DES, "_id = '" + textSearch + "'");
                return queryString(EeFields, TABLE_NAME_EE_DES, "_id in (select _id from keys where string = '" + textSearch + "')");
            default:
                return null;
        }
    }

    private String getQueryRandomString() {
        int[] indexRandomEVs;
        int indexRandomVEs;
        int indexRandomEEs;
        switch (LanguageTypes.values()[languageNumber]) {
            case EV:
                // All ten elements are read into the IN list, so getRandomIndex must return at
                // least ten values.
                indexRandomEVs = UtilRandom.getRandomIndex(39, 125298);
                return queryStringRandom(RandomFields, TABLE_NAME_EV,
                        "rowid in (" + indexRandomEVs[0] + "," + indexRandomEVs[1] + ","
                                + indexRandomEVs[2] + "," + indexRandomEVs[3] + ","
                                + indexRandomEVs[4] + "," + indexRandomEVs[5] + ","
                                + indexRandomEVs[6] + "," + indexRandomEVs[7] + ","
                                + indexRandomEVs[8] + "," + indexRandomEVs[9] + ")");
            case VE:
                // VE and EE fetch a single random row between the given bounds.
                indexRandomVEs = UtilRandom.random(1, 47002);
                return queryStringRandom(RandomFields, TABLE_NAME_VE, "rowid = " + indexRandomVEs);
            case EE:
                indexRandomEEs = UtilRandom.random(334, 147254);
                return queryStringRandom(RandomEeFields, TABLE_NAME_EE_KEY, "_id = " + indexRandomEEs);
            default:
                return null;
        }
    }

    private String queryString(String[] fields, String tableName, String where) {
        return String.format("select %s from %s where %s", TextUtils.join(", ", fields), tableName, where);
    }

    /**
     * Builds the same statement shape as queryString.
     */
    private String queryStringRandom(String[] fields, String tableName, String where) {
        return String.format("select %s from %s where %s", TextUtils.join(", ", fields), tableName, where);
    }

    /**
     * Uses the first two characters as the index key: apple gives ap, while a single character is
     * returned unchanged.
     */
    private String parseIndexKey(String word) {
        if (word.length() >= 2)
            return word.substring(0, 2);
        return word;
    }

}
