package com.qualalia.mapsdk;

/**
 * Progress of MapManager getting a map ready: each step's message, the size of a download and how
 * far it got, then the map data path to open ("" when there is no map).
 */
public interface ResultCallBack {
	void onStep(String step);

	void onSize(int size);

	void onProgress(int progress);

	void onPath(String path);
}
