/*
 * Lets the user pick the reminder type (favorite, history or default) and set a time value kept
 * between 10 and 60, saving each change straight to SharedPreferencesControl. initView checks the
 * radio button that matches the stored type, and bind shows the stored time value. The radio
 * listener and the plus and minus buttons write new values back. The buttons read the current
 * number from the text view, so that view's text is the working value between clicks.
 */
package com.jalnotia.dictionary.flow.activity;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.base.BaseActivity;
import com.jalnotia.dictionary.util.Contants;
import com.jalnotia.dictionary.util.SharedPreferencesControl;
import com.jalnotia.dictionary.util.UtilRandom;
import com.google.android.gms.ads.AdView;

public class SettingReminderWordActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar mToolbar;
    private RadioGroup radioGroup;
    private LinearLayout btnPlus, btnMinus;
    private TextView tvReminderTimeChange;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_setting_reminder);
    }

    @Override
    protected void initViews() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(getResources().getString(R.string.title_setting_reminder_any_where));
        mToolbar.setTitleTextColor(Color.WHITE);

        initView();

        setSupportActionBar(mToolbar);
    }

    @Override
    protected void setListeners() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                setOnChangeRadio(checkedId);
            }
        });
        btnMinus.setOnClickListener(this);
        btnPlus.setOnClickListener(this);
    }

    @Override
    protected void bind() {
        // The text must parse as an int, since the plus and minus clicks call Integer.parseInt on
        // it.
        tvReminderTimeChange.setText(String.valueOf(SharedPreferencesControl.getTimeChangeReminder(this)));
    }

    @Override
    protected AdView setAdModView() {
        return (AdView) findViewById(R.id.aDViewSettingReminder);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        radioGroup = findViewById(R.id.radioGroupSettingReminder);
        btnPlus = findViewById(R.id.layout_change_time_plus);
        btnMinus = findViewById(R.id.layout_change_time_minus);
        tvReminderTimeChange = findViewById(R.id.tv_time_change_word);

        initDataRadioButton();
    }

    @Override
    public void finish() {
        super.finish();
        // Leaving the screen shows a full-screen ad only when UtilRandom.random(0, 9) returns more
        // than 4.
        if (UtilRandom.random(0, 9) > 4) {
            showAdModFullScreen();
        }
    }

    // Reminder types: 1 = default, 2 = favorite, 3 = history
    private void initDataRadioButton() {
        // Saving the type just read writes the same value back. A stored value that matches none
        // of the three constants checks no button and saves nothing.
        int reminderType = SharedPreferencesControl.getReminderType(this);
        switch (reminderType) {
            case Contants.REMINDER_FAVORITE:
                radioGroup.check(R.id.radioFavorite);
                saveReminderType(Contants.REMINDER_FAVORITE);
                break;
            case Contants.REMINDER_HISTORY:
                radioGroup.check(R.id.radioHistory);
                saveReminderType(Contants.REMINDER_HISTORY);
                break;
            case Contants.REMINDER_DEFAULT:
                radioGroup.check(R.id.radioDefault);
                saveReminderType(Contants.REMINDER_DEFAULT);
                break;
        }
    }

    /**
     * Maps the checked radio id to its reminder constant; an unknown id saves nothing.
     */
    private void setOnChangeRadio(int selectRadio) {
        switch (selectRadio) {
            case R.id.radioFavorite:
                saveReminderType(Contants.REMINDER_FAVORITE);
                break;
            case R.id.radioHistory:
                saveReminderType(Contants.REMINDER_HISTORY);
                break;
            case R.id.radioDefault:
                saveReminderType(Contants.REMINDER_DEFAULT);
                break;
        }
    }

    private void saveReminderType(int reminderType) {
        SharedPreferencesControl.setReminderType(this, reminderType);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_change_time_minus:
                // Decrement, then clamp at 10: 12 becomes 11 and is kept, while 11 becomes 10 and
                // goes to the else branch, which writes the same 10.
                int numberMinus = Integer.parseInt(tvReminderTimeChange.getText().toString());
                numberMinus--;
                if (numberMinus > 10) {
                    tvReminderTimeChange.setText(String.valueOf(numberMinus));
                    SharedPreferencesControl.setTimeChangeReminder(this, numberMinus);
                } else {
                    tvReminderTimeChange.setText("10");
                    SharedPreferencesControl.setTimeChangeReminder(this, 10);
                }
                break;
            case R.id.layout_change_time_plus:
                int numberPlus = Integer.parseInt(tvReminderTimeChange.getText().toString());
                numberPlus++;
                // Increment with a cap of 60: 59 becomes 60 and is kept, while 60 would become 61
                // and is reset to 60.
                if (numberPlus <= 60) {
                    tvReminderTimeChange.setText(String.valueOf(numberPlus));
                    SharedPreferencesControl.setTimeChangeReminder(this, numberPlus);
                } else {
                    tvReminderTimeChange.setText("60");
                    SharedPreferencesControl.setTimeChangeReminder(this, 60);
                }
                break;
            default:
                break;
        }

    }
}
