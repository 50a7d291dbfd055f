package com.jalnotia.dictionary.flow.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.jalnotia.dictionary.util.SharedPreferencesControl;

/**
 * Handles the USER_ACTION broadcast: stores the word from the JALNOTIA_WORD extra and opens the
 * search window.
 */
public class LinkAppBroadcastService extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals("com.jalnotia.dictionary.USER_ACTION")) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(myIntent);
            } else {
                Bundle extras = intent.getExtras();
                // Extras without the JALNOTIA_WORD key keep the previously stored word; an intent
                // with no extras clears it to an empty string.
                if (extras != null) {
                    if (extras.containsKey("JALNOTIA_WORD")) {
                        String stringReceive = extras.getString("JALNOTIA_WORD");
                        SharedPreferencesControl.setWordService(context, stringReceive);
                    }
                } else {
                    SharedPreferencesControl.setWordService(context, "");
                }

                // Flag is stored before SearchService is started.
                SharedPreferencesControl.setOpenSearchWindows(context, true);

                Intent i = new Intent();
                i.setClass(context, SearchService.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startService(i);
            }

        }
    }
}
