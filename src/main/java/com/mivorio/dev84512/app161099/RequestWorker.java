/*
 * Background loop that takes ImageLoader's pending requests in order and serves each one from the
 * cache or by download. Deliveries are posted to the loader's Handler.
 */
package com.mivorio.dev84512.app161099;

import android.graphics.Bitmap;

final class RequestWorker implements Runnable {
    final ImageLoader loader;
    // Set under the loader's lock when the loop ends; ImageLoader then starts a new thread.
    boolean finished;

    RequestWorker(ImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        synchronized (this) {
            while (true) {
                LoadRequest request;
                synchronized (loader) {
                    // The emptiness check and the finished flag are both set under the loader's
                    // lock, so load cannot add a request between the check and the exit without
                    // seeing the worker as finished.
                    if (loader.pending.size() == 0) {
                        finished = true;
                        return;
                    }
                    request = (LoadRequest) loader.pending.remove(0);
                }

                if (loader.cache.contains(request.url) && loader.cache.get(request.url) != null) {
                    loader.handler.post(new CachedDeliveryRunnable(this, request));
                    continue;
                }

                Bitmap bitmap = BitmapDownloader.download(request.url);
                // A failed download posts nothing, so that request's callback is never called.
                if (bitmap != null) {
                    loader.cache.put(request.url, bitmap);
                    loader.handler.post(new BitmapDeliveryRunnable(this, request, bitmap));

                }
            }
        }
    }
}
