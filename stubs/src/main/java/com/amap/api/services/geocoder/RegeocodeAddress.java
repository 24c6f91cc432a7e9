package com.amap.api.services.geocoder;

/*
 * Stand-in written for this project (the AMap geocoder is a server that can not be had).
 */
public class RegeocodeAddress {

    private final String formatAddress;

    RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
