/*
 * Callback that receives the drawable once an image request finishes loading.
 */
package com.mivorio.dev84512.app161099;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
	void onDrawableLoaded(Drawable drawable);
}
