/*
 * Connects the four practice entries of VocabularyActivity to their click handlers. Each view is
 * found in the activity's view tree, given a debounced listener that calls the matching method,
 * and kept in a field so unbind can detach it. None of these views are stored on the activity.
 */
package com.jalnotia.dictionary.flow.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnotia.dictionary.R;

public class VocabularyActivity_ViewBinding implements Unbinder {
  private VocabularyActivity target;

  private View view2131624229;

  private View view2131624230;

  private View view2131624231;

  private View view2131624232;

  @UiThread
  public VocabularyActivity_ViewBinding(VocabularyActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VocabularyActivity_ViewBinding(final VocabularyActivity target, View source) {
    this.target = target;

    View view;
    // The constructor fails at once if any of the four practice ids is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_practice_gre, "method 'onClickPracticeGre'");
    view2131624229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPracticeGre();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_practice_gmat, "method 'onClickPracticeGmat'");
    view2131624230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPracticeGmat();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_practice_sat, "method 'onClickPracticeSat'");
    view2131624231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPracticeSat();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_practice_toefl, "method 'onClickPracticeToefl'");
    view2131624232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPracticeToefl();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // No fields on the activity need clearing, so the target is nulled directly. A repeated call
    // then fails on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops their hidden references to the activity.
    view2131624229.setOnClickListener(null);
    view2131624229 = null;
    view2131624230.setOnClickListener(null);
    view2131624230 = null;
    view2131624231.setOnClickListener(null);
    view2131624231 = null;
    view2131624232.setOnClickListener(null);
    view2131624232 = null;
  }
}
