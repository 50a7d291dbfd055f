/*
 * Receives favorite-word results: the loaded word list, a load failure, and whether a delete
 * succeeded.
 */
package com.jalnotia.dictionary.flow.view;

import com.jalnotia.dictionary.flow.entities.Word;

import java.util.List;

public interface FavoriteView {
  void getFavoriteComplete(List<Word> wordList);

  void getFavoriteError();

  void deleteFavoriteComplete(boolean isSuccess);
}
