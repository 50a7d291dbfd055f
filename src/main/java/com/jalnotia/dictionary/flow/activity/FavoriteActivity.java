/*
 * Fills WordListActivity's hooks with FavoritePresenter calls: the presenter is made in initViews
 * after the base views exist, and loadWords asks it for the list. Its answers come back through
 * FavoriteView, showing the words or the empty state, and every delete is followed by a full
 * reload.
 */
package com.jalnotia.dictionary.flow.activity;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.flow.entities.Word;
import com.jalnotia.dictionary.flow.presenter.FavoritePresenter;
import com.jalnotia.dictionary.flow.view.FavoriteView;

import java.util.List;

/**
 * The favourite words, last changed first.
 */
public class FavoriteActivity extends WordListActivity implements FavoriteView {
    private FavoritePresenter presenter;

    @Override
    protected void initViews() {
        super.initViews();
        // Made after super.initViews so the presenter exists before the base class can ask for
        // words.
        presenter = new FavoritePresenter(this, this);
    }

    @Override
    protected int getTitleId() {
        return R.string.dict_title_favorite;
    }

    @Override
    protected int getEmptyTextId() {
        return R.string.dict_favorite_empty;
    }

    @Override
    protected void loadWords() {
        presenter.getFavorite();
    }

    @Override
    protected void deleteWord(String wordId) {
        presenter.deleteWordFavoriteById(wordId);
    }

    @Override
    protected void deleteAllWords() {
        presenter.deleteAllFavorite();
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy so a late answer no longer reaches the closing screen.
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void getFavoriteComplete(List<Word> wordList) {
        showWords(wordList);
    }

    @Override
    public void getFavoriteError() {
        showEmpty();
    }

    @Override
    public void deleteFavoriteComplete(boolean isSuccess) {
        // Reloads whether or not the delete succeeded, so the list always matches what is stored.
        loadWords();
    }
}
