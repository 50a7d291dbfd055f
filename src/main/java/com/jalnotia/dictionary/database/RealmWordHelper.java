/*
 * Stores dictionary words in a local Realm database and tracks each row's role in its Type field:
 * HISTORY, FAVORITE or FAVORITE_HISTORY. Every method opens a Realm from configuringRealm. Saving
 * adds a role. Each delete method removes one role: a FAVORITE_HISTORY row drops to the other
 * role, and other matching rows are deleted. Reads treat history as "Type not FAVORITE" and
 * favorites as "Type not HISTORY", so FAVORITE_HISTORY rows appear in both lists.
 */
package com.jalnotia.dictionary.database;

import android.content.Context;
import android.text.TextUtils;

import com.jalnotia.dictionary.flow.entities.Word;
import com.jalnotia.dictionary.interfaces.RealmHelperInterface;
import com.jalnotia.dictionary.util.Contants;
import com.jalnotia.dictionary.util.Utils;
import com.jalnotia.dictionary.util.WordSaveTypes;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Date;
import java.util.List;

/**
 * Modify dao
 */
public class RealmWordHelper implements RealmHelperInterface {
    private Context context;

    public RealmWordHelper(Context context) {
        this.context = context;
    }

    /**
     * Create or update word
     */
    @Override
    public void createOrUpdateWord(Word word, WordSaveTypes wordSaveTypes, int wordLanguageNumber) {
        // Utils.getPrimaryKey combines the word id with the language number, so the same id in two
        // dictionaries gives two rows; every query here matches on this WordId field.
        String idWord = Utils.getPrimaryKey(word.getId(), wordLanguageNumber);
        Realm realm = Realm.getInstance(configuringRealm());
        Date currentDate = new Date();

        // Find the first word with id from the DB.
        Word wordResult = realm.where(Word.class).equalTo("WordId", idWord).findFirst();

        realm.beginTransaction();
        // These fields are set on the incoming object in both branches: the update branch compares
        // word.getType() with the stored role, and the insert branch copies the whole object.
        word.setWordLanguageType(wordLanguageNumber);
        word.setType(wordSaveTypes.getValue());
        word.setWordId(idWord);

        // If found, update CountSearch and TimeUpdate
        if (wordResult != null) {
            // CountSearch starts at 0 on insert, so it counts repeat saves. For example, the first
            // save gives 0 and the second gives 1.
            wordResult.setCountSearch(wordResult.getCountSearch() + 1);
            wordResult.setTimeUpdate(currentDate);
            // A history save also moves TimeCreate forward, so lists sorted by TimeCreate put a
            // re-searched word back on top; a favorite save only touches TimeUpdate.
            if (wordSaveTypes == WordSaveTypes.HISTORY) {
                wordResult.setTimeCreate(currentDate);
            }
            // A save in the role the row does not have yet keeps both roles: FAVORITE_HISTORY.
            if (wordResult.getType() != word.getType()) {
                wordResult.setType(WordSaveTypes.FAVORITE_HISTORY.getValue());
            }
            realm.copyToRealmOrUpdate(wordResult);
        } else {
            // If not found, CountSearch = 0 and TimeCreated, update = now and insert to database
            word.setCountSearch(0);
            word.setTimeCreate(currentDate);
            word.setTimeUpdate(currentDate);
            realm.copyToRealm(word);
        }
        realm.commitTransaction();
        realm.close();
    }

    //Read data histories are suggest
    @Override
    public List<Word> searchHistories(String text, int languageType) {
        // Returns history rows of one language whose Word starts with the text, newest TimeCreate
        // first. The Realm stays open because the returned results are live and read from it.
        Realm realm = Realm.getInstance(configuringRealm());

        //Read Word save type history
        return  realm.where(Word.class)
                .notEqualTo("Type", WordSaveTypes.FAVORITE.getValue())
                .equalTo("WordLanguageType",languageType)
                .beginsWith("Word", text).findAllSorted("TimeCreate", Sort.DESCENDING);
    }


    @Override
    public List<Word> getHistorySuggestByLimit(int languageType) {
        // Same history filter per language with no prefix, ordered by TimeUpdate; this query
        // applies no count limit.
        Realm realm = Realm.getInstance(configuringRealm());
        //Read Word save type history
        return  realm.where(Word.class)
                .notEqualTo("Type", WordSaveTypes.FAVORITE.getValue())
                .equalTo("WordLanguageType",languageType)
                .findAllSorted("TimeUpdate", Sort.DESCENDING);
    }

    //get History (display recyclerview history)
    @Override
    public List<Word> getHistory() {
        // All languages, newest TimeCreate first; deleteAllHistory uses this query to find the
        // rows to clear.
        Realm realm = Realm.getInstance(configuringRealm());

        //Read Word save type history
        return  realm.where(Word.class)
                .notEqualTo("Type",WordSaveTypes.FAVORITE.getValue())
                .findAllSorted("TimeCreate", Sort.DESCENDING);
    }

    //get Favorite (display recyclerview dialog browse favorite)
    @Override
    public List<Word> getFavorite() {
        // FAVORITE and FAVORITE_HISTORY rows of all languages, most recently updated first;
        // deleteAllFavorite clears from this query.
        Realm realm = Realm.getInstance(configuringRealm());

        //Read Word save type favorite
        return  realm.where(Word.class)
                .notEqualTo("Type",WordSaveTypes.HISTORY.getValue())
                .findAllSorted("TimeUpdate", Sort.DESCENDING);
    }


    @Override
    public  void deleteWordHistory(String wordId) {
        Realm realm = Realm.getInstance(configuringRealm());
        realm.beginTransaction();
        // All changes run in one transaction, and rows with an empty Word are skipped. A
        // FAVORITE_HISTORY row becomes FAVORITE; any other matching row is deleted.
        RealmResults<Word> resultWord = realm.where(Word.class).equalTo("WordId",wordId).findAll();
        for (int i=0; i<resultWord.size(); i++) {
            Word word = resultWord.get(i);
            if (word != null && !TextUtils.isEmpty(word.getWord()) && word.getWordId().equalsIgnoreCase(wordId)) {
               if(word.getType() == WordSaveTypes.FAVORITE_HISTORY.getValue()) {
                   word.setType(WordSaveTypes.FAVORITE.getValue());
                   realm.copyToRealmOrUpdate(word);
               } else {
                  word.deleteFromRealm();
               }
            }
        }
        realm.commitTransaction();
        realm.close();
    }

    @Override
    public void deleteWordFavorite(String wordId) {
        Realm realm = Realm.getInstance(configuringRealm());
        realm.beginTransaction();
        // Mirrors deleteWordHistory: a FAVORITE_HISTORY row becomes HISTORY, and other matching
        // rows are deleted.
        RealmResults<Word> resultWord = realm.where(Word.class).equalTo("WordId",wordId).findAll();
        for (int i=0; i<resultWord.size(); i++) {
            Word word = resultWord.get(i);
            if (word != null && !TextUtils.isEmpty(word.getWord()) && word.getWordId().equalsIgnoreCase(wordId)) {
                if(word.getType() == WordSaveTypes.FAVORITE_HISTORY.getValue()) {
                    word.setType(WordSaveTypes.HISTORY.getValue());
                    realm.copyToRealmOrUpdate(word);
                } else {
                    word.deleteFromRealm();
                }
            }
        }
        realm.commitTransaction();
    }


    @Override
    public void deleteAllHistory() {
        Realm realm = Realm.getInstance(configuringRealm());
        realm.beginTransaction();
        // The loop always reads index 0 and relies on each step removing that row from the
        // results. A delete removes it, and a FAVORITE_HISTORY row leaves the list by becoming
        // FAVORITE, which the history query excludes.
        List<Word> resultWord = getHistory();
        while (resultWord.size() > 0) {
            Word word = resultWord.get(0);
            if (word != null) {
                if(word.getType() == WordSaveTypes.FAVORITE_HISTORY.getValue()) {
                    word.setType(WordSaveTypes.FAVORITE.getValue());
                } else {
                    word.deleteFromRealm();
                }
            }
        }
        realm.commitTransaction();
    }

    @Override
    public void deleteAllFavorite() {
        Realm realm = Realm.getInstance(configuringRealm());
        realm.beginTransaction();
        // Same pattern: FAVORITE_HISTORY rows become HISTORY, which the favorite query excludes,
        // and the other rows are deleted.
        List<Word> resultWord = getFavorite();
        while (resultWord.size() > 0) {
            Word word = resultWord.get(0);
            if (word != null) {
                if(word.getType() == WordSaveTypes.FAVORITE_HISTORY.getValue()) {
                    word.setType(WordSaveTypes.HISTORY.getValue());
                } else {
                    word.deleteFromRealm();
                }
            }
        }
        realm.commitTransaction();
    }

    @Override
    public boolean checkExistsItemFromDb(String idWord) {
        // Returns true for FAVORITE or FAVORITE_HISTORY rows, and false for HISTORY-only or absent
        // ids. The count is read before close because the results can't be used afterwards.
        Realm realm = Realm.getInstance(configuringRealm());
        //Read Word saved as favorite
        RealmResults<Word> itemWords = realm.where(Word.class)
                .equalTo("WordId", idWord)
                .notEqualTo("Type",WordSaveTypes.HISTORY.getValue())
                .findAll();
        boolean exists = itemWords.size() > 0;
        realm.close();
        return exists;
    }
    //Configuring realm
    private RealmConfiguration configuringRealm() {
        // Each call rebuilds the same configuration, so every method opens Dictionary.realm. With
        // deleteRealmIfMigrationNeeded, a schema change such as a new Contants.VERSION_REALM
        // deletes all saved words instead of migrating them.
        Realm.init(context);
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name("Dictionary.realm")
                .schemaVersion(Contants.VERSION_REALM)
                .deleteRealmIfMigrationNeeded()
                .build();
        return config;
    }
}
