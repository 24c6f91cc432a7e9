package com.amap.api.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/*
 * Stand-in written for this project (the AMap 3D map SDK is not served; its renderer can not be
 * had): plain, it draws no map.
 */
/** A fragment showing a MapView; its map exists from the start. */
public class SupportMapFragment extends Fragment {

    private final AMap map = new AMap();

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new MapView(inflater.getContext());
    }

    public AMap getMap() {
        return map;
    }
}
