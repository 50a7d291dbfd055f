/*
 * Drives the home screen under Robolectric. The tests check the ad banner and remove-ads card
 * against the purchase state set through TestPurchases, the promotion or rating screen started
 * when the home screen finishes, the language picked on first launch and its locale, and the links
 * on the about screen. open() is the shared entry: it builds a fresh DictionaryActivity and drains
 * the intents it started, so each test sees only what its own actions start. Tests that change
 * TestPurchases or the default Locale restore them in finally blocks, so later tests start unpaid
 * and in US.
 */
package com.jalnotia.dictionary.awabeapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.TestSupport;
import com.jalnotia.dictionary.flow.activity.AboutUsActivity;
import com.jalnotia.dictionary.flow.activity.DictionaryActivity;
import com.jalnotia.dictionary.purchase.TestPurchases;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static android.os.Looper.getMainLooper;
import static com.jalnotia.dictionary.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buy the full app (ad banner gate), exit prompts, about screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StoreAndAboutTest {

    private static DictionaryActivity open() throws Exception {
        StandInServer.start();
        DictionaryActivity activity = Robolectric.buildActivity(DictionaryActivity.class).setup().get();
        // settle alternates idling the main looper with sleeping, so results that background
        // threads post within 500 ms are applied before views are read.
        settle(500);
        while (shadowOf(activity).getNextStartedActivity() != null) ; // the overlay-permission prompt
        return activity;
    }

    @Test
    public void buyButtonKeepsBannerWhileUnpaidAndPaidProductHidesIt() throws Exception {
        DictionaryActivity activity = open();
        View banner = activity.findViewById(R.id.aDViewBase);
        assertTrue(banner.isShown());
        View card = activity.findViewById(R.id.card_view_remove_admod);
        assertTrue(card.isShown());
        activity.findViewById(R.id.app_purchase_page).performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        assertTrue(buy.isShowing());
        buy.findViewById(R.id.btn_buy_app).performClick();
        // The dialog closes after buying, but with billing answering unpaid the banner stays and
        // the purchased toast is not shown.
        settle(200);
        assertFalse(buy.isShowing());
        assertTrue(banner.isShown());
        assertFalse(ShadowToast.showedToast(activity.getString(R.string.string_app_purchased)));

        String product = activity.getString(R.string.product_id);
        // Set before a new screen is built, because the paid state decides the banner while the
        // screen starts; the finally block resets it so other tests see an unpaid app.
        TestPurchases.setPaid(product, true);
        try {
            DictionaryActivity paid = open();
            assertEquals(View.GONE, paid.findViewById(R.id.aDViewBase).getVisibility());
            assertEquals(View.GONE, paid.findViewById(R.id.card_view_remove_admod).getVisibility());
        } finally {
            TestPurchases.setPaid(product, false);
        }
    }

    @Test
    public void leavingOnlineAsksForRatingOrPromotesTheFirstAppNotInstalled() throws Exception {
        // Starts from an empty list, so the until below waits for the list this screen loads
        // rather than one left over from an earlier test.
        DefJalnotiaApp.appList = new ArrayList<>();
        DictionaryActivity activity = open();
        TestSupport.until(() -> !DefJalnotiaApp.appList.isEmpty());
        // Finishing while online starts the promotion screen for the first listed app; peek leaves
        // the intent queued so startNext can still take it.
        activity.finish();
        Intent promo = shadowOf(activity).peekNextStartedActivity();
        assertEquals(AdmodJalnotiaAppActivity.class.getName(), promo.getComponent().getClassName());
        String first = DefJalnotiaApp.appList.get(0).getStrpackage();
        AdmodJalnotiaAppActivity shown = TestSupport.<AdmodJalnotiaAppActivity>startNext(activity).get();
        assertTrue(TestSupport.texts(shown.getWindow().getDecorView()).contains(DefJalnotiaApp.appList.get(0).getName()));
        // The promoted package's counter in ReferenceControl is 1 after one showing.
        assertEquals(1, ReferenceControl.getIntValue(shown, first));

        // The first app promoted once: the next one not installed is promoted.
        PackageInfo installed = new PackageInfo();
        // Marks the second app as installed on the shadow package manager. With the first app
        // already promoted once, the next finish skips both and promotes the third.
        installed.packageName = DefJalnotiaApp.appList.get(1).getStrpackage();
        shadowOf(activity.getPackageManager()).installPackage(installed);
        DictionaryActivity second = open();
        second.finish();
        AppEntry entry = (AppEntry) shadowOf(second).getNextStartedActivity().getSerializableExtra("EXTRA_APP_ENTRY");
        assertEquals(DefJalnotiaApp.appList.get(2).getStrpackage(), entry.getStrpackage());

        // More than 2 promotions shown and not rated: the rating screen.
        ReferenceControl.setNumAdsApp(activity, 3);
        DictionaryActivity third = open();
        third.finish();
        assertEquals(RatingJalnotiaAppActivity.class.getName(),
                shadowOf(third).getNextStartedActivity().getComponent().getClassName());

        // Offline: nothing is opened.
        DictionaryActivity offline = open();
        // The network is cleared only after the screen is open, so only the check made when it
        // finishes sees the device offline.
        shadowOf((ConnectivityManager) offline.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        offline.finish();
        assertNull(shadowOf(offline).getNextStartedActivity());
    }

    /** Draws the screen for a second: the drawer slides only while it is drawn. */
    private static void frames(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        // The canvas has the screen's size; each of the 50 passes moves the looper clock 20 ms and
        // then draws, so the drawer animation advances one frame per step.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 50; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            screen.draw(canvas);
        }
    }

    @Test
    public void firstOpenTakesTheLanguageOfTheCountryOnlineAndOfTheDeviceOffline() throws Exception {
        StandInServer.start();
        Activity splash = Robolectric.buildActivity(com.jalnotia.dictionary.flow.activity.SplashScreenActivity.class).setup().get();
        // Waits until the splash screen, answering online, has stored the code vi, then checks the
        // matching language name.
        TestSupport.until(() -> ReferenceControl.getLanguageCode(splash).equals("vi"));
        assertEquals("Vietnamese", ReferenceControl.getLanguage(splash));

        // Clearing the stored code and the network sends the direct call below down the offline
        // path, which takes the device locale: FRANCE gives fr.
        ReferenceControl.setLanguageCode(splash, "");
        shadowOf(splash.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        java.util.Locale.setDefault(java.util.Locale.FRANCE);
        try {
            UtilLanguage.setLangCodeFirstOpenApp(splash);
        } finally {
            // Locale.setDefault changes the whole process, so the default is put back to US before
            // later tests run.
            java.util.Locale.setDefault(java.util.Locale.US);
        }
        assertEquals("fr", ReferenceControl.getLanguageCode(splash));
    }

    @Test
    public void chineseLanguageCodeSetsChineseLocaleWithItsCountry() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ReferenceControl.setLanguageCode(screen, "zh-TW");
        try {
            UtilLanguage.updateLanguage(screen);
            // The code zh-TW gives Locale.TRADITIONAL_CHINESE, which is language zh with country
            // TW.
            assertEquals(java.util.Locale.TRADITIONAL_CHINESE, screen.getResources().getConfiguration().locale);
        } finally {
            java.util.Locale.setDefault(java.util.Locale.US);
        }
    }

    @Test
    public void aboutScreenShowsLinksThatEachStartTheirIntent() throws Exception {
        DictionaryActivity activity = open();
        ArrayList<View> menu = new ArrayList<>();
        // FIND_VIEWS_WITH_CONTENT_DESCRIPTION matches on content description, and the first match
        // is taken as the menu button.
        activity.findViewById(R.id.searchBar).findViewsWithText(menu, "Menu", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        menu.get(0).performClick();
        // Drawing frames lets the drawer finish sliding open before isDrawerOpen is checked.
        frames(activity);
        assertTrue(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.itemAboutUs, 0);
        frames(activity);
        AboutUsActivity about = TestSupport.<AboutUsActivity>startNext(activity).get();
        // The rows sit in the about layout's first child; only rows with click listeners count as
        // links, and each of them is read as a TextView.
        ViewGroup list = (ViewGroup) ((ViewGroup) about.findViewById(R.id.about)).getChildAt(0);
        List<String> links = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (!row.hasOnClickListeners()) continue;
            String label = ((TextView) row).getText().toString();
            row.performClick();
            // getNextStartedActivity removes the intent it returns, so each row sees only what its
            // own click started.
            Intent started = shadowOf(about).getNextStartedActivity();
            if (label.equals("Remove ads")) {
                assertNull(started); // billing answers unpaid: nothing bought, nothing opened
            } else {
                assertNotNull(label, started);
                // Records the label with the intent's data URI, or its action when it has none;
                // for example, the share row gives "Share android.intent.action.CHOOSER".
                links.add(label + " " + (started.getData() != null ? started.getData() : started.getAction()));
            }
        }
        String all = links.toString();
        assertTrue(all, all.contains("mailto:contact@studio.example"));
        assertTrue(all, all.contains("Share android.intent.action.CHOOSER"));
        assertTrue(all, all.contains(activity.getString(R.string.facebook) + " http"));
        // Counts only rows that started something, so the remove-ads row is not part of these 10.
        assertTrue(all, links.size() >= 10);
    }
}
