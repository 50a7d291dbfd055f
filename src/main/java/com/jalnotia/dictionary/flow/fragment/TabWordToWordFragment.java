/*
 * Shows the word-to-word text of the hosting WordDetailActivity's word in a single TextView.
 * onViewCreated finds the view and then calls initData, which copies the activity's word and sets
 * the text only when it is non-empty. A null word or empty text leaves the view as the layout
 * defines it.
 */
package com.jalnotia.dictionary.flow.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.flow.activity.WordDetailActivity;
import com.jalnotia.dictionary.flow.entities.Word;

public class TabWordToWordFragment extends Fragment {

    TextView tvInfoMeanWord;
    Word word;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tab_wordtoword, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvInfoMeanWord = view.findViewById(R.id.tvInfoMeanWord);
        initData();
    }

    /**
     * Khởi tạo dữ liệu hiển thị cho người dùng
     */
    public void initData() {

        // initData needs tvInfoMeanWord to be assigned first, so it must run after onViewCreated;
        // the cast requires a WordDetailActivity host.
        word = ((WordDetailActivity) getActivity()).word;

        if (null != word) {
            if (!TextUtils.isEmpty(word.getWordToWord())) {
                tvInfoMeanWord.setText(word.getWordToWord());
            }
        }

    }
}
