package com.obrano.trip.base.ui;

import com.obrano.trip.R;

/**
 * 基础activity，在BaseAppCompatActivity之上加上加载提示
 *
 * Subclasses call showLoading around their requests, and may override showProgress or
 * toggleProgressDialog to show a dialog of their own.
 */
public class BaseActivity extends BaseAppCompatActivity {

    /**
     * Shows or hides the loading dialog. Hiding waits one second, as in toggleProgressText.
     *
     * @param show true to show
     */
    public void showLoading(boolean show) {
        toggleProgressRes(show, R.string.wait_for_loading);
    }

    /**
     * Shows or hides a progress dialog while data loads. By default the same as showLoading.
     *
     * @param show true to show
     */
    public void showProgress(boolean show) {
        showLoading(show);
    }

    /**
     * Shows or hides a progress dialog. By default the same as showLoading.
     *
     * @param show true to show
     */
    public void toggleProgressDialog(boolean show) {
        showLoading(show);
    }
}
