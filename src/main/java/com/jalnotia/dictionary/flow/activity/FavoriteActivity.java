package com.jalnotia.dictionary.flow.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.base.BaseActivity;
import com.jalnotia.dictionary.flow.adapter.RecyclerViewAdapter;
import com.jalnotia.dictionary.flow.entities.Word;
import com.jalnotia.dictionary.flow.presenter.FavoritePresenter;
import com.jalnotia.dictionary.flow.view.FavoriteView;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite words, last changed first. A tap opens the word, a swipe deletes it, and the menu
 * deletes them all.
 */
public class FavoriteActivity extends BaseActivity implements FavoriteView {
    private RecyclerView rvFavorite;
    private TextView tvEmpty;
    private RecyclerViewAdapter adapter;
    private FavoritePresenter presenter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_favorite);
    }

    @Override
    protected void initViews() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle(getResources().getString(R.string.dict_title_favorite));
        mToolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(mToolbar);

        rvFavorite = (RecyclerView) findViewById(R.id.rv_favorite);
        tvEmpty = (TextView) findViewById(R.id.tv_favorite_empty);
        rvFavorite.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new RecyclerViewAdapter(this, new ArrayList<>());
        rvFavorite.setAdapter(adapter);
        presenter = new FavoritePresenter(this, this);
    }

    @Override
    protected AdView setAdModView() {
        return null;
    }

    @Override
    protected void setListeners() {
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                int position = viewHolder.getAdapterPosition();
                Word word = adapter.getListWord().remove(position);
                adapter.notifyItemRemoved(position);
                presenter.deleteWordFavoriteById(word.getWordId());
            }
        }).attachToRecyclerView(rvFavorite);
    }

    @Override
    protected void bind() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each return, since the word screen adds and removes favourites.
        presenter.getFavorite();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.dict_delete_all);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case Menu.FIRST:
                presenter.deleteAllFavorite();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The adapter gets a copy, so a swipe can take a row out of it at once.
     */
    @Override
    public void getFavoriteComplete(List<Word> wordList) {
        adapter.setDataNotifyChange(new ArrayList<>(wordList));
        tvEmpty.setVisibility(View.GONE);
    }

    @Override
    public void getFavoriteError() {
        adapter.setDataNotifyChange(new ArrayList<>());
        tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void deleteFavoriteComplete(boolean isSuccess) {
        presenter.getFavorite();
    }
}
