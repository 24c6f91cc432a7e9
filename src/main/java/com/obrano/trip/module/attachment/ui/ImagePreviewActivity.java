/*
 * Runs the base activity setup and then an empty initViews, so it adds no views of its own.
 */
package com.obrano.trip.module.attachment.ui;

import android.os.Bundle;

import com.obrano.trip.base.ui.BaseActivity;

/**
 * 图片预览
 */

public class ImagePreviewActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

    }

    private void initViews() {
    }
}
