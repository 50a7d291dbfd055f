/*
 * Loads vocabulary test words for a group and category through an AppModel backed by
 * DatabaseTestVocabularyHelper rather than the dictionary DatabaseHelper, and delivers either the
 * words or a failure signal to TestVocabularyView on the main thread.
 */
package com.jalnotia.dictionary.flow.presenter;

import android.content.Context;

import com.jalnotia.dictionary.base.BasePresenter;
import com.jalnotia.dictionary.database.DatabaseTestVocabularyHelper;
import com.jalnotia.dictionary.flow.model.AppModel;
import com.jalnotia.dictionary.flow.view.TestVocabularyView;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class TestVocabularyPresenter extends BasePresenter {

    private Context context;
    private TestVocabularyView vocabularyView;
    private AppModel appModel;

    public TestVocabularyPresenter(Context context,TestVocabularyView vocabularyView) {
        this.context = context;
        this.vocabularyView = vocabularyView;
        // Each presenter creates its own DatabaseTestVocabularyHelper from the given context.
        this.appModel = new AppModel(context, new DatabaseTestVocabularyHelper(context));
    }

    public void getVocabulary(String idGroup, String category) {
        getCompositeDisposable().add(appModel.getVocabularyTest(idGroup, category)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wordGames -> {
                    // Both callbacks check vocabularyView for null, so a null view gets no call
                    // instead of a NullPointerException; the error callback passes on no detail of
                    // the throwable.
                    if(vocabularyView != null) {
                        vocabularyView.getWordTestSuccess(wordGames);
                    }

                }, throwable -> {
                    if(vocabularyView != null) {
                        vocabularyView.getWordTestError();
                    }

                }));
    }
}
