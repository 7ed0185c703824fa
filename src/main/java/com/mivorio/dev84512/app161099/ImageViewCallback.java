/*
 * Puts a loaded drawable into an ImageView only if the view has not been reclaimed and its tag
 * still matches the expected tag, ignoring case.
 */
package com.mivorio.dev84512.app161099;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewCallback implements DrawableCallback {
	private final SoftReference viewRef;
	private final String expectedTag;
	
	public ImageViewCallback(ImageView view, String expectedTag) {
		this.viewRef = new SoftReference(view);
		this.expectedTag = expectedTag;
	}
	
	@Override
	public final void onDrawableLoaded(Drawable drawable) {
		ImageView view = (ImageView) viewRef.get();
		if (view == null) return;
		String tag = (String) view.getTag();
		// A null tag counts as a match. Clearing the tag afterwards means any later delivery to
		// this view is accepted as well.
		if (tag != null ? tag.equalsIgnoreCase(this.expectedTag) : true) {
			view.setImageDrawable(drawable);	
			view.setTag(null);
		}		
	}
}
