/*
 * Holds a description of the device as eight strings: hardware board, manufacturer, brand and
 * model, the two phone identifiers, and the system's API level and release name. It has no logic
 * of its own; it is Serializable through its base class, so a filled instance can be stored or
 * sent as a whole, and every field is text, numbers included.
 */
package com.obrano.trip.base.vo.base;

/**
 * 手机设备信息
 * <p>
 * Filled by TelephonyInfo.getMobileInfo from android.os.Build and the TelephonyManager. imei and
 * imsi are "" when the phone state permission is not granted.
 */
public class MobileInfo extends BaseSerializableVO {

    private String board;
    private String manufacturer;
    private String brand;
    private String model;
    /**
     * An empty string here means the identifier could not be read, so test for empty as well as
     * null.
     */
    private String imei;
    private String imsi;
    /**
     * API level as a string, e.g. "28".
     */
    private String version;
    /**
     * User-visible release, e.g. "9".
     */
    private String versionRelease;

    public String getBoard() {
        return board;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionRelease() {
        return versionRelease;
    }

    public void setVersionRelease(String versionRelease) {
        this.versionRelease = versionRelease;
    }
}
