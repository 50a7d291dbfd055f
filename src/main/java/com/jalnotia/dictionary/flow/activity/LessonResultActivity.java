/*
 * Loads a lesson page from the web into a WebView and switches between a waiting layout, an error
 * layout and the page. getBundleData fills the Lesson from the intent before initViews uses its
 * title. setListeners then builds the page URL and cache path from the lesson id, configures
 * caching, starts loading and installs a client. The client's callbacks drive showControl: page
 * start shows the waiting layout, a main-frame error sets the static isError flag, and page finish
 * shows either the error layout or the page depending on that flag. Links inside the page are not
 * followed but turned into word names and opened in the word detail screen.
 */
package com.jalnotia.dictionary.flow.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.base.BaseActivity;
import com.jalnotia.dictionary.flow.entities.Lesson;
import com.jalnotia.dictionary.util.Contants;
import com.jalnotia.dictionary.util.UtilNetwork;
import com.jalnotia.dictionary.util.UtilRandom;
import com.google.android.gms.ads.AdView;

public class LessonResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Layout codes passed to showControl; each value selects which one of the three views is
     * visible.
     */
    private static int LAYOUT_WAIT = 1;
    private int LAYOUT_NOT_DATA = 2;
    private static int LAYOUT_LESSON_RESULT = 3;
    private static String cachePath;
    private static String urlHtml;
    private static String TYPE_FILE = ".htm";
    private Toolbar mToolbar;
    private LinearLayout layoutNotData, layoutLessonResultWait, linearLayoutSearch;
    private Button btnRetry;
    private WebView webView;

    private Lesson lesson = new Lesson();
    /**
     * Static, so every instance shares it. Error callbacks set it, and onResume and the retry
     * button clear it, so one failed load does not mark later loads as failed.
     */
    private static boolean isError = false;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_lesson_result);
    }

    @Override
    protected void initViews() {
        getBundleData();
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(lesson.getLessonTitle());
        mToolbar.setTitleTextColor(Color.WHITE);

        initView();
        setSupportActionBar(mToolbar);
    }

    @Override
    protected void setListeners() {
        btnRetry.setOnClickListener(this);
        linearLayoutSearch.setOnClickListener(this);

        if (lesson != null) {
            // The lesson id is appended directly to the cache directory path with no separator: a
            // cache dir ending in "cache" and id "12" give a path ending in "cache12".
            cachePath = getApplicationContext().getCacheDir().getAbsolutePath() + lesson.getLessonId();
            // With id "12" this is the lesson domain string followed by "12.htm".
            urlHtml = getResources().getString(R.string.urlDomainHtmlLesson) + lesson.getLessonId() + TYPE_FILE;

            // The app cache is limited to 5 * 1024 * 1024 = 5,242,880 bytes.
            // LOAD_CACHE_ELSE_NETWORK uses a cached copy when there is one and the network
            // otherwise, so a lesson seen before can open offline.
            webView.getSettings().setAppCacheMaxSize(5 * 1024 * 1024);
            webView.getSettings().setAppCachePath(cachePath);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setAppCacheEnabled(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

            if (!UtilNetwork.isConnected(this)) {
                webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }

            webView.loadUrl(urlHtml);
            webView.setWebViewClient(new WebViewClient() {
                //override link in api < 24
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (!TextUtils.isEmpty(url)) {
                        try {
                            // Stripping the lesson domain leaves the rest of the URL as the word:
                            // the domain followed by "hello " becomes "hello" after trim. Any
                            // exception is swallowed, so a bad link does nothing.
                            String wordName = url.replace(getResources().getString(R.string.urlDomainHtmlLesson), "");
                            sendWordToDetail(wordName.trim());
                        } catch (Exception e) {
                        }
                    }
                    // Returning true stops the WebView from navigating, so the lesson page stays
                    // shown.
                    return true;
                }

                //override link in api >= 24
                @TargetApi(Build.VERSION_CODES.N)
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    if (request != null) {
                        if (!TextUtils.isEmpty(request.getUrl().toString())) {
                            String wordName = request.getUrl().toString().replace(getResources().getString(R.string.urlDomainHtmlLesson), "");
                            sendWordToDetail(wordName.trim());
                        }
                    }
                    return true;
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // Only sets the flag; the layout changes when onPageFinished runs.
                    LessonResultActivity.isError = true;
                }

                @TargetApi(Build.VERSION_CODES.M)
                @Override
                public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                    // Redirect to deprecated method, so you can use it in all SDK versions. Only the
                    // page itself counts: a failed image or other subresource leaves the page shown.
                    if (req.isForMainFrame()) {
                        onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // onPageFinished runs after a failed load too, so this flag is what separates
                    // an error from a loaded page.
                    if (LessonResultActivity.isError) {
                        showControl(LAYOUT_NOT_DATA);
                    } else {
                        showControl(LAYOUT_LESSON_RESULT);
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Each new load, including a reload from the retry button, hides the page
                    // behind the waiting layout.
                    showControl(LAYOUT_WAIT);
                }
            });
        }
    }

    @Override
    protected void bind() {

    }

    @Override
    protected AdView setAdModView() {
        return (AdView) findViewById(R.id.aDViewLessonResult);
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
    public void onResume() {
        super.onResume();
        LessonResultActivity.isError = false;
    }

    @Override
    public void finish() {
        super.finish();
        // Leaving the screen shows a full-screen ad only when UtilRandom.random(0, 9) returns more
        // than 4.
        if (UtilRandom.random(0, 9) > 4) {
            showAdModFullScreen();
        }
    }

    private void initView() {
        layoutNotData = findViewById(R.id.layout_lesson_result_not_data);
        layoutLessonResultWait = findViewById(R.id.layout_lesson_result_wait);
        linearLayoutSearch = findViewById(R.id.layout_lesson_result_search);
        btnRetry = findViewById(R.id.btn_retry_lesson_result);
        webView = findViewById(R.id.web_view_lesson);
    }

    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String lessonId = bundle.getString(Contants.NameExtra.LESSONID);
            String lessonName = bundle.getString(Contants.NameExtra.LESSONNAME);

            lesson.setLessonId(lessonId);
            lesson.setLessonTitle(lessonName);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_lesson_result_search:
                // Opens the word detail screen with no extras.
                Intent intent = new Intent(this, WordDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_retry_lesson_result:
                // When offline, retry does nothing and the error layout stays. When online, the
                // flag is cleared so only the reload's outcome decides the next layout.
                if (UtilNetwork.isConnected(this)) {
                    webView.reload();
                   LessonResultActivity.isError = false;
                    showControl(LAYOUT_WAIT);
                }
                break;
            default:
                break;
        }
    }

    private void showControl(int layoutType) {
        // Any other value leaves all three views as they are.
        if (layoutType == LAYOUT_WAIT) {
            layoutLessonResultWait.setVisibility(View.VISIBLE);
            layoutNotData.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
        } else if (layoutType == LAYOUT_NOT_DATA) {
            layoutLessonResultWait.setVisibility(View.GONE);
            layoutNotData.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else if (layoutType == LAYOUT_LESSON_RESULT) {
            layoutLessonResultWait.setVisibility(View.GONE);
            layoutNotData.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the same extras as IdiomResultActivity.sendWordToDetail: the word under both keys,
     * activity code 1, and no animation.
     */
    private void sendWordToDetail(String wordName) {
        Intent intent = new Intent(LessonResultActivity.this, WordDetailActivity.class);
        intent.putExtra(Contants.NameExtra.WORDSUMIT, wordName);
        intent.putExtra(Contants.NameExtra.WORDNAMESUMIT, wordName);
        intent.putExtra(Contants.ActivityNameExtra.ACTIVITYCODE, 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        LessonResultActivity.this.startActivity(intent);
    }
}
