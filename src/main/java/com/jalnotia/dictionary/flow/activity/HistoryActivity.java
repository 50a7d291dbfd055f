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
import com.jalnotia.dictionary.flow.presenter.HistoryPresenter;
import com.jalnotia.dictionary.flow.view.HistoryView;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * The searched words, newest first. A tap opens the word, a swipe deletes it, and the menu
 * deletes them all.
 */
public class HistoryActivity extends BaseActivity implements HistoryView {
    private RecyclerView rvHistory;
    private TextView tvEmpty;
    private RecyclerViewAdapter adapter;
    private HistoryPresenter presenter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_history);
    }

    @Override
    protected void initViews() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle(getResources().getString(R.string.title_history));
        mToolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(mToolbar);

        rvHistory = (RecyclerView) findViewById(R.id.rv_history);
        tvEmpty = (TextView) findViewById(R.id.tv_history_empty);
        rvHistory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new RecyclerViewAdapter(this, new ArrayList<>());
        rvHistory.setAdapter(adapter);
        presenter = new HistoryPresenter(this, this);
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
                presenter.deleteWordHistory(word.getWordId());
            }
        }).attachToRecyclerView(rvHistory);
    }

    @Override
    protected void bind() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each return, since the word screen saves to the history.
        presenter.getHistory();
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
                presenter.deleteAllHistory();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The adapter gets a copy, so a swipe can take a row out of it at once.
     */
    @Override
    public void getHistoryComplete(List<Word> wordList) {
        adapter.setDataNotifyChange(new ArrayList<>(wordList));
        tvEmpty.setVisibility(View.GONE);
    }

    @Override
    public void getHistoryError() {
        adapter.setDataNotifyChange(new ArrayList<>());
        tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void deleteHistoryComplete(boolean isSuccess) {
        presenter.getHistory();
    }
}
