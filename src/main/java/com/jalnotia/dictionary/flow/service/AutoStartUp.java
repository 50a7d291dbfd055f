/*
 * Restarts both reminder services on any received broadcast. Reminder24hService is stopped if it
 * is running and then started again. ReminderService is stopped if it is running and restarted
 * only when the reminder setting is on, so a disabled reminder ends up stopped.
 */
package com.jalnotia.dictionary.flow.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnotia.dictionary.util.SharedPreferencesControl;
import com.jalnotia.dictionary.util.Utils;

public class AutoStartUp extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        //Start Service Reminder 24h
        if (Utils.IsMyServiceRunning(context, Reminder24hService.class)){
            Intent serviceReminder = new Intent(context, Reminder24hService.class);
            context.stopService(serviceReminder);
        }
        // Started unconditionally, unlike ReminderService below, which depends on the stored
        // reminder state.
        Intent serviceReminder = new Intent(context, Reminder24hService.class);
        context.startService(serviceReminder);

        //Start Service Reminder
        if (Utils.IsMyServiceRunning(context, ReminderService.class)){
            Intent serviceWord = new Intent(context, ReminderService.class);
            context.stopService(serviceWord);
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
