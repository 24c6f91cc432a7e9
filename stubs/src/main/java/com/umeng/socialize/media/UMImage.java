// Stand-in for the umeng share library, written for this project: a plain one that shares nothing.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image of a share, from a resource or from the web.
 */
public class UMImage {

    public enum CompressStyle {
        SCALE,
        QUALITY
    }

    public CompressStyle compressStyle = CompressStyle.SCALE;

    private final int resId;
    private final String url;

    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.resId = 0;
        this.url = url;
    }
}
