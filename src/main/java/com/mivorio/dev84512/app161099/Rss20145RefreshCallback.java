/*
 * Refresh listener that calls the owning Rss20145 screen's refresh with true on each request.
 */
package com.mivorio.dev84512.app161099;

final class Rss20145RefreshCallback
        implements RefreshListener {
    final Rss20145 owner;

    Rss20145RefreshCallback(Rss20145 owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        this.owner.refresh(true);
    }
}
