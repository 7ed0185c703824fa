package com.mivorio.dev84512.app161099;

import static org.junit.Assert.assertEquals;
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

@RunWith(RobolectricTestRunner.class)
public class RssScreensTest {

    @Test
    public void eachScreenListsItsOwnFeed() {
        Application app = RuntimeEnvironment.getApplication();
        ContentValues values = new ContentValues();
        values.put("feed_id", 20144);
        values.put("title", "First");
        values.put("pub_date", "2024-03-05 09:30");
        values.put("link", "http://127.0.0.1/first");
        app.getContentResolver().insert(RssProvider.ITEMS_URI, values);
        Rss20144 screen = Robolectric.buildActivity(Rss20144.class).setup().get();
        ListView list = screen.getListView();
        assertEquals(1, list.getAdapter().getCount());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(null, service);
        Rss20145 other = Robolectric.buildActivity(Rss20145.class).setup().get();
        assertEquals(0, other.getListView().getAdapter().getCount());
        assertEquals(RssService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
