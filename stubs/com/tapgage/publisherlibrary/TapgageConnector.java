/*
 * Stand-in for the Tapgage ad service's publisher library: only the members the app calls. It
 * shows no ad; showInterstitial only says so in the log.
 */
package com.tapgage.publisherlibrary;

import android.app.Activity;
import android.util.Log;

public class TapgageConnector {
    private final String appKey;
    private final String appId;
    private String affId;

    public TapgageConnector(String appKey, String appId) {
        this.appKey = appKey;
        this.appId = appId;
    }

    public void setAffId(String affId) {
        this.affId = affId;
    }

    public void showInterstitial(Activity activity) {
        Log.i("TapgageConnector", "stand-in: no interstitial shown for app " + appId + " (key " + appKey
                + ", affiliate " + affId + ") in " + activity.getClass().getSimpleName());
    }
}
