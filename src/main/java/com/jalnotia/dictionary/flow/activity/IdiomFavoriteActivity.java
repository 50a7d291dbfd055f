/*
 * Shows the bookmarked idioms in a list and lets the user clear them all. The presenter works on
 * the idioms database and answers through IdiomFavoriteView; every answer goes through showList,
 * which replaces the adapter and toggles the empty text. Loading is started in onResume rather
 * than at setup, so the list is fetched on first show and again on every return. An empty list is
 * shown first and whenever the presenter reports an error or returns its placeholder idiom.
 */
package com.jalnotia.dictionary.flow.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.base.BaseActivity;
import com.jalnotia.dictionary.database.DatabaseIdiomHelper;
import com.jalnotia.dictionary.flow.adapter.IdiomAdapter;
import com.jalnotia.dictionary.flow.entities.Idiom;
import com.jalnotia.dictionary.flow.presenter.IdiomPresenter;
import com.jalnotia.dictionary.flow.view.IdiomFavoriteView;
import com.jalnotia.dictionary.util.ConfirmDialog;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the bookmarked idioms (type_favorite = 1). A row opens IdiomResultActivity; the list is
 * reloaded on each resume, so an idiom unbookmarked there is gone on return.
 */
public class IdiomFavoriteActivity extends BaseActivity implements IdiomFavoriteView {

    private RecyclerView rvIdiomFavorite;
    private TextView tvEmpty;
    private IdiomPresenter idiomPresenter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_idiom_favorite);
    }

    @Override
    protected void initViews() {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(getResources().getString(R.string.title_idiom_favorite));
        mToolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(mToolbar);

        tvEmpty = findViewById(R.id.tv_idiom_favorite_empty);
        rvIdiomFavorite = findViewById(R.id.rv_idiom_favorite);
        rvIdiomFavorite.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Starts with an empty adapter, so the empty text shows until the presenter's first
        // answer.
        showList(new ArrayList<>());

        // Built on the idiom database named "idioms"; the presenter must exist before onResume
        // calls it.
        idiomPresenter = new IdiomPresenter(this, this, new DatabaseIdiomHelper(this, "idioms"));
    }

    @Override
    protected void setListeners() {
        findViewById(R.id.btn_clear_idiom_favorite).setOnClickListener(v -> {
            ConfirmDialog.MessageBuilder builder = new ConfirmDialog.MessageBuilder(this);
            builder.setMessage(getString(R.string.confirm_clear_idiom_favorite));
            // On OK the presenter call is made and the list is emptied at once, without waiting
            // for the presenter to answer.
            builder.setRightButton(R.string.string_ok, () -> {
                idiomPresenter.setAllFavorite();
                showList(new ArrayList<>());
            });
            // Cancel does nothing beyond what the dialog itself does.
            builder.setLeftButton(R.string.cancel, () -> {

            });
            builder.build().show();
        });
    }

    @Override
    protected void bind() {

    }

    @Override
    protected AdView setAdModView() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initViews refreshes the list each time the screen comes
        // back.
        idiomPresenter.getDataIdiomFavorite();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home finishes the screen; the item is still passed to super.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A new adapter each time, because IdiomAdapter.notifyData ignores an empty list.
     */
    private void showList(List<Idiom> idioms) {
        rvIdiomFavorite.setAdapter(new IdiomAdapter(this, idioms));
        // The empty text and the list show together, the text only when the list has no rows.
        tvEmpty.setVisibility(idioms.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPre() {

    }

    /**
     * No favourite row (or no idiom database) comes back as an error, so it shows the empty list.
     */
    @Override
    public void showError(int message) {
        showList(new ArrayList<>());
    }

    /**
     * The presenter gives one idiom without an id when no row is left.
     */
    @Override
    public void showComplete(List<Idiom> idiomList) {
        // Reads the first element, so the presenter must pass a non-empty list; a single idiom
        // with an empty id, for example, shows an empty list.
        showList(TextUtils.isEmpty(idiomList.get(0).getIdiomId()) ? new ArrayList<>() : idiomList);
    }
}
