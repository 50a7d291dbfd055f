package com.jalnotia.dictionary.flow.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.base.BaseActivity;
import com.jalnotia.dictionary.customize.CustomViewPager;
import com.jalnotia.dictionary.flow.adapter.VocabularyAdapter;
import com.jalnotia.dictionary.flow.entities.Vocabulary;
import com.jalnotia.dictionary.flow.presenter.VocabularyPresenter;
import com.jalnotia.dictionary.flow.view.VocabularyView;
import com.jalnotia.dictionary.util.Contants;
import com.jalnotia.dictionary.util.StateTypes;
import com.jalnotia.dictionary.util.UtilRandom;
import com.jalnotia.dictionary.util.VocabularyTypes;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class VocabularyDetailActivity
		extends BaseActivity
		implements VocabularyView {
	private Toolbar mToolbar;
	/**
	 * Index of the vocabulary type. It is read from the intent extras in bind, stays 0 if there
	 * are none, and is passed with every presenter call.
	 */
	private int type;
	private VocabularyAdapter vocabularyAdapter;
	/**
	 * Starts empty and is handed to the adapter at creation. getVocabularySuccess replaces it with
	 * the loaded list.
	 */
	private List<Vocabulary> vocabularyList = new ArrayList<>();
	private VocabularyPresenter presenter;

	@BindView(R.id.view_page_vocabulary)
	CustomViewPager viewVocabulary;

	public static Intent newInstance(Context context, int type) {
		// The type is stored under Contants.TypeVocabulary.Type, which bind reads back.
		return new Intent(context, VocabularyDetailActivity.class)
				.putExtra(Contants.TypeVocabulary.Type, type);
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_vocabulary_detail);
		ButterKnife.bind(this);
	}

	@Override
	protected void initViews() {
		mToolbar = findViewById(R.id.toolbar);
		presenter = new VocabularyPresenter(this, this);
		// Paging is switched off here. This class moves between pages only through the
		// setCurrentItem calls in getVocabularySuccess and updateVocabulary.
		viewVocabulary.setPagingEnabled(false);
		vocabularyAdapter = new VocabularyAdapter(this, vocabularyList) {
			@Override
			protected void onPressIKnow(Vocabulary vocabulary, int pos) {
				if (vocabulary.getState() == StateTypes.LEARNING.getValue()) {
					if (vocabulary.getCount() >= 3) {
						if (presenter != null) {
							presenter.updateState(vocabulary.getId(), type, StateTypes.MARTERED.getValue());
						}
					} else {
						if (presenter != null) {
							presenter.updateCountLearning(vocabulary.getId(), type, vocabulary.getCount() + 1);
						}
					}
				} else {
					if (presenter != null) {
						presenter.updateState(vocabulary.getId(), type, StateTypes.MARTERED.getValue());
					}
				}
				updateVocabulary(pos);
			}

			@Override
			protected void onPressIDontKnow(Vocabulary vocabulary, int pos) {
				if (presenter != null) {
					presenter.updateCountLearning(vocabulary.getId(), type, 0);//Reset count I know
					presenter.updateState(vocabulary.getId(), type, StateTypes.LEARNING.getValue());
				}
				updateVocabulary(pos);
			}
		};
		viewVocabulary.setAdapter(vocabularyAdapter);
	}

	@Override
	protected void setListeners() {

	}

	@Override
	protected void bind() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Bundle.getInt returns 0 when the key is absent.
			type = bundle.getInt(Contants.TypeVocabulary.Type);
		}
		// type is used as an index into VocabularyTypes.values(), so the int given to newInstance
		// must be a valid position in that array; anything else throws here.
		mToolbar.setTitle(VocabularyTypes.values()[type].toString());
		mToolbar.setTitleTextColor(Color.WHITE);
		setSupportActionBar(mToolbar);
		// mToolbar and presenter are set in initViews. The null check skips loading if the
		// presenter has not been created.
		if (presenter != null) {
			presenter.getVocabulary(type);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			case android.R.id.home:
				finish();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void finish() {
		super.finish();
		// The full-screen ad is shown only when the drawn value is above 5. For example, 7 shows
		// it and 5 does not.
		int i = UtilRandom.random(0,9);
		if(i > 5) showAdModFullScreen();
	}

	/**
	 * Opens the history screen for the same type.
	 */
	@OnClick(R.id.layout_btn_history_voc)
	void onClickHistoryVoc() {
		startActivity(HistoryVocabularyActivity.newInstance(this, type));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected AdView setAdModView() {
		return null;
	}

	@Override
	public void getVocabularySuccess(List<Vocabulary> vocabularies) {
		// A null list is ignored, so the current pages stay as they are. Otherwise the adapter
		// gets the new list and the pager goes back to the first page.
		if (vocabularyAdapter != null && vocabularies != null) {
			vocabularyList = vocabularies;
			vocabularyAdapter.updateData(vocabularies);
			viewVocabulary.setCurrentItem(0);
		}
	}

	@Override
	public void getVocabularyError() {

	}

	/**
	 * If pos is the last page, the list is fetched again, and getVocabularySuccess then returns
	 * the pager to page 0. Otherwise the pager moves one page on after 300 ms. With 10 pages, pos
	 * 9 reloads the list and pos 4 goes to page 5.
	 */
	private void updateVocabulary(int pos) {
		if (vocabularyAdapter != null && pos == vocabularyAdapter.getCount() - 1) {
			if (presenter != null) {
				presenter.getVocabulary(type);
			}
		} else {
			viewVocabulary.postDelayed(() -> viewVocabulary.setCurrentItem(pos + 1), 300);
		}
	}
}
