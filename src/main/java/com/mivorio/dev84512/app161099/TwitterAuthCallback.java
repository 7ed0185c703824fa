package com.mivorio.dev84512.app161099;

final class TwitterAuthCallback implements RefreshListener {
    final Twitter10526 owner;

    TwitterAuthCallback(Twitter10526 owner) {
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
