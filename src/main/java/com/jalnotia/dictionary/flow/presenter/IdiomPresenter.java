/*
 * Serves idiom suggestions, idiom lists by type, favorites and single-idiom details from
 * DatabaseIdiomHelper, plus updates to favorite flags. Each read creates a fresh AsyncTask that
 * queries and parses a Cursor in doInBackground, then reports to a view from onPostExecute on the
 * main thread. Which views receive results depends on the constructor used; the others stay null,
 * and every callback checks for null, so results aimed at a missing view are dropped. The favorite
 * updates run directly on the calling thread.
 */
package com.jalnotia.dictionary.flow.presenter;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.jalnotia.dictionary.database.DatabaseIdiomHelper;
import com.jalnotia.dictionary.flow.entities.Idiom;
import com.jalnotia.dictionary.flow.view.IdiomFavoriteView;
import com.jalnotia.dictionary.flow.view.IdiomSuggestView;
import com.jalnotia.dictionary.flow.view.IdiomSummitView;
import com.jalnotia.dictionary.util.Contants;
import com.jalnotia.dictionary.util.UtilsParse;

import java.util.ArrayList;
import java.util.List;

public class IdiomPresenter {
    private Context context;
    private IdiomSuggestView idiomView;
    private IdiomSummitView idiomSummitView;
    private IdiomFavoriteView idiomFavoriteView;
    private DatabaseIdiomHelper idiomHelper;

    /**
     * Used by the suggestion and detail screens; idiomFavoriteView stays null, so results from
     * getDataIdiomFavorite reach no view.
     */
    public IdiomPresenter(Context context, IdiomSuggestView idiomView, IdiomSummitView idiomSummitView,
                          DatabaseIdiomHelper database) {
        this.context = context;
        this.idiomView = idiomView;
        this.idiomHelper = database;
        this.idiomSummitView = idiomSummitView;
    }

    /**
     * Used by the favorites screen; idiomView and idiomSummitView stay null, so the suggestion,
     * by-type and detail reads report nothing.
     */
    public IdiomPresenter(Context context, IdiomFavoriteView idiomFavoriteView
            , DatabaseIdiomHelper database) {
        this.context = context;
        this.idiomFavoriteView = idiomFavoriteView;
        this.idiomHelper = database;
    }

    /**
     * A new task is built on every call because an AsyncTask instance can be executed only once;
     * the sequence arrives as params[0].
     */
    public void getIdiomSuggestions(String sequence, int typeIdiom) {
        new idiomSuggestionAsyncTask(idiomHelper, typeIdiom).execute(sequence);
    }

    public void getIdiom(String idiomID) {
        new idiomSummitAsyncTask(idiomHelper).execute(idiomID);
    }

    /**
     * Executed with no arguments; the task takes its type from its constructor and ignores params.
     */
    public void getDataIdiomByType(int type) {
        new getDataByTypeAsyncTask(idiomHelper, type).execute();
    }

    public void getDataIdiomFavorite() {
        new getDataFavoriteAsyncTask(idiomHelper).execute();
    }

    /**
     * Runs the database update synchronously on the caller's thread, unlike the reads, and does
     * nothing when no helper was supplied.
     */
    public void setAllFavorite() {
        if (idiomHelper != null) {
            idiomHelper.updateAllFavorite();
        }
    }

    public void setIsFavorite(String idWord, int isFavorite) {
        if (idiomHelper != null) {
            idiomHelper.updateIsFavorite(idWord, isFavorite);
        }
    }

    /**
     * Reports through the suggestion view, not a separate view, using showPreGetData and
     * showCompleteGetData.
     */
    private class getDataByTypeAsyncTask extends AsyncTask<String, Void, List<Idiom>> {
        private DatabaseIdiomHelper mDB;
        private int type;

        public getDataByTypeAsyncTask(DatabaseIdiomHelper mDB, int type) {
            this.mDB = mDB;
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (idiomView != null) {
                idiomView.showPreGetData();
            }
        }

        @Override
        protected List<Idiom> doInBackground(String... params) {
            Cursor cursor;
            List<Idiom> list = null;
            // Any exception, including a null helper or a failed query, leaves list null, which
            // onPostExecute turns into a DB error.
            try {
                cursor = mDB.getIdiomByType(type);
                list = parseCursorToIdioms(cursor);
                cursor.close();
            } catch (Exception e) {
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<Idiom> result) {
            // A non-null result always holds at least one idiom, because parseCursorToIdioms adds
            // a row before it first calls moveToNext.
            if (result != null) {
                if (idiomView != null) {
                    idiomView.showCompleteGetData(result);
                }
            } else {
                if (idiomView != null) {
                    idiomView.showErrorSuggest(Contants.ErrorCode.DB);
                }
            }
        }
    }

    private class getDataFavoriteAsyncTask extends AsyncTask<String, Void, List<Idiom>> {
        private DatabaseIdiomHelper mDB;

        public getDataFavoriteAsyncTask(DatabaseIdiomHelper mDB) {
            this.mDB = mDB;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (idiomFavoriteView != null) {
                idiomFavoriteView.showPre();
            }
        }

        @Override
        protected List<Idiom> doInBackground(String... params) {
            Cursor cursor;
            List<Idiom> list = null;
            try {
                cursor = mDB.getIdiomFavorite();
                list = parseCursorToIdioms(cursor);
                cursor.close();
            } catch (Exception e) {
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<Idiom> result) {
            if (result != null) {
                if (idiomFavoriteView != null) {
                    idiomFavoriteView.showComplete(result);
                }
            } else {
                if (idiomFavoriteView != null) {
                    idiomFavoriteView.showError(Contants.ErrorCode.DB);
                }
            }
        }
    }

    private class idiomSuggestionAsyncTask extends AsyncTask<String, Void, List<Idiom>> {
        private DatabaseIdiomHelper mDB;
        private int typeIdiom;

        public idiomSuggestionAsyncTask(DatabaseIdiomHelper database, int typeIdiom) {
            this.mDB = database;
            this.typeIdiom = typeIdiom;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (idiomView != null) {
                idiomView.showPreSearchSuggests();
            }
        }

        @Override
        protected List<Idiom> doInBackground(String... params) {
            List<Idiom> list = null;
            Cursor cursor;
            try {
                cursor = mDB.getSuggestionIdioms(params[0], typeIdiom);
                list = parseCursorToIdioms(cursor);
                cursor.close();
            } catch (Exception e) {
            }
            return list;
        }

        /**
         * A failed suggestion query is dropped here without an error callback, unlike the other
         * tasks.
         */
        @Override
        protected void onPostExecute(List<Idiom> result) {
            if (result != null && idiomView != null) {
                idiomView.showCompleteSearchSuggests(result);
            }
        }
    }

    /**
     * Reads the row the cursor is on before its first moveToNext, so it relies on the cursor
     * already sitting on a row; a cursor on row 1 of 3 yields 3 idioms. Only the id and text are
     * set. If reading any row throws, the partial list is discarded and null is returned.
     */
    private static List<Idiom> parseCursorToIdioms(Cursor cursor) {
        List<Idiom> list;
        try {
            list = new ArrayList<>();
            Idiom idiom;
            do {
                idiom = new Idiom();
                idiom.setIdiomId(UtilsParse.parseCursorToString(cursor, "_id"));
                idiom.setIdiomText(UtilsParse.parseCursorToString(cursor, "idiom_text"));
                list.add(idiom);
            } while (cursor.moveToNext());
        } catch (Exception e) {
            list = null;
        }
        return list;
    }

    private class idiomSummitAsyncTask extends AsyncTask<String, Void, Idiom> {
        private DatabaseIdiomHelper mDB;

        public idiomSummitAsyncTask(DatabaseIdiomHelper mDB) {
            this.mDB = mDB;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (idiomSummitView != null) {
                idiomSummitView.showPreSearchId();
            }
        }

        @Override
        protected Idiom doInBackground(String... params) {
            Idiom idiom = null;
            Cursor cursor;
            try {
                // params[0] is the idiom id passed to getIdiom.
                String idIdiom = params[0];
                cursor = mDB.getIdioms(idIdiom);
                idiom = parseCursorToIdiom(cursor);
                cursor.close();
            } catch (Exception e) {
            }
            return idiom;
        }

        @Override
        protected void onPostExecute(Idiom result) {
            // Null means the query failed or a column was missing, and the detail view shows a DB
            // error.
            if (result != null) {
                if (idiomSummitView != null) {
                    idiomSummitView.showCompleteSearchId(result);
                }
            } else {
                if (idiomSummitView != null) {
                    idiomSummitView.showErrorSummit(Contants.ErrorCode.DB);
                }
            }
        }
    }

    // Returns null when the cursor cannot be read
    private static Idiom parseCursorToIdiom(Cursor cursor) {
        // Reads only the cursor's current row without moving it; all six columns must exist, since
        // getColumnIndexOrThrow throws on a missing one.
        Idiom idiom = null;
        try {
            String idIdiom = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
            String idiomText = cursor.getString(cursor.getColumnIndexOrThrow("idiom_text"));
            String meaning = cursor.getString(cursor.getColumnIndexOrThrow("meaning"));
            String sentence = cursor.getString(cursor.getColumnIndexOrThrow("sentence"));
            String type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
            int typeFavorite = cursor.getInt(cursor.getColumnIndexOrThrow("type_favorite"));
            idiom = new Idiom(idIdiom, idiomText, meaning, sentence, type, typeFavorite);
        } catch (Exception e) {
        }
        return idiom;
    }
}
