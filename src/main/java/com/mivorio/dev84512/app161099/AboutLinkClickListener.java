/*
 * Click listener that hands the URL fixed at construction to the about screen's openLink whenever
 * the view is tapped.
 */
package com.mivorio.dev84512.app161099;

import android.view.View;

final class AboutLinkClickListener
        implements View.OnClickListener {
    final About12231 about;
    final String url;

    AboutLinkClickListener(About12231 about, String url) {
        this.about = about;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        this.about.openLink(this.url);
    }
}
