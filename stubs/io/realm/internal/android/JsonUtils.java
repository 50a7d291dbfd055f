// Stand-in for Realm (in-memory store): reads a JSON date given as milliseconds or "/Date(ms)/".
package io.realm.internal.android;

import java.util.Date;

import io.realm.exceptions.RealmException;

public class JsonUtils {
    public static Date stringToDate(String date) {
        if (date == null || date.length() == 0) {
            return null;
        }
        String millis = date.startsWith("/Date(") && date.endsWith(")/") ? date.substring(6, date.length() - 2) : date;
        try {
            return new Date(Long.parseLong(millis));
        } catch (NumberFormatException e) {
            throw new RealmException("Could not parse date: " + date);
        }
    }
}
