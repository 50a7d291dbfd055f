/*
 * Shows a rating prompt in a dialog-sized window that touches outside cannot close. Rating and
 * cancelling both store the rated flag through ReferenceControl, and rating also opens the market
 * page for this package. The fan-page button opens that page without storing the flag.
 * Remind-later closes without storing anything.
 */
package com.jalnotia.dictionary.awabeapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.util.UtilFunction;

public class RatingJalnotiaAppActivity extends Activity{

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// remove title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// no sleep
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Window features must be requested before setContentView, which is why the title bar is
		// removed first.
		setContentView(R.layout.activity_rating_appawabe);
		
		// Sizes the window after its content is set: the width comes from getScreenWidth with a
		// 0.9 factor, and the height wraps the content.
		getWindow().setLayout(UtilFunction.getScreenWidth(this, 0.9), WindowManager.LayoutParams.WRAP_CONTENT);
		setFinishOnTouchOutside(false);
		
		findViewById(R.id.tv_rating).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ReferenceControl.setRatedApp(getBaseContext(), true);
				UtilFunction.gotoAppMarket(RatingJalnotiaAppActivity.this, RatingJalnotiaAppActivity.this.getPackageName());
				
				finish();
			}
		});
        findViewById(R.id.tv_facebook).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UtilFunction.gotoJalnotiaFanpageFB(RatingJalnotiaAppActivity.this);
				finish();
			}
		});

		findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ReferenceControl.setRatedApp(getBaseContext(), true);
				finish();
			}
		});

		findViewById(R.id.tv_remind_later).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	// back button is ignored; the dialog closes only through its buttons
	@Override
	public void onBackPressed() {
	}
	
	@Override
	public void finish() {
		super.finish();
	}
	
}
