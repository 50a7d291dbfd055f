/*
 * Builds a two-choice word quiz from the dictionary database on background threads and reports
 * each result to a view. A word fetch runs RandomWordGameAsyncTask twice: the first pass picks a
 * question word, and the second picks a distractor whose word differs from it. setAnswer then
 * places the two words randomly into choices A and B. The question text is loaded separately by
 * getQuestionGameRandom, which reads a definition for the word's id and stores it on the same
 * WordGame. Every task uses the DatabaseHelper chosen in the constructor, and a null or empty
 * result is reported to the view as a DB error code.
 */
package com.jalnotia.dictionary.flow.presenter;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.jalnotia.dictionary.database.DatabaseHelper;
import com.jalnotia.dictionary.flow.entities.Language;
import com.jalnotia.dictionary.flow.entities.WordGame;
import com.jalnotia.dictionary.flow.view.RandomWordGameView;
import com.jalnotia.dictionary.util.Contants;
import com.jalnotia.dictionary.util.SharedPreferencesControl;
import com.jalnotia.dictionary.util.UtilRandom;

import java.util.ArrayList;
import java.util.List;

public class RandomWordGamePresenter {
    private RandomWordGameView randomWordGameView;
    private DatabaseHelper mDB = null;
    private Context mContext;

    public RandomWordGamePresenter(Context context, RandomWordGameView _randomWordView) {
        this.mContext = context;
        Language languageChoose = SharedPreferencesControl.getLanguageDefaultFromSharedPreference(context);
        // The language-specific database is opened only when a default language is stored, has a
        // non-empty id and is marked downloaded; any other case falls back to the helper built
        // from the context alone.
        if (languageChoose != null && !TextUtils.isEmpty(languageChoose.getLanguageId()) && languageChoose.getIsDownload()) {
            mDB = new DatabaseHelper(context, languageChoose.getLanguageId(), languageChoose.getLanguageTypeNumber());
        } else {
            mDB = new DatabaseHelper(context);
        }
        this.randomWordGameView = _randomWordView;
    }

    public void getWordGameRandom() {
        // Passing null as the prior word marks this as the first pass, so onPostExecute chains a
        // second task instead of showing a result.
        RandomWordGameAsyncTask randomWordGameAsyncTask = new RandomWordGameAsyncTask(mDB, null);
        randomWordGameAsyncTask.execute();
    }

    public void getQuestionGameRandom(WordGame wordGame) {
        // The given WordGame is changed in place: on success its question is replaced by the
        // looked-up text before the view receives it.
        GetDescWordGameAsyncTask getDescWordGameAsyncTask = new GetDescWordGameAsyncTask(mDB, wordGame);
        getDescWordGameAsyncTask.execute();
    }

    private class GetDescWordGameAsyncTask extends AsyncTask<String, Void, String> {
        private DatabaseHelper mDB;
        private WordGame wordGame;

        private GetDescWordGameAsyncTask(DatabaseHelper _mDB, WordGame wordGame) {
            this.mDB = _mDB;
            this.wordGame = wordGame;
        }

        @Override
        protected String doInBackground(String... params) {
            String desc = null;
            try {
                // Any exception, including one from a null wordGame or null cursor, is swallowed
                // and leaves desc null, which onPostExecute reports as a DB error.
                Cursor cursor = mDB.descWordEEFromDB(this.wordGame.getId());
                desc = parseCursorRandomEeToWordGame(cursor);
                cursor.close();
            } catch (Exception e) {
            }

            return desc;
        }

        @Override
        protected void onPostExecute(String result) {
            if (!TextUtils.isEmpty(result)) {
                if (wordGame != null) {
                    wordGame.setQuestion(result);
                }

                if (RandomWordGamePresenter.this.randomWordGameView != null) {
                    RandomWordGamePresenter.this.randomWordGameView.showCompleteWordEeGame(wordGame);
                }
            } else {
                if (RandomWordGamePresenter.this.randomWordGameView != null) {
                    RandomWordGamePresenter.this.randomWordGameView.showErrorWordEeGame(Contants.ErrorCode.DB);
                }
            }
        }
    }

    private class RandomWordGameAsyncTask extends AsyncTask<String, Void, WordGame> {
        private DatabaseHelper mDB;
        private WordGame wordGame;

        private RandomWordGameAsyncTask(DatabaseHelper _mDB, WordGame _wordGame) {
            this.mDB = _mDB;
            this.wordGame = _wordGame;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (RandomWordGamePresenter.this.randomWordGameView != null) {
                RandomWordGamePresenter.this.randomWordGameView.showPreRandomWordGame();
            }
        }

        @Override
        protected WordGame doInBackground(String... params) {
            WordGame word = null;
            try {
                Cursor cursor = mDB.randomWordFromDB();
                // With no prior word, the answer to avoid stays empty, so the parser accepts the
                // first complete row.
                String answer = "";
                if (wordGame != null) {
                    answer = wordGame.getAnswer();
                }

                word = parseCursorRandomToWordGame(cursor, answer);
                cursor.close();
            } catch (Exception e) {
            }

            return word;
        }

        @Override
        protected void onPostExecute(WordGame result) {
            // A null result from either pass reports a DB error; on the first pass, no second task
            // is started.
            if (result != null) {
                if (wordGame != null) {
                    // Second pass: wordGame holds the question word from the first pass, and
                    // result is the distractor.
                    wordGame = setAnswer(wordGame, result);
                   if (RandomWordGamePresenter.this.randomWordGameView != null) {
                        RandomWordGamePresenter.this.randomWordGameView.showCompleteRandomWordGame(wordGame);
                   }
                } else {
                    // First pass picked the question word; run again to pick the other answer choice.
                    RandomWordGameAsyncTask randomWordGameAsyncTask = new RandomWordGameAsyncTask(this.mDB, result);
                    randomWordGameAsyncTask.execute();
                }

            } else {
                if (RandomWordGamePresenter.this.randomWordGameView != null) {
                    RandomWordGamePresenter.this.randomWordGameView.showErrorRandomWordGame(Contants.ErrorCode.DB);
                }
            }
        }
    }

    // Returns the first complete row whose word differs from _answer, or the only row if just one was read.
    private WordGame parseCursorRandomToWordGame(Cursor cursor, String _answer) {
        WordGame word = null;
        try {
            List<WordGame> resultList = new ArrayList<>();
            // The do-while reads the current row before advancing, so the cursor must already be
            // on a row; an empty or unpositioned cursor throws, and the catch below makes the
            // method return null.
            do {
                String id    = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                String answer = cursor.getString(cursor.getColumnIndexOrThrow("word"));
                String desc    = cursor.getString(cursor.getColumnIndexOrThrow("desc"));

                WordGame wordResult = new WordGame(id, desc, answer);
                resultList.add(wordResult);
            } while (cursor.moveToNext());

            if (resultList.size() > 1) {
                for (WordGame item: resultList) {
                    // A row counts as complete when its id, word and description are non-empty and
                    // the description contains no '@'.
                    if (!TextUtils.isEmpty(item.getId()) && !TextUtils.isEmpty(item.getAnswer()) && !TextUtils.isEmpty(item.getQuestion()) && !item.getQuestion().contains("@")) {
                        // Example: with _answer "apple" and rows apple, Apple and pear, the first
                        // two fail the case-insensitive check and pear is chosen; if no row
                        // qualifies, word stays null and the caller reports an error.
                        if (TextUtils.isEmpty(_answer) || !item.getAnswer().equalsIgnoreCase(_answer)) {
                            word = item;
                            break;
                        }
                    }
                }
            } else if (resultList.size() == 1) {
                // A lone row is returned without the completeness or distinct-word checks, so the
                // second pass can return the same word as the question.
                word = resultList.get(0);
            }
        } catch (Exception e) {
        }

        return word;
    }

    private String parseCursorRandomEeToWordGame(Cursor cursor) {
        String desc = null;
        try {
            // Only the cursor's current row is read; as in the row parser, a cursor not on a row
            // throws and desc stays null.
            desc    = cursor.getString(cursor.getColumnIndexOrThrow("definition"));

        } catch (Exception e) {
        }

        return desc;
    }

    private WordGame setAnswer(WordGame wordGame, WordGame result) {
        // A value of 1 puts the question word in choice A and the distractor in B; any other value
        // swaps them.
        int valueRandom = UtilRandom.random(1, 2);
        if (valueRandom  == 1) {
            wordGame.setAnswerA(wordGame.getAnswer());
            wordGame.setAnswerB(result.getAnswer());
        } else {
            wordGame.setAnswerB(wordGame.getAnswer());
            wordGame.setAnswerA(result.getAnswer());
        }

        return wordGame;
    }
}
