/*
 * Serves two NetTravel answers: getScenicInfo fills only mapUrl and mapVersion, while getSpotList
 * fills only lng, lat and audio, so the other fields stay null.
 */
package com.qualalia.mapsdk.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 景区或景点：地图数据的地址和版本（景区），坐标和语音（景点）。坐标是文本，可能为空
 */
public class SpotInfo implements Serializable {
	private String lng;
	private String lat;
	/**
	 * getSpotList sets an empty list, not null, for a spot without audio.
	 */
	private ArrayList<AudioInfo> audio;
	private String mapUrl;
	private String mapVersion;

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public ArrayList<AudioInfo> getAudio() {
		return audio;
	}

	public void setAudio(ArrayList<AudioInfo> audio) {
		this.audio = audio;
	}

	public String getMapUrl() {
		return mapUrl;
	}

	public void setMapUrl(String mapUrl) {
		this.mapUrl = mapUrl;
	}

	public String getMapVersion() {
		return mapVersion;
	}

	public void setMapVersion(String mapVersion) {
		this.mapVersion = mapVersion;
	}
}
