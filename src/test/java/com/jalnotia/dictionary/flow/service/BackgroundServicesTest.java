/*
 * Exercises the app's background parts under Robolectric: the floating bubble and search panel
 * windows of SearchService, clipboard-triggered CopySearch, the look-up broadcast, reminder
 * notifications, the word overlay, manifest registration and the settings screen. Overlay windows
 * are found in the shadow WindowManager's view list. Service starts and stops are read from the
 * shadow application and then built by hand, because Robolectric records start requests without
 * running them. setUp grants the overlay permission and chooses the en-vi dictionary before each
 * test. remind() swaps in an RxJava TestScheduler to control reminder timing and resets the
 * plugins afterwards.
 */
package com.jalnotia.dictionary.flow.service;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.TestSupport;
import com.jalnotia.dictionary.database.DatabaseHelper;
import com.jalnotia.dictionary.database.RealmLanguageHelper;
import com.jalnotia.dictionary.database.RealmWordHelper;
import com.jalnotia.dictionary.flow.activity.DictionaryActivity;
import com.jalnotia.dictionary.flow.activity.WordDetailActivity;
import com.jalnotia.dictionary.flow.entities.Language;
import com.jalnotia.dictionary.flow.entities.Word;
import com.jalnotia.dictionary.util.SharedPreferencesControl;
import com.jalnotia.dictionary.util.UtilsParse;
import com.jalnotia.dictionary.util.WordSaveTypes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Quick-search bubble, copied text, look-up broadcast, reminders, word-anywhere overlay, settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BackgroundServicesTest {
    /**
     * The look-up action; the manifest test requires it to resolve to an exported
     * LinkAppBroadcastService, and the broadcast test sends it with a JALNOTIA_WORD extra.
     */
    private static final String USER_ACTION = "com.jalnotia.dictionary.USER_ACTION";
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The permission is granted by default; the copy test turns it off to check the refusal
        // path.
        ShadowSettings.setCanDrawOverlays(true);
        // Selects the en-vi dictionary with 1, the same name and number that favourite() reads
        // words from.
        TestSupport.chooseDictionary(app, "en-vi", 1);
    }

    /**
     * Copies the shadow's list so callers can keep iterating while services add or remove windows.
     */
    private static List<View> windows() {
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return new ArrayList<>(((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews());
    }

    /** The overlay window that holds the view with this id. */
    private static View window(int id) {
        // Returns the first window whose hierarchy contains the id, or null when none does, as
        // after a service is destroyed.
        for (View view : windows()) if (view.findViewById(id) != null) return view;
        return null;
    }

    /** The floating bubble: the shown image window (the trash icon stays hidden until a drag). */
    private static View bubble() {
        for (View view : windows()) if (view instanceof ImageView && view.getVisibility() == View.VISIBLE) return view;
        return null;
    }

    private static String shownWord(View panel) {
        return TestSupport.text(panel, R.id.tvWidgetWord);
    }

    /** Starts the service the app asked for last, as Android would; it must be of this class. */
    private void startRequested(Class<?> service) {
        // Takes the next recorded start, so calls must follow the order in which the app started
        // services. Only SearchService is created and started here; other classes are checked by
        // name only.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(service.getName(), intent.getComponent().getClassName());
        if (service == SearchService.class) Robolectric.buildService(SearchService.class, intent).create().startCommand(0, 1);
    }

    /** Saves a word of the installed dictionary as a favourite. */
    private void favourite(String text) {
        // Reads the word's row from the en-vi database, converts it to a Word and stores it as
        // FAVORITE, passing 1 as the last argument.
        Word word = UtilsParse.parseCursorToWord(new DatabaseHelper(app, "en-vi", 1).getWordFromDB(text));
        new RealmWordHelper(app).createOrUpdateWord(word, WordSaveTypes.FAVORITE, 1);
    }

    @Test
    public void bubbleOpensPanelThatLooksUpAndStarsAWord() throws Exception {
        // Two languages are stored; en-vi is flagged true and given type number 1, and the panel's
        // spinner must list it first.
        RealmLanguageHelper languages = new RealmLanguageHelper(app);
        languages.writeToDb(new Language("vi-en", "VIETNAMESE - ENGLISH", "", false));
        Language chosen = new Language("en-vi", "ENGLISH - VIETNAMESE", "", true);
        chosen.setLanguageTypeNumber(1);
        languages.writeToDb(chosen);
        // Starting the service shows only the bubble; the panel appears after the bubble is
        // clicked.
        Robolectric.buildService(SearchService.class).create().startCommand(0, 1);
        assertNull(window(R.id.searchViewService));
        bubble().performClick();
        View panel = window(R.id.searchViewService);
        assertNull("the bubble hides while the panel is open", bubble());
        Spinner spinner = panel.findViewById(R.id.languageSpinnerService);
        assertEquals("downloaded dictionaries come first", 0, spinner.getSelectedItemPosition());
        assertEquals("en-vi", ((Language) spinner.getSelectedItem()).getLanguageId());
        // Default size setting 1: 85% of the screen width.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels * 85 / 100, panel.getLayoutParams().width);

        SearchView search = panel.findViewById(R.id.searchViewService);
        // Typing "ha" without submitting lists matches; settle(600) gives the asynchronous search
        // time, and TestSupport.texts joins the rows with a trailing newline each.
        search.setQuery("ha", false);
        TestSupport.settle(600);
        assertEquals("happy\nhard\nhate\n", TestSupport.texts(panel.findViewById(R.id.widget_mt_recycler)));

        // Submitting shows the word and loads its meaning as HTML into the WebView, whose last
        // loaded data must contain the Vietnamese meaning.
        search.setQuery("happy", true);
        TestSupport.settle(600);
        assertEquals("happy", shownWord(panel));
        assertTrue(shadowOf((WebView) panel.findViewById(R.id.wvWidgetMeanWord)).getLastLoadDataWithBaseURL().data.contains("vui vẻ"));

        // The star row saves the shown word, leaving it as the only favourite.
        panel.findViewById(R.id.layoutWidgetStart).performClick();
        TestSupport.settle(300);
        List<Word> favourites = new RealmWordHelper(app).getFavorite();
        assertEquals(1, favourites.size());
        assertEquals("happy", favourites.get(0).getWord());
    }

    @Test
    public void copiedTextStartsTheBubbleOnThatWord() throws Exception {
        // CopySearch watches the clipboard; after the main looper idles it has requested
        // SearchService, which startRequested then runs, and a bubble click opens the panel on the
        // copied word.
        Robolectric.buildService(CopySearch.class).create().startCommand(0, 1);
        app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", "happy"));
        shadowOf(getMainLooper()).idle();
        startRequested(SearchService.class);
        bubble().performClick();
        TestSupport.settle(600);
        assertEquals("happy", shownWord(window(R.id.searchViewService)));
    }

    @Test
    public void copiedTextNeedsTheSwitchAndTheOverlayPermission() throws Exception {
        // Started twice, with start ids 1 and 2, so the test can check that one copy still leads
        // to a single action.
        ServiceController<CopySearch> copySearch = Robolectric.buildService(CopySearch.class).create().startCommand(0, 1).startCommand(0, 2);
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);

        // With the copy switch off, a copy starts nothing.
        SharedPreferencesControl.setStateCopy(app, false);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "happy"));
        assertNull(shadowOf(app).getNextStartedService());

        SharedPreferencesControl.setStateCopy(app, true);
        // With the switch on but the overlay permission refused, no service starts; the overlay
        // permission settings screen opens once and no word is stored.
        ShadowSettings.setCanDrawOverlays(false);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "sad"));
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
        assertNull("one search per copy though started twice", shadowOf(app).getNextStartedActivity());
        assertEquals("", SharedPreferencesControl.getWordService(app));

        // After destroy the clipboard listener is gone, so a copy starts nothing.
        copySearch.destroy();
        clipboard.setPrimaryClip(ClipData.newPlainText("", "happy"));
        assertNull("a stopped service no longer watches", shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void lookUpBroadcastOpensThePanelOnItsWord() throws Exception {
        // The registered receiver turns the broadcast into a SearchService start request, and the
        // test builds the service from that recorded intent.
        app.sendBroadcast(new Intent(USER_ACTION).putExtra("JALNOTIA_WORD", "happy"));
        shadowOf(getMainLooper()).idle();
        ServiceController<SearchService> service = Robolectric.buildService(SearchService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        TestSupport.settle(600);
        View panel = window(R.id.searchViewService);
        assertEquals("happy", shownWord(panel));
        // After the panel opens, the stored open-window flag reads false.
        assertFalse("the panel opens once", SharedPreferencesControl.isOpenSearchWindows(app));

        // A tap on the bubble, still shown after the first start, and a second request use the open panel.
        bubble().performClick();
        app.sendBroadcast(new Intent(USER_ACTION).putExtra("JALNOTIA_WORD", "sad"));
        shadowOf(getMainLooper()).idle();
        // withIntent reuses the same service instance, so the second word replaces the first in
        // the existing panel; only one window holds the search view.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        TestSupport.settle(600);
        assertEquals(1, windows().stream().filter(view -> view.findViewById(R.id.searchViewService) != null).count());
        assertEquals("sad", shownWord(window(R.id.searchViewService)));

        // Destroying the service removes every overlay window it added.
        service.destroy();
        assertTrue("panel and backdrop go with the service", windows().isEmpty());
    }

    /**
     * Every listed service must resolve, AutoStartService must be a receiver, and the first boot
     * and look-up receivers must be AutoStartUp and an exported LinkAppBroadcastService.
     */
    @Test
    public void manifestRegistersEveryServiceAndReceiver() throws Exception {
        PackageManager pm = app.getPackageManager();
        for (Class<?> service : new Class<?>[]{SearchService.class, CopySearch.class, ReminderService.class,
                ReminderWordService.class, Reminder24hService.class}) {
            assertNotNull(service.getName(), pm.resolveService(new Intent(app, service), 0));
        }
        assertNotNull(pm.getReceiverInfo(new ComponentName(app, AutoStartService.class), 0));
        List<ResolveInfo> boot = pm.queryBroadcastReceivers(new Intent(Intent.ACTION_BOOT_COMPLETED), 0);
        assertEquals(AutoStartUp.class.getName(), boot.get(0).activityInfo.name);
        List<ResolveInfo> lookUp = pm.queryBroadcastReceivers(new Intent(USER_ACTION), 0);
        assertEquals(LinkAppBroadcastService.class.getName(), lookUp.get(0).activityInfo.name);
        assertTrue("other apps send the look-up broadcast", lookUp.get(0).activityInfo.exported);
    }

    /** Runs the reminder service's timer on a test clock for this long; returns the notification it left. */
    private Notification remind(long minutes) {
        // The computation scheduler becomes the TestScheduler, so timers fire only through
        // advanceTimeBy, and io work runs at once on the calling thread through trampoline. The
        // finally block resets the plugins even when something throws, so later tests get the real
        // schedulers. Returns notification id 1, or null when none was posted.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            ServiceController<ReminderService> service = Robolectric.buildService(ReminderService.class).create().startCommand(0, 1);
            clock.advanceTimeBy(minutes, TimeUnit.MINUTES);
            // Runs work the timer posted to the main thread before the service is destroyed.
            shadowOf(getMainLooper()).idle();
            service.destroy();
        } finally {
            RxJavaPlugins.reset();
        }
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
    }

    @Test
    public void reminderPostsASavedWordThatOpensItsDetail() throws Exception {
        favourite("happy");
        // A window of 00:00 to 23:59 contains any current time, so one minute of test time is
        // enough to post.
        SharedPreferencesControl.setStartTime(app, 0, 0);
        SharedPreferencesControl.setEndTime(app, 23, 59);
        Notification notification = remind(1);
        assertEquals("happy", notification.extras.getString(Notification.EXTRA_TITLE));
        // The content intent is passed through TestSupport.parcelled and used to build
        // WordDetailActivity, whose shown texts must include the word.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        WordDetailActivity detail = Robolectric.buildActivity(WordDetailActivity.class, TestSupport.parcelled(open)).setup().get();
        TestSupport.settle(300);
        assertTrue(TestSupport.texts(detail.getWindow().getDecorView()).contains("happy"));
    }

    @Test
    public void reminderOutsideItsHoursPostsNothing() throws Exception {
        favourite("happy");
        // Picks a one-hour window that excludes the current hour: from 02:00 onward it is 00:00 to
        // 01:00, before 02:00 it is 22:00 to 23:00. For example, at 14:30 start is 0 and end is 1,
        // so 120 minutes pass with no notification.
        int start = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 2 ? 0 : 22;
        SharedPreferencesControl.setStartTime(app, start, 0);
        SharedPreferencesControl.setEndTime(app, start + 1, 0);
        assertNull(remind(120));
    }

    @Test
    public void bootRestartsTheReminders() throws Exception {
        // The boot receiver requests Reminder24hService and then ReminderService, in the order
        // startRequested reads them.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(getMainLooper()).idle();
        startRequested(Reminder24hService.class);
        startRequested(ReminderService.class);
    }

    @Test
    public void wordAnywhereOverlayShowsAChosenWordAndChangesIt() throws Exception {
        favourite("happy");
        // From home the reminder page opens the next activity, where the favourites source is
        // chosen before the overlay switch is turned on.
        DictionaryActivity home = TestSupport.home().get();
        home.findViewById(R.id.reminder_page).performClick();
        TestSupport.startNext(home).get().findViewById(R.id.radioFavorite).performClick();
        // The settings screen's shortest interval is 10 s; 2 s keeps the wait short.
        SharedPreferencesControl.setTimeChangeReminder(app, 2);
        home.findViewById(R.id.sw_reminder_word).performClick();
        Intent requested = shadowOf(app).getNextStartedService();
        // create() alone puts up the overlay window, and it shows the only favourite.
        ServiceController<ReminderWordService> service = Robolectric.buildService(ReminderWordService.class, requested).create();
        TextView title = window(R.id.reminder_word_title).findViewById(R.id.reminder_word_title);
        assertEquals("happy", title.getText().toString());

        // After the favourites change, the title keeps the old word for 300 ms and shows the new
        // one only after the 2 s interval, so the word is picked again on the timer.
        TestSupport.settle(500);
        new RealmWordHelper(app).deleteAllFavorite();
        favourite("sad");
        TestSupport.settle(300);
        assertEquals("happy", title.getText().toString());
        TestSupport.settle(2000);
        assertEquals("sad", title.getText().toString());

        // A fresh home screen reads the switch as on while the service runs.
        assertTrue("home shows the overlay as on", ((Switch) TestSupport.home().get().findViewById(R.id.sw_reminder_word)).isChecked());
        service.destroy();
        assertNull(window(R.id.reminder_word_title));
    }

    // ---- Settings: drawer itemSetting -> SettingFragment

    private static void pickTime(DictionaryActivity activity, int row, int hour, int minute) {
        // Clicks the row, sets the picker's time and confirms with the positive button.
        activity.findViewById(row).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void settingsAreStoredAndTakeEffect() throws Exception {
        DictionaryActivity activity = TestSupport.home().get();
        TestSupport.drawer(activity, R.id.itemSetting);
        // The switch starts on, so one click stores false and stops CopySearch.
        activity.findViewById(R.id.switchSettingCopy).performClick();
        assertFalse(SharedPreferencesControl.getStateCopy(app));
        assertEquals(CopySearch.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The large size option is what makes the panel later fill the whole width.
        activity.findViewById(R.id.radioLarge).performClick();
        ((Spinner) activity.findViewById(R.id.language_native_setting)).setSelection(1); // Vietnamese
        TestSupport.settle(200);
        assertEquals("vi", SharedPreferencesControl.getLanguageNativeCode(app));
        pickTime(activity, R.id.layout_start_time, 9, 0);
        pickTime(activity, R.id.layout_end_time, 18, 30);
        // Times show as two-digit hours and minutes, and one plus click brings the reminder count
        // to 16 both on screen and in storage.
        activity.findViewById(R.id.layout_plus).performClick();
        assertEquals("09:00 18:30 16", TestSupport.text(activity, R.id.tv_start_time) + " " + TestSupport.text(activity, R.id.tv_end_time) + " " + TestSupport.text(activity, R.id.tv_number_reminder));
        assertEquals("09:00-18:30 16", SharedPreferencesControl.getStartTime(app) + "-" + SharedPreferencesControl.getEndTime(app) + " " + SharedPreferencesControl.getNumberReminder(app));

        // Leaving the screen restarts the reminders with the new times.
        shadowOf(app).clearStartedServices();
        TestSupport.drawer(activity, R.id.itemHome);
        assertEquals(ReminderService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // The panel fills the width and a phrase missing from the dictionary is translated into the native language.
        Robolectric.buildService(SearchService.class).create().startCommand(0, 1);
        bubble().performClick();
        View panel = window(R.id.searchViewService);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, panel.getLayoutParams().width);
        ((SearchView) panel.findViewById(R.id.searchViewService)).setQuery("hello world", true);
        // The phrase is missing from the dictionary, so after settling the meaning view must hold
        // its translation into Vietnamese, the native language chosen above.
        TestSupport.settle(1500);
        assertEquals("xin chào thế giới", TestSupport.text(panel, R.id.tvWidgetMeanWord));

        // The next launch keeps copy search off.
        shadowOf(app).clearStartedServices();
        // A fresh launch through the splash screen keeps copy search off; the loop drains every
        // recorded start and none may be CopySearch.
        Robolectric.buildActivity(com.jalnotia.dictionary.flow.activity.SplashScreenActivity.class).setup();
        assertFalse(SharedPreferencesControl.getStateCopy(app));
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; )
            assertNotEquals(CopySearch.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void reminderWindowMustEndAfterItStarts() throws Exception {
        DictionaryActivity activity = TestSupport.home().get();
        TestSupport.drawer(activity, R.id.itemSetting);
        // An end of 06:00 before the default start of 07:30 is rejected with a toast, and so is a
        // start of 23:00 after the default end of 22:00; both defaults stay on screen and in
        // storage.
        pickTime(activity, R.id.layout_end_time, 6, 0);
        assertEquals(app.getString(R.string.error_input_end_time), ShadowToast.getTextOfLatestToast());
        pickTime(activity, R.id.layout_start_time, 23, 0);
        assertEquals(app.getString(R.string.error_input_start_time), ShadowToast.getTextOfLatestToast());
        assertEquals("07:30 22:00", TestSupport.text(activity, R.id.tv_start_time) + " " + TestSupport.text(activity, R.id.tv_end_time));
        assertEquals("07:30-22:00", SharedPreferencesControl.getStartTime(app) + "-" + SharedPreferencesControl.getEndTime(app));
    }
}
