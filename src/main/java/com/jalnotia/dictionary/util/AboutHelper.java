/*
 * Builds an About screen with the material-about library and adds it to the activity's FrameLayout
 * with id about. Callers get an instance from with, may call init to apply the app theme, then
 * call loadAbout. Android honors Activity.setTheme only if it is called before the content view is
 * set. The email and feedback actions get a subject with the app name and version from getSubject,
 * and a body from getContent with device name, screen size, OS version and language. The
 * remove-ads action forwards to the listener passed to with, when one is given.
 */
package com.jalnotia.dictionary.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.awabeapp.UtilLanguage;
import com.vansuita.materialabout.builder.AboutBuilder;
import com.vansuita.materialabout.views.AboutView;

import java.text.DecimalFormat;

public class AboutHelper {

  /**
   * Style that init applies; it is static, so every instance shares it.
   */
  private static int theme = R.style.AppTheme;
  private Activity activity;
  /**
   * May be null; the remove-ads action checks for that before calling it.
   */
  private OnClickRemoveAds listener;

  /**
   * Private, so instances come only from with.
   */
  private AboutHelper(Activity activity, OnClickRemoveAds listener) {
    this.activity = activity;
    this.listener = listener;
  }

  public static AboutHelper with(Activity activity, OnClickRemoveAds listener) {
    return new AboutHelper(activity, listener);
  }

  /**
   * Returns this so the call can be chained before loadAbout.
   */
  public AboutHelper init() {
    activity.setTheme(theme);
    return this;
  }

  public void loadAbout() {
    // The current layout must contain a FrameLayout with id about; the built view is added to it
    // at the end.
    FrameLayout flHolder = activity.findViewById(R.id.about);

    // getSubject and getContent are each evaluated twice, once for the email link and once for the
    // feedback action, so both carry the same text. shareThisApp builds its Intent now, with the
    // iOS share title as subject and the store link as text.
    AboutBuilder builder = AboutBuilder.with(activity)
        .setAppIcon(R.mipmap.ic_launcher)
        .setAppName(R.string.app_name)
        .setPhoto(R.drawable.ic_logo_jalnotia)
        .setCover(R.mipmap.profile_cover)
        .setLinksAnimated(true)
        .setDividerDashGap(13)
        .setName("Example Studio")
        .setSubTitle("Mobile Developer")
        .setLinksColumnsCount(3)
        .addGooglePlayStoreLink("PLAY_STORE_DEVELOPER_ID")
        .addLink(R.mipmap.facebook, R.string.facebook, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            UtilFunction.gotoJalnotiaFanpageFB(activity);
          }
        })
        .addAndroidLink(
            "https://play.google.com/store/search?q=examplestudio&c=apps"
        )
        .addLink(R.mipmap.youtube, R.string.youtube,
            "https://www.youtube.com/channel/YOUTUBE_CHANNEL_ID")
        .addEmailLink("contact@studio.example", getSubject(),
            getContent())
        .addGooglePlusLink("GOOGLE_PLUS_ID")
        .addFiveStarsAction()
        .setVersionNameAsAppSubTitle()
        .addAction(R.mipmap.google_play_store, R.string.title_other_app,
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                UtilFunction.startOtherJalnotiaAppActivity(activity);
              }
            })
        .addUpdateAction()
        .setActionsColumnsCount(2)
        .addFeedbackAction("contact@studio.example", getSubject(),
            getContent())
        .addShareAction(R.string.app_name)
        .addAction(R.drawable.ic_apple, R.string.share_app_ios, shareThisApp(activity.getResources()
            .getString(R.string.share_app_ios), "https://itunes.apple.com/developer/idDEVELOPER_ID"))
        .addRemoveAdsAction(v -> {
          // The click does nothing when with was given a null listener.
          if (listener != null) {
            listener.removeAds();
          }
        })
        .setWrapScrollView(true)
        .setShowAsCard(true);

    final AboutView view = builder.build();
    // Each call adds a new child to the frame, so calling loadAbout twice shows two About views.
    flHolder.addView(view);
  }

  /**
   * Joins the app name, " - Android " and versionName: name X and version V give "X - Android V".
   * Returns an empty string if the package lookup fails.
   */
  public String getSubject() {
    String subject = "";

    PackageInfo pInfo;
    try {
      // Flags 0 requests the basic PackageInfo, which already holds versionName.
      pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      return subject;
    }

    subject = activity.getResources().getString(R.string.app_name) + " - Android " + pInfo.versionName;
    return subject;
  }

  public String getContent() {
    DisplayMetrics displaymetrics = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

    int height = displaymetrics.heightPixels;
    int width = displaymetrics.widthPixels;
    // Diagonal in inches from pixel counts and per-axis dpi. width is an int but xdpi is a float,
    // so the division is floating-point. For example, 1080x1920 pixels at 480 dpi on both axes
    // gives 2.25 and 4 inches, and sqrt(5.0625 + 16) = 4.59.
    double x = Math.pow((width / displaymetrics.xdpi), 2);
    double y = Math.pow((height / displaymetrics.ydpi), 2);
    double screenInches = Math.sqrt(x + y);
    // The ###.## pattern prints at most two decimals and drops trailing zeros, so 5.0 prints as 5.
    DecimalFormat df = new DecimalFormat("###.##");
    String deviceName = UtilFunction.getDeviceName();

    // One "Label: value" line per field, ending with a dashed line and two newlines.
    return "Device Name: "
        + deviceName
        + "\n"
        + "Screen: "
        + width
        + "x"
        + height
        + " ("
        + df.format(screenInches)
        + ")\n"
        + "OS version: "
        + Build.VERSION.RELEASE
        + "\n"
        + "Language: "
        + UtilLanguage.getLanguageCode(activity)
        + "\n"
        + "----------\n\n";
  }

  /**
   * Makes an ACTION_SEND plain-text intent with title as subject and content as body; nothing here
   * starts it.
   */
  public Intent shareThisApp(String title, String content) {

    Intent sendIntent = new Intent();
    sendIntent.setAction(Intent.ACTION_SEND);
    sendIntent.setType("text/plain");
    sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
    sendIntent.putExtra(Intent.EXTRA_TEXT, content);

    return sendIntent;
  }

  /**
   * Implemented by the host to handle the remove-ads action.
   */
  public interface OnClickRemoveAds {
    void removeAds();
  }
}
