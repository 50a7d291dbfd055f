/*
 * Shows one promoted app in a dialog-sized window and opens its store page on request. onCreate
 * reads the AppEntry extra and finishes at once without counting when it is missing; otherwise it
 * bumps both counters in ReferenceControl before any view is filled, so a show counts even if the
 * user leaves right away. The icon arrives asynchronously and replaces the layout's image only on
 * success. Both buttons end the screen.
 */
package com.jalnotia.dictionary.awabeapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.util.UtilFunction;

import java.io.InputStream;
import java.net.URL;

/**
 * Dialog-like screen promoting one app of the jalnotia-app list (extra EXTRA_APP_ENTRY). Each show
 * counts for that package and for the number of promotions, which DictionaryActivity reads to
 * promote each app once and to ask for a rating after more than NUM_ADS_APP_TO_RATING shows.
 */
public class AdmodJalnotiaAppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_admod_jalnotia_app);
        // The window width comes from UtilFunction.getScreenWidth with the factor 0.9, and the
        // height wraps the content; the layout must already be set.
        getWindow().setLayout(UtilFunction.getScreenWidth(this, 0.9), WindowManager.LayoutParams.WRAP_CONTENT);

        final AppEntry appEntry = (AppEntry) getIntent().getSerializableExtra("EXTRA_APP_ENTRY");
        if (appEntry == null) {
            finish();
            return;
        }
        // The per-package counter uses the package name itself as the key and starts from 0 when
        // nothing is stored, so a first show stores 1.
        ReferenceControl.setIntValue(this, appEntry.getStrpackage(), ReferenceControl.getIntValue(this, appEntry.getStrpackage()) + 1);
        ReferenceControl.setNumAdsApp(this, ReferenceControl.getNumAdsApp(this) + 1);

        ((TextView) findViewById(R.id.tv_app_name)).setText(appEntry.getName());
        ((TextView) findViewById(R.id.tv_app_description)).setText(appEntry.getDescription());
        loadIcon((ImageView) findViewById(R.id.img_app_icon), appEntry.getUrlIcon());

        findViewById(R.id.tv_install_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store page for the promoted package and then closes this screen.
                UtilFunction.gotoAppMarket(AdmodJalnotiaAppActivity.this, appEntry.getStrpackage());
                finish();
            }
        });
        findViewById(R.id.tv_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The launcher icon stays when the icon cannot be fetched.
     */
    private static void loadIcon(final ImageView imageView, final String url) {
        // The download and decode run on a pool thread; any failure, including a bad URL, yields
        // null, and onPostExecute runs on the main thread where it may touch the view.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                try (InputStream in = new URL(url).openStream()) {
                    return BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
