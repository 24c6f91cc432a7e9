/*
 * Each public method builds a form body and hands it, with a Parser, to post. post sends the body
 * on OkHttp's background thread using one shared client and checks the status field. It then lets
 * the parser turn the data field into the result and fill msg. deliver passes the outcome to the
 * main thread through mainHandler. A network error, a status other than "1", or a parse or cast
 * failure each ends in a single type 0 callback, so every request gets one callback.
 */
package com.qualalia.mapsdk.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qualalia.mapsdk.MapConfig;
import com.qualalia.mapsdk.entity.AudioInfo;
import com.qualalia.mapsdk.entity.MapData;
import com.qualalia.mapsdk.entity.SpotInfo;
import com.qualalia.mapsdk.util.Consts;
import com.qualalia.mapsdk.util.L;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 地图数据接口。每个请求在主线程回调一次 RequestCallback：type 1 为成功（data 和 msg 见各方法），
 * 0 为失败（data 为 null，msg 为原因）。应答为 {"status":"1","msg":..,"data":..}
 */
public class NetTravel {

	private static final String TAG = "NetTravel";
	/**
	 * Static, so every NetTravel instance shares one client with its connection pool and threads.
	 */
	private static final OkHttpClient CLIENT = new OkHttpClient();

	/**
	 * Results reach the caller on the main thread through this handler, so onResult may touch
	 * views.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public interface RequestCallback {
		void onResult(int type, Object data, String... msg);
	}

	public NetTravel(Context context) {
	}

	/**
	 * 景区的地图：data 是 SpotInfo，带地图数据地址和版本
	 */
	public void getScenicInfo(String rid, final RequestCallback callback) {
		// Sends rid and the engine version. data.map_data must be an object, or getJSONObject
		// throws and the caller gets type 0. A missing map_data or map_version field inside it
		// gives null in SpotInfo.
		post(Consts.MAP_INFO_URL, new FormBody.Builder().add("rid", rid)
				.add("engine", MapConfig.engineVersion()).build(), callback, new Parser() {
			@Override
			public Object parse(Object data, String[] msg) throws Exception {
				JSONObject mapData = ((JSONObject) data).getJSONObject("map_data");
				SpotInfo info = new SpotInfo();
				info.setMapUrl(mapData.optString("map_data", null));
				info.setMapVersion(mapData.optString("map_version", null));
				return info;
			}
		});
	}

	/**
	 * 景区的景点：data 是 ArrayList&lt;SpotInfo&gt;，带坐标和语音
	 */
	public void getSpotList(String rid, final RequestCallback callback) {
		post(Consts.SPOT_LIST_URL, new FormBody.Builder().add("rid", rid).build(), callback, new Parser() {
			@Override
			public Object parse(Object data, String[] msg) throws Exception {
				// The cast fails when data is not an array, and post turns that failure into a
				// type 0 result.
				JSONArray spots = (JSONArray) data;
				ArrayList<SpotInfo> list = new ArrayList<>();
				for (int i = 0; i < spots.length(); i++) {
					JSONObject spot = spots.getJSONObject(i);
					SpotInfo info = new SpotInfo();
					// A spot without geo keeps null coordinates.
					JSONObject geo = spot.optJSONObject("geo");
					if (geo != null) {
						info.setLng(geo.optString("lng", null));
						info.setLat(geo.optString("lat", null));
					}
					ArrayList<AudioInfo> audios = new ArrayList<>();
					JSONArray audio = spot.optJSONArray("audio");
					// The null check in the loop condition makes a missing audio array run zero
					// times, leaving an empty list.
					for (int j = 0; audio != null && j < audio.length(); j++) {
						AudioInfo audioInfo = new AudioInfo();
						audioInfo.setUrl(audio.getJSONObject(j).optString("url", null));
						audioInfo.setM3u8(audio.getJSONObject(j).optString("m3u8", null));
						audios.add(audioInfo);
					}
					info.setAudio(audios);
					list.add(info);
				}
				return list;
			}
		});
	}

	/**
	 * 地图资源：msg 依次是资源包地址、资源版本、主题包地址；data 为 null
	 */
	public void getMapRes(final RequestCallback callback) {
		post(Consts.MARKER_TYPE_ICON_URL, new FormBody.Builder().add("engine", MapConfig.engineVersion()).build(),
				callback, new Parser() {
					@Override
					public Object parse(Object data, String[] msg) throws Exception {
						JSONObject icons = (JSONObject) data;
						// The three strings go back through msg in this order; getString throws
						// when one is missing, so type 1 comes only with all three present.
						msg[0] = icons.getString("packet_url");
						msg[1] = icons.getString("version");
						msg[2] = icons.getString("theme_url");
						return null;
					}
				});
	}

	/**
	 * 地图标点的名称和类型：data 是 ArrayList&lt;MapData&gt;
	 */
	public void updateMapData(String mapId, final RequestCallback callback) {
		post(Consts.MARKER_NAME_TYPE_URL, new FormBody.Builder().add("rid", mapId)
				.add("engine", MapConfig.engineVersion()).build(), callback, new Parser() {
			@Override
			public Object parse(Object data, String[] msg) throws Exception {
				JSONArray names = (JSONArray) data;
				ArrayList<MapData> list = new ArrayList<>();
				for (int i = 0; i < names.length(); i++) {
					JSONObject name = names.getJSONObject(i);
					MapData mapData = new MapData();
					// isNull is true for an absent or JSON null id, and both give a null id; a
					// numeric id becomes its text, e.g. 12 gives "12".
					mapData.setId(name.isNull("id") ? null : name.optString("id"));
					mapData.setName(name.optString("name", null));
					mapData.setType(name.optString("type", null));
					list.add(mapData);
				}
				return list;
			}
		});
	}

	private interface Parser {
		Object parse(Object data, String[] msg) throws Exception;
	}

	private void post(String url, FormBody body, final RequestCallback callback, final Parser parser) {
		Request request = new Request.Builder().url(url).post(body).build();
		CLIENT.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				// A network failure's only message is the exception's toString.
				deliver(callback, 0, null, new String[]{String.valueOf(e)});
			}

			@Override
			public void onResponse(Call call, Response response) {
				try {
					// Reads the whole answer into memory; a body that is not a JSON object throws
					// and ends in the catch.
					JSONObject answer = new JSONObject(response.body().string());
					// status is compared as text, and optString turns a numeric 1 into "1", so a
					// numeric 1 passes as well.
					if (!"1".equals(answer.optString("status"))) {
						deliver(callback, 0, null, new String[]{answer.optString("msg")});
						return;
					}
					// A fresh array for each answer, so the parser may write up to three entries;
					// entries it leaves unset stay null.
					String[] msg = new String[3];
					Object data = parser.parse(answer.get("data"), msg);
					deliver(callback, 1, data, msg);
				} catch (Exception e) {
					L.e(TAG, "bad answer from " + call.request().url() + ": " + e);
					deliver(callback, 0, null, new String[]{String.valueOf(e)});
				} finally {
					// Closing in finally frees the connection on every path, including the early
					// return.
					response.close();
				}
			}
		});
	}

	/**
	 * Posts the callback off OkHttp's thread; type, data and msg are passed on as given.
	 */
	private void deliver(final RequestCallback callback, final int type, final Object data, final String[] msg) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callback.onResult(type, data, msg);
			}
		});
	}
}
