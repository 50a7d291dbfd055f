/*
 * Binds the pager field of VocabularyDetailActivity and connects the history button to
 * onClickHistoryVoc. The button view is kept here so unbind can remove its debounced listener and
 * clear the activity's pager field.
 */
package com.jalnotia.dictionary.flow.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.customize.CustomViewPager;

public class VocabularyDetailActivity_ViewBinding implements Unbinder {
  private VocabularyDetailActivity target;

  private View view2131624096;

  @UiThread
  public VocabularyDetailActivity_ViewBinding(VocabularyDetailActivity target) {
    // Uses the activity's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VocabularyDetailActivity_ViewBinding(final VocabularyDetailActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout's pager is missing or is not a CustomViewPager.
    target.viewVocabulary = Utils.findRequiredViewAsType(source, R.id.view_page_vocabulary, "field 'viewVocabulary'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.layout_btn_history_voc, "method 'onClickHistoryVoc'");
    view2131624096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHistoryVoc();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local and nulls the field first, so a second unbind throws instead
    // of clearing anything twice.
    VocabularyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewVocabulary = null;

    // Detaching the listener removes the view's path back to the activity.
    view2131624096.setOnClickListener(null);
    view2131624096 = null;
  }
}
