/*
 * Screen for feed 20144: a tap shows the stored content and a long tap opens the link in a
 * browser. It adds a long-click listener and a refresh callback to the base setup.
 */
package com.mivorio.dev84512.app161099;

import android.os.Bundle;

public final class Rss20144 extends RssListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getListView().setOnItemLongClickListener(new Rss20144ItemLongClickListener(this));
        // pullList is assigned in the base onCreate, so super must run first.
        pullList.setOnRefreshListener(new Rss20144RefreshCallback(this));
    }

    @Override
    long feedId() {
        return 20144;
    }

    @Override
    int feedUrlResource() {
        return R.string.rss20144_feed_url;
    }

    @Override
    RssItemClickAction clickAction() {
        return RssItemClickAction.SHOW_RSS_CONTENT;
    }

    @Override
    RssItemLongClickAction longClickAction() {
        return RssItemLongClickAction.OPEN_LINK_IN_BROWSER;
    }
}
