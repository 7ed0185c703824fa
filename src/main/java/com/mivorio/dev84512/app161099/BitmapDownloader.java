/*
 * Downloads an image from a URL and decodes it into a Bitmap. It returns null when the URL is
 * malformed, the connection fails or the data cannot be decoded. The response stream is wrapped in
 * SkipSafeInputStream before decoding, and both streams are closed in the finally block whatever
 * the outcome.
 */
package com.mivorio.dev84512.app161099;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class BitmapDownloader {
    private static final String TAG = BitmapDownloader.class.getName();

    public static Bitmap download(String url) {
        return BitmapDownloader.fetch(url);
    }

    private static Bitmap fetch(String url) {
        InputStream inputStream = null;
        SkipSafeInputStream skipSafeInputStream = null;
        Bitmap bitmap = null;
        try {
            final URL address = new URL(url);
            URLConnection connection = address.openConnection();
            connection.connect();
            inputStream = connection.getInputStream();
            skipSafeInputStream = new SkipSafeInputStream(inputStream);
            // BitmapFactory.decodeStream returns null for data it cannot decode, so a non-image
            // response also yields null.
            bitmap = BitmapFactory.decodeStream(skipSafeInputStream);
        } catch (MalformedURLException e) {
            // Download failed; the bitmap stays null.
        } catch (IOException e) {
            // Download failed; the bitmap stays null.
        } finally {
            // A failure while closing is swallowed, so it cannot replace a bitmap that was already
            // decoded.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (skipSafeInputStream != null) {
                    skipSafeInputStream.close();
                }
            } catch (IOException e) {
                // Ignore
            }
        }
        return bitmap;
    }
}
