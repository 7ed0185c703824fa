/*
 * A pull-to-refresh header view that inflates its layout into itself and switches between three
 * looks. These are pull (arrow shown, spinner hidden), release (arrow turned half a turn) and
 * refreshing (arrow hidden, spinner shown). Both flip animations turn the arrow about its centre
 * over 150 ms and keep their final angle, so the arrow stays flipped until the next animation or
 * clearAnimation. The three label texts are stored in fields and can be replaced with the setters.
 */
package com.mivorio.dev84512.app161099;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PullToRefreshHeader extends FrameLayout {

    private final Animation flipAnimation;
    private final Animation reverseFlipAnimation;
    private final ImageView arrowView;
    private final ProgressBar progressBar;
    private final TextView labelView;

    private String releaseLabel;
    private String pullLabel;
    private String refreshingLabel;

    public PullToRefreshHeader(Context context, int mode, String releaseLabel, String pullLabel, String refreshingLabel) {
        super(context);

        // Inflating with this view as root makes the layout's views children of this FrameLayout,
        // so the lookups below search that tree.
        final ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(
                R.layout.pull_to_refresh_header, this);
        labelView = (TextView) header.findViewById(R.id.pull_to_refresh_text);
        arrowView = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
        progressBar = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);

        final LinearInterpolator linearInterpolator = new LinearInterpolator();

        // The pivot is 0.5 of the arrow's own width and height, so it turns in place; 0 to -180
        // degrees is a half turn.
        flipAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        flipAnimation.setInterpolator(linearInterpolator);
        flipAnimation.setDuration(150);
        // Keeps the arrow at its end angle after the animation finishes, instead of snapping back
        // to the start.
        flipAnimation.setFillAfter(true);

        // The exact reverse of the flip, bringing the arrow from -180 back to 0 degrees.
        reverseFlipAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        reverseFlipAnimation.setInterpolator(linearInterpolator);
        reverseFlipAnimation.setDuration(150);
        reverseFlipAnimation.setFillAfter(true);

        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;

        // Mode 2 shows the upward arrow; every other mode the downward one.
        switch (mode) {
            case 2:
                arrowView.setImageResource(R.drawable.pulltorefresh_up_arrow);
                break;
            default:
                arrowView.setImageResource(R.drawable.pulltorefresh_down_arrow);
                break;
        }
    }

    public void resetToPull() {
        labelView.setText(pullLabel);
        arrowView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    public void flipToRelease() {
        labelView.setText(releaseLabel);
        // Clearing first cancels any running flip, so the new rotation starts cleanly from its own
        // start angle.
        arrowView.clearAnimation();
        arrowView.startAnimation(flipAnimation);
    }

    public void showRefreshing() {
        labelView.setText(refreshingLabel);
        arrowView.clearAnimation();
        // INVISIBLE keeps the arrow's space in the layout while the spinner shows; resetToPull
        // makes the arrow visible again and hides the spinner.
        arrowView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void flipToPull() {
        labelView.setText(pullLabel);
        arrowView.clearAnimation();
        arrowView.startAnimation(reverseFlipAnimation);
    }

    /**
     * A new label takes effect only at the next state call that sets the text; the current text is
     * not changed.
     */
    public void setPullLabel(String pullLabel) {
        this.pullLabel = pullLabel;
    }

    public void setRefreshingLabel(String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    public void setReleaseLabel(String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    public void setTextColor(int textColor) {
        labelView.setTextColor(textColor);
    }
}
