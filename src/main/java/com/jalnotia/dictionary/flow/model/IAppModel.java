/*
 * Declares the data operations the presenters call, each returning an RxJava Observable. They
 * cover saving, listing, suggesting and deleting history and favorite words; looking up words,
 * descriptions and random words in the dictionary database; and reading or updating vocabulary for
 * two games.
 */
package com.jalnotia.dictionary.flow.model;

import com.jalnotia.dictionary.flow.entities.SearchItem;
import com.jalnotia.dictionary.flow.entities.Vocabulary;
import com.jalnotia.dictionary.flow.entities.Word;
import com.jalnotia.dictionary.flow.entities.WordGame;

import io.reactivex.Observable;

import java.util.List;

public interface IAppModel {
    // History
    Observable<Boolean> checkExistsItemFromDb(String wordId);
    /**
     * Both save methods take the word together with an int language type, and the interface does
     * not restrict which values that int may hold.
     */
    Observable<Boolean> saveWordToHistoric(Word word, int languageType);
    Observable<Boolean> saveWordToFavorite(Word word, int languageType);
    Observable<List<SearchItem>> getHistoricLimit();
    Observable<List<Word>> getHistory();
    Observable<List<Word>> getFavorite();
    Observable<List<SearchItem>> getSuggestionHistoric(String keyword);
    Observable<Boolean> deleteAllHistory();
    Observable<Boolean> deleteAllFavorite();
    Observable<Boolean> deleteWordHistory(String wordId);
    Observable<Boolean> removeWordFromFavorite(String wordId);
    // Database
    Observable<List<SearchItem>> getSuggestion(String keyword);
    Observable<String> getDescWordById(String id);
    Observable<Word> getWordSummit(String wordId);
    Observable<Word> getRandomWord();
    // Game A
    Observable<List<WordGame>> getVocabularyTest(String idLesson, String category);
    // Game B
    Observable<Boolean> updateCountLearningVoc(int id, int category, int count);
    Observable<Boolean> updateStateVoc(int id, int category, int stateType);
    /**
     * Each Game B query is scoped to one category.
     */
    Observable<List<Vocabulary>> getVocLearning(int category);
    Observable<List<Vocabulary>> getVocNew(int category);
    Observable<List<Vocabulary>> getVocMartered(int category);

}
