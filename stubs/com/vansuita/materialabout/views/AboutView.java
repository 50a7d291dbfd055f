// Stand-in for com.vansuita.materialabout.views.AboutView: a plain vertical list made by
// AboutBuilder.build() (photo, name and subtitle, app name and version, then one row per link
// or action).
package com.vansuita.materialabout.views;

import android.content.Context;
import android.widget.LinearLayout;

public class AboutView extends LinearLayout {

    public AboutView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
