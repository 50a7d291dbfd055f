/*
 * Shows a history list of vocabulary, switching between mastered and learning words with two radio
 * buttons. The vocabulary type comes from the intent built by newInstance. Each resume and each
 * newly checked button asks VocabularyPresenter for the matching words, and the presenter hands
 * them to getVocabularySuccess, which replaces the adapter's data.
 */
package com.jalnotia.dictionary.flow.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.base.BaseActivity;
import com.jalnotia.dictionary.flow.adapter.VocabularyListWordAdapter;
import com.jalnotia.dictionary.flow.entities.Vocabulary;
import com.jalnotia.dictionary.flow.presenter.VocabularyPresenter;
import com.jalnotia.dictionary.flow.view.VocabularyView;
import com.jalnotia.dictionary.util.Contants;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class HistoryVocabularyActivity extends BaseActivity implements VocabularyView {
    @BindView(R.id.recycler_history_voc)
    RecyclerView rvVocs;

    @BindView(R.id.cb_mastered)
    RadioButton cbMastered;

    @BindView(R.id.cb_learning)
    RadioButton cbLearning;

    private Toolbar mToolbar;
    private VocabularyListWordAdapter adapterVoc;
    private VocabularyPresenter presenter;
    private int type;

    /**
     * Builds the launch intent carrying the type that onResume reads back.
     */
    public static Intent newInstance(Context context, int type) {
        return new Intent(context, HistoryVocabularyActivity.class)
                .putExtra(Contants.TypeVocabulary.Type, type);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_history_vocabulary);
        // Binding must follow setContentView so the @BindView fields resolve against the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(getResources().getString(R.string.title_history));
        mToolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(mToolbar);

        presenter = new VocabularyPresenter(this, this);
        rvVocs.setHasFixedSize(true);
        rvVocs.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts empty and is filled only when the presenter reports back.
        adapterVoc = new VocabularyListWordAdapter(this, new ArrayList<Vocabulary>());
        rvVocs.setAdapter(adapterVoc);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The type is read on every resume. Without an extras bundle, the previous value stays,
        // which starts at 0.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            type = b.getInt(Contants.TypeVocabulary.Type);
        }

        // Whichever button is checked decides which list is reloaded, so the list is refreshed
        // each time the screen is shown.
        if (cbMastered.isChecked()) {
            if (presenter != null)
                presenter.getMarteredVoc(type);
        } else {
            if (presenter != null)
                presenter.getLearningVoc(type);
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's home button closes this screen.
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void bind() {

    }

    @Override
    protected AdView setAdModView() {
        // Returning null means this screen supplies no banner ad view.
        return null;
    }

    @Override
    public void getVocabularySuccess(List<Vocabulary> vocabularies) {
        if (adapterVoc != null) {
            adapterVoc.updateData(vocabularies);
        }
    }

    @Override
    public void getVocabularyError() {

    }

    @OnCheckedChanged({R.id.cb_mastered, R.id.cb_learning})
    protected void onSwitchChanged(CompoundButton button, boolean isChecked) {
        // Only the button becoming checked loads data. The partner button's callback with false is
        // ignored, so one switch triggers one query.
        switch (button.getId()) {
            case R.id.cb_mastered:
                if (isChecked) {
                    if (presenter != null) {
                        presenter.getMarteredVoc(type);
                    }
                }
                break;
            case R.id.cb_learning:
                if (isChecked) {
                    if (presenter != null) {
                        presenter.getLearningVoc(type);
                    }
                }
                break;
        }
    }
}
