/*
 * Animates the header scroll from one Y to another over 190 ms. It reposts itself to the handler
 * about every 16 ms and passes each eased position to setHeaderScroll. stop cancels the run and
 * removes any queued repost.
 */
package com.mivorio.dev84512.app161099;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class SmoothScrollRunnable implements Runnable {
    final PullToRefreshBase target;
    private final int startY;
    private final int targetY;
    private final Interpolator interpolator;
    private final int SMOOTH_SCROLL_DURATION_MS = 190;
    private boolean continueRunning;
    private long startTime;
    private int currentY;
    private final Handler handler;

    {
        continueRunning = true;
        startTime = -1L;
        currentY = -1;
    }

    public SmoothScrollRunnable(PullToRefreshBase target, Handler handler, int fromY, int toY) {
        this.target = target;
        this.handler = handler;
        this.startY = fromY;
        this.targetY = toY;
        interpolator = new AccelerateDecelerateInterpolator();
    }

    public final void stop() {
        continueRunning = false;
        handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        /*
         * Only set startTime if this is the first time we're starting,
         * else actually calculate the Y delta
         */
        if (startTime == -1L) {
            // The first pass only records the start time, so movement begins on the next frame.
            startTime = System.currentTimeMillis();
        } else {

            /*
             * Progress is computed in long, scaled to the range 0..1000
             */
            long normalizedTime = 1000L
                    * (System.currentTimeMillis() - startTime) / SMOOTH_SCROLL_DURATION_MS;
            // For example, 95 ms after the start gives 1000 * 95 / 190 = 500, half way; after 190
            // ms the value is clamped to 1000.
            normalizedTime = Math.max(
                    Math.min(normalizedTime, 1000L), 0L);

            // With startY 0 and targetY -100, progress 500 gives 0.5 on the accelerate-decelerate
            // curve, so deltaY is 50 and currentY is -50.
            final int deltaY = Math.round((startY - targetY)
                    * interpolator
                    .getInterpolation(normalizedTime / 1000f));
            currentY = startY - deltaY;
            target.setHeaderScroll(currentY);
        }

        // If we're not at the target Y, keep going...
        if (continueRunning && targetY != currentY) {
            // Reposts until currentY reaches targetY, which happens once progress clamps at 1000
            // and the curve returns 1.
            handler.postDelayed(this, 16);
        }
    }
}
