/*
 * Screen for feed 20145: a tap loads the link inside the app and a long tap shows the stored
 * content. It adds a long-click listener and a refresh callback to the base setup.
 */
package com.mivorio.dev84512.app161099;

import android.os.Bundle;

public final class Rss20145 extends RssListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getListView().setOnItemLongClickListener(new Rss20145ItemLongClickListener(this));
        // pullList is assigned in the base onCreate, so super must run first.
        pullList.setOnRefreshListener(new Rss20145RefreshCallback(this));
    }

    @Override
    long feedId() {
        return 20145;
    }

    @Override
    int feedUrlResource() {
        return R.string.rss20145_feed_url;
    }

    @Override
    RssItemClickAction clickAction() {
        return RssItemClickAction.OPEN_LINK_IN_APP;
    }

    @Override
    RssItemLongClickAction longClickAction() {
        return RssItemLongClickAction.SHOW_RSS_CONTENT;
    }
}
