/*
 * Refresh listener that calls the owning Rss20144 screen's refresh with true on each request.
 */
package com.mivorio.dev84512.app161099;

final class Rss20144RefreshCallback
        implements RefreshListener {
    final Rss20144 owner;

    Rss20144RefreshCallback(Rss20144 owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        this.owner.refresh(true);
    }
}
