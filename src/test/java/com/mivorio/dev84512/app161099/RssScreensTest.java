/*
 * Robolectric tests for the two RSS list screens. Rows go into RssProvider directly, so each
 * screen's list, its refresh through RssService and its click actions can be checked without a
 * network. Rss20144 and Rss20145 differ in which feed they show and in what a short click opens.
 */
package com.mivorio.dev84512.app161099;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class RssScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Stores a row for the feed and returns its new id; the link is built from the title.
     */
    private long store(long feedId, String title) {
        ContentValues values = new ContentValues();
        values.put("feed_id", feedId);
        values.put("title", title);
        values.put("pub_date", "2024-03-05 09:30");
        values.put("link", "http://example.com/" + title);
        return Long.parseLong(app.getContentResolver().insert(RssProvider.ITEMS_URI, values).getLastPathSegment());
    }

    private static String shownText(ListView list, int id) {
        // Builds the view for the first row through the adapter, as the list would draw it.
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(id)).getText().toString();
    }

    private static void click(ListView list, boolean longClick) {
        if (longClick) {
            // Calls the long-click listener directly; short clicks go through performItemClick
            // instead.
            list.getOnItemLongClickListener().onItemLongClick(list, null, 0, list.getItemIdAtPosition(0));
        } else {
            list.performItemClick(null, 0, list.getItemIdAtPosition(0));
        }
    }

    @Test
    public void eachScreenListsItsOwnFeedAndRefreshesOnStartAndPull() throws InterruptedException {
        store(20144, "first");
        store(20145, "second");
        store(20145, "third");
        ShadowApplication shadowApp = shadowOf(app);
        Rss20144 screen = Robolectric.buildActivity(Rss20144.class).setup().get();
        ListView list = screen.getListView();
        // Of the three stored rows, only the one for this screen's feed, 20144, is listed.
        assertEquals(1, list.getCount());
        assertEquals("first", shownText(list, R.id.rss_title));
        assertEquals("2024-03-05 09:30", shownText(list, R.id.rss_date));
        // With rows already stored, setup starts no fetch; compare the empty case at the end.
        assertNull(shadowApp.getNextStartedService());
        // A pull starts RssService with the screen's feed id and the URL the screen is set up
        // with.
        TestSupport.pull(screen.pullList, 400);
        Intent service = shadowApp.getNextStartedService();
        assertEquals(RssService.class.getName(), service.getComponent().getClassName());
        assertEquals(20144L, service.getLongExtra(RssService.EXTRA_FEED_ID, 0));
        assertEquals("YOUR_RSS20144_FEED_URL", service.getStringExtra(RssService.EXTRA_URL));
        store(20144, "fourth");
        // Announcing the change makes the list reload its rows and ends the refresh, which scrolls
        // the list back.
        app.getContentResolver().notifyChange(RssProvider.ITEMS_URI, null);
        TestSupport.settle();
        assertEquals(2, list.getCount());
        assertEquals(0, screen.pullList.getScrollY());
        assertEquals(2, Robolectric.buildActivity(Rss20145.class).setup().get().getListView().getCount());

        // With every row deleted, simply starting Rss20145 starts a fetch for its feed.
        app.getContentResolver().delete(RssProvider.ITEMS_URI, null, null);
        Robolectric.buildActivity(Rss20145.class).setup();
        assertEquals(20145L, shadowApp.getNextStartedService().getLongExtra(RssService.EXTRA_FEED_ID, 0));
    }

    @Test
    public void clicksAndLongClicksRunTheScreensActions() {
        long first = store(20144, "first");
        long second = store(20145, "second");
        ShadowApplication shadowApp = shadowOf(app);
        ListView list = Robolectric.buildActivity(Rss20144.class).setup().get().getListView();
        click(list, false);
        Intent content = shadowApp.getNextStartedActivity();
        assertEquals(RSSContentActivity.class.getName(), content.getComponent().getClassName());
        assertEquals(first, content.getLongExtra(RSSContentActivity.EXTRA_ITEM_ID, -1));
        // On Rss20144 a click opens the item screen without opening the link, and a long click
        // opens the link in the browser.
        assertFalse(content.getBooleanExtra(RSSContentActivity.EXTRA_OPEN_LINK, false));
        click(list, true);
        Intent browser = shadowApp.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://example.com/first", browser.getDataString());

        list = Robolectric.buildActivity(Rss20145.class).setup().get().getListView();
        click(list, false);
        Intent inApp = shadowApp.getNextStartedActivity();
        assertEquals(second, inApp.getLongExtra(RSSContentActivity.EXTRA_ITEM_ID, -1));
        // On Rss20145 a click asks the item screen to open the link, while the long click's intent
        // does not.
        assertTrue(inApp.getBooleanExtra(RSSContentActivity.EXTRA_OPEN_LINK, false));
        click(list, true);
        assertFalse(shadowApp.getNextStartedActivity().getBooleanExtra(RSSContentActivity.EXTRA_OPEN_LINK, false));
    }
}
