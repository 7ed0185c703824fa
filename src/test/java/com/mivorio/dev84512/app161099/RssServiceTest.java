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

import java.nio.charset.StandardCharsets;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class RssServiceTest {
    private static final String FEED = "<?xml version=\"1.0\"?>"
            + "<rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\""
            + " xmlns:yt=\"http://gdata.youtube.com/schemas/2007\" xmlns:content=\"http://purl.org/rss/1.0/modules/content/\">"
            + "<channel><title>Feed</title>"
            + "<item><title>First</title><link>http://example.com/first</link><description>Plain</description>"
            + "<pubDate>Tue, 05 Mar 2024 09:30:00 +0000</pubDate>"
            + "<enclosure url=\"http://example.com/first.mp3\" type=\"audio/mpeg\"/></item>"
            + "<item><title>Second</title><link>/news/second</link><content:encoded><![CDATA[<b>Rich</b>]]></content:encoded>"
            + "<pubDate>no date</pubDate><media:group>"
            + "<media:thumbnail url=\"http://example.com/second.jpg\"/>"
            + "<media:content url=\"http://example.com/second.3gp\" yt:format=\"1\"/>"
            + "<media:content url=\"http://example.com/second.swf\" yt:format=\"5\"/>"
            + "<media:description>Video text</media:description></media:group></item>"
            + "</channel></rss>";

    private static void fetch(String url) {
        Intent intent = new Intent().putExtra(RssService.EXTRA_URL, url).putExtra(RssService.EXTRA_FEED_ID, 7L);
        Robolectric.buildService(RssService.class, intent).create().get().onHandleIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String rows() {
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
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        HttpServer server = TestSupport.serve(FEED.getBytes(StandardCharsets.UTF_8));
        try {
            String expected = "First|http://example.com/first|http://example.com/first.mp3|Plain||2024-03-05 09:30|\n"
                    + "Second|news/second|http://example.com/second.swf|Video text|<b>Rich</b>|no date|http://example.com/second.jpg\n";
            fetch(TestSupport.baseUrl(server) + "/feed.xml");
            assertEquals(expected, rows());
            fetch(TestSupport.baseUrl(server) + "/feed.xml");
            assertEquals(expected, rows());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void failedFetchKeepsTheOldItemsAndShowsAnError() throws Exception {
        HttpServer server = TestSupport.serve(FEED.getBytes(StandardCharsets.UTF_8));
        fetch(TestSupport.baseUrl(server) + "/feed.xml");
        server.stop(0);
        String stored = rows();
        fetch("YOUR_RSS20144_FEED_URL");
        assertEquals("Could not load the feed.", ShadowToast.getTextOfLatestToast());
        HttpServer broken = TestSupport.serve(FEED.substring(0, FEED.length() - 30).getBytes(StandardCharsets.UTF_8));
        fetch(TestSupport.baseUrl(broken) + "/feed.xml");
        broken.stop(0);
        assertEquals(stored, rows());
    }
}
