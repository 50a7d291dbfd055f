/*
 * A message dialog with an optional title, message, icon, error code, left and right buttons and a
 * cancel button, inflated from layout_message_dialog. The setters and the nested MessageBuilder
 * only store values in fields. onCreate finds the views, and setupDialog copies the stored values
 * into them on each show, after super.show has run onCreate. A button click clears
 * mIsCanceledByUser before dismissing, so onDismiss treats any other dismissal as a cancel and,
 * when cancelAsLeftButton is set, runs the left button's listener. A String title containing
 * phoneNumber gets a span that opens the dialer.
 */
package com.jalnotia.dictionary.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.dictionary.R;

public class ConfirmDialog extends Dialog implements DialogInterface.OnDismissListener {
  /**
   * These view fields stay null until onCreate runs initViews.
   */
  private ImageView mIcon;
  private Button mLeftButton;
  private Button mRightButton;
  private Button mCancelButton;
  private TextView tvTitle;
  private TextView tvMessage;
  private TextView tvErrorCode;

  private String title;
  /**
   * Shown only when title is null or empty.
   */
  private SpannableStringBuilder spannableStringBuilderTitle;
  private String errorCode;
  private String message;
  private String leftButtonText;
  private String rightButtonText;
  private ClickListener leftButtonClickListener;
  private ClickListener rightButtonClickListener;
  /**
   * -1 means no icon, and setupDialog then hides the icon view.
   */
  private int drawable = -1;
  /**
   * Passed to setCancelable on every show; false by default, so back presses and outside taps do
   * not close the dialog until this is enabled.
   */
  private boolean cancellable = false;
  /**
   * When true, a dismissal not caused by a button runs the left button's listener.
   */
  private boolean mCancelAsLeftButton = false;

  /**
   * Stays true unless a button dismissed the dialog. onDismiss uses it to tell a back press or an
   * outside tap from a button click, and resets it to true for the next show.
   */
  private boolean mIsCanceledByUser = true;
  /**
   * Text to find in the title and make clickable for dialing; it is set only by setPhoneNumber,
   * not by the builder.
   */
  private String phoneNumber;
  /**
   * The constructor's context cast to Activity; show reads its finishing and destroyed state.
   */
  Activity activity;

  protected ConfirmDialog(Context context) {
    super(context);
    // A context that is not an Activity throws ClassCastException here.
    activity = (Activity) context;
  }

  public static ConfirmDialog create(Context context) {
    return new ConfirmDialog(context);
  }

  /**
   * mCancelButton is found in onCreate, so call this only after show; before that the field is
   * null.
   */
  public void showCancelButton() {
    mCancelButton.setVisibility(View.VISIBLE);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Must come before any content is set, since requestWindowFeature throws once content exists.
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    // A ColorDrawable with no color is transparent, so only the layout's own background is drawn.
    this.getWindow().setBackgroundDrawable(new ColorDrawable());
    setContentView();
    initViews();
    // The window wraps the content in both directions once the layout is in place.
    this.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT);
    // A dialog keeps one dismiss listener, so a caller's own setOnDismissListener would replace
    // this and end the cancel-as-left-button behavior.
    this.setOnDismissListener(this);
  }

  /**
   * onCreate calls this before initViews, so any layout set here must contain every id initViews
   * looks up.
   */
  public void setContentView() {
    setContentView(R.layout.layout_message_dialog);
  }

  private void initViews() {
    tvTitle = findViewById(R.id.title);
    tvMessage = findViewById(R.id.content);
    mLeftButton = findViewById(R.id.btnLeft);
    mRightButton = findViewById(R.id.btnRight);
    mCancelButton = findViewById(R.id.btnCancel);
    mIcon = findViewById(R.id.icon);
    tvErrorCode = findViewById(R.id.tv_error_code);
  }

  /**
   * Returns null until the dialog has been shown once.
   */
  public View getCancelButton() {
    return mCancelButton;
  }

  /**
   * Stores the values only; they reach the dialog at the next show.
   */
  public ConfirmDialog setCancellable(boolean cancellable, boolean cancelAsLeftButton) {
    this.cancellable = cancellable;
    this.mCancelAsLeftButton = cancelAsLeftButton;
    return this;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  private void setUpClickPhoneNumber() {
    // Needs a non-empty phone number and a non-empty String title, so a spannable-only title never
    // gets the link.
    if (phoneNumber == null || phoneNumber.isEmpty() || title == null || title.isEmpty()) {
      return;
    }

    SpannableString span = new SpannableString(title);
    // Only the first match becomes clickable: for the title "Call 123 or 123" and the number
    // "123", the span covers characters 5 to 8.
    int firstIndex = title.indexOf(phoneNumber);
    if (firstIndex == -1) {
      return;
    }
    span.setSpan(new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        getContext().startActivity(dialIntent);
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        // Drops the default link underline and color and draws the number in grey_700.
        ds.setUnderlineText(false);
        ds.setColor(ContextCompat.getColor(getContext(), R.color.grey_700));
      }
    }, firstIndex, firstIndex + phoneNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // Replaces the plain title text that setupDialog set just before.
    tvTitle.setText(span);
    // Without LinkMovementMethod, taps never reach the ClickableSpan's onClick.
    tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
  }

  public ConfirmDialog setTitleText(@StringRes int title) {
    setTitleText(getContext().getString(title));
    return this;
  }

  public ConfirmDialog setTitleText(String title) {
    this.title = title;
    return this;
  }

  /**
   * Used only when no non-empty String title is set.
   */
  public ConfirmDialog setTitleText(SpannableStringBuilder spannableStringBuilder) {
    this.spannableStringBuilderTitle = spannableStringBuilder;
    return this;
  }

  public ConfirmDialog setMessage(@StringRes int message) {
    setMessage(getContext().getString(message));
    return this;
  }

  public ConfirmDialog setMessage(String message) {
    this.message = message;
    return this;
  }

  /**
   * Pass -1 to hide the icon again.
   */
  public ConfirmDialog setIcon(int drawable) {
    this.drawable = drawable;
    return this;
  }

  public ConfirmDialog setLeftButton(@StringRes int label, ClickListener clickListener) {
    return setLeftButton(getContext().getString(label), clickListener);
  }

  public ConfirmDialog setLeftButton(String label, ClickListener clickListener) {
    leftButtonText = label;
    leftButtonClickListener = clickListener;
    return this;
  }

  public ConfirmDialog setRightButton(@StringRes int label, ClickListener clickListener) {
    return setRightButton(getContext().getString(label), clickListener);
  }

  public ConfirmDialog setRightButton(String label, ClickListener clickListener) {
    rightButtonText = label;
    rightButtonClickListener = clickListener;
    return this;
  }

  @Override
  public void show() {
    // Returns without showing when the activity is finishing or destroyed. isDestroyed needs API
    // 17, and below that the whole condition is false, so the dialog always shows.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (activity.isFinishing() || activity.isDestroyed())) {
      return;
    }
    // On the first show, super.show runs onCreate, so the views exist before setupDialog uses
    // them.
    super.show();
    setupDialog();
  }

  private void setupDialog() {
    // Applied on every show, so a changed cancellable value takes effect at the next show.
    this.setCancelable(cancellable);
    // A non-empty String title wins over the spannable one.
    if (title != null && !title.isEmpty()) {
      tvTitle.setVisibility(View.VISIBLE);
      tvTitle.setText(title);
    } else if (spannableStringBuilderTitle != null
        && !spannableStringBuilderTitle.toString().isEmpty()) {
      tvTitle.setVisibility(View.VISIBLE);
      tvTitle.setText(spannableStringBuilderTitle);
    } else {
      tvTitle.setVisibility(View.GONE);
    }
    if (message != null && !message.isEmpty()) {
      tvMessage.setVisibility(View.VISIBLE);
      tvMessage.setText(message);
    } else {
      tvMessage.setVisibility(View.GONE);
    }
    if (drawable == -1) {
      mIcon.setVisibility(View.GONE);
    } else {
      mIcon.setVisibility(View.VISIBLE);
      mIcon.setImageResource(drawable);
    }
    // A null label hides the button; an empty string still shows it, with no text.
    if (leftButtonText != null) {
      mLeftButton.setVisibility(View.VISIBLE);
      mLeftButton.setText(leftButtonText);
      mLeftButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Cleared first, so when onDismiss runs for this dismissal it does not also treat the
          // click as a cancel.
          mIsCanceledByUser = false;
          dismiss();
          if (leftButtonClickListener != null) {
            leftButtonClickListener.onClick();
          }
        }
      });
    } else {
      mLeftButton.setVisibility(View.GONE);
    }
    if (rightButtonText != null) {
      mRightButton.setVisibility(View.VISIBLE);
      mRightButton.setText(rightButtonText);
      mRightButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Same ordering as the left button, so a right click never triggers cancel-as-left.
          mIsCanceledByUser = false;
          dismiss();
          if (rightButtonClickListener != null) {
            rightButtonClickListener.onClick();
          }
        }
      });
    } else {
      mRightButton.setVisibility(View.GONE);
    }

    if (errorCode != null) {
      tvErrorCode.setVisibility(View.VISIBLE);
      tvErrorCode.setText(errorCode);
    } else {
      tvErrorCode.setVisibility(View.GONE);
    }
    // The cancel button runs no listener but counts as a button click, so cancel-as-left does not
    // fire. Its visibility is left to the layout and showCancelButton.
    mCancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mIsCanceledByUser = false;
        dismiss();
      }
    });
    // Runs last, so its span replaces the plain title text set above.
    setUpClickPhoneNumber();
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    // Reached on back, outside tap or a direct dismiss() call, but only while no button has been
    // clicked since the dialog was shown.
    if (mIsCanceledByUser && mCancelAsLeftButton && leftButtonClickListener != null) {
      leftButtonClickListener.onClick();
    }
    mIsCanceledByUser = true;
  }

  /**
   * Button callback with no arguments; it runs after the dialog has been asked to dismiss.
   */
  public interface ClickListener {
    void onClick();
  }

  /**
   * Writes straight into one ConfirmDialog created in the constructor, and build returns that same
   * instance. Building twice gives the same dialog, and later builder calls still change it.
   */
  public static class MessageBuilder {

    private Context context;
    private ConfirmDialog messageDialog;

    public MessageBuilder(Context context) {
      this.context = context;
      // The ConfirmDialog constructor casts this context to Activity.
      messageDialog = new ConfirmDialog(context);
    }

    public ConfirmDialog build() {
      return messageDialog;
    }

    public MessageBuilder setLeftButton(@StringRes int label, ClickListener clickListener) {
      return setLeftButton(context.getString(label), clickListener);
    }

    /**
     * Assigns the outer class's private fields directly, which a nested class is allowed to do.
     */
    public MessageBuilder setLeftButton(String label, ClickListener clickListener) {
      messageDialog.leftButtonText = label;
      messageDialog.leftButtonClickListener = clickListener;
      return this;
    }

    public MessageBuilder setRightButton(@StringRes int label, ClickListener clickListener) {
      return setRightButton(context.getString(label), clickListener);
    }

    public MessageBuilder setRightButton(String label, ClickListener clickListener) {
      messageDialog.rightButtonText = label;
      messageDialog.rightButtonClickListener = clickListener;
      return this;
    }

    public MessageBuilder setCancellable(boolean cancellable, boolean cancelAsLeftButton) {
      messageDialog.cancellable = cancellable;
      messageDialog.mCancelAsLeftButton = cancelAsLeftButton;
      return this;
    }

    /**
     * The resource variants go through the dialog's own setters instead of assigning fields; the
     * result is the same.
     */
    public MessageBuilder setTitleText(@StringRes int title) {
      messageDialog.setTitleText(context.getString(title));
      return this;
    }

    public MessageBuilder setTitleText(String title) {
      messageDialog.title = title;
      return this;
    }

    public MessageBuilder setTitleText(SpannableStringBuilder spannableStringBuilder) {
      messageDialog.spannableStringBuilderTitle = spannableStringBuilder;
      return this;
    }

    public MessageBuilder setMessage(@StringRes int message) {
      messageDialog.setMessage(context.getString(message));
      return this;
    }

    public MessageBuilder setMessage(String message) {
      messageDialog.message = message;
      return this;
    }

    public MessageBuilder setIcon(int drawable) {
      messageDialog.drawable = drawable;
      return this;
    }
  }
}
