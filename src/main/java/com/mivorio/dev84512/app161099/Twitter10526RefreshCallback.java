/*
 * Refresh callback for the Twitter10526 screen. Each pull, and the load that start runs, either
 * loads the timeline at once when a token is stored or begins the browser sign-in.
 */
package com.mivorio.dev84512.app161099;

final class Twitter10526RefreshCallback implements RefreshListener {
    final Twitter10526 owner;

    Twitter10526RefreshCallback(Twitter10526 owner) {
        this.owner = owner;
    }

    /**
     * Runs onAuthorized when already authorized, and starts authorization otherwise.
     */
    @Override
    public final void onRefresh() {
        if (owner.twitterAuth.isAuthorized()) {
            owner.onAuthorized();
            return;
        }
        owner.requestAuthorization();
    }
}
