/*
 * Long-click listener that forwards the pressed position to its Rss20144 screen.
 */
package com.mivorio.dev84512.app161099;

import android.view.View;
import android.widget.AdapterView;

final class Rss20144ItemLongClickListener
        implements AdapterView.OnItemLongClickListener {
    final Rss20144 owner;

    Rss20144ItemLongClickListener(Rss20144 owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        this.owner.onItemLongClicked(position);
        // Returning true marks the long click as consumed, so the list does not also deliver a
        // normal click.
        return true;
    }
}
