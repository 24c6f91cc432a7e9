/*
 * Opens a WebFragment full screen for a URL passed in the starting intent and marks it as launched
 * from an activity, so leaving the page returns to MainActivity.
 */
package com.obrano.trip.module.welcome.ui;

import android.os.Bundle;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.BaseFragmentActivity;

import com.obrano.trip.module.web.ui.WebFragment;
import android.support.v4.app.FragmentTransaction;

public class AdActivity extends BaseFragmentActivity {

	private FragmentTransaction fragmentTransaction;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ad);

		initFragment();
	}

	private void initFragment() {
		// Only the URL and isAct are set, so the fragment uses its defaults: an empty title, the
		// back button only, the inline progress bar and no share button.
		WebFragment adFragment = new WebFragment();// 广告
		Bundle adBundle = new Bundle();
		adBundle.putString("data_key_url", getIntent().getStringExtra("data_key_url"));
		adBundle.putBoolean("isAct", true);
		adFragment.setArguments(adBundle);
		fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.ad_fragment_con, adFragment);

		fragmentTransaction.commit();
	}
}
