package com.jalnotia.dictionary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnotia.dictionary.database.DatabaseHelper;
import com.jalnotia.dictionary.flow.activity.DictionaryActivity;
import com.jalnotia.dictionary.flow.entities.Language;
import com.jalnotia.dictionary.flow.entities.Word;
import com.jalnotia.dictionary.util.FileHelper;
import com.jalnotia.dictionary.util.SharedPreferencesControl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the tests: the stand-in server, installed data, and handing intents on as Android does. */
public final class TestSupport {

    /** Fetches a file from the stand-in server into the app's database folder, unzipping it as the app does. */
    public static File install(String path) throws Exception {
        StandInServer.start();
        File folder = new File(DatabaseHelper.getDatabaseFolder());
        folder.mkdirs();
        File file = new File(folder, path.substring(path.lastIndexOf('/') + 1));
        try (InputStream in = new URL("http://127.0.0.1:" + StandInServer.PORT + path).openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        if (file.getName().endsWith(".zip")) {
            FileHelper.unZip(file.getPath(), folder.getPath() + "/");
            file.delete();
        }
        return file;
    }

    /** Installs a dictionary (en-vi = 1, vi-en = 2, en-en-v1 = 0) and chooses it as the app's dictionary. */
    public static void chooseDictionary(Context context, String id, int languageType) throws Exception {
        install("/data/" + id + ".zip");
        Language language = new Language();
        language.setLanguageId(id);
        language.setLanguageTypeNumber(languageType);
        language.setIsDownload(true);
        SharedPreferencesControl.setLanguageToSharedPreference(context, language);
    }

    /** The intent as the receiving side gets it: through a Parcel, as Android hands it between components. */
    public static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        copy.setExtrasClassLoader(Word.class.getClassLoader());
        return copy;
    }

    /** Starts the activity that {@code from} started last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> startNext(Activity from) throws Exception {
        Intent next = parcelled(shadowOf(from).getNextStartedActivity());
        Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    /** Lets the main looper run until background work (downloads, queries) has handed back its results. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Idles until the condition holds (checked once per pass, so it may click), failing after 20 s. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            if (condition.getAsBoolean()) return;
            settle(50);
        }
        fail("timed out");
    }

    /** Picks a drawer item; the drawer's slide does not run here, so it is opened and closed at once. */
    public static <T extends Activity> T drawer(T activity, int item) throws InterruptedException {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        drawer.closeDrawer(GravityCompat.START, false);
        settle(300);
        return activity;
    }

    /** The home screen of a user who has seen the tutorial and has the current database version. */
    public static ActivityController<DictionaryActivity> home() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("hasRunBefore", 0).edit().putBoolean("hasRun", true).commit();
        SharedPreferencesControl.setDatabaseVersion(app, 1);
        return Robolectric.buildActivity(DictionaryActivity.class).setup();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts shown in a view tree, one after another. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (!view.isShown()) return "";
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
