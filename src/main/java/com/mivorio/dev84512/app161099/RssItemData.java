/*
 * Mutable holder for one feed item's fields while it is parsed: mapping callbacks call set with a
 * fixed key, and the value is stored, appended or resolved. reset clears the per-item fields
 * between items but keeps the resolver, feed id, default date and feed base URL. Links and media
 * links are joined to the item base URL, which itself builds on the feed base URL.
 */
package com.mivorio.dev84512.app161099;

import android.content.ContentResolver;

public final class RssItemData {
    ContentResolver resolver;
    long feedId;
    String title;
    String description;
    String content;
    String encoded;
    String pubDate;
    String updated;
    String thumb;
    String link;
    String mediaLink;
    boolean ready;
    /**
     * This is computed once in the constructor and restored into pubDate by every reset, so an
     * item without a pubdate still has a date.
     */
    String defaultDate;
    /**
     * The per-item base, built from xmlbase values and cleared by reset.
     */
    private String baseUrl;
    /**
     * The feed-wide base, set from feed_xmlbase; it survives reset and seeds the first xmlbase of
     * each item.
     */
    private String feedBaseUrl;

    RssItemData(ContentResolver resolver, long feedId) {
        this.resolver = resolver;
        this.feedId = feedId;
        defaultDate = DateUtils.defaultDate();
        reset();
        feedBaseUrl = "";
    }

    public final void reset() {
        title = "";
        link = "";
        mediaLink = "";
        thumb = "";
        description = "";
        content = "";
        pubDate = defaultDate;
        updated = "";
        encoded = "";
        baseUrl = "";
        ready = true;
    }

    // keys are compared by reference; callers pass the literal constants
    public final void set(String key, String value) {
        if (key == "title") {
            title = value;
        } else if (key == "link") {
            if (value.startsWith("/")) {
                value = value.substring(1);
            }
            if (value != null) {
                if (!baseUrl.equals("") && value.indexOf("http://") == -1 && value.indexOf("https://") == -1) {
                    link = (baseUrl + "/") + value;
                } else {
                    link = value;
                }
            }
            link = link.replaceAll("\000", "");
        } else if (key == "media_link") {
            if (value.startsWith("/")) {
                value = value.substring(1);
            }
            if (value != null) {
                // Same resolution as for link: a relative media path is prefixed with the item
                // base and a slash.
                if (!baseUrl.equals("") && value.indexOf("http://") == -1 && value.indexOf("https://") == -1) {
                    mediaLink = (baseUrl + "/") + value;
                } else {
                    mediaLink = value;
                }
            }
            mediaLink = mediaLink.replaceAll("\000", "");
        } else if (key == "description") {
            // Repeated description values are joined with one space rather than replaced.
            if (!description.equals("")) {
                description += " ";
            }
            description += value;
        } else if (key == "content") {
            // Content accumulates the same way as description, with a single space between pieces.
            if (!content.equals("")) {
                content += " ";
            }
            content += value;
        } else if (key == "pubdate") {
            pubDate = DateUtils.formatDate(value);
        } else if (key == "updated") {
            updated = DateUtils.formatDate(value);
        } else if (key == "thumb") {
            thumb = value;
        } else if (key == "encoded") {
            encoded = value;
        } else if (key == "xmlbase") {
            if (value.startsWith("/")) {
                value = value.substring(1);
            }
            if (value.endsWith("/")) {
                value = value.substring(0, value.length() - 1);
            }
            if (baseUrl.equals("")) {
                if (!feedBaseUrl.equals("")) {
                    baseUrl = (feedBaseUrl + "/") + value;
                } else {
                    baseUrl = value;
                }
            } else {
                baseUrl += "/" + value;
            }
        } else if (key == "feed_xmlbase") {
            // A file name after the last slash of the path is dropped; a bare scheme and host stay.
            int i = value.lastIndexOf("/");
            if (i != -1 && !value.startsWith("//", i - 1) && value.indexOf(".", i) != -1) {
                value = value.substring(0, i);
            }
            if (value.endsWith("/")) {
                value = value.substring(0, value.length() - 1);
            }
            feedBaseUrl = value;
        }
    }
}
