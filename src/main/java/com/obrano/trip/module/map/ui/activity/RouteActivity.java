/*
 * Plans a route from the device position to a destination passed in the launch extras and lets the
 * user switch between drive, bus and walk results. onCreate locates the device, sets up the map
 * and RouteSearch with this activity as listener, starts a default drive search and draws start
 * and end markers. Each searchRoute call shows a blocking progress dialog and issues one
 * asynchronous query. The matching callback dismisses it, clears the map and either draws an
 * overlay with a summary or fills the bus list. Drive and walk results also point the navigation
 * button at GPSNaviActivity with their endpoints and a trip mode.
 */
package com.obrano.trip.module.map.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.overlay.DrivingRouteOverlay;
import com.amap.api.maps.overlay.WalkRouteOverlay;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.RouteSearch.BusRouteQuery;
import com.amap.api.services.route.RouteSearch.DriveRouteQuery;
import com.amap.api.services.route.RouteSearch.FromAndTo;
import com.amap.api.services.route.RouteSearch.WalkRouteQuery;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.obrano.trip.R;

import unnamed.BaseLocationListener;
import unnamed.BusPathFormatter;
import unnamed.BusRouteAdapter;
import unnamed.MapLocationHelper;
import unnamed.ToastUtils;

/**
 * 公交、驾车、步行三种路径规划页面
 *
 */
public class RouteActivity extends Activity implements AMap.OnMarkerClickListener,
		AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, RouteSearch.OnRouteSearchListener,
		AMap.OnMapClickListener {
	private AMap map;
	private MapView mapView;
	private Context context;
	private RouteSearch routeSearch;
	private DriveRouteResult driveResult;
	private BusRouteResult busResult;
	private WalkRouteResult walkResult;
	private LatLonPoint startPoint;
	/**
	 * Overwritten in initViews with the destination from the extras before the first search is
	 * issued.
	 */
	private LatLonPoint endPoint = new LatLonPoint(23.15961,113.262668);
	/**
	 * Only the bus query uses this city.
	 */
	private String city = "三亚";
	/**
	 * These route types are local to this screen: here 1 means bus, while the trip_mode codes sent
	 * to GPSNaviActivity use 1 for ride, 2 for drive and 3 for walk.
	 */
	private final int busMode = 1;// 公交规划；
	private final int driveMode = 2;// 驾车规划；
	private final int walkMode = 3;// 步行规划；
	private Button naviButton;
	private RelativeLayout infoLayout;
	private TextView summaryText;
	private TextView taxiCostText;//打车费用
	private ListView busList;
	private LinearLayout busLayout;
	private ImageView tabIconOne, tabIconTwo, tabIconThree;

	//等待Dialog
	private MaterialDialog progressDialog = null;
	//当前设备经度
	private double longitude = 0;
	//当前设备纬度
	private double latitude = 0;

	//终点经纬度
	private double destLongitude;
	private double destLatitude;

	/**
	 * 当前位置定位并赋值
	 */
	private void locateCurrentPosition() {
		try {
			MapLocationHelper help = MapLocationHelper.getInstance();
			if(help.isLocationValid()) {
				longitude = help.getLastLocation().getLongitude();
				latitude = help.getLastLocation().getLatitude();
				// The only place startPoint is assigned; until a fix is read it stays null and
				// searchRoute refuses to search.
				startPoint = new LatLonPoint(latitude, longitude);
			}else {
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
				help.removeLocationListener(this);
				help.stopLocation();
				locateCurrentPosition();
				// routeSearch is set only after initViews has read the extras, so this guard skips
				// the retry if the screen closed for missing extras. The retry is always a drive
				// search, whatever tab is shown.
				if (startPoint != null && routeSearch != null) {
					searchRoute(driveMode, RouteSearch.DrivingDefault);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_route);
		// Locating runs before initViews, whose default drive search needs startPoint. Without a
		// cached fix, that search stops at the missing-start check, and the listener searches
		// again once a fix arrives.
		locateCurrentPosition();
		// The application context is used for toasts, the bus adapter and the drive overlay; the
		// walk overlay and dialog use the activity itself.
		context = getApplicationContext();

		mapView = (MapView) findViewById(R.id.route_map);
		mapView.onCreate(savedInstanceState);
		initViews();

		// Runs after initViews because it needs map. Any later search callback calls map.clear(),
		// which removes these markers along with the old route.
		drawMarkers();
	}

	private void drawMarkers(){
		map.addMarker(new MarkerOptions().position(BusPathFormatter.toLatLng(startPoint)).icon(BitmapDescriptorFactory.fromResource(R.drawable.indication_startpoint)));
		map.addMarker(new MarkerOptions().position(BusPathFormatter.toLatLng(endPoint)).icon(BitmapDescriptorFactory.fromResource(R.drawable.poi5)));
	}

	/**
	 * 初始化AMap对象
	 */
	private void initViews() {

		if (map == null) {
			map = mapView.getMap();
		}

		Bundle extras = getIntent().getExtras();
		// Without extras the screen closes, so no tab handler runs with routeSearch unset.
		if(extras == null) {
			Toast.makeText(this, R.string.data_error_go_back, Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		// Bundle.getDouble yields 0.0 for a missing key, so an absent coordinate silently becomes
		// 0 rather than failing.
		destLatitude = extras.getDouble("latitude");
		destLongitude = extras.getDouble("longitude");
		//终点
		endPoint = new LatLonPoint(destLatitude, destLongitude);

		setMapListeners();
		// Created only after the extras check, so the tab handlers and the location retry never
		// run a search without a destination.
		routeSearch = new RouteSearch(this);
		routeSearch.setRouteSearchListener(this);
		infoLayout = (RelativeLayout) findViewById(R.id.bus_path);
		naviButton = (Button) findViewById(R.id.route_navi_button);
		summaryText = (TextView) findViewById(R.id.firstline);
		taxiCostText = (TextView) findViewById(R.id.query_sort);	//用来填充taxiCost打车费

		busLayout = (LinearLayout) findViewById(R.id.bus_result);
		busList = (ListView) findViewById(R.id.bus_segment_list);
		tabIconTwo = (ImageView) findViewById(R.id.route_bus_selected);
		tabIconOne = (ImageView) findViewById(R.id.route_car_selected);
		tabIconThree = (ImageView) findViewById(R.id.route_walk_selected);

		searchRoute(driveMode, RouteSearch.DrivingDefault);	//默认开车线路
		tabIconOne.setImageResource(R.drawable.bg_tab_selected_start);
	}

	/**
	 * 设置一些amap的监听事件
	 */
	private void setMapListeners() {
		map.setOnMapClickListener(this);
		map.setOnMarkerClickListener(this);
		map.setOnInfoWindowClickListener(this);
		map.setInfoWindowAdapter(this);
	}

	/**
	 * 公交路线查询
	 */
	public void onBusClick(View v) {
		searchRoute(busMode, RouteSearch.BusDefault);
		tabIconOne.setImageResource(R.drawable.bg_tab_surc);
		tabIconTwo.setImageResource(R.drawable.bg_tab_car);
		tabIconThree.setImageResource(R.drawable.bg_tab_walk);
		mapView.setVisibility(View.GONE);
		busLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 驾车路线查询
	 */
	public void onDriveClick(View v) {
		searchRoute(driveMode, RouteSearch.DrivingDefault);
		tabIconOne.setImageResource(R.drawable.bg_tab_selected_start);
		tabIconTwo.setImageResource(R.drawable.bg_tab_car_selected);
		tabIconThree.setImageResource(R.drawable.bg_tab_walk);
		mapView.setVisibility(View.VISIBLE);
		busLayout.setVisibility(View.GONE);
	}

	/**
	 * 步行路线查询
	 */
	public void onWalkClick(View v) {
		searchRoute(walkMode, RouteSearch.WalkDefault);
		tabIconOne.setImageResource(R.drawable.bg_tab_surc);
		tabIconTwo.setImageResource(R.drawable.bg_tab_car_selected);
		tabIconThree.setImageResource(R.drawable.bg_tab_walk_selected);
		mapView.setVisibility(View.VISIBLE);
		busLayout.setVisibility(View.GONE);
	}

	/**
	 * 开始搜索路径规划方案
	 */
	public void searchRoute(int routeType, int mode) {
		// A missing start aborts before the dialog is shown; this is the usual case on first
		// launch without a cached fix.
		if(startPoint == null){
			ToastUtils.showToast(context,  "起点未设置");
			return;
		}
		if(endPoint == null){
			ToastUtils.showToast(context, "终点未设置");
		}
		// The dialog cannot be cancelled and does not dismiss itself. Only the search callbacks
		// and onDestroy close it, and progressDialog holds only the newest one.
		showSearchDialog();

		final FromAndTo fromAndTo;
		fromAndTo = new FromAndTo(startPoint, endPoint);

		if (routeType == driveMode) {// 驾车路径规划
			DriveRouteQuery query = new DriveRouteQuery(fromAndTo, mode, null,
					null, "");
			routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
		} else if (routeType == busMode) {// 公交路径规划
			BusRouteQuery query = new BusRouteQuery(fromAndTo, mode, city, 0);// 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市，第四个参数表示是否计算夜班车，0表示不计算
			routeSearch.calculateBusRouteAsyn(query);// 异步路径规划公交模式查询
		} else if (routeType == walkMode) {// 步行路径规划
			WalkRouteQuery query = new WalkRouteQuery(fromAndTo, mode);
			routeSearch.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询
		}

	}

	@Override
	public void onBusRouteSearched(BusRouteResult result, int errorCode) {
		// Every callback dismisses the dialog first, so it closes on error and empty results too.
		// infoLayout is hidden because bus results go to the list, not the summary panel.
		dismissSearchDialog();
		infoLayout.setVisibility(View.GONE);
		map.clear();
		if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
			// Only a success code with a non-null, non-empty path list replaces busResult and the
			// adapter; an empty list also clears the adapter so older results disappear.
			if (result != null && result.getPaths() != null) {
				if (result.getPaths().size() > 0) {
					busResult = result;
					BusRouteAdapter busAdapter = new BusRouteAdapter(context,
							busResult);
					busList.setAdapter(busAdapter);
				} else {
					busList.setAdapter(null);
					ToastUtils.showToast(context, R.string.no_result);
				}
			} else {
				ToastUtils.showToast(context, R.string.no_result);
			}
		} else {
			ToastUtils.showError(getApplicationContext(), errorCode);
		}
	}

	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
		dismissSearchDialog();
		infoLayout.setVisibility(View.GONE);
		map.clear();
		if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
			if (result != null && result.getPaths() != null) {
				if (result.getPaths().size() > 0) {
					// Kept in a field so the navigation button reads the endpoints of the latest
					// successful drive search when clicked.
					driveResult = result;
					// Only the first returned path is drawn and summarised.
					DrivePath drivePath = driveResult.getPaths().get(0);
					DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
							context, map, drivePath, driveResult.getStartPos(),
							driveResult.getTargetPos(), null);
					drivingRouteOverlay.setNodeIconVisibility(false);// 设置节点marker是否显示
					drivingRouteOverlay.removeFromMap();
					drivingRouteOverlay.addToMap();
					drivingRouteOverlay.zoomToSpan();
					infoLayout.setVisibility(View.VISIBLE);
					// The distance is truncated to an int before formatting, e.g. 1234.9 becomes
					// 1234.
					int dis = (int) drivePath.getDistance();
					drivePath.getDuration();
					String des = "全程约 "+ BusPathFormatter.formatDistance(dis);
					summaryText.setText(des);

					taxiCostText.setVisibility(View.VISIBLE);
					// The taxi cost is truncated too: 35.8 is displayed as 打车约35元.
					int flag = (int)driveResult.getTaxiCost();
					taxiCostText.setText("打车约"+flag+"元");

					// The listener is replaced on each successful drive or walk search, so the
					// button always follows the most recent one of these.
					naviButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							Intent intent = new Intent(RouteActivity.this,GPSNaviActivity.class);
							Bundle bundle = new Bundle();
							bundle.putParcelable("start_pos", driveResult.getStartPos());
							bundle.putParcelable("end_pos", driveResult.getTargetPos());
							// Matches the drive branch in GPSNaviActivity.onInitNaviSuccess.
							bundle.putString("trip_mode", "2");	//开车
							intent.putExtras(bundle);
							startActivity(intent);
						}
					});
				} else {
					ToastUtils.showToast(context, R.string.no_result);
				}
			} else {
				ToastUtils.showToast(context, R.string.no_result);
			}
		} else {
			ToastUtils.showError(getApplicationContext(), errorCode);
		}
	}

	@Override
	public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
		dismissSearchDialog();
		// Unlike the drive callback, infoLayout is hidden here only in the failure branches, and
		// the success branch shows it again.
		map.clear();
		if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
			if (result != null && result.getPaths() != null) {
				if (result.getPaths().size() > 0) {
					walkResult = result;
					WalkPath walkPath = walkResult.getPaths().get(0);
					WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
							this, map, walkPath, walkResult.getStartPos(),
							walkResult.getTargetPos());
					walkRouteOverlay.removeFromMap();
					walkRouteOverlay.addToMap();
					walkRouteOverlay.zoomToSpan();
					infoLayout.setVisibility(View.VISIBLE);
					int dis = (int) walkPath.getDistance();
					int dur = (int) walkPath.getDuration();
					String des = BusPathFormatter.formatDuration(dur) + "("+BusPathFormatter.formatDistance(dis) + ")";
					summaryText.setText(des);
					// 不显示打车费用
					taxiCostText.setVisibility(View.GONE);
					naviButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							Intent intent = new Intent(RouteActivity.this,GPSNaviActivity.class);
							Bundle bundle = new Bundle();
							bundle.putParcelable("start_pos", walkResult.getStartPos());
							bundle.putParcelable("end_pos", walkResult.getTargetPos());
							// Matches the walk branch in GPSNaviActivity.onInitNaviSuccess.
							bundle.putString("trip_mode", "3");  //步行
							intent.putExtras(bundle);
							startActivity(intent);
						}
					});
				} else {
					infoLayout.setVisibility(View.GONE);
					ToastUtils.showToast(context, R.string.no_result);
				}
			} else {
				infoLayout.setVisibility(View.GONE);
				ToastUtils.showToast(context, R.string.no_result);
			}
		} else {
			infoLayout.setVisibility(View.GONE);
			ToastUtils.showError(getApplicationContext(), errorCode);
		}
	}

	@Override
	public void onRideRouteSearched(RideRouteResult result, int errorCode) {
		// searchRoute never issues a ride query, so this callback only needs to close the dialog.
		dismissSearchDialog();
	}

	@Override
	public View getInfoContents(Marker marker) {
		// Returning null from both info-window methods leaves AMap to draw its default info
		// window.
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		return null;
	}

	/**
	 * 显示进度框
	 */
	private void showSearchDialog() {
		progressDialog = new MaterialDialog.Builder(this)
				.content("正在搜索")
				.contentGravity(GravityEnum.CENTER)
				.cancelable(false)
				.autoDismiss(false)
				.progress(true, 0)
				.progressIndeterminateStyle(false)
				.widgetColor(getResources().getColor(R.color.base_color_main))
				.show();
	}

	/**
	 * 隐藏进度框
	 */
	private void dismissSearchDialog() {
		// Guards callers such as onDestroy that can run before any search has created a dialog.
		if(progressDialog != null){
			progressDialog.dismiss();
		}
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onDestroy() {
		// Closed before the activity goes away, so the dialog is not left attached to a finished
		// window.
		dismissSearchDialog();
		// A null startPoint means no fix has been read, so the listener may still be registered.
		// It is removed and locating stopped so it cannot call back into a destroyed screen.
		if (startPoint == null) {
			try {
				MapLocationHelper help = MapLocationHelper.getInstance();
				help.removeLocationListener(locationListener);
				help.stopLocation();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	public void onMapClick(LatLng arg0) {

	}

	@Override
	public void onInfoWindowClick(Marker arg0) {

	}

	@Override
	public boolean onMarkerClick(Marker arg0) {
		// Returning false keeps AMap's default marker click handling.
		return false;
	}
}
