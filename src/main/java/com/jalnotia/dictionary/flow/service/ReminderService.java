/*
 * Posts a reminder notification with a random saved word at a fixed rate while the current time
 * lies inside the user's start–end window. onStartCommand parses the stored HH:mm bounds and
 * subscribes an RxJava interval whose period comes from those bounds and the number of reminders.
 * Each tick on the main thread checks the window, loads favorites and history from
 * RealmWordHelper, picks a word and hands it to sendNotification through the shared word field.
 * Every start adds another subscription to disposables, and onDestroy disposes all of them
 * together.
 */
package com.jalnotia.dictionary.flow.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.database.RealmWordHelper;
import com.jalnotia.dictionary.flow.activity.WordDetailActivity;
import com.jalnotia.dictionary.flow.entities.Word;
import com.jalnotia.dictionary.util.Contants;
import com.jalnotia.dictionary.util.SharedPreferencesControl;
import com.jalnotia.dictionary.util.UtilRandom;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Sticky service that posts a random favorite or history word as a notification, first after one
 * minute and then every getReminderPeriod() ms, but only inside the stored time window.
 */
public class ReminderService extends Service {
    private final CompositeDisposable disposables = new CompositeDisposable();

    private Word word;
    private List<Word> wordHistories;
    private List<Word> wordFavorites;

    /**
     * Parsed times fall on the same reference day, so only the hour and minute matter in the
     * difference that getReminderPeriod computes.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
    private Date startTime, endTime;

    private RealmWordHelper realmWordHelper;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            startTime = simpleDateFormat.parse(SharedPreferencesControl.getStartTime(getApplicationContext()));
            endTime = simpleDateFormat.parse(SharedPreferencesControl.getEndTime(getApplicationContext()));

            // Skipped when either stored time fails to parse, which leaves the sticky service
            // running without a timer.
            runTimerReminder();
        } catch (ParseException e) {
        }
        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again and restarts the timer.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (disposables != null) {
            disposables.dispose();
        }
    }

    private void sendNotification() {
        try {
            if (word != null && !TextUtils.isEmpty(word.getWord())) {
                Intent intent = new Intent(getApplicationContext(), WordDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra(Contants.NameExtra.WORDOBJECT, word);
                // FLAG_UPDATE_CURRENT with the fixed request code 30 replaces the extras of the
                // existing pending intent, so a tap opens the word from the latest notification.
                PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 30, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // The fixed id 1 makes each reminder replace the previous one instead of stacking.
                notificationManager.notify(1, setNotificationBuilder(word.getWord(), word.getDescribeWord(), defaultSoundUri, pendingIntent).build());
            }
        } catch (SecurityException se) {

        } catch (Exception e) {

        }
    }

    private Notification.Builder setNotificationBuilder(String titleWord, String meanWord, Uri defaultSoundUri, PendingIntent pendingIntent) {
        Notification.Builder notificationBuilder = new Notification.Builder(getApplicationContext()).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(titleWord).setContentText(meanWord).setAutoCancel(true).setPriority(Notification.PRIORITY_HIGH).setContentIntent(pendingIntent);
        if (SharedPreferencesControl.getStatePronounced(getApplicationContext())) {
            notificationBuilder.setSound(defaultSoundUri);
        }
        if (SharedPreferencesControl.getStateVibration(getApplicationContext())) {
            // Vibration pattern: wait 100 ms, then vibrate twice for 1000 ms with a 1000 ms pause
            // between.
            long[] v = {100, 1000, 1000, 1000, 1000};
            notificationBuilder.setVibrate(v);
        }

        return notificationBuilder;
    }

    /**
     * Splits the window length evenly among the stored number of reminders. Example: 08:00 to
     * 20:00 gives hours = 12, and with 4 reminders period = 43200000 / 4 = 10800000 ms (3 h). A
     * window under an hour, such as 08:00 to 08:30, gives hours = 0, so the minute branch yields
     * 30 * 60000 / 3 = 600000 ms for 3 reminders. An end before the start makes both results
     * non-positive and falls back to 1800000 ms (30 min).
     */
    private int getReminderPeriod() {
        int number = SharedPreferencesControl.getNumberReminder(getApplicationContext());

        long diff = endTime.getTime() - startTime.getTime();
        int days = (int) (diff / (1000 * 60 * 60 * 24));
        int hours = (int) ((diff - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
        int min = (int) ((diff - (1000 * 60 * 60 * hours)) / (1000 * 60));

        int period = hours * 60 * 60 * 1000 / number;
        if (period <= 0) {
            period = min * 60 * 1000 / number;
        }
        if (period <= 0) {
            period = 1800000;
        }

        return period;
    }

    /**
     * Builds today's start and end from the stored hour and minute and accepts the current moment
     * if it lies between them, ends included. Seconds and milliseconds are copied from now, so the
     * whole end minute still counts.
     */
    private boolean checkDateTime() {
        Calendar calCurrent = Calendar.getInstance();
        Calendar calStart = Calendar.getInstance();
        Calendar calEnd = Calendar.getInstance();

        int[] arrayStartTime = SharedPreferencesControl.getStartTimeToArray(getApplicationContext());
        int[] arrayEndTime = SharedPreferencesControl.getEndTimeToArray(getApplicationContext());

        calStart.set(Calendar.HOUR_OF_DAY, arrayStartTime[0]);
        calStart.set(Calendar.MINUTE, arrayStartTime[1]);

        calEnd.set(Calendar.HOUR_OF_DAY, arrayEndTime[0]);
        calEnd.set(Calendar.MINUTE, arrayEndTime[1]);

        if (calCurrent.compareTo(calStart) >= 0 && calCurrent.compareTo(calEnd) <= 0) {
            return true;
        }

        return false;
    }

    private void runTimerReminder() {
        if (disposables != null) {
            disposables.add(getObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(getObserver()));
        }
    }

    private Observable<? extends Long> getObservable() {
        // The first reminder comes one minute after the start. The period is read once here, so a
        // changed setting takes effect only when the service is started again.
        return Observable.interval(60000, getReminderPeriod(), TimeUnit.MILLISECONDS);
    }

    private DisposableObserver<Long> getObserver() {
        return new DisposableObserver<Long>() {

            @Override
            public void onNext(Long value) {
                // Outside the window the tick does nothing, and the interval keeps running.
                if (checkDateTime()) {
                    realmWordHelper = new RealmWordHelper(getApplicationContext());
                    wordHistories = realmWordHelper.getHistory();
                    wordFavorites = realmWordHelper.getFavorite();

                    Word wordResults = new Word();
                    // Favorites take precedence, and history is used only when there are no
                    // favorites. With both lists empty a fresh Word is kept, and sendNotification
                    // posts only if it has word text.
                    if (wordFavorites.size() > 0) {
                        wordResults = wordFavorites.get(UtilRandom.random(0, wordFavorites.size() - 1));
                    } else if (wordHistories.size() > 0) {
                        wordResults = wordHistories.get(UtilRandom.random(0, wordHistories.size() - 1));
                    }

                    if (wordResults != null) {
                        word = wordResults;
                    }

                    sendNotification();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
    }
}
