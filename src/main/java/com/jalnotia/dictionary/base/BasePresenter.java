/*
 * Owns one CompositeDisposable for RxJava subscriptions, created with the presenter and disposed
 * in onDetach, after which anything added to it is disposed at once.
 */
package com.jalnotia.dictionary.base;

import io.reactivex.disposables.CompositeDisposable;

public class BasePresenter implements MvpPresenter {

    private final CompositeDisposable mCompositeDisposable;

    public BasePresenter() {
        mCompositeDisposable = new CompositeDisposable();
    }


    @Override
    public void onDetach() {
        mCompositeDisposable.dispose();
    }


    @Override
    public CompositeDisposable getCompositeDisposable() {
        return mCompositeDisposable;
    }
}
