/*
 * Refresh callback for Twitter9166. Every pull, and the load that start runs at creation, either
 * fetches the timeline at once when a token is stored or begins the browser sign-in.
 */
package com.mivorio.dev84512.app161099;

final class Twitter9166RefreshCallback implements RefreshListener {
    final Twitter9166 owner;

    Twitter9166RefreshCallback(Twitter9166 owner) {
        this.owner = owner;
    }

    /**
     * Runs onAuthorized when already authorized, and requests authorization otherwise.
     */
    @Override
    public final void onRefresh() {
        if (this.owner.twitterAuth.isAuthorized()) {
            this.owner.onAuthorized();
            return;
        }
        this.owner.requestAuthorization();
    }
}
