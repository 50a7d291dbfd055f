/*
 * Receives favorite-idiom loading states: loading start, an error carried as an int message, and
 * the idiom list.
 */
package com.jalnotia.dictionary.flow.view;

import com.jalnotia.dictionary.flow.entities.Idiom;

import java.util.List;

public interface IdiomFavoriteView {

  void showPre();

  void showError(int message);

  void showComplete(List<Idiom> idiomList);

}
