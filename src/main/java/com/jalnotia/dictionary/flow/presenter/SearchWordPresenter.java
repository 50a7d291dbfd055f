/*
 * Looks up a word for the search-word dialog: searchWordClick runs AppModel's lookup on the IO
 * scheduler and delivers the outcome on the main thread to the dialog view, with the subscription
 * held in BasePresenter's composite disposable.
 */
package com.jalnotia.dictionary.flow.presenter;

import android.content.Context;

import com.jalnotia.dictionary.base.BasePresenter;
import com.jalnotia.dictionary.database.DatabaseHelper;
import com.jalnotia.dictionary.flow.model.AppModel;
import com.jalnotia.dictionary.flow.view.SearchWordDialogView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SearchWordPresenter extends BasePresenter {

    private SearchWordDialogView dialogView;

    private AppModel appModel;

    public SearchWordPresenter(Context context,  SearchWordDialogView view, DatabaseHelper _mDB) {
        this.dialogView = view;
        appModel = new AppModel(context, _mDB);
    }

    /**
     * A found word is shown in the dialog; on failure only the error's message is passed on, which
     * is null for throwables without one.
     */
    public void searchWordClick(String queryText) {
        getCompositeDisposable().add(appModel.getWordSummit(queryText).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        word -> dialogView.showMeanWordDialog(word),
                        error -> dialogView.showErrorWordDialog(error.getMessage())));
    }
}
