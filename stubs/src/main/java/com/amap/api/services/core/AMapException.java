package com.amap.api.services.core;

/**
 * Stand-in written for this project (the AMap search SDK is not served): an error of a search,
 * with its code. CODE_AMAP_SUCCESS is the code of a search that worked.
 */
public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;

    private final int errorCode;

    public AMapException(String message) {
        this(message, 0);
    }

    public AMapException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
