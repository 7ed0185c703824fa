/*
 * Loads one row from RssProvider by the intent's item id and renders it in a WebView, either as an
 * HTML page assembled here or by loading the item's link. It registers the title and link with
 * ShareIntentFactory under a key shared by this screen. The share menu item stays visible only
 * once a link has loaded, and the progress view is shown and faded out through the WebView client.
 */
package com.mivorio.dev84512.app161099;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * Shows one stored feed item: its content as a page, or the page at its link.
 */
public final class RSSContentActivity extends SherlockActivity implements ShareEnabledCheck {
    static final String EXTRA_ITEM_ID = "item_id";
    static final String EXTRA_OPEN_LINK = "open_link";
    static final int SHARE_ITEM_ID = 1;
    /**
     * One key is shared by every instance of this screen, so the most recently loaded item is the
     * content that gets shared.
     */
    private static final String SHARE_KEY = RSSContentActivity.class.getName();

    boolean loading;
    private View progressView;
    /**
     * Empty until an item loads; the share check and the page's link section test its length.
     */
    private String link = "";
    private ShareActionProvider shareProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rss_content);
        WebView webView = (WebView) findViewById(R.id.content_web);
        progressView = findViewById(R.id.content_progress);
        webView.setWebViewClient(new RssWebViewClient(this));
        // A missing extra uses -1, which matches no AUTOINCREMENT id, so the page stays blank and
        // sharing stays off.
        Cursor cursor = getContentResolver().query(RssProvider.ITEMS_URI, null, "_id = ?",
                new String[]{String.valueOf(getIntent().getLongExtra(EXTRA_ITEM_ID, -1))}, null);
        try {
            if (cursor.moveToFirst()) {
                String title = column(cursor, "title");
                link = column(cursor, "link");
                setTitle(title);
                ShareIntentFactory.get(this, SHARE_KEY).setContent(title, link);
                if (getIntent().getBooleanExtra(EXTRA_OPEN_LINK, false)) {
                    webView.loadUrl(link);
                } else {
                    // The link doubles as the base URL, so relative links and images in the stored
                    // content resolve against the item's own page.
                    webView.loadDataWithBaseURL(link, page(cursor), "text/html", "utf-8", null);
                }
            }
        } finally {
            cursor.close();
        }
    }

    private static String column(Cursor cursor, String name) {
        String value = cursor.getString(cursor.getColumnIndexOrThrow(name));
        // Null columns become empty strings, so the length checks and concatenation below need no
        // null tests.
        return value == null ? "" : value;
    }

    private String page(Cursor cursor) {
        String thumb = column(cursor, "thumb");
        String text = column(cursor, "encoded");
        String mediaLink = column(cursor, "media_link");
        // The title and date are escaped as text, while the item text added below is inserted as
        // HTML.
        StringBuilder html = new StringBuilder("<html><body><h2>").append(TextUtils.htmlEncode(column(cursor, "title")))
                .append("</h2><p>").append(TextUtils.htmlEncode(column(cursor, "pub_date"))).append("</p>");
        if (thumb.length() > 0) {
            html.append("<img src=\"").append(TextUtils.htmlEncode(thumb)).append("\"/>");
        }
        // The encoded content is used when present, otherwise the description.
        html.append("<div>").append(text.length() > 0 ? text : column(cursor, "description")).append("</div>");
        appendLink(html, link, R.string.link);
        appendLink(html, mediaLink, R.string.media_link);
        return html.append("</body></html>").toString();
    }

    private void appendLink(StringBuilder html, String url, int label) {
        if (url.length() > 0) {
            html.append("<p><a href=\"").append(TextUtils.htmlEncode(url)).append("\">")
                    .append(TextUtils.htmlEncode(getString(label))).append("</a></p>");
        }
    }

    void showProgress() {
        // clearAnimation cancels a fade that hideProgress started, before the view is made visible
        // again.
        progressView.clearAnimation();
        progressView.setVisibility(View.VISIBLE);
    }

    void hideProgress() {
        Animation fadeOut = new AlphaAnimation(1f, 0f);
        // The fade lasts 300 ms, and the listener receives progressView when it ends.
        fadeOut.setDuration(300);
        fadeOut.setAnimationListener(new HideOnAnimationEndListener(progressView));
        progressView.startAnimation(fadeOut);
    }

    @Override
    public boolean isEnabled() {
        // Sharing is offered only after an item with a non-empty link has loaded.
        return link.length() > 0;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        shareProvider = new ShareActionProvider(this, SHARE_KEY, this);
        menu.add(Menu.NONE, SHARE_ITEM_ID, Menu.NONE, R.string.share).setActionProvider(shareProvider)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Relies on onCreateOptionsMenu having already run, because that is where shareProvider is
        // set.
        menu.findItem(SHARE_ITEM_ID).setVisible(shareProvider.visibility.isSatisfied());
        return true;
    }
}
