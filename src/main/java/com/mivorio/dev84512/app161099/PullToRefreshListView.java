/*
 * Supplies the list for the pull-to-refresh base: the list and its empty view are stacked in one
 * FrameLayout, and the base asks isReadyForPull before it starts a pull.
 */
package com.mivorio.dev84512.app161099;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Pull to refresh over an InnerListView (@android:id/list), which sits in a frame with the list's
 * empty view.
 */
public class PullToRefreshListView extends PullToRefreshBase {
    private InnerListView listView;
    private FrameLayout frame;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final View createRefreshableView(Context context, AttributeSet attrs) {
        // This runs inside the superclass constructor, before this class's constructor body; the
        // fields have no initializers, so the assignments made here are kept.
        listView = new InnerListView(this, context, attrs);
        // The android.R.id.list id lets the list activity find this view as its ListView.
        listView.setId(android.R.id.list);
        frame = new FrameLayout(context);
        frame.addView(listView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        return frame;
    }

    @Override
    protected final boolean isReadyForPull() {
        View first = listView.getChildAt(0);
        // Ready when the list has no items, or when item 0 is the first visible one and its top
        // edge has not scrolled above the list's top.
        return listView.getCount() == 0 || (listView.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= 0));
    }

    /**
     * Moves the empty view into the list's frame and lets the list show it while it is empty.
     */
    public final void setEmptyView(View emptyView) {
        // The view is moved into the frame only once, so a repeat call just applies it to the list
        // again.
        if (emptyView.getParent() != frame) {
            if (emptyView.getParent() != null) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            frame.addView(emptyView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        ((EmptyViewApplier) listView).applyEmptyView(emptyView);
    }

    @Override
    public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
        // Delegates so that long-press menus receive the inner list's item info instead of this
        // layout's.
        return listView.getContextMenuInfo();
    }
}
