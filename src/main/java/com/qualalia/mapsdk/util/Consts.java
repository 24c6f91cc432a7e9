/*
 * Holds fixed locations: the download cache under external storage and four endpoint URLs. Three
 * of the URLs share BASE_API_URL, while the spot list uses its own host.
 */
package com.qualalia.mapsdk.util;

import android.os.Environment;

/**
 * 地图 SDK 的常量：下载缓存目录和地图数据接口
 */
public class Consts {

	/** 下载的压缩包先放在这里，解压后删除 */
	public static final String CACHE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/JQBMap/cache";

	private static final String BASE_API_URL = "http://v2.scenic-api.example/api_v4/";

	/** 景区的地图数据地址和版本 */
	public static final String MAP_INFO_URL = BASE_API_URL + "Maps/get_map_info";

	/** 地图图标资源包、主题包和它们的版本 */
	public static final String MARKER_TYPE_ICON_URL = BASE_API_URL + "Maps/get_marker_type_icon";

	/** 景区标点的名称和类型 */
	public static final String MARKER_NAME_TYPE_URL = BASE_API_URL + "Maps/getMarkerNameTypeForPacketByRid";

	/** 景区的景点列表 */
	public static final String SPOT_LIST_URL = "http://v2.scenicguide.example/api_v4/Scenic/get_spot_by_rid";

	/**
	 * No instance can be made from outside; only the static fields are used.
	 */
	private Consts() {
	}
}
