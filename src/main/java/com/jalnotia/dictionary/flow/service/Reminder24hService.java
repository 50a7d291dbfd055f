package com.jalnotia.dictionary.flow.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.jalnotia.dictionary.util.SharedPreferencesControl;
import com.jalnotia.dictionary.util.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

/**
 * Sticky service that keeps the word reminders going around the clock: at each start (app exit,
 * boot, or a restart after the system killed it) and then every 24 hours, it starts ReminderService
 * when reminders are enabled and it is not running.
 */
public class Reminder24hService extends Service {
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        disposables.clear();
        disposables.add(Observable.interval(0, 24, TimeUnit.HOURS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> keepReminder()));
        return START_STICKY;
    }

    private void keepReminder() {
        if (SharedPreferencesControl.getStateReminder(getApplicationContext())
                && !Utils.IsMyServiceRunning(getApplicationContext(), ReminderService.class)) {
            startService(new Intent(getApplicationContext(), ReminderService.class));
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
