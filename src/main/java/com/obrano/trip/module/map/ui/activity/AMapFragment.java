/*
 * Reads a latitude, longitude and title from the fragment's arguments, shows the title, puts one
 * marker on the map at that point and centers the camera on it. The MapView gets each lifecycle
 * call forwarded from the matching fragment callback, which it needs in order to create, pause,
 * resume, save and release itself. The route button passes the same coordinates to RouteActivity.
 */
package com.obrano.trip.module.map.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.obrano.trip.R;

import unnamed.BaseFragment;

/**
 * 地点地图：在高德地图上标出一个地点（景点、酒店、餐厅、医院的详情页经 AMapActivity 打开），
 * "路线" 打开从当前位置到这里的路线规划。arguments 里是 latitude、longitude 和标题 data_key_title
 */
public class AMapFragment extends BaseFragment {

    /**
     * Camera zoom level passed to newLatLngZoom when centering on the place.
     */
    private static final float ZOOM = 16;

    private MapView mapView;
    private double latitude;
    private double longitude;
    private String title;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_amap, container, false);
        // The arguments have to be set; an absent latitude or longitude reads as 0.0.
        Bundle args = getArguments();
        latitude = args.getDouble("latitude");
        longitude = args.getDouble("longitude");
        title = args.getString("data_key_title");

        ((TextView) view.findViewById(R.id.amap_title)).setText(title);
        ((TextView) view.findViewById(R.id.amap_place_name)).setText(title);
        view.findViewById(R.id.amap_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is handed to the activity's own back handling.
                getActivity().onBackPressed();
            }
        });
        view.findViewById(R.id.amap_route).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RouteActivity.class);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                startActivity(intent);
            }
        });

        mapView = (MapView) view.findViewById(R.id.amap_map);
        // MapView needs onCreate with the saved state before its map is used; the same Bundle is
        // filled again in onSaveInstanceState.
        mapView.onCreate(savedInstanceState);
        LatLng place = new LatLng(latitude, longitude);
        AMap map = mapView.getMap();
        map.addMarker(new MarkerOptions().position(place).title(title)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.poi5)));
        // moveCamera jumps without animation, so the marker is already centered when the map first
        // draws.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(place, ZOOM));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map is released together with the fragment's view, since createContentView builds a
        // new MapView each time it runs.
        mapView.onDestroy();
    }
}
