/*
 * Callbacks around a text conversion, plus a click on a piece of text.
 */
package com.jalnotia.dictionary.flow.view;

public interface TextConverterView {
  void ConverterBefore();

  void ConverterComplete();

  void ConverterClickText(String text);
}
