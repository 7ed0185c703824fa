/*
 * Robolectric tests for the helper classes: image loading with its cache, streams that skip, RSS
 * item fields, the pull-to-refresh header's labels and tweet links.
 */
package com.mivorio.dev84512.app161099;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void imageLoaderDeliversDownloadsAndThenAnswersFromItsCache() throws Exception {
        // Text that is not a URL yields null rather than an exception.
        assertNull(BitmapDownloader.download("not a url"));
        HttpServer server = TestSupport.serve(Files.readAllBytes(Paths.get("stubs/avatar.png")));
        try {
            String url = TestSupport.baseUrl(server) + "/avatar.png";
            ImageLoader loader = ImageLoader.create();
            Drawable[] delivered = {null};
            // The first load is not cached yet, so it returns null and delivers the drawable later
            // through the callback.
            assertNull(loader.load(url, drawable -> delivered[0] = drawable));
            TestSupport.waitFor(() -> delivered[0] != null);
            assertEquals(48, delivered[0].getIntrinsicWidth());
            // The second load is answered from the cache at once, so no callback is needed.
            assertNotNull(loader.load(url, null));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void skipsGoOnUntilTheCountOrTheEnd() throws IOException {
        for (int pass = 0; pass < 2; pass++) {
            // Each pass wraps ten bytes whose own skip always returns 0, so any progress must come
            // from the wrapper.
            InputStream lazy = new FilterInputStream(new ByteArrayInputStream(new byte[10])) {
                @Override
                public long skip(long n) {
                    return 0;
                }
            };
            FilterInputStream stream = pass == 0 ? new SkipSafeInputStream(lazy) : new SkipInputStream(lazy);
            assertEquals(4, stream.skip(4));
            // Only six bytes remain after skipping four, so asking for 100 stops at the end and
            // returns 6.
            assertEquals(6, stream.skip(100));
        }
    }

    @Test
    public void itemDataResolvesLinksAgainstTheBaseAndJoinsRepeatedText() {
        RssItemData item = new RssItemData(null, 1);
        item.set("feed_xmlbase", "http://example.com/feed/index.xml");
        item.set("xmlbase", "/posts/");
        item.set("link", "/first\000");
        item.set("description", "one");
        item.set("description", "two");
        assertEquals("http://example.com/feed/posts/first", item.link);
        // A second description is appended after a space instead of replacing the first.
        assertEquals("one two", item.description);
        item.reset();
        item.set("link", "/second");
        // reset clears both bases, so the link keeps only its text, without the leading slash.
        assertEquals("second", item.link);
        item.set("feed_xmlbase", "http://example.com");
        item.set("xmlbase", "posts");
        item.set("link", "third");
        // A base without a trailing slash still gets one before each part joined to it.
        assertEquals("http://example.com/posts/third", item.link);
        item.set("link", "https://example.org/fourth");
        item.set("media_link", "https://example.org/fourth.mp4");
        // An absolute link is kept unchanged, and media_link goes to its own field.
        assertEquals("https://example.org/fourth", item.link);
        assertEquals("https://example.org/fourth.mp4", item.mediaLink);
    }

    @Test
    public void headerLabelsChangeAtTheNextStateChange() {
        PullToRefreshHeader header = new PullToRefreshHeader(RuntimeEnvironment.getApplication(), 1, "release", "pull", "wait");
        TextView label = (TextView) header.findViewById(R.id.pull_to_refresh_text);
        // The new release label is stored but is only shown once the header next flips to release.
        header.setReleaseLabel("let go");
        header.resetToPull();
        assertEquals("pull", label.getText().toString());
        header.flipToRelease();
        assertEquals("let go", label.getText().toString());
    }

    @Test
    public void tweetUrlsUseTheAppSchemeOrTheMobileSite() throws Exception {
        twitter4j.Status status = twitter4j.json.DataObjectFactory.createStatus(
                "{\"id\":42,\"text\":\"hi\",\"created_at\":\"Tue Mar 05 09:30:00 +0000 2024\",\"user\":{\"id\":1,\"screen_name\":\"ann\"}}");
        TweetItem item = new TweetItem(status, null);
        assertEquals("twitter://tweet?status_id=42", item.getTweetUrl(true));
        assertEquals("https://mobile.twitter.com/ann/status/42", item.getTweetUrl(false));
        // An item without a status gives an empty link.
        assertEquals("", new TweetItem(null, null).getTweetUrl(false));
    }
}
