/*
 * Loads vocabulary lists for a given type from AppModel and hands them to VocabularyView on the
 * Android main thread. Each query's subscription is held in the composite disposable from
 * BasePresenter. getVocabulary chains into getNewVoc when the learning list is short, while the
 * other loaders deliver a single list directly. The two update methods write word state or
 * learning count and report nothing back to the view.
 */
package com.jalnotia.dictionary.flow.presenter;

import android.content.Context;

import com.jalnotia.dictionary.base.BasePresenter;
import com.jalnotia.dictionary.database.DatabaseVocabularyHelper;
import com.jalnotia.dictionary.flow.model.AppModel;
import com.jalnotia.dictionary.flow.view.VocabularyView;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class VocabularyPresenter extends BasePresenter {

    private Context context;
    private AppModel appModel;
    /**
     * May be null, so every callback checks it before calling the view.
     */
    private VocabularyView vocabularyView;

    public VocabularyPresenter(Context context, VocabularyView vocabularyView) {
        this.context = context;
        this.vocabularyView = vocabularyView;
        // Each presenter builds its own model over a new database helper on the given context.
        this.appModel = new AppModel(context, new DatabaseVocabularyHelper(context));
    }

    // falls back to new vocabulary when fewer than 5 words are being learned
    public void getVocabulary(int typeVoc) {
        // Results are observed on the main thread so the view callbacks run on the UI thread.
        getCompositeDisposable().add(appModel.getVocLearning(typeVoc)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vocabularies -> {
                    // With 4 learning words the fallback loads new words instead; with 5 or more
                    // the learning list itself is shown.
                    if (vocabularies.size() >= 5) {
                        if (vocabularyView != null) {
                            vocabularyView.getVocabularySuccess(vocabularies);
                        }
                    } else {
                        getNewVoc(typeVoc);
                    }
                }, throwable -> {
                    if (vocabularyView != null) {
                        vocabularyView.getVocabularyError();
                    }
                }));
    }

    //get new voc to appear to learning
    private void getNewVoc(int typeVoc) {
        // Success or failure here ends the getVocabulary flow, giving the view exactly one
        // callback for that load.
        getCompositeDisposable().add(appModel.getVocNew(typeVoc)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vocabularies -> {
                    if (vocabularyView != null) {
                        vocabularyView.getVocabularySuccess(vocabularies);
                    }
                }, throwable -> {
                    if (vocabularyView != null) {
                        vocabularyView.getVocabularyError();
                    }
                }));
    }

    //get vocabulary that is being learned
    public void getLearningVoc(int typeVoc) {
        getCompositeDisposable().add(appModel.getVocLearning(typeVoc)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vocabularies -> {
                    if (vocabularyView != null) {
                        vocabularyView.getVocabularySuccess(vocabularies);
                    }
                }, throwable -> {
                    if (vocabularyView != null) {
                        vocabularyView.getVocabularyError();
                    }
                }));
    }

    //get mastered vocabulary
    public void getMarteredVoc(int typeVoc) {
        // Same delivery as getLearningVoc, but reads from getVocMartered.
        getCompositeDisposable().add(appModel.getVocMartered(typeVoc)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vocabularies -> {
                    if (vocabularyView != null) {
                        vocabularyView.getVocabularySuccess(vocabularies);
                    }
                }, throwable -> {
                    if (vocabularyView != null) {
                        vocabularyView.getVocabularyError();
                    }
                }));
    }

    public void updateState(int id, int typeVoc, int isState) {
        // Both handlers are empty, so the view gets no callback whether the update succeeds or
        // fails.
        getCompositeDisposable().add(appModel.updateStateVoc(id, typeVoc, isState)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {

                }, throwable -> {

                }));
    }

    public void updateCountLearning(int id, int typeVoc, int countLearning) {
        // Like updateState, the outcome is not passed to the view.
        getCompositeDisposable().add(appModel.updateCountLearningVoc(id, typeVoc, countLearning)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {

                }, throwable -> {

                }));
    }
}
