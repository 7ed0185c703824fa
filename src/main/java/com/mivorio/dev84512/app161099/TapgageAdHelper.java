/*
 * Shows a Tapgage interstitial only when the expiry time stored in shared preferences has passed,
 * then notifies AdsHelper and stores a new expiry.
 */
package com.mivorio.dev84512.app161099;

import android.app.Activity;
import android.content.SharedPreferences;

import com.tapgage.publisherlibrary.TapgageConnector;

public final class TapgageAdHelper
        {
    // shows an interstitial at most once every 20 minutes
    public static void showTapgageAd(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("com.mivorio.dev84512.app161099.tapgage", 0);
        boolean showAd = false;
        // A missing key reads as -1, so on the first call the current time is always later and an
        // ad is shown.
        long tapgageAdExpiration = prefs.getLong("tapgageAdExpiration", -1);
        if (System.currentTimeMillis() > tapgageAdExpiration) {
            showAd = true;
        }

        if (showAd) {
            TapgageConnector tapgage = new TapgageConnector("YOUR_TAPGAGE_APP_KEY", "YOUR_TAPGAGE_APP_ID");
            tapgage.setAffId("YOUR_TAPGAGE_AFF_ID");
            tapgage.showInterstitial(activity);

            AdsHelper.onInterstitialShown();
            SharedPreferences.Editor editor = activity.getSharedPreferences("com.mivorio.dev84512.app161099.tapgage", 0).edit();
            // The new expiry is counted from after showInterstitial returns, so the next call
            // waits the full interval from this point.
            editor.putLong("tapgageAdExpiration", (1200000L + System.currentTimeMillis()));
            // commit writes synchronously, so the expiry is stored before this method returns.
            editor.commit();
        }
    }
}
