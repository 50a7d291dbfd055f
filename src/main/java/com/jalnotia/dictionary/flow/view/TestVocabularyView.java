/*
 * Receives test words as a WordGame list, or a failure that carries no detail.
 */
package com.jalnotia.dictionary.flow.view;

import com.jalnotia.dictionary.flow.entities.WordGame;

import java.util.List;

public interface TestVocabularyView {
  void getWordTestError();

  void getWordTestSuccess(List<WordGame> wordList);
}
