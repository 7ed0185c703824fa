/*
 * Keeps bitmaps in a HashMap of soft references keyed by URL, so the garbage collector may drop
 * images under memory pressure.
 */
package com.mivorio.dev84512.app161099;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class MemoryBitmapCache implements BitmapCache {
	private final HashMap entries;

	{
		entries = new HashMap();
	}

	@Override
	public final Bitmap get(String name) {
		SoftReference ref = (SoftReference) entries.get(name);
		return (Bitmap) ref.get();
	}

	@Override
	public final void put(String name, Bitmap bitmap) {
		SoftReference ref = new SoftReference(bitmap);
		entries.put(name, ref);
	}

	@Override
	public final boolean contains(String name) {
		// Returns true even when the soft reference has been cleared, so callers also check get
		// for null.
		return entries.containsKey(name);
	}

}
