/*
 * Holds one coordinate as two doubles, set together through set or one at a time; both are 0.0
 * until set.
 */
package com.qualalia.mapsdk;

/**
 * 经纬度坐标：经度在前，纬度在后，与地图引擎的参数顺序一致
 */
public class MapLonlat {
	//经度
	private double longitude;
	//纬度
	private double latitude;

	public MapLonlat() {
	}

	/**
	 * Arguments follow the engine's order, longitude first: new MapLonlat(116.4, 39.9) has
	 * longitude 116.4.
	 */
	public MapLonlat(double longitude, double latitude) {
		set(longitude, latitude);
	}

	/**
	 * 设置经纬度
	 * @param longitude 经度
	 * @param latitude	纬度
	 */
	public void set(double longitude, double latitude) {
		this.longitude = longitude;
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	@Override
	public String toString() {
		// Gives e.g. "lon = 116.4, lat = 39.9".
		return "lon = " + longitude + ", lat = " + latitude;
	}
}
