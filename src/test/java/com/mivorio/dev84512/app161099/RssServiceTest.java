/*
 * Robolectric tests for RssService storing a feed, served by a local HTTP server, under feed id 7.
 * They also check that stored items are kept when a fetch fails.
 */
package com.mivorio.dev84512.app161099;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class RssServiceTest {
    private static final byte[] FEED = readFeed();

    private static byte[] readFeed() {
        try {
            return Files.readAllBytes(Paths.get("src/test/resources/sample-feed.xml"));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the service's work synchronously on the test thread, then idles the main looper so that
     * anything it posted, such as a toast, has run.
     */
    private static void fetch(String url) {
        Intent intent = new Intent().putExtra(RssService.EXTRA_URL, url).putExtra(RssService.EXTRA_FEED_ID, 7L);
        Robolectric.buildService(RssService.class, intent).create().get().onHandleIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String rows() {
        // Reads feed 7's rows in insertion order, each as pipe-separated columns ending in a
        // newline.
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(RssProvider.ITEMS_URI,
                new String[]{"title", "link", "media_link", "description", "encoded", "pub_date", "thumb"},
                "feed_id = ?", new String[]{"7"}, "_id");
        StringBuilder rows = new StringBuilder();
        while (cursor.moveToNext()) {
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                rows.append(cursor.getString(i)).append(i + 1 < cursor.getColumnCount() ? "|" : "\n");
            }
        }
        cursor.close();
        return rows.toString();
    }

    @Test
    public void storesTheFeedsItemsAndReplacesThemOnTheNextFetch() throws Exception {
        // UTC makes the stored publication time independent of the machine's time zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        HttpServer server = TestSupport.serve(FEED);
        try {
            // The two items in feed order; an empty field shows as nothing between two pipes.
            String expected = "First|http://example.com/first|http://example.com/first.mp3|Plain||2024-03-05 09:30|\n"
                    + "Second|news/second|http://example.com/second.swf|Video text|<b>Rich</b>|no date|http://example.com/second.jpg\n";
            fetch(TestSupport.baseUrl(server) + "/feed.xml");
            assertEquals(expected, rows());
            // A second fetch yields the same rows, so the old items are replaced rather than added
            // to.
            fetch(TestSupport.baseUrl(server) + "/feed.xml");
            assertEquals(expected, rows());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void failedFetchKeepsTheOldItemsAndShowsAnError() throws Exception {
        HttpServer server = TestSupport.serve(FEED);
        fetch(TestSupport.baseUrl(server) + "/feed.xml");
        server.stop(0);
        String stored = rows();
        // This URL cannot be fetched, so the service shows its error toast.
        fetch("YOUR_RSS20144_FEED_URL");
        assertEquals("Could not load the feed.", ShadowToast.getTextOfLatestToast());
        // Cutting off the last 30 bytes leaves a feed that cannot be fully parsed.
        HttpServer broken = TestSupport.serve(Arrays.copyOf(FEED, FEED.length - 30));
        fetch(TestSupport.baseUrl(broken) + "/feed.xml");
        broken.stop(0);
        // Neither failure changed the rows stored by the first fetch.
        assertEquals(stored, rows());
    }
}
