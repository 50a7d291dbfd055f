/*
 * Connects the search screen to AppModel: it saves words to history or favorites, removes
 * favorites, checks whether a word is a favorite, builds suggestion lists and looks up a submitted
 * word. Each method starts one RxJava subscription, adds it to BasePresenter's composite
 * disposable and delivers results on the Android main thread to the suggestion or submit view.
 */
package com.jalnotia.dictionary.flow.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.jalnotia.dictionary.base.BasePresenter;
import com.jalnotia.dictionary.database.DatabaseHelper;
import com.jalnotia.dictionary.flow.entities.Word;
import com.jalnotia.dictionary.flow.model.AppModel;
import com.jalnotia.dictionary.flow.view.SearchSuggestionView;
import com.jalnotia.dictionary.flow.view.SearchSummitView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SearchViewPresenter extends BasePresenter {

    private AppModel appModel;
    private SearchSuggestionView suggestionView;
    /**
     * Set only by the four-argument constructor; checkExistsItemFromDb and searchSummit call it,
     * so presenters built with the three-argument constructor need to avoid those two methods.
     */
    private SearchSummitView summitView;
    private DatabaseHelper mDB = null;

    public SearchViewPresenter(Context context, SearchSuggestionView _suggestion, DatabaseHelper _mDB) {
        this.suggestionView = _suggestion;
        this.mDB = _mDB;
        appModel = new AppModel(context, mDB);
    }

    public SearchViewPresenter(Context context, SearchSuggestionView _suggestion, SearchSummitView _submitted, DatabaseHelper _mDB) {
        this.suggestionView = _suggestion;
        this.summitView = _submitted;
        this.mDB = _mDB;
        appModel = new AppModel(context, mDB);
    }

    /**
     * Fire-and-forget save: the result and any error arrive on the main thread but neither reaches
     * a view, and with no subscribeOn here the work runs wherever AppModel's stream runs it.
     */
    public void addWordHistory(Word word, int languageType) {
        getCompositeDisposable().add(
                appModel.saveWordToHistoric(word, languageType)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {

                        }, error -> {

                        }));
    }

    public void addWordFavorite(Word word, int languageType) {
        getCompositeDisposable().add(
                appModel.saveWordToFavorite(word, languageType)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {

                        }, error -> {

                        }));
    }

    /**
     * The boolean from AppModel goes unchanged to the submit view; on error the view gets no call.
     */
    public void checkExistsItemFromDb(String wordId) {
        getCompositeDisposable().add(
                appModel.checkExistsItemFromDb(wordId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aBoolean -> summitView.showExistsWordInFavorite(aBoolean), error -> {

                        }));
    }

    public void removeWordFavorite(String wordId) {
        getCompositeDisposable().add(
                appModel.removeWordFromFavorite(wordId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {

                        }, error -> {

                        }));
    }

    /**
     * An empty query shows the recent history; otherwise matching history entries
     * are shown followed by the dictionary suggestions.
     *
     * @param queryText text typed by the user
     */
    public void searchSuggestion(String queryText) {
        // TextUtils.isEmpty treats null and "" alike, so both show the limited history; if nothing
        // arrives within one second the timeout error is ignored and the view gets no update.
        if (TextUtils.isEmpty(queryText)) {
            // if query == empty
            getCompositeDisposable().add(appModel.getHistoricLimit()
                    .timeout(1L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> suggestionView.searchSuggestionCompleted(list), error -> {

                    }));


        } else {
            // zip pairs the first history-match list with the first dictionary list and appends
            // the second to the first, so history comes first: ["apple"] and ["apply", "apt"] give
            // ["apple", "apply", "apt"].
            getCompositeDisposable().add(Observable.zip(appModel.getSuggestionHistoric(queryText), appModel.getSuggestion(queryText), (itemHistorics, itemSuggestions) -> {
                itemHistorics.addAll(itemSuggestions);
                return itemHistorics;
            })
                    .timeout(1L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> suggestionView.searchSuggestionCompleted(list),
                            throwable -> {

                            }));
        }

    }

    /**
     * The lookup runs on the IO scheduler; a failure's message goes to showError and is null when
     * the throwable carries none.
     */
    public void searchSummit(String queryText) {
        getCompositeDisposable().add(appModel.getWordSummit(queryText).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        word -> summitView.showMeanWordSummitFinish(word),
                        error -> summitView.showError(error.getMessage())));
    }


}
