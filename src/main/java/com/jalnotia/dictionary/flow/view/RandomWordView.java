/*
 * Receives a random Word, a meaning string from the MeanWordByEe lookup, or a String error
 * message.
 */
package com.jalnotia.dictionary.flow.view;

import com.jalnotia.dictionary.flow.entities.Word;

public interface RandomWordView {

  void showErrorRandomWord(String message);

  void showCompleteRandomWord(Word item);

  void showCompleteMeanWordByEe(String meanWord);
}
