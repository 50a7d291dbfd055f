/*
 * Shows the synonyms HTML of the word held by the hosting WordDetailActivity in a WebView and
 * passes taps on its links back to that activity. onViewCreated sets up the WebView and its
 * client, then calls initData, which copies the activity's word into this fragment's word field.
 * The link handlers read that same field, so a tap does nothing until initData has found a
 * non-null word. Both paths cast getActivity() to WordDetailActivity, so only that activity can
 * host this fragment.
 */
package com.jalnotia.dictionary.flow.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.flow.activity.WordDetailActivity;
import com.jalnotia.dictionary.flow.entities.Word;
import com.jalnotia.dictionary.util.Contants;
import com.jalnotia.dictionary.util.LanguageTypes;

public class TabSynonymsFragment extends Fragment {

    WebView wvInfoMeanWord;
    Word word;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tab_synonyms, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        wvInfoMeanWord = view.findViewById(R.id.wvInfoMeanWord);
        wvInfoMeanWord.getSettings().setJavaScriptEnabled(true);
        // The WebView reads only from its cache and never from the network; the HTML itself is
        // supplied inline by initData.
        wvInfoMeanWord.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        wvInfoMeanWord.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Taps are forwarded only for words whose language type is not VE. The base-URL
                // prefix is stripped, so a link that resolves to AssetImages plus "abc" reaches
                // the activity as "abc". Any exception, such as a failed cast, is swallowed.
                if (null != word && word.getWordLanguageType() != LanguageTypes.VE.getValue() && !TextUtils.isEmpty(url)) {
                    try {
                        String removeUrl = url.replace(Contants.Path.AssetImages, "");

                        ((WordDetailActivity) getActivity()).showWindowClickWord(removeUrl);
                    } catch (Exception e) {
                    }
                }
                // Returning true even when nothing is forwarded keeps the WebView from navigating
                // away from the synonyms page.
                return true;
            }

            // Overload used from API 24 on; it applies the same language filter and prefix
            // stripping to the request URL.
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (null != word && word.getWordLanguageType() != LanguageTypes.VE.getValue() && null != request && !TextUtils.isEmpty(request.getUrl().toString())) {
                    ((WordDetailActivity) getActivity()).showWindowClickWord(request.getUrl().toString().replace(Contants.Path.AssetImages, ""));
                }
                return true;
            }

            // Load errors are ignored, so a failed resource leaves no message on screen.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }
        });

        initData();
    }

    /**
     * Khởi tạo dữ liệu hiển thị cho người dùng
     */
    public void initData() {

        // Reads the word again on each call; if the activity's word is still null, nothing is
        // loaded and link taps stay inactive.
        word = ((WordDetailActivity) getActivity()).word;
        if (null != word) {
            if (!TextUtils.isEmpty(word.getSynonymous())) {
                // The base URL lets relative links in the HTML resolve under Contants.Path.AssetImages. If the
                // synonyms are empty, nothing is loaded and the WebView stays blank.
                wvInfoMeanWord.loadDataWithBaseURL(Contants.Path.AssetImages, word.getSynonymous(), "text/html; charset=utf-8", "utf-8", null);

            }
        }
    }
}
