/*
 * Lets the user pick from a list of guide entries passed in the intent and submits the choice
 * before moving on to the main screen. The adapter reports every selection change: two or more
 * selections enable the start button and store the chosen positions, while fewer disable it.
 * Tapping start sends the device IMEI and the stored positions through GuideSubmitRequest. Only a
 * successful reply marks the guide as done in preferences and opens MainActivity.
 */
package com.obrano.trip.module.welcome.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.primitives.Ints;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.BaseActivity;
import com.obrano.trip.base.vo.base.BaseVO;
import com.obrano.trip.base.vo.base.MobileInfo;
import com.obrano.trip.module.welcome.ui.adpater.GuideAdapter;
import com.obrano.trip.module.main.ui.MainActivity;

import java.util.ArrayList;

import unnamed.GuideSubmitRequest;
import unnamed.TelephonyInfo;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.btn_start)
    Button mBtnStart;

    private GuideAdapter adapter;
    /**
     * Positions from the last selection change that had at least two entries; stays null until
     * such a change happens.
     */
    ArrayList<Integer> selectedPositions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        ButterKnife.bind(this);
        initGuideList();
    }

    private void initGuideList() {
        ArrayList guideList = getIntent().getParcelableArrayListExtra("guideList");
        adapter = new GuideAdapter(this, guideList);
        adapter.setOnSelectChangedListener(new GuideAdapter.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(int selectedSum, ArrayList<Integer> selectedPositions) {
                if (selectedSum >= 2) {
                    mBtnStart.setBackgroundColor(Color.parseColor("#1ABC9C"));
                    mBtnStart.setText(R.string.start_travel);
                    mBtnStart.setTextColor(Color.WHITE);
                    mBtnStart.setClickable(true);
                    GuideActivity.this.selectedPositions = selectedPositions;
                } else {
                    mBtnStart.setBackgroundColor(Color.parseColor("#F6FBFC"));
                    mBtnStart.setText(R.string.start_tip);
                    mBtnStart.setTextColor(Color.parseColor("#BFBFBF"));
                    mBtnStart.setClickable(false);
                }
            }
        });
        // Two-column grid; the decoration adds 10 pixels of spacing on every side of each item.
        mRv.setLayoutManager(new GridLayoutManager(this, 2));
        mRv.addItemDecoration(new SpacingItemDecoration());
        mRv.setAdapter(adapter);
    }

    GuideSubmitRequest submitCallback = new GuideSubmitRequest() {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(BaseVO vo) {
            // commit writes synchronously, so the has_guide flag is saved before MainActivity
            // starts.
            SharedPreferences sharedPreferences = getSharedPreferences("trip_properties", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("has_guide", true);
            editor.commit();
            goToMain();
        }

        // Errors only run the base handling; the user stays on this page and can tap start again.
        @Override
        public void onErrorMessage(String errorInfo) {
            super.onErrorMessage(errorInfo);
        }

        @Override
        public void onRequestError(Throwable throwable, int httpCode, String errorMessage) {
            super.onRequestError(throwable, httpCode, errorMessage);
        }
    };

    /**
     * 跳转到主页
     */
    private void goToMain() {
        Intent i = new Intent(this, MainActivity.class);
        // finish removes the guide from the back stack, so pressing back from MainActivity does
        // not return here.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    @OnClick(R.id.btn_start)
    public void onViewClicked() {
        // Ignores taps made before any qualifying selection.
        if (selectedPositions == null || selectedPositions.isEmpty()) {
            return;
        }
        TelephonyInfo telephonyInfo = TelephonyInfo.getInstance();
        MobileInfo mobileInfo = telephonyInfo.getMobileInfo();
        // The IMEI falls back to an empty string when no mobile info is available.
        String imei = mobileInfo == null ? "" : mobileInfo.getImei();
        submitCallback.setImei(imei);
        // The adapter positions are sent as the selected ids, converted to an int array.
        submitCallback.setSelectedIds(Ints.toArray(selectedPositions));
        submitCallback.execute();
    }

    class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(10, 10, 10, 10);
        }
    }
}
