package com.jalnotia.dictionary.interfaces;

import com.jalnotia.dictionary.flow.entities.Word;
import com.jalnotia.dictionary.util.WordSaveTypes;

import java.util.List;

/**
 * Storage for history and favorite words; deletes and existence checks take the word string.
 */
public interface RealmHelperInterface {

  List<Word> searchHistories(String key, int top);

  List<Word> getHistory();

  List<Word> getFavorite();

  void createOrUpdateWord(Word word, WordSaveTypes saveType, int total);

  List<Word> getHistorySuggestByLimit(int num);

  void deleteAllHistory();

  void deleteWordHistory(String word);

  void deleteAllFavorite();

  void deleteWordFavorite(String word);

  boolean checkExistsItemFromDb(String word);
}
