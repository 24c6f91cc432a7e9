package com.qualalia.mapsdk;

import android.text.TextPaint;

/**
 * Settings of the map view, set once by the app before a map opens: where the offline map data
 * and its resources lie, the paint of its labels and the scale of its pixels.
 */
public class MapConfig {

    private static final String ENGINE_VERSION = "1.0";

    private static String mapPath;
    private static String mapResPath;
    private static TextPaint textpaint;
    private static float pixScale = 1f;

    private MapConfig() {
    }

    public static String engineVersion() {
        return ENGINE_VERSION;
    }

    public static String getMapPath() {
        return mapPath;
    }

    public static void setMapPath(String path) {
        mapPath = path;
    }

    public static String getMapResPath() {
        return mapResPath;
    }

    public static void setMapResPath(String path) {
        mapResPath = path;
    }

    public static TextPaint getTextpaint() {
        return textpaint;
    }

    public static void setTextpaint(TextPaint paint) {
        textpaint = paint;
    }

    public static float getPixScale() {
        return pixScale;
    }

    public static void setPixScale(float scale) {
        pixScale = scale;
    }
}
