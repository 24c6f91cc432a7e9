/*
 * Static helpers for the map SDK: an MD5 hex digest, a connectivity check and network-type query,
 * an unchecked cast, zip extraction, a great-circle distance and a byte-size label. The two
 * network methods share activeNetwork, and unZip streams each entry through copy with one buffer.
 * Failures are reported as return values ("" for the digest, "error" for the unzip), not thrown.
 */
package com.qualalia.mapsdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 地图 SDK 的工具方法
 */
public class Utils {

	/** 网络类型：无网络、WIFI、移动网络 */
	public static final int NETWORK_NONE = 0;
	public static final int NETWORK_WIFI = 1;
	public static final int NETWORK_MOBILE = 2;

	/** WGS84 椭球长半轴，米 */
	private static final double EARTH_RADIUS = 6378137.0;

	private Utils() {
	}

	/**
	 * 32 位小写十六进制的 MD5。null 按空串计算
	 */
	public static String getMd5(String text) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = digest.digest((text == null ? "" : text).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// Masking gives an int from 0 to 255, so each of the 16 digest bytes becomes
				// exactly two digits, 32 in all; a byte of -1 becomes "ff".
				sb.append(String.format(Locale.US, "%02x", b & 0xFF));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = activeNetwork(context);
		// False when there is no connectivity service or no active network.
		return info != null && info.isConnected();
	}

	/**
	 * NETWORK_WIFI for Wi-Fi, NETWORK_MOBILE for any other connected network, NETWORK_NONE when
	 * there is none.
	 */
	public static int getNetworkType(Context context) {
		NetworkInfo info = activeNetwork(context);
		if (info == null || !info.isConnected()) {
			return NETWORK_NONE;
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
	}

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getSystemService may return null, so the lookup is guarded before asking for the active
		// network.
		return manager == null ? null : manager.getActiveNetworkInfo();
	}

	@SuppressWarnings("unchecked")
	public static <T> T cast(Object object) {
		// Nothing is checked here: by erasure a wrong type only fails with ClassCastException
		// where the caller assigns the result.
		return (T) object;
	}

	/**
	 * 解压到 outDir。返回压缩包里第一项的顶层名称（文件夹或文件），相对 outDir；失败返回 "error"
	 */
	public static String unZip(String zipPath, String outDir) {
		String first = null;
		try {
			File target = new File(outDir);
			target.mkdirs();
			// The trailing separator keeps siblings out: with outDir /a/out, an entry "../out2/x"
			// resolves to /a/out2/x, which does not start with "/a/out/".
			String targetPath = target.getCanonicalPath() + File.separator;
			ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath));
			try {
				ZipEntry entry;
				byte[] buffer = new byte[8192];
				while ((entry = zip.getNextEntry()) != null) {
					File out = new File(target, entry.getName());
					// An entry resolving outside outDir aborts the whole extraction with "error";
					// files already written stay in place.
					if (!out.getCanonicalPath().startsWith(targetPath)) {
						throw new IOException("bad zip entry " + entry.getName());
					}
					if (first == null) {
						// Only the first entry sets the name: "maps/tiles/1.png" gives "maps".
						first = entry.getName().split("/")[0];
					}
					if (entry.isDirectory()) {
						out.mkdirs();
					} else {
						// The parent is created because an archive may list a file before its
						// folder entry, or without one.
						out.getParentFile().mkdirs();
						OutputStream os = new FileOutputStream(out);
						try {
							copy(zip, os, buffer);
						} finally {
							os.close();
						}
					}
					zip.closeEntry();
				}
			} finally {
				zip.close();
			}
		} catch (Exception e) {
			L.e("Utils", "unZip: " + e);
			return "error";
		}
		return first == null ? "error" : first;
	}

	private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
		int len;
		// On a ZipInputStream, read returns -1 at the end of the current entry, so one call copies
		// exactly one entry.
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
	}

	/**
	 * 两点间的球面距离，米。参数顺序：经度、纬度、经度、纬度
	 */
	public static double distance(double lon1, double lat1, double lon2, double lat2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
				* Math.sin(dLon / 2) * Math.sin(dLon / 2);
		// Haversine: one degree of latitude gives dLat 0.017453, a about 7.615e-5, and about
		// 111319 m. Capping at 1 keeps rounding from pushing asin past its domain into NaN.
		return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
	}

	/**
	 * 字节数的可读形式，如 512 为 "0.50KB"，3145728 为 "3.00MB"
	 */
	public static String bytes2kb(long bytes) {
		// Anything under 1 MB stays in KB: 1536 gives "1.50KB", 1048575 gives "1024.00KB".
		if (bytes >= 1024 * 1024) {
			return String.format(Locale.US, "%.2fMB", bytes / 1024f / 1024f);
		}
		return String.format(Locale.US, "%.2fKB", bytes / 1024f);
	}
}
