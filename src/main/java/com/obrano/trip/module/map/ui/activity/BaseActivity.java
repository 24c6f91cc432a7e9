/*
 * Base of the navigation screens. onCreate gets the engine from AMapNavi.getInstance with the
 * application context and registers this activity for the engine's callbacks. Resume, pause, state
 * saving and destroy are passed on to naviView whenever a subclass has set one. onDestroy
 * unregisters the listener and stops navigation, so a subclass that overrides these lifecycle
 * methods must still call super. A failed engine init shows a toast, and a cancelled navigation
 * closes the screen.
 */
package com.obrano.trip.module.map.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航页面的基类：持有导航引擎和导航视图，把页面的生命周期交给导航视图，并接收引擎的回调。
 * 子类在 onCreate 里设置 naviView，在 onInitNaviSuccess 里用 startList、endList、wayPoints 算路。
 */
public class BaseActivity extends Activity implements AMapNaviListener, AMapNaviViewListener {

    protected AMapNaviView naviView;
    protected AMapNavi naviManager;
    protected final List<NaviLatLng> startList = new ArrayList<>();
    protected final List<NaviLatLng> endList = new ArrayList<>();
    protected final List<NaviLatLng> wayPoints = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        naviManager = AMapNavi.getInstance(getApplicationContext());
        // Paired with removeAMapNaviListener in onDestroy, so this activity is registered for
        // exactly its own lifetime.
        naviManager.addAMapNaviListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // naviView stays null until a subclass sets it, so each forward is guarded; without a view
        // only the activity's own lifecycle runs.
        if (naviView != null) naviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (naviView != null) naviView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (naviView != null) naviView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (naviView != null) naviView.onDestroy();
        naviManager.removeAMapNaviListener(this);
        naviManager.stopNavi();
    }

    @Override
    public void onInitNaviFailure() {
        Toast.makeText(this, "导航初始化失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onCalculateRouteSuccess() {
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
    }

    @Override
    public void onNaviCancel() {
        // A navigation cancelled from the view ends the screen.
        finish();
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }
}
