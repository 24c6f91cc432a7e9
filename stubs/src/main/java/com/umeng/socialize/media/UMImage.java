// Stand-in for the umeng share library, written for this project: a plain one that shares nothing.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image of a share, from a resource.
 */
public class UMImage {

    public enum CompressStyle {
        SCALE,
        QUALITY
    }

    public CompressStyle compressStyle = CompressStyle.SCALE;

    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
