/*
 * Forwards a view click to the About12231 instance, calling its openLink with the URL stored when
 * the listener was built.
 */
package com.mivorio.dev84512.app161099;

import android.view.View;

final class AboutClickListener implements View.OnClickListener {
    final About12231 about;
    final String url;

    AboutClickListener(About12231 about, String url) {
        this.about = about;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        about.openLink(url);
    }
}
