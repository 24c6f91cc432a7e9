/*
 * Filled from the spot list answer; either address is null when the answer leaves it out.
 */
package com.qualalia.mapsdk.entity;

import java.io.Serializable;

/**
 * 景点的一段语音：m3u8 流地址和普通文件地址
 */
public class AudioInfo implements Serializable {
	private String url;
	private String m3u8;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getM3u8() {
		return m3u8;
	}

	public void setM3u8(String m3u8) {
		this.m3u8 = m3u8;
	}
}
