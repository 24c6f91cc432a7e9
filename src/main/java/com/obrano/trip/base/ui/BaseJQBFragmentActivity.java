/*
 * Base FragmentActivity that registers with TripApplication and reports page statistics to
 * MobclickAgent. On each create and resume it points the shared FragmentNavigator, IntentHelper
 * and MapLocationHelper singletons at itself. onCreate also passes this activity to MapInitializer
 * and CustomToast.
 */
package com.obrano.trip.base.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.umeng.analytics.MobclickAgent;

import unnamed.FragmentNavigator;
import unnamed.CustomToast;
import unnamed.MapLocationHelper;
import unnamed.MapInitializer;

/**
 * 基础fragment activity
 *
 */
public abstract class BaseJQBFragmentActivity extends FragmentActivity {
    protected IntentHelper intentHelper;
    protected FragmentNavigator loaderHelper;
    private MapLocationHelper eventHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The helpers below are singletons. Each activity points them at itself when created and
        // again when resumed, so the one in front wins.
        TripApplication.getInstance().addActivity(this);
        loaderHelper = FragmentNavigator.getInstance();
        // The navigator gets this activity's fragment manager but the application context.
        loaderHelper.attach(getSupportFragmentManager(), getApplicationContext());
        intentHelper = IntentHelper.getInstance();
        intentHelper.setContext(this);
        eventHelper = MapLocationHelper.getInstance();
        eventHelper.setContext(this);
        MapInitializer.initMap(this);

        CustomToast.init(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        loaderHelper.attach(getSupportFragmentManager(), getApplicationContext());
        intentHelper.setContext(this);
        eventHelper.setContext(this);
        MobclickAgent.onResume(this);//页面统计
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);//页面统计
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy(). IntentHelper holds this activity only weakly, so it
        // does not keep the activity alive.
        TripApplication.getInstance().removeActivity(this);

    }
}
