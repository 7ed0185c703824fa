/*
 * Robolectric tests for the pull-to-refresh list on the Rss20145 screen: a long pull, a short pull
 * and the empty state.
 */
package com.mivorio.dev84512.app161099;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {

    /**
     * Ends the refresh that starting the screen begins and lets the scroll settle, then counts
     * refreshes from here on.
     */
    private static PullToRefreshListView idleList(int[] refreshes) throws InterruptedException {
        Rss20145 screen = Robolectric.buildActivity(Rss20145.class).setup().get();
        PullToRefreshListView list = screen.pullList;
        list.onRefreshComplete();
        TestSupport.settle();
        list.setOnRefreshListener(() -> refreshes[0]++);
        return list;
    }

    @Test
    public void pullPastTheHeaderRefreshesOnceAndCompletionScrollsBack() throws InterruptedException {
        int[] refreshes = {0};
        PullToRefreshListView list = idleList(refreshes);
        assertEquals(0, list.getScrollY());
        // A 400-pixel pull goes past the header's height. The list refreshes once and stays
        // scrolled up by the header's height, showing the loading label.
        TestSupport.pull(list, 400);
        assertEquals(1, refreshes[0]);
        TextView label = (TextView) list.header.findViewById(R.id.pull_to_refresh_text);
        assertEquals("Loading…", label.getText().toString());
        assertEquals(-list.header.getHeight(), list.getScrollY());
        // Completion scrolls back to the top and restores the pull label.
        list.onRefreshComplete();
        TestSupport.settle();
        assertEquals(0, list.getScrollY());
        assertEquals("Pull to refresh…", label.getText().toString());
    }

    @Test
    public void shortPullScrollsBackWithoutRefreshing() throws InterruptedException {
        int[] refreshes = {0};
        PullToRefreshListView list = idleList(refreshes);
        // A 60-pixel pull falls short, so nothing refreshes and the list scrolls back.
        TestSupport.pull(list, 60);
        assertEquals(0, refreshes[0]);
        assertEquals(0, list.getScrollY());
    }

    @Test
    public void emptyListShowsItsEmptyView() {
        Rss20145 screen = Robolectric.buildActivity(Rss20145.class).setup().get();
        View empty = screen.findViewById(android.R.id.empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, screen.getListView().getVisibility());
        // The empty view shares the list's parent and takes its place while there are no rows.
        assertEquals(screen.getListView().getParent(), empty.getParent());
    }
}
