/*
 * Stand-in for Google Mobile Ads' interstitial (the ad service is not rebuilt here). No ad service
 * is reachable, so an interstitial is never loaded and show does nothing.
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

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
