package com.jalnotia.dictionary.interfaces;

import com.jalnotia.dictionary.flow.entities.Word;
import com.jalnotia.dictionary.util.WordSaveTypes;

import java.util.List;

/**
 * Storage for history and favorite words; deletes and existence checks take the word id.
 */
public interface RealmHelperInterface {

  List<Word> searchHistories(String text, int languageType);

  List<Word> getHistory();

  List<Word> getFavorite();

  void createOrUpdateWord(Word word, WordSaveTypes saveType, int wordLanguageNumber);

  List<Word> getHistorySuggestByLimit(int languageType);

  void deleteAllHistory();

  void deleteWordHistory(String wordId);

  void deleteAllFavorite();

  void deleteWordFavorite(String wordId);

  boolean checkExistsItemFromDb(String wordId);
}
