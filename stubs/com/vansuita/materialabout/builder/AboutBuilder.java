// Stand-in for com.vansuita.materialabout.builder.AboutBuilder: collects what the caller adds and
// builds an AboutView whose rows run their listener or start their Intent. Style-only settings
// (cover, columns, animation, card, scroll wrap, divider) are accepted and ignored.
package com.vansuita.materialabout.builder;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vansuita.materialabout.views.AboutView;

import java.util.ArrayList;
import java.util.List;

public class AboutBuilder {

    private final Context context;
    private int photo;
    private String name;
    private String subTitle;
    private String appName;
    private String appSubTitle;
    private final List<Object[]> items = new ArrayList<>();

    private AboutBuilder(Context context) {
        this.context = context;
    }

    public static AboutBuilder with(Context context) {
        return new AboutBuilder(context);
    }

    /**
     * The app icon is dropped in this stub, unlike the real builder, which shows it with the app
     * name.
     */
    public AboutBuilder setAppIcon(int iconRes) {
        return this;
    }

    public AboutBuilder setAppName(int nameRes) {
        appName = context.getString(nameRes);
        return this;
    }

    public AboutBuilder setPhoto(int photoRes) {
        photo = photoRes;
        return this;
    }

    public AboutBuilder setCover(int coverRes) {
        return this;
    }

    public AboutBuilder setLinksAnimated(boolean animated) {
        return this;
    }

    public AboutBuilder setDividerDashGap(int gap) {
        return this;
    }

    public AboutBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public AboutBuilder setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public AboutBuilder setLinksColumnsCount(int count) {
        return this;
    }

    public AboutBuilder setActionsColumnsCount(int count) {
        return this;
    }

    public AboutBuilder setWrapScrollView(boolean wrap) {
        return this;
    }

    public AboutBuilder setShowAsCard(boolean card) {
        return this;
    }

    public AboutBuilder setVersionNameAsAppSubTitle() {
        try {
            appSubTitle = "Version " + context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        return this;
    }

    public AboutBuilder addGooglePlayStoreLink(String developerId) {
        return addItem("Google Play", view("https://play.google.com/store/apps/dev?id=" + developerId));
    }

    public AboutBuilder addAndroidLink(String url) {
        return addItem("Android", view(url));
    }

    public AboutBuilder addGooglePlusLink(String id) {
        return addItem("Google+", view("https://plus.google.com/" + id));
    }

    /**
     * The icon argument is ignored here, unlike the real builder, which shows it with the label;
     * the row is plain text.
     */
    public AboutBuilder addLink(int icon, int label, View.OnClickListener listener) {
        return addItem(context.getString(label), listener);
    }

    public AboutBuilder addLink(int icon, int label, String url) {
        return addItem(context.getString(label), view(url));
    }

    public AboutBuilder addEmailLink(String email, String subject, String message) {
        return addItem("Email", email(email, subject, message));
    }

    public AboutBuilder addFiveStarsAction() {
        return addItem("Rate this app", view("market://details?id=" + context.getPackageName()));
    }

    public AboutBuilder addUpdateAction() {
        return addItem("Update", view("market://details?id=" + context.getPackageName()));
    }

    public AboutBuilder addFeedbackAction(String email, String subject, String text) {
        return addItem("Feedback", email(email, subject, text));
    }

    public AboutBuilder addShareAction(int titleRes) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, context.getString(titleRes));
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        return addItem("Share", Intent.createChooser(share, context.getString(titleRes)));
    }

    /**
     * As with links, the icon is ignored and the action becomes a plain text row.
     */
    public AboutBuilder addAction(int icon, int label, View.OnClickListener listener) {
        return addItem(context.getString(label), listener);
    }

    public AboutBuilder addAction(int icon, int label, Intent intent) {
        return addItem(context.getString(label), intent);
    }

    public AboutBuilder addRemoveAdsAction(View.OnClickListener listener) {
        return addItem("Remove ads", listener);
    }

    public AboutView build() {
        AboutView about = new AboutView(context);
        if (photo != 0) {
            ImageView image = new ImageView(context);
            image.setImageResource(photo);
            about.addView(image);
        }
        for (String line : new String[]{name, subTitle, appName, appSubTitle}) {
            if (line != null) {
                about.addView(text(line));
            }
        }
        for (Object[] item : items) {
            TextView row = text((String) item[0]);
            row.setPadding(0, 24, 0, 24);
            final Object action = item[1];
            row.setOnClickListener(v -> {
                if (action instanceof Intent) {
                    try {
                        context.startActivity((Intent) action);
                    } catch (ActivityNotFoundException ignore) {
                    }
                } else {
                    ((View.OnClickListener) action).onClick(v);
                }
            });
            about.addView(row);
        }
        return about;
    }

    private AboutBuilder addItem(String label, Object action) {
        items.add(new Object[]{label, action});
        return this;
    }

    private TextView text(String value) {
        TextView text = new TextView(context);
        text.setText(value);
        text.setGravity(Gravity.CENTER_HORIZONTAL);
        return text;
    }

    private static Intent view(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    private static Intent email(String email, String subject, String message) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        return intent;
    }
}
