package com.jalnotia.dictionary.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.jalnotia.dictionary.flow.entities.Index;
import com.jalnotia.dictionary.util.DatabaseName;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Row id ranges of each dictionary by the first two letters of the word, lower-cased. A one-letter
 * key covers every word starting with that letter. The ranges are read once from the dictionary
 * file itself (lowest and highest row id of each group, each word, trimmed, counted at its first
 * row so repeated rows of a word widen no range), so they hold for any data; a dictionary that
 * cannot be opened yet gives no range and is read again on the next call.
 */
public class IndexDatabaseHelper {
    private static IndexDatabaseHelper instance;
    private Map<String, Map<String, Index>> indexes = new HashMap<>();

    public static synchronized IndexDatabaseHelper getInstance() {
        if (instance == null) {
            instance = new IndexDatabaseHelper();
        }
        return instance;
    }

    public Index getIndexEV(String key) {
        return getIndex(DatabaseName.AV, "select substr(w, 1, 2), min(id), max(id) from (select min(rowid) id, trim(word) w from en_vi group by w) group by 1", key);
    }

    public Index getIndexVE(String key) {
        return getIndex(DatabaseName.VA, "select substr(w, 1, 2), min(id), max(id) from (select min(rowid) id, trim(word) w from vi_en group by w) group by 1", key);
    }

    public Index getIndexEE(String key) {
        return getIndex(DatabaseName.AA, "select substr(w, 1, 2), min(id), max(id) from (select min(_id) id, trim(string) w from keys group by w) group by 1", key);
    }

    private synchronized Index getIndex(String databaseName, String sql, String key) {
        Map<String, Index> ranges = indexes.get(databaseName);
        if (ranges == null) {
            ranges = readRanges(DatabaseHelper.getDatabaseFolder() + databaseName + ".db", sql);
            if (ranges == null) {
                return null;
            }
            indexes.put(databaseName, ranges);
        }
        return ranges.get(key.toLowerCase(Locale.ROOT));
    }

    private Map<String, Index> readRanges(String path, String sql) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
            cursor = db.rawQuery(sql, null);
            Map<String, Index> ranges = new HashMap<>();
            while (cursor.moveToNext()) {
                String key = cursor.getString(0);
                if (!TextUtils.isEmpty(key)) {
                    key = key.toLowerCase(Locale.ROOT);
                    widen(ranges, key, cursor.getInt(1), cursor.getInt(2));
                    widen(ranges, key.substring(0, 1), cursor.getInt(1), cursor.getInt(2));
                }
            }
            return ranges;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
    }

    private void widen(Map<String, Index> ranges, String key, int start, int end) {
        Index index = ranges.get(key);
        if (index != null) {
            start = Math.min(start, index.getIndexStart());
            end = Math.max(end, index.getIndexEnd());
        }
        ranges.put(key, new Index(start, end));
    }
}
