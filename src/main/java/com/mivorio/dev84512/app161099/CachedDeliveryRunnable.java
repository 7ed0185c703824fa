/*
 * Hands a bitmap that was already cached to a request's callback, reading the cache again when it
 * runs on the handler's thread.
 */
package com.mivorio.dev84512.app161099;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class CachedDeliveryRunnable implements Runnable {
    final RequestWorker worker;
    final LoadRequest request;

    CachedDeliveryRunnable(RequestWorker worker, LoadRequest request) {
        this.worker = worker;
        this.request = request;
    }

    @Override
    public final void run() {
        if (request.callback != null) {
            // The lookup happens at delivery time, not when the runnable was posted; if the entry
            // is gone by now, nothing is delivered.
            Bitmap bitmap = worker.loader.cache.get(request.url);
            if (bitmap != null) {
                request.callback.onDrawableLoaded(new BitmapDrawable(bitmap));
            }
        }
    }
}
