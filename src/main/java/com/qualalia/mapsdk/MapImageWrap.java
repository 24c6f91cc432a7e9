package com.qualalia.mapsdk;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * The images of one native map by name (marks, navigation start and end). The renderer looks an
 * image up by the name given to addMark or setNav and reads its pixels through BitmapWrap.
 */
class MapImageWrap {
	final long nativeMap;
	private final HashMap<String, Bitmap> images = new HashMap<>();

	MapImageWrap(long nativeMap) {
		this.nativeMap = nativeMap;
	}

	/**
	 * A later image under the same name replaces the earlier one. A null name or bitmap is ignored.
	 */
	synchronized void setImage(String name, Bitmap bitmap) {
		if (name == null || bitmap == null) return;
		images.put(name, bitmap);
	}

	synchronized Bitmap getImage(String name) {
		return images.get(name);
	}
}
