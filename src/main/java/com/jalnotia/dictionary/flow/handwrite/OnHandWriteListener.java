/*
 * Callbacks through which HandWriteView reports a chosen candidate or a button code.
 */
package com.jalnotia.dictionary.flow.handwrite;

public interface OnHandWriteListener {

    void onClickResults(String result);

    void onButtonClicked(int button);

}
