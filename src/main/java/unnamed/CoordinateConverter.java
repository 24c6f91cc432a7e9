package unnamed;

import android.location.Location;

import com.qualalia.mapsdk.MapLonlat;

import java.text.DecimalFormat;

/**
 * 坐标换算
 */
public class CoordinateConverter {

    private static final double EARTH_RADIUS_KM = 6371.0088;

    private CoordinateConverter() {
    }

    /** Great-circle distance in kilometres between two points given as longitude, latitude. */
    public static double getDistance(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** A distance in metres as the lists show it: whole metres below 1 km, else kilometres. */
    public static String formatDistance(float meters) {
        if (meters < 1000) {
            return Math.round(meters) + "m";
        }
        return new DecimalFormat("0.0").format(meters / 1000) + "km";
    }

    /**
     * A location (AMap's, GCJ-02) as a point of the scenic map, which takes the same coordinates:
     * longitude first.
     */
    public static MapLonlat toMapLonlat(Location location) {
        return new MapLonlat(location.getLongitude(), location.getLatitude());
    }
}
