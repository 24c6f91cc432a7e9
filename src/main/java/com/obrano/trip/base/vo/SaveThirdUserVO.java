/*
 * A plain holder with public fields for a result code, message, link URL and guid; it has no logic
 * and no parceling.
 */
package com.obrano.trip.base.vo;

/**
 * userVO
 *
 */
public class SaveThirdUserVO {
    public int code;
    public String msg;
    public String linkUrl;
    public String guid;


}
