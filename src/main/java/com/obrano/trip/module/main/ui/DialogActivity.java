/*
 * Shows a prompt asking the user to turn on location services. Confirm opens the location settings
 * first, and then confirm, cancel and Back each set RESULT_DIALOG_CLOSED and close the activity.
 */
package com.obrano.trip.module.main.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.BaseActivity;

import unnamed.LocationUtils;

/**
 * 自定义dialog 用于向用户询问是否去开启定位服务
 */
public class DialogActivity extends BaseActivity {

    /**
     * Result code set on every dismissal path, so a caller can tell the prompt has closed
     * whichever way the user left it.
     */
    public static final int RESULT_DIALOG_CLOSED = 10086;

    @BindView(R.id.tv_confirm) TextView mTvConfirm;
    @BindView(R.id.tv_cancel) TextView mTvCancel;
    @BindView(R.id.rl_content) RelativeLayout mRlContent;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        ButterKnife.bind(this);
    }

    @OnClick({ R.id.tv_confirm, R.id.tv_cancel })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Opens the location settings and then finishes this activity with the same result
                // as cancel.
                LocationUtils.openLocationSettings(this);
                setResult(RESULT_DIALOG_CLOSED);
                finish();
                break;

            case R.id.tv_cancel:
                setResult(RESULT_DIALOG_CLOSED);
                finish();
                break;

            case R.id.rl_content:
                setResult(RESULT_DIALOG_CLOSED);
                finish();
                break;
        }
    }

    @Override public void onBackPressed() {
        // setResult must come before super.onBackPressed, which finishes the activity, so that the
        // result reaches the caller.
        setResult(RESULT_DIALOG_CLOSED);
        super.onBackPressed();
    }
}
