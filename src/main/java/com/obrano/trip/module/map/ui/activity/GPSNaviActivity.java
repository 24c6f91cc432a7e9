/*
 * Runs turn-by-turn navigation between two points passed in the launch extras. onCreate wires the
 * navigation view to this activity and keeps the extras. The routing waits for onInitNaviSuccess,
 * which picks a ride, drive or walk calculation on naviManager. A successful calculation starts
 * navigation in onCalculateRouteSuccess, and a failure only shows a toast.
 */
package com.obrano.trip.module.map.ui.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.obrano.trip.R;

import unnamed.BaseLocationListener;
import unnamed.MapLocationHelper;

/**
 * GPS导航页面。
 */
public class GPSNaviActivity extends BaseActivity {
	// 启动时传入的参数
	private Bundle extras;
	//当前设备经度
	private double longitude = 0;
	//当前设备纬度
	private double latitude = 0;

	//导航方式（1：骑行 2：开车 3：步行）
	private String tripMode;

	private double latitude2 = 0;
	private double longitude2 = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_nativemap);
		this.naviView = (AMapNaviView) findViewById(R.id.map);
		this.naviView.onCreate(savedInstanceState);
		this.naviView.setAMapNaviViewListener(this);
		// Kept as a field because the trip mode and both endpoints are read only later, in
		// onInitNaviSuccess.
		extras = getIntent().getExtras();
	}

	/**
	 * 当前位置定位并赋值
	 */
	private void locateCurrentPosition() {
		try {
			MapLocationHelper help = MapLocationHelper.getInstance();
			if(help.isLocationValid()) {
				longitude = help.getLastLocation().getLongitude();
				latitude = help.getLastLocation().getLatitude();
			}else {
				// With no valid cached fix, locating starts with the listener below, which calls
				// back into this method once a position arrives.
				help.startLocation(60000L, locationListener);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private BaseLocationListener locationListener = new BaseLocationListener(){
		@Override
		public void onLocationUpdated(AMapLocation location) {
			try {
				MapLocationHelper help = MapLocationHelper.getInstance();
				// Unregisters and stops before re-entering locateCurrentPosition, so a now valid
				// fix is read into the fields; otherwise a new request starts with this same
				// listener.
				help.removeLocationListener(this);
				help.stopLocation();
				locateCurrentPosition();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	//------------------< 重写父类方法 >------------------------

	/**
	 * 导航组件初始化成功回调
	 */
	@Override
	public void onInitNaviSuccess() {
		super.onInitNaviSuccess();

		//--------< 开启导航 START >----------------------

		tripMode = (String) extras.get("trip_mode");	//取导航模式

		//导航起点
		LatLonPoint startPos = (LatLonPoint) extras.get("start_pos");
		// RouteActivity stores the start and target positions of its search result under these
		// keys as LatLonPoint parcelables.
		LatLonPoint endPos = (LatLonPoint) extras.get("end_pos");
		NaviLatLng mNaviStart = new NaviLatLng(startPos.getLatitude(), startPos.getLongitude());

		//导航终点
		NaviLatLng mNaviEnd = new NaviLatLng(endPos.getLatitude(), endPos.getLongitude());

		if ("1".equals(tripMode)) {
			Toast.makeText(this, "骑行导航", Toast.LENGTH_SHORT).show();
			naviManager.calculateRideRoute(mNaviStart, mNaviEnd);
		}else if ("2".equals(tripMode)) {
			Toast.makeText(this, "开车导航", Toast.LENGTH_SHORT).show();

			try {
				int strategy = naviManager.strategyConvert(true, false, false, false, false);
				// The drive call takes lists, so the shared start and end lists are cleared before
				// adding, which keeps points from an earlier initialisation out of the request.
				startList.clear();
				startList.add(mNaviStart);
				endList.clear();
				endList.add(mNaviEnd);
				naviManager.calculateDriveRoute(startList, endList, wayPoints, strategy);
			} catch (Exception e) {
				e.printStackTrace();
			}


		}else if ("3".equals(tripMode)) {
			Toast.makeText(this, "步行导航", Toast.LENGTH_SHORT).show();
			naviManager.calculateWalkRoute(mNaviStart, mNaviEnd);
		}
		//--------< 开启导航 END >----------------------
	}

	/**
	 * 算路成功回调
	 */
	@Override
	public void onCalculateRouteSuccess() {
		super.onCalculateRouteSuccess();
		//开启GPS导航
		naviManager.startNavi(1);

	}

	@Override
	public void onCalculateRouteFailure(int arg0) {
		super.onCalculateRouteFailure(arg0);
		// The error code in arg0 is not shown; the user only gets a generic hint to check the
		// network and GPS and retry.
		Toast.makeText(this, "当前路线规划失败，请确认当前设备联网并开启GPS后重试！", Toast.LENGTH_SHORT).show();
	}

	//------------------< END >------------------------
}
