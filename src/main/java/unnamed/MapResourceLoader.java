/*
 * Brings a region's offline map data, icon resources and theme onto local storage, then hands the
 * map database name to a caller. load() or loadMap() sets the data URL and version; loadMap()
 * first asks the server for MapInfo. checkResources() then reads disk and SharedPreferences into
 * flags, and advanceStep() walks stages 1 to 5: map package, resources, theme, marker names,
 * finish. Each stage either moves on or downloads and unzips, and its download callback starts the
 * next stage. The remaining methods post single requests to API endpoints and pass the result
 * straight to the caller's callback.
 */
package unnamed;

import com.obrano.trip.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualalia.mapsdk.MapDBHelper;
import com.qualalia.mapsdk.MapPoi;
import com.qualalia.mapsdk.util.Consts;
import com.qualalia.mapsdk.util.FileService;
import com.qualalia.mapsdk.util.Utils;
import com.obrano.trip.module.map.vo.MapInfo;
import com.obrano.trip.module.map.vo.MapInfoMap_data;
import com.obrano.trip.module.map.vo.MapInfoMap_type_icons;
import com.obrano.trip.module.map.vo.MapInfoMarker_names;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * One instance holds the state of one load at a time. load, loadMap, clearCachedFile and isCached
 * all overwrite mapDataUrl, and the download callbacks read the fields when they fire, so starting
 * a second load before the first one finishes mixes their state.
 */
public class MapResourceLoader implements Constants {

    /**
     * 地图数据的版本
     */
    private static final String MAP_VERSION_KEY = "jmap_map_version";

    /**
     * 资源数据的版本
     */
    private static final String RES_MD5_KEY = "jmap_res_md5";

    /**
     * 资源下载url
     */
    private static final String PACKET_URL_KEY = "jmap_packet_url";
    /**
     * Under the MD5 of this constant, not of a URL, is stored the icon/theme version last
     * unpacked. checkResources compares it with the server's version, and downloadResources writes
     * it after a successful unzip.
     */
    private static final String VERSION_URL_KEY = "jmap_version_url";
    /**
     * Like PACKET_URL_KEY, this is written only when the server version differs from the stored
     * one, and the matching download method reads it back later.
     */
    private static final String THEME_URL_KEY = "jmap_theme_url";

    /**
     * Every readPref/savePref key goes into this one private preferences file as an MD5 hash.
     */
    private static final String PREFS_NAME = "tips_jmap_info";

    private String mapDataUrl; // 地图数据url
    private String mapVersion; // 地图数据version
    private String rid; // 地图rid
    private Context context;
    /**
     * mapDir receives the theme archive, dataDir the unzipped map data under the name
     * FileUtils.unzip returns, and resDir the icon resources.
     */
    private String mapDir;
    private String dataDir;
    private String resDir;

    /**
     * checkResources only ever sets these flags to true, and advanceStep reads them to decide
     * whether a stage can be skipped.
     */
    private boolean hasMapData = false;
    private boolean hasResData = false;
    private boolean hasThemeData = false;

    /**
     * A version counts as matched only when the stored value equals the incoming one. On WIFI an
     * unmatched version forces a download even when files exist.
     */
    private boolean mapVersionMatched = false;
    private boolean resVersionMatched = false;

    /**
     * listener comes from load() and callback from loadMap(). finish() notifies whichever one is
     * non-null.
     */
    private LoadCallback listener;
    private MapDataCallback callback;

    private Dialog dialog;
    private TextView statusText;
    private ProgressBar progressBar;
    private TextView totalText, progressText;

    /**
     * Only the map-package download sets this, and onProgress uses it as the divisor for the
     * percentage sent to listener. It stays zero until onLength fires.
     */
    private int totalLength;

    private static final String TAG = "cbx";

    /**
     * Stays null on the load() path, so the icon-version check and the marker stage are both
     * skipped there.
     */
    private MapInfo mapInfo;

    /**
     * All three directories come from the same MapInitializer data root. The progress dialog is
     * built once here and reused for every stage.
     */
    public MapResourceLoader(Context context) {
        this.context = context;
        mapDir = MapInitializer.getDataDir(context) + "/map";
        dataDir = MapInitializer.getDataDir(context) + "/map/dat";
        resDir = MapInitializer.getDataDir(context) + "/map/res";
        initViews();
    }

    /**
     * Keeps references to the status, progress and size views so that the download callbacks can
     * update them while the dialog is showing.
     */
    private void initViews() {
        View view = View.inflate(context, R.layout.tips_loading_layout, null);
        statusText = (TextView) view.findViewById(R.id.tip_status_text);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        progressBar.setProgress(0);
        totalText = (TextView) view.findViewById(R.id.total_text);
        progressText = (TextView) view.findViewById(R.id.progress_text);
        dialog = new Dialog(context, R.style.dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
    }

    /**
     * Hashes whatever string it is given, whether a URL or a constant key, and returns null if
     * nothing was ever saved under that hash.
     */
    private String readPref(String url) {
        String key = Utils.getMd5(url);
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
        return preferences.getString(key, null);
    }

    /**
     * apply() writes to disk in the background, but the in-memory preferences change at once, so a
     * readPref made straight afterwards sees the new value.
     */
    private void savePref(String key, String value) {
        String _key = Utils.getMd5(key);
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(_key, value);
        editor.apply();
    }

    private void showDialog() {
        dialog.show();
    }

    /**
     * Starts the stage chain without a server lookup and without showing the dialog. With mapInfo
     * null, resources count as matched and markers are skipped.
     */
    public void load(String mapDataUrl, String mapVersion, final LoadCallback listener) {
        this.listener = listener;
        this.mapDataUrl = mapDataUrl;
        this.mapVersion = mapVersion;

        checkResources();
    }

    /**
     * Shows the dialog first, then fetches MapInfo for the rid. Only a successful response that
     * has map_data starts checkResources.
     */
    public void loadMap(String rid, final MapDataCallback callback) {
        this.rid = rid;
        showDialog();
        this.callback = callback;

        // A null rid ends at once with an empty path, so the caller must treat "" as "no map".
        if (rid == null) {
            statusText.setText("暂无此地图");
            callback.onMapDataReady("");
            return;
        }

        // The engine version sent with rid lets the server choose data that fits this map engine.
        fetchMapInfo(rid, MapInitializer.getEngineVersion(), new BaseTipsHttpCallback<MapInfo>() {
            @Override
            protected void onSuccess(MapInfo response) {
                mapInfo = response;
                MapInfoMap_data mapData = mapInfo.getMap_data();
                // On a missing map_data block or a failed request, the status text is set and the
                // callback gets an empty path.
                if (mapData != null) {
                    mapDataUrl = mapData.getMap_data();
                    mapVersion = mapData.getMap_version();
                    checkResources();
                } else {
                    statusText.setText("更新地图资源失败！");
                    callback.onMapDataReady("");
                }
            }

            @Override
            protected void onFailure(String msg) {
                statusText.setText("更新地图资源失败！");
                callback.onMapDataReady("");
            }
        });
    }

    /**
     * 检测是否有更新
     */
    private void checkResources() {

        // Runs synchronously on the calling thread; only the downloads started later run in the
        // background.
        statusText.setText(context.getString(R.string.checking));

        // 检测是否下载了地图数据
        String key = readPref(mapDataUrl);
        // The stored value is the name unzip returned. Both that entry and the file under dataDir
        // must exist, so deleting the directory by hand counts as not downloaded.
        if (key != null && new File(dataDir + "/" + key).exists())
            hasMapData = true;

        // 检测是否下载了资源文件
        if (isResourceReady()) {
            hasResData = true;
        }

        // 检测是否下载了主题数据
        if (new File(mapDir + "/JQBMapTheme").exists()) {
            hasThemeData = true;
        }

        // 检测地图数据是否有更新
        key = readPref(mapDataUrl + MAP_VERSION_KEY);
        // A null mapVersion never matches, so on WIFI a load with no version always downloads the
        // package again.
        if (mapVersion != null && mapVersion.equals(key)) {
            mapVersionMatched = true;
        }

        // 检测图标及主题数据是否有更新
        if (mapInfo == null || mapInfo.getMap_type_icons() == null) {
            // With no icon info there is nothing to compare, so resources count as current, and
            // stage 2 then depends only on whether resDir passes isResourceReady.
            resVersionMatched = true;
            advanceStep(1);
            return;
        }
        MapInfoMap_type_icons map_type_icons = mapInfo.getMap_type_icons();
        String packet_url = map_type_icons.getPacket_url();
        String md5 = map_type_icons.getVersion();
        String theme_url = map_type_icons.getTheme_url();
        key = readPref(VERSION_URL_KEY);
        // When nothing is stored yet, key is null and the equals check is false, so the first run
        // with icon info always saves the URLs and later downloads the resources.
        if (md5.equals(key)) {
            // 版本匹配了不更新
            resVersionMatched = true;
        } else {
            // The URLs are saved here rather than kept in fields, because downloadResources and
            // downloadTheme read them back from preferences.
            savePref(PACKET_URL_KEY, packet_url);
            savePref(THEME_URL_KEY, theme_url);
        }

        advanceStep(1);
    }

    /**
     * Stages call each other directly when nothing needs downloading, so a fully cached map runs
     * steps 1 to 5 in one call stack. A download defers the next step to its result callback.
     */
    private void advanceStep(int step) {

        Logger.e("地图资源检查完成，结果如下：" + "\n" +
                "  地图数据" + hasMapData + "\n" +
                "  资源数据" + hasResData + "\n" +
                "  主题数据" + hasThemeData + "\n" +
                "  地图版本" + mapVersionMatched + "\n" +
                "  资源版本" + resVersionMatched);

        switch (step) {
            case 1:
                // Off WIFI, files already on disk are used even when their version is stale. For
                // example, hasMapData true with mapVersionMatched false downloads on WIFI but goes
                // straight to stage 2 on mobile data.
                if (Utils.getNetworkType(context) == 1) {
                    // WIFI环境
                    if (hasMapData && mapVersionMatched) {
                        advanceStep(2);
                    } else {
                        downloadMapPackage();
                    }
                } else {
                    // 非WIFI
                    if (hasMapData) {
                        try {
                            advanceStep(2);
                        } finally {

                        }
                    } else {
                        downloadMapPackage();
                    }
                }
                break;
            case 2:
                if (Utils.getNetworkType(context) == 1) {
                    // WIFI环境
                    if (hasResData && resVersionMatched) {
                        advanceStep(3);
                    } else {
                        downloadResources();
                    }
                } else {
                    // 非WIFI
                    if (hasResData) {
                        advanceStep(3);
                    } else {
                        downloadResources();
                    }
                }
                break;
            case 3:
                // The theme has no version check: once JQBMapTheme exists in mapDir, it is never
                // downloaded again.
                if (hasThemeData) {
                    advanceStep(4);
                } else {
                    downloadTheme();
                }
                break;
            case 4:
                // saveMarkers always ends by calling step 5 itself, so this branch must not
                // advance.
                if (mapInfo == null || mapInfo.getMarker_names() == null) {
                    advanceStep(5);
                } else {
                    // This is the stored unzip name from the map-package stage, not a path joined
                    // with dataDir.
                    String dbPath = readPref(mapDataUrl);
                    saveMarkers(dbPath);
                }
                break;
            case 5:
                finish();
                break;
        }
    }

    /**
     * Downloads the zip into Consts.CACHE_PATH, unzips it into dataDir and then continues with
     * stage 2.
     */
    private void downloadMapPackage() {
        statusText.setText(context.getString(R.string.downloading_map_package));

        new FileService().downloadFile(mapDataUrl, Consts.CACHE_PATH, "zip", new FileService.ResultCallBack() {
            @Override
            public void onResult(int state, String name) {
                if (state == 1) {
                    statusText.setText(context.getString(R.string.decompressing));
                    Logger.e("path:" + name);
                    // unzip returns either the name of the extracted data or the literal "error".
                    String key = FileUtils.unzip(name, dataDir);
                    // The archive is deleted whether or not extraction worked, so a failed unzip
                    // means downloading it again next time.
                    new File(name).delete();
                    if (key.equals("error")) {
                        Logger.e("解压失败");
                        statusText.setText(context.getString(R.string.decompress_error));
                    } else {
                        Logger.e("解压成功");
                        // Both entries are saved together, so the next checkResources finds
                        // hasMapData and a matching version and skips this download.
                        savePref(mapDataUrl, key);
                        savePref(mapDataUrl + MAP_VERSION_KEY, mapVersion);
                        // 下载资源
                        advanceStep(2);
                    }
                } else {
                    Logger.e("下载地图包失败");
                    // A failed download ends the chain here: only the status text changes, and
                    // neither finish nor the callbacks run.
                    statusText.setText(context.getString(R.string.download_failed));
                }
            }

            @Override
            public void onLength(int i) {
                Logger.e("地图大小：" + i);
                totalText.setText("/" + Utils.bytes2kb(i));
                progressBar.setMax(i);
                totalLength = i;
            }

            @Override
            public void onProgress(int progress) {
                Logger.e("当前进度：" + progress);
                progressText.setText(Utils.bytes2kb(progress));
                progressBar.setProgress(progress);
                if (listener != null && totalLength != 0) {
                    // Widening to long keeps progress*100 from overflowing int on large files. For
                    // example, 512000 bytes of 2048000 gives 51200000/2048000 = 25 percent.
                    int pros = (int) (progress * 100L / totalLength);
                    listener.onProgress(pros);
                }
            }
        });
    }

    /**
     * The URL comes from preferences, so it may have been saved by an earlier run's
     * checkResources.
     */
    private void downloadResources() {
        statusText.setText(context.getString(R.string.downloading_rsc_file));
        String url = readPref(PACKET_URL_KEY);

        new FileService().downloadFile(url, Consts.CACHE_PATH, "zip", new FileService.ResultCallBack() {
            @Override
            public void onResult(int state, String path) {
                if (state == 1) {
                    statusText.setText(context.getString(R.string.decompressing));
                    Logger.e("下载资源成功");
                    String savePath = resDir;
                    boolean flag = true;
                    try {
                        // Archives come unpacked twice: the outer zip goes into resDir, then every
                        // directory it produced has its own contents unzipped into resDir as well.
                        FileUtils.unzip(new File(path), savePath);
                        File zipFile = new File(savePath);
                        File files[] = zipFile.listFiles();
                        if (files != null) {
                            for (File file : files) {
                                if (file.isDirectory()) {
                                    FileUtils.unzipSubDir(file.getAbsolutePath(), savePath);
                                }
                            }
                        }
                    } catch (IOException e) {
                        flag = false;
                        Logger.d(e.toString());
                    }
                    // The downloaded zip is removed on both success and failure of the extraction.
                    new File(path).delete();
                    if (!flag) {
                        Logger.e(TAG + "解压失败");
                        statusText.setText(context.getString(R.string.decompress_error));
                    } else {
                        Logger.e(TAG + "解压成功");
                        // The version is recorded only when server icon info exists, so the load()
                        // path never updates the stored resource version.
                        if (mapInfo != null && mapInfo.getMap_type_icons() != null) {
                            savePref(VERSION_URL_KEY, mapInfo.getMap_type_icons().getVersion());
                        }
                        advanceStep(3);
                    }
                } else {
                    statusText.setText(context.getString(R.string.download_rsc_failed));
                }
            }

            @Override
            public void onLength(int i) {
                totalText.setText("/" + Utils.bytes2kb(i));
                // totalLength is left unchanged here, so listener receives no percentage updates
                // during this stage.
                progressBar.setMax(i);
            }

            @Override
            public void onProgress(int progress) {
                progressText.setText(Utils.bytes2kb(progress));
                progressBar.setProgress(progress);
            }
        });
    }

    /**
     * Only runs while mapDir has no JQBMapTheme. It reads the theme URL saved earlier by
     * checkResources.
     */
    private void downloadTheme() {
        statusText.setText(context.getString(R.string.downloading_theme_data));
        String url = readPref(THEME_URL_KEY);

        new FileService().downloadFile(url, Consts.CACHE_PATH, "zip", new FileService.ResultCallBack() {
            @Override
            public void onResult(int state, String name) {
                if (state == 1) {
                    statusText.setText(context.getString(R.string.decompressing));
                    // The theme unpacks into mapDir itself, which is where checkResources looks
                    // for JQBMapTheme.
                    String key = FileUtils.unzip(name, mapDir);
                    new File(name).delete();
                    if (!key.equals("error")) {
                        Logger.e(TAG + "解压成功");
                        advanceStep(4);
                    } else {
                        Logger.e(TAG + "解压失败");
                        statusText.setText(context.getString(R.string.download_failed));
                    }
                } else {
                    statusText.setText(context.getString(R.string.download_failed));
                }
            }

            @Override
            public void onLength(int i) {
                totalText.setText("/" + Utils.bytes2kb(i));
                progressBar.setMax(i);
            }

            @Override
            public void onProgress(int progress) {
                progressText.setText(Utils.bytes2kb(progress));
                progressBar.setProgress(progress);
            }
        });
    }

    /**
     * Reports the stored map-data name to the loadMap caller, then tells the load listener and
     * closes the dialog.
     */
    private void finish() {
        if (callback != null) {
            String dbPath = readPref(mapDataUrl);
            callback.onMapDataReady(dbPath);
        }
        if (listener != null) {
            listener.onFinished();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Treats resDir as complete only if it has at least 4 subdirectories and at least 7 entries in
     * all. Otherwise the whole directory is deleted so that the next download starts empty.
     */
    private boolean isResourceReady() {
        File dir = new File(resDir);
        if (dir.exists()) {
            File[] files = dir.listFiles();
            int count = 0;
            for (File file : files) {
                if (file.isDirectory()) {
                    count++;
                }
            }
            // For example, 4 directories plus 3 files gives 7 entries and passes, while 5
            // directories plus 1 file gives 6 entries and fails the size check.
            if (count < 4 || files.length < 7) {
                FileUtils.deleteDir(dir.getAbsolutePath());
                return false;
            }
        } else {
            FileUtils.deleteDir(dir.getAbsolutePath());
            return false;
        }
        return true;
    }

    /**
     * Writes the server's marker names as POIs into the map database named by dbPath. Only markers
     * with a non-null id are added.
     */
    public void saveMarkers(String dbPath) {
        List<MapInfoMarker_names> markerNames = mapInfo.getMarker_names();
        MapDBHelper helper = new MapDBHelper();
        // If the database cannot be opened, markers are skipped and the load still finishes.
        if (helper.open(dbPath, "i_view_p")) {
            for (MapInfoMarker_names markerName : markerNames) {
                if (markerName.getId() != null) {
                    MapPoi poi = new MapPoi();
                    // Type and id are parsed with Integer.parseInt, so a non-numeric value throws
                    // NumberFormatException out of this method before step 5 is reached.
                    poi.set(markerName.getName(), Integer.parseInt(markerName.getType()), Integer.parseInt(markerName.getId()));
                    helper.addPoi(poi);
                }
            }
            helper.update();
            helper.close();
            // update() runs once after all POIs are added, and close() comes before the chain
            // continues.
            advanceStep(5);
        } else
            advanceStep(5);
    }

    /**
     * Posts rid and engine. Parsing and errors are left entirely to the caller's callback, whose
     * type argument decides how the response is parsed.
     */
    public void fetchMapInfo(String rid, String engine, BaseTipsHttpCallback callback) {
        Map<String, String> param = new HashMap<>();
        param.put("rid", rid);
        param.put("engine", engine);
        PostRequestFactory.SimplePostRequest request = new PostRequestFactory.SimplePostRequest("http://api.example/api_v4/Maps/get_map_info", param, callback);
        request.execute();
    }

    /**
     * Same request shape as fetchMapInfo but without a rid, so the result does not depend on a
     * region.
     */
    public void fetchMarkerIcons(String engine, BaseTipsHttpCallback callback) {
        Map<String, String> param = new HashMap<>();
        param.put("engine", engine);
        PostRequestFactory.SimplePostRequest request = new PostRequestFactory.SimplePostRequest("http://api.example/api_v4/Maps/get_marker_type_icon", param, callback);
        request.execute();
    }

    /**
     * Posts rid and engine; the response goes straight to the callback.
     */
    public void fetchMarkerNames(String rid, String engine, BaseTipsHttpCallback callback) {
        Map<String, String> param = new HashMap<>();
        param.put("rid", rid);
        param.put("engine", engine);
        PostRequestFactory.SimplePostRequest request = new PostRequestFactory.SimplePostRequest("http://api.example/api_v4/Maps/getMarkerNameTypeForPacketByRid", param, callback);
        request.execute();
    }

    /**
     * 更新位置
     */
    public void updateGeo(double latitude, double longitude, BaseTipsHttpCallback callback) {
        // The coordinates are sent as their Java decimal string forms under lat and lng.
        Map<String, String> param = new HashMap<>();
        param.put("lat", String.valueOf(latitude));
        param.put("lng", String.valueOf(longitude));
        PostRequestFactory.SimplePostRequest request = new PostRequestFactory.SimplePostRequest("http://api.example/api_v4/UserGroup/update_geo", param, callback);
        request.execute();
    }

    /**
     * 根据rid获取游玩数据
     */
    public void fetchPlayByRid(String rid, BaseTipsHttpCallback callback) {
        // Posts only the rid; the callback handles the response.
        Map<String, String> param = new HashMap<>();
        param.put("rid", rid);
        PostRequestFactory.SimplePostRequest request = new PostRequestFactory.SimplePostRequest("http://api.example/api_v4/Maps/get_play_by_rid", param, callback);
        request.execute();
    }

    /**
     * 设置集合点
     */
    public void setAssemblyPoint(String gpxId, String type, String lng, String lat,
                                 String gid, String rid, BaseTipsHttpCallback callback) {
        // All six values are sent as given; a null value is put into the map as it is.
        Map<String, String> param = new HashMap<>();
        param.put("gpx_id", gpxId);
        param.put("type", type);
        param.put("lng", lng);
        param.put("lat", lat);
        param.put("gid", gid);
        param.put("rid", rid);
        PostRequestFactory.SimplePostRequest request = new PostRequestFactory.SimplePostRequest("http://api.example/api_v4/UserGroup/set_assembly_point", param, callback);
        request.execute();
    }

    /**
     * 获取活动标记
     */
    public void fetchActivityMarkers(String rid, BaseTipsHttpCallback callback) {
        // Posts only the rid; the callback handles the response.
        Map<String, String> param = new HashMap<>();
        param.put("rid", rid);
        PostRequestFactory.SimplePostRequest request = new PostRequestFactory.SimplePostRequest("http://api.example/api_v4/Maps/get_activity_marker", param, callback);
        request.execute();
    }

    /**
     * 获取旅行线上的所有点
     */
    public void fetchTravelLineSpots(String id, final SpotsCallback callback) {
        // Reduces the response to a list of gpx_id strings for the SpotsCallback, and uses null on
        // every failure path.
        Map<String, String> param = new HashMap<>();
        param.put("id", id);
        // Typed: BaseTipsHttpCallback parses by its type argument, and a raw one never succeeds.
        PostRequestFactory.SimplePostRequest request = new PostRequestFactory.SimplePostRequest("http://api.example/api_v4/Maps/get_travel_line_spots", param, new BaseTipsHttpCallback<JSONObject>() {
            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    JSONObject object = response;
                    List<String> list;
                    // A response without a spots key reports null rather than an empty list. A
                    // spots array with no elements reports an empty list.
                    if (object.containsKey("spots")) {
                        JSONArray spots = object.getJSONArray("spots");
                        list = new ArrayList<>();
                        // The ids keep the order of the server array.
                        for (int i = 0; i < spots.size(); i++) {
                            JSONObject spot = spots.getJSONObject(i);
                            list.add(spot.getString("gpx_id"));
                        }
                        if (callback != null) {
                            callback.onSpotsLoaded(list);
                        }
                    } else {
                        if (callback != null) {
                            callback.onSpotsLoaded(null);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the response, such as an element that is not an
                    // object, also ends in a null report.
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onSpotsLoaded(null);
                    }
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (callback != null) {
                    callback.onSpotsLoaded(null);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The base handling runs first, then the caller hears null, the same as for the
                // other error hooks.
                super.onError(call, e, id);
                if (callback != null) {
                    callback.onSpotsLoaded(null);
                }
            }

            @Override
            protected void onResError(String code, String message) {
                super.onResError(code, message);
                if (callback != null) {
                    callback.onSpotsLoaded(null);
                }
            }
        });
        request.execute();
    }

    /**
     * Removes only the entry that maps the URL to its unzip name. The version entry and the files
     * on disk stay, yet isCached and checkResources now treat the map as not downloaded.
     */
    public void clearCachedFile(String mapDataUrl) {
        this.mapDataUrl = mapDataUrl;
        if (readPref(this.mapDataUrl) != null) {
            String key = Utils.getMd5(this.mapDataUrl);
            SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(key);
            editor.apply();
        }
    }

    /**
     * 判断地址是否被缓存
     *
     * @param mapDataUrl 数据地址
     * @return 如果数据地址被缓存则返回true
     */
    public boolean isCached(String mapDataUrl) {
        // Uses the same test as checkResources' hasMapData. As a side effect, it also replaces the
        // current mapDataUrl.
        this.mapDataUrl = mapDataUrl;
        String key = readPref(this.mapDataUrl);
        return key != null && new File(dataDir + "/" + key).exists();
    }

    /**
     * Receives the stored map-data name, or "" when there is no rid or MapInfo gives no map data.
     */
    public interface MapDataCallback {
        void onMapDataReady(String path);
    }

    /**
     * onProgress carries a percentage from 0 to 100 for the map-package download only; onFinished
     * fires from finish().
     */
    public interface LoadCallback {
        void onProgress(int pros);
        void onFinished();
    }

    public interface SpotsCallback {
        void onSpotsLoaded(List<String> spots);
    }
}
