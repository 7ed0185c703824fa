/*
 * A ListView owned by PullToRefreshListView. setEmptyView calls on it are routed to the owner, and
 * applyEmptyView is the way to reach ListView's own setEmptyView.
 */
package com.mivorio.dev84512.app161099;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class InnerListView extends ListView implements EmptyViewApplier {
    final PullToRefreshListView owner;

    public InnerListView(PullToRefreshListView owner, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.owner = owner;
    }

    @Override
    public final void applyEmptyView(View emptyView) {
        // Calls ListView's implementation directly, because this class's setEmptyView would send
        // the call back to the owner.
        super.setEmptyView(emptyView);
    }

    @Override
    public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return super.getContextMenuInfo();
    }

    @Override
    public final void setEmptyView(View emptyView) {
        // Every outside call to set the empty view goes to the owner instead of the list.
        this.owner.setEmptyView(emptyView);
    }
}
