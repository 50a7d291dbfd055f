/*
 * Runs start-up work and then forwards to the first real screen. setContentView shows the splash
 * layout and starts a background database download when storage and network allow. It also sets
 * the first-open language, starts the copy search service and a broadcast service, and records
 * that the app is running. initViews waits 1500 ms, then opens the tutorial on first launch or the
 * dictionary otherwise, and finishes itself so Back does not return to the splash.
 */
package com.jalnotia.dictionary.flow.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.Window;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.awabeapp.UtilLanguage;
import com.jalnotia.dictionary.base.BaseActivity;
import com.jalnotia.dictionary.flow.service.CopySearch;
import com.jalnotia.dictionary.flow.service.LinkAppBroadcastService;
import com.jalnotia.dictionary.util.SharedPreferencesControl;
import com.jalnotia.dictionary.util.UtilNetwork;
import com.jalnotia.dictionary.util.UtilStorage;
import com.jalnotia.dictionary.util.Utils;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class SplashScreenActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        // requestWindowFeature must be called before setContentView, or Android throws an
        // exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash_screen);
        getJalnotiaAppDB();
        UtilLanguage.setLangCodeFirstOpenApp(this);
        startServiceCopy();
        Utils.startBroadcastService(this, LinkAppBroadcastService.class);
        SharedPreferencesControl.setIsRunningApp(this, true);

    }

    @Override
    protected void initViews() {
        // The Handler is created on the main thread and binds to its looper, so the delayed
        // navigation runs on the UI thread.
        new Handler().postDelayed(() -> {
            if (SharedPreferencesControl.isFirstTimeLaunch(SplashScreenActivity.this)) {
                Intent myIntent = new Intent(SplashScreenActivity.this, TutorialActivity.class);
                startActivity(myIntent);
                overridePendingTransition(R.animator.zoom_enter, R.animator.zoom_exit);
                finish();
            } else {
                Intent myIntent = new Intent(SplashScreenActivity.this, DictionaryActivity.class);
                startActivity(myIntent);
                overridePendingTransition(R.animator.zoom_enter, R.animator.zoom_exit);
                finish();
            }
        }, 1500L);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void bind() {

    }

    @Override
    protected AdView setAdModView() {
        return null;
    }

    private void getJalnotiaAppDB() {
        // Picks a storage directory with at least 2 * 1024 * 1024 = 2,097,152 bytes free. If there
        // is none, or the device is offline, nothing is downloaded.
        File jalnotiaAppDirFolder = UtilStorage.getStorageDirByMinFreeSpace(SplashScreenActivity.this, "com.jalnotia", 2 * 1024 * 1024, true);
        if (jalnotiaAppDirFolder != null) {
            if (UtilNetwork.isConnected(SplashScreenActivity.this)) {
                DownloadFile(jalnotiaAppDirFolder);
            }
        }
    }

    private void DownloadFile(File jalnotiaAppDirFolder) {
        String pathToSave = jalnotiaAppDirFolder.getAbsolutePath();
        // Saves the file named by sdcard_jalnotia_db_new under that directory. The download runs
        // asynchronously, so the splash does not wait for it.
        AndroidNetworking.download(getResources().getString(R.string.url_database_jalnotia_app), pathToSave, getResources().getString(R.string.sdcard_jalnotia_db_new))
                .setTag("downloadJalnotiaApp")
                .setPriority(Priority.MEDIUM)
                .build()
                .setDownloadProgressListener(new DownloadProgressListener() {
                    @Override
                    public void onProgress(long bytesDownloaded, long totalBytes) {

                    }
                })
                .startDownload(new DownloadListener() {
                    @Override
                    public void onDownloadComplete() {

                    }

                    @Override
                    public void onError(ANError error) {

                    }
                });
    }

    private void startServiceCopy() {
        // Copy search is on unless the Settings switch turned it off.
        if (SharedPreferencesControl.getStateCopy(getApplication()))
            getApplication().startService(new Intent(this, CopySearch.class));
    }
}
