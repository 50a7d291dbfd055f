/*
 * Static helpers that read and write app settings in Android SharedPreferences, spread over
 * several named preference files: MY_SERVICE holds most quick-search, reminder and language
 * options; HOMEFRAGMENT holds the default Language; DICTIONARYACTIVITY holds the data version and
 * first-launch flag; TESTCTIVITY holds test progress; SETTING and TRANSLATED_SENTENCE each hold
 * one value. Every setter opens its file in MODE_PRIVATE and writes through an Editor with
 * commit(), which writes synchronously on the calling thread. Every getter passes a default that
 * is returned while the key has never been written. A getter only sees a setter's value when both
 * use the same file name and the same key, so moving a key to another file hides existing values.
 */
package com.jalnotia.dictionary.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnotia.dictionary.flow.entities.Language;

import java.util.Locale;

import static android.content.Context.MODE_PRIVATE;

/**
 * All action to set or get sharedPreferences
 */
public class SharedPreferencesControl {

    /**
     * Used as a preference file name, not a key: the six default-Language fields live in this
     * file.
     */
    public static final String HOMEFRAGMENT = "com.jalnotia.dictionary.HOMEFRAGMENT";
    /**
     * Preference file name for the database version and the first-time-launch flag.
     */
    public static final String DICTIONARYACTIVITY = "com.jalnotia.dictionary.DICTIONARYACTIVITY";
    /**
     * Preference file name shared by the quick-search, reminder, copy, camera-free and
     * native-language settings below.
     */
    private static final String MY_SERVICE = "com.jalnotia.dictionary.COPY_SERVICE";
    private static final String WORD_SERVICE = "WORD_SERVICE";
    private static final String OPEN_WINDOW = "OPEN_WINDOW";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private static final String CAMERANUMBER = "CAMERANUMBER";
    /**
     * Key inside the DICTIONARYACTIVITY file, unrelated to UPDATE_TEST_VERSION in the TESTCTIVITY
     * file.
     */
    public static final String UPDATE_DATA_VERSION = "UPDATE_DATA_VERSION";
    public static final String NAME_SIZE_SCREEN = "SIZE_SCREEN_QUICK_SEARCH";
    /**
     * Key in the MY_SERVICE file; its getter defaults to true.
     */
    public static final String TYPE_COPY = "TYPE_COPY";
    public static final String TYPE_REMINDER = "TYPE_REMINDER";
    public static final String LANGUAGENATIVECODE = "LANGUAGENATIVECODE";

    public static final String TYPE_PRONOUNCED = "TYPE_PRONOUNCED";
    public static final String TYPE_VIBRATION = "TYPE_VIBRATION";
    public static final String START_HOUR = "START_HOUR";
    public static final String START_MINUTE = "START_MINUTE";
    /**
     * Preference file name that holds only the confirm-reminder flag.
     */
    public static final String SETTING = "com.jalnotia.dictionary.SETTING";
    public static final String IS_SHOW_CONFIRM_REMINDER = "IS_SHOW_CONFIRM_REMINDER";

    public static final String END_HOUR = "END_HOUR";
    public static final String END_MINUTE = "END_MINUTE";
    public static final String NUMBER_REMINDER = "NUMBER_REMINDER";
    public static final String TYPE_REMINDER_WORD_ANYWHERE = "TYPE_REMINDER_WORD_ANYWHERE";
    public static final String REMINDER_TYPE = "REMINDER_TYPE";
    public static final String TIME_CHANGE_REMINDER = "TIME_CHANGE_REMINDER";
    public static final String ISRUNNING_APP = "ISRUNNING_APP";
    public static final String NUMBERSHOWCLICKWORD = "NUMBERSHOWCLICKWORD";
    /**
     * Preference file name that holds only the camera number.
     */
    public static final String TRANSLATED_SENTENCE = "com.jalnotia.dictionary.TRANSLATED_SENTENCE";


    /**
     * Preference file name for test progress; GROUPID_TESTED, SCORE_TEST and CURRENT_GROUP_ID get
     * a language code appended so each language keeps its own value, while HEART_TEST and
     * UPDATE_TEST_VERSION are one value for all languages.
     */
    public static final String TESTCTIVITY = "com.jalnotia.dictionary.TESTCTIVITY";
    /**
     * Key prefix; with language code "en" the stored key is "GROUPID_TESTEDen".
     */
    public static final String GROUPID_TESTED = "GROUPID_TESTED";
    public static final String SCORE_TEST = "SCORE_TEST";
    public static final String HEART_TEST = "HEART_TEST";
    public static final String CURRENT_GROUP_ID = "CURRENT_GROUP_ID";
    public static final String UPDATE_TEST_VERSION = "UPDATE_TEST_VERSION";

    /**
     * Save state WordService to SharedPreferences
     */
    public static void setWordService(Context context, String state) {
        // Stores the string as given; the getter returns "" until this is called.
        SharedPreferences mySharedPreferences = context.getSharedPreferences(MY_SERVICE, MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString(WORD_SERVICE, state);
        editor.commit();
    }

    /**
     * get state WordService from SharedPreferences
     */
    public static String getWordService(Context context) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(MY_SERVICE, MODE_PRIVATE);
        // Returns "" when no state has been saved yet.
        String state = mySharedPreferences.getString(WORD_SERVICE, "");
        return state;
    }

    /**
     * Save state OpenWindow quickSearch to SharedPreferences
     */
    public static void setOpenSearchWindows(Context context, boolean state) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(MY_SERVICE, MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putBoolean(OPEN_WINDOW, state);
        editor.commit();
    }

    /**
     * get state OpenWindow quickSearch from SharedPreferences
     */
    public static boolean isOpenSearchWindows(Context context) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(MY_SERVICE, MODE_PRIVATE);
        // Defaults to false, so the window counts as closed until a state is saved.
        boolean state = mySharedPreferences.getBoolean(OPEN_WINDOW, false);
        return state;
    }

    /**
     * Save state copy to SharedPreferences
     */
    public static void setStateCopy(Context context, boolean state) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(MY_SERVICE, MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putBoolean(TYPE_COPY, state);
        editor.commit();
    }

    /**
     * get state copy from SharedPreferences
     */
    public static boolean getStateCopy(Context context) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(MY_SERVICE, MODE_PRIVATE);
        // Defaults to true, so copy stays on until false is stored explicitly.
        return mySharedPreferences.getBoolean(TYPE_COPY, true);
    }

    /**
     * Save size screen Search anywhereWindow to SharedPreferences
     */
    public static void setSizeScreenQuickSearch(Context context, int size) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(MY_SERVICE, MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        // Stored as a plain int; getSizeScreenQuickSearch falls back to Contants.SIZE_MEDIUM when
        // nothing is saved.
        editor.putInt(NAME_SIZE_SCREEN, size);
        editor.commit();
    }

    /**
     * get reminder option from SharedPreferences
     */
    public static int getReminderType(Context context) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(MY_SERVICE, MODE_PRIVATE);
        // Falls back to Contants.REMINDER_DEFAULT until setReminderType has been called.
        return mySharedPreferences.getInt(REMINDER_TYPE, Contants.REMINDER_DEFAULT);
    }

    /**
     * Save reminder option to SharedPreferences
     */
    public static void setReminderType(Context context, int type) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(MY_SERVICE, MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putInt(REMINDER_TYPE, type);
        editor.commit();
    }

    /**
     * get size screen Search anywhereWindow from SharedPreferences
     */
    public static int getSizeScreenQuickSearch(Context context) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(MY_SERVICE, MODE_PRIVATE);
        // Returns Contants.SIZE_MEDIUM when no size has been saved.
        return mySharedPreferences.getInt(NAME_SIZE_SCREEN, Contants.SIZE_MEDIUM);
    }


    /**
     * get language default from SharedPreferences
     * @param context
     */
    public static Language getLanguageDefaultFromSharedPreference(Context context)
    {
        // The Language is created first and always returned; when nothing was saved its string
        // fields come back as "", IsDownload as false and the type number as 0, so callers get an
        // empty object rather than null.
        Language language = new Language();
        SharedPreferences mySharedPreferences = context.getSharedPreferences(SharedPreferencesControl.HOMEFRAGMENT, Context.MODE_PRIVATE);
        if(mySharedPreferences!=null)
        {
            language.setFileSize(mySharedPreferences.getString(Contants.LanguageDefault.FileSize,""));
            language.setIsDownload(mySharedPreferences.getBoolean(Contants.LanguageDefault.IsDownload,false));
            language.setLanguageId(mySharedPreferences.getString(Contants.LanguageDefault.LanguageId,""));
            language.setLanguageName(mySharedPreferences.getString(Contants.LanguageDefault.LanguageName,""));
            language.setLanguageNameSpinner(mySharedPreferences.getString(Contants.LanguageDefault.LanguageNameSpinner,""));
            language.setLanguageTypeNumber(mySharedPreferences.getInt(Contants.LanguageDefault.LanguageTypeNumber, 0));
        }
        return language;
    }

    /**
     * set Language to SharedPreferences
     */
    public static void setLanguageToSharedPreference(Context context, Language lang)
    {
        // Writes to the same HOMEFRAGMENT file and Contants.LanguageDefault keys that
        // getLanguageDefaultFromSharedPreference reads; all six fields go through one editor and
        // one commit, so they are stored together.
        SharedPreferences mySharedPreferences = context.getSharedPreferences(SharedPreferencesControl.HOMEFRAGMENT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putBoolean(Contants.LanguageDefault.IsDownload, lang.getIsDownload());
        editor.putInt(Contants.LanguageDefault.LanguageTypeNumber, lang.getLanguageTypeNumber());
        editor.putString(Contants.LanguageDefault.FileSize, lang.getFileSize());
        editor.putString(Contants.LanguageDefault.LanguageNameSpinner, lang.getLanguageNameSpinner());
        editor.putString(Contants.LanguageDefault.LanguageName,lang.getLanguageName());
        editor.putString(Contants.LanguageDefault.LanguageId, lang.getLanguageId());
        editor.commit();
    }

    /**
     * set Database Version
     * @param context
     * @param version to SharedPreferences
     */
    public static void setDatabaseVersion(Context context, int version)
    {
        // Kept in the DICTIONARYACTIVITY file, not MY_SERVICE, so getDatabaseVersion must open the
        // same file.
        SharedPreferences mySharedPreferences = context.getSharedPreferences(DICTIONARYACTIVITY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putInt(SharedPreferencesControl.UPDATE_DATA_VERSION, version);
        editor.commit();
    }

    /**
     * get Database Version
     * @param context
     * @return version from SharedPreferences
     */
    public static int getDatabaseVersion(Context context)
    {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(DICTIONARYACTIVITY, Context.MODE_PRIVATE);
        // Returns 0 when no version has been stored, which is lower than any positive version.
        return (mySharedPreferences.getInt(SharedPreferencesControl.UPDATE_DATA_VERSION, 0));
    }

    /**
     * set state reminder at setting
     */
    public static void setStateReminder(Context context, boolean typeReminder)
    {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(MY_SERVICE, MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        // Key in MY_SERVICE; getStateReminder defaults it to true.
        editor.putBoolean(TYPE_REMINDER, typeReminder);
        editor.commit();
    }

    /**
     * get state reminder at setting
     */
    public static boolean getStateReminder(Context context)
    {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(MY_SERVICE, MODE_PRIVATE);
        // Defaults to true, unlike the word-anywhere reminder below, which defaults to false.
        return mySharedPreferences.getBoolean(TYPE_REMINDER, true);
    }

    /**
     * set state reminder sound
     */
    public static void setStatePronounced(Context context, boolean typePronounced)
    {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(MY_SERVICE, MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putBoolean(TYPE_PRONOUNCED, typePronounced);
        editor.commit();
    }

    /**
     * get state reminder sound
     */
    public static boolean getStatePronounced(Context context)
    {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(MY_SERVICE, MODE_PRIVATE);
        // Defaults to true until a value is saved.
        return mySharedPreferences.getBoolean(TYPE_PRONOUNCED, true);
    }

    /**
     * set state reminder vibration
     */
    public static void setStateVibration(Context context, boolean typevibration)
    {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(MY_SERVICE, MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putBoolean(TYPE_VIBRATION, typevibration);
        editor.commit();
    }

    /**
     * get state reminder vibration
     */
    public static boolean getStateVibration(Context context)
    {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(MY_SERVICE, MODE_PRIVATE);
        // Defaults to true until a value is saved.
        return mySharedPreferences.getBoolean(TYPE_VIBRATION, true);
    }

    /**
     * set start time to edit number reminder
     */
    public static void setStartTime(Context context, int hour, int minute)
    {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(MY_SERVICE, MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        // Hour and minute go through one commit, so they are saved together.
        editor.putInt(START_HOUR, hour);
        editor.putInt(START_MINUTE, minute);
        editor.commit();
    }

    /**
     * get start time to edit number reminder
     */
    public static String getStartTime(Context context)
    {
        // Each line fetches the preferences again; the defaults give 07:30 when no start time was
        // saved.
        int hour = context.getSharedPreferences(MY_SERVICE, MODE_PRIVATE).getInt(START_HOUR, 7);
        int minute = context.getSharedPreferences(MY_SERVICE, MODE_PRIVATE).getInt(START_MINUTE, 30);

        // Pads both parts to two digits, for example hour 7 and minute 5 give "07:05".
        return (String.format("%02d", hour) + ":" + String.format("%02d", minute));
    }

    /**
     * get start time to edit number reminder
     */
    public static int[] getStartTimeToArray(Context context)
    {
        int hour = context.getSharedPreferences(MY_SERVICE, MODE_PRIVATE).getInt(START_HOUR, 7);
        int minute = context.getSharedPreferences(MY_SERVICE, MODE_PRIVATE).getInt(START_MINUTE, 30);
        // Same defaults as getStartTime, returned as {hour, minute}, so index 0 is the hour; unset
        // gives {7, 30}.
        return (new int[]{hour, minute});
    }

    /**
     * set end time to edit number reminder
     */
    public static void setEndTime(Context context, int hour, int minute)
    {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(MY_SERVICE, MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        // Hour and minute go through one commit, so they are saved together.
        editor.putInt(END_HOUR, hour);
        editor.putInt(END_MINUTE, minute);
        editor.commit();
    }

    /**
     * get end time to edit number reminder
     */
    public static String getEndTime(Context context)
    {
        // Defaults give "22:00" when no end time was saved.
        int hour = context.getSharedPreferences(MY_SERVICE, MODE_PRIVATE).getInt(END_HOUR, 22);
        int minute = context.getSharedPreferences(MY_SERVICE, MODE_PRIVATE).getInt(END_MINUTE, 0);
        return (String.format("%02d", hour) + ":" + String.format("%02d", minute));
    }

    /**
     * get end time to edit number reminder
     */
    public static int[] getEndTimeToArray(Context context)
    {
        // Returned as {hour, minute}; unset gives {22, 0}.
        int hour = context.getSharedPreferences(MY_SERVICE, MODE_PRIVATE).getInt(END_HOUR, 22);
        int minute = context.getSharedPreferences(MY_SERVICE, MODE_PRIVATE).getInt(END_MINUTE, 0);
        return (new int[]{hour, minute});
    }

    /**
     * set number reminder at setting
     */
    public static void setNumberReminder(Context context, int numberReminder)
    {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(MY_SERVICE, MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putInt(NUMBER_REMINDER, numberReminder);
        editor.commit();
    }

    /**
     * get number reminder at setting
     */
    public static int getNumberReminder(Context context)
    {
        // Returns 15 when no count has been saved.
        return context.getSharedPreferences(MY_SERVICE, MODE_PRIVATE).getInt(NUMBER_REMINDER, 15);
    }

    /**
     * set state reminder wordAnyWhere
     */
    public static void setStateReminderWordAnyWhere(Context context, boolean typeReminder)
    {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(MY_SERVICE, MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putBoolean(TYPE_REMINDER_WORD_ANYWHERE, typeReminder);
        editor.commit();
    }

    /**
     * get state reminder wordAnyWhere
     */
    public static boolean getStateReminderWordAnyWhere(Context context)
    {
        // Defaults to false, so this reminder is off until turned on.
        return context.getSharedPreferences(MY_SERVICE, MODE_PRIVATE).getBoolean(TYPE_REMINDER_WORD_ANYWHERE, false);
    }

    /**
     * set time change reminderWordAnyWhere
     */
    public static void setTimeChangeReminder(Context context, int time)
    {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(MY_SERVICE, MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putInt(TIME_CHANGE_REMINDER, time);
        editor.commit();
    }

    /**
     * get time change reminderWordAnyWhere
     */
    public static int getTimeChangeReminder(Context context)
    {
        // Returns 10 when no interval has been saved.
        return context.getSharedPreferences(MY_SERVICE, MODE_PRIVATE).getInt(TIME_CHANGE_REMINDER, 10);
    }

    /**
     * set is running
     */
    public static void setIsRunningApp(Context context, boolean isRuning)
    {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(MY_SERVICE, MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putBoolean(ISRUNNING_APP, isRuning);
        editor.commit();
    }

    /**
     * get is running
     */
    public static boolean getIsRunningApp(Context context)
    {
        // Defaults to false; the flag is persisted, so the last stored value survives a restart.
        return context.getSharedPreferences(MY_SERVICE, MODE_PRIVATE).getBoolean(ISRUNNING_APP, false);
    }

    /**
     * set countShowSuggestClickWord
     */
    public static void setCountShowSuggestClickWord(Context context, int number)
    {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(MY_SERVICE, MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putInt(NUMBERSHOWCLICKWORD, number);
        editor.commit();

    }

    /**
     * get countShowSuggestClickWord
     */
    public static int getCountShowSuggestClickWord(Context context)
    {
        // Returns 0 when nothing has been counted yet.
        return context.getSharedPreferences(MY_SERVICE, MODE_PRIVATE).getInt(NUMBERSHOWCLICKWORD, 0);
    }

    /**
     * set groupIdChallenged
     */
    public static void setGroupIdTested(Context context, String groupId, String languageCode)
    {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(TESTCTIVITY, MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        // Reads the current list, then appends a comma and the new id, so an empty list plus "3"
        // gives ",3" and then "5" gives ",3,5"; the stored text always starts with a comma after
        // the first add, and an id already in the list is appended again.
        editor.putString(GROUPID_TESTED + languageCode, getGroupIdTested(context, languageCode) + "," + groupId);
        editor.commit();
    }

    /**
     * reset groupIdChallenged
     */
    public static void resetGroupIdTested(Context context, String languageCode)
    {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(TESTCTIVITY, MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        // Writes "" rather than removing the key; getGroupIdTested returns "" either way.
        editor.putString(GROUPID_TESTED + languageCode, "");
        editor.commit();
    }

    /**
     * get groupIdChallenged
     */
    public static String getGroupIdTested(Context context, String languageCode)
    {
        // Returns "" for a language with no tested groups.
        return context.getSharedPreferences(TESTCTIVITY, MODE_PRIVATE).getString(GROUPID_TESTED + languageCode, "");
    }

    /**
     * set score
     */
    public static void setScore(Context context, int score, String languageCode)
    {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(TESTCTIVITY, MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        // Score is kept per language code; getScore returns 0 for a language with no saved score.
        editor.putInt(SCORE_TEST + languageCode, score);
        editor.commit();
    }

    /**
     * get score
     */
    public static int getScore(Context context, String languageCode)
    {
        return context.getSharedPreferences(TESTCTIVITY, MODE_PRIVATE).getInt(SCORE_TEST + languageCode, 0);
    }

    /**
     * set heart
     */
    public static void setHeart(Context context, int heart)
    {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(TESTCTIVITY, MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        // One value for all languages, since no language code is appended; getHeart returns 10
        // when unset.
        editor.putInt(HEART_TEST, heart);
        editor.commit();
    }

    /**
     * get heart
     */
    public static int getHeart(Context context)
    {
        return context.getSharedPreferences(TESTCTIVITY, MODE_PRIVATE).getInt(HEART_TEST, 10);
    }


    /**
     * set current groupId
     */
    public static void setGroupIdCurrent(Context context, int groupId, String languageCode)
    {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(TESTCTIVITY, MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        // Per language code; getGroupIdCurrent returns 0 when no group was saved for that
        // language.
        editor.putInt(CURRENT_GROUP_ID + languageCode, groupId);
        editor.commit();
    }

    /**
     * get current groupId
     */
    public static int getGroupIdCurrent(Context context, String languageCode)
    {
        return context.getSharedPreferences(TESTCTIVITY, MODE_PRIVATE).getInt(CURRENT_GROUP_ID + languageCode, 0);
    }

    /**
     * Stored in the DICTIONARYACTIVITY file beside the database version; passing false makes
     * isFirstTimeLaunch return false from then on.
     */
    public static void setFirstTimeLaunch(Context context, boolean isFirstTime) {

        SharedPreferences settings = context.getSharedPreferences(DICTIONARYACTIVITY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }

    public static boolean isFirstTimeLaunch(Context context) {
        SharedPreferences settings = context.getSharedPreferences(DICTIONARYACTIVITY, Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install counts as a first launch until false is stored.
        return settings.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    /**
     * set language native
     */
    public static void setLanguageNativeCode(Context context, String languageCode)
    {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(MY_SERVICE, MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString(LANGUAGENATIVECODE, languageCode);
        editor.commit();
    }

    /**
     * get language native
     */
    public static String getLanguageNativeCode(Context context)
    {
        // The device-locale fallback is computed on every call, even when a code is stored,
        // because Java evaluates the argument before getString runs.
        return context.getSharedPreferences(MY_SERVICE, MODE_PRIVATE).getString(LANGUAGENATIVECODE, getLanguageCodeDevice());
    }

    /**
     * Builds a language code from the default Locale, such as "en", "zh-TW" or "id".
     */
    private static String getLanguageCodeDevice() {
        // Starts as "" so the result is "" if reading the Locale throws before code is assigned.
        String code = "";
        // Any exception is swallowed and code keeps whatever it held at that point.
        try {
            code = Locale.getDefault().getLanguage();

            String country = Locale.getDefault().getCountry();

            // Only Chinese in the TW and CN regions gets a suffix, for example "zh" with "TW" gives
            // "zh-TW". Chinese in any other region stays "zh". getCountry() returns "" rather than
            // null when no region is set.
            if (code.equals("zh") && (country.equals("TW") || country.equals("CN")))
                code = code + "-" + country;
        } catch (Exception e) {

        }

        // Java's Locale can report Indonesian with the legacy code "in"; this maps it to "id".
        if (code.equals("in"))
            code = "id";

        return code;
    }

    /**
     * set Database Test Version
     * @param context
     * @param version to SharedPreferences
     */
    public static void setUpdateTestVersion(Context context, int version)
    {
        // Kept in the TESTCTIVITY file and separate from UPDATE_DATA_VERSION in
        // DICTIONARYACTIVITY.
        SharedPreferences mySharedPreferences = context.getSharedPreferences(TESTCTIVITY, MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putInt(UPDATE_TEST_VERSION, version);
        editor.commit();
    }

    /**
     * get Database Test Version
     * @param context
     * @return version from SharedPreferences
     */
    public static int getUpdateTestVersion(Context context)
    {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(TESTCTIVITY, MODE_PRIVATE);
        // Returns 0 when no test version has been stored.
        return (mySharedPreferences.getInt(UPDATE_TEST_VERSION, 0));
    }

    /**
     * set whether the reminder confirmation is shown
     * @param context
     * @param isShowConfirmReminder to SharedPreferences
     */
    public static void setShowConfirmReminder(Context context, boolean isShowConfirmReminder)
    {
        // The only key written to the SETTING file.
        SharedPreferences mySharedPreferences = context.getSharedPreferences(SETTING, MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putBoolean(IS_SHOW_CONFIRM_REMINDER, isShowConfirmReminder);
        editor.commit();
    }

    /**
     * Returns false until setShowConfirmReminder stores true.
     */
    public static boolean getShowConfirmReminder(Context context)
    {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(SETTING, MODE_PRIVATE);
        return (mySharedPreferences.getBoolean(IS_SHOW_CONFIRM_REMINDER, false));
    }

    /**
     * get stateNumberCamera
     * @param context
     * @return number from SharedPreferences
     */
    public static int getNumberCamera(Context context)
    {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(TRANSLATED_SENTENCE, MODE_PRIVATE);
        // Returns 0 when no camera number has been saved.
        return  (mySharedPreferences.getInt(CAMERANUMBER, 0));
    }

    /**
     * Save stateNumberCamera
     * @param context
     * @param number to SharedPreferences
     */
    public static void setNumberCamera(Context context, int number)
    {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(TRANSLATED_SENTENCE, MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putInt(CAMERANUMBER, number);
        editor.commit();
    }
}
