/*
 * Runs the dictionary's main screen: a drawer menu, a search bar whose text goes to
 * SearchViewPresenter for suggestions, and a content frame into which fragments are swapped. At
 * start-up, initViews finds the views, runs the first-run and database-version check, rebuilds the
 * language list, and builds a DatabaseHelper and presenter for the stored default language. The
 * presenter answers through searchSuggestionCompleted or searchSuggestionError. A chosen
 * suggestion or a confirmed query opens WordDetailActivity. Results from the language picker, the
 * speech recognizer and the detail screen return through onActivityResult. The finish override
 * schedules reminder services and a daily alarm, and may open a rating or promotion screen.
 */
package com.jalnotia.dictionary.flow.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.awabeapp.AdmodJalnotiaAppActivity;
import com.jalnotia.dictionary.awabeapp.AppEntry;
import com.jalnotia.dictionary.awabeapp.JalnotiaAppController;
import com.jalnotia.dictionary.awabeapp.DefJalnotiaApp;
import com.jalnotia.dictionary.awabeapp.RatingJalnotiaAppActivity;
import com.jalnotia.dictionary.awabeapp.ReferenceControl;
import com.jalnotia.dictionary.awabeapp.UtilLanguage;
import com.jalnotia.dictionary.awabeapp.WebserviceMess;
import com.jalnotia.dictionary.base.BaseActivity;
import com.jalnotia.dictionary.database.DatabaseHelper;
import com.jalnotia.dictionary.database.RealmLanguageHelper;
import com.jalnotia.dictionary.flow.adapter.CustomSuggestionsAdapter;
import com.jalnotia.dictionary.flow.entities.Language;
import com.jalnotia.dictionary.flow.entities.SearchItem;
import com.jalnotia.dictionary.flow.fragment.HomeFragment;
import com.jalnotia.dictionary.flow.fragment.LessonFragment;
import com.jalnotia.dictionary.flow.fragment.SettingFragment;
import com.jalnotia.dictionary.flow.presenter.SearchViewPresenter;
import com.jalnotia.dictionary.flow.service.AutoStartService;
import com.jalnotia.dictionary.flow.service.Reminder24hService;
import com.jalnotia.dictionary.flow.service.ReminderService;
import com.jalnotia.dictionary.flow.service.SearchService;
import com.jalnotia.dictionary.flow.view.SearchSuggestionView;
import com.jalnotia.dictionary.util.ConfirmDialog;
import com.jalnotia.dictionary.util.Contants;
import com.jalnotia.dictionary.util.FileHelper;
import com.jalnotia.dictionary.util.LanguageTypes;
import com.jalnotia.dictionary.util.SharedPreferencesControl;
import com.jalnotia.dictionary.util.UtilFunction;
import com.jalnotia.dictionary.util.UtilHelpers;
import com.jalnotia.dictionary.util.Utils;
import com.google.android.gms.ads.AdView;
import com.mancj.materialsearchbar.MaterialSearchBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DictionaryActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, MaterialSearchBar.OnSearchActionListener
        , SearchSuggestionView {
    /**
     * Set after every return from the language picker, whatever the result. Being public static,
     * it outlives this activity instance.
     */
    public static boolean isShowLate = false;
    /**
     * Shared with the drawer's close callback: onNavigationItemSelected raises this flag and
     * stores the item id, and onDrawerClosed shows that screen once and lowers the flag. Being
     * static, a pending pick is not tied to one instance.
     */
    private static boolean isClickMenu = false;
    /**
     * Request code for the speech recognizer, matched in onActivityResult.
     */
    public final int SPEECH_RECOGNITION_CODE = 1111;
    private static int itemNewId = 0;
    CustomSuggestionsAdapter adapter;
    DrawerLayout drawer;
    public MaterialSearchBar searchBar;
    /**
     * Replaced on each initDataHelperAndInitPresenter call, together with the presenter built on
     * it.
     */
    public DatabaseHelper mDB = null;
    /**
     * Default language read from shared preferences. When it is null, the language picker is given
     * an empty id.
     */
    private Language languageChoose;
    private SearchViewPresenter searchViewPresenter;
    private AdView adView;
    private NavigationView navigationView;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_dictionary);
    }

    @Override
    protected void initViews() {
        // Order matters: initView must find the views first, because theFirstRunApp shows the home
        // fragment and initDataHelperAndInitPresenter ends in hideItemLesson, which reads
        // navigationView and languageChoose.
        initView();
        theFirstRunApp();
        initDataHelperAndInitPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a teardown before initDataHelperAndInitPresenter has built a
        // presenter.
        if (searchViewPresenter != null) {
            searchViewPresenter.onDetach();
        }
    }

    @Override
    protected void setListeners() {
        // On API 23 and up, if drawing over other apps is not allowed, this opens the system
        // overlay-permission screen for this package. The result returns under request code 1234.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 1234);
            }
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A tapped suggestion closes the list and opens the detail screen by the item's id and
        // word. Items whose id is null or empty only close the list.
        adapter = new CustomSuggestionsAdapter(inflater) {
            @Override
            protected void onClickItem(SearchItem word) {
                searchBar.hideSuggestionsList();
                if (word != null && !TextUtils.isEmpty(word.getId())) {
                    sendWordToDetail(word.getId(), word.getWord());
                }
            }
        };

        searchBar.setOnSearchActionListener(this);

        searchBar.setSpeechMode(true);

        searchBar.setCustomSuggestionAdapter(adapter);

        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Highlighting changes only for non-empty text, but the presenter is queried on
                // every change, including when the text is cleared.
                if (!TextUtils.isEmpty(s.toString())) {
                    adapter.setQuerySearchHighlight(s.toString());
                }
                if (searchViewPresenter != null) {
                    searchViewPresenter.searchSuggestion(s.toString());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void bind() {
    }

    @Override
    protected AdView setAdModView() {
        // Looked up lazily in case initView has not yet stored the banner view.
        if (adView == null) {
            adView = findViewById(R.id.aDViewBase);
        }
        return adView;
    }

    @Override
    public void onSearchStateChanged(boolean enabled) {
        // Closing search clears the suggestions. Opening it queries the presenter with an empty
        // string, so a list can appear before anything is typed.
        if (!enabled) {
            searchBar.clearSuggestions();
        } else {
            if (searchViewPresenter != null) {
                searchViewPresenter.searchSuggestion("");
            }
        }
    }

    @Override
    public void onSearchConfirmed(CharSequence text) {
        // The typed text serves as both the word id and the word name for the detail screen. Empty
        // text does nothing.
        if (!TextUtils.isEmpty(text.toString())) {
            sendWordToDetail(text.toString(), text.toString());
        }
    }

    @Override
    public void onButtonClicked(int buttonCode) {
        // Any button code not listed here is ignored.
        switch (buttonCode) {
            // navigation button
            case 2:
                // Any exception from toggling the drawer is swallowed, so the tap just leaves the
                // screen as it was.
                try {
                    if (drawer.isDrawerOpen(GravityCompat.START)) {
                        drawer.closeDrawer(GravityCompat.START);
                    } else {
                        drawer.openDrawer(GravityCompat.START);
                    }
                } catch (Exception e) {
                }

                break;
            // speech button
            case 1:
                startSpeechToText();
                break;
            // change dictionary button
            case 3:
                startActivityToChangeLanguage();
                break;
            // back button
            case 4:
                if (searchBar != null) {
                    searchBar.disableSearch();
                }
                break;
        }
    }

    /**
     * Opens the detail screen without animation and tags the intent with this activity's code. Its
     * result comes back under RESULT_SENT_TO_DETAIL, handled by the default branch of
     * onActivityResult when it matches no listed code.
     */
    private void sendWordToDetail(String wordId, String wordName) {
        Intent in = new Intent(this, WordDetailActivity.class);
        in.putExtra(Contants.NameExtra.WORDSUMIT, wordId);
        in.putExtra(Contants.NameExtra.WORDNAMESUMIT, wordName);
        in.putExtra(Contants.ActivityNameExtra.ACTIVITYCODE, Contants.ACTIVITY_DICTIONARY_CODE);
        in.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityForResult(in, Contants.CODE.RESULT_SENT_TO_DETAIL);
    }

    @Override
    public void searchSuggestionCompleted(List<SearchItem> words) {
        // Suggestions that arrive after the search bar was closed are dropped, so a late result
        // cannot reopen the list.
        if (searchBar.isSearchEnabled()) {
            searchBar.updateLastSuggestions(words);
        }
    }

    @Override
    public void searchSuggestionError() {
        searchBar.hideSuggestionsList();
    }

    /**
     * Passes the current language id, or an empty string when none is stored, to the picker. Its
     * answer is handled under REQUEST_CHANGELANGUAGE.
     */
    final void startActivityToChangeLanguage() {
        Intent wordIntent = new Intent(this, ChangeDictionaryActivity.class);
        String idLanguage = "";
        if (languageChoose != null) {
            idLanguage = languageChoose.getLanguageId();
        }
        wordIntent.putExtra(Contants.NameExtra.LANGUAGEID, idLanguage);
        startActivityForResult(wordIntent, Contants.CODE.REQUEST_CHANGELANGUAGE);
    }

    private void startSpeechToText() {
        // Requests free-form US English recognition. If no recognizer activity exists, the
        // ActivityNotFoundException is caught and nothing happens. The first phrase is put into
        // the search bar in onActivityResult.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "en");
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.message_speak_now));
        try {
            startActivityForResult(intent, SPEECH_RECOGNITION_CODE);
        } catch (ActivityNotFoundException a) {

        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // the selected screen is shown once the drawer has closed
        isClickMenu = true;
        itemNewId = item.getItemId();
        drawer.closeDrawer(GravityCompat.START);
        // Returning true lets NavigationView show the item as selected.
        return true;
    }


    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Otherwise it calls this class's finish override, which
        // schedules reminders and may start a rating or ad screen before closing.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            finish();

        }
    }

    /**
     * Items tied to a fragment replace the content frame. The others start an activity or service
     * and leave the frame as it is, and unlisted ids do nothing. Choosing the search service
     * starts SearchService and then finishes this activity through the finish override.
     */
    private void displaySelectedScreen(int itemIdScreen) {
        Fragment fragment = null;

        switch (itemIdScreen) {
            case R.id.itemHome:
                fragment = new HomeFragment();
                break;

            case R.id.itemTranslatedSentence:
                startActivity(new Intent(getApplicationContext(), TranslateSentenceActivity.class));
                break;
            case R.id.itemIdioms:
                Intent intent = new Intent(getApplicationContext(), IdiomActivity.class);
                startActivity(intent);
                break;
            case R.id.itemLesson:
                fragment = new LessonFragment();
                break;
            case R.id.itemSearchService:
                startService(new Intent(getApplicationContext(), SearchService.class));
                finish();
                break;
            case R.id.itemOtherApp:
                UtilFunction.startOtherJalnotiaAppActivity(getApplicationContext());
                break;
            case R.id.itemSetting:
                fragment = new SettingFragment();
                break;
            case R.id.itemAboutUs:
                startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));
                break;

        }


        if (fragment != null) {

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.content_frame, fragment);
            ft.commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lesson visibility is checked again on every return, since the device locale or the
        // default language may have changed.
        hideItemLesson();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // RESULT_DOWN_LATE opens the sentence translation screen, and RESULT_CHANGELANGUAGE_OK
            // reloads the database helper and presenter for the new default language. Any other
            // result only sets isShowLate.
            case Contants.CODE.REQUEST_CHANGELANGUAGE:
                if (resultCode == Contants.CODE.RESULT_DOWN_LATE) {
                    displaySelectedScreen(R.id.itemTranslatedSentence);
                } else if (resultCode == Contants.CODE.RESULT_CHANGELANGUAGE_OK) {
                    initDataHelperAndInitPresenter();
                }
                isShowLate = true;
                break;
            case SPEECH_RECOGNITION_CODE:
                if (resultCode == Activity.RESULT_OK && null != data) {
                    // Search is enabled before the text is set, and setting the text runs the text
                    // watcher from setListeners, which queries suggestions for the spoken word.
                    searchBar.enableSearch();
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    searchBar.setText(result.get(0));
                }
                break;
            case 1234:
                if (Build.VERSION.SDK_INT >= 23) {
                    if (!Settings.canDrawOverlays(this)) {

                    }
                }
                break;
            // Every other request code reloads the default language's database helper and
            // presenter and closes the search bar.
            default:
                initDataHelperAndInitPresenter();
                searchBar.disableSearch();
                break;
        }
    }

    /**
     * The home fragment is always shown first. On first run, or when the stored database version
     * differs from VERSION_DATABASE, old databases are deleted, the new version is stored, and a
     * dialog whose OK button opens the language picker is shown. The language list is then
     * rebuilt, and VERSION_REALM is recorded when it changed.
     */
    private void theFirstRunApp() {
        SharedPreferences getPrefs = getSharedPreferences("hasRunBefore", Activity.MODE_PRIVATE);
        // When the key is absent, hasRun reads as false, so the update branch runs.
        Boolean hasRun = getPrefs.getBoolean("hasRun", false);
        int oldVersionRealm = getPrefs.getInt("OLD_VERSION_REALM", 1);
        displaySelectedScreen(R.id.itemHome);
        // Example: a stored version of 2 against a VERSION_DATABASE of 3 enters this branch even
        // when hasRun is true.
        if ((!hasRun) || SharedPreferencesControl.getDatabaseVersion(this) != Contants.VERSION_DATABASE) {
            UtilHelpers.DeleteDbOld(DictionaryActivity.this);
            SharedPreferencesControl.setDatabaseVersion(DictionaryActivity.this, Contants.VERSION_DATABASE);
            ConfirmDialog.MessageBuilder builder = new ConfirmDialog.MessageBuilder(this);
            builder.setMessage(getString(R.string.update_db));
            builder.setRightButton(R.string.string_ok, new ConfirmDialog.ClickListener() {
                @Override
                public void onClick() {
                    startActivityToChangeLanguage();
                }
            });
            builder.build().show();
        }
        setDefaultLanguages();
        if (oldVersionRealm != Contants.VERSION_REALM) {
            SharedPreferences.Editor editor = getPrefs.edit();
            editor.putInt("OLD_VERSION_REALM", Contants.VERSION_REALM);
            editor.commit();
        }
    }

    private void initDataHelperAndInitPresenter() {
        // The language's own database is used only when the stored language has a non-empty id and
        // is marked downloaded. Otherwise the context-only DatabaseHelper constructor is used.
        languageChoose = SharedPreferencesControl.getLanguageDefaultFromSharedPreference(DictionaryActivity.this);
        if (languageChoose != null && !TextUtils.isEmpty(languageChoose.getLanguageId()) && languageChoose.getIsDownload()) {
            mDB = new DatabaseHelper(DictionaryActivity.this, languageChoose.getLanguageId(), languageChoose.getLanguageTypeNumber());
        } else {
            mDB = new DatabaseHelper(DictionaryActivity.this);
        }
        searchViewPresenter = new SearchViewPresenter(DictionaryActivity.this, this, mDB);
        // Lesson visibility depends on the language type, so it is refreshed after each reload.
        hideItemLesson();
    }

    /**
     * The lesson item is shown when the device language is Vietnamese or the chosen dictionary
     * type is EV or VE, and hidden otherwise. Example: an English-locale device with the EE
     * dictionary hides it.
     */
    private void hideItemLesson() {
        String language = Locale.getDefault().getLanguage();
        Menu nav_Menu = navigationView.getMenu();
        if (language.equals("vi") || languageChoose.getLanguageTypeNumber() == LanguageTypes.EV.getValue() ||
                languageChoose.getLanguageTypeNumber() == LanguageTypes.VE.getValue()) {
            nav_Menu.findItem(R.id.itemLesson).setVisible(true);
        } else {
            nav_Menu.findItem(R.id.itemLesson).setVisible(false);
        }

    }

    /**
     * Caches the drawer, navigation view, search bar and ad view. Only onDrawerClosed does
     * anything: it shows the screen picked in the menu once the drawer has shut, then clears the
     * flag so a later swipe-close shows nothing new.
     */
    private void initView() {
        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        searchBar = findViewById(R.id.searchBar);
        adView = findViewById(R.id.aDViewBase);
        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                if (isClickMenu) {
                    displaySelectedScreen(itemNewId);
                    isClickMenu = false;
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * Clears the stored language list and writes three fixed entries. Each entry's downloaded flag
     * comes from whether a file with its id exists, so the list reflects the files present at
     * every start.
     */
    private void setDefaultLanguages() {
        RealmLanguageHelper mDBRealm = new RealmLanguageHelper(this);
        mDBRealm.deleteAllLanguage();
        Language englishEnglish = new Language();
        englishEnglish.setLanguageId("en-en-v1");
        englishEnglish.setLanguageName("ENGLISH - ENGLISH");
        englishEnglish.setLanguageNameSpinner("E - E");
        englishEnglish.setFileSize("16 MB");
        englishEnglish.setIsDownload(FileHelper.isFile("en-en-v1"));
        englishEnglish.setLanguageTypeNumber(LanguageTypes.EE.getValue());
        mDBRealm.writeToDb(englishEnglish);

        Language englishVietnamese = new Language();
        englishVietnamese.setLanguageId("en-vi");
        englishVietnamese.setLanguageName("ENGLISH - VIETNAMESE");
        englishVietnamese.setLanguageNameSpinner("E - V");
        englishVietnamese.setFileSize("25 MB");
        englishVietnamese.setIsDownload(FileHelper.isFile("en-vi"));
        englishVietnamese.setLanguageTypeNumber(LanguageTypes.EV.getValue());
        mDBRealm.writeToDb(englishVietnamese);

        Language vietnameseEnglish = new Language();
        vietnameseEnglish.setLanguageId("vi-en");
        vietnameseEnglish.setLanguageName("VIETNAMESE - ENGLISH");
        vietnameseEnglish.setLanguageNameSpinner("V - E");
        vietnameseEnglish.setFileSize("8 MB");
        vietnameseEnglish.setIsDownload(FileHelper.isFile("vi-en"));
        vietnameseEnglish.setLanguageTypeNumber(LanguageTypes.VE.getValue());
        mDBRealm.writeToDb(vietnameseEnglish);
    }

    private void setServiceReminder24h() {
        // A running instance is stopped first, so startService creates a fresh service instead of
        // reaching the running one.
        if (Utils.IsMyServiceRunning(this, Reminder24hService.class)) {
            stopService(new Intent(this, Reminder24hService.class));
        }
        startService(new Intent(this, Reminder24hService.class));
    }

    /**
     * Starts ReminderService when it is enabled, then sets a daily wake-up alarm that broadcasts
     * to AutoStartService. FLAG_CANCEL_CURRENT with the fixed request code cancels the earlier
     * pending intent, so repeated calls leave one alarm. With no stored start time, the calendar
     * stays at the current time and the first alarm is due at once.
     */
    public static void setNotificationScheduler(Context context) {
        setServiceReminder(context);
        Log.e("debug", "start AlarmManager");
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent myIntent = new Intent(context, AutoStartService.class);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 999999, myIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        int[] time = SharedPreferencesControl.getStartTimeToArray(context);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        if (time.length > 0) {
            // Example: a stored 08:15 read at 09:00 gives 08:15:30 today, which has passed, so the
            // first alarm is at 08:15:30 tomorrow.
            calendar.set(Calendar.HOUR_OF_DAY, time[0]);
            calendar.set(Calendar.MINUTE, time[1]);
            // The time is set on today's date; a time already past today starts tomorrow, then
            // repeats every INTERVAL_DAY.
            calendar.set(Calendar.SECOND, 30);
            if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
                calendar.add(Calendar.DATE, 1);
            }
        }

        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntent);
    }

    private static void setServiceReminder(Context context) {
        // Starts ReminderService only when reminders are switched on in preferences and the
        // service is not already running.
        if (SharedPreferencesControl.getStateReminder(context) && (!Utils.IsMyServiceRunning(context, ReminderService.class))) {
            context.startService(new Intent(context, ReminderService.class));
        }
    }

    @Override
    protected void onStart() {
        // Fetched before the base onStart so the promotion list can be ready by the time finish
        // needs it.
        getAppList();
        super.onStart();
    }

    @Override
    public void finish() {
        // The running flag, reminder service and alarm are set before the online check, so they
        // happen even when offline.
        SharedPreferencesControl.setIsRunningApp(DictionaryActivity.this, false);
        setServiceReminder24h();
        setNotificationScheduler(DictionaryActivity.this);
        if(!UtilFunction.isOnline(this)){
            super.finish();
            return;
        }

        AppEntry appEntry = getAppEntryAdmod();
        // When online, the first matching case wins. After more than two ads on an unrated app,
        // the rating screen opens. Otherwise the first eligible listed app is promoted, otherwise
        // an unrated app asks for a rating, and otherwise a full-screen ad is shown for Vietnamese
        // users. Example: 3 ads and not rated opens the rating screen.
        if(ReferenceControl.getNumAdsApp(this)>2 && !ReferenceControl.isRatedApp(this)){
            Intent intent = new Intent(this, RatingJalnotiaAppActivity.class);
            startActivity(intent);
        }else if (appEntry != null) {
            Intent intent = new Intent(this, AdmodJalnotiaAppActivity.class);
            intent.putExtra("EXTRA_APP_ENTRY",appEntry);
            startActivity(intent);
        } else if (!ReferenceControl.isRatedApp(this)) {
            Intent intent = new Intent(this, RatingJalnotiaAppActivity.class);
            startActivity(intent);
        } else {
            if(UtilLanguage.isVietnamese(this)){
                showAdModFullScreen();
            }
        }


        // The activity closes in every path after the chosen screen is started.
        super.finish();
    }

    private void getAppList(){
        // The request is sent only while the static list is null or empty. Once the handler stores
        // the returned data, later starts skip it.
        if(DefJalnotiaApp.appList==null || DefJalnotiaApp.appList.size()<=0){
            WebserviceMess reqMessage = new WebserviceMess();
            reqMessage.setMessId(0);
            // The Handler is built on the calling thread, so the list is assigned on that thread.
            // The controller itself runs on the shared thread-pool executor.
            JalnotiaAppController controller = new JalnotiaAppController(this, new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    WebserviceMess ws = (WebserviceMess)msg.obj;
                    DefJalnotiaApp.appList= (ArrayList<AppEntry>) ws.getData();
                    return false;
                }
            }),reqMessage);
            controller.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    // first listed app that is neither installed nor already promoted
    private AppEntry getAppEntryAdmod(){
        // Returns null for a missing or empty list.
        if(DefJalnotiaApp.appList==null || DefJalnotiaApp.appList.size()==0){
            return null;
        }

        for (AppEntry entry: DefJalnotiaApp.appList) {
            if(!UtilFunction.isAppInstall(this,entry.getStrpackage())){
                // A package counts as eligible when its stored ReferenceControl value is below 1,
                // and the first such entry in list order is returned.
                if(ReferenceControl.getIntValue(this, entry.getStrpackage()) < 1){
                    return entry;
                }
            }
        }
        return null;
    }
}
