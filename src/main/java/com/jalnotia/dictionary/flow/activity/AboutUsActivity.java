package com.jalnotia.dictionary.flow.activity;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.base.BaseActivity;
import com.jalnotia.dictionary.util.AboutHelper;
import com.google.android.gms.ads.AdView;

/**
 * About screen: AboutHelper builds it into R.id.about; its remove-ads action buys the full app.
 */
public class AboutUsActivity extends BaseActivity implements AboutHelper.OnClickRemoveAds {
    private AboutHelper aboutHelper;

    @Override
    protected void setContentView() {
        // init sets the theme, so it must come before the layout is inflated.
        aboutHelper = AboutHelper.with(this, this).init();
        setContentView(R.layout.activity_about_us);
    }

    @Override
    protected void initViews() {
        aboutHelper.loadAbout();
    }

    @Override
    protected AdView setAdModView() {
        return null;
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void bind() {

    }

    @Override
    public void removeAds() {
        purchaseApp();
    }
}
