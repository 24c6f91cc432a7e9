/*
 * Shows a downloaded scenic-area map with live location, spot info panels, route lines, walking
 * navigation and audio that plays when the user comes near a spot. Setup runs in a fixed order.
 * onAttach reads the arguments and starts location updates, createContentView wires the views, and
 * onFirstVisible downloads and opens the map. The map-open event then loads the route, spots and
 * activity markers and turns on proximity audio. Every location fix passes through
 * locationListener, which stores it and hands it to three optional callbacks. Map taps, search
 * picks and menu buttons all lead to onPoiClicked, which chooses which panel to show.
 */
package unnamed;

import com.obrano.trip.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.qualalia.mapsdk.MapDBHelper;
import com.qualalia.mapsdk.MapGetdistance;
import com.qualalia.mapsdk.MapLonlat;
import com.qualalia.mapsdk.MapPoi;
import com.qualalia.mapsdk.MapViewListener;
import com.qualalia.mapsdk.util.Utils;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.vo.Audio;
import com.obrano.trip.base.vo.Geo;
import com.obrano.trip.base.vo.Scenic;
import com.obrano.trip.module.audio.ui.PlayButton;
import com.obrano.trip.module.map.ui.AudioListView;
import com.obrano.trip.module.map.ui.JMapSearchBar;
import com.obrano.trip.module.map.ui.JMapView;
import com.obrano.trip.module.map.ui.MapMenu;
import com.obrano.trip.module.map.vo.MapMarker;
import com.obrano.trip.module.scenic.ui.SpotDetailFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 景区地图
 */
public class ScenicMapFragment extends BaseFragment implements Constants, PlayStateManager.PlayStateListener {
    private final String TAG = ScenicMapFragment.class.getSimpleName();

    /**
     * Name of the map layer that holds sightseeing spots; it is passed to route building,
     * nearest-POI search and search results.
     */
    private final String viewPoiType = "i_view_p";

    /**
     * Read from the arguments in onAttach; loadScenics and the spot detail button parse it with
     * Integer.valueOf/parseInt, so it must be a numeric string.
     */
    private String scenicCode;

    /**
     * Both lineCode and lineName must be non-null for loadRouteIfPresent to draw a preset route
     * once the map opens.
     */
    private String lineCode;
    private String lineName;
    /**
     * Created in onFirstVisible before the map download starts, so it already exists when
     * dispatchForeground and loadRouteLine use it.
     */
    private MapResourceLoader routeLoader;
    private boolean shareEnabled;

    private View rootView2;
    private ImageView compassView;
    private JMapView mapView;
    private TextView locationText;
    private MapMenu mapMenu;
    private JMapSearchBar searchBar;

    private View mapControls;
    /**
     * Holds whichever spot-style panel was shown last; showSpotPanel, showScenicPanel and
     * showMarkerPanel each repoint it, so hiding it elsewhere hides only that one panel.
     */
    private View spotPanel;

    private View selectRouteView;
    private View navPanel;
    private View passagePanel;
    /**
     * Newest raw fix, stored before any callback runs so the navigation and proximity callbacks
     * can convert it.
     */
    private AMapLocation lastLocation;

    /**
     * Last accepted position in map coordinates, used as the origin for the nearest-POI search and
     * passed to the search bar.
     */
    private MapLonlat currentLonlat = new MapLonlat();
    /**
     * Filled asynchronously by fetchActivityMarkers; stays null until that request succeeds.
     */
    private List<MapMarker> markers;
    private AudioListView audioList;
    private List<Scenic> audioScenics;
    private PlayStateManager audioManager;
    /**
     * Stays true until the spot request in loadScenics finishes, whether it succeeds or fails.
     */
    private boolean firstLoad = true;
    private List<Scenic> scenics;
    private String naviSpotId;
    private String mapPath;
    private TextView navButton;
    /**
     * Last status reported by onNavNearCB; -1 until the first report, and 2 means navigation is
     * paused.
     */
    private int navStatus = -1;
    /**
     * Spot UID that last triggered proximity audio; 0 is never played, and -1 clears it so the
     * same spot can trigger again.
     */
    private int lastUid = 0;
    private boolean locationChanged = false;
    private long lastUpdateTime = 0;
    /**
     * Receives every fix from MapLocationHelper and drives all location-dependent behaviour of the
     * screen.
     */
    private BaseLocationListener locationListener = new BaseLocationListener() {
        @Override
        protected void onLocationUpdated(AMapLocation location) {
            lastLocation = location;
            // The navigation and recenter callbacks run before the jump check, so they also fire
            // on a fix that the check rejects.
            if (navigationCallback != null) {
                navigationCallback.onLocation(location);
            }
            if (centerOnLocationCallback != null) {
                centerOnLocationCallback.onLocation(location);
            }

            //判断当前经纬度是否处于可用状态
            if (mapView.checkLocationJump(location)) {
                locationText.setText("定位位置有问题！");
                return;
            }

            MapLonlat mapLonlat = CoordinateConverter.toMapLonlat(location);
            // locationChanged is raised only when the converted position differs from the stored
            // one, the flag is not already set, and more than 5000 ms have passed since the last
            // time it was raised.
            if (currentLonlat.getLatitude() != mapLonlat.getLatitude()
                    || currentLonlat.getLongitude() != mapLonlat.getLongitude()) {
                if (!locationChanged && System.currentTimeMillis() - lastUpdateTime > 5000) {
                    lastUpdateTime = System.currentTimeMillis();
                    locationChanged = true;
                }
            }
            // Overwritten on every accepted fix, even when the change check above did not raise
            // the flag.
            currentLonlat = mapLonlat;
            String latlng = "定位成功：" + currentLonlat.getLatitude() + ":" + currentLonlat.getLongitude();
            locationText.setText(latlng);
            mapView.showLocation((float) currentLonlat.getLongitude(), (float) currentLonlat.getLatitude());
            searchBar.setLonLat(currentLonlat);

            // Proximity playback runs last, after currentLonlat and the map pin already reflect
            // this fix.
            if (proximityCallback != null) {
                proximityCallback.onLocation(location);
            }
        }
    };
    /**
     * One-shot callback that postpones a navigation request until the first fix arrives; it clears
     * itself when it runs.
     */
    private LocationCallback navigationCallback;
    /**
     * One-shot callback for the recenter button; while it is non-null, further taps are ignored.
     */
    private LocationCallback centerOnLocationCallback;
    /**
     * Non-null while proximity audio is on; postInitialization toggles it between a callback and
     * null.
     */
    private LocationCallback proximityCallback;

    public ScenicMapFragment() {
    }

    @Override
    public void onPlayStateChanged(boolean isPlaying, String mediaName) {
        if (isPlaying) {
            ((ImageView) rootView2.findViewById(R.id.fmap_passage_spot_view).findViewById(R
                    .id.audio_play_img)).setImageResource(R.drawable.map_ic_audio_stop);
            ((TextView) rootView2.findViewById(R.id.fmap_passage_spot_view).findViewById(R
                    .id.audio_play_text)).setText("暂停");
        } else {
            ((ImageView) rootView2.findViewById(R.id.fmap_passage_spot_view).findViewById(R
                    .id.audio_play_img)).setImageResource(R.drawable.map_ic_audio_play);
            ((TextView) rootView2.findViewById(R.id.fmap_passage_spot_view).findViewById(R
                    .id.audio_play_text)).setText("播放");
        }
    }


    /**
     * Runs before the view exists, so it only reads arguments and registers listeners. The
     * view-based work happens later in createContentView and onFirstVisible.
     */
    @Override public void onAttach(Context context) {
        super.onAttach(context);

        Bundle bundle = getArguments();
        // getArguments() is used without a null check, so this fragment needs an arguments bundle.
        scenicCode = bundle.getString("INTENT_SCENIC_CODE");

        lineCode = bundle.getString("INTENT_JMAP_LINE");
        lineName = bundle.getString("INTENT_JMAP_LINE_NAME");
        shareEnabled = bundle.getBoolean("openShare");

        naviSpotId = bundle.getString("INTENT_JMAP_NAVI_SPOT_ID");

        audioManager = PlayStateManager.getInstance();
        // Registered here and removed in onDestroy, so play-state updates reach this fragment for
        // its whole attached life.
        audioManager.addListener(this);

        // Registers the handler for LINE_EDIT events, which lets another screen change or clear
        // the route while this map exists.
        registerEvent(new RouteEditCallback());

        startLocating();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MapLocationHelper.getInstance().removeLocationListener(locationListener);
        audioManager.removeListener(this);
    }

    @Override protected View createContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Logger.d("onInitView");
        // Inflated with a null parent; the base class receives this view as the content view.
        rootView2 = inflater.inflate(R.layout.fragment_scenic_map, null);
        initView();
        return rootView2;
    }

    /**
     * Called from MapEventListener.onOpenMap after the map file has opened successfully. It
     * fetches everything that needs the opened map and returns early if the fragment is detached.
     */
    private void dispatchForeground() {
        if (getActivity() == null) {
            return;
        }

        loadRouteIfPresent();

        loadScenics();

        // the event markers that a tap on the map's marker looks up
        routeLoader.fetchActivityMarkers(scenicCode, new BaseTipsHttpCallback<List<MapMarker>>() {
            @Override
            protected void onSuccess(List<MapMarker> result) {
                markers = result;
            }

            @Override
            protected void onFailure(String errMsg) {
            }
        });

        // The first call turns proximity audio on, because proximityCallback starts out null.
        postInitialization();

        // The menu needs both the opened map view and the activity window, so it is initialised
        // only here.
        mapMenu.init(mapView, getActivity().getWindow());
    }

    /**
     * Called when the spot request completes either way; it returns at once while firstLoad is
     * still true.
     */
    private void dispatchBackground() {
        if (firstLoad) {
            return;
        }

        if (shareEnabled) {
        }
    }

    @Override public void onResume() {
        super.onResume();
    }

    @Override public void onPause() {
        super.onPause();
    }

    /**
     * Asks the user to enable GPS, then subscribes locationListener with 10000L as the request
     * parameter. The listener stays registered until onDestroy.
     */
    private void startLocating() {
        MapInitializer.promptEnableGps(getContext());
        MapLocationHelper.getInstance().startLocation(10000L, locationListener);
    }


    /**
     * 初始化控件
     */
    private void initView() {
        Logger.d("initView");
        locationText = rootView2.findViewById(R.id.g_mapfragment_location_text);
        mapView = rootView2.findViewById(R.id.g_mapfragment_mapview);
        // Places the map scale rule 10 dp from the left and 81 dp above the bottom of the screen.
        mapView.setRulePosition(DensityUtil.dp2px(getContext(), 10),
                ScreenUtils.getScreenHeight(getContext()) - DensityUtil.dp2px(getContext(), 81));
        // Passes the navigation spot id from the arguments, which may be null, to the map view
        // before any map is opened.
        mapView.setNaviSpotId(naviSpotId);

        searchBar = rootView2.findViewById(R.id.g_main_bar);

        mapMenu = rootView2.findViewById(R.id.map_function_menu);
        mapMenu.setMapMenuClickListener(new MapMenu.MapMenuListener() {
            @Override
            public void onCloseClick() {
                // The close button of the menu opens the audio spot list.
                audioList.show();
            }

            @Override
            public void onNavigateClick() {
                // Each menu button jumps to the nearest POI of a type code inside a layer: type 0
                // in the toilet layer here, type 2 in the spot layer for the route button, and
                // type 0 in the gate layer for the locate button.
                showNearestPoi(0, "i_toilet_p");
            }

            @Override
            public void onRouteClick() {
                showNearestPoi(2, viewPoiType);
            }

            @Override
            public void onLocateClick() {
                showNearestPoi(0, "i_passageway_p");
            }
        });

        //退出按钮
        rootView2.findViewById(R.id.g_mapfragment_back_img).setOnClickListener(v -> fragmentNavigator.goBack());

        // Arms a one-shot recenter that takes effect on the next location fix, not at once.
        rootView2.findViewById(R.id.g_mapfragment_layer_icon).setOnClickListener(v -> centerOnCurrentLocation());
        selectRouteView = rootView2.findViewById(R.id.select_route_view);
        // Leaves route-selection mode, which RouteEditCallback entered, and draws whatever spots
        // were picked on the map.
        selectRouteView.setOnClickListener(view -> {
            selectRouteView.setVisibility(View.GONE);
            mapControls.setVisibility(View.VISIBLE);

            refreshRoute();
        });

        compassView = rootView2.findViewById(R.id.compass_view);
        compassView.setOnClickListener(view -> mapView.setPanorama());

        mapControls = rootView2.findViewById(R.id.map_controls);
        navPanel = rootView2.findViewById(R.id.nav_detail_panel);
        rootView2.findViewById(R.id.zoom_in_view).setOnClickListener(v -> mapView.zoomIn());
        rootView2.findViewById(R.id.zoom_out_view).setOnClickListener(v -> mapView.zoomOut());
        rootView2.findViewById(R.id.scenic_detail_view).setOnClickListener(view -> openScenicDetail());
        // Returns the map to its default state: it stops navigation, resets the view, removes the
        // route and search results, and shows POI layer 0. It then hides every panel and clears
        // lastUid so proximity audio can replay the current spot.
        rootView2.findViewById(R.id.scenic_reset_view).setOnClickListener(v -> {
            mapView.stopNav();
            mapView.setPanorama();
            mapView.unShowRoute();

            selectRouteView.setVisibility(View.GONE);
            searchBar.hideResults();

            mapControls.setVisibility(View.VISIBLE);

            mapView.showPOILayer(0);
            if (passagePanel.getVisibility() == View.VISIBLE) {
                passagePanel.setVisibility(View.GONE);
            }
            if (spotPanel.getVisibility() == View.VISIBLE) {
                spotPanel.setVisibility(View.GONE);
            }
            if (navPanel.getVisibility() == View.VISIBLE) {
                navPanel.setVisibility(View.GONE);
            }
            lastUid = -1;
        });

        // The proximity icon and the navigation-bar close icon both toggle proximity audio on or
        // off.
        rootView2.findViewById(R.id.g_mapfragment_proximity_icon).setOnClickListener(view -> postInitialization());

        // Initial panel references; the show* panel builders later repoint spotPanel to other
        // layout ids.
        spotPanel = rootView2.findViewById(R.id.fmap_spot_view);
        passagePanel = rootView2.findViewById(R.id.fmap_passage_view);

        audioList = rootView2.findViewById(R.id.map_audio_list_view);

        navButton = rootView2.findViewById(R.id.navi_sub_btn);
        rootView2.findViewById(R.id.navi_sub_close).setOnClickListener(view -> postInitialization());
    }

    /**
     * 寻找最近的某一种POI点
     */
    private void showNearestPoi(int poiType, String poiLayer) {
        // Opens the given layer of the offline map database and reads all POIs of one type, then
        // closes the database before working on the results.
        MapDBHelper db = new MapDBHelper();

        // Returns quietly if the map has not finished downloading (mapPath still null) or the
        // layer cannot be opened.
        if (!db.open(mapPath, poiLayer)) {
            Logger.d(TAG + "MapDBHelper open db error!");
            return;
        }

        ArrayList<MapPoi> pois = db.queryPoiWithType(poiType);
        db.close();

        // This toast text is shown for every layer the search runs on when the query returns no
        // POIs.
        if (pois.size() == 0) {
            CustomToast.showToast("未找到附近厕所！");
            return;
        }

        MapPoi closest = null;
        double distance = Double.MAX_VALUE;
        // Linear scan by Utils.distance from currentLonlat. A strict less-than keeps the first POI
        // when two are equally close.
        for (MapPoi poi : pois) {
            double tmp = Utils.distance(currentLonlat.getLongitude(),
                    currentLonlat.getLatitude(),
                    poi.Lonlat.getLongitude(), poi.Lonlat.getLatitude());
            if (tmp < distance) {
                distance = tmp;
                closest = poi;
            }
        }

        if (closest != null) {
            MapLonlat coordinate = closest.Lonlat;
            mapView.setPinLocation((float) coordinate.getLongitude(),
                    (float) coordinate.getLatitude());
            mapView.setCenter((float) coordinate.getLongitude(),
                    (float) coordinate.getLatitude());

            // Passes the searched layer name as the POI type, so onPoiClicked picks the panel from
            // that layer.
            onPoiClicked(closest.GpsID, poiLayer);
        }
    }


    private void openScenicDetail() {
        // Stops any running navigation, then opens ScenicLineFragment with the scenic code under
        // the spot-id key.
        mapView.stopNav();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_INTENT_SPOT_ID", scenicCode);
        fragmentNavigator.startFragment(
                IntentHelper.getInstance().buildIntent(ScenicLineFragment.class, bundle, true),
                500L);
    }


    private void loadRouteLine(String lineCode, String lineName) {
        // Turns the spot id strings of a travel line into route entries in the spot layer, then
        // draws the route. A null list leaves the current route as it was.
        routeLoader.fetchTravelLineSpots(lineCode, new MapResourceLoader.SpotsCallback() {
            @Override
            public void onSpotsLoaded(List<String> spots) {
                if (spots != null) {
                    Logger.e(TAG + "添加路线：%s" + spots.toString());
                    for (int i = 0; i < spots.size(); i++) {
                        // Ids that fail to parse are skipped one by one, so a bad entry does not
                        // stop the rest from being added.
                        try {
                            mapView.addRouteTourID(Integer.parseInt(spots.get(i)), viewPoiType);
                        } catch (Exception e) {
                        }
                    }

                    refreshRoute();
                }
            }
        });
    }

    private void refreshRoute() {
        // Draws the route through the chosen spots; the distance passed back is ignored here.
        mapView.showRoute(new MapGetdistance() {
            @Override
            public void getDistance(float v) {

            }
        });

        // Clearing lastUid after a non-empty route is drawn lets proximity audio trigger again for
        // the spot the user is standing at.
        if (mapView.getRouteGPSIDs().size() != 0) {
            lastUid = -1;
        }
    }

    private void centerOnCurrentLocation() {
        if (centerOnLocationCallback != null) {
            return;
        }
        // Moves the map center and pin to the next fix, then clears itself so the next tap can arm
        // it again.
        centerOnLocationCallback = new LocationCallback() {
            @Override
            public void onLocation(Location location) {
                MapLonlat coordinate = CoordinateConverter.toMapLonlat(location);
                mapView.setCenter((float) coordinate.getLongitude(), (float) coordinate.getLatitude());
                mapView.setPinLocation((float) coordinate.getLongitude(),
                        (float) coordinate.getLatitude());

                centerOnLocationCallback = null;
            }
        };
    }

    private void loadScenics() {
        ScenicApi api = new ScenicApi();
        // Requests the spot list for this scenic area. On success it builds the audio list and
        // gives the spots to the map, which lets containsSpot/getSpot resolve them. Both outcomes
        // end firstLoad.
        api.requestSpotsByRid(Integer.valueOf(scenicCode), new BaseTipsHttpCallback<List<Scenic>>() {
            @Override
            protected void onSuccess(List<Scenic> result) {
                scenics = result;
                buildAudioList();
                mapView.setSpots(scenics);

                firstLoad = false;

                dispatchBackground();
            }

            @Override
            protected void onFailure(String errMsg) {
                firstLoad = false;
                dispatchBackground();
            }
        });

        api.requestSpotsByRid(Integer.valueOf(scenicCode), new BaseTipsHttpCallback() {
            @Override
            protected void onSuccess(Object result) {

            }

            @Override
            protected void onFailure(String errMsg) {

            }
        });
    }

    /**
     * Keeps only spots with at least one audio entry and maps each list position (as a string) to
     * its spot. For spots [A without audio, B, C], audioScenics is [B, C], so tapping position 1
     * pins and centers on C.
     */
    private void buildAudioList() {
        audioScenics = new ArrayList<>();
        final HashMap<String, Scenic> scenicMap = new HashMap<>();
        for (Scenic scenic : scenics) {
            if (scenic.getAudio() != null && !scenic.getAudio().isEmpty()) {
                audioScenics.add(scenic);
                scenicMap.put(String.valueOf(audioScenics.size() - 1), scenic);
            }
        }

        audioList.setData(audioScenics);
        audioList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Scenic scenic = scenicMap.get(String.valueOf(position));
                Geo geo = scenic.getGeo();
                // A spot without a Geo is ignored on tap; the map does not move.
                if (geo != null) {
                    MapLonlat coordinate = new MapLonlat();
                    coordinate.setLongitude(geo.getLng());
                    coordinate.setLatitude(geo.getLat());

                    mapView.setPinLocation((float) coordinate.getLongitude(),
                            (float) coordinate.getLatitude());
                    mapView.setCenter((float) coordinate.getLongitude(),
                            (float) coordinate.getLatitude());
                }
            }
        });
    }

    /**
     * Draws the route passed in the arguments only when both code and name were given; lineName
     * itself is not used afterwards.
     */
    private void loadRouteIfPresent() {
        if (lineCode == null || lineName == null) {
            return;
        }

        loadRouteLine(lineCode, lineName);
    }

    /**
     * Loads map data on first visibility rather than on attach. A non-empty path opens the map,
     * sets up the search bar on the same file and stores it for nearest-POI queries; an empty path
     * only shows a download-failure toast.
     */
    @Override protected void onFirstVisible() {
        Logger.d("loadData");
        routeLoader = new MapResourceLoader(getContext());
        routeLoader.loadMap(scenicCode, new MapResourceLoader.MapDataCallback() {
            @Override
            public void onMapDataReady(String path) {
                if (!TextUtils.isEmpty(path)) {
                    mapView.openMap(path, new MapEventListener());
                    searchBar.init(path, new SearchPoiListener());
                    mapPath = path;
                } else {
                    CustomToast.showToast("下载地图失败！");
                }
            }
        });
    }

    /**
     * Splits a layer name such as "i_toilet_p" on underscores and chooses the panel from the
     * second part. "passageway" and "toilet" go to the gate/toilet panel. Other types go to the
     * spot panels if the map knows the id, and to the gate/toilet panel otherwise.
     */
    private void onPoiClicked(int gpsId, String poiType) {
        Logger.e(TAG + "ClickPoi :" + poiType);
        //判断出poi类型
        String[] info = poiType.split("_");
        Logger.d(TAG + "info:" + Arrays.toString(info) + "  \n  gpx_id:" + gpsId);
        // Types with no underscore give a single element and show nothing.
        if (info.length < 2) {
            return;
        }
        if (!info[1].equals("passageway") && !info[1].equals("toilet"))
        //判断是否是景区
        {
            if (mapView.containsSpot(gpsId)) {
                //判断是否跟音频绑定
                Scenic tmp = mapView.getSpot(gpsId);
                Logger.e(TAG + "info:" + tmp.toString());
                // Spots that have audio get the panel with a play button; spots without audio get
                // the plain spot panel with name, details and collection.
                if (tmp.getAudio() != null && !tmp.getAudio().isEmpty()) {
                    //改变横幅
                    showScenicPanel(gpsId, tmp, poiType);
                } else {
                    //无音频改变样式
                    //改变横幅
                    showSpotPanel(gpsId, tmp, poiType);
                }
            } else {
                //改变横幅
                showPassagePanel(gpsId, info, poiType);
            }
        } else {
            //改变横幅
            showPassagePanel(gpsId, info, poiType);
        }
    }

    /**
     * Shows the activity-marker panel (fmap_spot_view_double) for a tapped event marker. It hides
     * the other two spot panels and repoints spotPanel to this one. It reads tmp's first audio
     * entry and the marker's activity for the title and detail link.
     */
    private void showMarkerPanel(int gpsId, Scenic tmp, String poiType, MapMarker marker) {
        rootView2.findViewById(R.id.fmap_spot_view).setVisibility(View.GONE);
        rootView2.findViewById(R.id.fmap_passage_spot_view).setVisibility(View.GONE);

        spotPanel = rootView2.findViewById(R.id.fmap_spot_view_double);
        ((ImageView) spotPanel.findViewById(R.id.only_nav_spot_pic))
                .setImageResource(R.drawable.simple_maker);

        spotPanel.setVisibility(View.VISIBLE);
        if (passagePanel.getVisibility() == View.VISIBLE) {
            passagePanel.setVisibility(View.GONE);
        }

        // Hides the panel before starting navigation so it does not cover the route summary.
        spotPanel.findViewById(R.id.fmap_passage_spot_view_nav).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View view) {
                spotPanel.setVisibility(View.GONE);

                startNavigation(gpsId, poiType);
            }
        });

        PlayButton playButton = spotPanel.findViewById(R.id.audio_play_img);
        // Play state is stored per spot name; a spot that was never played has no entry and counts
        // as stopped.
        Boolean playState = audioManager.getPlayStates().get(tmp.getSpot_name());
        onPlayStateChanged(playState == null ? false : playState, null);
        playButton.bind(tmp.getSpot_name(), tmp.getAudio().get(0).getM3u8(), tmp.getPic(),
                audioManager);

        TextView title = spotPanel.findViewById(R.id.active_title);
        // The title is set only when the marker carries an activity, so a marker without one keeps
        // the previous text.
        if (marker.getActivity() != null) {
            title.setText(marker.getActivity().getTitle());
        }

        spotPanel.findViewById(R.id.active_detail_view).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View view) {
                if (marker.getActivity() == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // Builds the activity page address from the activity url and query parameters: rid
                // first, then lat and lng from MapLocationHelper's last fix when one exists, then
                // active with the activity id.
                String url = marker.getActivity().getUrl() + "?rid=" + scenicCode;
                MapLocationHelper instance = MapLocationHelper.getInstance();
                AMapLocation location = instance.getLastLocation();
                if (location != null) {
                    url = url + "&lat=" + location.getLatitude();
                    url += "&lng=" + location.getLongitude();
                }
                url += "&active=" + marker.getActivity().getAdv_id();
                bundle.putString("INTENT_WEB_VIEW_LOAD_URL", url);
                bundle.putString("INTENT_WEB_VIEW_LOAD_TITLE", marker.getActivity().getTitle());
            }
        });
    }

    /**
     * 加载景区面板
     */
    private void showScenicPanel(int gpsId, Scenic tmp, String poiType) {
        // Shows the panel for a spot with audio. It hides the other two spot panels and repoints
        // spotPanel to fmap_passage_spot_view, the same view onPlayStateChanged updates.
        rootView2.findViewById(R.id.fmap_spot_view).setVisibility(View.GONE);
        rootView2.findViewById(R.id.fmap_spot_view_double).setVisibility(View.GONE);
        spotPanel = rootView2.findViewById(R.id.fmap_passage_spot_view);
        spotPanel.setVisibility(View.VISIBLE);
        if (passagePanel.getVisibility() == View.VISIBLE) {
            passagePanel.setVisibility(View.GONE);
        }
        spotPanel.findViewById(R.id.spot_detail_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spotPanel.setVisibility(View.GONE);
                Bundle bundle = new Bundle();
                // Re-reads the spot from the map by gpsId when tapped instead of using tmp, and
                // opens nothing if the map no longer has it.
                Scenic tempSpot = mapView.getSpot(gpsId);
                if (tempSpot != null) {

                    bundle.putSerializable("INTENT_KEY_SCENIC", tempSpot);
                    fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(
                            SpotDetailFragment.class,
                            bundle, true), 500L);
                }
            }
        });

        TextView spotText = spotPanel.findViewById(R.id.audio_play_text);
        // Tapping the label rebinds the play button to this spot's first audio stream and then
        // starts or stops it like a button tap.
        spotText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlayButton playButton = spotPanel.findViewById(R.id.audio_play_img);
                playButton.bind(tmp.getSpot_name(), tmp.getAudio().get(0).getM3u8(),
                        tmp.getPic(), audioManager);
                playButton.triggerPlayClick();
            }
        });

        spotPanel.findViewById(R.id.fmap_passage_spot_view_nav).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View view) {
                spotPanel.setVisibility(View.GONE);

                startNavigation(gpsId, poiType);
            }
        });

        // Shows the stored play state for this spot at once and binds the button, so the panel is
        // correct before any new play-state event arrives.
        PlayButton playButton = spotPanel.findViewById(R.id.audio_play_img);
        Boolean playState = audioManager.getPlayStates().get(tmp.getSpot_name());
        onPlayStateChanged(playState == null ? false : playState, null);
        playButton.bind(tmp.getSpot_name(), tmp.getAudio().get(0).getM3u8(),
                tmp.getPic(), audioManager);
    }

    /**
     * 显示大门或者厕所面板
     */
    private void showPassagePanel(int gpsId, String[] info, String poiType) {
        // Hides the spot panel shown last so only the gate/toilet panel stays visible.
        if (spotPanel.getVisibility() == View.VISIBLE) {
            spotPanel.setVisibility(View.GONE);
        }
        if (info.length < 2) {
            return;
        }

        ((ImageView) passagePanel.findViewById(R.id.only_nav_passage_pic))
                .setImageResource(R.drawable.simple_maker);

        passagePanel.setVisibility(View.VISIBLE);
        TextView passageText = passagePanel.findViewById(R.id.passage_name);
        // Labels by the second part of the layer name: "passageway" shows the gate label, "toilet"
        // the toilet label, and anything else the scenic label.
        if (info[1].equals("passageway")) {
            passageText.setText("大门");
        } else if (info[1].equals("toilet")) {
            passageText.setText("厕所");
        } else {
            passageText.setText("景区");
        }


        passagePanel.findViewById(R.id.fmap_passage_spot_view_nav).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View view) {
                passagePanel.setVisibility(View.GONE);
                startNavigation(gpsId, poiType);
            }
        });
    }

    /**
     * 显示没有音讯的景点的面板
     */
    private void showSpotPanel(int gpsId, Scenic tmp, String poiType) {
        // Shows the panel for a spot without audio (fmap_spot_view) after hiding the other two
        // spot panels.
        rootView2.findViewById(R.id.fmap_passage_spot_view).setVisibility(View.GONE);
        rootView2.findViewById(R.id.fmap_spot_view_double).setVisibility(View.GONE);

        spotPanel = rootView2.findViewById(R.id.fmap_spot_view);
        ((ImageView) spotPanel.findViewById(R.id.only_nav_spot_pic))
                .setImageResource(R.drawable.simple_maker);

        spotPanel.setVisibility(View.VISIBLE);
        if (passagePanel.getVisibility() == View.VISIBLE) {
            passagePanel.setVisibility(View.GONE);
        }

        TextView spotName = spotPanel.findViewById(R.id.spot_name);
        if (tmp != null) {
            spotName.setText(tmp.getSpot_name());
        }

        // The detail button sends the scenic id parsed from scenicCode, the spot id, type 2, the
        // scenic name and the spot itself. It reads tmp directly, so it needs a non-null spot.
        spotPanel.findViewById(R.id.spot_detail_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spotPanel.setVisibility(View.GONE);
                Bundle bundle = new Bundle();

                bundle.putInt("KEY_INTENT_SCENIC_ID", Integer.parseInt(scenicCode));
                bundle.putInt("KEY_INTENT_SPOT_ID", tmp.getId());
                bundle.putInt("KEY_INTENT_SCENIC_TYPE", 2);
                bundle.putSerializable("KEY_INTENT_SCENIC_NAME", tmp.getScenic_name());
                bundle.putSerializable("INTENT_KEY_SCENIC", tmp);

                Logger.d("SpotDetailFragment");
                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(
                        SpotDetailFragment.class,
                        bundle, true), 500L);
            }
        });

        spotPanel.findViewById(R.id.spot_collection_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spotPanel.setVisibility(View.GONE);

                Bundle bundle = new Bundle();
                Logger.d("spot collection");
                // The collection button re-reads the spot from the map and opens the same detail
                // fragment with fewer extras.
                Scenic spotTemp = mapView.getSpot(gpsId);
                if (spotTemp != null) {
                    bundle.putInt("KEY_INTENT_SPOT_ID", spotTemp.getId());
                    bundle.putSerializable("INTENT_KEY_SCENIC", spotTemp);
                    fragmentNavigator.startFragment(
                            IntentHelper.getInstance().buildIntent(SpotDetailFragment.class,
                                    bundle, true), 500L);
                }
            }
        });


        spotPanel.findViewById(R.id.fmap_passage_spot_view_nav).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View view) {
                spotPanel.setVisibility(View.GONE);
                startNavigation(gpsId, poiType);
            }
        });
    }

    /**
     * Plans a route from the user's position to the POI gpsId in layer poiType, then shows its
     * summary. Without a known position it arms navigationCallback, which runs the same steps once
     * on the next fix.
     */
    private void startNavigation(int gpsId, String poiType) {
        // Build navigation information.
        if (lastLocation != null) {
            MapLonlat lonlat = CoordinateConverter.toMapLonlat(lastLocation);
            mapView.setStartNavi(lonlat);
            MapLonlat endCoordinate = mapView.getLonlatWithUid(gpsId, poiType);
            mapView.setEndNavi(endCoordinate);
            mapView.startNav(new MapGetdistance() {
                @Override
                public void getDistance(float distance) {
                    showRouteSummary(distance);
                }
            });
        } else {
            navigationCallback = new LocationCallback() {
                @Override
                public void onLocation(Location location) {
                    navigationCallback = null;

                    // Reads lastLocation rather than the callback argument; the listener stores
                    // lastLocation before it calls this callback, so both hold the same fix.
                    MapLonlat lonlat = CoordinateConverter.toMapLonlat(lastLocation);
                    mapView.setStartNavi(lonlat);
                    MapLonlat endCoordinate = mapView.getLonlatWithUid(gpsId, poiType);
                    mapView.setEndNavi(endCoordinate);
                    mapView.startNav(new MapGetdistance() {
                        @Override
                        public void getDistance(float distance) {
                            showRouteSummary(distance);
                        }
                    });
                }
            };
        }
    }

    /**
     * Fills the route summary panel from the distance. The time assumes 1.5 distance units per
     * second. For example, 2400 gives 1600 s, which is not over 3600, so "26分钟", and the distance
     * reads "2.40公里". 6000 gives 4000 s and shows "1小时" because the division is an integer
     * division.
     */
    private void showRouteSummary(float distance) {
        Logger.e(TAG + "路线总距离：%s" + distance);
        DecimalFormat df = new DecimalFormat("0.00");
        String total;

        int time = ((Double) (distance / 1.5)).intValue();
        String timeShow;
        // Exactly 3600 s still falls to the minutes branch and shows 60 minutes.
        if (time > 3600) {
            timeShow = (time / 60 / 60) + "小时";
        } else {
            timeShow = (time / 60 ) + "分钟";
        }

        TextView timeText = rootView2.findViewById(R.id.nav_detail_time);
        timeText.setText(timeShow);

        // Under 1000 the raw value is shown with two decimals and "米", for example 800 gives
        // "800.00米"; from 1000 up it is divided by 1000 and shown in "公里".
        if (distance < 1000) {
            total = df.format((double) distance) + "米";
        } else {
            total = df.format(distance / 1000.0F) + "公里";
        }

        TextView distanceText = rootView2.findViewById(R.id.nav_detail_distance);
        distanceText.setText(total);

        // The count is the number of spots in the current route, not the navigation target.
        String desc = "共选择" + mapView.getRouteGPSIDs().size() + "个景点";
        TextView selectEdText = rootView2.findViewById(R.id.nav_detail_count_text);
        selectEdText.setText(desc);

        // Copies for the click handler below, which needs effectively final values.
        final String finalTimeShow = timeShow;
        final String finalTotal = total;

        //开始导航
        rootView2.findViewById(R.id.nav_detail_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navPanel.setVisibility(View.GONE);
                // map调用方法
                mapView.navSpeed(10, false);
                mapView.navMode(true);
                rootView2.findViewById(R.id.map_menu).setVisibility(View.GONE);
                rootView2.findViewById(R.id.navi_sub_menu).setVisibility(View.VISIBLE);
                rootView2.findViewById(R.id.nav_path_info).setVisibility(View.VISIBLE);
                TextView timeTextView = rootView2.findViewById(R.id.nav_path_time);
                timeTextView.setText(finalTimeShow);
                TextView distanceTextView = rootView2.findViewById(R.id.nav_path_distance);
                distanceTextView.setText(finalTotal);

                // Uses the status stored by onNavNearCB. Status 2 resumes navigation and marks it
                // 1; any other status, including the initial -1, leaves navigation and restores
                // the normal menu.
                navButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (navStatus == 2) {
                            mapView.navMode(true);
                            navStatus = 1;
                            navButton.setText("停止导航");
                        } else {
                            mapView.navMode(false);
                            rootView2.findViewById(R.id.map_menu).setVisibility(View.VISIBLE);
                            rootView2.findViewById(R.id.navi_sub_menu).setVisibility(View.GONE);
                            rootView2.findViewById(R.id.nav_path_info).setVisibility(View.GONE);
                        }
                    }
                });

            }
        });


        navPanel.setVisibility(View.VISIBLE);

        // Simulation uses the same speed with the second argument true and does not change the
        // menu bars.
        rootView2.findViewById(R.id.nav_detail_simulate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navPanel.setVisibility(View.GONE);
                //开始模拟导航
                mapView.navSpeed(10, true);
                mapView.navMode(true);
            }
        });
    }

    /**
     * Toggles proximity audio. When it is off, this call installs the callback and shows the
     * speaker-on icon and the open text. When it is on, it removes the callback and restores the
     * closed icon and text. Both proximity icons change together.
     */
    public void postInitialization() {

        ImageView proximity = rootView2.findViewById(R.id.g_mapfragment_proximity_img);
        TextView proximityText = rootView2.findViewById(R.id.g_mapfragment_proximity_text);
        ImageView proximityNav = rootView2.findViewById(R.id.navi_sub_close);
        if (proximityCallback == null) {
            Bitmap img = BitmapFactory.decodeResource(getResources(), R.drawable.speak_on);
            proximity.setImageBitmap(img);
            proximityNav.setImageBitmap(img);
            proximityText.setText(getResources().getString(R.string.map_menu_notice_state_open));
            proximityCallback = new LocationCallback() {
                @Override
                public void onLocation(Location location) {
                    MapLonlat lonlat = CoordinateConverter.toMapLonlat(lastLocation);
                    //double lon, double lat, float raduis
                    int UID = mapView.findNearestSpotId(lonlat.getLongitude(), lonlat.getLatitude(), 20);
                    Logger.e(TAG + "uid is:" + UID);
                    // Skips the spot that already played, so standing still does not restart the
                    // same audio on every fix.
                    if (UID == lastUid || UID == 0) {
                        return;
                    }

                    if (mapView.containsSpot(UID)) {
                        Logger.e(TAG + "Has UID :" + UID);
                        // Records the spot, marks it as visited on the route, and plays the first
                        // audio stream of spots that have audio, using the media service. A
                        // RemoteException is only printed.
                        lastUid = UID;
                        mapView.usedRouteID(UID);
                        Scenic scenic = mapView.getSpot(UID);
                        if (scenic.getAudio() != null && !scenic.getAudio().isEmpty()) {
                            Audio audio = scenic.getAudio().get(0);

                            try {
                                MediaPlayerManager.getInstance().getMediaService().playTrack(
                                        scenic.getScenic_name(), scenic.getAudio().get(0).getM3u8());
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            };
        } else {
            proximityCallback = null;
            Bitmap img = BitmapFactory.decodeResource(getResources(), R.drawable.map_menu_proximity);
            proximity.setImageBitmap(img);
            proximityNav.setImageBitmap(img);
            proximityText.setText(getResources().getString(R.string.map_menu_notice_state_close));
        }
    }

    /**
     * Callback that locationListener calls with each fix; the fragment's three optional callbacks
     * use it.
     */
    interface LocationCallback {
        void onLocation(Location location);
    }

    /**
     * Handles LINE_EDIT events, which are held back until isReady reports the fragment is in the
     * foreground. An empty line code switches the map into route-selection mode; any other code
     * loads that travel line.
     */
    class RouteEditCallback extends DeferredCallback {

        private RouteEditCallback() {
        }

        @Override
        public void onDispatch(List<Object[]> events) {
            // Only the first queued event is used, and only if it carries exactly one argument.
            if (events.isEmpty() || events.size() < 1) {
                return;
            }

            Object[] args = events.get(0);
            if (args.length != 1) {
                return;
            }

            String lineCode = (String) args[0];
            if (TextUtils.isEmpty(lineCode)) {
                // In selection mode the user picks spots on the map. Panels and controls are
                // hidden until selectRouteView is tapped, which restores the controls and draws
                // the picked route.
                mapView.toSelectRoute();
                selectRouteView.setVisibility(View.VISIBLE);

                spotPanel.setVisibility(View.GONE);
                passagePanel.setVisibility(View.GONE);
                mapControls.setVisibility(View.GONE);
            } else {
                loadRouteLine(lineCode, "");
            }
        }

        @Override
        public boolean isReady() {
            // Events are delivered only while the inherited inForeground flag is true.
            return inForeground;
        }

        @Override
        public String getEventName() {
            return "LINE_EDIT";
        }

    }

    class MapEventListener implements MapViewListener {

        private MapEventListener() {
        }

        /**
         * A failed open does nothing further, so routes, spots and markers load only after a
         * successful open.
         */
        @Override
        public void onOpenMap(boolean success) {
            if (success) {
                dispatchForeground();
            }
        }

        @Override
        public void onUpdate() {
            // Rotates the compass icon to the map's north angle on every map redraw.
            float angle = mapView.getNorthAngle();
            compassView.setRotation(angle);
        }

        @Override
        public void onNorthFlag() {

        }

        /**
         * Panning, scaling and rotating all hide the open panels because their content refers to a
         * tapped point that may move.
         */
        @Override
        public void onPan() {
            if (spotPanel.getVisibility() == View.VISIBLE) {
                spotPanel.setVisibility(View.GONE);
            }
            if (passagePanel.getVisibility() == View.VISIBLE) {
                passagePanel.setVisibility(View.GONE);
            }
            if (navPanel.getVisibility() == View.VISIBLE) {
                navPanel.setVisibility(View.GONE);
            }
        }

        @Override
        public void onScale() {
            if (spotPanel.getVisibility() == View.VISIBLE) {
                spotPanel.setVisibility(View.GONE);
            }
            if (passagePanel.getVisibility() == View.VISIBLE) {
                passagePanel.setVisibility(View.GONE);
            }
            if (navPanel.getVisibility() == View.VISIBLE) {
                navPanel.setVisibility(View.GONE);
            }
        }

        @Override
        public void onRotate() {
            if (spotPanel.getVisibility() == View.VISIBLE) {
                spotPanel.setVisibility(View.GONE);
            }
            if (passagePanel.getVisibility() == View.VISIBLE) {
                passagePanel.setVisibility(View.GONE);
            }
            if (navPanel.getVisibility() == View.VISIBLE) {
                navPanel.setVisibility(View.GONE);
            }
        }

        @Override
        public void onlongPress(MapLonlat coor) {

        }

        /**
         * Receives map taps. An id of 0 with no type means empty map and hides the panels. An id
         * of 0 with a type means an activity marker whose id is carried as the type string. Any
         * other tap is a normal POI in a named layer.
         */
        @Override public void onClickPoi(int gpx_id, String poi_type) {
            if (gpx_id == 0 && poi_type == null) {
                spotPanel.setVisibility(View.GONE);
                passagePanel.setVisibility(View.GONE);
                navPanel.setVisibility(View.GONE);
                return;
            }

            if (gpx_id == 0 && poi_type != null) {
                try {
                    // The type string is parsed as the marker's UID; a non-numeric string throws
                    // and is swallowed below, as is any other failure in this block.
                    int uid = Integer.parseInt(poi_type);
                    final Scenic tmp = mapView.getSpot(uid);

                    MapMarker marker = null;
                    // No break, so when several markers share the id, the last match in the list
                    // wins.
                    for (MapMarker mapMarker : markers) {
                        if (mapMarker.getGpx_id() != null && poi_type.equals(mapMarker.getGpx_id())) {
                            marker = mapMarker;
                        }
                    }

                    if (marker == null) {
                        return;
                    }

                    // The marker's own layer, not the tapped type, locates the pin and is passed
                    // on as the POI type for navigation.
                    MapLonlat lonlat = mapView.getLonlatWithUid(uid, marker.getLayer());
                    mapView.setPinLocation((float) lonlat.getLongitude(), (float) lonlat.getLatitude());
                    mapView.setCenter((float) lonlat.getLongitude(), (float) lonlat.getLatitude());

                    showMarkerPanel(uid, tmp, marker.getLayer(), marker);
                } catch (Exception e) {
                }

                return;
            }

            // The panel is chosen first; the pin and center are moved after it.
            Logger.e(TAG + poi_type);
            onPoiClicked(gpx_id, poi_type);

            MapLonlat lonlat = new MapLonlat();

            // Only the exact "i_view_p" selects the spot layer and only "i_passageway_p" selects the
            // gate layer. Every other type falls back to the toilet layer.
            if (poi_type.equals("i_view_p")) {
                lonlat = mapView.getLonlatWithUid(gpx_id, "i_view_p");
            } else if (poi_type.equals("i_passageway_p")) {
                lonlat = mapView.getLonlatWithUid(gpx_id, "i_passageway_p");
            } else {
                lonlat = mapView.getLonlatWithUid(gpx_id, "i_toilet_p");
            }
            mapView.setPinLocation((float) lonlat.getLongitude(), (float) lonlat.getLatitude());
            mapView.setCenter((float) lonlat.getLongitude(), (float) lonlat.getLatitude());
        }

        @Override
        public void onNavNearCB(float distance, int roadClass, int navStatus) {
            ScenicMapFragment.this.navStatus = navStatus;
            if (navStatus == 2) {
                navButton.setText("继续导航");
            } else {
                navButton.setText("停止导航");
            }
        }
    }

    class SearchPoiListener implements JMapSearchBar.OnPoiSelectedListener {

        private SearchPoiListener() {
        }

        /**
         * Pins and centers the picked search result, then handles it as a tap in the spot layer
         * whatever layer it came from.
         */
        @Override
        public void onPoiSelected(MapPoi mapPoi) {
            MapLonlat lonlat = mapPoi.Lonlat;

            mapView.setPinLocation((float) lonlat.getLongitude(), (float) lonlat.getLatitude());
            mapView.setCenter((float) lonlat.getLongitude(), (float) lonlat.getLatitude());

            onPoiClicked(mapPoi.GpsID, viewPoiType);
        }
    }
}
