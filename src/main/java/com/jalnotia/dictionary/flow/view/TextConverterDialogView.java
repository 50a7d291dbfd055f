/*
 * Callbacks for before and after a text conversion shown in a dialog.
 */
package com.jalnotia.dictionary.flow.view;

public interface TextConverterDialogView {
  void ConverterDialogBefore();

  void ConverterDialogComplete();
}
