/*
 * A map view that adds tour-spot handling to the SDK MapView. It keeps the spot list and an index
 * by gpx id, marks collected spots, and finds the nearest spot to a position. It also draws
 * navigation from the user to a chosen spot, using start and end bitmaps loaded in the
 * constructor. A target given through setNaviSpotId only takes effect on a later setSpots call,
 * which looks it up while indexing.
 */
package com.obrano.trip.module.map.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import com.amap.api.location.AMapLocation;
import com.obrano.trip.R;
import com.qualalia.mapsdk.MapGetdistance;
import com.qualalia.mapsdk.MapLonlat;
import com.qualalia.mapsdk.MapView;
import com.qualalia.mapsdk.util.Utils;
import com.obrano.trip.base.vo.Geo;
import com.obrano.trip.base.vo.Scenic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.CoordinateConverter;
import unnamed.MapLocationHelper;

public class JMapView extends MapView {

    private final static String TAG = JMapView.class.getSimpleName();
    private Bitmap pinBitmap;
    private Bitmap startBitmap;
    private Bitmap endBitmap;
    private AMapLocation lastLocation;
    private List<Scenic> spots;
    /**
     * Keyed by gpx id. setSpots adds to this map without clearing it, so entries from earlier
     * calls remain and a repeated gpx id keeps the last spot seen.
     */
    private HashMap<Integer, Scenic> spotsById = new HashMap<>();
    private boolean offRoute = false;
    private String naviSpotId;

    public JMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadBitmaps();
    }

    public JMapView(Context context) {
        this(context, null);
    }

    private void loadBitmaps() {
        pinBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.map_pin_location);
        endBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.map_nav_end);
        startBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.map_nav_start);
    }

    public void collectSpot(int gps_id) {
        addCollection(gps_id, "i_view_p");
    }

    public void recommendSpot(int gps_id) {
        super.addRecommend(gps_id, "i_view_p");
    }

    /**
     * The first location only seeds lastLocation. After that, a move of more than 30 from the last
     * accepted point returns true once and is not accepted. The next call takes the else branch,
     * clears offRoute and accepts its location at any distance. Example: accepted point A, a fix
     * 50 away returns true, then the next fix returns false and becomes lastLocation.
     */
    public boolean checkLocationJump(AMapLocation location) {
        if (lastLocation == null) {
            lastLocation = location;
            return false;
        }
        double distance = Utils.distance(
                lastLocation.getLongitude(), lastLocation.getLatitude(),
                location.getLongitude(), location.getLatitude());

        // a jump of more than 30 is reported once; the next one is accepted as the new location
        if (distance > 30 && !offRoute) {
            offRoute = true;
            return true;
        } else {
            offRoute = false;
            lastLocation = location;
            return false;
        }
    }

    public void setSpots(List<Scenic> spots) {
        this.spots = spots;
        for (Scenic spot : spots) {
            spotsById.put(spot.getGpx_id(), spot);
            if (spot.getIs_collect() != 0) {
                collectSpot(spot.getGpx_id());
            }
            // Navigation starts only for a spot whose numeric id, as a string, equals naviSpotId
            // and whose gpx id is nonzero, and only if a last user location exists. That location
            // is converted by CoordinateConverter before it places the pin, centres the map and
            // becomes the route start.
            if (naviSpotId != null && String.valueOf(spot.getId()).equals(naviSpotId) && spot.getGpx_id() != 0) {
                // 导航
                AMapLocation userLocation = MapLocationHelper.getInstance().getLastLocation();
                if (userLocation != null) {
                    MapLonlat g02 = CoordinateConverter.toMapLonlat(userLocation);
                    setPinLocation((float) g02.getLongitude(), (float) g02.getLatitude());
                    setCenter((float) g02.getLongitude(), (float) g02.getLatitude());
                    setStartNavi(g02);
                    setEndNavi(getLonlatWithUid(spot.getGpx_id(), "i_view_p"));
                    startNav(new MapGetdistance() {
                        @Override
                        public void getDistance(float v) {

                        }
                    });
                }
            }
        }
    }

    /**
     * Returns the gpx id of the closest spot strictly within LIMIT, or 0 when none qualifies or
     * setSpots has not run; a later spot wins a tie. When the route has GPS ids, a candidate
     * missing from them gives 0 but still lowers minDistance. So with an on-route spot at 10 and a
     * later off-route spot at 5, the result is 0.
     */
    public int findNearestSpotId(double lng, double lat, float LIMIT) {
        if (spots == null) {
            return 0;
        }
        double minDistance = LIMIT;
        int spotId = 0;
        Scenic spot;
        Geo geo;
        double distance;
        ArrayList<String> uids = getRouteGPSIDs();
        for (int i = 0;i<spots.size();i++) {
            spot = spots.get(i);
            geo = spot.getGeo();
            if (geo != null) {
                try {
                    distance = Utils.distance(lng, lat, geo.getLng(), geo.getLat());
                    if (distance < LIMIT && distance <=minDistance) {
                        spotId = spots.get(i).getGpx_id();
                        try {
                            if(uids.size()!=0&&!uids.contains(spotId+"+i_view_p")){
                                spotId=0;
                            }
                        }catch (Exception e){}
                        minDistance = distance;
                    }
                }catch (Exception e){

                }

            }
        }
        return spotId;
    }

    public void setStartNavi(MapLonlat g02) {
        setNavWithStart(g02, startBitmap);
    }

    public void setEndNavi(MapLonlat lonlat) {
        setNavWithEnd(lonlat, endBitmap);
    }

    public void setNaviSpotId(String naviSpotId) {
        this.naviSpotId = naviSpotId;
    }

    public boolean containsSpot(int spotId) {
        return spotsById.containsKey(spotId);
    }

    public Scenic getSpot(int spotId) {
        if (spotsById.containsKey(spotId)) {
            return spotsById.get(spotId);
        }
        return null;
    }
}
