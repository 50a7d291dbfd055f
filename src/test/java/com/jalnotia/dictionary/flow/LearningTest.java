/*
 * Robolectric tests drive the app's learning screens: idiom download, search, tabs and favourites;
 * the lesson list and its web page; vocabulary flashcards and their learning counts; grouped
 * antonym tests with score, hearts and purchase gating; and the two-option word game. Each test
 * starts StandInServer in setUp, builds or follows activities, and then polls with until() while
 * downloads and posted UI work finish. Assertions read views and also the SQLite files in the
 * database folder. The private helpers find idiom tab lists by fragment class, locate the settled
 * ViewPager page, press card buttons, and answer test questions from the stored answer, moving the
 * main looper on past timed transitions. The one test that marks a product paid restores it in
 * finally.
 */
package com.jalnotia.dictionary.flow;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.TestSupport;
import com.jalnotia.dictionary.database.DatabaseHelper;
import com.jalnotia.dictionary.database.DatabaseIdiomHelper;
import com.jalnotia.dictionary.flow.activity.DictionaryActivity;
import com.jalnotia.dictionary.flow.activity.HistoryVocabularyActivity;
import com.jalnotia.dictionary.flow.activity.IdiomActivity;
import com.jalnotia.dictionary.flow.activity.IdiomFavoriteActivity;
import com.jalnotia.dictionary.flow.activity.IdiomResultActivity;
import com.jalnotia.dictionary.flow.activity.LessonResultActivity;
import com.jalnotia.dictionary.flow.activity.TestActivity;
import com.jalnotia.dictionary.flow.activity.TestDetailActivity;
import com.jalnotia.dictionary.flow.activity.VocabularyActivity;
import com.jalnotia.dictionary.flow.activity.VocabularyDetailActivity;
import com.jalnotia.dictionary.flow.dialog.TestDetailBottomDialog;
import com.jalnotia.dictionary.flow.fragment.TabAllFragment;
import com.jalnotia.dictionary.flow.fragment.TabHomonymsFragment;
import com.jalnotia.dictionary.flow.fragment.TabIdiomFragment;
import com.jalnotia.dictionary.flow.fragment.TabPhraseFragment;
import com.jalnotia.dictionary.flow.fragment.TabProverbFragment;
import com.jalnotia.dictionary.flow.presenter.IdiomPresenter;
import com.jalnotia.dictionary.purchase.TestPurchases;
import com.jalnotia.dictionary.util.Contants;
import com.jalnotia.dictionary.util.SharedPreferencesControl;
import com.mancj.materialsearchbar.MaterialSearchBar;

import org.json.JSONArray;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

import static android.os.Looper.getMainLooper;
import static com.jalnotia.dictionary.TestSupport.startNext;
import static com.jalnotia.dictionary.TestSupport.text;
import static com.jalnotia.dictionary.TestSupport.texts;
import static com.jalnotia.dictionary.TestSupport.until;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.hasItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Learning (idioms, lessons, flashcards, tests, word game) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LearningTest {
    /**
     * Tab index to fragment class, in the order the TabLayout positions are selected; list() finds
     * a tab's RecyclerView by class, so an index here must match the tab position used in the
     * tests.
     */
    private static final Class<?>[] TABS = {TabAllFragment.class, TabIdiomFragment.class, TabPhraseFragment.class,
            TabProverbFragment.class, TabHomonymsFragment.class};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * query() and update() build paths as folder + name + ".db" with no separator in between,
     * while the file checks use new File(folder, name), so the folder string is expected to end in
     * a separator.
     */
    private final String folder = DatabaseHelper.getDatabaseFolder();

    @Before
    public void setUp() {
        // Runs before every test, ahead of any activity that downloads a database.
        StandInServer.start();
        // Overlay drawing is reported as allowed for every activity the tests build.
        ShadowSettings.setCanDrawOverlays(true);
    }

    @Test
    public void idiomsAreDownloadedListedByTypeAndSearched() throws Exception {
        // Chooses dictionary "en-vi" of type 1, opens the idioms item from the home drawer, and
        // takes the activity that the drawer click started.
        IdiomActivity idioms = TestSupport.<IdiomActivity>startNext(TestSupport.drawer(home("en-vi", 1), R.id.itemIdioms)).get();
        // The all tab gains rows only once the download has finished; after that the database file
        // exists and the zip is gone.
        until(() -> !rows(idioms, 0).isEmpty());
        assertTrue(new File(folder, "idioms.db").isFile());
        assertFalse(new File(folder, "idioms.zip").exists());

        MaterialSearchBar bar = idioms.findViewById(R.id.searchBarInIdioms);
        bar.enableSearch();
        bar.setText("look");
        // Typing "look" narrows the all tab to exactly these two idioms, in this order.
        until(() -> rows(idioms, 0).equals(Arrays.asList("look after", "look forward to")));

        // Row tab - 1 holds the acceptable first rows of tabs 1 to 4; the idiom tab may begin with
        // either of two entries.
        String[][] firstOfType = {{"a piece of cake", "cost an arm and a leg"}, {"give up"},
                {"actions speak louder than words"}, {"flour - flower"}};
        TabLayout tabs = idioms.findViewById(R.id.tab_idioms_layout);
        for (int tab = 1; tab < TABS.length; tab++) {
            tabs.getTabAt(tab).select();
            // Copies tab into an effectively final local so that the lambda passed to until() can
            // use it.
            int shown = tab;
            until(() -> !rows(idioms, shown).isEmpty());
            // Only the top row is checked, and it must be one of the allowed entries for that tab.
            assertThat(Arrays.asList(firstOfType[tab - 1]), hasItem(rows(idioms, tab).get(0)));
        }
    }

    @Test
    public void offlineWithoutIdiomDatabaseTellsToConnectAndCloses() throws Exception {
        // A null active network makes the device look offline before any idiom database exists.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        IdiomActivity idioms = Robolectric.buildActivity(IdiomActivity.class).setup().get();
        // The notice is shown asynchronously, so the test polls for it instead of reading it at
        // once.
        until(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.check_network_lesson), text(notice.getWindow().getDecorView(), android.R.id.message));
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the posted click handling finish the activity before
        // isFinishing() is checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(idioms.isFinishing());
    }

    @Test
    public void failedIdiomDownloadEndsTheWaitAndSaysSo() throws Exception {
        // A folder where the download is to be written makes the write fail.
        assertTrue(new File(folder, "idioms.zip").mkdirs());
        IdiomActivity idioms = Robolectric.buildActivity(IdiomActivity.class).setup().get();
        // Polls until the latest toast is the download error text.
        until(() -> app.getString(R.string.download_error).equals(ShadowToast.getTextOfLatestToast()));
        // The waiting dialog must already be dismissed once the error toast appears.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void idiomDetailBookmarkAddsAndRemovesFavourite() throws Exception {
        TestSupport.install("/idioms/idioms.zip");
        IdiomActivity idioms = Robolectric.buildActivity(IdiomActivity.class).setup().get();
        ((TabLayout) idioms.findViewById(R.id.tab_idioms_layout)).getTabAt(2).select();
        until(() -> rows(idioms, 2).contains("give up"));
        // Clicking the first row opens IdiomResultActivity, which is then taken from the next
        // started intent.
        list(idioms, 2).getChildAt(0).performClick();
        IdiomResultActivity detail = TestSupport.<IdiomResultActivity>startNext(idioms).get();
        until(() -> text(detail, R.id.tv_idiom_result_text).equals("give up"));
        assertEquals("to stop trying to do something", text(detail, R.id.tv_idiom_result_mean));
        assertEquals("Never give up on your dreams.", text(detail, R.id.tv_idiom_result_example));
        ImageView mark = detail.findViewById(R.id.img_idiom_favorite);
        // A grey bookmark means the idiom is not a favourite; one click turns it teal.
        assertEquals(R.drawable.ic_bookmark_grey, shadowOf(mark.getDrawable()).getCreatedFromResId());
        mark.performClick();
        assertEquals(R.drawable.ic_bookmark_teal, shadowOf(mark.getDrawable()).getCreatedFromResId());

        // The favourites button on the list screen opens IdiomFavoriteActivity, which must list
        // only "give up".
        idioms.findViewById(R.id.flab_idiom_favorite).performClick();
        ActivityController<IdiomFavoriteActivity> favourites = startNext(idioms);
        RecyclerView list = favourites.get().findViewById(R.id.rv_idiom_favorite);
        // texts() ends every row with a newline, so a single favourite reads "give up\n".
        until(() -> texts(list).equals("give up\n"));
        list.getChildAt(0).performClick();
        IdiomResultActivity again = TestSupport.<IdiomResultActivity>startNext(favourites.get()).get();
        ImageView markAgain = again.findViewById(R.id.img_idiom_favorite);
        until(() -> text(again, R.id.tv_idiom_result_text).equals("give up"));
        assertEquals(R.drawable.ic_bookmark_teal, shadowOf(markAgain.getDrawable()).getCreatedFromResId());
        markAgain.performClick();
        // Pausing and resuming makes the favourites screen reload after the bookmark was cleared
        // in the detail screen; the empty label then shows and the list has no rows.
        favourites.pause().resume();
        until(() -> favourites.get().findViewById(R.id.tv_idiom_favorite_empty).isShown());
        assertEquals("", texts(list));
    }

    @Test
    public void homonymMeaningIsListedWordByWord() throws Exception {
        TestSupport.install("/idioms/idioms.zip");
        // The idiom id is passed as the string "8900" and opens the detail screen directly,
        // without the list.
        Intent open = new Intent(app, IdiomResultActivity.class).putExtra(Contants.NameExtra.IDIOMID, "8900");
        IdiomResultActivity detail = Robolectric.buildActivity(IdiomResultActivity.class, open).setup().get();
        until(() -> text(detail, R.id.tv_idiom_result_text).equals("hear - here"));
        // A homonym's meaning is split per word, each line being "- WORD : meaning " followed by a
        // newline, with the word upper-cased.
        assertEquals("- HEAR : to notice sounds with your ears \n- HERE : in this place \n", text(detail, R.id.tv_idiom_result_mean));
    }

    @Test
    public void idiomSuggestionsWhileTypingCloseTheirCursors() throws Exception {
        TestSupport.install("/idioms/idioms.zip");
        IdiomActivity idioms = Robolectric.buildActivity(IdiomActivity.class).setup().get();
        until(() -> !rows(idioms, 0).isEmpty());
        List<Cursor> cursors = new ArrayList<>();
        // Replaces the presenter with one whose database helper records every suggestion cursor it
        // returns, so the test can check afterwards that each one was closed.
        idioms.idiomPresenter = new IdiomPresenter(idioms, idioms, null, new DatabaseIdiomHelper(idioms, "idioms") {
            @Override
            public Cursor getSuggestionIdioms(String search, int type) {
                Cursor cursor = super.getSuggestionIdioms(search, type);
                cursors.add(cursor);
                return cursor;
            }
        });
        MaterialSearchBar bar = idioms.findViewById(R.id.searchBarInIdioms);
        bar.enableSearch();
        bar.setText("look");
        until(() -> rows(idioms, 0).equals(Arrays.asList("look after", "look forward to")));
        // At least one suggestion query must have run, or the closed check below would pass on an
        // empty list.
        assertFalse(cursors.isEmpty());
        for (Cursor cursor : cursors) assertTrue(cursor.isClosed());
    }

    @Test
    public void lessonListComesFromDownloadedDatabaseAndOpensItsPage() throws Exception {
        DictionaryActivity home = home("en-vi", 1);
        // For "en-vi" of type 1 the lesson item is visible in the drawer; for "en-en-v1" of type 0
        // it is hidden (checked at the end).
        assertTrue(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.itemLesson).isVisible());
        TestSupport.drawer(home, R.id.itemLesson);
        RecyclerView list = home.findViewById(R.id.rv_lesson);
        until(() -> list.isShown() && list.getChildCount() == 2);
        // Lessons are listed highest number first, so child 1 is "Bài 1" and opens domain +
        // "1.htm".
        assertEquals("Bài 2: Tính từ trái nghĩa\nBài 1: Chào hỏi\n", texts(list));
        list.getChildAt(1).performClick();
        LessonResultActivity lesson = TestSupport.<LessonResultActivity>startNext(home).get();
        WebView page = lesson.findViewById(R.id.web_view_lesson);
        String domain = app.getString(R.string.urlDomainHtmlLesson);
        assertEquals(domain + "1.htm", shadowOf(page).getLastLoadedUrl());
        // A link under the lesson domain is handled by the app: its path, here "happy", is sent as
        // WORDSUMIT in the next started intent.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, domain + "happy");
        assertEquals("happy", shadowOf(lesson).getNextStartedActivity().getStringExtra(Contants.NameExtra.WORDSUMIT));

        // A picture of the page that cannot be fetched leaves the page shown.
        WebResourceRequest picture = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(domain + "1.png") : Boolean.FALSE);
        // Reports a host-lookup error for the picture request built above, whose getUrl gives
        // domain + "1.png".
        shadowOf(page).getWebViewClient().onReceivedError(page, picture, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        // After the picture error and the page finishing, the page stays visible and the no-data
        // layout stays gone.
        shadowOf(page).getWebViewClient().onPageFinished(page, domain + "1.htm");
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.GONE, lesson.findViewById(R.id.layout_lesson_result_not_data).getVisibility());

        DictionaryActivity english = home("en-en-v1", 0);
        assertFalse(((NavigationView) english.findViewById(R.id.nav_view)).getMenu().findItem(R.id.itemLesson).isVisible());
    }

    @Test
    public void flashcardShowsMeaningAndKnownWordIsListedAsMastered() throws Exception {
        // vocabulary() returns only after vocabulary_gregmat.db exists and its zip has been
        // removed.
        VocabularyActivity start = vocabulary();
        start.findViewById(R.id.tv_practice_gre).performClick();
        VocabularyDetailActivity cards = TestSupport.<VocabularyDetailActivity>startNext(start).get();
        ViewPager pager = cards.findViewById(R.id.view_page_vocabulary);
        // Polls until the pager has built its first card.
        until(() -> pager.getChildCount() == 1);
        View card = pager.getChildAt(0);
        String word = text(card, R.id.word);
        // The meaning column holds a JSON array, and the "mean" of its first object must appear in
        // the card text.
        String meaning = query("vocabulary_gregmat", "select meaning from gre where word = ?", word);
        assertThat(text(card, R.id.mean), containsString(new JSONArray(meaning).getJSONObject(0).getString("mean")));
        // The "new" label marks a word that has not yet been marked.
        assertTrue(card.findViewById(R.id.label_new).isShown());
        // Each pair is {toggle button, panel}: the panel starts hidden, opens on one click and
        // closes on the next.
        for (int[] panel : new int[][]{{R.id.press_antonym, R.id.tv_antonym}, {R.id.press_synonym, R.id.tv_synonym}}) {
            assertFalse(card.findViewById(panel[1]).isShown());
            card.findViewById(panel[0]).performClick();
            assertTrue(card.findViewById(panel[1]).isShown());
            card.findViewById(panel[0]).performClick();
            assertFalse(card.findViewById(panel[1]).isShown());
        }

        card.findViewById(R.id.btn_i_knew).performClick();
        cards.findViewById(R.id.layout_btn_history_voc).performClick();
        HistoryVocabularyActivity history = TestSupport.<HistoryVocabularyActivity>startNext(cards).get();
        RecyclerView list = history.findViewById(R.id.recycler_history_voc);
        until(() -> texts(list).equals(word + "\n"));
        // Clicking the learning checkbox empties the list, since the only word marked was marked
        // as known.
        history.findViewById(R.id.cb_learning).performClick();
        until(() -> texts(list).isEmpty());
    }

    @Test
    public void learningWordKnownAfterThreeKnownsIsMasteredAndDontKnowResetsItsCount() throws Exception {
        VocabularyActivity start = vocabulary();
        // Makes ids 1 to 5 state 2 and gives ids 1 and 2 a learning count of 2, so the practice
        // deck holds exactly these five cards.
        update("vocabulary_gregmat", "update gre set is_state = 2 where id <= 5", "update gre set count_learning = 2 where id <= 2");
        start.findViewById(R.id.tv_practice_gre).performClick();
        ViewPager pager = TestSupport.<VocabularyDetailActivity>startNext(start).get().findViewById(R.id.view_page_vocabulary);
        until(() -> pager.getAdapter().getCount() == 5);
        press(pager, 0, R.id.btn_i_knew);
        press(pager, 1, R.id.btn_i_dont_know);
        for (int page = 2; page < 5; page++) press(pager, page, R.id.btn_i_knew);
        assertEquals("2 3", query("vocabulary_gregmat", "select is_state || ' ' || count_learning from gre where id = 1"));
        assertEquals("2 0", query("vocabulary_gregmat", "select is_state || ' ' || count_learning from gre where id = 2"));
        press(pager, 0, R.id.btn_i_knew);
        assertEquals("1", query("vocabulary_gregmat", "select is_state from gre where id = 1"));
    }

    @Test
    public void testGroupScoresAnswersUsesHeartsAndOpensNextGroup() throws Exception {
        TestActivity hub = Robolectric.buildActivity(TestActivity.class).setup().get();
        // The test hub has finished its download once voc_dictionary.db exists and voca_test.zip
        // is gone.
        until(() -> new File(folder, "voc_dictionary.db").isFile() && !new File(folder, "voca_test.zip").exists());
        hub.findViewById(R.id.tv_practice_antonym).performClick();
        TestDetailActivity groups = TestSupport.<TestDetailActivity>startNext(hub).get();
        // Group views use the group number as their view id; group 2 stays disabled until group 1
        // is completed.
        assertFalse(groups.findViewById(2).isEnabled());
        groups.findViewById(1).performClick();
        Dialog test = ShadowDialog.getLatestDialog();
        ViewPager pager = test.findViewById(R.id.view_pager_test);
        until(() -> pager.getAdapter().getCount() == 20);
        String score = "", hearts = "";
        for (int i = 0; i < 20; i++) {
            // Questions 0 and 2 are answered wrongly and all others rightly; only the first three
            // scores and heart counts are collected.
            answer(pager, i != 0 && i != 2);
            if (i < 3) {
                score += text(test.getWindow().getDecorView(), R.id.tv_score) + " ";
                hearts += text(test.getWindow().getDecorView(), R.id.tv_live) + " ";
            }
        }
        // Trace: a wrong answer at score 0 leaves 0 and costs a heart (9), a right one adds 10,
        // and the next wrong one takes 5 (score 5, hearts 8).
        assertEquals("0 10 5 ", score);
        assertEquals("9 9 8 ", hearts);
        assertFalse(test.isShowing());
        assertEquals("1", text(groups, R.id.tv_complete));
        // 18 right answers give 180, less 5 for question 2; question 0 took nothing because the
        // score was still 0, leaving 175.
        assertEquals("175", text(groups, R.id.tv_score));
        assertTrue(groups.findViewById(2).isEnabled());
    }

    @Test
    public void groupSixAsksToBuyUntilTheTestIsPaid() throws Exception {
        TestSupport.install("/data/voca_test.zip");
        // Sets the current antonym group to 5, so group 6 is the next one to open.
        SharedPreferencesControl.setGroupIdCurrent(app, 5, Contants.TypeTest.Antonym);
        Intent open = new Intent(app, TestDetailActivity.class).putExtra(Contants.TypeTest.Type, Contants.TypeTest.Antonym);
        TestDetailActivity groups = Robolectric.buildActivity(TestDetailActivity.class, open).setup().get();
        // While unpaid, clicking group 6 shows the buy dialog; its buy button dismisses it, and a
        // second click shows it again.
        groups.findViewById(6).performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        buy.findViewById(R.id.btn_buy_app).performClick();
        assertFalse(buy.isShowing());
        groups.findViewById(6).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_buy_app).isShown());

        String product = app.getString(R.string.product_antonyms_id);
        // Paid state is set on a shared product id, and the finally block clears it so other tests
        // start unpaid.
        TestPurchases.setPaid(product, true);
        try {
            groups.findViewById(6).performClick();
            Dialog test = ShadowDialog.getLatestDialog();
            assertTrue(test instanceof TestDetailBottomDialog);
            ViewPager pager = test.findViewById(R.id.view_pager_test);
            until(() -> pager.getAdapter().getCount() == 20);
        } finally {
            TestPurchases.setPaid(product, false);
        }
    }

    @Test
    public void wordGameShowsDefinitionWithTwoOptionsAndJudgesThem() throws Exception {
        TestSupport.chooseDictionary(app, "en-vi", 1);
        TestSupport.install("/data/voca_test.zip");
        TestActivity game = Robolectric.buildActivity(TestActivity.class).setup().get();
        TextView question = game.findViewById(R.id.tv_question_game);
        // The question text is empty until a word has been loaded.
        until(() -> question.getText().length() > 0);
        // Clicking the question starts the word's entry, whose extras give the row id and the
        // right answer.
        question.performClick();
        Intent word = shadowOf(game).getNextStartedActivity();
        String id = word.getStringExtra(Contants.NameExtra.WORDSUMIT), answer = word.getStringExtra(Contants.NameExtra.WORDNAMESUMIT);
        // The question is the desc column of that row in en_vi.
        assertEquals(query("en-vi", "select desc from en_vi where rowid = ?", id), question.getText().toString());
        boolean rightIsA = answer.equals(text(game, R.id.tv_answer_a));
        assertEquals(answer, text(game, rightIsA ? R.id.tv_answer_a : R.id.tv_answer_b));
        // The other option differs from the right answer even when case is ignored.
        assertFalse(answer.equalsIgnoreCase(text(game, rightIsA ? R.id.tv_answer_b : R.id.tv_answer_a)));

        ImageView reaction = game.findViewById(R.id.image_game);
        // Lets pending main-looper work run before the first answer is clicked.
        shadowOf(getMainLooper()).idle();
        game.findViewById(rightIsA ? R.id.card_answer_a : R.id.card_answer_b).performClick();
        // The right card shows the happy face; the wrong one, clicked next, shows the sad face.
        assertEquals(R.drawable.ic_happiness, shadowOf(reaction.getDrawable()).getCreatedFromResId());
        shadowOf(getMainLooper()).idle();
        game.findViewById(rightIsA ? R.id.card_answer_b : R.id.card_answer_a).performClick();
        assertEquals(R.drawable.ic_sad, shadowOf(reaction.getDrawable()).getCreatedFromResId());

        // After one second, clicks on the question are repeated until they open a word with a
        // different id, which shows that a new question has loaded.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        until(() -> {
            question.performClick();
            Intent next = shadowOf(game).getNextStartedActivity();
            return next != null && !id.equals(next.getStringExtra(Contants.NameExtra.WORDSUMIT));
        });
        shadowOf(getMainLooper()).idle(); // lets Butter Knife take clicks again (its switch is static)
    }

    // ---- steps

    /** The home screen of a user who has chosen the given dictionary. */
    private DictionaryActivity home(String id, int type) throws Exception {
        // Sets the chosen dictionary through TestSupport before the home screen is started.
        TestSupport.chooseDictionary(app, id, type);
        return TestSupport.home().get();
    }

    /** The vocabulary screen, once it has downloaded the word lists. */
    private VocabularyActivity vocabulary() throws Exception {
        VocabularyActivity start = Robolectric.buildActivity(VocabularyActivity.class).setup().get();
        until(() -> new File(folder, "vocabulary_gregmat.db").isFile() && !new File(folder, "vocabulary_gregmat.zip").exists());
        return start;
    }

    private static RecyclerView list(IdiomActivity idioms, int tab) {
        for (Fragment fragment : idioms.getSupportFragmentManager().getFragments()) {
            // The fragment's view is returned as its RecyclerView; the result is null until that
            // tab's fragment exists.
            if (TABS[tab].isInstance(fragment)) return (RecyclerView) fragment.getView();
        }
        return null;
    }

    /** The idioms shown in a tab, top down. */
    private static List<String> rows(IdiomActivity idioms, int tab) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = list(idioms, tab);
        // A null list gives an empty result, so until() keeps polling while a tab is still being
        // created.
        for (int i = 0; list != null && i < list.getChildCount(); i++) rows.add(text(list.getChildAt(i), R.id.tv_idiom_text));
        return rows;
    }

    /** The page of a pager that is on screen once its scroll has ended. Views are not drawn here, so the pager's scroll is moved on as a frame would. */
    private static View current(ViewPager pager) {
        // computeScroll moves the scroller on as a drawn frame would; the page whose left edge
        // equals scrollX is the settled one, and null is returned while a scroll is still under
        // way.
        pager.computeScroll();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    private static void press(ViewPager pager, int page, int button) throws Exception {
        // Waits until both the pager's current item is the wanted page and that page has settled
        // on screen.
        until(() -> pager.getCurrentItem() == page && current(pager) != null);
        current(pager).findViewById(button).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)); // the next card and its scroll (at most 0.6 s)
    }

    /** Answers the test question on screen, rightly or wrongly, by the answer stored for it. */
    private void answer(ViewPager pager, boolean right) throws Exception {
        until(() -> current(pager) != null);
        View card = current(pager);
        // Finds the stored answer letter by the card's question and option A within antonym group
        // 1.
        String letter = query("voc_dictionary", "select answer from voc where group_id = 1 and category = 'Antonyms' and question = ? and optA = ?",
                text(card, R.id.tv_question), text(card, R.id.btn_a));
        int[] buttons = {R.id.btn_a, R.id.btn_b, R.id.btn_c, R.id.btn_d};
        // A right answer clicks the stored letter; a wrong one clicks the next button, wrapping
        // around, so "D" (3) gives (3 + 1) % 4 = 0, which is button A.
        card.findViewById(buttons[("ABCD".indexOf(letter) + (right ? 0 : 1)) % 4]).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500)); // the next question after 0.8 s and its scroll
    }

    private String query(String database, String sql, String... args) {
        // Opens the database read-only; try-with-resources closes the cursor and then the
        // database, even when the query throws.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(folder + database + ".db", null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery(sql, args)) {
            // Returns the first column of the first row, or null when the query matches nothing.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    private void update(String database, String... statements) {
        // Opens the database read-write and runs the statements in the given order, closing the
        // database afterwards.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(folder + database + ".db", null, SQLiteDatabase.OPEN_READWRITE)) {
            for (String sql : statements) db.execSQL(sql);
        }
    }
}
