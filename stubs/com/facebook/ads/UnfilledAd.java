// Part of the Audience Network SDK stand-in (outside code): how a load ends here. There is no
// network, so every request fails like an unfilled one, asynchronously on the main thread.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class UnfilledAd implements Ad {

    AdListener listener;
    private boolean destroyed;

    /** Posts onError(this, NO_FILL) to the listener unless the ad is destroyed meanwhile. */
    void requestAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !destroyed) {
                    listener.onError(UnfilledAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }
}
