/*
 * Shows idioms in five tabs with a search bar, backed by a local idioms database that it must
 * first obtain. setContentView starts DatabaseOpenTask; if no database file is found and the
 * network is up, DatabaseDownloadTask fetches a zip, UnZipTask extracts it, deletes the zip and
 * runs DatabaseOpenTask again. Once a database opens, an IdiomPresenter is created and loads data
 * for the selected tab, and its callbacks push each result list into the adapter of the currently
 * selected tab's fragment. Until then idiomPresenter is null, so typing and tab changes are
 * ignored. One shared progress dialog is shown by the download step and dismissed by a successful
 * open or by showDownloadError.
 */
package com.jalnotia.dictionary.flow.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.jalnotia.dictionary.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.jalnotia.dictionary.base.BaseActivity;
import com.jalnotia.dictionary.database.DatabaseIdiomHelper;
import com.jalnotia.dictionary.flow.adapter.MyPagerAdapter;
import com.jalnotia.dictionary.flow.entities.Idiom;
import com.jalnotia.dictionary.flow.fragment.TabAllFragment;
import com.jalnotia.dictionary.flow.fragment.TabHomonymsFragment;
import com.jalnotia.dictionary.flow.fragment.TabIdiomFragment;
import com.jalnotia.dictionary.flow.fragment.TabPhraseFragment;
import com.jalnotia.dictionary.flow.fragment.TabProverbFragment;
import com.jalnotia.dictionary.flow.presenter.IdiomPresenter;
import com.jalnotia.dictionary.flow.view.IdiomSuggestView;
import com.jalnotia.dictionary.util.FileHelper;
import com.jalnotia.dictionary.util.UtilNetwork;
import com.jalnotia.dictionary.util.UtilRandom;
import com.google.android.gms.ads.AdView;
import com.mancj.materialsearchbar.MaterialSearchBar;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

public class IdiomActivity extends BaseActivity implements MaterialSearchBar.OnSearchActionListener,
    IdiomSuggestView {

  /**
   * Suffix of the extracted database file that DatabaseOpenTask looks for.
   */
  private static final String TYPE_DATABASE = ".db";
  /**
   * Suffix of the archive that is downloaded and then unzipped.
   */
  private static final String TYPE_FILE = ".zip";
  /**
   * Folder under the external storage root from which leftover copies are removed.
   */
  private static final String SD_CARD_FOLDER = "Dictionary";

  /**
   * Stays null until DatabaseOpenTask finds a database; every listener checks for null before
   * using it.
   */
  public IdiomPresenter idiomPresenter;
  private MaterialSearchBar searchBar;
  public FloatingActionButton btnIdiomFavorite;
  private TabLayout tabLayout;
  private ViewPager viewPager;
  private MyPagerAdapter pagerAdapter;

  /**
   * Shared by the tasks: created and shown in the download step, dismissed after a successful open
   * or in showDownloadError.
   */
  private ProgressDialog mProgressDialog = null;
  private DatabaseIdiomHelper mDB = null;

  // background tasks
  private DatabaseDownloadTask mDatabaseDownloadTask = null;
  private DatabaseOpenTask mDatabaseOpenTask = null;
  private UnZipTask mUnZipTask = null;

  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_idioms);
    // The database check begins as soon as the layout is set; its result comes back on the UI
    // thread after the file check.
    new DatabaseOpenTask().execute();
  }

  @Override
  protected void initViews() {
    initView();
    initTab();
  }

  @Override
  protected void setListeners() {
    searchBar.setOnSearchActionListener(this);
    searchBar.addTextChangeListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        if (idiomPresenter != null) {
          // The selected tab position is passed along with the text, so suggestions are requested
          // for the tab in view.
          idiomPresenter.getIdiomSuggestions(text.toString(), tabLayout.getSelectedTabPosition());
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });

    btnIdiomFavorite.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(new Intent(IdiomActivity.this, IdiomFavoriteActivity.class));
      }
    });
  }

  @Override
  protected void bind() {

  }

  @Override
  protected AdView setAdModView() {
    // Supplies the ad banner view found in this layout.
    return (AdView) findViewById(R.id.aDViewIdioms);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void finish() {
    super.finish();
    // A full-screen ad follows only when the draw exceeds 5, e.g. 6 shows it and 5 does not.
    int i = UtilRandom.random(0, 9);
    if (i > 5) {
      showAdModFullScreen();
    }
  }

  @Override
  public boolean onKeyUp(final int keyCode, final KeyEvent event) {
    // Back is handled on key-up and routed through finish, so the ad chance there also applies;
    // returning true consumes the event.
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      finish();
      return true;
    }
    return super.onKeyUp(keyCode, event);
  }

  @Override
  public void onSearchStateChanged(boolean enabled) {

  }

  @Override
  public void onSearchConfirmed(CharSequence charSequence) {

  }

  @Override
  public void onButtonClicked(int buttonCode) {
    switch (buttonCode) {
      // For code 4 the search is disabled and the activity finished; every other code is ignored.
      case 4:
        searchBar.disableSearch();
        finish();
        break;
    }
  }

  @Override
  public void showPreSearchSuggests() {

  }

  @Override
  public void showCompleteSearchSuggests(List<Idiom> idiomResult) {
    // Search results and tab data both end in notifyDataTab, so each replaces what the current tab
    // shows.
    notifyDataTab(idiomResult);
  }

  @Override
  public void showErrorSuggest(int code) {

  }

  @Override
  public void showCompleteGetData(List<Idiom> result) {
    notifyDataTab(result);
  }

  @Override
  public void showPreGetData() {

  }

  private void notifyDataTab(List<Idiom> result) {
    if (pagerAdapter != null && tabLayout != null) {
      // The selected tab position picks the fragment from pagerAdapter; setupViewPager adds them
      // in the order All, Idiom, Phrase, Proverb, Homonyms.
      Fragment currentFragment = pagerAdapter.getItem(tabLayout.getSelectedTabPosition());

      if (currentFragment != null) {
        // Each fragment type exposes its own adapter field, so the type is checked before the list
        // is handed over, and a null adapter means the result is dropped.
        if (currentFragment instanceof TabAllFragment) {
          if (((TabAllFragment) currentFragment).tabAllAdapter != null) {
            ((TabAllFragment) currentFragment).tabAllAdapter.notifyData(result);
          }
        } else if (currentFragment instanceof TabIdiomFragment) {
          if (((TabIdiomFragment) currentFragment).tabIdiomAdapter != null) {
            ((TabIdiomFragment) currentFragment).tabIdiomAdapter.notifyData(result);
          }
        } else if (currentFragment instanceof TabPhraseFragment) {
          if (((TabPhraseFragment) currentFragment).tabPhraseAdapter != null) {
            ((TabPhraseFragment) currentFragment).tabPhraseAdapter.notifyData(result);
          }
        } else if (currentFragment instanceof TabProverbFragment) {
          if (((TabProverbFragment) currentFragment).tabProverbAdapter != null) {
            ((TabProverbFragment) currentFragment).tabProverbAdapter.notifyData(result);
          }
        } else if (currentFragment instanceof TabHomonymsFragment) {
          if (((TabHomonymsFragment) currentFragment).tabHomonymAdapter != null) {
            ((TabHomonymsFragment) currentFragment).tabHomonymAdapter.notifyData(result);
          }
        }
      }
    }
  }

  private void initView() {
    searchBar = findViewById(R.id.searchBarInIdioms);

    btnIdiomFavorite = findViewById(R.id.flab_idiom_favorite);
    // The favorites button slides in from below over 700 ms.
    YoYo.with(Techniques.SlideInUp).duration(700).playOn(btnIdiomFavorite);
  }

  private void initTab() {
    tabLayout = findViewById(R.id.tab_idioms_layout);
    viewPager = findViewById(R.id.pager_idioms);

    pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
    viewPager.setAdapter(pagerAdapter);

    // The tabs take their titles from pagerAdapter, which is still empty here and is filled by
    // setupViewPager below.
    tabLayout.setupWithViewPager(viewPager, true);
    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        if (idiomPresenter != null) {
          // Switching tabs reloads the list for that tab's position once the database is open.
          idiomPresenter.getDataIdiomByType(tab.getPosition());
        }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });
    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

    setupViewPager();
  }

  private void setupViewPager() {
    pagerAdapter.addFrag(new TabAllFragment(), getResources().getString(R.string.title_tab_all));
    pagerAdapter.addFrag(new TabIdiomFragment(), getResources().getString(R.string.title_tab_Idiom));
    pagerAdapter.addFrag(new TabPhraseFragment(), getResources().getString(R.string.title_tab_Phrase));
    pagerAdapter.addFrag(new TabProverbFragment(), getResources().getString(R.string.title_tab_Proverb));
    pagerAdapter.addFrag(new TabHomonymsFragment(), getResources().getString(R.string.title_tab_Homonyms));

    // Tells the pager and the tabs that five fragments now exist.
    pagerAdapter.notifyDataSetChanged();
  }

  // unzip the database file
  private class UnZipTask extends AsyncTask<String, Void, Boolean> {

    public UnZipTask() {

    }

    @Override
    protected Boolean doInBackground(String... params) {
      // Any exception during extraction counts as a failure.
      Boolean result = false;

      try {
        // Same path DatabaseDownloadTask writes to; the archive is extracted into the folder that
        // holds it.
        String pathToZip = DatabaseIdiomHelper.getDatabaseFolder() + "idioms" + TYPE_FILE;
        String pathToUnZipDatabase = DatabaseIdiomHelper.getDatabaseFolder();
        result = FileHelper.unZip(pathToZip, pathToUnZipDatabase);
      } catch (Exception e) {
        result = false;
      }

      return result;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected void onPostExecute(final Boolean success) {
      if (success) {
        // The zip is deleted only after a successful extraction; the open task then checks again
        // for the database file.
        File file = new File(DatabaseIdiomHelper.getDatabaseFolder() + "idioms" + TYPE_FILE);
        file.delete();

        mDatabaseOpenTask = new DatabaseOpenTask();
        mDatabaseOpenTask.execute();
      } else {
        // A failed extraction leaves the zip in place and reports the error.
        showDownloadError();
      }
    }
  }

  // check database file in storage
  private class DatabaseOpenTask extends AsyncTask<String, Void, DatabaseIdiomHelper> {

    public DatabaseOpenTask() {

    }

    @Override
    protected DatabaseIdiomHelper doInBackground(String... params) {
      DatabaseIdiomHelper result = null;
      try {
        String baseDir = android.os.Environment.getExternalStorageDirectory().getAbsolutePath();

        // check exist data in old storage
        File oldDir = new File(baseDir + "/" + SD_CARD_FOLDER);
        File oldFile = new File(oldDir, "idioms" + TYPE_DATABASE);
        // Copies in the old external-storage folder are removed; File.delete on the folder
        // succeeds only if it is empty.
        if (oldFile.exists()) {
          oldFile.delete();
        }
        if (oldDir.exists()) {
          oldDir.delete();
        }

        // check exist data in storage
        File databaseFile = new File(DatabaseIdiomHelper.getDatabaseFolder() + "idioms" + TYPE_DATABASE);
        // Only whether the file exists decides the result; when present it is opened under the
        // name "idioms".
        if (databaseFile.exists()) {
          result = new DatabaseIdiomHelper(IdiomActivity.this, "idioms");
        }
      } catch (Exception e) {
        // An exception yields null, which onPostExecute treats like a missing file.
        result = null;
        Log.e("DatabaseOpenTask : ", e.getMessage());
      }

      return result;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected void onPostExecute(final DatabaseIdiomHelper result) {
      // With no database, a connection leads to a download; without one, a non-cancelable dialog
      // is shown whose button closes the activity.
      if (result == null) {
        if (UtilNetwork.isConnected(IdiomActivity.this)) {
          // download data from server
          mDatabaseDownloadTask = new DatabaseDownloadTask();
          mDatabaseDownloadTask.execute();
        } else {
          try {
            AlertDialog.Builder builder = new AlertDialog.Builder(IdiomActivity.this);
            builder.setCancelable(false);
            builder.setMessage(getResources().getString(R.string.check_network_lesson));

            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
              }
            });

            builder.show();
          } catch (WindowManager.BadTokenException e) {

          }
        }
      } else {
        mDB = result;

        // The activity serves as both the context and the view that receives results.
        idiomPresenter = new IdiomPresenter(IdiomActivity.this, IdiomActivity.this, null, mDB);
        // Reads tabLayout, so initTab must have run before this callback.
        idiomPresenter.getDataIdiomByType(tabLayout.getSelectedTabPosition());

        // hide progress dialog
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
          mProgressDialog.dismiss();
        }
      }
    }
  }

  // download and save the database file
  private class DatabaseDownloadTask extends AsyncTask<String, Integer, Boolean> {

    private String urlFile = null;

    public DatabaseDownloadTask() {
      // The download address is a base string from resources followed by the archive name,
      // "idioms" plus ".zip".
      urlFile = IdiomActivity.this.getResources().getString(R.string.urlDomainDownLoadFileIdioms)
          + "idioms"
          + TYPE_FILE;
    }

    @Override
    protected void onPreExecute() {
      // The dialog is built and shown only while mProgressDialog is null; an existing one is left
      // as it is.
      if (mProgressDialog == null) {
        try {
          mProgressDialog = new ProgressDialog(IdiomActivity.this);
          // The user can dismiss the dialog, but that does not stop the download.
          mProgressDialog.setCanceledOnTouchOutside(true);
          mProgressDialog.setTitle(getResources().getString(R.string.please_wait));
          mProgressDialog.setMessage(getResources().getString(R.string.downloading));
          mProgressDialog.setIndeterminate(false);
          mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
          mProgressDialog.setCancelable(true);
          mProgressDialog.show();
        } catch (Exception ex) {

        }
      }
    }

    @Override
    protected Boolean doInBackground(String... params) {
      Boolean result = false;

      InputStream input = null;
      FileOutputStream output = null;
      try {
        // Connectivity is checked again because it may have changed since DatabaseOpenTask ran.
        if (!UtilNetwork.isConnected(getApplication())) {
          Log.e("Network: ", "Network not connect");
          result = false;
        } else {
          File dir = new File(DatabaseIdiomHelper.getDatabaseFolder());
          if (!dir.exists()) {
            // FileOutputStream cannot create missing folders, so the chain is created first.
            dir.mkdirs();
          }

          URL url = new URL(urlFile);
          URLConnection connectionUrl = url.openConnection();
          connectionUrl.connect();

          // used to compute the download progress
          int fileLength = connectionUrl.getContentLength();
          String newFileLocation = DatabaseIdiomHelper.getDatabaseFolder()
              + "idioms"
              + TYPE_FILE;

          try {
            // download the file
            input = new BufferedInputStream(url.openStream(), 8192);
            output = new FileOutputStream(newFileLocation);

            // Reads in 1024-byte chunks from an 8192-byte buffered stream.
            byte data[] = new byte[1024];

            long total = 0;
            int count;

            while ((count = input.read(data)) != -1) {
              total += count;

              // publishing the progress....
              publishProgress((int) (total * 100 / fileLength));
              output.write(data, 0, count);
            }

            // Flushing before close ensures every byte is on disk before UnZipTask reads the
            // archive.
            output.flush();
            output.close();
            input.close();

            result = true;
          } catch (Exception e) {
            Log.e("Error: ", e.getMessage());
            result = false;
          }
        }
      } catch (Exception e) {
        Log.e("Error: ", e.getMessage());
        result = false;
      }

      return result;
    }

    @Override
    protected void onPostExecute(final Boolean success) {
      // Only a complete download starts extraction; anything else reports the error.
      if (success.equals(true)) {
        mUnZipTask = new UnZipTask();
        mUnZipTask.execute();
      } else {
        showDownloadError();
      }
    }
  }

  // a failed download or unzip ends the wait and says so
  private void showDownloadError() {
    // Called after a failed download or extraction: the waiting dialog is closed if showing and a
    // long toast reports the failure.
    if (mProgressDialog != null && mProgressDialog.isShowing()) {
      mProgressDialog.dismiss();
    }
    Toast.makeText(this, getString(R.string.download_error), Toast.LENGTH_LONG).show();
  }
}
