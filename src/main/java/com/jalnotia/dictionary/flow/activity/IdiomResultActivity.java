/*
 * Shows one idiom looked up by the id passed in the launching intent, and lets the user toggle its
 * favorite flag, share it, or open any of its texts in the word detail screen. initViews builds
 * the database helper and the presenter before reading the bundle, because reading the bundle asks
 * the presenter for the idiom. The result comes back through showCompleteSearchId, which fills the
 * views, keeps the Idiom for sharing and sets the favorite state. The id field and the
 * isNotFavorite flag are static, so every instance of this screen shares them.
 */
package com.jalnotia.dictionary.flow.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.base.BaseActivity;
import com.jalnotia.dictionary.database.DatabaseIdiomHelper;
import com.jalnotia.dictionary.flow.entities.Idiom;
import com.jalnotia.dictionary.flow.entities.IdiomHomonym;
import com.jalnotia.dictionary.flow.presenter.IdiomPresenter;
import com.jalnotia.dictionary.flow.view.IdiomSummitView;
import com.jalnotia.dictionary.util.Contants;
import com.jalnotia.dictionary.util.UtilFunction;
import com.jalnotia.dictionary.util.UtilRandom;
import com.google.android.gms.ads.AdView;

import org.json.JSONArray;
import org.json.JSONException;

public class IdiomResultActivity extends BaseActivity implements View.OnClickListener, IdiomSummitView {

    private Toolbar mToolbar;
    private TextView tvIdiomText, tvIdiomMean, tvIdiomExample;
    private ImageView imgFavorite, imgShare;
    private LinearLayout linearLayoutExample;

    private DatabaseIdiomHelper databaseIdiomHelper;
    private IdiomPresenter idiomPresenter;

    private static String id;
    /**
     * Starts as an empty Idiom and is replaced by the presenter's result; the share action reads
     * it.
     */
    private Idiom idiom = new Idiom();
    /**
     * True when the shown idiom is not a favorite; the favorite click reads it to choose the value
     * to store and then flips it.
     */
    private static boolean isNotFavorite = false;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_idiom_result);
    }

    @Override
    protected void initViews() {
        databaseIdiomHelper = new DatabaseIdiomHelper(this, "idioms");
        idiomPresenter = new IdiomPresenter(this, null, this, databaseIdiomHelper);
        // Must run after idiomPresenter is assigned, since it calls getIdiom on it.
        getBundleData();
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(getResources().getString(R.string.title_Idioms));
        mToolbar.setTitleTextColor(Color.WHITE);

        initView();
        setSupportActionBar(mToolbar);
    }

    @Override
    protected void setListeners() {
        imgFavorite.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        tvIdiomText.setOnClickListener(this);
        tvIdiomMean.setOnClickListener(this);
        tvIdiomExample.setOnClickListener(this);
    }

    @Override
    protected void bind() {

    }

    @Override
    protected AdView setAdModView() {
        return (AdView) findViewById(R.id.aDViewIdiomResult);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();
        // Leaving the screen shows a full-screen ad only when UtilRandom.random(0, 9) returns more
        // than 5.
        if (UtilRandom.random(0, 9) > 5) {
            showAdModFullScreen();
        }
    }

    private void initView() {
        tvIdiomText = findViewById(R.id.tv_idiom_result_text);
        tvIdiomMean = findViewById(R.id.tv_idiom_result_mean);
        tvIdiomExample = findViewById(R.id.tv_idiom_result_example);

        imgFavorite = findViewById(R.id.img_idiom_favorite);
        imgShare = findViewById(R.id.img_idiom_share);
        linearLayoutExample = findViewById(R.id.layout_idiom_example);
    }

    private void getBundleData() {
        Bundle myBundle = getIntent().getExtras();
        if (myBundle != null) {
            // Without extras no lookup happens and the views keep their layout contents.
            id = myBundle.getString(Contants.NameExtra.IDIOMID);
            idiomPresenter.getIdiom(id);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_idiom_favorite:
                // A grey icon with value 0 removes the idiom from favorites; a teal icon with
                // value 1 adds it. The flag is flipped so the next click does the opposite.
                if (!isNotFavorite) {
                    imgFavorite.setImageResource(R.drawable.ic_bookmark_grey);
                    if (idiomPresenter != null) {
                        idiomPresenter.setIsFavorite(id, 0);
                    }
                    isNotFavorite = true;
                } else {
                    imgFavorite.setImageResource(R.drawable.ic_bookmark_teal);
                    if (idiomPresenter != null) {
                        idiomPresenter.setIsFavorite(id, 1);
                    }
                    isNotFavorite = false;
                }
                break;
            case R.id.tv_idiom_result_text:
                // Each text view sends its whole current text, not a single word, to the word
                // detail screen.
                sendWordToDetail(tvIdiomText.getText().toString());
                break;
            case R.id.tv_idiom_result_mean:
                sendWordToDetail(tvIdiomMean.getText().toString());
                break;
            case R.id.tv_idiom_result_example:
                sendWordToDetail(tvIdiomExample.getText().toString());
                break;
            case R.id.img_idiom_share:
                String body;
                // Uses the same more-than-5-characters test as showCompleteSearchId, so the shared
                // text has an Example block only when the screen shows one; an example of "n/a" (3
                // characters) is left out.
                if (idiom.getIdiomExample().length() > 5) {
                    body = String.format("%s \n ============= \n %s \n ============= \n Example : \n %s \n =============", idiom.getIdiomText(), idiom.getIdiomMean(), idiom.getIdiomExample());
                } else {
                    body = String.format("%s \n ============= \n %s \n =============", idiom.getIdiomText(), idiom.getIdiomMean());
                }
                UtilFunction.share(this, getResources().getString(R.string.app_name), body, getPackageName());
                break;
            default:
                break;
        }
    }


    //presenter
    @Override
    public void showPreSearchId() {

    }

    @Override
    public void showCompleteSearchId(Idiom result) {
        idiom = result;
        // Type "H" (matched ignoring case) means the meaning is stored as a JSON array and is
        // turned into display text by IdiomHomonym.jsonToString. If parsing fails the stack trace
        // is printed and the meaning view keeps its previous text.
        if (idiom.getIdiomType().equalsIgnoreCase("H")) {
            try {
                JSONArray jsonArray = new JSONArray(idiom.getIdiomMean());
                tvIdiomMean.setText(IdiomHomonym.jsonToString(jsonArray));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            tvIdiomMean.setText(idiom.getIdiomMean());
        }
        tvIdiomText.setText(idiom.getIdiomText());
        // An example of 5 characters or fewer hides the whole example layout, so "-" counts as no
        // example.
        if (idiom.getIdiomExample().length() > 5) {
            linearLayoutExample.setVisibility(View.VISIBLE);
            tvIdiomExample.setText(idiom.getIdiomExample());
        } else {
            linearLayoutExample.setVisibility(View.GONE);
        }
        // A stored favorite value of 0 shows the grey icon and sets isNotFavorite to true, so the next
        // click marks the idiom as favorite.
        if (idiom.getIdiomTypeFavorite() == 0) {
            imgFavorite.setImageResource(R.drawable.ic_bookmark_grey);
            isNotFavorite = true;
        } else {
            imgFavorite.setImageResource(R.drawable.ic_bookmark_teal);
            isNotFavorite = false;
        }
    } //endpresenter idiom


    @Override
    public void showErrorSummit(int error) {

    }

    /**
     * The same word goes under both WORDSUMIT and WORDNAMESUMIT, with activity code 1, and the
     * detail screen opens without a transition animation.
     */
    private void sendWordToDetail(String wordName) {
        Intent intent = new Intent(IdiomResultActivity.this, WordDetailActivity.class);
        intent.putExtra(Contants.NameExtra.WORDSUMIT, wordName);
        intent.putExtra(Contants.NameExtra.WORDNAMESUMIT, wordName);
        intent.putExtra(Contants.ActivityNameExtra.ACTIVITYCODE, 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        IdiomResultActivity.this.startActivity(intent);
    }
}
