/*
 * Receives an idiom lookup by id: its start, an int-message error, or the found idiom.
 */
package com.jalnotia.dictionary.flow.view;

import com.jalnotia.dictionary.flow.entities.Idiom;

public interface IdiomSummitView {

  void showErrorSummit(int message);

  void showPreSearchId();

  void showCompleteSearchId(Idiom idiom);
}
