/*
 * Builds the dictionary's home screen. It binds the layout's views and fetches favorite and
 * history words through two presenters. It then shows one random word from each non-empty list as
 * cards in a RecyclerView. The presenters answer through the HistoryView and FavoriteView
 * callbacks, which rebuild the shared functionList and push it to the adapter; onResume repeats
 * the fetch, so the cards refresh each time the screen comes back. The screen also holds an
 * endless word pager, a switch that starts or stops the reminder service, and entry points to
 * tests, vocabulary, reminder settings and the purchase dialog.
 */
package com.jalnotia.dictionary.flow.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.flow.activity.DictionaryActivity;
import com.jalnotia.dictionary.flow.activity.SettingReminderWordActivity;
import com.jalnotia.dictionary.flow.activity.TestActivity;
import com.jalnotia.dictionary.flow.activity.VocabularyActivity;
import com.jalnotia.dictionary.flow.adapter.FunctionAdapter;
import com.jalnotia.dictionary.flow.entities.Function;
import com.jalnotia.dictionary.flow.entities.Language;
import com.jalnotia.dictionary.flow.entities.Word;
import com.jalnotia.dictionary.flow.presenter.FavoritePresenter;
import com.jalnotia.dictionary.flow.presenter.HistoryPresenter;
import com.jalnotia.dictionary.flow.service.ReminderWordService;
import com.jalnotia.dictionary.flow.view.FavoriteView;
import com.jalnotia.dictionary.flow.view.HistoryView;
import com.jalnotia.dictionary.util.SharedPreferencesControl;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HomeFragment extends Fragment implements HistoryView, FavoriteView {
    RecyclerView rvFunctions;
    private ViewPager mPager;
    private PagerAdapter mPagerAdapter;
    private Switch swReminderWord;
    private RelativeLayout reminderPage;
    private RelativeLayout appPurchasePage;
    private RelativeLayout appPurchaseContent;
    private RelativeLayout testPage;
    private RelativeLayout layoutTest;
    private RelativeLayout layoutVoc;
    private RelativeLayout testVoc;
    /**
     * Shows the cards in functionList; setFunction swaps in a new list each time, while
     * onClickChangeWord edits the current list's items in place.
     */
    FunctionAdapter adapterFunctions;
    List<Function> functionList;
    private HistoryPresenter historyPresenter;
    private FavoritePresenter favoritePresenter;
    /**
     * These hold the last lists the presenters delivered. They stay null until the first callback,
     * and they are used both to build cards and to pick replacement words.
     */
    List<Word> wordHistories;
    List<Word> wordFavorites;
    /**
     * Created in initViewCreated before either presenter is asked for data, so it exists before
     * any callback reaches setFunction.
     */
    Random random;
    private CardView cardPurchaseApp;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // initView only looks up views; listeners and data are wired later, in onViewCreated.
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewCreated();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guide dialog opens when no language is saved. It also opens when the saved language
        // has an empty id, is not downloaded and the host's isShowLate flag is set. A saved
        // language that fails any one of those three conditions shows nothing.
        Language languageChoose = SharedPreferencesControl.getLanguageDefaultFromSharedPreference(getActivity());
        // The host must be a DictionaryActivity, or this cast throws ClassCastException.
        DictionaryActivity activity = (DictionaryActivity) getActivity();
        boolean isShowLate = activity.isShowLate;
        if (languageChoose == null) {
            showDialog();
        } else {
            if (TextUtils.isEmpty(languageChoose.getLanguageId()) && !languageChoose.getIsDownload() && isShowLate) {
                showDialog();
            }
        }

        // load Data
        favoritePresenter = new FavoritePresenter(getActivity(), this);
        // New presenters are made on every resume and both lists are fetched again; the callbacks
        // below then rebuild the cards.
        historyPresenter = new HistoryPresenter(getActivity(), this);
        favoritePresenter.getFavorite();
        historyPresenter.getHistory();
        // This rebuilds from the lists already held, so the cards pick new random words at once,
        // before the fresh fetch answers; adapterFunctions exists here because onViewCreated has
        // already run.
        setFunction();
        adapterFunctions.setDataChange(functionList);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initViewCreated() {
        random = new Random();
        favoritePresenter = new FavoritePresenter(getActivity(), this);
        historyPresenter = new HistoryPresenter(getActivity(), this);
        if (favoritePresenter != null) {
            favoritePresenter.getFavorite();
        }
        if (historyPresenter != null) {
            historyPresenter.getHistory();
        }
        rvFunctions.setHasFixedSize(true);
        rvFunctions.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        // The adapter receives whatever functionList holds right now, which is null unless a
        // presenter has already answered.
        adapterFunctions = new FunctionAdapter(getActivity(), functionList) {
            @Override
            protected void onClickChangeWord(int typeFunction) {
                // A TYPE_HISTORY or TYPE_FAVORITE item is only in functionList when its
                // source list was non-empty in setFunction, so nextInt gets a positive bound here.
                for (Function item : functionList) {
                    // Only the card whose type matches the tapped one gets a new word. With three
                    // history words, nextInt(3) gives 0, 1 or 2, so the same word can come up
                    // again.
                    if (item.getFunctionType() == typeFunction && typeFunction == FunctionAdapter.TYPE_HISTORY) {
                        // change word History
                        item.setWord(wordHistories.get(random.nextInt(wordHistories.size())));
                    } else if (item.getFunctionType() == typeFunction && typeFunction == FunctionAdapter.TYPE_FAVORITE) {
                        // change word Favorite
                        item.setWord(wordFavorites.get(random.nextInt(wordFavorites.size())));
                    }
                }
                adapterFunctions.setDataChange(functionList);
            }
        };
        rvFunctions.setAdapter(adapterFunctions);
        // Pages go through this fragment's child FragmentManager, so they go with its view;
        // FragmentStatePagerAdapter keeps state only for nearby pages.
        mPagerAdapter = new ScreenSlidePagerAdapter(getChildFragmentManager());
        mPager.setAdapter(mPagerAdapter);

        // The switch is set from the saved state before its listener is attached, so restoring it
        // does not start or stop the service.
        swReminderWord.setChecked(SharedPreferencesControl.getStateReminderWordAnyWhere(getActivity()));
        swReminderWord.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                getActivity().startService(new Intent(getActivity(), ReminderWordService.class));
            } else {
                getActivity().stopService(new Intent(getActivity(), ReminderWordService.class));
            }
            // The state is saved after the service call so the switch matches on the next visit.
            SharedPreferencesControl.setStateReminderWordAnyWhere(getActivity(), isChecked);
        });
        reminderPage.setOnClickListener(v -> {
            getActivity().startActivity(new Intent(getActivity(), SettingReminderWordActivity.class));
        });

        // check BUY APP
        DictionaryActivity activity = (DictionaryActivity) getActivity();
        boolean isPurchase = activity.isPurchased();
        // The purchase card is hidden once the host reports the app as bought.
        if (isPurchase) {
            cardPurchaseApp.setVisibility(View.GONE);
        } else {
            cardPurchaseApp.setVisibility(View.VISIBLE);
        }
        // Each pair of views does the same thing, so tapping either the page or its inner layout
        // opens the same dialog or activity.
        appPurchasePage.setOnClickListener(v -> showDialogUpgradeApp());
        appPurchaseContent.setOnClickListener(v -> showDialogUpgradeApp());
        testPage.setOnClickListener(v -> startActivity(new Intent(getActivity(),TestActivity.class)));
        layoutTest.setOnClickListener(v -> startActivity(new Intent(getActivity(),TestActivity.class)));
        layoutVoc.setOnClickListener(v -> startActivity(VocabularyActivity.newInstance(getActivity())));
        testVoc.setOnClickListener(v -> startActivity(VocabularyActivity.newInstance(getActivity())));

    }
    private void initView(View v) {
        rvFunctions = v.findViewById(R.id.rv_function);
        mPager = v.findViewById(R.id.word_pager_home);
        swReminderWord = v.findViewById(R.id.sw_reminder_word);
        reminderPage = v.findViewById(R.id.reminder_page);
        appPurchasePage = v.findViewById(R.id.app_purchase_page);
        appPurchaseContent = v.findViewById(R.id.app_purchase_content);
        testPage = v.findViewById(R.id.test_page);
        layoutTest = v.findViewById(R.id.layout_test);
        layoutVoc = v.findViewById(R.id.layout_vocabulary);
        testVoc = v.findViewById(R.id.vocabulary_page);
        cardPurchaseApp = v.findViewById(R.id.card_view_remove_admod);
    }

    @Override
    public void deleteHistoryComplete(boolean result) {

    }

    @Override
    public void getHistoryComplete(List<Word> list) {
        // Storing one list rebuilds every card, so a history answer also picks a new favorite
        // word.
        wordHistories = list;
        setFunction();
        // initViewCreated asks the presenters for data before it creates adapterFunctions. A
        // callback that arrives that early only rebuilds functionList, and the adapter is then
        // built from that list.
        if (adapterFunctions != null) {
            adapterFunctions.setDataChange(functionList);
        }

    }

    @Override
    public void getHistoryError() {

    }

    @Override
    public void deleteFavoriteComplete(boolean result) {

    }

    @Override
    public void getFavoriteComplete(List<Word> list) {
        // Same flow as getHistoryComplete, for the favorite list.
        wordFavorites = list;
        setFunction();
        if (adapterFunctions != null) {
            adapterFunctions.setDataChange(functionList);
        }
    }

    @Override
    public void getFavoriteError() {

    }

    private void setFunction() {
       // A new list is built each time: the favorite card first, then the history card, each
       // showing a random word. A null or empty source adds no card, so the list holds zero, one
       // or two items. For example, with five favorites and no history, it holds one favorite card
       // whose word comes from a random index between 0 and 4.
       functionList = new ArrayList<>();
        // favorite
        if (wordFavorites != null && wordFavorites.size() > 0) {
            Word wordFv = wordFavorites.get(random.nextInt(wordFavorites.size()));
            Function functionFav = new Function(wordFv, null, FunctionAdapter.TYPE_FAVORITE);
            functionList.add(functionFav);
        }
        // history
        if (wordHistories != null && wordHistories.size() > 0) {
            Word word = wordHistories.get(random.nextInt(wordHistories.size()));
            Function functionHis = new Function(word, null, FunctionAdapter.TYPE_HISTORY);
            functionList.add(functionHis);
        }

    }


    private void showDialog() {
        final Dialog dialog = new Dialog(getActivity());
        // requestFeature has to run before setContentView, otherwise Android throws an exception.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.fragment_guide_change_language_dialog);
        View btnOk = dialog.findViewById(R.id.btnGuideOK);

        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The transparent background leaves only the layout's own drawing visible around the guide
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
    }
    private void showDialogUpgradeApp() {
        // Uses the same untitled full-screen window as showDialog, but keeps the default
        // background.
        final Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_buy_app);
        dialog.findViewById(R.id.btnCloseBuyApp).setOnClickListener(v -> dialog.dismiss());
        // The purchase itself is handed to the host activity; the dialog closes right after the
        // call.
        dialog.findViewById(R.id.btn_buy_app).setOnClickListener(v -> {
            DictionaryActivity activity = (DictionaryActivity) getActivity();
            activity.purchaseApp();
            dialog.dismiss();
        });
        dialog.show();
    }
    /**
     * Returns a new WordSlidePageFragment for every position. No position is passed to it, so each
     * page decides its own content.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return new WordSlidePageFragment();
        }

        @Override
        public int getCount() {
            // Integer.MAX_VALUE pages, so the pager can be swiped practically without end.
            return Integer.MAX_VALUE;
        }
    }
}
