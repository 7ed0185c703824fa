/*
 * Menu click listener that asks the ShareIntentFactory looked up by the provider's context and key
 * to build an intent for the chosen item id, and starts that intent when one is returned.
 */
package com.mivorio.dev84512.app161099;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    final ShareActionProvider owner;

    ShareMenuItemClickListener(ShareActionProvider provider) {
        this.owner = provider;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ShareIntentFactory factory = ShareIntentFactory.get(this.owner.context, this.owner.factoryKey);
        int itemId = item.getItemId();
        Intent intent = factory.createIntent(itemId);
        if (intent != null) {
            this.owner.context.startActivity(intent);
        }
        // The click is reported as handled even when no intent was built.
        return true;
    }
}
