/*
 * Drives the dictionary's screens under Robolectric, with StandInServer started in setUp. The
 * tests cover first launch and download, look-up with suggestions and meaning tabs, linked-word
 * popups, speech, favourites, history, home cards and the dictionary chooser, plus a few helpers
 * checked on their own. Most tests start from home(), which installs the en-vi data and opens
 * DictionaryActivity as a returning user. lookUp() then types and confirms a word and waits for
 * the word screen's title and meaning. Screens started by a screen are followed with
 * TestSupport.startNext, which passes the intent through a Parcel. until idles the main looper and
 * sleeps, so background results arrive. The meaning is read from the last HTML loaded into the
 * WebView, and suggestions from the search bar's adapter.
 */
package com.jalnotia.dictionary.flow;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.TestSupport;
import com.jalnotia.dictionary.database.DatabaseHelper;
import com.jalnotia.dictionary.database.RealmLanguageHelper;
import com.jalnotia.dictionary.database.RealmWordHelper;
import com.jalnotia.dictionary.flow.activity.ChangeDictionaryActivity;
import com.jalnotia.dictionary.flow.activity.DictionaryActivity;
import com.jalnotia.dictionary.flow.activity.FavoriteActivity;
import com.jalnotia.dictionary.flow.activity.HistoryActivity;
import com.jalnotia.dictionary.flow.activity.SplashScreenActivity;
import com.jalnotia.dictionary.flow.activity.TutorialActivity;
import com.jalnotia.dictionary.flow.activity.WordDetailActivity;
import com.jalnotia.dictionary.flow.entities.SearchItem;
import com.jalnotia.dictionary.flow.presenter.DownLoadDataPresenter;
import com.jalnotia.dictionary.flow.presenter.TextConverterPresenter;
import com.jalnotia.dictionary.flow.view.DownLoadDataView;
import com.jalnotia.dictionary.flow.view.TextConverterView;
import com.jalnotia.dictionary.util.ConfirmDialog;
import com.jalnotia.dictionary.util.Contants;
import com.jalnotia.dictionary.util.SharedPreferencesControl;
import com.jalnotia.dictionary.util.TextConverter;
import com.jalnotia.dictionary.util.TextConverterDialog;
import com.jalnotia.dictionary.util.Utils;
import com.mancj.materialsearchbar.MaterialSearchBar;
import com.mancj.materialsearchbar.adapter.SuggestionsAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.StandInServer;

import static android.os.Looper.getMainLooper;
import static com.jalnotia.dictionary.TestSupport.startNext;
import static com.jalnotia.dictionary.TestSupport.text;
import static com.jalnotia.dictionary.TestSupport.texts;
import static com.jalnotia.dictionary.TestSupport.until;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dictionary: look-up, meaning popup, pronunciation, favourites, history, home cards and download, run from the app's screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DictionaryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final RealmWordHelper realm = new RealmWordHelper(app);

    @Before
    public void setUp() {
        StandInServer.start();
        // Granting the overlay permission up front keeps the home screen's overlay-permission
        // prompt from being queued ahead of the intents these tests read.
        ShadowSettings.setCanDrawOverlays(true);
    }

    @Test
    public void firstLaunchDownloadsAndSelectsDictionary() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Advances 1.5 s of main-looper time, so the splash screen has started the tutorial before
        // startNext looks for it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        TutorialActivity tutorial = TestSupport.<TutorialActivity>startNext(splash).get();
        tutorial.findViewById(R.id.btn_tutorial_start).performClick();
        DictionaryActivity dict = TestSupport.<DictionaryActivity>startNext(tutorial).get();
        assertTrue(dict.getSupportFragmentManager().findFragmentById(R.id.content_frame).isVisible());
        // Confirms each shown ConfirmDialog with its right button; after this the home screen has
        // started the dictionary chooser for a result.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ConfirmDialog) d.findViewById(R.id.btnRight).performClick();
        }
        // Kept so the chooser's result can later be delivered back to the home screen against this
        // same request.
        Intent asked = shadowOf(dict).peekNextStartedActivityForResult().intent;
        ChangeDictionaryActivity chooser = TestSupport.<ChangeDictionaryActivity>startNext(dict).get();
        // With no dictionary installed, the chooser shows the late view; in the chooser test with
        // a dictionary installed it is gone.
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.late).getVisibility());
        // The storage permission is granted before the click that starts the download.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(chooser.findViewById(R.id.rvLanguageStore), "ENGLISH - VIETNAMESE").performClick();
        // The chooser finishes only after the download has been unzipped and the dictionary
        // chosen, which the checks below confirm.
        until(chooser::isFinishing);

        // 11 is the result code the chooser sets after a choice, and the same code is handed to
        // the home screen below.
        assertEquals(11, shadowOf(chooser).getResultCode());
        assertEquals("en-vi", SharedPreferencesControl.getLanguageDefaultFromSharedPreference(app).getLanguageId());
        assertTrue(new File(DatabaseHelper.getDatabaseFolder(), "en-vi.db").isFile());
        // The zip has been unpacked to en-vi.db and then deleted.
        assertFalse(new File(DatabaseHelper.getDatabaseFolder(), "en-vi.zip").exists());
        // After the result is delivered, the home screen's mDB answers queries on the new
        // dictionary: happy gives one row.
        shadowOf(dict).receiveResult(asked, 11, new Intent());
        Cursor happy = dict.mDB.getWordFromDB("happy");
        assertEquals(1, happy.getCount());
        happy.close();
    }

    @Test
    public void lookUpShowsSuggestionsAndMeaningTabs() throws Exception {
        ActivityController<DictionaryActivity> home = home();
        WordDetailActivity detail = lookUp(home.get(), "happy").get();
        // The title joins the word and its phonetic spelling.
        assertEquals("happy /ˈhæpi/", text(detail, R.id.tvInfoWord));
        assertThat(meaning(detail.findViewById(R.id.wvInfoMeanWord)), containsString("vui, vui vẻ, hạnh phúc"));
        TabLayout tabs = detail.findViewById(R.id.tab_layout);
        assertEquals(detail.getString(R.string.title_tab_mean), tabs.getTabAt(0).getText().toString());
        // The first tab is the meaning and the last is the English-English one.
        assertEquals(detail.getString(R.string.title_tab_en_en), tabs.getTabAt(tabs.getTabCount() - 1).getText().toString());

        back(home, detail);
        type(home.get(), "ha");
        // Typing ha lists the history entry for happy first, marked by suggestions(), followed by
        // the dictionary's matches.
        assertEquals("happy (history), happy, hard, hate", suggestions(home.get().searchBar));
    }

    @Test
    public void wordNotInDictionaryShowsServerTranslationOrOfflineNotice() throws Exception {
        // With vi as native language, a phrase missing from the dictionary is translated through
        // the server. Such a result has no speaker controls and is not saved to history.
        SharedPreferencesControl.setLanguageNativeCode(app, "vi");
        WordDetailActivity detail = lookUp(home().get(), "hello world").get();
        assertThat(meaning(detail.findViewById(R.id.wvInfoMeanWord)), containsString("xin chào thế giới"));
        assertEquals("hello world", text(detail, R.id.tvInfoWord));
        assertEquals(View.GONE, detail.findViewById(R.id.layoutControlSpeak).getVisibility());
        assertTrue(realm.getHistory().isEmpty());

        // Going offline on the open word screen makes the next search show the word_not_in_local
        // notice instead.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        confirm(detail.findViewById(R.id.searchBarInDetail), "good night");
        until(() -> meaning(detail.findViewById(R.id.wvInfoMeanWord)).contains(app.getString(R.string.word_not_in_local)));
    }

    @Test
    public void linkedWordOpensPopupWithItsMeaning() throws Exception {
        WordDetailActivity detail = lookUp(home().get(), "happy").get();
        WebView mean = detail.findViewById(R.id.wvInfoMeanWord);
        // The WebViewClient treats a URL made of Contants.Path.AssetImages and a word as a linked
        // word, and opens a popup for glad instead of loading it.
        shadowOf(mean).getWebViewClient().shouldOverrideUrlLoading(mean, link(Contants.Path.AssetImages + "glad"));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("glad", text(popup.getWindow().getDecorView(), R.id.tvWindownWord));
        // The popup's meaning arrives later than the popup itself, so the test waits for it.
        until(() -> meaning(popup.findViewById(R.id.wvWindownMeanWord)).contains("vui mừng"));
    }

    @Test
    public void speakerSpeaksTheWord() throws Exception {
        WordDetailActivity detail = lookUp(home().get(), "happy").get();
        detail.findViewById(R.id.layoutInfoSpeakerUK).performClick();
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow engine's start-up answer is delivered by hand with SUCCESS, and the stored
        // request is then spoken.
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("happy", shadowOf(engine).getLastSpokenText());
        // The UK speaker speaks in Locale.UK.
        assertEquals(Locale.UK, shadowOf(engine).getCurrentLanguage());
    }

    @Test
    public void starAddsAndRemovesFavourite() throws Exception {
        WordDetailActivity detail = lookUp(home().get(), "happy").get();
        View star = detail.findViewById(R.id.layoutInfoStart);
        ImageView image = detail.findViewById(R.id.imgInfoStart);
        assertEquals(R.drawable.ic_star_none, shadowOf(image.getDrawable()).getCreatedFromResId());
        star.performClick();
        // Idling runs the posted icon change before the drawable is checked.
        shadowOf(getMainLooper()).idle();
        assertEquals(R.drawable.ic_star, shadowOf(image.getDrawable()).getCreatedFromResId());
        // Starring stores happy as a favourite.
        assertEquals("happy", realm.getFavorite().get(0).getWord());
        star.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(R.drawable.ic_star_none, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertTrue(realm.getFavorite().isEmpty());
        // Unstarring removes only the favourite role, and the history row stays.
        assertEquals("happy", realm.getHistory().get(0).getWord());
    }

    @Test
    public void historySuggestionsAndHistoryScreen() throws Exception {
        ActivityController<DictionaryActivity> home = home();
        back(home, lookUp(home.get(), "happy").get());
        // Opening the search with an empty field shows only the history suggestion.
        home.get().searchBar.enableSearch();
        until(() -> !suggestions(home.get().searchBar).isEmpty());
        assertEquals("happy (history)", suggestions(home.get().searchBar));

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // The history list fills in the background, so the test waits until happy is shown.
        until(() -> texts(history.findViewById(R.id.rv_words)).contains("happy"));
        // Menu.FIRST clears the list: the empty notice appears and the history store is emptied as
        // well.
        shadowOf(history).clickMenuItem(Menu.FIRST);
        until(() -> history.findViewById(R.id.tv_words_empty).isShown());
        assertTrue(realm.getHistory().isEmpty());
    }

    @Test
    public void favouritesScreenListsAndDeletesStarredWords() throws Exception {
        WordDetailActivity detail = lookUp(home().get(), "happy").get();
        detail.findViewById(R.id.layoutInfoStart).performClick();

        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        // The favourites list fills in the background, so the test waits until happy is shown.
        until(() -> texts(favorites.findViewById(R.id.rv_words)).contains("happy"));
        shadowOf(favorites).clickMenuItem(Menu.FIRST);
        until(() -> favorites.findViewById(R.id.tv_words_empty).isShown());
        assertTrue(realm.getFavorite().isEmpty());
        // Deleting favourites leaves the word's history role in place.
        assertEquals("happy", realm.getHistory().get(0).getWord());
    }

    @Test
    public void homeCardsShowRandomAndSavedWords() throws Exception {
        ActivityController<DictionaryActivity> home = home();
        WordDetailActivity detail = lookUp(home.get(), "happy").get();
        detail.findViewById(R.id.layoutInfoStart).performClick();
        back(home, detail);
        DictionaryActivity dict = home.get();
        until(() -> texts(dict.findViewById(R.id.rv_function)).contains("happy"));
        // The favourite and history cards both show the word just looked up and starred.
        assertEquals("happy", text(dict, R.id.tv_favorite_word_title));
        assertEquals("happy", text(dict, R.id.tv_history_word_title));
        // The random word card fills in on its own, so the test only checks that it shows some
        // text.
        until(() -> ((TextView) dict.findViewById(R.id.word_slide_text)).getText().length() > 0);

        // Back on home from another screen, the random word card shows a word again.
        TestSupport.drawer(TestSupport.drawer(dict, R.id.itemSetting), R.id.itemHome);
        until(() -> ((TextView) dict.findViewById(R.id.word_slide_text)).getText().length() > 0);
        // Every fragment still held by the manager must have its view attached, so no home word
        // page from before the drawer trip is left detached.
        for (Fragment left : dict.getSupportFragmentManager().getFragments()) {
            assertTrue("no word page of the home left behind stays running", left.getView().isAttachedToWindow());
        }

        dict.findViewById(R.id.history_page).performClick();
        // getNextStartedActivity consumes the history intent, so the next check sees only the
        // favourites one.
        assertEquals(HistoryActivity.class.getName(), shadowOf(dict).getNextStartedActivity().getComponent().getClassName());
        dict.findViewById(R.id.favorite_page).performClick();
        assertEquals(FavoriteActivity.class.getName(), shadowOf(dict).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changeDictionaryButtonOpensChooserWithInstalledDictionary() throws Exception {
        DictionaryActivity dict = home().get();
        // Marks vi-en as downloaded, so the chooser lists two installed dictionaries; the rebind
        // below needs two.
        new RealmLanguageHelper(app).updateIsDownLoadToDB("vi-en", true);
        ArrayList<View> found = new ArrayList<>();
        dict.searchBar.findViewsWithText(found, "Change dictionary", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        Intent asked = shadowOf(dict).peekNextStartedActivityForResult().intent;
        // The chooser is asked for with request code 10 and carries the current dictionary id,
        // en-vi.
        assertEquals(10, shadowOf(dict).peekNextStartedActivityForResult().requestCode);
        assertEquals("en-vi", asked.getStringExtra(Contants.NameExtra.LANGUAGEID));

        ChangeDictionaryActivity chooser = TestSupport.<ChangeDictionaryActivity>startNext(dict).get();
        assertEquals(View.GONE, chooser.findViewById(R.id.late).getVisibility());
        // An installed dictionary is listed under installed and not in the store.
        assertThat(texts(chooser.findViewById(R.id.rvLanguageStore)), not(containsString("ENGLISH - VIETNAMESE")));
        View installed = row(chooser.findViewById(R.id.rvLanguageInstalled), "ENGLISH - VIETNAMESE");
        // tvUsingLanguage marks the row of the dictionary in use.
        assertTrue(installed.findViewById(R.id.tvUsingLanguage).isShown());
        installed.performClick();
        assertTrue(chooser.isFinishing());
        // Choosing an installed dictionary finishes the chooser at once with code 11, without
        // downloading.
        assertEquals(11, shadowOf(chooser).getResultCode());

        // Scrolled out and back, the row's holder shows another dictionary: not in use.
        RecyclerView list = chooser.findViewById(R.id.rvLanguageInstalled);
        RecyclerView.ViewHolder holder = list.getChildViewHolder(installed);
        // 1 minus the position binds the holder to the other of the two rows (0 becomes 1, and 1
        // becomes 0), which checks that the in-use mark is reset when a holder is reused.
        list.getAdapter().bindViewHolder(holder, 1 - holder.getAdapterPosition());
        assertThat(texts(holder.itemView), containsString("VIETNAMESE - ENGLISH"));
        assertFalse(holder.itemView.findViewById(R.id.tvUsingLanguage).isShown());
    }

    @Test
    public void downloadOfMissingFileReportsError() throws Exception {
        List<String> reports = new ArrayList<>();
        DownLoadDataView view = new DownLoadDataView() {
            public void onCheckDataComplete(Object isDataExists) { }
            public void onDownLoadDataError() { reports.add("error"); }
            public void onDownLoadDataComplete(String name) { reports.add(name); }
        };
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Asks for xx-yy.zip, which the server does not have. The view must get only
        // onDownLoadDataError, and no zip file may be left behind.
        new DownLoadDataPresenter(screen, view).processDownAndUnZipFile(app.getString(R.string.urlDomainDownLoadFile) + "xx-yy.zip", "xx-yy");
        until(() -> !reports.isEmpty());
        assertEquals(Collections.singletonList("error"), reports);
        assertFalse(new File(DatabaseHelper.getDatabaseFolder(), "xx-yy.zip").exists());
    }

    @Test
    public void meaningStillBeingConvertedIsDroppedWhenItsScreenCloses() throws Exception {
        List<String> reports = new ArrayList<>();
        TextConverterView view = new TextConverterView() {
            public void ConverterBefore() { }
            public void ConverterComplete() { reports.add("complete"); }
            public void ConverterClickText(String text) { }
        };
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        TextView meaning = new TextView(screen);
        screen.setContentView(meaning);
        shadowOf(getMainLooper()).idle();
        TextConverterPresenter presenter = new TextConverterPresenter(screen, view);
        presenter.RunConverterHtmlToText("<div class=\"p10\"><div><span>run</span><div class=\"m\">chạy</div></div></div>", meaning);
        while (shadowOf(getMainLooper()).isIdle()) Thread.sleep(10); // the parsed page is back
        // Runs one posted task, so the conversion is under way when onDetach is called.
        shadowOf(getMainLooper()).runOneTask(); // its elements are being converted
        // Detaching mid-conversion must drop the rest: the TextView stays empty and
        // ConverterComplete is not reported.
        presenter.onDetach();
        TestSupport.settle(500);
        assertEquals("", meaning.getText().toString());
        assertEquals(Collections.emptyList(), reports);
    }

    @Test
    public void meaningTextKeepsItsPairsAroundLinesWithoutValue() {
        String text = "Definition:gladness/note/Synonyms:";
        // Only the pair with a value, Definition: gladness, comes out, wrapped in newlines;
        // TextConverter and TextConverterDialog must give the same result.
        assertEquals("\nDefinition: gladness\n", String.valueOf(TextConverter.PlainTextToSpannable(text)));
        assertEquals("\nDefinition: gladness\n", String.valueOf(TextConverterDialog.PlainTextToSpannable(text)));
    }

    @Test
    public void openKeyboardShowsTheKeyboardForTheFocusedField() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(screen);
        screen.setContentView(field);
        field.requestFocus();
        Utils.openKeyboard(screen);
        // The shadow InputMethodManager records whether soft input was shown.
        assertTrue(shadowOf(screen.getSystemService(InputMethodManager.class)).isSoftInputVisible());
    }

    // ---- steps

    /** The home screen of a user who has chosen the en-vi dictionary. */
    private ActivityController<DictionaryActivity> home() throws Exception {
        // 1 is the type number TestSupport uses for en-vi.
        TestSupport.chooseDictionary(app, "en-vi", 1);
        return TestSupport.home();
    }

    /** Types the word into the home search bar, confirms it and opens the word screen that follows. */
    private ActivityController<WordDetailActivity> lookUp(DictionaryActivity dict, String word) throws Exception {
        dict.searchBar.enableSearch();
        confirm(dict.searchBar, word);
        ActivityController<WordDetailActivity> detail = startNext(dict);
        TextView title = detail.get().findViewById(R.id.tvInfoWord);
        // Waits until both the title and the WebView's meaning are filled, so callers can read
        // them at once.
        until(() -> title.getText().length() > 0 && !meaning(detail.get().findViewById(R.id.wvInfoMeanWord)).isEmpty());
        return detail;
    }

    /** Leaves the word screen: the home screen gets its result and comes to the front again. */
    private void back(ActivityController<DictionaryActivity> home, WordDetailActivity detail) {
        detail.finish();
        // Pause, then result, then resume follows Android's order when a started screen returns:
        // onActivityResult comes before onResume.
        home.pause();
        shadowOf(home.get()).receiveResult(detail.getIntent(), Activity.RESULT_CANCELED, null);
        home.resume();
    }

    private static void type(DictionaryActivity dict, String text) throws Exception {
        dict.searchBar.enableSearch();
        // setText alone drives the suggestions, so no editor action is sent here.
        find(dict.searchBar, EditText.class).setText(text);
        // A comma appears only once at least two suggestions are listed.
        until(() -> suggestions(dict.searchBar).contains(","));
    }

    private static void confirm(MaterialSearchBar bar, String text) {
        EditText edit = find(bar, EditText.class);
        edit.setText(text);
        // IME_ACTION_SEARCH runs the search as pressing the keyboard's search key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The suggestion rows shown under the bar, history ones marked. */
    @SuppressWarnings("unchecked")
    private static String suggestions(MaterialSearchBar bar) {
        RecyclerView list = find(bar, RecyclerView.class);
        // A hidden list counts as no suggestions, so until can wait for the list to appear.
        if (!list.isShown()) return "";
        StringBuilder out = new StringBuilder();
        for (SearchItem item : ((SuggestionsAdapter<SearchItem, ?>) list.getAdapter()).getSuggestions()) {
            // isType true marks a history item, which is shown with " (history)" after it.
            out.append(out.length() > 0 ? ", " : "").append(item.getWord()).append(item.isType() ? " (history)" : "");
        }
        return out.toString();
    }

    private static String meaning(WebView view) {
        // Empty when the WebView is hidden or nothing has been loaded into it yet.
        return view.isShown() && shadowOf(view).getLastLoadDataWithBaseURL() != null ? shadowOf(view).getLastLoadDataWithBaseURL().data : "";
    }

    /** The row of a list that shows the given text. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        // The failure message lists the texts of all rows, to show what was there.
        throw new AssertionError(text + " not listed in " + texts(list));
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Searches depth-first, root included, and returns the first view of the type, or null
        // when there is none.
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static WebResourceRequest link(String url) {
        // A main-frame GET request with a gesture and no redirect, as a tap on a link in the page
        // would give.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
