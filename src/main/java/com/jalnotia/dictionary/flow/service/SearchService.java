/*
 * Runs a floating bubble that opens a dictionary panel drawn over other apps, where a word can be
 * searched, its meaning read, spoken and starred as a favorite. onStartCommand sets up ads,
 * billing, panel sizes and, on the first start only, the bubble. A bubble tap or a stored flag
 * leads to openSearchWindows, which inflates the panel, wires its views and listeners, then adds a
 * full-screen backdrop and the panel to the WindowManager. Searches go to SearchViewPresenter,
 * which answers through the view callbacks, while TextConverterPresenter reports through the
 * Converter callbacks. Those callbacks touch the panel views, so they rely on openSearchWindows
 * having run first.
 */
package com.jalnotia.dictionary.flow.service;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnotia.dictionary.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.jalnotia.dictionary.customize.CustomButton;
import com.jalnotia.dictionary.database.DatabaseHelper;
import com.jalnotia.dictionary.database.RealmLanguageHelper;
import com.jalnotia.dictionary.flow.activity.ChangeDictionaryActivity;
import com.jalnotia.dictionary.flow.activity.DictionaryActivity;
import com.jalnotia.dictionary.flow.adapter.CustomSpinnerAdapter;
import com.jalnotia.dictionary.flow.adapter.CustomSuggestionsAdapter;
import com.jalnotia.dictionary.flow.entities.Language;
import com.jalnotia.dictionary.flow.entities.SearchItem;
import com.jalnotia.dictionary.flow.entities.Word;
import com.jalnotia.dictionary.flow.presenter.SearchViewPresenter;
import com.jalnotia.dictionary.flow.presenter.TextConverterPresenter;
import com.jalnotia.dictionary.flow.view.SearchSuggestionView;
import com.jalnotia.dictionary.flow.view.SearchSummitView;
import com.jalnotia.dictionary.flow.view.TextConverterView;
import com.jalnotia.dictionary.purchase.BillingProcessor;
import com.jalnotia.dictionary.util.Contants;
import com.jalnotia.dictionary.util.LanguageTypes;
import com.jalnotia.dictionary.util.SharedPreferencesControl;
import com.jalnotia.dictionary.util.UtilFunction;
import com.jalnotia.dictionary.util.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import jp.co.recruit_lifestyle.android.floatingview.FloatingViewListener;
import jp.co.recruit_lifestyle.android.floatingview.FloatingViewManager;

/**
 * Implements FloatingViewListener so the service stops when the bubble is closed. It implements
 * the three view interfaces so the presenters can push results, suggestions, favorite status and
 * conversion progress back into the panel.
 */
public class SearchService extends Service implements FloatingViewListener, SearchSuggestionView,
        SearchSummitView, TextConverterView {
    private InterstitialAd mInterstitialAd;
    private DatabaseHelper mDB = null;
    private FloatingViewManager mFloatingViewManager;
    private View myView;
    private View myTemp;
    private ImageView iconView;
    private TextView tvWidgetWord;
    private TextView tvWidgetMeanWord;
    private WebView wvWidgetMeanWord;
    private SearchView searchView;
    private Spinner languageSpinnerService;
    private CustomButton layoutWidgetSpeakerUS;
    private CustomButton layoutWidgetSpeakerUK;
    private LinearLayout layoutWidgetSettings;
    private LinearLayout layoutWidgetContentRow;
    private ImageView imgWidgetStart;
    private ProgressBar progressWidgetSearch;
    private BillingProcessor bp;
    private RecyclerView recyclerView;
    private CustomSuggestionsAdapter suggestionsAdapter;
    private LinearLayout layoutControlIcon;
    private WindowManager windowManager;
    private RealmLanguageHelper realmLanguageHelper;
    private SearchViewPresenter searchViewPresenter;
    private TextConverterPresenter textConverterPresenter;
    /**
     * Static guard for the language spinner listener: while true, the next onItemSelected is
     * skipped and only resets it to false. setDefaultSpinner sets it true again each time a
     * downloaded language is loaded.
     */
    private static boolean isInitApp = true;
    /**
     * False once the shown word is known to be a favorite or was just starred, which turns a
     * second star tap into a toast. showExistsWordInFavorite resets it for each shown word.
     */
    boolean canAddFavorite = true;
    /**
     * Text of the last query, suggestion or clicked link. It becomes the title when a result has
     * an empty word or comes from the API.
     */
    private static String wordSearchTemp = null;
    private Language languageSelection = null;
    private Word wordCurrent = null;
    /**
     * Word handed over through shared preferences, re-read on every start and searched when the
     * panel opens; setEmptyObject sets it to "".
     */
    private static String wordFromExternalApp = null;
    /**
     * Panel height and width in pixels, recomputed on every start; the width may instead hold
     * MATCH_PARENT.
     */
    private static int heightWindow = 0;
    private static int widthWindow = 0;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Each start rebuilds the ad, billing, Realm helper and converter presenter and recomputes the
     * panel size, but builds the bubble only while mFloatingViewManager is null. A later start
     * just shakes the existing bubble and returns START_STICKY; a start that builds the bubble
     * returns START_REDELIVER_INTENT. The intent's contents are never read.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int result;
        initAdmodFullScreen();
        realmLanguageHelper = new RealmLanguageHelper(this);
        textConverterPresenter = new TextConverterPresenter(getApplicationContext(), this);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);

        // For example, a 1920 px tall display gives a 1248 px panel height (65 percent).
        heightWindow = getHeightSizeScreenQuickSearch(metrics.heightPixels);
        widthWindow = getWidthSizeScreenQuickSearch(metrics.widthPixels);
        // Read here before openSearchWindows blanks the stored copy, so the in-memory value still
        // reaches autoSearchWhenReceivedData.
        wordFromExternalApp = SharedPreferencesControl.getWordService(getApplicationContext());

        if (SharedPreferencesControl.isOpenSearchWindows(getApplicationContext())) {
            openSearchWindows();
            // The flag is cleared after opening, so the next start does not reopen the panel on
            // its own.
            SharedPreferencesControl.setOpenSearchWindows(getApplicationContext(), false);
        }

        if (mFloatingViewManager != null) {
            if (iconView != null) {
                YoYo.with(Techniques.Shake).duration(800).playOn(iconView);
            }
            result = START_STICKY;
        } else {
            final LayoutInflater inflater = LayoutInflater.from(this);
            iconView = (ImageView) inflater.inflate(R.layout.widget_bubbles_search, null, false);

            mFloatingViewManager = new FloatingViewManager(this, this);
            mFloatingViewManager.setFixedTrashIconImage(R.drawable.ic_trash_fixed);
            mFloatingViewManager.setActionTrashIconImage(R.drawable.ic_trash_action);

            final FloatingViewManager.Options options = new FloatingViewManager.Options();
            // overMargin is given in dp and converted to pixels: at density 2.0 it is 32 px.
            options.overMargin = (int) (16 * metrics.density);
            options.animateInitialMove = false;

            // The click handler is attached before the view is added, so the first tap already
            // opens the panel.
            iconView.setOnClickListener(view -> openSearchWindows());

            if (iconView != null) {
                YoYo.with(Techniques.Shake).duration(800).playOn(iconView);
            }

            if (mFloatingViewManager != null && iconView != null) {
                // A RuntimeException while adding the bubble drops the manager, so a later start
                // adds the bubble again instead of shaking one that is not shown.
                try {
                    mFloatingViewManager.addViewToWindow(iconView, options);
                } catch (java.lang.RuntimeException e) {
                    mFloatingViewManager = null;
                }
            }
            result = START_REDELIVER_INTENT;
        }
        return result;

    }

    /**
     * Stops the speaker buttons, detaches the presenters, releases billing and removes the bubble
     * and an open panel. Nulling the manager marks the bubble as gone.
     */
    private void cleanUp() {
        if (layoutWidgetSpeakerUS != null) {
            layoutWidgetSpeakerUS.onStop();
        }

        if (layoutWidgetSpeakerUK != null) {
            layoutWidgetSpeakerUK.onStop();
        }

        if (searchViewPresenter != null) {
            searchViewPresenter.onDetach();
        }
        if (textConverterPresenter != null) {
            textConverterPresenter.onDetach();
        }
        if (bp != null) {
            bp.release();
        }

        if (mFloatingViewManager != null) {
            mFloatingViewManager.removeAllViewToWindow();
            mFloatingViewManager = null;
        }
        // An open panel and its backdrop go with the service.
        if (myView != null && myView.isAttachedToWindow()) {
            // The backdrop and panel are always added and removed as a pair, so an attached panel
            // means the backdrop is attached too.
            windowManager.removeView(myView);
            windowManager.removeView(myTemp);
        }
    }

    /**
     * After the presenters and billing are detached here, cleanUp also stops the speaker buttons
     * and removes the bubble and any open panel.
     */
    @Override
    public void onDestroy() {
        if (searchViewPresenter != null) {
            searchViewPresenter.onDetach();
        }
        if (textConverterPresenter != null) {
            textConverterPresenter.onDetach();
        }

        if (bp != null) {
            bp.release();
        }
        cleanUp();
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.d("onBind", "dang ky");
        return null;
    }

    /**
     * FloatingViewManager calls this when the bubble is closed. stopSelf leads to onDestroy, which
     * removes whatever is still shown.
     */
    @Override
    public void onFinishFloatingView() {
        stopSelf();
    }

    private void showKeyboard() {
        // toggleSoftInput switches the keyboard's current state, so it can hide a keyboard that is
        // already showing.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Uses the window token of the given view, so the view has to be attached to a window for the
     * keyboard to close.
     */
    private void hideKeyboard(View _view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(_view.getWindowToken(), 0);
    }

    /**
     * Shows a local result. It fills the title, renders the meaning in the TextView or the WebView
     * according to the selected language, asks whether the word is a favorite, records history and
     * resizes the panel. wordCurrent is set here, so the speaker and star handlers act on this
     * word.
     */
    private void showMeanWord(Word _word) {
        if (_word != null) {

            if (TextUtils.isEmpty(_word.getWord())) {
                // An empty word text is replaced by the typed query, so the title and the speak
                // buttons still have a word.
                _word.setWord(wordSearchTemp);
            }
            tvWidgetWord.setText(_word.getWord());
            wordCurrent = _word;

            if (languageSelection != null) {
                // The language type number is used as an index into LanguageTypes.values(), so it
                // has to stay within that enum's range.
                switch (LanguageTypes.values()[languageSelection.getLanguageTypeNumber()]) {
                    case EE:

                        // EE meanings go through the converter, which fills the TextView with
                        // clickable text and reports progress through ConverterBefore and
                        // ConverterComplete.
                        if (!TextUtils.isEmpty(_word.getMeanWord())) {
                            if (textConverterPresenter != null) {
                                textConverterPresenter.RunConverterPlainTextToSpannable(_word.getMeanWord(), tvWidgetMeanWord);
                            }
                        }
                        tvWidgetMeanWord.setVisibility(View.VISIBLE);
                        wvWidgetMeanWord.setVisibility(View.GONE);
                        break;
                    default:

                        if (!TextUtils.isEmpty(_word.getMeanWord())) {

                            // Meanings load as HTML with Contants.Path.AssetImages as base URL. Both link
                            // handlers strip that same prefix back off to get the word.
                            wvWidgetMeanWord.loadDataWithBaseURL(Contants.Path.AssetImages, _word.getMeanWord(), "text/html; charset=utf-8", "utf-8", null);
                        } else {

                            // With an empty meaning, the describe text is shown instead in the
                            // same HTML setup.
                            wvWidgetMeanWord.loadDataWithBaseURL(Contants.Path.AssetImages, _word.getDescribeWord(), "text/html; charset=utf-8", "utf-8", null);
                        }
                        wvWidgetMeanWord.setVisibility(View.VISIBLE);
                        tvWidgetMeanWord.setVisibility(View.GONE);
                        break;
                }

                // The favorite lookup uses word id plus language type. The answer returns through
                // showExistsWordInFavorite, which sets the star and canAddFavorite.
                String wordIdTemp = Utils.getPrimaryKey(_word.getId(), languageSelection.getLanguageTypeNumber());

                if (searchViewPresenter != null) {
                    searchViewPresenter.checkExistsItemFromDb(wordIdTemp);
                }
            }

            // History and resizing happen only when there is a meaning; a result with only a
            // describe text keeps the current panel height.
            if (!TextUtils.isEmpty(_word.getMeanWord())) {

                if (!TextUtils.isEmpty(_word.getWord())) {
                    if (searchViewPresenter != null) {
                        searchViewPresenter.addWordHistory(_word, languageSelection.getLanguageTypeNumber());
                    }
                }
                if (windowManager != null) {
                    if (myView != null) {
                        // A meaning over 500 characters gets the fixed 65 percent height so it
                        // scrolls inside the panel. For example, 600 characters give heightWindow,
                        // while 200 characters give WRAP_CONTENT.
                        if (_word.getMeanWord().length() > 500) {
                            windowManager.updateViewLayout(myView, paramUpdateHeights(heightWindow));
                        } else {
                            windowManager.updateViewLayout(myView, paramUpdateHeights(WindowManager.LayoutParams.WRAP_CONTENT));
                        }
                    }
                }
            }
        }
    }

    /**
     * API results are plain text shown in the TextView. An empty result shows an error toast and
     * leaves the old text in place.
     */
    private void showMeanWordFromApi(String _word) {
        if (!TextUtils.isEmpty(_word)) {
            tvWidgetMeanWord.setText(_word);
            tvWidgetMeanWord.setVisibility(View.VISIBLE);
            wvWidgetMeanWord.setVisibility(View.GONE);
        } else {
            Toast.makeText(getBaseContext(), R.string.search_api_error, Toast.LENGTH_SHORT).show();
        }
    }

    //    SPINNER
    private void initLanguagesSpinnerData() {
        RealmResults<Language> languages = realmLanguageHelper.readFromDb();
        CustomSpinnerAdapter adapterSpinnerAdapter = new CustomSpinnerAdapter(getApplication(), languages, false);
        languageSpinnerService.setAdapter(adapterSpinnerAdapter);

        languageSelection = SharedPreferencesControl.getLanguageDefaultFromSharedPreference(getApplicationContext());

        setDefaultSpinner(languageSelection);

        if (languages != null) {
            if (languageSelection != null) {
                for (int i = 0; i < languages.size(); i++) {
                    // No break, so the last matching language id decides the selection. The
                    // adapter lists downloaded languages first, so its positions are read.
                    if (languageSelection.getLanguageId().equals(((Language) adapterSpinnerAdapter.getItem(i)).getLanguageId())) {
                        languageSpinnerService.setSelection(i);
                    }
                }
            }
        }

        languageSpinnerService.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The skipped first call covers the selection made during setup, so it does not
                // rebuild the database a second time.
                if (!isInitApp) {

                    languageSelection = (Language) parent.getItemAtPosition(position);

                    setDefaultSpinner(languageSelection);

                    if (languageSelection != null) {
                        if (languageSelection.getLanguageId() != null) {
                            // Only downloaded languages are saved as the default. Picking one that
                            // is not downloaded still goes through setDefaultSpinner, which opens
                            // ChangeDictionaryActivity.
                            if (languageSelection.getIsDownload()) {
                                SharedPreferencesControl.setLanguageToSharedPreference(getApplicationContext(), languageSelection);
                            }
                        }
                    }
                }
                isInitApp = false;
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Binds the US and UK buttons to speak the current word. A tap does nothing while no word with
     * text is shown.
     */
    private void initSpeakWord(View _myView) {
        layoutWidgetSpeakerUS = _myView.findViewById(R.id.layoutWidgetSpeakerUS);
        layoutWidgetSpeakerUK = _myView.findViewById(R.id.layoutWidgetSpeakerUK);

        layoutWidgetSpeakerUS.setNameButton("US");
        layoutWidgetSpeakerUS.setOnClickListener(view -> {
            if (wordCurrent != null) {
                if (!TextUtils.isEmpty(wordCurrent.getWord())) {
                    layoutWidgetSpeakerUS.playUS(wordCurrent.getWord());
                }
            }
        });


        layoutWidgetSpeakerUK.setNameButton("UK");
        layoutWidgetSpeakerUK.setOnClickListener(view -> {
            if (wordCurrent != null) {
                if (!TextUtils.isEmpty(wordCurrent.getWord())) {
                    layoutWidgetSpeakerUK.playUK(wordCurrent.getWord());
                }
            }
        });

        // The same white is passed for both arguments and both buttons.
        String colorText = "#FFFFFF";

        layoutWidgetSpeakerUS.setBackgroundButtonAndTextSpeak(colorText, colorText);
        layoutWidgetSpeakerUK.setBackgroundButtonAndTextSpeak(colorText, colorText);
    }


    /**
     * A downloaded language opens its own database and sets isInitApp. Otherwise the default
     * database is used, ChangeDictionaryActivity is launched in a new task (a service has no
     * activity task of its own) and the bubble is hidden. Both paths build a new
     * SearchViewPresenter on the chosen database. clearSuggestionList needs suggestionsAdapter, so
     * initObjectViewWidgetSearch has to run before this.
     */
    private void setDefaultSpinner(Language _languageSelection) {
        if (_languageSelection != null && _languageSelection.getLanguageId() != null
                && _languageSelection.getIsDownload()) {

            mDB = new DatabaseHelper(getApplicationContext(),
                    _languageSelection.getLanguageId(), _languageSelection.getLanguageTypeNumber());
            isInitApp = true;
        } else {

            mDB = new DatabaseHelper(getApplicationContext());
            Intent intent = new Intent(getBaseContext(), ChangeDictionaryActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            if (mFloatingViewManager != null) {
                mFloatingViewManager.setDisplayMode(FloatingViewManager.DISPLAY_MODE_HIDE_ALWAYS);
            }
        }
        searchViewPresenter = new SearchViewPresenter(this, this, this, mDB);
        clearSuggestionList();
    }

    /**
     * Turns the saved size setting into a panel width. On a 1080 px wide display, setting 0 gives
     * 756 px, setting 1 gives 918 px and setting 2 gives MATCH_PARENT. Any other value keeps the
     * full 1080 px.
     */
    private int getWidthSizeScreenQuickSearch(int _w) {
        int widthCurrent = _w;
        int size_search_screen = SharedPreferencesControl.getSizeScreenQuickSearch(getApplicationContext());

        switch (size_search_screen) {
            case 0:
                widthCurrent = (_w * 70) / 100;
                break;
            case 1:
                widthCurrent = (_w * 85) / 100;
                break;
            case 2:
                widthCurrent = WindowManager.LayoutParams.MATCH_PARENT;
                break;
        }
        return widthCurrent;
    }

    private int getHeightSizeScreenQuickSearch(int _h) {
        return (_h * 65) / 100;
    }

    /**
     * Blanks the shown word and meaning and replaces wordCurrent with a new Word, so the speak and
     * star handlers stop acting on the old result. It also blanks wordFromExternalApp so that word
     * is not searched again.
     */
    private void setEmptyObject() {
        tvWidgetMeanWord.setText("");
        tvWidgetWord.setText("");
        wordCurrent = new Word();
        wordFromExternalApp = "";
    }

    /**
     * The progress bar and the content row are switched against each other; hideWidgetContent
     * hides both while suggestions are listed.
     */
    private void showProgressBar() {
        progressWidgetSearch.setVisibility(View.VISIBLE);
        layoutWidgetContentRow.setVisibility(View.GONE);
    }

    private void hideProgressBar() {
        progressWidgetSearch.setVisibility(View.GONE);
        layoutWidgetContentRow.setVisibility(View.VISIBLE);
    }

    private void hideWidgetContent() {
        progressWidgetSearch.setVisibility(View.GONE);
        layoutWidgetContentRow.setVisibility(View.GONE);
    }

    /**
     * Binds the fields to the newly inflated panel, so they always point at the current panel's
     * views. It then sets up the meaning WebView and the suggestion list.
     */
    private void initObjectViewWidgetSearch(View _myView) {
        tvWidgetMeanWord = _myView.findViewById(R.id.tvWidgetMeanWord);
        wvWidgetMeanWord = _myView.findViewById(R.id.wvWidgetMeanWord);
        tvWidgetWord = _myView.findViewById(R.id.tvWidgetWord);

        // LinkMovementMethod lets clickable spans in converted EE text react to taps.
        tvWidgetMeanWord.setMovementMethod(LinkMovementMethod.getInstance());

        imgWidgetStart = _myView.findViewById(R.id.imgWidgetStart);
        languageSpinnerService = _myView.findViewById(R.id.languageSpinnerService);
        layoutWidgetSettings = _myView.findViewById(R.id.layoutWidgetSetting);
        layoutWidgetContentRow = _myView.findViewById(R.id.layoutWidgetContentRow);
        layoutControlIcon = _myView.findViewById(R.id.layout_control_icon);

        progressWidgetSearch = _myView.findViewById(R.id.progressWidgetSearch);

        progressWidgetSearch.setVisibility(View.GONE);
        layoutWidgetContentRow.setVisibility(View.GONE);

        wvWidgetMeanWord.getSettings().setJavaScriptEnabled(true);
        // With LOAD_CACHE_ONLY and a local base URL, meanings render without network loads.
        wvWidgetMeanWord.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY); //Don't use the network
        wvWidgetMeanWord.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            // Taps on links inside a meaning never navigate, because true is always returned.
            // Unless the shown word is of type VE, the link URL with the base prefix removed is
            // searched as a new word. This overload serves older platforms; the request overload
            // below does the same from API 24 on.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (wordCurrent != null) {
                    if (wordCurrent.getWordLanguageType() != LanguageTypes.VE.getValue()) {
                        if (!TextUtils.isEmpty(url)) {
                            try {
                                String word = url.replace(Contants.Path.AssetImages, "");
                                if (searchViewPresenter != null) {
                                    searchViewPresenter.searchSummit(word);
                                    showProgressBar();
                                    // Clearing runs after the search starts; the result callback
                                    // fills the panel again.
                                    setEmptyObject();
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                return true;
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (wordCurrent != null) {
                    if (wordCurrent.getWordLanguageType() != LanguageTypes.VE.getValue()) {
                        if (request != null && !TextUtils.isEmpty(request.getUrl().toString())) {
                            if (searchViewPresenter != null) {
                                searchViewPresenter.searchSummit(request.getUrl().toString().replace(Contants.Path.AssetImages, ""));
                                showProgressBar();
                                setEmptyObject();
                            }
                        }
                    }
                }
                return true;
            }
        });
        // The suggestion list is set up last, on the same panel view.
        setCustomSuggestionAdapter(_myView);
    }

    /**
     * Searches a word handed over from another app and keeps it as wordSearchTemp, so an API
     * result still gets a title.
     */
    private void autoSearchWhenReceivedData() {
        if (!TextUtils.isEmpty(wordFromExternalApp)) {
            wordSearchTemp = wordFromExternalApp;
            if (searchViewPresenter != null) {
                searchViewPresenter.searchSummit(wordFromExternalApp);
                showProgressBar();
            }
        }
    }

    private void openSearchWindows() {
        // The stored external word is cleared before opening, so a later open does not search it
        // again. The in-memory copy is still used by autoSearchWhenReceivedData.
        SharedPreferencesControl.setWordService(getApplicationContext(), "");

        if (mFloatingViewManager != null) {
            mFloatingViewManager.setDisplayMode(FloatingViewManager.DISPLAY_MODE_HIDE_ALWAYS);
        }

        // One panel at a time: a request while it is open searches its word in that panel.
        if (myView != null && myView.isAttachedToWindow()) {
            autoSearchWhenReceivedData();
            return;
        }

        // Full-screen, non-focusable backdrop drawn as a system alert window behind the panel.
        final WindowManager.LayoutParams paramsTemp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Each open of a closed panel inflates new views and replaces the view fields.
        myView = inflater.inflate(R.layout.widget_content_search, null);
        myTemp = inflater.inflate(R.layout.widget_content_temp, null);
        // Views are bound first, since initLanguagesSpinnerData calls setDefaultSpinner, which
        // clears the suggestion list.
        initObjectViewWidgetSearch(myView);
        initLanguagesSpinnerData();
        initSpeakWord(myView);

        View layoutStar = myView.findViewById(R.id.layoutWidgetStart);
        layoutStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // canAddFavorite false means the word is already a favorite, so a toast replaces
                // a second add. The star lights up even when the meaning is empty, but the word is
                // stored only with a meaning.
                if (!canAddFavorite) {
                    Toast.makeText(SearchService.this.getApplicationContext(),
                            SearchService.this.getResources().getString(R.string.add_word_to_favorite), Toast.LENGTH_SHORT).show();
                } else {
                    if (wordCurrent != null) {
                        if (!TextUtils.isEmpty(wordCurrent.getWord())) {
                            imgWidgetStart.setImageResource(R.drawable.ic_star);
                            if (!TextUtils.isEmpty(wordCurrent.getMeanWord())) {
                                // The favorite is stored for the selected language's type number,
                                // the same one used for the favorite lookup in showMeanWord.
                                searchViewPresenter.addWordFavorite(wordCurrent, languageSelection.getLanguageTypeNumber());
                            }
                            canAddFavorite = false;
                        }
                    }
                }
            }
        });
        searchView = myView.findViewById(R.id.searchViewService);

        searchView.setIconifiedByDefault(false);
        searchView.setFocusable(false);
        searchView.setQueryHint(getResources().getString(R.string.search_view_hint));
        // Submitting hides the keyboard and suggestions, clears the old result and stores the
        // query as the title source before searching.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                hideKeyboard(myView);
                showProgressBar();
                clearSuggestionList();
                wordSearchTemp = query;

                setEmptyObject();

                if (searchViewPresenter != null) {
                    searchViewPresenter.searchSummit(query);
                    showProgressBar();
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Emptying the box clears the result and hides the content. Every change, empty
                // text included, still requests suggestions.
                if (TextUtils.isEmpty(newText)) {
                    setEmptyObject();
                    hideWidgetContent();
                } else {
                    suggestionsAdapter.setQuerySearchHighlight(newText);
                }
                searchViewPresenter.searchSuggestion(newText);

                return true;
            }
        });

        // The keyboard closes when the search box loses focus; any other focus change shows it.
        searchView.setOnFocusChangeListener((View view, boolean hasFocus) -> {

            if (view.getId() == R.id.searchViewService && !hasFocus) {
                hideKeyboard(view);
            } else {
                showKeyboard();
            }
        });

        // FLAG_WATCH_OUTSIDE_TOUCH in the panel's layout params makes taps outside arrive as
        // ACTION_OUTSIDE. Such a tap removes the panel and backdrop and shows the bubble again.
        // Returning true consumes every touch that reaches the panel root.
        myView.setOnTouchListener((View v, MotionEvent event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                if (windowManager != null) {
                    if (myTemp != null) {
                        if (myView != null) {
                            try {
                                windowManager.removeView(myView);
                                windowManager.removeView(myTemp);
                            } catch (SecurityException e) {
                            }
                        }
                    }
                }
                if (mFloatingViewManager != null) {
                    mFloatingViewManager.setDisplayMode(FloatingViewManager.DISPLAY_MODE_SHOW_ALWAYS);
                }
            }
            return true;
        });

        // Opens DictionaryActivity in a new task, may show an interstitial, then closes the panel
        // and shows the bubble again.
        layoutWidgetSettings.setOnClickListener(view -> {
            Intent intent = new Intent(getBaseContext(), DictionaryActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("isDownLoadFragment", false);
            startActivity(intent);
            showAdModFullScreen();
            if (windowManager != null) {
                if (myTemp != null) {
                    if (myView != null) {
                        windowManager.removeView(myView);
                        windowManager.removeView(myTemp);
                    }
                }
            }
            if (mFloatingViewManager != null) {
                mFloatingViewManager.setDisplayMode(FloatingViewManager.DISPLAY_MODE_SHOW_ALWAYS);
            }
        });

        // The external word is searched before the windows are added, so the progress bar is
        // already showing when the panel appears.
        autoSearchWhenReceivedData();

        if (windowManager != null) {
            if (myTemp != null) {
                if (myView != null) {
                    // The backdrop is added first, so the panel sits above it.
                    windowManager.addView(myTemp, paramsTemp);
                    windowManager.addView(myView, paramUpdateHeights(WindowManager.LayoutParams.WRAP_CONTENT));
                }
            }
        }

    }

//    Admod

    private void initAdmodFullScreen() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen_ad));

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
        bp = new BillingProcessor(getApplicationContext(), getResources().getString(R.string.license_key), null);
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Shows the ad only when the product is not purchased and the device is online. If none is
     * loaded yet, it requests one for the next attempt instead of waiting.
     */
    public void showAdModFullScreen() {
        if (bp != null) {
            if (!bp.isPurchased(getResources().getString(R.string.product_id)))
                if (UtilFunction.isOnline(SearchService.this)) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        requestNewInterstitial();
                    }

                }
        }
    }

//    Recycle view

    private void setCustomSuggestionAdapter(View _view) {
        recyclerView = _view.findViewById(R.id.widget_mt_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        suggestionsAdapter = new CustomSuggestionsAdapter(inflater) {
            @Override
            protected void onClickItem(SearchItem _word) {
                hideKeyboard(myView);
                if (_word != null) {
                    wordSearchTemp = _word.getWord();
                    if (searchViewPresenter != null) {
                        searchViewPresenter.searchSummit(_word.getId());
                        showProgressBar();
                    }
                }
                clearSuggestionList();
            }
        };
        recyclerView.setAdapter(suggestionsAdapter);
    }

    /**
     * An empty list hides the recycler. Otherwise the items are copied into a typed list, and more
     * than five items cap the height at 750 px. For example, 8 suggestions give 750 px, while 3
     * give WRAP_CONTENT.
     */
    private void updateLastSuggestions(List _suggestions) {
        if (_suggestions.size() > 0) {
            List<SearchItem> newSuggestions = new ArrayList<>(_suggestions);
            suggestionsAdapter.setSuggestions(newSuggestions);
            recyclerView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();

            if (newSuggestions.size() > 5) {
                lp.height = 750;
            } else {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            recyclerView.setLayoutParams(lp);

        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    public void clearSuggestionList() {
        suggestionsAdapter.clearSuggestions();
        recyclerView.setVisibility(View.GONE);
    }

//CallBack

    @Override
    public void showMeanWordSummitFinish(Word _word) {
        hideProgressBar();
        if (_word != null) {
            if (_word.getWordLanguageType() != LanguageTypes.API.getValue()) {
                layoutControlIcon.setVisibility(View.VISIBLE);
                showMeanWord(_word);
            } else {
                layoutControlIcon.setVisibility(View.GONE);
                tvWidgetWord.setText(wordSearchTemp);
                showMeanWordFromApi(_word.getMeanWord());
            }
        }
    }

    @Override
    public void showError(String _error) {
        setEmptyObject();
        hideProgressBar();
        // The error string has to be numeric, or Integer.parseInt throws. Only the network code
        // puts a message in the TextView; other codes leave the panel blank.
        int errorCode = Integer.parseInt(_error);
        if (errorCode == Contants.ErrorCode.NETWORK) {
            tvWidgetMeanWord.setText(getResources().getString(R.string.word_not_in_local));
        }
    }

    /**
     * Answer to checkExistsItemFromDb: it sets the star image and canAddFavorite together.
     */
    @Override
    public void showExistsWordInFavorite(boolean _isExists) {
        if (_isExists) {
            imgWidgetStart.setImageResource(R.drawable.ic_star);
            canAddFavorite = false;
        } else {
            imgWidgetStart.setImageResource(R.drawable.ic_star_none);
            canAddFavorite = true;
        }
    }

    /**
     * The result area is hidden so the suggestion list takes its place.
     */
    @Override
    public void searchSuggestionCompleted(List<SearchItem> words) {
        hideWidgetContent();
        updateLastSuggestions(words);
    }

    @Override
    public void searchSuggestionError() {

    }

    /**
     * Builds the panel's window params with the saved width and the given height, pinned top-left.
     * FLAG_NOT_TOUCH_MODAL lets touches outside pass to other windows, while
     * FLAG_WATCH_OUTSIDE_TOUCH still reports them as ACTION_OUTSIDE. The panel is not made
     * non-focusable, so its search box can take the keyboard, and the screen behind is dimmed at
     * 0.7.
     */
    private WindowManager.LayoutParams paramUpdateHeights(int _height) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(widthWindow,
                _height
                , WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                , WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                , PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.flags = params.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.7f;
        return params;
    }

    //    Converter view
    @Override
    public void ConverterBefore() {
        showProgressBar();
    }

    @Override
    public void ConverterComplete() {
        hideProgressBar();
    }

    /**
     * A word tapped in converted EE text becomes the new query and title. The panel is cleared
     * after the search starts, and the result callback fills it again.
     */
    @Override
    public void ConverterClickText(String _word) {
        wordSearchTemp = _word;
        if (searchViewPresenter != null) {
            searchViewPresenter.searchSummit(_word);
            showProgressBar();
            setEmptyObject();
        }
    }

}
