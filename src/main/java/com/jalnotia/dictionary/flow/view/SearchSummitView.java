/*
 * Receives a submitted search's meaning as a Word, whether that word is a favorite, or an error
 * message.
 */
package com.jalnotia.dictionary.flow.view;

import com.jalnotia.dictionary.flow.entities.Word;

public interface SearchSummitView {

  void showError(String errorMessage);

  void showExistsWordInFavorite(boolean isFavorite);

  void showMeanWordSummitFinish(Word word);
}
