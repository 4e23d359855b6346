// Stand-in for com.facebook.ads.InterstitialAd (Audience Network SDK, outside code): a full-screen
// ad that never fills here, so there is never anything to show.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends UnfilledAd {

    /**
     * Context and placement id are ignored, so nothing is ever requested.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        requestAd();
    }

    /** Shows the ad if it is loaded; an unloaded ad shows nothing and returns false. */
    public boolean show() {
        return isAdLoaded();
    }
}
