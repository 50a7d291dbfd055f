/*
 * Binds the views of a HistoryVocabularyActivity onto its fields and routes the checked-change
 * events of both radio buttons to the activity's onSwitchChanged, then undoes all of it in unbind.
 * The one-argument constructor searches the whole window through its decor view; unbind clears the
 * activity's fields and both listeners, and it may be called only once.
 */
package com.jalnotia.dictionary.flow.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnotia.dictionary.R;

public class HistoryVocabularyActivity_ViewBinding implements Unbinder {
  private HistoryVocabularyActivity target;

  /**
   * Kept so unbind can still reach the two buttons and detach their listeners after the activity's
   * fields are cleared.
   */
  private View cbMasteredView;
  private View cbLearningView;

  @UiThread
  public HistoryVocabularyActivity_ViewBinding(HistoryVocabularyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryVocabularyActivity_ViewBinding(final HistoryVocabularyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.cb_mastered, "field 'cbMastered' and method 'onSwitchChanged'");
    target.cbMastered = Utils.castView(view, R.id.cb_mastered, "field 'cbMastered'", RadioButton.class);
    cbMasteredView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSwitchChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_learning, "field 'cbLearning' and method 'onSwitchChanged'");
    target.cbLearning = Utils.castView(view, R.id.cb_learning, "field 'cbLearning'", RadioButton.class);
    cbLearningView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSwitchChanged(p0, p1);
      }
    });
    target.rvVocs = Utils.findRequiredViewAsType(source, R.id.recycler_history_voc, "field 'rvVocs'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryVocabularyActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbMastered = null;
    target.cbLearning = null;
    target.rvVocs = null;

    ((CompoundButton) cbMasteredView).setOnCheckedChangeListener(null);
    cbMasteredView = null;
    ((CompoundButton) cbLearningView).setOnCheckedChangeListener(null);
    cbLearningView = null;
  }
}
