/*
 * Presenter contract: a detach hook and access to its disposables.
 */
package com.jalnotia.dictionary.base;

import io.reactivex.disposables.CompositeDisposable;

public interface MvpPresenter {

    void onDetach();
    CompositeDisposable getCompositeDisposable();
}
