/*
 * Runs the pull gesture as a three-state machine (pull, release, refreshing) over touch events,
 * and scrolls the whole layout to negative y to bring the hidden header into view.
 * onInterceptTouchEvent and onTouchEvent share initialY and dragging through startsDrag. pullTo
 * maps finger travel to a scroll and flips the header label, and smoothScrollTo animates on a
 * main-thread handler. A screen must call onRefreshComplete when its work ends, or the header
 * stays shown and no new pull can start.
 */
package com.mivorio.dev84512.app161099;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A PullToRefreshHeader above a refreshable view, the header scrolled out of sight. Pulling down
 * while the view is at its top scrolls the header in; released past its height, the header shows
 * "refreshing" and the RefreshListener is called.
 */
public abstract class PullToRefreshBase extends LinearLayout {
    /**
     * Finger travel is divided by this value, so a 200-pixel pull scrolls the header by 100
     * pixels.
     */
    private static final float FRICTION = 2.0f;
    private static final int PULL_TO_REFRESH = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;

    final PullToRefreshHeader header;
    private final int headerHeight;
    private final int touchSlop;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = PULL_TO_REFRESH;
    private boolean dragging;
    private float initialY;
    private RefreshListener refreshListener;
    private SmoothScrollRunnable scroller;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new PullToRefreshHeader(context, 1, context.getString(R.string.pull_to_refresh_release_label),
                context.getString(R.string.pull_to_refresh_pull_label),
                context.getString(R.string.pull_to_refresh_refreshing_label));
        header.resetToPull();
        addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(createRefreshableView(context, attrs), new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        // The header is measured with unspecified specs before any layout, so its natural height
        // is known inside the constructor.
        header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = header.getMeasuredHeight();
        // The negative top padding hides the header above the view; a scroll y of -headerHeight
        // shows all of it, which is where setRefreshing parks it.
        setPadding(0, -headerHeight, 0, 0);
    }

    protected abstract View createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its top, so that a pull can start. */
    protected abstract boolean isReadyForPull();

    public final void setOnRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    public final void setHeaderScroll(int y) {
        scrollTo(0, y);
    }

    /** Shows the refreshing state without a pull, as a screen does for its first load. */
    public final void setRefreshing() {
        state = REFRESHING;
        header.showRefreshing();
        // Animates the header fully into view; startsDrag refuses every gesture until
        // onRefreshComplete leaves this state.
        smoothScrollTo(-headerHeight);
    }

    public final void onRefreshComplete() {
        // Does nothing when already in the pull state, so an extra call with no refresh pending
        // starts no animation.
        if (state != PULL_TO_REFRESH) {
            state = PULL_TO_REFRESH;
            header.resetToPull();
            smoothScrollTo(0);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Takes the gesture away from the child only after startsDrag decides a downward pull has
        // begun; until then the list scrolls normally.
        return startsDrag(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!dragging && !startsDrag(event)) {
            // With no drag under way, only ACTION_DOWN is claimed, and only when a pull could
            // start, so the later moves are delivered here and can begin a drag.
            return event.getAction() == MotionEvent.ACTION_DOWN && state != REFRESHING && isReadyForPull();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                pullTo(event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A release past the header height enters refreshing and calls the listener; an
                // earlier release scrolls the header back out.
                if (state == RELEASE_TO_REFRESH) {
                    setRefreshing();
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                } else {
                    smoothScrollTo(0);
                }
                break;
        }
        return true;
    }

    /** Records where a touch goes down, and starts dragging once it moves down past the slop. */
    private boolean startsDrag(MotionEvent event) {
        // No drag starts while refreshing, so pulls during a refresh are ignored.
        if (state == REFRESHING) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            initialY = event.getY();
            dragging = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && !dragging
                && event.getY() - initialY > touchSlop && isReadyForPull()) {
            dragging = true;
        }
        return dragging;
    }

    private void pullTo(float y) {
        // Only downward travel counts, because min clamps upward movement to 0; a finger 150
        // pixels below initialY gives a scroll of -75.
        int scroll = Math.round(Math.min(initialY - y, 0) / FRICTION);
        setHeaderScroll(scroll);
        // With headerHeight 60, a scroll of -75 flips to release and going back to -60 flips to
        // pull, since equal counts as not past.
        if (state == PULL_TO_REFRESH && -scroll > headerHeight) {
            state = RELEASE_TO_REFRESH;
            header.flipToRelease();
        } else if (state == RELEASE_TO_REFRESH && -scroll <= headerHeight) {
            state = PULL_TO_REFRESH;
            header.flipToPull();
        }
    }

    private void smoothScrollTo(int y) {
        // Any running animation is stopped first, so two runnables never drive the scroll at once.
        if (scroller != null) {
            scroller.stop();
        }
        // Skipped when already at the target; the stopped runnable is still held in scroller.
        if (getScrollY() != y) {
            scroller = new SmoothScrollRunnable(this, handler, getScrollY(), y);
            handler.post(scroller);
        }
    }
}
