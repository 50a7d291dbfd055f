// Stand-in for Realm (in-memory store): Realm's log, written to the Android log.
package io.realm.log;

import android.util.Log;

import java.util.Locale;

public final class RealmLog {
    public static void debug(String message, Object... args) {
        Log.d("REALM", String.format(Locale.US, message, args));
    }
}
