/*
 * Base screen for saved-word lists. Subclasses supply the title, the empty text, and the load and
 * delete operations on storage. Each onResume calls loadWords, and showWords and showEmpty replace
 * the adapter's data with the loaded result. A swipe takes the row out of the adapter's own list
 * before asking the subclass to delete the stored word, so the row leaves the screen without
 * waiting for a reload.
 */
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
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of saved words (history or favourites). A tap opens the word, a swipe deletes it, and the
 * menu deletes them all. The list is reloaded on each return, since the word screen saves words.
 */
public abstract class WordListActivity extends BaseActivity {
    private RecyclerView rvWords;
    private TextView tvEmpty;
    /**
     * Created once in initViews. Its list is replaced on each load and edited in place by swipes.
     */
    private RecyclerViewAdapter adapter;

    protected abstract int getTitleId();

    protected abstract int getEmptyTextId();

    /**
     * Called on every onResume; the loaded result is shown through showWords or showEmpty.
     */
    protected abstract void loadWords();

    /**
     * Receives the WordId of a row that is already gone from the adapter.
     */
    protected abstract void deleteWord(String wordId);

    protected abstract void deleteAllWords();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_word_list);
    }

    @Override
    protected void initViews() {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(getResources().getString(getTitleId()));
        mToolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(mToolbar);

        rvWords = findViewById(R.id.rv_words);
        tvEmpty = findViewById(R.id.tv_words_empty);
        tvEmpty.setText(getEmptyTextId());
        // Vertical and not reversed, so rows keep the order of the list passed to showWords.
        rvWords.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Starts empty. The rows come from loadWords in onResume, which runs after creation.
        adapter = new RecyclerViewAdapter(this, new ArrayList<>());
        rvWords.setAdapter(adapter);
    }

    @Override
    protected AdView setAdModView() {
        return null;
    }

    @Override
    protected void setListeners() {
        // Drag flags of 0 turn off moving. A swipe in either horizontal direction removes the row.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                int position = viewHolder.getAdapterPosition();
                // The row leaves the adapter list and the adapter is notified before storage is
                // touched. This keeps the adapter's count in step with the rows shown while the
                // removal animation runs.
                Word word = adapter.getListWord().remove(position);
                adapter.notifyItemRemoved(position);
                deleteWord(word.getWordId());
            }
        }).attachToRecyclerView(rvWords);
    }

    @Override
    protected void bind() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each return picks up words saved or removed on other screens, for example
        // after a word opened from this list.
        loadWords();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu.FIRST is the item id that onOptionsItemSelected matches to delete all words.
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.dict_delete_all);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up button closes the screen.
            case android.R.id.home:
                finish();
                break;
            case Menu.FIRST:
                deleteAllWords();
                break;
        }
        // Both handled cases still fall through to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The adapter gets a copy, so a swipe can take a row out of it at once.
     */
    protected void showWords(List<Word> wordList) {
        adapter.setDataNotifyChange(new ArrayList<>(wordList));
        tvEmpty.setVisibility(View.GONE);
    }

    /**
     * The rows are cleared as well as the text being shown, so no rows from an earlier load remain
     * under the empty text.
     */
    protected void showEmpty() {
        adapter.setDataNotifyChange(new ArrayList<>());
        tvEmpty.setVisibility(View.VISIBLE);
    }
}
