// Stand-in for the ad service's InterstitialAd, not the real SDK: there is no ad network here,
// so a request never fills, isLoaded() stays false and there is never an ad to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Never called back, as no ad is ever shown and so none closes. */
    public void setAdListener(AdListener adListener) {
    }

    /** Nothing fills without an ad network, so the request ends at once and nothing loads. */
    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoading() {
        return false;
    }

    public boolean isLoaded() {
        return false;
    }

    /** Shows nothing, as nothing is ever loaded. */
    public void show() {
    }
}
