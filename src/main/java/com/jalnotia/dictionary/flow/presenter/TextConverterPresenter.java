/*
 * Converts dictionary entry text into styled spans and shows them in a TextView given by the
 * caller, telling the TextConverterView when work starts and ends. The HTML path parses the string
 * with Jsoup on the io scheduler, picks one of two element sets, converts each element on io and
 * appends the results on the main thread. Its subscriptions go into the composite disposable from
 * BasePresenter. The title and plain-text paths use AsyncTasks that call ConverterBefore, convert
 * off the main thread, then set the text and call ConverterComplete. Word clicks go straight to
 * the view.
 */
package com.jalnotia.dictionary.flow.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import com.jalnotia.dictionary.base.BasePresenter;
import com.jalnotia.dictionary.flow.entities.MyDocument;
import com.jalnotia.dictionary.flow.view.TextConverterView;
import com.jalnotia.dictionary.interfaces.OnClickInterface;
import com.jalnotia.dictionary.util.TextConverter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class TextConverterPresenter extends BasePresenter implements OnClickInterface {
    TextConverterView textConverterView;
    Context context;
    TextConverter textConverterModel;

    public TextConverterPresenter(Context _context, TextConverterView _textConverterView){
        // The model is built with this presenter, which implements OnClickInterface.
        this.textConverterModel = new TextConverter(this);
        this.textConverterView = _textConverterView;
        this.context = _context;
    }

    @Override
    public void onClickText(String word) {
        // Forwards the clicked word unchanged, so the view decides what a click does.
        this.textConverterView.ConverterClickText(word);
    }

    public void RunConverterHtmlToText(String word, TextView infoMeanWord){
        // A one-element array lets the anonymous runnables change the flag. The first element
        // delivered clears the old text and later ones append, so a new lookup replaces the
        // previous meaning instead of adding to it.
        final boolean[] isFirst = {true};
        // A failed parse ends the conversion, so the progress does not stay on screen.
        final Consumer<Throwable> onError = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                textConverterView.ConverterComplete();
            }
        };

        // This subscription and the per-element ones go into the composite disposable, so
        // onDetach stops them all. Jsoup parsing of the whole string runs on the io scheduler.
        getCompositeDisposable().add(Observable.just(word)
                .map(new Function<String, MyDocument>() {
                    @Override
                    public MyDocument apply(String s) throws Exception {
                        // The document is parsed once here, and later steps only work on the
                        // elements picked from it.
                        Document doc = Jsoup.parse(s);
                        Elements des = TextConverter.getElementDivP10(doc);
                        // The result is type 1 when getElementDivP10 finds at least one element.
                        // Otherwise it is type 2 with the elements from getElementDivP10L, even if
                        // that set is also empty.
                        if(des!= null && des.size() > 0)return new MyDocument(des, 1);
                        return new MyDocument(TextConverter.getElementDivP10L(doc), 2);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MyDocument>() {
                    @Override
                    public void accept(MyDocument myDocument) throws Exception {
                        // The type picks the parser that matches the selector the elements came
                        // from: type 1 uses parseElementDivP10 and type 2 uses
                        // parseElementDivP10L. Each element is mapped on io, and results arrive on
                        // the main thread in list order.
                        if(myDocument.getType() == 1) getCompositeDisposable().add(Observable.fromIterable(myDocument.getElements())
                                .map(new Function<Element, SpannableStringBuilder>() {
                                    @Override
                                    public SpannableStringBuilder apply(Element element) throws Exception {
                                        return TextConverter.parseElementDivP10(element);
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<SpannableStringBuilder>() {
                                    @Override
                                    public void accept(final SpannableStringBuilder spannableStringBuilder) throws Exception {
                                        // ConverterComplete runs once per element, so a
                                        // three-element entry calls it three times. With an empty
                                        // element list nothing is posted, the TextView keeps its
                                        // old text and ConverterComplete is never called.
                                        infoMeanWord.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // isFirst is read and written only inside runnables
                                                // posted to the TextView, which run one at a time on
                                                // the main thread, so the clear happens exactly
                                                // once.
                                                if(isFirst[0])infoMeanWord.setText("");
                                                isFirst[0] = false;
                                                infoMeanWord.append(spannableStringBuilder);
                                                textConverterView.ConverterComplete();
                                            }
                                        });
                                    }
                                }, onError));
                        else getCompositeDisposable().add(Observable.fromIterable(myDocument.getElements())
                                .map(new Function<Element, SpannableStringBuilder>() {
                                    @Override
                                    public SpannableStringBuilder apply(Element element) throws Exception {
                                        return TextConverter.parseElementDivP10L(element);
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<SpannableStringBuilder>() {
                                    @Override
                                    public void accept(final SpannableStringBuilder spannableStringBuilder) throws Exception {
                                        infoMeanWord.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Same clear-then-append steps as the type 1 branch,
                                                // sharing the same isFirst flag.
                                                if(isFirst[0])infoMeanWord.setText("");
                                                isFirst[0] = false;
                                                infoMeanWord.append(spannableStringBuilder);
                                                textConverterView.ConverterComplete();
                                            }
                                        });
                                    }
                                }, onError));
                    }
                }, onError));
    }

    public void RunConverterTitleHtmlToText(String word, TextView infoMeanWord){
        // Each call makes a new task, since an AsyncTask can run only once. These tasks are not
        // added to the composite disposable.
        new ConverterTitleAsyncTask(word, infoMeanWord).execute();
    }

    public void RunConverterPlainTextToSpannable(String word, TextView infoMeanWord){
        new ConverterPlainTextToSpannableAsyncTask(word, infoMeanWord).execute();
    }

    /**
     * Converts a title with TitleHtmlToText and replaces the whole TextView text in one step,
     * unlike the element-by-element HTML path.
     */
    private class ConverterTitleAsyncTask extends AsyncTask<Void, SpannableString, SpannableString>{

        private String wordInput;
        private TextView tvInfoMeanWord;

        private ConverterTitleAsyncTask(String wordInput, TextView tvInfoMeanWord) {
            this.wordInput = wordInput;
            this.tvInfoMeanWord = tvInfoMeanWord;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the view can show progress first.
            textConverterView.ConverterBefore();
        }

        @Override
        protected SpannableString doInBackground(Void... voids) {
            SpannableString spannableString = null;
            // Empty or null input skips the conversion and returns null, and
            // TextView.setText(null) then shows empty text.
            if (!TextUtils.isEmpty(wordInput)) {
                spannableString = TextConverter.TitleHtmlToText(wordInput);
            }
            return spannableString;
        }

        @Override
        protected void onPostExecute(SpannableString spannableString) {
            super.onPostExecute(spannableString);
            // onPostExecute runs on the main thread, so the TextView can be touched here directly.
            tvInfoMeanWord.setText(spannableString);
            textConverterView.ConverterComplete();
        }
    }

    /**
     * Same steps as the title task, but the conversion is PlainTextToSpannable, which gives a
     * SpannableStringBuilder.
     */
    private class ConverterPlainTextToSpannableAsyncTask extends AsyncTask<Void, SpannableStringBuilder, SpannableStringBuilder>{

        private String wordInput;
        private TextView tvInfoMeanWord;

        private ConverterPlainTextToSpannableAsyncTask(String wordInput, TextView tvInfoMeanWord) {
            this.wordInput = wordInput;
            this.tvInfoMeanWord = tvInfoMeanWord;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            textConverterView.ConverterBefore();
        }

        @Override
        protected SpannableStringBuilder doInBackground(Void... voids) {
            SpannableStringBuilder spannableStringBuilder = null;
            // Null or empty input skips the conversion, so the TextView is cleared but
            // ConverterComplete still runs.
            if (!TextUtils.isEmpty(wordInput)) {
                spannableStringBuilder = TextConverter.PlainTextToSpannable(wordInput);
            }
            return spannableStringBuilder;
        }

        @Override
        protected void onPostExecute(SpannableStringBuilder spannableStringBuilder) {
            super.onPostExecute(spannableStringBuilder);
            tvInfoMeanWord.setText(spannableStringBuilder);
            textConverterView.ConverterComplete();
        }
    }
}
