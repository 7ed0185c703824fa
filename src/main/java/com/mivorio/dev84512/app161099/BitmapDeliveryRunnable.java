/*
 * Hands a freshly downloaded bitmap to a request's callback as a BitmapDrawable. RequestWorker
 * posts it to the loader's Handler, so the callback runs on that handler's thread.
 */
package com.mivorio.dev84512.app161099;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class BitmapDeliveryRunnable implements Runnable {
    final RequestWorker worker;
    final LoadRequest request;
    final Bitmap bitmap;

    BitmapDeliveryRunnable(RequestWorker worker, LoadRequest request, Bitmap bitmap) {
        this.worker = worker;
        this.request = request;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // Requests queued without a callback are skipped.
        if (request.callback != null) {
            request.callback.onDrawableLoaded(new BitmapDrawable(bitmap));
        }
    }
}
