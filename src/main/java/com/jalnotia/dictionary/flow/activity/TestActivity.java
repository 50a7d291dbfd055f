/*
 * Shows the test hub: progress bars and counters for the antonym and synonym tests, a two-choice
 * word game, and an upgrade card. During setup it asks DownLoadDataPresenter whether the
 * vocabulary data exists and downloads it if not, and it asks RandomWordGamePresenter for a word.
 * Both presenters answer through the DownLoadDataView and RandomWordGameView callbacks. The
 * current game is held in wordGame, which the answer, speaker and question handlers read, and each
 * answer tap schedules the next word one second later. onResume rereads the tested group ids from
 * SharedPreferencesControl, so the counters reflect work done in TestDetailActivity.
 */
package com.jalnotia.dictionary.flow.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnotia.dictionary.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.jalnotia.dictionary.base.BaseActivity;
import com.jalnotia.dictionary.customize.CustomButton;
import com.jalnotia.dictionary.flow.entities.WordGame;
import com.jalnotia.dictionary.flow.presenter.DownLoadDataPresenter;
import com.jalnotia.dictionary.flow.presenter.RandomWordGamePresenter;
import com.jalnotia.dictionary.flow.view.DownLoadDataView;
import com.jalnotia.dictionary.flow.view.RandomWordGameView;
import com.jalnotia.dictionary.util.Contants;
import com.jalnotia.dictionary.util.SharedPreferencesControl;
import com.jalnotia.dictionary.util.UtilNetwork;
import com.jalnotia.dictionary.util.UtilRandom;
import com.jalnotia.dictionary.util.Utils;
import com.google.android.gms.ads.AdView;

public class TestActivity extends BaseActivity implements DownLoadDataView, RandomWordGameView {

    @BindView(R.id.progress_test_antonym)
    ProgressBar progressBarAntonym;
    @BindView(R.id.tv_done_antonym)
    TextView tvDoneAntonym;
    @BindView(R.id.progress_test_synonymous)
    ProgressBar progressBarSynonym;
    @BindView(R.id.tv_done_synonymous)
    TextView tvDoneSynonym;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.tv_answer_a)
    TextView tvAnswerA;
    @BindView(R.id.tv_answer_b)
    TextView tvAnswerB;
    @BindView(R.id.tv_question_game)
    TextView tvQuestion;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.image_game)
    ImageView imgAnswer;
    @BindView(R.id.layout_game_speaker_US)
    CustomButton btnSpeakAnswer;
    @BindView(R.id.card_view_remove_admod)
    CardView cardPurchaseApp;

    private Toolbar mToolbar;
    /**
     * Current game word. It stays null until a word with a question is delivered, and every click
     * handler that reads it checks for null first.
     */
    private WordGame wordGame;
    private RandomWordGamePresenter randomWordGamePresenter;

    private DownLoadDataPresenter downLoadDataPresenter;
    /**
     * Color strings passed to the speaker button by initBtnSpeak.
     */
    private String teal_700 = "#00796B";
    private String dark = "#000000";

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_test);
        // Fills the @BindView fields and wires the @OnClick methods, so any code that uses the
        // bound views must run after this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(getResources().getString(R.string.title_test));
        mToolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(mToolbar);

        downLoadDataPresenter = new DownLoadDataPresenter(this, this);
        // The result arrives in onCheckDataComplete, which starts a download when the data is
        // missing.
        downLoadDataPresenter.processCheckData("voc_dictionary");

        // The counters from onResume are drawn against this maximum; for example, 40 tested groups
        // fill 40/125 of the bar.
        progressBarAntonym.setMax(125);
        progressBarSynonym.setMax(125);
        // load word game

        randomWordGamePresenter = new RandomWordGamePresenter(this, this);
        // Results are delivered to the RandomWordGameView callbacks below.
        randomWordGamePresenter.getWordGameRandom();

        // one-time reset of test scores and progress
        if (SharedPreferencesControl.getUpdateTestVersion(this) < 1) {
            // The version is raised to 1 before the reset, so later launches read 1 and skip this
            // block. The scores and tested group ids of both test types are cleared only once.
            SharedPreferencesControl.setUpdateTestVersion(this, 1);
            SharedPreferencesControl.setScore(this, 0, Contants.TypeTest.Synonym);
            SharedPreferencesControl.setScore(this, 0, Contants.TypeTest.Antonym);

            SharedPreferencesControl.resetGroupIdTested(this, Contants.TypeTest.Synonym);
            SharedPreferencesControl.resetGroupIdTested(TestActivity.this, Contants.TypeTest.Antonym);
        }

        // init layout purchase app
        if (isPurchased()) {
            // The upgrade card is shown only to users who have not bought the app.
            cardPurchaseApp.setVisibility(View.GONE);
        } else {
            cardPurchaseApp.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void bind() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // The toolbar back arrow closes the screen, and the call still falls through to
                // the superclass.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        super.finish();
        // occasionally show a full-screen ad on leaving
        if (UtilRandom.random(0, 9) > 5) {
            showAdModFullScreen();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The counts are recomputed on every resume, so returning from TestDetailActivity updates
        // both the counters and the bars.
        int countAnt = Utils.getCountGroupId(SharedPreferencesControl.getGroupIdTested(TestActivity.this, Contants.TypeTest.Antonym));
        int countSyn = Utils.getCountGroupId(SharedPreferencesControl.getGroupIdTested(TestActivity.this, Contants.TypeTest.Synonym));

        // Formatting the count to a String avoids TextView.setText(int), which would treat the
        // count as a string resource id.
        tvDoneAntonym.setText(String.format("%s", countAnt));
        tvDoneSynonym.setText(String.format("%s", countSyn));

        progressBarAntonym.setProgress(countAnt);
        progressBarSynonym.setProgress(countSyn);

        // Reapplies the speaker button's empty label and its two colors on each resume.
        initBtnSpeak();
    }

    @Override
    protected AdView setAdModView() {
        return null;
    }

    @OnClick(R.id.tv_practice_antonym)
    void onClickPracticeAntonym() {
        Intent intent = new Intent(TestActivity.this, TestDetailActivity.class);
        // The extra stored under Contants.TypeTest.Type is the only difference between the two
        // practice launches.
        intent.putExtra(Contants.TypeTest.Type, Contants.TypeTest.Antonym);
        startActivity(intent);
    }

    @OnClick(R.id.tv_practice_synonymous)
    public void onClickPracticeSynonymous() {
        Intent intent = new Intent(TestActivity.this, TestDetailActivity.class);
        intent.putExtra(Contants.TypeTest.Type, Contants.TypeTest.Synonym);
        startActivity(intent);
    }


    @Override
    public void onCheckDataComplete(Object isDataExists) {
        // Expects a Boolean. A false result builds the URL from the domain string, the file name
        // and the file type, then starts the download and unzip of the vocabulary file; a true
        // result needs no action.
        if (!((boolean) isDataExists)) {
            String urlFile = getResources().getString(R.string.urlDomainDownLoadFile) + Contants.NameFileVoc + Contants.FileType;
            downLoadDataPresenter.processDownAndUnZipFile(urlFile, Contants.NameFileVoc);
        }
    }

    @Override
    public void onDownLoadDataError() {
        // Only a lost connection is reported; other download failures leave no message.
        if (!UtilNetwork.isConnected(getApplication())) {
            Toast.makeText(this, getString(R.string.network_not_connect), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onDownLoadDataComplete(String fileName) {

    }

    @OnClick(R.id.card_answer_a)
    void onClickCardA() {

        // Grading is skipped when no word is loaded or its answer is empty, but onFinishGame still
        // runs and requests a new word.
        if ((wordGame != null) && (!TextUtils.isEmpty(wordGame.getAnswer()))) {
            // The match ignores case: with answer "Big" and option A "big" the happy face shows,
            // and any other text shows the sad face.
            if (wordGame.getAnswer().equalsIgnoreCase(wordGame.getAnswerA())) {
                imgAnswer.setImageResource(R.drawable.ic_happiness);
            } else {
                imgAnswer.setImageResource(R.drawable.ic_sad);
            }

            // Flips the question out and the result image in, the reverse of setDataGame, and
            // fades the hint away.
            YoYo.with(Techniques.FlipOutY).duration(Contants.DUR).playOn(tvQuestion);
            YoYo.with(Techniques.FlipInY).duration(Contants.DUR).playOn(imgAnswer);
            YoYo.with(Techniques.FadeOutUp).duration(300).playOn(tvHint);
        }
        onFinishGame();
    }


    @OnClick(R.id.layout_game_speaker_US)
    void onClickSpeakerGame() {
        if ((wordGame != null) && (!TextUtils.isEmpty(wordGame.getAnswer()))) {
            btnSpeakAnswer.playUS(wordGame.getAnswer());
        }
    }


    @OnClick(R.id.card_answer_b)
    void onClickCardB() {

        // Same grading as onClickCardA, checked against option B.
        if ((wordGame != null) && (!TextUtils.isEmpty(wordGame.getAnswer()))) {
            if (wordGame.getAnswer().equalsIgnoreCase(wordGame.getAnswerB())) {
                imgAnswer.setImageResource(R.drawable.ic_happiness);
            } else {
                imgAnswer.setImageResource(R.drawable.ic_sad);
            }

            YoYo.with(Techniques.FlipOutY).duration(Contants.DUR).playOn(tvQuestion);
            YoYo.with(Techniques.FlipInY).duration(Contants.DUR).playOn(imgAnswer);
            YoYo.with(Techniques.FadeOutUp).duration(300).playOn(tvHint);
        }

        onFinishGame();
    }

    @OnClick(R.id.tv_question_game)
    void onClickQuestion() {
        if ((wordGame != null)) {
            // Opens the word's detail page only when both the id and the answer text are present,
            // because both are passed as extras.
            if ((!TextUtils.isEmpty(wordGame.getId())) && (!TextUtils.isEmpty(wordGame.getAnswer()))) {
                Intent intent = new Intent(TestActivity.this, WordDetailActivity.class);
                intent.putExtra(Contants.NameExtra.WORDSUMIT, wordGame.getId());
                intent.putExtra(Contants.NameExtra.WORDNAMESUMIT, wordGame.getAnswer());
                intent.putExtra(Contants.ActivityNameExtra.ACTIVITYCODE, 1);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        }

    }


    @OnClick({R.id.app_purchase_page, R.id.app_purchase_content})
    void onUpgradePro() {
        showDialogUpgradeApp();
    }

    private void initBtnSpeak() {
        btnSpeakAnswer.setNameButton(null);
        btnSpeakAnswer.setBackgroundButtonAndTextSpeak(teal_700, dark);
    }

    @Override
    public void showPreRandomWordGame() {

    }

    @Override
    public void showCompleteRandomWordGame(WordGame word) {

        // A word without a question is handed back to the presenter to build one and is not stored
        // yet. Only a word that already has a question becomes the current game.
        if (TextUtils.isEmpty(word.getQuestion())) {
            if (randomWordGamePresenter != null) {
                randomWordGamePresenter.getQuestionGameRandom(word);
            }

        } else {
            wordGame = word;
            setDataGame(word);
        }
    }


    @Override
    public void showErrorRandomWordGame(int errorCode) {

    }

    @Override
    public void showCompleteWordEeGame(WordGame word) {
        // Stores and shows the word without the empty-question check that
        // showCompleteRandomWordGame applies.
        wordGame = word;
        setDataGame(word);
    }

    @Override
    public void showErrorWordEeGame(int errorCode) {

    }

    /**
     * All four texts are written before the animations run, so the flip reveals the new question.
     * The image is flipped out to hide the previous result face.
     */
    private void setDataGame(WordGame wordGame) {

        tvQuestion.setText(wordGame.getQuestion());
        tvAnswer.setText(wordGame.getAnswer());
        tvAnswerA.setText(wordGame.getAnswerA());
        tvAnswerB.setText(wordGame.getAnswerB());
        YoYo.with(Techniques.FlipOutY).duration(Contants.DUR).playOn(imgAnswer);
        YoYo.with(Techniques.FlipInY).duration(Contants.DUR).playOn(tvQuestion);
        YoYo.with(Techniques.FadeIn).duration(Contants.DUR).playOn(tvHint);

    }


    private void onFinishGame() {
        // new Handler() binds to the looper of the calling thread, here the UI thread that handled
        // the click. The request therefore runs there after 1000 ms, which leaves the result face
        // on screen for a second first.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                randomWordGamePresenter.getWordGameRandom();
            }
        }, 1000);
    }

    private void showDialogUpgradeApp() {
        final Dialog dialog = new Dialog(TestActivity.this);
        // The no-title feature must be requested before setContentView, or the window rejects it.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_buy_app);
        dialog.findViewById(R.id.btnCloseBuyApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.btn_buy_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseApp();
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
