package com.obrano.trip.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The map endpoints (api_v4 "Maps", read by MapResourceLoader and the map SDK's NetTravel) and the
 * map files they name. They answer as those readers expect: {"status":"1","msg","data"}, or
 * status "0" with the reason.
 * <p>
 * A map's data is one SQLite file, map/data/&lt;rid&gt;/jqb_&lt;rid&gt;.db beside this data file: its
 * origin (table origin: lon, lat) and its point layers, spots (i_view_p: ID_, name, type,
 * MYGEOMTRISTRIP "x y" from the origin), toilets (i_toilet_p) and gates (i_passageway_p). The app
 * downloads it zipped, with the renderer's resource pack (map/res) and theme (map/theme), all
 * zipped here when asked; then writes the marker names (mapMarkerNames) into its spots.
 */
class MapRoutes {

    private static final String FILES = "http://map.scenic-api.example/map/";

    static void register(final Backend b) {
        try {
            b.load("/map.json");
            registerFiles(b);
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("map data", e);
        }
        // a map by its rid (MapResourceLoader.loadMap, MapInfo; NetTravel.getScenicInfo)
        b.route("/api_v4/Maps/get_map_info", r -> {
            JSONObject map = b.find("maps", "rid", r.get("rid"));
            if (map == null) {
                return failed("暂无此地图");
            }
            JSONObject mapData = new JSONObject()
                    .put("map_data", FILES + "data/" + map.getInt("rid") + ".zip")
                    .put("sec_code", map.optInt("sec_code"))
                    .put("map_version", map.optString("map_version"))
                    .put("marker_version", map.optString("marker_version"));
            return data(new JSONObject()
                    .put("rid", map.getInt("rid"))
                    .put("map_data", mapData)
                    .put("marker_names", markerNames(b, r.get("rid")))
                    .put("map_type_icons", typeIcons(b)));
        });
        // the resource pack and theme of the map engine (NetTravel.getMapRes)
        b.route("/api_v4/Maps/get_marker_type_icon", r -> data(typeIcons(b)));
        // names and types of a map's markers (NetTravel.updateMapData)
        b.route("/api_v4/Maps/getMarkerNameTypeForPacketByRid", r -> data(markerNames(b, r.get("rid"))));
        // the play lines of a scenic area (ScenicLineFragment, PlayLine)
        b.route("/api_v4/Maps/get_play_by_rid", r -> data(b.filter(b.collection("playLines"), "rid", r.get("rid"))));
        // the markers of a scenic area that advertise an event (MapMarker, MapMarkerActivity)
        b.route("/api_v4/Maps/get_activity_marker", r -> {
            JSONArray markers = new JSONArray();
            JSONArray kept = b.filter(b.collection("activityMarkers"), "rid", r.get("rid"));
            for (int i = 0; i < kept.length(); i++) {
                JSONObject marker = new JSONObject(kept.getJSONObject(i).toString());
                marker.remove("rid");
                markers.put(marker);
            }
            return data(markers);
        });
        // the spots of a play line by its id, in order (MapResourceLoader.fetchTravelLineSpots)
        b.route("/api_v4/Maps/get_travel_line_spots", r -> {
            JSONObject line = b.find("playLines", "id", r.get("id"));
            if (line == null) {
                return failed("线路不存在");
            }
            JSONArray spots = new JSONArray();
            JSONArray ids = line.optJSONArray("spots");
            for (int i = 0; ids != null && i < ids.length(); i++) {
                spots.put(new JSONObject().put("gpx_id", ids.get(i)));
            }
            return data(new JSONObject().put("spots", spots));
        });
    }

    /** The files (FileService.downloadFile). */
    private static void registerFiles(final Backend b) throws JSONException {
        JSONArray maps = b.collection("maps");
        for (int i = 0; i < maps.length(); i++) {
            final int rid = maps.getJSONObject(i).getInt("rid");
            b.fileRoute("/map/data/" + rid + ".zip", r -> zip("/map/data/" + rid));
        }
        b.fileRoute("/map/res.zip", r -> zip("/map/res"));
        b.fileRoute("/map/theme.zip", r -> zip("/map/theme"));
    }

    private static JSONObject typeIcons(Backend b) throws JSONException {
        JSONObject icons = b.collection("mapTypeIcons").getJSONObject(0);
        return new JSONObject()
                .put("packet_url", FILES + "res.zip")
                .put("theme_url", FILES + "theme.zip")
                .put("version", icons.optString("version"));
    }

    private static JSONArray markerNames(Backend b, String rid) throws JSONException {
        JSONArray names = new JSONArray();
        JSONArray kept = b.filter(b.collection("mapMarkerNames"), "rid", rid);
        for (int i = 0; i < kept.length(); i++) {
            JSONObject name = kept.getJSONObject(i);
            names.put(new JSONObject().put("id", name.optString("id")).put("name", name.optString("name"))
                    .put("type", name.optString("type")));
        }
        return names;
    }

    private static JSONObject data(Object data) throws JSONException {
        return new JSONObject().put("status", "1").put("msg", "成功").put("data", data);
    }

    private static JSONObject failed(String message) throws JSONException {
        return new JSONObject().put("status", "0").put("msg", message);
    }

    /** The files under a folder of the data, zipped with their paths from it; null when there is none. */
    private static byte[] zip(String folder) throws IOException, URISyntaxException {
        URL url = MapRoutes.class.getResource(folder);
        if (url == null) {
            return null;
        }
        File root = new File(url.toURI());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            add(zip, root, "");
        }
        return bytes.toByteArray();
    }

    private static void add(ZipOutputStream zip, File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                zip.putNextEntry(new ZipEntry(prefix + file.getName() + "/"));
                zip.closeEntry();
                add(zip, file, prefix + file.getName() + "/");
            } else {
                zip.putNextEntry(new ZipEntry(prefix + file.getName()));
                zip.write(Files.readAllBytes(file.toPath()));
                zip.closeEntry();
            }
        }
    }
}
