/*
 * Receives idiom suggestion and data-loading states; each has a start callback and a list result,
 * and suggestion errors carry an int message.
 */
package com.jalnotia.dictionary.flow.view;

import com.jalnotia.dictionary.flow.entities.Idiom;

import java.util.List;

public interface IdiomSuggestView {
  void showPreSearchSuggests();

  void showErrorSuggest(int message);

  void showCompleteSearchSuggests(List<Idiom> idiomList);

  void showPreGetData();

  void showCompleteGetData(List<Idiom> idiomList);
}
