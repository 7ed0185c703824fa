/*
 * Runnable that shows its message as a short toast, using the RssService as the context, each time
 * it runs.
 */
package com.mivorio.dev84512.app161099;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
    final RssService service;
    String message;

    public ToastRunnable(RssService service, String message) {
        this.service = service;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(this.service, this.message, Toast.LENGTH_SHORT).show();
    }
}
