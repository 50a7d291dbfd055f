/*
 * Shows a full-width, undimmed dialog pinned to the bottom of the screen that hosts a
 * HandWriteView, and passes the view's button and result events on to an optional Callback. The
 * view is only looked up in onCreate, which runs on the first show, so setLanguageCode has an
 * effect only after the dialog has been shown once. The dialog dismisses itself whenever it is
 * stopped, and exceptions from showing it are swallowed.
 */
package com.jalnotia.dictionary.flow.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.flow.handwrite.HandWriteView;
import com.jalnotia.dictionary.flow.handwrite.OnHandWriteListener;

public class HandWriteDialog extends Dialog implements OnHandWriteListener {

    public static final int BUTTON_BACK = 1;
    public static final int BUTTON_CLOSE = 2;
    public static final int BUTTON_SPACE = 3;
    private Context context;
    private Callback callback;
    private HandWriteView handWriteView;

    public HandWriteDialog(Context context) {
        super(context, R.style.DialogSlideAnim);
        this.context = context;
    }

    public HandWriteDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    protected HandWriteDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_handwrite);
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        // A dim amount of zero leaves the screen behind the dialog fully visible.
        window.setDimAmount(0.0f);
        handWriteView = findViewById(R.id.hand_write_dialog);
        handWriteView.setOnHandWriteListener(this);
    }


    /**
     * Before onCreate has run, handWriteView is null and the language code is dropped rather than
     * kept for later.
     */
    public void setLanguageCode(String languageCode) {
        if (handWriteView != null) {
            handWriteView.setLanguageCode(languageCode);
        }
    }

    @Override
    public void show() {
        // Any exception from super.show() is swallowed, so a failed show leaves the dialog hidden
        // and the caller is not told.
        try {
            super.show();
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
    public void onButtonClicked(int buttonCode) {
        // Without a callback set, the event is simply dropped.
        if (callback != null) {
            callback.onButtonClicked(buttonCode);
        }
    }

    @Override
    public void onClickResults(String result) {
        if (callback != null) {
            callback.onClickResults(result);
        }
    }

    public interface Callback {
        void onButtonClicked(int buttonCode);

        void onClickResults(String result);
    }
}
