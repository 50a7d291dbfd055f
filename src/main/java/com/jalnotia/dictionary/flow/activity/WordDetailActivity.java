/*
 * Shows the details of one dictionary word: a title, US/UK pronunciation buttons, a favorite star
 * and a tab pager with the meaning and any extra sections. A word arrives either as a ready object
 * in the launching intent or through a search run by SearchViewPresenter, which reports back
 * through showMeanWordSummitFinish or showError. TextConverterPresenter converts meaning text for
 * the title and tabs, and signals progress through ConverterBefore and ConverterComplete. A search
 * bar and a bottom word dialog can both start a new lookup in place, and each lookup passes
 * through preSummitSearch before its result rebuilds the pager.
 */
package com.jalnotia.dictionary.flow.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.base.BaseActivity;
import com.jalnotia.dictionary.customize.CustomButton;
import com.jalnotia.dictionary.database.DatabaseHelper;
import com.jalnotia.dictionary.flow.adapter.CustomSuggestionsAdapter;
import com.jalnotia.dictionary.flow.adapter.MyPagerAdapter;
import com.jalnotia.dictionary.flow.dialog.WordDetailBottomDialog;
import com.jalnotia.dictionary.flow.entities.Language;
import com.jalnotia.dictionary.flow.entities.SearchItem;
import com.jalnotia.dictionary.flow.entities.Word;
import com.jalnotia.dictionary.flow.fragment.TabMeanWordFragment;
import com.jalnotia.dictionary.flow.fragment.TabSpecializedFragment;
import com.jalnotia.dictionary.flow.fragment.TabSynonymsFragment;
import com.jalnotia.dictionary.flow.fragment.TabWordToWordFragment;
import com.jalnotia.dictionary.flow.presenter.SearchViewPresenter;
import com.jalnotia.dictionary.flow.presenter.TextConverterPresenter;
import com.jalnotia.dictionary.flow.view.SearchSuggestionView;
import com.jalnotia.dictionary.flow.view.SearchSummitView;
import com.jalnotia.dictionary.flow.view.TextConverterView;
import com.jalnotia.dictionary.util.ConfirmDialog;
import com.jalnotia.dictionary.util.Contants;
import com.jalnotia.dictionary.util.LanguageTypes;
import com.jalnotia.dictionary.util.SharedPreferencesControl;
import com.jalnotia.dictionary.util.UtilRandom;
import com.jalnotia.dictionary.util.Utils;
import com.jalnotia.dictionary.util.WordSaveTypes;
import com.google.android.gms.ads.AdView;
import com.mancj.materialsearchbar.MaterialSearchBar;

import java.util.List;

/**
 * Acts as the listener for the search bar, suggestion results, search results and text conversion,
 * so the presenters call straight back into this activity.
 */
public class WordDetailActivity extends BaseActivity implements MaterialSearchBar.OnSearchActionListener, SearchSuggestionView
        , SearchSummitView, TextConverterView {


    /**
     * Static, so it keeps its value across instances; it is only reassigned when a downloaded
     * default language exists, otherwise it keeps the last value set, or 0.
     */
    private static int languageTypeNumberCurrent;

    /**
     * True means the next star tap adds the word to favorites, false means it removes it; it is
     * also static and shared across instances.
     */
    private static boolean tapAddsFavorite = false;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MyPagerAdapter pagerAdapter;
    private ImageView imgInfoStart;
    private TextView tvInfoWord;
    private CustomButton layoutInfoSpeakerUS;
    private CustomButton layoutInfoSpeakerUK;
    private DatabaseHelper mDB = null;
    public Word word;
    private SearchViewPresenter searchViewPresenter;
    private LinearLayout layoutControlSpeak, layoutInfoStart, progressInWordDetail;
    private TextConverterPresenter textConverterPresenter;
    MaterialSearchBar searchBar;
    CustomSuggestionsAdapter suggestionsAdapter;
    private WordDetailBottomDialog dialog;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_word_detail);
    }

    /**
     * Name typed or picked for the pending search, used to fill in the title when the result comes
     * back without a word name.
     */
    private String wordNameTemp = null;

    @Override
    protected void initViews() {
        // The order matters: the converter, pager, presenter and views must all exist before
        // getWordFromBundle uses them, and the dialog needs mDB and languageTypeNumberCurrent from
        // initDataHelperAndInitPresenter.
        textConverterPresenter = new TextConverterPresenter(this, this);
        initTab();
        initDataHelperAndInitPresenter();
        initWordInfo();
        initSearchView();
        getWordFromBundle();
        initDialogWordDetail();
    }

    @Override
    protected void setListeners() {
        // The tap-a-word hint is shown while the stored count is below 5, so only for the first
        // five opens (counts 0 to 4).
        int number = SharedPreferencesControl.getCountShowSuggestClickWord(this);
        if (number < 5) {
            Toast.makeText(this, getResources().getString(R.string.string_touch_word), Toast.LENGTH_SHORT).show();
            SharedPreferencesControl.setCountShowSuggestClickWord(this, number + 1);
        }

        searchViewListeners();
        layoutInfoSpeakerUS.setNameButton("US");
        layoutInfoSpeakerUS.setOnClickListener(v -> {
            if (word != null && !TextUtils.isEmpty(word.getWord())) {
                layoutInfoSpeakerUS.playUS(word.getWord());
            }
        });

        layoutInfoSpeakerUK.setNameButton("UK");
        layoutInfoSpeakerUK.setOnClickListener(v -> {
            if (word != null && !TextUtils.isEmpty(word.getWord())) {
                layoutInfoSpeakerUK.playUK(word.getWord());
            }
        });

        // The star flips the stored favorite state; removal needs a word id, and tapAddsFavorite
        // changes only when a word is present.
        layoutInfoStart.setOnClickListener(v -> {
            if (!tapAddsFavorite) {
                if (word != null && !TextUtils.isEmpty(word.getWordId())) {
                    imgInfoStart.setImageResource(R.drawable.ic_star_none);
                    if (searchViewPresenter != null) {
                        searchViewPresenter.removeWordFavorite(word.getWordId());
                    }
                    tapAddsFavorite = true;
                }

            } else {
                if (word != null) {
                    imgInfoStart.setImageResource(R.drawable.ic_star);
                    // The star and tapAddsFavorite switch even when the meaning is empty; only the stored
                    // favorite is skipped then.
                    if (!TextUtils.isEmpty(word.getMeanWord())) {
                        if (searchViewPresenter != null) {
                            searchViewPresenter.addWordFavorite(word, languageTypeNumberCurrent);
                        }
                    }
                    tapAddsFavorite = false;
                }
            }
        });
    }

    @Override
    protected void bind() {

    }

    @Override
    protected AdView setAdModView() {
        return findViewById(R.id.aDViewWordInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (searchViewPresenter != null) {
            searchViewPresenter.onDetach();
        }

        if (textConverterPresenter != null) {
            textConverterPresenter.onDetach();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The full-screen ad is shown only when the random value is above 5.
        int r = UtilRandom.random(0, 9);
        if (r > 5) {
            showAdModFullScreen();
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back key release finishes the activity here, then still passes the event to the
        // superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any playback in both speaker buttons when the screen is no longer visible.
        if (layoutInfoSpeakerUS != null) {
            layoutInfoSpeakerUS.onStop();
        }

        if (layoutInfoSpeakerUK != null) {
            layoutInfoSpeakerUK.onStop();
        }
    }

    @Override
    public void onSearchStateChanged(boolean enabled) {
        // Opening the search asks for suggestions with an empty query; closing it clears the list.
        if (enabled) {
            if (searchViewPresenter != null) {
                searchViewPresenter.searchSuggestion("");
            }
        } else {
            searchBar.clearSuggestions();
        }
    }

    @Override
    public void onSearchConfirmed(CharSequence text) {
        // Kept so showMeanWordSummitFinish can use the typed text as the title when the result has
        // no word name.
        wordNameTemp = text.toString();
        searchBar.hideSuggestionsList();
        if (searchViewPresenter != null) {
            searchViewPresenter.searchSummit(text.toString());
            preSummitSearch();
        }
    }

    @Override
    public void onButtonClicked(int buttonCode) {
        // Only button code 4 is handled, by closing the search and finishing the activity; other
        // codes are ignored.
        switch (buttonCode) {
            case 4:
                searchBar.disableSearch();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void searchSuggestionCompleted(List<SearchItem> words) {
        // A result that comes back after the search bar was closed is dropped, so the list does
        // not reappear.
        if (searchBar.isSearchEnabled()) {
            searchBar.updateLastSuggestions(words);
        }
    }

    @Override
    public void searchSuggestionError() {
        searchBar.hideSuggestionsList();
    }

    @Override
    public void showMeanWordSummitFinish(Word _word) {
        // The result replaces the current word, and its empty name falls back to wordNameTemp.
        word = _word;

        if (TextUtils.isEmpty(word.getWord())) {
            word.setWord(wordNameTemp);
        }

        // Only non-API results get speaker controls, a history entry, a favorite check and the
        // current language type; API results just show their name.
        if (word.getWordLanguageType() != LanguageTypes.API.getValue()) {
            layoutControlSpeak.setVisibility(View.VISIBLE);
            word.setWordLanguageType(languageTypeNumberCurrent);

            // History is written only when the meaning is non-empty.
            if (!TextUtils.isEmpty(word.getMeanWord())) {
                if (searchViewPresenter != null) {
                    searchViewPresenter.addWordHistory(word, languageTypeNumberCurrent);
                }
            }

            if (searchViewPresenter != null) {
                // The favorite lookup key is built from the word id and the current language type,
                // and the answer arrives in showExistsWordInFavorite.
                searchViewPresenter.checkExistsItemFromDb(Utils.getPrimaryKey(word.getId(),languageTypeNumberCurrent));
            }

            // For the EV language with a meaning, the title is produced by the HTML converter
            // instead of the plain word name.
            if (languageTypeNumberCurrent == LanguageTypes.EV.getValue() && !TextUtils.isEmpty(word.getMeanWord())) {
                textConverterPresenter.RunConverterTitleHtmlToText(word.getMeanWord(), tvInfoWord);
            } else {
                setWordNameInView(word.getWord());
            }
        } else {
            setWordNameInView(word.getWord());
        }

        // Both branches rebuild the tabs for the new word and swap the progress view back to the
        // pager.
        setupViewPager(word);
        hideProgressBar();

    }

    @Override
    public void showError(String error) {
        hideProgressBar();
        layoutControlSpeak.setVisibility(View.GONE);

        // The error text is parsed as an integer code, so it must be a decimal number string.
        int errorCode = Integer.parseInt(error);
        // Only the network code shows the not-in-local-dictionary message as a placeholder word
        // typed OTHER; other codes just hide the progress and leave the pager as it was.
        if (errorCode == Contants.ErrorCode.NETWORK) {
            Word _word = new Word();
            _word.setMeanWord(getResources().getString(R.string.word_not_in_local));
            _word.setWordLanguageType(LanguageTypes.OTHER.getValue());
            word = _word;
            setupViewPager(word);
        }
    }

    @Override
    public void showExistsWordInFavorite(boolean isExists) {
        // Sets tapAddsFavorite to the opposite of the stored state, matching the toggle in setListeners.
        if (isExists) {
            imgInfoStart.setImageResource(R.drawable.ic_star);
            tapAddsFavorite = false;
        } else {
            imgInfoStart.setImageResource(R.drawable.ic_star_none);
            tapAddsFavorite = true;
        }
    }

    private void initSearchView() {
        searchBar = findViewById(R.id.searchBarInDetail);
    }

    private void searchViewListeners() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Picking a suggestion searches by its id but keeps its display word in wordNameTemp for
        // the title, then closes the search bar whether or not an item was given.
        suggestionsAdapter = new CustomSuggestionsAdapter(inflater) {
            @Override
            protected void onClickItem(SearchItem _word) {
                if (_word != null) {
                    wordNameTemp = _word.getWord();
                    if (searchViewPresenter != null) {
                        searchViewPresenter.searchSummit(_word.getId());
                        preSummitSearch();
                    }
                }
                searchBar.disableSearch();
            }
        };
        Utils.hideKeyboard(this);
        searchBar.setOnSearchActionListener(this);
        searchBar.setCustomSuggestionAdapter(suggestionsAdapter);
        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Empty text sends no query, so clearing the field leaves the last suggestions in
                // place.
                if (!TextUtils.isEmpty(s.toString())) {
                    if (suggestionsAdapter != null) {
                        // The highlight is set before the query so that incoming suggestions are
                        // marked with the current text.
                        suggestionsAdapter.setQuerySearchHighlight(s.toString());
                    }

                    if (searchViewPresenter != null) {
                        searchViewPresenter.searchSuggestion(s.toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initTab() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.pager);
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The second argument turns on auto-refresh, so the tabs follow adapter changes;
        // setupViewPager relies on this when it counts tabs after notifyDataSetChanged.
        tabLayout.setupWithViewPager(viewPager, true);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    private void initWordInfo() {
        progressInWordDetail = findViewById(R.id.progressInWordDetail);
        tvInfoWord = findViewById(R.id.tvInfoWord);
        layoutInfoSpeakerUS = findViewById(R.id.layoutInfoSpeakerUS);
        layoutInfoSpeakerUK = findViewById(R.id.layoutInfoSpeakerUK);
        // Both speaker buttons get white for both colour arguments of
        // setBackgroundButtonAndTextSpeak.
        String whiteColor = "#FFFFFF";
        layoutInfoSpeakerUS.setBackgroundButtonAndTextSpeak(whiteColor, whiteColor);
        layoutInfoSpeakerUK.setBackgroundButtonAndTextSpeak(whiteColor, whiteColor);
        layoutInfoStart = findViewById(R.id.layoutInfoStart);
        layoutControlSpeak = findViewById(R.id.layoutControlSpeak);
        imgInfoStart = findViewById(R.id.imgInfoStart);

    }

    private void getWordFromBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            int activityCode = bundle.getInt(Contants.ActivityNameExtra.ACTIVITYCODE);
            // Code 1 means the intent carries a search key plus a display name and starts a
            // lookup; any other code expects a complete Word object under WORDOBJECT.
            if (activityCode == 1) {
                String wordSummit = bundle.getString(Contants.NameExtra.WORDSUMIT);
                wordNameTemp = bundle.getString(Contants.NameExtra.WORDNAMESUMIT);
                if (searchViewPresenter != null) {
                    searchViewPresenter.searchSummit(wordSummit);
                    preSummitSearch();
                }
            } else {
                word = bundle.getParcelable(Contants.NameExtra.WORDOBJECT);
                if (word != null && word.getWordLanguageType() == LanguageTypes.EV.getValue() && !TextUtils.isEmpty(word.getMeanWord())) {
                    textConverterPresenter.RunConverterTitleHtmlToText(word.getMeanWord(), tvInfoWord);
                } else {
                    setWordNameInView(word.getWord());
                }
                setImageStart(word);
                setupViewPager(word);

                // The reminder prompt is offered only on this path, where the word object was
                // passed in.
                showConfirmReminder();
            }

        } else {
            // With no extras nothing is loaded, so the speaker controls are hidden.
            layoutControlSpeak.setVisibility(View.GONE);
        }
    }

    private void initDataHelperAndInitPresenter() {
        Language languageChoose = SharedPreferencesControl.getLanguageDefaultFromSharedPreference(this);
        // A language-specific database is opened only for a downloaded default language with an
        // id; otherwise the no-argument DatabaseHelper is used and languageTypeNumberCurrent is
        // not updated.
        if (languageChoose != null && languageChoose.getLanguageId() != null && languageChoose.getIsDownload()) {
            languageTypeNumberCurrent = languageChoose.getLanguageTypeNumber();
            mDB = new DatabaseHelper(this, languageChoose.getLanguageId(), languageTypeNumberCurrent);
        } else {
            mDB = new DatabaseHelper(this);
        }
        searchViewPresenter = new SearchViewPresenter(this, this, this, mDB);
    }

    private void setWordNameInView(String _word) {
        // An empty name leaves the current title unchanged.
        if (!TextUtils.isEmpty(_word)) {
            tvInfoWord.setText(_word);
        }
    }

    private void setImageStart(Word _word) {
        // Both FAVORITE and FAVORITE_HISTORY saved types show the filled star and arm the next tap
        // to remove.
        if (_word.getType() == WordSaveTypes.FAVORITE.getValue() || _word.getType() == WordSaveTypes.FAVORITE_HISTORY.getValue()) {
            imgInfoStart.setImageResource(R.drawable.ic_star);
            tapAddsFavorite = false;
        } else {
            imgInfoStart.setImageResource(R.drawable.ic_star_none);
            tapAddsFavorite = true;
        }
    }

    private void setupViewPager(Word _word) {
        // The tabs are rebuilt from scratch each time: the meaning tab is always first, and each
        // further tab is added only when its field is non-empty. For example, a word with only a
        // specialized section gives two tabs, and a word with only a meaning gives one.
        pagerAdapter.removeAllListFrag();
        pagerAdapter.addFrag(new TabMeanWordFragment(), getResources().getString(R.string.title_tab_mean));

        if (_word != null && !TextUtils.isEmpty(_word.getSpecializedWord())) {
            pagerAdapter.addFrag(new TabSpecializedFragment(), getResources().getString(R.string.title_tab_specialized));
        }

        if (_word != null && !TextUtils.isEmpty(_word.getSynonymous())) {
            pagerAdapter.addFrag(new TabSynonymsFragment(), getResources().getString(R.string.synonyms));
        }

        if (_word != null && !TextUtils.isEmpty(_word.getWordToWord())) {
            // The word-to-word tab keeps one fragment type, and its title depends only on whether
            // the word is of the VE language type.
            if (_word.getWordLanguageType() == LanguageTypes.VE.getValue()) {
                pagerAdapter.addFrag(new TabWordToWordFragment(), getResources().getString(R.string.title_tab_vi_vi));
            } else {
                pagerAdapter.addFrag(new TabWordToWordFragment(), getResources().getString(R.string.title_tab_en_en));
            }
        }

        pagerAdapter.notifyDataSetChanged();
        viewPager.getAdapter().notifyDataSetChanged();
        // With one tab or none the tab strip is hidden, so a meaning-only word shows just the
        // pager.
        if (tabLayout.getTabCount() <= 1) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    public void LoadMeanWordEe(String meanWord, TextView tvInfoMeanWord) {
        // The target view is cleared first so the old meaning is not left showing while the
        // converter runs.
        tvInfoMeanWord.setText("");
        textConverterPresenter.RunConverterPlainTextToSpannable(meanWord, tvInfoMeanWord);
    }

    @Override
    public void ConverterBefore() {
        showProgressBar();
    }

    @Override
    public void ConverterComplete() {
        hideProgressBar();
    }

    @Override
    public void ConverterClickText(String word) {
        // Text tapped inside converted content is trimmed and opened in the bottom word dialog.
        showWindowClickWord(word.trim());
    }

    /**
     * Every new lookup clears the title, hides the speaker controls and the keyboard, and shows
     * the progress view until the result or error handler calls hideProgressBar.
     */
    private void preSummitSearch() {
        tvInfoWord.setText("");
        layoutControlSpeak.setVisibility(View.GONE);
        Utils.hideKeyboard(this);
        showProgressBar();
    }

    private void showProgressBar() {
        // The progress view and the pager are always swapped together, so only one of them is
        // visible.
        progressInWordDetail.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
    }

    private void hideProgressBar() {
        progressInWordDetail.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void showWindowClickWord(String _word) {
        // Does nothing until initDialogWordDetail has created the dialog.
        if (dialog != null) {
            dialog.setQuery(_word);
            dialog.show();
        }
    }

    private void initDialogWordDetail() {
        // The dialog is created with the database and language type chosen in
        // initDataHelperAndInitPresenter.
        dialog = new WordDetailBottomDialog(this, mDB, languageTypeNumberCurrent);
        dialog.setCallback(new WordDetailBottomDialog.Callback() {
            @Override
            public void onDismissed() {

            }

            @Override
            public void onClickOpenWindow(String _word) {
                // Opening a word from the dialog sets its name as the title at once, then runs the
                // same search path as the search bar; the dialog is dismissed only when a
                // presenter exists.
                wordNameTemp = _word;
                setWordNameInView(_word);
                if (searchViewPresenter != null) {
                    searchViewPresenter.searchSummit(_word);
                    preSummitSearch();
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    private void showConfirmReminder() {
        // The prompt appears only when reminders are on, the stored reminder number is 60, and the
        // prompt has not been shown before.
        if (SharedPreferencesControl.getNumberReminder(this) == 60 && !SharedPreferencesControl.getShowConfirmReminder(this) && SharedPreferencesControl.getStateReminder(this)) {
            ConfirmDialog.MessageBuilder builder = new ConfirmDialog.MessageBuilder(this);
            builder.setTitleText(getString(R.string.title_reduce_remember));
            builder.setMessage(getString(R.string.confirm_reduce_remember));
            // Accepting sets the reminder number to 15; both buttons mark the prompt as shown, so
            // it will not be offered again.
            builder.setRightButton(R.string.string_here, () -> {
                SharedPreferencesControl.setShowConfirmReminder(this, true);
                SharedPreferencesControl.setNumberReminder(this, 15);
            });

            builder.setLeftButton(R.string.string_no, () -> {
                SharedPreferencesControl.setShowConfirmReminder(this, true);
            });

            builder.build().show();
        }
    }


}
