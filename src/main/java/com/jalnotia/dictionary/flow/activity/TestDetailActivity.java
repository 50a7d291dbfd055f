/*
 * Shows a grid of 125 numbered test groups for either the antonym or the synonym test, with the
 * completed-group count and score above it. bind reads the test type from the intent extras, sets
 * the heading and calls initData. initData loads the tested-group string and score from
 * SharedPreferencesControl, then rebuilds the grid. A tap on a group goes through checkBuyApp and
 * the purchase checks before the shared bottom dialog opens. When that dialog is dismissed,
 * initData runs again so the grid reflects new progress.
 */
package com.jalnotia.dictionary.flow.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.base.BaseActivity;
import com.jalnotia.dictionary.flow.dialog.TestDetailBottomDialog;
import com.jalnotia.dictionary.util.Contants;
import com.jalnotia.dictionary.util.SharedPreferencesControl;
import com.jalnotia.dictionary.util.UtilRandom;
import com.jalnotia.dictionary.util.Utils;
import com.google.android.gms.ads.AdView;

public class TestDetailActivity extends BaseActivity {

    @BindView(R.id.tv_score)
    TextView tvScore;

    @BindView(R.id.tv_complete)
    TextView tvComplete;

    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    @BindView(R.id.tv_name)
    TextView tvName;


    Toolbar mToolbar;

    /**
     * A single bottom dialog is reused for every group. It is created in initViews, so that must
     * run before any button can be tapped.
     */
    private TestDetailBottomDialog dialog;
    /**
     * This selects the preference keys and the purchase branch. bind sets it, and every later
     * method needs it to be non-null.
     */
    private String testType;
    /**
     * Completed group ids as stored in preferences. initData reloads it before each rebuild, and
     * Utils.checkIdExist reads it per button.
     */
    private String groupIdTested;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_test_detail);
        // Binding must follow setContentView so the @BindView fields resolve against the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(getResources().getString(R.string.title_test));
        mToolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(mToolbar);


        dialog = new TestDetailBottomDialog(this) {
            @Override
            protected void onDismissDialog() {
                // A full-screen ad is shown only when the draw exceeds 7. initData always runs
                // afterwards, so a group finished in the dialog changes style at once.
                int random = UtilRandom.random(0, 9);
                if (random > 7) {
                    showAdModFullScreen();
                }
                initData();
            }
        };


    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void bind() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            testType = bundle.getString(Contants.TypeTest.Type);
        }
        assert  testType!= null;
        // Any type other than Antonym, compared case-insensitively, is labelled as synonyms.
        if( testType.equalsIgnoreCase(Contants.TypeTest.Antonym))
        {
            tvName.setText(getString(R.string.antonyms));
        }else
            tvName.setText(getString(R.string.synonyms));
        initData();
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
    public void finish() {
        super.finish();
        // Uses a threshold of 6 rather than the 7 in the dialog dismissal, so leaving over the
        // same range shows an ad more often than closing a test does.
        int random = UtilRandom.random(0, 9);
        if (random > 6) {
            showAdModFullScreen();
        }
    }


    @Override
    protected AdView setAdModView() {
        return null;
    }


    private void initData() {
        groupIdTested = SharedPreferencesControl.getGroupIdTested(this, testType);
        // The completed count is derived from the stored id string by Utils.getCountGroupId, not
        // from a separate counter.
        tvComplete.setText(String.format("%s", Utils.getCountGroupId(groupIdTested)));
        tvScore.setText(String.format("%s", SharedPreferencesControl.getScore(this, testType)));
        initButton();

    }


    private void initButton() {
        // Clearing is required because initData runs after every dialog dismissal; without it the
        // grid would be appended again each time.
        llContainer.removeAllViews();
        int id = 1;
        // 25 rows of 5 give ids 1 to 125, so the id <= 125 guard holds for every button built
        // here.
        for (int row = 0; row < 25; row++) {
            LinearLayout ll = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            ll.setOrientation(LinearLayout.HORIZONTAL);
            ll.setLayoutParams(layoutParam);
            ll.setGravity(Gravity.CENTER);
            llContainer.addView(ll);
            for (int j = 0; j < 5; j++) {
                if (id <= 125) {
                    Button btn = new Button(this);
                    // Raw LayoutParams values are pixels, so the 80 x 80 circle size does not
                    // scale with screen density.
                    LinearLayout.LayoutParams paramsButton = new LinearLayout.LayoutParams(80, 80);
                    paramsButton.setMargins(5, 5, 5, 5);
                    btn.setLayoutParams(paramsButton);
                    btn.setText(String.format("%s", id));
                    // The view id equals the group number, which is also the button text.
                    btn.setId(id);
                    btn.setTextColor(Color.parseColor("#616161"));
                    // Buttons start grey and disabled; only the two branches below enable them.
                    btn.setEnabled(false);
                    btn.setBackgroundResource(R.drawable.button_circle);
                    // Completed groups are enabled; otherwise only the next group after the current one is
                    if (Utils.checkIdExist(String.format("%s", id), groupIdTested)) {
                        btn.setTextColor(Color.parseColor("#ffffff"));
                        btn.setBackgroundResource(R.drawable.button_circle_complete);
                        btn.setEnabled(true);
                    } else if (SharedPreferencesControl.getGroupIdCurrent(this, testType) + 1 == id) {
                        btn.setTextColor(Color.parseColor("#ffffff"));
                        btn.setBackgroundResource(R.drawable.button_circle_next);
                        btn.setEnabled(true);
                    }
                    // The button text carries the group number into checkBuyApp as a string.
                    btn.setOnClickListener(v -> checkBuyApp(btn.getText().toString()));
                    ll.addView(btn);
                    id = id + 1;
                }
            }

        }

    }


    // Kiểm tra xem đã mua app chưa
    private void checkBuyApp(String id) {
        // Groups 1 to 5 always open without any purchase. For example, tapping 6 without the full
        // purchase falls through to the type-specific check.
        int idTested = Integer.parseInt(id);
        if (!isPurchased() && idTested > 5) {
            if (testType.equalsIgnoreCase(Contants.TypeTest.Antonym)) {
                showBuyAntonyms(id);
            } else {
                showBuySynonyms(id);
            }
        } else {
            dialog.setDataRequest(id, testType);
            dialog.show();
        }

    }


    /**
     * A purchase of the antonym test alone is enough to open groups above 5; otherwise the
     * purchase dialog is offered.
     */
    private void showBuyAntonyms(String id) {
        if (!isPurchasedAntonyms()) {
            dialogBuyAntonyms();
        } else {
            dialog.setDataRequest(id, testType);
            dialog.show();
        }

    }

    private void showBuySynonyms(String id) {
        if (!isPurchasedSynonyms()) {
            dialogBuySynonyms();
        } else {
            dialog.setDataRequest(id, testType);
            dialog.show();
        }
    }


    private void dialogBuyAntonyms() {
        // This local dialog shadows the test-dialog field. Close only dismisses it, while buy
        // starts purchaseAntonyms and then dismisses.
        final Dialog dialog = new Dialog(this);
        // requestFeature has to be called before setContentView, or the window throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_buy_test_antonyms);
        dialog.findViewById(R.id.btnCloseBuyApp).setOnClickListener(view -> dialog.dismiss());
        dialog.findViewById(R.id.btn_buy_app).setOnClickListener(view -> {
            purchaseAntonyms();
            dialog.dismiss();
        });
        dialog.show();
    }


    /**
     * Mirrors dialogBuyAntonyms, except that the buy button calls purchaseSynonyms.
     */
    private void dialogBuySynonyms() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_buy_test_antonyms);
        dialog.findViewById(R.id.btnCloseBuyApp).setOnClickListener(view -> dialog.dismiss());
        dialog.findViewById(R.id.btn_buy_app).setOnClickListener(view -> {
            purchaseSynonyms();
            dialog.dismiss();
        });
        dialog.show();
    }




}
