/*
 * Checks the Realm-backed word and language stores, both through AppModel's streams and directly
 * through RealmWordHelper and RealmLanguageHelper. A word is stored under its id joined by "|" to
 * the third save argument: id 29 saved with 1 becomes 29|1. Each stored word carries a
 * WordSaveTypes value that says whether it is history, a favourite or both. The tests check how
 * repeated saves merge these roles and how deleting one role keeps the other. The type helper
 * reads a stored word's type from the history suggestions or the favourites.
 */
package com.jalnotia.dictionary.database;

import android.content.Context;

import com.jalnotia.dictionary.flow.entities.Language;
import com.jalnotia.dictionary.flow.entities.Word;
import com.jalnotia.dictionary.flow.model.AppModel;
import com.jalnotia.dictionary.util.WordSaveTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** History, favourites and the language list kept in the Realm store. */
@RunWith(RobolectricTestRunner.class)
public class RealmWordHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final RealmWordHelper helper = new RealmWordHelper(context);
    private final AppModel model = new AppModel(context);

    @Test
    public void lookedUpWordIsOneHistoryRowThatCanBeStarredAndUnstarred() throws Exception {
        model.saveWordToHistoric(word("29", "happy"), 1).blockingFirst();
        // The second save of the same word merges into the existing row: there is one row, its id
        // is 29|1, and its search count stays 1.
        model.saveWordToHistoric(word("29", "happy"), 1).blockingFirst();
        List<Word> history = model.getHistory().blockingFirst();
        assertEquals(1, history.size());
        assertEquals("29|1", history.get(0).getWordId());
        assertEquals(1, history.get(0).getCountSearch());

        model.saveWordToFavorite(word("29", "happy"), 1).blockingFirst();
        assertEquals("happy", model.getFavorite().blockingFirst().get(0).getWord());
        // checkExistsItemFromDb is true while the word is a favourite and false once it is
        // removed, even though its history row remains.
        assertTrue(model.checkExistsItemFromDb("29|1").blockingFirst());
        model.removeWordFromFavorite("29|1").blockingFirst();
        assertTrue(helper.getFavorite().isEmpty());
        assertFalse(model.checkExistsItemFromDb("29|1").blockingFirst());
        assertEquals(1, helper.getHistory().size());

        ExecutorService other = Executors.newSingleThreadExecutor();
        // Runs deleteAllHistory on another thread and waits up to 5 s, so the read below happens
        // only after that delete has finished.
        other.submit(() -> model.deleteAllHistory().blockingFirst()).get(5, TimeUnit.SECONDS);
        other.shutdown();
        assertTrue(helper.getHistory().isEmpty());
    }

    @Test
    public void languageListMarksDownloadsAndEmpties() {
        RealmLanguageHelper languages = new RealmLanguageHelper(context);
        for (String id : new String[]{"en-en-v1", "en-vi", "vi-en"}) {
            Language language = new Language();
            language.setLanguageId(id);
            languages.writeToDb(language);
        }
        assertEquals(3, languages.readFromDb().size());
        languages.updateIsDownLoadToDB("en-vi", true);
        // Only en-vi was marked downloaded, so one language is installed and the other two are
        // not.
        assertEquals(1, languages.getLanguageInstallers().size());
        assertEquals("en-vi", languages.getLanguageInstallers().get(0).getLanguageId());
        assertEquals(2, languages.getLanguageNotInstalls().size());
        languages.deleteAllLanguage();
        assertTrue(languages.readFromDb().isEmpty());
    }

    @Test
    public void savesMergeHistoryAndFavouriteRoles() {
        helper.createOrUpdateWord(word("1", "happy"), WordSaveTypes.HISTORY, 1);
        helper.createOrUpdateWord(word("1", "happy"), WordSaveTypes.HISTORY, 1);
        helper.createOrUpdateWord(word("1", "happy"), WordSaveTypes.HISTORY, 1);
        assertEquals(WordSaveTypes.HISTORY.getValue(), type("1|1"));
        assertTrue(helper.getFavorite().isEmpty());

        helper.createOrUpdateWord(word("1", "happy"), WordSaveTypes.FAVORITE_HISTORY, 1);
        helper.deleteWordFavorite("1|1");
        helper.createOrUpdateWord(word("1", "happy"), WordSaveTypes.HISTORY, 1);
        // Saving as FAVORITE_HISTORY, deleting the favourite role and then saving as HISTORY
        // leaves no favourite behind.
        assertFalse(helper.checkExistsItemFromDb("1|1"));

        helper.createOrUpdateWord(word("2", "glad"), WordSaveTypes.FAVORITE_HISTORY, 1);
        // A plain HISTORY save does not take the favourite role away from a word already saved as
        // FAVORITE_HISTORY.
        helper.createOrUpdateWord(word("2", "glad"), WordSaveTypes.HISTORY, 1);
        assertEquals(WordSaveTypes.FAVORITE_HISTORY.getValue(), type("2|1"));
        // Id 2 saved with 2 is a separate row, 2|2. History then holds 1|1, 2|1 and 2|2, which is
        // three rows, and searching "gl" with 2 finds only 2|2.
        helper.createOrUpdateWord(word("2", "glad"), WordSaveTypes.FAVORITE_HISTORY, 2);
        assertEquals(3, helper.getHistory().size());
        assertEquals(1, helper.searchHistories("gl", 2).size());
    }

    @Test
    public void deletesKeepTheOtherRole() throws Exception {
        helper.createOrUpdateWord(word("1", "happy"), WordSaveTypes.FAVORITE_HISTORY, 1);
        helper.createOrUpdateWord(word("2", "glad"), WordSaveTypes.FAVORITE_HISTORY, 1);
        helper.createOrUpdateWord(word("3", "sad"), WordSaveTypes.HISTORY, 1);

        helper.deleteWordHistory("1|1");
        // Deleting the history role of a FAVORITE_HISTORY word leaves it as FAVORITE: it still
        // exists, but searchHistories no longer finds it.
        assertEquals(WordSaveTypes.FAVORITE.getValue(), type("1|1"));
        assertTrue(helper.checkExistsItemFromDb("1|1"));
        assertTrue(helper.searchHistories("ha", 1).isEmpty());
        assertEquals(2, helper.getHistorySuggestByLimit(1).size());
        helper.deleteWordHistory("3|1");
        assertEquals(1, helper.getHistory().size());

        helper.deleteAllFavorite();
        assertTrue(helper.getFavorite().isEmpty());
        assertEquals("glad", helper.getHistory().get(0).getWord());
        // With no favourites left, getFavorite's stream ends in an error instead of an empty list;
        // materialize turns that error into a notification the test can inspect.
        assertTrue(model.getFavorite().materialize().blockingFirst().isOnError());
    }

    private static Word word(String id, String text) {
        Word word = new Word(id, text, "desc");
        word.setMeanWord("<div>" + text + "</div>");
        return word;
    }

    private int type(String wordId) {
        // Looks in the history suggestions first and then in the favourites, so a word that holds
        // only the favourite role is found too.
        for (Word word : helper.getHistorySuggestByLimit(1)) if (word.getWordId().equals(wordId)) return word.getType();
        for (Word word : helper.getFavorite()) if (word.getWordId().equals(wordId)) return word.getType();
        throw new AssertionError(wordId + " not stored");
    }
}
