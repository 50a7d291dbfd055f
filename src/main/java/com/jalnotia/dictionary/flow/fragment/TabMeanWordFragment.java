/*
 * Shows the meaning of the word held by the host WordDetailActivity, in a TextView for EE words
 * and in a WebView for every other type. onViewCreated configures the WebView and its link
 * handling, then calls initData, which reads the word from the activity and picks the view to
 * show. Tapped links never navigate the WebView; for words other than VE, the link text is handed
 * to the activity's showWindowClickWord. The host must be a WordDetailActivity, since
 * getActivity() is cast to that type.
 */
package com.jalnotia.dictionary.flow.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.flow.activity.WordDetailActivity;
import com.jalnotia.dictionary.flow.entities.Word;
import com.jalnotia.dictionary.util.Contants;
import com.jalnotia.dictionary.util.LanguageTypes;

public class TabMeanWordFragment extends Fragment {
    /**
     * Copied from the host activity in initData and read by the link handlers to decide whether
     * taps are forwarded.
     */
    Word word;
    TextView tvInfoMeanWord;
    WebView wvInfoMeanWord;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_meanword, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        wvInfoMeanWord = view.findViewById(R.id.wvInfoMeanWord);
        tvInfoMeanWord = view.findViewById(R.id.tvInfoMeanWord);
        // Makes links inside the TextView respond to taps.
        tvInfoMeanWord.setMovementMethod(LinkMovementMethod.getInstance());
        wvInfoMeanWord.getSettings().setJavaScriptEnabled(true);
        wvInfoMeanWord.getSettings().setDefaultTextEncodingName("utf-8");
        // The HTML is supplied through loadDataWithBaseURL, and this mode keeps the WebView from
        // using the network for loads.
        wvInfoMeanWord.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);

        wvInfoMeanWord.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (word != null && word.getWordLanguageType() != LanguageTypes.VE.getValue() && !TextUtils.isEmpty(url)) {
                    try {
                        // This local shadows the field word. The Contants.Path.AssetImages prefix is stripped
                        // before the text is passed on.
                        String word = url.replace(Contants.Path.AssetImages, "");
                        ((WordDetailActivity) getActivity()).showWindowClickWord(word);

                    } catch (Exception ex) {
                    }
                }
                // Returning true stops the WebView from loading any tapped URL itself, so taps on
                // VE words are simply dropped.
                return true;
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // This overload is used from API 24 on. It strips Contants.Path.AssetImages like the one above.
                if (word != null && word.getWordLanguageType() != LanguageTypes.VE.getValue() && request != null && !TextUtils.isEmpty(request.getUrl().toString())) {
                    ((WordDetailActivity) getActivity()).showWindowClickWord(request.getUrl().toString().replace(Contants.Path.AssetImages, ""));
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

        });

        initData();

    }

    public void initData() {
        word = ((WordDetailActivity) getActivity()).word;

        if (word != null) {
            // Indexes values() by the stored type, so the stored number must equal the enum
            // constant's ordinal.
            LanguageTypes languageTypes = LanguageTypes.values()[word.getWordLanguageType()];

            switch (languageTypes) {
                case EE:
                    if (!TextUtils.isEmpty(word.getMeanWord())) {
                        ((WordDetailActivity) getActivity()).LoadMeanWordEe(word.getMeanWord(), tvInfoMeanWord);
                    } else {
                        tvInfoMeanWord.setText(word.getDescribeWord());
                    }
                    tvInfoMeanWord.setVisibility(View.VISIBLE);
                    wvInfoMeanWord.setVisibility(View.GONE);
                    break;
                default:
                    if (!TextUtils.isEmpty(word.getMeanWord())) {
                        // With this base URL, relative links in the HTML resolve under
                        // Contants.Path.AssetImages, so the click handlers strip that prefix to
                        // recover the link text. When the meaning is empty, the describe text is
                        // loaded instead.
                        wvInfoMeanWord.loadDataWithBaseURL(Contants.Path.AssetImages, word.getMeanWord(), "text/html; charset=utf-8", "utf-8", null);
                    } else {
                        wvInfoMeanWord.loadDataWithBaseURL(Contants.Path.AssetImages, word.getDescribeWord(), "text/html; charset=utf-8", "utf-8", null);
                    }

                    wvInfoMeanWord.setVisibility(View.VISIBLE);
                    tvInfoMeanWord.setVisibility(View.GONE);
                    break;
            }
        }
    }

}
