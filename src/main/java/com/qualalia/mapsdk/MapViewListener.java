/*
 * Callbacks an app passes to MapView.openMap for open results, view changes, taps, long press and
 * navigation.
 */
package com.qualalia.mapsdk;

public interface MapViewListener{
	/************/
	void onOpenMap(boolean isOk);
	/************/
	void onScale();
	void onPan(); 
	void onRotate();
	void onUpdate();
	/************/
	void onClickPoi(int type, String uuid);
	void onlongPress(MapLonlat position);
	void onNorthFlag();

    void onNavNearCB(float dis, int dir, int err);
}
