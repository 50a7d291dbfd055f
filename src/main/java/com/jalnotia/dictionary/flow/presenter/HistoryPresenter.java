/*
 * Loads and deletes the user's word-lookup history through AppModel and reports each outcome to
 * HistoryView. Every subscription is added to the base presenter's composite disposable, so the
 * caller does not hold the individual disposables. The two delete calls run on the io scheduler
 * and deliver to the main thread, while the read sets no such schedulers.
 */
package com.jalnotia.dictionary.flow.presenter;

import android.content.Context;

import com.jalnotia.dictionary.base.BasePresenter;
import com.jalnotia.dictionary.flow.model.AppModel;
import com.jalnotia.dictionary.flow.view.HistoryView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HistoryPresenter extends BasePresenter {
    private AppModel appModel;
    private HistoryView historyView;

    public HistoryPresenter(Context context, HistoryView historyView) {
        this.historyView = historyView;
        this.appModel = new AppModel(context);
    }

    /**
     * No subscribeOn or observeOn is set, so the view callbacks run on whatever thread the model's
     * stream emits on; only unsubscription is moved to the main thread.
     */
    public void getHistory() {
        getCompositeDisposable().add(appModel.getHistory()
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .subscribe(words -> historyView.getHistoryComplete(words), throwable -> {
                    historyView.getHistoryError();
                }));
    }

    /**
     * Both deletes report through deleteHistoryComplete, and their errors are dropped, so the view
     * gets no callback when a delete fails.
     */
    public void deleteAllHistory() {
        getCompositeDisposable().add(appModel.deleteAllHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> historyView.deleteHistoryComplete(success), throwable ->{
                }));
    }

    public void deleteWordHistory(String wordId) {
        getCompositeDisposable().add(appModel.deleteWordHistory(wordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> historyView.deleteHistoryComplete(success), throwable ->{}));
    }
}
