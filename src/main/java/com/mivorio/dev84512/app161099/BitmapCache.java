/*
 * Contract for storing and looking up bitmaps, keyed by their URL string.
 */
package com.mivorio.dev84512.app161099;

import android.graphics.Bitmap;

public interface BitmapCache {
	Bitmap get(String url);
	void put(String url, Bitmap bitmap);
	boolean contains(String url);
}
