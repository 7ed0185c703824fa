/*
 * Backs ITEMS_URI with a single items table. Every call ignores the uri and passes the selection,
 * arguments and sort straight to SQLite, so callers write raw WHERE clauses such as "feed_id = ?".
 * insert returns ITEMS_URI with the new row id appended.
 */
package com.mivorio.dev84512.app161099;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The app's store of feed items: one SQLite table, rows kept per feed id.
 */
public final class RssProvider extends ContentProvider {
    static final Uri ITEMS_URI = Uri.parse("content://com.mivorio.dev84512.app161099.rss/items");
    private static final String TABLE = "items";
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "rss.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // AUTOINCREMENT never reuses ids, and RssService depends on that: it separates a
                // feed's old rows from new ones by comparing _id with the maximum taken before the
                // fetch.
                db.execSQL("CREATE TABLE items (_id INTEGER PRIMARY KEY AUTOINCREMENT, feed_id INTEGER NOT NULL,"
                        + " title TEXT, link TEXT, media_link TEXT, description TEXT, content TEXT, encoded TEXT,"
                        + " pub_date TEXT, updated TEXT, thumb TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The projection may hold SQL expressions; RssService reads MAX(_id) this way.
        return helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.insert returns -1 on failure, and that -1 is appended to the URI.
        return ContentUris.withAppendedId(ITEMS_URI, helper.getWritableDatabase().insert(TABLE, null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
