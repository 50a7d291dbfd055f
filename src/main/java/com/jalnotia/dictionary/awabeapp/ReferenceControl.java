/*
 * Static helpers over one private SharedPreferences file that hold the app's settings and
 * counters. Every getter returns a fixed default when nothing is stored ("" for strings, 0 for
 * ints, false for the rated flag), and every setter writes with apply, so the new value is
 * readable at once while the disk write happens later. The fixed keys and the package-name keys of
 * getIntValue/setIntValue share the same file and key space.
 */
package com.jalnotia.dictionary.awabeapp;

import android.content.Context;
import android.content.SharedPreferences;

import static android.content.Context.MODE_PRIVATE;

/**
 * Stored choices and counters of the jalnotia-app screens: the chosen languages, the rated flag,
 * the number of promoted apps shown and, per package name, how often that app was promoted.
 */
public class ReferenceControl {

    /**
     * Name of the preferences file; changing it starts every value over from its default.
     */
    private static final String REFERENCE = "com.jalnotia.dictionary.REFERENCE";
    private static final String LANGUAGE = "LANGUAGE";
    private static final String LANGUAGE_CODE = "LANGUAGE_CODE";
    private static final String LANGUAGE_CODE_FROM = "LANGUAGE_CODE_FROM";
    private static final String NUM_ADS_APP = "NUM_ADS_APP";
    private static final String RATED_APP = "RATED_APP";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(REFERENCE, MODE_PRIVATE);
    }

    public static int getIntValue(Context context, String key) {
        // 0 while the key is absent, so counters can be incremented without a first write.
        return getPreferences(context).getInt(key, 0);
    }

    public static void setIntValue(Context context, String key, int value) {
        // A read followed by this write is not one atomic step; callers do plain get-then-set.
        getPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * Returns "" while nothing is stored, never null.
     */
    public static String getLanguage(Context context) {
        return getPreferences(context).getString(LANGUAGE, "");
    }

    public static void setLanguage(Context context, String language) {
        getPreferences(context).edit().putString(LANGUAGE, language).apply();
    }

    public static String getLanguageCode(Context context) {
        return getPreferences(context).getString(LANGUAGE_CODE, "");
    }

    public static void setLanguageCode(Context context, String languageCode) {
        getPreferences(context).edit().putString(LANGUAGE_CODE, languageCode).apply();
    }

    public static String getLanguageCodeFrom(Context context) {
        return getPreferences(context).getString(LANGUAGE_CODE_FROM, "");
    }

    public static void setLanguageCodeFrom(Context context, String languageCode) {
        getPreferences(context).edit().putString(LANGUAGE_CODE_FROM, languageCode).apply();
    }

    /**
     * Stored through the int helpers under NUM_ADS_APP, in the same file as the per-package
     * counters.
     */
    public static int getNumAdsApp(Context context) {
        return getIntValue(context, NUM_ADS_APP);
    }

    public static void setNumAdsApp(Context context, int numAdsApp) {
        setIntValue(context, NUM_ADS_APP, numAdsApp);
    }

    /**
     * false until setRatedApp(true) is called.
     */
    public static boolean isRatedApp(Context context) {
        return getPreferences(context).getBoolean(RATED_APP, false);
    }

    public static void setRatedApp(Context context, boolean rated) {
        getPreferences(context).edit().putBoolean(RATED_APP, rated).apply();
    }
}
