/*
 * One instance per key is kept in a static map that holds the application context, so content set
 * by one activity outlives it and is read when a share item is picked. targets and createIntent
 * run the same query, so an item id taken from the submenu picks the app at the same place, as
 * long as the set of installed apps has not changed in between.
 */
package com.mivorio.dev84512.app161099;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.HashMap;
import java.util.List;

/**
 * Makes the share intents for one key's content: its title and link, sent as text.
 */
final class ShareIntentFactory {
    private static final HashMap<String, ShareIntentFactory> FACTORIES = new HashMap<String, ShareIntentFactory>();
    private final Context context;
    private String title = "";
    private String link = "";

    private ShareIntentFactory(Context context) {
        this.context = context;
    }

    /**
     * synchronized guards the shared map. The first caller's context supplies the application
     * context, and later contexts are ignored.
     */
    static synchronized ShareIntentFactory get(Context context, String key) {
        ShareIntentFactory factory = FACTORIES.get(key);
        if (factory == null) {
            // Storing the application context keeps the static map from holding on to an activity.
            factory = new ShareIntentFactory(context.getApplicationContext());
            FACTORIES.put(key, factory);
        }
        return factory;
    }

    /** The apps that take shared text, in the order the share submenu lists them. */
    static List<ResolveInfo> targets(Context context) {
        return context.getPackageManager().queryIntentActivities(sendIntent(), 0);
    }

    private static Intent sendIntent() {
        return new Intent(Intent.ACTION_SEND).setType("text/plain");
    }

    void setContent(String title, String link) {
        this.title = title;
        this.link = link;
    }

    /** The ACTION_SEND intent for the app at that place in the list, or null when there is none. */
    Intent createIntent(int itemId) {
        List<ResolveInfo> targets = targets(context);
        // An id outside the current list, such as after an app was removed, gives null.
        if (itemId < 0 || itemId >= targets.size()) {
            return null;
        }
        ActivityInfo app = targets.get(itemId).activityInfo;
        // The text is the title and link joined by a space, so an empty link leaves a trailing
        // space.
        return sendIntent().setClassName(app.packageName, app.name).putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, title + " " + link);
    }
}
