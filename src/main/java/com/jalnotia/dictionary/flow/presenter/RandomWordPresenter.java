/*
 * Fetches a random word and a word's description through AppModel and hands them to
 * RandomWordView. Each request subscribes on the RxJava io scheduler, is observed on the Android
 * main thread, and is added to the composite disposable from BasePresenter, so clearing that
 * container drops the pending callbacks. Both requests report failures through
 * showErrorRandomWord.
 */
package com.jalnotia.dictionary.flow.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.jalnotia.dictionary.base.BasePresenter;
import com.jalnotia.dictionary.database.DatabaseHelper;
import com.jalnotia.dictionary.flow.model.AppModel;
import com.jalnotia.dictionary.flow.view.RandomWordView;
import com.jalnotia.dictionary.util.Contants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RandomWordPresenter extends BasePresenter {
    private RandomWordView randomWordView;
    private AppModel appModel;

    public RandomWordPresenter(Context context, RandomWordView _randomWordView, DatabaseHelper _mDB) {
        // The caller supplies the database helper, which is passed to AppModel; this presenter
        // does not pick a database itself.
        this.appModel = new AppModel(context, _mDB);
        this.randomWordView = _randomWordView;
    }

    public void getWordRandom() {
        this.getCompositeDisposable().add(this.appModel.getRandomWord()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(word -> {
                            RandomWordPresenter.this.randomWordView.showCompleteRandomWord(word);
                        },
                        error -> {
                            // The view receives the throwable's message, which can be null for
                            // exceptions created without one.
                            RandomWordPresenter.this.randomWordView.showErrorRandomWord(error.getMessage());
                        }));
    }


    public void getDescWordById(String id) {
        // An empty or null id skips the query entirely and reports TEXT_EMPTY right away on the
        // calling thread.
        if (!TextUtils.isEmpty(id)) {
            this.getCompositeDisposable().add(this.appModel.getDescWordById(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(desc -> {
                                RandomWordPresenter.this.randomWordView.showCompleteMeanWordByEe(desc);
                            },
                            error -> {
                                RandomWordPresenter.this.randomWordView.showErrorRandomWord(error.getMessage());
                            }));
        } else {
            // The "%s" format turns the error code into text so that it fits the same string
            // parameter as the error messages above.
            this.randomWordView.showErrorRandomWord(String.format("%s", Contants.ErrorCode.TEXT_EMPTY));
        }
    }
}
