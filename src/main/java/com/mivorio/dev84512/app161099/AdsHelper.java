/*
 * Static state written by onInterstitialShown; the value stays zero until the first call.
 */
package com.mivorio.dev84512.app161099;

/**
 * The app's ad bookkeeping: when the last interstitial was shown.
 */
final class AdsHelper {
    static long lastInterstitialShown;

    private AdsHelper() {
    }

    static void onInterstitialShown() {
        lastInterstitialShown = System.currentTimeMillis();
    }
}
