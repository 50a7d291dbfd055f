/*
 * Receives history results: the loaded word list, a load failure, and whether a delete succeeded.
 */
package com.jalnotia.dictionary.flow.view;

import com.jalnotia.dictionary.flow.entities.Word;

import java.util.List;

public interface HistoryView {

  void getHistoryComplete(List<Word> wordList);

  void getHistoryError();

  void deleteHistoryComplete(boolean isSuccess);

}
