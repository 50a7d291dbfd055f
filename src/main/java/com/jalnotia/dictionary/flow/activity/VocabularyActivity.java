/*
 * Vocabulary menu screen. initViews sets up the toolbar and creates a download presenter, then
 * asks it whether the "vocabulary_gregmat" data exists. If the presenter reports that the data is
 * missing, the screen starts a download and unzip of that data. Each of the four practice entries
 * opens VocabularyDetailActivity with its own VocabularyTypes value.
 */
package com.jalnotia.dictionary.flow.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.base.BaseActivity;
import com.jalnotia.dictionary.flow.presenter.DownLoadDataPresenter;
import com.jalnotia.dictionary.flow.view.DownLoadDataView;
import com.jalnotia.dictionary.util.UtilNetwork;
import com.jalnotia.dictionary.util.VocabularyTypes;
import com.google.android.gms.ads.AdView;

public class VocabularyActivity
		extends BaseActivity
		implements DownLoadDataView {
	private Toolbar mToolbar;
	private DownLoadDataPresenter downLoadDataPresenter;

	/**
	 * Builds the launch intent. This screen reads no extras.
	 */
	public static Intent newInstance(Context context) {
		return new Intent(context, VocabularyActivity.class);
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_vocabulary);
		// Binding must come after setContentView, because the required practice views are looked
		// up in the layout just set.
		ButterKnife.bind(this);
	}

	@Override
	protected void initViews() {
		mToolbar = findViewById(R.id.toolbar);
		mToolbar.setTitle(getResources().getString(R.string.title_vocabulary));
		mToolbar.setTitleTextColor(Color.WHITE);
		setSupportActionBar(mToolbar);
		// The activity is passed both as the context and as the DownLoadDataView callback, so the
		// results come back through onCheckDataComplete and the two onDownLoadData methods.
		downLoadDataPresenter = new DownLoadDataPresenter(this, this);
		downLoadDataPresenter.processCheckData("vocabulary_gregmat");
	}

	@Override
	protected void setListeners() {

	}

	@Override
	protected void bind() {

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			// The toolbar's home button closes the screen, and the item is still handed to the
			// base class afterwards.
			case android.R.id.home:
				finish();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected AdView setAdModView() {
		// Returns null, so no AdView is supplied to the base class for this screen.
		return null;
	}

	@OnClick(R.id.tv_practice_gre)
	void onClickPracticeGre() {
		startActivity(VocabularyDetailActivity.newInstance(this, VocabularyTypes.GRE.getValue()));
	}

	@OnClick(R.id.tv_practice_gmat)
	void onClickPracticeGmat() {
		startActivity(VocabularyDetailActivity.newInstance(this, VocabularyTypes.GMAT.getValue()));
	}

	@OnClick(R.id.tv_practice_sat)
	void onClickPracticeSat() {
		startActivity(VocabularyDetailActivity.newInstance(this, VocabularyTypes.SAT.getValue()));
	}

	@OnClick(R.id.tv_practice_toefl)
	void onClickPracticeToefl() {
		startActivity(VocabularyDetailActivity.newInstance(this, VocabularyTypes.TOEFL.getValue()));
	}

	@Override
	public void onCheckDataComplete(Object isDataExists) {
		// The presenter must pass a Boolean here; a null would throw when it is unboxed.
		boolean isExists = (boolean) isDataExists;
		if (!isExists) {
			// The download is started only when the check reports false. Existing data is left as
			// it is.
			String urlFile = "https://drive.google.com/uc?authuser=0&id=FILE_ID_PLACEHOLDER&export=download";
			downLoadDataPresenter.processDownAndUnZipFile(urlFile, "vocabulary_gregmat");
		}
	}

	@Override
	public void onDownLoadDataComplete(String fileName) {

	}

	@Override
	public void onDownLoadDataError() {
		// Offline is reported as such; any other download failure as a failed download.
		if (!UtilNetwork.isConnected(getApplication())) {
			Toast.makeText(this, getString(R.string.network_not_connect), Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(this, getString(R.string.download_error), Toast.LENGTH_LONG).show();
		}
	}
}
