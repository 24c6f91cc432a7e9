/*
 * Base AppCompatActivity that registers itself with TripApplication while alive, reports resume
 * and pause to MobclickAgent, and offers a shared progress dialog. toggleProgress and
 * toggleProgressRes resolve a message string and pass it to toggleProgressText. That method either
 * shows a new indeterminate dialog or schedules dismissal of the current one; onStop hides any
 * dialog still showing.
 */
package com.obrano.trip.base.ui;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.umeng.analytics.MobclickAgent;

/**
 *
 * 基础的app actionBar page activity，方便后期类似友盟的属性统计
 *
 */
public class BaseAppCompatActivity extends AppCompatActivity {

    protected MaterialDialog progressDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added in onCreate and removed in onDestroy before super, so the application's list holds
        // this activity for its whole life.
        TripApplication.getInstance().addActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);//页面统计
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);//页面统计
    }

    @Override
    public void onDestroy() {
        TripApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void toggleProgress(boolean on) {
        toggleProgressRes(on, R.string.operate_submit_waiting);
    }

    public void toggleProgressRes(boolean on, int contentRes) {
        toggleProgressText(on, getString(contentRes));
    }

    public void toggleProgressText(boolean on, final String contentText) {
        if (on) {
            // Each "on" call builds a new dialog and overwrites the field. A dialog still showing
            // is dismissed first.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = new MaterialDialog.Builder(this)
                    .content(contentText)
                    .contentGravity(GravityEnum.CENTER)
                    .autoDismiss(false)
                    .progress(true, 0)
                    .progressIndeterminateStyle(false)
                    .widgetColor(getResources().getColor(R.color.action_bar_progress_color))
                    .show();
        } else {
            final MaterialDialog dialog = progressDialog;
            if (dialog != null) {
                // Dismissal waits 1 s on a separate thread. The dialog is taken before the wait, so
                // a dialog shown in the meantime stays.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            // SystemClock.sleep does not throw on interrupt, so the wait runs the
                            // full second.
                            SystemClock.sleep(1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        dialog.dismiss();
                    }
                }.start();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides a visible dialog when the activity leaves the screen. The field keeps its
        // reference, so a later toggleProgress(false) still schedules a dismiss on it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
