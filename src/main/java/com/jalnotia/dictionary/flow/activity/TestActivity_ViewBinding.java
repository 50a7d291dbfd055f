/*
 * Connects TestActivity's annotated fields and click handlers to the views of its layout, and
 * undoes that in unbind. The constructor looks up each view by id in the source view, assigns the
 * field, and attaches a DebouncingOnClickListener that forwards to the matching handler. Each view
 * with a handler is also kept in a field of its own, so unbind can detach its listener. unbind
 * clears the target, every bound field and every listener, and it may be called only once.
 */
package com.jalnotia.dictionary.flow.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.customize.CustomButton;

public class TestActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared in unbind; null marks the bindings as already released.
   */
  private TestActivity target;

  /**
   * Kept only so unbind can remove the listener from the tv_question_game view. The fields below
   * do the same for the other clickable views.
   */
  private View view2131624133;

  private View view2131624136;

  private View view2131624114;

  private View view2131624158;

  private View view2131624134;

  private View view2131624137;

  private View view2131624150;

  private View view2131624151;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has another type, so layout mismatches surface at bind time.
    target.progressBarSynonym = Utils.findRequiredViewAsType(source, R.id.progress_test_synonymous, "field 'progressBarSynonym'", ProgressBar.class);
    target.progressBarAntonym = Utils.findRequiredViewAsType(source, R.id.progress_test_antonym, "field 'progressBarAntonym'", ProgressBar.class);
    target.tvDoneAntonym = Utils.findRequiredViewAsType(source, R.id.tv_done_antonym, "field 'tvDoneAntonym'", TextView.class);
    target.tvDoneSynonym = Utils.findRequiredViewAsType(source, R.id.tv_done_synonymous, "field 'tvDoneSynonym'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.tvAnswerA = Utils.findRequiredViewAsType(source, R.id.tv_answer_a, "field 'tvAnswerA'", TextView.class);
    target.tvAnswerB = Utils.findRequiredViewAsType(source, R.id.tv_answer_b, "field 'tvAnswerB'", TextView.class);
    // The question text is both a bound field and a click source, so it is found once, cast for
    // the field, and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_question_game, "field 'tvQuestion' and method 'onClickQuestion'");
    target.tvQuestion = Utils.castView(view, R.id.tv_question_game, "field 'tvQuestion'", TextView.class);
    view2131624133 = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQuestion();
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.imgAnswer = Utils.findRequiredViewAsType(source, R.id.image_game, "field 'imgAnswer'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_game_speaker_US, "field 'btnSpeakAnswer' and method 'onClickSpeakerGame'");
    target.btnSpeakAnswer = Utils.castView(view, R.id.layout_game_speaker_US, "field 'btnSpeakAnswer'", CustomButton.class);
    view2131624136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSpeakerGame();
      }
    });
    target.cardPurchaseApp = Utils.findRequiredViewAsType(source, R.id.card_view_remove_admod, "field 'cardPurchaseApp'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tv_practice_antonym, "method 'onClickPracticeAntonym'");
    view2131624114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPracticeAntonym();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_practice_synonymous, "method 'onClickPracticeSynonymous'");
    view2131624158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPracticeSynonymous();
      }
    });
    // The answer cards have no field. Only a listener is attached, and it forwards to the grading
    // handlers.
    view = Utils.findRequiredView(source, R.id.card_answer_a, "method 'onClickCardA'");
    view2131624134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCardA();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_answer_b, "method 'onClickCardB'");
    view2131624137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCardB();
      }
    });
    // Both purchase views call onUpgradePro, so either one opens the upgrade dialog.
    view = Utils.findRequiredView(source, R.id.app_purchase_page, "method 'onUpgradePro'");
    view2131624150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpgradePro();
      }
    });
    view = Utils.findRequiredView(source, R.id.app_purchase_content, "method 'onUpgradePro'");
    view2131624151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpgradePro();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    // Makes unbind single-use: a second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBarSynonym = null;
    target.progressBarAntonym = null;
    target.tvDoneAntonym = null;
    target.tvDoneSynonym = null;
    target.tvAnswer = null;
    target.tvAnswerA = null;
    target.tvAnswerB = null;
    target.tvQuestion = null;
    target.tvHint = null;
    target.imgAnswer = null;
    target.btnSpeakAnswer = null;
    target.cardPurchaseApp = null;

    // The listeners are removed as well as the fields cleared, so the views no longer hold
    // handlers that reference the activity.
    view2131624133.setOnClickListener(null);
    view2131624133 = null;
    view2131624136.setOnClickListener(null);
    view2131624136 = null;
    view2131624114.setOnClickListener(null);
    view2131624114 = null;
    view2131624158.setOnClickListener(null);
    view2131624158 = null;
    view2131624134.setOnClickListener(null);
    view2131624134 = null;
    view2131624137.setOnClickListener(null);
    view2131624137 = null;
    view2131624150.setOnClickListener(null);
    view2131624150 = null;
    view2131624151.setOnClickListener(null);
    view2131624151 = null;
  }
}
