/*
 * Restarts the reminder notification service when a broadcast arrives: a running ReminderService
 * is stopped first, then started again only if the reminder setting is on. Each start of that
 * service adds a new timer, so stopping it first leaves just one timer running.
 */
package com.jalnotia.dictionary.flow.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnotia.dictionary.util.SharedPreferencesControl;
import com.jalnotia.dictionary.util.Utils;

public class AutoStartService extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Utils.IsMyServiceRunning(context,ReminderService.class)){
            Intent serviceReminder = new Intent(context, ReminderService.class);
            context.stopService(serviceReminder);
        }
        setServiceReminder(context);
    }
    private void setServiceReminder(Context context) {
        if (SharedPreferencesControl.getStateReminder(context)) {
            Intent intentReminder = new Intent(context, ReminderService.class);
            context.startService(intentReminder);
        }
    }
}
