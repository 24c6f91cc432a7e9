/*
 * Plain holder for the current weather, all three values kept as strings: a code, a temperature
 * with its unit already in the text, and a description; nothing is parsed or checked here.
 */
package com.obrano.trip.base.vo;

/**
 * 当前天气：天气代码（查 weather_code / weather_drawable 得图标）、温度、天气描述
 */
public class WeatherVO {

    private String code;        // 天气代码
    private String temperature; // 温度，如 "28℃"
    private String text;        // 天气描述，如 "晴"

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
