/*
 * Shows the tutorial layout and has no ad view. The start button records that the first launch is
 * done, opens DictionaryActivity and finishes this screen, so back does not return here.
 */
package com.jalnotia.dictionary.flow.activity;

import android.content.Intent;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.base.BaseActivity;
import com.jalnotia.dictionary.util.SharedPreferencesControl;
import com.google.android.gms.ads.AdView;

/**
 * Shown once, on the first launch. Start clears the first-launch flag and opens the dictionary.
 */
public class TutorialActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_tutorial);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected AdView setAdModView() {
        // No banner view is handed to the base class for this screen.
        return null;
    }

    @Override
    protected void setListeners() {
        findViewById(R.id.btn_tutorial_start).setOnClickListener(v -> {
            // Saved before leaving, so the next launch already reads the flag as false.
            SharedPreferencesControl.setFirstTimeLaunch(TutorialActivity.this, false);
            startActivity(new Intent(TutorialActivity.this, DictionaryActivity.class));
            finish();
        });
    }

    @Override
    protected void bind() {

    }
}
