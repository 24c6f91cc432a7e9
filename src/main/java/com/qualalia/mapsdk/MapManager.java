/*
 * Makes sure a scenic area's map data, resource pack and theme are on local storage, then reports
 * the unzipped data folder name to a ResultCallBack. getMapByRid or getMapByUrl sets mapPath,
 * mapVersion and the callback, then checkMap records which parts exist locally in boolean flags.
 * executeDownload then walks steps 1 to 4 (data, resources, theme, open). Each step either moves
 * on or starts a download whose callback continues with the next step. onPath fires only once both
 * openMap and the spot list request have finished, whichever finishes second. Paths, URLs and
 * versions are kept in SharedPreferences under MD5-hashed keys.
 */
package com.qualalia.mapsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.qualalia.mapsdk.entity.MapData;
import com.qualalia.mapsdk.entity.SpotInfo;
import com.qualalia.mapsdk.service.NetTravel;
import com.qualalia.mapsdk.util.Consts;
import com.qualalia.mapsdk.util.FileService;
import com.qualalia.mapsdk.util.L;
import com.qualalia.mapsdk.util.Utils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@SuppressWarnings("unchecked")
public class MapManager {

	private static final String TAG = "MapManager";

	/**
	 * mapPath is the remote map URL; it also serves as the preference key for the cached folder
	 * name and, with MAP_VERSION appended, for the stored version.
	 */
	private String mapVersion;
	private String mapPath;
	private ResultCallBack callBack;

	private String MAP_PATH;
	private String MAP_DAT;
	private String MAP_RES;

	/**
	 * Preference file name and fixed keys; every key is hashed by getMapInfo and setMapInfo before
	 * use.
	 */
	private static final String MAP_INFO = "tips_jmap_info";
	private static final String MAP_VERSION = "jmap_map_version";
	private static final String PACKET_URL = "jmap_packet_url";
	private static final String CONFIG_VERSION = "jmap_version_url";
	private static final String THEME_URL = "jmap_theme_url";

	/**
	 * Set by checkMap and read by executeDownload to decide which steps can be skipped.
	 */
	private boolean mapData = false;
	private boolean mapRes = false;
	private boolean mapTheme = false;
	private boolean mapDataVersion = false;
	private boolean mapConfigVersion = false;
	/**
	 * Two asynchronous paths must both finish before onPath: the spot list sets spotsReady and
	 * openMap sets mapReady.
	 */
	private boolean spotsReady = false;
	private boolean mapReady = false;
	/**
	 * Static, so it is shared by all instances; it is overwritten only when a spot list request
	 * succeeds.
	 */
	protected static ArrayList<SpotInfo> mInfos;
	private Context context;

	public MapManager(Context context) {
		this.context = context;
		MAP_PATH = MapConfig.getMapPath();
		MAP_DAT = MapConfig.getMapPath() + "/dat";
		MAP_RES = MapConfig.getMapPath() + "/res";
	}

	/**
	 * Returns null when the hashed key has never been stored.
	 */
	private String getMapInfo(String key) {
		String md5Key = Utils.getMd5(key);
		SharedPreferences preferences = context.getSharedPreferences(MAP_INFO,
				Context.MODE_PRIVATE);
		return preferences.getString(md5Key, null);
	}

	private void setMapInfo(String key, String value) {
		String md5Key = Utils.getMd5(key);
		SharedPreferences preferences = context.getSharedPreferences(MAP_INFO,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(md5Key, value);
		// apply() updates the in-memory preferences at once and writes to disk in the background,
		// so later reads in this class see the value.
		editor.apply();
	}

	public int dip2px(float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel for positive values, e.g. 15dp at density 1.5 is
		// 22.5 + 0.5 = 23.
		return (int) (dpValue * scale + 0.5f);
	}

	public void getMapByRid(final String rid, final ResultCallBack callBack) {
		// A null callback makes the call a no-op; later steps call the callback without checks.
		if (callBack == null) {
			return;
		}

		this.callBack = callBack;

		if (TextUtils.isEmpty(rid)) {
			callBack.onStep("暂无此地图");
			callBack.onPath("");
			return;
		}

		spotsReady = false;
		mapReady = false;
		if (Utils.isNetworkConnected(context)) {
			getSpotsByRid(rid);
		} else {
			// Offline, the spot list is skipped, so only the map path gates onPath.
			spotsReady = true;
		}

		// Runs whether or not the spot list was requested; a type of 1 carries a SpotInfo with the
		// map URL and version, and any other type ends the flow with an empty path.
		new NetTravel(context).getScenicInfo(rid,
				new NetTravel.RequestCallback() {
					@Override
					public void onResult(int type, Object data,
							String... msg) {
						if (type == 1) {
							SpotInfo si = (SpotInfo) data;
							mapPath = si.getMapUrl();
							mapVersion = si.getMapVersion();
							checkMap();
						} else {
							callBack.onStep("该景区没有地图");
							callBack.onPath("");
						}
					}
				});

	}

	private void getSpotsByRid(String rid) {
		if (TextUtils.isEmpty(rid)) {
			spotsReady = true;
			if (mapReady && callBack != null) {
				String cachePath = getMapInfo(mapPath);
				callBack.onPath(cachePath);
			}
			return;
		}

		new NetTravel(context).getSpotList(rid,
				new NetTravel.RequestCallback() {
					@Override
					public void onResult(int type, Object data,
							String... msg) {
						if (type == 1) {
							mInfos = (ArrayList<SpotInfo>) Utils.cast(data);
						}
						// Set even on failure, so a failed spot list does not block delivery; if
						// openMap already ran, this callback is the one that calls onPath.
						spotsReady = true;
						if (mapReady && callBack != null) {
							String cachePath = getMapInfo(mapPath);
							callBack.onPath(cachePath);
						}
					}
				});
	}

	/**
	 * The callback is not null-checked here, so it must be non-null; the spot list is treated as
	 * done.
	 */
	public void getMapByUrl(String mapUrl, String mapVersion,
			ResultCallBack callBack) {
		this.callBack = callBack;

		if (mapUrl == null) {
			callBack.onStep("该景区暂无地图数据");
			callBack.onPath("");
			return;
		}

		spotsReady = true;

		this.mapPath = mapUrl;
		this.mapVersion = mapVersion;

		checkMap();
	}

	/**
	 * The flags below are reset on each check, so a reused instance does not keep earlier
	 * results.
	 */
	private void checkMap() {
		callBack.onStep("检查地图资源");
		mapData = false;
		mapRes = false;
		mapTheme = false;
		mapDataVersion = false;
		mapConfigVersion = false;
		mapReady = false;

		// The cached value is the folder name that Utils.unZip returned, resolved under MAP_DAT.
		String cachePath = getMapInfo(mapPath);
		if (cachePath != null) {
			L.d(TAG, "cachePath:" + cachePath + "/");
			File dataFile = new File(MAP_DAT + "/" + cachePath);
			L.d(TAG, dataFile.getAbsolutePath());
			if (dataFile.exists()) {
				mapData = true;
			}
		}

		// True whenever MAP_RES has at least one entry; the hash itself is not compared here.
		String resMd5 = getResMd5();
		if (!TextUtils.isEmpty(resMd5)) {
			mapRes = true;
		}

		// The theme counts as present only if MAP_PATH/JQBMapTheme exists; it has no version
		// check.
		File fileFile = new File(MAP_PATH + "/JQBMapTheme");
		if (fileFile.exists()) {
			mapTheme = true;
		}

		// A new version is recorded only after its data has been downloaded and unzipped.
		String oldMapVersion = getMapInfo(mapPath + MAP_VERSION);
		if (mapVersion != null && mapVersion.equals(oldMapVersion)) {
			mapDataVersion = true;
		}

		// Only on network type 1 is the remote resource config fetched; otherwise the resource
		// version is treated as current and the steps start at once.
		if (Utils.getNetworkType(context) == 1) {
			if (Utils.isNetworkConnected(context)) {
				if (Utils.getNetworkType(context) == 1) {
					new NetTravel(context)
							.getMapRes(new NetTravel.RequestCallback() {
								@Override
								public void onResult(int type, Object data,
										String... msg) {
									if (type == 1) {
										String pUrl = msg[0];
										String vUrl = msg[1];
										String tUrl = msg[2];
										// An equal version means the resource pack is current.
										// Otherwise the pack and theme URLs are stored for downloadRes and
										// downloadTheme. msg must hold at least three entries.
										if (vUrl.equals(getMapInfo(CONFIG_VERSION))) {
											mapConfigVersion = true;
										} else {
											setMapInfo(PACKET_URL, pUrl);
											setMapInfo(THEME_URL, tUrl);
										}
										executeDownload(1);
									} else {
										// On this failure no step runs and onPath is never called.
										callBack.onStep("连接失败！请检查网络！");
									}
								}
							});
				}
			} else {
				mapConfigVersion = true;
				executeDownload(1);
			}
		} else {
			mapConfigVersion = true;
			executeDownload(1);
		}
	}

	/**
	 * Called with 1 and recursing up to step 4. On network type 1, data and resources must also
	 * match their stored versions; on other types any local copy is kept. E.g. data present but
	 * version changed gives downloadData on type 1 and skips to step 2 otherwise.
	 */
	private void executeDownload(int step) {
		L.d(TAG, "地图资源检查完成，结果如下：" + "\n  地图数据" + mapData + "\n  资源数据"
				+ mapRes + "\n  主题数据" + mapTheme + "\n  地图版本" + mapDataVersion
				+ "\n  资源版本" + mapConfigVersion);
		switch (step) {
		case 1: // 数据
			if (Utils.getNetworkType(context) == 1) {
				if (mapData && mapDataVersion) {
					executeDownload(2);
				} else {
					downloadData();
				}
			} else {
				if (mapData) {
					executeDownload(2);
				} else {
					downloadData();
				}
			}
			break;

		case 2: // 资源
			if (Utils.getNetworkType(context) == 1) {
				if (mapRes && mapConfigVersion) {
					executeDownload(3);
				} else {
					downloadRes();
				}
			} else {
				if (mapRes) {
					executeDownload(3);
				} else {
					downloadRes();
				}
			}
			break;

		case 3: // 主题
			if (mapTheme) {
				executeDownload(4);
			} else {
				downloadTheme();
			}
			break;

		case 4:
			openMap();
			break;
		}
	}

	private void downloadData() {
		callBack.onStep("下载地图数据");
		// The zip is cached in Consts.CACHE_PATH and deleted after unzipping. Success stores the
		// folder name and version, so checkMap can skip this step next time; failure stops with
		// onStep only.
		new FileService().downloadFile(mapPath, Consts.CACHE_PATH, "zip",
				new FileService.ResultCallBack() {
					@Override
					public void onResult(int type, String path) {
						if (type == 1) {
							callBack.onStep("解析文件");
							L.d(TAG, "path:" + path);
							// Utils.unZip returns "error" on failure; otherwise the returned
							// string is stored as-is and later joined as MAP_DAT + "/" + value in
							// checkMap.
							String unzipPath = Utils.unZip(path, MAP_DAT);
							new File(path).delete();
							if (unzipPath.equals("error")) {
								L.d(TAG, "解压失败");
								callBack.onStep("地图解压失败");
							} else {
								L.d(TAG, "解压成功");
								setMapInfo(mapPath, unzipPath);
								setMapInfo(mapPath + MAP_VERSION, mapVersion);
								executeDownload(2);
							}
						} else {
							L.d(TAG, "下载地图包失败");
							callBack.onStep("下载文件出错，请检查网络");
						}
					}

					@Override
					public void onLength(int length) {
						L.d(TAG, "地图大小：" + length);
						callBack.onSize(length);
					}

					@Override
					public void onProgress(int progress) {
						L.d(TAG, "当前进度：" + progress);
						callBack.onProgress(progress);
					}
				});
	}

	private void downloadRes() {
		callBack.onStep("检查地图配置信息");
		// The config is fetched again here, because checkMap may have skipped it or found the
		// version already stored.
		new NetTravel(context).getMapRes(new NetTravel.RequestCallback() {
			@Override
			public void onResult(int type, Object data, String... msg) {
				if (type == 1) {
					String pUrl = msg[0];
					String vUrl = msg[1];
					String tUrl = msg[2];
					setMapInfo(PACKET_URL, pUrl);
					setMapInfo(THEME_URL, tUrl);
					callBack.onStep("下载地图资源文件");
					new FileService().downloadFile(pUrl, Consts.CACHE_PATH,
							"zip", new FileService.ResultCallBack() {
								@Override
								public void onResult(int type, String path) {
									if (type == 1) {
										callBack.onStep("解析文件");
										L.d(TAG, "下载资源成功");
										boolean unPath = unZipForRes(path,
												MAP_RES);
										new File(path).delete();
										if (!unPath) {
											L.d(TAG, "解压失败");
											callBack.onStep("地图解压失败");
										} else {
											L.d(TAG, "解压成功");
											String resMd5 = getResMd5();
											// CONFIG_VERSION is written only after a successful
											// unzip, so a failed pack is downloaded again on the
											// next check.
											setMapInfo(MAP_RES, resMd5);
											setMapInfo(CONFIG_VERSION, vUrl);
											executeDownload(3);
										}
									} else {
										callBack.onStep("下载文件出错，请检查网络");
									}
								}

								@Override
								public void onLength(int length) {
									callBack.onSize(length);
								}

								@Override
								public void onProgress(int progress) {
									callBack.onProgress(progress);
								}
							});
				} else {
					callBack.onStep("连接失败！请检查网络！");
				}
			}
		});
	}

	private void downloadTheme() {
		callBack.onStep("下载地图配置文件");
		// Reads the URL stored by checkMap or downloadRes; the zip is unzipped directly into
		// MAP_PATH.
		String url = getMapInfo(THEME_URL);
		new FileService().downloadFile(url, Consts.CACHE_PATH, "zip",
				new FileService.ResultCallBack() {
					@Override
					public void onResult(int type, String path) {
						// This step message is sent before the type check, so it appears on
						// failure too.
						callBack.onStep("解析文件");
						if (type == 1) {
							String unzipPath = Utils.unZip(path, MAP_PATH);
							new File(path).delete();
							if (unzipPath.equals("error")) {
								L.d(TAG, "解压失败");
								callBack.onStep("下载文件出错，请检查网络");
							} else {
								L.d(TAG, "解压成功");
								executeDownload(4);
							}
						} else {
							callBack.onStep("下载文件出错，请检查网络");
						}
					}

					@Override
					public void onLength(int length) {
						callBack.onSize(length);
					}

					@Override
					public void onProgress(int progress) {
						callBack.onProgress(progress);
					}
				});

	}

	/**
	 * If the spot list is still pending, its callback delivers onPath later using the same cached
	 * path.
	 */
	private void openMap() {
		mapReady = true;
		if (spotsReady) {
			String path = getMapInfo(mapPath);
			callBack.onPath(path);
		} else {
			callBack.onStep("获取景点列表");
		}
	}

	/**
	 * Hashes the concatenated absolute paths of the direct children of MAP_RES, so it reflects
	 * file names, not contents; a missing or empty folder gives "". listFiles order is not
	 * specified.
	 */
	private String getResMd5() {
		String md5 = "";
		File file = new File(MAP_RES);
		StringBuffer fileNames = new StringBuffer();
		if (file.exists()) {
			File[] files = file.listFiles();
			if (files != null && files.length != 0) {
				int length = files.length;
				for (int i = 0; i < length; i++) {
					fileNames.append(files[i].getAbsolutePath());
				}
				md5 = fileNames.toString();
				L.d(TAG, "md5:" + md5);
			}
		}
		if (TextUtils.isEmpty(md5)) {
			return "";
		} else {
			return Utils.getMd5(md5);
		}
	}

	/**
	 * Returns false if a directory cannot be created or any exception occurs; the zip stream is
	 * closed in finally either way.
	 */
	protected static boolean unZipForRes(String zipFileString,
			String outPathString) {
		ZipInputStream inZip = null;
		try {
			new File(outPathString).mkdirs();
			inZip = new ZipInputStream(new FileInputStream(
					zipFileString));
			ZipEntry zipEntry;

			while ((zipEntry = inZip.getNextEntry()) != null) {
				L.d(TAG, zipEntry.getName());
				if (zipEntry.isDirectory()) {
					File dir = new File(outPathString, zipEntry.getName());
					L.d(TAG, "dir:" + dir);

					if (!dir.exists()) {
						if (!dir.mkdirs())
							return false;
					}

					inZip.closeEntry();
				} else {
					// The File built from the entry name is only used to split it. For
					// "img/a.png", getName is "a.png", lastIndexOf gives 4 and SubPath is "img/",
					// so out/img/ is created while the bytes go to out/a.png.
					File f = new File(zipEntry.getName());
					if (f.isDirectory()) {
						f.mkdirs();
					}

					L.d(TAG, "Name:" + f.getName());
					L.d(TAG, "Path:" + f.getPath());
					String getPath = f.getPath();
					int index = getPath
							.lastIndexOf(f.getName());
					String SubPath = getPath.substring(0, index);
					File parentDir = new File(outPathString + "/" + SubPath);

					if(parentDir.isDirectory()){
						L.d("==================================");
					}
					parentDir.mkdirs();

					// entries are written flat into the output folder by file name
					FileOutputStream out = new FileOutputStream(outPathString
							+ "/" + f.getName());
					DataOutputStream dos = new DataOutputStream(out);
					byte[] b = new byte[1024];
					int len;

					// Copies the current entry in 1024-byte chunks; read returns -1 at the end of
					// the entry, not the end of the archive.
					while ((len = inZip.read(b)) != -1) {
						dos.write(b, 0, len);
					}
					dos.close();
					out.close();
					inZip.closeEntry();
				}
			}

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (inZip != null) {
				try {
					inZip.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	protected void UpdateMapData(String mMapid, String version) {
		new NetTravel(context).updateMapData(mMapid,
				new NetTravel.RequestCallback() {
					@Override
					public void onResult(int type, Object data, String... msg) {
						if (type == 1) {
							final ArrayList<MapData> mapDatas = (ArrayList<MapData>) Utils
									.cast(data);
							if (mapDatas != null) {
								final ArrayList<Integer> Idlist = new ArrayList<Integer>();
								final ArrayList<String> Namelist = new ArrayList<String>();
								final ArrayList<Integer> Rankinglist = new ArrayList<Integer>();
								for (MapData mapData : mapDatas) {
									// Entries with a null id are skipped; a non-numeric id or type
									// makes Integer.parseInt throw inside this callback.
									if (mapData.getId() != null) {
										Idlist.add(Integer.parseInt(mapData.getId()));
										Namelist.add(mapData.getName());
										Rankinglist.add(Integer.parseInt(mapData.getType()));
									}
								}
								new Thread() {
									@Override
									public void run() {
										super.run();
									}
								};

							}
						}
					}
				});
	}
}
