/*
 * Callback handed a word string when a piece of text is clicked.
 */
package com.jalnotia.dictionary.interfaces;

public interface OnClickInterface {
  void onClickText(String word);
}
