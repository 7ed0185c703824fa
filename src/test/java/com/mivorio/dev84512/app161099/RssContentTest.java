/*
 * Robolectric tests for the RSS item screen. Each case inserts one row through RssProvider and
 * opens RSSContentActivity with the row's id and an open-link flag. It then checks the page the
 * web view gets, the progress indicator, how non-web links are handled and the share menu.
 */
package com.mivorio.dev84512.app161099;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Transformation;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.fakes.RoboSubMenu;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class RssContentTest {

    /**
     * Returns the started screen for a new row. The row's title needs escaping, and it has both
     * description and encoded text, a thumbnail and a media link.
     */
    private static RSSContentActivity open(String link, boolean openLink) {
        ContentValues values = new ContentValues();
        values.put("feed_id", 20144);
        values.put("title", "Big <news>");
        values.put("pub_date", "2024-03-05 09:30");
        values.put("description", "Plain text");
        values.put("encoded", "<b>Rich text</b>");
        values.put("thumb", "http://example.com/thumb.jpg");
        values.put("link", link);
        values.put("media_link", "http://example.com/video.swf");
        // The provider's insert returns a URI that ends in the new row's id.
        long id = Long.parseLong(RuntimeEnvironment.getApplication().getContentResolver()
                .insert(RssProvider.ITEMS_URI, values).getLastPathSegment());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RSSContentActivity.class)
                .putExtra(RSSContentActivity.EXTRA_ITEM_ID, id).putExtra(RSSContentActivity.EXTRA_OPEN_LINK, openLink);
        return Robolectric.buildActivity(RSSContentActivity.class, intent).setup().get();
    }

    private static ShadowWebView webView(RSSContentActivity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.content_web));
    }

    @Test
    public void showsTheItemsContentOrLoadsItsLink() {
        RSSContentActivity screen = open("http://example.com/big", false);
        String page = webView(screen).getLastLoadDataWithBaseURL().data;
        // The page escapes the title, shows the date and thumbnail, uses the encoded HTML for the
        // body, and links to the article and to the media.
        assertTrue(page, page.contains("<h2>Big &lt;news&gt;</h2><p>2024-03-05 09:30</p><img src=\"http://example.com/thumb.jpg\"/>"
                + "<div><b>Rich text</b></div><p><a href=\"http://example.com/big\">Open the article</a></p>"
                + "<p><a href=\"http://example.com/video.swf\">Play the video</a></p>"));
        // With the flag set, the screen loads the item's link instead of building a page.
        assertEquals("http://example.com/big", webView(open("http://example.com/big", true)).getLastLoadedUrl());

        WebView view = (WebView) screen.findViewById(R.id.content_web);
        WebViewClient client = webView(screen).getWebViewClient();
        View progress = screen.findViewById(R.id.content_progress);
        // Calls the client directly, as the WebView would when a page starts and finishes.
        client.onPageStarted(view, "http://example.com/big", null);
        assertTrue(screen.loading);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(view, "http://example.com/big");
        assertFalse(screen.loading);
        // Moving the animation's clock from 0 to 1000 ms lets the hide animation finish, after
        // which the progress view is gone.
        progress.getAnimation().getTransformation(0, new Transformation());
        progress.getAnimation().getTransformation(1000, new Transformation());
        assertEquals(View.GONE, progress.getVisibility());

        // A tel: link is handed to the dialer instead of loading in the web view.
        client.shouldOverrideUrlLoading(view, "tel:12345");
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12345", dial.getDataString());
    }

    @Test
    public void shareListsTheAppsThatTakeTextAndHidesWithoutALink() {
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "org.example.mail";
        mail.activityInfo.name = "org.example.mail.Compose";
        mail.nonLocalizedLabel = "Mail";
        // Registers one app that handles ACTION_SEND of text/plain, so the share submenu has
        // exactly one entry to check.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), mail);
        RSSContentActivity screen = open("http://example.com/big", false);
        RoboMenu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        screen.onPrepareOptionsMenu(menu);
        MenuItem share = menu.findItem(RSSContentActivity.SHARE_ITEM_ID);
        assertTrue(share.isVisible());
        RoboSubMenu apps = new RoboSubMenu(screen);
        share.getActionProvider().onPrepareSubMenu(apps);
        assertEquals(1, apps.size());
        assertEquals("Mail", apps.getItem(0).getTitle().toString());
        ((RoboMenuItem) apps.getItem(0)).click();
        // Clicking the entry sends to that app's component, with the title as the subject and the
        // title and link as the text.
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("org.example.mail.Compose", sent.getComponent().getClassName());
        assertEquals("Big <news>", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Big <news> http://example.com/big", sent.getStringExtra(Intent.EXTRA_TEXT));

        // An item with an empty link gets a share item that prepare hides.
        RSSContentActivity noLink = open("", false);
        menu = new RoboMenu(noLink);
        noLink.onCreateOptionsMenu(menu);
        noLink.onPrepareOptionsMenu(menu);
        assertFalse(menu.findItem(RSSContentActivity.SHARE_ITEM_ID).isVisible());
    }
}
