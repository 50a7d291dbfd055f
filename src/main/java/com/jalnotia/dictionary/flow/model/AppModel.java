/*
 * Gives the dictionary screens their data through RxJava Observables. Each Observable runs its
 * query or write only when subscribed. Reads come from a cursor-based dictionary database, from
 * vocabulary and test-vocabulary databases, and from the word store behind RealmWordHelper for
 * history and favorites. Word lookups fall back to a remote translation request when the local
 * database has no entry. Every failure reaches the subscriber as onError with an Exception whose
 * message is one of the Contants.ErrorCode values, so callers tell failures apart by that message.
 */
package com.jalnotia.dictionary.flow.model;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.jalnotia.dictionary.database.DatabaseHelper;
import com.jalnotia.dictionary.database.DatabaseTestVocabularyHelper;
import com.jalnotia.dictionary.database.DatabaseVocabularyHelper;
import com.jalnotia.dictionary.database.RealmWordHelper;
import com.jalnotia.dictionary.flow.entities.SearchItem;
import com.jalnotia.dictionary.flow.entities.Vocabulary;
import com.jalnotia.dictionary.flow.entities.Word;
import com.jalnotia.dictionary.flow.entities.WordGame;
import com.jalnotia.dictionary.util.Contants;
import com.jalnotia.dictionary.util.LanguageTypes;
import com.jalnotia.dictionary.util.SharedPreferencesControl;
import com.jalnotia.dictionary.util.UtilNetwork;
import com.jalnotia.dictionary.util.UtilsParse;
import com.jalnotia.dictionary.util.WordSaveTypes;

import io.reactivex.Observable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Each public method builds a new Observable, so nothing runs until subscription and each
 * subscription repeats the work. Which helper fields are usable depends on the constructor used.
 */
public class AppModel implements IAppModel {
    /**
     * Dictionary database: used by suggestions, word lookup, random word and description queries;
     * only the first constructor sets it.
     */
    private DatabaseHelper mDB;
    private DatabaseVocabularyHelper vocabularyHelper;
    private DatabaseTestVocabularyHelper testVocabularyHelper;
    /**
     * Set by the first and fourth constructors and needed by every history and favorite method.
     */
    private RealmWordHelper realmWordHelper;

    /**
     * Needed by getWordSummit for the connectivity check and the native-language preference. The
     * fourth constructor leaves it unset, so that instance must not be used for lookups that miss
     * the local database.
     */
    private Context context;

    /**
     * For the dictionary screens: enables the mDB-based methods plus history and favorites,
     * because it also creates a RealmWordHelper from the given context.
     */
    public AppModel(Context context, DatabaseHelper mDB) {
        this.mDB = mDB;
        this.context = context;
        this.realmWordHelper = new RealmWordHelper(context);
    }

    /**
     * For the vocabulary test screen: only getVocabularyTest has its helper with this constructor.
     */
    public AppModel(Context applicationContext, DatabaseTestVocabularyHelper testVocabularyHelper) {
        this.context = applicationContext;
        this.testVocabularyHelper = testVocabularyHelper;
    }

    /**
     * For vocabulary learning: enables getVocNew, getVocLearning, getVocMartered and the two
     * update methods.
     */
    public AppModel(Context applicationContext, DatabaseVocabularyHelper vocabularyHelper) {
        this.context = applicationContext;
        this.vocabularyHelper = vocabularyHelper;
    }

    /**
     * Only the history and favorite methods work with this instance; mDB, the vocabulary helpers
     * and context all stay null.
     */
    public AppModel(Context applicationContext) {
        this.realmWordHelper = new RealmWordHelper(applicationContext);
    }

    /**
     * Emits one list of suggestions, built from column 0 as the id and column 1 as the word. Each
     * item gets type 0 and false, where history items pass true. A null cursor yields an empty
     * list, not an error.
     */
    @Override
    public Observable<List<SearchItem>> getSuggestion(String text) {
        return Observable.create(emitter -> {
            try {
                Cursor cursor = mDB.getSuggestions(text);
                List<SearchItem> searchItemList = new ArrayList<>();
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        SearchItem item = new SearchItem(cursor.getString(0), cursor.getString(1), 0, false);
                        searchItemList.add(item);
                    }
                    cursor.close();
                }
                // The isDisposed check skips emitting when the subscriber has already gone away.
                // Every method in this class repeats that guard.
                if (!emitter.isDisposed()) {
                    emitter.onNext(searchItemList);
                    emitter.onComplete();
                }
            } catch (Throwable e) {
                if (!emitter.isDisposed()) {
                    // Any failure, including a cursor read error, is reported only as the NULL
                    // error code; the original throwable is dropped.
                    emitter.onError(new Exception(String.format("%s", Contants.ErrorCode.NULL)));
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Looks a word up locally and, only on a miss, asks the remote translator. This gives three
     * outcomes: a parsed local Word, a Word whose meaning came from the remote service, or an
     * error carrying the API, NETWORK or NULL code.
     */
    @Override
    public Observable<Word> getWordSummit(String textSummit) {
        return Observable.create(emitter -> {
            try {
                Cursor cursor = mDB.getWordFromDB(textSummit);
                Word item = null;
                // The static DatabaseHelper.languageNumber is shared app-wide state. When it
                // equals the EE value, the row is parsed with the EE-specific layout.
                if (DatabaseHelper.languageNumber == LanguageTypes.EE.getValue()) {
                    item = UtilsParse.parseCursorToWordByEe(cursor);
                } else {
                    item = UtilsParse.parseCursorToWord(cursor);
                }
                if (item != null) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(item);
                        emitter.onComplete();
                    }
                }else {
                    //tìm trên google
                    boolean isConnected = UtilNetwork.isConnected(context);
                    // Without a connection the remote fallback is never tried, and the caller gets
                    // the NETWORK code instead of NULL.
                    if (isConnected) {
                        item = new Word();
                        // The source language is fixed to "en" and the target is the user's stored
                        // native-language code.
                        String mean = SearchByGoogle(textSummit, "en", SharedPreferencesControl.getLanguageNativeCode(context));
                        // A null or empty translation counts as an API failure. That covers an
                        // empty reply, and an IOException that SearchByGoogle turns into null.
                        if (!TextUtils.isEmpty(mean)) {
                            item.setWordLanguageType(LanguageTypes.API.getValue());
                            item.setMeanWord(mean);
                        }else {
                            //tìm trên api bị lỗi
                            if (!emitter.isDisposed()) {
                                emitter.onError(new Exception(String.format("%s", Contants.ErrorCode.API)));
                                emitter.onComplete();
                            }
                        }
                    } else {
                        //check bị lỗi network
                        if (!emitter.isDisposed()) {
                            emitter.onError(new Exception(String.format("%s", Contants.ErrorCode.NETWORK)));
                            emitter.onComplete();
                        }
                    }
                }
                // In RxJava 2, onComplete or onError marks a create() emitter disposed. So this
                // shared emit runs only on the remote-success path; after the local hit or any
                // error above, isDisposed is already true.
                if (!emitter.isDisposed()) {
                    emitter.onNext(item);
                    emitter.onComplete();
                }
            } catch (Throwable e) {
                // SearchByGoogle can still throw, for example when the reply lacks "]]", and that
                // lands here as the NULL code.
                if (!emitter.isDisposed()) {
                    emitter.onError(new Exception(String.format("%s", Contants.ErrorCode.NULL)));
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Filters stored history by the typed text and the current languageNumber. Matches map to
     * history SearchItems carrying each word's own language type. No matches gives an empty list
     * rather than an error.
     */
    @Override
    public Observable<List<SearchItem>> getSuggestionHistoric(String textSummit) {
        return Observable.create(emitter -> {
            try {
                List<Word> arrayList = realmWordHelper.searchHistories(textSummit, DatabaseHelper.languageNumber);
                List<SearchItem> searchItemList = new ArrayList<>();
                if (arrayList != null && arrayList.size() > 0) {
                    for (Word histo : arrayList) {
                        SearchItem item = new SearchItem(histo.getId(), histo.getWord(), histo.getWordLanguageType(), true);
                        searchItemList.add(item);
                    }
                }
                if (!emitter.isDisposed()) {
                    emitter.onNext(searchItemList);
                    emitter.onComplete();
                }
            } catch (Throwable e) {
                if (!emitter.isDisposed()) {
                    emitter.onError(new Exception(String.format("%s", Contants.ErrorCode.NULL)));
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Recent-history suggestions for the current language, capped at 20. For example, 35 stored
     * entries give the first 20 in the helper's order, and 7 entries give all 7.
     */
    @Override
    public Observable<List<SearchItem>> getHistoricLimit() {
        return Observable.create(emitter -> {
            try {
                List<Word> arrayList = realmWordHelper.getHistorySuggestByLimit(DatabaseHelper.languageNumber);
                List<SearchItem> searchItemList = new ArrayList<>();
                if (arrayList != null && arrayList.size() > 0) {
                    int size = 20;
                    if (arrayList.size() < 20) {
                        size = arrayList.size();
                    }

                    for (int i = 0; i < size; i++) {
                        Word histo = arrayList.get(i);
                        SearchItem item = new SearchItem(histo.getId(), histo.getWord(), histo.getWordLanguageType(), true);
                        searchItemList.add(item);
                    }
                }
                if (!emitter.isDisposed()) {
                    emitter.onNext(searchItemList);
                    emitter.onComplete();
                }
            } catch (Throwable e) {
                if (!emitter.isDisposed()) {
                    emitter.onError(new Exception(String.format("%s", Contants.ErrorCode.NULL)));
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Stores the word under the HISTORY save type with the given language type. Through
     * createOrUpdateWord, the same word updates its record instead of adding a duplicate; true
     * means no exception was thrown.
     */
    @Override
    public Observable<Boolean> saveWordToHistoric(Word word, int languageType) {
        return Observable.create(emitter -> {
            try {
                realmWordHelper.createOrUpdateWord(word, WordSaveTypes.HISTORY, languageType);
                if (!emitter.isDisposed()) {
                    emitter.onNext(true);
                    emitter.onComplete();
                }
            } catch (Throwable e) {
                if (!emitter.isDisposed()) {
                    emitter.onError(new Exception(String.format("%s", Contants.ErrorCode.NULL)));
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Same as saveWordToHistoric but with the FAVORITE_HISTORY save type.
     */
    @Override
    public Observable<Boolean> saveWordToFavorite(Word word, int languageType) {
        return Observable.create(emitter -> {
            try {
                realmWordHelper.createOrUpdateWord(word, WordSaveTypes.FAVORITE_HISTORY, languageType);
                if (!emitter.isDisposed()) {
                    emitter.onNext(true);
                    emitter.onComplete();
                }
            } catch (Throwable e) {
                if (!emitter.isDisposed()) {
                    emitter.onError(new Exception(String.format("%s", Contants.ErrorCode.NULL)));
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Emits true once the helper's delete call returns without an exception; this method does not
     * check whether the id existed.
     */
    @Override
    public Observable<Boolean> removeWordFromFavorite(String wordId) {
        return Observable.create(emitter -> {
            try {
                realmWordHelper.deleteWordFavorite(wordId);
                if (!emitter.isDisposed()) {
                    emitter.onNext(true);
                    emitter.onComplete();
                }
            } catch (Throwable e) {
                if (!emitter.isDisposed()) {
                    emitter.onError(new Exception(String.format("%s", Contants.ErrorCode.NULL)));
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Passes through the helper's existence answer for the id; lookup failures become the NULL
     * error, not false.
     */
    @Override
    public Observable<Boolean> checkExistsItemFromDb(String wordId) {
        return Observable.create(emitter -> {
            try {
                boolean exists = realmWordHelper.checkExistsItemFromDb(wordId);

                if (!emitter.isDisposed()) {
                    emitter.onNext(exists);
                    emitter.onComplete();
                }
            } catch (Throwable e) {
                if (!emitter.isDisposed()) {
                    emitter.onError(new Exception(String.format("%s", Contants.ErrorCode.NULL)));
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Turns one random dictionary row into a Word; a row that parses to null is reported as the
     * NULL error.
     */
    @Override
    public Observable<Word> getRandomWord() {
        return Observable.create(emitter -> {
            try {
                Cursor cursor = mDB.randomWordFromDB();
                Word item = UtilsParse.cursorRandomToWord(cursor);
                if (!emitter.isDisposed()) {
                    if (item != null) {
                        emitter.onNext(item);
                        emitter.onComplete();
                    } else {
                        emitter.onError(new Exception(String.format("%s", Contants.ErrorCode.NULL)));
                        emitter.onComplete();
                    }
                }
            } catch (Throwable e) {
                if (!emitter.isDisposed()) {
                    emitter.onError(new Exception(String.format("%s", Contants.ErrorCode.NULL)));
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Emits the description string parsed from the EE description query for the id; a null parse
     * result is the NULL error.
     */
    @Override
    public Observable<String> getDescWordById(String id) {
        return Observable.create(emitter -> {
            try {
                Cursor cursor = mDB.descWordEEFromDB(id);
                String item = UtilsParse.cursorRandomEeToWord(cursor);
                if (!emitter.isDisposed()) {
                    if (item != null) {
                        emitter.onNext(item);
                        emitter.onComplete();
                    } else {
                        emitter.onError(new Exception(String.format("%s", Contants.ErrorCode.NULL)));
                        emitter.onComplete();
                    }
                }
            } catch (Throwable e) {
                if (!emitter.isDisposed()) {
                    emitter.onError(new Exception(String.format("%s", Contants.ErrorCode.NULL)));
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Emits true after every history entry is cleared through the helper.
     */
    @Override
    public Observable<Boolean> deleteAllHistory() {
        return Observable.create(emitter -> {
            try {
                realmWordHelper.deleteAllHistory();
                if (!emitter.isDisposed()) {
                    emitter.onNext(true);
                    emitter.onComplete();
                }
            } catch (Throwable e) {
                if (!emitter.isDisposed()) {
                    emitter.onError(new Exception(String.format("%s", Contants.ErrorCode.NULL)));
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Removes one history entry by id; emits true as long as no exception occurs.
     */
    @Override
    public Observable<Boolean> deleteWordHistory(String id) {
        return Observable.create(emitter -> {
            try {
                realmWordHelper.deleteWordHistory(id);
                if (!emitter.isDisposed()) {
                    emitter.onNext(true);
                    emitter.onComplete();
                }
            } catch (Throwable e) {
                if (!emitter.isDisposed()) {
                    emitter.onError(new Exception(String.format("%s", Contants.ErrorCode.NULL)));
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Emits true after every favorite is cleared through the helper.
     */
    @Override
    public Observable<Boolean> deleteAllFavorite() {
        return Observable.create(emitter -> {
            try {
                realmWordHelper.deleteAllFavorite();
                if (!emitter.isDisposed()) {
                    emitter.onNext(true);
                    emitter.onComplete();
                }
            } catch (Throwable e) {
                if (!emitter.isDisposed()) {
                    emitter.onError(new Exception(String.format("%s", Contants.ErrorCode.NULL)));
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Unlike getSuggestionHistoric, an empty or null history is reported as the NULL error.
     * Callers should treat that code as "nothing saved" as well as a failure.
     */
    @Override
    public Observable<List<Word>> getHistory() {
        return Observable.create(emitter -> {
            try {
                List<Word> arrayList = realmWordHelper.getHistory();
                if (!emitter.isDisposed()) {
                    if (arrayList != null && arrayList.size() > 0) {
                        emitter.onNext(arrayList);
                        emitter.onComplete();
                    } else {
                        emitter.onError(new Exception(String.format("%s", Contants.ErrorCode.NULL)));
                        emitter.onComplete();
                    }
                }
            } catch (Throwable e) {
                if (!emitter.isDisposed()) {
                    emitter.onError(new Exception(String.format("%s", Contants.ErrorCode.NULL)));
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Same contract as getHistory: no favorites arrives as the NULL error, not as an empty list.
     */
    @Override
    public Observable<List<Word>> getFavorite() {
        return Observable.create(emitter -> {
            try {
                List<Word> arrayList = realmWordHelper.getFavorite();
                if (!emitter.isDisposed()) {
                    if (arrayList != null && arrayList.size() > 0) {
                        emitter.onNext(arrayList);
                        emitter.onComplete();
                    } else {
                        emitter.onError(new Exception(String.format("%s", Contants.ErrorCode.NULL)));
                        emitter.onComplete();
                    }
                }
            } catch (Throwable e) {
                if (!emitter.isDisposed()) {
                    emitter.onError(new Exception(String.format("%s", Contants.ErrorCode.NULL)));
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Loads the test words for a lesson and category through the test-vocabulary helper; an empty
     * or null result is the NULL error.
     */
    @Override
    public Observable<List<WordGame>> getVocabularyTest(String idLesson, String category) {
        return Observable.create(emitter -> {
            try {
                Cursor cursor = testVocabularyHelper.getVocabulary(idLesson, category);
                List<WordGame> lstWordGame = UtilsParse.cursorToWordGame(cursor);
                if (!emitter.isDisposed()) {
                    if (lstWordGame != null && lstWordGame.size() > 0) {
                        emitter.onNext(lstWordGame);
                        emitter.onComplete();
                    } else {
                        emitter.onError(new Exception(String.format("%s", Contants.ErrorCode.NULL)));
                        emitter.onComplete();
                    }
                }
            } catch (Throwable e) {
                if (!emitter.isDisposed()) {
                    emitter.onError(new Exception(String.format("%s", Contants.ErrorCode.NULL)));
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * The cursor is parsed into a single Vocabulary, which is wrapped in a one-element list so the
     * signature matches the other vocabulary queries.
     */
    @Override
    public Observable<List<Vocabulary>> getVocNew(int category) {
        return Observable.create(emitter -> {
            try {
                Cursor cursor = vocabularyHelper.getNewVocabulary(category);
                Vocabulary vocabulary = UtilsParse.cursorToVocabulary(cursor);
                List<Vocabulary> vocabularyList = new ArrayList<>();
                if (!emitter.isDisposed()) {
                    if (vocabulary != null) {
                        vocabularyList.add(vocabulary);
                        emitter.onNext(vocabularyList);
                        emitter.onComplete();
                    } else {
                        emitter.onError(new Exception(String.format("%s", Contants.ErrorCode.NULL)));
                        emitter.onComplete();
                    }
                }
            } catch (Throwable e) {
                if (!emitter.isDisposed()) {
                    emitter.onError(new Exception(String.format("%s", Contants.ErrorCode.NULL)));
                    emitter.onComplete();
                }
            }
        });

    }

    /**
     * Words still being learned in the category. A null parse result becomes an empty list, so the
     * subscriber always gets onNext unless an exception occurs.
     */
    @Override
    public Observable<List<Vocabulary>> getVocLearning(int category) {
        return Observable.create(emitter -> {
            try {
                Cursor cursor = vocabularyHelper.getLearningVocabulary(category);
                List<Vocabulary> vocabList = UtilsParse.cursorToVocabularys(cursor);
                if (!emitter.isDisposed()) {
                    if (vocabList != null) {
                        emitter.onNext(vocabList);
                        emitter.onComplete();
                    } else {
                        emitter.onNext(new ArrayList<>());
                        emitter.onComplete();
                    }
                }
            } catch (Throwable e) {
                if (!emitter.isDisposed()) {
                    emitter.onError(new Exception(String.format("%s", Contants.ErrorCode.NULL)));
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Same handling as getVocLearning but for the query the helper names getMarteredVocabulary.
     */
    @Override
    public Observable<List<Vocabulary>> getVocMartered(int category) {
        return Observable.create(emitter -> {
            try {
                Cursor cursor = vocabularyHelper.getMarteredVocabulary(category);
                List<Vocabulary> vocabList = UtilsParse.cursorToVocabularys(cursor);
                if (!emitter.isDisposed()) {
                    if (vocabList != null) {
                        emitter.onNext(vocabList);
                        emitter.onComplete();
                    } else {
                        emitter.onNext(new ArrayList<>());
                        emitter.onComplete();
                    }
                }
            } catch (Throwable e) {
                if (!emitter.isDisposed()) {
                    emitter.onError(new Exception(String.format("%s", Contants.ErrorCode.NULL)));
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Emits the helper's own success flag, so false means the update ran but reported no change,
     * while exceptions become the NULL error.
     */
    @Override
    public Observable<Boolean> updateStateVoc(int id, int category, int stateType) {
        return Observable.create(emitter -> {
            try {
                boolean updated = vocabularyHelper.updateState(id, category, stateType);
                if (!emitter.isDisposed()) {
                    emitter.onNext(updated);
                    emitter.onComplete();
                }
            } catch (Throwable e) {
                if (!emitter.isDisposed()) {
                    emitter.onError(new Exception(String.format("%s", Contants.ErrorCode.NULL)));
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Stores the learning count for the word in the category and emits the helper's boolean
     * result.
     */
    @Override
    public Observable<Boolean> updateCountLearningVoc(int id, int category, int count) {
        return Observable.create(emitter -> {
            try {
                boolean updated = vocabularyHelper.updateCountLearning(id, category, count);
                if (!emitter.isDisposed()) {
                    emitter.onNext(updated);
                    emitter.onComplete();
                }
            } catch (Throwable e) {
                if (!emitter.isDisposed()) {
                    emitter.onError(new Exception(String.format("%s", Contants.ErrorCode.NULL)));
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Makes one blocking HTTP GET to a public translation endpoint and reads only the first line
     * of the reply. It returns the joined translated text, null on IOException, or the line itself
     * when it is null or empty. It must run off the main thread; the Observable above runs it
     * inside its subscription.
     */
    public static String SearchByGoogle(String textSearch, String sl, String tl) throws IOException {
        String translated = null;
        try {
            URL url = new URL("https://translate.googleapis.com/translate_a/single?client=gtx&sl="
                + sl + "&tl=" + tl + "&dt=t&q=" + URLEncoder.encode(textSearch, "UTF-8"));
            URLConnection urlConnection = url.openConnection();
            urlConnection.setRequestProperty("User-Agent",
                "Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2228.0 Safari/537.36");
            BufferedReader br = new BufferedReader(
                new InputStreamReader(urlConnection.getInputStream()));
            if (br == null) {
                return "";
            }
            // Only the first line is read; the whole array is expected on that line.
            String result = br.readLine();
            br.close();
            // An empty or missing line is returned unchanged, which callers treat the same as a
            // failed translation.
            if (result == null || result.equals("")) {
                translated = result;
            } else {

                System.out.println(result + "\n\n");

                // Skips the two outer brackets and cuts at the first "]]", keeping one bracket.
                // For example, [[["a","b",null],["c","d",null]],... becomes
                // ["a","b",null],["c","d",null]. A reply without "]]" makes indexOf return -1 and
                // substring throw.
                result = result.substring(2, result.indexOf("]]") + 1);

                // translated segments are every fourth piece between unescaped quotes
                StringBuilder translation = new StringBuilder();
                // Splitting on quotes not preceded by a backslash keeps escaped quotes inside a
                // piece. The example above splits into [, a, ",", b, ",null],[", c, ",", d and so
                // on.
                String[] splits = result.split("(?<!\\\\)\"");

                // Starting at 1 and stepping by 4 picks the first string of each segment; in the
                // example, indexes 1 and 5 give "a" and "c", so the result is "ac".
                for (int i = 1; i < splits.length; i += 4) {
                    translation.append(splits[i]);
                }
                System.out.println(
                    translation.toString().replace("\\n", "\n").replaceAll("\\\\(.)", "$1"));
                // Literal \n sequences become real newlines first; then every other backslash
                // escape is replaced by the character it precedes, so \" becomes ".
                translated = translation.toString().replace("\\n", "\n").replaceAll("\\\\(.)", "$1");
            }

        } catch (IOException e) {
            // Network and read errors give null rather than propagating, and getWordSummit turns
            // that null into the API error code.
            translated = null;
        }
        return translated;
    }
}
