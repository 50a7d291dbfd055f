/*
 * Turns dictionary entry strings into styled text shown in a caller-supplied TextView, keeping the
 * conversion off the main thread and reporting progress through the view. HTML meanings go through
 * a two-stage Rx chain: Jsoup parses the string and picks one of two element layouts, then each
 * element is converted and appended in turn. Title HTML and plain text use AsyncTasks that call
 * ConverterDialogBefore, convert in the background, then replace the TextView's text and call
 * ConverterDialogComplete. Rx subscriptions are registered with the composite disposable inherited
 * from BasePresenter.
 */
package com.jalnotia.dictionary.flow.presenter;

import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import com.jalnotia.dictionary.base.BasePresenter;
import com.jalnotia.dictionary.flow.entities.MyDocument;
import com.jalnotia.dictionary.flow.view.TextConverterDialogView;
import com.jalnotia.dictionary.util.TextConverterDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TimerTask;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class TextConverterDialogPresenter extends BasePresenter {

    TextConverterDialogView textConverterView;
    TextConverterDialog textConverterDialog;

    public TextConverterDialogPresenter(TextConverterDialogView _textConverterView) {
        textConverterView = _textConverterView;
        textConverterDialog = new TextConverterDialog();
    }

    /**
     * Unlike the other two entry points, this one appends to infoMeanWord rather than replacing
     * its text, and it does not call ConverterDialogBefore, so the caller starts any progress
     * display itself.
     */
    public void RunConverterHtmlToText(String word, TextView infoMeanWord) {
        // Parsing runs on the io scheduler and the result comes back on the main thread; the
        // subscriptions are held by the composite disposable, and a failure ends the progress.
        getCompositeDisposable().add(Observable.just(word).map(arg -> {
            MyDocument myDocument;
            Document doc = Jsoup.parse(arg);
            Elements elements = TextConverterDialog.getElementDivP10(doc);
            if (elements != null && elements.size() > 0) {
                // Type 1 marks the P10 layout; the subscriber below reads it to choose
                // parseElementDivP10.
                myDocument = new MyDocument(elements, 1);
            } else {
                // No P10 elements found: fall back to the P10L layout
                Elements elementsL = TextConverterDialog.getElementDivP10L(doc);
                // Tagged 2 without checking whether elementsL has entries; any type other than 1
                // takes the P10L branch below.
                myDocument = new MyDocument(elementsL, 2);
            }
            return myDocument;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(myDoc -> {
                    // The type set in the first stage decides which element parser the second
                    // stage runs.
                    if (myDoc.getType() == 1) {
                        // Each element is converted on the io scheduler and emitted in source
                        // order, so the pieces are appended to the TextView in document order;
                        // ConverterDialogComplete runs once per element, so a document with three
                        // elements notifies the view three times.
                        getCompositeDisposable().add(Observable.fromIterable(myDoc.getElements()).map(arg -> TextConverterDialog.parseElementDivP10(arg)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(spannableStringBuilder -> {
                            // post queues the append on the TextView's message queue, so it runs
                            // after the current main-thread work; the TimerTask is used here only
                            // as a Runnable.
                            infoMeanWord.post(new TimerTask() {
                                @Override
                                public void run() {
                                    infoMeanWord.append(spannableStringBuilder);
                                    textConverterView.ConverterDialogComplete();
                                }
                            });
                        }, error -> textConverterView.ConverterDialogComplete()));
                    } else {
                        getCompositeDisposable().add(Observable.fromIterable(myDoc.getElements()).map(arg -> TextConverterDialog.parseElementDivP10L(arg)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(spannableStringBuilder -> {
                            infoMeanWord.post(new TimerTask() {
                                @Override
                                public void run() {
                                    infoMeanWord.append(spannableStringBuilder);
                                    textConverterView.ConverterDialogComplete();
                                }
                            });
                        }, error -> textConverterView.ConverterDialogComplete()));
                    }
                }, error -> textConverterView.ConverterDialogComplete()));
    }

    public void RunConverterTitleHtmlToText(String word, TextView infoMeanWord) {
        // AsyncTask runs onPreExecute and onPostExecute on the UI thread and doInBackground on a
        // background thread, in that order.
        new ConverterTitleAsyncTask(word, infoMeanWord).execute();
    }

    public void RunConverterPlainTextToSpannable(String word, TextView infoMeanWord) {
        new ConverterPlainTextToSpannableAsyncTask(word, infoMeanWord).execute();
    }

    private class ConverterTitleAsyncTask extends AsyncTask<Void, SpannableString, SpannableString> {
        private String wordInput;
        private TextView tvInfoMeanWord;

        private ConverterTitleAsyncTask(String _word, TextView _infoMeanWord) {
            wordInput = _word;
            tvInfoMeanWord = _infoMeanWord;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            textConverterView.ConverterDialogBefore();
        }

        @Override
        protected SpannableString doInBackground(Void... voids) {
            SpannableString results = null;
            // Null or empty input skips conversion and returns null, which TextView.setText shows
            // as empty text.
            if (!TextUtils.isEmpty(wordInput)) {
                results = TextConverterDialog.TitleHtmlToText(wordInput);
            }
            return results;
        }

        @Override
        protected void onPostExecute(SpannableString results) {
            super.onPostExecute(results);
            // Replaces any existing text in the TextView.
            tvInfoMeanWord.setText(results);
            textConverterView.ConverterDialogComplete();
        }
    }

    private class ConverterPlainTextToSpannableAsyncTask extends AsyncTask<Void, SpannableStringBuilder, SpannableStringBuilder> {
        private String wordInput;
        private TextView tvInfoMeanWord;

        private ConverterPlainTextToSpannableAsyncTask(String _word, TextView _infoMeanWord) {
            wordInput = _word;
            tvInfoMeanWord = _infoMeanWord;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            textConverterView.ConverterDialogBefore();
        }

        @Override
        protected SpannableStringBuilder doInBackground(Void... voids) {
            SpannableStringBuilder results = null;
            // Same guard as the title task: null or empty input leaves results null and clears the
            // TextView.
            if (!TextUtils.isEmpty(wordInput)) {
                results = TextConverterDialog.PlainTextToSpannable(wordInput);
            }
            return results;
        }

        @Override
        protected void onPostExecute(SpannableStringBuilder results) {
            super.onPostExecute(results);
            tvInfoMeanWord.setText(results);
            textConverterView.ConverterDialogComplete();
        }
    }

}
