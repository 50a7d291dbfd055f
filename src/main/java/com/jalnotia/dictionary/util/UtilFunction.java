package com.jalnotia.dictionary.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

/**
 * Device, network and store helpers shared by the screens.
 */
public class UtilFunction {
    // The developer's store search and fan page, placeholders like the links in AboutHelper.
    private static final String DEVELOPER_APPS_QUERY = "search?q=examplestudio&c=apps";
    private static final String FANPAGE_FB = "https://www.facebook.com/FACEBOOK_PAGE_ID";

    public static String getDeviceName() {
        if (Build.MODEL.startsWith(Build.MANUFACTURER)) {
            return Build.MODEL;
        }
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * The given share of the screen width, in pixels.
     */
    public static int getScreenWidth(Context context, double percent) {
        return (int) (context.getResources().getDisplayMetrics().widthPixels * percent);
    }

    public static boolean isOnline(Context context) {
        return UtilNetwork.isConnected(context);
    }

    public static boolean isAppInstall(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void gotoAppMarket(Context context, String packageName) {
        openStore(context, "details?id=" + packageName);
    }

    /**
     * Opens the developer's page of apps in the store.
     */
    public static void startOtherJalnotiaAppActivity(Context context) {
        openStore(context, DEVELOPER_APPS_QUERY);
    }

    public static void gotoJalnotiaFanpageFB(Context context) {
        startView(context, FANPAGE_FB);
    }

    /**
     * Shares the text with the app's store link added.
     */
    public static void share(Context context, String subject, String body, String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body + "\n" + "https://play.google.com/store/apps/details?id=" + packageName);
        Intent chooser = Intent.createChooser(intent, subject);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /**
     * The store app when there is one, else the store's web page.
     */
    private static void openStore(Context context, String path) {
        try {
            startView(context, "market://" + path);
        } catch (ActivityNotFoundException e) {
            startView(context, "https://play.google.com/store/" + (path.startsWith("details") ? "apps/" : "") + path);
        }
    }

    private static void startView(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Some callers pass the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
