/*
 * ButterKnife binding for TestDetailBottomDialog. The constructor finds the view pager, the score
 * and lives texts and the progress bar by id, stores them in the dialog's fields, and attaches a
 * debounced close listener. unbind undoes this once, clearing the fields and the listener so the
 * dialog's views can be released; a second unbind throws.
 */
package com.jalnotia.dictionary.flow.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.customize.CustomViewPager;

/**
 * Connects TestDetailBottomDialog's fields to views of its window and the close button to
 * onClickClose. Subclasses bind through this class, since ButterKnife looks up the superclass.
 */
public class TestDetailBottomDialog_ViewBinding implements Unbinder {
  private TestDetailBottomDialog target;

  private View imgCloseView;

  @UiThread
  public TestDetailBottomDialog_ViewBinding(TestDetailBottomDialog target) {
    // With no view given, views are looked up under the decor view of the dialog's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestDetailBottomDialog_ViewBinding(final TestDetailBottomDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_test, "field 'viewPager'", CustomViewPager.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvLive = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tvLive'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_test, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClickClose'");
    // Kept so that unbind can remove the listener.
    imgCloseView = view;
    // The debouncing listener drops rapid repeated taps, so onClickClose is not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestDetailBottomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvScore = null;
    target.tvLive = null;
    target.progressBar = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
