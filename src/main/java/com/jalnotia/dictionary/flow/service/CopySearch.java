/*
 * Watches the system clipboard and turns each copied text into a dictionary lookup. The first
 * start command registers one clip-changed listener on the ClipboardManager, and both stay in the
 * fields until onDestroy removes the listener. On each change the listener reads the first clip
 * item's text. When copy search is enabled, it either sends the user to the overlay permission
 * screen or stores the text as the service word and starts SearchService to show it.
 */
package com.jalnotia.dictionary.flow.service;

import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.jalnotia.dictionary.util.SharedPreferencesControl;

public class CopySearch extends Service {

    ClipboardManager clipBoard;
    ClipboardListener clipboardListener;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A repeated start keeps the one listener, so each copy is searched once.
        if (clipboardListener == null) {
            clipBoard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipboardListener = new ClipboardListener();
            clipBoard.addPrimaryClipChangedListener(clipboardListener);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Unregistering stops clipboard callbacks into this service once it is destroyed.
        clipBoard.removePrimaryClipChangedListener(clipboardListener);
        super.onDestroy();
    }

    class ClipboardListener implements ClipboardManager.OnPrimaryClipChangedListener {
        /**
         * Callback that will be called when the clipboard changes, and we check
         * for the data pasted here.
         */
        @Override
        public void onPrimaryClipChanged() {
            // Starts empty, so a missing clip or an item without text (getText returns null for
            // non-text items) is skipped by the isEmpty check below.
            CharSequence pasteData = "";
            if (clipBoard != null && clipBoard.getPrimaryClip() != null) {
                ClipData.Item item = clipBoard.getPrimaryClip().getItemAt(0);
                if (item != null) {
                    pasteData = item.getText();
                }
            }
            if (!TextUtils.isEmpty(pasteData)) {
                if (SharedPreferencesControl.getStateCopy(getApplicationContext())) {

                    // From Android 6.0, drawing over other apps needs a runtime grant. Without it
                    // the copied word is not stored and the settings screen opens instead, so the
                    // user has to copy again after granting it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getApplicationContext())) {
                        Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(myIntent);
                    } else {
                        SharedPreferencesControl.setWordService(getApplication(), pasteData.toString());
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), SearchService.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startService(intent);
                    }
                }
            }
        }
    }
}
