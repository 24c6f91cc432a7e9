package com.amap.api.services.geocoder;

/*
 * Stand-in written for this project (the AMap geocoder is a server that can not be had).
 */
/** The answer of an address lookup (the stand-in makes none). */
public class GeocodeResult {
}
