package com.qualalia.mapsdk;

/**
 * Receives the length of a route drawn or a navigation started by MapView, in metres.
 */
public interface MapGetdistance {
	void getDistance(float distance);
}
