/*
 * Each subclass names a feed id, its URL resource and its two actions. onCreate sets up the list,
 * watches the items URI, shows what is stored and starts RssService only when the feed has no
 * rows. The service writes rows and notifies the URI, and the observer then requeries and ends the
 * pull-to-refresh. runAction turns an action into a launch of the content screen or a browser
 * open.
 */
package com.mivorio.dev84512.app161099;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.actionbarsherlock.app.SherlockListActivity;

/**
 * What the RSS screens share: the stored items of one feed in a pull-to-refresh list, a refresh
 * through RssService, and the click and long-click actions.
 */
abstract class RssListActivity extends SherlockListActivity {
    PullToRefreshListView pullList;
    SimpleCursorAdapter adapter;
    /**
     * The observer runs on the main thread, so it can touch views. The URI is shared by all feeds,
     * so a fetch of any feed requeries every open list.
     */
    private final ContentObserver itemsObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            showItems();
            pullList.onRefreshComplete();
        }
    };

    abstract long feedId();

    abstract int feedUrlResource();

    abstract RssItemClickAction clickAction();

    abstract RssItemLongClickAction longClickAction();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TapgageAdHelper.showTapgageAd(this);
        setContentView(R.layout.refresh_list);
        pullList = (PullToRefreshListView) findViewById(R.id.pull_list);
        adapter = new SimpleCursorAdapter(this, R.layout.rss_list_row, null, new String[]{"title", "pub_date"},
                new int[]{R.id.rss_title, R.id.rss_date}, 0);
        setListAdapter(adapter);
        getContentResolver().registerContentObserver(RssProvider.ITEMS_URI, false, itemsObserver);
        showItems();
        // A feed that already has rows shows them without fetching; refresh(true) is needed to
        // force a fetch.
        refresh(false);
    }

    @Override
    protected void onDestroy() {
        getContentResolver().unregisterContentObserver(itemsObserver);
        // changeCursor closes the previous cursor, so this releases the last query.
        adapter.changeCursor(null);
        super.onDestroy();
    }

    private void showItems() {
        // Sorting by _id follows insertion order, so items keep the order of the feed.
        adapter.changeCursor(getContentResolver().query(RssProvider.ITEMS_URI, new String[]{"_id", "title", "pub_date", "link"},
                "feed_id = ?", new String[]{String.valueOf(feedId())}, "_id"));
    }

    /**
     * Fetches the feed when forced or when nothing is stored yet.
     */
    void refresh(boolean force) {
        // An empty store triggers the first fetch, because the count is 0 when the query returned
        // no rows.
        if (force || adapter.getCount() == 0) {
            pullList.setRefreshing();
            startService(new Intent(this, RssService.class).putExtra(RssService.EXTRA_URL, getString(feedUrlResource()))
                    .putExtra(RssService.EXTRA_FEED_ID, feedId()));
        }
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        // Maps the enum's ordinal through the switch-map table to the case number that runAction
        // expects.
        runAction(RssItemClickActionSwitchMap.CASE_BY_ORDINAL[clickAction().ordinal()], position);
    }

    void onItemLongClicked(int position) {
        runAction(RssItemLongClickActionSwitchMap.CASE_BY_ORDINAL[longClickAction().ordinal()], position);
    }

    private void runAction(int action, int position) {
        // The intent is built for every action, including the browser case, which does not use it;
        // adapter ids are the rows' _id.
        Intent content = new Intent(this, RSSContentActivity.class).putExtra(RSSContentActivity.EXTRA_ITEM_ID, adapter.getItemId(position));
        switch (action) {
            case 1:
                startActivity(content);
                break;
            case 2:
                startActivity(content.putExtra(RSSContentActivity.EXTRA_OPEN_LINK, true));
                break;
            case 3:
                // getItem returns the adapter's cursor positioned on that row, which is why
                // showItems includes link in its projection.
                Cursor cursor = (Cursor) adapter.getItem(position);
                try {
                    IntentHelper.openInBrowser(this, cursor.getString(cursor.getColumnIndexOrThrow("link")));
                } catch (ActivityNotFoundException e) {
                    // nothing on the device opens the link
                }
                break;
        }
    }
}
