package com.jalnotia.dictionary.flow.model;

import com.jalnotia.dictionary.flow.entities.SearchItem;
import com.jalnotia.dictionary.flow.entities.Vocabulary;
import com.jalnotia.dictionary.flow.entities.Word;
import com.jalnotia.dictionary.flow.entities.WordGame;

import io.reactivex.Observable;

import java.util.List;

/**
 * Data operations used by the presenters. Every call returns an Observable, and its results or
 * failures arrive through the subscription.
 */
public interface IAppModel {
    // History
    Observable<Boolean> checkExistsItemFromDb(String word);
    Observable<Boolean> saveWordToHistoric(Word word, int type);
    Observable<Boolean> saveWordToFavorite(Word word, int type);
    Observable<List<SearchItem>> getHistoricLimit();
    Observable<List<Word>> getHistory();
    Observable<List<Word>> getFavorite();
    Observable<List<SearchItem>> getSuggestionHistoric(String keyword);
    Observable<Boolean> deleteAllHistory();
    Observable<Boolean> deleteAllFavorite();
    Observable<Boolean> deleteWordHistory(String word);
    /**
     * FavoritePresenter passes a word id here, even though the parameter is named word.
     */
    Observable<Boolean> removeWordFromFavorite(String word);
    // Database
    Observable<List<SearchItem>> getSuggestion(String keyword);
    Observable<String> getDescWordById(String id);
    /**
     * Looks up a single word by its id.
     */
    Observable<Word> getWordSummit(String wordId);
    Observable<Word> getRandomWord();
    // Game A
    Observable<List<WordGame>> getVocabularyTest(String _cateId, String _level);
    // Game B
    Observable<Boolean> updateCountLearningVoc(int _groupId, int _count, int itemId);
    Observable<Boolean> updateStateVoc(int _groupId, int itemId, int state);
    /**
     * Each Game B query is scoped to one group id.
     */
    Observable<List<Vocabulary>> getVocLearning(int _groupId);
    Observable<List<Vocabulary>> getVocNew(int _groupId);
    Observable<List<Vocabulary>> getVocMartered(int _groupId);

}
