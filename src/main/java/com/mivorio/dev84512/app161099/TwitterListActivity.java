/*
 * Base screen for the Twitter timelines. onCreate builds the pull-to-refresh list and a
 * TwitterAuth, then a subclass calls start with its callback, which either loads the timeline or
 * opens the sign-in page in the browser. The browser returns through a callback URL named after
 * the screen and arrives in onNewIntent, whose verifier completes authorization and triggers the
 * load. Network calls run on plain threads, and every result, list change or error is posted to
 * the main thread through handler, so items and the adapter are only touched there.
 */
package com.mivorio.dev84512.app161099;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockListActivity;

import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

import twitter4j.Status;
import twitter4j.TwitterException;

/**
 * What the Twitter screens share: an account's timeline in a pull-to-refresh list, and the OAuth
 * sign-in whose callback comes back to the same screen.
 */
abstract class TwitterListActivity extends SherlockListActivity {
    TwitterAuth twitterAuth;
    PullToRefreshListView pullList;
    private final ArrayList items = new ArrayList();
    private TweetListAdapter adapter;
    /**
     * Bound to the main looper so that background threads can hand UI work back.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    abstract int accountResource();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TapgageAdHelper.showTapgageAd(this);
        setContentView(R.layout.refresh_list);
        pullList = (PullToRefreshListView) findViewById(R.id.pull_list);
        twitterAuth = new TwitterAuth(this);
        adapter = new TweetListAdapter(this, items, getListView());
        setListAdapter(adapter);
    }

    /** Pull and start run the screen's callback. */
    final void start(RefreshListener callback) {
        pullList.setOnRefreshListener(callback);
        // Shows the loading state before the first load, which runs without a pull; later pulls
        // call the same callback.
        pullList.setRefreshing();
        callback.onRefresh();
    }

    void requestAuthorization() {
        final String callbackUrl = "x-app161099://" + getClass().getSimpleName().toLowerCase(Locale.US);
        new Thread(() -> {
            try {
                String url = twitterAuth.authorizationUrl(callbackUrl);
                handler.post(() -> IntentHelper.openInBrowser(this, url));
            } catch (TwitterException e) {
                showError();
            }
        }).start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri data = intent.getData();
        // Intents without data, or without an oauth_verifier parameter, are ignored.
        final String verifier = data == null ? null : data.getQueryParameter("oauth_verifier");
        if (verifier != null) {
            new Thread(() -> {
                try {
                    twitterAuth.authorize(verifier);
                    onAuthorized();
                } catch (TwitterException e) {
                    showError();
                }
            }).start();
        }
    }

    /** Loads the account's timeline off the main thread and shows it. */
    void onAuthorized() {
        final String account = getString(accountResource());
        new Thread(() -> {
            try {
                // Built off the main thread and swapped in whole on it, so the adapter never sees
                // a half-filled list.
                ArrayList loaded = new ArrayList();
                for (Object timelineEntry : twitterAuth.twitter.getUserTimeline(account)) {
                    Status status = (Status) timelineEntry;
                    URL image = status.getUser() == null ? null : status.getUser().getProfileImageURL();
                    loaded.add(new TweetItem(status, image == null ? null : image.toString()));
                }
                handler.post(() -> {
                    items.clear();
                    items.addAll(loaded);
                    adapter.notifyDataSetChanged();
                    pullList.onRefreshComplete();
                });
            } catch (TwitterException e) {
                showError();
            }
        }).start();
    }

    private void showError() {
        handler.post(() -> {
            Toast.makeText(this, R.string.twitter_error, Toast.LENGTH_LONG).show();
            // Also ends the refresh, so the list does not stay in its loading state after a
            // failure.
            pullList.onRefreshComplete();
        });
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        IntentHelper.openInBrowser(this, ((TweetItem) adapter.getItem(position)).getTweetUrl(false));
    }
}
