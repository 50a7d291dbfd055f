/*
 * Receives word-game results from two lookups, WordEe and random, each with its own error and
 * completion callback, plus one shared start callback.
 */
package com.jalnotia.dictionary.flow.view;

import com.jalnotia.dictionary.flow.entities.WordGame;

public interface RandomWordGameView {
  void showPreRandomWordGame();

  void showErrorWordEeGame(int message);

  void showErrorRandomWordGame(int message);

  void showCompleteWordEeGame(WordGame item);

  void showCompleteRandomWordGame(WordGame item);
}
