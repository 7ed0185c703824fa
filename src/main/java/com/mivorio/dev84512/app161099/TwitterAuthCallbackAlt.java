package com.mivorio.dev84512.app161099;

final class TwitterAuthCallbackAlt implements RefreshListener {
    final Twitter9166 owner;

    TwitterAuthCallbackAlt(Twitter9166 owner) {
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
