/*
 * Receives a Vocabulary list on success, or a failure that carries no detail.
 */
package com.jalnotia.dictionary.flow.view;

import com.jalnotia.dictionary.flow.entities.Vocabulary;

import java.util.List;

public interface VocabularyView {
  void getVocabularyError();

  void getVocabularySuccess(List<Vocabulary> wordList);
}
