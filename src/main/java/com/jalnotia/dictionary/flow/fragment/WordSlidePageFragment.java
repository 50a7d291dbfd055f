/*
 * Shows a random dictionary word on the DictionaryActivity screen, with US/UK pronunciation
 * buttons, a shuffle control and a tap that opens the word's details. A RandomWordPresenter, built
 * over the activity's DatabaseHelper or a new one, fetches words and answers through the
 * RandomWordView callbacks. Each request fades the progress bar in and the content out, and each
 * callback reverses that. The shown word's id lives in a hidden TextView and its title in
 * tvWordTitle; the click handler and speaker buttons read both from these views, not from a stored
 * Word.
 */
package com.jalnotia.dictionary.flow.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.customize.CustomButton;
import com.jalnotia.dictionary.database.DatabaseHelper;
import com.jalnotia.dictionary.flow.activity.ChangeDictionaryActivity;
import com.jalnotia.dictionary.flow.activity.DictionaryActivity;
import com.jalnotia.dictionary.flow.activity.WordDetailActivity;
import com.jalnotia.dictionary.flow.entities.Word;
import com.jalnotia.dictionary.flow.presenter.RandomWordPresenter;
import com.jalnotia.dictionary.flow.view.RandomWordView;
import com.jalnotia.dictionary.util.Contants;
import com.jalnotia.dictionary.util.LanguageTypes;
import com.jalnotia.dictionary.util.UtilAnimation;

public class WordSlidePageFragment extends Fragment implements RandomWordView, View.OnClickListener {
    private TextView tvWordTitle, tvWordDesc, tvHiddenWordId;
    private RelativeLayout shuffle;
    private LinearLayout linearLayoutContent;

    private ProgressBar progressBar;
    private RandomWordPresenter randomWordPresenter;

    /**
     * Duration passed to every fade call in this fragment.
     */
    private static int DUE = 300;

    /**
     * Taken from DictionaryActivity.mDB when it is set, otherwise a new DatabaseHelper is built;
     * resolved again in onResume.
     */
    private DatabaseHelper dbHelper = null;

    private CustomButton btnUS, btnUK;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_page_word_screen_slide, container, false);

        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The buttons are assigned only in onViewCreated, hence the null checks before forwarding
        // onStop to each CustomButton.
        if (null != btnUS) {
            btnUS.onStop();
        }
        if (null != btnUK) {
            btnUK.onStop();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // The cast requires a DictionaryActivity host; a null mDB falls back to a helper owned by
        // this fragment.
        dbHelper = ((DictionaryActivity) getActivity()).mDB;
        if (dbHelper == null) {
            dbHelper = new DatabaseHelper(getContext());
        }

        randomWordPresenter = new RandomWordPresenter(getActivity(), this, dbHelper);


        progressBar = view.findViewById(R.id.loading_today_word);
        linearLayoutContent = view.findViewById(R.id.layoutHomeContentWord);
        tvWordTitle = view.findViewById(R.id.word_slide_text);
        tvWordDesc = view.findViewById(R.id.word_slide_desc);
        tvHiddenWordId = view.findViewById(R.id.tv_home_hidden_word_id);
        shuffle = view.findViewById(R.id.shuffle);
        btnUS = view.findViewById(R.id.layoutHomeSpeakerUS);
        btnUK = view.findViewById(R.id.layoutHomeSpeakerUK);

        String backgroundBtnColor = "#00796B";
        String colorTextBtn = "#000000";

        // Both speaker buttons share one background colour and one text colour.
        btnUS.setBackgroundButtonAndTextSpeak(backgroundBtnColor, colorTextBtn);
        btnUK.setBackgroundButtonAndTextSpeak(backgroundBtnColor, colorTextBtn);
        initListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (randomWordPresenter != null) {
            // Detaches the presenter when the fragment is destroyed.
            randomWordPresenter.onDetach();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        dbHelper = ((DictionaryActivity) getActivity()).mDB;
        if (dbHelper == null) {
            dbHelper = new DatabaseHelper(getContext());
        }

        // A fresh presenter is built and a new word requested on every resume. On first show the
        // word is therefore fetched twice, once from onViewCreated and once here. The previous
        // presenter is detached first.
        if (randomWordPresenter != null) {
            randomWordPresenter.onDetach();
        }
        randomWordPresenter = new RandomWordPresenter(getActivity(), this, dbHelper);


        if (randomWordPresenter != null) {
            randomWordPresenter.getWordRandom();
            UtilAnimation.fadeIn(progressBar, DUE);
            UtilAnimation.fadeOut(linearLayoutContent, DUE);
        }
    }

    private void initListeners() {
        if (randomWordPresenter != null) {
            randomWordPresenter.getWordRandom();
            UtilAnimation.fadeIn(progressBar, DUE);
            UtilAnimation.fadeOut(linearLayoutContent, DUE);
        }

        shuffle.setOnClickListener(this);

        //btn US
        btnUS.setNameButton("US");
        // Speaks the currently shown title and skips the call while no word has loaded, since the
        // title is then empty.
        btnUS.setOnClickListener(view -> {
            if (tvWordTitle != null) {
                if (!TextUtils.isEmpty(tvWordTitle.getText().toString())) {
                    btnUS.playUS(tvWordTitle.getText().toString());
                }
            }

        });

        //btn UK
        btnUK.setNameButton("UK");
        btnUK.setOnClickListener(view -> {
            if (tvWordTitle != null) {
                if (!TextUtils.isEmpty(tvWordTitle.getText().toString())) {
                    btnUK.playUK(tvWordTitle.getText().toString());
                }
            }
        });

        linearLayoutContent.setOnClickListener(this);
    }

    @Override
    public void showCompleteRandomWord(Word word) {
        UtilAnimation.fadeOut(progressBar, DUE);
        UtilAnimation.fadeIn(linearLayoutContent, DUE);
        // The id is kept in a hidden view so onClick can open the details without holding the
        // Word; the id CHANGEDICTIONARY makes the tap open the dictionary chooser instead.
        tvHiddenWordId.setText(word.getId());
        tvWordTitle.setText(word.getWord());
        tvWordDesc.setText(word.getDescribeWord());

        // For the EE language, the description just shown is replaced once the presenter returns a
        // meaning through showCompleteMeanWordByEe. The check reads the static
        // DatabaseHelper.languageNumber, not state held by this fragment.
        if (null != dbHelper && DatabaseHelper.languageNumber == LanguageTypes.EE.getValue() && randomWordPresenter != null) {
            randomWordPresenter.getDescWordById(word.getId());
        }

    }


    @Override
    public void showErrorRandomWord(String errorCode) {
        // On error the content fades back in with its earlier text unchanged, empty if no word has
        // loaded yet.
        UtilAnimation.fadeOut(progressBar, DUE);
        UtilAnimation.fadeIn(linearLayoutContent, DUE);
    }

    @Override
    public void showCompleteMeanWordByEe(String wordMean) {
        // Fades in only the description, because the card itself is already visible from
        // showCompleteRandomWord.
        tvWordDesc.setText(wordMean);
        UtilAnimation.fadeIn(tvWordDesc, DUE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutHomeContentWord:
                // Both id and title must be non-empty, so a tap before the first word arrives does
                // nothing.
                if (!TextUtils.isEmpty(tvHiddenWordId.getText().toString()) && !TextUtils.isEmpty(tvWordTitle.getText().toString())) {
                    if (tvHiddenWordId.getText().toString().equalsIgnoreCase("CHANGEDICTIONARY")) {
                        Intent intent = new Intent(getActivity(), ChangeDictionaryActivity.class);
                        startActivityForResult(intent, Contants.CODE.REQUEST_CHANGELANGUAGE);
                    } else {
                        Intent intent = new Intent(getActivity(), WordDetailActivity.class);
                        // The detail screen gets the id, the title and ACTIVITY_DICTIONARY_CODE as
                        // the calling-activity code; FLAG_ACTIVITY_NO_ANIMATION suppresses the
                        // transition.
                        intent.putExtra(Contants.NameExtra.WORDSUMIT, tvHiddenWordId.getText().toString());
                        intent.putExtra(Contants.NameExtra.WORDNAMESUMIT, tvWordTitle.getText().toString());
                        intent.putExtra(Contants.ActivityNameExtra.ACTIVITYCODE, Contants.ACTIVITY_DICTIONARY_CODE);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivityForResult(intent, Contants.CODE.RESULT_SENT_TO_DETAIL);
                    }
                }
                break;
            case R.id.shuffle:
                // The presenter is created in onViewCreated before this listener is set, so it is
                // present here; each tap starts a new fetch with the same fade as the first load.
                randomWordPresenter.getWordRandom();
                UtilAnimation.fadeIn(progressBar, DUE);
                UtilAnimation.fadeOut(linearLayoutContent, DUE);
                break;
            default:
                break;


        }
    }
}
