/*
 * Wires TranslateSentenceActivity to its layout: each required view is looked up in the source
 * view and stored in a field on the activity, and the tappable ones get click listeners that
 * forward to the matching activity method. The binding keeps its own reference to every view that
 * has a listener, so unbind can detach the listeners later. The constructor must run on the UI
 * thread after the activity's content view is set. unbind reverses every step and may be called
 * only once.
 */
package com.jalnotia.dictionary.flow.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.customize.CustomButton;

public class TranslateSentenceActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here means the bindings have
   * already been released.
   */
  private TranslateSentenceActivity target;

  /**
   * Each view field below holds a view that got a click listener, so unbind can remove that
   * listener even when the activity has no field for the view.
   */
  private View view2131624218;

  private View view2131624216;

  private View view2131624221;

  private View view2131624215;

  private View view2131624225;

  private View view2131624214;

  private View view2131624224;

  private View view2131624089;

  private View view2131624091;

  private View view2131624090;

  private View view2131624228;

  @UiThread
  public TranslateSentenceActivity_ViewBinding(TranslateSentenceActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's current view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TranslateSentenceActivity_ViewBinding(final TranslateSentenceActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing from the tree
    // or the view is not of the given class, so a layout change shows up at bind time rather than
    // as a later null.
    target.editTextInput = Utils.findRequiredViewAsType(source, R.id.textInput, "field 'editTextInput'", EditText.class);
    target.tvSearchOutPut = Utils.findRequiredViewAsType(source, R.id.textOutput, "field 'tvSearchOutPut'", TextView.class);
    target.languageInput = Utils.findRequiredViewAsType(source, R.id.languageTranslatedInput, "field 'languageInput'", Spinner.class);
    target.languageOutput = Utils.findRequiredViewAsType(source, R.id.languageTranslatedOutput, "field 'languageOutput'", Spinner.class);
    target.progressTranslatedSentenceBar = Utils.findRequiredViewAsType(source, R.id.progressTranslatedSentence, "field 'progressTranslatedSentenceBar'", ProgressBar.class);
    // For views that need both a field and a listener, the view is found once, then cast for the
    // field and remembered for unbind.
    view = Utils.findRequiredView(source, R.id.btn_translate, "field 'btnTranslated' and method 'onTranslate'");
    target.btnTranslated = Utils.castView(view, R.id.btn_translate, "field 'btnTranslated'", ImageView.class);
    view2131624218 = view;
    // DebouncingOnClickListener stops rapid repeated taps from calling onTranslate more than once
    // for the same burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTranslate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onClearText'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", ImageView.class);
    view2131624216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearText();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_switch, "field 'btnSwitch' and method 'onSwitchLanguage'");
    target.btnSwitch = Utils.castView(view, R.id.btn_switch, "field 'btnSwitch'", ImageView.class);
    view2131624221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchLanguage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy_input, "field 'btnCopyInput' and method 'onCopyInput'");
    target.btnCopyInput = Utils.castView(view, R.id.btn_copy_input, "field 'btnCopyInput'", ImageView.class);
    view2131624215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyInput();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy_output, "field 'btnCopyOutPut' and method 'onCopyOutput'");
    target.btnCopyOutPut = Utils.castView(view, R.id.btn_copy_output, "field 'btnCopyOutPut'", ImageView.class);
    view2131624225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyOutput();
      }
    });
    target.layoutBtnOutput = Utils.findRequiredViewAsType(source, R.id.layout_btn_output, "field 'layoutBtnOutput'", LinearLayout.class);
    target.layoutBtnInput = Utils.findRequiredViewAsType(source, R.id.layout_btn_input, "field 'layoutBtnInput'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_speak_input, "field 'btnSpeakInput' and method 'onSpeakInput'");
    target.btnSpeakInput = Utils.castView(view, R.id.btn_speak_input, "field 'btnSpeakInput'", CustomButton.class);
    view2131624214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpeakInput();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_speak_output, "field 'btnSpeakOutput' and method 'onSpeakOutput'");
    target.btnSpeakOutput = Utils.castView(view, R.id.btn_speak_output, "field 'btnSpeakOutput'", CustomButton.class);
    view2131624224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpeakOutput();
      }
    });
    // The voice, camera, hand-write and link views have no field on the activity. The reference
    // kept here is the only one the binding has, and unbind uses it to detach the listener.
    view = Utils.findRequiredView(source, R.id.layout_voice, "method 'onVoice'");
    view2131624089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_camera, "method 'onCamera'");
    view2131624091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_hand_write, "method 'onHandWrite'");
    view2131624090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHandWrite();
      }
    });
    view = Utils.findRequiredView(source, R.id.link_app_translate, "method 'onLinkAppTranslate'");
    view2131624228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinkAppTranslate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any cleanup, so a second
    // unbind call hits the check below and throws.
    TranslateSentenceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field that the constructor set on the activity, so no code can reach the old
    // views through it after unbind.
    target.editTextInput = null;
    target.tvSearchOutPut = null;
    target.languageInput = null;
    target.languageOutput = null;
    target.progressTranslatedSentenceBar = null;
    target.btnTranslated = null;
    target.btnClear = null;
    target.btnSwitch = null;
    target.btnCopyInput = null;
    target.btnCopyOutPut = null;
    target.layoutBtnOutput = null;
    target.layoutBtnInput = null;
    target.btnSpeakInput = null;
    target.btnSpeakOutput = null;

    // Clearing each listener breaks the link from the view back to the anonymous listener, and
    // through it to the activity. The views can then be released separately.
    view2131624218.setOnClickListener(null);
    view2131624218 = null;
    view2131624216.setOnClickListener(null);
    view2131624216 = null;
    view2131624221.setOnClickListener(null);
    view2131624221 = null;
    view2131624215.setOnClickListener(null);
    view2131624215 = null;
    view2131624225.setOnClickListener(null);
    view2131624225 = null;
    view2131624214.setOnClickListener(null);
    view2131624214 = null;
    view2131624224.setOnClickListener(null);
    view2131624224 = null;
    view2131624089.setOnClickListener(null);
    view2131624089 = null;
    view2131624091.setOnClickListener(null);
    view2131624091 = null;
    view2131624090.setOnClickListener(null);
    view2131624090 = null;
    view2131624228.setOnClickListener(null);
    view2131624228 = null;
  }
}
