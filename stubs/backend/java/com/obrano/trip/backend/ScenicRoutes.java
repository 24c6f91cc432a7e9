package com.obrano.trip.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The scenic endpoints (api_v4 "Scenic", read by ScenicApi's callers and the map SDK's spot list):
 * scenic areas by area code, nearest first from the position sent, one area, its spots and one
 * spot. They answer as BaseTipsHttpCallback reads: {"status":"1","msg","data"} with the records
 * in Scenic's field names, or status "0" with the reason.
 */
class ScenicRoutes {

    static void register(final Backend b) {
        try {
            b.load("/scenic.json");
        } catch (IOException e) {
            throw new IllegalStateException("scenic data", e);
        }
        // the scenic areas of an area code, nearest first when the position is known (lat, lng
        // 0 when the app has no fix: then in the data's order)
        b.route("/api_v4/Scenic/get_scenic_by_areaid", r -> {
            JSONArray kept = b.filter(b.collection("scenics"), "area_id", r.get("area_id"));
            double lat = number(r.get("lat"));
            double lng = number(r.get("lng"));
            if (lat == 0 && lng == 0) {
                return data(kept);
            }
            return data(nearestFirst(kept, lat, lng));
        });
        // one scenic area by its id (rid), with its audio and spots
        b.route("/api_v4/Scenic/get_define_scenic_info", r -> {
            JSONObject scenic = b.find("scenics", "id", r.get("rid"));
            return scenic == null ? failed("景区不存在") : data(scenic);
        });
        // the spots of a scenic area, each with its map point (gpx_id), position and audio
        b.route("/api_v4/Scenic/get_spot_by_rid", r ->
                data(b.filter(b.collection("scenicSpots"), "rid", r.get("rid"))));
        // one spot by its id
        b.route("/api_v4/Scenic/get_define_spot_info", r -> {
            JSONObject spot = b.find("scenicSpots", "id", r.get("scenic_spot_id"));
            return spot == null ? failed("景点不存在") : data(spot);
        });
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The records ordered by their distance (geo) from the point, each with that distance in metres. */
    private static JSONArray nearestFirst(JSONArray records, double lat, double lng) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < records.length(); i++) {
            JSONObject record = new JSONObject(records.getJSONObject(i).toString());
            JSONObject geo = record.optJSONObject("geo");
            record.put("distance", geo == null ? Double.MAX_VALUE
                    : metres(lat, lng, geo.optDouble("lat"), geo.optDouble("lng")));
            list.add(record);
        }
        Collections.sort(list, Comparator.comparingDouble(record -> record.optDouble("distance")));
        JSONArray sorted = new JSONArray();
        for (JSONObject record : list) {
            sorted.put(record);
        }
        return sorted;
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static JSONObject data(Object data) throws JSONException {
        return new JSONObject().put("status", "1").put("msg", "成功").put("data", data);
    }

    private static JSONObject failed(String message) throws JSONException {
        return new JSONObject().put("status", "0").put("msg", message);
    }
}
