/*
 * Lets the user pick a place by moving an AMap map under a pin image, and shows the address of the
 * point under the pin. Each time the camera stops, onCameraChangeFinish converts the pin's
 * bottom-center screen point to a LatLng and starts an asynchronous reverse-geocode. While the
 * lookup runs, the progress bar replaces the address text, and geocodeSearchListener swaps them
 * back with the formatted address. The next button posts the shown address on the default EventBus
 * as an ArgumentsHolder under the key "address" and goes back; ComplaintDetailFragment subscribes
 * to that event type.
 */
package com.obrano.trip.module.complaint.ui;

import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import unnamed.ArgumentsHolder;
import unnamed.BaseFragment;
import org.greenrobot.eventbus.EventBus;

/**
 * 选择具体地址
 */
public class ChooseAddressFragment extends BaseFragment implements AMap.OnCameraChangeListener, AMap.OnMapLoadedListener {

    @BindView(R.id.topBar)
    BaseTopBarView baseTopBarView;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.pr_address)
    ProgressBar mProgressBar;
    @BindView(R.id.iv_address_mark)
    ImageView mAddressMark;
    @BindView(R.id.tv_next)
    TextView mNextTv;

    View mapView;


    private AMap aMap;

    private GeocodeSearch geocodeSearch;//将经纬度转换为地址
    private LatLng centerLatLng;
    CameraPosition cameraPosition;

    @Override
    public View createContentView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_choose_address, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mapView = view.findViewById(R.id.tripMap);
        // geocodeSearch is created after postInitialization starts the camera animation, and it
        // must exist before the first onCameraChangeFinish callback calls reverseGeocode.
        dispatchForeground();
        postInitialization();
        geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(geocodeSearchListener);
    }

    private void postInitialization() {
        // The map comes from the child SupportMapFragment with id tripMap, so the layout must
        // contain that fragment.
        aMap = ((SupportMapFragment) getChildFragmentManager().findFragmentById(
                R.id.tripMap
        )).getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setOnMapLoadedListener(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        // Shows the location layer but hides its button and the zoom controls; the camera listener
        // set next drives the address lookup.
        aMap.setMyLocationEnabled(true);
        aMap.setOnCameraChangeListener(this);

        // Starting view uses coordinates read from TripApplication at zoom 15 and tilt 0; when the
        // camera settles, onCameraChangeFinish runs the first lookup.
        CameraPosition mCameraPosition = new CameraPosition.Builder().target(
                new LatLng(TripApplication.getInstance().getLongitude(), TripApplication.getInstance().getLatitude())).zoom(15).tilt(0)
                .build();
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(mCameraPosition), null);
    }

    private void dispatchForeground() {
        baseTopBarView.setTitle("位置选择");
        baseTopBarView.setButton1(R.drawable.ic_left_arrow_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != fragmentNavigator) {
                    fragmentNavigator.goBack();
                }
            }
        });
        mNextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArgumentsHolder argumentsHolder = new ArgumentsHolder();
                Bundle bundle = new Bundle();
                // Sends whatever the address view shows, even if no lookup has completed yet.
                bundle.putString("address", mTvAddress.getText().toString());
                argumentsHolder.setBundle(bundle);
                EventBus.getDefault().post(argumentsHolder);
                if (null != fragmentNavigator) {
                    fragmentNavigator.goBack();
                }
            }
        });
    }

    private GeocodeSearch.OnGeocodeSearchListener geocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {

        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            // Only result code 1000 with a non-null formatted address updates the views; any other
            // outcome leaves the progress bar showing and the address hidden.
            if (rCode == 1000) {
                if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
                    String addressName = result.getRegeocodeAddress().getFormatAddress();
                    mProgressBar.setVisibility(View.GONE);
                    mTvAddress.setVisibility(View.VISIBLE);
                    mTvAddress.setText(addressName);
                }
            }
        }

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        }
    };


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        centerLatLng = getMarkerLatLng(mAddressMark);
        reverseGeocode(centerLatLng.latitude, centerLatLng.longitude);
    }

    public LatLng getMarkerLatLng(View markerView) {
        Point markerPoint = new Point();
        // Uses the bottom-center of the pin view: for left 300, width 60 and bottom 800 the point
        // is (330, 800).
        markerPoint.x = markerView.getLeft() + markerView.getWidth() / 2;
        markerPoint.y = markerView.getBottom();
        return aMap.getProjection().fromScreenLocation(markerPoint);
    }

    private void reverseGeocode(double latitude, double longitude) {
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        // The query uses radius 200 and AMap coordinates; the reply arrives later in
        // geocodeSearchListener.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.AMAP);
        mProgressBar.setVisibility(View.VISIBLE);
        mTvAddress.setVisibility(View.GONE);
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onMapLoaded() {

    }
}
