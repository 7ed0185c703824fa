/*
 * Per-row cache of a tweet row's child views, stored as the row's tag by TweetListAdapter so the
 * lookups run once per inflated row; each view field stays null if the layout lacks that id.
 */
package com.mivorio.dev84512.app161099;

import android.widget.ImageView;
import android.widget.TextView;

final class TweetViewHolder {
    TextView nameView;
    TextView screenNameView;
    TextView descriptionView;
    TextView dateView;
    ImageView thumbView;
    int position;

    public TweetViewHolder() {
        this.nameView = null;
        this.screenNameView = null;
        this.descriptionView = null;
        this.dateView = null;
        this.thumbView = null;
        this.position = 0;
    }
}
