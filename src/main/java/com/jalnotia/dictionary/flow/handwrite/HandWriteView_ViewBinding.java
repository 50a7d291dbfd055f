/*
 * Connects a HandWriteView to the children of its inflated layout. The constructor looks up each
 * annotated view by id, casts it to the field's declared type and stores it in the target's field.
 * It routes clicks on the seven result slots and on the back, clear, space and close buttons to
 * the matching click methods. It keeps its own references to each clickable view so that unbind
 * can detach those listeners after the target's fields have been nulled; a second unbind on the
 * same binder throws.
 */
package com.jalnotia.dictionary.flow.handwrite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnotia.dictionary.R;

public class HandWriteView_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind clears it first so that a repeated call is
   * detected.
   */
  private HandWriteView target;

  /**
   * Clickable views held apart from the target's fields, because unbind nulls those fields before
   * it removes the listeners through these copies.
   */
  private View resultAView;
  private View resultBView;
  private View resultCView;
  private View resultDView;
  private View resultEView;
  private View resultFView;
  private View resultGView;
  private View backView;
  private View clearView;
  private View spaceView;
  private View closeView;

  @UiThread
  public HandWriteView_ViewBinding(HandWriteView target) {
    // Uses the view itself as the root in which every id is searched.
    this(target, target);
  }

  @UiThread
  public HandWriteView_ViewBinding(final HandWriteView target, View source) {
    // Every lookup is required: if an id is missing from source or its view has another type,
    // ButterKnife's Utils throws, and the description string names the field or method affected.
    this.target = target;

    // Reused for each clickable view in turn: found once, cast into the target's field, remembered
    // for unbind, then given its listener.
    View view;
    target.layoutHandWriting = Utils.findRequiredViewAsType(source, R.id.handwriting_layout, "field 'layoutHandWriting'", LinearLayout.class);
    target.layoutDrawing = Utils.findRequiredViewAsType(source, R.id.drawing_layout, "field 'layoutDrawing'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_result_a, "field 'result1' and method 'result1Click'");
    target.result1 = Utils.castView(view, R.id.btn_result_a, "field 'result1'", TextView.class);
    resultAView = view;
    // The debouncing listener ignores a click that arrives before the reset posted by the previous
    // click has run, so a quick double tap does not report a slot and reset twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.result1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_result_b, "field 'result2' and method 'result2Click'");
    target.result2 = Utils.castView(view, R.id.btn_result_b, "field 'result2'", TextView.class);
    resultBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.result2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_result_c, "field 'result3' and method 'result3Click'");
    target.result3 = Utils.castView(view, R.id.btn_result_c, "field 'result3'", TextView.class);
    resultCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.result3Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_result_d, "field 'result4' and method 'result4Click'");
    target.result4 = Utils.castView(view, R.id.btn_result_d, "field 'result4'", TextView.class);
    resultDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.result4Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_result_e, "field 'result5' and method 'result5Click'");
    target.result5 = Utils.castView(view, R.id.btn_result_e, "field 'result5'", TextView.class);
    resultEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.result5Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_result_f, "field 'result6' and method 'result6Click'");
    target.result6 = Utils.castView(view, R.id.btn_result_f, "field 'result6'", TextView.class);
    resultFView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.result6Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_result_g, "field 'result7' and method 'result7Click'");
    target.result7 = Utils.castView(view, R.id.btn_result_g, "field 'result7'", TextView.class);
    resultGView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.result7Click();
      }
    });
    // The dividers carry no click handling, so unbind needs no listener cleanup for them.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    target.view5 = Utils.findRequiredView(source, R.id.view5, "field 'view5'");
    target.view6 = Utils.findRequiredView(source, R.id.view6, "field 'view6'");
    target.view7 = Utils.findRequiredView(source, R.id.view7, "field 'view7'");
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBackClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onClearClick'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", ImageButton.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_space, "field 'btnSpace' and method 'onSpaceClick'");
    target.btnSpace = Utils.castView(view, R.id.btn_space, "field 'btnSpace'", ImageButton.class);
    spaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpaceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onCloseClick'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HandWriteView target = this.target;
    // A null target means the first unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the target's view references so the view tree is no longer reachable through them.
    target.layoutHandWriting = null;
    target.layoutDrawing = null;
    target.result1 = null;
    target.result2 = null;
    target.result3 = null;
    target.result4 = null;
    target.result5 = null;
    target.result6 = null;
    target.result7 = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.view5 = null;
    target.view6 = null;
    target.view7 = null;
    target.btnBack = null;
    target.btnClear = null;
    target.btnSpace = null;
    target.btnClose = null;

    // Listeners are removed through the binder's own copies because the target's fields are
    // already null; each anonymous listener captures target, so leaving it attached would keep the
    // target reachable from the view.
    resultAView.setOnClickListener(null);
    resultAView = null;
    resultBView.setOnClickListener(null);
    resultBView = null;
    resultCView.setOnClickListener(null);
    resultCView = null;
    resultDView.setOnClickListener(null);
    resultDView = null;
    resultEView.setOnClickListener(null);
    resultEView = null;
    resultFView.setOnClickListener(null);
    resultFView = null;
    resultGView.setOnClickListener(null);
    resultGView = null;
    backView.setOnClickListener(null);
    backView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    spaceView.setOnClickListener(null);
    spaceView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
