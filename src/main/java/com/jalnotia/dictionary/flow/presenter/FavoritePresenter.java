/*
 * Loads, clears and removes favorite words through an AppModel built from the given context,
 * passing results to FavoriteView. Each subscription is added to the composite disposable obtained
 * from BasePresenter.
 */
package com.jalnotia.dictionary.flow.presenter;

import android.content.Context;

import com.jalnotia.dictionary.base.BasePresenter;
import com.jalnotia.dictionary.flow.model.AppModel;
import com.jalnotia.dictionary.flow.view.FavoriteView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FavoritePresenter extends BasePresenter {
    private FavoriteView favoriteView;
    private AppModel appModel;

    public FavoritePresenter(Context context, FavoriteView favoriteView) {
        this.favoriteView = favoriteView;
        this.appModel = new AppModel(context);
    }

    public void getFavorite() {
        // No subscribeOn or observeOn is set here, unlike the delete methods. Work and delivery
        // therefore follow whatever schedulers the model's Observable already uses.
        getCompositeDisposable().add(appModel.getFavorite()
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        words -> favoriteView.getFavoriteComplete(words),
                        throwable -> favoriteView.getFavoriteError()
                )
        );
    }

    public void deleteAllFavorite() {
        // Errors are ignored, so on failure the view receives no callback at all.
        getCompositeDisposable().add(appModel.deleteAllFavorite()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> favoriteView.deleteFavoriteComplete(result),
                        throwable -> { }
                )
        );
    }

    public void deleteWordFavoriteById(String wordId) {
        // This shares deleteFavoriteComplete with deleteAllFavorite, so that callback alone does
        // not tell the view whether one word or all favorites were removed.
        getCompositeDisposable().add(appModel.removeWordFromFavorite(wordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> favoriteView.deleteFavoriteComplete(result), error -> {})
        );
    }
}
