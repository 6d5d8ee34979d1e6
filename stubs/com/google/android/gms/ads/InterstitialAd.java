// Stand-in for the ad service's InterstitialAd, which is not served here. No ad ever loads:
// isLoaded() answers false unless a test calls setLoadedForTest(true); show() then opens and
// closes the ad at once, as a user closing it would.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private static boolean loadedForTest;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /** Only tests call this, to act as if an ad had loaded. */
    public static void setLoadedForTest(boolean loaded) {
        loadedForTest = loaded;
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Ignores the request and calls no listener; the real class loads asynchronously and reports
     * onAdLoaded or onAdFailedToLoad.
     */
    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loadedForTest;
    }

    public void show() {
        if (!loadedForTest) {
            return;
        }
        if (listener != null) {
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
