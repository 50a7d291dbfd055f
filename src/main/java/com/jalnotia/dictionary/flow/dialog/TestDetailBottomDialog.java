/*
 * Runs a vocabulary test in a bottom dialog: a non-swipeable pager of WordGame pages loaded
 * through TestVocabularyPresenter, with the score and lives kept in SharedPreferencesControl.
 * Callers must call setDataRequest before show. Each show records the starting score, resets lives
 * to 10 and asks the presenter for words, which arrive through getWordTestSuccess. Each answered
 * page updates progress, score and lives, then moves on, finishes the group, or offers a retry
 * once lives run out. Finishing, quitting and declining a retry all end in the subclass's
 * onDismissDialog.
 */
package com.jalnotia.dictionary.flow.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.customize.CustomViewPager;
import com.jalnotia.dictionary.flow.adapter.ViewPagerAdapter;
import com.jalnotia.dictionary.flow.entities.WordGame;
import com.jalnotia.dictionary.flow.presenter.TestVocabularyPresenter;
import com.jalnotia.dictionary.flow.view.TestVocabularyView;
import com.jalnotia.dictionary.util.ConfirmDialog;
import com.jalnotia.dictionary.util.SharedPreferencesControl;
import com.jalnotia.dictionary.util.UtilNetwork;
import com.jalnotia.dictionary.util.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class TestDetailBottomDialog extends Dialog implements TestVocabularyView {

    @BindView(R.id.view_pager_test)
    CustomViewPager viewPager;

    @BindView(R.id.tv_score)
    TextView tvScore;

    @BindView(R.id.tv_live)
    TextView tvLive;

    @BindView(R.id.progress_test)
    ProgressBar progressBar;

    private Context context;
    private ViewPagerAdapter mPagerAdapter;

    private List<WordGame> wordGames = new ArrayList<>();
    private String groupId;
    private String category;
    private TestVocabularyPresenter presenter;
    private int scoreBegin;

    public TestDetailBottomDialog(Context context) {
        super(context, R.style.DialogSlideAnim);
        this.context = context;
    }

    public TestDetailBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    protected TestDetailBottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_test_detail);
        ButterKnife.bind(this);
        setCancelable(true);
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        presenter = new TestVocabularyPresenter(context, this);
        // Twenty pages are expected: positions 0 to 19, with progress set to position + 1, so the
        // last answer fills the bar.
        progressBar.setMax(20);
        // onCreate runs once per instance, during the first show, so setDataRequest must come
        // before that. Each show reloads scoreBegin, the restore value for quitting.
        scoreBegin = SharedPreferencesControl.getScore(context, category);
        tvScore.setText(String.format("%s", scoreBegin));
        mPagerAdapter = new ViewPagerAdapter(context, wordGames, category) {
            @Override
            protected void onClickButton(int position) {
                // For example, answering the first page (position 0) shows progress 1 of 20.
                progressBar.setProgress(position + 1);
                tvScore.setText(String.format("%s", SharedPreferencesControl.getScore(context, category)));
                int heart = SharedPreferencesControl.getHeart(context);
                tvLive.setText(String.format("%s", heart));
                // Lives are read after the page has handled the answer, so an answer that uses up
                // the last life stops the run and offers a retry.
                if (heart >= 1) {
                    // Positions 0 to 18 move to the next page after 800 ms, so position 18 leads
                    // to page 19. Position 19, the twentieth, ends the test.
                    if (position <= 18) {
                        int finalPosition = position + 1;
                        viewPager.postDelayed(() -> viewPager.setCurrentItem(finalPosition), 800);
                    } else {
                        String groupTest = SharedPreferencesControl.getGroupIdTested(context, category);
                        // The group is recorded only if it is not already in the stored tested
                        // list, so a repeat pass does not add it twice.
                        if (!Utils.checkIdExist(groupId, groupTest)) {
                            SharedPreferencesControl.setGroupIdTested(context, groupId, category);
                            try {
                                // If groupId is not an integer, parseInt throws and the current
                                // group is left unchanged, but the tested mark is kept.
                                int id = Integer.parseInt(groupId);
                                SharedPreferencesControl.setGroupIdCurrent(context, id, category);
                            } catch (Exception ignored) {

                            }
                        }
                        dismiss();
                        onDismissDialog();
                    }
                } else {
                    showTestAgain();
                }
            }
        };
        // With paging disabled, pages change only through the delayed setCurrentItem above or
        // through resetTest.
        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(mPagerAdapter);
    }

    public void setDataRequest(String groupId, String category) {
        this.groupId = groupId;
        this.category = category;
    }

    @Override
    public void show() {
        try {
            super.show();
            // Setup only runs when both groupId and category are non-empty; otherwise the dialog
            // shows whatever the pager already holds. The catch also covers resetTest and the
            // presenter call.
            if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(category)) {
                scoreBegin = SharedPreferencesControl.getScore(context, category);
                resetTest();
                presenter.getVocabulary(groupId, category);
            }
        } catch (Exception ignored) {

        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void getWordTestSuccess(List<WordGame> wordGames) {
        // Keeping the list lets showTestAgain replay the same words without a new request.
        this.wordGames = wordGames;
        mPagerAdapter.UpdateData(wordGames);
    }

    @Override
    public void getWordTestError() {
        // Errors are shown only when there is no network; any other failure leaves the pager
        // unchanged without a message.
        if (!UtilNetwork.isConnected(context)) {
            Toast.makeText(context, context.getString(R.string.network_not_connect), Toast.LENGTH_LONG).show();
        }

    }

    @OnClick(R.id.img_close)
    void onClickClose() {
        ConfirmDialog.MessageBuilder builder = new ConfirmDialog.MessageBuilder(context);
        builder.setMessage(context.getString(R.string.confirm_quit_test));
        builder.setRightButton(R.string.string_ok, () -> {
            if (isShowing()) {
                // Restores the score from the start of this show, discarding points earned this
                // run; onStop then dismisses and the subclass is told.
                SharedPreferencesControl.setScore(context, scoreBegin, category);
                // Calling onStop directly is what dismisses the dialog here, since it dismisses
                // whenever the dialog is still showing.
                onStop();
                onDismissDialog();
            }
        });
        builder.setLeftButton(R.string.cancel, () -> {

        });
        builder.build().show();
    }

    /**
     * Subclasses are notified here after a finished test, a confirmed quit, or a declined retry.
     */
    protected abstract void onDismissDialog();

    final void showTestAgain() {
        ConfirmDialog.MessageBuilder builder = new ConfirmDialog.MessageBuilder(context);
        builder.setMessage(context.getString(R.string.string_confirm_test));
        // A retry resets lives and rewinds to the first page, but the score is not restored, so
        // points already earned are kept.
        builder.setRightButton(R.string.string_again, () -> {
            resetTest();
            mPagerAdapter.UpdateData(wordGames);
        });
        builder.setLeftButton(R.string.string_no, () -> {
            if (isShowing()) {
                dismiss();
            }
            onDismissDialog();
        });
        builder.build().show();
    }

    /**
     * Only position, progress and lives are reset; the score label and stored score are left as
     * they are.
     */
    private void resetTest() {
        viewPager.setCurrentItem(0);
        progressBar.setProgress(0);
        // Lives are stored without a category, so all categories share one counter.
        SharedPreferencesControl.setHeart(context, 10);
        tvLive.setText("10");
    }
}
