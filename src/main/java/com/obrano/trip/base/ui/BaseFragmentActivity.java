package com.obrano.trip.base.ui;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * 基础fragment activity，用于承载fragment的二级页面
 *
 * Unlike BaseJQBFragmentActivity it does not point the shared navigation helpers at itself, so
 * opening one of these screens leaves the main activity's navigation alone.
 */
public class BaseFragmentActivity extends FragmentActivity {

    protected MaterialDialog progressDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with the application here and removed again in onDestroy().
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

    /**
     * Shows or hides the loading dialog. Each show builds a new dialog; hiding waits one second
     * on a separate thread before dismissing.
     *
     * @param show true to show
     */
    public void showLoading(boolean show) {
        if (show) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = new MaterialDialog.Builder(this)
                    .content(R.string.wait_for_loading)
                    .contentGravity(GravityEnum.CENTER)
                    .autoDismiss(false)
                    .progress(true, 0)
                    .progressIndeterminateStyle(false)
                    .widgetColor(getResources().getColor(R.color.action_bar_progress_color))
                    .show();
        } else {
            final MaterialDialog dialog = progressDialog;
            if (dialog != null) {
                new Thread() {
                    @Override
                    public void run() {
                        try {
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
        // onStop() dismisses at once, without the delay.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        TripApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
