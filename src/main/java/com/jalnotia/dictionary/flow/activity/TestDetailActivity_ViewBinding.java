/*
 * Assigns TestDetailActivity's four view fields by id from a source view and clears them again on
 * unbind. The activity-only constructor looks the views up in the window's decor view, so it must
 * run after the layout is set. unbind nulls the fields and the stored target; calling it a second
 * time throws.
 */
package com.jalnotia.dictionary.flow.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnotia.dictionary.R;

/**
 * Connects TestDetailActivity's fields to views. Every view is required, so a layout without one
 * of these ids throws while binding.
 */
public class TestDetailActivity_ViewBinding implements Unbinder {
  private TestDetailActivity target;

  @UiThread
  public TestDetailActivity_ViewBinding(TestDetailActivity target) {
    // Looks up the views in the decor view, which holds the content set with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestDetailActivity_ViewBinding(TestDetailActivity target, View source) {
    this.target = target;

    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestDetailActivity target = this.target;
    // target being null means unbind already ran, and a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScore = null;
    target.tvComplete = null;
    target.llContainer = null;
    target.tvName = null;
  }
}
