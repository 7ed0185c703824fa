/*
 * Each time the share menu opens, onPrepareSubMenu rebuilds it from ShareIntentFactory.targets,
 * using the list index as both item id and order. That index matches the place createIntent looks
 * up in a freshly queried list. visibility wraps this provider for the screen's
 * onPrepareOptionsMenu.
 */
package com.mivorio.dev84512.app161099;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

import java.util.List;

/**
 * Share action: its submenu lists the apps that take shared text, each item's id its place in
 * that list; the item shows only while the screen's ShareEnabledCheck holds.
 */
public final class ShareActionProvider extends ActionProvider {
    final Context context;
    final String factoryKey;
    final ShareEnabledCheck shareEnabledCheck;
    final VisibilityCondition visibility;

    public ShareActionProvider(Context context, String factoryKey, ShareEnabledCheck shareEnabledCheck) {
        super(context);
        this.context = context;
        this.factoryKey = factoryKey;
        this.shareEnabledCheck = shareEnabledCheck;
        this.visibility = new ShareVisibilityAdapter(this);
    }

    @Override
    public View onCreateActionView() {
        // No custom view is supplied, so the action works through its submenu.
        return null;
    }

    @Override
    public boolean hasSubMenu() {
        return true;
    }

    @Override
    public void onPrepareSubMenu(SubMenu subMenu) {
        // The submenu is cleared first so repeated opens do not stack duplicate items.
        subMenu.clear();
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> targets = ShareIntentFactory.targets(context);
        for (int i = 0; i < targets.size(); i++) {
            ResolveInfo target = targets.get(i);
            subMenu.add(0, i, i, target.loadLabel(packageManager)).setIcon(target.loadIcon(packageManager))
                    .setOnMenuItemClickListener(new ShareMenuItemClickListener(this));
        }
    }
}
