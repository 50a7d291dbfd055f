/*
 * Shows a word's meaning in a full-width dialog anchored to the bottom of the screen. The caller
 * builds it with a database and language type, calls setQuery, then show(). show() lets the dialog
 * create its views, fills the header, asks SearchWordPresenter to search and shows the loading
 * state. The presenter answers through showMeanWordDialog or showErrorWordDialog: type EE goes as
 * text through TextConverterDialogPresenter into a TextView, and every other type loads HTML into
 * the WebView. Link taps and the open-search button go to Callback.onClickOpenWindow, and the back
 * button goes to onDismissed.
 */
package com.jalnotia.dictionary.flow.dialog;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.database.DatabaseHelper;
import com.jalnotia.dictionary.flow.entities.Word;
import com.jalnotia.dictionary.flow.presenter.SearchWordPresenter;
import com.jalnotia.dictionary.flow.presenter.TextConverterDialogPresenter;
import com.jalnotia.dictionary.flow.view.SearchWordDialogView;
import com.jalnotia.dictionary.flow.view.TextConverterDialogView;
import com.jalnotia.dictionary.purchase.BillingProcessor;
import com.jalnotia.dictionary.util.Contants;
import com.jalnotia.dictionary.util.LanguageTypes;
import com.jalnotia.dictionary.util.UtilAnimation;
import com.jalnotia.dictionary.util.UtilFunction;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class WordDetailBottomDialog extends Dialog implements SearchWordDialogView, TextConverterDialogView {

    /**
     * Static, so every instance shares it and the latest main-constructor call sets it;
     * showMeanWordDialog uses it as an index into LanguageTypes.values(), so it must be a valid
     * ordinal.
     */
    private static int languageTypeNumber;
    private WebView wvWindownMeanWord;
    public LinearLayout layoutResult;
    /**
     * Set by showMeanWordDialog; while it is null, both link handlers ignore taps but still return
     * true.
     */
    private Word word;
    private SearchWordPresenter searchWordPresenter;
    /**
     * Static and shared by all instances; setQuery must run before show(), which writes it into
     * the header and passes it to the search.
     */
    private static String query;
    private AdRequest adRequest;

    Callback callback;
    private Context context;
    private TextConverterDialogPresenter textConverterDialogPresenter;

    private BillingProcessor bp;
    /**
     * Both keys are read from string resources in the main constructor; PRODUCT_ID is the item
     * checked in showAdModBanner.
     */
    private static String PRODUCT_ID = null;
    private static String LICENSE_KEY = null;

    AdView mAdViewDetailClick;
    public TextView tvWindowWord, tvWindowMeanWord;
    public LinearLayout layoutDetailLoading;
    public LinearLayout baseLayout;

    /**
     * Main constructor: it wires the search presenter to the database with this dialog as its
     * view, and creates the converter presenter and billing processor. The other two constructors
     * set none of these, so show() skips the search and showAdModBanner always hides the banner
     * because bp is null.
     */
    public WordDetailBottomDialog(Context context, DatabaseHelper mDB, int languageType) {
        super(context, R.style.DialogSlideAnim);
        this.context = context;
        searchWordPresenter = new SearchWordPresenter(context,this,mDB);
        languageTypeNumber = languageType;
        textConverterDialogPresenter = new TextConverterDialogPresenter(this);
        PRODUCT_ID = context.getResources().getString(R.string.product_id);
        LICENSE_KEY = context.getResources().getString(R.string.license_key);
        bp = new BillingProcessor(context, LICENSE_KEY, null);
    }

    /**
     * Returns this for chaining, e.g. new WordDetailBottomDialog(ctx, db,
     * type).setQuery("go").show().
     */
    public WordDetailBottomDialog setQuery(String queryText) {
        query = queryText;
        return this;
    }

    public WordDetailBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected WordDetailBottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_word_detail);
        setCancelable(true);
        Window window = getWindow();
        // Bottom gravity plus MATCH_PARENT width gives the sheet look; the window attributes are
        // copied, changed and set back.
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        tvWindowWord = findViewById(R.id.tvWindownWord);
        wvWindownMeanWord = findViewById(R.id.wvWindownMeanWord);
        tvWindowMeanWord = findViewById(R.id.tvWindownMeanWord);
        layoutDetailLoading = findViewById(R.id.layoutDetailLoading);
        layoutResult = findViewById(R.id.layoutResult);
        baseLayout = findViewById(R.id.base_dialog_layout);
        // Starts in the loading state, with results hidden and the spinner shown, until a
        // presenter callback arrives.
        UtilAnimation.fadeOut(layoutResult, 100);
        UtilAnimation.fadeIn(layoutDetailLoading, 100);
        mAdViewDetailClick = findViewById(R.id.aDViewDetailClickWord);
        wvWindownMeanWord.getSettings().setJavaScriptEnabled(true);
        // LOAD_CACHE_ONLY keeps the WebView off the network; content arrives through
        // loadDataWithBaseURL.
        wvWindownMeanWord.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        wvWindownMeanWord.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (word != null && word.getWordLanguageType() != LanguageTypes.VE.getValue()) {
                    try {
                        if (!TextUtils.isEmpty(url)) {
                            url = url.replace(Contants.Path.AssetImages, "");
                            if (callback != null) {
                                callback.onClickOpenWindow(url);
                            }
                        }
                    } catch (Exception e) {

                    }
                }
                return true;
            }

            // Overload used from API 24. Like the older one, it removes Contants.Path.AssetImages before passing
            // the word on.
            @TargetApi(android.os.Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, WebResourceRequest request) {
                if (word != null && word.getWordLanguageType() != LanguageTypes.VE.getValue()) {
                    if (request != null) {
                        if (!TextUtils.isEmpty(request.getUrl().toString())) {
                            if (callback != null) {
                                callback.onClickOpenWindow(request.getUrl().toString().replace(Contants.Path.AssetImages, ""));
                            }
                        }
                    }
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }
        });

        // Dismisses only if still showing, then reports onDismissed even when the dialog was
        // already hidden.
        findViewById(R.id.layoutBack).setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
            }
            if (callback != null) {
                callback.onDismissed();
            }
        });
        // Passes the raw query rather than a link to the same onClickOpenWindow the link handlers
        // use.
        findViewById(R.id.layoutOpenSearch).setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
            }
            if (callback != null) {
                callback.onClickOpenWindow(query);
            }
        });
    }

    @Override
    public void show() {
        try {
            super.show();
            showAdModBanner();
            if (tvWindowWord != null) {
                tvWindowWord.setText(query);
            }
            if (tvWindowMeanWord != null) {
                tvWindowMeanWord.setText("");
            }
            if (searchWordPresenter != null) {
                searchWordPresenter.searchWordClick(query);
                showProgressBarDialog();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void showMeanWordDialog(Word _word) {
        hideProgressBarDialog();
        if (_word != null) {
            this.word = _word;
            switch (LanguageTypes.values()[languageTypeNumber]) {
                case EE:
                    if (!TextUtils.isEmpty(_word.getMeanWord())) {
                        // A non-empty EE meaning goes through the converter, which fills
                        // tvWindowMeanWord; the fallback description is set directly as plain
                        // text.
                        LoadMeanWordEe(_word.getMeanWord(), tvWindowMeanWord);
                    } else {
                        tvWindowMeanWord.setText(_word.getDescribeWord());
                    }
                    layoutResult.setVisibility(View.VISIBLE);
                    wvWindownMeanWord.setVisibility(View.GONE);
                    break;
                default:
                    if (!TextUtils.isEmpty(_word.getMeanWord())) {
                        // Contants.Path.AssetImages is the base URL, so links in the HTML carry that prefix,
                        // which both link handlers remove.
                        wvWindownMeanWord.loadDataWithBaseURL(Contants.Path.AssetImages
                                , _word.getMeanWord(), "text/html; charset=utf-8", "utf-8", null);
                    } else {
                        wvWindownMeanWord.loadDataWithBaseURL(Contants.Path.AssetImages
                                , _word.getDescribeWord(), "text/html; charset=utf-8", "utf-8", null);
                    }
                    wvWindownMeanWord.setVisibility(View.VISIBLE);
                    layoutResult.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void showErrorWordDialog(String error) {
        hideProgressBarDialog();
        // The error arrives as a numeric string, so a non-numeric value throws
        // NumberFormatException. TEXT_EMPTY and NETWORK both show word_not_in_local; any other
        // code only hides the spinner.
        int errorType = Integer.parseInt(error);
        if (errorType == Contants.ErrorCode.TEXT_EMPTY) {
            tvWindowMeanWord.setText(getContext().getResources().getString(R.string.word_not_in_local));
            layoutResult.setVisibility(View.VISIBLE);
            wvWindownMeanWord.setVisibility(View.GONE);
        } else if (errorType == Contants.ErrorCode.NETWORK) {
            tvWindowMeanWord.setText(getContext().getString(R.string.word_not_in_local));
            layoutResult.setVisibility(View.VISIBLE);
            wvWindownMeanWord.setVisibility(View.GONE);
        }
    }

    /**
     * Loading state: the spinner fades in and both result views fade out.
     */
    public void showProgressBarDialog() {
        UtilAnimation.fadeIn(layoutDetailLoading, 100);
        UtilAnimation.fadeOut(layoutResult, 100);
        UtilAnimation.fadeOut(wvWindownMeanWord, 100);
    }

    /**
     * Fades out only the spinner; callers make a result view visible themselves, as
     * showMeanWordDialog and showErrorWordDialog do.
     */
    public void hideProgressBarDialog() {
        UtilAnimation.fadeOut(layoutDetailLoading, 100);
    }

    @Override
    public void ConverterDialogBefore() {
        showProgressBarDialog();
    }

    @Override
    public void ConverterDialogComplete() {
        hideProgressBarDialog();
    }

    /**
     * Implemented by the host. onClickOpenWindow receives either a link with the base prefix
     * removed or the current query.
     */
    public interface Callback {
        void onDismissed();

        void onClickOpenWindow(String word);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isShowing()) {
            dismiss();
        }
    }


    /**
     * Hands the text and the target view to the converter presenter, which writes its result into
     * that TextView.
     */
    public void LoadMeanWordEe(String plainText, TextView tvInfoMeanWord) {
        textConverterDialogPresenter.RunConverterPlainTextToSpannable(plainText, tvInfoMeanWord);
    }

    private void showAdModBanner() {
        // Ads show only when PRODUCT_ID is not purchased and the device is online. In every other
        // case the banner is hidden; an online show brings it back. One AdRequest is built and reused across shows.
        if (bp != null && !bp.isPurchased(PRODUCT_ID)) {
            //START: Banner Adview
            if (!UtilFunction.isOnline(context)) {
                removeAdMod();
            } else {
                if (adRequest == null) {
                    adRequest = new AdRequest.Builder().build();
                }
                if (mAdViewDetailClick != null) {
                    mAdViewDetailClick.setVisibility(View.VISIBLE);
                    mAdViewDetailClick.loadAd(adRequest);
                }
            }
            //END: Banner Adview
        } else {
            removeAdMod();
        }
    }

    private void removeAdMod() {
        if (mAdViewDetailClick != null) {
            mAdViewDetailClick.setVisibility(View.GONE);
        }
    }
}
