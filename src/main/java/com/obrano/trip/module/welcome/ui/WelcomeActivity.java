/*
 * onCreate starts two things at once: WelcomeTask fetching the welcome data, and a Handler tick
 * that moves the ring forward. leave is called either when the ring fills or when the ring is
 * tapped, whichever comes first. The leaving flag makes leave run only once, and it picks the next
 * screen from whatever data has arrived by then. Data that arrives after leaving is ignored.
 * onDestroy stops the tick and cancels the task, so neither runs once the screen is gone.
 */
package com.obrano.trip.module.welcome.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.BaseActivity;
import com.obrano.trip.base.ui.view.RoundProgressBar;
import com.obrano.trip.base.vo.WelcomeVO;
import com.obrano.trip.module.main.ui.MainActivity;

import unnamed.GlideApp;
import unnamed.WelcomeTask;

/**
 * 启动页: shows the welcome picture while the ring counts down (a tap on it skips), then leads on:
 * to the guide on the first run (until the picks are sent, "has_guide" stays unset), else to the
 * ad page when the backend gives one, else to the main screen.
 */
public class WelcomeActivity extends BaseActivity {

    /** How long the welcome picture shows. */
    static final int SHOW_MS = 3000;
    /**
     * Step of the countdown in ms; with SHOW_MS of 3000 the ring fills after 30 ticks.
     */
    private static final int TICK_MS = 100;

    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.progress_bar)
    RoundProgressBar mProgressBar;

    private final Handler handler = new Handler();
    private WelcomeVO welcome;
    /**
     * Set once by leave; it blocks a second start of the next screen and any late welcome data.
     */
    private boolean leaving;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Progress counts milliseconds because the max is SHOW_MS: the 30th tick brings it to
            // 3000, which reaches the max and leaves.
            int progress = mProgressBar.getProgress() + TICK_MS;
            mProgressBar.setProgress(progress);
            if (progress >= SHOW_MS) {
                leave();
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    private final WelcomeTask welcomeTask = new WelcomeTask() {
        @Override
        public void onSuccess(WelcomeVO data) {
            // Null data leaves welcome null, so leave goes straight to the main screen; data after
            // leaving is dropped because the next screen is already chosen.
            if (data == null || leaving) {
                return;
            }
            welcome = data;
            // An empty picture URL keeps what mIv already shows; on a load error welcome_bg is
            // shown.
            if (!TextUtils.isEmpty(data.getPicUrl())) {
                GlideApp.with(WelcomeActivity.this).load(data.getPicUrl())
                        .placeholder(R.drawable.welcome_bg).error(R.drawable.welcome_bg).into(mIv);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);

        mProgressBar.setMax(SHOW_MS);
        mProgressBar.setText(getString(R.string.welcome_skip));
        mProgressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leave();
            }
        });
        welcomeTask.execute();
        // The first tick comes after TICK_MS, not at once, so the ring starts at 0.
        handler.postDelayed(tick, TICK_MS);
    }

    private void leave() {
        if (leaving) {
            return;
        }
        leaving = true;
        handler.removeCallbacks(tick);
        // has_guide is only read here, and an unset key counts as false.
        boolean hasGuide = getSharedPreferences("trip_properties", Context.MODE_PRIVATE)
                .getBoolean("has_guide", false);
        Intent intent;
        // Order of choice is guide, then ad, then main. The guide also needs data with a non-empty
        // guide list, so a first run whose data has not arrived or failed goes to main.
        if (!hasGuide && welcome != null && !welcome.getGuideList().isEmpty()) {
            intent = new Intent(this, GuideActivity.class);
            intent.putParcelableArrayListExtra("guideList", welcome.getGuideList());
        } else if (welcome != null && !TextUtils.isEmpty(welcome.getAdUrl())) {
            intent = new Intent(this, AdActivity.class);
            intent.putExtra("data_key_url", welcome.getAdUrl());
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        // Finishing takes the welcome screen off the back stack, so back from the next screen does
        // not return here.
        finish();
    }

    @Override
    public void onDestroy() {
        // Removing the tick first keeps a pending tick from calling leave while the activity is
        // being destroyed.
        handler.removeCallbacks(tick);
        welcomeTask.cancel();
        super.onDestroy();
    }
}
