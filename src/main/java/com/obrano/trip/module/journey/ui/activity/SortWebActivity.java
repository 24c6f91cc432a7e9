/*
 * Hosts a SortWebFragment that shows a static page. The title, link and product type from the
 * launching intent are passed on as fragment arguments, and isFromAct marks that the fragment was
 * opened from an activity.
 */
package com.obrano.trip.module.journey.ui.activity;

import android.os.Bundle;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.BaseFragmentActivity;
import com.obrano.trip.module.category.ui.SortWebFragment;

import android.support.v4.app.FragmentTransaction;

/**
 * 分类静态页展示页
 */
public class SortWebActivity extends BaseFragmentActivity {
    private FragmentTransaction transaction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_web);

        SortWebFragment sortWebFragment = new SortWebFragment();
        Bundle args = new Bundle();
        args.putString("data_key_title", getIntent().getStringExtra("data_key_title"));
        args.putString("data_key_url", getIntent().getStringExtra("data_key_url"));
        // A missing product type becomes 0.
        args.putInt("PRODUCT_TYPE_ID_DATA_KEY", getIntent().getIntExtra("PRODUCT_TYPE_ID_DATA_KEY", 0));
        args.putBoolean("isFromAct", true);
        sortWebFragment.setArguments(args);
        transaction = getSupportFragmentManager().beginTransaction();
        // The fragment replaces whatever is currently in content_view_ll.
        transaction.replace(R.id.content_view_ll, sortWebFragment);
        transaction.commit();
    }
}
