/*
 * Opens URLs with a view intent from any context.
 */
package com.mivorio.dev84512.app161099;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class IntentHelper {
    private IntentHelper() {
    }

    /**
     * Starts a VIEW intent for the URL; throws ActivityNotFoundException when nothing takes it.
     */
    static void openInBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, or startActivity fails.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
