/*
 * IntentService handles one intent at a time on a worker thread, so fetches of different feeds
 * never overlap. Each entry is inserted as soon as the parser finishes it. The highest existing
 * _id, taken before parsing, splits the rows: success deletes the feed's rows at or below it, and
 * failure deletes those above it.
 */
package com.mivorio.dev84512.app161099;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Downloads one feed (URL and feed id from the intent), parses it into RssItemData and stores each
 * item. The feed's new items replace its old ones only when the whole feed was read; otherwise the
 * old ones stay and an error toast shows. Either way the items' URI is notified.
 */
public final class RssService extends IntentService {
    static final String EXTRA_URL = "url";
    static final String EXTRA_FEED_ID = "feed_id";

    public RssService() {
        super("RssService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ContentResolver resolver = getContentResolver();
        long feedId = intent.getLongExtra(EXTRA_FEED_ID, 0);
        // The snapshot is taken before any insert. For example, with a maximum id of 40 the new
        // items get 41, 42 and so on, and success deletes this feed's rows with _id up to 40.
        String[] feedArgs = {String.valueOf(feedId), String.valueOf(lastId(resolver))};
        try {
            final RssItemData item = new RssItemData(resolver, feedId);
            EntryMapping entry = new ItemMapper();
            ArrayList mappings = RssMappings.forEntry(entry);
            // Saves the filled item and resets it; one RssItemData is reused for every entry,
            // which is why it is final and captured here. It is added after RssMappings.forEntry
            // has built the other mappings.
            mappings.add(new com.a.a.a.a(com.a.a.a.c.END, entry.getEntryPath()) {
                @Override
                public void a(int index, String value, Object target) {
                    save(item);
                    item.reset();
                }
            });
            // A null or malformed URL throws here and takes the failure branch.
            InputStream in = new URL(intent.getStringExtra(EXTRA_URL)).openStream();
            try {
                new com.a.a.a.b(mappings).a(in, item);
            } finally {
                in.close();
            }
            // Reached only when parsing finished without an exception.
            resolver.delete(RssProvider.ITEMS_URI, "feed_id = ? AND _id <= ?", feedArgs);
        } catch (Exception e) {
            // Removes the partial rows this attempt added and keeps the old ones.
            resolver.delete(RssProvider.ITEMS_URI, "feed_id = ? AND _id > ?", feedArgs);
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, getString(R.string.feed_error)));
        }
        // Listening lists requery and end their refresh state on this notification, whether the
        // fetch worked or not.
        resolver.notifyChange(RssProvider.ITEMS_URI, null);
    }

    private static long lastId(ContentResolver resolver) {
        Cursor cursor = resolver.query(RssProvider.ITEMS_URI, new String[]{"MAX(_id)"}, null, null, null);
        try {
            // MAX(_id) on an empty table yields one null value, which getLong reads as 0.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private static void save(RssItemData item) {
        ContentValues values = new ContentValues();
        values.put("feed_id", item.feedId);
        values.put("title", item.title);
        values.put("link", item.link);
        values.put("media_link", item.mediaLink);
        values.put("description", item.description);
        values.put("content", item.content);
        values.put("encoded", item.encoded);
        values.put("pub_date", item.pubDate);
        values.put("updated", item.updated);
        values.put("thumb", item.thumb);
        // One row is inserted per entry, through the resolver stored on the item.
        item.resolver.insert(RssProvider.ITEMS_URI, values);
    }
}
