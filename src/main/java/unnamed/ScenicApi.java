/*
 * Sends four kinds of POST requests to a scenic-guide service. Each method builds a HashMap of
 * string form fields, passes it with a fixed URL and the caller's BaseTipsHttpCallback to
 * PostRequestFactory.SimplePostRequest, and calls execute. None of the methods return anything, so
 * results reach the caller only through the callback.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ScenicApi {

	/**
	 * 按区域获取景点RId集
	 * 
	 * @param lat
	 *            纬度
	 * @param lng
	 *            经度
	 */
	public void requestScenicsByArea(String areaId, double lat, double lng,
			BaseTipsHttpCallback callback) {
		Map<String, String> map = new HashMap<String, String>();
		// HashMap accepts a null areaId, so the field is still added.
		map.put("area_id", areaId);
		// String.valueOf gives Java's double text form; for example 24.5 becomes "24.5", but
		// 0.0001 becomes "1.0E-4".
		map.put("lat", String.valueOf(lat));
		map.put("lng", String.valueOf(lng));
		PostRequestFactory.SimplePostRequest request = new PostRequestFactory.SimplePostRequest(
				"http://v2.scenicguide.example/api_v4/Scenic/get_scenic_by_areaid", map, callback);
		request.execute();
	}

	/**
	 * 获取景区信息
	 */
	public void requestDefineScenicInfo(int rid, BaseTipsHttpCallback callback) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("rid", String.valueOf(rid));
		// Only this request adds the fixed "version" field.
		map.put("version", "android");
		PostRequestFactory.SimplePostRequest request = new PostRequestFactory.SimplePostRequest(
				"http://v2.scenicguide.example/api_v4/Scenic/get_define_scenic_info", map, callback);
		request.execute();
	}

	/**
	 * 获取景区内景点集合
	 */
	public void requestSpotsByRid(int rid, BaseTipsHttpCallback callback) {
		Map<String, String> map = new HashMap<String, String>();
		// Same "rid" field name as requestDefineScenicInfo, without the version field.
		map.put("rid", String.valueOf(rid));
		PostRequestFactory.SimplePostRequest request = new PostRequestFactory.SimplePostRequest(
				"http://v2.scenicguide.example/api_v4/Scenic/get_spot_by_rid", map, callback);
		request.execute();
	}

	/**
	 * 获取景点信息
	 */
	public void requestDefineSpotInfo(int spotId, BaseTipsHttpCallback callback) {
		Map<String, String> map = new HashMap<String, String>();
		// The spot's ID goes under "scenic_spot_id", not "rid" as in the other requests.
		map.put("scenic_spot_id", String.valueOf(spotId));
		PostRequestFactory.SimplePostRequest request = new PostRequestFactory.SimplePostRequest(
				"http://v2.scenicguide.example/api_v4/Scenic/get_define_spot_info", map, callback);
		request.execute();
	}
}
