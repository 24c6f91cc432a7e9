/*
 * Plain response holder with a code, a message and a QR content string.
 */
package com.obrano.trip.base.vo;

public class UserQrVO {
    public int code;
    public String msg;
    public String qrContent;
}
