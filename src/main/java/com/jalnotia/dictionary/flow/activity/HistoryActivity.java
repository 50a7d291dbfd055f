/*
 * Fills WordListActivity's hooks with HistoryPresenter calls: the presenter is made in initViews
 * after the base views exist, and loadWords asks it for the history. Results come back through
 * HistoryView to show the words or the empty text, and each delete, single or all, ends in a
 * reload.
 */
package com.jalnotia.dictionary.flow.activity;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.flow.entities.Word;
import com.jalnotia.dictionary.flow.presenter.HistoryPresenter;
import com.jalnotia.dictionary.flow.view.HistoryView;

import java.util.List;

/**
 * The searched words, newest first.
 */
public class HistoryActivity extends WordListActivity implements HistoryView {
    private HistoryPresenter presenter;

    @Override
    protected void initViews() {
        super.initViews();
        // Created after super.initViews so it is ready before the base class loads words.
        presenter = new HistoryPresenter(this, this);
    }

    @Override
    protected int getTitleId() {
        return R.string.title_history;
    }

    @Override
    protected int getEmptyTextId() {
        return R.string.dict_history_empty;
    }

    @Override
    protected void loadWords() {
        presenter.getHistory();
    }

    @Override
    protected void deleteWord(String wordId) {
        presenter.deleteWordHistory(wordId);
    }

    @Override
    protected void deleteAllWords() {
        presenter.deleteAllHistory();
    }

    @Override
    protected void onDestroy() {
        // Detached first so no answer arrives after the screen is gone.
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void getHistoryComplete(List<Word> wordList) {
        showWords(wordList);
    }

    @Override
    public void getHistoryError() {
        showEmpty();
    }

    @Override
    public void deleteHistoryComplete(boolean isSuccess) {
        // The outcome is ignored; reloading shows whatever the store now holds.
        loadWords();
    }
}
