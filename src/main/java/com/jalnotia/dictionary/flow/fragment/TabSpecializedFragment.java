/*
 * Shows the specialized HTML entry of the word held by the host WordDetailActivity in a WebView,
 * loaded against the Contants.Path.AssetImages base URL. Link taps are intercepted as in the
 * meaning tab, and for non-VE words they are passed to the activity's showWindowClickWord.
 * onViewCreated binds and configures the WebView before calling initData, which needs it.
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

public class TabSpecializedFragment extends Fragment {
    /**
     * Taken from the host activity in initData; the link handlers check it for null and for the VE
     * type.
     */
    Word word;
    WebView wvInfoMeanWord;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_specialized, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        wvInfoMeanWord = view.findViewById(R.id.wvInfoMeanWord);

        wvInfoMeanWord.getSettings().setJavaScriptEnabled(true);
        // Network loads are disabled; initData supplies the HTML directly.
        wvInfoMeanWord.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);

        wvInfoMeanWord.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Clicked links never navigate the WebView. For non-VE words, the link text minus
                // Contants.Path.AssetImages goes to showWindowClickWord.
                if (word != null && word.getWordLanguageType() != LanguageTypes.VE.getValue() && !TextUtils.isEmpty(url)) {
                    try {
                        String word = url.replace(Contants.Path.AssetImages, "");
                        ((WordDetailActivity) getActivity()).showWindowClickWord(word);

                    } catch (Exception ex) {
                    }
                }
                return true;
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // From API 24 on; the Contants.Path.AssetImages prefix is stripped as above.
                if (word != null && word.getWordLanguageType() != LanguageTypes.VE.getValue() && request != null && !TextUtils.isEmpty(request.getUrl().toString())) {
                    ((WordDetailActivity) getActivity()).showWindowClickWord(request.getUrl().toString().replace(Contants.Path.AssetImages, ""));
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

        });

        // Runs last, so the WebView client is in place before any content loads.
        initData();

    }

    /**
     * Reads the word from the activity anew on each call; when the word is null or has no
     * specialized text, the WebView keeps whatever it showed before.
     */
    public void initData() {
        word = ((WordDetailActivity) getActivity()).word;

        if (word != null && !TextUtils.isEmpty(word.getSpecializedWord())) {
            wvInfoMeanWord.loadDataWithBaseURL(Contants.Path.AssetImages, word.getSpecializedWord(), "text/html; charset=utf-8", "utf-8", null);
        }
    }

}
