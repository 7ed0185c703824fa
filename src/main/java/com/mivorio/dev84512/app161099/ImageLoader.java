package com.mivorio.dev84512.app161099;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.util.ArrayList;

public class ImageLoader {
    private static final String TAG = ImageLoader.class.getName();
    final BitmapCache cache;
    final ArrayList pending;
    final Handler handler;
    private final RequestWorker workerRunnable;
    private Thread thread;

    private ImageLoader(BitmapCache cache) {
        // The handler binds to the constructing thread's looper, so callbacks run on that thread.
        handler = new Handler();
        workerRunnable = new RequestWorker(this);
        thread = new Thread(workerRunnable);
        this.cache = cache;
        pending = new ArrayList();
    }

    public static ImageLoader create() {
        return new ImageLoader(new MemoryBitmapCache());
    }

    /**
     * Returns a drawable at once on a cache hit; otherwise queues the request and returns null,
     * delivering the result later through the callback.
     */
    public final synchronized Drawable load(final String url, final DrawableCallback callback) {
        if (cache.contains(url)) {
            Bitmap bitmap = cache.get(url);
            if (bitmap != null) {
                return new BitmapDrawable(bitmap);
            }
        }
        LoadRequest request = new LoadRequest(this);
        request.url = url;
        request.callback = callback;
        pending.add(request);
        // A thread cannot be restarted, so a finished worker is replaced by a new thread running
        // the same runnable. The worker marks itself finished under this loader's lock when it
        // finds the queue empty, so a request added after that still gets a thread.
        if (thread.getState() == Thread.State.NEW) {
            thread.start();
        } else if (workerRunnable.finished || thread.getState() == Thread.State.TERMINATED) {
            workerRunnable.finished = false;
            thread = new Thread(workerRunnable);
            thread.start();
        }

        return null;
    }

}
