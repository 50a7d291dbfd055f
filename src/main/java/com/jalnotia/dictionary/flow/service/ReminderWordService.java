/*
 * Shows a floating, draggable overlay card that cycles through random words from the default
 * dictionary, favorites or history, as chosen by the stored reminder type. onCreate builds the
 * window, fills the first word, starts a java.util.Timer and attaches the view. Each timer run
 * picks a new word and, for favorites and history, posts the text and fade animations back to the
 * view's thread. Default-dictionary words arrive through RandomWordPresenter callbacks on the
 * RandomWordView methods. A tap opens WordDetailActivity for the shown word, and onDestroy cancels
 * the timer, removes the window and detaches the presenter.
 */
package com.jalnotia.dictionary.flow.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalnotia.dictionary.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.jalnotia.dictionary.database.DatabaseHelper;
import com.jalnotia.dictionary.database.RealmWordHelper;
import com.jalnotia.dictionary.flow.activity.WordDetailActivity;
import com.jalnotia.dictionary.flow.entities.Language;
import com.jalnotia.dictionary.flow.entities.Word;
import com.jalnotia.dictionary.flow.presenter.RandomWordPresenter;
import com.jalnotia.dictionary.flow.view.RandomWordView;
import com.jalnotia.dictionary.util.Contants;
import com.jalnotia.dictionary.util.LanguageTypes;
import com.jalnotia.dictionary.util.SharedPreferencesControl;
import com.jalnotia.dictionary.util.UtilRandom;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ReminderWordService extends Service implements RandomWordView {

    private WindowManager.LayoutParams params;
    private WindowManager windowManager;
    private View myView;
    private TextView tvId, tvWord, tvMean;

    private RealmWordHelper realmWordHelper;
    private List<Word> wordHistories;
    private List<Word> wordFavorites;

    /**
     * wordId, wordTitle and wordMean carry the current word between the picker methods, the posted
     * UI updates and the tap handler. wordId holds the word text as well.
     */
    private String wordId;
    private String wordTitle; // random
    private String wordMean;  // random

    private Timer timer;
    private RandomWordPresenter randomWordPresenter;
    private DatabaseHelper dbHelper = null;


    @Override
    public void onCreate() {
        super.onCreate();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // TYPE_PHONE with FLAG_NOT_FOCUSABLE lets the card float over other apps without taking
        // key input away from them. Adding such a window needs the overlay permission.
        params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        // With top-left gravity, x and y are pixel offsets from the screen's top-left corner, and
        // the drag handler changes them.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = 0;
        params.y = 100;

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        myView = inflater.inflate(R.layout.widget_content_reminder_word, null);
        tvId = myView.findViewById(R.id.reminder_word_id);
        tvWord = myView.findViewById(R.id.reminder_word_title);
        tvMean = myView.findViewById(R.id.reminder_word_mean);


        // 1: default dictionary, 2: favorites, 3: history
        switch (SharedPreferencesControl.getReminderType(this)) {
            case Contants.REMINDER_DEFAULT:
                // The default-dictionary word is filled in later by showCompleteRandomWord, so no
                // text is set here.
                getRandomDefault();
                break;
            case Contants.REMINDER_FAVORITE:
                getRandomFavorite();
                tvId.setText(wordId);
                tvWord.setText(wordTitle);
                tvMean.setText(wordMean);
                break;
            case Contants.REMINDER_HISTORY:
                getRandomHistory();
                tvId.setText(wordId);
                tvWord.setText(wordTitle);
                tvMean.setText(wordMean);
                break;
        }

        // The card fades out upward over 6 s, and each new word fades it back in over 300 ms.
        YoYo.with(Techniques.FadeOutUp).duration(6000).playOn(myView);

        runTimer();

        final GestureDetector gestureDetector = new GestureDetector(this, new MyGestureDetector());
        View.OnTouchListener gestureListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        };

        myView.setOnTouchListener(gestureListener);

        if (windowManager != null && myView != null && params != null) {
            try {
                // If the window cannot be added, the service stops instead of running without a
                // visible view.
                windowManager.addView(myView, params);
            } catch (RuntimeException e) {
                stopSelf();
            }
        }
    }

    @Override
    public void onDestroy() {
        cleanUp();
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Each step is guarded, so cleanUp also copes with a service whose addView failed;
     * removeView's exception is caught then.
     */
    private void cleanUp() {

        if (timer != null) {
            timer.cancel();
        }
        if (windowManager != null && myView != null) {
            try {
                windowManager.removeView(myView);
            } catch (RuntimeException e) {
            }
            // Resets the stored anywhere-reminder state to off once the card is gone.
            SharedPreferencesControl.setStateReminderWordAnyWhere(getApplicationContext(), false);
        }
        if (randomWordPresenter != null) {
            randomWordPresenter.onDetach();
        }
    }

    @Override
    public void showCompleteRandomWord(Word word) {
        wordId = word.getWord();
        wordTitle = word.getWord();
        wordMean = word.getDescribeWord();

        tvId.setText(wordId);
        tvWord.setText(wordTitle);
        tvMean.setText(wordMean);

        // For the EE language type, the word's description is fetched again by id and arrives in
        // showCompleteMeanWordByEe, which replaces the meaning set above.
        if (dbHelper != null && DatabaseHelper.languageNumber == LanguageTypes.EE.getValue()) {
            if (randomWordPresenter != null) {
                randomWordPresenter.getDescWordById(word.getId());
            }
        }

        YoYo.with(Techniques.FadeIn).duration(300).playOn(myView);
        YoYo.with(Techniques.FadeOutUp).duration(6000).playOn(myView);
    }

    @Override
    public void showErrorRandomWord(String message) {

    }

    @Override
    public void showCompleteMeanWordByEe(String meanWord) {
        tvMean.setText(meanWord);
    }

    /**
     * When the list is empty or the picked entry has no word text, the fields keep the previous
     * word, so the card shows it again.
     */
    private void getRandomHistory() {
        realmWordHelper = new RealmWordHelper(getApplicationContext());
        wordHistories = realmWordHelper.getHistory();

        if (wordHistories.size() > 0) {
            Word wordResults = wordHistories.get(UtilRandom.random(0, wordHistories.size() - 1));
            if (wordResults != null && !TextUtils.isEmpty(wordResults.getWord())) {
                wordId = wordResults.getWord();
                wordTitle = wordResults.getWord();
                wordMean = wordResults.getDescribeWord();
            }
        }
    }

    private void getRandomFavorite() {
        realmWordHelper = new RealmWordHelper(getApplicationContext());
        wordFavorites = realmWordHelper.getFavorite();

        if (wordFavorites.size() > 0) {
            Word wordResults = wordFavorites.get(UtilRandom.random(0, wordFavorites.size() - 1));
            if (wordResults != null && !TextUtils.isEmpty(wordResults.getWord())) {
                wordId = wordResults.getWord();
                wordTitle = wordResults.getWord();
                wordMean = wordResults.getDescribeWord();
            }
        }
    }

    private void getRandomDefault() {
        Language languageSelection = SharedPreferencesControl.getLanguageDefaultFromSharedPreference(getApplicationContext());
        // The database helper is created once, and only for a downloaded default language. Without
        // one the presenter is never built, and the default type shows nothing.
        if (dbHelper == null && languageSelection != null && languageSelection.getLanguageId() != null && languageSelection.getIsDownload()) {
            dbHelper = new DatabaseHelper(getApplicationContext(), languageSelection.getLanguageId(), languageSelection.getLanguageTypeNumber());
        }
        if (dbHelper != null && randomWordPresenter == null) {
            randomWordPresenter = new RandomWordPresenter(getApplicationContext(), this, dbHelper);
        }

        if (randomWordPresenter != null) {
            randomWordPresenter.getWordRandom();
        }
    }

    private void sendWordToDetail(String word, String wordName) {
        Intent wordDetail = new Intent(this, WordDetailActivity.class);
        wordDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        wordDetail.putExtra(Contants.NameExtra.WORDSUMIT, word);
        wordDetail.putExtra(Contants.NameExtra.WORDNAMESUMIT, wordName);
        wordDetail.putExtra(Contants.ActivityNameExtra.ACTIVITYCODE, 1);
        startActivity(wordDetail);
    }

    /**
     * Runs on the Timer's background thread, first at once and then every stored number of
     * seconds. For example, a setting of 10 gives 10000 ms, and 0 or less gives 5000 ms.
     */
    private void runTimer() {
        if (timer != null) {
            timer.cancel();
        }

        timer = new Timer();
        int timesChange = SharedPreferencesControl.getTimeChangeReminder(getApplicationContext());
        if (timesChange <= 0) {
            timesChange = 5 * 1000;
        } else {
            timesChange = timesChange * 1000;
        }

        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The type is read again on each run, so a changed setting applies at the next
                // tick without restarting the service.
                switch (SharedPreferencesControl.getReminderType(getApplicationContext())) {
                    case Contants.REMINDER_DEFAULT:
                        getRandomDefault();
                        break;
                    case Contants.REMINDER_FAVORITE:
                        runFavorite();
                        break;
                    case Contants.REMINDER_HISTORY:
                        runHistory();
                        break;
                }
            }
        }, 0, timesChange);
    }

    /**
     * The word is picked on the timer thread, while view changes are posted to the view's UI
     * thread. TimerTask serves here only as the Runnable for post.
     */
    private void runHistory() {
        getRandomHistory();

        if (myView != null) {
            myView.post(new TimerTask() {
                @Override
                public void run() {
                    YoYo.with(Techniques.FadeIn).duration(300).playOn(myView);
                    YoYo.with(Techniques.FadeOutUp).duration(6000).playOn(myView);
                }
            });
        }

        tvId.post(new TimerTask() {
            @Override
            public void run() {
                tvId.setText(wordId);
            }
        });

        tvMean.post(new TimerTask() {
            @Override
            public void run() {
                tvMean.setText(wordMean);
            }
        });

        tvWord.post(new TimerTask() {
            @Override
            public void run() {
                tvWord.setText(wordTitle);
            }
        });
    }

    /**
     * Same steps as runHistory, with favorites as the source.
     */
    private void runFavorite() {
        getRandomFavorite();

        if (myView != null) {
            myView.post(new TimerTask() {
                @Override
                public void run() {
                    YoYo.with(Techniques.FadeIn).duration(300).playOn(myView);
                    YoYo.with(Techniques.FadeOutUp).duration(6000).playOn(myView);
                }
            });
        }

        tvId.post(new TimerTask() {
            @Override
            public void run() {
                tvId.setText(wordId);
            }
        });

        tvMean.post(new TimerTask() {
            @Override
            public void run() {
                tvMean.setText(wordMean);
            }
        });

        tvWord.post(new TimerTask() {
            @Override
            public void run() {
                tvWord.setText(wordTitle);
            }
        });
    }

    /**
     * Moves the overlay when the card is dragged and opens the detail screen on a tap.
     */
    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
        private int initialX;
        private int initialY;
        private float initialTouchX;
        private float initialTouchY;

        /**
         * Records the window position and the raw screen touch point at the start of each gesture;
         * onScroll adds the drag offset to this base.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            //remember the initial position.
            initialX = params.x;
            initialY = params.y;

            //get the touch location
            initialTouchX = e.getRawX();
            initialTouchY = e.getRawY();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Raw coordinates are used because they do not change as the window moves under the
            // finger. Example: window at (0, 100), down at (50, 300), finger now at (80, 350)
            // gives x = 30, y = 150.
            params.x = initialX + (int) (e2.getRawX() - initialTouchX);
            params.y = initialY + (int) (e2.getRawY() - initialTouchY);

            //Update the layout with new X & Y coordinates
            windowManager.updateViewLayout(myView, params);
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            sendWordToDetail(wordId, wordTitle);
            return true;
        }
    }
}
