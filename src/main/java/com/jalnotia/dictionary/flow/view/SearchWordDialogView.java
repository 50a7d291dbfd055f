/*
 * Receives a word's meaning for a dialog, or an error message.
 */
package com.jalnotia.dictionary.flow.view;

import com.jalnotia.dictionary.flow.entities.Word;

public interface SearchWordDialogView {
    void showMeanWordDialog(Word word);

    void showErrorWordDialog(String errorMessage);
}
