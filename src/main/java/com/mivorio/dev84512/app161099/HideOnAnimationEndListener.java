/*
 * Animation listener that sets a view to GONE once its animation finishes.
 */
package com.mivorio.dev84512.app161099;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEndListener implements Animation.AnimationListener {
    /**
     * The view is held weakly so a pending animation does not keep it reachable; if it has been
     * collected by the end, nothing happens.
     */
    final WeakReference viewRef;
    /**
     * This is always View.GONE, since the constructor fixes it.
     */
    final int visibility;

    public HideOnAnimationEndListener(View view) {
        this.viewRef = new WeakReference(view);
        this.visibility = View.GONE;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.setVisibility(this.visibility);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

}
