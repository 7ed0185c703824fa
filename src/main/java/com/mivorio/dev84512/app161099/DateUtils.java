/*
 * Converts feed date strings to the display pattern by trying each feed pattern in turn, and falls
 * back to the raw text.
 */
package com.mivorio.dev84512.app161099;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Feed dates (RFC 822 and ISO 8601) in the one pattern the screens show.
 */
final class DateUtils {
    static final String DISPLAY_PATTERN = "yyyy-MM-dd HH:mm";
    /**
     * The patterns are tried in order and the first one that parses wins, so the bare date pattern
     * is tried only after every date-time form has failed.
     */
    private static final String[] FEED_PATTERNS = {
            "EEE, d MMM yyyy HH:mm:ss Z", "d MMM yyyy HH:mm:ss Z",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd"};

    private DateUtils() {
    }

    static String defaultDate() {
        // Gives the current time in the display pattern, with US locale and the default time zone.
        return new SimpleDateFormat(DISPLAY_PATTERN, Locale.US).format(new Date());
    }

    /**
     * A value that no feed pattern reads comes back as it is.
     */
    static String formatDate(String value) {
        for (String pattern : FEED_PATTERNS) {
            try {
                // The trim lets surrounding whitespace pass, and a null value throws
                // NullPointerException here rather than falling through.
                Date date = new SimpleDateFormat(pattern, Locale.US).parse(value.trim());
                // Formatting uses the device's default time zone, so a time parsed with an offset
                // is shown as local time.
                return new SimpleDateFormat(DISPLAY_PATTERN, Locale.US).format(date);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return value;
    }
}
