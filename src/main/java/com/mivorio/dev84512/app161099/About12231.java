/*
 * About screen: it shows an ad, inflates the about layout, and gives the web and mail views click
 * listeners built with link strings from resources.
 */
package com.mivorio.dev84512.app161099;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockActivity;

public final class About12231 extends SherlockActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TapgageAdHelper.showTapgageAd(this);
        setContentView(R.layout.about);
        findViewById(R.id.about_web).setOnClickListener(new AboutClickListener(this, getString(R.string.about_web_link)));
        findViewById(R.id.about_mail).setOnClickListener(new AboutLinkClickListener(this, getString(R.string.about_mail_link)));
    }

    /**
     * Opens the URL through IntentHelper, which throws when no app handles the URL.
     */
    void openLink(String url) {
        IntentHelper.openInBrowser(this, url);
    }
}
