/*
 * Stand-in for the ads SDK's InterstitialAd: the ad service is not rebuilt here, so no ad is
 * ever loaded or shown, and the screen that asked for one goes on without it.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * Listener is dropped; unlike the SDK, no callback ever fires.
     */
    public void setAdListener(AdListener listener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
