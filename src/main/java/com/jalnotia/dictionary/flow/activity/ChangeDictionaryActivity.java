/*
 * Lets the user pick an installed dictionary language or download one that isn't installed yet.
 * Setup reads the current language id from the intent and lists installed and not-installed
 * languages from RealmLanguageHelper in two RecyclerViews. Tapping a not-installed language checks
 * storage permission, then hands a zip URL to DownLoadDataPresenter. When the presenter reports
 * completion, the language is marked downloaded and, if it is found among the installed ones,
 * chosen. Choosing a language saves it to shared preferences, returns RESULT_CHANGELANGUAGE_OK and
 * finishes, and a random share of finishes show a full-screen ad.
 */
package com.jalnotia.dictionary.flow.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.base.BaseActivity;
import com.jalnotia.dictionary.database.DatabaseHelper;
import com.jalnotia.dictionary.database.RealmLanguageHelper;
import com.jalnotia.dictionary.flow.adapter.RecyclerViewChangeLanguageAdapter;
import com.jalnotia.dictionary.flow.adapter.RecyclerViewLanguageAdapter;
import com.jalnotia.dictionary.flow.entities.Language;
import com.jalnotia.dictionary.flow.presenter.DownLoadDataPresenter;
import com.jalnotia.dictionary.flow.view.DownLoadDataView;
import com.jalnotia.dictionary.util.Contants;
import com.jalnotia.dictionary.util.SharedPreferencesControl;
import com.jalnotia.dictionary.util.UtilNetwork;
import com.jalnotia.dictionary.util.UtilRandom;
import com.google.android.gms.ads.AdView;

import io.realm.RealmResults;

public class ChangeDictionaryActivity extends BaseActivity implements RecyclerViewLanguageAdapter.OnItemClickListener, DownLoadDataView {

    RealmLanguageHelper readLanguageHelper;
    private Toolbar mToolbar;
    RecyclerViewLanguageAdapter adapterDownDictionary;
    RecyclerViewChangeLanguageAdapter adapterChange;
    /**
     * Appended to the language id to form the download file name.
     */
    private static final String TYPE_FILE = ".zip";
    ProgressDialog mProgressDialog;
    RealmResults<Language> arrayLanguageNotInstalled, arrayLanguageInstalled;
    /**
     * The storage permission request code.
     */
    private static final int REQUEST_WRITE_STORAGE = 1010;
    RecyclerView rvLanguage, rvChangeLanguage;
    private DatabaseHelper mDB = null;
    LinearLayout late;
    DownLoadDataPresenter downLoadDataPresenter;
    private CardView cardLanguageStore;
    /**
     * The id of the language in use, passed to the installed-list adapter and replaced after a
     * finished download; it stays empty when the intent has no extras.
     */
    String languageIdResult = "";

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_change_dictionary);
    }

    @Override
    protected void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            languageIdResult = bundle.getString(Contants.NameExtra.LANGUAGEID);
        }
        downLoadDataPresenter = new DownLoadDataPresenter(this, this);
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(getResources().getString(R.string.title_activity_change_language));
        mToolbar.setTitleTextColor(Color.WHITE);
        readLanguageHelper = new RealmLanguageHelper(this);
        late = findViewById(R.id.late);
        // The late view lets the user leave without choosing a language, and returns
        // RESULT_DOWN_LATE to the caller.
        late.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(Contants.CODE.RESULT_DOWN_LATE, intent);
                finish();
            }
        });

        rvChangeLanguage = findViewById(R.id.rvLanguageInstalled);
        arrayLanguageInstalled = readLanguageHelper.getLanguageInstallers();
        // The late exit is shown only when no language is installed; otherwise the user leaves by
        // picking from the list or by the home action.
        if (arrayLanguageInstalled.size() <= 0) {
            late.setVisibility(View.VISIBLE);
        } else {
            late.setVisibility(View.GONE);
        }
        // A tap on an installed language goes straight to setLanguageFinish, which saves it and
        // closes the screen.
        adapterChange = new RecyclerViewChangeLanguageAdapter(this, arrayLanguageInstalled, languageIdResult) {
            @Override
            protected void onClickItem(Language language) {
                setLanguageFinish(language);
            }
        };
        rvChangeLanguage.setHasFixedSize(true);
        rvChangeLanguage.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        rvChangeLanguage.setAdapter(adapterChange);


        initViewCreated();
        setSupportActionBar(mToolbar);
    }

    private void initViewCreated() {
        rvLanguage = findViewById(R.id.rvLanguageStore);
        cardLanguageStore = findViewById(R.id.cardLanguageStore);
        arrayLanguageNotInstalled = readLanguageHelper.getLanguageNotInstalls();

        // The store card is hidden when nothing is left to download; the adapter is still built
        // over the empty results.
        if (arrayLanguageNotInstalled.size() <= 0) {
            cardLanguageStore.setVisibility(View.GONE);
        }
        adapterDownDictionary = new RecyclerViewLanguageAdapter(this, this, arrayLanguageNotInstalled);
        rvLanguage.setHasFixedSize(true);
        rvLanguage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvLanguage.setAdapter(adapterDownDictionary);
        // Records in the "hasRunBefore" preferences that this screen has been reached; commit
        // writes synchronously.
        SharedPreferences settings = getSharedPreferences("hasRunBefore", 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.putBoolean("hasRun", true);
        edit.commit();
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void bind() {

    }

    @Override
    protected AdView setAdModView() {
        return (AdView) findViewById(R.id.aDViewChangeDictionary);
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit path passes through this override: the late view, the home action and a
        // chosen language. An ad shows only when UtilRandom.random(0, 9) returns more than 4.
        int n = UtilRandom.random(0, 9);
        if (n > 4) {
            showAdModFullScreen();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Home finishes without setting a result, so the caller gets Android's default
            // RESULT_CANCELED.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_WRITE_STORAGE:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                } else {

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing a still-showing dialog keeps its window from outliving the activity. The
        // DatabaseHelper is closed only if it was set.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        if (mDB != null) {
            mDB.close();
            mDB = null;
        }
    }

    @Override
    public void onItemClick(Language language) {
        // Only languages not yet downloaded start a download; an already-downloaded one just shows
        // a toast. Without storage permission the tap only requests the permission, and no
        // download starts from this call.
        if (!language.getIsDownload()) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
            } else {
                // The URL is the configured domain string plus the language id plus ".zip"; for
                // example, id "xx" gives a URL ending "xx.zip". The id is passed along, and the
                // completion callback's filename is matched against language ids.
                String urlFile = getResources().getString(R.string.urlDomainDownLoadFile) + language.getLanguageId() + TYPE_FILE;
                if (downLoadDataPresenter != null) {
                    downLoadDataPresenter.processDownAndUnZipFile(urlFile, language.getLanguageId());
                }
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.db_exist), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCheckDataComplete(Object isDataExists) {

    }

    @Override
    public void onDownLoadDataError() {
        // An error is shown to the user only when the device is offline; other failures show
        // nothing.
        if (!UtilNetwork.isConnected(getApplication())) {
            Toast.makeText(this, getString(R.string.network_not_connect), Toast.LENGTH_LONG).show();
        }
        return;
    }

    @Override
    public void onDownLoadDataComplete(String filename) {
        // The filename is treated as a language id. If it is not in arrayLanguageInstalled, the
        // screen stays open and only the store list is refreshed.
        readLanguageHelper.updateIsDownLoadToDB(filename, true);
        adapterDownDictionary.notifyDataSetChanged();
        // The match ignores case, and the break means only the first match is selected.
        for (Language item : arrayLanguageInstalled) {
            if (item.getLanguageId().equalsIgnoreCase(filename)) {
                languageIdResult = filename;
                adapterChange.notifyDataSetChanged();
                setLanguageFinish(item);
                break;
            }
        }
    }

    private void setLanguageFinish(Language mLanguage) {
        // A null language does nothing, and the screen stays open.
        if (mLanguage != null) {
            // The choice is saved before finishing because the result intent carries no data.
            SharedPreferencesControl.setLanguageToSharedPreference(getApplicationContext(), mLanguage);
        /*finish activity, send to data for main*/
            Intent intent = new Intent();
            setResult(Contants.CODE.RESULT_CHANGELANGUAGE_OK, intent);
            finish();
        }
    }
}
